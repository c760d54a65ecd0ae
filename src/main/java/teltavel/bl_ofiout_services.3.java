package teltavel;
import datastore.ofi_matterdata;
import datastore.ofi_outbilldata;
import datastore.ofi_outconnectdocs;
import datastore.ofi_outdeliverydata;
import datastore.ofi_outorderdata;
import datastore.ofi_outstoremovedata;
import datastore.ofi_partnerdata;
import datastore.ord_order_head;
import datastore.ord_order_item;
import datastore.stk_dict_data;
import datastore.stm_storemove_head;
import datastore.stm_storemove_item;
import datastore.uma_kimenoszallito;
import datastore.uma_kimenoszallito_tetel;
import datastore.uma_kimenoszamla;
import datastore.uma_kimenoszamla_tetel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class bl_ofiout_services {    
    
  static prov_Logger sc = null; 

    /**
     * Builds the connected-document list for a partner: resolves partner, matter
     * and currency data and gathers the linked order, bill, delivery and
     * store-move records.
     */
    public QueryResponse getconnects(Connection dbcon,Hashtable ht) {
      QueryResponse qr = null;
      ResultSet rs = null;      
      Boolean Bret=null;
      uma_slk_services slksrv = new uma_slk_services();
      uma_ssk_services ssksrv = new uma_ssk_services();
      bl_stm_services stmsrv = new bl_stm_services();
      bl_ord_services ordsrv = new bl_ord_services();
      
      Vector v_condocs = new Vector();
      String [] par = {"partner_sid", "doctype"};
      String partner_sid = null,partner_id=null,partnername = null;
      String partnermatter_id = null,partnermatter=null,partnermatter_csz=null;
      String matter_sid = null, matter_id = null,mattername = null,matter_code=null;
      String matter_me=null,matter_me_id=null,matter_tax=null,matter_tax_id=null,matter_vtsz=null,matter_vtsz_id=null;
      String storemgroup_id=null;
      String param=null;
      int fromdoctype=-1;
      boolean ismatter=false, ispartnermatter=false;
      Vector v_msg = new Vector();
      Hashtable info_ht = null;
      Hashtable order_ht=null,bill_ht=null,deliv_ht=null;

      try {          
          String doctype = (String)ht.get("doctype");
          if(doctype==null) throw new Exception("msg_empty_parameter");

          if (par != null) {
             for (int i = 0; i < par.length; i++) {
                  if(ht.get(par[i])==null) throw new Exception("empty_parameter" + par[i]);
             }
          }           

          String[] idpar = {"partner_sid", "doctype", "matter_sid", "partnermatter_id", "fromdoctype", "fromdoc_id", "address_sid"};
          for (int i = 0; i < idpar.length; i++) {
              if(ht.get(idpar[i])!=null) ht.put(idpar[i], numericValue(ht.get(idpar[i])));
          }
          doctype = (String)ht.get("doctype");

          String systemdate = getsysdate((String)ht.get("lang"));
          if(systemdate==null) systemdate = new String("NOW()");
          ht.put("systemdate",systemdate);
          
          dbl_sqlexecute SQLE = new dbl_sqlexecute(dbcon);
          SQLE.setSessionid((String)ht.get("session_sessionid")); 
           
          partner_sid = (String)ht.get("partner_sid");
          ht.put("sid",partner_sid);
          //Partner data
          info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",ht));
          if(info_ht==null) { v_msg.addElement("msg_partnerdata_not_found");
          } else {
              partner_id = (String)info_ht.get("strid");
              partnername = (String)info_ht.get("n");
          }     
          //Matter data                   
          matter_sid = (String)ht.get("matter_sid");
          if(matter_sid!=null) {               
               ismatter = true;
               ht.put("ismatter","1");
          } else {
               ht.put("ismatter","0");
               ht.put("matter_sid","-1");
          }

          partnermatter_id = (String)ht.get("partnermatter_id");
          if(partnermatter_id!=null){
              ispartnermatter = true;
              ht.put("ispartnermatter","1");
          } else {
              ht.put("ispartnermatter","0");
              ht.put("partnermatter_id","-1");
          }          
          
          if(ht.get("fromdoctype")==null) {             
              fromdoctype = -1;
              ht.put("fromdoctype","NULL");             
          }
          
          if(ht.get("fromdoc_id")==null) {        
              ht.put("fromdoc_id","NULL");             
          }
                                    
          ht.put("groupidc","store_mattergroup");
          //check Storematter group
          rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}')",ht));
          if(rs==null || !rs.next() || rs.getString(1)==null) throw new Exception("msg_storemattergroup_missing");
          storemgroup_id = rs.getString(1);
          ht.put("storemattergroup_id",storemgroup_id);
          
          // default item type
          Hashtable paramht = new Hashtable();
          paramht.put("lang",ht.get("lang"));
          String itm = null;
          String[] itemtype_a = null;
          if (doctype.compareTo("1")==0){ //bill
              paramht.put("idc","PAR_BILLOUT_OFIITEMTYPE");
              param = (String)bl_law_mainservices.getparam_data(dbcon,paramht).getHt().get("par");
              if(param!=null && param.trim().length()!=0) { 
                  String defbill_ofiitemtype = param;                  
                  ht.put("ofiitemtype", defbill_ofiitemtype);
              }}  else
              if (doctype.compareTo("2")==0){ //deliv
              paramht.put("idc","PARDELIVOUT_OFIITEMTYPE");
              param = (String)bl_law_mainservices.getparam_data(dbcon,paramht).getHt().get("par");
              if(param!=null && param.trim().length()!=0) { 
                  String defdeliv_ofiitemtype = param;                  
                  ht.put("ofiitemtype", defdeliv_ofiitemtype);
              }}
              else   if (doctype.compareTo("3")==0)  {   //storemove
              paramht.put("idc","PARSTOREMOVEOUT_OFIITEMTYPE");
              param = (String)bl_law_mainservices.getparam_data(dbcon,paramht).getHt().get("par");                           
              if(param!=null && param.trim().length()!=0) {
                  String defstoremove_ofiitemtype = param;
                  ht.put("ofiitemtype", defstoremove_ofiitemtype);
              }
          }       
          if (ht.get("ofiitemtype") == null) {
           ht.put("ofiitemtype", "0");
          }
          itm = (String) ht.get("ofiitemtype");

          itemtype_a = itm.split(";");
          if (itemtype_a == null) {
              itemtype_a = new String[1];
              itemtype_a[0] = itm;
          }

          String itemcond = " AND TY_I IN (";
          for (int i = 0; i < itemtype_a.length; i++) {
              itemcond += ((i == 0) ? "" : ",") + numericValue(itemtype_a[i]);
          }
          itemcond += ") ";

          ht.put("ofiitemcond", itemcond);
          //partner&matter&storematter&doctype connectdata
          
          if(ht.get("isconnect")==null) {              
              rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                      "SELECT CAST(A.ID AS VARCHAR) AS id, CAST(A.P_SID AS VARCHAR) AS partner_sid, CAST(A.M_SID AS VARCHAR) AS matter_sid, CAST(A.PM_SID AS VARCHAR) AS partnermatter_id," +
                      "CAST(B.NM AS VARCHAR) AS partnermatter,B.PCSZ AS partnermatter_csz, CAST(A.NET AS VARCHAR) AS netto, CAST(A.ID_OH AS VARCHAR) AS orderhead_id," +
                      "CAST(ID_OI AS VARCHAR) AS orderitem_id, CAST(A.ID_BH AS VARCHAR) AS billhead_id, CAST(A.ID_BI AS VARCHAR) AS billitem_id," +
                      "CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,CAST(A.ID_MH AS VARCHAR) AS storemovehead_id," +
                      "CAST(A.ISM AS VARCHAR) AS isstore, CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,CAST(A.ID_FH AS VARCHAR) AS financhead_id," +
                      "CAST(A.ID_FI AS VARCHAR) AS financitem_id, to_char(A.ED,'{timeformat}') AS effectdate,to_char(A.MD,'{timeformat}') AS lastmoddate," +
                      "CAST(A.B_TY AS VARCHAR) AS begintype FROM " +
                      "(SELECT * FROM {session_schema}.OFI_OC " + 
                      " WHERE P_SID = {partner_sid} " +
                      "AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) " +
                      "AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0)) {ofiitemcond} " +
                      " AND (({doctype}=0 AND ID_OH IS NULL "    + "AND TY LIKE '1%') OR "+//order  
                      "({doctype}=1 AND ID_BH IS NULL " + " AND TY LIKE '_1%') OR "+ //bill
                      "({doctype}=2 AND ID_DH IS NULL " + " AND TY LIKE '__1%') OR "+ //delivery    
                      "({doctype}=3 AND ID_MH IS NULL" + " AND TY LIKE '___1%') OR "+ //storemove  
                      "({doctype}=4 AND ID_FH IS NULL" + " AND TY LIKE '____1%')) "+ //financ     
                      "AND ({fromdoctype} IS NULL OR "+
                      "({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id})) OR "+ //order  
                      "({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id})) OR "+ //bill
                      "({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id})) OR "+ //delivery
                      "({fromdoctype}=3 AND ID_MH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_MH={fromdoc_id}))"+ //storemove              
                      ")) " +
                      " A LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR " +
                      "WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID " +
                      "LEFT JOIN {session_schema}.STK_M MATTER ON MATTER.SID=A.M_SID AND MATTER.IV=1 " +
                      "ORDER BY MATTER.N,3,5",ht));
          }
          else if(((String)ht.get("isconnect")).compareTo("1") == 0) {    
            ht.put("ismatter","0");
            ht.put("ispartnermatter","0");
            
            // optional restriction of the source documents to a delivery address
            if (ht.get("address_sid") != null) {             
                 ht.put("address_cond_o", " AND ID_OH IN (SELECT ID FROM ORD_OHC WHERE ID_AC IN (SELECT ID FROM STK_P_AD WHERE SID_AD=" + ht.get("address_sid") +")) ");
                 ht.put("address_cond_b", "AND ID_BH IN (SELECT ID FROM UMA_SSKF WHERE VP_A_ID IN (SELECT ID FROM STK_P_AD WHERE SID_AD=" + ht.get("address_sid") +")) ");
                 ht.put("address_cond_d", "AND ID_DH IN (SELECT ID FROM UMA_SLKF WHERE VP_A_ID IN (SELECT ID FROM STK_P_AD WHERE SID_AD=" + ht.get("address_sid") +")) ");
                 ht.put("address_cond_m", "AND ID_MH IN (SELECT ID FROM STO_MH WHERE SID_AD ="+ ht.get("address_sid") + ") ");
                 
            } else {
                ht.put("address_cond_o", " ");
                ht.put("address_cond_b", " ");
                ht.put("address_cond_d", " ");
                ht.put("address_cond_m", " ");
            }

            rs = SQLE.executeQuery(dbl_sqltxt.decoder(
              "SELECT CAST(A.ID AS VARCHAR) AS id, CAST(A.P_SID AS VARCHAR) AS partner_sid, CAST(A.M_SID AS VARCHAR) AS matter_sid, CAST(A.PM_SID AS VARCHAR) AS partnermatter_id,"+
              "CAST(B.NM AS VARCHAR) AS partnermatter,B.PCSZ AS partnermatter_csz, CAST(A.NET AS VARCHAR) AS netto, CAST(A.ID_OH AS VARCHAR) AS orderhead_id,"+
              "CAST(ID_OI AS VARCHAR) AS orderitem_id, CAST(A.ID_BH AS VARCHAR) AS billhead_id, CAST(A.ID_BI AS VARCHAR) AS billitem_id,"+
              "CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,CAST(A.ID_MH AS VARCHAR) AS storemovehead_id,"+
              "CAST(A.ISM AS VARCHAR) AS isstore, CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,CAST(A.ID_FH AS VARCHAR) AS financhead_id,"+
              "CAST(A.ID_FI AS VARCHAR) AS financitem_id, to_char(A.ED,'{timeformat}') AS effectdate,to_char(A.MD,'{timeformat}') AS lastmoddate,"+
              "CAST(A.B_TY AS VARCHAR) AS begintype FROM "+
              "(SELECT * FROM {session_schema}.OFI_OC "+
              " WHERE P_SID = {partner_sid} "+
              "AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) "+
              "AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0 AND (M_SID IS NULL OR M_SID IN "+
              "(SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G = {storemattergroup_id})))) {ofiitemcond} "+
              "AND (({doctype}=0 AND ID_OH IS NULL "    + " AND TY LIKE '1%') OR "+//order
              "({doctype}=1 AND ID_BH IS NULL "  + " AND TY LIKE '_1%') OR "+ //bill
              "({doctype}=2 AND ID_DH IS NULL "  + " AND TY LIKE '__1%') OR "+ //delivery               
              "({doctype}=3 AND ID_MH IS NULL "  + " AND TY LIKE '___1%') OR "+//store               
              "({doctype}=4 AND ID_FH IS NULL "  + " AND TY LIKE '____1%')) "+//financ
              "AND ({fromdoctype} IS NULL OR "+
              "({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id}) {address_cond_o}) OR "+
              "({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id}) {address_cond_b}) OR "+
              "({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id}) {address_cond_d})"+
              ")) "+
              " A LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR "+
              "WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID  "+
              "LEFT JOIN {session_schema}.STK_M MATTER ON MATTER.SID=A.M_SID AND MATTER.IV=1 "+
              "ORDER BY MATTER.N,3,5",ht));
          }
          else {
            ht.put("ismatter","0");
            ht.put("ispartnermatter","0");
            
            rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                          "SELECT CAST(A.ID AS VARCHAR) AS id, CAST(A.P_SID AS VARCHAR) AS partner_sid, CAST(A.M_SID AS VARCHAR) AS matter_sid, CAST(A.PM_SID AS VARCHAR) AS partnermatter_id," +
                          "CAST(B.NM AS VARCHAR) AS partnermatter,B.PCSZ AS partnermatter_csz, CAST(A.NET AS VARCHAR) AS netto, CAST(A.ID_OH AS VARCHAR) AS orderhead_id," +
                          "CAST(ID_OI AS VARCHAR) AS orderitem_id, CAST(A.ID_BH AS VARCHAR) AS billhead_id, CAST(A.ID_BI AS VARCHAR) AS billitem_id," +
                          "CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,CAST(A.ID_MH AS VARCHAR) AS storemovehead_id," +
                          "CAST(A.ISM AS VARCHAR) AS isstore, CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,CAST(A.ID_FH AS VARCHAR) AS financhead_id," +
                          "CAST(A.ID_FI AS VARCHAR) AS financitem_id, to_char(A.ED,'{timeformat}') AS effectdate,to_char(A.MD,'{timeformat}') AS lastmoddate," +
                          "CAST(A.B_TY AS VARCHAR) AS begintype FROM "+
                          "(SELECT * FROM {session_schema}.OFI_OC "+
                          " WHERE P_SID = {partner_sid} "+
                          "AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) "+
                          "AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0 AND (M_SID IS NULL OR M_SID NOT IN "+
                          "(SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G = {storemattergroup_id})))) {ofiitemcond} "+
                          "AND (({doctype}=0 AND ID_OH IS NULL "    + " AND TY LIKE '1%') OR "+//order
                          "({doctype}=1 AND ID_BH IS NULL "  + " AND TY LIKE '_1%') OR "+ //bill
                          "({doctype}=2 AND ID_DH IS NULL "  + " AND TY LIKE '__1%') OR "+ //delivery
                          "({doctype}=3 AND ID_MH IS NULL "  + " AND TY LIKE '___1%') OR "+//store
                          "({doctype}=4 AND ID_FH IS NULL "  + " AND TY LIKE '____1%')) "+//financ
                          "AND ({fromdoctype} IS NULL OR "+
                          "({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id})) OR "+ //order  
                          "({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id})) OR "+ //bill
                          "({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id}))"+ //delivery
                          ")) "+
                          " A LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR "+
                          "WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID  "+
                          "LEFT JOIN {session_schema}.STK_M MATTER ON MATTER.SID=A.M_SID AND MATTER.IV=1 "+
                          "ORDER BY MATTER.N,3,5",ht));
           }
           if(rs==null) throw new Exception("msg_connectdata_not_found");

           Hashtable orderhead_ht = new Hashtable();
           while(rs.next()) {
               matter_id = null;
               matter_sid = null;
               mattername = null;
               partnermatter_id = null;

               ofi_outconnectdocs condoc = new ofi_outconnectdocs();
               condoc.matterdata = new ofi_matterdata();
               condoc.partnerdata = new ofi_partnerdata();
               String orderhead_id = rs.getString("orderhead_id");
               String billhead_id = rs.getString("billhead_id");
               String deliveryhead_id = rs.getString("deliveryhead_id");
               String storemovehead_id = rs.getString("storemovehead_id");
               String financhead_id = rs.getString("financhead_id");               
    
               String orderitem_id = rs.getString("orderitem_id");
               String billitem_id = rs.getString("billitem_id");
               String deliveryitem_id = rs.getString("deliveryitem_id");
               String storemoveitem_id = rs.getString("storemoveitem_id");
               String financitem_id = rs.getString("financitem_id");
               
                             
               matter_sid = rs.getString("matter_sid");
               condoc.matterdata.matter_sid = matter_sid;
               partnermatter_id = rs.getString("partnermatter_id");
               partnermatter = rs.getString("partnermatter");
               partnermatter_csz = rs.getString("partnermatter_csz");
               partnermatter_csz = (partnermatter_csz==null ? "" : partnermatter_csz);

               condoc.connect_id = rs.getString("id");
               condoc.setLastmoddate(rs.getString("lastmoddate"));
               condoc.setEffectdate(rs.getString("effectdate"));
               condoc.begin_type = rs.getString("begintype");
               condoc.netto = rs.getString("netto");
               
               condoc.partnerdata.partner_sid = partner_sid;
               condoc.partnerdata.partner_id=partner_id;
               condoc.partnerdata.partnername = partnername;
               //pricecurrencydata:
               Hashtable parht = new Hashtable();
               bl_ofiout_services.storeSessionParam(ht,parht);
               parht.put("partnersid",partner_sid);
               parht.put("type", "0");
                
               //listprice round systemparameter (for price):
               ht.put("idc", "PAR_LISTPRICEDECFRACT");
               String rounddigit = (String) bl_law_mainservices.getparam_data(dbcon, ht).getHt().get("par");
               parht.put("rounddigit",rounddigit);
               parht.put("group_id", "2");
               parht.put("table_name", "PRC_RL");
               parht.put("view_name", "v_specpricerule");

               String sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS id,A.CMT AS note,CAST(A.ID_U AS VARCHAR) AS id_u,CAST(A.ID_UM AS VARCHAR) AS id_um,to_char(A.ED,'{timeformat}') AS ed,"+
               "to_char(A.MD,'{timeformat}') AS md,A.NM AS name,CAST(A.SID_M AS VARCHAR) AS sid_matter,"+
               "CAST(A.ID_MG AS VARCHAR) AS id_mattergroup,CAST(A.SID_P AS VARCHAR) AS sid_partner,CAST(A.ID_PG AS VARCHAR) AS id_partnergroup,"+
               "CAST(A.SID_PCK AS VARCHAR) AS sid_pack,CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,CAST(A.TY AS VARCHAR) AS type,"+
               "CAST(CAST(ROUND(A.PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,"+
               "to_char(A.BD,'{timeformat}') AS begindate,"+
               "to_char(A.VD,'{timeformat}') AS validdate,to_char(A.XD,'{timeformat}') AS expdate,"+
               "CAST(A.MIQNT AS VARCHAR) AS minquantity,CAST(A.MAQNT AS VARCHAR) AS maxquantity,"+
               "CAST(A.REP_UN AS VARCHAR) AS repeat_unit,CAST(A.REP_INT AS VARCHAR) AS repeat_interval,"+
               "CAST(A.REP_VAL AS VARCHAR) AS repeat_value,"+
               "CAST(A.DIFF_TY AS VARCHAR) AS diff_type,CAST(A.DIFF_VAL AS VARCHAR) AS diff_value,CAST(A.DIFF_FROM AS VARCHAR) AS diff_from,"+
               "CAST(A.IAPPR AS VARCHAR) AS isready,CAST(A.SID_P_APPR AS VARCHAR) AS sid_person_appr,to_char(A.AD,'{dateformat}') AS approve_date,"+
               "CAST(A.SID_P_SIG AS VARCHAR) AS sid_person_sign,to_char(A.SD,'{timeformat}') AS sign_date,to_char(A.REP_BD,'{timeformat}') AS repeat_bdate,"+
               "CAST(A.ID_CUR AS VARCHAR) AS id_currency,CAST(A.DIFF_ID AS VARCHAR) AS diff_id,"+
               "CAST(CUR_REG.ID AS VARCHAR) AS cur_id_reg,CUR_REG.{lang} AS cur_name,CUR_REG.IDC AS cur_idc,"+
               "CAST(CUR_REG.ID_DIC AS VARCHAR) AS cur_id_dict,CUR_DIC.{lang} AS cur_dictname,CUR_DIC.IDC AS cur_dictidc,"+
               "CAST(QUAL_REG.ID AS VARCHAR) AS qual_id_reg,QUAL_REG.{lang} AS qual_name,QUAL_REG.IDC AS qual_idc,"+
               "CAST(QUAL_REG.ID_DIC AS VARCHAR) AS qual_id_dict,QUAL_DIC.{lang} AS qual_dictname,QUAL_DIC.IDC AS qual_dictidc,"+
               "CAST(M.SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,"+
               "CAST(M.ME AS VARCHAR) AS matter_meid,CAST(M.VTSZ AS VARCHAR) AS matter_vtszid,"+
               "M.N AS matter_name,M.CD AS matter_code,"+
               "ME_REG.{lang} AS matter_me,VTSZ_REG.{lang} AS matter_vtsz,"+
               "CAST(PCK.SID AS VARCHAR) AS pack_sid,CAST(PCK.ID AS VARCHAR) AS pack_id,"+
               "CAST(PCK.ME AS VARCHAR) AS pack_meid,CAST(PCK.VTSZ AS VARCHAR) AS pack_vtszid,"+
               "PCK.N AS pack_name,PCK.CD AS pack_code,"+
               "PCK_ME_REG.{lang} AS pack_me,PCK_VTSZ_REG.{lang} AS pack_vtsz,"+
               "COALESCE(UC.FN,'') AS usercreate_name,COALESCE(UM.FN,'') AS userlastmod_name,"+
               "APPR.N AS person_appr, COALESCE(PMTR.NM,'') AS pmattername,"+
               "COALESCE(PMTR.PCSZ,'') AS pmattercikksz,"+
               "COALESCE(CAST(PMTR.ID AS VARCHAR),'0') AS pmatterid\n"+
               "FROM {session_schema}.{table_name} A \n"+
               "JOIN {session_schema}.ALL_REG CUR_REG ON CUR_REG.ID=A.ID_CUR \n"+
               "JOIN {session_schema}.ALL_DIC CUR_DIC ON CUR_DIC.ID=CUR_REG.ID_DIC \n"+
               "JOIN {session_schema}.STK_M M ON M.SID=A.SID_M AND M.IV=1 \n"+
               "LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME \n"+
               "LEFT JOIN {session_schema}.ALL_REG VTSZ_REG ON VTSZ_REG.ID=M.VTSZ \n"+
               "LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=A.SID_PCK AND PCK.IV=1 \n"+
               "LEFT JOIN {session_schema}.ALL_REG PCK_ME_REG ON PCK_ME_REG.ID=PCK.ME \n"+
               "LEFT JOIN {session_schema}.ALL_REG PCK_VTSZ_REG ON PCK_VTSZ_REG.ID=PCK.VTSZ \n"+
               "LEFT JOIN {session_schema}.ALL_REG QUAL_REG ON QUAL_REG.ID=A.ID_QL_REG \n"+
               "LEFT JOIN {session_schema}.ALL_DIC QUAL_DIC ON QUAL_DIC.ID=QUAL_REG.ID_DIC \n"+
               "LEFT JOIN {session_schema}.LAW_U UC ON UC.ID=A.ID_U \n"+
               "LEFT JOIN {session_schema}.LAW_U UM ON UM.ID=A.ID_UM \n"+
               "LEFT JOIN {session_schema}.STK_P APPR ON APPR.SID=A.SID_P_APPR AND APPR.IV=1 \n"+
               "LEFT JOIN {session_schema}.UMA_PMTR PMTR ON PMTR.M_SID=A.SID_M AND PMTR.P_SID={partnersid}\n"+
               "WHERE /*IV = 1 AND*/ A.SID_P = {partnersid} AND A.ED <=to_timestamp('{systemdate}','{timeformat}') AND (A.XD > to_timestamp('{systemdate}','{timeformat}') OR A.XD IS NULL) AND A.TY=0 AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) "+
               "ORDER BY A.NM";               
  
               Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,parht));                
               String id_paycur = null, id_pricerulecur = null;
               boolean isdef = false;
               stk_dict_data paycur = null;
               stk_dict_data pricerulecur = null;

               if(res!=null && res.get("id_currency")!=null) {
                  id_pricerulecur = (String)res.get("id_currency");
                  pricerulecur = bl_dict_services.getdictdataclass(dbcon,parht,(String)parht.get("lang"),(String)id_pricerulecur);              
               }
               if(pricerulecur==null || pricerulecur.id_reg==null) {
                   ResultSet payres = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT {lang} AS par_default_currency,CAST(ID AS VARCHAR) AS par_default_currencyid "+
                                      "FROM {session_schema}.ALL_REG "+
                                      "WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY "+
                                      "FROM {session_schema}.LAW_PAR_IDV "+
                                      "WHERE IV = 1 AND ID_PAR IN (SELECT ID "+
                                      "FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))",ht));
                   if(payres!=null && payres.next()) {
                       id_pricerulecur = payres.getString("par_default_currencyid");
                       if(id_pricerulecur!=null) {
                           pricerulecur = bl_dict_services.getdictdataclass(dbcon,parht,(String)parht.get("lang"),(String)id_pricerulecur);              
                           if(pricerulecur!=null && pricerulecur.id_reg!=null) {
                               isdef = true;
                           }
                       }                       
                   }
               }
               //parameter currencydata:
               parht.put("tablename", "ORD_CND");
               parht.put("condtype", "0");
               parht.put("direction", "0");
               parht.put("id", parht.get("partnersid"));
               sqltxt = "SELECT CAST(ID AS VARCHAR) AS id,PCMT AS paymentnote,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"+
                        "CAST(SID_P AS VARCHAR) AS sid_partner,CAST(ID_PM AS VARCHAR) AS id_paymentmode,CAST(ID_PCUR AS VARCHAR) AS id_paycur,"+
                        "CAST(PLT AS VARCHAR) AS payment_limit,CAST(DINT AS VARCHAR) AS default_interest,CAST(CLT AS VARCHAR) AS creditlimit,"+
                        "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,CAST(ID_BM AS VARCHAR) AS id_boundmode,CAST(ID_S AS VARCHAR) AS id_store,"+
                        "CAST(DDLN AS VARCHAR) AS delivery_hatido,CAST(COTV AS VARCHAR) AS fuvardij,CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"+
                        "DCMT AS delivery_note,CAST(DM AS VARCHAR) AS deliver,SID_A AS sid_agent,CAST(C1 AS VARCHAR) AS C1,"+
                        "CAST(C2 AS VARCHAR) AS C2,CAST(C3 AS VARCHAR) AS C3,CAST(C5 AS VARCHAR) AS C5,CAST(C4 AS VARCHAR) AS C4,T1,T2,T3,T4,T5,"+
                        "CAST(N1 AS VARCHAR) AS N1,CAST(N2 AS VARCHAR) AS N2,CAST(N3 AS VARCHAR) AS N3,CAST(N4 AS VARCHAR) AS N4,CAST(N5 AS VARCHAR) AS N5 "+
                        "FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0))";
               res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, parht));
               if(res!=null && res.get("id_paycur")!=null) {
                   id_paycur = (String)res.get("id_paycur");
                   paycur = bl_dict_services.getdictdataclass(dbcon,parht,(String)parht.get("lang"),(String)id_paycur);              
               }
               if(paycur==null || paycur.id_reg==null) {
                   if(isdef) {
                       id_paycur = id_pricerulecur;
                       paycur = pricerulecur;
                   } else{
                      ResultSet payres = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT {lang} AS par_default_currency,CAST(ID AS VARCHAR) AS par_default_currencyid "+
                                         "FROM {session_schema}.ALL_REG "+
                                         "WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY "+
                                         "FROM {session_schema}.LAW_PAR_IDV "+
                                         "WHERE IV = 1 AND ID_PAR IN (SELECT ID "+
                                         "FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))",ht)); 
                      if(payres!=null && payres.next()) {
                         id_paycur = payres.getString("par_default_currencyid");
                         if(id_paycur!=null) {
                             paycur = bl_dict_services.getdictdataclass(dbcon,parht,(String)parht.get("lang"),(String)id_paycur);              
                             if(paycur!=null && paycur.id_reg!=null) {
                                 isdef = true;
                             }
                         }                       
                      } 
                   }
               }
              condoc.partnerdata.pricerulecur = pricerulecur;
              condoc.partnerdata.paycur = paycur;

              if(prov_Servlet.sqldebug)     
                     sc.log("---------------------------------------------------------------------------------------");
              if(prov_Servlet.sqldebug)     
                     sc.log("condoc="+condoc);              
              if(prov_Servlet.sqldebug)     
                     sc.log("---------------------------------------------------------------------------------------");              
              
              if(orderhead_id!=null) {
                  if(info_ht!=null)info_ht.clear();
                  order_ht = new Hashtable();
                  order_ht.putAll(ht);
                  order_ht.put("id", orderhead_id);
                  order_ht.put("itemid", orderitem_id);
                  order_ht.put("direction", "0");
                  order_ht.put("number", "-1");
                  order_ht.put("number_subcode", "-1");
                  order_ht.put("isofi", "1");
                  ord_order_head orderhead = null;
                  // order heads are cached per id across the rows
                  if((orderhead = (ord_order_head)orderhead_ht.get(orderhead_id))==null) {
                      order_ht.put("mode", "normal");
                      qr = ordsrv.getdata_ord_order_quick(dbcon, order_ht);
                      if(qr.getStatus().compareTo("0")!=0) return qr;
                      orderhead = (ord_order_head)qr.getHt().get("orderdata");
                      if(orderhead!=null) {
                          orderhead_ht.put(orderhead.db_id, orderhead);
                      }                
                  }
                  order_ht.put("orderdata", orderhead);
                  qr = ordsrv.getdata_ord_orderitem(dbcon, order_ht);
                  if(qr.getStatus().compareTo("0")!=0) return qr;
                  Vector orderitem_v = (Vector)qr.getHt().get("v_orderitems");
                  if(orderitem_v==null || orderitem_v.size()==0) { 
                       v_msg.addElement("msg_orderdata_not_found");
                  } else {
                      ord_order_item orderitem = (ord_order_item)orderitem_v.elementAt(0);
                      condoc.order = new ofi_outorderdata();
                      condoc.order.headdata = orderhead;
                      condoc.order.itemdata = orderitem;
                  }
              }       

              if(billhead_id!=null) {
                  if(info_ht!=null)info_ht.clear();
                  bill_ht = new Hashtable();
                  bill_ht.put("head_id",billhead_id);
                  bill_ht.put("detail_id",billitem_id);
                  bill_ht.putAll(ht);
                  qr = ssksrv.load_uma_one_detail(dbcon,bill_ht);
                  if(qr.getStatus().compareTo("0")!=0) return qr;                  
                  Hashtable billhead_ht = new Hashtable();
                  Hashtable billitem_ht = new Hashtable();
                  billhead_ht = (Hashtable)qr.getHt().get("head");
                  Vector billitem_v = (Vector)qr.getHt().get("details");
                  if(billhead_ht==null || billitem_v==null || billitem_v.size()==0) {
                          v_msg.addElement("msg_billdata_not_found");
                  } else {
                      billitem_ht = (Hashtable)billitem_v.elementAt(0);
                      condoc.bill = new ofi_outbilldata();
                      condoc.bill.headdata = new uma_kimenoszamla(billhead_ht);
                      condoc.bill.itemdata = new uma_kimenoszamla_tetel(billitem_ht);
                      
                      String umacsopname = "";
                      ht.put("umacsid", condoc.bill.headdata.get_umasskf_frm_sskf_cs_id());
                      Hashtable umaht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT SC AS umacsopname FROM {session_schema}.UMA_SZG WHERE ID={umacsid}",ht));
                      if(umaht!=null && umaht.get("umacsopname")!=null) umacsopname = (String)umaht.get("umacsopname");
                      condoc.bill.headdata.set_umasskf_frm_sskf_cs_id_lkp(umacsopname);
                  }
              }
              if(deliveryhead_id!=null) {
                 if(info_ht!=null)info_ht.clear();
                 deliv_ht = new Hashtable();
                 deliv_ht.put("head_id",deliveryhead_id);
                 deliv_ht.put("detail_id",deliveryitem_id);
                 deliv_ht.putAll(ht);
                 qr = slksrv.load_uma_one_detail(dbcon,deliv_ht);
                 if(qr.getStatus().compareTo("0")!=0) return qr;   
                 Hashtable delivhead_ht = new Hashtable();
                 Hashtable delivitem_ht = new Hashtable();
                 delivhead_ht = (Hashtable)qr.getHt().get("head");
                 Vector delivitem_v= (Vector)qr.getHt().get("details");
                 if(delivhead_ht==null || delivitem_v==null || delivitem_v.size()==0) {
                         v_msg.addElement("msg_deliverydata_not_found");
                 } else { 
                      delivitem_ht = (Hashtable)delivitem_v.elementAt(0);
                      condoc.delivery = new ofi_outdeliverydata(false);
                      condoc.delivery.headdata = new uma_kimenoszallito(delivhead_ht);
                      condoc.delivery.itemdata = new uma_kimenoszallito_tetel(delivitem_ht);
                      
                      String umacsopname = "";
                      ht.put("umacsid", condoc.delivery.headdata.get_umaslkf_frm_slkf_cs_id());
                      Hashtable umaht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT SC AS umacsopname FROM {session_schema}.UMA_SZG WHERE ID={umacsid}",ht));
                      if(umaht!=null && umaht.get("umacsopname")!=null) umacsopname = (String)umaht.get("umacsopname");
                      condoc.delivery.headdata.set_umaslkf_frm_slkf_cs_id_lkp(umacsopname);                    
                 }
              }
              if(storemovehead_id!=null && storemoveitem_id!=null) {
                  if(info_ht!=null) info_ht.clear();
                  ht.put("id",storemovehead_id);
                  info_ht = stmsrv.get_headdata(dbcon,ht);
                  if(info_ht==null){
                      v_msg.addElement("msg_storemovedata_not_found0");  
                  } else {
                      Bret = (Boolean) info_ht.get("ret");
                      if(Bret==null) {
                          v_msg.addElement("msg_storemovedata_not_found1"); 
                      } else {
                          if (!Bret) {
                              v_msg.addElement((String)info_ht.get("msg"));
                          } else {
                              condoc.storemove = new ofi_outstoremovedata();
                              condoc.storemove.headdata = (stm_storemove_head)info_ht.get("headdata");  
                              if(condoc.storemove.headdata == null) {
                                  v_msg.addElement("msg_storemovedata_not_found2");
                                  condoc.storemove = null;
                              }
                              if(info_ht!=null)info_ht.clear();
                              sc.log("-----------------------------------------------------------2. storemoveitem_id="+storemoveitem_id);
                              ht.put("id",storemoveitem_id);
                              info_ht = stmsrv.get_itemdata(dbcon,ht,true);
                              if(info_ht==null || info_ht.get("ret")==null || !((Boolean)info_ht.get("ret"))|| 
                                  info_ht.get("itemdata")==null) {
                                  v_msg.addElement("msg_storemovedata_not_found3");
                                  condoc.storemove = null;
                              } else {
                                  condoc.storemove.itemdata = (stm_storemove_item)info_ht.get("itemdata");
                                  if(matter_sid==null) matter_sid = condoc.storemove.itemdata.db_sid_matter;
                                  if(matter_id==null) matter_id = condoc.storemove.itemdata.db_id_matter;
                                  if(mattername==null) mattername = condoc.storemove.itemdata.mattername;
                              }
                          }
                      }             
                  }
              }
              
              if(matter_sid==null && partnermatter_id!=null) {
                  if(info_ht!=null)info_ht.clear();
                  ht.put("id",partnermatter_id);
                  ht.put("partnersid",partner_sid);
                  info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(M_SID AS VARCHAR) AS MATTER_SID,"+
                                  "NM AS partnermatter FROM {session_schema}.UMA_PMTR "+
                                  "WHERE ID={id} AND P_SID={partnersid}",ht));  
                  if(info_ht==null) {
                       v_msg.addElement("msg_partnermatterdata_not_found");
                  } else {
                       matter_sid = (String)info_ht.get("matter_sid");
                       if(matter_sid!=null && matter_sid.compareTo("0")==0)matter_sid = null;
                  }
              }             
              if(matter_sid!=null) {
                  ht.put("sid",matter_sid);
                  if(info_ht!=null)info_ht.clear();
                  info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT,A.IC,"
                                + "A.CD,A.ME,A.ENV,A.VTSZ, A.TAX,to_char(A.MD,'{timeformat}') AS MD,A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID,CAST(A.FID AS VARCHAR) AS fid,"+
                                "CAST(ID_UM AS VARCHAR) AS lastmoduser_id FROM {session_schema}.v_stk_matter_lst A "+
                                "WHERE A.SID ={sid}",ht));
                  if(info_ht==null)  {
                       v_msg.addElement("msg_matterdata_not_found");
                  } else {
                      matter_sid = (String)info_ht.get("strsid");
                      matter_id = (String)info_ht.get("strid");                     
                      mattername = (String)info_ht.get("n");
                      matter_me_id = String.valueOf(info_ht.get("me"));
                      matter_tax_id = String.valueOf(info_ht.get("tax"));
                      matter_vtsz_id = String.valueOf(info_ht.get("vtsz"));
                      matter_code = (String)info_ht.get("cd");
                  }
                                      
                  ht.put("me", ((matter_me_id.trim().compareTo("")==0 ? "-1" : matter_me_id) ));
                  ht.put("tax", ((matter_tax_id.trim().compareTo("")==0 ? "-1" : matter_tax_id) ));
                  ht.put("vtsz", ((matter_vtsz_id.trim().compareTo("")==0 ? "-1" : matter_vtsz_id) ));
                  ResultSet rsinfo = SQLE.executeQuery(dbl_sqltxt.decoder(
                          "(SELECT B.{lang} AS value,'me' AS key FROM {session_schema}.ALL_REG B WHERE B.ID={me}) UNION "+
                          "(SELECT E.{lang} AS value,'tax' AS key FROM {session_schema}.ALL_REG E WHERE E.ID={tax}) UNION "+
                          "(SELECT D.{lang} AS value,'vtsz' AS key FROM {session_schema}.ALL_REG D WHERE D.ID={vtsz})",ht));
                  if(rsinfo==null) {                
                       v_msg.addElement("msg_matterdata_not_found");
                  } else {
                        if(info_ht!=null)info_ht.clear();
                  }
                  while(rsinfo.next()) {
                       info_ht.put(rsinfo.getString("key"),(rsinfo.getString("value")==null ? "" : rsinfo.getString("value")));
                  }
                  
                  matter_me = (String)info_ht.get("me");
                  matter_tax = (String)info_ht.get("tax");
                  matter_vtsz = (String)info_ht.get("vtsz");
                 
                  if((matter_me==null || matter_me.compareTo("")==0)) {
                      matter_me = null;
                      matter_me_id = null;
                  }
                  // tax names carry a trailing percent sign
                  if((matter_tax!=null && matter_tax.compareTo("")!=0)) {
                       int index = matter_tax.indexOf("%");
                       if (index != -1) matter_tax = matter_tax.substring(0, index);
                  } else {
                      matter_tax = null;
                      matter_tax_id = null;
                  }
                  if((matter_vtsz==null || matter_vtsz.compareTo("")==0)) {
                      matter_vtsz = null;
                      matter_vtsz_id = null;
                  }

              } else  if(matter_sid==null) {
                  matter_id=null;
                  mattername=null;
                  matter_me=null;
                  matter_me_id=null;
                  matter_tax=null;
                  matter_tax_id=null;
                  matter_vtsz=null;
                  matter_vtsz_id=null;
                  matter_code=null;                                  
              }

              condoc.matterdata.partnermatter_id = partnermatter_id;
              condoc.matterdata.partnermatter = partnermatter;
              condoc.matterdata.partnermatter_csz = partnermatter_csz;
              condoc.matterdata.matter_sid = matter_sid;
              condoc.matterdata.matter_id = matter_id;
              condoc.matterdata.mattername = mattername;
              condoc.matterdata.matter_code = matter_code; 
              condoc.matterdata.mennyisegiegys = matter_me;
              condoc.matterdata.mennyisegiegys_id = matter_me_id;
              condoc.matterdata.tax = matter_tax;
              condoc.matterdata.tax_id = matter_tax_id;
              condoc.matterdata.vtsz = matter_vtsz;
              condoc.matterdata.vtsz_id = matter_vtsz_id;

              if(condoc.bill!=null || condoc.delivery!=null || condoc.financial!=null || condoc.storemove!=null || condoc.order!=null) {
                  v_condocs.addElement(condoc);
              }
           }
           qr = new QueryResponse();           
           qr.addElement("v_condocs",v_condocs);
           qr.addElement("v_msg",v_msg); 
     } catch (Exception e) {
          sc.log("getconnects error", e);
          if(qr==null) qr = new QueryResponse();
          qr.setSuccess(false);
          qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
          qr.setStatus("4");
     }
     return qr;    
 } 

    private static String numericValue(Object value) {
        String s = String.valueOf(value).trim();
        if (s.equalsIgnoreCase("NULL")) return "NULL";
        return String.valueOf(Long.parseLong(s));
    }
}
