/*
 * Holds the full record of one item: identity, flags, four dictionary entries (qu, vtsz, tax,
 * env), properties, a language map and a purchaser. getBaseHt exports name, note, icon and
 * modification date, using "" for nulls. getBaseData reduces the record to a stk_matter_basedata.
 */
package datastore;

import java.util.Hashtable;
import java.util.Vector;

public class stk_matter_fulldata implements java.io.Serializable {
    public String db_id = null;
    public String db_sid = null;
    public String db_fid = null;
    public String db_cikksz = null;
    public String db_name;
    public String db_note;
    public String db_iconname;
    public String db_effectdate = null;
    public String db_lastmoddate = null;
    public String db_expdate = null;
    public String db_id_usercreat = null;
    public String db_id_usermod = null;
    public String db_id_userdel = null;
    /**
     * The flags are strings that default to "0", except ispack, which defaults to "".
     */
    public String ismatter = "0";
    public String isproduct = "0";
    public String isboundle = "0";
    public String ispack = "";
    public String isstoreable="0";
    public stk_dict_data qu;
    public stk_dict_data vtsz;
    public stk_dict_data tax;
    public stk_dict_data env;
    public Vector properties;
    public String db_searchname = null;
    public Hashtable langht = null;
    public prc_purchaser purchaser = null;

    public void setLanght(Hashtable ht) {
        this.langht = ht;
    }

    public Hashtable getBaseHt() {
        Hashtable ht = new Hashtable();
        ht.put("name", this.db_name == null ? "" : this.db_name);
        ht.put("name_comment", this.db_note == null ? "" : this.db_note);
        ht.put("icon", this.db_iconname == null ? "" : this.db_iconname);
        ht.put("md", this.db_lastmoddate == null ? "" : this.db_lastmoddate);
        return ht;

    }

    /**
     * Reads qu and vtsz directly, so both must be set before the call. Their name and id_reg fill
     * mennyisegiegys/mennyisegiegys_id and vtsz/vtsz_id; fid, md, billname and iconname are left
     * null.
     */
    public stk_matter_basedata getBaseData() {
        stk_matter_basedata matterdata = new stk_matter_basedata();
        matterdata.matter_id = this.db_id;
        matterdata.matter_sid = this.db_sid;
        matterdata.cikksz = this.db_cikksz;
        matterdata.mattername = this.db_name;
        matterdata.mennyisegiegys = this.qu.name;
        matterdata.mennyisegiegys_id = this.qu.id_reg;
        matterdata.vtsz = this.vtsz.name;
        matterdata.vtsz_id = this.vtsz.id_reg;
        matterdata.ispack=this.ispack;
        return matterdata;
    }

    public String toString() {
        return tools.Tools.toString(this);
    }
}
