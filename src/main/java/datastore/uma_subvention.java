/*
 * Holds one subvention row as public fields. getDataFormSid fills some of these fields from a
 * delimited string, and getHt flattens them into a Hashtable under differently named keys.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

/**
 *
 * Subvention pályázathoz szükséges adatok DB sor
 */
public class uma_subvention implements Serializable {

    public String db_id = null;
    public String db_id_szamla_fej = null;
    public String db_id_szamla_tetel = null;
    public String db_sid_partner = null;
    public String db_address_id = null;
    public String db_address_sid = null;
    public String db_address_title = null;
    public String db_jogcimkod = null;
    public String db_allatnev = null;
    public String db_szorzo = null;
    public String db_megnevezes = null;
    public String db_darab = null;
    public String db_darab_me = null;
    public String db_mennyiseg = null;
    public String db_menyegys = null;
    public String db_netto_egysegar = null;
    public String db_ertek = null;
    public String db_note = null;
    public String db_effectdate = null;
    public String db_lastmoddate = null;
    public String db_expdate = null;
    public String db_id_usercreat = null;
    public String db_id_usermod = null;
    public String db_id_userdel = null;

    public uma_subvention() {
    }

    @Override
    public String toString() {
        return Tools.toString(this);
    }

    /**
     * Builds a new table on each call. id defaults to -1, the link ids and the modifying user
     * default to the string NULL, the counts and value default to 0, and md and note default to
     * empty. The other fields are put without defaults, so they must be non-null first, since
     * Hashtable.put throws NullPointerException on null.
     */
    public Hashtable getHt() {
        Hashtable ht = new Hashtable();

        ht.put("id", (db_id==null ? "-1" : db_id));
        ht.put("id_szamla_fej", db_id_szamla_fej);
        ht.put("id_szamla_tetel", (db_id_szamla_tetel==null?"NULL":db_id_szamla_tetel));
        ht.put("sid_partner", (db_sid_partner==null?"NULL":db_sid_partner));
        ht.put("address_sid", (db_address_sid==null?"NULL":db_address_sid));
        ht.put("jogcimkod", db_jogcimkod);
        ht.put("szorzo", db_szorzo);
        ht.put("tamogatas_egys_ar", db_netto_egysegar);
        ht.put("jogcim_megnev", db_allatnev);
        ht.put("darab_menny_egys", db_darab_me);
        ht.put("tamogatas_me", db_menyegys);
        ht.put("tamogatas_megnev", db_megnevezes);
        ht.put("darab", (db_darab==null?"0":db_darab));
        ht.put("tamogatas_menny", (db_mennyiseg==null?"0":db_mennyiseg));
        ht.put("ertek", (db_ertek==null?"0":db_ertek));
        ht.put("md", (db_lastmoddate==null?"":db_lastmoddate));
        ht.put("msg_userlastmod_hdr", (db_id_usermod==null?"NULL":db_id_usermod));
        ht.put("note",(db_note==null?"":db_note));


        return ht;
    }

    /**
     * sParser is a regular expression for String.split, so characters such as | must be escaped.
     * Example: sid A;1.5;B;db;kg;200 split on ; yields six parts, filling db_szorzo with 1.5 and
     * db_netto_egysegar with 200. A;1.5;B;db;kg; yields only five parts because split drops
     * trailing empty strings, so the method returns null and leaves every field unchanged.
     */
    public uma_subvention getDataFormSid(String id, String name, String sid, String sParser, String id_szamla_fej){
        String[] aSub = sid.split(sParser);

        if (aSub.length != 6) return null; // Hiba történt

        db_id = id;
        db_id_szamla_fej = id_szamla_fej;
        db_jogcimkod = name;
        db_allatnev = aSub[0];
        db_szorzo = aSub[1];
        db_megnevezes = aSub[2];
        db_darab_me = aSub[3];
        db_menyegys = aSub[4];
        db_netto_egysegar = aSub[5];

        // Returns this same object, not a copy.
        return this;
    }
}
