/*
 * Holds one record as public string fields and converts it to and from a Hashtable keyed by short
 * column names. getHt replaces each null with a placeholder: "-1" for the id, an empty string for
 * name, ktkod, note and t1 to t3, and the literal text "NULL" for the rest. fromHt copies the
 * values back without undoing those placeholders. A null field that goes through getHt and then
 * fromHt therefore comes back as a string such as "NULL" or "", not as null.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class prc_termekdij_type implements Serializable{
    public String db_id     =null;
    public String db_name   =null;
    public String db_price  =null;
    public String db_ktkod  =null;
    public String db_note   =null;
    public String db_c1     =null;
    public String db_c2     =null;
    public String db_c3     =null;
    public String db_t1     =null;
    public String db_t2     =null;
    public String db_t3     =null;
    public String db_d1     =null;
    public String db_n1     =null;
    public String db_id_user         =null;
    public String db_id_user_mod     =null;
    public String db_id_user_del     =null;
    public String db_ed     =null;
    public String db_md     =null;
    public String db_xd     =null;
    public String db_isvalid=null;

    public prc_termekdij_type() {
    }
    public String toString(){
        return Tools.toString(this);
    }
    /**
     * Hashtable rejects null values, so every field gets a non-null value before put. For a fresh
     * instance the result maps "id" to "-1", "name" to "" and "price" to "NULL". The "NULL"
     * entries are plain text, not Java nulls.
     */
    public Hashtable getHt(){
        Hashtable ht=new Hashtable();
        ht.put("id",                db_id               ==null?"-1"  :db_id);
        ht.put("name",            db_name               ==null?""    :db_name);
        ht.put("price",           db_price              ==null?"NULL":db_price);
        ht.put("ktkod",           db_ktkod              ==null?""    :db_ktkod);
        ht.put("note",            db_note               ==null?""    :db_note);
        ht.put("c1",              db_c1                 ==null?"NULL":db_c1);
        ht.put("c2",              db_c2                 ==null?"NULL":db_c2);
        ht.put("c3",              db_c3                 ==null?"NULL":db_c3);
        ht.put("t1",              db_t1                 ==null?""    :db_t1);
        ht.put("t2",              db_t2                 ==null?""    :db_t2);
        ht.put("t3",              db_t3                 ==null?""    :db_t3);
        ht.put("d1",              db_d1                 ==null?"NULL":db_d1);
        ht.put("n1",              db_n1                 ==null?"NULL":db_n1);
        ht.put("id_user",         db_id_user            ==null?"NULL":db_id_user);
        ht.put("id_user_mod",     db_id_user_mod        ==null?"NULL":db_id_user_mod);
        ht.put("id_user_del",     db_id_user_del        ==null?"NULL":db_id_user_del);
        // db_ed is stored under the key "begindate", not "ed". fromHt reads the same key, so the
        // two methods must be changed together.
        ht.put("begindate",       db_ed                 ==null?"NULL":db_ed);
        ht.put("md",              db_md                 ==null?"NULL":db_md);
        ht.put("xd",              db_xd                 ==null?"NULL":db_xd);
        ht.put("isvalid",         db_isvalid            ==null?"NULL":db_isvalid);
        return ht;
    }
    /**
     * Each value is cast to String. A missing key leaves that field null, and a value that is not
     * a String throws ClassCastException. Placeholders from getHt are kept as they are, so "NULL"
     * becomes the field's text.
     */
    public void fromHt(Hashtable ht){
        db_id               =(String)ht.get("id"            );
        db_name             =(String)ht.get("name"          );
        db_price            =(String)ht.get("price"         );
        db_ktkod            =(String)ht.get("ktkod"         );
        db_note             =(String)ht.get("note"          );
        db_c1               =(String)ht.get("c1"            );
        db_c2               =(String)ht.get("c2"            );
        db_c3               =(String)ht.get("c3"            );
        db_t1               =(String)ht.get("t1"            );
        db_t2               =(String)ht.get("t2"            );
        db_t3               =(String)ht.get("t3"            );
        db_d1               =(String)ht.get("d1"            );
        db_n1               =(String)ht.get("n1"            );
        db_id_user          =(String)ht.get("id_user"       );
        db_id_user_mod      =(String)ht.get("id_user_mod"   );
        db_id_user_del      =(String)ht.get("id_user_del"   );
        db_ed               =(String)ht.get("begindate"     );
        db_md               =(String)ht.get("md"            );
        db_xd               =(String)ht.get("xd"            );
        db_isvalid          =(String)ht.get("isvalid"       );
    }
}
