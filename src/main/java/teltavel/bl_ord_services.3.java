package teltavel;
import datastore.ord_order_head;
import datastore.ord_order_item;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Business logic service for order management and receipt processing.
 */
public class bl_ord_services {

    static prov_Logger      sc;



    public QueryResponse order_supplier_item_get_umapmtr_table(
            Connection conn,
            Hashtable ht) {

        QueryResponse qr = new QueryResponse();
        String[] par={"orderhead_id","partner_sid","currency","id_currency"};

        try {

            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
                }
            }

            String pname = (String)ht.get("name");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable tvpht =new Hashtable();
            storeSessionParam(ht,tvpht);

            bl_law_mainservices lawsrv = new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(conn, tvpht, "ord_orderitem_table;1");

            String sql= "SELECT CAST(CASE WHEN OI.ID IS NULL THEN -1 ELSE OI.ID END AS VARCHAR)||';'"+
                    "|| CAST(CASE WHEN RABAT.ID IS NULL THEN -1 ELSE RABAT.ID END AS VARCHAR)||';'"+
                    "||CAST(PMTR.ID AS VARCHAR)||';'"+
                    "||CAST(PMTR.M_SID AS VARCHAR)||';'"+
                    "||CAST(M.ID AS VARCHAR)||';'"+
                    "||CASE WHEN PACK.SID IS NULL THEN 'NULL' ELSE CAST(PACK.SID AS VARCHAR) END||';'"+
                    "||CASE WHEN PMTR_PCK.ID IS NULL THEN 'NULL' ELSE CAST(PMTR_PCK.ID AS VARCHAR) END AS ID"+
                    ",PMTR.NM AS TITLE"+
                    ",ME.{lang} AS order_frm_prodret_me"+
                    ",OI.NETO AS orditem_frm_men"+
                    ",RABAT.NETO AS ord_orderitem_rabat"+
                    ",CASE WHEN OI.PR IS NOT NULL THEN ROUND(OI.PR,2) ELSE ROUND(RL.PR,2) END AS stk_purchaseprop_nettoprice,'{currency}' AS order_frm_pz_id"+
                    ",CASE WHEN ST.NET IS NULL THEN 0 ELSE ST.NET END AS storemove_frm_stock_item_hdr"+
                    ",CASE WHEN OC.NET IS NULL THEN 0 ELSE OC.NET END AS ord_netto_occup"+
                    ",OI.VALN AS orderitem_value_netto"+
                    ",TAX.{lang} AS orderitem_tax_rate"+
                    ",OI.VALT AS orderitem_value_tax"+
                    ",OI.VALB AS orderitem_value_brutto"+
                    ",'{currency}' AS umasskf_frm_sskf_pz_id"+
                    ",CASE WHEN PACK.N IS NULL THEN '' ELSE PACK.N END AS multielem_frm_pack"+
                    ",OI.NET_PCK AS orderitem_netto_pack"+
                    ",RABAT.NET_PCK AS ord_rabat_pack_net"+
                    ",CASE WHEN RL.CMT IS NULL THEN '' ELSE RL.CMT END AS prc_rl_note"+
                    ",CASE WHEN OI.CMT IS NULL THEN '' ELSE OI.CMT END AS msg_note_hdr"+
                    ",M.N AS stkmatter_frm_name"+
                    ",to_char(OI.MD,'{timeformat}') AS msg_lastmoddate_hdr \n"+
                    "FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE (ID,M_SID,P_SID) IN "+
                    "(SELECT MAX(ID) AS ID,M_SID,P_SID "+
                    "      FROM {session_schema}.UMA_PMTR GROUP BY M_SID,P_SID)) PMTR \n"+
                    "JOIN {session_schema}.STK_M M ON PMTR.M_SID=M.SID AND M.IV=1 \n"+
                    "JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID \n"+

                    //pack
                    "LEFT JOIN {session_schema}.STK_PACK P ON P.SID_M=PMTR.M_SID AND P.IV=1 \n"+
                    "LEFT JOIN {session_schema}.STK_M PACK ON P.SID_PCK=PACK.SID AND PACK.IV=1 AND P.IV=1 \n"+
                    //selected items
                    "LEFT JOIN (SELECT * FROM  {session_schema}.ORD_OIS WHERE C3<>1 AND IV=1 "+
                    "AND ID_OH={orderhead_id}) OI ON OI.SID_M=PMTR.M_SID "+
                    "          AND OI.ID_PMTR=PMTR.ID AND (OI.SID_MPCK IS NULL OR (OI.SID_MPCK=PACK.SID)) \n"+

                    //selected items rabat
                    "LEFT JOIN (SELECT * FROM  {session_schema}.ORD_OIS WHERE C3=1 AND IV=1 "+
                    "AND ID_OH={orderhead_id}) RABAT ON RABAT.SID_M=PMTR.M_SID "+
                    "          AND RABAT.ID_PMTR=PMTR.ID AND (RABAT.SID_MPCK IS NULL OR (RABAT.SID_MPCK=PACK.SID)) \n"+
                    //stock
                    "LEFT JOIN (SELECT A.SID_M,D.SID_M AS PACKSID,SUM(A.NET) AS NET,COALESCE(SUM(D.NET),0.00) AS PACKNET \n"+
                    "           FROM (SELECT * FROM {session_schema}.STO_ST WHERE  IV=1 AND IPCK<>1 AND IE=0) A \n"+
                    "           LEFT JOIN (SELECT * FROM {session_schema}.STO_ST WHERE  IV=1 AND IPCK=1) D ON A.ID_IN=D.ID\n"+
                    "           GROUP BY 1,2) ST ON PMTR.M_SID=ST.SID_M AND PACK.SID=ST.PACKSID\n"+
                    //stock occupied by projects
                    "LEFT JOIN (SELECT SID_M,SUM(A.NET) AS NET FROM (SELECT * FROM {session_schema}.STO_ST WHERE  IV=1 AND IPCK<>1 AND IE=0 AND ID_PRJ IS NOT NULL) A "+
                    "GROUP BY 1) OC ON PMTR.M_SID=OC.SID_M  \n"+
                    //price list
                    "LEFT JOIN {session_schema}.PRC_RL_D RL ON RL.SID_P={partner_sid} AND RL.SID_M=PMTR.M_SID AND (RL.ED<=NOW() "+
                    "          AND (RL.XD IS NULL OR RL.XD>NOW())) AND RL.ID_CUR={id_currency} AND (RL.SID_PCK IS NULL OR RL.SID_PCK=PACK.SID) \n"+

                    "LEFT JOIN {session_schema}.ALL_REG TAX ON TAX.ID=M.TAX \n"+
                    "LEFT JOIN (select max(ID) AS ID,M_SID,P_SID FROM {session_schema}.UMA_PMTR GROUP BY M_SID,P_SID) PMTR_PCK ON PMTR_PCK.M_SID=PACK.SID AND PMTR_PCK.P_SID={partner_sid} \n"+
                    "WHERE M.IV=1 AND PMTR.P_SID={partner_sid} ORDER BY PMTR.NM,PACK.N";


            DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sql,ht),
                    "umapmtr_frm_pmtr_nm");

            if (dtm != null) qr.addElement("dtm", dtm);
            if (qr != null && v_tvp != null) qr.addElement("v_tvp", v_tvp);

        } catch (Exception e) {
            sc.log("order_supplier_item_get_umapmtr_table error: ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse save_orderreceipt_orderdata(
            Connection conn,
            Hashtable ht) {

        QueryResponse qr = new QueryResponse();
        String[] par={"orderid","direction","date"};


        try {


            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
                }
            }
           ht.put("id",ht.get("orderid"));
           ht.put("mode","normal");
           qr=getdata_ord_order_quick(conn, ht);

       if (!qr.isSuccess()) return qr;

       if (qr.getHt().get("orderdata") == null || qr.getHt().get("v_orderitems") == null) throw new Exception("msg_orderdata_missing");
       ord_order_head orderdata = (ord_order_head)qr.getHt().get("orderdata");
       Vector v_orderitems = (Vector)qr.getHt().get("v_orderitems");

       if (qr.getHt().get("v_tryitems") != null) {
        Vector v_tryitems = (Vector)qr.getHt().get("v_tryitems");
        for (int j=0;j<v_tryitems.size();j++) v_orderitems.add(v_tryitems.get(j));
       }

       ord_order_item item;
        for (int i=0;i<v_orderitems.size();i++){
            item = (ord_order_item)v_orderitems.get(i);
            item.db_netto_receipt = item.db_netto_order;
        }

        ht.put("orderdata",orderdata);
           ht.put("v_orderitems",v_orderitems);


            return save_orderreceipt(conn, ht);


        } catch (Exception e) {
            sc.log("order_supplier_item_get_umapmtr_table error: ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

}
