/*
 * Provides lookups and Swing view data over a partner's address, phone, property and
 * contact-person lists. The class has no fields, and every list is a Vector owned by the caller.
 * Most methods scan that Vector in order and return the first element whose string field matches
 * exactly through compareTo, or the element's index. Other methods build display data from the
 * same list: a Hashtable whose parallel "name" and "attrib" Vectors pair a label with a key at the
 * same index, a DefaultTableModel, or a pseudodtm. Elements are cast to the expected type, so a
 * Vector holding anything else throws ClassCastException.
 */
package datastore;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * an helping class for stk_partner
 */
public class stk_partner_utility implements Serializable {

    /**
     * Plain positional access with no checks: an index out of range throws
     * ArrayIndexOutOfBoundsException, and a null vector throws NullPointerException.
     */
    public stk_address getAddress(int index, Vector addr) {
        return (stk_address) addr.get(index);
    }

    /**
     * Builds combo data in which "name" holds each address title and "attrib" holds its db_id at
     * the same index, so a selected index in name maps directly to the key in attrib.
     */
    public Hashtable getAddresscomboht(Vector addr) {
        if (addr == null) {
            return null;
        }
        Hashtable comboht = new Hashtable();
        Vector name = new Vector();
        Vector attrib = new Vector();
        //at first a NULL
        name.add("");
        // The first slot pairs an empty label with the string "NULL", so every address is shifted
        // by one. For example, two addresses give names ["", t0, t1] and attribs ["NULL", id0,
        // id1].
        attrib.add("NULL");
        for (int i = 0; i < addr.size(); i++) {
            name.add(((stk_address) addr.get(i)).getTitle());
            attrib.add(((stk_address) addr.get(i)).db_id);
        }
        comboht.put("name", name);
        comboht.put("attrib", attrib);
        return comboht;
    }

    /**
     * Same as getAddresscomboht without the leading blank pair, so address i sits at index i in
     * both vectors.
     */
    public Hashtable getAddresscombohtNotNULL(Vector addr) {
        if (addr == null) {
            return null;
        }
        Hashtable comboht = new Hashtable();
        Vector name = new Vector();
        Vector attrib = new Vector();
        for (int i = 0; i < addr.size(); i++) {
            name.add(((stk_address) addr.get(i)).getTitle());
            attrib.add(((stk_address) addr.get(i)).db_id);
        }
        comboht.put("name", name);
        comboht.put("attrib", attrib);
        return comboht;
    }

    /**
     * Builds a five-column table with one getSimpleData row per address. A type from 0 to 3
     * selects the flag (db_iscomp, db_isbill, db_iscarry, db_ismail) whose first "1" address is
     * moved to the top. Any other type keeps the list order.
     */
    public DefaultTableModel getAddresscombodtmNotNULL(Vector addr, int type) {
        if (addr == null) {
            return null;
        }
        DefaultTableModel dtm = new DefaultTableModel();
        Vector v_column = new Vector(Arrays.asList(new String[]{"stkpartner_frm_address_hdr", "stkadress_frm_company_hdr", "stkadress_frm_bill_hdr", "stkadress_frm_carry_hdr", "stkadress_frm_mail_hdr"}));
        Vector v_data = new Vector();
        // count limits the move to the first matching address; later matches are appended in their
        // normal place.
        int count = 0;
        for (int i = 0; i < addr.size(); i++) {
            // && binds tighter than ||, so each line is one complete type, count and flag test.
            // Example with type 1 and [A, B(isbill "1"), C(isbill "1")]: A is appended, B is
            // inserted at 0, and C is appended because count is now 1, giving rows B, A, C.
            if ((type == 0) && (count == 0) && (((stk_address) addr.get(i)).db_iscomp.compareTo("1") == 0) ||
                    (type == 1) && (count == 0) && (((stk_address) addr.get(i)).db_isbill.compareTo("1") == 0) ||
                    (type == 2) && (count == 0) && (((stk_address) addr.get(i)).db_iscarry.compareTo("1") == 0) ||
                    (type == 3) && (count == 0) && (((stk_address) addr.get(i)).db_ismail.compareTo("1") == 0)) {
                v_data.add(0, ((stk_address) addr.get(i)).getSimpleData());
                count++;
            } else {
                v_data.add(((stk_address) addr.get(i)).getSimpleData());
            }
        }
        dtm.setDataVector(v_data, v_column);
        return dtm;
    }

    /**
     * Returns the first address whose db_id equals id, so duplicate ids resolve to the earliest
     * element. A null id or vector gives null, and an element with a null db_id throws
     * NullPointerException.
     */
    public stk_address getAddress(String id, Vector addr) {
        if (id == null) {
            return null;
        }
        if ((id == null) || (addr == null)) {
            return null;
        }
        for (int i = 0; i < addr.size(); i++) {
            if (((stk_address) addr.get(i)).db_id.compareTo(id) == 0) {
                return (stk_address) addr.get(i);
            }
        }
        return null;
    }

    /**
     * static - see if the same address inside a vector is stored
     * @param address
     * @param addresses
     * @return
     */
    public static stk_address getSameAddress(stk_address address, Vector addresses) {
        if ((address == null) || (addresses == null)) {
            return null;
        }
        if ((address == null) || (addresses == null)) {
            return null;
        }
        // Matching uses stk_address.equals rather than db_id. The element stored in the vector is
        // returned, not the argument, so the caller gets the stored instance.
        for (int i = 0; i < addresses.size(); i++) {
            if (((stk_address) addresses.get(i)).equals(address)) {
                return (stk_address) addresses.get(i);
            }
        }
        return null;
    }

    /**
     * Only db_iscomp exactly "1" counts; "0" or any other value is skipped, and the earliest such
     * address wins.
     */
    public stk_address getFirmAddress(Vector addr) {
        if (addr == null) {
            return null;
        }
        if (addr == null) {
            return null;
        }
        for (int i = 0; i < addr.size(); i++) {
            if (((stk_address) addr.get(i)).db_iscomp.compareTo("1") == 0) {
                return (stk_address) addr.get(i);
            }
        }
        return null;
    }

    /**
     * Applies the same first-match-by-db_id rule as getAddress(String, Vector) but returns the
     * position, or -1 for null input or no match. After checking for -1, the result can be passed
     * to getAddress(int, Vector).
     */
    public int getAddressIndex(String id, Vector addr) {
        if (id == null) {
            return -1;
        }
        if ((id == null) || (addr == null)) {
            return -1;
        }
        for (int i = 0; i < addr.size(); i++) {
            if (((stk_address) addr.get(i)).db_id.compareTo(id) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reverse lookup from a displayed title to its db_id, such as the text shown by the address
     * combos. When two addresses share a title, the earlier one's id is returned.
     */
    public String getAddressId(String tostring, Vector addr) {
        if (tostring == null) {
            return null;
        }
        if ((tostring == null) || (addr == null)) {
            return null;
        }
        for (int i = 0; i < addr.size(); i++) {
            if (((stk_address) addr.get(i)).getTitle().compareTo(tostring) == 0) {
                return ((stk_address) addr.get(i)).db_id;
            }
        }
        return null;
    }

    /**
     * Returns the db_id of the earliest address with db_isbill "1". An empty vector returns null
     * before the loop, which gives the same result as no match.
     */
    public String getFirstAddressIdforBill(Vector addr) {
        if ((addr == null) || (addr.size() == 0)) {
            return null;
        }
        for (int i = 0; i < addr.size(); i++) {
            if (((stk_address) addr.get(i)).db_isbill.compareTo("1") == 0) {
                return ((stk_address) addr.get(i)).db_id;
            }
        }
        return null;
    }

    /**
     * Same as getFirstAddressIdforBill, but tests db_iscarry.
     */
    public String getFirstAddressIdforCarry(Vector addr) {
        if ((addr == null) || (addr.size() == 0)) {
            return null;
        }
        for (int i = 0; i < addr.size(); i++) {
            if (((stk_address) addr.get(i)).db_iscarry.compareTo("1") == 0) {
                return ((stk_address) addr.get(i)).db_id;
            }
        }
        return null;
    }

    /**
     * Appends to the caller's vector without a duplicate check, so the same address can end up in
     * the list twice.
     */
    public void addAddress(stk_address addr, Vector addresses) {
        if (addr == null || addresses == null) {
            return;
        }
        addresses.add(addr);
    }

    /**
     * Vector.remove(Object) drops only the first element equal to addr by equals, so an address
     * added twice needs two calls. An absent address leaves the vector unchanged.
     */
    public void delAddress(stk_address addr, Vector addresses) {
        if (addr == null || addresses == null) {
            return;
        }
        addresses.remove(addr);
    }

    /**
     * indexOf compares with equals, whereas getAddressIndex compares db_id strings.
     */
    public int getIndex(stk_address add, Vector addresses) {
        if (add == null || addresses == null) {
            return -1;
        }
        return addresses.indexOf(add);
    }

    /**
     * returns an "allinone" vector of all phone icons
     * @param phone
     * @return
     */
    public Vector getPhoneIconnames(Vector phone) {
        if (phone == null) {
            return null;
        }
        if (phone == null) {
            return null;
        }
        // Produces one icon name per phone in the same order, so index i of the result belongs to
        // phone i. isfax "1" gives "fax16", and every other value gives "phone16".
        int len = phone.size();
        Vector iconnames = new Vector();
        for (int i = 0; i < len; i++) {
            if (((stk_phone) phone.get(i)).isfax.compareTo("1") == 0) {
                iconnames.add("fax16");
            } else {
                iconnames.add("phone16");
            }
        }
        return iconnames;
    }

    /**
     * Returns the earliest phone whose db_id equals phone_id, or null.
     */
    public stk_phone getPhoneObject(String phone_id, Vector phone) {
        if (phone_id == null) {
            return null;
        }
        if ((phone_id == null) || (phone == null)) {
            return null;
        }
        for (int i = 0; i < phone.size(); i++) {
            if (((stk_phone) phone.get(i)).db_id.compareTo(phone_id) == 0) {
                return (stk_phone) phone.get(i);
            }
        }
        return null;
    }

    /**
     * Position of the earliest phone with that db_id, or -1 when none matches or an argument is
     * null.
     */
    public int getPhoneIndex(String phone_id, Vector phone) {
        if (phone_id == null) {
            return -1;
        }
        if ((phone_id == null) || (phone == null)) {
            return -1;
        }
        for (int i = 0; i < phone.size(); i++) {
            if (((stk_phone) phone.get(i)).db_id.compareTo(phone_id) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null both when no phone matches and when the matched phone's db_number is null;
     * callers cannot tell these cases apart.
     */
    public String getPhoneNumber(String phone_id, Vector phone) {
        if (phone_id == null) {
            return null;
        }
        if ((phone_id == null) || (phone == null)) {
            return null;
        }
        for (int i = 0; i < phone.size(); i++) {
            if (((stk_phone) phone.get(i)).db_id.compareTo(phone_id) == 0) {
                return ((stk_phone) phone.get(i)).db_number;
            }
        }
        return null;
    }

    /**
     * Same lookup as getPhoneNumber but returns db_note, with the same null ambiguity.
     */
    public String getPhoneNote(String phone_id, Vector phone) {
        if (phone_id == null) {
            return null;
        }
        if ((phone_id == null) || (phone == null)) {
            return null;
        }
        for (int i = 0; i < phone.size(); i++) {
            if (((stk_phone) phone.get(i)).db_id.compareTo(phone_id) == 0) {
                return ((stk_phone) phone.get(i)).db_note;
            }
        }
        return null;
    }

    /**
     * The main number is the earliest phone whose isfax is exactly "0" and whose db_isperson is
     * anything but "0". For example, [phone with isperson "0", phone with isperson "1"] returns
     * the second phone's number, so the vector order decides among several candidates.
     */
    public String getMainPhoneNumber(Vector phone) {
        if (phone == null) {
            return null;
        }
        for (int i = 0; i < phone.size(); i++) {
            if (((stk_phone) phone.get(i)).isfax.compareTo("0") == 0) {
                if (((stk_phone) phone.get(i)).db_isperson.compareTo("0") != 0) {
                    return ((stk_phone) phone.get(i)).db_number;
                }
            }
        }
        return null;
    }

    /**
     * Returns the address title of the earliest phone with a matching db_id, or null when that
     * phone has no address.
     */
    public String getPhoneAddress(String phone_id, Vector phone) {
        if (phone_id == null) {
            return null;
        }
        if ((phone_id == null) || (phone == null)) {
            return null;
        }
        for (int i = 0; i < phone.size(); i++) {
            if (((stk_phone) phone.get(i)).db_id.compareTo(phone_id) == 0) {
                stk_address addr = ((stk_phone) phone.get(i)).address;
                if (addr != null) {
                    return ((stk_phone) phone.get(i)).address.getTitle();
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Keeps every phone whose isfax is not "1", so a value such as "" counts as a phone here,
     * while getMainPhoneNumber would reject it. Unlike getAddresscomboht, this has no blank first
     * pair.
     */
    public Hashtable getPhonecomboht(Vector phone) {
        if (phone == null) {
            return null;
        }
        Hashtable comboht = new Hashtable();
        Vector name = new Vector();
        Vector attrib = new Vector();
        for (int i = 0; i < phone.size(); i++) {
            // faxes are skipped
            if (((stk_phone) phone.get(i)).isfax.compareTo("1") != 0) {
                name.add(((stk_phone) phone.get(i)).db_number);
                attrib.add(((stk_phone) phone.get(i)).db_id);
            }
        }
        comboht.put("name", name);
        comboht.put("attrib", attrib);
        return comboht;
    }

    /**
     * Never returns null, because a null vector is treated as empty, so the model always ends with
     * at least the row built below.
     */
    public DefaultTableModel getPhonecombodtm(Vector phone) {
        DefaultTableModel dtm = new DefaultTableModel();
        if (phone == null) {
            phone = new Vector();
        }
        dtm.setColumnIdentifiers(new String[]{"stk_phone", "stk_phone_connect"});
        for (int i = 0; i < phone.size(); i++) {
            if (((stk_phone) phone.get(i)).isfax.compareTo("1") != 0) {
                dtm.addRow(((stk_phone) phone.get(i)).getSimpleData());
            }

        }
        // an empty stk_phone
        stk_phone emptyphone = new stk_phone();
        // The row from a new stk_phone is always appended last. With three non-fax phones the
        // model has four rows.
        dtm.addRow(emptyphone.getSimpleData());
        return dtm;
    }

    /**
     * Mirror of getMainPhoneNumber for faxes: the earliest phone with isfax "1" and db_isperson
     * other than "0".
     */
    public String getMainFaxNumber(Vector phone) {
        if (phone == null) {
            return null;
        }
        for (int i = 0; i < phone.size(); i++) {
            if (((stk_phone) phone.get(i)).isfax.compareTo("1") == 0) {
                if (((stk_phone) phone.get(i)).db_isperson.compareTo("0") != 0) {
                    return ((stk_phone) phone.get(i)).db_number;
                }
            }
        }
        return null;
    }

    /**
     * Selects exactly the phones that getPhonecomboht skips, pairing each fax number with its
     * db_id.
     */
    public Hashtable getFaxcomboht(Vector phone) {
        if (phone == null) {
            return null;
        }
        Hashtable comboht = new Hashtable();
        Vector name = new Vector();
        Vector attrib = new Vector();
        for (int i = 0; i < phone.size(); i++) {
            if (((stk_phone) phone.get(i)).isfax.compareTo("1") == 0) {
                name.add(((stk_phone) phone.get(i)).db_number);
                attrib.add(((stk_phone) phone.get(i)).db_id);
            }
        }
        comboht.put("name", name);
        comboht.put("attrib", attrib);
        return comboht;
    }

    /**
     * Same construction as getPhonecombodtm but keeps only isfax "1" entries, again followed by
     * one row from a new stk_phone.
     */
    public DefaultTableModel getFaxcombodtm(Vector phone) {
        DefaultTableModel dtm = new DefaultTableModel();
        if (phone == null) {
            phone = new Vector();
        }
        dtm.setColumnIdentifiers(new String[]{"stk_phone", "stk_phone_connect"});
        for (int i = 0; i < phone.size(); i++) {
            if (((stk_phone) phone.get(i)).isfax.compareTo("1") == 0) {
                dtm.addRow(((stk_phone) phone.get(i)).getSimpleData());
            }
        }
        // an empty stk_phone
        stk_phone emptyphone = new stk_phone();
        dtm.addRow(emptyphone.getSimpleData());
        return dtm;
    }

    /**
     *
     * @param attr_id
     * @param attr
     * @return an stk_property object using unique id
     */
    public static stk_property getPropObject(String attr_id, Vector attr) {
        if (attr_id == null) {
            return null;
        }
        if ((attr_id == null) || (attr == null)) {
            return null;
        }
        // Matches db_id. getPropObjectformAttrid matches db_id_attr and getPropObjectformAttridc
        // matches db_attridc, so each static lookup resolves a different key of stk_property.
        for (int i = 0; i < attr.size(); i++) {
            if (((stk_property) attr.get(i)).db_id.compareTo(attr_id) == 0) {
                return (stk_property) attr.get(i);
            }
        }
        return null;
    }

    /**
     * The elements of persons are cast to stk_property, and the earliest one whose db_id_attr
     * equals attr_id is returned.
     */
    public static stk_property getPropObjectformAttrid(String attr_id, Vector persons) {
        if (attr_id == null) {
            return null;
        }
        if ((attr_id == null) || (persons == null)) {
            return null;
        }
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_property) persons.get(i)).db_id_attr.compareTo(attr_id) == 0) {
                return (stk_property) persons.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the earliest property whose db_attridc equals attridc, or null.
     */
    public static stk_property getPropObjectformAttridc(String attridc, Vector persons) {
        if (attridc == null) {
            return null;
        }
        if ((attridc == null) || (persons == null)) {
            return null;
        }
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_property) persons.get(i)).db_attridc.compareTo(attridc) == 0) {
                return (stk_property) persons.get(i);
            }
        }
        return null;
    }

    /**
     * Collects every property with a matching db_attridc, in list order. It returns an empty
     * vector when nothing matches and null only for a null attridc or persons. The email methods
     * below call it with "email".
     */
    public Vector getSubVectorformAttridc(String attridc, Vector persons) {
        if (attridc == null) {
            return null;
        }
        Vector v = new Vector();
        if ((attridc == null) || (persons == null)) {
            return null;
        }
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_property) persons.get(i)).db_attridc.compareTo(attridc) == 0) {
                v.addElement(persons.get(i));
            }
        }
        return v;
    }

    /**
     *    returns all                   stk_email properties
     * @param email, stk_email connected properties
     * @param persons, stk_conperson connected properties
     * @return a hashtable with the email values as names and attributes
     */
    public Hashtable getEmailcomboht(Vector email, Vector persons) {
        // Both vectors must be non-null even when only one has entries; getEmailcombodtm instead
        // tolerates nulls.
        if ((persons == null) || (email == null)) {
            return null;
        }
        Hashtable comboht = new Hashtable();
        Vector name = new Vector();
        Vector attrib = new Vector();
        // Partner emails come first, then each contact's emails in contact order. Both name and
        // attrib hold db_value, so the selected key is the address text itself. Repeated addresses
        // appear once per occurrence.
        Vector emails = getSubVectorformAttridc("email", email);
        if (emails != null) {
            for (int i = 0; i < emails.size(); i++) {
                name.add(((stk_property) emails.get(i)).db_value);
                attrib.add(((stk_property) emails.get(i)).db_value);
            }
        }
        stk_conperson person;
        for (int i = 0; i < persons.size(); i++) {
            person = (stk_conperson) persons.get(i);
            // A contact's emails list is used as given, with no db_attridc filtering.
            emails = person.emails;
            if (emails != null) {
                for (int j = 0; j < emails.size(); j++) {
                    name.add(((stk_property) emails.get(j)).db_value);
                    attrib.add(((stk_property) emails.get(j)).db_value);
                }
            }

        }
        comboht.put("name", name);
        comboht.put("attrib", attrib);
        return comboht;
    }

    /**
     * Null inputs are tolerated: getSubVectorformAttridc returns null for a null email, and the
     * loop condition stops on a null persons. The result therefore always holds at least the final
     * empty row.
     */
    public DefaultTableModel getEmailcombodtm(Vector email, Vector persons) {
        DefaultTableModel dtm = new DefaultTableModel();
        dtm.setColumnIdentifiers(new String[]{"stk_email", "stk_email_connect"});
        stk_property prop;
        Vector emails = getSubVectorformAttridc("email", email);
        if (emails != null) {
            for (int i = 0; i < emails.size(); i++) {
                // Partner emails pass "" to getSimpleDataforEmail, while contact emails below pass
                // the contact's db_name, which is how the two sources differ in the rows.
                dtm.addRow(((stk_property) emails.get(i)).getSimpleDataforEmail(""));
            }
        }
        stk_conperson person;
        for (int i = 0; (persons != null) && (i < persons.size()); i++) {
            person = (stk_conperson) persons.get(i);
            emails = person.emails;
            if (emails != null) {
                for (int j = 0; j < emails.size(); j++) {
                    prop = (stk_property) emails.get(j);
                    // Contact emails whose db_id is "NULL" or "" are skipped, but partner emails
                    // above are not filtered this way. A null db_id here throws
                    // NullPointerException.
                    if ((prop.db_id.compareTo("NULL") != 0) && (prop.db_id.compareTo("") != 0)) {
                        dtm.addRow(prop.getSimpleDataforEmail(person.db_name));
                    }

                }
            }

        }
        // add an empty entry
        stk_property emptyemail = new stk_property();
        // As in the phone models, a row built from a new stk_property always closes the table.
        dtm.addRow(emptyemail.getSimpleDataforEmail(""));
        return dtm;
    }

    /**
     * Builds a single-column pseudodtm with one cell per distinct db_attrname among properties
     * whose db_type is "2"; the first property with a given name wins. It returns null, not an
     * empty model, when no property qualifies.
     */
    public pseudodtm getListProp(Vector proplist) {
        if (proplist == null) {
            return null;
        }
        pseudodtm pdtm = null;
        Hashtable attrtype_ht = new Hashtable();
        Vector v_columnnames = new Vector();
        Vector v_datavector = new Vector();
        v_columnnames.addElement("stkpgrattr_frm_name");
        for (int i = 0; i < proplist.size(); i++) {
            stk_property prop = (stk_property) proplist.get(i);
            Vector v_row = new Vector();
            // only properties of type "2", each attribute name once
            if (prop.db_type.compareTo("2") == 0) {
                // attrtype_ht acts as a seen-set. Hashtable rejects null keys, so a type "2"
                // property with a null db_attrname throws NullPointerException.
                if (attrtype_ht.get(prop.db_attrname) == null) {
                    // The cell carries db_id_attr, db_attrname and db_attricon, and setTags stores
                    // the db_type.
                    a_TableCellData tdata = new a_TableCellData(prop.db_id_attr, prop.db_attrname, prop.db_attricon);
                    tdata.setTags(new String[]{prop.db_type});
                    v_row.addElement(tdata);
                    attrtype_ht.put(prop.db_attrname, prop.db_attrname);
                }
            }
            // Only non-empty rows are kept, so skipped or duplicate properties leave no blank
            // lines.
            if (v_row.size() > 0) {
                v_datavector.addElement(v_row);
            }
        }
        if (v_datavector.size() > 0) {
            pdtm = new pseudodtm(v_columnnames, v_datavector);
        }
        return pdtm;
    }

    /**
     * Returns the earliest contact whose db_id equals con_id, or null.
     */
    public stk_conperson getConPersonObject(String con_id, Vector persons) {
        if (con_id == null) {
            return null;
        }
        if ((con_id == null) || (persons == null)) {
            return null;
        }
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_conperson) persons.get(i)).db_id.compareTo(con_id) == 0) {
                return (stk_conperson) persons.get(i);
            }
        }
        return null;
    }

    /**
     * Same lookup keyed by db_sid instead of db_id.
     */
    public stk_conperson getConPersonObjectfromSid(String con_sid, Vector persons) {
        if (con_sid == null) {
            return null;
        }
        if ((con_sid == null) || (persons == null)) {
            return null;
        }
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_conperson) persons.get(i)).db_sid.compareTo(con_sid) == 0) {
                return (stk_conperson) persons.get(i);
            }
        }
        return null;
    }

    /**
     * Position of the earliest contact with that db_id, or -1.
     */
    public int getConPersonIndex(String con_id, Vector persons) {
        if (con_id == null) {
            return -1;
        }
        if ((con_id == null) || (persons == null)) {
            return -1;
        }
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_conperson) persons.get(i)).db_id.compareTo(con_id) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Position of the earliest contact with that db_name. Names are compared exactly, so case or
     * spacing differences do not match.
     */
    public int getConPersonIndexFromName(String con_name, Vector persons) {
        if (con_name == null) {
            return -1;
        }
        if ((con_name == null) || (persons == null)) {
            return -1;
        }
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_conperson) persons.get(i)).db_name.compareTo(con_name) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * returns the name for an contact
     * @param con_id the connect id of the contact
     * @param persons all persons
     * @return
     */
    public String getConPersonName(String con_id, Vector persons) {
        if (con_id == null) {
            return null;
        }
        if ((con_id == null) || (persons == null)) {
            return null;
        }
        // Returns the db_name of the earliest contact with a matching db_id.
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_conperson) persons.get(i)).db_id.compareTo(con_id) == 0) {
                return ((stk_conperson) persons.get(i)).db_name;
            }
        }
        return null;
    }

    /**
     * returns the address title for an contact if it has an address
     * @param con_id the connect id of the contact
     * @param persons all persons
     * @return
     */
    public String getConPersonAddress(String con_id, Vector persons) {
        if (con_id == null) {
            return null;
        }
        if ((con_id == null) || (persons == null)) {
            return null;
        }
        // Gives null both when no contact matches and when the matched contact has no address.
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_conperson) persons.get(i)).db_id.compareTo(con_id) == 0) {
                stk_address addr = ((stk_conperson) persons.get(i)).address;
                if (addr != null) {
                    return ((stk_conperson) persons.get(i)).address.getTitle();
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Returns the db_sid for a db_id; getConPersonIdFromSid performs the opposite mapping.
     */
    public String getConPersonSid(String con_id, Vector persons) {
        if (con_id == null) {
            return null;
        }
        if ((con_id == null) || (persons == null)) {
            return null;
        }
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_conperson) persons.get(i)).db_id.compareTo(con_id) == 0) {
                return ((stk_conperson) persons.get(i)).db_sid;
            }
        }
        return null;
    }

    /**
     * returns the email string for a contact
     * @param con_id the connect id of the contact
     * @param persons all persons
     * @return
     */
    public String getConPersonEmail(String con_id, Vector persons) {
        if (con_id == null) {
            return null;
        }
        if ((con_id == null) || (persons == null)) {
            return null;
        }
        // Formatting of the result is left entirely to stk_conperson.getEmailString.
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_conperson) persons.get(i)).db_id.compareTo(con_id) == 0) {
                return ((stk_conperson) persons.get(i)).getEmailString();
            }
        }
        return null;
    }

    /**
     * returns the first mail for a contact, but only the value
     * @param con_id, if multiple emails exist, the first wins
     * @param persons all persons
     * @return the first email of the contact
     */
    public String getConPersonFirstEmail(String con_id, Vector persons) {
        if (con_id == null) {
            return null;
        }
        if ((con_id == null) || (persons == null)) {
            return null;
        }
        // Any exception inside the scan, such as a ClassCastException from a non-stk_property
        // email, is swallowed and turned into null. Only the element at index 0 of the contact's
        // emails is read.
        try {
            for (int i = 0; i < persons.size(); i++) {
                if (((stk_conperson) persons.get(i)).db_id.compareTo(con_id) == 0) {
                    if (((stk_conperson) persons.get(i)).emails == null) {
                        return null;
                    }
                    if (((stk_conperson) persons.get(i)).emails.size() > 0) {
                        return ((stk_property) ((stk_conperson) persons.get(i)).emails.get(0)).db_value;
                    } else {
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * returns the first mail for a contact, but only the value
     * @param cp_sid, if multiple emails exist, the first wins
     * @param persons all persons
     * @return the first email of the contact
     */
    public String getConPersonFirstEmailfromSid(String cp_sid, Vector persons) {
        if (cp_sid == null) {
            return null;
        }
        if ((cp_sid == null) || (persons == null)) {
            return null;
        }
        // Same as getConPersonFirstEmail, but the contact is found by db_sid.
        try {
            for (int i = 0; i < persons.size(); i++) {
                if (((stk_conperson) persons.get(i)).db_sid.compareTo(cp_sid) == 0) {
                    if (((stk_conperson) persons.get(i)).emails == null) {
                        return null;
                    }
                    if (((stk_conperson) persons.get(i)).emails.size() > 0) {
                        return ((stk_property) ((stk_conperson) persons.get(i)).emails.get(0)).db_value;
                    } else {
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Returns db_note, which is null both for no match and for a contact without a note.
     */
    public String getConPersonNote(String con_id, Vector persons) {
        if (con_id == null) {
            return null;
        }
        if ((con_id == null) || (persons == null)) {
            return null;
        }
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_conperson) persons.get(i)).db_id.compareTo(con_id) == 0) {
                return ((stk_conperson) persons.get(i)).db_note;
            }
        }
        return null;
    }

    /**
     * Returns the db_id of the earliest contact whose db_sid equals sid.
     */
    public String getConPersonIdFromSid(String sid, Vector persons) {
        if (sid == null) {
            return null;
        }
        if ((sid == null) || (persons == null)) {
            return null;
        }
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_conperson) persons.get(i)).db_sid.compareTo(sid) == 0) {
                return ((stk_conperson) persons.get(i)).db_id;
            }
        }
        return null;
    }

    public String getConPersonIdFromName(String name, Vector persons) {
        if (name == null) {
            return null;
        }
        if ((name == null) || (persons == null)) {
            return null;
        }
        // An exception is printed and the method falls through to null, so a faulty element ends
        // the search even if a later contact would have matched.
        try {
            for (int i = 0; i < persons.size(); i++) {
                if (((stk_conperson) persons.get(i)).db_name.compareTo(name) == 0) {
                    return ((stk_conperson) persons.get(i)).db_id;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has no try block, so an element with a null db_name throws NullPointerException to the
     * caller.
     */
    public String getConPersonSidFromName(String name, Vector persons) {
        if (name == null) {
            return null;
        }
        if ((name == null) || (persons == null)) {
            return null;
        }
        for (int i = 0; i < persons.size(); i++) {
            if (((stk_conperson) persons.get(i)).db_name.compareTo(name) == 0) {
                return ((stk_conperson) persons.get(i)).db_sid;
            }
        }
        return null;
    }

    /**
     * Returns null if any of the five arguments is null. Otherwise the first row is always the
     * firm cell (firmid, firmtext, iconname, tagged with firm_sid), followed by one cell per
     * contact with a distinct name.
     */
    public pseudodtm getListConPersons(Vector persons, String firmtext, String firmid, String firm_sid, String iconname) {
        if ((firmid == null) || (firm_sid == null) || (iconname == null) || (firmtext == null) || (persons == null)) {
            return null;
        }
        pseudodtm pdtm = null;
        Hashtable person_ht = new Hashtable();
        Vector v_columnnames = new Vector();
        Vector v_datavector = new Vector();
        v_columnnames.addElement("stkparner_frm_connectperson_tab");
        // the firm itself is the first entry
        a_TableCellData tdata = new a_TableCellData(firmid, firmtext, iconname);
        tdata.setTags(new String[]{firm_sid});
        Vector v_row = new Vector();
        v_row.addElement(tdata);
        v_datavector.addElement(v_row);

        if (persons != null) {
            for (int i = 0; i < persons.size(); i++) {
                stk_conperson person = (stk_conperson) persons.get(i);
                v_row = new Vector();
                tdata = new a_TableCellData(person.db_id, person.db_name, person.db_iconname);
                tdata.setTags(new String[]{person.db_sid});
                // avoid duplicates
                if (person_ht.get(person.db_name) == null) {
                    v_row.addElement(tdata);
                    person_ht.put(person.db_name, person.db_name);
                }
                if (v_row.size() > 0) {
                    v_datavector.addElement(v_row);
                }
            }
        }

        // The firm row guarantees at least one row, so past the guard a pseudodtm is always
        // returned.
        if (v_datavector.size() > 0) {
            pdtm = new pseudodtm(v_columnnames, v_datavector);
        }
        return pdtm;
    }

    /**
     * One row per contact, with no trailing empty row, unlike the phone and email models.
     */
    public DefaultTableModel getConPersoncombodtm(Vector conpersons) {
        if (conpersons == null) {
            return null;
        }
        DefaultTableModel dtm = new DefaultTableModel();
        dtm.setColumnIdentifiers(new String[]{"stkpartnersearch_mfrm_name"});
        for (int i = 0; i < conpersons.size(); i++) {
            dtm.addRow(((stk_conperson) conpersons.get(i)).getSimpleData());
        }
        return dtm;
    }

    /**
     * A label becomes "db_name (address title)" when the contact has an address with a non-null
     * db_title, and the plain db_name otherwise. attrib holds db_id.
     */
    public Hashtable getConPersoncomboht(Vector conpersons) {
        if (conpersons == null) {
            return null;
        }
        Hashtable comboht = new Hashtable();
        Vector name = new Vector();
        Vector attrib = new Vector();
        for (int i = 0; i < conpersons.size(); i++) {
            if (((stk_conperson) conpersons.get(i)).address != null && ((stk_conperson) conpersons.get(i)).address.db_title != null) {
                name.add(((stk_conperson) conpersons.get(i)).db_name + " (" + ((stk_conperson) conpersons.get(i)).address.db_title + ")");
            } else {
                name.add(((stk_conperson) conpersons.get(i)).db_name);
            }
            attrib.add(((stk_conperson) conpersons.get(i)).db_id);
        }
        // The blank pair goes last here, whereas getAddresscomboht puts it first, so contact i
        // keeps index i and the blank sits at index size.
        name.addElement("");
        attrib.addElement("NULL");
        comboht.put("name", name);
        comboht.put("attrib", attrib);
        return comboht;
    }

    /**
     * Keys are db_sid rather than db_id, and there is no blank pair, so the vectors are exactly as
     * long as conpersons.
     */
    public Hashtable getConPersoncombohtfromsid(Vector conpersons) {
        if (conpersons == null) {
            return null;
        }
        Hashtable comboht = new Hashtable();
        Vector name = new Vector();
        Vector attrib = new Vector();
        for (int i = 0; i < conpersons.size(); i++) {
            name.add(((stk_conperson) conpersons.get(i)).db_name);
            attrib.add(((stk_conperson) conpersons.get(i)).db_sid);
        }
        comboht.put("name", name);
        comboht.put("attrib", attrib);
        return comboht;
    }

    /**
     * finds the faxe's stk_phone number
     * @param person_id
     * @param phones
     * @return the phone object if found or null
     */
    public stk_phone getPersonFax(String person_id, Vector phones) {
        if ((person_id == null) || (phones == null)) {
            return null;
        }
        // Matches db_id_partner against person_id and also requires isfax "1", returning the
        // earliest such phone. Exceptions are printed and yield null.
        try {
            for (int i = 0; i < phones.size(); i++) {
                if ((((stk_phone) phones.get(i)).db_id_partner.compareTo(person_id) == 0) && (((stk_phone) phones.get(i)).isfax.compareTo("1") == 0)) {
                    return (stk_phone) phones.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * finds the faxe's stk_phone number by partner sid
     * @param db_sid
     * @param phones
     * @return the phone object if found or null
     */
    public stk_phone getPersonFaxfromSid(String db_sid, Vector phones) {
        if ((db_sid == null) || (phones == null)) {
            return null;
        }
        // Same rule as getPersonFax using db_sid_partner, but without a try block, so exceptions
        // reach the caller.
        for (int i = 0; i < phones.size(); i++) {
            if ((((stk_phone) phones.get(i)).db_sid_partner.compareTo(db_sid) == 0) && (((stk_phone) phones.get(i)).isfax.compareTo("1") == 0)) {
                return (stk_phone) phones.get(i);
            }
        }
        return null;
    }

    /**
     * finds the persons phone number
     * @param person_id_connect
     * @param phones
     * @return the phone object if found or null
     */
    public stk_phone getPersonPhone(String person_id_connect, Vector phones) {
        if ((person_id_connect == null) || (phones == null)) {
            return null;
        }
        // Requires isfax exactly "0", so a phone whose isfax is neither "0" nor "1" is returned by
        // neither this method nor getPersonFax.
        for (int i = 0; i < phones.size(); i++) {
            if ((((stk_phone) phones.get(i)).db_id_partner.compareTo(person_id_connect) == 0) && (((stk_phone) phones.get(i)).isfax.compareTo("0") == 0)) {
                return (stk_phone) phones.get(i);
            }
        }
        return null;
    }

    /**
     * finds the persons phone number by partner sid
     * @param db_sid_connect
     * @param phones
     * @return the phone object if found or null
     */
    public stk_phone getPersonPhonefromSid(String db_sid_connect, Vector phones) {
        if ((db_sid_connect == null) || (phones == null)) {
            return null;
        }
        // Same rule as getPersonPhone but keyed by db_sid_partner. The earliest match wins, and a
        // null db_sid_partner throws NullPointerException.
        for (int i = 0; i < phones.size(); i++) {
            if ((((stk_phone) phones.get(i)).db_sid_partner.compareTo(db_sid_connect) == 0) && (((stk_phone) phones.get(i)).isfax.compareTo("0") == 0)) {
                return (stk_phone) phones.get(i);
            }
        }
        return null;
    }
}
