/*
 * Represents one key/value purchase entry; the builder methods ignore the instance's own fields
 * and instead collect key and value from each element of the passed Vector, which must hold only
 * stm_purchasedata. langht is not read.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

public class stm_purchasedata implements Serializable 
{
  public String  db_id=null;
  public String  db_prsid=null;
  public String  db_id_storemove=null;
  public String  key=null;
  public String  value=null;
  public String  db_lastmoddate=null;
  public String  db_id_usercreat =null;

  public Hashtable getHt(Hashtable langht,Vector v_purchase)
  {
    Hashtable ht=new Hashtable();
    String key=null;
    String value=null;

  for (int i=0;i<v_purchase.size();i++)
  {
  stm_purchasedata purchasedata=(stm_purchasedata)v_purchase.get(i);
  key=purchasedata.key;
  value=purchasedata.value;

  // A repeated key overwrites the earlier value, and Hashtable rejects a null key or value with
  // NullPointerException.
  ht.put(key,value);
  }
    return ht;
  }

/***************SORT***********************************************/
public SortedHT getSHt(Hashtable langht,Vector v_purchase)
{
  SortedHT sht=new SortedHT();
  String key=null;
  String value=null;
for (int i=0;i<v_purchase.size();i++)
{
  stm_purchasedata purchasedata=(stm_purchasedata)v_purchase.get(i);

  key=purchasedata.key;
  value=purchasedata.value;

  sht.put(key,value);
}
  return sht;
}

  /**
   * Unlike the tables, the pair list keeps every entry, duplicates included, in Vector order.
   */
  public Vector getPairs(Hashtable langht,Vector v_purchase)
  {
    a_pair p;
    Vector v_pairs=new Vector();

    for (int i=0;i<v_purchase.size();i++)
    {
    stm_purchasedata purchasedata=(stm_purchasedata)v_purchase.get(i);
    p=new a_pair(purchasedata.key,purchasedata.value);

    v_pairs.addElement(p);
    }
    return v_pairs;
  }

    public String toString()
  {
    String x=Tools.toString(this);
    
    return x;
  }


}
