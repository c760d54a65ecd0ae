package teltavel;
import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;
import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import datastore.ord_order_head;
import datastore.ord_order_item;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;
import datastore.DateTimeUtility;
import datastore.ofi_inconnectdocs;
import datastore.ofi_inorderdata;
import datastore.ofi_outconnectdocs;
import datastore.ofi_outorderdata;
import datastore.stk_matter_basedata;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import datastore.uma_pmtr_data;
import datastore.ord_condition;
import datastore.stk_partner_fulldata;
import datastore.stk_partner_utility;
import java.util.Collections;
import java.io.File;
import java.util.Properties;
import reports.Bizonylat_order;
import reports.Bizonylat_order_in;
import tools.PdfTools;
import tools.mailtools;
import datastore.lang_data;
import datastore.textutil;
import datastore.uma_revalid;
import java.text.DateFormatSymbols;
import java.util.Locale;
import reports.Jelentes2Pdf;
import tools.Tools;
import datastore.stk_dict_data;
import datastore.stk_partner_data;
import datastore.sto_store_basedata;
import utilities.prov_Servlet;

public class bl_ord_services {

	static prov_Logger sc;

	private static void storeSessionParam(Hashtable o, Hashtable in) {
		if (o.containsKey("session_userid")) {
			in.put("session_userid", o.get("session_userid"));
		}
		if (o.containsKey("session_sessionid")) {
			in.put("session_sessionid", o.get("session_sessionid"));
		}
		if (o.containsKey("lang")) {
			in.put("lang", o.get("lang"));
		}
		if (o.containsKey("dateformat")) {
			in.put("dateformat", o.get("dateformat"));
		}
		if (o.containsKey("timeformat")) {
			in.put("timeformat", o.get("timeformat"));
		}
		if (o.containsKey("session_schema")) {
			in.put("session_schema", o.get("session_schema"));
		}
		if (o.containsKey("newmoddate")) {
			in.put("newmoddate", o.get("newmoddate"));
		}
		if (o.containsKey("systemdate")) {
			in.put("systemdate", o.get("systemdate"));
		}
	}

	public QueryResponse activeorderinfo(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			String[] par = { "bd", "ed", "direction", "dtype_id" };
			if (par != null)
				for (int i = 0; i < par.length; i++) {
					if (ht.get((String) par[i]) == null) {
						throw new Exception("empty_parameter " + par[i]);
					}
				}
			String in_direction = (String) ht.get("direction");
			String headtablename = null;
			String itemtablename = null;
			String condtablename = null;
			String ordcondtablename = null;
			String priceruletable = null;
			String ofitable = null;

			if (in_direction.compareTo("0") == 0) {
				headtablename = "ORD_OHC";
				itemtablename = "ORD_OIC";
				condtablename = "ORD_CND";
				ordcondtablename = "ORD_CNDO";
				priceruletable = "PRC_RL";
				ofitable = "OFI_OC";
			}
			if (in_direction.compareTo("1") == 0) {
				headtablename = "ORD_OHS";
				itemtablename = "ORD_OIS";
				condtablename = "ORD2_CND";
				ordcondtablename = "ORD2_CNDO";
				priceruletable = "PRC_RL_D";
				ofitable = "v_ofi_c";

			}
			ht.put("headtablename", headtablename);
			ht.put("itemtablename", itemtablename);
			ht.put("ofitable", ofitable);

			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list",
					"'orderinfo','nonpublicnote_btn','fuv_me_db','ofigetconnect_frm_doctype3','ofigetconnect_frm_doctype2','ofigetconnect_frm_doctype1','ofigetconnect_frm_doctype0','orderinfo_orderdate','orderinfo_teljdate' ");
			Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			ht.putAll(langht);

			String d_type = (String) ht.get("dtype_id");
			if (d_type.equals("0")) {
				return bl_sto_services.sto_tree(c, ht,
						"SELECT CAST('0'    AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,CASE WHEN {direction}=0 THEN 'orderin' ELSE 'order' END AS ICON_NAME,'{orderinfo_orderdate}' AS TITLE,CAST(0 AS INTEGER) AS TAG0 \n"
								+ "UNION \n"
								+ "SELECT CAST('0top' AS VARCHAR) AS PID,date_order              AS ID,'calendar'  AS ICON_NAME,date_order    AS TITLE,COUNT(date_order) AS TAG0 FROM (select to_char(OH.DOR,'{dateformat}') AS date_order,\n"
								+ "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" + "oh.st as order_status,\n"
								+ "oh.ID as order_ID,\n"
								+ "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n"
								+ "CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n"
								+ "CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n"
								+ "CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n"
								+ "REPLACE(OH.NPCMT,chr(10),' ') order_info\n" + "from {headtablename} oh\n"
								+ "join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n"
								+ "join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n"
								+ "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n"
								+ "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n"
								+ "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n"
								+ "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n"
								+ "left join STK_P SP ON SP.ID=OH.ID_CPS\n"
								+ "left join STK_P OP ON OP.ID=OH.ID_CPO\n"
								+ "left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n"
								+ "where /*oh.iv=1 and*/ CAST(oh.st AS integer) in ({statuslista})) A  GROUP BY 1,2,3\n" + "UNION \n"
								+ "SELECT date_order           AS PID,date_order||'_'||CAST(order_id AS VARCHAR) AS ID,CASE WHEN order_status='0' THEN 'mod16' \n"
								+ "WHEN order_status='1' THEN 'docok16'\n" + "WHEN order_status='2' THEN 'final24'\n"
								+ "WHEN order_status='3' THEN 'drop_new'\n"
								+ "WHEN order_status='4' THEN 'finalnot24'\n"
								+ "WHEN order_status='5' THEN 'drop16'\n"
								+ "WHEN order_status='6' THEN 'okmini'\n"
								+ "WHEN order_status='7' THEN 'okmini'\n"
								+ "ELSE 'qmark' END AS ICON_NAME,\n"
								+ "partner_neve||' ; '||order_number||' ; '||date_order ||' ; '|| order_leado ||' ('|| order_sajat ||') {nonpublicnote_btn}: '|| order_info AS TITLE,'2' AS TAG0 FROM (select to_char(OH.DOR,'{dateformat}') AS date_order,\n"
								+ "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" + "oh.st as order_status,\n"
								+ "oh.ID as order_ID,\n"
								+ "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n"
								+ "CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n"
								+ "CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n"
								+ "CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n"
								+ "REPLACE(OH.NPCMT,chr(10),' ') order_info\n" + "from {headtablename} oh\n"
								+ "join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n"
								+ "join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n"
								+ "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n"
								+ "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n"
								+ "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n"
								+ "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n"
								+ "left join STK_P SP ON SP.ID=OH.ID_CPS\n"
								+ "left join STK_P OP ON OP.ID=OH.ID_CPO\n"
								+ "left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n"
								+ "where /*oh.iv=1 and*/ CAST(oh.st AS integer) in ({statuslista})) B\n" + "UNION \n"
								+ "SELECT C.date_order||'_'||CAST(order_id AS VARCHAR) AS PID,date_order||'_'||CAST(oi_id AS VARCHAR)||'_'||CAST(oi_id AS VARCHAR) AS ID,\n"
								+ "CASE WHEN order_itemtype=0 THEN 'matter' \n"
								+ "     WHEN order_itemtype=1 THEN 'sample' \n"
								+ "     WHEN order_itemtype=2 THEN 'prodreturn' \n"
								+ "     WHEN order_itemtype=3 THEN 'packreturn' \n"
								+ "     ELSE 'qmark' END AS ICON_NAME,mattername||' ; '||mattercode||' ; '||CAST(ROUND(ordernetto,2) AS VARCHAR)||' '||me|| \n"
								+ "CASE WHEN packname='' THEN '' ELSE ' ## '||packname||' '||pack_netto||'' END||' {nonpublicnote_btn}: '||orderitem_info  AS TITLE,CAST(3 AS INTEGER) AS TAG0 FROM (select to_char(OH.DOR,'{dateformat}') AS date_order,\n"
								+ "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" + "oh.st as order_status,\n"
								+ "oh.id as order_id,\n"
								+ "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n"
								+ "REPLACE(OH.NPCMT,chr(10),' ') order_info,\n"
								+ "CASE WHEN OFI.NR_M IS NOT NULL AND OFI.NR_M<>'' THEN '{ofigetconnect_frm_doctype3}: '||OFI.NR_M||', ' ELSE ' ' END||\n"
								+ "CASE WHEN OFI.NR_D IS NOT NULL AND OFI.NR_D<>'' THEN '{ofigetconnect_frm_doctype2}: '||OFI.NR_D||', ' ELSE ' ' END||\n"
								+ "COALESCE(CASE WHEN OFI.NR_B IS NOT NULL AND OFI.NR_B<>'' THEN '{ofigetconnect_frm_doctype1}: '||OFI.NR_B||', ' ELSE ' ' END,'') AS orderitem_info,\n"
								+ "COALESCE(M.N,'') AS mattername,\n" + "COALESCE(M.CD,'') AS mattercode,\n"
								+ "OI.ID as oi_id,\n" + "OFI.ID AS ofi_id,\n"
								+ "COALESCE(ROUND(OFI.NET,2) ,OI.NETO)AS ordernetto,\n" + "OFI.NET as ofi_netto,\n"
								+ "OI.NETO AS orig_order_netto,\n" + "COALESCE(ME_REG.{lang},'') as me,\n"
								+ "OI.C1 AS order_itemtype,\n" + "COALESCE(PCK.N,'') AS packname,\n"
								+ "COALESCE(CASE WHEN OFI.NET IS NULL THEN OI.NET_PCK WHEN OFI.NET<>OI.NETO THEN CAST(ROUND(OI.NET_PCK*OFI.NET/OI.NETO,0) AS INTEGER) ELSE OI.NET_PCK END||' {fuv_me_db}' ,' ') AS pack_netto,\n"
								+ "OI.NET_PCK AS orig_pack_netto\n" + "from {headtablename} oh\n"
								+ "join {itemtablename} oi on oi.id_oh=oh.id and oi.iv=1\n"
								+ "join v_stk_matter_lst M ON M.SID=OI.SID_M\n"
								+ "left join {ofitable} ofi on ofi.id_oh=oh.id AND ofi.ID_OI=OI.id AND OFI.IV=1\n"
								+ "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n"
								+ "left join STK_P SP ON SP.ID=OH.ID_CPS\n"
								+ "left join STK_P OP ON OP.ID=OH.ID_CPO\n"
								+ "left join ALL_REG ME_REG ON ME_REG.id=M.ME\n"
								+ "left join v_stk_matter_lst PCK ON PCK.SID=OI.SID_MPCK\n"
								+ "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n"
								+ "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n"
								+ "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n"
								+ "where /*oh.iv=1 and*/ CAST(oh.st AS integer) in ({statuslista}) and oi.iv=1 \n"
								+ "order by order_number,mattername)C  ORDER BY ID\n", null);

			}
			return bl_sto_services.sto_tree(c, ht,
					"SELECT CAST('0'    AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,'auto_blue'    AS ICON_NAME,'{orderinfo_teljdate}: {bd}-{ed}' AS TITLE,CAST(0 AS INTEGER) AS TAG0 \n"
							+ "UNION \n"
							+ "SELECT CAST('0top' AS VARCHAR) AS PID,date_telj              AS ID,'calendar'  AS ICON_NAME,date_telj    AS TITLE,COUNT(date_telj) AS TAG0 FROM (select to_char(OH.DOR,'{dateformat}') AS date_order,\n"
							+ "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" + "oh.st as order_status,\n"
							+ "oh.ID as order_ID,\n"
							+ "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n"
							+ "CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n"
							+ "CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n"
							+ "CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n"
							+ "REPLACE(OH.NPCMT,chr(10),' ') order_info\n" + "from {headtablename} oh\n"
							+ "join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n"
							+ "join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n"
							+ "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n"
							+ "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n"
							+ "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n"
							+ "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n"
							+ "left join STK_P SP ON SP.ID=OH.ID_CPS\n"
							+ "left join STK_P OP ON OP.ID=OH.ID_CPO\n"
							+ "left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n"
							+ "where /*oh.iv=1 and*/ CAST(oh.st AS integer) in ({statuslista})) A  WHERE to_timestamp(A.date_telj,'{timeformat}')>=to_timestamp('{bd} 00:00:00','{timeformat}') AND   to_timestamp(A.date_telj,'{timeformat}')<=to_timestamp('{ed} 23:59:59','{timeformat}')\n"
							+ "GROUP BY 1,2,3\n" + "UNION \n"
							+ "SELECT date_telj           AS PID,date_telj||'_'||CAST(order_id AS VARCHAR) AS ID,CASE WHEN order_status='0' THEN 'mod16' \n"
							+ "WHEN order_status='1' THEN 'docok16'\n" + "WHEN order_status='2' THEN 'final24'\n"
							+ "WHEN order_status='3' THEN 'drop_new'\n"
							+ "WHEN order_status='4' THEN 'finalnot24'\n"
							+ "WHEN order_status='5' THEN 'drop16'\n" + "WHEN order_status='6' THEN 'okmini'\n"
							+ "WHEN order_status='7' THEN 'okmini'\n"
							+ "ELSE 'qmark' END AS ICON_NAME,\n"
							+ "partner_neve||' ; '||order_number||' ; '||date_order ||' ; '|| order_leado ||' ('|| order_sajat ||') {nonpublicnote_btn}: '|| order_info AS TITLE,'2' AS TAG0 FROM (select to_char(OH.DOR,'{dateformat}') AS date_order,\n"
							+ "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" + "oh.st as order_status,\n"
							+ "oh.ID as order_ID,\n"
							+ "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n"
							+ "CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n"
							+ "CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n"
							+ "CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n"
							+ "REPLACE(OH.NPCMT,chr(10),' ') order_info\n" + "from {headtablename} oh\n"
							+ "join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n"
							+ "join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n"
							+ "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n"
							+ "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n"
							+ "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n"
							+ "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n"
							+ "left join STK_P SP ON SP.ID=OH.ID_CPS\n" + "left join STK_P OP ON OP.ID=OH.ID_CPO\n"
							+ "left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n"
							+ "where /*oh.iv=1 and*/ CAST(oh.st AS integer) in ({statuslista})) B WHERE  to_timestamp(B.date_telj,'{timeformat}')>=to_timestamp('{bd} 00:00:00','{timeformat}') AND    to_timestamp(B.date_telj,'{timeformat}')<=to_timestamp('{ed} 23:59:59','{timeformat}')\n"
							+ "UNION \n"
							+ "SELECT C.date_telj||'_'||CAST(order_id AS VARCHAR) AS PID,date_telj||'_'||CAST(oi_id AS VARCHAR)||'_'||CAST(oi_id AS VARCHAR) AS ID,\n"
							+ "CASE WHEN order_itemtype=0 THEN 'matter' \n"
							+ "     WHEN order_itemtype=1 THEN 'sample' \n"
							+ "     WHEN order_itemtype=2 THEN 'prodreturn' \n"
							+ "     WHEN order_itemtype=3 THEN 'packreturn' \n"
							+ "     ELSE 'qmark' END AS ICON_NAME,mattername||' ; '||mattercode||' ; '||CAST(ROUND(ordernetto,2) AS VARCHAR)||' '||me|| \n"
							+ "CASE WHEN packname='' THEN '' ELSE ' ## '||packname||' '||pack_netto||'' END ||' {nonpublicnote_btn}: '||orderitem_info   AS TITLE,CAST(3 AS INTEGER) AS TAG0 FROM (select to_char(OH.DOR,'{dateformat}') AS date_order,\n"
							+ "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" + "oh.st as order_status,\n"
							+ "oh.id as order_id,\n"
							+ "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n"
							+ "REPLACE(OH.NPCMT,chr(10),' ') order_info,\n"
							+ "CASE WHEN OFI.NR_M IS NOT NULL AND OFI.NR_M<>'' THEN '{ofigetconnect_frm_doctype3}: '||OFI.NR_M||', ' ELSE ' ' END||\n"
							+ "CASE WHEN OFI.NR_D IS NOT NULL AND OFI.NR_D<>'' THEN '{ofigetconnect_frm_doctype2}: '||OFI.NR_D||', ' ELSE ' ' END||\n"
							+ "COALESCE(CASE WHEN OFI.NR_B IS NOT NULL AND OFI.NR_B<>'' THEN '{ofigetconnect_frm_doctype1}: '||OFI.NR_B||', ' ELSE ' ' END,'') AS orderitem_info,\n"
							+ "COALESCE(M.N,'') AS mattername,\n" + "COALESCE(M.CD,'') AS mattercode,\n"
							+ "OI.ID as oi_id,\n" + "OFI.ID AS ofi_id,\n"
							+ "COALESCE(ROUND(OFI.NET,2) ,OI.NETO)AS ordernetto,\n" + "OFI.NET as ofi_netto,\n"
							+ "OI.NETO AS orig_order_netto,\n" + "COALESCE(ME_REG.{lang},'') as me,\n"
							+ "OI.C1 AS order_itemtype,\n" + "COALESCE(PCK.N,'') AS packname,\n"
							+ "COALESCE(CASE WHEN OFI.NET IS NULL THEN OI.NET_PCK WHEN OFI.NET<>OI.NETO THEN CAST(ROUND(OI.NET_PCK*OFI.NET/OI.NETO,0) AS INTEGER) ELSE OI.NET_PCK END||' {fuv_me_db}' ,' ') AS pack_netto,\n"
							+ "OI.NET_PCK AS orig_pack_netto\n" + "from {headtablename} oh\n"
							+ "join {itemtablename} oi on oi.id_oh=oh.id and oi.iv=1\n"
							+ "join v_stk_matter_lst M ON M.SID=OI.SID_M\n"
							+ "left join {ofitable} ofi on ofi.id_oh=oh.id AND ofi.ID_OI=OI.id AND OFI.IV=1\n"
							+ "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n"
							+ "left join STK_P SP ON SP.ID=OH.ID_CPS\n" + "left join STK_P OP ON OP.ID=OH.ID_CPO\n"
							+ "left join ALL_REG ME_REG ON ME_REG.id=M.ME\n"
							+ "left join v_stk_matter_lst PCK ON PCK.SID=OI.SID_MPCK\n"
							+ "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n"
							+ "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n"
							+ "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n"
							+ "where /*oh.iv=1 and*/ CAST(oh.st AS integer) in ({statuslista}) and oi.iv=1 \n"
							+ "order by order_number,mattername)C  \n"
							+ "WHERE  to_timestamp(C.date_telj,'{timeformat}')>=to_timestamp('{bd} 00:00:00','{timeformat}')\n"
							+ "AND    to_timestamp(C.date_telj,'{timeformat}')<=to_timestamp('{ed} 23:59:59','{timeformat}')\n"
							+ "ORDER BY ID\n",
					null);
		}catch(Exception e) {
			sc.log(" error", e);
			qr.setJavaMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
			qr.setSuccess(false);
			qr.setStatus("4");
			return qr;
		}
	}

    public QueryResponse getmattersfortableitem(Connection connection,Hashtable ojhst) {
        String[] names_of_parameters={"orderhead_id","partner_sid","direction","dateorder"};
        String in_direction=(String)ojhst.get("direction");
        String headtablename=null;
        String itemtablename=null;
        String condtablename=null;
        String ordcondtablename=null;
        String priceruletable=null;
        
        if (in_direction.compareTo("0")==0){
            headtablename="ORD_OHC";
            itemtablename="ORD_OIC";
            condtablename="ORD_CND";
            ordcondtablename="ORD_CNDO";
            priceruletable="PRC_RL";
        }
        if (in_direction.compareTo("1")==0){
            headtablename="ORD_OHS";
            itemtablename="ORD_OIS";
            condtablename="ORD2_CND";
            ordcondtablename="ORD2_CNDO";
            priceruletable="PRC_RL_D";
        }

        ojhst.put("headtablename",headtablename);
        ojhst.put("itemtablename",itemtablename);
        ojhst.put("condtablename",condtablename);
        ojhst.put("ordcondtablename",ordcondtablename);
        ojhst.put("priceruletable",priceruletable);
        return bl_sto_services.sto_table(connection,ojhst,"SELECT ID,TAG0,TAG1,TAG2,TAG3,TAG4,TAG5,TAG6,TAG7,TAG8,TAG9,TAG10,TAG11,TAG12,TAG13,TAG14,TAG15,TAG16,TITLE,packname,"
        +"orditem_frm_men,multielem_frm_packnetto,orditem_frm_nar,price_termekdij,ord_sumprice_nettoval"+
        " FROM (SELECT CAST(RL.SID_M AS VARCHAR)||';'||COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS ID,"+
        "            CAST(0 AS VARCHAR) AS TAG0/*iemid*/,'{orderhead_id}' aS TAG1, CAST(RL.SID_M AS VARCHAR) AS TAG2, CAST(M.ID AS VARCHAR) AS TAG3,"+
        "            M.N AS TAG4,REG_ME.{lang} AS TAG5,CAST(M.ME AS VARCHAR) AS TAG6,COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS TAG7,"+
        "            COALESCE(CAST(PCK.ID AS VARCHAR),'NULL') AS TAG8, COALESCE(PCK.N,'NULL') AS TAG9, COALESCE(CAST(RL.ID_QL_REG AS VARCHAR),'0') AS TAG10, \n"+
        "            COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS TAG11,SUBSTRING(REG_TAX.{lang},1,LENGTH(REG_TAX.{lang})-1) AS TAG12, "+
        "COALESCE(CAST(KG.NET AS VARCHAR),'0') AS TAG13,COALESCE(CAST(ROUND(TD.PR,2) AS VARCHAR),'0') AS TAG14,REG_VTSZ.{lang} AS TAG15,'A' AS TAG16,"+
        "            M.N AS TITLE,COALESCE(PCK.N,'') AS packname, \n"+
        "             '' AS orditem_frm_men /*rendelt mennyiseg*/,'' AS multielem_frm_packnetto,COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS orditem_frm_nar,"+
        "\n            CAST(ROUND(COALESCE(RL.PR,0)+COALESCE(TD.PR,0),2) AS VARCHAR) AS price_termekdij, CAST(0 AS VARCHAR) AS ord_sumprice_nettoval  \n"+
        "            FROM {session_schema}.{priceruletable} RL JOIN {session_schema}.STK_M M ON M.IV=1 AND M.SID=RL.SID_M \n"+
        "            JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME  \n"+
        "            LEFT JOIN {session_schema}.ALL_REG REG_TAX ON REG_TAX.ID=M.TAX  \n"+
        "            LEFT JOIN {session_schema}.ALL_REG REG_VTSZ ON REG_VTSZ.ID=M.VTSZ  \n"+
        "            LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=RL.SID_PCK AND PCK.IV=1  \n"+
        "            LEFT JOIN {session_schema}.STK_PACK KG ON KG.SID_M=RL.SID_M AND KG.SID_PCK=RL.SID_PCK AND KG.IV=1"+
        "            LEFT JOIN {session_schema}.v_termekdij TD ON REG_VTSZ.{lang} LIKE TD.VTSZ||'%' AND (KG.NET IS NULL OR TD.LM1 IS NULL OR (LM1 IS NOT NULL AND KG.NET IS NOT NULL AND KG.NET<TD.LM1))"+
        "            WHERE M.IV=1 AND RL.SID_PCK IS NOT NULL AND RL.SID_P={partner_sid} AND ID_CUR={cur_id} AND RL.ED<=to_timestamp('{dateorder} 23:59:59','{timeformat}') AND (RL.XD IS NULL OR (RL.XD>=to_timestamp('{dateorder} 23:59:59','{timeformat}'))) UNION "+
        "SELECT CAST(RL.SID_M AS VARCHAR)||';'||COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS ID,"+
        "\n            CAST(0 AS VARCHAR) AS TAG0/*iemid*/,'{orderhead_id}' aS TAG1, CAST(RL.SID_M AS VARCHAR) AS TAG2, CAST(M.ID AS VARCHAR) AS TAG3,"+
        "\n            M.N AS TAG4,REG_ME.{lang} AS TAG5,CAST(M.ME AS VARCHAR) AS TAG6,'NULL' AS TAG7,\n"+
        "            'NULL' AS TAG8, 'NULL' AS TAG9, COALESCE(CAST(RL.ID_QL_REG AS VARCHAR),'0') AS TAG10, \n"+
        "            COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS TAG11,SUBSTRING(REG_TAX.{lang},1,LENGTH(REG_TAX.{lang})-1) AS TAG12, "+
        "'0' AS TAG13,COALESCE(CAST(ROUND(TD.PR,2) AS VARCHAR),'0') AS TAG14,REG_VTSZ.{lang} AS TAG15,'B' AS TAG16,"+
        "\n            M.N AS TITLE,'' AS packname, \n"+
        "            '' AS orditem_frm_men /*rendelt mennyiseg*/,'' AS multielem_frm_packnetto,COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS orditem_frm_nar,"+
        "\n            CAST(ROUND(COALESCE(RL.PR,0)+COALESCE(TD.PR,0),2) AS VARCHAR) AS price_termekdij, CAST(0 AS VARCHAR) AS ord_sumprice_nettoval  \n"+
        "            FROM {session_schema}.{priceruletable} RL JOIN {session_schema}.STK_M M ON M.IV=1 AND M.SID=RL.SID_M \n"+
        "            JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME  \n"+
        "            LEFT JOIN {session_schema}.ALL_REG REG_TAX ON REG_TAX.ID=M.TAX  \n"+
        "            LEFT JOIN {session_schema}.ALL_REG REG_VTSZ ON REG_VTSZ.ID=M.VTSZ  \n"+
        "            LEFT JOIN {session_schema}.v_termekdij TD ON REG_VTSZ.{lang} LIKE TD.VTSZ||'%'"+
        "            WHERE M.IV=1 AND RL.SID_P={partner_sid} AND ID_CUR={cur_id} AND RL.SID_M NOT IN (SELECT SID_M FROM {session_schema}.STK_PACK WHERE IV=1) AND RL.ED<=to_timestamp('{dateorder} 23:59:59','{timeformat}') AND (RL.XD IS NULL OR (RL.XD>=to_timestamp('{dateorder} 23:59:59','{timeformat}')))) A WHERE A.ID NOT IN (SELECT CAST(SID_M AS VARCHAR)||';'||COALESCE(CAST(SID_MPCK AS VARCHAR),'NULL') AS ID FROM {session_schema}.{itemtablename} WHERE ID_OH={orderhead_id} AND IV=1) ORDER BY 6,11","mattername",
        null);
    }

        public QueryResponse getorderpartnercombo(Connection connection,Hashtable ojhst) {
        String[] names_of_parameters={"orderhead_id","partner_sid"};
        String in_direction=(String)ojhst.get("direction");
        String headtablename=null;
        String itemtablename=null;
        String condtablename=null;
        String ordcondtablename=null;
        String priceruletablename=null;
        if (in_direction.compareTo("0")==0){
            headtablename="ORD_OHC";
            itemtablename="ORD_OIC";
            condtablename="ORD_CND";
            ordcondtablename="ORD_CNDO";
            priceruletablename="PRC_RL";
        }
        if (in_direction.compareTo("1")==0){
            headtablename="ORD_OHS";
            itemtablename="ORD_OIS";
            condtablename="ORD2_CND";
            ordcondtablename="ORD2_CNDO";
            priceruletablename="PRC_RL_D";
        }
        ojhst.put("headtablename",headtablename);
        ojhst.put("itemtablename",itemtablename);
        ojhst.put("condtablename",condtablename);
        ojhst.put("ordcondtablename",ordcondtablename);

        return bl_sto_services.combo_list(connection,ojhst,
        "SELECT CAST(OH.SID_PO AS VARCHAR) AS ID ,P.N AS name, CAST(P.SID AS VARCHAR) AS SID,count(P.SID) as c FROM {session_schema}.ORD_OHC OH JOIN {session_schema}.v_stk_partner_lst P ON P.SID=OH.SID_PO WHERE OH.IV=1 GROUP BY P.SID,P.N,OH.SID_PO ORDER BY P.N",null,"sid");

    }

     public QueryResponse getordermattercombo(Connection connection,Hashtable ojhst) {
        String in_direction=(String)ojhst.get("direction");
        String headtablename=null;
        String itemtablename=null;
        String condtablename=null;
        String ordcondtablename=null;
        String priceruletablename=null;
                        if (in_direction.compareTo("0")==0){
                    headtablename="ORD_OHC";
                    itemtablename="ORD_OIC";
                    condtablename="ORD_CND";
                    ordcondtablename="ORD_CNDO";
                    priceruletablename="PRC_RL";
                }
                 if (in_direction.compareTo("1")==0){
                    headtablename="ORD_OHS";
                    itemtablename="ORD_OIS";
                    condtablename="ORD2_CND";
                    ordcondtablename="ORD2_CNDO";
                    priceruletablename="PRC_RL_D";
                }
    ojhst.put("headtablename",headtablename);
    ojhst.put("itemtablename",itemtablename);
    ojhst.put("condtablename",condtablename);
    ojhst.put("ordcondtablename",ordcondtablename);

        return bl_sto_services.combo_list(connection,ojhst,
        "SELECT CAST(OI.SID_M AS VARCHAR) AS ID ,M.N AS name, CAST(M.SID AS VARCHAR) AS SID,count(M.SID) as c,REPLACE(M.N,' ','A') AS n2  FROM {session_schema}.ORD_OIC OI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OI.SID_M WHERE OI.IV=1 GROUP BY M.SID,M.N,OI.SID_M ORDER BY n2",null,"sid");

    }

     public QueryResponse order_supplier_last_datas(Connection c, Hashtable ojhst)
 {
   QueryResponse qr = new QueryResponse();
   String[] par = { "sid", "name" };
   try {
     if (par != null) {
       for (int i = 0; i < par.length; i++) {
         if (ojhst.get(par[i]) == null) {
           throw new Exception("empty_parameter" + par[i]);
         }
       }
     }
     String pname=(String)ojhst.get("name");
     dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
     SQLE.setSessionid((String)ojhst.get("session_sessionid"));
     if (pname.compareTo("sid_partnerc") == 0) {
       ojhst.put("partnersid", "sid_pc");
       ojhst.put("address_id", "id_ac");
       ojhst.put("connectperson_id", "id_cpc");
       ojhst.put("phone_id", "id_phc");
       ojhst.put("fax_id", "id_fxc");
     }
     else if (pname.compareTo("sid_partners") == 0) {
       ojhst.put("partnersid", "sid_ps");
       ojhst.put("address_id", "id_as");
       ojhst.put("connectperson_id", "id_cps");
       ojhst.put("phone_id", "id_phs");
       ojhst.put("fax_id", "id_fxs");
     }
     else if (pname.compareTo("sid_partnerb") == 0) {
       ojhst.put("partnersid", "sid_pb");
       ojhst.put("address_id", "id_ab");
       ojhst.put("connectperson_id", "id_cpb");
       ojhst.put("phone_id", "id_phb");
       ojhst.put("fax_id", "id_fxb");
     }

     String lastid = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MAX(O.ID) AS VARCHAR) lastid FROM {session_schema}.ORD_OHS O WHERE O.{partnersid}={sid}",ojhst));
     ojhst.put("lastid", lastid == null ? "-1" : lastid);
     Hashtable retht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CIM.name AS address,COALESCE(PHONE.val,' ') AS phone,COALESCE(FAX.val,' ') AS fax,COALESCE(CP.N,' ') AS connectperson,O.T1 AS email1,O.T2 AS email2,O.T3 AS openinghour FROM {session_schema}.ORD_OHS O LEFT JOIN " +
       "(SELECT stk_p_ad.id, stk_p_ad.sid_e, stk_p_ad.ty,((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END || CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text|| ' '  END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) AS name, stk_p_ad.m, stk_p_ad.o FROM stk_p_ad) CIM ON O.{address_id}=CIM.ID LEFT JOIN {session_schema}.STK_PGR_AV PHONE ON PHONE.ID=O.{phone_id} LEFT JOIN {session_schema}.STK_PGR_AV FAX ON FAX.ID=O.{fax_id} LEFT JOIN {session_schema}.STK_P CP ON CP.ID=O.{connectperson_id}  WHERE O.ID={lastid} ORDER BY O.MD DESC", ojhst));
     if (retht != null) qr.addElement("lastdatas", retht);

   } catch (Exception e) {
     sc.log("order_supplier_last_datas error: ", e);
     qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
     qr.setSuccess(false);
     qr.setStatus("4");
   }
   return qr;
 }
     public QueryResponse order_customer_last_datas(Connection c, Hashtable ojhst)
 {
   QueryResponse qr = new QueryResponse();
   String[] par = { "sid", "name" };
   try {
     if (par != null) {
       for (int i = 0; i < par.length; i++) {
         if (ojhst.get(par[i]) == null) {
           throw new Exception("empty_parameter" + par[i]);
         }
       }
     }
     String pname=(String)ojhst.get("name");
     dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
     SQLE.setSessionid((String)ojhst.get("session_sessionid"));
     if (pname.compareTo("sid_partnerc") == 0) {
       ojhst.put("partnersid", "sid_pc");
       ojhst.put("address_id", "id_ac");
       ojhst.put("connectperson_id", "id_cpc");
       ojhst.put("phone_id", "id_phc");
       ojhst.put("fax_id", "id_fxc");
     }
     else if (pname.compareTo("sid_partners") == 0) {
       ojhst.put("partnersid", "sid_ps");
       ojhst.put("address_id", "id_as");
       ojhst.put("connectperson_id", "id_cps");
       ojhst.put("phone_id", "id_phs");
       ojhst.put("fax_id", "id_fxs");
     }
     else if (pname.compareTo("sid_partnerb") == 0) {
       ojhst.put("partnersid", "sid_pb");
       ojhst.put("address_id", "id_ab");
       ojhst.put("connectperson_id", "id_cpb");
       ojhst.put("phone_id", "id_phb");
       ojhst.put("fax_id", "id_fxb");
     }
     else if (pname.compareTo("sid_partnero") == 0) {
       ojhst.put("partnersid", "sid_po");
       ojhst.put("address_id", "id_ao");
       ojhst.put("connectperson_id", "id_cpo");
       ojhst.put("phone_id", "id_pho");
       ojhst.put("fax_id", "id_fxo");
     }

     String lastid = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MAX(O.ID) AS VARCHAR) lastid FROM {session_schema}.ORD_OHC O WHERE O.{partnersid}={sid}",ojhst));
     ojhst.put("lastid", lastid == null ? "-1" : lastid);
     Hashtable retht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CIM.name AS address,COALESCE(PHONE.val,' ') AS phone,COALESCE(FAX.val,' ') AS fax,COALESCE(CP.N,' ') AS connectperson,O.T1 AS email1,O.T2 AS email2,O.T3 AS openinghour FROM {session_schema}.ORD_OHC O LEFT JOIN " +
       "(SELECT stk_p_ad.id, stk_p_ad.sid_e, stk_p_ad.ty,COALESCE(TRIM(stk_p_ad.n)||' ','')||COALESCE(TRIM(stk_p_ad.z)||' ','') || COALESCE(TRIM(stk_p_ad.v)||' ','') || COALESCE(TRIM(stk_p_ad.u),'') AS name, stk_p_ad.m, stk_p_ad.o FROM stk_p_ad) CIM ON O.{address_id}=CIM.ID LEFT JOIN {session_schema}.STK_PGR_AV PHONE ON PHONE.ID=O.{phone_id} LEFT JOIN {session_schema}.STK_PGR_AV FAX ON FAX.ID=O.{fax_id} LEFT JOIN {session_schema}.STK_P CP ON CP.ID=O.{connectperson_id}  WHERE O.ID={lastid} ORDER BY O.MD DESC", ojhst));
     if (retht != null) qr.addElement("lastdatas", retht);

   } catch (Exception e) {
     sc.log("order_customer_last_datas error: ", e);
     qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
     qr.setSuccess(false);
     qr.setStatus("4");
   }
   return qr;
 }



    public QueryResponse order_supplier_item_get_umapmtr_table(
            Connection conn,
            Hashtable ht) {

        QueryResponse qr = new QueryResponse();
        String[] par={"orderhead_id","partner_sid","currency","id_currency"};

        try {

            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
                }
            }

            String pname = (String)ht.get("name");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable tvpht =new Hashtable();
            storeSessionParam(ht,tvpht);

            bl_law_mainservices lawsrv = new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(conn, tvpht, "ord_orderitem_table;1");

            String sql= "SELECT CAST(CASE WHEN OI.ID IS NULL THEN -1 ELSE OI.ID END AS VARCHAR)||';'"+
                    "|| CAST(CASE WHEN RABAT.ID IS NULL THEN -1 ELSE RABAT.ID END AS VARCHAR)||';'"+
                    "||CAST(PMTR.ID AS VARCHAR)||';'"+
                    "||CAST(PMTR.M_SID AS VARCHAR)||';'"+
                    "||CAST(M.ID AS VARCHAR)||';'"+
                    "||CASE WHEN PACK.SID IS NULL THEN 'NULL' ELSE CAST(PACK.SID AS VARCHAR) END||';'"+
                    "||CASE WHEN PMTR_PCK.ID IS NULL THEN 'NULL' ELSE CAST(PMTR_PCK.ID AS VARCHAR) END AS ID"+
                    ",PMTR.NM AS TITLE"+
                    ",ME.{lang} AS order_frm_prodret_me"+
                    ",OI.NETO AS orditem_frm_men"+
                    ",RABAT.NETO AS ord_orderitem_rabat"+
                    ",CASE WHEN OI.PR IS NOT NULL THEN ROUND(OI.PR,2) ELSE ROUND(RL.PR,2) END AS stk_purchaseprop_nettoprice,'{currency}' AS order_frm_pz_id"+
                    ",CASE WHEN ST.NET IS NULL THEN 0 ELSE ST.NET END AS storemove_frm_stock_item_hdr"+
                    ",CASE WHEN OC.NET IS NULL THEN 0 ELSE OC.NET END AS ord_netto_occup"+
                    ",OI.VALN AS orderitem_value_netto"+
                    ",TAX.{lang} AS orderitem_tax_rate"+
                    ",OI.VALT AS orderitem_value_tax"+
                    ",OI.VALB AS orderitem_value_brutto"+
                    ",'{currency}' AS umasskf_frm_sskf_pz_id"+
                    ",CASE WHEN PACK.N IS NULL THEN '' ELSE PACK.N END AS multielem_frm_pack"+
                    ",OI.NET_PCK AS orderitem_netto_pack"+
                    ",RABAT.NET_PCK AS ord_rabat_pack_net"+
                    ",CASE WHEN RL.CMT IS NULL THEN '' ELSE RL.CMT END AS prc_rl_note"+
                    ",CASE WHEN OI.CMT IS NULL THEN '' ELSE OI.CMT END AS msg_note_hdr"+
                    ",M.N AS stkmatter_frm_name"+
                    ",to_char(OI.MD,'{timeformat}') AS msg_lastmoddate_hdr \n"+
                    "FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE (ID,M_SID,P_SID) IN "+
                    "(SELECT MAX(ID) AS ID,M_SID,P_SID "+
                    "      FROM {session_schema}.UMA_PMTR GROUP BY M_SID,P_SID)) PMTR \n"+
                    "JOIN {session_schema}.STK_M M ON PMTR.M_SID=M.SID AND M.IV=1 \n"+
                    "JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID \n"+

                    //pack
                    "LEFT JOIN {session_schema}.STK_PACK P ON P.SID_M=PMTR.M_SID AND P.IV=1 \n"+
                    "LEFT JOIN {session_schema}.STK_M PACK ON P.SID_PCK=PACK.SID AND PACK.IV=1 AND P.IV=1 \n"+
                    //selected items
                    "LEFT JOIN (SELECT * FROM  {session_schema}.ORD_OIS WHERE C3<>1 AND IV=1 "+
                    "AND ID_OH={orderhead_id}) OI ON OI.SID_M=PMTR.M_SID "+
                    "          AND OI.ID_PMTR=PMTR.ID AND (OI.SID_MPCK IS NULL OR (OI.SID_MPCK=PACK.SID)) \n"+

                    //selected items rabat
                    "LEFT JOIN (SELECT * FROM  {session_schema}.ORD_OIS WHERE C3=1 AND IV=1 "+
                    "AND ID_OH={orderhead_id}) RABAT ON RABAT.SID_M=PMTR.M_SID "+
                    "          AND RABAT.ID_PMTR=PMTR.ID AND (RABAT.SID_MPCK IS NULL OR (RABAT.SID_MPCK=PACK.SID)) \n"+
                    //stock
                    "LEFT JOIN (SELECT A.SID_M,D.SID_M AS PACKSID,SUM(A.NET) AS NET,COALESCE(SUM(D.NET),0.00) AS PACKNET \n"+
                    "           FROM (SELECT * FROM {session_schema}.STO_ST WHERE  IV=1 AND IPCK<>1 AND IE=0) A \n"+
                    "           LEFT JOIN (SELECT * FROM {session_schema}.STO_ST WHERE  IV=1 AND IPCK=1) D ON A.ID_IN=D.ID\n"+
                    "           GROUP BY 1,2) ST ON PMTR.M_SID=ST.SID_M AND PACK.SID=ST.PACKSID\n"+
                    //stock occupied by projects
                    "LEFT JOIN (SELECT SID_M,SUM(A.NET) AS NET FROM (SELECT * FROM {session_schema}.STO_ST WHERE  IV=1 AND IPCK<>1 AND IE=0 AND ID_PRJ IS NOT NULL) A "+
                    "GROUP BY 1) OC ON PMTR.M_SID=OC.SID_M  \n"+
                    //price list
                    "LEFT JOIN {session_schema}.PRC_RL_D RL ON RL.SID_P={partner_sid} AND RL.SID_M=PMTR.M_SID AND (RL.ED<=NOW() "+
                    "          AND (RL.XD IS NULL OR RL.XD>NOW())) AND RL.ID_CUR={id_currency} AND (RL.SID_PCK IS NULL OR RL.SID_PCK=PACK.SID) \n"+

                    "LEFT JOIN {session_schema}.ALL_REG TAX ON TAX.ID=M.TAX \n"+
                    "LEFT JOIN (select max(ID) AS ID,M_SID,P_SID FROM {session_schema}.UMA_PMTR GROUP BY M_SID,P_SID) PMTR_PCK ON PMTR_PCK.M_SID=PACK.SID AND PMTR_PCK.P_SID={partner_sid} \n"+
                    "WHERE M.IV=1 AND PMTR.P_SID={partner_sid} ORDER BY PMTR.NM,PACK.N";


            DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sql,ht),
                    "umapmtr_frm_pmtr_nm");

            if (dtm != null) qr.addElement("dtm", dtm);
            if (qr != null && v_tvp != null) qr.addElement("v_tvp", v_tvp);

        } catch (Exception e) {
            sc.log("order_supplier_item_get_umapmtr_table error: ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse save_orderreceipt_orderdata(
            Connection conn,
            Hashtable ht) {

        QueryResponse qr = new QueryResponse();
        String[] par={"orderid","direction","date"};


        try {


            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
                }
            }
           ht.put("id",ht.get("orderid"));
           ht.put("mode","normal");
           qr=getdata_ord_order_quick(conn, ht);

       if (!qr.isSuccess()) return qr;

       if (qr.getHt().get("orderdata") == null || qr.getHt().get("v_orderitems") == null) throw new Exception("msg_orderdata_missing");
       ord_order_head orderdata = (ord_order_head)qr.getHt().get("orderdata");
       Vector v_orderitems = (Vector)qr.getHt().get("v_orderitems");

       if (qr.getHt().get("v_tryitems") != null) {
        Vector v_tryitems = (Vector)qr.getHt().get("v_tryitems");
        for (int j=0;j<v_tryitems.size();j++) v_orderitems.add(v_tryitems.get(j));
       }

       ord_order_item item;
        for (int i=0;i<v_orderitems.size();i++){
            item = (ord_order_item)v_orderitems.get(i);
            item.db_netto_receipt = item.db_netto_order;
        }

        ht.put("orderdata",orderdata);
           ht.put("v_orderitems",v_orderitems);


            return save_orderreceipt(conn, ht);


        } catch (Exception e) {
            sc.log("order_supplier_item_get_umapmtr_table error: ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

  /**
*
*   Function	    :	save_orderreceipt
*   Description     :   Beerkezteti rendel
*   Parameters      :
*                     Hashtable ht:
*                     (
*							( key="lang", value=aktualis nyelv)
*                           ( key="orderdata", value=ord_order_head)
*                           ( key="direction", value=0->ord_out_*, 1->ord_in_*)
*                           ( key="v_orderitems", value=Vector - elemei: ord_order_item)
*                           ( key="date", value=atadas datuma)
*									  ( key="session_schema", value=db schema)
*									  ( key="session_userid", value=a rendelest kezelo user)
*									  ( key="session_sessionid", value=sessionid)
*									)
*
*   Direction		:   <input>
*/
  public QueryResponse save_orderreceipt(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String par[] = {
        "orderdata", "direction", "v_orderitems", "date"};
    String headtablename = null;
    String itemtablename = null;
    String condtablename = null;
    String ordcondtablename = null;
    String subcode = null;
    String newid = null;

    try {
      if (par != null) {
        for (int i = 0; i < par.length; i++) {
          if (ht.get(par[i]) == null) {
            throw new Exception("empty_parameter" + par[i]);
          }
        }
      }

      ord_order_head in_orderhead = (ord_order_head) ht.get("orderdata");
      String in_direction = ( (String) ht.get("direction")).trim();
      Vector in_v_orderitems = (Vector) ht.get("v_orderitems");
      String in_date_carry = (String) ht.get("date");
      String defsample_ofiintype = "11111";
      String defreturn_ofiintype = "11111";
      String defpackreturn_ofiintype = "11111";
      String defsample_ofiouttype = "10010";
      String defreturn_ofiouttype = "11111";
      String defpackreturn_ofiouttype = "11111";
      // sample bejovo bizonylat tipusa PAR_ORDERIN_SAMPLEOFITYPE
      // sample kimeno bizonylat tipusa PAR_ORDEROUT_SAMPLEOFITYPE
      // return bejovo bizonylat tipusa PAR_ORDERIN_RETURNOFITYPE
      // return kimeno bizonylat tipusa PAR_ORDEROUT_RETURNOFITYPE

      Hashtable paramht = new Hashtable();
      paramht.put("lang", ht.get("lang"));
      paramht.put("idc", "PAR_ORDERIN_SAMPLEOFITYPE");
      String s = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

      if (s != null && chk_ofitype(s)) {
        defsample_ofiintype = s;
      }
      paramht.put("idc", "PAR_ORDEROUT_SAMPLEOFITYPE");
      s = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

      if (s != null && chk_ofitype(s)) {
        defsample_ofiouttype = s;
      }
      paramht.put("idc", "PAR_ORDERIN_RETURNOFITYPE");
      s = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

      if (s != null && chk_ofitype(s)) {
        defreturn_ofiintype = s;
      }
      paramht.put("idc", "PAR_ORDEROUT_RETURNOFITYPE");
      s = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

      if (s != null && chk_ofitype(s)) {
        defreturn_ofiouttype = s;
      }

      if (in_direction.compareTo("0") == 0) {
        headtablename = "ORD_OHC";
        itemtablename = "ORD_OIC";
        condtablename = "ORD_CND";
        ordcondtablename = "ORD_CNDO";
      }

      if (in_direction.compareTo("1") == 0) {
        headtablename = "ORD_OHS";
        itemtablename = "ORD_OIS";
        condtablename = "ORD2_CND";
        ordcondtablename = "ORD2_CNDO";
      }

      ht.put("headtablename", headtablename);
      ht.put("itemtablename", itemtablename);
      ht.put("condtablename", condtablename);
      ht.put("ordcondtablename", ordcondtablename);

      String systemdate = DateTimeUtility.getSysTime( (String) ht.get("lang"));
      if (systemdate == null) {
        systemdate = new String("NOW()");
      }
      ht.put("systemdate", systemdate);

      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid( (String) ht.get("session_sessionid"));
      long ret;
      ht.putAll(in_orderhead.getHt());
      if (ht.get("id_paycur") != null) {
        sc.log("1. id_paycur=" + ht.get("id_paycur"));
      }
      else {
        sc.log("1. id_paycur=null");
      }
      Hashtable ordht = null;

      ordht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
          "SELECT CAST(ID AS VARCHAR) AS id,"
          + "CMT AS note,"
          + "to_char(MD,'{timeformat}') AS md,"
          + "to_char(ED,'{timeformat}') AS ed,"
          + "CAST(ID_UM AS VARCHAR) AS lastmoduserid,"
          + "CAST(ID_U AS VARCHAR) AS usercreatid,"
          + "FID AS foreign_id,"
          + "CAST(NR_Y AS VARCHAR) AS number_year,"
          + "NR_C AS number_code,"
          + "NR AS number,"
          + "NR_D AS number_def,"
          + "CAST(SID_PO AS VARCHAR) AS sid_partnero,"
          + "CAST(ID_PO AS VARCHAR) AS id_partnero,"
          + "CAST(ID_FXO AS VARCHAR) AS id_faxo,"
          + "CAST(ID_CPO AS VARCHAR) AS id_cpo,"
          + "CAST(ID_PHO AS VARCHAR) AS id_phoneo,"
          + "CAST(ID_CPOO AS VARCHAR) AS id_cpoo,"

          + "CAST(SID_PC AS VARCHAR) AS sid_partnerc,"
          + "CAST(ID_PC AS VARCHAR) AS id_partnerc,"
          + "CAST(ID_AO AS VARCHAR) AS id_addresso,"
          + "CAST(ID_AC AS VARCHAR) AS id_addressc,"
          + "CAST(ID_FXC AS VARCHAR) AS id_faxc,"
          + "CAST(ID_CPC AS VARCHAR) AS id_cpc,"
          + "CAST(ID_PHC AS VARCHAR) AS id_phonec,"

          + "CAST(SID_PB AS VARCHAR) AS sid_partnerb,"
          + "CAST(ID_PB AS VARCHAR) AS id_partnerb,"

          + "CAST(ID_AB AS VARCHAR) AS id_addressb,"
          + "CAST(ID_FXB AS VARCHAR) AS id_faxb,"
          + "CAST(ID_CPB AS VARCHAR) AS id_cpb,"
          + "CAST(ID_PHB AS VARCHAR) AS id_phoneb,"

          + "CAST(ID_AG AS VARCHAR) AS sid_agent,"
          + "to_char(DOR,'{dateformat}') AS date_order,"
          + "to_char(DB,'{dateformat}') AS date_begin,"
          + "to_char(DE,'{dateformat}') AS date_end,"
          + "to_char(DC,'{dateformat}') AS date_carry,"
          + "to_char(DR,'{dateformat}') AS date_receipt,"
          + "ST AS status,"
          + "CAST(SID_PS AS VARCHAR) AS sid_partners,"
          + "CAST(ID_PS AS VARCHAR) AS id_partners,"
          + "CAST(ID_AS AS VARCHAR) AS id_addresss,"
          + "CAST(ID_FXS AS VARCHAR) AS id_faxs,"
          + "CAST(ID_CPS AS VARCHAR) AS id_cps,"
          + "CAST(ID_PHS AS VARCHAR) AS id_phones,"

          + "NR_SC,"
          + "COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,"
          + "COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,"
          + "COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,"
          + "TY_LOC,"
          + "NPCMT,"
          + "VALN_CUR,"
          + "VALT_CUR,"
          + "VALB_CUR,"
          + "CB,"
          + "CL,"
          + "CR,"
          + "CU,"
          + "DCL,"
          + "ID_UDCL,"
          + "IDC_L,"
          + "C1,"
          + "C2,"
          + "C3,"
          + "C4,"
          + "C5,"
          + "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 "
          + "FROM {session_schema}.{headtablename} WHERE ID = {headid}",
          ht));

      if (ordht.get("date_receipt") != null &&
          ( (String) ordht.get("date_receipt")).trim().compareTo("") != 0
          && ( (String) ordht.get("date_receipt")).trim().compareTo("NULL") != 0
          ) { //mar volt beerkezo
        throw new Exception("ord_already_receipt");
      }

      if (ordht != null && ordht.get("status") != null && ( (String) ordht.get("status")).compareTo("2") == 0) {
        throw new Exception("msg_order_alreadyreceipt");
      }
      if (ordht != null && ordht.get("status") != null && ( (String) ordht.get("status")).compareTo("3") == 0) {
        throw new Exception("msg_order_alreadystorno");
      }
      if (ordht != null && ordht.get("status") != null && ( (String) ordht.get("status")).compareTo("4") == 0) {
        throw new Exception("msg_order_alreadyrstorno");
      }
      if (ordht != null && ordht.get("status") != null && ( (String) ordht.get("status")).compareTo("5") == 0) {
        throw new Exception("msg_order_alreadydamaged");
      }
      c.setAutoCommit(false); //tranzakcio kezdes

      ret =
          SQLE.executeUpdate(dbl_sqltxt.decoder(
          "UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",
          ht));

      if (ret < 0) {
        throw new Exception("msg_dbopfailed");
      }

      in_orderhead.db_lastmoddate = systemdate;

      ht.put("id", "NULL");
      ht.put("lastmoddate", "NULL");
      Vector v_orderitem_rm = new Vector();
      BigDecimal dsumn = new BigDecimal(0);
      BigDecimal dsumt = new BigDecimal(0);
      BigDecimal dsumb = new BigDecimal(0);

      BigDecimal dsumnr = new BigDecimal(0);
      BigDecimal dsumtr = new BigDecimal(0);
      BigDecimal dsumbr = new BigDecimal(0);

      for (int i = 0; i < in_v_orderitems.size(); i++) {
        ord_order_item orderitem = (ord_order_item) in_v_orderitems.get(i);
        ord_order_item orderitem_rm = null;
        BigDecimal dn = null;
        BigDecimal dnr = null;
        BigDecimal pdn = null;
        BigDecimal pdnr = null;

        BigDecimal dprice = null;
        BigDecimal dtaxr = null;
        BigDecimal dnettovalr = null;
        BigDecimal dtaxvalr = null;
        BigDecimal dbruttovalr = null;
        BigDecimal dnettoval = null;
        BigDecimal dtaxval = null;
        BigDecimal dbruttoval = null;

        dn = new BigDecimal(orderitem.db_netto_order);
        try {
          dprice = new BigDecimal(orderitem.db_price);
        }
        catch (Exception e) {
          dprice = new BigDecimal(0);
        }
        try {
          dtaxr = new BigDecimal(orderitem.db_tax_rate);
        }
        catch (Exception e) {
          dtaxr = new BigDecimal(0);
        }
        try {
          dnr = new BigDecimal(orderitem.db_netto_receipt);
        }
        catch (Exception e) {
          dnr = new BigDecimal(0);
        }
        // csomagolasi egyseg modositas
        try {
          pdn = new BigDecimal(orderitem.db_netto_pack);
        }
        catch (Exception e) {
          pdn = new BigDecimal(0);
        }
        try {
          pdnr = new BigDecimal(orderitem.db_n1);
        }
        catch (Exception e) {
          pdnr = new BigDecimal(0);
        }

        if (dn.compareTo(dnr) != 0) {
          if (dnr.doubleValue() < dn.doubleValue()) {
            // vetelezett < megrendelt => a hatralek visszairas
            orderitem_rm = orderitem.copydataNewOrderItem();
            orderitem_rm.db_id = orderitem.db_id;
            orderitem_rm.db_netto_order = String.valueOf(dn.add(dnr.negate()));
            orderitem_rm.db_netto_receipt = "0"; // mar nem szabad a maradeknal kozolni a beerkezetett mennyiseget
            //!!!!! netto mezok modositasa
            orderitem.db_netto_order = String.valueOf(dnr);

            dnettoval = dnr.multiply(dprice);
            dtaxval = dnettoval.multiply(dtaxr).divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP);
            dtaxval = dtaxval.setScale(2, BigDecimal.ROUND_HALF_UP);
            dbruttoval = dnettoval.add(dtaxval);

            dnettovalr = dn.add(dnr.negate()).multiply(dprice);
            dtaxvalr = dnettovalr.multiply(dtaxr).divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP);
            dtaxvalr = dtaxvalr.setScale(2, BigDecimal.ROUND_HALF_UP);
            dbruttovalr = dnettovalr.add(dtaxvalr);

            dsumn = dsumn.add(dnettoval);
            dsumt = dsumn.add(dtaxval);
            dsumb = dsumn.add(dbruttoval);

            dsumnr = dsumn.add(dnettovalr);
            dsumtr = dsumn.add(dtaxvalr);
            dsumbr = dsumn.add(dbruttovalr);

            orderitem.db_value_netto = String.valueOf(dnettoval);
            orderitem.db_value_tax = String.valueOf(dtaxval);
            orderitem.db_value_brutto = String.valueOf(dbruttoval);

            orderitem_rm.db_value_netto = String.valueOf(dnettovalr);
            orderitem_rm.db_value_tax = String.valueOf(dtaxvalr);
            orderitem_rm.db_value_brutto = String.valueOf(dbruttovalr);
            // csomagolasi egyseg modositas - hatralev visszairas
            if (pdn.doubleValue() != 0) {
              orderitem_rm.db_netto_pack = String.valueOf(pdn.add(pdnr.negate()));
              orderitem_rm.db_n1 = "0";
              orderitem.db_netto_pack = String.valueOf(pdnr);
            }

            v_orderitem_rm.addElement(orderitem_rm);
          }
          else {
            // a beerkezett mennyiseg nem lehet nagyobb mint a megrendelt mennyiseg
            throw new Exception("msg_ordreceipt_denied_outnetbig");
          }
        }

        Hashtable orderitem_ht = orderitem.getHt();
        if (orderitem_ht != null) {
          ht.putAll(orderitem_ht);
          if (ht.get("id_paycur") != null) {
            sc.log("2. id_paycur=" + ht.get("id_paycur"));
          }
          else {
            sc.log("2. id_paycur=null");
          }

          ret =
              SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{itemtablename} SET CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},NET_PCK = {netto_pack},"
              + "NETO = {netto_order},NETR = {netto_receipt},N1 = {n1},VALN = {value_netto},VALT={value_tax},VALB={value_brutto},IV= CASE WHEN {netto_order}<=0 THEN 0 ELSE 1 END WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",
              ht));
          if (ret < 0) {
            throw new Exception("msg_dbop_failed");
          }
        }
        else {
          throw new Exception("empty_parameter");
        }

        //kimeno vagy bejovo connect letrehozasa
        dn = new BigDecimal(orderitem.db_netto_order);
        try {
          dnr = new BigDecimal(orderitem_rm.db_netto_order);
        }
        catch (Exception e) {
          dnr = new BigDecimal(0);
        }

        if (new Double(orderitem.db_netto_receipt == null ? "0" : orderitem.db_netto_receipt).doubleValue() > 0) {

          Vector v_condocs = null;
          ofi_outconnectdocs condoc = null;
          //connectek letrehozasa
          v_condocs = new Vector();
          ht.put("head_id", in_orderhead.db_id);
          ht.put("item_id", orderitem.db_id);
          ht.put("doctype", "0");

          if (in_direction.compareTo("0") == 0) {
            condoc = new ofi_outconnectdocs();
            condoc.order = new ofi_outorderdata();
            in_orderhead.db_status = "2";
            condoc.order.headdata = in_orderhead;
            condoc.order.itemdata = orderitem;
            v_condocs.addElement(condoc);

            ht.put("v_condocs", v_condocs);

            // bizonylattipus a tetel C1 es a fej C1 mezoje alapjan
            String ofitype = "11111";
            String ofiitemtype = "0";
            if (orderitem.db_c1 == null || orderitem.db_c1.compareTo("0") == 0) {
              if (in_orderhead.db_c1.compareTo("") != 0 && in_orderhead.db_c1.compareTo("0") != 0 &&
                  in_orderhead.db_c1.compareToIgnoreCase("null") != 0) {
                ofitype = "10000";
                ofiitemtype = orderitem.db_c1;
              }

              else {
                ofitype = "11111";
                ofiitemtype = orderitem.db_c1;
              }
            }
            else {
              if (orderitem.db_c1.compareTo("1") == 0) {
                if (in_orderhead.db_c1.compareTo("") != 0 && in_orderhead.db_c1.compareTo("0") != 0 &&
                    in_orderhead.db_c1.compareToIgnoreCase("null") != 0) {
                  ofitype = "10000";
                  ofiitemtype = orderitem.db_c1;
                }
                else {
                  ofitype = defsample_ofiouttype;
                  ofiitemtype = orderitem.db_c1;
                }
              }
              else if (orderitem.db_c1.compareTo("2") == 0) {
                ofitype = defreturn_ofiouttype;
                ofiitemtype = orderitem.db_c1;
              }
              else if (orderitem.db_c1.compareTo("3") == 0) {
                ofitype = defpackreturn_ofiouttype;
                ofiitemtype = orderitem.db_c1;
              }
            }
            ht.put("ofitype", ofitype);
            ht.put("ofiitemtype", ofiitemtype);

            Hashtable ofi_ht = bl_ofiout_services.new_connects(c, ht);
            if (ofi_ht != null && ofi_ht.get("ret") != null && ( (Boolean) ofi_ht.get("ret")).booleanValue() == true) {}
            else {
              throw new Exception("msg_dbop_failed");
            }
          }
          else if (in_direction.compareTo("1") == 0) {
            ofi_inconnectdocs condocin;
            condocin = new ofi_inconnectdocs();
            condocin.order = new ofi_inorderdata();
            in_orderhead.db_status = "2";
            condocin.order.headdata = in_orderhead;
            condocin.order.itemdata = orderitem;
            v_condocs.addElement(condocin);

            ht.put("v_condocs", v_condocs);

            String ofitype = "11111";
            String ofiitemtype = "0";

            if (orderitem.db_c1 == null || orderitem.db_c1.compareTo("0") == 0) {
              ofitype = "11111";
              ofiitemtype = orderitem.db_c1;
            }
            else if (orderitem.db_c1.compareTo("1") == 0) {
              ofitype = defsample_ofiintype;
              ofiitemtype = orderitem.db_c1;
            }
            else if (orderitem.db_c1.compareTo("2") == 0) {
              ofitype = defreturn_ofiintype;
              ofiitemtype = orderitem.db_c1;
            }
            else if (orderitem.db_c1.compareTo("3") == 0) {
              ofitype = defpackreturn_ofiintype;
              ofiitemtype = orderitem.db_c1;
            }
            ht.put("ofitype", ofitype);
            ht.put("ofiitemtype", ofiitemtype);

            Hashtable ofi_ht = bl_ofi_services.new_connects(c, ht);
            if (ofi_ht != null && ofi_ht.get("ret") != null && ( (Boolean) ofi_ht.get("ret")).booleanValue() == true) {}
            else {
              throw new Exception("msg_dbop_failed");
            }
          }

        }
      }

      if (ht.get("id_paycur") != null) {
        sc.log("3. id_paycur=" + ht.get("id_paycur"));
      }
      else {
        sc.log("4. id_paycur=null");
      }
      //--- van stornos vagy nem rendelt item?  ha van akkor utolag felvisszuk uj
      //---------

      Hashtable iht = new Hashtable();
      iht.putAll(ht);
      iht.put("status", in_orderhead.db_status);
      iht.put("itemwherecond", " AND C1 IN (2,3) AND C1 IS NOT NULL");
      if (iht.get("id_paycur") != null) {
        sc.log("2. id_paycur=" + iht.get("id_paycur"));
      }
      else {
        sc.log("2. id_paycur=null");
      }
      ResultSet rsi = SQLE.executeQuery(dbl_sqltxt.decoder(
          "SELECT CAST(ID AS VARCHAR) AS id,"
          + "CMT AS note,"
          + "to_char(MD,'{timeformat}') AS md,"
          + "CAST(ID_UM AS VARCHAR) AS lastmoduserid,"
          + "CAST(ID_OH AS VARCHAR) AS id_head,"
          + "CAST(SID_M AS VARCHAR) AS sid_matter,"
          + "CAST(ID_M AS VARCHAR) AS id_matter,"
          + "CAST(ID_PMTR AS VARCHAR) AS id_pmatter,"
          + "CAST(PMTR_CD AS VARCHAR) AS pmatter_code,"
          + "CAST(SID_MPCK AS VARCHAR) AS sid_pack,"

          + "CAST(NET_PCK AS VARCHAR) AS netto_pack,"
          + "CAST(NETO::DECIMAL(18,2) AS VARCHAR) AS netto_order,"
          + "CAST(NETR::DECIMAL(18,2) AS VARCHAR) AS netto_receipt,"
          + "CAST(PR::DECIMAL(18,2) AS VARCHAR) AS price,"
          + "CAST(DSCR AS VARCHAR) AS discount_rate,"
          + "CAST(DSCV AS VARCHAR) AS discount_value,"

          + "CAST(VALN::DECIMAL(18,2) AS VARCHAR) AS value_netto,"
          + "CAST(VALT::DECIMAL(18,2) AS VARCHAR) AS value_tax,"
          + "CAST(TAXR AS VARCHAR) AS tax_rate,"
          + "CAST(VALB::DECIMAL(18,2) AS VARCHAR) AS value_brutto,"
          + "ST AS status,"
          + "CAST(ID_QL AS VARCHAR) AS id_quality,"
          + "CAST(PR_OL AS VARCHAR) AS price_origlist,"
          + "CAST(PR_BD AS VARCHAR) AS price_beforediscount,"
          + "TAXL_L,"
          + "TAXL_B,"
          + "TAXL_ID_REG,"
          + "TY_LOC,"
          + "NPCMT,"
          + "VALN_CUR,"
          + "VALT_CUR,"
          + "VALB_CUR,"
          + "CB,"
          + "CL,"
          + "CR,"
          + "CU,"
          + "DCL,"
          + "ID_UDCL,"
          + "IDC_L,"
          + "C1,"
          + "C2,"
          + "C3,"
          + "C4,"
          + "C5,"
          + "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,"
          + "to_char(D1,'{dateformat}') AS D1,"
          + "to_char(D2,'{dateformat}') AS D2,"
          + "to_char(D3,'{dateformat}') AS D3,"
          + "to_char(D4,'{dateformat}') AS D4,"
          + "to_char(D5,'{dateformat}') AS D5 "
          + "FROM {session_schema}.{itemtablename} OI WHERE ID_OH = {headid} AND (('{status}' IN ('3','4','5','6','7','8')) OR ('{status}' IN ('0','1','2')))"
          + " AND IV=1 {itemwherecond} ORDER BY OI.ID"
          , iht));
      while (rsi != null && rsi.next()) {
        ord_order_item orderitem = new ord_order_item();
        orderitem.db_id = rsi.getString("id");
        orderitem.db_id_head = rsi.getString("id_head");
        orderitem.db_netto_order = rsi.getString("netto_order");
        orderitem.db_netto_receipt = rsi.getString("netto_order");
        orderitem.db_c1 = rsi.getString("c1");
        orderitem.db_netto_pack = rsi.getString("netto_pack");
        orderitem.db_price = rsi.getString("price");
        orderitem.db_price_origlist = rsi.getString("price_origlist");
        orderitem.db_discount_rate = rsi.getString("discount_rate");
        orderitem.db_discount_value = rsi.getString("discount_value");
        orderitem.db_tax_rate = rsi.getString("tax_rate");
        orderitem.db_value_netto = rsi.getString("value_netto");
        orderitem.db_value_tax = rsi.getString("value_tax");
        orderitem.db_value_brutto = rsi.getString("value_brutto");
        orderitem.db_note = rsi.getString("note");
        orderitem.db_lastmoddate = rsi.getString("md");
        orderitem.db_id_usermod = rsi.getString("lastmoduserid");
        orderitem.db_tax_label = rsi.getString("taxl_b");
        orderitem.db_tax_label_loc = rsi.getString("taxl_l");
        orderitem.db_tax_label_idreg = rsi.getString("taxl_id_reg");
        orderitem.db_typeloc = rsi.getString("ty_loc");
        orderitem.db_nonpublic_note = rsi.getString("npcmt");
        orderitem.db_netto_value_cur = rsi.getString("valn_cur");
        orderitem.db_tax_value_cur = rsi.getString("valt_cur");
        orderitem.db_brutto_value_cur = rsi.getString("valb_cur");
        orderitem.db_cur_bill = rsi.getString("cb");
        orderitem.db_cur_local = rsi.getString("cl");
        orderitem.db_cur_loc_rate = rsi.getString("cr");
        orderitem.db_cur_loc_unit = rsi.getString("cu");
        orderitem.db_cur_loc_date = rsi.getString("dcl");
        orderitem.db_id_user_dcl = rsi.getString("id_udcl");
        orderitem.db_langidc = rsi.getString("idc_l");
        orderitem.db_c1 = rsi.getString("c1");
        orderitem.db_c2 = rsi.getString("c2");
        orderitem.db_c3 = rsi.getString("c3");
        orderitem.db_c4 = rsi.getString("c4");
        orderitem.db_c5 = rsi.getString("c5");
        orderitem.db_t1 = rsi.getString("t1");
        orderitem.db_t2 = rsi.getString("t2");
        orderitem.db_t3 = rsi.getString("t3");
        orderitem.db_t4 = rsi.getString("t4");
        orderitem.db_t5 = rsi.getString("t5");
        orderitem.db_n1 = rsi.getString("n1");
        orderitem.db_n2 = rsi.getString("n2");
        orderitem.db_n3 = rsi.getString("n3");
        orderitem.db_n4 = rsi.getString("n4");
        orderitem.db_n5 = rsi.getString("n5");

        String s1 = rsi.getString("sid_matter");
        String s2 = rsi.getString("id_matter");
        orderitem.db_matter = new stk_matter_basedata();
        orderitem.db_matter.matter_id = s2;
        orderitem.db_matter.matter_sid = s1;

        Vector v_condocs = null;
        //connectek letrehozasa
        v_condocs = new Vector();
        ht.put("head_id", in_orderhead.db_id);
        ht.put("item_id", orderitem.db_id);
        ht.put("doctype", "0");

        if (in_direction.compareTo("0") == 0) {
          ofi_outconnectdocs condoc = new ofi_outconnectdocs();
          condoc.order = new ofi_outorderdata();
          in_orderhead.db_status = "2";
          condoc.order.headdata = in_orderhead;
          condoc.order.itemdata = orderitem;
          v_condocs.addElement(condoc);

          ht.put("v_condocs", v_condocs);

          // bizonylattipus a tetel C1 mezoje alapjan
          String ofitype = "11111";
          String ofiitemtype = "0";
          if (orderitem.db_c1 == null || orderitem.db_c1.compareTo("0") == 0) {
            ofitype = "11111";
            ofiitemtype = orderitem.db_c1;
          }
          else if (orderitem.db_c1.compareTo("1") == 0) {
            ofitype = defsample_ofiouttype;
            ofiitemtype = orderitem.db_c1;
          }
          else if (orderitem.db_c1.compareTo("2") == 0) {
            ofitype = defreturn_ofiouttype;
            ofiitemtype = orderitem.db_c1;
          }
          else if (orderitem.db_c1.compareTo("3") == 0) {
            ofitype = defpackreturn_ofiouttype;
            ofiitemtype = orderitem.db_c1;
          }
          ht.put("ofitype", ofitype);
          ht.put("ofiitemtype", ofiitemtype);

          Hashtable ofi_ht = bl_ofiout_services.new_connects(c, ht);
          if (ofi_ht != null && ofi_ht.get("ret") != null && ( (Boolean) ofi_ht.get("ret")).booleanValue() == true) {}
          else {
            throw new Exception("msg_dbop_failed");
          }
        }
        else if (in_direction.compareTo("1") == 0) {
          ofi_inconnectdocs condocin;
          condocin = new ofi_inconnectdocs();
          condocin.order = new ofi_inorderdata();
          in_orderhead.db_status = "2";
          condocin.order.headdata = in_orderhead;
          condocin.order.itemdata = orderitem;
          v_condocs.addElement(condocin);

          ht.put("v_condocs", v_condocs);

          String ofitype = "11111";
          String ofiitemtype = "0";

          if (orderitem.db_c1 == null || orderitem.db_c1.compareTo("0") == 0) {
            ofitype = "11111";
            ofiitemtype = orderitem.db_c1;
          }
          else if (orderitem.db_c1.compareTo("1") == 0) {
            ofitype = defsample_ofiintype;
            ofiitemtype = orderitem.db_c1;
          }
          else if (orderitem.db_c1.compareTo("2") == 0) {
            ofitype = defreturn_ofiintype;
            ofiitemtype = orderitem.db_c1;
          }
          else if (orderitem.db_c1.compareTo("3") == 0) {
            ofitype = defpackreturn_ofiintype;
            ofiitemtype = orderitem.db_c1;
          }
          ht.put("ofitype", ofitype);
          ht.put("ofiitemtype", ofiitemtype);

          Hashtable ofi_ht = bl_ofi_services.new_connects(c, ht);
          if (ofi_ht != null && ofi_ht.get("ret") != null && ( (Boolean) ofi_ht.get("ret")).booleanValue() == true) {}
          else {
            throw new Exception("msg_dbop_failed");
          }
        }
      }

      //head modositas beerkezesd ateves=sysdate date_receipt
      in_orderhead.db_date_receipt = systemdate;
      in_orderhead.db_date_carry = in_date_carry;
      in_orderhead.db_status = "2";
      in_orderhead.db_sum_netto = String.valueOf(dsumn);
      in_orderhead.db_sum_tax = String.valueOf(dsumt);
      in_orderhead.db_sum_brutto = String.valueOf(dsumb);

      ht.putAll(in_orderhead.getHt());
      if (ht.get("id_paycur") != null) {
        sc.log("4. id_paycur=" + ht.get("id_paycur"));
      }
      else {
        sc.log("4. id_paycur=null");
      }
      ret =
          SQLE.executeUpdate(dbl_sqltxt.decoder(
          "UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},DR = to_timestamp('{date_receipt}','{dateformat}'),DC = to_timestamp('{date_carry}','{dateformat}'),ST = '{status}',NR_SC={number_subcode},S_NE={sum_netto},S_AF={sum_tax},S_BR={sum_brutto} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",
          ht));

      if (ret < 0) {
        throw new Exception("msg_dbopfailed");
      }


      ht.put("id", in_orderhead.db_id);

      sc.log("in_orderhead.ordcondition.db_paycur.name=" +in_orderhead.ordcondition.db_paycur.name);
      if  (in_orderhead.ordcondition.db_paycur.name.compareToIgnoreCase("HUF")==0)
      {
          ret =
          SQLE.executeUpdate(dbl_sqltxt.decoder(
       "UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT ROUND(SUM(VALN),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT ROUND(SUM(VALT)) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT ROUND(SUM(VALN),0)+ROUND(SUM(VALT),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",
          ht));

      }
      else
      {

        ret =
        SQLE.executeUpdate(dbl_sqltxt.decoder(
     "UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT SUM(VALN) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT SUM(VALT) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT SUM(VALB) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",
        ht));
      }
      if (ret <= 0) {
        throw new Exception("msg_data_changed");
      }


      ht.put("newstat", "2");
      ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.FUV_DH SET IR={newstat} WHERE ID_OH={id} AND TY_O={direction}",ht));
      if (ret < 0) {
        throw new Exception("msg_dbopfailed");
      }


      if (v_orderitem_rm.size() > 0) {
        //----------head APPEND----------------------
        subcode = "1";
        ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
            "SELECT CAST(MAX(CASE WHEN NR_SC IS NULL THEN 0 ELSE NR_SC END)+1 AS VARCHAR) AS number_subcode FROM {session_schema}.{headtablename} WHERE NR='{number}' AND NR<>''", ht));
        if (rs != null && rs.next()) {
          subcode = rs.getString(1);
          rs.close();
        }

        in_orderhead.db_id = null;
        in_orderhead.db_number_subcode = subcode;
        in_orderhead.db_date_receipt = null;
        in_orderhead.db_date_carry = null;
        in_orderhead.db_status = "0";
        in_orderhead.db_sum_netto = String.valueOf(dsumnr);
        in_orderhead.db_sum_tax = String.valueOf(dsumtr);
        in_orderhead.db_sum_brutto = String.valueOf(dsumbr);

        ht.putAll(in_orderhead.getHt());
        ht.put("isvalid", "1");
        ht.put("exp_date", "NULL");
        ht.put("exp_userid", "1");
        if (ht.get("partnersid") == null) {
          ht.put("partnersid",
                 in_direction.compareTo("1") == 0 ? in_orderhead.db_partners.db_sid : in_orderhead.db_partnero.db_sid
                 );
        }

        ret =
            SQLE.executeInsert(dbl_sqltxt.decoder(
            "INSERT INTO {session_schema}.{headtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,FID,NR_Y,NR_C,NR,NR_D,SID_PO,ID_PO,ID_FXO,ID_CPO,ID_PHO,ID_CPOO,SID_PC,ID_PC,ID_AO,ID_AC,ID_FXC,ID_CPC,ID_PHC,SID_PB,ID_PB,ID_AB,ID_FXB,ID_CPB,ID_PHB,ID_AG,DOR,DB,DE,DC,DR,ST,SID_PS,ID_PS,ID_AS,ID_FXS,ID_CPS,ID_PHS,NR_SC,S_NE,S_AF,S_BR,"
            + "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5"
            +
            ") VALUES (GEN_ID({session_schema}.S_{headtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),{exp_date},{session_userid},{session_userid},{exp_userid},{isvalid},'{foreign_id}',{number_year},'{number_code}','{number}','{number_def}',{sid_partnero},{id_partnero},{id_faxo},{id_cpo},{id_phoneo},{id_cpoo},{sid_partnerc},{id_partnerc},{id_addresso},{id_addressc},{id_faxc},{id_cpc},{id_phonec},{sid_partnerb},{id_partnerb},{id_addressb},{id_faxb},{id_cpb},{id_phoneb},{sid_agent},to_timestamp('{date_order}','{timeformat}' ),to_timestamp('{date_begin}','{timeformat}' ),to_timestamp('{date_end}','{timeformat}' ),to_timestamp('{date_carry}','{timeformat}' ),to_timestamp('{date_receipt}','{timeformat}' ),'{status}',"
            +
            "{sid_partners},{id_partners},{id_addresss},{id_faxs},{id_cps},{id_phones},{number_subcode},{sum_netto},{sum_tax},{sum_brutto}, "
            + "{typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})",
            ht));

        if (ret == -1) {
          throw new Exception("msg_dbop_failed");
        }

        String out_newid = String.valueOf(ret);

        // ord_condo cimkenek beillesztese
        ht.put("id_ref", out_newid);
        ret =
            SQLE.executeUpdate(dbl_sqltxt.decoder(
            "INSERT INTO {session_schema}.{ordcondtablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,ID_REF) SELECT nextval('{session_schema}.S_{ordcondtablename}'),PCMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,SID_P,ID_PM,{id_paycur},"
            + "PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,{id_ref}  FROM {session_schema}.{condtablename} WHERE SID_P={partnersid} AND IV=1",
            ht));
        if (ret < 0) {
          throw new Exception("msg_dbopfailed");
        }
        ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
        String isfuv = (String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");

        if (isfuv.compareTo("1")==0) {

            ht.put("id",out_newid);
            ht.put("direction",in_direction);
            ht.put("mode",  "normal");
            QueryResponse headqr = getdata_ord_order_quick(c,ht);
            if (headqr.getStatus().compareTo("0")==0) {
                ord_order_head orderhead = (ord_order_head)headqr.getHt().get("orderdata");
                if (orderhead!=null) {
                    ht.put("orderdata",orderhead);
                    ht.put("id",orderhead.db_id);


                    fuv_services fuvsrv = new fuv_services();
                    QueryResponse fuvqr = fuvsrv.new_fuv_data_head(c,ht);
                    if (!fuvqr.isSuccess()) {
                        //mail elkuldes
                        String emailSubject = "Hiba: megrendeles fej atadas fuvartervbe";
                        String emailText = fuvqr.getMsg()==null ? fuvqr.getJavaMsg()==null ? "nincs hiba szoveg" : fuvqr.getJavaMsg() : fuvqr.getMsg();
                        bl_law_mainservices.sendemail(c, ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText);
                    }

                }
            }

        }

        // az uj tetel(ek) beszurasa
        for (int i = 0; i < v_orderitem_rm.size(); i++) {
          ( (ord_order_item) v_orderitem_rm.get(i)).db_id_head = out_newid;
          ht.putAll( ( (ord_order_item) v_orderitem_rm.get(i)).getHt());
          ht.put("orig_itemid", ( (ord_order_item) v_orderitem_rm.get(i)).db_id);
          ret =
              SQLE.executeInsert(dbl_sqltxt.decoder(
              "INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,"
              +
              "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
              +
              "VALUES (GEN_ID({session_schema}.S_{itemtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_head},{sid_matter},{id_matter},{id_pmatter},{pmatter_code},{sid_pack},{netto_pack},{netto_order},{netto_receipt},{price},{discount_rate},{discount_value},{value_netto},{value_tax},{tax_rate},{value_brutto},'{status}',{id_quality},{price_origlist},{price_beforediscount},'{tax_label_local}','{tax_label_bill}',{tax_label_id_reg},"
              +
              "{typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}'),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{orig_itemid},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",
              ht));
          if (ret < 0) {
            throw new Exception("msg_dbop_failed");
          }
            newid = String.valueOf(ret);

          ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
          isfuv = (String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");

          if (isfuv.compareTo("1")==0) {

              ht.put("id",out_newid);
              ht.put("direction",in_direction);
              ht.put("mode",  "normal");
              ord_order_item orditem = (ord_order_item)v_orderitem_rm.get(i);
              orditem.db_id_head = out_newid;
              orditem.db_id = newid;

              ht.put("orderitem",orditem);
              fuv_services fuvsrv = new fuv_services();
              QueryResponse fuvqr = fuvsrv.new_fuv_data_item(c,ht);
              if (!fuvqr.isSuccess()) {
                  //mail elkuldes
                  String emailSubject = "Hiba: megrendeles fej atadas fuvartervbe";
                  String emailText = fuvqr.getMsg()==null ? fuvqr.getJavaMsg()==null ? "nincs hiba szoveg" : fuvqr.getJavaMsg() : fuvqr.getMsg();
                  bl_law_mainservices.sendemail(c, ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText);
              }


              ht.put("new_netto",orditem.db_netto_order);
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.FUV_DI SET WGT=CASE WHEN NET<>0 AND NET IS NOT NULL THEN WGT*(NET-{new_netto})/NET ELSE WGT-{new_netto} END,WGT_PCK=CASE WHEN NET<>0 AND NET IS NOT NULL THEN WGT_PCK*(NET-{new_netto})/NET ELSE WGT_PCK END,NET=NET-{new_netto} WHERE C5={direction} AND ID_OI={orig_itemid}",ht));
              if (ret < 0) {
                throw new Exception("msg_dbopfailed");
              }

          }
        }
        // a fej vegosszegenek ujraszamolasa
        ht.put("id",out_newid);

        sc.log("in_orderhead.ordcondition.db_paycur.name=" +in_orderhead.ordcondition.db_paycur.name);
        if  (in_orderhead.ordcondition.db_paycur.name.compareToIgnoreCase("HUF")==0)
        {
            ret =
            SQLE.executeUpdate(dbl_sqltxt.decoder(
         "UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT ROUND(SUM(VALN),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT ROUND(SUM(VALT)) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT ROUND(SUM(VALN),0)+ROUND(SUM(VALT),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",
        ht));

        }
        else
        {

          ret =
           SQLE.executeUpdate(dbl_sqltxt.decoder(
        "UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT SUM(VALN) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT SUM(VALT) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT SUM(VALB) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",
           ht));
        }
        if (ret <= 0) {
          throw new Exception("msg_data_changed");
        }

        if (ret < 0) {
          throw new Exception("msg_dbopfailed");
        }

        ht.put("id_ref", out_newid);
        ht.put("id", in_orderhead);
      }

      c.commit(); //tranzakcio vege

      qr.addElement("newmoddate", ht.get("systemdate"));
      if (subcode != null) {
        qr.addElement("subcode", subcode);
      }
      if (newid != null) {
        qr.addElement("newid", newid);
      }
    }
    catch (Exception e) {
      sc.log("save_orderreceipt error: ", e);
      try {
        c.rollback();
      }
      catch (SQLException ex) {}
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }

  private boolean chk_ofitype(String s)
  {
    for (int i=0; i < s.length(); i++)
    {
      if (s.charAt(i) != '0' && s.charAt(i) != '1')
        return false;  // nem 0 es nem 1
    }
    return true;

  }

  public QueryResponse save_orderstatus_orderdata(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String par[] = {
      "orderid", "direction", "newstat"};

    try {
      if (ht.get("orderid") == null) {
        throw new Exception("empty_parameter orderid");
      }
      String id = (String) ht.get("orderid");
      ht.put("id", id);
      ht.put("mode", "normal");
      qr = getdata_ord_order_quick(c, ht);
      if (!qr.isSuccess()) {
        return qr;
      }
      if (qr.getHt().get("orderdata") == null) {
        throw new Exception("msg_orderdata_missing");
      }
      ord_order_head orderdata = (ord_order_head) qr.getHt().get("orderdata");
      ht.put("orderdata", orderdata);
      return save_orderstatus(c, ht);
    }
    catch (Exception e) {
      sc.log("save_orderstatus error: ", e);
      qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }
  
  /*
   * Moves an order to a new status, updating or removing the head, item,
   * connection and transport plan rows according to the current stored
   * status and the requested one.
   */
  public QueryResponse save_orderstatus(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String[] par = {
        "orderdata", "direction", "newstat"
    };
    ResultSet rs = null;
    String headtablename = null;
    String itemtablename = null;
    String condtablename = null;
    String ordcondtablename = null;
    String connecttablename = null;
    String fuvterv_cond = null;
    try {
      if (par != null) {
        for (int i = 0; i < par.length; i++) {
          if (ht.get(par[i]) == null) {
            throw new Exception("empty_parameter" + par[i]);
          }
        }
      }
      String in_direction = ( (String) ht.get("direction")).trim();
      ord_order_head in_orderhead = (ord_order_head) ht.get("orderdata");
      String in_status = ( (String) ht.get("newstat")).trim();

      if (in_direction.compareTo("0") == 0) {
        headtablename = "ORD_OHC";
        connecttablename = "OFI_OC";
        itemtablename = "ORD_OIC";
        condtablename = "ORD_CND";
        ordcondtablename = "ORD_CNDO";
        fuvterv_cond = " TY_O=0";
      }
      if (in_direction.compareTo("1") == 0) {
        headtablename = "ORD_OHS";
        connecttablename = "OFI_C";
        itemtablename = "ORD_OIS";
        condtablename = "ORD2_CND";
        ordcondtablename = "ORD2_CNDO";
        fuvterv_cond = " TY_O=1";
      }
      ht.put("headtablename", headtablename);
      ht.put("connecttablename", connecttablename);
      ht.put("ofitablename", connecttablename);
      ht.put("itemtablename", itemtablename);
      ht.put("condtablename", condtablename);
      ht.put("ordcondtablename", ordcondtablename);

      c.setAutoCommit(false);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid( (String) ht.get("session_sessionid"));

      // Alkalmazásszervertõl lekért mai dátum (dátum + idõ)
      String systemdate = DateTimeUtility.getSysTime( (String) ht.get("lang"));
      if (systemdate == null) {
        systemdate = new String("NOW()");
      }
      ht.put("systemdate", systemdate);

      // Constuct Head data into hashtable
      Hashtable order_ht = in_orderhead.getHt();
      if (order_ht == null) {
        throw new Exception("empty_parameter");
      }
      ht.putAll(order_ht);

      rs = SQLE.executeQuery(dbl_sqltxt.decoder(
          "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}"
          , ht));
      String db_status = null;
      if (rs != null && rs.next()) {
        db_status = rs.getString("status");
        rs.close();
      }
      else {
        throw new Exception("msg_data_changed");
      }
      rs = SQLE.executeQuery(dbl_sqltxt.decoder(
          "SELECT COUNT(ID) AS connect FROM {session_schema}.{connecttablename} WHERE ID_OH={headid} AND (ID_BH IS NOT NULL OR ID_DH IS NOT NULL OR ID_MH IS NOT NULL)"
          , ht));
      String connect = null;
      boolean isconnect = false;
      if (rs != null && rs.next()) {
        connect = rs.getString(1);
        rs.close();
      }
      else {
        throw new Exception("msg_data_changed");
      }
      if (connect.trim().compareTo("0") != 0) {
        isconnect = true;
      }
      //Rendelés nyitása-----------------------------------
      if (in_status.compareTo("1") == 0) {
        if (db_status != null && db_status.trim().compareTo("0") == 0) {
          //Tervezett rendelés
          if ( (in_orderhead.db_date_begin == null) ||
              ( (in_orderhead.db_date_begin != null) &&
               (in_orderhead.db_date_begin.trim().length() == 0)) ||
              (in_orderhead.db_date_end == null) ||
              ( (in_orderhead.db_date_end != null) &&
               (in_orderhead.db_date_end.trim().length() == 0))) {
            //			Megrendelés rögzítése Befejezési dátum és megrendelés dátum¹
            throw new Exception("msg_order_bedatemissing");
          }
          long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},ST='{newstat}' WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}"
              , ht));
          if (ret <= 0) {
            throw new Exception("msg_data_changed");
          }
          else {
            ht.put("number", in_orderhead.getDocnumber());
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.{ofitablename} SET NR_O = '{number}',ST_O = '{newstat}' WHERE ID_OH={head_id}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_data_changed");
            }
            //Rendelés záródok modosítása
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.FUV_DH SET IR={newstat} WHERE ID_OH={id} AND TY_O={direction}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dbop_failed");
            }
          }

        }
        else if (db_status != null && db_status.trim().compareTo("1") == 0) {
          //Nyitott rendelés
          throw new Exception("msg_order_alreadyclosed");
        }
        else if (db_status != null && db_status.trim().compareTo("2") == 0) {
          //Teljesített rendelés
          throw new Exception("msg_order_alreadyreceipt");
        }
        else if (db_status != null && db_status.trim().compareTo("3") == 0) {
          //Törölt rendelés
          throw new Exception("msg_order_alreadystorno");
        }
        else if (db_status != null && db_status.trim().compareTo("4") == 0) {
          //Stornózott rendelés
          throw new Exception("msg_order_alreadyrstorno");
        }
        else if (db_status != null && db_status.trim().compareTo("5") == 0) {
          //Törölt kiajánlott rendelés
          throw new Exception("msg_order_alreadydamaged");
        }

      } // Rendelés nyitás

      // Nyitott rendelés lezárása-----------------------------------------
      else if (in_status.compareTo("2") == 0) {
        if (db_status != null && db_status.trim().compareTo("1") == 0) {
          //Nyitott rendelés
          if ( (in_orderhead.db_date_begin == null) ||
              ( (in_orderhead.db_date_begin != null) &&
               (in_orderhead.db_date_begin.trim().length() == 0)) ||
              (in_orderhead.db_date_end == null) ||
              ( (in_orderhead.db_date_end != null) &&
               (in_orderhead.db_date_end.trim().length() == 0))) {
            //		Lezáráshoz hiányzik Befejezési dátum vagy megrendelés dátum¹
            throw new Exception("msg_order_bedatemissing");
          }
        }
        else if (db_status != null && db_status.trim().compareTo("0") == 0) {
          //Tervezett rendelés
          throw new Exception("msg_order_closemissing");
        }
        else if (db_status != null && db_status.trim().compareTo("2") == 0) {
          //Teljesített rendelés
          throw new Exception("msg_order_alreadyreceipt");
        }
        else if (db_status != null && db_status.trim().compareTo("3") == 0) {
          //Törölt rendelés
          throw new Exception("msg_order_alreadystorno");
        }
        else if (db_status != null && db_status.trim().compareTo("4") == 0) {
          //Stornózott rendelés
          throw new Exception("msg_order_alreadyrstorno");
        }
        else if (db_status != null && db_status.trim().compareTo("5") == 0) {
          //Törölt kiajánlott rendelés
          throw new Exception("msg_order_alreadydamaged");
        }

      } // Rendelés lezárás
      // Rendelés törlése-------------------------------------
      else if (in_status.compareTo("3") == 0) {
        if (db_status != null && (db_status.trim().compareTo("0") == 0 ||
                                  db_status.trim().compareTo("1") == 0)) {
          //Tervezett vagy nyitott rendelés
          long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},XD=to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},ST='{newstat}',NPCMT = '{nonpublic_note}', IV=0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}"
              , ht));
          if (ret <= 0) {
            throw new Exception("msg_data_changed");
          }
          else {
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.{itemtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},XD=to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},IV=0 WHERE IV = 1 AND ID_OH = {id}"
                , ht));
            if (ret <= 0) {
              throw new Exception("msg_data_changed");
            }
            ht.put("umaoffr_id", in_orderhead.db_id);
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL WHERE ID_PRJ={umaoffr_id}"
                , ht));

            //OFI-ok kapcsolók törlése
            ht.put("doctype", "0");
            ht.put("headname", "ID_OH");
            ht.put("itemname", "ID_OI");
            ht.put("ofitablename", "OFI_OC");
            if (in_direction.compareTo("0") == 0) {
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.OFI_OC SET IR=0,ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id}"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }

              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "DELETE FROM {session_schema}.OFI_OC WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }
            }
            else if (in_direction.compareTo("1") == 0) {
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.OFI_C SET IR=0,ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id}"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }

              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "DELETE FROM {session_schema}.OFI_C WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }
            }

            // Rendelésen keresztül kapcsolt fuvarterv sorok törlése
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dbop_failed");
            }
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.FUV_DI WHERE ID_OH={id} AND ID_OH IN (SELECT ID_OH FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id})"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dbop_failed");
            }
          }
        }
        else if (db_status != null && db_status.trim().compareTo("2") == 0) {
          //Teljesített rendelés
          throw new Exception("msg_order_alreadyreceipt");
        }
        else if (db_status != null && db_status.trim().compareTo("3") == 0) {
          //Törölt rendelés
          throw new Exception("msg_order_alreadystorno");
        }
        else if (db_status != null && db_status.trim().compareTo("4") == 0) {
          //Stornózott rendelés
          throw new Exception("msg_order_alreadyrstorno");
        }
        else if (db_status != null && db_status.trim().compareTo("5") == 0) {
          //Törölt kiajánlott rendelés
          throw new Exception("msg_order_alreadydamaged");
        }

      } // Tervezett vagy nyitott rendelés törlése
      //--------------------------------------------------------------------------
      // Teljesített rendelés stornója
      else if (in_status.compareTo("4") == 0) {
        if (db_status != null && db_status.trim().compareTo("1") == 0) {
          //Nyitott rendelés
          throw new Exception("msg_order_receiptmissing");
        }
        else if (db_status != null && db_status.trim().compareTo("0") == 0) {
          //Tervezett rendelés
          throw new Exception("msg_order_receiptmissing");
        }
        else if (db_status != null && db_status.trim().compareTo("2") == 0) {
          //Teljesített rendelés
          if (isconnect) {
            throw new Exception("msg_order_existconnect");
          }
          String subcode = "1";
          rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MAX(CASE WHEN NR_SC IS NULL THEN 0 ELSE NR_SC END)+1 AS VARCHAR) AS number_subcode FROM {session_schema}.{headtablename} WHERE NR='{number}' AND NR<>''"
                                                    , ht));
          if (rs != null && rs.next()) {
            subcode = rs.getString(1);
            rs.close();
          }
          in_orderhead.db_status = "4";
          ht.putAll(in_orderhead.getHt());
          ht.put("isvalid", "0");
          ht.put("exp_date", dbl_sqltxt.decoder(
              "to_timestamp('{systemdate}','{timeformat}')", ht, false));
          ht.put("exp_userid", ht.get("session_userid"));
          ht.put("number_subcode", subcode);

          long ret = SQLE.executeInsert(dbl_sqltxt.decoder(
              "INSERT INTO {session_schema}.{headtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,FID,NR_Y,NR_C,NR,NR_D,SID_PO,ID_PO,ID_FXO,ID_CPO,ID_PHO,ID_CPOO,SID_PC,ID_PC,ID_AO,ID_AC,ID_FXC,ID_CPC,ID_PHC,SID_PB,ID_PB,ID_AB,ID_FXB,ID_CPB,ID_PHB,ID_AG,DOR,DB,DE,DC,DR,ST,SID_PS,ID_PS,ID_AS,ID_FXS,ID_CPS,ID_PHS,NR_SC,S_NE,S_AF,S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) VALUES (GEN_ID({session_schema}.S_{headtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),{exp_date},{session_userid},{session_userid},{exp_userid},{isvalid},'{foreign_id}',{number_year},'{number_code}','{number}','{number_def}',{sid_partnero},{id_partnero},{id_faxo},{id_cpo},{id_phoneo},{id_cpoo},{sid_partnerc},{id_partnerc},{id_addresso},{id_addressc},{id_faxc},{id_cpc},{id_phonec},{sid_partnerb},{id_partnerb},{id_addressb},{id_faxb},{id_cpb},{id_phoneb},{sid_agent},to_timestamp('{date_order}','{timeformat}' ),to_timestamp('{date_begin}','{timeformat}' ),to_timestamp('{date_end}','{timeformat}' ),to_timestamp('{date_carry}','{timeformat}' ),to_timestamp('{date_receipt}','{timeformat}' ),'{status}',{sid_partners},{id_partners},{id_addresss},{id_faxs},{id_cps},{id_phones},{number_subcode},{sum_netto},{sum_tax},{sum_brutto}, {typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})"
              , ht, false));
          if (ret == -1) {
            throw new Exception("msg_dbop_failed");
          }

          String out_newid = String.valueOf(ret);
          ht.put("id_ref", out_newid);
          // Rendelési feltétel megcinkelése
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "INSERT INTO {session_schema}.{ordcondtablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,ID_REF) SELECT nextval('{session_schema}.S_{ordcondtablename}'),PCMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,{id_ref}  FROM {session_schema}.{ordcondtablename} WHERE ID_REF={head_id} AND IV=1"
              , ht, false));
          if (ret <= 0) {
            throw new Exception("msg_dbopfailed");
          }

          ht.put("copy_netto_packreceipt", "N1");
          ht.put("copy_netto_receipt", "NETR");

          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)  SELECT  nextval('{session_schema}.S_ORD_OIC'),CMT,ED,to_timestamp('{systemdate}','{timeformat}'),{exp_date},ID_U,{session_userid},{exp_userid},{isvalid},{id_ref},SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,{copy_netto_receipt},PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,ID,C5,T1,T2,T3,T4,T5,{copy_netto_packreceipt},N2,N3,N4,N5 FROM {session_schema}.{itemtablename} WHERE ID_OH={head_id}"
              , ht, false));
          if (ret < 0) {
            throw new Exception("msg_dbopfailed");
          }

          in_orderhead.db_status = "0";
          in_orderhead.db_date_receipt = null;
          in_orderhead.db_date_carry = null;
          in_orderhead.db_number_subcode = subcode;
          ht.putAll(in_orderhead.getHt());
          ht.put("isvalid", "1");
          ht.put("exp_date", "NULL");
          ht.put("exp_userid", "NULL");
          //Rendelés fejadatok módosítása
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{headtablename} SET CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},FID = '{foreign_id}',NR_Y = {number_year},NR_C = '{number_code}',NR = '{number}',NR_D = '{number_def}',SID_PO = {sid_partnero},ID_PO = {id_partnero},ID_FXO = {id_faxo},ID_CPO = {id_cpo},ID_PHO = {id_phoneo},ID_CPOO = {id_cpoo},SID_PC = {sid_partnerc},ID_PC = {id_partnerc},ID_AO = {id_addresso},ID_AC = {id_addressc},ID_FXC = {id_faxc},ID_CPC = {id_cpc},ID_PHC = {id_phonec},SID_PB = {sid_partnerb},ID_PB = {id_partnerb},ID_AB = {id_addressb},ID_FXB = {id_faxb},ID_CPB = {id_cpb},ID_PHB = {id_phoneb},ID_AG = {sid_agent},DOR = to_timestamp('{date_order}','{timeformat}' ),DB = to_timestamp('{date_begin}','{dateformat}' ),DE = to_timestamp('{date_end}','{dateformat}' ),DC = to_timestamp('{date_carry}','{dateformat}' ),DR = to_timestamp('{date_receipt}','{dateformat}' ),ST = '{status}',SID_PS = {sid_partners},ID_PS = {id_partners},ID_AS = {id_addresss},ID_FXS = {id_faxs},ID_CPS = {id_cps},ID_PHS = {id_phones},NR_SC={number_subcode},S_NE={sum_netto},S_AF={sum_tax},S_BR={sum_brutto},TY_LOC= {typeloc},NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE IV = 1 AND ID = {id}"
              , ht));
          if (ret <= 0) {
            throw new Exception("msg_data_changed");
          }
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{itemtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},NETR=NULL,N1=NULL WHERE IV = 1 AND ID_OH = {id}"
              , ht));
          if (ret <= 0) {
            throw new Exception("msg_data_changed");
          }

          //OFI-ok kapcsolók törlése
          ht.put("doctype", "0");
          ht.put("headname", "ID_OH");
          ht.put("itemname", "ID_OI");
          if (in_direction.compareTo("0") == 0) {
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.OFI_OC SET IR=0,ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dropconnect_failed");
            }

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.OFI_OC WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dropconnect_failed");
            }
          }
          else if (in_direction.compareTo("1") == 0) {
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.OFI_C SET IR=0,ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dropconnect_failed");
            }

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.OFI_C WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dropconnect_failed");
            }
          }
          //Rendelés záródok modosítása
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.FUV_DH SET ID_OH={id_ref} ,IR=0 WHERE TY_O={direction} AND ID_OH={id}"
              , ht));
          if (ret < 0) {
            throw new Exception("msg_dropconnect_failed");
          }
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.FUV_DI SET ID_OH={id_ref} ,ID_OI=(SELECT ID FROM {session_schema}.{itemtablename} WHERE C4=FUV_DI.ID_OI AND ID_OH={id_ref}) WHERE C5={direction} AND ID_OH={id}"
              , ht));
          if (ret < 0) {
            throw new Exception("msg_dropconnect_failed");
          }

        }
        else if (db_status != null && db_status.trim().compareTo("3") == 0) {
          //Törölt rendelés
          throw new Exception("msg_order_alreadystorno");
        }
        else if (db_status != null && db_status.trim().compareTo("4") == 0) {
          //Stornózott rendelés
          throw new Exception("msg_order_alreadyrstorno");
        }
        else if (db_status != null && db_status.trim().compareTo("5") == 0) {
          //Törölt kiajánlott rendelés
          throw new Exception("msg_order_alreadydamaged");
        }

      } // Teljesített rendelés stornója
      // Teljesített rendelés csomagolása-----------------------------------------
      else if (in_status.compareTo("7") == 0) {
        if (db_status != null && db_status.trim().compareTo("1") == 0) {
          //Nyitott rendelés
          throw new Exception("msg_order_receiptmissing");
        }
        else if (db_status != null && db_status.trim().compareTo("0") == 0) {
          //Tervezett rendelés
          throw new Exception("msg_order_receiptmissing");
        }
        else if (db_status != null && db_status.trim().compareTo("2") == 0) {
          String subcode = "1";
          rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MAX(CASE WHEN NR_SC IS NULL THEN 0 ELSE NR_SC END)+1 AS VARCHAR) AS number_subcode FROM {session_schema}.{headtablename} WHERE NR='{number}' AND NR<>''"
                                                    , ht));
          if (rs != null && rs.next()) {
            subcode = rs.getString(1);
            rs.close();
          }
          in_orderhead.db_status = "7";
          //	Rendelés fejadatok módosítása
          long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},ST='{newstat}' WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}"
              , ht));
          if (ret <= 0) {
            throw new Exception("msg_data_changed");
          }
          else {
            //Rendelés záródok modosítása
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.FUV_DH SET IR={newstat} WHERE ID_OH={id} AND TY_O={direction}"
                , ht));

          }

        }

      } // Teljesített rendelés csomagolása

      // Kiajánlott rendelés törlése
      else if (in_status.compareTo("5") == 0) {
        if (db_status != null && (db_status.trim().compareTo("0") == 0 ||
                                  db_status.trim().compareTo("1") == 0 ||
                                  db_status.trim().compareTo("2") == 0)) {
          //Tervezett , nyitott vagy teljesített rendelés
          if (isconnect) {
            throw new Exception("msg_order_existconnect");
          }

          long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},XD=to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},ST='{newstat}',NPCMT = '{nonpublic_note}', IV=0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}"
              , ht));
          if (ret <= 0) {
            throw new Exception("msg_data_changed");
          }
          else {
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.{itemtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},XD=to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},IV=0 WHERE IV = 1 AND ID_OH = {id}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_data_changed");
            }
            else {
              ht.put("umaoffr_id", in_orderhead.db_id);
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL WHERE ID_PRJ={umaoffr_id}"
                  , ht));
            }

            //OFI-ok kapcsolók törlése
            ht.put("doctype", "0");
            ht.put("headname", "ID_OH");
            ht.put("itemname", "ID_OI");
            if (in_direction.compareTo("0") == 0) {
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.OFI_OC SET IR=0,ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id}"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }

              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "DELETE FROM {session_schema}.OFI_OC WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }
            }
            else if (in_direction.compareTo("1") == 0) {
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.OFI_C SET IR=0,ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id}"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }

              ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "DELETE FROM {session_schema}.OFI_C WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
                  , ht));
              if (ret < 0) {
                throw new Exception("msg_dropconnect_failed");
              }
            }

            // Rendelésen keresztül kapcsolt fuvarterv sorok törlése
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id}"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dbop_failed");
            }
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.FUV_DI WHERE ID_OH={id} AND ID_OH IN (SELECT ID_OH FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id})"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dbop_failed");
            }

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "DELETE FROM {session_schema}.FUV_PH WHERE ID NOT IN (SELECT ID_PH FROM {session_schema}.FUV_DH WHERE IV=1 AND ID_PH IS NOT NULL)"
                , ht));
            if (ret < 0) {
              throw new Exception("msg_dbop_failed");
            }

          }
        }
        else if (db_status != null && db_status.trim().compareTo("3") == 0) {
          //Törölt rendelés
          throw new Exception("msg_order_alreadystorno");
        }
        else if (db_status != null && db_status.trim().compareTo("4") == 0) {
          //Stornózott rendelés
          throw new Exception("msg_order_alreadyrstorno");
        }
        else if (db_status != null && db_status.trim().compareTo("5") == 0) {
          //Törölt kiajánlott rendelés
          throw new Exception("msg_order_alreadydamaged");
        }

      } // Kiajánlott rendelés törlése

      qr.addElement("ret", "1");
      c.commit();
    }
    catch (Exception e) {
    	prov_Logger.log("save_orderstatus error: ",e);
      try {
        c.rollback();
      }
      catch (java.sql.SQLException e1) {}
      if (e.getMessage() == null) {
        qr.setMsg(e.toString());
        qr.setSuccess(false);
        qr.setStatus("4");
      }
      else {
        try {
          qr.addElement("ret", "0");
          qr.addElement("msg", e.getMessage());
        }
        catch (Exception e1) {}
      }

    }
    return qr;
  }

    public QueryResponse get_orderstatus(Connection c, Hashtable ht) {
        String par[] = {};
        QueryResponse qr = new QueryResponse();
        Hashtable statuscomboht = null;
        Hashtable agentcomboht = null;
        Hashtable langcomboht = null;
        try {
            if (par != null) {
                for (int ii = 0; ii < par.length; ii++) {
                    if (ht.get(par[ii]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }

            qr = bl_law_mainservices.combo_list(c, ht,
                    "(SELECT CAST('NULL' AS VARCHAR) AS id,CAST('' AS VARCHAR) AS TITLE, "
                            + "CAST('NULL' AS VARCHAR) AS partnerid ) UNION (SELECT CAST(SID AS VARCHAR) AS id,N AS TITLE, "
                            + "CAST(ID AS VARCHAR) AS partnerid FROM {session_schema}.STK_P WHERE IV=1 AND SID IN (SELECT SID_E FROM "
                            + "{session_schema}.STK_PGR_I WHERE IV=1 AND ID_G IN (SELECT ID_PARV FROM {session_schema}"
                            + ".LAW_PAR_IDV WHERE IV=1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR "
                            + "WHERE IDC_N='PAR_PARTNER_AGENT_GROUP')))) ORDER BY 2",
                    par, "partnerid");

            if (qr != null) {
                if ((qr.getStatus()).compareTo("0") == 0) {
                    if ((qr.getHt() != null) && (qr.getHt().get("comboht") != null)) {
                        agentcomboht = (Hashtable) qr.getHt().get("comboht");
                    }
                }
            }

            Hashtable paramht = new Hashtable();
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_ORDEROUT_PRINTRETURN");
            String printreturn = null;
            printreturn = (String) ((bl_law_mainservices.getparam_data(c, paramht)).getHt().get("par"));

            qr = bl_law_mainservices.combo_list(c, ht,
                    "SELECT CN,NL AS LANGNAME,NI AS ICONNAME,ID,TF,DF,JDF,DD,IDCN,L_ISO3166,C_ISO639 FROM {session_schema}.ALL_L"
                            + " WHERE IV=1 ORDER BY ID",
                    par, "id");
            if (qr != null) {
                if ((qr.getStatus()).compareTo("0") == 0) {
                    if ((qr.getHt() != null) && (qr.getHt().get("comboht") != null)) {
                        langcomboht = (Hashtable) qr.getHt().get("comboht");
                    }
                }
            }

            qr = bl_law_mainservices.combo_list(c, ht,
                    "SELECT '-1' AS ID, ' ' AS TITLE, 'a' AS type "
                            + "UNION SELECT IDC AS ID,{lang} AS TITLE,'b' AS type FROM {session_schema}.ALL_REG "
                            + "WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC = 'ordstatus') "
                            + "ORDER BY 3,1",
                    par, null);

            if (qr != null) {
                if ((qr.getStatus()).compareTo("0") == 0) {
                    if ((qr.getHt() != null) && (qr.getHt().get("comboht") != null)) {
                        statuscomboht = (Hashtable) qr.getHt().get("comboht");
                    }
                }
            }
            if (statuscomboht != null) {
                qr.addElement("statuscomboht", statuscomboht);
            }
            if (agentcomboht != null) {
                qr.addElement("agentcomboht", agentcomboht);
            }
            if (langcomboht != null) {
                qr.addElement("langcomboht", langcomboht);
            }
            if (printreturn != null) {
                qr.addElement("printreturn", printreturn);
            }
        } catch (Exception e) {
            sc.log("get_orderstatus: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return (qr);
    }

    public QueryResponse ord_get_agents(Connection c, Hashtable ht) {
        String par[] = {};
        QueryResponse qr = new QueryResponse();
        try {
            if (par != null) {
                for (int ii = 0; ii < par.length; ii++) {
                    if (ht.get(par[ii]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }

            qr = bl_law_mainservices.combo_list(c, ht,
                    "(SELECT CAST('NULL' AS VARCHAR) AS id,CAST('' AS VARCHAR) AS TITLE, "
                            + "CAST('NULL' AS VARCHAR) AS partnerid ) UNION (SELECT CAST(SID AS VARCHAR) AS id,N AS TITLE, "
                            + "CAST(ID AS VARCHAR) AS partnerid FROM {session_schema}.STK_P WHERE IV=1 AND SID IN (SELECT SID_E FROM "
                            + "{session_schema}.STK_PGR_I WHERE IV=1 AND ID_G IN (SELECT ID_PARV FROM {session_schema}"
                            + ".LAW_PAR_IDV WHERE IV=1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR "
                            + "WHERE IDC_N='PAR_PARTNER_AGENT_GROUP')))) ORDER BY 2",
                    par, "partnerid");

        } catch (Exception e) {
            sc.log("ord_get_agents: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return (qr);
    }

    public QueryResponse getdata_ord_orderitem(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String par[] = {"orderdata", "direction"};
        String headtablename = null;
        String itemtablename = null;
        Vector v_orderitems = new Vector();
        try {
            if (par != null) {
                for (int ii = 0; ii < par.length; ii++) {
                    if (ht.get(par[ii]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            ord_order_head orderdata = (ord_order_head) ht.get("orderdata");
            String itemid = (String) ht.get("itemid");
            String headid = orderdata.db_id;
            String in_direction = ((String) ht.get("direction")).trim();

            if (in_direction.compareTo("0") == 0) {
                headtablename = "ORD_OHC";
                itemtablename = "ORD_OIC";
            }
            if (in_direction.compareTo("1") == 0) {
                headtablename = "ORD_OHS";
                itemtablename = "ORD_OIS";
            }

            ht.put("headtablename", headtablename);
            ht.put("itemtablename", itemtablename);
            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            if (systemdate == null)
                systemdate = new String("NOW()");
            ht.put("systemdate", systemdate);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            ht.put("headid", headid);
            ht.put("itemid", itemid);
            if (ht.get("itemid") == null)
                ht.put("itemwherecond", "");
            else
                ht.put("itemwherecond", " AND ID=" + Long.parseLong(((String) ht.get("itemid")).trim()));
            ht.put("status", (orderdata.db_status != null) && (orderdata.db_status.trim().compareTo("") != 0)
                    ? orderdata.db_status
                    : "");

            ResultSet rs = SQLE.executeQuery(dbl_sqltxt
                    .decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS lastmoduserid," +
                                    "CAST(ID_OH AS VARCHAR) AS id_head," +
                                    "CAST(SID_M AS VARCHAR) AS sid_matter,CAST(ID_M AS VARCHAR) AS id_matter,CAST(ID_PMTR AS VARCHAR) AS id_pmatter,CAST(PMTR_CD AS VARCHAR) AS pmatter_code," +
                                    "CAST(SID_MPCK AS VARCHAR) AS sid_pack,CAST(NET_PCK AS VARCHAR) AS netto_pack,CAST(NETO::DECIMAL(18,2) AS VARCHAR) AS netto_order,CAST(NETR::DECIMAL(18,2) AS VARCHAR) AS netto_receipt,"
                                    +
                                    "CAST(PR::DECIMAL(18,2) AS VARCHAR) AS price,CAST(DSCR AS VARCHAR) AS discount_rate,CAST(DSCV AS VARCHAR) AS discount_value,CAST(VALN::DECIMAL(18,2) AS VARCHAR) AS value_netto,CAST(VALT::DECIMAL(18,2) AS VARCHAR) AS value_tax,"
                                    +
                                    "CAST(TAXR AS VARCHAR) AS tax_rate,CAST(VALB::DECIMAL(18,2) AS VARCHAR) AS value_brutto,"
                                    +
                                    "ST AS status,CAST(ID_QL AS VARCHAR) AS id_quality,CAST(PR_OL AS VARCHAR) AS price_origlist,CAST(PR_BD AS VARCHAR) AS price_beforediscount,"
                                    +
                                    "TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL," +
                                    "IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5 "
                                    +
                                    "FROM {session_schema}.{itemtablename} OI WHERE ID_OH = {headid} AND (('{status}' IN ('3','4','5','6','7','8')) OR ('{status}' IN ('0','1','2')))"
                                    +
                                    " AND IV=1 {itemwherecond} ORDER BY OI.ID",
                            ht));
            if (rs == null) {
                throw new Exception("msg_dbopfailed");
            }
            v_orderitems = new Vector();
            while (rs.next()) {
                ord_order_item itemdata = new ord_order_item();
                itemdata.db_id = rs.getString("id");
                itemdata.db_id_head = rs.getString("id_head");
                itemdata.db_netto_order = rs.getString("netto_order");
                itemdata.db_netto_receipt = rs.getString("netto_receipt");

                String s = rs.getString("sid_matter");
                String s2 = rs.getString("id_matter");
                if (( s!= null) && (s.compareTo("") != 0) && ( s2 != null) && (s2.compareTo("") != 0)) {
                    ht.put("mattersid", s);
                    ht.put("matterid", s2);
                    QueryResponse mqr;
                    if (orderdata.db_status.compareTo("0") == 0) {
                        mqr = bl_stkm_services.getmatterdata(c, ht);
                    } else {
                        mqr = bl_stkm_services.getmatterdatafromid(c, ht);
                    }
                    if ((mqr.getStatus()).compareTo("0") != 0) {
                        throw new Exception("msg_matterdata_not_found");
                    }
                    if (mqr.getHt().get("matterdata") == null) {
                        throw new Exception("msg_matterdata_not_found");
                    }
                    itemdata.db_matter = (stk_matter_basedata) mqr.getHt().get("matterdata");

                }
                s = rs.getString("id_pmatter");
                if ((s != null) && (s.compareTo("") != 0)) {
                    ht.put("id", s);
                    ht.put("partnersid", orderdata.db_partners.db_sid.equals("1") ? 
                    		orderdata.db_partnero.db_sid : orderdata.db_partners.db_sid);
                    QueryResponse mqr = uma_pmtr.getclassdata_umapmtr(c, ht);
                    if ((mqr.getStatus()).compareTo("0") != 0) {
                        throw new Exception("msg_matterdata_not_found");
                    }
                    if (mqr.getHt().get("pmtrdata") == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    itemdata.db_partnermatter = (uma_pmtr_data) mqr.getHt().get("pmtrdata");
                }
                s = rs.getString("id_quality");
                if ((s != null) && (s.compareTo("") != 0)) {
                    ht.put("qualid", s);
                    itemdata.db_quality = bl_quality_services.getquality_data(c, ht);
                }
                s = rs.getString("sid_pack");
                if ((s != null) && (s.compareTo("") != 0)) {
                    ht.put("mattersid", s);
                    QueryResponse mqr = bl_stkm_services.getmatterdata(c, ht);
                    if ((mqr.getStatus()).compareTo("0") != 0) {
                        throw new Exception("msg_matterdata_not_found");
                    }
                    if (mqr.getHt().get("matterdata") == null) {
                        throw new Exception("msg_matterdata_not_found");
                    }
                    itemdata.db_pack = (stk_matter_basedata) mqr.getHt().get("matterdata");

                    Hashtable parht = new Hashtable();
                    storeSessionParam(ht, parht);

                    parht.put("mattersid", ht.get("mattersid"));
                    parht.put("partnersid", orderdata.db_partners.db_sid.equals("1") ? 
                            orderdata.db_partnero.db_sid : orderdata.db_partners.db_sid);
                    mqr = uma_pmtr.getclassdata_umapmtr(c, parht);
                    if ((mqr.isSuccess()) && (mqr.getHt().get("pmtrdata") != null)) {
                        itemdata.db_pack_partnermatter = (uma_pmtr_data) mqr.getHt().get("pmtrdata");
                    }
                }

                itemdata.db_netto_pack = rs.getString("netto_pack");
                itemdata.db_price = rs.getString("price");
                itemdata.db_price_origlist = rs.getString("price_origlist");
                itemdata.db_discount_rate = rs.getString("discount_rate");
                itemdata.db_discount_value = rs.getString("discount_value");
                itemdata.db_tax_rate = rs.getString("tax_rate");
                itemdata.db_value_netto = rs.getString("value_netto");
                itemdata.db_value_tax = rs.getString("value_tax");
                itemdata.db_value_brutto = rs.getString("value_brutto");
                itemdata.db_note = rs.getString("note");
                itemdata.db_lastmoddate = rs.getString("md");
                itemdata.db_id_usermod = rs.getString("lastmoduserid");

                itemdata.db_tax_label = rs.getString("taxl_b");
                itemdata.db_tax_label_loc = rs.getString("taxl_l");
                itemdata.db_tax_label_idreg = rs.getString("taxl_id_reg");
                itemdata.db_typeloc = rs.getString("ty_loc");
                itemdata.db_nonpublic_note = rs.getString("npcmt");
                itemdata.db_netto_value_cur = rs.getString("valn_cur");
                itemdata.db_tax_value_cur = rs.getString("valt_cur");
                itemdata.db_brutto_value_cur = rs.getString("valb_cur");
                itemdata.db_cur_bill = rs.getString("cb");
                itemdata.db_cur_local = rs.getString("cl");
                itemdata.db_cur_loc_rate = rs.getString("cr");
                itemdata.db_cur_loc_unit = rs.getString("cu");
                itemdata.db_cur_loc_date = rs.getString("dcl");
                itemdata.db_id_user_dcl = rs.getString("id_udcl");
                itemdata.db_langidc = rs.getString("idc_l");
                itemdata.db_c1 = rs.getString("c1");
                itemdata.db_c2 = rs.getString("c2");
                itemdata.db_c3 = rs.getString("c3");
                itemdata.db_c4 = rs.getString("c4");
                itemdata.db_c5 = rs.getString("c5");
                itemdata.db_t1 = rs.getString("t1");
                itemdata.db_t2 = rs.getString("t2");
                itemdata.db_t3 = rs.getString("t3");
                itemdata.db_t4 = rs.getString("t4");
                itemdata.db_t5 = rs.getString("t5");
                itemdata.db_n1 = rs.getString("n1");
                itemdata.db_n2 = rs.getString("n2");
                itemdata.db_n3 = rs.getString("n3");
                itemdata.db_n4 = rs.getString("n4");
                itemdata.db_n5 = rs.getString("n5");
                itemdata.db_d1 = rs.getString("d1");
                itemdata.db_d2 = rs.getString("d2");
                itemdata.db_d3 = rs.getString("d3");
                itemdata.db_d4 = rs.getString("d4");
                itemdata.db_d5 = rs.getString("d5");

                v_orderitems.addElement(itemdata);
            }
            rs.close();
            qr.addElement("v_orderitems", v_orderitems);

        } catch (Exception e) {
            sc.log("getdata_ord_orderitem error: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return (qr);
    } // End of getdata_ord_orderitem


	
	//ORDER ITEM
	public QueryResponse new_ord_orderitem(Connection c,Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		
		String[] par={"orderdata","direction","v_orderitems"};
		//DB vars.
		String headtablename=null;
		String itemtablename=null;
		String condtablename=null;
		String ordcondtablename=null;
		String msg="";

		try {
			if (par!=null)
			for(int i=0;i<par.length;i++) if(ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
			String in_direction=((String)ht.get("direction")).trim();
			ord_order_head in_orderhead=(ord_order_head)ht.get("orderdata");
			
			//v_orderitems vector has one elements anytime! define dbtable names
			@SuppressWarnings("unchecked")
			Vector<ord_order_item> in_v_orderitems=(Vector<ord_order_item>)ht.get("v_orderitems");
			//output data
			Vector<String> v_newids=new Vector<String>();
			
			if (in_direction.compareTo("0")==0) {
				headtablename="ORD_OHC";itemtablename="ORD_OIC";condtablename="ORD_CND";ordcondtablename="ORD_CNDO";
			}
			if (in_direction.compareTo("1")==0) {
				headtablename="ORD_OHS";itemtablename="ORD_OIS";condtablename="ORD2_CND";ordcondtablename="ORD2_CNDO";
			}
			ht.put("headtablename", headtablename);ht.put("itemtablename", itemtablename);ht.put("condtablename", condtablename);ht.put("ordcondtablename", ordcondtablename);

			//timestamp from db
			String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
			if (systemdate==null)systemdate=new String("NOW()");
			ht.put("systemdate",systemdate);
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			Hashtable<String, String> order_ht=in_orderhead.getHt();
			if(order_ht==null)throw new Exception("empty_parameter");
			ht.putAll(order_ht);
			
			//read head, check status
			Hashtable<String, String> ordht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}",ht));
			if (ordht==null)throw new Exception("msg_dbopfailed");
			if ((in_orderhead.db_status!=null && in_orderhead.db_status.trim().startsWith("1")) || (ordht!=null && ordht.get("status")!=null && ((String)ordht.get("status")).compareTo("1")==0)) throw new Exception("mod_denied_is_ready");

			//1) UPDATE HEAD
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
			if (ret<0) throw new Exception("msg_dbopfailed");
			
			//	UPDATE and INSERT database records without errors as transaction
			//2)only 1 itemelement, delete vector
				int i;
				ht.put("id","NULL");ht.put("lastmoddate","NULL");
				for(i=0;i<1;i++) {
					//AUTOCOMMIT OFF mode
					c.setAutoCommit(false);
					ord_order_item orderitem=in_v_orderitems.get(i);
					
					//REFERENCES TO HEAD ID
					orderitem.db_id_head=in_orderhead.db_id;
					Hashtable<String, String> orderitem_ht=orderitem.getHt();
					if (orderitem_ht==null)throw new Exception("empty_parameter");
					ht.putAll(orderitem_ht);
					
					//NETTO check
					try {
						BigDecimal bdOrderNetto=new BigDecimal(orderitem.db_netto_order);//bignum
						if(bdOrderNetto.compareTo(BigDecimal.ZERO)<0)throw new Exception("msg_nettolessthan0");
						if(bdOrderNetto.compareTo(BigDecimal.ZERO)==0)throw new Exception("msg_posvalue_req");
					}
					catch(Exception e) {throw new Exception("msg_posvalue_req");}

					BigDecimal bdOrderPack=null;//bignum
					try {
						bdOrderPack=new BigDecimal(orderitem.db_netto_pack);//bignum
						if(bdOrderPack.compareTo(BigDecimal.ZERO)<0)throw new Exception("msg_packnettolessthan0");
						if(orderitem.db_pack!=null && orderitem.db_pack.matter_sid!=null && orderitem.db_pack.matter_sid.compareToIgnoreCase("NULL")!=0) {
							//sid is NOT NULL-> mennyiseg eleme>0
							if(bdOrderPack.compareTo(BigDecimal.ZERO)==0)throw new Exception("msg_posvalue_req");
						}
					}
					catch(Exception e) {bdOrderPack=null;}
					
					String vtsz=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.HUN AS vtsz FROM {session_schema}.STK_M M JOIN {session_schema}.ALL_REG REG ON M.VTSZ=REG.ID AND M.IV=1 AND M.SID={sid_matter}",ht));
					ht.put("t4",vtsz);
					
					//UND SOME REF VALUES TO HT
					ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_{itemtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_head},{sid_matter},{id_matter},{id_pmatter},{pmatter_code},{sid_pack},{netto_pack},{netto_order},{netto_receipt},{price},{discount_rate},{discount_value},{value_netto},{value_tax},{tax_rate},{value_brutto},'{status}',{id_quality},{price_origlist},{price_beforediscount},'{tax_label_local}','{tax_label_bill}',{tax_label_id_reg},{typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}'),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",ht));
					if (ret==-1) throw new Exception("msg_dbop_failed");
					
					//newid OUT
					String out_newid=String.valueOf(ret);
					orderitem.db_id=out_newid;
					v_newids.addElement(out_newid);
					((ord_order_item)in_v_orderitems.get(i)).db_id=out_newid;

					c.commit();
					ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
					String isfuv=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
					if(isfuv.compareTo("1")==0) {
						ht.put("id", out_newid);
						ht.put("direction", in_direction);
						ht.put("mode","normal");
						ord_order_item orditem=((ord_order_item)in_v_orderitems.get(i));
						orditem.db_id_head=in_orderhead.db_id;
						ht.put("orderitem",orditem);
						fuv_services fuvsrv=new fuv_services();
						QueryResponse fuvqr=fuvsrv.new_fuv_data_item(c,ht);
						if (!fuvqr.isSuccess()) { //not success add msg to email text
							String emailSubject="Hiba: megrendeles fej atadas fuvartervbe";
							String emailText=fuvqr.getMsg()==null?(fuvqr.getJavaMsg()==null?"nincs hiba szoveg":fuvqr.getJavaMsg()):fuvqr.getMsg(); //javamsg can be null too
							bl_law_mainservices.sendemail(c, ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText); 
						}
					}
				}	
				
				
				//3)data to the order head
				ht.put("id",in_orderhead.db_id);
				sc.log("in_orderhead.ordcondition.db_paycur.name="+in_orderhead.ordcondition.db_paycur.name);
				if (in_orderhead.ordcondition.db_paycur.name.compareToIgnoreCase("HUF")==0)	
					ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT ROUND(SUM(VALN),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT ROUND(SUM(VALT)) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT ROUND(SUM(VALN),0)+ROUND(SUM(VALT),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",ht));
				else
					ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT SUM(VALN) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT SUM(VALT) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT SUM(VALB) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",ht));
				if (ret<=0) throw new Exception("msg_data_changed");
				
				
			//OUTPUT DATA	
			qr.addElement("newids", v_newids);
			qr.addElement("md",ht.get("systemdate"));
			
			//OCCUPY
			Vector<Vector<Vector<String>>> v_occups=new Vector<Vector<Vector<String>>>();
			Vector<Vector<String>> v_occupitems=new Vector<Vector<String>>();
			if (ht.get("isoccup")!=null && ((String)ht.get("isoccup")).compareTo("1")==0) { //kell foglalasi kimenet
				
				/*OCCUPY*/
				//HERE already setted requirement date, in the ord_order_head db_date_end,ora is setted too!!!!
				ht.put("id",in_orderhead.db_id);//order_id to conditions
				ht.put("condtype","1");
				ht.put("partnerdata", in_orderhead.db_partnero.getPartnerdata());
				QueryResponse qr_cond=this.getdata_ord_conditiondef(c,ht);
				if (qr_cond!=null && qr_cond.getStatus().compareTo("0")==0 && qr_cond.getHt().get("conddata")!=null)
					in_orderhead.ordcondition=(ord_condition)qr_cond.getHt().get("conddata");//ORDER CONDITION MODOSIT!!!
				String storeid=in_orderhead.ordcondition.db_store==null?null:in_orderhead.ordcondition.db_store.db_id;//param if any?
				if (storeid==null) msg="msg_orderoccupstoremissing";//warning
				else {
					bl_sto_services stosrv=new bl_sto_services();
					for(i=0;i<(in_v_orderitems.size()/* 1 */);i++) { //add batch to stock
						
						ord_order_item item=in_v_orderitems.get(i);
						ht.put("umaoffr_id",item.db_id_head);
						ht.put("storeoccup_frm_date", in_orderhead.db_date_end);
						ht.put("storemove_frm_occupnets",new String[] {item.db_netto_order});//mennyisegek
						ht.put("multielem_frm_onote","");
						ht.put("matter_sid",item.db_matter.matter_sid);
						ht.put("storemove_frm_store_id", storeid);
						ht.put("projitemid", item.db_id);//szüneteltetéshez rendelésfej elem azonosító
						String occupid="0,"+item.db_matter.matter_sid+","+(item.db_pack!=null?(item.db_pack.matter_sid==null?"NULL":item.db_pack.matter_sid):"NULL")+","+(item.db_quality!=null?item.db_quality.id_reg:"NULL")+","+item.db_id_head+","+item.db_price+",0.00,NULL,NULL,NULL";
						ht.put("ids", new String[] {occupid});
						QueryResponse qro=stosrv.new_storeoccupfororder(c, ht);
						//if not success do nothing
						if (qro!=null && qro.getStatus().compareTo("0")==0) {//do not required data null, because occup maybe with 0 net-only info
							v_occupitems=new Vector<Vector<String>>();
							ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.IDC AS IDC,CAST(SUM(A.NET) AS VARCHAR) AS store_net,CAST(SUM(A.VAL)/SUM(A.NET) AS VARCHAR) AS store_apr FROM (SELECT NET,PR*NET AS VAL,IDC FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ={umaoffr_id} AND SID_M={matter_sid} AND ID_PRJI={projitemid}) A GROUP BY 1", ht)); //already stored what we need, just net sum and average price from this occupy
							while (rs!=null && rs.next()) {
								Vector<String> v_row=new Vector<String>();
								v_row.addElement(rs.getString("idc")==null?"":rs.getString("idc"));
								v_row.addElement(rs.getString("store_net")==null?"":rs.getString("store_net"));
								v_row.addElement(rs.getString("store_apr")==null?"":rs.getString("store_apr"));
								v_occupitems.addElement(v_row);
							}
							v_occups.addElement(v_occupitems);
						}
						else v_occups.addElement(new Vector<Vector<String>>());
					}
				}
				qr.addElement("v_occups", v_occups);
			}
			
		}
		catch(Exception e) {
			sc.log("new_ord_orderhead error: ",e);
			try {c.rollback();} catch(SQLException e2){}
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);qr.setStatus("4");//refreshelni nem kell
		}
		return qr;
	}

     public QueryResponse mod_ord_orderitem(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        long ret=0;
        String[] par={"orderdata","direction","v_orderitems"};
        String headtablename=null;
        String itemtablename=null;
        String condtablename=null;
        String ordcondtablename=null;
        try{
            //kotelezo parameterek ellenorzese
      if(par!=null)
      {
        for(int i=0;i<par.length;i++)
        {
          if(ht.get(par[i])==null)
            throw new Exception("empty_parameter"+par[i]);
        }
      }

            String in_direction=((String)ht.get("direction")).trim();
            ord_order_head in_orderhead=(ord_order_head)ht.get("orderdata");
            Vector in_v_orderitems=(Vector)ht.get("v_orderitems");
            
            if(in_direction.compareTo("0")==0){//bejovo
                headtablename="ORD_OHC";
                itemtablename="ORD_OIC";
                condtablename="ORD_CND";
                ordcondtablename="ORD_CNDO";
            }
            if(in_direction.compareTo("1")==0){//kimeno
                headtablename="ORD_OHS";
                itemtablename="ORD_OIS";
                condtablename="ORD2_CND";
                ordcondtablename="ORD2_CNDO";
            }
            ht.put("headtablename",headtablename);
            ht.put("itemtablename",itemtablename);
            ht.put("condtablename",condtablename);
            ht.put("ordcondtablename",ordcondtablename);
            String systemdate=datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
            if(systemdate==null){
              systemdate=new String("NOW()");
            }
            ht.put("systemdate",systemdate);
            
            dblayer.dbl_sqlexecute SQLE=new dblayer.dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            
            Hashtable order_ht=in_orderhead.getHt();
            if(order_ht==null)
              throw new Exception("empty_parameter");
            ht.putAll(order_ht);
            
            //lekerdezi, megnezi hogy kesz van-e mar a rendeles
            Hashtable ordht=SQLE.executeQuery_row(dblayer.dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}",ht));
            if((in_orderhead.db_status!=null && in_orderhead.db_status.trim().startsWith("1")) || (ordht!=null && ordht.get("status")!=null && ((String)ordht.get("status")).compareTo("0")!=0))
              throw new Exception("mod_denied_is_ready");
            ret=SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
            if(ret<=0){
                throw new Exception("msg_data_changed");
            }
            ht.put("id","NULL");
            ht.put("lastmoddate","NULL");
            c.setAutoCommit(false);
            //nezui, hogy most modositotta-e az anyagot, az anyag es netto mennyiseg alapjan (csak akor kezeli ujra a marketing szallitasait, ha modositotta; lasd kesobb)
            sc.log("----- mod size="+in_v_orderitems.size());
            for(int i=0;i<in_v_orderitems.size();i++){
                sc.log("----- mod i="+i);
                ord_order_item orderitem=(ord_order_item)in_v_orderitems.get(i);
                ht.put("itemid",orderitem.db_id);
                //eredeti anyag es netto mennyiseg lekerdezese
                String origmatter_sid=null;
                String orignetto=null;
                ResultSet rsio=SQLE.executeQuery(dblayer.dbl_sqltxt.decoder("SELECT CAST(SID_M AS VARCHAR) AS matter_sid,CAST(NETO AS VARCHAR) AS netto_order FROM {session_schema}.{itemtablename} WHERE ID = {itemid}",ht));
                if(rsio!=null && rsio.next()){
                    origmatter_sid=rsio.getString("matter_sid");
                    orignetto=rsio.getString("netto_order");
                }
                
                Hashtable orderitem_ht=orderitem.getHt();
                if(orderitem_ht==null)
                  throw new Exception("empty_parameter");
                ht.putAll(orderitem_ht);
                
                //vtsz kikeresese
                Object vtszo=SQLE.executeQuery_value(dblayer.dbl_sqltxt.decoder("SELECT REG.HUN AS vtsz FROM {session_schema}.STK_M M JOIN {session_schema}.ALL_REG REG ON M.VTSZ=REG.ID AND M.IV=1 AND M.SID={sid_matter}",ht));
                String vtsz=(String)vtszo;
                ht.put("t4",vtsz);
                
                ret=SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder("UPDATE {session_schema}.{itemtablename} SET CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},ID_OH = {id_head},SID_M = {sid_matter},ID_M = {id_matter},ID_PMTR = {id_pmatter},PMTR_CD = {pmatter_code},SID_MPCK = {sid_pack},NET_PCK = {netto_pack},NETO = {netto_order},NETR = {netto_receipt},PR = {price},DSCR = {discount_rate},DSCV = {discount_value},VALN = {value_netto},VALT = {value_tax},TAXR = {tax_rate},VALB = {value_brutto},ST = '{status}',ID_QL = {id_quality}, PR_OL = {price_origlist},PR_BD = {price_beforediscount},TAXL_L='{tax_label_local}',TAXL_B='{tax_label_bill}',TAXL_ID_REG={tax_label_id_reg},TY_LOC= {typeloc},NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5},D1 = to_timestamp('{d1}','{dateformat}'),D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}') WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
                if(ret<=0){
                    throw new Exception("msg_data_changed");
                }
                
                //ha a rendeles statusza nem 0, akkor az ofi_connect-eket is modositani kell
                if(in_orderhead.db_status.compareTo("0")!=0){
                    Vector v_condocs=new Vector();
                    ofi_inconnectdocs condoc=new ofi_inconnectdocs();
                    condoc.order=new ofi_inorderdata();
                    condoc.order.headdata=in_orderhead;
                    condoc.order.itemdata=orderitem;
                    v_condocs.addElement(condoc);
                    ht.put("head_id",in_orderhead.db_id);
                    ht.put("item_id",orderitem.db_id);
                    ht.put("doctype","0");
                    ht.put("v_condocs",v_condocs);
                    if(in_direction.compareTo("0")==0){//bejovo
                        //connect torles
                        Hashtable  ofi_ht=bl_ofi_services.drop_connectfordocitem(c,ht);
                        if(ofi_ht==null || ofi_ht.get("ret")==null || !((Boolean)ofi_ht.get("ret")).booleanValue())
                          throw new Exception("msg_dbop_failed");
                        
                        //connect ujra letrehozas
                        ofi_ht=bl_ofi_services.new_connects(c,ht);
                        if(ofi_ht==null || ofi_ht.get("ret")==null || !((Boolean)ofi_ht.get("ret")).booleanValue())
                          throw new Exception("msg_dbop_failed");
                    }
                    else if(in_direction.compareTo("1")==0){//kimeno
                        //connect torles
                        Hashtable  ofi_ht=bl_ofiout_services.drop_connectfordocitem(c,ht);
                        if(ofi_ht==null || ofi_ht.get("ret")==null || !((Boolean)ofi_ht.get("ret")).booleanValue())
                          throw new Exception("msg_dbop_failed");
                        
                        //connect ujra letrehozas
                        ofi_ht=bl_ofiout_services.new_connects(c,ht);
                        if(ofi_ht==null || ofi_ht.get("ret")==null || !((Boolean)ofi_ht.get("ret")).booleanValue())
                          throw new Exception("msg_dbop_failed");
                    }
                }
                
                //marketing szallitasok torlese ha a rendelesen szereplo anyag valtozott vagy a mennyiseg csokkent
                if((origmatter_sid.trim().compareTo(orderitem.db_matter.matter_sid)!=0) || (Double.valueOf(orignetto).doubleValue()>Double.valueOf(orderitem.db_netto_order).doubleValue())){
                    ht.put("umaoffr_id",orderitem.db_id_head);
                    ht.put("projitemid",orderitem.db_id);
                    ret=SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL WHERE ID_PRJ={umaoffr_id} AND ID_PRJI={projitemid}",ht));
                }
                
                //fuvartervbe beirja ha be van kapcsolva az opcio
                sc.log("--------------- fuv mod meghivasa");
                ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
                String isfuv=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
                sc.log("--------------- isfuv="+isfuv);
                if(isfuv!=null && isfuv.compareTo("1")==0){
                    fuv_services fuvsrv=new fuv_services();
                    ht.put("orderitem",orderitem);
                    ht.put("id",orderitem.db_id);
                    ht.put("iscommit",Boolean.FALSE);
                    sc.log("----- fuv mod oderitem="+orderitem);
                    QueryResponse fuvqr=fuvsrv.mod_fuv_data_item(c,ht);
                    if(!fuvqr.isSuccess()){
                        //email kivalasztott felelos(-ok)nek
                        String emailSubject="Hiba: megrendelestetel modositas fuvartervben";
                        String emailText="";
                        if(fuvqr.getMsg()!=null){
                            emailText=fuvqr.getMsg();
                        }
                        else{
                            if(fuvqr.getJavaMsg()!=null) emailText=fuvqr.getJavaMsg();
                            else emailText="nincs hiba szoveg";
                        }
                        bl_law_mainservices.sendemail(c,ht,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);
                    }
                }
            }
            
            ht.put("id",in_orderhead.db_id);
            
            //foosszegek modositasa
            sc.log("in_orderhead.ordcondition.db_paycur.name="+in_orderhead.ordcondition.db_paycur.name);
            if (in_orderhead.ordcondition.db_paycur.name.compareToIgnoreCase("HUF")==0) {
                ret=SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT ROUND(SUM(VALN),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT ROUND(SUM(VALT)) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT ROUND(SUM(VALN),0)+ROUND(SUM(VALT),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",ht));
            } else {
                ret=SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT SUM(VALN) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT SUM(VALT) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT SUM(VALB) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",ht));
            }
            if(ret<=0){
                throw new Exception("msg_data_changed");
            }
            
            c.commit();

            qr.addElement("lastmoddate",ht.get("systemdate"));
        }
        catch(Exception e){
            sc.log("mod_ord_orderhead error: ",e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

	public QueryResponse drop_ord_order(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();

		String[] par = new String[] { "ids", "direction" };
		String headtablename = null, itemtablename = null, condtablename = null;

		try {
			// paraméterek ellenõrzése ezeket-------------------
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter");
				}
			}

			// -----------------------------------
			Vector in_ids = (Vector) ht.get("ids");
			String in_direction = ((String) ht.get("direction")).trim();
			if (in_direction.compareTo("0") == 0) {
				headtablename = "ORD_OHC";
				itemtablename = "ORD_OIC";
				condtablename = "ORD_CNDO";
			}
			if (in_direction.compareTo("1") == 0) {
				headtablename = "ORD_OHS";
				itemtablename = "ORD_OIS";
				condtablename = "ORD2_CNDO";
			}
			String systemdate = DateTimeUtility
					.getSysTime((String) ht.get("lang"));
			if (systemdate == null)
				systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			int ret;
			// command-----------------------------------------
			for (int i = 0; i < in_ids.size(); i++) {

				c.setAutoCommit(false);

				String id = (String) ((Vector) in_ids.get(i)).get(0);
				ht.put("headid", id);
				ht.put("id", id);
				ht.put("lastmoddate", ((Vector) in_ids.get(i)).get(1));
				ht.put("headtablename", headtablename);

				Hashtable order_ht = SQLE
						.executeQuery_row(dbl_sqltxt
								.decoder(
										"SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}",
										ht));

				if (order_ht == null)
					throw new Exception("msg_orderdata_missing");

				if (order_ht.get("status") != null
						&& ((String) order_ht.get("status")).trim().startsWith(
								("1")))
					throw new Exception("mod_denied_is_ready");

				ret = SQLE
						.executeUpdate(dbl_sqltxt
								.decoder(
										"UPDATE {session_schema}.{headtablename} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {headid}",
										ht));
				if (ret < 0)
					throw new Exception("msg_dbopfailed");
				ht.put("itemtablename", itemtablename);
				ret = SQLE
						.executeUpdate(dbl_sqltxt
								.decoder(
										"UPDATE {session_schema}.{itemtablename} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_OH = {id}",
										ht));
				if (ret < 0)
					throw new Exception("msg_dbopfailed");

				// ------- this.drop_ord_conditiondeffordoc
				ht.put("condtype", "1");
				ht.put("condtablename", condtablename);
				ht.put("id", id);
				ret = this.drop_ord_conditiondeffordoc(c, ht);
				if (ret < 0)
					throw new Exception("msg_dbopfailed");

				// -------

				Hashtable ofi_ht = null;
				ht.put("head_id", id);
				ht.put("doctype", "0");
				if (in_direction.compareTo("0") == 0) {
					ofi_ht = bl_ofiout_services.drop_connectfordoc(c, ht);
					if (ofi_ht == null || ofi_ht.get("ret") == null
							|| ((Boolean) ofi_ht.get("ret")).booleanValue() == false)
						throw new Exception("msg_dbop_failed");
				}

				else if (in_direction.compareTo("1") == 0) {
					ht.put("head_id", id);
					ht.put("doctype", "0");
					ofi_ht = bl_ofi_services.drop_connectfordoc(c, ht);
					if (ofi_ht == null || ofi_ht.get("ret") == null
							|| ((Boolean) ofi_ht.get("ret")).booleanValue() == false)
						throw new Exception("msg_dbop_failed");
				}

				c.commit();

				qr.addElement("ret", "1");
			}

		} catch (Exception e) {
			sc.log("drop_ord_order error: ", e);
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------

	public QueryResponse drop_ord_orderitem(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		// -----Param
		String[] par = new String[] { "headid", "itemid", "lastmoddateitem",
				"lastmoddate", "direction" };
		String headtablename = null, itemtablename = null, condtablename = null;
		try {
			// paraméterek ellenõrzése ezeket-------------------
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter");

				}
			}
			// ---------------------------------------------------
			String itemid = (String) ht.get("itemid");
			String headid = (String) ht.get("headid");
			String lastmoddate = (String) ht.get("lastmoddate");

			String in_direction = ((String) ht.get("direction")).trim();
			if (in_direction.compareTo("0") == 0) {
				headtablename = "ORD_OHC";
				itemtablename = "ORD_OIC";
				condtablename = "ORD_CNDO";
			}
			if (in_direction.compareTo("1") == 0) {
				headtablename = "ORD_OHS";
				itemtablename = "ORD_OIS";
				condtablename = "ORD2_CNDO";
			}
			ht.put("headtablename", headtablename);
			ht.put("itemtablename", itemtablename);
			ht.put("condtablename", condtablename);
			// ---------------------------------------------------
			String systemdate = DateTimeUtility
					.getSysTime((String) ht.get("lang"));
			if (systemdate == null)
				systemdate = new String("NOW()");

			ht.put("systemdate", systemdate);

			// -----------command-----------------------------------------------
			c.setAutoCommit(false);
			int ret;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			// --megrenddlesfej rekord update
			ht.put("headid", headid);
			ht.put("itemid", itemid);
			ht.put("lastmoddate", lastmoddate);

			Hashtable order_ht = SQLE
					.executeQuery_row(dbl_sqltxt
							.decoder(
									"SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}",
									ht));

			if (order_ht == null)
				throw new Exception("msg_orderdata_missing");
			String status = (String) order_ht.get("status");
			ht.put("id", headid);

			ret = SQLE
					.executeUpdate(dbl_sqltxt
							.decoder(
									"UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",
									ht));
			if (ret < 0)
				throw new Exception("msg_dbopfailed");
			ht.put("id", "NULL");

			ht.put("lastmoddate", ht.get("lastmoddateitem"));

			ret = SQLE
					.executeUpdate(dbl_sqltxt
							.decoder(
									"UPDATE {session_schema}.{itemtablename} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {itemid}",
									ht));
			if (ret < 0)
				throw new Exception("msg_dbopfailed");

			// ---------------------------------------------------------------
			if (status.compareTo("0") != 0) {
				if (in_direction.compareTo("0") == 0) {
					ht.put("head_id", headid);
					ht.put("item_id", itemid);
					ht.put("doctype", "0");
					Hashtable ofi_ht = bl_ofi_services.drop_connectfordocitem(
							c, ht);
					if (ofi_ht == null
							|| ofi_ht.get("ret") == null
							|| ((Boolean) ofi_ht.get("ret")).booleanValue() == false)
						throw new Exception("msg_dbop_failed");
				}

				if (in_direction.compareTo("1") == 0) {
					ht.put("head_id", headid);
					ht.put("item_id", itemid);
					ht.put("doctype", "0");
					if (in_direction.compareTo("0") == 0) {
						Hashtable ofi_ht = bl_ofiout_services
								.drop_connectfordocitem(c, ht);
						if (ofi_ht == null
								|| ofi_ht.get("ret") == null
								|| ((Boolean) ofi_ht.get("ret"))
										.booleanValue() == false)
							throw new Exception("msg_dbop_failed");
					}
				}
			}
			// ----------------------SUMM

			ht.put("id", headid);
			String paycur = (String) SQLE
					.executeQuery_value(dbl_sqltxt
							.decoder(
									"SELECT REG.{lang} as paycur FROM {session_schema}.{condtablename} CND JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR WHERE CND.IV=1 AND CND.ID_REF={id}",
									ht));
			if (paycur == null)
				throw new Exception("missing CURRENCY");
			sc.log("in_orderhead.ordcondition.db_paycur.name=" + paycur);
			// HUF totals are rounded to whole units
			if (paycur.compareToIgnoreCase("HUF") == 0) {
				ret = SQLE
						.executeUpdate(dbl_sqltxt
								.decoder(
										"UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT ROUND(SUM(VALN),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT ROUND(SUM(VALT)) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT ROUND(SUM(VALN),0)+ROUND(SUM(VALT),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",
										ht));
			} else {
				ret = SQLE
						.executeUpdate(dbl_sqltxt
								.decoder(
										"UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT SUM(VALN) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT SUM(VALT) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT SUM(VALB) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",
										ht));

			}

			if (ret <= 0)
				throw new Exception("msg_data_changed");

			// =================================
			ht.put("umaoffr_id", headid);
			ht.put("projitemid", itemid);
			ret = SQLE
					.executeUpdate(dbl_sqltxt
							.decoder(
									"UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL WHERE ID_PRJ={umaoffr_id} AND ID_PRJI={projitemid}",
									ht));
			// =================================
			c.commit();
			
			// transport plan: drop the item there too, report failures by e-mail
			ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
			String isfuv=((String)bl_law_mainservices.getparam_data(c, ht).getHt().get("par")); 
			if (isfuv!=null && isfuv.compareTo("1")==0) {
				fuv_services fuvsrv=new fuv_services();
				ht.put("iscommit", Boolean.TRUE);
				ht.put("id_orderitem", itemid);
				ht.put("id_orderhead", headid);
				
				QueryResponse fuvqr=fuvsrv.drop_fuv_data_item(c, ht);
				if (!fuvqr.isSuccess()){
					String emailSubject="Hiba: megrendeles fej modositas fuvartervben";
					String emailText= fuvqr.getMsg()==null? (fuvqr.getJavaMsg()==null? "nincs hiba szoveg":fuvqr.getJavaMsg()) : fuvqr.getMsg(); 
					bl_law_mainservices.sendemail(c, ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText);
				}
			}
			
			ht.put("lastmoddate", systemdate);
			ret = SQLE
					.executeUpdate(dbl_sqltxt
							.decoder(
									"DELETE FROM {session_schema}.{itemtablename} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {itemid}",
									ht));
			if (ret < 0)
				throw new Exception("msg_dbopfailed");

		} catch (Exception e) {
			sc.log("drop_ord_order error: ", e);
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------

	public QueryResponse drop_orderoccup(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		// -----Param
		String[] par = new String[] { "headid", "itemid", "matter_sid" };

		try {
			// paraméterek ellenõrzése ezeket-------------------
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter");

				}
			}
			// ---------------------------------------------------
			String itemid = (String) ht.get("itemid");
			String headid = (String) ht.get("headid");

			String mattersid = (String) ht.get("matter_sid");

			String systemdate = DateTimeUtility
					.getSysTime((String) ht.get("lang"));
			if (systemdate == null)
				systemdate = new String("NOW()");

			ht.put("systemdate", systemdate);

			// -----------command-----------------------------------------------

			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			// ---------------------------------------

			ht.put("umaoffr_id", headid);
			ht.put("projitemid", itemid);

			SQLE
					.executeUpdate(dbl_sqltxt
							.decoder(
									"UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL WHERE ID_PRJ={umaoffr_id} AND ID_PRJI={projitemid}",
									ht));

			c.commit();

			// ---------------------------------------

			Vector v_occupitems = new Vector();
			Hashtable oht = new Hashtable();
			storeSessionParam(ht, oht);

			oht.put("umaoffr_id", headid);
			oht.put("projitemid", itemid);

			ResultSet rso = SQLE
					.executeQuery(dbl_sqltxt
							.decoder(
									"SELECT A.IDC AS IDC,CAST(SUM(A.NET) AS VARCHAR) AS store_net,CAST(SUM(A.VAL)/SUM(A.NET) AS VARCHAR) AS store_apr FROM (SELECT NET,PR*NET AS VAL,IDC FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ={umaoffr_id} AND SID_M={matter_sid} AND ID_PRJI={projitemid}) A GROUP BY 1",
									oht));

			while (rso != null && rso.next()) {
				Vector v_row = new Vector();
				v_row.addElement(rso.getString("idc") == null ? "" : rso
						.getString("idc"));
				v_row.addElement(rso.getString("store_net") == null ? ""
						: rso.getString("store_net"));
				v_row.addElement(rso.getString("store_apr") == null ? ""
						: rso.getString("store_apr"));

				v_occupitems.addElement(v_row);
			}
			qr.addElement("v_occupitems", v_occupitems);

		} catch (Exception e) {
			sc.log("drop_orderoccup error: ", e);
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
    public QueryResponse search_ord_order(java.sql.Connection c,Hashtable ht)
    {
	String direction=(String) ht.get("direction");
	if(direction==null) direction="0";
	if(direction.compareTo("0")==0)
		ht.put("headtablename","ORD_OHC");
	else
		ht.put("headtablename","ORD_OHS");
	sc.log("ht="+ht);
        return bl_sto_services.sto_table(c,ht,
            "SELECT CAST(A.ID AS VARCHAR) AS id,"+
	    "CAST(A.SID_PO AS VARCHAR) AS TAG0,"+
            "CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR||"+
                " CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'||"+
                " A.NR_D AS TITLE,"+
	    "CAST(B.N AS VARCHAR) AS orderfrm_orderpartner,"+
	    "CAST(S.N AS VARCHAR) AS prc_deliver_name,"+
	    "AD.V||' '||AD.U AS stkpartner_frm_addr0010,"+
	    "to_char(A.DOR,'{dateformat}') AS date_order,"+
            "to_char(A.DB,'{dateformat}') AS date_begin,"+
            "to_char(A.DE,'{dateformat}') AS date_end,"+
	    "A.S_NE AS orderitem_value_netto,"+
	    "to_char(A.DC,'{dateformat}') AS date_carry,"+
	    "to_char(A.DR,'{dateformat}') AS date_receipt,"+
            " REG_ST.{lang} AS msg_status,A.CMT AS note,"+
            "to_char(A.MD,'{dateformat}') AS msg_lastmoddate_hdr "+
            "FROM {session_schema}.{headtablename} A "+
	    "JOIN (SELECT N,SID "+
	    " FROM "+
	    " {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID "+
	    "JOIN (SELECT N,SID "+
	    " FROM "+
	    " {session_schema}.v_stk_partner_lst) S ON A.SID_PS=S.SID "+
	    "JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC "+
            "JOIN {session_schema}.ALL_REG REG_ST ON REG_ST.IDC=A.ST AND REG_ST.ID_DIC=47 "+
            "WHERE ((A.DOR BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND "+
            "to_timestamp('{enddate} 23:59:59','{timeformat}')) OR "+
            "(A.ED BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND "+
            "to_timestamp('{enddate} 23:59:59','{timeformat}'))) AND "+
            "('{status}'='-1' OR A.ST='{status}') AND "+
            "A.IV=1 AND "+
            "UPPER(CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR||'/'||COALESCE(A.NR_D,'')) "+
            "LIKE UPPER( '{search_name}' ) ORDER BY A.DOR","number",
            new String[] {"begindate","enddate","status","search_name"});    
    }
    public  QueryResponse search_ord_order_forconfirm(java.sql.Connection c,Hashtable ht)
    {
	String direction=(String) ht.get("direction");
	if(direction==null) direction="0";
	if(direction.compareTo("0")==0)
	{
		ht.put("headtablename","ORD_OHC");
		ht.put("itemtablename","ORD_OIC");
	}		
	else
	{
		ht.put("headtablename","ORD_OHS");
		ht.put("itemtablename","ORD_OIS");
	}
	sc.log("ht="+ht);
        return bl_sto_services.sto_table(c,ht,
            "SELECT CAST(A.ID AS VARCHAR)||';'||A.ST||';'||"+
            "CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR||"+
            " CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'||"+
            " A.NR_D ||';'||COALESCE(to_char(FUV.F_D,'{dateformat}'),'')||';'||"+
            "COALESCE(CAST(OI.SUMNET-COALESCE(FUV.SUMNET,0) AS VARCHAR),'0') AS id,"+
	    "CAST(A.SID_PO AS VARCHAR) AS TAG0,"+
            "CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR||"+
                " CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'||"+
                " A.NR_D AS TITLE,"+
            "to_char(FUV.F_D,'{dateformat}') AS fuv_planneddate,"+ 
	    "CAST(B.N AS VARCHAR) AS orderfrm_orderpartner,"+
	    "REG.{lang} AS msg_status,"+
            "OI.SUMNET AS orderitem_netto_order,COALESCE(FUV.SUMNET,0) AS fuv_planned_sumnetto,"+
            "AD.V||' '||AD.U AS stkpartner_frm_addr0010,"+
	    "to_char(A.DOR,'{dateformat}') AS date_order,"+
            "to_char(A.DB,'{dateformat}') AS date_begin,"+
            "to_char(A.DE,'{dateformat}') AS date_end,"+
	    "A.S_NE AS orderitem_value_netto,"+
	    "to_char(A.DC,'{dateformat}') AS date_carry,"+
	    "to_char(A.DR,'{dateformat}') AS date_receipt,"+
            " A.CMT AS note,"+
            "to_char(A.MD,'{dateformat}') AS msg_lastmoddate_hdr "+
            "FROM {session_schema}.{headtablename} A "+
	    "JOIN (SELECT N,SID "+
	    " FROM "+
	    " {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID "+
	    "JOIN (SELECT N,SID "+
	    " FROM "+
	    " {session_schema}.v_stk_partner_lst) S ON A.SID_PS=S.SID "+
	    "JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC "+
            "JOIN {session_schema}.ALL_REG REG ON CAST(REG.O AS VARCHAR)=A.ST AND REG.ID_DIC=47 "+
            "JOIN (SELECT ID_OH,COALESCE(ROUND(SUM(NETO),2),0) AS SUMNET FROM "+
            "{session_schema}.{itemtablename} WHERE IV=1 GROUP BY ID_OH) OI ON OI.ID_OH=A.ID "+
	    "LEFT JOIN (SELECT DH.ID_OH,DI.SUMNET,PM.F_D FROM {session_schema}.FUV_DH DH "+
            "JOIN (SELECT ID_DH,COALESCE(ROUND(SUM(NET),2),0) AS SUMNET FROM {session_schema}.FUV_DI "+
            "WHERE IV=1 GROUP BY ID_DH) DI ON DI.ID_DH=DH.ID "+
	    "JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID AND PH.IV=1 "+
	    "LEFT JOIN {session_schema}.FUV_PM PM ON PH.ID_PM=PM.ID AND PM.IV=1 "+
	    "WHERE DH.IV=1) FUV ON FUV.ID_OH=A.ID "+
            "WHERE A.IV=1 AND A.ST IN ('0','1') ORDER BY FUV.F_D,B.N","number",
            new String[0]);
    }

/**
 * Rendelés fejlécének és tételeinek lekérése.
 * @param c Adatbázis-kapcsolat.
 * @param ht {@link Hashtable} Az input paramétereket tartalmazza. <br>
 * 
 *           Kötelező paraméterek: <br>
 *                <ul>
 *                  <li>direction=irány</li>
 *                  <li>id=ID</li> 
 *                  <li>mode=mód</li> 
 *                 </ul>
 * @return {@link QueryResponse} válaszobjektum.
 */
public QueryResponse getdata_ord_order_quick(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String par[] = {"direction", "id", "mode"};
		String in_direction = null;
		String in_headid = null;
		String in_number = null;
		String in_subcode=null;
		String in_mode = null;
		String headtablename = null;
		String itemtablename = null;
		Vector v_orderitems = new Vector();
		Vector v_tryitems = new Vector();
		Vector v_returnitems = new Vector();
		boolean isofi = false;
		bl_stkp_services stksrv = new bl_stkp_services();
		try {
			//Ha kell a paraméterek megléte ellenőrzése
			if (par != null)
				for (int i = 0; i < par.length; i++)
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter");
			in_direction = ((String) ht.get("direction")).trim();
			// The id must be numeric because it is inserted unquoted into SQL as {headid}; a
			// non-numeric id fails here and the catch block reports it with status 4.
			in_headid = numericParam(((String) ht.get("id")).trim());
			in_mode = (String) ht.get("mode");
			ht.put("headid", in_headid);
			in_subcode = (String) ( ht.get("number_subcode")==null ? "" : (String)ht.get("number_subcode"));
			in_subcode=in_subcode.trim();
			in_number = (String) ( ht.get("number")==null ? "" : (String)ht.get("number"));
			in_number=in_number.trim();
			isofi = ( (ht.get("isofi")==null ? false :  ((String) ht.get("isofi")).compareTo("1") == 0));
			// Direction "0" uses the ORD_OHC/ORD_OIC tables and "1" uses ORD_OHS/ORD_OIS. Any
			// other value leaves both table names null, and the SQL built from them cannot run.
			if (in_direction.compareTo("0") == 0) {
				headtablename = "ORD_OHC";
				itemtablename = "ORD_OIC";
			}
			if (in_direction.compareTo("1") == 0) {
				headtablename = "ORD_OHS";
				itemtablename = "ORD_OIS";
			}
			ht.put("headtablename",headtablename);
			ht.put("itemtablename",itemtablename);

			//Rendszeridő
			String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
			// If no formatted system time is available, the database's NOW() expression is used
			// instead.
			if (systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);

			//ID meghatározása
			String id_in = "-1";
			
			if (uma_utils.chkDataInHT(ht,"getnextid",null) ) {
				Hashtable invalues = new Hashtable();
				storeSessionParam(ht,invalues);
				// A "-1" oldid is passed on as "0". A missing oldid throws a NullPointerException,
				// which ends in the generic error response.
				invalues.put("oldid", ((String) ht.get("oldid")).compareTo("-1") == 0 ? "0" : ht.get("oldid"));
				invalues.put("tablename", headtablename);
				if ( ((String) ht.get("getnextid")).endsWith("elem") ) {
				  // Strips the four-character "elem" suffix, so "nextelem" becomes "next" and
				  // "prevelem" becomes "prev". Only "next" is tested by name; any other remainder
				  // takes the "previous" branch.
				  invalues.put("getnextid", ((String) ht.get("getnextid")).substring(0, ((String) ht.get("getnextid")).length() - 4));
					// The return value is not kept. The call only makes a non-numeric subcode
					// throw before the subcode is concatenated into the NR_SC comparison below; an
					// empty subcode skips the check.
					if (in_subcode.length() > 0) numericParam(in_subcode);
					if ( ((String)invalues.get("getnextid")).compareTo("next")==0)
						invalues.put("wherecond", " NR='"+in_number.replace("'", "''")+"' AND (CAST(NR_SC AS BIGINT)"+(in_subcode.compareTo("-1")==0 ? ">0" : ">"+in_subcode)+")");
					else 
						invalues.put("wherecond", " NR='"+in_number.replace("'", "''")+"' AND (CAST(NR_SC AS BIGINT)"+(in_subcode.compareTo("-1")==0 ? ">0" : "<"+in_subcode)+" OR NR_SC IS NULL)");
					// A subcode of -1 or 1 is passed on as the SQL literal NULL rather than as a
					// number.
					invalues.put("number_subcode", in_subcode.compareTo("-1")==0 || in_subcode.compareTo("1")==0 ? "NULL" : in_subcode );
					qr = getNextPreviousElem(c,invalues);
				}
				else {
					invalues.put("getnextid", ht.get("getnextid"));
					invalues.put("wherecond", " AND IV=1");
					uma_common ucom = new uma_common();
					qr = ucom.getNextPreviousId(c,invalues);
				}
				if ( !qr.isSuccess() ) return qr;
				// From here on every {headid} in the SQL refers to the neighbouring record, not to
				// the id the caller passed in.
				ht.put("headid", qr.getHt().get("newid"));
			}

			Hashtable tvpht=new Hashtable();
			storeSessionParam(ht,tvpht);
			bl_law_mainservices lawsrv= new bl_law_mainservices();
			Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"orderitem;1");
			Vector v_try_tvp=lawsrv.getdata_tv_props(c,tvpht,"ordertryitem;1");
			Vector v_return_tvp=lawsrv.getdata_tv_props(c,tvpht,"orderreturnitem;1");
			Vector v_preturn_tvp=lawsrv.getdata_tv_props(c,tvpht,"orderpackreturnitem;1");

			//Select fejléc végrehajtás
			ResultSet res = null;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);			
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			String status= (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT ST AS STATUS FROM {session_schema}.{headtablename} WHERE ID = {headid}",ht));
			// Partner references are only re-pointed while the order is being edited (status "0")
			// and is opened in "normal" mode. Printed or finalised orders keep the partner rows
			// they were saved with.
			if (in_mode.compareTo("normal") == 0 && status != null && status.equals("0")) { //Szerkesztenek
				// Yields '1' only when all four partner ids (PS, PO, PC, PB) still point at valid
				// (IV=1) STK_P rows. UNION removes duplicate (p, id) pairs, but the
				// 'PS'/'PO'/'PC'/'PB' tags keep shared partners apart, so any count below 4 means
				// at least one reference is stale.
				String issame=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CASE COUNT(ID) WHEN 4 THEN '1' ELSE '0' END AS val " + " FROM ((SELECT 'PS' as p, ID as id FROM {session_schema}.STK_P WHERE IV=1 AND ID=(SELECT ID_PS FROM {session_schema}.{headtablename} WHERE ID={headid})) UNION "
							+ "(SELECT 'PO' as p, ID as id FROM {session_schema}.STK_P WHERE IV=1 AND ID=(SELECT ID_PO FROM {session_schema}.{headtablename} WHERE ID={headid})) UNION "
							+ "(SELECT 'PC' as p, ID as id FROM {session_schema}.STK_P WHERE IV=1 AND ID=(SELECT ID_PC FROM {session_schema}.{headtablename} WHERE ID={headid})) UNION "
							+ "(SELECT 'PB' as p, ID as id FROM {session_schema}.STK_P WHERE IV=1 AND ID=(SELECT ID_PB FROM {session_schema}.{headtablename} WHERE ID={headid}))) A",ht));
				if (issame.compareTo("0")==0) { //Több vagy egy hibás
					// Each partner id is re-resolved to the currently valid STK_P row with the
					// same SID. Contact-person ids are mapped through their SID in the same way.
					// The ST='0' guard repeats the status condition at the database level.
					SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET "
									+ "ID_PS=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PS) "
									+ ",ID_PO=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PO)"
									+ ",ID_PC=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PC)"
									+ ",ID_PB=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PB)"
									+",ID_CPS=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPS))"
									+",ID_CPO=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPO))"
									+",ID_CPC=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPC))"
									+",ID_CPB=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPB))"
									+" WHERE IV = 1 AND ID = {headid} AND ST='0'", ht));
					// This must run after the previous update, because the address lookups use the
					// refreshed SID_P* columns. Phone (ID_A=3) and fax (ID_A=31) references are
					// moved to the highest valid id with the same value. Addresses are matched by
					// their composed "n z v u " name text. A null reference stays null.
					SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET "
									+ "ID_PHS=CASE WHEN ID_PHS IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND (SID_E={session_schema}.{headtablename}.SID_PS OR ID_E={session_schema}.{headtablename}.ID_CPS)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHS)) END"
									+", ID_FXS=CASE WHEN ID_FXS IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND (SID_E={session_schema}.{headtablename}.SID_PS OR ID_E={session_schema}.{headtablename}.ID_CPS)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXS)) END"
									+",ID_AS=CASE WHEN ID_AS IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PS AND name IN (SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END "
									+"||CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name FROM {session_schema}.STK_P_AD "
									+"WHERE  ID={session_schema}.{headtablename}.ID_AS)) END"
									+",ID_PHO=CASE WHEN ID_PHO IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND  (SID_E={session_schema}.{headtablename}.SID_PO OR ID_E={session_schema}.{headtablename}.ID_CPO)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHO)) END"
									+", ID_FXO=CASE WHEN ID_FXO IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND  (SID_E={session_schema}.{headtablename}.SID_PO OR ID_E={session_schema}.{headtablename}.ID_CPO)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXO)) END"
									+",ID_AO=CASE WHEN ID_AO IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PO AND name IN (SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END "
									+"||CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name FROM {session_schema}.STK_P_AD "
									+"WHERE  ID={session_schema}.{headtablename}.ID_AO)) END"
									+",ID_PHC=CASE WHEN ID_PHC IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND  (SID_E={session_schema}.{headtablename}.SID_PC OR ID_E={session_schema}.{headtablename}.ID_CPC)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHC)) END"
									+", ID_FXC=CASE WHEN ID_FXC IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND  (SID_E={session_schema}.{headtablename}.SID_PC OR ID_E={session_schema}.{headtablename}.ID_CPC)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXC)) END"
									+",ID_AC=CASE WHEN ID_AC IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PC AND name IN (SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END "
									+"||CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name FROM {session_schema}.STK_P_AD "
									+"WHERE  ID={session_schema}.{headtablename}.ID_AC)) END"
									+",ID_PHB=CASE WHEN ID_PHB IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND (SID_E={session_schema}.{headtablename}.SID_PB OR ID_E={session_schema}.{headtablename}.ID_CPB)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHB)) END"
 									+", ID_FXB=CASE WHEN ID_FXB IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND (SID_E={session_schema}.{headtablename}.SID_PB OR ID_E={session_schema}.{headtablename}.ID_CPB)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXB)) END"
	  								+",ID_AB=CASE WHEN ID_AB IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PB AND name IN (SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END "
  									+"||CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name FROM {session_schema}.STK_P_AD "
 									+"WHERE  ID={session_schema}.{headtablename}.ID_AB)) END WHERE IV = 1 AND ID = {headid} AND ST='0'", ht));
				}
			}

			res = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid," 
					+ "FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,"
					+ "CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,"
					+ "CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,"
					+ "CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,"
					+"to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,"
					+ "to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,"
					+ "ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,"
					+ "CAST(ID_PHS AS VARCHAR) AS id_phones,"
					+"NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 "
					+ "FROM {session_schema}.{headtablename} WHERE ID = {headid}",ht));
			// No matching head row is treated as an error. The SQL is logged with its placeholders
			// already filled in, and msg_missingshowdata is raised.
			if (res == null || !res.next() ) {
				sc.log("ht="+ht);
				sc.log("sql="+dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid," 
					+ "FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,"
					+ "CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,"
					+ "CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,"
					+ "CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,"
					+"to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,"
					+ "to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,"
					+ "ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,"
					+ "CAST(ID_PHS AS VARCHAR) AS id_phones,"
					+"NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 "
					+ "FROM {session_schema}.{headtablename} WHERE ID = {headid}",ht));
				throw new Exception("msg_missingshowdata");
			}
  		ord_order_head orderdata = new ord_order_head();
  		orderdata.db_id = res.getString("id");
  		orderdata.db_foreign_id = res.getString("foreign_id");
  		orderdata.db_status = res.getString("status");

  		//szabad mezők beolvasása
  		orderdata.db_t1 = res.getString("t1");
  		orderdata.db_t2 = res.getString("t2");
  		
  		String sid_partnerb = res.getString("sid_partnerb");
  		String sid_partnerc = res.getString("sid_partnerc");
  		String sid_partnero = res.getString("sid_partnero");
  		String sid_partners = res.getString("sid_partners");
  		String id_partnerb = res.getString("id_partnerb");
  		String id_partnerc = res.getString("id_partnerc");
  		String id_partnero = res.getString("id_partnero");
  		String id_partners = res.getString("id_partners");
  		orderdata.db_id_addresso = res.getString("id_addresso");
  		orderdata.db_id_addressc = res.getString("id_addressc");
  		orderdata.db_id_addressb = res.getString("id_addressb");
  		orderdata.db_id_addresss = res.getString("id_addresss");
  		orderdata.db_id_cpo = res.getString("id_cpo");
  		orderdata.db_id_cpc = res.getString("id_cpc");
  		orderdata.db_id_cpb = res.getString("id_cpb");
  		orderdata.db_id_cps = res.getString("id_cps");
  		orderdata.db_id_cpoo = res.getString("id_cpoo");
  		orderdata.db_id_faxo = res.getString("id_faxo");
  		orderdata.db_id_faxc = res.getString("id_faxc");
  		orderdata.db_id_faxb = res.getString("id_faxb");
  		orderdata.db_id_faxs = res.getString("id_faxs");
  		orderdata.db_id_phoneo = res.getString("id_phoneo");
  		orderdata.db_id_phonec = res.getString("id_phonec");
  		orderdata.db_id_phoneb = res.getString("id_phoneb");
  		orderdata.db_id_phones = res.getString("id_phones");
  		orderdata.db_number_year = res.getString("number_year");
  		orderdata.db_number_code = res.getString("number_code");
  		orderdata.db_number = res.getString("number");
  		orderdata.db_number_def = res.getString("number_def");
  		orderdata.db_note = res.getString("note");
  		orderdata.db_effectdate = res.getString("ed");
  		orderdata.db_lastmoddate = res.getString("md");
  		orderdata.db_id_usermod = res.getString("lastmoduserid");
  		orderdata.db_sid_agent = res.getString("sid_agent");
  		orderdata.db_date_order = res.getString("date_order");
  		orderdata.db_date_begin = res.getString("date_begin");
  		orderdata.db_date_end = res.getString("date_end");
  		orderdata.db_date_carry = res.getString("date_carry");
  		orderdata.db_date_receipt = res.getString("date_receipt");
  		orderdata.db_id_usercreat = res.getString("usercreatid");
  		orderdata.db_id_usermod = res.getString("lastmoduserid");
  		orderdata.usercreat = bl_law_mainservices.getusername(orderdata.db_id_usercreat, c, ht);
  		orderdata.usermod = bl_law_mainservices.getusername(orderdata.db_id_usermod, c, ht);
  		orderdata.db_sum_netto = res.getString("s_ne");
  		orderdata.db_sum_tax = res.getString("s_af");
  		orderdata.db_sum_brutto = res.getString("s_br");
  		orderdata.db_typeloc = res.getString("ty_loc");
  		orderdata.db_number_subcode = res.getString("nr_sc");
  		orderdata.db_nonpublic_note = res.getString("npcmt");
  		orderdata.db_netto_value_cur = res.getString("valn_cur");
  		orderdata.db_tax_value_cur = res.getString("valt_cur");
  		orderdata.db_brutto_value_cur = res.getString("valb_cur");
  		orderdata.db_cur_bill = res.getString("cb");
  		orderdata.db_cur_local = res.getString("cl");
  		orderdata.db_cur_loc_rate = res.getString("cr");
  		orderdata.db_cur_loc_unit= res.getString("cu");
  		orderdata.db_cur_loc_date= res.getString("dcl");
  		orderdata.db_id_user_dcl= res.getString("id_udcl");
  		orderdata.db_langidc= res.getString("idc_l");
  		orderdata.db_c1 = res.getString("c1");
  		orderdata.db_c2 = res.getString("c2");
  		orderdata.db_c3 = res.getString("c3");
  		orderdata.db_c4 = res.getString("c4");
  		orderdata.db_c5 = res.getString("c5");
  		orderdata.db_t3 = res.getString("t3");
  		orderdata.db_t4 = res.getString("t4");
  		orderdata.db_t5 = res.getString("t5");
  		orderdata.db_n1 = res.getString("n1");
  		orderdata.db_n2 = res.getString("n2");
  		orderdata.db_n3 = res.getString("n3");
  		orderdata.db_n4 = res.getString("n4");
  		orderdata.db_n5 = res.getString("n5");
  		res.close();

  		//az egyfejlécre mutató 4 partner adatainak beolvasására példány készítése, és adatok felvitele belé
  	  QueryResponse pqr=null;
  	  // The "o" partner is loaded only when its SID is present, unlike the "c" and "b" partners
  	  // below, which are always requested. If it is absent, db_partnero stays null, and the
  	  // address and phone lookups that dereference it would then throw.
  	  if (sid_partnero != null && sid_partnero.compareTo("") != 0) {
  	  	ht.put("sid", sid_partnero);
  	  	ht.put("id", id_partnero);
  	  	// A status other than "0" builds partner data from the snapshot stored on the order
  	  	// instead of from the live partner tables.
  	  	if (orderdata.db_status.compareTo("0")==0) pqr = stksrv.stkp_getpartnerfulldata(c,ht); //nem az orderdatából tölt
  	  	else pqr = stksrv.stkp_getpartnerfulldatafrom_orderdata(c,ht,orderdata,"o");
  	  	if (pqr == null || pqr.getHt()==null || pqr.getHt().get("partnerdata") == null) throw new Exception("msg_dbopfailed");

  	  	orderdata.db_partnero = ((stk_partner_fulldata)pqr.getHt().get("partnerdata"));
  	  }
  	  //Megrendelő bekérése megvan
  	  ht.put("sid", sid_partnerc);
  	  ht.put("id", id_partnerc);

  	  sc.log("carry address id ="+orderdata.db_id_addressc);
  	  if (orderdata.db_status.compareTo("0") == 0) pqr = stksrv.stkp_getpartnerfulldata(c, ht);
  	  else pqr = stksrv.stkp_getpartnerfulldatafrom_orderdata(c, ht, orderdata, "c");
  	  if (pqr == null || pqr.getHt() == null || pqr.getHt().get("partnerdata") == null) throw new Exception("msg_dbopfailed");
  	  orderdata.db_partnerc = ((stk_partner_fulldata)pqr.getHt().get("partnerdata"));
  	  sc.log("orderdata.db_partnerc="+orderdata.db_partnerc);
  	  
  	  ht.put("sid", sid_partnerb);
  	  ht.put("id", id_partnerb);
   	  if (orderdata.db_status.compareTo("0")==0) pqr = stksrv.stkp_getpartnerfulldata(c,ht);
   	  else pqr = stksrv.stkp_getpartnerfulldatafrom_orderdata(c,ht,orderdata,"b");
  	  if (pqr == null || pqr.getHt()==null || pqr.getHt().get("partnerdata") == null) throw new Exception("msg_dbopfailed");
  	  orderdata.db_partnerb = ((stk_partner_fulldata)pqr.getHt().get("partnerdata"));

  	  if (sid_partners != null && sid_partners.compareTo("") != 0)  {
    	  ht.put("sid", sid_partners);
    	  ht.put("id", id_partners);
    		if (orderdata.db_status.compareTo("0")==0) pqr = stksrv.stkp_getpartnerfulldata(c,ht);
    		else pqr = stksrv.stkp_getpartnerfulldatafrom_orderdata(c,ht,orderdata,"s");
    	  if (pqr == null || pqr.getHt()==null || pqr.getHt().get("partnerdata") == null) throw new Exception("msg_dbopfailed");
    	  orderdata.db_partners = ((stk_partner_fulldata)pqr.getHt().get("partnerdata"));
  		}

  		Hashtable parht=new Hashtable();
  		parht.put("lang",ht.get("lang"));
  		//címek object létrehozás, a partnerADiban lévő adatok bentlététől függően 
  		stk_partner_utility putil = new stk_partner_utility();
  		orderdata.addresso = putil.getAddress(orderdata.db_id_addresso, orderdata.db_partnero.addresses);
  		sc.log("addressc lekerese");
  		orderdata.addressc = putil.getAddress(orderdata.db_id_addressc, orderdata.db_partnerc.addresses);
  		sc.log("addressc="+orderdata.addressc);
  		orderdata.addressb = putil.getAddress(orderdata.db_id_addressb, orderdata.db_partnerb.addresses);
    		// This dereferences db_partners even when the "s" partner block above was skipped.
    		orderdata.addresss = putil.getAddress(orderdata.db_id_addresss, orderdata.db_partners.addresses);
        orderdata.phoneo=putil.getPhoneObject(orderdata.db_id_phoneo,orderdata.db_partnero.phones);
    		orderdata.phonec=putil.getPhoneObject(orderdata.db_id_phonec,orderdata.db_partnerc.phones);
    		orderdata.phoneb=putil.getPhoneObject(orderdata.db_id_phoneb,orderdata.db_partnerb.phones);
    		orderdata.phones=putil.getPhoneObject(orderdata.db_id_phones,orderdata.db_partners.phones);
    		orderdata.faxo=putil.getPhoneObject(orderdata.db_id_faxo,orderdata.db_partnero.phones);
    		orderdata.faxc=putil.getPhoneObject(orderdata.db_id_faxc,orderdata.db_partnerc.phones);
    		orderdata.faxb=putil.getPhoneObject(orderdata.db_id_faxb,orderdata.db_partnerb.phones);
    		orderdata.faxs=putil.getPhoneObject(orderdata.db_id_faxs,orderdata.db_partners.phones);
    		orderdata.tax_partnero=stk_partner_utility.getPropObjectformAttridc("taxnumber",orderdata.db_partnero.baseproperties);
    		orderdata.tax_partnerc=stk_partner_utility.getPropObjectformAttridc("taxnumber",orderdata.db_partnerc.baseproperties);
    		orderdata.tax_partnerb=stk_partner_utility.getPropObjectformAttridc("taxnumber",orderdata.db_partnerb.baseproperties);
    		orderdata.tax_partners=stk_partner_utility.getPropObjectformAttridc("taxnumber",orderdata.db_partners.baseproperties);
    		orderdata.cpo=putil.getConPersonObject(orderdata.db_id_cpo,orderdata.db_partnero.conpersons);
    		orderdata.cpoo=putil.getConPersonObject(orderdata.db_id_cpoo,orderdata.db_partnero.conpersons);
    		orderdata.cpc=putil.getConPersonObject(orderdata.db_id_cpc,orderdata.db_partnerc.conpersons);
    		orderdata.cpb=putil.getConPersonObject(orderdata.db_id_cpb,orderdata.db_partnerb.conpersons);
    		orderdata.cps=putil.getConPersonObject(orderdata.db_id_cps,orderdata.db_partners.conpersons);
    
    		// When isofi is true, item loading is skipped entirely and the three item lists are
    		// returned empty.
    		if(!isofi) {
  		//tételek listájának előállítása
  			if (ht.get("itemid")==null)
  				ht.put("itemwherecond","");
  			else
  				ht.put("itemwherecond","AND ID="+numericParam(String.valueOf(ht.get("itemid")).trim()));
  			ht.put("status",(orderdata.db_status!=null && orderdata.db_status.trim().compareTo("")!=0 ? orderdata.db_status : ""));
  			// Both status lists together cover '0' to '8', so the status condition filters out
  			// only a head whose status is empty or outside that range. Items come back in ID
  			// order.
  			res = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_OH AS VARCHAR) AS id_head,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(ID_M AS VARCHAR) AS id_matter,CAST(ID_PMTR AS VARCHAR) AS id_pmatter,CAST(PMTR_CD AS VARCHAR) AS pmatter_code,CAST(SID_MPCK AS VARCHAR) AS sid_pack,CAST(NET_PCK AS VARCHAR) AS netto_pack,CAST(NETO::DECIMAL(18,2) AS VARCHAR) AS netto_order,CAST(NETR::DECIMAL(18,2) AS VARCHAR) AS netto_receipt,CAST(PR::DECIMAL(18,2) AS VARCHAR) AS price,CAST(DSCR AS VARCHAR) AS discount_rate," +
  					"CAST(DSCV AS VARCHAR) AS discount_value,CAST(VALN::DECIMAL(18,2) AS VARCHAR) AS value_netto,CAST(VALT::DECIMAL(18,2) AS VARCHAR) AS value_tax,CAST(TAXR AS VARCHAR) AS tax_rate,CAST(VALB::DECIMAL(18,2) AS VARCHAR) AS value_brutto," +
  					"ST AS status,CAST(ID_QL AS VARCHAR) AS id_quality,CAST(PR_OL AS VARCHAR) AS price_origlist,CAST(PR_BD AS VARCHAR) AS price_beforediscount,TAXL_L,TAXL_B,TAXL_ID_REG," +
  					"TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5" +
  					" FROM {session_schema}.{itemtablename} OI WHERE ID_OH = {headid} AND (('{status}' IN ('3','4','5','6','7','8')) OR ('{status}' IN ('0','1','2'))) AND IV=1 {itemwherecond} ORDER BY OI.ID",ht));
  			if (res==null) throw new Exception("msg_dbopfailed");
 				v_orderitems = new Vector();
  			while (res.next()) {
  				ord_order_item itemdata = new ord_order_item();
  				itemdata.db_id = res.getString("id");
  				itemdata.db_id_head = res.getString("id_head");
  				itemdata.db_netto_order = res.getString("netto_order");
  				itemdata.db_netto_receipt = res.getString("netto_receipt");
  				String s = res.getString("sid_matter");
  				String s2 = res.getString("id_matter");
  				if (s != null && s.compareTo("") != 0 &&  s2 != null &&  s2.compareTo("") != 0) {
    				ht.put("mattersid", s);
    				ht.put("matterid", s2);
    				QueryResponse mqr= null;
    		  	  // Matter data comes from the live record (by SID) while the order is being
    		  	  // edited, and by the stored ID otherwise.
    		  	  if (orderdata.db_status.compareTo("0")==0) mqr=bl_stkm_services.getmatterdata(c,ht);
    		  	  else mqr=bl_stkm_services.getmatterdatafromid(c,ht);
    		  	  if (mqr.getStatus().compareTo("0")!=0) 
    		  	  	throw new Exception("msg_matterdata_not_found");
    		  	  if (mqr.getHt().get("matterdata") == null) throw new Exception("msg_matterdata_not_found");
   		  	  	itemdata.db_matter = (stk_matter_basedata)mqr.getHt().get("matterdata");
  				}
  				s = res.getString("id_pmatter");
  				if (s != null && s.compareTo("") != 0) {
  					ht.put("id", s);
  					sc.log("---error----- id_pmatter="+s);
  					// The partner SID "1" is treated specially: the "o" partner's SID is used in
  					// its place. The same rule applies to packaging below.
  					ht.put("partnersid",orderdata.db_partners.db_sid.equals("1") ? orderdata.db_partnero.db_sid : orderdata.db_partners.db_sid);
  					QueryResponse mqr= uma_pmtr.getclassdata_umapmtr(c,ht);
  					if (mqr.getStatus().compareTo("0")!=0) 
  						throw new Exception("msg_matterdata_not_found");
  					if (mqr.getHt().get("pmtrdata") == null) throw new Exception("msg_dbopfailed");
   		  	  	uma_pmtr_data pmtrdata = ((uma_pmtr_data)mqr.getHt().get("pmtrdata"));
   		  	  	itemdata.db_partnermatter = pmtrdata;
  				}
  				s = res.getString("id_quality");
  				if (s != null && s.compareTo("") != 0) {
  					ht.put("qualid", s);
  					itemdata.db_quality = bl_quality_services.getquality_data(c,ht);
  				}
  				s = res.getString("sid_pack");
  				// The literal text "null" and "0" also count as "no packaging".
  				if (s != null && s.compareTo("")!=0 && s.compareToIgnoreCase("null")!=0 && s.compareTo("0")!=0) {
    				ht.put("mattersid", s); //mp lekérése
    				QueryResponse mqr= bl_stkm_services.getmatterdata(c,ht);
      	  	if (mqr.getStatus().compareTo("0")!=0) 
      	  		throw new Exception("msg_matterdata_not_found");
      	  	if (mqr.getHt().get("matterdata") == null) throw new Exception("msg_matterdata_not_found");
    	  	itemdata.db_pack = (stk_matter_basedata)mqr.getHt().get("matterdata");
    	  	//csomagolási egység partneri mátrixa (kell hozzá a partnerSID)
    	  	Hashtable packparht=new Hashtable();
    	  	storeSessionParam(ht,packparht);
    	  	packparht.put("partnersid", orderdata.db_partners.db_sid.equals("1") ? orderdata.db_partnero.db_sid : orderdata.db_partners.db_sid );
    	  	packparht.put("mattersid", itemdata.db_pack.matter_sid);
    	  	// The packaging partner matrix is read without checking its status; a missing result
    	  	// yields a null pmatter.
    	  	uma_pmtr_data pmatter=(uma_pmtr_data)uma_pmtr.getclassdata_umapmtr(c,packparht).getHt().get("pmtrdata");
    	  	itemdata.db_pack_partnermatter=pmatter;
  		  	sc.log("-----pack_partnermatter packparht="+packparht+" "+pmatter);
    		  sc.log("itemdata.db_pack_partnermatter valami hiba volt");
  				}
   		   	itemdata.db_netto_pack = (res.getString("netto_pack"));
  		  	itemdata.db_price = (res.getString("price"));
  		  	itemdata.db_price_origlist = (res.getString("price_origlist"));
  	  	  itemdata.db_discount_rate = (res.getString("discount_rate"));
  	  	  itemdata.db_discount_value = (res.getString("discount_value"));
  	  	  itemdata.db_tax_rate = (res.getString("tax_rate"));
  	  	  itemdata.db_value_netto = (res.getString("value_netto"));
  	  	  itemdata.db_value_tax = (res.getString("value_tax"));
  	  	  itemdata.db_value_brutto = (res.getString("value_brutto"));
  	  	  itemdata.db_note = (res.getString("note"));
   	  	  itemdata.db_lastmoddate = res.getString("md");
  	  	  itemdata.db_id_usermod = res.getString("lastmoduserid");
  	  	  itemdata.db_tax_label = res.getString("taxl_b");
  	  	  itemdata.db_tax_label_loc = res.getString("taxl_l");
  	  	  itemdata.db_tax_label_idreg = res.getString("taxl_id_reg");

   		  	itemdata.db_typeloc = res.getString("ty_loc");
   		  	itemdata.db_nonpublic_note = res.getString("npcmt");
   		  	itemdata.db_netto_value_cur = res.getString("valn_cur");
  		  	itemdata.db_tax_value_cur = res.getString("valt_cur");
    		  itemdata.db_brutto_value_cur = res.getString("valb_cur");
    		  itemdata.db_cur_bill = res.getString("cb");
    		  itemdata.db_cur_local = res.getString("cl");
    		  itemdata.db_cur_loc_rate = res.getString("cr");
    		  itemdata.db_cur_loc_unit= res.getString("cu");
    		  itemdata.db_cur_loc_date= res.getString("dcl");
    		  itemdata.db_id_user_dcl= res.getString("id_udcl");
    		  itemdata.db_langidc= res.getString("idc_l");
    		  itemdata.db_c1 = res.getString("c1");
    		  itemdata.db_c2 = res.getString("c2");
    		  itemdata.db_c3 = res.getString("c3");
    		  itemdata.db_c4 = res.getString("c4");
    		  itemdata.db_c5 = res.getString("c5");
    		  itemdata.db_t1 = res.getString("t1");
    		  itemdata.db_t2 = res.getString("t2");
    		  itemdata.db_t3 = res.getString("t3");
    		  itemdata.db_t4 = res.getString("t4");
    		  itemdata.db_t5 = res.getString("t5");
    		  itemdata.db_n1 = res.getString("n1");
    		  itemdata.db_n2 = res.getString("n2");
    		  itemdata.db_n3 = res.getString("n3");
    		  itemdata.db_n4 = res.getString("n4");
    		  itemdata.db_n5 = res.getString("n5");
    		  itemdata.db_d1 = res.getString("d1");
    		  itemdata.db_d2 = res.getString("d2");
    		  itemdata.db_d3 = res.getString("d3");
    		  itemdata.db_d4 = res.getString("d4");
    		  itemdata.db_d5 = res.getString("d5");

    	  	//foglalás infók inicializálása
    		  Vector v_occupitems=new Vector();
    	  	Hashtable oht=new Hashtable();
    	  	storeSessionParam(ht,oht);
    	  	oht.put("umaoffr_id",itemdata.db_id_head);
    	  	oht.put("projitemid",itemdata.db_id);
    	  	// db_matter is set only when the item has a matter, so an item without one throws
    	  	// here.
    	  	oht.put("matter_sid",itemdata.db_matter.matter_sid);
          // Stock rows for this item are summed per IDC. store_apr is the net-weighted average
          // price, for example 2 units at 10 plus 3 at 20 gives 80/5 = 16. A group whose NET sums
          // to zero would divide by zero.
          ResultSet rso=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.IDC AS IDC,CAST(SUM(A.NET) AS VARCHAR) AS store_net,CAST(SUM(A.VAL)/SUM(A.NET) AS VARCHAR) AS store_apr FROM (SELECT NET,PR*NET AS VAL,IDC FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ={umaoffr_id} AND SID_M={matter_sid} AND ID_PRJI={projitemid}) A GROUP BY 1",oht));
          while (rso!=null && rso.next()) {
          	Vector v_row=new Vector();
          	v_row.addElement(rso.getString("idc")==null ? "":rso.getString("idc"));
          	v_row.addElement(rso.getString("store_net")==null ? "":rso.getString("store_net"));
          	v_row.addElement(rso.getString("store_apr")==null ? "":rso.getString("store_apr"));
         		v_occupitems.addElement(v_row);
          }
        	itemdata.v_occups=v_occupitems;

    	  	// c1 sorts each item into a list: null or "0" means order items, "1" try items, and
    	  	// "2" return items. Type "3" and any other value are dropped.
    	  	if (itemdata.db_c1==null || itemdata.db_c1.compareTo("0")==0) v_orderitems.addElement(itemdata);      	
    	  	else if (itemdata.db_c1.compareTo("1")==0) v_tryitems.addElement(itemdata);
    	  	else if (itemdata.db_c1.compareTo("2")==0) v_returnitems.addElement(itemdata);
    	  	else if (itemdata.db_c1.compareTo("3")==0) { //a 3-as típusú tételek egyik listába sem kerülnek
    	  	}
  			}
    		res.close();
    		}
    	  //Feltételek lekérése all
    	  ht.put("id",orderdata.db_id);
    	  ht.put("condtype","1");
    	  ht.put("partnerdata",orderdata.db_partnero.getPartnerdata());
    	  QueryResponse qr_cond=getdata_ord_conditiondef(c,ht);
    	  // Missing conditions are not an error; ordcondition simply stays unset.
    	  if (qr_cond!=null && qr_cond.getStatus().compareTo("0")==0 && qr_cond.getHt().get("conddata")!=null) {
    		  orderdata.ordcondition = (ord_condition)qr_cond.getHt().get("conddata");
    	  }    	  
    	  
    	  //Internes megjegyzés lekérése
  	  	if(ht.get("direction")!=null && ((String) ht.get("direction") ).compareTo("1") == 0) { //bejövő
  	  		bl_ofi_services ofisrv = new bl_ofi_services();
  	  		Vector v = ofisrv.getNonPublicNote(c,ht,"0",(String)ht.get("id"));
  	  		// Failure to attach the note is ignored, so it never fails the whole request.
  	  		try {if (v!=null) qr.addElement("v_npnote",v); } catch (Exception ignoredd) {}
  	  	}	else if(ht.get("direction")!=null && ((String) ht.get("direction") ).compareTo("0")==0) { //kimenő
  	  		bl_ofiout_services ofisrv = new bl_ofiout_services();
  	  		Vector v = ofisrv.getNonPublicNote(c,ht,"0",(String)ht.get("id"));
  	  		try {if (v!=null) qr.addElement("v_npnote",v); } catch (Exception ignoredd) {}
  	  	}
  	  	
 	  	if (in_mode.compareTo("print")==0) {
 	  		// Only the regular order items are sorted, and only for print mode; the try and return
 	  		// lists keep their ID order.
 	  		Collections.sort(v_orderitems); //Sorrendiség miatt
 	  	}
 	  	sc.log("------------------orderdata="+orderdata);
  	  qr.addElement("orderdata",orderdata);
  	  qr.addElement("v_orderitems",v_orderitems);
  	  qr.addElement("v_tryitems",v_tryitems);
  	  qr.addElement("v_returnitems",v_returnitems);
  	  
  	  if (v_tvp!=null) qr.addElement("v_tvp",v_tvp);
  	  if (v_try_tvp!=null) qr.addElement("v_try_tvp",v_try_tvp);
  	  if (v_return_tvp!=null) qr.addElement("v_return_tvp",v_return_tvp);
  	  if (v_preturn_tvp!=null) qr.addElement("v_preturn_tvp",v_preturn_tvp);
		}
		catch (Exception e) {
			sc.log("getdata_ord_order error: ", e);
			qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Throws NumberFormatException unless the whole string parses as a long, and returns it
	 * unchanged. That lets the value be spliced into SQL text as a bare number; "12a", "" and
	 * values past the long range are rejected.
	 */
	private static String numericParam(String value) {
		Long.parseLong(value);
		return value;
	}

    private static boolean isPlainFileName(String name)
    {
      if (name.length()==0 || name.equals(".") || name.equals("..")) return false;
      if (name.indexOf('/')>=0 || name.indexOf('\\')>=0) return false;
      return new File(name).getName().equals(name);
    }
  


    
    public  QueryResponse load_order_print_pdf_email_send(Connection c,Hashtable ht)
    {
      QueryResponse qr=new  QueryResponse();

      //----------------- paramchk --------------------
      String par[]=  new String[] {"id","direction","pdfname","email","firmemail"};
      try
      {
          if(par!=null)
          {
            int i=0;
            for (i=0;i<par.length;i++)
            {
                 if(ht.get(par[i])==null)  throw new Exception("empty_parameter"+par[i]);
            }
          }
        //------- needed languagedata --------------
        Hashtable parht=new Hashtable();
        parht.put("lang", ht.get("lang"));
        parht.put("search_list","'order_frm_txt0','order_frm_nm2','msg_generated_msg','msg_status','msg_email_sent','order_frm_nm1'");
        Hashtable langht= (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
        ht.putAll(langht);
        
        String emaildir=all_services.getEmailDir();
        
        String pdfname=(String)ht.get("pdfname");
        if(!isPlainFileName(pdfname)) throw new Exception("msg_sendemail_error");
        String recipient=(String)ht.get("email");
        String in_direction=(String)ht.get("direction");
        String subject= (String)langht.get("order_frm_nm2");
        if (subject==null) subject="";
        String msg=  (String)langht.get("order_frm_txt0");
        if (msg==null) msg=""; msg+="\n"+(String)langht.get("msg_generated_msg");
        
        String sender="noreply@sender.example";
        Hashtable p=new Hashtable();
        p.put("mail.smtp.host","smtp.mailhost.example"); p.put("mail.smtp.localhost","localhost");
        
        Properties props=new Properties(); 
        props.putAll(p);
      sc.log ("sendEmail "+recipient+" "+sender+" "+subject+"  P:"+props);
        boolean ret=mailtools.sendEmailWithAttach(recipient,sender, subject, msg, props, emaildir+pdfname);
       if(!ret) throw new Exception("msg_sendemail_error");
         //--------------decide table name -------
        String headtablename=null,itemtablename=null;
        if(in_direction.compareTo("0")==0)
        {
          headtablename="ORD_OHC";
          itemtablename="ORD_OIC";
        }
        if(in_direction.compareTo("1")==0)
        {
          headtablename="ORD_OHS";
          itemtablename="ORD_OIS";
        }
        ht.put("headtablename",headtablename);
       ht.put("itemtablename",itemtablename);
        
        //------ systemdate ---------           
        String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang")); 
        if(systemdate==null) systemdate=new String("NOW()");
        ht.put("systemdate",systemdate);
        
        dbl_sqlexecute SQLE= new dbl_sqlexecute(c);
      //----- get current order status -------------------
        String status=(String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.{lang} AS status FROM {session_schema}.{headtablename} O LEFT JOIN {session_schema}.ALL_REG REG ON TRIM(REG.IDC)=TRIM(O.ST) AND REG.ID_DIC=47 WHERE O.ID={id}",ht));
        if(status==null) status="";
          String note="\n"+systemdate+" "+
                  (String)langht.get("msg_email_sent")
                  +": "+
                  recipient+   " ("   +status+" "+   (String)langht.get("order_frm_nm1")+")";
          ht.put("note",note);
        //------------- update order ----------------------------
          
         int ret2=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET NPCMT=NPCMT||'{note}' WHERE ID={id}",ht));
         if (ret2<=0)  
         {
           throw  new Exception("msg_dbop_failed"); 
         }
          //--------------- response back ----------------------
         qr.addElement("nonpublic_note",note);
      } // end of try
      catch (Exception e)
      { sc.log ("load_order_print_pdf_email_send error: ",e);
        qr.setMsg((e.getMessage()==null) ? e.toString(): e.getMessage());
        qr.setSuccess(false); 
        qr.setStatus("4");
      }
  return qr;
 }  // end of method sendmail PDF attached

    public  QueryResponse load_order_supplier_print_pdf_email_send(Connection c,Hashtable ht)
    {
      QueryResponse qr=new  QueryResponse();
      
      //----------------- paramchk --------------------
      String par[]=  new String[] {"id","direction","pdfname","email","firmemail","number","partnername"};
      try
      {
          if(par!=null)
          {
            int i=0;
            for (i=0;i<par.length;i++)
            {
                 if(ht.get(par[i])==null)  throw new Exception("empty_parameter"+par[i]);
            }
          }
        //------- needed languagedata --------------
        Hashtable parht=new Hashtable();
        parht.put("lang", ht.get("lang"));
        parht.put("search_list","'order_frm_txt1','order_frm_nm2','msg_generated_msg','msg_status','msg_email_sent','order_frm_nm1'");
        Hashtable langht= (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
        ht.putAll(langht);
        
        String emaildir=all_services.getEmailDir();
        
        String pdfname=(String)ht.get("pdfname");
        if(!isPlainFileName(pdfname)) throw new Exception("msg_sendemail_error");
        String recipient=(String)ht.get("email");
        String number=(String)ht.get("number");
        String partnername=(String)ht.get("partnername");
        
        String in_direction=(String)ht.get("direction");
        String subject= number+"_"+partnername+"_"+(String)langht.get("order_frm_nm1");
        if (subject==null) subject="";
        String msg=  (String)langht.get("order_frm_txt1");
        if (msg==null) msg=""; 
 //-----   get signature and append to msg ---
        Hashtable paramht=new Hashtable();
        storeSessionParam(ht,paramht);
        paramht.put("idc","PAR_ORDER_SUPPLIER_EMAIL_SIGNATURE");
        String email_signature=(String)((Hashtable)bl_law_mainservices.getparam_data(c,paramht).getHt() ).get("par"); 
        msg+="\n\n"+email_signature;            
        
        msg+="\n\n"+(String)langht.get("msg_generated_msg");
        
        String sender="noreply@sender.example";
        Hashtable p=new Hashtable();
        p.put("mail.smtp.host","smtp.mailhost.example"); p.put("mail.smtp.localhost","localhost");
        
        Properties props=new Properties(); 
        props.putAll(p);
      sc.log ("sendEmail "+recipient+" "+sender+" "+subject+"  P:"+props);
        boolean ret=mailtools.sendEmailWithAttach(recipient,sender, subject, msg, props, emaildir+pdfname);
       if(!ret) throw new Exception("msg_sendemail_error");
         //--------------decide table name -------
        String headtablename=null,itemtablename=null;
        if(in_direction.compareTo("0")==0)
        {
          headtablename="ORD_OHC";
          itemtablename="ORD_OIC";
        }
        if(in_direction.compareTo("1")==0)
        {
          headtablename="ORD_OHS";
          itemtablename="ORD_OIS";
        }
        ht.put("headtablename",headtablename);
       ht.put("itemtablename",itemtablename);
        
        //------ systemdate ---------           
        String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang")); 
        if(systemdate==null) systemdate=new String("NOW()");
        ht.put("systemdate",systemdate);
        
        dbl_sqlexecute SQLE= new dbl_sqlexecute(c);
      //----- get current order status -------------------
        String status=(String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.{lang} AS status FROM {session_schema}.{headtablename} O LEFT JOIN {session_schema}.ALL_REG REG ON TRIM(REG.IDC)=TRIM(O.ST) AND REG.ID_DIC=47 WHERE O.ID={id}",ht));
        if(status==null) status="";
          String note="\n"+systemdate+" "+
                  (String)langht.get("msg_email_sent")
                  +": "+
                  recipient+   " ("   +status+" "+   (String)langht.get("order_frm_nm1")+")";
          ht.put("note",note);
        //------------- update order ----------------------------
          
         int ret2=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET NPCMT=NPCMT||'{note}' WHERE ID={id}",ht));
         if (ret2<=0)  
         {
           throw  new Exception("msg_dbop_failed"); 
         }
          //--------------- response back ----------------------
         qr.addElement("nonpublic_note",note);
      } // end of try
      catch (Exception e)
      { sc.log ("load_order_print_pdf_email_send error: ",e);
        qr.setMsg((e.getMessage()==null) ? e.toString(): e.getMessage());
        qr.setSuccess(false); 
        qr.setStatus("4");
      }
  return qr;
 }  // end of method sendmail PDF attached
    
    public  QueryResponse load_order_print_pdf_email(Connection c,Hashtable ht)
    {
      QueryResponse qr=new  QueryResponse();
      try 
      {
        String emaildir=all_services.getEmailDir();
        String tmpdir=all_services.getTmpDir();
        String fontdir=all_services.getFontDir();
        
   // --------- check for existence of szamlapapir pdf ------------
         File f=new File(fontdir+"szamlapapir.pdf");
         if( !f.exists()) 
         {
           ht.put("dirforpdf",emaildir);
           return load_order_print_pdf(c,ht);
         }
   
          qr=load_order_print_pdf(c,ht); if(!qr.isSuccess()) return qr;
          String pdfname=(String)qr.getHt().get("pdfname");
          int ret=PdfTools.putBackground(tmpdir+pdfname, fontdir+"szamlapapir.pdf",  emaildir+pdfname) ;
          if(ret!=0) throw  new Exception("msg_makepdf_error");
          f=new File(tmpdir+pdfname);
          if(f.exists()) f.delete();
          qr.addElement("pdfname",pdfname);
      } // end of try
      catch (Exception e)
      { sc.log ("load_order_print_pdf_email error: ",e);
        qr.setMsg((e.getMessage()==null) ? e.toString(): e.getMessage());
        qr.setSuccess(false); 
        qr.setStatus("4");
      }
  return qr;
 }  // end of method sendmail PDF attached
    
    
    
    public  QueryResponse load_order_supplier_print_pdf_email(Connection c,Hashtable ht)
    {
      QueryResponse qr=new  QueryResponse();
      try 
      {
        String emaildir=all_services.getEmailDir();
        String tmpdir=all_services.getTmpDir();
        String fontdir=all_services.getFontDir();
        
   // --------- check for existence of szamlapapir pdf ------------
         File f=new File(fontdir+"szamlapapir.pdf");
         if( !f.exists()) 
         {
           ht.put("dirforpdf",emaildir);
           return load_order_supplier_print_pdf(c,ht);
         }
   
          qr=load_order_supplier_print_pdf(c,ht); if(!qr.isSuccess()) return qr;
          String pdfname=(String)qr.getHt().get("pdfname");
          int ret=PdfTools.putBackground(tmpdir+pdfname, fontdir+"szamlapapir.pdf",  emaildir+pdfname) ;
          if(ret!=0) throw  new Exception("msg_makepdf_error");
          f=new File(tmpdir+pdfname);
          if(f.exists()) f.delete();
          qr.addElement("pdfname",pdfname);
      } // end of try
      catch (Exception e)
      { sc.log ("load_order_print_pdf_email error: ",e);
        qr.setMsg((e.getMessage()==null) ? e.toString(): e.getMessage());
        qr.setSuccess(false); 
        qr.setStatus("4");
      }
  return qr;
 }  // end of method sendmail PDF attached
    
    
    public  QueryResponse load_order_print_pdf(Connection c,Hashtable ht)
    {
      QueryResponse qr=new  QueryResponse();
    int marginleft=10,marginright=10,margintop=100,marginbottom=100;

      try 
      {
         String dir;
           if(ht.get("dirforpdf") !=null) dir= (String)ht.get("dirforpdf"); else dir= all_services.getTmpDir();
        qr=load_orderc_print(c,  ht);
        if(qr.isSuccess())
        {
          Hashtable dataht=(Hashtable)qr.getHt().get("printdata");
  
 //-------------------set margins l r t b -------------------------------  
          Hashtable paramht=new Hashtable();
          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_PDF_MARGINS"); 
          String margins=(String)((Hashtable)bl_law_mainservices.getparam_data(c,paramht).getHt() ).get("par"); 
          String[] margins_a=  margins.split(";");
          try{marginleft=new Integer(margins_a[0]);} catch(NumberFormatException e) { marginleft=10;}
          try{marginright=new Integer(margins_a[1]);} catch(NumberFormatException e) { marginright=10;}
          try{margintop=new Integer(margins_a[2]);} catch(NumberFormatException e) { margintop=100;}
          try{marginbottom=new Integer(margins_a[3]);} catch(NumberFormatException e) { marginbottom=100;}
 sc.log ("----- order print LRTB="+marginleft+","+ marginright+","+ margintop+","+ marginbottom );                  
//----------------additional datas to print data hashtable
          dataht=(Hashtable)qr.getHt().get("printdata");
          paramht=new Hashtable();
          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_ORD_ORDERIN_CARRYCOST_INPRINT");
          String carrycost_inprint=  (String)  ((Hashtable)bl_law_mainservices.getparam_data(c,paramht).getHt() ).get("par"); 
          dataht.put("carrycost_inprint", carrycost_inprint);

//-------------------list of lang_dic tokens needed ------------------------          
            Hashtable parht=new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list","'msg_planned',"+
                "'umasskf_frm_sskf_pr_page_lbl',"+
                "'umasskf_frm_sskf_kp_lbl',"+
                "'id_addresss','umasskf_frm_sskf_kp_a_id_m_lkp','umasskf_frm_sskf_kp_sid_asz_lkp',"+
                "'umasskf_frm_sskf_kp_sid_cjsz_lkp','id_cps','id_phones','order_frm_emails','id_faxs',\n"+
                "'umasskf_frm_sskf_vp_lbl','id_addresso','umasskf_frm_sskf_vp_a_id_m_lkp','umasskf_frm_sskf_vp_sid_asz_lkp',"+
                "'id_phoneo','id_faxo','ord_frm_carryd','id_addressc','umasskf_frm_sskf_vp_a_id_m_lkp','order_frm_szs_lkp',"+
                "'date_order',\n"+
                "'order_frm_pz_id','date_begin','date_end','date_carry','order_frm_otherdata',"+
                "'orditem_frm_ssz_lkp','orditem_frm_at_sid_nm_lkp','stkmatter_frm_code','orditem_frm_at_sid_megy_lkp','mb_frm_netto','orditem_frm_nar','orditem_frm_mns',\n"+
                "'orditem_frm_kszn_id_lkp','orditem_frm_kszdb','orditem_frm_nert','order_frm_s_ne','order_frm_s_af','order_frm_s_br','umasskf_frm_otherdata',"+
                "'returnprod_ve','ordc_frm_pcond','ordc_frm_defint','ordc_frm_creditlimit','ordc_frm_dcond',\n"+
                "'ordc_frm_deliv','ordc_frm_cotv','ordc_frm_bmode','foreign_id','date_receipt','ordc_frm_pmode','ordc_frm_plimit',"+
                "'ord_condcarrycost','ordc_frm_hatidome','order_frm_prodret_title','umasskf_torvhiv','price_termekdij','umassk_mattercode',"+
                "'ord_condcarrysupp','ord_condcarrycust'"
                );
            Hashtable langht=(Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");                                  
         Bizonylat_order_in bord_in =new Bizonylat_order_in(langht,dataht,marginleft,marginright, margintop,  marginbottom );
          String sFileName="ordin_"+System.nanoTime()+".pdf";
          
           File f=new File(dir+sFileName);
          if (!bord_in.makeFile(f)) throw  new Exception("msg_makepdf_error");
          
 //------------------- do lapszam -----------------          
          String sFileName2="ordin_"+System.nanoTime()+".pdf";
         String pagecount=(String)langht.get("umasskf_frm_sskf_pr_page_lbl");
          int ret=PdfTools.putLapszam(dir+sFileName, pagecount, marginleft,marginright, margintop,  marginbottom,13,dir+sFileName2) ;
          if(ret!=0) throw  new Exception("msg_makepdf_lapszam_error");
          
          f.delete();
          
          qr=new QueryResponse();  
          qr.addElement("pdfname",sFileName2);
        } // if load_orderc_print succ
      } // end of try
      catch (Exception e)
      {   sc.log ("error",e); 
        qr.setJavaMsg((e.getMessage()==null) ? e.toString(): e.getMessage());
          qr.setSuccess(false);    qr.setStatus("4");
      }
      return  qr;
    } // end of method 

    public  QueryResponse load_order_supplier_print_pdf(Connection c,Hashtable ht)
    {
      QueryResponse qr=new  QueryResponse();
    int marginleft=10,marginright=10,margintop=100,marginbottom=100;

      try 
      {
        String dir;
        if(ht.get("dirforpdf") !=null) dir= (String)ht.get("dirforpdf"); else dir= all_services.getTmpDir();
        String lang=(String)ht.get("lang");
        //---- get doclang as print lang  ------
        String doclang=(String)ht.get("doclang");
        if(doclang!=null) ht.put("lang",doclang); else doclang=lang;
        qr=load_orderc_print(c,  ht);
        if(qr.isSuccess())
        {
          Hashtable dataht=(Hashtable)qr.getHt().get("printdata");
 //-------------------set margins l r t b -------------------------------  
          Hashtable paramht=new Hashtable();
          paramht.put("idc","PAR_PDF_MARGINS"); 
          paramht.put("lang",doclang);  
          String margins=(String)((Hashtable)bl_law_mainservices.getparam_data(c,paramht).getHt() ).get("par"); 
          String[] margins_a=  margins.split(";");
          try{marginleft=new Integer(margins_a[0]);} catch(NumberFormatException e) { marginleft=50;}
          try{marginright=new Integer(margins_a[1]);} catch(NumberFormatException e) { marginright=50;}
          try{margintop=new Integer(margins_a[2]);} catch(NumberFormatException e) { margintop=100;}
          try{marginbottom=new Integer(margins_a[3]);} catch(NumberFormatException e) { marginbottom=100;}
 sc.log ("----- order print LRTB="+marginleft+","+ marginright+","+ margintop+","+ marginbottom );                  

//-------------------list of lang_dic tokens needed ------------------------          
            Hashtable parht=new Hashtable();
            parht.put("lang", doclang);
            parht.put("search_list","'msg_planned',"+
                "'umasskf_frm_sskf_pr_page_lbl',"+
                "'umasskf_frm_sskf_kp_lbl',"+
                "'id_addresss','umasskf_frm_sskf_kp_a_id_m_lkp','umasskf_frm_sskf_kp_sid_asz_lkp',"+
                "'umasskf_frm_sskf_kp_sid_cjsz_lkp','id_cps','id_phones','order_frm_emails','id_faxs',\n"+
                "'umasskf_frm_sskf_vp_lbl','id_addresso','umasskf_frm_sskf_vp_a_id_m_lkp','umasskf_frm_sskf_vp_sid_asz_lkp',"+
                "'id_phoneo','id_faxo','ord_frm_carryd','id_addressc','umasskf_frm_sskf_vp_a_id_m_lkp','order_frm_szs_lkp',"+
                "'date_order',\n"+
                "'order_frm_pz_id','date_begin','date_end','date_carry','order_frm_otherdata',"+
                "'orditem_frm_ssz_lkp','orditem_frm_at_sid_nm_lkp','stkmatter_frm_code','orditem_frm_at_sid_megy_lkp','mb_frm_netto','orditem_frm_nar','orditem_frm_mns',\n"+
                "'orditem_frm_kszn_id_lkp','orditem_frm_kszdb','orditem_frm_nert','order_frm_s_ne','order_frm_s_af','order_frm_s_br','umasskf_frm_otherdata',"+
                "'returnprod_ve','ordc_frm_pcond','ordc_frm_defint','ordc_frm_creditlimit','ordc_frm_dcond',\n"+
                "'ordc_frm_deliv','ordc_frm_cotv','ordc_frm_bmode','foreign_id','date_receipt','ordc_frm_pmode','ordc_frm_plimit',"+
                "'ord_condcarrycost','ordc_frm_hatidome','order_frm_prodret_title','umasskf_torvhiv',"+
                "'order_frm_txt0','order_frm_txt1','order_frm_txt2','order_frm_txt3','order_frm_nm0','order_frm_nm1','order_frm_nm2','order_frm_nm3','order_frm_nm4','order_frm_nm5',"+
                "'orditem_frm_nert','orditem_frm_afa','orditem_frm_bar','order_frm_prodret_matter','order_frm_prodret_netto','order_frm_prodret_me','order_frm_prodret_rnetto',"+
                "'ord_orderitem_rabat','ord_supplier_defnote','msg_note_hdr','ordc_frm_dhatido','stk_openinghours','stkpartner_frm_addr0010',"+
                "'ord_delivery_method_print','stk_email','stk_phone','ord_admin','umaslkf_frm_slkf_kp_sid_nm_lkp','id_addresso','sid_partnero',"+
                "'orderfrm_orderpartner','msg_planned','store_frm_date','store_rowtotal_lkp','order_frm_szs_lkp',"+
                "'ord_supplier_title_vet','mb_frm_pack_title','mb_frm_netto','umasskt_frm_sskt_nar','orderitem_value_netto',"+
                "'umaslkt_frm_slkt_kszdb','msg_name_hdr','ord_megrend_ssz','msg_ordersupplier_footer',"+
                "'order_frm_txt4','order_frm_txt1','orderitem_id_quality','order_frm_txt_sign1','umassk_mattercode'"
                  );
            Hashtable langht=(Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");                                  
         Bizonylat_order bord =new Bizonylat_order(langht,dataht,marginleft,marginright, margintop,  marginbottom );
          String sFileName="ordout_"+System.nanoTime()+".pdf";
          
           File f=new File(dir+sFileName);
          if (!bord.makeFile(f)) throw  new Exception("msg_makepdf_error");
          
 //------------------- do lapszam -----------------          
          String sFileName2="ordout_"+System.nanoTime()+".pdf";
         String pagecount=(String)langht.get("umasskf_frm_sskf_pr_page_lbl");
         String ordercode=(String) dataht.get("order_frm_fullid");          
          
          int ret=PdfTools.putLapszam(dir+sFileName, pagecount, ordercode,marginleft,marginright, margintop,  marginbottom,13,dir+sFileName2) ;
          if(ret!=0) throw  new Exception("msg_makepdf_lapszam_error");
          
 //------------------- do footer, written back to the first file name -----------------          
         String footer=(String)langht.get("msg_ordersupplier_footer");
         ret=PdfTools.putFooter(dir+sFileName2, footer,false,marginleft,marginright, margintop,  marginbottom,dir+sFileName);
          if(ret!=0) throw  new Exception("msg_makepdf_footer_error");
          
          f=new File(dir+sFileName2);
          f.delete();
          
          qr=new QueryResponse();  
          qr.addElement("pdfname",sFileName);
        } // if load_orderc_print succ
      } // end of try
      catch (Exception e)
      {   sc.log ("error",e); 
        qr.setJavaMsg((e.getMessage()==null) ? e.toString(): e.getMessage());
          qr.setSuccess(false);    qr.setStatus("4");
      }
      return  qr;
    }


   /**
     *<PRE><b> Get the order and its items for a print function</b>
     * input parameter:
        String direction: "0" or "1"
     *</PRE>
     *@param c Connection
     * @param ht Hashtable
     * @return QueryResponse The return Hashtable have the following parameters:
     * <BR> QueryResponse.isSuccess()=true<b>then<b>not error 
     *<BR> QueryResponse.getStatus(): "4":error<BR>
     *<BR> QueryResponse.getJavaMsg() : error message from java
     *<BR> the print data are under the key "printdata".
     */
     public QueryResponse load_orderc_print(Connection c,Hashtable ht)
     {
     	QueryResponse qr=new QueryResponse();
     	String lkpSql = null;
     	String idprop_vform=null;
     	String idprop_iban=null;
     	String idprop_capital=null;
     	String idprop_deliverymode="67";
     	String idprop_banksz=null;
     	String id_defvalutacent=null;
     	String namedefvalutacent=null;
     	String idprop_titulus=null;
     	String direction=(String)ht.get("direction");
     	try{
	    // These keys are written into the caller's Hashtable, so the caller sees them after the
	    // call. They make the order loader run in print mode and not filter by a number.
	    ht.put("number_subcode","-1");
	    ht.put("number","-1");
	    ht.put("mode","print");

             //order data
             QueryResponse qr_ord=getdata_ord_order_quick(c,ht);
             // The loader's result is not checked for success. If it fails, orderdata is null, the
             // NullPointerException is caught below, and the call ends with status "4".
             ord_order_head orderdata=(ord_order_head)qr_ord.getHt().get("orderdata");
             Vector v_orderitems=(Vector)qr_ord.getHt().get("v_orderitems");
             Vector v_tryitems=(Vector)qr_ord.getHt().get("v_tryitems");
             Vector v_prodreturnitems=(Vector)qr_ord.getHt().get("v_returnitems");
             
             sc.log("v_prodreturnitems="+v_prodreturnitems);
	    // Each session parameter is copied into head as well, so the print data carries the
	    // session context with the order fields.
	    Hashtable head = orderdata.getPrintHt();
	    storeSessionParam(ht,head);
	
	    Hashtable parht = new Hashtable();
	    //get the labels to print on the order
	    parht.put("lang",ht.get("lang"));
	    
	    // Label keys wanted from the language table. The store's extended column labels
	    // (par_store_*) are added to this list, and the item note builder below looks them up.
	    String searchlist = "'order_frm_txt0','order_frm_txt1','order_frm_txt2','order_frm_txt3',"+
	     "'order_frm_nm0','order_frm_nm1','order_frm_nm2','order_frm_nm3','order_frm_nm4','order_frm_nm5','order_frm_nm6','order_frm_nm7',"+
	     "'order_frm_nm','orditem_frm_nert','orditem_frm_afa','orditem_frm_bar','order_frm_prodret_matter','order_frm_prodret_netto'," +
	      "'order_frm_prodret_me','order_frm_prodret_rnetto','ord_orderitem_rabat',"+
	     "'ord_supplier_defnote','msg_note_hdr','ordc_frm_dhatido','stk_openinghours','stkpartner_frm_addr0010',"+
	     "'ord_delivery_method_print','stk_email','stk_phone','ord_admin',"+
	     "'umaslkf_frm_slkf_kp_sid_nm_lkp','id_addresso','sid_partnero','orderfrm_orderpartner'," +
	     "'msg_planned','store_frm_date','store_rowtotal_lkp','order_frm_szs_lkp','ord_supplier_title_vet',"+
	     "'mb_frm_pack_title','mb_frm_netto','umasskt_frm_sskt_nar','orderitem_value_netto','umaslkt_frm_slkt_kszdb',"+
	     "'msg_name_hdr','price_termekdij','ord_termekdij_warning','orderitem_id_quality','order_frm_txt_sign1',"+
	     "'umassk_mattercode'";
        String extendedcolslist=bl_sto_services.get_extended_cols_for_langnameslist(c,ht,"par_store_");
	  searchlist+=extendedcolslist;
       parht.put("search_list",searchlist);
       Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
       //set the print name order form depending on its flag
        sc.log("\"order_frm_nm\"+orderdata.db_status.trim()=order_frm_nm"+orderdata.db_status.trim());
        sc.log("langht="+langht);
        // The form title depends on the status code: status "2" reads the label "order_frm_nm2".
        // db_status is used here before the db_id check, so a null status fails here first.
        head.put("order_frm_nm_lkp",langht.get("order_frm_nm"+orderdata.db_status.trim()));
            // A missing order id throws "empty_parameter". The catch at the end turns it into
            // status "4".
            if(orderdata.db_id == null){
                throw new Exception("empty_parameter");
            }
           else if (orderdata.db_status.compareTo("0") == 0 || orderdata.db_status.compareTo("1") == 0){
                 head.put("order_frm_otherdata",langht.get("order_frm_txt0"));
            }
            else if (orderdata.db_status.compareTo("2") == 0){
                 head.put("order_frm_otherdata",langht.get("order_frm_txt2"));
            }
            else
                 head.put("order_frm_otherdata",langht.get("order_frm_txt3"));
            // The order fields are applied a second time, so a key set from both sources ends with
            // the order's own value.
            head.putAll(orderdata.getPrintHt());
             dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
             SQLE.setSessionid((String)ht.get("session_sessionid"));
          //Map month displaying in letter format
		String lang=(String)ht.get("lang");
		lang = lang.toLowerCase();
		
		parht=new Hashtable();
		//get all language table data in the actual language
	  	storeSessionParam(ht,parht);
	Hashtable langdataht=(Hashtable)bl_dict_services.getlangdata(c,parht).getHt().get("langdataht");

        // The Locale is built from the current language's row in the language table. If that
        // language is missing, this throws and the whole print fails.
        Locale lq = new Locale(((lang_data)langdataht.get(lang)).db_lang_ISO3166, ((lang_data)langdataht.get(lang)).db_country_ISO639);

        DateFormatSymbols ds = new DateFormatSymbols(lq);
        String[] java_ma =ds.getMonths();
        String[] java_ma_short =ds.getShortMonths();
        String[] java_we_short =ds.getShortWeekdays();

        // Index 0 is left unused, so ma[1] is January. This matches the 1-based month numbers that
        // dateToLongString takes.
        String ma[]=new String[13];
        for(int i=1;i<13;i++)
        {
          try{
             // Only the first letter is upper-cased. If a month name is empty or cannot be read,
             // the month number is used instead, for example "3".
             ma[i]=java_ma[i-1].substring(0,1).toUpperCase(lq) + java_ma[i-1].substring(1,java_ma[i-1].length());
          }catch (Exception e){
             ma[i]=(new Integer(i)).toString();
         }
        }
        String ma_short[]=new String[13];
        for(int i=1;i<13;i++)
        {
          try{
             // Short month names are fully upper-cased. On any error the month number is used
             // instead.
             ma_short[i]=java_ma_short[i-1].toUpperCase(lq);
          }catch (Exception e){
             ma_short[i]=(new Integer(i)).toString();
         }
        }


          // Builds the order date with written month names, using the language's own date pattern.
          String date_short=DateTimeUtility.dateToLongString(orderdata.db_date_order,((lang_data)langdataht.get(lang)).db_javadateformat,(String)ht.get("lang"),ma,null);
          head.put("datewithletters",date_short);
          //get the label of the defined delivery method from the order id
           head.put("ord_delivery_method_print",bl_stk_services.getreglabel_fromdicidorder(c,ht,idprop_deliverymode,orderdata.ordcondition.db_deliver));
        	
	      // Direction "1" is the partner-facing print. It adds the supplier label and picks the
	      // item name column header.
	      if(direction.compareTo("1")==0){
	      	head.put("umasskf_frm_sskf_nm_lkp",bl_stk_services.getreglabel_fromregid(c,ht,orderdata.db_c1));
	        head.put("umasskf_frm_sskf_nm_lkp",bl_stk_services.getreglabel_fromregid(c,ht,orderdata.db_c1));
	      	// This register id selects a different item column header.
	      	if(orderdata.db_c1.compareTo("491")==0){
	      	 	head.put("orderitem_name_hdr",langht.get("ord_supplier_title_vet"));
	      	}
	      	else{
	      		head.put("orderitem_name_hdr",langht.get("msg_name_hdr"));
	      	}
	      }
            // Gives an empty string when there is no contact person or name, so the template never
            // gets null.
            head.put("name_cpoo",orderdata.cpoo!=null && orderdata.cpoo.db_name!=null?orderdata.cpoo.db_name:"");
   //get the printdoc group id
  			String iddoc="1";
  			Hashtable paramht=new Hashtable();
  			    paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_UMASSKF_DEFPRINTDOC");
  			// Each lookup reuses paramht and overwrites only "idc". "lang" is put again every
  			// time, but it does not change.
  			iddoc=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
  			 paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_PARTNER_VFORMPROP");
  			idprop_vform=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
  			    paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_PARTNER_IBANPROP");
  			idprop_iban=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
  			    paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_PARTNER_BANKSZPROP");
  			idprop_banksz=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
  			    paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_PARTNER_CAPPROP");
  			idprop_capital=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
  			    paramht.put("lang",ht.get("lang"));
	          paramht.put("idc","PAR_MATTER_DANGERPACKPROP");
	          String idprop_dangerpack=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
	          paramht.put("lang",ht.get("lang"));
	          paramht.put("idc","PAR_MATTER_DANGERTECHPROP");
	          String idprop_dangername=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
	          paramht.put("lang",ht.get("lang"));
	          paramht.put("idc","PAR_MATTER_DANGERUNPROP");
	          String idprop_dangerUN=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
	          //get the param default valutacent to be printed
		     paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_DEFAULT_VALUTACENT");
  			id_defvalutacent=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
	
				paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_PARTNER_TITULUS_PROP");
  			idprop_titulus=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
  			sc.log("idprop_titulus="+idprop_titulus);
  			// The default currency-cent parameter is used as it is. When it is missing,
  			// "valutacent" is printed as "".
  			if(id_defvalutacent!=null)
	      	          try{
	      	          		namedefvalutacent=id_defvalutacent;
	      	          	}catch(Exception e){
	      	          		namedefvalutacent=null;
	      	          	}
            //---------------------------items table data---------------------------------------------------------------
            Hashtable details=new Hashtable();
            Vector sorszam=new Vector();
            Vector title=new Vector();
            Vector vtsz=new Vector();
            Vector gyszam=new Vector();
            Vector cikk=new Vector();
            Vector m_egyseg=new Vector();
            Vector mennyiseg=new Vector();
            Vector egysegar=new Vector();
            Vector netto=new Vector();
            Vector brutto=new Vector();
            Vector afa=new Vector();
            Vector afakulcs=new Vector();
            Vector quality=new Vector();
            Vector pack=new Vector();
            Vector packnetto=new Vector();
            Vector msid=new Vector();
            Vector mid=new Vector();
            Vector itemnote=new Vector();
            Vector termekdij = new Vector();
//Get the id of the kg measure unit
            ht.put("idc","PAR_MATTER_ME_KG");
            String kg_meid=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
//get the default quality name
            ht.put("idc","PAR_STK_MATTER_DEFQUALITY");
            String defqual_id=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
            Hashtable qualht = new Hashtable();
            storeSessionParam(ht,qualht);
            // Items with no quality name of their own print the name of the default quality.
            qualht.put("idreg",defqual_id);
            sc.log("defqual_id="+defqual_id);
            String defqual=bl_dict_services.getdictdatavalue(c,qualht);
            sc.log("defqual="+defqual);
//read all anyag with termekdij   
            ht.put("mekg",kg_meid);
            ht.put("orderid",orderdata.db_id);
            int td_count = 0;
            Hashtable td_ht = new Hashtable();
            String defcur_id =bl_sto_services.getdefaultcurrencyid(c,ht);
                  // Product fee prices are looked up only when the order is paid in the default
                  // currency. Otherwise td_ht stays empty and td_count stays 0, so the original
                  // item values and order sums are printed.
                  if(defcur_id.equals(orderdata.ordcondition.db_paycur.id_reg)){
			// The first branch covers matters measured in kg: the fee limit LM1 is compared with
			// the pack's net weight, and each pack gets its own row. The second branch covers
			// other units: the limit is compared with the matter weight, and pack_sid is fixed to
			// '-1'. In both, the price is the order price plus the fee price, rounded to 2
			// decimals. The fee price counts only when the matter is a fee matter.
			ResultSet rs_td=SQLE.executeQuery(dbl_sqltxt.decoder("select CAST(A.SID AS VARCHAR) AS matter_sid, COALESCE(CAST(E.SID AS VARCHAR),'-1') as pack_sid"+
		   		                                     ",  CAST(ROUND(COALESCE(o.pr,0.00)+COALESCE(CASE WHEN TD.SID IS NULL THEN 0.00 ELSE f.pr END,0.00),2) AS VARCHAR) as price "+
		   		                                     " from v_stk_matter_lst A "+
						     " join all_reg B on a.vtsz=b.id "+
						     " join all_reg K on a.me=K.id "+
						     " join prc_tdm c on b.{lang} like c.vtsz||'%' "+
						     " join stk_pack D on d.sid_m=a.sid "+
						     " join v_stk_matter_lst e on e.sid=d.sid_pck "+	
						     " join prc_tdt f on f.id=c.id_tdt  " +
						     " left join v_stk_termekdijmatter_lst td on td.sid=A.sid "+
						     " join {session_schema}.ORD_OIC O ON A.SID=O.SID_M AND O.IV=1 AND O.SID_MPCK=E.SID AND O.ID_OH={orderid}  " +
						     " where O.IV=1 AND O.ID_OH={orderid} AND a.me={mekg} AND F.IV=1   "+
						    " AND (C.LM1 IS NULL OR D.NET IS NULL OR C.LM1>=D.NET) "+
						    " union "+
						    " select CAST(A.SID AS VARCHAR) AS matter_sid, '-1' as pack_sid"+
		   		                                     ",  CAST(ROUND(COALESCE(o.pr,0.00)+COALESCE(CASE WHEN TD.SID IS NULL THEN 0.00 ELSE f.pr END,0.00),2) AS VARCHAR) as price "+
		   		                                     " from v_stk_matter_lst A "+
						     " join all_reg B on a.vtsz=b.id "+
						     " join all_reg K on a.me=K.id "+
						     " join prc_tdm c on b.{lang} like c.vtsz||'%' "+
						     " join prc_tdt f on f.id=c.id_tdt " +
					             " join {session_schema}.ORD_OIC O ON A.SID=O.SID_M AND O.IV=1 AND O.ID_OH={orderid} "+
					             " left join v_stk_termekdijmatter_lst td on td.sid=A.sid "+
						     " left join stk_m_wgt g on a.sid=g.sid_m" +	
						     " where O.IV=1 AND O.ID_OH={orderid} AND a.me!={mekg} AND F.IV=1 AND (C.LM1 IS NULL OR G.WGT IS NULL OR C.LM1>=G.WGT)",ht));
					
			 while (rs_td != null && rs_td.next()){	
			 	String matter_sid = rs_td.getString("matter_sid");
			 	String pack_sid = rs_td.getString("pack_sid");
			 	String price = rs_td.getString("price");
				// The key is "matter_sid;pack_sid". If two rows share a key, the last one read
				// wins. An item can only find a price here when it builds the same key.
				td_ht.put(matter_sid+";"+pack_sid,price);
				td_count++;
			 }//while
			   sc.log("***TD_HT="+td_ht);
			}
            BigDecimal bdSumNetto = new BigDecimal("0");
            BigDecimal bdSumTax = new BigDecimal("0");
            BigDecimal bdSumBrutto = new BigDecimal("0");
            // Trial items are appended to the order item vector, so they are numbered and totalled
            // with the order items. This changes the vector returned by the loader.
            for(int i=0;v_tryitems!=null && i<v_tryitems.size();i++){
            	ord_order_item item = (ord_order_item)v_tryitems.get(i);
            	v_orderitems.addElement(item);
            }
            
            // Every column vector gets exactly one element per item. The setElementAt calls below
            // and the template depend on these indexes lining up.
            for(int i=0;i<v_orderitems.size();i++){
                ord_order_item item = (ord_order_item)v_orderitems.get(i);
                			sorszam.add(String.valueOf(i+1));
                			if("0".equals(direction)){
                	                // Direction "0" prints the bill name when it is not blank, and
                	                // the matter name otherwise.
                	                if(item.db_matter != null && item.db_matter.billname != null && (item.db_matter.billname.trim().compareTo("")!=0)) {
        					title.addElement(item.db_matter.billname);
                	                }
                	                else{
        					title.addElement(item.db_matter.mattername);
                	                }
                	                
                			}
                			else{
                			// Other directions print the partner's own name for the matter, with
                			// its code in brackets when there is one, and fall back to the matter
                			// name.
                			if(item.db_partnermatter != null && item.db_partnermatter.partnermattername != null && item.db_partnermatter.partnermattername.trim().compareTo("")!=0) {
        					title.addElement(item.db_partnermatter.partnermattername+(item.db_partnermatter.partnermcsz!=null && item.db_partnermatter.partnermcsz.length()>0?" ("+item.db_partnermatter.partnermcsz+")":""));
                	                }
                	                else{
        					title.addElement(item.db_matter.mattername);
                	                }
                			}
        				// Without a matter, "-1" is used. Without a pack, pack_sid is "", so the
        				// lookup key becomes "sid;".
        				String matter_sid = (item.db_matter != null && item.db_matter.matter_sid != null ? item.db_matter.matter_sid : "-1");
        				String pack_sid = (item.db_pack != null && item.db_pack.matter_sid != null ? item.db_pack.matter_sid : ""); 
        				msid.addElement(matter_sid);
        				mid.addElement(item.db_matter != null && item.db_matter.matter_id != null ? item.db_matter.matter_id : "-1");
        				vtsz.addElement(item.db_matter != null && item.db_matter.vtsz != null ? item.db_matter.vtsz : "");
        				gyszam.addElement("");
        				cikk.addElement(item.db_matter != null && item.db_matter.cikksz != null ? item.db_matter.cikksz : "");
        				m_egyseg.addElement(item.db_matter != null && item.db_matter.mennyisegiegys != null ? item.db_matter.mennyisegiegys : "");
        				// Quantity and amounts are formatted for the PDF. A null value prints as
        				// "". A value that is not numeric throws and fails the whole print.
        				mennyiseg.addElement(item.db_netto_order != null ? Jelentes2Pdf.getFormatNumberCell(new BigDecimal(item.db_netto_order),0,true) : "");
        				egysegar.addElement(item.db_price != null ? Jelentes2Pdf.getFormatNumberCell(new BigDecimal(item.db_price),0,true) : "");
		                	netto.addElement(item.db_value_netto != null ? Jelentes2Pdf.getFormatNumberCell(new BigDecimal(item.db_value_netto),0,true) : "");                	
		                	brutto.addElement(item.db_value_brutto != null ? Jelentes2Pdf.getFormatNumberCell(new BigDecimal(item.db_value_brutto),0,true) : "");
		                	// Tax amount and tax rate are kept unformatted. Rows with a fee price
		                	// replace the tax amount with a formatted value below.
		                	afa.addElement(item.db_value_tax != null ? item.db_value_tax : "");
				   	        afakulcs.addElement(item.db_tax_rate!=null ? item.db_tax_rate : "");  
		                	quality.addElement(item.db_quality != null && item.db_quality.name != null && !item.db_quality.name.equals("") ? item.db_quality.name : defqual);
		                	sc.log("-----direction="+direction+"---------------item.db_pack_partnermatter="+item.db_pack_partnermatter);
		                	//get the partner packmatter title
		                	String packname;
		                	// The partner's pack name is used only for direction "1" and only when
		                	// it is not blank.
		                	if(direction.equals("1") && item.db_pack_partnermatter != null && item.db_pack_partnermatter.partnermattername != null && item.db_pack_partnermatter.partnermattername.trim().length()>0){
		                		packname = item.db_pack_partnermatter.partnermattername;
		                	}else{
					               packname = (item.db_pack != null && item.db_pack.mattername != null ? item.db_pack.mattername : "");
					        }
		                	pack.addElement(packname);
        			        packnetto.addElement(item.db_pack != null && item.db_netto_pack != null ? item.db_netto_pack : "");
        			        // A discount flag of "1" adds the discount label right after the note.
        			        // When the note itself is null, the note stays "" and nothing more is
        			        // added to it here.
        			        String note = item.db_note != null ? (item.db_note )+ (item.db_c3!=null && item.db_c3.compareTo("1")==0?langht.get("ord_orderitem_rabat"):"") : "";
				// Each extended store field is added as " label: value", but only when it has a
				// value and its label exists for this language.
				if(item.db_t1!=null && !"".equals(item.db_t1) && langht.get("par_store_t1")!=null)	note=note+" "+langht.get("par_store_t1")+": "+item.db_t1;
				if(item.db_t2!=null && !"".equals(item.db_t2) && langht.get("par_store_t2")!=null)	note=note+" "+langht.get("par_store_t2")+": "+item.db_t2;
				if(item.db_t3!=null && !"".equals(item.db_t3) && langht.get("par_store_t3")!=null)	note=note+" "+langht.get("par_store_t3")+": "+item.db_t3;
				if(item.db_t4!=null && !"".equals(item.db_t4) && langht.get("par_store_t4")!=null)	note=note+" "+langht.get("par_store_t4")+": "+item.db_t4;
				if(item.db_t5!=null && !"".equals(item.db_t5) && langht.get("par_store_t5")!=null)	note=note+" "+langht.get("par_store_t5")+": "+item.db_t5;
				if(item.db_n1!=null && !"".equals(item.db_n1) && langht.get("par_store_n1")!=null)	note=note+" "+langht.get("par_store_n1")+": "+item.db_n1;
				if(item.db_n2!=null && !"".equals(item.db_n2) && langht.get("par_store_n2")!=null)	note=note+" "+langht.get("par_store_n2")+": "+item.db_n2;
				if(item.db_n3!=null && !"".equals(item.db_n3) && langht.get("par_store_n3")!=null)	note=note+" "+langht.get("par_store_n3")+": "+item.db_n3;
				if(item.db_n4!=null && !"".equals(item.db_n4) && langht.get("par_store_n4")!=null)	note=note+" "+langht.get("par_store_n4")+": "+item.db_n4;
				if(item.db_n5!=null && !"".equals(item.db_n5) && langht.get("par_store_n5")!=null)	note=note+" "+langht.get("par_store_n5")+": "+item.db_n5;
				if(item.db_d1!=null && !"".equals(item.db_d1) && langht.get("par_store_d1")!=null)	note=note+" "+langht.get("par_store_d1")+": "+item.db_d1;
				if(item.db_d2!=null && !"".equals(item.db_d2) && langht.get("par_store_d2")!=null)	note=note+" "+langht.get("par_store_d2")+": "+item.db_d2;
				if(item.db_d3!=null && !"".equals(item.db_d3) && langht.get("par_store_d3")!=null)	note=note+" "+langht.get("par_store_d3")+": "+item.db_d3;
				if(item.db_d4!=null && !"".equals(item.db_d4) && langht.get("par_store_d4")!=null)	note=note+" "+langht.get("par_store_d4")+": "+item.db_d4;
				if(item.db_d5!=null && !"".equals(item.db_d5) && langht.get("par_store_d5")!=null)	note=note+" "+langht.get("par_store_d5")+": "+item.db_d5;
				
				itemnote.addElement(note);
				
				String key="";
				key = matter_sid+";"+pack_sid;
		  			// When there is no fee price, the item's unit price is used, or "0" if that is
		  			// missing. So the totals below are recalculated for every item, not only for
		  			// fee items.
		  			String td = (String) (td_ht.get(key)==null?(item.db_price!=null?item.db_price:"0"):td_ht.get(key));
		  			termekdij.addElement(td);
		  			BigDecimal bdTaxRate = new BigDecimal(item.db_tax_rate!=null?item.db_tax_rate:"0");
		  			BigDecimal bdNettoMennyiseg = new BigDecimal(item.db_netto_order!=null?item.db_netto_order:"0");
		  			// Worked example: a price of 12.345 times a quantity of 3 gives 37.035, which
		  			// rounds half-up to 37.04. At a 27% rate the tax is 37.04*27/100 = 10.0008,
		  			// which becomes 10.00. The gross is 47.04.
		  			BigDecimal bdTermekdijasNetto = (new BigDecimal(td).multiply(bdNettoMennyiseg)).setScale(2,BigDecimal.ROUND_HALF_UP);
		  			BigDecimal bdTermekdijasTax = ((bdTermekdijasNetto.multiply(bdTaxRate)).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).setScale(2,BigDecimal.ROUND_HALF_UP);
		  			BigDecimal bdTermekdijasBrutto = bdTermekdijasNetto.add(bdTermekdijasTax); 
		  			bdSumNetto = bdSumNetto.add(bdTermekdijasNetto);
		  			bdSumTax = bdSumTax.add(bdTermekdijasTax);
		  			bdSumBrutto = bdSumBrutto.add(bdTermekdijasBrutto);
		  				
		  			//in case of valid termekdij
						if (td_ht.get(key) != null) {						
							netto.setElementAt(Jelentes2Pdf.getFormatNumberCell(bdTermekdijasNetto,0,true),i);
							brutto.setElementAt(Jelentes2Pdf.getFormatNumberCell(bdTermekdijasBrutto,0,true),i);
							afa.setElementAt(Jelentes2Pdf.getFormatNumberCell(bdTermekdijasTax,0,true),i);
						}				        			
            	}
            	sc.log("***termekdij="+termekdij);
            head.put("orderitem_sorszam",sorszam);
            head.put("orditem_frm_at_sid",msid);
            head.put("orditem_frm_at_id",mid);
            head.put("orditem_frm_at_sid_nm_lkp",title);
            head.put("orditem_frm_c_egy",gyszam);
            head.put("stkmatter_frm_code",cikk);
            head.put("stkmatter_frm_vtsz",vtsz);
            head.put("orditem_frm_at_sid_megy_lkp",m_egyseg);
            head.put("orditem_frm_men",mennyiseg);
            head.put("orditem_frm_nar",egysegar);
            head.put("orditem_frm_nert",netto);
            head.put("orditem_frm_bar",brutto);
            head.put("orditem_frm_afa",afa);
            head.put("orditem_frm_ak",afakulcs);
            head.put("orditem_frm_mns",quality);
            head.put("orditem_frm_kszn_lkp",pack);
            head.put("orditem_frm_kszdb",packnetto);
            head.put("orditem_note",itemnote);
     		      // The recalculated sums replace the order totals only when at least one fee row
     		      // was read. The fee warning is then added to the note on a new line.
     		      if(td_count>0){
						head.put("termekdij",termekdij);
						orderdata.db_sum_netto = bdSumNetto.toString();
						orderdata.db_sum_tax = bdSumTax.toString();
						orderdata.db_sum_brutto = bdSumBrutto.toString();
						String termekdij_warning_l = (String)langht.get("ord_termekdij_warning");
						orderdata.db_note = orderdata.db_note+"\n"+termekdij_warning_l;
						head.put("note",orderdata.db_note);
		      	}
		      	sc.log("***head="+head);
            // Merges any detail columns into head before the danger properties are read.
            head.putAll(details);
                        //add the danger properties of the matters to head
	          if(idprop_dangerpack!=null && idprop_dangername!=null && idprop_dangerUN!=null && 
	          idprop_dangerpack.compareTo("")!=0 && idprop_dangername!=null && idprop_dangerUN.compareTo("")!=0){
	          	Vector v_matters=(Vector)details.get("orditem_frm_at_sid");
			Hashtable matterht=new Hashtable();
		          //get av values in ht
			storeSessionParam(ht,matterht);
	          
	          Vector v_dangerpack=new Vector(),v_dangername=new Vector(),v_dangerun=new Vector();
	          String propids=idprop_dangerpack+","+idprop_dangername+","+idprop_dangerUN;
	          for(int i=0; v_matters!=null && i<v_matters.size(); i++){
	          	// Each matter index gets "" as its default, so the vectors keep the same length as
	          	// the items even when a matter has no properties.
	          	v_dangerpack.addElement("");v_dangername.addElement("");v_dangerun.addElement("");
	          	if(v_matters.get(i)!=null){
	          		matterht.put("mattersid",String.valueOf(v_matters.get(i)));
	          		matterht.put("propids",propids);
	          	//get av data for props
	          		ResultSet matterrs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT VAL,ID_A FROM ((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) UNION (SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV WHERE SID_E = {mattersid} AND ID_A IN ({propids}) AND IV=1 ORDER BY 2",matterht));
		          	while(matterrs!=null && matterrs.next()){
		          		String attrid=matterrs.getString(2);
		          		String val=matterrs.getString(1);
		          		if(val!=null && attrid.compareTo(idprop_dangerpack)==0){
		          			v_dangerpack.setElementAt(val,i);
		          		}
		          		if(val!=null && attrid.compareTo(idprop_dangername)==0){
		          			v_dangername.setElementAt(val,i);
		          		}
		          		if(val!=null && attrid.compareTo(idprop_dangerUN)==0){
		          			v_dangerun.setElementAt(val,i);
		          		}
		          	}
		          	if (matterrs != null) matterrs.close();
		          	}
	          }
	          head.put("danger_pack_ve",v_dangerpack);
	          head.put("danger_name_ve",v_dangername);
	          head.put("danger_un_ve",v_dangerun);
	          }
	          
                //calculate the total price and add again to head
                Vector vn=new Vector();vn.addElement(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(orderdata.db_sum_netto),0,true));
                head.put("orditem_frm_nert_ve",vn);
                Vector vt=new Vector();vt.addElement(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(orderdata.db_sum_tax),0,true));
                head.put("orditem_frm_afa_ve",vt);
                Vector vb=new Vector();
                vb.addElement(Jelentes2Pdf.getFormatNumberCell(new BigDecimal((orderdata.db_sum_brutto==null?"0.00":orderdata.db_sum_brutto)),0,true));
                head.put("orditem_frm_bar_ve",vb);
                
                if(namedefvalutacent!=null)head.put("valutacent",namedefvalutacent);else head.put("valutacent","");
                
                //get the partner ids
  	if(orderdata.db_status.compareTo("0")==0){
  		Hashtable stk_ht = new Hashtable();
  		storeSessionParam(ht,stk_ht);
  		//vendor partner
  		stk_ht.put("sid",orderdata.db_partnero!=null && orderdata.db_partnero.db_sid!=null?orderdata.db_partnero.db_sid:"-1");
          	// The partner sid falls back to "-1" when it is missing, so the query runs and simply
          	// finds no row.
          	ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",stk_ht));
         if(rs != null && rs.next()){
         	if(rs.getString("id")!=null) head.put("order_frm_vp_tid",rs.getString("id"));
         }
         if(rs!=null) rs.close();
         
         //procurer partner
  		storeSessionParam(ht,stk_ht);
  		stk_ht.put("sid",orderdata.db_partners!=null && orderdata.db_partners.db_sid!=null?orderdata.db_partners.db_sid:"-1");
          	rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",stk_ht));
         if(rs != null && rs.next()){
         	if(rs.getString("id")!=null) head.put("order_frm_kp_tid",rs.getString("id"));
         }
         if(rs!=null) rs.close();
  		
	          //procurer data
		String s=bl_stkp_services.getpartnerpropvalueformsid(c,ht,orderdata.db_partners.db_sid,idprop_capital);
		s=s==null?"":s;
		head.put("order_frm_kp_cap_lkp",s);
                   //vendor
           	 s=bl_stkp_services.getpartnerpropvalueformsid(c,ht,orderdata.db_partnero.db_sid,idprop_capital);
		s=s==null?"":s;
		head.put("order_frm_vp_cap_lkp",s);
		sc.log("orderdata.cpoo="+orderdata.cpoo);
		//get the cpoo's titulus property value
		Hashtable dictht=new Hashtable();
		storeSessionParam(ht,dictht);
		if(orderdata.cpoo!=null && orderdata.cpoo.db_sid!=null){
                 		dictht.put("idreg",bl_stkp_services.getpartnerpropvalueformsid(c,ht,orderdata.cpoo.db_sid,idprop_titulus));
                 		// The title label comes from the dictionary entry that the contact
                 		// person's title property points to.
                 		s=(idprop_titulus==null || orderdata.cpoo==null?"":bl_dict_services.getdictdatavalue(c,dictht));
				s=s==null?"":s;
				head.put("cpoo_titulus",s);
		}else head.put("cpoo_titulus","");
                   
                           s=(String)bl_stkp_services.getpartnerpropvalueformsid(c,ht,orderdata.db_partners.db_sid,idprop_vform);
						s=s==null?"":s;
						head.put("order_frm_slkf_kp_vform_lkp",s);
                   	 	 s=(String)bl_stkp_services.getpartnerpropvalueformsid(c,ht,orderdata.db_partnero.db_sid,idprop_vform);
						s=s==null?"":s;
						head.put("order_frm_slkf_vp_vform_lkp",s);
  	 }else {
  		 String s=bl_stkp_services.getpartnerpropvalueformid(c,ht,orderdata.db_partners.db_id,idprop_capital);
                   	
		 s=s==null?"":s;
		 head.put("order_frm_kp_cap_lkp",s);
		 head.put("order_frm_kp_bankname","");
           	 s=bl_stkp_services.getpartnerpropvalueformid(c,ht,orderdata.db_partnero.db_id,idprop_capital);
		 s=s==null?"":s;
		 head.put("order_frm_vp_cap_lkp",s);
		 s=(String)bl_stkp_services.getpartnerpropvalueformid(c,ht,orderdata.db_partners.db_id,idprop_vform);
		 s=s==null?"":s;
		 head.put("order_frm_kp_vform_lkp",s);
           	 s=(String)bl_stkp_services.getpartnerpropvalueformid(c,ht,orderdata.db_partnero.db_id,idprop_vform);
		 s=s==null?"":s;
		 head.put("order_frm_vp_vform_lkp",s);
		 
	 }
	 
	   // This placeholder is printed when there are no items. Otherwise the tax rate of the first
	   // item is printed, for example "27%".
	   String afak = "????????????";
	   Vector v_afa = (Vector)head.get("orditem_frm_ak");
	   if(v_afa!= null && v_afa.size()>0){
	   	afak = (String)v_afa.get(0)+"%";
	   }
	  head.put("order_frm_afak",afak);
    head.put("order_frm_d_k_sort",head.get("date_order"));
    
	 lang = lang.toLowerCase();
	
	//calculated the content brutto in written
                       if(namedefvalutacent!=null)head.put("umaslkf_valutacent",namedefvalutacent);
                       else head.put("umaslkf_valutacent","");
        
                       String sumletter="";
                        BigDecimal number;
                        try{
                             // The gross total is rounded to 2 decimals. If it cannot be parsed, 0
                             // is used. Worked example: 1234.56 gives intnumber 1234 and
                             // centnumber 56.
                             number = new BigDecimal(orderdata.db_sum_brutto).setScale(2, BigDecimal.ROUND_HALF_UP);
                            }catch (Exception e){
                             number = BigDecimal.ZERO;
                        }
                        int intnumber = (int)number.intValue();
                 int centnumber = number.subtract(new BigDecimal(String.valueOf(intnumber))).multiply(new BigDecimal("100")).intValue();

                 // Only the whole part is written out in words. For "rom" and "slk" it stays "".
                 // Any other language that is not handled gets a fixed message.
                 if(lang.compareTo("rom")!=0){
                        if(lang.compareTo("hun")==0){
                         sumletter = textutil.num2text_hu(intnumber);
                        }
                        else if(lang.compareTo("slk")!=0){
                            if(lang.compareTo("eng")==0){
                                sumletter = textutil.num2text_en(intnumber);
                            }
                            else if(lang.compareTo("ger")==0){
                                sumletter = textutil.num2text_de(intnumber);
                            }
                            else sumletter = "Nincs ilyen nyelv!";
                        }
                 }
	     head.put("umaslkf_frm_sumletter",sumletter);

                       uma_revalid rvd=new uma_revalid();
	   		// Replaces the procurer name with the form returned by getLawFirmName.
	   		head.put("name_partners",rvd.getLawFirmName((String)head.get("name_partners")));    	   
                       Vector v_otherdata=new Vector();
	    //otherdata
	    head.put("otherdata",v_otherdata);
	    //otherdata2
	    Vector v_feet = new Vector();
	    head.put("otherdata2",v_feet);

                       String adv="";
          	head.put("umaslkf_adv",adv);

          	head.put("iddoc","2");
          	
                        // The total vectors hold one element each, so every label vector below
                        // gets one label per total row.
                        int sumVsize = ((Vector)head.get("orditem_frm_nert_ve")).size();
               		 Vector vnert = new Vector();
                        Vector vafa = new Vector();
	                Vector vbar = new Vector();
	                Vector vshc = new Vector();
	                for(int i=0;i<sumVsize;i++){
	                	vnert.add(langht.get("orditem_frm_nert"));
	                	vafa.add(langht.get("orditem_frm_afa"));
	                	vbar.add(langht.get("orditem_frm_bar"));
	                	vshc.add(head.get("currency"));
	                }	
	                
	                head.put("orditem_frm_nert_lbl_ve",vnert);
	                head.put("orditem_frm_afa_lbl_ve",vafa);
	                head.put("orditem_frm_bar_lbl_ve",vbar);
	                head.put("order_frm_slkf_pz_id_lkp_sh_ve",vshc);	
                // These defaults make sure the template gets a value for each of these keys, never
                // null.
                if(head.get("order_frm_szallevsz")==null) head.put("order_frm_szallevsz","");
	         if(head.get("order_frm_afak")==null)
	         	head.put("order_frm_afak","19%");
	         	if(head.get("order_frm_kp_ibankname")==null)head.put("order_frm_kp_ibankname","");
	         	if(head.get("order_frm_vp_ibankname")==null)head.put("order_frm_vp_ibankname","");
	         	if(head.get("order_frm_kp_iban")==null)head.put("order_frm_kp_iban","");
	         	if(head.get("order_frm_vp_iban")==null)head.put("order_frm_vp_iban","");
		if(orderdata.ordcondition!=null){
		Hashtable deliverht=new Hashtable();
		Tools t= new Tools();
		Hashtable dicht_c = bl_dict_services.getdict_dataht(c,"deliver_c",lang);
		Hashtable dicht_d = bl_dict_services.getdict_dataht(c,"deliver_d",lang);
		sc.log("dicht_c="+dicht_c);	
		sc.log("dicht_d="+dicht_d);	
		deliverht.put("0","deliver_c");
		deliverht.put("1","deliver_d");
          	// The delivery condition codes map to the dictionaries "deliver_c" and "deliver_d",
          	// and its print fields are added to head.
          	head.putAll(orderdata.ordcondition.getPrintHt(deliverht));				
	          }
                              
                  head.put("order_frm_pr_p_lkp","1");
                  
 		String danger_l="";
		//get attached returnproduct infos from the order if it's returnstatus==1
		String printreturn=null;
		// qr is replaced by the order status result. On success this same object is returned with
		// "printdata" added, so it also carries the status keys.
		qr=get_orderstatus(c,ht);
		if(qr.isSuccess())
			printreturn=(String)qr.getHt().get("printreturn");
		// When no status is available, nothing is flagged. A "1" in the first position adds the
		// returned products table.
		if(printreturn==null)printreturn="00000";
		sc.log("printreturn="+printreturn);
		if(printreturn.substring(0,1).compareTo("1")==0){
			Vector v_returnprod_title=new Vector();
			v_returnprod_title.add((String)langht.get("order_frm_prodret_matter"));
			v_returnprod_title.add((String)langht.get("order_frm_prodret_netto"));
			v_returnprod_title.add((String)langht.get("order_frm_prodret_me"));
			v_returnprod_title.add((String)langht.get("order_frm_prodret_rnetto"));
			Vector v_returnprod =  ord_order_item.getreturnprod_printPdf(v_prodreturnitems);
			sc.log("--v_returnprod="+v_returnprod);
			if(v_returnprod!=null)head.put("returnprod_pdf_ve",v_returnprod);
			head.put("returnprod_pdf_title_ve",v_returnprod_title);
			sc.log("printdata="+head);
		}
		qr.addElement("printdata",head);
		qr.setSuccess(true);
	   }catch (Exception e){
		  // Any failure, including the "empty_parameter" check above, ends here. The error
		  // message, or the exception text when there is no message, is returned with status "4".
		  sc.log(" error ",e);
		  qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
		  qr.setSuccess(false);
		  qr.setStatus("4");
	   }

	   return qr;
	  }
    
        public QueryResponse getNextPreviousElem(Connection c, Hashtable par){
    /*
    function getNextPreviousElem 
    
    Az azonositobol meghatarozza a soron kovetkezo/elozo elem Id-jat a feltetelekkel
    elerhetobol.
    
    param: c - Connection
            par - request parameter:
                        oldid - 
                        tablename
                        getnextid
                        wherecond

    return: QueryResponse, newid
    */        
    
        QueryResponse qr =new QueryResponse();
        String id=null;
        String grp,rel;
        grp="MIN";
        rel=">";
        try{
        
            if(!uma_utils.chkDataInHT(par,"oldid",null) ||
               !uma_utils.chkDataInHT(par,"tablename",null) ||
               !uma_utils.chkDataInHT(par,"getnextid",null)) {
                throw new Exception("empty_parameter");
            }
            if (((String)par.get("getnextid")).compareTo("previous")==0){
                grp="MAX";
                rel="<";
            }
            if (((String)par.get("oldid")).compareTo("0")==0){
                rel=">";
                if (((String)par.get("getnextid")).compareTo("next")==0)
                   grp="MAX";
                else   
                    grp="MIN";
            }

            par.put("grp",grp);
            par.put("rel",rel);
            if(par.get("wherecond")==null)
                par.put("wherecond","");
            dbl_sqlexecute SQLE;
      
            SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)par.get("session_sessionid"));

            sc.log("wherecond="+par.get("wherecond"));

            sc.log("sqltxt=SELECT ID FROM {session_schema}.{tablename} WHERE {wherecond} AND ({number_subcode} IS NULL OR ({number_subcode} IS NOT NULL AND NR_SC IN(SELECT {grp}(NR_SC) FROM {session_schema}.{tablename} WHERE {wherecond}))))");
            id=String.valueOf(SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.{tablename} WHERE {wherecond} AND ({number_subcode} IS NULL OR ({number_subcode} IS NOT NULL AND NR_SC IN(SELECT {grp}(NR_SC) FROM {session_schema}.{tablename} WHERE {wherecond}))))",par,false)));

            if (id==null || 
                id.length() == 0 || 
               (id.toUpperCase().compareTo("NULL") == 0)){
                    qr.addElement("newid",par.get("oldid"));  
            }else {
                qr.addElement("newid",id);
            }
            qr.setSuccess(true);
        }
        catch(Exception e){
            sc.log(" error ",e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse new_ord_orderhead(Connection c, Hashtable par){
    /*
    new order head 
    ez a fuggveny egy megrendeles rekord fejresz formgoz talalhato adatat rogzitve egy uj rekord
    keletkezik a megrendeles fejresz tablaban.

    parameters:     
            par
                direction 
                orderdata 
               
    return: QueryResponse, newid - az uj fej rekord azonositoja
    */
    QueryResponse qr =new QueryResponse();
    String[] par_mandatory ={"orderdata","direction"};
    String headtablename=null;String condtablename=null;String ordcondtablename=null;
    dbl_sqlexecute SQLE=null;
    String pSequence=null;long lSequence=-1;

         SQLE=new dbl_sqlexecute(c);
         try{
        // check indata
            if (par_mandatory!=null)
                for(int i=0;i<par_mandatory.length;i++) 
                if(par.get(par_mandatory[i])==null) {
                        throw new Exception("empty_parameter"+par_mandatory[i]);
                    }
        
            String in_direction=((String)par.get("direction")).trim();
            ord_order_head in_orderhead=(ord_order_head)par.get("orderdata");

            if (in_direction.compareTo("0")==0){//order
                headtablename="ORD_OHC"; condtablename="ORD_CND"; ordcondtablename="ORD_CNDO"; 
                par.put("partnersid",in_orderhead.db_partnero.db_sid);
            }
            if (in_direction.compareTo("1")==0){//delivery
                headtablename="ORD_OHS"; condtablename="ORD2_CND"; ordcondtablename="ORD2_CNDO"; 
                par.put("partnersid",in_orderhead.db_partners.db_sid);
                if (in_orderhead.db_partners.db_sid.equals("1"))
                  throw new Exception("ord_error_firmtodelivery");
            }
            par.put("headtablename",headtablename);
            par.put("condtablename",condtablename);
            par.put("ordcondtablename",ordcondtablename);
            String systemdate;
            systemdate=datastore.DateTimeUtility.getSysTime((String)par.get("lang"));
            if (systemdate==null) 
                systemdate=new String("NOW()");
            par.put("systemdate",systemdate);
            
            Hashtable order_ht=in_orderhead.getHt();
            if(order_ht==null)
                throw new Exception("empty_parameter");

            par.putAll(order_ht);
            if(in_orderhead.db_id_addressc==null ||
               in_orderhead.db_id_addressc.compareTo("")==0 ||
               in_orderhead.db_id_addressc.compareToIgnoreCase("NULL")==0)
            { 
                throw new Exception("ord_missing_deliveryaddress");
            }
            c.setAutoCommit(false);

            SQLE.setSessionid((String)par.get("session_sessionid"));
    // next order number from the sequence
            pSequence=dbl_sqltxt.decoder("S_{headtablename}_{number_year}_{number_code}",par);
            ResultSet rs = SQLE.executeQuery("SELECT nextval('"+pSequence+"')");
            if(rs==null) throw new Exception("msg_dbop_falied");
            rs.next();
            String number = rs.getString(1);
            lSequence=rs.getLong(1);
            if(lSequence<0) throw new Exception("msg_dbop_failed");
            rs.close();
            
            par.put("isvalid","1");
            String out_newid = null;

            par.put("exp_date","NULL");
            par.put("exp_userid","1");
            par.put("number",number);
            
            Hashtable ordht=new Hashtable();
            storeSessionParam(par,ordht);
            ordht.putAll(in_orderhead.getPrintHt());
             
            String typeloc = fuv_services.gettypeloc_fromcarryaddress(c,ordht);
            sc.log("------typeloc="+typeloc);
            if (typeloc!=null&&typeloc.compareTo("")!=0)par.put("typeloc",typeloc);
            
            //create new _OHx record
            long ret = SQLE.executeInsert(
            dbl_sqltxt.decoder(
            "INSERT INTO {session_schema}.{headtablename} " + 
            "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV," + 
            "FID,NR_Y,NR_C,NR,NR_D," + 
            "SID_PO,ID_PO,ID_FXO,ID_CPO,ID_PHO,ID_CPOO," + 
            "SID_PC,ID_PC,ID_AO,ID_AC,ID_FXC,ID_CPC,ID_PHC," + 
            "SID_PB,ID_PB,ID_AB,ID_FXB,ID_CPB,ID_PHB,ID_AG,DOR,DB,DE,DC,DR,ST," + 
            "SID_PS,ID_PS,ID_AS,ID_FXS,ID_CPS,ID_PHS," + 
            "NR_SC,S_NE,S_AF,S_BR,TY_LOC,NPCMT,"+
            "VALN_CUR,VALT_CUR,VALB_CUR,"+
            "CB,CL,CR,CU,DCL,ID_UDCL,"+
            "IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)" + 
            " VALUES " +
            "(GEN_ID({session_schema}.S_{headtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' )," + 
            "{exp_date},{session_userid},{session_userid},{exp_userid},{isvalid},"+
            "'{foreign_id}',{number_year},'{number_code}','{number}','{number_def}',"+
            "{sid_partnero},{id_partnero},{id_faxo},{id_cpo},{id_phoneo},{id_cpoo}," +
            "{sid_partnerc},{id_partnerc},{id_addresso},{id_addressc},{id_faxc},{id_cpc},{id_phonec}," + 
            "{sid_partnerb},{id_partnerb},{id_addressb},{id_faxb},{id_cpb},{id_phoneb},{sid_agent},to_timestamp('{date_order}','{timeformat}' ),to_timestamp('{date_begin}','{timeformat}' )," + 
            "to_timestamp('{date_end}','{timeformat}' ),to_timestamp('{date_carry}','{timeformat}' ),to_timestamp('{date_receipt}','{timeformat}' ),'{status}',"+
            "{sid_partners},{id_partners},{id_addresss},{id_faxs},{id_cps},{id_phones}," + 
            "{number_subcode},{sum_netto},{sum_tax},{sum_brutto}, {typeloc},'{nonpublic_note}',"+
            "{netto_value_cur},{tax_value_cur},{brutto_value_cur},"+
            "'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',"+
            "{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})" + 
            "",
            par,false));
            
            if(ret==-1) throw new Exception("msg_dbop_failed");
            out_newid=String.valueOf(ret);
            par.put("id_ref",out_newid);
   
            // payment currency from the partner's price list
            Hashtable parht=new Hashtable();
            storeSessionParam(par,parht);
            parht.put("partnersid",par.get("partnersid"));
            parht.put("type","0");
            par.put("idc","PAR_LISTPRICEDECFRACT");
            String rounddigit=(String)bl_law_mainservices.getparam_data(c,par).getHt().get("par");
            parht.put("rounddigit",rounddigit);
            if (in_direction.compareTo("0")==0)
                parht.put("table_name","PRC_RL");
            else 
                parht.put("table_name","PRC_RL_D");
            
            String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS id,A.CMT AS note,CAST(A.ID_U AS VARCHAR) AS id_u,"+
                                                  "CAST(A.ID_UM AS VARCHAR) AS id_um,to_char(A.ED,'{timeformat}') AS ed,to_char(A.MD,'{timeformat}') AS md,"+
                                                  "A.NM AS name,CAST(A.SID_M AS VARCHAR) AS sid_matter,CAST(A.ID_MG AS VARCHAR) AS id_mattergroup,"+
                                                  "CAST(A.SID_P AS VARCHAR) AS sid_partner,CAST(A.ID_PG AS VARCHAR) AS id_partnergroup,"+
                                                  "CAST(A.SID_PCK AS VARCHAR) AS sid_pack,CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,"+
                                                  "CAST(A.TY AS VARCHAR) AS type,CAST(CAST(ROUND(A.PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,"+
                                                  "to_char(A.BD,'{timeformat}') AS begindate,to_char(A.VD,'{timeformat}') AS validdate,"+
                                                  "to_char(A.XD,'{timeformat}') AS expdate,CAST(A.MIQNT AS VARCHAR) AS minquantity,"+
                                                  "CAST(A.MAQNT AS VARCHAR) AS maxquantity,CAST(A.REP_UN AS VARCHAR) AS repeat_unit,"+
                                                  "CAST(A.REP_INT AS VARCHAR) AS repeat_interval,CAST(A.REP_VAL AS VARCHAR) AS repeat_value,"+
                                                  "CAST(A.DIFF_TY AS VARCHAR) AS diff_type,CAST(A.DIFF_VAL AS VARCHAR) AS diff_value,"+
                                                  "CAST(A.DIFF_FROM AS VARCHAR) AS diff_from,CAST(A.IAPPR AS VARCHAR) AS isready,"+
                                                  "CAST(A.SID_P_APPR AS VARCHAR) AS sid_person_appr,to_char(A.AD,'{dateformat}') AS approve_date,"+
                                                  "CAST(A.SID_P_SIG AS VARCHAR) AS sid_person_sign,to_char(A.SD,'{timeformat}') AS sign_date,"+
                                                  "to_char(A.REP_BD,'{timeformat}') AS repeat_bdate,CAST(A.ID_CUR AS VARCHAR) AS id_currency,CAST(A.DIFF_ID AS VARCHAR) AS diff_id,"+
 
                                                  "CAST(CUR_REG.ID AS VARCHAR) AS cur_id_reg,CUR_REG.{lang} AS cur_name,CUR_REG.IDC AS cur_idc,CAST(CUR_REG.ID_DIC AS VARCHAR) AS cur_id_dict,CUR_DIC.{lang} AS cur_dictname,CUR_DIC.IDC AS cur_dictidc,"+
                                                  "CAST(QUAL_REG.ID AS VARCHAR) AS qual_id_reg,QUAL_REG.{lang} AS qual_name,QUAL_REG.IDC AS qual_idc,CAST(QUAL_REG.ID_DIC AS VARCHAR) AS qual_id_dict,QUAL_DIC.{lang} AS qual_dictname,QUAL_DIC.IDC AS qual_dictidc,"+

                                                  "CAST(M.SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,CAST(M.ME AS VARCHAR) AS matter_meid,CAST(M.VTSZ AS VARCHAR) AS matter_vtszid,"+
                                                  "M.N AS matter_name,M.CD AS matter_code,ME_REG.{lang} AS matter_me,VTSZ_REG.{lang} AS matter_vtsz,"+
                                                  "CAST(PCK.SID AS VARCHAR) AS pack_sid,CAST(PCK.ID AS VARCHAR) AS pack_id,CAST(PCK.ME AS VARCHAR) AS pack_meid,CAST(PCK.VTSZ AS VARCHAR) AS pack_vtszid,"+
                                                  "PCK.N AS pack_name,PCK.CD AS pack_code,PCK_ME_REG.{lang} AS pack_me,PCK_VTSZ_REG.{lang} AS pack_vtsz,"+

                                                  "COALESCE(UC.FN,'') AS usercreate_name,COALESCE(UM.FN,'') AS userlastmod_name,APPR.N AS person_appr, "+
                                                  "COALESCE(PMTR.NM,'') AS pmattername,COALESCE(PMTR.PCSZ,'') AS pmattercikksz,COALESCE(CAST(PMTR.ID AS VARCHAR),'0') AS pmatterid\n"+
                                        "FROM {session_schema}.{table_name} A \n"+
                                        "JOIN {session_schema}.ALL_REG CUR_REG ON CUR_REG.ID=A.ID_CUR \n"+
                                        "JOIN {session_schema}.ALL_DIC CUR_DIC ON CUR_DIC.ID=CUR_REG.ID_DIC \n"+
                                        "JOIN {session_schema}.STK_M M ON M.SID=A.SID_M AND M.IV=1 \n"+
                                        "LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME \n"+
                                        "LEFT JOIN {session_schema}.ALL_REG VTSZ_REG ON VTSZ_REG.ID=M.VTSZ \n"+
                                        "LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=A.SID_PCK AND PCK.IV=1 \n"+
                                        "LEFT JOIN {session_schema}.ALL_REG PCK_ME_REG ON PCK_ME_REG.ID=PCK.ME \n"+
                                        "LEFT JOIN {session_schema}.ALL_REG PCK_VTSZ_REG ON PCK_VTSZ_REG.ID=PCK.VTSZ \n"+
                                        "LEFT JOIN {session_schema}.ALL_REG QUAL_REG ON QUAL_REG.ID=A.ID_QL_REG \n"+
                                        "LEFT JOIN {session_schema}.ALL_DIC QUAL_DIC ON QUAL_DIC.ID=QUAL_REG.ID_DIC \n"+
                                        "LEFT JOIN {session_schema}.LAW_U UC ON UC.ID=A.ID_U \n"+
                                        "LEFT JOIN {session_schema}.LAW_U UM ON UM.ID=A.ID_UM \n"+
                                        "LEFT JOIN {session_schema}.STK_P APPR ON APPR.SID=A.SID_P_APPR AND APPR.IV=1 \n"+
                                        "LEFT JOIN {session_schema}.UMA_PMTR PMTR ON PMTR.M_SID=A.SID_M AND PMTR.P_SID={partnersid}\n"+
                                        "WHERE /*IV = 1 AND*/ A.SID_P = {partnersid} AND A.ED <=to_timestamp('{systemdate}','{timeformat}') AND (A.XD > to_timestamp('{systemdate}','{timeformat}') OR A.XD IS NULL) AND A.TY=0 AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) ORDER BY A.NM";                                
            Hashtable res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,parht));
            String id_cur=null;
            if(res!=null && res.get("id_currency")!=null)id_cur=(String)res.get("id_currency");  
            if(id_cur==null)id_cur="ID_PCUR";
            par.put("id_paycur",id_cur); 

            // copy the partner's conditions to the order
            ret = SQLE.executeUpdate(
            dbl_sqltxt.decoder(
            "INSERT INTO {session_schema}.{ordcondtablename} "+
            "(ID,"+
            "PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,"+
            "SID_P,ID_PM,ID_PCUR,PLT,"+
            "DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,"+
            "DCMT,DM,"+
            "SID_A,"+
            "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,ID_REF) "+
            "SELECT "+
            "nextval('{session_schema}.S_{ordcondtablename}'),PCMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,"+
            "SID_P,ID_PM,{id_paycur},PLT,"+
            "DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,"+
            "DCMT,DM,"+
            "SID_A,"+
            "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,{id_ref} "+
            " FROM {session_schema}.{condtablename} WHERE SID_P={partnersid} AND IV=1" 
            ,par)) ;
            if(ret<0) throw new Exception("msg_dbopfailed");
    
            par.put("order_id",out_newid);    
            par.put("sid_agent",in_orderhead.db_sid_agent);        
            String ordcond_id=(String)SQLE.executeQuery_value(
            dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.{ordcondtablename} WHERE IV = 1 AND ID_REF={order_id}",par));
            
            ret = SQLE.executeUpdate(
            dbl_sqltxt.decoder(
            "UPDATE {session_schema}.{ordcondtablename} "+
            "SET "+
            "SID_A={sid_agent} "+
            "WHERE ID_REF={order_id} AND IV=1"
            ,par)) ;
            
            c.commit();

            // pass the order head to the transport plan
            par.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
            String isfuv=(String)bl_law_mainservices.getparam_data(c,par).getHt().get("par");
            if(isfuv.compareTo("1")==0){
                par.put("id",out_newid);
                par.put("direction",in_direction);
                par.put("mode","normal");
                QueryResponse headqr = getdata_ord_order_quick(c,par);                
                if(headqr.getStatus().compareTo("0")==0){
                    ord_order_head orderhead=(ord_order_head)headqr.getHt().get("orderdata");
                    if(orderhead!=null){
                        par.put("orderdata",orderhead);
                        par.put("id",orderhead.db_id);
                        fuv_services fuvsrv = new fuv_services();
                        QueryResponse fuvqr = fuvsrv.new_fuv_data_head(c, par);
                        if(!fuvqr.isSuccess()){
                            String emailSubject="Hiba: megrendeles fej atadas fuvartervbe";
                            String emailText=(fuvqr.getMsg()==null)? 
                                ((fuvqr.getJavaMsg()==null)? "nincs hiba szoveg":fuvqr.getJavaMsg()):
                                fuvqr.getMsg();
                            bl_law_mainservices.sendemail(c,par,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);
                        }
                    }
                }
            }        
            qr.addElement("newid",out_newid);
        } 
        catch(Exception e) {
            sc.log("new_ord_orderhead error: ",e);
            try{
                c.rollback();
                SQLE.executeUpdate("SELECT setval('"+pSequence+"',"+String.valueOf(lSequence)+")");
            }catch(java.sql.SQLException ee){}
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        
        return qr;
    }


 // Copies an order head with its conditions and items into new rows, then hands the copied
 // order on to the transport planning service when that is switched on by parameter.
 public QueryResponse clone_ord_orderhead(Connection c, Hashtable ht) {
    // java.sql.Connection c,
    // java.util.Hashtable  - hash tabla, amit metodusnak atadok
    // java.lang.String session_userid,
    // java.lang.String session_sessionid,
    // java.lang.String session_schema,
    // java.lang.String id,
    // java.lang.String head_id,
    // java.lang.String mode,
    // java.lang.String direction

    QueryResponse qr = new QueryResponse();
    String[] par = {"orderdata","direction"};
    String headtablename=null;
    String condtablename=null;
    String ordcondtablename=null;
    String itemtablename=null;
    try {
      if (par != null)
        for (int i=0; i<par.length; i++)
          if (ht.get(par[i]) == null)
            throw new Exception("empty_parameter"+par[i]);
      
      String in_direction = ((String) ht.get("direction")).trim();
      
      ord_order_head in_orderhead 	  = (ord_order_head) ht.get("orderdata");
      String lang                         = (String) ht.get("lang");
      
      if (in_direction.compareTo("0")==0){
        headtablename="ORD_OHC";condtablename="ORD_CND";ordcondtablename="ORD_CNDO";itemtablename="ORD_OIC";
      }  
      if (in_direction.compareTo("1")==0){
        headtablename="ORD_OHS";condtablename="ORD2_CND";ordcondtablename="ORD2_CNDO";itemtablename="ORD_OIS";
      }
        
      ht.put("headtablename",headtablename);
      ht.put("condtablename",condtablename);
      ht.put("ordcondtablename",ordcondtablename); // order_cond table
      ht.put("itemtablename",itemtablename);
      ht.put("partnersid",in_orderhead.db_partnero.db_sid);  // partner cond tablahoz ér ebben van a partner sid
      String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
      if (systemdate == null) systemdate="NOW()";
      ht.put("systemdate",systemdate);
 
      // állítsuk vissza azokat az adatokat, amiknek csak betöltésre van szìkség
      in_orderhead.db_number_year=DateTimeUtility.getCurYear(lang);
      in_orderhead.db_date_order=DateTimeUtility.getSysDate(lang);
      in_orderhead.db_date_begin=DateTimeUtility.getCurrDateShift(1,'D',lang);
      in_orderhead.db_date_end=DateTimeUtility.getCurrDateShift(15,'D',lang);
      in_orderhead.db_date_carry=null;
      in_orderhead.db_date_receipt=null;
      in_orderhead.db_number=null;
      in_orderhead.db_number_subcode=null;
      in_orderhead.db_status="0";
      in_orderhead.db_id_cps=null;

      Hashtable order_ht=in_orderhead.getHt();
      if (order_ht == null)
        throw new Exception("empty_parameter");

      ht.putAll(order_ht);

      c.setAutoCommit(false);
      dbl_sqlexecute SQLE=  new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      String number_year         = (String) ht.get("number_year");
      String number_code  = (String) ht.get("number_code");
      if (number_year == null)
        throw new Exception("empty_parameter ev");
      if (number_code == null)
        throw new Exception("empty_parameter bizonylatkod");
      
      number_code=number_code.toUpperCase();
      String docseq = "S_"+headtablename+"_"+number_year+"_"+number_code;
      
      String nextid_sql = "SELECT nextval('"+docseq+"')";
      String nextid  = (SQLE.executeQuery_value(nextid_sql)).toString();
      
      {
        ht.put("isvalid", "1");
        ht.put("exp_date", "NULL");
        ht.put("exp_userid", "1");
        ht.put("number", nextid);
        long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{headtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,FID,NR_Y,NR_C,NR,NR_D,SID_PO,ID_PO,ID_FXO,ID_CPO,ID_PHO,ID_CPOO,SID_PC,ID_PC,ID_AO,ID_AC,ID_FXC,ID_CPC,ID_PHC,SID_PB,ID_PB,ID_AB,ID_FXB,ID_CPB,ID_PHB,ID_AG,DOR,DB,DE,DC,DR,ST,SID_PS,ID_PS,ID_AS,ID_FXS,ID_CPS,ID_PHS,NR_SC,S_NE,S_AF,S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) VALUES (GEN_ID({session_schema}.S_{headtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),{exp_date},{session_userid},{session_userid},{exp_userid},{isvalid},'{foreign_id}',{number_year},'{number_code}','{number}','{number_def}',{sid_partnero},{id_partnero},{id_faxo},{id_cpo},{id_phoneo},{id_cpoo},{sid_partnerc},{id_partnerc},{id_addresso},{id_addressc},{id_faxc},{id_cpc},{id_phonec},{sid_partnerb},{id_partnerb},{id_addressb},{id_faxb},{id_cpb},{id_phoneb},{sid_agent},to_timestamp('{date_order}','{timeformat}' ),to_timestamp('{date_begin}','{timeformat}' ),to_timestamp('{date_end}','{timeformat}' ),to_timestamp('{date_carry}','{timeformat}' ),to_timestamp('{date_receipt}','{timeformat}' ),'{status}',{sid_partners},{id_partners},{id_addresss},{id_faxs},{id_cps},{id_phones},{number_subcode},{sum_netto},{sum_tax},{sum_brutto}, {typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})" , ht, false));
        if (ret == -1)
          throw new Exception("msg_dbop_failed");
        
        String out_newid = String.valueOf(ret);
        ht.put("id_ref",out_newid);

        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{ordcondtablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,ID_REF) SELECT nextval('{session_schema}.S_{ordcondtablename}'),PCMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,{id_ref}  FROM {session_schema}.{ordcondtablename} WHERE ID_REF={head_id} AND IV=1",ht, false));
        if (ret <= 0)
          throw new Exception("msg_dbopfailed");

        ht.put("copy_netto_packreceipt", "NULL");
        ht.put("copy_netto_receipt", "NULL");
        ht.put("isvalid", "1");
        ht.put("exp_date", dbl_sqltxt.decoder("to_timestamp('{systemdate}','{timeformat}')", ht, false));
        ht.put("exp_userid", ht.get("session_userid"));


// a copy_netto_packreceipt ide NULL-t valtozhat csak

        // a nettoreceiptet NULL-al kezdi
        {
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)  SELECT  nextval('{session_schema}.S_ORD_OIC'),CMT,ED,to_timestamp('{systemdate}','{timeformat}'),{exp_date},ID_U,{session_userid},{exp_userid},{isvalid},{id_ref},SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,{copy_netto_receipt},PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,ID,C5,T1,T2,T3,T4,T5,{copy_netto_packreceipt},N2,N3,N4,N5 FROM {session_schema}.{itemtablename} WHERE ID_OH={head_id}", ht, false));
        }

        if (ret < 0)
            throw new Exception("msg_dbopfailed");

        qr.addElement("newid", out_newid);
        c.commit();

        // fuvarbataadas...
        {

          //  a parameterval lehet vezerelni
          ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");

          String isfuv=(String) teltavel.bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
          if (isfuv.compareTo("1")==0){


                ht.put("id",out_newid);
                ht.put("direction",in_direction);
                ht.put("mode","normal");
                QueryResponse headqr = this.getdata_ord_order_quick(c,ht);
                if (headqr.getStatus().compareTo("0")==0){
                  ord_order_head orderhead  = (ord_order_head) headqr.getHt().get("orderdata");
                  Vector in_v_orderitems    = (Vector)         headqr.getHt().get("v_orderitems");
                  Vector v_tryitems         = (Vector)         headqr.getHt().get("v_tryitems");
                  Vector v_returnitems      = (Vector)         headqr.getHt().get("v_returnitems");
                                      
                  sc.log("----------v_orderitems="+in_v_orderitems);
                  sc.log("----------v_tryitems="+v_tryitems);
                  sc.log("----------v_returnitems="+v_returnitems);
                  
                                      QueryResponse fuvqr=null;
                                      fuv_services fuvsrv=null;
                                      if (orderhead!=null){
                                        
                                          ht.put("orderdata",orderhead);
                                          ht.put("id",orderhead.db_id);
                                          fuvsrv= new fuv_services();
                                          fuvqr = fuvsrv.new_fuv_data_head(c,ht);
                                          if (!fuvqr.isSuccess()){
                                             String emailSubject = "Hiba: megrendeles fej atadas fuvartervbe";
                                             String emailText = fuvqr.getMsg() == null ?
                                                                          fuvqr.getJavaMsg() == null ?
                                                                              "nincs hiba szoveg" :
                                                                             fuvqr.getJavaMsg() :
                                                                          fuvqr.getMsg();
                                             teltavel.bl_law_mainservices.sendemail(c,ht,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);
                                          }                                        
                                      }
                                      
                                      for (int j=0; in_v_orderitems!=null && j<in_v_orderitems.size(); j++){
                                                 ht.put("direction",in_direction);
                                                 ht.put("mode","normal");
                                                 ord_order_item orditem = (ord_order_item) in_v_orderitems.get(j);  
                                                 orditem.db_id_head = out_newid;
                                                 ht.put("orderitem",orditem);                                   
                                                 ht.put("id",orditem.db_id);
                                                 fuvsrv= new fuv_services();
                                                 fuvqr = fuvsrv.new_fuv_data_item(c,ht);
                                                 if (!fuvqr.isSuccess()){
                                                   String emailSubject = "Hiba: megrendeles fej atadas fuvartervbe Klonozas normal tetel";
                                                   String emailText = fuvqr.getMsg() == null ?
                                                                                fuvqr.getJavaMsg() == null ?
                                                                                    "nincs hiba szoveg" :
                                                                                   fuvqr.getJavaMsg() :
                                                                                fuvqr.getMsg();
                                                   teltavel.bl_law_mainservices.sendemail(c,ht,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);
                                                }                                        
                                            
                                            } 
                                            for (int j=0; v_tryitems!=null && j<v_tryitems.size(); j++){
                                               ht.put("direction",in_direction);
                                               ht.put("mode","normal");
                                               ord_order_item orditem = (ord_order_item) v_tryitems.get(j);  
                                               orditem.db_id_head = out_newid;
                                               ht.put("orderitem",orditem);
                                               ht.put("id",orditem.db_id);
                                               fuvsrv= new fuv_services();
                                               fuvqr = fuvsrv.new_fuv_data_item(c,ht);
                                               if (!fuvqr.isSuccess()){
                                                  String emailSubject = "Hiba: megrendeles fej atadas fuvartervbe Klonozas aruminta tetel";
                                                  String emailText = fuvqr.getMsg() == null ?
                                                                                fuvqr.getJavaMsg() == null ?
                                                                                    "nincs hiba szoveg" :
                                                                                   fuvqr.getJavaMsg() :
                                                                                fuvqr.getMsg();
                                                  teltavel.bl_law_mainservices.sendemail(c,ht,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);
                                                }                                        
                                      
                                            }     
                                            
                                            for (int j=0; v_returnitems!=null && j<v_returnitems.size(); j++){
                                                ht.put("direction",in_direction);
                                                ht.put("mode","normal");
                                              ord_order_item orditem = (ord_order_item) v_returnitems.get(j);  
                                             orditem.db_id_head = out_newid;
                                                ht.put("orderitem",orditem);
                                                ht.put("id",orditem.db_id);
                                                fuvsrv= new fuv_services();
                                                fuvqr = fuvsrv.new_fuv_data_item(c,ht);
                                                if (!fuvqr.isSuccess()){
                                                  String emailSubject = "Hiba: megrendeles fej atadas fuvartervbe Klonozas visszaru tetel";
                                                  String emailText = fuvqr.getMsg() == null ?
                                                                                fuvqr.getJavaMsg() == null ?
                                                                                    "nincs hiba szoveg" :
                                                                                   fuvqr.getJavaMsg() :
                                                                                fuvqr.getMsg();
                                                  teltavel.bl_law_mainservices.sendemail(c,ht,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);
                                                }                                        
                                            }                         
                                      
                                        }

              }// param is fuvar
        }// ENDOF fuvarba tutatas
      }
    }
    catch (Exception e) {
        sc.log("clone_order_head error: ", e);
        try {  c.rollback(); } catch ( SQLException ee) {}
        qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage() );
        qr.setSuccess(false);
        qr.setStatus( "4" );
    }
    return qr;
  }
    
    public QueryResponse mod_ord_orderhead(Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();
        String[] par = { "orderdata", "direction" };
        String headtablename = null;
        String condtablename = null;
        String ofitablename = null;
        try {
            if (par != null) 
                for (int i = 0; i < par.length; ++i) 
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);

            
            String in_direction = ((String)ht.get("direction")).trim();
            ord_order_head in_orderhead = (ord_order_head)ht.get("orderdata");
            in_orderhead.ordcondition.db_partner = in_orderhead.db_partners.getPartnerdata();

            if (in_direction.compareTo("0") == 0) {
                headtablename = "ORD_OHC";
                condtablename = "ORD_CNDO";
                ofitablename = "OFI_OC";
                ht.put("cond_partner_sid", in_orderhead.db_partnero.db_sid);
            }

            if (in_direction.compareTo("1") == 0) {
                headtablename = "ORD_OHS";
                condtablename = "ORD2_CNDO";
                ofitablename = "OFI_C";
                ht.put("cond_partner_sid", in_orderhead.db_partners.db_sid);
                if (in_orderhead.db_partners.db_sid.equals("1")) {
                    throw new Exception("ord_error_firmtodelivery");
                }
            }
            ht.put("headtablename", headtablename);
            ht.put("condtablename", condtablename);
            ht.put("ofitablename", ofitablename);
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate == null) systemdate = new String("NOW()");
            ht.put("systemdate", systemdate);
            Hashtable order_ht = in_orderhead.getHt();
            if (order_ht == null) throw new Exception("empty_parameter");
            ht.putAll(order_ht);
            ht.put("headid", ht.get("id"));
        
            ResultSet rs;
            rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                  "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'"
                  +"{timeformat}"+"') AS md,"
                  +"to_char(ED,'"
                  +"{timeformat}"+"') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,"
                  +"FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,"
                  +"NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,"
                  +"CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,"
                  +"CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,"
                  +"CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,"
                  +"CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,"
                  +"CAST(ID_PHC AS VARCHAR) AS id_phonec,"
                  +"CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,"
                  +"CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,"
                  +"CAST(ID_CPB AS VARCHAR) AS id_cpb,CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,"
                  +"to_char(DOR,'"
                  +"{dateformat}"+"') AS date_order,to_char(DB,'"
                  +"{dateformat}"+"') AS date_begin,to_char(DE,'"
                  +"{dateformat}"+"') AS date_end,to_char(DC,'"
                  +"{dateformat}"+"') AS date_carry,to_char(DR,'"
                  +"{dateformat}"+"') AS date_receipt,ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,"
                  +"CAST(ID_PS AS VARCHAR) AS id_partners,"
                  +"CAST(ID_AS AS VARCHAR) AS id_addresss,"
                  +"CAST(ID_FXS AS VARCHAR) AS id_faxs,"
                  +"CAST(ID_CPS AS VARCHAR) AS id_cps,"
                  +"CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,"
                  +"COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,"
                  +"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}"
                  ,ht));
            
        if ((rs == null) || (!rs.next())) throw new Exception("msg_data_changed");
        
            String db_status = rs.getString("status");
            rs.close();

            long ret;
          
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                 "UPDATE {session_schema}.{condtablename} SET SID_P = {cond_partner_sid},MD = to_timestamp('{systemdate}','"
                 +"{timeformat}"+"' ),"
                 +"ID_UM = {session_userid} "
                 +" WHERE IV = 1 AND ID = {id_cond} AND ID_REF={id}"
                 ,ht));
        if (ret <= 0) throw new Exception("msg_data_changed");
        
            // only an order in status "0" may be modified
            if ((db_status != null) && (db_status.trim().compareTo("0") != 0))        
              throw new Exception("mod_denied_is_ready");

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.{headtablename} SET CMT = '{note}',MD = to_timestamp('{systemdate}','"
                  +"{timeformat}"
                  +"' ),"
                  +"ID_UM = {session_userid},FID = '{foreign_id}',NR_Y = {number_year},NR_C = '{number_code}',NR = '{number}',"
                  +"NR_D = '{number_def}',SID_PO = {sid_partnero},ID_PO = {id_partnero},"
                  +"ID_FXO = {id_faxo},ID_CPO = {id_cpo},ID_PHO = {id_phoneo},ID_CPOO = {id_cpoo},SID_PC = {sid_partnerc},ID_PC = {id_partnerc}"
                  +",ID_AO = {id_addresso},ID_AC = {id_addressc},ID_FXC = {id_faxc},ID_CPC = {id_cpc},ID_PHC = {id_phonec},"
                  +"SID_PB = {sid_partnerb},ID_PB = {id_partnerb},ID_AB = {id_addressb},ID_FXB = {id_faxb},"
                  +"ID_CPB = {id_cpb},ID_PHB = {id_phoneb},ID_AG = {sid_agent},DOR = to_timestamp('{date_order}','"
                  +"{timeformat}" +"'"
                  +" ),DB = to_timestamp('{date_begin}','"
                  +"{dateformat}"+"' ),DE = to_timestamp('{date_end}','"
                  +"{dateformat}"+"' ),DC = to_timestamp('{date_carry}','"
                  +"{dateformat}"+"' ),DR = to_timestamp('{date_receipt}','"
                  +"{dateformat}"+"' ),ST = '{status}',SID_PS = {sid_partners},ID_PS = {id_partners},"
                  +"ID_AS = {id_addresss},ID_FXS = {id_faxs},ID_CPS = {id_cps},ID_PHS = {id_phones},NR_SC"+"="+"{number_subcode}"+","
                  +"S_NE"+"="+"{sum_netto}"+",S_AF"+"="+"{sum_tax}"+",S_BR"+"="+"{sum_brutto}"+",TY_LOC"+"= "+"{typeloc}"+","              
                  +"NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur}"
                  +",CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','"
                  +"{timeformat}"+"' ),ID_UDCL = {id_user_dcl}"
                  +",IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',"
                  +"T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE IV"+" = "+"1"+" AND ID = {id}"
                  ,ht));                          
        ht.put("head_id", ht.get("id"));
        if (ret <= 0) throw new Exception("msg_data_changed");

        if (in_direction.compareTo("0") == 0 && db_status != null
            && db_status.trim().compareTo("2") != 0) {
            ht.put("number", in_orderhead.getDocnumber());
            ht.put("newstat", ht.get("status"));
                      
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
            "UPDATE {session_schema}.{ofitablename} SET NR_O = '{number}',ST_O = '{newstat}' WHERE ID_OH={head_id}"
            ,ht));              
          if ((ret < 0))  throw new Exception("msg_data_changed");
        }
            qr.addElement("newid", ht.get("id"));
            c.commit();

            ht.put("idc", "PAR_FUVAR_ISTRANSPORTPLAN");            
            String isfuv = (String)(bl_law_mainservices.getparam_data(c, ht).getHt().get("par"));
            if (isfuv != null && isfuv.compareTo("1") == 0) {
              fuv_services fuvsrv = new fuv_services();
              QueryResponse fuvqr = fuvsrv.mod_fuv_data_head(c, ht);

              if (!fuvqr.isSuccess()) {
                String emailSubject = "Hiba: megrendeles fej modositas fuvartervben";
                String emailText = fuvqr.getMsg() == null ? (fuvqr.getJavaMsg() == null ? "nincs hiba szoveg" : fuvqr.getJavaMsg())
                                                          : fuvqr.getMsg();
                     bl_law_mainservices.sendemail(c, ht,"PAR_FUVATADERROR_EMAIL",emailSubject
                                         , emailText);   
              }
            }

        }catch (Exception e){
            sc.log("mod_ord_contitiondef error: ",e);
           try {
              c.rollback();
           } catch (SQLException e1) {
           }
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }  

    public QueryResponse orderhead_mod_typeloc(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par={"headid","type_loc","lastmoddate","direction"};
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            if (par!=null) for (int i=0;i<par.length;i++){ if (ht.get(par[i])==null) throw new Exception ("empty_parameter"+par[i]);}
            String in_direction = (String)ht.get("direction");
            long ret;
            if (in_direction.equals("0")) {
               ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.ORD_OHC SET TY_LOC={type_loc}"
                                          +" WHERE ID={headid} AND MD=to_timestamp('{lastmoddate}','"
                  +"{timeformat}"+"')",ht));               
            } else {
               ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.ORD_OHS SET TY_LOC={type_loc}" 
                + " WHERE ID={headid} AND MD=to_timestamp('{lastmoddate}','"
                + "{timeformat}"+"')",ht));             
             }  
             if (ret > 0) {
                qr.addElement("ret","1");
             }        
            
        }catch(Exception e){
            sc.log(" error ",e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;  
    }

    public QueryResponse drop_ord_conditiondef(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = { "ids", "condtype", "direction" };
        String tablename = null;
        try {
            if (par != null) 
                for (int i = 0; i < par.length; ++i) 
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter");

            String[] in_ids = (String[])ht.get("ids");
            String in_condtype = ((String)ht.get("condtype")).trim();
            String in_direction = ((String)ht.get("direction")).trim();
            if (in_condtype.compareTo("0") == 0 && in_direction.compareTo("0") == 0) tablename = "ORD_CND";

            if (in_condtype.compareTo("0") == 0 && in_direction.compareTo("1") == 0) tablename = "ORD2_CND";

            if (in_condtype.compareTo("1") == 0 && in_direction.compareTo("0") == 0) tablename = "ORD_CNDO";

            if (in_condtype.compareTo("1") == 0 && in_direction.compareTo("1") == 0) tablename = "ORD2_CNDO";

            if (in_condtype.compareTo("2") == 0 && in_direction.compareTo("0") == 0) tablename = "DLV_CNDD";

            if (in_condtype.compareTo("2") == 0 && in_direction.compareTo("1") == 0) tablename = "DLV2_CNDD";

            if (tablename == null) throw new Exception("empty_parameter");

            ht.put("tablename", tablename);
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate == null) systemdate = new String("NOW()");             

            ht.put("systemdate", systemdate);
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            for (int i = 0; i < in_ids.length; ++i) {
                ht.put("id", in_ids[i]);
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{tablename} SET XD = to_timestamp('{systemdate}','" + "{timeformat}" + "'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','" 
                                       + "{timeformat}" + "') AND ID = {id}", ht));

                if (ret > 0) qr.setSuccess(true);
                 else {
                   qr.setMsg("msg_dbopfailed");
                   qr.setSuccess(false);
                } 
            }
            c.commit();
        } catch (Exception e) {
           try {
             c.rollback();
           } catch (SQLException e1) {
           }

            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    
    public static QueryResponse get_ordcondition_paymentdate(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = { "partnersid", "direction" };
        try {
            if (par != null) 
                for (int i = 0; i < par.length; ++i) 
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter");

            String in_direction = (String)ht.get("direction");
            String tablename;
            if (in_direction.compareTo("0") == 0) tablename = "ORD_CND";
             else 
               tablename = "ORD2_CND";

            ht.put("tablename", tablename);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            String paymentdate = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
                    "SELECT CAST(PLT AS VARCHAR) AS paymentlimit FROM {session_schema}.{tablename} WHERE SID_P={partnersid}"
                    ,ht));
            paymentdate = (paymentdate == null || paymentdate.trim().length() == 0) ? "15" : paymentdate;
            qr.addElement("paymentdate", paymentdate);
        } catch (Exception e) {
           sc.log("drop_ord_conditiondeffordoc", e);
           qr.setSuccess(false);
           qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        }
        
        return qr;
    }    

    public int drop_ord_conditiondeffordoc(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = { "id", "condtype", "direction" };
        String tablename = null;
        int ret = -1;
        try {
            if (par != null) 
                for (int i = 0; i < par.length; ++i) 
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter");

            String in_iddoc = (String)ht.get("id");
            String in_condtype = ((String)ht.get("condtype")).trim();
            String in_direction = ((String)ht.get("direction")).trim();
            if (in_condtype.compareTo("0") == 0 && in_direction.compareTo("0") == 0) tablename = "ORD_CND"; 

            if (in_condtype.compareTo("0") == 0 && in_direction.compareTo("1") == 0) tablename = "ORD2_CND";

            if (in_condtype.compareTo("1") == 0 && in_direction.compareTo("0") == 0) tablename = "ORD_CNDO";

            if (in_condtype.compareTo("1") == 0 && in_direction.compareTo("1") == 0) tablename = "ORD2_CNDO";

            if (in_condtype.compareTo("2") == 0 && in_direction.compareTo("0") == 0) tablename = "DLV_CNDD";

            if (in_condtype.compareTo("2") == 0 && in_direction.compareTo("1") == 0) tablename = "DLV2_CNDD";

            if (tablename == null) throw new Exception("empty_parameter");

            ht.put("tablename", tablename);
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate == null) systemdate = new String("NOW()");

            ht.put("systemdate", systemdate);
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{tablename} SET XD = to_timestamp('{systemdate}','" + "{timeformat}" + "'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_REF = {id}", ht));

            if (ret >= 0) c.commit();
             else {
               throw new Exception("msg_dbopfailed");
            } 
        } catch (Exception e) {
            try {
              c.rollback();
            } catch (SQLException e1) {
            }

           sc.log("drop_ord_conditiondeffordoc", e);
           qr.setSuccess(false);
           qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        }

        return ret;
    }

    /**
     * Visszadja az adott partnerhez tartozo feltetelek adatait
     *
     * @return QueryResponse
     * @param c jdbc_connection
     * @param _ht Hashtable
     * _ht.get("session_sessionid")
     * _ht.get("id")
     * _ht.get("partnerdata")
     * _ht.get("condtype")  0 - partner feltetelei , 1 - orderfej , 2 - delivery_note
     * _ht.get("direction")  0 , 1
     *
     */
    public QueryResponse getdata_ord_conditiondef(Connection c, Hashtable _ht)
    {
        QueryResponse qr = new QueryResponse();

        String[] par = {"id", "condtype", "direction", "partnerdata"};
        String tablename = null;
        Hashtable dictht = new Hashtable();
        String sqltxt = null;
        bl_stkp_services stksrv = new bl_stkp_services();
        try
        {
            if (par != null)
            {
                for (int i = 0; i < par.length; i++)
                {
                    if (_ht.get(par[i]) == null)
                    {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            String in_condtype = ((String)_ht.get("condtype")).trim();
            String in_direction = ((String)_ht.get("direction")).trim();
            try
            {
                Long.parseLong(String.valueOf(_ht.get("id")).trim());
            }
            catch (NumberFormatException nfe)
            {
                throw new Exception("empty_parameter");
            }
            if (in_condtype.compareTo("0") == 0 && in_direction.compareTo("0") == 0) //parnter feltetelei
            {
                tablename = "ORD_CND";
                sqltxt = "SELECT CAST(ID AS VARCHAR) AS id,PCMT AS paymentnote,"
                    + "to_char(MD,'{timeformat}') AS md,"
                    + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PM AS VARCHAR) AS id_paymentmode,"
                    + "CAST(ID_PCUR AS VARCHAR) AS id_paycur,"
                    + "CAST(PLT AS VARCHAR) AS payment_limit,"
                    + "CAST(DINT AS VARCHAR) AS default_interest,"
                    + "CAST(CLT AS VARCHAR) AS creditlimit,"
                    + "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,"
                    + "CAST(ID_BM AS VARCHAR) AS id_boundmode,"
                    + "CAST(ID_S AS VARCHAR) AS id_store,"

                    + "CAST(DDLN AS VARCHAR) AS delivery_hatido,"
                    + "CAST(COTV AS VARCHAR) AS fuvardij,"
                    + "CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"
                    + "DCMT AS delivery_note,"
                    + "CAST(DM AS VARCHAR) AS deliver,"
                    + "SID_A AS sid_agent,"
                    + "CAST(C1 AS VARCHAR) AS C1,"
                    + "CAST(C2 AS VARCHAR) AS C2,"
                    + "CAST(C3 AS VARCHAR) AS C3,"
                    + "CAST(C5 AS VARCHAR) AS C5,"
                    + "CAST(C4 AS VARCHAR) AS C4,"
                    + "T1,T2,T3,T4,T5,"
                    + "CAST(N1 AS VARCHAR) AS N1,"
                    + "CAST(N2 AS VARCHAR) AS N2,"
                    + "CAST(N3 AS VARCHAR) AS N3,"
                    + "CAST(N4 AS VARCHAR) AS N4,"
                    + "CAST(N5 AS VARCHAR) AS N5 "
                    + "FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0))";

            }
            if (in_condtype.compareTo("0") == 0 && in_direction.compareTo("1") == 0) //partner feltetelei
            {
                tablename = "ORD2_CND";
                sqltxt = "SELECT CAST(ID AS VARCHAR) AS id,PCMT AS paymentnote,"
                    + "to_char(MD,'{timeformat}') AS md,"
                    + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PM AS VARCHAR) AS id_paymentmode,"
                    + "CAST(ID_PCUR AS VARCHAR) AS id_paycur,"
                    + "CAST(PLT AS VARCHAR) AS payment_limit,"
                    + "CAST(DINT AS VARCHAR) AS default_interest,"
                    + "CAST(CLT AS VARCHAR) AS creditlimit,"
                    + "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,"
                    + "CAST(ID_BM AS VARCHAR) AS id_boundmode,"
                    + "CAST(ID_S AS VARCHAR) AS id_store,"

                    + "CAST(DDLN AS VARCHAR) AS delivery_hatido,"
                    + "CAST(COTV AS VARCHAR) AS fuvardij,"
                    + "CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"
                    + "DCMT AS delivery_note,"
                    + "CAST(DM AS VARCHAR) AS deliver,"
                    + "SID_A AS sid_agent,"
                    + "CAST(C1 AS VARCHAR) AS C1,"
                    + "CAST(C2 AS VARCHAR) AS C2,"
                    + "CAST(C3 AS VARCHAR) AS C3,"
                    + "CAST(C5 AS VARCHAR) AS C5,"
                    + "CAST(C4 AS VARCHAR) AS C4,"
                    + "T1,T2,T3,T4,T5,"
                    + "CAST(N1 AS VARCHAR) AS N1,"
                    + "CAST(N2 AS VARCHAR) AS N2,"
                    + "CAST(N3 AS VARCHAR) AS N3,"
                    + "CAST(N4 AS VARCHAR) AS N4,"
                    + "CAST(N5 AS VARCHAR) AS N5 "
                    + "FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0))";
            }
            if (in_condtype.compareTo("1") == 0 && in_direction.compareTo("0") == 0) //orderfej
            {
                tablename = "ORD_CNDO";
                sqltxt =
                    "SELECT CAST(ID AS VARCHAR) AS id,CAST(id_ref AS VARCHAR) AS id_ref,PCMT AS paymentnote,"
                    + "to_char(MD,'{timeformat}') AS md,"
                    + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PM AS VARCHAR) AS id_paymentmode,"
                    + "CAST(ID_PCUR AS VARCHAR) AS id_paycur,"
                    + "CAST(PLT AS VARCHAR) AS payment_limit,"
                    + "CAST(DINT AS VARCHAR) AS default_interest,"
                    + "CAST(CLT AS VARCHAR) AS creditlimit,"
                    + "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,"
                    + "CAST(ID_BM AS VARCHAR) AS id_boundmode,"
                    + "CAST(ID_S AS VARCHAR) AS id_store,"

                    + "CAST(DDLN AS VARCHAR) AS delivery_hatido,"
                    + "CAST(COTV AS VARCHAR) AS fuvardij,"
                    + "CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"
                    + "DCMT AS delivery_note,"
                    + "CAST(DM AS VARCHAR) AS deliver,"
                    + "SID_A AS sid_agent,"
                    + "CAST(C1 AS VARCHAR) AS C1,"
                    + "CAST(C2 AS VARCHAR) AS C2,"
                    + "CAST(C3 AS VARCHAR) AS C3,"
                    + "CAST(C5 AS VARCHAR) AS C5,"
                    + "CAST(C4 AS VARCHAR) AS C4,"
                    + "T1,T2,T3,T4,T5,"
                    + "CAST(N1 AS VARCHAR) AS N1,"
                    + "CAST(N2 AS VARCHAR) AS N2,"
                    + "CAST(N3 AS VARCHAR) AS N3,"
                    + "CAST(N4 AS VARCHAR) AS N4,"
                    + "CAST(N5 AS VARCHAR) AS N5 "
                    + " FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0 AND ID_REF={id}))";
            }
            if (in_condtype.compareTo("1") == 0 && in_direction.compareTo("1") == 0) //orderfej
            {
                tablename = "ORD2_CNDO";
                sqltxt =
                    "SELECT CAST(ID AS VARCHAR) AS id,CAST(id_ref AS VARCHAR) AS id_ref,PCMT AS paymentnote,"
                    + "to_char(MD,'{timeformat}') AS md,"
                    + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PM AS VARCHAR) AS id_paymentmode,"
                    + "CAST(ID_PCUR AS VARCHAR) AS id_paycur,"
                    + "CAST(PLT AS VARCHAR) AS payment_limit,"
                    + "CAST(DINT AS VARCHAR) AS default_interest,"
                    + "CAST(CLT AS VARCHAR) AS creditlimit,"
                    + "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,"
                    + "CAST(ID_BM AS VARCHAR) AS id_boundmode,"
                    + "CAST(ID_S AS VARCHAR) AS id_store,"

                    + "CAST(DDLN AS VARCHAR) AS delivery_hatido,"
                    + "CAST(COTV AS VARCHAR) AS fuvardij,"
                    + "CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"
                    + "DCMT AS delivery_note,"
                    + "CAST(DM AS VARCHAR) AS deliver,"
                    + "SID_A AS sid_agent,"
                    + "CAST(C1 AS VARCHAR) AS C1,"
                    + "CAST(C2 AS VARCHAR) AS C2,"
                    + "CAST(C3 AS VARCHAR) AS C3,"
                    + "CAST(C5 AS VARCHAR) AS C5,"
                    + "CAST(C4 AS VARCHAR) AS C4,"
                    + "T1,T2,T3,T4,T5,"
                    + "CAST(N1 AS VARCHAR) AS N1,"
                    + "CAST(N2 AS VARCHAR) AS N2,"
                    + "CAST(N3 AS VARCHAR) AS N3,"
                    + "CAST(N4 AS VARCHAR) AS N4,"
                    + "CAST(N5 AS VARCHAR) AS N5 "
                    + " FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0 AND ID_REF={id}))";
            }
            if (in_condtype.compareTo("2") == 0 && in_direction.compareTo("0") == 0) //delivery
            {
                tablename = "DLV_CNDD";
                sqltxt =
                    "SELECT CAST(ID AS VARCHAR) AS id,CAST(id_ref AS VARCHAR) AS id_ref,PCMT AS paymentnote,"
                    + "to_char(MD,'{timeformat}') AS md,"
                    + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PM AS VARCHAR) AS id_paymentmode,"
                    + "CAST(ID_PCUR AS VARCHAR) AS id_paycur,"
                    + "CAST(PLT AS VARCHAR) AS payment_limit,"
                    + "CAST(DINT AS VARCHAR) AS default_interest,"
                    + "CAST(CLT AS VARCHAR) AS creditlimit,"
                    + "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,"
                    + "CAST(ID_BM AS VARCHAR) AS id_boundmode,"
                    + "CAST(ID_S AS VARCHAR) AS id_store,"

                    + "CAST(DDLN AS VARCHAR) AS delivery_hatido,"
                    + "CAST(COTV AS VARCHAR) AS fuvardij,"
                    + "CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"
                    + "DCMT AS delivery_note,"
                    + "CAST(DM AS VARCHAR) AS deliver,"
                    + "SID_A AS sid_agent,"
                    + "CAST(C1 AS VARCHAR) AS C1,"
                    + "CAST(C2 AS VARCHAR) AS C2,"
                    + "CAST(C3 AS VARCHAR) AS C3,"
                    + "CAST(C5 AS VARCHAR) AS C5,"
                    + "CAST(C4 AS VARCHAR) AS C4,"
                    + "T1,T2,T3,T4,T5,"
                    + "CAST(N1 AS VARCHAR) AS N1,"
                    + "CAST(N2 AS VARCHAR) AS N2,"
                    + "CAST(N3 AS VARCHAR) AS N3,"
                    + "CAST(N4 AS VARCHAR) AS N4,"
                    + "CAST(N5 AS VARCHAR) AS N5 "
                    + " FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0 AND ID_REF={id}))";
            }
            if (in_condtype.compareTo("2") == 0 && in_direction.compareTo("1") == 0) //delivery
            {
                tablename = "DLV2_CNDD";
                sqltxt =
                    "SELECT CAST(ID AS VARCHAR) AS id,CAST(id_ref AS VARCHAR) AS id_ref,PCMT AS paymentnote,"
                    + "to_char(MD,'{timeformat}') AS md,"
                    + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PM AS VARCHAR) AS id_paymentmode,"
                    + "CAST(ID_PCUR AS VARCHAR) AS id_paycur,"
                    + "CAST(PLT AS VARCHAR) AS payment_limit,"
                    + "CAST(DINT AS VARCHAR) AS default_interest,"
                    + "CAST(CLT AS VARCHAR) AS creditlimit,"
                    + "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,"
                    + "CAST(ID_BM AS VARCHAR) AS id_boundmode,"
                    + "CAST(ID_S AS VARCHAR) AS id_store,"

                    + "CAST(DDLN AS VARCHAR) AS delivery_hatido,"
                    + "CAST(COTV AS VARCHAR) AS fuvardij,"
                    + "CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"
                    + "DCMT AS delivery_note,"
                    + "CAST(DM AS VARCHAR) AS deliver,"
                    + "SID_A AS sid_agent,"
                    + "CAST(C1 AS VARCHAR) AS C1,"
                    + "CAST(C2 AS VARCHAR) AS C2,"
                    + "CAST(C3 AS VARCHAR) AS C3,"
                    + "CAST(C5 AS VARCHAR) AS C5,"
                    + "CAST(C4 AS VARCHAR) AS C4,"
                    + "T1,T2,T3,T4,T5,"
                    + "CAST(N1 AS VARCHAR) AS N1,"
                    + "CAST(N2 AS VARCHAR) AS N2,"
                    + "CAST(N3 AS VARCHAR) AS N3,"
                    + "CAST(N4 AS VARCHAR) AS N4,"
                    + "CAST(N5 AS VARCHAR) AS N5 "
                    + " FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0 AND ID_REF={id}))";
            }

            if (tablename == null)
            {
                throw new Exception("empty_parameter");
            }
            _ht.put("tablename", tablename);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)_ht.get("session_sessionid"));
            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, _ht));

            if (res == null)
            { //ha nem talalta a megadot, akkor megprobalja a partner feltetelei alapjan kikeresni
                if (in_condtype.compareTo("0") != 0)
                {
                    _ht.put("condtype", "0");
                    qr = getdata_ord_conditiondef(c, _ht);
                    if (qr.getStatus().compareTo("0") == 0 && qr.getHt().get("conddata") != null)
                    {
                        ord_condition conddata = (ord_condition)qr.getHt().get("conddata");

                        Hashtable parht = new Hashtable();
                        storeSessionParam(_ht, parht);
                        parht.put("partnersid", ((stk_partner_data)_ht.get("partnerdata")).db_sid);
                        parht.put("type", "0");
                        _ht.put("idc","PAR_LISTPRICEDECFRACT");
                        String rounddigit = (String)bl_law_mainservices.getparam_data(c, _ht).getHt().get("par");
                        parht.put("rounddigit", rounddigit);

                        if (in_direction.compareTo("0") == 0)
                        {
                            parht.put("table_name", "PRC_RL");
                        }
                        else
                        {
                            parht.put("table_name", "PRC_RL_D");
                        }
                        sqltxt =
                            "SELECT CAST(A.ID AS VARCHAR) AS id,A.CMT AS note,CAST(A.ID_U AS VARCHAR) AS id_u,CAST(A.ID_UM AS VARCHAR) AS id_um,"
                            + "to_char(A.ED,'{timeformat}') AS ed,"
                            + "to_char(A.MD,'{timeformat}') AS md,"
                            + "A.NM AS name,CAST(A.SID_M AS VARCHAR) AS sid_matter,CAST(A.ID_MG AS VARCHAR) AS id_mattergroup,"
                            + "CAST(A.SID_P AS VARCHAR) AS sid_partner,"
                            + "CAST(A.ID_PG AS VARCHAR) AS id_partnergroup,"
                            + "CAST(A.SID_PCK AS VARCHAR) AS sid_pack,CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,"
                            + "CAST(A.TY AS VARCHAR) AS type,"
                            + "CAST(CAST(ROUND(A.PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,"
                            + "to_char(A.BD,'{timeformat}') AS begindate,to_char(A.VD,'{timeformat}') AS validdate,"
                            + "to_char(A.XD,'{timeformat}') AS expdate,"
                            + "CAST(A.MIQNT AS VARCHAR) AS minquantity,CAST(A.MAQNT AS VARCHAR) AS maxquantity,"
                            + "CAST(A.REP_UN AS VARCHAR) AS repeat_unit,CAST(A.REP_INT AS VARCHAR) AS repeat_interval,"
                            + "CAST(A.REP_VAL AS VARCHAR) AS repeat_value,CAST(A.DIFF_TY AS VARCHAR) AS diff_type,"
                            + "CAST(A.DIFF_VAL AS VARCHAR) AS diff_value,CAST(A.DIFF_FROM AS VARCHAR) AS diff_from,"
                            + "CAST(A.IAPPR AS VARCHAR) AS isready,CAST(A.SID_P_APPR AS VARCHAR) AS sid_person_appr,"
                            + "to_char(A.AD,'{dateformat}') AS approve_date,CAST(A.SID_P_SIG AS VARCHAR) AS sid_person_sign,"
                            + "to_char(A.SD,'{timeformat}') AS sign_date,"
                            + "to_char(A.REP_BD,'{timeformat}') AS repeat_bdate,"
                            + "CAST(A.ID_CUR AS VARCHAR) AS id_currency,CAST(A.DIFF_ID AS VARCHAR) AS diff_id,"
                            + "CAST(CUR_REG.ID AS VARCHAR) AS cur_id_reg,CUR_REG.{lang} AS cur_name,CUR_REG.IDC AS cur_idc,"
                            + "CAST(CUR_REG.ID_DIC AS VARCHAR) AS cur_id_dict,CUR_DIC.{lang} AS cur_dictname,CUR_DIC.IDC AS cur_dictidc,"
                            + "CAST(QUAL_REG.ID AS VARCHAR) AS qual_id_reg,QUAL_REG.{lang} AS qual_name,QUAL_REG.IDC AS qual_idc,"
                            + "CAST(QUAL_REG.ID_DIC AS VARCHAR) AS qual_id_dict,QUAL_DIC.{lang} AS qual_dictname,QUAL_DIC.IDC AS qual_dictidc,"
                            + "CAST(M.SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,CAST(M.ME AS VARCHAR) AS matter_meid,"
                            + "CAST(M.VTSZ AS VARCHAR) AS matter_vtszid,M.N AS matter_name,M.CD AS matter_code,ME_REG.{lang} AS matter_me,"
                            + "VTSZ_REG.{lang} AS matter_vtsz,"
                            + "CAST(PCK.SID AS VARCHAR) AS pack_sid,CAST(PCK.ID AS VARCHAR) AS pack_id,CAST(PCK.ME AS VARCHAR) AS pack_meid,"
                            + "CAST(PCK.VTSZ AS VARCHAR) AS pack_vtszid,PCK.N AS pack_name,PCK.CD AS pack_code,PCK_ME_REG.{lang} AS pack_me,"
                            + "PCK_VTSZ_REG.{lang} AS pack_vtsz,"
                            + "COALESCE(UC.FN,'') AS usercreate_name,COALESCE(UM.FN,'') AS userlastmod_name,"
                            + "APPR.N AS person_appr, COALESCE(PMTR.NM,'') AS pmattername,COALESCE(PMTR.PCSZ,'') AS pmattercikksz,COALESCE(CAST(PMTR.ID AS VARCHAR),'0') AS pmatterid\n"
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
                            + "WHERE /*IV = 1 AND*/ A.SID_P = {partnersid} AND A.ED <=to_timestamp('{systemdate}','{timeformat}') "
                            + "AND (A.XD > to_timestamp('{systemdate}','{timeformat}') OR A.XD IS NULL) AND A.TY=0 AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) "
                            + "ORDER BY A.NM";

                        res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, parht));

                        if (res != null && res.get("id_currency") != null)
                        {
                            String id_cur = (String)res.get("id_currency");
                            String cur_name = (String)res.get("cur_name");
                            String cur_idc = (String)res.get("cur_idc");
                            String cur_id_dict = (String)res.get("cur_id_dict");
                            String cur_dict_name = (String)res.get("cur_dictname");
                            String cur_dict_idc = (String)res.get("cur_dictidc");
                            conddata.db_paycur = new stk_dict_data(id_cur, cur_name, cur_name, cur_idc, cur_id_dict, cur_dict_name, cur_dict_idc);

                        }
                        else
                        {
                            conddata.db_paycur = new stk_dict_data();
                        }

                        return qr;
                    }
                }
                return qr;
            }

            ord_condition conddata = new ord_condition();

            conddata.db_id = res.get("id").toString();
            conddata.db_paynote = (String)res.get("paymentnote");
            conddata.db_lastmoddate = (String)res.get("md");
            conddata.db_id_usermod = (String)res.get("msg_userlastmod_hdr");

            if (prov_Servlet.sqldebug)
            {
                prov_Logger.log("res=" + res);
            }

            String s = (String)res.get("sid_partner");
            if (s != null && s.compareTo("") != 0)
            {
                _ht.put("sid", s);
                QueryResponse pqr = stksrv.stkp_getpartnerbasedata(c, _ht);
                if (pqr == null || pqr.getHt() == null || pqr.getHt().get("partnerdata") == null)
                {
                    throw new Exception("msg_dbopfailed");
                }
                conddata.db_partner = (stk_partner_data)pqr.getHt().get("partnerdata");
            }

            conddata.db_paymode = new stk_dict_data();
            s = res.get("id_paymentmode").toString();
            if (s != null && s.compareTo("") != 0)
            {
                storeSessionParam(_ht, dictht);
                dictht.put("lang", (String)_ht.get("lang"));
                dictht.put("idreg", s);
                QueryResponse dqr = bl_dict_services.getdictdata(c, dictht);
                if (dqr == null || dqr.getHt() == null || dqr.getHt().get("dictdata") == null)
                {
                    throw new Exception("msg_dbopfailed");
                }
                conddata.db_paymode = (stk_dict_data)dqr.getHt().get("dictdata");
            }
            s = (String)res.get("id_paycur");
            if (s != null && s.compareTo("") != 0)
            {
                storeSessionParam(_ht, dictht);
                dictht.put("lang", (String)_ht.get("lang"));
                dictht.put("idreg", s);
                QueryResponse dqr = bl_dict_services.getdictdata(c, dictht);
                if (dqr == null || dqr.getHt() == null || dqr.getHt().get("dictdata") == null)
                {
                    throw new Exception("msg_dbopfailed");
                }
                conddata.db_paycur = (stk_dict_data)dqr.getHt().get("dictdata");
            }
            conddata.db_paylimit = (String)res.get("payment_limit");
            conddata.db_defaultinterest = (String)res.get("default_interest");
            conddata.db_creditlimit = (String)res.get("creditlimit");
            s = (String)res.get("id_creditlimit_currency");
            if (s != null && s.compareTo("") != 0)
            {
                storeSessionParam(_ht, dictht);
                dictht.put("lang", (String)_ht.get("lang"));
                dictht.put("idreg", s);
                QueryResponse dqr = bl_dict_services.getdictdata(c, dictht);
                if (dqr == null || dqr.getHt() == null || dqr.getHt().get("dictdata") == null)
                {
                    throw new Exception("msg_dbopfailed");
                }
                conddata.db_creditcur = (stk_dict_data)dqr.getHt().get("dictdata");
            }
            s = (String)res.get("id_boundmode");
            if (s != null && s.compareTo("") != 0)
            {
                storeSessionParam(_ht, dictht);
                dictht.put("lang", (String)_ht.get("lang"));
                dictht.put("idreg", s);
                QueryResponse dqr = bl_dict_services.getdictdata(c, dictht);
                if (dqr == null || dqr.getHt() == null || dqr.getHt().get("dictdata") == null)
                {
                    throw new Exception("msg_dbopfailed");
                }
                conddata.db_boundlemode = (stk_dict_data)dqr.getHt().get("dictdata");
            }

            s = (String)res.get("id_store");
            if (s != null && s.compareTo("") != 0)
            {
                _ht.put("storeid", s);
                QueryResponse sqr = bl_sto2_services.getstoredata(c, _ht);
                if (sqr.getStatus().compareTo("0") == 0 && sqr.getHt().get("storedata") != null)
                {
                    conddata.db_store = (sto_store_basedata)sqr.getHt().get("storedata");
                }
                else
                {
                    conddata.db_store = new sto_store_basedata("NULL", "", "", "", "", null, null, null, null, null,
                        null, null);
                }

            }

            conddata.db_deliver = (String)res.get("deliver");
            conddata.db_delivery_deadline = (String)res.get("delivery_hatido");
            conddata.db_cotvalue = (String)res.get("fuvardij");


            s = (String)res.get("id_cotcurrency");
            if (s != null && s.compareTo("") != 0)
            {
                storeSessionParam(_ht, dictht);
                dictht.put("lang", (String)_ht.get("lang"));
                dictht.put("idreg", s);
                QueryResponse dqr = bl_dict_services.getdictdata(c, dictht);
                if (dqr == null || dqr.getHt() == null || dqr.getHt().get("dictdata") == null)
                {
                    throw new Exception("msg_dbopfailed");
                }
                conddata.db_cotcur = (stk_dict_data)dqr.getHt().get("dictdata");
            }

            conddata.db_deliverynote = (String)res.get("delivery_note");

            if (in_condtype.compareTo("1") == 0 || in_condtype.compareTo("2") == 0)
            {
                conddata.db_ref = res.get("id_ref");
            }

            s = String.valueOf(res.get("sid_agent"));
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_sid_agent = s;
                Hashtable agentht = new Hashtable();
                storeSessionParam(_ht, agentht);
                agentht.put("sid", conddata.db_sid_agent);
                conddata.sid_agent_name = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
                    "SELECT N FROM {session_schema}.v_stk_partner_lst WHERE SID={sid}", agentht));
            }
            s = String.valueOf(res.get("c1"));
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_c1 = s;
            }
            s = String.valueOf(res.get("c2"));
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_c2 = s;
            }
            s = String.valueOf(res.get("c3"));
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_c3 = s;
            }
            s = String.valueOf(res.get("c4"));
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_c4 = s;
            }
            s = String.valueOf(res.get("c5"));
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_c5 = s;
            }
            s = (String)res.get("t1");
            if (s != null)
            {
                conddata.db_t1 = s;
            }
            s = (String)res.get("t2");
            if (s != null)
            {
                conddata.db_t2 = s;
            }
            s = (String)res.get("t3");
            if (s != null)
            {
                conddata.db_t3 = s;
            }
            s = (String)res.get("t4");
            if (s != null)
            {
                conddata.db_t4 = s;
            }
            s = (String)res.get("t5");
            if (s != null)
            {
                conddata.db_t5 = s;
            }

            s = (String)res.get("n1");
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_n1 = s;
            }
            s = (String)res.get("n2");
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_n2 = s;
            }
            s = (String)res.get("n3");
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_n3 = s;
            }
            s = (String)res.get("n4");
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_n4 = s;
            }
            s = (String)res.get("n5");
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_n5 = s;
            }

            Hashtable parht = new Hashtable();
            storeSessionParam(_ht, parht);
            parht.put("partnersid", conddata.db_partner.db_sid);
            parht.put("type", "0");
            _ht.put("idc","PAR_LISTPRICEDECFRACT");
            String rounddigit = (String)bl_law_mainservices.getparam_data(c, _ht).getHt().get("par");
            parht.put("rounddigit", rounddigit);
            parht.put("table_name", (in_direction.compareTo("0") == 0) ? "PRC_RL" : "PRC_RL_D");
            sqltxt =
                "SELECT CAST(A.ID AS VARCHAR) AS id,A.CMT AS note,CAST(A.ID_U AS VARCHAR) AS id_u,CAST(A.ID_UM AS VARCHAR) AS id_um,"
                + "to_char(A.ED,'{timeformat}') AS ed,"
                + "to_char(A.MD,'{timeformat}') AS md,"
                + "A.NM AS name,CAST(A.SID_M AS VARCHAR) AS sid_matter,CAST(A.ID_MG AS VARCHAR) AS id_mattergroup,"
                + "CAST(A.SID_P AS VARCHAR) AS sid_partner,"
                + "CAST(A.ID_PG AS VARCHAR) AS id_partnergroup,"
                + "CAST(A.SID_PCK AS VARCHAR) AS sid_pack,CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,"
                + "CAST(A.TY AS VARCHAR) AS type,"
                + "CAST(CAST(ROUND(A.PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,"
                + "to_char(A.BD,'{timeformat}') AS begindate,to_char(A.VD,'{timeformat}') AS validdate,"
                + "to_char(A.XD,'{timeformat}') AS expdate,"
                + "CAST(A.MIQNT AS VARCHAR) AS minquantity,CAST(A.MAQNT AS VARCHAR) AS maxquantity,"
                + "CAST(A.REP_UN AS VARCHAR) AS repeat_unit,CAST(A.REP_INT AS VARCHAR) AS repeat_interval,"
                + "CAST(A.REP_VAL AS VARCHAR) AS repeat_value,CAST(A.DIFF_TY AS VARCHAR) AS diff_type,"
                + "CAST(A.DIFF_VAL AS VARCHAR) AS diff_value,CAST(A.DIFF_FROM AS VARCHAR) AS diff_from,"
                + "CAST(A.IAPPR AS VARCHAR) AS isready,CAST(A.SID_P_APPR AS VARCHAR) AS sid_person_appr,"
                + "to_char(A.AD,'{dateformat}') AS approve_date,CAST(A.SID_P_SIG AS VARCHAR) AS sid_person_sign,"
                + "to_char(A.SD,'{timeformat}') AS sign_date,"
                + "to_char(A.REP_BD,'{timeformat}') AS repeat_bdate,"
                + "CAST(A.ID_CUR AS VARCHAR) AS id_currency,CAST(A.DIFF_ID AS VARCHAR) AS diff_id,"
                + "CAST(CUR_REG.ID AS VARCHAR) AS cur_id_reg,CUR_REG.{lang} AS cur_name,CUR_REG.IDC AS cur_idc,"
                + "CAST(CUR_REG.ID_DIC AS VARCHAR) AS cur_id_dict,CUR_DIC.{lang} AS cur_dictname,CUR_DIC.IDC AS cur_dictidc,"
                + "CAST(QUAL_REG.ID AS VARCHAR) AS qual_id_reg,QUAL_REG.{lang} AS qual_name,QUAL_REG.IDC AS qual_idc,"
                + "CAST(QUAL_REG.ID_DIC AS VARCHAR) AS qual_id_dict,QUAL_DIC.{lang} AS qual_dictname,QUAL_DIC.IDC AS qual_dictidc,"
                + "CAST(M.SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,CAST(M.ME AS VARCHAR) AS matter_meid,"
                + "CAST(M.VTSZ AS VARCHAR) AS matter_vtszid,M.N AS matter_name,M.CD AS matter_code,ME_REG.{lang} AS matter_me,"
                + "VTSZ_REG.{lang} AS matter_vtsz,"
                + "CAST(PCK.SID AS VARCHAR) AS pack_sid,CAST(PCK.ID AS VARCHAR) AS pack_id,CAST(PCK.ME AS VARCHAR) AS pack_meid,"
                + "CAST(PCK.VTSZ AS VARCHAR) AS pack_vtszid,PCK.N AS pack_name,PCK.CD AS pack_code,PCK_ME_REG.{lang} AS pack_me,"
                + "PCK_VTSZ_REG.{lang} AS pack_vtsz,"
                + "COALESCE(UC.FN,'') AS usercreate_name,COALESCE(UM.FN,'') AS userlastmod_name,"
                + "APPR.N AS person_appr, COALESCE(PMTR.NM,'') AS pmattername,COALESCE(PMTR.PCSZ,'') AS pmattercikksz,COALESCE(CAST(PMTR.ID AS VARCHAR),'0') AS pmatterid\n"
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
                + "WHERE /*IV = 1 AND*/ A.SID_P = {partnersid} AND A.ED <=to_timestamp('{systemdate}','{timeformat}') "
                + "AND (A.XD > to_timestamp('{systemdate}','{timeformat}') OR A.XD IS NULL) AND A.TY=0 AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) "
                + "ORDER BY A.NM";

            res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, parht));

            String id_cur = null;
            if (res != null && res.get("id_currency") != null)
            {
                id_cur = (String)res.get("id_currency");
                String cur_name = (String)res.get("cur_name");
                String cur_idc = (String)res.get("cur_idc");
                String cur_id_dict = (String)res.get("cur_id_dict");
                String cur_dict_name = (String)res.get("cur_dictname");
                String cur_dict_idc = (String)res.get("cur_dictidc");
                conddata.db_specpricecur = new stk_dict_data(id_cur, cur_name, cur_name, cur_idc, cur_id_dict, cur_dict_name, cur_dict_idc);
            }

            qr.addElement("conddata", conddata);
        }
        catch (Exception e)
        {
            prov_Logger.log("getdata_ord_conditiondef error:", e);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
      /**<b><red>Betárgyalt feltétel definíció módosítása.</red></b>
      Bemenő paraméterek:
      - conddata:ord_condition, a getHt() értékei bekerülnek a paraméterek közé.
      Ha rendelés feltételnél a deliver mező változik, és 1-es a PAR_FUVAR_ISTRANSPORTPLAN, akkor meghívja a
      fuv_services.fuvdata_order_reload(c, ht) -t.
      - condtype:0 - partner, 1- rendelés, 2- kiszállitás
      - direction: 0:vevői, 1:beszállítói
      <br>*/
    public QueryResponse mod_ord_conditiondef(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        String par[] = {"conddata","condtype","direction"};
        String tablename = null, in_condtype = null,in_direction = null;
        try
        {
            if(par!=null)
                for(int i = 0; i < par.length; i++)
                {
                    if(ht.get(par[i]) == null) throw new Exception("empty_parameter" );
                }

            ord_condition in_conddata = (ord_condition)ht.get("conddata");
            in_condtype = ((String)ht.get("condtype")).trim();
            in_direction = ((String)ht.get("direction")).trim();
            if(in_condtype.compareTo("0")==0 && in_direction.compareTo("0")==0)
            {tablename = "ORD_CND";ht.put("refcol","");}
            if(in_condtype.compareTo("0")==0 && in_direction.compareTo("1")==0)
            {tablename = "ORD2_CND";ht.put("refcol","");}
            if(in_condtype.compareTo("1")==0 && in_direction.compareTo("0")==0)
            {tablename = "ORD_CNDO";ht.put("refcol",",ID_REF");}
            if(in_condtype.compareTo("1")==0 && in_direction.compareTo("1")==0)
            {tablename = "ORD2_CNDO";ht.put("refcol",",ID_REF");}
            if(in_condtype.compareTo("2")==0 && in_direction.compareTo("0")==0)
            {tablename = "DLV_CNDD";ht.put("refcol",",ID_REF");}
            if(in_condtype.compareTo("2")==0 && in_direction.compareTo("1")==0)
            {tablename = "DLV2_CNDD";ht.put("refcol",",ID_REF");}
            if(tablename == null) throw new Exception("empty_parameter");
            ht.put("tablename",tablename);

            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if( systemdate == null) systemdate = new String("NOW()");
            ht.put("systemdate", systemdate);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            // A régi deliver érték, a változás figyeléséhez

            ht.put("id",in_conddata.db_id);
            String old_deliver = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(DM AS VARCHAR) AS deliver FROM {session_schema}.{tablename} WHERE IV = 1 AND ID={id}",ht));
            String new_deliver = (String)ht.get("deliver");

            Hashtable condht = in_conddata.getHt();
            if(condht!=null)ht.putAll(condht);
            if(ht.get("refcol")!=null && ((String)ht.get("refcol")).compareTo("")!=0)
                ht.put("refvalue","," + ht.get("id_ref"));
            else ht.put("refvalue","");

            if(in_condtype.compareTo("0") == 0) // Partnerenként csak egy feltétel lehet
            {
                Hashtable parht = new Hashtable();
                parht.putAll(ht);
                parht.put("partner_sid", in_conddata.db_partner.db_sid);
                String conddef_id = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS defcond_id FROM {session_schema}.{tablename} WHERE SID_P={partner_sid} AND IV=1",parht));
                if(conddef_id == null)
                {
                    return new_ord_conditiondef(c,ht);
                }
                else
                {
                    in_conddata.db_id = conddef_id;
                    ht.put("id",conddef_id);
                }
            }
            else if(in_condtype.compareTo("1") == 0 // rendeléshez ahol nincs referencia nem lehet tovább menni
                &&  (
                 in_conddata.db_ref == null
                ||  ((String)in_conddata.db_ref).equals("")
                ||  ((String)in_conddata.db_ref).equals("NULL")
                    )
               )
            throw new Exception("ord_ordercond_not_saved");

            c.setAutoCommit(false);
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{tablename} SET PCMT = '{paymentnote}',MD = to_timestamp('{systemdate}' ,'{timeformat}'),ID_UM = {session_userid},SID_P = {sid_partner},ID_PM = {id_paymentmode},ID_PCUR = {id_paycur},PLT = {payment_limit},DINT = {default_interest},CLT = {creditlimit},ID_CLTCUR = {id_creditlimit_currency},ID_BM = {id_boundmode},ID_S = {id_store},DDLN = {delivery_hatido},COTV = {fuvardij},ID_COTCUR = {id_cotcurrency},DCMT = '{delivery_note}',DM={deliver},SID_A={sid_agent},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE IV = 1 AND ID = {id}",ht));
            if(ret<=0)throw new Exception("msg_dbopfailed");

            qr.setSuccess(true);
            qr.addElement("md",systemdate);
            c.commit();

            // deliver változásakor a rendelés fuvaradatainak újratöltése
            if(in_condtype.compareTo("1") == 0 // rendeléshez
                && (old_deliver == null || !old_deliver.equals(new_deliver) // deliver mezõn változás volt
                    )
              )
            {
                
                String order_id = (String)ht.get("");
                ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
                String isfuv = (String)(bl_law_mainservices.getparam_data(c, ht).getHt().get("par"));
                
                if(isfuv.compareTo("1") == 0) // Ha fuvarszervező módban megy a rendszer
                {       
                    ht.put("orderhead_id",in_conddata.db_ref);
                    ht.put("direction",in_direction);
                    ht.put("mode","normal");
                    fuv_services fuvsrv = new fuv_services();
                    QueryResponse fuv_qr = fuvsrv.fuvdata_order_reload(c, ht);
                    if(!(fuv_qr.isSuccess())) qr = fuv_qr;
                }

            }
        }
        catch(Exception e)
        {
            try{c.rollback();}catch(SQLException e_r){}
            sc.log("mod_ord_contitiondef error: ",e);
            qr.setMsg(e.getMessage() == null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
        }

        return qr;
    }

/** <b><red>Betárgyalt feltétel rögzítése.</red></b><br>
Ha egy adott partnernek már volt feltétele, akkor azt módosítja.<br><br>
Bemenő paraméterek:
      - conddata:ord_condition, a getHt() értékei bekerülnek a paraméterek közé.
      - condtype:<br> 0 - partner, 1- rendelés, 2- kiszállitás<br>
      - direction: 0:vevői, 1:beszállítói<br><br>
Kimenő adatok: newid:rögzített új rekord id-je<br>
              userlastmod:<br>
              md:<br>
*/

    public QueryResponse new_ord_conditiondef(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        String par[] = {"conddata","condtype","direction"};
        String tablename = null, in_condtype = null,in_direction = null,out_newid = "-1";
        try
        {
            if(par!=null)
                for(int i = 0; i < par.length; i++)
                {
                    if(ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
                }

            ord_condition in_conddata = (ord_condition)ht.get("conddata");
            in_condtype = ((String)ht.get("condtype")).trim();
            in_direction = ((String)ht.get("direction")).trim();
            if(in_condtype.compareTo("0")==0 && in_direction.compareTo("0")==0)
            {tablename = "ORD_CND";ht.put("refcol","");}
            if(in_condtype.compareTo("0")==0 && in_direction.compareTo("1")==0)
            {tablename = "ORD2_CND";ht.put("refcol","");}
            if(in_condtype.compareTo("1")==0 && in_direction.compareTo("0")==0)
            {tablename = "ORD_CNDO";ht.put("refcol",",ID_REF");}
            if(in_condtype.compareTo("1")==0 && in_direction.compareTo("1")==0)
            {tablename = "ORD2_CNDO";ht.put("refcol",",ID_REF");}
            if(in_condtype.compareTo("2")==0 && in_direction.compareTo("0")==0)
            {tablename = "DLV_CNDD";ht.put("refcol",",ID_REF");}
            if(in_condtype.compareTo("2")==0 && in_direction.compareTo("1")==0)
            {tablename = "DLV2_CNDD";ht.put("refcol",",ID_REF");}
            if(tablename == null) throw new Exception("empty_parameter tablename");
            ht.put("tablename",tablename);

            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if( systemdate == null) systemdate = new String("NOW()");
            ht.put("systemdate",systemdate);

            if(in_condtype.compareTo("1") == 0 // rendeléshez ahol nincs referencia nem lehet tovább menni
                &&  (
                 in_conddata.db_ref == null
                || ((String)in_conddata.db_ref).equals("")
                || ((String)in_conddata.db_ref).equals("NULL")
                    )
               )
            throw new Exception("ord_ordercond_not_saved");

            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            Hashtable condht = in_conddata.getHt();
            if(condht!=null)ht.putAll(condht);

            if(ht.get("refcol")!=null && ((String)ht.get("refcol")).compareTo("")!=0)
                ht.put("refvalue","," + ht.get("id_ref"));
            else ht.put("refvalue","");

            if(in_condtype.compareTo("0")==0)
            // ha a partnernek már van feltétele, azt módosítja
            {
                Hashtable parht = new Hashtable();
                parht.putAll(ht);
                parht.put("partner_sid", in_conddata.db_partner.db_sid);
                String conddef_id = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS defcond_id FROM {session_schema}.{tablename} WHERE SID_P={partner_sid} AND IV=1",parht));
                if(conddef_id != null)
                {
                    in_conddata.db_id = conddef_id;
                    qr = mod_ord_conditiondef(c, ht);
                }
            }

            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{tablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM{refcol},SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 ) VALUES (GEN_ID({session_schema}.S_{tablename}),'{paymentnote}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{sid_partner},{id_paymentmode},{id_paycur},{payment_limit},{default_interest},{creditlimit},{id_creditlimit_currency},{id_boundmode},{id_store},{delivery_hatido},{fuvardij},{id_cotcurrency},'{delivery_note}',{deliver}{refvalue},{sid_agent},{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})",ht));

            if(ret != -1)
            {
                qr.setSuccess(true);
            }
            else
            {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
            out_newid = String.valueOf(ret);
            qr.addElement("newid",out_newid);

            qr.addElement("md",systemdate);
            qr.addElement("userlastmod", ht.get("session_userid"));

            // Rendelés feltételnél ellenőrizni, hogy van-e a partnernek alapfeltétele, ha nincs, akkor bevinni az adott létrehozott adatait
            if(in_condtype.compareTo("1") == 0)
            {
                ht.put("tablename","ORD_CND");
                ht.put("id",ht.get("sid_partner"));
                ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,PCMT AS paymentnote,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P AS VARCHAR) AS sid_partner,CAST(ID_PM AS VARCHAR) AS id_paymentmode,CAST(ID_PCUR AS VARCHAR) AS id_paycur,CAST(PLT AS VARCHAR) AS payment_limit,CAST(DINT AS VARCHAR) AS default_interest,CAST(CLT AS VARCHAR) AS creditlimit,CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,CAST(ID_BM AS VARCHAR) AS id_boundmode,CAST(ID_S AS VARCHAR) AS id_store,CAST(DDLN AS VARCHAR) AS delivery_hatido,CAST(COTV AS VARCHAR) AS fuvardij,CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,DCMT AS delivery_note,CAST(DM AS VARCHAR) AS deliver,SID_A AS sid_agent,CAST(C1 AS VARCHAR) AS C1,CAST(C2 AS VARCHAR) AS C2,CAST(C3 AS VARCHAR) AS C3,CAST(C5 AS VARCHAR) AS C5,CAST(C4 AS VARCHAR) AS C4,T1,T2,T3,T4,T5,CAST(N1 AS VARCHAR) AS N1,CAST(N2 AS VARCHAR) AS N2,CAST(N3 AS VARCHAR) AS N3,CAST(N4 AS VARCHAR) AS N4,CAST(N5 AS VARCHAR) AS N5 FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0))",ht));

                if(rs == null || (rs != null && !rs.next()))
                {
                    ht.put("refcol","");
                    ht.put("refvalue","");
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{tablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM{refcol},SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 ) VALUES (GEN_ID({session_schema}.S_{tablename}),'{paymentnote}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{sid_partner},{id_paymentmode},{id_paycur},{payment_limit},{default_interest},{creditlimit},{id_creditlimit_currency},{id_boundmode},{id_store},{delivery_hatido},{fuvardij},{id_cotcurrency},'{delivery_note}',{deliver}{refvalue},{sid_agent},{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})",ht));
                }

                if(rs != null)rs.close();
            }
            c.commit();
        }
        catch(Exception e)
        {
            try{c.rollback();}catch(SQLException e_r){}
            sc.log("new_ord_conditiondef",e);
            qr.setMsg(e.getMessage() == null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public static String getordernrlist(Connection c,Hashtable ht,String orderheadlist)
    {
      // a megadott rendelésfejek rendelésszámait adja vissza szövegként
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      Hashtable parht = new Hashtable();
      storeSessionParam(ht,parht);

      parht.put("orderheadlist",orderheadlist);
      Vector v_ordernumber = SQLE.executeQuery_col(dbl_sqltxt.decoder("SELECT CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR|| CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'|| A.NR_D AS ordernumber FROM {session_schema}.ORD_OHC A WHERE ID IN ({orderheadlist})",parht));

      return Tools.vectorkeystoTxt(v_ordernumber,false,false);
    }}
