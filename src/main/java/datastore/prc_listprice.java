/*
 * A serializable list-price line: one priced matter under a list-price header, with links to the
 * matter, pack, quality and currency objects, plus sign-off and audit fields. getHt turns the
 * fields into a column-name map for storage. getHtforMit writes a second key set, and
 * setpricefromHt fills a record from a map of that shape, reading the currency from "defcur_id"
 * and "defcur" instead. getSimpleData builds one display row, getDatafromId finds a record by id
 * in a list, copyheaddata starts a new line from header fields, and emptyprice clears everything.
 */
package datastore;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

public class prc_listprice
    implements Serializable
{
    /**
     * Must be non-null on every element searched by getDatafromId, because the comparison there is
     * called on it.
     */
    public String db_id;
    public String db_id_head;
    public String db_begin_date;
    public String db_exp_date;
    public String db_name;
    public stk_matter_basedata db_sid_matter;
    public stk_matter_basedata db_sid_pack;
    public stk_dict_data db_id_qual;
    /**
     * Prices are kept as strings; only getSimpleData parses the list price into a number.
     */
    public String db_min_price;
    public String db_max_price;
    public String db_list_price;
    public stk_dict_data db_id_currency;
    public String db_version;
    public String db_isready;
    public String db_sid_partner_approve;
    public String db_approve_date;
    public String db_sid_person_sign;
    public String db_date_sign;
    public String db_note;
    public String db_effectdate;
    public String db_lastmoddate;
    public String db_expdate;
    public String db_id_usercreat;
    public String db_id_usermod;
    public String db_id_userdel;
    public String db_isvalid;
    public String usercreat;
    public String usermod;
    public String userdel;
    public static final String STATUS_MODIFY = "0"; // currently edited
    public static final String STATUS_CLOSED = "1";
    public static final String STATUS_ACCEPT = "2";
    public static final String STATUS_EXPIRED = "3";
    public static final String STATUS_STORNO = "4";

    /**
     * Field values by column name; empty values become the literal "NULL" or an empty string.
     */
    public Hashtable getHt()
    {
        Hashtable ht = new Hashtable();
        // A value that is null or only whitespace counts as empty, but a non-blank value is stored
        // untrimmed, so " 12" stays " 12" while "  " becomes "NULL".
        ht.put("id", db_id != null && db_id.trim().compareTo("") != 0 ? db_id : "NULL");
        ht.put("id_listprice_head", db_id_head != null && db_id_head.trim().compareTo("") != 0 ? db_id_head : "NULL");
        // Name, version, date and note columns fall back to an empty string instead of "NULL".
        ht.put("name", db_name != null && db_name.trim().compareTo("") != 0 ? db_name : "");
        // For a linked object, a null object, a null key or a blank key all give "NULL", so a
        // record with no pack still yields a full map.
        ht.put("sid_matter", db_sid_matter != null && db_sid_matter.matter_sid != null && db_sid_matter.matter_sid.trim().compareTo("") != 0 ? db_sid_matter.matter_sid : "NULL");
        ht.put("sid_pack", db_sid_pack != null && db_sid_pack.matter_sid != null && db_sid_pack.matter_sid.trim().compareTo("") != 0 ? db_sid_pack.matter_sid : "NULL");
        ht.put("id_qual", db_id_qual != null && db_id_qual.id_reg != null && db_id_qual.id_reg.trim().compareTo("") != 0 ? db_id_qual.id_reg : "NULL");
        ht.put("id_currency", db_id_currency != null && db_id_currency.id_reg != null && db_id_currency.id_reg.trim().compareTo("") != 0 ? db_id_currency.id_reg : "NULL");
        ht.put("min_price", db_min_price != null && db_min_price.trim().compareTo("") != 0 ? db_min_price : "NULL");
        ht.put("max_price", db_max_price != null && db_max_price.trim().compareTo("") != 0 ? db_max_price : "NULL");
        ht.put("list_price", db_list_price != null && db_list_price.trim().compareTo("") != 0 ? db_list_price : "NULL");
        ht.put("version", db_version != null && db_version.trim().compareTo("") != 0 ? db_version : "");
        ht.put("isready", db_isready != null && db_isready.trim().compareTo("") != 0 ? db_isready : "NULL");
        ht.put("sid_partner_approve", db_sid_partner_approve != null && db_sid_partner_approve.trim().compareTo("") != 0 ? db_sid_partner_approve : "NULL");
        ht.put("approve_date", db_approve_date != null && db_approve_date.trim().compareTo("") != 0 ? db_approve_date : "");
        ht.put("sid_person_sign", db_sid_person_sign != null && db_sid_person_sign.trim().compareTo("") != 0 ? db_sid_person_sign : "NULL");
        ht.put("date_sign", db_date_sign != null && db_date_sign.trim().compareTo("") != 0 ? db_date_sign : "");
        ht.put("begindate", db_begin_date != null && db_begin_date.trim().compareTo("") != 0 ? db_begin_date : "");
        ht.put("expdate", db_exp_date != null && db_exp_date.trim().compareTo("") != 0 ? db_exp_date : "");
        ht.put("lastmoddate", db_lastmoddate != null && db_lastmoddate.trim().compareTo("") != 0 ? db_lastmoddate : "");
        ht.put("note", db_note != null && db_note.trim().compareTo("") != 0 ? db_note : "");
        return ht;
    }


    public Vector getSimpleData(){
        Vector v = new Vector();
        // db_sid_matter must be set before this is called; a null matter throws
        // NullPointerException here, unlike pack and quality, which are checked below. The first
        // cell pairs the record id with the matter name.
        a_TableCellData tcd = new a_TableCellData(this.db_id, getS(this.db_sid_matter.mattername));
        v.add(tcd);
        v.add(getS(this.db_sid_matter.mennyisegiegys));
        BigDecimal d = null;
        try{
            // A null or blank list price becomes "" through getS, which BigDecimal rejects, so the
            // catch puts zero in the row; "12.50" gives 12.50, while "abc" or "" give 0.
            d = new BigDecimal(getS(this.db_list_price));
        }catch(Exception e){
            d = new BigDecimal(0.0);
        }
        v.add(d);
        v.add(getS(this.db_sid_pack != null ? this.db_sid_pack.mattername : ""));
        v.add(getS(this.db_id_qual != null ? this.db_id_qual.name : ""));
        // The note is added as it is, so this cell can be null while the text cells before it are
        // never null.
        v.addElement(this.db_note);
        return v;
    }

    private String getS(String i){
        return i != null ? i : "";
    }

    /**
     * Returns the first element whose id matches exactly, or null if there is none or either
     * argument is null; every element must be a prc_listprice, or the cast throws.
     */
    public static prc_listprice getDatafromId(String id, Vector v_items){
        if(id == null || v_items == null ) return null;
        for(int i=0; i<v_items.size(); i++) if(((prc_listprice)v_items.get(i)).db_id.compareTo(id) == 0 ) return (prc_listprice)v_items.get(i);
        return null;
    }

    /**
     * Resets all fields, the linked objects included, so later calls to getHt give only its
     * default values.
     */
    public void emptyprice(){
db_id=null;
db_id_head=null;
db_begin_date=null;
db_exp_date=null;
db_name=null;
db_sid_matter=null;
db_sid_pack=null;
db_id_qual=null;
db_min_price=null;
db_max_price=null;
db_list_price=null;
db_id_currency=null;
db_version=null;
db_isready=null;
db_sid_partner_approve=null;
db_approve_date=null;
db_sid_person_sign=null;
db_date_sign=null;
db_note=null;
db_effectdate=null;
db_lastmoddate=null;
db_expdate=null;
db_id_usercreat=null;
db_id_usermod=null;
db_id_userdel=null;
db_isvalid=null;
usercreat=null;
usermod=null;
userdel=null;
    }

    public Hashtable getHtforMit(){
        Hashtable ht = new Hashtable();
        // Defaults differ by key: "-1" for the id and matter keys, "NULL" for the pack and quality
        // keys, "0.00" for the price, and "" for the text keys.
        ht.put("id", db_id != null && db_id.trim().compareTo("") != 0 ? db_id : "-1");
        ht.put("name", db_name != null && db_name.trim().compareTo("") != 0 ? db_name : "");
        ht.put("matter_sid", db_sid_matter != null && db_sid_matter.matter_sid != null && db_sid_matter.matter_sid.trim().compareTo("") != 0 ? db_sid_matter.matter_sid : "-1");
        ht.put("matter_id", db_sid_matter != null && db_sid_matter.matter_id != null && db_sid_matter.matter_id.trim().compareTo("") != 0 ? db_sid_matter.matter_id : "-1");
        ht.put("matter", db_sid_matter != null && db_sid_matter.mattername != null && db_sid_matter.mattername.trim().compareTo("") != 0 ? db_sid_matter.mattername : "");
        ht.put("pack_id", db_sid_pack != null && db_sid_pack.matter_sid != null && db_sid_pack.matter_sid.trim().compareTo("") != 0 ? db_sid_pack.matter_sid : "NULL");
        ht.put("pack", db_sid_pack != null && db_sid_pack.mattername != null && db_sid_pack.mattername.trim().compareTo("") != 0 ? db_sid_pack.mattername : "");
        ht.put("quality_id", db_id_qual != null && db_id_qual.id_reg != null && db_id_qual.id_reg.trim().compareTo("") != 0 ? db_id_qual.id_reg : "NULL");
        ht.put("quality", db_id_qual != null && db_id_qual.name != null && db_id_qual.name.trim().compareTo("") != 0 ? db_id_qual.name : "");
        ht.put("price_si", db_id_currency != null && db_id_currency.name != null && db_id_currency.name.trim().compareTo("") != 0 ? db_id_currency.name : "");
        ht.put("price", db_list_price != null && db_list_price.trim().compareTo("") != 0 ? db_list_price : "0.00");
        // This check does not trim, so a whitespace-only article value is passed through as it is.
        ht.put("cikksz", db_sid_matter != null && db_sid_matter.cikksz != null && db_sid_matter.cikksz.compareTo("") != 0 ? db_sid_matter.cikksz : "");
        ht.put("me", db_sid_matter != null && db_sid_matter.mennyisegiegys != null && db_sid_matter.mennyisegiegys.trim().compareTo("") != 0 ? db_sid_matter.mennyisegiegys : "");
        // Only a null note is replaced; a blank note is kept unchanged.
        ht.put("note", db_note==null ? "" : db_note);
        return ht;
    }

    public void setpricefromHt(Hashtable ht, Hashtable langht){
        db_id = (String) ht.get("id");
        // A new matter object is always created, even when the map has no matter keys, so
        // getSimpleData can read it afterwards.
        db_sid_matter = new stk_matter_basedata();
        db_sid_matter.matter_sid = (String) ht.get("matter_sid");
        db_sid_matter.mattername = (String) ht.get("matter");
        String s = (String) ht.get("pack_id");
        // A pack is built only when pack_id is non-blank and not "-1"; otherwise db_sid_pack keeps
        // whatever value it had before.
        if( s != null && s.trim().compareTo("") != 0 && s.compareTo("-1") != 0){
            db_sid_pack = new stk_matter_basedata();
            db_sid_pack.matter_sid = s;
            db_sid_pack.mattername = (String) ht.get("pack");
        }
        s = (String) ht.get("quality_id");
        // Same rule as for the pack: a blank or "-1" quality_id leaves db_id_qual unchanged.
        if( s != null && s.trim().compareTo("") != 0 && s.compareTo("-1") != 0){
            db_id_qual = new stk_dict_data();
            db_id_qual.id_reg = s;
            db_id_qual.name = (String) ht.get("quality");
        }
        // The currency is always replaced, and its fields are null when the map lacks "defcur_id"
        // or "defcur".
        db_id_currency = new stk_dict_data();
        db_id_currency.id_reg = (String) ht.get("defcur_id");
        db_id_currency.name = (String) ht.get("defcur");
        db_list_price = (String) ht.get("price");
        db_note = (String) ht.get("note");
    }

    /**
     * Reads only from the argument, never from this instance. It copies the header-level fields
     * into a fresh record and leaves the line fields (id, matter, pack, quality, prices, note)
     * null. The currency object is shared by reference, not duplicated.
     */
    public prc_listprice copyheaddata(prc_listprice listprice){
        prc_listprice newprice = new prc_listprice();
        newprice.db_id_head = listprice.db_id_head;
        newprice.db_begin_date = listprice.db_begin_date;
        newprice.db_exp_date = listprice.db_exp_date;
        newprice.db_name = listprice.db_name;
        newprice.db_id_currency = listprice.db_id_currency;
        // The new line starts with no version and is marked valid with "1".
        newprice.db_version = null;
        newprice.db_isready = listprice.db_isready;
        newprice.db_sid_partner_approve = listprice.db_sid_partner_approve;
        newprice.db_approve_date = listprice.db_approve_date;
        newprice.db_sid_person_sign = listprice.db_sid_person_sign;
        newprice.db_date_sign = listprice.db_date_sign;
        newprice.db_isvalid = "1";
        return newprice;
    }

    public String toString()
    {
        // Delegates the text form to Tools.toString.
        return Tools.toString(this);
    }
}
