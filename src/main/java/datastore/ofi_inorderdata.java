/*
 * Pairs an order head with one order item and flattens them into display fields. getShowdataVector
 * returns the field keys in a fixed order. getOrdershowdatas builds a table of values under the
 * same keys, reading the head's document number, partner, address, contacts, dates and sums and
 * the item's matter, quantities, prices, rates and values. Both fields must be assigned before
 * getOrdershowdatas is called.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

public class ofi_inorderdata implements Serializable
{
    public  ord_order_head            headdata        = null;
    public  ord_order_item            itemdata        = null;

    public String toString()
    {
	return Tools.toString(this);
    }
    //----------------------------------------------------------------------------------------------

    public Vector getShowdataVector()
    {
	// A new Vector is built on each call, listing head keys (umassbf_) before item keys
	// (umassbt_), with the order date range key among the head keys.
	Vector v = new Vector();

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

    public  Hashtable	getOrdershowdatas()
    {
		// Hashtable rejects null values, so every field read here must be non-null or put throws
		// NullPointerException. Only the contact, quality and pack lookups fall back to empty
		// strings.
		Hashtable ht = new Hashtable();

		ht.remove("umassbt_frm_ssbt_ggyn_id_lkp");

		ht.put("umassbf_frm_ssbf_p_id_sz"		, headdata.getDocnumber());
		ht.put("umassbf_frm_ssbf_kp_sid_nm_lkp"	, headdata.db_partners.db_name);
		ht.put("umassbf_frm_ssbf_kp_a_id_cim_lkp"	, headdata.addresss.getTitleWithNoAddrName());
		// The contact text is the contact's name followed directly by its position when present,
		// with no separator, and a missing contact gives "".
		ht.put(
				"umassbf_frm_ssbf_k_ui_lkp", 
				(headdata.cps != null 
					? (headdata.cps.db_name+(headdata.cps.beosztas != null ? headdata.cps.beosztas : ""))
					: "")
		);
		ht.put(
				"umassbf_frm_ssbf_v_ui_lkp", 
				(headdata.cpo != null 
					? (headdata.cpo.db_name+(headdata.cpo.beosztas != null ? headdata.cpo.beosztas : ""))
					: "")
		);

		ht.put("umassbf_frm_ssbf_d_k"				, headdata.db_date_order);
		// The range is begin, " - ", end; a null date is rendered as "null" by string
		// concatenation instead of throwing.
		ht.put("order_frm_rdate"					, headdata.db_date_begin+" - "+headdata.db_date_end);
		ht.put("umassbf_frm_ssbf_hnt"				, headdata.db_note);
		ht.put("umassbf_frm_ssbf_s_ne"				, headdata.db_sum_netto);
		ht.put("umassbf_frm_ssbf_s_af"				, headdata.db_sum_tax);
		ht.put("umassbf_frm_ssbf_s_br"				, headdata.db_sum_brutto);

		ht.put("umassbt_frm_ssbt_at_sid_nm_lkp"		, itemdata.db_matter.mattername);
		ht.put("umassbt_frm_ssbt_p_pcsz"			, itemdata.db_matter.cikksz);
		// Stores the quality name. An empty string is stored when the quality or its
		// name is null.
		ht.put("umassbt_frm_ssbt_mns"				, (
				(itemdata.db_quality != null && itemdata.db_quality.name != null) ? itemdata.db_quality.name : "")
			);
		ht.put("umassbt_frm_ssbt_men"				, itemdata.db_netto_order);
		ht.put("umassbt_frm_ssbt_lar"				, itemdata.db_price);
		// The bonus name is always empty for orders.
		ht.put("umassbt_frm_ssbt_bon"				, "");
		ht.put("umassbt_frm_ssbt_bsz"				, itemdata.db_discount_rate);
		ht.put("umassbt_frm_ssbt_bert"				, itemdata.db_discount_value);
		ht.put("umassbt_frm_ssbt_nar"				, itemdata.db_value_netto);
		ht.put("umassbt_frm_ssbt_ak"				, itemdata.db_tax_rate);
		ht.put("umassbt_frm_ssbt_afa"				, itemdata.db_value_tax);
		ht.put("umassbt_frm_ssbt_bar"				, itemdata.db_value_brutto);
		// Uses the pack's matter name, or "" when the item has no pack.
		ht.put("umassbt_frm_ssbt_kszn"				, (itemdata.db_pack != null) ? itemdata.db_pack.mattername : "");
		ht.put("umassbt_frm_ssbt_kszdb"				, itemdata.db_netto_pack);
		ht.put("umassbt_frm_ssbt_hnt"				, itemdata.db_note);
		ht.put("umassbt_frm_ssbt_md"				, itemdata.db_lastmoddate);
		return ht;
    }}
