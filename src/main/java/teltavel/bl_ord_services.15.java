package teltavel;

import datastore.DateTimeUtility;
import datastore.ord_order_head;
import datastore.ord_order_item;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ord_services {

  static prov_Logger sc;


 // Copies an order head with its conditions and items into new rows, then hands the copied
 // order on to the transport planning service when that is switched on by parameter.
 public QueryResponse clone_ord_orderhead(Connection c, Hashtable ht) {
    // java.sql.Connection c,
    // java.util.Hashtable  - hash tabla, amit metodusnak atadok
    // java.lang.String session_userid,
    // java.lang.String session_sessionid,
    // java.lang.String session_schema,
    // java.lang.String id,
    // java.lang.String head_id,
    // java.lang.String mode,
    // java.lang.String direction

    QueryResponse qr = new QueryResponse();
    String[] par = {"orderdata","direction"};
    String headtablename=null;
    String condtablename=null;
    String ordcondtablename=null;
    String itemtablename=null;
    try {
      if (par != null)
        for (int i=0; i<par.length; i++)
          if (ht.get(par[i]) == null)
            throw new Exception("empty_parameter"+par[i]);
      
      String in_direction = ((String) ht.get("direction")).trim();
      
      ord_order_head in_orderhead 	  = (ord_order_head) ht.get("orderdata");
      String lang                         = (String) ht.get("lang");
      
      if (in_direction.compareTo("0")==0){
        headtablename="ORD_OHC";condtablename="ORD_CND";ordcondtablename="ORD_CNDO";itemtablename="ORD_OIC";
      }  
      if (in_direction.compareTo("1")==0){
        headtablename="ORD_OHS";condtablename="ORD2_CND";ordcondtablename="ORD2_CNDO";itemtablename="ORD_OIS";
      }
        
      ht.put("headtablename",headtablename);
      ht.put("condtablename",condtablename);
      ht.put("ordcondtablename",ordcondtablename); // order_cond table
      ht.put("itemtablename",itemtablename);
      ht.put("partnersid",in_orderhead.db_partnero.db_sid);  // partner cond tablahoz ér ebben van a partner sid
      String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
      if (systemdate == null) systemdate="NOW()";
      ht.put("systemdate",systemdate);
 
      // állítsuk vissza azokat az adatokat, amiknek csak betöltésre van szìkség
      in_orderhead.db_number_year=DateTimeUtility.getCurYear(lang);
      in_orderhead.db_date_order=DateTimeUtility.getSysDate(lang);
      in_orderhead.db_date_begin=DateTimeUtility.getCurrDateShift(1,'D',lang);
      in_orderhead.db_date_end=DateTimeUtility.getCurrDateShift(15,'D',lang);
      in_orderhead.db_date_carry=null;
      in_orderhead.db_date_receipt=null;
      in_orderhead.db_number=null;
      in_orderhead.db_number_subcode=null;
      in_orderhead.db_status="0";
      in_orderhead.db_id_cps=null;

      Hashtable order_ht=in_orderhead.getHt();
      if (order_ht == null)
        throw new Exception("empty_parameter");

      ht.putAll(order_ht);

      c.setAutoCommit(false);
      dbl_sqlexecute SQLE=  new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      String number_year         = (String) ht.get("number_year");
      String number_code  = (String) ht.get("number_code");
      if (number_year == null)
        throw new Exception("empty_parameter ev");
      if (number_code == null)
        throw new Exception("empty_parameter bizonylatkod");
      
      number_code=number_code.toUpperCase();
      String docseq = "S_"+headtablename+"_"+number_year+"_"+number_code;
      
      String nextid_sql = "SELECT nextval('"+docseq+"')";
      String nextid  = (SQLE.executeQuery_value(nextid_sql)).toString();
      
      {
        ht.put("isvalid", "1");
        ht.put("exp_date", "NULL");
        ht.put("exp_userid", "1");
        ht.put("number", nextid);
        long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{headtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,FID,NR_Y,NR_C,NR,NR_D,SID_PO,ID_PO,ID_FXO,ID_CPO,ID_PHO,ID_CPOO,SID_PC,ID_PC,ID_AO,ID_AC,ID_FXC,ID_CPC,ID_PHC,SID_PB,ID_PB,ID_AB,ID_FXB,ID_CPB,ID_PHB,ID_AG,DOR,DB,DE,DC,DR,ST,SID_PS,ID_PS,ID_AS,ID_FXS,ID_CPS,ID_PHS,NR_SC,S_NE,S_AF,S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) VALUES (GEN_ID({session_schema}.S_{headtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),{exp_date},{session_userid},{session_userid},{exp_userid},{isvalid},'{foreign_id}',{number_year},'{number_code}','{number}','{number_def}',{sid_partnero},{id_partnero},{id_faxo},{id_cpo},{id_phoneo},{id_cpoo},{sid_partnerc},{id_partnerc},{id_addresso},{id_addressc},{id_faxc},{id_cpc},{id_phonec},{sid_partnerb},{id_partnerb},{id_addressb},{id_faxb},{id_cpb},{id_phoneb},{sid_agent},to_timestamp('{date_order}','{timeformat}' ),to_timestamp('{date_begin}','{timeformat}' ),to_timestamp('{date_end}','{timeformat}' ),to_timestamp('{date_carry}','{timeformat}' ),to_timestamp('{date_receipt}','{timeformat}' ),'{status}',{sid_partners},{id_partners},{id_addresss},{id_faxs},{id_cps},{id_phones},{number_subcode},{sum_netto},{sum_tax},{sum_brutto}, {typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})" , ht, false));
        if (ret == -1)
          throw new Exception("msg_dbop_failed");
        
        String out_newid = String.valueOf(ret);
        ht.put("id_ref",out_newid);

        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{ordcondtablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,ID_REF) SELECT nextval('{session_schema}.S_{ordcondtablename}'),PCMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,{id_ref}  FROM {session_schema}.{ordcondtablename} WHERE ID_REF={head_id} AND IV=1",ht, false));
        if (ret <= 0)
          throw new Exception("msg_dbopfailed");

        ht.put("copy_netto_packreceipt", "NULL");
        ht.put("copy_netto_receipt", "NULL");
        ht.put("isvalid", "1");
        ht.put("exp_date", dbl_sqltxt.decoder("to_timestamp('{systemdate}','{timeformat}')", ht, false));
        ht.put("exp_userid", ht.get("session_userid"));


// a copy_netto_packreceipt ide NULL-t valtozhat csak

        // a nettoreceiptet NULL-al kezdi
        {
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)  SELECT  nextval('{session_schema}.S_ORD_OIC'),CMT,ED,to_timestamp('{systemdate}','{timeformat}'),{exp_date},ID_U,{session_userid},{exp_userid},{isvalid},{id_ref},SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,{copy_netto_receipt},PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,ID,C5,T1,T2,T3,T4,T5,{copy_netto_packreceipt},N2,N3,N4,N5 FROM {session_schema}.{itemtablename} WHERE ID_OH={head_id}", ht, false));
        }

        if (ret < 0)
            throw new Exception("msg_dbopfailed");

        qr.addElement("newid", out_newid);
        c.commit();

        // fuvarbataadas...
        {

          //  a parameterval lehet vezerelni
          ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");

          String isfuv=(String) teltavel.bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
          if (isfuv.compareTo("1")==0){


                ht.put("id",out_newid);
                ht.put("direction",in_direction);
                ht.put("mode","normal");
                QueryResponse headqr = this.getdata_ord_order_quick(c,ht);
                if (headqr.getStatus().compareTo("0")==0){
                  ord_order_head orderhead  = (ord_order_head) headqr.getHt().get("orderdata");
                  Vector in_v_orderitems    = (Vector)         headqr.getHt().get("v_orderitems");
                  Vector v_tryitems         = (Vector)         headqr.getHt().get("v_tryitems");
                  Vector v_returnitems      = (Vector)         headqr.getHt().get("v_returnitems");
                                      
                  sc.log("----------v_orderitems="+in_v_orderitems);
                  sc.log("----------v_tryitems="+v_tryitems);
                  sc.log("----------v_returnitems="+v_returnitems);
                  
                                      QueryResponse fuvqr=null;
                                      fuv_services fuvsrv=null;
                                      if (orderhead!=null){
                                        
                                          ht.put("orderdata",orderhead);
                                          ht.put("id",orderhead.db_id);
                                          fuvsrv= new fuv_services();
                                          fuvqr = fuvsrv.new_fuv_data_head(c,ht);
                                          if (!fuvqr.isSuccess()){
                                             String emailSubject = "Hiba: megrendeles fej atadas fuvartervbe";
                                             String emailText = fuvqr.getMsg() == null ?
                                                                          fuvqr.getJavaMsg() == null ?
                                                                              "nincs hiba szoveg" :
                                                                             fuvqr.getJavaMsg() :
                                                                          fuvqr.getMsg();
                                             teltavel.bl_law_mainservices.sendemail(c,ht,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);
                                          }                                        
                                      }
                                      
                                      for (int j=0; in_v_orderitems!=null && j<in_v_orderitems.size(); j++){
                                                 ht.put("direction",in_direction);
                                                 ht.put("mode","normal");
                                                 ord_order_item orditem = (ord_order_item) in_v_orderitems.get(j);  
                                                 orditem.db_id_head = out_newid;
                                                 ht.put("orderitem",orditem);                                   
                                                 ht.put("id",orditem.db_id);
                                                 fuvsrv= new fuv_services();
                                                 fuvqr = fuvsrv.new_fuv_data_item(c,ht);
                                                 if (!fuvqr.isSuccess()){
                                                   String emailSubject = "Hiba: megrendeles fej atadas fuvartervbe Klonozas normal tetel";
                                                   String emailText = fuvqr.getMsg() == null ?
                                                                                fuvqr.getJavaMsg() == null ?
                                                                                    "nincs hiba szoveg" :
                                                                                   fuvqr.getJavaMsg() :
                                                                                fuvqr.getMsg();
                                                   teltavel.bl_law_mainservices.sendemail(c,ht,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);
                                                }                                        
                                            
                                            } 
                                            for (int j=0; v_tryitems!=null && j<v_tryitems.size(); j++){
                                               ht.put("direction",in_direction);
                                               ht.put("mode","normal");
                                               ord_order_item orditem = (ord_order_item) v_tryitems.get(j);  
                                               orditem.db_id_head = out_newid;
                                               ht.put("orderitem",orditem);
                                               ht.put("id",orditem.db_id);
                                               fuvsrv= new fuv_services();
                                               fuvqr = fuvsrv.new_fuv_data_item(c,ht);
                                               if (!fuvqr.isSuccess()){
                                                  String emailSubject = "Hiba: megrendeles fej atadas fuvartervbe Klonozas aruminta tetel";
                                                  String emailText = fuvqr.getMsg() == null ?
                                                                                fuvqr.getJavaMsg() == null ?
                                                                                    "nincs hiba szoveg" :
                                                                                   fuvqr.getJavaMsg() :
                                                                                fuvqr.getMsg();
                                                  teltavel.bl_law_mainservices.sendemail(c,ht,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);
                                                }                                        
                                      
                                            }     
                                            
                                            for (int j=0; v_returnitems!=null && j<v_returnitems.size(); j++){
                                                ht.put("direction",in_direction);
                                                ht.put("mode","normal");
                                              ord_order_item orditem = (ord_order_item) v_returnitems.get(j);  
                                             orditem.db_id_head = out_newid;
                                                ht.put("orderitem",orditem);
                                                ht.put("id",orditem.db_id);
                                                fuvsrv= new fuv_services();
                                                fuvqr = fuvsrv.new_fuv_data_item(c,ht);
                                                if (!fuvqr.isSuccess()){
                                                  String emailSubject = "Hiba: megrendeles fej atadas fuvartervbe Klonozas visszaru tetel";
                                                  String emailText = fuvqr.getMsg() == null ?
                                                                                fuvqr.getJavaMsg() == null ?
                                                                                    "nincs hiba szoveg" :
                                                                                   fuvqr.getJavaMsg() :
                                                                                fuvqr.getMsg();
                                                  teltavel.bl_law_mainservices.sendemail(c,ht,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);
                                                }                                        
                                            }                         
                                      
                                        }

              }// param is fuvar
        }// ENDOF fuvarba tutatas
      }
    }
    catch (Exception e) {
        sc.log("clone_order_head error: ", e);
        try {  c.rollback(); } catch ( SQLException ee) {}
        qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage() );
        qr.setSuccess(false);
        qr.setStatus( "4" );
    }
    return qr;
  }
  

}
