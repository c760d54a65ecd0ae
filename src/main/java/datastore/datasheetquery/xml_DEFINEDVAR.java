/*
 * Holds the name and title attributes read from one VAR element.
 */
package datastore.datasheetquery;

import java.io.Serializable;

@SuppressWarnings("serial")
public class xml_DEFINEDVAR implements Serializable {
	public String name;
	public String title;
}
