package teltavel;

import datastore.DateTimeUtility;
import datastore.uma_kimenoszallito;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import reports.Bizonylat_delivery;

import tools.PdfTools;
import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slk_services {
    static prov_Logger sc;

    private Hashtable load_close_lkp_lst(Hashtable head)
    {
    Hashtable ht = new Hashtable();
    Hashtable val_ht = new Hashtable();

     val_ht.put(head.get("umaslkf_frm_slkf_kp_a_id"),head.get("umaslkf_frm_slkf_kp_a_id_cim_lkp"));
     ht.put("KP_A_ID_CIM_LKP_LST",val_ht);

     val_ht=new Hashtable();
     val_ht.put(head.get("umaslkf_frm_slkf_kp_t_id"),head.get("umaslkf_frm_slkf_kp_t_id_val_lkp"));
     ht.put("KP_T_ID_VAL_LKP_LST",val_ht);

     val_ht=new Hashtable();
     val_ht.put(head.get("umaslkf_frm_slkf_kp_sz_id"),head.get("umaslkf_frm_slkf_kp_sz_id_val_lkp"));
     ht.put("KP_SZ_ID_VAL_LKP_LST",val_ht);

     val_ht=new Hashtable();
     val_ht.put(head.get("umaslkf_frm_slkf_vp_a_id"),head.get("umaslkf_frm_slkf_vp_a_id_cim_lkp"));
     ht.put("VP_A_ID_CIM_LKP_LST",val_ht);

     val_ht=new Hashtable();
     val_ht.put(head.get("umaslkf_frm_slkf_vp_t_id"),head.get("umaslkf_frm_slkf_vp_t_id_val_lkp"));
     ht.put("VP_T_ID_VAL_LKP_LST",val_ht);

     val_ht=new Hashtable();
     val_ht.put(head.get("umaslkf_frm_slkf_vp_sz_id"),head.get("umaslkf_frm_slkf_vp_sz_id_val_lkp"));
     ht.put("VP_SZ_ID_VAL_LKP_LST",val_ht);

      return ht;

    }

    public QueryResponse load_slkf_pdf(Connection c, Hashtable ht) {
      QueryResponse qr = new QueryResponse();
      int marginleft=10;
      int marginright=10;
      int margintop=100;
      int marginbottom=100;

      Hashtable langht=new Hashtable();

      try {
                String id = (String) ht.get("id");

                if (ht.get("head")==null){
                if (ht.get("id") == null) {
                    throw new Exception("empty_parameter id");
                }

                uma_kimenoszallito szMain = new uma_kimenoszallito();
                szMain.set_umaslkf_frm_slkf_id(id);

                ht.put("head", szMain.getHt());
            }
            // PDF fuggo parameterek
            if (ht.get("ispricesinprint") == null) {
                ht.put("ispricesinprint", "0");
            }
            if (ht.get("lob_id") == null) {
                ht.put("lob_id", "1");
            }

            qr=load_slkf_printdata(c,ht,langht);


            if (qr.isSuccess()==false) return qr;
            Hashtable retht=qr.getHt();
            marginleft=new Integer((Integer)retht.get("marginleft")).intValue();
            marginright=new Integer((Integer)retht.get("marginright")).intValue();
            margintop=new Integer((Integer)retht.get("margintop")).intValue();
            marginbottom=new Integer((Integer)retht.get("marginbottom")).intValue();

            langht=(Hashtable)retht.get("langht");
            Hashtable dataht=(Hashtable)retht.get("dataht");
            dataht.put("ispricesinprint",ht.get("ispricesinprint"));


        sc.log("**2. partnerprop_csopadoszam_vp="+dataht.get("partnerprop_csopadoszam_vp"));
        sc.log("----------------delivery dataht="+dataht);
        Bizonylat_delivery deliv = new Bizonylat_delivery(langht,dataht,marginleft,marginright,margintop,marginbottom);
        String dir;
        if (ht.get("dirforpdf")!=null)dir=(String)ht.get("dirforpdf");
        else dir=all_services.getTmpDir();


        String sFileName = "delivout_" + System.nanoTime() + ".pdf";
        File f = new File(dir + sFileName);
        if (!deliv.makeFile(f)) throw new Exception("msg_makepdf_error");
        String sFileName2 = "delivout_" + System.nanoTime() + ".pdf";
        String pagecount=(String)langht.get("umasskf_frm_sskf_pr_page_lbl");


        int ret=PdfTools.putLapszam(dir + sFileName,pagecount,marginleft,marginright,margintop,marginbottom,13,dir + sFileName2);
        if (ret!=0)throw new Exception("msg_makepdf_lapszam_error");
        f.delete();

        String sFileName3 = "delivoutallcopy_" + System.nanoTime() + ".pdf";

        Hashtable paramht=new Hashtable();
        paramht.put("lang",ht.get("lang"));
        paramht.put("idc","PAR_SLKF_PRINT_NR");
        String cstr=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
        int db=1;
        try{db=Integer.parseInt(cstr);
        }catch(NumberFormatException e){db=1;}

         Vector vdb=new Vector();
         vdb.add(langht.get("uma_print_original"));
         for(int i=1;i<db;i++)vdb.add(langht.get("uma_print_copy")+" ("+i+")");
         String[] copystr=new String[vdb.size()];
         for (int i=0;i<vdb.size();i++) copystr[i]=(String)vdb.get(i);
         PdfTools.makeallcopy(dir,sFileName2,copystr,marginleft,marginright,margintop,marginbottom,13,dir + sFileName3);
         // itt torolnia kell a sFileName2 file-t !!!!!!!
         f = new File(dir+sFileName2);
         f.delete();

        ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
        String isfuv=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
        if (isfuv.compareTo("1")==0){
           String sqltxt="";
           try
            {
// szallitolevel atvetele a fuvertervbe
                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                c.setAutoCommit(false);
                ht.put("delivery_id",ht.get("id"));
                sqltxt=dbl_sqltxt.decoder(

"update {session_schema}.fuv_con set c3=1\n"+
"where c2={delivery_id} AND N1=0",ht);
                int iret = SQLE.executeUpdate(sqltxt);
                if(iret<0)throw new Exception("Nem sikerult atadni a FUV_CON-ba a szallitolevél nyomtatast");
                c.commit();
            }catch (Exception e)
            {
                sc.log(" error ", e);
                try {
                 c.rollback();
                } catch (SQLException e2) {
                }
             String emailSubject = "Hiba: Szallitolevel nyomtatas atadas fuvartervbe (FUV_CON)";
             String emailText=(e.getMessage()==null?e.toString():e.getMessage()+" \n"+sqltxt+"\nht="+ht);
             bl_law_mainservices.sendemail(c,ht,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);

            }
        }

        qr=new QueryResponse();
        qr.addElement("pdfname",sFileName3);

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
       }

       return qr;
    }



     public  QueryResponse load_slkf_printdata(Connection c, Hashtable ht ,Hashtable langht) {
      QueryResponse qr=new QueryResponse();

      int marginleft=10;
      int marginright=10;
      int margintop=100;
      int marginbottom=100;



       try{
         Hashtable dict=null;
       // Dict adatok megadasa a leolvasashoz.
       uma_common ucom=new uma_common();
       qr=ucom.load_uma_dict_data(c,ht);
       dict=(Hashtable)qr.getHt().get("dict");

            // Tarolt fv futtatasa

           qr=load_uma_kimenoszallito_print(c,ht);
           if (qr.isSuccess()==true){
            Hashtable ansht=qr.getHt();

            dict.put("umaslkf_cs_id",ansht.get("szgdata"));
            Hashtable dataht=(Hashtable)ansht.get("printdata");
sc.log("**1. partnerprop_csopadoszam_vp="+dataht.get("partnerprop_csopadoszam_vp"));
            Hashtable paramht = new Hashtable();
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_PDF_MARGINS");
            String margins =(String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            String[] margins_a=margins.split(";");
            try{
                marginleft=new Integer(margins_a[0]).intValue();
            }catch (NumberFormatException e){marginleft=10;}
            try{
                marginright=new Integer(margins_a[1]).intValue();
            }catch (NumberFormatException e){marginright=10;}
            try{
                margintop=new Integer(margins_a[2]).intValue();
            }catch (NumberFormatException e){margintop=100;}
            try{
                marginbottom=new Integer(margins_a[3]).intValue();
            }catch (NumberFormatException e){marginbottom=100;}
     Hashtable parht=new Hashtable();
           if(langht.size()==0){
               parht.put("lang",ht.get("lang"));
               parht.put("search_list","'umassbf_currate','uma_bill_convertrate','msg_planned','umasskf_frm_sskf_pr_page_lbl','umasskf_frm_sskf_kp_lbl','umasskf_frm_sskf_kp_sid_asz_lkp','umasskf_frm_sskf_kp_sid_cjsz_lkp','umasskf_frm_sskf_kp_sid_kasz_lkp','umasskf_frm_sskf_kp_sid_kasz_lkp','umasskf_frm_sskf_kp_sz_id_val_lkp','umasskf_frm_iban','umasskf_frm_sskf_cap_lkp','umasskf_frm_sskf_vp_lbl','umasskf_frm_sskf_vp_sid_asz_lkp','umasskf_frm_sskf_vp_sid_cjsz_lkp','umasskf_frm_sskf_vp_sid_kasz_lkp','umasskf_frm_sskf_vp_sz_id_val_lkp','umasskf_frm_iban','umasskf_frm_iban','umasskf_frm_sskf_cap_lkp','umasskf_frm_sskf_szs_lkp','umasskf_frm_sskf_vp_f_id','umasskf_frm_sskf_pz_id','umasskf_frm_sskf_d_k','umasskf_frm_sskf_d_t','umasskf_frm_sskf_d_f','umasskf_frm_otherdata','umasskt_frm_sskt_ssz_lkp','umasskt_frm_sskt_ssz_lkp','umasskt_frm_sskt_at_sid_vtsz_lkp','umasskt_frm_sskt_at_sid_nm_lkp','umasskt_frm_sskt_c_egy','stkmatter_frm_code','umasskt_frm_sskt_at_sid_megy_lkp','mb_frm_netto','umasskt_frm_sskt_nar','umasskt_frm_sskt_nert','umasskt_frm_sskt_bar','umasskt_frm_sskt_afa','umasskt_frm_sskt_ak','umasskf_dangerun','umasskf_dangername','umasskf_dangerpack','order_frm_prodret_danger','umasskt_frm_sskt_ak','umasskt_frm_sskt_nert','umasskt_frm_sskt_afa','msg_collapsetable_sumtitle_hdr','umasskf_frm_otherdata','umasskf_torvhiv','umasskf_frm_cmd_storno_btn','uma_print_original','uma_print_copy','umasskf_frm_sskf_hv','uma_sub_mvh_reg_nr','stkpartner_frm_addr0010','msg_sumletter','ord_orderhead_fid','ofigetconnect_frm_doctype0','orderitem_tax_value_cur','orderitem_netto_value_cur','orderitem_brutto_value_cur','msg_printed_hdr','msg_name_hdr','uma_medb','uma_helyes_szall_megnev','barcaszam','uma_print_atvevo','mb_frm_creatorname','stostoredoc_frm_sign','uma_print_kelt','uma_print_atvetelimegj','uma_print_pecsethelye','uma_print_atado','ordfrm_return','uma_print_ibcids','ord_orderhead_fid','ordc_frm_connectstr','unitweight','umaslkt_frm_slkt_kiszn_id_lkp','umaslkt_frm_slkt_kszdb','msg_note_hdr','umaslkf_frm_slkf_k_ui_lkp','umaslkf_frm_slkf_k_ui_lkp','umaslkf_frm_slkf_vp_t_id_val_lkp','uma_print_fuvarozo','ordc_frm_store','umaslkf_frm_slkf_id_sz','stk_matterprop_alagutkod','msg_adr_sum','msg_adr','msg_adr_szorzo','msg_szallitasi_kategoria','partnerprop_csopadoszam','return_packreturn'");
               langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
         }


           //umaslkf_cs_id_lkp
           dataht.put("umaslkf_frm_slkf_cs_id_lkp", getDictValue(dict, "umaslkf_cs_id", (String) dataht.get("umaslkf_frm_slkf_cs_id")));
           dataht.put("umaslkf_frm_slkf_nm_lkp", getDictValue(dict, "szallitonev", (String) dataht.get("umaslkf_frm_slkf_nm")));
           dataht.put("umaslkf_frm_slkf_vp_f_id_lkp", getDictValue(dict, "fizmod", (String) dataht.get("umaslkf_frm_slkf_vp_f_id")));
           String currency=getDictValue(dict, "penznemkod", (String) dataht.get("umaslkf_frm_slkf_pz_id"));
           dataht.put("umaslkf_frm_slkf_pz_id_lkp",currency);
           String currency_sh=getDictValue(dict, currency, "1");
            dataht.put("umaslkf_frm_slkf_pz_id_lkp_sh",currency_sh);

           int sumVsize=((Vector)dataht.get("umaslkt_frm_slkt_nert_ve")).size();
           Vector vnert=new Vector();
           Vector vafa=new Vector();
           Vector vbar=new Vector();
           Vector vshc=new Vector();
           for(int i=0;i<sumVsize;i++){vnert.add(langht.get("umasskt_frm_sskt_nert")); vafa.add(langht.get("umasskt_frm_sskt_afa")); vbar.add(langht.get("umasskt_frm_sskt_bar"));vshc.add(currency_sh);}
           dataht.put("umaslkt_frm_slkt_nert_lbl_ve",vnert);
           dataht.put("umaslkt_frm_slkt_afa_lbl_ve",vafa);
           dataht.put("umaslkt_frm_slkt_bar_lbl_ve",vbar);
           dataht.put("umaslkf_frm_slkf_pz_id_lkp_sh_ve",vshc);


          if (dataht.get("umaslkf_frm_szallevsz")==null)
           dataht.put("umaslkf_frm_szallevsz","");

          if (dataht.get("umaslkf_frm_afak")==null){dataht.put("umaslkf_frm_afak","??");}
          if (dataht.get("umaslkf_frm_kp_ibankname")==null){dataht.put("umaslkf_frm_kp_ibankname","");}
          if (dataht.get("umaslkf_frm_vp_ibankname")==null){dataht.put("umaslkf_frm_vp_ibankname","");}
          if (dataht.get("umaslkf_frm_kp_iban")==null){dataht.put("umaslkf_frm_kp_iban","");}
          if (dataht.get("umaslkf_frm_vp_iban")==null){dataht.put("umaslkf_frm_vp_iban","");}
          dataht.put("umaslkf_frm_slkf_const_per", "/");
          sumVsize=((Vector)dataht.get("umaslkt_frm_slkt_at_sid_nm_lkp")).size();
          Vector vpercent=new Vector();
          for(int i=0;i<sumVsize;i++)vpercent.add("%");
          dataht.put("umaslkf_frm_slkf_const_percent", vpercent);

          String peldany=new String();
          if(((String)dataht.get("umaslkf_frm_slkf_st")).compareTo((String)dataht.get("UMA_CONST_KSZ_STATE_STORNO"))==0) peldany= (String)langht.get("umasskf_frm_cmd_storno_btn")+" - ";
         String plc=(String)dataht.get("umaslkf_frm_slkf_pr_p");
         if(plc.compareTo("0")==0)peldany=peldany+(String)langht.get("uma_print_original");
         else peldany=peldany+langht.get("uma_print_copy")+": "+plc;
         dataht.put("umaslkf_frm_slkf_pr_p_lkp",peldany);

         Vector v_note=Tools.getLineVector((String)dataht.get("umaslkf_frm_slkf_hnt"));
         Vector v_other=(Vector)dataht.get("otherdata");
         String hiv=(String)dataht.get("umaslkf_frm_slkf_hv");
         if(hiv!=null && hiv.length()>0)v_other.addElement((String)langht.get("umasskf_frm_sskf_hv")+": "+hiv);

          Vector v_ordernumber=(Vector)dataht.get("v_ordernumber");
          Vector v_orderfidnumber=(Vector)dataht.get("v_orderfidnumber");
          String ordernumber="";
          String orderfidnumber="";
          if(v_ordernumber!=null)
          {
           for(int j=0; j<v_ordernumber.size();j++)
           {
            if(((String)v_ordernumber.get(j)).trim().length()>0)
            {
             ordernumber+=((String)v_ordernumber.get(j)).trim();
             if(ordernumber.endsWith("/"))ordernumber=ordernumber.substring(0,ordernumber.length()-1);
             ordernumber+="  ";
             orderfidnumber+=(((String)v_orderfidnumber.get(j)).length()>0?(v_orderfidnumber.get(j)+"  "):"");
            }
           }
           String orderlabel=(String)langht.get("ordc_frm_connectstr");
           String orderfidlabel=(String)langht.get("ord_orderhead_fid");
           if(ordernumber.length()>0)v_other.add(orderlabel+": "+ordernumber);
           if(orderfidnumber.length()>0)v_other.add(orderfidlabel+": "+orderfidnumber);
          }
        dataht.put("otherdata",v_other);
        dataht.put("note_ve",v_note);
         boolean printable=false;
        if(Integer.parseInt((String)dataht.get("umaslkf_frm_slkf_st"))>=Integer.parseInt((String)dataht.get("UMA_CONST_KSZ_STATE_CLOSED")))printable=true;
        if (printable){
         StringBuffer fullid = new StringBuffer(30);
         StringBuffer fullid2= new StringBuffer(30);
         fullid.append(dataht.get("umaslkf_frm_slkf_ev"));fullid.append("/");
         fullid.append(dataht.get("umaslkf_frm_slkf_cs_id_lkp"));fullid.append("/");
         Object fid=dataht.get("umaslkf_frm_slkf_id_sz");
         fullid2.append(dataht.get("umaslkf_frm_slkf_cs_id_lkp"));
         fullid2.append("-");

          int nid=0;
          if (fid!=null && ((String)fid).length()!=0 )nid=(new Integer((String)fid)).intValue();
         fullid.append(String.valueOf(nid));
         fullid2.append(String.valueOf(nid));
         dataht.put("umaslkf_frm_slkf_fullid",fullid.toString());dataht.put("umaslkf_frm_slkf_fullid2",fullid2.toString());
         }
        else
        {dataht.put("umaslkf_frm_slkf_fullid","");
         dataht.put("umaslkf_frm_slkf_fullid2","");

          }
        // kell-e 3. vonal szoveg
        boolean needline3=false;
        Vector v=(Vector)dataht.get("danger_un_ve");
        if(v!=null)
        for(int i=0;i<v.size();i++)
        {
          try{
                if(((String)v.get(i)).length()!=0)needline3=true;
              }catch(Exception e){}
        }
        if (needline3)dataht.put("umaslkf_line3","true");

        String printdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
        dataht.put("umaslkf_frm_slkf_pr_d",printdate);


       qr=new QueryResponse();
        qr.addElement("dataht",dataht);
         qr.addElement("langht",langht);
        qr.addElement("marginleft",marginleft);
        qr.addElement("marginright",marginright);
        qr.addElement("margintop",margintop);
        qr.addElement("marginbottom",marginbottom);


          }
           }
                catch (Exception e) {
                   sc.log("error", e);
                   qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
                   qr.setSuccess(false);
                   qr.setStatus("4");
              }
      return qr;
     }

      public static String getDictValue(Hashtable ht, String idc, String id) {
        if(idc==null || idc.compareTo("")==0)return "";
        Vector vid = (Vector) ((Hashtable) ht.get(idc)).get("id");
        Vector vvalue = (Vector) ((Hashtable) ht.get(idc)).get("value");
        for (int i = 0; i < vid.size(); i++) {
            String inid = (String) vid.elementAt(i);
            if (inid.compareTo(id) == 0) return (String) vvalue.get(i);
        }
        return "";
    }
}
