package datastore.datasheetquery;

import java.io.Serializable;
import java.util.Vector;

/*
<!ELEMENT MAINTABLE ((COLUMNS),(CHARTVALUE?),(PROCESSES?))>
<!ATTLIST MAINTABLE name CDATA #REQUIRED >
*/
@SuppressWarnings("serial")
public class xml_MAINTABLE implements Serializable {
	public String name = null;	//  CDATA #REQUIRED
	public Vector columns = new Vector();
	public xml_CHARTVALUE chartvalue = null;
	public Vector processes = new Vector();
}
