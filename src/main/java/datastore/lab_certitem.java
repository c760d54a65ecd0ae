/*
 * Holds one certificate item as public string fields and prepares it for storage. getHt builds a
 * Hashtable keyed by names without the db_ prefix and replaces blank values with defaults.
 * copyData overwrites this item's content fields from another instance. Neither method reads or
 * writes the date or user-id fields.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class lab_certitem implements Serializable {

    public String db_id = null;
    public String db_id_certificate_head = null;
    public String db_id_certificate_attrib = null;
    public String db_id_certificate_item = null;
    public String db_serial_number_netto = null;
    public String db_serial_number_log = null;
    public String db_serial_number = null;
    public String db_serialnumber_si = null;
    public String db_attrname = null;
    public String db_value = null;
    public String db_text_value = null;
    public String db_text_value_id = null;
    public String db_value_si = null;
    public String db_note = null;
    public String db_effectdate = null;
    public String db_lastmoddate = null;
    public String db_expdate = null;
    public String db_id_usercreat = null;
    public String db_id_usermod = null;
    public String db_id_userdel = null;

    /**
     * Builds a new table of 13 entries on each call. A field counts as blank when it is null or
     * only whitespace after trim. A blank id, head, attrib, item, netto serial or value becomes
     * the text NULL, and every other blank field becomes an empty string. Non-blank values are
     * stored untrimmed, so db_id " 42" stays " 42" while db_id "   " becomes NULL. No entry gets a
     * Java null, which Hashtable.put would reject.
     */
    public Hashtable getHt() {
        Hashtable ht = new Hashtable();
        ht.put("id", (db_id != null && db_id.trim().compareTo("") != 0) ? db_id : "NULL");
        ht.put("attrname", (db_attrname != null && db_attrname.trim().compareTo("") != 0) ? db_attrname : "");
        ht.put("id_certificate_head", (db_id_certificate_head != null && db_id_certificate_head.trim().compareTo("") != 0) ? db_id_certificate_head : "NULL");
        ht.put("id_certificate_attrib", (db_id_certificate_attrib != null && db_id_certificate_attrib.trim().compareTo("") != 0) ? db_id_certificate_attrib : "NULL");
        ht.put("id_certificate_item", (db_id_certificate_item != null && db_id_certificate_item.trim().compareTo("") != 0) ? db_id_certificate_item : "NULL");
        ht.put("serialnumber_si", (db_serialnumber_si != null && db_serialnumber_si.trim().compareTo("") != 0) ? db_serialnumber_si : "");
        ht.put("serial_number_netto", (db_serial_number_netto != null && db_serial_number_netto.trim().compareTo("") != 0) ? db_serial_number_netto : "NULL");
        ht.put("serial_number_log", (db_serial_number_log != null && db_serial_number_log.trim().compareTo("") != 0) ? db_serial_number_log : "");
        ht.put("serial_number", (db_serial_number != null && db_serial_number.trim().compareTo("") != 0) ? db_serial_number : "");
        // Unlike value_si and text_value, a blank value is written as NULL rather than as an empty
        // string.
        ht.put("value", (db_value != null && db_value.trim().compareTo("") != 0) ? db_value : "NULL");
        ht.put("text_value", (db_text_value != null && db_text_value.trim().compareTo("") != 0) ? db_text_value : "");
        ht.put("value_si", (db_value_si != null && db_value_si.trim().compareTo("") != 0) ? db_value_si : "");
        ht.put("note", (db_note != null && db_note.trim().compareTo("") != 0) ? db_note : "");
        return ht;
    }

    /**
     * Copies, by reference, the same 13 fields that getHt writes; this object's date and user-id
     * fields keep their values. Values are copied raw, so blanks stay blank here and only become
     * defaults in getHt. certitem must not be null, or the first read throws NullPointerException.
     */
    public void copyData(lab_certitem certitem) {
        this.db_id = certitem.db_id;
        this.db_attrname = certitem.db_attrname;
        this.db_id_certificate_head = certitem.db_id_certificate_head;
        this.db_id_certificate_attrib = certitem.db_id_certificate_attrib;
        this.db_id_certificate_item = certitem.db_id_certificate_item;
        this.db_serialnumber_si = certitem.db_serialnumber_si;
        this.db_serial_number_netto = certitem.db_serial_number_netto;
        this.db_serial_number_log = certitem.db_serial_number_log;
        this.db_serial_number = certitem.db_serial_number;
        this.db_value = certitem.db_value;
        this.db_text_value = certitem.db_text_value;
        this.db_value_si = certitem.db_value_si;
        this.db_note = certitem.db_note;
    }

    @Override
    public String toString() {
        return Tools.toString(this);
    }
}
