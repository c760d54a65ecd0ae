/*
 * Links one stk_matter_basedata to a partner along with partner-side names and search strings. The
 * constructor stores the matter and a new empty stk_partner_data, so partner starts non-null.
 */
package datastore;

import java.io.Serializable;

public class stk_partnermatter implements Serializable
{

    public stk_matter_basedata matter = null;
    public stk_partner_data partner = null;
    public String partnermattername = null;
    public String partnermattercikksz = null;
    public String searchname = null;
    public String searchname_cikkszam = null;


    public stk_partnermatter(stk_matter_basedata matter)
    {
        this.matter = matter;
        this.partner = new stk_partner_data();
    }

}
