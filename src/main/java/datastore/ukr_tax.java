/*
 * Holds one document's fields in a single raw Hashtable that the constructor pre-fills, so every
 * listed key exists with a default before anyone reads it. Scalar entries start as strings such as
 * "0", "" or "NULL", and amounts start as "0.00". The keys poda_39_I, poda_40, poda_41 and poda_43
 * to poda_47 start as empty Vectors. getHt hands out that same table, so callers read and change
 * this object's state through it.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class ukr_tax implements Serializable{

    /**
     * Values are mixed: String for scalar fields and Vector for the list-valued poda keys, so
     * readers must cast by key.
     */
    Hashtable ht = null;

    public ukr_tax() {
        ht = new Hashtable();
                ht.put("id", "0");
                ht.put("docnumber", "");
                ht.put("umasskf_frm_sskf_d_k", "");
                ht.put("umasskf_frm_sskf_kp_sid_nm_lkp", "");
                ht.put("umasskf_frm_sskf_kp_sid_asz_lkp", "");
                ht.put("umasskf_frm_sskf_kp_a_id_lkp", "");
                ht.put("umasskf_frm_sskf_kp_t_id_val_lkp", "");
                ht.put("umasskf_frm_sskf_kp_mtaxnumber", "");
                ht.put("umasskf_frm_sskf_id_sz", "");
                ht.put("umasskf_frm_sskf_vp_sid_nm_lkp", "");
                ht.put("umasskf_frm_sskf_vp_sid_asz_lkp", "");
                ht.put("umasskf_frm_sskf_vp_a_id_lkp", "");
                ht.put("umasskf_frm_sskf_vp_t_id_val_lkp", "");
                ht.put("umasskf_frm_sskf_vp_mtaxnumber", "");
                ht.put("umassk_deliverynumber_ukr", "");
                ht.put("umasskf_frm_sskf_vp_f_id_lkp", "");
                ht.put("umasskf_frm_sskf_k_ui_lkp", "");
                ht.put("poda_39", "0");
                // Each list key gets its own new Vector, so appending to one never affects another
                // key or another ukr_tax instance.
                ht.put("poda_39_I", new Vector());
                ht.put("poda_40", new Vector());
                ht.put("poda_41", new Vector());
                ht.put("poda_43", new Vector());
                ht.put("poda_44", new Vector());
                ht.put("poda_45", new Vector());
                ht.put("poda_46", new Vector());
                ht.put("poda_47", new Vector());
                // These id keys default to the literal string NULL rather than an empty string,
                // unlike the other text fields.
                ht.put("umasskf_frm_sskf_id","NULL");
                ht.put("umaslkf_frm_slkf_id","NULL");
                ht.put("umasskf_frm_fullid","");
                ht.put("umaslkf_frm_fullid","");
                ht.put("umasskf_frm_sskf_vp_sid","NULL");
		ht.put("summa_netto_20", "0.00");
		ht.put("summa_netto_0", "0.00");
		ht.put("summa_netto_export", "0.00");
		ht.put("summa_netto_m", "0.00");
		ht.put("summa_brutto", "0.00");
                ht.put("umasskf_frm_sskf_s_ne", "0.00");
                ht.put("umasskf_frm_sskf_s_af", "0.00");
                ht.put("umasskf_frm_sskf_s_br", "0.00");
                ht.put("umaslkf_frm_slkf_s_ne", "0.00");
                ht.put("umaslkf_frm_slkf_s_af", "0.00");
                ht.put("umaslkf_frm_slkf_s_br", "0.00");
                ht.put("status_id", "0");
                ht.put("print_copy", "0");
                ht.put("lastmoddate", "");
                ht.put("note", "");

    }

    /**
     * Returns the live table, not a copy.
     */
    public Hashtable getHt() {
        return ht;
    }
}
