/*
 * Holds one operation result from an EKAER answer, with its own nested items, and formats it
 * either as a status line or as an order and TCN pair.
 */
package datastore;

import java.util.Hashtable;
import java.util.Vector;

public class fuv_ekaer_xml_answer_result
{
    public String index=null;

    public String funcCode=null;
    public String tcnValidityEnd=null;
    public String tcnValidityStart=null;
    public String tcn=null; // EKAER
    public String operation=null;
    public String orderNumber=null;
    public String reasonCode=null;
    public String msg=null; // ERROR msg

    public Vector<fuv_ekaer_xml_answer_result_item> items=null;

    public fuv_ekaer_xml_answer_result(Hashtable ht)
    {
	index=(String)ht.get("index");
	funcCode=(String)ht.get("funcCode");
	tcnValidityStart=(String)ht.get("tcnValidityStart");
	tcnValidityEnd=(String)ht.get("tcnValidityEnd");
	tcn=(String)ht.get("tcn");
	operation=(String)ht.get("operation");
	orderNumber=(String)ht.get("orderNumber");
	reasonCode=(String)ht.get("reasonCode");
	msg=(String)ht.get("msg");

	// Each entry of the items vector becomes an item object, and the list stays null when the key
	// is absent.
	if(ht.get("items")!=null)
	{
	    Hashtable iht;
	    Vector v; 
	    v=(Vector)ht.get("items"); // Hashtable lista
	    items=new Vector<fuv_ekaer_xml_answer_result_item>();

	    for(int i=0;i<v.size();i++)
	    {
		iht=(Hashtable)v.get(i);
		fuv_ekaer_xml_answer_result_item item=new fuv_ekaer_xml_answer_result_item(iht);
		items.add(item);
	    }
	}
    }

    public String getRetCode()
    {
	// Example: index "2", funcCode "ERROR" and msg "bad" give "2: ERROR - bad\n", while index "1"
	// with tcn "T1" and no error gives "1: OK  - EKAER TCN=T1\n".
	if("ERROR".equals(funcCode) && msg!=null) return index+": ERROR - "+msg+"\n";
	else return index+": OK "+(tcn!=null ? " - EKAER TCN="+tcn : "")+"\n";
    }

    // Returns "orderNumber;tcn", with "-1" when there is no order number
    public String getTCN()
    {
	// For orderNumber "55" and tcn "T1" this gives "55;T1".
	if(tcn!=null) return (orderNumber!=null ? orderNumber : "-1")+";"+tcn;
	else return null;
    }

}
