/*
 * Static helpers built on iText that either create PDFs or rewrite existing PDF files. makePdf and
 * makeImage2Pdf build a PDF in memory from a table model or an image, then write it to a file or
 * hand back the bytes. The put* methods read an input PDF, copy its pages onto a new document and
 * add a background, page numbers, a footer or a copy label. makeallcopy stamps one copy per label
 * through putCopy and joins them with doMerge. The makingsheet methods nest PdfPTables into a
 * landscape form with a header block, one row per step and a signature footer. All of them share
 * the servlet context in sc, which they use for logging and for a configured directory path.
 */
package tools;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.Jpeg;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import datastore.FontAttr;
import datastore.make_makingsheet_row;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.swing.table.DefaultTableModel;

import utilities.prov_Connection;

/**
 * Holds no instance state; its only shared state is the static servlet context below.
 */
@SuppressWarnings("rawtypes")
public class PdfTools {


/**
 * Resolved once when the class loads and used by every method to log errors; makePdf,
 * makeImage2Pdf and makeingsheetPdf also read the init parameter it exposes.
 */
static ServletContext sc=prov_Connection.getInstance(null).getSc();

	/**
	 * Reads its inputs from adatht under the keys titles, dtm, haligns, widths, fattribs,
	 * rowheight and filename. It prints each title as a paragraph, then the model as a table with
	 * a grey header row. Returns an empty table when the file is written, a table holding the
	 * bytes under "baos" when filename is absent, and null if anything throws.
	 */
	public static Hashtable makePdf(Hashtable adatht) {
		try {
			String[] titles=(String[]) adatht.get("titles");
			DefaultTableModel dtm=(DefaultTableModel) adatht.get("dtm");
			int[] haligns=(int[]) adatht.get("haligns");
			int[] widths=(int[]) adatht.get("widths");
			FontAttr[] fattribs=(FontAttr[]) adatht.get("fattribs");

			// -1 means no minimum row height. A missing key also lands here, because
			// Integer.parseInt(null) throws NumberFormatException.
			int sorheight=-1;
			try {
				sorheight=Integer.parseInt( (String) adatht.get("rowheight"));
			}
			catch(NumberFormatException e) {
				sorheight=-1;
			}

			// The sum of the requested column widths in points; it selects the page orientation
			// and caps the table width.
			int summawidth=0;
			for(int i=0;i<widths.length;i++) {
				summawidth+=widths[i];
			}
			
			// Strips the last three path components of the configured parameter and appends
			// WEB-INF/lib/fonts/. For example, /a/b/c/d becomes /a/WEB-INF/lib/fonts/.
			String dir="";
			dir = sc.getInitParameter("bejovoeszamladir");
			int index = dir.lastIndexOf(File.separator);
			dir = dir.substring(0,index);
			index = dir.lastIndexOf(File.separator);
			dir = dir.substring(0,index);
			index = dir.lastIndexOf(File.separator);
			dir = dir.substring(0,index);
			dir=dir.concat(File.separator+"WEB-INF"+File.separator+"lib"+File.separator+"fonts"+File.separator);
			Font fTitle=FontFactory.getFont("helvetica",BaseFont.CP1250, 12,Font.NORMAL);
			Font fHeader=FontFactory.getFont("helvetica",BaseFont.CP1250, 10,Font.NORMAL);
			Font fCell=FontFactory.getFont("helvetica",BaseFont.CP1250, 9,Font.NORMAL);
			int sidemargin=36;
			int topbottommargin=54;

			Document doc;
			Hashtable ht=new Hashtable();
			// A4 is 595 points wide, so with 36-point side margins the portrait text width is 523.
			// Tables of 523 points or wider get a rotated A4 page with an 842-point width.
			if( (PageSize.A4.getWidth()-2*sidemargin)> summawidth ) doc =new Document(PageSize.A4,sidemargin,sidemargin,topbottommargin,topbottommargin);
			else doc =new Document(PageSize.A4.rotate(),sidemargin,sidemargin,topbottommargin,topbottommargin);
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			PdfWriter.getInstance(doc,baos);
			doc.open();
			for(int i=0;i<titles.length;i++) {
				doc.add(new Paragraph( new Phrase(titles[i],fTitle)) );
			}
			PdfPTable table = new PdfPTable(dtm.getColumnCount());
			table.setSpacingBefore(10f);
			// The first row added, the column names, repeats at the top of every page the table
			// spans.
			table.setHeaderRows(1);
			// The usable text width: 523 points in portrait or 770 in landscape.
			int tw=(int) (doc.right()-doc.left());
			// The table takes the smaller of the summed widths and the text width. The widths
			// array only sets relative proportions, so for {100,300} on a 770-point page the
			// columns come out at 100 and 300. Both branches need widths.length to equal the
			// column count, or setWidths throws and the whole call returns null.
			if(summawidth<tw) {
				table.setTotalWidth(summawidth);
				table.setLockedWidth(true);
				table.setWidths(widths);
			}
			else {
				table.setTotalWidth(tw);
				table.setLockedWidth(true);
				table.setWidths(widths);
			}
			// define header cells

			for(int j=0;j<dtm.getColumnCount();j++) {
				PdfPCell cell=new PdfPCell(new Phrase(dtm.getColumnName(j),fHeader));
				cell.setBackgroundColor(new BaseColor(200, 200, 200));
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setMinimumHeight(30); 
				table.addCell(cell);
			}
			// import data rows
			for(int i=0;i<dtm.getRowCount();i++) {
				for(int j=0;j<dtm.getColumnCount();j++) {
					Font fCurrCell;
					// Font attributes are indexed by row, not by column. A non-null entry gives
					// every cell in that row its size and style; a null entry falls back to the
					// 9-point default.
					if(fattribs[i]!=null)fCurrCell=FontFactory.getFont("helvetica",BaseFont.CP1250, fattribs[i].size,fattribs[i].type);
					else fCurrCell=fCell;
					// Every model value must be a String, or the cast throws and makePdf returns
					// null.
					PdfPCell cell=new PdfPCell(new Phrase((String )dtm.getValueAt(i,j),fCurrCell));
					// An haligns array shorter than the column count throws on access; that column
					// then falls back to left alignment.
					try {
						cell.setHorizontalAlignment(haligns[j]);
					}
					catch(Exception e) {
						cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					}
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					// Applies the configured height only when it is positive, so -1 or 0 leaves
					// rows sized by their content.
					if(sorheight>0)cell.setMinimumHeight(sorheight); 
					table.addCell(cell);
				}
				// Pads an incomplete row with default cells so the next model row starts in the
				// first column.
				table.completeRow();
			}
			doc.add(table);
			doc.close();
			// With a filename the bytes go to that file and the returned table stays empty.
			// Without one, the caller reads the stream from "baos".
			String fn=(String) adatht.get("filename");
			if(fn==null)ht.put("baos",baos);
			else {
				FileOutputStream fos=new FileOutputStream(fn);
				baos.writeTo(fos);
				fos.close();
				baos=null;
				fos=null;
				System.gc();
			}
			return ht;
		}
		catch (Exception e) {
			// Any failure, including a missing key or a wrong cast, is logged and turned into a
			// null return, so callers have to check for null.
			sc.log("makePdf",e);
			return null;
		}
	}


	/**
	 * Converts width counts into points by multiplying by charwidth, widening each column to fit
	 * its header text. For example, widths {5,3}, headers "Name" and "Quantity" and charwidth 6
	 * give {max(30,24), max(18,48)} = {30,48}.
	 */
	public static int[] adjustColumnWidth(DefaultTableModel dtm,int[] widths, int charwidth) {

		String[] titles=new String[dtm.getColumnCount()];
		for(int i=0;i<titles.length;i++) {
			titles[i]=dtm.getColumnName(i);
		}

		// When the counts differ, the input array comes back unchanged and unscaled, not converted
		// to points.
		if(titles.length!=widths.length) return widths;
		int[] ret=new int[widths.length];
		for(int i=0;i<widths.length;i++) {
			ret[i]=Math.max( widths[i]*charwidth, titles[i].length()*charwidth);
		}
		return ret;
	}


	/**
	 * Writes output_pdf with the first page of background_pdf centred under every page of
	 * input_pdf. Returns 0 on success and 1 after logging any exception. Every output page takes
	 * the size of the input's first page.
	 */
	public static int putBackground(String input_pdf, String background_pdf, String output_pdf) {
		try {
			PdfReader r = new PdfReader(input_pdf);
			PdfReader pdfReader=new PdfReader(background_pdf);
			// 1. initialize the PDF document:
			Document document = new Document(r.getPageSize(1));
			// 2. initialize the output stream:
			OutputStream output = new FileOutputStream(output_pdf);
			PdfWriter writer = PdfWriter.getInstance(document, output);
			// 3. open the document:
			document.open();
			// 4. initialize the content:
			PdfContentByte cb = writer.getDirectContent();
			// Only page 1 of the background file is imported, and that one template is reused on
			// every page.
			PdfImportedPage page=writer.getImportedPage(pdfReader,1);
            // Centres the background. For a 595-point page and a 500-point background, x =
            // (595-500)/2 = 47.5; a larger background gets a negative offset and is cropped evenly
            // on both sides.
            float x=(document.getPageSize().getWidth()-page.getWidth())/2.0f;
            float y=(document.getPageSize().getHeight()-page.getHeight())/2.0f;
			for(int i=0;i<r.getNumberOfPages();i++) {
				// The background is drawn before the input page in the same content layer, so the
				// input page is painted over it.
				cb.addTemplate(page,x,y);
				PdfImportedPage page2=writer.getImportedPage(r,i+1);
				cb.addTemplate(page2,0,0);
				document.newPage();
			}
			output.flush();
			document.close();
			output.close();
			output=null;
			System.gc();
			return 0;
		} catch (IOException e) {
			sc.log("error", e);
		}
		catch (DocumentException e) {
			sc.log("error", e);
		}
		catch (Exception e) {
			sc.log("error", e);
		}		
		// Only reached after an exception has been logged; 0 is returned only from inside the try
		// block.
		return 1;
	}
	
	/**
	 * Copies each input page and adds a right-aligned label such as "title 3 / 7" in 8-point
	 * Helvetica. Returns 0 on success or 1 after an IOException or DocumentException; other
	 * exceptions propagate.
	 */
	public static int putLapszam(String input_pdf, String title,int mleft,int mright,int mtop,int mbottom,int dy, String output_pdf) {
		try {
			PdfReader r = new PdfReader(input_pdf);
			// 1. initialize the PDF document:
			Document document = new Document(r.getPageSize(1),mleft,mright,mtop,mbottom);
			// 2. initialize the output stream:
			OutputStream output = new FileOutputStream(output_pdf);
			PdfWriter writer = PdfWriter.getInstance(document, output);
			// 3. open the document:
			Font f = FontFactory.getFont("helvetica",BaseFont.CP1250,8,Font.NORMAL);
			document.open();
			// 4. initialize the content:
			PdfContentByte cb = writer.getDirectContentUnder();
			// Uses the page-1 size and the given margins for every output page; a new page is
			// started after each copied page.
			for(int i=0;i<r.getNumberOfPages();i++) {
				PdfImportedPage page2=writer.getImportedPage(r,i+1);
				// Drawn on the under-content layer, so the copied page sits below the label added
				// through the document flow.
				cb.addTemplate(page2,0,0);
				PdfPTable t=new PdfPTable(1);
				t.setWidthPercentage(100f);
				PdfPCell c=new PdfPCell(new Phrase(title+" "+(i+1)+" / "+r.getNumberOfPages(),f));
				c.setVerticalAlignment(Element.ALIGN_BOTTOM);
				c.setHorizontalAlignment(Element.ALIGN_RIGHT);
				// The borderless cell is dy points tall with bottom-aligned text, so the label
				// sits dy points below the top margin. This is how callers push the number down to
				// the foot of the page.
				c.setFixedHeight(dy);
				c.setBorder(PdfPCell.NO_BORDER);
				t.addCell(c);
				document.add(t);
				document.newPage();
			}
			output.flush();
			document.close();
			output.close();
			output=null;
			System.gc();
			return 0;
		} catch (IOException e) {
			sc.log("error", e);
		}
		catch (DocumentException e) {
			sc.log("error", e);
		}	
		return 1;
	}

	/**
	 * Same as the single-label version, but a two-column table puts lefttitle at the bottom left
	 * and the page counter at the bottom right on the same line.
	 */
	public static int putLapszam(String input_pdf, String title,String lefttitle,int mleft,int mright,int mtop,int mbottom,int dy, String output_pdf) {
		try {
			PdfReader r = new PdfReader(input_pdf);
			// 1. initialize the PDF document:
			Document document = new Document(r.getPageSize(1),mleft,mright,mtop,mbottom);
			// 2. initialize the output stream:
			OutputStream output = new FileOutputStream(output_pdf);
			PdfWriter writer = PdfWriter.getInstance(document, output);
			// 3. open the document:
			Font f = FontFactory.getFont("helvetica",BaseFont.CP1250,8,Font.NORMAL);
			document.open();
			// 4. initialize the content:
			PdfContentByte cb = writer.getDirectContentUnder();
			for(int i=0;i<r.getNumberOfPages();i++) {
				PdfImportedPage page2=writer.getImportedPage(r,i+1);
				cb.addTemplate(page2,0,0);
				// Without setWidths the two columns split the width equally.
				PdfPTable t=new PdfPTable(2);
				t.setWidthPercentage(100f);
				PdfPCell c=new PdfPCell(new Phrase(lefttitle,f));
				c.setVerticalAlignment(Element.ALIGN_BOTTOM);
				c.setHorizontalAlignment(Element.ALIGN_LEFT);
				c.setFixedHeight(dy);
				c.setBorder(PdfPCell.NO_BORDER);
				t.addCell(c);
				c=new PdfPCell(new Phrase(title+" "+(i+1)+" / "+r.getNumberOfPages(),f));
				c.setVerticalAlignment(Element.ALIGN_BOTTOM);
				c.setHorizontalAlignment(Element.ALIGN_RIGHT);
				c.setFixedHeight(dy);
				c.setBorder(PdfPCell.NO_BORDER);
				t.addCell(c);
				document.add(t);
				document.newPage();
			}
			output.flush();
			document.close();
			output.close();
			output=null;
			System.gc();
			return 0;
		} catch (IOException e) {
			sc.log("error", e);
		}
		catch (DocumentException e) {
			sc.log("error", e);
		}	
		return 1;
	}

	

	/**
	 * Combines putBackground and putLapszam: centred background, then the input page, then the
	 * page counter. Unlike those two, it also catches any other Exception, so it always returns 0
	 * or 1.
	 */
	public static int putBackgroundandLapszam(String input_pdf, String title,int mleft,int mright,int mtop,int mbottom,int dy, String background_pdf, String output_pdf) {
		try {
			PdfReader r = new PdfReader(input_pdf);
			PdfReader pdfReader=new PdfReader(background_pdf);
			// 1. initialize the PDF document:
			Document document = new Document(r.getPageSize(1),mleft,mright,mtop,mbottom);
			// 2. initialize the output stream:
			OutputStream output = new FileOutputStream(output_pdf);
			PdfWriter writer = PdfWriter.getInstance(document, output);
			// 3. open the document:
			Font f = FontFactory.getFont("helvetica",BaseFont.CP1250,8,Font.NORMAL);
			document.open();
			// 4. initialize the content:
			PdfContentByte cb = writer.getDirectContent();
			// Background placement follows putBackground: page 1 of background_pdf, centred by the
			// same arithmetic and drawn on the direct content before the input page.
			PdfImportedPage page=writer.getImportedPage(pdfReader,1);
            float x=(document.getPageSize().getWidth()-page.getWidth())/2.0f;
            float y=(document.getPageSize().getHeight()-page.getHeight())/2.0f;
			for(int i=0;i<r.getNumberOfPages();i++) {
				cb.addTemplate(page,x,y);
				PdfImportedPage page2=writer.getImportedPage(r,i+1);
				cb.addTemplate(page2,0,0);
				PdfPTable t=new PdfPTable(1);
				t.setWidthPercentage(100f);
				PdfPCell c=new PdfPCell(new Phrase(title+" "+(i+1)+" / "+r.getNumberOfPages(),f));
				c.setVerticalAlignment(Element.ALIGN_BOTTOM);
				c.setHorizontalAlignment(Element.ALIGN_RIGHT);
				c.setFixedHeight(dy);
				c.setBorder(PdfPCell.NO_BORDER);
				t.addCell(c);
				document.add(t);
				document.newPage();
			}
			output.flush();
			document.close();
			output.close();
			output=null;
			System.gc();
			return 0;
		} catch (IOException e) {
			sc.log("error", e);
		}
		catch (DocumentException e) {
			sc.log("error", e);
		}
		catch (Exception e) {
			sc.log("error", e);
		}
		return 1;
	}

	/**
	 * Adds the title, left-aligned, near the bottom of every page, or only of the last page when
	 * onlylastpage is set. The bottom margin is forced to 0 so the fixed-height cell can reach the
	 * foot of the page.
	 */
	public static int putFooter(String input_pdf, String title, boolean onlylastpage,int mleft,int mright,int mtop, int mbottom,String output_pdf) {
		try {
			PdfReader r = new PdfReader(input_pdf);
			// 1. initialize the PDF document:
			Document document = new Document(r.getPageSize(1),mleft,mright,mtop,0);
			// The cell height that places its bottom 20 points above the page edge. On an
			// 842-point page with mtop 36 it is 842-36-20 = 786, so the cell ends at y =
			// 842-36-786 = 20.
			int dy=(int) document.getPageSize().getHeight()-mtop-20;
			// 2. initialize the output stream:
			OutputStream output = new FileOutputStream(output_pdf);
			PdfWriter writer = PdfWriter.getInstance(document, output);
			// 3. open the document:
			Font f = FontFactory.getFont("helvetica",BaseFont.CP1250,8,Font.NORMAL);
			document.open();
			// 4. initialize the content:
			PdfContentByte cb = writer.getDirectContentUnder();
			for(int i=0;i<r.getNumberOfPages();i++) {
				PdfImportedPage page2=writer.getImportedPage(r,i+1);
				cb.addTemplate(page2,0,0);
				// With onlylastpage, the earlier pages are copied without a footer and only index
				// numberOfPages-1 gets one; with one page that single page gets it.
				if( (onlylastpage) && (i!=(r.getNumberOfPages()-1)) ) {
					document.newPage();
				}
				else{
					PdfPTable t=new PdfPTable(1);
					t.setWidthPercentage(100f);
					PdfPCell c=new PdfPCell(new Phrase(title,f));
					c.setVerticalAlignment(Element.ALIGN_BOTTOM);
					c.setHorizontalAlignment(Element.ALIGN_LEFT);
					c.setFixedHeight(dy);
					c.setBorder(PdfPCell.NO_BORDER);
					t.addCell(c);
					document.add(t);
					document.newPage();
				}
			}
			output.flush();
			document.close();
			output.close();
			output=null;
			System.gc();
			return 0;
		} catch (IOException e) {
			sc.log("error", e);
		}
		catch (DocumentException e) {
			sc.log("error", e);
		}	
		return 1;
	}

	/**
	 * Wraps the image bytes under the "image" key in a one-page PDF sized to the image. It returns
	 * results the same way makePdf does: a file write, a "baos" entry, or null on any failure.
	 */
	public static Hashtable makeImage2Pdf(Hashtable adatht) {
		try {
			byte[] bytes=(byte[]) adatht.get("image");

			String dir="";
			dir = sc.getInitParameter("bejovoeszamladir");
			int index = dir.lastIndexOf(File.separator);
			dir = dir.substring(0,index);
			index = dir.lastIndexOf(File.separator);
			dir = dir.substring(0,index);
			index = dir.lastIndexOf(File.separator);
			dir = dir.substring(0,index);
			dir=dir.concat(File.separator+"WEB-INF"+File.separator+"lib"+File.separator+"fonts"+File.separator);
			Hashtable ht=new Hashtable();


			Image img=Image.getInstance(bytes);
			// The page is the image plus 60 points each way, with 30-point margins, so the content
			// area matches the image size exactly.
			Document doc =new Document(new Rectangle(img.getWidth()+60,img.getHeight()+60),30,30,30,30);
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			PdfWriter.getInstance(doc,baos);
			doc.open();
			doc.add(img);
			doc.close();
			String fn=(String) adatht.get("filename");
			if(fn==null)ht.put("baos",baos);
			else {
				FileOutputStream fos=new FileOutputStream(fn);
				baos.writeTo(fos);
				fos.close();
				baos=null;
				fos=null;
				System.gc();
			}
			return ht;
		}
		catch (Exception e) {
			sc.log("makePdf",e);
			return null;
		}
	}


	/**
	 * Relative column widths for the making-sheet rows. Header and material rows use five columns,
	 * general rows three columns whose last 85 equals 40+20+25, and check rows five columns with
	 * the last two swapped to 25/20.
	 */
	static int[] headerrelwidth=new int[] {7,8,40,20,25};
	static int[] generalrelwidth=new int[] {7,8,85};
	static int[] checkrelwidth=new int[] {7,8,40,25,20};

	/**
	 * Builds the column caption row. Its fifth cell nests a three-column table so the sub-captions
	 * line up with the material detail table in material rows.
	 */
	private static PdfPTable getmakingsheetrowheader(Hashtable langht) {
		PdfPTable table = new PdfPTable(5);
		// define header cells
		try {
			// A failure here is ignored, leaving equal column widths; the array length matches the
			// five columns.
			table.setWidths(headerrelwidth);
		} catch (DocumentException e) {
		}
		table.addCell(getCell(langht.get("make_bemeresisorrend"),10,Font.BOLD));
		table.addCell(getCell(langht.get("make_duration"),10,Font.BOLD));
		table.addCell(getCell(langht.get("make_bemeresieloiras"),10,Font.BOLD));
		table.addCell(getCell(langht.get("make_alapanyagneve"),10,Font.BOLD));
		PdfPTable alapa_table = new PdfPTable(3);
		alapa_table.addCell(getCell(langht.get("make_azonossagiszam"),10,Font.BOLD));
		alapa_table.addCell(getCell(langht.get("make_eloirtnetto"),10,Font.BOLD));
		alapa_table.addCell(getCell(langht.get("make_actual_netto"),10,Font.BOLD));
		table.addCell(alapa_table);
		return table;
	}

	/**
	 * Renders one sheet row as its own table so rows of different layouts can be stacked in the
	 * one-column outer table. A non-numeric type makes parseInt throw NumberFormatException to the
	 * caller.
	 */
	public static PdfPTable getmakingsheetrow(make_makingsheet_row rowdata,Hashtable langht) {
		int type=Integer.parseInt(rowdata.type);
		Font f = FontFactory.getFont("helvetica",BaseFont.CP1250,10,Font.NORMAL);
		PdfPTable table;
		PdfPCell cell;
		// 0 is a general step with number, duration and description; 1 adds the material, its
		// weight and the batch table; 2 adds the check text and a signature label. Any other value
		// yields an empty one-column table.
		switch(type) {
		case 0:
			table= new PdfPTable(3);
			try {
				table.setWidths(generalrelwidth);
			} catch (DocumentException e) {
			}
			cell = new PdfPCell(new Phrase(rowdata.sorszam, f));
			table.addCell(cell);
			cell = new PdfPCell(new Phrase(rowdata.duration, f));
			table.addCell(cell);
			cell = new PdfPCell(new Phrase(rowdata.descript, f));
			table.addCell(cell);
			break;
		case 1:
			table= new PdfPTable(5);
			try {
				table.setWidths(headerrelwidth);
			} catch (DocumentException e) {
			}
			cell = new PdfPCell(new Phrase(rowdata.sorszam, f));
			table.addCell(cell);
			cell = new PdfPCell(new Phrase(rowdata.duration, f));
			table.addCell(cell);
			cell = new PdfPCell(new Phrase(rowdata.descript, f));
			table.addCell(cell);
			cell = new PdfPCell(new Phrase(rowdata.matter+"\n"+ new Phrase(rowdata.sum_weight,f), f));
			table.addCell(cell);
			// The material details go into a nested three-column table with one row per entry.
			cell = new PdfPCell(getTableFromvector(rowdata.matter_sarzs_data,f));
			table.addCell(cell);
			break;
		case 2:
			table= new PdfPTable(5);
			try {
				table.setWidths(checkrelwidth);
			} catch (DocumentException e) {
			}
			cell = new PdfPCell(new Phrase(rowdata.sorszam, f));
			table.addCell(cell);
			cell = new PdfPCell(new Phrase(rowdata.duration, f));
			table.addCell(cell);
			cell = new PdfPCell(new Phrase(rowdata.descript, f));
			table.addCell(cell);
			cell = new PdfPCell(new Phrase(rowdata.chk_text, f));
			table.addCell(cell);
			// The fifth column of a check row holds a label taken from langht under
			// "stostoredoc_frm_sign".
			cell = new PdfPCell(new Phrase((String) langht.get("stostoredoc_frm_sign"), f));
			table.addCell(cell);
			break;
		default:
			table= new PdfPTable(1);
			break;
		}
		return table;
	}
	/**
	 * Each element must be a Vector with at least three String entries, and each element becomes
	 * one row of three cells. An empty vector gives a table with no rows.
	 */
	private static PdfPTable getTableFromvector(Vector matter_sarzs_data,Font f) {
		PdfPTable table = new PdfPTable(3);
		for(int i=0;i<matter_sarzs_data.size();i++) {
			Vector v=(Vector) matter_sarzs_data.get(i);
			PdfPCell cell = new PdfPCell(new Phrase((String)v.get(0), f));
			table.addCell(cell);
			cell = new PdfPCell(new Phrase((String)v.get(1), f));
			table.addCell(cell);
			cell = new PdfPCell(new Phrase((String)v.get(2), f));
			table.addCell(cell);
		}
		return table;
	}
	/**
	 * Lists each String of the vector in its own row of a one-column table.
	 */
	private static PdfPTable getTableFromvectorActual(Vector matter_sarzs_data,Font f) {
		PdfPTable table = new PdfPTable(1);
		for(int i=0;i<matter_sarzs_data.size();i++) {
			String s = (String)matter_sarzs_data.get(i);
			PdfPCell cell = new PdfPCell(new Phrase(s, f));
			table.addCell(cell);
		}
		return table;
	}
	
	/**
	 * The outer table has one column: the caption row marked as a header so it repeats on each
	 * page, then one nested table per row.
	 */
	public static PdfPTable getmakingsheettable(Hashtable langht, Vector rows) {
		PdfPTable table=new PdfPTable(1);
		table.addCell(getmakingsheetrowheader(langht));
		table.setHeaderRows(1);
		for(int i=0;i<rows.size();i++)
			table.addCell(getmakingsheetrow((make_makingsheet_row)rows.get(i),langht));
		return table;
	}

	/**
	 * Stacks five nested tables, each a full-width row of labels, values and signature blocks.
	 */
	public static PdfPTable getmakingsheetfooter(Hashtable langht, Hashtable dataht) {
		PdfPTable table=new PdfPTable(1);
		table.addCell(footer(langht,dataht));
		table.addCell(footer0(langht,dataht));
		table.addCell(footer1(langht,dataht));
		table.addCell(footer2(langht,dataht));
		table.addCell(footer3(langht,dataht));
		return table;
	}
	private static PdfPTable footer(Hashtable langht, Hashtable dataht) {
		PdfPTable table=new PdfPTable(4);
		table.addCell(getCell(langht.get("lab_recipe_tech_mintavetel"),10));
		table.addCell(getCell(dataht.get("tech_mintavetel"),10));
		table.addCell(getCell(langht.get("lab_recipe_tech_homogenic"),10));
		table.addCell(getCell(dataht.get("tech_homogenic"),10));
		return table;
	}
	private static PdfPTable footer0(Hashtable langht, Hashtable dataht) {
		PdfPTable table=new PdfPTable(2);
		table.addCell(getCell(langht.get("make_gyartastvegezte"),10));
		table.addCell(getCell(langht.get("make_bemerestvegezte"),10));
		return table;
	}
	private static PdfPTable footer1(Hashtable langht, Hashtable dataht) {
		PdfPTable table=new PdfPTable(3);
		table.addCell(getCell(langht.get("make_minosites"),10));
		table.addCell(getCell(langht.get("make_minositestvegezte"),10));
		table.addCell(getCell(langht.get("store_frm_date"),10));
		return table;
	}
	private static PdfPTable footer2(Hashtable langht, Hashtable dataht) {
		PdfPTable table=new PdfPTable(4);
		table.addCell(getCell(langht.get("msg_makename_hdr"),10));
		table.addCell(getSignatureTable((String)langht.get("make_fejlesztesilaborans")));
		table.addCell(getCell(langht.get("make_ellenorizte"),10));
		table.addCell(getSignatureTable((String)langht.get("make_muszakvezetogyarto")));
		return table;
	}
	private static PdfPTable footer3(Hashtable langht, Hashtable dataht) {
		PdfPTable table=new PdfPTable(4);
		table.addCell(getCell(langht.get("make_jovahagyta"),10));
		table.addCell(getSignatureTable((String)langht.get("make_laborvezeto")));
		// An empty cell keeps the fourth column of this row aligned with the third signature
		// block.
		table.addCell("");
		table.addCell(getSignatureTable((String)langht.get("make_technologusvez")));
		return table;
	}

	// dotted signature line with the role name below it
	private static PdfPTable getSignatureTable(String s) {
		PdfPTable table = new PdfPTable(1);
		table.addCell(getCell(".....................", 12, Font.NORMAL, Element.ALIGN_CENTER, PdfPCell.NO_BORDER));
		table.addCell(getCell(s, 12, Font.NORMAL, Element.ALIGN_CENTER, PdfPCell.NO_BORDER));
		return table;
	}

	/**
	 * The top row holds the logo and code, the title and batch size, and the page and date fields;
	 * the bottom part holds the notes and the process fields.
	 */
	public static PdfPTable getmakingsheethead(String dir, Hashtable langht,Hashtable dataht) {
		PdfPTable table=new PdfPTable(1);
		table.addCell(top(dir,langht,dataht));
		table.addCell(bottom(langht,dataht));
		return table;
	}
	private static PdfPTable top(String dir,Hashtable langht,Hashtable dataht) {
		PdfPTable table=new PdfPTable(3);
		table.addCell(topleft(dir,langht,dataht));
		table.addCell(topcenter(langht,dataht));
		table.addCell(topright(langht,dataht));
		return table;
	}
	/**
	 * dir must end with a separator, because the logo is read from dir plus "logo.jpg".
	 */
	private static PdfPTable topleft(String dir,Hashtable langht,Hashtable dataht) {
		PdfPTable table=new PdfPTable(1);
		File f=new File(dir+"logo.jpg");
		try {
			FileInputStream fis = new FileInputStream(f);

			// The buffer is sized from the file length. If the file is missing or the image is
			// rejected, the exception is dropped and the table holds only the code cell.
			byte[] bt=new byte[(int) f.length()];
			fis.read(bt);
			fis.close();
			table.addCell(new Jpeg(bt));
		} catch (BadElementException e) {
		} catch (IOException e) {
		}
		// Label and value are joined with ": "; a missing value shows as "null" through string
		// concatenation.
		table.addCell(getCell((String) langht.get("lab_recipe_tech_code")+": "+ dataht.get("tech_code")));

		return table;
	}
	private static PdfPTable topcenter(Hashtable langht,Hashtable dataht) {
		PdfPTable table=new PdfPTable(1);
		table.addCell(getCell(langht.get("make_manufacturing"), 14, Font.BOLD, Element.ALIGN_CENTER, PdfPCell.NO_BORDER));
		table.addCell(getCell( dataht.get("mattername"), 12, Font.BOLD, Element.ALIGN_CENTER, PdfPCell.NO_BORDER));
		table.addCell(getCell((String) langht.get("make_sarzsnagysag")+": "+dataht.get("netto"),10));
		return table;
	}
	private static PdfPTable topright(Hashtable langht,Hashtable dataht) {
		PdfPTable table=new PdfPTable(2);
		// Shows the page and total-page labels from langht joined by a slash; no page numbers are
		// filled in here.
		table.addCell(getCell( langht.get("store_frm_page")+"/" + langht.get("msg_sumpagecount"),10));
		table.addCell(getCell( " ",10));
		table.addCell(getCell( langht.get("make_madedate"),10));
		table.addCell(getCell( dataht.get("gydate"),10));
		table.addCell(getCell( langht.get("lab_recipe_tech_valtozatszam"),10));
		table.addCell(getCell( dataht.get("tech_valtozat"),10));
		return table;
	}

	/**
	 * The note row uses getCell(Object), so it has the default font, and an empty cell when
	 * tech_note is absent.
	 */
	private static PdfPTable bottom(Hashtable langht,Hashtable dataht) {
		PdfPTable table=new PdfPTable(1);
		table.addCell(bottom1(langht,dataht));
		table.addCell(getCell(dataht.get("tech_note")));
		table.addCell(bottom2(langht,dataht));
		table.addCell(botom3(langht,dataht));
		return table;
	}
	private static PdfPTable bottom1(Hashtable langht,Hashtable dataht) {
		PdfPTable table=new PdfPTable(2);
		table.addCell(getCell(langht.get("make_bemeresicim"),12));
		table.addCell(getCell((String) langht.get("mb_frm_gysz")+	dataht.get("gyartasiszam"),10));
		return table;
	}
	private static PdfPTable bottom2(Hashtable langht,Hashtable dataht) {
		PdfPTable table=new PdfPTable(2);
		try {
			// A failure is ignored and leaves the two columns equal.
			table.setWidths(new int[] {75,25});
		} catch (DocumentException e) {

		}
		table.addCell(getCell((String)langht.get("make_homogenedeny"),10));
		table.addCell(getCell((String)langht.get("make_begintime")+"....."+langht.get("msg_hour")+"....."+langht.get("fuv_time_minute"),10));
		return table;
	}
	private static PdfPTable botom3(Hashtable langht,Hashtable dataht) {
		PdfPTable table=new PdfPTable(6);
		try {
			table.setWidths(new int[] {15,15,15,15,15,25});
		} catch (DocumentException e) {

		}
		table.addCell(getCell((String)langht.get("make_factory"),10));
		table.addCell(getCell((String)langht.get("make_gyartomerleg"),10));
		table.addCell(getCell((String)langht.get("make_gongyolegszam"),10));
		table.addCell(getCell((String)langht.get("make_gongyolegsuly"),10));
		table.addCell(getCell((String)langht.get("make_szivattyuszar"),10));
		table.addCell(getCell((String)langht.get("make_endtime")+"........."+langht.get("msg_hour")+"....."+langht.get("fuv_time_minute"),10));
		return table;
	}

	/**
	 * Each overload returns an empty, unstyled cell for null. In the aligned versions this skips
	 * the alignment and border settings, so a null value keeps the default border.
	 */
	public static PdfPCell getCell(Object o){
		if(o==null) return new PdfPCell(new Phrase(""));
		return new PdfPCell(new Phrase( o.toString()));
	}
	public static PdfPCell getCell(Object o,int fontsize){
		Font fTitle=FontFactory.getFont("helvetica",BaseFont.CP1250, fontsize,Font.NORMAL);
		if(o==null) return new PdfPCell(new Phrase(""));
		return new PdfPCell(new Phrase( o.toString(),fTitle)); 
	}

	public static PdfPCell getCell(Object o, int fontsize, int ftype){
		Font fTitle=FontFactory.getFont("helvetica",BaseFont.CP1250, fontsize,ftype);
		if(o==null) return new PdfPCell(new Phrase(""));
		return new PdfPCell(new Phrase( o.toString(),fTitle));
	}

	public static PdfPCell getCell(Object o, int fontsize, int ftype,int align){
		Font fTitle=FontFactory.getFont("helvetica",BaseFont.CP1250, fontsize,ftype);
		if(o==null) return new PdfPCell(new Phrase(""));
		PdfPCell cell =new PdfPCell(new Phrase(o.toString(),fTitle));
		cell.setHorizontalAlignment(align);
		return cell;
	}
/**
 * Used for centred, borderless text such as the signature blocks and the sheet titles.
 */
public static PdfPCell getCell(Object o, int fontsize, int ftype,int align, int border){
	Font fTitle=FontFactory.getFont("helvetica",BaseFont.CP1250, fontsize,ftype);
	if(o==null) return new PdfPCell(new Phrase(""));
	PdfPCell cell =new PdfPCell(new Phrase( o.toString(),fTitle));
	cell.setHorizontalAlignment(align);
	cell.setBorder(border);
	return cell;
}
	/**
	 * Writes the making sheet to filename on landscape A4 with 25-point margins. Returns true
	 * after closing, even if closing the stream failed and was logged. Returns false after a
	 * FileNotFoundException or DocumentException; other runtime exceptions propagate.
	 */
	public static boolean makeingsheetPdf(String filename, Hashtable langht, Hashtable dataht) {
		try {
			String dir="";
			dir = sc.getInitParameter("bejovoeszamladir");
			// The directory is derived the same way as in makePdf and then used as the logo
			// directory for the header.
			int index = dir.lastIndexOf(File.separator);
			dir = dir.substring(0,index);
			index = dir.lastIndexOf(File.separator);
			dir = dir.substring(0,index);
			index = dir.lastIndexOf(File.separator);
			dir = dir.substring(0,index);
			dir=dir.concat(File.separator+"WEB-INF"+File.separator+"lib"+File.separator+"fonts"+File.separator);

			FontFactory.getFont("helvetica",BaseFont.CP1250,14,Font.NORMAL);

			// Landscape A4 is 842 by 595 points.
			Document doc =new Document(PageSize.A4.rotate(),25,25,25,25);
			FileOutputStream fos = new FileOutputStream(filename);
			PdfWriter.getInstance(doc,fos);

			doc.open();
			PdfPTable table=getmakingsheethead(dir,langht,dataht);
			// All three tables are locked to the same 800-point width so their column edges line
			// up from header to footer.
			table.setTotalWidth(800);
			table.setLockedWidth(true);
			doc.add(table);

			// dataht must hold the step rows under "rows" as a Vector of make_makingsheet_row.
			Vector rows = (Vector) dataht.get("rows");

			table=getmakingsheettable(langht,rows);
			table.setTotalWidth(800);
			table.setLockedWidth(true);
			doc.add(table);

			table = getmakingsheetfooter(langht,dataht);
			table.setTotalWidth(800);
			table.setLockedWidth(true);
			doc.add(table);

			doc.close();
			try {
				fos.close();
			} catch (IOException e) {
					sc.log("error", e);
			}
			fos=null;
			System.gc();
			return true;
		} catch (FileNotFoundException e) {
			sc.log("makeingsheetPdf error", e);
		} catch (DocumentException e) {
			sc.log("makeingsheetPdf error", e);
		}

		return false;
	}

	/**
	 * Like putLapszam, but the output pages take their size from the rotated page-1 size and turn
	 * each input page to match. Margins are fixed at 25 points, not taken from the parameters.
	 */
	public static int putLapszamGYL(String input_pdf,String title,int mleft,int mright,int mtop,int mbottom,int dy, String output_pdf) {
		try {
			PdfReader r = new PdfReader(input_pdf);
			// 1. initialize the PDF document:
			Document document = new Document(r.getPageSizeWithRotation(1),25,25,25,25);
			// 2. initialize the output stream:
			OutputStream output = new FileOutputStream(output_pdf);
			PdfWriter writer = PdfWriter.getInstance(document, output);
			// 3. open the document:
			Font f = FontFactory.getFont("helvetica",BaseFont.CP1250,8,Font.NORMAL);
			document.open();
			// 4. initialize the content:
			PdfContentByte cb = writer.getDirectContentUnder();
			for(int i=0;i<r.getNumberOfPages();i++) {
				PdfImportedPage page2=writer.getImportedPage(r,i+1);
				// The angle comes from page 1's rotation and is applied to every page.
				double angle= r.getPageRotation(1) *Math.PI/180.0;
				// Rotates the imported page by that angle and, when turned, shifts it up by the
				// rotated page height so it lands inside the page; at 90 degrees the matrix is
				// (0,-1,1,0) with a y offset equal to the rotated height.
				cb.addTemplate(page2,(float) Math.cos(angle),(float) -Math.sin(angle),(float) Math.sin(angle),(float) Math.cos(angle),0,angle==0 ? 0 : r.getPageSizeWithRotation(i+1).getHeight());

				PdfPTable t=new PdfPTable(1);
				t.setWidthPercentage(100f);
				PdfPCell c=new PdfPCell(new Phrase(title+" "+(i+1)+" / "+r.getNumberOfPages(),f));
				c.setVerticalAlignment(Element.ALIGN_BOTTOM);
				c.setHorizontalAlignment(Element.ALIGN_RIGHT);
				c.setFixedHeight(dy);
				c.setBorder(PdfPCell.NO_BORDER);
				t.addCell(c);
				document.add(t);
				document.newPage();
			}
			output.flush();
			document.close();
			output.close();
			output=null;
			System.gc();
			return 0;
		} catch (IOException e) {
			sc.log("error", e);
		}
		catch (DocumentException e) {
				sc.log("error", e);
		}
		return 1;
	}

	/**
	 * Adds two labels rotated 90 degrees, lefttitle and then the page counter, each in its own row
	 * of a one-column table at the top left of the content area. No fixed height is set, so each
	 * row takes the height of its rotated text.
	 */
	public static int putLapszamLandscape(String input_pdf, String title,String lefttitle,int mleft,int mright,int mtop,int mbottom,int dy, String output_pdf) {
		try {
			PdfReader r = new PdfReader(input_pdf);
			// 1. initialize the PDF document:
			Document document = new Document(r.getPageSize(1),mleft,mright,mtop,mbottom);
			// 2. initialize the output stream:
			OutputStream output = new FileOutputStream(output_pdf);
			PdfWriter writer = PdfWriter.getInstance(document, output);
			// 3. open the document:
			Font f = FontFactory.getFont("helvetica",BaseFont.CP1250,8,Font.NORMAL);
			document.open();
			// 4. initialize the content:
			PdfContentByte cb = writer.getDirectContentUnder();
			for(int i=0;i<r.getNumberOfPages();i++) {
				PdfImportedPage page2=writer.getImportedPage(r,i+1);
				cb.addTemplate(page2,0,0);
				PdfPTable t=new PdfPTable(1);
				t.setWidthPercentage(100f);
				PdfPCell c=new PdfPCell(new Phrase(lefttitle,f));
				c.setVerticalAlignment(Element.ALIGN_TOP);
				c.setHorizontalAlignment(Element.ALIGN_LEFT);
				c.setBorder(PdfPCell.NO_BORDER);
				c.setRotation(90);
				t.addCell(c);

				c=new PdfPCell(new Phrase(title+" "+(i+1)+" / "+r.getNumberOfPages(),f));
				c.setVerticalAlignment(Element.ALIGN_TOP);
				c.setHorizontalAlignment(Element.ALIGN_LEFT);
				c.setBorder(PdfPCell.NO_BORDER);
				c.setRotation(90);
				t.addCell(c);
				document.add(t);
				document.newPage();
			}
			output.flush();
			document.close();
			output.close();
			output=null;
			System.gc();
			return 0;
		} catch (IOException e) {
			sc.log("error", e);
		}
		catch (DocumentException e) {
			sc.log("error", e);
		}	
		return 1;
	}

	/**
	 * Copies every page and adds the title once per page as a left-aligned label at the bottom of
	 * a fixed-height cell of dy points. This is the same positioning as putLapszam, without the
	 * counter.
	 */
	public static int putCopy(String input_pdf, String title,int mleft,int mright,int mtop,int mbottom,int dy, String output_pdf) {
		try {
			PdfReader r = new PdfReader(input_pdf);
			// 1. initialize the PDF document:
			Document document = new Document(r.getPageSize(1),mleft,mright,mtop,mbottom);
			// 2. initialize the output stream:
			OutputStream output = new FileOutputStream(output_pdf);
			PdfWriter writer = PdfWriter.getInstance(document, output);
			// 3. open the document:
			Font f = FontFactory.getFont("helvetica",BaseFont.CP1250,8,Font.NORMAL);
			document.open();
			// 4. initialize the content:
			PdfContentByte cb = writer.getDirectContentUnder();
			for(int i=0;i<r.getNumberOfPages();i++) {
				PdfImportedPage page2=writer.getImportedPage(r,i+1);
				cb.addTemplate(page2,0,0);
				PdfPTable t=new PdfPTable(1);
				t.setWidthPercentage(100f);
				PdfPCell c=new PdfPCell(new Phrase(title,f));
				c.setVerticalAlignment(Element.ALIGN_BOTTOM);
				c.setHorizontalAlignment(Element.ALIGN_LEFT);
				c.setFixedHeight(dy);
				c.setBorder(PdfPCell.NO_BORDER);
				t.addCell(c);
				document.add(t);
				document.newPage();
			}
			output.flush();
			document.close();
			output.close();
			output=null;
			System.gc();
			return 0;
		} catch (IOException e) {
			sc.log("error", e);
		}
		catch (DocumentException e) {
			sc.log("error", e);
		}
		return 1;
	}

	/**
	 * Appends every page of every stream, in list order, to one document. Each page starts on a
	 * new default-size page and is drawn at the origin, so larger pages are cropped and smaller
	 * ones leave blank space. The output stream is closed here, and exceptions go to the caller.
	 */
	public static void doMerge(Vector<InputStream> list, OutputStream outputStream)
			throws DocumentException, IOException {
		Document document = new Document();
		PdfWriter writer = PdfWriter.getInstance(document, outputStream);
		document.open();
		PdfContentByte cb = writer.getDirectContent();

		for (InputStream in : list) {
			PdfReader reader = new PdfReader(in);
			for (int i = 1; i <= reader.getNumberOfPages(); i++) {
				// newPage comes before each import, so no trailing empty page is left after the
				// last one.
				document.newPage();
				//import the page from source pdf
				PdfImportedPage page = writer.getImportedPage(reader, i);
				//add the page to the destination pdf
				cb.addTemplate(page, 0, 0);
			}
		}

		outputStream.flush();
		document.close();
		outputStream.close();
		outputStream=null;
		System.gc();
	}

	/**
	 * Makes one stamped copy of dir+input_pdf per label, then merges them into output_pdf. Returns
	 * 0 on success or 1 on failure, with stack traces printed instead of logged.
	 */
	public static int makeallcopy(String dir,String input_pdf,String[] copystr,int mleft,int mright,int mtop,int mbottom,int dy, String output_pdf) {
		try {
			String base = input_pdf;

			Vector<InputStream> list=new Vector<InputStream>();
			for(int i=0;i<copystr.length;i++) {
				// Temp names are the directory, "tmp", the copy index and the input name; for
				// example, copy 2 of a.pdf is dir+"tmp2a.pdf".
				String newfile=dir+"tmp"+i+base;
				int ret=putCopy(dir+input_pdf," "+copystr[i],mleft,mright,mtop,mbottom,dy,newfile);
				// If a copy fails, the method returns at once; temp files made so far and the
				// streams already opened are left as they are.
				if(ret==1)return 1;
				list.add(new FileInputStream(new File(newfile)));
			}
			OutputStream out=new FileOutputStream(new File(output_pdf));
			doMerge(list,out);
			
			// Deleted only after doMerge returns normally; an exception during the merge skips
			// this cleanup.
			for(int i=0;i<copystr.length;i++) {
				String newfile=dir+"tmp"+i+base;
				new File(newfile).delete();
			}
			return 0;
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 1;
	}

	// builds a phrase from text marked up with <b>, <i> and <u> tags
	public static Phrase convertAttrStr2Phrase(String s,int fontsize) {
		// Each of the four fonts is the same size, differing only in style.
		Font f = FontFactory.getFont("helvetica",BaseFont.CP1250,fontsize,Font.NORMAL);
		Font fb = FontFactory.getFont("helvetica",BaseFont.CP1250,fontsize,Font.BOLD);
		Font fi = FontFactory.getFont("helvetica",BaseFont.CP1250,fontsize,Font.ITALIC);
		Font fu = FontFactory.getFont("helvetica",BaseFont.CP1250,fontsize,Font.UNDERLINE);
		int pos = s.indexOf("<");
		// Without any '<', the text comes back as a plain Phrase in the default font, so fontsize
		// has no effect.
		if(pos==-1) {
			Phrase phrase=new Phrase(s);
			return phrase;
		}
		Phrase phrase=new Phrase();
		// Splitting on '<' leaves every tag name at the start of a segment. For example,
		// "a<b>bold</b>rest" splits into "a", "b>bold" and "/b>rest", which produce normal "a",
		// bold "bold" and normal "rest".
		String[] st=s.split("<");

		// A segment that is neither a closing tag nor a one-letter tag is cut to pos characters.
		// For the leading text before the first '<', pos equals its length, so the whole segment
		// is kept.
		for(int i=0;i<st.length;i++) {
			if(st[i]==null) continue;
			if(st[i].length()==0) continue;
			// A closing tag is taken as three characters, such as "/b>", and the text after it
			// returns to the normal font.
			if(st[i].charAt(0)=='/') {
				String s1=st[i].substring(3);
				// Text that is empty or only whitespace after a tag is skipped, so spaces between
				// tags are dropped.
				if( s1.trim().length()==0)
					continue;
				phrase.add(new Chunk(s1,f));
			}
			else if( st[i].length()>1 && st[i].charAt(1)=='>' ) {
				// Drops the letter and '>' of an opening tag; the rest is styled by that letter.
				String s1=st[i].substring(2);
				if( s1.trim().length()==0)
					continue;
				// Only b, i and u are recognised. A segment with any other one-letter tag adds
				// nothing, so its text is left out.
				switch(st[i].charAt(0)) {
				case 'b':phrase.add(new Chunk(s1,fb));break;
				case 'i':phrase.add(new Chunk(s1,fi));break;
				case 'u':phrase.add(new Chunk(s1,fu));break;
				}
			}
			else phrase.add(new Chunk( st[i].substring(0, pos) ,f));	
		}
		return phrase;
	}

}
