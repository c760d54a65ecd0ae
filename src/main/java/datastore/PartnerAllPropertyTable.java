/*
 * Flattens partner data into a Swing table model with one row per partner: the name column, then
 * address columns, then property columns, then person columns. The constructor scans the partner,
 * address, person and property vectors once. It keeps per partner the start index and count of its
 * addresses and persons, plus its property values. It sizes each column group by the largest count
 * any partner has. getValueAt and getColumnName later map a column index back to a group and an
 * offset using only these stored counts.
 */
package datastore;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class PartnerAllPropertyTable extends AbstractTableModel
{
  Vector partners;
  Vector addresses;
  Vector properties;
  Vector persons;

  /**
   * Partner key to Object[5]: [0] first address index, [1] address count, [2] first person index,
   * [3] person count, [4] Hashtable of property name to its value Vector.
   */
  Hashtable stat;
  /**
   * Property name to the most values any single partner has for it, which is that property's
   * column width.
   */
  Hashtable propstat;
  /**
   * Property names in first-seen order; this order fixes the left-to-right order of the property
   * column groups.
   */
  Vector proplist;

  int rowcount;
  int colcount;
  int cimcount;
  int personcount;

  /**
   * @param vecpart partners
   * @param vecaddr addresses
   * @param vecprop properties
   */
  public PartnerAllPropertyTable(Vector vecpart,Vector vecaddr,Vector vecprop,Vector vecpers)
  {
    partners = vecpart;
    addresses= vecaddr;
    properties=vecprop;
    persons=vecpers;

    rowcount= vecpart.size();
    stat=new Hashtable(rowcount);
    propstat = new Hashtable();
    proplist = new Vector();
    for(int i=0;i<vecpart.size();i++)
    {
      String[] st= (String[])vecpart.get(i);
      Object[] data= new Object[5];
      Hashtable ht = new Hashtable();
      data[4]=ht;
      stat.put(st[0],data);
    }
    // Column 0 holds the partner name (st[1]).
    colcount=1;
    //kijelolom, melyik partnerhez hanyadik cimtol melyik cimig tartozik
    cimcount=0;
    // Only the first address index of each partner is kept, and getValueAt counts on from it, so a
    // partner's address rows must be consecutive in vecaddr. Rows whose key matches no partner are
    // skipped.
    for(int i=0;i<vecaddr.size();i++)
    {
      String[] st= (String[])vecaddr.get(i);
      Object[] data= (Object[])stat.get(st[0]);
      if (data!=null)
      {
        if (data[0]==null)
        {
          data[0]=new Integer(i);
          data[1]=new Integer(1);
          if (cimcount==0) cimcount=1;
        } else
        {
          int newdb = ((Integer)data[1]).intValue()+1;
          data[1]= new Integer(newdb);
          if (cimcount<newdb)
          {
            cimcount=newdb;
          }
        }
      }
    }
    colcount=colcount+cimcount;

    //kijelolom, melyik partnerhez hanyadik szemelytol melyik szemlyig tartozik
    personcount=0;
    // Persons follow the same scheme, filling slots 2 and 3.
    for(int i=0;i<vecpers.size();i++)
    {
      String[] st= (String[])vecpers.get(i);
      Object[] data= (Object[])stat.get(st[0]);
      if (data!=null)
      {
        if (data[2]==null)
        {
          data[2]=new Integer(i);
          data[3]=new Integer(1);
          if (personcount==0) personcount=1;
        } else
        {
          int newdb = ((Integer)data[3]).intValue()+1;
          data[3]= new Integer(newdb);
          if (personcount<newdb)
          {
            personcount=newdb;
          }
        }
      }
    }

    colcount=colcount+personcount;
    //minden altalam ismert kulso tulajdonsagot felsok :-)
    for (int i=0;i<vecprop.size();i++)
    {
      // Rows are key, name, value. With values a and b for X on one partner and c on another, X
      // gets width 2.
      String[] st= (String[])vecprop.get(i);
      Object[]data=(Object[])stat.get(st[0]);
      if(data!=null)
      {
        Hashtable ht= (Hashtable)data[4];
        Vector v;
        if (ht.containsKey(st[1]))
        {
          v = (Vector)ht.get(st[1]);
        } else
        {
          v = new Vector();
          ht.put(st[1],v);
        }
        v.add(st[2]);
        if (propstat.containsKey(st[1]))
        {
          int old=((Integer)propstat.get(st[1])).intValue();
          if (old<v.size()) propstat.put(st[1],new Integer(v.size()));
        } else
        {
          propstat.put(st[1],new Integer(v.size()));
        }
        if (!proplist.contains(st[1])) proplist.add(st[1]);
      }
    }
    int allpropcount = 0;
    // Total property width is the sum of the per-name widths, so the Hashtable's iteration order
    // does not matter here.
    for (Enumeration e= propstat.elements();e.hasMoreElements();)
    {
      Integer integer = (Integer)e.nextElement();
      allpropcount = allpropcount+integer.intValue();
    }
    colcount=colcount+allpropcount;
  }

  public int getRowCount()
  {
    return rowcount;
  }
  public int getColumnCount()
  {
    return colcount;
  }
  public Object getValueAt(int row, int col)
  {
    try
    {
      String[] st=(String[])partners.get(row);
      if (col==0) return st[1];
      if (0<col&&col<=cimcount)
      {
        Object[]data=(Object[])stat.get(st[0]);
        // Example: a partner has 2 addresses starting at index 4. Column 1 reads index 4, column 2
        // reads index 5, and column 3 gives null since 2<=2. A partner with no addresses has null
        // slots, so the cast throws and the catch returns null.
        int maxdb = ((Integer)data[1]).intValue();
        //db := melyik cimemlybe mutat:
        int db =((Integer)data[0]).intValue()+col-1;
        if (maxdb<=col-1) return null;
        String[] cimst= (String[])addresses.get(db);
        return cimst[1];
      } else if ((colcount-personcount)<=col)
      {
        // Person columns are the last personcount columns, so their offset is counted from
        // colcount-personcount.
        Object[]data=(Object[])stat.get(st[0]);
        int maxdb = ((Integer)data[3]).intValue();
        int db =((Integer)data[2]).intValue()+col-(colcount-personcount);
        if (maxdb<=col-(colcount-personcount)) return null;
        String[] pst= (String[])persons.get(db);
        return pst[1];
      } else
      {
        // Subtracts each group's width until start drops below 1; start+db-1 is then the offset
        // inside that group. Example: cimcount 2 and widths A=2, B=3. Column 5 gives start 3, then
        // 1, then -2 in B, which is offset 0 of B.
        int start = col-cimcount;
        int pos=0;
        for (int j=0;j<proplist.size();j++)
        {
          String propname=(String)proplist.get(j);
          int db = ((Integer)propstat.get(propname)).intValue();
          start = start-db;
          if (start<1)
          {

            Object[]data=(Object[])stat.get(st[0]);
            Hashtable ht = (Hashtable)data[4];
            Vector v = (Vector)ht.get(propname);
            pos=start+db-1;
            // A partner that lacks the property, or has fewer values, throws here and the catch
            // returns null.
            return v.get(pos);
          }
        }
        return null;
      }
    } catch (Exception e)
    {
      return null;
    }
  }
  /**
   * This overload does not replace getColumnName(int). The caller passes titles for the partner,
   * address and person groups; property columns are named by the same width walk as in getValueAt.
   */
  public String getColumnName(int i,String partner_title,String address_title,String person_title)
  {
    if (i==0) return partner_title;
    if (0<i&&i<=cimcount)
    {
      return address_title;
    } else if ((colcount-personcount)<=i)
    {
      return person_title;
    } else
    {
      int start = i-cimcount;
      int pos=0;
      for (int j=0;j<proplist.size();j++)
      {
        String propname=(String)proplist.get(j);
        int db = ((Integer)propstat.get(propname)).intValue();
        start = start-db;
        if (start<1)
        {
          return propname;
        }
      }
      // Reached when no group absorbs i; pos is still 0, so the first property name is returned.
      String propname=(String)proplist.get(pos);
      return propname;
    }
  }
  public static TableModel getDTM(Vector partners,Vector addresses,Vector properties,Vector persons)
  {
    PartnerAllPropertyTable paptm=new PartnerAllPropertyTable(partners,addresses,properties,persons);
    return paptm;
  }
}
