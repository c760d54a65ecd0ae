/*
 * Hashtable that also records every put key in insertion order, repeats included. It keeps a list
 * of distinct keys and re-sorts it after each put.
 */
package datastore;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public class SortedHT implements java.io.Serializable
{
  private Vector time;  //keys in input order
  private Vector sorted;
  private Hashtable ht = new Hashtable();

  public SortedHT()
  {
    time = new Vector();
    sorted= new Vector();
  }

  public void put(Object key,Object value)
  {
    if (ht.get(key)==null)
    {
      sorted.add(key);
    }
    ht.put(key,value);
    time.add(key);
    // Keys must be mutually Comparable, or Collections.sort throws.
    Collections.sort(sorted);
  }

  public Object get(Object key)
  {
    return ht.get(key);
  }

  /**
   * An out-of-range index returns null instead of throwing.
   */
  public Object getKey(int i)
  {
    try
    {
      return time.get(i);
    } catch (Exception e)
    {
    }
    return null;
  }

  public Vector getSorted()
  {
    return sorted;
  }

  /**
   * Counts puts, so repeated keys are counted more than once.
   */
  public int Size()
  {
    return time.size();
  }
}
