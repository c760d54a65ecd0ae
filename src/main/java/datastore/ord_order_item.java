/*
 * Holds one order line as mostly string fields and turns it into key/value tables, typed table
 * rows and fixed-width print rows. Form code reads and writes the fields through the
 * get_/set_orditem_frm_ pairs, which create the matter, pack and quality objects when first needed
 * and return fallbacks when a field is null. getHt and getUmaHt flatten the same state into
 * Hashtables under two different key sets, replacing null or blank values with the text NULL, an
 * empty string or 0. getSimpleData reads getUmaHt together with the type table to build a row of
 * BigDecimal, BigInteger and String cells. The static print helpers lay lists of items out in
 * padded columns or plain column vectors, and compareTo orders items by matter name.
 */
package datastore;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

/**
 * Items are plain mutable holders whose db_ fields are public, so any caller may write them
 * directly; for that reason each reader in this class checks the nested matter, pack and quality
 * objects for null before it uses them.
 */
public class ord_order_item implements Serializable, Comparable{

  /**
   * Item type codes held as text. db_c1, which getHt also publishes as item_type, starts as 0, the
   * same text as ORD_ITEM_TYPE_NORMAL.
   */
  public final static String ORD_ITEM_TYPE_NORMAL = "0";
  public final static String ORD_ITEM_TYPE_ARUMINTA = "1";
  public final static String ORD_ITEM_TYPE_VISSZARU = "2";
  public final static String ORD_ITEM_TYPE_VISSZAGONGY = "3";

  /**
   * Both ids stay null until they are set; getHt and getUmaHt turn a null or blank id into the
   * text NULL.
   */
  public String db_id = null;
  public String db_id_head = null;
  /**
   * Matter, partner matter, pack and quality are object references. copydataNewOrderItem gives the
   * copy the same instances, so a change made inside one of them shows in both items.
   */
  public stk_matter_basedata db_matter = null;
  public uma_pmtr_data db_partnermatter = null;
  /**
   * Some amounts start null and others start at 0. The getters such as get_orditem_frm_men supply
   * 0 for the null ones, and getHt supplies NULL.
   */
  public String db_netto_order = null;
  public String db_netto_receipt = "0";
  public String db_note = "";
  public stk_matter_basedata db_pack = null;
  public uma_pmtr_data db_pack_partnermatter = null;
  public String db_netto_pack = null; 
  public stm_qualitydata db_quality = null;
  public String db_price = null;

  public String db_discount_rate = null;
  public String db_discount_value = null;

  public String db_value_netto = null;
  public String db_value_tax = null;
  public String db_tax_rate = null;
  public String db_value_brutto = null;
  public String db_status = "0";
  public String db_price_origlist = null;
  public String db_price_beforediscount = "0";

  public String db_typeloc = "";
  public String db_cur_bill = "";
  public String db_cur_local = "";
  /**
   * Currency unit and rate start at 1. cur_loc_date and id_user_dcl start as the text NULL, which
   * getHt passes on unchanged because it is not blank.
   */
  public String db_cur_loc_unit = "1";
  public String db_cur_loc_rate = "1";
  public String db_cur_loc_date = "NULL";
  public String db_id_user_dcl = "NULL";

  public String db_netto_value_cur = "0";
  public String db_tax_value_cur = "0";
  public String db_brutto_value_cur = "0";

  public String db_tax_label = "";
  public String db_tax_label_loc = "";
  public String db_tax_label_idreg = "0";
  public String db_nonpublic_note = "";
  public String db_langidc = null;

  /**
   * Four groups of five numbered fields. getHt maps blank c, n and d values to NULL, while
   * getUmaHt maps blank n values to 0 and blank d values to an empty string. db_t1 also backs the
   * orditem_frm_c_egy pair, and db_n1 backs getpacknettoreceipt.
   */
  public String db_c1 = "0";
  public String db_c2 = "0";
  public String db_c3 = "0";
  public String db_c4 = "0";
  public String db_c5 = "0";
  public String db_t1 = "";
  public String db_t2 = "";
  public String db_t3 = "";
  public String db_t4 = "";
  public String db_t5 = "";
  public String db_n1 = "0";
  public String db_n2 = "0";
  public String db_n3 = "0";
  public String db_n4 = "0";
  public String db_n5 = "0";
  public String db_d1 = "";
  public String db_d2 = "";
  public String db_d3 = "";
  public String db_d4 = "";
  public String db_d5 = "";
  public String db_effectdate = null;
  public String db_lastmoddate = null;
  public String db_expdate = null;
  public String db_id_usercreat = null;
  public String db_id_usermod = null;
  public String db_id_userdel = null;
  /**
   * Starts at 0; LoadEmptyTable sets it to 1.
   */
  public int db_isvalid = 0;

  public Vector v_occups = null;

  public String mattername = null;
  public String partnermattername = null;

  /**
   * These names are set only by LoadEmptyTable, which sets them to empty strings, and by
   * copydataNewOrderItem, which copies them; otherwise they stay null.
   */
  private String usercreat = null;
  private String usermod = null;
  private String userdel = null;

  /**
   * Filled only by LoadconvTable; no other shown method reads it.
   */
  private Hashtable convTable;
  
  /**
   * Rebuilt on every gettypeTable call. getSimpleData reads this field directly, so gettypeTable
   * must run first or the lookup fails on null.
   */
  private Hashtable typeTable;
  
  /**
   * Column widths used by getreturnprod_print: 50+25+10+25 gives 110 characters per row. They are
   * static and not final, so assigning one changes the layout for every later call in the program.
   */
  public static int MATTER_L = 50;
  public static int NETTO_L = 25;
  public static int ME_L = 10; 
  public static int RNETTO_L = 25;
  public static int DANGER_L = 110;



    /**
   * Print object as a human-readable String.
   * 
   * @return String
   */
  public String toString() {
    return Tools.toString(this);
  }



  public String getDb_effectdate() {
    return db_effectdate;
  }

  public String getDb_lastmoddate() {
    return db_lastmoddate;
  }

  public String getDb_expdate() {
    return db_expdate;
  }

  public String getDb_id_usercreat() {
    return db_id_usercreat;
  }

  public String getDb_id_usermod() {
    return db_id_usermod;
  }

  public String getUsercreat() {
    return usercreat;
  }

  public String getUsermod() {
    return usermod;
  }

  public String getDb_id_userdel() {
    return db_id_userdel;
  }

  public int getDb_isvalid() {
    return db_isvalid;
  }

  public String getUserdel() {
    return userdel;
  }

  /**
   * Builds a fresh table on each call from the current fields. The value tests use trim, so a
   * whitespace-only value counts as empty: db_price "  " gives NULL, while " 5 " is kept as it is,
   * spaces included. Every value must be non-null because Hashtable.put throws
   * NullPointerException on null, which is why each key has a fallback.
   */
  public Hashtable getHt() {
    Hashtable ht = new Hashtable();

    // The alias keys copy the value already stored under the key before them, so each pair always
    // holds the same text, and the alias must be put after its source.
    ht.put("id", (db_id == null || db_id.trim().compareTo("") == 0) ? "NULL" : db_id);
    ht.put("id_orderitem", (String) ht.get("id"));
    ht.put("id_head", (db_id_head == null || db_id_head.trim().compareTo("") == 0) ? "NULL" : db_id_head);
    ht.put("id_orderhead", (String) ht.get("id_head"));
    ht.put("headid", (db_id_head == null || db_id_head.trim().compareTo("") == 0) ? "NULL" : db_id_head);
    // A missing db_matter and a present one with a null or blank sid both give NULL. A sid of 17
    // passes through as 17.
    ht.put("sid_matter", (db_matter != null) ? (db_matter.matter_sid == null || db_matter.matter_sid.trim().compareTo("") == 0) ? "NULL" : db_matter.matter_sid : "NULL");
    ht.put("id_matter", (db_matter != null) ? (db_matter.matter_id == null || db_matter.matter_id.trim().compareTo("") == 0) ? "NULL" : db_matter.matter_id : "NULL");
    ht.put("matter", (db_matter != null) ? (db_matter.mattername == null || db_matter.mattername.trim().compareTo("") == 0) ? "" : db_matter.mattername : "");
    // The icon keys check only for null, so a blank icon name is passed on unchanged. An absent
    // object gives matter or packmatter.
    ht.put("matter_iconname", (db_matter == null || db_matter.iconname == null) ? "matter" : db_matter.iconname);
    // Falls back to the text already stored under matter, which is empty when there is no name, so
    // this line depends on that earlier put.
    ht.put("bill_matter_name", (db_matter == null || db_matter.billname == null) ? (String) ht.get("matter") : db_matter.billname);
    ht.put("pmatter", (db_partnermatter != null) ? (db_partnermatter.partnermattername == null || db_partnermatter.partnermattername.trim().compareTo("") == 0) ? "" : db_partnermatter.partnermattername : "");
    // orderitem_id_pmatter holds the partner matter name copied from pmatter, not the partner
    // matter id.
    ht.put("orderitem_id_pmatter", (String)ht.get("pmatter"));
    ht.put("id_pmatter", (db_partnermatter != null) ? (db_partnermatter.db_id == null || db_partnermatter.db_id.trim().compareTo("") == 0) ? "NULL" : db_partnermatter.db_id : "NULL");
    ht.put("pmatter_code", (db_partnermatter != null) ? (db_partnermatter.partnermcsz == null || db_partnermatter.partnermcsz.trim().compareTo("") == 0) ? "NULL" : db_partnermatter.partnermcsz : "NULL");
    ht.put("sid_pack", (db_pack != null) ? (db_pack.matter_sid == null || db_pack.matter_sid.trim().compareTo("") == 0) ? "NULL" : db_pack.matter_sid : "NULL");
    // pack_id is taken from the pack's matter_sid, the same source and text as sid_pack.
    ht.put("pack_id", (db_pack != null) ? (db_pack.matter_sid == null || db_pack.matter_sid.trim().compareTo("") == 0) ? "NULL" : db_pack.matter_sid : "NULL");
    ht.put("pack", (db_pack != null) ? (db_pack.mattername == null || db_pack.mattername.trim().compareTo("") == 0) ? "" : db_pack.mattername : "");
    ht.put("pack_iconname", (db_pack == null || db_pack.iconname == null) ? "packmatter" : db_pack.iconname);
    ht.put("id_quality", (db_quality != null) ? (db_quality.id_reg == null || db_quality.id_reg.trim().compareTo("") == 0) ? "NULL" : db_quality.id_reg : "NULL");
    ht.put("quality_id", (db_quality != null) ? (db_quality.id_reg == null || db_quality.id_reg.trim().compareTo("") == 0) ? "NULL" : db_quality.id_reg : "NULL");
    ht.put("quality", (db_quality != null) ? (db_quality.name == null || db_quality.name.trim().compareTo("") == 0) ? "" : db_quality.name : "");
    ht.put("netto_pack", (db_netto_pack == null || db_netto_pack.trim().compareTo("") == 0) ? "NULL" : db_netto_pack);
    ht.put("netto_order", (db_netto_order == null || db_netto_order.trim().compareTo("") == 0) ? "NULL" : db_netto_order);
    ht.put("netto_receipt", (db_netto_receipt == null || db_netto_receipt.trim().compareTo("") == 0) ? "NULL" : db_netto_receipt);
    ht.put("price", (db_price == null || db_price.trim().compareTo("") == 0) ? "NULL" : db_price);
    ht.put("discount_rate", (db_discount_rate == null || db_discount_rate.trim().compareTo("") == 0) ? "NULL" : db_discount_rate);
    ht.put("discount_value", (db_discount_value == null || db_discount_value.trim().compareTo("") == 0) ? "NULL" : db_discount_value);
    ht.put("value_netto", (db_value_netto == null || db_value_netto.trim().compareTo("") == 0) ? "NULL" : db_value_netto);
    ht.put("value_tax", (db_value_tax == null || db_value_tax.trim().compareTo("") == 0) ? "NULL" : db_value_tax);
    ht.put("tax_rate", (db_tax_rate == null || db_tax_rate.trim().compareTo("") == 0) ? "NULL" : db_tax_rate);
    ht.put("value_brutto", (db_value_brutto == null || db_value_brutto.trim().compareTo("") == 0) ? "NULL" : db_value_brutto);
    // A blank status becomes an empty string rather than NULL.
    ht.put("status", (db_status == null || db_status.trim().compareTo("") == 0) ? "" : db_status);
    ht.put("price_origlist", (db_price_origlist == null || db_price_origlist.trim().compareTo("") == 0) ? "NULL" : db_price_origlist);
    ht.put("price_beforediscount", (db_price_beforediscount == null || db_price_beforediscount.trim().compareTo("") == 0) ? "NULL" : db_price_beforediscount);
    ht.put("type_loc", (db_typeloc == null || db_typeloc.trim().compareTo("") == 0) ? "" : db_typeloc);
    ht.put("tax_label_local", (db_tax_label_loc == null || db_tax_label_loc.trim().compareTo("") == 0) ? "" : db_tax_label_loc);
    ht.put("tax_label_bill", (db_tax_label == null || db_tax_label.trim().compareTo("") == 0) ? "" : db_tax_label);
    ht.put("tax_label_idreg", (db_tax_label_idreg == null || db_tax_label_idreg.trim().compareTo("") == 0) ? "NULL" : db_tax_label_idreg);
    // Only null is replaced here; there is no trim, so a blank language code is passed on as it
    // stands.
    ht.put("langidc", (db_langidc == null) ? "" : db_langidc);
    ht.put("cur_bill", (db_cur_bill == null || db_cur_bill.trim().compareTo("") == 0) ? "" : db_cur_bill);
    ht.put("cur_local", (db_cur_local == null || db_cur_local.trim().compareTo("") == 0) ? "" : db_cur_local);
    ht.put("cur_loc_unit", (db_cur_loc_unit == null || db_cur_loc_unit.trim().compareTo("") == 0) ? "NULL" : db_cur_loc_unit);
    ht.put("cur_loc_rate", (db_cur_loc_rate == null || db_cur_loc_rate.trim().compareTo("") == 0) ? "NULL" : db_cur_loc_rate);
    ht.put("cur_loc_date", (db_cur_loc_date == null || db_cur_loc_date.trim().compareTo("") == 0) ? "NULL" : db_cur_loc_date);
    ht.put("id_user_dcl", (db_id_user_dcl == null || db_id_user_dcl.trim().compareTo("") == 0) ? "NULL" : db_id_user_dcl);
    ht.put("netto_value_cur", (db_netto_value_cur == null || db_netto_value_cur.trim().compareTo("") == 0) ? "NULL" : db_netto_value_cur);
    ht.put("tax_value_cur", (db_tax_value_cur == null || db_tax_value_cur.trim().compareTo("") == 0) ? "NULL" : db_tax_value_cur);
    ht.put("brutto_value_cur", (db_brutto_value_cur == null || db_brutto_value_cur.trim().compareTo("") == 0) ? "NULL" : db_brutto_value_cur);

    // The tax_label_bill and tax_label_local keys were already put above; these later puts replace
    // them, so a blank label ends up as NULL in the returned table. tax_label_id_reg carries the
    // same value as tax_label_idreg under a second spelling.
    ht.put("nonpublic_note", (db_nonpublic_note == null || db_nonpublic_note.trim().compareTo("") == 0) ? "" : db_nonpublic_note);
    ht.put("tax_label_id_reg", (db_tax_label_idreg == null || db_tax_label_idreg.trim().compareTo("") == 0) ? "NULL" : db_tax_label_idreg);
    ht.put("tax_label_bill", (db_tax_label == null || db_tax_label.trim().compareTo("") == 0) ? "NULL" : db_tax_label);
    ht.put("tax_label_local", (db_tax_label_loc == null || db_tax_label_loc.trim().compareTo("") == 0) ? "NULL" : db_tax_label_loc);

    ht.put("c1", (db_c1 == null || db_c1.trim().compareTo("") == 0) ? "NULL" : db_c1);
    // Must follow the c1 put, since it copies that value. A blank c1 gives NULL for both keys.
    ht.put("item_type", (String) ht.get("c1"));
    ht.put("c2", (db_c2 == null || db_c2.trim().compareTo("") == 0) ? "NULL" : db_c2);
    ht.put("c3", (db_c3 == null || db_c3.trim().compareTo("") == 0) ? "NULL" : db_c3);
    ht.put("c4", (db_c4 == null || db_c4.trim().compareTo("") == 0) ? "NULL" : db_c4);
    ht.put("c5", (db_c5 == null || db_c5.trim().compareTo("") == 0) ? "NULL" : db_c5);
    ht.put("t1", (db_t1 == null || db_t1.trim().compareTo("") == 0) ? "" : db_t1);
    ht.put("t2", (db_t2 == null || db_t2.trim().compareTo("") == 0) ? "" : db_t2);
    ht.put("t3", (db_t3 == null || db_t3.trim().compareTo("") == 0) ? "" : db_t3);
    ht.put("t4", (db_t4 == null || db_t4.trim().compareTo("") == 0) ? "" : db_t4);
    ht.put("t5", (db_t5 == null || db_t5.trim().compareTo("") == 0) ? "" : db_t5);
    ht.put("n1", (db_n1 == null || db_n1.trim().compareTo("") == 0) ? "NULL" : db_n1);
    ht.put("n2", (db_n2 == null || db_n2.trim().compareTo("") == 0) ? "NULL" : db_n2);
    ht.put("n3", (db_n3 == null || db_n3.trim().compareTo("") == 0) ? "NULL" : db_n3);
    ht.put("n4", (db_n4 == null || db_n4.trim().compareTo("") == 0) ? "NULL" : db_n4);
    ht.put("n5", (db_n5 == null || db_n5.trim().compareTo("") == 0) ? "NULL" : db_n5);
    ht.put("d1", (db_d1 == null || db_d1.trim().compareTo("") == 0) ? "NULL" : db_d1);
    ht.put("d2", (db_d2 == null || db_d2.trim().compareTo("") == 0) ? "NULL" : db_d2);
    ht.put("d3", (db_d3 == null || db_d3.trim().compareTo("") == 0) ? "NULL" : db_d3);
    ht.put("d4", (db_d4 == null || db_d4.trim().compareTo("") == 0) ? "NULL" : db_d4);
    ht.put("d5", (db_d5 == null || db_d5.trim().compareTo("") == 0) ? "NULL" : db_d5);

    ht.put("note", (db_note == null || db_note.trim().compareTo("") == 0) ? "" : db_note);
    // Only null is tested, so an empty modification date is passed on as an empty string.
    ht.put("lastmoddate", (db_lastmoddate == null) ? "NULL":db_lastmoddate);


    return ht;
  }



  /**
   * Despite its parameter name, this sets the head id, not db_id.
   */
  public void set_orditem_frm_id_sz(String db_id){
    db_id_head = db_id;
  }
  
  public void set_orditem_frm_mns_id(String newdb){
    // Creates the quality object on first use, so later getters find it. Setting the name alone
    // leaves id_reg as the new object has it.
    if(db_quality == null) db_quality = new stm_qualitydata();
    db_quality.id_reg = newdb;
  }

  public void set_orditem_frm_mns(String newdb){
    if(db_quality == null) db_quality = new stm_qualitydata();
    db_quality.name = newdb;
  }

  public void set_orditem_frm_kszn_id(String newdb){
    if(db_pack == null) db_pack = new stk_matter_basedata();
    db_pack.matter_id = newdb;
  }

  public void set_orditem_frm_kszn_sid(String newdb){
    if(db_pack == null) db_pack = new stk_matter_basedata();
    db_pack.matter_sid = newdb;
  }
  
  public void set_orditem_frm_kszn_id_lkp(String newdb){
    if(db_pack == null) db_pack = new stk_matter_basedata();
    db_pack.mattername = newdb;
  }
  
  public String get_orditem_frm_kszn_sid(){
    // Gives the text NULL both when there is no pack and when its sid is null. A blank sid is
    // returned unchanged.
    if(db_pack==null) return "NULL";
    return (db_pack.matter_sid==null)?"NULL":db_pack.matter_sid;
  }

  public String get_orditem_frm_mns_id(){
    // Falls back only when the quality object is absent; a present object with a null id_reg makes
    // this return null.
    return (db_quality==null)?"NULL":db_quality.id_reg;
  }

  public String get_orditem_frm_kszdb(){
    return db_netto_pack;
  }

  /**
   * Returns 0 when db_netto_pack is not a number or is null.
   */
  public double get_orditem_frm_kszdb_double(){
    double backdouble = 0;
    try{
      // Parsing goes through Double. 12,5 throws NumberFormatException and gives 0, 1e2 gives
      // 100.0, and a null field throws NullPointerException, which also gives 0.
      backdouble = new Double(get_orditem_frm_kszdb()).doubleValue();
    }
    catch(NumberFormatException nfe){
      backdouble = 0;
    }
    catch(NullPointerException npe){
      backdouble = 0;
    }
    return backdouble;
  }
  
  public String get_orditem_frm_at_sid(){
    if(db_matter==null) return "NULL";
    return (db_matter.matter_sid==null)?"NULL":db_matter.matter_sid;
  }

  public void set_orditem_frm_lar(String newdb){
    db_price_origlist = newdb;
  }

  public String get_orditem_frm_men(){
    // Only null becomes 0; an empty or blank string is returned as it is. The other amount getters
    // below follow the same rule.
    return (db_netto_order==null)?"0":db_netto_order;
  }

  public String get_orditem_frm_meb(){
    return (db_netto_receipt==null)?"0":db_netto_receipt;
  }

  public String get_orditem_frm_at_tid(){
    if(db_matter==null) return "NULL";
    return (db_matter.matter_id==null)?"NULL":db_matter.matter_id;
  }

  public String get_orditem_frm_nar(){
    return (db_price==null)?"0":db_price;
  }
  
  public void set_orditem_frm_id(String newid){
    // Sets the row id. copydataNewOrderItem clears it in the copy.
    db_id = newid;
  }
  
  public void set_orditem_frm_md(String newmoddate){
    db_lastmoddate = newmoddate;
  }
  
  public String get_orditem_frm_mns(){
    // Returns an empty string when there is no quality object or no name.
    if(db_quality==null) return "";
    return (db_quality.name==null)?"":db_quality.name;
  }
  
  public void set_orditem_frm_bon(String text){
  }
  
  public void set_orditem_frm_hnt(String text){
    db_note = text;
  }
  
  public String get_orditem_frm_bsz(){
    // Discount rate, defaulting to 0 when null; the set/get pairs that follow each touch a single
    // field.
    return (db_discount_rate==null)?"0":db_discount_rate;
  }
  
  public void set_orditem_frm_bert(String newbert){
    db_discount_value = newbert;
  }
  
  public String get_orditem_frm_bert(){
    return (db_discount_value==null)?"0":db_discount_value;
  }
  
  public void set_orditem_frm_bsz(String newschf){
    db_discount_rate = newschf;
  }
  
  public String get_orditem_frm_lar(){
    return (db_price_origlist==null)?"0":db_price_origlist;
  }
  
  public String get_orditem_frm_ak(){
    return (db_tax_rate==null)?"0":db_tax_rate;
  }
  
  public void set_orditem_frm_nar(String newdb){
    db_price = newdb;
  }
  
  public void set_orditem_frm_nert(String newdb){
    db_value_netto = newdb;
  }
  
  public void set_orditem_frm_afa(String newdb){
    db_value_tax = newdb;
  }
  
  public void set_orditem_frm_bar(String newdb){
    db_value_brutto = newdb;
  }
  
  public String get_orditem_frm_nert(){
    return (db_value_netto==null)?"0":db_value_netto;
  }
  
  public String get_orditem_frm_afa(){
    return (db_value_tax==null)?"0":db_value_tax;
  }
  
  public String get_orditem_frm_bar(){
    return (db_value_brutto==null)?"0":db_value_brutto;
  }
  
  public void set_orditem_frm_at_sid(String newdb){
    // Creates the matter object on first use. If only the name is set on a fresh item, the sid
    // stays null and get_orditem_frm_at_sid returns NULL.
    if(db_matter==null) db_matter = new stk_matter_basedata();
    db_matter.matter_sid = newdb;
  }
  
  public void set_orditem_frm_at_tid(String newdb){
    if(db_matter==null) db_matter = new stk_matter_basedata();
    db_matter.matter_id = newdb;
  }
  
  public void set_orditem_frm_at_sid_nm_lkp(String newdb){
    if(db_matter==null) db_matter = new stk_matter_basedata();
    db_matter.mattername = newdb;
  }
  
  public void set_orditem_frm_at_sid_vtsz_lkp(String newdb){
    if(db_matter==null) db_matter = new stk_matter_basedata();
    db_matter.vtsz = newdb;
  }

  public void set_orditem_frm_at_sid_megy_lkp(String newdb){
    if(db_matter==null) db_matter = new stk_matter_basedata();
    db_matter.mennyisegiegys = newdb;
  }
  
  public void set_orditem_frm_ak(String newdb){
      db_tax_rate = newdb;
  }
  
  public String get_orditem_frm_at_sid_nm_lkp(){
    // Returns an empty string when there is no matter or no name; a blank name is returned
    // unchanged.
    if(db_matter == null)
      return "";
    
    return (db_matter.mattername==null)?"":db_matter.mattername;
  }
  
  public String get_orditem_frm_at_sid_vtsz_lkp(){
    if(db_matter == null)
      return "";

    return (db_matter.vtsz==null)?"":db_matter.vtsz;
  }

  public String get_orditem_frm_at_sid_megy_lkp(){
    // Unit text of the matter, or an empty string when there is no matter or no unit.
    if(db_matter==null) return "";
    return (db_matter.mennyisegiegys==null)?"":db_matter.mennyisegiegys;
  }
  
  public Hashtable getconvTable(){
    Hashtable ht = new Hashtable();
    
    return ht;
  }

  public void set_orditem_frm_men(String nettoorder){
    db_netto_order = nettoorder;
  }

  public void set_orditem_frm_meb(String nettorecept){
    db_netto_receipt = nettorecept;
  }

  public void set_orditem_frm_kszdb(String newkszber){
    db_netto_pack = newkszber;
  }


  public void set_orditem_frm_ggydb(String newdb){}

  public void set_orditem_frm_ggyn_id(String newdb){}

  public void set_orditem_frm_ggyn_sid(String newdb){}

  public void set_orditem_frm_ggyn_id_lkp(String newdb){}

  public String get_orditem_frm_ggyn_id(){return "0";}

  public void set_orditem_frm_c_egy(String str){
    // The value is stored in db_t1, and null is stored as an empty string, so
    // get_orditem_frm_c_egy never returns null after this call.
    db_t1 = (str==null)?"":str;
  }


  /**
   * Resets every field to a blank state. Ids and amounts become 0, texts become empty, dates
   * become null and the nested objects are dropped. The item is marked valid.
   */
  public void LoadEmptyTable(ord_order_head szMain){

    db_id = "0";
    db_id_head = "0";
    db_matter = null;
    db_partnermatter = null;
    db_netto_order = "0";
    db_netto_receipt = "0";
    db_note = "";
    db_pack = null;
    db_netto_pack = "0";
    db_quality = null;

    db_price = "0";
    db_discount_rate = "0";
    db_discount_value = "0";
    db_value_netto = "0";
    db_value_tax = "0";
    db_tax_rate = "0";
    db_value_brutto = "0";
    db_status = "0";
    db_price_origlist = "0";
    db_price_beforediscount = "0";
    db_typeloc = "0";
    db_cur_bill = "0";
    db_cur_local = "0";
    // Unlike the field initialisers, which use 1, the currency unit and rate become 0, and the
    // currency date and id_user_dcl become 0 rather than the text NULL.
    db_cur_loc_unit = "0";
    db_cur_loc_rate = "0";
    db_cur_loc_date = "0";
    db_id_user_dcl = "0";

    db_netto_value_cur = "0";
    db_tax_value_cur = "0";
    db_brutto_value_cur = "0";

    db_tax_label = "0";
    db_tax_label_loc = "0";
    db_tax_label_idreg = "0";
    db_nonpublic_note = "";
    db_langidc = "";

    db_c1 = "0";
    db_c2 = "0";
    db_c3 = "0";
    db_c4 = "0";
    db_c5 = "0";
    db_t1 = "";
    db_t2 = "";
    db_t3 = "";
    db_t4 = "";
    db_t5 = "";
    db_n1 = "0";
    db_n2 = "0";
    db_n3 = "0";
    db_n4 = "0";
    db_n5 = "0";
    db_d1 = "";
    db_d2 = "";
    db_d3 = "";
    db_d4 = "";
    db_d5 = "";
    db_effectdate = null;
    db_lastmoddate = null;
    db_expdate = null;
    // User ids become 0, while the dates above stay null, which getHt turns into NULL for
    // lastmoddate.
    db_id_usercreat = "0";
    db_id_usermod = "0";
    db_id_userdel = "0";
    db_isvalid = 1;

    mattername = "";
    partnermattername = "";

    usercreat = "";
    usermod = "";
    userdel = "";
  }




  /**
   * Maps field keys to the kind of cell getSimpleData builds. Number keys become BigDecimal values
   * with two decimal places, Integer keys become BigInteger values, and String keys, or keys not
   * in the table, stay text. Keys that getUmaHt never fills always produce 0, 0.00 or an empty
   * cell.
   */
  public Hashtable gettypeTable(){
    typeTable = new Hashtable();
    typeTable.put("orditem_frm_at_sid_nm_lkp","String");
    typeTable.put("orditem_frm_at_sid_csz_lkp","String");
    typeTable.put("orditem_frm_c_egy","String");
    typeTable.put("orditem_frm_bon","String");
    typeTable.put("orditem_frm_mns","String");
    typeTable.put("orditem_frm_mns_id","String");
    typeTable.put("orditem_frm_kszn_id","Number");
    typeTable.put("orditem_frm_kszn_sid","Number");
    typeTable.put("orditem_frm_kszn_id_lkp","String");
    // Marked Integer, so getSimpleData parses it with BigInteger: 3 stays 3, but 2.5 or NULL gives
    // 0.
    typeTable.put("orditem_frm_kszdb","Integer");
    typeTable.put("orditem_frm_ggyn_id","Number");
    typeTable.put("orditem_frm_ggyn_sid","Number");
    typeTable.put("orditem_frm_ggyn_id_lkp","String");
    typeTable.put("orditem_frm_ggydb","Number");
    typeTable.put("orditem_frm_ak","Number");
    typeTable.put("orditem_frm_men","Number");
    typeTable.put("orditem_frm_meb","Number");
    typeTable.put("orditem_frm_bsz","Number");
    typeTable.put("orditem_frm_bert","Number");
    typeTable.put("orditem_frm_nar","Number");
    typeTable.put("orditem_frm_nert","Number");
    typeTable.put("orditem_frm_afa","Number");
    typeTable.put("orditem_frm_bar","Number");
    typeTable.put("orditem_frm_hnt","String");
    typeTable.put("orditem_frm_lar","Number");
    typeTable.put("orditem_frm_at_sid_vtsz_lkp","String");
    typeTable.put("orditem_frm_at_sid_env_lkp","String");
    typeTable.put("orditem_frm_at_sid_megy_lkp","String");
    typeTable.put("type_loc","String");
    typeTable.put("nonpublic_note","String");
    typeTable.put("netto_value_cur","Number");
    typeTable.put("tax_value_cur","Number");
    typeTable.put("brutto_value_cur","Number");
    typeTable.put("cur_bill","String");
    typeTable.put("cur_local","String");
    typeTable.put("cur_loc_rate","Number");
    typeTable.put("cur_loc_unit","Number");
    typeTable.put("cur_loc_date","String");
    typeTable.put("id_user_dcl","Number");
    typeTable.put("netto_value_curf","Number");
    typeTable.put("tax_value_curf","Number");
    typeTable.put("brutto_value_curf","Number");
    typeTable.put("cur_loc_rate_f","Number");
    typeTable.put("cur_loc_unit_f","Number");
    typeTable.put("cur_loc_date_f","String");
    typeTable.put("id_userdclf","Number");
    typeTable.put("tax_label_bill","String");
    typeTable.put("tax_label_loc","String");
    typeTable.put("tax_label_idreg","Number");
    typeTable.put("langidc","String");
    typeTable.put("id_msz1","Number");
    typeTable.put("netto_value_msz1","Number");
    typeTable.put("netto_value_cur_msz1","Number");
    typeTable.put("id_msz2","Number");
    typeTable.put("netto_value_msz2","Number");
    typeTable.put("netto_value_cur_msz2","Number");
    typeTable.put("id_msz3","Number");
    typeTable.put("netto_value_msz3","Number");
    typeTable.put("netto_value_cur_msz3","Number");
    typeTable.put("id_msz4","Number");
    typeTable.put("value_netto_msz4","Number");
    typeTable.put("netto_value_cur_msz4","Number");
    typeTable.put("mattername_print","String");
    typeTable.put("mnp_type","Number");

    typeTable.put("c1","Number");
    typeTable.put("c2","Number");
    typeTable.put("c3","Number");
    typeTable.put("c4","Number");
    typeTable.put("c5","Number");
    typeTable.put("t1","String");
    typeTable.put("t2","String");
    typeTable.put("t3","String");
    typeTable.put("t4","String");
    typeTable.put("t5","String");
    typeTable.put("n1","Number");
    typeTable.put("n2","Number");
    typeTable.put("n3","Number");
    typeTable.put("n4","Number");
    typeTable.put("n5","Number");
    typeTable.put("d1","String");
    typeTable.put("d2","String");
    typeTable.put("d3","String");
    typeTable.put("d4","String");
    typeTable.put("d5","String");

    // Its value comes from getpacknettoreceipt through getUmaHt, so it is rounded to two places
    // like the other Number keys.
    typeTable.put("orditem_frm_kszdbr","Number");

    typeTable.put("orditem_frm_c_egy","String");

    return typeTable;
  }

  public String get_orditem_frm_kszn_id(){
    if(db_pack == null)
        return "0";

    return (db_pack.matter_id==null)?"0":db_pack.matter_id;
  }



  /**
   * Maps short keys to the long key names used by getHt. Some entries, such as ed, md and the
   * numbered fields, map to themselves. Putting the same key again replaces the earlier mapping.
   */
  protected void LoadconvTable(){
    convTable = new Hashtable();

    convTable = new Hashtable();

    convTable.put("id","id");
    convTable.put("id_oh", "id_head");
    convTable.put("sid_m", "sid_matter");
    convTable.put("id_m", "id_matter");
    convTable.put("id_pmtr", "id_pmatter");
    convTable.put("pmtr_cd", "pmatter_code");
    convTable.put("sid_mpck", "sid_pack");
    convTable.put("net_pck", "netto_pack");
    convTable.put("neto", "netto_order");
    convTable.put("netr", "netto_receipt");
    convTable.put("id_ql", "id_quality");
    convTable.put("pr", "price");
    convTable.put("dscr", "discount_rate");
    convTable.put("dscv", "discount_value");
    convTable.put("valn", "value_netto");
    convTable.put("valt", "value_tax");
    convTable.put("taxr", "tax_rate");
    convTable.put("valb", "value_brutto");
    convTable.put("st", "status");
    convTable.put("pr_ol", "price_origlist");
    convTable.put("pr_bd", "price_beforediscount");
    convTable.put("cmt", "note");
    convTable.put("ed", "ed");
    convTable.put("md", "md");
    convTable.put("xd", "xd");
    convTable.put("id_u", "id_u");
    convTable.put("id_um", "id_um");
    convTable.put("id_ud", "id_ud");
    convTable.put("iv", "iv");

    convTable.put("ty_loc", "type_loc");
    convTable.put("npcmt", "nonpublic_note");
    convTable.put("valn_cur", "netto_value_cur");
    convTable.put("valt_cur", "tax_value_cur");
    convTable.put("valb_cur", "brutto_value_cur");
    convTable.put("cb", "cur_bill");
    convTable.put("cl", "cur_local");
    convTable.put("cr", "cur_loc_rate");
    convTable.put("cu", "cur_loc_unit");
    convTable.put("dcl", "cur_loc_date");
    convTable.put("id_udcl", "id_user_dcl");
    convTable.put("taxl_b", "tax_label_bill");
    convTable.put("taxl_l", "tax_label_loc");
    convTable.put("taxl_id_reg", "tax_label_idreg");
    convTable.put("idc_l", "langidc");
    convTable.put("mnp", "mattername_print");
    convTable.put("mnp_ty", "mnp_type");
    convTable.put("c1", "c1");
    convTable.put("c2", "c2");
    convTable.put("c3", "c3");
    convTable.put("c4", "c4");
    convTable.put("c5", "c5");
    convTable.put("t1", "t1");
    convTable.put("t2", "t2");
    convTable.put("t3", "t3");
    convTable.put("t4", "t4");
    convTable.put("t5", "t5");
    convTable.put("n1", "n1");
    convTable.put("n2", "n2");
    convTable.put("n3", "n3");
    convTable.put("n4", "n4");
    convTable.put("n5", "n5");
    convTable.put("d1", "d1");
    convTable.put("d2", "d2");
    convTable.put("d3", "d3");
    convTable.put("d4", "d4");
    convTable.put("d5", "d5");

    convTable.put("orditem_frm_c_egy", "n1");
  }


  /**
   * Builds the table keyed by the orditem_frm_ form names plus several getHt-style keys, for
   * getSimpleData and callers reading form values. Fallbacks differ from getHt: blank n values
   * give 0, blank d values give an empty string, and a fresh table is built on every call.
   */
  public Hashtable getUmaHt(){
    Hashtable ht = new Hashtable();
    ht.put("id", (db_id == null || db_id.trim().compareTo("") == 0) ? "NULL" : db_id);
    ht.put("id_head", (db_id_head == null || db_id_head.trim().compareTo("") == 0) ? "NULL" : db_id_head);
    ht.put("orditem_frm_at_sid",(db_matter != null) ? (db_matter.matter_sid == null || db_matter.matter_sid.trim().compareTo("") == 0) ? "NULL" : db_matter.matter_sid : "NULL");
    ht.put("orditem_frm_at_tid",(db_matter != null) ? (db_matter.matter_id == null || db_matter.matter_id.trim().compareTo("") == 0) ? "NULL" : db_matter.matter_id : "NULL");
    ht.put("orditem_frm_at_sid_nm_lkp",(db_matter != null) ? (db_matter.mattername == null || db_matter.mattername.trim().compareTo("") == 0) ? "" : db_matter.mattername : "");
    // Unit, vtsz and cikksz check only for null, so blank values pass through, and an absent
    // matter gives an empty string.
    ht.put("orditem_frm_at_sid_megy_lkp",(db_matter == null || db_matter.mennyisegiegys == null ) ? "" : db_matter.mennyisegiegys);
    ht.put("orditem_frm_at_sid_vtsz_lkp",(db_matter == null || db_matter.vtsz == null ) ? "" : db_matter.vtsz);
    ht.put("orditem_frm_at_sid_csz_lkp",(db_matter == null || db_matter.cikksz == null ) ? "" : db_matter.cikksz);

    ht.put("pmatter", (db_partnermatter != null) ? (db_partnermatter.partnermattername == null || db_partnermatter.partnermattername.trim().compareTo("") == 0) ? "" : db_partnermatter.partnermattername : "");
    ht.put("orderitem_id_pmatter", (String)ht.get("pmatter"));
    ht.put("id_pmatter", (db_partnermatter != null) ? (db_partnermatter.db_id == null || db_partnermatter.db_id.trim().compareTo("") == 0) ? "NULL" : db_partnermatter.db_id : "NULL");
    ht.put("pmatter_code", (db_partnermatter != null) ? (db_partnermatter.partnermcsz == null || db_partnermatter.partnermcsz.trim().compareTo("") == 0) ? "NULL" : db_partnermatter.partnermcsz : "NULL");
    ht.put("orditem_frm_kszn_sid",(db_pack != null) ? (db_pack.matter_sid == null || db_pack.matter_sid.trim().compareTo("") == 0) ? "NULL" : db_pack.matter_sid : "NULL");
    // orditem_frm_kszn_id is taken from the pack's matter_sid, the same text as
    // orditem_frm_kszn_sid.
    ht.put("orditem_frm_kszn_id",(db_pack != null) ? (db_pack.matter_sid == null || db_pack.matter_sid.trim().compareTo("") == 0) ? "NULL" : db_pack.matter_sid : "NULL");
    ht.put("orditem_frm_kszn_id_lkp",(db_pack != null) ? (db_pack.mattername == null || db_pack.mattername.trim().compareTo("") == 0) ? "" : db_pack.mattername : "");
    ht.put("id_quality",(db_quality != null) ? (db_quality.id_reg == null || db_quality.id_reg.trim().compareTo("") == 0) ? "NULL" : db_quality.id_reg : "NULL");
    ht.put("orditem_frm_mns_id",(db_quality != null) ? (db_quality.id_reg == null || db_quality.id_reg.trim().compareTo("") == 0) ? "NULL" : db_quality.id_reg : "NULL");
    ht.put("orditem_frm_mns",(db_quality != null) ? (db_quality.name == null || db_quality.name.trim().compareTo("") == 0) ? "" : db_quality.name : "");
    ht.put("orditem_frm_kszdb",(db_netto_pack == null || db_netto_pack.trim().compareTo("") == 0) ? "NULL" : db_netto_pack);
    ht.put("orditem_frm_men",(db_netto_order == null || db_netto_order.trim().compareTo("") == 0) ? "NULL" : db_netto_order);
    ht.put("orditem_frm_meb",(db_netto_receipt == null || db_netto_receipt.trim().compareTo("") == 0) ? "NULL" : db_netto_receipt);
    ht.put("orditem_frm_nar",(db_price == null || db_price.trim().compareTo("") == 0) ? "NULL" : db_price);
    ht.put("orditem_frm_bsz",(db_discount_rate == null || db_discount_rate.trim().compareTo("") == 0) ? "NULL" : db_discount_rate);
    ht.put("orditem_frm_bert",(db_discount_value == null || db_discount_value.trim().compareTo("") == 0) ? "NULL" : db_discount_value);
    ht.put("orditem_frm_nert",(db_value_netto == null || db_value_netto.trim().compareTo("") == 0) ? "NULL" : db_value_netto);
    ht.put("orditem_frm_afa",(db_value_tax == null || db_value_tax.trim().compareTo("") == 0) ? "NULL" : db_value_tax);
    ht.put("orditem_frm_ak",(db_tax_rate == null || db_tax_rate.trim().compareTo("") == 0) ? "NULL" : db_tax_rate);
    ht.put("orditem_frm_bar",(db_value_brutto == null || db_value_brutto.trim().compareTo("") == 0) ? "NULL" : db_value_brutto);
    // A blank status becomes an empty string, as in getHt.
    ht.put("status",(db_status == null || db_status.trim().compareTo("") == 0) ? "" : db_status);
    ht.put("orditem_frm_lar",(db_price_origlist == null || db_price_origlist.trim().compareTo("") == 0) ? "NULL" : db_price_origlist);
    ht.put("price_beforediscount",(db_price_beforediscount == null || db_price_beforediscount.trim().compareTo("") == 0) ? "NULL" : db_price_beforediscount);
    ht.put("type_loc",(db_typeloc == null || db_typeloc.trim().compareTo("") == 0) ? "" : db_typeloc);

    ht.put("tax_label_local",(db_tax_label_loc == null || db_tax_label_loc.trim().compareTo("") == 0) ? "" : db_tax_label_loc);
    ht.put("tax_label_bill",(db_tax_label == null || db_tax_label.trim().compareTo("") == 0) ? "" : db_tax_label);
    ht.put("tax_label_idreg",(db_tax_label_idreg == null || db_tax_label_idreg.trim().compareTo("") == 0) ? "NULL" : db_tax_label_idreg);
    ht.put("langidc", (db_langidc == null) ? "" : db_langidc);

    ht.put("cur_bill",(db_cur_bill == null || db_cur_bill.trim().compareTo("") == 0) ? "" : db_cur_bill);
    ht.put("cur_local",(db_cur_local == null || db_cur_local.trim().compareTo("") == 0) ? "" : db_cur_local);
    ht.put("cur_loc_unit",(db_cur_loc_unit == null || db_cur_loc_unit.trim().compareTo("") == 0) ? "NULL" : db_cur_loc_unit);
    ht.put("cur_loc_rate",(db_cur_loc_rate == null || db_cur_loc_rate.trim().compareTo("") == 0) ? "NULL" : db_cur_loc_rate);
    ht.put("cur_loc_date",(db_cur_loc_date == null || db_cur_loc_date.trim().compareTo("") == 0) ? "NULL" : db_cur_loc_date);
    ht.put("id_user_dcl",(db_id_user_dcl == null || db_id_user_dcl.trim().compareTo("") == 0) ? "NULL" : db_id_user_dcl);

    ht.put("netto_value_cur",(db_netto_value_cur == null || db_netto_value_cur.trim().compareTo("") == 0) ? "NULL" : db_netto_value_cur);
    ht.put("tax_value_cur",(db_tax_value_cur == null || db_tax_value_cur.trim().compareTo("") == 0) ? "NULL" : db_tax_value_cur);
    ht.put("brutto_value_cur",(db_brutto_value_cur == null || db_brutto_value_cur.trim().compareTo("") == 0) ? "NULL" : db_brutto_value_cur);

    ht.put("nonpublic_note",(db_nonpublic_note == null || db_nonpublic_note.trim().compareTo("") == 0) ? "" : db_nonpublic_note);

    ht.put("c1", (db_c1 == null || db_c1.trim().compareTo("") == 0) ? "NULL" : db_c1);
    ht.put("c2", (db_c2 == null || db_c2.trim().compareTo("") == 0) ? "NULL" : db_c2);
    ht.put("c3", (db_c3 == null || db_c3.trim().compareTo("") == 0) ? "NULL" : db_c3);
    ht.put("c4", (db_c4 == null || db_c4.trim().compareTo("") == 0) ? "NULL" : db_c4);
    ht.put("c5", (db_c5 == null || db_c5.trim().compareTo("") == 0) ? "NULL" : db_c5);
    ht.put("t1", (db_t1 == null || db_t1.trim().compareTo("") == 0) ? "" : db_t1);
    ht.put("t2", (db_t2 == null || db_t2.trim().compareTo("") == 0) ? "" : db_t2);
    ht.put("t3", (db_t3 == null || db_t3.trim().compareTo("") == 0) ? "" : db_t3);
    ht.put("t4", (db_t4 == null || db_t4.trim().compareTo("") == 0) ? "" : db_t4);
    ht.put("t5", (db_t5 == null || db_t5.trim().compareTo("") == 0) ? "" : db_t5);
    // Blank n fields become 0 here, whereas getHt gives NULL for the same input.
    ht.put("n1", (db_n1 == null || db_n1.trim().compareTo("") == 0) ? "0" : db_n1);
    ht.put("n2", (db_n2 == null || db_n2.trim().compareTo("") == 0) ? "0" : db_n2);
    ht.put("n3", (db_n3 == null || db_n3.trim().compareTo("") == 0) ? "0" : db_n3);
    ht.put("n4", (db_n4 == null || db_n4.trim().compareTo("") == 0) ? "0" : db_n4);
    ht.put("n5", (db_n5 == null || db_n5.trim().compareTo("") == 0) ? "0" : db_n5);
    ht.put("d1", (db_d1 == null || db_d1.trim().compareTo("") == 0) ? "" : db_d1);
    ht.put("d2", (db_d2 == null || db_d2.trim().compareTo("") == 0) ? "" : db_d2);
    ht.put("d3", (db_d3 == null || db_d3.trim().compareTo("") == 0) ? "" : db_d3);
    ht.put("d4", (db_d4 == null || db_d4.trim().compareTo("") == 0) ? "" : db_d4);
    ht.put("d5", (db_d5 == null || db_d5.trim().compareTo("") == 0) ? "" : db_d5);

    //par_store
    ht.put("par_store_t1", (db_t1 == null || db_t1.trim().compareTo("") == 0) ? "" : db_t1);
    // The par_store keys repeat the t, n and d values under a second prefix with the same
    // fallbacks as the plain keys above.
    ht.put("par_store_t2", (db_t2 == null || db_t2.trim().compareTo("") == 0) ? "" : db_t2);
    ht.put("par_store_t3", (db_t3 == null || db_t3.trim().compareTo("") == 0) ? "" : db_t3);
    ht.put("par_store_t4", (db_t4 == null || db_t4.trim().compareTo("") == 0) ? "" : db_t4);
    ht.put("par_store_t5", (db_t5 == null || db_t5.trim().compareTo("") == 0) ? "" : db_t5);
    ht.put("par_store_n1", (db_n1 == null || db_n1.trim().compareTo("") == 0) ? "0" : db_n1);
    ht.put("par_store_n2", (db_n2 == null || db_n2.trim().compareTo("") == 0) ? "0" : db_n2);
    ht.put("par_store_n3", (db_n3 == null || db_n3.trim().compareTo("") == 0) ? "0" : db_n3);
    ht.put("par_store_n4", (db_n4 == null || db_n4.trim().compareTo("") == 0) ? "0" : db_n4);
    ht.put("par_store_n5", (db_n5 == null || db_n5.trim().compareTo("") == 0) ? "0" : db_n5);
    ht.put("par_store_d1", (db_d1 == null || db_d1.trim().compareTo("") == 0) ? "" : db_d1);
    ht.put("par_store_d2", (db_d2 == null || db_d2.trim().compareTo("") == 0) ? "" : db_d2);
    ht.put("par_store_d3", (db_d3 == null || db_d3.trim().compareTo("") == 0) ? "" : db_d3);
    ht.put("par_store_d4", (db_d4 == null || db_d4.trim().compareTo("") == 0) ? "" : db_d4);
    ht.put("par_store_d5", (db_d5 == null || db_d5.trim().compareTo("") == 0) ? "" : db_d5);

    ht.put("orditem_frm_hnt",(db_note == null || db_note.trim().compareTo("") == 0) ? "" : db_note);
    ht.put("orditem_frm_md",(db_lastmoddate == null) ? "NULL" : db_lastmoddate);
    // Uses the 0.00 fallback from getpacknettoreceipt, whereas the n1 key above falls back to 0.
    ht.put("orditem_frm_kszdbr",getpacknettoreceipt());
    // Only null is replaced, so unlike t1 above a blank db_t1 is kept as it is.
    ht.put("orditem_frm_c_egy",(db_t1 == null)?"":db_t1);

    return ht;

  }

  /**
   * Returns db_n1, or 0.00 when it is null or exactly empty. There is no trim, so "  " is returned
   * as it stands.
   */
  public String getpacknettoreceipt(){
    return (db_n1==null || db_n1.compareTo("")==0)?"0.00":db_n1;
  }

  /**
   * Builds one table row for the requested column keys. Whatever the first name is, column 0 is
   * always a cell holding the id and matter name. Each later column looks up its value in getUmaHt
   * and its kind in the type table.
   */
  public Vector getSimpleData(String[] cols){

    Vector v = new Vector();

    // A null or empty cols array gives an empty vector, not null.
    if(cols == null || cols.length == 0) return  v;

    // The cell takes the id (NULL when absent) and the matter name (empty when absent). It gets an
    // empty tag array.
    a_TableCellData cell = new a_TableCellData((db_id == null)?"NULL":db_id,(db_matter == null)?"":(db_matter.mattername == null)?"":db_matter.mattername);
    String[] tags = new String[0];
    cell.setTags(tags);
    v.addElement(cell);

    Hashtable uma_ht = getUmaHt();
    // Must run before the loop, because the loop reads the typeTable field that this call
    // rebuilds.
    gettypeTable();
    for(int i=1;i<cols.length;i++){
       String coltype = (String)typeTable.get(cols[i]);
       // Keys missing from the type table are treated as text.
       coltype = (coltype == null) ? "String" : coltype ;

       String value = (String)uma_ht.get(cols[i]);

       if(coltype.compareTo("Number") == 0){
         BigDecimal d = null;
         try{
           // ROUND_UP rounds away from zero at the third decimal: 12.341 gives 12.35, and -1.001
           // gives -1.01. The text NULL, a missing key or any other unparsable value fails and is
           // replaced by 0.00.
           d = new BigDecimal(value);
           d = d.setScale(2,BigDecimal.ROUND_UP);
         }
         catch(Exception e){
           d = new BigDecimal("0.00");
         }
         v.addElement(d);
       }
       else if(coltype.compareTo("Integer") == 0){
         BigInteger d = null;
         try{
           // Only whole-number text parses here: 4 gives 4, while 4.0 or NULL fails and gives 0.
           d = new BigInteger(value);
         }
         catch(Exception e){
           d = new BigInteger("0");
         }
         v.addElement(d);
       }
       else{
         // A key that getUmaHt does not fill gives null, which is stored as an empty string.
         v.addElement((value == null) ? "" : value);
       }

     }
     return v;
   }



   /**
    * Builds a new item carrying this item's data. db_id is left null, so the copy has no row id
    * yet. Strings and nested objects are copied as references, not cloned. v_occups, convTable and
    * typeTable are not copied and stay at their initial values in the new item.
    */
   public ord_order_item copydataNewOrderItem(){
     ord_order_item item = new ord_order_item();
     item.db_id = null;
     // The copy keeps the same head id, so it belongs to the same order head as the source.
     item.db_id_head = db_id_head;
     item.db_matter = db_matter;
     item.db_partnermatter = db_partnermatter;
     item.db_netto_order = db_netto_order;
     item.db_netto_receipt = db_netto_receipt;
     item.db_note = db_note;
     item.db_pack = db_pack;
     item.db_netto_pack = db_netto_pack; 
     item.db_quality = db_quality;
     item.db_price = db_price;
     item.db_discount_rate = db_discount_rate;
     item.db_discount_value = db_discount_value;
     item.db_value_netto = db_value_netto;
     item.db_value_tax = db_value_tax;
     item.db_tax_rate = db_tax_rate;
     item.db_value_brutto = db_value_brutto;
     item.db_status = db_status;
     item.db_price_origlist = db_price_origlist;
     item.db_price_beforediscount = db_price_beforediscount;
     item.db_typeloc = db_typeloc;
     item.db_cur_bill = db_cur_bill;
     item.db_cur_local = db_cur_local;
     item.db_cur_loc_unit = db_cur_loc_unit;
     item.db_cur_loc_rate = db_cur_loc_rate;
     item.db_cur_loc_date = db_cur_loc_date;
     item.db_id_user_dcl = db_id_user_dcl;

     item.db_netto_value_cur = db_netto_value_cur;
     item.db_tax_value_cur = db_tax_value_cur;
     item.db_brutto_value_cur = db_brutto_value_cur;

     item.db_tax_label = db_tax_label;
     item.db_tax_label_loc = db_tax_label_loc;
     item.db_tax_label_idreg = db_tax_label_idreg;
     item.db_nonpublic_note = db_nonpublic_note;
     item.db_langidc = db_langidc;

     item.db_c1 = db_c1;
     item.db_c2 = db_c2;
     item.db_c3 = db_c3;
     item.db_c4 = db_c4;
     item.db_c5 = db_c5;
     item.db_t1 = db_t1;
     item.db_t2 = db_t2;
     item.db_t3 = db_t3;
     item.db_t4 = db_t4;
     item.db_t5 = db_t5;
     item.db_n1 = db_n1;
     item.db_n2 = db_n2;
     item.db_n3 = db_n3;
     item.db_n4 = db_n4;
     item.db_n5 = db_n5;
     item.db_d1 = db_d1;
     item.db_d2 = db_d2;
     item.db_d3 = db_d3;
     item.db_d4 = db_d4;
     item.db_d5 = db_d5;
     item.db_effectdate = db_effectdate;
     item.db_lastmoddate = db_lastmoddate;
     item.db_expdate = db_expdate;
     item.db_id_usercreat = db_id_usercreat;
     item.db_id_usermod = db_id_usermod;
     item.db_id_userdel = db_id_userdel;
     // The validity flag is copied as it is, so a copy of an invalid item is also invalid.
     item.db_isvalid = db_isvalid;

     item.mattername = mattername;
     item.partnermattername = partnermattername;

     item.usercreat = usercreat;
     item.usermod = usermod;
     item.userdel = userdel;

     return item;
   }



   public String get_orditem_frm_c_egy(){
     // Reads db_t1, the field the matching setter writes, and gives an empty string for null.
     return (db_t1 == null)?"":db_t1;

   }


 /**
  * Builds print rows. The first row is a header made from the labels, and each item then adds one
  * row. Each row is a two-element vector holding a 110-character line and a second column that is
  * the danger label in the header and empty for items. Null labels are treated as empty strings.
  */
 public static Vector getreturnprod_print(Vector items,Vector v_danger,String matter_label,String netto_label,String me_label,String rnetto_label,String danger_label){
   // A null or empty item list gives null, not an empty vector, so callers must check before
   // iterating.
   if(items == null || items.size() == 0) return null;
   String s = "";
   matter_label = (matter_label == null) ? "" : matter_label;
   netto_label = (netto_label == null) ? "" : netto_label;
   me_label = (me_label == null) ? "" : me_label;
   rnetto_label = (rnetto_label == null) ? "" : rnetto_label;
   danger_label = (danger_label == null) ? "" : danger_label;
   Vector v = new Vector();


   //fejlec
   Vector v_row;
   s = "";
   // Left-justifies the matter label in MATTER_L characters. Longer labels are cut at 50
   // characters and shorter ones are padded with spaces.
   for(int j=0;j<MATTER_L;j++){
     if(j < matter_label.length()){
       s = s.concat(matter_label.substring(j,j+1));
     }
     else s = s.concat(" ");
   }
   String strnetto = "";
   // Right-aligns the label in NETTO_L characters by walking back from its end. For example, Qty
   // becomes 22 spaces followed by Qty, and a 30-character label keeps only its last 25
   // characters.
   for(int j=NETTO_L-1,n=netto_label.length();j>=0;j--,n--){
       if(n>0) strnetto = netto_label.substring(n-1,n)+strnetto;
       else strnetto = " "+strnetto;
     }
   s = s.concat(strnetto);
   // The unit label gets a leading space and is then fitted into ME_L characters, so at most 9
   // label characters show.
   String me = " "+me_label;
   me = (me == null) ? "" : me ;
   for(int j=0;j<ME_L;j++){
       if(j < me.length()) s = s.concat(me.substring(j,j+1));
       else s = s.concat(" ");
   }
   for(int j=0;j<RNETTO_L;j++){
         if(j < rnetto_label.length()) s = s.concat(rnetto_label.substring(j,j+1));
         else s = s.concat(" ");
   }
   v_row = new Vector();
   v_row.addElement(s);
   // The danger label appears whenever v_danger is non-null; v_danger's contents are not read
   // here.
   v_row.addElement((v_danger == null)?"":danger_label);
   v.addElement(v_row);


   //adatok
   ord_order_item item = null;
   // Every element must be an ord_order_item with a non-null db_matter, mattername and
   // db_netto_order; otherwise the cast or a length call throws, and no rows are returned.
   for(int i=0;i<items.size();i++){
     item = (ord_order_item)items.get(i);
     s = "";
     for(int j=0;j<MATTER_L;j++){
       if(j < item.db_matter.mattername.length()){
         s = s.concat(item.db_matter.mattername.substring(j,j+1));
       }
       else s = s.concat(" ");
     }
     strnetto = "";
     // Same right alignment as the header: an order quantity of 12.5 becomes 21 spaces followed by
     // 12.5.
     for(int j=NETTO_L-1,n=item.db_netto_order.length();j>=0;j--,n--){
       if(n>0) strnetto = item.db_netto_order.substring(n-1,n)+strnetto;
       else strnetto = " "+strnetto;
     }
     s = s.concat(strnetto);
     me = " "+item.db_matter.mennyisegiegys;
     me = (me == null) ? "" : me ;
     for(int j=0;j<ME_L;j++){
       if(j < me.length()) s = s.concat(me.substring(j,j+1));
       else s = s.concat(" ");
     }
     // The last column is left blank for items, 25 spaces, so each item line keeps the full
     // 110-character width of the header.
     for(int j=0;j<RNETTO_L;j++){
       s = s.concat(" ");
     }
     v_row = new Vector();
     v_row.addElement(s);
     v_row.addElement("");
     v.addElement(v_row);
   }




    return v;
  }


  /**
   * Gives one four-element row per item: matter name, ordered quantity, unit and a single space.
   * Unlike getreturnprod_print, it does no padding or header. Null values are added as null, but a
   * null db_matter throws.
   */
  public static Vector getreturnprod_printPdf(Vector items){
    if(items == null || items.size() == 0) return null;
    Vector v = new Vector();
    Vector v_row;
    ord_order_item item = null;
    for(int i=0;i<items.size();i++){
      v_row = new Vector();
      item = (ord_order_item)items.get(i);
      v_row.add(item.db_matter.mattername);
      v_row.add(item.db_netto_order);
      v_row.add(item.db_matter.mennyisegiegys);
      v_row.add(" ");
      v.addElement(v_row);
    }
    return v;
  }

  /**
   * Orders items by matter name. Any other kind of object compares as 0. A null db_matter or name
   * on either side raises an exception that is caught, so that pair also compares as 0.
   */
  public int compareTo(Object o){
	  try{
		  if(!(o instanceof ord_order_item)){
			  return 0;
		  }
		  else{
			  // String.compareTo compares by character code, so uppercase sorts before lowercase:
			  // Zinc comes before apple.
			  return this.db_matter.mattername.compareTo(((ord_order_item)o).db_matter.mattername);
		  }
	  }
	  catch(Exception e){
		  return 0;
	  }
  }
}
