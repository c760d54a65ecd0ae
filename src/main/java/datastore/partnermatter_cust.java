/*
 * Holds one partner-to-matter link row and converts it to and from a Hashtable keyed by the column
 * names without the db_ prefix. getHt replaces missing values with markers: "-1" for the id,
 * "NULL" for the sid, user and other columns tested for empty, and "" for text columns. fromHt
 * copies the table back field by field without any conversion. The two are not inverses: a field
 * written as "NULL" by getHt comes back from fromHt as the four-letter string "NULL", not as null.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

/**
 * Title:        partnermatter_cust<p>
 * Description:  Partnermatter adatszerkezet
 *  Szállitot termékhez kapcsolás megadása
 *
 */
public class partnermatter_cust  implements Serializable {

  public String         db_id                    = null;
  public String         db_partner_sid           = null;
  public String         db_matter_sid            = null;
  public String         db_pack_sid              = null;
  public String         db_partnermatter_name    = null;
  public String         db_partnermatter_code    = null;
  public String         db_note                  = null;
  public String         db_c1                    = null;
  public String         db_c2                    = null;
  public String         db_c3                    = null;
  public String         db_t1                    = null;
  public String         db_t2                    = null;
  public String         db_t3                    = null;
  public String         db_d1                    = null;
  public String         db_n1                    = null;
  public String         db_id_user               = null;
  public String         db_id_user_mod           = null;
  public String         db_id_user_del           = null;
  public String         db_ed                    = null;
  public String         db_md                    = null;
  public String         db_xd                    = null;
  public String         db_isvalid               = null;

  public partnermatter_cust() {
  }

  public String toString() {
    return Tools.toString(this);
  }

  /**
   * Two rules are used. Columns checked with equals("") turn both null and "" into "NULL", while
   * the name, code, note and t columns turn only null into "", so an empty name stays "". No value
   * is trimmed, so " " is kept as it is.
   */
  public Hashtable getHt(){
    Hashtable ht=new Hashtable();
    // Only a null id becomes "-1"; an empty id is passed through as "", unlike the sid columns
    // below.
    ht.put("id"                   ,db_id==null?"-1":db_id);
    ht.put("partner_sid"          ,(db_partner_sid==null || db_partner_sid.equals(""))?"NULL":db_partner_sid);
    ht.put("matter_sid"           ,(db_matter_sid==null || db_matter_sid.equals(""))?"NULL":db_matter_sid);
    ht.put("pack_sid"             ,(db_pack_sid==null || db_pack_sid.equals(""))?"NULL":db_pack_sid);
    ht.put("partnermatter_name"   ,db_partnermatter_name==null?"":db_partnermatter_name);
    ht.put("partnermatter_code"   ,db_partnermatter_code==null?"":db_partnermatter_code);
    ht.put("note"                 ,db_note==null?"":db_note);
    ht.put("c1"                   ,(db_c1==null || db_c1.equals(""))?"NULL":db_c1);
    ht.put("c2"                   ,(db_c2==null || db_c2.equals(""))?"NULL":db_c2);
    ht.put("c3"                   ,(db_c3==null || db_c3.equals(""))?"NULL":db_c3);
    ht.put("t1"                   ,db_t1==null?"":db_t1);
    ht.put("t2"                   ,db_t2==null?"":db_t2);
    ht.put("t3"                   ,db_t3==null?"":db_t3);
    ht.put("d1"                   ,(db_d1==null || db_d1.equals(""))?"NULL":db_d1);
    ht.put("n1"                   ,(db_n1==null || db_n1.equals(""))?"NULL":db_n1);
    ht.put("id_user"              ,(db_id_user==null || db_id_user.equals(""))?"NULL":db_id_user);
    ht.put("id_user_mod"          ,(db_id_user_mod==null || db_id_user_mod.equals(""))?"NULL":db_id_user_mod);
    ht.put("id_user_del"          ,(db_id_user_del==null || db_id_user_del.equals(""))?"NULL":db_id_user_del);
    ht.put("ed"                   ,(db_ed==null || db_ed.equals(""))?"NULL":db_ed);
    ht.put("md"                   ,(db_md==null || db_md.equals(""))?"NULL":db_md);
    ht.put("xd"                   ,(db_xd==null || db_xd.equals(""))?"NULL":db_xd);
    ht.put("isvalid"              ,(db_isvalid==null || db_isvalid.equals(""))?"NULL":db_isvalid);
    return ht;
  }
  /**
   * A key missing from ht sets its field to null, overwriting any earlier value. Each value
   * present must be a String, or the cast throws ClassCastException.
   */
  public void fromHt(Hashtable ht){
    db_id=(String)ht.get("id");
    db_partner_sid=(String)ht.get("partner_sid");
    db_matter_sid=(String)ht.get("matter_sid");
    db_pack_sid=(String)ht.get("pack_sid");
    db_partnermatter_name=(String)ht.get("partnermatter_name");
    db_partnermatter_code=(String)ht.get("partnermatter_code");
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
  }
}
