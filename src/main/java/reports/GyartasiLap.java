/*
 * Builds a landscape A4 production sheet PDF in two passes from a language table (langht, label
 * texts) and a data table (dataht, sheet values and row vectors). makeingsheetPdf first writes the
 * body into filename: a head block, the step table, an optional packaging table and a signature
 * footer, leaving a 125-point top margin empty. putLapszamGYL then reads that closed file back and
 * draws each page under a new page in filename2, adding a header table with logo, title and "page
 * / total" into the free top area. The temporary file is deleted only when the second pass
 * succeeds. The static relative-width arrays are shared by header and row builders so their
 * columns line up.
 */
package reports;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Jpeg;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import datastore.make_makingsheet_row;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import tools.PdfTools;

public class GyartasiLap
{

    /**
     * Writes the first-pass body into filename, then runs putLapszamGYL to produce filename2. The
     * first document must be closed before the second pass, because PdfReader reads the finished
     * file. The "rows" entry of dataht is required: a missing entry gives a null Vector and a
     * NullPointerException in getmakingsheettable.
     */
    public void makeingsheetPdf(String filename, String filename2, String logofilename, Hashtable langht,
            Hashtable dataht)
    {
        try
        {
            // Top margin 125 against 25 on the other sides keeps the upper band of every page
            // empty for the header that putLapszamGYL adds on top later.
            Document doc = new Document(PageSize.A4.rotate(), 25, 25, 125, 25);
            // step 2: we create a writer that listens to the document and
            // directs a PDF-stream to a file
            FileOutputStream fos = new FileOutputStream(filename);
            PdfWriter.getInstance(doc, fos);
            // step 3: we open the document
            doc.open();
            PdfPTable table = getmakingsheethead(langht, dataht);//getmakingsheethead bottom
            table.setWidthPercentage(100);
            doc.add(table);
            // The same table variable is reused for each block; each one is set to full width
            // before it is added, so all blocks share the page width.
            Vector rows = (Vector) dataht.get("rows");
            table = getmakingsheettable(langht, rows);
            table.setWidthPercentage(100);
            doc.add(table);
            // v_packinfo is optional; without it the packaging block is omitted and the footer
            // follows the step table directly.
            rows = (Vector) dataht.get("v_packinfo");
            if (rows != null)
            {
                table = getpackinfotable(langht, rows);
                table.setWidthPercentage(100);
                doc.add(table);
            }
            
            table = getmakingsheetfooter(langht, dataht);
            table.setWidthPercentage(100);
            doc.add(table);
            doc.close();
            
            // the temporary file gets page numbers and the page header written into filename2
            int rc = putLapszamGYL(filename, filename2, logofilename, langht, dataht);
            
            // The temporary first-pass PDF is deleted only after putLapszamGYL has read it and
            // returned 0. It is kept when the second pass returned 1.
            if (rc == 0)
            {
                File f = new File(filename);
                f.delete();
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (DocumentException e)
        {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Copies every page of input_pdf into a new document of the same size and prints a header
     * table for that page over it. The imported page goes into the direct content under layer, so
     * it is drawn behind the header, which is added as normal flowing content at top margin 25.
     * That is the band the first pass left empty.
     */
    public static int putLapszamGYL(String input_pdf, String output_pdf, String logofilename, Hashtable langht, Hashtable dataht)
    {
        try
        {
            
            PdfReader r;
            r = new PdfReader(input_pdf);
            Document document;
            // The page size, including rotation, is taken from page 1, so every output page gets
            // the size of the first input page.
            document = new Document(r.getPageSizeWithRotation(1), 25, 25, 25, 25);
            OutputStream output = new FileOutputStream(output_pdf);
            PdfWriter writer = PdfWriter.getInstance(document, output);
            FontFactory.getFont("helvetica", "Cp1250", 8, Font.NORMAL);
            
            document.open();
            PdfContentByte cb = writer.getDirectContentUnder(); // Holds the PDF
            // data
            
            for (int i = 0; i < r.getNumberOfPages(); i++)
            {
                PdfImportedPage page2;
                page2 = writer.getImportedPage(r, i + 1);
                // The rotation angle in radians comes from page 1 and is used for every page. For
                // a rotation of 90 the matrix below is (0, -1, 1, 0, 0, h). It maps a point (x, y)
                // to (y, h − x), turning the stored page into the landscape view.
                double txt = (r.getPageRotation(1) * Math.PI) / 180;
                cb.addTemplate(page2, (float) Math.cos(txt), (float) (-Math
                        .sin(txt)), (float) Math.sin(txt), (float) Math
                        .cos(txt), 0, r.getPageSizeWithRotation(i + 1)
                        .getHeight());
                // The page label is built 1-based. For example, the second of three pages gets "2
                // / 3".
                PdfPTable t = top(logofilename, langht, dataht, (i + 1) + " / " + r.getNumberOfPages());
                t.setWidthPercentage(100);
                document.add(t);
                
                // Starts the next output page, so each imported page receives exactly one header
                // table.
                document.newPage();
            }
            output.flush();
            document.close();
            output.close();
            return 0;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (DocumentException e)
        {
            e.printStackTrace();
        }
        
        // Returns 1 when reading or writing fails and 0 on success. The exception detail is
        // printed.
        return 1;
    }
    
    /**
     * Wraps the block from bottom in a one-column bordered table, which the first pass adds before
     * the step table.
     */
    public static PdfPTable getmakingsheethead(Hashtable langht, Hashtable dataht)
    {
        PdfPTable table = new PdfPTable(1);
        
        table.addCell(bottom(langht, dataht));
        return table;
    }
    
    /**
     * Stacks four borderless rows: title and production number, the technical note from dataht,
     * the start-time line and the field-label line with the end time.
     */
    public static PdfPTable bottom(Hashtable langht, Hashtable dataht)
    {
        PdfPTable table = new PdfPTable(1);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.addCell(bottom1(langht, dataht));
        table.addCell(PdfTools.getCell(dataht.get("tech_note"), 8, Rectangle.NO_BORDER, 0, 0));
        table.addCell(bottom2(langht, dataht));
        table.addCell(botom3(langht, dataht));
        return table;
    }
    
    public static PdfPTable bottom1(Hashtable langht, Hashtable dataht)
    {
        PdfPTable table = new PdfPTable(2);
        PdfPCell cell = PdfTools.getCell(langht.get("make_bemeresicim"), 12, 4);
        cell.setBorder(Rectangle.NO_BORDER);
        table.addCell(cell);
        // Casts the label to String so that the + builds a concatenation. A missing gyartasiszam
        // prints as "null".
        cell = PdfTools.getCell((String) langht.get("mb_frm_gysz") + ": " + dataht.get("gyartasiszam"), 10,
                PdfPCell.ALIGN_CENTER);
        cell.setBorder(Rectangle.NO_BORDER);
        table.addCell(cell);
        return table;
    }
    
    public static PdfPTable bottom2(Hashtable langht, Hashtable dataht)
    {
        PdfPTable table = new PdfPTable(2);
        try
        {
            // The 75/25 split makes the right column line up with the 25-wide last column of
            // botom3. There it carries the end time under this row's start time.
            table.setWidths(new int[] { 75, 25 });
        }
        catch (DocumentException e)
        {
        }
        
        PdfPCell cell = PdfTools.getCell((String) langht.get("make_homogenedeny"), 8, 0, Rectangle.NO_BORDER,
                Rectangle.NO_BORDER);
        table.addCell(cell);
        // The dotted gaps are blank fields meant to be filled in by hand for hours and minutes.
        cell = PdfTools.getCell((String) langht.get("make_begintime") + "....." + langht.get("msg_hour") + "....."
                + langht.get("fuv_time_minute"), 8, 0, Rectangle.NO_BORDER, Rectangle.NO_BORDER);
        cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
        table.addCell(cell);
        return table;
    }
    
    public static PdfPTable botom3(Hashtable langht, Hashtable dataht)
    {
        PdfPTable table = new PdfPTable(6);
        try
        {
            // Five columns of 15 add up to 75, matching the left part of bottom2, and the sixth
            // column of 25 matches its right part.
            table.setWidths(new int[] { 15, 15, 15, 15, 15, 25 });
        }
        catch (DocumentException e)
        {
        }
        
        PdfPCell cell1 = PdfTools.getCell((String) langht.get("make_factory"), 8, 0, Rectangle.NO_BORDER, Rectangle.NO_BORDER);
        PdfPCell cell2 = PdfTools.getCell((String) langht.get("make_gyartomerleg"), 8, 0, Rectangle.NO_BORDER, Rectangle.NO_BORDER);
        PdfPCell cell3 = PdfTools.getCell((String) langht.get("make_gongyolegszam"), 8, 0, Rectangle.NO_BORDER, Rectangle.NO_BORDER);
        PdfPCell cell4 = PdfTools.getCell((String) langht.get("make_gongyolegsuly"), 8, 0, Rectangle.NO_BORDER, Rectangle.NO_BORDER);
        PdfPCell cell5 = PdfTools.getCell((String) langht.get("make_szivattyuszar"), 8, 0, Rectangle.NO_BORDER, Rectangle.NO_BORDER);
        table.addCell(cell1);
        table.addCell(cell2);
        table.addCell(cell3);
        table.addCell(cell4);
        table.addCell(cell5);
        PdfPCell cell6 = PdfTools.getCell((String) langht.get("make_endtime") + ".........." + langht.get("msg_hour")
                + "....." + langht.get("fuv_time_minute"), 8, 0, Rectangle.NO_BORDER, Rectangle.NO_BORDER);
        cell6.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
        table.addCell(cell6);
        return table;
    }
    
    /**
     * Returns an outer one-column table holding a title cell and an inner table. The inner table
     * has a repeated header row and one four-column row per element of rows. Each element must be
     * a Vector with at least four entries.
     */
    public static PdfPTable getpackinfotable(Hashtable langht, Vector rows)
    {
        PdfPTable table0 = new PdfPTable(1);
        table0.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        PdfPTable table = new PdfPTable(1);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.addCell(getpackinforowheader(langht));
        // Marks the first row as a header, so it is repeated when the inner table continues on a
        // new page.
        table.setHeaderRows(1);
        for (int i = 0; i < rows.size(); i++)
            table.addCell(getpackinforow((Vector) rows.get(i), langht));
        
        table0.addCell(PdfTools.getCell(langht.get("make_gyartas_packinfo"), 10, 1, 0, 0));
        table0.addCell(table);
        // Keep-together asks the layout to move the whole packaging block to the next page rather
        // than split it, when it fits on one page. The spacing separates it from the step table
        // and the footer.
        table0.setKeepTogether(true);
        table0.setSpacingBefore(10);
        table0.setSpacingAfter(10);
        return table0;
    }
    
    /**
     * Four equal relative widths, shared by the packaging header and the data rows so their
     * columns line up.
     */
    static int[] packinfoheaderrelwidth = { 25, 25, 25, 25 };
    
    private static PdfPTable getpackinforow(Vector v, Hashtable langht)
    {
        PdfPTable table = new PdfPTable(4);
        try
        {
            table.setWidths(packinfoheaderrelwidth);
        }
        catch (DocumentException e)
        {
        }
        table.addCell(PdfTools.getCell(v.get(0), 10));
        table.addCell(PdfTools.getCell(v.get(1), 10));
        // The third and fourth values are right-aligned, like the piece count and quantity columns
        // labelled in getpackinforowheader.
        table.addCell(PdfTools.getCell(v.get(2), 10, 0, PdfPCell.ALIGN_RIGHT));
        table.addCell(PdfTools.getCell(v.get(3), 10, 0, PdfPCell.ALIGN_RIGHT));
        return table;
    }
    
    private static PdfPTable getpackinforowheader(Hashtable langht)
    {
        PdfPTable table = new PdfPTable(4);
        try
        {
            table.setWidths(packinfoheaderrelwidth);
        }
        catch (DocumentException e)
        {
        }
        
        table.addCell(PdfTools.getCell(langht.get("make_gongy_name"), 10, PdfPCell.ALIGN_CENTER));
        table.addCell(PdfTools.getCell(langht.get("make_gongy_szam"), 10, PdfPCell.ALIGN_CENTER));
        table.addCell(PdfTools.getCell(langht.get("make_gongy_db"), 10, PdfPCell.ALIGN_CENTER));
        table.addCell(PdfTools.getCell(langht.get("make_termek_menny"), 10, PdfPCell.ALIGN_CENTER));
        return table;
    }
    
    /**
     * Builds the step table as one column of nested row tables. Each element of rows must be a
     * make_makingsheet_row, otherwise the cast fails. The header row is repeated on every page the
     * table spans.
     */
    public static PdfPTable getmakingsheettable(Hashtable langht, Vector rows)
    {
        PdfPTable table = new PdfPTable(1);
        table.addCell(getmakingsheetrowheader(langht));
        table.setHeaderRows(1);
        for (int i = 0; i < rows.size(); i++)
            table.addCell(getmakingsheetrow((make_makingsheet_row) rows.get(i), langht));
        return table;
    }
    
    /**
     * headerrelwidth is used both by the header and by material rows (type 1), so those five
     * columns match exactly. generalrelwidth merges the last three columns into one of 90
     * (30+20+40). checkrelwidth splits the same remaining 90 as 30/38/20. All three start with 5
     * and 5, so the sequence and duration columns stay aligned on every row type.
     */
    static int[] headerrelwidth = { 5, 5, 30, 20, 40 };
    static int[] generalrelwidth = { 5, 5, 90 };
    static int[] checkrelwidth = { 5, 5, 30, 38, 20 };
    
    private static PdfPTable getmakingsheetrowheader(Hashtable langht)
    {
        PdfPTable table = new PdfPTable(5);
        try
        {
            table.setWidths(headerrelwidth);
        }
        catch (DocumentException e)
        {
        }
        table.addCell(PdfTools.getCell(langht.get("make_bemeresisorrend"), 10, PdfPCell.ALIGN_CENTER));
        table.addCell(PdfTools.getCell(langht.get("make_duration"), 10, PdfPCell.ALIGN_CENTER));
        table.addCell(PdfTools.getCell(langht.get("make_bemeresieloiras"), 10, PdfPCell.ALIGN_CENTER));
        table.addCell(PdfTools.getCell(langht.get("make_alapanyagneve"), 10, PdfPCell.ALIGN_CENTER));
        
        // The fifth header column holds a nested four-column table, matching the four cells per
        // batch line that getTableFromvector produces for material rows.
        PdfPTable alapa_table = new PdfPTable(4);
        alapa_table.addCell(PdfTools.getCell(langht.get("lab_tech_hato"), 10, PdfPCell.ALIGN_CENTER));
        alapa_table.addCell(PdfTools.getCell(langht.get("make_azonossagiszam"), 10, PdfPCell.ALIGN_CENTER));
        alapa_table.addCell(PdfTools.getCell(langht.get("make_eloirtnetto"), 10, PdfPCell.ALIGN_CENTER));
        alapa_table.addCell(PdfTools.getCell(langht.get("make_actual_netto"), 10, PdfPCell.ALIGN_CENTER));
        table.addCell(alapa_table);
        return table;
    }
    
    /**
     * Turns a duration in whole seconds into minutes and seconds text, using the language labels.
     * For example, "125" gives q=2, m=5 and "2 <minute> 5 <second>". "60" gives only "1 <minute>",
     * "45" gives " 45 <second>" with a leading space, and "0" gives an empty string. Text that is
     * not an integer, and null, is returned unchanged.
     */
    public static String atvalt(String duration, Hashtable langht)
    {
        String s = duration;
        try
        {
            int d = Integer.parseInt(duration);
            int q = d / 60;
            int m = d % 60;
            String min = "";
            String sec = "";
            if (q != 0)
                min = q + " " + langht.get("fuv_time_minute");
            if (m != 0)
                sec = " " + m + " " + langht.get("msg_second");
            return min + sec;
        }
        catch (NumberFormatException e)
        {
            // not a number of seconds: shown as it is
        }
        return s;
    }
    
    /**
     * Picks the row layout from rowdata.type: 0 gives a three-column general step, 1 a five-column
     * material row, 2 a five-column check row, and any other number an empty one-column table. A
     * non-numeric type throws NumberFormatException out of this method.
     */
    public static PdfPTable getmakingsheetrow(make_makingsheet_row rowdata, Hashtable langht)
    {
        // Overwrites the row's duration field with the converted text. A second call leaves it as
        // it is, because converted text no longer parses as a number.
        rowdata.duration = atvalt(rowdata.duration, langht);
        int type = Integer.parseInt(rowdata.type);
        // f is the 10-point normal body font. fb is the 12-point font with style 1, which is bold
        // in iText, used only for the material name.
        Font f = FontFactory.getFont("helvetica", "Cp1250", 10, 0), fb = FontFactory.getFont("helvetica",
                "Cp1250", 12, 1);
        PdfPCell cell;
        PdfPTable table;
        switch (type)
        {
            case 0: // general step
                table = new PdfPTable(3);
                try
                {
                    table.setWidths(generalrelwidth);
                }
                catch (DocumentException e)
                {
                }
                cell = new PdfPCell(new Phrase(rowdata.sorszam, f));
                cell.setBorder(Rectangle.RIGHT);
                cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
                table.addCell(cell);
                
                cell = new PdfPCell(new Phrase(rowdata.duration, f));
                cell.setBorder(Rectangle.RIGHT);
                cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
                table.addCell(cell);
                
                // The description goes through PdfTools.convertAttrStr2Phrase rather than a plain
                // Phrase, so it is rendered differently from the other cells.
                cell = new PdfPCell(PdfTools.convertAttrStr2Phrase(rowdata.descript, 10));
                cell.setBorder(0);
                table.addCell(cell);
                break;
            case 1: // material addition
                table = new PdfPTable(5);
                try
                {
                    table.setWidths(headerrelwidth);
                }
                catch (DocumentException e)
                {
                }
                cell = new PdfPCell(new Phrase(rowdata.sorszam, f));
                cell.setBorder(Rectangle.RIGHT);
                cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
                table.addCell(cell);
                
                cell = new PdfPCell(new Phrase(rowdata.duration, f));
                cell.setBorder(Rectangle.RIGHT);
                cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
                table.addCell(cell);
                
                cell = new PdfPCell(PdfTools.convertAttrStr2Phrase(rowdata.descript, 10));
                cell.setBorder(Rectangle.RIGHT);
                table.addCell(cell);
                
                Phrase phrase = new Phrase();
                
                phrase.add(new Chunk(rowdata.matter, fb));
                phrase.add(new Chunk("\n" + rowdata.sum_weight, f));
                // Optional lines are added only when they have content: an empty per-1000 kg
                // weight or a blank active-ingredient value adds an empty chunk and no line break.
                phrase.add(new Chunk((rowdata.sum_weight_recipe1000kg == null
                        || rowdata.sum_weight_recipe1000kg.length() == 0) ? ""
                        : "\n" + rowdata.sum_weight_recipe1000kg, f));
                phrase.add(new Chunk((rowdata.hatoanyag == null || rowdata.hatoanyag.trim().length() == 0) ? ""
                        : "\n" + rowdata.hatoanyag, f));
                cell = new PdfPCell(phrase);
                cell.setBorder(Rectangle.RIGHT);
                table.addCell(cell);
                
                // The last column lists the batch data for this material as a nested four-column
                // table built by getTableFromvector.
                cell = new PdfPCell(getTableFromvector(rowdata.matter_sarzs_data, f));
                cell.setBorder(0);
                table.addCell(cell);
                break;
            case 2: // check step
                table = new PdfPTable(5);
                try
                {
                    table.setWidths(checkrelwidth);
                }
                catch (DocumentException e)
                {
                }
                cell = new PdfPCell(new Phrase(rowdata.sorszam, f));
                cell.setBorder(Rectangle.RIGHT);
                cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
                table.addCell(cell);
                
                cell = new PdfPCell(new Phrase(rowdata.duration, f));
                cell.setBorder(Rectangle.RIGHT);
                cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
                table.addCell(cell);
                
                cell = new PdfPCell(PdfTools.convertAttrStr2Phrase(rowdata.descript, 10));
                cell.setBorder(Rectangle.RIGHT);
                table.addCell(cell);
                
                cell = new PdfPCell(new Phrase(rowdata.chk_text, f));
                cell.setBorder(Rectangle.RIGHT);
                table.addCell(cell);
                
                // The check row ends with the signature label from langht, leaving the sign-off
                // for the check step on paper.
                cell = new PdfPCell(new Phrase((String) langht.get("stostoredoc_frm_sign"), f));
                cell.setBorder(0);
                table.addCell(cell);
                break;
            default:
                table = new PdfPTable(1);
                break;
        }
        return table;
    }
    
    /**
     * Builds one four-column row per element of matter_sarzs_data, each a Vector read at the
     * GYLAP_TETELEK_* indices of make_makingsheet_row. The first, third and fourth values are
     * right-aligned. An empty vector gives a table with no rows.
     */
    private static PdfPTable getTableFromvector(Vector matter_sarzs_data, Font f)
    {
        PdfPTable table = new PdfPTable(4);
        for (int i = 0; i < matter_sarzs_data.size(); i++)
        {
            PdfPCell cell = null;
            Vector v = (Vector) matter_sarzs_data.get(i);
            cell = new PdfPCell(new Phrase((String) v.get(make_makingsheet_row.GYLAP_TETELEK_HATOANYAG), f));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase((String) v.get(make_makingsheet_row.GYLAP_TETELEK_SARZSSZAM), f));
            table.addCell(cell);
            cell = new PdfPCell(new Phrase((String) v.get(make_makingsheet_row.GYLAP_TETELEK_SZAMITOTT_MENNYISEG), f));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase((String) v.get(make_makingsheet_row.GYLAP_TETELEK_URES_MENNYISEG), f));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            table.addCell(cell);
            
        }
        return table;
    }
    
    /**
     * Stacks five footer rows: sampling and homogenising fields, two signature rows and two
     * approval rows.
     */
    public static PdfPTable getmakingsheetfooter(Hashtable langht, Hashtable dataht)
    {
        
        PdfPTable table = new PdfPTable(1);
        table.addCell(footer(langht, dataht));
        table.addCell(footer0(langht, dataht));
        table.addCell(footer1(langht, dataht));
        table.addCell(footer2(langht, dataht));
        table.addCell(footer3(langht, dataht));
        return table;
    }
    
    private static PdfPTable footer(Hashtable langht, Hashtable dataht)
    {
        PdfPTable table = new PdfPTable(4);
        table.addCell(PdfTools.getCell(langht.get("lab_recipe_tech_mintavetel"), 10));
        table.addCell(PdfTools.getCell(dataht.get("tech_mintavetel"), 10));
        table.addCell(PdfTools.getCell(langht.get("lab_recipe_tech_homogenic"), 10));
        table.addCell(PdfTools.getCell(dataht.get("tech_homogenic"), 10));
        return table;
    }
    
    private static PdfPTable footer0(Hashtable langht, Hashtable dataht)
    {
        PdfPTable table = new PdfPTable(2);
        table.addCell(PdfTools.getCell(langht.get("make_gyartastvegezte"), 10));
        table.addCell(PdfTools.getCell(langht.get("make_bemerestvegezte"), 10));
        return table;
    }
    
    /**
     * Writes only label cells; the matching values are left blank for handwriting.
     */
    private static PdfPTable footer1(Hashtable langht, Hashtable dataht)
    {
        PdfPTable table = new PdfPTable(3);
        table.addCell(PdfTools.getCell(langht.get("make_minosites"), 10));
        table.addCell(PdfTools.getCell(langht.get("make_minositestvegezte"), 10));
        table.addCell(PdfTools.getCell(langht.get("store_frm_date"), 10));
        return table;
    }
    
    /**
     * Alternates a label cell with a signature block, giving two label-plus-signature pairs in
     * four columns.
     */
    private static PdfPTable footer2(Hashtable langht, Hashtable dataht)
    {
        PdfPTable table = new PdfPTable(4);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.addCell(PdfTools.getCell(langht.get("msg_makename_hdr") + ":", 10, 0, Rectangle.NO_BORDER, Rectangle.NO_BORDER));
        table.addCell(getSignatureTable((String) langht.get("make_fejlesztesilaborans")));
        table.addCell(PdfTools.getCell(langht.get("make_ellenorizte") + ":", 10, 0, Rectangle.NO_BORDER, Rectangle.NO_BORDER));
        table.addCell(getSignatureTable((String) langht.get("make_muszakvezetogyarto")));
        return table;
    }
    
    private static PdfPTable footer3(Hashtable langht, Hashtable dataht)
    {
        PdfPTable table = new PdfPTable(4);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.addCell(PdfTools.getCell(langht.get("make_jovahagyta") + ":", 10, 0, Rectangle.NO_BORDER, Rectangle.NO_BORDER));
        table.addCell(getSignatureTable((String) langht.get("make_laborvezeto")));
        // An empty cell stands in for the second label, so the second signature block stays in the
        // fourth column, aligned with footer2.
        table.addCell("");
        table.addCell(getSignatureTable((String) langht.get("make_technologusvez")));
        return table;
    }
    
    /**
     * A dotted line above the role name s gives a centred space to sign.
     */
    private static PdfPTable getSignatureTable(String s)
    {
        PdfPTable table = new PdfPTable(1);
        
        table.addCell(PdfTools.getCell(".............................", 10, 0, PdfPCell.ALIGN_CENTER, 0));
        table.addCell(PdfTools.getCell(s, 10, 0, PdfPCell.ALIGN_CENTER, 0));
        return table;
        
    }
    
    /**
     * Builds the three-part page header used by putLapszamGYL: logo and tech code, title and batch
     * size, and the page and date fields. lapszam is the ready "page / total" text.
     */
    private static PdfPTable top(String dir, Hashtable langht, Hashtable dataht, String lapszam)
    {
        PdfPTable table = new PdfPTable(3);
        table.addCell(topleft(dir, langht, dataht));
        table.addCell(topcenter(langht, dataht));
        table.addCell(topright(langht, dataht, lapszam));
        return table;
    }
    
    /**
     * dir is the path of a JPEG logo, read fully into memory. If reading or decoding fails, no
     * logo cell is added, but the tech code cell still follows.
     */
    private static PdfPTable topleft(String dir, Hashtable langht, Hashtable dataht)
    {
        PdfPTable table = new PdfPTable(1);
        try
        {
            File f = new File(dir);
            FileInputStream fis;
            fis = new FileInputStream(f);
            byte[] bt = new byte[(int) f.length()];
            fis.read(bt);
            fis.close();
            Jpeg image = new Jpeg(bt);
            
            image.scalePercent(100f);
            
            PdfPCell kep = new PdfPCell(image);
            // A fixed cell height of 56 keeps the header height the same whatever the size of the
            // logo image.
            kep.setFixedHeight(56);
            kep.setBorder(Rectangle.NO_BORDER);
            kep.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
            kep.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
            table.addCell(kep);
        }
        catch (BadElementException e)
        {
        }
        catch (IOException e)
        {
        }
        table.addCell(PdfTools.getCell((String) langht.get("lab_recipe_tech_code") + ": " + dataht.get("tech_code"), 10, 0, 0, 0));
        return table;
    }
    
    private static PdfPTable topcenter(Hashtable langht, Hashtable dataht)
    {
        PdfPTable table = new PdfPTable(1);
        table.addCell(PdfTools.getCell(langht.get("make_manufacturing"), 14, 1, PdfPCell.ALIGN_CENTER, Rectangle.NO_BORDER));
        table.addCell(PdfTools.getCell(dataht.get("mattername"), 12, 1, PdfPCell.ALIGN_CENTER, Rectangle.NO_BORDER));
        PdfPCell cell2;
        cell2 = (PdfTools.getCell((String) langht.get("make_sarzsnagysag") + ": " + dataht.get("netto"), 10, 0,
                PdfPCell.ALIGN_CENTER, Rectangle.NO_BORDER));
        cell2.setVerticalAlignment(Rectangle.ALIGN_BOTTOM);
        table.addCell(cell2);
        return table;
    }
    
    /**
     * A two-column label/value grid. The page label joins the page and total-page labels with "/",
     * matching the "page / total" form of lapszam.
     */
    private static PdfPTable topright(Hashtable langht, Hashtable dataht, String lapszam)
    {
        PdfPTable table = new PdfPTable(2);
        table.addCell(PdfTools.getCell(
                langht.get("store_frm_page") + "/" + langht.get("msg_sumpagecount"), 10));
        table.addCell(PdfTools.getCell(lapszam, 10));
        table.addCell(PdfTools.getCell(langht.get("make_madedate"), 10));
        table.addCell(PdfTools.getCell(dataht.get("gydate"), 10));
        table.addCell(PdfTools.getCell(langht.get("lab_recipe_tech_valtozatszam"), 10));
        
        table.addCell(PdfTools.getCell(dataht.get("tech_valtozat"), 10));
        return table;
    }
}
