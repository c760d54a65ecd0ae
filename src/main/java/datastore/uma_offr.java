/*
 * Holds one offer record as string values in the inherited htable, with a getter and setter for
 * each field under a key made of the prefix umaoffr_frm_offr_ and the column name. LoadconvTable
 * fills convTable, which maps column names and their "a." search aliases onto those keys, and
 * whereTable, which gives each searchable column a one-letter code. LoadParam writes numeric state
 * codes into the same htable, and the chkGet methods parse the record's two state fields and those
 * codes to int so callers can compare them. addAllDetailbyHashV rebuilds the inherited details
 * from a vector of row tables, wrapping each row as a uma_offt. The chkGetConst methods only work
 * after LoadParam has run on the instance; this class does not call it itself.
 */
package datastore;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Extends uma_head, which supplies htable, convTable, whereTable, details and addDetail, since
 * none of them are declared here; all record state lives in htable, so two accessors naming the
 * same key see the same value.
 */
public class uma_offr extends uma_head {
	public uma_offr() {
		super();
	}
	
	/**
	 * Hands the row table straight to the uma_head constructor; what is kept or copied from it is
	 * decided there, not here.
	 */
	public uma_offr(Hashtable in_ht) {
		super(in_ht);
	}
	
	/**
	 * Hands the row table and the vector to uma_head unchanged; how the vector is stored is
	 * decided there.
	 */
	public uma_offr(Hashtable in_ht, Vector in_vct) {
		super(in_ht, in_vct);
	}
	
	public String get_umaoffr_frm_offr_id() {
		// Returns null when the key was never set; a non-String value stored under this key by
		// other code would throw ClassCastException at the cast.
		return (String) htable.get("umaoffr_frm_offr_id");
	}
	
	public void set_umaoffr_frm_offr_id(String value) {
		// Hashtable rejects null values, so passing null throws NullPointerException instead of
		// clearing the field.
		htable.put("umaoffr_frm_offr_id",value);
	}

	public String get_umaoffr_frm_offr_ev() {
		// Read by get_umaoffr_frm_offr_docnumber as the first segment; it is also the one
		// searchable column whose whereTable code is S.
		return (String) htable.get("umaoffr_frm_offr_ev");
	}
	
	public void set_umaoffr_frm_offr_ev(String value) {
		htable.put("umaoffr_frm_offr_ev",value);
	}
	
	public String get_umaoffr_frm_offr_cs_id() {
		return (String) htable.get("umaoffr_frm_offr_cs_id");
	}
	
	public void set_umaoffr_frm_offr_cs_id(String value) {
		htable.put("umaoffr_frm_offr_cs_id",value);
	}
	
	/**
	 * Kept under its own key, separate from cs_id; setting cs_id does not change this value, and
	 * each must be set on its own.
	 */
	public String get_umaoffr_frm_offr_cs_id_lkp() {
		return (String) htable.get("umaoffr_frm_offr_cs_id_lkp");
	}
	
	public void set_umaoffr_frm_offr_cs_id_lkp(String value) {
		htable.put("umaoffr_frm_offr_cs_id_lkp",value);
	}

	/**
	 * Third segment of the document number built below.
	 */
	public String get_umaoffr_frm_offr_id_sz() {
		return (String) htable.get("umaoffr_frm_offr_id_sz");
	}
	
	public void set_umaoffr_frm_offr_id_sz(String value) {
		htable.put("umaoffr_frm_offr_id_sz",value);
	}

	/**
	 * Last segment of the document number; as a search column its whereTable code is L.
	 */
	public String get_umaoffr_frm_offr_nms() {
		return (String) htable.get("umaoffr_frm_offr_nms");
	}
	
	public void set_umaoffr_frm_offr_nms(String value) {
		htable.put("umaoffr_frm_offr_nms",value);
	}
	
	// Document number in the form ev/cs_id_lkp/id_sz/nms
	public String get_umaoffr_frm_offr_docnumber() {
		// Joins the four fields with slashes without checking any of them: ev "A", cs_id_lkp "B",
		// id_sz "7", nms "12" give "A/B/7/12". An unset field is concatenated as the text null,
		// e.g. "A/null/7/12", and no exception is thrown.
		return ((String) htable.get("umaoffr_frm_offr_ev") + 
		  "/" + (String) htable.get("umaoffr_frm_offr_cs_id_lkp") + 
		  "/" + (String) htable.get("umaoffr_frm_offr_id_sz") + 
		  "/" + (String) htable.get("umaoffr_frm_offr_nms") ); 
	}
	
	
	/**
	 * chkGetState parses this value, so it must hold a decimal integer string before that method
	 * is called.
	 */
	public String get_umaoffr_frm_offr_st() {
		return (String) htable.get("umaoffr_frm_offr_st");
	}
	
	public void set_umaoffr_frm_offr_st(String value) {
		htable.put("umaoffr_frm_offr_st",value);
	}
	public String get_umaoffr_frm_offr_p_sid() {
		return (String) htable.get("umaoffr_frm_offr_p_sid");
	}
	
	public void set_umaoffr_frm_offr_p_sid(String value) {
		htable.put("umaoffr_frm_offr_p_sid",value);
	}
	
	public String get_umaoffr_frm_offr_p_tid() {
		return (String) htable.get("umaoffr_frm_offr_p_tid");
	}
	
	public void set_umaoffr_frm_offr_p_tid(String value) {
		htable.put("umaoffr_frm_offr_p_tid",value);
	}
	
	public String get_umaoffr_frm_offr_dld() {
		return (String) htable.get("umaoffr_frm_offr_dld");
	}
	
	public void set_umaoffr_frm_offr_dld(String value) {
		htable.put("umaoffr_frm_offr_dld",value);
	}
	
	public String get_umaoffr_frm_offr_ed() {
		return (String) htable.get("umaoffr_frm_offr_ed");
	}
	
	public void set_umaoffr_frm_offr_ed(String value) {
		htable.put("umaoffr_frm_offr_ed",value);
	}
	
	public String get_umaoffr_frm_offr_id_ue() {
		return (String) htable.get("umaoffr_frm_offr_id_ue");
	}
	
	public void set_umaoffr_frm_offr_id_ue(String value) {
		htable.put("umaoffr_frm_offr_id_ue",value);
	}
	
	public String get_umaoffr_frm_offr_md() {
		return (String) htable.get("umaoffr_frm_offr_md");
	}
	
	public void set_umaoffr_frm_offr_md(String value) {
		htable.put("umaoffr_frm_offr_md",value);
	}
	
	public String get_umaoffr_frm_offr_id_um() {
		return (String) htable.get("umaoffr_frm_offr_id_um");
	}
	
	public void set_umaoffr_frm_offr_id_um(String value) {
		htable.put("umaoffr_frm_offr_id_um",value);
	}
	
	/**
	 * Paired with id_um, but the two keys are independent, and nothing here keeps them in step.
	 */
	public String get_umaoffr_frm_offr_id_um_lkp() {
		return (String) htable.get("umaoffr_frm_offr_id_um_lkp");
	}
	
	public void set_umaoffr_frm_offr_id_um_lkp(String value) {
		htable.put("umaoffr_frm_offr_id_um_lkp",value);
	}
	
	public String get_umaoffr_frm_offr_kp_sid_nm_lkp() {
		return (String) htable.get("umaoffr_frm_offr_kp_sid_nm_lkp");
	}
	
	public void set_umaoffr_frm_offr_kp_sid_nm_lkp(String value) {
		htable.put("umaoffr_frm_offr_kp_sid_nm_lkp",value);
	}
	
	public String get_umaoffr_frm_offr_id_ue_lkp() {
		return (String) htable.get("umaoffr_frm_offr_id_ue_lkp");
	}
	
	public void set_umaoffr_frm_offr_id_ue_lkp(String value) {
		htable.put("umaoffr_frm_offr_id_ue_lkp",value);
	}
	
	public String get_umaoffr_frm_offr_st_lkp() {
		return (String) htable.get("umaoffr_frm_offr_st_lkp");
	}
	
	public void set_umaoffr_frm_offr_st_lkp(String value) {
		htable.put("umaoffr_frm_offr_st_lkp",value);
	}
	
	public String get_umaoffr_frm_offr_p_st_lkp() {
		return (String) htable.get("umaoffr_frm_offr_p_st_lkp");
	}
	
	public void set_umaoffr_frm_offr_p_st_lkp(String value) {
		htable.put("umaoffr_frm_offr_p_st_lkp",value);
	}
	
	public String get_umaoffr_frm_offr_s_ert() {
		return (String) htable.get("umaoffr_frm_offr_s_ert");
	}
	
	public void set_umaoffr_frm_offr_s_ert(String value) {
		htable.put("umaoffr_frm_offr_s_ert",value);
	}
	
	/**
	 * Searchable through a.cmt, which whereTable marks L, the same code as nms.
	 */
	public String get_umaoffr_frm_offr_cmt() {
		return (String) htable.get("umaoffr_frm_offr_cmt");
	}
	
	public void set_umaoffr_frm_offr_cmt(String value) {
		htable.put("umaoffr_frm_offr_cmt",value);
	}
	
	/**
	 * Searchable through a.id_man with code N; its id_man_lkp partner is not in the search lists.
	 */
	public String get_umaoffr_frm_offr_id_man() {
		return (String) htable.get("umaoffr_frm_offr_id_man");
	}
	
	public void set_umaoffr_frm_offr_id_man(String value) {
		htable.put("umaoffr_frm_offr_id_man",value);
	}
	
	/**
	 * Searchable through a.id_kiv; id_kiv_tid and id_kiv_lkp are mapped in convTable only by their
	 * plain names.
	 */
	public String get_umaoffr_frm_offr_id_kiv() {
		return (String) htable.get("umaoffr_frm_offr_id_kiv");
	}
	
	public void set_umaoffr_frm_offr_id_kiv(String value) {
		htable.put("umaoffr_frm_offr_id_kiv",value);
	}

	public String get_umaoffr_frm_offr_id_kiv_tid() {
		return (String) htable.get("umaoffr_frm_offr_id_kiv_tid");
	}
	
	public void set_umaoffr_frm_offr_id_kiv_tid(String value) {
		htable.put("umaoffr_frm_offr_id_kiv_tid",value);
	}
	
	public String get_umaoffr_frm_offr_id_man_lkp() {
		return (String) htable.get("umaoffr_frm_offr_id_man_lkp");
	}
	
	public void set_umaoffr_frm_offr_id_man_lkp(String value) {
		htable.put("umaoffr_frm_offr_id_man_lkp",value);
	}
	
	public String get_umaoffr_frm_offr_id_kiv_lkp() {
		return (String) htable.get("umaoffr_frm_offr_id_kiv_lkp");
	}
	
	public void set_umaoffr_frm_offr_id_kiv_lkp(String value) {
		htable.put("umaoffr_frm_offr_id_kiv_lkp",value);
	}
	
	public String get_umaoffr_frm_offr_s_per() {
		return (String) htable.get("umaoffr_frm_offr_s_per");
	}
	
	public void set_umaoffr_frm_offr_s_per(String value) {
		htable.put("umaoffr_frm_offr_s_per",value);
	}
	
	
	public String get_umaoffr_frm_offr_id_store() {
		return (String) htable.get("umaoffr_frm_offr_id_store");
	}
	
	public void set_umaoffr_frm_offr_id_store(String value) {
		htable.put("umaoffr_frm_offr_id_store",value);
	}
	
	public String get_umaoffr_frm_offr_p_a_id() {
		return (String) htable.get("umaoffr_frm_offr_p_a_id");
	}
	
	public void set_umaoffr_frm_offr_p_a_id(String value) {
		htable.put("umaoffr_frm_offr_p_a_id",value);
	}

	public String get_umaoffr_frm_offr_p_sz_id() {
		return (String) htable.get("umaoffr_frm_offr_p_sz_id");
	}
	
	public void set_umaoffr_frm_offr_p_sz_id(String value) {
		htable.put("umaoffr_frm_offr_p_sz_id",value);
	}
	
	public String get_umaoffr_frm_offr_p_t_id() {
		return (String) htable.get("umaoffr_frm_offr_p_t_id");
	}
	
	public void set_umaoffr_frm_offr_p_t_id(String value) {
		htable.put("umaoffr_frm_offr_p_t_id",value);
	}
	
	public String get_umaoffr_frm_offr_p_a_id_lkp() {
		return (String) htable.get("umaoffr_frm_offr_p_a_id_lkp");
	}
	
	public void set_umaoffr_frm_offr_p_a_id_lkp(String value) {
		htable.put("umaoffr_frm_offr_p_a_id_lkp",value);
	}

	public String get_umaoffr_frm_offr_p_sz_id_lkp() {
		return (String) htable.get("umaoffr_frm_offr_p_sz_id_lkp");
	}
	
	public void set_umaoffr_frm_offr_p_sz_id_lkp(String value) {
		htable.put("umaoffr_frm_offr_p_sz_id_lkp",value);
	}

	public String get_umaoffr_frm_offr_p_t_id_lkp() {
		return (String) htable.get("umaoffr_frm_offr_p_t_id_lkp");
	}
	
	public void set_umaoffr_frm_offr_p_t_id_lkp(String value) {
		htable.put("umaoffr_frm_offr_p_t_id_lkp",value);
	}
	
	public String get_umaoffr_frm_offr_rd() {
		return (String) htable.get("umaoffr_frm_offr_rd");
	}
	
	public void set_umaoffr_frm_offr_rd(String value) {
		htable.put("umaoffr_frm_offr_rd",value);
	}
	
	public String get_umaoffr_frm_offr_id_rd() {
		return (String) htable.get("umaoffr_frm_offr_id_rd");
	}
	
	public void set_umaoffr_frm_offr_id_rd(String value) {
		htable.put("umaoffr_frm_offr_id_rd",value);
	}
	
	public String get_umaoffr_frm_offr_id_rd_lkp() {
		return (String) htable.get("umaoffr_frm_offr_id_rd_lkp");
	}
	
	public void set_umaoffr_frm_offr_id_rd_lkp(String value) {
		htable.put("umaoffr_frm_offr_id_rd_lkp",value);
	}
	
	public String get_umaoffr_frm_offr_sd() {
		return (String) htable.get("umaoffr_frm_offr_sd");
	}
	
	public void set_umaoffr_frm_offr_sd(String value) {
		htable.put("umaoffr_frm_offr_sd",value);
	}
	
	public String get_umaoffr_frm_offr_id_sd() {
		return (String) htable.get("umaoffr_frm_offr_id_sd");
	}
	
	public void set_umaoffr_frm_offr_id_sd(String value) {
		htable.put("umaoffr_frm_offr_id_sd",value);
	}
	
	public String get_umaoffr_frm_offr_id_sd_lkp() {
		return (String) htable.get("umaoffr_frm_offr_id_sd_lkp");
	}
	
	public void set_umaoffr_frm_offr_id_sd_lkp(String value) {
		htable.put("umaoffr_frm_offr_id_sd_lkp",value);
	}
	
	public String get_umaoffr_frm_offr_ad() {
		return (String) htable.get("umaoffr_frm_offr_ad");
	}
	
	public void set_umaoffr_frm_offr_ad(String value) {
		htable.put("umaoffr_frm_offr_ad",value);
	}
	
	public String get_umaoffr_frm_offr_id_ad() {
		return (String) htable.get("umaoffr_frm_offr_id_ad");
	}
	
	public void set_umaoffr_frm_offr_id_ad(String value) {
		htable.put("umaoffr_frm_offr_id_ad",value);
	}
	
	public String get_umaoffr_frm_offr_id_ad_lkp() {
		return (String) htable.get("umaoffr_frm_offr_id_ad_lkp");
	}
	
	public void set_umaoffr_frm_offr_id_ad_lkp(String value) {
		htable.put("umaoffr_frm_offr_id_ad_lkp",value);
	}

	
	public String get_umaoffr_frm_offr_rfd() {
		return (String) htable.get("umaoffr_frm_offr_rfd");
	}
	
	public void set_umaoffr_frm_offr_rfd(String value) {
		htable.put("umaoffr_frm_offr_rfd",value);
	}
	
	public String get_umaoffr_frm_offr_id_rfd() {
		return (String) htable.get("umaoffr_frm_offr_id_rfd");
	}
	
	public void set_umaoffr_frm_offr_id_rfd(String value) {
		htable.put("umaoffr_frm_offr_id_rfd",value);
	}
	
	public String get_umaoffr_frm_offr_id_rfd_lkp() {
		return (String) htable.get("umaoffr_frm_offr_id_rfd_lkp");
	}
	
	public void set_umaoffr_frm_offr_id_rfd_lkp(String value) {
		htable.put("umaoffr_frm_offr_id_rfd_lkp",value);
	}
	
	public String get_umaoffr_frm_offr_wd() {
		return (String) htable.get("umaoffr_frm_offr_wd");
	}
	
	public void set_umaoffr_frm_offr_wd(String value) {
		htable.put("umaoffr_frm_offr_wd",value);
	}
	
	public String get_umaoffr_frm_offr_id_wd() {
		return (String) htable.get("umaoffr_frm_offr_id_wd");
	}
	
	public void set_umaoffr_frm_offr_id_wd(String value) {
		htable.put("umaoffr_frm_offr_id_wd",value);
	}
	
	public String get_umaoffr_frm_offr_id_wd_lkp() {
		return (String) htable.get("umaoffr_frm_offr_id_wd_lkp");
	}
	
	public void set_umaoffr_frm_offr_id_wd_lkp(String value) {
		htable.put("umaoffr_frm_offr_id_wd_lkp",value);
	}
	
	public String get_umaoffr_frm_offr_fd() {
		return (String) htable.get("umaoffr_frm_offr_fd");
	}
	
	public void set_umaoffr_frm_offr_fd(String value) {
		htable.put("umaoffr_frm_offr_fd",value);
	}
	
	public String get_umaoffr_frm_offr_id_fd() {
		return (String) htable.get("umaoffr_frm_offr_id_fd");
	}
	
	public void set_umaoffr_frm_offr_id_fd(String value) {
		htable.put("umaoffr_frm_offr_id_fd",value);
	}
	
	public String get_umaoffr_frm_offr_id_fd_lkp() {
		return (String) htable.get("umaoffr_frm_offr_id_fd_lkp");
	}
	
	public void set_umaoffr_frm_offr_id_fd_lkp(String value) {
		htable.put("umaoffr_frm_offr_id_fd_lkp",value);
	}	

	public String get_umaoffr_frm_offr_pd() {
		return (String) htable.get("umaoffr_frm_offr_pd");
	}
	
	public void set_umaoffr_frm_offr_pd(String value) {
		htable.put("umaoffr_frm_offr_pd",value);
	}
	
	public String get_umaoffr_frm_offr_id_pd() {
		return (String) htable.get("umaoffr_frm_offr_id_pd");
	}
	
	public void set_umaoffr_frm_offr_id_pd(String value) {
		htable.put("umaoffr_frm_offr_id_pd",value);
	}
	
	public String get_umaoffr_frm_offr_id_pd_lkp() {
		return (String) htable.get("umaoffr_frm_offr_id_pd_lkp");
	}
	
	public void set_umaoffr_frm_offr_id_pd_lkp(String value) {
		htable.put("umaoffr_frm_offr_id_pd_lkp",value);
	}	

	/**
	 * Separate from st; chkGetProState parses this value rather than st, so it too must hold a
	 * decimal integer string.
	 */
	public String get_umaoffr_frm_offr_p_st() {
		return (String) htable.get("umaoffr_frm_offr_p_st");
	}
	
	public void set_umaoffr_frm_offr_p_st(String value) {
		htable.put("umaoffr_frm_offr_p_st", value);
	}
	
	public String get_umaoffr_frm_offr_p_dld() {
		return (String) htable.get("umaoffr_frm_offr_p_dld");
	}
	
	public void set_umaoffr_frm_offr_p_dld(String value) {
		htable.put("umaoffr_frm_offr_p_dld", value);
	}

	public String get_umaoffr_frm_offr_p_ktsg() {
		return (String) htable.get("umaoffr_frm_offr_p_ktsg");
	}
	
	public void set_umaoffr_frm_offr_p_ktsg(String value) {
		htable.put("umaoffr_frm_offr_p_ktsg", value);
	}

	/**
	 * Stored and returned as plain text; no method here parses or compares it.
	 */
	public String get_umaoffr_frm_offr_ver() {
		return (String) htable.get("umaoffr_frm_offr_ver");
	}
	
	public void set_umaoffr_frm_offr_ver(String value) {
		htable.put("umaoffr_frm_offr_ver", value);
	}
	
	/**
	 * Searchable through a.sto_act with whereTable code N.
	 */
	public String get_umaoffr_frm_offr_sto_act() {
		return (String) htable.get("umaoffr_frm_offr_sto_act");
	}
	
	public void set_umaoffr_frm_offr_sto_act(String value) {
		htable.put("umaoffr_frm_offr_sto_act", value);
	}	
	
	/**
	 * Mapped only by its plain name, so it has no "a." alias and no whereTable entry.
	 */
	public String get_umaoffr_frm_offr_id_sskf() {
		return (String) htable.get("umaoffr_frm_offr_id_sskf");
	}
	
	public void set_umaoffr_frm_offr_id_sskf(String value) {
		htable.put("umaoffr_frm_offr_id_sskf", value);
	}	
	
	// Maps column names to htable keys; the "a." entries are the searchable columns with their where types
	protected void LoadconvTable() {
		// A fresh Hashtable replaces any previous map, so calling this again rebuilds the mapping
		// from scratch and drops entries added since.
		convTable = new Hashtable();
		// Each plain entry maps a name to the same name with the umaoffr_frm_offr_ prefix, e.g.
		// p_st becomes umaoffr_frm_offr_p_st. get_umaoffr_frm_offr_docnumber has no entry, because
		// it builds its value from stored fields and has no key of its own.
		convTable.put("id","umaoffr_frm_offr_id");
		convTable.put("ev","umaoffr_frm_offr_ev");
		convTable.put("cs_id","umaoffr_frm_offr_cs_id");
		convTable.put("id_sz","umaoffr_frm_offr_id_sz");
		convTable.put("nms","umaoffr_frm_offr_nms");
		convTable.put("st","umaoffr_frm_offr_st");
		convTable.put("p_sid","umaoffr_frm_offr_p_sid");
		convTable.put("p_tid","umaoffr_frm_offr_p_tid");
		convTable.put("dld","umaoffr_frm_offr_dld");
		convTable.put("ed","umaoffr_frm_offr_ed");
		convTable.put("id_ue","umaoffr_frm_offr_id_ue");
		convTable.put("md","umaoffr_frm_offr_md");
		convTable.put("id_um","umaoffr_frm_offr_id_um");
		convTable.put("id_um_lkp","umaoffr_frm_offr_id_um_lkp");
		convTable.put("cs_id_lkp","umaoffr_frm_offr_cs_id_lkp");
		convTable.put("kp_sid_nm_lkp","umaoffr_frm_offr_kp_sid_nm_lkp");
		convTable.put("id_ue_lkp","umaoffr_frm_offr_id_ue_lkp");
		convTable.put("st_lkp","umaoffr_frm_offr_st_lkp");
		convTable.put("p_st_lkp","umaoffr_frm_offr_p_st_lkp");
		convTable.put("s_ert","umaoffr_frm_offr_s_ert");
		convTable.put("cmt","umaoffr_frm_offr_cmt");
		convTable.put("p_st","umaoffr_frm_offr_p_st");
		convTable.put("p_dld","umaoffr_frm_offr_p_dld");
		convTable.put("p_ktsg","umaoffr_frm_offr_p_ktsg");
		convTable.put("id_man","umaoffr_frm_offr_id_man");
		convTable.put("id_man_lkp","umaoffr_frm_offr_id_man_lkp");
		convTable.put("id_kiv","umaoffr_frm_offr_id_kiv");
		convTable.put("id_kiv_tid","umaoffr_frm_offr_id_kiv_tid");
		convTable.put("id_kiv_lkp","umaoffr_frm_offr_id_kiv_lkp");
		convTable.put("s_per","umaoffr_frm_offr_s_per");
		convTable.put("id_store","umaoffr_frm_offr_id_store");
		convTable.put("p_a_id","umaoffr_frm_offr_p_a_id");
		convTable.put("p_sz_id","umaoffr_frm_offr_p_sz_id");
		convTable.put("p_t_id","umaoffr_frm_offr_p_t_id");
		convTable.put("p_a_id_lkp","umaoffr_frm_offr_p_a_id_lkp");
		convTable.put("p_sz_id_lkp","umaoffr_frm_offr_p_sz_id_lkp");
		convTable.put("p_t_id_lkp","umaoffr_frm_offr_p_t_id_lkp");
		convTable.put("rd","umaoffr_frm_offr_rd");
		convTable.put("id_rd","umaoffr_frm_offr_id_rd");
		convTable.put("id_rd_lkp","umaoffr_frm_offr_id_rd_lkp");
		convTable.put("sd","umaoffr_frm_offr_sd");
		convTable.put("id_sd","umaoffr_frm_offr_id_sd");
		convTable.put("id_sd_lkp","umaoffr_frm_offr_id_sd_lkp");
		convTable.put("ad","umaoffr_frm_offr_ad");
		convTable.put("id_ad","umaoffr_frm_offr_id_ad");
		convTable.put("id_ad_lkp","umaoffr_frm_offr_id_ad_lkp");
		convTable.put("rfd","umaoffr_frm_offr_rfd");
		convTable.put("id_rfd","umaoffr_frm_offr_id_rfd");
		convTable.put("id_rfd_lkp","umaoffr_frm_offr_id_rfd_lkp");
		convTable.put("wd","umaoffr_frm_offr_wd");
		convTable.put("id_wd","umaoffr_frm_offr_id_wd");
		convTable.put("id_wd_lkp","umaoffr_frm_offr_id_wd_lkp");
		convTable.put("fd","umaoffr_frm_offr_fd");
		convTable.put("id_fd","umaoffr_frm_offr_id_fd");
		convTable.put("id_fd_lkp","umaoffr_frm_offr_id_fd_lkp");
		convTable.put("pd","umaoffr_frm_offr_pd");
		convTable.put("id_pd","umaoffr_frm_offr_id_pd");
		convTable.put("id_pd_lkp","umaoffr_frm_offr_id_pd_lkp");
		convTable.put("ver","umaoffr_frm_offr_ver");
		convTable.put("sto_act","umaoffr_frm_offr_sto_act");
		convTable.put("id_sskf","umaoffr_frm_offr_id_sskf");

		// Each alias points at the same key as its plain name, so "a.st" and "st" both resolve to
		// umaoffr_frm_offr_st.
		convTable.put("a.ev","umaoffr_frm_offr_ev");
		convTable.put("a.cs_id","umaoffr_frm_offr_cs_id");
		convTable.put("a.id_sz","umaoffr_frm_offr_id_sz");
		convTable.put("a.nms","umaoffr_frm_offr_nms");
		convTable.put("a.st","umaoffr_frm_offr_st");
		convTable.put("a.p_st","umaoffr_frm_offr_p_st");
		convTable.put("a.p_sid","umaoffr_frm_offr_p_sid");
		convTable.put("a.cmt","umaoffr_frm_offr_cmt");
		convTable.put("a.id_man","umaoffr_frm_offr_id_man");
		convTable.put("a.id_kiv","umaoffr_frm_offr_id_kiv");
		convTable.put("a.sto_act","umaoffr_frm_offr_sto_act");

		// Has one entry for each of the eleven "a." aliases above and no others; a search column
		// added to only one of the two tables leaves them out of step.
		whereTable = new Hashtable();
		whereTable.put("a.ev","S");
		whereTable.put("a.cs_id","N");
		whereTable.put("a.id_sz","N");
		whereTable.put("a.nms","L");
		whereTable.put("a.st","N");
		whereTable.put("a.p_st","N");
		whereTable.put("a.p_sid","N");
		whereTable.put("a.cmt","L");
		whereTable.put("a.id_man","N");
		whereTable.put("a.id_kiv","N");
		whereTable.put("a.sto_act","N");
	}

	protected void LoadParam() {
		// The codes go into htable next to the record fields, so a field named like one of these
		// keys would share its entry. The values rise in the order listed, from 10 to 70, so the
		// ints returned by the chkGetConst methods keep that order when compared.
		htable.put("UMA_CONST_STATE_START", "10");
		htable.put("UMA_CONST_STATE_READY", "15");
		htable.put("UMA_CONST_STATE_SEND", "20");
		htable.put("UMA_CONST_STATE_CLOSED", "30");
		htable.put("UMA_CONST_STATE_FAILED", "40");
		htable.put("UMA_CONST_STATE_PROSTART", "45");
		htable.put("UMA_CONST_STATE_WORKING", "50");
		htable.put("UMA_CONST_STATE_PAYED", "60");
		htable.put("UMA_CONST_STATE_FINAL", "70");
	}


	public int chkGetState()
	{
		// Integer.parseInt throws NumberFormatException when st is unset, since the cast yields
		// null, or when it is not numeric; "20" returns 20, which equals chkGetConstSend after
		// LoadParam.
		return Integer.parseInt((String) htable.get("umaoffr_frm_offr_st"));
	}

	public int chkGetProState()
	{
		// Same parsing as chkGetState but on p_st, so the two states are read and compared
		// separately.
		return Integer.parseInt((String) htable.get("umaoffr_frm_offr_p_st"));
	}
	
	public int chkGetConstStart()
	{
		// Without a prior LoadParam the key is absent, the cast yields null, and parseInt throws
		// NumberFormatException; after LoadParam this returns 10.
		return Integer.parseInt((String) htable.get("UMA_CONST_STATE_START"));
	}

	public int chkGetConstReady()
	{
		// Follows the same pattern as chkGetConstStart; after LoadParam it returns 15, between the
		// start and send codes.
		return Integer.parseInt((String) htable.get("UMA_CONST_STATE_READY"));
	}

	public int chkGetConstSend()
	{
		return Integer.parseInt((String) htable.get("UMA_CONST_STATE_SEND"));
	}

	public int chkGetConstClosed()
	{
		return Integer.parseInt((String) htable.get("UMA_CONST_STATE_CLOSED"));
	}

	public int chkGetConstFailed()
	{
		return Integer.parseInt((String) htable.get("UMA_CONST_STATE_FAILED"));
	}

	public int chkGetConstProStart()
	{
		// After LoadParam this returns 45, which sits between the failed (40) and working (50)
		// codes.
		return Integer.parseInt((String) htable.get("UMA_CONST_STATE_PROSTART"));
	}

	public int chkGetConstWorking()
	{
		return Integer.parseInt((String) htable.get("UMA_CONST_STATE_WORKING"));
	}

	public int chkGetConstPayed()
	{
		return Integer.parseInt((String) htable.get("UMA_CONST_STATE_PAYED"));
	}

	public int chkGetConstFinal()
	{
		// After LoadParam this returns 70, the highest of the codes, so a parsed state above it
		// matches none of them.
		return Integer.parseInt((String) htable.get("UMA_CONST_STATE_FINAL"));
	}

	// Replaces the details with uma_offt items built from the given rows; an empty vector leaves them untouched
	public void addAllDetailbyHashV(Vector col)
	{
		// The variable is typed as uma_details but holds uma_offt objects, which requires uma_offt
		// to be a subtype of uma_details.
		uma_details detail = null;
		
		// A null vector throws NullPointerException here; an empty one skips the whole block, so
		// the existing details stay.
		if (!col.isEmpty())
		{
			// Clears before adding, so three rows replace five old details with three new ones
			// instead of making eight.
			details.removeAllElements();
			
			for (Enumeration en = col.elements(); en.hasMoreElements();)
			{
				// Each element must be a Hashtable; any other type throws ClassCastException
				// partway through, leaving the details already cleared and only partly refilled.
				detail = new uma_offt((Hashtable) en.nextElement());
				// Adds each row through the inherited addDetail, one at a time in the order the
				// vector enumerates them.
				addDetail(detail);
			}
		}	
	}
	
}
