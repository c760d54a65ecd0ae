/*
 * Serializable book-number record whose fields are all Strings, converted to and from Hashtables
 * keyed by column names. The Hashtable constructor copies the listed keys into fields. getHt and
 * getmitHt build fresh maps from the fields, replacing null or blank values with the text "NULL"
 * or an empty string depending on the key.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

public class acc_booknumber implements Serializable
{
    public String db_id = null;
    public String db_sid = null;
    public String db_number = null;
    public String db_groupid = null;
    public String db_connect_id = null;
    /**
     * Empty by default and read only by getmitHt.
     */
    public String db_connect = "";
    public String db_groupsid = null;
    public String db_idc = null;
    public String db_id_reg = null;
    public String db_name = null;
    public String db_booknumbertype_id = null;
    public String db_note = null;
    public String db_effect_date = null;
    public String db_lastmod_date = null;
    /**
     * Empty by default, but the Hashtable constructor overwrites it, to null when the key is
     * absent.
     */
    public String db_lastmoduser="";
    public String db_exp_date = null;
    public String db_id_user = null;
    public String db_id_usermod = null;
    public String db_id_userdel = null;
    public String db_isvalid = null;
    /**
     * Appears in neither output map.
     */
    public String db_used="0";

    /**
     * Numeric type codes, with one-letter codes listed below in the same order; this class does
     * not convert between the two sets.
     */
    public static final String TYPE_COST="0";
    public static final String TYPE_PAYMENT="1";
    public static final String TYPE_FUELCOST="2";
    public static final String TYPE_TUROVER="3";
    public static final String TYPE_OTHER="9";      
    public static final String STR_TYPE_COST="K";
    public static final String STR_TYPE_PAYMENT="B";
    public static final String STR_TYPE_FUELCOST="U";
    public static final String STR_TYPE_TUROVER="S";
    public static final String STR_TYPE_OTHER="A";
    /**
     * Group has a letter code but no numeric counterpart.
     */
    public static final String STR_TYPE_GROUP="G";
    
    public acc_booknumber()
    {
    }
    /**
     * Keys missing from ht leave their fields null. usermod, userdel, isvalid, connect and used
     * are not read here, and a non-String value makes its cast throw ClassCastException.
     */
    public acc_booknumber(Hashtable ht)
    {
      db_id = (String) ht.get("id");
      db_sid = (String) ht.get("sid");
      db_number = (String) ht.get("number");
      db_groupid = (String) ht.get("groupid");
      db_groupsid = (String) ht.get("groupsid");
      db_connect_id = (String) ht.get("connect_id");
      db_idc = (String) ht.get("idc");
      db_id_reg = (String) ht.get("id_reg");
      db_name = (String) ht.get("name");
      db_booknumbertype_id = (String) ht.get("booknumbertype_id");
      db_note = (String) ht.get("note");
      db_effect_date = (String) ht.get("effect_date");
      db_lastmod_date = (String) ht.get("lastmod_date");
      db_exp_date = (String) ht.get("exp_date");
      db_id_user = (String) ht.get("id_user");
      db_lastmoduser = (String) ht.get("lastmoduser");
    }
    /**
     * A value is blank when it is null or empty after trim. number, idc and note fall back to an
     * empty string, and every other key to the literal "NULL". Non-blank values are stored
     * untrimmed, so " 12 " stays " 12 ". lastmoduser and connect are not included.
     */
    public Hashtable getHt()
    {
        Hashtable ht = new Hashtable();
        ht.put("id", ((db_id!=null)&&(db_id.trim().compareTo("")!=0)?db_id:"NULL"));
        ht.put("number", ((db_number!=null)&&(db_number.trim().compareTo("")!=0)?db_number:""));        
        ht.put("sid", ((db_sid!=null)&&(db_sid.trim().compareTo("")!=0)?db_sid:"NULL"));
        ht.put("groupid", ((db_groupid!=null)&&(db_groupid.trim().compareTo("")!=0)?db_groupid:"NULL"));
        ht.put("connect_id", ((db_connect_id!=null)&&(db_connect_id.trim().compareTo("")!=0)?db_connect_id:"NULL"));
        ht.put("groupsid", ((db_groupsid!=null)&&(db_groupsid.trim().compareTo("")!=0)?db_groupsid:"NULL"));
        ht.put("idc", ((db_idc!=null)&&(db_idc.trim().compareTo("")!=0)?db_idc:""));
        ht.put("id_reg", ((db_id_reg!=null)&&(db_id_reg.trim().compareTo("")!=0)?db_id_reg:"NULL"));
        ht.put("name", ((db_name!=null)&&(db_name.trim().compareTo("")!=0)?db_name:"NULL"));
        ht.put("booknumbertype_id", ((db_booknumbertype_id!=null)&&(db_booknumbertype_id.trim().compareTo("")!=0)?db_booknumbertype_id:"NULL"));
        ht.put("note", ((db_note!=null)&&(db_note.trim().compareTo("")!=0)?db_note:""));        
        ht.put("effect_date", ((db_effect_date!=null)&&(db_effect_date.trim().compareTo("")!=0)?db_effect_date:"NULL"));        
        ht.put("lastmod_date", ((db_lastmod_date!=null)&&(db_lastmod_date.trim().compareTo("")!=0)?db_lastmod_date:"NULL"));        
        ht.put("exp_date", ((db_exp_date!=null)&&(db_exp_date.trim().compareTo("")!=0)?db_exp_date:"NULL"));        
        ht.put("id_user", ((db_id_user!=null)&&(db_id_user.trim().compareTo("")!=0)?db_id_user:"NULL"));
        ht.put("id_usermod", ((db_id_usermod!=null)&&(db_id_usermod.trim().compareTo("")!=0)?db_id_usermod:"NULL"));
        ht.put("id_userdel", ((db_id_userdel!=null)&&(db_id_userdel.trim().compareTo("")!=0)?db_id_userdel:"NULL"));
        ht.put("isvalid", ((db_isvalid!=null)&&(db_isvalid.trim().compareTo("")!=0)?db_isvalid:"NULL"));
      return ht;
    }
    /**
     * Same rules as getHt, plus booknumberconnect from db_connect and lastmoduser with a "NULL"
     * fallback. connect_id is stored under booknumberconnect_id instead of connect_id.
     */
    public Hashtable getmitHt()
    {
        Hashtable ht = new Hashtable();
        ht.put("id", ((db_id!=null)&&(db_id.trim().compareTo("")!=0)?db_id:"NULL"));
        ht.put("number", ((db_number!=null)&&(db_number.trim().compareTo("")!=0)?db_number:""));        
        ht.put("sid", ((db_sid!=null)&&(db_sid.trim().compareTo("")!=0)?db_sid:"NULL"));
        ht.put("groupid", ((db_groupid!=null)&&(db_groupid.trim().compareTo("")!=0)?db_groupid:"NULL"));
        ht.put("booknumberconnect", ((db_connect!=null)&&(db_connect.trim().compareTo("")!=0)?db_connect:""));
        ht.put("booknumberconnect_id", ((db_connect_id!=null)&&(db_connect_id.trim().compareTo("")!=0)?db_connect_id:"NULL"));
        // This key is also filled from db_connect_id, so it always equals booknumberconnect_id.
        ht.put("booknumberconnect_sid", ((db_connect_id!=null)&&(db_connect_id.trim().compareTo("")!=0)?db_connect_id:"NULL"));
        ht.put("groupsid", ((db_groupsid!=null)&&(db_groupsid.trim().compareTo("")!=0)?db_groupsid:"NULL"));
        ht.put("idc", ((db_idc!=null)&&(db_idc.trim().compareTo("")!=0)?db_idc:""));
        ht.put("id_reg", ((db_id_reg!=null)&&(db_id_reg.trim().compareTo("")!=0)?db_id_reg:"NULL"));
        ht.put("name", ((db_name!=null)&&(db_name.trim().compareTo("")!=0)?db_name:"NULL"));
        ht.put("booknumbertype_id", ((db_booknumbertype_id!=null)&&(db_booknumbertype_id.trim().compareTo("")!=0)?db_booknumbertype_id:"NULL"));
        ht.put("note", ((db_note!=null)&&(db_note.trim().compareTo("")!=0)?db_note:""));        
        ht.put("effect_date", ((db_effect_date!=null)&&(db_effect_date.trim().compareTo("")!=0)?db_effect_date:"NULL"));        
        ht.put("lastmod_date", ((db_lastmod_date!=null)&&(db_lastmod_date.trim().compareTo("")!=0)?db_lastmod_date:"NULL"));        
        ht.put("exp_date", ((db_exp_date!=null)&&(db_exp_date.trim().compareTo("")!=0)?db_exp_date:"NULL"));        
        ht.put("id_user", ((db_id_user!=null)&&(db_id_user.trim().compareTo("")!=0)?db_id_user:"NULL"));
        ht.put("id_usermod", ((db_id_usermod!=null)&&(db_id_usermod.trim().compareTo("")!=0)?db_id_usermod:"NULL"));
        ht.put("lastmoduser", ((db_lastmoduser!=null)&&(db_lastmoduser.trim().compareTo("")!=0)?db_lastmoduser:"NULL"));
        ht.put("id_userdel", ((db_id_userdel!=null)&&(db_id_userdel.trim().compareTo("")!=0)?db_id_userdel:"NULL"));
        ht.put("isvalid", ((db_isvalid!=null)&&(db_isvalid.trim().compareTo("")!=0)?db_isvalid:"NULL"));
      return ht;
    }
    public String toString()
    {
      return tools.Tools.toString(this);
    }    
}
