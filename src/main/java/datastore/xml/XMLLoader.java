/*
 * Passes the parse events on to a list of XMLReadController objects. A parse overload stores the
 * controllers and starts XMLParser's parsing. The start and end callbacks from that parsing, and
 * the SAX-style callbacks, all lead into startElementFound and endElementFound, which call tagRead
 * on every controller in array order. Element text is dropped because setdata and characters do
 * nothing. The controller array and its count are shared state that must be set before a parse, so
 * controllers have to be passed to parse rather than assigned later.
 */
package datastore.xml;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//*******************************************************************
public class XMLLoader extends XMLParser
//*******************************************************************
{
	/**
	 * Set by each parse call. tagRead is called on these in index order for every start and end
	 * tag.
	 */
	protected XMLReadController[] controllers;
	protected int attribute_length;
	protected int attribute_index;
	/**
	 * Zero when the array is null, so the dispatch loops run no iterations instead of
	 * dereferencing it.
	 */
	protected int controllers_count;
	protected Hashtable attribute_table;

	//-----------------------------------------------------------------
	public void parse(String filename, XMLReadController[] controllers)
	//-----------------------------------------------------------------
	{
		try
		{
			this.controllers = controllers;
			controllers_count = controllers == null ? 0 : controllers.length;
			// Failures while reading are caught inside parsexml and recorded in was_error(); this
			// catch only handles what escapes it.
			parsexml( filename );
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	//-----------------------------------------------------------------
	public void parse(InputStream istream, XMLReadController[] controllers)
	//-----------------------------------------------------------------
	{
		try
		{
			this.controllers = controllers;
			controllers_count = controllers == null ? 0 : controllers.length;
			parsexml( istream );
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	//-----------------------------------------------------------------
	public void parse(Reader istream, XMLReadController[] controllers)
	//-----------------------------------------------------------------
	{
		try
		{
			this.controllers = controllers;
			controllers_count = controllers == null ? 0 : controllers.length;
			parsexml( istream );
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//-----------------------------------------------------------------
	@Override
	public void startElement(String localName, Hashtable attributes)
	//-----------------------------------------------------------------
	{
		try
		{
			// A failing controller is printed here and parsing goes on with the next tag, unlike
			// the SAX-style overload, which rethrows.
			startElementFound( localName, attributes);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	//-----------------------------------------------------------------
	@Override
	public void setdata(String path, String datastr)
	//-----------------------------------------------------------------
	{
	}
	//-----------------------------------------------------------------
	@Override
	public void endElement(String localName)
	//-----------------------------------------------------------------
	{
		try
		{
			endElementFound( localName);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	//=================================================================
    public void startElement(String uri, String localName, String qName,Attributes attributes) throws org.xml.sax.SAXException
    //=================================================================
	{
		try
		{
			// Converts the SAX attributes into a Hashtable and dispatches like the other overload.
			// Any failure is rewrapped as a SAXException that keeps only the message.
			startElementFound( localName, getHashtable(attributes) );
		}
		catch(Exception e)
		{
			throw new org.xml.sax.SAXException(e.getMessage());
		}
	}
	//=================================================================
    public void endElement(String uri, String localName, String qName) throws SAXException
    //=================================================================
	{
		try
		{
			endElementFound( localName);
		}
		catch(Exception e)
		{
			throw new org.xml.sax.SAXException(e.getMessage());
		}
	}
	//=================================================================
    public void characters(char[] ch, int start, int length) throws org.xml.sax.SAXException
    //=================================================================
	{
	}

	//-----------------------------------------------------------------
	protected void startElementFound(String local_name, Hashtable attributes) throws Exception
	//-----------------------------------------------------------------
	{
		int state;

		try
		{
			// The returned state does not change the flow, since every case only leaves the
			// switch, so each controller sees every tag. An exception from one controller skips
			// the controllers after it and propagates to the caller.
			for( int i=0; i<controllers_count; i++) {
				// For tags read by XMLParser, attributes is the same Hashtable instance that is
				// cleared at the next start tag, so a controller must copy any value it keeps.
				state = controllers[i].tagRead( local_name, true, attributes );
				switch( state) {
				case XMLReadController.STATE_PROCESSED:
				case XMLReadController.STATE_UNPROCESSED:
				case XMLReadController.STATE_UNKNOWN_TAG:
					break;
				}
			}
		} catch( Exception e) {
			throw e;
		}
	}

	//-----------------------------------------------------------------
	protected void endElementFound(String local_name) throws Exception
	//-----------------------------------------------------------------
	{
		int state;

		try
		{
			for( int i=0; i<controllers_count; i++)
			{
				// End tags pass tag_started as false and a null attribute table.
				state = controllers[i].tagRead( local_name, false, null );
				switch( state) {
				case XMLReadController.STATE_PROCESSED:
					break;
				case XMLReadController.STATE_UNPROCESSED:
					break;
				case XMLReadController.STATE_UNKNOWN_TAG:
					break;
				}
			}
		} catch( Exception e) {
			throw e;
		}
	}

	//-----------------------------------------------------------------
	protected Hashtable getHashtable(Attributes attributes)
	//-----------------------------------------------------------------
	{
		// Keys are the qualified names, so a prefixed attribute keeps its prefix, e.g. "xml:lang".
		// Each call builds a new table and overwrites attribute_table and the index fields.
		attribute_length = attributes.getLength();
		attribute_table = new Hashtable(attribute_length);
		attribute_table = new Hashtable();
		attribute_index = 0;
		while (attribute_index < attribute_length)
		{
			attribute_table.put(attributes.getQName(attribute_index), attributes.getValue(attribute_index));
			attribute_index ++;
		}
		return attribute_table;
	}

}
