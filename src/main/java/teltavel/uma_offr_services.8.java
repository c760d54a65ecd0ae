package teltavel;
import datastore.uma_offr;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_offr_services {
	static prov_Logger sc;

	String module_name = "UMA_OFFR";

	// DELETE FROM OFFER
	public QueryResponse drop_uma_offt(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();

		Vector needCol = new Vector();
		String sqlString = "DELETE FROM {session_schema}.UMA_OFFT " + "WHERE MD=to_timestamp('"
				+ "{umaofft_frm_offt_md}','{timeformat}') AND ID = {umaofft_frm_offt_id}";

		try {
			// inicializalás a paraméterobjektum inicializálásával
			uma_offr inOffr = new uma_offr((Hashtable) ht.get("head"));
			Hashtable in_HeadHt = inOffr.getHt();

			// passing global parameters to offr and offt parameter hashtables
			Hashtable in_pHt = new Hashtable();

			storeSessionParam(ht, in_HeadHt);
			storeSessionParam(ht, in_pHt);
			in_pHt.put("umaoffr_frm_offr_id", in_HeadHt.get("umaoffr_frm_offr_id"));
			in_pHt.put("umaoffr_frm_offr_md", in_HeadHt.get("umaoffr_frm_offr_md"));
			in_pHt.put("newmoddate", ht.get("newmoddate"));

			// kötelezõ mezõellenõrzés///////////////////////////////////////////////
			if ((inOffr.get_umaoffr_frm_offr_id() == null) || (inOffr.get_umaoffr_frm_offr_md() == null)) {
				throw new Exception("empty_parameter");
			}

			// részletsorokban kötelezõ mezõ
			needCol.addElement("umaofft_frm_offt_id");
			// végig adatbáziselérési szakasz
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Vector details = (Vector) ht.get("details");
			Vector sqlStrings = detailsSQL(details, in_pHt, sqlString, needCol);

			Iterator iter = sqlStrings.iterator();
			while (iter.hasNext()) {
				long ret = SQLE.executeDelete((String) iter.next());
				if (ret == -1)
					throw new Exception("msg_dbopfailed");

			}

			long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
					"UPDATE {session_schema}.UMA_OFFR SET " + "ID = {umaoffr_frm_offr_id}," + "EV = {umaoffr_frm_offr_ev},"
							+ "CS_ID = {umaoffr_frm_offr_cs_id}," + "NMS = '{umaoffr_frm_offr_nms}'," + "ST = {umaoffr_frm_offr_st}," + "P_SID = {umaoffr_frm_offr_p_sid},"
							+ "P_TID = {umaoffr_frm_offr_p_tid}, " + "DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}')," + "ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),"
							+ "ID_UE = {umaoffr_frm_offr_id_ue}," + " " + "MD = to_timestamp('{newmoddate}','{timeformat}'),"
							+"ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}," + " " +"CMT = '{umaoffr_frm_offr_cmt}'  "
							+ ",ID_MAN = {umaoffr_frm_offr_id_man},"
							+ "ID_KIV = {umaoffr_frm_offr_id_kiv},"
							+ "S_PER = {umaoffr_frm_offr_s_per},"
							+ "ID_STORE = {umaoffr_frm_offr_id_store},"
							+ "P_A_ID = {umaoffr_frm_offr_p_a_id},"
							+ "P_SZ_ID = {umaoffr_frm_offr_p_sz_id},"
							+ "P_T_ID = {umaoffr_frm_offr_p_t_id},"
							+ "RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),"
							+ "ID_RD = {umaoffr_frm_offr_id_rd},"
							+ "SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),"
							+ "ID_SD = {umaoffr_frm_offr_id_sd},"
							+ "AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),"
							+ "ID_AD = {umaoffr_frm_offr_id_ad},"
							+ "RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),"
							+ "ID_RFD = {umaoffr_frm_offr_id_rfd},"
							+ "WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),"
							+ "ID_WD = {umaoffr_frm_offr_id_wd},"
							+ "FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),"
							+ "ID_FD = {umaoffr_frm_offr_id_fd},"
							+ "PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),"
							+ "ID_PD = {umaoffr_frm_offr_id_pd},"
							+ "ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid},"
							+ " P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} "
							+ "WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ",
					in_HeadHt));
			if (ret == -1)
				throw new Exception("msg_dbopfailed");

			// DEV KÜLSÕ SEGÉDTÁBLA ATLÁS TÖRLÉS
			if (ret >= 0) {

				for (int i = 0; i < details.size(); i++) {
					Hashtable detail = (Hashtable) details.elementAt(i);
					ret = int_sto_del_storeoccup(SQLE, detail, "DELETE");
					if (ret < 0)
						throw new Exception("msg_dbopfailed");

				}
			}

			c.commit();

			// válaszobjektum igaz értékkel
			qr.setSuccess(true);

		} catch (Exception e) {

			sc.log(e.toString());
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : (e
					.getMessage()));

			qr.setSuccess(false);
			qr.setStatus("4");

			try {
				c.rollback();
			} catch (Exception ex) {
			}
		}
		return qr;
	}

	// details
	private Vector detailsSQL(Vector details, Hashtable headHt,
			String sqlString, Vector needCol) throws Exception {
		Vector sqlStrings = new Vector();
		Iterator iter = details.iterator();
		while (iter.hasNext()) {
			Hashtable detailHt = (Hashtable) iter.next();

			Iterator citer = needCol.iterator();
			while (citer.hasNext()) {
				if (detailHt.get(citer.next()) == null)
					throw new Exception("empty_parameter");
			}
			detailHt.putAll(headHt);
			sqlStrings.addElement(dbl_sqltxt.decoder(sqlString, detailHt));
		}

		return sqlStrings;
	}

	public Hashtable load_uma_partner_lkp_lst(Connection c, Hashtable ht,
			QueryResponse qr) {
		Hashtable ansht = new Hashtable();
		Hashtable dicht = null;
		ResultSet rs = null;
		String vName = null;
		String oldvName = null;

		try {
			c.setAutoCommit(true);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			if (rs != null) {
				try {
					while (rs.next()) {
						vName = String.valueOf((rs.getObject("NAME") == null) ? "" : rs.getObject("NAME"));
						String vId = String.valueOf((rs.getObject("ID") == null) ? "" : rs.getObject("ID"));
						String vValue = String.valueOf((rs.getObject("VALUE") == null) ? "" : rs.getObject("VALUE"));
						if (!vName.equals(oldvName)) {
							if (dicht != null) {
								ansht.put(oldvName, dicht);
							}
							dicht = new Hashtable();
							oldvName = vName;
						}
						dicht.put(vId, vValue);
					}
					if(vName!=null) ansht.put(vName, dicht);

				} catch (Exception e) {
					try {
						sc.log(e.toString());
						qr.setJavaMsg((e.getMessage() == null) ? e.toString(): (e.getMessage()));
						qr.setSuccess(false);
						qr.setStatus("4");
						rs.close();
					} catch (Exception ex) {
					}
				}
			}
		} catch (Exception e) {
			sc.log(e.toString()); // JAVA hibaüzenet
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : (e
					.getMessage()));

			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return ansht;
	}

	// szigoru listát szed
	private QueryResponse get_szigoru(dbl_sqlexecute SQLE, QueryResponse qr,
			Hashtable ht, String ev) {
		uma_szg szg = new uma_szg(SQLE, qr);
		ht.put("umaszg_frm_szg_reg_idc", module_name);
		ht.put("umaszg_frm_format", "datafield");
		ht.put("umaszg_frm_szg_ev", ev);

		qr = szg.getdata_uma_szigoru(ht);

		return qr;
	}

	// ----------- log segédfuggvény ---------------------------

	public void log(String cat, Object msg) {

		if (msg instanceof Hashtable) {
			Hashtable ht = (Hashtable) msg;
			Enumeration enu = ht.keys();
			while (enu.hasMoreElements()) {
				enu.nextElement();
			}
		}
	}

	// belsõ nullellenõrzõ függvény
	public boolean notNull(Hashtable ht, String key, boolean chkZero) {

		// ha nem létezik a parameter, return false
		if (!ht.containsKey(key)) {
			return false;
		}

		String data = (String) ht.get(key);

		// üres karakterlánc ellenõrzés
		if (data == null || data.compareTo("") == 0) {
			return false;
		}

		// 0 ellenõrzés
		if (chkZero) {
			if (data.compareTo("0") == 0)
				return false;
			else
				return true;
		}
		// else normál esetben true return
		else
			return true;

	}

	private boolean isDuplicateRecords(dbl_sqlexecute SQLE, String SQLStr,
			Hashtable ht) throws Exception {
		Vector res = SQLE.executeQuery_rows(dbl_sqltxt.decoder(SQLStr, ht));

		if (res.size() > 1)
			return true;
		else
			return false;
	}

}
