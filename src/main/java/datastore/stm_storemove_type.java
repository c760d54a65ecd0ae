/*
 * Describes a store movement type with a direction and a partner-type code, and converts it to and
 * from a string-keyed Hashtable. getHt writes "-1" for an unset id and the literal "NULL" for null
 * or empty nullable columns. Only note becomes "" instead. fromHt reads the same keys back without
 * conversion.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class stm_storemove_type implements Serializable
{
    public static final String STOREMOVETYPE_DIRECTION_OUT= "-1";
    public static final String STOREMOVETYPE_DIRECTION_IN= "1";
    public static final String STOREMOVETYPE_COMPTYPE_PARTNER="0";
    public static final String STOREMOVETYPE_COMPTYPE_STORE="1";
    public static final String STOREMOVETYPE_COMPTYPE_PROJSTORE1="2";
    public static final String STOREMOVETYPE_COMPTYPE_PROJSTORE2="3";
    public static final String STOREMOVETYPE_COMPTYPE_NOCOMP="-1";
    
    public String db_id =null;
    public String db_direction =null;
	public String db_id_reg =null;
	public String db_type_comp =null;
    public String db_name =null;
    public String db_note =null;
    public String db_ip =null;
    
    public String toString()
	{
			return Tools.toString(this);
	}
    
    public Hashtable getHt()
    {
        Hashtable ht = new Hashtable();
        // A null id becomes "-1"; an empty id is written as is.
        ht.put("id",(db_id==null) ? "-1" : db_id);
	    ht.put("id_reg",(db_id_reg==null || db_id_reg.equals("")) ? "NULL" : db_id_reg);
		ht.put("name",(db_name==null || db_name.equals("")) ? "NULL" : db_name);
        ht.put("direction",(db_direction==null || db_direction.equals("")) ? "NULL" : db_direction);
        ht.put("type_comp",(db_type_comp==null || db_type_comp.equals("")) ? "NULL" : db_type_comp);
        // db_ip is written under "ispublic", the same key fromHt reads it from.
        ht.put("ispublic",(db_ip==null || db_ip.equals("")) ? "NULL" : db_ip);
        // Note is never written as "NULL": a null note becomes empty text.
        ht.put("note",(db_note==null) ? "" : db_note);
        return ht;
    }

    /**
    * pass the result of a ciFactory general List method and load attributes
    */
    public void fromHt(java.util.Hashtable ht)
    {
       db_id = (String)ht.get("id");
       db_id_reg = (String)ht.get("id_reg");
       db_name = (String)ht.get("name");
       db_direction = (String)ht.get("direction");
       db_type_comp = (String)ht.get("type_comp");
       db_ip = (String)ht.get("ispublic");
       db_note = (String)ht.get("note");
    }

}
