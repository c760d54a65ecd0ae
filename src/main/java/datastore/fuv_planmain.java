/*
 * Carries the header of one transport plan as public string fields and converts it to and from a
 * Hashtable keyed by column names. getHt turns each null into a placeholder: "-1" for the id, the
 * string "NULL" for ids, dates, times, weights and numeric columns, and "" for names, GPS values
 * and free text. fromHt copies values back as they are, so a null that went out as "NULL" returns
 * as the string "NULL". The station list, car, store name and store address live only on the
 * object and appear in neither map.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

public class fuv_planmain implements Serializable {
    /**
     * String codes for a plan's state ("0", "1", "2"); nothing in this class compares them with a
     * field.
     */
    public static final String FUV_FUVAR_MODIFY = "0";
    public static final String FUV_FUVAR_CLOSED = "1";
    public static final String FUV_FUVAR_DELIVERED = "2";
    public  String db_id=null;
    public  String db_type=null;
    public  String db_fuvar_date=null;
    public  String db_type_loc=null;
    public  String db_first_station_time=null;
    public  String db_return_path=null;
    public  String db_name=null;
    public  String db_id_car=null;
    public  String db_partner1_sid=null;
    public  String db_partner2_sid=null;
    public  String db_name_partner1=null;
    public  String db_name_partner2=null;
    public  String db_is_trailer_id=null;
    public  String db_weight_to=null;
    public  String db_raklap=null;
    public  String db_number_fuvar=null;
    public  String db_store_id=null;
    public  String db_address_store_id=null;
    public  String db_gps_hosszusag=null;
    public  String db_gps_szelesseg=null;
    public  String db_begin_time=null;
    public  String db_return_time=null;
    public  String db_c1=null;
    public  String db_c2=null;
    public  String db_c3=null;
    public  String db_c4=null;
    public  String db_c5=null;
    public  String db_d1=null;
    public  String db_d2=null;
    public  String db_d3=null;
    public  String db_d4=null;
    public  String db_d5=null;
    public  String db_t1=null;
    public  String db_t2=null;
    public  String db_t3=null;
    public  String db_t4=null;
    public  String db_t5=null;
    public  String db_note=null;
    public  String db_md=null;
    public  String db_usermod=null;
    /**
     * Per-stop records of type fuv_planhead, filled outside getHt and fromHt, which ignore it.
     */
    public Vector<fuv_planhead> v_partner_station=null;
    /**
     * Like storename and storeaddress below, an attached object that only Java serialization
     * carries; getHt and fromHt skip it.
     */
    public fuv_car car=null;
    public String storename=null;
    public stk_address storeaddress=null;

    @Override
    public String toString() {
        return Tools.toString(this);
    }

    /**
     * Builds a raw Hashtable whose values are each either the field itself or a string
     * placeholder, never null.
     */
    public Hashtable getHt() {
        Hashtable ht = new Hashtable();

        // A null id maps to "-1", e.g. an unsaved plan yields key "id" with value "-1".
        ht.put("id" , db_id==null ? "-1" : db_id );
        // Uses the literal word "NULL" as the empty marker, since Hashtable rejects a real null
        // value with NullPointerException.
        ht.put("type" , db_type==null ? "NULL" : db_type );
        ht.put("fuvar_date" , db_fuvar_date==null ? "NULL" : db_fuvar_date );
        ht.put("type_loc" , db_type_loc==null ? "NULL" : db_type_loc );
        ht.put("first_station_time" , db_first_station_time==null ? "NULL" : db_first_station_time );
        ht.put("return_path" , db_return_path==null ? "NULL" : db_return_path );
        // The plan name, partner names, GPS coordinates, t1 to t5 and note fall back to "" instead
        // of "NULL".
        ht.put("name" , db_name==null ? "" : db_name );
        ht.put("id_car" , db_id_car==null ? "NULL" : db_id_car );
        ht.put("partner1_sid" , db_partner1_sid==null ? "NULL" : db_partner1_sid );
        ht.put("partner2_sid" , db_partner2_sid==null ? "NULL" : db_partner2_sid );
        ht.put("name_partner1" , db_name_partner1==null ? "" : db_name_partner1 );
        ht.put("name_partner2" , db_name_partner2==null ? "" : db_name_partner2 );
        ht.put("is_trailer_id" , db_is_trailer_id==null ? "NULL" : db_is_trailer_id );
        ht.put("weight_to" , db_weight_to==null ? "NULL" : db_weight_to );
        ht.put("raklap" , db_raklap==null ? "NULL" : db_raklap );
        ht.put("number_fuvar" , db_number_fuvar==null ? "NULL" : db_number_fuvar );
        ht.put("store_id" , db_store_id==null ? "NULL" : db_store_id );
        ht.put("address_store_id" , db_address_store_id==null ? "NULL" : db_address_store_id );
        ht.put("gps_hosszusag" , db_gps_hosszusag==null ? "" : db_gps_hosszusag );
        ht.put("gps_szelesseg" , db_gps_szelesseg==null ? "" : db_gps_szelesseg );
        ht.put("begin_time" , db_begin_time==null ? "NULL" : db_begin_time );
        ht.put("return_time" , db_return_time==null ? "NULL" : db_return_time );
        ht.put("c1" , db_c1==null ? "NULL" : db_c1 );
        ht.put("c2" , db_c2==null ? "NULL" : db_c2 );
        ht.put("c3" , db_c3==null ? "NULL" : db_c3 );
        ht.put("c4" , db_c4==null ? "NULL" : db_c4 );
        ht.put("c5" , db_c5==null ? "NULL" : db_c5 );
        ht.put("d1" , db_d1==null ? "NULL" : db_d1 );
        ht.put("d2" , db_d2==null ? "NULL" : db_d2 );
        ht.put("d3" , db_d3==null ? "NULL" : db_d3 );
        ht.put("d4" , db_d4==null ? "NULL" : db_d4 );
        ht.put("d5" , db_d5==null ? "NULL" : db_d5 );
        ht.put("t1" , db_t1==null ? "" : db_t1 );
        ht.put("t2" , db_t2==null ? "" : db_t2 );
        ht.put("t3" , db_t3==null ? "" : db_t3 );
        ht.put("t4" , db_t4==null ? "" : db_t4 );
        ht.put("t5" , db_t5==null ? "" : db_t5 );
        ht.put("note" , db_note==null ? "" : db_note );
        ht.put("md" , db_md==null ? "NULL" : db_md );
        // Stored under "user_lastmod"; unlike fuv_planhead there is no country_code entry.
        ht.put("user_lastmod" , db_usermod==null ? "NULL" : db_usermod );

        return ht;

    }

    /**
     * Replaces each mapped field with the table's value. An absent key leaves that field null, and
     * a non-String value throws ClassCastException.
     */
    public void fromHt(Hashtable ht) {
        // A placeholder such as "-1" or "NULL" is kept as a string here, so a null check after a
        // round trip does not see it.
        db_id  = (String)ht.get("id");
        db_type  = (String)ht.get("type");
        db_fuvar_date  = (String)ht.get("fuvar_date");
        db_type_loc  = (String)ht.get("type_loc");
        db_first_station_time  = (String)ht.get("first_station_time");
        db_return_path  = (String)ht.get("return_path");
        db_name  = (String)ht.get("name");
        db_id_car  = (String)ht.get("id_car");
        db_partner1_sid  = (String)ht.get("partner1_sid");
        db_partner2_sid  = (String)ht.get("partner2_sid");
        db_name_partner1  = (String)ht.get("name_partner1");
        db_name_partner2  = (String)ht.get("name_partner2");
        db_is_trailer_id  = (String)ht.get("is_trailer_id");
        db_weight_to  = (String)ht.get("weight_to");
        db_raklap  = (String)ht.get("raklap");
        db_number_fuvar  = (String)ht.get("number_fuvar");
        db_store_id  = (String)ht.get("store_id");
        db_address_store_id  = (String)ht.get("address_store_id");
        db_gps_hosszusag  = (String)ht.get("gps_hosszusag");
        db_gps_szelesseg  = (String)ht.get("gps_szelesseg");
        db_begin_time  = (String)ht.get("begin_time");
        db_return_time  = (String)ht.get("return_time");
        db_c1  = (String)ht.get("c1");
        db_c2  = (String)ht.get("c2");
        db_c3  = (String)ht.get("c3");
        db_c4  = (String)ht.get("c4");
        db_c5  = (String)ht.get("c5");
        db_d1  = (String)ht.get("d1");
        db_d2  = (String)ht.get("d2");
        db_d3  = (String)ht.get("d3");
        db_d4  = (String)ht.get("d4");
        db_d5  = (String)ht.get("d5");
        db_t1  = (String)ht.get("t1");
        db_t2  = (String)ht.get("t2");
        db_t3  = (String)ht.get("t3");
        db_t4  = (String)ht.get("t4");
        // The t3 key maps straight to db_t3, unlike fuv_planhead where t3 and t4 carry named
        // address fields.
        db_t5   = (String)ht.get("t5") ;
        db_note  = (String)ht.get("note");
        db_md  = (String)ht.get("md");
        db_usermod  = (String)ht.get("user_lastmod");

    }

}
