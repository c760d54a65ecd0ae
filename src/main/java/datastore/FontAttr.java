/*
 * A serializable font size and style pair; the constructor always overwrites the field defaults of
 * 8 and Font.PLAIN.
 */
package datastore;

public class FontAttr implements java.io.Serializable
{
  public int size=8;
  public int type=java.awt.Font.PLAIN;

  public FontAttr(int size, int type)
  {
    this.size=size;
    this.type=type;
  }

  public String toString()
  {
    return "FontAttr{" +
             "size=" + size +
             ", type=" + type +
             '}';
  }
}
