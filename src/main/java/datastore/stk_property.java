package datastore;

import java.io.Serializable;
import java.util.Vector;

import tools.Tools;

/*
 * Propertydata for Entities and Supplies
 */

/* Fields:
tb_property :
	id : identificator
	id_attr : subclassing attribute
	id_group : entity assignment
	id_entity : property for entity
	sid_entity : sytem id entity
	id_address : address for property
	type : see PROP_TYPE_XXXX
	value:  value or value for from of from-and-to-value
	effectdate: effect date ,when value is active
	lastmoddate: last modifation date
	expdate: experation date, when value expires
	id_usercreat: user that creat property value
	id_usermod: user that last modify property value
	//attributes
	attrname: attribute nam of property
	attricon: icon for attribute name
*/

public class stk_property implements Serializable
{  

  static public final String  PROP_TYPE_SKALAR      = "0";//StringSkalar
  static public final String  PROP_TYPE_ENUM        = "1";//Enum
  static public final String  PROP_TYPE_LIST        = "2";//List of String-Values 
  static public final String  PROP_TYPE_STORE_SKALAR= "3";//Skalar propertyvalue of supplystore
  static public final String  PROP_TYPE_STORE_ID    = "4";//Skalar propertyvalue of supplystore
  static public final String  PROP_TYPE_LISTENUM    = "5";//list of enums 
  /**
   * Types 7 and 8 only make sense when db_id_group is set; type 6 is not used.
   */
  static public final String  PROP_TYPE_ENUMVAR     = "7";//Enum , only valid in Property-Group (id_group)
  static public final String  PROP_TYPE_LISTENUMVAR = "8";//List of enums , only valid in Property-Group (id_group)

  public String db_id=null;  
  public String db_id_attr=null;
  public String db_id_group=null;
  public String db_groupname=null; //transient
  public String db_attrname=null;
  public String db_attridc=null;           //Icon   (id_icon)
  public String db_attricon=null;  
  public String db_attrpri=null;            //Print the value in table
  public String db_attr_validfn=null;          //Function of valid values
  public String db_attr_validfnp=null;
  public String db_attrnote=null;
  public String db_typename=null;
  public String db_id_entity=null;         //ProductData_id , AddressData_id
  /**
   * For enum types this holds the registry id, for numbers the value as a double string.
   */
  public String db_sid_entity=null;        //used for enums(id_reg) value or number(double)
  public String db_type=null;              //see PROP_XXXX
  public String db_value=null;
  public String db_note=null;              // Additional note
  public String db_ispublic=null; 
  public String db_isaddress=null;  
  public String db_id_address=null;
  public String db_effectdate=null;  
  public String db_lastmoddate=null; 
  public String db_expdate=null;     
  public String db_id_usercreat=null;  
  public String db_id_usermod=null;
  public String db_id_userdel=null;  
  
  //assistance libs
  public Object value=null;
  public stk_address address=null;

  public String getCodestr()
	{
		// Builds "id;attr", writing "NULL" for a missing part, e.g. id 12 with no attribute gives
		// "12;NULL".
		String s=db_id==null ?"NULL;":db_id.concat(";");//Dbid
		s=db_id_attr==null   ?  s.concat("NULL"): s.concat(db_id_attr);//default Typ
		return s;
	}
  
  //an empty or "NULL" id becomes null, value is not copied
  public stk_property copydataNewProperty()
  {
    stk_property newprop=new stk_property();
    // An id of null, "NULL" or "" becomes null in the copy, so the copy can be stored as a new
    // record instead of overwriting the source.
    newprop.db_id               = db_id==null ? null:(db_id.compareTo("NULL")!=0 && db_id.compareTo("")!=0) ? db_id:null; 
    newprop.db_id_attr          = db_id_attr;
    newprop.db_id_group         = db_id_group;
    newprop.db_attrname         = db_attrname ;
    newprop.db_attridc          = db_attridc; 
    newprop.db_attricon         = db_attricon ;
    newprop.db_attrpri          = db_attrpri  ;
    newprop.db_attrnote         = db_attrnote ;
    newprop.db_attr_validfn     = db_attr_validfn ;
    newprop.db_attr_validfnp    = db_attr_validfnp;    
    newprop.db_id_entity        = db_id_entity;
    newprop.db_sid_entity       = db_sid_entity;
    newprop.db_type             = db_type;
    newprop.db_value            = db_value;
    newprop.db_note             = db_note;
    newprop.db_ispublic         = db_ispublic;
    newprop.db_isaddress        = db_isaddress;
    newprop.db_id_address       = db_id_address;
    newprop.db_effectdate       = db_effectdate ;
    newprop.db_lastmoddate      = db_lastmoddate;
    newprop.db_expdate          = db_expdate;
    newprop.db_id_usercreat     = db_id_usercreat;
    newprop.db_id_usermod       = db_id_usermod;
    newprop.db_id_userdel       = db_id_userdel;
    // The parsed value object is left out of the copy and has to be rebuilt from db_value.
    newprop.value               =null;
    // The address object is shared with the source, not duplicated, so a change through either
    // property shows in both.
    newprop.address             =address;
    return newprop;
  }

    public String toString()
  {
    String x=Tools.toString(this);
    
    return x;
  }
  
  /* ***************************************************************************************
  // fill vector for use in lists, in printing as supplies and so on..
  // ************************************************************************************** */
  public Vector getSimpleDataforEmail(String personname)
  { Vector v=new Vector();

    // A null value shows "?" as the cell text and an empty string as its second part.
    a_TableCellData cell=new a_TableCellData(getTitle()==null ? "?": getTitle() , getTitle()==null ? "": getTitle());
    // The tag carries the record id, or "NULL" when there is none, so a chosen row can be matched
    // back to its property.
    String[]        tags={db_id==null ? "NULL" : db_id};
    cell.setTags   (  tags);
    v.addElement(cell);
    // A null person name becomes "" so the second column is never null.
    v.addElement(personname==null ?"":personname);//user
    return v;
  }
  
  /**
   * The title is the raw value string; it may be null.
   */
  private String getTitle() 
{ 

  return db_value; 
}
  
  
}
