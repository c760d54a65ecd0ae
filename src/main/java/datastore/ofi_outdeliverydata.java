/*
 * Wraps one outgoing delivery note as a head record and a single item record, with the same
 * structure as the bill wrapper. Readable getters and setters forward to the records' generated
 * accessors. The setters for quantity, unit price, tax rate and bonus rate can recompute the
 * item's net, tax, gross and bonus amounts through setValues. getShowdataVector lists the display
 * column names, and getDeliveryshowdatas merges the value tables of both records. Unlike the bill
 * wrapper, most setters here store null as given, and both records must be set before any accessor
 * runs.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

public class ofi_outdeliverydata implements Serializable {

  /**
   * Head record. It stays null unless the boolean constructor, the initialising method below or a
   * direct assignment fills it.
   */
  public uma_kimenoszallito headdata =null;
  public uma_kimenoszallito_tetel itemdata =null;
  
  public String toString() {
    return Tools.toString(this);
  }

  /**
   * With beresit true, creates fresh records and seeds gross quantity, net quantity, bonus rate
   * and tax rate with "0" without recomputing. With false, both records stay null. Because no
   * no-arg constructor is declared, this is the only way to build an instance without records.
   */
  public ofi_outdeliverydata(boolean beresit) {
    if (beresit) {
      headdata = new uma_kimenoszallito();
      itemdata = new uma_kimenoszallito_tetel();
      setBrutto("0");
      setNetto("0",false);
      setBonuspercent("0",false);
      setTaxpercent("0",false);
    }
  }

  /**
   * Declared void, so this is an ordinary method called on an existing instance, not a
   * constructor. It reuses the given head record (or creates one when null) and always replaces
   * the item record. It stores taxpercent through String.valueOf (0.25 becomes "0.25"), zeroes
   * both quantities and the bonus rate, then calls setValues. That call parses the new item's unit
   * price, which this method does not set.
   */
  public void ofi_outdeliverydata(uma_kimenoszallito headdatapar, double taxpercent, ofi_matterdata mdata) {
    if (headdatapar!=null) headdata=headdatapar;
    else headdata = new uma_kimenoszallito();
    itemdata = new uma_kimenoszallito_tetel();
    setTaxpercent(String.valueOf(taxpercent),false);
    setBrutto("0");
    setNetto("0",false);
    setBonuspercent("0",false);
    setValues();
  }

  /**
   * Uses the same arithmetic as the bill wrapper. With price "100", quantity "2", tax rate "0.25"
   * and bonus rate "0.5", it writes net "200.0", tax "50.0", gross "250.0" and bonus "100.0". Any
   * null or non-numeric input makes Double.valueOf throw, and only the fields written before that
   * point are updated.
   */
  private void setValues() {
    double value = Double.valueOf(getNettoPrice()).doubleValue()*Double.valueOf(getNetto()).doubleValue();
    itemdata.set_umaslkt_frm_slkt_nert(String.valueOf(value));
    double tax = value*Double.valueOf(getTaxpercent()).doubleValue();
    itemdata.set_umaslkt_frm_slkt_afa(String.valueOf(tax));
    double bruttovalue = value+tax;
    itemdata.set_umaslkt_frm_slkt_bar(String.valueOf(bruttovalue));
    double bonusvalue = Double.valueOf(getBonuspercent()).doubleValue()*value;
    itemdata.set_umaslkt_frm_slkt_bert(String.valueOf(bonusvalue));
  }


  //Táblázat mezőneveinek Vector-ját adja vissza (FIELD FORMAT nélkül)
  public Vector getShowdataVector() {
    // The first 13 names are head columns (umaslkf prefix) and the remaining 19 are item columns
    // (umaslkt prefix). A new Vector is built on each call.
    Vector v = new Vector();
    v.addElement("umaslkf_frm_slkf_kp_sid_nm_lkp");
    v.addElement("umaslkf_frm_slkf_kp_a_id_cim_lkp");
    v.addElement("umaslkf_frm_slkf_kp_sz_id_val_lkp");
    v.addElement("umaslkf_frm_slkf_k_ui_lkp");
    v.addElement("umaslkf_frm_slkf_v_ui_lkp");
    v.addElement("umaslkf_frm_slkf_d_k");
    v.addElement("umaslkf_frm_slkf_d_f");
    v.addElement("umaslkf_frm_slkf_d_t");
    v.addElement("umaslkf_frm_slkf_hnt");
    v.addElement("umaslkf_frm_slkf_s_ne");
    v.addElement("umaslkf_frm_slkf_s_af");
    v.addElement("umaslkf_frm_slkf_s_br");
    v.addElement("umaslkf_frm_slkf_kieo");
    v.addElement("umaslkt_frm_slkt_at_sid_nm_lkp");
    v.addElement("umaslkt_frm_slkt_c_egy");
    v.addElement("umaslkt_frm_slkt_mns");
    v.addElement("umaslkt_frm_slkt_men");
    v.addElement("umaslkt_frm_slkt_meb");
    v.addElement("umaslkt_frm_slkt_lar");
    v.addElement("umaslkt_frm_slkt_bon");
    v.addElement("umaslkt_frm_slkt_bsz");
    v.addElement("umaslkt_frm_slkt_bert");
    v.addElement("umaslkt_frm_slkt_nar");
    v.addElement("umaslkt_frm_slkt_ak");
    v.addElement("umaslkt_frm_slkt_afa");
    v.addElement("umaslkt_frm_slkt_bar");
    v.addElement("umaslkt_frm_slkt_ggyn");
    v.addElement("umaslkt_frm_slkt_ggydb");
    v.addElement("umaslkt_frm_slkt_kszn");
    v.addElement("umaslkt_frm_slkt_kszdb");
    v.addElement("umaslkt_frm_slkt_hnt");
    v.addElement("umaslkt_frm_slkt_md");

    return v;
  }

  /**
   * Puts the head table first and the item table second, so on a shared key the item's value
   * remains. Both records must be non-null.
   */
  public Hashtable getDeliveryshowdatas() {
    Hashtable ht = new Hashtable();
    ht.putAll(headdata.getHt());
    ht.putAll(itemdata.getHt());
    return ht;
  }


  public void print_head() {
  }


  public void print_item() {
  }


////Get-ek
/////////////////////////////////////////////////////////////////////////////////////////

//Fej

  public String getId() {
    return headdata.get_umaslkf_frm_slkf_id();
  }

  /**
   * For example, head fields "X" and "Y" with a null number give "X/Y/". A null in either of the
   * first two fields appears as the text "null".
   */
  public String getDocnumber() {
    String s = headdata.get_umaslkf_frm_slkf_id_sz();
    if (s==null) s="";
    return headdata.get_umaslkf_frm_slkf_ev()+"/"+headdata.get_umaslkf_frm_slkf_cs_id_lkp()+"/"+s;
  }

  public String getPartner_id() {
    return headdata.get_umaslkf_frm_slkf_vp_tid();
  }

  public String getPartner_sid() {
    return headdata.get_umaslkf_frm_slkf_vp_sid();
  }

  public String getEffectdate() {
    return headdata.get_umaslkf_frm_slkf_d_l();
  }

  public String getLastmoddate() {
    return headdata.get_umaslkf_frm_slkf_md();
  }

  public String getHeadnote() {
    return headdata.get_umaslkf_frm_slkf_hnt();
  }

  /**
   * Any non-empty document number counts as closed. The number must be non-null, because compareTo
   * is called on it directly.
   */
  public boolean getIsClosed() {
    if (headdata.get_umaslkf_frm_slkf_id_sz().compareTo("")==0) return false;
    else return true;
  }

//Tetel

  public String getItemId() {
    return itemdata.get_umaslkt_frm_slkt_id();
  }

  public String getSerialnumber() {
    return itemdata.get_umaslkt_frm_slkt_c_egy();
  }

  public String getBrutto() {
    return itemdata.get_umaslkt_frm_slkt_meb();
  }

  public String getNetto() {
    return itemdata.get_umaslkt_frm_slkt_men();
  }

  public String getQuality() {
    return itemdata.get_umaslkt_frm_slkt_mns();
  }

  public String getQualityId() {
    return itemdata.get_umaslkt_frm_slkt_mns_id();
  }

  public String getKiszname_id() {
    return itemdata.get_umaslkt_frm_slkt_kszn_id();
  }

  public String getKiszname_sid() {
    return itemdata.get_umaslkt_frm_slkt_kszn_sid();
  }

  public String getKiszname() {
    return itemdata.get_umaslkt_frm_slkt_kszn_id_lkp();
  }

  public String getKiszmenny() {
    return itemdata.get_umaslkt_frm_slkt_kszdb();
  }


  public String getGongyname_id() {
    return itemdata.get_umaslkt_frm_slkt_ggyn_id();
  }

  public String getGongyname() {
    return itemdata.get_umaslkt_frm_slkt_ggyn_id_lkp();
  }

  public String getGongymenny() {
    return itemdata.get_umaslkt_frm_slkt_ggydb();
  }

  public String getListPrice() {
    return itemdata.get_umaslkt_frm_slkt_lar();
  }

  public String getMatter_id() {
    return itemdata.get_umaslkt_frm_slkt_at_tid();
  }

  public String getMatter_sid() {
    return itemdata.get_umaslkt_frm_slkt_at_sid();
  }

  public String getTaxpercent() {
    return itemdata.get_umaslkt_frm_slkt_ak();
  }

  public String getNettoPrice() {
    return itemdata.get_umaslkt_frm_slkt_nar();
  }

  public String getNettovalue() {
    return itemdata.get_umaslkt_frm_slkt_nert();
  }

  public String getBruttovalue() {
    return itemdata.get_umaslkt_frm_slkt_bar();
  }

  public String getTaxvalue() {
    return itemdata.get_umaslkt_frm_slkt_afa();
  }

  public String getItemNote() {
    return itemdata.get_umaslkt_frm_slkt_hnt();
  }

  public String getItemLastmoddate() {
    return itemdata.get_umaslkt_frm_slkt_md();
  }

  public String getBonusname() {
    return itemdata.get_umaslkt_frm_slkt_bon();
  }

  public String getBonuspercent() {
    return itemdata.get_umaslkt_frm_slkt_bsz();
  }

  public String getBonusvalue() {
    return itemdata.get_umaslkt_frm_slkt_bert();
  }

  /**
   * Reads the same field as getItemLastmoddate.
   */
  public String getItemlastmoddate() {
    return itemdata.get_umaslkt_frm_slkt_md();
  }


  //////////////////////////////////////////////////////////////////////////////////////
////Set-ek

//Fej

  public void setId(String s) {
    headdata.set_umaslkf_frm_slkf_id(s);
  }

  public void setEffectdate(String s) {
    headdata.set_umaslkf_frm_slkf_d_l(s);
  }

  public void setLastmoddate(String s) {
    headdata.set_umaslkf_frm_slkf_md(s);
  }
  
  public void setHeadnote(String s) {
    headdata.set_umaslkf_frm_slkf_hnt(s);
  }  

// Tetel

  public void setItemId(String s) {
    itemdata.set_umaslkt_frm_slkt_id(s);
  }

  public void setSerialnumber(String s) {
    // The item setters here pass the argument to the record unchanged, so a stored null quantity,
    // price or rate later makes setValues throw.
    itemdata.set_umaslkt_frm_slkt_c_egy(s);
  }

  public void setBrutto(String s) {
    itemdata.set_umaslkt_frm_slkt_meb(s);
  }

  /**
   * With beresit true, all four derived amounts are recomputed immediately. With false, they keep
   * their old values until another recomputing call.
   */
  public void setNetto(String s,boolean beresit) {
    itemdata.set_umaslkt_frm_slkt_men(s);
    if(beresit) setValues();
  }

  public void setQuality(String s) {
    itemdata.set_umaslkt_frm_slkt_mns(s);
  }

  public void setQualityId(String s) {
    itemdata.set_umaslkt_frm_slkt_mns_id(s);
  }


  public void setKiszname_id(String s) {
    itemdata.set_umaslkt_frm_slkt_kszn_id(s);
  }

  public void setKiszname_sid(String s) {
    // This is the only item setter in this class that replaces null, and it uses "".
    if (s==null) s="";
    itemdata.set_umaslkt_frm_slkt_kszn_sid(s);
  }

  public void setKiszname(String s) {
    itemdata.set_umaslkt_frm_slkt_kszn_id_lkp(s);
  }

  public void setKiszmenny(String s) {
    itemdata.set_umaslkt_frm_slkt_kszdb(s);
  }

  public void setGongyname_id(String s) {
    itemdata.set_umaslkt_frm_slkt_ggyn_id(s);
  }

  public void setGongyname_sid(String s) {
    itemdata.set_umaslkt_frm_slkt_ggyn_sid(s);
  }

  public void setGongyname(String s) {
    itemdata.set_umaslkt_frm_slkt_ggyn_id_lkp(s);
  }

  public void setGongymenny(String s) {
    itemdata.set_umaslkt_frm_slkt_ggydb(s);
  }

  public void setListPrice(String s) {
    itemdata.set_umaslkt_frm_slkt_lar(s);
    // The list price is copied into the unit price only when the stored unit price is exactly "0".
    // No recomputation happens, so a later call with beresit true is needed to refresh the
    // amounts. The stored unit price must be non-null here. For example, unit price "0" and list
    // price "80" give unit price "80" with net value unchanged.
    if (itemdata.get_umaslkt_frm_slkt_nar().compareTo("0")==0) setNettoPrice(s,false);
  }

  public void setMatter_id(String s) {
    itemdata.set_umaslkt_frm_slkt_at_tid(s);
  }

  public void setMatter_sid(String s) {
    itemdata.set_umaslkt_frm_slkt_at_sid(s);
  }

  public void setTaxpercent(String s,boolean beresit) {
    itemdata.set_umaslkt_frm_slkt_ak(s);
    if(beresit) setValues();
  }

  public void setNettoPrice(String s,boolean beresit) {
    itemdata.set_umaslkt_frm_slkt_nar(s);
    if(beresit) setValues();
  }

  public void setItemNote(String s) {
    itemdata.set_umaslkt_frm_slkt_hnt(s);
  }

  public void setBonusname(String s) {
    itemdata.set_umaslkt_frm_slkt_bon(s);
  }

  public void setBonuspercent(String s,boolean beresit) {
    itemdata.set_umaslkt_frm_slkt_bsz(s);
    if(beresit) setValues();
  }

  /**
   * Stores the value directly and does not run setValues, so a later recomputation replaces it.
   */
  public void setBonusvalue(String s) {
    itemdata.set_umaslkt_frm_slkt_bert(s);
  }

  public void setNettovalue(String s) {
    itemdata.set_umaslkt_frm_slkt_nert(s);
  }

  public void setBruttovalue(String s) {
    itemdata.set_umaslkt_frm_slkt_bar(s);
  }

  public void setTaxvalue(String s) {
    itemdata.set_umaslkt_frm_slkt_afa(s);
  }

  /**
   * Writes the field that both getItemLastmoddate and getItemlastmoddate read.
   */
  public void setItemlastmoddate(String s) {
    itemdata.set_umaslkt_frm_slkt_md(s);
  }

}
