package teltavel;
import datastore.a_TableCellData;
import datastore.stk_address;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stkp_services {
    static prov_Logger sc;
    /**
     * Builds the address table model of the partner given by "sid", also including
     * the address with the given id.
     */
    public QueryResponse stkp_get_address_table_and_id(Connection c, Hashtable ht, String address_id) {

        QueryResponse qr = new QueryResponse();
        ResultSet rs = null;
        // parameters
        String[] par = new String[]{"sid", "addrtype"};
        try {
            // checking whether any required parameter is missing
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // fills the {address_id} placeholder of the query
            ht.put("address_id", address_id);
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "
                    + "CAST(ID AS VARCHAR) AS ID,"
                    + "CAST(SID_AD AS VARCHAR) AS TAG0,"
                    + "CAST(ID_P AS VARCHAR) AS IDPARTNER,"
                    + "N AS ADDRNAME,"
                    + "Z AS ZIP,"
                    + "V AS CITY,"
                    + "U AS STREET,"
                    + "O AS COUNTRY,"
                    + "M AS COUNTY,"
                    + "S AS STATE,"
                    + "CMT AS NOTE,"
                    + "to_char(ED,'{timeformat}') AS ED,"
                    + "to_char(MD,'{timeformat}') AS MD,"
                    + "to_char(XD,'{timeformat}') AS XD,"
                    + "CAST(ID_U AS VARCHAR) AS ID_U,"
                    + "CAST(ID_UM AS VARCHAR) AS ID_UM,"
                    + "CAST(ID_UD AS VARCHAR) AS ID_UD"
                    + ", CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP"
                    + ",CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL"
                    + ",CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY"
                    + ",CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL"
                    + ",CAST(SID_E AS VARCHAR) AS SIDPARTNER"
                    + " FROM {session_schema}.STK_P_AD WHERE (IV = 1 AND SID_E = {sid}) OR ID={address_id} ORDER BY {addrtype} DESC,5,4", ht));
            if (rs == null) {
                throw new Exception("msg_dbopfailed");
            }
            String[] columns = {"stk_address", "stkadress_frm_orszag", "stkadress_frm_bill_hdr", "stkadress_frm_company_hdr", "stkadress_frm_carry_hdr", "stkadress_frm_mail_hdr"};
            DefaultTableModel dtm = new DefaultTableModel(columns, 0);
            Vector v = new Vector();
            while (rs.next()) {
                stk_address address = new stk_address();
                String id = rs.getString("id");
                String zip = rs.getString("zip");
                zip = zip == null ? "" : zip;
                String city = rs.getString("city");
                city = city == null ? "" : city;
                String street = rs.getString("street");
                street = street == null ? "" : street;
                String country = rs.getString("country");
                country = country == null ? "" : country;
                String county = rs.getString("county");
                county = county == null ? "" : county;
                String comp = rs.getString("iscomp");
                Boolean iscomp = comp != null && (comp == null || comp.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String carry = rs.getString("iscarry");
                Boolean iscarry = carry != null && (carry == null || carry.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String bill = rs.getString("isbill");
                Boolean isbill = bill != null && (bill == null || bill.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String mail = rs.getString("ismail");
                Boolean ismail = mail != null && (mail == null || mail.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String tag0 = rs.getString("tag0");
                a_TableCellData cell = new a_TableCellData(id, zip + " " + city + " " + street);
                cell.setTags(new String[]{tag0 == null ? id : tag0, zip, city, street, county, country});
                dtm.addRow(new Object[]{cell, country, isbill, iscomp, iscarry, ismail});
            }
            rs.close();
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            sc.log("stkp_get_address_table error: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Builds the address table model of the partner given by "sid".
     */
    public QueryResponse stkp_get_address_table(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        ResultSet rs = null;
        // parameters
        String[] par = new String[]{"sid", "addrtype"};
        try {
            // checking whether any required parameter is missing
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "
                    + "CAST(ID AS VARCHAR) AS ID,"
                    + "CAST(SID_AD AS VARCHAR) AS TAG0,"
                    + "CAST(ID_P AS VARCHAR) AS IDPARTNER,"
                    + "N AS ADDRNAME,"
                    + "Z AS ZIP,"
                    + "V AS CITY,"
                    + "U AS STREET,"
                    + "O AS COUNTRY,"
                    + "M AS COUNTY,"
                    + "S AS STATE,"
                    + "CMT AS NOTE,"
                    + "to_char(ED,'{timeformat}') AS ED,"
                    + "to_char(MD,'{timeformat}') AS MD,"
                    + "to_char(XD,'{timeformat}') AS XD,"
                    + "CAST(ID_U AS VARCHAR) AS ID_U,"
                    + "CAST(ID_UM AS VARCHAR) AS ID_UM,"
                    + "CAST(ID_UD AS VARCHAR) AS ID_UD"
                    + ", CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP"
                    + ",CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL"
                    + ",CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY"
                    + ",CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL"
                    + ",CAST(SID_E AS VARCHAR) AS SIDPARTNER"
                    + " FROM {session_schema}.STK_P_AD WHERE IV = 1 AND SID_E = {sid} ORDER BY {addrtype} DESC,5,4", ht));
            if (rs == null) {
                throw new Exception("msg_dbopfailed");
            }
            String[] columns = {"stk_address", "stkadress_frm_orszag", "stkadress_frm_bill_hdr", "stkadress_frm_company_hdr", "stkadress_frm_carry_hdr", "stkadress_frm_mail_hdr"};
            DefaultTableModel dtm = new DefaultTableModel(columns, 0);
            Vector v = new Vector();
            while (rs.next()) {
                stk_address address = new stk_address();
                String id = rs.getString("id");
                String zip = rs.getString("zip");
                zip = zip == null ? "" : zip;
                String city = rs.getString("city");
                city = city == null ? "" : city;
                String street = rs.getString("street");
                street = street == null ? "" : street;
                String country = rs.getString("country");
                country = country == null ? "" : country;
                String county = rs.getString("county");
                county = county == null ? "" : county;
                String comp = rs.getString("iscomp");
                Boolean iscomp = comp != null && (comp == null || comp.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String carry = rs.getString("iscarry");
                Boolean iscarry = carry != null && (carry == null || carry.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String bill = rs.getString("isbill");
                Boolean isbill = bill != null && (bill == null || bill.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String mail = rs.getString("ismail");
                Boolean ismail = mail != null && (mail == null || mail.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String tag0 = rs.getString("tag0");
                a_TableCellData cell = new a_TableCellData(id, zip + " " + city + " " + street);
                cell.setTags(new String[]{tag0 == null ? id : tag0, zip, city, street, county, country});
                dtm.addRow(new Object[]{cell, country, isbill, iscomp, iscarry, ismail});
            }
            rs.close();
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            sc.log("stkp_get_address_table error: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse stkp_get_addresses(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();
        ResultSet rs = null;
        // parameters
        String[] par = new String[]{"sid"};
        try {
            // checking whether any required parameter is missing
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "
                    + "CAST(AD.ID AS VARCHAR) AS ID,"
                    + "CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"
                    + "CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"
                    + "AD.N AS ADDRNAME,"
                    + "AD.Z AS ZIP,"
                    + "AD.V AS CITY,"
                    + "AD.U AS STREET,"
                    + "AD.O AS COUNTRY,"
                    + "AD.M AS COUNTY,"
                    + "AD.S AS STATE,"
                    + "AD.CMT AS NOTE,"
                    + "to_char(AD.ED,'{timeformat}') AS ED,"
                    + "to_char(AD.MD,'{timeformat}') AS MD,"
                    + "to_char(AD.XD,'{timeformat}') AS XD,"
                    + "CAST(AD.ID_U AS VARCHAR) AS ID_U,"
                    + "CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"
                    + "CAST(AD.ID_UD AS VARCHAR) AS ID_UD"
                    + ", CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP"
                    + ",CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL"
                    + ",CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY"
                    + ",CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL"
                    + ",CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER"
                    + ",CAST(AD.SID_AD AS VARCHAR) AS SID_AD"
                    + ",substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code"
                    + " FROM {session_schema}.STK_P_AD AD"
                    + " LEFT JOIN {session_schema}.ALL_REG REG_CC"
                    + " ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O"
                    + " WHERE AD.IV = 1 AND AD.SID_E = {sid} ORDER BY 5,4", ht));
            if (rs == null) {
                throw new Exception("msg_dbopfailed");
            }
            Vector v_addresses = new Vector();
            while (rs.next()) {
                stk_address stkaddress = new stk_address();
                stkaddress.db_id = rs.getString("id");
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
                stkaddress.db_sid_address = rs.getString("sid_address");
                stkaddress.db_country_code = rs.getString("country_code");
                v_addresses.add(stkaddress);
            }
            rs.close();
            qr.addElement("v_addresses", v_addresses);
        } catch (Exception e) {
            sc.log("stkp_get_addresses error: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }



    public static QueryResponse get_companyaddress(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        ResultSet rs = null;
        // parameters
        String[] par = new String[]{"sid"};
        try {
            // checking whether any required parameter is missing
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "
                    + "CAST(AD.ID AS VARCHAR) AS ID,"
                    + "CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"
                    + "CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"
                    + "AD.N AS ADDRNAME,"
                    + "AD.Z AS ZIP,"
                    + "AD.V AS CITY,"
                    + "AD.U AS STREET,"
                    + "AD.O AS COUNTRY,"
                    + "AD.M AS COUNTY,"
                    + "AD.S AS STATE,"
                    + "AD.CMT AS NOTE,"
                    + "to_char(AD.ED,'{timeformat}') AS ED,"
                    + "to_char(AD.MD,'{timeformat}') AS MD,"
                    + "to_char(AD.XD,'{timeformat}') AS XD,"
                    + "CAST(AD.ID_U AS VARCHAR) AS ID_U,"
                    + "CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"
                    + "CAST(AD.ID_UD AS VARCHAR) AS ID_UD"
                    + ", CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP"
                    + ",CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL"
                    + ",CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY"
                    + ",CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL"
                    + ",CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER"
                    + ",CAST(AD.SID_AD AS VARCHAR) AS SID_AD"
                    + ",substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code"
                    + " FROM {session_schema}.STK_P_AD AD"
                    + " LEFT JOIN {session_schema}.ALL_REG REG_CC"
                    + " ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O"
                    + " WHERE AD.IV = 1 AND AD.SID_E = {sid} AND AD.TY LIKE '1___' ORDER BY 5,4", ht));
            if (rs == null) {
                throw new Exception("msg_dbopfailed");
            }
            Vector v_addresses = new Vector();
            while (rs.next()) {
                stk_address stkaddress = new stk_address();
                stkaddress.db_id = rs.getString("id");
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
                stkaddress.db_sid_address = rs.getString("sid_address");
                stkaddress.db_country_code = rs.getString("country_code");
                v_addresses.add(stkaddress);
            }
            rs.close();
            qr.addElement("v_addresses", v_addresses);
        } catch (Exception e) {
            sc.log("stkp_get_addresses error: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

}
