package datastore;

import java.io.Serializable;

/**
 * Kulcs-ertek par (a kulcs nyelvi/urlap azonosito), a getPairs listak eleme; a sorrendet a
 * lista tartja.
 */
public class a_pair implements Serializable
{
  public String key=null;
  public Object value=null;

  public a_pair(String key, Object value)
  {
    this.key=key;
    this.value=value;
  }

  public String toString()
  {
    // A null key or value prints as "null", e.g. "lang=null".
    return key+"="+value;
  }
}
