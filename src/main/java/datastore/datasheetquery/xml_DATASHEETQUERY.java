package datastore.datasheetquery;

import java.io.Serializable;
import java.util.Vector;

/* 
<?xml version="1.0" encoding="UTF-8"?>
<!ELEMENT DATASHEETQUERY (FORMS) >
<!ATTLIST DATASHEETQUERY name CDATA #IMPLIED >
<!ATTLIST DATASHEETQUERY formname CDATA #REQUIRED >
<!ATTLIST DATASHEETQUERY title CDATA #REQUIRED >
<!ATTLIST DATASHEETQUERY lang (rus|eng|ro) "eng" >
*/

@SuppressWarnings("serial")
public class xml_DATASHEETQUERY implements Serializable {
	public String name = null;
	public String formname = null;
	public String title = null;
	public String lang = null;
	public Vector forms = new Vector();
}
