package datastore.datasheetquery;

import java.io.Serializable;

/*
<!ELEMENT INPUT EMPTY>
*/
@SuppressWarnings("serial")
public class xml_INPUT implements Serializable {
	  public String list;	//  CDATA #REQUIRED
}
