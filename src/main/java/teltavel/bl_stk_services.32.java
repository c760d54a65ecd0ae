package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services {

    static prov_Logger sc;

    /** Partner attributum lap tartalmának lekérése partner idalapján. */
    public QueryResponse stk_get_partnerattr_grid(Connection c, Hashtable ht) {
        return stk_list(
                c,
                ht,
                "select CAST(A.ID AS VARCHAR) AS ID, "
                + "B.{lang} AS TITLE,"
                + "CAST(' ' AS VARCHAR) AS msg_value_hdr,"
                + "CAST('' AS VARCHAR) AS stkpartner_frm_note_hdr "
                + "FROM {session_schema}.STK_PGR_A A,{session_schema}.ALL_REG B WHERE A.ID_REG=B.ID AND A.IV=1 AND A.TY<2 "
                + "AND A.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E={id}) ORDER BY 2",
                "stkpgrattr_frm_name",
                new String[]{"id"});
    }

    /** Matter attributumok lap tartalmának lekérése matter idalapján. */
    public QueryResponse get_mgrattr_table_list(Connection c, Hashtable ht) {
        return get_table(
                c,
                ht,
                "SELECT CAST(C.ID AS VARCHAR) AS ID,C.TITLE,C.ICONNAME,"
                + "CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS msg_value_header, "
                + "C.multielem_frm_idc,"
                + "CASE WHEN C.TAG0 IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.TAG0 AS VARCHAR) END AS TAG0,TAG1,TAG2,"
                + "TAG3,TAG4,TAG5,TAG6,TAG7 FROM (SELECT B.ATTRID AS ID,B.ATTRNAME AS TITLE,B.ICON AS ICONNAME,A.VAL,"
                + "B.ATTRIDC||'_'||CASE WHEN A.ID IS NULL THEN 'NULL' ELSE CAST(A.ID AS VARCHAR) END AS multielem_frm_idc,"
                + "A.ID AS TAG0,CAST(B.ATTRTY AS VARCHAR) AS TAG1,CAST(B.PRI AS VARCHAR) AS TAG2,A.CMT AS TAG3,"
                + "to_char(A.MD,'{timeformat}') AS TAG4,B.V_FN AS TAG5,B.V_FN_P AS TAG6,B.TN AS TAG7"
                + " FROM (SELECT C.ID AS ATTRID,CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,"
                + " D.{lang} AS ATTRNAME,C.PRI,"
                + "CASE WHEN C.TN IS NULL THEN '' ELSE C.TN END AS TN"
                + " FROM {session_schema}.STK_MGR_A C JOIN {session_schema}.V_MATTRN D ON C.ID_REG=D.ID"
                + " WHERE C.IV=1 AND C.IP>0 AND (C.TY<3 OR C.TY IN (5,7,8))"
                + " AND C.IC=0 AND ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE SID_E={sid} AND IV=1)) B"
                + " LEFT OUTER JOIN (SELECT * FROM {session_schema}.v_stk_mattrv WHERE IV=1 AND SID_E={sid}) A ON B.ATTRID=A.ID_A) C "
                + " ORDER BY TAG7,7,5,2",
                "stkpgrattr_frm_name",
                new String[]{"sid"},
                true);
    }

    /** Multielem értékek módosításához szükséges attribútumok lekérése. */
    public QueryResponse stk_getmultiprop(Connection c, Hashtable ht) {
        return get_table(
                c,
                ht,
                "SELECT CAST(B.ID AS VARCHAR)||';'||CAST(B.TY AS VARCHAR)||';'||CASE WHEN B.TN IS NULL THEN '' ELSE b.TN END||';'||TRIM(B.V_FN)||';'||B.V_FN_P AS ID,"
                + "D.{lang} AS TITLE,"
                + "B.ICON AS ICONNAME FROM {session_schema}.STK_MGR_A B JOIN {session_schema}.V_MATTRN D ON B.ID_REG=D.ID "
                + "WHERE B.IV=1 AND B.IP>0 AND (B.TY=2 OR B.TY=5 OR B.TY=8) AND B.IC=0 "
                + "AND ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE SID_E={sid} AND IV=1)",
                "stkpartnertable_frm_attrname",
                new String[]{"sid"},
                true);
    }

    /** Visszaküldi a kiválasztott matter alapadatait. */
    public QueryResponse getmatterdata(Connection c, Hashtable ht) {
        return getdata_list(
                c,
                ht,
                "SELECT CAST(A.ID AS VARCHAR) AS ID,"
                + "A.N AS stkpartner_frm_name,"
                + "A.CMT AS stkpartner_frm_note,"
                + "A.IC AS stkpartner_frm_icon,"
                + "A.CD AS cikkszam,"
                + "CAST(A.ME AS VARCHAR) AS mennyisegi_egys_id,"
                + "CAST(A.ENV AS VARCHAR) AS kornyezetv_id,"
                + "CAST(A.VTSZ AS VARCHAR) AS vtsz_id, "
                + "CAST(A.TAX AS VARCHAR) AS tax_id,"
                + "to_char(A.MD,'{timeformat}') AS mattermd,"
                + "CAST(A.SID AS VARCHAR) AS mattersid "
                + "FROM {session_schema}.STK_M A WHERE IV = 1 AND A.SID ={sid}",
                new String[]{"sid"},
                0);
    }

    public QueryResponse get_partner_olddatas_list(Connection c, Hashtable ht) {
        return get_table(
                c,
                ht,
                "SELECT DISTINCT CAST('0' AS VARCHAR) AS ID,A.N AS TITLE,B.NAME AS stkpartner_frm_company_address_hdr,A.IC AS ICONNAME,"
                + "C.N AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "
                + "FROM {session_schema}.STK_P A "
                + "LEFT JOIN (SELECT ID,(((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text "
                + " ELSE stk_p_ad.n::text || ' '::text END || CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text "
                + "ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) "
                + "|| stk_p_ad.u::text) || ' '::text) || stk_p_ad.o::text AS name,SID_E "
                + ",ID_P FROM {session_schema}.STK_P_AD WHERE TY LIKE '1___') "
                + "B ON A.ID=B.ID_P, {session_schema}.LAW_U C  WHERE A.ID_UM=C.ID AND A.SID >1 AND A.SID={partner_sid} "
                + " ORDER BY 6 DESC",
                "stkpartner_frm_name",
                new String[]{"partner_sid"},
                true);
    }

    public QueryResponse get_matter_olddatas_list(Connection c, Hashtable ht) {
        return get_table(
                c,
                ht,
                "SELECT DISTINCT CAST('0' AS VARCHAR) AS ID,A.N AS TITLE,A.CD AS STKMATTER_MFRM_CODE"
                + ", D.{lang} AS stkmatter_mfrm_me,A.IC AS ICONNAME,C.N AS "
                + "msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS "
                + "msg_lastmoddate_hdr "
                + "FROM (SELECT * FROM {session_schema}.STK_M WHERE SID={matter_sid}) A LEFT JOIN {session_schema}.ALL_REG D "
                + "ON A.ME=D.ID, {session_schema}.LAW_U C  WHERE A.ID_UM=C.ID ORDER BY 6 DESC",
                "stkmatter_frm_name",
                new String[]{"matter_sid"},
                true);
    }

    /** Legördülõ lista feltöltése nevekkel. */
    public QueryResponse combo_list(Connection c, Hashtable ht, String sqltxt, String[] par, String sidname) {
        QueryResponse qr = new QueryResponse();
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable out_ht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(sqltxt, ht), sidname);
            if (out_ht == null) {
                throw new Exception("msg_dbopfailed");
            }
            qr.addElement("comboht", out_ht);
        } catch (Exception e) {
            sc.log("error " + sqltxt, e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Vezérlõ lista feltöltése nevekkel.
     */
    public QueryResponse comboconnect_list(Connection c, Hashtable ht, String sqltxt, String[] par, String sidname, String connectname) {
        QueryResponse qr = new QueryResponse();
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable out_ht = SQLE.executeQuery_comboboxconnect(dbl_sqltxt.decoder(sqltxt, ht), sidname, connectname);
            if (out_ht == null) {
                throw new Exception("msg_dbopfailed");
            }
            qr.addElement("comboht", out_ht);
        } catch (Exception e) {
            sc.log("error " + sqltxt, e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Javaslo lista feltöltése tablaelemekkel. Ha az automatika elem transzformacioja tiltott,
     * akkor istransform=false.
     */
    public static QueryResponse get_table(Connection c, Hashtable ht, String sqltxt, String title, String[] par, boolean istransform) {
        QueryResponse qr = new QueryResponse();
        DefaultTableModel out_dtm = null;
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String converted = dbl_sqltxt.decoder(sqltxt, ht, istransform);
            out_dtm = SQLE.executeQuery_tableview(converted, title);
            qr.addElement("dtm", out_dtm);
        } catch (Exception e) {
            sc.log("sqltxt=" + sqltxt);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /** Egy sor lekérése. outpar_type=0 esetén az eredmény a "dataht" elembe kerül, egyébként a válasz ht-jába. */
    public QueryResponse getdata_list(Connection c, Hashtable ht, String sqltxt, String[] par, int outpar_type) {
        QueryResponse qr = new QueryResponse();
        DefaultTableModel out_dtm = null;
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, ht));
            if (out_ht == null) {
                qr.setMsg("msg_no_data");
                qr.setSuccess(false);
            }
            if (outpar_type == 0) {
                qr.addElement("dataht", out_ht);
            } else {
                qr.setHt(out_ht);
            }
        } catch (Exception e) {
            sc.log("getdata error:" + e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /** Partner megjegyzésének lekérése. */
    public QueryResponse get_partner_note(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        DefaultTableModel out_dtm = null;
        String note = "";
        String[] par = new String[]{"sid"};
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,"
                    + "to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,"
                    + "CAST(CD AS VARCHAR) AS stkpartner_frm_fid"
                    + " FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}", ht));
            if (rs == null) {
                note = "";
            } else {
                rs.next();
                note = rs.getString("cmt");
                rs.close();
            }
            qr.addElement("note", note);
        } catch (Exception e) {
            sc.log("get_partner_note error:" + e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public void init_address_sid(Connection c, Hashtable ht) {

        int iCountError = 0;

        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret;
            ResultSet rs;
            Hashtable htCols;

            ht.put("idclist", "'PAR_IS_ADDRESS_GENERATED'");
            htCols = bl_law_mainservices.getparam_datalist(c, ht);
            if ((htCols != null) && (((String) htCols.get("PAR_IS_ADDRESS_GENERATED")).compareTo("0") == 0)) {
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P_AD "
                        + " SET SID_AD=ID WHERE ID_O=-1 ", ht));

                rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O=-1", ht));

                if (rs == null) {
                    throw new Exception("stk_first_address_failed");
                }

                while (rs.next()) {
                    String sAddressId = rs.getString("id");
                    iCountError += done_init_address(c, ht, sAddressId, sAddressId, 0);
                }
                rs.close();
                if (iCountError > 0) {
                    sc.log("------------------------------------------------------------------------- "
                            + "init_address_sid - Hib\ufffdk sz\ufffdma:" + iCountError);
                }

                ret = set_paramvalue(c, ht, "PAR_IS_ADDRESS_GENERATED", "1");
                if (ret <= 0) {
                    throw new Exception("stk_set_generated_address_param_failed");
                }
            }
        } catch (Exception e) {
        }
    }

    private int done_init_address(Connection c, Hashtable ht, String sFirstAddressId, String sCurrentAddressId,
            int iParErrorCount) {

        ResultSet rs;
        int iCountError = iParErrorCount;
        int ret;
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        String sAddressId;

        try {
            ht.put("current_id", sCurrentAddressId);
            ht.put("first_id", sFirstAddressId);
            rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                    "SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O={current_id}", ht));
            if (rs != null) {
                while (rs.next()) {
                    sAddressId = rs.getString("id");
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                            "UPDATE {session_schema}.STK_P_AD "
                            + " SET SID_AD={first_id} WHERE ID_O={current_id} ", ht));
                    if (ret <= 0) {
                        iCountError++;
                    }

                    // the recursive call returns the running total it was given plus its own errors
                    iCountError = done_init_address(c, ht, sFirstAddressId, sAddressId, iCountError);
                }
                rs.close();
            }
        } catch (Exception e) {
            iCountError++;
        }
        return iCountError;
    }

    private int set_paramvalue(Connection c, Hashtable ht, String sParamName, String sParamValue) {
        int ret;
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        ht.put("name", sParamName);
        ht.put("val", sParamValue);
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.LAW_PAR_V SET VAL='{val}', ED=to_timestamp('{systemdate}','{timeformat}') "
                + "WHERE IV = 1 AND ID_PAR IN (SELECT id FROM {session_schema}.LAW_PAR WHERE IDC_N='{name}')", ht));
        if (ret <= 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
