package teltavel;

import datastore.DateTimeUtility;
import datastore.make_gyartas;
import datastore.make_list_row;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services {

	static prov_Logger	sc;
	@SuppressWarnings("unchecked")
	
	private Hashtable gyartasilap_getdata_stock(Connection c,Hashtable ht, dbl_sqlexecute SQLE,String stock_id) throws Exception {
		Hashtable stockdataht = new Hashtable();
		Hashtable stoht=new Hashtable();
		storeSessionParam(ht, stoht);
		stoht.put("stockid", stock_id);
		String sqlstr = "SELECT CAST(ST.ID AS VARCHAR) AS stockid,CAST(M.ID AS VARCHAR) AS multielem_frm_m_id,CAST(ST.ID_S AS VARCHAR) AS store_id,"+
						"COALESCE(CAST(ST.QL_ID_REG AS VARCHAR),'NULL') multielem_frm_quality_id,"+
						"COALESCE(ST.IDC,'') AS multielem_frm_idc,"+ 
                        "COALESCE(CAST(ST.ID_IN AS VARCHAR),'NULL') AS inid,"+
                        "CASE WHEN ST.NET IS NULL THEN 'ez null' ELSE CAST(ST.NET AS VARCHAR) END AS stocknetto,"+ 
                        "COALESCE(CAST(ST.BRU AS VARCHAR),'0') AS stockbrutto,ST.NET,CAST(ST.ICHK AS VARCHAR) AS ischeck,"+
                        "COALESCE(CAST(ST.PR_SID AS VARCHAR),'NULL') AS multielem_frm_pr_sid,"+ 
                        "COALESCE(ST.CMT,'') AS multielem_frm_note,"+ 
                        "COALESCE(CAST(ST.SID_M AS VARCHAR),'NULL') AS multielem_frm_m_sid,"+ 
                        "COALESCE(CAST(ST.TY_IN AS VARCHAR),'0') AS intype, "+
                        "COALESCE(CAST(ST.PR AS VARCHAR),'0') AS multielem_frm_price,"+
                        "COALESCE(CAST(ST.T1 AS VARCHAR),'') AS t1,COALESCE(CAST(ST.T2 AS VARCHAR),'') AS t2,COALESCE(CAST(ST.T3 AS VARCHAR),'') AS t3,COALESCE(CAST(ST.T4 AS VARCHAR),'') AS t4,COALESCE(CAST(ST.T5 AS VARCHAR),'')||CAST(ST.NET AS VARCHAR) AS t5,"+ 
                        "COALESCE(CAST(ST.N1+ST.NET AS VARCHAR),'0') AS n1,COALESCE(CAST(ST.N2 AS VARCHAR),'0') AS n2,COALESCE(CAST(ST.N3 AS VARCHAR),'0') AS n3,COALESCE(CAST(ST.N4 AS VARCHAR),'0') AS n4,COALESCE(CAST(ST.N5 AS VARCHAR),'0') AS n5,"+ 
                        "COALESCE(to_char(ST.D1,'{dateformat}'),'NULL') AS d1,COALESCE(to_char(ST.D2,'{dateformat}'),'NULL') AS d2,COALESCE(to_char(ST.D3,'{dateformat}'),'NULL') AS d3,COALESCE(to_char(ST.D4,'{dateformat}'),'NULL') AS d4,COALESCE(to_char(ST.D5,'{dateformat}'),'NULL') AS d5,"+
                        "CAST(COALESCE(ST.IPCK,0) AS VARCHAR) AS ispack "+
						"FROM {session_schema}.STO_ST ST "+
						"JOIN (SELECT SID,ID FROM public.STK_M WHERE IV=1) M ON M.SID=ST.SID_M "+
						"WHERE ST.ID={stockid}";
		ResultSet rsstock = SQLE.executeQuery(dbl_sqltxt.decoder(sqlstr,stoht));
		if (rsstock!=null) {
			if (rsstock.next()) {
				stockdataht.put("multielem_frm_note",rsstock.getString("multielem_frm_note"));
				stockdataht.put("store_id",rsstock.getString("store_id"));
				stockdataht.put("stocknetto",rsstock.getString("stocknetto"));
				stockdataht.put("stockbrutto",rsstock.getString("stockbrutto"));
				stockdataht.put("multielem_frm_netto",rsstock.getString("stocknetto"));
				stockdataht.put("multielem_frm_brutto",rsstock.getString("stockbrutto"));
				stockdataht.put("multielem_frm_m_id",rsstock.getString("multielem_frm_m_id"));
				stockdataht.put("multielem_frm_m_sid",rsstock.getString("multielem_frm_m_sid"));
				stockdataht.put("multielem_frm_quality_id",rsstock.getString("multielem_frm_quality_id"));
				stockdataht.put("stockid",rsstock.getString("stockid"));
				stockdataht.put("ischeck",rsstock.getString("ischeck"));
				stockdataht.put("multielem_frm_price",rsstock.getString("multielem_frm_price"));
				stockdataht.put("isedit", "-1");
				stockdataht.put("ischeck",rsstock.getString("ischeck"));
				stockdataht.put("multielem_frm_idc",rsstock.getString("multielem_frm_idc"));
				stockdataht.put("inid",rsstock.getString("inid")==null?"NULL":rsstock.getString("inid"));
				stockdataht.put("intype",rsstock.getString("intype"));
				stockdataht.put("multielem_frm_pr_sid",rsstock.getString("multielem_frm_pr_sid"));
				stockdataht.put("multielem_frm_note",rsstock.getString("multielem_frm_note"));

				stockdataht.put("d1",rsstock.getString("d1"));
				stockdataht.put("d2",rsstock.getString("d2"));
				stockdataht.put("d3",rsstock.getString("d3"));
				stockdataht.put("d4",rsstock.getString("d4"));
				stockdataht.put("d5",rsstock.getString("d5"));

				stockdataht.put("t1",rsstock.getString("t1"));
				stockdataht.put("t2",rsstock.getString("t2"));
				stockdataht.put("t3",rsstock.getString("t3"));
				stockdataht.put("t4",rsstock.getString("t4"));
				stockdataht.put("t5",rsstock.getString("t5"));

				stockdataht.put("n1",rsstock.getString("n1"));
				stockdataht.put("n2",rsstock.getString("n2"));
				stockdataht.put("n3",rsstock.getString("n3"));
				stockdataht.put("n4",rsstock.getString("n4"));
				stockdataht.put("n5",rsstock.getString("n5"));
				stockdataht.put("ispack", rsstock.getString("ispack"));
				rsstock.close();
			}
		}
		return stockdataht;
	}

	public QueryResponse gyartasilap_print(Connection c,Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		return qr;
	}
	
	@SuppressWarnings("unchecked")
	public QueryResponse gyartas_search(Connection c,Hashtable ht) {
		if (ht.get("name2")==null) {
			ht.put("name2","%");
			ht.put("search_name2","%");
		}
		if (ht.get("nameonly")==null) ht.put("nameonly",ht.get("name"));
		if (ht.get("search_condition_new")==null) ht.put("search_condition_new" ,"");
		Hashtable parht=new Hashtable();
		parht.put("lang",ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3','make_gyartas_status4','make_gyartas_status5','fuv_time_minute','msg_second'");
		Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
		ht.putAll(langht);
		return bl_stk_services.stk_entity_search(
					c,
					ht, 
					"SELECT CAST(A.ID AS VARCHAR) AS id,M.N AS TITLE,"+ 
					"CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' "+
					"WHEN A.C1='1' THEN '{make_gyartas_status1}' "+
					"WHEN A.C1='2' THEN '{make_gyartas_status2}' "+
					"WHEN A.C1='3' THEN '{make_gyartas_status3}' "+
					"WHEN A.C1='4' THEN '{make_gyartas_status4}' ELSE '{make_gyartas_status5}' END AS msg_status, "+
					"COALESCE(M.CD,'') AS stkmatter_frm_code,"+
					"COALESCE(A.SN,'') AS mb_frm_gysz,"+
					"to_char(D,'{dateformat}') AS make_manufacturing_date,"+
					"CAST(NET AS VARCHAR) AS make_sarzsnagysag,"+ 
					"F.N AS make_factory,"+
					"COALESCE(PGY.N,'') AS make_worker,"+
					"COALESCE(PF.N,'') AS costcount_frm_respuser,"+
					"R.N AS make_gyartas_recipe,"+ 
					"COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS make_actual_netto,"+
					"COALESCE(to_char(BD,'{timeformat}'),'') AS make_begintime,"+
					"COALESCE('',to_char(SD,'{timeformat}')) AS make_endtime,"+
					"A.CMT AS note,"+
					"to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "+
					"FROM {session_schema}.MAKE_M A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID "+
					"LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F "+
					"LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "+
					"LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID  "+
					"LEFT JOIN {session_schema}.LAB_R R ON r.ID=A.R_ID "+ 
					"WHERE A.IV = 1 AND "+
					"((LOWER(M.N) LIKE LOWER('{name}') OR LOWER(M.SN) LIKE LOWER('{search_name}')) AND ( LOWER(M.CD) LIKE LOWER('{name2}'))) "+
					"ORDER BY A.D DESC,M.N,A.MD DESC",
					"order_frm_prodret_matter");
	}

	@SuppressWarnings("unchecked")
	public QueryResponse gyartasilap_generate(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();

		String gyartas_id=(String)ht.get("id");

		//ellenőrzések 
		QueryResponse qr_check = gyartas_alapanyag_check(c,ht);
		if(!qr_check.isSuccess()) {
			return qr;
		}
		Vector v_dtm = (Vector) qr_check.getHt().get("v_dtm");

		//ioncserélt víz azonosító kikeresés 
		String deminwater_sid = (String) qr_check.getHt().get("deminwater_sid");
		
		
		//gyártás adatok leolvasása
		qr = gyartas_getdata(c,ht);
		if(!qr.isSuccess()) {
			return qr;
		}

		try {
			Hashtable dataht = (Hashtable)qr.getHt().get("dataht");
			ht.put("gyartasht",dataht);
			//terv nettó, maradékanyaggal csökkentve
			BigDecimal bdNetto = new BigDecimal((String)dataht.get("netto")==null?"0":(String)dataht.get("netto"));
			BigDecimal bdReusableNetto = new BigDecimal((String)dataht.get("reusable")==null?"0":(String)dataht.get("reusable"));
			BigDecimal bdModNetto = bdNetto.subtract(bdReusableNetto).setScale(2,BigDecimal.ROUND_HALF_UP);
			if (bdModNetto==null || bdModNetto.compareTo(new BigDecimal(0))<=0) {
				throw new Exception("make_gylgenerr_tervnettonull");
			}
			
			String gydate = (String)dataht.get("gydate");
			String c1=(String)dataht.get("c1");
			if (c1.compareTo(make_gyartas.STATUS_MODIFICABLE)!=0) {
				throw new Exception("make_gylgenerr_statusnomodificable");
			}
			
			String today = DateTimeUtility.getSysDate((String)ht.get("lang"));
			String tomorrow = DateTimeUtility.getSysDate(0,0,1,(String)ht.get("lang"));
			if (gydate.compareTo(today)!=0 && gydate.compareTo(tomorrow)!=0) {
				throw new Exception("make_gylgenerr_gydate");
			}
			if (v_dtm.size()!=make_list_row.iconht.size()) {
				throw new Exception("msg_dbop_failed");
			}

			//normáltáblák ellenőrzése: ha az 1., 2. vagy 3. táblában van sor, hibát jelez
			//és az adott fülre irányít; a 0. tábla nem lehet üres
			if (((DefaultTableModel)v_dtm.get(1)).getRowCount()>0) {
				qr.setHt(qr_check.getHt());
				qr.addElement("iserror",true);
				qr.addElement("msg","make_gylgenerr_atmozg");
				qr.addElement("tabindex",1);
				return qr;
			}
			if (((DefaultTableModel)v_dtm.get(2)).getRowCount()>0) {
				qr.setHt(qr_check.getHt());
				qr.addElement("iserror",true);
				qr.addElement("msg","make_gylgenerr_bemer");
				qr.addElement("tabindex",2);
				return qr;
			}
			if (((DefaultTableModel)v_dtm.get(3)).getRowCount()>0) {
				qr.setHt(qr_check.getHt());
				qr.addElement("iserror",true);
				qr.addElement("msg","make_gylgenerr_hiany");
				qr.addElement("tabindex",3);
				return qr;
			}
			if (((DefaultTableModel)v_dtm.get(0)).getRowCount()==0) {
				qr.setHt(qr_check.getHt());
				qr.addElement("iserror",true);
				qr.addElement("msg","make_gylgenerr_normaldatamissing");
				qr.addElement("tabindex",0);
				return qr;
			}
			Vector v_normalalapa = make_list_row.getGyartasVector((DefaultTableModel)v_dtm.get(0));
			String sumnetto = make_list_row.getSumNetto(v_normalalapa); //nettók összeadása
			//ioncserélt víz megadása a gyártáslétrehozáshoz
			ht.put("demineralized_water_sid",deminwater_sid);
			sc.log("--gyartasilap_generate error deminwater_sid="+deminwater_sid);

			//ioncserélt víz receptben rögzített fix mennyiség
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);                                     
			String deminfixnetto = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(SUM(RT.MVAL) AS VARCHAR) AS deminfixnetto FROM LAB_RT RT WHERE RT.SID_MC={demineralized_water_sid} AND  RT.TY=1 AND RT.IV=1 AND RT.ID_R IN (SELECT R_ID FROM {session_schema}.MAKE_M WHERE ID={id})", ht));
			
			BigDecimal bdDemineralizedWaterNettoFixNetto;
			sc.log("--gyartasilap_generate error deminfixnetto="+deminfixnetto);
			try {
				bdDemineralizedWaterNettoFixNetto = new BigDecimal (deminfixnetto);	
			}
			catch(Exception e) {
				bdDemineralizedWaterNettoFixNetto = new BigDecimal ("0");
			}
			sc.log("--gyartasilap_generate error deminfixnetto convert to BigDecimal="+bdDemineralizedWaterNettoFixNetto);
			BigDecimal bdDemineralizedWaterNetto = bdModNetto.subtract(new BigDecimal(sumnetto)).setScale( 0,BigDecimal.ROUND_HALF_UP);         
			sc.log("--gyartasilap_generate error ---------------------Szamitott sumnetto="+sumnetto +" tervezett mennyiseg="+bdNetto+" maradekanyag="+bdReusableNetto+" modositott mennyiseg="+bdModNetto+" ioncsviz="+bdDemineralizedWaterNetto);
				//a nettók összege nem lehet nagyobb a módosított tervezett mennyiségnél
			if (bdModNetto.compareTo(new BigDecimal(sumnetto))<0) {
				throw new Exception("make_gylgenerr_sumgreatherthanterv");
			}
			
			ht.put("v_gyartas",v_normalalapa); //ez a normál alapanyagok vektora, ez alapján készül a gyártás
			//ioncserélt víz mennyisége DB-be ment
			ht.put("demineralized_water_netto",bdDemineralizedWaterNetto.toString());
			//ioncserélt víz mennyisége receptben betáplálva
			ht.put("demineralized_water_netto_isfixnetto",bdDemineralizedWaterNettoFixNetto.toString());
			//data save
			qr = gyartasilap_make(c,ht);
			if(!qr.isSuccess()) {
				return qr;
			}
			ht.put("id_gyartas",gyartas_id);
			c.setAutoCommit(false);
			SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET t5='',N1=NULL WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id_gyartas}))", ht));
			c.commit();

			qr.addElement("iserror",false);
			qr.addElement("msg","");

		} catch (Exception e) {
			sc.log("error", e);
			try {
				c.rollback();
			} catch (SQLException e1) {}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}

}
