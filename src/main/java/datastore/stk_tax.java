/*
 * Holds one tax-rate record as string fields and moves it between forms: getHt flattens it into a
 * keyed Hashtable with null or blank values replaced by "NULL", "" or "0", setdatafrommit reads a
 * Hashtable using the same key names back into the fields, and getSimpleData builds a table row.
 * The two stk_dict_data fields each carry a registry id and a display name. getDataFromId finds a
 * record by id in a Vector of records.
 */
package datastore;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

/*
 * id : identificator
 * short_name : short name of the tax rate
 * tax_rate : numeric value of the tax rate
 * is_ptax_rate : flag: percentage tax rate or absolute amount
 * note: note
 * effectdate, lastmoddate, expdate: effect date, last modification date, expiration date
 * id_usercreat, id_usermod, id_userdel : user ids of creation, modification, delete
 */

public class stk_tax implements Serializable
{

  public String db_id = null;
  /**
   * Registry entry whose name is the tax's display name; getHt emits its id_reg as "id_reg" and
   * its name as "name".
   */
  public stk_dict_data db_id_reg = null;
  public String db_type = null;
  public String db_tax_rate = null;
  /**
   * Only "1" after trimming counts as set; anything else reads as "0" in getHt and as false in
   * getSimpleData.
   */
  public String db_is_ptax_rate = null;
  public stk_dict_data db_short_name = null;
  public String db_fid = null;
  public String db_note = null;
  public String db_c1 = null;
  public String db_c2 = null;
  public String db_c3 = null;
  public String db_c4 = null;
  public String db_c5 = null;
  public String db_t1 = null;
  public String db_t2 = null;
  public String db_t3 = null;
  public String db_t4 = null;
  public String db_t5 = null;
  public String db_n1 = null;
  public String db_n2 = null;
  public String db_n3 = null;
  public String db_n4 = null;
  public String db_n5 = null;
  public String db_effectdate = null;
  public String db_lastmoddate = null;
  public String db_expdate = null;
  public String db_id_usercreat = null;
  public String db_id_usermod = null;
  public String db_id_userdel = null;

  //transient
  public String taxtypestr = null;
  public String usercreat = null;
  public String usermod = null;
  public String userdel = null;
  public int db_isvalid = 0;

  public Hashtable getHt()
  {
    Hashtable ht = new Hashtable();

    // Null or blank ids become the literal "NULL", e.g. " " gives "NULL" while "12" stays "12".
    ht.put("id", (db_id == null || db_id.trim().compareTo("") == 0) ? "NULL" : db_id);
    ht.put("id_reg", (db_id_reg != null && db_id_reg.id_reg != null && db_id_reg.id_reg.trim().compareTo("") != 0) ? db_id_reg.id_reg : "NULL");
    ht.put("name", (db_id_reg != null && db_id_reg.name != null && db_id_reg.name.trim().compareTo("") != 0) ? db_id_reg.name : "");
    ht.put("type", (db_type == null || db_type.trim().compareTo("") == 0) ? "NULL" : db_type);
    ht.put("type_id", (db_type == null || db_type.trim().compareTo("") == 0) ? "NULL" : db_type);
    // A missing or blank rate becomes "0" rather than "NULL"; the unit written next is "%"
    // whatever is_ptax_rate holds.
    ht.put("tax_rate", (db_tax_rate == null || db_tax_rate.trim().compareTo("") == 0) ? "0" : db_tax_rate);
    ht.put("tax_rate_si", "%");
    ht.put("short_name", (db_short_name != null && db_short_name.name != null && db_short_name.name.trim().compareTo("") != 0) ? db_short_name.name : "");
    // Unlike the other checks, this one treats only the literal "NULL" as empty, so a blank id_reg
    // passes through unchanged.
    ht.put("short_name_id_reg", (db_short_name != null && db_short_name.id_reg != null && db_short_name.id_reg.trim().compareTo("NULL") != 0) ? db_short_name.id_reg : "");
    // Normalises the flag: " 1 " gives "1", while null, "0" or "yes" all give "0".
    ht.put("is_ptax_rate", (db_is_ptax_rate == null || db_is_ptax_rate.trim().compareTo("1") != 0) ? "0" : "1");
    ht.put("fid", (db_fid == null || db_fid.trim().compareTo("") == 0) ? "" : db_fid);
    ht.put("c1", (db_c1 == null || db_c1.trim().compareTo("") == 0) ? "NULL" : db_c1);
    ht.put("c1_id", (db_c1 == null || db_c1.trim().compareTo("") == 0) ? "NULL" : db_c1);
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
    ht.put("n5", (db_n5 == null || db_n5.trim().compareTo("") == 0) ? "NULL" : db_n5);
    ht.put("n4", (db_n4 == null || db_n4.trim().compareTo("") == 0) ? "NULL" : db_n4);
    ht.put("n3", (db_n3 == null || db_n3.trim().compareTo("") == 0) ? "NULL" : db_n3);
    ht.put("note", (db_note == null || db_note.trim().compareTo("") == 0) ? "" : db_note);
    ht.put("lastmoddate", db_lastmoddate == null ? "NULL" : db_lastmoddate);
    ht.put("md", db_lastmoddate == null ? "NULL" : db_lastmoddate);
    ht.put("taxtypestr", (taxtypestr == null) ? "" : taxtypestr);
    return ht;
  }

  public String toString()
  {
    String x = Tools.toString(this);

    return x;
  }

  /**
   * Builds one row in fixed column order: id/name cell, short name, type text looked up in
   * taxtypeht, flag as Boolean, rate as BigDecimal, c1 text looked up in taxdirectht, fid,
   * modification date, modifying user, note. A code absent from a table shows as "".
   */
  public Vector getSimpleData(Hashtable taxtypeht, Hashtable taxdirectht)
  {
    Vector v = new Vector();
    a_TableCellData tcd = new a_TableCellData(db_id, getS(db_id_reg.name));
    v.add(tcd);
    v.add(getS(db_short_name.name));
    v.add(getS((String) taxtypeht.get(db_type)));
    String s = getS(db_is_ptax_rate);
    v.add(s.compareTo("1") == 0 ? Boolean.TRUE : Boolean.FALSE);
    BigDecimal d = null;
    try
    {
      // A rate that does not parse, including "", falls back to zero, e.g. "7.5" gives 7.5 but
      // "7,5" gives 0.
      d = new BigDecimal(getS(db_tax_rate));
    }
    catch (Exception e)
    {
      d = new BigDecimal(0.0);
    }
    v.add(d);
    v.add(getS((String) taxdirectht.get(db_c1)));
    v.add(getS(db_fid));
    v.add(getS(db_lastmoddate));
    v.add(getS(usermod));
    // The note is added as is, so a null note stays null, unlike the other text columns.
    v.addElement(db_note);
    return v;
  }

  private String getS(String str)
  {
    return str != null ? str : "";
  }

  /**
   * Copies edited values back from a Hashtable keyed like getHt's output; db_id, the registry ids
   * and c2 to n5 are left unchanged. Missing dict objects are created first so the name
   * assignments have a target.
   */
  public void setdatafrommit(Hashtable mitht)
  {
    if (db_id_reg == null)
    {
      db_id_reg = new stk_dict_data();
    }
    db_id_reg.name = (String) mitht.get("name");
    // taxtypestr_id takes precedence; type_id, the key getHt writes, is the fallback.
    db_type = (String) (mitht.get("taxtypestr_id") != null ? mitht.get("taxtypestr_id") : mitht.get("type_id"));
    db_tax_rate = (String) mitht.get("tax_rate");
    db_is_ptax_rate = (String) mitht.get("is_ptax_rate");
    if (db_short_name == null)
    {
      db_short_name = new stk_dict_data();
    }
    db_short_name.name = (String) mitht.get("short_name");
    db_fid = (String) mitht.get("fid");
    db_note = (String) mitht.get("note");
    db_c1 = (String) mitht.get("c1_id");
    db_c1 = db_c1 == null ? "0" : db_c1;
    taxtypestr = (String) (mitht.get("taxtypestr") != null ? mitht.get("taxtypestr") : mitht.get("type"));
  }

  /**
   *  Searches in a vector of tax records for the record with a special id. If found it is 
   * returned as stk_tax object.
   * */
  public stk_tax getDataFromId(Vector v_items, String id)
  {
    if (v_items == null || id == null)
    {
      return null;
    }
    // Returns the first record whose trimmed db_id equals the trimmed id, so " 4" matches "4 ";
    // later duplicates are never reached.
    for (int i = 0; i < v_items.size(); i++)
        if (((stk_tax) v_items.get(i)).db_id.trim().compareTo(id.trim()) == 0)
        {
          return (stk_tax) v_items.get(i);
        }

    return null;
  }

}
