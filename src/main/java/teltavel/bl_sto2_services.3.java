package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;
import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services{
    static prov_Logger sc;

    public QueryResponse stocklisttimed(Connection c,Hashtable ht) {
    	String defcurrency=null;
        QueryResponse qr=null;
        String sqltxt=null;
        String[] par=new String[]{"pars"};
        String in_pars=null;
        String[] sa=null;
        String bd=null;
        String ed=null;
        try{  
            if(par!=null) for(int i=0;i<par.length;i++) if(ht.get(par[i])==null) throw new Exception("empty_parameter");
        	String lang=(String)ht.get("lang");
        	String dateformat=(String)ht.get("dateformat");
            
            defcurrency=Tools.getdefaultcurrencystr(c,ht);
            if(defcurrency==null) throw new Exception("empty_parameter defcurrency");
            ht.put("defcurrency",defcurrency);
        	
        	String levelcolname=(String)ht.get("level");
        	String level=null;
        	String colname=null;
        	if(levelcolname==null) level="1";
        	
            ht.put("store_id",ht.get("colname"));
        	
            String type=(String)ht.get("status");
            in_pars=(String)ht.get("pars");
            in_pars=in_pars+";";
            sa=in_pars.split(";");
            try{
            	level=levelcolname.split(";")[0];
            }
            catch(Exception e){level="1";levelcolname=ht.get("status")+level;}
            if(ht.get("colname")==null) colname="1";
            if(level==null) level="1";

            
            if(sa==null) throw new Exception("empty_parameter");
            if(sa.length<2) throw new Exception("empty_parameter");
            bd=sa[0];
            ed=sa[1];
            if(bd==null||ed==null) throw new Exception("empty_parameter");
            
            ht.put("bd",bd);
            ht.put("ed",ed);
            ht.put("level","1");
            ht.put("datecol","MD");
            
            boolean istoday=false;
            if(bd.compareTo(DateTimeUtility.getSysDate(lang))==0) istoday=true;
            
            String tomorrow=DateTimeUtility.getDateShift(bd,1,'D',lang,dateformat);
        	sc.log("--tomorrow="+tomorrow);
        	sc.log("--istoday="+istoday);
            
            // timed rows are read from the first snapshot after the chosen day
            ht.put("bd",tomorrow);

            if(!istoday){
	            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
	            String firsttimeddate=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT to_char(MIN(stodate),'{dateformat}') as firstdate FROM v_stock_timed",ht));
	            String validfirstdate=DateTimeUtility.getDateShift(firsttimeddate,-1,'D',lang,dateformat);
	            if(DateTimeUtility.compareTo(bd,validfirstdate,lang,dateformat)<0) throw new Exception("sto_stock_timed_too_early");
            }
            
	        if(levelcolname.equals("11")){
	            if(istoday) sqltxt="select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert,"+
            		"        ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency "+
            		"\n       from v_stock_today "+
            		"       WHERE store_id={store_id}"+
            		"       group by mattername,mattercode,mename,matter_sid "+
            		"       order by mattername ";
	            else sqltxt="select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert,"+
	            		"        ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency "+
	            		"\n       from v_stock_timed "+
	            		"       WHERE store_id={store_id} "+
	            		"AND stodate=(SELECT MIN(stodate) from v_stock_timed where stodate>to_timestamp('{bd} 23:59:59','{timeformat}'))"+
	            		"       group by mattername,mattercode,mename,matter_sid "+
	            		"       order by mattername ";
	        }
	        else if(levelcolname.equals("21")){
            	if(istoday) sqltxt="select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert,\n"+
	            		"       ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency,"+
	                	" \n       packname,packmattercode,SUM(packnetto) AS packnetto,packme,storename"+
	                	" \n       from v_stock_today "+
	                	"       WHERE store_id={store_id} "+
	                	"       group by mattername,mattercode,mename,packname,packmattercode,packme,storename,matter_sid"+
	                	"       order by mattername,packname ";
            	else sqltxt="select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert,\n"+
            		"       ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency,"+
                	" \n       packname,packmattercode,SUM(packnetto) AS packnetto,packme,storename"+
                	" \n       from v_stock_timed "+
                	"       WHERE store_id={store_id} "+
                	"AND stodate=(SELECT MIN(stodate) from v_stock_timed where stodate>to_timestamp('{bd} 23:59:59','{timeformat}'))"+
                	"       group by mattername,mattercode,mename,packname,packmattercode,packme,storename,matter_sid"+
                	"       order by mattername,packname ";
            }
	        else{
	    		ht.put("store_extended_cols_with_langnames",bl_sto_services.get_extended_cols_with_langnames(c, ht,null));
	            if(istoday) sqltxt="select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,matteridc,netto,mename,prc_delivery_price,"+
	                "       ROUND(netto*prc_delivery_price,2) AS order_frm_s_ne,'{defcurrency}' AS currency, \n"+
	                "       packname,packmattercode,packidc,packnetto,packme,store_frm_status_isedit,store_frm_status_ischeck,"+
	                "\n       msg_note_hdr,quality,packprice,packquality,storename {store_extended_cols_with_langnames}\n"+
	                "       from v_stock_today"+
	                "       WHERE store_id={store_id}"+
	                "       order by mattername,packname ";
	            else sqltxt="select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,matteridc,netto,mename,prc_delivery_price,\n"+
	                "       ROUND(netto*prc_delivery_price,2) AS order_frm_s_ne,'{defcurrency}' AS currency, \n"+
	                "       packname,packmattercode,packidc,packnetto,packme,store_frm_status_isedit,store_frm_status_ischeck,"+
	                "\n       msg_note_hdr,quality,packprice,packquality,storename {store_extended_cols_with_langnames}\n"+
	                "       from v_stock_timed "+
	                "       WHERE store_id={store_id} "+
	                "AND stodate=(SELECT MIN(stodate) from v_stock_timed where stodate>to_timestamp('{bd} 23:59:59','{timeformat}'))"+
	                "       order by mattername,packname ";
	        }
	        String formname="storereport";
	        ht.put("formname",formname);
	        ht.put("formlevel",levelcolname);
	        return bl_sto_services.sto_table(c, ht, sqltxt, "mattername",null);
        }catch(Exception e){
            prov_Logger.log(" error",e);
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }
    
    private QueryResponse load_storesale_printdata(Connection c, Hashtable ht, Hashtable langht){
		QueryResponse qr=new QueryResponse();
		int marginleft=10,marginright=10,margintop=100,marginbottom=100;		
        try{
                Hashtable dict=null;
                
        		qr=load_storedoc_print(c,ht);
        		if(qr.isSuccess()){
        			Hashtable ansht=qr.getHt();
        			Hashtable dataht=(Hashtable)ansht.get("printdata");
        			
        			sc.log("printdata"+Tools.pairsTextfromHashtable(dataht));
        			
    				Hashtable paramht=new Hashtable();
            		paramht.put("lang",ht.get("lang"));
            		paramht.put("idc","PAR_PDF_MARGINS");
            		String margins=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            		// left;right;top;bottom, unreadable values fall back to the defaults
            		String[] margins_a=margins.split(";");
            		try{marginleft=new Integer(margins_a[0]);}catch(NumberFormatException e){marginleft=10;}
            		try{marginright=new Integer(margins_a[1]);}catch(NumberFormatException e){marginright=10;}
            		try{margintop=new Integer(margins_a[2]);}catch(NumberFormatException e){margintop=100;}
            		try{marginbottom=new Integer(margins_a[3]);}catch(NumberFormatException e){marginbottom=100;} 
            		
            		Hashtable parht=new Hashtable();
                    // labels are loaded here only when the caller passed none
                    if(langht.size()==0){
                		parht.put("lang",ht.get("lang"));    		            		
                		parht.put("search_list",
						"'umassbf_currate','uma_bill_convertrate',"+
                		"'msg_planned','umasskf_frm_sskf_pr_page_lbl','umasskf_frm_sskf_kp_lbl',"+
                		"'umasskf_frm_sskf_kp_sid_asz_lkp','umasskf_frm_sskf_kp_sid_cjsz_lkp','umasskf_frm_sskf_kp_sid_kasz_lkp','umasskf_frm_sskf_kp_sid_kasz_lkp',"+
                		"'umasskf_frm_sskf_kp_sz_id_val_lkp','umasskf_frm_iban','umasskf_frm_sskf_cap_lkp','umasskf_frm_sskf_vp_lbl',"+
                		"'umasskf_frm_sskf_vp_sid_asz_lkp','umasskf_frm_sskf_vp_sid_cjsz_lkp','umasskf_frm_sskf_vp_sid_kasz_lkp','umasskf_frm_sskf_vp_sz_id_val_lkp','umasskf_frm_iban',"+
                		"'umasskf_frm_iban','umasskf_frm_sskf_cap_lkp','umasskf_frm_sskf_szs_lkp',"+
                		"'umasskf_frm_sskf_vp_f_id',"+
                		"'umasskf_frm_sskf_pz_id','umasskf_frm_sskf_d_k','umasskf_frm_sskf_d_t','umasskf_frm_sskf_d_f',"+
                		"'umasskf_frm_otherdata','umasskt_frm_sskt_ssz_lkp','umasskt_frm_sskt_ssz_lkp',"+
                		"'umasskt_frm_sskt_at_sid_vtsz_lkp','umasskt_frm_sskt_at_sid_nm_lkp','umasskt_frm_sskt_c_egy','stkmatter_frm_code',"+
                		"'umasskt_frm_sskt_at_sid_megy_lkp','mb_frm_netto','umasskt_frm_sskt_nar','umasskt_frm_sskt_nert','umasskt_frm_sskt_bar','umasskt_frm_sskt_afa','umasskt_frm_sskt_ak',"+
                		"'umasskf_dangerun','umasskf_dangername','umasskf_dangerpack','order_frm_prodret_danger','umasskt_frm_sskt_ak','umasskt_frm_sskt_nert','umasskt_frm_sskt_afa',"+
                		"'msg_collapsetable_sumtitle_hdr','umasskf_frm_otherdata',"+
                		"'umasskf_torvhiv','umasskf_frm_cmd_storno_btn','uma_print_original','uma_print_copy','umasskf_frm_sskf_hv','uma_sub_mvh_reg_nr',"+
                		"'stkpartner_frm_addr0010','msg_sumletter','ord_orderhead_fid','ofigetconnect_frm_doctype0','orderitem_tax_value_cur','orderitem_netto_value_cur','orderitem_brutto_value_cur',"+
                		"'msg_printed_hdr','msg_name_hdr','uma_medb','uma_helyes_szall_megnev','uma_print_atvevo',"+
                		"'mb_frm_creatorname','stostoredoc_frm_sign','uma_print_kelt','uma_print_atvetelimegj','uma_print_pecsethelye','uma_print_atado',"+
                		"'ordfrm_return','uma_print_ibcids','ord_orderhead_fid','ordc_frm_connectstr',"+
                		"'umaslkt_frm_slkt_kiszn_id_lkp','umaslkt_frm_slkt_kszdb','msg_note_hdr',"+
                		"'umaslkf_frm_slkf_k_ui_lkp','umaslkf_frm_slkf_k_ui_lkp','umaslkf_frm_slkf_vp_t_id_val_lkp','uma_print_fuvarozo',"+
                		"'ordc_frm_store','umaslkf_frm_slkf_id_sz','stk_matterprop_alagutkod',"+
                		"'msg_adr_sum','msg_adr','msg_adr_szorzo','msg_szallitasi_kategoria',"+
                		"'stostoredoc_frm_title','store_frm_kp_grp','store_frm_vp_grp','ordc_frm_deliv0','ordc_frm_deliv1',"+
                		"'sto_instorename','umaslkf_frm_slkf_idsz','storemove_frm_user','multihead_frm_number'");
                		langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
                		sc.log("langht="+Tools.pairsTextfromHashtable(langht));
				}
				String defcurrency=getDefaultCurrency(c,ht,1);
				dataht.put("default_currency",defcurrency);
				String currency_sh=defcurrency;
				int sumVsize=((Vector)dataht.get("store_frm_nettovalue")).size();
				Vector vnert=new Vector();
				Vector vafa=new Vector();
				Vector vbar=new Vector();
				Vector vshc=new Vector();
				for(int i=0;i<sumVsize;i++){
					vnert.add(langht.get("store_frm_nettovalue"));
					vafa.add(langht.get("store_frm_taxvalue"));
					vbar.add(langht.get("store_frm_bruttovalue"));
					vshc.add(currency_sh);
				}
				dataht.put("umaslkt_frm_slkt_nert_lbl_ve",vnert);
				dataht.put("umaslkt_frm_slkt_afa_lbl_ve",vafa);
				dataht.put("umaslkt_frm_slkt_bar_lbl_ve",vbar);
				dataht.put("umaslkf_frm_slkf_pz_id_lkp_sh_ve",vshc);
				Hashtable convht=new Hashtable();
				convht.put("umaslkf_frm_slkf_st","status");
				if(dataht.get("umaslkf_frm_szallevsz")==null) dataht.put("umaslkf_frm_szallevsz","");
				if(dataht.get("umaslkf_frm_afak")==null) dataht.put("umaslkf_frm_afak","??");
				if(dataht.get("umaslkf_frm_kp_ibankname")==null) dataht.put("umaslkf_frm_kp_ibankname","");
				if(dataht.get("umaslkf_frm_vp_ibankname")==null) dataht.put("umaslkf_frm_vp_ibankname","");
				if(dataht.get("umaslkf_frm_kp_iban")==null) dataht.put("umaslkf_frm_kp_iban","");
				if(dataht.get("umaslkf_frm_vp_iban")==null) dataht.put("umaslkf_frm_vp_iban","");
				dataht.put("umaslkf_frm_slkf_const_per","/");
				sumVsize=((Vector)dataht.get("store_frm_matter")).size();
				Vector vpercent=new Vector();
				for(int i=0;i<sumVsize;i++) vpercent.add("%");
				dataht.put("umaslkf_frm_slkf_const_percent",vpercent);
				
				// copy label: storno prefix, then original or copy number
				String peldany=new String();
				if(((String)dataht.get("multihead_frm_status_id")).compareTo("2")==0) peldany=(String)langht.get("umasskf_frm_cmd_storno_btn")+" - ";
				String plc="0";
				if(plc.compareTo("0")==0) peldany=peldany+(String)langht.get("uma_print_original");
				else peldany=peldany+langht.get("uma_print_copy")+": "+plc;
				dataht.put("umaslkf_frm_slkf_pr_p_lkp",peldany);
				
				Vector v_note=Tools.getLineVector((String)dataht.get("umaslkf_frm_slkf_hnt"));
				Vector v_other=(Vector)dataht.get("otherdata");
				Vector v_ordernumber=(Vector)dataht.get("v_ordernumber");
				Vector v_orderfidnumber=(Vector)dataht.get("v_orderfidnumber");
				String ordernumber="";
				String orderfidnumber="";
				if(v_ordernumber!=null){
					for(int j=0;j<v_ordernumber.size();j++){
						if(((String)v_ordernumber.get(j)).trim().length()>0){
							ordernumber=ordernumber+((String)v_ordernumber.get(j)).trim();
							if(ordernumber.endsWith("/")) ordernumber=ordernumber.substring(0,ordernumber.length()-1);
							ordernumber=ordernumber+"  ";
							orderfidnumber=orderfidnumber+(((String)v_orderfidnumber.get(j)).length()>0?v_orderfidnumber.get(j)+"  ":"");
						}
					}
					String orderlabel=(String)langht.get("ordc_frm_connectstr");
					String orderfidlabel=(String)langht.get("ord_orderhead_fid");
					if(ordernumber.length()>0) v_other.add(orderlabel+": "+ordernumber);
					if(orderfidnumber.length()>0) v_other.add(orderfidlabel+": "+orderfidnumber);
				}
				dataht.put("otherdata",v_other);
				dataht.put("note_ve",v_note);
				
				boolean printable=false;
				printable=true;
				if(printable){
					StringBuffer fullid=new StringBuffer(30);
					StringBuffer fullid2=new StringBuffer(30);
					fullid.append(dataht.get("store_frm_docnumber"));
					fullid2.append(dataht.get("store_frm_docnumber"));
					dataht.put("umaslkf_frm_slkf_fullid",fullid.toString());
					dataht.put("umaslkf_frm_slkf_fullid2",fullid2.toString());
				}
				else{
					dataht.put("umaslkf_frm_slkf_fullid","");
					dataht.put("umaslkf_frm_slkf_fullid2","");
				}
				
				// an extra line is printed when any row carries a dangerous goods number
				boolean needline3=false;
				Vector v=(Vector)dataht.get("danger_un_ve");
				if(v!=null){
					for(int i=0;i<v.size();i++){
						try{
							if(((String)v.get(i)).length()!=0) needline3=true;
						}catch(Exception e){}
					}
				}
				if(needline3) dataht.put("umaslkf_line3","true");
				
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
        }catch(Exception e) {
        	sc.log("error",e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }		
		return qr;		
	}
    
    private String getDefaultCurrency(Connection c, Hashtable ht, int type){//type 0: id, 1: sh
		QueryResponse projqr=null;
		Hashtable projht=null;
		Hashtable dataht=null;
		bl_sto_services stosrv=new bl_sto_services();
		
		projqr=stosrv.getdefaultcurrency(c, ht);
		if(!projqr.isSuccess()) return "";
		projht=projqr.getHt();
		dataht=(Hashtable)projht.get("dataht");
		if(dataht==null) return null;
		
		if(type==0) return (String)dataht.get("par_default_currencyid");
		else if(type==1) return (String)dataht.get("par_default_currency");
		else return null;
	}
    
	public static String getDictValue(Hashtable ht,String idc,String id){
		if (idc==null||idc.compareTo("")==0) return "";
		Hashtable dict=(Hashtable)(Hashtable)ht.get(idc);
		Vector vid=(Vector)dict.get("id");
		Vector vvalue=(Vector)dict.get("value");
		for(int i=0;i<vid.size();i++){
			String inid=(String)vid.elementAt(i);
			if(inid.compareTo(id)==0) {
				return (String)vvalue.get(i);
			}
		}	
		return "";
	}
}
