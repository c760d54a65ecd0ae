/*
 * Carries one stop of a transport plan as public string fields and converts it to and from a
 * Hashtable keyed by column names. getHt replaces each null with a placeholder so the table can
 * hold it: "-1" for the id, the literal string "NULL" for ids, times, weights and numeric columns,
 * and an empty string for free-text columns. fromHt copies the values back unchanged, so
 * placeholders survive a round trip: a null zip comes back as "". The order list in
 * v_fuv_orderhead is not part of either map.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

public class fuv_planhead implements Serializable {

    public String db_id=null;
    public String db_number_station=null;
    public String db_id_planmain=null;
    public String db_arrive_time=null;
    public String db_begin_time=null;
    public String db_ut_time=null;
    public String db_packingtime_fix=null;
    public String db_packingtime_var=null;
    public String db_piheno_time=null;
    public String db_other_time=null;
    public String db_end_time=null;
    public String db_path_length=null;
    public String db_sid_partner=null;
    public String db_partner_name=null;
    public String db_country=null;
    public String db_country_code=null;
    public String db_sid_address=null;
    public String db_zip=null;
    public String db_megye=null;
    public String db_varos=null;
    public String db_utca=null;
    public String db_weight_to=null;
    public String db_gps_hosszusag=null;
    public String db_gps_szelesseg=null;
    public String db_weight_from=null;
    public String db_raklap=null;
    public String db_raklap_fel=null;
    public String db_c1=null;
    public String db_c2=null;
    public String db_c3=null;
    public String db_c4=null;
    public String db_c5=null;
    public String db_t1=null;
    public String db_t2=null;
    public String db_t3_carry_address_name=null;
    public String db_t4_carry_address_note=null;
    public String db_t5=null;
    public String db_note=null;
    public String db_md=null;
    public String db_usermod=null;
    /**
     * Takes part in Java serialization but is neither written by getHt nor read by fromHt, so
     * callers must fill it separately.
     */
    public Vector<fuv_datahead> v_fuv_orderhead=null;

    @Override
    public String toString() {
        return Tools.toString(this);
    }

    public Hashtable getHt() {
        // Uses a raw Hashtable, so values come back as Object and fromHt must cast them.
        Hashtable ht = new Hashtable();

        // A missing id becomes "-1" rather than "NULL", e.g. a new record with db_id null is
        // stored under key "id" as "-1".
        ht.put("id", db_id==null ? "-1" : db_id);
        // The four-character string "NULL", not a Java null, marks an empty value in these numeric
        // and time columns.
        ht.put("number_station", db_number_station==null ? "NULL" : db_number_station);
        ht.put("id_planmain",  db_id_planmain==null ? "NULL" : db_id_planmain);
        ht.put("arrive_time", db_arrive_time==null ? "NULL" : db_arrive_time);
        ht.put("begin_time", db_begin_time==null ? "NULL" : db_begin_time);
        ht.put("ut_time", db_ut_time==null ? "NULL" : db_ut_time);
        ht.put("packingtime_fix", db_packingtime_fix==null ? "NULL" : db_packingtime_fix);
        ht.put("packingtime_var", db_packingtime_var==null ? "NULL" : db_packingtime_var);
        ht.put("piheno_time" , db_piheno_time==null ? "NULL" : db_piheno_time);
        ht.put("other_time" , db_other_time==null ? "NULL" : db_other_time);
        ht.put("end_time" , db_end_time==null ? "NULL" : db_end_time);
        ht.put("path_length" , db_path_length==null ? "NULL" : db_path_length);
        ht.put("sid_partner" , db_sid_partner==null ? "NULL" : db_sid_partner);
        // Text columns fall back to an empty string instead of "NULL", so the partner name,
        // country, address parts, GPS values and the t and note fields never hold the word NULL.
        ht.put("partner_name" , db_partner_name==null ? "" : db_partner_name);
        ht.put("country" , db_country==null ? "" : db_country);
        ht.put("sid_address" , db_sid_address==null ? "NULL" : db_sid_address);
        ht.put("zip" , db_zip==null ? "" : db_zip);
        ht.put("megye" , db_megye==null ? "" : db_megye);
        ht.put("varos" , db_varos==null ? "" : db_varos);
        ht.put("utca" , db_utca==null ? "" : db_utca);
        ht.put("weight_to" , db_weight_to==null ? "NULL" : db_weight_to);
        ht.put("gps_hosszusag" , db_gps_hosszusag==null ? "" : db_gps_hosszusag);
        ht.put("gps_szelesseg" , db_gps_szelesseg==null ? "" : db_gps_szelesseg);
        ht.put("weight_from" , db_weight_from==null ? "NULL" : db_weight_from);
        ht.put("raklap" , db_raklap==null ? "NULL" : db_raklap);
        ht.put("raklap_fel" , db_raklap_fel==null ? "NULL" : db_raklap_fel);
        ht.put("c1" , db_c1==null ? "NULL" : db_c1);
        ht.put("c2" , db_c2==null ? "NULL" : db_c2);
        ht.put("c3" , db_c3==null ? "NULL" : db_c3);
        ht.put("c4" , db_c4==null ? "NULL" : db_c4);
        ht.put("c5" , db_c5==null ? "NULL" : db_c5);
        ht.put("t1" , db_t1==null ? "" : db_t1);
        ht.put("t2" , db_t2==null ? "" : db_t2);
        // The two carry-address fields go under the short keys "t3" and "t4", not their field
        // names; fromHt reads the same keys.
        ht.put("t3" , db_t3_carry_address_name==null ? "" : db_t3_carry_address_name);
        ht.put("t4" , db_t4_carry_address_note==null ? "" : db_t4_carry_address_note);
        ht.put("t5" , db_t5==null ? "" : db_t5);
        ht.put("note" , db_note==null ? "" : db_note);
        ht.put("md" , db_md==null ? "NULL" : db_md);
        // The user field is stored under "user_lastmod", not "usermod".
        ht.put("user_lastmod" , db_usermod==null ? "NULL" : db_usermod);
        // Falls back to "" like the other text columns, since Hashtable.put does not accept a null
        // value.
        ht.put("country_code" , db_country_code==null ? "" : db_country_code);

        return ht;
    }

    /**
     * Overwrites every mapped field from the table. A key that is absent sets its field to null,
     * and a value that is not a String throws ClassCastException.
     */
    public void fromHt(Hashtable ht) {
        // An id of "-1" or "NULL" written by getHt is copied as that string, not turned back into
        // null.
        db_id = (String)ht.get("id") ;
        db_number_station = (String)ht.get("number_station") ;
        db_id_planmain = (String)ht.get("id_planmain") ;
        db_arrive_time = (String)ht.get("arrive_time") ;
        db_begin_time = (String)ht.get("begin_time") ;
        db_ut_time = (String)ht.get("ut_time") ;
        db_packingtime_fix = (String)ht.get("packingtime_fix") ;
        db_packingtime_var = (String)ht.get("packingtime_var") ;
        db_piheno_time  = (String)ht.get("piheno_time") ;
        db_other_time  = (String)ht.get("other_time") ;
        db_end_time  = (String)ht.get("end_time") ;
        db_path_length  = (String)ht.get("path_length") ;
        db_sid_partner  = (String)ht.get("sid_partner") ;
        db_partner_name  = (String)ht.get("partner_name") ;
        db_country  = (String)ht.get("country") ;
        db_sid_address  = (String)ht.get("sid_address") ;
        db_zip  = (String)ht.get("zip") ;
        db_megye  = (String)ht.get("megye") ;
        db_varos  = (String)ht.get("varos") ;
        db_utca  = (String)ht.get("utca") ;
        db_weight_to  = (String)ht.get("weight_to") ;
        db_gps_hosszusag  = (String)ht.get("gps_hosszusag") ;
        db_gps_szelesseg  = (String)ht.get("gps_szelesseg") ;
        db_weight_from  = (String)ht.get("weight_from") ;
        db_raklap  = (String)ht.get("raklap") ;
        db_raklap_fel  = (String)ht.get("raklap_fel") ;
        db_c1  = (String)ht.get("c1") ;
        db_c2  = (String)ht.get("c2") ;
        db_c3  = (String)ht.get("c3") ;
        db_c4  = (String)ht.get("c4") ;
        db_c5  = (String)ht.get("c5") ;
        db_t1  = (String)ht.get("t1") ;
        db_t2  = (String)ht.get("t2") ;
        db_t3_carry_address_name  = (String)ht.get("t3") ;
        db_t4_carry_address_note  = (String)ht.get("t4") ;
        db_t5 = (String)ht.get("t5") ;
        db_note = (String)ht.get("note") ;
        db_md = (String)ht.get("md") ;
        db_usermod = (String)ht.get("user_lastmod") ;
        // Read last, matching the position of its put in getHt; the order of these assignments has
        // no effect on the result.
        db_country_code = (String)ht.get("country_code") ;

    }


 }
