/*
 * Collects the data elements of a form document into the public table ht, keyed by their page and
 * region. XMLParser drives the callbacks. A page or region start stores its id in a field, and
 * each later data start reads those fields to build its key, so the key always uses the most
 * recently started page and region. Label elements and text are ignored.
 */
package datastore.xml;

import java.util.Hashtable;

//*******************************************************************
public class XML2HT extends XMLParser
//*******************************************************************
{
	public XML2HT( )
	{
	}

	public static final String FORM = "form";
	public static final String PAGE = "page";
	public static final String REGION = "region";
	public static final String LABEL = "label";
	public static final String DATA = "data";

	public Hashtable ht = new Hashtable();

	public String formid, formname, formversion;
	public String pageid, pagename;
	public String regionid, regionname;

	//-----------------------------------------------------------------
	public void endElement(String localName)
	//-----------------------------------------------------------------
	{
		// Every start element sets the error flag and only the end of a form clears it, so
		// was_error() reports false only when a form end came after the last start element.
		if ( localName.equals(FORM) )
			was_error = false;
	}
	//-----------------------------------------------------------------
	public void startElement(String localName, Hashtable attributes)
	//-----------------------------------------------------------------
	{
		was_error = true;
		if ( localName.equals(LABEL) )
		{
		}
		else
		if ( localName.equals(DATA) )
		{
			String id = (String) attributes.get("id");
			String name = (String) attributes.get("name");
			// Example: page id "p1", region id "r2" and data id "d3" give "p1_r2_d3". A missing id
			// becomes "null" through string concatenation, and a repeated key replaces the earlier
			// name.
			String kid = pageid+"_"+regionid+"_"+id;
			// Hashtable rejects null values, so a data element without a name is stored as an
			// empty string.
			ht.put(kid, name==null ? "" : name);
		}
		else
		if ( localName.equals(REGION) )
		{
			regionid = (String) attributes.get("id");
			regionname = (String) attributes.get("name");
		}
		else
		if ( localName.equals(PAGE) )
		{
			pageid = (String) attributes.get("id");
			pagename = (String) attributes.get("name");
		}
		else
		if ( localName.equals(FORM) )
		{
			formid = (String) attributes.get("id");
			formname = (String) attributes.get("name");
			formversion = (String) attributes.get("version");
		}
	}
	//-----------------------------------------------------------------
	public void setdata(String localName, String datastr)
	//-----------------------------------------------------------------
	{
	}
}
