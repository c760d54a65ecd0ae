package teltavel;
import datastore.stm_storemove_head;
import datastore.stm_storemove_item;
import datastore.stm_storemove_type;
import datastore.textutil;
import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services
{
    static prov_Logger sc;

    // ======================== public QueryResponse load_storedoc_print(Connection c, Hashtable ht)  ================================================================= load_storedoc_print            

    /**
     * Builds the print data of a store movement document: the header, the item
     * lines, the danger attributes, the sums, the partner details and the
     * footer texts, returned under "printdata" in the query response.
     */
    public  QueryResponse load_storedoc_print(Connection c, Hashtable ht)  
    {
        String lkpSql;
        String iddoc, idprop_vform = null;
        String id_defvalutacent = null, namedefvalutacent = null, idprop_personidnr = null, idprop_personcodenr = null;
        String idprop_dangerszallkat = null,idprop_dangeralagutkod = null, idprop_dangerbarca = null,idprop_iban = null,idprop_banksz = null,idprop_capital = null;
        QueryResponse qr = new QueryResponse();
        bl_stm_services stmsrv = new bl_stm_services();
        Hashtable info_ht = new Hashtable();
        Boolean Bret;
        Vector v_msg = new Vector();
        stm_storemove_head inHead = null;
        Hashtable in_ht = null;

        try
        {
            Hashtable orig_ht = new Hashtable();
            orig_ht.putAll(ht);

            ht.put("id",ht.get("multihead_frm_id"));

            info_ht = stmsrv.get_headdata(c, ht);
            if (info_ht == null) 
                v_msg.addElement("msg_storemovedata_not_found0");
            else
            {
                Bret = (Boolean) info_ht.get("ret");
                if (Bret == null) 
                    v_msg.addElement("msg_storemovedata_not_found1");
                else if (!Bret.booleanValue()) 
                         v_msg.addElement((String) info_ht.get("msg"));                    
                     else 
                     {
                        inHead = (stm_storemove_head) info_ht.get("headdata");
                        in_ht = inHead.getprintHt2();
                        if (inHead == null) 
                            v_msg.addElement("msg_storemovedata_not_found2");
                     }    
            }
        
            qr = get_storemove_type_fromsm(c,ht);
            if (!qr.isSuccess() || qr.getHt()==null || qr.getHt().get("data") == null)
                 throw new Exception((qr.isSuccess() ? "msg_dbop_failed" : qr.getJavaMsg()));
            stm_storemove_type smtype_data = (stm_storemove_type) qr.getHt().get("data");

            storeSessionParam(ht,in_ht);

            if (inHead == null || inHead.id == null) 
              throw new Exception("empty_parameter");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable details=null;
            
            SQLE.setSessionid((String) ht.get("session_sessionid"));        
      
            Hashtable head = in_ht;
            
           
            String lang_search = new String("'store_d1','store_d2','store_d3','store_d4','store_d5','store_t1','store_t2','store_t3','store_t4','store_t5','store_n1','store_n2','store_n3','store_n4','store_n5','ordc_frm_deliv0','ordc_frm_deliv1'");
            ht.put("search_list",lang_search);  
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c,ht).get("langht");
            ht.putAll(langht);
            
           
            iddoc = "1";
            Hashtable paramht = new Hashtable();
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_STORE_DEFPRINTDOC");
            iddoc = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_VFORMPROP");
            idprop_vform = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_IBANPROP");
            idprop_iban = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_BANKSZPROP");
            idprop_banksz = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_CAPPROP");
            idprop_capital = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_MATTER_DANGERPACKPROP");
            String idprop_dangerpack = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_MATTER_DANGERTECHPROP");
            String idprop_dangername = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par"); 
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_MATTER_DANGERUNPROP");
            String idprop_dangerUN = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_STK_MATTERPROP_ALAGUTKOD");
            idprop_dangeralagutkod = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_STK_MATTERPROP_BARCASZAM");
            idprop_dangerbarca = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_STK_MATTERPROP_SZALLKAT");
            idprop_dangerszallkat = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            // adr 1 tabla kell vagy sem
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_UMA_DANGERTABLE1_ISNEED");
            String isneeddangertable1 = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            if (isneeddangertable1 == null) isneeddangertable1 = "0";
            head.put("isneeddangertable1",isneeddangertable1);
            
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_DEFAULT_VALUTACENT");
            id_defvalutacent = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            if (id_defvalutacent != null)
            {
                try
                {
                    namedefvalutacent = id_defvalutacent;
                }
                catch (Exception e)
                {
                    namedefvalutacent = null;
                }
            }
            
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_PERSON_IDNR_PROP");
            idprop_personidnr = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_PERSON_CODENR_PROP");
            idprop_personcodenr = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            paramht = new Hashtable();
            storeSessionParam(ht,paramht);
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_MATTERPROP_NAMETOBILL");
            Hashtable pans = bl_law_mainservices.getparam_data(c,paramht).getHt();
            String name_to_bill_id;
            if (pans.containsKey("par"))
                name_to_bill_id = (String)pans.get("par");
            else
              name_to_bill_id = "-1";
            if (name_to_bill_id.length() == 0) name_to_bill_id = "-1";
            in_ht.put("name_to_bill_id",name_to_bill_id);
            

            in_ht.put("store_extended_cols",bl_sto_services.get_extended_cols(c,ht,"T",false,false));
            bl_sto_services stosrv = new bl_sto_services();
            String cols=stosrv.get_extendedcols_concat(c,ht,"T");
            if (cols.trim().length() == 0) cols = "''||";
            in_ht.put("extended_concat",cols+" T.CMT AS note");
            
            String prnSQL = "SELECT  0::decimal(18,2) AS taxvalue,0::decimal(18,2) AS bruttovalue,{extended_concat},M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP, T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END,CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END,R4.{lang} AS MNS,D.SID_M AS KSZN_SID,CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB,ROUND(T.PR,2) AS PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID JOIN {session_schema}.STK_M M ON T.ID_M = M.ID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID ORDER BY M.N";
            if (inHead.db_isready == 0)
            {
                prnSQL = "SELECT 0::decimal(18,2) AS taxvalue,0::decimal(18,2) AS bruttovalue,{extended_concat},M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP, T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END,CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END,R4.{lang} AS MNS,D.SID_M AS KSZN_SID,CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB,ROUND(T.PR,2) AS PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID JOIN {session_schema}.STK_M M ON T.SID_M = M.SID AND M.IV=1 LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID ORDER BY M.N";
            }
            
            if (inHead.db_id_mozgasnem.compareTo("2")==0)
            {
                prnSQL = "SELECT CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ROUND(ORDI.PR,2) END AS pr,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR,2) ELSE ROUND(OFI.NET*ORDI.PR,2) END END AS nert,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) ELSE ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) END END AS taxvalue,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) ELSE ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) END END AS bruttovalue,{extended_concat},M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ORDI.TAXR END AS TAX_LKP, T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN OFI.NET ELSE OFI.NET END AS net,CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END AS bru,R4.{lang} AS MNS,D.SID_M AS KSZN_SID,CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB/*,T.PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT*/,to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID JOIN {session_schema}.OFI_OC OFI ON OFI.ID_MI=T.ID LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID JOIN {session_schema}.STK_M M ON T.ID_M = M.ID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID ORDER BY M.N";                
            }
            
            Hashtable tetelConvTable = new Hashtable();
            stm_storemove_item ph = new stm_storemove_item();
            ph.setPrint_convtable();
            tetelConvTable = ph.getPrint_convtable();  
            
            details = SQLE.executeQuery_cols(dbl_sqltxt.decoder(prnSQL,(Hashtable)in_ht,false),tetelConvTable);
            head.putAll(details);

            if ( idprop_dangerpack != null && idprop_dangername != null && idprop_dangerUN != null && 
                 idprop_dangerpack.compareTo("") !=0 && idprop_dangername.compareTo("") !=0 && idprop_dangerUN.compareTo("") !=0  )
            {
                Vector v_matters = (Vector) details.get("store_frm_matter_sid");
                ResultSet matterrs;
                String attrid, val;
                Hashtable matterht = new Hashtable();
                storeSessionParam(ht,matterht);
                Vector v_dangerpack = new Vector();
                Vector v_dangername = new Vector();
                Vector v_dangerun = new Vector();
                Vector v_dangerbarca = new Vector();
                Vector v_dangeralagut = new Vector();
                String propids = idprop_dangerpack+","+idprop_dangername+","+idprop_dangerUN;
                for (int i=0; v_matters!= null && i<v_matters.size(); i++)
                {   
                   v_dangerpack.addElement("");
                   v_dangername.addElement("");
                   v_dangerun.addElement("");
                   v_dangerbarca.addElement("");
                   v_dangeralagut.addElement("");
                   if (v_matters.get(i) !=null)
                   {
                      matterht.put("mattersid",String.valueOf(v_matters.get(i)));
                      matterht.put("propids",propids);
                      matterrs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT VAL,ID_A FROM ((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) UNION (SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV WHERE SID_E = {mattersid} AND ID_A IN ({propids}) AND IV=1 ORDER BY 2",matterht));
                      while (matterrs != null && matterrs.next())
                      {    
                         attrid = matterrs.getString(2);
                         val = matterrs.getString(1);
                         if (attrid.compareTo(idprop_dangerpack)==0)
                            v_dangerpack.setElementAt(val != null ? val : "",i);
                         else if (attrid.compareTo(idprop_dangername)==0)
                            v_dangername.setElementAt(val != null ? val : "",i);
                         else if (attrid.compareTo(idprop_dangerUN)==0)
                            v_dangerun.setElementAt(val != null ? val : "",i);
                         else if (attrid.compareTo(idprop_dangerbarca)==0)
                            v_dangerbarca.setElementAt(val != null ? val : "",i);
                         else if (attrid.compareTo(idprop_dangeralagutkod)==0)
                            v_dangeralagut.setElementAt(val != null ? val : "",i);
                      }
                     if (matterrs != null) matterrs.close();
                   }
                }
                head.put("danger_pack_ve",v_dangerpack);
                head.put("danger_name_ve",v_dangername);
                head.put("danger_un_ve",v_dangerun);
                head.put("danger_barca_ve",v_dangerbarca);
                head.put("danger_alagut_ve",v_dangeralagut);
                
                ht.put("danger_propid",idprop_dangerszallkat);
                ht.put("multihead_frm_id",(String)orig_ht.get("multihead_frm_id"));
                ht.put("msg_adr_sum",langht.get("msg_adr_sum") == null ? "ADR szumma" : langht.get("msg_adr_sum"));
                Hashtable dangerpacksum_ht = SQLE.executeQuery_cols(dbl_sqltxt.decoder("SELECT COALESCE(REG.{lang},'') AS dangerpackname_ve, COALESCE(CAST(SUM(MN.I*T.NET) AS VARCHAR),'0') AS dangerpacksumnetto_ve,COALESCE(ME_REG.{lang},'') AS dangerpackme_ve,\n"+
                                                                                                                      "CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN '50' WHEN SUBSTRING(REG.{lang},1,1)='2' THEN '3' WHEN SUBSTRING(REG.{lang},1,1)='3' THEN '1' ELSE '0' END AS dangerpackszorzo_ve,\n"+
                                                                                                                      "CAST(COALESCE(CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN 50 WHEN SUBSTRING(REG.{lang},1,1)='2' THEN 3 WHEN SUBSTRING(REG.{lang},1,1)='3' THEN 1 ELSE 0 END*SUM(MN.I*T.NET),0) AS VARCHAR) AS dangerpackadr_ve,'A' As type\n"+
                                                                       "                        FROM {session_schema}.STO_MI T \n"+
                                                                       "                        JOIN {session_schema}.STK_M M ON T.SID_M = M.SID AND M.IV=1 \n"+
                                                                       "                        JOIN {session_schema}.STK_MGR_A_IDV AV ON M.SID = AV.SID_E AND AV.ID_A = {danger_propid} AND AV.IV=1 \n"+
                                                                       "                        JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL \n"+
                                                                       "                        JOIN {session_schema}.STO_MH MH ON  MH.ID=T.ID_MH "+
                                                                       "                        JOIN {session_schema}.STO_MN MN ON  MN.ID=MH.ID_MN "+
                                                                       "                        LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME\n"+
                                                                       "                        WHERE T.SID_M = M.SID AND M.IV=1 AND T.ID_MH = {multihead_frm_id} \n"+
                                                                       "                        GROUP BY REG.{lang},ME_REG.{lang} \n"+
                                                                       "UNION\n"+
                                                                       "SELECT '{msg_adr_sum}' AS dangerpackname_ve, '' AS dangerpacksumnetto_ve,'' AS dangerpackme_ve,\n"+
                                                                       "'' AS dangerpackszorzo_ve,\n"+
                                                                       "CAST(COALESCE(SUM(CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN 50 WHEN SUBSTRING(REG.{lang},1,1)='2' THEN 3 WHEN SUBSTRING(REG.{lang},1,1)='3' THEN 1 ELSE 0 END*(MN.I*T.NET)),0) AS VARCHAR) AS dangerpackadr_ve,'B' As type\n"+
                                                                       "                        FROM {session_schema}.STO_MI T \n"+
                                                                       "                        JOIN {session_schema}.STK_M M ON T.SID_M = M.SID AND M.IV=1 \n"+
                                                                       "                        JOIN {session_schema}.STK_MGR_A_IDV AV ON M.SID = AV.SID_E AND AV.ID_A = {danger_propid} AND AV.IV=1 \n"+
                                                                       "                        JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL \n"+
                                                                       "                        JOIN {session_schema}.STO_MH MH ON  MH.ID=T.ID_MH "+
                                                                       "                        JOIN {session_schema}.STO_MN MN ON  MN.ID=MH.ID_MN "+
                                                                       "                        LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME\n"+
                                                                       "                        WHERE T.SID_M = M.SID AND M.IV=1 AND T.ID_MH = {multihead_frm_id} \n"+
                                                                       "ORDER BY 6,1",ht),null);
                if (dangerpacksum_ht != null) head.putAll(dangerpacksum_ht);
            }   

            sc.log("inHead.db_id_mozgasnem="+inHead.db_id_mozgasnem);

            if (inHead.db_id_mozgasnem.compareTo("2")==0)
            {
                lkpSql = "SELECT "+
"CAST(ROUND(tax_lkp,0) AS VARCHAR) AS SUM_AK,"+
"SUM(NERT) AS SUM_NERT,"+
"CAST(SUM(taxvalue) AS VARCHAR) AS SUM_AFA,"+
"CAST(SUM(bruttovalue) AS VARCHAR) AS SUM_BAR "+
"FROM "+
"(SELECT "+
"CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ROUND(ORDI.PR,2) END AS pr,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR,2) ELSE ROUND(OFI.NET*ORDI.PR,2) END END AS nert,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) ELSE ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) END END AS taxvalue,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) ELSE ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) END END AS bruttovalue,{extended_concat},M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ORDI.TAXR END AS TAX_LKP, T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN OFI.NET ELSE OFI.NET END AS net,CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END AS bru,R4.{lang} AS MNS,D.SID_M AS KSZN_SID,CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB/*,T.PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT*/,to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID JOIN {session_schema}.OFI_OC OFI ON OFI.ID_MI=T.ID LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID JOIN {session_schema}.STK_M M ON T.ID_M = M.ID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID ) A GROUP BY tax_lkp ORDER BY tax_lkp ";
            }
            else
            {
                lkpSql = "SELECT CAST('' AS VARCHAR) AS SUM_AK, ROUND(SUM((CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END)*T.PR),2) AS SUM_NERT, 0::decimal(18,2) AS SUM_AFA, 0::decimal(18,2) AS SUM_BAR FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id}) T JOIN {session_schema}.STK_M M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID ORDER BY 1";
            }
            sc.log("sum szamitas --------------------------"+lkpSql);
            Hashtable sumVectors = SQLE.executeQuery_cols(dbl_sqltxt.decoder(lkpSql,head,false),tetelConvTable);
            head.putAll(sumVectors);

            if (inHead.db_id_mozgasnem.compareTo("2")==0)
            {   
                lkpSql = "SELECT CAST(SUM(NERT) AS VARCHAR) AS store_frm_nettosum,CAST(SUM(taxvalue) AS VARCHAR) AS store_frm_taxsum,CAST(SUM(bruttovalue) AS VARCHAR) AS store_frm_bruttosum FROM "+
                                                                              "(SELECT "+
                                                                             "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ROUND(ORDI.PR,2) END AS pr,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR,2) ELSE ROUND(OFI.NET*ORDI.PR,2) END END AS nert,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) ELSE ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) END END AS taxvalue,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) ELSE ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) END END AS bruttovalue,{extended_concat},M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ORDI.TAXR END AS TAX_LKP, T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN OFI.NET ELSE OFI.NET END AS net,CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END AS bru,R4.{lang} AS MNS,D.SID_M AS KSZN_SID,CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB/*,T.PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT*/,to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID JOIN {session_schema}.OFI_OC OFI ON OFI.ID_MI=T.ID LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID JOIN {session_schema}.STK_M M ON T.ID_M = M.ID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID ) A";                

                Hashtable sumval_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,head,false));
                sc.log("-------------------------------- sumval_ht="+sumval_ht);
                head.putAll(sumval_ht);
            }    
            else
            {
                Vector v = (Vector)head.get("store_frm_nettovalue_ve");
                head.put("store_frm_nettosum",v != null && v.size()>0 ? v.get(0) : "0.00");
                head.put("store_frm_bruttosum",v != null && v.size()>0 ? v.get(0) : "0.00");
                head.put("store_frm_taxsum","0.00");
            }            
            
            if (namedefvalutacent != null)
                head.put("store_valutacent",namedefvalutacent);
            else
                head.put("store_valutacent","");
                
            if (inHead.db_isready == 0 && inHead.db_type_comp == 0)
            {
                Hashtable stk_ht = new Hashtable();
                storeSessionParam(ht,stk_ht);
                stk_ht.put("sid",inHead.db_sid_comp);
                ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",stk_ht));
                if (rs != null && rs.next() && rs.getString("id") != null)  
                    head.put(inHead.direction.compareTo("1")==0 ? "store_kp_id" : "store_vp_id",rs.getString("id"));
                if (rs != null) rs.close();
             
            }
            Hashtable pht = new Hashtable();
            storeSessionParam(ht,pht);
            pht.put("storeid", inHead.db_id_store);
            pht.put("date", inHead.db_lastmoddate);
            String storeiddate = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("(SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STO_S WHERE to_timestamp('{date}','{timeformat}')<=MD AND ID_O={storeid}) UNION (SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STO_S WHERE ID_O={storeid} AND IV=1) ORDER BY MD,ID DESC",pht));
            head.put("storeiddate",storeiddate == null ? inHead.db_id_store : storeiddate);

            if (inHead.db_type_comp == 1)
            {
                pht.put("storeid",inHead.db_id_comp);
                pht.put("date",inHead.db_lastmoddate);
                String compiddate = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("(SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STO_S WHERE to_timestamp('{date}','{timeformat}')<=MD AND ID_O={storeid}) UNION (SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STO_S WHERE ID_O={storeid} AND IV=1) ORDER BY MD,ID DESC",pht));
                head.put("compiddate",compiddate == null ? inHead.db_id_comp : compiddate);                    
            }
            head.put("multihead_frm_id",ht.get("multihead_frm_id"));

            head.put("type_id",inHead.db_id_mozgasnem);
            if (inHead.db_id_mozgasnem.equals("2"))
            {
               lkpSql ="SELECT DISTINCT CAST(A.IR AS VARCHAR) AS store_frm_st,SN.{lang} AS store_frm_storename,R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,COALESCE(AD1.U,'') AS store_frm_kp_street,COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,P.V AS store_frm_vp_city,P.U AS store_frm_vp_street,P.Z AS store_frm_vpzip,CAST(P.V||' '||P.U AS VARCHAR)  AS store_frm_vp_address,CAST(P.M AS VARCHAR) AS store_frm_vp_county,CAST(P.O AS VARCHAR) AS store_frm_vp_country,AD.V AS store_frm_vp_city2,AD.U AS store_frm_vp_street2,AD.Z AS store_frm_vpzip2,CAST(AD.V||' '||AD.U AS VARCHAR)  AS store_frm_vp_address2,CAST(AD.M AS VARCHAR) AS store_frm_vp_county2,CAST(AD.O AS VARCHAR) AS store_frm_vp_country2  "+
                                                      "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A  "+
                                                      "JOIN {session_schema}.STO_S S ON A.ID_S=S.ID  "+
                                                      "JOIN {session_schema}.ALL_REG SN ON S.ID_REG=SN.ID  "+
                                                      "JOIN {session_schema}.STO_S R1 ON A.ID_S=R1.ID_O AND R1.ID={storeiddate}  "+
                                                      "LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1  "+
                                                      "LEFT JOIN {session_schema}.STK_P_AD P ON P.ID_P=A.ID_CO  "+
                                                      "LEFT JOIN {session_schema}.STK_P_AD AD ON AD.SID_AD=A.SID_AD AND AD.IV=1";
            }    
            else if (inHead.direction.compareTo("1") ==0 && inHead.db_type_comp == 1)
            {    
               lkpSql ="SELECT CAST(A.IR AS VARCHAR) AS store_frm_st,R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,COALESCE(AD1.U,'') AS store_frm_kp_street,COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,R2.AD  AS store_frm_vp_address,COALESCE(AD2.V,'') AS store_frm_vp_city,COALESCE(AD2.U,'') AS store_frm_vp_street,COALESCE(AD2.Z,'') AS store_frm_vpzip,R2.M AS store_frm_vp_county,R2.O AS store_frm_vp_country,REG1.{lang} AS storename,REG2.{lang} AS storename_comp "+
                                                          "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A "+
                                                          "JOIN {session_schema}.STO_S R1 ON A.ID_CO=R1.ID_O AND R1.ID={compiddate} "+
                                                          "JOIN {session_schema}.STO_S R2 ON A.ID_S=R2.ID_O AND R2.ID={storeiddate} "+
                                                          "JOIN {session_schema}.ALL_REG REG1 ON REG1.ID=R1.ID_REG  "+ 
                                                          "JOIN {session_schema}.ALL_REG REG2 ON REG2.ID=R2.ID_REG  "+ 
                                                          "LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1 "+
                                                          "LEFT JOIN {session_schema}.v_stk_address_lst AD2 ON AD2.SID_AD=R2.SID_AD AND AD2.IV=1 ";
            }
            else if (inHead.direction.compareTo("1") !=0 && inHead.db_type_comp == 1)
            {
               lkpSql ="SELECT CAST(A.IR AS VARCHAR) AS store_frm_st,R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,COALESCE(AD1.U,'') AS store_frm_kp_street,COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,R2.AD  AS store_frm_vp_address,COALESCE(AD2.V,'') AS store_frm_vp_city,COALESCE(AD2.U,'') AS store_frm_vp_street,COALESCE(AD2.Z,'') AS store_frm_vpzip,R2.M AS store_frm_vp_county,R2.O AS store_frm_vp_country, REG1.{lang} AS storename,REG2.{lang} AS storename_comp  "+
                                                          "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A  "+
                                                          "JOIN {session_schema}.STO_S R1 ON A.ID_S=R1.ID_O AND R1.ID={storeiddate}  "+
                                                          "JOIN {session_schema}.STO_S R2 ON A.ID_CO=R2.ID_O AND R2.ID={compiddate}  "+
                                                          "JOIN {session_schema}.ALL_REG REG1 ON REG1.ID=R1.ID_REG   "+ 
                                                          "JOIN {session_schema}.ALL_REG REG2 ON REG2.ID=R2.ID_REG   "+ 
                                                          "LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1  "+
                                                          "LEFT JOIN {session_schema}.v_stk_address_lst AD2 ON AD2.SID_AD=R2.SID_AD AND AD2.IV=1 ";
            }   
            else if (inHead.direction.compareTo("1") ==0 && inHead.db_type_comp != 1)
            {    
                 lkpSql ="SELECT CAST(A.IR AS VARCHAR) AS store_frm_st,SN.{lang} AS store_frm_storename,CAST(P.V||' '||P.U AS VARCHAR) AS store_frm_kp_address, P.V AS store_frm_kp_city,P.U AS store_frm_kp_street,P.Z AS store_frm_kpzip,R2.AD  AS store_frm_vp_address,COALESCE(AD2.V,'') AS store_frm_vp_city,COALESCE(AD2.U,'') AS store_frm_vp_street,COALESCE(AD2.Z,'') AS store_frm_vpzip,CAST(P.M AS VARCHAR) AS store_frm_kp_county,CAST(P.O AS VARCHAR) AS store_frm_kp_country,R2.M AS store_frm_vp_county,R2.O AS store_frm_vp_country, '' AS storename,SN.{lang} AS storename_comp  "+
                                                      "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A  "+
                                                      "JOIN {session_schema}.STO_S S ON A.ID_S=S.ID  "+
                                                      "JOIN {session_schema}.ALL_REG SN ON S.ID_REG=SN.ID  "+
                                                      "JOIN {session_schema}.STO_S R2 ON A.ID_S=R2.ID_O AND R2.ID={storeiddate}  "+

                                                      "LEFT JOIN {session_schema}.STK_P_AD P ON P.ID_P=A.ID_CO  "+
                                                      "LEFT JOIN {session_schema}.v_stk_address_lst AD2 ON AD2.SID_AD=R2.SID_AD AND AD2.IV=1 ";
            }    
            else if (inHead.direction.compareTo("1") !=0 && inHead.db_type_comp != 1)
            {
               lkpSql = "SELECT DISTINCT CAST(A.IR AS VARCHAR) AS store_frm_st,SN.{lang} AS store_frm_storename,R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,COALESCE(AD1.U,'') AS store_frm_kp_street,COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,P.V AS store_frm_vp_city,P.U AS store_frm_vp_street,P.Z AS store_frm_vpzip,CAST(P.V||' '||P.U AS VARCHAR)  AS store_frm_vp_address,CAST(P.M AS VARCHAR) AS store_frm_vp_county,CAST(P.O AS VARCHAR) AS store_frm_vp_country,AD.V AS store_frm_vp_city2,AD.U AS store_frm_vp_street2,AD.Z AS store_frm_vpzip2,CAST(AD.V||' '||AD.U AS VARCHAR)  AS store_frm_vp_address2,CAST(AD.M AS VARCHAR) AS store_frm_vp_county2,CAST(AD.O AS VARCHAR) AS store_frm_vp_country2  "+
                                                      "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A  "+
                                                      "JOIN {session_schema}.STO_S S ON A.ID_S=S.ID  "+
                                                      "JOIN {session_schema}.ALL_REG SN ON S.ID_REG=SN.ID  "+
                                                      "JOIN {session_schema}.STO_S R1 ON A.ID_S=R1.ID_O AND R1.ID={storeiddate}  "+
                                                      "LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1  "+
                                                      "LEFT JOIN {session_schema}.STK_P_AD P ON P.ID_P=A.ID_CO  "+
                                                      "LEFT JOIN {session_schema}.STK_P_AD AD ON AD.SID_AD=A.SID_AD AND AD.IV=1";

            }   
            Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,head));

            if (!lkpHead.isEmpty())
                head.putAll(lkpHead);
            pht.put("sid","1");
            pht.put("date",inHead.db_lastmoddate);
            String firmid = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("(SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STK_P WHERE to_timestamp('{date}','{timeformat}')<=MD AND SID={sid}) UNION (SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STK_P WHERE SID={sid} AND IV=1) ORDER BY MD",pht));

            lkpSql =
                "SELECT "+
                                    "KP1.N AS name,KT1.VAL AS tax,KT2.VAL AS trade,KT3.VAL AS eutax FROM ("+
                                        "SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {id}"+
                                        ") AS KP1 LEFT JOIN ("+
                                        "SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber'"+
                                        ") AS KT1 ON KP1.DM=KT1.DM LEFT JOIN ("+
                                        "SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber'"+
                                        ") AS KT2 ON KP1.DM=KT2.DM LEFT JOIN ("+
                                        "SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber'"+
                                        ") AS KT3 ON KP1.DM=KT3.DM ";
            String lkpSqlKieg =
                "SELECT "+
                                    "KP1.N AS name,CASE WHEN KT1.VAL IS NULL THEN '' ELSE KT1.VAL END AS bank,CASE WHEN KT2.VAL IS NULL THEN '' ELSE KT2.VAL END AS iban,CASE WHEN KT3.VAL IS NULL THEN '' ELSE KT3.VAL END AS mvhreg FROM ("+
                                        "SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {id}"+
                                        ") AS KP1 LEFT JOIN ("+
                                        "SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber'"+
                                        ") AS KT1 ON KP1.DM=KT1.DM LEFT JOIN ("+
                                        "SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'stkprop_iban'"+
                                        ") AS KT2 ON KP1.DM=KT2.DM LEFT JOIN ("+
                                        "SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'mvhregnumber'"+
                                        ") AS KT3 ON KP1.DM=KT3.DM ";

            String firmname,firmtax,firmmvhreg,firmbank,firmtradenumber,firmeutax,firmiban,compname,comptax,comptradenumber,compeutax,compbank,compiban,compmvhreg;
            pht.put("id",firmid);
            Hashtable partnerht = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,pht));
            Hashtable partnerhtKieg = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,pht));
            
            firmname = (String)partnerht.get("name");
            firmtax = (String)partnerht.get("tax");
            firmtradenumber = (String)partnerht.get("trade");
            firmeutax = (String)partnerht.get("eutax");
            firmbank = (String)partnerht.get("bank");
            firmiban = (String)partnerht.get("iban");
            firmmvhreg = (String)partnerht.get("mvhreg");
            firmname = firmname == null ? "" : firmname;
            firmtax = firmtax == null ? "" : firmtax;
            firmtradenumber = firmtradenumber == null ? "" : firmtradenumber;
            firmeutax = firmeutax == null ? "" : firmeutax;
            firmbank = firmbank == null ? "" : firmbank;
            firmiban = firmiban == null ? "" : firmiban;
            firmmvhreg = firmmvhreg == null ? "" : firmmvhreg;
            compname ="";
            comptax="";
            comptradenumber="";
            compeutax="";
            compbank="";
            compiban="";
            compmvhreg="";
            if (inHead.db_type_comp == 0)
            {
                pht.put("id",inHead.db_id_comp);
                Hashtable compht = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,pht));
                Hashtable compRet = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,pht));
                compname = (String)compht.get("name");
                comptax = (String)compht.get("tax");
                comptradenumber = (String)compht.get("trade");
                compeutax = (String)compht.get("eutax");
                compbank = (String)partnerht.get("bank");
                compiban = (String)partnerht.get("iban");
                compmvhreg = (String)partnerht.get("mvhreg");
                compname = compname == null ? "" : compname;
                comptax = comptax == null ? "" : comptax;
                comptradenumber = comptradenumber == null ? "" : comptradenumber;
                compeutax = compeutax == null ? "" : compeutax;
                compbank = compbank == null ? "" : compbank;
                compiban = compiban == null ? "" : compiban;
                compmvhreg = compmvhreg == null ? "" : compmvhreg;
               
            }  
            
            
            if (inHead.db_type_comp == 1)
            {        
                head.put("store_frm_kp_firmname",firmname);       
                head.put("store_frm_kp_name",firmname);       
                head.put("store_frm_kp_tax",firmtax);             
                head.put("store_frm_kp_tradenumber",firmtradenumber);             
                head.put("store_frm_kp_eutax",firmeutax);    
                head.put("store_frm_kp_bank",firmbank);    
                head.put("store_frm_kp_iban",firmiban);    
                head.put("store_frm_kp_mvhreg",firmmvhreg);    
                head.put("store_frm_vp_firmname",firmname);        
                head.put("store_frm_vp_name",firmname);    
                
                
                head.put("store_frm_vp_tax",firmtax);             
                head.put("store_frm_vp_tradenumber",firmtradenumber);             
                head.put("store_frm_vp_eutax",firmeutax);   
                
                head.put("store_frm_vp_bank",firmbank);    
                head.put("store_frm_vp_iban",firmiban);    
                head.put("store_frm_vp_mvhreg",firmmvhreg);    
                
                Vector v_nonpublic = new Vector();
                head.put("info_ve",v_nonpublic);
            } else if (inHead.direction.compareTo("1") ==0 && inHead.db_type_comp == 0)
            {         
                head.put("store_frm_vp_firmname",firmname);       
                head.put("store_frm_vp_name",firmname);
                head.put("store_frm_vp_tax",firmtax);             
                head.put("store_frm_vp_trade",firmtradenumber);             
                head.put("store_frm_vp_eutax",firmeutax);   
                head.put("store_frm_vp_bank",firmbank);    
                head.put("store_frm_vp_iban",firmiban);    
                head.put("store_frm_vp_mvhreg",firmmvhreg);   
                
                head.put("store_frm_kp_firmname",compname);                
                head.put("store_frm_kp_name",compname);                
                head.put("store_frm_kp_tax",comptax);             
                head.put("store_frm_kp_tradenumber",comptradenumber);             
                head.put("store_frm_kp_eutax",compeutax);  
                
                head.put("store_frm_kp_bank",compbank);    
                head.put("store_frm_kp_iban",compiban);    
                head.put("store_frm_kp_mvhreg",compmvhreg);   
                
                String old_id = (String)ht.get("id");
                ht.put("id",ht.get("multihead_frm_id")); 
                bl_ofi_services ofisrv = new bl_ofi_services();
                Vector v_nonpublic = ofisrv.getNonPublicNote(c,ht,"3",(String)ht.get("id"));
                head.put("info_ve",v_nonpublic);

                ht.put("id",old_id);
            }
            else if (inHead.direction.compareTo("1") !=0 && inHead.db_type_comp == 0)
            {         
                head.put("store_frm_kp_firmname",firmname);       
                head.put("store_frm_kp_name",firmname);
                head.put("store_frm_kp_tax",firmtax);             
                head.put("store_frm_kp_tradenumber",firmtradenumber);             
                head.put("store_frm_kp_eutax",firmeutax);  
                head.put("store_frm_kp_bank",firmbank);    
                head.put("store_frm_kp_iban",firmiban);    
                head.put("store_frm_kp_mvhreg",firmmvhreg);   
                
                head.put("store_frm_vp_firmname",compname);                
                head.put("store_frm_vp_name",compname);                
                head.put("store_frm_vp_tax",comptax);             
                head.put("store_frm_vp_tradenumber",comptradenumber);             
                head.put("store_frm_vp_eutax",compeutax);  
             
                head.put("store_frm_vp_bank",compbank);    
                head.put("store_frm_vp_iban",compiban);
                head.put("store_frm_vp_mvhreg",compmvhreg);  
                
                String old_id = (String)ht.get("id");
                ht.put("id",ht.get("multihead_frm_id")); 
                bl_ofiout_services ofisrv = new bl_ofiout_services();
                Vector v_nonpublic = ofisrv.getNonPublicNote(c,ht,"3",(String)ht.get("id"));
                head.put("info_ve",v_nonpublic);

                ht.put("id",old_id);
            }             
            String afak = "????????????";
            Vector v_afa = (Vector)head.get("store_frm_taxrate");
            if(v_afa != null && v_afa.size()>0)
                 afak = (String)v_afa.get(0)+"%";
            head.put("store_frm_taxrate_title",afak);
            head.put("store_frm_date_sort",head.get("store_frm_date"));
            String sumletter="";
            BigDecimal number;
            try{
                number = new BigDecimal((String)head.get("store_frm_bruttosum")).setScale(2,4);
            }
            catch (Exception e)
            {
                number = new BigDecimal("0");
            }
            int intnumber = number.intValue();
            int decnumber = number.subtract(new BigDecimal(String.valueOf(intnumber))).multiply(new BigDecimal("100")).intValue();
            String lang = (String)ht.get("lang"); 
            sc.log("--------------------------- lang="+lang);

            String namevaluta=null;
            sc.log("storeprint mozgasnem="+inHead.db_id_mozgasnem+" head.pz_id="+head.get("store_frm_pz_id"));
            if (inHead.db_id_mozgasnem.compareTo("2")==0)
            {
                namevaluta = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT DISTINCT REG.{lang},'A' AS pri FROM {session_schema}.ALL_REG REG JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_PCUR=REG.ID JOIN {session_schema}.OFI_OC OFI ON OFI.ID_OH=CNDO.ID_REF JOIN {session_schema}.STO_MH MH ON OFI.ID_MH=MH.ID WHERE MH.ID={multihead_frm_id} UNION SELECT DISTINCT REG.{lang},'B' AS pri FROM {session_schema}.ALL_REG REG JOIN {session_schema}.ORD_CND CND ON CND.ID_PCUR=REG.ID JOIN {session_schema}.STO_MH MH ON MH.SID_CO=CND.SID_P WHERE MH.ID={multihead_frm_id} ORDER BY pri",ht));
                sc.log("storeprint namevaluta="+namevaluta);
                if (namevaluta == null)                
                    namevaluta = (String)head.get("store_frm_pz_id");
                else
                    head.put("store_frm_pz_id",namevaluta);
                
            } else 
            {
                String defcur = "";
                defcur = bl_sto_services.getdefaultcurrencystr(c,ht);
                head.put("store_frm_pz_id",(defcur == null ? "non def cur" : defcur));
            }
   
            sc.log("storeprint 2 head.pz_id="+head.get("store_frm_pz_id"));
            sc.log("---------- summa intnumber="+intnumber);
            if(lang.compareToIgnoreCase("ukr") == 0)
            {
             ResultSet numrs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT '1' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,-2,-1) UNION SELECT '2' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19) UNION SELECT '3' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,10,20,30,40,50,60,70,80,90) UNION SELECT '4' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,100,200,300,400,500,600,700,800,900) UNION  SELECT '5' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,1000,1000000) UNION SELECT '6' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,2000,2000000) UNION SELECT '7' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,5000,5000000)  ORDER BY 1,2",ht));
             String[] egyes = new String[10];
             String[] szamok = new String[30];
             String[] tizes = new String[20];
             String[] szazas = new String[20];
             String[] hatv1 = new String[10];
             String[] hatv24 = new String[10];             
             String[] hatv5 = new String[10];             
             int e=0,szam=0,t=0,szaz=0,h1=0,h24=0,h5=0;
             String strtype,nstr;
             while (numrs !=null && numrs.next())
             {
                strtype = numrs.getString(1);
                nstr = numrs.getString(3);
                nstr = (nstr==null ? "" : nstr);
                if (strtype.compareTo("1") ==0)
                   egyes[e++] = nstr;
                else if (strtype.compareTo("2") ==0)
                   szamok[szam++] = nstr;
                else if (strtype.compareTo("3") ==0)
                   tizes[t++] = nstr;
                else if (strtype.compareTo("4") ==0)
                   szazas[szaz++] = nstr;
                else if (strtype.compareTo("5") ==0) 
                   hatv1[h1++] = nstr;
                else if (strtype.compareTo("6") ==0) 
                   hatv24[h24++] = nstr;    
                else if (strtype.compareTo("7") ==0) 
                   hatv5[h5++] = nstr;                   
             }
             if (numrs !=null) numrs.close();
             Hashtable numht = new Hashtable();
             numht.put("egyes",egyes);
             numht.put("szamok",szamok);
             numht.put("tizesek",tizes);
             numht.put("szazas",szazas);
             numht.put("hatv1",hatv1);
             numht.put("hatv24",hatv24);
             numht.put("hatv50",hatv5);
             sumletter = textutil.num2text_ua(intnumber,numht);
            }             
            else if (lang.compareToIgnoreCase("rom") ==0)
            {
                
            } else if (lang.compareToIgnoreCase("hun") ==0)
            {
                sumletter = textutil.num2text_hu(intnumber);
            } else if (lang.compareToIgnoreCase("slk") ==0)
            {
                
            } else if (lang.compareToIgnoreCase("eng") ==0)
            {
                sumletter = textutil.num2text_en(intnumber);
            } else if (lang.compareToIgnoreCase("ger") ==0)
            {
                sumletter = textutil.num2text_de(intnumber);
            }             
            else
                sumletter = "Nincs ilyen nyelv!";
            sc.log("--sumletter="+sumletter);
            sumletter += " "+namevaluta;
            sc.log("----sumletter="+sumletter);
            head.put("store_frm_sumletter",sumletter);
            uma_revalid rvd = new uma_revalid();
            head.put(inHead.direction.compareTo("1")==0 ? "store_frm_vp_name" : "store_frm_kp_name",rvd.getLawFirmName((String)head.get(inHead.direction.compareTo("1")==0 ? "store_frm_vp_name" : "store_frm_kp_name")));
            
            //INFORMÁCIÓ sorok
            Vector v_otherdata = new Vector();
            Hashtable dht = new Hashtable();
            dht.putAll(ht);
            dht.put("iddoc",iddoc); 
            dht.put("umassk_headid",head.get("multihead_frm_id")); 
            dht.put("tname","STOMH"); 
            ResultSet rs;
            int i, itype=0;

            head.put("store_frm_usermod",inHead.getUsermod());
            String s = bl_stkp_services.getpartnerpropvalueformuserid(c,ht,inHead.getDb_id_usermod(),idprop_personidnr);
            s = s == null ? "" : s;
            head.put("store_frm_personidnr",s);        
            

            s = bl_stkp_services.getpartnerpropvalueformuserid(c,ht,inHead.getDb_id_usermod(),idprop_personcodenr);
            s = s == null ? "" : s;
            head.put("store_frm_personcodenr",s);        
            
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("(SELECT CASE WHEN A.{lang} IS NULL THEN A.HUN ELSE A.{lang} END AS foot,B.NR,B.TY FROM {session_schema}.UMA_OD B JOIN {session_schema}.ALL_LN A ON A.NAME=B.IDC WHERE B.TY=0 AND A.IV=1 AND B.IV=1 AND B.ID_D={iddoc} AND TN='{tname}') UNION (SELECT CASE WHEN A.{lang} IS NULL THEN A.HUN ELSE A.{lang} END AS foot,B.NR,B.TY FROM {session_schema}.UMA_OD B JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='umassk_foot')) A ON A.IDC=B.IDC WHERE B.TY=1 AND A.IV=1 AND B.IV=1 AND B.ID_D={iddoc}  AND TN='{tname}') UNION (SELECT IDC AS foot,NR,TY FROM {session_schema}.UMA_OD WHERE IV=1 AND TY<>0 AND TY<>1 AND TY<>4 AND ID_D={iddoc}  AND TN='{tname}') UNION (SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END||': '|| CASE WHEN A.VAL IS NULL THEN '' ELSE A.VAL END AS foot,B.NR,B.TY FROM (SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_OD BB LEFT JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC WHERE  BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='STOMH') B LEFT JOIN (SELECT * FROM {session_schema}.STO_MH_ODI WHERE ID_BH={umassk_headid} AND IV=1) A ON A.ID_OD=B.B_ID WHERE B.IV=1) ORDER BY 2,3",dht));
            i=0;
            String prevnr="",strdata,sorszam,prevstr="";
            int len = 0;
            while (rs != null && rs.next())
            {               
               String type = rs.getString(3);
               itype = Integer.parseInt(type);
               strdata = "";
               len=0;
               sorszam="";
               prevstr="";
               if ( i != 0 && v_otherdata.size() > 0 )
               {   len = v_otherdata.size()-1;
                   sorszam = rs.getString(2);
                   prevstr = (String)v_otherdata.get(len);  
               }   
               strdata = rs.getString(1);
               switch (itype)
               {
                 case 5: strdata = " ";
                         break;
                 case 6: strdata = "__________________________________";
                         break;
               }
               if (strdata != null)
               {
                    if ( i>0 && len>-1 && prevnr.compareTo(sorszam)==0 )
                         v_otherdata.setElementAt(prevstr+": "+strdata,len);
                    else
                         v_otherdata.addElement(strdata);
               }
               prevnr = sorszam; 
               i++;
            }
            rs.close();
            head.put("otherdata",v_otherdata);
            

            //LÁBLÉC sorok
            Vector v_feet = new Vector();
            if (dht != null) dht.clear();
            dht = new Hashtable();
            dht.putAll(ht);
            dht.put("umassk_headid",head.get("multihead_frm_id")); 
            dht.put("iddoc",iddoc); 
            dht.put("tname","STOMH");
            itype = 0;
            prevnr = "";                 
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("(SELECT CASE WHEN A.{lang} IS NULL THEN A.HUN ELSE A.{lang} END AS foot,B.NR,B.TY FROM {session_schema}.UMA_DFN B JOIN {session_schema}.ALL_LN A ON A.NAME=B.IDC WHERE B.TY=0 AND A.IV=1 AND B.IV=1 AND B.ID_D={iddoc} AND TN='STOMH') UNION (SELECT CASE WHEN A.{lang} IS NULL THEN A.HUN ELSE A.{lang} END AS foot,B.NR,B.TY FROM {session_schema}.UMA_DFN B JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='umassk_foot')) A ON A.IDC=B.IDC WHERE B.TY=1 AND A.IV=1 AND B.IV=1 AND B.ID_D={iddoc} AND TN='STOMH') UNION (SELECT IDC AS foot,NR,TY FROM {session_schema}.UMA_DFN WHERE IV=1 AND TY>1 AND TY<>4 AND ID_D={iddoc}  AND TN='STOMH') UNION (SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END||': '|| CASE WHEN A.VAL IS NULL THEN '' ELSE A.VAL END AS foot,B.NR,B.TY FROM (SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_DFN BB JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC WHERE  BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='STOMH') B LEFT JOIN (SELECT * FROM {session_schema}.STO_MH_ODI WHERE ID_BH={umassk_headid} AND IV=1) A ON A.ID_OD=B.B_ID WHERE B.IV=1) ORDER BY 2,3",dht));
            i=0;
            while (rs != null && rs.next())
            {               
               String type = rs.getString(3);
               itype = Integer.parseInt(type);
               String strfoot = "";
               len=0;
               sorszam="";
               prevstr="";
               if ( i != 0 )
               {   len = v_feet.size()-1;
                   sorszam = rs.getString(2);
                   prevstr = (String)v_feet.get(len);  
               }
               strfoot = rs.getString(1);
               switch (itype)
               {
                 case 5: strfoot = " ";
                         break;
                 case 6: strfoot = "__________________________________";
                         break;
               }
               if (strfoot != null)
               {
                    if ( i>0 && len>-1 && prevnr.compareTo(sorszam)==0 )
                         v_feet.setElementAt(prevstr+": "+strfoot,len);
                    else
                        v_feet.addElement(strfoot);                    
               }
               prevnr = sorszam;
               i++;
            }
            rs.close();
            head.put("otherdata2",v_feet);
                 String adv = bl_dict_services.getdictdataclassfromidc(c,ht,(String)ht.get("lang"),"store_adv1").name;
                 adv = adv == null ? "" : adv;
                 head.put("store_adv1",adv);
                 
            head.put("iddoc",iddoc);
            head.put("multihead_frm_status_id",inHead.db_status_id); 
            
            // rendelésszámok kiolvasása
            in_ht.put("multihead_frm_id",orig_ht.get("multihead_frm_id")); 
            Hashtable ordernumbers_ht = SQLE.executeQuery_cols(dbl_sqltxt.decoder("SELECT DISTINCT COALESCE(OFI.NR_O,'') AS v_ordernumber,COALESCE(OH.FID,'') AS v_orderfidnumber FROM {session_schema}.OFI_OC OFI JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID WHERE OFI.ID_MH={multihead_frm_id}",in_ht),new Hashtable());
            if (ordernumbers_ht != null) head.putAll(ordernumbers_ht);
            
            // rendelő partnek kapcsolattartó neve, telefon száma
            Hashtable ordervp_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT DISTINCT COALESCE(UIC.N,COALESCE(UIO.N,'')) AS order_vp_ui,COALESCE(AVC.VAL,COALESCE(AVO.VAL,'')) AS order_vp_phone FROM {session_schema}.OFI_OC OFI \n"
                                                                 +"            JOIN {session_schema}.STO_MH MH ON MH.ID=OFI.ID_MH \n"
                                                                 +"            JOIN {session_schema}.ORD_OHC OH ON OH.ID=OFI.ID_OH \n"
                                                                 +"            LEFT JOIN {session_schema}.STK_P UIC ON UIC.ID=OH.ID_CPC \n"
                                                                 +"            LEFT JOIN {session_schema}.STK_P UIO ON UIO.ID=OH.ID_CPO \n"
                                                                 +"            LEFT JOIN {session_schema}.STK_PGR_AV AVC ON AVC.ID=OH.ID_PHC \n"
                                                                 +"            LEFT JOIN {session_schema}.STK_PGR_AV AVO ON AVO.ID=OH.ID_PHO \n"
                                                                 +"            WHERE MH.ID={multihead_frm_id};\n",ht));
            if (ordervp_ht != null)
                head.putAll(ordervp_ht);                                                            
                        
            String fuvarozo = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT DISTINCT CASE WHEN CND.DM=0 THEN '{ordc_frm_deliv0}' ELSE COALESCE(P.N,COALESCE(P1.N,'')) END AS fuvarozo FROM {session_schema}.OFI_OC OFI \n"+
                                                                                 "\n"+
                                                                                 "                        JOIN {session_schema}.STO_MH MH ON MH.ID=OFI.ID_MH \n"+
                                                                                 "                        JOIN {session_schema}.ORD_CNDO CND ON CND.ID_REF=OFI.ID_OH \n"+
                                                                                 "                        LEFT JOIN {session_schema}.FUV_DH DH ON DH.ID_OH=OFI.ID_OH AND TY_O=0 AND DH.IV=1\n"+
                                                                                 "                        LEFT JOIN {session_schema}.FUV_PH PH ON PH.ID=DH.ID_PH AND PH.IV=1 \n"+
                                                                                 "                        LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM AND PM.IV=1 \n"+
                                                                                 "                        LEFT JOIN {session_schema}.STK_P P ON P.SID=PM.SID_P1 AND P.IV=1 \n"+
                                                                                 "                        LEFT JOIN {session_schema}.FUV_C C ON C.ID=PM.ID_C \n"+
                                                                                 "                        LEFT JOIN {session_schema}.STK_P P1 ON P1.SID=C.SID_P1 AND P.IV=1 \n"+
                                                                                 "                        WHERE MH.ID={multihead_frm_id}",ht));
            head.put("fuvarozo",fuvarozo == null ? "" : fuvarozo);
            qr.addElement("printdata",head);
            qr.setSuccess(true);
        }
        catch(Exception e)
        {
            sc.log(" error ",e);
            qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        
        return(qr);
    }

}
