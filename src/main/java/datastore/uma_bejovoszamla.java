/*
 * Keeps one record's values as String entries in the inherited htable, keyed by strings such as
 * "umassbf_frm_ssbf_s_br" or "cur_bill", and exposes each key through a matching get_/set_ pair.
 * LoadconvTable fills convTable, mapping plain, table-aliased ("a.", "b.", "c.") and short column
 * names onto those same keys, and fills whereTable with type codes for the aliased columns used in
 * filtering. chkGetState turns the stored status key into an int that callers compare with the
 * STATUS_* codes and chkGetConstClosed. addAllDetailbyHashV rebuilds the inherited details list
 * from a Vector of Hashtable rows. htable, convTable, whereTable and details all come from
 * uma_head.
 */
package datastore;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

/**
 *
 * <p>Title: datastore -> uma_bejovoszamla</p>
 *
 * <p>Description: uma_bejovoszamla objektum holding data és méta data a persistent layer, GUI, internal logika számára.</p>
 */
public class uma_bejovoszamla extends uma_head
{
    /**
     * Only the implicit no-argument super constructor runs here, and nothing in this body puts a
     * value into htable, so every getter returns null until a setter or inherited code stores one.
     */
    public uma_bejovoszamla()
    {
    }

    public String toString()
    {
        // The whole text comes from Tools.toString applied to this object; no field of this class
        // is read directly here.
        return Tools.toString(this);
    }


    /**
     * The Hashtable is handed to the inherited constructor as it is; this class adds no step
     * before or after the call.
     */
    public uma_bejovoszamla(Hashtable in_ht)
    {
	super(in_ht);
    }

    /**
     * Both arguments go to the inherited constructor unchanged; this class does nothing extra with
     * the Vector at construction time.
     */
    public uma_bejovoszamla(Hashtable in_ht, Vector in_vct)
    {
	super(in_ht, in_vct);
    }

    /**
     * The body is empty, so calling LoadParam on this class has no effect.
     */
    protected void LoadParam()
    {
    }
//********************************* COLUMNS ***********************************

    public static final String STATUS_START = "1";
    /**
     * Together with STATUS_START these codes are Strings, while chkGetState returns an int, so a
     * comparison needs a conversion, for example Integer.parseInt(STATUS_CLOSED) gives 3. The
     * codes run 1 to 5 and then 7; no constant here uses 6.
     */
    public static final String STATUS_CHECKED = "2";
    public static final String STATUS_CLOSED = "3";
    public static final String STATUS_STORNOZOTT = "4";
    public static final String STATUS_STORNO = "5";
    public static final String STATUS_RONTOTT = "7";

    /**
     * szamla ID
     */
    public String get_umassbf_frm_ssbf_id()
    {
        // Hashtable.get returns null when the key was never stored, so this getter and every other
        // one in the class returns null for an unset field. If something other than a String was
        // stored under the key, the cast throws ClassCastException.
        return (String) htable.get("umassbf_frm_ssbf_id");
    }

    public void set_umassbf_frm_ssbf_id(String value)
    {
        // Hashtable does not accept null values, so passing null throws NullPointerException
        // instead of clearing the field. The key string must match the getter's key and the
        // convTable target exactly, or the value is stored under a key nothing reads.
        htable.put("umassbf_frm_ssbf_id", value);
    }

    /**
     * szamlaev
     */
    public String get_umassbf_frm_ssbf_ev()
    {
        // This key is the convTable target of both "ev" and "a.ev", and whereTable tags "a.ev" as
        // "N".
        return (String) htable.get("umassbf_frm_ssbf_ev");
    }

    public void set_umassbf_frm_ssbf_ev(String value)
    {
        htable.put("umassbf_frm_ssbf_ev", value);
    }

    /**
     * szamla cel id
     */
    public String get_umassbf_frm_ssbf_cs_id()
    {
        // Both "cs_id" and "a.cs_id" map to this key. The readable text lives under a separate
        // key, umassbf_frm_ssbf_cs_id_lkp, which setting this value does not touch.
        return (String) htable.get("umassbf_frm_ssbf_cs_id");
    }

    public void set_umassbf_frm_ssbf_cs_id(String value)
    {
        htable.put("umassbf_frm_ssbf_cs_id", value);
    }

    /**
     * szamlasa id
     */
    public String get_umassbf_frm_ssbf_id_sz()
    {
        // Filled through "id_sz" or "a.id_sz"; whereTable tags "a.id_sz" as "N".
        return (String) htable.get("umassbf_frm_ssbf_id_sz");
    }

    public void set_umassbf_frm_ssbf_id_sz(String value)
    {
        htable.put("umassbf_frm_ssbf_id_sz", value);
    }

    /**
     * szamlaszam prefix id
     */
    public String get_umassbf_frm_ssbf_p_id_sz()
    {
        // Unlike id_sz, the aliased column "a.p_id_sz" is tagged "L" rather than "N" in
        // whereTable.
        return (String) htable.get("umassbf_frm_ssbf_p_id_sz");
    }

    public void set_umassbf_frm_ssbf_p_id_sz(String value)
    {
        htable.put("umassbf_frm_ssbf_p_id_sz", value);
    }

    /**
     * szamla nev
     */
    public String get_umassbf_frm_ssbf_nm()
    {
        // "nm" and "a.nm" both map here, and "a.nm" carries the "N" tag in whereTable. The
        // separate key umassbf_frm_ssbf_nm_lkp is independent of this one.
        return (String) htable.get("umassbf_frm_ssbf_nm");
    }

    public void set_umassbf_frm_ssbf_nm(String value)
    {
        htable.put("umassbf_frm_ssbf_nm", value);
    }

    public  String get_umassbf_frm_ssbf_kp_sid()
    {
        // Reached from "kp_sid" and "a.kp_sid". The matching name is stored under
        // umassbf_frm_ssbf_kp_sid_nm_lkp, which convTable also fills from "b.n".
        return (String) htable.get("umassbf_frm_ssbf_kp_sid");
    }
    /**
     *
     * @param value       szallito id
     */
    public  void set_umassbf_frm_ssbf_kp_sid(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_sid", value);
    }

/**
     *
     * @return szallito szamlaadato id
     */
    public  String get_umassbf_frm_ssbf_kp_tid()
    {
        // The kp_ keys and the vp_ keys further down form two parallel groups with the same
        // suffixes (sid, tid, a_id, sz_id, t_id); each group has its own keys, so writing one side
        // never changes the other.
        return (String) htable.get("umassbf_frm_ssbf_kp_tid");
    }
    /**
     *
     * @param value       szamlaado id
     */

    public  void set_umassbf_frm_ssbf_kp_tid(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_tid", value);
    }



    /**
     *
     * @return       kulso partner cim id
     */
    public  String get_umassbf_frm_ssbf_kp_a_id()
    {
        return (String) htable.get("umassbf_frm_ssbf_kp_a_id");
    }

    /**
     *
     * @param value       kulso partner cim id
     */
    public  void set_umassbf_frm_ssbf_kp_a_id(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_a_id", value);
    }

    /**
     *
     * @return kulso partner ado szama id
     */
    public  String get_umassbf_frm_ssbf_kp_sz_id()
    {
        return (String) htable.get("umassbf_frm_ssbf_kp_sz_id");
    }

    /**
     *
     * @param value kulso partner ado szama id
     */

    public  void set_umassbf_frm_ssbf_kp_sz_id(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_sz_id", value);
    }


    /**
     *
     * @return kulso partner telefon
     */
    public  String get_umassbf_frm_ssbf_kp_t_id()
    {
        return (String) htable.get("umassbf_frm_ssbf_kp_t_id");
    }

    public  void set_umassbf_frm_ssbf_kp_t_id(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_t_id", value);
    }
    /**
     *
     * @return szallito szallito reszlegenek id-ja
     */

    public  String get_umassbf_frm_ssbf_k_ui()
    {
        // The id here and the name under umassbf_frm_ssbf_k_ui_lkp are separate entries; changing
        // the id does not refresh the name.
        return (String) htable.get("umassbf_frm_ssbf_k_ui");
    }


    public  void set_umassbf_frm_ssbf_k_ui(String value)
    {
        htable.put("umassbf_frm_ssbf_k_ui", value);
    }

     /**
     *
     * @return szamlatarto partner id
     */
    public  String get_umassbf_frm_ssbf_vp_sid()
    {
        return (String) htable.get("umassbf_frm_ssbf_vp_sid");
    }

    /**
     *
     * @param value szamlatarto partner id
     */
    public  void set_umassbf_frm_ssbf_vp_sid(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_sid", value);
    }

    /**
     *
     * @return szamlatarto szamlaadato id
     */
    public  String get_umassbf_frm_ssbf_vp_tid()
    {
        return (String) htable.get("umassbf_frm_ssbf_vp_tid");
    }

    /**
     *
     * @param value szamlatarto szamlaadato id
     */
    public  void set_umassbf_frm_ssbf_vp_tid(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_tid", value);
    }

    public  String get_umassbf_frm_ssbf_vp_a_id()
    {
        // The vp_ group has an f_id key (get/set_umassbf_frm_ssbf_vp_f_id) that the kp_ group
        // lacks.
        return (String) htable.get("umassbf_frm_ssbf_vp_a_id");
    }

    /**
     *
     * @param value szamlatarto partner cime id
     */
    public  void set_umassbf_frm_ssbf_vp_a_id(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_a_id", value);
    }

    /**
     *
     * @return szamlatarto partner ado szama id
     */
    public  String get_umassbf_frm_ssbf_vp_sz_id()
    {
        return (String) htable.get("umassbf_frm_ssbf_vp_sz_id");
    }

    /**
     *
     * @param value szamlatarto partner ado szama id
     */

    public  void set_umassbf_frm_ssbf_vp_sz_id(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_sz_id", value);
    }

    /**
     *
     * @return szamlatarto partner telefonszama
     */
    public  String get_umassbf_frm_ssbf_vp_t_id()
    {
        return (String) htable.get("umassbf_frm_ssbf_vp_t_id");
    }

    public  void set_umassbf_frm_ssbf_vp_t_id(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_t_id", value);
    }


    public  String get_umassbf_frm_ssbf_vp_f_id()
    {
        return (String) htable.get("umassbf_frm_ssbf_vp_f_id");
    }

    /**
     *
     * @param value szamlatarto partner faxszama
     */
    public  void set_umassbf_frm_ssbf_vp_f_id(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_f_id", value);
    }

    /**
     *
     * @return szamlatarto partner reszlegenek id-ja
     */
    public  String get_umassbf_frm_ssbf_v_ui()
    {
        return (String) htable.get("umassbf_frm_ssbf_v_ui");
    }

    /**
     *
     * @param value szamlatarto partner reszlegenek id-ja
     */
    public  void set_umassbf_frm_ssbf_v_ui(String value)
    {
        htable.put("umassbf_frm_ssbf_v_ui", value);
    }

    /**
     * hivatkozasi szam id
     */
    public String get_umassbf_frm_ssbf_hv()
    {
        // Filled from "hv" or "a.hv"; "a.hv" is tagged "L" in whereTable.
        return (String) htable.get("umassbf_frm_ssbf_hv");
    }

    public void set_umassbf_frm_ssbf_hv(String value)
    {
        htable.put("umassbf_frm_ssbf_hv", value);
    }


    /**
     * szamlazas datuma id
     */
    public String get_umassbf_frm_ssbf_d_l()
    {
        // Dates are kept as plain Strings; nothing in this class parses, checks or formats them,
        // so the stored text is exactly what the caller or the column value gave.
        return (String) htable.get("umassbf_frm_ssbf_d_l");
    }

    public void set_umassbf_frm_ssbf_d_l(String value)
    {
        htable.put("umassbf_frm_ssbf_d_l", value);
    }


    /**
     * konyveles datuma id
     */
    public String get_umassbf_frm_ssbf_d_k()
    {
        // Filled from "d_k" or "a.d_k". "a.d_k" is the only whereTable entry tagged "DI".
        return (String) htable.get("umassbf_frm_ssbf_d_k");
    }

    public void set_umassbf_frm_ssbf_d_k(String value)
    {
        htable.put("umassbf_frm_ssbf_d_k", value);
    }



    /**
     * esedekes direkt id
     */
    public String get_umassbf_frm_ssbf_d_t()
    {
        return (String) htable.get("umassbf_frm_ssbf_d_t");
    }

    public void set_umassbf_frm_ssbf_d_t(String value)
    {
        htable.put("umassbf_frm_ssbf_d_t", value);
    }

    /**
     * teljesitesi datum id
     */
    public String get_umassbf_frm_ssbf_d_f()
    {
        return (String) htable.get("umassbf_frm_ssbf_d_f");
    }

    public void set_umassbf_frm_ssbf_d_f(String value)
    {
        htable.put("umassbf_frm_ssbf_d_f", value);
    }

    /**
     *  fizetesi datum id
     */
    public String get_umassbf_frm_ssbf_d_p()
    {
        return (String) htable.get("umassbf_frm_ssbf_d_p");
    }

    public void set_umassbf_frm_ssbf_d_p(String value)
    {
        htable.put("umassbf_frm_ssbf_d_p", value);
    }



    /**
     *  fizetesi mod id
     */
    public String get_umassbf_frm_ssbf_md()
    {
        // Stored as a String like every other field, with no check that the value is one of a
        // known set.
        return (String) htable.get("umassbf_frm_ssbf_md");
    }

    public void set_umassbf_frm_ssbf_md(String value)
    {
        htable.put("umassbf_frm_ssbf_md", value);
    }



    /**
     *
     * @return  alairo user id
     */

    public String get_umassbf_frm_ssbf_sig()
    {
        return (String) htable.get("umassbf_frm_ssbf_sig");
    }

    /**
     *
     * @param value alairo user id
     */
    public void set_umassbf_frm_ssbf_sig(String value)
    {
        htable.put("umassbf_frm_ssbf_sig", value);
    }

    /**
     * bejegyzes user id
     */
    public String get_umassbf_frm_ssbf_id_u()
    {
        return (String) htable.get("umassbf_frm_ssbf_id_u");
    }

    public void set_umassbf_frm_ssbf_id_u(String value)
    {
        htable.put("umassbf_frm_ssbf_id_u", value);
    }


    /**
     * megjegyzes id
     */
    public String get_umassbf_frm_ssbf_hnt()
    {
        // Filled from "hnt" or "a.hnt"; "a.hnt" is tagged "L" in whereTable.
        return (String) htable.get("umassbf_frm_ssbf_hnt");
    }

    public void set_umassbf_frm_ssbf_hnt(String value)
    {
        htable.put("umassbf_frm_ssbf_hnt", value);
    }


    /**
     * szamla netto osszege id
     */
    public String get_umassbf_frm_ssbf_s_ne()
    {
        // The net, tax and gross amounts are three independent keys. Nothing here adds net and tax
        // to get gross, so setting s_ne to "1000" leaves s_af and s_br as they were, and a caller
        // changing one must keep the others in step.
        return (String) htable.get("umassbf_frm_ssbf_s_ne");
    }

    public void set_umassbf_frm_ssbf_s_ne(String value)
    {
        htable.put("umassbf_frm_ssbf_s_ne", value);
    }


    /**
     * szamla ado osszege id
     */
    public String get_umassbf_frm_ssbf_s_af()
    {
        return (String) htable.get("umassbf_frm_ssbf_s_af");
    }

    public void set_umassbf_frm_ssbf_s_af(String value)
    {
        htable.put("umassbf_frm_ssbf_s_af", value);
    }


    /**
     * szamla brutto osszege id
     */
    public String get_umassbf_frm_ssbf_s_br()
    {
        return (String) htable.get("umassbf_frm_ssbf_s_br");
    }

    public void set_umassbf_frm_ssbf_s_br(String value)
    {
        htable.put("umassbf_frm_ssbf_s_br", value);
    }


    /**
     * partnerzaras id
     */
    public String get_umassbf_frm_ssbf_pz_id()
    {
        return (String) htable.get("umassbf_frm_ssbf_pz_id");
    }

    public void set_umassbf_frm_ssbf_pz_id(String value)
    {
        htable.put("umassbf_frm_ssbf_pz_id", value);
    }

    /**
     * konyvelesi exportdatuma (value unit)
     */
    public String get_umassbf_frm_ssbf_kieo()
    {
        // kieo and kied are separate keys, each with its own column ("kieo", "kied"); setting one
        // leaves the other unchanged.
        return (String) htable.get("umassbf_frm_ssbf_kieo");
    }

    public void set_umassbf_frm_ssbf_kieo(String value)
    {
        htable.put("umassbf_frm_ssbf_kieo", value);
    }

    /**
     * konyvelesi exportdatum (datum)
     */
    public String get_umassbf_frm_ssbf_kied()
    {
        return (String) htable.get("umassbf_frm_ssbf_kied");
    }

    public void set_umassbf_frm_ssbf_kied(String value)
    {
        htable.put("umassbf_frm_ssbf_kied", value);
    }

    /**
     * szallitoi reszleg neve
     */
    public String get_umassbf_frm_ssbf_k_ui_lkp()
    {
        // The _lkp getters and setters below work like the id fields above and differ only in key.
        // Their values come in through convTable entries whose column names end in "_lkp".
        return (String) htable.get("umassbf_frm_ssbf_k_ui_lkp");
    }

    public void set_umassbf_frm_ssbf_k_ui_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_k_ui_lkp", value);
    }

    /**
     * szamlatarto reszleg neve
     */
    public String get_umassbf_frm_ssbf_v_ui_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_v_ui_lkp");
    }

    public void set_umassbf_frm_ssbf_v_ui_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_v_ui_lkp", value);
    }

    /**
     * bejegyzest vegzo user neve
     */
    public String get_umassbf_frm_ssbf_id_u_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_id_u_lkp");
    }

    public void set_umassbf_frm_ssbf_id_u_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_id_u_lkp", value);
    }

    /**
     * szallito neve
     */
    public String get_umassbf_frm_ssbf_kp_sid_nm_lkp()
    {
        // Besides "kp_sid_nm_lkp", the aliased column "b.n" also maps to this key, so either
        // column can fill it.
        return (String) htable.get("umassbf_frm_ssbf_kp_sid_nm_lkp");
    }

    public void set_umassbf_frm_ssbf_kp_sid_nm_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_sid_nm_lkp", value);
    }

    /**
     * szallito azonosito szama
     */
    public String get_umassbf_frm_ssbf_kp_sid_asz_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_kp_sid_asz_lkp");
    }

    public void set_umassbf_frm_ssbf_kp_sid_asz_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_sid_asz_lkp", value);
    }

    /**
     * szallito cegjegyzek szama
     */
    public String get_umassbf_frm_ssbf_kp_sid_cjsz_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_kp_sid_cjsz_lkp");
    }

    public void set_umassbf_frm_ssbf_kp_sid_cjsz_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_sid_cjsz_lkp", value);
    }

    /**
     * szallito kozossegi adkod szama
     */
    public String get_umassbf_frm_ssbf_kp_sid_kasz_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_kp_sid_kasz_lkp");
    }

    public void set_umassbf_frm_ssbf_kp_sid_kasz_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_sid_kasz_lkp", value);
    }

    /**
     * szallito list cime
     */
    public String get_umassbf_frm_ssbf_kp_a_id_z_lkp()
    {
        // The z, v and u address parts are three separate keys; the combined address is yet
        // another key, umassbf_frm_ssbf_kp_a_id_cim_lkp, and nothing here builds one from the
        // others.
        return (String) htable.get("umassbf_frm_ssbf_kp_a_id_z_lkp");
    }

    public void set_umassbf_frm_ssbf_kp_a_id_z_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_a_id_z_lkp", value);
    }

    /**
     * szallito viszony cime
     */
    public String get_umassbf_frm_ssbf_kp_a_id_v_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_kp_a_id_v_lkp");
    }

    public void set_umassbf_frm_ssbf_kp_a_id_v_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_a_id_v_lkp", value);
    }

    /**
     * szallito utca cime
     */
    public String get_umassbf_frm_ssbf_kp_a_id_u_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_kp_a_id_u_lkp");
    }

    public void set_umassbf_frm_ssbf_kp_a_id_u_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_a_id_u_lkp", value);
    }

    /**
     * szallito szama
     */
    public String get_umassbf_frm_ssbf_kp_sz_id_val_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_kp_sz_id_val_lkp");
    }

    public void set_umassbf_frm_ssbf_kp_sz_id_val_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_sz_id_val_lkp", value);
    }

    /**
     * szallito telefonszama
     */
    public String get_umassbf_frm_ssbf_kp_t_id_val_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_kp_t_id_val_lkp");
    }

    public void set_umassbf_frm_ssbf_kp_t_id_val_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_t_id_val_lkp", value);
    }

    /**
     * szamlatarto neve
     */
    public String get_umassbf_frm_ssbf_vp_sid_nm_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_vp_sid_nm_lkp");
    }

    public void set_umassbf_frm_ssbf_vp_sid_nm_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_sid_nm_lkp", value);
    }

    /**
     * szamlatarto azonosito szama
     */
    public String get_umassbf_frm_ssbf_vp_sid_asz_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_vp_sid_asz_lkp");
    }

    public void set_umassbf_frm_ssbf_vp_sid_asz_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_sid_asz_lkp", value);
    }

    /**
     * szamlatarto cegjegyzek szama
     */
    public String get_umassbf_frm_ssbf_vp_sid_cjsz_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_vp_sid_cjsz_lkp");
    }

    public void set_umassbf_frm_ssbf_vp_sid_cjsz_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_sid_cjsz_lkp", value);
    }

    /**
     * szamlatarto kozossegi adkod
     */
    public String get_umassbf_frm_ssbf_vp_sid_kasz_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_vp_sid_kasz_lkp");
    }

    public void set_umassbf_frm_ssbf_vp_sid_kasz_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_sid_kasz_lkp", value);
    }

    /**
     * szamlatarto list cime
     */
    public String get_umassbf_frm_ssbf_vp_a_id_z_lkp()
    {
        // Same split as the supplier address: z, v and u parts plus a separate cim_lkp key, all
        // independent of one another.
        return (String) htable.get("umassbf_frm_ssbf_vp_a_id_z_lkp");
    }

    public void set_umassbf_frm_ssbf_vp_a_id_z_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_a_id_z_lkp", value);
    }

    /**
     * szamlatarto viszony cime
     */
    public String get_umassbf_frm_ssbf_vp_a_id_v_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_vp_a_id_v_lkp");
    }

    public void set_umassbf_frm_ssbf_vp_a_id_v_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_a_id_v_lkp", value);
    }

    /**
     * alairo neve
     */
    public String get_umassbf_frm_ssbf_sig_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_sig_lkp");
    }

    public void set_umassbf_frm_ssbf_sig_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_sig_lkp", value);
    }

    /**
     * szamlatarto utca cime
     */
    public String get_umassbf_frm_ssbf_vp_a_id_u_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_vp_a_id_u_lkp");
    }

    public void set_umassbf_frm_ssbf_vp_a_id_u_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_a_id_u_lkp", value);
    }

    /**
     * szamlatarto szama
     */
    public String get_umassbf_frm_ssbf_vp_sz_id_val_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_vp_sz_id_val_lkp");
    }

    public void set_umassbf_frm_ssbf_vp_sz_id_val_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_sz_id_val_lkp", value);
    }

    /**
     * szamlatarto telefonszama
     */
    public String get_umassbf_frm_ssbf_vp_t_id_val_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_vp_t_id_val_lkp");
    }

    public void set_umassbf_frm_ssbf_vp_t_id_val_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_t_id_val_lkp", value);
    }

    /**
     *
     * @return partner cime
     */
    public String get_umassbf_frm_ssbf_vp_a_id_cim_lkp()
    {
        // Filled only from the "vp_a_id_cim_lkp" column; not derived from the vp_a_id_z, _v or _u
        // parts.
        return (String) htable.get("umassbf_frm_ssbf_vp_a_id_cim_lkp");
    }

    public void set_umassbf_frm_ssbf_vp_a_id_cim_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_vp_a_id_cim_lkp", value);
    }


    /**
     *
     * @return szallito cime
     */
    public String get_umassbf_frm_ssbf_kp_a_id_cim_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_kp_a_id_cim_lkp");
    }

    public void set_umassbf_frm_ssbf_kp_a_id_cim_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_kp_a_id_cim_lkp", value);
    }

    /**
     * szamla cel neve
     */
    public String get_umassbf_frm_ssbf_cs_id_lkp()
    {
        // Also the target of "c.sc", which whereTable tags "L".
        return (String) htable.get("umassbf_frm_ssbf_cs_id_lkp");
    }

    public void set_umassbf_frm_ssbf_cs_id_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_cs_id_lkp", value);
    }

    /**
     * szamlaszam prefix neve
     */
    public String get_umassbf_frm_ssbf_nm_lkp()
    {
        return (String) htable.get("umassbf_frm_ssbf_nm_lkp");
    }

    public void set_umassbf_frm_ssbf_nm_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_nm_lkp", value);
    }

    /**
     * szamla statusa neve
     */
    public String get_umassbf_frm_ssbf_st_lkp()
    {
        // This key holds the status text. The numeric code is stored under umassbf_frm_ssbf_st,
        // the key that "st" maps to in convTable and that chkGetState parses.
        return (String) htable.get("umassbf_frm_ssbf_st_lkp");
    }

    public void set_umassbf_frm_ssbf_st_lkp(String value)
    {
        htable.put("umassbf_frm_ssbf_st_lkp", value);
    }

    /**
    * bizonylat penznem (NEM lokalis) devizanem -> 3 betus devizakod
    */
     public String get_type_loc(){
        // The currency keys from here on do not use the umassbf_frm_ssbf_ prefix; their convTable
        // columns are short codes such as "ty_loc", "cb" and "cl".
        return (String) htable.get("type_loc");
    }
    
    /**
    * szallitoi bizonylatszam
    */
    public String get_nonpublic_note(){
       return (String) htable.get("nonpublic_note");
    }

    /**
    * netto ertek (tranzakcios penznemben)
    */
    public String get_netto_value_cur(){
        // The _cur amount keys are separate from the s_ne, s_af and s_br keys above, and no
        // conversion between them happens here.
        return (String) htable.get("netto_value_cur");	
    }

    /**
    * afa erteke (tranzakcios penznemben)
    */
    public String get_tax_value_cur(){
        return (String) htable.get("tax_value_cur");	
    }
    /**
    * brutto ertek (tranzakcios penznemben)
    */
    public String get_brutto_value_cur(){
        return (String) htable.get("brutto_value_cur");	
    }
    /**
     * szamlazasi penznem devizanem -> 3 betus devizakod
     */	 
    public String get_cur_bill(){
        return (String) htable.get("cur_bill");
    }
    /**
     * lokalis penznem devizanem -> 3 betus devizakod
     */
    public String get_cur_local(){
        return (String) htable.get("cur_local");
    }
    /**
     * szamlazasi keszlet devizaarfolyam (1) devisa = X local (per tranzakcios datum!)
     */
    public String get_cur_loc_rate(){
        // Rate, unit and date are three separate String keys ("cr", "cu", "dcl"). No arithmetic is
        // done with them in this class, and nothing checks that they were set together.
        return (String) htable.get("cur_loc_rate");	
    }
    /**
     * szamlazasi keszlet devizaarfolyam unit (egyseg erteke, altalaban (1) vagy pl.(100) HUF)
     */
    public String get_cur_loc_unit(){
        return (String) htable.get("cur_loc_unit");	
    }
    /**
     * szamlazasi keszlet devizaarfolyam felvetel datum
     */
    public String get_cur_loc_date(){
        return (String) htable.get("cur_loc_date");	
    }
    /**
     * devizaarfolyam modositotta (user)
     */
    public String get_id_user_dcl(){
        // Filled from the "id_udcl" column.
        return (String) htable.get("id_user_dcl");	
    }

 /**
 * language id
 */
  public String get_langidc(){
       // Filled from the "idc_l" column.
       return (String) htable.get("langidc");
   } 
   /**
    * uzleti partner oldalrol user custom field
    */
   public String get_c1(){
        // The c, t and n custom keys map to themselves in convTable, so column name and key are
        // the same string, for example "c2" to "c2".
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
    * uzleti partner oldalrol user custom field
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
   /**
    * uzleti partner oldalrol user custom field
    */
   public String get_n1(){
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

    public void set_type_loc(String value){
	// The currency setters sit apart from their getters but behave like the others: a plain put
	// under the same key string the getter reads, with null rejected by Hashtable.
	htable.put("type_loc", value);
    }
    public void set_nonpublic_note(String value){
	htable.put("nonpublic_note", value);
    }
    public void set_netto_value_cur(String value){
	// Writes netto_value_cur only; netto_value_curf is a different key with its own setter.
	htable.put("netto_value_cur", value);	
    }
    
    public void set_tax_value_cur(String value){
	htable.put("tax_value_cur", value);	
   }
   
    public void set_brutto_value_cur(String value){
	htable.put("brutto_value_cur", value);
    }
    
   public void set_cur_bill(String value){
	htable.put("cur_bill", value);	 
    }
   
   public void set_cur_local(String value){
	htable.put("cur_local", value);
    }
   
   public void set_cur_loc_rate(String value){
	// Changing the rate does not recompute any amount; the _cur and _curf amount keys have to be
	// set on their own.
	htable.put("cur_loc_rate", value);	
    }
   
   public void set_cur_loc_unit(String value){
	htable.put("cur_loc_unit", value);
    }
   
   public void set_cur_loc_date(String value){
    	htable.put("cur_loc_date", value);
    }
   
   public void set_id_user_dcl(String value){
	htable.put("id_user_dcl", value);
    }
   /**
    *  NETTO erteke a devizaarfolyam valtoztatas utan
    */
   public void set_netto_value_curf(String value){
	// The _curf keys hold values separate from the matching _cur keys, so setting netto_value_curf
	// leaves netto_value_cur unchanged. convTable fills them from "valn_curf", "valt_curf" and
	// "valb_curf".
	htable.put("netto_value_curf", value);
    }
   /**
    * AFA erteke a devizaarfolyam valtoztatas utan
    */
   public void set_tax_value_curf(String value){
	htable.put("tax_value_curf", value);
    }
   /**
    * BRUTTO erteke a devizaarfolyam valtoztatas utan
    */
   public void set_brutto_value_curf(String value){
	htable.put("brutto_value_curf", value);
    }
   /**
    * devizaarfolyam a devizaarfolyam valtoztatas utan
    */
   public void set_cur_loc_rate_f(String value){
	// Filled from "crf", and kept apart from cur_loc_rate, so both rates can be stored at the same
	// time.
	htable.put("cur_loc_rate_f", value);
    }
   public void set_cur_loc_unit_f(String value){
	htable.put("cur_loc_unit_f", value);
    }
   public void set_cur_loc_date_f(String value){
	htable.put("cur_loc_date_f", value);
    }
   public void set_id_userdclf(String value){
	// The key is spelled "id_userdclf", and convTable maps "id_udclf" to exactly this spelling, so
	// renaming it means changing both places.
	htable.put("id_userdclf", value);
    }
   /**
    * language id
    */
   public void set_langidc(String value){
	// Same key that get_langidc reads and that "idc_l" maps to.
	htable.put("langidc", value);
    }
   /**
    * uzleti partner oldalrol user custom field
    */
   public void set_c1(String value){
	// Setters for the custom keys write under the same name as the column, matching the identity
	// entries in convTable.
	htable.put("c1", value);
    }
   public void set_c2(String value){
	htable.put("c2", value);
    }
   public void set_c3(String value){
	htable.put("c3", value);
    }
   public void set_c4(String value){
	htable.put("c4", value);
    }
   public void set_c5(String value){
	htable.put("c5", value);
    }
  /**
    * uzleti partner oldalrol user custom field
    */
   public void set_t1(String value){
	htable.put("t1", value);
    }
   public void set_t2(String value){
	htable.put("t2", value);
    }
   public void set_t3(String value){
	htable.put("t3", value);
    }
   public void set_t4(String value){
	htable.put("t4", value);
    }
   public void set_t5(String value){
	htable.put("t5", value);
    }
   /**
    * uzleti partner oldalrol user custom field
    */
   public void set_n1(String value){
	// The n keys are stored as Strings too; nothing here parses them as numbers.
	htable.put("n1", value);
    }
   public void set_n2(String value){
	htable.put("n2", value);
    }
   public void set_n3(String value){
	htable.put("n3", value);
    }
   public void set_n4(String value){
	htable.put("n4", value);
    }
   public void set_n5(String value){
	htable.put("n5", value);
    }

    public void set_umassbf_frm_ssbf_pz_id_lkp(String value)
    {
        // Filled from the "pz_id_lkp" column; independent of umassbf_frm_ssbf_pz_id, which holds
        // the id.
        htable.put("umassbf_frm_ssbf_pz_id_lkp", value);

    }
     public String get_umassbf_frm_ssbf_pz_id_lkp()
    {
       return (String) htable.get("umassbf_frm_ssbf_pz_id_lkp");
    }

//**************************** END COLUMNS ************************************

    protected void LoadconvTable()
    {
        // oszlopnev -> mezonev konverzio
        convTable = new Hashtable();
       // Each call builds a new Hashtable and assigns it to convTable, replacing the earlier
       // mapping object. Each key is a column name and each value is one of the htable keys the
       // accessors use, for example "s_br" leads to the key get_umassbf_frm_ssbf_s_br reads.
       convTable.put("id", "umassbf_frm_ssbf_id");
 convTable.put("ev", "umassbf_frm_ssbf_ev");
 convTable.put("cs_id", "umassbf_frm_ssbf_cs_id");
 convTable.put("id_sz", "umassbf_frm_ssbf_id_sz");
 convTable.put("p_id_sz", "umassbf_frm_ssbf_p_id_sz");
 convTable.put("nm", "umassbf_frm_ssbf_nm");
 convTable.put("kp_sid", "umassbf_frm_ssbf_kp_sid");
 convTable.put("kp_tid", "umassbf_frm_ssbf_kp_tid");
 convTable.put("kp_a_id", "umassbf_frm_ssbf_kp_a_id");
 convTable.put("kp_sz_id", "umassbf_frm_ssbf_kp_sz_id");
 convTable.put("kp_t_id", "umassbf_frm_ssbf_kp_t_id");
 convTable.put("k_ui", "umassbf_frm_ssbf_k_ui");
 convTable.put("vp_sid", "umassbf_frm_ssbf_vp_sid");
 convTable.put("vp_tid", "umassbf_frm_ssbf_vp_tid");
 convTable.put("vp_a_id", "umassbf_frm_ssbf_vp_a_id");
 convTable.put("vp_sz_id", "umassbf_frm_ssbf_vp_sz_id");
 convTable.put("vp_t_id", "umassbf_frm_ssbf_vp_t_id");
 convTable.put("vp_f_id", "umassbf_frm_ssbf_vp_f_id");
 convTable.put("v_ui", "umassbf_frm_ssbf_v_ui");
 convTable.put("hv", "umassbf_frm_ssbf_hv");
 convTable.put("d_l", "umassbf_frm_ssbf_d_l");
 convTable.put("d_k", "umassbf_frm_ssbf_d_k");
 convTable.put("d_t", "umassbf_frm_ssbf_d_t");   
 convTable.put("d_f", "umassbf_frm_ssbf_d_f");
 convTable.put("d_p", "umassbf_frm_ssbf_d_p");
 convTable.put("md", "umassbf_frm_ssbf_md");
 convTable.put("sig", "umassbf_frm_ssbf_sig");
 convTable.put("id_u", "umassbf_frm_ssbf_id_u");
 convTable.put("hnt", "umassbf_frm_ssbf_hnt");
 convTable.put("s_ne", "umassbf_frm_ssbf_s_ne");
 convTable.put("s_af", "umassbf_frm_ssbf_s_af");
 convTable.put("s_br", "umassbf_frm_ssbf_s_br");
 convTable.put("pz_id", "umassbf_frm_ssbf_pz_id");
 convTable.put("kieo", "umassbf_frm_ssbf_kieo");
 convTable.put("kied", "umassbf_frm_ssbf_kied");
 convTable.put("k_ui_lkp", "umassbf_frm_ssbf_k_ui_lkp");
 convTable.put("v_ui_lkp", "umassbf_frm_ssbf_v_ui_lkp");
 convTable.put("id_u_lkp", "umassbf_frm_ssbf_id_u_lkp");
 convTable.put("sig_lkp", "umassbf_frm_ssbf_sig_lkp");
 convTable.put("kp_sid_nm_lkp", "umassbf_frm_ssbf_kp_sid_nm_lkp");
 convTable.put("kp_sid_asz_lkp", "umassbf_frm_ssbf_kp_sid_asz_lkp");
 convTable.put("kp_sid_cjsz_lkp", "umassbf_frm_ssbf_kp_sid_cjsz_lkp");
 convTable.put("kp_sid_kasz_lkp", "umassbf_frm_ssbf_kp_sid_kasz_lkp");
 convTable.put("kp_a_id_z_lkp", "umassbf_frm_ssbf_kp_a_id_z_lkp");
 convTable.put("kp_a_id_v_lkp", "umassbf_frm_ssbf_kp_a_id_v_lkp");
 convTable.put("kp_a_id_u_lkp", "umassbf_frm_ssbf_kp_a_id_u_lkp");
 convTable.put("kp_sz_id_val_lkp", "umassbf_frm_ssbf_kp_sz_id_val_lkp");
 convTable.put("kp_t_id_val_lkp", "umassbf_frm_ssbf_kp_t_id_val_lkp");
 convTable.put("vp_sid_nm_lkp", "umassbf_frm_ssbf_vp_sid_nm_lkp");
 convTable.put("vp_sid_asz_lkp", "umassbf_frm_ssbf_vp_sid_asz_lkp");
 convTable.put("vp_sid_cjsz_lkp", "umassbf_frm_ssbf_vp_sid_cjsz_lkp");
 convTable.put("vp_sid_kasz_lkp", "umassbf_frm_ssbf_vp_sid_kasz_lkp");
 convTable.put("vp_a_id_z_lkp", "umassbf_frm_ssbf_vp_a_id_z_lkp");
 convTable.put("vp_a_id_v_lkp", "umassbf_frm_ssbf_vp_a_id_v_lkp");
 convTable.put("vp_a_id_u_lkp", "umassbf_frm_ssbf_vp_a_id_u_lkp");
 convTable.put("vp_sz_id_val_lkp", "umassbf_frm_ssbf_vp_sz_id_val_lkp");
 convTable.put("vp_t_id_val_lkp", "umassbf_frm_ssbf_vp_t_id_val_lkp");
 convTable.put("vp_a_id_cim_lkp", "umassbf_frm_ssbf_vp_a_id_cim_lkp");
 convTable.put("kp_a_id_cim_lkp", "umassbf_frm_ssbf_kp_a_id_cim_lkp");
 convTable.put("cs_id_lkp", "umassbf_frm_ssbf_cs_id_lkp");
 convTable.put("nm_lkp", "umassbf_frm_ssbf_nm_lkp");
 convTable.put("st_lkp", "umassbf_frm_ssbf_st_lkp");
 // "st" maps to umassbf_frm_ssbf_st, the key chkGetState parses; this is the only place in the
 // class that names that key besides chkGetState.
 convTable.put("st", "umassbf_frm_ssbf_st");
 // The aliased entries map to the same keys as the plain ones, for example "a.cs_id" and "cs_id"
 // both lead to umassbf_frm_ssbf_cs_id. "c.sc" and "b.n" point to lookup keys instead of ids.
 convTable.put("a.cs_id", "umassbf_frm_ssbf_cs_id");
 convTable.put("a.id_sz", "umassbf_frm_ssbf_id_sz");
 convTable.put("a.nm", "umassbf_frm_ssbf_nm");
 convTable.put("a.hv", "umassbf_frm_ssbf_hv");
 convTable.put("a.hnt", "umassbf_frm_ssbf_hnt");
 convTable.put("a.kp_sid", "umassbf_frm_ssbf_kp_sid");
 convTable.put("a.p_id_sz", "umassbf_frm_ssbf_p_id_sz");
 convTable.put("a.ev", "umassbf_frm_ssbf_ev");
 convTable.put("c.sc", "umassbf_frm_ssbf_cs_id_lkp");
 convTable.put("b.n", "umassbf_frm_ssbf_kp_sid_nm_lkp");
 convTable.put("a.d_k", "umassbf_frm_ssbf_d_k");
 /**
  * devizakezelesi mezok
  */
convTable.put("ty_loc", "type_loc");
// Targets here are the short currency keys without prefix; the left-hand codes ("valn_cur", "cr"
// and so on) are the only way this table relates columns to those keys.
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
convTable.put("valn_curf", "netto_value_curf");
convTable.put("valt_curf", "tax_value_curf");
convTable.put("valb_curf", "brutto_value_curf");
convTable.put("crf", "cur_loc_rate_f");
convTable.put("cuf", "cur_loc_unit_f");
convTable.put("dclf", "cur_loc_date_f");
convTable.put("id_udclf", "id_userdclf");
 /**
  * IDC language azonosito es uzleti partner oldalrol user custom columnok (c1-c5, t1-t5, n1-n5)
  */
convTable.put("idc_l", "langidc");
// Identity mappings; without an entry a column name has no target in convTable, even when it
// equals a key.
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

// Entry order does not matter, since Hashtable keeps no insertion order.
convTable.put("pz_id_lkp", "umassbf_frm_ssbf_pz_id_lkp");

//************************************* WHERE MEZOTABLA SZURESHEZ ******************************************************
        whereTable = new Hashtable();
        // whereTable is also rebuilt on every call. Its ten keys are all aliased columns that also
        // appear in convTable, each tagged with a type code: "N", "L" or "DI".
        whereTable.put("a.cs_id", "N"); // numerical
        whereTable.put("a.id_sz", "N"); // numerical
        whereTable.put("a.nm", "N"); // numerical
        whereTable.put("a.kp_sid", "N"); // numerical
        whereTable.put("a.p_id_sz", "L");
        whereTable.put("a.ev", "N");
        whereTable.put("c.sc", "L");
        whereTable.put("a.hv", "L");
        whereTable.put("a.hnt", "L");
         // The only column tagged "DI"; the other dates have no whereTable entry.
         whereTable.put("a.d_k", "DI");
//************************************* WHERE MEZOTABLA SZURESHEZ END ******************************************************


    }
/**
 * a szamla aktualis statuszat adja vissza (lasd STATUS_* konstansok)
 * @return int
 */
     public int chkGetState(){
        // Integer.parseInt throws NumberFormatException when the key is unset (null) or holds
        // non-digit text. For a stored "3" it returns 3, which equals chkGetConstClosed(); a
        // stored "7" gives 7, the STATUS_RONTOTT code.
        return Integer.parseInt((String) htable.get("umassbf_frm_ssbf_st"));
    }
/**
 * a kiegyenlitett allapot poziciojat adja vissza
 */
    public int chkGetConstClosed(){
        // The literal 3 matches STATUS_CLOSED ("3") but is not derived from it, so changing either
        // one means changing the other by hand.
        return 3;
    }

    /**
     * adatok berakasa detail objektumba majd detail tablazathoz
     * @param col      vector ahol a detail table sorok vanak
     */
    public void addAllDetailbyHashV(Vector col)
    {
        // Typed as uma_details, so uma_bejovoszamla_tetel must be assignable to it for the
        // assignment below to compile.
        uma_details detail=null;
        // Clearing first makes the call a replacement, not an append: calling it twice with the
        // same three-row Vector leaves three details, not six. A null col still clears the list
        // and then throws NullPointerException at the isEmpty call.
        details.removeAllElements();
        // An empty Vector leaves details empty after the clear above.
        if (!col.isEmpty())
        {
            // A Vector's Enumeration walks elements in index order, so details are added in the
            // same order as the rows in col.
            Enumeration en = col.elements();
            while (en.hasMoreElements())
            {
                // Each element is cast to Hashtable; a row of any other type throws
                // ClassCastException, leaving details holding only the rows before it.
                detail = new uma_bejovoszamla_tetel((Hashtable)en.nextElement());
                // addDetail comes from uma_head; each row object is passed on as soon as it is
                // built.
                this.addDetail(detail);
            }
        }
    }

}
