/*
 * Holds one share-value change; amounts and percent are BigDecimal, and note starts as an empty
 * string rather than null.
 */
package datastore;

import java.io.Serializable;
import java.math.BigDecimal;

public class sh_changedetail_data implements Serializable{
    public String id_sharebook=null;
    public String share_number=null;
    public BigDecimal share_value=null;
    public BigDecimal change_share_value=null;
    public String change_date=null;
    public BigDecimal percent=null;
    public String note ="";
    public sh_changedetail_data() {
    }
}
