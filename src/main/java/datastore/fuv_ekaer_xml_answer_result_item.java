/*
 * Holds one item of an EKAER answer result as eight strings copied from a Hashtable by key.
 */
package datastore;

import java.util.Hashtable;

public class fuv_ekaer_xml_answer_result_item
{
    public String batchNumber=null;
    public String adrNumber=null;
    public String productName=null;
    public String tradeReason=null;
    public String value=null;
    public String weight=null;
    public String productVtsz=null;
    public String id=null;

    /**
     * An absent key leaves its field null, and a non-String value throws ClassCastException.
     */
    public fuv_ekaer_xml_answer_result_item(Hashtable ht)
    {
	batchNumber=(String)ht.get("batchNumber");
	adrNumber=(String)ht.get("adrNumber");
	productName=(String)ht.get("productName");
	tradeReason=(String)ht.get("tradeReason");
	value=(String)ht.get("value");
	weight=(String)ht.get("weight");
	productVtsz=(String)ht.get("productVtsz");
	id=(String)ht.get("id");
    }

}
