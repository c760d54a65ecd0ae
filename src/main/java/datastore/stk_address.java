/*
 * Holds one address with four flag fields and a phone vector. It builds display titles, a
 * four-character type code, a table or combobox row, a Hashtable with key prefixes and field
 * copies. getAddressFromString reads back a space-separated "zip city street" string. getTitle
 * writes its result into db_title, and getType writes normalized values back into the four flags,
 * so both change the object they are called on.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

public class stk_address implements Serializable{
    public String       db_id=null;
    public String       db_sid_address=null;
    public String       db_title=null;
    public String       db_sid_partner=null;
    public String       db_id_partner=null;
    public String       db_addrname=null;
    public String       db_city=null;
    public String       db_zip=null;
    public String       db_street=null;
    public String       db_county=null;
    public String       db_state=null;
    public String       db_country=null;
    public String       db_country_code=null;
    public String       db_note=null;
    public String       db_iscomp=null;
    public String       db_isbill=null;
    public String       db_iscarry=null;
    public String       db_ismail=null;
    public String       db_effectdate=null;
    public String       db_lastmoddate=null;
    public String       db_expdate=null;
    public String       db_id_usercreat=null;
    public String       db_id_usermod=null;
    public String       db_id_userdel=null;
    /**
     * Compared by equals but not copied by copydataNewAddress.
     */
    public Vector       phones;

    public stk_address(){
    }

    /**
     * Compares only addrname, note, city, country, county, phones, state, street and zip. Ids,
     * sids, flags, dates, title and country code are ignored, so two records that differ only in
     * db_id are equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof stk_address)) return false;

        final stk_address address = (stk_address) o;

        if (db_addrname != null ? !db_addrname.equals(address.db_addrname) : address.db_addrname != null) return false;
        if (db_note != null ? !db_note.equals(address.db_note) : address.db_note != null) return false;
        if (db_city != null ? !db_city.equals(address.db_city) : address.db_city != null) return false;
        if (db_country != null ? !db_country.equals(address.db_country) : address.db_country != null) return false;
        if (db_county != null ? !db_county.equals(address.db_county) : address.db_county != null) return false;
        if (phones != null ? !phones.equals(address.phones) : address.phones != null) return false;
        if (db_state != null ? !db_state.equals(address.db_state) : address.db_state != null) return false;
        if (db_street != null ? !db_street.equals(address.db_street) : address.db_street != null) return false;
        if (db_zip != null ? !db_zip.equals(address.db_zip) : address.db_zip != null) return false;

        return true;
    }

    public String toString(){return  Tools.toString(this);}
    /**
     * Joins name, zip, city and street, each separated by a space. Each step trims the text built
     * so far and then appends a space, so null parts are skipped without doubled spaces. Example:
     * name "Home", zip "1111", city null, street "Main 1" gives "Home " then "Home 1111 " then
     * "Home 1111 Main 1". If street is null a trailing space is left. The result is never null.
     */
    public String getTitle(){
        String s="";
        s=db_addrname;
        s=s==null?"":s.trim().concat(" ");
        s=db_zip==null?s:s.concat(db_zip).trim().concat(" ");
        s=db_city==null?s:s.concat(db_city).trim().concat(" ");
        s=db_street==null?s:s.concat(db_street).trim();
        db_title=s;
        return s;
    }
    /**
     * Same joining as getTitle but without the name, and it does not set db_title.
     */
    public String getTitleWithNoAddrName(){
        String s="";
        s=db_zip==null?s:s.concat(db_zip).trim().concat(" ");
        s=db_city==null?s:s.concat(db_city).trim().concat(" ");
        s=db_street==null?s:s.concat(db_street).trim();
        return s;
    }

    /**
     * Produces the "zip city street" form that getAddressFromString splits back, which only works
     * if zip and city contain no spaces.
     */
    public String toStoreAddress(){
        String s="";
        s=db_zip==null?s:s.concat(db_zip).trim().concat(" ");
        s=db_city==null?s:s.concat(db_city).trim().concat(" ");
        s=db_street==null?s:s.concat(db_street).trim();
        return s;
    }

    /**
     * A flag becomes "1" only when its trimmed value is exactly "1"; anything else, null included,
     * becomes "0" and is written back. The code lists the flags in the order comp, bill, carry,
     * mail. Example: iscomp " 1 ", isbill "yes", iscarry null and ismail "1" give "1001".
     */
    public String getType(){
        db_iscomp = db_iscomp ==null?"0":db_iscomp.trim().compareTo("1")==0?"1":"0";
        db_isbill = db_isbill ==null?"0":db_isbill.trim().compareTo("1")==0?"1":"0";
        db_iscarry= db_iscarry==null?"0":db_iscarry.trim().compareTo("1")==0?"1":"0";
        db_ismail = db_ismail ==null?"0":db_ismail.trim().compareTo("1")==0?"1":"0";
        String s;
        s=db_iscomp;
        s=s.concat(db_isbill );
        s=s.concat(db_iscarry);
        s=s.concat(db_ismail );
        return s;
    }

    /**
     * Copies every string field except db_title. phones is left null in the copy.
     */
    public stk_address copydataNewAddress(){
        stk_address newaddress=new stk_address();
        //createcopy
        newaddress.db_sid_address       =db_sid_address;
        newaddress.db_id                =db_id;
        newaddress.db_sid_partner       =db_sid_partner;
        newaddress.db_id_partner        =db_id_partner;
        newaddress.db_addrname          =db_addrname;
        newaddress.db_city              =db_city;
        newaddress.db_zip               =db_zip;
        newaddress.db_street            =db_street;
        newaddress.db_county            =db_county;
        newaddress.db_state             =db_state;
        newaddress.db_country           =db_country;
        newaddress.db_note              =db_note;
        newaddress.db_iscomp            =db_iscomp;
        newaddress.db_isbill            =db_isbill;
        newaddress.db_iscarry           =db_iscarry;
        newaddress.db_ismail            =db_ismail;
        newaddress.db_effectdate        =db_effectdate;
        newaddress.db_lastmoddate       =db_lastmoddate;
        newaddress.db_expdate           =db_expdate;
        newaddress.db_id_usercreat      =db_id_usercreat;
        newaddress.db_id_usermod        =db_id_usermod;
        newaddress.db_id_userdel        =db_id_userdel;
        newaddress.db_country_code      =db_country_code;

        return newaddress;
    }

    /**
     * Returns a cell followed by four Booleans. The cell holds the id (or "NULL") and the title,
     * with id and sid_address as tags. getTitle never returns null, so the "?" fallback is not
     * reached, and each call also rewrites db_title. A flag is FALSE only when it is null or
     * exactly "0". Any other text, such as "" or "2", gives TRUE, unlike getType, which counts
     * only "1" as set.
     */
    public Vector getSimpleData() { //get data to render and to add to a combobox
        Vector v=new Vector();
        a_TableCellData cell=new a_TableCellData (db_id         ==null?"NULL":db_id         ,getTitle()             ==null?"?":getTitle()       );
        String []tags={         db_id         ==null?"NULL":db_id                                                     ,db_sid_address==null?"NULL":db_sid_address};
        cell.setTags(tags);
        v.addElement(cell);
        v.addElement(db_iscomp ==null||db_iscomp.compareTo("0") ==0?Boolean.FALSE:Boolean.TRUE);
        v.addElement(db_isbill ==null||db_isbill.compareTo("0") ==0?Boolean.FALSE:Boolean.TRUE);
        v.addElement(db_iscarry==null||db_iscarry.compareTo("0")==0?Boolean.FALSE:Boolean.TRUE);
        v.addElement(db_ismail ==null||db_ismail.compareTo("0") ==0?Boolean.FALSE:Boolean.TRUE);
        return v;
    }
    /**
     * Each key is the prefix plus the column name; for example, prefix "a_" gives "a_city". Only
     * addrname is given a default for null. Every other field is passed to Hashtable.put directly,
     * which throws on null, so those fields must be set. db_title and phones are not included.
     */
    public Hashtable getHt(String sprefixforht){
        Hashtable ht=new Hashtable();
            ht.put(sprefixforht+"id",               db_id);
            ht.put(sprefixforht+"sid_address",      db_sid_address);
            ht.put(sprefixforht+"sid_partner",      db_sid_partner);
            ht.put(sprefixforht+"id_partner",       db_id_partner);
            ht.put(sprefixforht+"addrname",         db_addrname==null?"":db_addrname);
            ht.put(sprefixforht+"city",             db_city);
            ht.put(sprefixforht+"zip",              db_zip);
            ht.put(sprefixforht+"street",           db_street);
            ht.put(sprefixforht+"county",           db_county);
            ht.put(sprefixforht+"state",            db_state);
            ht.put(sprefixforht+"country",          db_country);
            ht.put(sprefixforht+"note",             db_note);
            ht.put(sprefixforht+"iscomp",           db_iscomp);
            ht.put(sprefixforht+"isbill",           db_isbill);
            ht.put(sprefixforht+"iscarry",          db_iscarry);
            ht.put(sprefixforht+"ismail",           db_ismail);
            ht.put(sprefixforht+"effectdate",       db_effectdate);
            ht.put(sprefixforht+"lastmoddate",      db_lastmoddate);
            ht.put(sprefixforht+"expdate",          db_expdate);
            ht.put(sprefixforht+"id_usercreat",     db_id_usercreat);
            ht.put(sprefixforht+"id_usermod",       db_id_usermod);
            ht.put(sprefixforht+"id_userdel",       db_id_userdel);
            ht.put(sprefixforht+"country_code",     db_country_code);
        return ht;
    }

    public static stk_address getAddressFromString(String addresStr) {
        // A negative limit splits without a limit and keeps trailing empty strings. Only the first
        // three tokens are used, so "1111 Town Main 1" gives the street "Main". Fewer than three
        // tokens throws ArrayIndexOutOfBoundsException.
        String[] addrArray = addresStr.split(" ",-3);
        stk_address address = new stk_address();
        address.db_zip = addrArray[0];
        address.db_city = addrArray[1];
        address.db_street = addrArray[2];
        return address;
    }
}
