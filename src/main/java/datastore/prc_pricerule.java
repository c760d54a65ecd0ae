/*
 * Holds one price rule as public fields: plain strings plus references to the related matter,
 * partner, pack, quality and currency records. Data leaves the object in two Hashtable shapes and
 * three table-row shapes. getHt uses one key set, with the string "NULL" for absent values.
 * getHtforMit uses a different key set and mixes "-1", "NULL" and "" placeholders. setrulefromHt
 * fills the fields from a form-style map plus a language map. The getSimpleData* methods build
 * Vectors whose first cell pairs the id with the matter name, and compareTo sorts rules by matter
 * name.
 */
package datastore;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

public class prc_pricerule implements Serializable, Comparable
{
  /**
   * getHt sends this as "NULL" when blank, getHtforMit sends it as "-1", and getDatafromId matches
   * list elements on it.
   */
  public String db_id = null;
  public String db_name = null;
  /**
   * getHt reads only matter_sid from this record, while the row builders and compareTo dereference
   * it for the matter name.
   */
  public stk_matter_basedata db_sid_matter = null;
  /**
   * Read only for the pmattername and pmattercikksz map entries and the last two cells of
   * getSimpleDataForTvpmatter.
   */
  public uma_pmtr_data pmatter = null;
  public String db_id_mattergroup = null;
  public String mattergroupname = null;
  public stk_partner_data db_sid_partner = null;
  public String db_id_partnergroup = null;
  public String partnergroupname = null;
  public stk_matter_basedata db_sid_pack = null;
  public stk_dict_data db_id_qual = null;
  public String db_type = null;
  /**
   * Kept as text; the row builders parse it into a BigDecimal and fall back to zero when it is
   * missing or not a number.
   */
  public String db_price = null;
  public stk_dict_data db_id_currency = null;
  public String db_begindate = null;
  public String db_validdate = null;
  public String db_minquantity = null;
  public String db_maxquantity = null;
  public String db_repeat_unit = null;
  public String db_repeat_interval = null;
  public String db_repeat_value = null;
  public String db_repeat_bdate = null;
  public String db_diff_type = null;
  public String db_diff_value = null;
  public String db_diff_id = null;
  public String db_diff_from = null;
  public String db_isready = null;
  public String db_sid_person_appr = null;
  /**
   * Not written by getHt; it appears only as a cell in the Tv row builders.
   */
  public String db_person_appr = null;
  public String db_approve_date = null;
  public String db_sid_person_sign = null;
  public String db_sign_date = null;
  public String db_note = null;
  /**
   * getHt cuts this to its first 10 characters.
   */
  public String db_effectdate = null;
  public String db_lastmoddate = null;
  public String db_expdate = null;
  public String db_id_usercreat = null;
  public String db_id_usermod = null;
  public String db_id_userdel = null;
  public String db_isvalid = null;
  
  /**
   * Display names of the users; usermod is shown as a row cell.
   */
  public String usercreat = null;
  public String usermod = null;
  public String userdel = null;
  
  /**
   * Visszaadja a HashTable formaban az objektum tagjait
   * @return  objektum tagjai HashTable-ben
   */
  public Hashtable getHt()
  {
    // Each entry is read from a field; a null or blank value becomes a placeholder rather than
    // being left out, so every key is always present.
    Hashtable ht = new Hashtable();

    // trim() makes a whitespace-only value count as absent, so "  " becomes "NULL". Name and note
    // use "" instead, since they are free text.
    ht.put("id", (db_id == null || db_id.trim().compareTo("")==0)?"NULL":db_id);
    ht.put("name", (db_name == null || db_name.trim().compareTo("")==0)?"":db_name);
    // A related record contributes only its key field; a null record, null key or blank key all
    // give "NULL".
    ht.put("sid_matter", (db_sid_matter == null || db_sid_matter.matter_sid==null || db_sid_matter.matter_sid.trim().compareTo("")==0)?"NULL":db_sid_matter.matter_sid);
    ht.put("id_mattergroup", (db_id_mattergroup == null || db_id_mattergroup.trim().compareTo("")==0)?"NULL":db_id_mattergroup);
    ht.put("sid_partner", (db_sid_partner == null || db_sid_partner.db_sid==null || db_sid_partner.db_sid.trim().compareTo("")==0)?"NULL":db_sid_partner.db_sid);
    ht.put("id_partnergroup", (db_id_partnergroup == null || db_id_partnergroup.trim().compareTo("")==0)?"NULL":db_id_partnergroup);
    ht.put("sid_pack", (db_sid_pack == null || db_sid_pack.matter_sid==null || db_sid_pack.matter_sid.trim().compareTo("")==0)?"NULL":db_sid_pack.matter_sid);
    ht.put("id_qual", (db_id_qual == null || db_id_qual.id_reg==null || db_id_qual.id_reg.trim().compareTo("")==0)?"NULL":db_id_qual.id_reg);
    ht.put("type", (db_type == null || db_type.trim().compareTo("")==0)?"NULL":db_type);
    // The currency key is written twice, under "id_currency" and "id_cur", with the same value.
    ht.put("id_currency", (db_id_currency != null && db_id_currency.id_reg != null && db_id_currency.id_reg.trim().compareTo("") != 0)?db_id_currency.id_reg:"NULL");
    ht.put("id_cur", (db_id_currency != null && db_id_currency.id_reg != null && db_id_currency.id_reg.trim().compareTo("") != 0)?db_id_currency.id_reg:"NULL");
    ht.put("price", (db_price == null || db_price.trim().compareTo("")==0)?"NULL":db_price);
    ht.put("begindate", (db_begindate == null || db_begindate.trim().compareTo("")==0)?"NULL":db_begindate);
    ht.put("validdate", (db_validdate == null || db_validdate.trim().compareTo("")==0)?"NULL":db_validdate);
    ht.put("minquantity", (db_minquantity == null || db_minquantity.trim().compareTo("")==0)?"NULL":db_minquantity);
    ht.put("maxquantity", (db_maxquantity == null || db_maxquantity.trim().compareTo("")==0)?"NULL":db_maxquantity);
    ht.put("repeat_unit", (db_repeat_unit == null || db_repeat_unit.trim().compareTo("")==0)?"NULL":db_repeat_unit);
    ht.put("repeat_interval", (db_repeat_interval == null || db_repeat_interval.trim().compareTo("")==0)?"NULL":db_repeat_interval);
    ht.put("repeat_bdate", (db_repeat_bdate == null || db_repeat_bdate.trim().compareTo("")==0)?"NULL":db_repeat_bdate);
    ht.put("repeat_value", (db_repeat_value == null || db_repeat_value.trim().compareTo("")==0)?"NULL":db_repeat_value);
    ht.put("diff_type", (db_diff_type == null || db_diff_type.trim().compareTo("")==0)?"NULL":db_diff_type);
    ht.put("diff_value", (db_diff_value == null || db_diff_value.trim().compareTo("")==0)?"NULL":db_diff_value);
    ht.put("diff_id", (db_diff_id == null || db_diff_id.trim().compareTo("")==0)?"NULL":db_diff_id);
    ht.put("diff_from", (db_diff_from == null || db_diff_from.trim().compareTo("")==0)?"NULL":db_diff_from);
    ht.put("isready", (db_isready == null || db_isready.trim().compareTo("")==0)?"NULL":db_isready);
    ht.put("sid_person_appr", (db_sid_person_appr == null || db_sid_person_appr.trim().compareTo("")==0)?"NULL":db_sid_person_appr);
    ht.put("approve_date", (db_approve_date == null || db_approve_date.trim().compareTo("")==0)?"NULL":db_approve_date);
    ht.put("sid_person_sign", (db_sid_person_sign == null || db_sid_person_sign.trim().compareTo("")==0)?"NULL":db_sid_person_sign);
    ht.put("sign_date", (db_sign_date == null || db_sign_date.trim().compareTo("")==0)?"NULL":db_sign_date);
    ht.put("note", (db_note == null || db_note.trim().compareTo("")==0)?"":db_note);
    // A 19-character value keeps only its first 10 characters. Unlike the other fields, null gives
    // "" and blank text is not replaced.
    ht.put("effectdate", (db_effectdate == null) ? "" : (db_effectdate.length() > 10) ? db_effectdate.substring(0,10) : db_effectdate);
    ht.put("expdate", (db_expdate == null) ? "" : db_expdate);
    // Only null is replaced here, with no blank check; the value goes in under both "lastmoddate"
    // and "md".
    ht.put("lastmoddate", (db_lastmoddate == null) ? "NULL" : db_lastmoddate);
    ht.put("md", (db_lastmoddate == null) ? "NULL" : db_lastmoddate);
    ht.put("pmattername", (pmatter != null && pmatter.partnermattername != null)?pmatter.partnermattername:"");
    ht.put("pmattercikksz", (pmatter != null && pmatter.partnermcsz != null)?pmatter.partnermcsz:"");    
    return ht;
  }

  /**
   * Visszaadja Vector-ban a tabla egy sorat
   * @return Vector a tabla egy sorabol
   */
  public Vector getSimpleData()
  {
    // The cell order is fixed: id/name cell, cikksz, mennyisegiegys, quality, pack, price,
    // currency, two dates, modifier and note, which is 11 cells.
    Vector v = new Vector();
    
    // db_sid_matter must be set before this call, because its fields are read without a null
    // check; db_id_currency is likewise read directly further down.
    a_TableCellData tcd = new a_TableCellData(db_id, getS(db_sid_matter.mattername));
    v.add(tcd);
    v.add(getS(db_sid_matter.cikksz));
    v.add(getS(db_sid_matter.mennyisegiegys));
    v.add(getS(db_id_qual != null?db_id_qual.name:""));
    v.add(getS(db_sid_pack != null?db_sid_pack.mattername:""));
    BigDecimal d;
    try
    {
      // getS turns null into "", and BigDecimal("") throws, so a null, blank or non-numeric price
      // all end up as 0; "10680" gives 10680.
      d = new BigDecimal(getS(db_price));
    }
    catch (Exception e)
    {
      d = new BigDecimal(0d);
    }
    v.add(d);
    v.add(getS(db_id_currency.name));
    v.add(getS(db_effectdate));
    v.add(getS(db_expdate==null?"":db_expdate));
    v.add(getS(usermod));
    // The note is added as is, so this cell may be null while the other text cells are never null.
    v.addElement(db_note);

    return v;
  }
  
  /**
   * Maps null to the empty string; any other value, including whitespace, is returned unchanged.
   */
  private String getS(String str)
  {
    return (str != null)?str:"";
  }
  
  /**
   * Replaces every related record with a new object and fills fixed sample values, appending id to
   * the text fields so that several rows can be told apart.
   */
  public void setTesztdata(String id)
  {
    db_sid_matter = new stk_matter_basedata();
    db_sid_partner = new stk_partner_data();
    db_sid_pack = new stk_matter_basedata();
    db_id_qual = new stk_dict_data();
    db_id_currency = new stk_dict_data();
      
    db_id = id;
    db_name = "\ufffdr fant\ufffdzia "+id;
    db_sid_matter.matter_sid = "1";
    db_sid_matter.mattername = "alma "+id;
    db_sid_partner.db_name = "Besz\ufffdll\ufffdt\ufffd 1 Kft "+id;
    db_sid_pack.matter_sid = "2";
    db_sid_pack.mattername = "kanna "+id;
    db_id_qual.id_reg = "10000";
    db_id_qual.name = "HCHSZ "+id;
    db_type = "0";
    db_price = "10680";
    db_id_currency.id_reg = "10001";
    db_id_currency.name = "EUR";
    db_isready = "1";
    db_note = "megjegyz\ufffds "+id;
    db_lastmoddate = "09.08.2007 10:08:00";
    usermod = "Kovacs Anna";
  }
  
  /**
   * Sets the same sample values as setTesztdata, but leaves db_id unchanged.
   */
  public void setNewData(String id)
  {
    db_sid_matter = new stk_matter_basedata();
    db_sid_partner = new stk_partner_data();
    db_sid_pack = new stk_matter_basedata();
    db_id_qual = new stk_dict_data();
    db_id_currency = new stk_dict_data();
    
    db_name = "\ufffdr fant\ufffdzia "+id;
    db_sid_matter.matter_sid = "1";
    db_sid_matter.mattername = "alma "+id;
    db_sid_partner.db_name = "Beszállító 1 Kft "+id;
    db_sid_pack.matter_sid = "2";
    db_sid_pack.mattername = "kanna "+id;
    db_id_qual.id_reg = "10000";
    db_id_qual.name = "HCHSZ "+id;
    db_type = "0";
    db_price = "10680";
    db_id_currency.id_reg = "10001";
    db_id_currency.name = "EUR";
    db_isready = "1";
    db_note = "megjegyz\ufffds "+id;
    db_lastmoddate = "09.08.2007 10:08:00";
    usermod = "Kovacs Anna";
  }
  
  /**
   * Linear search that returns the first element whose db_id equals id exactly. It returns null
   * when id or the list is null, or when nothing matches. Each element must be a prc_pricerule
   * with a non-null db_id, because of the cast and the compareTo call.
   */
  public static prc_pricerule getDatafromId(String id, Vector v_items)
  {
    if (id != null && v_items != null)
    {
      for (int i=0;i<v_items.size();i++)
      {
        if ( ((prc_pricerule)v_items.get(i)).db_id.compareTo(id) == 0) return (prc_pricerule)v_items.get(i);
      }
      return null;
    }
    else return null;
  }

  /**
   * Sets the listed fields back to null so that the object can be filled again.
   */
  public void emptyrule()
  {
    db_id = null;
    db_name = null;
    db_sid_matter = null;
    db_id_mattergroup = null;
    mattergroupname = null;
    db_sid_partner = null;
    db_id_partnergroup = null;
    partnergroupname = null;
    db_sid_pack = null;
    db_id_qual = null;
    db_type = null;
    db_price = null;
    db_id_currency = null;
    db_begindate = null;
    db_validdate = null;
    db_minquantity = null;
    db_maxquantity = null;
    db_repeat_unit = null;
    db_repeat_interval = null;
    db_repeat_value = null;
    db_repeat_bdate = null;
    db_diff_type = null;
    db_diff_value = null;
    db_diff_id = null;
    db_diff_from = null;
    db_isready = null;
    db_sid_person_appr = null;
    db_approve_date = null;
    db_sid_person_sign = null;
    db_sign_date = null;
    db_note = null;
    db_effectdate = null;
    db_lastmoddate = null;
    db_expdate = null;
    db_id_usercreat = null;
    db_id_usermod = null;
    db_id_userdel = null;
    db_isvalid = null;

    usercreat = null;
    usermod = null;
    userdel = null;
  }

  /**
   * Matter, partner and currency are always replaced with new objects, so a missing key leaves a
   * null inside a fresh record rather than a null reference. The name is taken from langht under
   * "prcprl_frm_name", not from ht.
   */
  public void setrulefromHt(Hashtable ht, Hashtable langht)
  {
    db_id = (String)ht.get("id");
    db_sid_matter = new stk_matter_basedata();
    db_sid_matter.matter_sid = (String)ht.get("matter_sid");
    db_sid_matter.mattername = (String)ht.get("matter");
    db_sid_partner = new stk_partner_data();
    db_sid_partner.db_sid = (String)ht.get("partner_sid");
    db_sid_partner.db_id = (String)ht.get("partner_id");
    db_sid_partner.db_name = (String)ht.get("partner");
    
    String s = (String)ht.get("pack_id");
    // A blank pack id or "-1" means no pack. In that case db_sid_pack is not touched and keeps
    // whatever it held before; the same holds for quality below.
    if (s != null && s.trim().compareTo("")!=0 && s.compareTo("-1")!=0)
    {
      db_sid_pack = new stk_matter_basedata();
      db_sid_pack.matter_sid = s;
      db_sid_pack.mattername = (String)ht.get("pack");     
    }
    s = (String)ht.get("quality_id");
    if (s != null && s.trim().compareTo("")!=0 && s.compareTo("-1")!=0)
    {
      db_id_qual = new stk_dict_data();
      db_id_qual.id_reg = s;
      db_id_qual.name = (String)ht.get("quality");
    }
    
    db_id_currency = new stk_dict_data();
    db_id_currency.id_reg = (String)ht.get("defcur_id");
    db_id_currency.name = (String)ht.get("defcur");
    db_name = (String)langht.get("prcprl_frm_name");

    // Type and ready flag are fixed to "0" and "1" whatever ht contains.
    db_type = "0";
    db_price = (String)ht.get("price");
    db_isready = "1";
    db_note = (String)ht.get("note");
    db_lastmoddate = (String)ht.get("md");
    // The dates are overwritten only when their key is present, so otherwise earlier values stay.
    if (ht.get("ervkezdet_date") != null) db_effectdate = (String)ht.get("ervkezdet_date");
    if (ht.get("ervveg_date") != null) db_expdate = (String)ht.get("ervveg_date");
  }

  public Hashtable getHtforMit()
  {
    // Missing id and matter keys become "-1"; missing partner, pack and quality ids become "NULL";
    // missing display names become "".
    Hashtable ht = new Hashtable();
    
    ht.put("id", (db_id == null || db_id.trim().compareTo("")==0)?"-1":db_id);
    ht.put("name", (db_name == null || db_name.trim().compareTo("")==0)?"":db_name);
    ht.put("matter_sid", (db_sid_matter == null || db_sid_matter.matter_sid == null || db_sid_matter.matter_sid.trim().compareTo("")==0)?"-1":db_sid_matter.matter_sid);
    ht.put("matter_id", (db_sid_matter == null || db_sid_matter.matter_id == null || db_sid_matter.matter_id.trim().compareTo("")==0)?"-1":db_sid_matter.matter_id);
    ht.put("matter", (db_sid_matter == null || db_sid_matter.mattername == null || db_sid_matter.mattername.trim().compareTo("")==0)?"":db_sid_matter.mattername);

    ht.put("partner_sid", (db_sid_partner == null || db_sid_partner.db_sid==null || db_sid_partner.db_sid.trim().compareTo("")==0)?"NULL":db_sid_partner.db_sid);
    ht.put("partner", (db_sid_partner == null || db_sid_partner.db_name==null || db_sid_partner.db_name.trim().compareTo("")==0)?"NULL":db_sid_partner.db_name);
    ht.put("pack_id", (db_sid_pack == null || db_sid_pack.matter_sid==null || db_sid_pack.matter_sid.trim().compareTo("")==0)?"NULL":db_sid_pack.matter_sid);
    ht.put("pack", (db_sid_pack == null || db_sid_pack.mattername==null || db_sid_pack.mattername.trim().compareTo("")==0)?"":db_sid_pack.mattername);
    ht.put("quality_id", (db_id_qual == null || db_id_qual.id_reg==null || db_id_qual.id_reg.trim().compareTo("")==0)?"NULL":db_id_qual.id_reg);
    ht.put("quality", (db_id_qual == null || db_id_qual.name==null || db_id_qual.name.trim().compareTo("")==0)?"":db_id_qual.name);
    // The currency name goes in under "price_si", and the currency id is not written here.
    ht.put("price_si", (db_id_currency == null || db_id_currency.name==null || db_id_currency.name.trim().compareTo("")==0)?"":db_id_currency.name);
    // An absent price is sent as "0.00" instead of a placeholder.
    ht.put("price", (db_price == null || db_price.trim().compareTo("")==0)?"0.00":db_price);
    
    // This check does not trim, so a whitespace-only cikksz is passed through, while "me" below
    // treats it as empty.
    ht.put("cikksz", (db_sid_matter != null && db_sid_matter.cikksz !=null && db_sid_matter.cikksz.compareTo("")!=0) ? db_sid_matter.cikksz : "");
    ht.put("me", (db_sid_matter != null && db_sid_matter.mennyisegiegys != null && db_sid_matter.mennyisegiegys.trim().compareTo("")!=0)?db_sid_matter.mennyisegiegys:"" );

    // Dates pass through untrimmed and untruncated; only null becomes "".
    ht.put("ervkezdet_date", (db_effectdate == null) ? "" : db_effectdate);
    ht.put("ervveg_date", (db_expdate == null) ? "" : db_expdate);
    ht.put("pmattername", (pmatter != null && pmatter.partnermattername != null)?pmatter.partnermattername:"");
    ht.put("pmattercikksz", (pmatter != null && pmatter.partnermcsz != null)?pmatter.partnermcsz:"");    
    
    return ht;
  }
  
  
  @Override
  public String toString()
  {
    return Tools.toString(this);
  }
  
  @Override
  public int compareTo(Object o)
  {
    try
    {
      // Comparison ignores case, so "Alma" and "alma" give 0. If either rule's matter or name is
      // null, or o is not a prc_pricerule, the exception is caught and -1 is returned.
      return this.db_sid_matter.mattername.compareToIgnoreCase(((prc_pricerule)o).db_sid_matter.mattername);
    }
    catch (Exception e)
    {
      return -1;
    }
  }

 /**
   * Visszaadja Vector-ban a tabla egy sorat, jovahagyoval, jovahagyas datumaval es partnerrel
   * @return Vector a tabla egy sorabol
   */
  public Vector getSimpleDataForTv()
  {
    // Builds the same first 11 cells as getSimpleData, then adds approver, approval date and
    // partner name, for 14 cells in all.
    Vector v = new Vector();

    a_TableCellData tcd = new a_TableCellData(db_id, getS(db_sid_matter.mattername));
    v.add(tcd);
    v.add(getS(db_sid_matter.cikksz));
    v.add(getS(db_sid_matter.mennyisegiegys));
    v.add(getS(db_id_qual != null?db_id_qual.name:""));
    v.add(getS(db_sid_pack != null?db_sid_pack.mattername:""));

    BigDecimal d;
    try
    {
      d = new BigDecimal(getS(db_price));
    }
    catch(Exception e)
    {
      d = new BigDecimal(0d);
    }
    v.add(d);

    v.add(getS(db_id_currency.name));
    v.add(getS(db_effectdate));
    v.add(getS(db_expdate==null?"":db_expdate));
    v.add(getS(usermod));
    v.addElement(db_note);
    //egyedi mezok
    v.add(getS(db_person_appr));
    v.add(getS(db_approve_date));
    // A null partner or partner name gives "" instead of an error.
    v.add(getS(db_sid_partner != null && db_sid_partner.db_name != null?db_sid_partner.db_name:""));
    
    return v;
  }

 /**
   * Visszaadja Vector-ban a tabla egy sorat, jovahagyoval, partnerrel es a partner termeknevevel, cikkszamaval
   * @return Vector a tabla egy sorabol
   */
  public Vector getSimpleDataForTvpmatter()
  {
    // Builds the 14 cells of getSimpleDataForTv and then adds the partner's product name and
    // cikksz, for 16 cells.
    Vector v = new Vector();

    a_TableCellData tcd = new a_TableCellData(db_id, getS(db_sid_matter.mattername));
    v.add(tcd);
    v.add(getS(db_sid_matter.cikksz));
    v.add(getS(db_sid_matter.mennyisegiegys));
    v.add(getS(db_id_qual != null?db_id_qual.name:""));
    v.add(getS(db_sid_pack != null?db_sid_pack.mattername:""));

    BigDecimal d;
    try
    {
      d = new BigDecimal(getS(db_price));
    }
    catch(Exception e)
    {
      d = new BigDecimal(0d);
    }
    v.add(d);

    v.add(getS(db_id_currency.name));
    v.add(getS(db_effectdate));
    v.add(getS(db_expdate==null?"":db_expdate));
    v.add(getS(usermod));
    v.addElement(db_note);
    //egyedi mezok
    v.add(getS(db_person_appr));
    v.add(getS(db_approve_date));
    v.add(getS(db_sid_partner != null && db_sid_partner.db_name != null?db_sid_partner.db_name:""));
    // Both pmatter cells fall back to "" when pmatter or its field is null.
    v.add(getS(pmatter != null && pmatter.partnermattername != null?pmatter.partnermattername:""));
    v.add(getS(pmatter != null && pmatter.partnermcsz != null?pmatter.partnermcsz:""));
    
    return v;
  }

}
