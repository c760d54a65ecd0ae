/*
 * Holds one header record as nullable String fields, covering dates, partner and address data and
 * numbered c, d, n and t slots. It also carries a vector of fuv_dataitem objects and string codes
 * for location type, delivery party, order direction and trade type. getHt and fromHt copy the 61
 * scalar fields to and from a Hashtable; neither touches the vector. getExportImportDomestic
 * combines db_type_loc and db_direction into one trade-type letter. getCurrency returns db_t10.
 * Both depend on those fields having been set first, either by fromHt or by a caller.
 */
package datastore;

import java.util.Vector;

import tools.Tools;

public class fuv_datahead implements java.io.Serializable {
	
/**
 * Only TYPELOC_INLAND is tested directly in getExportImportDomestic. The two other location codes
 * are treated the same there, as non-inland.
 */
public static final String TYPELOC_INLAND = "0";
public static final String TYPELOC_INEU = "1";
public static final String TYPELOC_NONEU = "2";

public static final String WHO_DELIVER_WE = "0";
public static final String WHO_DELIVER_CUSTOMER = "1";
public static final String WHO_DELIVER_SUPPLIER = "2";

/**
 * getExportImportDomestic checks only SUPPLIER and CUSTOMER. Any other value, including
 * ORDER_DIRECTION_OTHER, yields the domestic code.
 */
public static final String ORDER_DIRECTION_CUSTOMER = "0";
public static final String ORDER_DIRECTION_SUPPLIER = "1";
public static final String ORDER_DIRECTION_OTHER = "2";

/**
 * Trade-type codes are single letters, unlike the digit codes above. In this class they are only
 * returned and never stored in a field.
 */
public static final String TRADETYPE_DOMESTIC = "D";
public static final String TRADETYPE_EXPORT = "E";
public static final String TRADETYPE_IMPORT = "I";
	

	
	
public String db_id=null;
public String db_confirm_date=null;
public String db_weight=null;
public String db_id_planhead=null;
public String db_begin_date=null;
public String db_end_date=null;
public String db_id_orderhead=null;
public String db_type_loc=null;
public String db_who_delivery=null;
public String db_direction=null;
public String db_weight_pack=null;
public String db_id_store=null;
public String db_sid_partner=null;
public String db_sid_address=null;
public String db_zip1=null;
public String db_zip2=null;
public String db_zip=null;
public String db_country=null;
public String db_country_code=null;

public String db_megye=null;
public String db_city=null;
public String db_street=null;
public String db_number_order=null;
public String db_partner_name=null;
public String db_raklap=null;
public String db_isready=null;
public String db_isnew=null;
public String db_nonpublic_note=null;
public String db_c1=null;
public String db_c2=null;
public String db_c3=null;
public String db_c4=null;
public String db_c5=null;
public String db_c6=null;
public String db_c7=null;
public String db_c8=null;
public String db_c9=null;
public String db_c10=null;

public String db_d1=null;
public String db_d2=null;
public String db_d3=null;
public String db_d4=null;
public String db_d5=null;

public String db_n1=null;
public String db_n2=null;
public String db_n3=null;
public String db_n4=null;
public String db_n5=null;

public String db_t1=null;
public String db_t2=null;
public String db_t3=null;
public String db_t4=null;
public String db_t5=null;
public String db_t6=null;
public String db_t7=null;
public String db_t8=null;
public String db_t9=null;
public String db_t10=null;

public String db_note=null;
public String db_md=null;
public String db_usermod=null;

/**
 * This field is outside getHt and fromHt, so it stays null after fromHt unless a caller assigns
 * it. Because it is not transient, it is serialized along with the object.
 */
public Vector<fuv_dataitem> v_fuv_orderitem = null;

/**
 * toString method: creates a String representation of the object
 * @return the String representation
 */
public String toString() {
	return Tools.toString(this);
}

/**
 * Checks two conditions in order. A non-inland location with supplier direction gives
 * TRADETYPE_IMPORT. A non-inland location with customer direction gives TRADETYPE_EXPORT.
 * Everything else gives TRADETYPE_DOMESTIC. Both fields must be non-null, because equals is called
 * on them directly. Example: type_loc "2" with direction "1" returns "I"; type_loc "1" with
 * direction "0" returns "E"; type_loc "0" with direction "1" returns "D", and so does type_loc "2"
 * with direction "2".
 */
public String getExportImportDomestic() {
	
	if ((!db_type_loc.equals(TYPELOC_INLAND)) && (db_direction.equals(ORDER_DIRECTION_SUPPLIER))) { // beszerzés és külföld
		return TRADETYPE_IMPORT;
	} else if ((!db_type_loc.equals(TYPELOC_INLAND)) && (db_direction.equals(ORDER_DIRECTION_CUSTOMER))) { // külföld és eladás
		return TRADETYPE_EXPORT;
	} else {
		return TRADETYPE_DOMESTIC;
	}
	
}


/**
 * Creates a fresh table with 61 entries, one per scalar field, since Hashtable rejects null
 * values. Null becomes "-1" for id, and an empty string for zip1, zip2, zip, country, megye, city,
 * street, number_order, partner_name, nonpublic_note, note, country_code and t1 to t10. Every
 * other null becomes the text "NULL". Unlike fuv_connect, an empty string is never replaced.
 */
public java.util.Hashtable getHt() {

      java.util.Hashtable ht=new java.util.Hashtable();
 
      ht.put("id",(db_id==null?"-1":db_id));
      ht.put("confirm_date",(db_confirm_date==null?"NULL":db_confirm_date));
      ht.put("weight",(db_weight==null?"NULL":db_weight));
      ht.put("id_planhead",(db_id_planhead==null?"NULL":db_id_planhead));
      ht.put("begin_date",(db_begin_date==null?"NULL":db_begin_date));
      ht.put("end_date",(db_end_date==null?"NULL":db_end_date));
      ht.put("id_orderhead",(db_id_orderhead==null?"NULL":db_id_orderhead));
      ht.put("type_loc",(db_type_loc==null?"NULL":db_type_loc));
      ht.put("who_delivery",(db_who_delivery==null?"NULL":db_who_delivery));
      ht.put("direction",(db_direction==null?"NULL":db_direction));
      ht.put("weight_pack",(db_weight_pack==null?"NULL":db_weight_pack));
      ht.put("id_store",(db_id_store==null?"NULL":db_id_store));
      ht.put("sid_partner",(db_sid_partner==null?"NULL":db_sid_partner));
      ht.put("sid_address",(db_sid_address==null?"NULL":db_sid_address));
      ht.put("zip1",(db_zip1==null?"":db_zip1));
      ht.put("zip2",(db_zip2==null?"":db_zip2));
      ht.put("zip",(db_zip==null?"":db_zip));
      ht.put("country",(db_country==null?"":db_country));
      ht.put("megye",(db_megye==null?"":db_megye));
      ht.put("city",(db_city==null?"":db_city));
      ht.put("street",(db_street==null?"":db_street));
      ht.put("number_order",(db_number_order==null?"":db_number_order));
      ht.put("partner_name",(db_partner_name==null?"":db_partner_name));
      ht.put("raklap",(db_raklap==null?"NULL":db_raklap));
      ht.put("isready",(db_isready==null?"NULL":db_isready));
      ht.put("isnew",(db_isnew==null?"NULL":db_isnew));
      ht.put("nonpublic_note",(db_nonpublic_note==null?"":db_nonpublic_note));
      ht.put("c1",(db_c1==null?"NULL":db_c1));
      ht.put("c2",(db_c2==null?"NULL":db_c2));
      ht.put("c3",(db_c3==null?"NULL":db_c3));
      ht.put("c4",(db_c4==null?"NULL":db_c4));
      ht.put("c5",(db_c5==null?"NULL":db_c5));
      ht.put("c6",(db_c6==null?"NULL":db_c6));
      ht.put("c7",(db_c7==null?"NULL":db_c7));
      ht.put("c8",(db_c8==null?"NULL":db_c8));
      ht.put("c9",(db_c9==null?"NULL":db_c9));
      ht.put("c10",(db_c10==null?"NULL":db_c10));
      ht.put("d1",(db_d1==null?"NULL":db_d1));
      ht.put("d2",(db_d2==null?"NULL":db_d2));
      ht.put("d3",(db_d3==null?"NULL":db_d3));
      ht.put("d4",(db_d4==null?"NULL":db_d4));
      ht.put("d5",(db_d5==null?"NULL":db_d5));
      ht.put("n1",(db_n1==null?"NULL":db_n1));
      ht.put("n2",(db_n2==null?"NULL":db_n2));
      ht.put("n3",(db_n3==null?"NULL":db_n3));
      ht.put("n4",(db_n4==null?"NULL":db_n4));
      ht.put("n5",(db_n5==null?"NULL":db_n5));
      ht.put("t1",(db_t1==null?"":db_t1));
      ht.put("t2",(db_t2==null?"":db_t2));
      ht.put("t3",(db_t3==null?"":db_t3));
      ht.put("t4",(db_t4==null?"":db_t4));
      ht.put("t5",(db_t5==null?"":db_t5));
      ht.put("t6",(db_t6==null?"":db_t6));
      ht.put("t7",(db_t7==null?"":db_t7));
      ht.put("t8",(db_t8==null?"":db_t8));
      ht.put("t9",(db_t9==null?"":db_t9));
      ht.put("t10",(db_t10==null?"":db_t10));
      ht.put("note",(db_note==null?"":db_note));
      ht.put("md",(db_md==null?"NULL":db_md));
      // user_lastmod is the key fromHt reads back into db_usermod. Both sides must change
      // together.
      ht.put("user_lastmod",(db_usermod==null?"NULL":db_usermod));
      // Insertion order does not matter here, because Hashtable keeps no order. Writing
      // country_code last changes nothing in the result.
      ht.put("country_code",(db_country_code==null?"":db_country_code));

	return ht;
}


/**
 * Overwrites all 61 scalar fields and leaves v_fuv_orderitem as it was. Absent keys give null, and
 * values that are not Strings throw ClassCastException. After a round trip through getHt, an unset
 * db_type_loc comes back as "NULL", which counts as non-inland: with direction "1",
 * getExportImportDomestic then returns "I".
 */
public void fromHt(java.util.Hashtable ht) {

     db_id=(String)ht.get("id");
     db_confirm_date=(String)ht.get("confirm_date");
     db_weight=(String)ht.get("weight");
     db_id_planhead=(String)ht.get("id_planhead");
     db_begin_date=(String)ht.get("begin_date");
     db_end_date=(String)ht.get("end_date");
     db_id_orderhead=(String)ht.get("id_orderhead");
     db_type_loc=(String)ht.get("type_loc");
     db_who_delivery=(String)ht.get("who_delivery");
     db_direction=(String)ht.get("direction");
     db_weight_pack=(String)ht.get("weight_pack");
     db_id_store=(String)ht.get("id_store");
     db_sid_partner=(String)ht.get("sid_partner");
     db_sid_address=(String)ht.get("sid_address");
     db_zip1=(String)ht.get("zip1");
     db_zip2=(String)ht.get("zip2");
     db_zip=(String)ht.get("zip");
     db_country=(String)ht.get("country");
     db_megye=(String)ht.get("megye");
     db_city=(String)ht.get("city");
     db_street=(String)ht.get("street");
     db_number_order=(String)ht.get("number_order");
     db_partner_name=(String)ht.get("partner_name");
     db_raklap=(String)ht.get("raklap");
     db_isready=(String)ht.get("isready");
     db_isnew=(String)ht.get("isnew");
     db_nonpublic_note=(String)ht.get("nonpublic_note");
     db_c1=(String)ht.get("c1");
     db_c2=(String)ht.get("c2");
     db_c3=(String)ht.get("c3");
     db_c4=(String)ht.get("c4");
     db_c5=(String)ht.get("c5");
     db_c6=(String)ht.get("c6");
     db_c7=(String)ht.get("c7");
     db_c8=(String)ht.get("c8");
     db_c9=(String)ht.get("c9");
     db_c10=(String)ht.get("c10");
     db_d1=(String)ht.get("d1");
     db_d2=(String)ht.get("d2");
     db_d3=(String)ht.get("d3");
     db_d4=(String)ht.get("d4");
     db_d5=(String)ht.get("d5");
     db_n1=(String)ht.get("n1");
     db_n2=(String)ht.get("n2");
     db_n3=(String)ht.get("n3");
     db_n4=(String)ht.get("n4");
     db_n5=(String)ht.get("n5");
     db_t1=(String)ht.get("t1");
     db_t2=(String)ht.get("t2");
     db_t3=(String)ht.get("t3");
     db_t4=(String)ht.get("t4");
     db_t5=(String)ht.get("t5");
     db_t6=(String)ht.get("t6");
     db_t7=(String)ht.get("t7");
     db_t8=(String)ht.get("t8");
     db_t9=(String)ht.get("t9");
     db_t10=(String)ht.get("t10");
     db_note=(String)ht.get("note");
     db_md=(String)ht.get("md");
     db_usermod=(String)ht.get("user_lastmod");
     db_country_code=(String)ht.get("country_code");
     
}

/**
 * Returns db_t10 unchanged. It is null before any assignment. After fromHt it is whatever key t10
 * held, which is an empty string if that table came from getHt with t10 unset.
 */
public String getCurrency()  {
	return db_t10;
}



}
