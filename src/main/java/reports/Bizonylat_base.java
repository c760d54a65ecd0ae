/*
 * Builds an A4 PDF with iText and returns it either as a file or as an in-memory byte stream.
 * makeFile and makeBAOS both go through makeDoc. makeDoc creates the Document and PdfWriter,
 * registers this object as the page-event listener, loads the fonts and then calls buildContent,
 * which subclasses override to add their elements. The protected doc, writer and font fields are
 * the state those subclasses build on. The getCell family, addRow and addEmptyRow give them
 * borderless, small-font table cells as the default style.
 */
package reports;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEvent;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;

import utilities.prov_Connection;

public class Bizonylat_base implements PdfPageEvent {

    /**
     * Taken from prov_Connection when the instance is created; in this class it is used only to
     * log failures in makeFile and makeBAOS.
     */
    ServletContext sc = prov_Connection.getInstance(null).getSc();
    protected Hashtable langht;
    protected Hashtable dataht;

    /**
     * Both writer and doc are reassigned on every makeDoc call and are null before the first one.
     */
    protected PdfWriter writer;

    protected Document doc;
    /**
     * Page size handed to the Document; the constructor sets it to A4, and the four margins below
     * are passed to the Document unchanged.
     */
    protected Rectangle baserect;
    protected int marginleft;
    protected int marginright;
    protected int margintop;
    protected int marginbottom;
    /**
     * These nine fonts are assigned only in loadfonts, so they are null until makeDoc has reached
     * that step.
     */
    protected Font f_small;
    protected Font f_smallbold;
    protected Font f_smallitalic;
    
    protected Font f_medium;
    protected Font f_mediumbold;
    protected Font f_mediumitalic;
    
    protected Font f_big;
    protected Font f_bigbold;
    protected Font f_bigitalic;

    public Bizonylat_base(Hashtable langht, Hashtable dataht, int marginleft, int marginright, int margintop, int marginbottom) {
        this.langht = langht;
        this.dataht = dataht;
        baserect = PageSize.A4;
        this.marginleft = marginleft;
        this.marginright = marginright;
        this.margintop = margintop;
        this.marginbottom = marginbottom;
    }
    
    /**
     * Returns true once the PDF has been written, even when closing the stream fails, which is
     * only logged; returns false when the file cannot be opened or building throws a
     * DocumentException.
     */
    public boolean makeFile(File outfile) {
        try {
            FileOutputStream fos = new FileOutputStream(outfile);
            makeDoc(fos);
            try {
                fos.close();
                fos = null;
                System.gc();
            } catch (IOException e) {
                sc.log("cannot close " + outfile);
            }
            return true;
        } catch (FileNotFoundException e) {
            sc.log("makeFile error", e);
            return false;
        } catch (DocumentException e) {
            sc.log("makeFile error", e);
            return false;
        }
    }
     
    /**
     * Returns a buffer holding the finished PDF bytes, or null when building throws a
     * DocumentException, so callers must check for null.
     */
    public ByteArrayOutputStream makeBAOS() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            makeDoc(baos);
            return baos;
        } catch (DocumentException e) {
            sc.log("makeBAOS error", e);
            return null;
        }
    }
    
    /**
     * The order matters. The page event is registered before open so that open-time events reach
     * this object. Fonts load before buildContent because the cell helpers read the font fields.
     * close writes the finished PDF into os.
     */
    private void makeDoc(OutputStream os) throws DocumentException {
        doc = new Document(baserect, marginleft, marginright, margintop, marginbottom);
        writer = PdfWriter.getInstance(doc, os);
        writer.setPageEvent(this);
        if (!doc.isOpen()) {
            doc.open();
        }
        loadfonts();
        buildContent();
        doc.close();
    }
    
    /**
     * Every font is Helvetica with the Cp1250 encoding at 8, 10 or 12 points, in normal, bold and
     * italic; the small, medium and big prefixes name the size.
     */
    protected void loadfonts() {
        f_small = FontFactory.getFont("helvetica", "Cp1250", 8, Font.NORMAL);
        f_smallbold = FontFactory.getFont("helvetica", "Cp1250", 8, Font.BOLD);
        f_smallitalic = FontFactory.getFont("helvetica", "Cp1250", 8, Font.ITALIC);

        f_medium = FontFactory.getFont("helvetica", "Cp1250", 10, Font.NORMAL);
        f_mediumbold = FontFactory.getFont("helvetica", "Cp1250", 10, Font.BOLD);
        f_mediumitalic = FontFactory.getFont("helvetica", "Cp1250", 10, Font.ITALIC);
        
        f_big = FontFactory.getFont("helvetica", "Cp1250", 12, Font.NORMAL);
        f_bigbold = FontFactory.getFont("helvetica", "Cp1250", 12, Font.BOLD);
        f_bigitalic = FontFactory.getFont("helvetica", "Cp1250", 12, Font.ITALIC);
    }

    /**
     * By default this adds one fixed placeholder phrase; subclasses replace it with their own
     * content.
     */
    protected void buildContent() throws DocumentException {
        doc.add(new Phrase("Teszt tartalom ..."));
    }    
    
    /**
     * Returns a single space when the element is null or an empty string, or when the lookup
     * throws, for example with an index past the end or a null vector; getS(v, 5) on a
     * three-element vector gives " ".
     */
    protected String getS(Vector v, int i) {
        try {
            return (v.get(i) == null) ? " " : ( (v.get(i).equals("")) ? " " : v.get(i).toString());
        } catch (Exception e) {
            return " ";
        }  
    }

    /**
     * Shorthand overloads: without a font argument f_small is used, and without an alignment
     * argument 0 is used, which is Element.ALIGN_LEFT.
     */
    protected PdfPCell getCell(String s) {
        PdfPCell c = getCell(s, f_small, 0);
        return c;
    }

    protected PdfPCell getCell(String s, int hali) {
        PdfPCell c = getCell(s, f_small, hali);
        return c;
    }
    
    protected PdfPCell getCell(String s, Font f) {
        PdfPCell c = getCell(s, f, 0);
        return c;
    }

    /**
     * The cell is borderless with its text vertically centred; hali takes iText Element alignment
     * constants.
     */
    protected PdfPCell getCell(String s, Font f, int hali) {
        PdfPCell c = new PdfPCell(new Phrase(s, f));
        c.setHorizontalAlignment(hali);
        c.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c.setBorder(Rectangle.NO_BORDER);
        return c;
    }
    
    protected PdfPCell getCell(String s, Font f, int hali, int vali) {
        PdfPCell c = new PdfPCell(new Phrase(s, f));
        c.setHorizontalAlignment(hali);
        c.setVerticalAlignment(vali);
        c.setBorder(Rectangle.NO_BORDER);
        return c;
    }
    
    /**
     * Wraps a whole table in a borderless cell, so it can be stacked as one row of an outer table.
     */
    protected PdfPCell getCell(PdfPTable t) {
        PdfPCell c = new PdfPCell(t);
        c.setBorder(Rectangle.NO_BORDER);
        return c;
    }
    
    /**
     * addBorder and setFixedHeight return the cell they receive, so they can be nested directly
     * inside an addCell call.
     */
    protected PdfPCell addBorder(PdfPCell c, int border) {
        c.setBorder(border);
        return c;
    }
    
    protected PdfPCell setFixedHeight(PdfPCell c, int fh) {
        c.setFixedHeight(fh);
        return c;
    }
    
    /**
     * Puts s1 plus ": " in font f1, followed by s2 in font f2, so a label and its value share one
     * cell in two styles.
     */
    protected PdfPCell getCell2(String s1, String s2, Font f1, Font f2) {
        Phrase phrase = new Phrase();
        Chunk c1 = new Chunk(s1 + ": ", f1);
        phrase.add(c1);
        Chunk c2 = new Chunk(s2, f2);
        phrase.add(c2);
        PdfPCell c = new PdfPCell(phrase);
        c.setBorder(Rectangle.NO_BORDER);
        return c;
    }
    
    /**
     * Adds one blank cell per column, which completes exactly one row when the table's current row
     * is empty.
     */
    protected void addEmptyRow(PdfPTable table) {
        for (int i=0; i < table.getNumberOfColumns(); i++) {
            table.addCell(getCell(" "));
        }
    }
    
    /**
     * Entries beyond the column count are ignored and missing ones become blank cells; for a
     * two-column table, {"a"} gives "a" and " ".
     */
    protected void addRow(PdfPTable table, String[] st) {
        for (int i=0; i < table.getNumberOfColumns(); i++) {
          table.addCell(i < st.length ? getCell(st[i]) : getCell(" "));
        }
    }

    /**
     * The callbacks are empty so the class satisfies PdfPageEvent; because makeDoc registers this
     * object, iText calls any of them that a subclass overrides, such as onEndPage.
     */
    public void onOpenDocument(PdfWriter pdfWriter, Document document) {
    }

    public void onStartPage(PdfWriter pdfWriter, Document document) {
    }

    public void onEndPage(PdfWriter pdfWriter, Document document) {
    }

    public void onCloseDocument(PdfWriter pdfWriter, Document document) {
    }

    public void onParagraph(PdfWriter pdfWriter, Document document, float v) {
    }

    public void onParagraphEnd(PdfWriter pdfWriter, Document document, float v) {
    }

    public void onChapter(PdfWriter pdfWriter, Document document, float v, Paragraph elements) {
    }

    public void onChapterEnd(PdfWriter pdfWriter, Document document, float v) {
    }

    public void onSection(PdfWriter pdfWriter, Document document, float v, int i, Paragraph elements) {
    }

    public void onSectionEnd(PdfWriter pdfWriter, Document document, float v) {
    }

    public void onGenericTag(PdfWriter pdfWriter, Document document, Rectangle rectangle, String s) {
    }

}
