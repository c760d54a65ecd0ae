/*
 * Joins one head record (uma_bejovoszamla) and one item record (uma_bejovoszamla_tetel) into a
 * serializable unit, with named getters and setters that pass straight through to the records'
 * field accessors. Setters replace null with a default: "0" for amounts, "" for text, and the
 * literal string "NULL" for the partner matter id and category. The setters for quantity, netto
 * price, tax percent and bonus percent can trigger setValues, which rebuilds the derived netto
 * value, tax, brutto value and bonus value from the stored strings. The no-arg constructor leaves
 * both records null, so every accessor needs the boolean constructor with true, or assigned public
 * fields, first.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

public class ofi_inbilldata implements Serializable
{
    /**
     * Public and null until created by the boolean constructor or assigned from outside; every
     * accessor dereferences one of these two records.
     */
    public uma_bejovoszamla      headdata;
    public uma_bejovoszamla_tetel    itemdata;

    public ofi_inbilldata()
    {
    }

    /**
     * With false this behaves like the no-arg constructor and both records stay null.
     */
    public ofi_inbilldata(boolean newrecord)
    {
        if (newrecord)
        {
            headdata = new uma_bejovoszamla();
            itemdata = new uma_bejovoszamla_tetel();
            // The seeding setters pass false, so setValues does not run here and the derived value
            // fields keep the item record's own initial values; the netto price is not seeded
            // here.
            setBrutto("0");
            setNetto("0", false);
            setBonuspercent("0", false);
            setTaxpercent("0", false);
        }
    }

    public String toString()
    {
        return Tools.toString(this);
    }

    // Recalculates the item's netto, tax, brutto and bonus values
    private void setValues()
    {
        // netto value
        double value = Double.valueOf(getNettoPrice()).doubleValue() * Double.valueOf(getNetto()).doubleValue();
        // Each input is parsed with Double.valueOf, so an empty or non-numeric string throws
        // NumberFormatException and a null throws NullPointerException. Example: netto price "250"
        // and quantity "4" give 1000.0, stored as "1000.0".
        itemdata.set_umassbt_frm_ssbt_nert(String.valueOf(value));
        // tax
        double tax = value * Double.valueOf(getTaxpercent()).doubleValue();
        // The tax percent multiplies the value directly, so it acts as a fraction: "0.27" on
        // 1000.0 gives 270.0, while "27" would give 27000.0.
        itemdata.set_umassbt_frm_ssbt_afa(String.valueOf(tax));
        // brutto value
        double bruttovalue = value + tax;
        // Continuing the example, 1000.0 + 270.0 is stored as "1270.0".
        itemdata.set_umassbt_frm_ssbt_bar(String.valueOf(bruttovalue));
        // bonus value
        double bonusvalue = Double.valueOf(getBonuspercent()).doubleValue() * value;
        // The bonus is taken from the netto value, not the brutto: "0.05" on 1000.0 gives 50.0.
        itemdata.set_umassbt_frm_ssbt_bert(String.valueOf(bonusvalue));
    }

    public Vector getShowdataVector()
    {
        // A new Vector on each call, listing head keys (umassbf) and then item keys (umassbt) in
        // the order they are shown.
        Vector v = new Vector();
        v.addElement("umassbf_frm_ssbf_p_id_sz");
        v.addElement("umassbf_frm_ssbf_kp_sid_nm_lkp");
        v.addElement("umassbf_frm_ssbf_kp_a_id_cim_lkp");
        v.addElement("umassbf_frm_ssbf_kp_sz_id_val_lkp");
        v.addElement("umassbf_frm_ssbf_k_ui_lkp");
        v.addElement("umassbf_frm_ssbf_v_ui_lkp");
        v.addElement("umassbf_frm_ssbf_d_k");
        v.addElement("umassbf_frm_ssbf_d_f");
        v.addElement("umassbf_frm_ssbf_d_t");
        v.addElement("umassbf_frm_ssbf_hnt");
        v.addElement("umassbf_frm_ssbf_s_ne");
        v.addElement("umassbf_frm_ssbf_s_af");
        v.addElement("umassbf_frm_ssbf_s_br");
        v.addElement("umassbf_frm_ssbf_kieo");
        v.addElement("umassbt_frm_ssbt_at_sid_nm_lkp");
        v.addElement("umassbt_frm_ssbt_p_pcsz");
        v.addElement("umassbt_frm_ssbt_c_egy");        
        v.addElement("umassbt_frm_ssbt_mns");
        v.addElement("umassbt_frm_ssbt_men");
        v.addElement("umassbt_frm_ssbt_meb");
        v.addElement("umassbt_frm_ssbt_lar");
        v.addElement("umassbt_frm_ssbt_bon");
        v.addElement("umassbt_frm_ssbt_bsz");
        v.addElement("umassbt_frm_ssbt_bert");
        v.addElement("umassbt_frm_ssbt_nar");
        v.addElement("umassbt_frm_ssbt_ak");
        v.addElement("umassbt_frm_ssbt_afa");
        v.addElement("umassbt_frm_ssbt_bar");
        v.addElement("umassbt_frm_ssbt_ggyn");
        v.addElement("umassbt_frm_ssbt_ggydb");        
        v.addElement("umassbt_frm_ssbt_kszn");
        v.addElement("umassbt_frm_ssbt_kszdb");                
        v.addElement("umassbt_frm_ssbt_hnt");
        v.addElement("umassbt_frm_ssbt_md");        
        return v;
    }

    public Hashtable getBillshowdatas()
    {
        Hashtable ht = new Hashtable();
        // The item map is copied after the head map, so on any key both records share, the item's
        // value wins.
        ht.putAll(headdata.getHt());
        ht.putAll(itemdata.getHt());
        // Removing the key from the new Hashtable drops it from the merged copy only; the map
        // returned by itemdata.getHt() keeps it.
        ht.remove("umassbt_frm_ssbt_ggyn_id_lkp");
        return ht;
    }

    // Get attributes

    public String getId()
    {
        return headdata.get_umassbf_frm_ssbf_id();
    }

    public String getDocnumber()
    {
        return headdata.get_umassbf_frm_ssbf_p_id_sz();
    }

    public String getPartner_id()
    {
        return headdata.get_umassbf_frm_ssbf_kp_tid();   
    }

    public String getPartner_sid()
    {
        return headdata.get_umassbf_frm_ssbf_kp_sid();        
    }
    
    public String getEffectdate()
    {
        return headdata.get_umassbf_frm_ssbf_d_l();     
    }
    
    public String getLastmoddate()
    {
        return headdata.get_umassbf_frm_ssbf_md();
    }

    public boolean getIsClosed()
    {
        // Closed means the ssbf_id_sz field is non-empty; this field is separate from getId
        // (ssbf_id) and getDocnumber (ssbf_p_id_sz). A null value here throws NullPointerException
        // from compareTo.
        if (headdata.get_umassbf_frm_ssbf_id_sz().compareTo("") == 0)
        	return false;
        else
        	return true;
    }

    public String getItemId()
    {
        return itemdata.get_umassbt_frm_ssbt_id();
    }

    public String getSerialnumber()
    {
        return itemdata.get_umassbt_frm_ssbt_c_egy();
    }

    public String getBrutto()
    {
        return itemdata.get_umassbt_frm_ssbt_meb();
    }

    public String getNetto()
    {
        return itemdata.get_umassbt_frm_ssbt_men();
    }

    public String getQuality()
    {
        return itemdata.get_umassbt_frm_ssbt_mns();
    }
    
    public String getKiszname_id()
    {
        return itemdata.get_umassbt_frm_ssbt_kszn_id();
    }

    public String getKiszname()
    {
        return itemdata.get_umassbt_frm_ssbt_kszn_id_lkp();
    }
    
    public String getKiszmenny()
    {
        return itemdata.get_umassbt_frm_ssbt_kszdb();
    }

    public String getGongyname_id()
    {
        return itemdata.get_umassbt_frm_ssbt_ggyn_id();
    }

    public String getGongyname()
    {
        return itemdata.get_umassbt_frm_ssbt_ggyn_id_lkp();
    }
    
    public String getGongymenny()
    {
        return itemdata.get_umassbt_frm_ssbt_ggydb();
    }

    public String getNettoPrice()
    {
        return itemdata.get_umassbt_frm_ssbt_nar();        
    }

    public String getListPrice()
    {
        return itemdata.get_umassbt_frm_ssbt_lar();
    }

    public String getCurrencyId()
    {
        return headdata.get_umassbf_frm_ssbf_pz_id();
    }
    
    public String getPartnermatter_id()
    {
        return itemdata.get_umassbt_frm_ssbt_p_csz();
    }

    public String getPartnermatter()
    {
        return itemdata.get_umassbt_frm_ssbt_p_cn();
    }

    public String getPartnermatterPcsz()
    {
        return itemdata.get_umassbt_frm_ssbt_p_pcsz();
    }
    
    public String getTaxpercent()
    {
        return itemdata.get_umassbt_frm_ssbt_ak();
    }

    public String getNettovalue()
    {
        return itemdata.get_umassbt_frm_ssbt_nert();
    }

    public String getBruttovalue()
    {
        return itemdata.get_umassbt_frm_ssbt_bar();
    }

    public String getTaxvalue()
    {
        return itemdata.get_umassbt_frm_ssbt_afa();
    }

    public String getItemNote()
    {
        return itemdata.get_umassbt_frm_ssbt_hnt();
    }

    public String getItemLastmoddate()
    {
        return itemdata.get_umassbt_frm_ssbt_md();
    }

    public String getBonusname()
    {
        return itemdata.get_umassbt_frm_ssbt_bon();
    }

    public String getBonuspercent()
    {
        return itemdata.get_umassbt_frm_ssbt_bsz();
    }

    public String getBonusvalue()
    {
        return itemdata.get_umassbt_frm_ssbt_bert();
    }

    // Set attributes

    public void setId(String s)
    {
        headdata.set_umassbf_frm_ssbf_id(s);
    }

    public void setDocnumber(String s)
    {
        headdata.set_umassbf_frm_ssbf_p_id_sz(s);
    }            

    public void setEffectdate(String s)
    {
        headdata.set_umassbf_frm_ssbf_d_l(s);
    }

    public void setLastmoddate(String s)
    {
        headdata.set_umassbf_frm_ssbf_md(s);
    }

    public void setHeadnote(String s)
    {
        headdata.set_umassbf_frm_ssbf_hnt(s);
    }

    public void setItemId(String s)
    {
        itemdata.set_umassbt_frm_ssbt_id(s);
    }

    public void setSerialnumber(String s)
    {
        // Text setters default null to "", so later compareTo or length calls on these fields do
        // not meet null.
        if (s == null) s = "";
        itemdata.set_umassbt_frm_ssbt_c_egy(s);
    }

    public void setBrutto(String s)
    {
        // Amount setters default null to "0", so setValues can parse the field instead of failing
        // on null.
        if (s == null) s = "0";
        itemdata.set_umassbt_frm_ssbt_meb(s);
    }

    public void setNetto(String s, boolean setvalues)
    {
        if (s == null ) s = "0";
        // With setvalues false a caller can set several inputs and pass true only on the last one,
        // so the values are recalculated once.
        itemdata.set_umassbt_frm_ssbt_men(s);
        if (setvalues)
            setValues();
    }

    public void setQuality(String s)
    {
        if (s == null) s = "";
        itemdata.set_umassbt_frm_ssbt_mns(s);
    }

    public void setKiszname_id(String s)
    {
        if (s == null) s = "";
        itemdata.set_umassbt_frm_ssbt_kszn_id(s);
    }

    public void setKiszname(String s)
    {
        if (s == null) s = "";
        itemdata.set_umassbt_frm_ssbt_kszn_id_lkp(s);
    }

    public void setKiszmenny(String s)
    {
        if (s==null)s="0";
        itemdata.set_umassbt_frm_ssbt_kszdb(s);
    }

    public void setGongyname_id(String s)
    {
        if (s == null) s = "";
        itemdata.set_umassbt_frm_ssbt_ggyn_id(s);
    }

    public void setGongyname(String s)
    {
        if (s == null) s = "";
        itemdata.set_umassbt_frm_ssbt_ggyn_id_lkp(s);
    }

    public void setGongymenny(String s)
    {
        if (s==null)s="0";
        itemdata.set_umassbt_frm_ssbt_ggydb(s);
    }

    // Also takes over the list price as netto price while the netto price is still "0"
    public void setListPrice(String s)
    {
        if (s == null) s = "";
        itemdata.set_umassbt_frm_ssbt_lar(s);
        // The null check is on the stored netto price; s cannot be null at this point. A netto
        // price is taken over only when it is exactly "0" ("0.0" or "" does not count) and the new
        // list price is non-empty.
        if (itemdata.get_umassbt_frm_ssbt_nar() != null && s.length() > 0)
            if (itemdata.get_umassbt_frm_ssbt_nar().compareTo("0") == 0)
            setNettoPrice(s, true);
    }

    public void setPartnermatter_id(String s)
    {
        // The string "NULL" is stored, not a Java null and not "" as in the text setters.
        if (s == null) s = "NULL";
        itemdata.set_umassbt_frm_ssbt_p_csz(s);
    }

    public void setPartnermatter(String s)
    {
        if (s == null) s = "";
        itemdata.set_umassbt_frm_ssbt_p_cn(s);
    }

    public void setPartnermatter_kat(String s)
    {
        if (s == null) s = "NULL";
        itemdata.set_umassbt_frm_ssbt_p_kat(s);
    }

    public void setTaxpercent(String s, boolean setvalues)
    {
        if (s == null) s = "0";
        // The tax percent is stored before the optional recalculation, so setValues reads the new
        // value.
        itemdata.set_umassbt_frm_ssbt_ak(s);
        if (setvalues)
            setValues();
    }

    public void setNettoPrice(String s, boolean setvalues)
    {
        if (s == null) s = "0";
        // The stored netto price is also what setListPrice compares with "0" before it copies a
        // list price.
        itemdata.set_umassbt_frm_ssbt_nar(s);
        if (setvalues)
            setValues();
    }

    public void setItemNote(String s)
    {
        if (s == null) s = "";
        itemdata.set_umassbt_frm_ssbt_hnt(s);
    }

    public void setItemLastmoddate(String s)
    {
        if (s == null) s = "";
        itemdata.set_umassbt_frm_ssbt_md(s);
    }

    public void setBonusname(String s)
    {
        if (s == null) s = "";
        itemdata.set_umassbt_frm_ssbt_bon(s);
    }

    public void setBonuspercent(String s, boolean setvalues)
    {
        if (s == null) s = "0";
        // With true, the bonus value is rebuilt from this percent times the current netto value.
        itemdata.set_umassbt_frm_ssbt_bsz(s);
        if (setvalues)
            setValues();
    }

    /**
     * Writes the derived bonus value directly; the next setValues run overwrites it.
     */
    public void setBonusvalue(String s)
    {
        if (s == null) s = "0";
        itemdata.set_umassbt_frm_ssbt_bert(s);
    }

    /**
     * Like the other derived-value setters below, this value is replaced when setValues next runs.
     */
    public void setNettovalue(String s)
    {
        if (s == null) s = "0";
        itemdata.set_umassbt_frm_ssbt_nert(s);
    }

    public void setBruttovalue(String s)
    {
        if (s == null) s = "0";
        itemdata.set_umassbt_frm_ssbt_bar(s);
    }

    public void setTaxvalue(String s)
    {
        if (s == null) s = "0";
        itemdata.set_umassbt_frm_ssbt_afa(s);
    }
    
}
