package teltavel;

import datastore.DateTimeUtility;
import datastore.ofi_outconnectdocs;
import datastore.stm_storemove_head;
import datastore.stm_storemove_item;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services {
    static prov_Logger sc;
  
    /**
     * Books the items of the connected delivery documents as store move items and stock entries.
     */
    public QueryResponse new_storemoveitem_packret(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String out_newid = null;
        
        Vector v_condocs = (Vector)ht.get("v_condocs");
        
        try {
            bl_sto_services stosrv = new bl_sto_services();
            
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if(systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate", systemdate);
            
            dblayer.dbl_sqlexecute SQLE = new dblayer.dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            /*
             * tranzakció kezdete -----------------------------------------------
             */
            c.setAutoCommit(false);
            int iret = SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{multihead_frm_date}','{timeformat}') AND ID = {multihead_frm_id}",ht));
            if(iret>=0) {
                qr.setSuccess(true);
            } else {
                /*
                 * tranzakció vége -----------------------------------------------
                 */
                qr.setMsg("msg_data_changed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
            }
            
            String defmattercheck = null;
            String irany = null;
            String pack_id = null;
            String s = null;
            String pack_sid = null;
            String packtetel_id = "-1";
            String tetel_id = null;
            String partner_sid = null;
            String partner_id = null;
            boolean ispack = false;
            
            // Tempary Hashtables
            Hashtable tmp_ht = null;
            
            // returns Hashtable
            Hashtable out_ht = null;
            
            // Input Hashtable (Param)
            Hashtable inpardef_ht = new Hashtable();
            this.storeSessionParam(ht, inpardef_ht);

            inpardef_ht.put("idc","PAR_DEFAULT_MATTERCHECKVAL");
            Hashtable pardef_ht = SQLE.executeQuery_row(dblayer.dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
            if(pardef_ht==null) {throw new Exception("msg_missing_par_defmattercheck");} defmattercheck = (String)pardef_ht.get("val");
            if(defmattercheck==null) {throw new Exception("msg_missing_par_defmattercheck");}
            if(defmattercheck.trim().compareTo("0")!=0 && defmattercheck.trim().compareTo("1")!=0 ) {throw new Exception("msg_missing_par_defmattercheck");}
            
            pack_id = "null";
             
            for(int count=0;count<v_condocs.size();count++) {
                ofi_outconnectdocs condoc = (ofi_outconnectdocs)v_condocs.get(count);
                
                ht.put("multielem_frm_pack_id", "NULL");
                ht.put("multielem_frm_pack_sid", "NULL");
                
                ht.put("multielem_frm_packqual_id", "NULL");
                ht.put("multielem_frm_packidc", "NULL");
                ht.put("multielem_frm_packnetto", "NULL");
                ht.put("multielem_frm_packbrutto", "NULL");
                ht.put("multielem_frm_packprice", "0.00");
                ht.put("inid", "NULL");
                ht.put("intype", "0");
                ht.put("iseditable", "1");
                
                ht.put("multielem_frm_occupproj_id", "NULL");
                ht.put("multielem_frm_onote", "");
                ht.put("multielem_frm_occupuserid", "NULL");
                ht.put("multielem_frm_note", "");
                ht.put("projitemid", "NULL");
                ht.put("ischeck", defmattercheck);
                
                ht.put("multihead_frm_store_id",ht.get("id_store"));
                irany = "1"; //kiadás
                stosrv.htelemchange(ht,"multielem_frm_brutto","null",false,false);
                stosrv.htelemchange(ht,"multielem_frm_packbrutto","null",false,false);
                stosrv.htelemchange(ht,"multielem_frm_quality_id","null",false,true);
                ht.put("inid", "NULL");
                ht.put("intype", "NULL");
                
                ht.put("multielem_frm_m_id",condoc.storemove.itemdata.db_id_matter);
                ht.put("multihead_frm_store_id",ht.get("id_store"));
                ht.put("multielem_frm_m_sid",condoc.storemove.itemdata.db_sid_matter);
                ht.put("multielem_frm_quality_id",(condoc.storemove.itemdata.db_id_quality!=null && condoc.storemove.itemdata.db_id_quality.compareTo("")!=0?condoc.storemove.itemdata.db_id_quality:"NULL"));
                ht.put("multielem_frm_idc",(condoc.storemove.itemdata.db_serialnumber==null?"":condoc.storemove.itemdata.db_serialnumber));
                
                BigDecimal d_netto = new BigDecimal(condoc.storemove.itemdata.db_netto);
                if( d_netto.doubleValue()<0 ) { d_netto = d_netto.multiply(new BigDecimal("-1")); }
                ht.put("multielem_frm_netto",String.valueOf(d_netto));
                ht.put("netto_ret", String.valueOf(d_netto));
                
                BigDecimal d_brutto = new BigDecimal(condoc.storemove.itemdata.db_brutto);
                if( d_brutto.doubleValue()<0 ) { d_brutto = d_brutto.multiply(new BigDecimal("-1")); }
                ht.put("multielem_frm_brutto", String.valueOf(d_brutto));
                ht.put("brutto_ret", String.valueOf(d_brutto));
                
                ht.put("netto_pack_ret", "0");
                ht.put("price_sale", condoc.storemove.itemdata.db_price);
                
                ht.put("pr_sid", "NULL");
                ht.put("ischeck",defmattercheck);
                
                BigDecimal d_price = new BigDecimal(condoc.storemove.itemdata.db_price);
                ht.put("multielem_frm_price",String.valueOf(d_price));
                
                ht.put("iseditable", "1");
                ht.put("multielem_frm_occupproj_id", "NULL");
                ht.put("multielem_frm_onote", "");
                ht.put("multielem_frm_occupuserid","NULL");
                ht.put("multielem_frm_note", "");
                ht.put("projitemid","NULL");        
                ht.put("multielem_frm_pr_sid",dblayer.dbl_sqltxt.decoder("GEN_ID({session_schema}.S_STO_MI)",ht));
                
                ht.put("t1","NULL");
                ht.put("t2","NULL");
                ht.put("t3","NULL");
                ht.put("t4","NULL");
                ht.put("t5","NULL");
                ht.put("n1","NULL");
                ht.put("n2","NULL");
                ht.put("n3","NULL");
                ht.put("n4","NULL");
                ht.put("n5","NULL");
                
                if(ht.get("d1")==null) ht.put("d1","NULL");
                if(ht.get("d2")==null) ht.put("d2","NULL");
                if(ht.get("d3")==null) ht.put("d3","NULL");
                if(ht.get("d4")==null) ht.put("d4","NULL");
                if(ht.get("d5")==null) ht.put("d5","NULL");
                
                long ret = SQLE.executeInsert(dblayer.dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_m_id},{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}'," +
                        "{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',{multielem_frm_brutto},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1," +
                        "{multielem_frm_m_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5}," +
                        "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",ht));
                
                if(ret==-1) {
                    qr.setMsg("msg_dbop_failed_item");
                    qr.setSuccess(false);
                    c.rollback();
                    return qr;
                } else {
                    qr.setSuccess(true);
                }
                tetel_id=String.valueOf(ret);
                ht.put("multielem_frm_id",tetel_id);
                ht.put("multielem_frm_pr_sid",tetel_id);
                
                // Store move head number for the connection document
                Hashtable mhht = new Hashtable();
                this.storeSessionParam(ht, mhht);
                mhht.put("id", ht.get("multihead_frm_id"));
                
                QueryResponse mhqr = stosrv.getstoremovehead(c, mhht);
                
                String nr_year = "";
                String nr_char = "";
                String number = "";
                try {
                    nr_year = (String)mhqr.getHt().get("multihead_frm_nr_year");
                    nr_char = (String)mhqr.getHt().get("multihead_frm_nr_char");
                    number = (String)mhqr.getHt().get("multihead_frm_number");
                    
                } catch(Exception e) {
                    
                }
                
                condoc.storemove.headdata = new stm_storemove_head();
                condoc.storemove.headdata.id = (String)ht.get("multihead_frm_id");
                condoc.storemove.itemdata = new stm_storemove_item();
                condoc.storemove.itemdata.id = tetel_id;
                
                // The netto is passed to the connection as a negative value.
                String netto_str = (String)ht.get("multielem_frm_netto");
                double netto_dbl = (new Double(netto_str));
                if(netto_dbl>0) netto_dbl = netto_dbl * -1;
                
                condoc.storemove.itemdata.db_netto = String.valueOf(netto_dbl);                
                
                condoc.storemove.headdata.db_nr_char = nr_char;
                condoc.storemove.headdata.db_nr_year = nr_year;
                condoc.storemove.headdata.db_number = number;
                
                Vector v_connects = new Vector();
                v_connects.addElement(condoc);
                
                Hashtable ofiht = new Hashtable();
                ofiht.put("v_condocs",v_connects);
                ofiht.put("doctype","3");
                ofiht.put("lang",ht.get("lang"));
                
                Hashtable ofiresht = bl_ofiout_services.new_connects(c, ofiht);
                
                if(ofiresht==null) {
                    throw new Exception("msg_dbop_failed");
                }
                if(ofiresht.get("ret")==null) {
                    throw new Exception("msg_dbop_failed");
                }
                boolean bret = (Boolean)ofiresht.get("ret");
                String msg = "";
                if(bret==false) {
                    msg = (String)ofiresht.get("msg");
                    if(msg==null) {
                        throw new Exception("msg_dbop_failed");
                    } else {
                        throw new Exception(msg);
                    }
                }
                

                ht.put("deliveryitem_id", condoc.delivery.getItemId());
                ht.put("deliveryhead_id", condoc.delivery.getId());
                if( new Double(condoc.storemove.itemdata.db_netto) < new Double(condoc.delivery.getNetto())*-1 ) {
                }
                
                Hashtable paramht = new Hashtable();
                paramht.put("lang",ht.get("lang"));
                //====================================================================
                //      UMASSKF_BRUTTOVAL_ROUND
                //====================================================================
                {
                    paramht.put("idc","PAR_UMASSKF_BRUTTOVAL_ROUND");
                    Hashtable ans = SQLE.executeQuery_row(dblayer.dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",paramht));
                    String sRoundDigit = "2";
                    if( ans.get("val")!=null ) {
                        sRoundDigit = ans.get("val").toString();
                        try {
                            int iRoundDigit = new Integer(sRoundDigit).intValue();
                        } catch(NumberFormatException e) {
                            int iRoundDigit = 2;
                            sRoundDigit = String.valueOf(iRoundDigit);
                        }
                    }
                    ht.put("round_digit",sRoundDigit);
                }
                //====================================================================
                //      UMASSKF_5FORINT_ROUND_CURID
                //====================================================================
                {
                    paramht.put("idc","PAR_UMASSKF_5FORINT_ROUND_CURID");
                    Hashtable ans = SQLE.executeQuery_row(dblayer.dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",paramht));
                    String sForintCurid = "0";
                    if( ans.get("val")!=null ) {
                        sForintCurid = ans.get("val").toString();
                        try {
                            int iForintCurid = new Integer(sForintCurid).intValue();
                        } catch(NumberFormatException e) {
                            int iForintCurid = 0;
                            sForintCurid = String.valueOf(iForintCurid);
                        }
                    }
                    ht.put("forint_curid",sForintCurid);
                }
                //====================================================================
                //      UMASSKF_CASHPAYMODE
                //====================================================================
                {
                    paramht.put("idc","PAR_UMASSKF_CASHPAYMODE");
                    Hashtable ans = SQLE.executeQuery_row(dblayer.dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",paramht));
                    String sCashPaymode = "0";
                    if( ans.get("val")!=null ) {
                        sCashPaymode = ans.get("val").toString();
                        try {
                            int iCashPaymode = new Integer(sCashPaymode).intValue();
                        } catch(NumberFormatException e) {
                            int iCashPaymode = 0;
                            sCashPaymode = String.valueOf(iCashPaymode);
                        }
                    }
                    ht.put("cash_paymode",sCashPaymode);
                }
                ht.put("umaslkf_frm_slkf_pz_id",condoc.delivery.headdata.get_umaslkf_frm_slkf_pz_id());
                ht.put("umaslkf_frm_slkf_vp_f_id",condoc.delivery.headdata.get_umaslkf_frm_slkf_vp_f_id());
                {
                    ret = SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder(""+
                           "UPDATE {session_schema}.UMA_SLKF "+
                           "SET " +
                           "S_NE=(SELECT SUM(NERT) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}), "+
                           "S_AF=(SELECT SUM(AFA) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}),"+ 
                           "S_BR=(SELECT CASE WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} AND {umaslkf_frm_slkf_vp_f_id}={cash_paymode} THEN "+ 
                           " CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END "+
                           "WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) ELSE "+
                           "ROUND(SUM(BAR),2) "+
                           "END "+
                           "FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}) "+
                           "WHERE ID={deliveryhead_id}", ht));
                    if(ret<=0) {
                        throw new Exception("msg_dbop_failed_price");
                    }
                }
                
                //==========================================================
                //=================SOL STORE PRICE==========================
                //==========================================================
                if(((String)ht.get("pr_sid")).compareTo("NULL")==0 || ((String)ht.get("pr_sid")).compareTo("0")==0) {
                    s = (String)ht.get("multielem_frm_price");
                    if(s.trim().compareTo("")==0) s="0";
                    ht.put("charvalue", s);
                    
                    ht.put("multielem_frm_price_si",ht.get("currency_sale")==null?"":ht.get("currency_sale"));
                    
                    ht.put("info",condoc.delivery.headdata.getHt().get("cur_bill"));
                    
                    ht.put("paridc","PAR_MATTER_FLATERATE_PROP");
                    
                    ret = SQLE.executeInsert(dblayer.dbl_sqltxt.decoder("" +
                            "INSERT INTO " +
                            "{session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) "+
                            "SELECT "+
                            "GEN_ID({session_schema}.S_STO_PR_ATTR),"+
                            "{multihead_frm_id},"+
                            "IDVAL,"+
                            "'{charvalue}'," + 
                            "''," + 
                            "{session_userid},"+ 
                            "{session_userid},"+ 
                            "NULL," +
                            "to_timestamp('{systemdate}','{timeformat}')," +
                            "to_timestamp('{systemdate}','{timeformat}')," +
                            "NULL,"+ 
                            "1,"+
                            "{multielem_frm_pr_sid}," +
                            "{multielem_frm_id},"+
                            "0,"+
                            "'{info}' AS INF "+
                            "FROM {session_schema}.V_PARS "+
                            "WHERE IDC_PAR='{paridc}'" +
                            "",ht));
                    if(ret==-1) {
                        throw new Exception("msg_dbop_failed_price");
                    }

                }
                // Vége: árajánlat

                String keszlet_packtetel_id = null;
                String keszlet_tetel_id = null;
                String storeid = (String)ht.get("id_store");

                ht.put("iseditable", irany);
                ht.put("ischeck", defmattercheck);
                ht.put("multielem_frm_packpr_sid", packtetel_id==null?"NULL":packtetel_id);

                ht.put("multihead_frm_store_id", storeid);
                if(ispack) {
                    ret = SQLE.executeInsert(dblayer.dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_PRJI) VALUES " +
                        "(GEN_ID(S_STO_ST),{multihead_frm_store_id},"+
                        "{multielem_frm_pack_sid},{multielem_frm_packqual_id},'{multielem_frm_packidc}',{multielem_frm_packnetto},{multielem_frm_packbrutto},"+
                        "NULL,{intype},{multielem_frm_packpr_sid},{session_userid},{session_userid},NULL,"+
                        "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
                        "{iseditable},{ischeck},{multielem_frm_packprice},NULL,NULL,1,NULL)",ht));

                    if(ret==-1) {
                        throw new Exception("msg_dbop_failed_stockpack");
                    }

                    keszlet_packtetel_id = String.valueOf(ret);
                    ht.put("inid",keszlet_packtetel_id);
                }
                ht.put("multielem_frm_occupdate",ht.get("multielem_frm_occupproj_id")!=null && ht.get("multielem_frm_occupproj_id").toString().compareToIgnoreCase("NULL")!=0?DateTimeUtility.getCurMonthLastDay((String)ht.get("lang")):"NULL");
                ht.put("multielem_frm_occupuserid",ht.get("multielem_frm_occupproj_id")!=null && ht.get("multielem_frm_occupproj_id").toString().compareToIgnoreCase("NULL")!=0?ht.get("session_userid"):"NULL");
                if(ht.get("projitemid")==null) ht.put("projitemid","NULL");
                if(ht.get("multielem_frm_occupdate")==null) ht.put("multielem_frm_occupdate","NULL");
                if(ht.get("multielem_frm_occupuserid")==null) ht.put("multielem_frm_occupuserid","NULL");
                if(ht.get("multielem_frm_occupproj_id")==null) ht.put("multielem_frm_occupproj_id","NULL");
                if(ht.get("multielem_frm_onote")==null) ht.put("multielem_frm_onote","");
                ret = SQLE.executeInsert(dblayer.dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN," +
                    "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE," +
                    "ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK," +
                    "ID_PRJI,T1,T2,T3,T4,T5," +
                    "N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)" +
                    " " +
                    "VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',{multielem_frm_netto},{multielem_frm_brutto},{inid}," +
                    "{intype},{multielem_frm_pr_sid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{iseditable}," +
                    "{ischeck},{multielem_frm_price},{multielem_frm_occupproj_id},CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN '{multielem_frm_onote}' ELSE NULL END,to_timestamp('{multielem_frm_occupdate}','{timeformat}'),/*CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN {multielem_frm_occupuserid} ELSE NULL END*/{multielem_frm_occupuserid},'{multielem_frm_note}',0," +
                    "{projitemid},'{t1}','{t2}','{t3}','{t4}','{t5}'," +
                    "{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",ht,false));

                if(ret==-1) {
                    throw new Exception("msg_dbop_failed_stock");
                }
                keszlet_tetel_id = String.valueOf(ret);

                if(tmp_ht!=null) { tmp_ht.clear(); }
                else { tmp_ht = new Hashtable(); }
                
                this.storeSessionParam(ht, tmp_ht);
                tmp_ht.put("systemdate",systemdate);
                tmp_ht.put("multielem_frm_id",tetel_id);
                tmp_ht.put("multihead_frm_id",ht.get("multihead_frm_id"));
                tmp_ht.put("stockid",keszlet_tetel_id);
                tmp_ht.put("lang",ht.get("lang"));
                tmp_ht.put("session_userid",ht.get("session_userid"));
                
                ret = SQLE.executeInsert(dblayer.dbl_sqltxt.decoder("" +
                        "INSERT INTO " +
                        "{session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,IV) VALUES " +
                        "(GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},1)",tmp_ht));
                if(ret==-1) { throw new Exception("msg_dbop_failed_stock"); }
                    
            }

            c.commit();
        } catch(Exception e) {
            sc.log("sto_packret error",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try { c.rollback(); } catch (Exception e1) { }
        }
        return qr;
    }

    
}
