/*
 * Holds one shelf number row and converts it to and from a string-keyed Hashtable. getHt writes
 * "-1" for an unset id. For the numeric, reference, date and flag columns it writes the literal
 * "NULL" when a field is null or empty. Name, note and t1 to t3 only turn null into "", so empty
 * text passes through. fromHt overwrites every field from the same keys, including the initial
 * defaults.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class sto_shelfnumber implements Serializable
{
    public String db_id=null; 
    public String db_name=null; 
    public String db_store_id=null; 
    public String db_ismain=null; 
    public String db_note=""; 
    /**
     * The initial "NULL" for c1 to c3, d1 and n1 matches what getHt would write for them anyway,
     * while t1 to t3 and note start as "".
     */
    public String db_c1="NULL"; 
    public String db_c2="NULL";
    public String db_c3="NULL"; 
    public String db_t1=""; 
    public String db_t2=""; 
    public String db_t3=""; 
    public String db_d1="NULL"; 
    public String db_n1="NULL";
    public String db_id_user=null;
    public String db_id_user_mod=null;
    public String db_id_user_del=null;
    public String db_ed=null; 
    public String db_md=null; 
    public String db_xd=null;
    public String db_isvalid=null; 
    
    public String toString()
	{
			return Tools.toString(this);
	}
    
    public Hashtable getHt()
    {
        Hashtable ht = new Hashtable();
        // A null id becomes "-1", but an empty string id is passed through unchanged.
        ht.put("id",(db_id==null) ? "-1" : db_id);
		// Name is treated as text: null becomes "", never "NULL".
		ht.put("name",(db_name==null) ? "" : db_name);
		ht.put("store_id",(db_store_id==null || db_store_id.equals("")) ? "NULL" : db_store_id);
		ht.put("ismain",(db_ismain==null || db_ismain.equals("")) ? "NULL" : db_ismain);
        ht.put("note",(db_note==null) ? "" : db_note);
        ht.put("c1",(db_c1==null || db_c1.equals("")) ? "NULL" : db_c1);
		ht.put("c2",(db_c2==null || db_c2.equals("")) ? "NULL" : db_c2);
		ht.put("c3",(db_c3==null || db_c3.equals("")) ? "NULL" : db_c3);
		ht.put("t1",(db_t1==null) ? "" : db_t1);
		ht.put("t2",(db_t2==null) ? "" : db_t2);
		ht.put("t3",(db_t3==null) ? "" : db_t3);
        ht.put("d1",(db_d1==null || db_d1.equals("")) ? "NULL" : db_d1);
		ht.put("n1",(db_n1==null || db_n1.equals("")) ? "NULL" : db_n1);
		ht.put("id_user",(db_id_user==null || db_id_user.equals("")) ? "NULL" : db_id_user);
        ht.put("id_user_mod",(db_id_user_mod==null || db_id_user_mod.equals("")) ? "NULL" : db_id_user_mod);
		ht.put("id_user_del",(db_id_user_del==null || db_id_user_del.equals("")) ? "NULL" : db_id_user_del);
        ht.put("ed",(db_ed==null || db_ed.equals("")) ? "NULL" : db_ed);                         
        ht.put("md",(db_md==null || db_md.equals("")) ? "NULL" : db_md);                         
        ht.put("xd",(db_xd==null || db_xd.equals("")) ? "NULL" : db_xd);
        ht.put("isvalid",(db_isvalid==null || db_isvalid.equals("")) ? "NULL" : db_isvalid);  
        return ht;
    }

   /**
    * pass the result of a ciFactory general List method and load attributes
    */
    public void fromHt(Hashtable ht)
    {
        db_id = (String)ht.get("id"); 
        db_name = (String)ht.get("name"); 
        db_store_id = (String)ht.get("store_id"); 
        db_ismain = (String)ht.get("ismain"); 
        db_note = (String)ht.get("note"); 
        db_c1 = (String)ht.get("c1");
        db_c2 = (String)ht.get("c2");
        db_c3 = (String)ht.get("c3"); 
        db_t1 = (String)ht.get("t1"); 
        db_t2 = (String)ht.get("t2");
        db_t3 = (String)ht.get("t3");
        db_d1 = (String)ht.get("d1"); 
        db_n1 = (String)ht.get("n1");
        db_id_user = (String)ht.get("id_user"); 
        db_id_user_mod = (String)ht.get("id_user_mod"); 
        db_id_user_del = (String)ht.get("id_user_del"); 
        db_ed = (String)ht.get("ed");           
        db_md = (String)ht.get("md");          
        db_xd = (String)ht.get("xd");
        db_isvalid = (String)ht.get("isvalid"); 
    }
}
