/*
 * Holds one occupation entry for an item and exposes its display values under five fixed label
 * keys, either as a Hashtable or as an ordered Vector of a_pair.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class stm_occupdata implements Serializable
{
  public String db_id=null;
  public String db_id_item=null;
  public String name=null;
  public String type=null;
  public String typename=null;       
  public String db_note=null;
  public String db_id_useroccup=null;
  public String useroccup=null;
  public String db_date=null;

  public Hashtable getHt(Hashtable langht)
  {
    Hashtable ht=new Hashtable();

    ht.put("multielem_frm_packch_occup"    ,   name==null ? "" : name);                   //name
    // typename is itself a key into langht; a null typename, or one with no entry in langht, shows
    // as "" rather than the raw key.
    ht.put("sto_occuptypename"             ,   typename==null ? "" : langht.get(typename)==null  ? "":langht.get(typename)   ); //occuptypename
    ht.put("sto_occupusername"             ,   useroccup==null ? "" : useroccup);         //useroccup
    ht.put("storeoccup_frm_date"           ,   db_date==null ? "" : db_date);             //db_date
    ht.put("msg_note_hdr"                  ,   db_note==null ? "" : db_note);             //notesnote
    return ht;
  }

  /**
   * Same keys and values as getHt, but the Vector keeps the order name, type, user, date, note.
   */
  public Vector getPairs(Hashtable langht)
  {
    a_pair p;
    Vector v_pairs=new Vector();

    p=new a_pair("multielem_frm_packch_occup"    ,   name==null ? "" : name);                   //name
    v_pairs.addElement(p);
    p=new a_pair("sto_occuptypename"             ,   typename==null ? "" : langht.get(typename)==null  ? "":langht.get(typename)   ); //occuptypename
    v_pairs.addElement(p);
    p=new a_pair("sto_occupusername"             ,   useroccup==null ? "" : useroccup);         //useroccup
    v_pairs.addElement(p);
    p=new a_pair("storeoccup_frm_date"           ,   db_date==null ? "" : db_date);             //db_date
    v_pairs.addElement(p);
    p=new a_pair("msg_note_hdr"                  ,   db_note==null ? "" : db_note);             //notesnote
    v_pairs.addElement(p);
    return v_pairs;
  }

}
