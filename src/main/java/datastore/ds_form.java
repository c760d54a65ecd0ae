/*
 * Holds one form definition as string fields plus a table of dynamic regions. getHt exports the
 * string fields, turning a null id into "-1" and every other null into "". No value of the result
 * is therefore null, which Hashtable.put would reject. toString delegates to Tools.toString.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class ds_form implements Serializable {

    public String db_id = null;

    public String db_fid_xml = null;
    public String db_name = null;
    public String db_id_category = null;
    public String db_version = null;
    public String db_id_text_xmlcalc = null;
    public String db_id_text_userguide = null;
    public String db_next_serialnumber = null;
    public String db_abbreviation = null;
    public String db_tablename = null;
    public String db_note = null;

    /**
     * Starts null, and getHt does not export it.
     */
    public Hashtable dynregions_ht = null;

    public Hashtable getHt() {
        Hashtable ht = new Hashtable();
        ht.put("id", (db_id == null) ? ("-1") : (db_id));
        ht.put("fid_xml", (db_fid_xml == null) ? ("") : (db_fid_xml));
        ht.put("name", (db_name == null) ? ("") : (db_name));
        ht.put("id_category", (db_id_category == null) ? ("") : (db_id_category));
        ht.put("version", (db_version == null) ? ("") : (db_version));
        ht.put("id_text_xmlcalc", (db_id_text_xmlcalc == null) ? ("") : (db_id_text_xmlcalc));
        ht.put("id_text_userguide", (db_id_text_userguide == null) ? ("") : (db_id_text_userguide));
        ht.put("next_serialnumber", (db_next_serialnumber == null) ? ("") : (db_next_serialnumber));
        ht.put("abbreviation", (db_abbreviation == null) ? ("") : (db_abbreviation));
        ht.put("tablename", (db_tablename == null) ? ("") : (db_tablename));
        ht.put("note", (db_note == null) ? ("") : (db_note));

        return ht;
    }

    public String toString() {
        return Tools.toString(this);
    }
}
