/*
 * Builds, once per instance, a lookup table from short string keys to CM objects, each built from
 * a dotted name that begins with teltavel and a second string. The constructor is the only code
 * here that writes the table: it runs hundreds of puts in source order, and getSwitchParams then
 * hands out that same table. A Hashtable keeps one value per key, so whenever a key is put twice
 * the later put is the one a lookup finds; this is why the empty-string key ends up with the entry
 * built from teltavel.bl_vis_perms. Keys are matched exactly and case-sensitively, and nothing
 * here parses or checks them.
 */
package teltavel;

import java.util.Hashtable;

/**
 * The one table is the only state. Each new LayerParams runs the field initializer and the
 * constructor again, so every instance owns a separate table filled with its own newly built CM
 * objects. Changes made through one instance's getSwitchParams are not seen through another
 * instance, and each construction repeats all the allocations below.
 */
public class LayerParams {
    /**
     * This is a raw Hashtable, so get returns Object and the reader has to cast keys to String and
     * values to CM itself. The initializer runs before the constructor body, which is why the
     * first put can use the field straight away. Hashtable rejects null keys and null values with
     * a NullPointerException; every put below passes a string literal as the key and a newly built
     * CM as the value, so none of them hits that rule. Each single get or put is synchronized on
     * the table.
     */
    private Hashtable switchParams = new Hashtable();

    /**
     * Returns the field itself, not a copy, so a caller that puts, removes or clears through this
     * reference changes the table for every later caller of the same instance. Lookups need the
     * exact key. For example, get("acc_new_jn") yields the CM built from
     * teltavel.bl_account_services and newjobnumber, while get("ACC_NEW_JN") or get("acc_new_jn ")
     * yields null, because String keys compare case and every character. Callers therefore have to
     * handle null for any key that is not listed.
     */
    public Hashtable getSwitchParams() {
        return switchParams;
    }

    //konstruktor
	public LayerParams() {
        //ELLENÕRZÉSEK
        //*************
        switchParams.put("teszt", new CM("teltavel.all_services","teszt"));
        // The constructor body is a straight run of puts with no branches, so every instance ends
        // up with the same set of keys. Source order matters only where a key appears twice: the
        // later put replaces the earlier value and the key count does not grow. This key and the
        // one above use teltavel.all_services, the same first string as the all_ keys in the
        // global section further down. The next key uses teltavel.bl_login, the first string also
        // used by moduleinfo, getlangtable and getmenu.
        switchParams.put("emteszt", new CM("teltavel.all_services","emteszt"));
        switchParams.put("error_report", new CM("teltavel.bl_login","error_report"));

        //BL_ACCOUNT_SERVICES
        //*******************
        switchParams.put("acc_attachjn", new CM("teltavel.bl_account_services","attachjobnumbertogroup"));
        // This is the job number family. Every key ending in jng here is paired with a second
        // string ending in jobnumbergroup, and every key ending in jn with a second string
        // containing jobnumber. For example, acc_gettreejng carries gettreejobnumbergroup and
        // acc_gettreejn carries gettreejobnumber. The key and the second string are independent
        // strings, so renaming one leaves the other as it was, and a lookup matches only on the
        // key.
        switchParams.put("acc_detachjn", new CM("teltavel.bl_account_services","detachjobnumbertogroup"));
        switchParams.put("acc_gettreejng", new CM("teltavel.bl_account_services","gettreejobnumbergroup"));
        switchParams.put("acc_gettreejn", new CM("teltavel.bl_account_services","gettreejobnumber"));
        switchParams.put("acc_getlistjn", new CM("teltavel.bl_account_services","getlistjobnumber"));
        switchParams.put("acc_otherlistjn", new CM("teltavel.bl_account_services","getotherlistjobnumber"));
        switchParams.put("acc_getdatajn", new CM("teltavel.bl_account_services","getdatajobnumber"));
        switchParams.put("acc_getdatajng", new CM("teltavel.bl_account_services","getdatajobnumbergroup"));
        switchParams.put("acc_new_jng", new CM("teltavel.bl_account_services","newjobnumbergroup"));
        switchParams.put("acc_mod_jng", new CM("teltavel.bl_account_services","modjobnumbergroup"));
        switchParams.put("acc_invalidate_jng", new CM("teltavel.bl_account_services","invalidatejobnumbergroup"));
        switchParams.put("acc_new_jn",new CM("teltavel.bl_account_services","newjobnumber"));
        switchParams.put("acc_mod_jn",new CM("teltavel.bl_account_services","modjobnumber"));
        switchParams.put("acc_invalidate_jn",new CM("teltavel.bl_account_services","invalidatejobnumber"));
        // This family mirrors the job number family one for one: fourteen book number keys, with
        // jn becoming bn in the key and jobnumber becoming booknumber in the second string, all
        // using teltavel.bl_account_services. The two families differ by one letter of the key, so
        // a request for acc_new_bn and one for acc_new_jn reach different entries. A slip between
        // the two letters therefore selects the other family rather than returning null.
        switchParams.put("acc_attachbn", new CM("teltavel.bl_account_services","attachbooknumbertogroup"));
        switchParams.put("acc_detachbn", new CM("teltavel.bl_account_services","detachbooknumbertogroup"));
        switchParams.put("acc_gettreebng", new CM("teltavel.bl_account_services","gettreebooknumbergroup"));
        switchParams.put("acc_gettreebn", new CM("teltavel.bl_account_services","gettreebooknumber"));
        switchParams.put("acc_getlistbn", new CM("teltavel.bl_account_services","getlistbooknumber"));
        switchParams.put("acc_otherlistbn", new CM("teltavel.bl_account_services","getotherlistbooknumber"));
        switchParams.put("acc_getdatabn", new CM("teltavel.bl_account_services","getdatabooknumber"));
        switchParams.put("acc_getdatabng", new CM("teltavel.bl_account_services","getdatabooknumbergroup"));
        switchParams.put("acc_new_bng", new CM("teltavel.bl_account_services","newbooknumbergroup"));
        switchParams.put("acc_mod_bng", new CM("teltavel.bl_account_services","modbooknumbergroup"));
        switchParams.put("acc_invalidate_bng", new CM("teltavel.bl_account_services","invalidatebooknumbergroup"));
        switchParams.put("acc_new_bn",new CM("teltavel.bl_account_services","newbooknumber"));
        switchParams.put("acc_mod_bn",new CM("teltavel.bl_account_services","modbooknumber"));
        switchParams.put("acc_invalidate_bn",new CM("teltavel.bl_account_services","invalidatebooknumber"));
        // The remaining account keys do not follow the jn/bn pattern, and they share few letters
        // with their second strings: acc_sbnxml carries loadbooknumber_xml and acc_getcostc
        // carries getcostcombos_forbreakdown. To find the key for a given second string you have
        // to search the second-string column; the key cannot be derived from it.
        switchParams.put("acc_sbnxml", new CM("teltavel.bl_account_services", "loadbooknumber_xml"));
        switchParams.put("acc_getcostc", new CM("teltavel.bl_account_services", "getcostcombos_forbreakdown"));
        switchParams.put("acc_getcostlst", new CM("teltavel.bl_account_services", "getcostforbreakdown_lst"));
        switchParams.put("acc_getcostjnlst", new CM("teltavel.bl_account_services", "getjobnumbercostforbreakdown_lst"));
        switchParams.put("acc_cost_new", new CM("teltavel.bl_account_services", "cost_newforbillhead"));
        switchParams.put("acc_getcosttree", new CM("teltavel.bl_account_services", "getcostssbt_tree"));

        //BL_STO_SERVICES
        switchParams.put("sto_sl",new CM("teltavel.bl_sto_services","sto_storelist"));

        //BL_UKR_SERVICES
        //***************
        switchParams.put("ukr_gdlst", new CM("teltavel.bl_ukr_services","getfromdelivforafalap"));
        // All eleven ukr_ keys use teltavel.bl_ukr_services. Each ukr_tax key ends in one letter,
        // and the pairs are s with ukranafalap_save, g with ukranafalap_getdata, d with
        // ukranafalap_drop, c with ukranafalap_close and l with ukranafalap_list. A new ukr_tax
        // key that reused one of those five letters would replace the existing entry instead of
        // adding one.
        switchParams.put("ukr_gblst", new CM("teltavel.bl_ukr_services","getfrombillforafalap"));
        switchParams.put("ukr_taxs", new CM("teltavel.bl_ukr_services","ukranafalap_save"));
        switchParams.put("ukr_gthlst", new CM("teltavel.bl_ukr_services","gettaxheadlist"));
        switchParams.put("ukr_gst", new CM("teltavel.bl_ukr_services", "getstatus"));
        switchParams.put("ukr_taxg",new CM("teltavel.bl_ukr_services","ukranafalap_getdata"));
        switchParams.put("ukr_gblthlst",new CM("teltavel.bl_ukr_services","getbilllinktaxheadlist"));
        switchParams.put("ukr_gdlthlst",new CM("teltavel.bl_ukr_services","getdelivlinktaxheadlist"));
        switchParams.put("ukr_taxd",new CM("teltavel.bl_ukr_services","ukranafalap_drop"));
        switchParams.put("ukr_taxc",new CM("teltavel.bl_ukr_services","ukranafalap_close"));
        switchParams.put("ukr_taxl",new CM("teltavel.bl_ukr_services","ukranafalap_list"));

        //UMA_LIST_SERVICES
        //*****************
        switchParams.put("uma_ssk_al", new CM("teltavel.uma_list_services", "kimenoszamla_atut_list"));
        // These five keys use teltavel.uma_list_services, a first string that appears once more
        // much later, for uma_lists_get. The uma_ssk_ and uma_ssb_ parts of these keys do not
        // match the uma_ssk_services or uma_ssb_services first strings; here every one of them
        // uses the list first string. The prefix of a key is therefore no guide to its first
        // string.
        switchParams.put("uma_ssb_al", new CM("teltavel.uma_list_services", "bejovoszamla_atut_list"));
        switchParams.put("uma_ssk_kpl", new CM("teltavel.uma_list_services", "kimenoszamla_kp_list"));
        switchParams.put("uma_ssb_kpl", new CM("teltavel.uma_list_services", "bejovoszamla_kp_list"));
        switchParams.put("uma_ssk_szegy_l", new CM("teltavel.uma_list_services", "ssk_szlaegy_list"));

        //UMA_SSK_SERVICES
        //****************
        switchParams.put("uma_gcd_lst", new CM("teltavel.uma_ssk_services", "get_connectdeliv"));
        // Unlike the key above, which uses teltavel.uma_ssk_services, this one is built with
        // teltavel.uma_slk_services, although it sits under the same section comment. Section
        // comments mean nothing to the Hashtable and each put stands on its own. Moving a line
        // between sections changes nothing at run time; editing its first string does.
        switchParams.put("uma_gcb_lst", new CM("teltavel.uma_slk_services", "get_connectbill"));

        //UMA_SSB_SERVICES
        //****************
        switchParams.put("uma_ssbfscur", new CM("teltavel.uma_ssb_services", "save_bejovoszamla_currencydatas"));
        // Both keys here use teltavel.uma_ssb_services, the same first string as the longer
        // bejovoszamla block further down, whose second strings start with new_, mod_, drop_,
        // search_ and load_. Entries for one first string are spread over several places, so
        // collecting every uma_ssb_services entry means searching the whole constructor, not one
        // section.
        switchParams.put("uma_ssbt_list", new CM("teltavel.uma_ssb_services", "bejovoszamlatetel_lista"));

        //UMA_SLK_SERVICES
        //****************
        switchParams.put("uma_slk_nr", new CM("teltavel.uma_slk_services", "slk_bill_missing"));
        //UMA_SLB_SERVICES
        //****************
        switchParams.put("uma_slb_nr", new CM("teltavel.uma_slb_services", "slb_bill_missing"));

        //BL_LAW_SERVICES
        //*******************
        switchParams.put("law_stv", new CM("teltavel.bl_law_mainservices", "save_tv_props"));
        // Both law_ entries here use teltavel.bl_law_mainservices, which is the first string of
        // every law_ key in the constructor, including those in the later BL_LAW_MAINSERVICES,
        // bl_law, role and user sections. The different headings do not mark different first
        // strings. Only the key strings have to stay distinct across all those sections, since a
        // repeated law_ key anywhere replaces the earlier value.
        switchParams.put("law_sln", new CM("teltavel.bl_law_mainservices", "search_langnames_list"));

        //BL_DIKE_SERVICES
        //****************
        switchParams.put("dike_fnl", new CM("teltavel.bl_dike_services", "funcname_list"));

        //BL_PRC_SERVICES
        //***************
        switchParams.put("prc_gspr", new CM("teltavel.bl_prc_services", "getspecpricerule"));
        // Every prc_ key uses teltavel.bl_prc_services. The spec price rule keys prc_gspr,
        // prc_sprl, prc_dprl and prc_gprld differ by one or two letters and carry
        // getspecpricerule, savespecpricerule, dropspecpricerule and getspecpriceruledata. The
        // table matches whole keys, so prc_sprl and prc_gsprl further down are unrelated entries
        // even though they share four letters.
        switchParams.put("prc_sprl", new CM("teltavel.bl_prc_services", "savespecpricerule"));
        switchParams.put("prc_dprl", new CM("teltavel.bl_prc_services", "dropspecpricerule"));
        switchParams.put("prc_gprld", new CM("teltavel.bl_prc_services", "getspecpriceruledata"));
        switchParams.put("prc_gsprl", new CM("teltavel.bl_prc_services", "getpricespecpricerule"));
        // The _table ending shows up in both the key and the second string: prc_gsprlt carries
        // getpricespecpricerule_table, while the line above, prc_gsprl, carries
        // getpricespecpricerule. A lookup of prc_gsprl never returns this entry, because Hashtable
        // compares the full key, not a prefix.
        switchParams.put("prc_gsprlt", new CM("teltavel.bl_prc_services", "getpricespecpricerule_table"));
        switchParams.put("prc_gprl", new CM("teltavel.bl_prc_services", "getpricerulelist"));
        switchParams.put("prc_nlp", new CM("teltavel.bl_prc_services", "newlistprice"));
        switchParams.put("prc_glpst", new CM("teltavel.bl_prc_services", "getlistpricestatus"));
        // Four list price head search keys share the stem prc_srclph. This one carries
        // searchlistpricehead; later, prc_srclpha carries the _accept variant, prc_srclphab the
        // _acceptbegindate variant and prc_srclphae the _acceptenddate variant. They are spread
        // through the block rather than kept together, so before adding another variant, check the
        // whole prc_ section for a key with the same letters, because a repeat would replace the
        // earlier entry.
        switchParams.put("prc_srclph", new CM("teltavel.bl_prc_services", "searchlistpricehead"));
        switchParams.put("prc_glph", new CM("teltavel.bl_prc_services", "getlistpricehead"));
        switchParams.put("prc_glp", new CM("teltavel.bl_prc_services", "getlistpricedetail"));
        switchParams.put("prc_slp", new CM("teltavel.bl_prc_services", "savelistprice"));
        switchParams.put("prc_dlp", new CM("teltavel.bl_prc_services", "droplistprice"));
        switchParams.put("prc_slph", new CM("teltavel.bl_prc_services", "savelistpricehead"));
        switchParams.put("prc_agpl", new CM("teltavel.bl_prc_services", "addgrouplistprice"));
        switchParams.put("prc_scvlp", new CM("teltavel.bl_prc_services", "setcomvaluelistprice"));
        switchParams.put("prc_clph", new CM("teltavel.bl_prc_services", "closelistpricehead"));
        switchParams.put("prc_cnlph", new CM("teltavel.bl_prc_services", "clonelistpricehead"));
        switchParams.put("prc_srclpha", new CM("teltavel.bl_prc_services", "searchlistpricehead_accept"));
        switchParams.put("prc_srclphab", new CM("teltavel.bl_prc_services", "searchlistpricehead_acceptbegindate"));
        switchParams.put("prc_dlph", new CM("teltavel.bl_prc_services", "droplistpricehead"));
        switchParams.put("prc_alph", new CM("teltavel.bl_prc_services", "acceptlistpricehead"));
        switchParams.put("prc_srclphae", new CM("teltavel.bl_prc_services", "searchlistpricehead_acceptenddate"));
        switchParams.put("prc_stlph", new CM("teltavel.bl_prc_services", "stornolistpricehead"));
        switchParams.put("prc_gmaxsrl", new CM("teltavel.bl_prc_services", "getmaxsupplier_pricerule"));
        switchParams.put("prc_gprc", new CM("teltavel.bl_prc_services", "getpricerule_cur"));
        // The four future price rule entries have mixed-case second strings such as
        // GetFuturePriceRuleList, unlike the lowercase strings around them. The constructor call
        // receives exactly that spelling, since nothing here changes case. The keys themselves
        // stay lowercase and must be requested in lowercase.
        switchParams.put("prc_gfprll", new CM("teltavel.bl_prc_services", "GetFuturePriceRuleList"));
        switchParams.put("prc_gfprl", new CM("teltavel.bl_prc_services", "GetFuturePriceRule"));
        switchParams.put("prc_sfprl", new CM("teltavel.bl_prc_services", "SaveFuturePriceRule"));
        switchParams.put("prc_dfprl", new CM("teltavel.bl_prc_services", "DelFuturePriceRule"));
        switchParams.put("prc_gmdtm", new CM("teltavel.bl_prc_services", "getspecpriceruledtm"));
        switchParams.put("prc_grlford", new CM("teltavel.bl_prc_services", "getpriceruletableforpacklink"));
        // Thirteen prc_td keys close the prc_ section, and each is paired with a second string
        // starting with prc_termekdij_. The m or t after td matches matter or type in the second
        // string, and the final letters match the word after it. For example, prc_tdmn goes with
        // prc_termekdij_matter_new, prc_tdtn with prc_termekdij_type_new and prc_tdmgt with
        // prc_termekdij_matter_gettype. prc_tdtbl is the one paired with bevallas_list.
        switchParams.put("prc_tdml", new CM("teltavel.bl_prc_services", "prc_termekdij_matter_list"));
        switchParams.put("prc_tdtl", new CM("teltavel.bl_prc_services", "prc_termekdij_type_list"));
        switchParams.put("prc_tdmn", new CM("teltavel.bl_prc_services", "prc_termekdij_matter_new"));
        switchParams.put("prc_tdmm", new CM("teltavel.bl_prc_services", "prc_termekdij_matter_mod"));
        switchParams.put("prc_tdmgd", new CM("teltavel.bl_prc_services", "prc_termekdij_matter_getdata"));
        switchParams.put("prc_tdmgt", new CM("teltavel.bl_prc_services", "prc_termekdij_matter_gettype"));
        switchParams.put("prc_tdma", new CM("teltavel.bl_prc_services", "prc_termekdij_matter_archive"));
        switchParams.put("prc_tdtn", new CM("teltavel.bl_prc_services", "prc_termekdij_type_new"));
        switchParams.put("prc_tdtm", new CM("teltavel.bl_prc_services", "prc_termekdij_type_mod"));
        switchParams.put("prc_tdtgd", new CM("teltavel.bl_prc_services", "prc_termekdij_type_getdata"));
        switchParams.put("prc_tdta", new CM("teltavel.bl_prc_services", "prc_termekdij_type_archive"));
        switchParams.put("prc_tdtc", new CM("teltavel.bl_prc_services", "prc_termekdij_type_combo"));
        switchParams.put("prc_tdtbl", new CM("teltavel.bl_prc_services", "prc_termekdij_bevallas_list"));

        ////BL_JASPER
        //***********
        switchParams.put("jas_mplp", new CM("teltavel.bl_jasper", "makepricelist"));
        // The jas_ keys use teltavel.bl_jasper. Several reuse the endings of the lab_ recipe keys
        // below: jas_drt, jas_gdrt, jas_mrt and jas_nrt against lab_drt, lab_gdrt, lab_mrt and
        // lab_nrt. They never collide, because the prefix is part of the key string. Their second
        // strings differ too, for instance drop_jas_reporttable here against drop_lab_recipe_tech
        // there.
        switchParams.put("jas_drt", new CM("teltavel.bl_jasper", "drop_jas_reporttable"));
        switchParams.put("jas_gdrt", new CM("teltavel.bl_jasper", "getdata_jas_reporttable"));
        switchParams.put("jas_mrt", new CM("teltavel.bl_jasper", "mod_jas_reporttable"));
        switchParams.put("jas_nrt", new CM("teltavel.bl_jasper", "new_jas_reporttable"));
        switchParams.put("jas_sskfszlaegy", new CM("teltavel.bl_jasper", "getdata_sskfszlaegy"));
        switchParams.put("jas_mubiz", new CM("teltavel.bl_jasper", "getdata_mubiz"));

        ////BL_LAB_SERVICES
        //****************
        switchParams.put("lab_nrt", new CM("teltavel.bl_lab_services", "new_lab_recipe_tech"));
        // Every entry in the long lab section uses teltavel.bl_lab_services. The first group,
        // lab_nrt to lab_drt, pairs n, m, gd and d before rt with new_, mod_, getdata_ and drop_
        // in front of lab_recipe_tech, the same letter-to-verb pattern many sections follow. The
        // lab2_gdsc key further down belongs to this set by first string, even though its prefix
        // is lab2_ rather than lab_.
        switchParams.put("lab_mrt", new CM("teltavel.bl_lab_services", "mod_lab_recipe_tech"));
        switchParams.put("lab_gdrt", new CM("teltavel.bl_lab_services", "getdata_lab_recipe_tech"));
        switchParams.put("lab_drt", new CM("teltavel.bl_lab_services", "drop_lab_recipe_tech"));
        // lab_grdit2 and the later lab_grdit are separate keys, and their second strings differ
        // only by the trailing 2: recipedata_getitemtable2 against recipedata_getitemtable. A
        // lookup without the 2 gets the plain entry; the table never falls back from one to the
        // other.
        switchParams.put("lab_grdit2", new CM("teltavel.bl_lab_services", "recipedata_getitemtable2"));
        switchParams.put("lab_mrtsq", new CM("teltavel.bl_lab_services", "mod_lab_recipe_tech_seq"));
        switchParams.put("lab_gdrtm", new CM("teltavel.bl_lab_services", "recipedata_getmatterdata"));
        switchParams.put("lab_gdrt_c", new CM("teltavel.bl_lab_services", "recipedata_mintavetel_homogenic_combo"));
        switchParams.put("lab_rtprint", new CM("teltavel.bl_lab_services", "recipedata_tech_print"));
        // The cert entries, from lab_nch through lab_crg, all carry second strings that contain
        // cert: newcerthead, newcertificate, dropcerthead, getcertdata and so on. lab_gpcd and
        // lab_gpcdo differ only by a final o, which matches print_certdatain against
        // print_certdataout.
        switchParams.put("lab_nch", new CM("teltavel.bl_lab_services", "newcerthead"));
        switchParams.put("lab_nci", new CM("teltavel.bl_lab_services", "newcertificate"));
        switchParams.put("lab_dch", new CM("teltavel.bl_lab_services", "dropcerthead"));
        switchParams.put("lab_gcd", new CM("teltavel.bl_lab_services", "getcertdata"));
        switchParams.put("lab_gch", new CM("teltavel.bl_lab_services", "getcertheads"));
        switchParams.put("lab_gcdtm", new CM("teltavel.bl_lab_services", "getcertheaddtm"));
        switchParams.put("lab_gcddtm", new CM("teltavel.bl_lab_services", "getcertdatadtm"));
        switchParams.put("lab_gpcd", new CM("teltavel.bl_lab_services", "print_certdatain"));
        switchParams.put("lab_gpcdo", new CM("teltavel.bl_lab_services", "print_certdataout"));
        switchParams.put("lab2_gdsc", new CM("teltavel.bl_lab_services", "getdata_salecertificate"));
        switchParams.put("lab_crg", new CM("teltavel.bl_lab_services", "certdata_regenerate"));
        // lab_lstp, lab_gstp and the five lab_stp keys after them carry second strings starting
        // with standardprop_, while the lab_lsts group that follows switches to localstandard_.
        // The two families differ in the key by the order of the letters. lab_lstp, with
        // standardprop_search, and lab_lsts, with localstandard_save, differ only in their last
        // letter, so a one-letter slip moves a request into the other family instead of failing.
        switchParams.put("lab_lstp", new CM("teltavel.bl_lab_services", "standardprop_search"));
        switchParams.put("lab_gstp", new CM("teltavel.bl_lab_services", "standardprop_getdata"));
        switchParams.put("lab_stpl", new CM("teltavel.bl_lab_services", "standardprop_list"));
        switchParams.put("lab_stpc", new CM("teltavel.bl_lab_services", "standardprop_combo"));
        switchParams.put("lab_stplc", new CM("teltavel.bl_lab_services", "standardprop_listcombo"));
        switchParams.put("lab_stpd", new CM("teltavel.bl_lab_services", "standardprop_drop"));
        switchParams.put("lab_stps", new CM("teltavel.bl_lab_services", "standardprop_save"));
        switchParams.put("lab_lsts", new CM("teltavel.bl_lab_services", "localstandard_save"));
        switchParams.put("lab_lstd", new CM("teltavel.bl_lab_services", "localstandard_drop"));
        switchParams.put("lab_llst", new CM("teltavel.bl_lab_services", "localstandard_search"));
        switchParams.put("lab_glst", new CM("teltavel.bl_lab_services", "localstandard_getdata"));
        switchParams.put("lab_lstl", new CM("teltavel.bl_lab_services", "localstandard_list"));
        switchParams.put("lab_lstlm", new CM("teltavel.bl_lab_services", "localstandard_list_formeasurement"));
        // lab_lstsi, lab_lstdi, lab_glsti and lab_lstti end in i and are paired with
        // localstandarditem_ second strings. Three of them, without the i, exist above as
        // lab_lsts, lab_lstd and lab_glst, paired with localstandard_ strings. The trailing i is
        // all that separates an item entry from the head entry in those pairs.
        switchParams.put("lab_lstsi", new CM("teltavel.bl_lab_services", "localstandarditem_save"));
        switchParams.put("lab_lstdi", new CM("teltavel.bl_lab_services", "localstandarditem_drop"));
        switchParams.put("lab_glsti", new CM("teltavel.bl_lab_services", "localstandarditem_getdata"));
        switchParams.put("lab_lstti", new CM("teltavel.bl_lab_services", "localstandarditem_table"));
        // From lab_gmidct to lab_gmrc the second strings begin with measure. The keys sit close
        // together: lab_mes carries measure_save, lab_mest carries measureitem_save_table, lab_msi
        // carries measureitem_save, and lab_mest_rk adds _rk to select
        // measureitem_table_releaseorkaranten. Each is its own entry, reached only by its exact
        // key.
        switchParams.put("lab_gmidct", new CM("teltavel.bl_lab_services", "measure_gyartszam_table"));
        switchParams.put("lab_gm", new CM("teltavel.bl_lab_services", "measure_getdata"));
        switchParams.put("lab_mes", new CM("teltavel.bl_lab_services", "measure_save"));
        switchParams.put("lab_mest", new CM("teltavel.bl_lab_services", "measureitem_save_table"));
        switchParams.put("lab_mest_rk", new CM("teltavel.bl_lab_services", "measureitem_table_releaseorkaranten"));
        switchParams.put("lab_gmi", new CM("teltavel.bl_lab_services", "measureitem_gettable"));
        switchParams.put("lab_msi", new CM("teltavel.bl_lab_services", "measureitem_save"));
        switchParams.put("lab_lmst", new CM("teltavel.bl_lab_services", "measure_search"));
        switchParams.put("lab_llmst", new CM("teltavel.bl_lab_services", "measurelast_search"));
        switchParams.put("lab_dm", new CM("teltavel.bl_lab_services", "measure_drop"));
        switchParams.put("lab_mesn", new CM("teltavel.bl_lab_services", "measeurement_new"));
        switchParams.put("lab_gmrc", new CM("teltavel.bl_lab_services", "measure_releasestorecombo"));
        // lab_grt carries recipe_tree, and the keys after it carry recipedata_ strings. Head-level
        // keys such as lab_nr, lab_grd and lab_srd carry newhead, getdatahead and savehead.
        // Item-level keys end in i or it: lab_grdi, lab_grdit, lab_srdi and lab_drdi. lab_rdd and
        // lab_rddel sit next to each other with recipedata_drop and recipedata_delete, two
        // separate entries.
        switchParams.put("lab_grt", new CM("teltavel.bl_lab_services", "recipe_tree"));
        switchParams.put("lab_nr", new CM("teltavel.bl_lab_services", "recipedata_newhead"));
        switchParams.put("lab_grd", new CM("teltavel.bl_lab_services", "recipedata_getdatahead"));
        switchParams.put("lab_srd", new CM("teltavel.bl_lab_services", "recipedata_savehead"));
        switchParams.put("lab_rcd", new CM("teltavel.bl_lab_services", "recipedata_clone"));
        switchParams.put("lab_rdd", new CM("teltavel.bl_lab_services", "recipedata_drop"));
        switchParams.put("lab_rddel", new CM("teltavel.bl_lab_services", "recipedata_delete"));
        switchParams.put("lab_grdi", new CM("teltavel.bl_lab_services", "recipedata_getdataitem"));
        switchParams.put("lab_grdit", new CM("teltavel.bl_lab_services", "recipedata_getitemtable"));
        switchParams.put("lab_srdi", new CM("teltavel.bl_lab_services", "recipedata_saveitem"));
        switchParams.put("lab_drdi", new CM("teltavel.bl_lab_services", "recipedata_dropitem"));
        switchParams.put("lab_rdcs", new CM("teltavel.bl_lab_services", "recipedata_close"));
        // The three recipe list entries are told apart by the last letter: lab_rs carries
        // stk_recipe_search, lab_rsl carries stk_recipe_list_live and lab_rsa carries
        // stk_recipe_list_archive, while lab_rda carries recipe_dearchive. Their second strings
        // begin with stk_ although the first string is still teltavel.bl_lab_services, so the
        // prefix of a second string does not tell which first string goes with it.
        switchParams.put("lab_rs", new CM("teltavel.bl_lab_services", "stk_recipe_search"));
        switchParams.put("lab_rsl", new CM("teltavel.bl_lab_services", "stk_recipe_list_live"));
        switchParams.put("lab_rsa", new CM("teltavel.bl_lab_services", "stk_recipe_list_archive"));
        switchParams.put("lab_rda", new CM("teltavel.bl_lab_services", "recipe_dearchive"));
        switchParams.put("lab_gsp", new CM("teltavel.bl_lab_services", "localstandard_getsubstanceprop"));
        switchParams.put("lab_mprop", new CM("teltavel.bl_lab_services", "getlabprops"));
        switchParams.put("lab_rcmc", new CM("teltavel.bl_lab_services", "get_recipecomp_combo"));
        switchParams.put("lab_rcmt", new CM("teltavel.bl_lab_services", "get_recipecomp_tree"));
        switchParams.put("lab_ml_nos", new CM("teltavel.bl_lab_services", "matterlist_nostandard"));
        // The last lab entries each stand alone. lab_rnext and lab_mnext carry recipe_next and
        // measure_next, with the r and m in the key matching the recipe or measure stem. The
        // section ends at lab_hsz_sm, and the make_ keys after it use a different first string.
        switchParams.put("lab_rchk", new CM("teltavel.bl_lab_services", "recipe_check"));
        switchParams.put("lab_lstxtvc", new CM("teltavel.bl_lab_services", "localstandard_proptxtval_combo"));
        switchParams.put("lab_srm", new CM("teltavel.bl_lab_services", "lab_saverecipemain"));
        switchParams.put("lab_llsttxt", new CM("teltavel.bl_lab_services", "localstandard_txtsearch"));
        switchParams.put("lab_ls_nt", new CM("teltavel.bl_lab_services", "localstandard_newtxt"));
        switchParams.put("lab_rnext", new CM("teltavel.bl_lab_services", "recipe_next"));
        switchParams.put("lab_mnext", new CM("teltavel.bl_lab_services", "measure_next"));
        switchParams.put("lab_hsz_sm", new CM("teltavel.bl_lab_services", "localstandard_searchformatter"));

        //BL_MAKE_SERVICES
        //****************
        switchParams.put("make_gy_cb", new CM("teltavel.make_services", "get_gyartas_combo"));
        // The make section uses teltavel.make_services, without the bl_ part most sections have,
        // although its heading says BL_MAKE_SERVICES. Every entry from here to make_ uses exactly
        // that first string. The Hashtable does not check first strings, so any edit has to keep
        // that spelling by hand.
        switchParams.put("make_gyn", new CM("teltavel.make_services", "gyartas_new"));
        // The gyartasilap entries are spread across the section: make_pgyl, make_gylgen,
        // make_gylok, make_gylstorno and make_gylempty carry gyartasilap_print, _generate, _ok,
        // _storno and _empty. A search by second string is the way to find them all, since
        // make_pgyl does not share the gyl ordering of the others.
        switchParams.put("make_pgyl", new CM("teltavel.make_services", "gyartasilap_print"));
        switchParams.put("make_gylgen", new CM("teltavel.make_services", "gyartasilap_generate"));
        switchParams.put("make_gylok", new CM("teltavel.make_services", "gyartasilap_ok"));
        switchParams.put("make_gy_search", new CM("teltavel.make_services", "gyartas_search"));
        switchParams.put("make_gygd", new CM("teltavel.make_services", "gyartas_getdata"));
        switchParams.put("make_sgy", new CM("teltavel.make_services", "gyartas_save"));
        // make_gsmd, make_nsmd, make_dsmd and make_msmd follow the letter-to-verb pattern, with
        // get, new, drop and mod in front of storestockdata_formake. make_gsmdt adds a t and
        // carries getconnected_storestockdata_formake instead, a separate entry from make_gsmd.
        switchParams.put("make_gsmd", new CM("teltavel.make_services", "getstorestockdata_formake"));
        switchParams.put("make_nsmd", new CM("teltavel.make_services", "newstorestockdata_formake"));
        switchParams.put("make_gsmdt", new CM("teltavel.make_services", "getconnected_storestockdata_formake"));
        switchParams.put("make_dsmd", new CM("teltavel.make_services", "drop_storestockdata_formake"));
        switchParams.put("make_msmd", new CM("teltavel.make_services", "mod_storestockdata_formake"));
        switchParams.put("make_achk", new CM("teltavel.make_services", "gyartas_alapanyag_check"));
        switchParams.put("make_ggytc", new CM("teltavel.make_services", "get_gyartoter_combo"));
        switchParams.put("make_ggytcc", new CM("teltavel.make_services", "get_gyartoter_connectstoregroup"));
        switchParams.put("make_gdgytcc", new CM("teltavel.make_services", "getdata_gyartoter_connectstoregroup"));
        switchParams.put("make_sgytcc", new CM("teltavel.make_services", "save_gyartoter_connectstoregroup"));
        switchParams.put("make_gplt", new CM("teltavel.make_services", "get_planner_tables"));
        switchParams.put("make_gylstorno", new CM("teltavel.make_services", "gyartasilap_storno"));
        switchParams.put("make_plandetail", new CM("teltavel.make_services", "get_plandetailtable"));
        // The atfejtes entries use three key styles: a make_atf_ prefix, the make_nchp keys, and
        // verb-first keys such as drop_make_atfejtes. Every one of their second strings contains
        // atfejtes, so searching the second strings is more reliable than searching the keys for a
        // prefix.
        switchParams.put("make_atf_c", new CM("teltavel.make_services", "atfejtes_combo"));
        switchParams.put("make_atf_lc", new CM("teltavel.make_services", "atfejtes_get_cimke_combo"));
        switchParams.put("make_atf_stockt", new CM("teltavel.make_services", "atfejtes_stock_table"));
        switchParams.put("make_nchp_atf", new CM("teltavel.make_services", "atfejtes_new_changepack"));
        // This key has both arguments in common with make_nchp_atf above, yet the two keys are
        // separate entries holding separate CM objects, because each put builds its own instance.
        // Either key can be removed or given new arguments without affecting the other.
        switchParams.put("make_nchp", new CM("teltavel.make_services", "atfejtes_new_changepack"));
        // From here to the _print, _rogz and _pri entries the keys put the verb first, as in
        // drop_make_atfejtes, getdata_make_atfejtes and new_make_atfejtes, so they do not start
        // with make_ and a prefix search for make_ misses them. new_make_atfejtes carries
        // atfejtes_new_wizzard, not a plain atfejtes_new.
        switchParams.put("drop_make_atfejtes", new CM("teltavel.make_services", "atfejtes_drop"));
        switchParams.put("getdata_make_atfejtes", new CM("teltavel.make_services", "atfejtes_getdata"));
        switchParams.put("mod_make_atfejtes", new CM("teltavel.make_services", "atfejtes_mod"));
        switchParams.put("new_make_atfejtes", new CM("teltavel.make_services", "atfejtes_new_wizzard"));
        switchParams.put("make_search_atfejtes", new CM("teltavel.make_services", "atfejtes_search"));
        switchParams.put("getdata_make_atfejtes_tree", new CM("teltavel.make_services", "atfejtes_gettree"));
        switchParams.put("mod_make_atfejtes_print", new CM("teltavel.make_services", "atfejtes_print"));
        switchParams.put("mod_make_atfejtes_rogz", new CM("teltavel.make_services", "atfejtes_rogz"));
        switchParams.put("mod_make_atfejtes_pri", new CM("teltavel.make_services", "atfejtes_mod_pri"));
        // The five make_atf_plan keys share the get_atfejtes_planner_ stem in their second
        // strings. make_atf_plan_tbls carries the plural _tables. The single-letter suffixes o, s
        // and a, and the two-letter am, carry _table_order, _table_stock, _table_atf and
        // _table_atfprinted.
        switchParams.put("make_atf_plan_tbls", new CM("teltavel.make_services", "get_atfejtes_planner_tables"));
        switchParams.put("make_atf_plan_o", new CM("teltavel.make_services", "get_atfejtes_planner_table_order"));
        switchParams.put("make_atf_plan_s", new CM("teltavel.make_services", "get_atfejtes_planner_table_stock"));
        switchParams.put("make_atf_plan_a", new CM("teltavel.make_services", "get_atfejtes_planner_table_atf"));
        switchParams.put("make_atf_plan_am", new CM("teltavel.make_services", "get_atfejtes_planner_table_atfprinted"));
        switchParams.put("make_atf_k", new CM("teltavel.make_services", "atfejtes_karmester"));
        switchParams.put("make_gylempty", new CM("teltavel.make_services", "gyartasilap_empty"));
        switchParams.put("make_check_atfejtes", new CM("teltavel.make_services", "atfejtes_check"));
        switchParams.put("make_makeibcv", new CM("teltavel.make_services", "getibcmattersid"));
        switchParams.put("make_atf_achk", new CM("teltavel.make_services", "atfejtes_aftercheck"));
        // The key is exactly make_, trailing underscore included, and its second string is empty.
        // It is a different key from the empty string used elsewhere, so none of the empty-string
        // puts replaces it, and no other line puts make_, so a lookup of make_ returns this entry.
        switchParams.put("make_", new CM("teltavel.make_services", ""));

        //BL_ORD_SERVICES
        //***************
        switchParams.put("ord_dc", new CM("teltavel.bl_ord_services", "drop_ord_conditiondef"));
        // The ord_ keys use teltavel.bl_ord_services, and so do the ord2_ keys. The one entry in
        // this section with a different first string is uma_gszc. The first four keys put d, g, m
        // and n before c for drop_, getdata_, mod_ and new_ in front of ord_conditiondef.
        switchParams.put("ord_gc", new CM("teltavel.bl_ord_services", "getdata_ord_conditiondef"));
        switchParams.put("ord_mc", new CM("teltavel.bl_ord_services", "mod_ord_conditiondef"));
        switchParams.put("ord_nc", new CM("teltavel.bl_ord_services", "new_ord_conditiondef"));
        // ord_noh and ord_moh carry new_ord_orderhead and mod_ord_orderhead, but ord_doh carries
        // drop_ord_order, which names the whole order. The ic keys carry the _orderitem strings
        // for new, mod and drop, so head and item entries are told apart by oh against oic in the
        // key.
        switchParams.put("ord_noh", new CM("teltavel.bl_ord_services", "new_ord_orderhead"));
        switchParams.put("ord_moh", new CM("teltavel.bl_ord_services", "mod_ord_orderhead"));
        switchParams.put("ord_doh", new CM("teltavel.bl_ord_services", "drop_ord_order"));
        switchParams.put("ord_noic", new CM("teltavel.bl_ord_services", "new_ord_orderitem"));
        switchParams.put("ord_moic", new CM("teltavel.bl_ord_services", "mod_ord_orderitem"));
        switchParams.put("ord_doic", new CM("teltavel.bl_ord_services", "drop_ord_orderitem"));
        // This uma_ key sits inside the ord section, built with teltavel.uma_szg and
        // get_umsz_combo. Its position has no effect on lookup, so it behaves exactly as if it
        // were listed with the uma_szg entries further down.
        switchParams.put("uma_gszc", new CM("teltavel.uma_szg", "get_umsz_combo"));
        switchParams.put("ord_gag", new CM("teltavel.bl_ord_services", "ord_get_agents"));
        switchParams.put("ord_goh", new CM("teltavel.bl_ord_services", "getdata_ord_order_quick"));
        switchParams.put("ord_seoh", new CM("teltavel.bl_ord_services", "search_ord_order"));
        switchParams.put("ord_seohc", new CM("teltavel.bl_ord_services", "search_ord_order_forconfirm"));
        switchParams.put("ord_stl", new CM("teltavel.bl_ord_services", "orderhead_mod_typeloc"));
        // Two pairs here differ only by an _o suffix: ord_csr and ord_csr_o carry
        // save_orderreceipt and save_orderreceipt_orderdata, and ord_shs and ord_shs_o carry
        // save_orderstatus and save_orderstatus_orderdata. Leaving the suffix off a key selects
        // the other entry of its pair rather than returning null.
        switchParams.put("ord_csr", new CM("teltavel.bl_ord_services", "save_orderreceipt"));
        switchParams.put("ord_csr_o", new CM("teltavel.bl_ord_services", "save_orderreceipt_orderdata"));
        switchParams.put("ord_getstat", new CM("teltavel.bl_ord_services", "get_orderstatus"));
        switchParams.put("ord_shs", new CM("teltavel.bl_ord_services", "save_orderstatus"));
        switchParams.put("ord_shs_o", new CM("teltavel.bl_ord_services", "save_orderstatus_orderdata"));
        switchParams.put("ord_doso", new CM("teltavel.bl_ord_services", "drop_orderoccup"));
        switchParams.put("ord_cod", new CM("teltavel.bl_ord_services", "clone_ord_orderhead"));
        // The customer order print entries build on each other by suffix: load_orderc_print,
        // load_order_print_pdf, then _pdf_email and _pdf_email_send, with keys growing in the same
        // steps from ord_locpdf to ord_locpdfemail to ord_locpdfemailsend. The ord_lospdf keys a
        // few lines down repeat these three steps with the supplier strings. Each step is its own
        // entry.
        switchParams.put("ord_locp", new CM("teltavel.bl_ord_services", "load_orderc_print"));
        switchParams.put("ord_locpdf", new CM("teltavel.bl_ord_services", "load_order_print_pdf"));
        switchParams.put("ord_locpdfemail", new CM("teltavel.bl_ord_services", "load_order_print_pdf_email"));
        switchParams.put("ord_locpdfemailsend", new CM("teltavel.bl_ord_services", "load_order_print_pdf_email_send"));
        // The ord2_ prefix is a separate key namespace: ord2_getld carries
        // order_supplier_last_datas, while ord_getld further down carries
        // order_customer_last_datas. Both use teltavel.bl_ord_services, and only the 2 in the key
        // decides which one a lookup returns.
        switchParams.put("ord2_getld", new CM("teltavel.bl_ord_services", "order_supplier_last_datas"));
        switchParams.put("ord2_gpmi", new CM("teltavel.bl_ord_services", "order_supplier_item_get_umapmtr_table"));
        switchParams.put("ord_lospdf", new CM("teltavel.bl_ord_services", "load_order_supplier_print_pdf"));
        switchParams.put("ord_lospdfemail", new CM("teltavel.bl_ord_services", "load_order_supplier_print_pdf_email"));
        switchParams.put("ord_lospdfemailsend", new CM("teltavel.bl_ord_services", "load_order_supplier_print_pdf_email_send"));
        switchParams.put("ord_gplc", new CM("teltavel.bl_ord_services", "getorderpartnercombo"));
        switchParams.put("ord_gmlc", new CM("teltavel.bl_ord_services", "getordermattercombo"));
        switchParams.put("ord_getld", new CM("teltavel.bl_ord_services", "order_customer_last_datas"));
        switchParams.put("ord_gmfti", new CM("teltavel.bl_ord_services", "getmattersfortableitem"));
        switchParams.put("ord_cnd_gpd", new CM("teltavel.bl_ord_services", "get_ordcondition_paymentdate"));
        switchParams.put("ord_infotree", new CM("teltavel.bl_ord_services", "activeorderinfo"));

        //BL_STO2_SERVICES
        //****************
        switchParams.put("sto2_guse_out",new CM("teltavel.bl_sto2_services", "getuserstoreevery_out"));
        // Every key in this first sto2 section uses teltavel.bl_sto2_services. sto2_guse_out and
        // sto2_guse_in differ only in the direction suffix, which is repeated in
        // getuserstoreevery_out and getuserstoreevery_in. sto2_mhst and sto2_mhstin differ by in
        // as well, carrying storno_storemovesale and storno_storemovein.
        switchParams.put("sto2_guse_in",new CM("teltavel.bl_sto2_services", "getuserstoreevery_in"));
        switchParams.put("sto2_gfsv",new CM("teltavel.bl_sto2_services", "getfullstoredata_vector"));
        switchParams.put("sto2_mhst",new CM("teltavel.bl_sto2_services", "storno_storemovesale"));
        switchParams.put("sto2_mhstin",new CM("teltavel.bl_sto2_services", "storno_storemovein"));
        switchParams.put("sto2_npr",new CM("teltavel.bl_sto2_services", "new_prodret"));
        switchParams.put("sto2_mpr",new CM("teltavel.bl_sto2_services", "mod_prodret"));
        switchParams.put("sto2_mdpr",new CM("teltavel.bl_sto2_services", "drop_prodret"));
        switchParams.put("sto2_ssupl",new CM("teltavel.bl_sto2_services", "searchsupplier"));
        // This is the first put under the empty-string key. The same key is put again in many
        // later sections, and each of those puts replaces the value stored before it. After the
        // constructor finishes, a lookup of the empty string returns the entry built last, with
        // teltavel.bl_vis_perms, not the one built here.
        switchParams.put("",new CM("teltavel.bl_sto2_services", ""));

        //BL_STA_SERVICES
        //***************
        switchParams.put("sta_dad", new CM("teltavel.bl_sta_services","drop_sta_advise"));
        // sta_dad, sta_mad and sta_nad carry drop_, mod_ and new_sta_advise. The getdata string
        // for advise is under sta_advl, though, and sta_advn carries getnote_sta_advise, so not
        // every sta_ key follows the one-letter verb pattern.
        switchParams.put("sta_advl",new CM("teltavel.bl_sta_services","getdata_sta_advise"));
        switchParams.put("sta_advn", new CM("teltavel.bl_sta_services", "getnote_sta_advise"));
        switchParams.put("sta_mad", new CM("teltavel.bl_sta_services","mod_sta_advise"));
        switchParams.put("sta_nad", new CM("teltavel.bl_sta_services","new_sta_advise"));
        // This is the only key in the section without the sta_ prefix. Key and second string are
        // both gettooltiptable, and the first string is teltavel.bl_sta_services. The tooltip
        // message keys after it go back to the sta_ prefix.
        switchParams.put("gettooltiptable", new CM("teltavel.bl_sta_services", "gettooltiptable"));
        // sta_nttm, sta_mttm, sta_dttm and sta_gttm put n, m, d and g before ttm for new_, mod_,
        // drop_ and getdata_sta_tooltipmsg, the same letter pattern the advise keys use for their
        // new, mod and drop entries.
        switchParams.put("sta_nttm", new CM("teltavel.bl_sta_services", "new_sta_tooltipmsg"));
        switchParams.put("sta_mttm", new CM("teltavel.bl_sta_services", "mod_sta_tooltipmsg"));
        switchParams.put("sta_dttm", new CM("teltavel.bl_sta_services", "drop_sta_tooltipmsg"));
        switchParams.put("sta_gttm", new CM("teltavel.bl_sta_services", "getdata_sta_tooltipmsg"));

        //BL_STO2_SERVICES
        //****************
        switchParams.put("sto2_gst", new CM("teltavel.bl_sto2_services","getstorestock"));
        // This is a second section headed BL_STO2_SERVICES. Apart from the empty-string key, none
        // of its keys appear in the first one, so nothing there is replaced. sto2_gst and
        // sto2_gstf differ by one letter and carry getstorestock and getstorestockfull. sto2_ms,
        // sto2_mskg and sto2_mse carry matterstock_search, matterstock_kszggy_search and
        // matterstockevery_search.
        switchParams.put("sto2_gstf", new CM("teltavel.bl_sto2_services","getstorestockfull"));
        switchParams.put("sto2_ms", new CM("teltavel.bl_sto2_services","matterstock_search"));
        switchParams.put("sto2_mskg", new CM("teltavel.bl_sto2_services","matterstock_kszggy_search"));
        switchParams.put("sto2_mse", new CM("teltavel.bl_sto2_services","matterstockevery_search"));
        switchParams.put("sto2_nchp", new CM("teltavel.bl_sto2_services","newchangepack"));
        switchParams.put("sto2_nost", new CM("teltavel.bl_sto2_services","new_openst"));
        switchParams.put("sto2_gsdp", new CM("teltavel.bl_sto2_services","load_storedoc_print"));
        switchParams.put("sto2_nstin", new CM("teltavel.bl_sto2_services","ofi_need_storein"));
        switchParams.put("", new CM("teltavel.bl_sto2_services",""));

        //BL_STKGROUP_SERVICES
        //********************
        switchParams.put("stkg_gg", new CM("teltavel.bl_stkgroup_servives", "get_groups"));
        // The stkg_ keys pair gp, sp and dp with get_, set_ and drop_propvalues. stkg_gpx and
        // stkg_getgpx are separate keys carrying get_propsforxmlloader and get_ggpxmlloader. The
        // ds section later uses the same second strings get_groups, get_propvalues, set_propvalues
        // and drop_propvalues under ds_ keys, so those puts do not collide with these.
        switchParams.put("stkg_gp", new CM("teltavel.bl_stkgroup_servives", "get_propvalues"));
        switchParams.put("stkg_sp", new CM("teltavel.bl_stkgroup_servives", "set_propvalues"));
        switchParams.put("stkg_dp", new CM("teltavel.bl_stkgroup_servives", "drop_propvalues"));
        switchParams.put("stkg_gpx", new CM("teltavel.bl_stkgroup_servives", "get_propsforxmlloader"));
        switchParams.put("stkg_getgpx", new CM("teltavel.bl_stkgroup_servives", "get_ggpxmlloader"));
        switchParams.put("stkg_np", new CM("teltavel.bl_stkgroup_servives", "new_prop"));
        switchParams.put("", new CM("teltavel.bl_stkgroup_services", ""));
        // This is a second empty-string put directly after the first. It replaces that value at
        // once and is itself replaced by the next empty-string put further down, so once
        // construction ends a lookup of the empty string returns neither of these two.
        switchParams.put("", new CM("teltavel.bl_stkgroup_services", ""));

        //BL_STKM_SERVICES
        //****************
        switchParams.put("stkm_dt", new CM("teltavel.bl_stkm_services","drop_stk_tax"));
        // The stkm_ tax and deviza keys put d, m and n before t or d for drop_, mod_ and new_ in
        // front of stk_tax or stk_deviza, and gd before d for getdata_stk_deviza. stkm_gddc adds a
        // c and carries getdata_stk_devizaclass, a separate entry from stkm_gdd.
        switchParams.put("stkm_mt", new CM("teltavel.bl_stkm_services","mod_stk_tax"));
        switchParams.put("stkm_nt", new CM("teltavel.bl_stkm_services","new_stk_tax"));
        switchParams.put("stkm_dd", new CM("teltavel.bl_stkm_services","drop_stk_deviza"));
        switchParams.put("stkm_gdd", new CM("teltavel.bl_stkm_services","getdata_stk_deviza"));
        switchParams.put("stkm_gddc", new CM("teltavel.bl_stkm_services","getdata_stk_devizaclass"));
        switchParams.put("stkm_md", new CM("teltavel.bl_stkm_services","mod_stk_deviza"));
        switchParams.put("stkm_nd", new CM("teltavel.bl_stkm_services","new_stk_deviza"));
        switchParams.put("stkm_lmfd", new CM("teltavel.bl_stkm_services","loadmatterfulldata"));
        // stkm_getmb carries getmatterdata with teltavel.bl_stkm_services. The stk_getmatterdata
        // key in the stk section carries the same second string with teltavel.bl_stk_services.
        // Equal second strings under different keys never interfere in the table.
        switchParams.put("stkm_getmb",new CM("teltavel.bl_stkm_services","getmatterdata"));
        switchParams.put("stkm_gmdn", new CM("teltavel.bl_stkm_services", "getmatterdatafromname"));
        switchParams.put("stkm_gdl", new CM("teltavel.bl_stkm_services","getdevizalistvector"));
        switchParams.put("stkm_gsupl", new CM("teltavel.bl_stkm_services","get_suppliers"));
        switchParams.put("stkm_gcust", new CM("teltavel.bl_stkm_services","get_customers"));
        // stkm_gtv_pck and stkm_gtree_pck are separate entries carrying gettv_stk_pack and
        // gettree_stk_pack. The npck, mpck and dpck keys that follow carry new_, mod_ and
        // drop_stk_pack, so the letter in front of pck picks the verb.
        switchParams.put("stkm_gtv_pck", new CM("teltavel.bl_stkm_services","gettv_stk_pack"));
        switchParams.put("stkm_gtree_pck", new CM("teltavel.bl_stkm_services","gettree_stk_pack"));
        switchParams.put("stkm_npck", new CM("teltavel.bl_stkm_services","new_stk_pack"));
        switchParams.put("stkm_mpck", new CM("teltavel.bl_stkm_services","mod_stk_pack"));
        switchParams.put("stkm_dpck", new CM("teltavel.bl_stkm_services","drop_stk_pack"));

        switchParams.put("stkm_gstm", new CM("teltavel.bl_stkm_services","get_storeablematters"));
        // The get_mattersid_ entries are chosen by the last letters of the key: stkm_getmsaa,
        // stkm_getmsn and stkm_getmscd carry the _foranyagaz, _forname and _forcode variants.
        // stkm_gstm, just above, carries get_storeablematters.
        switchParams.put("stkm_getmsaa", new CM("teltavel.bl_stkm_services", "get_mattersid_foranyagaz"));
        switchParams.put("stkm_getmsn", new CM("teltavel.bl_stkm_services", "get_mattersid_forname"));
        switchParams.put("stkm_getmscd", new CM("teltavel.bl_stkm_services", "get_mattersid_forcode"));

        //BL_STKP_SERVICES
        //****************
        switchParams.put("stkp_getpf", new CM("teltavel.bl_stkp_services","stkp_getpartnerfulldata"));
        // Every key in this stkp section uses teltavel.bl_stkp_services. The drop keys put d
        // before a short code (da, dph, dcp, dpr, dpa) and the save keys put s before one (sp, sa,
        // scp, sph). The codes line up: a with address, ph with phones, cp with conperson, p or pr
        // with prop, and pa with the plain drop_partner.
        switchParams.put("stkp_da", new CM("teltavel.bl_stkp_services","drop_partner_addresses"));
        switchParams.put("stkp_dph", new CM("teltavel.bl_stkp_services","drop_partner_phones"));
        switchParams.put("stkp_dcp", new CM("teltavel.bl_stkp_services","drop_partner_conpersons"));
        switchParams.put("stkp_dpr", new CM("teltavel.bl_stkp_services","drop_partner_props"));
        switchParams.put("stkp_dpa", new CM("teltavel.bl_stkp_services","drop_partner"));
        switchParams.put("stkp_sp", new CM("teltavel.bl_stkp_services","save_partner_prop"));
        switchParams.put("stkp_sa", new CM("teltavel.bl_stkp_services","save_partner_address"));
        switchParams.put("stkp_scp", new CM("teltavel.bl_stkp_services","save_partner_conperson"));
        switchParams.put("stkp_sph", new CM("teltavel.bl_stkp_services","save_partner_phones"));
        // stkpg_pa does not start with stkp_, so a prefix search for stkp_ misses it, yet it uses
        // the same first string and its second string, stkp_getgrouppartner_addrent, does begin
        // with stkp_.
        switchParams.put("stkpg_pa", new CM("teltavel.bl_stkp_services","stkp_getgrouppartner_addrent"));
        switchParams.put("stkp_ga", new CM("teltavel.bl_stkp_services", "stkp_get_addresses"));
        switchParams.put("stkp_getpb", new CM("teltavel.bl_stkp_services", "stkp_getpartnerbasedata"));
        switchParams.put("stkp_gpfn", new CM("teltavel.bl_stkp_services", "getpartnerfromname"));
        switchParams.put("stkp_lomps", new CM("teltavel.bl_stkp_services", "get_addressmaps"));
        // stkp_gf and stkp_gf2 carry get_fuvar and get_fuvar2, two separate entries selected by
        // the trailing 2 in the key. A lookup of stkp_gf never reaches the second one.
        switchParams.put("stkp_gf", new CM("teltavel.bl_stkp_services", "get_fuvar"));
        switchParams.put("stkp_gf2", new CM("teltavel.bl_stkp_services", "get_fuvar2"));
        switchParams.put("stkp_gcust", new CM("teltavel.bl_stkp_services","get_custpartners"));
        // Five stkp_pmtrc_ keys end in tv, gd, nd, md and dd and carry partnermatter_cust_tv,
        // _getdata, _new, _mod and _delete. Here dd goes with _delete, not with a drop_ string as
        // in most sections.
        switchParams.put("stkp_pmtrc_tv", new CM("teltavel.bl_stkp_services","partnermatter_cust_tv"));
        switchParams.put("stkp_pmtrc_gd", new CM("teltavel.bl_stkp_services","partnermatter_cust_getdata"));
        switchParams.put("stkp_pmtrc_nd", new CM("teltavel.bl_stkp_services","partnermatter_cust_new"));
        switchParams.put("stkp_pmtrc_md", new CM("teltavel.bl_stkp_services","partnermatter_cust_mod"));
        switchParams.put("stkp_pmtrc_dd", new CM("teltavel.bl_stkp_services","partnermatter_cust_delete"));
        switchParams.put("", new CM("teltavel.bl_stkp_services",""));

        //BL_LAW_MAINSERVICES
        //*******************
        switchParams.put("law_getv", new CM("teltavel.bl_law_mainservices", "getVersion"));
        // law_getpd carries getparam_data, the same two arguments as law_getparam_data in a later
        // law section. Both keys stay in the table, each with its own CM object, so either key
        // finds an entry built from the same strings.
        switchParams.put("law_getpd", new CM("teltavel.bl_law_mainservices", "getparam_data"));
        switchParams.put("law_shf", new CM("teltavel.bl_law_mainservices","savehelpfile"));
        switchParams.put("law_shfdb", new CM("teltavel.bl_law_mainservices","savehelpfile_fromdb"));

        //BL_STK_SERVICES
        //***************
        switchParams.put("stk_partnerfnop_search", new CM("teltavel.bl_stk_services","stk_partnerfirmnoperson_search"));
        // Most keys in this stk section use teltavel.bl_stk_services, but stk_pckkg at the end of
        // the group uses teltavel.bl_stkm_services. The stk_ prefix of a key does not fix its
        // first string.
        switchParams.put("stk_gpb", new CM("teltavel.bl_stk_services","stk_getdata_partnerbank_combo"));
        switchParams.put("stk_partnercu_search", new CM("teltavel.bl_stk_services","stk_partnercurrentuser_search"));
        switchParams.put("stk_addrtable", new CM("teltavel.bl_stk_services","get_stk_address"));
        switchParams.put("stk_get_a_sid", new CM("teltavel.bl_stk_services","stk_get_address_sid"));
        switchParams.put("stk_matterorder_search", new CM("teltavel.bl_stk_services","stk_matterorder_search"));
        switchParams.put("stk_pckkg", new CM("teltavel.bl_stkm_services","getpacklinkkg"));

        //stk fãb táblák szerkesztés
        switchParams.put("stk_mmc_list", new CM("teltavel.bl_stk_services","mattercodecat_list"));
        // The mattercodecat keys end in list, mod, arch, dearch, up, down and cmb, matched with
        // _list, _mod, _drop, _dearchive, _up, _down and _combo. stk_mmc_arch carries
        // mattercodecat_drop, so the word arch in the key and drop in the second string belong to
        // the same entry.
        switchParams.put("stk_mmc_mod", new CM("teltavel.bl_stk_services","mattercodecat_mod"));
        switchParams.put("stk_mmc_arch", new CM("teltavel.bl_stk_services","mattercodecat_drop"));
        switchParams.put("stk_mmc_dearch", new CM("teltavel.bl_stk_services","mattercodecat_dearchive"));
        switchParams.put("stk_mmc_up", new CM("teltavel.bl_stk_services","mattercodecat_up"));
        switchParams.put("stk_mmc_down", new CM("teltavel.bl_stk_services","mattercodecat_down"));
        switchParams.put("stk_mmc_cmb", new CM("teltavel.bl_stk_services", "mattercodecat_combo"));
        switchParams.put("stk_gne", new CM("teltavel.bl_stk_services", "getnextentity"));
        switchParams.put("stk_mwl", new CM("teltavel.bl_stk_services", "matter_weightlist"));

        // The key is matched character for character, so a caller has to send the whole of
        // stk_matter_search_pmtrnc. Its second string is the longer
        // stk_matter_search_partnermatternotconnected, and it uses teltavel.bl_stk_services like
        // the keys around it.
        switchParams.put("stk_matter_search_pmtrnc", new CM("teltavel.bl_stk_services","stk_matter_search_partnermatternotconnected"));

        switchParams.put("", new CM("teltavel.bl_stk_services", ""));

        //BL_LIST_SERVICES
        //****************
        switchParams.put("lst_umassbf_kiel",new CM("teltavel.bl_list_services", "get_uma_ssbf_kiegylist"));
        // The lst_ keys are split between teltavel.bl_list_services here and
        // teltavel.bl_list_services2 in the next section. In this group the umassbf and umasskf
        // keys run in parallel: kiel, kiegy, kiegys, iskiegy and kiegyr appear with both, paired
        // with second strings that name uma_ssbf or umassbf for one and uma_sskf or umasskf for
        // the other. The sskf side has extra entries such as kiel_subv, kiegyscheck, paycheck and
        // folykiegy.
        switchParams.put("lst_umassbf_kiegy",new CM("teltavel.bl_list_services", "get_uma_ssbf_kiegycoltable"));
        switchParams.put("lst_umassbf_kiegys",new CM("teltavel.bl_list_services", "set_umassbf_kiegy"));
        switchParams.put("lst_umassbf_iskiegy",new CM("teltavel.bl_list_services", "get_uma_ssbf_iskiegylist"));
        switchParams.put("lst_umassbf_kiegyr",new CM("teltavel.bl_list_services", "umassbf_revokekiegy"));
        switchParams.put("lst_umasskf_kiel",new CM("teltavel.bl_list_services", "get_uma_sskf_kiegylist"));
        switchParams.put("lst_umasskf_kiel_subv",new CM("teltavel.bl_list_services", "get_uma_sskf_kiegylist_subvention"));
        switchParams.put("lst_umasskf_kiegy",new CM("teltavel.bl_list_services", "get_uma_sskf_kiegycoltable"));
        switchParams.put("lst_umasskf_kiegys",new CM("teltavel.bl_list_services", "set_umasskf_kiegy"));
        switchParams.put("lst_umasskf_kiegyscheck",new CM("teltavel.bl_list_services", "set_umasskf_kiegycheck"));
        switchParams.put("lst_umasskf_paycheck", new CM("teltavel.bl_list_services", "set_umasskf_kiegypaycheck"));
        switchParams.put("lst_umassbf_kiegyrcheck",new CM("teltavel.bl_list_services", "umasskf_revokekiegy_check"));
        switchParams.put("lst_umasskf_iskiegy",new CM("teltavel.bl_list_services", "get_uma_sskf_iskiegylist"));
        switchParams.put("lst_umasskf_folykiegy",new CM("teltavel.bl_list_services", "get_uma_sskf_folykiegylist"));
        switchParams.put("lst_umasskf_kiegyr",new CM("teltavel.bl_list_services", "umasskf_revokekiegy"));

        // These list keys carry one-word second strings such as saleslist and outstandlist. The
        // umasalesmonthly keys below differ by their endings (none, m, i and mi), which match
        // matter, income or both in the second string; lst_umasalesmonthlymi carries
        // umasalesmonthlymatterincomelist.
        switchParams.put("lst_umassksl",new CM("teltavel.bl_list_services", "saleslist"));
        switchParams.put("lst_umasskosl",new CM("teltavel.bl_list_services", "outstandlist"));
        switchParams.put("lst_stkdl",new CM("teltavel.bl_list_services", "stkdevizalist"));
        switchParams.put("lst_orderinl",new CM("teltavel.bl_list_services", "orderinlist"));
        switchParams.put("lst_ofioutl",new CM("teltavel.bl_list_services", "ofioutlist"));
        switchParams.put("lst_orderinw",new CM("teltavel.bl_list_services", "orderinworklist"));
        switchParams.put("lst_orderinkih",new CM("teltavel.bl_list_services", "orderinkihelyezeslist"));
        switchParams.put("lst_stml",new CM("teltavel.bl_list_services", "storemovelist"));
        switchParams.put("lst_lpl",new CM("teltavel.bl_list_services", "listpricelist"));
        switchParams.put("lst_sprl_c",new CM("teltavel.bl_list_services", "simplepricerulelist_customer"));
        switchParams.put("lst_sprl_s",new CM("teltavel.bl_list_services", "simplepricerulelist_supplier"));
        switchParams.put("lst_ggyfl",new CM("teltavel.bl_list_services", "ggyforglist"));
        switchParams.put("lst_pouts",new CM("teltavel.bl_list_services", "partneroutstand"));
        switchParams.put("lst_mstock",new CM("teltavel.bl_list_services", "matterstock"));
        switchParams.put("lst_umasalesmonthly",new CM("teltavel.bl_list_services", "umasalesmonthlylist"));
        switchParams.put("lst_umasalesmonthlym",new CM("teltavel.bl_list_services", "umasalesmonthlymatterlist"));
        switchParams.put("lst_umasalesmonthlyi",new CM("teltavel.bl_list_services", "umasalesmonthlyincomelist"));
        switchParams.put("lst_umasalesmonthlymi",new CM("teltavel.bl_list_services","umasalesmonthlymatterincomelist"));
        switchParams.put("lst_orderinlpartner",new CM("teltavel.bl_list_services","orderinlistpartner"));
        switchParams.put("lst_orderinlmatter",new CM("teltavel.bl_list_services","orderinlistmatter"));

        //BL_LIST_SERVICES2
        //*****************
        switchParams.put("lst_cbl",new CM("teltavel.bl_list_services2", "costbreaklist"));
        // Every lst_ key in this section uses teltavel.bl_list_services2. From sto_addu onward the
        // section also holds entries with teltavel.bl_sto_services, teltavel.bl_stk_services and
        // teltavel.bl_dict_services, so the heading describes only part of what follows.
        switchParams.put("lst_umassbdebit",new CM("teltavel.bl_list_services2", "debitlist"));
        switchParams.put("lst_snib", new CM("teltavel.bl_list_services2","storenotinbilllist"));
        switchParams.put("lst_sib",new CM("teltavel.bl_list_services2","store_inbilllist"));
        switchParams.put("lst_ssd", new CM("teltavel.bl_list_services2","store_stockdatelist"));
        switchParams.put("lst_ssf", new CM("teltavel.bl_list_services2","store_stockfulllist"));
        switchParams.put("lst_ssf_ksz", new CM("teltavel.bl_list_services2","store_stock_kiszereloterlist"));
        switchParams.put("lst_sme_pmtr",new CM("teltavel.bl_list_services2","storesalelist_pmtr"));
        switchParams.put("lst_sme_vevo",new CM("teltavel.bl_list_services2","storesalelist_vevo"));
        // lst_prc_a, lst_prc_rate, lst_prc_vrate and lst_prc_lrate carry
        // pricerule_customer_archive, pricerule_rate_customer_archive, pricerule_rate_valid and
        // pricerule_rate_last. The lst_bill_pricerate pair carries billprice_ strings ending in
        // _archive and _sample, with the _spl suffix in the key selecting the second.
        switchParams.put("lst_prc_a",new CM("teltavel.bl_list_services2","pricerule_customer_archive"));
        switchParams.put("lst_prc_rate", new CM("teltavel.bl_list_services2","pricerule_rate_customer_archive"));
        switchParams.put("lst_bill_pricerate", new CM("teltavel.bl_list_services2","billprice_rate_customer_archive"));
        switchParams.put("lst_bill_pricerate_spl", new CM("teltavel.bl_list_services2","billprice_rate_customer_sample"));
        switchParams.put("lst_prc_vrate",new CM("teltavel.bl_list_services2","pricerule_rate_valid"));
        switchParams.put("lst_prc_lrate",new CM("teltavel.bl_list_services2","pricerule_rate_last"));
        switchParams.put("lst_munka",new CM("teltavel.bl_list_services2","munka_lista"));
        switchParams.put("lst_umassbf_c",new CM("teltavel.bl_list_services2","bejovoszamlateteles_lista_csikkszamcsop"));
        switchParams.put("lst_umasskf_tfl", new CM("teltavel.bl_list_services2","termekfogyas_lista"));
        // lst_sa_f and lst_sa_fp differ by a trailing p, which matches the _prop ending of
        // matter_sales_forg_prop. lst_sa_pf swaps the letters and selects partner_sales_forg.
        // lst_sasm_f, further down, carries matter_storemove_forg.
        switchParams.put("lst_sa_f",new CM("teltavel.bl_list_services2","matter_sales_forg"));
        switchParams.put("lst_sa_fp",new CM("teltavel.bl_list_services2","matter_sales_forg_prop"));
        switchParams.put("lst_sa_pf",new CM("teltavel.bl_list_services2","partner_sales_forg"));
        // lst_srm and lst_srm_subv carry saled_realized_marge_lista and its _subvention_ variant.
        // The _subv suffix in a key goes with subvention in the second string here, as it does for
        // lst_umasskf_kiel_subv.
        switchParams.put("lst_srm", new CM("teltavel.bl_list_services2","saled_realized_marge_lista"));
        switchParams.put("lst_rcml", new CM("teltavel.bl_list_services2","recipe_compmatter_lista"));
        switchParams.put("lst_srm_subv", new CM("teltavel.bl_list_services2","saled_realized_marge_subvention_lista"));
        switchParams.put("lst_prctdml", new CM("teltavel.bl_list_services2","termekdijmatterslista"));
        switchParams.put("lst_sasm_f", new CM("teltavel.bl_list_services2","matter_storemove_forg"));
        switchParams.put("sto_addu",new CM("teltavel.bl_sto_services","addnewuser"));
        switchParams.put("stk_dictlist", new CM("teltavel.bl_stk_services","stk_dictlist"));
        switchParams.put("stk_dictreglist", new CM("teltavel.bl_stk_services","stk_dictreglist"));
        switchParams.put("stk_dictreglistno", new CM("teltavel.bl_stk_services","stk_dictreglistno"));
        // The dict_ keys and several stk_ keys here use teltavel.bl_dict_services: stk_gtransl,
        // stk_gtransv, stk_gtransvs and stk_stransv carry the translator strings, and stk_gettax
        // carries getmattertax. As elsewhere, the stk_ prefix does not pick the first string.
        switchParams.put("dict_grl", new CM("teltavel.bl_dict_services","getreglist"));
        switchParams.put("dict_gl", new CM("teltavel.bl_dict_services","getlangdata"));
        switchParams.put("dict_glid", new CM("teltavel.bl_dict_services","getlangcolid"));
        switchParams.put("stk_gtransl", new CM("teltavel.bl_dict_services","gettranslatorcatlist"));
        switchParams.put("stk_gtransv", new CM("teltavel.bl_dict_services","gettranslatorvalues"));
        switchParams.put("stk_gtransvs", new CM("teltavel.bl_dict_services","getsearchtranslatorvalues"));
        switchParams.put("stk_stransv", new CM("teltavel.bl_dict_services","savetranslatorvalues"));
        switchParams.put("dict_gol", new CM("teltavel.bl_dict_services","getdictolist"));
        switchParams.put("stk_gettax", new CM("teltavel.bl_dict_services","getmattertax"));
        // stk_gmpc is put again further down in the stk section, there with
        // teltavel.bl_stk_services and the same second string getmpropcombo. That later put
        // replaces this one, so once the constructor finishes a lookup of stk_gmpc returns the
        // bl_stk_services entry, not the bl_dict_services one built here.
        switchParams.put("stk_gmpc", new CM("teltavel.bl_dict_services","getmpropcombo"));

        //élõfrissítéses adatgyûjtés
        switchParams.put("moduleinfo", new CM("teltavel.bl_login", "moduleinfo"));
        switchParams.put("getlangtable", new CM("teltavel.bl_login", "getlangtable"));

        switchParams.put("getmenu", new CM("teltavel.bl_login", "getmenu"));

        //bl_law services
        //***************
        switchParams.put("law_changepwd", new CM("teltavel.bl_law_mainservices","changepwd"));
        // The law_ user and role administration keys carry the key minus its law_ prefix, for
        // example law_newrole with newrole and law_dropuser with dropuser. law_changepwd_admintool
        // is the exception: it carries changepwdadmintool, without the key's underscore.
        switchParams.put("law_changepwd_admintool", new CM("teltavel.bl_law_mainservices","changepwdadmintool"));
        switchParams.put("law_newrole", new CM("teltavel.bl_law_mainservices","newrole"));
        switchParams.put("law_newuser", new CM("teltavel.bl_law_mainservices","newuser"));
        switchParams.put("law_modrole", new CM("teltavel.bl_law_mainservices","modrole"));
        switchParams.put("law_moduser", new CM("teltavel.bl_law_mainservices", "moduser"));
        switchParams.put("law_moduserpwd", new CM("teltavel.bl_law_mainservices","moduserpwd"));
        switchParams.put("law_droprole", new CM("teltavel.bl_law_mainservices","droprole"));
        switchParams.put("law_dropuser", new CM("teltavel.bl_law_mainservices","dropuser"));
        // law_roleattachrights and the key below are put again in the role section further down
        // with identical arguments. Those later puts replace these entries; since both sets are
        // built from the same strings, a lookup still finds a CM built from the same pair.
        switchParams.put("law_roleattachrights", new CM("teltavel.bl_law_mainservices","roleattachrights"));
        switchParams.put("law_roledeattachrights", new CM("teltavel.bl_law_mainservices","roledeattachrights"));

        // BL_LAW_MAIN
        //*************
        // Components - paramÈter beÈllÌtÛs
        switchParams.put("law_modulec_list", new CM("teltavel.bl_law_mainservices", "modulec_list"));
        // Each law_ parameter and subs key here carries the key minus law_: law_part_list carries
        // part_list, law_subsstart carries subsstart and law_parmod carries parmod. None of these
        // keys is put anywhere else, so their order has no effect.
        switchParams.put("law_part_list", new CM("teltavel.bl_law_mainservices", "part_list"));
        switchParams.put("law_parmod", new CM("teltavel.bl_law_mainservices", "parmod"));
        switchParams.put("law_parlistvaluet_list", new CM("teltavel.bl_law_mainservices", "parlistvaluet_list"));
        switchParams.put("law_subswhoc_list", new CM("teltavel.bl_law_mainservices", "subswhoc_list"));
        switchParams.put("law_subswhomc_list", new CM("teltavel.bl_law_mainservices", "subswhomc_list"));
        switchParams.put("law_subst_list", new CM("teltavel.bl_law_mainservices", "subst_list"));
        switchParams.put("law_subsstart", new CM("teltavel.bl_law_mainservices", "subsstart"));
        switchParams.put("law_stopsubs", new CM("teltavel.bl_law_mainservices", "stopsubs"));

        //role
        switchParams.put("law_rolet_list", new CM("teltavel.bl_law_mainservices","rolet_list"));
        // law_rolet_list, law_rolerights2t_list and law_getrole_data carry the key minus law_. The
        // two keys after them repeat earlier puts with identical arguments.
        switchParams.put("law_rolerights2t_list", new CM("teltavel.bl_law_mainservices","rolerights2t_list"));
        switchParams.put("law_getrole_data", new CM("teltavel.bl_law_mainservices","getrole_data"));
        switchParams.put("law_roleattachrights", new CM("teltavel.bl_law_mainservices","roleattachrights"));
        switchParams.put("law_roledeattachrights", new CM("teltavel.bl_law_mainservices","roledeattachrights"));

        // useres
        switchParams.put("law_getuser_data", new CM("teltavel.bl_law_mainservices", "getuser_data"));
        switchParams.put("law_newpersonname", new CM("teltavel.bl_law_mainservices", "newpersonname"));
        switchParams.put("law_userattachrole", new CM("teltavel.bl_law_mainservices", "userattachrole"));
        switchParams.put("law_userdeattachrole", new CM("teltavel.bl_law_mainservices", "userdeattachrole"));
        // law_usert_list carries usertlist, without the underscore, while the neighbouring
        // law_userrole2t_list keeps the key's form in userrole2t_list. The key and the second
        // string are edited separately when one of these is renamed.
        switchParams.put("law_usert_list", new CM("teltavel.bl_law_mainservices", "usertlist"));
        switchParams.put("law_userrole2t_list", new CM("teltavel.bl_law_mainservices", "userrole2t_list"));
        switchParams.put("law_userpnamec_list", new CM("teltavel.bl_law_mainservices", "userpnamec_list"));
        switchParams.put("law_userpnamecombo_list", new CM("teltavel.bl_law_mainservices", "userpnamecombo_list"));

        // bl_law_mainservices
        //************************
        switchParams.put("law_getparam_data", new CM("teltavel.bl_law_mainservices","getparam_data"));
        // In this group the keys and second strings diverge: law_getpersons carries
        // getfirmpersons, law_getuserc carries getpersonscombo, law_getpars carries getparameters
        // and law_sp carries saveparameters. Only the short key reaches these entries.
        switchParams.put("law_getpersons", new CM("teltavel.bl_law_mainservices","getfirmpersons"));
        switchParams.put("law_getuserc", new CM("teltavel.bl_law_mainservices","getpersonscombo"));
        switchParams.put("law_getpars", new CM("teltavel.bl_law_mainservices","getparameters"));
        switchParams.put("law_sp", new CM("teltavel.bl_law_mainservices","saveparameters"));
        switchParams.put("law_shthtml", new CM("teltavel.bl_law_mainservices","savehtToHtml"));
        switchParams.put("law_par_gc", new CM("teltavel.bl_law_mainservices", "getparcombo"));

        // The three tvparprint keys equal their second strings: getdata_, mod_ and
        // new_law_tvparprint. Unlike the law_ keys around them they start with the verb, so a
        // prefix search for law_ misses them.
        switchParams.put("getdata_law_tvparprint", new CM("teltavel.bl_law_mainservices", "getdata_law_tvparprint"));
        switchParams.put("mod_law_tvparprint", new CM("teltavel.bl_law_mainservices", "mod_law_tvparprint"));
        switchParams.put("new_law_tvparprint", new CM("teltavel.bl_law_mainservices", "new_law_tvparprint"));
        switchParams.put("law_gtvp", new CM("teltavel.bl_law_mainservices", "getdata_tvprops"));

        //BL_STK_SERVICES
        //***************
        switchParams.put("stk_user_search",new CM("teltavel.bl_stk_services","stk_user_search"));
        // The long stk block is keyed mostly by verb-first names (drop_stk_, mod_stk_ and
        // new_stk_), each carrying a second string equal to its key. Many of these keys are put
        // again further down in the same section with the same arguments. Each repeat replaces the
        // earlier instance, so the table ends with one entry per key.
        switchParams.put("drop_stk_partner",new CM("teltavel.bl_stk_services","drop_stk_partner"));
        switchParams.put("drop_stk_partner_address",new CM("teltavel.bl_stk_services","drop_stk_partner_address"));
        switchParams.put("drop_stk_partner_attr_connect",new CM("teltavel.bl_stk_services","drop_stk_partner_attr_connect"));
        switchParams.put("drop_stk_partner_attr_connect_items",new CM("teltavel.bl_stk_services","drop_stk_partner_attr_connect_items"));
        switchParams.put("drop_stk_partner_entity_connect",new CM("teltavel.bl_stk_services","drop_stk_partner_entity_connect"));
        switchParams.put("drop_stk_pgroup",new CM("teltavel.bl_stk_services","drop_stk_pgroup"));
        switchParams.put("drop_stk_pgr_attr",new CM("teltavel.bl_stk_services","drop_stk_pgr_attr"));
        switchParams.put("drop_stk_pgr_attr_idvalue",new CM("teltavel.bl_stk_services","drop_stk_pgr_attr_idvalue"));
        switchParams.put("drop_stk_pgr_attr_value",new CM("teltavel.bl_stk_services","drop_stk_pgr_attr_value"));
        switchParams.put("drop_stk_pgr_items",new CM("teltavel.bl_stk_services","drop_stk_pgr_items"));
        switchParams.put("drop_stk_pnongroup",new CM("teltavel.bl_stk_services","drop_stk_pnongroup"));
        switchParams.put("mod_stk_partner",new CM("teltavel.bl_stk_services","mod_stk_partner"));
        switchParams.put("mod_stk_partner_attr_connect",new CM("teltavel.bl_stk_services","mod_stk_partner_attr_connect"));
        switchParams.put("mod_stk_partner_attr_connect_items",new CM("teltavel.bl_stk_services","mod_stk_partner_attr_connect_items"));
        switchParams.put("mod_stk_partner_entity_connect",new CM("teltavel.bl_stk_services","mod_stk_partner_entity_connect"));
        switchParams.put("mod_stk_pgroup",new CM("teltavel.bl_stk_services","mod_stk_pgroup"));
        switchParams.put("mod_stk_pgr_attr",new CM("teltavel.bl_stk_services","mod_stk_pgr_attr"));
        switchParams.put("mod_stk_pgr_attr_idvalue",new CM("teltavel.bl_stk_services","mod_stk_pgr_attr_idvalue"));
        switchParams.put("mod_stk_pgr_attr_value",new CM("teltavel.bl_stk_services","mod_stk_pgr_attr_value"));
        switchParams.put("mod_stk_pgr_items",new CM("teltavel.bl_stk_services","mod_stk_pgr_items"));
        switchParams.put("mod_stk_pnongroup",new CM("teltavel.bl_stk_services","mod_stk_pnongroup"));
        switchParams.put("new_stk_partner",new CM("teltavel.bl_stk_services","new_stk_partner"));
        switchParams.put("new_stk_partner_address",new CM("teltavel.bl_stk_services","new_stk_partner_address"));
        switchParams.put("new_stk_partner_attr_connect",new CM("teltavel.bl_stk_services","new_stk_partner_attr_connect"));
        switchParams.put("new_stk_partner_attr_connect_items",new CM("teltavel.bl_stk_services","new_stk_partner_attr_connect_items"));
        switchParams.put("new_stk_partner_entity_connect",new CM("teltavel.bl_stk_services","new_stk_partner_entity_connect"));
        switchParams.put("new_stk_pgroup",new CM("teltavel.bl_stk_services","new_stk_pgroup"));
        switchParams.put("new_stk_pgr_attr",new CM("teltavel.bl_stk_services","new_stk_pgr_attr"));
        switchParams.put("new_stk_pgr_attr_idvalue",new CM("teltavel.bl_stk_services","new_stk_pgr_attr_idvalue"));
        switchParams.put("new_stk_pgr_attr_value",new CM("teltavel.bl_stk_services","new_stk_pgr_attr_value"));
        switchParams.put("new_stk_pgr_items",new CM("teltavel.bl_stk_services","new_stk_pgr_items"));
        switchParams.put("new_stk_pnongroup",new CM("teltavel.bl_stk_services","new_stk_pnongroup"));
        switchParams.put("stk_getpartner_tree",new CM("teltavel.bl_stk_services","getpartner_tree"));
        switchParams.put("getdata_stk_partner_address",new CM("teltavel.bl_stk_services","getdata_stk_partner_address"));
        switchParams.put("stk_partner_getdata",new CM("teltavel.bl_stk_services","stk_partner_getdata"));
        switchParams.put("stk_pgr_attr_getdata",new CM("teltavel.bl_stk_services","stk_pgr_attr_getdata"));
        switchParams.put("stk_partner_group_list",new CM("teltavel.bl_stk_services","stk_partner_group_list"));
        switchParams.put("stk_partner_other_list",new CM("teltavel.bl_stk_services","stk_partner_other_list"));
        switchParams.put("stk_pattachgroup",new CM("teltavel.bl_stk_services","stk_pattachgroup"));
        switchParams.put("stk_pdeattachgroup",new CM("teltavel.bl_stk_services","stk_pdeattachgroup"));
        // new_stk_partner_address is put here for the second time, and drop_stk_partner_address
        // two lines down repeats an earlier put too. The arguments match the earlier puts, so
        // lookups see the same strings, held by a newer CM instance.
        switchParams.put("new_stk_partner_address",new CM("teltavel.bl_stk_services","new_stk_partner_address"));
        switchParams.put("mod_stk_partner_address",new CM("teltavel.bl_stk_services","mod_stk_partner_address"));
        switchParams.put("drop_stk_partner_address",new CM("teltavel.bl_stk_services","drop_stk_partner_address"));
        switchParams.put("get_partnernoperson",new CM("teltavel.bl_stk_services","get_partnernoperson"));
        switchParams.put("get_regfromdic",new CM("teltavel.bl_stk_services","get_regfromdic"));
        switchParams.put("getdata_stk_pgr_attridval",new CM("teltavel.bl_stk_services","getdata_stk_pgr_attridval"));
        switchParams.put("getdata_stk_pgr_attrval",new CM("teltavel.bl_stk_services","getdata_stk_pgr_attrval"));
        switchParams.put("stk_partner_search",new CM("teltavel.bl_stk_services","stk_partner_search"));
        switchParams.put("stk_partnerp_search", new CM("teltavel.bl_stk_services","stk_partnerperson_search"));
        // The partner search keys differ by the letters after stk_partner: f, p, ea, cust, suppl,
        // and also cu and fnop in the earlier stk section. stk_partnerea_search carries
        // stk_search_partneremployeeagent, whose word order differs from the rest; each of the
        // others carries stk_partner plus the spelled-out word and _search.
        switchParams.put("stk_partnerea_search",new CM("teltavel.bl_stk_services","stk_search_partneremployeeagent"));
        switchParams.put("stk_partnercust_search", new CM("teltavel.bl_stk_services","stk_partnercustomer_search"));
        switchParams.put("stk_partnersuppl_search", new CM("teltavel.bl_stk_services","stk_partnersupplier_search"));
        // From here to new_stk_partner the block repeats keys put earlier in this section, each
        // with identical arguments: the attr_idvalue and attr_value entries, then drop_, mod_ and
        // new_stk_partner. These puts leave the set of keys unchanged.
        switchParams.put("drop_stk_pgr_attr_idvalue",new CM("teltavel.bl_stk_services","drop_stk_pgr_attr_idvalue"));
        switchParams.put("drop_stk_pgr_attr_value",new CM("teltavel.bl_stk_services","drop_stk_pgr_attr_value"));
        switchParams.put("mod_stk_pgr_attr_idvalue",new CM("teltavel.bl_stk_services","mod_stk_pgr_attr_idvalue"));
        switchParams.put("mod_stk_pgr_attr_value",new CM("teltavel.bl_stk_services","mod_stk_pgr_attr_value"));
        switchParams.put("new_stk_pgr_attr_idvalue",new CM("teltavel.bl_stk_services","new_stk_pgr_attr_idvalue"));
        switchParams.put("new_stk_pgr_attr_value",new CM("teltavel.bl_stk_services","new_stk_pgr_attr_value"));
        switchParams.put("drop_stk_partner",new CM("teltavel.bl_stk_services","drop_stk_partner"));
        switchParams.put("mod_stk_partner",new CM("teltavel.bl_stk_services","mod_stk_partner"));
        switchParams.put("new_stk_partner",new CM("teltavel.bl_stk_services","new_stk_partner"));
        switchParams.put("getdata_stk_partner",new CM("teltavel.bl_stk_services","getdata_stk_partner"));
        switchParams.put("stk_cp_search", new CM("teltavel.bl_stk_services","stk_conperson_search"));
        switchParams.put("stk_ph_search", new CM("teltavel.bl_stk_services","stk_phone_search"));
        switchParams.put("stk_addr_search", new CM("teltavel.bl_stk_services","stk_address_search"));
        switchParams.put("stk_addr_sid_search", new CM("teltavel.bl_stk_services","stk_address_sid_search"));
        switchParams.put("stk_em_search",new CM("teltavel.bl_stk_services","stk_email_search"));
        // Six list keys map short codes to list strings: stk_pl and stk_pllive to stk_partner_list
        // and its _live form, then stk_ml, stk_pml, stk_mll and stk_mla to stk_matter_list,
        // stk_matterpartnermatter_list, _list_live and _list_archive. A trailing live or l selects
        // the live list and a trailing a the archive list.
        switchParams.put("stk_pl",new CM("teltavel.bl_stk_services","stk_partner_list"));
        switchParams.put("stk_pllive",new CM("teltavel.bl_stk_services","stk_partner_list_live"));
        switchParams.put("stk_ml",new CM("teltavel.bl_stk_services","stk_matter_list"));
        switchParams.put("stk_pml",new CM("teltavel.bl_stk_services","stk_matterpartnermatter_list"));
        switchParams.put("stk_mll",new CM("teltavel.bl_stk_services","stk_matter_list_live"));
        switchParams.put("stk_mla",new CM("teltavel.bl_stk_services","stk_matter_list_archive"));
        switchParams.put("stk_orderinsearch", new CM("teltavel.bl_stk_services","stk_orderin_search"));
        switchParams.put("stk_dict_search", new CM("teltavel.bl_stk_services","stk_dict_search"));
        // This is the put a lookup of stk_gmpc finds once construction ends. It replaces the entry
        // built with teltavel.bl_dict_services in the list section above, keeping the second
        // string getmpropcombo but with teltavel.bl_stk_services as first string.
        switchParams.put("stk_gmpc", new CM("teltavel.bl_stk_services","getmpropcombo"));
        switchParams.put("stk_get_ync", new CM("teltavel.bl_stk_services","getyesnocombo"));
        switchParams.put("getpgroupcombo",new CM("teltavel.bl_stk_services","getpgroupcombo"));
        // Here is another run of repeated keys: drop_, mod_ and new_ for stk_pgroup and
        // stk_pgr_attr, all with arguments identical to their first puts earlier in this section.
        // The entries that survive carry the same strings as before.
        switchParams.put("drop_stk_pgroup",new CM("teltavel.bl_stk_services","drop_stk_pgroup"));
        switchParams.put("drop_stk_pgr_attr",new CM("teltavel.bl_stk_services","drop_stk_pgr_attr"));
        switchParams.put("getdata_stk_pgr_attr",new CM("teltavel.bl_stk_services","getdata_stk_pgr_attr"));
        switchParams.put("mod_stk_pgroup",new CM("teltavel.bl_stk_services","mod_stk_pgroup"));
        switchParams.put("mod_stk_pgr_attr",new CM("teltavel.bl_stk_services","mod_stk_pgr_attr"));
        switchParams.put("new_stk_pgroup",new CM("teltavel.bl_stk_services","new_stk_pgroup"));
        switchParams.put("new_stk_pgr_attr",new CM("teltavel.bl_stk_services","new_stk_pgr_attr"));
        // The stk_pgr keys for attaching, detaching and reading partner groups carry second
        // strings equal to their keys. The matter group keys below repeat the same shapes with mgr
        // and matter in place of pgr and partner, as with stk_mgrattachmatter beside
        // stk_pgrattachpartner.
        switchParams.put("stk_pgrattachpartner",new CM("teltavel.bl_stk_services","stk_pgrattachpartner"));
        switchParams.put("stk_pgrdeattachpartner",new CM("teltavel.bl_stk_services","stk_pgrdeattachpartner"));
        switchParams.put("stk_partnerattachnogroup",new CM("teltavel.bl_stk_services","stk_partnerattachnogroup"));
        switchParams.put("stk_pgrgetattrdata",new CM("teltavel.bl_stk_services","stk_pgrgetattrdata"));
        switchParams.put("stk_pgrgetattrlist",new CM("teltavel.bl_stk_services","stk_pgrgetattrlist"));
        switchParams.put("stk_pgrgetgroupdata",new CM("teltavel.bl_stk_services","stk_pgrgetgroupdata"));
        switchParams.put("stk_pgrgetnogrouplist",new CM("teltavel.bl_stk_services","stk_pgrgetnogrouplist"));
        switchParams.put("stk_pgrgettree",new CM("teltavel.bl_stk_services","stk_pgrgettree"));
        switchParams.put("stk_pgrotherpartnerlist",new CM("teltavel.bl_stk_services","stk_pgrotherpartnerlist"));
        switchParams.put("stk_pgrregroup",new CM("teltavel.bl_stk_services","stk_pgrregroup"));
        switchParams.put("get_regfromdic_combo",new CM("teltavel.bl_stk_services","get_regfromdic_combo"));
        // stk_getmatterdata carries getmatterdata, the same second string as stkm_getmb in the
        // stkm section, but with teltavel.bl_stk_services. The keys are distinct, so both entries
        // exist side by side.
        switchParams.put("stk_getmatterdata",new CM("teltavel.bl_stk_services","getmatterdata"));
        switchParams.put("stk_dictreglist_combo",new CM("teltavel.bl_stk_services","dictreglist_combo"));
        // stk_mod_mattr carries mod_matter_attr and stk_getming carries getdatamatterinmgr_combo.
        // They are keys that do not equal their second strings in a block where most do, so the
        // second string cannot be guessed from the key.
        switchParams.put("stk_mod_mattr",new CM("teltavel.bl_stk_services","mod_matter_attr"));
        switchParams.put("getdata_stk_mgr_attrval",new CM("teltavel.bl_stk_services","getdata_stk_mgr_attrval"));
        switchParams.put("stk_getming",new CM("teltavel.bl_stk_services","getdatamatterinmgr_combo"));
        switchParams.put("stk_partnerf_search",new CM("teltavel.bl_stk_services","stk_partnerfirm_search"));

        switchParams.put("stk_phtml",new CM("teltavel.bl_stk_services","stk_partner_htmllist"));
        switchParams.put("stk_gpn",new CM("teltavel.bl_stk_services","get_partner_note"));
        switchParams.put("stk_pal",new CM("teltavel.bl_stk_services","partner_archive_list"));

        // The matter block mirrors the partner block: mod_, new_ and drop_stk_matter, then new_,
        // mod_ and drop_ for stk_mgr_attr_value and stk_mgr_attr_idvalue. Each key equals its
        // second string, and all use teltavel.bl_stk_services.
        switchParams.put("mod_stk_matter",new CM("teltavel.bl_stk_services","mod_stk_matter"));
        switchParams.put("new_stk_matter",new CM("teltavel.bl_stk_services","new_stk_matter"));
        switchParams.put("drop_stk_matter",new CM("teltavel.bl_stk_services","drop_stk_matter"));
        switchParams.put("new_stk_mgr_attr_value",new CM("teltavel.bl_stk_services","new_stk_mgr_attr_value"));
        switchParams.put("new_stk_mgr_attr_idvalue",new CM("teltavel.bl_stk_services","new_stk_mgr_attr_idvalue"));
        switchParams.put("mod_stk_mgr_attr_value",new CM("teltavel.bl_stk_services","mod_stk_mgr_attr_value"));
        switchParams.put("mod_stk_mgr_attr_idvalue",new CM("teltavel.bl_stk_services","mod_stk_mgr_attr_idvalue"));
        switchParams.put("drop_stk_mgr_attr_value",new CM("teltavel.bl_stk_services","drop_stk_mgr_attr_value"));
        switchParams.put("drop_stk_mgr_attr_idvalue",new CM("teltavel.bl_stk_services","drop_stk_mgr_attr_idvalue"));
        switchParams.put("stk_matter_search",new CM("teltavel.bl_stk_services","stk_matter_search"));
        // The matter search keys here carry second strings equal to the key, except
        // stk_matter_pr_s, which carries stk_matter_pricerulenotinfuture_search, and
        // stk_pmatternv_search, which carries stk_pmatternotvalid_list.
        switchParams.put("stk_matter_pr_s",new CM("teltavel.bl_stk_services","stk_matter_pricerulenotinfuture_search"));
        switchParams.put("stk_mattergongy_search",new CM("teltavel.bl_stk_services","stk_mattergongy_search"));
        switchParams.put("stk_matterkisz_search",new CM("teltavel.bl_stk_services","stk_matterkisz_search"));
        switchParams.put("stk_matterrecipe_search",new CM("teltavel.bl_stk_services","stk_matterrecipe_search"));
        switchParams.put("stk_matterhsz_search",new CM("teltavel.bl_stk_services","stk_matterhsz_search"));
        switchParams.put("stk_matterrecipecomp_search",new CM("teltavel.bl_stk_services","stk_matterrecipecomp_search"));
        switchParams.put("stk_pmatter_search",new CM("teltavel.bl_stk_services","stk_pmatter_search"));
        switchParams.put("stk_pmatterbyp_list",new CM("teltavel.bl_stk_services","stk_pmatterbyp_list"));
        switchParams.put("stk_pmattergongy_search",new CM("teltavel.bl_stk_services","stk_pmattergongy_search"));
        switchParams.put("stk_pmatterkisz_search",new CM("teltavel.bl_stk_services","stk_pmatterkisz_search"));
        switchParams.put("stk_pmatternv_search",new CM("teltavel.bl_stk_services","stk_pmatternotvalid_list"));
        switchParams.put("stk_matter_group_list",new CM("teltavel.bl_stk_services","stk_matter_group_list"));
        switchParams.put("stk_matter_other_list",new CM("teltavel.bl_stk_services","stk_matter_other_list"));
        switchParams.put("stk_getmatter_tree",new CM("teltavel.bl_stk_services","getmatter_tree"));
        switchParams.put("stk_mattachgroup",new CM("teltavel.bl_stk_services","stk_mattachgroup"));
        switchParams.put("stk_mdeattachgroup",new CM("teltavel.bl_stk_services","stk_mdeattachgroup"));
        switchParams.put("getmgroupcombo",new CM("teltavel.bl_stk_services","getmgroupcombo"));
        switchParams.put("drop_stk_mgroup",new CM("teltavel.bl_stk_services","drop_stk_mgroup"));
        switchParams.put("drop_stk_mgr_attr",new CM("teltavel.bl_stk_services","drop_stk_mgr_attr"));
        switchParams.put("getdata_stk_mgr_attr",new CM("teltavel.bl_stk_services","getdata_stk_mgr_attr"));
        switchParams.put("mod_stk_mgroup",new CM("teltavel.bl_stk_services","mod_stk_mgroup"));
        switchParams.put("mod_stk_mgr_attr",new CM("teltavel.bl_stk_services","mod_stk_mgr_attr"));
        switchParams.put("new_stk_mgroup",new CM("teltavel.bl_stk_services","new_stk_mgroup"));
        switchParams.put("new_stk_mgr_attr",new CM("teltavel.bl_stk_services","new_stk_mgr_attr"));
        switchParams.put("stk_mgrattachmatter",new CM("teltavel.bl_stk_services","stk_mgrattachmatter"));
        switchParams.put("stk_mgrdeattachmatter",new CM("teltavel.bl_stk_services","stk_mgrdeattachmatter"));
        switchParams.put("stk_matterattachnogroup",new CM("teltavel.bl_stk_services","stk_matterattachnogroup"));
        switchParams.put("stk_mgrgetattrlist",new CM("teltavel.bl_stk_services","stk_mgrgetattrlist"));
        switchParams.put("stk_mgrgetgroupdata",new CM("teltavel.bl_stk_services","stk_mgrgetgroupdata"));
        switchParams.put("stk_mgrgetnogrouplist",new CM("teltavel.bl_stk_services","stk_mgrgetnogrouplist"));
        switchParams.put("stk_mgrgettree",new CM("teltavel.bl_stk_services","stk_mgrgettree"));
        switchParams.put("stk_mgrothermatterlist",new CM("teltavel.bl_stk_services","stk_mgrothermatterlist"));
        switchParams.put("stk_mgrgetattrdata",new CM("teltavel.bl_stk_services","stk_mgrgetattrdata"));
        // new_, mod_ and drop_stk_mgr_attr are put a second time here with the same arguments as a
        // few lines up. The table keeps these newer instances.
        switchParams.put("new_stk_mgr_attr",new CM("teltavel.bl_stk_services","new_stk_mgr_attr"));
        switchParams.put("mod_stk_mgr_attr",new CM("teltavel.bl_stk_services","mod_stk_mgr_attr"));
        switchParams.put("drop_stk_mgr_attr",new CM("teltavel.bl_stk_services","drop_stk_mgr_attr"));
        switchParams.put("stk_mgrregroup",new CM("teltavel.bl_stk_services","stk_mgrregroup"));
        switchParams.put("getdata_stk_matter",new CM("teltavel.bl_stk_services","getdata_stk_matter"));

        switchParams.put("stk_get_partnerattr_grid",new CM("teltavel.bl_stk_services","stk_get_partnerattr_grid"));
        switchParams.put("stk_get_mgrattr_tlist",new CM("teltavel.bl_stk_services","get_mgrattr_table_list"));
        switchParams.put("stk_pmattergongy_combo",new CM("teltavel.bl_stk_services","stk_pmattergongy_combo"));
        switchParams.put("stk_pmatterkisz_combo",new CM("teltavel.bl_stk_services","stk_pmatterkisz_combo"));
        // stk_pmkszc and stk_mkszc are short keys for the _comboc variants, stk_pmatterkisz_comboc
        // and stk_matterkisz_comboc. The longer keys just above them select the plain _combo
        // entries, so the final c in the second string is reached only through the short key.
        switchParams.put("stk_pmkszc",new CM("teltavel.bl_stk_services","stk_pmatterkisz_comboc"));

        switchParams.put("stk_mattergongy_combo",new CM("teltavel.bl_stk_services","stk_mattergongy_combo"));
        switchParams.put("stk_matterkisz_combo",new CM("teltavel.bl_stk_services","stk_matterkisz_combo"));
        switchParams.put("stk_mkszc",new CM("teltavel.bl_stk_services", "stk_matterkisz_comboc"));

        switchParams.put("stk_getmultiprop", new CM("teltavel.bl_stk_services", "stk_getmultiprop"));

        switchParams.put("stk_ml_fa", new CM("teltavel.bl_stk_services", "stk_matterlist_fromattr"));

        //archiválások
        switchParams.put("stk_mda", new CM("teltavel.bl_stk_services", "matter_archive_reset"));
        // stk_mda and stk_pda carry matter_archive_reset and partner_archive_reset. The m and p in
        // the key separate matter from partner, as elsewhere in this block.
        switchParams.put("stk_pda", new CM("teltavel.bl_stk_services", "partner_archive_reset"));

        // The matterpicture keys equal their second strings: drop_, mod_ and
        // new_stk_matterpicture, plus stk_matterpicture_list. All use teltavel.bl_stk_services.
        switchParams.put("drop_stk_matterpicture",new CM("teltavel.bl_stk_services","drop_stk_matterpicture"));
        switchParams.put("stk_matterpicture_list",new CM("teltavel.bl_stk_services","stk_matterpicture_list"));
        switchParams.put("mod_stk_matterpicture",new CM("teltavel.bl_stk_services","mod_stk_matterpicture"));
        switchParams.put("new_stk_matterpicture",new CM("teltavel.bl_stk_services","new_stk_matterpicture"));

        switchParams.put("stk_offrproj_search",new CM("teltavel.bl_stk_services","stk_offrproj_search"));
        switchParams.put("stk_offrproj_searchelind",new CM("teltavel.bl_stk_services","stk_offrproj_searchelind"));
        switchParams.put("stk_get_polddatas_list", new CM("teltavel.bl_stk_services","get_partner_olddatas_list"));
        switchParams.put("stk_get_molddatas_list", new CM("teltavel.bl_stk_services","get_matter_olddatas_list"));
        // stk_pmatterbyp_list was already put in the search group above with the same arguments,
        // so this put only swaps in a new CM instance. stk_pmatterbym_list beside it is a new key,
        // with m in place of p.
        switchParams.put("stk_pmatterbyp_list", new CM("teltavel.bl_stk_services","stk_pmatterbyp_list"));
        switchParams.put("stk_pmatterbym_list", new CM("teltavel.bl_stk_services","stk_pmatterbym_list"));
        switchParams.put("stk_pmatternotc_list",new CM("teltavel.bl_stk_services","stk_pmatternotc_list"));

        //BL_STK_SERVICES
        //***************
        switchParams.put("stk_pmatterl",new CM("teltavel.bl_stk_services","stk_pmatter_list"));

        //BL_DICT_SERVICES
        //****************
        switchParams.put("stk_newreg",new CM("teltavel.bl_dict_services","new_reg_item"));

        //BL_STK_SERVICES
        //***************
        switchParams.put("stk_dictgettree",new CM("teltavel.bl_stk_services","stk_dictgettree"));
        // The stk dict keys follow the new_, mod_ and drop_ pattern for stk_dict and stk_dictreg,
        // with stk_getdictdata and stk_getregdata for reading one of each. stk_newreg, under its
        // own heading just above, is the dict-related key here that uses
        // teltavel.bl_dict_services.
        switchParams.put("stk_dictelemlist", new CM("teltavel.bl_stk_services","stk_dictelemlist"));
        switchParams.put("new_stk_dict",new CM("teltavel.bl_stk_services","new_stk_dict"));
        switchParams.put("mod_stk_dict",new CM("teltavel.bl_stk_services","mod_stk_dict"));
        switchParams.put("drop_stk_dict",new CM("teltavel.bl_stk_services","drop_stk_dict"));
        switchParams.put("stk_getdictdata",new CM("teltavel.bl_stk_services","stk_getdictdata"));
        switchParams.put("new_stk_dictreg",new CM("teltavel.bl_stk_services","new_stk_dictreg"));
        switchParams.put("mod_stk_dictreg",new CM("teltavel.bl_stk_services","mod_stk_dictreg"));
        switchParams.put("drop_stk_dictreg",new CM("teltavel.bl_stk_services","drop_stk_dictreg"));
        switchParams.put("stk_getregdata",new CM("teltavel.bl_stk_services","stk_getregdata"));
        // The stk_p_ keys carry stk_partner_ second strings for inofi, inbill and outbill
        // searches, then two outofi variants told apart by prodr and packr, which match _prodret
        // and _packret. stk_p_ggy_search carries stk_partner_gongyforg.
        switchParams.put("stk_p_inofi_s",new CM("teltavel.bl_stk_services","stk_partner_inofi_search"));
        switchParams.put("stk_p_inbill_s",new CM("teltavel.bl_stk_services","stk_partner_inbill_search"));
        switchParams.put("stk_p_outbill_s",new CM("teltavel.bl_stk_services","stk_partner_outbill_search"));
        switchParams.put("stk_p_outofi_prodr",new CM("teltavel.bl_stk_services","stk_partner_outofi_search_prodret"));
        switchParams.put("stk_p_outofi_packr",new CM("teltavel.bl_stk_services","stk_partner_outofi_search_packret"));
        switchParams.put("stk_p_ggy_search",new CM("teltavel.bl_stk_services","stk_partner_gongyforg"));
        switchParams.put("stk_offrjn_search",new CM("teltavel.bl_stk_services","stk_offrjn_search"));
        // init_as has no stk_ prefix although it uses teltavel.bl_stk_services, carrying
        // init_address_sid. A prefix search for stk_ misses it.
        switchParams.put("init_as", new CM("teltavel.bl_stk_services","init_address_sid"));

        // The three stk_dict_ keys end in gtmc, gtl and st and carry dict_getmodifytablecombo,
        // dict_getmodifytablelist and dict_saveidstotable.
        switchParams.put("stk_dict_gtmc", new CM("teltavel.bl_stk_services","dict_getmodifytablecombo"));
        switchParams.put("stk_dict_gtl", new CM("teltavel.bl_stk_services","dict_getmodifytablelist"));
        switchParams.put("stk_dict_st", new CM("teltavel.bl_stk_services","dict_saveidstotable"));

        switchParams.put("", new CM("teltavel.bl_stk_services",""));

        //GLOBÁLIS FÜLEK
        //**************
        switchParams.put("all_getimage", new CM("teltavel.all_services","getimage"));
        // The all_ keys use teltavel.all_services, like teszt and emteszt at the top of the
        // constructor. all_mpdf and all_pngpdf carry dtmtoPdf and pngtoPdf, and the capital P is
        // kept exactly as written.
        switchParams.put("all_mpdf", new CM("teltavel.all_services","dtmtoPdf"));
        switchParams.put("all_pngpdf", new CM("teltavel.all_services","pngtoPdf"));

        //BLO_OFI SERVICES
        //****************
        switchParams.put("ofi_getconnects",new CM("teltavel.bl_ofi_services","getconnects"));
        // The ofi_ keys here use teltavel.bl_ofi_services. The ofiout_ section below repeats all
        // eight of their second strings with teltavel.bl_ofiout_services: getconnects,
        // ofi_new_connects, drop_connectfordoc, drop_connectfordocitem, ofi_connects,
        // getfromdocforstoremove, ofi_dtm_list and save_nonpublicnote. Only the key and first
        // string tell the two sets apart.
        switchParams.put("ofi_newc",new CM("teltavel.bl_ofi_services","ofi_new_connects"));
        switchParams.put("ofi_dropc",new CM("teltavel.bl_ofi_services","drop_connectfordoc"));
        switchParams.put("ofi_dropci",new CM("teltavel.bl_ofi_services","drop_connectfordocitem"));
        switchParams.put("ofi_connects",new CM("teltavel.bl_ofi_services","ofi_connects"));
        switchParams.put("ofi_getdocsm",new CM("teltavel.bl_ofi_services","getfromdocforstoremove"));
        switchParams.put("ofi_dtm_l",new CM("teltavel.bl_ofi_services","ofi_dtm_list"));
        // ofiin_sdn has an ofiin_ prefix but belongs to the bl_ofi_services set. Its counterpart
        // ofiout_sdn carries the same save_nonpublicnote with teltavel.bl_ofiout_services.
        switchParams.put("ofiin_sdn",new CM("teltavel.bl_ofi_services","save_nonpublicnote"));
        switchParams.put("",new CM("teltavel.bl_ofi_services",""));

        //BLO_OFIOUT_SERVICES
        //*******************
        switchParams.put("ofiout_gc",new CM("teltavel.bl_ofiout_services","getconnects"));
        switchParams.put("ofiout_newc",new CM("teltavel.bl_ofiout_services","ofi_new_connects"));
        switchParams.put("ofiout_dropc",new CM("teltavel.bl_ofiout_services","drop_connectfordoc"));
        switchParams.put("ofiout_dropci",new CM("teltavel.bl_ofiout_services","drop_connectfordocitem"));
        switchParams.put("ofiout_connects",new CM("teltavel.bl_ofiout_services","ofi_connects"));
        switchParams.put("ofiout_getdocsm",new CM("teltavel.bl_ofiout_services","getfromdocforstoremove"));
        switchParams.put("ofiout_dtm_l",new CM("teltavel.bl_ofiout_services","ofi_dtm_list"));
        switchParams.put("ofiout_sdn", new CM("teltavel.bl_ofiout_services","save_nonpublicnote"));
        // ofi_gc_fd starts with ofi_ but is built with teltavel.bl_ofiout_services, carrying
        // get_connecteddocs_fordetail. A key's prefix does not tell which of the two ofi first
        // strings it uses.
        switchParams.put("ofi_gc_fd", new CM("teltavel.bl_ofiout_services","get_connecteddocs_fordetail"));

        // These sto_ store search keys use teltavel.bl_stk_services, while the store maintenance
        // keys that follow use teltavel.bl_sto_services. sto_store_atf_search carries
        // sto_store_atfejtes_search, and every other key here equals its second string.
        switchParams.put("sto_store_search",new CM("teltavel.bl_stk_services","sto_store_search"));
        switchParams.put("sto_projstore_search",new CM("teltavel.bl_stk_services","sto_projstore_search"));
        switchParams.put("sto_store_atf_search",new CM("teltavel.bl_stk_services","sto_store_atfejtes_search"));
        switchParams.put("sto_closedprojstore_search",new CM("teltavel.bl_stk_services","sto_closedprojstore_search"));
        switchParams.put("sto_storedeleted_search",new CM("teltavel.bl_stk_services","sto_storedeleted_search"));
        switchParams.put("sto_storeconsig_search",new CM("teltavel.bl_stk_services","sto_storeconsig_search"));
        switchParams.put("sto_getgroupcombo",new CM("teltavel.bl_stk_services","sto_getgroupcombo"));

        // The store and store group maintenance keys mostly equal their second strings: verb-first
        // for new_, mod_, drop_ and ret_sto_store and for the group entries, and sto_-prefixed for
        // the list, attach and connect entries.
        switchParams.put("new_sto_store",new CM("teltavel.bl_sto_services","new_sto_store"));
        switchParams.put("mod_sto_store",new CM("teltavel.bl_sto_services","mod_sto_store"));
        switchParams.put("drop_sto_store",new CM("teltavel.bl_sto_services","drop_sto_store"));
        switchParams.put("ret_sto_store",new CM("teltavel.bl_sto_services","ret_sto_store"));
        switchParams.put("sto_getdata_store",new CM("teltavel.bl_sto_services","sto_getdata_store"));
        switchParams.put("sto_grattachstore",new CM("teltavel.bl_sto_services","sto_grattachstore"));
        switchParams.put("sto_grdeattachstore",new CM("teltavel.bl_sto_services","sto_grdeattachstore"));
        switchParams.put("sto_grgettree",new CM("teltavel.bl_sto_services","sto_grgettree"));
        switchParams.put("sto_grotherstorelist",new CM("teltavel.bl_sto_services","sto_grotherstorelist"));
        switchParams.put("sto_getgroupdata",new CM("teltavel.bl_sto_services","sto_getgroupdata"));
        switchParams.put("new_sto_group",new CM("teltavel.bl_sto_services","new_sto_group"));
        switchParams.put("mod_sto_group",new CM("teltavel.bl_sto_services","mod_sto_group"));
        switchParams.put("drop_sto_group",new CM("teltavel.bl_sto_services","drop_sto_group"));
        switchParams.put("sto_storematterglist",new CM("teltavel.bl_sto_services","sto_storematterglist"));
        switchParams.put("sto_storeothermatterglist",new CM("teltavel.bl_sto_services","sto_storeothermatterglist"));
        switchParams.put("sto_storeuserlist",new CM("teltavel.bl_sto_services","sto_storeuserlist"));
        switchParams.put("sto_storeconnectlist",new CM("teltavel.bl_sto_services","sto_storeconnectlist"));
        switchParams.put("sto_store_getmn",new CM("teltavel.bl_sto_services","sto_store_getmn"));
        switchParams.put("sto_store_getconnect",new CM("teltavel.bl_sto_services","sto_store_getconnect"));
        switchParams.put("sto_store_getstocktype",new CM("teltavel.bl_sto_services","sto_store_getstocktype"));
        switchParams.put("sto_newstorematterg",new CM("teltavel.bl_sto_services","sto_newstorematterg"));
        switchParams.put("sto_dropstorematterg",new CM("teltavel.bl_sto_services","sto_dropstorematterg"));
        // sto_storeuserlist repeats a key put a few lines up with identical arguments. This newer
        // instance is the one left in the table.
        switchParams.put("sto_storeuserlist", new CM("teltavel.bl_sto_services","sto_storeuserlist"));
        switchParams.put("sto_storeotheruserlist", new CM("teltavel.bl_sto_services","sto_storeotheruserlist"));
        switchParams.put("sto_newstoreuser", new CM("teltavel.bl_sto_services","sto_newstoreuser"));
        switchParams.put("sto_dropstoreuser", new CM("teltavel.bl_sto_services","sto_dropstoreuser"));
        switchParams.put("sto_storeotherconnectlist",new CM("teltavel.bl_sto_services","sto_storeotherconnectlist"));
        switchParams.put("sto_newstoreconnect",new CM("teltavel.bl_sto_services","sto_newstoreconnect"));
        switchParams.put("sto_dropstoreconnect",new CM("teltavel.bl_sto_services","sto_dropstoreconnect"));
        //MOZGATÁSOK
        //**********
        switchParams.put("sto_getuserstore_buy",new CM("teltavel.bl_sto_services","getuserstore_buy"));
        // The sto_getuserstore_ keys carry getuserstore_ second strings with the same suffix as
        // the key: buy, buydoc, begin, pozkorr, packchange, negkorr, felhaszn, selejt, prodrettos
        // and packrettos.
        switchParams.put("sto_getuserstore_buydoc",new CM("teltavel.bl_sto_services","getuserstore_buydoc"));
        switchParams.put("sto_getuserstore_begin",new CM("teltavel.bl_sto_services","getuserstore_begin"));
        switchParams.put("sto_getuserstore_pozkorr",new CM("teltavel.bl_sto_services","getuserstore_pozkorr"));
        switchParams.put("sto_getuserstore_packchange",new CM("teltavel.bl_sto_services","getuserstore_packchange"));
        switchParams.put("sto_getuserstore_negkorr",new CM("teltavel.bl_sto_services","getuserstore_negkorr"));
        switchParams.put("sto_getuserstore_felhaszn",new CM("teltavel.bl_sto_services","getuserstore_felhaszn"));
        switchParams.put("sto_getuserstore_selejt",new CM("teltavel.bl_sto_services","getuserstore_selejt"));
        switchParams.put("sto_getuserstore_prodrettos",new CM("teltavel.bl_sto_services","getuserstore_prodrettos"));
        switchParams.put("sto_getuserstore_packrettos",new CM("teltavel.bl_sto_services","getuserstore_packrettos"));


        switchParams.put("sto_getstoreuser",new CM("teltavel.bl_sto_services","getstoreuser"));
        switchParams.put("sto_getstoregroupuser",new CM("teltavel.bl_sto_services","getstoregroupuser"));
        switchParams.put("sto_getcdoctype",new CM("teltavel.bl_sto_services","getconnectdoctype"));
        switchParams.put("sto_getproj_store",new CM("teltavel.bl_sto_services","getproject_to_storemove"));
        // sto_getmh and sto_getmi select the storemove head and element entries. sto_getmn,
        // sto_getmnn, sto_getmnnidc, sto_getmnp and sto_getmnidc map to getmozgasnem and its
        // _normal, _normalidc, _proj and _idc variants. sto_getmh_address and sto_getmh_noaddress
        // are further separate entries.
        switchParams.put("sto_getmh",new CM("teltavel.bl_sto_services","getstoremovehead"));
        switchParams.put("sto_getmh_address",new CM("teltavel.bl_sto_services","getstoremovehead_address"));
        switchParams.put("sto_getmh_noaddress",new CM("teltavel.bl_sto_services","getstoremovehead_noaddress"));
        switchParams.put("sto_getmi",new CM("teltavel.bl_sto_services","getstoremoveelem"));
        switchParams.put("sto_getmn",new CM("teltavel.bl_sto_services","getmozgasnem"));
        switchParams.put("sto_getmnn",new CM("teltavel.bl_sto_services","getmozgasnem_normal"));
        switchParams.put("sto_getmnnidc",new CM("teltavel.bl_sto_services","getmozgasnem_normalidc"));
        switchParams.put("sto_getmnp",new CM("teltavel.bl_sto_services","getmozgasnem_proj"));
        switchParams.put("sto_getmnidc",new CM("teltavel.bl_sto_services","getmozgasnem_idc"));
        switchParams.put("sto_getmhstat",new CM("teltavel.bl_sto_services","getstoremove_status"));
        // The buy and begin head keys pair sto_new_mh_, sto_mod_mh_ and sto_drop_mh_ with new_,
        // mod_ and drop_storemove_. The mi keys further down do the same with storemoveitem_.
        // sto_mod_mi_buydoc exists beside sto_mod_mi_buy as a separate entry, told apart by the
        // doc suffix.
        switchParams.put("sto_new_mh_buy",new CM("teltavel.bl_sto_services","new_storemove_buy"));
        switchParams.put("sto_mod_mh_buy",new CM("teltavel.bl_sto_services","mod_storemove_buy"));
        switchParams.put("sto_drop_mh_buy",new CM("teltavel.bl_sto_services","drop_storemove_buy"));
        switchParams.put("sto_new_mh_begin",new CM("teltavel.bl_sto_services","new_storemove_begin"));
        switchParams.put("sto_mod_mh_begin",new CM("teltavel.bl_sto_services","mod_storemove_begin"));
        switchParams.put("sto_drop_mh_begin",new CM("teltavel.bl_sto_services","drop_storemove_begin"));
        switchParams.put("sto_search_mh",new CM("teltavel.bl_sto_services","search_storemove"));
        switchParams.put("sto_search_mh_out",new CM("teltavel.bl_sto_services","search_storemove_out"));
        switchParams.put("sto_getstorequal",new CM("teltavel.bl_sto_services","getstorequality"));
        switchParams.put("sto_getstorepack",new CM("teltavel.bl_sto_services","getstorepack"));
        switchParams.put("sto_getstorepack_link",new CM("teltavel.bl_sto_services","getstorepacklink"));
        switchParams.put("sto_getstorepack_linknorule",new CM("teltavel.bl_sto_services","getstorepacklink_norule"));
        switchParams.put("sto_getstorepackq",new CM("teltavel.bl_sto_services","getstorepackquality"));
        switchParams.put("sto_getdefcur",new CM("teltavel.bl_sto_services","getdefaultcurrency"));
        switchParams.put("sto_getdeftax",new CM("teltavel.bl_sto_services","getdefaulttax"));
        switchParams.put("sto_getmprop_frompm",new CM("teltavel.bl_sto_services","getmatterprop_frompm"));
        switchParams.put("sto_getmprop_fromm",new CM("teltavel.bl_sto_services","getmatterprop_fromm"));
        switchParams.put("sto_new_mi_buy",new CM("teltavel.bl_sto_services","new_storemoveitem_buy"));
        switchParams.put("sto_mod_mi_buy",new CM("teltavel.bl_sto_services","mod_storemoveitem_buy"));
        switchParams.put("sto_mod_mi_buydoc",new CM("teltavel.bl_sto_services","mod_storemoveitem_buydoc"));
        switchParams.put("sto_mod_mi_begin",new CM("teltavel.bl_sto_services","mod_storemoveitem_begin"));
        switchParams.put("sto_drop_mi_buy",new CM("teltavel.bl_sto_services","drop_storemoveitem_buy"));
        switchParams.put("sto_getmi_buy",new CM("teltavel.bl_sto_services","getstoremoveitem_buy"));
        switchParams.put("sto_new_mi_begin",new CM("teltavel.bl_sto_services","new_storemoveitem_begin"));
        switchParams.put("sto_gets",new CM("teltavel.bl_sto_services","getstorelist"));
        switchParams.put("sto_gets_np",new CM("teltavel.bl_sto_services","getstorelist_np"));
        // The storeoccup keys pair newocstock, modocstock and dropocstock with new_, mod_ and
        // drop_storeoccup. sto_ocstocklist carries storeoccup_stocklist and sto_ocstocktreelist
        // carries get_ocstocklist.
        switchParams.put("sto_ocstocklist", new CM("teltavel.bl_sto_services","storeoccup_stocklist"));
        switchParams.put("sto_ocstocktreelist", new CM("teltavel.bl_sto_services","get_ocstocklist"));
        switchParams.put("sto_newocstock", new CM("teltavel.bl_sto_services","new_storeoccup"));
        switchParams.put("sto_modocstock", new CM("teltavel.bl_sto_services","mod_storeoccup"));
        switchParams.put("sto_dropocstock", new CM("teltavel.bl_sto_services","drop_storeoccup"));
        switchParams.put("sto_getoc", new CM("teltavel.bl_sto_services","get_storeoccup_val"));
        switchParams.put("sto_getdefmn", new CM("teltavel.bl_sto_services","getdefaultmn"));
        switchParams.put("sto_getuserstore_out", new CM("teltavel.bl_sto_services","getuserstore_out"));
        switchParams.put("sto_getuserstorecomp_out", new CM("teltavel.bl_sto_services","getuserstorecomp_out"));
        switchParams.put("sto_getuserstore_sale", new CM("teltavel.bl_sto_services","getuserstore_sale"));
        switchParams.put("sto_getuserstore_prodret", new CM("teltavel.bl_sto_services","getuserstore_prodret"));
        switchParams.put("sto_getuserstore_packret", new CM("teltavel.bl_sto_services","getuserstore_packret"));
        switchParams.put("sto_getuserstore_in", new CM("teltavel.bl_sto_services","getuserstore_in"));
        switchParams.put("sto_getuserstorecomp_in", new CM("teltavel.bl_sto_services","getuserstorecomp_in"));
        switchParams.put("sto_getstoreenp", new CM("teltavel.bl_sto_services","getstoreeverynoproj"));
        // The out and in keys follow the same new, mod and drop shape for heads (mh) and, for out
        // only, for items (mi), all with teltavel.bl_sto_services.
        switchParams.put("sto_new_mh_out", new CM("teltavel.bl_sto_services","new_storemove_out"));
        switchParams.put("sto_mod_mh_out", new CM("teltavel.bl_sto_services","mod_storemove_out"));
        switchParams.put("sto_drop_mh_out", new CM("teltavel.bl_sto_services","drop_storemove_out"));
        switchParams.put("sto_new_mh_in", new CM("teltavel.bl_sto_services","new_storemove_in"));
        switchParams.put("sto_mod_mh_in", new CM("teltavel.bl_sto_services","mod_storemove_in"));
        switchParams.put("sto_drop_mh_in", new CM("teltavel.bl_sto_services","drop_storemove_in"));
        switchParams.put("sto_new_mi_out", new CM("teltavel.bl_sto_services","new_storemoveitem_out"));
        switchParams.put("sto_mod_mi_out", new CM("teltavel.bl_sto_services","mod_storemoveitem_out"));
        switchParams.put("sto_drop_mi_out", new CM("teltavel.bl_sto_services","drop_storemoveitem_out"));

        // The shelfnumber keys end in a short code after sto_shln_: n, m, a, da, d, sdef, gd, c,
        // l, t and cdef. Each carries the sto_shelfnumber_ string with the matching word, such as
        // da with _archived_reset and cdef with _getcombohtdef.
        switchParams.put("sto_shln_n", new CM("teltavel.bl_sto_services","sto_shelfnumber_new"));
        switchParams.put("sto_shln_m", new CM("teltavel.bl_sto_services","sto_shelfnumber_mod"));
        switchParams.put("sto_shln_a", new CM("teltavel.bl_sto_services","sto_shelfnumber_archive"));
        switchParams.put("sto_shln_da", new CM("teltavel.bl_sto_services","sto_shelfnumber_archived_reset"));
        switchParams.put("sto_shln_d", new CM("teltavel.bl_sto_services","sto_shelfnumber_delete"));
        switchParams.put("sto_shln_sdef", new CM("teltavel.bl_sto_services","sto_shelfnumber_setdef"));
        switchParams.put("sto_shln_gd", new CM("teltavel.bl_sto_services","sto_shelfnumber_getdata"));
        switchParams.put("sto_shln_c", new CM("teltavel.bl_sto_services","sto_shelfnumber_getcomboht"));
        switchParams.put("sto_shln_l", new CM("teltavel.bl_sto_services","sto_shelfnumber_list"));
        switchParams.put("sto_shln_t", new CM("teltavel.bl_sto_services","sto_shelfnumber_tree"));
        switchParams.put("sto_shln_cdef", new CM("teltavel.bl_sto_services","sto_shelfnumber_getcombohtdef"));

        switchParams.put("sto_gsfsh",new CM("teltavel.bl_sto_services","sto_get_stocktableforshelfnumber"));
        switchParams.put("sto_mscsh",new CM("teltavel.bl_sto_services","sto_modstock_changeshelfnumber"));

        switchParams.put("sto_new_mhi_auto_buydoc",new CM("teltavel.bl_sto_services", "new_storemove_auto_buydoc"));

        //BL_STO2_SERVICES
        //****************
        switchParams.put("sto_new_mi_sale",new CM("teltavel.bl_sto2_services", "new_storemoveitem_sale"));
        // The first string here depends on the verb. For sale, prodret and packret items, new_ and
        // drop_ use teltavel.bl_sto2_services and mod_ uses teltavel.bl_sto_services. For sale,
        // prodret and packret heads, new_ and mod_ use teltavel.bl_sto_services and drop_ uses
        // teltavel.bl_sto2_services. The heading does not tell which first string an entry has.
        switchParams.put("sto_mod_mi_sale",new CM("teltavel.bl_sto_services", "mod_storemoveitem_sale"));
        switchParams.put("sto_drop_mi_sale",new CM("teltavel.bl_sto2_services", "drop_storemoveitem_sale"));
        switchParams.put("sto_new_mh_sale",new CM("teltavel.bl_sto_services", "new_storemove_sale"));
        switchParams.put("sto_mod_mh_sale",new CM("teltavel.bl_sto_services", "mod_storemove_sale"));
        switchParams.put("sto_drop_mh_sale",new CM("teltavel.bl_sto2_services", "drop_storemove_sale"));

        switchParams.put("sto_new_mi_prodret",new CM("teltavel.bl_sto2_services", "new_storemoveitem_prodret"));
        switchParams.put("sto_mod_mi_prodret",new CM("teltavel.bl_sto_services", "mod_storemoveitem_prodret"));
        switchParams.put("sto_drop_mi_prodret",new CM("teltavel.bl_sto2_services", "drop_storemoveitem_prodret"));

        switchParams.put("sto_new_mi_packret",new CM("teltavel.bl_sto2_services", "new_storemoveitem_packret"));
        switchParams.put("sto_mod_mi_packret",new CM("teltavel.bl_sto_services", "mod_storemoveitem_packret"));
        switchParams.put("sto_drop_mi_packret",new CM("teltavel.bl_sto2_services", "drop_storemoveitem_packret"));

        switchParams.put("sto_new_mh_prodret",new CM("teltavel.bl_sto_services", "new_storemove_prodret"));
        switchParams.put("sto_mod_mh_prodret",new CM("teltavel.bl_sto_services", "mod_storemove_prodret"));
        switchParams.put("sto_drop_mh_prodret",new CM("teltavel.bl_sto2_services", "drop_storemove_prodret"));

        switchParams.put("sto_new_mh_packret",new CM("teltavel.bl_sto_services", "new_storemove_packret"));
        switchParams.put("sto_mod_mh_packret",new CM("teltavel.bl_sto_services", "mod_storemove_packret"));
        switchParams.put("sto_drop_mh_packret",new CM("teltavel.bl_sto2_services", "drop_storemove_packret"));

        switchParams.put("sto_gsalpr",new CM("teltavel.bl_sto2_services", "get_saledata_prodret"));

        // The automatakiszolg and szallut entries all use teltavel.bl_sto2_services.
        // sto_autsm_szallut_fuvar and sto_autsm_szallut_megr extend sto_autsm_szallut by a suffix
        // and carry szallutfuvar and szallutmegrendeles.
        switchParams.put("sto_autsm",new CM("teltavel.bl_sto2_services", "automatakiszolg_vector"));
        switchParams.put("sto_autgenslk",new CM("teltavel.bl_sto2_services", "automatakiszolg_szallevelgeneralas"));
        switchParams.put("sto_autsm_szallut",new CM("teltavel.bl_sto2_services", "szalluttree"));
        switchParams.put("sto_autsm_szallut_fuvar",new CM("teltavel.bl_sto2_services", "szallutfuvar"));
        switchParams.put("sto_autsm_szallut_megr",new CM("teltavel.bl_sto2_services", "szallutmegrendeles"));


        switchParams.put("sto_smsale_pdf",new CM("teltavel.bl_sto2_services", "load_sroremovesale_pdf"));
        // sto_sm_gtyd and sto_smid_gtyd differ by id and carry get_storemove_type and
        // get_storemove_type_fromsm.
        switchParams.put("sto_sm_gtyd",new CM("teltavel.bl_sto2_services", "get_storemove_type"));
        switchParams.put("sto_smid_gtyd",new CM("teltavel.bl_sto2_services", "get_storemove_type_fromsm"));
        switchParams.put("sto_stocktl",new CM("teltavel.bl_sto2_services", "stocklisttimed"));

        // The minstock keys share the stem sto_minst_, with endings gg, dtm, sd and l. The last
        // carries stk_minstock_list; the others carry minstock_ strings.
        switchParams.put("sto_minst_gg",new CM("teltavel.bl_sto2_services", "minstock_getgroup"));
        switchParams.put("sto_minst_dtm",new CM("teltavel.bl_sto2_services", "minstock_getdtm"));
        switchParams.put("sto_minst_sd",new CM("teltavel.bl_sto2_services", "minstock_savedata"));
        switchParams.put("sto_minst_l",new CM("teltavel.bl_sto2_services", "stk_minstock_list"));

        // getstoismi has no sto_ prefix, yet it uses teltavel.bl_sto_services with
        // get_storeismovein. The tmp keys after it carry gettmp and storetmp strings;
        // sto_gettmpilist and sto_gettmpilistnom differ by the nom suffix, which matches
        // _nomattersid.
        switchParams.put("getstoismi",new CM("teltavel.bl_sto_services", "get_storeismovein"));
        switchParams.put("sto_gettmp",new CM("teltavel.bl_sto_services", "gettmpelem"));
        switchParams.put("sto_gettmplist",new CM("teltavel.bl_sto_services", "gettmplist"));
        switchParams.put("sto_gettmpilist",new CM("teltavel.bl_sto_services", "storetmp_itemlist"));
        switchParams.put("sto_gettmpilistnom",new CM("teltavel.bl_sto_services", "storetmp_itemlist_nomattersid"));
        switchParams.put("sto_getstockm",new CM("teltavel.bl_sto_services", "getstockmatter"));
        switchParams.put("sto_gettmpmatter",new CM("teltavel.bl_sto_services", "gettmpmatter"));
        switchParams.put("sto_modtmpstatus",new CM("teltavel.bl_sto_services", "mod_tmpstatus"));

        switchParams.put("sto_smatv",new CM("teltavel.bl_sto_services", "stotoremove_atvetel_onerow"));

        // The project store keys combine in and out with comp and proj, and the keys do not always
        // follow the second string's word order. sto_getuserstoreproj_out carries
        // getuserstore_projoutproj, while sto_getuserstorecompproj_out carries
        // getuserstorecompproj_out.
        switchParams.put("sto_getuserstore_outproj", new CM("teltavel.bl_sto_services","getuserstore_outproj"));
        switchParams.put("sto_getuserstorecompproj_out", new CM("teltavel.bl_sto_services","getuserstorecompproj_out"));
        switchParams.put("sto_getuserstore_inproj", new CM("teltavel.bl_sto_services","getuserstore_inproj"));
        switchParams.put("sto_getuserstorecomp_inproj", new CM("teltavel.bl_sto_services","getuserstorecomp_inproj"));
        switchParams.put("sto_getuserstoreproj_out", new CM("teltavel.bl_sto_services","getuserstore_projoutproj"));
        switchParams.put("sto_getuserstoreproj_in", new CM("teltavel.bl_sto_services","getuserstore_projinproj"));
        switchParams.put("sto_getuserstorecompproj_in", new CM("teltavel.bl_sto_services","getuserstorecomp_projinproj"));

        // sto_kulso_projstore_close and sto_closestore carry kulso_projstore_close and
        // kulso_closestore. The key of the second one leaves out kulso.
        switchParams.put("sto_kulso_projstore_close", new CM("teltavel.bl_sto_services","kulso_projstore_close"));
        switchParams.put("sto_closestore", new CM("teltavel.bl_sto_services","kulso_closestore"));
        switchParams.put("sto_getuserstore_close", new CM("teltavel.bl_sto_services","getuserstore_close"));
        switchParams.put("sto_stocklist", new CM("teltavel.bl_sto_services","get_stocklist"));
        switchParams.put("sto_closedstocklist", new CM("teltavel.bl_sto_services","get_closedstocklist"));
        switchParams.put("sto_new_mi_buydoc", new CM("teltavel.bl_sto_services","new_storemoveitem_buydoc"));
        switchParams.put("sto_drop_mi_buydoc", new CM("teltavel.bl_sto_services","drop_storemoveitem_buydoc"));
        switchParams.put("sto_drop_mh_buydoc", new CM("teltavel.bl_sto_services","drop_storemove_buydoc"));
        switchParams.put("sto_getuserstore_costproj", new CM("teltavel.bl_sto_services","getuserstore_costproj"));
        switchParams.put("sto_projstore_getmn", new CM("teltavel.bl_sto_services","sto_projstore_getmn"));

        switchParams.put("sto_umaoffr_list", new CM("teltavel.bl_sto_services","umaoffr_list"));
        switchParams.put("sto_umaoffrpartner_list", new CM("teltavel.bl_sto_services","umaoffrpartner_list"));
        switchParams.put("sto_umaoffrmatter_list", new CM("teltavel.bl_sto_services","umaoffrmatter_list"));

        switchParams.put("sto_storeoccup_list", new CM("teltavel.bl_sto_services","get_storeoccup_list"));

        switchParams.put("sto_negkorrlist", new CM("teltavel.bl_sto_services", "get_negativekorrlist"));
        switchParams.put("sto_nonchklist", new CM("teltavel.bl_sto_services", "get_noncheckedlist"));
        // sto_mhlog and sto_milog carry storemove_log and storemoveitem_log with
        // teltavel.bl_sto_services. sto_miprlog, in its own section below, carries
        // storemoveitem_prodreturn_log with teltavel.bl_sto2_services.
        switchParams.put("sto_mhlog", new CM("teltavel.bl_sto_services","storemove_log"));
        switchParams.put("sto_milog", new CM("teltavel.bl_sto_services","storemoveitem_log"));

        //BL_STO2_SERVICES
        //****************
        switchParams.put("sto_miprlog", new CM("teltavel.bl_sto2_services","storemoveitem_prodreturn_log"));

        //NONCONFIRM METHODS
        //******************
        switchParams.put("stonoconfirm_modn", new CM("teltavel.bl_sto_services","noconfirm_modnote"));
        // The noconfirm keys carry noconfirm_ strings with teltavel.bl_sto_services, and
        // stoconfirm carries confirm_storemove. None of these keys starts with sto_, so a prefix
        // search misses them.
        switchParams.put("stonoconfirm_newm", new CM("teltavel.bl_sto_services","noconfirm_changematter"));
        switchParams.put("stoconfirm", new CM("teltavel.bl_sto_services","confirm_storemove"));

        switchParams.put("sto_get_su", new CM("teltavel.bl_sto_services","getsessionuser"));
        switchParams.put("sto_getdefc", new CM("teltavel.bl_sto_services","getdefaultcertgen"));

        switchParams.put("", new CM("teltavel.bl_sto_services",""));

        switchParams.put("sto_newps",new CM("teltavel.bl_sto_services","new_projstore_kulso"));
        switchParams.put("sto_modpsu",new CM("teltavel.bl_sto_services","mod_projstore_user_kulso"));
        switchParams.put("sto_pslist",new CM("teltavel.bl_sto_services","projstore_stocklist"));

        // sto_print_move is built with teltavel.bl_stm_services, unlike the sto_ keys around it.
        // The bl_stm_services entries further down show that this first string also appears under
        // other sto_ keys and under stk_ keys.
        switchParams.put("sto_print_move",new CM("teltavel.bl_stm_services","stm_print_storemove"));

        // The negkorr, felhaszn, selejt and prodrettos families each have mh keys paired with
        // new_, mod_ and drop_storemove_, and mi keys paired with newelem_, modelem_ and
        // dropelem_storemove_. The item keys are not grouped by family: sto_mod_mi_felhaszn and
        // sto_mod_mi_negkorr, for example, come after the selejt entries.
        switchParams.put("sto_new_mh_negkorr", new CM("teltavel.bl_sto_services","new_storemove_negkorr"));
        switchParams.put("sto_mod_mh_negkorr", new CM("teltavel.bl_sto_services","mod_storemove_negkorr"));
        switchParams.put("sto_drop_mh_negkorr", new CM("teltavel.bl_sto_services","drop_storemove_negkorr"));
        switchParams.put("sto_new_mi_negkorr", new CM("teltavel.bl_sto_services","newelem_storemove_negkorr"));

        switchParams.put("sto_new_mh_felhaszn", new CM("teltavel.bl_sto_services","new_storemove_felhaszn"));
        switchParams.put("sto_mod_mh_felhaszn", new CM("teltavel.bl_sto_services","mod_storemove_felhaszn"));
        switchParams.put("sto_drop_mh_felhaszn", new CM("teltavel.bl_sto_services","drop_storemove_felhaszn"));

        switchParams.put("sto_new_mi_felhaszn", new CM("teltavel.bl_sto_services","newelem_storemove_felhaszn"));

        switchParams.put("sto_new_mh_selejt", new CM("teltavel.bl_sto_services","new_storemove_selejt"));
        switchParams.put("sto_mod_mh_selejt", new CM("teltavel.bl_sto_services","mod_storemove_selejt"));
        switchParams.put("sto_drop_mh_selejt", new CM("teltavel.bl_sto_services","drop_storemove_selejt"));

        switchParams.put("sto_new_mi_selejt", new CM("teltavel.bl_sto_services","newelem_storemove_selejt"));
        switchParams.put("sto_mod_mi_selejt", new CM("teltavel.bl_sto_services","modelem_storemove_selejt"));

        switchParams.put("sto_mod_mi_felhaszn", new CM("teltavel.bl_sto_services","modelem_storemove_felhaszn"));
        switchParams.put("sto_mod_mi_negkorr", new CM("teltavel.bl_sto_services","modelem_storemove_negkorr"));

        switchParams.put("sto_drop_mi_selejt", new CM("teltavel.bl_sto_services","dropelem_storemove_selejt"));
        switchParams.put("sto_drop_mi_felhaszn", new CM("teltavel.bl_sto_services","dropelem_storemove_felhaszn"));
        switchParams.put("sto_drop_mi_negkorr", new CM("teltavel.bl_sto_services","dropelem_storemove_negkorr"));

        switchParams.put("sto_new_mh_prodrettos", new CM("teltavel.bl_sto_services","new_storemove_prodrettos"));
        switchParams.put("sto_mod_mh_prodrettos", new CM("teltavel.bl_sto_services","mod_storemove_prodrettos"));
        switchParams.put("sto_drop_mh_prodrettos", new CM("teltavel.bl_sto_services","drop_storemove_prodrettos"));

        switchParams.put("sto_new_mi_prodrettos", new CM("teltavel.bl_sto_services","newelem_storemove_prodrettos"));
        switchParams.put("sto_drop_mi_prodrettos", new CM("teltavel.bl_sto_services","dropelem_storemove_prodrettos"));
        switchParams.put("sto_mod_mi_prodrettos", new CM("teltavel.bl_sto_services","modelem_storemove_prodrettos"));

        switchParams.put("sto_getstockg", new CM("teltavel.bl_sto_services","getstockpackmatter"));

        // sto_getexc, sto_getexclbl and sto_getexclass further down carry
        // get_extended_cols_for_label, get_extended_columnlabels and
        // get_extended_classes_for_label. Each is a separate entry reached only by its exact key.
        switchParams.put("sto_getexc",new CM("teltavel.bl_sto_services","get_extended_cols_for_label"));
        switchParams.put("sto_getexclbl",new CM("teltavel.bl_sto_services","get_extended_columnlabels"));

        // The two store sale document keys use teltavel.bl_sto2_services, and so does sto_spri,
        // which carries new_prodret_nodelivery.
        switchParams.put("sto_getsaledoc", new CM("teltavel.bl_sto2_services","get_storesaledocs"));

        switchParams.put("sto_getsaledocitem",new CM("teltavel.bl_sto2_services","get_storesaledocitem"));

        switchParams.put("sto_spri",new CM("teltavel.bl_sto2_services","new_prodret_nodelivery"));

        switchParams.put("sto_getexclass",new CM("teltavel.bl_sto_services","get_extended_classes_for_label"));

        switchParams.put("sto_stockflist",new CM("teltavel.bl_sto_services","stock_full_list"));
        switchParams.put("sto_stocksum",new CM("teltavel.bl_sto_services","keszletosszevonas_call"));

        switchParams.put("sto_gmcpty",new CM("teltavel.bl_sto_services","getmatterconnectpacktype"));

        // sto_getsm_fgb and sto_getsm_slkf_nn use teltavel.bl_stm_services, as do the stk_ weight
        // and raklap keys after them. Those come in get and set pairs, stk_getwgtl with
        // stk_setwgtl and stk_getrktl with stk_setrktl, plus _pck variants for weight in a pack.
        switchParams.put("sto_getsm_fgb",new CM("teltavel.bl_stm_services","getstoresalelist_forbillgen"));
        switchParams.put("sto_getsm_slkf_nn",new CM("teltavel.bl_stm_services","getstoresalelist_fordelivery_noneed"));

        switchParams.put("stk_getwgtl", new CM("teltavel.bl_stm_services","getmatterweight_lista"));
        switchParams.put("stk_getrktl",new CM("teltavel.bl_stm_services","getmatterraklapdb_lista"));
        switchParams.put("stk_setrktl",new CM("teltavel.bl_stm_services","setmatterraklapdb"));
        switchParams.put("stk_setwgtl", new CM("teltavel.bl_stm_services","setmatterweight"));

        switchParams.put("stk_getwgtl_pck", new CM("teltavel.bl_stm_services","getmatterweightinpack_lista"));
        switchParams.put("stk_setwgtl_pck", new CM("teltavel.bl_stm_services","setmatterweightinpack"));

        //UMA_COMMON
        //**********
        switchParams.put("load_uma_dict_data", new CM("teltavel.uma_common", "load_uma_dict_data"));

        //UMA_PARAM
        //*********
        switchParams.put("save_uma_params", new CM("teltavel.uma_params", "save_params"));
        // save_uma_params and get_uma_applet_params use teltavel.uma_params and carry save_params
        // and get_applet_params, which are shorter than their keys.
        switchParams.put("get_uma_applet_params", new CM("teltavel.uma_params", "get_applet_params"));

        //UMA_SSK_SERVICES
        //****************
        switchParams.put("load_uma_k_partner_lkp", new CM("teltavel.uma_ssk_services", "load_uma_k_partner_lkp"));
        switchParams.put("load_uma_matter_lkp", new CM("teltavel.uma_ssk_services", "load_uma_matter_lkp"));
        switchParams.put("load_uma_kimenoszamla", new CM("teltavel.uma_ssk_services", "load_uma_kimenoszamla"));
        switchParams.put("load_uma_kimenoszamla_print", new CM("teltavel.uma_ssk_services", "load_uma_kimenoszamla_print"));
        switchParams.put("search_uma_kimenoszamla", new CM("teltavel.uma_ssk_services", "search_uma_kimenoszamla"));
        switchParams.put("get_default_uma_kimenoszamla", new CM("teltavel.uma_ssk_services", "get_default_uma_kimenoszamla"));
        switchParams.put("new_uma_kimenoszamla_fej", new CM("teltavel.uma_ssk_services", "new_uma_kimenoszamla_fej"));
        switchParams.put("mod_uma_kimenoszamla_fej", new CM("teltavel.uma_ssk_services", "mod_uma_kimenoszamla_fej"));
        switchParams.put("drop_uma_kimenoszamla_fej", new CM("teltavel.uma_ssk_services", "drop_uma_kimenoszamla_fej"));
        switchParams.put("checked_uma_kimenoszamla_fej", new CM("teltavel.uma_ssk_services", "checked_uma_kimenoszamla_fej"));
        switchParams.put("close_uma_kimenoszamla_fej", new CM("teltavel.uma_ssk_services", "close_uma_kimenoszamla_fej"));
        switchParams.put("storno_uma_kimenoszamla_fej", new CM("teltavel.uma_ssk_services", "storno_uma_kimenoszamla_fej"));
        switchParams.put("uma_ckszf", new CM("teltavel.uma_ssk_services", "correct_uma_kimenoszamla_fej"));
        switchParams.put("uma_sckszf", new CM("teltavel.uma_ssk_services", "correct_uma_kimenoszamla_fej_save"));
        switchParams.put("print_uma_kimenoszamla_fej", new CM("teltavel.uma_ssk_services", "print_uma_kimenoszamla_fej"));
        switchParams.put("uma_sskf_sprp", new CM("teltavel.uma_ssk_services", "save_printnumber_uma_kimenoszamla_fej"));
        switchParams.put("new_uma_kimenoszamla_tetel", new CM("teltavel.uma_ssk_services", "new_uma_kimenoszamla_tetel"));
        switchParams.put("mod_uma_kimenoszamla_tetel", new CM("teltavel.uma_ssk_services", "mod_uma_kimenoszamla_tetel"));
        switchParams.put("drop_uma_kimenoszamla_tetel", new CM("teltavel.uma_ssk_services", "drop_uma_kimenoszamla_tetel"));
        // uma_create_eszamla carries uma_create_szamla, so the e in the key does not appear in the
        // second string.
        switchParams.put("uma_create_eszamla", new CM("teltavel.uma_ssk_services", "uma_create_szamla"));
        switchParams.put("new_uma_kimenoszamla_condocs", new CM("teltavel.uma_ssk_services", "new_uma_kimenoszamla_condocs"));
        switchParams.put("uma_get_od", new CM("teltavel.uma_ssk_services", "uma_get_otherdata"));
        switchParams.put("uma_s_od", new CM("teltavel.uma_ssk_services", "uma_save_otherdata"));
        // sto_s_od and sto_get_od sit among the uma_ssk keys but use teltavel.bl_sto2_services
        // with save_otherdata and get_otherdata. uma_s_od and uma_get_od just above carry
        // uma_save_otherdata and uma_get_otherdata with teltavel.uma_ssk_services.
        switchParams.put("sto_s_od",new CM("teltavel.bl_sto2_services", "save_otherdata"));
        switchParams.put("sto_get_od",new CM("teltavel.bl_sto2_services", "get_otherdata"));
        switchParams.put("umassk_gettl", new CM("teltavel.uma_ssk_services", "uma_get_kimenoszamla_typeloclist"));
        switchParams.put("umassk_stl", new CM("teltavel.uma_ssk_services", "uma_save_kimenoszamla_typeloc"));
        switchParams.put("uma_getsubpar", new CM("teltavel.uma_ssk_services", "get_subvention_params"));
        switchParams.put("uma_getpd", new CM("teltavel.uma_ssk_services", "get_defprintdoc"));
        // The subvention keys cover items and connections: uma_s_subi and get_uma_sub_i carry
        // save_ and get_subvention_item, get_uma_sub_ci carries get_subvention_connected_items,
        // and uma_sub_cc and uma_sub_dc carry new_sub_connect and drop_sub_connect.
        switchParams.put("uma_s_subi", new CM("teltavel.uma_ssk_services", "save_subvention_item"));
        switchParams.put("get_uma_sub_i", new CM("teltavel.uma_ssk_services", "get_subvention_item"));
        switchParams.put("get_uma_sub_ci", new CM("teltavel.uma_ssk_services", "get_subvention_connected_items"));
        switchParams.put("uma_sub_cc", new CM("teltavel.uma_ssk_services", "new_sub_connect"));
        switchParams.put("uma_sub_dc", new CM("teltavel.uma_ssk_services", "drop_sub_connect"));
        // uma_ssk_gb and uma_storemove_gb carry generate_bill and generate_bill_fromstoresale.
        // uma_ssb_gb in the next section carries getbilllistfornr, so the gb ending does not stand
        // for the same second string across sections.
        switchParams.put("uma_ssk_gb", new CM("teltavel.uma_ssk_services", "generate_bill"));
        switchParams.put("uma_storemove_gb", new CM("teltavel.uma_ssk_services", "generate_bill_fromstoresale"));
        switchParams.put("uma_ssk_gcbcombo", new CM("teltavel.uma_ssk_services", "get_code_bill_combo"));
        switchParams.put("uma_sskfpdf", new CM("teltavel.uma_ssk_services", "load_sskf_pdf"));
        switchParams.put("uma_sskfchk", new CM("teltavel.uma_ssk_services", "check_unsaved"));
        switchParams.put("uma_sskf_scurlv", new CM("teltavel.uma_ssk_services", "save_uma_kimenoszamla_curlocvalues"));
        switchParams.put("uma_gbmc", new CM("teltavel.uma_ssk_services", "getbizkodandmax_combo"));
        switchParams.put("uma_nav",new CM("teltavel.uma_ssk_services", "getnavell"));
        switchParams.put("umassk_gettc", new CM("teltavel.uma_ssk_services", "uma_get_kimenoszamla_typeloccombo"));

        //UMA_SSB_SERVICES
        //****************
        switchParams.put("load_uma_bejovoszamla", new CM("teltavel.uma_ssb_services", "load_uma_bejovoszamla"));
        switchParams.put("load_uma_bejovoszamla_print", new CM("teltavel.uma_ssb_services", "load_uma_bejovoszamla_print"));
        switchParams.put("search_uma_bejovoszamla", new CM("teltavel.uma_ssb_services", "search_uma_bejovoszamla"));
        switchParams.put("get_default_uma_bejovoszamla", new CM("teltavel.uma_ssb_services", "get_default_uma_bejovoszamla"));
        switchParams.put("new_uma_bejovoszamla_fej", new CM("teltavel.uma_ssb_services", "new_uma_bejovoszamla_fej"));
        switchParams.put("mod_uma_bejovoszamla_fej", new CM("teltavel.uma_ssb_services", "mod_uma_bejovoszamla_fej"));
        switchParams.put("drop_uma_bejovoszamla_fej", new CM("teltavel.uma_ssb_services", "drop_uma_bejovoszamla_fej"));
        switchParams.put("genid_uma_bejovoszamla_fej", new CM("teltavel.uma_ssb_services", "genid_uma_bejovoszamla_fej"));
        switchParams.put("new_uma_bejovoszamla_tetel", new CM("teltavel.uma_ssb_services", "new_uma_bejovoszamla_tetel"));
        switchParams.put("mod_uma_bejovoszamla_tetel", new CM("teltavel.uma_ssb_services", "mod_uma_bejovoszamla_tetel"));
        switchParams.put("drop_uma_bejovoszamla_tetel", new CM("teltavel.uma_ssb_services", "drop_uma_bejovoszamla_tetel"));
        // search_uma_ssbf_ssbt and search_uma_ssbf_ssbt_dtm are separate entries.
        // load_uma_ssbf_ssbt beside them carries the same ssbf_ssbt ending with load_ in front.
        switchParams.put("search_uma_ssbf_ssbt", new CM("teltavel.uma_ssb_services", "search_uma_ssbf_ssbt"));
        switchParams.put("search_uma_ssbf_ssbt_dtm", new CM("teltavel.uma_ssb_services", "search_uma_ssbf_ssbt_dtm"));
        switchParams.put("load_uma_ssbf_ssbt", new CM("teltavel.uma_ssb_services", "load_uma_ssbf_ssbt"));
        switchParams.put("load_uma_b_partner_lkp", new CM("teltavel.uma_ssb_services", "load_uma_b_partner_lkp"));
        switchParams.put("load_uma_partner_matter_lkp", new CM("teltavel.uma_ssb_services", "load_uma_partner_matter_lkp"));
        switchParams.put("new_uma_bejovoszamla_condocs", new CM("teltavel.uma_ssb_services", "new_uma_bejovoszamla_condocs"));
        switchParams.put("uma_ssbfchk", new CM("teltavel.uma_ssb_services", "check_unsaved"));
        // From storno to check_kulsosorszam, each uma_ssb key except uma_ssb_asum has a
        // counterpart in the slb section with slb in the key, carrying the same second string
        // under teltavel.uma_slb_services. uma_ssb_c_nv1 and uma_slb_c_nv1, for example, both
        // carry correct_netto_egysoros.
        switchParams.put("uma_ssbf_storno", new CM("teltavel.uma_ssb_services", "storno"));
        switchParams.put("uma_ssbf_correct", new CM("teltavel.uma_ssb_services", "correct"));
        switchParams.put("uma_ssb_gb", new CM("teltavel.uma_ssb_services", "getbilllistfornr"));
        switchParams.put("uma_ssb_gbi", new CM("teltavel.uma_ssb_services", "getbillitemlistfornr"));
        switchParams.put("uma_ssb_c_p", new CM("teltavel.uma_ssb_services", "correct_price"));
        switchParams.put("uma_ssb_c_pn", new CM("teltavel.uma_ssb_services", "correct_priceandnetto"));
        switchParams.put("uma_ssb_c_nv1", new CM("teltavel.uma_ssb_services", "correct_netto_egysoros"));
        switchParams.put("uma_ssb_c_nv2", new CM("teltavel.uma_ssb_services", "correct_netto_tobbsoros"));
        switchParams.put("uma_ssb_asum", new CM("teltavel.uma_ssb_services", "save_autosumdata"));
        switchParams.put("uma_ssb_chkssz", new CM("teltavel.uma_ssb_services", "check_kulsosorszam"));

        //UMA_SZG
        //*******
        switchParams.put("drop_uma_szigoru", new CM("teltavel.uma_szg", "drop_uma_szigoru"));
        switchParams.put("getdata_uma_szigoru", new CM("teltavel.uma_szg", "getdata_uma_szigoru"));
        switchParams.put("getdata_uma_szigoru_dict", new CM("teltavel.uma_szg", "getdata_uma_szigoru_dict"));
        switchParams.put("mod_uma_szigoru", new CM("teltavel.uma_szg", "mod_uma_szigoru"));
        switchParams.put("new_uma_szigoru", new CM("teltavel.uma_szg", "new_uma_szigoru"));
        switchParams.put("uma_szggd", new CM("teltavel.uma_szg", "gettable_uma_szigoru2"));
        switchParams.put("uma_szgbc", new CM("teltavel.uma_szg", "getcombo_uma_szigoru2"));
        switchParams.put("uma_szgsd", new CM("teltavel.uma_szg", "save_uma_szigoru2"));
        switchParams.put("uma_szgdd", new CM("teltavel.uma_szg", "drop_uma_szigoru2"));

        //UMA_PMTR
        //********

        switchParams.put("new_uma_pmtr",new CM("teltavel.uma_pmtr","new_uma_pmtr"));
        switchParams.put("mod_uma_pmtr",new CM("teltavel.uma_pmtr","mod_uma_pmtr"));
        switchParams.put("drop_uma_pmtr",new CM("teltavel.uma_pmtr","drop_uma_pmtr"));
        switchParams.put("getdata_uma_pmtr",new CM("teltavel.uma_pmtr","getdata_uma_pmtr"));
        switchParams.put("eng_uma_pmtr",new CM("teltavel.uma_pmtr","eng_uma_pmtr"));
        switchParams.put("uma_pmtr_gc", new CM("teltavel.uma_pmtr","getclassdata_umapmtr"));
        switchParams.put("uma_pmtr_gcn", new CM("teltavel.uma_pmtr","getclassdata_umapmtrfromname"));
        switchParams.put("uma_pmtr_nc", new CM("teltavel.uma_pmtr","newclassdata_umapmtr"));

        //UMA_OFFR_SERVICES

        switchParams.put("search_uma_offr", new CM("teltavel.uma_offr_services","search_uma_offr"));
        switchParams.put("get_default_uma_offr", new CM("teltavel.uma_offr_services","get_default_uma_offr"));
        switchParams.put("load_uma_offr", new CM("teltavel.uma_offr_services","load_uma_offr"));
        switchParams.put("load_uma_o_partner_lkp", new CM("teltavel.uma_offr_services","load_uma_o_partner_lkp"));
        switchParams.put("new_uma_offr",new CM("teltavel.uma_offr_services","new_uma_offr"));
        switchParams.put("mod_uma_offr", new CM("teltavel.uma_offr_services","mod_uma_offr"));
        switchParams.put("drop_uma_offr", new CM("teltavel.uma_offr_services","drop_uma_offr"));
        switchParams.put("genid_uma_offr",new CM("teltavel.uma_offr_services","genid_uma_offr"));
        switchParams.put("new_uma_offt",new CM("teltavel.uma_offr_services","new_uma_offt"));
        switchParams.put("mod_uma_offt", new CM("teltavel.uma_offr_services","mod_uma_offt"));
        switchParams.put("drop_uma_offt", new CM("teltavel.uma_offr_services","drop_uma_offt"));
        switchParams.put("clone_new_version_uma_offr",new CM("teltavel.uma_offr_services","clone_new_version_uma_offr"));
        switchParams.put("clone_uma_offr",new CM("teltavel.uma_offr_services","clone_uma_offr"));
        switchParams.put("state_uma_offr", new CM("teltavel.uma_offr_services","state_uma_offr"));
        switchParams.put("new_szamla_by_pro_uma_offr", new CM("teltavel.uma_offr_services","new_szamla_by_pro_uma_offr"));

        //UMA_SLB_SERVICES
        //****************
        switchParams.put("load_uma_bejovoszallito", new CM("teltavel.uma_slb_services", "load_uma_bejovoszallito"));
        switchParams.put("load_uma_bejovoszallito_print", new CM("teltavel.uma_slb_services", "load_uma_bejovoszallito_print"));
        switchParams.put("search_uma_bejovoszallito", new CM("teltavel.uma_slb_services", "search_uma_bejovoszallito"));
        switchParams.put("get_default_uma_bejovoszallito", new CM("teltavel.uma_slb_services", "get_default_uma_bejovoszallito"));
        switchParams.put("new_uma_bejovoszallito_fej", new CM("teltavel.uma_slb_services", "new_uma_bejovoszallito_fej"));
        switchParams.put("mod_uma_bejovoszallito_fej", new CM("teltavel.uma_slb_services", "mod_uma_bejovoszallito_fej"));
        switchParams.put("drop_uma_bejovoszallito_fej", new CM("teltavel.uma_slb_services", "drop_uma_bejovoszallito_fej"));
        switchParams.put("genid_uma_bejovoszallito_fej", new CM("teltavel.uma_slb_services", "genid_uma_bejovoszallito_fej"));
        switchParams.put("new_uma_bejovoszallito_tetel", new CM("teltavel.uma_slb_services", "new_uma_bejovoszallito_tetel"));
        switchParams.put("mod_uma_bejovoszallito_tetel", new CM("teltavel.uma_slb_services", "mod_uma_bejovoszallito_tetel"));
        switchParams.put("drop_uma_bejovoszallito_tetel", new CM("teltavel.uma_slb_services", "drop_uma_bejovoszallito_tetel"));
        // load_uma_b_l_partner_lkp carries load_uma_b_partner_lkp, the same second string as the
        // ssb key of that name, but with teltavel.uma_slb_services. The extra l in the key keeps
        // the two keys apart, so neither replaces the other; the line below uses the same device
        // for the partner matter entry.
        switchParams.put("load_uma_b_l_partner_lkp", new CM("teltavel.uma_slb_services", "load_uma_b_partner_lkp"));
        switchParams.put("load_uma_partner_l_matter_lkp", new CM("teltavel.uma_slb_services", "load_uma_partner_matter_lkp"));
        switchParams.put("new_uma_bejovoszallito_condocs", new CM("teltavel.uma_slb_services", "new_uma_bejovoszallito_condocs"));
        switchParams.put("uma_slbf_storno", new CM("teltavel.uma_slb_services", "storno"));
        switchParams.put("uma_slbf_correct", new CM("teltavel.uma_slb_services", "correct"));
        switchParams.put("uma_slb_gb", new CM("teltavel.uma_slb_services", "getbilllistfornr"));
        switchParams.put("uma_slb_gbi", new CM("teltavel.uma_slb_services", "getbillitemlistfornr"));
        switchParams.put("uma_slb_c_p", new CM("teltavel.uma_slb_services", "correct_price"));
        switchParams.put("uma_slb_c_pn", new CM("teltavel.uma_slb_services", "correct_priceandnetto"));
        switchParams.put("uma_slb_c_nv1", new CM("teltavel.uma_slb_services", "correct_netto_egysoros"));
        switchParams.put("uma_slb_c_nv2", new CM("teltavel.uma_slb_services", "correct_netto_tobbsoros"));
        switchParams.put("uma_slb_chkssz", new CM("teltavel.uma_slb_services", "check_kulsosorszam"));
        switchParams.put("uma_slb_gnsn", new CM("teltavel.uma_slb_services", "getnextserialnumber"));

        //UMA_SLK_SERVICES
        //****************
        switchParams.put("uma_sl_od", new CM("teltavel.uma_slk_services", "uma_save_otherdata"));
        switchParams.put("uma_get_slk_od", new CM("teltavel.uma_slk_services", "uma_get_otherdata"));
        switchParams.put("umaslk_stl", new CM("teltavel.uma_slk_services", "uma_save_kimenoszallito_typeloc"));
        switchParams.put("load_uma_k_l_partner_lkp", new CM("teltavel.uma_slk_services", "load_uma_k_partner_lkp"));
        switchParams.put("load_uma_l_matter_lkp", new CM("teltavel.uma_slk_services", "load_uma_matter_lkp"));
        switchParams.put("load_uma_kimenoszallito", new CM("teltavel.uma_slk_services", "load_uma_kimenoszallito"));
        switchParams.put("load_uma_kimenoszallito_print", new CM("teltavel.uma_slk_services", "load_uma_kimenoszallito_print"));
        switchParams.put("search_uma_kimenoszallito", new CM("teltavel.uma_slk_services", "search_uma_kimenoszallito"));
        switchParams.put("get_default_uma_kimenoszallito", new CM("teltavel.uma_slk_services", "get_default_uma_kimenoszallito"));
        switchParams.put("new_uma_kimenoszallito_fej", new CM("teltavel.uma_slk_services", "new_uma_kimenoszallito_fej"));
        switchParams.put("mod_uma_kimenoszallito_fej", new CM("teltavel.uma_slk_services", "mod_uma_kimenoszallito_fej"));
        switchParams.put("drop_uma_kimenoszallito_fej", new CM("teltavel.uma_slk_services", "drop_uma_kimenoszallito_fej"));
        switchParams.put("checked_uma_kimenoszallito_fej", new CM("teltavel.uma_slk_services", "checked_uma_kimenoszallito_fej"));
        switchParams.put("close_uma_kimenoszallito_fej", new CM("teltavel.uma_slk_services", "close_uma_kimenoszallito_fej"));
        switchParams.put("storno_uma_kimenoszallito_fej", new CM("teltavel.uma_slk_services", "storno_uma_kimenoszallito_fej"));
        switchParams.put("print_uma_kimenoszallito_fej", new CM("teltavel.uma_slk_services", "print_uma_kimenoszallito_fej"));
        switchParams.put("new_uma_kimenoszallito_tetel", new CM("teltavel.uma_slk_services", "new_uma_kimenoszallito_tetel"));
        // new_uma_kimenoszallito_tetel, _tetelr and _tetelpackr are three separate entries whose
        // keys and second strings end the same way. A lookup has to name the exact ending.
        switchParams.put("new_uma_kimenoszallito_tetelr", new CM("teltavel.uma_slk_services", "new_uma_kimenoszallito_tetelr"));
        switchParams.put("new_uma_kimenoszallito_tetelpackr", new CM("teltavel.uma_slk_services", "new_uma_kimenoszallito_tetelpackr"));
        switchParams.put("mod_uma_kimenoszallito_tetel", new CM("teltavel.uma_slk_services", "mod_uma_kimenoszallito_tetel"));
        switchParams.put("drop_uma_kimenoszallito_tetel", new CM("teltavel.uma_slk_services", "drop_uma_kimenoszallito_tetel"));
        switchParams.put("new_uma_kimenoszallito_condocs", new CM("teltavel.uma_slk_services", "new_uma_kimenoszallito_condocs"));
        // These four load_uma_one_detail keys share one second string and differ in first string.
        // The ssb_, slb_, ssk_ and slk_ prefix of each key matches uma_ssb_services,
        // uma_slb_services, uma_ssk_services and uma_slk_services.
        switchParams.put("ssb_load_uma_one_detail", new CM("teltavel.uma_ssb_services", "load_uma_one_detail"));
        switchParams.put("slb_load_uma_one_detail", new CM("teltavel.uma_slb_services", "load_uma_one_detail"));
        switchParams.put("ssk_load_uma_one_detail", new CM("teltavel.uma_ssk_services", "load_uma_one_detail"));
        switchParams.put("slk_load_uma_one_detail", new CM("teltavel.uma_slk_services", "load_uma_one_detail"));
        switchParams.put("uma_slk_gdc", new CM("teltavel.uma_slk_services", "get_kimenoszallito_closed"));
        switchParams.put("uma_slk_sr", new CM("teltavel.uma_slk_services", "set_kimenoszallito_state"));
        switchParams.put("uma_slk_nn", new CM("teltavel.uma_slk_services", "set_delivery_noneed"));
        switchParams.put("uma_slkfpdf", new CM("teltavel.uma_slk_services", "load_slkf_pdf"));

        //UMA_LISTS_SERVICES
        //******************
        switchParams.put("uma_lists_get", new CM("teltavel.uma_list_services", "uma_lists_get"));

        //UMA_CLONE_SERVICES
        //******************
        switchParams.put("uma_clone_doc", new CM("teltavel.uma_clone_services", "uma_clone_doc"));
        // uma_clone_doc and every uma_spc_ and uma_gpc_ key use teltavel.uma_clone_services. The
        // uma_spc_ keys carry uma_savepostcorrect_ strings and the uma_gpc_ keys
        // uma_getpostcorrect_ strings. Digits in these keys are matched as plain characters like
        // any other.
        switchParams.put("uma_spc_11", new CM("teltavel.uma_clone_services", "uma_savepostcorrect_raktarjegydatum"));
        switchParams.put("uma_spc_12", new CM("teltavel.uma_clone_services", "uma_savepostcorrect_szlafizdatum"));
        switchParams.put("uma_spc_14", new CM("teltavel.uma_clone_services", "uma_savepostcorrect_szalldatum"));
        switchParams.put("uma_spc_21", new CM("teltavel.uma_clone_services", "uma_savepostcorrect_aruserial"));
        switchParams.put("uma_spc_22", new CM("teltavel.uma_clone_services", "uma_savepostcorrect_termekserial"));
        switchParams.put("uma_spc_31", new CM("teltavel.uma_clone_services", "uma_savepostcorrect_szallbear"));
        switchParams.put("uma_spc_32", new CM("teltavel.uma_clone_services", "uma_savepostcorrect_megrkiar"));
        switchParams.put("uma_gpc_214", new CM("teltavel.uma_clone_services", "uma_getpostcorrect_aruserialtetel"));
        switchParams.put("uma_gpc_slb_gbi", new CM("teltavel.uma_clone_services", "uma_getpostcorrect_indeliveryitem_fornr"));
        switchParams.put("uma_gpc_ord_gbi", new CM("teltavel.uma_clone_services", "uma_getpostcorrect_inorditem_fornr"));
        switchParams.put("uma_gpc_store", new CM("teltavel.uma_clone_services", "uma_getpostcorrect_storedata_fornr"));
        switchParams.put("uma_gpc_bill", new CM("teltavel.uma_clone_services", "uma_getpostcorrect_billdata_fornr"));

        //org_organization services
        //*************************

        switchParams.put("drop_org_organization", new CM("teltavel.bl_org_services","drop_org_organization"));
        switchParams.put("drop_org_organization_item", new CM("teltavel.bl_org_services","drop_org_organization_item"));
        switchParams.put("getdata_org_organization", new CM("teltavel.bl_org_services","getdata_org_organization"));
        switchParams.put("getdata_org_organization_item", new CM("teltavel.bl_org_services","getdata_org_organization_item"));
        switchParams.put("mod_org_organization", new CM("teltavel.bl_org_services","mod_org_organization"));
        switchParams.put("mod_org_organization_item", new CM("teltavel.bl_org_services","mod_org_organization_item"));
        switchParams.put("new_org_organization", new CM("teltavel.bl_org_services","new_org_organization"));
        switchParams.put("new_org_organization_item", new CM("teltavel.bl_org_services","new_org_organization_item"));

        switchParams.put("org_attachuser", new CM("teltavel.bl_org_services","org_attachuser"));
        switchParams.put("org_deattachuser", new CM("teltavel.bl_org_services","org_deattachuser"));
        switchParams.put("org_gettree", new CM("teltavel.bl_org_services","org_gettree"));
        switchParams.put("org_getuserlist", new CM("teltavel.bl_org_services","org_getuserlist"));
        switchParams.put("org_otheruserlist", new CM("teltavel.bl_org_services","org_otheruserlist"));
        switchParams.put("org_getuserdata", new CM("teltavel.bl_org_services","org_getuserdata"));
        switchParams.put("org_getorgdata", new CM("teltavel.bl_org_services","org_getorgdata"));

        //organizácó kezelés
        switchParams.put("org_new_org", new CM("teltavel.bl_org_services","new_org"));
        switchParams.put("org_mod_org", new CM("teltavel.bl_org_services","mod_org"));
        switchParams.put("org_drop_org", new CM("teltavel.bl_org_services","drop_org"));
        switchParams.put("org_mod_useritem", new CM("teltavel.bl_org_services","mod_useritem"));
        switchParams.put("org_getpcombo", new CM("teltavel.bl_org_services","getparentcombo"));
        switchParams.put("org_getorgcombo", new CM("teltavel.bl_org_services","getorgcombo"));
        // These are two empty-string puts in a row, both with teltavel.bl_org_services and an
        // empty second string. The second replaces the first, and later empty-string puts replace
        // both.
        switchParams.put("", new CM("teltavel.bl_org_services",""));
        switchParams.put("", new CM("teltavel.bl_org_services",""));

        // The repeated organization block starts here. Every key from here to the next pair of
        // empty-string puts was already put above with the same arguments, so the set of keys does
        // not grow and only the CM instances change.
        switchParams.put("drop_org_organization", new CM("teltavel.bl_org_services","drop_org_organization"));
        switchParams.put("drop_org_organization_item", new CM("teltavel.bl_org_services","drop_org_organization_item"));
        switchParams.put("getdata_org_organization", new CM("teltavel.bl_org_services","getdata_org_organization"));
        switchParams.put("getdata_org_organization_item", new CM("teltavel.bl_org_services","getdata_org_organization_item"));
        switchParams.put("mod_org_organization", new CM("teltavel.bl_org_services","mod_org_organization"));
        switchParams.put("mod_org_organization_item", new CM("teltavel.bl_org_services","mod_org_organization_item"));
        switchParams.put("new_org_organization", new CM("teltavel.bl_org_services","new_org_organization"));
        switchParams.put("new_org_organization_item", new CM("teltavel.bl_org_services","new_org_organization_item"));

        switchParams.put("org_attachuser", new CM("teltavel.bl_org_services","org_attachuser"));
        switchParams.put("org_deattachuser", new CM("teltavel.bl_org_services","org_deattachuser"));
        switchParams.put("org_gettree", new CM("teltavel.bl_org_services","org_gettree"));
        switchParams.put("org_getuserlist", new CM("teltavel.bl_org_services","org_getuserlist"));
        switchParams.put("org_otheruserlist", new CM("teltavel.bl_org_services","org_otheruserlist"));
        switchParams.put("org_getuserdata", new CM("teltavel.bl_org_services","org_getuserdata"));
        switchParams.put("org_getorgdata", new CM("teltavel.bl_org_services","org_getorgdata"));

        switchParams.put("org_new_org", new CM("teltavel.bl_org_services","new_org"));
        switchParams.put("org_mod_org", new CM("teltavel.bl_org_services","mod_org"));
        switchParams.put("org_drop_org", new CM("teltavel.bl_org_services","drop_org"));
        switchParams.put("org_mod_useritem", new CM("teltavel.bl_org_services","mod_useritem"));
        switchParams.put("org_getpcombo", new CM("teltavel.bl_org_services","getparentcombo"));
        switchParams.put("org_getorgcombo", new CM("teltavel.bl_org_services","getorgcombo"));
        switchParams.put("", new CM("teltavel.bl_org_services",""));
        switchParams.put("", new CM("teltavel.bl_org_services",""));



        ////////////////////////////////////////////////////////////////////////////

        //P SERVICES
        //**********
        switchParams.put("drop_p_category",new CM("teltavel.bl_p_services","drop_p_category"));
        switchParams.put("drop_p_data",new CM("teltavel.bl_p_services","drop_p_data"));
        switchParams.put("drop_p_datasheet",new CM("teltavel.bl_p_services","drop_p_datasheet"));
        switchParams.put("drop_p_field",new CM("teltavel.bl_p_services","drop_p_field"));
        switchParams.put("drop_p_form",new CM("teltavel.bl_p_services","drop_p_form"));
        switchParams.put("drop_p_log",new CM("teltavel.bl_p_services","drop_p_log"));
        switchParams.put("drop_p_text",new CM("teltavel.bl_p_services","drop_p_text"));
        switchParams.put("getdata_p_category",new CM("teltavel.bl_p_services","getdata_p_category"));
        switchParams.put("getdata_p_data",new CM("teltavel.bl_p_services","getdata_p_data"));
        switchParams.put("getdata_p_datasheet",new CM("teltavel.bl_p_services","getdata_p_datasheet"));
        switchParams.put("getdata_p_field",new CM("teltavel.bl_p_services","getdata_p_field"));
        switchParams.put("getdata_p_form",new CM("teltavel.bl_p_services","getdata_p_form"));
        switchParams.put("getdata_p_log",new CM("teltavel.bl_p_services","getdata_p_log"));
        switchParams.put("getdata_p_text",new CM("teltavel.bl_p_services","getdata_p_text"));
        switchParams.put("mod_p_category",new CM("teltavel.bl_p_services","mod_p_category"));

        switchParams.put("mod_p_dsrole",new CM("teltavel.bl_p_services","mod_p_dsrole"));

        switchParams.put("mod_p_data",new CM("teltavel.bl_p_services","mod_p_data"));
        switchParams.put("mod_p_datasheet",new CM("teltavel.bl_p_services","mod_p_datasheet"));
        switchParams.put("mod_p_field",new CM("teltavel.bl_p_services","mod_p_field"));
        switchParams.put("mod_p_form",new CM("teltavel.bl_p_services","mod_p_form"));
        switchParams.put("mod_p_log",new CM("teltavel.bl_p_services","mod_p_log"));
        switchParams.put("mod_p_text",new CM("teltavel.bl_p_services","mod_p_text"));
        switchParams.put("new_p_category",new CM("teltavel.bl_p_services","new_p_category"));

        switchParams.put("new_p_dsrole",new CM("teltavel.bl_p_services","new_p_dsrole"));

        switchParams.put("new_p_data",new CM("teltavel.bl_p_services","new_p_data"));
        switchParams.put("new_p_datasheet",new CM("teltavel.bl_p_services","new_p_datasheet"));
        switchParams.put("new_p_field",new CM("teltavel.bl_p_services","new_p_field"));
        switchParams.put("new_p_form",new CM("teltavel.bl_p_services","new_p_form"));
        switchParams.put("new_p_log",new CM("teltavel.bl_p_services","new_p_log"));
        switchParams.put("new_p_text",new CM("teltavel.bl_p_services","new_p_text"));
        // The get_p_ list keys carry shorter second strings: catlist, catformlist, catlistcombo
        // and formlist. The ds section later uses the same names under get_ds_ keys with
        // teltavel.bl_ds_services, and the different prefixes keep both sets in the table.
        switchParams.put("get_p_catlist",new CM("teltavel.bl_p_services","catlist"));
        switchParams.put("get_p_catformlist",new CM("teltavel.bl_p_services","catformlist"));
        switchParams.put("get_p_catlistcombo",new CM("teltavel.bl_p_services","catlistcombo"));
        switchParams.put("get_p_formlist",new CM("teltavel.bl_p_services","formlist"));

        switchParams.put("p_dsrorglist",new CM("teltavel.bl_p_services","dsrorglist"));
        switchParams.put("p_dsrorgnlist",new CM("teltavel.bl_p_services","dsrorgotherlist"));
        switchParams.put("p_dsrattachtoorg",new CM("teltavel.bl_p_services","dsrattachtoorg"));
        // p_dsrdetachtoorg carries dsrdetachfromorg, so the key says to where the second string
        // says from. ds_dsrdetachtoorg later carries the same second string with
        // teltavel.bl_ds_services.
        switchParams.put("p_dsrdetachtoorg",new CM("teltavel.bl_p_services","dsrdetachfromorg"));
        switchParams.put("p_dsrlist",new CM("teltavel.bl_p_services","dsrolelist"));

        switchParams.put("get_p_form",new CM("teltavel.bl_p_services","get_form"));
        switchParams.put("p_dsroleflist",new CM("teltavel.bl_p_services","dsrform_list"));
        switchParams.put("p_dsrolenflist",new CM("teltavel.bl_p_services","dsrotherform_list"));
        switchParams.put("p_fattachtodsr",new CM("teltavel.bl_p_services","formattachtodsr"));
        switchParams.put("p_fdetachfromdsr",new CM("teltavel.bl_p_services","formdeatachfromdsr"));
        switchParams.put("p_fieldlist",new CM("teltavel.bl_p_services","get_fieldlist"));

        switchParams.put("p_getuflist",new CM("teltavel.bl_p_services","getuserformlist"));
        switchParams.put("p_getfflist",new CM("teltavel.bl_p_services","getuserfindformlist"));

        switchParams.put("p_getocmb",new CM("teltavel.bl_p_services","getorgcombo"));

        // The p_ data keys mostly carry the key without its p_ prefix, as with p_savedsdata and
        // savedsdata or p_unlock and unlock. p_findcontent carries find1 and p_updfr carries
        // updated_files_repair.
        switchParams.put("p_savenewdsdata",new CM("teltavel.bl_p_services","savenewdsdata"));
        switchParams.put("p_getmflist",new CM("teltavel.bl_p_services","getmflist"));
        switchParams.put("p_getdsdata",new CM("teltavel.bl_p_services","getdsdata"));
        switchParams.put("p_savedsdata",new CM("teltavel.bl_p_services","savedsdata"));
        switchParams.put("p_unlock",new CM("teltavel.bl_p_services","unlock"));
        switchParams.put("p_getrflist",new CM("teltavel.bl_p_services","getrflist"));
        switchParams.put("p_getrflistalldep",new CM("teltavel.bl_p_services","getrflistalldep"));

        switchParams.put("p_getloglist",new CM("teltavel.bl_p_services","getloglist"));
        switchParams.put("p_getdslogdata",new CM("teltavel.bl_p_services","getdslogdata"));
        switchParams.put("p_findcontent",new CM("teltavel.bl_p_services","find1"));
        switchParams.put("p_sendnotify",new CM("teltavel.bl_p_services","sendnotify"));
        switchParams.put("p_ready",new CM("teltavel.bl_p_services","ready"));
        switchParams.put("p_getnotify_list",new CM("teltavel.bl_p_services","getnotify_list"));
        switchParams.put("p_setstart",new CM("teltavel.bl_p_services","setstart"));
        switchParams.put("p_setclosable",new CM("teltavel.bl_p_services","setclosable"));

        switchParams.put("p_getlastuser",new CM("teltavel.bl_p_services","p_getlastuser"));
        switchParams.put("p_getfclosable",new CM("teltavel.bl_p_services","getfclosable"));

        switchParams.put("p_updfr",new CM("teltavel.bl_p_services","updated_files_repair"));

        switchParams.put("",new CM("teltavel.bl_p_services",""));

        //BL_VIS_PERMS
        //************
        switchParams.put("p_setdef",new CM("teltavel.bl_vis_perms","setFormFieldDefPermissions"));
        switchParams.put("p_setperm",new CM("teltavel.bl_vis_perms","setFormFieldPermissions"));
        switchParams.put("get_p_formlaw",new CM("teltavel.bl_vis_perms","getFormFieldPermissions3"));

        // This is the last empty-string put in the constructor; no later line reuses the key. Once
        // construction ends, a lookup of the empty string returns this entry, built with
        // teltavel.bl_vis_perms and an empty second string, and every earlier empty-string entry
        // has been replaced.
        switchParams.put("",new CM("teltavel.bl_vis_perms",""));
        
        //NEW DATASHEET
        //*************
        switchParams.put("get_ds_formlist",new CM("teltavel.bl_ds_services","formlist"));
        switchParams.put("get_ds_catlist",new CM("teltavel.bl_ds_services","catlist"));
        switchParams.put("get_ds_catformlist",new CM("teltavel.bl_ds_services","catformlist"));
        switchParams.put("new_ds_category",new CM("teltavel.bl_ds_services","new_ds_category"));
        switchParams.put("mod_ds_category",new CM("teltavel.bl_ds_services","mod_ds_category"));

        switchParams.put("get_ds_catlistcombo",new CM("teltavel.bl_ds_services","catlistcombo"));
        switchParams.put("new_ds_form",new CM("teltavel.bl_ds_services","new_ds_form"));
        switchParams.put("get_ds_form",new CM("teltavel.bl_ds_services","get_ds_form"));
        switchParams.put("ds_getuflist",new CM("teltavel.bl_ds_services","getuserformlist"));
        switchParams.put("get_ds_formlaw",new CM("teltavel.bl_ds_services","getFormFieldPermissions"));

        switchParams.put("ds_getocmb",new CM("teltavel.bl_ds_services","getorgcombo"));
        // ds_getfclosable is put again beside the setclosable entries below with the same
        // arguments. That later put is the one left in the table.
        switchParams.put("ds_getfclosable",new CM("teltavel.bl_ds_services","getfclosable"));

        // ds_savenewdsdata carries savenewdata, while the p_ counterpart p_savenewdsdata carries
        // savenewdsdata. Keys and second strings do not track each other between the two sections.
        switchParams.put("ds_savenewdsdata",new CM("teltavel.bl_ds_services","savenewdata"));

        switchParams.put("ds_getuserorg",new CM("teltavel.bl_ds_services","getuserorg"));
        switchParams.put("ds_getmflist",new CM("teltavel.bl_ds_services","getmflist"));
        switchParams.put("ds_getdsdata",new CM("teltavel.bl_ds_services","getdsdata"));
        switchParams.put("ds_getlastuser",new CM("teltavel.bl_ds_services","ds_getlastuser"));
        switchParams.put("ds_dsrorglist",new CM("teltavel.bl_ds_services","dsrorglist"));
        switchParams.put("ds_dsrorgnlist",new CM("teltavel.bl_ds_services","dsrorgotherlist"));
        switchParams.put("ds_dsrattachtoorg",new CM("teltavel.bl_ds_services","dsrattachtoorg"));
        switchParams.put("ds_dsrdetachtoorg",new CM("teltavel.bl_ds_services","dsrdetachfromorg"));
        switchParams.put("ds_dsrlist",new CM("teltavel.bl_ds_services","dsrolelist"));
        switchParams.put("ds_dsroleflist",new CM("teltavel.bl_ds_services","dsrform_list"));
        switchParams.put("ds_dsrolenflist",new CM("teltavel.bl_ds_services","dsrotherform_list"));
        switchParams.put("ds_fattachtodsr",new CM("teltavel.bl_ds_services","formattachtodsr"));
        switchParams.put("ds_fdetachfromdsr",new CM("teltavel.bl_ds_services","formdeatachfromdsr"));
        switchParams.put("ds_fieldlist",new CM("teltavel.bl_ds_services","get_fieldlist"));
        switchParams.put("ds_getfflist",new CM("teltavel.bl_ds_services","getuserfindformlist"));

        switchParams.put("ds_savedsdata",new CM("teltavel.bl_ds_services","savedsdata"));
        switchParams.put("ds_unlock",new CM("teltavel.bl_ds_services","unlock"));
        switchParams.put("ds_findcontent",new CM("teltavel.bl_ds_services","findcontent"));
        switchParams.put("ds_sendnotify",new CM("teltavel.bl_ds_services","sendnotify"));
        switchParams.put("ds_setstart",new CM("teltavel.bl_ds_services","setstart"));
        switchParams.put("ds_setclosable",new CM("teltavel.bl_ds_services","setclosable"));
        switchParams.put("ds_getfclosable",new CM("teltavel.bl_ds_services","getfclosable"));

        switchParams.put("new_ds_dsrole",new CM("teltavel.bl_ds_services","new_ds_dsrole"));
        switchParams.put("mod_ds_dsrole",new CM("teltavel.bl_ds_services","mod_ds_dsrole"));
        switchParams.put("ds_setdef",new CM("teltavel.bl_ds_services","setFormFieldDefPermissions"));
        switchParams.put("ds_setperm",new CM("teltavel.bl_ds_services","setFormFieldPermissions"));
        // ds_dsrattachtoorg and ds_dsrdetachtoorg were put earlier in this section with the same
        // arguments. These later puts leave the key set unchanged and hold the instances that
        // remain.
        switchParams.put("ds_dsrattachtoorg",new CM("teltavel.bl_ds_services","dsrattachtoorg"));
        switchParams.put("ds_dsrdetachtoorg",new CM("teltavel.bl_ds_services","dsrdetachfromorg"));
        switchParams.put("ds_getdeflaw",new CM("teltavel.bl_ds_services","getdeflaw"));
        switchParams.put("ds_getformid",new CM("teltavel.bl_ds_services","getformid"));

        // get_ds_xml carries getformxml and ds_getfcombo carries getformcombo. Each key is
        // shortened while its second string is stored as written.
        switchParams.put("get_ds_xml",new CM("teltavel.bl_ds_services","getformxml"));
        switchParams.put("ds_getnotify_list",new CM("teltavel.bl_ds_services","getnotify_list"));
        switchParams.put("ds_setrnotify",new CM("teltavel.bl_ds_services","setrnotify"));
        switchParams.put("ds_getnotifycount",new CM("teltavel.bl_ds_services","getnotifycount"));
        switchParams.put("ds_ready",new CM("teltavel.bl_ds_services","ready"));

        switchParams.put("ds_getrflist",new CM("teltavel.bl_ds_services","getrflist"));
        switchParams.put("ds_getfcombo",new CM("teltavel.bl_ds_services","getformcombo"));
        switchParams.put("ds_report",new CM("teltavel.bl_ds_services","ds_report"));
        switchParams.put("ds_getmainfield",new CM("teltavel.bl_ds_services","getmainfield"));
        switchParams.put("ds_notifyrepeat",new CM("teltavel.bl_ds_services","notifyrepeat"));
        switchParams.put("ds_setnotifyrepeat",new CM("teltavel.bl_ds_services","setnotifyrepeat"));

        switchParams.put("ds_getlanght",new CM("teltavel.bl_ds_services","getdslanght"));

        // These keys carry the same second strings as the stkg_ entries (get_groups,
        // get_propvalues, set_propvalues and drop_propvalues) but with teltavel.bl_ds_services.
        // ds_dft adds drop_formtemplate.
        switchParams.put("ds_getcat",new CM("teltavel.bl_ds_services","get_groups"));
        switchParams.put("ds_lpd",new CM("teltavel.bl_ds_services","get_propvalues"));
        switchParams.put("ds_spd",new CM("teltavel.bl_ds_services","set_propvalues"));
        switchParams.put("ds_dpv",new CM("teltavel.bl_ds_services","drop_propvalues"));
        switchParams.put("ds_dft",new CM("teltavel.bl_ds_services","drop_formtemplate"));

        switchParams.put("ds_getedlist",new CM("teltavel.bl_ds_services","getedlist"));

        switchParams.put("ds_ll",new CM("teltavel.bl_ds_services","getlockedlist"));


        /////////////////////////////////////////////////////////////////////////////
        //SH SERVIEZS
        switchParams.put("sh_l",new CM("teltavel.sh_services","new_sh_share"));
        switchParams.put("sh_gmcpgr",new CM("teltavel.sh_services", "get_managercouncilgroup"));
        switchParams.put("sh_sbtv",new CM("teltavel.sh_services", "get_sharebooktv"));
        switchParams.put("sh_gst",new CM("teltavel.sh_services", "get_sharetypes"));
        switchParams.put("sh_gsbd",new CM("teltavel.sh_services", "getsharebookdata"));
        switchParams.put("sh_ggp",new CM("teltavel.sh_services", "getgroundonlypurchase"));
        switchParams.put("sh_gpa",new CM("teltavel.sh_services", "getpartneraddress"));
        switchParams.put("sh_ggo",new CM("teltavel.sh_services", "getgroundotherchange"));
        // sh_ssbp carries setpruchase and sh_ssbo carries setotherchange. The p and o at the end
        // of the keys tell the two apart.
        switchParams.put("sh_ssbp",new CM("teltavel.sh_services", "setpruchase"));
        switchParams.put("sh_ssbo",new CM("teltavel.sh_services", "setotherchange"));
        switchParams.put("sh_gga",new CM("teltavel.sh_services", "getgrounds"));
        switchParams.put("sh_gpid",new CM("teltavel.sh_services", "getprevid"));
        switchParams.put("sh_gnid",new CM("teltavel.sh_services", "getnextid"));
        switchParams.put("sh_gatv",new CM("teltavel.sh_services", "getarchivetv"));
        switchParams.put("sh_gpd",new CM("teltavel.sh_services", "getpersonaldatas"));
        switchParams.put("sh_cd",new CM("teltavel.sh_services", "computedividend"));
        switchParams.put("sh_gchtv",new CM("teltavel.sh_services", "get_changedetailtv"));
        switchParams.put("sh_gchsbtv", new CM("teltavel.sh_services", "get_changedetailforsharebooktv"));
        switchParams.put("sh_gcp",new CM("teltavel.sh_services", "getcostpar"));
        switchParams.put("sh_gdc",new CM("teltavel.sh_services", "getdividendcount"));
        switchParams.put("sh_dd",new CM("teltavel.sh_services", "deletedividend"));
        switchParams.put("sh_guld",new CM("teltavel.sh_services", "getuploadeddoctv"));
        switchParams.put("sh_nud",new CM("teltavel.sh_services", "newuploadeddoc"));
        switchParams.put("sh_gdty",new CM("teltavel.sh_services", "getdocuploadtypecombo"));
        switchParams.put("sh_dud",new CM("teltavel.sh_services", "drop_sh_doc_upload"));
        switchParams.put("sh_gchtml",new CM("teltavel.sh_services", "getcustomerhtml"));
        switchParams.put("sh_gprevdiv",new CM("teltavel.sh_services", "getpreviousdivdate"));
        switchParams.put("sh_divlist",new CM("teltavel.sh_services", "get_dividendlist"));
        switchParams.put("sh_gchsumval",new CM("teltavel.sh_services", "get_changedetailsumval"));
        switchParams.put("sh_gag",new CM("teltavel.sh_services", "getagents"));
        switchParams.put("sh_goag",new CM("teltavel.sh_services", "getoldagents"));
        switchParams.put("sh_gekl",new CM("teltavel.sh_services", "get_egyenlegkozlolist"));

        //CONTROLLING PROBA
        switchParams.put("contr_gmut",new CM("teltavel.contr_services", "get_mutatonevek"));
        switchParams.put("contr_grep1",new CM("teltavel.contr_services", "get_contr_reportnames1"));
        switchParams.put("contr_grep2",new CM("teltavel.contr_services", "get_contr_reportnames2"));
        switchParams.put("contr_grep3",new CM("teltavel.contr_services", "get_contr_reportnames3"));
        switchParams.put("contr_grep4",new CM("teltavel.contr_services", "get_contr_reportnames4"));
        switchParams.put("contr_grep5",new CM("teltavel.contr_services", "get_contr_reportnames5"));
        switchParams.put("contr_grep6",new CM("teltavel.contr_services", "get_contr_reportnames6"));
        switchParams.put("contr_grep7",new CM("teltavel.contr_services", "get_contr_reportnames7"));
        switchParams.put("contr_grep8",new CM("teltavel.contr_services", "get_contr_reportnames8"));
        switchParams.put("contr_grep9",new CM("teltavel.contr_services", "get_contr_reportnames9"));
        switchParams.put("contr_grep10",new CM("teltavel.contr_services", "get_contr_reportnames10"));
        switchParams.put("contr_grep11",new CM("teltavel.contr_services", "get_contr_reportnames11"));
        switchParams.put("contr_grep12",new CM("teltavel.contr_services", "get_contr_reportnames12"));
        switchParams.put("contr_grep13",new CM("teltavel.contr_services", "get_contr_reportnames13"));
        switchParams.put("contr_grep14",new CM("teltavel.contr_services", "get_contr_reportnames14"));
        switchParams.put("contr_grep_pdf",new CM("teltavel.contr_services", "get_contr_report_pdf"));

        //ADATRÖGZÍTÉS
        switchParams.put("contr_gaal", new CM("teltavel.contr_services", "getalapadatoklista"));
        switchParams.put("contr_gaa", new CM("teltavel.contr_services", "getalapadatokelem"));
        switchParams.put("contr_saa", new CM("teltavel.contr_services", "savealapadatokelem"));
        switchParams.put("contr_gwdl", new CM("teltavel.contr_services", "getworkdatalista"));
        switchParams.put("contr_gwds", new CM("teltavel.contr_services", "getworkdatastruct"));
        switchParams.put("contr_gwd", new CM("teltavel.contr_services", "getworkdatamitht"));
        switchParams.put("contr_swd", new CM("teltavel.contr_services", "saveworkdata"));

        switchParams.put("contr_defd", new CM("teltavel.contr_services", "getalapadatokdatum"));

        //JELENTÉSEK
        switchParams.put("jel_goutstandreport",new CM("teltavel.jelentes_services","get_uma_kiegy_pdf"));
        switchParams.put("jel_gdebitreport",new CM("teltavel.jelentes_services","get_uma_debit_pdf"));
        switchParams.put("jel_grecfinreport",new CM("teltavel.jelentes_services","get_uma_recevables_financial_pdf"));

        //FUVARSZERVEZÉS
        //**************
        switchParams.put("fuv_grt",new CM("teltavel.fuv_services","getrighttree"));
        switchParams.put("fuv_grtt",new CM("teltavel.fuv_services","getrighttreeitem"));
        switchParams.put("fuv_glt",new CM("teltavel.fuv_services","getlefttree"));
        switchParams.put("fuv_gltt",new CM("teltavel.fuv_services","getlefttreeitem"));
        switchParams.put("fuv_gstt",new CM("teltavel.fuv_services","getspecialtreeitem"));
        switchParams.put("fuv_gur",new CM("teltavel.fuv_services","getunreadableorders"));
        switchParams.put("fuv_glp",new CM("teltavel.fuv_services","getlorrypanel"));
        switchParams.put("fuv_new_fuvar",new CM("teltavel.fuv_services","new_nevesitettfuvar"));
        switchParams.put("fuv_mod_fuvar_name",new CM("teltavel.fuv_services","mod_nevesitettfuvarname"));
        switchParams.put("fuv_gcd",new CM("teltavel.fuv_services","getcardata"));
        switchParams.put("fuv_ritems_attach",new CM("teltavel.fuv_services","rightitemsattach"));
        switchParams.put("fuv_shm",new CM("teltavel.fuv_services","showmap"));
        switchParams.put("fuv_rshm",new CM("teltavel.fuv_services","showmapregio"));
        // The car keys put d, m, n or gt after fuv_c for drop_, mod_, new_ and gettable_fuv_car.
        // fuv_chc carries change_car_by_fuvar, and fuv_gcl further down carries get_cardatalist.
        switchParams.put("fuv_cd",new CM("teltavel.fuv_services","drop_fuv_car"));
        switchParams.put("fuv_cm",new CM("teltavel.fuv_services","mod_fuv_car"));
        switchParams.put("fuv_cn",new CM("teltavel.fuv_services","new_fuv_car"));
        switchParams.put("fuv_cgt",new CM("teltavel.fuv_services","gettable_fuv_car"));
        switchParams.put("fuv_chc",new CM("teltavel.fuv_services","change_car_by_fuvar"));
        // fuv_lph and fuv_sph pair load_ and save_planhead. The path length keys fuv_gpl and
        // fuv_gplt carry getpathlength and getpathlengthtotal, told apart by the trailing t.
        switchParams.put("fuv_lph",new CM("teltavel.fuv_services","load_planhead"));
        switchParams.put("fuv_sph",new CM("teltavel.fuv_services","save_planhead"));
        switchParams.put("fuv_gpl",new CM("teltavel.fuv_services","getpathlength"));
        switchParams.put("fuv_sl",new CM("teltavel.fuv_services","getstationlist"));
        switchParams.put("fuv_sso",new CM("teltavel.fuv_services","savestationorder"));
        switchParams.put("fuv_gplt",new CM("teltavel.fuv_services","getpathlengthtotal"));
        switchParams.put("fuv_dgt",new CM("teltavel.fuv_services","driverlist"));
        switchParams.put("fuv_chd",new CM("teltavel.fuv_services","changedriver"));
        switchParams.put("fuv_gfd",new CM("teltavel.fuv_services","getfuvardetails"));
        switchParams.put("fuv_gfsd",new CM("teltavel.fuv_services","getfuvarstorecombo"));
        switchParams.put("fuv_sfd",new CM("teltavel.fuv_services","savefuvardetail"));
        switchParams.put("fuv_gpadd",new CM("teltavel.fuv_services","getaddressdetails"));
        switchParams.put("fuv_spaddr",new CM("teltavel.fuv_services","saveaddressdetail"));
        switchParams.put("fuv_sur",new CM("teltavel.fuv_services","saveunreadableorders"));
        switchParams.put("fuv_gcp",new CM("teltavel.fuv_services","geconnectpersons"));
        switchParams.put("fuv_cw",new CM("teltavel.fuv_services","checkweightraklap"));
        switchParams.put("fuv_recalc",new CM("teltavel.fuv_services","recalcweighttime"));
        // The detach keys fuv_bh, fuv_bi and fuv_bis carry lefttreeheaddetach, lefttreeitemdetach
        // and lefttreeitemsplitdetach. fuv_rsplit_attach goes with them as rightitemsplitattach,
        // the right-hand counterpart of the split entry.
        switchParams.put("fuv_bh",new CM("teltavel.fuv_services","lefttreeheaddetach"));
        switchParams.put("fuv_bi",new CM("teltavel.fuv_services","lefttreeitemdetach"));
        switchParams.put("fuv_gid",new CM("teltavel.fuv_services","get_dataitem_detail"));
        switchParams.put("fuv_rsplit_attach",new CM("teltavel.fuv_services","rightitemsplitattach"));
        switchParams.put("fuv_bis",new CM("teltavel.fuv_services","lefttreeitemsplitdetach"));
        switchParams.put("fuv_gpadls",new CM("teltavel.fuv_services","get_addressdata_forstation"));
        switchParams.put("fuv_gpaddh",new CM("teltavel.fuv_services","get_addressdata_fordh"));
        switchParams.put("fuv_gcl",new CM("teltavel.fuv_services","get_cardatalist"));
        switchParams.put("fuv_dil",new CM("teltavel.fuv_services","get_dataitemlist"));
        switchParams.put("fuv_vje_attach",new CM("teltavel.fuv_services","vevojonerte_attach"));
        switchParams.put("fuv_szh_attach",new CM("teltavel.fuv_services","szallitohozza_attach"));
        // fuv_new_etc, fuv_mod_etc and fuv_drop_etc carry new_, mod_ and drop_other_headanditems,
        // and fuv_getc carries get_other_headanditems.
        switchParams.put("fuv_new_etc",new CM("teltavel.fuv_services","new_other_headanditems"));
        switchParams.put("fuv_mod_etc",new CM("teltavel.fuv_services","mod_other_headanditems"));
        switchParams.put("fuv_drop_etc",new CM("teltavel.fuv_services","drop_other_headanditems"));
        switchParams.put("fuv_gdef",new CM("teltavel.fuv_services","get_defaultstore"));
        switchParams.put("fuv_getc",new CM("teltavel.fuv_services","get_other_headanditems"));

        // fuv_lock and fuv_unlock carry fuvarlock and fuvarunlock as two separate entries.
        switchParams.put("fuv_lock",new CM("teltavel.fuv_services","fuvarlock"));
        switchParams.put("fuv_unlock",new CM("teltavel.fuv_services","fuvarunlock"));

        switchParams.put("fuv_gkszrc",new CM("teltavel.fuv_services","get_kiszolgraktarcombo"));

        switchParams.put("fuv_gfnc",new CM("teltavel.fuv_services","get_fuvarnamecombo"));

        //EKAER funcs
        switchParams.put("fuv_ekaer_grml",new CM("teltavel.fuv_services","get_ekaer_riskmatterlist"));
        switchParams.put("fuv_ekaer_gmrml",new CM("teltavel.fuv_services","get_ekaer_myriskmatterlist"));
        switchParams.put("fuv_ekaer_gmvtszl",new CM("teltavel.fuv_services","get_ekaer_missingvtszlist"));
        switchParams.put("fuv_ekaer_gfml",new CM("teltavel.fuv_services","get_ekaer_firstmatterlist"));
        switchParams.put("fuv_ekaer_gbol",new CM("teltavel.fuv_services","get_ekaer_bejelentesorderlist"));
        switchParams.put("fuv_gfmtl",new CM("teltavel.fuv_services","get_megrkiszolgfuvartree_load"));
        switchParams.put("fuv_ekaertree",new CM("teltavel.fuv_services","ekaer_gettree"));
        switchParams.put("fuv_ekaergen",new CM("teltavel.fuv_services","ekaer_generation"));
        switchParams.put("fuv_ekaer_gu",new CM("teltavel.fuv_services","fuv_ekaer_user_getdata"));
        switchParams.put("fuv_ekaersend",new CM("teltavel.fuv_services","fuv_ekaer_xmlsend"));

        // fuv_ordrl and fuv_dochk carry fuvdata_order_reload and fuvdata_order_check_beforedrop,
        // and fuv_fuvutpdf carries fuvarutasitas_pdf.
        switchParams.put("fuv_ordrl",new CM("teltavel.fuv_services","fuvdata_order_reload"));
        switchParams.put("fuv_dochk",new CM("teltavel.fuv_services","fuvdata_order_check_beforedrop"));
        switchParams.put("fuv_fuvutpdf",new CM("teltavel.fuv_services","fuvarutasitas_pdf"));
        switchParams.put("fuv_gfmsg",new CM("teltavel.fuv_services","getfuvarosmsg"));
        // This is the last put in the constructor: fuv_gfmsg_suppl extends fuv_gfmsg by _suppl and
        // carries getfuvarosmsg_supplier. Nothing after it touches the table, so what
        // getSwitchParams returns stays as built unless a caller changes it through that
        // reference.
        switchParams.put("fuv_gfmsg_suppl",new CM("teltavel.fuv_services","getfuvarosmsg_supplier"));
	}

}
