/*
 * Wraps one outgoing bill as a head record and a single item record, and gives readable getter and
 * setter names to those records' generated accessors. The setters for quantity, unit price, tax
 * rate and bonus rate can optionally run setValues, which recomputes the item's net, tax, gross
 * and bonus amounts from those four stored strings. getShowdataVector returns the ordered column
 * names for display, and getBillshowdatas merges the value tables of both records. Every accessor
 * works on the two shared records, so both must exist before any getter or setter is called.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

public class ofi_outbilldata implements Serializable {

  /**
   * Head record of the bill. It is public so callers may assign one loaded elsewhere, and it stays
   * null until the boolean constructor or such an assignment fills it.
   */
  public uma_kimenoszamla headdata = null;
  public uma_kimenoszamla_tetel itemdata = null;

  /**
   * Leaves both records null, so every accessor below throws NullPointerException until headdata
   * and itemdata are assigned.
   */
  public ofi_outbilldata() {}
  
  public String toString() {
    return Tools.toString(this);
  }

  /**
   * When beresit is true, the empty records are created first because the setters below
   * dereference itemdata. Gross quantity, net quantity, bonus rate and tax rate are then seeded
   * with "0". The false flags skip recomputation, which would otherwise parse a unit price that is
   * not set here. When beresit is false, both records stay null.
   */
  public ofi_outbilldata(boolean beresit) {
    if (beresit) {
      headdata = new uma_kimenoszamla();
      itemdata = new uma_kimenoszamla_tetel();
      setBrutto("0");
      setNetto("0",false);
      setBonuspercent("0",false);
      setTaxpercent("0",false);
    }
  }

  /**
   * Net value = unit price × net quantity, tax = net value × tax rate, gross = net value + tax,
   * and bonus = bonus rate × net value, each stored through String.valueOf. For example, price
   * "100", quantity "2", tax rate "0.25" and bonus rate "0.5" give "200.0", "50.0", "250.0" and
   * "100.0". The rates are plain multipliers, so a rate of "25" makes the tax 25 times the net
   * value. A null, empty or non-numeric input makes Double.valueOf throw, and the fields written
   * before that point keep their new values.
   */
  private void setValues() {
    double value = Double.valueOf(getNettoPrice()).doubleValue()*Double.valueOf(getNetto()).doubleValue();
    itemdata.set_umasskt_frm_sskt_nert(String.valueOf(value));
    double tax = value*Double.valueOf(getTaxpercent()).doubleValue();
    itemdata.set_umasskt_frm_sskt_afa(String.valueOf(tax));
    double bruttovalue = value+tax;
    itemdata.set_umasskt_frm_sskt_bar(String.valueOf(bruttovalue));
    double bonusvalue = Double.valueOf(getBonuspercent()).doubleValue()*value;
    itemdata.set_umasskt_frm_sskt_bert(String.valueOf(bonusvalue));
  }


  //Táblázat mezőneveinek Vector-ját adja vissza (FIELD FORMAT nélkül)
  public Vector getShowdataVector() {
    // The first 14 names are head columns (umasskf prefix) and the remaining 20 are item columns
    // (umasskt prefix). A new Vector is built on each call.
    Vector v = new Vector();
    v.addElement("umasskf_frm_sskf_p_id_sz");
    v.addElement("umasskf_frm_sskf_kp_sid_nm_lkp");
    v.addElement("umasskf_frm_sskf_kp_a_id_cim_lkp");
    v.addElement("umasskf_frm_sskf_kp_sz_id_val_lkp");
    v.addElement("umasskf_frm_sskf_k_ui_lkp");
    v.addElement("umasskf_frm_sskf_v_ui_lkp");
    v.addElement("umasskf_frm_sskf_d_k");
    v.addElement("umasskf_frm_sskf_d_f");
    v.addElement("umasskf_frm_sskf_d_t");
    v.addElement("umasskf_frm_sskf_hnt");
    v.addElement("umasskf_frm_sskf_s_ne");
    v.addElement("umasskf_frm_sskf_s_af");
    v.addElement("umasskf_frm_sskf_s_br");
    v.addElement("umasskf_frm_sskf_kieo");
    v.addElement("umasskt_frm_sskt_at_sid_nm_lkp");
    v.addElement("umasskt_frm_sskt_p_pcsz");
    v.addElement("umasskt_frm_sskt_c_egy");
    v.addElement("umasskt_frm_sskt_mns");
    v.addElement("umasskt_frm_sskt_men");
    v.addElement("umasskt_frm_sskt_meb");
    v.addElement("umasskt_frm_sskt_lar");
    v.addElement("umasskt_frm_sskt_bon");
    v.addElement("umasskt_frm_sskt_bsz");
    v.addElement("umasskt_frm_sskt_bert");
    v.addElement("umasskt_frm_sskt_nar");
    v.addElement("umasskt_frm_sskt_ak");
    v.addElement("umasskt_frm_sskt_afa");
    v.addElement("umasskt_frm_sskt_bar");
    v.addElement("umasskt_frm_sskt_ggyn");
    v.addElement("umasskt_frm_sskt_ggydb");
    v.addElement("umasskt_frm_sskt_kszn");
    v.addElement("umasskt_frm_sskt_kszdb");
    v.addElement("umasskt_frm_sskt_hnt");
    v.addElement("umasskt_frm_sskt_md");
    return v;
  }

  /**
   * Copies the head table and then the item table into one new Hashtable. Because putAll
   * overwrites, an item key equal to a head key keeps the item's value. Both records must be
   * non-null.
   */
  public Hashtable getBillshowdatas() {
    Hashtable ht = new Hashtable();
    ht.putAll(headdata.getHt());
    ht.putAll(itemdata.getHt());
    return ht;
  }

////Get-ek
/////////////////////////////////////////////////////////////////////////////////////////

//Fej

  public String getId() {
    return headdata.get_umasskf_frm_sskf_id();
  }

  /**
   * Joins two head fields and the document number with "/". A null number becomes empty, so "X",
   * "Y" and null give "X/Y/". A null in either of the other fields appears as the text "null"
   * through string concatenation.
   */
  public String getDocnumber() {
    String s = headdata.get_umasskf_frm_sskf_id_sz();
    if (s==null) s="";
    return headdata.get_umasskf_frm_sskf_ev()+"/"+headdata.get_umasskf_frm_sskf_cs_id_lkp()+"/"+s;
  }


  public String getPartner_id() {
    return headdata.get_umasskf_frm_sskf_vp_tid();
  }

  public String getPartner_sid() {
    return headdata.get_umasskf_frm_sskf_vp_sid();
  }

  public String getEffectdate() {
    return headdata.get_umasskf_frm_sskf_d_l();
  }

  public String getLastmoddate() {
    return headdata.get_umasskf_frm_sskf_md();
  }

  /**
   * The bill counts as closed when the document number is anything but the empty string. compareTo
   * is called on the number directly, so it must not be null here.
   */
  public boolean getIsClosed() {
    if (headdata.get_umasskf_frm_sskf_id_sz().compareTo("")==0) return false;
    else return true;
  }

//Tetel

  public String getItemId() {
    return itemdata.get_umasskt_frm_sskt_id();
  }

  public String getSerialnumber() {
    return itemdata.get_umasskt_frm_sskt_c_egy();
  }

  public String getBrutto() {
    return itemdata.get_umasskt_frm_sskt_meb();
  }

  public String getNetto() {
    return itemdata.get_umasskt_frm_sskt_men();
  }

  public String getQuality() {
    return itemdata.get_umasskt_frm_sskt_mns();
  }

  public String getKiszname_id() {
    return itemdata.get_umasskt_frm_sskt_kszn_id();
  }

  public String getKiszname() {
    return itemdata.get_umasskt_frm_sskt_kszn_id_lkp();
  }

  public String getKiszmenny() {
    return itemdata.get_umasskt_frm_sskt_kszdb();
  }


  public String getGongyname_id() {
    return itemdata.get_umasskt_frm_sskt_ggyn_id();
  }

  public String getGongyname() {
    return itemdata.get_umasskt_frm_sskt_ggyn_id_lkp();
  }

  public String getGongymenny() {
    return itemdata.get_umasskt_frm_sskt_ggydb();
  }

  public String getNettoPrice() {
    return itemdata.get_umasskt_frm_sskt_nar();
  }

  public String getListPrice() {
    return itemdata.get_umasskt_frm_sskt_lar();
  }

  public String getMatter_id() {
    return itemdata.get_umasskt_frm_sskt_at_tid();
  }

  public String getMatter_sid() {
    return itemdata.get_umasskt_frm_sskt_at_sid();
  }

  public String getTaxpercent() {
    return itemdata.get_umasskt_frm_sskt_ak();
  }

  public String getNettovalue() {
    return itemdata.get_umasskt_frm_sskt_nert();
  }

  public String getBruttovalue() {
    return itemdata.get_umasskt_frm_sskt_bar();
  }

  public String getTaxvalue() {
    return itemdata.get_umasskt_frm_sskt_afa();
  }

  public String getItemNote() {
    return itemdata.get_umasskt_frm_sskt_hnt();
  }

  public String getItemLastmoddate() {
    return itemdata.get_umasskt_frm_sskt_md();
  }

  public String getBonusname() {
    return itemdata.get_umasskt_frm_sskt_bon();
  }

  public String getBonuspercent() {
    return itemdata.get_umasskt_frm_sskt_bsz();
  }

  public String getBonusvalue() {
    return itemdata.get_umasskt_frm_sskt_bert();
  }



//////////////////////////////////////////////////////////////////////////////////////
////Set-ek


//Fej

  public void setId(String s) {
    headdata.set_umasskf_frm_sskf_id(s);
  }

  public void setEffectdate(String s) {
    headdata.set_umasskf_frm_sskf_d_l(s);
  }

  public void setLastmoddate(String s) {
    headdata.set_umasskf_frm_sskf_md(s);
  }

  public void setHeadnote(String s) {
    headdata.set_umasskf_frm_sskf_hnt(s);
  }

// Tetel

  public void setItemId(String s) {
    itemdata.set_umasskt_frm_sskt_id(s);
  }

  public void setSerialnumber(String s) {
    // Text setters on the item replace null with "", and the numeric ones (quantities, rates,
    // amounts) replace it with "0". These setters therefore never store null for setValues to
    // parse.
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_c_egy(s);
  }

  public void setBrutto(String s) {
    if (s==null) s="0";
    itemdata.set_umasskt_frm_sskt_meb(s);
  }

  /**
   * When beresit is true, setValues recomputes every derived amount right after the store. Pass
   * false when setting several inputs in a row, and let the last call recompute.
   */
  public void setNetto(String s, boolean beresit) {
    if (s==null) s="0";
    itemdata.set_umasskt_frm_sskt_men(s);
    if(beresit) setValues();
  }

  public void setQuality(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_mns(s);
  }

  public void setQualityId(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_mns_id(s);
  }

  public void setKiszname_id(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_kszn_id(s);
  }

  public void setKiszname_sid(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_kszn_sid(s);
  }

  public void setKiszname(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_kszn_id_lkp(s);
  }

  public void setKiszmenny(String s) {
    if (s==null) s="0";
    itemdata.set_umasskt_frm_sskt_kszdb(s);
  }

  public void setGongyname_id(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_ggyn_id(s);
  }

  public void setGongyname_sid(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_ggyn_sid(s);
  }

  public void setGongyname(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_ggyn_id_lkp(s);
  }

  public void setGongymenny(String s) {
    if (s==null) s="0";
    itemdata.set_umasskt_frm_sskt_ggydb(s);
  }

  public void setListPrice(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_lar(s);
    // The list price is copied into the unit price only when it is non-empty and the stored unit
    // price is exactly the string "0" ("0.0" or null does not match). That copy also recomputes
    // every amount. For example, unit price "0", list price "120" and quantity "2" give unit price
    // "120" and net value "240.0".
    if (s.length()>0 && itemdata.get_umasskt_frm_sskt_nar()!=null && itemdata.get_umasskt_frm_sskt_nar().compareTo("0")==0) setNettoPrice(s,true);
  }

  public void setMatter_id(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_at_tid(s);
  }

  public void setMatter_sid(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_at_sid(s);
  }

  public void setTaxpercent(String s, boolean beresit) {
    if (s==null) s="0";
    itemdata.set_umasskt_frm_sskt_ak(s);
    if(beresit) setValues();
  }

  public void setNettoPrice(String s, boolean beresit) {
    if (s==null) s="0";
    itemdata.set_umasskt_frm_sskt_nar(s);
    if(beresit) setValues();
  }

  public void setItemNote(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_hnt(s);
  }

  public void setItemLastmoddate(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_md(s);
  }

  public void setBonusname(String s) {
    if (s==null) s="";
    itemdata.set_umasskt_frm_sskt_bon(s);
  }

  public void setBonuspercent(String s, boolean beresit) {
    if (s==null) s="0";
    itemdata.set_umasskt_frm_sskt_bsz(s);
    if(beresit) setValues();
  }

  /**
   * These derived-amount setters store the value as given and do not run setValues, so a later
   * recomputation overwrites them.
   */
  public void setBonusvalue(String s) {
    if (s==null) s="0";
    itemdata.set_umasskt_frm_sskt_bert(s);
  }

  public void setNettovalue(String s) {
    if (s==null) s="0";
    itemdata.set_umasskt_frm_sskt_nert(s);
  }

  public void setBruttovalue(String s) {
    if (s==null) s="0";
    itemdata.set_umasskt_frm_sskt_bar(s);
  }

  public void setTaxvalue(String s) {
    if (s==null) s="0";
    itemdata.set_umasskt_frm_sskt_afa(s);
  }


}
