/*
 * Stores one TCN record that links an order head or item and a transport to a returned tcn string,
 * and converts it to and from a Hashtable. getHt fills each of the 22 keys with a default when its
 * field is missing. fromHt reads the same keys back as raw strings.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class fuv_ekaer_xml_tcn implements Serializable
{
    /**
     * id is sent as "-1" when it is null, while an empty id is passed on as it is.
     */
    public String db_id=null;
    public String db_orderhead_id=null;
    public String db_orderitem_id=null;
    public String db_fuvar_id=null;
    public String db_fuvar_date=null;
    public String db_order_type=null;
    public String db_note=null;
    public String db_c1=null;
    public String db_c2=null;
    public String db_c3=null;
    public String db_t1=null;
    public String db_t2=null;
    public String db_tcn=null;
    public String db_d1=null;
    public String db_n1=null;
    public String db_id_user=null;
    public String db_id_user_mod=null;
    public String db_id_user_del=null;
    public String db_ed=null;
    public String db_md=null;
    public String db_xd=null;
    public String db_isvalid=null;

    public fuv_ekaer_xml_tcn()
    {
    }

    public String toString()
    {
        return Tools.toString(this);
    }

    public Hashtable getHt()
    {
        // A new table is built on each call, so callers may change it without touching this
        // object.
        Hashtable ht=new Hashtable();

        // Every field except id, note, t1, t2 and tcn treats both null and "" as missing and sends
        // the text "NULL"; for example, db_orderitem_id="" gives orderitem_id "NULL".
        ht.put("id",                   db_id==null           ? "-1"  :db_id);
        ht.put("orderhead_id",         db_orderhead_id==null     || db_orderhead_id.equals("")     ? "NULL":db_orderhead_id);
        ht.put("orderitem_id",         db_orderitem_id==null     || db_orderitem_id.equals("")     ? "NULL":db_orderitem_id);
        ht.put("fuvar_id",             db_fuvar_id==null     || db_fuvar_id.equals("")     ? "NULL":db_fuvar_id);
        ht.put("fuvar_date",           db_fuvar_date==null     || db_fuvar_date.equals("")     ? "NULL":db_fuvar_date);
        ht.put("order_type",           db_order_type==null     || db_order_type.equals("")     ? "NULL":db_order_type);
        // note, t1, t2 and tcn check only for null and send "", so an empty value stays empty.
        ht.put("note",                 db_note==null ? "" : db_note);
        // Unlike fuv_ekaer_xml, where an empty c1-c3 or n1 becomes "0", here they become "NULL".
        ht.put("c1",                   db_c1==null || db_c1.equals("") ? "NULL" : db_c1);
        ht.put("c2",                   db_c2==null || db_c2.equals("") ? "NULL" : db_c2);
        ht.put("c3",                   db_c3==null || db_c3.equals("") ? "NULL" : db_c3);
        ht.put("t1",                   db_t1==null ? "" : db_t1);
        ht.put("t2",                   db_t2==null ? "" : db_t2);
        ht.put("tcn",                  db_tcn==null ? "" : db_tcn);
        ht.put("d1",                   db_d1==null || db_d1.equals("") ? "NULL" : db_d1);
        ht.put("n1",                   db_n1==null || db_n1.equals("") ? "NULL" : db_n1);
        ht.put("id_user",              db_id_user==null || db_id_user.equals("") ? "NULL" : db_id_user);
        ht.put("id_user_mod",          db_id_user_mod==null || db_id_user_mod.equals("") ? "NULL" : db_id_user_mod);
        ht.put("id_user_del",          db_id_user_del==null || db_id_user_del.equals("") ? "NULL" : db_id_user_del);
        ht.put("ed",                   db_ed==null || db_ed.equals("") ? "NULL" : db_ed);
        ht.put("md",                   db_md==null || db_md.equals("") ? "NULL" : db_md);
        ht.put("xd",                   db_xd==null || db_xd.equals("") ? "NULL" : db_xd);
        ht.put("isvalid",              db_isvalid==null || db_isvalid.equals("") ? "NULL" : db_isvalid);

        return ht;
    }

    /**
     * Assigns each field straight from its key: an absent key gives null, and a "NULL" string from
     * getHt stays "NULL" rather than turning back into null.
     */
    public void fromHt(Hashtable ht)
    {
        db_id                 =(String)ht.get("id");
        db_orderhead_id       =(String)ht.get("orderhead_id");
        db_orderitem_id       =(String)ht.get("orderitem_id");
        db_fuvar_id           =(String)ht.get("fuvar_id");
        db_fuvar_date         =(String)ht.get("fuvar_date");
        db_order_type         =(String)ht.get("order_type");
        db_note               =(String)ht.get("note");
        db_c1                 =(String)ht.get("c1");
        db_c2                 =(String)ht.get("c2");
        db_c3                 =(String)ht.get("c3");
        db_t1                 =(String)ht.get("t1");
        db_t2                 =(String)ht.get("t2");
        // A non-String value under any key throws ClassCastException at its cast.
        db_tcn                =(String)ht.get("tcn");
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
