/*
 * Holds one certificate header record and turns its string fields into three shapes: a column map
 * for storage, a map for a print form, and a table row. Blank or null fields become "NULL", "",
 * "NOW" or "-1" according to the target. getDtmHeader and getDtmRow go together: the header keys
 * name the row's cells in the same order. The row's first cell also carries a caller-supplied
 * certificate language and a summary string.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

public class lab_certhead implements Serializable{
    public String db_id = null;
    public String db_sid_partnerc = null;
    public String db_name_partnerc = null;
    public String db_fid_partners = null;
    public String db_address_partnerc = null;
    public String db_certdoc_number = null;
    public String db_ref = null;
    public String db_deliverynumber = null;
    public String db_sid_partners = null;
    public String db_name_partners = null;
    public String db_address_partners = null;
    public String db_generate_date = null;
    public String db_note = null;
    public String db_langname = null;
    // dates + user id
    public String db_effectdate = null;
    public String db_lastmoddate = null;
    public String db_expdate = null;
    public String db_id_usercreat = null;
    public String db_id_usermod = null;
    public String db_id_userdel = null;
    public String db_usermod = null;

    public lab_certhead(){}

    @Override
    public String toString(){

        return Tools.toString(this);
    }

    /**
     * Builds the storage map. Any value that is null or only whitespace is swapped for a
     * placeholder before being put, because Hashtable throws on a null value. Id-like fields and
     * dates get "NULL", free text gets "", and the modification date gets "NOW". Non-blank values
     * go in untrimmed, so " x " stays " x ".
     */
    public Hashtable getHt(){
        Hashtable ht = new Hashtable();
        ht.put("id", (db_id == null || db_id.trim().compareTo("") == 0) ? "NULL" : db_id);
        ht.put("name_partnerc", (db_name_partnerc == null || db_name_partnerc.trim().compareTo("") == 0) ? "" : db_name_partnerc);
        ht.put("sid_partnerc", (db_sid_partnerc == null || db_sid_partnerc.trim().compareTo("") == 0) ? "NULL" : db_sid_partnerc);
        ht.put("address_partnerc", (db_address_partnerc == null || db_address_partnerc.trim().compareTo("") == 0) ? "" : db_address_partnerc);
        ht.put("certdoc_number", (db_certdoc_number == null || db_certdoc_number.trim().compareTo("") == 0) ? "" : db_certdoc_number);
        ht.put("ref", (db_ref == null || db_ref.trim().compareTo("") == 0) ? "" : db_ref);
        ht.put("deliverynumber", (db_deliverynumber == null || db_deliverynumber.trim().compareTo("") == 0) ? "NULL" : db_deliverynumber);
        ht.put("fid_partners", (db_fid_partners == null || db_fid_partners.trim().compareTo("") == 0) ? "" : db_fid_partners);
        ht.put("sid_partners", (db_sid_partners == null || db_sid_partners.trim().compareTo("") == 0) ? "NULL" : db_sid_partners);
        ht.put("name_partners", (db_name_partners == null || db_name_partners.trim().compareTo("") == 0) ? "" : db_name_partners);
        ht.put("address_partners", (db_address_partners == null || db_address_partners.trim().compareTo("") == 0) ? "" : db_address_partners);
        ht.put("note", (db_note == null || db_note.trim().compareTo("") == 0) ? "" : db_note);
        // The key is "md", not "lastmoddate". A blank db_lastmoddate becomes "NOW" rather than
        // "NULL".
        ht.put("md", (db_lastmoddate == null || db_lastmoddate.trim().compareTo("") == 0) ? "NOW" : db_lastmoddate);
        ht.put("generate_date", (db_generate_date == null || db_generate_date.trim().compareTo("") == 0) ? "NULL" : db_generate_date);
        ht.put("langname", (db_langname == null || db_langname.trim().compareTo("") == 0) ? "NULL" : db_langname);

        return ht;
    }

    /**
     * Builds the values for the print form. The customer name and address are blank-checked, but
     * the issuer parts and the date are only null-checked, so whitespace-only values pass through
     * unchanged.
     */
    public Hashtable getPrintHtIn(){
        Hashtable ht = new Hashtable();
        ht.put("mb_frm_cust_value", (db_name_partnerc == null || db_name_partnerc.trim().compareTo("") == 0) ? "" : db_name_partnerc);
        ht.put("mb_frm_addr_value", (db_address_partnerc == null || db_address_partnerc.trim().compareTo("") == 0) ? "" : db_address_partnerc);
        // issuer_details packs the issuer name, address and document number into one string
        // separated by '#'. Missing parts keep their slot: name "A", null address and number "7"
        // give "A##7".
        String s = (db_name_partners == null) ? "" : db_name_partners;
        s = s.concat("#");
        s = s.concat((db_address_partners==null)?"":db_address_partners);
        s = s.concat("#");
        s = s.concat((db_certdoc_number==null)?"":db_certdoc_number);
        ht.put("issuer_details", s);
        // The signing location is always empty here.
        ht.put("mb_frm_signloc", "");
        ht.put("mb_frm_date_value", (db_generate_date==null)?"":db_generate_date);

        return ht;
    }

    /**
     * Returns the 12 column keys for the table. Their order must stay in step with the 12 cells
     * added in getDtmRow, or the labels will sit over the wrong data.
     */
    public static Vector getDtmHeader(){
        Vector v_head = new Vector();
        v_head.addElement("mb_frm_creatorname");
        v_head.addElement("mb_frm_creatoraddr");
        v_head.addElement("mb_frm_creatorfid");
        v_head.addElement("mb_frm_certdoc_number");
        v_head.addElement("mb_frm_ref");
        v_head.addElement("mb_frm_deliverynumber");
        v_head.addElement("mb_frm_cust");
        v_head.addElement("mb_frm_custaddr_title");
        v_head.addElement("mb_frm_lang");
        v_head.addElement("mb_frm_gd");
        v_head.addElement("msg_lastmoddate_hdr");
        v_head.addElement("msg_userlastmod_hdr");

        return v_head;
    }

    /**
     * The first cell is an a_TableCellData object rather than a plain string. It is built from the
     * record id, or "-1" when the id is null, and the issuer name. The cell's tags hold certlang
     * first and then a summary string.
     */
    public java.util.Vector getDtmRow(String certlang){
        Vector v_row = new Vector();
        a_TableCellData cdata = new a_TableCellData(((db_id==null)?"-1":db_id), db_name_partners == null || db_name_partners.trim().compareTo("") == 0 ? "" : db_name_partners);
        // The summary joins the issuer name, document number, reference and generate date with " /
        // ". Nulls become empty, so name "N", number "5", null ref and date "d" give "N / 5 /  /
        // d".
        String s = (db_name_partners==null)?"":db_name_partners;
        s = s.concat(" / ");
        s = s.concat((db_certdoc_number==null)? "":db_certdoc_number);
        s = s.concat(" / ");
        s = s.concat((db_ref==null)?"":db_ref);
        s = s.concat(" / ");
        s = s.concat((db_generate_date==null)?"":db_generate_date);
        cdata.setTags(new String[]{certlang, s});
        v_row.addElement(cdata);
        v_row.addElement(((db_address_partners == null || db_address_partners.trim().compareTo("") == 0)?"":db_address_partners));
        v_row.addElement((db_fid_partners == null || db_fid_partners.trim().compareTo("") == 0)?"":db_fid_partners);
        v_row.addElement(db_certdoc_number == null || db_certdoc_number.trim().compareTo("") == 0? "": db_certdoc_number);
        // The reference and delivery number are only null-checked, so a whitespace-only value is
        // shown as is, unlike the blank-checked cells around them.
        v_row.addElement((db_ref==null)?"":db_ref);
        v_row.addElement((db_deliverynumber==null)?"":db_deliverynumber);
        v_row.addElement((db_name_partnerc==null || db_name_partnerc.trim().compareTo("") == 0)?"":db_name_partnerc);
        v_row.addElement((db_address_partnerc==null || db_address_partnerc.trim().compareTo("") == 0)?"":db_address_partnerc);
        v_row.addElement((db_langname==null || db_langname.trim().compareTo("") == 0)?"":db_langname);
        v_row.addElement((db_generate_date==null || db_generate_date.trim().compareTo("") == 0)?"":db_generate_date);
        v_row.addElement((db_lastmoddate==null || db_lastmoddate.trim().compareTo("") == 0)?"":db_lastmoddate);
        // The last cell shows db_usermod, which is the only place the class reads that field.
        v_row.addElement((db_usermod == null)?"":db_usermod);

        return v_row;
    }
}
