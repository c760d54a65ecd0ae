package teltavel;

import datastore.ord_order_head;
import datastore.stk_address;
import datastore.stk_conperson;
import datastore.stk_partner_data;
import datastore.stk_partner_fulldata;
import datastore.stk_partner_utility;
import datastore.stk_phone;
import datastore.stk_property;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stkp_services {

	static prov_Logger sc;
	static stk_partner_utility putil = new stk_partner_utility();

	private static String idlist(String ids) throws Exception {
		String t = ids.trim();
		if (t.length() > 0 && !t.matches("-?\\d+(\\s*,\\s*-?\\d+)*")) {
			throw new Exception("msg_dbopfailed");
		}
		return ids;
	}

	/**
	 * Builds the full partner record referenced by an order: addresses, contact
	 * persons, properties, phones and user data, returned under "partnerdata".
	 */
	public QueryResponse stkp_getpartnerfulldatafrom_orderdata(Connection c, Hashtable ht, ord_order_head orderdata, String type) {

		QueryResponse qr = new QueryResponse();
		Hashtable out_ht = null;
		stk_partner_fulldata out_pdata = new stk_partner_fulldata();
		String pars[] = {"sid", "id"};
		String id_defgroup = null; 	// ID_G  where IDC=PAR_PARTNER_DEFGROUP
		String id_billgroup = null;	// ID_G  where IDC=PAR_PARTNER_BILLGROUP

		String id_phoneprop = null; //PAR_PARTNER_PHONEPROP,
		String id_faxprop = null; //PAR_PARTNER_FAXPROP
		String id_emailprop = null; //PAR_PARTNER_EMAILPROP,
		String id_taxprop = null; //PAR_PARTNER_TAXPROP
		try {
			if (pars != null) {
				for (int i = 0; i < pars.length; i++) {
					if (ht.get(pars[i]) == null) {
						throw new Exception("empty_parameter");
					}
				}
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			String old_sid = (String) ht.get("sid");
			//- 1. lekerdezzuk a partner kozponti adatait  : company id
			QueryResponse pqr = stkp_getpartnerbasedatafromId(c, ht);
			if (pqr == null || pqr.getHt() == null || pqr.getHt().get("partnerdata") == null) {
				throw new Exception("msg_dbopfailed");
			}
			out_pdata.setPartnerdata((stk_partner_data) pqr.getHt().get("partnerdata"));
			//- 2. partner parameters: default group, bill group, phone, fax, email and tax properties
			Hashtable inpardef_ht = new Hashtable();

			storeSessionParam(ht, inpardef_ht);

			String idclist = "'PAR_PARTNER_DEFGROUP'"
					+ ",'PAR_PARTNER_BILLGROUP'"
					+ ",'PAR_PARTNER_PHONEPROP'"
					+ ",'PAR_PARTNER_FAXPROP'"
					+ ",'PAR_PARTNER_EMAILPROP'"
					+ ",'PAR_PARTNER_TAXPROP'";
			inpardef_ht.put("idclist", idclist);
			Hashtable propht = new Hashtable();

			ResultSet rsprop = SQLE.executeQuery(
					dbl_sqltxt.decoder(
							"SELECT A.VAL AS VAL,B.IDC FROM {session_schema}.LAW_PAR_V A JOIN "
							+ "(SELECT ID,IDC_N AS IDC FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B ON A.ID_PAR=B.ID AND A.IV=1 "
							+ "UNION SELECT CAST(A.ID_PARV AS VARCHAR) AS VAL,B.IDC FROM {session_schema}.LAW_PAR_IDV A JOIN "
							+ "(SELECT ID,IDC_N AS IDC FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B ON A.ID_PAR=B.ID AND A.IV=1"
							, inpardef_ht, false
					)
			);
			while (rsprop != null && rsprop.next()) {
				propht.put(rsprop.getString("idc"), rsprop.getString("val"));
			}
			if (rsprop != null) {
				rsprop.close();
			}
			id_defgroup = (String) propht.get("PAR_PARTNER_DEFGROUP");
			id_billgroup = (String) propht.get("PAR_PARTNER_BILLGROUP");
			id_phoneprop = (String) propht.get("PAR_PARTNER_PHONEPROP");
			id_faxprop = (String) propht.get("PAR_PARTNER_FAXPROP");
			id_emailprop = (String) propht.get("PAR_PARTNER_EMAILPROP");
			id_taxprop = (String) propht.get("PAR_PARTNER_TAXPROP");
			id_defgroup = id_defgroup == null ? "-1" : id_defgroup;
			id_billgroup = id_billgroup == null ? "-1" : id_billgroup;
			id_phoneprop = id_phoneprop == null ? "-1" : id_phoneprop;
			id_faxprop = id_faxprop == null ? "-1" : id_faxprop;
			id_emailprop = id_emailprop == null ? "-1" : id_emailprop;
			String attrlist = id_phoneprop + "," + id_faxprop + "," + id_emailprop + "," + id_taxprop;
			String idaddress = type.compareTo("s")==0?orderdata.db_id_addresss:(type.compareTo("o")==0?orderdata.db_id_addresso:(type.compareTo("c")==0?orderdata.db_id_addressc:orderdata.db_id_addressb));
			if (idaddress != null ) {
				ht.put("idaddress", idaddress);
				ResultSet rs = SQLE.executeQuery(
						dbl_sqltxt.decoder(
								"SELECT "
								+ "CAST(AD.ID AS VARCHAR) AS ID,"
								+ "CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"
								+ "CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"
								+ "AD.N AS ADDRNAME,AD.Z AS ZIP,AD.V AS CITY,AD.U AS STREET,AD.O AS COUNTRY,AD.M AS COUNTY,AD.S AS STATE,AD.CMT AS NOTE,"
								+ "to_char(AD.ED,'{timeformat}') AS ED,to_char(AD.MD,'{timeformat}') AS MD,to_char(AD.XD,'{timeformat}') AS XD,"
								+ "CAST(AD.ID_U AS VARCHAR) AS ID_U,CAST(AD.ID_UM AS VARCHAR) AS ID_UM,CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "
								+ "CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"
								+ "CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"
								+ "CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"
								+ "CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"
								+ "CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"
								+ "CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"
								+ "substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code "
								+ "FROM {session_schema}.STK_P_AD AD "
								+ "LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O  "
								+ "WHERE AD.SID_E = {sid} AND AD.ID = {idaddress} "
								+ "ORDER BY 5,4", ht));
				if (rs == null) {
					throw new Exception("msg_dbopfailed");
				}
				out_pdata.addresses = new Vector<stk_address>();
				while (rs.next()) {
					stk_address stkaddress = new stk_address();
					stkaddress.db_id = rs.getString("id");
					stkaddress.db_sid_address = rs.getString("sid_ad");
					stkaddress.db_id_partner = rs.getString("idpartner");
					stkaddress.db_sid_partner = rs.getString("sidpartner");
					stkaddress.db_addrname = rs.getString("addrname");
					stkaddress.db_addrname = stkaddress.db_addrname == null ? "" : stkaddress.db_addrname;
					stkaddress.db_note = rs.getString("note");
					stkaddress.db_note = stkaddress.db_note == null ? "" : stkaddress.db_note;
					stkaddress.db_zip = rs.getString("zip");
					stkaddress.db_zip = stkaddress.db_zip == null ? "" : stkaddress.db_zip;
					stkaddress.db_city = rs.getString("city");
					stkaddress.db_city = stkaddress.db_city == null ? "" : stkaddress.db_city;
					stkaddress.db_street = rs.getString("street");
					stkaddress.db_street = stkaddress.db_street == null ? "" : stkaddress.db_street;
					stkaddress.db_county = rs.getString("county");
					stkaddress.db_county = stkaddress.db_county == null ? "" : stkaddress.db_county;
					stkaddress.db_country = rs.getString("country");
					stkaddress.db_country = stkaddress.db_country == null ? "" : stkaddress.db_country;
					stkaddress.db_state = rs.getString("state");
					stkaddress.db_state = stkaddress.db_state == null ? "" : stkaddress.db_state;
					stkaddress.db_iscomp = rs.getString("iscomp");
					stkaddress.db_iscomp = stkaddress.db_iscomp == null ? "" : stkaddress.db_iscomp;
					stkaddress.db_iscarry = rs.getString("iscarry");
					stkaddress.db_iscarry = stkaddress.db_iscarry == null ? "" : stkaddress.db_iscarry;
					stkaddress.db_isbill = rs.getString("isbill");
					stkaddress.db_isbill = stkaddress.db_isbill == null ? "" : stkaddress.db_isbill;
					stkaddress.db_ismail = rs.getString("ismail");
					stkaddress.db_ismail = stkaddress.db_ismail == null ? "" : stkaddress.db_ismail;
					stkaddress.db_effectdate = rs.getString("ed");
					stkaddress.db_lastmoddate = rs.getString("md");
					stkaddress.db_expdate = rs.getString("xd");
					stkaddress.db_id_usercreat = rs.getString("id_u");
					stkaddress.db_id_usermod = rs.getString("id_um");
					stkaddress.db_id_userdel = rs.getString("id_ud");
					stkaddress.db_country_code = rs.getString("country_code");
					out_pdata.addresses.add(stkaddress);
				}
				rs.close();
			}
			String idconperson = type.compareTo("s")==0?orderdata.db_id_cps:(type.compareTo("o")==0?orderdata.db_id_cpo:(type.compareTo("c")==0?orderdata.db_id_cpc:orderdata.db_id_cpb));
			if (idconperson != null) {
				ht.put("idconperson", idconperson);
				ResultSet rs = SQLE.executeQuery(
						dbl_sqltxt.decoder(
								"SELECT "
								+ "CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,SN,CAST(SID AS VARCHAR) AS SID,"
								+ "to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,"
								+ "CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,"
								+ "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,"
								+ "CAST(SID_P AS VARCHAR) AS SID_P,"
								+ "CAST(ID_PAD AS VARCHAR) AS ID_PAD "
								+ "FROM {session_schema}.STK_P "
								+ "WHERE PS=1 AND SID_P = {sid} AND ID ={idconperson} "
								+ "ORDER BY 2"
								, ht));
				if (rs == null) {
					throw new Exception("msg_dbopfailed");
				}
				out_pdata.conpersons = new Vector<stk_conperson>();

				while (rs.next()) {
					stk_conperson person = new stk_conperson();
					person.db_id = rs.getString("id");
					person.db_sid = rs.getString("sid");
					person.db_name = rs.getString("n");
					person.db_name = person.db_name == null ? "" : person.db_name;
					person.emails = null;
					person.db_note = rs.getString("cmt");
					person.db_note = person.db_note == null ? "" : person.db_note;
					person.db_iconname = rs.getString("ic");
					person.db_iconname = person.db_iconname == null ? "person" : person.db_iconname;
					person.db_searchname = rs.getString("sn");
					person.db_searchname = person.db_searchname == null ? "person" : person.db_searchname;
					person.db_id_partner = out_pdata.db_id;
					person.db_sid_partner = out_pdata.db_sid;
					person.db_id_address = rs.getString("id_pad");
					person.db_id_address = person.db_id_address == null ? "-1" : ((person.db_id_address.compareTo("-1") == 0 || person.db_id_address.compareTo("") == 0) ? "-1" : person.db_id_address);
					person.address = putil.getAddress(person.db_id_address, out_pdata.addresses);
					person.db_effectdate = rs.getString("ed");
					person.db_lastmoddate = rs.getString("md");
					person.db_expdate = rs.getString("xd");
					person.db_id_usercreat = rs.getString("id_u");
					person.db_id_usermod = rs.getString("id_um");
					person.db_id_userdel = rs.getString("id_ud");
					out_pdata.conpersons.add(person);
				}
				rs.close();
			}
			// for type "o" the contact person in db_id_cpoo is loaded as well
			if (type.compareTo("o") == 0 && (idconperson = orderdata.db_id_cpoo) != null) {
				ht.put("idconperson", idconperson);
				ResultSet rs = SQLE.executeQuery(
						dbl_sqltxt.decoder(
								"SELECT "
								+ "CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,SN,CAST(SID AS VARCHAR) AS SID,"
								+ "to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,"
								+ "CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,"
								+ "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,"
								+ "CAST(SID_P AS VARCHAR) AS SID_P,"
								+ "CAST(ID_PAD AS VARCHAR) AS ID_PAD "
								+ "FROM {session_schema}.STK_P "
								+ "WHERE PS=1 AND SID_P = {sid} AND ID ={idconperson} "
								+ "ORDER BY 2"
								, ht));
				if (rs == null) {
					throw new Exception("msg_dbopfailed");
				}
				if (out_pdata.conpersons == null) {
					out_pdata.conpersons = new Vector<stk_conperson>();
				}

				while (rs.next()) {
					stk_conperson person = new stk_conperson();
					person.db_id = rs.getString("id");
					person.db_sid = rs.getString("sid");
					person.db_name = rs.getString("n");
					person.db_name = person.db_name == null ? "" : person.db_name;
					person.emails = null;
					person.db_note = rs.getString("cmt");
					person.db_note = person.db_note == null ? "" : person.db_note;
					person.db_iconname = rs.getString("ic");
					person.db_iconname = person.db_iconname == null ? "person" : person.db_iconname;
					person.db_searchname = rs.getString("sn");
					person.db_searchname = person.db_searchname == null ? "person" : person.db_searchname;
					person.db_id_partner = out_pdata.db_id;
					person.db_sid_partner = out_pdata.db_sid;
					person.db_id_address = rs.getString("id_pad");
					person.db_id_address = person.db_id_address == null ? "-1" : ((person.db_id_address.compareTo("-1") == 0 || person.db_id_address.compareTo("") == 0) ? "-1" : person.db_id_address);
					person.address = putil.getAddress(person.db_id_address, out_pdata.addresses);
					person.db_effectdate = rs.getString("ed");
					person.db_lastmoddate = rs.getString("md");
					person.db_expdate = rs.getString("xd");
					person.db_id_usercreat = rs.getString("id_u");
					person.db_id_usermod = rs.getString("id_um");
					person.db_id_userdel = rs.getString("id_ud");
					out_pdata.conpersons.add(person);
				}
				rs.close();
			}
			// filter for the phone/fax values referenced by the order
			String attrids = "";
			if (type.compareTo("s")==0) {
				if (orderdata.db_id_phones != null) {
					attrids += idlist(orderdata.db_id_phones);
				}
				if (orderdata.db_id_faxs != null) {
					attrids += (attrids.length() > 0 ? "," : "") + idlist(orderdata.db_id_faxs);
				}
				attrids = (attrids.length() > 0 ? " ID IN (" + attrids + ") " : "");
				if (orderdata.db_t1 != null && orderdata.db_t1.trim().length() > 0) {
					attrids = (attrids.length() > 0 ? "(" + attrids + " OR VAL='" : " VAL='") + orderdata.db_t1.replace("'", "''") + (attrids.length() > 0 ? "') " : "' ");
				}
			} else
			if (type.compareTo("o")==0) {
				if (orderdata.db_id_phoneo != null) {
					attrids += idlist(orderdata.db_id_phoneo);
				}
				if (orderdata.db_id_faxo != null) {
					attrids += (attrids.length() > 0 ? "," : "") + idlist(orderdata.db_id_faxo);
				}
				attrids = (attrids.length() > 0 ? " ID IN (" + attrids + ") " : "");
				if (orderdata.db_t2 != null && orderdata.db_t2.trim().length() > 0) {
					attrids = (attrids.length() > 0 ? "(" + attrids + " OR VAL='" : " VAL='") + orderdata.db_t2.replace("'", "''") + (attrids.length() > 0 ? "') " : "' ");
				}
			}
			else
			if (type.compareTo("c")==0) {
				if (orderdata.db_id_phonec != null) {
					attrids += idlist(orderdata.db_id_phonec);
				}
				if (orderdata.db_id_faxc != null) {
					attrids += (attrids.length() > 0 ? "," : "") + idlist(orderdata.db_id_faxc);
				}
				attrids = (attrids.length() > 0 ? " ID IN (" + attrids + ") " : "");
			}
			else
			if (type.compareTo("b")==0) {
				if (orderdata.db_id_phoneb != null) {
					attrids += idlist(orderdata.db_id_phoneb);
				}
				if (orderdata.db_id_faxb != null) {
					attrids += (attrids.length() > 0 ? "," : "") + idlist(orderdata.db_id_faxb);
				}
				attrids = (attrids.length() > 0 ? " ID IN (" + attrids + ") " : "");
			}
			if (attrids.length() == 0) attrids = " ID IN (0) ";
			ht.put("attrlist", attrlist);
			ht.put("attridlist", attrids);

			bl_stk_services stksrv = new bl_stk_services();
			ht.put("user_id", out_pdata.db_id_usermod);

			out_pdata.userdata = stksrv.loaduserdata(c, ht);

			ResultSet rs = SQLE.executeQuery(
					dbl_sqltxt.decoder(
							"SELECT "
							+ "C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, C.ATTRIDC,"
							+ "CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,"
							+ "C.ATTRTYPE,C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,CAST(C.IAD AS VARCHAR) AS ISADDR,"
							+ "CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,"
							+ "C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE "
							+ "FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,"
							+ "B.CMT AS ATTRNOTE, A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,"
							+ "to_char(A.MD,'{timeformat}') AS MD,to_char(A.ED,'{timeformat}') AS ED,"
							+ "to_char(A.XD,'{timeformat}') AS XD, CAST(A.ID_U AS VARCHAR) AS ID_U, "
							+ "CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD, "
							+ "B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP "
							+ "FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,"
							+ "CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, "
							+ "D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM "
							+ "FROM {session_schema}.STK_PGR_A C JOIN {session_schema}.ALL_REG D ON C.ID_REG=D.ID "
							+ "WHERE C.TY<3 AND C.ID IN ({attrlist})) B "
							+ "LEFT OUTER JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE {attridlist}) A ON B.ATTRID_NUM=A.ID_A) C  "
							+ "ORDER BY 8,7,2", ht, false));
			if (rs == null) {
				throw new Exception("msg_dbopfailed");
			}
			out_pdata.baseproperties = new Vector<stk_property>();
			out_pdata.properties = new Vector<stk_property>();
			out_pdata.phones = new Vector<stk_phone>();

			while (rs.next()) {
				String idgroup = rs.getString("idgroup");
				String idprop = rs.getString("idattr");
				if ((idprop.compareTo(id_phoneprop) == 0 || idprop.compareTo(id_faxprop) == 0)) {
					// empty phone/fax values are skipped
					if (rs.getString("val").compareTo("") == 0) {
						continue;
					}
					stk_phone stkphone = new stk_phone();
					stkphone.db_id = rs.getString("idval");
					stkphone.db_id_partner = out_pdata.db_id;
					stkphone.db_sid_partner = out_pdata.db_sid;
					stkphone.db_number = rs.getString("val");
					stkphone.db_number = stkphone.db_number == null ? "" : stkphone.db_number;
					stkphone.db_note = stkphone.db_number == null ? rs.getString("attrname") : (stkphone.db_number.compareTo("") == 0 ? rs.getString("attrname") : rs.getString("valnote"));
					if (idprop.compareTo(id_faxprop) == 0) {
						stkphone.isfax = "1";
					} else {
						stkphone.isfax = "0";
					}
					stkphone.db_isperson = "0";
					stkphone.personname = null;
					stkphone.db_id_address = rs.getString("idaddr");
					stkphone.db_id_address = stkphone.db_id_address == null ? "-1" : ((stkphone.db_id_address.compareTo("-1") == 0 || stkphone.db_id_address.compareTo("") == 0) ? "-1" : stkphone.db_id_address);
					stkphone.db_id_origaddress = rs.getString("idaddr");
					stkphone.db_id_origaddress = stkphone.db_id_origaddress == null ? "-1" : stkphone.db_id_origaddress;
					stkphone.address = putil.getAddress(stkphone.db_id_address, out_pdata.addresses);
					stkphone.db_isaddress = stkphone.address == null ? "0" : "1";
					stkphone.db_effectdate = rs.getString("ed");
					stkphone.db_lastmoddate = rs.getString("md");
					stkphone.db_expdate = rs.getString("xd");
					stkphone.db_id_usercreat = rs.getString("id_u");
					stkphone.db_id_usermod = rs.getString("id_um");
					stkphone.db_id_userdel = rs.getString("id_ud");
					out_pdata.phones.add(stkphone);

				} else {
					// default and bill group attributes are base properties
					if (idgroup.compareTo(id_defgroup) == 0 || idgroup.compareTo(id_billgroup) == 0) {
						stk_property stkprop = new stk_property();
						stkprop.db_id = rs.getString("idval");
						stkprop.db_id_entity = out_pdata.db_id;
						stkprop.db_sid_entity = out_pdata.db_sid;
						stkprop.db_id_attr = rs.getString("idattr");
						stkprop.db_id_attr = stkprop.db_id_attr == null ? "" : stkprop.db_id_attr;
						stkprop.db_attrname = rs.getString("attrname");
						stkprop.db_attrname = stkprop.db_attrname == null ? "" : stkprop.db_attrname;
						stkprop.db_attricon = rs.getString("icon");
						stkprop.db_attricon = stkprop.db_attricon == null ? "" : stkprop.db_attricon;
						stkprop.db_value = rs.getString("val");
						stkprop.db_value = stkprop.db_value == null ? "" : stkprop.db_value;
						stkprop.db_attridc = rs.getString("attridc");
						stkprop.db_attridc = stkprop.db_attridc == null ? "" : stkprop.db_attridc;
						stkprop.db_type = rs.getString("attrtype");
						stkprop.db_type = stkprop.db_type == null ? "0" : stkprop.db_type;
						stkprop.db_attrpri = rs.getString("attrpri");
						stkprop.db_attrpri = stkprop.db_attrpri == null ? "" : stkprop.db_attrpri;
						stkprop.db_note = rs.getString("valnote");
						stkprop.db_note = stkprop.db_note == null ? "" : stkprop.db_note;
						stkprop.db_attr_validfn = rs.getString("attrvfn");
						stkprop.db_attr_validfn = stkprop.db_attr_validfn == null ? "" : stkprop.db_attr_validfn;
						stkprop.db_attr_validfnp = rs.getString("attrvfnp");
						stkprop.db_attr_validfnp = stkprop.db_attr_validfnp == null ? "" : stkprop.db_attr_validfnp;
						stkprop.db_isaddress = rs.getString("isaddr");
						stkprop.db_isaddress = stkprop.db_isaddress == null ? "0" : stkprop.db_isaddress;
						stkprop.db_id_address = rs.getString("idaddr");
						stkprop.db_id_address = stkprop.db_id_address == null ? "-1" : ((stkprop.db_id_address.compareTo("-1") == 0 || stkprop.db_id_address.compareTo("") == 0) ? "-1" : stkprop.db_id_address);
						stkprop.db_id_group = rs.getString("idgroup");
						stkprop.db_id_group = stkprop.db_id_group == null ? "NULL" : stkprop.db_id_group;
						stkprop.db_groupname = "";
						stkprop.db_effectdate = rs.getString("ed");
						stkprop.db_lastmoddate = rs.getString("md");
						stkprop.db_expdate = rs.getString("xd");
						stkprop.db_id_usercreat = rs.getString("id_u");
						stkprop.db_id_usermod = rs.getString("id_um");
						stkprop.db_id_userdel = rs.getString("id_ud");
						stkprop.address = putil.getAddress(stkprop.db_id_address, out_pdata.addresses);
						stkprop.value = null;
						out_pdata.baseproperties.add(stkprop);

					} else {
						stk_property stkprop = new stk_property();
						stkprop.db_id = rs.getString("idval");
						stkprop.db_id_entity = out_pdata.db_id;
						stkprop.db_sid_entity = out_pdata.db_sid;
						stkprop.db_id_attr = rs.getString("idattr");
						stkprop.db_id_attr = stkprop.db_id_attr == null ? "" : stkprop.db_id_attr;
						stkprop.db_attrname = rs.getString("attrname");
						stkprop.db_attrname = stkprop.db_attrname == null ? "" : stkprop.db_attrname;
						stkprop.db_attricon = rs.getString("icon");
						stkprop.db_attricon = stkprop.db_attricon == null ? "" : stkprop.db_attricon;
						stkprop.db_value = rs.getString("val");
						stkprop.db_value = stkprop.db_value == null ? "" : stkprop.db_value;
						stkprop.db_attridc = rs.getString("attridc");
						stkprop.db_attridc = stkprop.db_attridc == null ? "" : stkprop.db_attridc;
						stkprop.db_type = rs.getString("attrtype");
						stkprop.db_type = stkprop.db_type == null ? "0" : stkprop.db_type;
						stkprop.db_attrpri = rs.getString("attrpri");
						stkprop.db_attrpri = stkprop.db_attrpri == null ? "" : stkprop.db_attrpri;
						stkprop.db_note = rs.getString("valnote");
						stkprop.db_note = stkprop.db_note == null ? "" : stkprop.db_note;
						stkprop.db_attr_validfn = rs.getString("attrvfn");
						stkprop.db_attr_validfn = stkprop.db_attr_validfn == null ? "" : stkprop.db_attr_validfn;
						stkprop.db_attr_validfnp = rs.getString("attrvfnp");
						stkprop.db_attr_validfnp = stkprop.db_attr_validfnp == null ? "" : stkprop.db_attr_validfnp;
						stkprop.db_isaddress = rs.getString("isaddr");
						stkprop.db_isaddress = stkprop.db_isaddress == null ? "0" : stkprop.db_isaddress;
						stkprop.db_id_address = rs.getString("idaddr");
						stkprop.db_id_address = stkprop.db_id_address == null ? "-1" : ((stkprop.db_id_address.compareTo("-1") == 0 || stkprop.db_id_address.compareTo("") == 0) ? "-1" : stkprop.db_id_address);
						stkprop.db_id_group = rs.getString("idgroup");
						stkprop.db_id_group = stkprop.db_id_group == null ? "NULL" : stkprop.db_id_group;
						stkprop.db_groupname = "";
						stkprop.db_effectdate = rs.getString("ed");
						stkprop.db_lastmoddate = rs.getString("md");
						stkprop.db_expdate = rs.getString("xd");
						stkprop.db_id_usercreat = rs.getString("id_u");
						stkprop.db_id_usermod = rs.getString("id_um");
						stkprop.db_id_userdel = rs.getString("id_ud");
						stkprop.address = putil.getAddress(stkprop.db_id_address, out_pdata.addresses);
						stkprop.value = null;
						out_pdata.properties.add(stkprop);
					}
				}
			}
			rs.close();
			qr.addElement("partnerdata", out_pdata);
		} catch (Exception e) {
			sc.log("stkp_getpartnerfulldata from orderdata error: ", e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
}
