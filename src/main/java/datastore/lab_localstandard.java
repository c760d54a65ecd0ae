/*
 * Carries one local standard record as string fields and moves it to and from a Hashtable keyed by
 * the field names without the db_ prefix. getHt writes defaults for missing values and fromHt
 * reads every key straight back. A table produced by getHt therefore restores markers such as NULL
 * and -1 rather than the original nulls.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class lab_localstandard implements Serializable {

    public String db_id = null;
    public String db_sid_matter = null;
    public String db_name = null;
    public String db_id_warranty = null;
    public String db_number = null;
    public String db_c1 = null;
    public String db_c2 = null;
    public String db_d1 = null;
    public String db_d2 = null;
    public String db_t1 = null;
    public String db_t2 = null;
    public String db_note = null;
    public String db_ed = null;
    public String db_md = null;
    public String db_xd = null;
    public String db_id_u = null;
    public String db_user_lastmod = null;
    public String db_id_ud = null;
    public String db_iv = null;

    @Override
    public String toString() {
        return Tools.toString(this);
    }

    /**
     * The checks use equals(""), so whitespace is kept as a real value. A null id becomes -1, but
     * an empty id stays empty. name, number, t1, t2 and note turn only null into an empty string.
     * Every other field turns null or empty into the text NULL. For example, db_c1 = "" gives c1
     * -> NULL, while db_name = "" gives name -> "".
     */
    public Hashtable getHt() {
        Hashtable ht = new Hashtable();
        ht.put("id", db_id == null ? "-1" : db_id);
        ht.put("sid_matter", (db_sid_matter != null && !db_sid_matter.equals("")) ? db_sid_matter : "NULL");
        ht.put("name", db_name == null ? "" : db_name);
        ht.put("id_warranty", (db_id_warranty != null && !db_id_warranty.equals("")) ? db_id_warranty : "NULL");
        ht.put("number", db_number == null ? "" : db_number);
        ht.put("c1", (db_c1 != null && !db_c1.equals("")) ? db_c1 : "NULL");
        ht.put("c2", (db_c2 != null && !db_c2.equals("")) ? db_c2 : "NULL");
        ht.put("d1", (db_d1 != null && !db_d1.equals("")) ? db_d1 : "NULL");
        ht.put("d2", (db_d2 != null && !db_d2.equals("")) ? db_d2 : "NULL");
        ht.put("t1", db_t1 == null ? "" : db_t1);
        ht.put("t2", db_t2 == null ? "" : db_t2);
        ht.put("note", db_note == null ? "" : db_note);
        ht.put("ed", (db_ed != null && !db_ed.equals("")) ? db_ed : "NULL");
        ht.put("md", (db_md != null && !db_md.equals("")) ? db_md : "NULL");
        ht.put("xd", (db_xd != null && !db_xd.equals("")) ? db_xd : "NULL");
        ht.put("id_u", (db_id_u != null && !db_id_u.equals("")) ? db_id_u : "NULL");
        ht.put("user_lastmod", (db_user_lastmod != null && !db_user_lastmod.equals("")) ? db_user_lastmod : "NULL");
        ht.put("id_ud", (db_id_ud != null && !db_id_ud.equals("")) ? db_id_ud : "NULL");
        ht.put("iv", (db_iv != null && !db_iv.equals("")) ? db_iv : "NULL");
        return ht;
    }

    /**
     * Assigns each field from its matching key. An absent key yields null, and a value that is not
     * a String throws ClassCastException. Fields read from a getHt table hold NULL or -1 where the
     * source was null. Calling getHt on them again therefore reproduces the same table, not the
     * original nulls.
     */
    public void fromHt(Hashtable data) {
        db_id = (String) data.get("id");
        db_sid_matter = (String) data.get("sid_matter");
        db_name = (String) data.get("name");
        db_id_warranty = (String) data.get("id_warranty");
        db_number = (String) data.get("number");
        db_c1 = (String) data.get("c1");
        db_c2 = (String) data.get("c2");
        db_d1 = (String) data.get("d1");
        db_d2 = (String) data.get("d2");
        db_t1 = (String) data.get("t1");
        db_t2 = (String) data.get("t2");
        db_note = (String) data.get("note");
        db_ed = (String) data.get("ed");
        db_md = (String) data.get("md");
        db_xd = (String) data.get("xd");
        db_id_u = (String) data.get("id_u");
        db_user_lastmod = (String) data.get("user_lastmod");
        db_id_ud = (String) data.get("id_ud");
        db_iv = (String) data.get("iv");
    }
}
