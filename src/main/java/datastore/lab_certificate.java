/*
 * Holds one certificate record as string fields plus attribute and item vectors, and reshapes it
 * for display, printing and table views. getHtmlHt, getPdfHt and getPrintVectorHt follow the same
 * steps. Each collects the serial numbers found in items, builds an attribute table keyed by
 * display name, then crosses every attribute with every serial, reading each cell through
 * getSnAttrValue. Rows and columns follow Hashtable enumeration order, not the order of the
 * vectors. A repeated serial number or display name collapses to a single entry. The remaining
 * methods map the scalar fields to key/value tables or rows, or search attributes and items.
 */
package datastore;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

public class lab_certificate implements Serializable {
	/**
	 * The builders below treat null and whitespace-only fields alike. Depending on the method and
	 * field, they substitute "", "0.00", "-1" or the literal text "NULL".
	 */
	public String db_id=null;
	public String db_id_certificate_head=null;
	public String db_name_partnermatter=null;
	public String db_cikkszam_partnermatter=null;
	public String db_id_partnermatter=null;
	public String db_sid_matter=null;
	public String mattername=null;
	public String db_sid_packmatter=null;
	public String name_packmatter=null;
	public String db_id_pack_partnermatter=null;
	public String db_name_pack_pm=null;
	public String db_quality=null;
	public String db_quality_id=null;
	public String db_quality_code=null;
	public String db_netto=null;
	public String db_me=null;
	public String db_me_id=null;
	public String db_warranty_period=null;
	public String db_warranty_id=null;
	public String db_note=null;
	/**
	 * Each attribute contributes a row name, the db_attrme suffix, min/max bounds and free text.
	 * Each item carries a value for one serial number and one attribute id, which getSnAttrValue
	 * matches on.
	 */
	public Vector<lab_certattr> attributes = null;
	public Vector<lab_certitem> items = null;
	public String db_effectdate=null;
	public String db_lastmoddate=null;
	public String db_expdate=null;
	public String db_id_usercreat=null;
	public String db_id_usermod=null;
	public String db_id_userdel=null;
	public String db_usermod=null;
		
	/**
	 * Returns a table whose only key, "retht", holds numbered serial headers and "mubiz_tetelek",
	 * a script text that fills tbadat with one array per attribute. It returns an empty table when
	 * items is null. Otherwise attributes is read without a null check, so it must be set whenever
	 * items is.
	 */
	public Hashtable getHtmlHt(String min_title,String max_title) {
		Object oo[][]=null;
		String str="";
		String sRet="";
		Hashtable ht=new Hashtable();
		Hashtable retht=new Hashtable();
		if (items==null) return ht;
		Vector <String>v_attrname=new Vector<String>();
		Vector v_standard1=new Vector();
		Vector v_standard2=new Vector();
		Hashtable snht=new Hashtable();
		// Maps each serial number to "netto si". A null serial uses the loop index as its key, and
		// a repeated serial keeps only the last item's text. For example, netto "12.5" with a null
		// si gives "12.5 ", and a null netto gives "0.00 ".
		for (int i=0;i < items.size();i++) {
			String si=items.get(i).db_serialnumber_si;
			String serial_number=items.get(i).db_serial_number;
			String netto=items.get(i).db_serial_number_netto;
			snht.put((serial_number==null?String.valueOf(i):serial_number),(netto==null?"0.00":netto)+" "+(si==null?"":si));			
		}
		// Serial columns are numbered from 1 in enumeration order, so mb_frm_sn1 is not
		// necessarily the first item.
		Enumeration ekeys=snht.keys();
		int i=1;
		while (ekeys.hasMoreElements()) {
			String s=(String)ekeys.nextElement();
			retht.put("mb_frm_sn"+i,s);
			retht.put("mb_frm_n"+i,snht.get(s));
			i++;
		}
		Hashtable attrht=new Hashtable();
		String sz1="";
		String sz2="";
		String attrname="";
		for (i=0;i < attributes.size();i++) {
			sz1="";
			sz2="";
			lab_certattr certattr=(lab_certattr)attributes.get(i);
			attrname=certattr.db_attrname==null?"":certattr.db_attrname;
			// A non-blank db_attrme is appended in parentheses, so "Density" with "g" becomes
			// "Density (g)". A whitespace-only suffix is ignored.
			if ( (certattr.db_attrme!=null) && (certattr.db_attrme.trim().compareTo("")!=0) ) {
				attrname=attrname.concat(" (");
				attrname=attrname.concat(certattr.db_attrme==null?"":certattr.db_attrme);
				attrname=attrname.concat(")");				
			}
			if (certattr.db_attrmin!=null) {
				sz1=min_title+": "+certattr.db_attrmin;
			}
			if (certattr.db_attrmax!=null) {
				sz2=max_title+": "+certattr.db_attrmax;
			} 
			// Non-empty text replaces the min line only, so the max line is still shown beside it.
			if ( (certattr.db_attrtext!=null) && (certattr.db_attrtext.compareTo("")!=0) ) {
				String txt=certattr.db_attrtext;
				sz1=txt;
			}
			Vector v_szsz=new Vector();
			v_szsz.addElement(sz1);
			v_szsz.addElement(sz2);
			// An attribute without an id gets "-1", so its cells only match items whose attribute
			// id is also "-1".
			v_szsz.addElement(certattr.db_id==null?"-1":certattr.db_id);				
			// Keyed by display name, so two attributes with the same name and suffix leave only
			// the later one.
			attrht.put(attrname,v_szsz);
		}				
		Enumeration eattrkeys=attrht.keys();
		int attrcount=1;
		String attrid="";
		while (eattrkeys.hasMoreElements()) {
			String s=(String)eattrkeys.nextElement();
			v_attrname.addElement(s);
			v_standard1.addElement(((Vector)attrht.get(s)).get(0));
			v_standard2.addElement(((Vector)attrht.get(s)).get(1));
			// The serial keys are enumerated again for every attribute. snht is not changed in
			// between, so sncount lines up with the mb_frm_sn numbering above.
			ekeys=snht.keys();
			attrid=(String)(((Vector)attrht.get(s)).get(2));
			int sncount=1;
			// Script rows are zero-based, so the first attribute fills tbadat[0].
			sRet+="\ntbadat["+new Integer(attrcount-1).toString()+"] = new Array(6);";			
			// Values are escaped before being inserted between double quotes, so a quote or line
			// break in a name or value stays inside the generated string.
			sRet+="\ntbadat["+new Integer(attrcount-1).toString()+"][\"mb_frm_attr_value\"]  = \""+jsEsc(s)+"\";";
			// For example, min_title "Min", min "1" and a null max yield "Min: 1 <br> ".
			sRet+="\ntbadat["+new Integer(attrcount-1).toString()+"][\"mb_frm_szsz1_value\"] = \""+jsEsc(((Vector)attrht.get(s)).get(0))+" <br> "+jsEsc(((Vector)attrht.get(s)).get(1))+"\";";
			while (ekeys.hasMoreElements()) {
				Vector v_snvalue=(Vector)ht.get("mb_frm_sn"+sncount+"_value");
				String sn=(String)ekeys.nextElement();
				// An index key standing in for a null serial finds no item, because getSnAttrValue
				// skips items without a serial, so that cell is "".
				String snattrvalue=getSnAttrValue(attrid,sn);
				sRet+="\ntbadat["+(attrcount-1)+"][\"mb_frm_sn"+sncount+"_value\"]   = \""+jsEsc(snattrvalue)+"\";";
				sncount++;
			}
			attrcount++;
		}		
		retht.put("mubiz_tetelek",sRet);
		ht.put("retht",retht);
		return ht;
	}
	/**
	 * Builds the same serial headers under "retht", plus "oo": one Object[] per attribute holding
	 * the name, the bounds joined by "<br> ", and the values for serial columns 1 to 4. "str" is
	 * always "".
	 */
	public Hashtable getPdfHt(String min_title,String max_title) {
		Object oo[][]=null;
		Vector v_o=new Vector();
		String strValue="";
		Hashtable ht=new Hashtable();
		Hashtable retht=new Hashtable();
		if (items==null) return ht;
		Vector <String>v_attrname=new Vector<String>();
		Vector v_standard1=new Vector();
		Vector v_standard2=new Vector();
		Hashtable snht=new Hashtable();
		for (int i=0;i < items.size();i++) {
			String si=items.get(i).db_serialnumber_si;
			String serial_number=items.get(i).db_serial_number;
			String netto=items.get(i).db_serial_number_netto;
			snht.put((serial_number==null?String.valueOf(i):serial_number),(netto==null?"0.00":netto)+" "+(si==null?"":si));			
		}
		Enumeration ekeys=snht.keys();
		int i=1;
		while (ekeys.hasMoreElements()) {
			String s=(String)ekeys.nextElement();
			retht.put("mb_frm_sn"+i,s);
			retht.put("mb_frm_n"+i,snht.get(s));
			i++;
		}
		Hashtable attrht=new Hashtable();
		String sz1="";
		String sz2="";
		String attrname="";
		for (i=0;i < attributes.size();i++) {
			sz1="";
			sz2="";
			lab_certattr certattr=(lab_certattr)attributes.get(i);
			attrname=certattr.db_attrname==null?"":certattr.db_attrname;
			if ( (certattr.db_attrme!=null) && (certattr.db_attrme.trim().compareTo("")!=0) ) {
				attrname=attrname.concat(" (");
				attrname=attrname.concat(certattr.db_attrme==null?"":certattr.db_attrme);
				attrname=attrname.concat(")");				
			}
			if (certattr.db_attrmin!=null) {
				sz1=min_title+": "+certattr.db_attrmin;
			}
			if (certattr.db_attrmax!=null) {
				sz2=max_title+": "+certattr.db_attrmax;
			} 
			if ( (certattr.db_attrtext!=null) && (certattr.db_attrtext.compareTo("")!=0) ) {
				String txt=certattr.db_attrtext;
				sz1=txt;
			}
			Vector v_szsz=new Vector();
			v_szsz.addElement(sz1);
			v_szsz.addElement(sz2);
			v_szsz.addElement(certattr.db_id==null?"-1":certattr.db_id);	
			attrht.put(attrname,v_szsz);
		}				
		Enumeration eattrkeys=attrht.keys();
		int attrcount=1;
		String attrid="";
		while (eattrkeys.hasMoreElements()) {
			String s=(String)eattrkeys.nextElement();
			v_attrname.addElement(s);
			v_standard1.addElement(((Vector)attrht.get(s)).get(0));
			v_standard2.addElement(((Vector)attrht.get(s)).get(1));
			ekeys=snht.keys();
			attrid=(String)(((Vector)attrht.get(s)).get(2));
			int sncount=1;
			while (ekeys.hasMoreElements()) {
		
				// The first attribute creates one vector per serial column, and later attributes
				// append to it. Index j of every column vector therefore belongs to the attribute
				// at index j of v_attrname.
				if (attrcount==1) {
					Vector v_snvalue=new Vector();
					ht.put("mb_frm_sn"+sncount+"_value",v_snvalue);
				}
				Vector v_snvalue=(Vector)ht.get("mb_frm_sn"+sncount+"_value");
				String sn=(String)ekeys.nextElement();
				String snattrvalue=getSnAttrValue(attrid,sn);
				v_snvalue.addElement(snattrvalue==null?"":snattrvalue);
				ht.put("mb_frm_sn"+sncount+"_value",v_snvalue);
				sncount++;
			}
			attrcount++;
		}		
		// Only serial columns 1 to 4 reach a row. A fifth column's vector stays in ht but is left
		// out of oo. A column that was never created gives "".
		for (int j=0;j < v_attrname.size();j++) {
			Object[] row={(Object)v_attrname.get(j),
					        v_standard1.get(j)+"<br> "+v_standard2.get(j),
				            ht.get("mb_frm_sn1_value")!=null?((Vector)(ht.get("mb_frm_sn1_value"))).get(j):"",
				            ht.get("mb_frm_sn2_value")!=null?((Vector)(ht.get("mb_frm_sn2_value"))).get(j):"",
				  			ht.get("mb_frm_sn3_value")!=null?((Vector)(ht.get("mb_frm_sn3_value"))).get(j):"",
			                ht.get("mb_frm_sn4_value")!=null?((Vector)(ht.get("mb_frm_sn4_value"))).get(j):""};
			v_o.addElement(row);
		}		
		
		// With no attributes, oo is a zero-row array rather than null.
		if (v_o.size()==0) {
			oo = new Object[0][];
		} else {
			oo=(Object[][])v_o.toArray(new Object[0][0]);
		}
		ht.put("retht",retht);
		ht.put("oo",oo);
		ht.put("str",strValue);	
		return ht;
	}
	/**
	 * Returns flat print data: serial headers and per-column value vectors directly in ht, plus
	 * parallel vectors of names and bound lines. It has no "retht" entry.
	 */
	public Hashtable getPrintVectorHt(String min_title,String max_title) {
		Hashtable ht=new Hashtable();
		if (items==null) return ht;
		Vector <String>v_attrname=new Vector<String>();
		Vector v_standard1=new Vector();
		Vector v_standard2=new Vector();
		Vector <String>v_sn=new Vector<String>();
		Vector <String>v_sn1=new Vector<String>();
		Vector <String>v_sn2=new Vector<String>();
		Vector <String>v_sn3=new Vector<String>();
		Hashtable snht=new Hashtable();
		for (int i=0;i < items.size();i++) {
			String si=items.get(i).db_serialnumber_si;
			String serial_number=items.get(i).db_serial_number;
			String netto=items.get(i).db_serial_number_netto;
			snht.put((serial_number==null?String.valueOf(i):serial_number),(netto==null?"0.00":netto)+" "+(si==null?"":si));			
		}
		Enumeration ekeys=snht.keys();
		int i=1;
		while (ekeys.hasMoreElements()) {
			String s=(String)ekeys.nextElement();
			ht.put("mb_frm_sn"+i,s);
			ht.put("mb_frm_n"+i,snht.get(s));
			i++;
		}
		Hashtable attrht=new Hashtable();
		String sz1="";
		String sz2="";
		String attrname="";
		for (i=0;i < attributes.size();i++) {
			sz1="";
			sz2="";
			lab_certattr certattr=(lab_certattr)attributes.get(i);
			attrname=certattr.db_attrname==null?"":certattr.db_attrname;
			if ( (certattr.db_attrme!=null) && (certattr.db_attrme.trim().compareTo("")!=0) ) {
				attrname=attrname.concat(" (");
				attrname=attrname.concat(certattr.db_attrme==null?"":certattr.db_attrme);
				attrname=attrname.concat(")");				
			}
			// The name is passed through Tools.wrap before it becomes the key, so both the key and
			// the printed name are the wrapped form.
			attrname=Tools.wrap(attrname,25,"#");
			if (certattr.db_attrmin!=null) {
				sz1=min_title+": "+certattr.db_attrmin;
			}
			if (certattr.db_attrmax!=null) {
				sz2=max_title+": "+certattr.db_attrmax;
			} 
			if ( (certattr.db_attrtext!=null) && (certattr.db_attrtext.compareTo("")!=0) ) {
				String txt=certattr.db_attrtext;
				// Only text is passed through Tools.wrap with width 25. A min line built from
				// bounds is not.
				sz1=Tools.wrap(txt,25,"#");
			}
			Vector v_szsz=new Vector();
			v_szsz.addElement(sz1);
			v_szsz.addElement(sz2);
			v_szsz.addElement(certattr.db_id==null?"-1":certattr.db_id);				
			attrht.put(attrname,v_szsz);
		}			
		Enumeration eattrkeys=attrht.keys();
		int attrcount=1;
		String attrid="";
		while (eattrkeys.hasMoreElements()) {
			String s=(String)eattrkeys.nextElement();
			v_attrname.addElement(s);
			v_standard1.addElement(((Vector)attrht.get(s)).get(0));
			v_standard2.addElement(((Vector)attrht.get(s)).get(1));
			ekeys=snht.keys();
			attrid=(String)(((Vector)attrht.get(s)).get(2));
			int sncount=1;
			while (ekeys.hasMoreElements()) {
				if (attrcount==1) {
					Vector v_snvalue=new Vector();
					ht.put("mb_frm_sn"+sncount+"_value",v_snvalue);
				}
				Vector v_snvalue=(Vector)ht.get("mb_frm_sn"+sncount+"_value");
				String sn=(String)ekeys.nextElement();
				String snattrvalue=getSnAttrValue(attrid,sn);
				
				
				// Non-empty values go through Tools.wrap with width 30, and empty ones stay "".
				v_snvalue.addElement(snattrvalue==null?"":Tools.wrap(snattrvalue,30,"#"));
				ht.put("mb_frm_sn"+sncount+"_value",v_snvalue);
				sncount++;
			}
			attrcount++;
		}		
		// These three vectors are index-aligned with each mb_frm_snN_value vector, one entry per
		// distinct display name.
		ht.put("mb_frm_szsz1_value",v_standard1==null?"":v_standard1);
		ht.put("mb_frm_szsz2_value",v_standard2==null?"":v_standard2);
		ht.put("mb_frm_attr_value",v_attrname==null?"":v_attrname);		
		return ht;
	}
	// Escapes a value for use inside a double-quoted script string
	private String jsEsc(Object o) {
		// A null argument becomes the four characters "null".
		String t=String.valueOf(o);
		StringBuilder b=new StringBuilder();
		for (char c : t.toCharArray()) {
			switch (c) {
				case '\\': b.append("\\\\"); break;
				case '"': b.append("\\\""); break;
				case '\'': b.append("\\'"); break;
				case '\n': b.append("\\n"); break;
				case '\r': b.append("\\r"); break;
				// '<' is emitted as a Unicode escape, so a value containing "</script>" cannot
				// close an enclosing script element.
				case '<': b.append("\\u003c"); break;
				// U+2028 and U+2029 count as line terminators inside older script string literals,
				// so they are escaped like \n.
				case '\u2028': b.append("\\u2028"); break;
				case '\u2029': b.append("\\u2029"); break;
				default: b.append(c);
			}
		}
		return b.toString();
	}
	// Splits txt into chunks of rowlen characters, each followed by "#"
	private String textwrap(String txt,int rowlen) {
		// Every chunk, including the last, ends with "#". For example, "abcdefg" with rowlen 3
		// gives "abc#def#g#". rowlen must be positive for the loop to advance.
		int atlen=txt.length();
		String sz1="";
		// A text no longer than rowlen comes back unchanged, without any "#".
		if (atlen>rowlen) {
			int atcount=0;
			while (atcount<atlen) {
				int nextlen=Math.min(atcount+rowlen,atlen);
				sz1=sz1.concat(txt.substring(atcount,nextlen));
				sz1=sz1.concat("#");
				atcount=nextlen;
			}
		} else {
			sz1=txt;
		}
		
		return sz1;
	}
	// Value plus text value of the item matching both serial number and attribute id
	private String getSnAttrValue(String attrid,String serialnumber) {
		// Null arguments and no match both give "". The callers substitute an index key or "-1"
		// before calling, so nulls do not reach here from them.
		if ((serialnumber==null) || (attrid==null)) return "";
		for (int i=0;i<items.size();i++) {
			lab_certitem item=(lab_certitem)items.get(i);
			if ( (item.db_serial_number != null) && (item.db_id_certificate_attrib != null) ) {
			  // Both sides are trimmed before comparing, and the first matching item wins. Value
			  // and text are joined with no separator, so "7" and "mg" give "7mg".
			  if ( (item.db_serial_number.trim().compareTo(serialnumber.trim())==0) && (item.db_id_certificate_attrib.trim().compareTo(attrid.trim())==0) ) {
				  return (item.db_value==null?"":item.db_value)+(item.db_text_value==null?"":item.db_text_value);
			  }
			}
		}
		return "";
	}
	/**
	 * Fills the printed header. For example, a null netto with db_me "kg" gives "0.00 kg", and a
	 * blank quality gives "".
	 */
	public Hashtable getPrintHtIn() {
		Hashtable ht=new Hashtable();
		ht.put("mb_frm_product_value",db_name_partnermatter==null?"":db_name_partnermatter);
		ht.put("mb_frm_pack_value",db_name_pack_pm==null?"":db_name_pack_pm);
		ht.put("mb_frm_qual_value",(db_quality!=null)&&(db_quality.trim().compareTo("")!=0)?db_quality:"");
		ht.put("mb_frm_netto_value",((db_netto!=null)&&(db_netto.trim().compareTo("")!=0)?db_netto:"0.00")+" "+(db_me==null?"":db_me));
		ht.put("mb_frm_warranty_value",db_warranty_period==null?"":db_warranty_period);
		return ht;
	}
	/**
	 * Maps column names to values. The id-like fields and netto become the literal "NULL" when
	 * blank, while the text fields become "". db_quality_id, db_me_id, db_warranty_id, the dates
	 * and the user fields are not included.
	 */
	public Hashtable getHt() {
		Hashtable ht=new Hashtable();
		ht.put("id",(db_id!=null && db_id.trim().compareTo("")!=0)?db_id:"NULL");
		ht.put("id_certificate_head",(db_id_certificate_head!=null && db_id_certificate_head.trim().compareTo("")!=0)?db_id_certificate_head:"NULL");
		ht.put("cikkszam_partnermatter",(db_cikkszam_partnermatter!=null && db_cikkszam_partnermatter.trim().compareTo("")!=0)?db_cikkszam_partnermatter:"");
		ht.put("id_partnermatter",(db_id_partnermatter!=null && db_id_partnermatter.trim().compareTo("")!=0)?db_id_partnermatter:"NULL");
		ht.put("name_partnermatter",(db_name_partnermatter!=null && db_name_partnermatter.trim().compareTo("")!=0)?db_name_partnermatter:"");
		ht.put("sid_matter",(db_sid_matter!=null && db_sid_matter.trim().compareTo("")!=0)?db_sid_matter:"NULL");
		ht.put("sid_packmatter",(db_sid_packmatter!=null && db_sid_packmatter.trim().compareTo("")!=0)?db_sid_packmatter:"NULL");
		ht.put("id_pack_partnermatter",(db_id_pack_partnermatter!=null && db_id_pack_partnermatter.trim().compareTo("")!=0)?db_id_pack_partnermatter:"NULL");
		ht.put("name_pack_pm",(db_name_pack_pm!=null && db_name_pack_pm.trim().compareTo("")!=0)?db_name_pack_pm:"");
		ht.put("quality",(db_quality!=null && db_quality.trim().compareTo("")!=0)?db_quality:"");
		ht.put("quality_code",(db_quality_code!=null && db_quality_code.trim().compareTo("")!=0)?db_quality_code:"");
		ht.put("netto",(db_netto!=null && db_netto.trim().compareTo("")!=0)?db_netto:"NULL");
		ht.put("me",(db_me!=null && db_me.trim().compareTo("")!=0)?db_me:"");
		ht.put("warranty_period",(db_warranty_period!=null && db_warranty_period.trim().compareTo("")!=0)?db_warranty_period:"");
		ht.put("note",(db_note!=null && db_note.trim().compareTo("")!=0)?db_note:"");

		return ht;
	}
	/**
	 * Twelve header keys, matching getDtmRowIn position for position.
	 */
	static public Vector getDtmHeaderIn() {
		Vector v_head=new Vector();
		v_head.addElement("mb_frm_name_pm");
		v_head.addElement("mb_frm_csz_pm");
		v_head.addElement("mb_frm_name_m");
		v_head.addElement("mb_frm_name_pack_pm");
		v_head.addElement("mb_frm_name_pack_m");
		v_head.addElement("mb_frm_quality");
		v_head.addElement("mb_frm_qual_code");
		v_head.addElement("mb_frm_netto");
		v_head.addElement("mb_frm_si");
		v_head.addElement("mb_frm_warranty_title");
		v_head.addElement("msg_lastmoddate_hdr");
		v_head.addElement("msg_userlastmod_hdr");
		return v_head;
	}
	/**
	 * Builds twelve cells in the header order. The first cell pairs the record id ("-1" if null)
	 * with the product name, and is tagged with certlang and the head id ("NULL" if blank).
	 */
	public Vector getDtmRowIn(String certlang) {
		Vector v_row=new Vector();
		a_TableCellData cdata=new a_TableCellData(this.db_id==null?"-1":this.db_id,
				                                                    (db_name_partnermatter!=null && db_name_partnermatter.trim().compareTo("")!=0)?db_name_partnermatter:"");
		String s=(db_id_certificate_head!=null && db_id_certificate_head.trim().compareTo("")!=0)?db_id_certificate_head:"NULL";
		cdata.setTags(new String[] {(certlang),s});
		v_row.addElement(cdata);
		v_row.addElement((db_cikkszam_partnermatter!=null && db_cikkszam_partnermatter.trim().compareTo("")!=0)?db_cikkszam_partnermatter:"");
		v_row.addElement(mattername==null?"":mattername);
		v_row.addElement((db_name_pack_pm!=null && db_name_pack_pm.trim().compareTo("")!=0)?db_name_pack_pm:"");
		v_row.addElement(name_packmatter==null?"":name_packmatter);
		v_row.addElement((db_quality!=null && db_quality.trim().compareTo("")!=0)?db_quality:"");
		v_row.addElement((db_quality_code!=null && db_quality_code.trim().compareTo("")!=0)?db_quality_code:"");		
		v_row.addElement((db_netto!=null && db_netto.trim().compareTo("")!=0)?db_netto:"NULL");
		v_row.addElement((db_me!=null && db_me.trim().compareTo("")!=0)?db_me:"");
		v_row.addElement((db_warranty_period!=null && db_warranty_period.trim().compareTo("")!=0)?db_warranty_period:"");
		v_row.addElement((db_lastmoddate!=null && db_lastmoddate.trim().compareTo("")!=0)?db_lastmoddate:"");
		v_row.addElement(db_usermod==null?"":db_usermod);
		return v_row;
	}
	public lab_certattr getAttrfromName(Vector attrs,String name) {
		// Searches the given vector, not this record's attributes. It returns null for an empty
		// vector, a blank name, or when nothing matches.
		if ( (attrs == null) || (attrs.size() == 0) || (name == null) || (name.trim().compareTo("")==0) ) return null;
		for (int i=0;i<attrs.size();i++) {
			lab_certattr attr=(lab_certattr)attrs.get(i);
			// Only the stored name is trimmed, so a name passed with surrounding spaces never
			// matches.
			if ( (attr.db_attrname != null) && (attr.db_attrname.trim().compareTo(name)==0) ) return attr;
		}
		
		return null;
	}
	public int getItemCountSn(String serialnumber) {
		int count=0;
		// Returns -1 when serialnumber or items is null, which keeps that case apart from a serial
		// with zero matching items.
		if ((serialnumber == null) || (items == null) ) return -1;
		for (int i=0;i<items.size();i++) {
			lab_certitem item=(lab_certitem)items.get(i);
			if (item.db_serial_number!=null && item.db_serial_number.trim().compareTo(serialnumber.trim())==0) count++;
		}	
		return count;
	}
	@Override
	public String toString() {
		// Delegates the text form of the record to Tools.toString.
		return Tools.toString(this);
	}

}
