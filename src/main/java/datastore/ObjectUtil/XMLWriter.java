/*
 * Turns ObjectWriter events into indented XML text and writes it to the Writer supplied by a
 * DeviceWriter. Tags are built by joining the bracket and slash fields with the element names. The
 * level argument becomes that many leading tabs, and only AddElement escapes its text. Output is
 * flushed only in EndBrowser, so that call must close every walk.
 */
package datastore.ObjectUtil;

import java.io.IOException;
import java.io.Writer;

public class XMLWriter implements ObjectWriter {

	Writer writer;
	String XMLhead = "";
	String ObjectHead = "";
	String startTag = "<";
	String endTag = ">";
	String closeTag = "/";
	String nl = "\n";
	String tabulator = "\t";
	String equal="=";
	String space=" ";
	String dap="\"";
	
	public XMLWriter(DeviceWriter devicewriter ) {
		this.writer = devicewriter.getWriter();
	}

	public XMLWriter(DeviceWriter devicewriter, String head ) {
		this.writer = devicewriter.getWriter();
		// Example: with charset UTF-8 this yields ?xml version="1.0" encoding="UTF-8"?, which
		// StartBrowser wraps in angle brackets. head is added inside the root start tag, right
		// after its name.
		this.XMLhead = "?xml version="+"\"1.0\" encoding=\""+devicewriter.getCharSetName()+"\"?" ;
		this.ObjectHead = head;
	}
  
	public void StartBrowser( String value ) {
		// ObjectBrowser passes an empty value, so this line holds only the declaration.
		write( this.startTag+value+this.XMLhead+this.endTag+nl );
	}                                       // on start object browse;
  
	public void EndBrowser( String value ) {
		write( value );
		// Text written to a file DeviceWriter stays buffered until this flush runs.
		flush( );
	}                                                  // on end object browse

	public void StartObject( String value ) {
		write( this.startTag+value+this.ObjectHead+this.endTag+nl );
	}                                      // object start
  
	public void EndObject( String value ) {
		// Root object tags are not indented; only elements use step(level).
		write( this.startTag+this.closeTag+value+this.endTag+nl );
	}                                        // object end
  
	public void StartElement( String value, int level ) {
		write( step( level )+this.startTag+value+this.endTag+nl );
	}                        // element start
 
	public void StartElement( String value, int level, String attribute, String attValue ) {
		// attValue is put between double quotes exactly as given, without the escaping that
		// AddElement applies.
		write( step( level )+this.startTag+value+this.space+attribute+this.equal+this.dap+attValue+this.dap+this.endTag+nl );
	}                   // element start with attribute
 
	public void EndElement( String value, int level ) {
		write( step( level )+this.startTag+this.closeTag+value+this.endTag+nl );
	}                          // element end
  
	public void AddValue( String value, int level ) {
		write( step( level )+value+nl );
	}                           // add value
 
	/**
	 * Values are written with markup characters escaped.
	 */
	public void AddElement(String element, String value, int level) {
		// The element name is written as given; only the value between the tags is escaped.
		write( step( level )+this.startTag+element+this.endTag );
		write( escapeText( value ) );
		write( this.startTag+this.closeTag+element+this.endTag+nl );
	} // short record { <element> value </element}

	/**
	 * The ampersand has to be replaced first so that the ampersands added by &lt; and &gt; are not
	 * escaped again. Example: a<b&c becomes a&lt;b&amp;c. Quote characters are left unchanged.
	 */
	private static String escapeText( String value ) {
		if ( value == null ) {
			return value;
		}
		return value.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );
	}

	public void write( String value) {
        try {
          // An IOException is printed and then ignored, so callers are never told that a write
          // failed.
          this.writer.write(value);
        } catch (IOException e) {
          e.printStackTrace();
        }
	}
		  
	public void flush( ) {
        try {
          this.writer.flush();
        } catch(IOException e){
          System.out.println("error"+e);
        } catch(Exception e){
          System.out.println("error"+e);     
        }
	}
  
	/**
	 * Example: level 2 gives two tabs, and level 0 or a negative level gives an empty string.
	 */
	public String step(int level){
        return this.iterStr(tabulator, level);
	}
	
	public String iterStr(String str, int level) {
        String out = new String("");
        
        for (int i=0; i<level;i++){
          out += str;
        }
        return out;
	 }

}
