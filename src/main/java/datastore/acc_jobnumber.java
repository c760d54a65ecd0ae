/*
 * Holds one job-number record as public string fields and converts it to and from a Hashtable
 * keyed by short column names. The Hashtable constructor reads the values by key, and getHt and
 * getmitHt build new tables from the fields. In both builders, a value counts as present only when
 * it is non-null and not blank after trimming. A missing value becomes the literal text "NULL" for
 * most keys and an empty string for number, idc and note. getmitHt differs from getHt by adding
 * the connect text and lastmoduser, and by writing connect_id under two keys.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class acc_jobnumber implements Serializable{

    public String db_id = null;
    public String db_sid = null;
    public String db_number = null;
    public String db_groupid = null;
    public String db_connect_id = null;
    /**
     * Starts as an empty string and the Hashtable constructor never sets it, so only direct
     * assignment changes what getmitHt writes under jobnumberconnect.
     */
    public String db_connect = "";
    public String db_groupsid = null;
    public String db_idc = null;
    public String db_id_reg = null;
    public String db_name = null;
    public String db_jobnumbertype_id = null;
    public String db_note = null;
    public String db_effect_date = null;
    public String db_lastmod_date = null;
    /**
     * Defaults to an empty string, but the Hashtable constructor overwrites it with
     * ht.get("lastmoduser"), which is null when that key is absent.
     */
    public String db_lastmoduser = "";
    public String db_exp_date = null;
    public String db_id_user = null;
    public String db_id_usermod = null;
    public String db_id_userdel = null;
    public String db_isvalid = null;
    public String db_used = "0";

    public acc_jobnumber()
    {

    }
    /**
     * ht must be non-null. Each value is cast to String, so a non-String value under any of these
     * keys throws ClassCastException, and a missing key leaves that field null. db_id_usermod,
     * db_id_userdel, db_isvalid and db_connect are not read here and keep their defaults.
     */
    public acc_jobnumber(Hashtable ht)
    {
        db_id = (String)ht.get("id");
        db_sid = (String)ht.get("sid");
        db_number = (String)ht.get("number");
        db_groupid = (String)ht.get("groupid");
        db_groupsid = (String)ht.get("groupsid");
        db_connect_id = (String)ht.get("connect_id");
        db_idc = (String)ht.get("idc");
        db_id_reg = (String)ht.get("id_reg");
        db_name = (String)ht.get("name");
        db_jobnumbertype_id = (String)ht.get("jobnumbertype_id");
        db_note = (String)ht.get("note");
        db_effect_date = (String)ht.get("effect_date");
        db_lastmod_date = (String)ht.get("lastmod_date");
        db_exp_date = (String)ht.get("exp_date");
        db_id_user = (String)ht.get("id_user");
        db_lastmoduser = (String)ht.get("lastmoduser");
    }

    /**
     * The test checks the trimmed text, but the stored value is the untrimmed original. For
     * example, db_name "  " gives "NULL", db_note "  " gives "", and db_name " A " is stored as "
     * A ". lastmoduser and the connect text are not included.
     */
    public Hashtable getHt() {
        Hashtable ht = new Hashtable();
        ht.put("id",(db_id!=null && db_id.trim().compareTo("")!=0) ? (db_id) : ("NULL"));
        // number, idc and note fall back to an empty string instead of "NULL".
        ht.put("number",(db_number!=null && db_number.trim().compareTo("")!=0) ? (db_number) : (""));
        ht.put("sid",(db_sid!=null && db_sid.trim().compareTo("")!=0) ? (db_sid) : ("NULL"));
        ht.put("groupid",(db_groupid!=null && db_groupid.trim().compareTo("")!=0) ? (db_groupid) : ("NULL"));
        ht.put("connect_id",(db_connect_id!=null && db_connect_id.trim().compareTo("")!=0) ? (db_connect_id) : ("NULL"));
        ht.put("groupsid",(db_groupsid!=null && db_groupsid.trim().compareTo("")!=0) ? (db_groupsid) : ("NULL"));
        ht.put("idc",(db_idc!=null && db_idc.trim().compareTo("")!=0) ? (db_idc) : (""));
        ht.put("id_reg",(db_id_reg!=null && db_id_reg.trim().compareTo("")!=0) ? (db_id_reg) : ("NULL"));
        ht.put("name",(db_name!=null && db_name.trim().compareTo("")!=0) ? (db_name) : ("NULL"));
        ht.put("jobnumbertype_id",(db_jobnumbertype_id!=null && db_jobnumbertype_id.trim().compareTo("")!=0) ? (db_jobnumbertype_id) : ("NULL"));
        ht.put("note",(db_note!=null && db_note.trim().compareTo("")!=0) ? (db_note) : (""));
        ht.put("effect_date",(db_effect_date!=null && db_effect_date.trim().compareTo("")!=0) ? (db_effect_date) : ("NULL"));
        ht.put("lastmod_date",(db_lastmod_date!=null && db_lastmod_date.trim().compareTo("")!=0) ? (db_lastmod_date) : ("NULL"));
        ht.put("exp_date",(db_exp_date!=null && db_exp_date.trim().compareTo("")!=0) ? (db_exp_date) : ("NULL"));
        ht.put("id_user",(db_id_user!=null && db_id_user.trim().compareTo("")!=0) ? (db_id_user) : ("NULL"));
        ht.put("id_usermod",(db_id_usermod!=null && db_id_usermod.trim().compareTo("")!=0) ? (db_id_usermod) : ("NULL"));
        ht.put("id_userdel",(db_id_userdel!=null && db_id_userdel.trim().compareTo("")!=0) ? (db_id_userdel) : ("NULL"));
        ht.put("isvalid",(db_isvalid!=null && db_isvalid.trim().compareTo("")!=0) ? (db_isvalid) : ("NULL"));

        return ht;
    }

    /**
     * Builds the same blank-to-default table as getHt and adds the connect fields and lastmoduser.
     * It writes connect_id under jobnumberconnect_id and jobnumberconnect_sid instead of
     * connect_id.
     */
    public Hashtable getmitHt() {
        Hashtable ht = new Hashtable();
        ht.put("id",(db_id!=null && db_id.trim().compareTo("")!=0) ? (db_id) : ("NULL"));
        ht.put("number",(db_number!=null && db_number.trim().compareTo("")!=0) ? (db_number) : (""));
        ht.put("sid",(db_sid!=null && db_sid.trim().compareTo("")!=0) ? (db_sid) : ("NULL"));
        ht.put("groupid",(db_groupid!=null && db_groupid.trim().compareTo("")!=0) ? (db_groupid) : ("NULL"));
        // Reads db_connect, which only direct assignment sets, and uses an empty string when it is
        // blank.
        ht.put("jobnumberconnect",(db_connect!=null && db_connect.trim().compareTo("")!=0) ? (db_connect) : (""));
        ht.put("jobnumberconnect_id",(db_connect_id!=null && db_connect_id.trim().compareTo("")!=0) ? (db_connect_id) : ("NULL"));
        // Carries the same db_connect_id value as jobnumberconnect_id, so the two keys always hold
        // equal values.
        ht.put("jobnumberconnect_sid",(db_connect_id!=null && db_connect_id.trim().compareTo("")!=0) ? (db_connect_id) : ("NULL"));
        ht.put("groupsid",(db_groupsid!=null && db_groupsid.trim().compareTo("")!=0) ? (db_groupsid) : ("NULL"));
        ht.put("idc",(db_idc!=null && db_idc.trim().compareTo("")!=0) ? (db_idc) : (""));
        ht.put("id_reg",(db_id_reg!=null && db_id_reg.trim().compareTo("")!=0) ? (db_id_reg) : ("NULL"));
        ht.put("name",(db_name!=null && db_name.trim().compareTo("")!=0) ? (db_name) : ("NULL"));
        ht.put("jobnumbertype_id",(db_jobnumbertype_id!=null && db_jobnumbertype_id.trim().compareTo("")!=0) ? (db_jobnumbertype_id) : ("NULL"));
        ht.put("note",(db_note!=null && db_note.trim().compareTo("")!=0) ? (db_note) : (""));
        ht.put("effect_date",(db_effect_date!=null && db_effect_date.trim().compareTo("")!=0) ? (db_effect_date) : ("NULL"));
        ht.put("lastmod_date",(db_lastmod_date!=null && db_lastmod_date.trim().compareTo("")!=0) ? (db_lastmod_date) : ("NULL"));
        ht.put("exp_date",(db_exp_date!=null && db_exp_date.trim().compareTo("")!=0) ? (db_exp_date) : ("NULL"));
        ht.put("id_user",(db_id_user!=null && db_id_user.trim().compareTo("")!=0) ? (db_id_user) : ("NULL"));
        ht.put("id_usermod",(db_id_usermod!=null && db_id_usermod.trim().compareTo("")!=0) ? (db_id_usermod) : ("NULL"));
        // Present here but not in getHt. The empty-string default of db_lastmoduser therefore
        // comes out as "NULL".
        ht.put("lastmoduser",(db_lastmoduser!=null && db_lastmoduser.trim().compareTo("")!=0) ? (db_lastmoduser) : ("NULL"));
        ht.put("id_userdel",(db_id_userdel!=null && db_id_userdel.trim().compareTo("")!=0) ? (db_id_userdel) : ("NULL"));
        ht.put("isvalid",(db_isvalid!=null && db_isvalid.trim().compareTo("")!=0) ? (db_isvalid) : ("NULL"));

        return ht;
    }

    /**
     * Delegates the text form of the whole object to Tools.toString.
     */
    public String toString() {
        return Tools.toString(this);
    }

}
