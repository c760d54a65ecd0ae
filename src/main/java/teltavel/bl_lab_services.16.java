package teltavel;

import datastore.lab_certattr;
import datastore.lab_certhead;
import datastore.lab_certificate;
import datastore.lab_certitem;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_lab_services {
 
   static prov_Logger sc;
  
  public QueryResponse dropcerthead(Connection conn, Hashtable in_ht)
  {
    QueryResponse qr = new QueryResponse(); 
    DefaultTableModel out_dtm = null;    
    String[] par = {"certhead"};
    String out_newid = "";
    long ret=0;    
    String systemdate = null;    
    String sqltxt = null;
    try{
      if (par != null)
        for( int i = 0; i <  par.length; i++)
          if (in_ht.get(par[i]) == null)
            throw new Exception("empty_parameter"+par[i]);
      //tranzakcionalis kezeles
      conn.setAutoCommit(false); 
      dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
      SQLE.setSessionid((String) in_ht.get("session_sessionid"));
      //Jelenlegi rendszeridő lekérdezése
      systemdate = (String)getsysdate((String)in_ht.get("lang"));       
      if (systemdate == null)
        systemdate = "NOW()";      
      in_ht.put("systemdate" , systemdate);
      //Fejlec ervenytelenitese, certhead elem parameterkent kap a metodus
      lab_certhead certhead = (lab_certhead)in_ht.get("certhead");
      Hashtable ch_ht = certhead.getHt();
      if (ch_ht == null)
        throw new Exception("empty_parameter");
      in_ht.putAll(ch_ht);      
      sqltxt = 
         dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_CH SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",in_ht);
      ret = SQLE.executeUpdate(sqltxt);
      if (ret <0)
        throw new Exception("msg_dbop_failed");        
      out_newid = String.valueOf(ret);     
      qr.addElement("md", systemdate);
      //tranzakcio lezaras
      conn.commit(); 
    }catch(Exception e){
       sc.log("newcerthead error:", e);
       try{conn.rollback();}catch(SQLException excsql){}     
       qr.setJavaMsg((e.getMessage() != null)?e.getMessage():e.toString());
       qr.setSuccess(false);
       qr.setStatus("4");
    }    
    return qr; 
  }  
  
  public QueryResponse newcerthead(Connection conn, Hashtable in_ht)
  {
    QueryResponse qr = new QueryResponse(); 
    DefaultTableModel out_dtm = null;    
    String[] par = {"certhead"};
    String out_newid = "";
    long ret=0;    
    String systemdate = null;    
    String sqltxt = null;
    try{
      if (par != null)
        for( int i = 0; i <  par.length; i++)
          if (in_ht.get(par[i]) == null)
            throw new Exception("empty_parameter"+par[i]);
      //tranzakcionalis kezeles
      conn.setAutoCommit(false); 
      dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
      SQLE.setSessionid((String) in_ht.get("session_sessionid"));
      //Jelenlegi rendszeridő lekérdezése
      systemdate = (String)getsysdate((String)in_ht.get("lang")); 
      if (systemdate == null)
        systemdate = new String("NOW()");      
      in_ht.put("systemdate" , systemdate);
      //Fejlec beszuras, certhead elem parameterkent kap a metodus
      lab_certhead certhead = (lab_certhead)in_ht.get("certhead");
      Hashtable ch_ht = certhead.getHt();
      if (ch_ht == null)
        throw new Exception("empty_parameter");
      in_ht.putAll(ch_ht);      
      sqltxt = 
         dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_CH (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P_C,N_P_C,P_AD_C,CNR,REF,SID_P_S,N_P_S,P_AD_S,FID_P_S,GD,LN,DN) VALUES (GEN_ID({session_schema}.S_LAB_CH),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{sid_partnerc},'{name_partnerc}','{address_partnerc}','{certdoc_number}','{ref}',{sid_partners},'{name_partners}','{address_partners}','{fid_partners}',to_timestamp('{generate_date}','YYYY.MM.DD HH24:MI:SS.US'),'{langname}','{deliverynumber}')",in_ht);
      ret = SQLE.executeInsert(sqltxt);
      if (ret <0)
        throw new Exception("msg_dbop_failed");        
      out_newid = String.valueOf(ret);      
      qr.addElement("newid", out_newid); 
      qr.addElement("md", systemdate);
      //tranzakcio lezaras
      conn.commit(); 
    }catch(Exception e){
       try{conn.rollback();}catch(SQLException excsql){}
       sc.log("newcerthead error:", e);
       qr.setJavaMsg((e.getMessage() != null)?e.getMessage():e.toString());
       qr.setSuccess(false);
       qr.setStatus("4");
    }    
    return qr; 
  }
  
  public QueryResponse newcertificate(Connection conn, Hashtable in_ht)
  {
    QueryResponse qr = new QueryResponse(); 
    DefaultTableModel out_dtm = null;    
    String[] par = {"certhead","certdata"};
    String out_newid = "";
    boolean isoutcert = false;
    boolean iscommit = true;
    long ret=0;    
    String systemdate = null;    
    String sqltxt = null;

    try{
      if (par != null)
        for( int i = 0; i <  par.length; i++)
          if (in_ht.get(par[i]) == null)
            throw new Exception("empty_parameter"+par[i]);
      iscommit = in_ht.get("iscommit") == null || ((String)in_ht.get("iscommit")).compareTo("0")!=0;
      if (iscommit)
        conn.setAutoCommit(false); 
      dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
      SQLE.setSessionid((String) in_ht.get("session_sessionid"));
      systemdate = (String)getsysdate((String)in_ht.get("lang")); 
      if (systemdate == null)
        systemdate = new String("NOW()");      
      in_ht.put("systemdate" , systemdate);
      lab_certhead certhead = (lab_certhead)in_ht.get("certhead");
      lab_certificate certdata =  (lab_certificate)in_ht.get("certdata");
      certhead.db_langname = (certhead.db_langname == null)?  (String)in_ht.get("lang") : certhead.db_langname;

      isoutcert = in_ht.get("isoutcert") != null && ((String)in_ht.get("isoutcert")).compareTo("1")==0;
      Hashtable c_ht = certdata.getHt();   
      if (c_ht == null)
        throw new Exception("empty_parameter");         
      in_ht.putAll(c_ht);
      /**Mennyisegi egyseg a sorhoz*/
      if (certdata.db_me != null && certdata.db_me.trim().compareTo("")!=0){ 
         //Mennyisegi egyseg regisztralasa a szotarba
         Hashtable dictht = new Hashtable();
         storeSessionParam(in_ht,dictht);
         dictht.put("lang",in_ht.get("lang")); 
         dictht.put("dictlang",certhead.db_langname); 
         dictht.put("session_userid",in_ht.get("session_userid"));
         dictht.put("idc","mennyisegi_egys");
         dictht.put("name",certdata.db_me);
         dictht.put("dictname","mennyisegi_egys");        
         QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
         if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
           throw new Exception("msg_dbopfailed");
        in_ht.put("me_id_reg", dqr.getHt().get("newid")); 
      }else{
        in_ht.put("me_id_reg","NULL");
      }
      /**Minoseg a sorhoz*/     
      if (certdata.db_quality != null && certdata.db_quality.trim().compareTo("")!=0){ 
         //Minoseg regisztralasa a szotarba
         Hashtable dictht = new Hashtable();
         storeSessionParam(in_ht,dictht);
         dictht.put("lang",in_ht.get("lang")); 
         dictht.put("dictlang",certhead.db_langname); 
         dictht.put("session_userid",in_ht.get("session_userid"));
         dictht.put("idc","matterquality");
         dictht.put("name",certdata.db_quality);
         dictht.put("dictname","Min\u0151s\u00e9g (anyagokn\u00e1l)");        
         
         QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
         if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
           throw new Exception("msg_dbopfailed");
        in_ht.put("qual_id_reg", dqr.getHt().get("newid")); 
      }else{
        in_ht.put("qual_id_reg","NULL");
      }
      /**Szavatossagi ido a sorhoz*/          
      if (certdata.db_warranty_period != null && certdata.db_warranty_period.trim().compareTo("")!=0){  
         //Szavatossagi ido regisztralasa a szotarba
         Hashtable dictht = new Hashtable();
         storeSessionParam(in_ht,dictht);      
         dictht.put("lang",in_ht.get("lang")); 
         dictht.put("dictlang",certhead.db_langname); 
         dictht.put("session_userid",in_ht.get("session_userid"));
         dictht.put("idc","warrantyperiod");
         dictht.put("name",certdata.db_warranty_period);
         dictht.put("dictname","M\u0171bizonylat - Szavatoss\u00e1gi id\u0151");
         QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
         if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
           throw new Exception("msg_dbopfailed");
        in_ht.put("warranty_id_reg", dqr.getHt().get("newid")); 
      }else{
        in_ht.put("warranty_id_reg","NULL");
      }      
      /**Beiras a sor tablaba*/  
      if (!isoutcert)         
        sqltxt = 
         dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_CI (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_PM,CSZ_PM,SID_M,SID_PACK,ID_PACKPM,N_PACK,QUAL,QLCD,NET,SI,WP,N_PM,ID_CH,QL_ID_REG,SI_ID_REG,WP_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB_CI),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_partnermatter},'{cikkszam_partnermatter}',{sid_matter},{sid_packmatter},{id_pack_partnermatter},'{name_pack_pm}','{quality}','{quality_code}',{netto},'{me}','{warranty_period}','{name_partnermatter}',{id_certificate_head},{qual_id_reg},{me_id_reg},{warranty_id_reg})",in_ht);
      else
        sqltxt = 
         dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB2_CI (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_PM,CSZ_PM,SID_M,SID_PACK,ID_PACKPM,N_PACK,QUAL,QLCD,NET,SI,WP,N_PM,ID_CH,QL_ID_REG,SI_ID_REG,WP_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB2_CI),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_partnermatter},'{cikkszam_partnermatter}',{sid_matter},{sid_packmatter},{id_pack_partnermatter},'{name_pack_pm}','{quality}','{quality_code}',{netto},'{me}','{warranty_period}','{name_partnermatter}',{id_certificate_head},{qual_id_reg},{me_id_reg},{warranty_id_reg})",in_ht);        
      ret = SQLE.executeInsert(sqltxt);      
      if (ret <0)
        throw new Exception("msg_dbop_failed");      
      out_newid = String.valueOf(ret);
      if (certdata.attributes == null || certdata.items == null)
        throw new Exception("empty_parameter");
      if  (certhead.db_id == null || certhead.db_id.trim().compareTo("") == 0)
        throw new Exception("empty_parameter");
      /**Altulajdonsagok kezdese*/
      for (int i=0;i< certdata.attributes.size();i++){
         lab_certattr attrdata = (lab_certattr)certdata.attributes.get(i);
         attrdata.db_id_certificate_head = certhead.db_id;
         attrdata.db_id_certificate_item = out_newid;
         c_ht = attrdata.getHt();  
         storeSessionParam(in_ht,c_ht);
         c_ht.put("lang",in_ht.get("lang")); 
         c_ht.put("systemdate",in_ht.get("systemdate"));        
         c_ht.put("session_userid",in_ht.get("session_userid")); 
        if (attrdata.db_attrme != null && attrdata.db_attrme.trim().compareTo("")!=0){ 
           Hashtable dictht = new Hashtable();
           storeSessionParam(in_ht,dictht); 
           //Mennyisegi egyseg regisztralasa a szotarba
           dictht.put("lang",in_ht.get("lang")); 
           dictht.put("dictlang",certhead.db_langname); 
           dictht.put("session_userid",in_ht.get("session_userid"));
           dictht.put("idc","mennyisegi_egys");
           dictht.put("name",attrdata.db_attrme);
           dictht.put("dictname","mennyisegi_egys");        
           QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
           if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
             throw new Exception("msg_dbopfailed");
          c_ht.put("attrme_id_reg", dqr.getHt().get("newid")); 
        }else{
          c_ht.put("attrme_id_reg","NULL");
        }
        /**Tulajdonsag nev regisztralasa a szotarba*/
        if (attrdata.db_attrname != null && attrdata.db_attrname.trim().compareTo("")!=0){ 
           Hashtable dictht = new Hashtable(); 
           storeSessionParam(in_ht,dictht);
           dictht.put("lang",in_ht.get("lang")); 
           dictht.put("dictlang",certhead.db_langname); 
           dictht.put("session_userid",in_ht.get("session_userid"));
           dictht.put("idc","standardattrib");
           dictht.put("name",attrdata.db_attrname);
           dictht.put("dictname","M\u0171bizonylat - Szabv\u00e1nytulajdons\u00e1gok");
           QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
           if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
             throw new Exception("msg_dbopfailed");
          c_ht.put("attrname_id_reg", dqr.getHt().get("newid")); 
        }else{
          c_ht.put("attrname_id_reg","NULL");
        }
        /**Szoveges ertek regisztralasa a szotarba*/
        if (attrdata.db_attrtext != null && attrdata.db_attrtext.trim().compareTo("")!=0){ 
           Hashtable dictht = new Hashtable();
           storeSessionParam(in_ht,dictht); 
           dictht.put("lang",in_ht.get("lang")); 
           dictht.put("dictlang",certhead.db_langname); 
           dictht.put("session_userid",in_ht.get("session_userid"));
           dictht.put("idc","standardvalues");
           dictht.put("name",attrdata.db_attrtext);
           dictht.put("dictname","M\u0171bizonylat - Szabv\u00e1nytulajdons\u00e1g \u00e9rt\u00e9kek (Sz\u00f6veges)");
           QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
           if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
             throw new Exception("msg_dbopfailed");
          c_ht.put("text_id_reg", dqr.getHt().get("newid")); 
        }else{
          c_ht.put("text_id_reg","NULL");
        }
        /**Beiras az attributum tablaba*/        
        if (!isoutcert)         
           ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_CA (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CH,ID_CI,N,MIN,MAX,TXT,SI,TXT_ID_REG,SI_ID_REG,N_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB_CA),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_certificate_head},{id_certificate_item},'{attrname}',{attrmin},{attrmax},'{attrtext}','{attrme}',{text_id_reg},{attrme_id_reg},{attrname_id_reg})",c_ht));             
        else
          ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB2_CA (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CH,ID_CI,N,MIN,MAX,TXT,SI,TXT_ID_REG,SI_ID_REG,N_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB2_CA),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_certificate_head},{id_certificate_item},'{attrname}',{attrmin},{attrmax},'{attrtext}','{attrme}',{text_id_reg},{attrme_id_reg},{attrname_id_reg})",c_ht));         
        if (ret <0)
          throw new Exception("msg_dbop_failed");
        /**Generalt id tarolasa*/
        certdata.attributes.get(i).db_id = String.valueOf(ret);
      }
      /**Merestartomanyok kezdese*/
      for (int i=0;i< certdata.items.size();i++){
         lab_certitem certitem=(lab_certitem)certdata.items.get(i);
         certitem.db_id_certificate_head = certhead.db_id;
         certitem.db_id_certificate_item = out_newid;
         lab_certattr attrdata = certdata.getAttrfromName(certdata.attributes,certitem.db_attrname);
         if (attrdata != null)
           certitem.db_id_certificate_attrib = attrdata.db_id;
         c_ht = certitem.getHt();
         storeSessionParam(in_ht,c_ht);         
         c_ht.put("lang",in_ht.get("lang")); 
         c_ht.put("systemdate",in_ht.get("systemdate"));         
         c_ht.put("session_userid",in_ht.get("session_userid")); 
         /**Szoveges meresi eredmeny regisztralasa a szotarba*/
        if (certitem.db_text_value != null && certitem.db_text_value.trim().compareTo("")!=0){ 
           Hashtable dictht = new Hashtable();
           storeSessionParam(in_ht,dictht);         
           dictht.put("lang",in_ht.get("lang")); 
           dictht.put("dictlang",certhead.db_langname); 
           dictht.put("session_userid",in_ht.get("session_userid"));
           dictht.put("idc","measuretext");
           dictht.put("name",certitem.db_text_value);
           dictht.put("dictname","Mubizonylat - Meresi eredmeny (Szoveges)");
           QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
           if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
             throw new Exception("msg_dbopfailed");
          c_ht.put("text_value_id_reg", dqr.getHt().get("newid")); 
        }else{
          c_ht.put("text_value_id_reg","NULL");
        }
        
        /**Beiras a meresi tablaba*/       
        if (!isoutcert)
           ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_CSN (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CH,ID_CI,SN,ID_CA,VAL,TXTVAL,SNLOG,SNNET,SNSI,VALSI,NA,TXTVAL_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB_CSN),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_certificate_head},{id_certificate_item},'{serial_number}',{id_certificate_attrib},{value},'{text_value}','{serial_number_log}',{serial_number_netto},'{serialnumber_si}','{value_si}','{attrname}',{text_value_id_reg})",c_ht));
        else{
          ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB2_CSN (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CH,ID_CI,SN,ID_CA,VAL,TXTVAL,SNLOG,SNNET,SNSI,VALSI,NA,TXTVAL_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB2_CSN),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_certificate_head},{id_certificate_item},'{serial_number}',{id_certificate_attrib},{value},'{text_value}','{serial_number_log}',{serial_number_netto},'{serialnumber_si}','{value_si}','{attrname}',{text_value_id_reg})",c_ht));                 
        }
        if (ret <0)
          throw new Exception("msg_dbop_failed");
        certitem.db_id = String.valueOf(ret); 
      }
      if (iscommit)
        conn.commit(); 
      qr.addElement("newid", out_newid);
      qr.addElement("md", systemdate);
    }catch(Exception e){
      sc.log("newcerthead error:", e);
      try{if (iscommit) conn.rollback();}catch(SQLException excsql){}
      qr.setJavaMsg((e.getMessage() != null)?e.getMessage():e.toString());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

}
