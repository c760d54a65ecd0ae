package datastore;

import java.util.Hashtable;

/**
 * Incoming delivery item class.<br>
 * Contains the data of an item of an incoming supplier's delivery note form.
 * @see datastore.uma_bejovoszallito
 * @see datastore.stm_storemove_item
 */
public class uma_bejovoszallito_tetel extends uma_details
{

	/**
	 * Constructor of uma_bejovoszallito_tetel class. 
	 */
	public uma_bejovoszallito_tetel()
	{
	}

	/**
	 * Constructor of uma_bejovoszallito_tetel class, based on a hashtable.<p> 
	 * A hashtable is a collection of <key, value> pairs organized based on the hash  code of the key. The main difference between hashtable  and hashmap class is that hashmap class is not thread safe whereas hashtable categorizes as a thread safe. 
	 * 
	 * @param in_ht Hashtable with data.
	 */
	public uma_bejovoszallito_tetel(Hashtable in_ht)
	{
		// The hashtable is passed on to uma_details.
		super(in_ht);
	}

	/**
	 *  Creates a string from the hashtable list which contains the data of the item.
	 * @return A string with the joined values from the hashtable list which contains the item properties and data. 
	 */
	@Override
	public String	toString( ) {	return htable.toString(); }

	/**
	 * Gets the incoming supplier's delivery note form status item ID from the hashtable list. 
	 * @return Returns the incoming supplier delivery note form status item ID as a string value.
	 */
	public String	get_umaslbt_frm_slbt_id( ) {return (String)htable.get("umaslbt_frm_slbt_id"); }
	
	/**
	 * Sets the incoming supplier's delivery note form status item ID in the hashtable list. 
	 * @param s The new incoming supplier delivery note form status item ID as a string value.
	 */
	public void	set_umaslbt_frm_slbt_id( String s) { htable.put("umaslbt_frm_slbt_id", s ); }

	/**
	 * Gets the incoming supplier's delivery note form status item size ID from the hashtable list. 
	 * @return Returns the incoming supplier delivery note form status item size ID as a string value.
	 */
	public String	get_umaslbt_frm_slbt_id_sz( ) {return (String)htable.get("umaslbt_frm_slbt_id_sz"); }
	
	/**
	 * Sets the incoming supplier's delivery note form status item size ID in the hashtable list. 
	 * @param s The new incoming supplier delivery note form status item size ID as a string value.
	 */
	public void	set_umaslbt_frm_slbt_id_sz( String s) { htable.put("umaslbt_frm_slbt_id_sz", s ); }
	
	/**
	 * Gets the incoming supplier's delivery note form status item stock ID from the hashtable list. 
	 * @return Returns the incoming supplier delivery note form status item stock ID as a string value.
	 */
	public String	get_umaslbt_frm_slbt_at_sid( ) {return (String)htable.get("umaslbt_frm_slbt_at_sid"); }
	
	/**
	 * Sets the incoming supplier's delivery note form status item stock ID in the hashtable list. 
	 * @param s The new incoming supplier delivery note form status item stock ID as a string value.
	 */
	public void	set_umaslbt_frm_slbt_at_sid( String s) { htable.put("umaslbt_frm_slbt_at_sid", s ); }
	
	/**
	 * Gets the incoming supplier's delivery note form status item material ID from the hashtable list. 
	 * @return Returns the incoming supplier delivery note form status item material ID as a string value.
	 */
	public String	get_umaslbt_frm_slbt_at_tid( ) {return (String)htable.get("umaslbt_frm_slbt_at_tid"); }
	
	/**
	 * Sets the incoming supplier's delivery note form status item material ID in the hashtable list. 
	 * @param s The new incoming supplier delivery note form status item material ID as a string value.
	 */
	public void	set_umaslbt_frm_slbt_at_tid( String s) { htable.put("umaslbt_frm_slbt_at_tid", s ); }
	
	/**
	 * Gets the party matter item ID from the hashtable list. 
	 * @return Returns the party matter ID as a string value, "0" if it is not set.
	 */
	public String	get_pmtr_id( ) { String s = (String)htable.get("pmtr_id"); return(s==null?"0":s); }
	
	/**
	 * Sets the party matter item ID in the hashtable list. 
	 * @param s The new party matter item ID as a string value.
	 */
	public void	set_pmtr_id( String s) { htable.put("pmtr_id", s==null?"0":s); }
	
	/**
	 * Gets the package stock item id from the hashtable list. 
	 * @return Returns the package stock ID as a string value, "0" if it is not set.
	 */
	public String	get_pack_sid( ) { String s = (String)htable.get("pack_sid"); return(s==null?"0":s); }
	
	/**
	 * Sets the package stock item id in the hashtable list. 
	 * @param s The new package stock ID as a string value.
	 */
	public void	set_pack_sid( String s) { htable.put("pack_sid", s==null?"0":s); }
	
	/**
	 * Gets the package item id from the hashtable list. 
	 * @return Returns the package ID as a string value, "0" if it is not set.
	 */
	public String	get_pack_id( ) { String s = (String)htable.get("pack_id"); return(s==null?"0":s); }
	
	/**
	 * Sets the package item id in the hashtable list. 
	 * @param s The new package item ID as a string value.
	 */
	public void	set_pack_id( String s) { htable.put("pack_id", s==null?"0":s); }

	/**
	 * Gets the package name from the hashtable list. 
	 * @return Returns the package name as a string value; falls back to the package ID lookup when it is not set.
	 */
	public String	get_packname( ) { 
		String s = (String)htable.get("packname"); 
		// When packname is not set, the package ID lookup value is returned instead. That lookup
		// may also be absent, so this getter can still return null.
		return((s==null? get_umaslbt_frm_slbt_kszn_id_lkp():s )); 
	}
	
	/**
	 * Sets the package name in the hashtable list. 
	 * @param s The new package name as a string value.
	 */
	public void	set_packname( String s) { htable.put("packname", s==null?"0":s); }
		
	/**
	 * Gets the incoming supplier delivery note form status item Kategória from the hashtable list. 
	 * @return Returns the incoming supplier delivery note form status item Kategória as a string value.
	 */
	public String	get_umaslbt_frm_slbt_p_kat( ) {return (String)htable.get("umaslbt_frm_slbt_p_kat"); }
	
	/**
	 * Sets the incoming supplier's delivery note form status item Kategória in the hashtable list. 
	 * @param s The new incoming supplier delivery note form status item Kategória as a string value.
	 */
	public void	set_umaslbt_frm_slbt_p_kat( String s) { htable.put("umaslbt_frm_slbt_p_kat", s ); }
	
	/**
	 * Gets the incoming supplier delivery note form status item Csomagszámlálója from the hashtable list. 
	 * @return Returns the incoming supplier delivery note form status item Csomagszámlálója as a string value.
	 */
	public String	get_umaslbt_frm_slbt_p_csz( ) {return (String)htable.get("umaslbt_frm_slbt_p_csz"); }
	
	/**
	 * Sets the incoming supplier's delivery note form status item Csomagszámlálója in the hashtable list. 
	 * @param s The new incoming supplier delivery note form status item Csomagszámlálója as a string value.
	 */
	public void	set_umaslbt_frm_slbt_p_csz( String s) { htable.put("umaslbt_frm_slbt_p_csz", s ); }

	/**
	 * Gets the incoming supplier delivery note form status item Összetevők from the hashtable list. 
	 * @return Returns the incoming supplier delivery note form status item Összetevők as a string value.
	 */
	public String	get_umaslbt_frm_slbt_p_cn( ) {return (String)htable.get("umaslbt_frm_slbt_p_cn"); }
	
	/**
	 * Sets the incoming supplier delivery note form status item Összetevők in the hashtable list. 
	 * @param s The new incoming supplier delivery note form status item Összetevők as a string value.
	 */
	public void	set_umaslbt_frm_slbt_p_cn( String s ) { htable.put("umaslbt_frm_slbt_p_cn", s ); }

	/**
	 * Gets the incoming supplier delivery note form status item Célfelhasználás from the hashtable list. 
	 * @return Returns the incoming supplier delivery note form status item Célfelhasználás as a string value.
	 */
	public String	get_umaslbt_frm_slbt_p_pcsz( ) {return (String)htable.get("umaslbt_frm_slbt_p_pcsz"); }
	
	/**
	 * Sets the incoming supplier delivery note form status item Célfelhasználás in the hashtable list. 
	 * @param s The new incoming supplier delivery note form status item Célfelhasználás as a string value.
	 */
	public void	set_umaslbt_frm_slbt_p_pcsz( String s) { htable.put("umaslbt_frm_slbt_p_pcsz", s ); }

	/**
	 * Gets the incoming supplier delivery note form status item Engedélyszáma from the hashtable list. 
	 * @return Returns the incoming supplier delivery note form status item Engedélyszáma as a string value.
	 */
	public String	get_umaslbt_frm_slbt_c_egy( ) {return (String)htable.get("umaslbt_frm_slbt_c_egy"); }
	
	/**
	 * Sets the incoming supplier's delivery note form status item Engedélyszáma in the hashtable list. 
	 * @param s The new incoming supplier delivery note form status item Engedélyszáma as a string value.
	 */
	public void	set_umaslbt_frm_slbt_c_egy( String s ) { htable.put("umaslbt_frm_slbt_c_egy", s ); }
	
	/**
	 * Gets the incoming supplier item measure unit ID from the hashtable list. 
	 * @return Returns the incoming supplier item measure unit ID as a string value.
	 */
	public String	get_umaslbt_frm_slbt_men( ) {return (String)htable.get("umaslbt_frm_slbt_men"); }
	
	/**
	 * Sets the incoming supplier item measure unit ID in the hashtable list. 
	 * @param s The new incoming supplier item measure unit ID as a string value.
	 */
	public void	set_umaslbt_frm_slbt_men( String s) { htable.put("umaslbt_frm_slbt_men", s ); }

	/**
	 * Gets the incoming supplier item quantity of the measure unit from the hashtable list. 
	 * @return Returns the incoming supplier item quantity of the measure unit as a string value.
	 */
	public String	get_umaslbt_frm_slbt_meb( ) {return (String)htable.get("umaslbt_frm_slbt_meb"); }
	
	/**
	 * Sets the incoming supplier item quantity of the measure unit in the hashtable list. 
	 * @param s The new incoming supplier item quantity of the measure unit as a string value.
	 */
	public void	set_umaslbt_frm_slbt_meb( String s) { htable.put("umaslbt_frm_slbt_meb", s==null?"0":s); }

	/**
	 * Gets the incoming supplier item measure unit text from the hashtable list. 
	 * @return Returns the incoming supplier item measure unit text as a string value.
	 */
	public String	get_umaslbt_frm_slbt_mns( ) {return (String)htable.get("umaslbt_frm_slbt_mns"); }
	
	/**
	 * Sets the incoming supplier item measure unit text in the hashtable list. 
	 * @param s The new supplier item measure unit text as a string value.
	 */
	public void	set_umaslbt_frm_slbt_mns( String s) { htable.put("umaslbt_frm_slbt_mns", s ); }
	
	/**
	 * Gets the incoming supplier item mns ID from the hashtable list. 
	 * @return Returns the incoming supplier item mns ID as a string value.
	 */
	public String	get_umaslbt_frm_slbt_mns_id( ) {return (String)htable.get("umaslbt_frm_slbt_mns_id"); }
	
	/**
	 * Sets the incoming supplier item mns ID in the hashtable list. 
	 * @param s The new incoming supplier item mns ID as a string value.
	 */
	public void	set_umaslbt_frm_slbt_mns_id( String s) { htable.put("umaslbt_frm_slbt_mns_id", s ); }

	/**
	 * Gets the incoming supplier package ID from the hashtable list.
	 * @return Returns the incoming supplier item package ID as a string value.   
	 */
	public String	get_umaslbt_frm_slbt_kszn_id( ) {return (String)htable.get("umaslbt_frm_slbt_kszn_id"); }
	
	/**
	 * Sets the incoming supplier package ID in the hashtable list. 
	 * @param s The new incoming supplier item package ID as a string value.
	 */
	public void	set_umaslbt_frm_slbt_kszn_id( String s) { htable.put("umaslbt_frm_slbt_kszn_id", s ); }
	
	/**
	 * Gets the incoming supplier package ID lookup from the hashtable list. 
	 * @return Returns the incoming supplier item package ID lookup as a string value.  
	 */
	public String	get_umaslbt_frm_slbt_kszn_id_lkp( ) {return (String)htable.get("umaslbt_frm_slbt_kszn_id_lkp"); }
	
	/**
	 * Sets the incoming supplier package ID lookup in the hashtable list. 
	 * @param s The new incoming supplier item package ID lookup as a string value.
	 */
	public void	set_umaslbt_frm_slbt_kszn_id_lkp( String s) { htable.put("umaslbt_frm_slbt_kszn_id_lkp", s ); }
	
	/**
	 * Gets the incoming supplier package stock ID from the hashtable list. 
	 * @return Returns the incoming supplier item package stock ID as a string value.  
	 */
	public String	get_umaslbt_frm_slbt_kszn_sid( ) {return (String)htable.get("umaslbt_frm_slbt_kszn_sid"); }
	
	/**
	 * Sets the incoming supplier package stock ID in the hashtable list. 
	 * @param s The new incoming supplier item package stock ID as a string value.
	 */
	public void	set_umaslbt_frm_slbt_kszn_sid( String s) { htable.put("umaslbt_frm_slbt_kszn_sid", s ); }

	/**
	 * Gets the quantity of packages in pieces from the hashtable list. 
	 * @return Returns the quantity of packages in pieces as a string value.  
	 */
	public String	get_umaslbt_frm_slbt_kszdb( ) {return (String)htable.get("umaslbt_frm_slbt_kszdb"); }
	
	/**
	 * Sets the quantity of packages in pieces in the hashtable list. 
	 * @param s The new quantity of packages in pieces as a string value.
	 */
	public void	set_umaslbt_frm_slbt_kszdb( String s) { htable.put("umaslbt_frm_slbt_kszdb", s ); }

	/**
	 * Gets the ggyn ID (QTA) of an incoming package from the hashtable list. 
	 * @return Returns the ggyn ID (QTA) of an incoming package as a string value.   
	 */
	public String	get_umaslbt_frm_slbt_ggyn_id( ) {return (String)htable.get("umaslbt_frm_slbt_ggyn_id"); }
	
	/**
	 * Sets the ggyn ID (QTA) of an incoming package in the hashtable list. 
	 * @param s The new ggyn ID (QTA) of an incoming package as a string value.
	 */
	public void	set_umaslbt_frm_slbt_ggyn_id( String s) { htable.put("umaslbt_frm_slbt_ggyn_id", s ); }
	
	/**
	 * Gets the lookup of the ggyn ID (QTA) of an incoming package from the hashtable list. 
	 * @return Returns the lookup of the ggyn ID (QTA) of an incoming package as a string value.   
	 */
	public String	get_umaslbt_frm_slbt_ggyn_id_lkp( ) {return (String)htable.get("umaslbt_frm_slbt_ggyn_id_lkp"); }
	
	/**
	 * Sets the lookup of the ggyn ID (QTA) of an incoming package in the hashtable list. 
	 * @param s The new lookup of the ggyn ID (QTA) of an incoming package as a string value.
	 */
	public void	set_umaslbt_frm_slbt_ggyn_id_lkp( String s) { htable.put("umaslbt_frm_slbt_ggyn_id_lkp", s ); }

	/**
	 * Gets the number of items in common item packages (ex: 1 package contains 1000 matches) from the hashtable list. 
	 * @return Returns the number of items in common item packages as a string value.   
	 */
	public String	get_umaslbt_frm_slbt_ggydb( ) {return (String)htable.get("umaslbt_frm_slbt_ggydb"); }
	
	/**
	 * Sets the number of items in common item packages (ex: 1 package contains 1000 matches) in the hashtable list.
	 * @param s The new number of items in common item packages (ex: 1 package contains 1000 matches) as a string value.
	 */
	public void	set_umaslbt_frm_slbt_ggydb( String s) { htable.put("umaslbt_frm_slbt_ggydb", s ); }

	/**
	 * Gets the incoming supplier package max content capacity item from the hashtable list 
	 * @return A string which contains an existing incoming supplier package max content capacity item.  
	 */
	public String	get_umaslbt_frm_slbt_lar( ) {return (String)htable.get("umaslbt_frm_slbt_lar"); }
	
	/**
	 * Sets the incoming supplier package max content capacity item in the list.
	 * @param s The new incoming supplier package max content capacity item as a string value.
	 */
	public void	set_umaslbt_frm_slbt_lar( String s) { htable.put("umaslbt_frm_slbt_lar", s ); }

	/**
	 * Gets the bon value of an incoming delivery note form status item from the hashtable list 
	 * @return Returns the bon value of an incoming delivery note form status item as a string value.  
	 */
	/**
	 * Sets the bon value of an incoming delivery note form status item in the hashtable list
	 * @param s The new bon value of an incoming delivery note form status item as a string value.
	 */
	public String	get_umaslbt_frm_slbt_bon( ) {return (String)htable.get("umaslbt_frm_slbt_bon"); }
	/**
	 * The bon field is declared "String" in typeTable, and LoadEmptyTable seeds it with "".
	 */
	public void	set_umaslbt_frm_slbt_bon( String s) { htable.put("umaslbt_frm_slbt_bon", s ); }
	
	/**
	 * Gets the bsz value of an incoming delivery note form status item from the hashtable list. 
	 * @return Returns the bsz value as a string value.  
	 */
	public String	get_umaslbt_frm_slbt_bsz( ) {return (String)htable.get("umaslbt_frm_slbt_bsz"); }
	
	/**
	 * Sets the bsz value of an incoming delivery note form status item in the hashtable list
	 * @param s The new bsz value as a string value.
	 */
	public void	set_umaslbt_frm_slbt_bsz( String s) { htable.put("umaslbt_frm_slbt_bsz", s ); }
	
	/**
	 * Gets the bert value of an incoming delivery form status item from the hashtable list.
	 * @return Returns the bert value of an incoming delivery form status item as a string value. 
	 */
	public String	get_umaslbt_frm_slbt_bert( ) {return (String)htable.get("umaslbt_frm_slbt_bert"); }
	
	/**
	 * Sets the bert value of an incoming delivery form status item in the hashtable list.
	 * @param s The new bert value of an incoming delivery form status item as a string value.
	 */
	public void	set_umaslbt_frm_slbt_bert( String s) { htable.put("umaslbt_frm_slbt_bert", s ); }

	/**
	 * Gets the nar value of an incoming delivery form status item from the hashtable list.
	 * @return Returns the nar value of an incoming delivery form status item as a string value.
	 */
	public String	get_umaslbt_frm_slbt_nar( ) {return (String)htable.get("umaslbt_frm_slbt_nar"); }
	
	/**
	 * Sets the nar value of an incoming delivery form status item in the hashtable list.
	 * @param s The new nar value of an incoming delivery form status item as a string value.
	 */
	public void	set_umaslbt_frm_slbt_nar( String s) { htable.put("umaslbt_frm_slbt_nar", s ); }

	/**
	 * Gets the net value (net price * quantity) of an incoming supplier delivery note form status item from the hashtable list.
	 * @return Returns the net value (net price * quantity) of an incoming supplier delivery note form status item as a string value
	 */
	public String	get_umaslbt_frm_slbt_nert( ) {return (String)htable.get("umaslbt_frm_slbt_nert"); }
	
	/**
	 * Sets the net value (net price * quantity) of an incoming supplier delivery note form status item in the hashtable list.
	 * @param s The new net value of an incoming supplier delivery note form status item as a string value
	 */
	public void	set_umaslbt_frm_slbt_nert( String s) { htable.put("umaslbt_frm_slbt_nert", s ); }

	/**
	 * Gets the tax of an incoming supplier delivery note form status item from the hashtable list.
	 * @return Returns the tax of an incoming supplier delivery note form status item as a string value
	 */
	public String	get_umaslbt_frm_slbt_afa( ) {return (String)htable.get("umaslbt_frm_slbt_afa"); }
	
	/**
	 * Sets the tax of an incoming supplier delivery note form status item in the hashtable list.
	 * @param s The new tax of an incoming supplier delivery note form status item as a string value
	 */
	public void	set_umaslbt_frm_slbt_afa( String s) { htable.put("umaslbt_frm_slbt_afa", s ); }

	/**
	 * Gets the gross value of an incoming supplier delivery note form status item from the hashtable list.
	 * @return Returns the gross value of an incoming supplier delivery note form status item as a string value
	 */
	public String	get_umaslbt_frm_slbt_bar( ) {return (String)htable.get("umaslbt_frm_slbt_bar"); }
	
	/**
	 * Sets the gross value of an incoming supplier delivery note form status item in the hashtable list.
	 * @param s The new gross value of an incoming supplier delivery note form status item as a string value
	 */
	public void	set_umaslbt_frm_slbt_bar( String s) { htable.put("umaslbt_frm_slbt_bar", s ); }

	/**
	 * Gets the hnt of an incoming supplier delivery note form status item from the hashtable list.
	 * @return Returns the hnt of an incoming supplier delivery note form status item as a string value
	 */
	public String	get_umaslbt_frm_slbt_hnt( ) {return (String)htable.get("umaslbt_frm_slbt_hnt"); }
	
	/**
	 * Sets the hnt of an incoming supplier delivery note form status item in the hashtable list.
	 * @param s The new hnt of an incoming supplier delivery note form status item as a string value
	 */
	public void	set_umaslbt_frm_slbt_hnt( String s) { htable.put("umaslbt_frm_slbt_hnt", s ); }

	/**
	 * Gets the md of an incoming supplier delivery note form status item from the hashtable list.
	 * @return Returns the md of an incoming supplier delivery note form status item as a string value
	 */
	public String	get_umaslbt_frm_slbt_md( ) {return (String)htable.get("umaslbt_frm_slbt_md"); }
	
	/**
	 * Sets the md of an incoming supplier delivery note form status item in the hashtable list.
	 * @param s The new md of an incoming supplier delivery note form status item as a string value
	 */
	public void	set_umaslbt_frm_slbt_md( String s) { htable.put("umaslbt_frm_slbt_md", s ); }

	/**
	 * Gets the id_u of an incoming supplier delivery note form status item from the hashtable list.
	 * @return Returns the id_u of an incoming supplier delivery note form status item as a string value
	 */
	public String	get_umaslbt_frm_slbt_id_u( ) {return (String)htable.get("umaslbt_frm_slbt_id_u"); }
	
	/**
	 * Sets the id_u of an incoming supplier delivery note form status item in the hashtable list.
	 * @param s The new id_u of an incoming supplier delivery note form status item as a string value
	 */
	public void	set_umaslbt_frm_slbt_id_u( String s) { htable.put("umaslbt_frm_slbt_id_u", s ); }

	/**
	 * Gets the type of tax of an incoming supplier delivery note form status item from the hashtable list.
	 * @return Returns the type of tax of an incoming supplier delivery note form status item as a string value
	 */
	public String	get_umaslbt_frm_slbt_ak( ) {return (String)htable.get("umaslbt_frm_slbt_ak"); }
	
	/**
	 * Sets the type of tax of an incoming supplier delivery note form status item in the hashtable list.
	 * @param s The new type of tax of an incoming supplier delivery note form status item as a string value
	 */
	public void	set_umaslbt_frm_slbt_ak( String s) { htable.put("umaslbt_frm_slbt_ak", s ); }

	/**
	 * Gets the name of an incoming supplier delivery note form status item from the hashtable list.
	 * @return The value is returned as a string value.
	 */
	/**
	 * Sets the name of an incoming supplier delivery note form status item in the hashtable list
	 * @param s The new name of an incoming supplier delivery note form status item as a string value
	 */
	public String	get_umaslbt_frm_slbt_at_sid_nm_lkp( ) {return (String)htable.get("umaslbt_frm_slbt_at_sid_nm_lkp"); }
	public void	set_umaslbt_frm_slbt_at_sid_nm_lkp( String s) { htable.put("umaslbt_frm_slbt_at_sid_nm_lkp", s ); }

	/**
	 * Gets the vtsz of an incoming supplier delivery note form status item from the hashtable list.
	 * @return The value is returned as a string value.
	 */
	/**
	 * Sets the vtsz of an incoming supplier delivery note form status  item in the hashtable list.
	 * @param s The new vtsz of an incoming supplier delivery note form status  item as a string value
	 */
	public String	get_umaslbt_frm_slbt_at_sid_vtsz_lkp( ) {return (String)htable.get("umaslbt_frm_slbt_at_sid_vtsz_lkp"); }
	public void	set_umaslbt_frm_slbt_at_sid_vtsz_lkp( String s) { htable.put("umaslbt_frm_slbt_at_sid_vtsz_lkp", s ); }

	/**
	 * Gets the env of an incoming supplier delivery note form status  item from the hashtable list.
	 * @return The value is returned as a string value.
	 */
	/**
	 * Sets the env of an incoming supplier delivery note form status  item in the hashtable list.
	 * @param s The new env of an incoming supplier delivery note form status  item as a string value
	 */
	public String	get_umaslbt_frm_slbt_at_sid_env_lkp( ) {return (String)htable.get("umaslbt_frm_slbt_at_sid_env_lkp"); }
	public void	set_umaslbt_frm_slbt_at_sid_env_lkp( String s) { htable.put("umaslbt_frm_slbt_at_sid_env_lkp", s ); }

	/**
	 * Gets the megy of an incoming supplier delivery note form status  item from the hashtable list.
	 * @return The value is returned as a string value.
	 */
	/**
	 * Sets the megy of an incoming supplier delivery note form status  item in the hashtable list.
	 * @param s The new megy of an incoming supplier delivery note form status  item as a string value
	 */
	public String	get_umaslbt_frm_slbt_at_sid_megy_lkp( ) {return (String)htable.get("umaslbt_frm_slbt_at_sid_megy_lkp"); }
	public void	set_umaslbt_frm_slbt_at_sid_megy_lkp( String s) { htable.put("umaslbt_frm_slbt_at_sid_megy_lkp", s ); }

	/**
	 * Gets the code of an incoming supplier delivery note form status  item from the hashtable list.
	 * @return The value is returned as a string value.
	 */
	/**
	 * Sets the code of an incoming supplier delivery note form status  item in the hashtable list.
	 * @param s The new code of an incoming supplier delivery note form status  item as a string value
	 */
	public String	get_stkmatter_frm_code( ) {return (String)htable.get("stkmatter_frm_code"); }
	public void	set_stkmatter_frm_code( String s) { htable.put("stkmatter_frm_code", s ); }

	/**
	 * Gets the tax lookup of an incoming supplier delivery note form status  item from the hashtable list.
	 * @return The value is returned as a string value.
	 */
	public String	get_umaslbt_frm_slbt_ak_lkp( ) {return (String)htable.get("umaslbt_frm_slbt_ak_lkp"); }
	/**
	 * Sets the tax lookup of an incoming supplier delivery note form status  item in the hashtable list.
	 * @param s The new tax lookup as a string value.
	 */
	public void	set_umaslbt_frm_slbt_ak_lkp( String s ) { htable.put("umaslbt_frm_slbt_ak_lkp", s ); }

	/**
	 * Gets the meegys ID of an incoming supplier's delivery note form status item from the hashtable list.
	 * @return The value is returned as a string value.
	 */
	/**
	 * Sets the meegys ID of an incoming supplier's delivery note form status item in the hashtable list.
	 * @param s The new meegys ID of an incoming supplier's delivery note form status item as a string value
	 */
	public String	get_umaslbt_frm_slbt_meegys_id( ) {return (String)htable.get("umaslbt_frm_slbt_meegys_id"); }
	public void	set_umaslbt_frm_slbt_meegys_id( String s) { htable.put("umaslbt_frm_slbt_meegys_id", s ); }

	/**
	 * Gets the meegys ID check value of an incoming supplier's delivery note form status item from the hashtable list.
	 * @return The value is returned as a string value.
	 */
	/**
	 * Sets the meegys ID check value of an incoming supplier's delivery note form status item in the hashtable list.
	 * @param s The new meegys ID check value of an incoming supplier's delivery note form status item as a string value
	 */
	public String	get_umaslbt_frm_slbt_meegys_id_chk( ) {return (String)htable.get("umaslbt_frm_slbt_meegys_id_chk"); }
	public void	set_umaslbt_frm_slbt_meegys_id_chk( String s) { htable.put("umaslbt_frm_slbt_meegys_id_chk", s ); }

	/**
	 * Gets the type_loc property of this item as a string value.
	 * @return Returns the property as a string value.
	 */
	public String	get_type_loc( ) {return (String)htable.get("type_loc"); }

	/**
	 * Gets the non-public note of this item.
	 * @return Returns the property as a string value.
	 */
	public String	get_nonpublic_note( ) {return (String)htable.get("nonpublic_note"); }

	/**
	 * Gets the netto_value_cur property of this item as a string value. <br>
	 * @return Returns the property as a string value.
	 */
	public String	get_netto_value_cur( ) {return (String)htable.get("netto_value_cur"); }
	/**
	 * Gets the tax_value_cur property of this item as a string value. <br>
	 * @return Returns the property as a string value.
	 */
	public String	get_tax_value_cur( ) {return (String)htable.get("tax_value_cur"); }
	/**
	 * Gets the brutto_value_cur property of this item as a string value. <br>
	 * @return Returns the property as a string value.
	 */
	public String	get_brutto_value_cur( ) {return (String)htable.get("brutto_value_cur"); }
	/**
	 * Gets the cur_bill property of this item as a string value. <br>
	 * @return Returns the property as a string value.
	 */
	public String	get_cur_bill( ) {return (String)htable.get("cur_bill"); }
	/**
	 * Gets the cur_local property of this item as a string value. <br>
	 * @return Returns the property as a string value.
	 */
	public String	get_cur_local( ) {return (String)htable.get("cur_local"); }
	/**
	 * Gets the cur_loc_rate property of this item as a string value. <br>
	 * @return Returns the property as a string value.
	 */
	public String	get_cur_loc_rate( ) {return (String)htable.get("cur_loc_rate"); }
	/**
	 * Gets the cur_loc_unit property of this item as a string value. <br>
	 * @return Returns the property as a string value.
	 */
	public String	get_cur_loc_unit( ) {return (String)htable.get("cur_loc_unit"); }
	/**
	 * Gets the cur_loc_date property of this item as a string value. <br>
	 * @return Returns the property as a string value.
	 */
	public String	get_cur_loc_date( ) {return (String)htable.get("cur_loc_date"); }
	/**
	 * Gets the id_user_dcl property of this item as a string value. <br>
	 * @return Returns the property as a string value.
	 */
	public String	get_id_user_dcl( ) {return (String)htable.get("id_user_dcl"); }
	/**
	 * tax_label_bill property of this item.
	 * @return get the value in string. 
	 */
	public String	get_tax_label_bill( ) {return (String)htable.get("tax_label_bill"); }
	/**
	 * tax_label_loc property of this item.
	 * @return get the value in string. 
	 */
	public String	get_tax_label_loc( ) {return (String)htable.get("tax_label_loc"); }
	/**
	 * tax_label_idreg property of this item.
	 * @return get the value in string. 
	 */
	public String	get_tax_label_idreg( ) {return (String)htable.get("tax_label_idreg"); }
	/**
	 * langidc property of this item.
	 * @return get the value in string. 
	 */
	public String	get_langidc( ) {return (String)htable.get("langidc"); }
	
	/**
	 * id_msz1 property of this item.
	 * @return get the value in string. 
	 */
	public String	get_id_msz1( ) {return (String)htable.get("id_msz1"); }
	/**
	 * netto_value_msz1 property of this item.
	 * @return get the value in string. 
	 */
	public String	get_netto_value_msz1( ) {return (String)htable.get("netto_value_msz1"); }
	/**
	 * netto_value_cur_msz1 property of this item.
	 * @return get the value in string. 
	 */
	public String	get_netto_value_cur_msz1( ) {return (String)htable.get("netto_value_cur_msz1"); }
	/**
	 * id_msz2 property of this item.
	 * @return get the value in string. 
	 */
	public String	get_id_msz2( ) {return (String)htable.get("id_msz2"); }
	/**
	 * netto_value_msz2 property of this item.
	 * @return get the value in string. 
	 */
	public String	get_netto_value_msz2( ) {return (String)htable.get("netto_value_msz2"); }
	/**
	 * netto_value_cur_msz2 property of this item.
	 * @return get the value in string. 
	 */
	public String	get_netto_value_cur_msz2( ) {return (String)htable.get("netto_value_cur_msz2"); }
	/**
	 * id_msz3 property of this item.
	 * @return get the value in string. 
	 */
	public String	get_id_msz3( ) {return (String)htable.get("id_msz3"); }
	/**
	 * netto_value_msz3 property of this item.
	 * @return get the value in string. 
	 */
	public String	get_netto_value_msz3( ) {return (String)htable.get("netto_value_msz3"); }
	/**
	 * netto_value_cur_msz3 property of this item.
	 * @return get the value in string. 
	 */
	public String	get_netto_value_cur_msz3( ) {return (String)htable.get("netto_value_cur_msz3"); }
	/**
	 * id_msz4 property of this item.
	 * @return get the value in string. 
	 */
	public String	get_id_msz4( ) { return (String)htable.get("id_msz4"); }
	/**
	 * value_netto_msz4 property of this item.
	 * @return get the value in string. 
	 */
	public String	get_value_netto_msz4( ) {return (String)htable.get("value_netto_msz4"); }
	/**
	 * netto_value_cur_msz4 property of this item.
	 * @return get the value in string. 
	 */
	public String	get_netto_value_cur_msz4( ) {return (String)htable.get("netto_value_cur_msz4"); }
	/**
	 * matter name printout (mnp) property of this item.
	 * @return get the value in string. 
	 */
	public String	get_mattername_print( ) {return (String)htable.get("mattername_print"); }
	/**
	 * matter name printout type (mnp_type) property of this item.
	 * @return get the value in string. 
	 */
	public String	get_mnp_type( ) {return (String)htable.get("mnp_type"); }
	
	/**
	 * c1 property of this item.
	 * @return get the value in string. 
	 */
	public String	get_c1() { return (String)htable.get("c1");}
	/**
	 * c2 property of this item.
	 * @return get the value in string. 
	 */
	public String   get_c2() { return (String)htable.get("c2");}
	/**
	 * c3 property of this item.
	 * @return get the value in string. 
	 */
	public String   get_c3() { return (String)htable.get("c3");}
	/**
	 * c4 property of this item.
	 * @return get the value in string. 
	 */
	public String   get_c4() { return (String)htable.get("c4");}
	/**
	 * c5 property of this item.
	 * @return get the value in string. 
	 */
	public String   get_c5() { return (String)htable.get("c5");}	
	/**
	 * Gets a c property by its index.
	 * @param n index of the c property (1-5).
	 * @return get the value in string, "0" for any other index.
	 */
	public String	get_c(int n) { 
		// Only indexes 1 to 5 are mapped. Any other index returns "0", the numeric default.
		switch(n){
		case 1: return get_c1();
		case 2: return get_c2();
		case 3: return get_c3();
		case 4: return get_c4();
		case 5: return get_c5();
		}
		// This "0" matches the empty value that LoadEmptyTable gives c1..c5.
		return "0";
	}
	
	/**
	 * t1 property (this is string type property) of this item.
	 * @return get the value in string. 
	 */
	public String	get_t1() { return (String)htable.get("t1");}
	/**
	 * t2 property (this is string type property) of this item.
	 * @return get the value in string. 
	 */
	public String   get_t2() { return (String)htable.get("t2");}
	/**
	 * t3 property (this is string type property) of this item.
	 * @return get the value in string. 
	 */
	public String   get_t3() { return (String)htable.get("t3");}
	/**
	 * t4 property (this is string type property) of this item.
	 * @return get the value in string. 
	 */
	public String   get_t4() { return (String)htable.get("t4");}
	/**
	 * t5 property (this is string type property) of this item.
	 * @return get the value in string. 
	 */
	public String   get_t5() { return (String)htable.get("t5");}
	/**
	 * Gets a t property by its index.
	 * @param n index of the t property (1-5).
	 * @return get the value in string, empty string for any other index.
	 */
	public String	get_t(int n) { 
		// Indexes outside 1 to 5 return an empty string, the same default the t setters store for
		// null or "NULL".
		switch(n){
		case 1: return get_t1();
		case 2: return get_t2();
		case 3: return get_t3();
		case 4: return get_t4();
		case 5: return get_t5();
		}
		return "";
	}
	
	/*
	 n1-5 */
	/**
	 * n1 property (this is numeric type property) of this item.
	 * @return get the value in string. 
	 */
	public String	get_n1(){ return (String)htable.get("n1");}
	/**
	 * n2 property (this is numeric type property) of this item.
	 * @return get the value in string. 
	 */
	public String   get_n2(){ return (String)htable.get("n2");}
	/**
	 * n3 property (this is numeric type property) of this item.
	 * @return get the value in string. 
	 */
	public String   get_n3(){ return (String)htable.get("n3");}
	/**
	 * n4 property (this is numeric type property) of this item.
	 * @return get the value in string. 
	 */
	public String   get_n4(){ return (String)htable.get("n4");}
	/**
	 * n5 property (this is numeric type property) of this item.
	 * @return get the value in string. 
	 */
	public String   get_n5(){ return (String)htable.get("n5");}
	/**
	 * Gets an n property by its index.
	 * @param n index of the n property (1-5).
	 * @return get the value in string, "0" for any other index.
	 */
	public String	get_n(int n) { 
		// Indexes outside 1 to 5 return "0", matching the default the n setters store.
		switch(n){
		case 1: return get_n1();
		case 2: return get_n2();
		case 3: return get_n3();
		case 4: return get_n4();
		case 5: return get_n5();
		}
		return "0";
	}

	/*
	 d1-5 */
	/**
	 * d1 property (this is date type property) of this item.
	 * @return get the value in string. 
	 */
	public String	get_d1(){ return (String)htable.get("d1");}
	/**
	 * d2 property (this is date type property) of this item.
	 * @return get the value in string. 
	 */
	public String   get_d2(){ return (String)htable.get("d2");}
	/**
	 * d3 property (this is date type property) of this item.
	 * @return get the value in string. 
	 */
	public String   get_d3(){ return (String)htable.get("d3");}
	/**
	 * d4 property (this is date type property) of this item.
	 * @return get the value in string. 
	 */
	public String   get_d4(){ return (String)htable.get("d4");}
	/**
	 * d5 property (this is date type property) of this item.
	 * @return get the value in string. 
	 */
	public String   get_d5(){ return (String)htable.get("d5");}
	/**
	 * Gets a d (date) property by its index.
	 * @param n index of the d property (1-5).
	 * @return get the value in string, "NULL" for any other index. 
	 */
	public String	get_d(int n) { 
		// Indexes outside 1 to 5 return the literal "NULL", matching what the d setters store for
		// null or empty input.
		switch(n){
		case 1: return get_d1();
		case 2: return get_d2();
		case 3: return get_d3();
		case 4: return get_d4();
		case 5: return get_d5();
		}
		return "NULL";
	}

	/**
	 * Sets the type_loc property of this item as a string value.
	 * @param s The new property of this item as a string value.
	 */
	public void	set_type_loc( String s) { htable.put("type_loc", s ); }

	/**
	 * Sets the non-public note of this item.
	 * @param s The new note as a string value.
	 */
	public void	set_nonpublic_note( String s) { htable.put("nonpublic_note", s ); }

	/**
	 * Sets the netto_value_cur property of this item as a string value.
	 * @param s The new property of this item as a string value.
	 */
	public void	set_netto_value_cur( String s) { htable.put("netto_value_cur", s ); }
	/**
	 * Sets the tax_value_cur property of this item as a string value.
	 * @param s The new tax_value_cur property of this item as a string value.
	 */
	public void	set_tax_value_cur( String s) { htable.put("tax_value_cur", s ); }
	/**
	 * Sets the brutto_value_cur property of this item as a string value.
	 * @param s The new brutto_value_cur property of this item as a string value.
	 */
	public void	set_brutto_value_cur( String s) { htable.put("brutto_value_cur", s ); }
	/**
	 * Sets the cur_bill property of this item as a string value.
	 * @param s The new cur_bill property of this item as a string value.
	 */
	public void	set_cur_bill( String s) { htable.put("cur_bill", s ); }
	/**
	 * Sets the cur_local property of this item as a string value.
	 * @param s The new cur_local property of this item as a string value.
	 */
	public void	set_cur_local( String s) { htable.put("cur_local", s ); }
	/**
	 * Sets the cur_loc_rate property of this item as a string value.
	 * @param s The new cur_loc_rate property of this item as a string value.
	 */
	public void	set_cur_loc_rate( String s) { htable.put("cur_loc_rate", s ); }
	/**
	 * Sets the cur_loc_unit property of this item as a string value.
	 * @param s The new cur_loc_unit property of this item as a string value.
	 */
	public void	set_cur_loc_unit( String s) { htable.put("cur_loc_unit", s ); }
	/**
	 * Sets the cur_loc_date property of this item as a string value.
	 * @param s The new cur_loc_date property of this item as a string value.
	 */
	public void	set_cur_loc_date( String s) { htable.put("cur_loc_date", s ); }
	/**
	 * Sets the id_user_dcl property of this item as a string value.
	 * @param s The new id_user_dcl property of this item as a string value.
	 */
	public void	set_id_user_dcl( String s) { htable.put("id_user_dcl", s ); }
	/**
	 * Sets the netto_value_curf property of this item as a string value.
	 * @param s The new netto_value_curf property of this item as a string value.
	 */
	public void	set_netto_value_curf( String s) { htable.put("netto_value_curf", s ); }
	/**
	 * Sets the tax_value_curf property of this item as a string value.
	 * @param s The new tax_value_curf property of this item as a string value.
	 */
	public void	set_tax_value_curf( String s) { htable.put("tax_value_curf", s ); }
	/**
	 * Sets the brutto_value_curf property of this item as a string value.
	 * @param s The new brutto_value_curf property of this item as a string value.
	 */
	public void	set_brutto_value_curf( String s) { htable.put("brutto_value_curf", s ); }
	/**
	 * Sets the cur_loc_rate_f property of this item as a string value.
	 * @param s The new cur_loc_rate_f property of this item as a string value.
	 */
	public void	set_cur_loc_rate_f( String s) { htable.put("cur_loc_rate_f", s ); }
	/**
	 * Sets the cur_loc_unit_f property of this item as a string value.
	 * @param s The new cur_loc_unit_f property of this item as a string value.
	 */
	public void	set_cur_loc_unit_f( String s) { htable.put("cur_loc_unit_f", s ); }
	/**
	 * Sets the cur_loc_date_f property of this item as a string value.
	 * @param s The new cur_loc_date_f property of this item as a string value.
	 */
	public void	set_cur_loc_date_f( String s) { htable.put("cur_loc_date_f", s ); }
	/**
	 * Sets the id_userdclf property of this item as a string value.
	 * @param s The new id_userdclf property of this item as a string value.
	 */
	public void	set_id_userdclf( String s) { htable.put("id_userdclf", s ); }
	/**
	 * Sets the langidc property of this item as a string value.
	 * @param s The new langidc property of this item as a string value.
	 */
	public void	set_langidc( String s) { htable.put("langidc", s ); }
	
	/**
	 * c1 property of this item. <br> 
	 * @param s The new c1 property of this item as a string value.
	 */
	public void set_c1( String s )   { htable.put("c1",s);} 
	/**
	 * c2 property of this item. <br>
	 * @param s The new c2 property of this item as a string value. 
	 */
	public void set_c2( String s )   { htable.put("c2",s);} 
	/**
	 * c3 property of this item. <br>
	 * @param s The new c3 property of this item as a string value. 
	 */
	public void set_c3( String s )   { htable.put("c3",s);} 
	/**
	 * c4 property of this item. <br>
	 * @param s The new c4 property of this item as a string value. 
	 */
	public void set_c4( String s )   { htable.put("c4",s);} 
	/**
	 * c5 property of this item. <br>
	 * @param s The new c5 property of this item as a string value. 
	 */
	public void set_c5( String s )   { htable.put("c5",s);}

	/**
	 * t1 attribute of this item; null and "NULL" are stored as empty string. <br>
	 * @param s The new t1 property of this item as a string value. 
	 */
	public void set_t1( String s )   { htable.put("t1",(  s==null||s.equals("NULL")? "" : s ) ); } 
	/**
	 * t2 attribute of this item. <br>
	 * @param s The new t2 property of this item as a string value. 
	 */
	public void set_t2( String s )   { htable.put("t2",(  s==null||s.equals("NULL")? "" : s ) );}
	/**
	 * t3 attribute of this item. <br>
	 * @param s The new t3 property of this item as a string value. 
	 */
	public void set_t3( String s )   { htable.put("t3",(  s==null||s.equals("NULL")? "" : s ) );} 
	/**
	 * t4 attribute of this item. <br>
	 * @param s The new t4 property of this item as a string value. 
	 */
	public void set_t4( String s )   { htable.put("t4",(  s==null||s.equals("NULL")? "" : s ) );} 
	/**
	 * t5 attribute of this item. <br>
	 * @param s The new t5 property of this item as a string value. 
	 */
	public void set_t5( String s )   { htable.put("t5",(  s==null||s.equals("NULL")? "" : s ) );}

	/**
	 * n1 attribute of this item; null, empty and "NULL" are stored as "0". <br>
	 * @param s The new n1 property of this item as a string value.
	 */
	public void set_n1( String s )   { htable.put("n1", (s==null||s.equals("")||s.equals("NULL")? "0" : s) );} 
	/**
	 * n2 attribute of this item. <br>
	 * @param s The new n2 property of this item as a string value. 
	 */
	public void set_n2( String s )   { htable.put("n2", (s==null||s.equals("")||s.equals("NULL")? "0" : s )) ;}
	/**
	 * n3 attribute of this item. <br>
	 * @param s The new n3 property of this item as a string value. 
	 */
	public void set_n3( String s )   { htable.put("n3", (s==null||s.equals("")||s.equals("NULL")? "0" : s) );} 
	/**
	 * n4 attribute of this item. <br>
	 * @param s The new n4 property of this item as a string value. 
	 */
	public void set_n4( String s )   { htable.put("n4", (s==null||s.equals("")||s.equals("NULL")? "0" : s) );} 
	/**
	 * n5 attribute of this item. <br>
	 * @param s The new n5 property of this item as a string value. 
	 */
	public void set_n5( String s )   { htable.put("n5", (s==null||s.equals("")||s.equals("NULL")? "0" : s) );}
	
	/**
	 * d1 property of this item; null and empty are stored as "NULL". <br>
	 * @param s The new d1 property of this item as a string value. 
	 */
	public void set_d1( String s )   { htable.put("d1",(  s==null||s.equals("")?"NULL" : s ) ); } 
	/**
	 * d2 property of this item. <br>
	 * @param s The new d2 property of this item as a string value. 
	 */
	public void set_d2( String s )   { htable.put("d2",(  s==null||s.equals("")?"NULL" : s ) ); } 
	/**
	 * d3 property of this item. <br>
	 * @param s The new d3 property of this item as a string value. 
	 */
	public void set_d3( String s )   { htable.put("d3",(  s==null||s.equals("")?"NULL" : s ) ); } 
	/**
	 * d4 property of this item. <br>
	 * @param s The new d4 property of this item as a string value. 
	 */
	public void set_d4( String s )   { htable.put("d4",(  s==null||s.equals("")?"NULL" : s ) ); } 
	/**
	 * d5 property of this item. <br>
	 * @param s The new d5 property of this item as a string value. 
	 */
	public void set_d5( String s )   { htable.put("d5",(  s==null||s.equals("")?"NULL" : s ) ); }
	
	/**
	 * Loads the system conversion table, which contains the form and  query controller aliases, and the item hashtable virtual parameter names in an (item key, field name) format.
	 */
	@Override
	protected void LoadconvTable()
	{
		// Each call builds a fresh table, so entries from an earlier load are discarded rather
		// than merged. Keys are the short aliases used by forms and queries; values are the keys
		// of htable that the getters and setters use.
		convTable = new Hashtable();
		
		//A sor azonosito (belso lekerdezesekhez)
		convTable.put("fid", 				"umaslbt_frm_slbt_fid");
		//A sor azonosito (hashtable lista kulcsához)
		convTable.put("id", 				"umaslbt_frm_slbt_id");
		// The id_sz alias maps to the size ID field, which LoadEmptyTable seeds with "0".
		convTable.put("id_sz", 				"umaslbt_frm_slbt_id_sz");
		
		convTable.put("at_sid", 			"umaslbt_frm_slbt_at_sid");
		convTable.put("at_tid", 			"umaslbt_frm_slbt_at_tid");

		convTable.put("p_kat", 				"umaslbt_frm_slbt_p_kat");
		convTable.put("p_csz", 				"umaslbt_frm_slbt_p_csz");
		convTable.put("p_cn", 				"umaslbt_frm_slbt_p_cn");
		convTable.put("p_pcsz", 			"umaslbt_frm_slbt_p_pcsz");
		convTable.put("c_egy", 				"umaslbt_frm_slbt_c_egy");
		convTable.put("men", 				"umaslbt_frm_slbt_men");
		convTable.put("meb", 				"umaslbt_frm_slbt_meb");
		convTable.put("mns", 				"umaslbt_frm_slbt_mns");
		//Csomagolási mennyiségi egység
		convTable.put("kszn_id", 			"umaslbt_frm_slbt_kszn_id"); 
		convTable.put("kszn_id_lkp",		"umaslbt_frm_slbt_kszn_id_lkp"); 
		convTable.put("kszdb",				"umaslbt_frm_slbt_kszdb");
		//Egy csomagban lévő minőségi kategória ( QTA )
		convTable.put("ggyn_id", 			"umaslbt_frm_slbt_ggyn_id");
		convTable.put("ggyn_id_lkp", 		"umaslbt_frm_slbt_ggyn_id_lkp");
		//Ömlesztett termékcsomagokban lévő db ( ex: 1 csomagban 1000 db gyufa)
		convTable.put("ggydb",				"umaslbt_frm_slbt_ggydb");
		//Package max content capacity
		convTable.put("lar", 				"umaslbt_frm_slbt_lar");
		convTable.put("bon", 				"umaslbt_frm_slbt_bon"); 
		convTable.put("bsz", 				"umaslbt_frm_slbt_bsz"); 
		convTable.put("bert", 				"umaslbt_frm_slbt_bert");
		convTable.put("nar", 				"umaslbt_frm_slbt_nar");
		//Nettó beszerzési érték
		convTable.put("nert", 				"umaslbt_frm_slbt_nert");
		//ÁFA Összeg
		convTable.put("afa", 				"umaslbt_frm_slbt_afa");
		//Bizonylati BRUTTÓ érték
		convTable.put("bar", 				"umaslbt_frm_slbt_bar");
		convTable.put("hnt", 				"umaslbt_frm_slbt_hnt");
		convTable.put("md", 				"umaslbt_frm_slbt_md");
		//User id 
		convTable.put("id_u", 				"umaslbt_frm_slbt_id_u");
		//ÁFA Kulcsa
		convTable.put("ak", 				"umaslbt_frm_slbt_ak");
		
		//Lookups
		convTable.put("cname", 				"umaslbt_frm_slbt_at_sid_nm_lkp");
		convTable.put("vtsz_lkp", 			"umaslbt_frm_slbt_at_sid_vtsz_lkp");  
		convTable.put("env_lkp", 			"umaslbt_frm_slbt_at_sid_env_lkp");
		convTable.put("me_lkp", 			"umaslbt_frm_slbt_at_sid_megy_lkp");
		convTable.put("tax_lkp", 			"umaslbt_frm_slbt_ak_lkp");
		//Sum columns
		convTable.put("sum_ak", 			"umaslbt_frm_slbt_ak_lkp_ve");
		convTable.put("sum_nert", 			"umaslbt_frm_slbt_nert_ve");
		convTable.put("sum_afa", 			"umaslbt_frm_slbt_afa_ve");
		convTable.put("sum_bar", 			"umaslbt_frm_slbt_bar_ve");
		
		// These aliases map to fields with the umaslbf prefix, not the umaslbt prefix used by the
		// item fields above.
		convTable.put("kp_sid_nm_lkp", 		"umaslbf_frm_slbf_kp_sid_nm_lkp");
		convTable.put("d_k", 				"umaslbf_frm_slbf_d_k");
		convTable.put("kp_sid", 			"umaslbf_frm_slbf_kp_sid");
		convTable.put("kp_tid", 			"umaslbf_frm_slbf_kp_tid");
		
		convTable.put("meegys_id", 			"umaslbt_frm_slbt_meegys_id");
		
		//Keys also listed in whereTable
		convTable.put("f.d_k", 				"umaslbf_frm_slbf_d_k");
		// p.m_sid and at_sid map to the same field, so a filter on p.m_sid reads the at_sid value.
		convTable.put("p.m_sid", 			"umaslbt_frm_slbt_at_sid");
		// t.hnt and hnt share the same field as well.
		convTable.put("t.hnt", 				"umaslbt_frm_slbt_hnt");
		
		convTable.put("kszn_sid", 			"umaslbt_frm_slbt_kszn_sid");
		
		//Item sp properties
		convTable.put("ty_loc", 			"type_loc");	
		// id_mns maps to a field with the umaslkt prefix, not to the umaslbt_frm_slbt_mns_id field
		// that the accessors of this class use.
		convTable.put("id_mns", 			"umaslkt_frm_slkt_mns_id");		
		convTable.put("npcmt", 				"nonpublic_note");
		convTable.put("valn_cur", 			"netto_value_cur"); 	// Nettó original pénznemben
		convTable.put("valt_cur", 			"tax_value_cur");		// Adó Original pénznemben
		convTable.put("valb_cur", 			"brutto_value_cur");  	// Bruttó value originalpénznemben
		convTable.put("cb", 				"cur_bill");			// Curbill
		convTable.put("cl", 				"cur_local");			// Cur_local
		convTable.put("cr", 				"cur_loc_rate");		// Cur.local/curbill
		convTable.put("cu", 				"cur_loc_unit");		// Cur.local/1 curbill
		convTable.put("dcl", 				"cur_loc_date");   		//Foarfolyam levetel datuma
		convTable.put("id_udcl",			"id_user_dcl");			//Foarfolyam adatok init user id
		//Final values
		convTable.put("valn_curf", 			"netto_value_curf");	// netto value cur-final
		convTable.put("valt_curf", 			"tax_value_curf");		// tax     value cur-final
		convTable.put("valb_curf", 			"brutto_value_curf");	// brutto  value cur-final
		convTable.put("crf", 				"cur_loc_rate_f");		// cur.local/1 cur.bill
		convTable.put("cuf", 				"cur_loc_unit_f");		// cur.local/1 cur.bill
		convTable.put("dclf", 				"cur_loc_date_f");		// Final Foarfolyam levetel datuma
		convTable.put("id_udclf", 			"id_userdclf");			//Final Foarfolyam adatok init user id
		convTable.put("taxl_b",				"tax_label_bill");	    // AFA jelzés bizonylaton
		convTable.put("taxl_l",				"tax_label_loc");	    // AFA jelzés helyi nyilvantartas
		convTable.put("taxl_id_reg",		"tax_label_idreg");     // AFA jelzés id regiszter
		convTable.put("idc_l",				"langidc");			   //  nyelv id code
		
		convTable.put("id_msz1", 			"id_msz1");		
		convTable.put("valn_msz1", 			"netto_value_msz1");
		convTable.put("valn_cur_msz1", 		"netto_value_cur_msz1");
		
		convTable.put("id_msz2", 			"id_msz2");		
		convTable.put("valn_msz2", 			"netto_value_msz2");
		convTable.put("valn_cur_msz2", 		"netto_value_cur_msz2");
		
		convTable.put("id_msz3", 			"id_msz3");		
		convTable.put("valn_msz3", 			"netto_value_msz3");
		convTable.put("valn_cur_msz3", 		"netto_value_cur_msz3");
		
		convTable.put("id_msz4", 			"id_msz4");		
		// The msz4 net value is stored under value_netto_msz4, in a different word order from the
		// msz1..3 keys. The getter, LoadEmptyTable and typeTable all use this same name.
		convTable.put("valn_msz4", 			"value_netto_msz4");
		convTable.put("valn_cur_msz4", 		"netto_value_cur_msz4");
		
		convTable.put("mnp",				"mattername_print");	// matter name for printing
		convTable.put("mnp_ty",				"mnp_type");		// matter name print type
		
		convTable.put("c1", 				"c1");
		convTable.put("c2", 				"c2");
		convTable.put("c3", 				"c3");
		convTable.put("c4", 				"c4");
		convTable.put("c5", 				"c5");

		convTable.put("t1", 				"t1");
		convTable.put("t2", 				"t2");
		convTable.put("t3", 				"t3");
		convTable.put("t4", 				"t4");
		convTable.put("t5", 				"t5");
		
		convTable.put("n1", 				"n1");
		convTable.put("n2", 				"n2");
		convTable.put("n3", 				"n3");
		convTable.put("n4", 				"n4");
		convTable.put("n5", 				"n5");

		convTable.put("d1", 				"d1");
		convTable.put("d2", 				"d2");
		convTable.put("d3", 				"d3");
		convTable.put("d4", 				"d4");
		convTable.put("d5", 				"d5");
		
		convTable.put("code_lkp",			"stkmatter_frm_code");
		
		//csomagolas
		convTable.put("pmtr_id",			"pmtr_id");
		// pack_sid and pack_id have getters that return "0" when the value is not set.
		convTable.put("pack_sid",			"pack_sid"); //  Csomag STI
		convTable.put("pack_id",			"pack_id"); //   Csomag id
		convTable.put("packname",			"packname");
		
		// These three aliases are also entries of convTable above. whereTable pairs each alias
		// with a short marker code, and the three markers differ from one another. Adding an alias
		// here without adding it to convTable as well leaves it with no hashtable key.
		whereTable = new Hashtable();
		whereTable.put("f.d_k", 			"DI");
		whereTable.put("p.m_sid", 			"N");
		whereTable.put("t.hnt", 			"L");

		// typeTable is keyed by htable field names, not by aliases. Fields that are not listed
		// here have no declared type.
		typeTable = new Hashtable();
		typeTable.put("umaslbt_frm_slbt_p_cn", 			"String");
		typeTable.put("umaslbt_frm_slbt_p_pcsz", 		"String");
		typeTable.put("umaslbt_frm_slbt_p_kat", 		"String");
		typeTable.put("umaslbt_frm_slbt_c_egy", 		"String");
		typeTable.put("umaslbt_frm_slbt_bon", 			"String");
		typeTable.put("umaslbt_frm_slbt_mns", 			"String");		
		// kszn_id is typed "Number" but its lookup below is "String". LoadEmptyTable seeds the id
		// with "0" and leaves the lookup unset, so get_packname falls back to null for an empty
		// item.
		typeTable.put("umaslbt_frm_slbt_kszn_id", 		"Number");		
		typeTable.put("umaslbt_frm_slbt_kszn_id_lkp", 	"String");		
		typeTable.put("umaslbt_frm_slbt_kszdb", 		"Number");		
		typeTable.put("umaslbt_frm_slbt_ggyn_id", 		"Number");		
		typeTable.put("umaslbt_frm_slbt_ggyn_id_lkp", 	"String");		
		typeTable.put("umaslbt_frm_slbt_ggydb", 		"Number");		
		typeTable.put("umaslbt_frm_slbt_ak", 			"Number");		
		typeTable.put("umaslbt_frm_slbt_men", 			"Number");		
		typeTable.put("umaslbt_frm_slbt_meb", 			"Number");		
		typeTable.put("umaslbt_frm_slbt_bsz", 			"Number");		
		typeTable.put("umaslbt_frm_slbt_bert", 			"Number");		
		typeTable.put("umaslbt_frm_slbt_nar", 			"Number");		
		typeTable.put("umaslbt_frm_slbt_nert", 			"Number");		
		typeTable.put("umaslbt_frm_slbt_afa", 			"Number");		
		typeTable.put("umaslbt_frm_slbt_bar", 			"Number");		
		typeTable.put("umaslbt_frm_slbt_hnt", 			"String");		
		typeTable.put("umaslbt_frm_slbt_lar", 			"Number");		
		typeTable.put("umaslbt_frm_slbt_meegys_id", 	"Number");
		
		typeTable.put("umaslbt_frm_slbt_at_sid_nm_lkp", 		"String");		
		typeTable.put("umaslbt_frm_slbt_at_sid_vtsz_lkp", 		"String");		
		typeTable.put("umaslbt_frm_slbt_mns_id", 				"String");		
		typeTable.put("umaslbt_frm_slbt_kszn_sid", 				"Number");		
		
		//Item sp properties	
		typeTable.put("type_loc", 			"String"); 
		typeTable.put("nonpublic_note", 	"String");  
		typeTable.put("netto_value_cur", 	"Number"); 
		typeTable.put("tax_value_cur", 		"Number");
		typeTable.put("brutto_value_cur", 	"Number"); 
		typeTable.put("cur_bill", 			"String");
		typeTable.put("cur_local", 			"String");
		typeTable.put("cur_loc_rate", 		"Number"); 
		typeTable.put("cur_loc_unit",		"Number"); 
		typeTable.put("cur_loc_date",		"String");
		typeTable.put("id_user_dcl",		"Number");
        
		typeTable.put("netto_value_curf",		"Number"); 
		typeTable.put("tax_value_curf",			"Number");
		typeTable.put("brutto_value_curf",		"Number"); 
		typeTable.put("cur_loc_rate_f",			"Number");
		typeTable.put("cur_loc_unit_f",			"Number"); 
		typeTable.put("cur_loc_date_f",			"String");
		typeTable.put("id_userdclf",			"Number");
		
		typeTable.put("tax_label_bill",			"String"); 
		typeTable.put("tax_label_loc",			"String"); 
		typeTable.put("tax_label_idreg",		"Number"); 
		typeTable.put("langidc",				"String"); 
		
		typeTable.put("id_msz1",				"Number");
		typeTable.put("netto_value_msz1",		"Number");
		typeTable.put("netto_value_cur_msz1",	"Number");
		
		typeTable.put("id_msz2",				"Number");
		typeTable.put("netto_value_msz2",		"Number");
		typeTable.put("netto_value_cur_msz2",	"Number");
		
		typeTable.put("id_msz3",				"Number");
		typeTable.put("netto_value_msz3",		"Number");
		typeTable.put("netto_value_cur_msz3",	"Number");
		
		typeTable.put("id_msz4",				"Number");
		typeTable.put("value_netto_msz4",		"Number");
		typeTable.put("netto_value_cur_msz4",	"Number");
		
		typeTable.put("mattername_print", 		"String");
		typeTable.put("mnp_type", 				"Number");
		
		//=== C ===
		typeTable.put("c1", 				"Number");
		typeTable.put("c2", 				"Number");
		typeTable.put("c3", 				"Number");
		typeTable.put("c4", 				"Number");
		typeTable.put("c5", 				"Number");
		//=== T ===
		typeTable.put("t1", 				"String");	
		typeTable.put("t2", 				"String");				
		typeTable.put("t3", 				"String");				
		typeTable.put("t4", 				"String");
		typeTable.put("t5", 				"String");
		//=== N === 
		typeTable.put("n1", 				"Number");
		typeTable.put("n2", 				"Number");
		typeTable.put("n3", 				"Number");
		typeTable.put("n4", 				"Number");
		typeTable.put("n5", 				"Number");
		//=== D ===
		typeTable.put("d1", 				"String");
		typeTable.put("d2", 				"String");
		typeTable.put("d3", 				"String");
		typeTable.put("d4", 				"String");
		typeTable.put("d5", 				"String");	
		typeTable.put("stkmatter_frm_code",	"String");
	}
	
	//innentol konstans sp alapertekek
	/**
	 * Fills the item with its default values; the currency and language fields are taken from the delivery note header.
	 * @param szMain Incoming supplier delivery note form, the master of this item.
	 */
	public void LoadEmptyTable(uma_bejovoszallito szMain)
	{
		// Text fields start as "" and numeric fields start as "0". The "fid" and "id" keys are not
		// seeded here.
		htable.put("umaslbt_frm_slbt_id_sz", 			"0"); 	
		htable.put("umaslbt_frm_slbt_at_sid", 			"0"); 	
		htable.put("umaslbt_frm_slbt_at_tid", 			"0");
		htable.put("umaslbt_frm_slbt_p_kat", 			"");
		htable.put("umaslbt_frm_slbt_p_csz", 			"0"); 	
		htable.put("umaslbt_frm_slbt_p_cn", 			""); 	
		htable.put("umaslbt_frm_slbt_p_pcsz", 			""); 	
		htable.put("umaslbt_frm_slbt_c_egy", 			"");
		htable.put("umaslbt_frm_slbt_men", 				"0");
		htable.put("umaslbt_frm_slbt_meb", 				"0");
		htable.put("umaslbt_frm_slbt_mns", 				"");
		
		htable.put("umaslbt_frm_slbt_kszn_id", 			"0");
		htable.put("umaslbt_frm_slbt_kszdb", 			"0");
		htable.put("umaslbt_frm_slbt_ggyn_id", 			"0");
		htable.put("umaslbt_frm_slbt_ggydb", 			"0");
		htable.put("umaslbt_frm_slbt_lar", 				"0");
		htable.put("umaslbt_frm_slbt_bon", 				"");
		htable.put("umaslbt_frm_slbt_bsz", 				"0");
		htable.put("umaslbt_frm_slbt_bert", 			"0");
		htable.put("umaslbt_frm_slbt_nar", 				"0");
		htable.put("umaslbt_frm_slbt_nert", 			"0");
		htable.put("umaslbt_frm_slbt_afa", 				"0");
		htable.put("umaslbt_frm_slbt_bar", 				"0");
		htable.put("umaslbt_frm_slbt_hnt", 				"");
		htable.put("umaslbt_frm_slbt_ak", 				"0");		

		// type_loc starts as "0" even though typeTable declares it "String".
		htable.put("type_loc", 				"0");
		htable.put("nonpublic_note", 		""); 
		htable.put("netto_value_cur", 		"0");
		htable.put("tax_value_cur", 		"0");
		htable.put("brutto_value_cur", 		"0");	
		// The currency, rate, conversion date and user fields are taken from the header, so the
		// header must be loaded before this call. Any of these header values that is null would
		// make Hashtable.put throw.
		htable.put("cur_bill", 		szMain.get_cur_bill() );
		htable.put("cur_local", 	szMain.get_cur_local() );
		htable.put("cur_loc_rate",	szMain.get_cur_loc_rate());
		htable.put("cur_loc_unit", 	szMain.get_cur_loc_unit());
		htable.put("cur_loc_date",	szMain.get_cur_loc_date());
		htable.put("id_user_dcl",	szMain.get_id_user_dcl());
		
		htable.put("tax_label_bill", 		"");
		htable.put("tax_label_loc", 		"");
		htable.put("tax_label_idreg",		"0");
		// The language code also comes from the header and has the same non-null requirement.
		htable.put("langidc", 				szMain.get_langidc());

		//== 1-4 SP's
		htable.put("id_msz1"	, 				"0");
		htable.put("netto_value_msz1", 			"0");
		htable.put("netto_value_cur_msz1", 		"0");
		htable.put("id_msz2"	, 				"0");
		htable.put("netto_value_msz2", 			"0");
		htable.put("netto_value_cur_msz2", 		"0");
		
		htable.put("id_msz3"	, 				"0");
		htable.put("netto_value_msz3", 			"0");
		htable.put("netto_value_cur_msz3", 		"0");
		htable.put("id_msz4"	, 				"0");
		htable.put("value_netto_msz4", 			"0");
		htable.put("netto_value_cur_msz4", 		"0");
		
		htable.put("mattername_print", 			""); 
		htable.put("mnp_type", 					"0");		
		
		htable.put("c1", 				"0");
		htable.put("c2", 				"0");
		htable.put("c3", 				"0");
		htable.put("c4", 				"0");
		htable.put("c5", 				"0");
		
		htable.put("t1", 				"");
		htable.put("t2", 				""); 
		htable.put("t3", 				"");
		htable.put("t4", 				"");
		htable.put("t5", 				"");
		
		htable.put("n1", 				"0");
		htable.put("n2", 				"0");
		htable.put("n3", 				"0");
		htable.put("n4", 				"0");
		htable.put("n5", 				"0");

		// Here the d fields start as "". The d setters and the LoadOfi* methods store "NULL" for
		// empty dates instead.
		htable.put("d1", 				"");
		htable.put("d2", 				"");
		htable.put("d3", 				"");
		htable.put("d4", 				"");
		htable.put("d5", 				"");
	}	

	/**
	 * Fills the additional properties of this item from an order item.<br>
	 * @param orderitem The order item the values are taken from.
	 */
	public void LoadOfiOrder(ord_order_item orderitem)
	{
		htable.put("type_loc", 				"0");
		// Every value from the order item is replaced by a default when null, because Hashtable
		// rejects null values.
		htable.put("nonpublic_note", 		orderitem.db_nonpublic_note==null? "": orderitem.db_nonpublic_note ); 
		htable.put("netto_value_cur", 		"0");
		htable.put("tax_value_cur", 		"0");
		htable.put("brutto_value_cur", 		"0");	
		htable.put("cur_bill", 		orderitem.db_cur_bill==null? "" : orderitem.db_cur_bill );
		htable.put("cur_local", 	orderitem.db_cur_local==null? "" : orderitem.db_cur_local );
		htable.put("cur_loc_rate",	orderitem.db_cur_loc_rate==null? "0" : orderitem.db_cur_loc_rate );
		htable.put("cur_loc_unit", 	orderitem.db_cur_loc_unit==null? "0" : orderitem.db_cur_loc_unit );
		// A missing conversion date on the order item becomes the fixed placeholder "1000.01.01".
		// LoadOfiStore uses "NULL" for the same key, so readers of cur_loc_date must accept both
		// forms.
		htable.put("cur_loc_date",	orderitem.db_cur_loc_date==null? "1000.01.01" : orderitem.db_cur_loc_date );
		htable.put("id_user_dcl",	orderitem.db_id_user_dcl==null? "0" : orderitem.db_id_user_dcl );
		
		htable.put("tax_label_bill", 		"");
		htable.put("tax_label_loc", 		"");
		htable.put("tax_label_idreg",		"0");
		htable.put("langidc", 				(orderitem.db_langidc==null? "" : orderitem.db_langidc ));

		//== 1-4 SP's
		htable.put("id_msz1"				, "0");
		htable.put("netto_value_msz1", 		"0");
		htable.put("netto_value_cur_msz1", 	"0");
		htable.put("id_msz2"	, 			"0");
		htable.put("netto_value_msz2", 		"0");
		htable.put("netto_value_cur_msz2", 	"0");
		
		htable.put("id_msz3"	, 			"0");
		htable.put("netto_value_msz3", 		"0");
		htable.put("netto_value_cur_msz3", 	"0");
		htable.put("id_msz4"	, 			"0");
		htable.put("value_netto_msz4", 		"0");
		htable.put("netto_value_cur_msz4", 	"0");

		htable.put("mattername_print", 		""); 
		htable.put("mnp_type", 				"0");		

		htable.put("c1", 				"0");
		htable.put("c2", 				"0");
		htable.put("c3", 				"0");
		htable.put("c4", 				"0");
		htable.put("c5", 				"0");

		htable.put("t1", 				(orderitem.db_t1 == null? "" : orderitem.db_t1));
		htable.put("t2", 				(orderitem.db_t2 == null? "" : orderitem.db_t2));
		htable.put("t3", 				(orderitem.db_t3 == null? "" : orderitem.db_t3));
		htable.put("t4", 				(orderitem.db_t4 == null? "" : orderitem.db_t4));
		// t5 holds the vtsz of the ordered matter
		htable.put("t5", 				(orderitem.db_matter == null || orderitem.db_matter.vtsz == null? "" : orderitem.db_matter.vtsz));

		// n1..n5 are copied with the same rule as set_n1..set_n5: null, "NULL" and empty all
		// become "0", so the value stays numeric for the "Number" entries in typeTable. Putting
		// null into a Hashtable would throw NullPointerException, so a missing order value must
		// never be passed through as is.
		htable.put("n1", 				(orderitem.db_n1 == null) || 
											"NULL".equals(orderitem.db_n1) || 
												"".equals(orderitem.db_n1) ? "0":orderitem.db_n1);
		htable.put("n2", 				(orderitem.db_n2 == null) || 
											"NULL".equals(orderitem.db_n2) ||
												"".equals(orderitem.db_n2) ? "0":orderitem.db_n2);
		htable.put("n3", 				(orderitem.db_n3 == null) || 
											"NULL".equals(orderitem.db_n3) ||
												"".equals(orderitem.db_n3) ? "0":orderitem.db_n3);
		htable.put("n4", 				(orderitem.db_n4 == null) || 
											"NULL".equals(orderitem.db_n4) ||
												"".equals(orderitem.db_n4) ? "0":orderitem.db_n4);
		htable.put("n5", 				(orderitem.db_n5 == null) || 
											"NULL".equals(orderitem.db_n5) ||
												"".equals(orderitem.db_n5) ? "0":orderitem.db_n5);

		// d1..d5 follow the rule of set_d1..set_d5: null and empty become the literal "NULL", and
		// "NULL" is passed through unchanged. This differs from LoadEmptyTable, which leaves the d
		// fields as empty strings.
		htable.put("d1", 				(orderitem.db_d1 == null) ||
											"".equals(orderitem.db_d1) ? "NULL":orderitem.db_d1); 
		htable.put("d2", 				(orderitem.db_d2 == null) ||
											"".equals(orderitem.db_d2) ? "NULL":orderitem.db_d2); 
		htable.put("d3", 				(orderitem.db_d3 == null) ||
											"".equals(orderitem.db_d3) ? "NULL":orderitem.db_d3); 
		htable.put("d4", 				(orderitem.db_d4 == null) ||
											"".equals(orderitem.db_d4) ? "NULL":orderitem.db_d4); 
		htable.put("d5", 				(orderitem.db_d5 == null) ||
											"".equals(orderitem.db_d5) ? "NULL":orderitem.db_d5); 

	}
	
	/**
	 * Fills the additional properties of this item from an incoming supplier bill item.
	 * @param billitem The incoming supplier bill item the values are taken from.
	 */
	public void LoadOfiBill(uma_bejovoszamla_tetel billitem)
	{
		// The getters of the bill item are copied as they are, with no null defaults. Any key
		// missing on the bill item would make put throw here.
		htable.put("type_loc", 				billitem.get_type_loc());
		htable.put("nonpublic_note", 		billitem.get_nonpublic_note() ); 
		htable.put("netto_value_cur", 		"0");
		htable.put("tax_value_cur", 		"0");
		htable.put("brutto_value_cur", 		"0");	
		htable.put("cur_bill", 		billitem.get_cur_bill() );
		htable.put("cur_local", 	billitem.get_cur_local() );
		htable.put("cur_loc_rate",	billitem.get_cur_loc_rate() );
		htable.put("cur_loc_unit", 	billitem.get_cur_loc_unit() );
		htable.put("cur_loc_date",	billitem.get_cur_loc_date() );
		htable.put("id_user_dcl",	billitem.get_id_user_dcl() );
		
		htable.put("tax_label_bill", 		"");
		htable.put("tax_label_loc", 		"");
		htable.put("tax_label_idreg",		"0");
		htable.put("langidc", 				(billitem.get_langidc() ));

		//== 1-4 SP's
		htable.put("id_msz1"				, "0");
		htable.put("netto_value_msz1", 		"0");
		htable.put("netto_value_cur_msz1", 	"0");
		htable.put("id_msz2"	, 			"0");
		htable.put("netto_value_msz2", 		"0");
		htable.put("netto_value_cur_msz2", 	"0");
		
		htable.put("id_msz3"	, 			"0");
		htable.put("netto_value_msz3", 		"0");
		htable.put("netto_value_cur_msz3", 	"0");
		htable.put("id_msz4"	, 			"0");
		htable.put("value_netto_msz4", 		"0");
		htable.put("netto_value_cur_msz4", 	"0");

		htable.put("mattername_print", 		""); 
		htable.put("mnp_type", 				"0");		

		htable.put("c1", 				"0");
		htable.put("c2", 				"0");
		htable.put("c3", 				"0");
		htable.put("c4", 				"0");
		htable.put("c5", 				"0");

		// t, n and d values are copied in whatever stored form the bill item has, without the
		// normalisation the setters apply.
		htable.put("t1", 				(billitem.get_t1()));
		htable.put("t2", 				(billitem.get_t2()));
		htable.put("t3", 				(billitem.get_t3()));
		htable.put("t4", 				(billitem.get_t4()));
		htable.put("t5", 				(billitem.get_t5()));

		htable.put("n1", 				(billitem.get_n1()));
		htable.put("n2", 				(billitem.get_n2()));
		htable.put("n3", 				(billitem.get_n3()));
		htable.put("n4", 				(billitem.get_n4()));
		htable.put("n5", 				(billitem.get_n5()));

		htable.put("d1", 				(billitem.get_d1())); 
		htable.put("d2", 				(billitem.get_d2())); 
		htable.put("d3", 				(billitem.get_d3())); 
		htable.put("d4", 				(billitem.get_d4())); 
		htable.put("d5", 				(billitem.get_d5())); 
	}
	
	/**
	 * Fills the additional properties of this item from a store move item.
	 * @param storemove_item The store move item the t, n and d values are taken from.
	 */
	public void LoadOfiStore(stm_storemove_item storemove_item)
	{
		// A store move item carries no note, currency or language data, so those fields are reset
		// to empty or zero.
		htable.put("type_loc", 				"0");
		htable.put("nonpublic_note", 		""); 
		htable.put("netto_value_cur", 		"0");
		htable.put("tax_value_cur", 		"0");
		htable.put("brutto_value_cur", 		"0");	
		htable.put("cur_bill", 		"");
		htable.put("cur_local", 	"");
		htable.put("cur_loc_rate",	"0");
		htable.put("cur_loc_unit", 	"0");
		htable.put("cur_loc_date",	"NULL");
		htable.put("id_user_dcl",	"0");
		
		// Only this loader also seeds the final-value (curf) fields. The other loaders leave them
		// untouched.
		htable.put("netto_value_curf", 		"0");
		htable.put("tax_value_curf", 		"0");
		htable.put("brutto_value_curf", 	"0");	
		htable.put("cur_loc_rate_f", 		"0");	
		htable.put("cur_loc_unit_f", 		"0"); 
		// The final conversion date is set to "", while cur_loc_date above is set to "NULL".
		htable.put("cur_loc_date_f", 		"");
		// "0" is stored for the user id because Hashtable cannot hold null.
		htable.put("id_userdclf", 			"0"); //null helyett
		
		htable.put("tax_label_bill", 		"");
		htable.put("tax_label_loc", 		"");
		htable.put("tax_label_idreg",		"0");
		htable.put("langidc", 				"");

		//== 1-4 SP's
		htable.put("id_msz1"				, "0");
		htable.put("netto_value_msz1", 		"0");
		htable.put("netto_value_cur_msz1", 	"0");
		htable.put("id_msz2"	, 			"0");
		htable.put("netto_value_msz2", 		"0");
		htable.put("netto_value_cur_msz2", 	"0");
		
		htable.put("id_msz3"	, 			"0");
		htable.put("netto_value_msz3", 		"0");
		htable.put("netto_value_cur_msz3", 	"0");
		htable.put("id_msz4"	, 			"0");
		htable.put("value_netto_msz4", 		"0");
		htable.put("netto_value_cur_msz4", 	"0");

		htable.put("mattername_print", 		""); 
		htable.put("mnp_type", 				"0");		

		htable.put("c1", 				"0");
		htable.put("c2", 				"0");
		htable.put("c3", 				"0");
		htable.put("c4", 				"0");
		htable.put("c5", 				"0");

		// The t values use the same rule as set_t1..set_t5: null or "NULL" become "".
		htable.put("t1", 				(storemove_item.db_t1==null)||(storemove_item.db_t1.equals("NULL"))   ? "" : storemove_item.db_t1);
		htable.put("t2", 				(storemove_item.db_t2==null)||(storemove_item.db_t2.equals("NULL"))   ? "" : storemove_item.db_t2);
		htable.put("t3", 				(storemove_item.db_t3==null)||(storemove_item.db_t3.equals("NULL"))   ? "" : storemove_item.db_t3);
		htable.put("t4", 				(storemove_item.db_t4==null)||(storemove_item.db_t4.equals("NULL"))   ? "" : storemove_item.db_t4);
		htable.put("t5", 				(storemove_item.db_t5==null)||(storemove_item.db_t5.equals("NULL"))   ? "" : storemove_item.db_t5);

		// The n values use the same rule as set_n1..set_n5: null, empty or "NULL" become "0".
		htable.put("n1", 				(storemove_item.db_n1==null)||("".equals(storemove_item.db_n1))||(storemove_item.db_n1.equals("NULL")) ? "0" : storemove_item.db_n1);
		htable.put("n2", 				(storemove_item.db_n2==null)||("".equals(storemove_item.db_n2))||(storemove_item.db_n2.equals("NULL")) ? "0" : storemove_item.db_n2);
		htable.put("n3", 				(storemove_item.db_n3==null)||("".equals(storemove_item.db_n3))||(storemove_item.db_n3.equals("NULL")) ? "0" : storemove_item.db_n3);
		htable.put("n4", 				(storemove_item.db_n4==null)||("".equals(storemove_item.db_n4))||(storemove_item.db_n4.equals("NULL")) ? "0" : storemove_item.db_n4);
		htable.put("n5", 				(storemove_item.db_n5==null)||("".equals(storemove_item.db_n5))||(storemove_item.db_n5.equals("NULL")) ? "0" : storemove_item.db_n5);

		// The d values use the same rule as set_d1..set_d5: null or empty become "NULL".
		htable.put("d1", 				(storemove_item.db_d1==null)||("".equals(storemove_item.db_d1)) ? "NULL" : storemove_item.db_d1); 
		htable.put("d2", 				(storemove_item.db_d2==null)||("".equals(storemove_item.db_d2)) ? "NULL" : storemove_item.db_d2); 
		htable.put("d3", 				(storemove_item.db_d3==null)||("".equals(storemove_item.db_d3)) ? "NULL" : storemove_item.db_d3); 
		htable.put("d4", 				(storemove_item.db_d4==null)||("".equals(storemove_item.db_d4)) ? "NULL" : storemove_item.db_d4); 
		htable.put("d5", 				(storemove_item.db_d5==null)||("".equals(storemove_item.db_d5)) ? "NULL" : storemove_item.db_d5); 
	}
}
