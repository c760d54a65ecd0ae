package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.File;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Properties;

import reports.Bizonylat_order;
import reports.Bizonylat_order_in;

import tools.PdfTools;
import tools.mailtools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ord_services
{
    static    prov_Logger sc;

    private static boolean isPlainFileName(String name)
    {
      if (name.length()==0 || name.equals(".") || name.equals("..")) return false;
      if (name.indexOf('/')>=0 || name.indexOf('\\')>=0) return false;
      return new File(name).getName().equals(name);
    }
  


    
    public  QueryResponse load_order_print_pdf_email_send(Connection c,Hashtable ht)
    {
      QueryResponse qr=new  QueryResponse();

      //----------------- paramchk --------------------
      String par[]=  new String[] {"id","direction","pdfname","email","firmemail"};
      try
      {
          if(par!=null)
          {
            int i=0;
            for (i=0;i<par.length;i++)
            {
                 if(ht.get(par[i])==null)  throw new Exception("empty_parameter"+par[i]);
            }
          }
        //------- needed languagedata --------------
        Hashtable parht=new Hashtable();
        parht.put("lang", ht.get("lang"));
        parht.put("search_list","'order_frm_txt0','order_frm_nm2','msg_generated_msg','msg_status','msg_email_sent','order_frm_nm1'");
        Hashtable langht= (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
        ht.putAll(langht);
        
        String emaildir=all_services.getEmailDir();
        
        String pdfname=(String)ht.get("pdfname");
        if(!isPlainFileName(pdfname)) throw new Exception("msg_sendemail_error");
        String recipient=(String)ht.get("email");
        String in_direction=(String)ht.get("direction");
        String subject= (String)langht.get("order_frm_nm2");
        if (subject==null) subject="";
        String msg=  (String)langht.get("order_frm_txt0");
        if (msg==null) msg=""; msg+="\n"+(String)langht.get("msg_generated_msg");
        
        String sender="noreply@sender.example";
        Hashtable p=new Hashtable();
        p.put("mail.smtp.host","smtp.mailhost.example"); p.put("mail.smtp.localhost","localhost");
        
        Properties props=new Properties(); 
        props.putAll(p);
      sc.log ("sendEmail "+recipient+" "+sender+" "+subject+"  P:"+props);
        boolean ret=mailtools.sendEmailWithAttach(recipient,sender, subject, msg, props, emaildir+pdfname);
       if(!ret) throw new Exception("msg_sendemail_error");
         //--------------decide table name -------
        String headtablename=null,itemtablename=null;
        if(in_direction.compareTo("0")==0)
        {
          headtablename="ORD_OHC";
          itemtablename="ORD_OIC";
        }
        if(in_direction.compareTo("1")==0)
        {
          headtablename="ORD_OHS";
          itemtablename="ORD_OIS";
        }
        ht.put("headtablename",headtablename);
       ht.put("itemtablename",itemtablename);
        
        //------ systemdate ---------           
        String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang")); 
        if(systemdate==null) systemdate=new String("NOW()");
        ht.put("systemdate",systemdate);
        
        dbl_sqlexecute SQLE= new dbl_sqlexecute(c);
      //----- get current order status -------------------
        String status=(String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.{lang} AS status FROM {session_schema}.{headtablename} O LEFT JOIN {session_schema}.ALL_REG REG ON TRIM(REG.IDC)=TRIM(O.ST) AND REG.ID_DIC=47 WHERE O.ID={id}",ht));
        if(status==null) status="";
          String note="\n"+systemdate+" "+
                  (String)langht.get("msg_email_sent")
                  +": "+
                  recipient+   " ("   +status+" "+   (String)langht.get("order_frm_nm1")+")";
          ht.put("note",note);
        //------------- update order ----------------------------
          
         int ret2=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET NPCMT=NPCMT||'{note}' WHERE ID={id}",ht));
         if (ret2<=0)  
         {
           throw  new Exception("msg_dbop_failed"); 
         }
          //--------------- response back ----------------------
         qr.addElement("nonpublic_note",note);
      } // end of try
      catch (Exception e)
      { sc.log ("load_order_print_pdf_email_send error: ",e);
        qr.setMsg((e.getMessage()==null) ? e.toString(): e.getMessage());
        qr.setSuccess(false); 
        qr.setStatus("4");
      }
  return qr;
 }  // end of method sendmail PDF attached

    public  QueryResponse load_order_supplier_print_pdf_email_send(Connection c,Hashtable ht)
    {
      QueryResponse qr=new  QueryResponse();
      
      //----------------- paramchk --------------------
      String par[]=  new String[] {"id","direction","pdfname","email","firmemail","number","partnername"};
      try
      {
          if(par!=null)
          {
            int i=0;
            for (i=0;i<par.length;i++)
            {
                 if(ht.get(par[i])==null)  throw new Exception("empty_parameter"+par[i]);
            }
          }
        //------- needed languagedata --------------
        Hashtable parht=new Hashtable();
        parht.put("lang", ht.get("lang"));
        parht.put("search_list","'order_frm_txt1','order_frm_nm2','msg_generated_msg','msg_status','msg_email_sent','order_frm_nm1'");
        Hashtable langht= (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
        ht.putAll(langht);
        
        String emaildir=all_services.getEmailDir();
        
        String pdfname=(String)ht.get("pdfname");
        if(!isPlainFileName(pdfname)) throw new Exception("msg_sendemail_error");
        String recipient=(String)ht.get("email");
        String number=(String)ht.get("number");
        String partnername=(String)ht.get("partnername");
        
        String in_direction=(String)ht.get("direction");
        String subject= number+"_"+partnername+"_"+(String)langht.get("order_frm_nm1");
        if (subject==null) subject="";
        String msg=  (String)langht.get("order_frm_txt1");
        if (msg==null) msg=""; 
 //-----   get signature and append to msg ---
        Hashtable paramht=new Hashtable();
        storeSessionParam(ht,paramht);
        paramht.put("idc","PAR_ORDER_SUPPLIER_EMAIL_SIGNATURE");
        String email_signature=(String)((Hashtable)bl_law_mainservices.getparam_data(c,paramht).getHt() ).get("par"); 
        msg+="\n\n"+email_signature;            
        
        msg+="\n\n"+(String)langht.get("msg_generated_msg");
        
        String sender="noreply@sender.example";
        Hashtable p=new Hashtable();
        p.put("mail.smtp.host","smtp.mailhost.example"); p.put("mail.smtp.localhost","localhost");
        
        Properties props=new Properties(); 
        props.putAll(p);
      sc.log ("sendEmail "+recipient+" "+sender+" "+subject+"  P:"+props);
        boolean ret=mailtools.sendEmailWithAttach(recipient,sender, subject, msg, props, emaildir+pdfname);
       if(!ret) throw new Exception("msg_sendemail_error");
         //--------------decide table name -------
        String headtablename=null,itemtablename=null;
        if(in_direction.compareTo("0")==0)
        {
          headtablename="ORD_OHC";
          itemtablename="ORD_OIC";
        }
        if(in_direction.compareTo("1")==0)
        {
          headtablename="ORD_OHS";
          itemtablename="ORD_OIS";
        }
        ht.put("headtablename",headtablename);
       ht.put("itemtablename",itemtablename);
        
        //------ systemdate ---------           
        String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang")); 
        if(systemdate==null) systemdate=new String("NOW()");
        ht.put("systemdate",systemdate);
        
        dbl_sqlexecute SQLE= new dbl_sqlexecute(c);
      //----- get current order status -------------------
        String status=(String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.{lang} AS status FROM {session_schema}.{headtablename} O LEFT JOIN {session_schema}.ALL_REG REG ON TRIM(REG.IDC)=TRIM(O.ST) AND REG.ID_DIC=47 WHERE O.ID={id}",ht));
        if(status==null) status="";
          String note="\n"+systemdate+" "+
                  (String)langht.get("msg_email_sent")
                  +": "+
                  recipient+   " ("   +status+" "+   (String)langht.get("order_frm_nm1")+")";
          ht.put("note",note);
        //------------- update order ----------------------------
          
         int ret2=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET NPCMT=NPCMT||'{note}' WHERE ID={id}",ht));
         if (ret2<=0)  
         {
           throw  new Exception("msg_dbop_failed"); 
         }
          //--------------- response back ----------------------
         qr.addElement("nonpublic_note",note);
      } // end of try
      catch (Exception e)
      { sc.log ("load_order_print_pdf_email_send error: ",e);
        qr.setMsg((e.getMessage()==null) ? e.toString(): e.getMessage());
        qr.setSuccess(false); 
        qr.setStatus("4");
      }
  return qr;
 }  // end of method sendmail PDF attached
    
    public  QueryResponse load_order_print_pdf_email(Connection c,Hashtable ht)
    {
      QueryResponse qr=new  QueryResponse();
      try 
      {
        String emaildir=all_services.getEmailDir();
        String tmpdir=all_services.getTmpDir();
        String fontdir=all_services.getFontDir();
        
   // --------- check for existence of szamlapapir pdf ------------
         File f=new File(fontdir+"szamlapapir.pdf");
         if( !f.exists()) 
         {
           ht.put("dirforpdf",emaildir);
           return load_order_print_pdf(c,ht);
         }
   
          qr=load_order_print_pdf(c,ht); if(!qr.isSuccess()) return qr;
          String pdfname=(String)qr.getHt().get("pdfname");
          int ret=PdfTools.putBackground(tmpdir+pdfname, fontdir+"szamlapapir.pdf",  emaildir+pdfname) ;
          if(ret!=0) throw  new Exception("msg_makepdf_error");
          f=new File(tmpdir+pdfname);
          if(f.exists()) f.delete();
          qr.addElement("pdfname",pdfname);
      } // end of try
      catch (Exception e)
      { sc.log ("load_order_print_pdf_email error: ",e);
        qr.setMsg((e.getMessage()==null) ? e.toString(): e.getMessage());
        qr.setSuccess(false); 
        qr.setStatus("4");
      }
  return qr;
 }  // end of method sendmail PDF attached
    
    
    
    public  QueryResponse load_order_supplier_print_pdf_email(Connection c,Hashtable ht)
    {
      QueryResponse qr=new  QueryResponse();
      try 
      {
        String emaildir=all_services.getEmailDir();
        String tmpdir=all_services.getTmpDir();
        String fontdir=all_services.getFontDir();
        
   // --------- check for existence of szamlapapir pdf ------------
         File f=new File(fontdir+"szamlapapir.pdf");
         if( !f.exists()) 
         {
           ht.put("dirforpdf",emaildir);
           return load_order_supplier_print_pdf(c,ht);
         }
   
          qr=load_order_supplier_print_pdf(c,ht); if(!qr.isSuccess()) return qr;
          String pdfname=(String)qr.getHt().get("pdfname");
          int ret=PdfTools.putBackground(tmpdir+pdfname, fontdir+"szamlapapir.pdf",  emaildir+pdfname) ;
          if(ret!=0) throw  new Exception("msg_makepdf_error");
          f=new File(tmpdir+pdfname);
          if(f.exists()) f.delete();
          qr.addElement("pdfname",pdfname);
      } // end of try
      catch (Exception e)
      { sc.log ("load_order_print_pdf_email error: ",e);
        qr.setMsg((e.getMessage()==null) ? e.toString(): e.getMessage());
        qr.setSuccess(false); 
        qr.setStatus("4");
      }
  return qr;
 }  // end of method sendmail PDF attached
    
    
    public  QueryResponse load_order_print_pdf(Connection c,Hashtable ht)
    {
      QueryResponse qr=new  QueryResponse();
    int marginleft=10,marginright=10,margintop=100,marginbottom=100;

      try 
      {
         String dir;
           if(ht.get("dirforpdf") !=null) dir= (String)ht.get("dirforpdf"); else dir= all_services.getTmpDir();
        qr=load_orderc_print(c,  ht);
        if(qr.isSuccess())
        {
          Hashtable dataht=(Hashtable)qr.getHt().get("printdata");
  
 //-------------------set margins l r t b -------------------------------  
          Hashtable paramht=new Hashtable();
          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_PDF_MARGINS"); 
          String margins=(String)((Hashtable)bl_law_mainservices.getparam_data(c,paramht).getHt() ).get("par"); 
          String[] margins_a=  margins.split(";");
          try{marginleft=new Integer(margins_a[0]);} catch(NumberFormatException e) { marginleft=10;}
          try{marginright=new Integer(margins_a[1]);} catch(NumberFormatException e) { marginright=10;}
          try{margintop=new Integer(margins_a[2]);} catch(NumberFormatException e) { margintop=100;}
          try{marginbottom=new Integer(margins_a[3]);} catch(NumberFormatException e) { marginbottom=100;}
 sc.log ("----- order print LRTB="+marginleft+","+ marginright+","+ margintop+","+ marginbottom );                  
//----------------additional datas to print data hashtable
          dataht=(Hashtable)qr.getHt().get("printdata");
          paramht=new Hashtable();
          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_ORD_ORDERIN_CARRYCOST_INPRINT");
          String carrycost_inprint=  (String)  ((Hashtable)bl_law_mainservices.getparam_data(c,paramht).getHt() ).get("par"); 
          dataht.put("carrycost_inprint", carrycost_inprint);

//-------------------list of lang_dic tokens needed ------------------------          
            Hashtable parht=new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list","'msg_planned',"+
                "'umasskf_frm_sskf_pr_page_lbl',"+
                "'umasskf_frm_sskf_kp_lbl',"+
                "'id_addresss','umasskf_frm_sskf_kp_a_id_m_lkp','umasskf_frm_sskf_kp_sid_asz_lkp',"+
                "'umasskf_frm_sskf_kp_sid_cjsz_lkp','id_cps','id_phones','order_frm_emails','id_faxs',\n"+
                "'umasskf_frm_sskf_vp_lbl','id_addresso','umasskf_frm_sskf_vp_a_id_m_lkp','umasskf_frm_sskf_vp_sid_asz_lkp',"+
                "'id_phoneo','id_faxo','ord_frm_carryd','id_addressc','umasskf_frm_sskf_vp_a_id_m_lkp','order_frm_szs_lkp',"+
                "'date_order',\n"+
                "'order_frm_pz_id','date_begin','date_end','date_carry','order_frm_otherdata',"+
                "'orditem_frm_ssz_lkp','orditem_frm_at_sid_nm_lkp','stkmatter_frm_code','orditem_frm_at_sid_megy_lkp','mb_frm_netto','orditem_frm_nar','orditem_frm_mns',\n"+
                "'orditem_frm_kszn_id_lkp','orditem_frm_kszdb','orditem_frm_nert','order_frm_s_ne','order_frm_s_af','order_frm_s_br','umasskf_frm_otherdata',"+
                "'returnprod_ve','ordc_frm_pcond','ordc_frm_defint','ordc_frm_creditlimit','ordc_frm_dcond',\n"+
                "'ordc_frm_deliv','ordc_frm_cotv','ordc_frm_bmode','foreign_id','date_receipt','ordc_frm_pmode','ordc_frm_plimit',"+
                "'ord_condcarrycost','ordc_frm_hatidome','order_frm_prodret_title','umasskf_torvhiv','price_termekdij','umassk_mattercode',"+
                "'ord_condcarrysupp','ord_condcarrycust'"
                );
            Hashtable langht=(Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");                                  
         Bizonylat_order_in bord_in =new Bizonylat_order_in(langht,dataht,marginleft,marginright, margintop,  marginbottom );
          String sFileName="ordin_"+System.nanoTime()+".pdf";
          
           File f=new File(dir+sFileName);
          if (!bord_in.makeFile(f)) throw  new Exception("msg_makepdf_error");
          
 //------------------- do lapszam -----------------          
          String sFileName2="ordin_"+System.nanoTime()+".pdf";
         String pagecount=(String)langht.get("umasskf_frm_sskf_pr_page_lbl");
          int ret=PdfTools.putLapszam(dir+sFileName, pagecount, marginleft,marginright, margintop,  marginbottom,13,dir+sFileName2) ;
          if(ret!=0) throw  new Exception("msg_makepdf_lapszam_error");
          
          f.delete();
          
          qr=new QueryResponse();  
          qr.addElement("pdfname",sFileName2);
        } // if load_orderc_print succ
      } // end of try
      catch (Exception e)
      {   sc.log ("error",e); 
        qr.setJavaMsg((e.getMessage()==null) ? e.toString(): e.getMessage());
          qr.setSuccess(false);    qr.setStatus("4");
      }
      return  qr;
    } // end of method 

    public  QueryResponse load_order_supplier_print_pdf(Connection c,Hashtable ht)
    {
      QueryResponse qr=new  QueryResponse();
    int marginleft=10,marginright=10,margintop=100,marginbottom=100;

      try 
      {
        String dir;
        if(ht.get("dirforpdf") !=null) dir= (String)ht.get("dirforpdf"); else dir= all_services.getTmpDir();
        String lang=(String)ht.get("lang");
        //---- get doclang as print lang  ------
        String doclang=(String)ht.get("doclang");
        if(doclang!=null) ht.put("lang",doclang); else doclang=lang;
        qr=load_orderc_print(c,  ht);
        if(qr.isSuccess())
        {
          Hashtable dataht=(Hashtable)qr.getHt().get("printdata");
 //-------------------set margins l r t b -------------------------------  
          Hashtable paramht=new Hashtable();
          paramht.put("idc","PAR_PDF_MARGINS"); 
          paramht.put("lang",doclang);  
          String margins=(String)((Hashtable)bl_law_mainservices.getparam_data(c,paramht).getHt() ).get("par"); 
          String[] margins_a=  margins.split(";");
          try{marginleft=new Integer(margins_a[0]);} catch(NumberFormatException e) { marginleft=50;}
          try{marginright=new Integer(margins_a[1]);} catch(NumberFormatException e) { marginright=50;}
          try{margintop=new Integer(margins_a[2]);} catch(NumberFormatException e) { margintop=100;}
          try{marginbottom=new Integer(margins_a[3]);} catch(NumberFormatException e) { marginbottom=100;}
 sc.log ("----- order print LRTB="+marginleft+","+ marginright+","+ margintop+","+ marginbottom );                  

//-------------------list of lang_dic tokens needed ------------------------          
            Hashtable parht=new Hashtable();
            parht.put("lang", doclang);
            parht.put("search_list","'msg_planned',"+
                "'umasskf_frm_sskf_pr_page_lbl',"+
                "'umasskf_frm_sskf_kp_lbl',"+
                "'id_addresss','umasskf_frm_sskf_kp_a_id_m_lkp','umasskf_frm_sskf_kp_sid_asz_lkp',"+
                "'umasskf_frm_sskf_kp_sid_cjsz_lkp','id_cps','id_phones','order_frm_emails','id_faxs',\n"+
                "'umasskf_frm_sskf_vp_lbl','id_addresso','umasskf_frm_sskf_vp_a_id_m_lkp','umasskf_frm_sskf_vp_sid_asz_lkp',"+
                "'id_phoneo','id_faxo','ord_frm_carryd','id_addressc','umasskf_frm_sskf_vp_a_id_m_lkp','order_frm_szs_lkp',"+
                "'date_order',\n"+
                "'order_frm_pz_id','date_begin','date_end','date_carry','order_frm_otherdata',"+
                "'orditem_frm_ssz_lkp','orditem_frm_at_sid_nm_lkp','stkmatter_frm_code','orditem_frm_at_sid_megy_lkp','mb_frm_netto','orditem_frm_nar','orditem_frm_mns',\n"+
                "'orditem_frm_kszn_id_lkp','orditem_frm_kszdb','orditem_frm_nert','order_frm_s_ne','order_frm_s_af','order_frm_s_br','umasskf_frm_otherdata',"+
                "'returnprod_ve','ordc_frm_pcond','ordc_frm_defint','ordc_frm_creditlimit','ordc_frm_dcond',\n"+
                "'ordc_frm_deliv','ordc_frm_cotv','ordc_frm_bmode','foreign_id','date_receipt','ordc_frm_pmode','ordc_frm_plimit',"+
                "'ord_condcarrycost','ordc_frm_hatidome','order_frm_prodret_title','umasskf_torvhiv',"+
                "'order_frm_txt0','order_frm_txt1','order_frm_txt2','order_frm_txt3','order_frm_nm0','order_frm_nm1','order_frm_nm2','order_frm_nm3','order_frm_nm4','order_frm_nm5',"+
                "'orditem_frm_nert','orditem_frm_afa','orditem_frm_bar','order_frm_prodret_matter','order_frm_prodret_netto','order_frm_prodret_me','order_frm_prodret_rnetto',"+
                "'ord_orderitem_rabat','ord_supplier_defnote','msg_note_hdr','ordc_frm_dhatido','stk_openinghours','stkpartner_frm_addr0010',"+
                "'ord_delivery_method_print','stk_email','stk_phone','ord_admin','umaslkf_frm_slkf_kp_sid_nm_lkp','id_addresso','sid_partnero',"+
                "'orderfrm_orderpartner','msg_planned','store_frm_date','store_rowtotal_lkp','order_frm_szs_lkp',"+
                "'ord_supplier_title_vet','mb_frm_pack_title','mb_frm_netto','umasskt_frm_sskt_nar','orderitem_value_netto',"+
                "'umaslkt_frm_slkt_kszdb','msg_name_hdr','ord_megrend_ssz','msg_ordersupplier_footer',"+
                "'order_frm_txt4','order_frm_txt1','orderitem_id_quality','order_frm_txt_sign1','umassk_mattercode'"
                  );
            Hashtable langht=(Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");                                  
         Bizonylat_order bord =new Bizonylat_order(langht,dataht,marginleft,marginright, margintop,  marginbottom );
          String sFileName="ordout_"+System.nanoTime()+".pdf";
          
           File f=new File(dir+sFileName);
          if (!bord.makeFile(f)) throw  new Exception("msg_makepdf_error");
          
 //------------------- do lapszam -----------------          
          String sFileName2="ordout_"+System.nanoTime()+".pdf";
         String pagecount=(String)langht.get("umasskf_frm_sskf_pr_page_lbl");
         String ordercode=(String) dataht.get("order_frm_fullid");          
          
          int ret=PdfTools.putLapszam(dir+sFileName, pagecount, ordercode,marginleft,marginright, margintop,  marginbottom,13,dir+sFileName2) ;
          if(ret!=0) throw  new Exception("msg_makepdf_lapszam_error");
          
 //------------------- do footer, written back to the first file name -----------------          
         String footer=(String)langht.get("msg_ordersupplier_footer");
         ret=PdfTools.putFooter(dir+sFileName2, footer,false,marginleft,marginright, margintop,  marginbottom,dir+sFileName);
          if(ret!=0) throw  new Exception("msg_makepdf_footer_error");
          
          f=new File(dir+sFileName2);
          f.delete();
          
          qr=new QueryResponse();  
          qr.addElement("pdfname",sFileName);
        } // if load_orderc_print succ
      } // end of try
      catch (Exception e)
      {   sc.log ("error",e); 
        qr.setJavaMsg((e.getMessage()==null) ? e.toString(): e.getMessage());
          qr.setSuccess(false);    qr.setStatus("4");
      }
      return  qr;
    } // end of method 

}
