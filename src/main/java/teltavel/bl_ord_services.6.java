package teltavel;

import datastore.DateTimeUtility;
import datastore.ord_order_head;
import datastore.ord_order_item;
import datastore.stk_matter_basedata;
import datastore.uma_pmtr_data;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ord_services {
    static prov_Logger sc;

    public QueryResponse get_orderstatus(Connection c, Hashtable ht) {
        String par[] = {};
        QueryResponse qr = new QueryResponse();
        Hashtable statuscomboht = null;
        Hashtable agentcomboht = null;
        Hashtable langcomboht = null;
        try {
            if (par != null) {
                for (int ii = 0; ii < par.length; ii++) {
                    if (ht.get(par[ii]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }

            qr = bl_law_mainservices.combo_list(c, ht,
                    "(SELECT CAST('NULL' AS VARCHAR) AS id,CAST('' AS VARCHAR) AS TITLE, "
                            + "CAST('NULL' AS VARCHAR) AS partnerid ) UNION (SELECT CAST(SID AS VARCHAR) AS id,N AS TITLE, "
                            + "CAST(ID AS VARCHAR) AS partnerid FROM {session_schema}.STK_P WHERE IV=1 AND SID IN (SELECT SID_E FROM "
                            + "{session_schema}.STK_PGR_I WHERE IV=1 AND ID_G IN (SELECT ID_PARV FROM {session_schema}"
                            + ".LAW_PAR_IDV WHERE IV=1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR "
                            + "WHERE IDC_N='PAR_PARTNER_AGENT_GROUP')))) ORDER BY 2",
                    par, "partnerid");

            if (qr != null) {
                if ((qr.getStatus()).compareTo("0") == 0) {
                    if ((qr.getHt() != null) && (qr.getHt().get("comboht") != null)) {
                        agentcomboht = (Hashtable) qr.getHt().get("comboht");
                    }
                }
            }

            Hashtable paramht = new Hashtable();
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_ORDEROUT_PRINTRETURN");
            String printreturn = null;
            printreturn = (String) ((bl_law_mainservices.getparam_data(c, paramht)).getHt().get("par"));

            qr = bl_law_mainservices.combo_list(c, ht,
                    "SELECT CN,NL AS LANGNAME,NI AS ICONNAME,ID,TF,DF,JDF,DD,IDCN,L_ISO3166,C_ISO639 FROM {session_schema}.ALL_L"
                            + " WHERE IV=1 ORDER BY ID",
                    par, "id");
            if (qr != null) {
                if ((qr.getStatus()).compareTo("0") == 0) {
                    if ((qr.getHt() != null) && (qr.getHt().get("comboht") != null)) {
                        langcomboht = (Hashtable) qr.getHt().get("comboht");
                    }
                }
            }

            qr = bl_law_mainservices.combo_list(c, ht,
                    "SELECT '-1' AS ID, ' ' AS TITLE, 'a' AS type "
                            + "UNION SELECT IDC AS ID,{lang} AS TITLE,'b' AS type FROM {session_schema}.ALL_REG "
                            + "WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC = 'ordstatus') "
                            + "ORDER BY 3,1",
                    par, null);

            if (qr != null) {
                if ((qr.getStatus()).compareTo("0") == 0) {
                    if ((qr.getHt() != null) && (qr.getHt().get("comboht") != null)) {
                        statuscomboht = (Hashtable) qr.getHt().get("comboht");
                    }
                }
            }
            if (statuscomboht != null) {
                qr.addElement("statuscomboht", statuscomboht);
            }
            if (agentcomboht != null) {
                qr.addElement("agentcomboht", agentcomboht);
            }
            if (langcomboht != null) {
                qr.addElement("langcomboht", langcomboht);
            }
            if (printreturn != null) {
                qr.addElement("printreturn", printreturn);
            }
        } catch (Exception e) {
            sc.log("get_orderstatus: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return (qr);
    }

    public QueryResponse ord_get_agents(Connection c, Hashtable ht) {
        String par[] = {};
        QueryResponse qr = new QueryResponse();
        try {
            if (par != null) {
                for (int ii = 0; ii < par.length; ii++) {
                    if (ht.get(par[ii]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }

            qr = bl_law_mainservices.combo_list(c, ht,
                    "(SELECT CAST('NULL' AS VARCHAR) AS id,CAST('' AS VARCHAR) AS TITLE, "
                            + "CAST('NULL' AS VARCHAR) AS partnerid ) UNION (SELECT CAST(SID AS VARCHAR) AS id,N AS TITLE, "
                            + "CAST(ID AS VARCHAR) AS partnerid FROM {session_schema}.STK_P WHERE IV=1 AND SID IN (SELECT SID_E FROM "
                            + "{session_schema}.STK_PGR_I WHERE IV=1 AND ID_G IN (SELECT ID_PARV FROM {session_schema}"
                            + ".LAW_PAR_IDV WHERE IV=1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR "
                            + "WHERE IDC_N='PAR_PARTNER_AGENT_GROUP')))) ORDER BY 2",
                    par, "partnerid");

        } catch (Exception e) {
            sc.log("ord_get_agents: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return (qr);
    }

    public QueryResponse getdata_ord_orderitem(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String par[] = {"orderdata", "direction"};
        String headtablename = null;
        String itemtablename = null;
        Vector v_orderitems = new Vector();
        try {
            if (par != null) {
                for (int ii = 0; ii < par.length; ii++) {
                    if (ht.get(par[ii]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            ord_order_head orderdata = (ord_order_head) ht.get("orderdata");
            String itemid = (String) ht.get("itemid");
            String headid = orderdata.db_id;
            String in_direction = ((String) ht.get("direction")).trim();

            if (in_direction.compareTo("0") == 0) {
                headtablename = "ORD_OHC";
                itemtablename = "ORD_OIC";
            }
            if (in_direction.compareTo("1") == 0) {
                headtablename = "ORD_OHS";
                itemtablename = "ORD_OIS";
            }

            ht.put("headtablename", headtablename);
            ht.put("itemtablename", itemtablename);
            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            if (systemdate == null)
                systemdate = new String("NOW()");
            ht.put("systemdate", systemdate);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            ht.put("headid", headid);
            ht.put("itemid", itemid);
            if (ht.get("itemid") == null)
                ht.put("itemwherecond", "");
            else
                ht.put("itemwherecond", " AND ID=" + Long.parseLong(((String) ht.get("itemid")).trim()));
            ht.put("status", (orderdata.db_status != null) && (orderdata.db_status.trim().compareTo("") != 0)
                    ? orderdata.db_status
                    : "");

            ResultSet rs = SQLE.executeQuery(dbl_sqltxt
                    .decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS lastmoduserid," +
                                    "CAST(ID_OH AS VARCHAR) AS id_head," +
                                    "CAST(SID_M AS VARCHAR) AS sid_matter,CAST(ID_M AS VARCHAR) AS id_matter,CAST(ID_PMTR AS VARCHAR) AS id_pmatter,CAST(PMTR_CD AS VARCHAR) AS pmatter_code," +
                                    "CAST(SID_MPCK AS VARCHAR) AS sid_pack,CAST(NET_PCK AS VARCHAR) AS netto_pack,CAST(NETO::DECIMAL(18,2) AS VARCHAR) AS netto_order,CAST(NETR::DECIMAL(18,2) AS VARCHAR) AS netto_receipt,"
                                    +
                                    "CAST(PR::DECIMAL(18,2) AS VARCHAR) AS price,CAST(DSCR AS VARCHAR) AS discount_rate,CAST(DSCV AS VARCHAR) AS discount_value,CAST(VALN::DECIMAL(18,2) AS VARCHAR) AS value_netto,CAST(VALT::DECIMAL(18,2) AS VARCHAR) AS value_tax,"
                                    +
                                    "CAST(TAXR AS VARCHAR) AS tax_rate,CAST(VALB::DECIMAL(18,2) AS VARCHAR) AS value_brutto,"
                                    +
                                    "ST AS status,CAST(ID_QL AS VARCHAR) AS id_quality,CAST(PR_OL AS VARCHAR) AS price_origlist,CAST(PR_BD AS VARCHAR) AS price_beforediscount,"
                                    +
                                    "TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL," +
                                    "IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5 "
                                    +
                                    "FROM {session_schema}.{itemtablename} OI WHERE ID_OH = {headid} AND (('{status}' IN ('3','4','5','6','7','8')) OR ('{status}' IN ('0','1','2')))"
                                    +
                                    " AND IV=1 {itemwherecond} ORDER BY OI.ID",
                            ht));
            if (rs == null) {
                throw new Exception("msg_dbopfailed");
            }
            v_orderitems = new Vector();
            while (rs.next()) {
                ord_order_item itemdata = new ord_order_item();
                itemdata.db_id = rs.getString("id");
                itemdata.db_id_head = rs.getString("id_head");
                itemdata.db_netto_order = rs.getString("netto_order");
                itemdata.db_netto_receipt = rs.getString("netto_receipt");

                String s = rs.getString("sid_matter");
                String s2 = rs.getString("id_matter");
                if (( s!= null) && (s.compareTo("") != 0) && ( s2 != null) && (s2.compareTo("") != 0)) {
                    ht.put("mattersid", s);
                    ht.put("matterid", s2);
                    QueryResponse mqr;
                    if (orderdata.db_status.compareTo("0") == 0) {
                        mqr = bl_stkm_services.getmatterdata(c, ht);
                    } else {
                        mqr = bl_stkm_services.getmatterdatafromid(c, ht);
                    }
                    if ((mqr.getStatus()).compareTo("0") != 0) {
                        throw new Exception("msg_matterdata_not_found");
                    }
                    if (mqr.getHt().get("matterdata") == null) {
                        throw new Exception("msg_matterdata_not_found");
                    }
                    itemdata.db_matter = (stk_matter_basedata) mqr.getHt().get("matterdata");

                }
                s = rs.getString("id_pmatter");
                if ((s != null) && (s.compareTo("") != 0)) {
                    ht.put("id", s);
                    ht.put("partnersid", orderdata.db_partners.db_sid.equals("1") ? 
                    		orderdata.db_partnero.db_sid : orderdata.db_partners.db_sid);
                    QueryResponse mqr = uma_pmtr.getclassdata_umapmtr(c, ht);
                    if ((mqr.getStatus()).compareTo("0") != 0) {
                        throw new Exception("msg_matterdata_not_found");
                    }
                    if (mqr.getHt().get("pmtrdata") == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    itemdata.db_partnermatter = (uma_pmtr_data) mqr.getHt().get("pmtrdata");
                }
                s = rs.getString("id_quality");
                if ((s != null) && (s.compareTo("") != 0)) {
                    ht.put("qualid", s);
                    itemdata.db_quality = bl_quality_services.getquality_data(c, ht);
                }
                s = rs.getString("sid_pack");
                if ((s != null) && (s.compareTo("") != 0)) {
                    ht.put("mattersid", s);
                    QueryResponse mqr = bl_stkm_services.getmatterdata(c, ht);
                    if ((mqr.getStatus()).compareTo("0") != 0) {
                        throw new Exception("msg_matterdata_not_found");
                    }
                    if (mqr.getHt().get("matterdata") == null) {
                        throw new Exception("msg_matterdata_not_found");
                    }
                    itemdata.db_pack = (stk_matter_basedata) mqr.getHt().get("matterdata");

                    Hashtable parht = new Hashtable();
                    storeSessionParam(ht, parht);

                    parht.put("mattersid", ht.get("mattersid"));
                    parht.put("partnersid", orderdata.db_partners.db_sid.equals("1") ? 
                            orderdata.db_partnero.db_sid : orderdata.db_partners.db_sid);
                    mqr = uma_pmtr.getclassdata_umapmtr(c, parht);
                    if ((mqr.isSuccess()) && (mqr.getHt().get("pmtrdata") != null)) {
                        itemdata.db_pack_partnermatter = (uma_pmtr_data) mqr.getHt().get("pmtrdata");
                    }
                }

                itemdata.db_netto_pack = rs.getString("netto_pack");
                itemdata.db_price = rs.getString("price");
                itemdata.db_price_origlist = rs.getString("price_origlist");
                itemdata.db_discount_rate = rs.getString("discount_rate");
                itemdata.db_discount_value = rs.getString("discount_value");
                itemdata.db_tax_rate = rs.getString("tax_rate");
                itemdata.db_value_netto = rs.getString("value_netto");
                itemdata.db_value_tax = rs.getString("value_tax");
                itemdata.db_value_brutto = rs.getString("value_brutto");
                itemdata.db_note = rs.getString("note");
                itemdata.db_lastmoddate = rs.getString("md");
                itemdata.db_id_usermod = rs.getString("lastmoduserid");

                itemdata.db_tax_label = rs.getString("taxl_b");
                itemdata.db_tax_label_loc = rs.getString("taxl_l");
                itemdata.db_tax_label_idreg = rs.getString("taxl_id_reg");
                itemdata.db_typeloc = rs.getString("ty_loc");
                itemdata.db_nonpublic_note = rs.getString("npcmt");
                itemdata.db_netto_value_cur = rs.getString("valn_cur");
                itemdata.db_tax_value_cur = rs.getString("valt_cur");
                itemdata.db_brutto_value_cur = rs.getString("valb_cur");
                itemdata.db_cur_bill = rs.getString("cb");
                itemdata.db_cur_local = rs.getString("cl");
                itemdata.db_cur_loc_rate = rs.getString("cr");
                itemdata.db_cur_loc_unit = rs.getString("cu");
                itemdata.db_cur_loc_date = rs.getString("dcl");
                itemdata.db_id_user_dcl = rs.getString("id_udcl");
                itemdata.db_langidc = rs.getString("idc_l");
                itemdata.db_c1 = rs.getString("c1");
                itemdata.db_c2 = rs.getString("c2");
                itemdata.db_c3 = rs.getString("c3");
                itemdata.db_c4 = rs.getString("c4");
                itemdata.db_c5 = rs.getString("c5");
                itemdata.db_t1 = rs.getString("t1");
                itemdata.db_t2 = rs.getString("t2");
                itemdata.db_t3 = rs.getString("t3");
                itemdata.db_t4 = rs.getString("t4");
                itemdata.db_t5 = rs.getString("t5");
                itemdata.db_n1 = rs.getString("n1");
                itemdata.db_n2 = rs.getString("n2");
                itemdata.db_n3 = rs.getString("n3");
                itemdata.db_n4 = rs.getString("n4");
                itemdata.db_n5 = rs.getString("n5");
                itemdata.db_d1 = rs.getString("d1");
                itemdata.db_d2 = rs.getString("d2");
                itemdata.db_d3 = rs.getString("d3");
                itemdata.db_d4 = rs.getString("d4");
                itemdata.db_d5 = rs.getString("d5");

                v_orderitems.addElement(itemdata);
            }
            rs.close();
            qr.addElement("v_orderitems", v_orderitems);

        } catch (Exception e) {
            sc.log("getdata_ord_orderitem error: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return (qr);
    } // End of getdata_ord_orderitem

} // End Of bl_ord_services
