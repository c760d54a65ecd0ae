/*
 * Holds one vehicle record as public, nullable String fields, plus string code constants for type,
 * category, road fee and the trailer flag. getHt copies all 32 fields into a new Hashtable under
 * lower-case keys and replaces each null with a placeholder. An unset id becomes "-1". An unset
 * plate_number, name, iconname, trailer_plate_number, felsegjel or note becomes an empty string.
 * Every other unset field becomes the literal text "NULL". fromHt reads the same keys back without
 * conversion, so a getHt/fromHt round trip turns nulls into those placeholders rather than
 * restoring null.
 */
package datastore;

import tools.Tools;

public class fuv_car implements java.io.Serializable {
	
/**
 * Codes are compared as strings. Type has three values and each other group has two, and the
 * groups reuse "0" and "1", so a bare value does not show which group it belongs to.
 */
public static final String FUV_CAR_TYPE_SAJAT = "0";
public static final String FUV_CAR_TYPE_VALLALKOZO = "1";
public static final String FUV_CAR_TYPE_FUTAR = "2";
public static final String FUV_CAR_CATEGORY_3_5_T_ALATT = "0";
public static final String FUV_CAR_CATEGORY_3_5_T_FELETT = "1";
public static final String FUV_CAR_ROADFEE_NO = "0"; 
public static final String FUV_CAR_ROADFEE_YES = "1";
public static final String FUV_CAR_POTKOCSIZHATO_NO = "0";
public static final String FUV_CAR_POTKOCSIZHATO_YES = "1";


/**
 * Every field starts as null, meaning not set. Once getHt has run, that state can no longer be
 * told apart from a stored placeholder.
 */
public String db_id=null;
public String db_plate_number=null;
public String db_name=null;
public String db_iconname=null;
public String db_trailer_raklap=null;
public String db_type=null;
public String db_sid_partner1=null;
public String db_sid_partner2=null;
public String db_sid_partner3=null;
public String db_capacity=null;
public String db_weight=null;
public String db_category=null;
public String db_epay=null;
public String db_raklap=null;
public String db_width=null;
public String db_length=null;
public String db_height=null;
public String db_average_speed=null;
public String db_axis=null;
public String db_packing_time_fix=null;
public String db_packing_time_variable=null;
public String db_trailer=null;
public String db_trailer_plate_number=null;
public String db_trailer_capacity=null;
public String db_trailer_weight=null;
public String db_trailer_width=null;
public String db_trailer_length=null;
public String db_trailer_height=null;
public String db_felsegjel=null;
public String db_note=null;
public String db_md=null;
public String db_usermod=null;


/**
 * toString method: creates a String representation of the object
 * @return the String representation
 */
public String toString() {
	// All formatting is left to Tools.toString, and this method reads no field itself.
	return Tools.toString(this);
}


/**
 * Each call builds a fresh table with exactly one entry per field. The ternaries guarantee a
 * non-null value because Hashtable rejects null values. Example: with only db_name set to "X", the
 * result holds name=X, id=-1, plate_number as an empty string, and type=NULL.
 */
public java.util.Hashtable getHt() {

      java.util.Hashtable ht=new java.util.Hashtable();
 
      ht.put("id",(db_id==null?"-1":db_id));
      ht.put("plate_number",(db_plate_number==null?"":db_plate_number));
      ht.put("name",(db_name==null?"":db_name));
      ht.put("iconname",(db_iconname==null?"":db_iconname));
      // From here on, most nulls become the four-letter text "NULL". This is different from Java
      // null and from the empty string used for the name-like keys, so a reader of the table must
      // test for that exact text.
      ht.put("trailer_raklap",(db_trailer_raklap==null?"NULL":db_trailer_raklap));
      ht.put("type",(db_type==null?"NULL":db_type));
      ht.put("sid_partner1",(db_sid_partner1==null?"NULL":db_sid_partner1));
      ht.put("sid_partner2",(db_sid_partner2==null?"NULL":db_sid_partner2));
      ht.put("sid_partner3",(db_sid_partner3==null?"NULL":db_sid_partner3));
      ht.put("capacity",(db_capacity==null?"NULL":db_capacity));
      ht.put("weight",(db_weight==null?"NULL":db_weight));
      ht.put("category",(db_category==null?"NULL":db_category));
      ht.put("epay",(db_epay==null?"NULL":db_epay));
      ht.put("raklap",(db_raklap==null?"NULL":db_raklap));
      ht.put("width",(db_width==null?"NULL":db_width));
      ht.put("length",(db_length==null?"NULL":db_length));
      ht.put("height",(db_height==null?"NULL":db_height));
      ht.put("average_speed",(db_average_speed==null?"NULL":db_average_speed));
      ht.put("axis",(db_axis==null?"NULL":db_axis));
      ht.put("packing_time_fix",(db_packing_time_fix==null?"NULL":db_packing_time_fix));
      ht.put("packing_time_variable",(db_packing_time_variable==null?"NULL":db_packing_time_variable));
      ht.put("trailer",(db_trailer==null?"NULL":db_trailer));
      ht.put("trailer_plate_number",(db_trailer_plate_number==null?"":db_trailer_plate_number));
      ht.put("trailer_capacity",(db_trailer_capacity==null?"NULL":db_trailer_capacity));
      ht.put("trailer_weight",(db_trailer_weight==null?"NULL":db_trailer_weight));
      ht.put("trailer_width",(db_trailer_width==null?"NULL":db_trailer_width));
      ht.put("trailer_length",(db_trailer_length==null?"NULL":db_trailer_length));
      ht.put("trailer_height",(db_trailer_height==null?"NULL":db_trailer_height));
      ht.put("felsegjel",(db_felsegjel==null?"":db_felsegjel));
      ht.put("note",(db_note==null?"":db_note));
      ht.put("md",(db_md==null?"NULL":db_md));
      // The key is user_lastmod, not usermod. fromHt reads the same key, so renaming it on one
      // side alone silently breaks the round trip.
      ht.put("user_lastmod",(db_usermod==null?"NULL":db_usermod));

	return ht;
}


/**
 * Overwrites every field from the table. A missing key sets the field to null, and a value that is
 * not a String throws ClassCastException. Given getHt output for a car whose db_type was null,
 * db_type becomes "NULL", not null.
 */
public void fromHt(java.util.Hashtable ht) {

     db_id=(String)ht.get("id");
     db_plate_number=(String)ht.get("plate_number");
     db_name=(String)ht.get("name");
     db_iconname=(String)ht.get("iconname");
     db_trailer_raklap=(String)ht.get("trailer_raklap");
     db_type=(String)ht.get("type");
     db_sid_partner1=(String)ht.get("sid_partner1");
     db_sid_partner2=(String)ht.get("sid_partner2");
     db_sid_partner3=(String)ht.get("sid_partner3");
     db_capacity=(String)ht.get("capacity");
     db_weight=(String)ht.get("weight");
     db_category=(String)ht.get("category");
     db_epay=(String)ht.get("epay");
     db_raklap=(String)ht.get("raklap");
     db_width=(String)ht.get("width");
     db_length=(String)ht.get("length");
     db_height=(String)ht.get("height");
     db_average_speed=(String)ht.get("average_speed");
     db_axis=(String)ht.get("axis");
     db_packing_time_fix=(String)ht.get("packing_time_fix");
     db_packing_time_variable=(String)ht.get("packing_time_variable");
     db_trailer=(String)ht.get("trailer");
     db_trailer_plate_number=(String)ht.get("trailer_plate_number");
     db_trailer_capacity=(String)ht.get("trailer_capacity");
     db_trailer_weight=(String)ht.get("trailer_weight");
     db_trailer_width=(String)ht.get("trailer_width");
     db_trailer_length=(String)ht.get("trailer_length");
     db_trailer_height=(String)ht.get("trailer_height");
     db_felsegjel=(String)ht.get("felsegjel");
     db_note=(String)ht.get("note");
     db_md=(String)ht.get("md");
     db_usermod=(String)ht.get("user_lastmod");

}




}
