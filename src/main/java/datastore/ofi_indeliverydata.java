/*
 * Wraps one incoming delivery as a head record and a single item record, and reads and writes
 * their fields through named accessors that forward to the two objects. Quantity, net unit price,
 * tax rate and bonus rate live on the item. Setting any of them with the flag true reruns
 * setValues, which derives net, tax, gross and bonus values and stores them back on the item as
 * strings. Both records must exist before any accessor runs: the boolean constructor creates them
 * only when asked, and the method named like the class replaces them and seeds the item from a
 * matter record. getShowdataVector lists field keys and getDeliveryshowdatas merges the two
 * records' field tables.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class ofi_indeliverydata implements Serializable
{
    /**
     * Both records are public so callers may assign them directly, and every accessor below
     * dereferences one of them without a null check.
     */
    public uma_bejovoszallito        headdata        = null;
    public uma_bejovoszallito_tetel  itemdata        = null;

    /**
     * With isnew false both records stay null and must be assigned before any accessor is called.
     * With true the quantities and rates are zeroed with the flag false, so no derived values are
     * computed, and the net unit price is left as the new item holds it.
     */
    public                ofi_indeliverydata(boolean isnew)
    {
	if (isnew == true)
	{
	    headdata = new uma_bejovoszallito();
	    itemdata = new uma_bejovoszallito_tetel();

	    setBrutto("0");
	    setNetto ("0",false);
	    setBonuspercent("0",false);
	    setTaxpercent("0",false);
	}
    }
    public String toString()
    {
		return tools.Tools.toString(this);
    }
    /**
     * Declared void, so this is an ordinary method called on an existing instance, not a
     * constructor. It keeps the given head or makes a new one and always replaces the item. It
     * copies the tax rate (0.27 becomes "0.27") and the partner matter from md, which must not be
     * null. It zeroes the quantities and bonus rate, then computes the derived values once at the
     * end, after every operand is set.
     */
    public void   ofi_indeliverydata(uma_bejovoszallito headdatapar,double taxpercent,ofi_matterdata md)
    {
	if (headdatapar != null)
	{
	    headdata = headdatapar;
	}
	else
	{
	    headdata = new uma_bejovoszallito();
	}
	itemdata = new uma_bejovoszallito_tetel();

	setTaxpercent(String.valueOf(taxpercent), false);
	setPartnermatter_id   (md.partnermatter_id);
	setPartnermatter   (md.partnermatter);

	setBrutto("0");
	setNetto ("0",false);
	setBonuspercent("0",false);
	setValues		    ();
    }
    //----------------------------------------------------------------------------------------------
    private void  setValues		    ()
    {
	// Net value is the net unit price times the quantity set by setNetto, so price "1000" and
	// quantity "2" give 2000.0. Each operand is parsed with Double.valueOf, so a null or
	// non-numeric field throws before anything is stored.
	double    value      = Double.valueOf(getNettoPrice())  *  Double.valueOf(getNetto());
	itemdata.set_umaslbt_frm_slbt_nert	     (String.valueOf(value));
	//--------------------------------
	double    tax        = value            *  Double.valueOf(getTaxpercent());
	itemdata.set_umaslbt_frm_slbt_afa	     (String.valueOf(tax));
	//--------------------------------
	double    bruttovalue=(value + tax);
	// Gross is net plus tax, 2540.0 in the example, and the bonus is not deducted from it.
	itemdata.set_umaslbt_frm_slbt_bar	     (String.valueOf(bruttovalue));
	//--------------------------------
	double    bonusvalue = Double.valueOf(getBonuspercent())*  value;
	itemdata.set_umaslbt_frm_slbt_bert	     (String.valueOf(bonusvalue));
	//--------------------------------
    }
    //----------------------------------------------------------------------------------------------
    public Vector getShowdataVector()
    {
	// Returns a new Vector on each call, with head keys (umaslbf_) before item keys (umaslbt_) in
	// a fixed order.
	Vector v = new Vector();

	v.addElement("umaslbf_frm_slbf_p_id_sz");
	v.addElement("umaslbf_frm_slbf_kp_sid_nm_lkp");
	v.addElement("umaslbf_frm_slbf_kp_a_id_cim_lkp");
	v.addElement("umaslbf_frm_slbf_kp_sz_id_val_lkp");
	v.addElement("umaslbf_frm_slbf_k_ui_lkp");

	v.addElement("umaslbf_frm_slbf_v_ui_lkp");
	v.addElement("umaslbf_frm_slbf_d_k");
	v.addElement("umaslbf_frm_slbf_d_f");
	v.addElement("umaslbf_frm_slbf_d_t");

	v.addElement("umaslbf_frm_slbf_hnt");
	v.addElement("umaslbf_frm_slbf_s_ne");
	v.addElement("umaslbf_frm_slbf_s_af");
	v.addElement("umaslbf_frm_slbf_s_br");

	v.addElement("umaslbf_frm_slbf_kieo");
	v.addElement("umaslbt_frm_slbt_at_sid_nm_lkp");

	v.addElement("umaslbt_frm_slbt_p_pcsz");
	v.addElement("umaslbt_frm_slbt_c_egy");
	v.addElement("umaslbt_frm_slbt_mns");
	v.addElement("umaslbt_frm_slbt_men");

	v.addElement("umaslbt_frm_slbt_meb");
	v.addElement("umaslbt_frm_slbt_lar");
	v.addElement("umaslbt_frm_slbt_bon");
	v.addElement("umaslbt_frm_slbt_bsz");

	v.addElement("umaslbt_frm_slbt_bert");
	v.addElement("umaslbt_frm_slbt_nar");
	v.addElement("umaslbt_frm_slbt_ak");
	v.addElement("umaslbt_frm_slbt_afa");

	v.addElement("umaslbt_frm_slbt_bar");
	v.addElement("umaslbt_frm_slbt_ggyn");
	v.addElement("umaslbt_frm_slbt_ggydb");

	v.addElement("umaslbt_frm_slbt_kszn");
	v.addElement("umaslbt_frm_slbt_kszdb");
	v.addElement("umaslbt_frm_slbt_hnt");

	v.addElement("umaslbt_frm_slbt_md");

	return v;
    }
    //---------------------------------------------------------------------------------------------

    public Hashtable getDeliveryshowdatas()
    {
	// Head entries go in first and item entries second, so an item entry replaces a head entry
	// with the same key. The result is a new table, so adding or removing entries does not change
	// either record's own table.
	Hashtable ht = new Hashtable();
	ht.putAll(headdata.getHt());
	ht.putAll(itemdata.getHt());
	return ht;
    }
    //---------------------------------------------------------------------------------------------
    public void print_head()
    {
    }
    //---------------------------------------------------------------------------------------------
    public void print_item()
    {
    }
    //---------------------------------------------------------------------------------------------
    public String 		getId()			    {return headdata.get_umaslbf_frm_slbf_id();};
    public String 		getDocnumber()		    {return headdata.get_umaslbf_frm_slbf_p_id_sz();};
    public String 		getPartner_id()		    {return headdata.get_umaslbf_frm_slbf_kp_tid();};
    public String 		getPartner_sid()	    {return headdata.get_umaslbf_frm_slbf_kp_sid();};
    public String 		getEffectdate()		    {return headdata.get_umaslbf_frm_slbf_d_l();};
    public String 		getLastmoddate()	    {return headdata.get_umaslbf_frm_slbf_md();};
    public String 		getHeadnote()		    {return headdata.get_umaslbf_frm_slbf_hnt();};
    /**
     * Closed means the head's id_sz field is non-empty: "" gives false and any other text gives
     * true, while a null field throws.
     */
    public boolean		getIsClosed()		    {if (headdata.get_umaslbf_frm_slbf_id_sz     ().compareTo("")  == 0) {return false;} else {return true;}};

    public String 		getItemId()		    {return itemdata.get_umaslbt_frm_slbt_id();};
    public String 		getSerialnumber()	    {return itemdata.get_umaslbt_frm_slbt_c_egy();};
    public String 		getBrutto()		    {return itemdata.get_umaslbt_frm_slbt_meb();};
    public String 		getNetto()		    {return itemdata.get_umaslbt_frm_slbt_men();};
    public String 		getQuality()		    {return itemdata.get_umaslbt_frm_slbt_mns();};

    public String 		getKiszname_id()	    {return itemdata.get_umaslbt_frm_slbt_kszn_id();};
    public String 		getKiszname()		    {return itemdata.get_umaslbt_frm_slbt_kszn_id_lkp();};
    public String 		getKiszmenny()		    {return itemdata.get_umaslbt_frm_slbt_kszdb();};

    public String 		getGongyname_id()	    {return itemdata.get_umaslbt_frm_slbt_ggyn_id();};
    public String 		getGongyname()		    {return itemdata.get_umaslbt_frm_slbt_ggyn_id_lkp();};
    public String 		getGongymenny()		    {return itemdata.get_umaslbt_frm_slbt_ggydb();};

    public String 		getListPrice()		    {return itemdata.get_umaslbt_frm_slbt_lar();};
    public String 		getPartnermatter_id()	    {return itemdata.get_umaslbt_frm_slbt_p_csz();};
    public String 		getPartnermatter()	    {return itemdata.get_umaslbt_frm_slbt_p_cn();};
    public String 		getPartnermatterPcsz()	    {return itemdata.get_umaslbt_frm_slbt_p_pcsz();};

    public String 		getTaxpercent()		    {return itemdata.get_umaslbt_frm_slbt_ak();};
    public String 		getNettoPrice()		    {return itemdata.get_umaslbt_frm_slbt_nar();};
    /**
     * The currency comes from the head record, unlike the price fields around it, which come from
     * the item.
     */
    public String 		getCurrencyId()		    {return headdata.get_umaslbf_frm_slbf_pz_id();};


    public String 		getNettovalue()		    {return itemdata.get_umaslbt_frm_slbt_nert();};
    public String 		getBruttovalue()	    {return itemdata.get_umaslbt_frm_slbt_bar();};
    public String 		getTaxvalue()		    {return itemdata.get_umaslbt_frm_slbt_afa();};
    public String 		getItemNote()		    {return itemdata.get_umaslbt_frm_slbt_hnt();};
    public String 		getItemLastmoddate()	    {return itemdata.get_umaslbt_frm_slbt_md();};

    public String 		getBonusname(){return itemdata.get_umaslbt_frm_slbt_bon();};
    public String 		getBonuspercent(){return itemdata.get_umaslbt_frm_slbt_bsz();};
    public String 		getBonusvalue(){return itemdata.get_umaslbt_frm_slbt_bert();};

    /**
     * Reads the same field as getItemLastmoddate.
     */
    public String 		getItemlastmoddate(){return itemdata.get_umaslbt_frm_slbt_md();};
    //---------------------------------------------------------------------------------------------
    public void                 setId            	(String s) {headdata.set_umaslbf_frm_slbf_id(s);};
    public void                 setDocnumber            (String s) {headdata.set_umaslbf_frm_slbf_p_id_sz(s);};
    public void                 setEffectdate           (String s) {headdata.set_umaslbf_frm_slbf_d_l(s);};
    public void                 setLastmoddate          (String s) {headdata.set_umaslbf_frm_slbf_md(s);};
    public void                 setHeadnote             (String s) {headdata.set_umaslbf_frm_slbf_hnt(s);};

    public void			setItemId		(String s) {itemdata.set_umaslbt_frm_slbt_id(s);};
    public void			setSerialnumber		(String s) {itemdata.set_umaslbt_frm_slbt_c_egy(s);};
    public void			setBrutto		(String s) {itemdata.set_umaslbt_frm_slbt_meb(s);};
    /**
     * Setters taking issetvalue store the field and rerun setValues only when the flag is true, so
     * the derived values follow. Pass false while other operands are still being set, as both
     * initialisers do.
     */
    public void			setNetto		(String s, boolean issetvalue)
	{
	    itemdata.set_umaslbt_frm_slbt_men(s);
	    if (issetvalue == true) setValues();
	};
    public void			setQuality		(String s) {itemdata.set_umaslbt_frm_slbt_mns(s);};
    public void			setKiszname_id		(String s) {itemdata.set_umaslbt_frm_slbt_kszn_id(s);};
    public void			setKiszname		(String s) {itemdata.set_umaslbt_frm_slbt_kszn_id_lkp(s);};
    public void			setKiszmenny		(String s) {itemdata.set_umaslbt_frm_slbt_kszdb(s);};

    public void			setGongyname_id		(String s) {itemdata.set_umaslbt_frm_slbt_ggyn_id(s);};
    public void			setGongyname		(String s) {itemdata.set_umaslbt_frm_slbt_ggyn_id_lkp(s);};
    public void			setGongymenny		(String s) {itemdata.set_umaslbt_frm_slbt_ggydb(s);};
    public void			setListPrice		(String s)
    {
    	itemdata.set_umaslbt_frm_slbt_lar(s);
		// The net unit price is filled from the list price only while it is exactly the string
		// "0", so a value such as "0.0" or "" blocks the copy. The copy passes false, so derived
		// values are not recomputed.
		if (itemdata.get_umaslbt_frm_slbt_nar().compareTo("0") == 0)
		{
	    	setNettoPrice(s,false);
		}
    };

    public void			setPartnermatter_id			        (String s)
    {
	// A null id is stored as the text "NULL", whereas setPartnermatter_csz writes the same field
	// and maps null to "".
	if (s == null) s = "NULL";
	itemdata.set_umaslbt_frm_slbt_p_csz(s);
    };
    /**
     * Writes the same field as setPartnermattercatnr.
     */
    public void			setPartnermatter_kat			        (String s) {itemdata.set_umaslbt_frm_slbt_p_kat(s);};
    public void			setPartnermatter		        (String s) {itemdata.set_umaslbt_frm_slbt_p_cn(s);};

    public void			setTaxpercent			        (String s, boolean issetvalue)
	{
	    itemdata.set_umaslbt_frm_slbt_ak(s);
	    if (issetvalue == true) setValues();
	};

    public void			setPartnermattercatnr			        (String s) {itemdata.set_umaslbt_frm_slbt_p_kat			      (s);};
    public void			setPartnermatter_csz			        (String s) {if (s == null) s="";itemdata.set_umaslbt_frm_slbt_p_csz       (s);};

    public void			setNettoPrice			        (String s, boolean issetvalue)
	{
	    itemdata.set_umaslbt_frm_slbt_nar(s);
	    if (issetvalue == true) setValues();
	};

    public void			setItemNote( String s){itemdata.set_umaslbt_frm_slbt_hnt(s);};


    public void setBonusname(String s){itemdata.set_umaslbt_frm_slbt_bon(s);};

    public void setBonuspercent(String s, boolean issetvalue)
	{
		itemdata.set_umaslbt_frm_slbt_bsz(s);
		if (issetvalue == true) setValues();
	};

    /**
     * This setter and the next three write derived fields directly without touching the operands,
     * so the next setValues run overwrites the net, tax, gross and bonus values.
     */
    public void setBonusvalue(String s){itemdata.set_umaslbt_frm_slbt_bert(s);};
    public void setNettovalue(String s){itemdata.set_umaslbt_frm_slbt_nert(s);};
    public void setBruttovalue(String s){itemdata.set_umaslbt_frm_slbt_bar(s);};
    public void setTaxvalue(String s){itemdata.set_umaslbt_frm_slbt_afa(s);};
    public void setItemlastmoddate(String s){itemdata.set_umaslbt_frm_slbt_md(s);};
}
