/*
 * Keeps one record as String values in the inherited htable and reads or writes them through
 * getter and setter pairs whose names repeat the htable key they use. LoadconvTable builds
 * convTable, which resolves short or table-prefixed column names such as nm, a.nm or c.sc to those
 * keys. It also builds whereTable, which tags seven of the prefixed names with N or L.
 * LoadEmptyTable overwrites the keys it lists with "0" or "" defaults, and addAllDetailbyHashV
 * rebuilds the detail list from a Vector of Hashtables, one uma_bejovoszallito_tetel per entry.
 * chkGetState parses the stored state string as an int, and chkGetConstClosed supplies the
 * constant 3 beside it.
 */
package datastore;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Extends uma_head and uses its htable, convTable, whereTable, details and addDetail without
 * declaring any of them here.
 */
public class uma_bejovoszallito extends uma_head {

    /**
     * Adds no setup of its own beyond the uma_head no-argument constructor.
     */
    public uma_bejovoszallito(){
        super();
    }
    /**
     * The text comes from htable alone, so it lists the stored keys with their current values.
     */
    public String toString() {
          return htable.toString();
      }
    /**
     * Forwards the hashtable unchanged to the uma_head constructor and does nothing more here.
     */
    public uma_bejovoszallito(Hashtable in_ht){
        super(in_ht);
    }
    /**
     * Forwards both arguments unchanged to uma_head; addAllDetailbyHashV is the method in this
     * class that turns a Vector of Hashtables into detail rows.
     */
    public uma_bejovoszallito(Hashtable in_ht, Vector in_vct){
        super(in_ht,in_vct);
    }

  /**
   * Has an empty body, so calling it changes no state in this class.
   */
  protected void LoadParam(){
    return;
}
    /**
     * Every getter casts the stored Object to String, so a non-String value under the key throws
     * ClassCastException. convTable maps the short name id to this key, and LoadEmptyTable gives
     * it "0".
     */
    public String get_umaslbf_frm_slbf_id(){
      return (String) htable.get("umaslbf_frm_slbf_id");
    }
    /**
     * Setters store the argument as given, with no parsing or range check, so numeric fields such
     * as this one hold text like "0".
     */
    public void set_umaslbf_frm_slbf_id(String value){
      htable.put("umaslbf_frm_slbf_id",value);
    }
    /**
     * Reached from both ev and a.ev in convTable; whereTable tags a.ev with N.
     */
    public String get_umaslbf_frm_slbf_ev(){
      return (String) htable.get("umaslbf_frm_slbf_ev");
    }
    public void set_umaslbf_frm_slbf_ev(String value){
      htable.put("umaslbf_frm_slbf_ev",value);
    }
    /**
     * Reached from cs_id and a.cs_id; c.sc resolves to a separate key, umaslbf_frm_slbf_cs_id_lkp,
     * not to this one.
     */
    public String get_umaslbf_frm_slbf_cs_id(){
      return (String) htable.get("umaslbf_frm_slbf_cs_id");
    }
    public void set_umaslbf_frm_slbf_cs_id(String value){
      htable.put("umaslbf_frm_slbf_cs_id",value);
    }
    /**
     * Reached from id_sz and a.id_sz, and LoadEmptyTable defaults it to "0".
     */
    public String get_umaslbf_frm_slbf_id_sz(){
      return (String) htable.get("umaslbf_frm_slbf_id_sz");
    }
    public void set_umaslbf_frm_slbf_id_sz(String value){
      htable.put("umaslbf_frm_slbf_id_sz",value);
    }
    /**
     * Reached from p_id_sz and a.p_id_sz; whereTable tags a.p_id_sz with L, unlike the N given to
     * the other a. names except c.sc.
     */
    public String get_umaslbf_frm_slbf_p_id_sz(){
      return (String) htable.get("umaslbf_frm_slbf_p_id_sz");
    }
    public void set_umaslbf_frm_slbf_p_id_sz(String value){
      htable.put("umaslbf_frm_slbf_p_id_sz",value);
    }
    /**
     * Reached from nm and a.nm, so both labels resolve to this one key. LoadEmptyTable defaults it
     * to "0", not "".
     */
    public String get_umaslbf_frm_slbf_nm(){
      return (String) htable.get("umaslbf_frm_slbf_nm");
    }
    public void set_umaslbf_frm_slbf_nm(String value){
      htable.put("umaslbf_frm_slbf_nm",value);
    }
    /**
     * The kp_ keys from here through kp_t_id each default to "0". kp_sid also has the alias
     * a.kp_sid and the related keys kp_sid_nm_lkp, kp_sid_asz_lkp, kp_sid_cjsz_lkp and
     * kp_sid_kasz_lkp.
     */
    public String get_umaslbf_frm_slbf_kp_sid(){
      return (String) htable.get("umaslbf_frm_slbf_kp_sid");
    }
    public void set_umaslbf_frm_slbf_kp_sid(String value){
      htable.put("umaslbf_frm_slbf_kp_sid",value);
    }
    public String get_umaslbf_frm_slbf_kp_tid(){
      return (String) htable.get("umaslbf_frm_slbf_kp_tid");
    }
    public void set_umaslbf_frm_slbf_kp_tid(String value){
      htable.put("umaslbf_frm_slbf_kp_tid",value);
    }
    public String get_umaslbf_frm_slbf_kp_a_id(){
      return (String) htable.get("umaslbf_frm_slbf_kp_a_id");
    }
    public void set_umaslbf_frm_slbf_kp_a_id(String value){
      htable.put("umaslbf_frm_slbf_kp_a_id",value);
    }
    public String get_umaslbf_frm_slbf_kp_sz_id(){
      return (String) htable.get("umaslbf_frm_slbf_kp_sz_id");
    }
    public void set_umaslbf_frm_slbf_kp_sz_id(String value){
      htable.put("umaslbf_frm_slbf_kp_sz_id",value);
    }
    public String get_umaslbf_frm_slbf_kp_t_id(){
      return (String) htable.get("umaslbf_frm_slbf_kp_t_id");
    }
    public void set_umaslbf_frm_slbf_kp_t_id(String value){
      htable.put("umaslbf_frm_slbf_kp_t_id",value);
    }
    /**
     * k_ui defaults to "0" and has its own k_ui_lkp key, set and read separately.
     */
    public String get_umaslbf_frm_slbf_k_ui(){
      return (String) htable.get("umaslbf_frm_slbf_k_ui");
    }
    public void set_umaslbf_frm_slbf_k_ui(String value){
      htable.put("umaslbf_frm_slbf_k_ui",value);
    }
    /**
     * The vp_ keys mirror the kp_ ones with an extra vp_f_id. All of them default to "0", and none
     * has a table-prefixed alias in convTable.
     */
    public String get_umaslbf_frm_slbf_vp_sid(){
      return (String) htable.get("umaslbf_frm_slbf_vp_sid");
    }
    public void set_umaslbf_frm_slbf_vp_sid(String value){
      htable.put("umaslbf_frm_slbf_vp_sid",value);
    }
    public String get_umaslbf_frm_slbf_vp_tid(){
      return (String) htable.get("umaslbf_frm_slbf_vp_tid");
    }
    public void set_umaslbf_frm_slbf_vp_tid(String value){
      htable.put("umaslbf_frm_slbf_vp_tid",value);
    }
    public String get_umaslbf_frm_slbf_vp_a_id(){
      return (String) htable.get("umaslbf_frm_slbf_vp_a_id");
    }
    public void set_umaslbf_frm_slbf_vp_a_id(String value){
      htable.put("umaslbf_frm_slbf_vp_a_id",value);
    }
    public String get_umaslbf_frm_slbf_vp_sz_id(){
      return (String) htable.get("umaslbf_frm_slbf_vp_sz_id");
    }
    public void set_umaslbf_frm_slbf_vp_sz_id(String value){
      htable.put("umaslbf_frm_slbf_vp_sz_id",value);
    }
    public String get_umaslbf_frm_slbf_vp_t_id(){
      return (String) htable.get("umaslbf_frm_slbf_vp_t_id");
    }
    public void set_umaslbf_frm_slbf_vp_t_id(String value){
      htable.put("umaslbf_frm_slbf_vp_t_id",value);
    }
    public String get_umaslbf_frm_slbf_vp_f_id(){
      return (String) htable.get("umaslbf_frm_slbf_vp_f_id");
    }
    public void set_umaslbf_frm_slbf_vp_f_id(String value){
      htable.put("umaslbf_frm_slbf_vp_f_id",value);
    }
    /**
     * v_ui defaults to "0" and pairs with the separate v_ui_lkp key.
     */
    public String get_umaslbf_frm_slbf_v_ui(){
      return (String) htable.get("umaslbf_frm_slbf_v_ui");
    }
    public void set_umaslbf_frm_slbf_v_ui(String value){
      htable.put("umaslbf_frm_slbf_v_ui",value);
    }
    /**
     * hv and the five d_ keys default to the empty string rather than "0", so after LoadEmptyTable
     * their getters return "".
     */
    public String get_umaslbf_frm_slbf_hv(){
      return (String) htable.get("umaslbf_frm_slbf_hv");
    }
    public void set_umaslbf_frm_slbf_hv(String value){
      htable.put("umaslbf_frm_slbf_hv",value);
    }
    public String get_umaslbf_frm_slbf_d_l(){
      return (String) htable.get("umaslbf_frm_slbf_d_l");
    }
    public void set_umaslbf_frm_slbf_d_l(String value){
      htable.put("umaslbf_frm_slbf_d_l",value);
    }
    public String get_umaslbf_frm_slbf_d_k(){
      return (String) htable.get("umaslbf_frm_slbf_d_k");
    }
    public void set_umaslbf_frm_slbf_d_k(String value){
      htable.put("umaslbf_frm_slbf_d_k",value);
    }
    public String get_umaslbf_frm_slbf_d_t(){
      return (String) htable.get("umaslbf_frm_slbf_d_t");
    }
    public void set_umaslbf_frm_slbf_d_t(String value){
      htable.put("umaslbf_frm_slbf_d_t",value);
    }
    public String get_umaslbf_frm_slbf_d_f(){
      return (String) htable.get("umaslbf_frm_slbf_d_f");
    }
    public void set_umaslbf_frm_slbf_d_f(String value){
      htable.put("umaslbf_frm_slbf_d_f",value);
    }
    public String get_umaslbf_frm_slbf_d_p(){
      return (String) htable.get("umaslbf_frm_slbf_d_p");
    }
    public void set_umaslbf_frm_slbf_d_p(String value){
      htable.put("umaslbf_frm_slbf_d_p",value);
    }
    /**
     * md defaults to "".
     */
    public String get_umaslbf_frm_slbf_md(){
      return (String) htable.get("umaslbf_frm_slbf_md");
    }
    public void set_umaslbf_frm_slbf_md(String value){
      htable.put("umaslbf_frm_slbf_md",value);
    }
    /**
     * sig defaults to "" and has a separate sig_lkp key, reached from sig_lkp in convTable.
     */
    public String get_umaslbf_frm_slbf_sig(){
      return (String) htable.get("umaslbf_frm_slbf_sig");
    }
    public void set_umaslbf_frm_slbf_sig(String value){
      htable.put("umaslbf_frm_slbf_sig",value);
    }
    /**
     * id_u defaults to "0" and pairs with the separate id_u_lkp key.
     */
    public String get_umaslbf_frm_slbf_id_u(){
      return (String) htable.get("umaslbf_frm_slbf_id_u");
    }
    public void set_umaslbf_frm_slbf_id_u(String value){
      htable.put("umaslbf_frm_slbf_id_u",value);
    }
    /**
     * hnt defaults to "".
     */
    public String get_umaslbf_frm_slbf_hnt(){
      return (String) htable.get("umaslbf_frm_slbf_hnt");
    }
    public void set_umaslbf_frm_slbf_hnt(String value){
      htable.put("umaslbf_frm_slbf_hnt",value);
    }
    /**
     * s_ne, s_af and s_br default to "0" and stay text, so any arithmetic on them needs the caller
     * to parse the returned String.
     */
    public String get_umaslbf_frm_slbf_s_ne(){
      return (String) htable.get("umaslbf_frm_slbf_s_ne");
    }
    public void set_umaslbf_frm_slbf_s_ne(String value){
      htable.put("umaslbf_frm_slbf_s_ne",value);
    }
    public String get_umaslbf_frm_slbf_s_af(){
      return (String) htable.get("umaslbf_frm_slbf_s_af");
    }
    public void set_umaslbf_frm_slbf_s_af(String value){
      htable.put("umaslbf_frm_slbf_s_af",value);
    }
    public String get_umaslbf_frm_slbf_s_br(){
      return (String) htable.get("umaslbf_frm_slbf_s_br");
    }
    public void set_umaslbf_frm_slbf_s_br(String value){
      htable.put("umaslbf_frm_slbf_s_br",value);
    }
    /**
     * pz_id defaults to "0"; its lookup counterpart pz_id_lkp defaults to "".
     */
    public String get_umaslbf_frm_slbf_pz_id(){
      return (String) htable.get("umaslbf_frm_slbf_pz_id");
    }
    public void set_umaslbf_frm_slbf_pz_id(String value){
      htable.put("umaslbf_frm_slbf_pz_id",value);
    }
    /**
     * LoadEmptyTable gives this key "", the only _lkp key it fills.
     */
    public String get_umaslbf_frm_slbf_pz_id_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_pz_id_lkp");
    }
    /**
     * Pairs with get_umaslbf_frm_slbf_pz_id_lkp: it stores under umaslbf_frm_slbf_pz_id_lkp, the
     * key that getter reads.
     */
    public void set_umassbf_frm_ssbf_pz_id_lkp(String value){
      htable.put("umaslbf_frm_slbf_pz_id_lkp",value);
    }
    /**
     * kieo defaults to "0".
     */
    public String get_umaslbf_frm_slbf_kieo(){
      return (String) htable.get("umaslbf_frm_slbf_kieo");
    }
    public void set_umaslbf_frm_slbf_kieo(String value){
      htable.put("umaslbf_frm_slbf_kieo",value);
    }
    /**
     * kied defaults to "".
     */
    public String get_umaslbf_frm_slbf_kied(){
      return (String) htable.get("umaslbf_frm_slbf_kied");
    }
    public void set_umaslbf_frm_slbf_kied(String value){
      htable.put("umaslbf_frm_slbf_kied",value);
    }


    /**
     * LoadEmptyTable puts nothing under the _lkp keys from here on, apart from pz_id_lkp, so their
     * values come only from loaded data or the setters.
     */
    public String get_umaslbf_frm_slbf_k_ui_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_k_ui_lkp");
    }
    public void set_umaslbf_frm_slbf_k_ui_lkp(String value){
      htable.put("umaslbf_frm_slbf_k_ui_lkp",value);
    }
    public String get_umaslbf_frm_slbf_v_ui_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_v_ui_lkp");
    }
    public void set_umaslbf_frm_slbf_v_ui_lkp(String value){
      htable.put("umaslbf_frm_slbf_v_ui_lkp",value);
    }
    public String get_umaslbf_frm_slbf_id_u_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_id_u_lkp");
    }
    public void set_umaslbf_frm_slbf_id_u_lkp(String value){
      htable.put("umaslbf_frm_slbf_id_u_lkp",value);
    }
    /**
     * Both kp_sid_nm_lkp and the prefixed b.n resolve to this key in convTable.
     */
    public String get_umaslbf_frm_slbf_kp_sid_nm_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_kp_sid_nm_lkp");
    }
    public void set_umaslbf_frm_slbf_kp_sid_nm_lkp(String value){
      htable.put("umaslbf_frm_slbf_kp_sid_nm_lkp",value);
    }
    public String get_umaslbf_frm_slbf_kp_sid_asz_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_kp_sid_asz_lkp");
    }
    public void set_umaslbf_frm_slbf_kp_sid_asz_lkp(String value){
      htable.put("umaslbf_frm_slbf_kp_sid_asz_lkp",value);
    }
    public String get_umaslbf_frm_slbf_kp_sid_cjsz_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_kp_sid_cjsz_lkp");
    }
    public void set_umaslbf_frm_slbf_kp_sid_cjsz_lkp(String value){
      htable.put("umaslbf_frm_slbf_kp_sid_cjsz_lkp",value);
    }
    public String get_umaslbf_frm_slbf_kp_sid_kasz_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_kp_sid_kasz_lkp");
    }
    public void set_umaslbf_frm_slbf_kp_sid_kasz_lkp(String value){
      htable.put("umaslbf_frm_slbf_kp_sid_kasz_lkp",value);
    }
    /**
     * The kp_a_id_ lookup keys have suffixes z, v and u here, plus cim further down.
     */
    public String get_umaslbf_frm_slbf_kp_a_id_z_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_kp_a_id_z_lkp");
    }
    public void set_umaslbf_frm_slbf_kp_a_id_z_lkp(String value){
      htable.put("umaslbf_frm_slbf_kp_a_id_z_lkp",value);
    }
    public String get_umaslbf_frm_slbf_kp_a_id_v_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_kp_a_id_v_lkp");
    }
    public void set_umaslbf_frm_slbf_kp_a_id_v_lkp(String value){
      htable.put("umaslbf_frm_slbf_kp_a_id_v_lkp",value);
    }
    public String get_umaslbf_frm_slbf_kp_a_id_u_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_kp_a_id_u_lkp");
    }
    public void set_umaslbf_frm_slbf_kp_a_id_u_lkp(String value){
      htable.put("umaslbf_frm_slbf_kp_a_id_u_lkp",value);
    }
    /**
     * The _val_lkp keys sit beside the kp_sz_id and kp_t_id fields, which hold "0" by default.
     */
    public String get_umaslbf_frm_slbf_kp_sz_id_val_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_kp_sz_id_val_lkp");
    }
    public void set_umaslbf_frm_slbf_kp_sz_id_val_lkp(String value){
      htable.put("umaslbf_frm_slbf_kp_sz_id_val_lkp",value);
    }
    public String get_umaslbf_frm_slbf_kp_t_id_val_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_kp_t_id_val_lkp");
    }
    public void set_umaslbf_frm_slbf_kp_t_id_val_lkp(String value){
      htable.put("umaslbf_frm_slbf_kp_t_id_val_lkp",value);
    }


    /**
     * Mirrors kp_sid_nm_lkp, but only its bare short name maps here; no prefixed alias points at
     * it.
     */
    public String get_umaslbf_frm_slbf_vp_sid_nm_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_vp_sid_nm_lkp");
    }
    public void set_umaslbf_frm_slbf_vp_sid_nm_lkp(String value){
      htable.put("umaslbf_frm_slbf_vp_sid_nm_lkp",value);
    }
    public String get_umaslbf_frm_slbf_vp_sid_asz_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_vp_sid_asz_lkp");
    }
    public void set_umaslbf_frm_slbf_vp_sid_asz_lkp(String value){
      htable.put("umaslbf_frm_slbf_vp_sid_asz_lkp",value);
    }
    public String get_umaslbf_frm_slbf_vp_sid_cjsz_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_vp_sid_cjsz_lkp");
    }
    public void set_umaslbf_frm_slbf_vp_sid_cjsz_lkp(String value){
      htable.put("umaslbf_frm_slbf_vp_sid_cjsz_lkp",value);
    }
    public String get_umaslbf_frm_slbf_vp_sid_kasz_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_vp_sid_kasz_lkp");
    }
    public void set_umaslbf_frm_slbf_vp_sid_kasz_lkp(String value){
      htable.put("umaslbf_frm_slbf_vp_sid_kasz_lkp",value);
    }
    public String get_umaslbf_frm_slbf_vp_a_id_z_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_vp_a_id_z_lkp");
    }
    public void set_umaslbf_frm_slbf_vp_a_id_z_lkp(String value){
      htable.put("umaslbf_frm_slbf_vp_a_id_z_lkp",value);
    }
    public String get_umaslbf_frm_slbf_vp_a_id_v_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_vp_a_id_v_lkp");
    }
    public void set_umaslbf_frm_slbf_vp_a_id_v_lkp(String value){
      htable.put("umaslbf_frm_slbf_vp_a_id_v_lkp",value);
    }

    /**
     * Reached from sig_lkp in convTable; no default is set for it.
     */
    public String get_umaslbf_frm_slbf_sig_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_sig_lkp");
    }
    public void set_umaslbf_frm_slbf_sig_lkp(String value){
      htable.put("umaslbf_frm_slbf_sig_lkp",value);
    }

    public String get_umaslbf_frm_slbf_vp_a_id_u_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_vp_a_id_u_lkp");
    }
    public void set_umaslbf_frm_slbf_vp_a_id_u_lkp(String value){
      htable.put("umaslbf_frm_slbf_vp_a_id_u_lkp",value);
    }


    public String get_umaslbf_frm_slbf_vp_sz_id_val_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_vp_sz_id_val_lkp");
    }
    public void set_umaslbf_frm_slbf_vp_sz_id_val_lkp(String value){
      htable.put("umaslbf_frm_slbf_vp_sz_id_val_lkp",value);
    }
    public String get_umaslbf_frm_slbf_vp_t_id_val_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_vp_t_id_val_lkp");
    }
    public void set_umaslbf_frm_slbf_vp_t_id_val_lkp(String value){
      htable.put("umaslbf_frm_slbf_vp_t_id_val_lkp",value);
    }

     /**
      * The cim lookup keys for vp_a_id and kp_a_id both appear in convTable under their short
      * names.
      */
     public String get_umaslbf_frm_slbf_vp_a_id_cim_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_vp_a_id_cim_lkp");
    }
    public void set_umaslbf_frm_slbf_vp_a_id_cim_lkp(String value){
      htable.put("umaslbf_frm_slbf_vp_a_id_cim_lkp",value);
    }

    public String get_umaslbf_frm_slbf_kp_a_id_cim_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_kp_a_id_cim_lkp");
    }
    public void set_umaslbf_frm_slbf_kp_a_id_cim_lkp(String value){
      htable.put("umaslbf_frm_slbf_kp_a_id_cim_lkp",value);
    }

    /**
     * c.sc and cs_id_lkp both resolve to this key.
     */
    public String get_umaslbf_frm_slbf_cs_id_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_cs_id_lkp");
    }
    public void set_umaslbf_frm_slbf_cs_id_lkp(String value){
      htable.put("umaslbf_frm_slbf_cs_id_lkp",value);
    }

    /**
     * Reached only from nm_lkp; a.nm resolves to the plain nm key instead.
     */
    public String get_umaslbf_frm_slbf_nm_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_nm_lkp");
    }
    public void set_umaslbf_frm_slbf_nm_lkp(String value){
      htable.put("umaslbf_frm_slbf_nm_lkp",value);
    }
    /**
     * convTable also maps st to umaslbf_frm_slbf_st, which has no accessor pair here; chkGetState
     * reads that key directly.
     */
    public String get_umaslbf_frm_slbf_st_lkp(){
      return (String) htable.get("umaslbf_frm_slbf_st_lkp");
    }
    public void set_umaslbf_frm_slbf_st_lkp(String value){
      htable.put("umaslbf_frm_slbf_st_lkp",value);
    }



///          szamlatipus  types

    public String get_type_loc(){
      // These keys carry no umaslbf_frm_slbf_ prefix; convTable reaches them through short names
      // such as ty_loc for type_loc. type_loc defaults to "0".
      return (String) htable.get("type_loc");
    }

    /**
     * Reached from npcmt and defaults to "".
     */
    public String get_nonpublic_note(){
      return (String) htable.get("nonpublic_note");
    }

    /**
     * The three _value_cur keys come from valn_cur, valt_cur and valb_cur and default to "0".
     */
    public String get_netto_value_cur(){
      return (String) htable.get("netto_value_cur");
    }


    public String get_tax_value_cur(){
      return (String) htable.get("tax_value_cur");
    }

    public String get_brutto_value_cur(){
      return (String) htable.get("brutto_value_cur");
    }

    /**
     * Reached from cb and defaults to "", whereas cur_local, reached from cl, defaults to "0".
     */
    public String get_cur_bill(){
      return (String) htable.get("cur_bill");
    }

    public String get_cur_local(){
      return (String) htable.get("cur_local");
    }

    /**
     * cur_loc_rate and cur_loc_unit come from cr and cu, default to "0", and are returned as text.
     */
    public String get_cur_loc_rate(){
      return (String) htable.get("cur_loc_rate");
    }

    public String get_cur_loc_unit(){
      return (String) htable.get("cur_loc_unit");
    }

    /**
     * Reached from dcl and defaults to "".
     */
    public String get_cur_loc_date(){
      return (String) htable.get("cur_loc_date");
    }

    /**
     * Reached from id_udcl and defaults to "0".
     */
    public String get_id_user_dcl(){
      return (String) htable.get("id_user_dcl");
    }
    /**
     * Reached from idc_l and defaults to "".
     */
    public String get_langidc(){
      return (String) htable.get("langidc");
    }


////      szabad szoveges mezok

    public String get_c1(){
      // c1 to c5 map to themselves in convTable and default to "0".
      return (String) htable.get("c1");
    }
    public String get_c2(){
      return (String) htable.get("c2");
    }
    public String get_c3(){
      return (String) htable.get("c3");
    }
    public String get_c4(){
      return (String) htable.get("c4");
    }
    public String get_c5(){
      return (String) htable.get("c5");
    }

    /**
     * t1 to t5 map to themselves and default to "".
     */
    public String get_t1(){
      return (String) htable.get("t1");
    }

    public String get_t2(){
      return (String) htable.get("t2");
    }

    public String get_t3(){
      return (String) htable.get("t3");
    }

    public String get_t4(){
      return (String) htable.get("t4");
    }

    public String get_t5(){
      return (String) htable.get("t5");
    }


 //////////////////////////////   szabad numeric mezok

    public String get_n1(){
      // n1 to n5 default to "0" and come back as String, so callers parse them.
      return (String) htable.get("n1");
    }
    public String get_n2(){
      return (String) htable.get("n2");
    }
    public String get_n3(){
      return (String) htable.get("n3");
    }
    public String get_n4(){
      return (String) htable.get("n4");
    }
    public String get_n5(){
      return (String) htable.get("n5");
    }

  //////////////    szamlatipus set

        public void set_type_loc(String value){
      // Setters for the same unprefixed keys store the value unchanged, so set_type_loc("x")
      // followed by get_type_loc() returns "x".
      htable.put("type_loc",value);
    }

    public void set_nonpublic_note(String value){
      htable.put("nonpublic_note",value);
    }

    public void set_netto_value_cur(String value){
      htable.put("netto_value_cur",value);
    }

    public void set_tax_value_cur(String value){
      htable.put("tax_value_cur",value);
    }

    public void set_brutto_value_cur(String value){
      htable.put("brutto_value_cur",value);
    }

    public void set_cur_bill(String value){
      htable.put("cur_bill",value);
    }

    public void set_cur_local(String value){
      htable.put("cur_local",value);
    }

    public void set_cur_loc_rate(String value){
      htable.put("cur_loc_rate",value);
    }

    public void set_cur_loc_unit(String value){
      htable.put("cur_loc_unit",value);
    }

    public void set_cur_loc_date(String value){
      htable.put("cur_loc_date",value);
    }

    public void set_id_user_dcl(String value){
      htable.put("id_user_dcl",value);
    }
    public void set_langidc(String value){
      htable.put("langidc",value);
    }


////////////       szabad szoveges mezok

    public void set_c1(String value){
      // c1 to c5 setters overwrite the "0" that LoadEmptyTable may have put there.
      htable.put("c1",value);
    }

     public void set_c2(String value){
      htable.put("c2",value);
     }

     public void set_c3(String value){
      htable.put("c3",value);
     }

     public void set_c4(String value){
      htable.put("c4",value);
     }

     public void set_c5(String value){
      htable.put("c5",value);
    }

    /**
     * t1 to t5 setters overwrite the "" default.
     */
    public void set_t1(String value){
      htable.put("t1",value);
    }

    public void set_t2(String value){
      htable.put("t2",value);
    }

    public void set_t3(String value){
      htable.put("t3",value);
    }

    public void set_t4(String value){
      htable.put("t4",value);
    }

    public void set_t5(String value){
      htable.put("t5",value);
    }

  ///////////////////////   szabad numeric mezok

    public void set_n1(String value){
      // n1 to n5 accept any text; no numeric check happens here.
      htable.put("n1",value);
    }

     public void set_n2(String value){
      htable.put("n2",value);
     }

     public void set_n3(String value){
      htable.put("n3",value);
     }

     public void set_n4(String value){
      htable.put("n4",value);
     }

     public void set_n5(String value){
      htable.put("n5",value);
    }



    /**
     * Assigns new tables to convTable and whereTable on each call, so earlier contents of both
     * fields are discarded.
     */
    protected void LoadconvTable(){
      convTable=new Hashtable();
      // Keys are column names as they arrive; values are the htable keys the accessors use, and
      // several names can share one value.
      convTable.put("id","umaslbf_frm_slbf_id");
      convTable.put("ev","umaslbf_frm_slbf_ev");
      convTable.put("cs_id","umaslbf_frm_slbf_cs_id");
      convTable.put("id_sz","umaslbf_frm_slbf_id_sz");
      convTable.put("p_id_sz","umaslbf_frm_slbf_p_id_sz");
      convTable.put("nm","umaslbf_frm_slbf_nm");
      convTable.put("kp_sid","umaslbf_frm_slbf_kp_sid");
      convTable.put("kp_tid","umaslbf_frm_slbf_kp_tid");
      convTable.put("kp_a_id","umaslbf_frm_slbf_kp_a_id");
      convTable.put("kp_sz_id","umaslbf_frm_slbf_kp_sz_id");
      convTable.put("kp_t_id","umaslbf_frm_slbf_kp_t_id");
      convTable.put("k_ui","umaslbf_frm_slbf_k_ui");
      convTable.put("vp_sid","umaslbf_frm_slbf_vp_sid");
      convTable.put("vp_tid","umaslbf_frm_slbf_vp_tid");
      convTable.put("vp_a_id","umaslbf_frm_slbf_vp_a_id");
      convTable.put("vp_sz_id","umaslbf_frm_slbf_vp_sz_id");
      convTable.put("vp_t_id","umaslbf_frm_slbf_vp_t_id");
      convTable.put("vp_f_id","umaslbf_frm_slbf_vp_f_id");
      convTable.put("v_ui","umaslbf_frm_slbf_v_ui");
      convTable.put("hv","umaslbf_frm_slbf_hv");
      convTable.put("d_l","umaslbf_frm_slbf_d_l");
      convTable.put("d_k","umaslbf_frm_slbf_d_k");
      convTable.put("d_t","umaslbf_frm_slbf_d_t");
      convTable.put("d_f","umaslbf_frm_slbf_d_f");
      convTable.put("d_p","umaslbf_frm_slbf_d_p");
      convTable.put("md","umaslbf_frm_slbf_md");
      convTable.put("sig","umaslbf_frm_slbf_sig");
      convTable.put("id_u","umaslbf_frm_slbf_id_u");
      convTable.put("hnt","umaslbf_frm_slbf_hnt");
      convTable.put("s_ne","umaslbf_frm_slbf_s_ne");
      convTable.put("s_af","umaslbf_frm_slbf_s_af");
      convTable.put("s_br","umaslbf_frm_slbf_s_br");
      convTable.put("pz_id","umaslbf_frm_slbf_pz_id");

      // kieo and kied follow pz_id, with nothing mapped between them.
      convTable.put("kieo","umaslbf_frm_slbf_kieo");
      convTable.put("kied","umaslbf_frm_slbf_kied");



      // The _lkp short names map to keys of the same name with the umaslbf_frm_slbf_ prefix added.
      convTable.put("k_ui_lkp","umaslbf_frm_slbf_k_ui_lkp");
      convTable.put("v_ui_lkp","umaslbf_frm_slbf_v_ui_lkp");
      convTable.put("id_u_lkp","umaslbf_frm_slbf_id_u_lkp");


      convTable.put("sig_lkp","umaslbf_frm_slbf_sig_lkp");
      convTable.put("kp_sid_nm_lkp","umaslbf_frm_slbf_kp_sid_nm_lkp");
      convTable.put("kp_sid_asz_lkp","umaslbf_frm_slbf_kp_sid_asz_lkp");
      convTable.put("kp_sid_cjsz_lkp","umaslbf_frm_slbf_kp_sid_cjsz_lkp");
      convTable.put("kp_sid_kasz_lkp","umaslbf_frm_slbf_kp_sid_kasz_lkp");
      convTable.put("kp_a_id_z_lkp","umaslbf_frm_slbf_kp_a_id_z_lkp");
      convTable.put("kp_a_id_v_lkp","umaslbf_frm_slbf_kp_a_id_v_lkp");
      convTable.put("kp_a_id_u_lkp","umaslbf_frm_slbf_kp_a_id_u_lkp");
      convTable.put("kp_sz_id_val_lkp","umaslbf_frm_slbf_kp_sz_id_val_lkp");

      convTable.put("kp_t_id_val_lkp","umaslbf_frm_slbf_kp_t_id_val_lkp");

      convTable.put("vp_sid_nm_lkp","umaslbf_frm_slbf_vp_sid_nm_lkp");
      convTable.put("vp_sid_asz_lkp","umaslbf_frm_slbf_vp_sid_asz_lkp");
      convTable.put("vp_sid_cjsz_lkp","umaslbf_frm_slbf_vp_sid_cjsz_lkp");
      convTable.put("vp_sid_kasz_lkp","umaslbf_frm_slbf_vp_sid_kasz_lkp");
      convTable.put("vp_a_id_z_lkp","umaslbf_frm_slbf_vp_a_id_z_lkp");
      convTable.put("vp_a_id_v_lkp","umaslbf_frm_slbf_vp_a_id_v_lkp");
      convTable.put("vp_a_id_u_lkp","umaslbf_frm_slbf_vp_a_id_u_lkp");
      
      convTable.put("vp_sz_id_val_lkp","umaslbf_frm_slbf_vp_sz_id_val_lkp");
      convTable.put("vp_t_id_val_lkp","umaslbf_frm_slbf_vp_t_id_val_lkp");
      convTable.put("vp_a_id_cim_lkp","umaslbf_frm_slbf_vp_a_id_cim_lkp");
      convTable.put("kp_a_id_cim_lkp","umaslbf_frm_slbf_kp_a_id_cim_lkp");

      convTable.put("cs_id_lkp","umaslbf_frm_slbf_cs_id_lkp");
      convTable.put("nm_lkp","umaslbf_frm_slbf_nm_lkp");
      convTable.put("st_lkp","umaslbf_frm_slbf_st_lkp");
      // st has no accessor pair here; chkGetState reads the key it maps to.
      convTable.put("st","umaslbf_frm_slbf_st");
      // The a. names resolve to the same keys as their bare forms; for example, a.nm and nm both
      // give umaslbf_frm_slbf_nm.
      convTable.put("a.cs_id","umaslbf_frm_slbf_cs_id");
      convTable.put("a.id_sz","umaslbf_frm_slbf_id_sz");
      convTable.put("a.nm","umaslbf_frm_slbf_nm");
      convTable.put("a.kp_sid","umaslbf_frm_slbf_kp_sid");
      convTable.put("a.p_id_sz","umaslbf_frm_slbf_p_id_sz");
      convTable.put("a.ev","umaslbf_frm_slbf_ev");
      // c.sc and b.n are the only prefixes other than a., and both resolve to lookup keys,
      // cs_id_lkp and kp_sid_nm_lkp.
      convTable.put("c.sc","umaslbf_frm_slbf_cs_id_lkp");
      convTable.put("b.n","umaslbf_frm_slbf_kp_sid_nm_lkp");
      // Short names for the unprefixed keys follow, each resolving to one accessor key; for
      // example, cr gives cur_loc_rate.
      convTable.put("ty_loc","type_loc");
      convTable.put("npcmt","nonpublic_note");

      convTable.put("valn_cur","netto_value_cur");
      convTable.put("valt_cur","tax_value_cur");
      convTable.put("valb_cur","brutto_value_cur");
      convTable.put("cb","cur_bill");
      convTable.put("cl","cur_local");
      convTable.put("cr","cur_loc_rate");
      convTable.put("cu","cur_loc_unit");
      convTable.put("dcl","cur_loc_date");
      convTable.put("id_udcl","id_user_dcl");
      convTable.put("idc_l","langidc");

      // The free c, t and n fields use identity mappings, so the short name is also the htable
      // key.
      convTable.put("c1","c1");
      convTable.put("c2","c2");
      convTable.put("c3","c3");
      convTable.put("c4","c4");
      convTable.put("c5","c5");
      convTable.put("t1","t1");
      convTable.put("t2","t2");
      convTable.put("t3","t3");
      convTable.put("t4","t4");
      convTable.put("t5","t5");
      convTable.put("n1","n1");
      convTable.put("n2","n2");
      convTable.put("n3","n3");
      convTable.put("n4","n4");
      convTable.put("n5","n5");

      // pz_id_lkp is mapped last and resolves to the key that set_umassbf_frm_ssbf_pz_id_lkp
      // writes.
      convTable.put("pz_id_lkp","umaslbf_frm_slbf_pz_id_lkp");

      // whereTable holds every a. name from convTable plus c.sc, but not b.n. Each is tagged N
      // except a.p_id_sz and c.sc, which are tagged L.
      whereTable=new Hashtable();
      whereTable.put("a.cs_id","N");
      whereTable.put("a.id_sz","N");
      whereTable.put("a.nm","N");
      whereTable.put("a.kp_sid","N");
      whereTable.put("a.p_id_sz","L");
      whereTable.put("a.ev","N");
      whereTable.put("c.sc","L");

    }

    /**
     * Clears details before adding, so the result holds exactly the rows in col, in the Vector's
     * index order; an empty col leaves no details. A null col throws NullPointerException at
     * isEmpty. An element that is not a Hashtable throws ClassCastException, leaving only the rows
     * added before it.
     */
    public void addAllDetailbyHashV(Vector col){
      uma_details detail=null;
      details.removeAllElements();
      if (!col.isEmpty()){
        Enumeration en=col.elements();
        while(en.hasMoreElements()){
          // Each row becomes a uma_bejovoszallito_tetel, which the assignment shows is a
          // uma_details, and addDetail receives it in that form.
          detail=new uma_bejovoszallito_tetel((Hashtable)en.nextElement());
          addDetail(detail);
        }
      }
    }

    /**
     * Overwrites rather than merges: every key listed gets its default even if a value was already
     * stored. Keys not listed, such as umaslbf_frm_slbf_st and the other _lkp keys, keep whatever
     * they held.
     */
    public void LoadEmptyTable(){
      htable.put("umaslbf_frm_slbf_id","0");
      htable.put("umaslbf_frm_slbf_ev","0");
      htable.put("umaslbf_frm_slbf_cs_id","0");
      htable.put("umaslbf_frm_slbf_id_sz","0");
      htable.put("umaslbf_frm_slbf_p_id_sz","0");
      htable.put("umaslbf_frm_slbf_nm","0");
      htable.put("umaslbf_frm_slbf_kp_sid","0");
      htable.put("umaslbf_frm_slbf_kp_tid","0");
      htable.put("umaslbf_frm_slbf_kp_a_id","0");
      htable.put("umaslbf_frm_slbf_kp_sz_id","0");
      htable.put("umaslbf_frm_slbf_kp_t_id","0");
      htable.put("umaslbf_frm_slbf_k_ui","0");
      htable.put("umaslbf_frm_slbf_vp_sid","0");
      htable.put("umaslbf_frm_slbf_vp_tid","0");
      htable.put("umaslbf_frm_slbf_vp_a_id","0");
      htable.put("umaslbf_frm_slbf_vp_sz_id","0");
      htable.put("umaslbf_frm_slbf_vp_t_id","0");
      htable.put("umaslbf_frm_slbf_vp_f_id","0");
      htable.put("umaslbf_frm_slbf_v_ui","0");
      // Text-like keys from hv through sig get "" instead of "0".
      htable.put("umaslbf_frm_slbf_hv","");
      htable.put("umaslbf_frm_slbf_d_l","");
      htable.put("umaslbf_frm_slbf_d_k","");
      htable.put("umaslbf_frm_slbf_d_t","");
      htable.put("umaslbf_frm_slbf_d_f","");
      htable.put("umaslbf_frm_slbf_d_p","");
      htable.put("umaslbf_frm_slbf_md","");
      htable.put("umaslbf_frm_slbf_sig","");
      htable.put("umaslbf_frm_slbf_id_u","0");
      htable.put("umaslbf_frm_slbf_hnt","");
      htable.put("umaslbf_frm_slbf_s_ne","0");
      htable.put("umaslbf_frm_slbf_s_af","0");
      htable.put("umaslbf_frm_slbf_s_br","0");
      htable.put("umaslbf_frm_slbf_pz_id","0");
      htable.put("umaslbf_frm_slbf_kieo","0");
      // kied gets "" although its neighbour kieo gets "0".
      htable.put("umaslbf_frm_slbf_kied","");

      
      // The unprefixed currency and note keys follow the same rule: amounts, rates and units get
      // "0", labels and dates get "".
      htable.put("type_loc","0");
      htable.put("nonpublic_note","");
      htable.put("netto_value_cur","0");
      htable.put("tax_value_cur","0");
      htable.put("brutto_value_cur","0");
      htable.put("cur_bill","");
      htable.put("cur_local","0");
      htable.put("cur_loc_rate","0");
      htable.put("cur_loc_unit","0");

      htable.put("cur_loc_date","");
      htable.put("id_user_dcl","0");

      // tax_label_bill, tax_label_loc and tax_label_idreg get defaults here but have no accessors
      // or convTable entries in this class.
      htable.put("tax_label_bill","");
      htable.put("tax_label_loc","");
      htable.put("tax_label_idreg","0");

      htable.put("langidc","");
      // c1 to c5 get "0", while t1 to t5 get "" and n1 to n5 get "0".
      htable.put("c1","0");
      htable.put("c2","0");
      htable.put("c3","0");
      htable.put("c4","0");
      htable.put("c5","0");
      htable.put("t1","");
      htable.put("t2","");
      htable.put("t3","");
      htable.put("t4","");
      htable.put("t5","");
      htable.put("n1","0");
      htable.put("n2","0");
      htable.put("n3","0");
      htable.put("n4","0");
      htable.put("n5","0");

      // pz_id_lkp is the only _lkp key this method fills.
      htable.put("umaslbf_frm_slbf_pz_id_lkp","");
       }

  /**
   * Parses the string under umaslbf_frm_slbf_st, which convTable reaches from st; for example, a
   * stored "3" gives 3, equal to chkGetConstClosed(). LoadEmptyTable sets no default for this key,
   * and a null, empty or non-numeric value makes parseInt throw NumberFormatException.
   */
  public int chkGetState() {
	  return Integer.parseInt((String) htable.get("umaslbf_frm_slbf_st"));
  }
  /**
   * Returns the fixed value 3 as an int, the same form chkGetState yields, so the two can be
   * compared directly.
   */
  public int chkGetConstClosed() {
	  return 3;
  }
}
