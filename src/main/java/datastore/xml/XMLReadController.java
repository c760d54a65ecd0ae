/*
 * Base for the handlers that XMLLoader calls once per start tag and once per end tag through
 * tagRead, which returns one of the state constants. getAttribute gives subclasses an attribute
 * lookup that ignores case.
 */
package datastore.xml;

import java.util.Hashtable;
import java.util.Iterator;

//*******************************************************************
public abstract class XMLReadController
//*******************************************************************
{
	/**
	 * The values are 0, 1 and 2. XMLLoader's dispatch takes the same path for all three.
	 */
	public static final int STATE_PROCESSED = 0;
	public static final int STATE_UNPROCESSED = STATE_PROCESSED+1;
	public static final int STATE_UNKNOWN_TAG = STATE_UNPROCESSED+1;

	protected static final String EX_XML_STRUCTURE_ERROR = "Nem egyezik az xml struktur\ufffdja a v\ufffdrt struktur\ufffdval !";

	//-----------------------------------------------------------------
	public abstract int tagRead( String local_name, boolean tag_started, Hashtable attributes) throws Exception;
	//-----------------------------------------------------------------

	//-----------------------------------------------------------------
	protected String getAttribute(Hashtable attributes, String attr_name)
	//-----------------------------------------------------------------
	{
		// Compares upper-cased names, so "ID" finds an "id" key. Null arguments or no match give
		// "". If several keys differ only by case, the first one the iterator yields wins.
		if ( attributes != null && attr_name != null )
		{
			String upper_attr_name = attr_name.toUpperCase();
			Iterator it = attributes.keySet().iterator();
			while ( it.hasNext() )
			{
				String key = (String) it.next();
				String upper_key = key.toUpperCase();
				if ( upper_key.equals(upper_attr_name) )
					return (String) attributes.get( key);
			}
		}
		return "";
	}

}
