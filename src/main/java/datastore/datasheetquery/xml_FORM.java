package datastore.datasheetquery;

import java.io.Serializable;
import java.util.Vector;

/*
<!ELEMENT FORM ((DEFINEDVARS)*, INPUT, (CONDITIONS+), MAINTABLE)>
<!ATTLIST FORM name CDATA #REQUIRED >
*/
@SuppressWarnings("serial")
public class xml_FORM implements Serializable {
	public String name = null;	//  CDATA #REQUIRED
	public Vector definedvars = new Vector();
	public xml_INPUT input = null;
	public Vector conditions = new Vector();
	public xml_MAINTABLE maintable = null;
}
