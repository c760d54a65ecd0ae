/*
 * Holds one connection record that ties a partner and a matter to one source document (an order,
 * bill, delivery or store move), with the connected quantity kept as a string in netto.
 * fillBasedata copies partner and matter identifiers and the document quantity into partnerdata,
 * matterdata and netto, but only into slots that are still null. getDeliveryHeadtoDtm and
 * getDtmHead describe table columns by message key. getOrdertoDtm, getBilltoDtm, getDeliverytoDtm
 * and getStoremovetoDtm each build one table row from their own document, scaling its amounts by
 * the ratio of netto to the document quantity and marking rows whose document is not closed or
 * whose matter link is missing. The row builders read matterdata without a null check, so it must
 * be set before they run; fillBasedata is one way to set it.
 */
package datastore;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

/**
 * Serializing an instance also writes the non-null document, partner and matter objects it
 * references, so their classes must be serializable too, or writing fails with
 * NotSerializableException.
 */
public class ofi_outconnectdocs implements Serializable
{
	/** Kapcsolat azonosito. */
	public String connect_id;
	
	/** Partner adatok. */
	public ofi_partnerdata partnerdata;

	/** Termek-partner adatok. */
	public ofi_matterdata matterdata;
	
	/** Afakulcs. */
	public double taxpercent;
	/** Kapcsolt mennyiseg. */
	public String netto;

	/**
	 * fillBasedata sets this to the doctype string only while it is still null, so it keeps the
	 * type of the first document that filled the record.
	 */
	public String begin_type;

	
	/** Rendeles adata. */
	public ofi_outorderdata order		= null;
	/** Szamla adata. */
	public ofi_outbilldata bill		 	= null;
	/** Szallito adata. */
	public ofi_outdeliverydata delivery = null;
	/** Raktarmozgas adata. */
	public ofi_outstoremovedata storemove = null;
	/** Penzugyi adat. */
	public ofi_outfinancialdata financial = null;
	
	/** Hatalyba lepes datuma. */
	public String effectdate = null;
	
	/** Utolso modositas datuma. */
	public String lastmoddate = null;
	
	
	/** Tipus konstansok. */
	public final static String TYPE_NORMAL="11111";
	/**
	 * TYPE_NORMAL, TYPE_RETURN and TYPE_PACKRETURN hold the same string, so comparing a value
	 * against these constants cannot tell those three apart.
	 */
	public final static String TYPE_KONSIG="10000";
	public final static String TYPE_SAMPLE="10010";
	public final static String TYPE_RETURN="11111";
	public final static String TYPE_PACKRETURN="11111";
	public final static String TYPE_PROJECTBILL="01101";

	/** Tetel tipus konstansok. */
	public final static String TYPE_ITEM_NORMAL="0";
	public final static String TYPE_ITEM_SAMPLE="1";
	public final static String TYPE_ITEM_RETURN="2";
	public final static String TYPE_ITEM_PACKRETURN="3";	

	@Override
	public String toString()
	{
		return Tools.toString(this);
	}
	
	/** Konstansok dokumentum tipushoz. */
	public final static String DOCTYPE_ORDER="0";
	/**
	 * fillBasedata parses these strings with Integer.parseInt and switches on 0 to 3, which select
	 * order, bill, delivery and storemove in that order. DOCTYPE_FINANCE matches no case, so that
	 * call only fills still-null slots with nulls and netto with "0.0".
	 */
	public final static String DOCTYPE_BILL="1";
	public final static String DOCTYPE_DELIVERY="2";
	public final static String DOCTYPE_STOREMOVE="3";
	public final static String DOCTYPE_FINANCE="4";

	/**
	 * Does nothing unless connect_id is null and doctype is non-null. The document field that
	 * matches doctype must be non-null, or the switch throws NullPointerException. Every target is
	 * written only if it is still null, so calling again, even with another doctype, never
	 * overwrites earlier values.
	 */
	public void fillBasedata(String doctype)
	{
		// These locals have the same names as the fields they later fill; the field is reached as
		// this.netto. The "0.0" default is what a doctype without a case, such as "4", leaves
		// behind.
		String netto="0.0";
		String partner_sid=null;
		String partner_id=null;
		String partnermatter_id=null;
		String matter_sid=null;
		String matter_id=null;

		// Alapadat beallitasa a dokumentum tipusa szerint.
		if (connect_id == null && doctype != null)
		{
		  // A non-numeric doctype throws NumberFormatException here. Any number outside 0 to 3
		  // skips the switch, and the null-only filling below still runs with the defaults.
		  int idoctype = Integer.parseInt(doctype);
		  switch (idoctype)
		  {
			case 0:
				  // For an order, the quantity comes from the item's db_netto_receipt, with null
				  // mapped to "0.0". The partner ids come from the header's db_partnero.
				  netto = (order.itemdata.db_netto_receipt == null)?"0.0":order.itemdata.db_netto_receipt;
				  partner_id = order.headdata.db_partnero.db_id;
				  partner_sid = order.headdata.db_partnero.db_sid;
				  // Only the order case can supply a partnermatter id. The bill and delivery cases
				  // leave it null, and the store move case sets it to null explicitly.
				  partnermatter_id = (order.itemdata != null && order.itemdata.db_partnermatter != null)?order.itemdata.db_partnermatter.db_id:null;
				  matter_id = order.itemdata.db_matter.matter_id;
				  matter_sid = order.itemdata.db_matter.matter_sid;
				  break;
  			case 1: 
				  // getNetto is compared with "" before it is used, so it must not return null
				  // here. An empty string becomes "0.0" so that later BigDecimal parsing of netto
				  // does not fail.
				  netto = (bill.getNetto().compareTo("")==0)?"0.0":bill.getNetto();
				  partner_id = bill.getPartner_id();
				  partner_sid = bill.getPartner_sid();
				  matter_id = bill.itemdata.get_umasskt_frm_sskt_at_tid();
				  matter_sid = bill.itemdata.get_umasskt_frm_sskt_at_sid();
				  break;
	
			case 2: 
				  netto = (delivery.getNetto().compareTo("")==0)?"0.0":delivery.getNetto();
				  partner_id = delivery.getPartner_id();
				  partner_sid = delivery.getPartner_sid();
				  matter_id = delivery.itemdata.get_umaslkt_frm_slkt_at_tid();
				  matter_sid = delivery.itemdata.get_umaslkt_frm_slkt_at_sid();
				  break;
				  
			case 3: 
			  	  // A store move takes its partner from the header's company ids (db_id_comp,
			  	  // db_sid_comp) rather than from a partner object.
			  	  netto = (storemove.itemdata.db_netto == null)?"0.0":storemove.itemdata.db_netto;
				  partner_id = storemove.headdata.db_id_comp;
				  partner_sid = storemove.headdata.db_sid_comp;	
				  partnermatter_id = null;
				  matter_id = storemove.itemdata.db_id_matter;
				  matter_sid = storemove.itemdata.db_sid_matter;
				  break;
		  } 
		  
		  
		  // Everything below runs for every parsed doctype, including one that matched no case.
		  if (begin_type == null) begin_type = doctype;
		  // matterdata is created here on demand. The row builders dereference it, so this is one
		  // place that makes them usable.
		  if (matterdata == null) {
		  	matterdata = new ofi_matterdata();
		  }
		  if (matterdata.partnermatter_id == null) {
		  	matterdata.partnermatter_id = partnermatter_id;
		  }
		  if (matterdata.matter_id == null) {
		  	matterdata.matter_id = matter_id;
		  }
		  if (matterdata.matter_sid == null) {
		  	matterdata.matter_sid = matter_sid;
		  }
		  // The document quantity becomes the connected quantity only if none was set before.
		  // Example: if netto is already "5" and the bill reports "8", netto stays "5".
		  if (this.netto == null) {
		  	this.netto = netto;
		  }
		  
		  if (partnerdata == null) {
		  	partnerdata = new ofi_partnerdata();
		  }
		  if (partnerdata.partner_id == null) {
		  	partnerdata.partner_id = partner_id;
		  }
		  if (partnerdata.partner_sid == null) {
		  	partnerdata.partner_sid = partner_sid;
		  }
		}
	}
	
	/**
	 * Fejlec adatok visszaadasa tablazat model szamara.
	 * @param doctype Dokumentum tipus; 3 (raktarmozgas) eseten az ertek oszlopok nem szerkeszthetok.
	 * @return A tablazat beallito parameterei (oszlop nevek, szelessegek, osztalyok...)
	 */
	public Hashtable getDeliveryHeadtoDtm(int doctype)
	{
		Hashtable ht = new Hashtable();	

		Vector v_format = new Vector();
		collapsetable_format format;		
		
		format = new collapsetable_format(String.class,		"multielem_frm_m",				120,false, false);
		v_format.addElement(format);

		format = new collapsetable_format(Boolean.class,	"msg_empty_hdr",					18, true, false);
		v_format.addElement(format);

		format = new collapsetable_format(Double.class,		"umaslkt_frm_slkt_men",				150,(doctype!=3?true:false),	true);
		v_format.addElement(format);

		format = new collapsetable_format(String.class,		"ofiingetconnect_frm_me",		70, false, false);
		v_format.addElement(format);
		
		format = new collapsetable_format(Double.class,		"umaslkt_frm_slkt_lar",				150,(doctype!=3?true:false),	true);
		v_format.addElement(format);
		format = new collapsetable_format(Double.class,		"umaslkt_frm_slkt_nar",				150,(doctype!=3?true:false),	true);
		v_format.addElement(format);
		format = new collapsetable_format(Double.class,		"umaslkt_frm_slkt_nert",				150,(doctype!=3?true:false),	true);
		v_format.addElement(format);
		
		format = new collapsetable_format(String.class,		"ofiingetconnect_frm_pz_id",		70, false, false);
		v_format.addElement(format);

		format = new collapsetable_format(Double.class,		"umaslkt_frm_slkt_ak",		    	150,(doctype!=3?true:false),	true);
		v_format.addElement(format);

		format = new collapsetable_format(Double.class,		"umaslkt_frm_slkt_afa",				150,(doctype!=3?true:false),	true);
		v_format.addElement(format);

		format = new collapsetable_format(Double.class,		"umaslkt_frm_slkt_bar",				75,(doctype!=3?true:false),	true);
		v_format.addElement(format);
		
		format = new collapsetable_format(String.class,		"umaslkt_frm_slkt_bon",				75,(doctype!=3?true:false),	true);
		v_format.addElement(format);

		format = new collapsetable_format(Double.class,		"umaslkt_frm_slkt_bert",			75,(doctype!=3?true:false),	true);
		v_format.addElement(format);

		format = new collapsetable_format(Double.class,		"umaslkt_frm_slkt_bsz",				75,(doctype!=3?true:false),	true);
		v_format.addElement(format);

		format = new collapsetable_format(String.class,		"umaslkt_frm_slkt_mns",				75,(doctype!=3?true:false),	false);
		v_format.addElement(format);

		format = new collapsetable_format(String.class,		"umaslkt_frm_slkt_c_egy",			150,(doctype!=3?true:false),	false);
		v_format.addElement(format);

		format = new collapsetable_format(Double.class,		"umaslkt_frm_slkt_meb",				75,(doctype!=3?true:false),	true);
		v_format.addElement(format);

		format = new collapsetable_format(String.class,		"storemove_frm_elem_pack",				150,(doctype!=3?true:false),false);
		v_format.addElement(format);

		format = new collapsetable_format(Double.class,		"storemove_frm_elem_packnet",			150,(doctype!=3?true:false),true);
		v_format.addElement(format);
		
		format = new collapsetable_format(String.class,		"ofiingetconnect_frm_document",	100,false, false);
		v_format.addElement(format);

		format = new collapsetable_format(String.class,		"ofiingetconnect_frm_number",	100, false,false);
		v_format.addElement(format);

		
		format = new collapsetable_format(String.class,		"umaslkt_frm_slkt_hnt",				300,(doctype!=3?true:false),	true);
		v_format.addElement(format);


		// The last two columns have width 0. They line up with the flag and message strings that
		// each row builder appends last.
		format = new collapsetable_format(Boolean.class,	"ofiingetconnect_frm_isedit",		0, false, false);
		v_format.addElement(format);
		
		format = new collapsetable_format(String.class,	"ofiingetconnect_frm_msg",				0, false, false);
		v_format.addElement(format);
		
		
		
		
		// Every array is sized from the vector, so adding or removing a format above keeps all
		// arrays the same length without further changes.
		int colcount = v_format.size();
		
		String colnames[] = new String[colcount];	
		Class colclass[] = new Class[colcount];	
		boolean colenable[] = new boolean[colcount];	
		int colwidth[] = new int[colcount];	
		String colsum = "";
		
		for(int i=0;i<v_format.size();i++)
		{
			format = (collapsetable_format) v_format.get(i);
			colnames[i] = format.colname; 
			colclass[i] = format.colclass;
			colwidth[i] = format.colwidth;
			colenable[i] = format.isedit;
			// colsum lists the column indices to sum, joined by commas. The comma goes only before
			// the second and later indices, so if columns 2, 4 and 5 are summed the result is
			// "2,4,5". An empty string means no column is summed.
			if(format.issum)
			{
				if(colsum.length() != 0) colsum = colsum.concat(",");
				colsum = colsum.concat(String.valueOf(i));
			}
		}		
		String sumtitle = "msg_collapsetable_sumtitle_hdr";
		// The Hashtable is raw, so consumers must cast each value back, for example to String[]
		// for colnames and to int[] for colwidth.
		ht.put("colnames", colnames); 
		ht.put("colclass", colclass);
		ht.put("sumtitle", sumtitle);
		ht.put("colenable",colenable);
		ht.put("colwidth",colwidth);
		ht.put("colsum",colsum);
		
		
		return ht;	
	}
	
	/**
	 * Tablazat fejlec oszlopnevei.
	 * @return v_head A tablazat fejlece.
	 */
	public Vector getDtmHead()
	{
		Vector v_head = new Vector();
		
		v_head.addElement("multielem_frm_m");
		v_head.addElement("umaslkt_frm_slkt_men");
		v_head.addElement("ofiingetconnect_frm_me");
		v_head.addElement("umaslkt_frm_slkt_lar");
		v_head.addElement("umaslkt_frm_slkt_nar");
		v_head.addElement("umaslkt_frm_slkt_nert");
		v_head.addElement("ofiingetconnect_frm_pz_id");
		v_head.addElement("umaslkt_frm_slkt_ak");
		v_head.addElement("umaslkt_frm_slkt_afa");
		v_head.addElement("umaslkt_frm_slkt_bar");
		v_head.addElement("umaslkt_frm_slkt_bon");
		v_head.addElement("umaslkt_frm_slkt_bert");
		v_head.addElement("umaslkt_frm_slkt_bsz");
		v_head.addElement("umaslkt_frm_slkt_mns");
		v_head.addElement("umaslkt_frm_slkt_c_egy");
		v_head.addElement("umaslkt_frm_slkt_meb");
		v_head.addElement("storemove_frm_elem_pack");
		v_head.addElement("storemove_frm_elem_packnet");
		v_head.addElement("umaslkt_frm_slkt_ggyn");
		v_head.addElement("ofiingetconnect_frm_gongydb");
		
		v_head.addElement("ofiingetconnect_frm_document");
		v_head.addElement("ofiingetconnect_frm_number");
		v_head.addElement("umaslkt_frm_slkt_hnt");

		v_head.addElement("ofiingetconnect_frm_isedit");
		v_head.addElement("ofiingetconnect_frm_msg");

		return v_head;
	}
	
	/**
	 * Szallito tablazat adatok visszaadasa.
	 * @return Hashtable: "v_deliv" a sor adatai, "icon" az ikon neve.
	 */
	public Hashtable getDeliverytoDtm(boolean ismatter_chk)
	{
		// conm stays zero when netto is null. The scaling block below is then skipped, and every
		// connected amount is sent as "0". A netto that is not numeric, including "", throws
		// NumberFormatException from the BigDecimal constructor.
		BigDecimal conm=new BigDecimal(0);
	
	
			 BigDecimal netto =new BigDecimal(0);
			 BigDecimal brutto=new BigDecimal(0);
			 BigDecimal kiszm=new BigDecimal(0);
			 BigDecimal gongym=new BigDecimal(0);

			 BigDecimal connetto=new BigDecimal(0);
			 BigDecimal conbrutto=new BigDecimal(0);
			 BigDecimal conkszm=new BigDecimal(0);
			 BigDecimal conggym=new BigDecimal(0);
			 
			 BigDecimal connval=new BigDecimal(0);
			 BigDecimal conbval=new BigDecimal(0);
			 BigDecimal conbonval=new BigDecimal(0);
			 BigDecimal contaxval=new BigDecimal(0);
			 
			 BigDecimal nettoval=new BigDecimal(0);
			 BigDecimal bruttoval=new BigDecimal(0);
			 BigDecimal bonval=new BigDecimal(0);
			 BigDecimal taxval=new BigDecimal(0);

	
			 BigDecimal conrate =new BigDecimal(0);
		Vector v = new Vector();
		Hashtable ht = new Hashtable();
		

			String msg = "";
			String iconname = "";
			String bret = "";
			if (this.netto != null)
			{
				conm = new BigDecimal(this.netto);
			}
		
			// These getters are checked only for null before parsing. An empty string from any of
			// them throws NumberFormatException.
			if (delivery.getNetto()!=null)
				netto=new BigDecimal(delivery.getNetto());
			if (delivery.getBrutto()!=null)
				brutto=new BigDecimal(delivery.getBrutto());
			if (delivery.getKiszmenny()!=null)
				kiszm=new BigDecimal(delivery.getKiszmenny());
			   if (delivery.getGongymenny()!=null)
				  gongym=new BigDecimal(delivery.getGongymenny());
			   // A missing bonus value counts as zero, so the scaled bonus becomes 0.00 instead of
			   // failing.
			   if (delivery.getBonusvalue()!=null)	   
				   bonval = new BigDecimal(delivery.getBonusvalue());
			   else
				   bonval = new BigDecimal(0.00);
			   
			   
			   // The net value is computed as quantity times getNettoPrice, not read from the
			   // document. getNettovalue only decides whether the computation happens. Example:
			   // netto 4 and price 2.499 give 9.996, stored as 10.00.
			   if (delivery.getNettovalue()!=null)
					nettoval=netto.multiply(new BigDecimal(delivery.getNettoPrice())).setScale(2,BigDecimal.ROUND_HALF_UP);
			   // The tax is computed from the rounded net value and the tax percentage. Example:
			   // 9.99 at 20 gives 199.80, which divided by 100 is 1.998, rounded to 2.00. If
			   // getTaxvalue is null, taxval stays zero.
			   if (delivery.getTaxvalue()!=null)
				   	{taxval = nettoval.multiply(new BigDecimal(delivery.getTaxpercent()));
				   		taxval = taxval.divide(new BigDecimal(100),2,BigDecimal.ROUND_HALF_UP);
				   		taxval = taxval.setScale(2,BigDecimal.ROUND_HALF_UP);
				   	}
			   // The gross value is the net value plus the computed tax. When the tax step was
			   // skipped, it equals the net value.
			   if (delivery.getBruttovalue()!=null)
					{bruttoval = nettoval.add(taxval);
						bruttoval=bruttoval.setScale(2, BigDecimal.ROUND_HALF_UP);
					}

			
		        
			// Scaling runs only for a non-zero connected quantity. It then needs a non-zero
			// document quantity, because BigDecimal.divide throws ArithmeticException on division
			// by zero.
			if (conm.doubleValue()!=0){
				connetto=conm;			        
					// The ratio keeps 16 significant digits; only the scaled amounts are rounded to
					// 2 decimals. Example: connected 3 of netto 7 gives a gross of 100 as 42.86.
					conrate = connetto.divide(netto, MathContext.DECIMAL64);
					conbrutto=brutto.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        conkszm=kiszm.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        conggym=gongym.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        
			        connval=nettoval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        contaxval=taxval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        conbval=bruttoval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        
			        // Example with the ratio 3/7 = 0.4285714285714286: a bonus of 10 gives
			        // 4.285714285714286, rounded half up to 4.29.
			        conbonval = bonval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			}
			

				

			// The element order must match the columns defined in getDtmHead; index 1
			// carries connect_id.
			v.addElement(matterdata.mattername == null?"":matterdata.mattername);
			v.addElement(connect_id);
			v.addElement("false");
			// Amounts go into the row through BigDecimal.toString. Scaled values therefore show
			// two decimals, such as 42.86 or 0.00, while an unscaled zero shows as "0".
			v.addElement(String.valueOf(connetto));
			v.addElement(matterdata.mennyisegiegys == null?"":matterdata.mennyisegiegys);
			v.addElement(delivery.getListPrice());
			v.addElement(delivery.getNettoPrice());

			v.addElement(String.valueOf(connval));
			v.addElement(delivery.headdata.get_umaslkf_frm_slkf_pz_id_lkp());
			v.addElement(delivery.getTaxpercent()==null?"":delivery.getTaxpercent());
			v.addElement(String.valueOf(contaxval));
			v.addElement(String.valueOf(conbval));
			v.addElement(delivery.getBonusname() == null?"":delivery.getBonusname());
			v.addElement(String.valueOf(conbonval));
			v.addElement(delivery.getBonuspercent() == null?"":delivery.getBonuspercent());
			v.addElement(delivery.getQuality() == null?"":delivery.getQuality());
			v.addElement(delivery.getSerialnumber() == null?"":delivery.getSerialnumber());
			
			v.addElement(String.valueOf(conbrutto));
			v.addElement(delivery.getKiszname() == null?"":delivery.getKiszname());
			v.addElement(String.valueOf(conkszm));
			v.addElement(delivery.getGongyname() == null?"":delivery.getGongyname());
			v.addElement(String.valueOf(conggym));
			// Each row builder puts its own message key at this position (doctype0 order, doctype1
			// bill, doctype2 delivery, doctype3 store move), which tells the source of the row.
			v.addElement("ofigetconnect_frm_doctype2");

			v.addElement(delivery.getDocnumber());
			
			v.addElement(delivery.getItemNote());
			
				// The row starts as complete: flag "true", no message, icon "empty". Each failed
				// check below overwrites all three. When both checks fail, the matter message and
				// icon win because that check runs last.
				bret="true";
				msg = "";
				iconname = "empty";
				
				if(!delivery.getIsClosed()){
					bret = "false";
					msg = "msg_ofilist_delivery_not_closed";
					iconname = "isedit";
				}
				
				// The matter check runs only when the caller asks for it and a partnermatter is
				// known but no matter sid was filled in.
				if(ismatter_chk && matterdata.partnermatter_id != null && matterdata.matter_sid == null){
					bret = "false";
					msg = "msg_ofilist_pm_matter_not_connect";
					iconname = "notconnectmatter";
					
				}
				v.addElement(bret);
				v.addElement(msg);
				// Every row builder, not only this delivery one, stores its row under "v_deliv"
				// and the icon under "icon".
				ht.put("v_deliv", v);
				ht.put("icon", iconname);
				
		return ht;
	}
		
	/**
	 * Szamla tablazat adatok visszaadasa.
	 * @return Hashtable: "v_deliv" a sor adatai, "icon" az ikon neve.
	 */
	public Hashtable getBilltoDtm(boolean ismatter_chk)
	{
		BigDecimal conm=new BigDecimal(0);
	
	
			 BigDecimal netto =new BigDecimal(0);
			 BigDecimal brutto=new BigDecimal(0);
			 BigDecimal kiszm=new BigDecimal(0);
			 BigDecimal gongym=new BigDecimal(0);

			 BigDecimal connetto=new BigDecimal(0);
			 BigDecimal conbrutto=new BigDecimal(0);
			 BigDecimal conkszm=new BigDecimal(0);
			 BigDecimal conggym=new BigDecimal(0);
			 
			 BigDecimal connval=new BigDecimal(0);
			 BigDecimal conbval=new BigDecimal(0);
			 BigDecimal conbonval=new BigDecimal(0);
			 BigDecimal contaxval=new BigDecimal(0);
			 
			 BigDecimal nettoval=new BigDecimal(0);
			 BigDecimal bruttoval=new BigDecimal(0);
			 BigDecimal bonval=new BigDecimal(0);
			 BigDecimal taxval=new BigDecimal(0);

	
			 BigDecimal conrate =new BigDecimal(0);
		Vector v = new Vector();
		Hashtable ht = new Hashtable();
		

			String msg = "";
			String iconname = "";
			String bret = "";
			if (this.netto != null)
			{
				conm = new BigDecimal(this.netto);
			}
		
			if (bill.getNetto()!=null)
				netto=new BigDecimal(bill.getNetto());
			if (bill.getBrutto()!=null)
				brutto=new BigDecimal(bill.getBrutto());
			if (bill.getKiszmenny()!=null)
				kiszm=new BigDecimal(bill.getKiszmenny());
			   if (bill.getGongymenny()!=null)
				  gongym=new BigDecimal(bill.getGongymenny());
			   if (bill.getBonusvalue()!=null && bill.getBonusvalue().compareTo("") != 0)	   
				   bonval = new BigDecimal(bill.getBonusvalue());
			   else
				   bonval = new BigDecimal(0.00);
			   
			   // The bill's own stored net value is used as it is, so the scaled net value follows
			   // the document's rounding, not a price times quantity product.
			   if (bill.getNettovalue()!=null && bill.getNettovalue().compareTo("") != 0)
					nettoval=new BigDecimal(bill.getNettovalue());
			   else
				   nettoval = new BigDecimal(0.00);
			   
			   if (bill.getBruttovalue()!=null && bill.getBruttovalue().compareTo("") != 0)
					bruttoval=new BigDecimal(bill.getBruttovalue());
			   else
				   bruttoval = new BigDecimal(0.00);
			   
			   if (bill.getTaxvalue()!=null && bill.getTaxvalue().compareTo("") != 0)
					taxval=new BigDecimal(bill.getTaxvalue());
			   else
				   taxval = new BigDecimal(0.00);

			
		        
			if (conm.doubleValue()!=0){
				connetto=conm;			        
					// The ratio and the non-zero netto requirement are the same as in
					// getDeliverytoDtm.
					conrate = connetto.divide(netto, MathContext.DECIMAL64);
					conbrutto=brutto.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        conkszm=kiszm.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        conggym=gongym.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        
			        connval=nettoval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        contaxval=taxval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        conbval=bruttoval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        
			        conbonval = bonval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			}
			

				

			v.addElement(matterdata.mattername == null?"":matterdata.mattername);
			v.addElement(connect_id);
			v.addElement("false");
			v.addElement(String.valueOf(connetto));
			v.addElement(matterdata.mennyisegiegys == null?"":matterdata.mennyisegiegys);
			v.addElement(bill.getListPrice());
			v.addElement(bill.getNettoPrice());

			v.addElement(String.valueOf(connval));
			v.addElement(bill.headdata.get_umasskf_frm_sskf_pz_id_lkp());
			v.addElement(bill.getTaxpercent()==null?"":bill.getTaxpercent());
			v.addElement(String.valueOf(contaxval));
			v.addElement(String.valueOf(conbval));
			v.addElement(bill.getBonusname() == null?"":bill.getBonusname());
			v.addElement(String.valueOf(conbonval));
			v.addElement(bill.getBonuspercent() == null?"":bill.getBonuspercent());
			v.addElement(bill.getQuality() == null?"":bill.getQuality());
			v.addElement(bill.getSerialnumber() == null?"":bill.getSerialnumber());
			
			v.addElement(String.valueOf(conbrutto));
			v.addElement(bill.getKiszname() == null?"":bill.getKiszname());
			v.addElement(String.valueOf(conkszm));
			v.addElement(bill.getGongyname() == null?"":bill.getGongyname());
			v.addElement(String.valueOf(conggym));
			v.addElement("ofigetconnect_frm_doctype1");
			
			v.addElement(bill.getDocnumber());

			v.addElement(bill.getItemNote());
			
				bret="true";
				msg = "";
				iconname = "empty";
				
				// The bill's own closed flag decides whether the row is flagged with the
				// not-closed message.
				if(!bill.getIsClosed()){
					bret = "false";
					msg = "msg_ofilist_bill_not_closed";
					iconname = "isedit";
					
				}
				
				if(ismatter_chk && matterdata.partnermatter_id != null && matterdata.matter_sid == null){
					bret = "false";
					msg = "msg_ofilist_pm_matter_not_connect";
					iconname = "notconnectmatter";
					
				}
				v.addElement(bret);
				v.addElement(msg);
				ht.put("v_deliv", v);
				ht.put("icon", iconname);
				
		return ht;
	}
	
	/**
	 * Raktarmozgas tablazat adatok visszaadasa.
	 * @return Hashtable: "v_deliv" a sor adatai, "icon" az ikon neve.
	 */
	public Hashtable getStoremovetoDtm(boolean ismatter_chk, String defcur)
	{
		BigDecimal conm=new BigDecimal(0);
	
	
			 BigDecimal netto =new BigDecimal(0);
			 BigDecimal brutto=new BigDecimal(0);
			 BigDecimal kiszm=new BigDecimal(0);
			 BigDecimal gongym=new BigDecimal(0);

			 BigDecimal connetto=new BigDecimal(0);
			 BigDecimal conbrutto=new BigDecimal(0);
			 BigDecimal conkszm=new BigDecimal(0);
			 BigDecimal conggym=new BigDecimal(0);
			 
			 BigDecimal connval=new BigDecimal(0);
			 BigDecimal conbval=new BigDecimal(0);
			 BigDecimal conbonval=new BigDecimal(0);
			 BigDecimal contaxval=new BigDecimal(0);
			 
			 BigDecimal nettoval=new BigDecimal(0);
			 BigDecimal bruttoval=new BigDecimal(0);
			 BigDecimal bonval=new BigDecimal(0);
			 BigDecimal taxval=new BigDecimal(0);

	
			 BigDecimal conrate =new BigDecimal(0);
			 BigDecimal taxrate =new BigDecimal(0);
		Vector v = new Vector();
		Hashtable ht = new Hashtable();
		

			String msg = "";
			String iconname = "";
			String bret = "";
			if (this.netto != null)
			{
				conm = new BigDecimal(this.netto);
			}
		
			if (storemove.itemdata.db_netto!=null)
				netto=new BigDecimal(storemove.itemdata.db_netto);
			// An empty gross string counts as zero here, unlike the delivery and bill builders.
			if (storemove.itemdata.db_brutto!=null && storemove.itemdata.db_brutto.compareTo("") != 0 )
				brutto=new BigDecimal(storemove.itemdata.db_brutto);
			else
				brutto=new BigDecimal(0.00);
			// The pack and the second quantity both come from the same db_netto of db_id_in, so
			// conkszm and conggym always match. Both stay zero when db_id_in or its db_netto is
			// missing.
			if (storemove.itemdata.db_id_in!=null && storemove.itemdata.db_id_in.db_netto!=null)
			{
				kiszm=new BigDecimal(storemove.itemdata.db_id_in.db_netto);
				gongym=new BigDecimal(storemove.itemdata.db_id_in.db_netto);
			}
			   
			   bonval = new BigDecimal(0.00);
			   BigDecimal price = new BigDecimal(0.00);
			   // price already holds zero before the try block. If parsing fails, the stack trace
			   // is printed and the net value becomes zero instead of stopping the row.
			   try
			   {
				   if (storemove.itemdata.db_price!=null && storemove.itemdata.db_price.trim().compareTo("") != 0){
				   price=new BigDecimal(storemove.itemdata.db_price);
				   }else price=new BigDecimal("0");
			   }
			   catch(Exception e){
				   e.printStackTrace();
			   }
			   // The net value keeps its full scale. Example: netto 3 and price 1.005 give 3.015.
			   // Tax at 20 then gives 0.603, which rounds to 0.60, and the gross value becomes
			   // 3.615.
			   nettoval=netto.multiply(price);

			   	// A blank or null matterdata.tax counts as a rate of 0.00, so tax is zero and the
			   	// gross value equals the net value.
			   	taxrate = new BigDecimal(((matterdata.tax!=null && matterdata.tax.trim().compareTo("") != 0)?matterdata.tax:"0.00"));
			   	taxval = nettoval.multiply(taxrate);
			   	taxval = taxval.divide(new BigDecimal(100),2,BigDecimal.ROUND_HALF_UP);
			   bruttoval=nettoval.add(taxval);

			
		        
			if (conm.doubleValue()!=0){
				connetto=conm;			        
					conrate = connetto.divide(netto, MathContext.DECIMAL64);
					conbrutto=brutto.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        conkszm=kiszm.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        conggym=gongym.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        
			        connval=nettoval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        contaxval=taxval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        conbval=bruttoval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        
			        conbonval = bonval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			}
			

				

			v.addElement(matterdata.mattername == null?"":matterdata.mattername);
			v.addElement(connect_id);
			v.addElement("false");
			v.addElement(String.valueOf(connetto));
			v.addElement(matterdata.mennyisegiegys == null?"":matterdata.mennyisegiegys);
			// db_price fills both the list-price position and the net-price position, because a
			// store move item carries one price.
			v.addElement(storemove.itemdata.db_price);
			v.addElement(storemove.itemdata.db_price);

			v.addElement(String.valueOf(connval));
			
			// sale_price_cur fills the position where order rows put the payment currency name.
			v.addElement(storemove.itemdata.sale_price_cur);
			
			v.addElement(matterdata.tax);//afa kulcs
			v.addElement(String.valueOf(contaxval));
			v.addElement(String.valueOf(conbval));
			// Store moves carry no bonus. The name is empty, the percentage is "0", and bonval is
			// fixed at zero, so the scaled bonus is 0.00.
			v.addElement("");
			v.addElement(String.valueOf(conbonval));
			v.addElement("0");
			v.addElement((storemove.itemdata.quality!=null)?storemove.itemdata.quality:"");
			v.addElement(((storemove.itemdata.db_serialnumber!=null)?storemove.itemdata.db_serialnumber:""));
			
			v.addElement(String.valueOf(conbrutto));

			// The pack name and scaled pack quantity are shown only when the incoming pack's
			// packtype is "0". Both branches add exactly two elements, so the positions of the
			// later columns do not shift.
			if(storemove.itemdata.db_id_in!=null && storemove.itemdata.db_id_in.packtype!=null && storemove.itemdata.db_id_in.packtype.compareTo("0") == 0)
			{
				v.addElement((storemove.itemdata.db_id_in!=null && storemove.itemdata.db_id_in.mattername != null)?storemove.itemdata.db_id_in.mattername:"");
				v.addElement(String.valueOf(conkszm));//kiszerelésmennyiség
			}
			else 
			{
			
				v.addElement("");
				v.addElement("0.0");
			}
			// No name is ever given at this position for store moves, but the matching quantity is
			// still scaled.
			v.addElement("");
			v.addElement(String.valueOf(conggym));
			v.addElement("ofigetconnect_frm_doctype3");

			v.addElement(storemove.headdata.getdocnumber());
			v.addElement(storemove.itemdata.note);
			
				bret="true";
				msg = "";
				iconname = "empty";
				
				// For store moves the closed state comes from the header, not from the item.
				if(!storemove.headdata.getIsClosed()){
					bret = "false";
					msg = "msg_ofilist_storemove_not_closed";
					iconname = "isedit";
				}
				
				if(ismatter_chk && matterdata.partnermatter_id != null && matterdata.matter_sid == null){
					bret = "false";
					msg = "msg_ofilist_pm_matter_not_connect";
					iconname = "notconnectmatter";
					
				}
				v.addElement(bret);
				v.addElement(msg);
				ht.put("v_deliv", v);
				ht.put("icon", iconname);
				
		return ht;
	}
	
	
	/**
	 * Egy ofi_outconnectdocs vector-bol visszaadja az adott azonositoju elemet.
	 * @param id Egy dokumentum azonositoja.
	 * @param v A vector melybol keresunk.
	 * @return Ha van a megadott azonositoju elem akkor az, ha nincs akkor null.
	 */
	public ofi_outconnectdocs getDatafromId(String id,Vector v)
	{
		if (id!=null && v!=null)
		{
			for (int i=0;i<v.size();i++)
			{
				if ( (((ofi_outconnectdocs)v.get(i)).connect_id).compareTo(id)==0 )
				{
					return (ofi_outconnectdocs)v.get(i);
				}
			}
			return null;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Visszaadja az utolso modositas datumat.
	 * @return Az utolso modositas datuma.
	 * @see #getEffectdate()
	 */
	public String getLastmoddate() {
		return lastmoddate;
	}

	/**
	 * Beallitja az utolso modositas datumat.
	 * @param lastmoddate Az utolso modositas datuma.
	 */
	public void setLastmoddate(String lastmoddate) {
		this.lastmoddate = lastmoddate;
	}

	/**
	 * Visszaadja a hatalyba lepes datumat.
	 * @return A hatalyba lepes datuma.
	 */
	public String getEffectdate()
	{
		return effectdate;
	}

	/**
	 * Beallitja a hatalyba lepes datumat.
	 * @param effectdate A hatalyba lepes datuma.
	 */
	public void setEffectdate(String effectdate)
	{
		this.effectdate = effectdate;
	}
	/**
	 * Rendeles tablazat adatok visszaadasa.
	 * @return Hashtable: "v_deliv" a sor adatai, "icon" az ikon neve.
	 */
	public Hashtable getOrdertoDtm(boolean ismatter_chk, String doctype)
	{
		
		BigDecimal conm=new BigDecimal(0);
			 BigDecimal netto =new BigDecimal(0);
			 BigDecimal brutto=new BigDecimal(0);
			 BigDecimal kiszm=new BigDecimal(0);
			 BigDecimal gongym=new BigDecimal(0);

			 BigDecimal connetto=new BigDecimal(0);
			 BigDecimal conbrutto=new BigDecimal(0);
			 BigDecimal conkszm=new BigDecimal(0);
			 BigDecimal conggym=new BigDecimal(0);
			 
			 BigDecimal connval=new BigDecimal(0);
			 BigDecimal conbval=new BigDecimal(0);
			 BigDecimal conbonval=new BigDecimal(0);
			 BigDecimal contaxval=new BigDecimal(0);
			 
			 BigDecimal nettoval=new BigDecimal(0);
			 BigDecimal bruttoval=new BigDecimal(0);
			 BigDecimal bonval=new BigDecimal(0);
			 BigDecimal taxval=new BigDecimal(0);

	
			 BigDecimal conrate =new BigDecimal(0);
		Vector v = new Vector();
		Hashtable ht = new Hashtable();
		

			String msg = "";
			String iconname = "";
			String bret = "";
			if (this.netto != null)
			{
				conm = new BigDecimal(this.netto);
			}
		
			if (order.itemdata.db_netto_order!=null){
				netto=new BigDecimal(order.itemdata.db_netto_order);
				// Because gross equals net here, the scaled gross tracks the connected quantity.
				// Example: netto 7 and connected 3 give 7 × 0.4285714285714286 =
				// 3.0000000000000002, shown as 3.00. If db_netto_order is null, netto stays zero
				// and a non-zero connected quantity cannot be divided.
				brutto = netto;
			}
			
			if (order.itemdata.db_netto_pack!=null)
				kiszm=new BigDecimal(order.itemdata.db_netto_pack);
			
			// The second quantity is always zero for orders, so its scaled value is 0.00 whenever
			// scaling runs.
			gongym = new BigDecimal(0.00);

			   if (order.itemdata.db_discount_value!=null && order.itemdata.db_discount_value.compareTo("") != 0)	   
				   bonval = new BigDecimal(order.itemdata.db_discount_value);
			   else
				   bonval = new BigDecimal(0.00);
			   
			   if (order.itemdata.db_value_netto!=null && order.itemdata.db_value_netto.compareTo("") != 0)
				 nettoval=new BigDecimal(order.itemdata.db_value_netto);
			   else
				   nettoval = new BigDecimal(0.00);

			   if (order.itemdata.db_value_brutto!=null && order.itemdata.db_value_brutto.compareTo("") != 0)
				   bruttoval = new BigDecimal(order.itemdata.db_value_brutto);
			   else
				   bruttoval = new BigDecimal(0.00);
				   
			   if (order.itemdata.db_value_tax!=null && order.itemdata.db_value_tax.compareTo("") != 0)
				   taxval = new BigDecimal(order.itemdata.db_value_tax);
			   else
				   taxval = new BigDecimal(0.00);


			if (conm.doubleValue()!=0){
				connetto=conm;			        
					conrate = connetto.divide(netto, MathContext.DECIMAL64);
					conbrutto=brutto.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        conkszm=kiszm.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        conggym=gongym.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        
			        connval=nettoval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        contaxval=taxval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        conbval=bruttoval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			        conbonval = bonval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
			}
			

				

			v.addElement(matterdata.mattername == null?"":matterdata.mattername);
			v.addElement(connect_id);
			v.addElement("false");
			v.addElement(String.valueOf(connetto));
			v.addElement(matterdata.mennyisegiegys == null?"":matterdata.mennyisegiegys);
			v.addElement(order.itemdata.db_price_origlist); // lista ar
			v.addElement(order.itemdata.db_price); //netto ar

			v.addElement(String.valueOf(connval));
			//pénznem
			v.addElement(order.headdata.ordcondition.db_paycur.name);
			v.addElement(order.itemdata.db_tax_rate == null?"":order.itemdata.db_tax_rate);
			v.addElement(String.valueOf(contaxval));
			v.addElement(String.valueOf(conbval));
			v.addElement("");
			v.addElement(String.valueOf(conbonval));
			v.addElement(order.itemdata.db_discount_rate == null?"":order.itemdata.db_discount_rate);
			// Quality is shown by name. A missing quality or name gives "" instead of failing.
			v.addElement(((order.itemdata.db_quality!=null && order.itemdata.db_quality.name!=null)?order.itemdata.db_quality.name:""));
			v.addElement("");
			
			v.addElement(String.valueOf(conbrutto));
			v.addElement(order.itemdata.db_pack != null && order.itemdata.db_pack.mattername != null?order.itemdata.db_pack.mattername:"");
			//kiszereles
			v.addElement(String.valueOf(conkszm));
			v.addElement("");
			v.addElement(String.valueOf(conggym));
			//rendelés
			v.addElement("ofigetconnect_frm_doctype0");

			//sorszám:
			v.addElement(order.headdata.getDocnumber());

			v.addElement(order.itemdata.db_note);
			
				bret="true";
				msg = "";
				iconname = "empty";
				
				// Csak a 2-es es 6-os statuszu rendeles szamit lezartnak.
				if(!(order.headdata.db_status.compareTo("2")==0 || order.headdata.db_status.compareTo("6")==0) || order.headdata.db_status.compareTo("7")==0){
					bret = "false";
					msg = "msg_ofilist_order_not_closed";
					iconname = "isedit";
				}
				
				if(ismatter_chk && matterdata.partnermatter_id != null && matterdata.matter_sid == null){
					bret = "false";
					msg = "msg_ofilist_pm_matter_not_connect";
					iconname = "notconnectmatter";
					
				}
				
				v.addElement(bret);
				v.addElement(msg);
				ht.put("v_deliv", v);
				ht.put("icon", iconname);
				
		return ht;
	}

	/**
	 * Returns the first row whose order matter sid equals matter_sid. If pack_sid is null, "" or
	 * "NULL" in any case, the matching row must have no pack or a pack sid that is one of these.
	 * Otherwise the pack sids must be equal.
	 */
	public static ofi_outconnectdocs getfittincondoc(Vector<ofi_outconnectdocs> v_condocs, String matter_sid, String pack_sid) {
		ofi_outconnectdocs condoc = null;

		// A null matter sid returns at once, before the vector is touched.
		if (matter_sid == null) return null;

		// Any exception during the search, such as a row without order, itemdata or matter, ends
		// the search with null, even if a later row would have matched.
		try {
			// A null v_condocs throws NullPointerException on size(), which the catch turns into a
			// null result.
			for (int i = 0; i < v_condocs.size(); i++) {
				ofi_outconnectdocs row = (ofi_outconnectdocs)v_condocs.get(i);
				if (matter_sid.equals(row.order.itemdata.db_matter.matter_sid)) {
					// ures kiszereles azonosito eseten a kiszereles nelkuli sor illeszkedik
					if (pack_sid == null || "".equals(pack_sid) || pack_sid.compareToIgnoreCase("NULL") == 0) {
						if (row.order.itemdata.db_pack == null || row.order.itemdata.db_pack.matter_sid == null || "".equals(row.order.itemdata.db_pack.matter_sid) || row.order.itemdata.db_pack.matter_sid.compareToIgnoreCase("NULL") == 0) {
							return row;
						}
					} else {
						// The pack sids are compared with case-sensitive equals, unlike the
						// case-insensitive "NULL" test in the branch above.
						if (row.order.itemdata.db_pack != null && pack_sid.equals(row.order.itemdata.db_pack.matter_sid)) {
							return row;
						}
					}
				}
			}
		} catch(Exception e) {
			condoc = null;

		}
		return condoc;
	}

	/**
	 * Returns the first row whose order item db_id equals orderitem_id, or null. A null id returns
	 * at once. A null vector, or a row without order or itemdata, ends the search with null
	 * through the catch. Because equals is called on the argument, a row whose db_id is null
	 * simply does not match.
	 */
	public static ofi_outconnectdocs getfittincondoc(Vector<ofi_outconnectdocs> v_condocs, String orderitem_id) {
		ofi_outconnectdocs condoc = null;

		if (orderitem_id == null) return null;

		try {
			for (int i = 0; i < v_condocs.size(); i++) {
				ofi_outconnectdocs row = (ofi_outconnectdocs)v_condocs.get(i);
				if (orderitem_id.equals(row.order.itemdata.db_id)) return row;
			}
		} catch(Exception e) {
			condoc = null;

		}
		return condoc;
	}

}
