/*
 * Holds one partner product row as public fields and flattens it into a new Hashtable on each
 * getHt call. Null strings become empty strings because Hashtable rejects null values, and the id
 * is written under both id and pmatterid. Keys drawn from matter, partner, mennyisegiegys or
 * matter_sid are put only when that field is non-null, so a consumer sees a missing key rather
 * than an empty one.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

/**
 *
 * Partner termék adatok egy DB sor
 */
public class uma_pmtr_data implements Serializable {

    public String db_id = null;
    public String partnermattername = null;
    public String partnermcsz = null;
    public stk_matter_basedata matter = null;
    public String matter_sid = null;
    public stk_dict_data mennyisegiegys = null;
    public stk_partner_data partner = null;
    public String searchname = null;
    public String searchnamecsz = null;

    public uma_pmtr_data() {
    }

    @Override
    public String toString() {
        return Tools.toString(this);
    }

    /**
     * Example: with only db_id set to 7, the result holds id and pmatterid as 7, four empty name
     * keys, and none of the optional keys.
     */
    public Hashtable getHt() {
        Hashtable retht = new Hashtable();
        retht.put("id", (db_id == null) ? "" : db_id);
        retht.put("pmatterid", (db_id == null) ? "" : db_id);
        retht.put("pmattername", (partnermattername == null) ? "" : partnermattername);
        retht.put("pmattercikksz", (partnermcsz == null) ? "" : partnermcsz);
        retht.put("searchname", (searchname == null) ? "" : searchname);
        retht.put("searchnamecsz", (searchnamecsz == null) ? "" : searchnamecsz);
        if (matter_sid != null) {
            retht.put("matter_sid", (matter_sid == null) ? "" : matter_sid);
        }
        if (matter != null) {
            retht.put("mattername", (matter.mattername == null) ? "" : matter.mattername);
        }
        if (partner != null) {
            retht.put("partnername", (partner.db_name == null) ? "" : partner.db_name);
        }
        if (partner != null) {
            retht.put("partner_sid", (partner.db_sid == null) ? "" : partner.db_sid);
        }
        if (mennyisegiegys != null) {
            retht.put("mennyisegiegys", (mennyisegiegys.name == null) ? "" : mennyisegiegys.name);
        }
        if (mennyisegiegys != null) {
            retht.put("mennyisegiegys_id", (mennyisegiegys.id_reg == null) ? "" : mennyisegiegys.id_reg);
        }
        return retht;
    }

}
