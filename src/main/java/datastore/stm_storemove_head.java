/*
 * Holds one store movement header record. load_db fills it from a string-keyed row Hashtable, and
 * resolves user ids to display text through a users table and a persons table. The remaining
 * methods turn the fields into label-keyed Hashtables for list display (getShowdataVector with
 * getHt) and for printing (getprintHt, getprintHt2). storename, compname, mozgasnem, direction and
 * db_status_id are not set by load_db, so the caller assigns them before the display and print
 * methods run. getdocnumber builds the slash-joined document number used by getHt and getprintHt2.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

public class stm_storemove_head implements Serializable
{
    public String id=null;
    public String db_id_store=null;
    public String db_id_comp=null;
    public String db_sid_comp=null;
    /**
     * Zero selects the partner name label in getShowdataVector and getHt; any other value uses the
     * status header label for compname.
     */
    public int db_type_comp=0;

    public String db_id_mozgasnem=null;
    public String db_nr_year=null;
    public String db_nr_char=null;
    public String db_number=null;
    public String db_nr_shortdef=null;
    private String db_search_name=null;

    public String note=null;
    public String db_effectdate=null;
    public String db_lastmoddate=null;
    public String db_expdate=null;

    private String db_id_usercreat=null;
    private String db_id_usermod=null;
    private String db_id_userdel=null;

    public String db_id_userresp=null;
    public String db_id_userway=null;

    public String db_id_korr_head=null;

    /**
     * Only the value 1 counts as ready in getprintHt; the empty string from the row is loaded as
     * 0.
     */
    public int db_isready=0;
    /**
     * Only the value 1 fills the move-in label and value fields in both print tables.
     */
    public int db_isin=0;
    private int db_isvalid=0;
    public String db_status_id;

//stm_storebase_view attributumokból, ide kerülnek a tárolé, partner, minőség attributumok
    public String storename=null;
    public String compname=null;
    public String mozgasnem=null;
    
    //kiiratáshoz a mozgásnem nevét, date-t, user text-t ide töltjük
    public String isready_title=null;
    private String usercreat=null;
    public String usermod=null;
    private String userdel=null;
    private String userresp=null;
    private String userway=null;
    public String personmod=null;
    private String personway=null;

    /**
     * Only the string "1" is tested; getprintHt2 calls compareTo on it, so it must be non-null
     * there.
     */
    public String direction=null;
    
    public static final String STATUS_MODIFY="0";
    public static final String STATUS_CLOSED="1";
    public static final String STATUS_STORNO="3";

    /**
    * pass the result of a ciFactory general List method and load attributes
    */
    public void load_db(java.util.Hashtable ht,java.util.Hashtable users_ht,java.util.Hashtable person_ht)
    {
       // Every value in ht must be a String. id_userdel, expdate, isin, isready and type_comp must
       // be present, because compareTo is called on them.
       id = (String)ht.get("id");
       db_id_usercreat = (String)ht.get("id_usercreat");
       db_id_usermod = (String)ht.get("id_usermod");
       db_effectdate = (String)ht.get("effectdate");
       db_lastmoddate = (String)ht.get("lastmoddate");
       note = (String)ht.get("note");
       // Unlike isin, isready and type_comp below, an empty isvalid is not mapped to 0, so this
       // column must hold an integer string or a NumberFormatException is thrown.
       db_isvalid = new Integer((String)ht.get("isvalid")).intValue();

       String s = (String)ht.get("id_userdel");
       // An empty string in the row means no deleting user; storing null makes the userdel lookup
       // below skip the table.
       if (s.compareTo("")!=0) db_id_userdel=s;
       else db_id_userdel=null;
       s = (String)ht.get("expdate");
       if (s.compareTo("")!=0) db_expdate=s;
       else db_expdate=null;

       db_id_comp = (String)ht.get("id_comp");
       db_id_korr_head = (String)ht.get("id_corr_head");
       db_id_mozgasnem = (String)ht.get("id_mozgasnem");
       db_id_store = (String)ht.get("id_store");
       db_id_userresp = (String)ht.get("id_userresp");
       db_id_userway = (String)ht.get("id_userway");

       //integer értékekek:
       s = (String)ht.get("isin");
       // An empty column counts as 0, so new Integer is reached only with a non-empty string.
       if (s.compareTo("")==0) db_isin=0;
       else db_isin = new Integer(s).intValue();

       s = (String)ht.get("isready");
       if (s.compareTo("")==0) db_isready=0;
       else db_isready = new Integer(s).intValue();

       db_nr_char = (String)ht.get("nr_char");
       db_nr_shortdef = (String)ht.get("nr_shortdef");
       db_nr_year = (String)ht.get("nr_year");

       db_number = (String)ht.get("db_number");
       db_search_name = (String)ht.get("search_name");
       db_sid_comp = (String)ht.get("sid_comp");
       s = (String)ht.get("type_comp");
       if (s.compareTo("")==0) db_type_comp=0;
       else db_type_comp = new Integer(s).intValue();

       // Builds "person (login)". For example, person_ht "7" -> "Person A" and users_ht "7" -> "a"
       // give "Person A (a)". The creator id must be in both tables: a missing person throws on
       // toString, and String.concat throws on a null login. Unlike userway, this is not caught.
       usercreat = person_ht.get(db_id_usercreat).toString().concat(" (").concat((String)users_ht.get(db_id_usercreat)).concat(")");
       // Holds the person name only, without the login in brackets.
       usermod = (String)person_ht.get(db_id_usermod);
       userdel = (db_id_userdel==null) ? null : (String)users_ht.get(db_id_userdel);

       userresp = (String)users_ht.get(db_id_userresp);
       // A missing person or login for db_id_userway throws inside this block. The exception is
       // swallowed, so userway and personway keep whatever they held before instead of aborting
       // the load.
       try
       {
           if((db_id_userway!=null)&&(db_id_userway.compareTo("")!=0)) userway = person_ht.get(db_id_userway).toString().concat(" (").concat((String)users_ht.get(db_id_userway)).concat(")");
           if((db_id_userway!=null)&&(db_id_userway.compareTo("")!=0)) personway = (String)person_ht.get(db_id_userway);
       }catch(Exception e){}

       // Hashtable.get throws NullPointerException on a null key, so a null db_id_usermod ends in
       // the catch and personmod becomes "".
       try
       {
            personmod = (String)person_ht.get(db_id_usermod);
       }catch(Exception e) {personmod = "";}
    }

    public stm_storemove_head() {;}

    /**
     * Returns the five label keys in column order. The third key depends on db_type_comp in the
     * same way as in getHt, so each label finds its value there.
     */
    public Vector getShowdataVector()
    {
        Vector v = new Vector();
        v.addElement("multihead_frm_number");
        v.addElement("storemove_frm_status");
        v.addElement((db_type_comp == 0) ? "stkpartner_frm_name" : "multihead_frm_status_hdr");
        v.addElement("storemove_frm_store");
        v.addElement("stostore_frm_mn_hdr");
        return v;
    }

    public Hashtable getHt()
    {
        Hashtable ans = new Hashtable();
        // Hashtable rejects null values, so compname, storename and mozgasnem must be assigned
        // before this call, and db_isready is converted to text.
        ans.put("multihead_frm_number",getdocnumber());
        ans.put("storemove_frm_status",String.valueOf(db_isready));
        // When type_comp is not zero compname is put under the status header key, matching the
        // label chosen in getShowdataVector.
        ans.put((db_type_comp == 0) ? "stkpartner_frm_name" : "multihead_frm_status_hdr",compname);
        ans.put("storemove_frm_store",storename);
        ans.put("stostore_frm_mn_hdr",mozgasnem);
        return ans;
    }

    /**
     * Values put directly (mozgasnem, number parts, compname, storename, lastmoddate, usermod,
     * note) must be non-null, because Hashtable rejects null. The optional userway, personway and
     * personmod are replaced by "" instead.
     */
    public Hashtable getprintHt()
    {
        Hashtable ans = new Hashtable();
        ans.put("stostore_frm_mn_hdr_value",mozgasnem);
        ans.put("multihead_frm_nr_year_value",db_nr_year);
        ans.put("multihead_frm_char_value",db_nr_char);
		ans.put("multihead_frm_number_value",db_number);
		// Stores a message key rather than text: 1 gives "msg_ready_btn", and any other value, for
		// example 0, gives "msg_modified_hdr".
		ans.put("multihead_frm_status_value",(db_isready==1) ? "msg_ready_btn" : "msg_modified_hdr");
        // An empty compname leaves the partner title blank, so no label prints without a value.
        ans.put("stostore_frm_comp_title_value",(compname.compareTo("")==0) ? "" : "comp");
        ans.put("stostore_frm_comp_value",compname);
        ans.put("stostore_frm_name_value",storename);
        ans.put("storemove_frm_date_value",db_lastmoddate);
        ans.put("storemove_frm_user_value",usermod);
        ans.put("msg_note_hdr_value",note);
        ans.put("storemove_frm_userway_title_data",((userway!=null)&&(userway.compareTo("")!=0)) ? "storemove_frm_userway" : "");
        ans.put("storemove_frm_ismovein_title_data",(db_isin==1) ? "storemove_frm_ismovein" : "");
        ans.put("storemove_frm_userway_data",((userway!=null)&&(userway.compareTo("")!=0)) ? userway : "");
        ans.put("storemove_frm_personway_value",((personway!=null)&&(personway.compareTo("")!=0)) ? personway : "");
         ans.put("storemove_frm_person_value",(personmod!=null) ? personmod : "");
        ans.put("storemove_frm_ismovein_data",(db_isin==1) ? "msg_yes_title" : "");
        return ans;
    }
    
    /**
     * With direction "1" the store is the vp side and the company the kp side; any other value
     * swaps them. For example, with direction "1", storename "S1" and compname "C1", vp_name is
     * "S1" and kp_name is "C1".
     */
    public java.util.Hashtable getprintHt2()
    {
        java.util.Hashtable ans = new java.util.Hashtable();
        ans.put("multihead_frm_id",id);
        ans.put("store_frm_mn",mozgasnem);
        ans.put("store_frm_docnumber",getdocnumber());
        ans.put("store_frm_fullid",getdocnumber());
        ans.put("store_frm_vp_name",(direction.compareTo("1")==0) ? storename : compname);
        ans.put("store_frm_vp_sid",(direction.compareTo("1")==0) ? db_id_store : db_sid_comp);
        ans.put("store_frm_kp_name",(direction.compareTo("1")==0) ? compname : storename);
        ans.put("store_frm_kp_sid",(direction.compareTo("1")==0) ? db_sid_comp : db_id_store);
	// Keeps the first 10 characters of the last modification date, so db_lastmoddate must be at
	// least that long or substring throws.
	ans.put("store_frm_date",db_lastmoddate.substring(0,10));
        ans.put("store_usernameid",usermod);
        ans.put("store_frm_note",note);
        ans.put("store_frm_userway_l",((userway!=null)&&(userway.compareTo("")!=0)) ? "storemove_frm_userway" : "");
        ans.put("store_frm_ismovein_l",(db_isin==1) ? "storemove_frm_ismovein" : "");
        ans.put("store_frm_userway",((userway!=null)&&(userway.compareTo("")!=0)) ? userway : "");
        ans.put("store_frm_personway",((personway!=null)&&(personway.compareTo("")!=0)) ? personway : "");
        ans.put("store_frm_person",(personmod!=null) ? personmod : "");
        ans.put("store_frm_ismovein2_l",(db_isin==1) ? "msg_yes_title" : "");
        // These two keys use the opposite mapping to vp/kp: with direction "1", "storename"
        // carries compname and "compname" carries storename.
        ans.put("storename",(direction.compareTo("1")==0) ? compname : storename);
        ans.put("compname",(direction.compareTo("1")==0) ? storename : compname);
        ans.put("direction",direction);
        ans.put("userresp",(userresp!=null) ? userresp : "");
        ans.put("multihead_frm_status_id",(db_status_id==null) ? "" : db_status_id);
        
        return ans;
    }

   
    /**
     * A header counts as closed once it has a document number; both null and "" give false.
     */
    public boolean getIsClosed()
    {
        if((db_number!=null)&&(db_number.compareTo("")!=0)) return true;
        else return false;
    }
   
    /**
     * Joins year, char, number and shortdef with "/", using an empty part for each null. For
     * example, "A", "B", "15", "K" give "A/B/15/K", and all null gives "///", because no slash
     * follows shortdef.
     */
    public String getdocnumber()
    {
        String s ="";
        if (db_nr_year!=null) s=s.concat(db_nr_year.concat("/"));
        else s=s.concat("/");
        if (db_nr_char!=null) s=s.concat(db_nr_char.concat("/"));
         else s=s.concat("/");
        if (db_number!=null) s=s.concat(db_number.concat("/"));
        else s=s.concat("/");
        if (db_nr_shortdef!=null) s=s.concat(db_nr_shortdef);
        return s;
    }
    
   /**
    * Ignores any input and only resets the search name to the empty string.
    */
   public void setSearch_name()
   {
       db_search_name = "";
   }

	//geterek:
	public String getDb_effectdate()
	{
	    return db_effectdate;
	}

	public String getDb_lastmoddate()
	{
	    return db_lastmoddate;
	}

	public String getDb_expdate()
	{
	    return db_expdate;
	}

	public String getDb_id_usercreat()
	{
	    return db_id_usercreat;
	}

	public String getDb_id_usermod()
	{
	    return db_id_usermod;
	}

    public String getUsercreat()
    {
        return usercreat;
    }
    
    public String getUsermod()
    {
        return usermod;
    }

	public String getDb_id_userdel()
	{
	    return db_id_userdel;
	}

	public String getDb_id_userresp()
	{
	    return db_id_userresp;
	}

	public String getDb_id_userway()
	{
	    return db_id_userway;
	}
    
    public String getUserresp()
    {
        return userresp;
    }
    
    public String getUserway()
    {
        return userway;
    }
    
    public int getDb_isvalid()
    {
			return db_isvalid;
	}
    
    public String toString()
	{
			return Tools.toString(this);
	}
}
