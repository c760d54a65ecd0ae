/*
 * Holds one order header as text fields plus linked partner, address, phone, contact-person, tax
 * and condition objects, and flattens them into Hashtables with string keys and string values.
 * getHt and getExtcHt build maps in which a missing value becomes the literal text "NULL", "0" or
 * an empty string depending on the key, while getPrintHt and getFuvHt build wider maps that also
 * pull names, addresses, phone numbers and tax values out of the linked objects. Both print maps
 * store the combined number string built by getDocnumber. The four stk_partner_fulldata fields
 * must be assigned before getHt, getPrintHt or getFuvHt is called, because each of those three
 * reads their db_sid and db_id without a null check. The remaining getters and setters read or
 * replace single fields, several of them with a "0" fallback for null.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

/**
 * value object for ord_order_head
 */
public class ord_order_head implements Serializable {

    //statics
 	public static final String ORD_DIRECTION_CUSTOMER = "0";
 	/**
 	 * Direction codes are string digits rather than ints, matching the string-typed fields of this
 	 * class, so any comparison against them has to use equals or compareTo rather than ==.
 	 */
 	public static final String ORD_DIRECTION_SUPPLIER = "1"; 

	//statics delivery way
    public static final String ORD_DELIVERY_INLAND = "0";
    /**
     * Delivery-way codes are likewise kept as string digits "0" to "2"; they are separate from the
     * who_delivery key the map builders derive from the condition object, which only ever holds
     * "0" or "1".
     */
    public static final String ORD_DELIVERY_EU = "1";
    public static final String ORD_DELIVERY_NONEU = "2";

 	// order status codes
    public static final String STATUS_MODIFY = "0";
    /**
     * STATUS_CLOSED is the status code chkGetConstClosed turns into an int, so its value must stay
     * a string that Integer.parseInt accepts.
     */
    public static final String STATUS_CLOSED = "1";
    public static final String STATUS_RECEIPT = "2";
    public static final String STATUS_STORNO = "3";
    public static final String STATUS_RECEIPTSTORNO = "4";
    public static final String STATUS_DAMAGED = "5";
    public static final String STATUS_FINAL = "6";
    /**
     * db_status holds one of these status codes as text; getFuvHt falls back to "0" when db_status
     * is blank, which is the same text as STATUS_MODIFY, while getHt and getPrintHt fall back to
     * an empty string.
     */
    public static final String STATUS_FINALHAND = "7";

    /**
     * Every db_ field is kept as text, ids, dates and sums included. Most map keys test the value
     * with trim() against the empty string, so null and whitespace-only values are treated alike,
     * but a value that passes the test is stored untrimmed.
     */
    public String db_id = null ;
    public String db_foreign_id = null ;
	/**
	 * The five number parts db_number_year, db_number_code, db_number_subcode, db_number and
	 * db_number_def are joined by getDocnumber; db_number_subcode is the only one whose presence
	 * changes the separator before it.
	 */
	public String db_number_year = null ;  
	public String db_number_code = null ;
	public String db_number_subcode = null ;
	public String db_number = null ;
	public String db_number_def = null;
    /**
     * The four partner objects start as null, yet getHt, getPrintHt and getFuvHt dereference them
     * for db_sid, db_id and db_name with no null test, so each must be assigned before those maps
     * are built or a NullPointerException is thrown.
     */
    public stk_partner_fulldata db_partnero = null;
	/**
	 * These db_id_ strings are what the maps write under the id_ keys; the stk_address, stk_phone
	 * and stk_conperson objects further down are read only by the print maps, and nothing in this
	 * class keeps the two in step.
	 */
	public String db_id_faxo = null ;
	public String db_id_addresso = null ;
	public String db_id_cpo = null;
	public String db_id_phoneo = null ;
    public String db_id_cpoo = null;    
    public stk_partner_fulldata db_partnerc = null;
    public String db_id_addressc = null ;
    public String db_id_faxc = null ;
    public String db_id_cpc = null;
    public String db_id_phonec = null ;
    public stk_partner_fulldata db_partnerb = null;
    public String db_id_addressb = null ;
    public String db_id_faxb = null ;
    public String db_id_phoneb = null ;
    public String db_id_cpb = null;
    public stk_partner_fulldata db_partners = null;
    public String db_id_addresss = null ;
    public String db_id_faxs = null ;
    public String db_id_phones = null ;
    public String db_id_cps = null;
    public String db_search_name = null;
    public String db_note = null ;

	/**
	 * db_sid_agent falls back to "NULL" in getHt and getFuvHt but to an empty string in
	 * getPrintHt.
	 */
	public String db_sid_agent = null ;
	/**
	 * Dates are passed through as the stored text with no parsing; a blank date becomes an empty
	 * string in getHt and getPrintHt but "NULL" in getFuvHt.
	 */
	public String db_date_order = null ;
	public String db_date_begin = null;
	public String db_date_end = null;
	public String db_date_carry = null ;
	public String db_date_receipt = null;
    public String db_status = null ;
    /**
     * The three sums fall back to "0" only when null, in the maps and in the get_ordhead_frm_s_
     * getters alike; an empty string is passed through unchanged, since only null is tested.
     */
    public String db_sum_netto = null ;
    public String db_sum_tax = null ;
    public String db_sum_brutto = null ;
    /**
     * db_typeloc falls back to "0" when null, both in every map that carries typeloc and in
     * get_type_loc.
     */
    public String db_typeloc = null; 
    /**
     * db_nonpublic_note is copied into getHt and both print maps; a blank note becomes an empty
     * string in each of them.
     */
    public String db_nonpublic_note = null ;
    
    /**
     * The three _value_cur amounts fall back to "NULL" in getHt but to an empty string in
     * getPrintHt and getFuvHt, so the same missing value looks different depending on which map is
     * read.
     */
    public String db_netto_value_cur = null ;
    public String db_tax_value_cur = null ;
    public String db_brutto_value_cur = null ;
    public String db_cur_bill = null ;
    public String db_cur_local = null ;
    /**
     * cur_loc_rate, cur_loc_unit and cur_loc_date follow the same split, "NULL" in getHt and empty
     * in the print maps, whereas cur_bill and cur_local fall back to an empty string everywhere.
     */
    public String db_cur_loc_rate = null ;
    public String db_cur_loc_unit = null ;
    public String db_cur_loc_date = null ;
    public String db_id_user_dcl = null;
    public String db_langidc = null;
    /**
     * c1 to c5 fall back to "0" when blank in every map that carries them, getExtcHt included.
     */
    public String db_c1 = null;
    public String db_c2 = null;
    public String db_c3 = null;
    public String db_c4 = null;
    public String db_c5 = null;
    /**
     * t1 to t5 fall back to an empty string; t1 and t2 are also copied to the emails and emailo
     * keys of the print maps, where only null is tested.
     */
    public String db_t1 = null;
    public String db_t2 = null;
    public String db_t3 = null;
    public String db_t4 = null;
    public String db_t5 = null;
    /**
     * n1 to n5 fall back to the text "NULL" in every map, even in the print maps where other
     * missing values become empty strings.
     */
    public String db_n1 = null;
    public String db_n2 = null;
    public String db_n3 = null;
    public String db_n4 = null;
    public String db_n5 = null;
    /**
     * db_effectdate is read only by getSHt.
     */
    public String db_effectdate = null;
    /**
     * db_lastmoddate becomes "NULL" in getHt when null but an empty string in the print maps;
     * set_ordhead_frm_md and get_ordhead_frm_md write and read it directly.
     */
    public String db_lastmoddate = null;
    public String db_expdate = null ;
    public String db_id_usercreat = null;
    public String db_id_usermod = null;
    public String db_id_userdel = null;
    int db_isvalid = 0 ;
    /**
     * ordcondition may be null; every read of it in this class is guarded, and it supplies the
     * id_paycur, id_cond and who_delivery keys and the value of get_ordhead_frm_pz_id.
     */
    public ord_condition ordcondition = null;

    /**
     * usercreat and usermod are the two of these three that getSHt shows, next to the effect and
     * modification dates.
     */
    public String usercreat = null;
    public String usermod = null;
    public String userdel = null;
    /**
     * The address objects may be null; each print key built from them falls back to an empty
     * string, except the sid_address keys, which fall back to "NULL".
     */
    public stk_address addresss;
    public stk_address addresso;
    public stk_address addressc;
    public stk_address addressb;
    /**
     * Of the phone and fax objects only db_number is read, and a null object or a null number both
     * give an empty string.
     */
    public stk_phone phones;
    public stk_phone phoneo;
    public stk_phone phonec;
    public stk_phone phoneb;
    public stk_phone faxs;
    public stk_phone faxo;
    public stk_phone faxc;
    public stk_phone faxb;
    /**
     * Of the contact-person objects only db_name is read, with the same empty-string fallback for
     * a null object or a null name.
     */
    public stk_conperson cps;
    public stk_conperson cpo;
    public stk_conperson cpoo;
    public stk_conperson cpc;
    public stk_conperson cpb;
    /**
     * A null tax object gives an empty string in the print maps, but a non-null one has its
     * db_value put unguarded, and Hashtable refuses null values, so db_value must be set whenever
     * the object is.
     */
    public stk_property tax_partners = null ;
    public stk_property tax_partnero = null ;
    public stk_property tax_partnerc = null ;
    public stk_property tax_partnerb = null ;

    @Override
    public String toString() {
        // Formatting is left entirely to Tools.toString, which receives this whole object.
        return Tools.toString(this);
    }

    // values for storing; missing ids and numbers become the literal "NULL"
    public Hashtable getHt()
    {
        // Every put below has a literal fallback, so no null value ever reaches the table; that
        // matters because Hashtable.put throws NullPointerException on a null value.
        Hashtable ht = new Hashtable();

        // The same id goes under three keys, id, headid and head_id. A null or blank db_id becomes
        // "NULL", while a padded id such as " 42 " passes the trim test and is stored with its
        // spaces.
        ht.put("id",db_id != null && db_id.trim().compareTo("") != 0 ? db_id : "NULL");
        ht.put("headid",db_id != null && db_id.trim().compareTo("") != 0 ? db_id : "NULL");
        ht.put("head_id",db_id != null && db_id.trim().compareTo("") != 0 ? db_id : "NULL");
        // foreign_id, number_code, number, number_def and status fall back to an empty string,
        // unlike number_year and the id keys, which fall back to "NULL".
        ht.put("foreign_id",db_foreign_id != null && db_foreign_id.trim().compareTo("") != 0 ? db_foreign_id : "");
        ht.put("number_year",db_number_year != null && db_number_year.trim().compareTo("") != 0 ? db_number_year : "NULL");
        ht.put("number_code",db_number_code != null && db_number_code.trim().compareTo("") != 0 ? db_number_code : "");
        ht.put("number",db_number != null && db_number.trim().compareTo("") != 0 ? db_number : "");
        ht.put("number_def",db_number_def != null && db_number_def.trim().compareTo("") != 0 ? db_number_def : "");
        ht.put("status",db_status != null && db_status.trim().compareTo("") != 0 ? db_status : "");
        // The partner objects are dereferenced here without a null test; only their db_sid and
        // db_id strings are checked for null or blank before "NULL" is used.
        ht.put("sid_partnero",db_partnero.db_sid != null && db_partnero.db_sid.trim().compareTo("") != 0 ? db_partnero.db_sid : "NULL");
        ht.put("id_partnero",db_partnero.db_id != null && db_partnero.db_id.trim().compareTo("") != 0 ? db_partnero.db_id : "NULL");
        ht.put("id_addresso",db_id_addresso != null && db_id_addresso.trim().compareTo("") != 0 ? db_id_addresso : "NULL");
        ht.put("id_faxo",db_id_faxo != null && db_id_faxo.trim().compareTo("") != 0 ? db_id_faxo : "NULL");
        ht.put("id_cpo",db_id_cpo != null && db_id_cpo.trim().compareTo("") != 0 ? db_id_cpo : "NULL");
        ht.put("id_phoneo",db_id_phoneo != null && db_id_phoneo.trim().compareTo("") != 0 ? db_id_phoneo : "NULL");
        ht.put("id_cpoo",db_id_cpoo != null && db_id_cpoo.trim().compareTo("") != 0 ? db_id_cpoo : "NULL");
        ht.put("sid_partnerc",db_partnerc.db_sid != null && db_partnerc.db_sid.trim().compareTo("") != 0 ? db_partnerc.db_sid : "NULL");
        ht.put("id_partnerc",db_partnerc.db_id != null && db_partnerc.db_id.trim().compareTo("") != 0 ? db_partnerc.db_id : "NULL");
        ht.put("id_addressc",db_id_addressc != null && db_id_addressc.trim().compareTo("") != 0 ? db_id_addressc : "NULL");
        ht.put("id_cpc",db_id_cpc != null && db_id_cpc.trim().compareTo("") != 0 ? db_id_cpc : "NULL");
        ht.put("id_faxc",db_id_faxc != null && db_id_faxc.trim().compareTo("") != 0 ? db_id_faxc : "NULL");
        ht.put("id_phonec",db_id_phonec != null && db_id_phonec.trim().compareTo("") != 0 ? db_id_phonec : "NULL");
        ht.put("sid_partnerb",db_partnerb.db_sid != null && db_partnerb.db_sid.trim().compareTo("") != 0 ? db_partnerb.db_sid : "NULL");
        ht.put("id_partnerb",db_partnerb.db_id != null && db_partnerb.db_id.trim().compareTo("") != 0 ? db_partnerb.db_id : "NULL");
        ht.put("id_addressb",db_id_addressb != null && db_id_addressb.trim().compareTo("") != 0 ? db_id_addressb : "NULL");
        ht.put("id_cpb",db_id_cpb != null && db_id_cpb.trim().compareTo("") != 0 ? db_id_cpb : "NULL");
        ht.put("id_faxb",db_id_faxb != null && db_id_faxb.trim().compareTo("") != 0 ? db_id_faxb : "NULL");
        ht.put("id_phoneb",db_id_phoneb != null && db_id_phoneb.trim().compareTo("") != 0 ? db_id_phoneb : "NULL");
        ht.put("sid_partners",db_partners.db_sid != null && db_partners.db_sid.trim().compareTo("") != 0 ? db_partners.db_sid : "NULL");
        ht.put("id_cps",db_id_cps != null && db_id_cps.trim().compareTo("") != 0 ? db_id_cps : "NULL");
        ht.put("id_partners",db_partners.db_id != null && db_partners.db_id.trim().compareTo("") != 0 ? db_partners.db_id : "NULL");
        ht.put("id_addresss",db_id_addresss != null && db_id_addresss.trim().compareTo("") != 0 ? db_id_addresss : "NULL");
        ht.put("id_faxs",db_id_faxs != null && db_id_faxs.trim().compareTo("") != 0 ? db_id_faxs : "NULL");
        ht.put("id_phones",db_id_phones != null && db_id_phones.trim().compareTo("") != 0 ? db_id_phones : "NULL");
        ht.put("sid_agent",db_sid_agent != null && db_sid_agent.trim().compareTo("") != 0 ? db_sid_agent : "NULL");
        // Blank dates become an empty string in this map, not "NULL" as the id keys above do.
        ht.put("date_order",db_date_order != null && db_date_order.trim().compareTo("") != 0 ? db_date_order : "");
        ht.put("date_begin",db_date_begin != null && db_date_begin.trim().compareTo("") != 0 ? db_date_begin : "");
        ht.put("date_end",db_date_end != null && db_date_end.trim().compareTo("") != 0 ? db_date_end : "");
        ht.put("date_carry",db_date_carry != null && db_date_carry.trim().compareTo("") != 0 ? db_date_carry : "");
        ht.put("date_receipt",db_date_receipt != null && db_date_receipt.trim().compareTo("") != 0 ? db_date_receipt : "");

        // From here down to langidc only null is tested, so a blank db_number_subcode is stored as
        // it is: "" stays "", and only null becomes "NULL".
        ht.put("number_subcode",db_number_subcode == null ? "NULL" : db_number_subcode );
        // A null sum becomes "0", so a header without sums carries zero totals in this map rather
        // than a missing value.
        ht.put("sum_netto",db_sum_netto == null ? "0" : db_sum_netto );
        ht.put("sum_tax",db_sum_tax == null ? "0" : db_sum_tax );
        ht.put("sum_brutto",db_sum_brutto == null ? "0" : db_sum_brutto );
        ht.put("typeloc",db_typeloc == null ? "0" : db_typeloc );
        ht.put("langidc",db_langidc == null ? "" : db_langidc );

        ht.put("cur_bill",db_cur_bill != null && db_cur_bill.trim().compareTo("") != 0 ? db_cur_bill : "");
        ht.put("cur_local",db_cur_local != null && db_cur_local.trim().compareTo("") != 0 ? db_cur_local : "");
        // The three cur_loc_ keys fall back to "NULL" here, while cur_bill and cur_local just
        // above fall back to an empty string.
        ht.put("cur_loc_unit",db_cur_loc_unit != null && db_cur_loc_unit.trim().compareTo("") != 0 ? db_cur_loc_unit : "NULL");
        ht.put("cur_loc_rate",db_cur_loc_rate != null && db_cur_loc_rate.trim().compareTo("") != 0 ? db_cur_loc_rate : "NULL");
        ht.put("cur_loc_date",db_cur_loc_date != null && db_cur_loc_date.trim().compareTo("") != 0 ? db_cur_loc_date : "NULL");
        ht.put("id_user_dcl",db_id_user_dcl != null && db_id_user_dcl.trim().compareTo("") != 0 ? db_id_user_dcl : "NULL");
        ht.put("netto_value_cur",db_netto_value_cur != null && db_netto_value_cur.trim().compareTo("") != 0 ? db_netto_value_cur : "NULL");
        ht.put("tax_value_cur",db_tax_value_cur != null && db_tax_value_cur.trim().compareTo("") != 0 ? db_tax_value_cur : "NULL");
        ht.put("brutto_value_cur",db_brutto_value_cur != null && db_brutto_value_cur.trim().compareTo("") != 0 ? db_brutto_value_cur : "NULL");

        ht.put("nonpublic_note",db_nonpublic_note != null && db_nonpublic_note.trim().compareTo("") != 0 ? db_nonpublic_note : "");
        // The c, t and n keys use the same fallbacks as getExtcHt, "0", empty string and "NULL";
        // changing a default in one method without the other makes the two maps disagree.
        ht.put("c1",db_c1 != null && db_c1.trim().compareTo("") != 0 ? db_c1 : "0");
        ht.put("c2",db_c2 != null && db_c2.trim().compareTo("") != 0 ? db_c2 : "0");
        ht.put("c3",db_c3 != null && db_c3.trim().compareTo("") != 0 ? db_c3 : "0");
        ht.put("c4",db_c4 != null && db_c4.trim().compareTo("") != 0 ? db_c4 : "0");
        ht.put("c5",db_c5 != null && db_c5.trim().compareTo("") != 0 ? db_c5 : "0");
        ht.put("t1",db_t1 != null && db_t1.trim().compareTo("") != 0 ? db_t1 : "");
        ht.put("t2",db_t2 != null && db_t2.trim().compareTo("") != 0 ? db_t2 : "");
        ht.put("t3",db_t3 != null && db_t3.trim().compareTo("") != 0 ? db_t3 : "");
        ht.put("t4",db_t4 != null && db_t4.trim().compareTo("") != 0 ? db_t4 : "");
        ht.put("t5",db_t5 != null && db_t5.trim().compareTo("") != 0 ? db_t5 : "");
        ht.put("n1",db_n1 != null && db_n1.trim().compareTo("") != 0 ? db_n1 : "NULL");
        ht.put("n2",db_n2 != null && db_n2.trim().compareTo("") != 0 ? db_n2 : "NULL");
        ht.put("n3",db_n3 != null && db_n3.trim().compareTo("") != 0 ? db_n3 : "NULL");
        ht.put("n4",db_n4 != null && db_n4.trim().compareTo("") != 0 ? db_n4 : "NULL");
        ht.put("n5",db_n5 != null && db_n5.trim().compareTo("") != 0 ? db_n5 : "NULL");

        ht.put("note",db_note != null && db_note.trim().compareTo("") != 0 ? db_note : "");
        // Only null is tested for lastmoddate, so an empty string is stored as it is.
        ht.put("lastmoddate",db_lastmoddate == null ? "NULL" : db_lastmoddate);

        // id_paycur needs ordcondition, its db_paycur and that object's id_reg all non-null; any
        // missing link gives "NULL", whereas get_ordhead_frm_pz_id returns "0" for a missing
        // condition or db_paycur.
        ht.put("id_paycur",(ordcondition != null && ordcondition.db_paycur != null) && ordcondition.db_paycur.id_reg != null ? ordcondition.db_paycur.id_reg : "NULL");
        ht.put("id_cond",ordcondition != null && ordcondition.db_id != null ? ordcondition.db_id : "NULL");

        // who_delivery is left out of the map entirely when there is no condition or no deliver
        // value, so readers must handle an absent key; "0" stays "0", and any other text, "2" or
        // an empty string alike, becomes "1".
        if (ordcondition != null && ordcondition.db_deliver != null){
            ht.put("who_delivery", (ordcondition.db_deliver.compareTo("0") == 0 ? "0" : "1"));
        }

        return ht;

    }

    /**
     * Builds only the fifteen c, t and n keys, c1 to c5, t1 to t5 and n1 to n5, with the same
     * fallbacks getHt uses for them; it reads no partner object, so it has no precondition on
     * those fields.
     */
    public Hashtable getExtcHt()
    {
        Hashtable ht = new Hashtable();

        ht.put("c1",db_c1 != null && db_c1.trim().compareTo("") != 0 ? db_c1 : "0");
        ht.put("c2",db_c2 != null && db_c2.trim().compareTo("") != 0 ? db_c2 : "0");
        ht.put("c3",db_c3 != null && db_c3.trim().compareTo("") != 0 ? db_c3 : "0");
        ht.put("c4",db_c4 != null && db_c4.trim().compareTo("") != 0 ? db_c4 : "0");
        ht.put("c5",db_c5 != null && db_c5.trim().compareTo("") != 0 ? db_c5 : "0");
        ht.put("t1",db_t1 != null && db_t1.trim().compareTo("") != 0 ? db_t1 : "");
        ht.put("t2",db_t2 != null && db_t2.trim().compareTo("") != 0 ? db_t2 : "");
        ht.put("t3",db_t3 != null && db_t3.trim().compareTo("") != 0 ? db_t3 : "");
        ht.put("t4",db_t4 != null && db_t4.trim().compareTo("") != 0 ? db_t4 : "");
        ht.put("t5",db_t5 != null && db_t5.trim().compareTo("") != 0 ? db_t5 : "");
        ht.put("n1",db_n1 != null && db_n1.trim().compareTo("") != 0 ? db_n1 : "NULL");
        ht.put("n2",db_n2 != null && db_n2.trim().compareTo("") != 0 ? db_n2 : "NULL");
        ht.put("n3",db_n3 != null && db_n3.trim().compareTo("") != 0 ? db_n3 : "NULL");
        ht.put("n4",db_n4 != null && db_n4.trim().compareTo("") != 0 ? db_n4 : "NULL");
        ht.put("n5",db_n5 != null && db_n5.trim().compareTo("") != 0 ? db_n5 : "NULL");

        return ht;
    }


    // values for printing, including partner, address, phone and contact details
    public Hashtable getPrintHt()
    {
        // Unlike getHt, blank ids and numbers fall back to an empty string here, while n1 to n5
        // and the sid_address keys still fall back to "NULL"; this map has no id_paycur or id_cond
        // key.
        Hashtable ht = new Hashtable();

        ht.put("id",db_id != null && db_id.trim().compareTo("") != 0 ? db_id : "");
        ht.put("headid",db_id != null && db_id.trim().compareTo("") != 0 ? db_id : "");
        ht.put("head_id",db_id != null && db_id.trim().compareTo("") != 0 ? db_id : "");
        ht.put("foreign_id",db_foreign_id != null && db_foreign_id.trim().compareTo("") != 0 ? db_foreign_id : "");
        ht.put("number_year",db_number_year != null && db_number_year.trim().compareTo("") != 0 ? db_number_year : "");
        ht.put("number_code",db_number_code != null && db_number_code.trim().compareTo("") != 0 ? db_number_code : "");
        ht.put("number",db_number != null && db_number.trim().compareTo("") != 0 ? db_number : "");
        ht.put("number_def",db_number_def != null && db_number_def.trim().compareTo("") != 0 ? db_number_def : "");
        // order_frm_fullid is rebuilt by getDocnumber on every call, so it reflects the number
        // fields as they stand at that moment.
        ht.put("order_frm_fullid",getDocnumber());
        ht.put("status",db_status != null && db_status.trim().compareTo("") != 0 ? db_status : "");

        // As in getHt, the partner objects must be non-null; only their db_sid and db_id are
        // tested before falling back.
        ht.put("sid_partnero",db_partnero.db_sid != null && db_partnero.db_sid.trim().compareTo("") != 0 ? db_partnero.db_sid : "");
        ht.put("id_partnero",db_partnero.db_id != null && db_partnero.db_id.trim().compareTo("") != 0 ? db_partnero.db_id : "");

        ht.put("id_addresso",db_id_addresso != null && db_id_addresso.trim().compareTo("") != 0 ? db_id_addresso : "");
        ht.put("id_faxo",db_id_faxo != null && db_id_faxo.trim().compareTo("") != 0 ? db_id_faxo : "");
        ht.put("id_cpo",db_id_cpo != null && db_id_cpo.trim().compareTo("") != 0 ? db_id_cpo : "");
        ht.put("id_phoneo",db_id_phoneo != null && db_id_phoneo.trim().compareTo("") != 0 ? db_id_phoneo : "");
        ht.put("id_cpoo",db_id_cpoo != null && db_id_cpoo.trim().compareTo("") != 0 ? db_id_cpoo : "");

        ht.put("sid_partnerc",db_partnerc.db_sid != null && db_partnerc.db_sid.trim().compareTo("") != 0 ? db_partnerc.db_sid : "");
        ht.put("id_partnerc",db_partnerc.db_id != null && db_partnerc.db_id.trim().compareTo("") != 0 ? db_partnerc.db_id : "");

        ht.put("id_addressc",db_id_addressc != null && db_id_addressc.trim().compareTo("") != 0 ? db_id_addressc : "");
        ht.put("id_cpc",db_id_cpc != null && db_id_cpc.trim().compareTo("") != 0 ? db_id_cpc : "");
        ht.put("id_faxc",db_id_faxc != null && db_id_faxc.trim().compareTo("") != 0 ? db_id_faxc : "");
        ht.put("id_phonec",db_id_phonec != null && db_id_phonec.trim().compareTo("") != 0 ? db_id_phonec : "");

        ht.put("sid_partnerb",db_partnerb.db_sid != null && db_partnerb.db_sid.trim().compareTo("") != 0 ? db_partnerb.db_sid : "");
        ht.put("id_partnerb",db_partnerb.db_id != null && db_partnerb.db_id.trim().compareTo("") != 0 ? db_partnerb.db_id : "");

        ht.put("id_addressb",db_id_addressb != null && db_id_addressb.trim().compareTo("") != 0 ? db_id_addressb : "");
        ht.put("id_cpb",db_id_cpb != null && db_id_cpb.trim().compareTo("") != 0 ? db_id_cpb : "");
        ht.put("id_faxb",db_id_faxb != null && db_id_faxb.trim().compareTo("") != 0 ? db_id_faxb : "");
        ht.put("id_phoneb",db_id_phoneb != null && db_id_phoneb.trim().compareTo("") != 0 ? db_id_phoneb : "");

        ht.put("sid_partners",db_partners.db_sid != null && db_partners.db_sid.trim().compareTo("") != 0 ? db_partners.db_sid : "");
        ht.put("id_cps",db_id_cps != null && db_id_cps.trim().compareTo("") != 0 ? db_id_cps : "");

        ht.put("id_partners",db_partners.db_id != null && db_partners.db_id.trim().compareTo("") != 0 ? db_partners.db_id : "");

        ht.put("id_addresss",db_id_addresss != null && db_id_addresss.trim().compareTo("") != 0 ? db_id_addresss : "");

        ht.put("id_faxs",db_id_faxs != null && db_id_faxs.trim().compareTo("") != 0 ? db_id_faxs : "");
        ht.put("id_phones",db_id_phones != null && db_id_phones.trim().compareTo("") != 0 ? db_id_phones : "");
        ht.put("sid_agent",db_sid_agent != null && db_sid_agent.trim().compareTo("") != 0 ? db_sid_agent : "");
        ht.put("date_order",db_date_order != null && db_date_order.trim().compareTo("") != 0 ? db_date_order : "");
        ht.put("date_begin",db_date_begin != null && db_date_begin.trim().compareTo("") != 0 ? db_date_begin : "");
        ht.put("date_end",db_date_end != null && db_date_end.trim().compareTo("") != 0 ? db_date_end : "");
        ht.put("date_carry",db_date_carry != null && db_date_carry.trim().compareTo("") != 0 ? db_date_carry : "");
        ht.put("date_receipt",db_date_receipt != null && db_date_receipt.trim().compareTo("") != 0 ? db_date_receipt : "");

        // Partner names are tested only for null, so a blank name stays blank; the partner objects
        // themselves must be non-null.
        ht.put("name_partners",db_partners.db_name == null ? "" : db_partners.db_name );
        ht.put("name_partnero",db_partnero.db_name == null ? "" : db_partnero.db_name );
        ht.put("name_partnerc",db_partnerc.db_name == null ? "" : db_partnerc.db_name );
        ht.put("name_partnerb",db_partnerb.db_name == null ? "" : db_partnerb.db_name );

        // A non-null tax object must carry a non-null db_value, as Hashtable would refuse a null
        // value here.
        ht.put("tax_partners",tax_partners == null ? "" : tax_partners.db_value);
        ht.put("tax_partnero",tax_partnero == null ? "" : tax_partnero.db_value);
        ht.put("tax_partnerc",tax_partnerc == null ? "" : tax_partnerc.db_value);
        ht.put("tax_partnerb",tax_partnerb == null ? "" : tax_partnerb.db_value);

        // Contact-person names fall back to an empty string when either the object or its db_name
        // is null.
        ht.put("cps",cps == null || cps.db_name == null ? "" : cps.db_name);
        ht.put("cpo",cpo == null || cpo.db_name == null ? "" : cpo.db_name);

        ht.put("cpoo",cpoo == null || cpoo.db_name == null ? "" : cpoo.db_name);
        ht.put("cpc",cpc == null || cpc.db_name == null ? "" : cpc.db_name);
        ht.put("cpb",cpb == null || cpb.db_name == null ? "" : cpb.db_name);

        // carrier address name, falling back to the carrier partner's name
        ht.put("name_partnercarry",(addressc != null && addressc.db_addrname != null && !addressc.db_addrname.equals("")) ? addressc.db_addrname : (db_partnerc.db_name == null ? "" : db_partnerc.db_name));



        // Each address line short-circuits on a null address object first, then on a null field,
        // so partly filled addresses still print their known parts.
        ht.put("city_addresss",addresss == null || addresss.db_city == null ? "" : addresss.db_city);
        ht.put("city_addresso",addresso == null || addresso.db_city == null ? "" : addresso.db_city);

        ht.put("city_addressc",addressc == null || addressc.db_city == null ? "" : addressc.db_city);
        ht.put("city_addressb",addressb == null || addressb.db_city == null ? "" : addressb.db_city);

        ht.put("street_addresss",addresss == null || addresss.db_street == null ? "" : addresss.db_street);
        ht.put("street_addresso",addresso == null || addresso.db_street == null ? "" : addresso.db_street);

        ht.put("street_addressc",addressc == null || addressc.db_street == null ? "" : addressc.db_street);
        ht.put("street_addressb",addressb == null || addressb.db_street == null ? "" : addressb.db_street);

        // zip1 and zip2 are the first one and two characters of the zip, with a length check
        // before substring: zip "12345" gives zip1 "1" and zip2 "12", while zip "7" gives zip1 "7"
        // and zip2 "", avoiding a StringIndexOutOfBoundsException.
        ht.put("zip1_addresss",addresss == null || addresss.db_zip == null || addresss.db_zip.length() < 1 ? "" : addresss.db_zip.substring(0,1));
        ht.put("zip2_addresss",addresss == null || addresss.db_zip == null || addresss.db_zip.length() < 2 ? "" : addresss.db_zip.substring(0,2));

        ht.put("zip_addresss",addresss == null || addresss.db_zip == null ? "" : addresss.db_zip);

        ht.put("zip_addresso",addresso == null || addresso.db_zip == null ? "" : addresso.db_zip);

        ht.put("zip_addressc",addressc == null || addressc.db_zip == null ? "" : addressc.db_zip);

        // Only the s and c addresses get zip1 and zip2 prefix keys; the o and b addresses have
        // just the full zip.
        ht.put("zip1_addressc",addressc == null || addressc.db_zip == null || addressc.db_zip.length() < 1 ? "" : addressc.db_zip.substring(0,1));
        ht.put("zip2_addressc",addressc == null || addressc.db_zip == null || addressc.db_zip.length() < 2 ? "" : addressc.db_zip.substring(0,2));

        ht.put("zip_addressb",addressb == null || addressb.db_zip == null ? "" : addressb.db_zip);

        ht.put("county_addresss",addresss == null || addresss.db_county == null ? "" : addresss.db_county);
        ht.put("county_addresso",addresso == null || addresso.db_county == null ? "" : addresso.db_county);
        ht.put("county_addressc",addressc == null || addressc.db_county == null ? "" : addressc.db_county);
        ht.put("county_addressb",addressb == null || addressb.db_county == null ? "" : addressb.db_county);

        ht.put("country_addresss",addresss == null || addresss.db_country == null ? "" : addresss.db_country);
        ht.put("country_addresso",addresso == null || addresso.db_country == null ? "" : addresso.db_country);
        ht.put("country_addressc",addressc == null || addressc.db_country == null ? "" : addressc.db_country);
        ht.put("country_addressb",addressb == null || addressb.db_country == null ? "" : addressb.db_country);

        // The sid_address keys fall back to "NULL", not to an empty string, even in this print
        // map.
        ht.put("sid_addresss",addresss == null || addresss.db_sid_address == null ? "NULL" : addresss.db_sid_address);
        ht.put("sid_addresso",addresso == null || addresso.db_sid_address == null ? "NULL" : addresso.db_sid_address);
        ht.put("sid_addressc",addressc == null || addressc.db_sid_address == null ? "NULL" : addressc.db_sid_address);
        ht.put("sid_addressb",addressb == null || addressb.db_sid_address == null ? "NULL" : addressb.db_sid_address);

        ht.put("name_addresss",addresss == null || addresss.db_addrname == null ? "" : addresss.db_addrname);
        ht.put("name_addresso",addresso == null || addresso.db_addrname == null ? "" : addresso.db_addrname);
        ht.put("name_addressc",addressc == null || addressc.db_addrname == null ? "" : addressc.db_addrname);
        ht.put("name_addressb",addressb == null || addressb.db_addrname == null ? "" : addressb.db_addrname);

        // Phone and fax keys carry only db_number; no type or other phone detail reaches the map.
        ht.put("phones",phones == null || phones.db_number == null ? "" : phones.db_number);
        ht.put("phoneo",phoneo == null || phoneo.db_number == null ? "" : phoneo.db_number);
        ht.put("phonec",phonec == null || phonec.db_number == null ? "" : phonec.db_number);
        ht.put("phoneb",phoneb == null || phoneb.db_number == null ? "" : phoneb.db_number);

        ht.put("faxs",faxs == null || faxs.db_number == null ? "" : faxs.db_number);
        ht.put("faxo",faxo == null || faxo.db_number == null ? "" : faxo.db_number);
        ht.put("faxc",faxc == null || faxc.db_number == null ? "" : faxc.db_number);
        ht.put("faxb",faxb == null || faxb.db_number == null ? "" : faxb.db_number);

        // e-mail addresses are kept in the free text fields t1 and t2
        ht.put("emails",(db_t1 == null ? "" : db_t1));
        // Only null is tested for the e-mail keys, so a whitespace-only db_t2 such as "  " is
        // stored as "  " under emailo but as "" under t2 below, where the trim test applies.
        ht.put("emailo",(db_t2 == null ? "" : db_t2));



        // number_subcode falls back to an empty string here, where getHt uses "NULL".
        ht.put("number_subcode",db_number_subcode == null ? "" : db_number_subcode );
        ht.put("sum_netto",db_sum_netto == null ? "0" : db_sum_netto );
        ht.put("sum_tax",db_sum_tax == null ? "0" : db_sum_tax );
        ht.put("sum_brutto",db_sum_brutto == null ? "0" : db_sum_brutto );
        ht.put("typeloc",db_typeloc == null ? "0" : db_typeloc );
        ht.put("langidc",db_langidc == null ? "" : db_langidc );

        ht.put("cur_bill",db_cur_bill != null && db_cur_bill.trim().compareTo("") != 0 ? db_cur_bill : "");
        ht.put("cur_local",db_cur_local != null && db_cur_local.trim().compareTo("") != 0 ? db_cur_local : "");
        // The cur_loc_ and _value_cur keys fall back to an empty string here, where getHt uses
        // "NULL".
        ht.put("cur_loc_unit",db_cur_loc_unit != null && db_cur_loc_unit.trim().compareTo("") != 0 ? db_cur_loc_unit : "");
        ht.put("cur_loc_rate",db_cur_loc_rate != null && db_cur_loc_rate.trim().compareTo("") != 0 ? db_cur_loc_rate : "");
        ht.put("cur_loc_date",db_cur_loc_date != null && db_cur_loc_date.trim().compareTo("") != 0 ? db_cur_loc_date : "");
        ht.put("id_user_dcl",db_id_user_dcl != null && db_id_user_dcl.trim().compareTo("") != 0 ? db_id_user_dcl : "");
        ht.put("netto_value_cur",db_netto_value_cur != null && db_netto_value_cur.trim().compareTo("") != 0 ? db_netto_value_cur : "");
        ht.put("tax_value_cur",db_tax_value_cur != null && db_tax_value_cur.trim().compareTo("") != 0 ? db_tax_value_cur : "");
        ht.put("brutto_value_cur",db_brutto_value_cur != null && db_brutto_value_cur.trim().compareTo("") != 0 ? db_brutto_value_cur : "");
        ht.put("nonpublic_note",db_nonpublic_note != null && db_nonpublic_note.trim().compareTo("") != 0 ? db_nonpublic_note : "");

        ht.put("c1",db_c1 != null && db_c1.trim().compareTo("") != 0 ? db_c1 : "0");
        ht.put("c2",db_c2 != null && db_c2.trim().compareTo("") != 0 ? db_c2 : "0");
        ht.put("c3",db_c3 != null && db_c3.trim().compareTo("") != 0 ? db_c3 : "0");
        ht.put("c4",db_c4 != null && db_c4.trim().compareTo("") != 0 ? db_c4 : "0");
        ht.put("c5",db_c5 != null && db_c5.trim().compareTo("") != 0 ? db_c5 : "0");
        ht.put("t1",db_t1 != null && db_t1.trim().compareTo("") != 0 ? db_t1 : "");
        ht.put("t2",db_t2 != null && db_t2.trim().compareTo("") != 0 ? db_t2 : "");
        ht.put("t3",db_t3 != null && db_t3.trim().compareTo("") != 0 ? db_t3 : "");
        ht.put("t4",db_t4 != null && db_t4.trim().compareTo("") != 0 ? db_t4 : "");
        ht.put("t5",db_t5 != null && db_t5.trim().compareTo("") != 0 ? db_t5 : "");
        // n1 to n5 still fall back to "NULL" in this print map, unlike the other free fields.
        ht.put("n1",db_n1 != null && db_n1.trim().compareTo("") != 0 ? db_n1 : "NULL");
        ht.put("n2",db_n2 != null && db_n2.trim().compareTo("") != 0 ? db_n2 : "NULL");
        ht.put("n3",db_n3 != null && db_n3.trim().compareTo("") != 0 ? db_n3 : "NULL");
        ht.put("n4",db_n4 != null && db_n4.trim().compareTo("") != 0 ? db_n4 : "NULL");
        ht.put("n5",db_n5 != null && db_n5.trim().compareTo("") != 0 ? db_n5 : "NULL");

        ht.put("note",db_note != null && db_note.trim().compareTo("") != 0 ? db_note : "");
        // lastmoddate falls back to an empty string here, where getHt uses "NULL".
        ht.put("lastmoddate",db_lastmoddate == null ? "" : db_lastmoddate);


        // who_delivery follows the same rule as in getHt: absent without a condition or deliver
        // value, otherwise "0" or "1".
        if (ordcondition != null && ordcondition.db_deliver != null){
            ht.put("who_delivery", (ordcondition.db_deliver.compareTo("0") == 0 ? "0" : "1"));
        }

        return ht;

    }


    // like getPrintHt, but with placeholder defaults ("-1", "1000", "NULL") for missing keys
        public Hashtable getFuvHt()
        {
            // Differs from getPrintHt in its fallbacks: id keys become "-1", number_year "1000",
            // status "0", and the partner ids, agent, dates and contact ids become "NULL"; the
            // partner objects must still be non-null.
            Hashtable ht = new Hashtable();

            // A blank db_id gives "-1" under all three id keys here, rather than "NULL" or an
            // empty string.
            ht.put("id",db_id != null && db_id.trim().compareTo("") != 0 ? db_id : "-1");
            ht.put("headid",db_id != null && db_id.trim().compareTo("") != 0 ? db_id : "-1");
            ht.put("head_id",db_id != null && db_id.trim().compareTo("") != 0 ? db_id : "-1");
            ht.put("foreign_id",db_foreign_id != null && db_foreign_id.trim().compareTo("") != 0 ? db_foreign_id : "");
            // number_year falls back to "1000" in this map only; getDocnumber reads the raw field,
            // so with a null year order_frm_fullid starts with "/" while number_year says "1000".
            ht.put("number_year",db_number_year != null && db_number_year.trim().compareTo("") != 0 ? db_number_year : "1000");
            ht.put("number_code",db_number_code != null && db_number_code.trim().compareTo("") != 0 ? db_number_code : "");
            ht.put("number",db_number != null && db_number.trim().compareTo("") != 0 ? db_number : "");
            ht.put("number_def",db_number_def != null && db_number_def.trim().compareTo("") != 0 ? db_number_def : "");
            ht.put("order_frm_fullid",getDocnumber());
            // status falls back to "0" here, where getHt and getPrintHt use an empty string.
            ht.put("status",db_status != null && db_status.trim().compareTo("") != 0 ? db_status : "0");

            // The partner objects are dereferenced without a null test, exactly as in the other
            // two partner-reading maps.
            ht.put("sid_partnero",db_partnero.db_sid != null && db_partnero.db_sid.trim().compareTo("") != 0 ? db_partnero.db_sid : "NULL");
            ht.put("id_partnero",db_partnero.db_id != null && db_partnero.db_id.trim().compareTo("") != 0 ? db_partnero.db_id : "NULL");

            ht.put("id_addresso",db_id_addresso != null && db_id_addresso.trim().compareTo("") != 0 ? db_id_addresso : "NULL");
            ht.put("id_faxo",db_id_faxo != null && db_id_faxo.trim().compareTo("") != 0 ? db_id_faxo : "NULL");
            ht.put("id_cpo",db_id_cpo != null && db_id_cpo.trim().compareTo("") != 0 ? db_id_cpo : "NULL");
            ht.put("id_phoneo",db_id_phoneo != null && db_id_phoneo.trim().compareTo("") != 0 ? db_id_phoneo : "NULL");
            ht.put("id_cpoo",db_id_cpoo != null && db_id_cpoo.trim().compareTo("") != 0 ? db_id_cpoo : "NULL");

            ht.put("sid_partnerc",db_partnerc.db_sid != null && db_partnerc.db_sid.trim().compareTo("") != 0 ? db_partnerc.db_sid : "NULL");
            ht.put("id_partnerc",db_partnerc.db_id != null && db_partnerc.db_id.trim().compareTo("") != 0 ? db_partnerc.db_id : "NULL");

            ht.put("id_addressc",db_id_addressc != null && db_id_addressc.trim().compareTo("") != 0 ? db_id_addressc : "NULL");
            ht.put("id_cpc",db_id_cpc != null && db_id_cpc.trim().compareTo("") != 0 ? db_id_cpc : "NULL");
            ht.put("id_faxc",db_id_faxc != null && db_id_faxc.trim().compareTo("") != 0 ? db_id_faxc : "NULL");
            ht.put("id_phonec",db_id_phonec != null && db_id_phonec.trim().compareTo("") != 0 ? db_id_phonec : "NULL");

            ht.put("sid_partnerb",db_partnerb.db_sid != null && db_partnerb.db_sid.trim().compareTo("") != 0 ? db_partnerb.db_sid : "NULL");
            ht.put("id_partnerb",db_partnerb.db_id != null && db_partnerb.db_id.trim().compareTo("") != 0 ? db_partnerb.db_id : "NULL");

            ht.put("id_addressb",db_id_addressb != null && db_id_addressb.trim().compareTo("") != 0 ? db_id_addressb : "NULL");
            ht.put("id_cpb",db_id_cpb != null && db_id_cpb.trim().compareTo("") != 0 ? db_id_cpb : "NULL");
            ht.put("id_faxb",db_id_faxb != null && db_id_faxb.trim().compareTo("") != 0 ? db_id_faxb : "NULL");
            ht.put("id_phoneb",db_id_phoneb != null && db_id_phoneb.trim().compareTo("") != 0 ? db_id_phoneb : "NULL");

            ht.put("sid_partners",db_partners.db_sid != null && db_partners.db_sid.trim().compareTo("") != 0 ? db_partners.db_sid : "NULL");
            ht.put("id_cps",db_id_cps != null && db_id_cps.trim().compareTo("") != 0 ? db_id_cps : "NULL");

            ht.put("id_partners",db_partners.db_id != null && db_partners.db_id.trim().compareTo("") != 0 ? db_partners.db_id : "NULL");

            ht.put("id_addresss",db_id_addresss != null && db_id_addresss.trim().compareTo("") != 0 ? db_id_addresss : "NULL");

            ht.put("id_faxs",db_id_faxs != null && db_id_faxs.trim().compareTo("") != 0 ? db_id_faxs : "NULL");
            ht.put("id_phones",db_id_phones != null && db_id_phones.trim().compareTo("") != 0 ? db_id_phones : "NULL");
            ht.put("sid_agent",db_sid_agent != null && db_sid_agent.trim().compareTo("") != 0 ? db_sid_agent : "NULL");
            // Dates fall back to "NULL" here, unlike getPrintHt, where they fall back to an empty
            // string.
            ht.put("date_order",db_date_order != null && db_date_order.trim().compareTo("") != 0 ? db_date_order : "NULL");
            ht.put("date_begin",db_date_begin != null && db_date_begin.trim().compareTo("") != 0 ? db_date_begin : "NULL");
            ht.put("date_end",db_date_end != null && db_date_end.trim().compareTo("") != 0 ? db_date_end : "NULL");
            ht.put("date_carry",db_date_carry != null && db_date_carry.trim().compareTo("") != 0 ? db_date_carry : "NULL");
            ht.put("date_receipt",db_date_receipt != null && db_date_receipt.trim().compareTo("") != 0 ? db_date_receipt : "NULL");

            // Partner names are tested only for null, the same as in getPrintHt.
            ht.put("name_partners",db_partners.db_name == null ? "" : db_partners.db_name );
            ht.put("name_partnero",db_partnero.db_name == null ? "" : db_partnero.db_name );
            ht.put("name_partnerc",db_partnerc.db_name == null ? "" : db_partnerc.db_name );
            ht.put("name_partnerb",db_partnerb.db_name == null ? "" : db_partnerb.db_name );

            // The tax values carry the same precondition as in getPrintHt: a non-null tax object
            // needs a non-null db_value.
            ht.put("tax_partners",tax_partners == null ? "" : tax_partners.db_value);
            ht.put("tax_partnero",tax_partnero == null ? "" : tax_partnero.db_value);
            ht.put("tax_partnerc",tax_partnerc == null ? "" : tax_partnerc.db_value);
            ht.put("tax_partnerb",tax_partnerb == null ? "" : tax_partnerb.db_value);

            ht.put("cps",cps == null || cps.db_name == null ? "" : cps.db_name);
            ht.put("cpo",cpo == null || cpo.db_name == null ? "" : cpo.db_name);

            ht.put("cpoo",cpoo == null || cpoo.db_name == null ? "" : cpoo.db_name);
            ht.put("cpc",cpc == null || cpc.db_name == null ? "" : cpc.db_name);
            // No name_partnercarry key is built in this map, so getPrintHt is its only source.
            ht.put("cpb",cpb == null || cpb.db_name == null ? "" : cpb.db_name);

            ht.put("city_addresss",addresss == null || addresss.db_city == null ? "" : addresss.db_city);
            ht.put("city_addresso",addresso == null || addresso.db_city == null ? "" : addresso.db_city);

            ht.put("city_addressc",addressc == null || addressc.db_city == null ? "" : addressc.db_city);
            ht.put("city_addressb",addressb == null || addressb.db_city == null ? "" : addressb.db_city);

            ht.put("street_addresss",addresss == null || addresss.db_street == null ? "" : addresss.db_street);
            ht.put("street_addresso",addresso == null || addresso.db_street == null ? "" : addresso.db_street);

            ht.put("street_addressc",addressc == null || addressc.db_street == null ? "" : addressc.db_street);
            ht.put("street_addressb",addressb == null || addressb.db_street == null ? "" : addressb.db_street);

            // The zip prefixes use the same length checks as in getPrintHt: zip "7" gives zip1 "7"
            // and an empty zip2.
            ht.put("zip1_addresss",addresss == null || addresss.db_zip == null || addresss.db_zip.length() < 1 ? "" : addresss.db_zip.substring(0,1));
            ht.put("zip2_addresss",addresss == null || addresss.db_zip == null || addresss.db_zip.length() < 2 ? "" : addresss.db_zip.substring(0,2));

            ht.put("zip_addresss",addresss == null || addresss.db_zip == null ? "" : addresss.db_zip);

            ht.put("zip_addresso",addresso == null || addresso.db_zip == null ? "" : addresso.db_zip);

            ht.put("zip_addressc",addressc == null || addressc.db_zip == null ? "" : addressc.db_zip);

            ht.put("zip1_addressc",addressc == null || addressc.db_zip == null || addressc.db_zip.length() < 1 ? "" : addressc.db_zip.substring(0,1));
            ht.put("zip2_addressc",addressc == null || addressc.db_zip == null || addressc.db_zip.length() < 2 ? "" : addressc.db_zip.substring(0,2));

            ht.put("zip_addressb",addressb == null || addressb.db_zip == null ? "" : addressb.db_zip);

            ht.put("county_addresss",addresss == null || addresss.db_county == null ? "" : addresss.db_county);
            ht.put("county_addresso",addresso == null || addresso.db_county == null ? "" : addresso.db_county);
            ht.put("county_addressc",addressc == null || addressc.db_county == null ? "" : addressc.db_county);
            ht.put("county_addressb",addressb == null || addressb.db_county == null ? "" : addressb.db_county);

            ht.put("country_addresss",addresss == null || addresss.db_country == null ? "" : addresss.db_country);
            ht.put("country_addresso",addresso == null || addresso.db_country == null ? "" : addresso.db_country);
            ht.put("country_addressc",addressc == null || addressc.db_country == null ? "" : addressc.db_country);
            ht.put("country_addressb",addressb == null || addressb.db_country == null ? "" : addressb.db_country);

            // The sid_address keys fall back to "NULL", as in getPrintHt.
            ht.put("sid_addresss",addresss == null || addresss.db_sid_address == null ? "NULL" : addresss.db_sid_address);
            ht.put("sid_addresso",addresso == null || addresso.db_sid_address == null ? "NULL" : addresso.db_sid_address);
            ht.put("sid_addressc",addressc == null || addressc.db_sid_address == null ? "NULL" : addressc.db_sid_address);
            ht.put("sid_addressb",addressb == null || addressb.db_sid_address == null ? "NULL" : addressb.db_sid_address);

            ht.put("name_addresss",addresss == null || addresss.db_addrname == null ? "" : addresss.db_addrname);
            ht.put("name_addresso",addresso == null || addresso.db_addrname == null ? "" : addresso.db_addrname);
            ht.put("name_addressc",addressc == null || addressc.db_addrname == null ? "" : addressc.db_addrname);
            ht.put("name_addressb",addressb == null || addressb.db_addrname == null ? "" : addressb.db_addrname);

            ht.put("phones",phones == null || phones.db_number == null ? "" : phones.db_number);
            ht.put("phoneo",phoneo == null || phoneo.db_number == null ? "" : phoneo.db_number);
            ht.put("phonec",phonec == null || phonec.db_number == null ? "" : phonec.db_number);
            ht.put("phoneb",phoneb == null || phoneb.db_number == null ? "" : phoneb.db_number);

            ht.put("faxs",faxs == null || faxs.db_number == null ? "" : faxs.db_number);
            ht.put("faxo",faxo == null || faxo.db_number == null ? "" : faxo.db_number);
            ht.put("faxc",faxc == null || faxc.db_number == null ? "" : faxc.db_number);
            ht.put("faxb",faxb == null || faxb.db_number == null ? "" : faxb.db_number);

            // e-mail addresses are kept in the free text fields t1 and t2
            ht.put("emails",(db_t1 == null ? "" : db_t1));
            // As in getPrintHt, the e-mail keys test only null, while t1 and t2 further down use
            // the trim test.
            ht.put("emailo",(db_t2 == null ? "" : db_t2));



            // From here on the keys and fallbacks match getPrintHt, so number_subcode is empty
            // rather than "NULL" when missing.
            ht.put("number_subcode",db_number_subcode == null ? "" : db_number_subcode );
            ht.put("sum_netto",db_sum_netto == null ? "0" : db_sum_netto );
            ht.put("sum_tax",db_sum_tax == null ? "0" : db_sum_tax );
            ht.put("sum_brutto",db_sum_brutto == null ? "0" : db_sum_brutto );
            ht.put("typeloc",db_typeloc == null ? "0" : db_typeloc );
            ht.put("langidc",db_langidc == null ? "" : db_langidc );

            ht.put("cur_bill",db_cur_bill != null && db_cur_bill.trim().compareTo("") != 0 ? db_cur_bill : "");
            ht.put("cur_local",db_cur_local != null && db_cur_local.trim().compareTo("") != 0 ? db_cur_local : "");
            // The cur_loc_ keys fall back to an empty string here, even though this map uses
            // "NULL" for ids and dates.
            ht.put("cur_loc_unit",db_cur_loc_unit != null && db_cur_loc_unit.trim().compareTo("") != 0 ? db_cur_loc_unit : "");
            ht.put("cur_loc_rate",db_cur_loc_rate != null && db_cur_loc_rate.trim().compareTo("") != 0 ? db_cur_loc_rate : "");
            ht.put("cur_loc_date",db_cur_loc_date != null && db_cur_loc_date.trim().compareTo("") != 0 ? db_cur_loc_date : "");
            ht.put("id_user_dcl",db_id_user_dcl != null && db_id_user_dcl.trim().compareTo("") != 0 ? db_id_user_dcl : "");
            ht.put("netto_value_cur",db_netto_value_cur != null && db_netto_value_cur.trim().compareTo("") != 0 ? db_netto_value_cur : "");
            ht.put("tax_value_cur",db_tax_value_cur != null && db_tax_value_cur.trim().compareTo("") != 0 ? db_tax_value_cur : "");
            ht.put("brutto_value_cur",db_brutto_value_cur != null && db_brutto_value_cur.trim().compareTo("") != 0 ? db_brutto_value_cur : "");
            ht.put("nonpublic_note",db_nonpublic_note != null && db_nonpublic_note.trim().compareTo("") != 0 ? db_nonpublic_note : "");

            ht.put("c1",db_c1 != null && db_c1.trim().compareTo("") != 0 ? db_c1 : "0");
            ht.put("c2",db_c2 != null && db_c2.trim().compareTo("") != 0 ? db_c2 : "0");
            ht.put("c3",db_c3 != null && db_c3.trim().compareTo("") != 0 ? db_c3 : "0");
            ht.put("c4",db_c4 != null && db_c4.trim().compareTo("") != 0 ? db_c4 : "0");
            ht.put("c5",db_c5 != null && db_c5.trim().compareTo("") != 0 ? db_c5 : "0");
            ht.put("t1",db_t1 != null && db_t1.trim().compareTo("") != 0 ? db_t1 : "");
            ht.put("t2",db_t2 != null && db_t2.trim().compareTo("") != 0 ? db_t2 : "");
            ht.put("t3",db_t3 != null && db_t3.trim().compareTo("") != 0 ? db_t3 : "");
            ht.put("t4",db_t4 != null && db_t4.trim().compareTo("") != 0 ? db_t4 : "");
            ht.put("t5",db_t5 != null && db_t5.trim().compareTo("") != 0 ? db_t5 : "");
            // n1 to n5 fall back to "NULL", matching the other maps.
            ht.put("n1",db_n1 != null && db_n1.trim().compareTo("") != 0 ? db_n1 : "NULL");
            ht.put("n2",db_n2 != null && db_n2.trim().compareTo("") != 0 ? db_n2 : "NULL");
            ht.put("n3",db_n3 != null && db_n3.trim().compareTo("") != 0 ? db_n3 : "NULL");
            ht.put("n4",db_n4 != null && db_n4.trim().compareTo("") != 0 ? db_n4 : "NULL");
            ht.put("n5",db_n5 != null && db_n5.trim().compareTo("") != 0 ? db_n5 : "NULL");

            ht.put("note",db_note != null && db_note.trim().compareTo("") != 0 ? db_note : "");
            ht.put("lastmoddate",db_lastmoddate == null ? "" : db_lastmoddate);


            // who_delivery is absent without a condition or deliver value, otherwise "0" for "0"
            // and "1" for anything else.
            if (ordcondition != null && ordcondition.db_deliver != null){
                ht.put("who_delivery", (ordcondition.db_deliver.compareTo("0") == 0 ? "0" : "1"));
            }

            return ht;

        }



    // full document number: year/code/number - subcode/def
    public String getDocnumber()
    {
        // Builds the number step by step, each part followed by "/" and a missing part leaving
        // just the "/"; for example year "Y", code "C", number "5", no subcode and def "D" give
        // "Y/C/5/D".
        String s = "";
        // A null year still contributes its separator, so the slash count stays fixed: all parts
        // null gives "///".
        if(db_number_year != null)
        {
               s = s.concat(db_number_year.concat("/"));

        }
        else
           s = s.concat("/");
        // The code part follows the same rule: its text plus "/", or just "/" when null.
        if(db_number_code != null)
        {
               s = s.concat(db_number_code.concat("/"));
        }
        else
           s = s.concat("/");
        // After this step s always ends in "/" and holds at least three characters, which the
        // subcode step relies on.
        if(db_number != null)
        {
               s = s.concat(db_number.concat("/"));
        }
        else
           s = s.concat("/");
        // With a subcode, the trailing "/" is cut off and replaced by " - ": "Y/C/5/" becomes
        // "Y/C/5 - ", so substring never sees a string shorter than one character.
        if(db_number_subcode != null)

        {   s = s.substring(0,s.length()-1).concat(" - ");
            // The subcode gets its own trailing "/", so year "Y", code "C", number "5", subcode
            // "2" and def "D" give "Y/C/5 - 2/D".
            s = s.concat(db_number_subcode.concat("/"));

        }
        else
            s = s.concat("");
        // The def part is appended last, with no separator after it; when null the result simply
        // ends in "/".
        if(db_number_def != null)
           s = s.concat(db_number_def);

        // The result is never null; with every part null it is "///", and with only a subcode "2"
        // it is "// - 2/".
        return s;

    }

    public String getDb_foreign_id() {
        return db_foreign_id;
    }

    /**
     * Fills a SortedHT with four header keys, the effect date, the creating user, the last
     * modification date and the modifying user, read straight from the fields without any
     * fallback.
     */
    public SortedHT getSHt(Hashtable langht)
    {
        SortedHT sht = new SortedHT();

        sht.put("msg_effectdate_hdr",db_effectdate);
        sht.put("msg_usercreate_hdr",usercreat);
        sht.put("msg_lastmoddate_hdr",db_lastmoddate);
        sht.put("msg_usermod_hdr",usermod);

        return sht;
    }

    /**
     * Returns "0" when there is no condition or no db_paycur; otherwise id_reg is returned as it
     * is, which can be null, unlike the "NULL" text getHt puts for the same case.
     */
    public String get_ordhead_frm_pz_id()
    {
    	if(ordcondition == null) return "0";
    	if(ordcondition.db_paycur == null) return "0";
         	return ordcondition.db_paycur.id_reg;
    }

    /**
     * Replaces db_lastmoddate, which is what getHt, the print maps, getSHt and get_ordhead_frm_md
     * all read afterwards.
     */
    public void set_ordhead_frm_md(String newmoddate)
    {
           db_lastmoddate = newmoddate;
    }


    /**
     * Returns the raw field, which may be null; no fallback is applied here.
     */
    public String get_ordhead_frm_md()
    {
           return db_lastmoddate;
    }

    /**
     * Returns "0" only when the partner object is null; a partner with a null db_sid yields null.
     */
    public String get_ordhead_frm_vp_sid()
    {
            if(db_partnero == null) return "0";
            return db_partnero.db_sid;
    }

    /**
     * A null type gives "0", the same fallback the maps use for typeloc.
     */
    public String get_type_loc() {
        return (db_typeloc == null ? "0" : db_typeloc);
    }

    /**
     * The value is stored as given; setting null makes get_type_loc report "0" again.
     */
    public void set_type_loc(String val) {
        db_typeloc = val;
    }

    /**
     * Each sum getter turns null into "0" but passes an empty string through unchanged.
     */
    public String get_ordhead_frm_s_ne()
    {
            return (db_sum_netto == null ? "0" : db_sum_netto);
    }
    public String get_ordhead_frm_s_af()
    {
            return (db_sum_tax == null ? "0" : db_sum_tax);
    }
    public String get_ordhead_frm_s_br()
    {
            return (db_sum_brutto == null ? "0" : db_sum_brutto);
    }

    /**
     * The sum setters store the value as given; setting null makes the matching getter report "0"
     * again.
     */
    public void set_ordhead_frm_s_ne(String val)
    {
            db_sum_netto = val;
    }
    public void set_ordhead_frm_s_af(String val)
    {
            db_sum_tax = val;
    }
    public void set_ordhead_frm_s_br(String val)
    {
            db_sum_brutto = val;
    }

    /**
     * Converts the STATUS_CLOSED constant to an int, so with "1" it returns 1; a non-numeric
     * constant would make Integer.parseInt throw NumberFormatException.
     */
    public int chkGetConstClosed() {
        return Integer.parseInt(STATUS_CLOSED);
    }

}
