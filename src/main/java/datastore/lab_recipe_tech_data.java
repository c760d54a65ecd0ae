/*
 * Holds one recipe tech data row as string fields and prepares it for storage. getHt turns the row
 * into a Hashtable with per-field defaults for blank values. copyData overwrites this object's
 * content fields from another instance. The effect, modification and expiry dates and the user ids
 * take part in neither method.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class lab_recipe_tech_data implements Serializable {

    public String db_id = null;
    public String db_id_recipe_head = null;
    public String db_seq = null;
    public String db_type = null;
    public String db_duration = null;
    public String db_text_value = null;
    public String db_matter_sid = null;
    public String db_mval = null;
    public String db_hato = null;
    public String db_temp = null;
    public String db_check_txt = null;
    public String db_c1 = null;
    public String db_c2 = null;
    public String db_c3 = null;
    public String db_d1 = null;
    public String db_d2 = null;
    public String db_d3 = null;
    public String db_t1 = null;
    public String db_t2 = null;
    public String db_t3 = null;
    public String db_note = null;
    public String db_effectdate = null;
    public String db_lastmoddate = null;
    public String db_expdate = null;
    public String db_id_usercreat = null;
    public String db_id_usermod = null;
    public String db_id_userdel = null;

    /**
     * Builds 21 entries, treating a value as blank when it is null or only whitespace after trim.
     * There are three kinds of default. seq, type, duration and hato get 0. id, id_recipe_head,
     * matter_sid, mval, temperature and c1 to c3 get NULL. text_value, check_txt, note, d1 to d3
     * and t1 to t3 get an empty string. Non-blank values keep their spaces: db_seq " 3" stays "
     * 3", while db_seq "  " becomes 0.
     */
    public Hashtable getHt() {
        Hashtable ht = new Hashtable();
        ht.put("id", (db_id != null && db_id.trim().compareTo("") != 0) ? db_id : "NULL");
        ht.put("seq", (db_seq != null && db_seq.trim().compareTo("") != 0) ? db_seq : "0");
        ht.put("id_recipe_head", (db_id_recipe_head != null && db_id_recipe_head.trim().compareTo("") != 0) ? db_id_recipe_head : "NULL");
        ht.put("type", (db_type != null && db_type.trim().compareTo("") != 0) ? db_type : "0");
        ht.put("duration", (db_duration != null && db_duration.trim().compareTo("") != 0) ? db_duration : "0");
        ht.put("text_value", (db_text_value != null && db_text_value.trim().compareTo("") != 0) ? db_text_value : "");
        ht.put("matter_sid", (db_matter_sid != null && db_matter_sid.trim().compareTo("") != 0) ? db_matter_sid : "NULL");
        ht.put("mval", (db_mval != null && db_mval.trim().compareTo("") != 0) ? db_mval : "NULL");
        ht.put("hato", (db_hato != null && db_hato.trim().compareTo("") != 0) ? db_hato : "0");
        // The key is temperature, although the field is db_temp.
        ht.put("temperature", (db_temp != null && db_temp.trim().compareTo("") != 0) ? db_temp : "NULL");
        ht.put("check_txt", (db_check_txt != null && db_check_txt.trim().compareTo("") != 0) ? db_check_txt : "");
        ht.put("note", (db_note != null && db_note.trim().compareTo("") != 0) ? db_note : "");
        ht.put("c1", (db_c1 != null && db_c1.trim().compareTo("") != 0) ? db_c1 : "NULL");
        ht.put("c2", (db_c2 != null && db_c2.trim().compareTo("") != 0) ? db_c2 : "NULL");
        ht.put("c3", (db_c3 != null && db_c3.trim().compareTo("") != 0) ? db_c3 : "NULL");
        // The d fields default to an empty string, unlike the c fields above, which default to
        // NULL.
        ht.put("d1", (db_d1 != null && db_d1.trim().compareTo("") != 0) ? db_d1 : "");
        ht.put("d2", (db_d2 != null && db_d2.trim().compareTo("") != 0) ? db_d2 : "");
        ht.put("d3", (db_d3 != null && db_d3.trim().compareTo("") != 0) ? db_d3 : "");
        ht.put("t1", (db_t1 != null && db_t1.trim().compareTo("") != 0) ? db_t1 : "");
        ht.put("t2", (db_t2 != null && db_t2.trim().compareTo("") != 0) ? db_t2 : "");
        ht.put("t3", (db_t3 != null && db_t3.trim().compareTo("") != 0) ? db_t3 : "");
        return ht;
    }

    /**
     * Copies 20 fields from data, by reference and without applying defaults. db_type, the dates
     * and the user ids of this object are left unchanged. data must not be null.
     */
    public void copyData(lab_recipe_tech_data data) {
        this.db_id = data.db_id;
        this.db_id_recipe_head = data.db_id_recipe_head;
        this.db_seq = data.db_seq;
        this.db_duration = data.db_duration;
        this.db_text_value = data.db_text_value;
        this.db_matter_sid = data.db_matter_sid;
        this.db_mval = data.db_mval;
        this.db_hato = data.db_hato;
        this.db_temp = data.db_temp;
        this.db_check_txt = data.db_check_txt;
        this.db_note = data.db_note;
        this.db_c1 = data.db_c1;
        this.db_c2 = data.db_c2;
        this.db_c3 = data.db_c3;
        this.db_d1 = data.db_d1;
        this.db_d2 = data.db_d2;
        this.db_d3 = data.db_d3;
        this.db_t1 = data.db_t1;
        this.db_t2 = data.db_t2;
        this.db_t3 = data.db_t3;
    }

    @Override
    public String toString() {
        return Tools.toString(this);
    }
}
