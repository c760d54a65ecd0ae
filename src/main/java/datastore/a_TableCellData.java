/*
 * Holds the data for the first, identifying cell of a table row: its id, display title, icon name,
 * tooltip, colours and a growable array of hidden string values. Values are read and written
 * through plain accessors. Instances sort and print by their title.
 */
package datastore;

import java.awt.Color;

/**
 * Tablazat elso (azonosito) cellaja: azonosito, megjelenitett szoveg, ikon, tooltip, szinek es
 * tetszoleges szamu rejtett ertek (tag). A kliens a title-t mutatja.
 */
public class a_TableCellData implements java.lang.Comparable, java.io.Serializable
{
  private String id;
  private String title;
  private String iconname;
  private String tooltip;
  private Color fg;
  private Color bg;
  private String[] tags;

  public a_TableCellData()
  {
    this(null, "", null);
  }

  public a_TableCellData(String id)
  {
    this(id, "", null);
  }

  public a_TableCellData(String id, String title)
  {
    this(id, title, null);
  }

  public a_TableCellData(String id, String title, String iconname)
  {
    this.id = id;
    this.title = title;
    this.iconname = iconname;
    // Every constructor starts with an empty tag array rather than null, so getTag and setTag work
    // at once; setTags can still store null.
    this.tags = new String[0];
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }

  public String getIconname() { return iconname; }
  public void setIconname(String iconname) { this.iconname = iconname; }

  public String getTooltip() { return tooltip; }
  public void setTooltip(String tooltip) { this.tooltip = tooltip; }

  public Color getFg() { return fg; }
  public void setFg(Color fg) { this.fg = fg; }

  public Color getBg() { return bg; }
  public void setBg(Color bg) { this.bg = bg; }

  public String[] getTags() { return tags; }
  public void setTags(String[] tags) { this.tags = tags; }

  public String getTag(int i)
  {
    // A null array or an index outside 0..length-1 gives null instead of an exception, so unset
    // tags can be read freely.
    return (tags == null || i < 0 || i >= tags.length) ? null : tags[i];
  }

  /**
   * A tomb szukseg eseten megno, hogy az i. elem beferjen.
   */
  public void setTag(int i, String value)
  {
    if (tags == null) tags = new String[0];
    // Growth keeps the old values and leaves the gap null. For example, length 2 and setTag(5,"x")
    // gives a new array of length 6 with slots 2..4 null. A negative i still throws
    // ArrayIndexOutOfBoundsException at the assignment.
    if (i >= tags.length) {
      String[] t = new String[i + 1];
      System.arraycopy(tags, 0, t, 0, tags.length);
      tags = t;
    }
    tags[i] = value;
  }

  /**
   * A megjelenitett szoveg szerint rendez; mas osztalyu objektummal egyenlo.
   */
  public int compareTo(Object o)
  {
    if (!(o instanceof a_TableCellData)) return 0;
    // A null title on either side counts as "", so cells without a title sort before all others.
    String t1 = this.title == null ? "" : this.title;
    String t2 = ((a_TableCellData) o).getTitle();
    return t1.compareTo(t2 == null ? "" : t2);
  }

  public String toString()
  {
    return this.title == null ? "" : this.title;
  }
}
