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
    
        public QueryResponse getNextPreviousElem(Connection c, Hashtable par){
    /*
    function getNextPreviousElem 
    
    Az azonositobol meghatarozza a soron kovetkezo/elozo elem Id-jat a feltetelekkel
    elerhetobol.
    
    param: c - Connection
            par - request parameter:
                        oldid - 
                        tablename
                        getnextid
                        wherecond

    return: QueryResponse, newid
    */        
    
        QueryResponse qr =new QueryResponse();
        String id=null;
        String grp,rel;
        grp="MIN";
        rel=">";
        try{
        
            if(!uma_utils.chkDataInHT(par,"oldid",null) ||
               !uma_utils.chkDataInHT(par,"tablename",null) ||
               !uma_utils.chkDataInHT(par,"getnextid",null)) {
                throw new Exception("empty_parameter");
            }
            if (((String)par.get("getnextid")).compareTo("previous")==0){
                grp="MAX";
                rel="<";
            }
            if (((String)par.get("oldid")).compareTo("0")==0){
                rel=">";
                if (((String)par.get("getnextid")).compareTo("next")==0)
                   grp="MAX";
                else   
                    grp="MIN";
            }

            par.put("grp",grp);
            par.put("rel",rel);
            if(par.get("wherecond")==null)
                par.put("wherecond","");
            dbl_sqlexecute SQLE;
      
            SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)par.get("session_sessionid"));

            sc.log("wherecond="+par.get("wherecond"));

            sc.log("sqltxt=SELECT ID FROM {session_schema}.{tablename} WHERE {wherecond} AND ({number_subcode} IS NULL OR ({number_subcode} IS NOT NULL AND NR_SC IN(SELECT {grp}(NR_SC) FROM {session_schema}.{tablename} WHERE {wherecond}))))");
            id=String.valueOf(SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.{tablename} WHERE {wherecond} AND ({number_subcode} IS NULL OR ({number_subcode} IS NOT NULL AND NR_SC IN(SELECT {grp}(NR_SC) FROM {session_schema}.{tablename} WHERE {wherecond}))))",par,false)));

            if (id==null || 
                id.length() == 0 || 
               (id.toUpperCase().compareTo("NULL") == 0)){
                    qr.addElement("newid",par.get("oldid"));  
            }else {
                qr.addElement("newid",id);
            }
            qr.setSuccess(true);
        }
        catch(Exception e){
            sc.log(" error ",e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse new_ord_orderhead(Connection c, Hashtable par){
    /*
    new order head 
    ez a fuggveny egy megrendeles rekord fejresz formgoz talalhato adatat rogzitve egy uj rekord
    keletkezik a megrendeles fejresz tablaban.

    parameters:     
            par
                direction 
                orderdata 
               
    return: QueryResponse, newid - az uj fej rekord azonositoja
    */
    QueryResponse qr =new QueryResponse();
    String[] par_mandatory ={"orderdata","direction"};
    String headtablename=null;String condtablename=null;String ordcondtablename=null;
    dbl_sqlexecute SQLE=null;
    String pSequence=null;long lSequence=-1;

         SQLE=new dbl_sqlexecute(c);
         try{
        // check indata
            if (par_mandatory!=null)
                for(int i=0;i<par_mandatory.length;i++) 
                if(par.get(par_mandatory[i])==null) {
                        throw new Exception("empty_parameter"+par_mandatory[i]);
                    }
        
            String in_direction=((String)par.get("direction")).trim();
            ord_order_head in_orderhead=(ord_order_head)par.get("orderdata");

            if (in_direction.compareTo("0")==0){//order
                headtablename="ORD_OHC"; condtablename="ORD_CND"; ordcondtablename="ORD_CNDO"; 
                par.put("partnersid",in_orderhead.db_partnero.db_sid);
            }
            if (in_direction.compareTo("1")==0){//delivery
                headtablename="ORD_OHS"; condtablename="ORD2_CND"; ordcondtablename="ORD2_CNDO"; 
                par.put("partnersid",in_orderhead.db_partners.db_sid);
                if (in_orderhead.db_partners.db_sid.equals("1"))
                  throw new Exception("ord_error_firmtodelivery");
            }
            par.put("headtablename",headtablename);
            par.put("condtablename",condtablename);
            par.put("ordcondtablename",ordcondtablename);
            String systemdate;
            systemdate=datastore.DateTimeUtility.getSysTime((String)par.get("lang"));
            if (systemdate==null) 
                systemdate=new String("NOW()");
            par.put("systemdate",systemdate);
            
            Hashtable order_ht=in_orderhead.getHt();
            if(order_ht==null)
                throw new Exception("empty_parameter");

            par.putAll(order_ht);
            if(in_orderhead.db_id_addressc==null ||
               in_orderhead.db_id_addressc.compareTo("")==0 ||
               in_orderhead.db_id_addressc.compareToIgnoreCase("NULL")==0)
            { 
                throw new Exception("ord_missing_deliveryaddress");
            }
            c.setAutoCommit(false);

            SQLE.setSessionid((String)par.get("session_sessionid"));
    // next order number from the sequence
            pSequence=dbl_sqltxt.decoder("S_{headtablename}_{number_year}_{number_code}",par);
            ResultSet rs = SQLE.executeQuery("SELECT nextval('"+pSequence+"')");
            if(rs==null) throw new Exception("msg_dbop_falied");
            rs.next();
            String number = rs.getString(1);
            lSequence=rs.getLong(1);
            if(lSequence<0) throw new Exception("msg_dbop_failed");
            rs.close();
            
            par.put("isvalid","1");
            String out_newid = null;

            par.put("exp_date","NULL");
            par.put("exp_userid","1");
            par.put("number",number);
            
            Hashtable ordht=new Hashtable();
            storeSessionParam(par,ordht);
            ordht.putAll(in_orderhead.getPrintHt());
             
            String typeloc = fuv_services.gettypeloc_fromcarryaddress(c,ordht);
            sc.log("------typeloc="+typeloc);
            if (typeloc!=null&&typeloc.compareTo("")!=0)par.put("typeloc",typeloc);
            
            //create new _OHx record
            long ret = SQLE.executeInsert(
            dbl_sqltxt.decoder(
            "INSERT INTO {session_schema}.{headtablename} " + 
            "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV," + 
            "FID,NR_Y,NR_C,NR,NR_D," + 
            "SID_PO,ID_PO,ID_FXO,ID_CPO,ID_PHO,ID_CPOO," + 
            "SID_PC,ID_PC,ID_AO,ID_AC,ID_FXC,ID_CPC,ID_PHC," + 
            "SID_PB,ID_PB,ID_AB,ID_FXB,ID_CPB,ID_PHB,ID_AG,DOR,DB,DE,DC,DR,ST," + 
            "SID_PS,ID_PS,ID_AS,ID_FXS,ID_CPS,ID_PHS," + 
            "NR_SC,S_NE,S_AF,S_BR,TY_LOC,NPCMT,"+
            "VALN_CUR,VALT_CUR,VALB_CUR,"+
            "CB,CL,CR,CU,DCL,ID_UDCL,"+
            "IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)" + 
            " VALUES " +
            "(GEN_ID({session_schema}.S_{headtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' )," + 
            "{exp_date},{session_userid},{session_userid},{exp_userid},{isvalid},"+
            "'{foreign_id}',{number_year},'{number_code}','{number}','{number_def}',"+
            "{sid_partnero},{id_partnero},{id_faxo},{id_cpo},{id_phoneo},{id_cpoo}," +
            "{sid_partnerc},{id_partnerc},{id_addresso},{id_addressc},{id_faxc},{id_cpc},{id_phonec}," + 
            "{sid_partnerb},{id_partnerb},{id_addressb},{id_faxb},{id_cpb},{id_phoneb},{sid_agent},to_timestamp('{date_order}','{timeformat}' ),to_timestamp('{date_begin}','{timeformat}' )," + 
            "to_timestamp('{date_end}','{timeformat}' ),to_timestamp('{date_carry}','{timeformat}' ),to_timestamp('{date_receipt}','{timeformat}' ),'{status}',"+
            "{sid_partners},{id_partners},{id_addresss},{id_faxs},{id_cps},{id_phones}," + 
            "{number_subcode},{sum_netto},{sum_tax},{sum_brutto}, {typeloc},'{nonpublic_note}',"+
            "{netto_value_cur},{tax_value_cur},{brutto_value_cur},"+
            "'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',"+
            "{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})" + 
            "",
            par,false));
            
            if(ret==-1) throw new Exception("msg_dbop_failed");
            out_newid=String.valueOf(ret);
            par.put("id_ref",out_newid);
   
            // payment currency from the partner's price list
            Hashtable parht=new Hashtable();
            storeSessionParam(par,parht);
            parht.put("partnersid",par.get("partnersid"));
            parht.put("type","0");
            par.put("idc","PAR_LISTPRICEDECFRACT");
            String rounddigit=(String)bl_law_mainservices.getparam_data(c,par).getHt().get("par");
            parht.put("rounddigit",rounddigit);
            if (in_direction.compareTo("0")==0)
                parht.put("table_name","PRC_RL");
            else 
                parht.put("table_name","PRC_RL_D");
            
            String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS id,A.CMT AS note,CAST(A.ID_U AS VARCHAR) AS id_u,"+
                                                  "CAST(A.ID_UM AS VARCHAR) AS id_um,to_char(A.ED,'{timeformat}') AS ed,to_char(A.MD,'{timeformat}') AS md,"+
                                                  "A.NM AS name,CAST(A.SID_M AS VARCHAR) AS sid_matter,CAST(A.ID_MG AS VARCHAR) AS id_mattergroup,"+
                                                  "CAST(A.SID_P AS VARCHAR) AS sid_partner,CAST(A.ID_PG AS VARCHAR) AS id_partnergroup,"+
                                                  "CAST(A.SID_PCK AS VARCHAR) AS sid_pack,CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,"+
                                                  "CAST(A.TY AS VARCHAR) AS type,CAST(CAST(ROUND(A.PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,"+
                                                  "to_char(A.BD,'{timeformat}') AS begindate,to_char(A.VD,'{timeformat}') AS validdate,"+
                                                  "to_char(A.XD,'{timeformat}') AS expdate,CAST(A.MIQNT AS VARCHAR) AS minquantity,"+
                                                  "CAST(A.MAQNT AS VARCHAR) AS maxquantity,CAST(A.REP_UN AS VARCHAR) AS repeat_unit,"+
                                                  "CAST(A.REP_INT AS VARCHAR) AS repeat_interval,CAST(A.REP_VAL AS VARCHAR) AS repeat_value,"+
                                                  "CAST(A.DIFF_TY AS VARCHAR) AS diff_type,CAST(A.DIFF_VAL AS VARCHAR) AS diff_value,"+
                                                  "CAST(A.DIFF_FROM AS VARCHAR) AS diff_from,CAST(A.IAPPR AS VARCHAR) AS isready,"+
                                                  "CAST(A.SID_P_APPR AS VARCHAR) AS sid_person_appr,to_char(A.AD,'{dateformat}') AS approve_date,"+
                                                  "CAST(A.SID_P_SIG AS VARCHAR) AS sid_person_sign,to_char(A.SD,'{timeformat}') AS sign_date,"+
                                                  "to_char(A.REP_BD,'{timeformat}') AS repeat_bdate,CAST(A.ID_CUR AS VARCHAR) AS id_currency,CAST(A.DIFF_ID AS VARCHAR) AS diff_id,"+
 
                                                  "CAST(CUR_REG.ID AS VARCHAR) AS cur_id_reg,CUR_REG.{lang} AS cur_name,CUR_REG.IDC AS cur_idc,CAST(CUR_REG.ID_DIC AS VARCHAR) AS cur_id_dict,CUR_DIC.{lang} AS cur_dictname,CUR_DIC.IDC AS cur_dictidc,"+
                                                  "CAST(QUAL_REG.ID AS VARCHAR) AS qual_id_reg,QUAL_REG.{lang} AS qual_name,QUAL_REG.IDC AS qual_idc,CAST(QUAL_REG.ID_DIC AS VARCHAR) AS qual_id_dict,QUAL_DIC.{lang} AS qual_dictname,QUAL_DIC.IDC AS qual_dictidc,"+

                                                  "CAST(M.SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,CAST(M.ME AS VARCHAR) AS matter_meid,CAST(M.VTSZ AS VARCHAR) AS matter_vtszid,"+
                                                  "M.N AS matter_name,M.CD AS matter_code,ME_REG.{lang} AS matter_me,VTSZ_REG.{lang} AS matter_vtsz,"+
                                                  "CAST(PCK.SID AS VARCHAR) AS pack_sid,CAST(PCK.ID AS VARCHAR) AS pack_id,CAST(PCK.ME AS VARCHAR) AS pack_meid,CAST(PCK.VTSZ AS VARCHAR) AS pack_vtszid,"+
                                                  "PCK.N AS pack_name,PCK.CD AS pack_code,PCK_ME_REG.{lang} AS pack_me,PCK_VTSZ_REG.{lang} AS pack_vtsz,"+

                                                  "COALESCE(UC.FN,'') AS usercreate_name,COALESCE(UM.FN,'') AS userlastmod_name,APPR.N AS person_appr, "+
                                                  "COALESCE(PMTR.NM,'') AS pmattername,COALESCE(PMTR.PCSZ,'') AS pmattercikksz,COALESCE(CAST(PMTR.ID AS VARCHAR),'0') AS pmatterid\n"+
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
                                        "WHERE /*IV = 1 AND*/ A.SID_P = {partnersid} AND A.ED <=to_timestamp('{systemdate}','{timeformat}') AND (A.XD > to_timestamp('{systemdate}','{timeformat}') OR A.XD IS NULL) AND A.TY=0 AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) ORDER BY A.NM";                                
            Hashtable res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,parht));
            String id_cur=null;
            if(res!=null && res.get("id_currency")!=null)id_cur=(String)res.get("id_currency");  
            if(id_cur==null)id_cur="ID_PCUR";
            par.put("id_paycur",id_cur); 

            // copy the partner's conditions to the order
            ret = SQLE.executeUpdate(
            dbl_sqltxt.decoder(
            "INSERT INTO {session_schema}.{ordcondtablename} "+
            "(ID,"+
            "PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,"+
            "SID_P,ID_PM,ID_PCUR,PLT,"+
            "DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,"+
            "DCMT,DM,"+
            "SID_A,"+
            "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,ID_REF) "+
            "SELECT "+
            "nextval('{session_schema}.S_{ordcondtablename}'),PCMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,"+
            "SID_P,ID_PM,{id_paycur},PLT,"+
            "DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,"+
            "DCMT,DM,"+
            "SID_A,"+
            "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,{id_ref} "+
            " FROM {session_schema}.{condtablename} WHERE SID_P={partnersid} AND IV=1" 
            ,par)) ;
            if(ret<0) throw new Exception("msg_dbopfailed");
    
            par.put("order_id",out_newid);    
            par.put("sid_agent",in_orderhead.db_sid_agent);        
            String ordcond_id=(String)SQLE.executeQuery_value(
            dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.{ordcondtablename} WHERE IV = 1 AND ID_REF={order_id}",par));
            
            ret = SQLE.executeUpdate(
            dbl_sqltxt.decoder(
            "UPDATE {session_schema}.{ordcondtablename} "+
            "SET "+
            "SID_A={sid_agent} "+
            "WHERE ID_REF={order_id} AND IV=1"
            ,par)) ;
            
            c.commit();

            // pass the order head to the transport plan
            par.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
            String isfuv=(String)bl_law_mainservices.getparam_data(c,par).getHt().get("par");
            if(isfuv.compareTo("1")==0){
                par.put("id",out_newid);
                par.put("direction",in_direction);
                par.put("mode","normal");
                QueryResponse headqr = getdata_ord_order_quick(c,par);                
                if(headqr.getStatus().compareTo("0")==0){
                    ord_order_head orderhead=(ord_order_head)headqr.getHt().get("orderdata");
                    if(orderhead!=null){
                        par.put("orderdata",orderhead);
                        par.put("id",orderhead.db_id);
                        fuv_services fuvsrv = new fuv_services();
                        QueryResponse fuvqr = fuvsrv.new_fuv_data_head(c, par);
                        if(!fuvqr.isSuccess()){
                            String emailSubject="Hiba: megrendeles fej atadas fuvartervbe";
                            String emailText=(fuvqr.getMsg()==null)? 
                                ((fuvqr.getJavaMsg()==null)? "nincs hiba szoveg":fuvqr.getJavaMsg()):
                                fuvqr.getMsg();
                            bl_law_mainservices.sendemail(c,par,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);
                        }
                    }
                }
            }        
            qr.addElement("newid",out_newid);
        } 
        catch(Exception e) {
            sc.log("new_ord_orderhead error: ",e);
            try{
                c.rollback();
                SQLE.executeUpdate("SELECT setval('"+pSequence+"',"+String.valueOf(lSequence)+")");
            }catch(java.sql.SQLException ee){}
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        
        return qr;
    }

}
