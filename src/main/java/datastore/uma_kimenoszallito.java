/*
 * Keeps one record's fields as string values in the inherited htable and reads and writes them
 * through paired get/set accessors, most under keys prefixed umaslkf_frm_slkf_. LoadconvTable
 * fills convTable, which maps short names, alias-qualified names and lookup names onto those
 * htable keys, and whereTable, which tags a subset of the alias-qualified names with N, L or DI. A
 * state code stored under umaslkf_frm_slkf_st is compared with string constants that LoadParam
 * first copies into htable, so LoadParam must run before chkClosed or any chkGetConst reader.
 * addAllDetailbyHashV rebuilds the inherited details list from row hashtables.
 */
package datastore;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Extends uma_head, from which it uses htable, convTable, whereTable, details and addDetail; this
 * subclass adds only field keys, table contents and the state checks.
 */
public class uma_kimenoszallito extends uma_head {
  /**
   * State codes are numeric strings that the chk methods parse, so their numeric order matters:
   * chkClosed treats every code from CLOSED ("3") upward, STORNO through AGAINST included, as
   * closed, and "1" and "2" as open.
   */
  public static final String UMA_CONST_KSZ_STATE_START="1";
  public static final String UMA_CONST_KSZ_STATE_CHECKED="2";
  public static final String UMA_CONST_KSZ_STATE_CLOSED="3";
  public static final String UMA_CONST_KSZ_STATE_STORNO="4";
  public static final String UMA_CONST_KSZ_STATE_STORNOZO="5";
  public static final String UMA_CONST_KSZ_STATE_RECEIPT="6";
  public static final String UMA_CONST_KSZ_STATE_AGAINST="7";
  /**
   * Each constructor passes its arguments unchanged to uma_head and does nothing else here.
   */
  public uma_kimenoszallito() {
    super();
  }
  public uma_kimenoszallito(Hashtable in_ht) {
    super(in_ht);
  }
  public uma_kimenoszallito(Hashtable in_ht, Vector in_vct) {
    super(in_ht, in_vct);
  }

// **** Getters and Setters

  public String get_umaslkf_frm_slkf_id() {
    // Returns null when the key is absent, as most getters here do; the cast assumes every value
    // under the key is a String, otherwise it throws ClassCastException.
    return (String)htable.get("umaslkf_frm_slkf_id");
  }
  public void set_umaslkf_frm_slkf_id(String value) {
    htable.put("umaslkf_frm_slkf_id", value);
  }
  
  /**
   * Joins ev, the cs_id lookup text and id_sz with slashes, putting an empty string in place of a
   * missing id_sz or lookup value. Example: ev "25", cs_id_lkp "X" and no id_sz give "25/X/"; with
   * id_sz "17" the result is "25/X/17". The null test around the lookup getter is only a second
   * guard, since that getter already turns null into an empty string.
   */
  public String getDocnumber() {
	  // Read first so the next line can default a missing value to an empty string before it
	  // becomes the last segment.
	  String s = get_umaslkf_frm_slkf_id_sz();
	  s = (s==null?"":s);
	  s = this.get_umaslkf_frm_slkf_ev()+"/"+(this.get_umaslkf_frm_slkf_cs_id_lkp()==null?"":this.get_umaslkf_frm_slkf_cs_id_lkp())+"/"+s;
	  return s;
  }
  
  public String get_umaslkf_frm_slkf_ev() {
    return (String)htable.get("umaslkf_frm_slkf_ev");
  }
  public void set_umaslkf_frm_slkf_ev(String value) {
    htable.put("umaslkf_frm_slkf_ev", value);
  }
  public String get_umaslkf_frm_slkf_id_sz() {
    return (String)htable.get("umaslkf_frm_slkf_id_sz");
  }
  public void set_umaslkf_frm_slkf_id_sz(String value) {
    htable.put("umaslkf_frm_slkf_id_sz", value);
  }
  public String get_umaslkf_frm_slkf_cs_id() {
    return (String)htable.get("umaslkf_frm_slkf_cs_id");
  }
  public void set_umaslkf_frm_slkf_cs_id(String value) {
    htable.put("umaslkf_frm_slkf_cs_id", value);
  }
  /**
   * Unlike most getters here, this one returns an empty string instead of null for an absent
   * value, which getDocnumber relies on for its middle segment.
   */
  public String get_umaslkf_frm_slkf_cs_id_lkp() {
    String s = (String)htable.get("umaslkf_frm_slkf_cs_id_lkp");
    s=s==null?"":s;
    return s;
  }
  public void set_umaslkf_frm_slkf_cs_id_lkp(String value) {
    htable.put("umaslkf_frm_slkf_cs_id_lkp", value);
  }
  public String get_umaslkf_frm_slkf_nm() {
    return (String)htable.get("umaslkf_frm_slkf_nm");
  }
  public void set_umaslkf_frm_slkf_nm(String value) {
    htable.put("umaslkf_frm_slkf_nm", value);
  }
  public String get_umaslkf_frm_slkf_nm_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_nm_lkp");
  }
  public void set_umaslkf_frm_slkf_nm_lkp(String value) {
    htable.put("umaslkf_frm_slkf_nm_lkp", value);
  }
  /**
   * The kp_* and vp_* keys form parallel groups with matching suffixes (sid, tid, a_id, sz_id,
   * t_id); only the vp group has an f_id key.
   */
  public String get_umaslkf_frm_slkf_kp_sid() {
    return (String)htable.get("umaslkf_frm_slkf_kp_sid");
  }
  public void set_umaslkf_frm_slkf_kp_sid(String value) {
    htable.put("umaslkf_frm_slkf_kp_sid", value);
  }
  public String get_umaslkf_frm_slkf_kp_tid() {
    return (String)htable.get("umaslkf_frm_slkf_kp_tid");
  }
  public void set_umaslkf_frm_slkf_kp_tid(String value) {
    htable.put("umaslkf_frm_slkf_kp_tid", value);
  }
  public String get_umaslkf_frm_slkf_kp_a_id() {
    return (String)htable.get("umaslkf_frm_slkf_kp_a_id");
  }
  public void set_umaslkf_frm_slkf_kp_a_id(String value) {
    htable.put("umaslkf_frm_slkf_kp_a_id", value);
  }
  public String get_umaslkf_frm_slkf_kp_sz_id() {
    return (String)htable.get("umaslkf_frm_slkf_kp_sz_id");
  }
  public void set_umaslkf_frm_slkf_kp_sz_id(String value) {
    htable.put("umaslkf_frm_slkf_kp_sz_id", value);
  }
  public String get_umaslkf_frm_slkf_kp_t_id() {
    return (String)htable.get("umaslkf_frm_slkf_kp_t_id");
  }
  public void set_umaslkf_frm_slkf_kp_t_id(String value) {
    htable.put("umaslkf_frm_slkf_kp_t_id", value);
  }
  public String get_umaslkf_frm_slkf_k_ui() {
    return (String)htable.get("umaslkf_frm_slkf_k_ui");
  }
  public void set_umaslkf_frm_slkf_k_ui(String value) {
    htable.put("umaslkf_frm_slkf_k_ui", value);
  }
  public String get_umaslkf_frm_slkf_vp_sid() {
    return (String)htable.get("umaslkf_frm_slkf_vp_sid");
  }
  public void set_umaslkf_frm_slkf_vp_sid(String value) {
    htable.put("umaslkf_frm_slkf_vp_sid", value);
  }
  public String get_umaslkf_frm_slkf_vp_tid() {
    return (String)htable.get("umaslkf_frm_slkf_vp_tid");
  }
  public void set_umaslkf_frm_slkf_vp_tid(String value) {
    htable.put("umaslkf_frm_slkf_vp_tid", value);
  }
  public String get_umaslkf_frm_slkf_vp_a_id() {
    return (String)htable.get("umaslkf_frm_slkf_vp_a_id");
  }
  public void set_umaslkf_frm_slkf_vp_a_id(String value) {
    htable.put("umaslkf_frm_slkf_vp_a_id", value);
  }
  public String get_umaslkf_frm_slkf_vp_sz_id() {
    return (String)htable.get("umaslkf_frm_slkf_vp_sz_id");
  }
  public void set_umaslkf_frm_slkf_vp_sz_id(String value) {
    htable.put("umaslkf_frm_slkf_vp_sz_id", value);
  }
  public String get_umaslkf_frm_slkf_vp_t_id() {
    return (String)htable.get("umaslkf_frm_slkf_vp_t_id");
  }
  public void set_umaslkf_frm_slkf_vp_t_id(String value) {
    htable.put("umaslkf_frm_slkf_vp_t_id", value);
  }
  public String get_umaslkf_frm_slkf_vp_f_id() {
    return (String)htable.get("umaslkf_frm_slkf_vp_f_id");
  }
  public void set_umaslkf_frm_slkf_vp_f_id(String value) {
    htable.put("umaslkf_frm_slkf_vp_f_id", value);
  }
  public String get_umaslkf_frm_slkf_v_ui() {
    return (String)htable.get("umaslkf_frm_slkf_v_ui");
  }
  public void set_umaslkf_frm_slkf_v_ui(String value) {
    htable.put("umaslkf_frm_slkf_v_ui", value);
  }
  /**
   * Reachable from convTable both as hv and as the alias a.hv, which whereTable tags L.
   */
  public String get_umaslkf_frm_slkf_hv() {
    return (String)htable.get("umaslkf_frm_slkf_hv");
  }
  public void set_umaslkf_frm_slkf_hv(String value) {
    htable.put("umaslkf_frm_slkf_hv", value);
  }
  /**
   * Of the d_* keys only d_k also has an alias (a.d_k) and a whereTable tag, the single DI tag.
   */
  public String get_umaslkf_frm_slkf_d_l() {
    return (String)htable.get("umaslkf_frm_slkf_d_l");
  }
  public void set_umaslkf_frm_slkf_d_l(String value) {
    htable.put("umaslkf_frm_slkf_d_l", value);
  }
  public String get_umaslkf_frm_slkf_d_k() {
    return (String)htable.get("umaslkf_frm_slkf_d_k");
  }
  public void set_umaslkf_frm_slkf_d_k(String value) {
    htable.put("umaslkf_frm_slkf_d_k", value);
  }
  public String get_umaslkf_frm_slkf_d_t() {
    return (String)htable.get("umaslkf_frm_slkf_d_t");
  }
  public void set_umaslkf_frm_slkf_d_t(String value) {
    htable.put("umaslkf_frm_slkf_d_t", value);
  }
  public String get_umaslkf_frm_slkf_d_f() {
    return (String)htable.get("umaslkf_frm_slkf_d_f");
  }
  public void set_umaslkf_frm_slkf_d_f(String value) {
    htable.put("umaslkf_frm_slkf_d_f", value);
  }
  public String get_umaslkf_frm_slkf_d_p() {
    return (String)htable.get("umaslkf_frm_slkf_d_p");
  }
  public void set_umaslkf_frm_slkf_d_p(String value) {
    htable.put("umaslkf_frm_slkf_d_p", value);
  }
  public String get_umaslkf_frm_slkf_md() {
    return (String)htable.get("umaslkf_frm_slkf_md");
  }
  public void set_umaslkf_frm_slkf_md(String value) {
    htable.put("umaslkf_frm_slkf_md", value);
  }
  /**
   * Raw state code; chkGetState parses this same key as an int, so it must hold one of the numeric
   * codes for chkClosed and the other checks to work.
   */
  public String get_umaslkf_frm_slkf_st() {
    return (String)htable.get("umaslkf_frm_slkf_st");
  }
  public void set_umaslkf_frm_slkf_st(String value) {
    htable.put("umaslkf_frm_slkf_st", value);
  }
  public String get_umaslkf_frm_slkf_st_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_st_lkp");
  }
  public void set_umaslkf_frm_slkf_st_lkp(String value) {
    htable.put("umaslkf_frm_slkf_st_lkp", value);
  }
  public String get_umaslkf_frm_slkf_sig() {
    return (String)htable.get("umaslkf_frm_slkf_sig");
  }
  public void set_umaslkf_frm_slkf_sig(String value) {
    htable.put("umaslkf_frm_slkf_sig", value);
  }
  public String get_umaslkf_frm_slkf_id_u() {
    return (String)htable.get("umaslkf_frm_slkf_id_u");
  }
  public void set_umaslkf_frm_slkf_id_u(String value) {
    htable.put("umaslkf_frm_slkf_id_u", value);
  }
  public String get_umaslkf_frm_slkf_hnt() {
    return (String)htable.get("umaslkf_frm_slkf_hnt");
  }
  public void set_umaslkf_frm_slkf_hnt(String value) {
    htable.put("umaslkf_frm_slkf_hnt", value);
  }
  public String get_umaslkf_frm_slkf_s_ne() {
    return (String)htable.get("umaslkf_frm_slkf_s_ne");
  }
  public void set_umaslkf_frm_slkf_s_ne(String value) {
    htable.put("umaslkf_frm_slkf_s_ne", value);
  }
  public String get_umaslkf_frm_slkf_s_af() {
    return (String)htable.get("umaslkf_frm_slkf_s_af");
  }
  public void set_umaslkf_frm_slkf_s_af(String value) {
    htable.put("umaslkf_frm_slkf_s_af", value);
  }
  public String get_umaslkf_frm_slkf_s_br() {
    return (String)htable.get("umaslkf_frm_slkf_s_br");
  }
  public void set_umaslkf_frm_slkf_s_br(String value) {
    htable.put("umaslkf_frm_slkf_s_br", value);
  }
  public String get_umaslkf_frm_slkf_pz_id() {
    return (String)htable.get("umaslkf_frm_slkf_pz_id");
  }
  /**
   * Unlike pz_id, this lookup key has no entry in LoadconvTable, so it is set only through this
   * accessor pair within the shown code.
   */
  public String get_umaslkf_frm_slkf_pz_id_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_pz_id_lkp");
  }
  public void set_umaslkf_frm_slkf_pz_id(String value) {
    htable.put("umaslkf_frm_slkf_pz_id", value);
  }
  public void set_umaslkf_frm_slkf_pz_id_lkp(String value) {
    htable.put("umaslkf_frm_slkf_pz_id_lkp", value);
  }
    
  public String get_umaslkf_frm_slkf_pr_d() {
    return (String)htable.get("umaslkf_frm_slkf_pr_d");
  }
  public void set_umaslkf_frm_slkf_pr_d(String value) {
    htable.put("umaslkf_frm_slkf_pr_d", value);
  }
  public String get_umaslkf_frm_slkf_pr_id_u() {
    return (String)htable.get("umaslkf_frm_slkf_pr_id_u");
  }
  public void set_umaslkf_frm_slkf_pr_id_u(String value) {
    htable.put("umaslkf_frm_slkf_pr_id_u", value);
  }
  public String get_umaslkf_frm_slkf_pr_p() {
    return (String)htable.get("umaslkf_frm_slkf_pr_p");
  }
  public void set_umaslkf_frm_slkf_pr_p(String value) {
    htable.put("umaslkf_frm_slkf_pr_p", value);
  }
  public String get_umaslkf_frm_slkf_kieo() {
    return (String)htable.get("umaslkf_frm_slkf_kieo");
  }
  public void set_umaslkf_frm_slkf_kieo(String value) {
    htable.put("umaslkf_frm_slkf_kieo", value);
  }
  public String get_umaslkf_frm_slkf_kied() {
    return (String)htable.get("umaslkf_frm_slkf_kied");
  }
  public void set_umaslkf_frm_slkf_kied(String value) {
    htable.put("umaslkf_frm_slkf_kied", value);
  }
  public String get_umaslkf_frm_slkf_k_ui_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_k_ui_lkp");
  }
  public void set_umaslkf_frm_slkf_k_ui_lkp(String value) {
    htable.put("umaslkf_frm_slkf_k_ui_lkp", value);
  }
  public String get_umaslkf_frm_slkf_id_u_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_id_u_lkp");
  }
  public void set_umaslkf_frm_slkf_id_u_lkp(String value) {
    htable.put("umaslkf_frm_slkf_id_u_lkp", value);
  }
  public String get_umaslkf_frm_slkf_pr_id_u_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_pr_id_u_lkp");
  }
  public void set_umaslkf_frm_slkf_pr_id_u_lkp(String value) {
    htable.put("umaslkf_frm_slkf_pr_id_u_lkp", value);
  }
//**** list field 
  public String get_umaslkf_frm_slkf_kp_sid_nm_lkp() {
    // The _lkp keys from here on are only stored and returned; nothing in this class computes them
    // from the id fields they sit beside.
    return (String)htable.get("umaslkf_frm_slkf_kp_sid_nm_lkp");
  }
  public void set_umaslkf_frm_slkf_kp_sid_nm_lkp(String value) {
    htable.put("umaslkf_frm_slkf_kp_sid_nm_lkp", value);
  }
  public String get_umaslkf_frm_slkf_kp_sid_asz_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_kp_sid_asz_lkp");
  }
  public void set_umaslkf_frm_slkf_kp_sid_asz_lkp(String value) {
    htable.put("umaslkf_frm_slkf_kp_sid_asz_lkp", value);
  }
  public String get_umaslkf_frm_slkf_kp_sid_cjsz_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_kp_sid_cjsz_lkp");
  }
  public void set_umaslkf_frm_slkf_kp_sid_cjsz_lkp(String value) {
    htable.put("umaslkf_frm_slkf_kp_sid_cjsz_lkp", value);
  }
  public String get_umaslkf_frm_slkf_kp_sid_kasz_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_kp_sid_kasz_lkp");
  }
  public void set_umaslkf_frm_slkf_kp_sid_kasz_lkp(String value) {
    htable.put("umaslkf_frm_slkf_kp_sid_kasz_lkp", value);
  }
  
  /**
   * The kp_a_id lookups use the suffixes o, m, z, v and u, mirrored by the vp_a_id lookups and by
   * the vp_address_szamla_*_c3 keys further down.
   */
  public String get_umaslkf_frm_slkf_kp_a_id_o_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_kp_a_id_o_lkp");
  }
  public void set_umaslkf_frm_slkf_kp_a_id_o_lkp(String value) {
    htable.put("umaslkf_frm_slkf_kp_a_id_o_lkp", value);
  }
  public String get_umaslkf_frm_slkf_kp_a_id_m_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_kp_a_id_m_lkp");
  }
  public void set_umaslkf_frm_slkf_kp_a_id_m_lkp(String value) {
    htable.put("umaslkf_frm_slkf_kp_a_id_m_lkp", value);
  }
  public String get_umaslkf_frm_slkf_kp_a_id_z_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_kp_a_id_z_lkp");
  }
  public void set_umaslkf_frm_slkf_kp_a_id_z_lkp(String value) {
    htable.put("umaslkf_frm_slkf_kp_a_id_z_lkp", value);
  }
  public String get_umaslkf_frm_slkf_kp_a_id_v_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_kp_a_id_v_lkp");
  }
  public void set_umaslkf_frm_slkf_kp_a_id_v_lkp(String value) {
    htable.put("umaslkf_frm_slkf_kp_a_id_v_lkp", value);
  }
  public String get_umaslkf_frm_slkf_kp_a_id_u_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_kp_a_id_u_lkp");
  }
  public void set_umaslkf_frm_slkf_kp_a_id_u_lkp(String value) {
    htable.put("umaslkf_frm_slkf_kp_a_id_u_lkp", value);
  }
  /**
   * Returns "0" when nothing is stored, so callers always get a string here; the setter applies
   * the same default, and toString on a String returns the same value. adrsum has no convTable
   * entry.
   */
  public String get_adrsum() {
    String adrsum = (String)htable.get("adrsum");
    return adrsum==null?"0":adrsum.toString();
  }
  public void set_adrsum(String value) {
	  String adrsum=value;
    // A null argument is stored as "0", so the stored value matches the getter's default and is
    // never null, unlike the other setters, which pass null straight to put.
    htable.put("adrsum", adrsum==null?"0":adrsum.toString());
  }
  public String get_umaslkf_frm_slkf_kp_sz_id_val_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_kp_sz_id_val_lkp");
  }
  public void set_umaslkf_frm_slkf_kp_sz_id_val_lkp(String value) {
    htable.put("umaslkf_frm_slkf_kp_sz_id_val_lkp", value);
  }
  public String get_umaslkf_frm_slkf_kp_t_id_val_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_kp_t_id_val_lkp");
  }
  public void set_umaslkf_frm_slkf_kp_t_id_val_lkp(String value) {
    htable.put("umaslkf_frm_slkf_kp_t_id_val_lkp", value);
  }
  public String get_umaslkf_frm_slkf_vp_sid_nm_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_vp_sid_nm_lkp");
  }
  public void set_umaslkf_frm_slkf_vp_sid_nm_lkp(String value) {
    htable.put("umaslkf_frm_slkf_vp_sid_nm_lkp", value);
  }
  public String get_umaslkf_frm_slkf_vp_sid_asz_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_vp_sid_asz_lkp");
  }
  public void set_umaslkf_frm_slkf_vp_sid_asz_lkp(String value) {
    htable.put("umaslkf_frm_slkf_vp_sid_asz_lkp", value);
  }
  public String get_umaslkf_frm_slkf_vp_sid_cjsz_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_vp_sid_cjsz_lkp");
  }
  public void set_umaslkf_frm_slkf_vp_sid_cjsz_lkp(String value) {
    htable.put("umaslkf_frm_slkf_vp_sid_cjsz_lkp", value);
  }
  public String get_umaslkf_frm_slkf_vp_sid_kasz_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_vp_sid_kasz_lkp");
  }
  public void set_umaslkf_frm_slkf_vp_sid_kasz_lkp(String value) {
    htable.put("umaslkf_frm_slkf_vp_sid_kasz_lkp", value);
  }
  
  /**
   * The getter for the z lookup sits apart from its setter further down; both use the same key.
   */
  public String get_umaslkf_frm_slkf_vp_a_id_z_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_vp_a_id_z_lkp");
  }
  public String get_umaslkf_frm_slkf_vp_a_id_o_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_vp_a_id_o_lkp");
  }
  public void set_umaslkf_frm_slkf_vp_a_id_o_lkp(String value) {
    htable.put("umaslkf_frm_slkf_vp_a_id_o_lkp", value);
  }
  public String get_umaslkf_frm_slkf_vp_a_id_m_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_vp_a_id_m_lkp");
  }
  public void set_umaslkf_frm_slkf_vp_a_id_m_lkp(String value) {
    htable.put("umaslkf_frm_slkf_vp_a_id_m_lkp", value);
  }
  public void set_umaslkf_frm_slkf_vp_a_id_z_lkp(String value) {
    htable.put("umaslkf_frm_slkf_vp_a_id_z_lkp", value);
  }
  public String get_umaslkf_frm_slkf_vp_a_id_v_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_vp_a_id_v_lkp");
  }
  public void set_umaslkf_frm_slkf_vp_a_id_v_lkp(String value) {
    htable.put("umaslkf_frm_slkf_vp_a_id_v_lkp", value);
  }
  public String get_umaslkf_frm_slkf_sig_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_sig_lkp");
  }
  public void set_umaslkf_frm_slkf_sig_lkp(String value) {
    htable.put("umaslkf_frm_slkf_sig_lkp", value);
  }
  public String get_umaslkf_frm_slkf_vp_a_id_u_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_vp_a_id_u_lkp");
  }
  public void set_umaslkf_frm_slkf_vp_a_id_u_lkp(String value) {
    htable.put("umaslkf_frm_slkf_vp_a_id_u_lkp", value);
  }
  public String get_umaslkf_frm_slkf_vp_sz_id_val_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_vp_sz_id_val_lkp");
  }
  public void set_umaslkf_frm_slkf_vp_sz_id_val_lkp(String value) {
    htable.put("umaslkf_frm_slkf_vp_sz_id_val_lkp", value);
  }
  public String get_umaslkf_frm_slkf_vp_t_id_val_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_vp_t_id_val_lkp");
  }
  public void set_umaslkf_frm_slkf_vp_t_id_val_lkp(String value) {
    htable.put("umaslkf_frm_slkf_vp_t_id_val_lkp", value);
  }
  /**
   * Both the vp and kp groups have a cim lookup, each mapped in convTable under its short name.
   */
  public String get_umaslkf_frm_slkf_vp_a_id_cim_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_vp_a_id_cim_lkp");
  }
  public void set_umaslkf_frm_slkf_vp_a_id_cim_lkp(String value) {
    htable.put("umaslkf_frm_slkf_vp_a_id_cim_lkp", value);
  }
  public String get_umaslkf_frm_slkf_kp_a_id_cim_lkp() {
    return (String)htable.get("umaslkf_frm_slkf_kp_a_id_cim_lkp");
  }
  public void set_umaslkf_frm_slkf_kp_a_id_cim_lkp(String value) {
    htable.put("umaslkf_frm_slkf_kp_a_id_cim_lkp", value);
  }
  
  /**
   * No convTable entry exists for this key, unlike vp_f_id itself.
   */
  public String get_umaslkf_frm_slkf_vp_f_id_lkp() {
	    return (String)htable.get("umaslkf_frm_slkf_vp_f_id_lkp");
	  }
  public void set_umaslkf_frm_slkf_vp_f_id_lkp(String value) {
  htable.put("umaslkf_frm_slkf_vp_f_id_lkp", value);
}

  /**
   * These keys have no umaslkf_frm_slkf_ prefix; LoadconvTable maps short codes such as ty_loc, cb
   * and cr onto them, while c1 to c5, t1 to t5 and n1 to n5 map to themselves.
   */
  public String get_type_loc() {
    return (String)htable.get("type_loc");
  }
  public String get_nonpublic_note() {
    return (String)htable.get("nonpublic_note");
  }
  public String get_netto_value_cur() {
    return (String)htable.get("netto_value_cur");
  }
  public String get_tax_value_cur() {
    return (String)htable.get("tax_value_cur");
  }
  public String get_brutto_value_cur() {
    return (String)htable.get("brutto_value_cur");
  }
  public String get_cur_bill() {
    return (String)htable.get("cur_bill");
  }
  public String get_cur_local() {
    return (String)htable.get("cur_local");
  }
  public String get_cur_loc_rate() {
    return (String)htable.get("cur_loc_rate");
  }
  public String get_cur_loc_unit() {
    return (String)htable.get("cur_loc_unit");
  }
  public String get_cur_loc_date() {
    return (String)htable.get("cur_loc_date");
  }
  public String get_id_user_dcl() {
    return (String)htable.get("id_user_dcl");
  }
  public String get_langidc() {
    return (String)htable.get("langidc");
  }
  public String get_c1() {
    return (String)htable.get("c1");
  }
  public String get_c2() {
    return (String)htable.get("c2");
  }
  public String get_c3() {
    return (String)htable.get("c3");
  }
  public String get_c4() {
    return (String)htable.get("c4");
  }
  public String get_c5() {
    return (String)htable.get("c5");
  }
  public String get_t1() {
    return (String)htable.get("t1");
  }
  public String get_t2() {
    return (String)htable.get("t2");
  }
  public String get_t3() {
    return (String)htable.get("t3");
  }
  public String get_t4() {
    return (String)htable.get("t4");
  }
  public String get_t5() {
    return (String)htable.get("t5");
  }
  public String get_n1() {
    return (String)htable.get("n1");
  }
  public String get_n2() {
    return (String)htable.get("n2");
  }
  public String get_n3() {
    return (String)htable.get("n3");
  }
  public String get_n4() {
    return (String)htable.get("n4");
  }
  public String get_n5() {
    return (String)htable.get("n5");
  }
  /**
   * agent_name_c1 and the keys after it, through tx5, have accessors but no convTable entry.
   */
  public String get_agent_name_c1() {
    return (String)htable.get("agent_name_c1");
  }
  public String get_vp_name_szamla_c2() {
    return (String)htable.get("vp_name_szamla_c2");
  }
  public String get_vp_address_szamla_c3() {
    return (String)htable.get("vp_address_szamla_c3");
  }
  public String get_vp_address_szamla_o_c3() {
    return (String)htable.get("vp_address_szamla_o_c3");
  }
  public String get_vp_address_szamla_m_c3() {
    return (String)htable.get("vp_address_szamla_m_c3");
  }
  public String get_vp_address_szamla_z_c3() {
    return (String)htable.get("vp_address_szamla_z_c3");
  }
  public String get_vp_address_szamla_v_c3() {
    return (String)htable.get("vp_address_szamla_v_c3");
  }
  public String get_vp_address_szamla_u_c3() {
    return (String)htable.get("vp_address_szamla_u_c3");
  }
  
  public String get_name_c4() {
    return (String)htable.get("name_c4");
  }
  public String get_name_c5() {
    return (String)htable.get("name_c5");
  }
  public String get_tx1() {
    return (String)htable.get("tx1");
  }
  public String get_tx2() {
    return (String)htable.get("tx2");
  }
  public String get_tx3() {
    return (String)htable.get("tx3");
  }
  public String get_tx4() {
    return (String)htable.get("tx4");
  }
  public String get_tx5() {
    return (String)htable.get("tx5");
  }



/**
 * Parses the value under UMA_CONST_KSZ_STATE_CORRECT, a key LoadParam does not put, so it must
 * already be in htable as a numeric string; otherwise parseInt gets null and throws
 * NumberFormatException.
 */
public int chkGetConstCorrect() {
  return Integer.parseInt((String)htable.get("UMA_CONST_KSZ_STATE_CORRECT"));
}
  
  /**
   * Each setter replaces any earlier value under its key and stores the argument as given, null
   * included.
   */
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
  public void set_agent_name_c1(String value) {
    htable.put("agent_name_c1", value);
  }
  public void set_vp_name_szamla_c2(String value) {
    htable.put("vp_name_szamla_c2", value);
  }
  public void set_vp_address_szamla_c3(String value) {
    htable.put("vp_address_szamla_c3", value);
  }
  public void set_vp_address_szamla_o_c3(String value) {
    htable.put("vp_address_szamla_o_c3", value);
  }
  public void set_vp_address_szamla_m_c3(String value) {
    htable.put("vp_address_szamla_m_c3", value);
  }
  public void set_vp_address_szamla_z_c3(String value) {
    htable.put("vp_address_szamla_z_c3", value);
  }
  public void set_vp_address_szamla_v_c3(String value) {
    htable.put("vp_address_szamla_v_c3", value);
  }
  public void set_vp_address_szamla_u_c3(String value) {
    htable.put("vp_address_szamla_u_c3", value);
  }
  public void set_name_c4(String value) {
    htable.put("name_c4", value);
  }
  public void set_name_c5(String value) {
    htable.put("name_c5", value);
  }
  public void set_tx1(String value) {
    htable.put("tx1", value);
  }
  public void set_tx2(String value) {
    htable.put("tx2", value);
  }
  public void set_tx3(String value) {
    htable.put("tx3", value);
  }
  public void set_tx4(String value) {
    htable.put("tx4", value);
  }
  public void set_tx5(String value) {
    htable.put("tx5", value);
  }
    
  /**
   * Builds both tables anew on each call and replaces any earlier instances, so entries added to
   * them elsewhere are lost when it runs again. Several source names share one target: cs_id and
   * a.cs_id both resolve to umaslkf_frm_slkf_cs_id, so either name leads to the same htable key
   * and accessor.
   */
  protected  void LoadconvTable() {
    convTable=new Hashtable(100);
    // Plain column names, each mapped onto the prefixed htable key that the matching accessor
    // above reads.
    convTable.put("id","umaslkf_frm_slkf_id");
    convTable.put("ev","umaslkf_frm_slkf_ev");
    convTable.put("id_sz","umaslkf_frm_slkf_id_sz");
    convTable.put("cs_id","umaslkf_frm_slkf_cs_id");
    convTable.put("nm","umaslkf_frm_slkf_nm");
    convTable.put("nm_lkp","umaslkf_frm_slkf_nm_lkp");
    convTable.put("kp_sid","umaslkf_frm_slkf_kp_sid");
    convTable.put("kp_tid","umaslkf_frm_slkf_kp_tid");
    convTable.put("kp_a_id","umaslkf_frm_slkf_kp_a_id");
    convTable.put("kp_sz_id","umaslkf_frm_slkf_kp_sz_id");
    convTable.put("kp_t_id","umaslkf_frm_slkf_kp_t_id");
    convTable.put("k_ui","umaslkf_frm_slkf_k_ui");
    convTable.put("vp_sid","umaslkf_frm_slkf_vp_sid");
    convTable.put("vp_tid","umaslkf_frm_slkf_vp_tid");
    convTable.put("vp_a_id","umaslkf_frm_slkf_vp_a_id");
    convTable.put("vp_sz_id","umaslkf_frm_slkf_vp_sz_id");
    convTable.put("vp_t_id","umaslkf_frm_slkf_vp_t_id");
    convTable.put("vp_f_id","umaslkf_frm_slkf_vp_f_id");
    convTable.put("v_ui","umaslkf_frm_slkf_v_ui");
    convTable.put("hv","umaslkf_frm_slkf_hv");
    convTable.put("d_l","umaslkf_frm_slkf_d_l");
    convTable.put("d_k","umaslkf_frm_slkf_d_k");
    convTable.put("d_t","umaslkf_frm_slkf_d_t");
    convTable.put("d_f","umaslkf_frm_slkf_d_f");
    convTable.put("d_p","umaslkf_frm_slkf_d_p");
    convTable.put("md","umaslkf_frm_slkf_md");
    convTable.put("st","umaslkf_frm_slkf_st");
    convTable.put("sig","umaslkf_frm_slkf_sig");
    convTable.put("id_u","umaslkf_frm_slkf_id_u");
    convTable.put("hnt","umaslkf_frm_slkf_hnt");
    convTable.put("s_ne","umaslkf_frm_slkf_s_ne");
    convTable.put("s_af","umaslkf_frm_slkf_s_af");
    convTable.put("s_br","umaslkf_frm_slkf_s_br");
    convTable.put("pz_id","umaslkf_frm_slkf_pz_id");
    convTable.put("pr_d","umaslkf_frm_slkf_pr_d");
    convTable.put("pr_id_u","umaslkf_frm_slkf_pr_id_u");
    convTable.put("pr_p","umaslkf_frm_slkf_pr_p");
    convTable.put("kieo","umaslkf_frm_slkf_kieo");
    convTable.put("kied","umaslkf_frm_slkf_kied");
    convTable.put("k_ui_lkp","umaslkf_frm_slkf_k_ui_lkp");
    convTable.put("id_u_lkp","umaslkf_frm_slkf_id_u_lkp");
    convTable.put("pr_id_u_lkp","umaslkf_frm_slkf_pr_id_u_lkp");
    convTable.put("sig_lkp","umaslkf_frm_slkf_sig_lkp");
    
    // Lookup names, each mapped onto the prefixed key of the same suffix.
    convTable.put("kp_sid_nm_lkp","umaslkf_frm_slkf_kp_sid_nm_lkp");
    convTable.put("kp_sid_asz_lkp","umaslkf_frm_slkf_kp_sid_asz_lkp");
    convTable.put("kp_sid_cjsz_lkp","umaslkf_frm_slkf_kp_sid_cjsz_lkp");
    convTable.put("kp_sid_kasz_lkp","umaslkf_frm_slkf_kp_sid_kasz_lkp");
    convTable.put("kp_a_id_z_lkp","umaslkf_frm_slkf_kp_a_id_z_lkp");
    convTable.put("kp_a_id_v_lkp","umaslkf_frm_slkf_kp_a_id_v_lkp");
    convTable.put("kp_a_id_u_lkp","umaslkf_frm_slkf_kp_a_id_u_lkp");
    convTable.put("kp_a_id_m_lkp","umaslkf_frm_slkf_kp_a_id_m_lkp");
    convTable.put("kp_a_id_o_lkp","umaslkf_frm_slkf_kp_a_id_o_lkp");
    convTable.put("kp_sz_id_val_lkp","umaslkf_frm_slkf_kp_sz_id_val_lkp");
    convTable.put("kp_t_id_val_lkp","umaslkf_frm_slkf_kp_t_id_val_lkp");
    convTable.put("vp_sid_nm_lkp","umaslkf_frm_slkf_vp_sid_nm_lkp");
    convTable.put("vp_sid_asz_lkp","umaslkf_frm_slkf_vp_sid_asz_lkp");
    convTable.put("vp_sid_cjsz_lkp","umaslkf_frm_slkf_vp_sid_cjsz_lkp");
    convTable.put("vp_sid_kasz_lkp","umaslkf_frm_slkf_vp_sid_kasz_lkp");
    convTable.put("vp_a_id_z_lkp","umaslkf_frm_slkf_vp_a_id_z_lkp");
    convTable.put("vp_a_id_v_lkp","umaslkf_frm_slkf_vp_a_id_v_lkp");
    convTable.put("vp_a_id_u_lkp","umaslkf_frm_slkf_vp_a_id_u_lkp");
    convTable.put("vp_a_id_m_lkp","umaslkf_frm_slkf_vp_a_id_m_lkp");
    convTable.put("vp_a_id_o_lkp","umaslkf_frm_slkf_vp_a_id_o_lkp");
    convTable.put("vp_sz_id_val_lkp","umaslkf_frm_slkf_vp_sz_id_val_lkp");
    convTable.put("vp_t_id_val_lkp","umaslkf_frm_slkf_vp_t_id_val_lkp");
    convTable.put("vp_a_id_cim_lkp","umaslkf_frm_slkf_vp_a_id_cim_lkp");
    convTable.put("kp_a_id_cim_lkp","umaslkf_frm_slkf_kp_a_id_cim_lkp");
    convTable.put("cs_id_lkp","umaslkf_frm_slkf_cs_id_lkp");
    // nm_lkp is already put above with the same target, so this put only replaces it with an equal
    // value.
    convTable.put("nm_lkp","umaslkf_frm_slkf_nm_lkp");
    convTable.put("st_lkp","umaslkf_frm_slkf_st_lkp");

    
    // Alias-qualified names; c.sc resolves to the cs_id lookup key that getDocnumber reads, and
    // b.n to the vp_sid name lookup, while the a. names reuse keys already mapped by their plain
    // names.
    convTable.put("a.cs_id","umaslkf_frm_slkf_cs_id");
    convTable.put("a.id_sz","umaslkf_frm_slkf_id_sz");
    convTable.put("a.st","umaslkf_frm_slkf_st");
    convTable.put("a.vp_sid","umaslkf_frm_slkf_vp_sid");
    convTable.put("a.nm","umaslkf_frm_slkf_nm");
    convTable.put("a.hv","umaslkf_frm_slkf_hv");
    convTable.put("a.hnt","umaslkf_frm_slkf_hnt");
    convTable.put("a.ev","umaslkf_frm_slkf_ev");
    convTable.put("c.sc","umaslkf_frm_slkf_cs_id_lkp");
    convTable.put("b.n","umaslkf_frm_slkf_vp_sid_nm_lkp");
    convTable.put("a.d_k","umaslkf_frm_slkf_d_k");
    
    // Short codes for the unprefixed fields; the c, t and n keys and umaslkf_frm_fullid map to
    // themselves.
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
    convTable.put("umaslkf_frm_fullid","umaslkf_frm_fullid");
    
    
    
    // Every name tagged here also has a convTable entry above, so each resolves to an htable key;
    // the tags N, L and DI are stored as given and are not read anywhere in this class.
    whereTable=new Hashtable(50);
    whereTable.put("a.cs_id","N");
    whereTable.put("a.id_sz","N");
    whereTable.put("a.st","N");
    whereTable.put("a.vp_sid","N");
    whereTable.put("a.nm","N");
    whereTable.put("a.ev","N");
    whereTable.put("c.sc","L");
    whereTable.put("a.hv","L");
    whereTable.put("a.hnt","L");
    // a.d_k is the only name tagged DI.
    whereTable.put("a.d_k","DI");
    
    	  
  }
  /**
   * Copies START, CHECKED, CLOSED, STORNO, RECEIPT and AGAINST into htable under their own names,
   * which is where chkGetConstStart, Checked, Closed and Strono read them; calling it again
   * rewrites the same values.
   */
  public void LoadParam() {
    htable.put("UMA_CONST_KSZ_STATE_START", UMA_CONST_KSZ_STATE_START);
    htable.put("UMA_CONST_KSZ_STATE_CHECKED", UMA_CONST_KSZ_STATE_CHECKED);
    htable.put("UMA_CONST_KSZ_STATE_CLOSED", UMA_CONST_KSZ_STATE_CLOSED);
    htable.put("UMA_CONST_KSZ_STATE_STORNO", UMA_CONST_KSZ_STATE_STORNO);
    htable.put("UMA_CONST_KSZ_STATE_RECEIPT", UMA_CONST_KSZ_STATE_RECEIPT);
    htable.put("UMA_CONST_KSZ_STATE_AGAINST", UMA_CONST_KSZ_STATE_AGAINST);
  }
/**
 * Parses the stored state; an absent or non-numeric value makes Integer.parseInt throw
 * NumberFormatException, so a state must be set before chkClosed runs.
 */
public int chkGetState() {
  return Integer.parseInt((String)htable.get("umaslkf_frm_slkf_st"));
}
/**
 * Reads the copy LoadParam placed in htable, not the constant field, so it throws
 * NumberFormatException if LoadParam has not run.
 */
public int chkGetConstStart() {
  return Integer.parseInt((String)htable.get("UMA_CONST_KSZ_STATE_START"));
}
public int chkGetConstChecked() {
  return Integer.parseInt((String)htable.get("UMA_CONST_KSZ_STATE_CHECKED"));
}
public int chkGetConstClosed() {
  return Integer.parseInt((String)htable.get("UMA_CONST_KSZ_STATE_CLOSED"));
}
/**
 * Reads the STORNO copy, the same way as the other chkGetConst readers.
 */
public int chkGetConstStrono() {
  return Integer.parseInt((String)htable.get("UMA_CONST_KSZ_STATE_STORNO"));
}
/**
 * Closed means state at or above the CLOSED code. Example: state "2" gives 2 >= 3, false; state
 * "6" gives 6 >= 3, true; state "5" also counts, since only the CLOSED value is compared. It needs
 * both a numeric state and a prior LoadParam call.
 */
public boolean chkClosed() {
  if (chkGetState()>=chkGetConstClosed())
    return true;
  else
    return false;
}
/**
 * Replaces the details rather than appending: details is emptied, then each element of col, which
 * must be a Hashtable (one result row), becomes a uma_kimenoszallito_tetel added in the vector's
 * order. An empty col leaves details empty; a null col throws NullPointerException at isEmpty.
 */
public void addAllDetailbyHashV(Vector col) {
  // Clearing first means a second call with the same rows does not duplicate details.
  details.removeAllElements();
  uma_details detail = null;
  if (!col.isEmpty()){
    for (Enumeration en = (col.elements()); en.hasMoreElements(); ) {
      //detail is a rs row
      detail = new uma_kimenoszallito_tetel((Hashtable)(en.nextElement()));
      // Goes through the inherited addDetail rather than adding to details directly, so each row
      // gets whatever handling that method applies.
      addDetail(detail);
    }
  }
  return;
}

}
