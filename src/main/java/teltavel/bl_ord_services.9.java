package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ord_services {

	static prov_Logger sc;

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

}
