/*
 * Holds one local standard item as string fields, including the ids id_standard and id_prop and
 * the two unprefixed fields propname and siname. It converts the item to and from a Hashtable
 * keyed by the field names without the db_ prefix. getHt substitutes defaults for missing db_
 * values and fromHt reads each key back with a cast to String.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class lab_localstandard_item implements Serializable {

    public String db_id = null;
    public String db_id_standard = null;
    public String db_id_prop = null;
    public String db_from = null;
    public String db_to = null;
    public String db_isvar = null;
    public String db_istimedep = null;
    public String db_c1 = null;
    public String db_c2 = null;
    public String db_t1 = null;
    public String db_t2 = null;
    public String db_note = null;
    public String db_ed = null;
    public String db_md = null;
    public String db_xd = null;
    public String db_id_u = null;
    public String db_msg_userlastmod_hdr = null;
    public String db_id_ud = null;
    public String db_iv = null;
    /**
     * Unlike the db_ fields, getHt writes these without any default substitution.
     */
    public String propname = null;
    public String siname = null;

    @Override
    public String toString() {
        return Tools.toString(this);
    }

    /**
     * Fallbacks: a null id becomes -1. istimedep, t1, t2 and note turn null into an empty string.
     * Every other db_ field turns null or empty into the text NULL. The checks use equals(""), so
     * a single space is kept as a value.
     */
    public Hashtable getHt() {
        Hashtable ht = new Hashtable();
        ht.put("id", db_id == null ? "-1" : db_id);
        ht.put("id_standard", (db_id_standard != null && !db_id_standard.equals("")) ? db_id_standard : "NULL");
        ht.put("id_prop", (db_id_prop != null && !db_id_prop.equals("")) ? db_id_prop : "NULL");
        ht.put("from", (db_from != null && !db_from.equals("")) ? db_from : "NULL");
        ht.put("to", (db_to != null && !db_to.equals("")) ? db_to : "NULL");
        ht.put("isvar", (db_isvar != null && !db_isvar.equals("")) ? db_isvar : "NULL");
        // Only null is replaced here, and with an empty string: db_istimedep = "" stays "",
        // whereas db_isvar = "" gives isvar -> NULL.
        ht.put("istimedep", db_istimedep == null ? "" : db_istimedep);
        ht.put("c1", (db_c1 != null && !db_c1.equals("")) ? db_c1 : "NULL");
        ht.put("c2", (db_c2 != null && !db_c2.equals("")) ? db_c2 : "NULL");
        ht.put("t1", db_t1 == null ? "" : db_t1);
        ht.put("t2", db_t2 == null ? "" : db_t2);
        ht.put("note", db_note == null ? "" : db_note);
        ht.put("ed", (db_ed != null && !db_ed.equals("")) ? db_ed : "NULL");
        ht.put("md", (db_md != null && !db_md.equals("")) ? db_md : "NULL");
        ht.put("xd", (db_xd != null && !db_xd.equals("")) ? db_xd : "NULL");
        ht.put("id_u", (db_id_u != null && !db_id_u.equals("")) ? db_id_u : "NULL");
        ht.put("msg_userlastmod_hdr", (db_msg_userlastmod_hdr != null && !db_msg_userlastmod_hdr.equals("")) ? db_msg_userlastmod_hdr : "NULL");
        ht.put("id_ud", (db_id_ud != null && !db_id_ud.equals("")) ? db_id_ud : "NULL");
        ht.put("iv", (db_iv != null && !db_iv.equals("")) ? db_iv : "NULL");
        // propname and siname are only written when set, since Hashtable.put rejects a null value;
        // fromHt reads an absent key back as null.
        if (propname != null) ht.put("propname", propname);
        if (siname != null) ht.put("siname", siname);

        return ht;
    }

    /**
     * Reverses getHt key for key, including propname and siname. Missing keys give null, and
     * non-String values throw ClassCastException. After a round trip through getHt, the defaulted
     * fields hold NULL, -1 or "" instead of null.
     */
    public void fromHt(Hashtable data) {
        db_id = (String) data.get("id");
        db_id_standard = (String) data.get("id_standard");
        db_id_prop = (String) data.get("id_prop");
        db_from = (String) data.get("from");
        db_to = (String) data.get("to");
        db_isvar = (String) data.get("isvar");
        db_istimedep = (String) data.get("istimedep");
        db_c1 = (String) data.get("c1");
        db_c2 = (String) data.get("c2");
        db_t1 = (String) data.get("t1");
        db_t2 = (String) data.get("t2");
        db_note = (String) data.get("note");
        db_ed = (String) data.get("ed");
        db_md = (String) data.get("md");
        db_xd = (String) data.get("xd");
        db_id_u = (String) data.get("id_u");
        db_msg_userlastmod_hdr = (String) data.get("msg_userlastmod_hdr");
        db_id_ud = (String) data.get("id_ud");
        db_iv = (String) data.get("iv");
        propname = (String) data.get("propname");
        siname = (String) data.get("siname");
    }
}
