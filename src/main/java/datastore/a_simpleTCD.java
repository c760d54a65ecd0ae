/*
 * Column descriptor holding editability, a required flag, a title and a character limit. The short
 * constructor sets an empty title and a limit of 255. Instances order and print by title.
 */
package datastore;

public class a_simpleTCD implements java.lang.Comparable, java.io.Serializable
{
  public boolean editable;
  public boolean required;
  public String title;
  public int maxchar;
  public a_simpleTCD(boolean editable, boolean required)
  {
    this.editable = editable;
    this.required = required;
    this.title = "";
    this.maxchar = 255;
  }

  public a_simpleTCD(boolean editable, boolean required, String title, int maxchar)
  {
    this.editable = editable;
    this.maxchar = maxchar;
    this.required = required;
    this.title = title;
  }

  public int compareTo(Object o)
  {
    // An object of another class compares as equal instead of throwing ClassCastException.
    if (o.getClass()!=this.getClass()) return 0;
    // Same-class operands compare by title.
    return this.title.compareTo(((a_simpleTCD)o).title);
  }

  public String toString()
  {
    return this.title;
  }
}
