package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services {

	static prov_Logger sc;

	
	//==================================================================================
	public String getsysdate(String lang) {	 return DateTimeUtility.getSysTime(lang); }
	//==================================================================================
	private String[] getsysdatearray() {

		String year,month,day,hour,minute,second;                                       //aktuális dátumok
		try {
			Calendar cl = Calendar.getInstance();
			year	= new String(String.valueOf(cl.get(Calendar.YEAR)));
			month	= new String(String.valueOf(cl.get(Calendar.MONTH)+1));
			day		= new String(String.valueOf(cl.get(Calendar.DATE)));
			hour	= new String(String.valueOf(cl.get(Calendar.HOUR_OF_DAY)));
			minute	= new String(String.valueOf(cl.get(Calendar.MINUTE)));
			second	= new String(String.valueOf(cl.get(Calendar.SECOND)));
		}
		catch(Exception e) {sc.log("getsysdate hiba:",e);return null;}

		String[] sysdate_a = {year, month, day, hour, minute, second};
			return sysdate_a;
	}//getsysdatearray
	//==================================================================================
	private static void storeSessionParam(Hashtable source, Hashtable dest) {
		// kulcs - érték párok: session_userid, session_sessionid, lang,
		// session_schema, newmoddate, systemdate, dateformat, timeformat
		if (source.containsKey("session_userid")) {
			dest.put("session_userid", source.get("session_userid"));
		}
		if (source.containsKey("session_sessionid")) {
			dest.put("session_sessionid", source.get("session_sessionid"));
		}
				
		if (source.containsKey("lang")) {
			dest.put("lang", source.get("lang"));
		}
		if (source.containsKey("session_schema")) {
			dest.put("session_schema", source.get("session_schema"));
		}
		if (source.containsKey("newmoddate")) {
			dest.put("newmoddate", source.get("newmoddate"));
		}
		if (source.containsKey("systemdate")) {
			dest.put("systemdate", source.get("systemdate"));
		}
		if (source.containsKey("dateformat")) {
			dest.put("dateformat", source.get("dateformat"));
		}
		if (source.containsKey("timeformat")) {
			dest.put("timeformat", source.get("timeformat"));
		}
	} // storeSessionParam
	//==================================================================================
	public QueryResponse getibcmattersid(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			Hashtable paramht = new Hashtable();
			storeSessionParam(ht, paramht);
			paramht.put("idc", "PAR_STK_MATTERGROUP_IBCHORDO");
			String ibcmattergroup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			ht.put("ibcmattergroup_id",	ibcmattergroup_id);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			String sql="SELECT CAST(SID AS VARCHAR) AS ID FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={ibcmattergroup_id})";
			Vector v_ibc = SQLE.executeQuery_col(dbl_sqltxt.decoder(sql,ht));
			
			qr.addElement("v_ibc", v_ibc);
		}


		catch (Exception e) {
			sc.log("error",e);
			qr = new QueryResponse();
			qr.setJavaMsg(e.getMessage() != null ? e.getMessage():e.toString());
			qr.setSuccess(false);
			qr.setStatus("4");
			}
		return qr;
	}//getibcmattersid
	
	
	
	//==================================================================================
	public QueryResponse atfejtes_new_changepack(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();

		String[] par = new String[] { "id",
				"atfejtes_date",
				"orig_netto",
				"orig_pack",
				"orig_pack_idc",
				"orig_pack_sid",
				"matter",
				"matter_sid",
				"newpack_sid",
				"new_cimke_id",
				"new_netto",
				"new_pack",
				"new_pack_darab",
				"sarzsszam",
				"store_id", "sarzsszam", "new_cimke",
				"id_user_atfejto", "user_atfejto",
				"id_user_atfkonyvel", "user_atfkonyvelo",
				"new_packidc", "orig_pack_netto", "note", "empty_pack_netto" };

		sc.log("ht=" + ht);
		String msg = "";
		try {

			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter " + par[i]);
					}
				}
			} 
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			String sql_update = "UPDATE {session_schema}.MAKE_ATF SET D_ATF = to_timestamp('{atfejtes_date}','{dateformat}' ),"
					+ "NEWPCK_SID = {newpack_sid},NEW_PCK = '{new_pack}',NEW_LBL_REG_ID = {new_cimke_id},NEW_NET = {new_netto},NEW_PCK_DB = {new_pack_darab},"
					+ "ORIG_PCK_IDC='{orig_pack_idc}',"
					+ "CMT = '{note}',"
					+ "MD = to_timestamp('{systemdate}','{timeformat}'),"
					+ "ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";

			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_update, ht));
			if (ret < 0) throw new Exception("msg_dbopfailed");
			qr.addElement("md", ht.get("systemdate"));
			c.commit();

			qr = atfejtes_check(c, ht);

			if (qr.isSuccess() == false)
				return qr;

			if (qr.getHt() == null)
				throw new Exception("msg_dbopfailed");

			msg = (String) qr.getHt().get("msg");

			if (msg != null && msg.trim().length() != 0)
				throw new Exception(msg);

			Vector values = new Vector();
			Hashtable paramht = new Hashtable();
			storeSessionParam(ht, paramht);
			paramht.put("idc", "PAR_STO_KISZERELOTER_STOREID");
			String kiszereloterraktar_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			ht.put("kiszereloter_store_id",	kiszereloterraktar_id);

			paramht.put("idc", "PAR_STO_KISZERELOANYAGOK_STOREID");
			String ureskiszraktarak_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			ht.put("ureskiszraktarak_id", ureskiszraktarak_id);

			paramht.put("idc", "PAR_STO_HASZNALTGONGOLEGEK_STOREID");
			String hasznaltkiszraktarak_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			ht.put("hasznaltkiszraktarak_id", hasznaltkiszraktarak_id);
			String pack_kiurult_darab = (String) ht.get("empty_pack_netto");
			pack_kiurult_darab = pack_kiurult_darab == null ? "0" : pack_kiurult_darab;
			String orig_pack_idc = ((String) ht.get("orig_pack_idc")).trim();
			String orig_pack_netto = (String) ht.get("orig_pack_netto");


			//EGY SZÁLAS VERZIÓ
			if (orig_pack_idc.length() != 0) {
				qr = atfejtes_new_changepack_one(c, ht);
			}
			//több szálas
			else {
				qr = atfejtes_new_changepack_multi(c, ht);
			}
			
			
		} //try

		catch (Exception e) {
			sc.log("error",e);
			qr = new QueryResponse();
			qr.setJavaMsg(e.getMessage() != null ?  e.getMessage():e.toString());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}//atfejtes_new_changepack

	//=====================================================================================
	}//make_services
