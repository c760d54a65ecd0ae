/*
 * Serializable record of a table's name, type, columns, chart value and processes.
 */
package datastore.datasheetquery;

import java.io.Serializable;
import java.util.Vector;

public class xml_TABLE implements Serializable {

    public String		   name;
    public String		   type;
     
    public Vector		   columns;
	public xml_CHARTVALUE  chartvalue;
	public Vector    	   processes; 
	

} /*class*/
