/*
 * Holds one COLUMN element's attributes; the builder sets width to 0 when it cannot parse it.
 */
package datastore.datasheetquery;

import java.io.Serializable;

/*
<!ELEMENT COLUMN EMPTY>
*/
@SuppressWarnings("serial")
public class xml_COLUMN implements Serializable {
	public String id;
	public String title;
	public String columnexpression;
	public int width;
}
