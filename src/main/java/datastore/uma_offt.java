/*
 * Concrete detail record whose fields are read and written by name-specific accessors over the
 * inherited Hashtable. Each getter casts the stored value to String, and each setter stores under
 * the same fixed key as its getter, so an accessor pair always addresses one entry. LoadconvTable,
 * run by the superclass constructor, maps short external names to these internal keys and marks
 * most internal keys as String or Number in the type table. whereTable is not assigned here, so
 * getwhereTable returns null for this class.
 */
package datastore;

import java.util.Hashtable;

/**
 *
 * Offert tétel detail
 */
public class uma_offt extends uma_details {

    /**
     * Starts with an empty field table; the getters return null until the matching setter or
     * putAll stores a value.
     */
    public uma_offt() {
        super();
    }

    /**
     * Wraps the given table by reference, so existing entries under the umaofft_frm_offt_ keys are
     * readable at once.
     */
    public uma_offt(Hashtable in_ht) {
        super(in_ht);
    }

    /**
     * Hashtable.get gives null when the key is absent, and the cast throws ClassCastException if a
     * non-String was stored under this key.
     */
    public String get_umaofft_frm_offt_id() {
        return (String) htable.get("umaofft_frm_offt_id");
    }

    /**
     * Hashtable rejects null values, so passing null throws NullPointerException rather than
     * clearing the field.
     */
    public void set_umaofft_frm_offt_id(String value) {
        htable.put("umaofft_frm_offt_id", value);
    }

    public String get_umaofft_frm_offt_id_sz() {
        return (String) htable.get("umaofft_frm_offt_id_sz");
    }

    public void set_umaofft_frm_offt_id_sz(String value) {
        htable.put("umaofft_frm_offt_id_sz", value);
    }

    public String get_umaofft_frm_offt_at_sid() {
        return (String) htable.get("umaofft_frm_offt_at_sid");
    }

    public void set_umaofft_frm_offt_at_sid(String value) {
        htable.put("umaofft_frm_offt_at_sid", value);
    }

    public String get_umaofft_frm_offt_at_tid() {
        return (String) htable.get("umaofft_frm_offt_at_tid");
    }

    public void set_umaofft_frm_offt_at_tid(String value) {
        htable.put("umaofft_frm_offt_at_tid", value);
    }

    public String get_umaofft_frm_offt_p_sid() {
        return (String) htable.get("umaofft_frm_offt_p_sid");
    }

    public void set_umaofft_frm_offt_p_sid(String value) {
        htable.put("umaofft_frm_offt_p_sid", value);
    }

    public String get_umaofft_frm_offt_p_tid() {
        return (String) htable.get("umaofft_frm_offt_p_tid");
    }

    public void set_umaofft_frm_offt_p_tid(String value) {
        htable.put("umaofft_frm_offt_p_tid", value);
    }

    /**
     * me is typed Number, yet this getter returns the stored text as it is, with no parsing.
     */
    public String get_umaofft_frm_offt_me() {
        return (String) htable.get("umaofft_frm_offt_me");
    }

    public void set_umaofft_frm_offt_me(String value) {
        htable.put("umaofft_frm_offt_me", value);
    }

    public String get_umaofft_frm_offt_sz_ert() {
        return (String) htable.get("umaofft_frm_offt_sz_ert");
    }

    public void set_umaofft_frm_offt_sz_ert(String value) {
        htable.put("umaofft_frm_offt_sz_ert", value);
    }

    public String get_umaofft_frm_offt_ra_ert() {
        return (String) htable.get("umaofft_frm_offt_ra_ert");
    }

    public void set_umaofft_frm_offt_ra_ert(String value) {
        htable.put("umaofft_frm_offt_ra_ert", value);
    }

    public String get_umaofft_frm_offt_ert() {
        return (String) htable.get("umaofft_frm_offt_ert");
    }

    public void set_umaofft_frm_offt_ert(String value) {
        htable.put("umaofft_frm_offt_ert", value);
    }

    /**
     * md has no entry in the type table.
     */
    public String get_umaofft_frm_offt_md() {
        return (String) htable.get("umaofft_frm_offt_md");
    }

    public void set_umaofft_frm_offt_md(String value) {
        htable.put("umaofft_frm_offt_md", value);
    }

    public String get_umaofft_frm_offt_id_um() {
        return (String) htable.get("umaofft_frm_offt_id_um");
    }

    public void set_umaofft_frm_offt_id_um(String value) {
        htable.put("umaofft_frm_offt_id_um", value);
    }

    /**
     * In the conversion table this key is reached from the external name cname, not from a name
     * matching its suffix.
     */
    public String get_umaofft_frm_offt_at_sid_nm_lkp() {
        return (String) htable.get("umaofft_frm_offt_at_sid_nm_lkp");
    }

    public void set_umaofft_frm_offt_at_sid_nm_lkp(String value) {
        htable.put("umaofft_frm_offt_at_sid_nm_lkp", value);
    }

    /**
     * Reached from the external name me_lkp; the similar external name me maps instead to
     * umaofft_frm_offt_me.
     */
    public String get_umaofft_frm_offt_at_sid_megy_lkp() {
        return (String) htable.get("umaofft_frm_offt_at_sid_megy_lkp");
    }

    public void set_umaofft_frm_offt_at_sid_megy_lkp(String value) {
        htable.put("umaofft_frm_offt_at_sid_megy_lkp", value);
    }

    /**
     * This is the only lookup key whose external name in the conversion table equals its own
     * suffix, kp_sid_nm_lkp.
     */
    public String get_umaofft_frm_offt_kp_sid_nm_lkp() {
        return (String) htable.get("umaofft_frm_offt_kp_sid_nm_lkp");
    }

    public void set_umaofft_frm_offt_kp_sid_nm_lkp(String value) {
        htable.put("umaofft_frm_offt_kp_sid_nm_lkp", value);
    }

    public String get_umaofft_frm_offt_sz_id() {
        return (String) htable.get("umaofft_frm_offt_sz_id");
    }

    public void set_umaofft_frm_offt_sz_id(String value) {
        htable.put("umaofft_frm_offt_sz_id", value);
    }

    public String get_umaofft_frm_offt_ra_id() {
        return (String) htable.get("umaofft_frm_offt_ra_id");
    }

    public void set_umaofft_frm_offt_ra_id(String value) {
        htable.put("umaofft_frm_offt_ra_id", value);
    }

    public String get_umaofft_frm_offt_s_ert() {
        return (String) htable.get("umaofft_frm_offt_s_ert");
    }

    public void set_umaofft_frm_offt_s_ert(String value) {
        htable.put("umaofft_frm_offt_s_ert", value);
    }

    /**
     * Reached from the external name ra_me; the type table marks it Number.
     */
    public String get_umaofft_frm_offt_ra_me_lkp() {
        return (String) htable.get("umaofft_frm_offt_ra_me_lkp");
    }

    public void set_umaofft_frm_offt_ra_me_lkp(String value) {
        htable.put("umaofft_frm_offt_ra_me_lkp", value);
    }

    public String get_umaofft_frm_offt_pc() {
        return (String) htable.get("umaofft_frm_offt_pc");
    }

    public void set_umaofft_frm_offt_pc(String value) {
        htable.put("umaofft_frm_offt_pc", value);
    }

    public String get_umaofft_frm_offt_kert() {
        return (String) htable.get("umaofft_frm_offt_kert");
    }

    public void set_umaofft_frm_offt_kert(String value) {
        htable.put("umaofft_frm_offt_kert", value);
    }

    public String get_umaofft_frm_offt_cmt() {
        return (String) htable.get("umaofft_frm_offt_cmt");
    }

    public void set_umaofft_frm_offt_cmt(String value) {
        htable.put("umaofft_frm_offt_cmt", value);
    }


    @Override
    protected void LoadconvTable() {
        // A new table is built on each call, mapping short external names to internal keys. For
        // example, external me with value 5 corresponds to internal umaofft_frm_offt_me, which
        // get_umaofft_frm_offt_me then returns as 5.
        convTable = new Hashtable();
        convTable.put("id", "umaofft_frm_offt_id");
        convTable.put("id_sz", "umaofft_frm_offt_id_sz");
        convTable.put("at_sid", "umaofft_frm_offt_at_sid");
        convTable.put("at_tid", "umaofft_frm_offt_at_tid");
        convTable.put("p_sid", "umaofft_frm_offt_p_sid");
        convTable.put("p_tid", "umaofft_frm_offt_p_tid");
        convTable.put("me", "umaofft_frm_offt_me");
        convTable.put("ert", "umaofft_frm_offt_ert");
        convTable.put("sz_id", "umaofft_frm_offt_sz_id");
        convTable.put("ra_id", "umaofft_frm_offt_ra_id");
        convTable.put("sz_ert", "umaofft_frm_offt_sz_ert");
        convTable.put("ra_ert", "umaofft_frm_offt_ra_ert");
        convTable.put("md", "umaofft_frm_offt_md");
        convTable.put("id_um", "umaofft_frm_offt_id_um");
        convTable.put("s_ert", "umaofft_frm_offt_s_ert");
        convTable.put("cname", "umaofft_frm_offt_at_sid_nm_lkp");
        convTable.put("me_lkp", "umaofft_frm_offt_at_sid_megy_lkp");
        convTable.put("ra_me", "umaofft_frm_offt_ra_me_lkp");
        convTable.put("kp_sid_nm_lkp", "umaofft_frm_offt_kp_sid_nm_lkp");
        convTable.put("pc", "umaofft_frm_offt_pc");
        convTable.put("kert", "umaofft_frm_offt_kert");
        convTable.put("cmt", "umaofft_frm_offt_cmt");

        // The keys id, id_sz, at_sid, at_tid, p_sid, p_tid, md and id_um under the
        // umaofft_frm_offt_ prefix are left out of this table and have no declared type.
        typeTable = new Hashtable();

        typeTable.put("umaofft_frm_offt_kp_sid_nm_lkp", "String");
        typeTable.put("umaofft_frm_offt_at_sid_nm_lkp", "String");
        typeTable.put("umaofft_frm_offt_at_sid_megy_lkp", "String");
        // The Number tag only labels the key; the setters still store these values as Strings.
        typeTable.put("umaofft_frm_offt_ert", "Number");
        typeTable.put("umaofft_frm_offt_sz_ert", "Number");
        typeTable.put("umaofft_frm_offt_ra_ert", "Number");
        typeTable.put("umaofft_frm_offt_me", "Number");
        typeTable.put("umaofft_frm_offt_s_ert", "Number");
        typeTable.put("umaofft_frm_offt_sz_id", "Number");
        typeTable.put("umaofft_frm_offt_ra_id", "Number");
        typeTable.put("umaofft_frm_offt_ra_me_lkp", "Number");
        typeTable.put("umaofft_frm_offt_pc", "Number");
        typeTable.put("umaofft_frm_offt_kert", "Number");
        typeTable.put("umaofft_frm_offt_cmt", "String");
    }
}
