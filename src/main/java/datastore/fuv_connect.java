/*
 * Holds one record of ids, a netto value, c, t, d and n slots, user ids and status fields, all as
 * nullable Strings, and converts it to and from a Hashtable. In getHt, most fields also map an
 * empty string to the text "NULL". idc, number_storemovehead, note and t1 to t3 instead map null
 * to an empty string. fromHt reads the same keys back unchanged.
 */
package datastore;

import tools.Tools;

public class fuv_connect implements java.io.Serializable {
	
	
	
public String db_id=null;
public String db_id_storemove_item=null;
public String db_netto=null;
public String db_id_dataitem=null;
public String db_idc=null;
public String db_number_storemovehead=null;
public String db_note=null;
public String db_c1=null;
public String db_c2=null;
public String db_c3=null;
public String db_t1=null;
public String db_t2=null;
public String db_t3=null;
public String db_d1=null;
public String db_n1=null;
public String db_id_user=null;
public String db_id_user_mod=null;
public String db_id_user_del=null;
public String db_ed=null;
public String db_md=null;
public String db_xd=null;
public String db_isvalid=null;


/**
 * This field is declared apart from the others and treated differently in getHt. Only null becomes
 * "NULL", so an empty string passes through as is.
 */
public String db_id_orderitem=null;






/**
 * toString method: creates a String representation of the object
 * @return the String representation
 */
public String toString() {
	return Tools.toString(this);
}


/**
 * Builds a fresh table with one non-null entry for each of the 23 fields, since Hashtable rejects
 * null values. Example: db_netto "" yields netto=NULL, while db_note "" stays empty. db_id null
 * yields id=-1, but db_id "" stays empty because the id check tests only for null.
 */
public java.util.Hashtable getHt() {

      java.util.Hashtable ht=new java.util.Hashtable();
 
      ht.put("id",(db_id==null?"-1":db_id));
      // Null and empty string both become "NULL". The null test runs first, so equals is never
      // called on a null reference.
      ht.put("id_storemove_item",(db_id_storemove_item==null||db_id_storemove_item.equals("")?"NULL":db_id_storemove_item));
      ht.put("netto",(db_netto==null||db_netto.equals("")?"NULL":db_netto));
      ht.put("id_dataitem",(db_id_dataitem==null||db_id_dataitem.equals("")?"NULL":db_id_dataitem));
      ht.put("idc",(db_idc==null?"":db_idc));
      ht.put("number_storemovehead",(db_number_storemovehead==null?"":db_number_storemovehead));
      ht.put("note",(db_note==null?"":db_note));
      ht.put("c1",(db_c1==null||db_c1.equals("")?"NULL":db_c1));
      ht.put("c2",(db_c2==null||db_c2.equals("")?"NULL":db_c2));
      ht.put("c3",(db_c3==null||db_c3.equals("")?"NULL":db_c3));
      ht.put("t1",(db_t1==null?"":db_t1));
      ht.put("t2",(db_t2==null?"":db_t2));
      ht.put("t3",(db_t3==null?"":db_t3));
      ht.put("d1",(db_d1==null||db_d1.equals("")?"NULL":db_d1));
      ht.put("n1",(db_n1==null||db_n1.equals("")?"NULL":db_n1));
      ht.put("id_user",(db_id_user==null||db_id_user.equals("")?"NULL":db_id_user));
      ht.put("id_user_mod",(db_id_user_mod==null||db_id_user_mod.equals("")?"NULL":db_id_user_mod));
      ht.put("id_user_del",(db_id_user_del==null||db_id_user_del.equals("")?"NULL":db_id_user_del));
      ht.put("ed",(db_ed==null||db_ed.equals("")?"NULL":db_ed));
      ht.put("md",(db_md==null||db_md.equals("")?"NULL":db_md));
      ht.put("xd",(db_xd==null||db_xd.equals("")?"NULL":db_xd));
      ht.put("isvalid",(db_isvalid==null||db_isvalid.equals("")?"NULL":db_isvalid));
      ht.put("id_orderitem",(db_id_orderitem==null?"NULL":db_id_orderitem));

	return ht;
}


/**
 * Assigns all 23 fields from the table. Absent keys give null, and values that are not Strings
 * throw ClassCastException. Placeholders written by getHt, such as "NULL" or "-1", come back as
 * those strings.
 */
public void fromHt(java.util.Hashtable ht) {

     db_id=(String)ht.get("id");
     db_id_storemove_item=(String)ht.get("id_storemove_item");
     db_netto=(String)ht.get("netto");
     db_id_dataitem=(String)ht.get("id_dataitem");
     db_idc=(String)ht.get("idc");
     db_number_storemovehead=(String)ht.get("number_storemovehead");
     db_note=(String)ht.get("note");
     db_c1=(String)ht.get("c1");
     db_c2=(String)ht.get("c2");
     db_c3=(String)ht.get("c3");
     db_t1=(String)ht.get("t1");
     db_t2=(String)ht.get("t2");
     db_t3=(String)ht.get("t3");
     db_d1=(String)ht.get("d1");
     db_n1=(String)ht.get("n1");
     db_id_user=(String)ht.get("id_user");
     db_id_user_mod=(String)ht.get("id_user_mod");
     db_id_user_del=(String)ht.get("id_user_del");
     db_ed=(String)ht.get("ed");
     db_md=(String)ht.get("md");
     db_xd=(String)ht.get("xd");
     db_isvalid=(String)ht.get("isvalid");
     db_id_orderitem=(String)ht.get("id_orderitem");
}

 


}
