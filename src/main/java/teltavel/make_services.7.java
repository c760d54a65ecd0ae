package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services {
    static prov_Logger sc;
    public QueryResponse get_atfejtes_planner_tables(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE = null;
        String lang = "";

        DefaultTableModel dtm_atf = null;
        DefaultTableModel dtm_order = null;
        DefaultTableModel dtm_stock = null;
        Vector mattersidlist = null;
        Vector v_ibc_mattersid = null;

        Hashtable kiszatf_ht = null;
        String sErrMsg = " ";


        try {
            lang = (String) ht.get("lang");
            String sysdate = DateTimeUtility.getSysDate(lang);

            SQLE = new dbl_sqlexecute(c);

            ht.put("issum", true);

            qr = get_atfejtes_planner_table_order(c, ht);

            if (qr.isSuccess()) {
                dtm_order = (DefaultTableModel) qr.getHt().get("dtm_order");
                mattersidlist = (Vector) qr.getHt().get("mattersidlist");
                ht.put("mattersidlist", Tools.vectorkeystoTxt(mattersidlist, false, true));
                v_ibc_mattersid = (Vector) qr.getHt().get("v_ibc_mattersid");
                kiszatf_ht = (Hashtable) qr.getHt().get("kiszatf_ht");
            }

            if (dtm_order == null || mattersidlist == null || v_ibc_mattersid == null || kiszatf_ht == null) throw new Exception("make_atf_table_err_order");


            qr = get_atfejtes_planner_table_stock(c, ht);

            if (qr.isSuccess()) {
                dtm_stock = (DefaultTableModel) qr.getHt().get("dtm_stock");
            }

            if (dtm_stock == null) throw new Exception("make_atf_table_err_stock");

            qr = get_atfejtes_planner_table_atf(c, ht);

            if (qr.isSuccess()) {
                dtm_atf = (DefaultTableModel) qr.getHt().get("dtm_atf");
            }

            if (dtm_atf == null) throw new Exception("make_atf_table_err_atf");


            qr.addElement("dtm_order", dtm_order);
            qr.addElement("mattersidlist", mattersidlist);
            qr.addElement("v_ibc_mattersid", v_ibc_mattersid);
            qr.addElement("dtm_stock", dtm_stock);
            qr.addElement("dtm_atf", dtm_atf);
            qr.addElement("errmsg", sErrMsg);

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }


    public QueryResponse get_atfejtes_planner_table_order(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String qs = "";
        dbl_sqlexecute SQLE = null;
        String lang = "";
        Hashtable langht = null;

        DefaultTableModel dtm_order = null;
        Vector v_ibc_mattersid = null;

        String mattersid = "";
        Vector fuvids = null;
        Hashtable kiszatf_ht = null;
        String sErrMsg = " ";


        try {
            lang = (String) ht.get("lang");
            String sysdate = DateTimeUtility.getSysDate(lang);

            SQLE = new dbl_sqlexecute(c);

            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'make_alapanyagneve','make_azonossagiszam'");
            langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

            fuvids = new Vector();
            v_ibc_mattersid = new Vector();
            kiszatf_ht = null;

            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_STK_MATTERGROUP_KESZTERMEK");
            String kesztermekgroup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kesztermekgroup_id", kesztermekgroup_id);


            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_STK_MATTERGROUP_IBCHORDO");
            String ibcgroup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("ibc_group", ibcgroup_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_ATFEGYSEG");
            String atfegyseg_propid = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kiszatfpropid", atfegyseg_propid);


            qs = "SELECT CAST(SID AS VARCHAR)" +
                    " FROM {session_schema}.v_stk_matter_lst" +
                    " WHERE SID IN (SELECT SID_E" +
                    " FROM {session_schema}.STK_MGR_I" +
                    " WHERE ID_G={ibc_group} AND IV=1)";

            qs = dbl_sqltxt.decoder(qs, ht);
            v_ibc_mattersid = SQLE.executeQuery_col(qs);


            qs = "SELECT CAST(SID_E AS VARCHAR) AS mattersid,CAST(IDVAL AS VARCHAr) AS value" +
                    " FROM {session_schema}.STK_MGR_A_IDV" +
                    " WHERE IV=1 AND ID_A={kiszatfpropid}";

            qs = dbl_sqltxt.decoder(qs, ht);
            kiszatf_ht = SQLE.executeQuery_ht(qs, "matter_sid", "value");


            boolean isSum = ht.get("issum") != null ? (Boolean) ht.get("issum") : false;

            if (isSum) {
                qs = "SELECT '0' AS id,to_char(A.atfdate,'{dateformat}') AS fuvdate,'' AS ordernumber,'585' AS partnername,A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,A.PCKN AS packname,CAST(A.SID_PCK AS VARCHAR) AS pack_sid,SUM(A.NET) AS netto,SUM(A.DB_PCK) AS packnetto" +
                        ", CASE WHEN B.NET IS NULL OR B.NET=0 THEN 1 ELSE B.NET END AS matterkg";
                qs += " FROM v_make_gyartando_termekek A LEFT JOIN STK_PACK B ON A.SID_M=B.SID_M AND A.SID_PCK=B.SID_PCK" +
                        " WHERE A.SID_M IN (SELECT SID_E" +
                        " FROM {session_schema}.STK_MGR_I" +
                        " WHERE ID_G={kesztermekgroup_id} AND IV=1)";

                qs += " GROUP BY A.atfdate,A.MN,A.PCKN,A.SID_M,A.SID_PCK,matterkg" +
                        " ORDER BY A.atfdate,A.SID_M,A.SID_PCK";

            } else {

                qs = "SELECT CAST(A.ID_OI AS VARCHAR) AS id,to_char(A.fuvdate,'{dateformat}') AS fuvdate,A.NR_O AS ordernumber,A.PN AS partnername,A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,A.PCKN AS packname" +
                        ",CAST(A.SID_PCK AS VARCHAR) AS pack_sid,A.NET As netto,A.DB_PCK AS packnetto" +
                        ", CASE WHEN B.NET IS NULL OR B.NET=0 THEN 1 ELSE B.NET END AS matterkg";

                qs += " FROM v_make_gyartando_termekek A LEFT JOIN STK_PACK B ON A.SID_M=B.SID_M AND A.SID_PCK=B.SID_PCK" +
                        " WHERE A.SID_M IN (SELECT SID_E" +
                        " FROM {session_schema}.STK_MGR_I" +
                        " WHERE ID_G={kesztermekgroup_id} AND IV=1)";

                qs += " ORDER BY A.atfdate,A.SID_M,A.SID_PCK";

            }

            qs = dbl_sqltxt.decoder(qs, ht, false);
            DefaultTableModel dtm = SQLE.executeQuery_dtm(qs);

            if (dtm != null) {
                dtm_order = dtm;
            } else {
                dtm_order = new DefaultTableModel(new Object[][]{}, new String[]{"id", "fuvdate", "ordernumber", "partnername",
                        "mattername", "matter_sid", "packname", "pack_sid", "netto", "packnetto", "matterkg"
                });
            }

            // distinct matter SIDs of the order rows
            Hashtable mattersid_ht = new Hashtable();
            Vector v_mattersid = new Vector();
            for (int i = 0; i < dtm_order.getRowCount(); i++) {
                mattersid = (String) dtm_order.getValueAt(i, 5);
                mattersid_ht.put(mattersid, mattersid);
            }


            Enumeration keys = mattersid_ht.keys();
            while (keys.hasMoreElements()) {
                mattersid = (String) keys.nextElement();
                v_mattersid.addElement(mattersid);
            }

            qr = new QueryResponse();
            qr.addElement("dtm_order", dtm_order);
            qr.addElement("mattersidlist", v_mattersid);
            qr.addElement("v_ibc_mattersid", v_ibc_mattersid);
            qr.addElement("kiszatf_ht", kiszatf_ht);
            qr.addElement("errmsg", sErrMsg);

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    public QueryResponse get_atfejtes_planner_table_stock(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String qs = "";
        dbl_sqlexecute SQLE = null;
        String lang = "";
        Hashtable langht = null;
        Vector ibcv_mattersid = null;

        DefaultTableModel dtm_stock = null;

        Vector fuvids = null;
        String sErrMsg = " ";


        try {
            lang = (String) ht.get("lang");
            String sysdate = DateTimeUtility.getSysDate(lang);

            SQLE = new dbl_sqlexecute(c);

            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'make_alapanyagneve','make_azonossagiszam'");
            langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

            ht.putAll(langht);


            fuvids = new Vector();
            ibcv_mattersid = new Vector();
            qs = "";


            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);

            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_STO_STOREGROUP_ATFEJTOS");
            String atfejtosraktargoup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("atfejtosraktargoup", atfejtosraktargoup_id);

            paramht.put("idc", "PAR_STOREGROUP_KESZTERMEKRAKTARAK");
            String kesztermekstoregroup = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kesztermekstoregroup", kesztermekstoregroup);

            paramht.put("idc", "PAR_STOREGROUP_GYARTOTER");
            String gyartoterstoregroup = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("gyartoterstoregroup", gyartoterstoregroup);


            if (ht.get("mattersidlist") == null) {

                Hashtable orderht = new Hashtable();
                orderht.putAll(ht);
                orderht.put("issum", true);
                qr = get_atfejtes_planner_table_order(c, orderht);

                if (qr.isSuccess()) {
                    Vector mattersidlist = (Vector) qr.getHt().get("mattersidlist");
                    ht.put("mattersidlist", Tools.vectorkeystoTxt(mattersidlist, false, true));
                }
            }

            qs = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.MATTERNAME AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,A.IDC AS matteridc,A.PACKNAME AS packname,CAST(A.PCK_SID AS VARCHAR) AS pack_sid,A.PCK_IDC AS packidc,A.NET AS netto,A.PCK_NET AS packnetto, '0' AS megbontott,A.STORENAME AS storename,CAST(A.ID_S AS VARCHAR) AS store_id" +
                    " FROM v_storestock A WHERE SID_M IN ({mattersidlist}) AND A.PCK_SID IS NOT NULL AND ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN ({atfejtosraktargoup},{kesztermekstoregroup},{gyartoterstoregroup}))" +
                    " ORDER BY A.SID_M,A.IDC";

            qs = dbl_sqltxt.decoder(qs, ht, false);
            DefaultTableModel dtm = SQLE.executeQuery_dtm(qs);

            if (dtm != null) {
                dtm_stock = dtm;
            } else {
                dtm_stock = new DefaultTableModel(new Object[][]{}, new String[]{"id",
                        "mattername", "matter_sid", "matteridc", "packname", "pack_sid", "packidc", "netto",
                        "packnetto", "megbontott", "storename"
                });
            }


            qr = new QueryResponse();

            qr.addElement("dtm_stock", dtm_stock);
            qr.addElement("errmsg", sErrMsg);

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }


    public QueryResponse get_atfejtes_planner_table_atf(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String qs = "";
        dbl_sqlexecute SQLE = null;
        String lang = "";
        Hashtable langht = null;
        Vector ibcv_mattersid = null;

        DefaultTableModel dtm_atf = null;

        Vector fuvids = null;
        String sErrMsg = " ";


        try {
            lang = (String) ht.get("lang");
            String sysdate = DateTimeUtility.getSysDate(lang);

            SQLE = new dbl_sqlexecute(c);

            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'make_alapanyagneve','make_azonossagiszam'");
            langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");


            fuvids = new Vector();
            ibcv_mattersid = new Vector();
            qs = "";


            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);

            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_STO_STOREGROUP_ATFEJTOS");
            String atfejtosraktargoup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("atfejtosraktargoup", atfejtosraktargoup_id);

            if (ht.get("mattersidlist") == null) {

                Hashtable orderht = new Hashtable();
                orderht.putAll(ht);
                orderht.put("issum", true);
                qr = get_atfejtes_planner_table_order(c, orderht);

                if (qr.isSuccess()) {
                    Vector mattersidlist = (Vector) qr.getHt().get("mattersidlist");
                    ht.put("mattersidlist", Tools.vectorkeystoTxt(mattersidlist, false, true));
                }
            }

            qs = "SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_ATF,'{dateformat}') AS atfdate,A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,A.IDC AS matteridc,A.ORIG_PCKN AS orig_packname" +
                    ",CAST(A.ORIG_PCK_SID AS VARCHAR) AS orig_pack_sid,A.ORIG_PCK_IDC AS orig_packidc,A.NEW_NET AS atf_netto" +
                    ",A.NEW_PCK AS new_packname,CAST(A.NEWPCK_SID AS VARCHAR) AS new_pack_sid,A.NEW_PCK_DB AS new_packnetto" +
                    ",A.NR AS atf_azonosito" +
                    ",CAST(A.new_lbl_reg_id AS VARCHAR) AS cimke_azon,REG.{lang} AS cimke" +

                    " FROM MAKE_ATF A " +
                    " JOIN {session_schema}.ALL_REG REG ON REG.ID=A.new_lbl_reg_id" +
                    " WHERE A.IV=1 AND A.SID_M IN ({mattersidlist}) AND ST_ID<>2" +
                    " ORDER BY A.D_ATF,A.PRI";

            qs = dbl_sqltxt.decoder(qs, ht, false);
            DefaultTableModel dtm = SQLE.executeQuery_dtm(qs);

            if (dtm != null) {
                dtm_atf = dtm;
            } else {
                dtm_atf = new DefaultTableModel(new Object[][]{}, new String[]{"id", "atfdate",
                        "mattername", "matter_sid", "matteridc", "orig_packname", "orig_pack_sid",
                        "orig_packidc", "atf_netto", "new_packname", "new_pack_sid", "new_packnetto",
                        "atf_azonosito"
                });
            }


            qr = new QueryResponse();

            qr.addElement("dtm_atf", dtm_atf);
            qr.addElement("errmsg", sErrMsg);

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }


    public QueryResponse get_atfejtes_planner_table_atfprinted(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String qs = "";
        dbl_sqlexecute SQLE = null;
        String lang = "";
        Hashtable langht = null;
        DefaultTableModel dtm_atf = null;
        String sErrMsg = " ";

        try {
            lang = (String) ht.get("lang");
            String sysdate = DateTimeUtility.getSysDate(lang);

            SQLE = new dbl_sqlexecute(c);

            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'make_alapanyagneve','make_azonossagiszam'");
            langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");


            qs = "SELECT CAST(A.ID AS VARCHAR) AS ID,'hc_lombik' AS ICONNAME,to_char(A.D_ATF,'{dateformat}') AS TITLE" +
                    ",A.NR AS atf_azonosito,A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS TAG0,A.IDC AS matteridc,A.ORIG_PCKN AS orig_packname,CAST(A.ORIG_PCK_SID AS VARCHAR) AS TAG1,A.ORIG_PCK_IDC AS orig_packidc" +
                    ",A.NEW_NET AS atf_netto,A.NEW_PCK AS new_packname,CAST(A.NEWPCK_SID AS VARCHAR) AS TAG2,A.NEW_PCK_DB AS new_packnetto" +
                    ",CAST(A.new_lbl_reg_id AS VARCHAR) AS TAG3,REG.{lang} AS make_atf_cimke" +

                    " FROM MAKE_ATF A " +
                    " JOIN {session_schema}.ALL_REG REG ON REG.ID=A.new_lbl_reg_id" +
                    " WHERE A.IV=1 AND ST_ID=1" +
                    " ORDER BY A.D_ATF,A.PRI";

            qs = dbl_sqltxt.decoder(qs, ht);
            DefaultTableModel dtm = SQLE.executeQuery_tableview(qs, "atfdate");

            if (dtm != null) {
                dtm_atf = dtm;
            } else {
                dtm_atf = new DefaultTableModel(new Object[][]{}, new String[]{"id", "atfdate",
                        "atf_azonosito", "mattername", "matter_sid", "matteridc", "orig_packname",
                        "orig_pack_sid", "orig_packidc", "atf_netto", "new_packname", "new_pack_sid",
                        "new_packnetto"
                });
            }


            qr = new QueryResponse();
            qr.addElement("dtm", dtm_atf);
            qr.addElement("errmsg", sErrMsg);

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }



    public QueryResponse atfejtes_combo(Connection c, Hashtable ht) {
        Hashtable cimke_ht = null;
        Hashtable pack_ht = null;
        Hashtable status_ht = null;
        QueryResponse qr = null;
        try {

            qr = atfejtes_get_cimke_combo(c, ht);
            if (qr.isSuccess()) {
                cimke_ht = (Hashtable) qr.getHt().get("comboht");
                if (cimke_ht == null) {
                    cimke_ht = new Hashtable();
                    cimke_ht.put("name", new Vector());
                    cimke_ht.put("attrib", new Vector());
                    cimke_ht.put("sid", new Vector());
                }
            }


            qr = atfejtes_get_kiszereles_combo(c, ht);
            if (qr.isSuccess()) {
                pack_ht = (Hashtable) qr.getHt().get("comboht");
                if (pack_ht == null) {
                    pack_ht = new Hashtable();
                    pack_ht.put("name", new Vector());
                    pack_ht.put("attrib", new Vector());
                    pack_ht.put("sid", new Vector());
                }
            }

            qr = atfejtes_get_status_combo(c, ht);
            if (qr.isSuccess()) {
                status_ht = (Hashtable) qr.getHt().get("comboht");
                if (status_ht == null) {
                    status_ht = new Hashtable();
                    status_ht.put("name", new Vector());
                    status_ht.put("attrib", new Vector());
                    status_ht.put("sid", new Vector());
                }
            }

            qr = new QueryResponse();
            Hashtable ch = new Hashtable();
            qr.addElement("pack_ht", pack_ht);
            qr.addElement("status_ht", status_ht);
            qr.addElement("cimke_ht", cimke_ht);

            sc.log("qr.getHt()=" + qr.getHt());
        } catch (Exception e) {
            sc.log("error", e);
        }

        return qr;
    }

    private QueryResponse atfejtes_get_status_combo(Connection c, Hashtable ht) {

        Hashtable paramht = new Hashtable();
        paramht.put("lang", ht.get("lang"));
        paramht.put("search_list", "'msg_modifiable0','msg_printed_hdr','make_atf_status_2'");
        Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, paramht).get("langht");
        ht.putAll(langht);

        String qs = "SELECT '0' AS ID,'{msg_modifiable0}' AS TITLE, '0' AS SID " +
                "UNION " +
                "SELECT '1' AS ID ,'{msg_printed_hdr}' AS TITLE,'1' AS SID " +
                "UNION SELECT '2' AS ID,'{make_atf_status_2}' AS TITLE, '2' AS SID " +
                "ORDER BY 1";

        return bl_sto_services.combo_list(c, ht, qs, null, "sid");
    }



}
