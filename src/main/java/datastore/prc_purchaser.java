/*
 * Pairs a stk_partnermatter built from the given matter record with a price, a currency and the
 * price rule name given at construction.
 */
package datastore;

import java.io.Serializable;

public class prc_purchaser implements Serializable
{
  public stk_partnermatter pmatter = null;  
  public String price = null;
  public String currency = null;
  
  public String pricerule_name = null;
  
  public prc_purchaser(stk_matter_basedata matterdata, String sDefPriceRuleName)
  {
    pmatter = new stk_partnermatter(matterdata);
    pricerule_name = sDefPriceRuleName;
  }    
}
