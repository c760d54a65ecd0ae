package datastore.datasheetquery;

import java.io.Serializable;
import java.util.Vector;

/*
<!ELEMENT QUESTION (QUESTIONVALUES)>
<!ATTLIST QUESTION list CDATA #REQUIRED >
*/
@SuppressWarnings("serial")
public class xml_QUESTION implements Serializable {
	  public String type;	//  CDATA #REQUIRED
	  public String list;	//  CDATA #REQUIRED
	  public Vector questionvalues = new Vector();
}
