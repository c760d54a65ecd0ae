/*
 * Holds one measurement item as string fields, with status and release codes as string constants,
 * and exposes the item as a Hashtable for storage.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class lab_measure_item implements Serializable {

    static public final String STATUS_MODIFICABLE = "0";
    static public final String STATUS_CLOSED = "1";
    static public final String WHOLE_RELEASE = "0";
    static public final String PART_RELEASE = "1";
    static public final String KARANTEN = "2";
    public String db_id = null;
    public String db_id_head = null;
    public String db_description = null;
    public String db_from = null;
    public String db_to = null;
    public String db_IDC = null;
    public String db_id_meres_fej = null;
    public String db_id_prop = null;
    public String db_id_prop_str = null;
    public String db_issuitable = null;
    public String db_md = null;
    public String db_me = null;
    public String db_me_str = null;
    public String db_value = null;

    /**
     * Some fields go under other key names: db_id under id_meres_tetel, db_description under note,
     * and db_md under both md and lastmoddate. Only value gets a fallback, turning null or empty
     * into NULL. Every other field is put as is, so each must be non-null because Hashtable.put
     * throws NullPointerException on a null value. db_id_head, db_id_prop_str and db_me_str are
     * not written.
     */
    public Hashtable getHt() {
        Hashtable datahash = new Hashtable();
        datahash.put("id_meres_tetel", db_id);
        datahash.put("id_meres_fej", db_id_meres_fej);
        datahash.put("idc", db_IDC);
        datahash.put("to", db_to);
        datahash.put("id_prop", db_id_prop);
        datahash.put("from", db_from);
        datahash.put("value", (db_value != null && !db_value.equals("")) ? db_value : "NULL");
        datahash.put("me", db_me);
        datahash.put("issuitable", db_issuitable);
        datahash.put("note", db_description);
        datahash.put("md", db_md);
        datahash.put("lastmoddate", db_md);
        return datahash;
    }

    @Override
    public String toString() {
        return Tools.toString(this);
    }
}
