package teltavel;
import datastore.uma_offr;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

/*
 * Handles offer records: loading a partner lookup, creating, modifying and dropping offer entries.
 */
public class uma_offr_services {
	
	static prov_Logger sc;


	public QueryResponse load_uma_o_partner_lkp(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			uma_offr inOffr = new uma_offr((Hashtable) ht.get("head"));
			Hashtable in_ht = inOffr.getHt();
			Hashtable in_fejConvTable = inOffr.getconvTable();

			storeSessionParam(ht, in_ht);

			if (inOffr.get_umaoffr_frm_offr_p_sid() == null) {
				throw new Exception("empty_parameter");
			}

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			Hashtable head = new Hashtable<String, Object>();
			uma_offr sz = new uma_offr(head);
			sz.set_umaoffr_frm_offr_p_tid("0");
			sz.set_umaoffr_frm_offr_p_sid("0");

			StringBuffer sql_buf = new StringBuffer();
			sql_buf.append("SELECT " + 
					"KP1.ID AS P_TID," + 
					"KP1.N AS KP_SID_NM_LKP," + 
					
					"KP2.ID AS ID_KIV_TID," + 
					"KP2.FN AS ID_KIV_LKP," + 
					"KP3.FN AS ID_MAN_LKP," + 
			
					"L1.ID AS ID_UE," + 
					"L2.FN AS ID_RD_LKP," + 
					" L3.FN AS ID_SD_LKP," + 
					" L4.FN AS ID_AD_LKP," + 
					" L5.FN AS ID_RFD_LKP," + 
					" L6.FN AS ID_WD_LKP," + 
					" L7.FN AS ID_FD_LKP," + 
					" L8.FN AS ID_PD_LKP," + 
					" L9.FN AS ID_UM_LKP " + 
			" FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaoffr_frm_offr_p_sid}) AS KP1 ON D.DM=KP1.DM" + 
			
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM" + 
			
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM " );


			Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql_buf.toString(), in_ht), in_fejConvTable);

			if (!lkpHead.isEmpty()) {
				head.putAll(lkpHead);
			}

			zeroId(sz);

			sz.set_umaoffr_frm_offr_p_sid(inOffr.get_umaoffr_frm_offr_p_sid());

			qr.addElement("head", head);
		} catch (Exception e) {
			sc.log(e.toString(), e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	public QueryResponse new_uma_offr(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String out_newid = null;
		try {
			uma_offr inOffr = new uma_offr((Hashtable) ht.get("head"));
			Hashtable in_ht = inOffr.getHt();

			storeSessionParam(ht, in_ht);

			if (inOffr.get_umaoffr_frm_offr_p_sid() == null || inOffr.get_umaoffr_frm_offr_nms() == null) {
				throw new Exception("empty_parameter");
			}

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			qr.addElement("dbstatus", "-1");
		
			StringBuffer sql_buf1 = new StringBuffer();

			sql_buf1.append("INSERT INTO {session_schema}.UMA_OFFR (ID,EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,DLD,ED,ID_UE,MD,ID_UM,S_ERT,CMT ,ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,RD,ID_RD,SD,ID_SD,AD,ID_AD,RFD,ID_RFD,WD,ID_WD,FD,ID_FD,PD,ID_PD,");
			sql_buf1.append(" ID_KIV_TID, P_ST, P_KTSG, P_DLD, VER, ID_SSKF, STO_ACT ");
			sql_buf1.append(") VALUES (GEN_ID({session_schema}.S_UMA_OFFR),{umaoffr_frm_offr_ev},{umaoffr_frm_offr_cs_id},null,'{umaoffr_frm_offr_nms}',{umaoffr_frm_offr_st},{umaoffr_frm_offr_p_sid},{umaoffr_frm_offr_p_tid},to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),to_timestamp('{newmoddate}','{timeformat}'),{umaoffr_frm_offr_id_ue},to_timestamp('{newmoddate}','{timeformat}'),{umaoffr_frm_offr_id_um},{umaoffr_frm_offr_s_ert},'{umaoffr_frm_offr_cmt}'"
					+ ",{umaoffr_frm_offr_id_man},{umaoffr_frm_offr_id_kiv},{umaoffr_frm_offr_s_per},{umaoffr_frm_offr_id_store},{umaoffr_frm_offr_p_a_id},{umaoffr_frm_offr_p_sz_id},{umaoffr_frm_offr_p_t_id},to_timestamp('{umaoffr_frm_offr_rd}','{timeformat}'),{umaoffr_frm_offr_id_rd},to_timestamp('{umaoffr_frm_offr_sd}','{timeformat}'),{umaoffr_frm_offr_id_sd},to_timestamp('{umaoffr_frm_offr_ad}','{timeformat}'),{umaoffr_frm_offr_id_ad},to_timestamp('{umaoffr_frm_offr_rfd}','{timeformat}'),{umaoffr_frm_offr_id_rfd},to_timestamp('{umaoffr_frm_offr_wd}','{timeformat}'),{umaoffr_frm_offr_id_wd},to_timestamp('{umaoffr_frm_offr_fd}','{timeformat}'),{umaoffr_frm_offr_id_fd},to_timestamp('{umaoffr_frm_offr_pd}','{timeformat}'),{umaoffr_frm_offr_id_pd},"
					+ "{umaoffr_frm_offr_id_kiv_tid},{umaoffr_frm_offr_p_st},{umaoffr_frm_offr_p_ktsg},to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), {umaoffr_frm_offr_ver}, {umaoffr_frm_offr_id_sskf}, {umaoffr_frm_offr_sto_act} )");

			long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql_buf1.toString(), in_ht));

			if (ret == -1) {
				c.rollback();
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(true);
				return qr;
			}

			qr.setSuccess(true);

			out_newid = String.valueOf(ret);
			in_ht.put("umaoffr_frm_offr_id", out_newid);
			qr.addElement("newid", out_newid);

			boolean isDup = isDuplicateRecords(SQLE, "SELECT 1 FROM {session_schema}.UMA_OFFR WHERE NMS = '{umaoffr_frm_offr_nms}'", in_ht);

			if (isDup) {
				c.rollback();
				qr.addElement("dbstatus", "0");
				qr.setSuccess(true);
				return qr;
			}

			c.commit();

			qr.addElement("dbstatus", "1");
		} catch (Exception e) {
			sc.log(e.toString(), e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
		}
		return qr;
	}
	
	public QueryResponse mod_uma_offr(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		int ret = -1;
		try {
			uma_offr inOffr = new uma_offr((Hashtable) ht.get("head"));
			Hashtable in_ht = inOffr.getHt();

			storeSessionParam(ht, in_ht);

			if (inOffr.get_umaoffr_frm_offr_id() == null || inOffr.get_umaoffr_frm_offr_nms() == null
					|| inOffr.get_umaoffr_frm_offr_p_sid().compareTo("0") == 0 || inOffr.get_umaoffr_frm_offr_md() == null) {
				throw new Exception("empty_parameter");
			}

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			qr.addElement("dbstatus", "-1");

			ret = getSumData(SQLE, in_ht);
			if (ret == -1) {
				c.rollback();
				qr.addElement("dbstatus", "-1");
				qr.setSuccess(true);
				return qr;
			}

			StringBuffer sql_buf = new StringBuffer();

			sql_buf.append("UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}'  "
					+ ",ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},"
					+ "ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} "
					+ ",P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} "
					+ "WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ");


			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_buf.toString(), in_ht));

			if (ret <= 0) {
				c.rollback();
				qr.addElement("dbstatus", "-1");
				qr.setSuccess(true);
				return qr;
			}

			qr.setSuccess(true);
			boolean isDup = isDuplicateRecords(SQLE, "SELECT 1 FROM {session_schema}.UMA_OFFR WHERE NMS = '{umaoffr_frm_offr_nms}'", in_ht);

			if (isDup) {
				c.rollback();
				qr.addElement("dbstatus", "0");
				qr.setSuccess(true);
				return qr;
			}
			
			if (inOffr.get_umaoffr_frm_offr_p_st().compareTo("0") != 0) {
				ret = int_sto_mod_prostore(c, in_ht);
			}
			if (ret < 0) {
				c.rollback();
				qr.addElement("dbstatus", "-10");
				qr.setSuccess(true);
				return qr;
			}

			c.commit();

			qr.addElement("dbstatus", "1");
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
		}
		return qr;
	}
	
	public QueryResponse drop_uma_offr(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			uma_offr inOffr = new uma_offr((Hashtable) ht.get("head"));
			Hashtable in_ht = inOffr.getHt();

			storeSessionParam(ht, in_ht);

			if (inOffr.get_umaoffr_frm_offr_id() == null || inOffr.get_umaoffr_frm_offr_md() == null) {
				throw new Exception("empty_parameter");
			}

			if (inOffr.chkGetState() == inOffr.chkGetConstClosed()) {
				throw new Exception("uma_szmla_closed");
			}

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			StringBuffer sql_buf0 = new StringBuffer();
			sql_buf0.append("DELETE FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id} AND "
					+ "" + "ID_SZ IN " + "(SELECT A.ID FROM {session_schema}.UMA_OFFR A "
					+ "WHERE A.ID = {umaoffr_frm_offr_id} AND A.MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}'))");

			int ret = SQLE.executeDelete(dbl_sqltxt.decoder(sql_buf0.toString(), in_ht));

			if (ret >= 0) {
				ret = int_sto_del_storeoccup(SQLE, in_ht, "DELETEALL");
			}

			if (ret >= 0) {
				StringBuffer sql_buf1 = new StringBuffer();
				sql_buf1.append("DELETE FROM {session_schema}.UMA_OFFR WHERE MD=to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') "
						+ "AND ID = {umaoffr_frm_offr_id} AND ID NOT IN " + "(SELECT A.ID_SZ FROM {session_schema}.UMA_OFFT A WHERE A.ID_SZ = {umaoffr_frm_offr_id})");

				ret = SQLE.executeDelete(dbl_sqltxt.decoder(sql_buf1.toString(), in_ht));
			}

			if (ret > 0) {
				c.commit();
				qr.setSuccess(true);
			} else {
				c.rollback();
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
			}
		} catch (Exception e) {
			sc.log(e.toString());
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (Exception e1) {
			}
		}
		return qr;
	}
}
