/*
 * Stores one EKAER XML record for a transport and partner, with the sent XML text, the response
 * text and bookkeeping fields, and converts it to and from a Hashtable. getHt replaces missing
 * values with defaults because Hashtable rejects nulls. fromHt copies the same 25 keys back
 * without undoing those defaults.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class fuv_ekaer_xml implements Serializable
{
    /**
     * getHt sends "-1" for a null id, unlike the other ids here, which become "NULL".
     */
    public String db_id=null;
    public String db_fuvar_id=null;
    public String db_partner_sid=null;
    public String db_fuvar_date=null;
    public String db_rendszam=null;
    public String db_ekaer_number=null;
    public String db_xmltext=null;
    public String db_xmltxt_response=null;
    public String db_xslt_name=null;
    public String db_note=null;
    public String db_c1=null;
    public String db_c2=null;
    public String db_c3=null;
    public String db_t1=null;
    public String db_t2=null;
    public String db_t3=null;
    public String db_d1=null;
    public String db_n1=null;
    public String db_id_user=null;
    public String db_id_user_mod=null;
    public String db_id_user_del=null;
    public String db_ed=null;
    public String db_md=null;
    public String db_xd=null;
    public String db_isvalid=null;

    public fuv_ekaer_xml()
    {
    }

    public String toString()
    {
        return Tools.toString(this);
    }

    /**
     * Returns a new table on each call, with 25 entries, one per field.
     */
    public Hashtable getHt()
    {
        Hashtable ht=new Hashtable();

        // Null handling varies by field: fuvar_id, partner_sid, fuvar_date, xmltext,
        // xmltxt_response, d1, the three user ids, ed, md, xd and isvalid become the text "NULL",
        // while rendszam, ekaer_number, xslt_name, note and t1-t3 become "".
        ht.put("id",                   db_id==null           ? "-1"  :db_id);
        ht.put("fuvar_id",             db_fuvar_id==null     ? "NULL":db_fuvar_id);
        ht.put("partner_sid",          db_partner_sid==null  ? "NULL":db_partner_sid);
        ht.put("fuvar_date",           db_fuvar_date==null  ? "NULL":db_fuvar_date);
        ht.put("rendszam",             db_rendszam==null ? "" : db_rendszam);
        ht.put("ekaer_number",         db_ekaer_number==null ? "" : db_ekaer_number);
        ht.put("xmltext",              db_xmltext==null ? "NULL" : db_xmltext);
        ht.put("xmltxt_response",      db_xmltxt_response==null ? "NULL" : db_xmltxt_response);
        ht.put("xslt_name",            db_xslt_name==null ? "" : db_xslt_name);
        ht.put("note",                 db_note==null ? "" : db_note);
        // c1-c3 and n1 treat an empty string like null and send "0". For example, db_c1="" and
        // db_c1=null both give c1 "0", while db_c1="2" is kept.
        ht.put("c1",                   db_c1==null || db_c1.equals("") ? "0" : db_c1);
        ht.put("c2",                   db_c2==null || db_c2.equals("") ? "0" : db_c2);
        ht.put("c3",                   db_c3==null || db_c3.equals("") ? "0" : db_c3);
        ht.put("t1",                   db_t1==null ? "" : db_t1);
        ht.put("t2",                   db_t2==null ? "" : db_t2);
        ht.put("t3",                   db_t3==null ? "" : db_t3);
        // d1 checks only for null, so an empty d1 is sent as "".
        ht.put("d1",                   db_d1==null ? "NULL" : db_d1);
        ht.put("n1",                   db_n1==null || db_n1.equals("") ? "0" : db_n1);
        ht.put("id_user",              db_id_user==null ? "NULL" : db_id_user);
        ht.put("id_user_mod",          db_id_user_mod==null ? "NULL" : db_id_user_mod);
        ht.put("id_user_del",          db_id_user_del==null ? "NULL" : db_id_user_del);
        ht.put("ed",                   db_ed==null ? "NULL" : db_ed);
        ht.put("md",                   db_md==null ? "NULL" : db_md);
        ht.put("xd",                   db_xd==null ? "NULL" : db_xd);
        ht.put("isvalid",              db_isvalid==null ? "NULL" : db_isvalid);

        return ht;
    }

    /**
     * Sets every field from its key and leaves null where a key is absent; values must be Strings
     * or the cast throws ClassCastException. A c1 of "0" read back stays "0", so an empty c1 does
     * not survive a round trip.
     */
    public void fromHt(Hashtable ht)
    {
        db_id                 =(String)ht.get("id");
        db_fuvar_id           =(String)ht.get("fuvar_id");
        db_partner_sid        =(String)ht.get("partner_sid");
        db_fuvar_date         =(String)ht.get("fuvar_date");
        db_rendszam           =(String)ht.get("rendszam");
        db_ekaer_number       =(String)ht.get("ekaer_number");
        db_xmltext            =(String)ht.get("xmltext");
        db_xmltxt_response    =(String)ht.get("xmltxt_response");
        db_xslt_name          =(String)ht.get("xslt_name");
        db_note               =(String)ht.get("note");
        db_c1                 =(String)ht.get("c1");
        db_c2                 =(String)ht.get("c2");
        db_c3                 =(String)ht.get("c3");
        db_t1                 =(String)ht.get("t1");
        db_t2                 =(String)ht.get("t2");
        db_t3                 =(String)ht.get("t3");
        db_d1                 =(String)ht.get("d1");
        db_n1                 =(String)ht.get("n1");
        db_id_user            =(String)ht.get("id_user");
        db_id_user_mod        =(String)ht.get("id_user_mod");
        db_id_user_del        =(String)ht.get("id_user_del");
        db_ed                 =(String)ht.get("ed");
        db_md                 =(String)ht.get("md");
        db_xd                 =(String)ht.get("xd");
        db_isvalid             =(String)ht.get("isvalid");
    }

}
