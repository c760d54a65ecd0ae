/*
 * Hashtable that never overwrites: putting an existing key keeps the old value, appends the key to
 * collosions and returns the new value.
 */
package datastore;

import java.util.Hashtable;
import java.util.Vector;

public class UniqueCheckHashtable extends Hashtable
{
  private Vector collosions=new Vector();
  public Vector getCollosions()
  {
    return collosions;
  }

  public Object put(Object objectKey, Object objectValue)
  {
    if (containsKey(objectKey))
    {
      collosions.add(objectKey);
      return objectValue;
    } else return super.put(objectKey, objectValue);
  }
}
