/*
 * Holds one record as string values in the inherited htable map and exposes each field through a
 * get_/set_ pair that reads or writes one fixed key, plus a few derived and numeric helpers.
 * LoadconvTable fills convTable with aliases, both bare and prefixed with a., b. or c., that lead
 * to those same keys. It also fills whereTable with a code for every a. and c. alias. LoadParam
 * stores six numeric state constants in htable beside the record fields, and chkGetState, the
 * chkGetConst methods and chkClosed parse them back as ints, so LoadParam must run before any
 * chkGetConst call. getDocnumber joins three fields into a slash-separated number, and
 * addAllDetailbyHashV rebuilds the detail list as uma_kimenoszamla_tetel objects from a Vector of
 * Hashtables.
 */
package datastore;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Declares no instance fields; every value it touches lives in htable, convTable, whereTable or
 * details, all inherited because none is declared in this class.
 */
public class uma_kimenoszamla extends uma_head
{

    // printing mode
     public static String UMA_PRINT_DOC_ROM_FORMAT = "1";
     /**
      * Each mode is a distinct one-character string code, from "1" to "5". The fields are public
      * static but not final, so any code can reassign them at run time.
      */
     public static String UMA_PRINT_DOC_NORMAL_FORMAT = "2";
     public static String UMA_PRINT_DOC_UKR_FORMAT = "3";
     public static String UMA_PRINT_DOC_NOTEINDETAIL_FORMAT = "4";
     public static String UMA_PRINT_DOC_SUBVENTION_FORMAT = "5";

    /**
     * Adds no setup of its own; whatever the uma_head constructor does is all the initialisation
     * this type gets.
     */
    public uma_kimenoszamla()
    {
      super();
    };

    /**
     * Passes the incoming Hashtable straight to uma_head; this class does not copy, filter or
     * translate its keys.
     */
    public uma_kimenoszamla(Hashtable in_ht)
    {
      super(in_ht);
    };

    /**
     * The Vector goes to uma_head unchanged; addAllDetailbyHashV below shows how a Vector of
     * Hashtables is turned into detail rows when called directly.
     */
    public uma_kimenoszamla(Hashtable in_ht, Vector in_vct)
    {
      super(in_ht,in_vct);
    };


    /**
     * Like every plain getter here, returns null when the key was never put. The String cast fails
     * with ClassCastException if some other type was stored under the key.
     */
    public String get_umasskf_frm_sskf_id()
    {
      return (String)htable.get("umasskf_frm_sskf_id");
    };
    /**
     * Like every plain setter here, replaces any earlier value under the same key. The key string
     * must match its getter's exactly, because neither side goes through convTable.
     */
    public void set_umasskf_frm_sskf_id(String value)
    {
      htable.put("umasskf_frm_sskf_id",value);
    };

    /**
     * Builds ev/cs_id_lkp/id_sz. For example, ev "A", cs_id_lkp "B" and id_sz "17" give "A/B/17",
     * and the result holds at least the two slashes added here.
     */
    public  String getDocnumber()
    {
    	// id_sz is read first so its null case can be replaced before the concatenation runs.
    	String docnumber = get_umasskf_frm_sskf_id_sz();
    	
    	// Without this guard, Java string concatenation would write the word null as the last
    	// segment.
    	if(docnumber == null) 
    		docnumber="";
    	
    	// cs_id_lkp gets the same null-to-empty handling inline, but ev is not guarded, so an
    	// unset ev appears as the text null at the front. For example, ev "A" with cs_id_lkp and
    	// id_sz both unset gives "A//".
    	docnumber = get_umasskf_frm_sskf_ev() + "/" 
    	+ ( get_umasskf_frm_sskf_cs_id_lkp()== null ? "" : get_umasskf_frm_sskf_cs_id_lkp() )
    	+ "/" + docnumber;
    	return docnumber;
    }


    /**
     * first part of the document number
     * @return string of value
     */
    public String get_umasskf_frm_sskf_ev()
    {
        // Read by getDocnumber as its first segment; convTable routes both the ev and the a.ev
        // aliases to this key.
        return (String)htable.get("umasskf_frm_sskf_ev");
    }

    /**
     * first part of the document number
     * @param value string of value
     */
    public void set_umasskf_frm_sskf_ev(String value)
    {
        // A change here alters the first segment of every later getDocnumber result for this
        // object.
        htable.put("umasskf_frm_sskf_ev",value);
    }



    /**
     * Supplies getDocnumber's third segment; convTable reaches it through both id_sz and a.id_sz.
     */
    public String get_umasskf_frm_sskf_id_sz()
    {
      return (String)htable.get("umasskf_frm_sskf_id_sz");
    };
    public void set_umasskf_frm_sskf_id_sz(String value)
    {
      htable.put("umasskf_frm_sskf_id_sz",value);
    };

    /**
     * cs_id and a.cs_id both map to this key, while the matching _lkp key below is filled from
     * cs_id_lkp or c.sc.
     */
    public String get_umasskf_frm_sskf_cs_id()
    {
      return (String)htable.get("umasskf_frm_sskf_cs_id");
    };
    public void set_umasskf_frm_sskf_cs_id(String value)
    {
      htable.put("umasskf_frm_sskf_cs_id",value);
    };


    /**
     * getDocnumber's middle segment comes from this key, with a null value read as empty.
     */
    public String get_umasskf_frm_sskf_cs_id_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_cs_id_lkp");
    };
    public void set_umasskf_frm_sskf_cs_id_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_cs_id_lkp",value);
    };


    /**
     * Reached from convTable through both nm and a.nm; nm_lkp below is a separate key.
     */
    public String get_umasskf_frm_sskf_nm()
    {
      return (String)htable.get("umasskf_frm_sskf_nm");
    };
    public void set_umasskf_frm_sskf_nm(String value)
    {
      htable.put("umasskf_frm_sskf_nm",value);
    };

    /**
     * Filled through the nm_lkp alias; the plain nm getter never reads it.
     */
    public String get_umasskf_frm_sskf_nm_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_nm_lkp");
    };
    public void set_umasskf_frm_sskf_nm_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_nm_lkp",value);
    };

    /**
     * The kp_ and vp_ groups below use matching key suffixes, and each has its own _lkp companions
     * further down.
     */
    public String get_umasskf_frm_sskf_kp_sid()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_sid");
    };
    public void set_umasskf_frm_sskf_kp_sid(String value)
    {
      htable.put("umasskf_frm_sskf_kp_sid",value);
    };

    public String get_umasskf_frm_sskf_kp_tid()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_tid");
    };
    public void set_umasskf_frm_sskf_kp_tid(String value)
    {
      htable.put("umasskf_frm_sskf_kp_tid",value);
    };

    public String get_umasskf_frm_sskf_kp_a_id()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_a_id");
    };
    public void set_umasskf_frm_sskf_kp_a_id(String value)
    {
      htable.put("umasskf_frm_sskf_kp_a_id",value);
    };

    public String get_umasskf_frm_sskf_kp_sz_id()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_sz_id");
    };
    public void set_umasskf_frm_sskf_kp_sz_id(String value)
    {
      htable.put("umasskf_frm_sskf_kp_sz_id",value);
    };

    public String get_umasskf_frm_sskf_kp_t_id()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_t_id");
    };
    public void set_umasskf_frm_sskf_kp_t_id(String value)
    {
      htable.put("umasskf_frm_sskf_kp_t_id",value);
    };

    public String get_umasskf_frm_sskf_k_ui()
    {
      return (String)htable.get("umasskf_frm_sskf_k_ui");
    };
    public void set_umasskf_frm_sskf_k_ui(String value)
    {
      htable.put("umasskf_frm_sskf_k_ui",value);
    };

    /**
     * Besides the bare vp_sid alias, convTable also maps a.vp_sid here, and whereTable tags that
     * alias with N.
     */
    public String get_umasskf_frm_sskf_vp_sid()
    {
      return (String)htable.get("umasskf_frm_sskf_vp_sid");
    };
    public void set_umasskf_frm_sskf_vp_sid(String value)
    {
      htable.put("umasskf_frm_sskf_vp_sid",value);
    };

    public String get_umasskf_frm_sskf_vp_tid()
    {
      return (String)htable.get("umasskf_frm_sskf_vp_tid");
    };
    public void set_umasskf_frm_sskf_vp_tid(String value)
    {
      htable.put("umasskf_frm_sskf_vp_tid",value);
    };

    public String get_umasskf_frm_sskf_vp_a_id()
    {
      return (String)htable.get("umasskf_frm_sskf_vp_a_id");
    };
    public void set_umasskf_frm_sskf_vp_a_id(String value)
    {
      htable.put("umasskf_frm_sskf_vp_a_id",value);
    };

    public String get_umasskf_frm_sskf_vp_sz_id()
    {
      return (String)htable.get("umasskf_frm_sskf_vp_sz_id");
    };
    public void set_umasskf_frm_sskf_vp_sz_id(String value)
    {
      htable.put("umasskf_frm_sskf_vp_sz_id",value);
    };

    public String get_umasskf_frm_sskf_vp_t_id()
    {
      return (String)htable.get("umasskf_frm_sskf_vp_t_id");
    };
    public void set_umasskf_frm_sskf_vp_t_id(String value)
    {
      htable.put("umasskf_frm_sskf_vp_t_id",value);
    };

    /**
     * vp_f_id has no kp_ counterpart among the keys of this class.
     */
    public String get_umasskf_frm_sskf_vp_f_id()
    {
      return (String)htable.get("umasskf_frm_sskf_vp_f_id");
    };
    public void set_umasskf_frm_sskf_vp_f_id(String value)
    {
      htable.put("umasskf_frm_sskf_vp_f_id",value);
    };

    public String get_umasskf_frm_sskf_v_ui()
    {
      return (String)htable.get("umasskf_frm_sskf_v_ui");
    };
    public void set_umasskf_frm_sskf_v_ui(String value)
    {
      htable.put("umasskf_frm_sskf_v_ui",value);
    };

    /**
     * Reached through hv and a.hv; whereTable tags the a.hv alias with L.
     */
    public String get_umasskf_frm_sskf_hv()
    {
      return (String)htable.get("umasskf_frm_sskf_hv");
    };
    public void set_umasskf_frm_sskf_hv(String value)
    {
      htable.put("umasskf_frm_sskf_hv",value);
    };

    public String get_umasskf_frm_sskf_d_l()
    {
      return (String)htable.get("umasskf_frm_sskf_d_l");
    };
    public void set_umasskf_frm_sskf_d_l(String value)
    {
      htable.put("umasskf_frm_sskf_d_l",value);
    };

    /**
     * Reached through d_k and a.d_k, the only alias whereTable tags with DI.
     */
    public String get_umasskf_frm_sskf_d_k()
    {
      return (String)htable.get("umasskf_frm_sskf_d_k");
    };
    public void set_umasskf_frm_sskf_d_k(String value)
    {
      htable.put("umasskf_frm_sskf_d_k",value);
    };

    public String get_umasskf_frm_sskf_d_t()
    {
      return (String)htable.get("umasskf_frm_sskf_d_t");
    };
    public void set_umasskf_frm_sskf_d_t(String value)
    {
      htable.put("umasskf_frm_sskf_d_t",value);
    };

    public String get_umasskf_frm_sskf_d_f()
    {
      return (String)htable.get("umasskf_frm_sskf_d_f");
    };
    public void set_umasskf_frm_sskf_d_f(String value)
    {
      htable.put("umasskf_frm_sskf_d_f",value);
    };

    public String get_umasskf_frm_sskf_d_p()
    {
      return (String)htable.get("umasskf_frm_sskf_d_p");
    };
    public void set_umasskf_frm_sskf_d_p(String value)
    {
      htable.put("umasskf_frm_sskf_d_p",value);
    };

    public String get_umasskf_frm_sskf_md()
    {
      return (String)htable.get("umasskf_frm_sskf_md");
    };
    public void set_umasskf_frm_sskf_md(String value)
    {
      htable.put("umasskf_frm_sskf_md",value);
    };

    /**
     * Holds the state as a string. chkGetState parses this key, so it must hold integer text such
     * as "3", or that call throws NumberFormatException.
     */
    public String get_umasskf_frm_sskf_st()
    {
      return (String)htable.get("umasskf_frm_sskf_st");
    };
    /**
     * Setting "4" here makes chkClosed return true once LoadParam has stored the constants, since
     * 4 >= 3.
     */
    public void set_umasskf_frm_sskf_st(String value)
    {
      htable.put("umasskf_frm_sskf_st",value);
    };

    /**
     * A separate key from st; chkGetState and chkClosed never read it.
     */
    public String get_umasskf_frm_sskf_st_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_st_lkp");
    };
    public void set_umasskf_frm_sskf_st_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_st_lkp",value);
    };

    /**
     * The sig alias fills this key; its companion sig_lkp is reached through the sig_lkp alias.
     */
    public String get_umasskf_frm_sskf_sig()
    {
      return (String)htable.get("umasskf_frm_sskf_sig");
    };
    public void set_umasskf_frm_sskf_sig(String value)
    {
      htable.put("umasskf_frm_sskf_sig",value);
    };

    public String get_umasskf_frm_sskf_id_u()
    {
      return (String)htable.get("umasskf_frm_sskf_id_u");
    };
    public void set_umasskf_frm_sskf_id_u(String value)
    {
      htable.put("umasskf_frm_sskf_id_u",value);
    };

    /**
     * Reached through hnt and a.hnt; whereTable tags the a.hnt alias with L, as it does a.hv.
     */
    public String get_umasskf_frm_sskf_hnt()
    {
      return (String)htable.get("umasskf_frm_sskf_hnt");
    };
    public void set_umasskf_frm_sskf_hnt(String value)
    {
      htable.put("umasskf_frm_sskf_hnt",value);
    };

    public String get_umasskf_frm_sskf_s_ne()
    {
      return (String)htable.get("umasskf_frm_sskf_s_ne");
    };
    public void set_umasskf_frm_sskf_s_ne(String value)
    {
      htable.put("umasskf_frm_sskf_s_ne",value);
    };

    public String get_umasskf_frm_sskf_s_af()
    {
      return (String)htable.get("umasskf_frm_sskf_s_af");
    };
    public void set_umasskf_frm_sskf_s_af(String value)
    {
      htable.put("umasskf_frm_sskf_s_af",value);
    };

    public String get_umasskf_frm_sskf_s_br()
    {
      return (String)htable.get("umasskf_frm_sskf_s_br");
    };
    public void set_umasskf_frm_sskf_s_br(String value)
    {
      htable.put("umasskf_frm_sskf_s_br",value);
    };

    /**
     * pz_id is reached through a convTable alias, but pz_id_lkp has none, so it is filled only by
     * its setter or by writing htable directly.
     */
    public String get_umasskf_frm_sskf_pz_id()
    {
      return (String)htable.get("umasskf_frm_sskf_pz_id");
    };

    public String get_umasskf_frm_sskf_pz_id_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_pz_id_lkp");
    };

    public void set_umasskf_frm_sskf_pz_id(String value)
    {
      htable.put("umasskf_frm_sskf_pz_id",value);
    };
    public void set_umasskf_frm_sskf_pz_id_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_pz_id_lkp",value);
    };


    /**
     * The pr_ keys each have a bare alias in convTable; of their lookups, only pr_id_u has an _lkp
     * alias.
     */
    public String get_umasskf_frm_sskf_pr_d()
    {
      return (String)htable.get("umasskf_frm_sskf_pr_d");
    };
    public void set_umasskf_frm_sskf_pr_d(String value)
    {
      htable.put("umasskf_frm_sskf_pr_d",value);
    };

    public String get_umasskf_frm_sskf_pr_id_u()
    {
      return (String)htable.get("umasskf_frm_sskf_pr_id_u");
    };
    public void set_umasskf_frm_sskf_pr_id_u(String value)
    {
      htable.put("umasskf_frm_sskf_pr_id_u",value);
    };

    public String get_umasskf_frm_sskf_pr_p()
    {
      return (String)htable.get("umasskf_frm_sskf_pr_p");
    };
    public void set_umasskf_frm_sskf_pr_p(String value)
    {
      htable.put("umasskf_frm_sskf_pr_p",value);
    };

    /**
     * kieo and kied are plain string slots with bare aliases and no derived use in this class.
     */
    public String get_umasskf_frm_sskf_kieo()
    {
      return (String)htable.get("umasskf_frm_sskf_kieo");
    };
    public void set_umasskf_frm_sskf_kieo(String value)
    {
      htable.put("umasskf_frm_sskf_kieo",value);
    };

    public String get_umasskf_frm_sskf_kied()
    {
      return (String)htable.get("umasskf_frm_sskf_kied");
    };
    public void set_umasskf_frm_sskf_kied(String value)
    {
      htable.put("umasskf_frm_sskf_kied",value);
    };

    /**
     * The _lkp getters from here on read keys that convTable fills from aliases ending in _lkp,
     * kept apart from the raw id keys above.
     */
    public String get_umasskf_frm_sskf_k_ui_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_k_ui_lkp");
    };
    public void set_umasskf_frm_sskf_k_ui_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_k_ui_lkp",value);
    };

    public String get_umasskf_frm_sskf_id_u_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_id_u_lkp");
    };
    public void set_umasskf_frm_sskf_id_u_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_id_u_lkp",value);
    };

    public String get_umasskf_frm_sskf_pr_id_u_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_pr_id_u_lkp");
    };
    public void set_umasskf_frm_sskf_pr_id_u_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_pr_id_u_lkp",value);
    };

    /**
     * Four sid lookups (nm, asz, cjsz, kasz) hang off kp_sid, and the same four appear later for
     * vp_sid.
     */
    public String get_umasskf_frm_sskf_kp_sid_nm_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_sid_nm_lkp");
    };
    public void set_umasskf_frm_sskf_kp_sid_nm_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_kp_sid_nm_lkp",value);
    };

    public String get_umasskf_frm_sskf_kp_sid_asz_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_sid_asz_lkp");
    };
    public void set_umasskf_frm_sskf_kp_sid_asz_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_kp_sid_asz_lkp",value);
    };

    public String get_umasskf_frm_sskf_kp_sid_cjsz_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_sid_cjsz_lkp");
    };
    public void set_umasskf_frm_sskf_kp_sid_cjsz_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_kp_sid_cjsz_lkp",value);
    };

    public String get_umasskf_frm_sskf_kp_sid_kasz_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_sid_kasz_lkp");
    };
    public void set_umasskf_frm_sskf_kp_sid_kasz_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_kp_sid_kasz_lkp",value);
    };

    /**
     * convTable also maps kp_a_id_o_lkp and kp_a_id_m_lkp into htable, but this class has no
     * getter for those two keys.
     */
    public String get_umasskf_frm_sskf_kp_a_id_z_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_a_id_z_lkp");
    };
    public void set_umasskf_frm_sskf_kp_a_id_z_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_kp_a_id_z_lkp",value);
    };

    public String get_umasskf_frm_sskf_kp_a_id_v_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_a_id_v_lkp");
    };
    public void set_umasskf_frm_sskf_kp_a_id_v_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_kp_a_id_v_lkp",value);
    };

    public String get_umasskf_frm_sskf_kp_a_id_u_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_a_id_u_lkp");
    };
    public void set_umasskf_frm_sskf_kp_a_id_u_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_kp_a_id_u_lkp",value);
    };

    /**
     * The val_lkp keys pair with kp_sz_id and kp_t_id in the same way that the plain _lkp keys
     * pair with their ids.
     */
    public String get_umasskf_frm_sskf_kp_sz_id_val_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_sz_id_val_lkp");
    };
    public void set_umasskf_frm_sskf_kp_sz_id_val_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_kp_sz_id_val_lkp",value);
    };

    public String get_umasskf_frm_sskf_kp_t_id_val_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_kp_t_id_val_lkp");
    };
    public void set_umasskf_frm_sskf_kp_t_id_val_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_kp_t_id_val_lkp",value);
    };

    /**
     * Filled both by the vp_sid_nm_lkp alias and by the b.n alias, so either one lands in this
     * key.
     */
    public String get_umasskf_frm_sskf_vp_sid_nm_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_vp_sid_nm_lkp");
    };
    public void set_umasskf_frm_sskf_vp_sid_nm_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_vp_sid_nm_lkp",value);
    };

    public String get_umasskf_frm_sskf_vp_sid_asz_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_vp_sid_asz_lkp");
    };
    public void set_umasskf_frm_sskf_vp_sid_asz_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_vp_sid_asz_lkp",value);
    };

    public String get_umasskf_frm_sskf_vp_sid_cjsz_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_vp_sid_cjsz_lkp");
    };
    public void set_umasskf_frm_sskf_vp_sid_cjsz_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_vp_sid_cjsz_lkp",value);
    };

    public String get_umasskf_frm_sskf_vp_sid_kasz_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_vp_sid_kasz_lkp");
    };
    public void set_umasskf_frm_sskf_vp_sid_kasz_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_vp_sid_kasz_lkp",value);
    };

    public String get_umasskf_frm_sskf_vp_a_id_z_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_vp_a_id_z_lkp");
    };
    public void set_umasskf_frm_sskf_vp_a_id_z_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_vp_a_id_z_lkp",value);
    };

    public String get_umasskf_frm_sskf_vp_a_id_v_lkp()
    {
      return (String)htable.get("umasskf_frm_sskf_vp_a_id_v_lkp");
    };
    public void set_umasskf_frm_sskf_vp_a_id_v_lkp(String value)
    {
      htable.put("umasskf_frm_sskf_vp_a_id_v_lkp",value);
    };
    /**
     * The getter and setter for sig_lkp are separated by the type_loc getter, but they use the
     * same key.
     */
    public String get_umasskf_frm_sskf_sig_lkp()
    {

      return (String)htable.get("umasskf_frm_sskf_sig_lkp");
    };

    /**
     * The key is spelled umasskf_frm_typeloc with no underscore between type and loc. The setter
     * and the ty_loc alias use the same spelling, so all three must change together.
     */
    public String get_umasskf_frm_type_loc()
    {
      return (String)htable.get("umasskf_frm_typeloc");
    };

    public void set_umasskf_frm_sskf_sig_lkp(String value)
    {
    	htable.put("umasskf_frm_sskf_sig_lkp", value);
    };
    /**
     * As for kp_, convTable maps vp_a_id_o_lkp and vp_a_id_m_lkp as well, but only the z, v, u and
     * cim variants have accessors.
     */
    public String get_umasskf_frm_sskf_vp_a_id_u_lkp()
    {
        return (String)htable.get("umasskf_frm_sskf_vp_a_id_u_lkp");
    };
    public void set_umasskf_frm_sskf_vp_a_id_u_lkp(String value)
    {
        htable.put("umasskf_frm_sskf_vp_a_id_u_lkp",value);
    };
    public String get_umasskf_frm_sskf_vp_sz_id_val_lkp()
    {
        return (String)htable.get("umasskf_frm_sskf_vp_sz_id_val_lkp");
    };
    public void set_umasskf_frm_sskf_vp_sz_id_val_lkp(String value)
    {
        htable.put("umasskf_frm_sskf_vp_sz_id_val_lkp",value);
    };
    public String get_umasskf_frm_sskf_vp_t_id_val_lkp()
    {
        return (String)htable.get("umasskf_frm_sskf_vp_t_id_val_lkp");
    };
    public void set_umasskf_frm_sskf_vp_t_id_val_lkp(String value)
    {

        htable.put("umasskf_frm_sskf_vp_t_id_val_lkp",value);
    };
    /**
     * Both cim lookups have aliases near the end of the lookup block in LoadconvTable.
     */
    public String get_umasskf_frm_sskf_vp_a_id_cim_lkp()
    {
        return (String)htable.get("umasskf_frm_sskf_vp_a_id_cim_lkp");
    };
    public void set_umasskf_frm_sskf_vp_a_id_cim_lkp(String value)
    {
        htable.put("umasskf_frm_sskf_vp_a_id_cim_lkp",value);
    };
    public String get_umasskf_frm_sskf_kp_a_id_cim_lkp()
    {
        return (String)htable.get("umasskf_frm_sskf_kp_a_id_cim_lkp");
    };
    public void set_umasskf_frm_sskf_kp_a_id_cim_lkp(String value)
    {
        htable.put("umasskf_frm_sskf_kp_a_id_cim_lkp",value);
    };

    /**
     * Writes the same unprefixed typeloc key that get_umasskf_frm_type_loc reads.
     */
    public void set_umasskf_frm_type_loc(String value)
    {
    	htable.put("umasskf_frm_typeloc",value);
    };


    /**
     * From here on the keys carry no umasskf_frm prefix; convTable maps short aliases such as
     * npcmt onto them.
     */
    public String get_nonpublic_note()
    {
    	return (String)htable.get("nonpublic_note"  );
    };

    /**
     * Amounts are kept as strings, and no method here derives one of netto, tax or brutto from the
     * others.
     */
    public String get_netto_value_cur()
    {
    	return (String)htable.get("netto_value_cur"  );
    };

    public String get_tax_value_cur()
    {
    	return (String)htable.get("tax_value_cur"  );
    };

    public String get_brutto_value_cur()
    {
    	return (String)htable.get("brutto_value_cur"  );
    };

    /**
     * cb and cl in convTable fill cur_bill and cur_local.
     */
    public String get_cur_bill()
    {
    	return (String)htable.get("cur_bill"  );
    };

    public String get_cur_local()
    {
    	return (String)htable.get("cur_local"  );
    };

    /**
     * Reached through the cr alias; its unit and date companions come from cu and dcl.
     */
    public String get_cur_loc_rate()
    {
    	return (String)htable.get("cur_loc_rate" );
    };

    public String get_cur_loc_unit()
    {
    	return (String)htable.get("cur_loc_unit" );
    };

    public String get_cur_loc_date()
    {
    	return (String)htable.get("cur_loc_date" );
    };

   public String get_id_user_dcl()
    {
    	return (String)htable.get("id_user_dcl" );
    };

    /**
     * The curf keys form a second set that stays apart from the cur keys; their aliases end in f,
     * such as valn_curf and crf.
     */
    public String get_netto_value_curf()
    {
    	return (String)htable.get("netto_value_curf"  );
    };

    public String get_tax_value_curf()
    {
    	return (String)htable.get("tax_value_curf"  );
    };

    public String get_brutto_value_curf()
    {
    	return (String)htable.get("brutto_value_curf"  );
    };

    public String get_cur_loc_rate_f()
    {
    	return (String)htable.get("cur_loc_rate_f" );
    };

    public String get_cur_loc_unit_f()
    {
    	return (String)htable.get("cur_loc_unit_f" );
    };

    public String get_cur_loc_date_f()
    {
    	return (String)htable.get("cur_loc_date_f" );
    };

   /**
    * The key is id_userdclf, with no underscore before dcl, unlike id_user_dcl; the id_udclf alias
    * points to this spelling.
    */
   public String get_id_userdclf()
    {
    	return (String)htable.get("id_userdclf" );
    };

   /**
    * Filled through the idc_l alias.
    */
   public String get_langidc( )
   {
   		return (String)htable.get("langidc" );
   };


    /**
     * The c, t, n and d slots are bare short keys that sit in the same htable as every other key.
     * Any other field using a name such as c1 would overwrite them.
     */
    public String get_c1()
    {
    	return (String)htable.get("c1"  );
    };
    public String get_c2()
    {
    	return (String)htable.get("c2"  );
    };
    public String get_c3()
    {
    	return (String)htable.get("c3"  );
    };
    public String get_c4()
    {
    	return (String)htable.get("c4"  );
    };
    public String get_c5()
    {
    	return (String)htable.get("c5"  );
    };
    /**
     * Maps to itself in convTable, like all twenty numbered slots.
     */
    public String get_t1()
    {
    	return (String)htable.get("t1"  );
    };
    public String get_t2()
    {
    	return (String)htable.get("t2"  );
    };
    public String get_t3()
    {
    	return (String)htable.get("t3"  );
    };
    public String get_t4()
    {
    	return (String)htable.get("t4"  );
    };
    public String get_t5()
    {
    	return (String)htable.get("t5"  );
    };
    /**
     * Stored as a string even if it holds a number; nothing here parses it.
     */
    public String get_n1()
    {
    	return (String)htable.get("n1"  );
    };
    public String get_n2()
    {
    	return (String)htable.get("n2"  );
    };
    public String get_n3()
    {
    	return (String)htable.get("n3"  );
    };
    public String get_n4()
    {
    	return (String)htable.get("n4"  );
    };
    public String get_n5()
    {
    	return (String)htable.get("n5"  );
    };
    /**
     * Stored as a string even if it holds a date; nothing here parses it.
     */
    public String get_d1()
    {
    	return (String)htable.get("d1"  );
    };
    public String get_d2()
    {
    	return (String)htable.get("d2"  );
    };
    public String get_d3()
    {
    	return (String)htable.get("d3"  );
    };
    public String get_d4()
    {
    	return (String)htable.get("d4"  );
    };
    public String get_d5()
    {
    	return (String)htable.get("d5"  );
    };




    /**
     * The setters from here on write the same unprefixed keys that the getters above read, spelled
     * identically.
     */
    public void set_nonpublic_note(String value)
    {
    	htable.put("nonpublic_note", value);
    };

    public void set_netto_value_cur(String value)
    {
    	htable.put("netto_value_cur", value);
    };

    public void set_tax_value_cur(String value)
    {
    	htable.put("tax_value_cur", value);
    };

    public void set_brutto_value_cur(String value)
    {
    	htable.put("brutto_value_cur", value);
    };

    public void set_cur_bill(String value)
    {
    	htable.put("cur_bill", value);
    };

    public void set_cur_local(String value)
    {
    	htable.put("cur_local", value);
    };

    public void set_cur_loc_rate(String value)
    {
    	htable.put("cur_loc_rate", value);
    };

    public void set_cur_loc_unit(String value)
    {
    	htable.put("cur_loc_unit", value);
    };

    public void set_cur_loc_date(String value)
    {
    	htable.put("cur_loc_date", value);
    };

   /**
    * Writes id_user_dcl; the f-variant setter further down writes the differently spelled
    * id_userdclf.
    */
   public void set_id_user_dcl(String value)
    {
    	htable.put("id_user_dcl", value);
    };

    public void set_netto_value_curf(String value)
    {
    	htable.put("netto_value_curf", value);
    };

    public void set_tax_value_curf(String value)
    {
    	htable.put("tax_value_curf", value);
    };

    public void set_brutto_value_curf(String value)
    {
    	htable.put("brutto_value_curf", value);
    };


    /**
     * Writes the f-variant rate, which stays separate from the cur_loc_rate key.
     */
    public void set_cur_loc_rate_f(String value)
    {
    	htable.put("cur_loc_rate_f", value);
    };

    public void set_cur_loc_unit_f(String value)
    {
    	htable.put("cur_loc_unit_f", value);
    };

    public void set_cur_loc_date_f(String value)
    {
    	htable.put("cur_loc_date_f", value);
    };

   /**
    * Must keep the id_userdclf spelling to match get_id_userdclf and the id_udclf alias.
    */
   public void set_id_userdclf(String value)
    {
    	htable.put("id_userdclf", value);
    };

   /**
    * Writes the key that the idc_l alias also targets.
    */
   public void set_langidc( String value )
   {
   		htable.put("langidc" , value );
   };

    /**
     * These setters write the same bare keys that the c, t, n and d getters read.
     */
    public void set_c1(String value)
    {
    	htable.put("c1", value);
    };
    public void set_c2(String value)
    {
    	htable.put("c2", value);
    };
    public void set_c3(String value)
    {
    	htable.put("c3", value);
    };
    public void set_c4(String value)
    {
    	htable.put("c4", value);
    };
    public void set_c5(String value)
    {
    	htable.put("c5", value);
    };
    public void set_t1(String value)
    {
    	htable.put("t1", value);
    };
    public void set_t2(String value)
    {
    	htable.put("t2", value);
    };
    public void set_t3(String value)
    {
    	htable.put("t3", value);
    };
    public void set_t4(String value)
    {
    	htable.put("t4", value);
    };
    public void set_t5(String value)
    {
    	htable.put("t5", value);
    };
    public void set_n1(String value)
    {
    	htable.put("n1", value);
    };
    public void set_n2(String value)
    {
    	htable.put("n2", value);
    };
    public void set_n3(String value)
    {
    	htable.put("n3", value);
    };
    public void set_n4(String value)
    {
    	htable.put("n4", value);
    };
    public void set_n5(String value)
    {
    	htable.put("n5", value);
    };
    public void set_d1(String value)
    {
    	htable.put("d1", value);
    };
    public void set_d2(String value)
    {
    	htable.put("d2", value);
    };
    public void set_d3(String value)
    {
    	htable.put("d3", value);
    };
    public void set_d4(String value)
    {
    	htable.put("d4", value);
    };
    public void set_d5(String value)
    {
    	htable.put("d5", value);
    };

    /**
     * Builds a new convTable and whereTable on each call, so entries put into either table earlier
     * are discarded rather than merged.
     */
    @Override
    protected void LoadconvTable()
    {
      // convTable is a java.util.Hashtable, so any null key or value put here would throw; every
      // entry below is a literal.
      convTable = new Hashtable();
    // Common DATA
      convTable.put("id"              ,"umasskf_frm_sskf_id");
      convTable.put("ev","umasskf_frm_sskf_ev");
      convTable.put("id_sz"                ,"umasskf_frm_sskf_id_sz");
      convTable.put("cs_id"              ,"umasskf_frm_sskf_cs_id");
      convTable.put("nm"               ,"umasskf_frm_sskf_nm");
      convTable.put("kp_sid"              ,"umasskf_frm_sskf_kp_sid");
      convTable.put("kp_tid"               ,"umasskf_frm_sskf_kp_tid");
      convTable.put("kp_a_id"            ,"umasskf_frm_sskf_kp_a_id");
      convTable.put("kp_sz_id"            ,"umasskf_frm_sskf_kp_sz_id");
      convTable.put("kp_t_id"            ,"umasskf_frm_sskf_kp_t_id");
      convTable.put("k_ui"            ,"umasskf_frm_sskf_k_ui");
      convTable.put("vp_sid"              ,"umasskf_frm_sskf_vp_sid");
      convTable.put("vp_tid"            ,"umasskf_frm_sskf_vp_tid");
      convTable.put("vp_a_id"            ,"umasskf_frm_sskf_vp_a_id");
      convTable.put("vp_sz_id"            ,"umasskf_frm_sskf_vp_sz_id");
      convTable.put("vp_t_id"            ,"umasskf_frm_sskf_vp_t_id");
      convTable.put("vp_f_id"            ,"umasskf_frm_sskf_vp_f_id");
      convTable.put("v_ui"              ,"umasskf_frm_sskf_v_ui");
      convTable.put("hv"                ,"umasskf_frm_sskf_hv");
      convTable.put("d_l"                ,"umasskf_frm_sskf_d_l");
      convTable.put("d_k"              ,"umasskf_frm_sskf_d_k");
      convTable.put("d_t"              ,"umasskf_frm_sskf_d_t");
      convTable.put("d_f"                ,"umasskf_frm_sskf_d_f");
      convTable.put("d_p"                ,"umasskf_frm_sskf_d_p");
      convTable.put("md"                ,"umasskf_frm_sskf_md");
      convTable.put("st"                      ,"umasskf_frm_sskf_st");
      convTable.put("sig"                      ,"umasskf_frm_sskf_sig");
      convTable.put("id_u"              ,"umasskf_frm_sskf_id_u");
      convTable.put("hnt"                ,"umasskf_frm_sskf_hnt");
      convTable.put("s_ne"                ,"umasskf_frm_sskf_s_ne");
      convTable.put("s_af"                ,"umasskf_frm_sskf_s_af");
      convTable.put("s_br"                ,"umasskf_frm_sskf_s_br");
      convTable.put("pz_id"              ,"umasskf_frm_sskf_pz_id");
      convTable.put("pr_d"                ,"umasskf_frm_sskf_pr_d");
      convTable.put("pr_id_u"              ,"umasskf_frm_sskf_pr_id_u");
      convTable.put("pr_p"              ,"umasskf_frm_sskf_pr_p");
      convTable.put("kieo"              ,"umasskf_frm_sskf_kieo");
      convTable.put("kied"              ,"umasskf_frm_sskf_kied");
      convTable.put("k_ui_lkp"              ,"umasskf_frm_sskf_k_ui_lkp");
      convTable.put("id_u_lkp"              ,"umasskf_frm_sskf_id_u_lkp");
      convTable.put("pr_id_u_lkp"              ,"umasskf_frm_sskf_pr_id_u_lkp");
      // sig_lkp is the one lookup alias placed among the plain field aliases.
      convTable.put("sig_lkp"                	 ,"umasskf_frm_sskf_sig_lkp");

      convTable.put("kp_sid_nm_lkp"              ,"umasskf_frm_sskf_kp_sid_nm_lkp");
      convTable.put("kp_sid_asz_lkp"              ,"umasskf_frm_sskf_kp_sid_asz_lkp");
      convTable.put("kp_sid_cjsz_lkp"              ,"umasskf_frm_sskf_kp_sid_cjsz_lkp");
      convTable.put("kp_sid_kasz_lkp"              ,"umasskf_frm_sskf_kp_sid_kasz_lkp");
      convTable.put("kp_a_id_z_lkp"              ,"umasskf_frm_sskf_kp_a_id_z_lkp");
      convTable.put("kp_a_id_v_lkp"              ,"umasskf_frm_sskf_kp_a_id_v_lkp");
      convTable.put("kp_a_id_u_lkp"              ,"umasskf_frm_sskf_kp_a_id_u_lkp");
      // These two aliases fill keys that no getter in this class reads.
      convTable.put("kp_a_id_o_lkp"              ,"umasskf_frm_sskf_kp_a_id_o_lkp");
      convTable.put("kp_a_id_m_lkp"              ,"umasskf_frm_sskf_kp_a_id_m_lkp");


      convTable.put("kp_sz_id_val_lkp"              ,"umasskf_frm_sskf_kp_sz_id_val_lkp");
      convTable.put("kp_t_id_val_lkp"              ,"umasskf_frm_sskf_kp_t_id_val_lkp");

      convTable.put("vp_sid_nm_lkp"              ,"umasskf_frm_sskf_vp_sid_nm_lkp");
      convTable.put("vp_sid_asz_lkp"              ,"umasskf_frm_sskf_vp_sid_asz_lkp");
      convTable.put("vp_sid_cjsz_lkp"              ,"umasskf_frm_sskf_vp_sid_cjsz_lkp");
      convTable.put("vp_sid_kasz_lkp"              ,"umasskf_frm_sskf_vp_sid_kasz_lkp");
      convTable.put("vp_a_id_z_lkp"              ,"umasskf_frm_sskf_vp_a_id_z_lkp");
      convTable.put("vp_a_id_v_lkp"              ,"umasskf_frm_sskf_vp_a_id_v_lkp");
      convTable.put("vp_a_id_u_lkp"          , "umasskf_frm_sskf_vp_a_id_u_lkp"   );
      convTable.put("vp_a_id_o_lkp"          , "umasskf_frm_sskf_vp_a_id_o_lkp"   );
      convTable.put("vp_a_id_m_lkp"          ,"umasskf_frm_sskf_vp_a_id_m_lkp"    );
      convTable.put("vp_sz_id_val_lkp"       ,"umasskf_frm_sskf_vp_sz_id_val_lkp" );
      convTable.put("vp_t_id_val_lkp"        ,"umasskf_frm_sskf_vp_t_id_val_lkp"  );

      convTable.put("vp_a_id_cim_lkp"        ,"umasskf_frm_sskf_vp_a_id_cim_lkp"  );
      convTable.put("kp_a_id_cim_lkp"        ,"umasskf_frm_sskf_kp_a_id_cim_lkp"  );

    // This alias and c.sc below both feed the key that getDocnumber uses as its middle segment.
    convTable.put("cs_id_lkp"              ,"umasskf_frm_sskf_cs_id_lkp");


    convTable.put("nm_lkp"               ,"umasskf_frm_sskf_nm_lkp");

    convTable.put("st_lkp"                      ,"umasskf_frm_sskf_st_lkp");


      // The a. aliases repeat targets already mapped by bare names, so "cs_id" and "a.cs_id" both
      // land in umasskf_frm_sskf_cs_id.
      convTable.put("a.cs_id"              ,"umasskf_frm_sskf_cs_id");

      convTable.put("a.id_sz"                ,"umasskf_frm_sskf_id_sz");

      convTable.put("a.st"                      ,"umasskf_frm_sskf_st");

      convTable.put("a.vp_sid"              ,"umasskf_frm_sskf_vp_sid");

      convTable.put("a.nm"               ,"umasskf_frm_sskf_nm");
      convTable.put("a.hv"                ,"umasskf_frm_sskf_hv");
      convTable.put("a.hnt"                ,"umasskf_frm_sskf_hnt");

      // a.ev makes the first document-number segment reachable under the prefixed name as well.
      convTable.put("a.ev","umasskf_frm_sskf_ev");

    // c.sc is the only c. alias, and it reaches the cs_id lookup key rather than the raw cs_id.
    convTable.put("c.sc"              ,"umasskf_frm_sskf_cs_id_lkp");


    // b.n is the only b. alias and the only prefixed alias that whereTable leaves without a code.
    convTable.put("b.n"               ,"umasskf_frm_sskf_vp_sid_nm_lkp");




      convTable.put("a.d_k"              , "umasskf_frm_sskf_d_k");

      // Targets the typeloc key spelled without an underscore, matching both typeloc accessors.
      convTable.put("ty_loc"                , "umasskf_frm_typeloc");

      // From here on the targets are unprefixed keys shared with the later getters and setters.
      convTable.put("npcmt"              , "nonpublic_note");
      convTable.put("valn_cur"              , "netto_value_cur");
      convTable.put("valt_cur"              , "tax_value_cur");
      convTable.put("valb_cur"              , "brutto_value_cur");

      convTable.put("cb"              , "cur_bill");
      convTable.put("cl"              , "cur_local");
      convTable.put("cr"              , "cur_loc_rate");
      convTable.put("cu"              , "cur_loc_unit");
      convTable.put("dcl"              , "cur_loc_date");
      convTable.put("id_udcl"              , "id_user_dcl");

      // The f-suffixed aliases mirror the ones above and point to the separate curf keys.
      convTable.put("valn_curf"              , "netto_value_curf");
      convTable.put("valt_curf"              , "tax_value_curf");
      convTable.put("valb_curf"              , "brutto_value_curf");
      convTable.put("crf"              , "cur_loc_rate_f");
      convTable.put("cuf"              , "cur_loc_unit_f");
      convTable.put("dclf"              , "cur_loc_date_f");
      convTable.put("id_udclf"              , "id_userdclf");
      convTable.put("idc_l"              , "langidc");


      // Identity entries: alias and key are the same string, so values arrive under their own
      // names.
      convTable.put("c1"              , "c1");
      convTable.put("c2"              , "c2");
      convTable.put("c3"              , "c3");
      convTable.put("c4"              , "c4");
      convTable.put("c5"              , "c5");
      convTable.put("t1"              , "t1");
      convTable.put("t2"              , "t2");
      convTable.put("t3"              , "t3");
      convTable.put("t4"              , "t4");
      convTable.put("t5"              , "t5");
      convTable.put("n1"              , "n1");
      convTable.put("n2"              , "n2");
      convTable.put("n3"              , "n3");
      convTable.put("n4"              , "n4");
      convTable.put("n5"              , "n5");
      convTable.put("d1"              , "d1");
      convTable.put("d2"              , "d2");
      convTable.put("d3"              , "d3");
      convTable.put("d4"              , "d4");
      convTable.put("d5"              , "d5");

      // Maps umasskf_frm_fullid to itself; no accessor in this class reads that key.
      convTable.put( "umasskf_frm_fullid", "umasskf_frm_fullid");


   // Where table to make where from vactor part
      whereTable = new Hashtable();

      // Every whereTable key is also an alias in convTable; these six get the code N.
      whereTable.put("a.cs_id"              , "N" );
      whereTable.put("a.id_sz"                , "N" );
      whereTable.put("a.st"                      , "N" );
      whereTable.put("a.vp_sid"              , "N" );
      whereTable.put("a.nm"               , "N" );
      whereTable.put("a.ev"               , "N" );


      // c.sc, a.hv and a.hnt get the code L.
      whereTable.put("c.sc"              , "L" );
      whereTable.put("a.hv"                , "L" );
      whereTable.put("a.hnt"                , "L" );

      // a.d_k is the only entry with the code DI.
      whereTable.put("a.d_k"              , "DI" );
    };

    /**
     * Puts the six state codes into htable; the chkGetConst methods read them back, so this must
     * have run on the object first.
     */
    @Override
    public void LoadParam()
    {

      // The constants sit in htable itself, beside the record fields, so anything that walks every
      // htable entry also sees these six keys. Codes rise from 1 to 6, and chkClosed depends on
      // that order.
      htable.put("UMA_CONST_KSZ_STATE_START", 	"1");
      htable.put( "UMA_CONST_KSZ_STATE_CHECKED", 	"2");
      htable.put( "UMA_CONST_KSZ_STATE_CLOSED", 	"3");
      htable.put("UMA_CONST_KSZ_STATE_STORNO", 	"4");
      htable.put("UMA_CONST_KSZ_STATE_REPAIR", 	"5");
      htable.put("UMA_CONST_KSZ_STATE_CORRECT", 	"6");
    };

    /**
     * Parses the raw st value. A missing key hands null to Integer.parseInt, which throws
     * NumberFormatException, as does non-integer text such as "" or " 3".
     */
    public int chkGetState()
    {
      return Integer.parseInt((String)htable.get("umasskf_frm_sskf_st"));
    };
    /**
     * Returns 1 after LoadParam. Called before LoadParam, this and every other chkGetConst method
     * find no key and throw NumberFormatException.
     */
    public int chkGetConstStart()
    {
      return Integer.parseInt((String)htable.get("UMA_CONST_KSZ_STATE_START"));
    };

    /**
     * Returns 2 after LoadParam.
     */
    public int chkGetConstChecked()
    {
      return Integer.parseInt((String)htable.get("UMA_CONST_KSZ_STATE_CHECKED"));
    };

    /**
     * Returns 3 after LoadParam; chkClosed uses this as its threshold.
     */
    public int chkGetConstClosed()
    {
      return Integer.parseInt((String)htable.get("UMA_CONST_KSZ_STATE_CLOSED"));
    };

    /**
     * Returns 4 after LoadParam, so this state also counts as closed.
     */
    public int chkGetConstStrono()
    {
      return Integer.parseInt((String)htable.get("UMA_CONST_KSZ_STATE_STORNO"));
    };

    /**
     * Returns 5 after LoadParam.
     */
    public int chkGetConstRepair()
    {
      return Integer.parseInt((String)htable.get("UMA_CONST_KSZ_STATE_REPAIR"));
    };

    /**
     * Returns 6 after LoadParam, the highest state code defined here.
     */
    public int chkGetConstCorrect()
    {
      return Integer.parseInt((String)htable.get("UMA_CONST_KSZ_STATE_CORRECT"));
    };




//----------------------------------------------------------------------------------------------
    public boolean chkClosed()
    {

      // With LoadParam's values the threshold is 3, so states 3 to 6 count as closed and 1 or 2 do
      // not. For example, st "5" gives 5 >= 3, so the result is true. Either parse failing throws
      // before the comparison runs.
      if (chkGetState() >= this.chkGetConstClosed())
      {
        return true ;
      } else
      {
        return false ;
      }
    };

    /**
     * Replaces the whole detail list with one uma_kimenoszamla_tetel per Hashtable in col.
     */
    @Override
    public void addAllDetailbyHashV( Vector col)
    {
        // Reused for each row; only its value at each addDetail call matters.
        uma_details detail = null;
        // Clearing first makes the call a full replacement. An empty col leaves no details, and if
        // a cast fails partway, the rows added before the failure remain.
        details.removeAllElements();
        // The isEmpty check only skips creating the Enumeration; a null col throws
        // NullPointerException here.
        if (!col.isEmpty())
        {
         Enumeration en = col.elements();
         while (en.hasMoreElements())
         {
           // Each element must be a Hashtable, and anything else throws ClassCastException. The
           // row is always built as a uma_kimenoszamla_tetel.
           detail = new uma_kimenoszamla_tetel((Hashtable)en.nextElement() ) ;
           // Rows go to addDetail in the Vector's enumeration order.
           this.addDetail(detail);
         };
        }
    };


    /**
     * The print selection is kept under its own iddoc key, which no convTable alias targets, so it
     * is filled through setPrintDoc.
     */
    public String getPrintDoc( )
    {
    	return (String)htable.get("iddoc");
    };

    /**
     * Stores the value as given, with no check against any list of allowed codes, and replaces any
     * earlier selection.
     */
    public void setPrintDoc( String iddoc )
    {
    	htable.put("iddoc", iddoc );
    };

};
