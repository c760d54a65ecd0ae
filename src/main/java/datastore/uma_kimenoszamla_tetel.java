/*
 * Keeps one item's fields as String values in the inherited htable, keyed by names such as the
 * umasskt_frm_sskt_* keys and the run from type_loc to d5, and gives a getter and setter for most
 * of these keys. LoadconvTable builds three inherited lookup tables: convTable maps short aliases
 * to htable keys, whereTable tags two prefixed aliases, and typeTable marks keys as "String" or
 * "Number". The Load methods fill the keys from type_loc to d5 in one pass. They take currency and
 * language values from a uma_kimenoszamla or from a delivery item, or use fixed defaults when the
 * source is an order item or a store-move item. Accessors and Load methods share only htable, so a
 * later setter or Load call overwrites whatever an earlier one wrote under the same key.
 */
package datastore;

import java.util.Hashtable;

/**
 * All state lives in the htable, convTable, whereTable and typeTable fields inherited from
 * uma_details; this class adds no fields of its own, only key names, lookup entries and fill
 * routines.
 */
public class uma_kimenoszamla_tetel extends uma_details {

    /**
     * Writes no entries. Until a setter or Load method runs, every getter returns null, because
     * Hashtable.get returns null for a key it does not hold.
     */
    public uma_kimenoszamla_tetel() {
    }

    /**
     * Hands the given table straight to the superclass constructor and adds nothing. The getters
     * below then read whichever of their keys in_ht already holds, and return null for the rest.
     */
    public uma_kimenoszamla_tetel(Hashtable in_ht) {
	super(in_ht);

    }

    // Getters
    public String get_umasskt_frm_sskt_id() { return (String) htable.get("umasskt_frm_sskt_id"); }
    /**
     * Each getter casts the stored value to String. A missing key gives null, and a non-String
     * value placed under the key through the constructor's table throws ClassCastException.
     */
    public String get_umasskt_frm_sskt_id_sz() { return (String) htable.get("umasskt_frm_sskt_id_sz"); }
    public String get_umasskt_frm_sskt_at_sid() { return (String) htable.get("umasskt_frm_sskt_at_sid"); }
    public String get_umasskt_frm_sskt_at_tid() { return (String) htable.get("umasskt_frm_sskt_at_tid"); }
    public String get_umasskt_frm_sskt_c_egy() { return (String) htable.get("umasskt_frm_sskt_c_egy"); }
    public String get_umasskt_frm_sskt_men() { return (String) htable.get("umasskt_frm_sskt_men"); }
    public String get_umasskt_frm_sskt_meb() { return (String) htable.get("umasskt_frm_sskt_meb"); }
    public String get_umasskt_frm_sskt_mns() { return (String) htable.get("umasskt_frm_sskt_mns"); }
    public String get_umasskt_frm_sskt_mns_id() { return (String) htable.get("umasskt_frm_sskt_mns_id"); }
    public String get_umasskt_frm_sskt_kszn_id() { return (String) htable.get("umasskt_frm_sskt_kszn_id"); }
    public String get_umasskt_frm_sskt_kszn_sid() { return (String) htable.get("umasskt_frm_sskt_kszn_sid"); }
    /**
     * Keys ending in _lkp sit beside an id or sid key for the same field, and are read and written
     * on their own like any other key; the two are not kept in step by this class.
     */
    public String get_umasskt_frm_sskt_kszn_id_lkp() { return (String) htable.get("umasskt_frm_sskt_kszn_id_lkp"); }
    public String get_umasskt_frm_sskt_kszdb() { return (String) htable.get("umasskt_frm_sskt_kszdb"); }
    public String get_umasskt_frm_sskt_ggyn_id() { return (String) htable.get("umasskt_frm_sskt_ggyn_id"); }
    public String get_umasskt_frm_sskt_ggyn_sid() { return (String) htable.get("umasskt_frm_sskt_ggyn_sid"); }
    public String get_umasskt_frm_sskt_ggyn_id_lkp() { return (String) htable.get("umasskt_frm_sskt_ggyn_id_lkp"); }
    public String get_umasskt_frm_sskt_ggydb() { return (String) htable.get("umasskt_frm_sskt_ggydb"); }
    /**
     * Like every getter here this returns the raw text. typeTable tags this key "Number", but no
     * parsing happens in the accessor, so callers convert the String themselves.
     */
    public String get_umasskt_frm_sskt_lar() { return (String) htable.get("umasskt_frm_sskt_lar"); }
    public String get_umasskt_frm_sskt_bon() { return (String) htable.get("umasskt_frm_sskt_bon"); }
    public String get_umasskt_frm_sskt_bsz() { return (String) htable.get("umasskt_frm_sskt_bsz"); }
    public String get_umasskt_frm_sskt_bert() { return (String) htable.get("umasskt_frm_sskt_bert"); }
    public String get_umasskt_frm_sskt_nar() { return (String) htable.get("umasskt_frm_sskt_nar"); }
    public String get_umasskt_frm_sskt_nert() { return (String) htable.get("umasskt_frm_sskt_nert"); }
    public String get_umasskt_frm_sskt_afa() { return (String) htable.get("umasskt_frm_sskt_afa"); }
    public String get_umasskt_frm_sskt_bar() { return (String) htable.get("umasskt_frm_sskt_bar"); }
    public String get_umasskt_frm_sskt_hnt() { return (String) htable.get("umasskt_frm_sskt_hnt"); }
    public String get_umasskt_frm_sskt_md() { return (String) htable.get("umasskt_frm_sskt_md"); }
    /**
     * Neither this key nor umasskt_frm_sskt_id, id_sz, at_sid or at_tid has a typeTable entry,
     * unlike most other prefixed keys.
     */
    public String get_umasskt_frm_sskt_id_u() { return (String) htable.get("umasskt_frm_sskt_id_u"); }
    public String get_umasskt_frm_sskt_ak() { return (String) htable.get("umasskt_frm_sskt_ak"); }
    /**
     * The four *_at_sid_*_lkp getters read keys that convTable reaches through the aliases cname,
     * vtsz_lkp, env_lkp and me_lkp.
     */
    public String get_umasskt_frm_sskt_at_sid_nm_lkp() { return (String) htable.get("umasskt_frm_sskt_at_sid_nm_lkp"); }
    public String get_umasskt_frm_sskt_at_sid_vtsz_lkp() { return (String) htable.get("umasskt_frm_sskt_at_sid_vtsz_lkp"); }
    public String get_umasskt_frm_sskt_at_sid_env_lkp() { return (String) htable.get("umasskt_frm_sskt_at_sid_env_lkp"); }
    public String get_umasskt_frm_sskt_at_sid_megy_lkp() { return (String) htable.get("umasskt_frm_sskt_at_sid_megy_lkp"); }
    /**
     * The alias tax_lkp in convTable leads to this key, and that key has no typeTable entry.
     */
    public String get_umasskt_frm_sskt_ak_lkp() { return (String) htable.get("umasskt_frm_sskt_ak_lkp"); }

    // Setters
    public void set_umasskt_frm_sskt_id(String value) { htable.put("umasskt_frm_sskt_id", value); }
    /**
     * Each setter stores the value through Hashtable.put, which throws NullPointerException for a
     * null value, so every value passed in must be non-null; an empty string is accepted.
     */
    public void set_umasskt_frm_sskt_id_sz(String value) { htable.put("umasskt_frm_sskt_id_sz", value); }
    public void set_umasskt_frm_sskt_at_sid(String value) { htable.put("umasskt_frm_sskt_at_sid", value); }
    public void set_umasskt_frm_sskt_at_tid(String value) { htable.put("umasskt_frm_sskt_at_tid", value); }
    public void set_umasskt_frm_sskt_c_egy(String value) { htable.put("umasskt_frm_sskt_c_egy", value); }
    public void set_umasskt_frm_sskt_men(String value) { htable.put("umasskt_frm_sskt_men", value); }
    public void set_umasskt_frm_sskt_meb(String value) { htable.put("umasskt_frm_sskt_meb", value); }
    public void set_umasskt_frm_sskt_mns(String value) { htable.put("umasskt_frm_sskt_mns", value); }
    public void set_umasskt_frm_sskt_mns_id(String value) { htable.put("umasskt_frm_sskt_mns_id", value); }
    public void set_umasskt_frm_sskt_kszn_id(String value) { htable.put("umasskt_frm_sskt_kszn_id", value); }
    public void set_umasskt_frm_sskt_kszn_sid(String value) { htable.put("umasskt_frm_sskt_kszn_sid", value); }
    public void set_umasskt_frm_sskt_kszn_id_lkp(String value) { htable.put("umasskt_frm_sskt_kszn_id_lkp", value); }
    public void set_umasskt_frm_sskt_kszdb(String value) { htable.put("umasskt_frm_sskt_kszdb", value); }
    public void set_umasskt_frm_sskt_ggyn_id(String value) { htable.put("umasskt_frm_sskt_ggyn_id", value); }
    public void set_umasskt_frm_sskt_ggyn_sid(String value) { htable.put("umasskt_frm_sskt_ggyn_sid", value); }
    public void set_umasskt_frm_sskt_ggyn_id_lkp(String value) { htable.put("umasskt_frm_sskt_ggyn_id_lkp", value); }
    public void set_umasskt_frm_sskt_ggydb(String value) { htable.put("umasskt_frm_sskt_ggydb", value); }
    public void set_umasskt_frm_sskt_lar(String value) { htable.put("umasskt_frm_sskt_lar", value); }
    public void set_umasskt_frm_sskt_bon(String value) { htable.put("umasskt_frm_sskt_bon", value); }
    public void set_umasskt_frm_sskt_bsz(String value) { htable.put("umasskt_frm_sskt_bsz", value); }
    public void set_umasskt_frm_sskt_bert(String value) { htable.put("umasskt_frm_sskt_bert", value); }
    public void set_umasskt_frm_sskt_nar(String value) { htable.put("umasskt_frm_sskt_nar", value); }
    public void set_umasskt_frm_sskt_nert(String value) { htable.put("umasskt_frm_sskt_nert", value); }
    public void set_umasskt_frm_sskt_afa(String value) { htable.put("umasskt_frm_sskt_afa", value); }
    public void set_umasskt_frm_sskt_bar(String value) { htable.put("umasskt_frm_sskt_bar", value); }
    public void set_umasskt_frm_sskt_hnt(String value) { htable.put("umasskt_frm_sskt_hnt", value); }

    /**
     * Setters only replace the entry under their key; they never touch the matching _lkp key or
     * any derived value, so callers keep related keys consistent themselves.
     */
    public void set_umasskt_frm_sskt_md(String value) { htable.put("umasskt_frm_sskt_md", value); }
    public void set_umasskt_frm_sskt_id_u(String value) { htable.put("umasskt_frm_sskt_id_u", value); }
    public void set_umasskt_frm_sskt_ak(String value) { htable.put("umasskt_frm_sskt_ak", value); }
    public void set_umasskt_frm_sskt_at_sid_nm_lkp(String value) { htable.put("umasskt_frm_sskt_at_sid_nm_lkp", value); }
    public void set_umasskt_frm_sskt_at_sid_vtsz_lkp(String value) { htable.put("umasskt_frm_sskt_at_sid_vtsz_lkp", value); }
    public void set_umasskt_frm_sskt_at_sid_env_lkp(String value) { htable.put("umasskt_frm_sskt_at_sid_env_lkp", value); }
    public void set_umasskt_frm_sskt_at_sid_megy_lkp(String value) { htable.put("umasskt_frm_sskt_at_sid_megy_lkp", value); }
    public void set_umasskt_frm_sskt_ak_lkp(String value) { htable.put("umasskt_frm_sskt_ak_lkp", value); }

    /**
     * This second block of accessors covers the keys that the Load methods below fill, from
     * type_loc through d5.
     */
    public String get_type_loc() { return (String) htable.get("type_loc"); }
    public String get_nonpublic_note() { return (String) htable.get("nonpublic_note"); }
    /**
     * The three *_cur values are zeroed to "0" by every Load method, whatever the source object
     * holds.
     */
    public String get_netto_value_cur() { return (String) htable.get("netto_value_cur"); }
    public String get_tax_value_cur() { return (String) htable.get("tax_value_cur"); }
    public String get_brutto_value_cur() { return (String) htable.get("brutto_value_cur"); }
    public String get_cur_bill() { return (String) htable.get("cur_bill"); }
    public String get_cur_local() { return (String) htable.get("cur_local"); }
    /**
     * Rate and unit are copied together from the source by LoadEmptyTable and LoadOfiDelivery, and
     * both are set to "0" by LoadOfiOrder and LoadOfiStore.
     */
    public String get_cur_loc_rate() { return (String) htable.get("cur_loc_rate"); }
    public String get_cur_loc_unit() { return (String) htable.get("cur_loc_unit"); }
    public String get_cur_loc_date() { return (String) htable.get("cur_loc_date"); }
    public String get_id_user_dcl() { return (String) htable.get("id_user_dcl"); }
    /**
     * The *_curf group and the *_f rate, unit and date keys are reset by every Load method to "0",
     * or to "" for the date.
     */
    public String get_netto_value_curf() { return (String) htable.get("netto_value_curf"); }
    public String get_tax_value_curf() { return (String) htable.get("tax_value_curf"); }
    public String get_brutto_value_curf() { return (String) htable.get("brutto_value_curf"); }
    public String get_cur_loc_rate_f() { return (String) htable.get("cur_loc_rate_f"); }
    public String get_cur_loc_unit_f() { return (String) htable.get("cur_loc_unit_f"); }
    public String get_cur_loc_date_f() { return (String) htable.get("cur_loc_date_f"); }
    /**
     * Key "id_userdclf" has no underscore between user and dcl, unlike "id_user_dcl"; getter,
     * setter, convTable alias id_udclf and typeTable all use this exact spelling.
     */
    public String get_id_userdclf() { return (String) htable.get("id_userdclf"); }
    public String get_tax_label_bill() { return (String) htable.get("tax_label_bill"); }
    public String get_tax_label_loc() { return (String) htable.get("tax_label_loc"); }
    public String get_tax_label_idreg() { return (String) htable.get("tax_label_idreg"); }
    public String get_langidc() { return (String) htable.get("langidc"); }
    /**
     * The four id_msz*, netto_value_msz* and netto_value_cur_msz* triples are set to "0" by every
     * Load method and are tagged "Number" in typeTable.
     */
    public String get_id_msz1() { return (String) htable.get("id_msz1"); }
    public String get_netto_value_msz1() { return (String) htable.get("netto_value_msz1"); }
    public String get_netto_value_cur_msz1() { return (String) htable.get("netto_value_cur_msz1"); }
    public String get_id_msz2() { return (String) htable.get("id_msz2"); }
    public String get_netto_value_msz2() { return (String) htable.get("netto_value_msz2"); }
    public String get_netto_value_cur_msz2() { return (String) htable.get("netto_value_cur_msz2"); }
    public String get_id_msz3() { return (String) htable.get("id_msz3"); }
    public String get_netto_value_msz3() { return (String) htable.get("netto_value_msz3"); }
    public String get_netto_value_cur_msz3() { return (String) htable.get("netto_value_cur_msz3"); }
    public String get_id_msz4() { return (String) htable.get("id_msz4"); }
    /**
     * For the fourth group the key is value_netto_msz4 rather than netto_value_msz4; convTable
     * alias valn_msz4, typeTable and all Load methods use this spelling, so any rename must change
     * all of them together.
     */
    public String get_value_netto_msz4() { return (String) htable.get("value_netto_msz4"); }
    public String get_netto_value_cur_msz4() { return (String) htable.get("netto_value_cur_msz4"); }
    /**
     * typeTable tags mattername_print as "String" but its companion mnp_type as "Number", so the
     * Load methods put "" here and "0" there.
     */
    public String get_mattername_print() { return (String) htable.get("mattername_print"); }
    public String get_mnp_type() { return (String) htable.get("mnp_type"); }
    /**
     * Keys c1 to c5 are tagged "Number" in typeTable and start as "0" from every Load method.
     */
    public String get_c1() { return (String) htable.get("c1"); }
    public String get_c2() { return (String) htable.get("c2"); }
    public String get_c3() { return (String) htable.get("c3"); }
    public String get_c4() { return (String) htable.get("c4"); }
    public String get_c5() { return (String) htable.get("c5"); }
    public String get_t1() { return (String) htable.get("t1"); }
    public String get_t2() { return (String) htable.get("t2"); }
    public String get_t3() { return (String) htable.get("t3"); }
    public String get_t4() { return (String) htable.get("t4"); }
    public String get_t5() { return (String) htable.get("t5"); }
    /**
     * Keys n1 to n5 are tagged "Number" and start as "0"; keys t1 to t5 above are tagged "String"
     * and start as "".
     */
    public String get_n1() { return (String) htable.get("n1"); }
    public String get_n2() { return (String) htable.get("n2"); }
    public String get_n3() { return (String) htable.get("n3"); }
    public String get_n4() { return (String) htable.get("n4"); }
    public String get_n5() { return (String) htable.get("n5"); }
    /**
     * Keys d1 to d5 are tagged "String". LoadOfiDelivery copies them from the delivery item,
     * LoadOfiOrder and LoadOfiStore copy them or write "NULL", and LoadEmptyTable writes "".
     */
    public String get_d1() { return (String) htable.get("d1"); }
    public String get_d2() { return (String) htable.get("d2"); }
    public String get_d3() { return (String) htable.get("d3"); }
    public String get_d4() { return (String) htable.get("d4"); }
    public String get_d5() { return (String) htable.get("d5"); }



    /**
     * These setters mirror the getters above one for one, with the same keys; the null rule of
     * Hashtable.put applies to each.
     */
    public void set_type_loc(String value) { htable.put("type_loc", value); }
    public void set_nonpublic_note(String value) { htable.put("nonpublic_note", value); }
    public void set_netto_value_cur(String value) { htable.put("netto_value_cur", value); }
    public void set_tax_value_cur(String value) { htable.put("tax_value_cur", value); }
    public void set_brutto_value_cur(String value) { htable.put("brutto_value_cur", value); }
    /**
     * Values stored here are not checked against cur_local or the rate keys; each setter writes
     * one key only.
     */
    public void set_cur_bill(String value) { htable.put("cur_bill", value); }
    public void set_cur_local(String value) { htable.put("cur_local", value); }
    public void set_cur_loc_rate(String value) { htable.put("cur_loc_rate", value); }
    public void set_cur_loc_unit(String value) { htable.put("cur_loc_unit", value); }
    public void set_cur_loc_date(String value) { htable.put("cur_loc_date", value); }
    public void set_id_user_dcl(String value) { htable.put("id_user_dcl", value); }
    /**
     * Writing a *_curf value does not recompute netto, tax or brutto figures; no setter derives
     * one key from another.
     */
    public void set_netto_value_curf(String value) { htable.put("netto_value_curf", value); }
    public void set_tax_value_curf(String value) { htable.put("tax_value_curf", value); }
    public void set_brutto_value_curf(String value) { htable.put("brutto_value_curf", value); }
    public void set_cur_loc_rate_f(String value) { htable.put("cur_loc_rate_f", value); }
    public void set_cur_loc_unit_f(String value) { htable.put("cur_loc_unit_f", value); }
    public void set_cur_loc_date_f(String value) { htable.put("cur_loc_date_f", value); }
    public void set_id_userdclf(String value) { htable.put("id_userdclf", value); }
    public void set_tax_label_bill(String value) { htable.put("tax_label_bill", value); }
    public void set_tax_label_loc(String value) { htable.put("tax_label_loc", value); }
    public void set_tax_label_idreg(String value) { htable.put("tax_label_idreg", value); }
    public void set_langidc(String value) { htable.put("langidc", value); }
    /**
     * The id and value keys of one msz group are written independently, so setting id_msz1 leaves
     * netto_value_msz1 as it was.
     */
    public void set_id_msz1(String value) { htable.put("id_msz1", value); }
    public void set_netto_value_msz1(String value) { htable.put("netto_value_msz1", value); }
    public void set_netto_value_cur_msz1(String value) { htable.put("netto_value_cur_msz1", value); }
    public void set_id_msz2(String value) { htable.put("id_msz2", value); }
    public void set_netto_value_msz2(String value) { htable.put("netto_value_msz2", value); }
    public void set_netto_value_cur_msz2(String value) { htable.put("netto_value_cur_msz2", value); }
    public void set_id_msz3(String value) { htable.put("id_msz3", value); }
    public void set_netto_value_msz3(String value) { htable.put("netto_value_msz3", value); }
    public void set_netto_value_cur_msz3(String value) { htable.put("netto_value_cur_msz3", value); }
    public void set_id_msz4(String value) { htable.put("id_msz4", value); }
    /**
     * Same spelling as get_value_netto_msz4, which differs from the netto_value_msz pattern of
     * groups one to three.
     */
    public void set_value_netto_msz4(String value) { htable.put("value_netto_msz4", value); }
    public void set_netto_value_cur_msz4(String value) { htable.put("netto_value_cur_msz4", value); }
    public void set_mattername_print(String value) { htable.put("mattername_print", value); }
    public void set_mnp_type(String value) { htable.put("mnp_type", value); }
    /**
     * As with the getters, the values for c1 to n5 are plain strings; "Number" typing lives only
     * in typeTable.
     */
    public void set_c1(String value) { htable.put("c1", value); }
    public void set_c2(String value) { htable.put("c2", value); }
    public void set_c3(String value) { htable.put("c3", value); }
    public void set_c4(String value) { htable.put("c4", value); }
    public void set_c5(String value) { htable.put("c5", value); }
    public void set_t1(String value) { htable.put("t1", value); }
    public void set_t2(String value) { htable.put("t2", value); }
    public void set_t3(String value) { htable.put("t3", value); }
    public void set_t4(String value) { htable.put("t4", value); }
    public void set_t5(String value) { htable.put("t5", value); }
    public void set_n1(String value) { htable.put("n1", value); }
    public void set_n2(String value) { htable.put("n2", value); }
    public void set_n3(String value) { htable.put("n3", value); }
    public void set_n4(String value) { htable.put("n4", value); }
    public void set_n5(String value) { htable.put("n5", value); }
    /**
     * Setting a d key to "" stores an empty string, while LoadOfiOrder and LoadOfiStore store the
     * text "NULL" for an empty source value, so both forms can appear under these keys.
     */
    public void set_d1(String value) { htable.put("d1", value); }
    public void set_d2(String value) { htable.put("d2", value); }
    public void set_d3(String value) { htable.put("d3", value); }
    public void set_d4(String value) { htable.put("d4", value); }
    public void set_d5(String value) { htable.put("d5", value); }


    // Table mappings
    protected void LoadconvTable(){
	// Each call builds convTable, whereTable and typeTable anew and assigns them to the inherited
	// fields, replacing any tables built earlier.
	convTable = new Hashtable();
	// Each convTable entry maps a short alias to the htable key its accessor uses, for example
	// alias "kszdb" to "umasskt_frm_sskt_kszdb", which typeTable then tags "Number".
	convTable.put("id", "umasskt_frm_sskt_id");
	convTable.put("id_sz", "umasskt_frm_sskt_id_sz");
	convTable.put("at_sid", "umasskt_frm_sskt_at_sid");
	convTable.put("at_tid", "umasskt_frm_sskt_at_tid");
	convTable.put("c_egy", "umasskt_frm_sskt_c_egy");
	convTable.put("men", "umasskt_frm_sskt_men");
	convTable.put("meb", "umasskt_frm_sskt_meb");
	convTable.put("mns", "umasskt_frm_sskt_mns");
	// The alias here is id_mns but the target key is umasskt_frm_sskt_mns_id, the reverse word
	// order, which matches the getter get_umasskt_frm_sskt_mns_id.
	convTable.put("id_mns", "umasskt_frm_sskt_mns_id");
	convTable.put("kszn_id", "umasskt_frm_sskt_kszn_id");
	convTable.put("kszn_sid", "umasskt_frm_sskt_kszn_sid");
	convTable.put("kszn_id_lkp", "umasskt_frm_sskt_kszn_id_lkp");
	convTable.put("kszdb", "umasskt_frm_sskt_kszdb");
	convTable.put("ggyn_id", "umasskt_frm_sskt_ggyn_id");
	convTable.put("ggyn_sid", "umasskt_frm_sskt_ggyn_sid");
	convTable.put("ggyn_id_lkp", "umasskt_frm_sskt_ggyn_id_lkp");
	convTable.put("ggydb", "umasskt_frm_sskt_ggydb");
	convTable.put("lar", "umasskt_frm_sskt_lar");
	convTable.put("bon", "umasskt_frm_sskt_bon");
	convTable.put("bsz", "umasskt_frm_sskt_bsz");
	convTable.put("bert", "umasskt_frm_sskt_bert");
	convTable.put("nar", "umasskt_frm_sskt_nar");
	convTable.put("nert", "umasskt_frm_sskt_nert");
	convTable.put("afa", "umasskt_frm_sskt_afa");
	convTable.put("bar", "umasskt_frm_sskt_bar");
	convTable.put("hnt", "umasskt_frm_sskt_hnt");
	convTable.put("md", "umasskt_frm_sskt_md");
	convTable.put("id_u", "umasskt_frm_sskt_id_u");
	convTable.put("ak", "umasskt_frm_sskt_ak");
	// Aliases cname, vtsz_lkp, env_lkp and me_lkp lead to the *_at_sid_*_lkp keys, so the alias
	// and the key suffix differ; for me_lkp the suffix is megy_lkp.
	convTable.put("cname", "umasskt_frm_sskt_at_sid_nm_lkp");
	// Target key umasskt_frm_sskt_at_sid_csz_lkp has a typeTable entry but no getter or setter in
	// this class, so it is reached only through htable directly.
	convTable.put("cd", "umasskt_frm_sskt_at_sid_csz_lkp");
	convTable.put("vtsz_lkp", "umasskt_frm_sskt_at_sid_vtsz_lkp");
	convTable.put("env_lkp", "umasskt_frm_sskt_at_sid_env_lkp");
	convTable.put("me_lkp", "umasskt_frm_sskt_at_sid_megy_lkp");
	convTable.put("tax_lkp", "umasskt_frm_sskt_ak_lkp");
	// The four sum_* aliases lead to *_ve keys that have no accessors here and no typeTable
	// entries.
	convTable.put("sum_ak", "umasskt_frm_sskt_ak_lkp_ve");
	convTable.put("sum_nert", "umasskt_frm_sskt_nert_ve");
	convTable.put("sum_afa", "umasskt_frm_sskt_afa_ve");
	convTable.put("sum_bar", "umasskt_frm_sskt_bar_ve");
	// Alias stkmatter_frm_code maps to stkmatter_frm_code2, while alias code_lkp further down maps
	// to stkmatter_frm_code itself, so two different keys share this stem.
	convTable.put("stkmatter_frm_code", "stkmatter_frm_code2");
	// The "t."-prefixed aliases point at the same keys as the plain at_sid and hnt aliases, so
	// each of those two keys is reachable under two names; these prefixed forms are also the two
	// keys placed in whereTable.
	convTable.put("t.at_sid", "umasskt_frm_sskt_at_sid");
	convTable.put("t.hnt", "umasskt_frm_sskt_hnt");
	// From here the aliases lead to the keys that the Load methods fill; for instance valn_cur
	// maps to netto_value_cur, which get_netto_value_cur reads.
	convTable.put("ty_loc", "type_loc");
	convTable.put("npcmt", "nonpublic_note");
	// In this group the prefix valn, valt or valb stands in front of _cur or _curf and maps to
	// netto_value, tax_value or brutto_value with the same suffix.
	convTable.put("valn_cur", "netto_value_cur");
	convTable.put("valt_cur", "tax_value_cur");
	convTable.put("valb_cur", "brutto_value_cur");
	convTable.put("cb", "cur_bill");
	convTable.put("cl", "cur_local");
	convTable.put("cr", "cur_loc_rate");
	convTable.put("cu", "cur_loc_unit");
	convTable.put("dcl", "cur_loc_date");
	convTable.put("id_udcl", "id_user_dcl");
	convTable.put("valn_curf", "netto_value_curf");
	convTable.put("valt_curf", "tax_value_curf");
	convTable.put("valb_curf", "brutto_value_curf");
	convTable.put("crf", "cur_loc_rate_f");
	convTable.put("cuf", "cur_loc_unit_f");
	convTable.put("dclf", "cur_loc_date_f");
	convTable.put("id_udclf", "id_userdclf");
	convTable.put("taxl_b", "tax_label_bill");
	convTable.put("taxl_l", "tax_label_loc");
	convTable.put("taxl_id_reg", "tax_label_idreg");
	convTable.put("idc_l", "langidc");
	// For the msz, c, t, n and d keys the alias equals the key name, except valn_msz4, which maps
	// to value_netto_msz4.
	convTable.put("id_msz1", "id_msz1");
	convTable.put("valn_msz1", "netto_value_msz1");
	convTable.put("valn_cur_msz1", "netto_value_cur_msz1");
	convTable.put("id_msz2", "id_msz2");
	convTable.put("valn_msz2", "netto_value_msz2");
	convTable.put("valn_cur_msz2", "netto_value_cur_msz2");
	convTable.put("id_msz3", "id_msz3");
	convTable.put("valn_msz3", "netto_value_msz3");
	convTable.put("valn_cur_msz3", "netto_value_cur_msz3");
	convTable.put("id_msz4", "id_msz4");
	// Trace: alias valn_msz4 resolves to value_netto_msz4, the key used by get_value_netto_msz4
	// and by all four Load methods.
	convTable.put("valn_msz4", "value_netto_msz4");
	convTable.put("valn_cur_msz4", "netto_value_cur_msz4");
	convTable.put("mnp", "mattername_print");
	convTable.put("mnp_ty", "mnp_type");
	// Each identity entry here still has to exist, since an alias with no convTable entry has no
	// mapping at all in this table.
	convTable.put("c1", "c1");
	convTable.put("c2", "c2");
	convTable.put("c3", "c3");
	convTable.put("c4", "c4");
	convTable.put("c5", "c5");
	convTable.put("t1", "t1");
	convTable.put("t2", "t2");
	convTable.put("t3", "t3");
	convTable.put("t4", "t4");
	convTable.put("t5", "t5");
	convTable.put("n1", "n1");
	convTable.put("n2", "n2");
	convTable.put("n3", "n3");
	convTable.put("n4", "n4");
	convTable.put("n5", "n5");
	convTable.put("d1", "d1");
	convTable.put("d2", "d2");
	convTable.put("d3", "d3");
	convTable.put("d4", "d4");
	convTable.put("d5", "d5");
	// Key stkmatter_frm_code is tagged "String" in typeTable below but has no getter or setter in
	// this class.
	convTable.put("code_lkp", "stkmatter_frm_code");
	// Key weight is mapped to itself but has no typeTable entry and no accessor here.
	convTable.put("weight", "weight");	

	// whereTable holds exactly two entries, keyed by the "t."-prefixed aliases from convTable
	// rather than by htable keys.
	whereTable = new Hashtable();
	// The tag values "L" and "N" are stored as given; this class never reads them back.
	whereTable.put("t.hnt", "L");
	whereTable.put("t.at_sid", "N");

	// typeTable is keyed by htable key, not by alias, and tags each key with one of exactly two
	// labels, "String" or "Number".
	typeTable = new Hashtable();
	// Both *_at_sid lookup keys, nm_lkp and csz_lkp, are tagged "String".
	typeTable.put("umasskt_frm_sskt_at_sid_nm_lkp", "String");
	typeTable.put("umasskt_frm_sskt_at_sid_csz_lkp", "String");
	// c_egy, bon, mns and mns_id are tagged "String", while the kszn, ggyn, quantity and amount
	// keys that follow are "Number" except the two *_id_lkp keys.
	typeTable.put("umasskt_frm_sskt_c_egy","String");
	typeTable.put("umasskt_frm_sskt_bon","String");
	typeTable.put("umasskt_frm_sskt_mns","String");
	typeTable.put("umasskt_frm_sskt_mns_id","String");
	// The id and sid keys here are "Number" while their _lkp companions below are "String", so the
	// id and its lookup text are typed separately.
	typeTable.put("umasskt_frm_sskt_kszn_id","Number");
	typeTable.put("umasskt_frm_sskt_kszn_sid","Number");
	typeTable.put("umasskt_frm_sskt_kszn_id_lkp","String");
	typeTable.put("umasskt_frm_sskt_kszdb","Number");
	typeTable.put("umasskt_frm_sskt_ggyn_id","Number");
	typeTable.put("umasskt_frm_sskt_ggyn_sid","Number");
	typeTable.put("umasskt_frm_sskt_ggyn_id_lkp","String");
	typeTable.put("umasskt_frm_sskt_ggydb","Number");
	typeTable.put("umasskt_frm_sskt_ak","Number");
	typeTable.put("umasskt_frm_sskt_men","Number");
	typeTable.put("umasskt_frm_sskt_meb","Number");
	typeTable.put("umasskt_frm_sskt_bsz","Number");
	typeTable.put("umasskt_frm_sskt_bert","Number");
	typeTable.put("umasskt_frm_sskt_nar","Number");
	typeTable.put("umasskt_frm_sskt_nert","Number");
	typeTable.put("umasskt_frm_sskt_afa","Number");
	typeTable.put("umasskt_frm_sskt_bar","Number");
	// hnt is the only key in this run of prefixed keys tagged "String" among the amount fields
	// around it.
	typeTable.put("umasskt_frm_sskt_hnt","String");
	typeTable.put("umasskt_frm_sskt_lar","Number");
	typeTable.put("umasskt_frm_sskt_at_sid_vtsz_lkp","String");
	typeTable.put("umasskt_frm_sskt_at_sid_env_lkp","String");
	typeTable.put("umasskt_frm_sskt_at_sid_megy_lkp","String");

	// Every key written by the Load methods, from type_loc through d5, has an entry from here on.
	typeTable.put("type_loc","String");
	typeTable.put("nonpublic_note","String");
	typeTable.put("netto_value_cur","Number");
	typeTable.put("tax_value_cur","Number");
	typeTable.put("brutto_value_cur","Number");
	typeTable.put("cur_bill","String");
	typeTable.put("cur_local","String");
	typeTable.put("cur_loc_rate","Number");
	typeTable.put("cur_loc_unit","Number");
	typeTable.put("cur_loc_date","String");
	typeTable.put("id_user_dcl","Number");
	typeTable.put("netto_value_curf","Number");
	typeTable.put("tax_value_curf","Number");
	typeTable.put("brutto_value_curf","Number");
	typeTable.put("cur_loc_rate_f","Number");
	typeTable.put("cur_loc_unit_f","Number");
	typeTable.put("cur_loc_date_f","String");
	typeTable.put("id_userdclf","Number");
	typeTable.put("tax_label_bill","String");
	typeTable.put("tax_label_loc","String");
	// tax_label_idreg is tagged "Number" while tax_label_bill and tax_label_loc are "String"; the
	// Load methods match this by writing "0" and "" respectively.
	typeTable.put("tax_label_idreg","Number");
	typeTable.put("langidc","String");
	typeTable.put("id_msz1","Number");
	typeTable.put("netto_value_msz1","Number");
	typeTable.put("netto_value_cur_msz1","Number");
	typeTable.put("id_msz2","Number");
	typeTable.put("netto_value_msz2","Number");
	typeTable.put("netto_value_cur_msz2","Number");
	typeTable.put("id_msz3","Number");
	typeTable.put("netto_value_msz3","Number");
	typeTable.put("netto_value_cur_msz3","Number");
	typeTable.put("id_msz4","Number");
	typeTable.put("value_netto_msz4","Number");
	typeTable.put("netto_value_cur_msz4","Number");
	typeTable.put("mattername_print","String");
	// mnp_type is "Number" while mattername_print just above is "String".
	typeTable.put("mnp_type","Number");
	// c1 to c5 and n1 to n5 are "Number", and t1 to t5 and d1 to d5 are "String", matching the "0"
	// and "" defaults the Load methods write.
	typeTable.put("c1","Number");
	typeTable.put("c2","Number");
	typeTable.put("c3","Number");
	typeTable.put("c4","Number");
	typeTable.put("c5","Number");
	typeTable.put("t1","String");
	typeTable.put("t2","String");
	typeTable.put("t3","String");
	typeTable.put("t4","String");
	typeTable.put("t5","String");
	typeTable.put("n1","Number");
	typeTable.put("n2","Number");
	typeTable.put("n3","Number");
	typeTable.put("n4","Number");
	typeTable.put("n5","Number");
	typeTable.put("d1","String");
	typeTable.put("d2","String");
	typeTable.put("d3","String");
	typeTable.put("d4","String");
	typeTable.put("d5","String");
	// The last entry types stkmatter_frm_code, the target of alias code_lkp.
	typeTable.put("stkmatter_frm_code","String");
    }

    /**
     * Resets the keys from type_loc through d5: currency, rate, unit, date, user and language come
     * from szMain, and everything else gets "0" for Number-typed keys or "" for String-typed ones.
     * The umasskt_frm_sskt_* keys are left untouched. szMain must be non-null, and each of its six
     * getters used here must return a non-null value, or Hashtable.put throws
     * NullPointerException.
     */
    public void LoadEmptyTable(uma_kimenoszamla szMain){
	// type_loc is tagged "String" in typeTable, yet it is written as "0" here and in the order and
	// store loaders.
	htable.put("type_loc", "0");
	htable.put("nonpublic_note", "");
	htable.put("netto_value_cur", "0");
	htable.put("tax_value_cur", "0");
	htable.put("brutto_value_cur", "0");
	// The invoice-level currency data is copied by reference into this item, so a new item starts
	// with the same cur_bill, cur_local, rate, unit, date and id_user_dcl as szMain at the time of
	// the call.
	htable.put("cur_bill", szMain.get_cur_bill());
	htable.put("cur_local", szMain.get_cur_local());
	htable.put("cur_loc_rate", szMain.get_cur_loc_rate());
	htable.put("cur_loc_unit", szMain.get_cur_loc_unit());
	htable.put("cur_loc_date", szMain.get_cur_loc_date());
	htable.put("id_user_dcl", szMain.get_id_user_dcl());
	// All *_curf and *_f fields restart at "0", or at "" for the date, rather than being copied
	// from szMain.
	htable.put("netto_value_curf", "0");
	htable.put("tax_value_curf", "0");
	htable.put("brutto_value_curf", "0");
	htable.put("cur_loc_rate_f", "0");
	htable.put("cur_loc_unit_f", "0");
	htable.put("cur_loc_date_f", "");
	htable.put("id_userdclf", "0");
	htable.put("tax_label_bill", "");
	htable.put("tax_label_loc", "");
	htable.put("tax_label_idreg", "0");
	// The language code is the only other value taken from szMain; the tax labels stay empty.
	htable.put("langidc", szMain.get_langidc());
	// The msz groups and the c, t, n and d keys that follow are always reset here, so calling this
	// on a filled item discards their earlier values.
	htable.put("id_msz1", "0");
	htable.put("netto_value_msz1", "0");
	htable.put("netto_value_cur_msz1", "0");
	htable.put("id_msz2", "0");
	htable.put("netto_value_msz2", "0");
	htable.put("netto_value_cur_msz2", "0");
	htable.put("id_msz3", "0");
	htable.put("netto_value_msz3", "0");
	htable.put("netto_value_cur_msz3", "0");
	htable.put("id_msz4", "0");
	htable.put("value_netto_msz4", "0");
	htable.put("netto_value_cur_msz4", "0");
	// mattername_print gets "" and mnp_type "0", following their String and Number tags.
	htable.put("mattername_print", "");
	htable.put("mnp_type", "0");
	htable.put("c1", "0");
	htable.put("c2", "0");
	htable.put("c3", "0");
	htable.put("c4", "0");
	htable.put("c5", "0");
	htable.put("t1", "");
	htable.put("t2", "");
	htable.put("t3", "");
	htable.put("t4", "");
	htable.put("t5", "");
	htable.put("n1", "0");
	htable.put("n2", "0");
	htable.put("n3", "0");
	htable.put("n4", "0");
	htable.put("n5", "0");
	htable.put("d1", "");
	htable.put("d2", "");
	htable.put("d3", "");
	htable.put("d4", "");
	htable.put("d5", "");
    }

    /**
     * Fills the same keys as LoadEmptyTable but takes type_loc, nonpublic_note, currency, rate,
     * unit, date, user, language and d1 to d5 from the delivery item. All three *_cur amounts, the
     * *_curf group, the tax labels, the msz groups and c, t and n are reset to defaults. Every
     * getter called on delivitem must return non-null, or Hashtable.put throws
     * NullPointerException.
     */
    public void LoadOfiDelivery(uma_kimenoszallito_tetel delivitem){
	// Unlike the other loaders, this one carries over type_loc and nonpublic_note from its source
	// instead of writing "0" and "".
	htable.put("type_loc", delivitem.get_type_loc());
	htable.put("nonpublic_note", delivitem.get_nonpublic_note());
	// The amounts are not copied from the delivery item; they start at "0" whatever the delivery
	// item holds.
	htable.put("netto_value_cur", "0");
	htable.put("tax_value_cur", "0");
	htable.put("brutto_value_cur", "0");
	// This block copies the six currency-related values one for one; no conversion or check
	// against this item's own amounts happens.
	htable.put("cur_bill", delivitem.get_cur_bill());
	htable.put("cur_local", delivitem.get_cur_local());
	htable.put("cur_loc_rate", delivitem.get_cur_loc_rate());
	htable.put("cur_loc_unit", delivitem.get_cur_loc_unit());
	htable.put("cur_loc_date", delivitem.get_cur_loc_date());
	htable.put("id_user_dcl", delivitem.get_id_user_dcl());
	htable.put("netto_value_curf", "0");
	htable.put("tax_value_curf", "0");
	htable.put("brutto_value_curf", "0");
	htable.put("cur_loc_rate_f", "0");
	htable.put("cur_loc_unit_f", "0");
	htable.put("cur_loc_date_f", "");
	htable.put("id_userdclf", "0");
	htable.put("tax_label_bill", "");
	htable.put("tax_label_loc", "");
	htable.put("tax_label_idreg", "0");
	// The language code comes from the delivery item, while the tax labels are cleared.
	htable.put("langidc", delivitem.get_langidc());
	htable.put("id_msz1", "0");
	htable.put("netto_value_msz1", "0");
	htable.put("netto_value_cur_msz1", "0");
	htable.put("id_msz2", "0");
	htable.put("netto_value_msz2", "0");
	htable.put("netto_value_cur_msz2", "0");
	htable.put("id_msz3", "0");
	htable.put("netto_value_msz3", "0");
	htable.put("netto_value_cur_msz3", "0");
	htable.put("id_msz4", "0");
	htable.put("value_netto_msz4", "0");
	htable.put("netto_value_cur_msz4", "0");
	htable.put("mattername_print", "");
	htable.put("mnp_type", "0");
	htable.put("c1", "0");
	htable.put("c2", "0");
	htable.put("c3", "0");
	htable.put("c4", "0");
	htable.put("c5", "0");
	htable.put("t1", "");
	htable.put("t2", "");
	htable.put("t3", "");
	htable.put("t4", "");
	htable.put("t5", "");
	htable.put("n1", "0");
	htable.put("n2", "0");
	htable.put("n3", "0");
	htable.put("n4", "0");
	htable.put("n5", "0");
	// Values from the delivery item are written under the keys d1..d5, so get_d1()..get_d5() on
	// this item return the delivery item's values.
	htable.put("d1", delivitem.get_d1());
	// These copies are taken as they are, with no substitution for empty strings, unlike
	// LoadOfiOrder and LoadOfiStore, which turn an empty value into "NULL".
	htable.put("d2", delivitem.get_d2());
	htable.put("d3", delivitem.get_d3());
	htable.put("d4", delivitem.get_d4());
	htable.put("d5", delivitem.get_d5());
    }

    /**
     * Resets the keys from type_loc through d5 to fixed defaults and takes only d1 to d5 from the
     * order item's db_d1 to db_d5 fields. Currency and language are left empty or zero, and
     * cur_loc_date is set to the text "NULL". orderitem itself must be non-null.
     */
    public void LoadOfiOrder(ord_order_item orderitem){
	// Every value written here is a literal except the five d keys, so the result does not depend
	// on any invoice or delivery data.
	htable.put("type_loc", "0");
	htable.put("nonpublic_note", "");
	htable.put("netto_value_cur", "0");
	htable.put("tax_value_cur", "0");
	htable.put("brutto_value_cur", "0");
	// cur_bill, cur_local and langidc become "" here, whereas LoadEmptyTable copies them from the
	// invoice.
	htable.put("cur_bill", "");
	htable.put("cur_local", "");
	htable.put("cur_loc_rate", "0");
	htable.put("cur_loc_unit", "0");
	// cur_loc_date gets the four-letter text "NULL", not an empty string; the other loaders store
	// a copied value here instead.
	htable.put("cur_loc_date", "NULL");
	htable.put("id_user_dcl", "0");
	htable.put("netto_value_curf", "0");
	htable.put("tax_value_curf", "0");
	htable.put("brutto_value_curf", "0");
	htable.put("cur_loc_rate_f", "0");
	htable.put("cur_loc_unit_f", "0");
	htable.put("cur_loc_date_f", "");
	htable.put("id_userdclf", "0");
	htable.put("tax_label_bill", "");
	htable.put("tax_label_loc", "");
	htable.put("tax_label_idreg", "0");
	// The language code is left empty.
	htable.put("langidc", "");
	htable.put("id_msz1", "0");
	htable.put("netto_value_msz1", "0");
	htable.put("netto_value_cur_msz1", "0");
	htable.put("id_msz2", "0");
	htable.put("netto_value_msz2", "0");
	htable.put("netto_value_cur_msz2", "0");
	htable.put("id_msz3", "0");
	htable.put("netto_value_msz3", "0");
	htable.put("netto_value_cur_msz3", "0");
	htable.put("id_msz4", "0");
	htable.put("value_netto_msz4", "0");
	htable.put("netto_value_cur_msz4", "0");
	htable.put("mattername_print", "");
	htable.put("mnp_type", "0");
	htable.put("c1", "0");
	htable.put("c2", "0");
	htable.put("c3", "0");
	htable.put("c4", "0");
	htable.put("c5", "0");
	htable.put("t1", "");
	htable.put("t2", "");
	htable.put("t3", "");
	htable.put("t4", "");
	htable.put("t5", "");
	htable.put("n1", "0");
	htable.put("n2", "0");
	htable.put("n3", "0");
	htable.put("n4", "0");
	htable.put("n5", "0");
	// An order field that is null or "" becomes the text "NULL"; any other value is copied. Trace:
	// db_d1 = "" gives "NULL", db_d1 = "abc" gives "abc". This check also keeps a null field from
	// reaching Hashtable.put.
	htable.put("d1", (orderitem.db_d1 == null || "".equals(orderitem.db_d1))?"NULL":orderitem.db_d1);
	htable.put("d2", (orderitem.db_d2 == null || "".equals(orderitem.db_d2))?"NULL":orderitem.db_d2);
	htable.put("d3", (orderitem.db_d3 == null || "".equals(orderitem.db_d3))?"NULL":orderitem.db_d3);
	htable.put("d4", (orderitem.db_d4 == null || "".equals(orderitem.db_d4))?"NULL":orderitem.db_d4);
	htable.put("d5", (orderitem.db_d5 == null || "".equals(orderitem.db_d5))?"NULL":orderitem.db_d5);
    }

    /**
     * Same defaults as LoadOfiOrder, with d1 to d5 taken from the store-move item's db_d1 to db_d5
     * fields; storemove_item must be non-null.
     */
    public void LoadOfiStore(stm_storemove_item storemove_item){
	// Every key except d1 to d5 gets the same literal as in LoadOfiOrder, so the two methods must
	// be changed together to keep order-based and store-based items alike.
	htable.put("type_loc", "0");
	htable.put("nonpublic_note", "");
	htable.put("netto_value_cur", "0");
	htable.put("tax_value_cur", "0");
	htable.put("brutto_value_cur", "0");
	htable.put("cur_bill", "");
	htable.put("cur_local", "");
	htable.put("cur_loc_rate", "0");
	htable.put("cur_loc_unit", "0");
	// As in LoadOfiOrder, cur_loc_date holds the text "NULL" rather than a copied date.
	htable.put("cur_loc_date", "NULL");
	htable.put("id_user_dcl", "0");
	htable.put("netto_value_curf", "0");
	htable.put("tax_value_curf", "0");
	htable.put("brutto_value_curf", "0");
	htable.put("cur_loc_rate_f", "0");
	htable.put("cur_loc_unit_f", "0");
	htable.put("cur_loc_date_f", "");
	htable.put("id_userdclf", "0");
	htable.put("tax_label_bill", "");
	htable.put("tax_label_loc", "");
	htable.put("tax_label_idreg", "0");
	htable.put("langidc", "");
	htable.put("id_msz1", "0");
	htable.put("netto_value_msz1", "0");
	htable.put("netto_value_cur_msz1", "0");
	htable.put("id_msz2", "0");
	htable.put("netto_value_msz2", "0");
	htable.put("netto_value_cur_msz2", "0");
	htable.put("id_msz3", "0");
	htable.put("netto_value_msz3", "0");
	htable.put("netto_value_cur_msz3", "0");
	htable.put("id_msz4", "0");
	htable.put("value_netto_msz4", "0");
	htable.put("netto_value_cur_msz4", "0");
	htable.put("mattername_print", "");
	htable.put("mnp_type", "0");
	htable.put("c1", "0");
	htable.put("c2", "0");
	htable.put("c3", "0");
	htable.put("c4", "0");
	htable.put("c5", "0");
	htable.put("t1", "");
	htable.put("t2", "");
	htable.put("t3", "");
	htable.put("t4", "");
	htable.put("t5", "");
	htable.put("n1", "0");
	htable.put("n2", "0");
	htable.put("n3", "0");
	htable.put("n4", "0");
	htable.put("n5", "0");
	// Null or empty store-move fields become "NULL", any other value is copied; for example db_d3
	// = null gives "NULL" under d3.
	htable.put("d1", (storemove_item.db_d1 == null || "".equals(storemove_item.db_d1))?"NULL":storemove_item.db_d1);
	htable.put("d2", (storemove_item.db_d2 == null || "".equals(storemove_item.db_d2))?"NULL":storemove_item.db_d2);
	htable.put("d3", (storemove_item.db_d3 == null || "".equals(storemove_item.db_d3))?"NULL":storemove_item.db_d3);
	htable.put("d4", (storemove_item.db_d4 == null || "".equals(storemove_item.db_d4))?"NULL":storemove_item.db_d4);
	htable.put("d5", (storemove_item.db_d5 == null || "".equals(storemove_item.db_d5))?"NULL":storemove_item.db_d5);
    }

}
