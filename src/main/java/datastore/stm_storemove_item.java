/*
 * Holds one stock movement line and converts it between string-keyed maps. load_db fills the
 * fields from a row map whose values are all strings, and it turns user ids into names through a
 * second map. getHt and getprintHt turn the fields back into form and print maps, reporting the
 * packaging line held in db_id_in under pack keys. getHtfromResultSet builds a form map straight
 * from a query row. getDataFormDelivery fills the line from a delivery item, plus its packaging
 * line when a pack sid is given, and setDataForDivide needs that packaging line before it sets
 * pack values.
 */
package datastore;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

/**
 * Raktármozgás tétel megvalósítása
 */

public class stm_storemove_item  implements Serializable   {



	/**
	 * Tétel állapotkódok
	 */
	    public static final String ISEDIT_NORMAL = "0";
		public static final String ISEDIT_OUT = "-1";
	    public static final String ISEDIT_IN = "1";
		public static final String ISEDIT_KORRINC = "2";
		public static final String ISEDIT_KORRDESC = "-2";
		public static final String TMP_ISEDIT_DENIED_ED = "-3";
		public static final String TMP_ISEDIT_DENIED = "3";

		public static final String TMP_ISEDIT_NORMAL_TMP = "0";

		/**
		 * Combined codes join two single codes with a semicolon: ISEDIT_IN "1" and
		 * TMP_ISEDIT_DENIED "3" give "1;3", and two "3" codes give "3;3".
		 */
		public static final String TMP_ISEDIT_DENIEDREF = "3;3";
		public static final String TMP_ISEDIT_INREF = "1;3";
		
	   
	/** Id (PK) */
		public String id = null;
		/** Az adott mozgás azonosítója (head elsődleges kulcsa) */
		public String db_id_head = null;
		/**  Az adott tétel anyagának azonosítója */
		public String db_id_matter = null; 
		/**
		 * Second matter identifier kept next to db_id_matter; load_db reads it from sid_matter,
		 * and getHt writes it under multielem_frm_m_sid only when it is set.
		 */
		public String db_sid_matter = null; 
		/**  Az adott tétel minőségének azonosítója */
		public String db_id_quality = null; 
		/** Az adott tétel sorozat száma */
		public String db_serialnumber = null; 
		/** Az adott tétel nettó súlya */
		public String db_netto = null; 
		/** Az adott tétel brutto súlya*/
		public String db_brutto = "0"; 
		/** Az adott tételhez kapcsolódó beszerzési infok */
		public stm_purchasedata db_beszinfok = null;
		/** Az adott tétel anyagának egységár értéke */
		public String db_price = null; 

		/** Eladási ár */
		public String sale_price = null;
		/** Eladási ár */
		public String sale_price_cur = null;
		/** Eladási ár azonosítója*/
		public String sale_price_curid = null;
		/** Eredeti ár */
		public String orig_price = null;

		/**
		 * Item note; getHt and getprintHt write an empty string for it when it is null, and
		 * getDataFormDelivery resets it to "".
		 */
		public String note = null;
		/**
		 * Hatálybaléptetési dátum
		 */
		private String db_effectdate = null;
		/**
		 * Utolsó módosítás dátuma
		 */
		private String db_lastmoddate = null;
		/**
		 * Hatályvesztési dátum
		 */
		private String db_expdate = null;
		/**
		 * User ids read by load_db, which resolves them through users_ht into usercreat, usermod
		 * and userdel; an empty id_userdel leaves both the id and the name null.
		 */
		private String db_id_usercreat = null;
		private String db_id_usermod = null;
		private String db_id_userdel = null;

		/**
		 * 1 marks a packaging line and 0 an ordinary item; load_db turns an empty ispack into 0,
		 * and getDataFormDelivery sets 1 only on the line it creates in db_id_in.
		 */
		public int db_ispack = 0;
	    public String packtype = null;
		/**
		 * getDataFormDelivery sets it to 0 on both the item and its packaging line.
		 */
		public int db_type_in = 0;
		
		/**
		 * Read only through getDb_isvalid; load_db is the only method here that sets it.
		 */
		private int db_isvalid = 0;

		/**
		 * Packaging line for this item. load_db fills only its id, leaving the rest at the
		 * defaults of a new item (db_brutto "0", the other strings null). getDataFormDelivery
		 * fills a full record, and getHt and getprintHt copy its fields to the pack keys.
		 */
		public stm_storemove_item db_id_in = null;
	

		/**
		 * Parameter columns d1 to d5; getHt sends null or blank values as "", whereas
		 * getHtfromResultSet sends a null column as "NULL".
		 */
		public String db_d1 = null;
		public String db_d2 = null;
		public String db_d3 = null;
		public String db_d4 = null;
		public String db_d5 = null;
	
		/**
		 * Parameter columns n1 to n5; getHt turns null or blank values into "0" under both the
		 * plain and the par_store_ keys.
		 */
		public String db_n1 = null;
		public String db_n2 = null;
		public String db_n3 = null;
		public String db_n4 = null;
		public String db_n5 = null;

		/**
		 * Parameter columns t1 to t5; getHt keeps a whitespace-only value under the t keys but
		 * writes "" for it under the par_store_ keys.
		 */
		public String db_t1 = null;
		public String db_t2 = null;
		public String db_t3 = null;
		public String db_t4 = null;
		public String db_t5 = null;
			 

		
		
		/**
		 * No method here assigns these; getHt and getprintHt only read mattername, me and quality.
		 */
		public String mattername= null;
		public String me= null;
		public String quality= null;
		public String tax="0%";

		/**
		 * Names that load_db looks up in users_ht; each stays null when its id has no entry there.
		 */
		private String usercreat= null;
		private String usermod  = null;
		private String userdel  = null;
	
		/**
		 * Static table shared by all instances and empty until setPrint_convtable runs;
		 * getPrint_convtable hands out this same table, so a change made through it is seen by
		 * every caller.
		 */
		public static Hashtable print_convtable = new Hashtable();

		
		/**
		 * Maps the short print keys to form field names; each key is put with a fixed value, so
		 * calling it again leaves the table as it was.
		 */
		public static void setPrint_convtable() {
			print_convtable.put("id_mh", "id_mh");
			print_convtable.put("sid_m", "store_frm_matter_sid");
			print_convtable.put("at_tid", "store_frm_matter_id");
			print_convtable.put("id", "store_frm_itemid");
			print_convtable.put("idc","store_frm_serialnumber");
			print_convtable.put("cd","store_frm_mattercode");
			print_convtable.put("net", "store_frm_netto");
			print_convtable.put("bru", "store_frm_brutto");
			print_convtable.put("vtsz_lkp","store_frm_mattervtsz");
			print_convtable.put("mname", "store_frm_matter");
			print_convtable.put("me_lkp","store_frm_matterunit");
			print_convtable.put("pr","store_frm_nettoprice");
			print_convtable.put("nert", "store_frm_nettovalue");
			print_convtable.put("tax_lkp", "store_frm_taxrate");
			print_convtable.put("mns","store_frm_quality");
			
			
			print_convtable.put("kszn_sid","store_frm_pack_sid");
			print_convtable.put("kszn_id","store_frm_pack_id");
			print_convtable.put("kszn_id_lkp","store_frm_pack");
			
			print_convtable.put("kszdb","store_frm_packnetto");
			print_convtable.put("md", "store_frm_md");
			print_convtable.put("id_u",  "store_frm_userid");
			print_convtable.put("taxvalue", "store_frm_taxvalue");
			print_convtable.put("bruttovalue", "store_frm_bruttovalue");
			print_convtable.put("sum_ak", "store_frm_taxrate_ve");
			print_convtable.put("sum_nert", "store_frm_nettovalue_ve");
			print_convtable.put("sum_afa", "store_frm_taxvalue_ve");
			print_convtable.put("sum_bar", "store_frm_bruttovalue_ve");
			print_convtable.put("note", "itemnote_ve");
			
			print_convtable.put("t1","store_t1");
			print_convtable.put("t2","store_t2");
			print_convtable.put("t3","store_t3");
			print_convtable.put("t4","store_t4");
			print_convtable.put("t5","store_t5");
			
			print_convtable.put("n1","store_n1");
			print_convtable.put("n2","store_n2");
			print_convtable.put("n3","store_n3");
			print_convtable.put("n4","store_n4");
			print_convtable.put("n5","store_n5");
			
			print_convtable.put("d1","store_d1");
			print_convtable.put("d2","store_d2");
			print_convtable.put("d3","store_d3");
			print_convtable.put("d4","store_d4");
			print_convtable.put("d5","store_d5");
		
		
		}
	
		public static Hashtable getPrint_convtable() {
			return print_convtable;
		}

	/**
	 * Each value is cast to String. The keys isvalid, id_userdel, expdate, id_quality, ispack,
	 * id_in and id_beszinfok must be present, because a missing one throws at compareTo or new
	 * Integer. For those keys an empty string becomes null or 0, while the remaining keys are
	 * copied as they are, empty strings included.
	 */
	public void load_db(Hashtable ht, Hashtable users_ht) {
		 id = (String)ht.get("id");
		 
		 db_id_head=(String)ht.get("id_head");
		 
		 db_id_usercreat=(String)ht.get("id_usercreat");
		 db_id_usermod=(String)ht.get("id_usermod");
		 
		 db_effectdate=(String)ht.get("effectdate");
		 db_lastmoddate=(String)ht.get("lastmoddate");
		 
		 note=(String)ht.get("note");
		 
		 // isvalid must be an integer string: unlike ispack below, an empty value is not turned
		 // into 0 but throws NumberFormatException.
		 db_isvalid = (new Integer((String)ht.get("isvalid")));
		 

		 String s=(String)ht.get("id_userdel");
		 
		if (s.compareTo("") == 0) {
			 db_id_userdel=null;
		 }
		 else {
			 db_id_userdel=s;
		 }
		 
		 
		 s=(String)ht.get("expdate");

		 
		if (s.compareTo("") != 0) {
			 db_expdate=s;
		 }
		 else {
			 db_expdate=null;
		 }
		
	    db_id_matter= (String)ht.get("id_matter");
		 db_sid_matter= (String)ht.get("sid_matter");
		 
	     
	    db_serialnumber=(String)ht.get("serialnumber");
	    
	    db_id_quality=(String)ht.get("id_quality");
	    if(db_id_quality.compareTo("")==0) db_id_quality=null;
	    
	    s=(String)ht.get("ispack");
	    db_ispack=s.compareTo("") == 0 ? 0 : new Integer(s);
	         
	    
	    db_netto=(String)ht.get("netto");
	    db_brutto=(String)ht.get("brutto");
	    db_price=(String)ht.get("price");
	    
	     // A non-empty id_in creates a new item that carries only that id, so getHt shows no pack
	     // name or pack netto for it until those fields are set.
	     s=(String)ht.get("id_in");
		 
			if (s.compareTo("") != 0) {
				db_id_in = new stm_storemove_item();
				db_id_in.id=s;
			}
			else {
				db_id_in=null;
			}
		
	   
			
	     // As with id_in, only the key of the purchase data is set, in db_beszinfok.db_id.
	     s = (String)ht.get("id_beszinfok");
	     
	   	if(s.compareTo("") != 0){
	   		db_beszinfok = new stm_purchasedata();
	    	db_beszinfok.db_id = s; 
	    	
	    }else db_beszinfok = null;
	    
	    
     // Hashtable.get throws NullPointerException on a null key, so id_usercreat and id_usermod
     // must be present; the deleting user is looked up only when its id is set.
     usercreat =(String)users_ht.get(db_id_usercreat);
		 usermod =(String)users_ht.get(db_id_usermod);
		 userdel =(db_id_userdel==null?null:(String)users_ht.get(db_id_userdel));


	}
	/**
	 * Lists form keys in display order. getHt fills the same keys but may leave some out, for
	 * example multielem_frm_m when mattername is null and every pack key when db_id_in is null.
	 */
	public Vector getShowdataVector() {
		Vector v = new Vector();
		v.addElement("multielem_frm_m");
		v.addElement("multielem_frm_quality");
		v.addElement("multielem_frm_idc");
		v.addElement("multielem_frm_netto");
		v.addElement("multielem_frm_brutto");
		v.addElement("multielem_frm_note");
		
		v.addElement("multielem_frm_pack");
		v.addElement("multielem_frm_packidc");
		v.addElement("multielem_frm_packqual");
		v.addElement("multielem_frm_packnetto");
		v.addElement("multielem_frm_packprice");
		
		
		
		v.addElement("msg_effectdate_hdr");
		v.addElement("msg_lastmoddate_hdr");
		v.addElement("msg_usercreat_hdr");
		v.addElement("msg_userlastmod_hdr");

		return v;

	}
	/**
	 * A null field is written in one of three ways, depending on the key. Quality id, brutto,
	 * dates and user names get the string "NULL"; quality, serial number and note get ""; head,
	 * matter ids, matter name, netto and price are left out, so callers must check for the last
	 * group.
	 */
	public Hashtable getHt() {

		Hashtable ans = new Hashtable();
		
		if(db_id_head != null) ans.put("multihead_frm_id",  db_id_head);
		
		if(db_id_matter != null) 
			ans.put("multielem_frm_m_id",  db_id_matter);
		if(db_sid_matter != null) 
			ans.put("multielem_frm_m_sid",  db_sid_matter);
		ans.put("multielem_frm_quality_id",db_id_quality==null?"NULL":db_id_quality);
		ans.put("multielem_frm_quality",quality==null?"":quality);
		if(mattername != null) 
			ans.put("multielem_frm_m", mattername);
		ans.put("multielem_frm_idc", db_serialnumber==null?"":db_serialnumber);
		if(db_netto != null) 
			ans.put("multielem_frm_netto", db_netto);
		ans.put("multielem_frm_brutto", db_brutto==null?"NULL":db_brutto);
		ans.put("multielem_frm_note", note==null?"":note);
		ans.put("msg_effectdate_hdr", getDb_effectdate()==null?"NULL":getDb_effectdate());
		ans.put("msg_lastmoddate_hdr", getDb_lastmoddate()==null?"NULL":getDb_lastmoddate());
		ans.put("msg_usercreat_hdr", getUsercreat()==null?"NULL":getUsercreat());
		ans.put("msg_userlastmod_hdr", getUsermod()==null?"NULL":getUsermod());
		if(db_price!=null)
			ans.put("multielem_frm_price", db_price);

		//csomagolás
		if(db_id_in != null){
			if(db_id_in.db_id_matter!=null)
				ans.put("multielem_frm_pack_id", db_id_in.db_id_matter);
			if(db_id_in.mattername!=null)
				ans.put("multielem_frm_pack", db_id_in.mattername);
			if(db_id_in.db_sid_matter!=null)
				ans.put("multielem_frm_pack_sid", db_id_in.db_sid_matter);
			ans.put("multielem_frm_packidc", db_id_in.db_serialnumber==null?"":db_id_in.db_serialnumber);
			ans.put("multielem_frm_packqual_id", db_id_in.db_id_quality==null?"NULL":db_id_in.db_id_quality);
			// The pack quality text follows the quality id: a null id gives "NULL" even when
			// quality is set, and a set id copies quality, which must then be non-null because
			// Hashtable.put rejects null values.
			ans.put("multielem_frm_packqual", db_id_in.db_id_quality==null?"NULL":db_id_in.quality);
			if(db_id_in.db_netto!=null)
				ans.put("multielem_frm_packnetto", db_id_in.db_netto);
			// Pack brutto and pack price fall back to "0.0", while the item's own brutto falls
			// back to "NULL".
			ans.put("multielem_frm_packbrutto", db_id_in.db_brutto==null?"0.0":db_id_in.db_brutto);
			ans.put("multielem_frm_packprice",db_id_in.db_price==null?"0.0":db_id_in.db_price);
		}

		//paraméterek betöltése
		ans.put("t1",db_t1==null?"":db_t1);
		ans.put("t2",db_t2==null?"":db_t2);
		ans.put("t3",db_t3==null?"":db_t3);
		ans.put("t4",db_t4==null?"":db_t4);
		ans.put("t5",db_t5==null?"":db_t5);
		
		// Null or whitespace-only n values become "0"; for example "  " gives "0", while " 5" is
		// kept with its leading space.
		ans.put("n1",(db_n1==null || db_n1.trim().compareTo("")==0)?"0":db_n1);
		ans.put("n2",(db_n2==null || db_n2.trim().compareTo("")==0)?"0":db_n2);
		ans.put("n3",(db_n3==null || db_n3.trim().compareTo("")==0)?"0":db_n3);
		ans.put("n4",(db_n4==null || db_n4.trim().compareTo("")==0)?"0":db_n4);
		ans.put("n5",(db_n5==null || db_n5.trim().compareTo("")==0)?"0":db_n5);
	
		ans.put("d1",(db_d1==null || db_d1.trim().compareTo("")==0)?"":db_d1);
		ans.put("d2",(db_d2==null || db_d2.trim().compareTo("")==0)?"":db_d2);
		ans.put("d3",(db_d3==null || db_d3.trim().compareTo("")==0)?"":db_d3);
		ans.put("d4",(db_d4==null || db_d4.trim().compareTo("")==0)?"":db_d4);
		ans.put("d5",(db_d5==null || db_d5.trim().compareTo("")==0)?"":db_d5);
		
		//paraméterek betöltése par_store_ kulcsokkal
				ans.put("par_store_t1",db_t1==null?"":(db_t1.trim().compareTo("")==0?"":db_t1));
				ans.put("par_store_t2",db_t2==null?"":(db_t2.trim().compareTo("")==0?"":db_t2));
				ans.put("par_store_t3",db_t3==null?"":(db_t3.trim().compareTo("")==0?"":db_t3));
				ans.put("par_store_t4",db_t4==null?"":(db_t4.trim().compareTo("")==0?"":db_t4));
				ans.put("par_store_t5",db_t5==null?"":(db_t5.trim().compareTo("")==0?"":db_t5));
				
				ans.put("par_store_n1",(db_n1==null || db_n1.trim().compareTo("")==0)?"0":db_n1);
				ans.put("par_store_n2",(db_n2==null || db_n2.trim().compareTo("")==0)?"0":db_n2);
				ans.put("par_store_n3",(db_n3==null || db_n3.trim().compareTo("")==0)?"0":db_n3);
				ans.put("par_store_n4",(db_n4==null || db_n4.trim().compareTo("")==0)?"0":db_n4);
				ans.put("par_store_n5",(db_n5==null || db_n5.trim().compareTo("")==0)?"0":db_n5);
			
				ans.put("par_store_d1",(db_d1==null || db_d1.trim().compareTo("")==0)?"":db_d1);
				ans.put("par_store_d2",(db_d2==null || db_d2.trim().compareTo("")==0)?"":db_d2);
				ans.put("par_store_d3",(db_d3==null || db_d3.trim().compareTo("")==0)?"":db_d3);
				ans.put("par_store_d4",(db_d4==null || db_d4.trim().compareTo("")==0)?"":db_d4);
				ans.put("par_store_d5",(db_d5==null || db_d5.trim().compareTo("")==0)?"":db_d5);
				
		return ans;

	}

	/**
	 * Builds print strings and cuts quantities and prices with rounddouble rather than rounding
	 * them; for example netto "2" and price "1.5" give a sumval of 3.0, printed as "3.00". Keys
	 * whose source is null mostly get "".
	 */
	public Hashtable getprintHt() {

		
		Hashtable ans = new Hashtable();
		ans.put("multielem_frm_m_value", mattername!=null?mattername:"") ;
		ans.put("multielem_frm_netto_value",db_netto!=null?rounddouble(db_netto,2):"")  ;		

		ans.put("multielem_frm_netto_si_value",me!=null?me:"") ;
		ans.put("multielem_frm_price_value",db_price!=null?rounddouble(db_price,2):"") ;
		double sumval;
		try{
			// A null or non-numeric netto or price lands in the catch and gives a sumval of 0.0,
			// printed as "0.00".
			sumval=Double.valueOf(db_netto).doubleValue()*Double.valueOf(db_price).doubleValue();
		}catch(Exception e){
			sumval=0.0;
		}
		// The value is written in plain notation, without an exponent, before truncation.
		String s = BigDecimal.valueOf(sumval).toPlainString();
		s = rounddouble(s,2);
		ans.put("multielem_frm_sumval_value",s );
		ans.put("multielem_frm_quality_value",quality!=null?quality:"") ;
		ans.put("multielem_frm_idc_value",db_serialnumber==null?"":db_serialnumber);
		// Brutto is copied without truncation, unlike netto and price.
		ans.put("multielem_frm_brutto_value",db_brutto!=null?db_brutto:"");
		ans.put("multielem_frm_note_value",note==null?"":note);
		
		//csomagolás
		
		if(db_id_in != null){
			ans.put("multielem_frm_pack_value", db_id_in.mattername!=null?db_id_in.mattername:"");
			ans.put("multielem_frm_packidc_value", db_id_in.db_serialnumber==null?"":db_id_in.db_serialnumber);
			// As in getHt, a set pack quality id copies quality, which must then be non-null for
			// Hashtable.put; a null id gives "".
			ans.put("multielem_frm_packqual_value", db_id_in.db_id_quality==null?"":db_id_in.quality);
			// Digit -1 keeps only the integer part of pack netto and pack brutto: "12.75" becomes
			// "12", and "0" stays "0".
			ans.put("multielem_frm_packnetto_value", db_id_in.db_netto!=null?rounddouble(db_id_in.db_netto,-1):"");	
			ans.put("multielem_frm_packbrutto_value", db_id_in.db_brutto==null?"0.0":rounddouble(db_id_in.db_brutto,-1));	
			ans.put("multielem_frm_packprice_value",db_id_in.db_price==null?"0.0":rounddouble(db_id_in.db_price,2));	
		}else{
			ans.put("multielem_frm_pack_value", "");
			ans.put("multielem_frm_packidc_value", "");
			ans.put("multielem_frm_packqual_value", "");
			ans.put("multielem_frm_packnetto_value", "");	
			ans.put("multielem_frm_packbrutto_value", "");	
			ans.put("multielem_frm_packprice_value","");	
		}
		return ans;
	}
	
	/**
	 * Levágja a Stringként megadott számot a megadott tizedesjegyre (nem kerekít)
	 * @param s A csonkolandó szám Stringként
	 * @param digit A tizedespont utáni jegyek száma; ha -1 akkor csak az egészrész marad
	 * @return A csonkolt szám Stringként
	 */
	private String rounddouble(String s, int digit) {
		// s must be non-null; both callers pass either a checked field or the plain string of
		// sumval.
		int len = s.length();
		// Without a decimal point the string is returned whole, so "42" stays "42" for any digit.
		int index = s.indexOf(".");
		if(index == -1 )
			index = len;
		else{
			// The cut falls digit + 1 characters after the point. The appended "0" gives a value
			// like "7." at least one fractional digit, so "7." with digit 2 returns "7.0".
			index = index + digit + 1;
			s = s.concat("0");
			len++;	
		}
		// Taking the shorter of the two lengths means no further padding: "3.14159" with digit 2
		// gives "3.14", but "3.1" with digit 3 gives "3.10", not "3.100".
		s = s.substring(0,len>index?index:len);
		return s;
	}

	/**
	 * @return Returns the db_effectdate.
	 */
	public String getDb_effectdate() {
		return db_effectdate;
	}
	
	/**
	 * @return Returns the db_lastmoddate.
	 */
	public String getDb_lastmoddate() {
		return db_lastmoddate;
	}
	/**
	 * @return Returns the db_expdate.
	 */
	public String getDb_expdate() {
		return db_expdate;
	}

	/**
	 * @return Returns the db_id_usercreat.
	 */
	public String getDb_id_usercreat() {
		return db_id_usercreat;
	}
	/**
	 * @return Returns the db_id_usermod.
	 */
	public String getDb_id_usermod() {
		return db_id_usermod;
	}

	/**
	 * Returns the creating user's name as resolved by load_db, not the id; getHt writes "NULL"
	 * when it is null.
	 */
	public String getUsercreat() {
		return usercreat;
	}

	public String getUsermod() {
		return usermod;
	}

	/**
	 * @return Returns the db_id_userdel.
	 */
	public String getDb_id_userdel() {
		return db_id_userdel;
	}

	/**
	 * @return Returns the db_isvalid.
	 */
	public int getDb_isvalid() {
		return db_isvalid;
	}

	/**
	 * @return Returns the userdel.
	 */
	public String getUserdel() {
		return userdel;
	}

	
	/**
	 * Reads the row at the cursor's current position. When column ipck is "1" the values go under
	 * pack keys; otherwise, including a null ipck, they go under item keys along with fixed "NULL"
	 * entries and the t, n and d columns. Any SQLException, such as one for an unknown column,
	 * ends the reading and returns the entries collected so far.
	 */
	public Hashtable getHtfromResultSet(ResultSet rs){
		Hashtable ht = new Hashtable();
		try {
			
			
					if(rs.getString("ipck")!=null && rs.getString("ipck").compareTo("1")==0) {
						ht.put("multielem_frm_pack_sid", rs.getString("sid_m"));
						ht.put("multielem_frm_packqual_id", rs.getString("ql_id_reg")==null?"NULL":rs.getString("ql_id_reg"));
						ht.put("multielem_frm_packidc", rs.getString("idc")==null?"":rs.getString("idc"));
						// A negative quantity is passed on as the text "-1*" followed by the
						// value, so "-3" becomes "-1*-3"; a null netto gives "0" and a null brutto
						// gives "NULL".
						ht.put("multielem_frm_packnetto", rs.getString("net")==null?"0":rs.getString("net").startsWith("-")?"-1*"+rs.getString("net"):rs.getString("net"));
						ht.put("multielem_frm_packbrutto", rs.getString("bru")==null?"NULL":rs.getString("bru").startsWith("-")?"-1*"+rs.getString("bru"):rs.getString("bru"));
						ht.put("intype", rs.getString("ty_in")==null?"NULL":rs.getString("ty_in"));
						// A null pr_sid is sent as "-1" and a null price as "NULL".
						ht.put("multielem_frm_packpr_sid", rs.getString("pr_sid")==null? "-1" : rs.getString("pr_sid"));
						ht.put("multielem_frm_packprice",rs.getString("pr")==null?"NULL":rs.getString("pr"));
					}else{
						ht.put("multielem_frm_m_sid", rs.getString("sid_m"));
						ht.put("multielem_frm_quality_id", rs.getString("ql_id_reg")==null?"NULL":rs.getString("ql_id_reg"));
						ht.put("multielem_frm_idc", rs.getString("idc")==null?"":rs.getString("idc"));
						ht.put("multielem_frm_netto", rs.getString("net")==null?"0":rs.getString("net").startsWith("-")?"-1*"+rs.getString("net"):rs.getString("net"));
						ht.put("multielem_frm_brutto", rs.getString("bru")==null?"NULL":rs.getString("bru").startsWith("-")?"-1*"+rs.getString("bru"):rs.getString("bru"));
						ht.put("intype", rs.getString("ty_in")==null?"NULL":rs.getString("ty_in"));
						ht.put("multielem_frm_pr_sid", rs.getString("pr_sid")==null? "-1" : rs.getString("pr_sid"));
						ht.put("multielem_frm_price",rs.getString("pr")==null?"NULL":rs.getString("pr"));
						// The occupation fields and projitemid are always "NULL" for a row read
						// here.
						ht.put("multielem_frm_occupproj_id", "NULL");
						ht.put("multielem_frm_onote", "NULL");
						ht.put("multielem_frm_occupdate", "NULL");
						ht.put("multielem_frm_occupuserid", "NULL");
						

						ht.put("multielem_frm_note", rs.getString("cmt")==null?"":rs.getString("cmt"));
						ht.put("projitemid", "NULL");

						ht.put("t1", rs.getString("t1")==null?"":rs.getString("t1"));
						ht.put("t2", rs.getString("t2")==null?"":rs.getString("t2"));
						ht.put("t3", rs.getString("t3")==null?"":rs.getString("t3"));
						ht.put("t4", rs.getString("t4")==null?"":rs.getString("t4"));
						ht.put("t5", rs.getString("t5")==null?"":rs.getString("t5"));
						
						// Unlike getHt, null n and d columns are sent as "NULL", and only null t
						// columns become "".
						ht.put("n1", rs.getString("n1")==null?"NULL":rs.getString("n1"));
						ht.put("n2", rs.getString("n2")==null?"NULL":rs.getString("n2"));
						ht.put("n3", rs.getString("n3")==null?"NULL":rs.getString("n3"));
						ht.put("n4", rs.getString("n4")==null?"NULL":rs.getString("n4"));
						ht.put("n5", rs.getString("n5")==null?"NULL":rs.getString("n5"));
						
						
						ht.put("d1", rs.getString("d1")==null?"NULL":rs.getString("d1"));
						ht.put("d2", rs.getString("d2")==null?"NULL":rs.getString("d2"));
						ht.put("d3", rs.getString("d3")==null?"NULL":rs.getString("d3"));
						ht.put("d4", rs.getString("d4")==null?"NULL":rs.getString("d4"));
						ht.put("d5", rs.getString("d5")==null?"NULL":rs.getString("d5"));
						
					}
		}catch (SQLException e) {
			return ht;
		}
		
		return ht;
	}

	/**
	 * Feltölti a tételt a bejövő szállítólevél tétel adataiból
	 * 
	 * @param deliveryitem bejövő szállítólevél tétel
	 * @param condoc A deliveryitem szülőrekordját leíró rekord
	 */
	public void getDataFormDelivery(uma_bejovoszallito_tetel deliveryitem, ofi_inconnectdocs condoc) {
		Hashtable ht = new Hashtable();
		try {
			// A non-empty pack sid other than "NULL" creates a separate packaging record in
			// db_id_in with ispack 1; the main item itself is marked as not a pack. get_pack_sid
			// returning null throws, and the caller gets the exception.
			if (deliveryitem.get_pack_sid().compareTo("")!=0 && deliveryitem.get_pack_sid().compareToIgnoreCase("NULL")!=0) {
				db_ispack=0;
				db_id_in=new stm_storemove_item();
				db_id_in.db_ispack=1;
				db_id_in.db_sid_matter=deliveryitem.get_pack_sid();
				db_id_in.db_id_matter=deliveryitem.get_pack_id();
				db_id_in.db_id_quality=null;
				db_id_in.db_serialnumber="";
				// The pack quantity is condoc.packnetto when set; otherwise getKiszDb scales the
				// delivery item's pack count by condoc.netto over the item's own quantity.
				db_id_in.db_netto=(condoc.packnetto!=null?condoc.packnetto:getKiszDb(deliveryitem.get_umaslbt_frm_slbt_kszdb(),condoc.netto,deliveryitem.get_umaslbt_frm_slbt_men()));
				db_id_in.db_brutto="0";
				db_id_in.db_type_in=0;
				db_id_in.db_price="0";
				db_id_in.note="";
			}
			

			// When no pack sid is given, db_id_in and db_ispack keep whatever values they already
			// had.
			db_sid_matter = deliveryitem.get_umaslbt_frm_slbt_at_sid();
			db_id_matter = deliveryitem.get_umaslbt_frm_slbt_at_tid();
			
			db_id_quality = deliveryitem.get_umaslbt_frm_slbt_mns_id(); 
			db_serialnumber = deliveryitem.get_umaslbt_frm_slbt_c_egy(); 
			// Netto and brutto both take condoc.netto, while the price comes from the delivery
			// item.
			db_netto = condoc.netto;
			db_brutto = condoc.netto;
			db_type_in=0;
			db_price = deliveryitem.get_umaslbt_frm_slbt_nar();
			note = "";
			
			db_t1=deliveryitem.get_t1();
			db_t2=deliveryitem.get_t2();
			db_t3=deliveryitem.get_t3();
			db_t4=deliveryitem.get_t4();
			db_t5=deliveryitem.get_t5();

			db_n1=deliveryitem.get_n1();
			db_n2=deliveryitem.get_n2();
			db_n3=deliveryitem.get_n3();
			db_n4=deliveryitem.get_n4();
			db_n5=deliveryitem.get_n5();

			db_d1=deliveryitem.get_d1();
			db_d2=deliveryitem.get_d2();
			db_d3=deliveryitem.get_d3();
			db_d4=deliveryitem.get_d4();
			db_d5=deliveryitem.get_d5();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Kiszámolja a csomagoló eszköz új mennyiségét:
	 * eredeti csomagoló mennyiség * (új nettó / eredeti nettó), egészre kerekítve.
	 * Ha az eredeti csomagoló mennyiség 0, akkor "0"-t ad vissza.
	 * @param origpacknetto Eredeti csomagoló mennyiség
	 * @param newnetto Az új nettó mennyiség
	 * @param orignetto Az eredeti nettó mennyiség
	 * @return Az új csomagoló mennyiség
	 */
	private String getKiszDb(String origpacknetto, String newnetto,
			String orignetto) {
		String newpacknetto = "";
		// Throws NumberFormatException if origpacknetto is empty or not numeric; getDataFormDelivery
		// passes it on to its caller.
		BigDecimal bdOrigPackNetto = new BigDecimal(origpacknetto);
		if(bdOrigPackNetto.compareTo(BigDecimal.ZERO)==0) return "0";
		BigDecimal bdOrigNetto = new BigDecimal(orignetto);
		BigDecimal bdNewNetto = new BigDecimal(newnetto);
		
		//A hányados 0 tizedesjegyre, felfelé kerekítve a felénél
		BigDecimal bdNewPackNetto = bdOrigPackNetto.multiply( bdNewNetto ).divide( bdOrigNetto, 0, BigDecimal.ROUND_HALF_UP);
		return bdNewPackNetto.toString();
	}

	/**
	 * Overwrites the quantities, serial numbers and note of an item being split; netto becomes
	 * both netto and brutto. db_id_in must be non-null when packnetto is non-null and not "0", or
	 * when pack_serialnumber is non-null. A null or "0" packnetto keeps the current pack quantity.
	 */
	public void setDataForDivide(String netto, String packnetto,	String serialnumber, String pack_serialnumber, String itemnote) {
		
		
		if(packnetto!=null && packnetto.compareTo("0")!=0){
			db_id_in.db_netto=packnetto;
		}
		
		if(pack_serialnumber!=null)
			db_id_in.db_serialnumber=pack_serialnumber;
		
		//Mennyiségek
		db_netto=netto;
		db_brutto=netto;
		//Szériaszám
		db_serialnumber=serialnumber==null?"":serialnumber;
		//Megjegyzés
		note=itemnote==null?"":itemnote;
		
	}

	
	/**Paraméteres mezők (t, n, d) beállítása a Hashtable-ből
	* 
	* @param ht
	*/
	public void setExtendedColsformHt(Hashtable ht){
		
		if(ht.get("t1")!=null) this.db_t1=(String)ht.get("t1");
		if(ht.get("t2")!=null) this.db_t2=(String)ht.get("t2");
		if(ht.get("t3")!=null) this.db_t3=(String)ht.get("t3");
		if(ht.get("t4")!=null) this.db_t4=(String)ht.get("t4");
		if(ht.get("t5")!=null) this.db_t5=(String)ht.get("t5");

		if(ht.get("n1")!=null) this.db_n1=(String)ht.get("n1");
		if(ht.get("n2")!=null) this.db_n2=(String)ht.get("n2");
		if(ht.get("n3")!=null) this.db_n3=(String)ht.get("n3");
		if(ht.get("n4")!=null) this.db_n4=(String)ht.get("n4");
		if(ht.get("n5")!=null) this.db_n5=(String)ht.get("n5");

		
		if(ht.get("d1")!=null) this.db_d1=(String)ht.get("d1");
		if(ht.get("d2")!=null) this.db_d2=(String)ht.get("d2");
		if(ht.get("d3")!=null) this.db_d3=(String)ht.get("d3");
		if(ht.get("d4")!=null) this.db_d4=(String)ht.get("d4");
		if(ht.get("d5")!=null) this.db_d5=(String)ht.get("d5");
		
		
	}

	@Override
	public String toString() {
		return Tools.toString(this);
	}

}
