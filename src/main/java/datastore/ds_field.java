/*
 * Describes one form field: its names, region and page ids, target table and column, type, combo
 * list, default and note. set_dbtypes and set_xmltypes fill two per-instance lookup tables, which
 * stay empty until those methods are called. isCorrect checks the required fields and getHt
 * exports them. compareTo orders fields by the position value y.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class ds_field implements java.lang.Comparable, Serializable {

    public String db_id = null;
    public String db_name = null;
    public String db_name_form = null;
    public String db_fid_regio_xml = null;
    public String db_fid_page_xml = null;
    public String db_tablename = null;
    public String db_colname = null;
    public String db_type = null;
    public String db_comboval = null;
    public String db_defaultval = null;
    public String db_note = null;
    public String db_mainfield_index = null;

    //for internal comparator
    public int y = 0;

    /**
     * A separate table for each instance, empty until set_dbtypes runs.
     */
    Hashtable dbtypes = new Hashtable();
    Hashtable xmltypes = new Hashtable();

    /**
     * Maps a field type to column type text. Some entries hold two types separated by ';', for
     * example "dbpartner" maps to "VARCHAR(255);BIGINT".
     */
    public void set_dbtypes() {
        dbtypes.put("normal", "VARCHAR(255)");
        dbtypes.put("dbpartner", "VARCHAR(255);BIGINT");
        dbtypes.put("dbagentpartner", "VARCHAR(255);BIGINT");
        dbtypes.put("dbmatter", "VARCHAR(255);BIGINT");
        dbtypes.put("dbdatasheet", "VARCHAR(255);BIGINT");
        dbtypes.put("combo", "VARCHAR(255)");
        dbtypes.put("multitext", "VARCHAR(1000)");
        dbtypes.put("image", "VARCHAR(1000);BIGINT");
        dbtypes.put("date", "TIMESTAMP");
        dbtypes.put("number", "DECIMAL(18,5)");
        dbtypes.put("integer", "BIGINT");
        dbtypes.put("logical", "VARCHAR(10)");
        dbtypes.put("dbpartnerandaddress", "VARCHAR(255);BIGINT");
        dbtypes.put("dbagentpartnerandaddress", "VARCHAR(255);BIGINT");
        dbtypes.put("file", "VARCHAR(1000);BIGINT");
    }

    /**
     * Maps chooser names to type names. Every value here is also a key of dbtypes, so the two
     * lookups chain: "partnerchooser" gives "dbpartner", which gives "VARCHAR(255);BIGINT".
     */
    public void set_xmltypes() {
        xmltypes.put("normal", "normal");
        xmltypes.put("partnerchooser", "dbpartner");
        xmltypes.put("agentpartnerchooser", "dbagentpartner");
        xmltypes.put("matterchooser", "dbmatter");
        xmltypes.put("datasheetchooser", "dbdatasheet");
        xmltypes.put("combo", "combo");
        xmltypes.put("multitext", "multitext");
        xmltypes.put("image", "image");
        xmltypes.put("date", "date");
        xmltypes.put("number", "number");
        xmltypes.put("integer", "integer");
        xmltypes.put("logical", "logical");
        xmltypes.put("partnerandaddresschooser", "dbpartnerandaddress");
        xmltypes.put("agentpartnerandaddresschooser", "dbagentpartnerandaddress");
        xmltypes.put("file", "file");
    }

    /**
     * Returns the instance's own table, not a copy, so changes made by a caller show up in this
     * object.
     */
    public Hashtable getDbtypes() {
        return dbtypes;
    }

    public Hashtable getXmltypes() {
        return xmltypes;
    }

    /**
     * With fromDB set and no id, it returns false before any other check. Otherwise it throws on
     * the first missing value, in this order: name, form name, region id, table name, column name,
     * type. A combo also needs a non-empty list. The page id, default value and main field index
     * are not checked.
     */
    public boolean isCorrect(boolean fromDB, Hashtable ds_langnames_ht) throws Exception {
        boolean ret_val = true;

        if (fromDB) {
            if (db_id == null) {
                return false;
            }
        }

        if (db_name == null) {
            throw new Exception("ds_field error: FORM.name is null (name=" + db_name + ")");
        }
        if (db_name_form == null) {
            throw new Exception("ds_field error: formname is null (name=" + db_name + ")");
        }

        if (db_fid_regio_xml == null) {
            throw new Exception("ds_field error: REGIO.id is null (name=" + db_name + ")");
        }

        if (db_tablename == null) {
            throw new Exception("ds_field error: tablename is null (name=" + db_name + ")");
        }
        if (db_colname == null) {
            throw new Exception("ds_field error: colname is null (name=" + db_name + ")");
        }

        if (db_type == null) {
            throw new Exception("ds_field error: SDITEM.type is null (name=" + db_name + ")");
        }

        if (db_type != null && db_type.compareTo("combo") == 0) {
            if (db_comboval == null || db_comboval.length() == 0) {
                throw new Exception("ds_field error: SDITEM.list is null (combo) (name=" + db_name + ")");
            }
            String[] comboParts = db_comboval.split(",");
            for (int i = 0; i < comboParts.length; i++) {
            }
        }
        return ret_val;
    }

    /**
     * A null id becomes "-1", and a null combo list or note becomes "". All other values are
     * stored as they are, and Hashtable.put throws NullPointerException on a null value. Default
     * value, page id and main field index must therefore be set, even though isCorrect does not
     * require them.
     */
    public Hashtable getHt() {
        Hashtable ht = new Hashtable();

        ht.put("id", (db_id == null) ? ("-1") : (db_id));
        ht.put("defaultval", db_defaultval);

        ht.put("name_form", db_name_form);
        ht.put("mainfield_index", db_mainfield_index);
        ht.put("name", db_name);
        ht.put("fid_regio_xml", db_fid_regio_xml);
        ht.put("fid_page_xml", db_fid_page_xml);
        ht.put("tablename", db_tablename);
        ht.put("colname", db_colname);
        ht.put("type", db_type);
        ht.put("comboval", (db_comboval == null) ? ("") : (db_comboval));
        ht.put("note", (db_note == null) ? ("") : (db_note));

        return ht;
    }

    public String toString() {
        return Tools.toString(this);
    }

    /**
     * Sorts ascending by y. Example: y 10 against y 30 gives -20, so the first field sorts
     * earlier. An argument that is not a ds_field throws ClassCastException.
     */
    public int compareTo(Object other_ds_field) {

        return this.y - ((ds_field) other_ds_field).y;


    }
}
