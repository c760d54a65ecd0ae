package teltavel;

import datastore.DateTimeUtility;
import datastore.ofi_inconnectdocs;
import datastore.ofi_inorderdata;
import datastore.ord_order_head;
import datastore.ord_order_item;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ord_services {
    static prov_Logger sc;

     public QueryResponse mod_ord_orderitem(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        long ret=0;
        String[] par={"orderdata","direction","v_orderitems"};
        String headtablename=null;
        String itemtablename=null;
        String condtablename=null;
        String ordcondtablename=null;
        try{
            //kotelezo parameterek ellenorzese
      if(par!=null)
      {
        for(int i=0;i<par.length;i++)
        {
          if(ht.get(par[i])==null)
            throw new Exception("empty_parameter"+par[i]);
        }
      }

            String in_direction=((String)ht.get("direction")).trim();
            ord_order_head in_orderhead=(ord_order_head)ht.get("orderdata");
            Vector in_v_orderitems=(Vector)ht.get("v_orderitems");
            
            if(in_direction.compareTo("0")==0){//bejovo
                headtablename="ORD_OHC";
                itemtablename="ORD_OIC";
                condtablename="ORD_CND";
                ordcondtablename="ORD_CNDO";
            }
            if(in_direction.compareTo("1")==0){//kimeno
                headtablename="ORD_OHS";
                itemtablename="ORD_OIS";
                condtablename="ORD2_CND";
                ordcondtablename="ORD2_CNDO";
            }
            ht.put("headtablename",headtablename);
            ht.put("itemtablename",itemtablename);
            ht.put("condtablename",condtablename);
            ht.put("ordcondtablename",ordcondtablename);
            String systemdate=datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
            if(systemdate==null){
              systemdate=new String("NOW()");
            }
            ht.put("systemdate",systemdate);
            
            dblayer.dbl_sqlexecute SQLE=new dblayer.dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            
            Hashtable order_ht=in_orderhead.getHt();
            if(order_ht==null)
              throw new Exception("empty_parameter");
            ht.putAll(order_ht);
            
            //lekerdezi, megnezi hogy kesz van-e mar a rendeles
            Hashtable ordht=SQLE.executeQuery_row(dblayer.dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}",ht));
            if((in_orderhead.db_status!=null && in_orderhead.db_status.trim().startsWith("1")) || (ordht!=null && ordht.get("status")!=null && ((String)ordht.get("status")).compareTo("0")!=0))
              throw new Exception("mod_denied_is_ready");
            ret=SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
            if(ret<=0){
                throw new Exception("msg_data_changed");
            }
            ht.put("id","NULL");
            ht.put("lastmoddate","NULL");
            c.setAutoCommit(false);
            //nezui, hogy most modositotta-e az anyagot, az anyag es netto mennyiseg alapjan (csak akor kezeli ujra a marketing szallitasait, ha modositotta; lasd kesobb)
            sc.log("----- mod size="+in_v_orderitems.size());
            for(int i=0;i<in_v_orderitems.size();i++){
                sc.log("----- mod i="+i);
                ord_order_item orderitem=(ord_order_item)in_v_orderitems.get(i);
                ht.put("itemid",orderitem.db_id);
                //eredeti anyag es netto mennyiseg lekerdezese
                String origmatter_sid=null;
                String orignetto=null;
                ResultSet rsio=SQLE.executeQuery(dblayer.dbl_sqltxt.decoder("SELECT CAST(SID_M AS VARCHAR) AS matter_sid,CAST(NETO AS VARCHAR) AS netto_order FROM {session_schema}.{itemtablename} WHERE ID = {itemid}",ht));
                if(rsio!=null && rsio.next()){
                    origmatter_sid=rsio.getString("matter_sid");
                    orignetto=rsio.getString("netto_order");
                }
                
                Hashtable orderitem_ht=orderitem.getHt();
                if(orderitem_ht==null)
                  throw new Exception("empty_parameter");
                ht.putAll(orderitem_ht);
                
                //vtsz kikeresese
                Object vtszo=SQLE.executeQuery_value(dblayer.dbl_sqltxt.decoder("SELECT REG.HUN AS vtsz FROM {session_schema}.STK_M M JOIN {session_schema}.ALL_REG REG ON M.VTSZ=REG.ID AND M.IV=1 AND M.SID={sid_matter}",ht));
                String vtsz=(String)vtszo;
                ht.put("t4",vtsz);
                
                ret=SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder("UPDATE {session_schema}.{itemtablename} SET CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},ID_OH = {id_head},SID_M = {sid_matter},ID_M = {id_matter},ID_PMTR = {id_pmatter},PMTR_CD = {pmatter_code},SID_MPCK = {sid_pack},NET_PCK = {netto_pack},NETO = {netto_order},NETR = {netto_receipt},PR = {price},DSCR = {discount_rate},DSCV = {discount_value},VALN = {value_netto},VALT = {value_tax},TAXR = {tax_rate},VALB = {value_brutto},ST = '{status}',ID_QL = {id_quality}, PR_OL = {price_origlist},PR_BD = {price_beforediscount},TAXL_L='{tax_label_local}',TAXL_B='{tax_label_bill}',TAXL_ID_REG={tax_label_id_reg},TY_LOC= {typeloc},NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5},D1 = to_timestamp('{d1}','{dateformat}'),D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}') WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
                if(ret<=0){
                    throw new Exception("msg_data_changed");
                }
                
                //ha a rendeles statusza nem 0, akkor az ofi_connect-eket is modositani kell
                if(in_orderhead.db_status.compareTo("0")!=0){
                    Vector v_condocs=new Vector();
                    ofi_inconnectdocs condoc=new ofi_inconnectdocs();
                    condoc.order=new ofi_inorderdata();
                    condoc.order.headdata=in_orderhead;
                    condoc.order.itemdata=orderitem;
                    v_condocs.addElement(condoc);
                    ht.put("head_id",in_orderhead.db_id);
                    ht.put("item_id",orderitem.db_id);
                    ht.put("doctype","0");
                    ht.put("v_condocs",v_condocs);
                    if(in_direction.compareTo("0")==0){//bejovo
                        //connect torles
                        Hashtable  ofi_ht=bl_ofi_services.drop_connectfordocitem(c,ht);
                        if(ofi_ht==null || ofi_ht.get("ret")==null || !((Boolean)ofi_ht.get("ret")).booleanValue())
                          throw new Exception("msg_dbop_failed");
                        
                        //connect ujra letrehozas
                        ofi_ht=bl_ofi_services.new_connects(c,ht);
                        if(ofi_ht==null || ofi_ht.get("ret")==null || !((Boolean)ofi_ht.get("ret")).booleanValue())
                          throw new Exception("msg_dbop_failed");
                    }
                    else if(in_direction.compareTo("1")==0){//kimeno
                        //connect torles
                        Hashtable  ofi_ht=bl_ofiout_services.drop_connectfordocitem(c,ht);
                        if(ofi_ht==null || ofi_ht.get("ret")==null || !((Boolean)ofi_ht.get("ret")).booleanValue())
                          throw new Exception("msg_dbop_failed");
                        
                        //connect ujra letrehozas
                        ofi_ht=bl_ofiout_services.new_connects(c,ht);
                        if(ofi_ht==null || ofi_ht.get("ret")==null || !((Boolean)ofi_ht.get("ret")).booleanValue())
                          throw new Exception("msg_dbop_failed");
                    }
                }
                
                //marketing szallitasok torlese ha a rendelesen szereplo anyag valtozott vagy a mennyiseg csokkent
                if((origmatter_sid.trim().compareTo(orderitem.db_matter.matter_sid)!=0) || (Double.valueOf(orignetto).doubleValue()>Double.valueOf(orderitem.db_netto_order).doubleValue())){
                    ht.put("umaoffr_id",orderitem.db_id_head);
                    ht.put("projitemid",orderitem.db_id);
                    ret=SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL WHERE ID_PRJ={umaoffr_id} AND ID_PRJI={projitemid}",ht));
                }
                
                //fuvartervbe beirja ha be van kapcsolva az opcio
                sc.log("--------------- fuv mod meghivasa");
                ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
                String isfuv=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
                sc.log("--------------- isfuv="+isfuv);
                if(isfuv!=null && isfuv.compareTo("1")==0){
                    fuv_services fuvsrv=new fuv_services();
                    ht.put("orderitem",orderitem);
                    ht.put("id",orderitem.db_id);
                    ht.put("iscommit",Boolean.FALSE);
                    sc.log("----- fuv mod oderitem="+orderitem);
                    QueryResponse fuvqr=fuvsrv.mod_fuv_data_item(c,ht);
                    if(!fuvqr.isSuccess()){
                        //email kivalasztott felelos(-ok)nek
                        String emailSubject="Hiba: megrendelestetel modositas fuvartervben";
                        String emailText="";
                        if(fuvqr.getMsg()!=null){
                            emailText=fuvqr.getMsg();
                        }
                        else{
                            if(fuvqr.getJavaMsg()!=null) emailText=fuvqr.getJavaMsg();
                            else emailText="nincs hiba szoveg";
                        }
                        bl_law_mainservices.sendemail(c,ht,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);
                    }
                }
            }
            
            ht.put("id",in_orderhead.db_id);
            
            //foosszegek modositasa
            sc.log("in_orderhead.ordcondition.db_paycur.name="+in_orderhead.ordcondition.db_paycur.name);
            if (in_orderhead.ordcondition.db_paycur.name.compareToIgnoreCase("HUF")==0) {
                ret=SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT ROUND(SUM(VALN),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT ROUND(SUM(VALT)) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT ROUND(SUM(VALN),0)+ROUND(SUM(VALT),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",ht));
            } else {
                ret=SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT SUM(VALN) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT SUM(VALT) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT SUM(VALB) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",ht));
            }
            if(ret<=0){
                throw new Exception("msg_data_changed");
            }
            
            c.commit();

            qr.addElement("lastmoddate",ht.get("systemdate"));
        }
        catch(Exception e){
            sc.log("mod_ord_orderhead error: ",e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}
