package teltavel;

import datastore.DateTimeUtility;
import datastore.prc_listprice;
import datastore.stk_dict_data;
import datastore.stk_matter_basedata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_prc_services {
        
        static prov_Logger sc;    
    
        public QueryResponse savelistprice(Connection c, Hashtable ht)
        {
            QueryResponse qr = new QueryResponse();
            String par[]={"listprice","lastmoddate"};
            Hashtable pht = new Hashtable();
            Vector ponitems = new Vector();
            prc_listprice listprice = null;
            bl_stkp_services stkp = new bl_stkp_services();
            int ret;
            try
            {
                if (par!=null)
                    for (int i=0;i<par.length;i++){
                        if (ht.get(par[i])==null)
                            throw new Exception("empty_parameter");
                    }
                listprice =(prc_listprice) ht.get("listprice");
                String lastmoddate = (String)ht.get("lastmoddate");
                String lang = (String)ht.get("lang");
                String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
                if (systemdate==null)
                    systemdate= new String("NOW()") ;
                ht.put("systemdate", systemdate);
                
                ht.putAll(listprice.getHt());
                
                bl_stkp_services srv = new bl_stkp_services();
                
                //CHECK LISTPRICE EXISTS IN RULE
                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            
                SQLE.setSessionid((String) ht.get("session_sessionid"));
                
                String sqltxt="SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(ED,'{timeformat}') AS ed,to_char(MD,'{timeformat}') AS md,NM AS name,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(PR AS VARCHAR) AS price,to_char(BD,'{timeformat}') AS begindate,to_char(EXD,'{timeformat}') AS expdate,CAST(MIN_PR AS VARCHAR) AS minprice,CAST(MAX_PR AS VARCHAR) AS maxprice,CAST(IR AS VARCHAR) AS isready,CAST(SID_PAPR AS VARCHAR) AS sid_person_appr,to_char(AD,'{timeformat}') AS approve_date,CAST(SID_PSIG AS VARCHAR) AS sid_person_sign,to_char(DS,'{timeformat}') AS sign_date,CAST(ID_CUR AS VARCHAR) AS id_currency FROM {session_schema}.PRC_LP WHERE IV = 1 AND SID_M = {sid_matter} AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual})) AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})) AND ({id} IS NULL OR ID<>{id}) AND ID_LPH={id_listprice_head}";            
                sqltxt = dbl_sqltxt.decoder(sqltxt, ht);
                ResultSet rs = SQLE.executeQuery(sqltxt);                        
                if (rs!=null && rs.next()){
                    prc_listprice samelistprice = new prc_listprice();
                    samelistprice.db_list_price=rs.getString("price");
                    rs.close();
                    qr.addElement("ret","-1");
                    qr.addElement("msg","msg_exists_samerule");
                    qr.addElement("msg2", samelistprice.db_list_price);
                    return qr;
                }
                c.setAutoCommit(false);
                              
                if (listprice.db_id==null){
                    sqltxt="INSERT INTO {session_schema}.PRC_LP "
                            + "(ID,NM,ID_LPH,SID_M,SID_PCK,ID_QL_REG,"
                            + "MIN_PR,MAX_PR,PR,ID_CUR,VER,IR,SID_PAPR,"
                            + "AD,SID_PSIG,DS,BD,EXD,CMT,ED,MD,XD,"
                            + "ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_PRC_LP),'{name}',{id_listprice_head},"
                            + "{sid_matter},{sid_pack},{id_qual},{min_price},{max_price},{list_price},{id_currency},'{version}',"
                            + "{isready},{sid_partner_approve},to_timestamp('{approve_date}','{timeformat}' ),{sid_person_sign},to_timestamp('{date_sign}','{timeformat}' ),to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{expdate}','{timeformat}' ),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"
                            + "{session_userid},{session_userid},NULL,1)";
                             
                    sqltxt=dbl_sqltxt.decoder(sqltxt, ht);
                    long lret=SQLE.executeInsert(sqltxt);                    
                    if (lret<0)
                         throw new Exception("msg_dbopfalied");
                    qr.addElement("newid", String.valueOf(lret));                    
                }
                else{
                    sqltxt="UPDATE {session_schema}.PRC_LP SET "
                            + "SID_M = {sid_matter},SID_PCK = {sid_pack},ID_QL_REG = {id_qual},"
                            + "MIN_PR = {min_price},MAX_PR = {max_price},PR = {list_price},CMT = '{note}',"              
                            + "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "
                            + "WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";              
                            
                    
                    sqltxt=dbl_sqltxt.decoder(sqltxt, ht);
                    ret=SQLE.executeUpdate(sqltxt);
                    if (ret<=0)
                         throw new Exception("msg_dbopfalied");
                    qr.addElement("newid", String.valueOf(ret));                    
                }

                //UPDATE PARENT HEADER
                ht.put("id", listprice.db_id_head);
                ht.put("lastmoddate", lastmoddate);
                
                sc.log("ht="+ht);
                
                sqltxt="UPDATE {session_schema}.PRC_LPH SET "
                    + "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "
                    + "WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";              
                        
                sqltxt=dbl_sqltxt.decoder(sqltxt, ht);
                ret=SQLE.executeUpdate(sqltxt);
                if (ret<=0)
                     throw new Exception("msg_dbopfalied");
                
                qr.addElement("ret", "1");
                qr.addElement("lastmoddate", systemdate);

                c.commit();
            }
             catch(Exception e){
                sc.log("savelistprice error:", e);
                try {
                    c.rollback();
                } catch (SQLException ex) {
                }                
                qr.setMsg(e.getMessage()==null ? e.toString(): e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4"); 

            }

           return qr;
        }        
        
        public QueryResponse getlistpricedetail(Connection c, Hashtable ht)
        {
            QueryResponse qr = new QueryResponse();
            prc_listprice listprice = null;
            Vector v_items= new Vector();
            try
            {
                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                
                SQLE.setSessionid((String) ht.get("session_sessionid"));

                String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS id,A.ID_U AS usercreat,A.ID_UM AS usermod,M.CD AS stkmatter_frm_code,CAST(A.ID_LPH AS VARCHAR) AS id_listprice_head,A.NM AS name,CAST(A.SID_M AS VARCHAR) AS sid_matter,CAST(A.SID_PCK AS VARCHAR) AS sid_pack,CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,CAST(CASE WHEN A.MIN_PR  IS NULL THEN 0.00 ELSE A.MIN_PR END AS VARCHAR) AS min_price,CAST(CASE WHEN A.MAX_PR  IS NULL THEN 0.00 ELSE A.MAX_PR END AS VARCHAR) AS max_price,CAST(A.ID_CUR AS VARCHAR) AS id_currency,A.VER AS version,CAST(A.IR AS VARCHAR) AS isready,CAST(A.SID_PAPR AS VARCHAR) AS sid_partner_approve,to_char(A.AD,'{timeformat}') AS approve_date,CAST(A.SID_PSIG AS VARCHAR) AS sid_person_sign,to_char(A.DS,'{timeformat}') AS date_sign,to_char(A.BD,'{timeformat}') AS begindate,to_char(A.EXD,'{timeformat}') AS expdate,to_char(A.MD,'{timeformat}') AS lastmoddate,to_char(A.ED,'{timeformat}') AS effectdate,M.N AS stkmatter_frm_name,ME.{lang} AS stkmatter_mfrm_me,A.PR AS umasskt_frm_sskt_lar,CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack,CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality,CASE WHEN A.CMT IS NULL THEN '' ELSE A.CMT END AS msg_note_hdr FROM (SELECT * FROM {session_schema}.PRC_LP WHERE IV = 1 AND ID_LPH = {id}) A JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON a.SID_PCK=PCK.SID LEFT JOIN (SELECT ID, {lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=13) ME ON M.ME=ME.ID LEFT JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=25) Q ON A.ID_QL_REG=Q.ID ORDER BY A.ID";            
                sqltxt = dbl_sqltxt.decoder(sqltxt, ht);
                ResultSet rs = SQLE.executeQuery(sqltxt);                        
                while (rs!=null && rs.next()){
                    listprice = new prc_listprice();
                    listprice.db_id=rs.getString("id");
                    listprice.db_id_head=rs.getString("id_listprice_head");
                    listprice.db_name=rs.getString("name");
                    listprice.db_sid_matter=new stk_matter_basedata();
                    listprice.db_sid_matter.mattername=rs.getString("stkmatter_frm_name");
                    listprice.db_sid_matter.matter_sid=rs.getString("sid_matter");
                    listprice.db_sid_matter.mennyisegiegys=rs.getString("stkmatter_mfrm_me");
                    listprice.db_sid_matter.cikksz=rs.getString("stkmatter_frm_code");

                    listprice.db_sid_pack=new stk_matter_basedata();
                    listprice.db_sid_pack.mattername=rs.getString("multielem_frm_pack");
                    listprice.db_sid_pack.matter_sid=rs.getString("sid_pack");

                    listprice.db_id_qual=new stk_dict_data();
                    listprice.db_id_qual.id_reg=rs.getString("id_qual");
                    listprice.db_id_qual.name=rs.getString("multielem_frm_quality");
                    
                    listprice.db_min_price=rs.getString("min_price");
                    listprice.db_max_price=rs.getString("max_price");
                    listprice.db_list_price=rs.getString("umasskt_frm_sskt_lar");

                    listprice.db_id_currency=new stk_dict_data();
                    listprice.db_id_currency.id_reg=rs.getString("id_currency");

                    listprice.db_version=rs.getString("version");
                    listprice.db_isready=rs.getString("isready");
                    listprice.db_sid_partner_approve=rs.getString("sid_partner_approve");
                    listprice.db_approve_date=rs.getString("approve_date");

                    listprice.db_sid_person_sign=rs.getString("sid_person_sign");
                    listprice.db_date_sign=rs.getString("date_sign");
                 
                    listprice.db_note=rs.getString("msg_note_hdr");
                    listprice.db_effectdate=rs.getString("effectdate");
                    listprice.db_begin_date=rs.getString("begindate");
                
                    listprice.db_exp_date=rs.getString("expdate");

                    listprice.db_lastmoddate=rs.getString("lastmoddate");
                    listprice.db_expdate=null;
                    
                    listprice.db_id_usercreat=rs.getString("usercreat");
                    listprice.db_id_usermod=rs.getString("usermod");
                    listprice.db_id_userdel=null;
                    listprice.db_isvalid="1";
                    listprice.usercreat=null;
                    listprice.usermod=null;
                    listprice.userdel=null;
                    v_items.addElement(listprice);
                }          
                
                qr.addElement("v_items", v_items);
                //LOAD TVP props
                Hashtable tvpht = new Hashtable();
                storeSessionParam(ht,tvpht);        
                bl_law_mainservices lawsrv = new bl_law_mainservices();
                Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_listprice;1");
                if (v_tvp!=null)
                    qr.addElement("v_tvp", v_tvp);        
            }
             catch(Exception e){
                sc.log("getlistpricedetail error", e);
                qr.setMsg(e.getMessage()==null ? e.toString(): e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4"); 

            }

           return qr;
        }
        
        public QueryResponse getlistpricehead(Connection c, Hashtable ht)
        {
            QueryResponse qr = new QueryResponse();
            String par[]={"id"};
            try
            {
                if (par!=null)
                    for (int i=0;i<par.length;i++){
                        if (ht.get(par[i])==null)
                            throw new Exception("empty_parameter");
                    }
                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                SQLE.setSessionid((String) ht.get("session_sessionid"));
                
                 String sqltxt="SELECT CAST(ID AS VARCHAR) AS id,NM AS name,CAST(ID_CUR AS VARCHAR) AS id_currency,to_char(BD,'{dateformat}') AS begindate,CAST(IR AS VARCHAR) AS isready,to_char(EXD,'{dateformat}') AS expdate,CAST(SID_PAPR AS VARCHAR) AS sid_partner_approve,to_char(AD,'{timeformat}') AS approve_date,CMT AS note,to_char(MD,'{timeformat}') AS lastmoddate FROM {session_schema}.PRC_LPH WHERE IV = 1 AND ID = {id}";                 
                 sqltxt = dbl_sqltxt.decoder(sqltxt, ht);
                 Hashtable lpht = SQLE.executeQuery_row(sqltxt);
                 qr.setHt(lpht);
                 
            }
             catch(Exception e){
                sc.log("getlistpricehead error:", e);
                qr.setMsg(e.getMessage()==null ? e.toString(): e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4"); 

            }

           return qr;
        }                
        
        public QueryResponse searchlistpricehead_acceptbegindate(Connection c, Hashtable ht)
        {
            ht.put("begindate", DateTimeUtility.getSysDate((String)ht.get("lang")));
            String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.{lang} AS umaslbf_frm_slbf_pz_id,C.{lang} AS msg_status,to_char(A.BD,'{timeformat}') AS msg_datebegin,to_char(A.EXD,'{timeformat}') AS msg_dateend,U.N AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,P.N AS prclp_acceptpartner,to_char(A.AD,'{timeformat}') AS prclp_acceptdate,A.CMT AS msg_note_hdr  FROM {session_schema}.PRC_LPH A JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=7) B ON A.ID_CUR=B.ID JOIN (SELECT O,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=49) C ON A.IR=C.O JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID LEFT JOIN {session_schema}.LAW_U P ON A.SID_PAPR=P.ID WHERE A.IV=1 AND IR=2 AND (BD>=to_timestamp('{begindate}','{timeformat}')) ORDER BY A.ID";
            return bl_list_services.get_table(c, ht, sqltxt,"prclp_cat",new String[]{"begindate"});           
        }         

        public QueryResponse searchlistpricehead_acceptenddate(Connection c, Hashtable ht)
        {
            String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.{lang} AS umaslbf_frm_slbf_pz_id,C.{lang} AS msg_status,to_char(A.BD,'{timeformat}') AS msg_datebegin,to_char(A.EXD,'{timeformat}') AS msg_dateend,U.N AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,P.N AS prclp_acceptpartner,to_char(A.AD,'{timeformat}') AS prclp_acceptdate,A.CMT AS msg_note_hdr  FROM {session_schema}.PRC_LPH A JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=7) B ON A.ID_CUR=B.ID JOIN (SELECT O,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=49) C ON A.IR=C.O JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID LEFT JOIN {session_schema}.LAW_U P ON A.SID_PAPR=P.ID WHERE A.IV=1 AND IR=2 AND NM='{name}' AND (EXD IS NULL OR EXD>=to_timestamp('{begindate} 00:00:00','{timeformat}')) ORDER BY A.ID";
            return bl_list_services.get_table(c, ht, sqltxt,"prclp_cat",new String[]{"name","begindate"});           
        }           
        
        public QueryResponse searchlistpricehead_accept(Connection c, Hashtable ht)
        {
            String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.{lang} AS umaslbf_frm_slbf_pz_id,C.{lang} AS msg_status,to_char(A.BD,'{timeformat}') AS msg_datebegin,to_char(A.EXD,'{timeformat}') AS msg_dateend,U.N AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,P.N AS prclp_acceptpartner,to_char(A.AD,'{timeformat}') AS prclp_acceptdate,A.CMT AS msg_note_hdr  FROM {session_schema}.PRC_LPH A JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=7) B ON A.ID_CUR=B.ID JOIN (SELECT O,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=49) C ON A.IR=C.O JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID LEFT JOIN {session_schema}.LAW_U P ON A.SID_PAPR=P.ID WHERE A.IV=1 AND IR=2 ORDER BY A.ID";
            return bl_list_services.get_table(c, ht, sqltxt,"prclp_cat",null);           
        }        
        
       public QueryResponse searchlistpricehead(Connection c, Hashtable ht)
        {
            String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.{lang} AS umaslbf_frm_slbf_pz_id,C.{lang} AS msg_status,to_char(A.BD,'{timeformat}') AS msg_datebegin,to_char(A.EXD,'{timeformat}') AS msg_dateend,U.N AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,P.N AS prclp_acceptpartner,to_char(A.AD,'{timeformat}') AS prclp_acceptdate,A.CMT AS msg_note_hdr  FROM {session_schema}.PRC_LPH A JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=7) B ON A.ID_CUR=B.ID JOIN (SELECT O,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=49) C ON A.IR=C.O JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID LEFT JOIN {session_schema}.LAW_U P ON A.SID_PAPR=P.ID WHERE A.IV=1 ORDER BY A.ID";
            return bl_list_services.get_table(c, ht, sqltxt,"prclp_cat",null);           
        }        
        
        public QueryResponse getlistpricestatus(Connection c, Hashtable ht)
        {
            QueryResponse qr = new QueryResponse();
            bl_sto_services srv = new bl_sto_services();
            ht.put("idc", "listpricestatus");
            String sql = "SELECT A.IDC AS ID,A.{lang} AS TITLE,CAST(A.O AS VARCHAR) AS o "
                    + "FROM {session_schema}.ALL_REG A "
                    + "WHERE IV=1 AND ID_DIC IN "
                    + "(SELECT ID FROM {session_schema}.ALL_DIC "
                    + "WHERE IV=1 AND IDC='{idc}') "
                    + "ORDER BY 3,2";
            qr=bl_sto_services.combo_list(c, ht, sql, null,null);
                                           
            return qr;
        }    

        public QueryResponse newlistprice(Connection c, Hashtable ht)
        {
            QueryResponse qr = new QueryResponse();
            String par[]={"name"};
            try
            {
                if (par!=null)
                    for (int i=0;i<par.length;i++){
                        if (ht.get(par[i])==null)
                            throw new Exception("empty_parameter");
                    }
                ht.put("begindate","");
                ht.put("isready","0");
                ht.put("expdate","");
                ht.put("sid_partner_approve","NULL");
                ht.put("approve_date","");
                ht.put("note","");                
               
                String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
               
                if (systemdate==null)
                    systemdate= new String("NOW()") ;
                ht.put("systemdate", systemdate);
                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                SQLE.setSessionid((String) ht.get("session_sessionid"));
                String sqltxt="SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.PRC_LPH WHERE IV = 1 AND NM='{name}' AND IR IN (0,1)";
                sqltxt=dbl_sqltxt.decoder(sqltxt, ht);
                ResultSet rs = SQLE.executeQuery(sqltxt);                        
                if (rs!=null && rs.next()){
                    rs.close();
                    throw new Exception("msg_name_exist");
                }

                sqltxt="INSERT INTO {session_schema}.PRC_LPH (ID,NM,ID_CUR,BD,IR,EXD,SID_PAPR,AD,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_PRC_LPH),'{name}',{id_currency},to_timestamp('{begindate}','{timeformat}' ),{isready},to_timestamp('{expdate}','{timeformat}' ),{sid_partner_approve},to_timestamp('{approve_date}','{timeformat}' ),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
                 
                sqltxt=dbl_sqltxt.decoder(sqltxt, ht);
                long lret=SQLE.executeInsert(sqltxt);                    
                if (lret<0)
                     throw new Exception("msg_dbopfailed");
                qr.addElement("newid", String.valueOf(lret));
                
            }
             catch(Exception e){
                sc.log("newlistprice error:", e);
                qr.setMsg(e.getMessage()==null ? e.toString(): e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4"); 

            }

           return qr;
        }           
}
