/*
 * Holds one production record as public string fields, built either from a key/value table or as a
 * fresh record seeded with fixed defaults. makefromHt copies values by key. makefromEmptyTechnUt
 * takes only the matter and recipe ids from its table and fills the rest with fixed starting
 * values. The string status constants give the codes that db_status holds.
 */
package datastore;

import java.util.Hashtable;

import tools.Tools;

public class make_gyartas
{
    public String db_id = null;
    public String db_gyarto_id = null;
    public String db_matter_sid = null;
    public String db_matter_id = null;
    public String db_gydate = null;
    public String db_gyfelelos_id = null;
    public String db_uzem_id = null;
    public String db_begindate = null;
    public String db_enddate = null;
    public String db_netto = null;
    public String db_recept_id = null;
    public String db_gyartasiszam = null;
    public String db_tenyleges_netto = null;
    public String db_status = null;
    public String db_gyartoter_id = null;
    public String db_demineralwater_netto = null;
    public String db_t1 = null;
    public String db_t2 = null;
    public String db_note = null;
    public String db_md = null;

    public static String STATUS_MODIFICABLE = "0";
    public static String STATUS_GYLAP_GENERATED = "1";
    public static String STATUS_STORED = "2";
    public static String STATUS_MEASUREDOK = "3";
    public static String STATUS_MEASUREDNOTOK = "4";
    public static String STATUS_STORNO = "5";

    public make_gyartas() {
    }

    public static make_gyartas makefromHt(Hashtable ht){
      make_gyartas gy = new make_gyartas();
      gy.db_id = (String) ht.get("id");
      gy.db_gyarto_id = (String) ht.get("gyarto_id");
      gy.db_matter_sid = (String) ht.get("matter_sid");
      gy.db_matter_id = (String) ht.get("matter_id");
      gy.db_gydate = (String) ht.get("gydate");
      gy.db_gyfelelos_id = (String) ht.get("gyfelelos_id");
      gy.db_uzem_id = (String) ht.get("uzem_id");
      // The begin date is read from the key "db_begindate", unlike the other fields, whose keys
      // carry no db_ prefix.
      gy.db_begindate = (String) ht.get("db_begindate");
      gy.db_enddate = (String) ht.get("enddate");
      gy.db_netto = (String) ht.get("netto");
      gy.db_recept_id = (String) ht.get("recept_id");
      gy.db_gyartasiszam = (String) ht.get("gyartasiszam");
      gy.db_tenyleges_netto = (String) ht.get("tenyleges_netto");
      // db_status, db_gyartoter_id and db_demineralwater_netto come from the generic keys c1, c2
      // and c3 rather than from named keys.
      gy.db_status = (String) ht.get("c1");
      gy.db_gyartoter_id = (String) ht.get("c2");
      gy.db_demineralwater_netto = (String) ht.get("c3");
      gy.db_t1 = (String) ht.get("t1");
      gy.db_t2 = (String) ht.get("t2");
      gy.db_note = (String) ht.get("note");
      gy.db_md = (String) ht.get("md");

      return gy;
    }


  /**
   * Builds a record with id "0", status "0" (STATUS_MODIFICABLE) and netto "1000", taking only
   * matter_sid, matter_id and recept_id from the table. gydate and md both get the same date
   * string from DateTimeUtility.getSysDate(0,0,0,"hun").
   */
  public static make_gyartas makefromEmptyTechnUt(Hashtable ht){
    make_gyartas gy = new make_gyartas();
    gy.db_id = "0";
    gy.db_gyarto_id = "";
    gy.db_matter_sid = (String) ht.get("matter_sid");
    gy.db_matter_id = (String) ht.get("matter_id");
    gy.db_gydate = DateTimeUtility.getSysDate(0,0,0,"hun");
    gy.db_gyfelelos_id = "0";
    gy.db_uzem_id = "0";
    gy.db_begindate = "";
    gy.db_enddate = "";
    gy.db_netto = "1000";
    gy.db_recept_id = (String) ht.get("recept_id");
    gy.db_gyartasiszam = "";
    gy.db_tenyleges_netto = "0";
    gy.db_status = "0";
    gy.db_gyartoter_id = "10";
    gy.db_demineralwater_netto = "0";
    gy.db_t1 = "";
    gy.db_t2 = "";
    gy.db_note = "0";
    gy.db_md = gy.db_gydate;

    return gy;
  }


    public String toString(){
      return Tools.toString(this);
    }

}
