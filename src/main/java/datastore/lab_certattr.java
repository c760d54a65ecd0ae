/*
 * Holds one attribute of a certificate and exports part of it as a column-keyed Hashtable; this
 * class has no method that reads a table back.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class lab_certattr implements Serializable {

    public String db_id=null;
    public String db_id_certificate_head=null;
    public String db_id_certificate_item=null;
    public String db_attrname=null;
    public String db_attrname_id=null;
    public String db_attrmin=null;
    public String db_attrmax=null;
    public String db_attrtext=null;
    public String db_attrtext_id=null;
    public String db_attrme=null;
    public String db_attrme_id=null;
    public String db_note=null;
    public String db_effectdate=null;
    public String db_lastmoddate=null;
    public String db_expdate=null;
    public String db_id_usercreat=null;
    public String db_id_usermod=null;
    public String db_id_userdel=null;

	public Hashtable getHt() {
		Hashtable ht = new Hashtable();

		// A value that is null or only whitespace maps to the string "NULL" for ids, min and max,
		// and to "" for text. A non-blank value is stored untrimmed, e.g. " 5 " stays " 5 ".
		ht.put("id", (( db_id==null || db_id.trim().compareTo("")==0 ) ? "NULL" : db_id));
		ht.put("id_certificate_head", (( db_id_certificate_head==null || db_id_certificate_head.trim().compareTo("")==0 ) ? "NULL" : db_id_certificate_head));
		ht.put("id_certificate_item", (( db_id_certificate_item==null || db_id_certificate_item.trim().compareTo("")==0 ) ? "NULL" : db_id_certificate_item));
		// Only nine of the eighteen fields are exported; the name, text and unit ids, the dates
		// and the user ids never reach the table.
		ht.put("attrname", (( db_attrname==null || db_attrname.trim().compareTo("")==0 ) ? "" : db_attrname));
		ht.put("attrmin", (( db_attrmin==null || db_attrmin.trim().compareTo("")==0 ) ? "NULL" : db_attrmin));
		ht.put("attrmax", (( db_attrmax==null || db_attrmax.trim().compareTo("")==0 ) ? "NULL" : db_attrmax));
		ht.put("attrtext", (( db_attrtext==null || db_attrtext.trim().compareTo("")==0 ) ? "" : db_attrtext));
		ht.put("attrme", (( db_attrme==null || db_attrme.trim().compareTo("")==0 ) ? "" : db_attrme));
		ht.put("note", (( db_note==null || db_note.trim().compareTo("")==0 ) ? "" : db_note));

		return ht;
	}

	@Override
	public String toString() {
		return Tools.toString(this);
	}
	
}
