/*
 * Describes one drawing primitive (text, line, rectangle, rounded rectangle, oval, arc or image)
 * by a type code plus color, font, coordinates and arc sizes. done replays it onto a Graphics.
 * Elements can be built from ints or from strings. In the string form, unparsable numbers become 0
 * and an empty color stays null.
 */
package datastore;

import java.awt.Color;

public class a_drawElement
{
  public int type;
  public java.awt.Color color;
  public java.awt.Font font;
  public String str;
  public int x,y,w,h,aw,ah;
  public java.awt.Image image;

	public static final int STRING=0;
	public static final int LINE=1;
	public static final int RECT=2;
	public static final int RRECT=3;
	public static final int OVAL=4;
	public static final int ARC=5;
	public static final int IMAGE=6;
  public static final int FRECT=7;
  public static final int FRRECT=8;
  public static final int FOVAL=9;

  public a_drawElement()
  {
    // Type -1 matches no case, so done draws nothing.
    this(-1);
  }

  public a_drawElement(int type)
  {
    this.type=type;
    this.x=0;
    this.y=0;
    this.w=0;
    this.h=0;
    this.aw=0;
    this.ah=0;
    this.str="";
    this.font=null;
    this.color=null;
    this.image=null;
  }

  public a_drawElement(int type,Color color,String str,int x,int y, int w, int h, int aw,int ah)
  {
    this.type=type;
    this.color=color;
    this.font=null;
    this.str=str;
    this.x=x;
    this.y=y;
    this.w=w;
    this.h=h;
    this.aw=aw;
    this.ah=ah;
    this.image=null;
  }

  public a_drawElement(String type, String color, String str, String x, String y, String w, String h, String aw, String ah)
  {
    this.type=chk(type);
    if ((color!=null)&&(color.compareTo("")!=0))
    {
      // Color.decode takes forms such as "#FF0000" or "0xFF0000"; any other text throws
      // NumberFormatException out of the constructor.
      this.color=Color.decode(color);
    } else
    {
      this.color=null;
    }
    this.font=null;
    this.str=str;
    this.x=chk(x);
    this.y=chk(y);
    this.w=chk(w);
    this.h=chk(h);
    this.aw=chk(aw);
    this.ah=chk(ah);
    this.image=null;
  }

  /**
   * Any parse failure, null input included, yields 0.
   */
  private int chk(String str)
  {
    try
    {
      int ret = Integer.parseInt(str);
      return ret;
    } catch (NumberFormatException e)
    {
      return 0;
    }
  }

  public void done(java.awt.Graphics g,java.awt.image.ImageObserver iobserver)
  {
    // A null color or font leaves the Graphics' current one in place, so the previous element's
    // settings carry over.
    if (color!=null) g.setColor(color);
    if (font!=null) g.setFont(font);
		switch (type)
    {
      case STRING:
        g.drawString(str,x,y);
        break;
      case LINE:
        // For LINE, w and h are the end point, not a size.
        g.drawLine(x,y,w,h);
        break;
			case RECT:
				g.drawRect(x,y,w,h);
			break;
      case FRECT:
        g.fillRect(x,y,w,h);
      break;
      case RRECT:
        g.drawRoundRect(x,y,w,h,aw,ah);
      break;
      case FRRECT:
        g.fillRoundRect(x,y,w,h,aw,ah);
      break;
			case OVAL:
				g.drawOval(x,y,w,h);
			break;
      case FOVAL:
        g.fillOval(x,y,w,h);
      break;
			case ARC:
				// For ARC, aw and ah are the start angle and the arc extent in degrees.
				g.drawArc(x,y,w,h,aw,ah);
			break;
			case IMAGE:
				// No constructor sets image, so it must be assigned before an IMAGE element is
				// drawn.
				g.drawImage(image,x,y,iobserver);
			break;
      // Code 99 has no constant. It draws a yellow filled rounded box with a red outline, and
      // leaves the Graphics color red.
      case 99:
        g.setColor(Color.YELLOW);
        g.fillRoundRect(x,y,w,h,aw,ah);
        g.setColor(Color.RED);
        g.drawRoundRect(x,y,w,h,aw,ah);
    }

  }

}
