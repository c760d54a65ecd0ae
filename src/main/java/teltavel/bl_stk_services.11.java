package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services {

	static prov_Logger sc;
	
	/*
	 * Törli a partner címe elemet.
	 * IN:	in_partnerid number 			:A Partner ID-ja
	 * 		in_partnersid number 			:A Partner SID-je 
	 * 		in_partnermd dateliteral		:A Partner módosítás ideje
	 * 		in_addressid number 			:A Cím ID-ja.
	 * OUT: QueryResponse, hiba esetén üzenettel
	 */
	public QueryResponse drop_stk_partner_address(Connection c,
			java.util.Hashtable ht) {

		QueryResponse qr = new QueryResponse();
		String out_newid = null;
		int iret;
		String in_partnerid = (String) ht.get("partnerid");
		String in_partnersid = (String) ht.get("partnersid");
		String in_partnermd = (String) ht.get("partnermd");
		String in_addressid = (String) ht.get("addressid");

		try {

			if (in_partnersid == null) throw new Exception("empty_parameter");
			if (in_partnerid == null) throw new Exception("empty_parameter");
			if (in_partnermd == null) throw new Exception("empty_parameter");
			if (in_addressid == null) throw new Exception("empty_parameter");

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			// Rendszer dátum lekérése
			String systemdate = getsysdate((String) ht.get("lang"));
			if (systemdate == null){
				systemdate = new String("NOW()"); 
			}
			ht.put("systemdate", systemdate);
			
			// 1. Partner master rekord zárolása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_P SET " +
							"MD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UM={session_userid}," +
							"XD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UD={session_userid}, " +
							"IV=0 " +
							"WHERE SID={partnersid} " +
							"AND IV=1 " +
							"AND md=to_timestamp('{partnermd}','{timeformat}') " +
							"AND id={partnerid}", ht));
			if (iret <= 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
			
			// 2. Partner új rekord létrehozása a lezárt rekordból
			long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD," +
															"ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) " +
							"SELECT GEN_ID({session_schema}.S_STK_P) AS ID," +
							"N," +
							"CMT," +
							"IC," +
							"ID_U," +
							"{session_userid} AS ID_UM," +
							"NULL," +
							"ED," +
							"to_timestamp('{systemdate}','{timeformat}') AS MD," +
							"NULL," +
							"1," +
							"SID," +
							"SN," +
							"PS," +
							"ID_PAD," +
							"SID_P," +
							"CD," +
							"FID " +
							"FROM {session_schema}.STK_P " +
							"WHERE SID={partnersid} " +							
							"AND IV=0 " +							
							"AND id={partnerid}", ht));
			if(ret == -1){
				qr.setMsg("msg_data_changed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
			out_newid = String.valueOf(ret);

			
			if(out_newid != null){
				ht.put("newentityid", out_newid);
				
			// 2. Partner címe rekord zárolása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_P_AD SET " +
							"XD=to_timestamp('{systemdate}','{timeformat}')," +
							"MD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UM='{session_userid}'," +
							"ID_UD='{session_userid}'," +
							"IV=0 " +
							"WHERE ID_P={partnerid} " +
							"AND IV=1 " +
							"AND SID_E={partnersid} " +
							"AND ID={addressid}", ht));
			if (iret <= 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
			
			// 2. Partner címének attribútumértékei rekord zárolása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_PGR_AV SET " +
							"XD=to_timestamp('{systemdate}','{timeformat}')," +
							"MD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UM='{session_userid}'," +
							"ID_UD='{session_userid}'," +
							"IV=0 " +
							"WHERE ID_E={partnerid} " +
							"AND IV=1 " +
							"AND SID_E={partnersid} " +
							"AND ID_AD={addressid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}

			// 2. Partner címének individuális attribútumértékei rekord zárolása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_PGR_A_IDV SET " +
							"XD=to_timestamp('{systemdate}','{timeformat}')," +
							"MD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UM='{session_userid}'," +
							"ID_UD='{session_userid}'," +
							"IV=0 " +
							"WHERE ID_E={partnerid} " +
							"AND IV=1 " +
							"AND SID_E={partnersid} " +
							"AND ID_AD={addressid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
			
			// 2. Partner master rekord zárolása
			iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P SET " +
							"MD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UM={session_userid}," +
							"XD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UD={session_userid}, " +
							"IV=0 " +
							"WHERE SID={partnersid} " +
							"AND IV=1 " +
							"AND md=to_timestamp('{partnermd}','{timeformat}') " +
							"AND id={partnerid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
			
			// 3. Partner címek átmásolása az új pillanatkép rekordokhoz
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) " +
								"SELECT nextval('{session_schema}.S_STK_P_AD') AS ID," +
								"{newentityid} AS ID_P," +
								"N," +
								"Z," +
								"V," +
								"U," +
								"O," +
								"M," +
								"S," +
								"XD," +
								"to_timestamp('{systemdate}','{timeformat}')," +
								"ID_U," +
								"{session_userid} AS ID_UM," +
								"ID_UD," +
								"IV," +
								"TY," +
								"ED," +
								"SID_E," +
								"ID," +
								"CMT," +
								"SID_AD " +
								"FROM {session_schema}.STK_P_AD " +
								"WHERE ID_P={partnerid} " +
								"AND IV=1 " +
								"AND SID_E={partnersid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}

			// 4. Partner régi címrekordjainak lezárása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_P_AD SET " +
								"XD=to_timestamp('{systemdate}','{timeformat}')," +
								"MD=to_timestamp('{systemdate}','{timeformat}')," +
								"ID_UM={session_userid}," +
								"ID_UD='{session_userid}'," +
								"IV=0 " +
							"WHERE ID_P={partnerid} " +
							"AND IV=1 " +
							"AND SID_E={partnersid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}

			// 5. Partner rekord ID_PAD mező atiratása az új pillanatkép rekord ID mezőjére
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) " +
								"WHERE IV=1 " +
								"AND PS=1 " +
								"AND SID_P={partnersid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
				
			// 6. Partner címeinek attribútumértékeinek átmásolása új rekordokba
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) " +
								"(" +
								"(SELECT " +
									"nextval('{session_schema}.S_STK_PGR_AV')," +
									"A.VAL," +
									"A.ID_A," +
									"{newentityid} AS ID_E," +
									"A.CMT," +
									"A.ID_U," +
									"{session_userid} AS ID_UM," +
									"A.ID_UD," +
									"A.ED," +
									"to_timestamp('{systemdate}' ,'{timeformat}') AS MD," +
									"A.XD," +
									"1 AS IV," +
									"A.SID_E," +
									"B.ID AS ID_AD," +
									"A.ID AS ID_O " +
									"FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B " +
									"WHERE A.ID_AD=B.ID_O " +
									"AND A.ID_E={partnerid} " +
									"AND A.IV=1 " +
									"AND A.SID_E={partnersid} " +
									"AND A.ID_AD<>-1" +
								") UNION (" +
								"SELECT " +
									"nextval('{session_schema}.S_STK_PGR_AV')," +
									"VAL," +
									"ID_A," +
									"{newentityid} AS ID_E," +
									"CMT," +
									"ID_U," +
									"{session_userid} AS ID_UM," +
									"ID_UD," +
									"ED," +
									"to_timestamp('{systemdate}','{timeformat}') AS MD," +
									"XD," +
									"1 AS IV," +
									"SID_E," +
									"ID_AD," +
									"ID AS ID_O " +
								"FROM {session_schema}.STK_PGR_AV " +
								"WHERE ID_E={partnerid} " +
								"AND IV=1 " +
								"AND SID_E={partnersid} " +
								"AND ID_AD=-1))", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}

			// 5. Partner címeinek attribútumértékeinek lezárása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_PGR_AV SET " +
								"XD=to_timestamp('{systemdate}','{timeformat}')," +
								"MD=to_timestamp('{systemdate}','{timeformat}')," +
								"ID_UM={session_userid}," +
								"ID_UD={session_userid}," +
								"IV=0 " +
							"WHERE ID_E={partnerid} " +
							"AND IV=1 " +
							"AND SID_E={partnersid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
			
			// 6. Partner címeinek individuális attribútumértékeinek átmásolása új rekordokba
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) " +
								"(" +
								"(SELECT " +
									"nextval('{session_schema}.S_STK_PGR_A_IDV')," +
									"A.IDVAL," +
									"A.ID_A," +
									"{newentityid} AS ID_E," +
									"A.CMT," +
									"A.ID_U," +
									"{session_userid} AS ID_UM," +
									"A.ID_UD," +
									"A.ED," +
									"to_timestamp('{systemdate}','{timeformat}') AS MD," +
									"A.XD," +
									"1 AS IV," +
									"A.SID_E," +
									"B.ID AS ID_AD," +
									"A.ID AS ID_O " +
									"FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B " +
									"WHERE A.ID_AD=B.ID_O " +
									"AND A.ID_E={partnerid} " +
									"AND A.IV=1 " +
									"AND A.SID_E={partnersid} " +
									"AND A.ID_AD<>-1" +
								") UNION (" +
								"SELECT " +
									"nextval('{session_schema}.S_STK_PGR_A_IDV')," +
									"IDVAL," +
									"ID_A," +
									"{newentityid} AS ID_E," +
									"CMT," +
									"ID_U," +
									"{session_userid} AS ID_UM," +
									"ID_UD," +
									"ED," +
									"to_timestamp('{systemdate}','{timeformat}') AS MD," +
									"XD," +
									"1 AS IV," +
									"SID_E," +
									"ID_AD," +
									"ID AS ID_O " +
								"FROM {session_schema}.STK_PGR_A_IDV " +
								"WHERE ID_E={partnerid} " +
								"AND IV=1 " +
								"AND SID_E={partnersid} " +
								"AND ID_AD=-1))", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}

			// 5. Partner címeinek individuális attribútumértékeinek lezárása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_PGR_A_IDV SET " +
								"XD=to_timestamp('{systemdate}','{timeformat}')," +
								"MD=to_timestamp('{systemdate}','{timeformat}')," +
								"ID_UM={session_userid}," +
								"ID_UD={session_userid}," +
								"IV=0 " +
								"WHERE ID_E={partnerid} " +
								"AND IV=1 " +
								"AND SID_E={partnersid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}

			}
			
			c.commit();
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
		}
		return qr;
	}


	/*
	 * Partnerek, amelyek nem tartoznak munkatárs csoportba
	 * IN: idc - string, a kihagyandó partner SID-je
	 * 
	 * OUT:	dtm        - TableModel
	 */
	public QueryResponse get_partnernoperson(Connection c, java.util.Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		String in_idc = (String) ht.get("idc");
		try {

			if (in_idc == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			out_dtm = SQLE
					.executeQuery_tableview(dbl_sqltxt
							.decoder(
									"SELECT CAST(SID AS VARCHAR) AS ID," +
											"N AS TITLE," +
											"IC AS ICONNAME," +
											"CMT AS stkpartner_frm_note_hdr " +
											"FROM {session_schema}.STK_P " +
											"WHERE IV=1 " +
											"AND SID<>{idc} " +
											"AND SID NOT IN (" +
												"SELECT SID_E " +
												"FROM {session_schema}.STK_PGR_I A, " +
													"(SELECT C.ID " +
														"FROM {session_schema}.STK_PGR C, {session_schema}.ALL_REG D " +
														"WHERE C.IV=1 " +
														"AND C.ID_REG=D.ID " +
														"AND D.IDC='employeegroup') B " +
												"WHERE A.IV=1 " +
												"AND A.ID_G=B.ID)", ht),
							"title_header");
			if (out_dtm == null) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
			}
			qr.addElement("dtm", out_dtm);
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/*
	 * Könyvtár elemeinek listája
	 * IN: idc - string, könyvtár kódja
	 * 
	 * OUT: dtm        - TableModel
	 */
	public QueryResponse get_regfromdic(Connection c, java.util.Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		String in_idc = (String) ht.get("idc");
		try {
			if (in_idc == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			out_dtm = SQLE
					.executeQuery_tableview(dbl_sqltxt
							.decoder(
									"SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE " +
									"FROM {session_schema}.ALL_REG A " +
									"JOIN {session_schema}.ALL_DIC B ON B.ID = A.ID_DIC " +
									"WHERE A.IV=1 " +
									"AND B.IV=1 " +
									"AND B.IDC='{idc}' ORDER BY 2", ht),
							"msg_name_hdr");
			if (out_dtm == null) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
			}
			qr.addElement("dtm", out_dtm);
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/*
	 * 
	 * IN: id - string, az attribútumérték ID-ja
	 * 
	 * OUT: attrid, attrname, note, value, validfn, validfnp
	 *          
	 */
	public QueryResponse getdata_stk_pgr_attrval(Connection c,
			java.util.Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String out_attrid = "";
		String out_attrname = "";
		String out_validfn = "";
		String out_validfnp = "";
		String out_note = "";
		String out_value = "";
		String in_id = (String) ht.get("id");
		try {
			if (in_id == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			Hashtable res = SQLE.executeQuery_row(dbl_sqltxt
					.decoder("SELECT " +
							"A.VAL AS VAL," +
							"A.ID_A AS ATTRID," +
							"B.V_FN AS validfn," +
							"B.V_FN_P AS validfnp," +
							"A.CMT AS NOTE," +
							"C.{lang} AS ATTRNAME " +
							"FROM {session_schema}.STK_PGR_AV A ," +
								"{session_schema}.STK_PGR_A B," +
								"{session_schema}.ALL_REG C " +
							"WHERE B.ID = A.ID_A " +
							"AND B.ID_REG=C.ID " +
							"AND A.IV=1 " +
							"AND B.IV=1 " +
							"AND A.ID={id}", ht));

			if (res.get("attrname") != null)
				out_attrname = res.get("attrname").toString();
			if (res.get("attrid") != null) 
				out_attrid = res.get("attrid").toString();
			if (res.get("val") != null) 
				out_value = res.get("val").toString();
			if (res.get("note") != null)
				out_note = res.get("note").toString();
			if (res.get("validfn") != null)
				out_validfn = res.get("validfn").toString();
			if (res.get("validfnp") != null)
				out_validfnp = res.get("validfnp").toString();

			qr.addElement("attrid", out_attrid);
			qr.addElement("attrname", out_attrname);
			qr.addElement("note", out_note);
			qr.addElement("value", out_value);
			qr.addElement("validfn", out_validfn);
			qr.addElement("validfnp", out_validfnp);
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			sc.log("getdata_stk_pgr_attrval hiba:", e);
		}
		return qr;
	}


	/*
	 * 
	 * IN: id - string, az attribútumérték ID-ja
	 * 
	 * OUT: attrid, attrname, note, value, validfn, validfnp
	 *          
	 */
	public QueryResponse getdata_stk_mgr_attrval(Connection c,
			java.util.Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String out_attrid = "";
		String out_attrname = "";
		String out_validfn = "";
		String out_validfnp = "";
		String out_note = "";
		String out_value = "";
		String in_id = (String) ht.get("id");
		try {
			if (in_id == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			Hashtable res = SQLE.executeQuery_row(dbl_sqltxt
					.decoder("SELECT " +
							"A.VAL AS VAL," +
							"A.ID_A AS ATTRID," +
							"B.V_FN AS validfn," +
							"B.V_FN_P AS validfnp," +
							"A.CMT AS NOTE," +
							"C.{lang} AS ATTRNAME " +
							"FROM (SELECT * FROM {session_schema}.STK_MGR_AV WHERE ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE IV=1  AND IC=0)) A," +
								"{session_schema}.STK_MGR_A B," +
								"{session_schema}.ALL_REG C " +
							"WHERE B.ID = A.ID_A " +
							"AND B.ID_REG=C.ID " +
							"AND A.IV=1 " +
							"AND B.IV=1 " +
							"AND A.ID={id}", ht));

			if (res.get("attrname") != null)
				out_attrname = res.get("attrname").toString();
			if (res.get("attrid") != null) 
				out_attrid = res.get("attrid").toString();
			if (res.get("val") != null) 
				out_value = res.get("val").toString();
			if (res.get("note") != null)
				out_note = res.get("note").toString();
			if (res.get("validfn") != null)
				out_validfn = res.get("validfn").toString();
			if (res.get("validfnp") != null)
				out_validfnp = res.get("validfnp").toString();

			qr.addElement("attrid", out_attrid);
			qr.addElement("attrname", out_attrname);
			qr.addElement("note", out_note);
			qr.addElement("value", out_value);
			qr.addElement("validfn", out_validfn);
			qr.addElement("validfnp", out_validfnp);
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			sc.log("getdata_stk_pgr_attrval hiba:", e);
		}
		return qr;
	}


	/*
	 * 
	 * IN: id - string, az individuális attribútumérték ID-ja
	 * 
	 * OUT: attrid, attrname, note, value
	 *          
	 */
	public QueryResponse getdata_stk_pgr_attridval(Connection c,
			java.util.Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String out_attrid = null;
		String out_attrname = null;
		String out_note = null;
		String out_value = null;
		String in_id = (String) ht.get("id");
		try {
			if (in_id == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			Hashtable res = SQLE.executeQuery_row(dbl_sqltxt
					.decoder("SELECT " +
							"A.IDVAL AS IDVAL," +
							"A.ID_A AS ATTRID," +
							"B.V_FN AS validfn," +
							"B.V_FN_P AS validfnp," +
							"A.CMT AS NOTE," +
							"C.{lang} AS ATTRNAME " +
							"FROM {session_schema}.STK_PGR_A_IDV A ," +
								"{session_schema}.STK_PGR_A B," +
								"{session_schema}.ALL_REG C " +
							"WHERE B.ID = A.ID_A " +
							"AND B.ID_REG=C.ID " +
							"AND A.IV=1 " +
							"AND B.IV=1 " +
							"AND A.ID={id}", ht));

			if (res.get("attrname") != null)
				out_attrname = res.get("attrname").toString();
			if (res.get("attrid") != null) 
				out_attrid = res.get("attrid").toString();
			if (res.get("idval") != null) 
				out_value = res.get("idval").toString();
			if (res.get("note") != null)
				out_note = res.get("note").toString();

			qr.addElement("attrid", out_attrid);
			qr.addElement("attrname", out_attrname);
			qr.addElement("note", out_note);
			qr.addElement("value", out_value);
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

}
