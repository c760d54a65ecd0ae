/*
 * Loads an XML file into a tree model, optionally validating it against XSD files. The constructor
 * configures a namespace-aware SAX parser factory with external entities turned off and attaches
 * the compiled schema. load detects the character encoding, skips any byte order mark, parses with
 * XMLTreeHandler and publishes the resulting model in tm. Failures are reported through
 * hasInitError, hasError and errormsg rather than thrown, so callers check them after each call.
 */
package xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLsProcessing
{
	String[] xsdfiles;
	public boolean hasError;
	public boolean hasInitError;
	public String errormsg;
	SchemaFactory sf;
	SAXParserFactory saxpf;
	public DefaultTreeModel tm;
	public Hashtable ht;
	public Vector v;
	public long load_time;
	private int skipcount;

	public XMLsProcessing(String[] xsdfiles)
	{
		this.xsdfiles = xsdfiles;

// ================ SAX ==================
		sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
		saxpf = SAXParserFactory.newInstance();
		saxpf.setNamespaceAware(true);
		// DTD validation stays off. When schema files are given, validation comes from setSchema
		// below, and its errors reach XMLTreeHandler.error, which rethrows them.
		saxpf.setValidating(false);
		try	//kulso entitasok tiltasa
		{
			saxpf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxpf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch(ParserConfigurationException | SAXException e)
		{
			// If a feature is not supported, only the stack trace is printed and the factory keeps
			// its default entity handling.
			e.printStackTrace();
		}
		if(xsdfiles!=null && xsdfiles.length>0)
		{
			Source[] st = new Source[xsdfiles.length];
			for(int i=0;i<xsdfiles.length; i++)
			{
				File file=new File(this.xsdfiles[i]);
				// The first missing schema file ends the constructor before a schema is set, and
				// hasInitError then makes every load fail.
				if(!file.exists())
				{
					this.hasInitError=true;
					this.errormsg="Nem tal\ufffdlhat\ufffd a " + file.getAbsolutePath();
					return;
				}
				st[i] = new StreamSource(file);
			}
			try
			{
				saxpf.setSchema(sf.newSchema(st));
			}
			catch(SAXException e)
			{
				this.hasInitError=true;
				this.errormsg=e.getMessage();
				// Parse errors inside a schema file add the line and column to the message.
				if(e instanceof SAXParseException)
					errormsg+="\nSor: "+ ((SAXParseException)e).getLineNumber()+
						"\nOszlop: "+((SAXParseException)e).getColumnNumber();
			}
		}
	}

	public void load(File file)
	{
		// After an init error, load only flags the failure, and errormsg still holds the
		// constructor's message.
		if(hasInitError)
		{
			this.hasError=true;
			return;
		}
		this.hasError=false;
		if(file!=null && file.exists())
		{
			try
			{
				// getEncoding must run before the stream is opened because it sets skipcount,
				// which the skip below relies on. With no declaration found, UTF-8 is assumed.
				String encoding=getEncoding(file);
				if(encoding==null) encoding="utf-8";
				InputStream is= new FileInputStream(file);
				if(skipcount!=0) is.skip(skipcount) ;
				InputStreamReader isr=new InputStreamReader(is, encoding);	//tehat ahol nincs encoding string vagy valami dolog, ott utf8-at fogunk alapbol betoltani
				XMLTreeHandler handler=new XMLTreeHandler();
				long t0=System.nanoTime();
				this._load(isr, handler);
				long t1=System.nanoTime() ;
				load_time=t1-t0;
				// After a parse error routed through the handler, its tm was set to null, so tm
				// becomes null too.
				tm=handler.tm;
		  }
		  catch(FileNotFoundException e)
			{
				this.hasError=true;
				this.errormsg="Nem l\ufffdtez\ufffd \ufffdllom\ufffdny!";
			}
			catch(UnsupportedEncodingException e)
			{
				this.hasError=true;
				this.errormsg="Nem t\ufffdmogatott karakter k\ufffddol\ufffds!";
			}
			catch(IOException e)
			{
				this.hasError=true;
				this.errormsg="Olvas\ufffdsi hiba";
			}

		}
		else
		{
			this.hasError=true;
			this.errormsg="Nem l\ufffdtez\ufffd \ufffdllom\ufffdny!";
		}
	}

	/*
	Determines the encoding from the byte order mark or the XML declaration; sets skipcount for a UTF-8 byte order mark.
	*/
	private String getEncoding(File file)
	{
		FileInputStream fis=null;
		try
		{
			skipcount=0;
			fis=new FileInputStream(file);
			int c=fis.read();
			if(c==0xff) {skipcount=2; return "UTF-16LE";}	//UTF-16 file Windows Notepad combination: LE starts with the bytes 0xff 0xfe, while BE starts with the bytes 0xfe 0xff probably the reverse from what you might expect.
			if(c==0xfe) {skipcount=2; return "UTF-16BE";}
			// Example: a file starting with 0xef gives skipcount 3, so load skips the three-byte
			// mark. For 0xff or 0xfe, two bytes are skipped and no declaration is searched.
			if(c==0xef) skipcount=3;

			byte[] buf=new byte[256];
			// The search covers up to 256 bytes after the first byte, decoded with the platform
			// default charset, which suffices for an ASCII declaration near the start.
			fis.read(buf);
			String start=new String(buf);
			int pos;
			pos=start.indexOf("encoding=");
			if(pos==-1)
			{
				fis.close();
				return null;
			}
			// The value runs between the first quotes after "encoding=": double or single quotes,
			// whichever comes first. With no closing quote, substring throws and null is
			// returned.
			int s=start.indexOf("\"", pos);
			int e=start.indexOf("\"", s+1);
			if(s==-1 || (start.indexOf("'", pos)!=-1 && start.indexOf("'", pos)<s))
			{
				s=start.indexOf("'", pos);
				e=start.indexOf("'", s+1);
			}
			fis.close();
			return start.substring(s+1, e);
		}
		catch(Exception e)
		{
			try{if(fis!=null) fis.close();}
			catch(IOException e1){;}
			return null;
		}
	}

	private void _load(Reader r, DefaultHandler handler)
	{
		try
		{
			InputSource iso=new InputSource(r);
			// Only SAX errors set hasError and errormsg here; the other catches just print the
			// stack trace.
			SAXParser saxp=saxpf.newSAXParser();
			saxp.parse(iso, handler);
			iso.getCharacterStream().close();
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace() ;
		}
		catch(SAXException e)
		{
			this.hasError=true;
			this.errormsg=e.getMessage();
			if(e instanceof SAXParseException)
			errormsg+="\nSor: "+ ((SAXParseException)e).getLineNumber()+
				"\nOszlop: "+((SAXParseException)e).getColumnNumber();
		}
		catch(IOException e)
		{
			e.printStackTrace() ;
		}
		catch(Exception e)
		{
			e.printStackTrace() ;
		}
		catch(Error e)
		{
			e.printStackTrace() ;
		}
	}

}
