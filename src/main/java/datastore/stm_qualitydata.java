/*
 * Holds one quality registry entry, identified by id_reg, and can look it up in a list.
 */
package datastore;

import java.io.Serializable;
import java.util.Vector;

import tools.Tools;

public class stm_qualitydata implements Serializable 
{  
  public String  id_reg=null;
  public String  name=null;
  
  private String  db_effectdate=null;       //Effect date
  private String  db_expdate=null;          //Experation date
  private String  db_id_usercreat=null;      //Person that reday creats this data
  public String  userqual=null;        //UserName of that person which make data
  
  
  public static stm_qualitydata getDataFromId(Vector v_datas, String id)
  {
    if (v_datas==null || id==null) return  null;
    // Compares ids exactly, without trimming; entries with a null id_reg are skipped and the first
    // match wins.
    for (int i=0;i<v_datas.size();i++) if (((stm_qualitydata)v_datas.get(i)).id_reg!=null && ((stm_qualitydata)v_datas.get(i)).id_reg.compareTo(id)==0)
      return (stm_qualitydata)v_datas.get(i);

    return null;
  }

    public String toString()
  {
    String x=Tools.toString(this);
    
    return x;
  }

}
