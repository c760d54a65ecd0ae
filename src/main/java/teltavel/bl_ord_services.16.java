package teltavel;

import datastore.DateTimeUtility;
import datastore.ord_order_head;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ord_services {
    static prov_Logger sc;
    
    public QueryResponse mod_ord_orderhead(Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();
        String[] par = { "orderdata", "direction" };
        String headtablename = null;
        String condtablename = null;
        String ofitablename = null;
        try {
            if (par != null) 
                for (int i = 0; i < par.length; ++i) 
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);

            
            String in_direction = ((String)ht.get("direction")).trim();
            ord_order_head in_orderhead = (ord_order_head)ht.get("orderdata");
            in_orderhead.ordcondition.db_partner = in_orderhead.db_partners.getPartnerdata();

            if (in_direction.compareTo("0") == 0) {
                headtablename = "ORD_OHC";
                condtablename = "ORD_CNDO";
                ofitablename = "OFI_OC";
                ht.put("cond_partner_sid", in_orderhead.db_partnero.db_sid);
            }

            if (in_direction.compareTo("1") == 0) {
                headtablename = "ORD_OHS";
                condtablename = "ORD2_CNDO";
                ofitablename = "OFI_C";
                ht.put("cond_partner_sid", in_orderhead.db_partners.db_sid);
                if (in_orderhead.db_partners.db_sid.equals("1")) {
                    throw new Exception("ord_error_firmtodelivery");
                }
            }
            ht.put("headtablename", headtablename);
            ht.put("condtablename", condtablename);
            ht.put("ofitablename", ofitablename);
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate == null) systemdate = new String("NOW()");
            ht.put("systemdate", systemdate);
            Hashtable order_ht = in_orderhead.getHt();
            if (order_ht == null) throw new Exception("empty_parameter");
            ht.putAll(order_ht);
            ht.put("headid", ht.get("id"));
        
            ResultSet rs;
            rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                  "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'"
                  +"{timeformat}"+"') AS md,"
                  +"to_char(ED,'"
                  +"{timeformat}"+"') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,"
                  +"FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,"
                  +"NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,"
                  +"CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,"
                  +"CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,"
                  +"CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,"
                  +"CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,"
                  +"CAST(ID_PHC AS VARCHAR) AS id_phonec,"
                  +"CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,"
                  +"CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,"
                  +"CAST(ID_CPB AS VARCHAR) AS id_cpb,CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,"
                  +"to_char(DOR,'"
                  +"{dateformat}"+"') AS date_order,to_char(DB,'"
                  +"{dateformat}"+"') AS date_begin,to_char(DE,'"
                  +"{dateformat}"+"') AS date_end,to_char(DC,'"
                  +"{dateformat}"+"') AS date_carry,to_char(DR,'"
                  +"{dateformat}"+"') AS date_receipt,ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,"
                  +"CAST(ID_PS AS VARCHAR) AS id_partners,"
                  +"CAST(ID_AS AS VARCHAR) AS id_addresss,"
                  +"CAST(ID_FXS AS VARCHAR) AS id_faxs,"
                  +"CAST(ID_CPS AS VARCHAR) AS id_cps,"
                  +"CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,"
                  +"COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,"
                  +"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}"
                  ,ht));
            
        if ((rs == null) || (!rs.next())) throw new Exception("msg_data_changed");
        
            String db_status = rs.getString("status");
            rs.close();

            long ret;
          
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                 "UPDATE {session_schema}.{condtablename} SET SID_P = {cond_partner_sid},MD = to_timestamp('{systemdate}','"
                 +"{timeformat}"+"' ),"
                 +"ID_UM = {session_userid} "
                 +" WHERE IV = 1 AND ID = {id_cond} AND ID_REF={id}"
                 ,ht));
        if (ret <= 0) throw new Exception("msg_data_changed");
        
            // only an order in status "0" may be modified
            if ((db_status != null) && (db_status.trim().compareTo("0") != 0))        
              throw new Exception("mod_denied_is_ready");

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.{headtablename} SET CMT = '{note}',MD = to_timestamp('{systemdate}','"
                  +"{timeformat}"
                  +"' ),"
                  +"ID_UM = {session_userid},FID = '{foreign_id}',NR_Y = {number_year},NR_C = '{number_code}',NR = '{number}',"
                  +"NR_D = '{number_def}',SID_PO = {sid_partnero},ID_PO = {id_partnero},"
                  +"ID_FXO = {id_faxo},ID_CPO = {id_cpo},ID_PHO = {id_phoneo},ID_CPOO = {id_cpoo},SID_PC = {sid_partnerc},ID_PC = {id_partnerc}"
                  +",ID_AO = {id_addresso},ID_AC = {id_addressc},ID_FXC = {id_faxc},ID_CPC = {id_cpc},ID_PHC = {id_phonec},"
                  +"SID_PB = {sid_partnerb},ID_PB = {id_partnerb},ID_AB = {id_addressb},ID_FXB = {id_faxb},"
                  +"ID_CPB = {id_cpb},ID_PHB = {id_phoneb},ID_AG = {sid_agent},DOR = to_timestamp('{date_order}','"
                  +"{timeformat}" +"'"
                  +" ),DB = to_timestamp('{date_begin}','"
                  +"{dateformat}"+"' ),DE = to_timestamp('{date_end}','"
                  +"{dateformat}"+"' ),DC = to_timestamp('{date_carry}','"
                  +"{dateformat}"+"' ),DR = to_timestamp('{date_receipt}','"
                  +"{dateformat}"+"' ),ST = '{status}',SID_PS = {sid_partners},ID_PS = {id_partners},"
                  +"ID_AS = {id_addresss},ID_FXS = {id_faxs},ID_CPS = {id_cps},ID_PHS = {id_phones},NR_SC"+"="+"{number_subcode}"+","
                  +"S_NE"+"="+"{sum_netto}"+",S_AF"+"="+"{sum_tax}"+",S_BR"+"="+"{sum_brutto}"+",TY_LOC"+"= "+"{typeloc}"+","              
                  +"NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur}"
                  +",CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','"
                  +"{timeformat}"+"' ),ID_UDCL = {id_user_dcl}"
                  +",IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',"
                  +"T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE IV"+" = "+"1"+" AND ID = {id}"
                  ,ht));                          
        ht.put("head_id", ht.get("id"));
        if (ret <= 0) throw new Exception("msg_data_changed");

        if (in_direction.compareTo("0") == 0 && db_status != null
            && db_status.trim().compareTo("2") != 0) {
            ht.put("number", in_orderhead.getDocnumber());
            ht.put("newstat", ht.get("status"));
                      
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
            "UPDATE {session_schema}.{ofitablename} SET NR_O = '{number}',ST_O = '{newstat}' WHERE ID_OH={head_id}"
            ,ht));              
          if ((ret < 0))  throw new Exception("msg_data_changed");
        }
            qr.addElement("newid", ht.get("id"));
            c.commit();

            ht.put("idc", "PAR_FUVAR_ISTRANSPORTPLAN");            
            String isfuv = (String)(bl_law_mainservices.getparam_data(c, ht).getHt().get("par"));
            if (isfuv != null && isfuv.compareTo("1") == 0) {
              fuv_services fuvsrv = new fuv_services();
              QueryResponse fuvqr = fuvsrv.mod_fuv_data_head(c, ht);

              if (!fuvqr.isSuccess()) {
                String emailSubject = "Hiba: megrendeles fej modositas fuvartervben";
                String emailText = fuvqr.getMsg() == null ? (fuvqr.getJavaMsg() == null ? "nincs hiba szoveg" : fuvqr.getJavaMsg())
                                                          : fuvqr.getMsg();
                     bl_law_mainservices.sendemail(c, ht,"PAR_FUVATADERROR_EMAIL",emailSubject
                                         , emailText);   
              }
            }

        }catch (Exception e){
            sc.log("mod_ord_contitiondef error: ",e);
           try {
              c.rollback();
           } catch (SQLException e1) {
           }
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }  

    public QueryResponse orderhead_mod_typeloc(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par={"headid","type_loc","lastmoddate","direction"};
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            if (par!=null) for (int i=0;i<par.length;i++){ if (ht.get(par[i])==null) throw new Exception ("empty_parameter"+par[i]);}
            String in_direction = (String)ht.get("direction");
            long ret;
            if (in_direction.equals("0")) {
               ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.ORD_OHC SET TY_LOC={type_loc}"
                                          +" WHERE ID={headid} AND MD=to_timestamp('{lastmoddate}','"
                  +"{timeformat}"+"')",ht));               
            } else {
               ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.ORD_OHS SET TY_LOC={type_loc}" 
                + " WHERE ID={headid} AND MD=to_timestamp('{lastmoddate}','"
                + "{timeformat}"+"')",ht));             
             }  
             if (ret > 0) {
                qr.addElement("ret","1");
             }        
            
        }catch(Exception e){
            sc.log(" error ",e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;  
    }

    public QueryResponse drop_ord_conditiondef(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = { "ids", "condtype", "direction" };
        String tablename = null;
        try {
            if (par != null) 
                for (int i = 0; i < par.length; ++i) 
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter");

            String[] in_ids = (String[])(String[])ht.get("ids");
            String in_condtype = ((String)ht.get("condtype")).trim();
            String in_direction = ((String)ht.get("direction")).trim();
            if (in_condtype.compareTo("0") == 0 && in_direction.compareTo("0") == 0) tablename = "ORD_CND";

            if (in_condtype.compareTo("0") == 0 && in_direction.compareTo("1") == 0) tablename = "ORD2_CND";

            if (in_condtype.compareTo("1") == 0 && in_direction.compareTo("0") == 0) tablename = "ORD_CNDO";

            if (in_condtype.compareTo("1") == 0 && in_direction.compareTo("1") == 0) tablename = "ORD2_CNDO";

            if (in_condtype.compareTo("2") == 0 && in_direction.compareTo("0") == 0) tablename = "DLV_CNDD";

            if (in_condtype.compareTo("2") == 0 && in_direction.compareTo("1") == 0) tablename = "DLV2_CNDD";

            if (tablename == null) throw new Exception("empty_parameter");

            ht.put("tablename", tablename);
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate == null) systemdate = new String("NOW()");             

            ht.put("systemdate", systemdate);
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            for (int i = 0; i < in_ids.length; ++i) {
                ht.put("id", in_ids[i]);
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{tablename} SET XD = to_timestamp('{systemdate}','" + "{timeformat}" + "'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','" 
                                       + "{timeformat}" + "') AND ID = {id}", ht));

                if (ret > 0) qr.setSuccess(true);
                 else {
                   qr.setMsg("msg_dbopfailed");
                   qr.setSuccess(false);
                } 
            }
            c.commit();
        } catch (Exception e) {
           try {
             c.rollback();
           } catch (SQLException e1) {
           }

            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    
    public static QueryResponse get_ordcondition_paymentdate(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = { "partnersid", "direction" };
        try {
            if (par != null) 
                for (int i = 0; i < par.length; ++i) 
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter");

            String in_direction = (String)ht.get("direction");
            String tablename;
            if (in_direction.compareTo("0") == 0) tablename = "ORD_CND";
             else 
               tablename = "ORD2_CND";

            ht.put("tablename", tablename);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            String paymentdate = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
                    "SELECT CAST(PLT AS VARCHAR) AS paymentlimit FROM {session_schema}.{tablename} WHERE SID_P={partnersid}"
                    ,ht));
            paymentdate = (paymentdate == null || paymentdate.trim().length() == 0) ? "15" : paymentdate;
            qr.addElement("paymentdate", paymentdate);
        } catch (Exception e) {
           sc.log("drop_ord_conditiondeffordoc", e);
           qr.setSuccess(false);
           qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        }
        
        return qr;
    }    

    public int drop_ord_conditiondeffordoc(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = { "id", "condtype", "direction" };
        String tablename = null;
        int ret = -1;
        try {
            if (par != null) 
                for (int i = 0; i < par.length; ++i) 
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter");

            String in_iddoc = (String)ht.get("id");
            String in_condtype = ((String)ht.get("condtype")).trim();
            String in_direction = ((String)ht.get("direction")).trim();
            if (in_condtype.compareTo("0") == 0 && in_direction.compareTo("0") == 0) tablename = "ORD_CND"; 

            if (in_condtype.compareTo("0") == 0 && in_direction.compareTo("1") == 0) tablename = "ORD2_CND";

            if (in_condtype.compareTo("1") == 0 && in_direction.compareTo("0") == 0) tablename = "ORD_CNDO";

            if (in_condtype.compareTo("1") == 0 && in_direction.compareTo("1") == 0) tablename = "ORD2_CNDO";

            if (in_condtype.compareTo("2") == 0 && in_direction.compareTo("0") == 0) tablename = "DLV_CNDD";

            if (in_condtype.compareTo("2") == 0 && in_direction.compareTo("1") == 0) tablename = "DLV2_CNDD";

            if (tablename == null) throw new Exception("empty_parameter");

            ht.put("tablename", tablename);
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate == null) systemdate = new String("NOW()");

            ht.put("systemdate", systemdate);
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{tablename} SET XD = to_timestamp('{systemdate}','" + "{timeformat}" + "'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_REF = {id}", ht));

            if (ret >= 0) c.commit();
             else {
               throw new Exception("msg_dbopfailed");
            } 
        } catch (Exception e) {
            try {
              c.rollback();
            } catch (SQLException e1) {
            }

           sc.log("drop_ord_conditiondeffordoc", e);
           qr.setSuccess(false);
           qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        }

        return ret;
    }

}
