/*
 * Reads XML text one character at a time and reports it to subclasses through startElement,
 * endElement and setdata. parsexml(Reader) loops over the input and decides whether the next item
 * is an end tag, a start tag with its attributes gathered into a Hashtable, a skipped comment or
 * declaration, or element text. The getName, getString and getQuotedString scanners consume input
 * using one-character mark and reset. tagpathv is a stack of open element names that maketagpath
 * joins into the path passed with text. getcodepagefromxml can run first to set the codepage that
 * parsexml(InputStream) decodes with.
 */
package datastore.xml;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

//*******************************************************************
public abstract class XMLParser
//*******************************************************************
{
	/**
	 * Treated as whitespace: getString drops these anywhere, and getName skips them before a
	 * token.
	 */
	private String whitecharacters = " \t\n\r";
	protected Vector tagpathv;
	/**
	 * Each mark is followed by reading exactly one character before any reset, so a limit of one
	 * is enough.
	 */
	private final static int READ_AHEAD_LIMIT = 1;
    public String codepage = "UTF-8";
    /**
     * Set only when parsexml opened the file itself, so the reader is closed only in that case.
     * Nothing resets it, so later parses on the same object also close their reader.
     */
    private boolean mustclose = false;
    protected boolean was_error = false;

    //-----------------------------------------------------------------
    public String getcodepagefromxml(String filename)
    //-----------------------------------------------------------------
    {
        BufferedReader in;

        try
        {
        	in = new BufferedReader( new InputStreamReader(new FileInputStream( filename)));
            // Consumes leading whitespace and the "<" of the first tag.
            String s = getString(in, "<");
            String tagname = getName(in, "/>"+whitecharacters);
            // Attributes
            if ( tagname.equals("?xml"))
            {
                Hashtable ht = new Hashtable();
                // Example: for <?xml version="1.0" encoding="UTF-16"?> the loop reads "version"
                // and "encoding" with their quoted values, then getName stops at ">" and returns
                // "?", which ends the loop.
                for( ;; ) {
                    String attrname = getName(in, "=/>"+whitecharacters);
                    if ( attrname.equals( "?")) {
                        // With no encoding attribute, or when the first tag is not "?xml",
                        // codepage keeps its previous value.
                        if ( ht.get( "encoding") != null)
                            codepage = (String) ht.get( "encoding");
                        break;
                    }
                    s = getString(in, "=\"");
                    String value;
                    if ( s.endsWith("\"\""))
                        value = "";
                    else
                    if ( s.endsWith("\""))
                        value = getQuotedString(in);
                    else
                        value = getName(in, whitecharacters);
                    ht.put(attrname, value);
                }
            }
            in.close();
        } catch(FileNotFoundException e)
        {
            e.printStackTrace();
        } catch(IOException e)
        {
            e.printStackTrace();
        } catch(Exception e)
        {
            e.printStackTrace();
        }
        // On any failure the current codepage is returned unchanged.
        return codepage;
    }

    //-----------------------------------------------------------------
    public void parsexml(String filename)
    //-----------------------------------------------------------------
    {
		try
		{
			// Marks the stream as opened here, so parsexml(Reader) closes it when done.
			mustclose = true;
			parsexml(new FileInputStream(filename));
	    } catch(FileNotFoundException e)
		{
	        e.printStackTrace();
	        was_error = true;
		}
    }
    //-----------------------------------------------------------------
    public void parsexml(InputStream is)
    //-----------------------------------------------------------------
    {
        try
		{
			// Decodes with codepage, which is "UTF-8" unless the caller or getcodepagefromxml
			// changed it.
			parsexml(new InputStreamReader(is, codepage));
		} catch(UnsupportedEncodingException e)
		{
			// An unsupported codepage shows a warning dialog naming it, and parsing falls back to
			// the platform default charset.
			JOptionPane.showMessageDialog(null, "Nem t\u00e1mogatott a " + codepage + " k\u00f3dlap !", "Figyelmeztet\u00e9s !", 2);
			parsexml(new InputStreamReader(is));
            e.printStackTrace();
		}
    }
    //-----------------------------------------------------------------
    public void parsexml(Reader inp)
    //-----------------------------------------------------------------
    {
        String s, tagname;
        Hashtable ht = new Hashtable();
        tagpathv = new Vector();
        BufferedReader in = null;
        // Reset for each parse. Any exception below, or a missing file, sets it to true.
        was_error = false;

        try
        {
            in = new BufferedReader(inp);
            do
            {
                // Returns "<" before a start tag, "</" before an end tag, or "" when the next
                // non-white character is text.
                s = getString(in, "</");
                // Empty output means the next character is neither "<" nor "/", so it is element
                // text handled below, or the input has ended.
                if ( s.length() == 0)
                {
                    // Peeks one character to tell end of input from text without consuming it.
                    in.mark(READ_AHEAD_LIMIT);
                    if ( in.read() == -1)
                        break;
                    in.reset();
                }
                if ( s.equals("</"))
                {
                    // end element
                    tagname = getName(in, "/>"+whitecharacters);
                    // The name is not checked against the open element: endElement2 removes
                    // whichever name is on top of the stack.
                    endElement2(tagname);
                    // Consumes the closing ">".
                    s = getString(in, "/>");
                } else
                if ( s.equals("<"))
                {
                    // start element
                    tagname = getName(in, "/>"+whitecharacters);
                    // One table is reused for every start tag, so handlers receive an instance
                    // that is cleared at the next start tag.
                    ht.clear();
                    if ( tagname.startsWith("!") || tagname.startsWith("?") )
                    {
                        // komment, kihagyva
                        tagname = getName(in, ">");
                        // Consumes the ">", so comments and declarations produce no callbacks and
                        // leave the tag path unchanged.
                        s = getString(in, ">");
                    } else
                    {
                        // ">" opens the element, "/>" opens and closes it at once, and "" means
                        // attributes follow.
                        s = getString(in, "/>");
                        if ( s.equals("/>") )
                        {
                            // strart eletm siman lezarva
                            startElement2(tagname, ht);
                            endElement2(tagname);
                            continue;
                        } else
                        if ( s.equals(">"))
                        {
                            // strart eletm nyitva
                            startElement2(tagname, ht);
                            continue;
                        }
                        // attributes
                        for( ;; )
                        {
                            String attrname = getName(in, "=/>"+whitecharacters);
                            // An empty name means the next character is "/" or ">", which ends the
                            // attribute list.
                            if (attrname.length() == 0)
                                break;
                            // Consumes "=" and an opening quote, skipping whitespace. "=\"" starts
                            // a quoted value. "=\"\"" means both quotes were read and the value is
                            // empty. Anything else is read as a bare value up to the next
                            // whitespace.
                            s = getString(in, "=\"");
                            String value;
                            if ( s.endsWith("\"\""))
                                value = "";
                            else
                            if ( s.endsWith("\""))
                                value = getQuotedString(in);
                            else
                                value = getName(in, whitecharacters);
                            // A repeated attribute name keeps the last value.
                            ht.put(attrname, value);
                        }
                        s = getString(in, "/>");
                        if ( s.equals("/>"))
                        {
                            startElement2(tagname, ht);
                            endElement2(tagname);
                            continue;
                        } else
                        if ( s.equals(">"))
                        {
                            // start element
                            startElement2(tagname, ht);
                            continue; // szöveg, tagek, com beolvasasa
                        }
                    }
                } else
                {
                    // elem adat
                    s = getName(in, "<");
                    // Example: text directly inside <form><page> is reported with the path
                    // "form.page".
                    setdata(maketagpath(), s);
                }
            } while ( in.ready());
            if ( mustclose)
                in.close();
        } catch(Exception e)
        {
            // Any failure, including end of input inside a tag, stops the parse. The reader is
            // still closed if the parser opened it.
            e.printStackTrace();
            was_error = true;
            try
            {
                if ( mustclose)
                    in.close();
            } catch(IOException e1)
            {
            }
        }
    }

	//-----------------------------------------------------------------
	private String getName(BufferedReader in, String delimiters)
		throws IOException
	//-----------------------------------------------------------------
	{
		// Leading whitespace is skipped, but whitespace later in the token is kept unless it is
		// one of the delimiters.
		jumpwhitespaces(in);
		StringBuffer stb = new StringBuffer();
		for( ;; )
		{
			in.mark(READ_AHEAD_LIMIT);
			int ch = in.read();

			if (ch == -1)
			{
				// A token must end at a delimiter, so reaching end of input here counts as
				// truncated input.
				throw new IOException("EOF");
			}

			if (delimiters.indexOf(ch) != -1)
			{
				// delemiter, vissza egyet.
				in.reset();
				return stb.toString();
			}

			// jo, tegyuk hozza
			stb.append((char) (ch));
		}
	}
	//-----------------------------------------------------------------
	private String getString(BufferedReader in, String allowed)
		throws IOException
	//-----------------------------------------------------------------
	{
		// Collects characters from allowed and drops whitespace wherever it appears. It stops at
		// the first other character and pushes it back. Example: with allowed "</", the input " <
		// /a>" gives "</".
		StringBuffer stb = new StringBuffer();
		for( ;; )
		{
			in.mark(READ_AHEAD_LIMIT);
			int ch = in.read();

			// End of input returns what was collected, possibly "", rather than throwing.
			if (ch == -1)
				return stb.toString();

			if (whitecharacters.indexOf(ch) != -1)
				continue;

			if (allowed.indexOf(ch) == -1)
			{
				in.reset();
				return stb.toString();
			}
			stb.append((char) (ch));
		}
	}
	//-----------------------------------------------------------------
	private String getQuotedString(BufferedReader in)
		throws IOException
	//-----------------------------------------------------------------
	{
		// Reads from just after the opening quote up to the next unescaped quote and consumes that
		// quote. A backslash makes the next character literal, so a\"b inside quotes yields a"b.
		boolean bs = false;
		StringBuffer stb = new StringBuffer();
		for( ;; )
		{
			int ch = in.read();
			if (ch == -1)
				throw new IOException("EOF");
			if (bs)
			{
				stb.append((char) ch);
				bs = false;
				continue;
			}
			if (ch == '\\')
			{
				bs = true;
				continue;
			}
			if (ch == '\"')
				break;
			stb.append((char) ch);
		}
		return stb.toString();
	}
	//-------------------------------------------------------------------
	private void jumpwhitespaces(BufferedReader in)
		throws IOException
	//-------------------------------------------------------------------
	{
		int ch;
		for( ;; )
		{
			in.mark(READ_AHEAD_LIMIT);
			ch = in.read();
			// At end of input nothing was read that needs pushing back, so the reset is skipped.
			if (ch == -1)
				return;
			if (whitecharacters.indexOf(ch) == -1)
				break;
		}
		in.reset();
	}

	//-----------------------------------------------------------------
	protected String maketagpath()
	//-----------------------------------------------------------------
	{
		StringBuffer sb;
		sb = new StringBuffer();
		// Example: open elements form, page, data give ".form.page.data", and substring(1) drops
		// the first dot to give "form.page.data". With no open element the string is empty and
		// substring(1) throws, which the parse loop records as an error.
		for (int i = 0; i < tagpathv.size(); i++)
			sb.append( "."+tagpathv.get(i));
		return sb.toString().substring(1);
	}
	//=================================================================
    private void startElement2(String localName, Hashtable attributes) throws Exception
    //=================================================================
	{
		// Pushing before the callback means maketagpath() called from a handler already includes
		// the new element.
		tagpathv.add(localName);
		startElement(localName, attributes);
	}
	//=================================================================
    private void endElement2(String localName) throws Exception
    //=================================================================
	{
		// Popping before the callback means the closing element is already gone from the path
		// during endElement.
		tagpathv.remove(tagpathv.size() - 1);
		endElement(localName);
	}


	//-----------------------------------------------------------------
	public boolean was_error()
	//-----------------------------------------------------------------
	{
		// False after a parse that finished without an exception, unless a subclass changed the
		// flag.
		return was_error;
	}

	//-----------------------------------------------------------------
	public abstract void startElement(String localName, Hashtable attributes) throws Exception;
	//-----------------------------------------------------------------
	public abstract void endElement(String localName) throws Exception;
	//-----------------------------------------------------------------
	public abstract void setdata( String path, String datastr) throws Exception;
}
