package teltavel;

import datastore.DateTimeUtility;
import datastore.lang_data;
import datastore.ord_order_head;
import datastore.ord_order_item;
import datastore.textutil;
import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.DateFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import reports.Jelentes2Pdf;
import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Each public method returns a QueryResponse: success with its data keys filled, or status "4"
 * with the exception message when anything fails.
 */
public class bl_ord_services{
   static prov_Logger sc;


   /**
     *<PRE><b> Get the order and its items for a print function</b>
     * input parameter:
        String direction: "0" or "1"
     *</PRE>
     *@param c Connection
     * @param ht Hashtable
     * @return QueryResponse The return Hashtable have the following parameters:
     * <BR> QueryResponse.isSuccess()=true<b>then<b>not error 
     *<BR> QueryResponse.getStatus(): "4":error<BR>
     *<BR> QueryResponse.getJavaMsg() : error message from java
     *<BR> the print data are under the key "printdata".
     */
     public QueryResponse load_orderc_print(Connection c,Hashtable ht)
     {
     	QueryResponse qr=new QueryResponse();
     	String lkpSql = null;
     	String idprop_vform=null;
     	String idprop_iban=null;
     	String idprop_capital=null;
     	String idprop_deliverymode="67";
     	String idprop_banksz=null;
     	String id_defvalutacent=null;
     	String namedefvalutacent=null;
     	String idprop_titulus=null;
     	String direction=(String)ht.get("direction");
     	try{
	    // These keys are written into the caller's Hashtable, so the caller sees them after the
	    // call. They make the order loader run in print mode and not filter by a number.
	    ht.put("number_subcode","-1");
	    ht.put("number","-1");
	    ht.put("mode","print");

             //order data
             QueryResponse qr_ord=getdata_ord_order_quick(c,ht);
             // The loader's result is not checked for success. If it fails, orderdata is null, the
             // NullPointerException is caught below, and the call ends with status "4".
             ord_order_head orderdata=(ord_order_head)qr_ord.getHt().get("orderdata");
             Vector v_orderitems=(Vector)qr_ord.getHt().get("v_orderitems");
             Vector v_tryitems=(Vector)qr_ord.getHt().get("v_tryitems");
             Vector v_prodreturnitems=(Vector)qr_ord.getHt().get("v_returnitems");
             
             sc.log("v_prodreturnitems="+v_prodreturnitems);
	    // Each session parameter is copied into head as well, so the print data carries the
	    // session context with the order fields.
	    Hashtable head = orderdata.getPrintHt();
	    storeSessionParam(ht,head);
	
	    Hashtable parht = new Hashtable();
	    //get the labels to print on the order
	    parht.put("lang",ht.get("lang"));
	    
	    // Label keys wanted from the language table. The store's extended column labels
	    // (par_store_*) are added to this list, and the item note builder below looks them up.
	    String searchlist = "'order_frm_txt0','order_frm_txt1','order_frm_txt2','order_frm_txt3',"+
	     "'order_frm_nm0','order_frm_nm1','order_frm_nm2','order_frm_nm3','order_frm_nm4','order_frm_nm5','order_frm_nm6','order_frm_nm7',"+
	     "'order_frm_nm','orditem_frm_nert','orditem_frm_afa','orditem_frm_bar','order_frm_prodret_matter','order_frm_prodret_netto'," +
	      "'order_frm_prodret_me','order_frm_prodret_rnetto','ord_orderitem_rabat',"+
	     "'ord_supplier_defnote','msg_note_hdr','ordc_frm_dhatido','stk_openinghours','stkpartner_frm_addr0010',"+
	     "'ord_delivery_method_print','stk_email','stk_phone','ord_admin',"+
	     "'umaslkf_frm_slkf_kp_sid_nm_lkp','id_addresso','sid_partnero','orderfrm_orderpartner'," +
	     "'msg_planned','store_frm_date','store_rowtotal_lkp','order_frm_szs_lkp','ord_supplier_title_vet',"+
	     "'mb_frm_pack_title','mb_frm_netto','umasskt_frm_sskt_nar','orderitem_value_netto','umaslkt_frm_slkt_kszdb',"+
	     "'msg_name_hdr','price_termekdij','ord_termekdij_warning','orderitem_id_quality','order_frm_txt_sign1',"+
	     "'umassk_mattercode'";
        String extendedcolslist=bl_sto_services.get_extended_cols_for_langnameslist(c,ht,"par_store_");
	  searchlist+=extendedcolslist;
       parht.put("search_list",searchlist);
       Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
       //set the print name order form depending on its flag
        sc.log("\"order_frm_nm\"+orderdata.db_status.trim()=order_frm_nm"+orderdata.db_status.trim());
        sc.log("langht="+langht);
        // The form title depends on the status code: status "2" reads the label "order_frm_nm2".
        // db_status is used here before the db_id check, so a null status fails here first.
        head.put("order_frm_nm_lkp",langht.get("order_frm_nm"+orderdata.db_status.trim()));
            // A missing order id throws "empty_parameter". The catch at the end turns it into
            // status "4".
            if(orderdata.db_id == null){
                throw new Exception("empty_parameter");
            }
           else if (orderdata.db_status.compareTo("0") == 0 || orderdata.db_status.compareTo("1") == 0){
                 head.put("order_frm_otherdata",langht.get("order_frm_txt0"));
            }
            else if (orderdata.db_status.compareTo("2") == 0){
                 head.put("order_frm_otherdata",langht.get("order_frm_txt2"));
            }
            else
                 head.put("order_frm_otherdata",langht.get("order_frm_txt3"));
            // The order fields are applied a second time, so a key set from both sources ends with
            // the order's own value.
            head.putAll(orderdata.getPrintHt());
             dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
             SQLE.setSessionid((String)ht.get("session_sessionid"));
          //Map month displaying in letter format
		String lang=(String)ht.get("lang");
		lang = lang.toLowerCase();
		
		parht=new Hashtable();
		//get all language table data in the actual language
	  	storeSessionParam(ht,parht);
	Hashtable langdataht=(Hashtable)bl_dict_services.getlangdata(c,parht).getHt().get("langdataht");

        // The Locale is built from the current language's row in the language table. If that
        // language is missing, this throws and the whole print fails.
        Locale lq = new Locale(((lang_data)langdataht.get(lang)).db_lang_ISO3166, ((lang_data)langdataht.get(lang)).db_country_ISO639);

        DateFormatSymbols ds = new DateFormatSymbols(lq);
        String[] java_ma =ds.getMonths();
        String[] java_ma_short =ds.getShortMonths();
        String[] java_we_short =ds.getShortWeekdays();

        // Index 0 is left unused, so ma[1] is January. This matches the 1-based month numbers that
        // dateToLongString takes.
        String ma[]=new String[13];
        for(int i=1;i<13;i++)
        {
          try{
             // Only the first letter is upper-cased. If a month name is empty or cannot be read,
             // the month number is used instead, for example "3".
             ma[i]=java_ma[i-1].substring(0,1).toUpperCase(lq) + java_ma[i-1].substring(1,java_ma[i-1].length());
          }catch (Exception e){
             ma[i]=(new Integer(i)).toString();
         }
        }
        String ma_short[]=new String[13];
        for(int i=1;i<13;i++)
        {
          try{
             // Short month names are fully upper-cased. On any error the month number is used
             // instead.
             ma_short[i]=java_ma_short[i-1].toUpperCase(lq);
          }catch (Exception e){
             ma_short[i]=(new Integer(i)).toString();
         }
        }


          // Builds the order date with written month names, using the language's own date pattern.
          String date_short=DateTimeUtility.dateToLongString(orderdata.db_date_order,((lang_data)langdataht.get(lang)).db_javadateformat,(String)ht.get("lang"),ma,null);
          head.put("datewithletters",date_short);
          //get the label of the defined delivery method from the order id
           head.put("ord_delivery_method_print",bl_stk_services.getreglabel_fromdicidorder(c,ht,idprop_deliverymode,orderdata.ordcondition.db_deliver));
        	
	      // Direction "1" is the partner-facing print. It adds the supplier label and picks the
	      // item name column header.
	      if(direction.compareTo("1")==0){
	      	head.put("umasskf_frm_sskf_nm_lkp",bl_stk_services.getreglabel_fromregid(c,ht,orderdata.db_c1));
	        head.put("umasskf_frm_sskf_nm_lkp",bl_stk_services.getreglabel_fromregid(c,ht,orderdata.db_c1));
	      	// This register id selects a different item column header.
	      	if(orderdata.db_c1.compareTo("491")==0){
	      	 	head.put("orderitem_name_hdr",langht.get("ord_supplier_title_vet"));
	      	}
	      	else{
	      		head.put("orderitem_name_hdr",langht.get("msg_name_hdr"));
	      	}
	      }
            // Gives an empty string when there is no contact person or name, so the template never
            // gets null.
            head.put("name_cpoo",orderdata.cpoo!=null && orderdata.cpoo.db_name!=null?orderdata.cpoo.db_name:"");
   //get the printdoc group id
  			String iddoc="1";
  			Hashtable paramht=new Hashtable();
  			    paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_UMASSKF_DEFPRINTDOC");
  			// Each lookup reuses paramht and overwrites only "idc". "lang" is put again every
  			// time, but it does not change.
  			iddoc=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
  			 paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_PARTNER_VFORMPROP");
  			idprop_vform=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
  			    paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_PARTNER_IBANPROP");
  			idprop_iban=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
  			    paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_PARTNER_BANKSZPROP");
  			idprop_banksz=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
  			    paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_PARTNER_CAPPROP");
  			idprop_capital=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
  			    paramht.put("lang",ht.get("lang"));
	          paramht.put("idc","PAR_MATTER_DANGERPACKPROP");
	          String idprop_dangerpack=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
	          paramht.put("lang",ht.get("lang"));
	          paramht.put("idc","PAR_MATTER_DANGERTECHPROP");
	          String idprop_dangername=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
	          paramht.put("lang",ht.get("lang"));
	          paramht.put("idc","PAR_MATTER_DANGERUNPROP");
	          String idprop_dangerUN=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
	          //get the param default valutacent to be printed
		     paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_DEFAULT_VALUTACENT");
  			id_defvalutacent=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
	
				paramht.put("lang",ht.get("lang"));
  			paramht.put("idc","PAR_PARTNER_TITULUS_PROP");
  			idprop_titulus=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
  			sc.log("idprop_titulus="+idprop_titulus);
  			// The default currency-cent parameter is used as it is. When it is missing,
  			// "valutacent" is printed as "".
  			if(id_defvalutacent!=null)
	      	          try{
	      	          		namedefvalutacent=id_defvalutacent;
	      	          	}catch(Exception e){
	      	          		namedefvalutacent=null;
	      	          	}
            //---------------------------items table data---------------------------------------------------------------
            Hashtable details=new Hashtable();
            Vector sorszam=new Vector();
            Vector title=new Vector();
            Vector vtsz=new Vector();
            Vector gyszam=new Vector();
            Vector cikk=new Vector();
            Vector m_egyseg=new Vector();
            Vector mennyiseg=new Vector();
            Vector egysegar=new Vector();
            Vector netto=new Vector();
            Vector brutto=new Vector();
            Vector afa=new Vector();
            Vector afakulcs=new Vector();
            Vector quality=new Vector();
            Vector pack=new Vector();
            Vector packnetto=new Vector();
            Vector msid=new Vector();
            Vector mid=new Vector();
            Vector itemnote=new Vector();
            Vector termekdij = new Vector();
//Get the id of the kg measure unit
            ht.put("idc","PAR_MATTER_ME_KG");
            String kg_meid=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
//get the default quality name
            ht.put("idc","PAR_STK_MATTER_DEFQUALITY");
            String defqual_id=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
            Hashtable qualht = new Hashtable();
            storeSessionParam(ht,qualht);
            // Items with no quality name of their own print the name of the default quality.
            qualht.put("idreg",defqual_id);
            sc.log("defqual_id="+defqual_id);
            String defqual=bl_dict_services.getdictdatavalue(c,qualht);
            sc.log("defqual="+defqual);
//read all anyag with termekdij   
            ht.put("mekg",kg_meid);
            ht.put("orderid",orderdata.db_id);
            int td_count = 0;
            Hashtable td_ht = new Hashtable();
            String defcur_id =bl_sto_services.getdefaultcurrencyid(c,ht);
                  // Product fee prices are looked up only when the order is paid in the default
                  // currency. Otherwise td_ht stays empty and td_count stays 0, so the original
                  // item values and order sums are printed.
                  if(defcur_id.equals(orderdata.ordcondition.db_paycur.id_reg)){
			// The first branch covers matters measured in kg: the fee limit LM1 is compared with
			// the pack's net weight, and each pack gets its own row. The second branch covers
			// other units: the limit is compared with the matter weight, and pack_sid is fixed to
			// '-1'. In both, the price is the order price plus the fee price, rounded to 2
			// decimals. The fee price counts only when the matter is a fee matter.
			ResultSet rs_td=SQLE.executeQuery(dbl_sqltxt.decoder("select CAST(A.SID AS VARCHAR) AS matter_sid, COALESCE(CAST(E.SID AS VARCHAR),'-1') as pack_sid"+
		   		                                     ",  CAST(ROUND(COALESCE(o.pr,0.00)+COALESCE(CASE WHEN TD.SID IS NULL THEN 0.00 ELSE f.pr END,0.00),2) AS VARCHAR) as price "+
		   		                                     " from v_stk_matter_lst A "+
						     " join all_reg B on a.vtsz=b.id "+
						     " join all_reg K on a.me=K.id "+
						     " join prc_tdm c on b.{lang} like c.vtsz||'%' "+
						     " join stk_pack D on d.sid_m=a.sid "+
						     " join v_stk_matter_lst e on e.sid=d.sid_pck "+	
						     " join prc_tdt f on f.id=c.id_tdt  " +
						     " left join v_stk_termekdijmatter_lst td on td.sid=A.sid "+
						     " join {session_schema}.ORD_OIC O ON A.SID=O.SID_M AND O.IV=1 AND O.SID_MPCK=E.SID AND O.ID_OH={orderid}  " +
						     " where O.IV=1 AND O.ID_OH={orderid} AND a.me={mekg} AND F.IV=1   "+
						    " AND (C.LM1 IS NULL OR D.NET IS NULL OR C.LM1>=D.NET) "+
						    " union "+
						    " select CAST(A.SID AS VARCHAR) AS matter_sid, '-1' as pack_sid"+
		   		                                     ",  CAST(ROUND(COALESCE(o.pr,0.00)+COALESCE(CASE WHEN TD.SID IS NULL THEN 0.00 ELSE f.pr END,0.00),2) AS VARCHAR) as price "+
		   		                                     " from v_stk_matter_lst A "+
						     " join all_reg B on a.vtsz=b.id "+
						     " join all_reg K on a.me=K.id "+
						     " join prc_tdm c on b.{lang} like c.vtsz||'%' "+
						     " join prc_tdt f on f.id=c.id_tdt " +
					             " join {session_schema}.ORD_OIC O ON A.SID=O.SID_M AND O.IV=1 AND O.ID_OH={orderid} "+
					             " left join v_stk_termekdijmatter_lst td on td.sid=A.sid "+
						     " left join stk_m_wgt g on a.sid=g.sid_m" +	
						     " where O.IV=1 AND O.ID_OH={orderid} AND a.me!={mekg} AND F.IV=1 AND (C.LM1 IS NULL OR G.WGT IS NULL OR C.LM1>=G.WGT)",ht));
					
			 while (rs_td != null && rs_td.next()){	
			 	String matter_sid = rs_td.getString("matter_sid");
			 	String pack_sid = rs_td.getString("pack_sid");
			 	String price = rs_td.getString("price");
				// The key is "matter_sid;pack_sid". If two rows share a key, the last one read
				// wins. An item can only find a price here when it builds the same key.
				td_ht.put(matter_sid+";"+pack_sid,price);
				td_count++;
			 }//while
			   sc.log("***TD_HT="+td_ht);
			}
            BigDecimal bdSumNetto = new BigDecimal("0");
            BigDecimal bdSumTax = new BigDecimal("0");
            BigDecimal bdSumBrutto = new BigDecimal("0");
            // Trial items are appended to the order item vector, so they are numbered and totalled
            // with the order items. This changes the vector returned by the loader.
            for(int i=0;v_tryitems!=null && i<v_tryitems.size();i++){
            	ord_order_item item = (ord_order_item)v_tryitems.get(i);
            	v_orderitems.addElement(item);
            }
            
            // Every column vector gets exactly one element per item. The setElementAt calls below
            // and the template depend on these indexes lining up.
            for(int i=0;i<v_orderitems.size();i++){
                ord_order_item item = (ord_order_item)v_orderitems.get(i);
                			sorszam.add(String.valueOf(i+1));
                			if("0".equals(direction)){
                	                // Direction "0" prints the bill name when it is not blank, and
                	                // the matter name otherwise.
                	                if(item.db_matter != null && item.db_matter.billname != null && (item.db_matter.billname.trim().compareTo("")!=0)) {
        					title.addElement(item.db_matter.billname);
                	                }
                	                else{
        					title.addElement(item.db_matter.mattername);
                	                }
                	                
                			}
                			else{
                			// Other directions print the partner's own name for the matter, with
                			// its code in brackets when there is one, and fall back to the matter
                			// name.
                			if(item.db_partnermatter != null && item.db_partnermatter.partnermattername != null && item.db_partnermatter.partnermattername.trim().compareTo("")!=0) {
        					title.addElement(item.db_partnermatter.partnermattername+(item.db_partnermatter.partnermcsz!=null && item.db_partnermatter.partnermcsz.length()>0?" ("+item.db_partnermatter.partnermcsz+")":""));
                	                }
                	                else{
        					title.addElement(item.db_matter.mattername);
                	                }
                			}
        				// Without a matter, "-1" is used. Without a pack, pack_sid is "", so the
        				// lookup key becomes "sid;".
        				String matter_sid = (item.db_matter != null && item.db_matter.matter_sid != null ? item.db_matter.matter_sid : "-1");
        				String pack_sid = (item.db_pack != null && item.db_pack.matter_sid != null ? item.db_pack.matter_sid : ""); 
        				msid.addElement(matter_sid);
        				mid.addElement(item.db_matter != null && item.db_matter.matter_id != null ? item.db_matter.matter_id : "-1");
        				vtsz.addElement(item.db_matter != null && item.db_matter.vtsz != null ? item.db_matter.vtsz : "");
        				gyszam.addElement("");
        				cikk.addElement(item.db_matter != null && item.db_matter.cikksz != null ? item.db_matter.cikksz : "");
        				m_egyseg.addElement(item.db_matter != null && item.db_matter.mennyisegiegys != null ? item.db_matter.mennyisegiegys : "");
        				// Quantity and amounts are formatted for the PDF. A null value prints as
        				// "". A value that is not numeric throws and fails the whole print.
        				mennyiseg.addElement(item.db_netto_order != null ? Jelentes2Pdf.getFormatNumberCell(new BigDecimal(item.db_netto_order),0,true) : "");
        				egysegar.addElement(item.db_price != null ? Jelentes2Pdf.getFormatNumberCell(new BigDecimal(item.db_price),0,true) : "");
		                	netto.addElement(item.db_value_netto != null ? Jelentes2Pdf.getFormatNumberCell(new BigDecimal(item.db_value_netto),0,true) : "");                	
		                	brutto.addElement(item.db_value_brutto != null ? Jelentes2Pdf.getFormatNumberCell(new BigDecimal(item.db_value_brutto),0,true) : "");
		                	// Tax amount and tax rate are kept unformatted. Rows with a fee price
		                	// replace the tax amount with a formatted value below.
		                	afa.addElement(item.db_value_tax != null ? item.db_value_tax : "");
				   	        afakulcs.addElement(item.db_tax_rate!=null ? item.db_tax_rate : "");  
		                	quality.addElement(item.db_quality != null && item.db_quality.name != null && !item.db_quality.name.equals("") ? item.db_quality.name : defqual);
		                	sc.log("-----direction="+direction+"---------------item.db_pack_partnermatter="+item.db_pack_partnermatter);
		                	//get the partner packmatter title
		                	String packname;
		                	// The partner's pack name is used only for direction "1" and only when
		                	// it is not blank.
		                	if(direction.equals("1") && item.db_pack_partnermatter != null && item.db_pack_partnermatter.partnermattername != null && item.db_pack_partnermatter.partnermattername.trim().length()>0){
		                		packname = item.db_pack_partnermatter.partnermattername;
		                	}else{
					               packname = (item.db_pack != null && item.db_pack.mattername != null ? item.db_pack.mattername : "");
					        }
		                	pack.addElement(packname);
        			        packnetto.addElement(item.db_pack != null && item.db_netto_pack != null ? item.db_netto_pack : "");
        			        // A discount flag of "1" adds the discount label right after the note.
        			        // When the note itself is null, the note stays "" and nothing more is
        			        // added to it here.
        			        String note = item.db_note != null ? (item.db_note )+ (item.db_c3!=null && item.db_c3.compareTo("1")==0?langht.get("ord_orderitem_rabat"):"") : "";
				// Each extended store field is added as " label: value", but only when it has a
				// value and its label exists for this language.
				if(item.db_t1!=null && !"".equals(item.db_t1) && langht.get("par_store_t1")!=null)	note=note+" "+langht.get("par_store_t1")+": "+item.db_t1;
				if(item.db_t2!=null && !"".equals(item.db_t2) && langht.get("par_store_t2")!=null)	note=note+" "+langht.get("par_store_t2")+": "+item.db_t2;
				if(item.db_t3!=null && !"".equals(item.db_t3) && langht.get("par_store_t3")!=null)	note=note+" "+langht.get("par_store_t3")+": "+item.db_t3;
				if(item.db_t4!=null && !"".equals(item.db_t4) && langht.get("par_store_t4")!=null)	note=note+" "+langht.get("par_store_t4")+": "+item.db_t4;
				if(item.db_t5!=null && !"".equals(item.db_t5) && langht.get("par_store_t5")!=null)	note=note+" "+langht.get("par_store_t5")+": "+item.db_t5;
				if(item.db_n1!=null && !"".equals(item.db_n1) && langht.get("par_store_n1")!=null)	note=note+" "+langht.get("par_store_n1")+": "+item.db_n1;
				if(item.db_n2!=null && !"".equals(item.db_n2) && langht.get("par_store_n2")!=null)	note=note+" "+langht.get("par_store_n2")+": "+item.db_n2;
				if(item.db_n3!=null && !"".equals(item.db_n3) && langht.get("par_store_n3")!=null)	note=note+" "+langht.get("par_store_n3")+": "+item.db_n3;
				if(item.db_n4!=null && !"".equals(item.db_n4) && langht.get("par_store_n4")!=null)	note=note+" "+langht.get("par_store_n4")+": "+item.db_n4;
				if(item.db_n5!=null && !"".equals(item.db_n5) && langht.get("par_store_n5")!=null)	note=note+" "+langht.get("par_store_n5")+": "+item.db_n5;
				if(item.db_d1!=null && !"".equals(item.db_d1) && langht.get("par_store_d1")!=null)	note=note+" "+langht.get("par_store_d1")+": "+item.db_d1;
				if(item.db_d2!=null && !"".equals(item.db_d2) && langht.get("par_store_d2")!=null)	note=note+" "+langht.get("par_store_d2")+": "+item.db_d2;
				if(item.db_d3!=null && !"".equals(item.db_d3) && langht.get("par_store_d3")!=null)	note=note+" "+langht.get("par_store_d3")+": "+item.db_d3;
				if(item.db_d4!=null && !"".equals(item.db_d4) && langht.get("par_store_d4")!=null)	note=note+" "+langht.get("par_store_d4")+": "+item.db_d4;
				if(item.db_d5!=null && !"".equals(item.db_d5) && langht.get("par_store_d5")!=null)	note=note+" "+langht.get("par_store_d5")+": "+item.db_d5;
				
				itemnote.addElement(note);
				
				String key="";
				key = matter_sid+";"+pack_sid;
		  			// When there is no fee price, the item's unit price is used, or "0" if that is
		  			// missing. So the totals below are recalculated for every item, not only for
		  			// fee items.
		  			String td = (String) (td_ht.get(key)==null?(item.db_price!=null?item.db_price:"0"):td_ht.get(key));
		  			termekdij.addElement(td);
		  			BigDecimal bdTaxRate = new BigDecimal(item.db_tax_rate!=null?item.db_tax_rate:"0");
		  			BigDecimal bdNettoMennyiseg = new BigDecimal(item.db_netto_order!=null?item.db_netto_order:"0");
		  			// Worked example: a price of 12.345 times a quantity of 3 gives 37.035, which
		  			// rounds half-up to 37.04. At a 27% rate the tax is 37.04*27/100 = 10.0008,
		  			// which becomes 10.00. The gross is 47.04.
		  			BigDecimal bdTermekdijasNetto = (new BigDecimal(td).multiply(bdNettoMennyiseg)).setScale(2,BigDecimal.ROUND_HALF_UP);
		  			BigDecimal bdTermekdijasTax = ((bdTermekdijasNetto.multiply(bdTaxRate)).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).setScale(2,BigDecimal.ROUND_HALF_UP);
		  			BigDecimal bdTermekdijasBrutto = bdTermekdijasNetto.add(bdTermekdijasTax); 
		  			bdSumNetto = bdSumNetto.add(bdTermekdijasNetto);
		  			bdSumTax = bdSumTax.add(bdTermekdijasTax);
		  			bdSumBrutto = bdSumBrutto.add(bdTermekdijasBrutto);
		  				
		  			//in case of valid termekdij
						if (td_ht.get(key) != null) {						
							netto.setElementAt(Jelentes2Pdf.getFormatNumberCell(bdTermekdijasNetto,0,true),i);
							brutto.setElementAt(Jelentes2Pdf.getFormatNumberCell(bdTermekdijasBrutto,0,true),i);
							afa.setElementAt(Jelentes2Pdf.getFormatNumberCell(bdTermekdijasTax,0,true),i);
						}				        			
            	}
            	sc.log("***termekdij="+termekdij);
            head.put("orderitem_sorszam",sorszam);
            head.put("orditem_frm_at_sid",msid);
            head.put("orditem_frm_at_id",mid);
            head.put("orditem_frm_at_sid_nm_lkp",title);
            head.put("orditem_frm_c_egy",gyszam);
            head.put("stkmatter_frm_code",cikk);
            head.put("stkmatter_frm_vtsz",vtsz);
            head.put("orditem_frm_at_sid_megy_lkp",m_egyseg);
            head.put("orditem_frm_men",mennyiseg);
            head.put("orditem_frm_nar",egysegar);
            head.put("orditem_frm_nert",netto);
            head.put("orditem_frm_bar",brutto);
            head.put("orditem_frm_afa",afa);
            head.put("orditem_frm_ak",afakulcs);
            head.put("orditem_frm_mns",quality);
            head.put("orditem_frm_kszn_lkp",pack);
            head.put("orditem_frm_kszdb",packnetto);
            head.put("orditem_note",itemnote);
     		      // The recalculated sums replace the order totals only when at least one fee row
     		      // was read. The fee warning is then added to the note on a new line.
     		      if(td_count>0){
						head.put("termekdij",termekdij);
						orderdata.db_sum_netto = bdSumNetto.toString();
						orderdata.db_sum_tax = bdSumTax.toString();
						orderdata.db_sum_brutto = bdSumBrutto.toString();
						String termekdij_warning_l = (String)langht.get("ord_termekdij_warning");
						orderdata.db_note = orderdata.db_note+"\n"+termekdij_warning_l;
						head.put("note",orderdata.db_note);
		      	}
		      	sc.log("***head="+head);
            // Merges any detail columns into head before the danger properties are read.
            head.putAll(details);
                        //add the danger properties of the matters to head
	          if(idprop_dangerpack!=null && idprop_dangername!=null && idprop_dangerUN!=null && 
	          idprop_dangerpack.compareTo("")!=0 && idprop_dangername!=null && idprop_dangerUN.compareTo("")!=0){
	          	Vector v_matters=(Vector)details.get("orditem_frm_at_sid");
			Hashtable matterht=new Hashtable();
		          //get av values in ht
			storeSessionParam(ht,matterht);
	          
	          Vector v_dangerpack=new Vector(),v_dangername=new Vector(),v_dangerun=new Vector();
	          String propids=idprop_dangerpack+","+idprop_dangername+","+idprop_dangerUN;
	          for(int i=0; v_matters!=null && i<v_matters.size(); i++){
	          	// Each matter index gets "" as its default, so the vectors keep the same length as
	          	// the items even when a matter has no properties.
	          	v_dangerpack.addElement("");v_dangername.addElement("");v_dangerun.addElement("");
	          	if(v_matters.get(i)!=null){
	          		matterht.put("mattersid",String.valueOf(v_matters.get(i)));
	          		matterht.put("propids",propids);
	          	//get av data for props
	          		ResultSet matterrs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT VAL,ID_A FROM ((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) UNION (SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV WHERE SID_E = {mattersid} AND ID_A IN ({propids}) AND IV=1 ORDER BY 2",matterht));
		          	while(matterrs!=null && matterrs.next()){
		          		String attrid=matterrs.getString(2);
		          		String val=matterrs.getString(1);
		          		if(val!=null && attrid.compareTo(idprop_dangerpack)==0){
		          			v_dangerpack.setElementAt(val,i);
		          		}
		          		if(val!=null && attrid.compareTo(idprop_dangername)==0){
		          			v_dangername.setElementAt(val,i);
		          		}
		          		if(val!=null && attrid.compareTo(idprop_dangerUN)==0){
		          			v_dangerun.setElementAt(val,i);
		          		}
		          	}
		          	if (matterrs != null) matterrs.close();
		          	}
	          }
	          head.put("danger_pack_ve",v_dangerpack);
	          head.put("danger_name_ve",v_dangername);
	          head.put("danger_un_ve",v_dangerun);
	          }
	          
                //calculate the total price and add again to head
                Vector vn=new Vector();vn.addElement(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(orderdata.db_sum_netto),0,true));
                head.put("orditem_frm_nert_ve",vn);
                Vector vt=new Vector();vt.addElement(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(orderdata.db_sum_tax),0,true));
                head.put("orditem_frm_afa_ve",vt);
                Vector vb=new Vector();
                vb.addElement(Jelentes2Pdf.getFormatNumberCell(new BigDecimal((orderdata.db_sum_brutto==null?"0.00":orderdata.db_sum_brutto)),0,true));
                head.put("orditem_frm_bar_ve",vb);
                
                if(namedefvalutacent!=null)head.put("valutacent",namedefvalutacent);else head.put("valutacent","");
                
                //get the partner ids
  	if(orderdata.db_status.compareTo("0")==0){
  		Hashtable stk_ht = new Hashtable();
  		storeSessionParam(ht,stk_ht);
  		//vendor partner
  		stk_ht.put("sid",orderdata.db_partnero!=null && orderdata.db_partnero.db_sid!=null?orderdata.db_partnero.db_sid:"-1");
          	// The partner sid falls back to "-1" when it is missing, so the query runs and simply
          	// finds no row.
          	ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",stk_ht));
         if(rs != null && rs.next()){
         	if(rs.getString("id")!=null) head.put("order_frm_vp_tid",rs.getString("id"));
         }
         if(rs!=null) rs.close();
         
         //procurer partner
  		storeSessionParam(ht,stk_ht);
  		stk_ht.put("sid",orderdata.db_partners!=null && orderdata.db_partners.db_sid!=null?orderdata.db_partners.db_sid:"-1");
          	rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",stk_ht));
         if(rs != null && rs.next()){
         	if(rs.getString("id")!=null) head.put("order_frm_kp_tid",rs.getString("id"));
         }
         if(rs!=null) rs.close();
  		
	          //procurer data
		String s=bl_stkp_services.getpartnerpropvalueformsid(c,ht,orderdata.db_partners.db_sid,idprop_capital);
		s=s==null?"":s;
		head.put("order_frm_kp_cap_lkp",s);
                   //vendor
           	 s=bl_stkp_services.getpartnerpropvalueformsid(c,ht,orderdata.db_partnero.db_sid,idprop_capital);
		s=s==null?"":s;
		head.put("order_frm_vp_cap_lkp",s);
		sc.log("orderdata.cpoo="+orderdata.cpoo);
		//get the cpoo's titulus property value
		Hashtable dictht=new Hashtable();
		storeSessionParam(ht,dictht);
		if(orderdata.cpoo!=null && orderdata.cpoo.db_sid!=null){
                 		dictht.put("idreg",bl_stkp_services.getpartnerpropvalueformsid(c,ht,orderdata.cpoo.db_sid,idprop_titulus));
                 		// The title label comes from the dictionary entry that the contact
                 		// person's title property points to.
                 		s=(idprop_titulus==null || orderdata.cpoo==null?"":bl_dict_services.getdictdatavalue(c,dictht));
				s=s==null?"":s;
				head.put("cpoo_titulus",s);
		}else head.put("cpoo_titulus","");
                   
                           s=(String)bl_stkp_services.getpartnerpropvalueformsid(c,ht,orderdata.db_partners.db_sid,idprop_vform);
						s=s==null?"":s;
						head.put("order_frm_slkf_kp_vform_lkp",s);
                   	 	 s=(String)bl_stkp_services.getpartnerpropvalueformsid(c,ht,orderdata.db_partnero.db_sid,idprop_vform);
						s=s==null?"":s;
						head.put("order_frm_slkf_vp_vform_lkp",s);
  	 }else {
  		 String s=bl_stkp_services.getpartnerpropvalueformid(c,ht,orderdata.db_partners.db_id,idprop_capital);
                   	
		 s=s==null?"":s;
		 head.put("order_frm_kp_cap_lkp",s);
		 head.put("order_frm_kp_bankname","");
           	 s=bl_stkp_services.getpartnerpropvalueformid(c,ht,orderdata.db_partnero.db_id,idprop_capital);
		 s=s==null?"":s;
		 head.put("order_frm_vp_cap_lkp",s);
		 s=(String)bl_stkp_services.getpartnerpropvalueformid(c,ht,orderdata.db_partners.db_id,idprop_vform);
		 s=s==null?"":s;
		 head.put("order_frm_kp_vform_lkp",s);
           	 s=(String)bl_stkp_services.getpartnerpropvalueformid(c,ht,orderdata.db_partnero.db_id,idprop_vform);
		 s=s==null?"":s;
		 head.put("order_frm_vp_vform_lkp",s);
		 
	 }
	 
	   // This placeholder is printed when there are no items. Otherwise the tax rate of the first
	   // item is printed, for example "27%".
	   String afak = "????????????";
	   Vector v_afa = (Vector)head.get("orditem_frm_ak");
	   if(v_afa!= null && v_afa.size()>0){
	   	afak = (String)v_afa.get(0)+"%";
	   }
	  head.put("order_frm_afak",afak);
    head.put("order_frm_d_k_sort",head.get("date_order"));
    
	 lang = lang.toLowerCase();
	
	//calculated the content brutto in written
                       if(namedefvalutacent!=null)head.put("umaslkf_valutacent",namedefvalutacent);
                       else head.put("umaslkf_valutacent","");
        
                       String sumletter="";
                        BigDecimal number;
                        try{
                             // The gross total is rounded to 2 decimals. If it cannot be parsed, 0
                             // is used. Worked example: 1234.56 gives intnumber 1234 and
                             // centnumber 56.
                             number = new BigDecimal(orderdata.db_sum_brutto).setScale(2, BigDecimal.ROUND_HALF_UP);
                            }catch (Exception e){
                             number = BigDecimal.ZERO;
                        }
                        int intnumber = (int)number.intValue();
                 int centnumber = number.subtract(new BigDecimal(String.valueOf(intnumber))).multiply(new BigDecimal("100")).intValue();

                 // Only the whole part is written out in words. For "rom" and "slk" it stays "".
                 // Any other language that is not handled gets a fixed message.
                 if(lang.compareTo("rom")!=0){
                        if(lang.compareTo("hun")==0){
                         sumletter = textutil.num2text_hu(intnumber);
                        }
                        else if(lang.compareTo("slk")!=0){
                            if(lang.compareTo("eng")==0){
                                sumletter = textutil.num2text_en(intnumber);
                            }
                            else if(lang.compareTo("ger")==0){
                                sumletter = textutil.num2text_de(intnumber);
                            }
                            else sumletter = "Nincs ilyen nyelv!";
                        }
                 }
	     head.put("umaslkf_frm_sumletter",sumletter);

                       uma_revalid rvd=new uma_revalid();
	   		// Replaces the procurer name with the form returned by getLawFirmName.
	   		head.put("name_partners",rvd.getLawFirmName((String)head.get("name_partners")));    	   
                       Vector v_otherdata=new Vector();
	    //otherdata
	    head.put("otherdata",v_otherdata);
	    //otherdata2
	    Vector v_feet = new Vector();
	    head.put("otherdata2",v_feet);

                       String adv="";
          	head.put("umaslkf_adv",adv);

          	head.put("iddoc","2");
          	
                        // The total vectors hold one element each, so every label vector below
                        // gets one label per total row.
                        int sumVsize = ((Vector)head.get("orditem_frm_nert_ve")).size();
               		 Vector vnert = new Vector();
                        Vector vafa = new Vector();
	                Vector vbar = new Vector();
	                Vector vshc = new Vector();
	                for(int i=0;i<sumVsize;i++){
	                	vnert.add(langht.get("orditem_frm_nert"));
	                	vafa.add(langht.get("orditem_frm_afa"));
	                	vbar.add(langht.get("orditem_frm_bar"));
	                	vshc.add(head.get("currency"));
	                }	
	                
	                head.put("orditem_frm_nert_lbl_ve",vnert);
	                head.put("orditem_frm_afa_lbl_ve",vafa);
	                head.put("orditem_frm_bar_lbl_ve",vbar);
	                head.put("order_frm_slkf_pz_id_lkp_sh_ve",vshc);	
                // These defaults make sure the template gets a value for each of these keys, never
                // null.
                if(head.get("order_frm_szallevsz")==null) head.put("order_frm_szallevsz","");
	         if(head.get("order_frm_afak")==null)
	         	head.put("order_frm_afak","19%");
	         	if(head.get("order_frm_kp_ibankname")==null)head.put("order_frm_kp_ibankname","");
	         	if(head.get("order_frm_vp_ibankname")==null)head.put("order_frm_vp_ibankname","");
	         	if(head.get("order_frm_kp_iban")==null)head.put("order_frm_kp_iban","");
	         	if(head.get("order_frm_vp_iban")==null)head.put("order_frm_vp_iban","");
		if(orderdata.ordcondition!=null){
		Hashtable deliverht=new Hashtable();
		Tools t= new Tools();
		Hashtable dicht_c = bl_dict_services.getdict_dataht(c,"deliver_c",lang);
		Hashtable dicht_d = bl_dict_services.getdict_dataht(c,"deliver_d",lang);
		sc.log("dicht_c="+dicht_c);	
		sc.log("dicht_d="+dicht_d);	
		deliverht.put("0","deliver_c");
		deliverht.put("1","deliver_d");
          	// The delivery condition codes map to the dictionaries "deliver_c" and "deliver_d",
          	// and its print fields are added to head.
          	head.putAll(orderdata.ordcondition.getPrintHt(deliverht));				
	          }
                              
                  head.put("order_frm_pr_p_lkp","1");
                  
 		String danger_l="";
		//get attached returnproduct infos from the order if it's returnstatus==1
		String printreturn=null;
		// qr is replaced by the order status result. On success this same object is returned with
		// "printdata" added, so it also carries the status keys.
		qr=get_orderstatus(c,ht);
		if(qr.isSuccess())
			printreturn=(String)qr.getHt().get("printreturn");
		// When no status is available, nothing is flagged. A "1" in the first position adds the
		// returned products table.
		if(printreturn==null)printreturn="00000";
		sc.log("printreturn="+printreturn);
		if(printreturn.substring(0,1).compareTo("1")==0){
			Vector v_returnprod_title=new Vector();
			v_returnprod_title.add((String)langht.get("order_frm_prodret_matter"));
			v_returnprod_title.add((String)langht.get("order_frm_prodret_netto"));
			v_returnprod_title.add((String)langht.get("order_frm_prodret_me"));
			v_returnprod_title.add((String)langht.get("order_frm_prodret_rnetto"));
			Vector v_returnprod =  ord_order_item.getreturnprod_printPdf(v_prodreturnitems);
			sc.log("--v_returnprod="+v_returnprod);
			if(v_returnprod!=null)head.put("returnprod_pdf_ve",v_returnprod);
			head.put("returnprod_pdf_title_ve",v_returnprod_title);
			sc.log("printdata="+head);
		}
		qr.addElement("printdata",head);
		qr.setSuccess(true);
	   }catch (Exception e){
		  // Any failure, including the "empty_parameter" check above, ends here. The error
		  // message, or the exception text when there is no message, is returned with status "4".
		  sc.log(" error ",e);
		  qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
		  qr.setSuccess(false);
		  qr.setStatus("4");
	   }

	   return qr;
	  }
	  
	}
