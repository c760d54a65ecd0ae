package datastore.datasheetquery;

import java.io.Serializable;

/*
    <!ELEMENT CHARTVALUE EMPTY>
*/
@SuppressWarnings("serial")
public class xml_CHARTVALUE implements Serializable {
	  public String x; //	%Values.Single; #REQUIRED
	  public String y; //	%Values.Single; #REQUIRED
}
