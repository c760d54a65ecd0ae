/*
 * Holds one row as public strings and converts it to and from a Hashtable keyed by the field names
 * without the db_ prefix. getHt gives every one of its 21 keys a non-null value by substituting
 * placeholders. fromHt assigns each field straight from the same keys.
 */
package datastore;

import java.util.Hashtable;

public class stk_minstock implements java.io.Serializable {

    public String db_id = null;
    public String db_matter_sid = null;
    public String db_pack_sid = null;
    public String db_storegroup_id = null;
    public String db_netto = null;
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

    public String toString() {
        return tools.Tools.toString(this);
    }

    /**
     * Three rules apply. id becomes "-1" when null. note and t1 to t3 become "" when null. Every
     * other field becomes "NULL" when null or empty. Nothing is trimmed, so " " passes through
     * unchanged.
     */
    public Hashtable getHt() {
        Hashtable ht = new Hashtable();
        // Only a null id is replaced; an empty id stays empty rather than becoming "-1".
        ht.put("id", this.db_id == null ? "-1" : this.db_id);
        ht.put("matter_sid", this.db_matter_sid == null || this.db_matter_sid.equals("") ? "NULL" : this.db_matter_sid);
        ht.put("pack_sid", this.db_pack_sid == null || this.db_pack_sid.equals("") ? "NULL" : this.db_pack_sid);
        ht.put("storegroup_id", this.db_storegroup_id == null || this.db_storegroup_id.equals("") ? "NULL" : this.db_storegroup_id);
        ht.put("netto", this.db_netto == null || this.db_netto.equals("") ? "NULL" : this.db_netto);
        ht.put("note", this.db_note == null ? "" : this.db_note);
        ht.put("c1", this.db_c1 == null || this.db_c1.equals("") ? "NULL" : this.db_c1);
        ht.put("c2", this.db_c2 == null || this.db_c2.equals("") ? "NULL" : this.db_c2);
        ht.put("c3", this.db_c3 == null || this.db_c3.equals("") ? "NULL" : this.db_c3);
        // An empty t1 stays empty here, while an empty c1 above becomes "NULL".
        ht.put("t1", this.db_t1 == null ? "" : this.db_t1);
        ht.put("t2", this.db_t2 == null ? "" : this.db_t2);
        ht.put("t3", this.db_t3 == null ? "" : this.db_t3);
        ht.put("d1", this.db_d1 == null || this.db_d1.equals("") ? "NULL" : this.db_d1);
        ht.put("n1", this.db_n1 == null || this.db_n1.equals("") ? "NULL" : this.db_n1);
        ht.put("id_user", this.db_id_user == null || this.db_id_user.equals("") ? "NULL" : this.db_id_user);
        ht.put("id_user_mod", this.db_id_user_mod == null || this.db_id_user_mod.equals("") ? "NULL" : this.db_id_user_mod);
        ht.put("id_user_del", this.db_id_user_del == null || this.db_id_user_del.equals("") ? "NULL" : this.db_id_user_del);
        ht.put("ed", this.db_ed == null || this.db_ed.equals("") ? "NULL" : this.db_ed);
        ht.put("md", this.db_md == null || this.db_md.equals("") ? "NULL" : this.db_md);
        ht.put("xd", this.db_xd == null || this.db_xd.equals("") ? "NULL" : this.db_xd);
        ht.put("isvalid", this.db_isvalid == null || this.db_isvalid.equals("") ? "NULL" : this.db_isvalid);
        return ht;
    }

    /**
     * Every field is overwritten and becomes null when its key is absent. Placeholders are not
     * reversed, so after a round trip through getHt the fields hold "NULL" or "-1" where nulls
     * were. A non-String value throws ClassCastException.
     */
    public void fromHt(Hashtable ht) {
        this.db_id = (String) ht.get("id");
        this.db_matter_sid = (String) ht.get("matter_sid");
        this.db_pack_sid = (String) ht.get("pack_sid");
        this.db_storegroup_id = (String) ht.get("storegroup_id");
        this.db_netto = (String) ht.get("netto");
        this.db_note = (String) ht.get("note");
        this.db_c1 = (String) ht.get("c1");
        this.db_c2 = (String) ht.get("c2");
        this.db_c3 = (String) ht.get("c3");
        this.db_t1 = (String) ht.get("t1");
        this.db_t2 = (String) ht.get("t2");
        this.db_t3 = (String) ht.get("t3");
        this.db_d1 = (String) ht.get("d1");
        this.db_n1 = (String) ht.get("n1");
        this.db_id_user = (String) ht.get("id_user");
        this.db_id_user_mod = (String) ht.get("id_user_mod");
        this.db_id_user_del = (String) ht.get("id_user_del");
        this.db_ed = (String) ht.get("ed");
        this.db_md = (String) ht.get("md");
        this.db_xd = (String) ht.get("xd");
        this.db_isvalid = (String) ht.get("isvalid");
    }
}
