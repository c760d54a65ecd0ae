/*
 * Bundles one order head and one order item and turns them into display data for a page.
 * getShowdataVector gives the field keys in page order, and getOrdershowdatas fills a Hashtable
 * under those same keys with values read from headdata and itemdata. The two methods share only
 * the key strings, so a key added to one must also be added to the other before it shows up. Both
 * data fields start null and must be set before getOrdershowdatas is called, since it reads them
 * and their nested objects without checks.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

/**
 * Title:        ofi_orderdata<p>
 * Description:  Tételes megrendelésadatok összefogására szolg adatcsomag
 *  - Az adatbeviteli oldalon ebből objektumból szedi ki a kontroller az adatokat
 *  - A megjelenítő oldalon fölállíthat literál helyettsítő <key,value> párokat tölt föl
 *
 */
public class ofi_outorderdata  implements Serializable 
{
    
    public ord_order_head     headdata    = null;
    public ord_order_item     itemdata    = null;
    
    
    public ofi_outorderdata() 
    {
    }
    public String toString() 
    {
        return Tools.toString(this);
    }
    /** Kiirendő oldal megjelenítése Vektor formájában */
    public Vector getShowdataVector()
    {
        // Vector keeps insertion order, so the order of these addElement calls is the order in
        // which the fields are listed. Keys starting with umassbf_ are filled from the head, those
        // starting with umassbt_ from the item, and order_frm_rdate from the head's date range.
        Vector v=new Vector();
        v.addElement("umassbf_frm_ssbf_p_id_sz");
        v.addElement("umassbf_frm_ssbf_kp_sid_nm_lkp");
        v.addElement("umassbf_frm_ssbf_kp_a_id_cim_lkp");
        v.addElement("umassbf_frm_ssbf_k_ui_lkp");
        v.addElement("umassbf_frm_ssbf_v_ui_lkp");
        v.addElement("umassbf_frm_ssbf_d_k");
        v.addElement("order_frm_rdate");
        v.addElement("umassbf_frm_ssbf_hnt");
        v.addElement("umassbf_frm_ssbf_s_ne");
        v.addElement("umassbf_frm_ssbf_s_af");
        v.addElement("umassbf_frm_ssbf_s_br");
        
        v.addElement("umassbt_frm_ssbt_at_sid_nm_lkp");
        v.addElement("umassbt_frm_ssbt_p_pcsz");
        v.addElement("umassbt_frm_ssbt_mns");
        v.addElement("umassbt_frm_ssbt_men");
        v.addElement("umassbt_frm_ssbt_lar");
        v.addElement("umassbt_frm_ssbt_bon");
        
        v.addElement("umassbt_frm_ssbt_bsz");
        v.addElement("umassbt_frm_ssbt_bert");
        v.addElement("umassbt_frm_ssbt_nar");
        v.addElement("umassbt_frm_ssbt_ak");
        v.addElement("umassbt_frm_ssbt_afa");
        v.addElement("umassbt_frm_ssbt_bar");
        v.addElement("umassbt_frm_ssbt_kszn");
        
        v.addElement("umassbt_frm_ssbt_kszdb");
        v.addElement("umassbt_frm_ssbt_hnt");
        v.addElement("umassbt_frm_ssbt_md");
        
        return v;
    }
    
    /**
     * Each value comes from a field of headdata or itemdata. Hashtable rejects null values, so
     * every field read here without a null guard must be non-null, or put throws
     * NullPointerException.
     */
    public Hashtable getOrdershowdatas() 
    {
        Hashtable ht=new Hashtable();
        ht.remove("umassbt_frm_ssbt_ggyn_id_lkp");
        
        ht.put("umassbf_frm_ssbf_p_id_sz", headdata.getDocnumber());
        ht.put("umassbf_frm_ssbf_kp_sid_nm_lkp", headdata.db_partners.db_name);
        ht.put("umassbf_frm_ssbf_kp_a_id_cim_lkp", headdata.addresss.getTitleWithNoAddrName());
        // The contact entry is empty when no contact is set. Otherwise it is the name followed
        // directly by the position, with no separator, so name "X" with position "Y" gives "XY",
        // and a null position gives just "X".
        ht.put("umassbf_frm_ssbf_k_ui_lkp", (headdata.cps==null?"":headdata.cps.db_name + (headdata.cps.beosztas==null?"":headdata.cps.beosztas)));
        // The same rule is applied to the second contact, cpo.
        ht.put("umassbf_frm_ssbf_v_ui_lkp", (headdata.cpo==null?"":headdata.cpo.db_name + (headdata.cpo.beosztas==null?"":headdata.cpo.beosztas)));
        ht.put("umassbf_frm_ssbf_d_k", headdata.db_date_order);
        ht.put("order_frm_rdate", headdata.db_date_begin+" - "+headdata.db_date_end);
        
        
        ht.put("umassbf_frm_ssbf_hnt", headdata.db_note);
        ht.put("umassbf_frm_ssbf_s_ne", headdata.db_sum_netto);
        ht.put("umassbf_frm_ssbf_s_af", headdata.db_sum_tax);
        ht.put("umassbf_frm_ssbf_s_br", headdata.db_sum_brutto);
        
        ht.put("umassbt_frm_ssbt_at_sid_nm_lkp", itemdata.db_matter.mattername);
        ht.put("umassbt_frm_ssbt_p_pcsz", itemdata.db_matter.cikksz);
        // When the quality or its name is null an empty string goes in, otherwise the quality's
        // name.
        ht.put("umassbt_frm_ssbt_mns", (itemdata.db_quality==null || itemdata.db_quality.name==null?"":itemdata.db_quality.name));
        ht.put("umassbt_frm_ssbt_men", itemdata.db_netto_order);
        ht.put("umassbt_frm_ssbt_lar", itemdata.db_price);
        // The bon key is always filled with an empty string, so that field is blank whatever the
        // item holds.
        ht.put("umassbt_frm_ssbt_bon", "");
        
        ht.put("umassbt_frm_ssbt_bsz", itemdata.db_discount_rate);
        ht.put("umassbt_frm_ssbt_bert", itemdata.db_discount_value);
        ht.put("umassbt_frm_ssbt_nar", itemdata.db_value_netto);
        ht.put("umassbt_frm_ssbt_ak", itemdata.db_tax_rate);
        ht.put("umassbt_frm_ssbt_afa", itemdata.db_value_tax);
        ht.put("umassbt_frm_ssbt_bar", itemdata.db_value_brutto);
        // The pack entry is empty when the item has no pack; otherwise it is the pack's matter
        // name.
        ht.put("umassbt_frm_ssbt_kszn", (itemdata.db_pack==null?"":itemdata.db_pack.mattername));
        ht.put("umassbt_frm_ssbt_kszdb", itemdata.db_netto_pack);
        
        ht.put("umassbt_frm_ssbt_hnt", itemdata.db_note);
        ht.put("umassbt_frm_ssbt_md", itemdata.db_lastmoddate);
        
        
        return ht;
    }
    //---------------------------------------------------------------------------
}
