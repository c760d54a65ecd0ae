/*
 * Holds one record as nullable string fields and turns it into a Hashtable and back. getHt
 * replaces null with "NULL", "" or "-1" depending on the field. fromHt copies values back by key
 * with no conversion. A few keys differ from the field names, such as "exclude_id" for db_exclude
 * and "begindate" for db_ed. Because of the placeholders, a getHt-then-fromHt round trip leaves
 * strings like "NULL" where there were nulls.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class prc_termekdij_matter implements Serializable
{
  public String db_id = null;
  public String db_vtsz = null;
  public String db_name = null;
  public String db_tipus_id = null;
  public String db_exclude = null;
  public String db_limit1 = null;
  public String db_limit1_msg = null;
  public String db_limit2 = null;
  public String db_limit2_msg = null;
  public String db_note = null;
  public String db_c1 = null;
  public String db_c2 = null;
  public String db_c3 = null;
  public String db_t1 = null;
  public String db_t2 = null;
  public String db_t3 = null;
  public String db_d1 = null;
  public String db_n1 = null;
  public String db_id_user = null;
  public String db_id_user_mod = null;
  public String db_id_user_del = null;
  public String db_ed = null;
  public String db_md = null;
  public String db_xd = null;
  public String db_isvalid = null;
  
  @Override
  public String toString()
  {
    return Tools.toString(this);
  }
  
  public Hashtable getHt()
	{
		Hashtable ht = new Hashtable();
		
    // Only null is replaced here, so an empty string passes through unchanged, except for the two
    // limits. A missing id becomes "-1", text fields become "", and the rest become "NULL".
    ht.put("id", (db_id == null)?"-1":db_id);
    ht.put("vtsz", (db_vtsz == null)?"":db_vtsz);
    ht.put("name", (db_name == null)?"":db_name);
    ht.put("tipus_id", (db_tipus_id == null)?"NULL":db_tipus_id);
    ht.put("exclude_id", (db_exclude == null)?"NULL":db_exclude);
    // An empty limit is also turned into "NULL", so "" and null give the same entry.
    ht.put("limit1", (db_limit1 == null || db_limit1.equals(""))?"NULL":db_limit1);
    ht.put("limit1_msg", (db_limit1_msg == null)?"":db_limit1_msg);
    ht.put("limit2", (db_limit2 == null || db_limit2.equals(""))?"NULL":db_limit2);
    ht.put("limit2_msg", (db_limit2_msg == null)?"":db_limit2_msg);
    ht.put("note", (db_note == null)?"":db_note);
    ht.put("c1", (db_c1 == null)?"NULL":db_c1);
    ht.put("c2", (db_c2 == null)?"NULL":db_c2);
    ht.put("c3", (db_c3 == null)?"NULL":db_c3);
    ht.put("t1", (db_t1 == null)?"":db_t1);
    ht.put("t2", (db_t2 == null)?"":db_t2);
    ht.put("t3", (db_t3 == null)?"":db_t3);
    ht.put("d1", (db_d1 == null)?"NULL":db_d1);
    ht.put("n1", (db_n1 == null)?"NULL":db_n1);
    ht.put("id_user", (db_id_user == null)?"NULL":db_id_user);
    ht.put("id_user_mod", (db_id_user_mod == null)?"NULL":db_id_user_mod);
    ht.put("id_user_del", (db_id_user_del == null)?"NULL":db_id_user_del);
    // The db_ed field is stored under "begindate", and fromHt reads it back from that key.
    ht.put("begindate", (db_ed == null)?"NULL":db_ed);
    ht.put("md", (db_md == null)?"NULL":db_md);
    ht.put("xd", (db_xd == null)?"NULL":db_xd);
    ht.put("isvalid", (db_isvalid == null)?"NULL":db_isvalid);

		return ht;
	}
  
  public void fromHt(Hashtable ht)
  {
    // A missing key sets the field to null. A value that is not a String makes the cast throw
    // ClassCastException, and the fields already assigned keep their new values.
    db_id = (String)ht.get("id");
    db_vtsz = (String)ht.get("vtsz");
    db_name = (String)ht.get("name");
    db_tipus_id = (String)ht.get("tipus_id");
    db_exclude = (String)ht.get("exclude_id");
    db_limit1 = (String)ht.get("limit1");
    db_limit1_msg = (String)ht.get("limit1_msg");
    db_limit2 = (String)ht.get("limit2");
    db_limit2_msg = (String)ht.get("limit2_msg");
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
    db_ed = (String)ht.get("begindate");
    db_md = (String)ht.get("md");
    db_xd = (String)ht.get("xd");
    db_isvalid = (String)ht.get("isvalid");
  }
}
