/*
 * Keeps one item's values as Strings in the inherited htable, exposes them through typed getters
 * and setters, and fills the lookup tables that uma_details works with. Each accessor reads or
 * writes exactly one htable key. LoadconvTable builds three tables: convTable maps short external
 * keys to htable keys, whereTable tags two prefixed keys, and typeTable labels htable keys as
 * String or Number. Four Load* methods fill the same set of keys outside the umaslkt_frm_slkt_
 * prefix, using fixed defaults or values copied from a uma_kimenoszallito, uma_kimenoszamla_tetel,
 * stm_storemove_item or ord_order_item. None of them writes any umaslkt_frm_slkt_ key, so those
 * keys are set only through their setters or through htable directly.
 */
package datastore;

import java.util.Hashtable;

/**
 * Declares no fields of its own, so every value it reads or writes lives in htable, convTable,
 * whereTable or typeTable, all inherited from uma_details.
 */
public class uma_kimenoszallito_tetel extends uma_details {
   
    /**
     * Only delegates to uma_details and adds no setup of its own.
     */
    public uma_kimenoszallito_tetel() {
        super();
    } 
    
    /**
     * Hands in_ht to the uma_details constructor as it is and does no checking of its entries
     * here.
     */
    public uma_kimenoszallito_tetel(Hashtable in_ht) { 
        super(in_ht);
    }    
    
    /**
     * A getter returns whatever String is stored under its key, or null if that key was never put.
     * The cast throws ClassCastException if the entry holds some other type. A setter replaces any
     * earlier value under the same key.
     */
    public String get_umaslkt_frm_slkt_id() { return (String) htable.get("umaslkt_frm_slkt_id"); }
    public void set_umaslkt_frm_slkt_id(String in_data) { htable.put("umaslkt_frm_slkt_id",in_data); }
    
    /**
     * The _sz key sits beside the plain id key and is reached from convTable as id_sz. Each key is
     * used by its getter, its setter and its convTable line, so renaming a key means changing all
     * three together.
     */
    public String get_umaslkt_frm_slkt_id_sz() { return (String) htable.get("umaslkt_frm_slkt_id_sz"); }
    public void set_umaslkt_frm_slkt_id_sz (String in_data) { htable.put("umaslkt_frm_slkt_id_sz",in_data); }
    
    /**
     * at_sid is also reachable through the prefixed short key t.at_sid, which whereTable tags with
     * N.
     */
    public String get_umaslkt_frm_slkt_at_sid() { return (String) htable.get("umaslkt_frm_slkt_at_sid"); }
    public void set_umaslkt_frm_slkt_at_sid (String in_data) { htable.put("umaslkt_frm_slkt_at_sid",in_data); }
    
    public String get_umaslkt_frm_slkt_at_tid() { return (String) htable.get("umaslkt_frm_slkt_at_tid"); }
    public void set_umaslkt_frm_slkt_at_tid (String in_data) { htable.put("umaslkt_frm_slkt_at_tid",in_data); }
    
    public String get_umaslkt_frm_slkt_c_egy() { return (String) htable.get("umaslkt_frm_slkt_c_egy"); }
    public void set_umaslkt_frm_slkt_c_egy (String in_data) { htable.put("umaslkt_frm_slkt_c_egy",in_data); }
    
    /**
     * men and meb are both typed Number in typeTable, yet they are stored and returned as Strings
     * like every other key.
     */
    public String get_umaslkt_frm_slkt_men() { return (String) htable.get("umaslkt_frm_slkt_men"); }
    public void set_umaslkt_frm_slkt_men (String in_data) { htable.put("umaslkt_frm_slkt_men",in_data); }
    
    public String get_umaslkt_frm_slkt_meb() { return (String) htable.get("umaslkt_frm_slkt_meb"); }
    public void set_umaslkt_frm_slkt_meb (String in_data) { htable.put("umaslkt_frm_slkt_meb",in_data); }
    
    /**
     * The bare mns key is typed String. mns_id is a separate entry typed Number and is filled from
     * the short key id_mns.
     */
    public String get_umaslkt_frm_slkt_mns() { return (String) htable.get("umaslkt_frm_slkt_mns"); }
    public void set_umaslkt_frm_slkt_mns (String in_data) { htable.put("umaslkt_frm_slkt_mns",in_data); }
    
    public String get_umaslkt_frm_slkt_mns_id() { return (String) htable.get("umaslkt_frm_slkt_mns_id"); }
    public void set_umaslkt_frm_slkt_mns_id (String in_data) { htable.put("umaslkt_frm_slkt_mns_id",in_data); }
    
    /**
     * kszn_id and kszn_sid are typed Number and kszn_id_lkp is String. The ggyn trio below follows
     * the same Number, Number, String pattern, and kszdb and ggydb are Number as well.
     */
    public String get_umaslkt_frm_slkt_kszn_id() { return (String) htable.get("umaslkt_frm_slkt_kszn_id"); }
    public void set_umaslkt_frm_slkt_kszn_id(String in_data) { htable.put("umaslkt_frm_slkt_kszn_id",in_data); }
    
    public String get_umaslkt_frm_slkt_kszn_sid() { return (String) htable.get("umaslkt_frm_slkt_kszn_sid"); }
    public void set_umaslkt_frm_slkt_kszn_sid(String in_data) { htable.put("umaslkt_frm_slkt_kszn_sid",in_data); }
    
    public String get_umaslkt_frm_slkt_kszn_id_lkp() { return (String) htable.get("umaslkt_frm_slkt_kszn_id_lkp"); }
    public void set_umaslkt_frm_slkt_kszn_id_lkp(String in_data) { htable.put("umaslkt_frm_slkt_kszn_id_lkp",in_data); }
    
    public String get_umaslkt_frm_slkt_kszdb() { return (String) htable.get("umaslkt_frm_slkt_kszdb"); }
    public void set_umaslkt_frm_slkt_kszdb(String in_data) { htable.put("umaslkt_frm_slkt_kszdb",in_data); }
    
    public String get_umaslkt_frm_slkt_ggyn_id() { return (String) htable.get("umaslkt_frm_slkt_ggyn_id"); }
    public void set_umaslkt_frm_slkt_ggyn_id(String in_data) { htable.put("umaslkt_frm_slkt_ggyn_id",in_data); }
    
    public String get_umaslkt_frm_slkt_ggyn_sid() { return (String) htable.get("umaslkt_frm_slkt_ggyn_sid"); }
    public void set_umaslkt_frm_slkt_ggyn_sid(String in_data) { htable.put("umaslkt_frm_slkt_ggyn_sid",in_data); }
    
    public String get_umaslkt_frm_slkt_ggyn_id_lkp() { return (String) htable.get("umaslkt_frm_slkt_ggyn_id_lkp"); }
    public void set_umaslkt_frm_slkt_ggyn_id_lkp(String in_data) { htable.put("umaslkt_frm_slkt_ggyn_id_lkp",in_data); }
    
    public String get_umaslkt_frm_slkt_ggydb() { return (String) htable.get("umaslkt_frm_slkt_ggydb"); }
    public void set_umaslkt_frm_slkt_ggydb(String in_data) { htable.put("umaslkt_frm_slkt_ggydb",in_data); }
    
    /**
     * In this run only bon is typed String. lar, bsz, bert, nar, nert, afa and bar are Number, and
     * the setters do not check that their text is numeric.
     */
    public String get_umaslkt_frm_slkt_lar() { return (String) htable.get("umaslkt_frm_slkt_lar"); }
    public void set_umaslkt_frm_slkt_lar(String in_data) { htable.put("umaslkt_frm_slkt_lar",in_data); }
    
    public String get_umaslkt_frm_slkt_bon() { return (String) htable.get("umaslkt_frm_slkt_bon"); }
    public void set_umaslkt_frm_slkt_bon(String in_data) { htable.put("umaslkt_frm_slkt_bon",in_data); }
    
    public String get_umaslkt_frm_slkt_bsz() { return (String) htable.get("umaslkt_frm_slkt_bsz"); }
    public void set_umaslkt_frm_slkt_bsz(String in_data) { htable.put("umaslkt_frm_slkt_bsz",in_data); }
    
    public String get_umaslkt_frm_slkt_bert() { return (String) htable.get("umaslkt_frm_slkt_bert"); }
    public void set_umaslkt_frm_slkt_bert(String in_data) { htable.put("umaslkt_frm_slkt_bert",in_data); }
    
    public String get_umaslkt_frm_slkt_nar() { return (String) htable.get("umaslkt_frm_slkt_nar"); }
    public void set_umaslkt_frm_slkt_nar(String in_data) { htable.put("umaslkt_frm_slkt_nar",in_data); }
    
    public String get_umaslkt_frm_slkt_nert() { return (String) htable.get("umaslkt_frm_slkt_nert"); }
    public void set_umaslkt_frm_slkt_nert(String in_data) { htable.put("umaslkt_frm_slkt_nert",in_data); }
    
    public String get_umaslkt_frm_slkt_afa() { return (String) htable.get("umaslkt_frm_slkt_afa"); }
    public void set_umaslkt_frm_slkt_afa(String in_data) { htable.put("umaslkt_frm_slkt_afa",in_data); }
    
    public String get_umaslkt_frm_slkt_bar() { return (String) htable.get("umaslkt_frm_slkt_bar"); }
    public void set_umaslkt_frm_slkt_bar(String in_data) { htable.put("umaslkt_frm_slkt_bar",in_data); }
    
    /**
     * hnt is typed String and can also be reached as t.hnt, which whereTable tags with L.
     */
    public String get_umaslkt_frm_slkt_hnt() { return (String) htable.get("umaslkt_frm_slkt_hnt"); }
    public void set_umaslkt_frm_slkt_hnt(String in_data) { htable.put("umaslkt_frm_slkt_hnt",in_data); }
    
    public String get_umaslkt_frm_slkt_md() { return (String) htable.get("umaslkt_frm_slkt_md"); }
    public void set_umaslkt_frm_slkt_md(String in_data) { htable.put("umaslkt_frm_slkt_md",in_data); }
    
    public String get_umaslkt_frm_slkt_id_u() { return (String) htable.get("umaslkt_frm_slkt_id_u"); }
    public void set_umaslkt_frm_slkt_id_u(String in_data) { htable.put("umaslkt_frm_slkt_id_u",in_data); }
    
    /**
     * ak is typed Number. Its lookup companion ak_lkp is reached from convTable through the short
     * key tax_lkp, not ak_lkp.
     */
    public String get_umaslkt_frm_slkt_ak() { return (String) htable.get("umaslkt_frm_slkt_ak"); }
    public void set_umaslkt_frm_slkt_ak(String in_data) { htable.put("umaslkt_frm_slkt_ak",in_data); }
    
    /**
     * The four at_sid_*_lkp keys are all typed String, and their short keys are cname for nm_lkp,
     * vtsz_lkp, env_lkp, and me_lkp for megy_lkp.
     */
    public String get_umaslkt_frm_slkt_at_sid_nm_lkp() { return (String) htable.get("umaslkt_frm_slkt_at_sid_nm_lkp"); }
    public void set_umaslkt_frm_slkt_at_sid_nm_lkp(String in_data) { htable.put("umaslkt_frm_slkt_at_sid_nm_lkp",in_data); }
    
    public String get_umaslkt_frm_slkt_at_sid_vtsz_lkp() { return (String) htable.get("umaslkt_frm_slkt_at_sid_vtsz_lkp"); }
    public void set_umaslkt_frm_slkt_at_sid_vtsz_lkp(String in_data) { htable.put("umaslkt_frm_slkt_at_sid_vtsz_lkp",in_data); }
    
    public String get_umaslkt_frm_slkt_at_sid_env_lkp() { return (String) htable.get("umaslkt_frm_slkt_at_sid_env_lkp"); }
    public void set_umaslkt_frm_slkt_at_sid_env_lkp(String in_data) { htable.put("umaslkt_frm_slkt_at_sid_env_lkp",in_data); }
    
    public String get_umaslkt_frm_slkt_at_sid_megy_lkp() { return (String) htable.get("umaslkt_frm_slkt_at_sid_megy_lkp"); }
    public void set_umaslkt_frm_slkt_at_sid_megy_lkp(String in_data) { htable.put("umaslkt_frm_slkt_at_sid_megy_lkp",in_data); }
    
    public String get_umaslkt_frm_slkt_ak_lkp() { return (String) htable.get("umaslkt_frm_slkt_ak_lkp"); }
    public void set_umaslkt_frm_slkt_ak_lkp(String in_data) { htable.put("umaslkt_frm_slkt_ak_lkp",in_data); }
    
    //--- itt jön a slkt áfa újabb tételei
    public String get_type_loc() { return (String) htable.get("type_loc"); }
    /**
     * Unlike the umaslkt_frm_slkt_ keys, these keys are written by the Load* methods below. After
     * LoadOfiStore or LoadOfiOrder, each key those two methods write holds a non-null String.
     * LoadEmptyTable and LoadOfiBill copy some values straight from their source with no null
     * check.
     */
    public String get_nonpublic_note() { return (String) htable.get("nonpublic_note"); }
    public String get_netto_value_cur() { return (String) htable.get("netto_value_cur"); }
    public String get_tax_value_cur() { return (String) htable.get("tax_value_cur"); }
    public String get_brutto_value_cur() { return (String) htable.get("brutto_value_cur"); }
    public String get_cur_bill() { return (String) htable.get("cur_bill"); }
    public String get_cur_local() { return (String) htable.get("cur_local"); }
    /**
     * cur_loc_rate and cur_loc_unit are typed Number and cur_loc_date is String. The store and
     * order loaders set the date to the four-letter text NULL, while LoadEmptyTable and
     * LoadOfiBill copy it from their source.
     */
    public String get_cur_loc_rate() { return (String) htable.get("cur_loc_rate"); }
    public String get_cur_loc_unit() { return (String) htable.get("cur_loc_unit"); }
    public String get_cur_loc_date() { return (String) htable.get("cur_loc_date"); }
    /**
     * id_user_dcl is typed Number and is reached through the short key id_udcl. The loaders either
     * copy it from their source or set it to "0".
     */
    public String get_id_user_dcl() { return (String) htable.get("id_user_dcl"); }
    public String get_id_userdclf() { return (String) htable.get("id_userdclf"); }
    public String get_tax_label_bill() { return (String) htable.get("tax_label_bill"); }
    public String get_tax_label_loc() { return (String) htable.get("tax_label_loc"); }
    /**
     * tax_label_idreg is typed Number, unlike the two other tax labels, which is why every loader
     * resets it to "0" and not to "".
     */
    public String get_tax_label_idreg() { return (String) htable.get("tax_label_idreg"); }
    public String get_langidc() { return (String) htable.get("langidc"); }
    
    /**
     * Each of the four msz slots holds an id, a net value and a currency net value. All three are
     * typed Number, and every loader resets them to "0" rather than copying them from a source.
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
     * The slot 4 net-value key is spelled value_netto_msz4 instead of following the
     * netto_value_msz pattern of slots 1 to 3. The getter, setter, convTable entry under short key
     * valn_msz4, typeTable entry and every loader all use this spelling, so a rename must change
     * all of them.
     */
    public String get_value_netto_msz4() { return (String) htable.get("value_netto_msz4"); }
    public String get_netto_value_cur_msz4() { return (String) htable.get("netto_value_cur_msz4"); }
    
    /**
     * mattername_print is typed String and mnp_type is Number, and their short keys are mnp and
     * mnp_ty.
     */
    public String get_mattername_print() { return (String) htable.get("mattername_print"); }
    public String get_mnp_type() { return (String) htable.get("mnp_type"); }
    
    /**
     * The c slots are typed Number and every loader sets them to "0". None of the loaders copies
     * them from a source object.
     */
    public String get_c1() { return (String) htable.get("c1"); }
    public String get_c2() { return (String) htable.get("c2"); }
    public String get_c3() { return (String) htable.get("c3"); }
    public String get_c4() { return (String) htable.get("c4"); }
    public String get_c5() { return (String) htable.get("c5"); }

    /**
     * The t slots are typed String. LoadOfiStore and LoadOfiOrder turn a null source value into
     * "", while LoadOfiBill copies the value as it is.
     */
    public String get_t1() { return (String) htable.get("t1"); }
    public String get_t2() { return (String) htable.get("t2"); }
    public String get_t3() { return (String) htable.get("t3"); }
    public String get_t4() { return (String) htable.get("t4"); }
    public String get_t5() { return (String) htable.get("t5"); }

    /**
     * The n slots are typed Number. The store and order loaders store the text NULL for a null or
     * empty source value, so a read can return "NULL" instead of a number.
     */
    public String get_n1() { return (String) htable.get("n1"); }
    public String get_n2() { return (String) htable.get("n2"); }
    public String get_n3() { return (String) htable.get("n3"); }
    public String get_n4() { return (String) htable.get("n4"); }
    public String get_n5() { return (String) htable.get("n5"); }
    
    /**
     * The d slots are typed String but follow the n-slot rule in the store and order loaders: an
     * unset value becomes the text NULL. LoadEmptyTable, by contrast, leaves them as "".
     */
    public String get_d1() { return (String) htable.get("d1"); }
    public String get_d2() { return (String) htable.get("d2"); }
    public String get_d3() { return (String) htable.get("d3"); }
    public String get_d4() { return (String) htable.get("d4"); }
    public String get_d5() { return (String) htable.get("d5"); }

    
    /**
     * These setters store the given String exactly as passed, with no format check. For example,
     * "abc" is accepted for netto_value_cur even though typeTable marks that key as Number.
     */
    public void set_type_loc (String in_data) { htable.put("type_loc",in_data); }
    public void  set_nonpublic_note (String in_data) { htable.put("nonpublic_note",in_data); }
    public void  set_netto_value_cur (String in_data) { htable.put("netto_value_cur",in_data); }
    public void  set_tax_value_cur (String in_data) { htable.put("tax_value_cur",in_data); }
    public void  set_brutto_value_cur (String in_data) { htable.put("brutto_value_cur",in_data); }
    public void  set_cur_bill (String in_data) { htable.put("cur_bill",in_data); }
    public void  set_cur_local (String in_data) { htable.put("cur_local",in_data); }
    public void  set_cur_loc_rate (String in_data) { htable.put("cur_loc_rate",in_data); }
    public void  set_cur_loc_unit (String in_data) { htable.put("cur_loc_unit",in_data); }
    public void  set_cur_loc_date (String in_data) { htable.put("cur_loc_date",in_data); }
    public void  set_id_user_dcl (String in_data) { htable.put("id_user_dcl",in_data); }
    public void  set_tax_label_bill (String in_data) { htable.put("tax_label_bill",in_data); }
    public void  set_tax_label_loc (String in_data) { htable.put("tax_label_loc",in_data); }
    public void  set_tax_label_idreg (String in_data) { htable.put("tax_label_idreg",in_data); }
    public void  set_langidc (String in_data) { htable.put("langidc",in_data); }
    
    /**
     * Setting an msz id does not touch its two value keys, so callers must keep each slot's three
     * entries consistent themselves.
     */
    public void set_id_msz1 (String in_data) { htable.put("id_msz1",in_data); }
    public void set_netto_value_msz1 (String in_data) { htable.put("netto_value_msz1",in_data); }
    public void set_netto_value_cur_msz1 (String in_data) { htable.put("netto_value_cur_msz1",in_data); }
    
    public void set_id_msz2 (String in_data) { htable.put("id_msz2",in_data); }
    public void set_netto_value_msz2 (String in_data) { htable.put("netto_value_msz2",in_data); }
    public void set_netto_value_cur_msz2 (String in_data) { htable.put("netto_value_cur_msz2",in_data); }

    public void set_id_msz3 (String in_data) { htable.put("id_msz3",in_data); }
    public void set_netto_value_msz3 (String in_data) { htable.put("netto_value_msz3",in_data); }
    public void set_netto_value_cur_msz3 (String in_data) { htable.put("netto_value_cur_msz3",in_data); }
    
    /**
     * This setter writes id_msz4, and its partner below writes the differently spelled
     * value_netto_msz4 key.
     */
    public void set_id_msz4 (String in_data) { htable.put("id_msz4",in_data); }
    public void set_value_netto_msz4 (String in_data) { htable.put("value_netto_msz4",in_data); }
    public void set_netto_value_cur_msz4 (String in_data) { htable.put("netto_value_cur_msz4",in_data); }

    public void set_mattername_print (String in_data) { htable.put("mattername_print",in_data); }
    public void set_mnp_type (String in_data) { htable.put("mnp_type",in_data); }
    
    /**
     * The c, t, n and d setters write keys that are identical to their short convTable keys, so
     * external names and htable names match for these slots.
     */
    public void set_c1 (String in_data) { htable.put("c1",in_data); }
    public void set_c2 (String in_data) { htable.put("c2",in_data); }
    public void set_c3 (String in_data) { htable.put("c3",in_data); }
    public void set_c4 (String in_data) { htable.put("c4",in_data); }
    public void set_c5 (String in_data) { htable.put("c5",in_data); }

    public void set_t1 (String in_data) { htable.put("t1",in_data); }
    public void set_t2 (String in_data) { htable.put("t2",in_data); }
    public void set_t3 (String in_data) { htable.put("t3",in_data); }
    public void set_t4 (String in_data) { htable.put("t4",in_data); }
    public void set_t5 (String in_data) { htable.put("t5",in_data); }

    public void set_n1 (String in_data) { htable.put("n1",in_data); }
    public void set_n2 (String in_data) { htable.put("n2",in_data); }
    public void set_n3 (String in_data) { htable.put("n3",in_data); }
    public void set_n4 (String in_data) { htable.put("n4",in_data); }
    public void set_n5 (String in_data) { htable.put("n5",in_data); }

    public void set_d1 (String in_data) { htable.put("d1",in_data); }
    public void set_d2 (String in_data) { htable.put("d2",in_data); }
    public void set_d3 (String in_data) { htable.put("d3",in_data); }
    public void set_d4 (String in_data) { htable.put("d4",in_data); }
    public void set_d5 (String in_data) { htable.put("d5",in_data); }

    
    /**
     * Replaces convTable, whereTable and typeTable with fresh Hashtables on every call, so calling
     * it again discards any entries added to the earlier tables instead of merging with them.
     */
    @Override
    protected void LoadconvTable() {
        // Each entry pairs a short key with the htable key the accessors use. For example, "bar"
        // maps to umaslkt_frm_slkt_bar, the key that get_umaslkt_frm_slkt_bar reads. Several short
        // keys differ from the accessor suffix, such as cname, me_lkp and tax_lkp.
        convTable = new Hashtable<String,String>();
        convTable.put("id","umaslkt_frm_slkt_id");
        convTable.put("id_sz","umaslkt_frm_slkt_id_sz");
        convTable.put("at_sid","umaslkt_frm_slkt_at_sid");
        convTable.put("at_tid","umaslkt_frm_slkt_at_tid");
        convTable.put("c_egy","umaslkt_frm_slkt_c_egy");
        convTable.put("men","umaslkt_frm_slkt_men");
        convTable.put("meb","umaslkt_frm_slkt_meb");
        convTable.put("mns","umaslkt_frm_slkt_mns");
        convTable.put("kszn_id","umaslkt_frm_slkt_kszn_id");
        convTable.put("kszn_sid","umaslkt_frm_slkt_kszn_sid");
        convTable.put("kszn_id_lkp","umaslkt_frm_slkt_kszn_id_lkp");
        convTable.put("kszdb","umaslkt_frm_slkt_kszdb");
        convTable.put("ggyn_id","umaslkt_frm_slkt_ggyn_id");
        convTable.put("ggyn_sid","umaslkt_frm_slkt_ggyn_sid");
        convTable.put("ggyn_id_lkp","umaslkt_frm_slkt_ggyn_id_lkp");
        convTable.put("ggydb","umaslkt_frm_slkt_ggydb");
        convTable.put("lar","umaslkt_frm_slkt_lar");
        convTable.put("bon","umaslkt_frm_slkt_bon");
        convTable.put("bsz","umaslkt_frm_slkt_bsz");
        convTable.put("bert","umaslkt_frm_slkt_bert");
        convTable.put("nar","umaslkt_frm_slkt_nar");
        convTable.put("nert","umaslkt_frm_slkt_nert");
        convTable.put("afa","umaslkt_frm_slkt_afa");
        convTable.put("bar","umaslkt_frm_slkt_bar");
        convTable.put("hnt","umaslkt_frm_slkt_hnt");
        convTable.put("md","umaslkt_frm_slkt_md");
        convTable.put("id_u","umaslkt_frm_slkt_id_u");
        convTable.put("ak","umaslkt_frm_slkt_ak");
        convTable.put("cname","umaslkt_frm_slkt_at_sid_nm_lkp");
        // The short key cd points at the csz_lkp lookup key, which typeTable also marks as String.
        convTable.put("cd","umaslkt_frm_slkt_at_sid_csz_lkp");
        convTable.put("vtsz_lkp","umaslkt_frm_slkt_at_sid_vtsz_lkp");
        convTable.put("env_lkp","umaslkt_frm_slkt_at_sid_env_lkp");
        convTable.put("me_lkp","umaslkt_frm_slkt_at_sid_megy_lkp");
        convTable.put("tax_lkp","umaslkt_frm_slkt_ak_lkp");
        // Each sum_ short key points at a key ending in _ve. These are separate htable entries
        // from the plain ak_lkp, nert, afa and bar keys, so values under them stay apart from the
        // item's own amounts.
        convTable.put("sum_ak","umaslkt_frm_slkt_ak_lkp_ve");
        convTable.put("sum_nert","umaslkt_frm_slkt_nert_ve");
        convTable.put("sum_afa","umaslkt_frm_slkt_afa_ve");
        convTable.put("sum_bar","umaslkt_frm_slkt_bar_ve");
        
        // t.at_sid and t.hnt map to the same htable keys as at_sid and hnt, giving each key two
        // short names. These two prefixed names are the only keys placed in whereTable.
        convTable.put("t.at_sid","umaslkt_frm_slkt_at_sid");
        convTable.put("t.hnt","umaslkt_frm_slkt_hnt");
        
        //--- Jön az Új Adó áfa Tétel kulcs megfeleltetése
        convTable.put("ty_loc","type_loc" );
        // id_mns is the only entry in this newer block that maps to a umaslkt_frm_slkt_ key, and
        // none of the loaders writes that key.
        convTable.put("id_mns", "umaslkt_frm_slkt_mns_id" );
        convTable.put("npcmt", "nonpublic_note");
        // The three currency amount keys take the short names valn_cur, valt_cur and valb_cur, and
        // all three are typed Number.
        convTable.put("valn_cur","netto_value_cur" );
        convTable.put("valt_cur","tax_value_cur" );
        convTable.put("valb_cur","brutto_value_cur" );
        convTable.put("cb","cur_bill" );
        convTable.put("cl","cur_local" );
        convTable.put("cr","cur_loc_rate" );
        convTable.put("cu","cur_loc_unit" );
        // The short key dcl maps to cur_loc_date, which is the key the store and order loaders set
        // to the text NULL.
        convTable.put("dcl","cur_loc_date");
        convTable.put("id_udcl","id_user_dcl" );
        convTable.put("taxl_b","tax_label_bill" );
        convTable.put("taxl_l","tax_label_loc" );
        convTable.put("taxl_id_reg","tax_label_idreg" );
        convTable.put("idc_l","langidc" );

        convTable.put("id_msz1","id_msz1" );
        // The valn_ short keys map to the net-value keys of each msz slot, while the id keys map
        // to themselves.
        convTable.put("valn_msz1","netto_value_msz1" );
        convTable.put("valn_cur_msz1","netto_value_cur_msz1" );
        
        convTable.put("id_msz2","id_msz2" );
        convTable.put("valn_msz2","netto_value_msz2" );
        convTable.put("valn_cur_msz2","netto_value_cur_msz2" );
       
        convTable.put("id_msz3","id_msz3" );
        convTable.put("valn_msz3","netto_value_msz3" );
        convTable.put("valn_cur_msz3","netto_value_cur_msz3" );
        
        convTable.put("id_msz4","id_msz4" );
        convTable.put("valn_msz4","value_netto_msz4" );
        convTable.put("valn_cur_msz4","netto_value_cur_msz4" );
       
        convTable.put("mnp","mattername_print" );
        convTable.put("mnp_ty","mnp_type" );
                
        // From here to the end of convTable, each short key equals its htable key.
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
        
        // Holds only the two t.-prefixed short keys, storing L for t.hnt and N for t.at_sid as
        // plain text tags.
        whereTable = new Hashtable<String,String>();
        whereTable.put("t.hnt","L");
        whereTable.put("t.at_sid","N");
        
        // Keys are htable keys, not short keys. For example, the entry is "umaslkt_frm_slkt_kszdb"
        // mapped to Number rather than "kszdb". A new field therefore needs its convTable entry
        // and its typeTable entry written under two different names.
        typeTable = new Hashtable<String,String>();
	typeTable.put("umaslkt_frm_slkt_at_sid_nm_lkp","String");
	typeTable.put("umaslkt_frm_slkt_at_sid_csz_lkp","String");
	typeTable.put("umaslkt_frm_slkt_c_egy","String");
	typeTable.put("umaslkt_frm_slkt_bon","String");
	typeTable.put("umaslkt_frm_slkt_mns","String");
	typeTable.put("umaslkt_frm_slkt_kszn_id","Number");
	typeTable.put("umaslkt_frm_slkt_kszn_sid","Number");
	typeTable.put("umaslkt_frm_slkt_kszn_id_lkp","String");
	typeTable.put("umaslkt_frm_slkt_kszdb","Number");
	typeTable.put("umaslkt_frm_slkt_ggyn_id","Number");
	typeTable.put("umaslkt_frm_slkt_ggyn_sid","Number");
	typeTable.put("umaslkt_frm_slkt_ggyn_id_lkp","String");
	typeTable.put("umaslkt_frm_slkt_ggydb","Number");
	typeTable.put("umaslkt_frm_slkt_ak","Number");
	typeTable.put("umaslkt_frm_slkt_men","Number");
	typeTable.put("umaslkt_frm_slkt_meb","Number");
	typeTable.put("umaslkt_frm_slkt_bsz","Number");
	typeTable.put("umaslkt_frm_slkt_bert","Number");
	typeTable.put("umaslkt_frm_slkt_nar","Number");
	typeTable.put("umaslkt_frm_slkt_nert","Number");
	typeTable.put("umaslkt_frm_slkt_afa","Number");
	typeTable.put("umaslkt_frm_slkt_bar","Number");
	typeTable.put("umaslkt_frm_slkt_hnt","String");
	typeTable.put("umaslkt_frm_slkt_lar","Number");
	typeTable.put("umaslkt_frm_slkt_at_sid_vtsz_lkp","String");
	typeTable.put("umaslkt_frm_slkt_at_sid_env_lkp","String");
	typeTable.put("umaslkt_frm_slkt_at_sid_megy_lkp","String");

        // In this newer block, the umaslkt_frm_slkt_mns_id, id_user_dcl, tax_label_idreg,
        // mnp_type, msz, c and n keys are Number. The currency codes, tax labels, cur_loc_date,
        // note and the t and d keys are String.
        typeTable.put("type_loc","String");
        typeTable.put("umaslkt_frm_slkt_mns_id","Number");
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
        typeTable.put("tax_label_bill","String");
        typeTable.put("tax_label_loc","String");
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
        typeTable.put("mnp_type","Number");
        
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
        
    } // loadconvtable


    /**
     * Prepares the newer keys for a fresh item. Amounts, msz slots, tax_label_idreg, mnp_type and
     * the c and n slots get "0", and the note, labels and t and d slots get "". The currency
     * context, id_user_dcl and langidc are copied from szMain. szMain must be non-null, or the
     * first getter call throws NullPointerException.
     */
    public void LoadEmptyTable(uma_kimenoszallito szMain) {
        // type_loc starts at "0" here and in the store and order loaders, while LoadOfiBill takes
        // it from the bill item.
        htable.put("type_loc", "0");
        htable.put("nonpublic_note", "");
        htable.put("netto_value_cur", "0");
        htable.put("tax_value_cur", "0");
        htable.put("brutto_value_cur", "0");
        // The currency fields are copied without conversion. If szMain reports cur_bill "EUR" and
        // cur_loc_rate "390", the item gets exactly those two strings.
        htable.put("cur_bill", szMain.get_cur_bill());
        htable.put("cur_local", szMain.get_cur_local());
        htable.put("cur_loc_rate", szMain.get_cur_loc_rate());
        htable.put("cur_loc_unit", szMain.get_cur_loc_unit());
        htable.put("cur_loc_date", szMain.get_cur_loc_date());
        // id_user_dcl is taken from szMain here but forced to "0" in the store and order loaders.
        htable.put("id_user_dcl", szMain.get_id_user_dcl());
        htable.put("tax_label_bill", "");
        htable.put("tax_label_loc", "");
        htable.put("tax_label_idreg", "0");
        htable.put("langidc", szMain.get_langidc());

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

        // The d slots are blank here, whereas the store and order loaders turn an unset d value
        // into the text NULL.
        htable.put("d1", "");
        htable.put("d2", "");
        htable.put("d3", "");
        htable.put("d4", "");
        htable.put("d5", "");
    }

    /**
     * Copies type_loc, nonpublic_note, the currency context, id_user_dcl, langidc and all t, n and
     * d slots from billitem. The three currency amounts, tax labels, msz slots, mattername_print,
     * mnp_type and c slots are reset to "0" or "", so no amounts or msz data come across. billitem
     * must be non-null.
     */
    public void LoadOfiBill(uma_kimenoszamla_tetel billitem) {
        htable.put("type_loc", billitem.get_type_loc());
        htable.put("nonpublic_note", billitem.get_nonpublic_note());
        // The currency amounts start at zero even though the currency context is copied, so the
        // amounts have to be filled in separately after this call.
        htable.put("netto_value_cur", "0");
        htable.put("tax_value_cur", "0");
        htable.put("brutto_value_cur", "0");
        htable.put("cur_bill", billitem.get_cur_bill());
        htable.put("cur_local", billitem.get_cur_local());
        htable.put("cur_loc_rate", billitem.get_cur_loc_rate());
        htable.put("cur_loc_unit", billitem.get_cur_loc_unit());
        htable.put("cur_loc_date", billitem.get_cur_loc_date());
        htable.put("id_user_dcl", billitem.get_id_user_dcl());
        htable.put("tax_label_bill", "");
        htable.put("tax_label_loc", "");
        htable.put("tax_label_idreg", "0");
        htable.put("langidc", billitem.get_langidc());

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

        // The t, n and d values are copied without the null and empty checks that LoadOfiStore and
        // LoadOfiOrder apply, so an empty n or d slot on billitem stays empty instead of becoming
        // the text NULL.
        htable.put("t1", billitem.get_t1());
        htable.put("t2", billitem.get_t2());
        htable.put("t3", billitem.get_t3());
        htable.put("t4", billitem.get_t4());
        htable.put("t5", billitem.get_t5());

        htable.put("n1", billitem.get_n1());
        htable.put("n2", billitem.get_n2());
        htable.put("n3", billitem.get_n3());
        htable.put("n4", billitem.get_n4());
        htable.put("n5", billitem.get_n5());

        htable.put("d1", billitem.get_d1());
        htable.put("d2", billitem.get_d2());
        htable.put("d3", billitem.get_d3());
        htable.put("d4", billitem.get_d4());
        htable.put("d5", billitem.get_d5());
    }

    /**
     * Writes fixed defaults for every newer key and takes only the t, n and d slots from
     * storemove_item's db_ fields. Currency codes and langidc become "", rate and unit "0", and
     * cur_loc_date the text NULL. Every value written is a non-null String. storemove_item must be
     * non-null.
     */
    public void LoadOfiStore(stm_storemove_item storemove_item) {
        htable.put("type_loc", "0");
        htable.put("nonpublic_note", "");
        htable.put("netto_value_cur", "0");
        htable.put("tax_value_cur", "0");
        htable.put("brutto_value_cur", "0");
        htable.put("cur_bill", "");
        htable.put("cur_local", "");
        htable.put("cur_loc_rate", "0");
        htable.put("cur_loc_unit", "0");
        // The date gets the four-letter text NULL rather than "", the same marker that unset n and
        // d slots receive below.
        htable.put("cur_loc_date", "NULL");
        htable.put("id_user_dcl", "0");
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

        // A null t value becomes "" so the key always holds a String. An empty or blank t value is
        // kept as it is.
        htable.put("t1", (storemove_item.db_t1 == null) ? "" : storemove_item.db_t1);
        htable.put("t2", (storemove_item.db_t2 == null) ? "" : storemove_item.db_t2);
        htable.put("t3", (storemove_item.db_t3 == null) ? "" : storemove_item.db_t3);
        htable.put("t4", (storemove_item.db_t4 == null) ? "" : storemove_item.db_t4);
        htable.put("t5", (storemove_item.db_t5 == null) ? "" : storemove_item.db_t5);

        // For the n slots, both null and "" become the text NULL. db_n1 = "" gives "NULL" and
        // db_n1 = "12" gives "12". A value of " " passes through unchanged, because only the exact
        // empty string is caught.
        htable.put("n1", (storemove_item.db_n1 == null || "".equals(storemove_item.db_n1))
                ? "NULL"
                : storemove_item.db_n1);
        htable.put("n2", (storemove_item.db_n2 == null || "".equals(storemove_item.db_n2))
                ? "NULL"
                : storemove_item.db_n2);
        htable.put("n3", (storemove_item.db_n3 == null || "".equals(storemove_item.db_n3))
                ? "NULL"
                : storemove_item.db_n3);
        htable.put("n4", (storemove_item.db_n4 == null || "".equals(storemove_item.db_n4))
                ? "NULL"
                : storemove_item.db_n4);
        htable.put("n5", (storemove_item.db_n5 == null || "".equals(storemove_item.db_n5))
                ? "NULL"
                : storemove_item.db_n5);

        // The d slots follow the same rule as the n slots, so an unset date is stored as the text
        // NULL rather than the "" that LoadEmptyTable uses for d keys.
        htable.put("d1", (storemove_item.db_d1 == null || "".equals(storemove_item.db_d1))
                ? "NULL"
                : storemove_item.db_d1);
        htable.put("d2", (storemove_item.db_d2 == null || "".equals(storemove_item.db_d2))
                ? "NULL"
                : storemove_item.db_d2);
        htable.put("d3", (storemove_item.db_d3 == null || "".equals(storemove_item.db_d3))
                ? "NULL"
                : storemove_item.db_d3);
        htable.put("d4", (storemove_item.db_d4 == null || "".equals(storemove_item.db_d4))
                ? "NULL"
                : storemove_item.db_d4);
        htable.put("d5", (storemove_item.db_d5 == null || "".equals(storemove_item.db_d5))
                ? "NULL"
                : storemove_item.db_d5);
    }

    /**
     * Writes exactly the same default for every key as LoadOfiStore and applies the same null and
     * empty rules to orderitem's db_t, db_n and db_d fields. A caller gets identical results from
     * either loader when the source slots are equal. orderitem must be non-null.
     */
    public void LoadOfiOrder(ord_order_item orderitem) {
        htable.put("type_loc", "0");
        htable.put("nonpublic_note", "");
        htable.put("netto_value_cur", "0");
        htable.put("tax_value_cur", "0");
        htable.put("brutto_value_cur", "0");
        htable.put("cur_bill", "");
        htable.put("cur_local", "");
        htable.put("cur_loc_rate", "0");
        htable.put("cur_loc_unit", "0");
        // As in LoadOfiStore, no currency context is carried over, and the date becomes the text
        // NULL.
        htable.put("cur_loc_date", "NULL");
        htable.put("id_user_dcl", "0");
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

        // A null t value becomes "", while a blank string is stored unchanged.
        htable.put("t1", (orderitem.db_t1 == null) ? "" : orderitem.db_t1);
        htable.put("t2", (orderitem.db_t2 == null) ? "" : orderitem.db_t2);
        htable.put("t3", (orderitem.db_t3 == null) ? "" : orderitem.db_t3);
        htable.put("t4", (orderitem.db_t4 == null) ? "" : orderitem.db_t4);
        htable.put("t5", (orderitem.db_t5 == null) ? "" : orderitem.db_t5);

        // For the n slots, null or "" becomes the text NULL. For example, db_n2 = null gives
        // "NULL" and db_n2 = "3" gives "3".
        htable.put("n1", (orderitem.db_n1 == null || "".equals(orderitem.db_n1))
                ? "NULL"
                : orderitem.db_n1);
        htable.put("n2", (orderitem.db_n2 == null || "".equals(orderitem.db_n2))
                ? "NULL"
                : orderitem.db_n2);
        htable.put("n3", (orderitem.db_n3 == null || "".equals(orderitem.db_n3))
                ? "NULL"
                : orderitem.db_n3);
        htable.put("n4", (orderitem.db_n4 == null || "".equals(orderitem.db_n4))
                ? "NULL"
                : orderitem.db_n4);
        htable.put("n5", (orderitem.db_n5 == null || "".equals(orderitem.db_n5))
                ? "NULL"
                : orderitem.db_n5);

        // The d slots use the same null or empty check as the n slots, so an unset date is stored
        // as the text NULL.
        htable.put("d1", (orderitem.db_d1 == null || "".equals(orderitem.db_d1))
                ? "NULL"
                : orderitem.db_d1);
        htable.put("d2", (orderitem.db_d2 == null || "".equals(orderitem.db_d2))
                ? "NULL"
                : orderitem.db_d2);
        htable.put("d3", (orderitem.db_d3 == null || "".equals(orderitem.db_d3))
                ? "NULL"
                : orderitem.db_d3);
        htable.put("d4", (orderitem.db_d4 == null || "".equals(orderitem.db_d4))
                ? "NULL"
                : orderitem.db_d4);
        htable.put("d5", (orderitem.db_d5 == null || "".equals(orderitem.db_d5))
                ? "NULL"
                : orderitem.db_d5);
    }

}
