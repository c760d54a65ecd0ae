/*
 * Holds one item record as string values in the inherited Hashtable field htable, alongside the
 * inherited convTable, whereTable and typeTable. Typed getters and setters read and write single
 * keys. get_t, get_n and get_d pick one of five numbered slots by a 1-based index and fall back to
 * a fixed string. LoadconvTable refills the three lookup tables: short names to htable keys, codes
 * for dotted list-column names, and a String or Number tag per htable key. Four Load methods seed
 * the non-prefixed keys from a parent record, a delivery item, a store move item or an order item;
 * the store and order variants replace missing source values with placeholders.
 */
package datastore;

import java.util.Hashtable;

import tools.Tools;

/**
 * Declares no fields of its own, so every value lives in the inherited htable, and a key written
 * by a setter or Load method is exactly what the matching getter reads back.
 */
public class uma_bejovoszamla_tetel extends uma_details {
    
    public uma_bejovoszamla_tetel() {
    }

    /**
     * Hands the table to the uma_details constructor; which keys are present afterwards depends on
     * that constructor, and a getter for an absent key returns null because Hashtable.get yields
     * null for a missing key.
     */
    public uma_bejovoszamla_tetel(Hashtable in_ht) {
        super(in_ht);
    }

    @Override
    public String toString() {
        // Formatting is left to Tools.toString, which receives the whole object.
        return Tools.toString(this);
    }

    /**
     * Each getter casts the stored value to String, so a non-String value under that key throws
     * ClassCastException, and an absent key gives null rather than any default.
     */
    public String get_umassbt_frm_ssbt_id()
    {   return (String)htable.get("umassbt_frm_ssbt_id");    }

    /**
     * Each setter replaces the earlier value under its key; Hashtable refuses null values, so
     * passing null throws NullPointerException instead of clearing the key.
     */
    public void set_umassbt_frm_ssbt_id(String value)
    {   htable.put("umassbt_frm_ssbt_id", value);    }

    public String get_umassbt_frm_ssbt_id_sz()
    {   return (String)htable.get("umassbt_frm_ssbt_id_sz");    }

    public void set_umassbt_frm_ssbt_id_sz(String value)
    {   htable.put("umassbt_frm_ssbt_id_sz", value);    }

    /**
     * This key is reached from both at_sid and p.m_sid in convTable, while the four at_sid_*_lkp
     * keys further down have getters and setters of their own.
     */
    public String get_umassbt_frm_ssbt_at_sid()
    {   return (String)htable.get("umassbt_frm_ssbt_at_sid");    }

    public void set_umassbt_frm_ssbt_at_sid(String value)
    {   htable.put("umassbt_frm_ssbt_at_sid", value);    }

    public String get_umassbt_frm_ssbt_at_tid()
    {   return (String)htable.get("umassbt_frm_ssbt_at_tid");    }

    public void set_umassbt_frm_ssbt_at_tid(String value)
    {   htable.put("umassbt_frm_ssbt_at_tid", value);    }

    /**
     * Unlike its neighbours, this key has no umassbt prefix; LoadconvTable reaches it only from
     * the short name code_lkp and tags it String.
     */
    public String get_stkmatter_frm_code()
    {   return (String)htable.get("stkmatter_frm_code");    }

    public void set_stkmatter_frm_code(String value)
    {   htable.put("stkmatter_frm_code", value);    }

    public String get_umassbt_frm_ssbt_p_kat()
    {   return (String)htable.get("umassbt_frm_ssbt_p_kat");    }

    public void set_umassbt_frm_ssbt_p_kat(String value)
    {   htable.put("umassbt_frm_ssbt_p_kat", value);    }

    public String get_umassbt_frm_ssbt_p_csz()
    {   return (String)htable.get("umassbt_frm_ssbt_p_csz");    }

    public void set_umassbt_frm_ssbt_p_csz(String value)
    {   htable.put("umassbt_frm_ssbt_p_csz", value);    }

    public String get_umassbt_frm_ssbt_p_cn()
    {   return (String)htable.get("umassbt_frm_ssbt_p_cn");    }

    public void set_umassbt_frm_ssbt_p_cn(String value)
    {   htable.put("umassbt_frm_ssbt_p_cn", value);    }

    public String get_umassbt_frm_ssbt_p_pcsz()
    {   return (String)htable.get("umassbt_frm_ssbt_p_pcsz");    }

    public void set_umassbt_frm_ssbt_p_pcsz(String value)
    {   htable.put("umassbt_frm_ssbt_p_pcsz", value);    }

    public String get_umassbt_frm_ssbt_c_egy()
    {   return (String)htable.get("umassbt_frm_ssbt_c_egy");    }

    public void set_umassbt_frm_ssbt_c_egy(String value)
    {   htable.put("umassbt_frm_ssbt_c_egy", value);    }

    public String get_umassbt_frm_ssbt_men()
    {   return (String)htable.get("umassbt_frm_ssbt_men");    }

    public void set_umassbt_frm_ssbt_men(String value)
    {   htable.put("umassbt_frm_ssbt_men", value);    }

    public String get_umassbt_frm_ssbt_meb()
    {   return (String)htable.get("umassbt_frm_ssbt_meb");    }

    public void set_umassbt_frm_ssbt_meb(String value)
    {   htable.put("umassbt_frm_ssbt_meb", value);    }

    /**
     * mns and mns_id are both tagged String in typeTable; convTable reaches them from mns and
     * mns_id, while the short name id_mns leads to an umaslkt key instead.
     */
    public String get_umassbt_frm_ssbt_mns()
    {   return (String)htable.get("umassbt_frm_ssbt_mns");    }

    public void set_umassbt_frm_ssbt_mns(String value)
    {   htable.put("umassbt_frm_ssbt_mns", value);    }

    public String get_umassbt_frm_ssbt_mns_id()
    {   return (String)htable.get("umassbt_frm_ssbt_mns_id");    }

    public void set_umassbt_frm_ssbt_mns_id(String value)
    {   htable.put("umassbt_frm_ssbt_mns_id", value);    }

    public String get_umassbt_frm_ssbt_kszn_id()
    {   return (String)htable.get("umassbt_frm_ssbt_kszn_id");    }

    public void set_umassbt_frm_ssbt_kszn_id(String value)
    {   htable.put("umassbt_frm_ssbt_kszn_id", value);    }

    /**
     * kszn_id is tagged Number while this _lkp companion is tagged String, and convTable reaches
     * them from kszn_id and kszn_id_lkp respectively.
     */
    public String get_umassbt_frm_ssbt_kszn_id_lkp()
    {   return (String)htable.get("umassbt_frm_ssbt_kszn_id_lkp");    }

    public void set_umassbt_frm_ssbt_kszn_id_lkp(String value)
    {   htable.put("umassbt_frm_ssbt_kszn_id_lkp", value);    }

    public String get_umassbt_frm_ssbt_kszn_sid()
    {   return (String)htable.get("umassbt_frm_ssbt_kszn_sid");    }

    public void set_umassbt_frm_ssbt_kszn_sid(String value)
    {   htable.put("umassbt_frm_ssbt_kszn_sid", value);    }
    
    public String get_umassbt_frm_ssbt_kszdb()
    {   return (String)htable.get("umassbt_frm_ssbt_kszdb");    }

    public void set_umassbt_frm_ssbt_kszdb(String value)
    {   htable.put("umassbt_frm_ssbt_kszdb", value);    }

    public String get_umassbt_frm_ssbt_ggyn_id()
    {   return (String)htable.get("umassbt_frm_ssbt_ggyn_id");    }

    public void set_umassbt_frm_ssbt_ggyn_id(String value)
    {   htable.put("umassbt_frm_ssbt_ggyn_id", value);    }

    public String get_umassbt_frm_ssbt_ggyn_id_lkp()
    {   return (String)htable.get("umassbt_frm_ssbt_ggyn_id_lkp");    }

    public void set_umassbt_frm_ssbt_ggyn_id_lkp(String value)
    {   htable.put("umassbt_frm_ssbt_ggyn_id_lkp", value);    }

    public String get_umassbt_frm_ssbt_ggydb()
    {   return (String)htable.get("umassbt_frm_ssbt_ggydb");    }

    public void set_umassbt_frm_ssbt_ggydb(String value)
    {   htable.put("umassbt_frm_ssbt_ggydb", value);    }

    public String get_umassbt_frm_ssbt_lar()
    {   return (String)htable.get("umassbt_frm_ssbt_lar");    }

    public void set_umassbt_frm_ssbt_lar(String value)
    {   htable.put("umassbt_frm_ssbt_lar", value);    }
    
    public String get_umassbt_frm_ssbt_bon()
    {   return (String)htable.get("umassbt_frm_ssbt_bon");    }
    
    public void set_umassbt_frm_ssbt_bon(String value)
    {   htable.put("umassbt_frm_ssbt_bon", value);    }

    public String get_umassbt_frm_ssbt_bsz()
    {   return (String)htable.get("umassbt_frm_ssbt_bsz");    }
    
    public void set_umassbt_frm_ssbt_bsz(String value)
    {   htable.put("umassbt_frm_ssbt_bsz", value);    }

    public String get_umassbt_frm_ssbt_bert()
    {   return (String)htable.get("umassbt_frm_ssbt_bert");    }
    
    public void set_umassbt_frm_ssbt_bert(String value)
    {   htable.put("umassbt_frm_ssbt_bert", value);    }

    public String get_umassbt_frm_ssbt_nar()
    {   return (String)htable.get("umassbt_frm_ssbt_nar");    }
    
    public void set_umassbt_frm_ssbt_nar(String value)
    {   htable.put("umassbt_frm_ssbt_nar", value);    }

    public String get_umassbt_frm_ssbt_nert()
    {   return (String)htable.get("umassbt_frm_ssbt_nert");    }
    
    public void set_umassbt_frm_ssbt_nert(String value)
    {   htable.put("umassbt_frm_ssbt_nert", value);    }

    public String get_umassbt_frm_ssbt_afa()
    {   return (String)htable.get("umassbt_frm_ssbt_afa");    }

    public void set_umassbt_frm_ssbt_afa(String value)
    {   htable.put("umassbt_frm_ssbt_afa", value);    }

    public String get_umassbt_frm_ssbt_bar()
    {   return (String)htable.get("umassbt_frm_ssbt_bar");    }

    public void set_umassbt_frm_ssbt_bar(String value)
    {   htable.put("umassbt_frm_ssbt_bar", value);    }

    public String get_umassbt_frm_ssbt_hnt()
    {   return (String)htable.get("umassbt_frm_ssbt_hnt");    }
    
    public void set_umassbt_frm_ssbt_hnt(String value)
    {   htable.put("umassbt_frm_ssbt_hnt", value);    }
    
    public String get_umassbt_frm_ssbt_md()
    {   return (String)htable.get("umassbt_frm_ssbt_md");    }
    
    public void set_umassbt_frm_ssbt_md(String value)
    {   htable.put("umassbt_frm_ssbt_md", value);    }
    
    /**
     * id_u, md and id_sz have convTable entries but no typeTable entry, so they carry no String or
     * Number tag.
     */
    public String get_umassbt_frm_ssbt_id_u()
    {   return (String)htable.get("umassbt_frm_ssbt_id_u");    }
    
    public void set_umassbt_frm_ssbt_id_u(String value)
    {   htable.put("umassbt_frm_ssbt_id_u", value);    }
    
    public String get_umassbt_frm_ssbt_ak()
    {   return (String)htable.get("umassbt_frm_ssbt_ak");    }
    
    public void set_umassbt_frm_ssbt_ak(String value)
    {   htable.put("umassbt_frm_ssbt_ak", value);    }
    
    /**
     * LoadconvTable maps the short name cname onto this key, not a name built from at_sid.
     */
    public String get_umassbt_frm_ssbt_at_sid_nm_lkp()
    {   return (String)htable.get("umassbt_frm_ssbt_at_sid_nm_lkp");    }
    
    public void set_umassbt_frm_ssbt_at_sid_nm_lkp(String value)
    {   htable.put("umassbt_frm_ssbt_at_sid_nm_lkp", value);    }
    
    public String get_umassbt_frm_ssbt_at_sid_vtsz_lkp()
    {   return (String)htable.get("umassbt_frm_ssbt_at_sid_vtsz_lkp");    }
    
    public void set_umassbt_frm_ssbt_at_sid_vtsz_lkp(String value)
    {   htable.put("umassbt_frm_ssbt_at_sid_vtsz_lkp", value);    }
    
    public String get_umassbt_frm_ssbt_at_sid_env_lkp()
    {   return (String)htable.get("umassbt_frm_ssbt_at_sid_env_lkp");    }
    
    public void set_umassbt_frm_ssbt_at_sid_env_lkp(String value)
    {   htable.put("umassbt_frm_ssbt_at_sid_env_lkp", value);    }
    
    /**
     * The short name me_lkp leads here, so a lookup by megy_lkp finds nothing in convTable.
     */
    public String get_umassbt_frm_ssbt_at_sid_megy_lkp()
    {   return (String)htable.get("umassbt_frm_ssbt_at_sid_megy_lkp");    }
    
    public void set_umassbt_frm_ssbt_at_sid_megy_lkp(String value)
    {   htable.put("umassbt_frm_ssbt_at_sid_megy_lkp", value);    }
    
    /**
     * tax_lkp leads to this key, while sum_ak leads to a separate target with a _ve suffix that
     * has no accessor in this class.
     */
    public String get_umassbt_frm_ssbt_ak_lkp()
    {   return (String)htable.get("umassbt_frm_ssbt_ak_lkp");    }
    
    public void set_umassbt_frm_ssbt_ak_lkp(String value)
    {   htable.put("umassbt_frm_ssbt_ak_lkp", value);    }

    public String get_umassbt_frm_ssbt_meegys_id()
    {   return (String)htable.get("umassbt_frm_ssbt_meegys_id");    }

    public void set_umassbt_frm_ssbt_meegys_id(String value)
    {   htable.put("umassbt_frm_ssbt_meegys_id", value);    }

    /**
     * The _chk key appears in none of the three tables LoadconvTable builds, so it is reached only
     * through this getter and setter or the raw htable.
     */
    public String get_umassbt_frm_ssbt_meegys_id_chk()
    {   return (String)htable.get("umassbt_frm_ssbt_meegys_id_chk");    }

    public void set_umassbt_frm_ssbt_meegys_id_chk(String value)
    {   htable.put("umassbt_frm_ssbt_meegys_id_chk", value);    }
    
    /**
     * From here the keys have no umassbt prefix; each of them is typed in typeTable and written by
     * all four Load methods.
     */
    public String get_type_loc() {
        return (String) htable.get("type_loc");
    }

    public String get_nonpublic_note() {
        return (String) htable.get("nonpublic_note");
    }

    /**
     * The netto, tax and brutto _cur amounts are tagged Number and set to "0" by every Load
     * method; none of the methods derives one amount from another.
     */
    public String get_netto_value_cur() {
        return (String) htable.get("netto_value_cur");
    }

    public String get_tax_value_cur() {
        return (String) htable.get("tax_value_cur");
    }

    public String get_brutto_value_cur() {
        return (String) htable.get("brutto_value_cur");
    }

    public String get_cur_bill() {
        return (String) htable.get("cur_bill");
    }

    public String get_cur_local() {
        return (String) htable.get("cur_local");
    }

    public String get_cur_loc_rate() {
        return (String) htable.get("cur_loc_rate");
    }

    public String get_cur_loc_unit() {
        return (String) htable.get("cur_loc_unit");
    }

    public String get_cur_loc_date() {
        return (String) htable.get("cur_loc_date");
    }

    public String get_id_user_dcl() {
        return (String) htable.get("id_user_dcl");
    }

    /**
     * The tax_label keys, id_msz1 to id_msz4, the msz amounts, mattername_print and mnp_type have
     * getters but no setters here, so within this class only the Load methods write them.
     */
    public String get_tax_label_bill() {
        return (String) htable.get("tax_label_bill");
    }

    public String get_tax_label_loc() {
        return (String) htable.get("tax_label_loc");
    }

    public String get_tax_label_idreg() {
        return (String) htable.get("tax_label_idreg");
    }

    public String get_langidc() {
        return (String) htable.get("langidc");
    }

    public String get_id_msz1() {
        return (String) htable.get("id_msz1");
    }

    public String get_netto_value_msz1() {
        return (String) htable.get("netto_value_msz1");
    }

    public String get_netto_value_cur_msz1() {
        return (String) htable.get("netto_value_cur_msz1");
    }

    public String get_id_msz2() {
        return (String) htable.get("id_msz2");
    }

    public String get_netto_value_msz2() {
        return (String) htable.get("netto_value_msz2");
    }

    public String get_netto_value_cur_msz2() {
        return (String) htable.get("netto_value_cur_msz2");
    }

    public String get_id_msz3() {
        return (String) htable.get("id_msz3");
    }

    public String get_netto_value_msz3() {
        return (String) htable.get("netto_value_msz3");
    }

    public String get_netto_value_cur_msz3() {
        return (String) htable.get("netto_value_cur_msz3");
    }

    public String get_id_msz4() {
        return (String) htable.get("id_msz4");
    }

    /**
     * The key is value_netto_msz4, not the netto_value_ pattern used by the first three slots;
     * convTable, typeTable and the Load methods all use this same spelling, so a rename must
     * change every one.
     */
    public String get_value_netto_msz4() {
        return (String) htable.get("value_netto_msz4");
    }

    public String get_netto_value_cur_msz4() {
        return (String) htable.get("netto_value_cur_msz4");
    }

    public String get_mattername_print() {
        return (String) htable.get("mattername_print");
    }

    public String get_mnp_type() {
        return (String) htable.get("mnp_type");
    }

    /**
     * c1 to c5 are tagged Number and set to "0" by every Load method; none of the methods copies
     * them from a source.
     */
    public String get_c1() {
        return (String) htable.get("c1");
    }

    public String get_c2() {
        return (String) htable.get("c2");
    }

    public String get_c3() {
        return (String) htable.get("c3");
    }

    public String get_c4() {
        return (String) htable.get("c4");
    }

    public String get_c5() {
        return (String) htable.get("c5");
    }

    public String get_t1() {
        return (String) htable.get("t1");
    }

    public String get_t2() {
        return (String) htable.get("t2");
    }

    public String get_t3() {
        return (String) htable.get("t3");
    }

    public String get_t4() {
        return (String) htable.get("t4");
    }

    public String get_t5() {
        return (String) htable.get("t5");
    }

    /**
     * Maps a 1-based index onto the five t getters; for example get_t(3) returns get_t3(), while
     * 0, 6 or a negative index falls to the default.
     */
    public String get_t(int index) {
        switch (index) {
            case 1:
                return this.get_t1();
            case 2:
                return this.get_t2();
            case 3:
                return this.get_t3();
            case 4:
                return this.get_t4();
            case 5:
                return this.get_t5();
            default:
                // An out-of-range index yields an empty string, the same value the Load methods
                // store for a blank text slot, whereas a valid index whose key is absent yields
                // null.
                return "";
        }
    }

    public String get_n1() {
        return (String) htable.get("n1");
    }

    public String get_n2() {
        return (String) htable.get("n2");
    }

    public String get_n3() {
        return (String) htable.get("n3");
    }

    public String get_n4() {
        return (String) htable.get("n4");
    }

    public String get_n5() {
        return (String) htable.get("n5");
    }

    /**
     * Same dispatch as get_t over n1 to n5; get_n(2) returns get_n2(), which is null if n2 was
     * never set.
     */
    public String get_n(int index) {
        switch (index) {
            case 1:
                return this.get_n1();
            case 2:
                return this.get_n2();
            case 3:
                return this.get_n3();
            case 4:
                return this.get_n4();
            case 5:
                return this.get_n5();
            default:
                // An out-of-range index yields "0", matching the placeholder the Load methods
                // store for an empty n slot; for example get_n(7) returns "0".
                return "0";
        }
    }

    public String get_d1() {
        return (String) htable.get("d1");
    }

    public String get_d2() {
        return (String) htable.get("d2");
    }

    public String get_d3() {
        return (String) htable.get("d3");
    }

    public String get_d4() {
        return (String) htable.get("d4");
    }

    public String get_d5() {
        return (String) htable.get("d5");
    }

    /**
     * Same dispatch over d1 to d5; the result is the stored string, not a parsed date.
     */
    public String get_d(int index) {
        switch (index) {
            case 1:
                return this.get_d1();
            case 2:
                return this.get_d2();
            case 3:
                return this.get_d3();
            case 4:
                return this.get_d4();
            case 5:
                return this.get_d5();
            default:
                // An out-of-range index yields the literal string "NULL", the placeholder
                // LoadOfiStore and LoadOfiOrder store for a missing d value, while LoadEmptyTable
                // stores an empty string in d slots.
                return "NULL";
        }
    }

    //***********
    // setters =
    //***********
    public void set_type_loc(String value) {
        htable.put("type_loc", value);
    }

    public void set_nonpublic_note(String value) {
        htable.put("nonpublic_note", value);
    }

    public void set_netto_value_cur(String value) {
        htable.put("netto_value_cur", value);
    }

    public void set_tax_value_cur(String value) {
        htable.put("tax_value_cur", value);
    }

    public void set_brutto_value_cur(String value) {
        htable.put("brutto_value_cur", value);
    }

    public void set_cur_bill(String value) {
        htable.put("cur_bill", value);
    }

    public void set_cur_local(String value) {
        htable.put("cur_local", value);
    }

    public void set_cur_loc_rate(String value) {
        htable.put("cur_loc_rate", value);
    }

    public void set_cur_loc_unit(String value) {
        htable.put("cur_loc_unit", value);
    }

    public void set_cur_loc_date(String value) {
        htable.put("cur_loc_date", value);
    }

    public void set_id_user_dcl(String value) {
        htable.put("id_user_dcl", value);
    }

    /**
     * langidc is also copied from the parent record by LoadEmptyTable and from the source item by
     * LoadOfiDelivery, so a later call to either overwrites a value set here.
     */
    public void set_langidc(String value) {
        htable.put("langidc", value);
    }

    public void set_c1(String value) {
        htable.put("c1", value);
    }

    public void set_c2(String value) {
        htable.put("c2", value);
    }

    public void set_c3(String value) {
        htable.put("c3", value);
    }

    public void set_c4(String value) {
        htable.put("c4", value);
    }

    public void set_c5(String value) {
        htable.put("c5", value);
    }

    /**
     * Text slots are stored exactly as given; no null or "NULL" mapping is applied, unlike in
     * LoadOfiStore.
     */
    public void set_t1(String value) {
        htable.put("t1", value);
    }

    public void set_t2(String value) {
        htable.put("t2", value);
    }

    public void set_t3(String value) {
        htable.put("t3", value);
    }

    public void set_t4(String value) {
        htable.put("t4", value);
    }

    public void set_t5(String value) {
        htable.put("t5", value);
    }

    /**
     * Stored as given: an empty string or "NULL" is not turned into "0" here, as LoadOfiStore and
     * LoadOfiOrder do for their sources.
     */
    public void set_n1(String value) {
        htable.put("n1", value);
    }

    public void set_n2(String value) {
        htable.put("n2", value);
    }

    public void set_n3(String value) {
        htable.put("n3", value);
    }

    public void set_n4(String value) {
        htable.put("n4", value);
    }

    public void set_n5(String value) {
        htable.put("n5", value);
    }

    /**
     * Date slots take the string unchanged, so "" stays "" here, while the store and order loaders
     * turn "" into "NULL".
     */
    public void set_d1(String value) {
        htable.put("d1", value);
    }

    public void set_d2(String value) {
        htable.put("d2", value);
    }

    public void set_d3(String value) {
        htable.put("d3", value);
    }

    public void set_d4(String value) {
        htable.put("d4", value);
    }

    public void set_d5(String value) {
        htable.put("d5", value);
    }

    /**
     * Builds new convTable, whereTable and typeTable objects on each call, so entries from an
     * earlier call are discarded; the method overrides a superclass method of the same name.
     */
    @Override
    protected void LoadconvTable() {
        convTable = new Hashtable();
        // Keys are short names and values are htable keys; many values match getters above, but
        // targets such as umassbt_frm_ssbt_fid, the _ve keys and the umassbf, umapmtr and umaslkt
        // keys have no accessor in this class.
        convTable.put("fid", "umassbt_frm_ssbt_fid");
        convTable.put("id", "umassbt_frm_ssbt_id");
        convTable.put("id_sz", "umassbt_frm_ssbt_id_sz");
        convTable.put("at_sid", "umassbt_frm_ssbt_at_sid");
        convTable.put("at_tid", "umassbt_frm_ssbt_at_tid");
        convTable.put("p_kat", "umassbt_frm_ssbt_p_kat");
        convTable.put("p_csz", "umassbt_frm_ssbt_p_csz");
        convTable.put("p_cn", "umassbt_frm_ssbt_p_cn");
        convTable.put("p_pcsz", "umassbt_frm_ssbt_p_pcsz");
        convTable.put("c_egy", "umassbt_frm_ssbt_c_egy");
        convTable.put("men", "umassbt_frm_ssbt_men");
        convTable.put("meb", "umassbt_frm_ssbt_meb");
        convTable.put("mns", "umassbt_frm_ssbt_mns");
        convTable.put("kszn_id", "umassbt_frm_ssbt_kszn_id");
        convTable.put("kszn_id_lkp", "umassbt_frm_ssbt_kszn_id_lkp");
        convTable.put("kszdb", "umassbt_frm_ssbt_kszdb");
        convTable.put("ggyn_id", "umassbt_frm_ssbt_ggyn_id");
        convTable.put("ggyn_id_lkp", "umassbt_frm_ssbt_ggyn_id_lkp");
        convTable.put("ggydb", "umassbt_frm_ssbt_ggydb");
        convTable.put("lar", "umassbt_frm_ssbt_lar");
        convTable.put("bon", "umassbt_frm_ssbt_bon");
        convTable.put("bsz", "umassbt_frm_ssbt_bsz");
        convTable.put("bert", "umassbt_frm_ssbt_bert");
        convTable.put("nar", "umassbt_frm_ssbt_nar");
        convTable.put("nert", "umassbt_frm_ssbt_nert");
        convTable.put("afa", "umassbt_frm_ssbt_afa");
        convTable.put("bar", "umassbt_frm_ssbt_bar");
        convTable.put("hnt", "umassbt_frm_ssbt_hnt");
        convTable.put("md", "umassbt_frm_ssbt_md");
        convTable.put("id_u", "umassbt_frm_ssbt_id_u");
        convTable.put("ak", "umassbt_frm_ssbt_ak");
        // Several short names differ from the tail of their target, for example cname and me_lkp,
        // so a lookup must use the short name exactly as listed here.
        convTable.put("cname", "umassbt_frm_ssbt_at_sid_nm_lkp");
        convTable.put("vtsz_lkp", "umassbt_frm_ssbt_at_sid_vtsz_lkp");
        convTable.put("env_lkp", "umassbt_frm_ssbt_at_sid_env_lkp");
        convTable.put("me_lkp", "umassbt_frm_ssbt_at_sid_megy_lkp");
        convTable.put("tax_lkp", "umassbt_frm_ssbt_ak_lkp");
        convTable.put("sum_ak", "umassbt_frm_ssbt_ak_lkp_ve");
        convTable.put("sum_nert", "umassbt_frm_ssbt_nert_ve");
        convTable.put("sum_afa", "umassbt_frm_ssbt_afa_ve");
        convTable.put("sum_bar", "umassbt_frm_ssbt_bar_ve");
        // These four point at umassbf keys rather than umassbt keys; the target of d_k is also
        // reached from the dotted f.d_k below.
        convTable.put("kp_sid_nm_lkp", "umassbf_frm_ssbf_kp_sid_nm_lkp");
        convTable.put("d_k", "umassbf_frm_ssbf_d_k");
        convTable.put("kp_sid", "umassbf_frm_ssbf_kp_sid");
        convTable.put("kp_tid", "umassbf_frm_ssbf_kp_tid");
        convTable.put("meegys_id", "umassbt_frm_ssbt_meegys_id");

        //***********************************
        //User List fields only
        convTable.put("f.d_k", "umassbf_frm_ssbf_d_k");
        // Each dotted name in this block also has an entry in whereTable, and both tables hold the
        // same seven dotted names; several targets are also reached from an undotted name, for
        // example umassbt_frm_ssbt_hnt from both hnt and t.hnt.
        convTable.put("p.m_sid", "umassbt_frm_ssbt_at_sid");
        convTable.put("t.hnt", "umassbt_frm_ssbt_hnt");
        convTable.put("t.p_csz", "umassbt_frm_ssbt_at_id");
        convTable.put("p.snm", "umassbt_frm_ssbt_p_cn");
        convTable.put("p.spcsz", "umapmtr_frm_pmtr_pcsz");
        convTable.put("t.nar", "umassbt_frm_ssbt_nar");
        //***********************************

        convTable.put("mns_id", "umassbt_frm_ssbt_mns_id");
        convTable.put("kszn_sid", "umassbt_frm_ssbt_kszn_sid");
        // From here the targets are the non-prefixed keys read by the later getters; for example
        // ty_loc leads to type_loc and npcmt to nonpublic_note.
        convTable.put("ty_loc", "type_loc");
        // id_mns leads to an umaslkt key, not to the umassbt_frm_ssbt_mns_id reached from mns_id
        // just above.
        convTable.put("id_mns", "umaslkt_frm_slkt_mns_id");
        convTable.put("npcmt", "nonpublic_note");
        convTable.put("valn_cur", "netto_value_cur");
        convTable.put("valt_cur", "tax_value_cur");
        convTable.put("valb_cur", "brutto_value_cur");
        convTable.put("cb", "cur_bill");
        convTable.put("cl", "cur_local");
        convTable.put("cr", "cur_loc_rate");
        convTable.put("cu", "cur_loc_unit");
        convTable.put("dcl", "cur_loc_date");
        convTable.put("id_udcl", "id_user_dcl");
        // The f-suffixed targets have no getter or setter here; typeTable tags them all Number
        // except cur_loc_date_f, and every Load method sets them.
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
        // Identity entries such as id_msz1 and the c, t, n and d slots below map a name onto the
        // same htable key.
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
        convTable.put("valn_msz4", "value_netto_msz4");
        convTable.put("valn_cur_msz4", "netto_value_cur_msz4");
        convTable.put("mnp", "mattername_print");
        convTable.put("mnp_ty", "mnp_type");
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
        // code_lkp is the only short name that leads to stkmatter_frm_code.
        convTable.put("code_lkp", "stkmatter_frm_code");

        // whereTable is keyed by the dotted list-column names and holds a short code string for
        // each; nothing in this class reads these codes.
        whereTable = new Hashtable();
        whereTable.put("f.d_k", "DI");
        whereTable.put("p.m_sid", "N");
        whereTable.put("t.hnt", "H");
        whereTable.put("p.snm", "L");
        whereTable.put("p.spcsz", "L");
        whereTable.put("t.nar", "NI");
        whereTable.put("t.p_csz", "N");  

        // typeTable is keyed by htable keys, not short names, and tags each key "String" or
        // "Number"; keys without an entry, such as umassbt_frm_ssbt_id, umassbt_frm_ssbt_at_sid or
        // umassbt_frm_ssbt_md, get no tag.
        typeTable = new Hashtable();
        typeTable.put("umassbt_frm_ssbt_p_cn", "String");
        typeTable.put("umassbt_frm_ssbt_p_pcsz", "String");
        typeTable.put("umassbt_frm_ssbt_p_kat", "String");
        typeTable.put("umassbt_frm_ssbt_c_egy", "String");
        typeTable.put("umassbt_frm_ssbt_bon", "String");
        typeTable.put("umassbt_frm_ssbt_mns", "String");
        // Id keys are tagged Number while their _lkp companions are tagged String, so each pair
        // carries two different tags.
        typeTable.put("umassbt_frm_ssbt_kszn_id", "Number");
        typeTable.put("umassbt_frm_ssbt_kszn_id_lkp", "String");
        typeTable.put("umassbt_frm_ssbt_kszdb", "Number");
        typeTable.put("umassbt_frm_ssbt_ggyn_id", "Number");
        typeTable.put("umassbt_frm_ssbt_ggyn_id_lkp", "String");
        typeTable.put("umassbt_frm_ssbt_ggydb", "Number");
        typeTable.put("umassbt_frm_ssbt_ak", "Number");
        typeTable.put("umassbt_frm_ssbt_men", "Number");
        typeTable.put("umassbt_frm_ssbt_meb", "Number");
        typeTable.put("umassbt_frm_ssbt_bsz", "Number");
        typeTable.put("umassbt_frm_ssbt_bert", "Number");
        typeTable.put("umassbt_frm_ssbt_nar", "Number");
        typeTable.put("umassbt_frm_ssbt_nert", "Number");
        typeTable.put("umassbt_frm_ssbt_afa", "Number");
        typeTable.put("umassbt_frm_ssbt_bar", "Number");
        typeTable.put("umassbt_frm_ssbt_hnt", "String");
        typeTable.put("umassbt_frm_ssbt_lar", "Number");
        typeTable.put("umassbt_frm_ssbt_meegys_id", "Number");
        typeTable.put("umassbt_frm_ssbt_at_sid_nm_lkp", "String");
        typeTable.put("umassbt_frm_ssbt_mns_id", "String");
        typeTable.put("umassbt_frm_ssbt_kszn_sid", "Number");

        // The tags mostly match the defaults in LoadEmptyTable, where Number keys get "0" and
        // String keys get ""; type_loc is an exception, tagged String but set to "0".
        typeTable.put("type_loc", "String");
        typeTable.put("nonpublic_note", "String");
        typeTable.put("netto_value_cur", "Number");
        typeTable.put("tax_value_cur", "Number");
        typeTable.put("brutto_value_cur", "Number");
        typeTable.put("cur_bill", "String");
        typeTable.put("cur_local", "String");
        typeTable.put("cur_loc_rate", "Number");
        typeTable.put("cur_loc_unit", "Number");
        typeTable.put("cur_loc_date", "String");
        typeTable.put("id_user_dcl", "Number");
        typeTable.put("netto_value_curf", "Number");
        typeTable.put("tax_value_curf", "Number");
        typeTable.put("brutto_value_curf", "Number");
        typeTable.put("cur_loc_rate_f", "Number");
        typeTable.put("cur_loc_unit_f", "Number");
        typeTable.put("cur_loc_date_f", "String");
        typeTable.put("id_userdclf", "Number");
        typeTable.put("tax_label_bill", "String");
        typeTable.put("tax_label_loc", "String");
        typeTable.put("tax_label_idreg", "Number");
        typeTable.put("langidc", "String");
        typeTable.put("id_msz1", "Number");
        typeTable.put("netto_value_msz1", "Number");
        typeTable.put("netto_value_cur_msz1", "Number");
        typeTable.put("id_msz2", "Number");
        typeTable.put("netto_value_msz2", "Number");
        typeTable.put("netto_value_cur_msz2", "Number");
        typeTable.put("id_msz3", "Number");
        typeTable.put("netto_value_msz3", "Number");
        typeTable.put("netto_value_cur_msz3", "Number");
        typeTable.put("id_msz4", "Number");
        typeTable.put("value_netto_msz4", "Number");
        typeTable.put("netto_value_cur_msz4", "Number");
        typeTable.put("mattername_print", "String");
        typeTable.put("mnp_type", "Number");
        // c and n slots are Number and t and d slots are String, which is consistent with the "0"
        // fallback of get_n and the empty fallback of get_t.
        typeTable.put("c1", "Number");
        typeTable.put("c2", "Number");
        typeTable.put("c3", "Number");
        typeTable.put("c4", "Number");
        typeTable.put("c5", "Number");
        typeTable.put("t1", "String");
        typeTable.put("t2", "String");
        typeTable.put("t3", "String");
        typeTable.put("t4", "String");
        typeTable.put("t5", "String");
        typeTable.put("n1", "Number");
        typeTable.put("n2", "Number");
        typeTable.put("n3", "Number");
        typeTable.put("n4", "Number");
        typeTable.put("n5", "Number");
        typeTable.put("d1", "String");
        typeTable.put("d2", "String");
        typeTable.put("d3", "String");
        typeTable.put("d4", "String");
        typeTable.put("d5", "String");
        typeTable.put("stkmatter_frm_code", "String");
    }

    /**
     * Resets the non-prefixed keys: amounts, ids and numeric slots get "0" and text slots get "",
     * while currency, rate, date, user and language are copied from the given parent record. The
     * umassbt and stkmatter keys are left untouched. The parent must be non-null, and the seven
     * parent getters used here must return non-null, because Hashtable.put throws
     * NullPointerException on a null value and keys written before the failing line stay
     * overwritten.
     */
    public void LoadEmptyTable(uma_bejovoszamla bejovoszamla) {
        htable.put("type_loc", "0");
        htable.put("nonpublic_note", "");
        htable.put("netto_value_cur", "0");
        htable.put("tax_value_cur", "0");
        htable.put("brutto_value_cur", "0");
        // These six values come from the parent, so the item carries its cur_bill, cur_local,
        // rate, unit, date and user exactly as the parent holds them.
        htable.put("cur_bill", bejovoszamla.get_cur_bill());
        htable.put("cur_local", bejovoszamla.get_cur_local());
        htable.put("cur_loc_rate", bejovoszamla.get_cur_loc_rate());
        htable.put("cur_loc_unit", bejovoszamla.get_cur_loc_unit());
        htable.put("cur_loc_date", bejovoszamla.get_cur_loc_date());
        htable.put("id_user_dcl", bejovoszamla.get_id_user_dcl());
        // The f-suffixed amounts, rate, unit and user are zeroed and cur_loc_date_f is emptied,
        // rather than copied like their unsuffixed counterparts above.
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
        htable.put("langidc", bejovoszamla.get_langidc());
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
        // The d slots start as empty strings here, whereas LoadOfiStore and LoadOfiOrder store
        // "NULL" for a missing d value.
        htable.put("d1", "");
        htable.put("d2", "");
        htable.put("d3", "");
        htable.put("d4", "");
        htable.put("d5", "");

    }

    /**
     * Copies type_loc, the note, the currency settings, the user, the language and the fifteen t,
     * n and d slots from a delivery item, and resets every amount, tax label, msz value and c slot
     * to "0" or "". No value is checked, so any source getter that returns null makes
     * Hashtable.put throw NullPointerException partway through, with the earlier keys already
     * replaced.
     */
    public void LoadOfiDelivery(uma_bejovoszallito_tetel uma_bejovoszallito_tetel) {
        htable.put("type_loc", uma_bejovoszallito_tetel.get_type_loc());
        htable.put("nonpublic_note", uma_bejovoszallito_tetel.get_nonpublic_note());
        // Amounts are reset rather than copied, even though the currency settings below come from
        // the same source item.
        htable.put("netto_value_cur", "0");
        htable.put("tax_value_cur", "0");
        htable.put("brutto_value_cur", "0");
        htable.put("cur_bill", uma_bejovoszallito_tetel.get_cur_bill());
        htable.put("cur_local", uma_bejovoszallito_tetel.get_cur_local());
        htable.put("cur_loc_rate", uma_bejovoszallito_tetel.get_cur_loc_rate());
        htable.put("cur_loc_unit", uma_bejovoszallito_tetel.get_cur_loc_unit());
        htable.put("cur_loc_date", uma_bejovoszallito_tetel.get_cur_loc_date());
        htable.put("id_user_dcl", uma_bejovoszallito_tetel.get_id_user_dcl());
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
        htable.put("langidc", uma_bejovoszallito_tetel.get_langidc());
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
        // The t, n and d slots pass through unchanged, so a "" or "NULL" held by the source is
        // kept as is, unlike in LoadOfiStore.
        htable.put("t1", uma_bejovoszallito_tetel.get_t1());
        htable.put("t2", uma_bejovoszallito_tetel.get_t2());
        htable.put("t3", uma_bejovoszallito_tetel.get_t3());
        htable.put("t4", uma_bejovoszallito_tetel.get_t4());
        htable.put("t5", uma_bejovoszallito_tetel.get_t5());
        htable.put("n1", uma_bejovoszallito_tetel.get_n1());
        htable.put("n2", uma_bejovoszallito_tetel.get_n2());
        htable.put("n3", uma_bejovoszallito_tetel.get_n3());
        htable.put("n4", uma_bejovoszallito_tetel.get_n4());
        htable.put("n5", uma_bejovoszallito_tetel.get_n5());
        htable.put("d1", uma_bejovoszallito_tetel.get_d1());
        htable.put("d2", uma_bejovoszallito_tetel.get_d2());
        htable.put("d3", uma_bejovoszallito_tetel.get_d3());
        htable.put("d4", uma_bejovoszallito_tetel.get_d4());
        htable.put("d5", uma_bejovoszallito_tetel.get_d5());
    }

    /**
     * Seeds the item from a store move item, whose only fields read are db_t1 to db_t5, db_n1 to
     * db_n5 and db_d1 to db_d5; every currency, note and language key gets a fixed placeholder
     * instead. Each slot is mapped so that no null reaches Hashtable.put.
     */
    public void LoadOfiStore(stm_storemove_item stm_storemove_item) {
        htable.put("type_loc", "0");
        htable.put("nonpublic_note", "");
        htable.put("netto_value_cur", "0");
        htable.put("tax_value_cur", "0");
        htable.put("brutto_value_cur", "0");
        // cur_bill and cur_local become empty and rate and unit become "0", so unlike
        // LoadEmptyTable nothing links the item to a parent's currency.
        htable.put("cur_bill", "");
        htable.put("cur_local", "");
        htable.put("cur_loc_rate", "0");
        htable.put("cur_loc_unit", "0");
        // cur_loc_date gets the literal "NULL" here, while LoadEmptyTable copies it from the
        // parent and LoadOfiOrder uses "1000.01.01" for a missing value.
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
        // Null or the literal "NULL" gives an empty text slot; "" needs no test because it would
        // be stored as "" anyway. For example db_t1 = "NULL" stores "", and db_t1 = "abc" is
        // stored unchanged.
        htable.put("t1", (stm_storemove_item.db_t1 == null || "NULL".equals(stm_storemove_item.db_t1)) ? "" : stm_storemove_item.db_t1);
        htable.put("t2", (stm_storemove_item.db_t2 == null || "NULL".equals(stm_storemove_item.db_t2)) ? "" : stm_storemove_item.db_t2);
        htable.put("t3", (stm_storemove_item.db_t3 == null || "NULL".equals(stm_storemove_item.db_t3)) ? "" : stm_storemove_item.db_t3);
        htable.put("t4", (stm_storemove_item.db_t4 == null || "NULL".equals(stm_storemove_item.db_t4)) ? "" : stm_storemove_item.db_t4);
        htable.put("t5", (stm_storemove_item.db_t5 == null || "NULL".equals(stm_storemove_item.db_t5)) ? "" : stm_storemove_item.db_t5);
        // Numeric slots treat null, "" and "NULL" alike and store "0"; for example db_n1 = ""
        // gives "0" and db_n1 = "12.5" is kept. Nothing is parsed, so a non-numeric string is
        // stored as given.
        htable.put("n1",
                (stm_storemove_item.db_n1 == null || "".equals(stm_storemove_item.db_n1) || "NULL".equals(stm_storemove_item.db_n1)) ? "0" : stm_storemove_item.db_n1);
        htable.put("n2",
                (stm_storemove_item.db_n2 == null || "".equals(stm_storemove_item.db_n2) || "NULL".equals(stm_storemove_item.db_n2)) ? "0" : stm_storemove_item.db_n2);
        htable.put("n3",
                (stm_storemove_item.db_n3 == null || "".equals(stm_storemove_item.db_n3) || "NULL".equals(stm_storemove_item.db_n3)) ? "0" : stm_storemove_item.db_n3);
        htable.put("n4",
                (stm_storemove_item.db_n4 == null || "".equals(stm_storemove_item.db_n4) || "NULL".equals(stm_storemove_item.db_n4)) ? "0" : stm_storemove_item.db_n4);
        htable.put("n5",
                (stm_storemove_item.db_n5 == null || "".equals(stm_storemove_item.db_n5) || "NULL".equals(stm_storemove_item.db_n5)) ? "0" : stm_storemove_item.db_n5);
        // Date slots map only null and "" to the literal "NULL", so db_d1 = "NULL" stays "NULL"
        // and any other string is stored as given, whatever its format.
        htable.put("d1", (stm_storemove_item.db_d1 == null || "".equals(stm_storemove_item.db_d1)) ? "NULL" : stm_storemove_item.db_d1);
        htable.put("d2", (stm_storemove_item.db_d2 == null || "".equals(stm_storemove_item.db_d2)) ? "NULL" : stm_storemove_item.db_d2);
        htable.put("d3", (stm_storemove_item.db_d3 == null || "".equals(stm_storemove_item.db_d3)) ? "NULL" : stm_storemove_item.db_d3);
        htable.put("d4", (stm_storemove_item.db_d4 == null || "".equals(stm_storemove_item.db_d4)) ? "NULL" : stm_storemove_item.db_d4);
        htable.put("d5", (stm_storemove_item.db_d5 == null || "".equals(stm_storemove_item.db_d5)) ? "NULL" : stm_storemove_item.db_d5);
    }

    /**
     * Seeds the item from an order item: the note, currency settings, user and language come from
     * its db_ fields with per-key fallbacks, t1 to t4 guard only against null, the n and d slots
     * are mapped as in LoadOfiStore, and amounts, tax labels, msz values and c slots are reset.
     * orditem itself must be non-null, since every line reads from it.
     */
    public void LoadOfiOrder(ord_order_item orditem) {
        htable.put("type_loc", "0");
        // Only null is replaced here; an empty or "NULL" note is copied unchanged, unlike the n
        // slots below.
        htable.put("nonpublic_note", (orditem.db_nonpublic_note == null) ? "" : orditem.db_nonpublic_note);
        htable.put("netto_value_cur", "0");
        htable.put("tax_value_cur", "0");
        htable.put("brutto_value_cur", "0");
        htable.put("cur_bill", (orditem.db_cur_bill == null) ? "" : orditem.db_cur_bill);
        htable.put("cur_local", (orditem.db_cur_local == null) ? "" : orditem.db_cur_local);
        // Rate and unit fall back to "0", in line with their Number tag, while cur_bill and
        // cur_local above fall back to "".
        htable.put("cur_loc_rate", (orditem.db_cur_loc_rate == null) ? "0" : orditem.db_cur_loc_rate);
        htable.put("cur_loc_unit", (orditem.db_cur_loc_unit == null) ? "0" : orditem.db_cur_loc_unit);
        // A missing date becomes "1000.01.01", a different placeholder from the "NULL" that
        // LoadOfiStore stores for the same key.
        htable.put("cur_loc_date", (orditem.db_cur_loc_date == null) ? "1000.01.01" : orditem.db_cur_loc_date);
        htable.put("id_user_dcl", (orditem.db_id_user_dcl == null) ? "0" : orditem.db_id_user_dcl);
        htable.put("tax_label_bill", "");
        htable.put("tax_label_loc", "");
        htable.put("tax_label_idreg", "0");
        htable.put("langidc", (orditem.db_langidc == null) ? "" : orditem.db_langidc);
        // The f-suffixed keys are zeroed or emptied exactly as in the other Load methods; none of
        // them is taken from orditem.
        htable.put("netto_value_curf", "0");
        htable.put("tax_value_curf", "0");
        htable.put("brutto_value_curf", "0");
        htable.put("cur_loc_rate_f", "0");
        htable.put("cur_loc_unit_f", "0");
        htable.put("cur_loc_date_f", "");
        htable.put("id_userdclf", "0");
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

        // t1 to t4 replace only null with "", so a stored "NULL" string is kept here, where
        // LoadOfiStore would have turned it into "".
        htable.put("t1", (orditem.db_t1 == null) ? "" : orditem.db_t1);
        htable.put("t2", (orditem.db_t2 == null) ? "" : orditem.db_t2);
        htable.put("t3", (orditem.db_t3 == null) ? "" : orditem.db_t3);
        htable.put("t4", (orditem.db_t4 == null) ? "" : orditem.db_t4);
        // Unlike t1 to t4, t5 is taken from the vtsz of the order item's matter, not from db_t5;
        // without a matter or a vtsz it is empty, as t1 to t4.
        htable.put("t5", (orditem.db_matter == null || orditem.db_matter.vtsz == null) ? "" : orditem.db_matter.vtsz);

        // Same rule as LoadOfiStore: null, "NULL" or "" becomes "0"; the order of the three tests
        // does not change the result.
        htable.put("n1",
                (orditem.db_n1 == null || "NULL".equals(orditem.db_n1) || "".equals(orditem.db_n1)) ? "0" : orditem.db_n1);
        htable.put("n2",
                (orditem.db_n2 == null || "NULL".equals(orditem.db_n2) || "".equals(orditem.db_n2)) ? "0" : orditem.db_n2);
        htable.put("n3",
                (orditem.db_n3 == null || "NULL".equals(orditem.db_n3) || "".equals(orditem.db_n3)) ? "0" : orditem.db_n3);
        htable.put("n4",
                (orditem.db_n4 == null || "NULL".equals(orditem.db_n4) || "".equals(orditem.db_n4)) ? "0" : orditem.db_n4);
        htable.put("n5",
                (orditem.db_n5 == null || "NULL".equals(orditem.db_n5) || "".equals(orditem.db_n5)) ? "0" : orditem.db_n5);
        // Null or "" becomes the literal "NULL"; for example db_d3 = "" is stored as "NULL", and
        // get_d(3) then returns that string.
        htable.put("d1", (orditem.db_d1 == null || "".equals(orditem.db_d1)) ? "NULL" : orditem.db_d1);
        htable.put("d2", (orditem.db_d2 == null || "".equals(orditem.db_d2)) ? "NULL" : orditem.db_d2);
        htable.put("d3", (orditem.db_d3 == null || "".equals(orditem.db_d3)) ? "NULL" : orditem.db_d3);
        htable.put("d4", (orditem.db_d4 == null || "".equals(orditem.db_d4)) ? "NULL" : orditem.db_d4);
        htable.put("d5", (orditem.db_d5 == null || "".equals(orditem.db_d5)) ? "NULL" : orditem.db_d5);
    }
}
