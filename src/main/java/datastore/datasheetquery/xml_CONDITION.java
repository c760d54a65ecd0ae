package datastore.datasheetquery;

import java.io.Serializable;

/* 
    <!ELEMENT CONDITION EMPTY>
*/
@SuppressWarnings("serial")
public class xml_CONDITION implements Serializable {
	  public String logicalexpression; //	CDATA #REQUIRED
}
