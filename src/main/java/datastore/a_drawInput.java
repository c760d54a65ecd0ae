/*
 * Describes one named form field (text, password, combo box or text area) whose type and bounds
 * are parsed from strings; done builds the matching Swing component. Each component stores the
 * name as client property "name". All of them share one focus listener that turns the background
 * yellow in focus and white out of focus.
 */
package datastore;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class a_drawInput
{
  public int type;
  public java.awt.Color color;
  public java.awt.Font font;
  public String name;
  public String args;
  public int x;
  public int y;
  public int w;
  public int h;
  /**
   * This one listener instance is attached to every component built by this element.
   */
  private FL fl = new FL(Color.YELLOW,Color.WHITE);

	public static final int TEXT=0;
	public static final int PASSWORD=1;
	public static final int COMBO=2;
  public static final int TEXTAREA=3;

  public a_drawInput(String name,String type, String x, String y, String w, String h,String args)
  {
    // Unparsable type or bounds become 0, so a bad type string yields a TEXT field.
    this.type=chk(type);
    this.font=null;
    this.name=name;
    this.x=chk(x);
    this.y=chk(y);
    this.w=chk(w);
    this.h=chk(h);
    this.args=args;
  }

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

  public javax.swing.JComponent done()
  {
    switch (type)
    {
      case TEXT:
        // For text, password and text area, args is the initial content.
        JTextField tf = new JTextField(args);
        tf.putClientProperty("name",name);
        tf.addFocusListener(fl);
        tf.setBounds(x,y,w,h);
        return tf;
      case PASSWORD:
        JPasswordField pf = new JPasswordField(args);
        pf.putClientProperty("name",name);
        pf.addFocusListener(fl);
        pf.setBounds(x,y,w,h);
        return pf;
      case COMBO:
        // For COMBO, args is "index#item#item...", so "1#a#b#c" gives items a, b, c with b
        // selected. Without a '#', substring(0,-1) throws StringIndexOutOfBoundsException.
        JComboBox cb = new JComboBox(args.substring(args.indexOf('#')+1).split("#"));
        cb.setSelectedIndex(Integer.parseInt(args.substring(0,args.indexOf('#'))));
        cb.putClientProperty("name",name);
        cb.addFocusListener(fl);
        cb.setBounds(x,y,w,h);
        return cb;
      case TEXTAREA:
        JTextArea ta = new JTextArea(args);
        ta.putClientProperty("name",name);
        ta.addFocusListener(fl);
        ta.setBounds(x,y,w,h);
        return ta;
    }
    // An unknown type returns null.
    return null;

  }
  private class FL implements FocusListener
  {
    private java.awt.Color infocus;
    private java.awt.Color outfocus;
    public FL(Color infocus, Color outfocus)
    {
      this.infocus=infocus;
      this.outfocus=outfocus;
    }
    public void focusGained(FocusEvent event)
    {
      // The constructor's colours are overwritten on every event, so the focus colours are always
      // yellow and white.
      infocus=Color.YELLOW;
      event.getComponent().setBackground(infocus);
    }
    public void focusLost(FocusEvent event)
    {
      outfocus=Color.WHITE;
      event.getComponent().setBackground(outfocus);
    }
  }
}
