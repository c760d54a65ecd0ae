/*
 * Holds a partner's payment and delivery conditions and renders them as two Hashtables. getHt
 * produces storage values: missing references and ids become the text "NULL", and missing numbers
 * become "0" or "0.0". getPrintHt produces display values: missing data becomes empty text, and
 * ids are replaced by dictionary names. Neither method changes the fields, so both can be called
 * in any order on the same object.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

/**
 * Title:        ord_condition<p>
 * Description:  Partnerhez kapcsolódó szállitási feltételek
 *
 */
public class ord_condition  implements Serializable {
  /**
   * These are the two codes compared with db_deliver. getPrintHt tests only against
   * ORD_WHO_DELIVER_CUSTOMER, so any other non-null value, this one included, takes the supplier
   * branch.
   */
  static public final String ORD_WHO_DELIVER_CUSTOMER = "0";
  static public final String ORD_WHO_DELIVER_SUPPLIER = "1";
  public String              db_id                    = null;
  public stk_partner_data    db_partner               = null;
  public Object              db_ref                   = null;
  public stk_dict_data       db_paymode               = null;
  public stk_dict_data       db_paycur                = null;
  public String              db_paylimit              = null;
  public String              db_defaultinterest       = null;
  public String              db_creditlimit           = null;
  public stk_dict_data       db_creditcur             = null;
  public String              db_paynote               = null;
  public stk_dict_data       db_boundlemode           = null;
  public String              db_boundlemode_day       = null;
  public sto_store_basedata  db_store                 = null;
  public String              db_deliver               = null;
  public String              db_delivery_deadline     = null;
  public String              db_cotvalue              = null;
  public stk_dict_data       db_cotcur                = null;
  public String              db_deliverynote          = null;
  public stk_dict_data       db_specpricecur          = null;
  public String              db_effectdate            = null;
  public String              db_lastmoddate           = null;
  public String              db_expdate               = null;
  public String              db_id_usercreat          = null;
  public String              db_id_usermod            = null;
  public String              db_id_userdel            = null;
  public String              db_sid_agent             = null;
  public String              sid_agent_name           = null;
  
 
  public String              db_c1                    = null;
  public String              db_c2                    = null;
  public String              db_c3                    = null;
  public String              db_c4                    = null;
  public String              db_c5                    = null;

  public String              db_t1                    = null;
  public String              db_t2                    = null;
  public String              db_t3                    = null;
  public String              db_t4                    = null;
  public String              db_t5                    = null;

  public String              db_n1                    = null;
  public String              db_n2                    = null;
  public String              db_n3                    = null;
  public String              db_n4                    = null;
  public String              db_n5                    = null;


  public ord_condition() {
  }

  public String toString() {
    return Tools.toString(this);
  }

  /**
   * Every key gets a non-null value, which Hashtable requires. References to other rows are passed
   * as their id_reg, db_sid or db_id, and an absent object, a null id or an empty id all give
   * "NULL".
   */
  public Hashtable getHt(){
    Hashtable ht=new Hashtable();
    // A null id maps to "-1"; an empty id is passed through unchanged, unlike the reference ids
    // below.
    ht.put("id"                   ,db_id==null?"-1":db_id);
    // A null db_paynote is saved as an empty string, like the delivery note.
    ht.put("paymentnote"          ,db_paynote==null?"":db_paynote);
    ht.put("md"                   ,db_lastmoddate==null?"":db_lastmoddate);
    // Only a null user id becomes "NULL"; an empty string is passed through, unlike the id_reg
    // checks on the following lines.
    ht.put("msg_userlastmod_hdr"  ,db_id_usermod==null?"NULL":db_id_usermod);
    ht.put("sid_partner"          ,db_partner==null?"NULL":(db_partner.db_sid==null?"NULL":((db_partner.db_sid.compareTo("")==0)?"NULL":db_partner.db_sid)));
    ht.put("id_paymentmode"       ,db_paymode==null?"NULL":(db_paymode.id_reg==null?"NULL":((db_paymode.id_reg.compareTo("")==0)?"NULL":db_paymode.id_reg)));
    ht.put("id_paycur"            ,db_paycur==null?"NULL":(db_paycur.id_reg==null?"NULL":((db_paycur.id_reg.compareTo("")==0)?"NULL":db_paycur.id_reg)));
    // Numeric fields get defaults instead of "NULL": payment_limit and delivery_hatido get "0",
    // while the interest, credit limit and fuvardij get "0.0". A value such as "30" is passed
    // unchanged, with no trimming or number check.
    ht.put("payment_limit"        ,db_paylimit==null?"0":((db_paylimit.compareTo("")==0)?"0":db_paylimit));
    ht.put("default_interest"     ,db_defaultinterest==null?"0.0":((db_defaultinterest.compareTo("")==0)?"0.0":db_defaultinterest));
    ht.put("creditlimit"          ,db_creditlimit==null?"0.0":((db_creditlimit.compareTo("")==0)?"0.0":db_creditlimit));
    ht.put("id_creditlimit_currency", db_creditcur==null?"NULL":(db_creditcur.id_reg==null?"NULL":((db_creditcur.id_reg.compareTo("")==0)?"NULL":db_creditcur.id_reg)));
    ht.put("id_boundmode"         ,db_boundlemode==null?"NULL":(db_boundlemode.id_reg==null?"NULL":((db_boundlemode.id_reg.compareTo("")==0)?"NULL":db_boundlemode.id_reg)));
    ht.put("id_store"             ,db_store==null?"NULL":(db_store.db_id==null?"NULL":((db_store.db_id.compareTo("")==0)?"NULL":db_store.db_id)));
    ht.put("delivery_hatido"      ,db_delivery_deadline==null?"0":(db_delivery_deadline.compareTo("")==0?"0":db_delivery_deadline));
    ht.put("fuvardij"             ,db_cotvalue==null?"0.0":(db_cotvalue.compareTo("")==0?"0.0":db_cotvalue));
    ht.put("id_cotcurrency"       ,db_cotcur==null?"NULL":(db_cotcur.id_reg==null?"NULL":((db_cotcur.id_reg.compareTo("")==0)?"NULL":db_cotcur.id_reg)));
    ht.put("delivery_note"        ,db_deliverynote==null?"":db_deliverynote);
    // Null and empty both end as "", so deliver is never "NULL" in this table.
    ht.put("deliver"              ,db_deliver==null?"":(db_deliver.compareTo("")==0?"":db_deliver));
    
    // only a non-blank String reference is passed on
    ht.put("id_ref"               ,db_ref==null?"NULL":(((db_ref instanceof String) && ((String)db_ref).trim().compareTo("")!=0)?db_ref:"NULL"));
    // The agent id is tested after trim, so "  " gives "NULL", but a non-blank value keeps its own
    // spaces.
    ht.put("sid_agent"            ,db_sid_agent==null?"NULL":(db_sid_agent.trim().compareTo("")==0?"NULL":db_sid_agent));
    
    // The c and n fields use the same trimmed test as sid_agent and become "NULL" when blank.
    ht.put("c1"                ,db_c1==null?"NULL":(db_c1.trim().compareTo("")==0?"NULL":db_c1));
    ht.put("c2"                ,db_c2==null?"NULL":(db_c2.trim().compareTo("")==0?"NULL":db_c2));
    ht.put("c3"                ,db_c3==null?"NULL":(db_c3.trim().compareTo("")==0?"NULL":db_c3));
    ht.put("c4"                ,db_c4==null?"NULL":(db_c4.trim().compareTo("")==0?"NULL":db_c4));
    ht.put("c5"                ,db_c5==null?"NULL":(db_c5.trim().compareTo("")==0?"NULL":db_c5));

    // The t fields never become "NULL": null or blank text is stored as "", so a value of "  "
    // comes out as an empty string.
    ht.put("t1"                ,db_t1==null?"":(db_t1.trim().compareTo("")==0?"":db_t1));
    ht.put("t2"                ,db_t2==null?"":(db_t2.trim().compareTo("")==0?"":db_t2));
    ht.put("t3"                ,db_t3==null?"":(db_t3.trim().compareTo("")==0?"":db_t3));
    ht.put("t4"                ,db_t4==null?"":(db_t4.trim().compareTo("")==0?"":db_t4));
    ht.put("t5"                ,db_t5==null?"":(db_t5.trim().compareTo("")==0?"":db_t5));

    ht.put("n1"                ,db_n1==null?"NULL":(db_n1.trim().compareTo("")==0?"NULL":db_n1));
    ht.put("n2"                ,db_n2==null?"NULL":(db_n2.trim().compareTo("")==0?"NULL":db_n2));
    ht.put("n3"                ,db_n3==null?"NULL":(db_n3.trim().compareTo("")==0?"NULL":db_n3));
    ht.put("n4"                ,db_n4==null?"NULL":(db_n4.trim().compareTo("")==0?"NULL":db_n4));
    ht.put("n5"                ,db_n5==null?"NULL":(db_n5.trim().compareTo("")==0?"NULL":db_n5));


    
    return ht;
  }
  
  /**
   * dictht maps db_deliver codes to display text. It must be non-null whenever db_deliver is set,
   * and its values are cast to String.
   */
  public Hashtable getPrintHt(Hashtable dictht){
    Hashtable ht=new Hashtable();
    // The interest gets a " %" suffix, so "5" prints as "5 %". Only null is tested here, so an
    // empty value prints as " %".
    ht.put("default_interest"     ,db_defaultinterest==null?"":(db_defaultinterest + " %"));
    // The credit limit is followed by a space and the credit currency's name when both are
    // present: "1000" with currency name "EUR" gives "1000 EUR", and without a currency name it
    // stays "1000".
    ht.put("creditlimit"          ,db_creditlimit==null?"":(db_creditlimit + (db_creditcur==null?"":(db_creditcur.name==null?"":" " + db_creditcur.name))));
    ht.put("payment_limit"        ,db_paylimit==null?"0":((db_paylimit.compareTo("")==0)?"0":db_paylimit));
    // A code with no dictionary entry gives an empty deliver string rather than the raw code.
    String s=db_deliver==null?null:(String)dictht.get(db_deliver);
    ht.put("deliver"              ,db_deliver==null?"":(s==null?"":s));
    // deliverstr holds a text key, not display text: "0" selects ord_condcarrycust, any other
    // non-null code selects ord_condcarrysupp, and null gives "".
    s = (db_deliver==null?"":(db_deliver.compareTo(ORD_WHO_DELIVER_CUSTOMER)==0?"ord_condcarrycust":"ord_condcarrysupp"));
    ht.put("deliverstr"              ,s);
    // Unlike the credit limit, a null or empty freight value prints "0" with no currency. "12.5"
    // with currency name "EUR" prints "12.5 EUR".
    ht.put("fuvardij"             ,db_cotvalue==null?"0":(db_cotvalue.compareTo("")==0?"0":(db_cotvalue + (db_cotcur==null?"":(db_cotcur.name==null?"":" " + db_cotcur.name)))));
    ht.put("id_boundmode"         ,db_boundlemode==null?"":(db_boundlemode.name==null?"":db_boundlemode.name));
    ht.put("currency"          ,db_paycur==null?"":(db_paycur.name==null?"":db_paycur.name));
    ht.put("paymentmode"          ,db_paymode==null?"":(db_paymode.name==null?"":db_paymode.name));
    return ht;
  }

    
}
