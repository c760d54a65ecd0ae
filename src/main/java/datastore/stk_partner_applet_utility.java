/*
 * Converts a partner's data (base properties, addresses, phones and contact persons) into Swing
 * DefaultTableModel rows, builds the matching column format lists, and reads edited address rows
 * back into stk_address objects. In address, phone and contact rows, column 0 holds the localized
 * tab label from langht, column 1 the record id ("NULL" when missing, a counter value for new
 * rows), and column 2 a "false" delete marker. Base property rows also keep the tab label in
 * column 0 and the id in column 1, but have no delete marker. The addnew methods build blank rows
 * with the same layout as the Dtm methods, so their indexes must change together. getBasePropHt
 * and getPropHt instead flatten properties into string maps keyed by code.
 */
package datastore;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class stk_partner_applet_utility { 
	/**
	 * Gives the two visible text columns an equal share of the width left after the 200-pixel name
	 * column; for example, width 600 gives (600-200)/2 = 200 each, and integer division drops any
	 * odd pixel.
	 */
	public Vector getBasepropHeadtoDtm(int width){
		Vector v_format = new Vector();
        // The width-1 columns carry data that is not meant to be read, such as the tab label,
        // attribute id and type; only value and note get true as the fourth argument.
        collapsetable_format format = new collapsetable_format(String.class,"msg_empty_hdr",1,false,false);
        v_format.addElement(format);
        format =  new collapsetable_format(String.class,"msg_name_hdr",200,false,false);
        v_format.addElement(format);
        format =  new collapsetable_format(String.class,"msg_value_hdr",(width-200)/2,true,false);
        v_format.addElement(format);
        format =  new collapsetable_format(String.class,"msg_note_hdr",(width-200)/2,true,false);
        v_format.addElement(format);
        format =  new collapsetable_format(String.class,"stkpartnertable_frm_attrid",1,false,false);
        v_format.addElement(format);   
        format =  new collapsetable_format(String.class,"stkpartnertable_frm_attrtype",1,false,false);
        v_format.addElement(format);                
        return v_format;
    }// end of getBasepropHeadtoDtm

	 /**
	  * Returns one row for the partner's name followed by one row per base property, in list
	  * order, each laid out as tab label, id, caption, value, note, attribute id, type.
	  */
	 public DefaultTableModel getBaseDtm(stk_partner_fulldata partnerdata,Hashtable langht){
		 	DefaultTableModel dtm = new DefaultTableModel(0,7);
		 	Vector v = new Vector(); 
		 	v.addElement(langht.get("stkparner_frm_partnerdef_tab")); //0-az Tab ID-je
		 	// The name row is not a property, so it gets the fixed id "-1", the attribute id
		 	// "name" and the type "0".
		 	v.addElement("-1"); //1 id
		 	v.addElement(langht.get("stkpartnertable_frm_name")); //2 a név felirata
		 	v.addElement(partnerdata.db_name);	//3 érték
			v.addElement(partnerdata.db_note==null?"":partnerdata.db_note); //4 az érték megjegyzése
			v.addElement("name"); //5 attribútum azonosító
			v.addElement("0"); //6 típus
			dtm.addRow(v);	//felvittük a base name-et			 	
			for (int i=0;i<partnerdata.baseproperties.size();i++){
			 	v=new Vector();
			 	String s=null;
			 	v.addElement(langht.get("stkparner_frm_partnerdef_tab")); //0
			 	s=((stk_property)partnerdata.baseproperties.get(i)).db_id; //1
			 	// Missing ids become the text "NULL" and a missing type becomes "0", while missing
			 	// captions, values and notes become empty strings.
			 	v.addElement(((s==null)?"NULL":s));
			 	s=((stk_property)partnerdata.baseproperties.get(i)).db_attrname; //2
			 	v.addElement((s==null)?"":s);
				s=((stk_property)partnerdata.baseproperties.get(i)).db_value; //3
				v.addElement((s==null)?"":s);
				s=((stk_property)partnerdata.baseproperties.get(i)).db_note; //4
				v.addElement((s==null)?"":s); //comemnt			
				s=((stk_property)partnerdata.baseproperties.get(i)).db_id_attr; //5
				v.addElement(((s==null)?"NULL":s));			
				s=((stk_property)partnerdata.baseproperties.get(i)).db_type; //6
				v.addElement(((s==null)?"0":s));						
			 dtm.addRow(v);
			}//for
	 	return dtm;
	}//end of getBaseDtm 	

	/**
	 * Two entries are made per property: the value under its code, and the note under code +
	 * "_comment"; a missing value is stored as the text "NULL", a missing note as "".
	 */
	public Hashtable getBasePropHt(Vector baseproperties){
	 	Hashtable propht = new Hashtable();
	 	for (int i=0;i<baseproperties.size();i++) {
		 	String s =null;
		 	String id=((stk_property)baseproperties.get(i)).getCodestr();
		 	String type=((stk_property)baseproperties.get(i)).db_type;
		 	type=( (type==null)?"0":type );
			//itt nem vizsgálom az isaddress-t
			s=((stk_property)baseproperties.get(i)).db_value;
			String value=((s==null)?"NULL":s);		
			s=((stk_property)baseproperties.get(i)).db_note;
			String db_note=( (s==null)?"":s);		
			String codestr;
		 	// Types "0" and "2" keep the bare code as the value key, and any other type appends
		 	// "_id"; for example, code "c_x" of type "1" with value "17" gives "c_x_id" -> "17"
		 	// and "c_x_comment" -> note.
		 	if (type.compareTo("0")==0||type.compareTo("2")==0) codestr=id;
		 	else codestr=id.concat("_id");
		 	
		 	//c_afaszam_id,c_afaszam_value, az érték NULL vagy valós id
			propht.put(codestr,value);
		 	//c_afaszam_comment,c_afaszam_value
			propht.put(id.concat("_comment"),db_note);		
	 	}//for	 	
		return propht;
	}//end of getBasePropHt
	
	
	
	
	// address tábla adatvektorának algoritmikusan létrehozott adatlapja
	public DefaultTableModel getAddressDtm(Hashtable langht,Vector addresses){
		// Row layout: 0 tab label, 1 id, 2 delete marker, 3 to 6 the company, bill, carry and mail
		// flags, 7 name, 8 zip, 9 city, 10 street, 11 county, 12 country, 13 note.
		DefaultTableModel dtm = new DefaultTableModel(0,14);
		Vector v=new Vector();
		for (int i=0;i<addresses.size();i++){
			v=new Vector();
			String s=null;
			v.addElement(langht.get("stkparner_frm_address_tab")); //tabnavn 0
			s=((stk_address)addresses.get(i)).db_id;v.addElement((s==null)?"NULL":s); //id
			v.addElement("false"); //ez nem adatb-s,a  törlés 2
			// A flag is "true" only when the stored value is exactly "1"; null and any other value
			// give "false".
			s=((stk_address)addresses.get(i)).db_iscomp;v.addElement((s==null)?"false":((s.compareTo("1")==0)?"true":"false"));			
			s=((stk_address)addresses.get(i)).db_isbill;v.addElement((s==null)?"false":((s.compareTo("1")==0)?"true":"false"));	
			s=((stk_address)addresses.get(i)).db_iscarry;v.addElement((s==null)?"false":((s.compareTo("1")==0)?"true":"false"));			
			s=((stk_address)addresses.get(i)).db_ismail;v.addElement((s==null)?"false":((s.compareTo("1")==0)?"true":"false"));
			
			s=((stk_address)addresses.get(i)).db_addrname;v.addElement((s==null)?"":s);			
			s=((stk_address)addresses.get(i)).db_zip;v.addElement((s==null)?"":s);			
			s=((stk_address)addresses.get(i)).db_city;v.addElement((s==null)?"":s);
			
			s=((stk_address)addresses.get(i)).db_street;v.addElement((s==null)?"":s);			
			s=((stk_address)addresses.get(i)).db_county;v.addElement((s==null)?"":s);			
			s=((stk_address)addresses.get(i)).db_country;v.addElement((s==null)?"":s);			
			s=((stk_address)addresses.get(i)).db_note;v.addElement((s==null)?"":s);			
			
			dtm.addRow(v);
		}//for
		return dtm;
	}//end of getAddressDtm
	/**
	 * Lists formats in table order: a hidden column, the 18-pixel Boolean delete marker, four
	 * 80-pixel Boolean flags, then the text columns, whose widths are fixed and do not depend on
	 * width.
	 */
	public Vector getAddressHeadtoDtm(int width){
		Vector v_format = new Vector();
        collapsetable_format format = new collapsetable_format(String.class,"msg_empty_hdr",1,false,false);
        v_format.addElement(format);
        format =  new collapsetable_format(Boolean.class,"msg_empty_hdr",18,true,false);  //ez a törlés jelző
        v_format.addElement(format);    
        format =  new collapsetable_format(Boolean.class,"stkadress_frm_company_hdr",80,true,false);
        v_format.addElement(format);
        format =  new collapsetable_format(Boolean.class,"stkadress_frm_bill_hdr",80,true,false);
        v_format.addElement(format);
        format =  new collapsetable_format(Boolean.class,"stkadress_frm_carry_hdr",80,true,false);
        v_format.addElement(format);
        format =  new collapsetable_format(Boolean.class,"stkadress_frm_mail_hdr",80,true,false);
        v_format.addElement(format);
        format =  new collapsetable_format(String.class,"stkadress_frm_name",100,true,false);
        v_format.addElement(format);
        format =  new collapsetable_format(String.class,"stkadress_frm_zip",50,true,false);
        v_format.addElement(format);
        format =  new collapsetable_format(String.class,"stkadress_frm_varos",200,true,false);
        v_format.addElement(format);
        format =  new collapsetable_format(String.class,"stkadress_frm_utca",200,true,false);
        v_format.addElement(format);
        format =  new collapsetable_format(String.class,"stkadress_frm_megye",200,true,false);
        v_format.addElement(format);
        format =  new collapsetable_format(String.class,"stkadress_frm_orszag",200,true,false);
        v_format.addElement(format);                
        format =  new collapsetable_format(String.class,"msg_note_hdr",200,true,false);        
        v_format.addElement(format);                        	
		return v_format;
	}

	/**
	 * The counter stands in column 1 as the id of the not-yet-stored row; the flags are Strings,
	 * like those made by getAddressDtm.
	 */
	public Vector addnewtoAddressDatavector(Hashtable langht,int counter){
		Vector v=new Vector();	
		String s=null;
		v.addElement(langht.get("stkparner_frm_address_tab")); //tabnavn 0
		s=String.valueOf(counter);v.addElement(s); //id 1
		v.addElement("false"); //ez nem adatb-s,a  törlés 2
		v.addElement("false"); //3
		v.addElement("false");//4
		// Index 5 is the carry flag, so a new address starts with only that flag set.
		v.addElement("true"); //5
		v.addElement("false");//6
		v.addElement(""); //7		
		v.addElement(""); //8
		v.addElement(""); //9
		v.addElement(""); //10
		v.addElement("");	//11
		v.addElement("");	//12
		v.addElement("");	//13		
		return v;
	}//addnewAddressDatavector

	// beteszi az adatokat a stk_address-be
	public stk_address setdataAddressfromVector(stk_address newaddress,Vector v_address){
		//newaddress ehhez tedszük bele
		
		newaddress.db_id=(String)v_address.get(1);
		// A flag cell may hold the String from getAddressDtm or addnewtoAddressDatavector, or a
		// Boolean; both are mapped to "1" or "0", and a null cell fails when the Boolean is
		// unboxed.
		newaddress.db_iscomp=(((v_address.get(3) instanceof String )?(((String)(v_address.get(3)))
				.compareTo("true")==0?"1":"0"):(((Boolean)(v_address.get(3)))==true?"1":"0")));//3
		
		newaddress.db_isbill=(((v_address.get(4) instanceof String )?(((String)(v_address.get(4)))
				.compareTo("true")==0?"1":"0"):(((Boolean)(v_address.get(4)))==true?"1":"0")));		
		
		newaddress.db_iscarry=(((v_address.get(5) instanceof String )?(((String)(v_address.get(5)))
				.compareTo("true")==0?"1":"0"):(((Boolean)(v_address.get(5)))==true?"1":"0")));		
		
		newaddress.db_ismail=(((v_address.get(6) instanceof String )?(((String)(v_address.get(6)))
				.compareTo("true")==0?"1":"0"):(((Boolean)(v_address.get(6)))==true?"1":"0")));		
		
		// The remaining cells are cast to String as they are, and the delete marker at index 2 is
		// not copied into the address.
		newaddress.db_addrname=(String)v_address.get(7);
		newaddress.db_zip=(String)v_address.get(8);
		newaddress.db_city=(String)v_address.get(9);

		newaddress.db_street=(String)v_address.get(10);
		newaddress.db_county=(String)v_address.get(11);
		newaddress.db_country=(String)v_address.get(12);
		newaddress.db_note=(String)v_address.get(13);
		
		// The passed object is filled in place and returned, so the caller's reference and the
		// return value are the same instance.
		return newaddress;
	}// end of setdataAddressfromVector

	//-------------------------------------------------------------------------------------------------------------------------
	// phone tábla adatvektorának létrehozott DefaultTableModel
	public DefaultTableModel getPhoneDtm(Hashtable langht,Vector phones){
		// Row layout: 0 tab label, 1 id, 2 delete marker, 3 number, 4 address title, 5 person
		// name, 6 note, 7 fax value.
		DefaultTableModel dtm = new DefaultTableModel(0,8);
		Vector v=new Vector();
		for (int i=0;i<phones.size();i++){//bejárjuk a phone-okat, felvesszük azokat egy dtm-be
			v=new Vector();
			String s=null;
			v.addElement(langht.get("stkparner_frm_phone_tab")); //tabnavn 0
			s=((stk_phone)phones.get(i)).db_id;v.addElement((s==null)?"NULL":s); //id
			v.addElement("false"); //ez nem adatb-s,a  törlés 2
			s=((stk_phone)phones.get(i)).db_number;v.addElement((s==null)?"":s);	//3			
			//címhez kötött számnál a cím nevét adja vissza
			String isaddress=((stk_phone)phones.get(i)).db_isaddress;
			s="";
			// db_isaddress must not be null here, because compareTo is called on it; only a value
			// of "1" with an attached address yields the address title.
			if (isaddress.compareTo("1")==0){//nem személyhez, hanem címhez tartozik a szám
				s=((stk_phone)phones.get(i)).address==null?"":((stk_phone)phones.get(i)).address.getTitle();
			}//if
			v.addElement(s);	//4			
			s=((stk_phone)phones.get(i)).personname;v.addElement((s==null)?"":s);	//5		
			s=((stk_phone)phones.get(i)).db_note;v.addElement((s==null)?"":s);	//6
			// Unlike the other cells, the fax value is stored without a null check.
			s=((stk_phone)phones.get(i)).isfax;v.addElement(s);	//7		
			dtm.addRow(v);
		}//for
		return dtm;
	}//end of getPhoneDtm
	/**
	 * Returns one Boolean per row of a table built by getPhoneDtm: FALSE where column 5 (the
	 * person name) is non-empty, so a number tied to a person cannot take an address, and TRUE
	 * otherwise.
	 */
	public Vector getPhoneAddressEnabled(DefaultTableModel dtm){
		Vector v_enabled=new Vector();
		//ahol az 5. oszlop (személy neve) nem üres, ott a cím nem lesz szerkeszthető
		for (int i=0;i<dtm.getRowCount();i++){
			//a személy nevének értéke
			String isperson=( (String)dtm.getValueAt(i,5) ).compareTo("")==0?"0":"1";			
			Boolean enabled;			
			if (isperson!=null&&isperson.compareTo("1")==0)
				enabled=Boolean.FALSE; //disabled lesz
			else enabled=Boolean.TRUE;
		  v_enabled.add(enabled);
		}//for		
		return v_enabled;
	}

	//személyhez rendelt egyéb szám
	public Vector addnewtoPhoneDatavector(Hashtable langht,int counter,String phonetype
			,String note, String name){
		// Builds a new phone row tied to a person: the number and address stay blank, the given
		// name fills column 5, and phonetype goes to column 7, where getPhoneDtm puts the fax
		// value.
		String s=null;
		Vector v=new Vector();
		v.addElement(langht.get("stkparner_frm_phone_tab")); //tabnavn 0
		s=String.valueOf(counter);v.addElement(s); //id
		v.addElement("false"); //ez nem adatb-s,a  törlés 2
		v.addElement(""); //3 szám
		v.addElement(""); //4		 cím
		v.addElement(name); //5 névvel kell kitölteni
		v.addElement(note); //6
		v.addElement(phonetype); //7
		return v;
	}//addnewtoPhoneDatavector
	
	
	
	//-------------------------------------------------------------------------------------------------------------------------	 
	// connectperson tábla adatvektorának létrehozott DefaultTableModel
	public DefaultTableModel getConPersonDtm(Hashtable langht,Vector conpersons){
		// Row layout: 0 tab label, 1 id, 2 delete marker, 3 name, 4 address title or "", 5 e-mail
		// string, 6 beosztas, 7 note.
		DefaultTableModel dtm = new DefaultTableModel(0,8);
		Vector v=new Vector();		
		for (int i=0;i<conpersons.size();i++){//bejárjuk kontaktszemélyeket, felvesszük azokat egy dtm-be
			v=new Vector();
			String s=null;
			v.addElement(langht.get("stkparner_frm_connectperson_tab")); //tabnavn 0
			s=((stk_conperson)conpersons.get(i)).db_id;
			v.addElement((s==null)?"NULL":s); //id
			v.addElement("false"); //ez nem adatb-s,a  törlés 2
			s=((stk_conperson)conpersons.get(i)).db_name;v.addElement((s==null)?"":s);	//3
			//a cím nevét adja vissza
			String isaddress=((stk_conperson)conpersons.get(i)).db_id_address;
			s=((stk_conperson)conpersons.get(i)).address==null?"":
				((stk_conperson)conpersons.get(i)).address.getTitle();
			v.addElement(s);	//4			
		
			// The result of getEmailString is added without a null check.
			s=((stk_conperson)conpersons.get(i)).getEmailString();v.addElement(s);	//5
			
			s=((stk_conperson)conpersons.get(i)).beosztas;v.addElement((s==null)?"":s);	//6
			
			s=((stk_conperson)conpersons.get(i)).db_note;v.addElement((s==null)?"":s);	//7
			dtm.addRow(v);
		}//for
		return dtm;
	}//end of getConPersonDtm

	//új kontaktszemély sora
	public Vector addnewtoConPersonDatavector(Hashtable langht,int counter){
		// Builds a blank contact-person row with the counter as its id, matching the eight columns
		// of getConPersonDtm.
		String s=null;
		Vector v=new Vector();
		v.addElement(langht.get("stkparner_frm_connectperson_tab")); //tabnavn 0
		s=String.valueOf(counter);v.addElement(s); //id
		v.addElement("false"); //ez nem adatb-s,a  törlés 2
		v.addElement(""); //3 név
		v.addElement("");
		v.addElement(""); //e-mail
		v.addElement(""); //6 beosztas
		v.addElement(""); //7 megjegyzés
		return v;
	}//addnewtoConPersonDatavector

	//a kapott ;-vel elválasztott email stringből stk_property vektort készít
	public Vector getNewEmails(String emailstring,String partnerid,String partnersid,Vector v_origemails){
		Vector v_emails=new Vector();
		// Adding a ";" to a string without one keeps the split uniform. Because String.split drops
		// trailing empty parts, "a" becomes "a;" and gives ["a"], "a;b;" gives ["a","b"], and ""
		// becomes ";" and gives no elements; empty middle parts such as those in "a;;b" are kept.
		if (emailstring.indexOf(";")==-1) emailstring=emailstring.concat(";");
		String[] emailstringa=emailstring.split(";");
		for (int i=0;i<emailstringa.length;i++)
		{
			//hozzáadjuk az email propertyt
			stk_property email=new stk_property();
			// Each part becomes a new property with an empty note, address id "-1", and the
			// partner's id and sid; the text is not trimmed, and emailstring must not be null.
			email.db_value=emailstringa[i];
			email.db_note="";
			email.db_id_address="-1";
			email.db_id_entity=partnerid;
			email.db_sid_entity=partnersid;
			v_emails.addElement(email);
		}//for
		return v_emails;
	}//end of getNewEmails
	
	
	
	//-------------------------------------------------------------------------------------------------------------------------
	 //nem azonos a baseprop-pal,mert ez valamilyen címekhez tartozik, de nem a base-hez
	 public Hashtable getPropHt(Vector properties){
	 	// Builds the same value and _comment entries as getBasePropHt and, only when db_isaddress
	 	// is "1", also maps code + "_combo" to the address id, with a missing id stored as "NULL".
	 	Hashtable propht = new Hashtable();
	 	for (int i=0;i<properties.size();i++) {
		 	String s =null;
		 	String id=((stk_property)properties.get(i)).getCodestr();
		 	
		 	String type=((stk_property)properties.get(i)).db_type;
		 	type=( (type==null)?"0":type );
		 	s=((stk_property)properties.get(i)).db_isaddress;
			boolean isaddress = s==null?false:(s.compareTo("1")==0);		 	

			s=((stk_property)properties.get(i)).db_value;
			String value=((s==null)?"NULL":s);		
			s=((stk_property)properties.get(i)).db_note;
			String db_note=( (s==null)?"":s);
			s=((stk_property)properties.get(i)).db_id_address;
			String idaddress=( (s==null)?"NULL":s);
			
			String codestr;
		 	if (type.compareTo("0")==0||type.compareTo("2")==0) codestr=id;
		 	else codestr=id.concat("_id");		 	
		 	//c_afaszam_id,c_afaszam_value, az érték NULL vagy valós id
			propht.put(codestr,value);
			//c_afaszam_comment,c_afaszam_value
			propht.put(id.concat("_comment"),db_note);
		 	//egyéb címhez is kötődik ez a rekord
			if (isaddress) propht.put(id.concat("_combo"),idaddress);
			
	 	}//for
		return propht;
	 }
//-------------------------------------------------------------------------------------------------------------------------	 
	 
	 
	 public Vector getPhoneHeadtoDtm(int width){
			// The three middle columns each get (width-200)/3; for example, width 800 gives 200
			// each. Of those three, only the person column has false as the fourth argument.
			Vector v_format = new Vector();
	        collapsetable_format format = new collapsetable_format(String.class,"msg_empty_hdr",1,false,false);
	        v_format.addElement(format);
	        format =  new collapsetable_format(Boolean.class,"msg_empty_hdr",18,true,false);  //ez a törlés jelző
	        v_format.addElement(format);    	        
	        format =  new collapsetable_format(String.class,"stk_phone",200,true,false);
	        v_format.addElement(format);
	        format =  new collapsetable_format(String.class,"stkpartnertable_frm_phoneaddr",(width-200)/3,true,false);        
	        v_format.addElement(format);
	        format =  new collapsetable_format(String.class,"stkpartnertable_frm_phoneperson",(width-200)/3,false,false);        
	        v_format.addElement(format);        
	        format =  new collapsetable_format(String.class,"msg_note_hdr",(width-200)/3,true,false);        
	        v_format.addElement(format);
	        format =  new collapsetable_format(String.class,"msg_empty_hdr",1,false,false);
	        v_format.addElement(format);	        
	        return v_format;
		}//end of getPhoneHeadtoDtm

	 /**
	  * Four columns each take (width-200)/3; for example, width 800 gives 200 each, so they add up
	  * to 800 beside the 200-pixel name column.
	  */
	 public Vector getConPersonHeadtoDtm(int width){
			Vector v_format = new Vector();
	        collapsetable_format format = new collapsetable_format(String.class,"msg_empty_hdr",1,false,false);
	        v_format.addElement(format);
	        format =  new collapsetable_format(Boolean.class,"msg_empty_hdr",18,true,false);  //ez a törlés jelző
	        v_format.addElement(format); 	        
	        format =  new collapsetable_format(String.class,"stkpartnertable_frm_personname",200,true,false);
	        v_format.addElement(format);
	        format =  new collapsetable_format(String.class,"stkpartnertable_frm_personaddr",(width-200)/3,true,false);        
	        v_format.addElement(format);
	        format =  new collapsetable_format(String.class,"stkpartnertable_frm_email",(width-200)/3,true,false);        
	        v_format.addElement(format);        
	        format =  new collapsetable_format(String.class,"stk_beosztas",(width-200)/3,true,false);        
	        v_format.addElement(format);	
	        format =  new collapsetable_format(String.class,"msg_note_hdr",(width-200)/3,true,false);        
	        v_format.addElement(format);	        
	        return v_format;
		}//end of getConPersonHeadtoDtm	 

	 /**
	  * Returns the v_attrib entry at the index where v_name equals value, or "-1" if none does.
	  * The loop does not stop at the first match, so with duplicate names the last one wins.
	  * v_attrib must reach every matching index.
	  */
	 public String getVectorid(Vector v_name,Vector v_attrib, String value){
		 String ret="-1";
		 for (int i=0;i<v_name.size();i++){
			 if ( ( (String)v_name.get(i) ).compareTo(value)==0  )
				 ret=(String)v_attrib.get(i);
		 }//for
		 return ret;
	 }	 

}// end of stk_partner_applet_utility
