/*
 * Holds one repacking record as public string fields plus three string status codes, and fills the
 * fields from a key/value table with loadfromHt. Nothing is computed or validated here: every
 * field is a raw string copied from the table under a fixed key. The class is Serializable, so a
 * filled instance can be written out as it is.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

public class make_atfejtes
implements Serializable{
    /**
     * Status codes are the strings "0", "1" and "2", the same type as db_status_id, so comparisons
     * need equals rather than ==.
     */
    public static final String STATUS_MODIFY = "0";
    public static final String STATUS_PRINTED = "1";
    public static final String STATUS_OK = "2";

    /**
     * Every field starts null and stays null until loadfromHt or a caller sets it; a key that is
     * absent from the table also leaves the field null.
     */
    public String db_id = null;
    public String db_atfejtes_date = null;
    public String db_priority = null;
    public String db_number = null;
    public String db_status_id = null;
    public String db_store = null;
    public String db_store_id = null;

    public String db_matter = null;
    public String db_matter_sid = null;
    public String matterkgpernewpack = null;
    public String db_mennyisegi_egyseg = null;
    public String db_sarzsszam = null;

    public String db_orig_netto = null;
    public String db_orig_pack = null;
    public String db_orig_pack_idc = null;
    public String db_orig_pack_sid = null;

    public String db_newpack_sid = null;
    public String db_new_cimke_id = null;
    public String new_cimke = null;
    public String db_new_netto = null;
    public String db_new_pack = null;
    public String db_new_pack_darab = null;

    public String db_user_atfkonyvelo = null;
    public String db_user_atfejto = null;
    public String db_user_terv = null;
    public String db_id_user_atfejto = null;
    public String db_id_user_atfkonyvel = null;
    public String db_id_user_terv = null;

    public String db_md = null;

    public String db_number_storemove = null;
    public String db_id_storemovehead = null;

    public String kgperpack = null;

    public make_atfejtes() {
    }

    /**
     * Overwrites each listed field from the table in one pass, so any earlier value is replaced,
     * and replaced by null when its key is missing. Each value is cast to String, so a non-String
     * value throws ClassCastException and a null table throws NullPointerException;
     * matterkgpernewpack is not read here.
     */
    public void loadfromHt(Hashtable ht) {
      db_id = (String)ht.get("id");
      db_atfejtes_date = (String)ht.get("atfejtes_date");
      db_priority = (String)ht.get("priority");
      db_status_id = (String)ht.get("status_id");
      db_number = (String)ht.get("number");

      db_matter = (String)ht.get("matter");
      db_matter_sid = (String)ht.get("matter_sid");
      db_md = (String)ht.get("md");
      db_mennyisegi_egyseg = (String)ht.get("mennyisegi_egyseg");

      db_newpack_sid = (String)ht.get("newpack_sid");
      db_new_cimke_id = (String)ht.get("new_cimke_id");
      new_cimke = (String)ht.get("new_cimke");
      db_new_netto  = (String)ht.get("new_netto");
      db_new_pack  = (String)ht.get("new_pack");
      // db_new_pack_darab reads its own "new_pack_darab" key.
      db_new_pack_darab  = (String)ht.get("new_pack_darab");

      db_orig_netto = (String)ht.get("orig_netto");
      db_orig_pack = (String)ht.get("orig_pack");
      db_orig_pack_idc = (String)ht.get("orig_pack_idc");
      db_orig_pack_sid = (String)ht.get("orig_pack_sid");

      db_sarzsszam = (String)ht.get("sarzsszam");
      db_store = (String)ht.get("store");
      db_store_id = (String)ht.get("store_id");
      db_user_atfkonyvelo = (String)ht.get("user_atfkonyvelo");
      db_user_atfejto = (String)ht.get("user_atfejto");
      db_user_terv = (String)ht.get("user_terv");

      db_id_user_atfejto = (String)ht.get("id_user_atfejto");
      db_id_user_atfkonyvel = (String)ht.get("id_user_atfkonyvel");
      db_id_user_terv = (String)ht.get("id_user_terv");

      db_id_storemovehead = (String)ht.get("id_storemovehead");
      db_number_storemove = (String) ht.get("number_storemove");

      kgperpack = (String) ht.get("kgperpck");
    }

}
