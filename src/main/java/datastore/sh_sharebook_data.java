/*
 * Holds one share-book entry as public string fields, and getHt copies most of them into a
 * Hashtable under keys identical to the field names.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

public class sh_sharebook_data  implements Serializable{
    public String id        =null;
    public String share_type=null;
    public String number    =null;
    public String id_ground=null;
    public String share_number=null;
    public String row_number=null;
    public String sid_shareholder=null;
    public String name_shareholder=null;
    public String address_shareholder=null;
    public String sid_proxy=null;
    public String name_proxy=null;
    public String address_proxy=null;
    public String sid_agent=null;
    public String share_value=null;
    public String change_share_value=null;
    public String date_change=null;
    public String sid_signature=null;
    public String price=null;
    public String note=null;
    public String end_date=null;
    /**
     * transfer_val starts as "0". It is one of the two fields, together with sid_agent, that getHt
     * leaves out of its table.
     */
    public String transfer_val="0";


    public sh_sharebook_data() {
    }

    /**
     * Values go to put unchanged, and Hashtable throws NullPointerException on a null value. So
     * every field included here must be set before the call; on a fresh instance the first put,
     * for id, already fails.
     */
    public Hashtable getHt(){
        Hashtable ht=new Hashtable();
        ht.put("id"                   ,id                   );
        ht.put("share_type"           ,share_type           );
        ht.put("number"               ,number               );
        ht.put("id_ground"            ,id_ground            );
        ht.put("share_number"         ,share_number         );
        ht.put("row_number"           ,row_number           );
        ht.put("sid_shareholder"      ,sid_shareholder      );
        ht.put("name_shareholder"     ,name_shareholder     );
        ht.put("address_shareholder"  ,address_shareholder  );
        ht.put("sid_proxy"            ,sid_proxy            );
        ht.put("name_proxy"           ,name_proxy           );
        ht.put("address_proxy"        ,address_proxy        );
        ht.put("share_value"          ,share_value          );
        ht.put("change_share_value"   ,change_share_value   );
        ht.put("date_change"          ,date_change          );
        ht.put("sid_signature"        ,sid_signature        );
        ht.put("price"                ,price                );
        ht.put("note"                 ,note                 );
        ht.put("end_date"             ,end_date             );
        return ht;
    }
}
