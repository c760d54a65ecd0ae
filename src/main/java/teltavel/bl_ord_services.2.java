package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Order-related queries: matter lists for a table item, partner and matter
 * combo lists, and the last saved address and contact data for supplier and
 * customer orders.
 */
public class bl_ord_services {
    static prov_Logger sc;

    public QueryResponse getmattersfortableitem(Connection connection,Hashtable ojhst) {
        String[] names_of_parameters={"orderhead_id","partner_sid","direction","dateorder"};
        String in_direction=(String)ojhst.get("direction");
        String headtablename=null;
        String itemtablename=null;
        String condtablename=null;
        String ordcondtablename=null;
        String priceruletable=null;
        
        if (in_direction.compareTo("0")==0){
            headtablename="ORD_OHC";
            itemtablename="ORD_OIC";
            condtablename="ORD_CND";
            ordcondtablename="ORD_CNDO";
            priceruletable="PRC_RL";
        }
        if (in_direction.compareTo("1")==0){
            headtablename="ORD_OHS";
            itemtablename="ORD_OIS";
            condtablename="ORD2_CND";
            ordcondtablename="ORD2_CNDO";
            priceruletable="PRC_RL_D";
        }

        ojhst.put("headtablename",headtablename);
        ojhst.put("itemtablename",itemtablename);
        ojhst.put("condtablename",condtablename);
        ojhst.put("ordcondtablename",ordcondtablename);
        ojhst.put("priceruletable",priceruletable);
        return bl_sto_services.sto_table(connection,ojhst,"SELECT ID,TAG0,TAG1,TAG2,TAG3,TAG4,TAG5,TAG6,TAG7,TAG8,TAG9,TAG10,TAG11,TAG12,TAG13,TAG14,TAG15,TAG16,TITLE,packname,"
        +"orditem_frm_men,multielem_frm_packnetto,orditem_frm_nar,price_termekdij,ord_sumprice_nettoval"+
        " FROM (SELECT CAST(RL.SID_M AS VARCHAR)||';'||COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS ID,"+
        "            CAST(0 AS VARCHAR) AS TAG0/*iemid*/,'{orderhead_id}' aS TAG1, CAST(RL.SID_M AS VARCHAR) AS TAG2, CAST(M.ID AS VARCHAR) AS TAG3,"+
        "            M.N AS TAG4,REG_ME.{lang} AS TAG5,CAST(M.ME AS VARCHAR) AS TAG6,COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS TAG7,"+
        "            COALESCE(CAST(PCK.ID AS VARCHAR),'NULL') AS TAG8, COALESCE(PCK.N,'NULL') AS TAG9, COALESCE(CAST(RL.ID_QL_REG AS VARCHAR),'0') AS TAG10, \n"+
        "            COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS TAG11,SUBSTRING(REG_TAX.{lang},1,LENGTH(REG_TAX.{lang})-1) AS TAG12, "+
        "COALESCE(CAST(KG.NET AS VARCHAR),'0') AS TAG13,COALESCE(CAST(ROUND(TD.PR,2) AS VARCHAR),'0') AS TAG14,REG_VTSZ.{lang} AS TAG15,'A' AS TAG16,"+
        "            M.N AS TITLE,COALESCE(PCK.N,'') AS packname, \n"+
        "             '' AS orditem_frm_men /*rendelt mennyiseg*/,'' AS multielem_frm_packnetto,COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS orditem_frm_nar,"+
        "\n            CAST(ROUND(COALESCE(RL.PR,0)+COALESCE(TD.PR,0),2) AS VARCHAR) AS price_termekdij, CAST(0 AS VARCHAR) AS ord_sumprice_nettoval  \n"+
        "            FROM {session_schema}.{priceruletable} RL JOIN {session_schema}.STK_M M ON M.IV=1 AND M.SID=RL.SID_M \n"+
        "            JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME  \n"+
        "            LEFT JOIN {session_schema}.ALL_REG REG_TAX ON REG_TAX.ID=M.TAX  \n"+
        "            LEFT JOIN {session_schema}.ALL_REG REG_VTSZ ON REG_VTSZ.ID=M.VTSZ  \n"+
        "            LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=RL.SID_PCK AND PCK.IV=1  \n"+
        "            LEFT JOIN {session_schema}.STK_PACK KG ON KG.SID_M=RL.SID_M AND KG.SID_PCK=RL.SID_PCK AND KG.IV=1"+
        "            LEFT JOIN {session_schema}.v_termekdij TD ON REG_VTSZ.{lang} LIKE TD.VTSZ||'%' AND (KG.NET IS NULL OR TD.LM1 IS NULL OR (LM1 IS NOT NULL AND KG.NET IS NOT NULL AND KG.NET<TD.LM1))"+
        "            WHERE M.IV=1 AND RL.SID_PCK IS NOT NULL AND RL.SID_P={partner_sid} AND ID_CUR={cur_id} AND RL.ED<=to_timestamp('{dateorder} 23:59:59','{timeformat}') AND (RL.XD IS NULL OR (RL.XD>=to_timestamp('{dateorder} 23:59:59','{timeformat}'))) UNION "+
        "SELECT CAST(RL.SID_M AS VARCHAR)||';'||COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS ID,"+
        "\n            CAST(0 AS VARCHAR) AS TAG0/*iemid*/,'{orderhead_id}' aS TAG1, CAST(RL.SID_M AS VARCHAR) AS TAG2, CAST(M.ID AS VARCHAR) AS TAG3,"+
        "\n            M.N AS TAG4,REG_ME.{lang} AS TAG5,CAST(M.ME AS VARCHAR) AS TAG6,'NULL' AS TAG7,\n"+
        "            'NULL' AS TAG8, 'NULL' AS TAG9, COALESCE(CAST(RL.ID_QL_REG AS VARCHAR),'0') AS TAG10, \n"+
        "            COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS TAG11,SUBSTRING(REG_TAX.{lang},1,LENGTH(REG_TAX.{lang})-1) AS TAG12, "+
        "'0' AS TAG13,COALESCE(CAST(ROUND(TD.PR,2) AS VARCHAR),'0') AS TAG14,REG_VTSZ.{lang} AS TAG15,'B' AS TAG16,"+
        "\n            M.N AS TITLE,'' AS packname, \n"+
        "            '' AS orditem_frm_men /*rendelt mennyiseg*/,'' AS multielem_frm_packnetto,COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS orditem_frm_nar,"+
        "\n            CAST(ROUND(COALESCE(RL.PR,0)+COALESCE(TD.PR,0),2) AS VARCHAR) AS price_termekdij, CAST(0 AS VARCHAR) AS ord_sumprice_nettoval  \n"+
        "            FROM {session_schema}.{priceruletable} RL JOIN {session_schema}.STK_M M ON M.IV=1 AND M.SID=RL.SID_M \n"+
        "            JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME  \n"+
        "            LEFT JOIN {session_schema}.ALL_REG REG_TAX ON REG_TAX.ID=M.TAX  \n"+
        "            LEFT JOIN {session_schema}.ALL_REG REG_VTSZ ON REG_VTSZ.ID=M.VTSZ  \n"+
        "            LEFT JOIN {session_schema}.v_termekdij TD ON REG_VTSZ.{lang} LIKE TD.VTSZ||'%'"+
        "            WHERE M.IV=1 AND RL.SID_P={partner_sid} AND ID_CUR={cur_id} AND RL.SID_M NOT IN (SELECT SID_M FROM {session_schema}.STK_PACK WHERE IV=1) AND RL.ED<=to_timestamp('{dateorder} 23:59:59','{timeformat}') AND (RL.XD IS NULL OR (RL.XD>=to_timestamp('{dateorder} 23:59:59','{timeformat}')))) A WHERE A.ID NOT IN (SELECT CAST(SID_M AS VARCHAR)||';'||COALESCE(CAST(SID_MPCK AS VARCHAR),'NULL') AS ID FROM {session_schema}.{itemtablename} WHERE ID_OH={orderhead_id} AND IV=1) ORDER BY 6,11","mattername",
        null);
    }

        public QueryResponse getorderpartnercombo(Connection connection,Hashtable ojhst) {
        String[] names_of_parameters={"orderhead_id","partner_sid"};
        String in_direction=(String)ojhst.get("direction");
        String headtablename=null;
        String itemtablename=null;
        String condtablename=null;
        String ordcondtablename=null;
        String priceruletablename=null;
        if (in_direction.compareTo("0")==0){
            headtablename="ORD_OHC";
            itemtablename="ORD_OIC";
            condtablename="ORD_CND";
            ordcondtablename="ORD_CNDO";
            priceruletablename="PRC_RL";
        }
        if (in_direction.compareTo("1")==0){
            headtablename="ORD_OHS";
            itemtablename="ORD_OIS";
            condtablename="ORD2_CND";
            ordcondtablename="ORD2_CNDO";
            priceruletablename="PRC_RL_D";
        }
        ojhst.put("headtablename",headtablename);
        ojhst.put("itemtablename",itemtablename);
        ojhst.put("condtablename",condtablename);
        ojhst.put("ordcondtablename",ordcondtablename);

        return bl_sto_services.combo_list(connection,ojhst,
        "SELECT CAST(OH.SID_PO AS VARCHAR) AS ID ,P.N AS name, CAST(P.SID AS VARCHAR) AS SID,count(P.SID) as c FROM {session_schema}.ORD_OHC OH JOIN {session_schema}.v_stk_partner_lst P ON P.SID=OH.SID_PO WHERE OH.IV=1 GROUP BY P.SID,P.N,OH.SID_PO ORDER BY P.N",null,"sid");

    }

     public QueryResponse getordermattercombo(Connection connection,Hashtable ojhst) {
        String in_direction=(String)ojhst.get("direction");
        String headtablename=null;
        String itemtablename=null;
        String condtablename=null;
        String ordcondtablename=null;
        String priceruletablename=null;
                        if (in_direction.compareTo("0")==0){
                    headtablename="ORD_OHC";
                    itemtablename="ORD_OIC";
                    condtablename="ORD_CND";
                    ordcondtablename="ORD_CNDO";
                    priceruletablename="PRC_RL";
                }
                 if (in_direction.compareTo("1")==0){
                    headtablename="ORD_OHS";
                    itemtablename="ORD_OIS";
                    condtablename="ORD2_CND";
                    ordcondtablename="ORD2_CNDO";
                    priceruletablename="PRC_RL_D";
                }
    ojhst.put("headtablename",headtablename);
    ojhst.put("itemtablename",itemtablename);
    ojhst.put("condtablename",condtablename);
    ojhst.put("ordcondtablename",ordcondtablename);

        return bl_sto_services.combo_list(connection,ojhst,
        "SELECT CAST(OI.SID_M AS VARCHAR) AS ID ,M.N AS name, CAST(M.SID AS VARCHAR) AS SID,count(M.SID) as c,REPLACE(M.N,' ','A') AS n2  FROM {session_schema}.ORD_OIC OI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OI.SID_M WHERE OI.IV=1 GROUP BY M.SID,M.N,OI.SID_M ORDER BY n2",null,"sid");

    }

     public QueryResponse order_supplier_last_datas(Connection c, Hashtable ojhst)
 {
   QueryResponse qr = new QueryResponse();
   String[] par = { "sid", "name" };
   try {
     if (par != null) {
       for (int i = 0; i < par.length; i++) {
         if (ojhst.get(par[i]) == null) {
           throw new Exception("empty_parameter" + par[i]);
         }
       }
     }
     String pname=(String)ojhst.get("name");
     dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
     SQLE.setSessionid((String)ojhst.get("session_sessionid"));
     if (pname.compareTo("sid_partnerc") == 0) {
       ojhst.put("partnersid", "sid_pc");
       ojhst.put("address_id", "id_ac");
       ojhst.put("connectperson_id", "id_cpc");
       ojhst.put("phone_id", "id_phc");
       ojhst.put("fax_id", "id_fxc");
     }
     else if (pname.compareTo("sid_partners") == 0) {
       ojhst.put("partnersid", "sid_ps");
       ojhst.put("address_id", "id_as");
       ojhst.put("connectperson_id", "id_cps");
       ojhst.put("phone_id", "id_phs");
       ojhst.put("fax_id", "id_fxs");
     }
     else if (pname.compareTo("sid_partnerb") == 0) {
       ojhst.put("partnersid", "sid_pb");
       ojhst.put("address_id", "id_ab");
       ojhst.put("connectperson_id", "id_cpb");
       ojhst.put("phone_id", "id_phb");
       ojhst.put("fax_id", "id_fxb");
     }

     String lastid = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MAX(O.ID) AS VARCHAR) lastid FROM {session_schema}.ORD_OHS O WHERE O.{partnersid}={sid}",ojhst));
     ojhst.put("lastid", lastid == null ? "-1" : lastid);
     Hashtable retht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CIM.name AS address,COALESCE(PHONE.val,' ') AS phone,COALESCE(FAX.val,' ') AS fax,COALESCE(CP.N,' ') AS connectperson,O.T1 AS email1,O.T2 AS email2,O.T3 AS openinghour FROM {session_schema}.ORD_OHS O LEFT JOIN " +
       "(SELECT stk_p_ad.id, stk_p_ad.sid_e, stk_p_ad.ty,((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END || CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text|| ' '  END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) AS name, stk_p_ad.m, stk_p_ad.o FROM stk_p_ad) CIM ON O.{address_id}=CIM.ID LEFT JOIN {session_schema}.STK_PGR_AV PHONE ON PHONE.ID=O.{phone_id} LEFT JOIN {session_schema}.STK_PGR_AV FAX ON FAX.ID=O.{fax_id} LEFT JOIN {session_schema}.STK_P CP ON CP.ID=O.{connectperson_id}  WHERE O.ID={lastid} ORDER BY O.MD DESC", ojhst));
     if (retht != null) qr.addElement("lastdatas", retht);

   } catch (Exception e) {
     sc.log("order_supplier_last_datas error: ", e);
     qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
     qr.setSuccess(false);
     qr.setStatus("4");
   }
   return qr;
 }
     public QueryResponse order_customer_last_datas(Connection c, Hashtable ojhst)
 {
   QueryResponse qr = new QueryResponse();
   String[] par = { "sid", "name" };
   try {
     if (par != null) {
       for (int i = 0; i < par.length; i++) {
         if (ojhst.get(par[i]) == null) {
           throw new Exception("empty_parameter" + par[i]);
         }
       }
     }
     String pname=(String)ojhst.get("name");
     dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
     SQLE.setSessionid((String)ojhst.get("session_sessionid"));
     if (pname.compareTo("sid_partnerc") == 0) {
       ojhst.put("partnersid", "sid_pc");
       ojhst.put("address_id", "id_ac");
       ojhst.put("connectperson_id", "id_cpc");
       ojhst.put("phone_id", "id_phc");
       ojhst.put("fax_id", "id_fxc");
     }
     else if (pname.compareTo("sid_partners") == 0) {
       ojhst.put("partnersid", "sid_ps");
       ojhst.put("address_id", "id_as");
       ojhst.put("connectperson_id", "id_cps");
       ojhst.put("phone_id", "id_phs");
       ojhst.put("fax_id", "id_fxs");
     }
     else if (pname.compareTo("sid_partnerb") == 0) {
       ojhst.put("partnersid", "sid_pb");
       ojhst.put("address_id", "id_ab");
       ojhst.put("connectperson_id", "id_cpb");
       ojhst.put("phone_id", "id_phb");
       ojhst.put("fax_id", "id_fxb");
     }
     else if (pname.compareTo("sid_partnero") == 0) {
       ojhst.put("partnersid", "sid_po");
       ojhst.put("address_id", "id_ao");
       ojhst.put("connectperson_id", "id_cpo");
       ojhst.put("phone_id", "id_pho");
       ojhst.put("fax_id", "id_fxo");
     }

     String lastid = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MAX(O.ID) AS VARCHAR) lastid FROM {session_schema}.ORD_OHC O WHERE O.{partnersid}={sid}",ojhst));
     ojhst.put("lastid", lastid == null ? "-1" : lastid);
     Hashtable retht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CIM.name AS address,COALESCE(PHONE.val,' ') AS phone,COALESCE(FAX.val,' ') AS fax,COALESCE(CP.N,' ') AS connectperson,O.T1 AS email1,O.T2 AS email2,O.T3 AS openinghour FROM {session_schema}.ORD_OHC O LEFT JOIN " +
       "(SELECT stk_p_ad.id, stk_p_ad.sid_e, stk_p_ad.ty,COALESCE(TRIM(stk_p_ad.n)||' ','')||COALESCE(TRIM(stk_p_ad.z)||' ','') || COALESCE(TRIM(stk_p_ad.v)||' ','') || COALESCE(TRIM(stk_p_ad.u),'') AS name, stk_p_ad.m, stk_p_ad.o FROM stk_p_ad) CIM ON O.{address_id}=CIM.ID LEFT JOIN {session_schema}.STK_PGR_AV PHONE ON PHONE.ID=O.{phone_id} LEFT JOIN {session_schema}.STK_PGR_AV FAX ON FAX.ID=O.{fax_id} LEFT JOIN {session_schema}.STK_P CP ON CP.ID=O.{connectperson_id}  WHERE O.ID={lastid} ORDER BY O.MD DESC", ojhst));
     if (retht != null) qr.addElement("lastdatas", retht);

   } catch (Exception e) {
     sc.log("order_customer_last_datas error: ", e);
     qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
     qr.setSuccess(false);
     qr.setStatus("4");
   }
   return qr;
 }

}
