/*
 * Holds one connection record that links a source document (order, bill, delivery or store move)
 * to a partner, a matter and a connected quantity, and turns it into rows for a collapsible table.
 * fillBasedata copies missing partner, matter and quantity data from the document picked by
 * doctype, and only acts while connect_id is null. getDeliveryHeadtoDtm describes the table
 * columns, and getOrdertoDtm, getBilltoDtm, getDeliverytoDtm and getStoremovetoDtm each build one
 * row from their own document. Each row builder scales the document's amounts by the ratio of this
 * record's netto to the document quantity. They need matterdata and the matching document field to
 * be non-null before they run.
 */
package datastore;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;


/**
 * Serializable record whose public fields are read and written directly by callers and by the
 * methods below. No constructor is declared, so each reference field starts as null until it is
 * assigned.
 */
public class ofi_inconnectdocs implements Serializable {

//********************** public static variable deklaralasa
  public static final String TYPE_NORMAL     = "11111";
  public static final String TYPE_SAMPLE     = "11111";
  public static final String TYPE_RETURN     = "11111";
  public static final String TYPE_PACKRETURN = "11111";

  /**
   * Item type codes "0" to "3". None of the methods in this class compare against them.
   */
  public static final String TYPE_ITEM_NORMAL     = "0";
  public static final String TYPE_ITEM_SAMPLE     = "1";
  public static final String TYPE_ITEM_RETURN     = "2";
  public static final String TYPE_ITEM_PACKRETURN = "3";

  /**
   * These codes match the cases of the switch in fillBasedata: "0" reads order, "1" reads bill,
   * "2" reads delivery and "3" reads storemove. getDeliverytoDtm tests its doctype against the
   * literal "3".
   */
  public static final String TYPE_DOC_ORDER       = "0";
  public static final String TYPE_DOC_BILL        = "1";
  public static final String TYPE_DOC_DELIVERY    = "2";
  public static final String TYPE_DOC_STOREMOVE   = "3";

//********************** public variable deklaralasa
  public String          connect_id       ;//id
  public ofi_partnerdata partnerdata      ;//partner
  public ofi_matterdata  matterdata       ;//matterek
  public double          taxpercent       ;//adokulcs
  /**
   * Connected quantity as a decimal string. Each row builder parses it as the numerator of the
   * scaling ratio. When it is null, or parses to zero, every scaled column stays 0.
   */
  public String          netto            ;//menny ossz
  public String          packnetto	      ;//Combopack mennyisege
  /**
   * Set by fillBasedata to the doctype it was given, but only if it is still null, so a value set
   * earlier wins.
   */
  public String          begin_type       ;//bizonylat tipus

  /**
   * Each row builder dereferences its own document field with no null check. The matching field
   * must be set before getOrdertoDtm, getBilltoDtm, getDeliverytoDtm or getStoremovetoDtm is
   * called, or a NullPointerException follows.
   */
  public ofi_inorderdata order = null;
  public ofi_inbilldata bill         = null; 
  public ofi_indeliverydata delivery      = null;
  public ofi_instoremovedata storemove      = null;
  public ofi_infinancialdata financial      = null;

  /**
   * Kept private and reached only through the getter and setter pairs at the end of the class. No
   * other method reads them.
   */
  private String effectdate = null;
  private String lastmoddate = null;

//Visszaadja teljes adatot String formatumban, ami egy tablesor.
  public String toString(){
     // The layout of the string is decided wholly by Tools.toString, which receives this whole
     // object.
     return Tools.toString(this);
  }

//Hianyzo alapadatok kitoltese a bizonylat alapjan
  public void fillBasedata(String doctype) {
    String netto		=	"0.0";
    String partner_sid	=	null;
    String partner_id	=	null;
    String partnermatter_id	=	null;
    String matter_sid	=	null;
    String matter_id	=	null;

    // Once connect_id is set, the method changes nothing. Base data is filled only for records
    // that are not yet stored under an id.
    if(this.connect_id==null){
      if(doctype != null){
        // Integer.parseInt throws NumberFormatException for a non-numeric doctype such as "" or
        // "A". Numeric values other than 0 to 3 match no case.
        switch (Integer.parseInt(doctype)) {
          case 0:
            // Order case: a null receipt quantity becomes "0.0". partners, itemdata and db_matter
            // must all be non-null here.
            netto	=	(order.itemdata.db_netto_receipt==null)?"0.0":order.itemdata.db_netto_receipt;
            partner_id	=	order.headdata.db_partners.db_id;
            partner_sid	=	order.headdata.db_partners.db_sid;
            // When there is no partner matter, this stores the four-letter string "NULL", not a
            // null reference. The row builders' ismatter_chk test only looks for null, so it
            // treats this value as a connected id.
            partnermatter_id	=	(order.itemdata.db_partnermatter==null)?"NULL":order.itemdata.db_partnermatter.db_id;  
            matter_id	=	order.itemdata.db_matter.matter_id;
            matter_sid	=	order.itemdata.db_matter.matter_sid;
          break;
          case 1:
            // An empty netto string becomes "0.0". A null from getNetto would throw a
            // NullPointerException in compareTo. Bill and delivery rows carry no matter ids.
            netto	=	(bill.getNetto().compareTo("")==0)?"0.0":bill.getNetto();
            partner_id	=	bill.getPartner_id();
            partner_sid	=	bill.getPartner_sid();
            partnermatter_id = bill.getPartnermatter_id();
            matter_id	=	null;
            matter_sid	=	null;
          break;
          case 2:
            netto	=	(delivery.getNetto().compareTo("")==0)?"0.0":delivery.getNetto();
            partner_id	=	delivery.getPartner_id();
            partner_sid	=	delivery.getPartner_sid();
            partnermatter_id = delivery.getPartnermatter_id();
            matter_id	=	null;
            matter_sid	=	null;
          break;
          case 3:
            // Store move case: the partner ids come from the head's comp fields, and there is
            // never a partner matter id.
            netto	=	(storemove.itemdata.db_netto==null)?"0.0":storemove.itemdata.db_netto;
            partner_id	=	storemove.headdata.db_id_comp;
            partner_sid	=	storemove.headdata.db_sid_comp;
            partnermatter_id = null;
            matter_id	=	storemove.itemdata.db_id_matter;
            matter_sid	=	storemove.itemdata.db_sid_matter;
          break;
        }
        // Only reached for a non-null doctype. A null doctype returns at the else below before any
        // field is touched.
        if(begin_type==null)begin_type = doctype;
      }
      else
        return;

      // Each target is written only while it is still null, so values the caller already set are
      // kept. For example, an existing partner_id survives while a missing partner_sid is filled
      // in.
      if(matterdata==null)matterdata	=	new	ofi_matterdata();
      if(matterdata.partnermatter_id==null)matterdata.partnermatter_id = partnermatter_id;
      if(matterdata.matter_id==null)matterdata.matter_id	=	matter_id;
      if(matterdata.matter_sid==null)matterdata.matter_sid = matter_sid;
      if(this.netto==null)this.netto			=	netto;
      if(partnerdata==null)partnerdata	=	new ofi_partnerdata();
      if(partnerdata.partner_id==null) partnerdata.partner_id	=	partner_id;
      if(partnerdata.partner_sid==null)partnerdata.partner_sid	=	partner_sid;
    }
    return;
  }

//Cimsorbeli oszlopok formatuma
  public Hashtable getDeliveryHeadtoDtm(Hashtable extendedcolht){

    // The result carries six keys: colnames, colclass, sumtitle, colenable, colwidth and colsum.
    // Each array has one entry per format, in the order the formats are added.
    Hashtable ht = new Hashtable();
    Vector v_format = new Vector();
    collapsetable_format format;
    // The order of the addElement calls sets each column's index. That index is what colsum refers
    // to, so inserting a column shifts the indexes of every column after it.
    format = new collapsetable_format(String.class,"multielem_frm_pm",120,false,false); 											v_format.addElement(format);
    format = new collapsetable_format(Boolean.class,"msg_empty_hdr",18,true,false);														v_format.addElement(format);
    format = new collapsetable_format(String.class,"multielem_frm_m",100,false,false); 											v_format.addElement(format);
    format = new collapsetable_format(Double.class,"umaslbt_frm_slbt_men",70,true,true); 										v_format.addElement(format);
    format = new collapsetable_format(String.class,"ofiingetconnect_frm_me",30,false,false); 										v_format.addElement(format);
    // This is one of several columns given a width of 0. Only the number is passed on in colwidth,
    // and the table that receives it decides what a width of 0 means.
    format = new collapsetable_format(Double.class,"umaslbt_frm_slbt_lar",0,true,true); 										v_format.addElement(format);
    format = new collapsetable_format(Double.class,"umaslbt_frm_slbt_nar",70,true,true); 										v_format.addElement(format);
    format = new collapsetable_format(Double.class,"umaslbt_frm_slbt_nert",70,true,true); 										v_format.addElement(format);
    format = new collapsetable_format(String.class,"ofiingetconnect_frm_pz_id",70,false,false); 										v_format.addElement(format);
    format = new collapsetable_format(Double.class,"umaslbt_frm_slbt_ak",0,true,true); 									v_format.addElement(format);
    format = new collapsetable_format(Double.class,"umaslbt_frm_slbt_afa",0,true,true); 								v_format.addElement(format);
    format = new collapsetable_format(Double.class,"umaslbt_frm_slbt_bar",0,true,true); 							v_format.addElement(format);
    format = new collapsetable_format(String.class,"umaslbt_frm_slbt_bon",0,true,true); 							v_format.addElement(format);
    format = new collapsetable_format(Double.class,"umaslbt_frm_slbt_bert",0,true,true); 										v_format.addElement(format);
    format = new collapsetable_format(Double.class,"umaslbt_frm_slbt_bsz",0,true,true); 										v_format.addElement(format);
    format = new collapsetable_format(String.class,"umaslbt_frm_slbt_mns",75,true,false); 											v_format.addElement(format);
    format = new collapsetable_format(String.class,"umaslbt_frm_slbt_c_egy",100,true,false); 										v_format.addElement(format);
    format = new collapsetable_format(Double.class,"umaslbt_frm_slbt_meb",0,true,true); 										v_format.addElement(format);
    format = new collapsetable_format(String.class,"storemove_frm_elem_pack",75,true,false); 												  		v_format.addElement(format);
    format = new collapsetable_format(Double.class,"storemove_frm_elem_packnet",75,true,true); 										  		v_format.addElement(format);
    
    // Document key, document number and note columns. They follow the twenty item columns.
    format = new collapsetable_format(String.class,"ofiingetconnect_frm_document",100,false,false); 										v_format.addElement(format);
    format = new collapsetable_format(String.class,"ofiingetconnect_frm_number",100,false,false); 										v_format.addElement(format);
    format = new collapsetable_format(String.class,"umaslbt_frm_slbt_hnt",300,true,true); 										v_format.addElement(format);

    // Edit flag and message columns. The row builders fill them from bret and msg.
    format = new collapsetable_format(Boolean.class,"ofiingetconnect_frm_isedit",0,false,false); 										v_format.addElement(format);
    format = new collapsetable_format(String.class,"ofiingetconnect_frm_msg",0,false,false); 										v_format.addElement(format);

    format = new collapsetable_format(String.class,"multielem_frm_packidc",100,false,false); 										v_format.addElement(format);

    String sColName;
    //szoveg oszlopok
    for(int i=1;(extendedcolht!=null)&&i<=5;i++){
      sColName = (String) extendedcolht.get("T" + i);
      if(sColName != null)
        {
          // The value stored in the map is only tested against null. The column name is always
          // built from the slot number, never from that value.
          format = new collapsetable_format(String.class,"par_store_t" + i,100,false,false); 										v_format.addElement(format);
        }
    }
    //szam oszlopok
    for(int i=1;(extendedcolht!=null)&&i<=5;i++){
      sColName = (String) extendedcolht.get("N" + i);
      if(sColName != null)
        {
          format = new collapsetable_format(String.class,"par_store_n" + i,100,false,false); 										v_format.addElement(format);
        }
    }
    //date oszlopok
    for(int i=1;(extendedcolht!=null)&&i<=5;i++){
      sColName = (String) extendedcolht.get("D" + i);
      if(sColName != null)
        {
          format = new collapsetable_format(String.class,"par_store_d" + i,100,false,false); 										v_format.addElement(format);
        }
    }

    // Sized after the extended columns are appended, so the arrays cover both the fixed and the
    // extended columns.
    int colcount = v_format.size();
    String[] colnames	=	new String[colcount];
    Class[] colclass	=	new Class[colcount];
    boolean[] colenable = new boolean[colcount];
    int[] colwidth = new int[colcount];
    String colsum = "";

    // Copies each format's fields into the parallel arrays at the same index. colenable takes its
    // value from each format's isedit flag.
    for(int i=0;i<v_format.size();i++){
      format = (collapsetable_format) v_format.get(i);
      colnames[i]	=	format.colname;
      colclass[i]	=	format.colclass;
      colwidth[i]	=	format.colwidth;
      colenable[i] =  format.isedit;

      // colsum is a comma-separated list of the indexes of the sum columns. For example, if the
      // formats at indexes 3, 5 and 6 have issum set, the result is "3,5,6", and an empty string
      // means there are none.
      if(format.issum) {
        if(colsum.length()!=0) colsum = colsum.concat(",");
        colsum = colsum.concat(String.valueOf(i));
      }
    }

    // Passed on as a message key, not as display text.
    String sumtitle = "msg_collapsetable_sumtitle_hdr";
    ht.put("colnames",colnames);
    ht.put("colclass",colclass);
    ht.put("sumtitle",sumtitle);
    ht.put("colenable",colenable);
    ht.put("colwidth",colwidth);
    ht.put("colsum",colsum);

    return ht;
  }

//Cimsorbeli oszlopok vektora
  public Vector getDtmHead(){
    // Returns 24 keys in the same order as the fixed formats of getDeliveryHeadtoDtm, without
    // msg_empty_hdr and multielem_frm_packidc. It has no extended columns.
    Vector v_head = new Vector();
    v_head.addElement("multielem_frm_pm");
    v_head.addElement("multielem_frm_m");
    v_head.addElement("umaslbt_frm_slbt_men");
    v_head.addElement("ofiingetconnect_frm_me");
    v_head.addElement("umaslbt_frm_slbt_lar");
    v_head.addElement("umaslbt_frm_slbt_nar");
    v_head.addElement("umaslbt_frm_slbt_nert");
    v_head.addElement("ofiingetconnect_frm_pz_id");
    v_head.addElement("umaslbt_frm_slbt_ak");
    v_head.addElement("umaslbt_frm_slbt_afa");
    v_head.addElement("umaslbt_frm_slbt_bar");
    v_head.addElement("umaslbt_frm_slbt_bon");
    v_head.addElement("umaslbt_frm_slbt_bert");
    v_head.addElement("umaslbt_frm_slbt_bsz");
    v_head.addElement("umaslbt_frm_slbt_mns");
    v_head.addElement("umaslbt_frm_slbt_c_egy");
    v_head.addElement("umaslbt_frm_slbt_meb");
    v_head.addElement("storemove_frm_elem_pack");
    v_head.addElement("storemove_frm_elem_packnet");
    v_head.addElement("ofiingetconnect_frm_document");
    v_head.addElement("ofiingetconnect_frm_number");
    v_head.addElement("umaslbt_frm_slbt_hnt");
    v_head.addElement("ofiingetconnect_frm_isedit");
    v_head.addElement("ofiingetconnect_frm_msg");
    
    return v_head;
  }

//Visszaad egy vektort String formatumban, ami egy tablesor.
  public Hashtable getDeliverytoDtm(boolean ismatter_chk,String doctype,Hashtable htExtendedCols){
    // Every amount starts at zero, so a value that is never read keeps 0 in the row. The rounding
    // rules and the final status are described at the steps below.
    BigDecimal conm	=	new	BigDecimal(0);
    BigDecimal netto	=	new	BigDecimal(0);
    BigDecimal brutto	=	new	BigDecimal(0);
    BigDecimal kiszm	=	new	BigDecimal(0);
    BigDecimal gongym	=	new	BigDecimal(0);
    BigDecimal connetto	=	new	BigDecimal(0);
    BigDecimal conbrutto	=	new	BigDecimal(0);
    BigDecimal conkszm	=	new	BigDecimal(0);
    BigDecimal conggym	=	new	BigDecimal(0);
    BigDecimal connval	=	new	BigDecimal(0);
    BigDecimal conbval	=	new	BigDecimal(0);
    BigDecimal conbonval	=	new	BigDecimal(0);
    BigDecimal contaxval	=	new	BigDecimal(0);
    BigDecimal nettoval	=	new	BigDecimal(0);
    BigDecimal bruttoval	=	new	BigDecimal(0);
    BigDecimal bonval	=	new	BigDecimal(0);
    BigDecimal listprice	=	new	BigDecimal(0);
    BigDecimal taxval	=	new	BigDecimal(0);
    BigDecimal nettoprice	=	new	BigDecimal(0);
    Vector v	=	new	Vector();
    Hashtable ht	=	new	Hashtable();
    String msg="";
    String iconname ="";
    String bret = "";

    // new BigDecimal(String) throws NumberFormatException for an empty or non-numeric string. Only
    // null is guarded here and for the delivery quantities below.
    if(this.netto!=null) conm	=	new	BigDecimal(this.netto);
    
    if(delivery.getNetto()!=null){
        netto	=	new	BigDecimal(delivery.getNetto());
    }
    
    if(delivery.getBrutto()!=null) {
        brutto	=	new	BigDecimal(delivery.getBrutto());
    }
    
    if(delivery.getKiszmenny()!=null){
        kiszm	=	new	BigDecimal(delivery.getKiszmenny());
    }

    if(delivery.getGongymenny()!=null) {
        gongym	=	new	BigDecimal(delivery.getGongymenny());
    }
    
    BigDecimal curnetto;
    // Unlike the quantities above, the item values are read inside try blocks. Any failure,
    // including a null value, falls back to 0.
    try{
        curnetto = new BigDecimal(delivery.itemdata.get_netto_value_cur());
    }catch(Exception e){
        curnetto = new BigDecimal(0);
    }
    BigDecimal orignetto;
    try{
        orignetto = new BigDecimal(delivery.itemdata.get_umaslbt_frm_slbt_nert());
    }catch(Exception e){
        orignetto = new BigDecimal(0);
    }
    try{
        nettoprice = new BigDecimal(delivery.itemdata.get_umaslbt_frm_slbt_nar());//bejovo netto ar
    }catch(Exception e){
        nettoprice=new BigDecimal(0);
    }
    
    String bonpercent;
    //Visszarakasnal, ha a bejovo netto ertek elter az eredetitol, a bejovo (deviza) ertekekbol szamolunk
    if(doctype.compareTo("3")==0 && !curnetto.equals(orignetto) && curnetto.doubleValue()!=0){
        bonval	=	new	BigDecimal(0);
        bonpercent =	"";
        BigDecimal currate;
        BigDecimal curunit;
        try{
            // A rate or unit that cannot be read falls back to 1, so the conversion then leaves
            // the price unchanged.
            currate = new BigDecimal(delivery.itemdata.get_cur_loc_rate());//Ezek alapjan szamolom a bejovo NETTO AR-at
        }catch(Exception e){
            currate = new BigDecimal(1);
        }
        try{
            curunit = new BigDecimal(delivery.itemdata.get_cur_loc_unit());
        }catch(Exception e){
            curunit = new BigDecimal(1);
        }
        // The result keeps the scale of the product. For example, 12.50 * 3.1 = 38.750, and
        // dividing by 100 keeps scale 3, giving 0.388.
        nettoprice = nettoprice.multiply(currate).divide(curunit,BigDecimal.ROUND_HALF_UP);
        // In this branch the list price is the converted net price, so the lar and Nar columns
        // show the same value, and the bonus is cleared.
        listprice = nettoprice;
        
        // The current netto value is used as it stands. Only the unit price goes through the rate
        // conversion.
        nettoval  = curnetto;
        try{
            taxval	= new BigDecimal(delivery.itemdata.get_tax_value_cur());
        }catch(Exception e){
            taxval	=	new	BigDecimal(0);
        }
        try{
            bruttoval = new BigDecimal(delivery.itemdata.get_brutto_value_cur());
        }catch(Exception e){
            // If no current brutto value can be read, the gross value is taken to equal the net
            // value, which means no tax is added.
            bruttoval = nettoval;
        }
    }
    else{
        //Ha mindenrendben ment.  
        try{
            // Normal path: values come straight from the delivery getters. Any getter that returns
            // null leaves its value at zero.
            listprice	= new BigDecimal(delivery.itemdata.get_umaslbt_frm_slbt_lar());
        }catch(Exception e){
            listprice=new BigDecimal(0);
        }
        
        bonpercent = (delivery.getBonuspercent()==null)?"":delivery.getBonuspercent();

        if(delivery.getBonusvalue()!=null) bonval	=	new	BigDecimal(delivery.getBonusvalue());
        else bonval =	new	BigDecimal(0);
        // Unlike the bonus, these three keep their initial 0 when null, and no else branch is
        // needed.
        if(delivery.getNettovalue()!=null)  nettoval	=	new	BigDecimal(delivery.getNettovalue());
        if(delivery.getBruttovalue()!=null)	bruttoval	=	new	BigDecimal(delivery.getBruttovalue());
        if(delivery.getTaxvalue()!=null)	taxval	=	new	BigDecimal(delivery.getTaxvalue());
    }

    // When conm is zero, every con* value keeps its zero. The row then shows 0 in the quantity and
    // all scaled money columns, whatever the document holds.
    if(conm.doubleValue()!=0){
        connetto	=	conm;
        // Proportional factor, connected quantity over document quantity, kept at 16 significant
        // digits, so 3 / 7 gives 0.4285714285714286. A netto of
        // zero throws ArithmeticException here. netto stays zero when delivery.getNetto() is null.
        BigDecimal conrate	=	connetto.divide(netto,MathContext.DECIMAL64);
        // The products are not rounded, so their scale grows. For example, a conrate of 0.5 times
        // a brutto of 120.00 gives 60.000.
        conbrutto	=	brutto.multiply(conrate);
        conkszm	=	kiszm.multiply(conrate);
        conggym	=	gongym.multiply(conrate);
        connval	=	nettoval.multiply(conrate);
        contaxval	= taxval.multiply(conrate);
        conbval	= bruttoval.multiply(conrate);
        conbonval = bonval.multiply(conrate);
    }

    // Partner matter column as the name, a space and the code, for example "Bolt" and "A12" give
    // "Bolt A12". Both getters must return non-null strings, or concat throws.
    v.addElement(delivery.getPartnermatter().concat(" ").concat(delivery.getPartnermatterPcsz()));	 //pm	//0
    // Index 1 holds the record id and index 2 always holds the text "false". The computed edit
    // state is added later, at index 24.
    v.addElement(connect_id);	 //id	  //1
    v.addElement("false");	//isedit		   //2
    v.addElement((matterdata.mattername==null)?"":matterdata.mattername);	//m  //3
    // Prints the raw connected quantity. It stays 0 when conm is zero, even though this.netto may
    // be set.
    v.addElement(String.valueOf(connetto));	//menny 	 //4
    v.addElement((matterdata.mennyisegiegys==null)?"":matterdata.mennyisegiegys);  //me //5
    v.addElement(String.valueOf(listprice));	//lar		 //6
    v.addElement(String.valueOf(nettoprice));   //Nar //7
    v.addElement(String.valueOf(connval));	//nertesen //8
    // The currency column comes from the delivery head.
    v.addElement(delivery.headdata.get_umaslbf_frm_slbf_pz_id_lkp());                   //pz_id   //9
    v.addElement((delivery.getTaxpercent()==null)?"":delivery.getTaxpercent());	//ak //10
    v.addElement(String.valueOf(contaxval));	 //afa	 //11
    v.addElement(String.valueOf(conbval)); //bertek	//12
    v.addElement((delivery.getBonusname()==null)?"":delivery.getBonusname()); //Bon                                                                   //13    
    v.addElement(String.valueOf(conbonval));	//bonertek   //14
    v.addElement(bonpercent);	//bpercent                                                                                  //15
    v.addElement((delivery.getQuality()==null)?"":delivery.getQuality());		  	//minoseg	//16
    v.addElement((delivery.getSerialnumber()==null)?"":delivery.getSerialnumber());	  //gyt.sz. //17
    v.addElement(String.valueOf(conbrutto));	  //brutto //18
    v.addElement((delivery.getKiszname()==null)?"":delivery.getKiszname());                              //kisz name //19
    v.addElement(String.valueOf(conkszm));	//kisz menny //20
    // A message key naming the document kind, not display text.
    v.addElement("ofiingetconnect_frm_delivery");	  //document	   //21
    v.addElement(delivery.getDocnumber());	  //number	   //22
    v.addElement(delivery.getItemNote()); // megjegyzes          //23


    // Defaults mean the row is editable with no message. The checks below can only turn it off.
    bret = "true";
    msg = "";
    iconname = "empty";

    // An open delivery makes the row read-only with the isedit icon.
    if(!delivery.getIsClosed()){
      bret = "false"; 
      msg = "msg_ofilist_delivery_not_closed";
      iconname = "isedit";
    }

    // Runs after the closed check, so when both apply, this message and icon replace the earlier
    // ones. A null matterdata throws here and above.
    if(ismatter_chk && (matterdata.partnermatter_id==null || matterdata.matter_sid==null)){
      bret = "false"; 
      msg = "msg_ofilist_pm_matter_not_connect";
      iconname = "notconnectmatter";
    }

    // Status values at indexes 24 and 25, followed by an empty packidc cell at 26.
    v.addElement(bret);	//isedit //24
    v.addElement(msg);	//msg	 // 25
    v.add("");//packidc

    String sColName;
    //szoveg oszlopok
    for(int i=1;(htExtendedCols!=null)&&i<=5;i++){
      sColName = (String) htExtendedCols.get("T" + i);
      if(sColName != null)
        {
          // Slot i is read through the item's get_t accessor. get_n and get_d below follow the
          // same pattern.
          v.add(delivery.itemdata.get_t(i));
        }
    }
    //szam oszlopok
    for(int i=1;(htExtendedCols!=null)&&i<=5;i++){
      sColName = (String) htExtendedCols.get("N" + i);
      if(sColName != null)
        {
          v.add(delivery.itemdata.get_n(i));
        }
    }
    //date oszlopok
    for(int i=1;(htExtendedCols!=null)&&i<=5;i++){
      sColName = (String) htExtendedCols.get("D" + i);
      if(sColName != null)
        {
          v.add(delivery.itemdata.get_d(i));
        }
    }

    // Callers read the row under "v_deliv" and the status icon name under "icon".
    ht.put("v_deliv",v);
    ht.put("icon",iconname);

    return ht;
  }

  /**
   * Order version of the row builder. It uses BigDecimal with 2-decimal rounding. doctype is not
   * read here.
   */
  public Hashtable getOrdertoDtm(boolean ismatter_chk,String doctype,Hashtable htExtendedCols){
    // Amounts start at zero and are filled only from non-empty item strings.
    BigDecimal conm	=	new	BigDecimal(0);
    BigDecimal netto	=	new	BigDecimal(0);
    BigDecimal brutto	=	new	BigDecimal(0);
    BigDecimal kiszm	=	new	BigDecimal(0);
    BigDecimal gongym	=	new	BigDecimal(0);
    BigDecimal connetto	=	new	BigDecimal(0);
    BigDecimal conbrutto	=	new	BigDecimal(0);
    BigDecimal conkszm	=	new	BigDecimal(0);
    BigDecimal conggym	=	new	BigDecimal(0);
    BigDecimal connval	=	new	BigDecimal(0);
    BigDecimal conbval	=	new	BigDecimal(0);
    BigDecimal conbonval	=	new	BigDecimal(0);
    BigDecimal contaxval	=	new	BigDecimal(0);
    BigDecimal nettoval	=	new	BigDecimal(0);
    BigDecimal bruttoval	=	new	BigDecimal(0);
    BigDecimal bonval	=	new	BigDecimal(0);
    BigDecimal taxval	=	new	BigDecimal(0);
    BigDecimal conrate	=	new	BigDecimal(0);
    Vector v	=	new	Vector();
    Hashtable ht	=	new	Hashtable();
    String msg="";
    String iconname ="";
    String bret = "";

    // Same connected quantity as in the other builders. A non-numeric netto throws
    // NumberFormatException here.
    if(this.netto!=null) conm	=	new	BigDecimal(this.netto);
    
    // brutto is set to 0.00 only when the order quantity is present. Either way it is zero, so the
    // brutto column of an order row always shows zero.
    if(order.itemdata.db_netto_order!=null){
      netto = new BigDecimal(order.itemdata.db_netto_order);
      brutto = new BigDecimal("0.00");
    }

    if(order.itemdata.db_netto_pack!=null)
      kiszm	=	new	BigDecimal(order.itemdata.db_netto_pack);

    // new BigDecimal(0.00) uses the double constructor and yields 0 with scale 0.
    gongym = new BigDecimal(0.00);

    // Both null and empty strings count as zero here and for the three values below. Any other
    // non-numeric text throws.
    if((order.itemdata.db_discount_value==null)||(order.itemdata.db_discount_value.compareTo("")==0))
      bonval = new BigDecimal(0.00);
    else
      bonval = new BigDecimal(order.itemdata.db_discount_value);

    if((order.itemdata.db_value_netto==null)||(order.itemdata.db_value_netto.compareTo("")==0))
      nettoval = new BigDecimal(0.00);
    else
      nettoval = new BigDecimal(order.itemdata.db_value_netto);

    if((order.itemdata.db_value_brutto==null)||(order.itemdata.db_value_brutto.compareTo("")==0))
      bruttoval = new BigDecimal(0.00);
    else
      bruttoval = new BigDecimal(order.itemdata.db_value_brutto);

    if((order.itemdata.db_value_tax==null)||(order.itemdata.db_value_tax.compareTo("")==0))
      taxval = new BigDecimal(0.00);
    else
      taxval	= new BigDecimal(order.itemdata.db_value_tax);

    // A null order quantity leaves netto at 0. When conm is non-zero, the divide below then throws
    // ArithmeticException.
    if(conm.doubleValue()!=0){
      connetto	=	conm;
      // Here the factor keeps 16 significant digits. For example, 5 / 3 with a netto value of
      // 300.00 gives 500.00. Each product is then rounded
      // to 2 decimals, half up.
      conrate	=	connetto.divide(netto,MathContext.DECIMAL64);
      // Each scaled value is rounded to two decimals, half up. For example, conm 1 over netto 3
      // gives a conrate of 0.3333333333333333, so a net value of 100.00 becomes 33.33, and 200.00
      // gives 66.67.
      conbrutto	=	brutto.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
      conkszm	=	kiszm.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
      conggym	=	gongym.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
      connval	=	nettoval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
      contaxval	= taxval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
      conbval	= bruttoval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
      conbonval = bonval.multiply(conrate).setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    // The code is added in parentheses only when it is non-empty. For example, "Bolt" with "A12"
    // gives "Bolt (A12)", and with an empty code just "Bolt". A null partner matter gives ""
    // whatever the code holds.
    v.addElement((matterdata.partnermatter==null)?"":matterdata.partnermatter + ((matterdata.partnermatter_csz==null || matterdata.partnermatter_csz.equals(""))?"":" (" + matterdata.partnermatter_csz + ")"));  //pm	//0

    v.addElement(connect_id);	 //id	  //1
    v.addElement("false");	//isedit		   //2
    v.addElement((matterdata.mattername==null)?"":matterdata.mattername);	//m  //3
    v.addElement(String.valueOf(connetto));	//menny 	 //4
    v.addElement((matterdata.mennyisegiegys==null)?"":matterdata.mennyisegiegys);  //me //5
    // List and net unit prices are the item's raw strings, not scaled and possibly null.
    v.addElement(order.itemdata.db_price_origlist);	//lar		 //6
    v.addElement(order.itemdata.db_price);   //Nar //7
    v.addElement(String.valueOf(connval));	//nertesen //8
    // Currency name from the order's payment condition. Every link in that chain must be non-null.
    v.addElement(order.headdata.ordcondition.db_paycur.name);	 //pz_id	 //9
    v.addElement((order.itemdata.db_tax_rate==null)?"":order.itemdata.db_tax_rate);	//ak //10
    v.addElement(String.valueOf(contaxval));	 //afa	 //11
    v.addElement(String.valueOf(conbval)); //bertek	//12

    // Orders carry no bonus name here and no serial number below, so both cells are empty.
    v.addElement("");	//Bon	 //13

    v.addElement(String.valueOf(conbonval));	//bonertek   //14
    v.addElement((order.itemdata.db_discount_rate==null)?"":order.itemdata.db_discount_rate);	//bpercent	 //15
    v.addElement((order.itemdata.db_quality==null || order.itemdata.db_quality.name==null)?"":order.itemdata.db_quality.name);		  	//minoseg	//16
    v.addElement("");	  //gyt.sz.  //17

    v.addElement(String.valueOf(conbrutto));	  //brutto //18

    v.addElement((order.itemdata.db_pack==null || order.itemdata.db_pack.mattername==null)?"":order.itemdata.db_pack.mattername);                              //kisz name //19

    v.addElement(String.valueOf(conkszm));	//kisz menny //20
    // A message key naming the document kind, not display text.
    v.addElement("ofigetconnect_frm_doctype0");	  //document	   //21
    v.addElement(order.headdata.getDocnumber());	  //number	   //22
    v.addElement(order.itemdata.db_note);	   //megjegyzes //23


    bret = "true";
    msg = "";
    iconname = "empty";

    // Any status other than "1", "2" or "6" makes the row read-only, and "7" falls under that too.
    // A null db_status throws a NullPointerException.
    if(((order.headdata.db_status.compareTo("1")!=0)&&(order.headdata.db_status.compareTo("2")!=0)&&(order.headdata.db_status.compareTo("6")!=0))||(order.headdata.db_status.compareTo("7")==0)){
      bret = "false";
      msg = "msg_ofilist_order_not_closed";
      iconname = "isedit";
    }

    if(ismatter_chk && (matterdata.partnermatter_id==null || matterdata.matter_sid==null)){
      bret = "false"; 
      msg = "msg_ofilist_pm_matter_not_connect";
      iconname = "notconnectmatter";
    }

    v.addElement(bret);	//isedit //24
    v.addElement(msg);	//msg	 // 25

    v.addElement("");//packidc

    String sColName;
    //szoveg oszlopok
    for(int i=1;(htExtendedCols!=null)&&i<=5;i++){
      sColName = (String) htExtendedCols.get("T" + i);
      if(sColName != null)
        {
          // The order item exposes one field per slot, so the slot number is mapped to it by hand,
          // in the same T, N, D order as the column formats.
          switch (i) {
            case 1:	v.add(order.itemdata.db_t1); break;
            case 2:	v.add(order.itemdata.db_t2); break;
            case 3:	v.add(order.itemdata.db_t3); break;
            case 4:	v.add(order.itemdata.db_t4); break;
            case 5:	v.add(order.itemdata.db_t5); break;
          }
        }
    }
    //szam oszlopok
    for(int i=1;(htExtendedCols!=null)&&i<=5;i++){
      sColName = (String) htExtendedCols.get("N" + i);
      if(sColName != null)
        {
          switch (i) {
            case 1:	v.add(order.itemdata.db_n1); break;
            case 2:	v.add(order.itemdata.db_n2); break;
            case 3:	v.add(order.itemdata.db_n3); break;
            case 4:	v.add(order.itemdata.db_n4); break;
            case 5:	v.add(order.itemdata.db_n5); break;
          }
        }
    }
    //date oszlopok
    for(int i=1;(htExtendedCols!=null)&&i<=5;i++){
      sColName = (String) htExtendedCols.get("D" + i);
      if(sColName != null)
        {
          switch (i) {
            case 1:	v.add(order.itemdata.db_d1); break;
            case 2:	v.add(order.itemdata.db_d2); break;
            case 3:	v.add(order.itemdata.db_d3); break;
            case 4:	v.add(order.itemdata.db_d4); break;
            case 5:	v.add(order.itemdata.db_d5); break;
          }
        }
    }

    ht.put("v_deliv",v);
    ht.put("icon",iconname);

    return ht;
  }

  public Hashtable getBilltoDtm(boolean ismatter_chk,Hashtable htExtendedCols){
    // Same layout as the other builders, but computed in double with no rounding, so results print
    // in Double.toString form, for example 12.5 or 1.0E-4.
    double conm	=	0.00;
    double netto	=	0.00;
    double brutto	=	0.00;
    double kiszm	=	0.00;
    double gongym	=	0.00;
    double connetto	=	0.00;
    double conbrutto	=	0.00;
    double conkszm	=	0.00;
    double conggym	=	0.00;
    double connval	=	0.00;
    double conbval	=	0.00;
    double conbonval	=	0.00;
    double contaxval	=	0.00;
    double nettoval	=	0.00;
    double bruttoval	=	0.00;
    double bonval	=	0.00;
    double taxval	=	0.00;
    Vector v	=	new	Vector();
    Hashtable ht	=	new	Hashtable();
    String msg="";
    String iconname ="";
    String bret = "";

    // Double.valueOf throws NumberFormatException for an empty string. Only null is guarded for
    // the quantity fields, while the value fields below also treat "" as zero.
    if(this.netto!=null) conm	=	Double.valueOf(this.netto).doubleValue();

    if(bill.getNetto()!=null) netto	=	Double.valueOf(bill.getNetto()).doubleValue();
    if(bill.getBrutto()!=null) brutto	=	Double.valueOf(bill.getBrutto()).doubleValue();
    if(bill.getKiszmenny()!=null) kiszm	=	Double.valueOf(bill.getKiszmenny()).doubleValue();
    if(bill.getGongymenny()!=null) gongym	=	Double.valueOf(bill.getGongymenny()).doubleValue();

    if((bill.getBonusvalue()==null)||(bill.getBonusvalue().compareTo("")==0))
      bonval = 0;
    else
      bonval = Double.valueOf(bill.getBonusvalue()).doubleValue();

    if((bill.getNettovalue()==null)||(bill.getNettovalue().compareTo("")==0))
      nettoval = 0;
    else
      nettoval = Double.valueOf(bill.getNettovalue()).doubleValue();

    if((bill.getBruttovalue()==null)||(bill.getBruttovalue().compareTo("")==0))
      bruttoval = 0;
    else
      bruttoval = Double.valueOf(bill.getBruttovalue()).doubleValue();

    if((bill.getTaxvalue()==null)||(bill.getTaxvalue().compareTo("")==0))
      taxval = 0;
    else
      taxval	= Double.valueOf(bill.getTaxvalue()).doubleValue();


    // With a netto of 0 the double division gives Infinity, or NaN when a scaled value is also 0,
    // instead of throwing. Those values then appear in the row.
    if(conm!=0){
      connetto	=	conm;
      // For example, a connected quantity of 2 on a bill quantity of 8 gives 0.25, so a net value
      // of 400 becomes 100.0.
      double conrate	=	connetto / netto;
      conbrutto	=	brutto * conrate;
      conkszm	=	kiszm * conrate;
      conggym	=	gongym * conrate;
      connval	=	nettoval * conrate;
      contaxval	= taxval * conrate;
      conbval	= bruttoval * conrate;
      conbonval = bonval * conrate;
    }

    // Built like the delivery row: name, a space, then the code. Both getters must be non-null.
    v.addElement(bill.getPartnermatter().concat(" ").concat(bill.getPartnermatterPcsz()));	//pm	//0

    v.addElement(connect_id);	 //id	  //1
    v.addElement("false");	//isedit		   //2
    v.addElement((matterdata.mattername==null)?"":matterdata.mattername);	//m  //3
    v.addElement(String.valueOf(connetto));	//menny 	 //4
    v.addElement((matterdata.mennyisegiegys==null)?"":matterdata.mennyisegiegys);  //me //5
    // Unit prices are passed through from the bill unscaled. The currency comes from the bill
    // head.
    v.addElement(bill.getListPrice());	//lar		 //6
    v.addElement(bill.getNettoPrice());   //Nar //7
    v.addElement(String.valueOf(connval));	//nertesen //8
    v.addElement(bill.headdata.get_umassbf_frm_ssbf_pz_id_lkp());                   //pz_id   //9
    v.addElement((bill.getTaxpercent()==null)?"":bill.getTaxpercent());	//ak //10
    v.addElement(String.valueOf(contaxval));	 //afa	 //11
    v.addElement(String.valueOf(conbval)); //bertek	//12

    v.addElement((bill.getBonusname()==null)?"":bill.getBonusname());	//Bon                                                                   //13
    v.addElement(String.valueOf(conbonval));	//bonertek   //14
    v.addElement((bill.getBonuspercent()==null)?"":bill.getBonuspercent());	//bpercent     //15

    v.addElement((bill.getQuality()==null)?"":bill.getQuality());		  	//minoseg	//16
    v.addElement((bill.getSerialnumber()==null)?"":bill.getSerialnumber());	  //gyt.sz. //17
    v.addElement(String.valueOf(conbrutto));	  //brutto //18

    v.addElement((bill.getKiszname()==null)?"":bill.getKiszname());                              //kisz name //19

    v.addElement(String.valueOf(conkszm));	//kisz menny //20
    // A message key naming the document kind, not display text.
    v.addElement("ofiingetconnect_frm_bill");	  //document	   //21
    v.addElement(bill.getDocnumber());	  //number	   //22
    v.addElement(bill.getItemNote());	   //megjegyzes //23


    bret = "true";
    msg = "";
    iconname = "empty";

    // An open bill gives a read-only row. The matter check after it overrides the message and icon
    // when both apply.
    if(!bill.getIsClosed()){
      bret = "false";
      msg = "msg_ofilist_bill_not_closed";
      iconname = "isedit";
    }

    if(ismatter_chk && (matterdata.partnermatter_id==null || matterdata.matter_sid==null)){
      bret = "false";
      msg = "msg_ofilist_pm_matter_not_connect";
      iconname = "notconnectmatter";
    }

    v.addElement(bret);	//isedit //24
    v.addElement(msg);	//msg	 // 25
    v.add("");//packidc

    String sColName;
    //szoveg oszlopok
    for(int i=1;(htExtendedCols!=null)&&i<=5;i++){
      sColName = (String) htExtendedCols.get("T" + i);
      if(sColName != null)
        {
          v.add(bill.itemdata.get_t(i));
        }
    }
    //szam oszlopok
    for(int i=1;(htExtendedCols!=null)&&i<=5;i++){
      sColName = (String) htExtendedCols.get("N" + i);
      if(sColName != null)
        {
          v.add(bill.itemdata.get_n(i));
        }
    }
    //date oszlopok
    for(int i=1;(htExtendedCols!=null)&&i<=5;i++){
      sColName = (String) htExtendedCols.get("D" + i);
      if(sColName != null)
        {
          v.add(bill.itemdata.get_d(i));
        }
    }


    ht.put("v_deliv",v);
    ht.put("icon",iconname);
    return ht;
  }

  public Hashtable getStoremovetoDtm(boolean ismatter_chk,String defcurrency,Hashtable htExtendedCols){
    // Unlike the other builders, net, tax and gross values are derived here from quantity, price
    // and the tax text, not read from the document. defcurrency fills the currency column when the
    // item has none.
    double conm	=	0.00;
    double netto	=	0.00;
    double brutto	=	0.00;
    double kiszm	=	0.00;
    double gongym	=	0.00;
    double connetto	=	0.00;
    double conbrutto	=	0.00;
    double conkszm	=	0.00;
    double conggym	=	0.00;
    double connval	=	0.00;
    double conbval	=	0.00;
    double conbonval	=	0.00;
    double contaxval	=	0.00;
    double nettoval	=	0.00;
    double bruttoval	=	0.00;
    double bonval	=	0.00;
    double taxval	=	0.00;
    Vector v	=	new	Vector();
    Hashtable ht	=	new	Hashtable();
    String msg="";
    String iconname ="";
    String bret = "";
    double taxrate;
    double conrate;
    double price;

    if(this.netto!=null) conm	=	Double.valueOf(this.netto).doubleValue();

    // A null quantity leaves netto at 0, which later makes the double ratio Infinity or NaN.
    if(storemove.itemdata.db_netto!=null) netto	=	Double.valueOf(storemove.itemdata.db_netto).doubleValue();
    // Both null and "" give 0. Any other non-numeric text throws.
    if(storemove.itemdata.db_brutto!=null) brutto	=	(storemove.itemdata.db_brutto==null || storemove.itemdata.db_brutto.compareTo("")==0)?0:Double.valueOf(storemove.itemdata.db_brutto).doubleValue();
    // kiszm and gongym both take the linked pack item's quantity.
    if(storemove.itemdata.db_id_in!=null && storemove.itemdata.db_id_in.db_netto!=null){
      kiszm	=	Double.valueOf(storemove.itemdata.db_id_in.db_netto).doubleValue();
      gongym	=	Double.valueOf(storemove.itemdata.db_id_in.db_netto).doubleValue();
    }

    bonval = 0;
    // A null price counts as 0, so every derived value is then 0.
    price = (storemove.itemdata.db_price==null)?0D:Double.valueOf(storemove.itemdata.db_price).doubleValue();
    // Net value is quantity times unit price, for example 4 × 2.5 = 10.0.
    nettoval  = netto*price;
    //adokulcs a "%" jel elotti reszbol
    try{
      // The rate is the text before the first '%', trimmed, so "18 %" gives 18.0. Only
      // NumberFormatException is caught. A tax string with no '%' makes substring throw
      // StringIndexOutOfBoundsException, and a null tax throws NullPointerException.
      taxrate = new Double(storemove.itemdata.tax.substring(0,storemove.itemdata.tax.indexOf('%')).trim()).doubleValue();
    }
    catch(NumberFormatException e){
      taxrate=0D;
    }
    // Continuing the example, a net value of 10.0 at 18 gives 1.8 tax and 11.8 gross. Both are
    // scaled by conrate below.
    taxval	= nettoval * taxrate / 100D;
    bruttoval  = nettoval + taxval;


    // Same unrounded double scaling as getBilltoDtm, with no bonus because bonval is fixed at 0.
    if(conm!=0){
      connetto	=	conm;
      conrate	=	connetto / netto;
      conbrutto	=	brutto * conrate;
      conkszm	=	kiszm * conrate;
      conggym	=	gongym * conrate;
      connval	=	nettoval * conrate;
      contaxval	= taxval * conrate;
      conbval	= bruttoval * conrate;
      conbonval = bonval * conrate;
    }

    // Only the partner matter name is shown, without a code.
    v.addElement((matterdata.partnermatter==null)?"":matterdata.partnermatter);	//pm	//0

    v.addElement(connect_id);	 //id	  //1
    v.addElement("false");	//isedit		   //2
    v.addElement((matterdata.mattername==null)?"":matterdata.mattername);	//m  //3
    v.addElement(String.valueOf(connetto));	//menny 	 //4
    v.addElement((matterdata.mennyisegiegys==null)?"":matterdata.mennyisegiegys);  //me //5
    // The list and net price columns show the same raw price string.
    v.addElement(storemove.itemdata.db_price);	//lar		 //6
    v.addElement(storemove.itemdata.db_price);   //Nar //7
    v.addElement(String.valueOf(connval));	//nertesen //8
    // Falls back to the caller's default currency when the item has none.
    v.addElement((storemove.itemdata.sale_price_cur==null)?defcurrency:storemove.itemdata.sale_price_cur);                   //pz_id   //9
    // The parsed rate is printed as a double, so 18 appears as "18.0" and an unparsable tax as
    // "0.0".
    v.addElement(String.valueOf(taxrate));	//ak //10
    v.addElement(String.valueOf(contaxval));	 //afa	 //11
    v.addElement(String.valueOf(conbval)); //bertek	//12

    v.addElement("");	//Bon                                                                   //13
    v.addElement(String.valueOf(conbonval));	//bonertek   //14
    // Bonus percent is always "0" for store moves.
    v.addElement("0");	//bpercent     //15

    v.addElement((storemove.itemdata.quality==null)?"":storemove.itemdata.quality);	//minoseg       //16
    v.addElement((storemove.itemdata.db_serialnumber==null)?"":storemove.itemdata.db_serialnumber);	//gyt.sz.	  //17
    v.addElement(String.valueOf(conbrutto));	  //brutto //18

    // Pack columns are filled only when a linked item exists with packtype "0". Otherwise the name
    // is empty and the quantity is "0.0".
    if(storemove.itemdata.db_id_in != null && storemove.itemdata.db_id_in.packtype != null && storemove.itemdata.db_id_in.packtype.compareTo("0")==0){
      v.addElement((storemove.itemdata.db_id_in != null && storemove.itemdata.db_id_in.mattername != null)?storemove.itemdata.db_id_in.mattername:"");                              //kisz name //19
      v.addElement(String.valueOf(conkszm));	//kisz menny //20
    }else{
      v.addElement("");                              //kisz name //19
      v.addElement("0.0");	//kisz menny //20
    }

    // A message key naming the document kind, not display text.
    v.addElement("ofigetconnect_frm_doctype3");	  //document	   //21
    v.addElement(storemove.headdata.getdocnumber());	  //number	   //22
    v.addElement(storemove.itemdata.note);	   //megjegyzes //23


    bret = "true";
    msg = "";
    iconname = "empty";

    // An open store move gives a read-only row. The matter check after it takes priority for the
    // message and icon.
    if(!storemove.headdata.getIsClosed()){
      bret = "false";
      msg = "msg_ofilist_storemove_not_closed";
      iconname = "isedit";
    }

    if(ismatter_chk && (matterdata.partnermatter_id==null || matterdata.matter_sid==null)){
      bret = "false";
      msg = "msg_ofilist_pm_matter_not_connect";
      iconname = "notconnectmatter";
    }

    v.addElement(bret);	//isedit //24
    v.addElement(msg);	//msg	 // 25
    v.addElement("");//packidc

    String sColName;
    //szoveg oszlopok
    for(int i=1;(htExtendedCols!=null)&&i<=5;i++){
      sColName = (String) htExtendedCols.get("T" + i);
      if(sColName != null)
        {
          // Maps each slot number to the matching item field, in the same T, N, D order as the
          // column formats.
          switch (i) {
            case 1:	v.add(storemove.itemdata.db_t1); break;
            case 2:	v.add(storemove.itemdata.db_t2); break;
            case 3:	v.add(storemove.itemdata.db_t3); break;
            case 4:	v.add(storemove.itemdata.db_t4); break;
            case 5:	v.add(storemove.itemdata.db_t5); break;
          }
        }
    }
    //szam oszlopok
    for(int i=1;(htExtendedCols!=null)&&i<=5;i++){
      sColName = (String) htExtendedCols.get("N" + i);
      if(sColName != null)
        {
          switch (i) {
            case 1:	v.add(storemove.itemdata.db_n1); break;
            case 2:	v.add(storemove.itemdata.db_n2); break;
            case 3:	v.add(storemove.itemdata.db_n3); break;
            case 4:	v.add(storemove.itemdata.db_n4); break;
            case 5:	v.add(storemove.itemdata.db_n5); break;
          }
        }
    }
    //date oszlopok
    for(int i=1;(htExtendedCols!=null)&&i<=5;i++){
      sColName = (String) htExtendedCols.get("D" + i);
      if(sColName != null)
        {
          switch (i) {
            case 1:	v.add(storemove.itemdata.db_d1); break;
            case 2:	v.add(storemove.itemdata.db_d2); break;
            case 3:	v.add(storemove.itemdata.db_d3); break;
            case 4:	v.add(storemove.itemdata.db_d4); break;
            case 5:	v.add(storemove.itemdata.db_d5); break;
          }
        }
    }


    ht.put("v_deliv",v);
    ht.put("icon",iconname);
    return ht;
  }

  /**
   * Does not read the record it is called on. It searches the given list and returns null when id
   * or the list is null or when nothing matches.
   */
  public ofi_inconnectdocs getDatafromId(String id,Vector v_list){
    if(id==null || v_list==null) return null;
    // Linear scan that returns the first element whose connect_id equals id, so if ids repeat,
    // later duplicates are never returned.
    for(int i=0;i<v_list.size();i++){
      // Each element must be an ofi_inconnectdocs with a non-null connect_id. Otherwise the cast
      // throws ClassCastException or compareTo throws NullPointerException.
      if(((ofi_inconnectdocs)v_list.get(i)).connect_id.compareTo(id)==0){
        return (ofi_inconnectdocs)v_list.get(i);
      }
    }
    return null;
  }

  /**
   * Plain accessors for the two private date strings. They do no parsing or checks.
   */
  public String getLastmoddate() {
    return lastmoddate;
  }
  public void setLastmoddate(String lastmoddate) {
    this.lastmoddate = lastmoddate;
  }
  public String getEffectdate() {
    return effectdate;
  }
  public void setEffectdate(String effectdate) {
    this.effectdate = effectdate;
  }

}
