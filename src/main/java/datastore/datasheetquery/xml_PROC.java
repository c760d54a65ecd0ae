package datastore.datasheetquery;

import java.io.Serializable;

/*
<!ELEMENT PROC ((TABLE),(QUESTION))>
<!ATTLIST PROC columnid CDATA #REQUIRED >
<!ATTLIST PROC name CDATA #REQUIRED >
<!ATTLIST PROC link_colid CDATA #REQUIRED >
*/
@SuppressWarnings("serial")
public class xml_PROC implements Serializable {
	public String name;	//  CDATA #REQUIRED
	public String columnid;	//  CDATA #REQUIRED
	public String link_colid;	//  CDATA #REQUIRED
	public xml_TABLE table;
	public xml_QUESTION question;
}
