/*
 * Holds one partner's master fields along with its addresses, phones, pictures, properties, base
 * properties and contact persons, and reshapes them for other code. getPartnerdata and
 * setPartnerdata move only the scalar fields to and from a stk_partner_data. CopyData also
 * rebuilds the lists from per-element copies. getHt, getBaseHt and getCompanyMainAddress flatten
 * the data into string-keyed Hashtables, and getHt merges in the chosen main address under a
 * prefixed key set. The lookups scan the Vectors in stored order. A null list gives null, "" or an
 * empty Hashtable instead of an exception.
 */
package datastore;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import tools.Tools;

public class stk_partner_fulldata implements Serializable
{
    public String db_id = null; // Partneradatok - master
    public String db_sid = null; // Partneradatok - master
    public String db_fid = null; // gazdálkodostabolról jön (különálló gazdálkodós partnernek)
    public String db_code = null; // Partneradatok - master
    public String db_name; // Partneradatok - master
    public String db_note; // Partneradatok - master
    public String db_iconname; // Partneradatok - master

    public String db_id_partneraddress = null;
    public String db_sid_partner = null;
    public String db_name_partner = null;
    /**
     * Starts at 0 here, but the constructor overwrites it with -1, so a freshly built object reads
     * -1 until data is copied in.
     */
    public int db_isperson = 0;
    public String db_effectdate = null;
    public String db_lastmoddate = null;
    public String db_expdate = null;
    public String db_id_usercreat = null;
    public String db_id_usermod = null;
    public String db_id_userdel = null;
 
    /**
     * The element types follow from the casts below: addresses holds stk_address, phones holds
     * stk_phone, properties and baseproperties hold stk_property, and conpersons holds
     * stk_conperson. All six lists start null.
     */
    public Vector addresses; // CÍMEK
    public Vector phones; // TELEFONOK
    public Vector pictures; // GRAFIKAK
    public Vector properties; // TULAJDONSÁGOK
    public Vector baseproperties; // TULAJDONSÁGOK - MEGHATÁROZOTT
    public Vector conpersons; // Kapcsolattartók
    
    
    public String db_searchname = null;
    /**
     * Assigned by reference in getPartnerdata, setPartnerdata and CopyData, so every copy shares
     * one stk_user instance with this object.
     */
    public stk_user userdata = null;

    /**
     * The values 1, 2 and 4 are distinct single bits, so they can be combined with | and tested
     * with &.
     */
    public final static int CUSTOMER = 0x0000001;
    public final static int TRANSPORTER = 0x0000002;
    public final static int PERSON = 0x0000004;

    public stk_partner_fulldata()
    {
        /* Ezek lesznek az alapértelmezett értékek  */
        this.db_isperson = -1;
    }


    /**
     * Every value is a String with null mapped to "", since Hashtable rejects null values. Unlike
     * getHt, the keys carry no prefix.
     */
    public Hashtable getBaseHt()
    {
        Hashtable ht = new Hashtable();
        ht.put("name", (this.db_name==null?"":this.db_name));
        ht.put("icon", (this.db_iconname==null?"":this.db_iconname));
        ht.put("md", (this.db_lastmoddate==null?"":this.db_lastmoddate));
        ht.put("note", (this.db_note==null?"":this.db_note));
        ht.put("gazdkod", (this.db_code==null?"":this.db_code));
        return ht;
    }


    /**Visszaadja a partnerfulldata-ból a partnerdatat*/
    public stk_partner_data getPartnerdata()
    {
        // Only the scalar fields and userdata are carried over; none of the six Vectors is copied.
        stk_partner_data partnerdata = new stk_partner_data();
        partnerdata.db_id = this.db_id;
        partnerdata.db_sid = this.db_sid;
        partnerdata.db_name = this.db_name;
        partnerdata.db_note = this.db_note;
        partnerdata.db_iconname = this.db_iconname;
        partnerdata.db_searchname = this.db_searchname;
        partnerdata.db_isperson = this.db_isperson;
        partnerdata.db_id_partneraddress = this.db_id_partneraddress;
        partnerdata.db_sid_partner = this.db_sid_partner;
        partnerdata.db_id_usercreat = this.db_id_usercreat;
        partnerdata.db_id_usermod = this.db_id_usermod;
        partnerdata.db_id_userdel = this.db_id_userdel;
        partnerdata.db_effectdate = this.db_effectdate;
        partnerdata.db_lastmoddate = this.db_lastmoddate;
        partnerdata.db_expdate = this.db_expdate;
        partnerdata.db_fid = this.db_fid;
        partnerdata.db_code = this.db_code;
        partnerdata.db_name_partner = this.db_name_partner;
        partnerdata.userdata = this.userdata;
        return partnerdata;
    }


    /**Átadja az adatokat a partnerfulldata-ba*/
    public void setPartnerdata(stk_partner_data partnerdata)
    {
        // Overwrites every scalar field, nulls included, and leaves the six Vectors untouched, so
        // addresses, phones and properties loaded earlier survive.
        this.db_id = partnerdata.db_id;
        this.db_sid = partnerdata.db_sid;
        this.db_name = partnerdata.db_name;
        this.db_note = partnerdata.db_note;
        this.db_iconname = partnerdata.db_iconname;
        this.db_searchname = partnerdata.db_searchname;
        this.db_isperson = partnerdata.db_isperson;
        this.db_id_partneraddress = partnerdata.db_id_partneraddress;
        this.db_sid_partner = partnerdata.db_sid_partner;
        this.db_name_partner = partnerdata.db_name_partner;
        this.db_id_usercreat = partnerdata.db_id_usercreat;
        this.db_id_usermod = partnerdata.db_id_usermod;
        this.db_id_userdel = partnerdata.db_id_userdel;
        this.db_effectdate = partnerdata.db_effectdate;
        this.db_lastmoddate = partnerdata.db_lastmoddate;
        this.db_expdate = partnerdata.db_expdate;
        this.db_fid = partnerdata.db_fid;
        this.db_code = partnerdata.db_code;
        this.userdata = partnerdata.userdata;
    }


    public String toString()
    {
        return Tools.toString(this);
    }


    /**
     * Scalar fields are assigned directly. Each non-null list gets a new Vector filled with each
     * element's own copy-method result, so adding to or removing from the copy's lists does not
     * touch this object's lists. A null list stays null in the copy.
     */
    public stk_partner_fulldata CopyData()
    {
        int i;
        stk_partner_fulldata partnerdata = new stk_partner_fulldata();
        partnerdata.db_id = this.db_id;
        partnerdata.db_sid = this.db_sid;
        partnerdata.db_fid = this.db_fid;
        partnerdata.db_code = this.db_code;
        partnerdata.db_name = this.db_name;
        partnerdata.db_note = this.db_note;
        partnerdata.db_iconname = this.db_iconname;
        partnerdata.db_searchname = this.db_searchname;
        partnerdata.db_isperson = this.db_isperson;
        partnerdata.db_id_partneraddress = this.db_id_partneraddress;
        partnerdata.db_sid_partner = this.db_sid_partner;
        partnerdata.db_name_partner = this.db_name_partner;
        partnerdata.db_id_usercreat = this.db_id_usercreat;
        partnerdata.db_id_usermod = this.db_id_usermod;
        partnerdata.db_id_userdel = this.db_id_userdel;
        partnerdata.db_effectdate = this.db_effectdate;
        partnerdata.db_lastmoddate = this.db_lastmoddate;
        partnerdata.db_expdate = this.db_expdate;
        partnerdata.userdata = this.userdata;
        if (this.addresses != null)
        {
            partnerdata.addresses = new Vector();
            for (i = 0; i < this.addresses.size(); i++)
            {
                partnerdata.addresses.addElement(((stk_address)
                        this.addresses.get(i)).copydataNewAddress());
            }
        }
        if (this.phones != null)
        {
            partnerdata.phones = new Vector();
            for (i = 0; i < this.phones.size(); i++)
            {
                partnerdata.phones.addElement(((stk_phone)
                        this.phones.get(i)).copyNewPhone());
            }
        }
        // Set to a new empty Vector without reading this.pictures, so the copy never carries
        // pictures but is never null here either.
        partnerdata.pictures = new Vector();
        if (this.properties != null)
        {
            partnerdata.properties = new Vector();
            for (i = 0; i < this.properties.size(); i++)
            {
                partnerdata.properties.addElement(((stk_property)
                        this.properties.get(i)).copydataNewProperty());
            }
        }
        if (this.baseproperties != null)
        {
            partnerdata.baseproperties = new Vector();
            for (i = 0; i < this.baseproperties.size(); i++)
            {
                partnerdata.baseproperties.addElement(((stk_property)
                        this.baseproperties.get(i)).copydataNewProperty());
            }
        }
        if (this.conpersons != null)
        {
            partnerdata.conpersons = new Vector();
            for (i = 0; i < this.conpersons.size(); i++)
            {
                partnerdata.conpersons.addElement(((stk_conperson)
                        this.conpersons.get(i)).copydataNewConPerson());
            }
        }
        return partnerdata;
    }


    /**
     * Adatok visszaadása egy kulcstömbbel, aminek kezdete az
     * elétett stringel
     * @param start String
     * @return Hashtable
     */
    public Hashtable getHt(String start)
    {
        // Each key is start plus a fixed suffix. For example, start "p_" gives "p_name" and
        // "p_sid", with the main-address keys under "p_comp_".
        Hashtable ht = new Hashtable();
        // Both "name_comment" and "note" hold db_note.
        ht.put(start+"name", this.db_name==null?"":this.db_name);
        ht.put(start+"name_comment", this.db_note==null?"":this.db_note);
        ht.put(start+"icon", this.db_iconname==null?"":this.db_iconname);
        ht.put(start+"md", this.db_lastmoddate==null?"":this.db_lastmoddate);

        // db_id, db_sid, db_searchname, db_id_usercreat, db_id_usermod, db_effectdate and
        // db_lastmoddate are put without a null guard. Each must be set, because Hashtable.put
        // throws NullPointerException on a null value.
        ht.put(start+"id", this.db_id);
        ht.put(start+"sid", this.db_sid);
        ht.put(start+"fid", this.db_fid==null?"":this.db_fid);
        ht.put(start+"note", this.db_note==null?"":this.db_note);
        ht.put(start+"searchname", this.db_searchname);
        // Autoboxed to Integer, unlike the String values around it.
        ht.put(start+"isperson", this.db_isperson);
        ht.put(start+"id_partneraddress", this.db_id_partneraddress==null?"":this.db_id_partneraddress);
        // A null sid_partner maps to "-1" rather than "".
        ht.put(start+"sid_partner", this.db_sid_partner==null?"-1":this.db_sid_partner);
        ht.put(start+"name_partner", this.db_name_partner==null?"":this.db_name_partner);
        ht.put(start+"id_usercreat", this.db_id_usercreat);
        ht.put(start+"id_usermod", this.db_id_usermod);
        ht.put(start+"id_userdel", this.db_id_userdel==null?"":this.db_id_userdel);
        ht.put(start+"effectdate", this.db_effectdate);
        ht.put(start+"lastmoddate", this.db_lastmoddate);
        ht.put(start+"expdate", this.db_expdate==null?"":this.db_expdate);
        // putAll runs last, so an address key equal to one of the keys above replaces it. With no
        // addresses, nothing is added.
        ht.putAll(getCompanyMainAddress(start)); 
        return ht;
    }


    /**
     * Visszaadja a Cég adószámát
     * @return String
     */
    public String getTaxNumber()
    {
        if (baseproperties == null)
            return "";

        String idTaxNumberAttr = "1";
        // Only baseproperties are searched. The first entry whose db_id_attr is "1" wins, and its
        // db_value is returned as is.
        for (int i = 0; i < baseproperties.size(); i++)
        {
            stk_property prop = (stk_property) baseproperties.get(i);
            if (prop.db_id_attr.compareTo(idTaxNumberAttr) == 0)
            {
                return prop.db_value;
            }
        }
        return "";
    }


    /**
     * Visszaadja a Cég hashkulcsait adatait egy kulcstömbbel,
     * , ami kezdete a prefix
     * @return Hashtable
     */
    public Hashtable getCompanyMainAddress(String prefix)
    {
        stk_address address;
        // Prefers the first address whose db_iscomp is "1", then falls back to the first address
        // in the list. For example, [A "0", B "1"] picks B, while [A "0", C "0"] picks A. Every
        // db_iscomp checked must be non-null, because compareTo is called on it.
        if (addresses != null)
        {
            for (int i = 0; i < addresses.size(); i++)
            {
                address = (stk_address) addresses.get(i);
                if (address.db_iscomp.compareTo("1") == 0)
                    return address.getHt(prefix+"comp_");
            }
            // The i == 0 test limits this loop to the first element, so it returns the first
            // address or, for an empty list, falls through to the empty Hashtable.
            for (int i = 0; i == 0 && i < addresses.size(); i++)
            {
                address = (stk_address) addresses.get(i);
                return address.getHt(prefix+"comp_");
            }
        }
        return new Hashtable();
    }

    public DefaultTableModel getAddresscombodtmNotNULL(int type)
    {
        // A null list gives null rather than an empty model.
        if (this.addresses == null)
            return null;

        DefaultTableModel dtm = new DefaultTableModel();
        // Five column headers given as key strings. The rows come from each address's
        // getSimpleData.
        Vector v_column = new Vector(Arrays.asList(new String[]{"stkpartner_frm_address_hdr",
                                              "stkadress_frm_company_hdr", "stkadress_frm_bill_hdr",
                                              "stkadress_frm_carry_hdr", "stkadress_frm_mail_hdr"}));
        Vector v_data = new Vector();
        // count lets only the first address whose flag matches the type move to row 0; later
        // matches and all other addresses keep list order. For example, type 1 with A (isbill
        // "0"), B ("1") and C ("1") gives rows B, A, C. A type outside 0..3 keeps plain list
        // order.
        int count = 0;
        for (int i = 0; i < this.addresses.size(); i++)
        {
            if (
                    (type == 0 && count == 0 && ((stk_address)this.addresses.get(i)).db_iscomp.
                     compareTo("1") == 0) ||
                    (type == 1 && count == 0 && ((stk_address)this.addresses.get(i)).db_isbill.
                     compareTo("1") == 0) ||
                    (type == 2 && count == 0 && ((stk_address)this.addresses.get(i)).db_iscarry.
                     compareTo("1") == 0) ||
                    (type == 3 && count == 0 && ((stk_address)this.addresses.get(i)).db_ismail.
                     compareTo("1") == 0)
                    )
            {
                // Inserting at index 0 puts the matched address ahead of the rows already added.
                v_data.add(0, ((stk_address)this.addresses.get(i)).getSimpleData());
                count++;
            }
            else
                v_data.add(((stk_address)this.addresses.get(i)).getSimpleData());

        }
        dtm.setDataVector(v_data, v_column);
        return dtm;

    }


    /**
     * Visszaadja a a combobox alapértelmezetjét, ha van
     * @param type int
     * @return String
     */
    public String getAddressFirstforType(int type)
    {
        if (this.addresses == null)
            return "";

        int count = 0;
        // Uses the same type-to-flag mapping as getAddresscombodtmNotNULL, so on a match this is
        // the title of the address that model puts in row 0. No match, or a type outside 0..3,
        // gives "".
        for (int i = 0; i < this.addresses.size(); i++)
        {
            if (
                    (type == 0 && count == 0 && ((stk_address)this.addresses.get(i)).db_iscomp.
                     compareTo("1") == 0) ||
                    (type == 1 && count == 0 && ((stk_address)this.addresses.get(i)).db_isbill.
                     compareTo("1") == 0) ||
                    (type == 2 && count == 0 && ((stk_address)this.addresses.get(i)).db_iscarry.
                     compareTo("1") == 0) ||
                    (type == 3 && count == 0 && ((stk_address)this.addresses.get(i)).db_ismail.
                     compareTo("1") == 0)
                    )
            {
                return ((stk_address)this.addresses.get(i)).getTitleWithNoAddrName();
            }

        }
        return "";
    }


    /**Visszaadja egy személynek az elsődleges telefonszámát*/
    public String getPersonPhonefromSid(String db_sid)
    {
        if (db_sid == null || this.phones == null)
            return null;
        // Returns the number of the first phone whose db_sid_partner equals db_sid and whose isfax
        // is "0"; fax entries are skipped. Both fields must be non-null on every phone checked.
        for (int i = 0; i < this.phones.size(); i++)
        {
            if ((((stk_phone)this.phones.get(i)).db_sid_partner.compareTo(db_sid) == 0) &&
                (((stk_phone)this.phones.get(i)).isfax.compareTo("0") == 0))
                return ((stk_phone)this.phones.get(i)).db_number;

        }
        return null;
    }


    /**
     * Visszaadja, hogy melyik tulajdonsághoz, milyen értékekek vannak berögzítve
     * @param db_prop_id String
     * @return Vector
     */
    public Vector getPropertyforPropId(String db_prop_id)
    {
        // A null baseproperties list is skipped; baseproperties is read first. Base values come
        // before the other values; an empty result comes back as null, not an empty Vector.
        if (db_prop_id == null || this.properties == null)
            return null;

        Vector v = new Vector();
        for (int i = 0; this.baseproperties != null && i < this.baseproperties.size(); i++)
        {
            if (((stk_property)this.baseproperties.get(i)).db_id_attr.compareTo(db_prop_id) == 0)
                v.add(((stk_property)this.baseproperties.get(i)).db_value);
        }

        for (int i = 0; i < this.properties.size(); i++)
        {
            // A value is added once per matching entry, so duplicates can appear. For example,
            // base "A" plus own "A" gives [A, A].
            if (((stk_property)this.properties.get(i)).db_id_attr.compareTo(db_prop_id) == 0)
                v.add(((stk_property)this.properties.get(i)).db_value);
        }
        return v.size() > 0 ?v : null;
    }


}
