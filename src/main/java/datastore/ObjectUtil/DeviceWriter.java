/*
 * Picks one destination for text output and exposes it as a Writer: the servlet context log,
 * standard output in the given charset, or a buffered file in the given charset. The charset name
 * is kept so XMLWriter can put it into the XML declaration. When a stream cannot be opened, the
 * error is printed and getWriter returns null.
 */
package datastore.ObjectUtil;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import javax.servlet.ServletContext;

public class DeviceWriter {

	protected Writer writer;
	protected String charsetName;
	protected String fileName;
	protected ServletContext sc;
	

	public DeviceWriter(ServletContext sc, String charsetName ) {
		// Writer that forwards whole strings to the servlet context log
		class scWriter extends Writer {
			ServletContext sc;
			
			public scWriter(ServletContext sc) {
				this.sc = sc;
			}

			public void close() {
			}

			public void flush() {
			}

			public void write(char[] value, int from, int count) {
			}

			/**
			 * Each string passed here becomes its own log entry, so one XML line that XMLWriter
			 * writes in several pieces can span several entries.
			 */
			public void write(String value) {
				sc.log(value);
			}
			
		}
		
		this.writer = new scWriter(sc);
		this.charsetName = charsetName;
		this.sc = sc;
	}	
		
		public DeviceWriter( String charsetName ) {
		try {
			// This path sets no file name, so getFileName returns null.
			this.writer = new OutputStreamWriter( System.out, charsetName );
		} catch (UnsupportedEncodingException e) {
			System.out.println("error"+e);
		} catch (Exception e) {
			System.out.println("error"+e);
		}
		this.charsetName = charsetName;
	}
	
	public DeviceWriter( String fileName, String charsetName ) {
		try {
			// FileOutputStream replaces an existing file. Text stays in the BufferedWriter until
			// it is flushed, which XMLWriter does in EndBrowser.
			this.writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), charsetName) );
		} catch (UnsupportedEncodingException e) {
			System.out.println("error"+e);
		} catch(FileNotFoundException e) {
			System.out.println("error"+e);
		} catch (Exception e) {
			System.out.println("error"+e);
		}
		this.charsetName = charsetName;
		this.fileName = fileName;
	}

	public Writer getWriter() { return this.writer; }

	public String getCharSetName() { return this.charsetName; }
	
	public String getFileName() { return this.fileName; }

}
