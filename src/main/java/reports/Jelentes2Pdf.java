/*
 * Renders a list of report sections into an A4 PDF with iText, and formats BigDecimal values as
 * text for table cells. makePdf writes the list's titles and subtitles, then passes each section
 * to makeOneJelentesAdatok. That method writes the section's headings and a table that
 * makePdfTable_from_DTM builds from its DefaultTableModel. File-opening and document errors are
 * logged to the servlet context and reported as false. getFormatNumberCell stands alone and uses
 * one of three separator styles.
 */
package reports;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.swing.table.DefaultTableModel;

import utilities.prov_Connection;

public class Jelentes2Pdf {
    /**
     * Servlet context fetched once when the class loads; used for the init parameter read in
     * makePdf and for all error logging.
     */
    static ServletContext sc   = prov_Connection.getInstance(null).getSc();

    //------------------------------------------------------------------------

    public static boolean makePdf(String filename, JelentesAdatokLista list)
    {
        try {
            String dir = "";
            // Strips the last three path segments of the init parameter and appends the fonts
            // folder, so /a/b/c/d/e becomes /a/b/WEB-INF/lib/fonts/. A value with fewer than three
            // separators makes substring throw StringIndexOutOfBoundsException, which the catches
            // below do not handle.
            dir = sc.getInitParameter("bejovoeszamladir");
            int index = dir.lastIndexOf(File.separator);
            dir = dir.substring(0, index);
            index = dir.lastIndexOf(File.separator);
            dir = dir.substring(0, index);
            index = dir.lastIndexOf(File.separator);
            dir = dir.substring(0, index);
            dir = dir.concat(File.separator + "WEB-INF" + File.separator + "lib" + File.separator + "fonts" + File.separator);

            // Cp1250 is the Windows Central European code page, which the built-in Helvetica font
            // uses to encode accented characters in headings.
            Font fTitle = FontFactory.getFont("helvetica", "Cp1250", 14, Font.NORMAL);

            com.itextpdf.text.Document doc = new com.itextpdf.text.Document(PageSize.A4, 50, 50, 50, 50);
            FileOutputStream fos = new FileOutputStream(filename);
            PdfWriter.getInstance(doc, fos);
            doc.open();
            if (list.titles != null) {
                for (int i = 0; i < list.titles.length; i++) {
                    doc.add(new Paragraph(list.titles[i], fTitle));
                }
            }
            if (list.subtitles != null) {
                for (int i = 0; i < list.subtitles.length; i++) {
                    doc.add(new Paragraph(list.subtitles[i], fTitle));
                }
            }
            // Sections are written in list order; the first one that fails ends makePdf with false
            // before close() is reached.
            for (int i = 0; i < list.size(); i++) {
                JelentesAdatok ja = list.get(i);
                if (!makeOneJelentesAdatok(doc, ja))
                    return false;
            }

            doc.close();
            return true;

        } catch (FileNotFoundException e) {
            sc.log("makePdf error", e);
        } catch (DocumentException e) {
            sc.log("makePdf error", e);
        }
        return false;
    }
    //------------------------------------------------------------------------

    private static boolean makeOneJelentesAdatok(com.itextpdf.text.Document doc, JelentesAdatok ja)
    {
        try {
            // Logs a separator plus the section's toString, which lists its subtitle and every
            // cell value.
            sc.log("-----------------------------------------------------------" + ja);
            Font fTitle = FontFactory.getFont("helvetica", "Cp1250", 14, Font.NORMAL);

            if (ja.title != null)
                doc.add(new Paragraph(ja.title, fTitle));
            if (ja.subtitle != null)
                doc.add(new Paragraph(ja.subtitle, fTitle));

            PdfPTable table = makePdfTable_from_DTM(ja.dtm, ja.relwidths);

            doc.add(table);

            return true;
        }
        catch (DocumentException e) {
            sc.log("makePdf error", e);
        }
        return false;
    }
    //------------------------------------------------------------------------

    private static PdfPTable makePdfTable_from_DTM(DefaultTableModel dtm, int[] relwidths) throws DocumentException
    {
        // One PDF column per model column; a grey header row comes from the column names, then one
        // PDF row follows per model row.
        PdfPTable table = new PdfPTable(dtm.getColumnCount());
        Font fHeader = FontFactory.getFont("helvetica", "Cp1250", 12, Font.NORMAL);
        Font f = FontFactory.getFont("helvetica", "Cp1250", 12, Font.NORMAL);

        table.setSpacingBefore(15f);
        table.setSpacingAfter(15f);
        // Keep-together asks iText to move the table to a new page rather than split it when it
        // fits on one. The total width is fixed at 550 points and locked, so it is not derived
        // from the page width.
        table.setKeepTogether(true);
        table.setTotalWidth(550);
        table.setLockedWidth(true);

        for (int j = 0; j < dtm.getColumnCount(); j++) {
            PdfPCell cell = new PdfPCell(new Phrase(dtm.getColumnName(j), fHeader));
            cell.setBackgroundColor(new BaseColor(200, 200, 200));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setMinimumHeight(30);
            table.addCell(cell);
        }

        for (int i = 0; i < dtm.getRowCount(); i++) {
            for (int j = 0; j < dtm.getColumnCount(); j++) {
                // Each cell value is cast to String, so a non-String value throws
                // ClassCastException, which is not a DocumentException and escapes makePdf's
                // catches.
                PdfPCell cell = new PdfPCell(new Phrase((String) dtm.getValueAt(i, j), f));
                // Right alignment is the default; column 0 is then switched to left and column 5
                // to centre.
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                if (j == 0)
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                if (j == 5)
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell);
            }
            table.completeRow();
        }

        return table;
    }

    //----------------------------------------------------------------------------

    public static String getFormatNumberCell(BigDecimal bd, int type, boolean isCent)
    {
        // Starts from the default locale's symbols and overrides both separators. With 1234567.891
        // and isCent true, type 0 gives 1 234 567.89, type 1 gives 1.234.567,89, and any other
        // type gives 1 234 567,89.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
        if (type == 0) {
            dfs.setGroupingSeparator(' ');
            dfs.setDecimalSeparator('.');
        } else if (type == 1) {
            dfs.setGroupingSeparator('.');
            dfs.setDecimalSeparator(',');
        } else {
            dfs.setGroupingSeparator(' '); //2= default helyi beallitas
            dfs.setDecimalSeparator(',');
        }
        DecimalFormat df;
        // With cents the output keeps exactly two decimals, otherwise none. DecimalFormat rounds
        // half-even, so with type 0 1234567.5 becomes 1 234 568 and 2.5 becomes 2.
        if (isCent)
            df = new DecimalFormat("#,##0.00;-#,##0.00", dfs);
        else
            df = new DecimalFormat("#,##0;-#,##0", dfs);
        String out = df.format(bd);
        return out;
    }


}
