/*
 * Holds one data item as a flat set of nullable string fields and converts it to and from a
 * Hashtable keyed by column-style names. getHt writes every field under a fixed key and swaps each
 * null for a default string. fromHt reads the same keys back with no reverse mapping, so a round
 * trip turns a null id into "-1" and most other nulls into the literal text "NULL" or "". The
 * getters expose some of the generic c, n and t columns under readable names. Instances are
 * serializable and fully public, so any caller can change a field between calls.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

/**
 * Every field is a String, including weights, prices and ids, so nothing here parses or checks
 * numbers; what a value means is left to whoever reads the Hashtable.
 */
public class fuv_dataitem implements Serializable
{
    /**
     * Goes out under key "id"; getHt sends "-1" when it is null rather than "NULL", and no other
     * field gets that default.
     */
    public String db_id=null;
    public String db_to_from=null;
    public String db_isready=null;
    public String db_isnew=null;
    public String db_id_orderhead=null;
    public String db_id_orderitem=null;
    public String db_sid_matter=null;
    public String db_matter=null;
    public String db_matter_iconname=null;
    public String db_bill_matter_name=null;
    public String db_pack_iconname=null;
    public String db_netto_order=null;
    public String db_sid_pack=null;
    public String db_pack=null;
    public String db_netto_pack=null;
    public String db_weight_pck=null;
    public String db_weight=null;
    public String db_id_mennyisegiegys=null;
    public String db_name_me=null;
    public String db_item_type=null;
    public String db_orig_weight=null;
    public String db_raklap=null;
    public String db_id_fuvdatahead=null; // Ez a fuv_datahead id-je
    public String db_c1=null; // ItemType
    public String db_c2=null; // String Pack-Partner Matter Id
    public String db_c3=null; // Rabat Type
    public String db_c4=null; // Status
    public String db_c5=null; // Order Type
    public String db_d1=null;
    public String db_d2=null;
    public String db_d3=null;
    public String db_d4=null;
    public String db_d5=null;
    public String db_n1=null;
    public String db_n2=null;
    public String db_n3=null;
    public String db_n4=null;
    public String db_n5=null; // Sale Price
    public String db_t1=null;
    public String db_t2=null; // Cimke name
    public String db_t3=null; // EKAER kod
    public String db_t4=null; // VTSZ
    public String db_t5=null; // Cikkszam
    public String db_nonpublic_note=null;
    public String db_note=null;
    public String db_md=null;
    public String db_usermod=null;
    /**
     * These four fields have no db_ prefix but still travel through getHt and fromHt under their
     * plain names.
     */
    public String unnumber=null;
    public String unnumber4=null; 
    public String brutto=null; 
    public String value=null; 

    public fuv_dataitem()
    {
    }

    public String toString()
    {
        return Tools.toString(this);
    }

    // Item Type
    public String getItemType()
    {
        // Returns the raw field, so an unset value comes back as null here even though getHt would
        // send "NULL" for it.
        return db_c1;
    } 

    // Pack-Partner Matter Id
    public String getPackPartnerMatterId()
    {
        return db_c2;
    } 

    // Rabat Type
    public String getRabatType()
    {
        return db_c3;
    } 

    // Status
    public String getStatus()
    {
        return db_c4;
    } 

    // Order Type
    public String getOrderType()
    {
        return db_c5;
    } 

    // SalePrice
    public String getSalePrice()
    {
        // The price stays a string; no number format is checked before it is returned.
        return db_n5;
    }

    // Cimke name
    public String getCimkeNev()
    {
        return db_t2;
    }

    // EKAER kod
    public String getEkaerCode()
    {
        return db_t3;
    }
    
    // VTSZ
    public String getVTSZ()
    {
        return db_t4;
    }
    
    // Cikkszam
    public String getCikkszam()
    {
        return db_t5;
    }

    /**
     * Builds a new Hashtable on each call, with one entry for each of the 51 fields. Hashtable.put
     * throws NullPointerException on a null value, which is why every field goes through a null
     * check with a default. Only null is replaced: an empty string passes through unchanged, so
     * db_weight="" gives weight "" and not "0".
     */
    public Hashtable getHt()
    {
        Hashtable ht=new Hashtable();

        // Defaults come in four kinds: "-1" for id alone; "" for the matter, pack and name_me
        // texts, icon names, t1-t5, both notes and both unnumber fields; "0" for weight,
        // orig_weight, brutto and value; and the literal "NULL" for every other field.
        ht.put("id",                    db_id==null ? "-1" :db_id);
        ht.put("to_from",                    db_to_from==null ? "NULL" :db_to_from);
        ht.put("isready",               db_isready==null ? "NULL" :db_isready);
        ht.put("isnew",               db_isnew==null ? "NULL" :db_isnew);
        ht.put("id_orderhead",          db_id_orderhead==null ? "NULL" :db_id_orderhead);
        ht.put("id_orderitem",          db_id_orderitem==null ? "NULL" :db_id_orderitem);
        ht.put("sid_matter",            db_sid_matter==null ? "NULL" :db_sid_matter);
        ht.put("matter",                db_matter==null ? "" :db_matter);
        ht.put("matter_iconname",       db_matter_iconname==null ? "" :db_matter_iconname);
        ht.put("bill_matter_name",      db_bill_matter_name==null ? "" :db_bill_matter_name);
        ht.put("pack_iconname",         db_pack_iconname==null ? "" :db_pack_iconname);
        ht.put("netto_order",           db_netto_order==null ? "NULL" :db_netto_order);
        ht.put("sid_pack",              db_sid_pack==null ? "NULL" :db_sid_pack);
        ht.put("pack",                  db_pack==null ? "" :db_pack);
        ht.put("netto_pack",            db_netto_pack==null ? "NULL" :db_netto_pack);
        ht.put("weight_pck",            db_weight_pck==null ? "NULL" :db_weight_pck);
        // weight defaults to "0" while weight_pck just above defaults to "NULL", so a missing
        // weight is sent as zero and not as absent.
        ht.put("weight",                db_weight==null ? "0" :db_weight);
        ht.put("id_mennyisegiegys", db_id_mennyisegiegys==null ? "NULL" :db_id_mennyisegiegys);
        ht.put("name_me",          db_name_me==null ? "" :db_name_me);
        ht.put("item_type", db_item_type==null ? "NULL" :db_item_type);
        ht.put("orig_weight", db_orig_weight==null ? "0" :db_orig_weight);
        ht.put("raklap", db_raklap==null ? "NULL" :db_raklap);
        ht.put("id_fuvdatahead",        db_id_fuvdatahead==null ? "NULL" :db_id_fuvdatahead);
        ht.put("c1",                    db_c1==null ? "NULL" :db_c1);
        ht.put("c2",                    db_c2==null ? "NULL" :db_c2);
        ht.put("c3",                    db_c3==null ? "NULL" :db_c3);
        ht.put("c4",                    db_c4==null ? "NULL" :db_c4);
        ht.put("c5",                    db_c5==null ? "NULL" :db_c5);
        ht.put("d1",                    db_d1==null ? "NULL" :db_d1);
        ht.put("d2",                    db_d2==null ? "NULL" :db_d2);
        ht.put("d3",                    db_d3==null ? "NULL" :db_d3);
        ht.put("d4",                    db_d4==null ? "NULL" :db_d4);
        ht.put("d5",                    db_d5==null ? "NULL" :db_d5);
        ht.put("n1",                    db_n1==null ? "NULL" :db_n1);
        ht.put("n2",                    db_n2==null ? "NULL" :db_n2);
        ht.put("n3",                    db_n3==null ? "NULL" :db_n3);
        ht.put("n4",                    db_n4==null ? "NULL" :db_n4);
        ht.put("n5",                    db_n5==null ? "NULL" :db_n5);
        ht.put("t1",                    db_t1==null ? "" :db_t1);
        ht.put("t2",                    db_t2==null ? "" :db_t2);
        ht.put("t3",                    db_t3==null ? "" :db_t3);
        ht.put("t4",                    db_t4==null ? "" :db_t4);
        ht.put("t5",                    db_t5==null ? "" :db_t5);
        ht.put("nonpublic_note",        db_nonpublic_note==null ? "" :db_nonpublic_note);
        ht.put("note",                  db_note==null ? "" :db_note);
        ht.put("md",                    db_md==null ? "NULL" :db_md);
        // The field is db_usermod but the key is "user_lastmod"; fromHt reads the same key, so
        // both sides must change together if it is renamed.
        ht.put("user_lastmod",          db_usermod==null ? "NULL" :db_usermod);
        ht.put("unnumber",          unnumber==null ? "" :unnumber);
        ht.put("unnumber4",          unnumber4==null ? "" :unnumber4);
        ht.put("brutto",                brutto==null ? "0" :brutto);
        ht.put("value",                value==null ? "0" :value);

        return ht;
    }

    /**
     * Overwrites every field from the table, and a missing key sets its field to null. Each value
     * is cast to String, so a non-String value throws ClassCastException, and a null table throws
     * NullPointerException.
     */
    public void fromHt(Hashtable ht)
    {
        // Nothing undoes getHt's defaults: feeding back a getHt result leaves id as "-1" and
        // fields such as c1 as the text "NULL", not null.
        db_id           =(String) ht.get("id");
        db_to_from           =(String) ht.get("to_from");
        db_isready     =(String)ht.get("isready");
        db_isnew     =(String)ht.get("isnew");
        db_id_orderhead=(String)ht.get("id_orderhead");
        db_id_orderitem=(String)ht.get("id_orderitem");
        db_sid_matter       =(String)ht.get("sid_matter");
        db_matter       =(String)ht.get("matter");
        db_matter_iconname =(String)ht.get("matter_iconname");
        db_bill_matter_name =(String)ht.get("bill_matter_name");
        db_pack_iconname =(String)ht.get("pack_iconname");
        db_netto_order      =(String)ht.get("netto_order");
        db_sid_pack      =(String)ht.get("sid_pack");
        db_pack      =(String)ht.get("pack");
        db_netto_pack      =(String)ht.get("netto_pack");
        db_weight_pck      =(String)ht.get("weight_pck");
        db_weight      =(String)ht.get("weight");
        db_id_mennyisegiegys=(String)ht.get("id_mennyisegiegys");
        db_name_me =(String)ht.get("name_me");
        db_item_type=(String)ht.get("item_type");
        db_orig_weight = (String)ht.get("orig_weight");
        db_raklap=(String)ht.get("raklap");
        db_id_fuvdatahead= (String)ht.get("id_fuvdatahead");
        db_c1           =(String)ht.get("c1");
        db_c2           =(String)ht.get("c2");
        db_c3           =(String)ht.get("c3");
        db_c4           =(String)ht.get("c4");
        db_c5           =(String)ht.get("c5");
        db_d1           =(String)ht.get("d1");
        db_d2           =(String)ht.get("d2");
        db_d3           =(String)ht.get("d3");
        db_d4           =(String)ht.get("d4");
        db_d5           =(String)ht.get("d5");
        db_n1           =(String)ht.get("n1");
        db_n2           =(String)ht.get("n2");
        db_n3           =(String)ht.get("n3");
        db_n4           =(String)ht.get("n4");
        db_n5           =(String)ht.get("n5");
        db_t1           =(String)ht.get("t1");
        db_t2           =(String)ht.get("t2");
        db_t3           =(String)ht.get("t3");
        db_t4           =(String)ht.get("t4");
        db_t5           =(String)ht.get("t5");
        db_nonpublic_note  =(String)ht.get("nonpublic_note");
        db_note            =(String)ht.get("note");
        db_md=(String)ht.get("md");
        db_usermod=(String)ht.get("user_lastmod");
        unnumber = (String)ht.get("unnumber");
        unnumber4 = (String)ht.get("unnumber4");
        brutto=(String)ht.get("brutto");
        value=(String)ht.get("value");
    }

}
