/*
 * Describes one extended column: its name, code string, editable and visible flags, a type code
 * taken from the int constants, and per-type settings such as a combo function, fstartbox method
 * or SI unit. getHt flattens the db_ fields into a Hashtable of strings, and fromHt restores them,
 * parsing the type back to an int. iseditable, isvisible and comboht take part in neither
 * conversion.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class law_extended_cols implements Serializable {

    static public final String ISPACK_NOPACK = "0";
    static public final String ISPACK_PACK = "1";
    /**
     * Values for db_type. getHt writes the chosen number as decimal text, so COMBOBOX is stored as
     * "3".
     */
    static public final int TEXTFIELD = 0;
    static public final int PASSWORDFIELD = 1;
    static public final int TEXTAREA = 2;
    static public final int COMBOBOX = 3;
    static public final int CHECKBOX = 4;
    static public final int SPINNER = 5;
    static public final int SIBOX = 6;
    static public final int FSTARTBOX = 7;
    static public final int FORMATTEDBOX = 8;
    static public final int FSTARTCOMBO = 9;
    static public final int FSTARTSIBOX = 10;
    static public final int CIBDATEBOX = 11;
    static public final int CIBDATEBOX_NO_CALENDAR = 12;
    static public final int DATETIMEBOX = 13;
    static public final int TIMEBOX = 14;
    static public final int FSTARTBOX2 = 15;
    public boolean iseditable;
    public boolean isvisible;
    public Hashtable comboht = null;
    public String db_id = null;
    public String db_name = null;
    public String db_codestr = null;
    public String db_editable = null;
    public String db_visible = null;
    public String db_visible_table = null;
    public String db_visible_mattergroup = null;
    /**
     * The only db_ field held as an int. If it is never assigned it stays 0, which equals
     * TEXTFIELD.
     */
    public int db_type;
    public String db_sibox_unit = null;
    public String db_combo_function = null;
    public String db_fstartbox_method = null;
    public String db_note = null;
    public String db_c1 = null;
    public String db_c2 = null;
    public String db_c3 = null;
    public String db_t1 = null;
    public String db_t2 = null;
    public String db_t3 = null;
    public String db_d1 = null;
    public String db_n1 = null;
    public String db_id_user = null;
    public String db_id_user_mod = null;
    public String db_id_user_del = null;
    public String db_ed = null;
    public String db_md = null;
    public String db_xd = null;
    public String db_isvalid = null;

    @Override
    public String toString() {
        return Tools.toString(this);
    }

    /**
     * Fallbacks: a null id becomes -1. name, codestr, the editable and visible fields,
     * combo_function, fstartbox_method, note, t1 to t3 and sibox_unit turn null into an empty
     * string. c1 to c3, d1, n1, the user ids, ed, md, xd and isvalid turn null or empty into the
     * text NULL. type is always written, so db_type = SIBOX gives "6".
     */
    public Hashtable getHt() {
        Hashtable ht = new Hashtable();
        ht.put("id", db_id == null ? "-1" : db_id);
        ht.put("name", db_name == null ? "" : db_name);
        ht.put("codestr", db_codestr == null ? "" : db_codestr);
        ht.put("editable", db_editable == null ? "" : db_editable);
        ht.put("visible", db_visible == null ? "" : db_visible);
        ht.put("visible_table", db_visible_table == null ? "" : db_visible_table);
        ht.put("visible_mattergroup", db_visible_mattergroup == null ? "" : db_visible_mattergroup);
        ht.put("type", String.valueOf(db_type));
        ht.put("combo_function", db_combo_function == null ? "" : db_combo_function);
        ht.put("fstartbox_method", db_fstartbox_method == null ? "" : db_fstartbox_method);
        ht.put("note", db_note == null ? "" : db_note);
        ht.put("c1", (db_c1 != null && !db_c1.equals("")) ? db_c1 : "NULL");
        ht.put("c2", (db_c2 != null && !db_c2.equals("")) ? db_c2 : "NULL");
        ht.put("c3", (db_c3 != null && !db_c3.equals("")) ? db_c3 : "NULL");
        ht.put("t1", db_t1 == null ? "" : db_t1);
        ht.put("t2", db_t2 == null ? "" : db_t2);
        ht.put("t3", db_t3 == null ? "" : db_t3);
        ht.put("d1", (db_d1 != null && !db_d1.equals("")) ? db_d1 : "NULL");
        ht.put("n1", (db_n1 != null && !db_n1.equals("")) ? db_n1 : "NULL");
        ht.put("id_user", (db_id_user != null && !db_id_user.equals("")) ? db_id_user : "NULL");
        ht.put("id_user_mod", (db_id_user_mod != null && !db_id_user_mod.equals("")) ? db_id_user_mod : "NULL");
        ht.put("id_user_del", (db_id_user_del != null && !db_id_user_del.equals("")) ? db_id_user_del : "NULL");
        ht.put("ed", (db_ed != null && !db_ed.equals("")) ? db_ed : "NULL");
        ht.put("md", (db_md != null && !db_md.equals("")) ? db_md : "NULL");
        ht.put("xd", (db_xd != null && !db_xd.equals("")) ? db_xd : "NULL");
        ht.put("isvalid", (db_isvalid != null && !db_isvalid.equals("")) ? db_isvalid : "NULL");
        ht.put("sibox_unit", db_sibox_unit == null ? "" : db_sibox_unit);
        return ht;
    }

    /**
     * Reads each key back with a cast to String, and an absent key leaves the field null. A
     * non-String value throws ClassCastException.
     */
    public void fromHt(Hashtable data) {
        db_id = (String) data.get("id");
        db_name = (String) data.get("name");
        db_codestr = (String) data.get("codestr");
        db_editable = (String) data.get("editable");
        db_visible = (String) data.get("visible");
        db_visible_table = (String) data.get("visible_table");
        db_visible_mattergroup = (String) data.get("visible_mattergroup");
        // Integer.valueOf is unboxed into the int field. A missing or non-numeric type throws
        // NumberFormatException, which stops the method here, after id through visible_mattergroup
        // have already been overwritten.
        db_type = Integer.valueOf((String) data.get("type"));
        db_combo_function = (String) data.get("combo_function");
        db_fstartbox_method = (String) data.get("fstartbox_method");
        db_note = (String) data.get("note");
        db_c1 = (String) data.get("c1");
        db_c2 = (String) data.get("c2");
        db_c3 = (String) data.get("c3");
        db_t1 = (String) data.get("t1");
        db_t2 = (String) data.get("t2");
        db_t3 = (String) data.get("t3");
        db_d1 = (String) data.get("d1");
        db_n1 = (String) data.get("n1");
        db_id_user = (String) data.get("id_user");
        db_id_user_mod = (String) data.get("id_user_mod");
        db_id_user_del = (String) data.get("id_user_del");
        db_ed = (String) data.get("ed");
        db_md = (String) data.get("md");
        db_xd = (String) data.get("xd");
        db_isvalid = (String) data.get("isvalid");
        db_sibox_unit = (String) data.get("sibox_unit");
    }
}
