package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ds_services {
    static prov_Logger sc;

    public QueryResponse unlock(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"dsid", "id_form"};
        try {
            //paraméterek ellenőrzése
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                    Long.parseLong(String.valueOf(ht.get(par[i])).trim());
                }
            }
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            ResultSet rs;
            int ret;
            rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                    "SELECT CAST(A.ID AS VARCHAR) AS id,"
                            + "A.FID_XML AS fid_xml,"
                            + "A.N AS name,"
                            + "CAST(A.ID_CAT AS VARCHAR) AS id_category,"
                            + "A.VR AS version,"
                            + "CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,"
                            + "CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,"
                            + "CAST(A.NSN AS VARCHAR) AS next_serialnumber,"
                            + "A.ABR AS abbreviation,"
                            + "A.TN AS tablename,"
                            + "A.CMT AS note,"
                            + "to_char(A.MD,'{timeformat}') AS md,"
                            + "B.{lang} AS formtitle "
                            + "FROM "
                            + "{session_schema}.DS_F A "
                            + "JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID "
                            + "WHERE A.IV = 1 AND A.ID = {id_form}",
                    ht));
            if (rs == null) {
                throw new Exception("msg_dbop_failed");
            }
            if (rs.next()) {
                ht.put("maintablename", rs.getString("tablename"));
            }
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                    "UPDATE {session_schema}.{maintablename} SET LU = NULL, LT = NULL WHERE ID={dsid}", ht));
            if (ret == -1) {
                throw new Exception("msg_cannot_unlock_this_datasheet");
            }
            c.commit();
        } catch (Exception e) {
            try {
                c.rollback();
            } catch (SQLException ex) {
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    public QueryResponse getmflist(Connection c, Hashtable ht) {
        String status = " AND ST=0 ";
        return getflist(c, ht, status, "own", "");

    }

    public QueryResponse getrflist(Connection c, Hashtable ht) {

        String status = " AND ST=1 ";
        ht.put("mainfield", "");
        return getflist(c, ht, status, "every", "");
    }

    public QueryResponse getedlist(Connection c, Hashtable ht) {
        String status = " AND ST=0 ";
        ht.put("mainfield", "");
        return getflist(c, ht, status, "every", "");
    }

    public QueryResponse getlockedlist(Connection c, Hashtable ht) {
        String status = "  ";
        ht.put("mainfield", "");
        String locked = " AND LU IS NOT NULL ";
        return getflist(c, ht, status, "every", locked);
    }

    public QueryResponse getflist(Connection c, Hashtable ht, String status, String type, String locked) {

        QueryResponse qr = new QueryResponse();
        String sql = "";
        DefaultTableModel dtm = new DefaultTableModel();
        try {
            //ki kell válasszuk a tableneveket
            String department;
            if (type.compareTo("own") == 0) {
                department = " AND ID_DEP = {id_dep} ";
            } else {
                department = " ";
            }
            Hashtable l_ht = new Hashtable();
            storeSessionParam(ht, l_ht);
            l_ht.put("search_name", "msg_%_hdr");
            Hashtable ret_ht = bl_law_mainservices.getlang_data(c, l_ht);
            if (ret_ht != null && ret_ht.get("langht") != null) {
                ht.put("msg_modified_hdr", ((Hashtable) ret_ht.get("langht")).get("msg_modified_hdr"));
                ht.put("msg_closed_hdr", ((Hashtable) ret_ht.get("langht")).get("msg_closed_hdr"));
            } else {
                ht.put("msg_modified_hdr", "Módosítható?");
                ht.put("msg_closed_hdr", "Lezárt?");

            }
            ht.put("attrid", ht.get("session_userid"));
            String org = bl_org_services.getuserorg(c, ht);
            if (org == null) {
                org = "-1";
            }
            ht.put("id_dep", org);
            ht.put("status", status);
            ResultSet id_frm_rs;
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);


            if (ht.get("mainfield") == null) {
                return qr;
            }
            id_frm_rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                    "SELECT CAST(A.ID AS VARCHAR) AS id,A.TN AS tablename,B.{lang} AS TITLE FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID" + " WHERE A.IV=1 ORDER BY A.ID", ht));

            if (id_frm_rs == null) {
                throw new Exception("msg_dbop_failed");
            }

            Vector v_tablenames = new Vector();
            Vector v_tablenames_pres = new Vector();
            Vector v_tablenames_pros = new Vector();
            String[] forminfo;
            //mezőtípus szerinti előtag és utótag az oszlophoz
            Hashtable pre_ht = new Hashtable();
            Hashtable pro_ht = new Hashtable();
            pre_ht.put("normal", "");
            pre_ht.put("date", "to_char(");
            pre_ht.put("combo", "");
            pre_ht.put("multitext", "");
            pre_ht.put("number", "CAST(");
            pre_ht.put("integer", "CAST(");
            pre_ht.put("dbpartner", "");
            pre_ht.put("dbpartneraddress", "");
            pre_ht.put("dbagentpartner", "");
            pre_ht.put("dbagentpartneraddress", "");
            pre_ht.put("dbmatter", "");
            pre_ht.put("dbdatasheet", "");
            pre_ht.put("image", "");
            pro_ht.put("normal", "");
            pro_ht.put("date", ",'{dateformat}')");
            pro_ht.put("combo", "");
            pro_ht.put("multitext", "");
            pro_ht.put("number", " AS VARCHAR) ");
            pro_ht.put("integer", " AS VARCHAR) ");
            pro_ht.put("dbpartner", "");
            pro_ht.put("dbpartneraddress", "");
            pro_ht.put("dbagentpartner", "");
            pro_ht.put("dbagentpartneraddress", "");
            pro_ht.put("dbmatter", "");
            pro_ht.put("dbdatasheet", "");
            pro_ht.put("image", "");
            while (id_frm_rs.next()) {
                forminfo = new String[10];
                forminfo[0] = id_frm_rs.getString(1);
                forminfo[1] = id_frm_rs.getString(2);
                forminfo[2] = id_frm_rs.getString(3);
                for (int fi = 3; fi < 10; fi++) {
                    forminfo[fi] = "' '";
                }
                v_tablenames.add(forminfo);

                v_tablenames_pres.add(new String[]{"", "", "", "", "", "", "", "", "", ""});
                v_tablenames_pros.add(new String[]{"", "", "", "", "", "", "", "", "", ""});
            }
            id_frm_rs.close();

            for (int i = 0; i < v_tablenames.size(); i++) {
                forminfo = (String[]) v_tablenames.get(i);
                String[] types = new String[7];
                String[] pres = (String[]) v_tablenames_pres.get(i);
                String[] pros = (String[]) v_tablenames_pros.get(i);
                ht.put("id_form", forminfo[0]);
                id_frm_rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                        "SELECT A.CN,B.ID,A.N,A.TY,LN.{lang} AS title,A.MFX AS mf_order "
                                + "FROM {session_schema}.DS_FLD A "
                                + "JOIN {session_schema}.DS_MF B ON A.N=B.N_FLD "
                                + "AND B.ID_FRM ={id_form} AND A.ID_FRM={id_form} AND A.IV=1 "
                                + "AND B.IV=1  JOIN {session_schema}.DS_LN AS LN ON A.N=LN.NAME  "
                                + "AND LN.ID_FRM={id_form} "
                                + "ORDER BY mf_order", ht));

                if (id_frm_rs == null) {
                    throw new Exception("msg_dbop_failed");
                }

                int count = 4;

                while (id_frm_rs.next()) {
                    if (count < 7) {
                        types[count] = id_frm_rs.getString(4);
                        pres[count] = (pre_ht.get(types[count]) == null) ? "" : (String) pre_ht.get(types[count]);
                        pros[count] = (pro_ht.get(types[count]) == null) ? "" : (String) pro_ht.get(types[count]);
                        forminfo[count++] = id_frm_rs.getString(1);
                    } else {
                        break;
                    }
                }
                id_frm_rs.close();

                v_tablenames.setElementAt(forminfo, i);
                v_tablenames_pres.setElementAt(pres, i);
                v_tablenames_pros.setElementAt(pros, i);
            }


            for (int i = 0; i < v_tablenames.size(); i++) {
                forminfo = (String[]) v_tablenames.get(i);
                String[] pres = (String[]) v_tablenames_pres.get(i);
                String[] pros = (String[]) v_tablenames_pros.get(i);

                sql +=
                        (i > 0 ? " UNION " : "")
                                + "(SELECT CAST(A.ID AS VARCHAR) AS ID,C.N AS TITLE,"
                                + "'" + forminfo[2] + "' AS dsform_frm_formname,"
                                + "A.SN AS dsform_frm_serialnumber,"
                                + "B.ID AS TAG0,"
                                + forminfo[0] + " AS TAG1,"
                                + pres[4] + forminfo[4] + pros[4] + " AS I1,"
                                + pres[5] + forminfo[5] + pros[5] + " AS I2,"
                                + pres[6] + forminfo[6] + pros[6] + " AS I3,"
                                + "U.N AS orditem_frm_id_u,"
                                + "O.N AS orgo_frm_name,"
                                + "to_char(A.ED,'{dateformat}') AS uma_date_create,"
                                + "to_char(A.LT,'{timeformat}') AS ds_locked_date,"
                                + "UL.N AS ds_locked_user,"
                                + "CASE WHEN A.ST=0 THEN '" + ht.get("msg_modified_hdr") + "' ELSE '" + ht.get("msg_closed_hdr") + "' END AS msg_status "
                                + "FROM (SELECT * FROM {session_schema}." + forminfo[1] + " WHERE IV=1 " + status + department + locked + ") A "
                                + "JOIN (SELECT * FROM {session_schema}.DS_F WHERE IV=1 AND ID=" + forminfo[0] + ") B ON B.ID="
                                + forminfo[0] + " "
                                + "JOIN {session_schema}.DS_CAT C ON B.ID_CAT = C.ID "
                                + "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_U "
                                + "JOIN {session_schema}.ORG_O O ON O.ID=A.ID_DEP  "
                                + "LEFT JOIN {session_schema}.LAW_U UL ON UL.ID=A.LU) ";
            }//end of for



            sql += " ORDER BY 2,3,4";

            String[] catparam = new String[]{"id_dep", "status"};
            qr = get_table(c, ht, sql, "dsform_frm_catname", catparam);
            if (!qr.isSuccess()) {
                return qr;
            }
            dtm = (DefaultTableModel) qr.getHt().get("dtm");

            Hashtable combocol_ht = new Hashtable();
            for (int i = 1; i < 4; i++) {
                combocol_ht.put("i" + i, "i" + i);
            }
            id_frm_rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                    "SELECT CAST(ID_FRM AS VARCHAR) AS ID,NAME AS name,{lang} AS TITLE FROM {session_schema}.DS_LN WHERE IV = 1 ORDER BY 1,2", ht));
            if (id_frm_rs != null) {
                Hashtable labelht = new Hashtable();
                while (id_frm_rs.next()) {
                    String id = id_frm_rs.getString(1);
                    if (id != null) {
                        Hashtable valueht = (Hashtable) labelht.get(id);
                        if (valueht == null) {
                            valueht = new Hashtable();
                        }
                        String name = id_frm_rs.getString(2);
                        String value = id_frm_rs.getString(3);
                        valueht.put(name, value);
                        labelht.put(id, valueht);
                    }
                }//end of while
                dtm = changecombovalueforms(dtm, labelht, combocol_ht, "tag1");
                qr.addElement("dtm", dtm);
            }
        } catch (Exception e) {
            sc.log("get_ds_form error:", e);
            try {
                c.rollback();
            } catch (SQLException ex) {
            }
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}
