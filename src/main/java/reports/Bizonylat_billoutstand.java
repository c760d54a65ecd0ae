/*
 * Lays out one report as a single-column outer table whose rows are text cells and nested tables.
 * The first two rows are a blank title and the sender and recipient block, and they repeat on each
 * page. Next comes a section built from the *_lejart vectors when that list is non-empty, then an
 * eight-column item table, the closing paragraphs and a signature cell. Item data arrives in
 * dataht as parallel Vectors read with a shared index, and labels come from langht.
 * getTetelfej_lejart must run before getTetel_lejart and getSumma_lejart because it assigns the
 * relativeWidthsLejart array they both use.
 */
package reports;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

public class Bizonylat_billoutstand extends Bizonylat_base {
    /**
     * Column weights of the eight-column table in getTetel, assigned there only when that table
     * has items.
     */
    private int[] relativeWidths;
    /**
     * Column weights shared by the three nine-column tables; null until getTetelfej_lejart assigns
     * them.
     */
    private int[] relativeWidthsLejart;
    boolean ispack = false;

    public Bizonylat_billoutstand(Hashtable langht, Hashtable dataht, int left, int right, int top, int bottom) {
        super(langht, dataht, left, right, top, bottom);
        
    }

    /**
     * Adds the whole report as one table, so page breaking depends on that table's header-row and
     * keep-together settings.
     */
    @Override
    protected void buildContent() throws DocumentException {
        
        // Cimsor
        String title = "";
        doc.add(getTable(title));
    }
    
    private PdfPTable getTable(String maintitle) throws DocumentException {
        // setHeaderRows(2) makes the first two rows added, the title cell and the getMSz block,
        // repeat at the top of every page the table spans.
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(100);
        table.setHeaderRows(2);
        PdfPCell cell = getCell(maintitle, f_bigbold, Element.ALIGN_CENTER);  // Jelentés neve
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setFixedHeight(35);
        table.addCell(cell);
        
        table.addCell(getCell(getMSz()));
        
        // The first two paragraph texts come from dataht; the third, the section heading and the
        // address line come from langht.
        String bekezd1 = (String)(dataht.get("bekezd1"));
        String bekezd2 = (String)(dataht.get("bekezd2"));
        String bekezd3 = (String)(langht.get("bekezd3"));
        String lejart = (String)(langht.get("hdr_szlalejart"));
        String cim = (String)(langht.get("cim"));
        
        table.addCell(getCell(cim));
        addEmptyRow(table);
        table.addCell(getCell(bekezd1));
        addEmptyRow(table);
        
        Vector v_szsorszam_lejart = (Vector)(dataht.get("v_szla_szam_lejart"));
        // The section appears only when v_szla_szam_lejart has entries, and its size sets how many
        // rows are read from the other *_lejart vectors; in text columns, shorter vectors fall
        // back to a blank through getS.
        if (v_szsorszam_lejart.size() > 0 ) {
            table.addCell(getCell(lejart, f_smallbold));
            addEmptyRow(table);
            // The header must be built first because it assigns relativeWidthsLejart, which the
            // item tables and the sum table below pass to setWidths.
            table.addCell(getCell(getTetelfej_lejart())); // a fejec a szamlak fole
            // Each item becomes its own nested nine-column table in a separate outer row, with the
            // header's column weights so the boxes line up.
            for (int i = 0; i<v_szsorszam_lejart.size();i++) {
                table.addCell(getCell(getTetel_lejart(i)));
            }
            table.addCell(getCell(getSumma_lejart())); 
            addEmptyRow(table);
            table.addCell(getCell(bekezd2));
            addEmptyRow(table);
        }
        // Always added; when v_szla_szam is empty the nested table has no cells.
        table.addCell(getCell(getTetel()));

        addEmptyRow(table);
        table.addCell(getCell(bekezd3));
        addEmptyRow(table);
        String nev_felet = (String)(langht.get("nev_felet"));
        cell = getCell(nev_felet);
        table.addCell(cell);
        String signo = (String)(dataht.get("signnev"));
        String titulus = (String)(dataht.get("cp_titulus"));
        // Name and title go on two lines; when cp_titulus is null, the name is followed by an
        // empty second line.
        signo = signo + "\n" + (titulus == null ? "" : titulus);
        cell = getCell(signo, Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        cell.setFixedHeight(80);
        // In an 80-point, bottom-aligned cell, 200 points of right padding shift the centred text
        // left of the row's centre and place it at the bottom.
        cell.setPaddingRight(200);
        table.addCell(cell);
        
        // With one column, table.size() is the row count. Without the lejart section there are 12
        // rows; the section adds 7 plus one per item, so 19 + n rows, which exceeds 20 from n = 2.
        // The last 7 rows run from the blank row before the getTetel table down to the signature
        // and are kept on one page.
        if (table.size() > 20) {
            table.keepRowsTogether(table.size() - 7);
        }
        return table;
    }
    
    /**
     * The three amount columns pass getS output to new BigDecimal and then to
     * Jelentes2Pdf.getFormatNumberCell, so those vectors need a decimal string at index i. The
     * blank that getS returns for a missing or empty entry makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private PdfPTable getTetel_lejart(int i) throws DocumentException {

        Vector v_szla_szam = (Vector)(dataht.get("v_szla_szam_lejart"));
        Vector v_k_d = (Vector)(dataht.get("v_k_d_lejart"));
        Vector v_t_d = (Vector)(dataht.get("v_t_d_lejart"));
        Vector v_osszeg = (Vector)(dataht.get("v_osszeg_lejart"));
        Vector v_fh_d = (Vector)(dataht.get("v_fh_d_lejart"));
        Vector v_kif_osszeg = (Vector)(dataht.get("v_kif_osszeg_lejart"));
        Vector v_kif_d = (Vector)(dataht.get("v_kif_d_lejart"));
        Vector v_keses = (Vector)(dataht.get("v_keses_lejart"));
        Vector v_tartozik = (Vector)(dataht.get("v_tartozik_lejart"));
        String currency = (String)(dataht.get("currency"));  
        
        PdfPTable table = new PdfPTable(9);
        // Relies on getTetelfej_lejart having assigned relativeWidthsLejart earlier in the same
        // build.
        table.setWidths(relativeWidthsLejart);
        
        table.addCell(addBorder(getCell( getS(v_szla_szam , i), Element.ALIGN_LEFT), Rectangle.BOX ));
        table.addCell(addBorder(getCell( getS(v_k_d , i)), Rectangle.BOX ));
        table.addCell(addBorder(getCell( getS(v_t_d , i)), Rectangle.BOX ));
        table.addCell(addBorder(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(getS(v_osszeg , i)), 0, false) , Element.ALIGN_RIGHT), Rectangle.BOX ));
        table.addCell(addBorder(getCell( getS(v_fh_d , i) ), Rectangle.BOX ));
        table.addCell(addBorder(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(getS(v_kif_osszeg , i)), 0, false), Element.ALIGN_RIGHT), Rectangle.BOX ));
        table.addCell(addBorder(getCell( getS(v_kif_d , i), Element.ALIGN_RIGHT), Rectangle.BOX ));
        table.addCell(addBorder(getCell(getS(v_keses , i), Element.ALIGN_RIGHT) , Rectangle.BOX ));
        table.addCell(addBorder(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal( getS(v_tartozik, i)), 0, false), Element.ALIGN_RIGHT), Rectangle.BOX ));
        

        return table;
    }
    /**
     * Nine bold, boxed labels from the chdr_* keys of langht; the last two are right-aligned, like
     * the v_keses and v_tartozik values beneath them.
     */
    private PdfPTable getTetelfej_lejart() throws DocumentException {

        String currency = (String)(dataht.get("currency"));  
        
        String szlaszam = (String)(langht.get("chdr_szlaszam"));
        String kialdat = (String)(langht.get("chdr_kialdat"));
        String teljdat = (String)(langht.get("chdr_teljdat"));
        String szlaertek = (String)(langht.get("chdr_szlaertek"));
        String lejar = (String)(langht.get("chdr_lejar"));
        String reszletfizet = (String)(langht.get("chdr_reszletfizet"));
        String reszletfizetdat = (String)(langht.get("chdr_reszletfizetdat"));
        String keses = (String)(langht.get("chdr_keses"));
        String tartozas = (String)(langht.get("chdr_tartozas"));
        
        
        PdfPTable table = new PdfPTable(9);
        // The weights are 10 plus eight 7s, a total of 66, so the first column takes about 15% of
        // the width and each other column about 10.6%.
        relativeWidthsLejart = new int[] {10,7,7,7,7,7,7,7,7};
        table.setWidths(relativeWidthsLejart);
        
        table.addCell(addBorder(getCell(szlaszam, f_smallbold), Rectangle.BOX ));
        table.addCell(addBorder(getCell(kialdat, f_smallbold), Rectangle.BOX ));
        table.addCell(addBorder(getCell(teljdat, f_smallbold), Rectangle.BOX ));
        table.addCell(addBorder(getCell(szlaertek, f_smallbold), Rectangle.BOX ));
        table.addCell(addBorder(getCell(lejar, f_smallbold), Rectangle.BOX ));
        table.addCell(addBorder(getCell(reszletfizet, f_smallbold), Rectangle.BOX ));
        table.addCell(addBorder(getCell(reszletfizetdat, f_smallbold), Rectangle.BOX ));
        table.addCell(addBorder(getCell(keses, f_smallbold, Element.ALIGN_RIGHT), Rectangle.BOX ));
        table.addCell(addBorder(getCell(tartozas, f_smallbold, Element.ALIGN_RIGHT), Rectangle.BOX ));
 
        return table;
    }
    /**
     * Seven blank borderless cells push the label and the total into the last two columns. The
     * label is the store_rowtotal_lkp text followed by ": " and the currency, giving "L: C" for
     * label L and currency C. The sum_lejarttartozik string is printed as given, without the
     * number formatting applied to item amounts.
     */
    private PdfPTable getSumma_lejart() throws DocumentException {

        String currency = (String)(dataht.get("currency"));  
        String summa_l = (String)(langht.get("store_rowtotal_lkp")) + ": " + currency;       
        String summa = (String)(dataht.get("sum_lejarttartozik"));
        
        PdfPTable table = new PdfPTable(9);
        table.setWidths(relativeWidthsLejart);
        
        for (int i = 0; i<7; i++) {
            table.addCell(getCell(" "));
        }
        
        table.addCell(addBorder(getCell(summa_l, f_smallbold), Rectangle.BOX ));
        table.addCell(addBorder(getCell(summa, f_smallbold, Element.ALIGN_RIGHT), Rectangle.BOX ));
        
        return table;
    }

    private PdfPTable getTetel() throws DocumentException {

        String currency = (String)(dataht.get("currency"));  
        
        String szlaszam = (String)(langht.get("chdr_szlaszam"));
        String kialdat = (String)(langht.get("chdr_kialdat"));
        String teljdat = (String)(langht.get("chdr_teljdat"));
        String szlaertek = (String)(langht.get("chdr_szlaertek"));
        String lejar = (String)(langht.get("chdr_lejar"));
        String szlanemlejart_l = (String)(langht.get("hdr_szlanemlejart"));
        String reszletfizet = (String)(langht.get("chdr_reszletfizet"));
        String reszletfizetdat = (String)(langht.get("chdr_reszletfizetdat"));
        String tartozas = (String)(langht.get("chdr_tartozas"));

        Vector v_szla_szam = (Vector)(dataht.get("v_szla_szam"));
        Vector v_k_d = (Vector)(dataht.get("v_k_d"));
        Vector v_t_d = (Vector)(dataht.get("v_t_d"));
        Vector v_osszeg = (Vector)(dataht.get("v_osszeg"));
        Vector v_fh_d = (Vector)(dataht.get("v_fh_d"));
        Vector v_kif_osszeg = (Vector)(dataht.get("v_kif_osszeg"));
        // The instalment-date column reads the not-yet-due vector, indexed by the rows of this
        // table.
        Vector v_kif_d = (Vector)(dataht.get("v_kif_d"));
        Vector v_tartozik = (Vector)(dataht.get("v_tartozik"));
        
        PdfPTable table = new PdfPTable(8);
        // With no items, the method returns the bare eight-column table with no widths and no
        // cells.
        if (v_szla_szam.size() > 0) {
            // The weights are 10 plus seven 7s, a total of 59: about 17% for the first column and
            // 11.9% for each of the others.
            relativeWidths = new int[] {10,7,7,7,7,7,7,7};
            table.setWidths(relativeWidths);
            
            // The label plus seven blanks fill one full eight-cell row, so the header below starts
            // on its own row.
            table.addCell(getCell(szlanemlejart_l,f_smallbold));
            for (int i = 0; i<7; i++) {
                table.addCell(getCell(" "));
            }
            
            addEmptyRow(table);

            // Same labels as the nine-column header except chdr_keses, so this table has no
            // v_keses column.
            table.addCell(addBorder(getCell(szlaszam, f_smallbold), Rectangle.BOX ));
            table.addCell(addBorder(getCell(kialdat, f_smallbold), Rectangle.BOX ));
            table.addCell(addBorder(getCell(teljdat, f_smallbold), Rectangle.BOX ));
            table.addCell(addBorder(getCell(szlaertek, f_smallbold), Rectangle.BOX ));
            table.addCell(addBorder(getCell(lejar, f_smallbold), Rectangle.BOX ));
            table.addCell(addBorder(getCell(reszletfizet, f_smallbold), Rectangle.BOX ));
            table.addCell(addBorder(getCell(reszletfizetdat, f_smallbold), Rectangle.BOX ));
            table.addCell(addBorder(getCell(tartozas, f_smallbold, Element.ALIGN_RIGHT), Rectangle.BOX ));

            int i=0;
            for (i = 0; i<v_szla_szam.size();i++) {
                table.addCell(addBorder(getCell( getS(v_szla_szam , i), Element.ALIGN_LEFT), Rectangle.BOX ));
                table.addCell(addBorder(getCell( getS(v_k_d , i)), Rectangle.BOX ));
                table.addCell(addBorder(getCell( getS(v_t_d , i)), Rectangle.BOX ));
                table.addCell(addBorder(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(getS(v_osszeg , i)), 0, false) , Element.ALIGN_RIGHT), Rectangle.BOX ));
                table.addCell(addBorder(getCell(getS(v_fh_d , i)), Rectangle.BOX ));
                table.addCell(addBorder(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(getS(v_kif_osszeg , i)), 0, false), Element.ALIGN_RIGHT), Rectangle.BOX ));
                table.addCell(addBorder(getCell( getS(v_kif_d , i), Element.ALIGN_RIGHT), Rectangle.BOX ));
                table.addCell(addBorder(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal( getS(v_tartozik, i)), 0, false), Element.ALIGN_RIGHT), Rectangle.BOX ));
            }

            String summa_l = (String)(langht.get("store_rowtotal_lkp")) + ": " + currency;       
            String summa = (String)(dataht.get("sum_nemlejarttartozik"));

            // Six blanks plus the label and the sum make one full eight-cell row, placing the
            // total under the last two columns; the sum_nemlejarttartozik value is printed as
            // given.
            for (i = 0; i<6; i++) {
                table.addCell(getCell(" "));
            }

            table.addCell(addBorder(getCell(summa_l, f_smallbold), Rectangle.BOX ));
            table.addCell(addBorder(getCell(summa, f_smallbold, Element.ALIGN_RIGHT), Rectangle.BOX ));
            
        }
        return table;
    }

    
    /**
     * A two-column table weighted 1:7, so the label column gets one eighth of the width. Most rows
     * leave the first column blank and put the value in the second; only the pnev row and the
     * subject row carry a label. Blank rows separate the sender lines, the recipient lines and the
     * subject.
     */
    private PdfPTable getMSz() throws DocumentException {
        PdfPTable table = new PdfPTable(2);
        table.setWidths(new int[]{1,7});

        String mynev_l = (((String)(langht.get("hdr_kiallito"))) + ": "); // szallito es vevo
        String mycim_l = (((String)(langht.get("hdr_mycim"))) + ": "); // szallito es vevo
        String mytel_l = ((String)(langht.get("hdr_rovid_telefon"))) + ": "; // szallito es vevo
        String myemail_l = ((String)(langht.get("hdr_myemail"))) + ": "; // szallito es vevo
        String myadoszam_l = (((String)(langht.get("hdr_myadoszam"))) + ": "); // szallito es vevo
        String mybankszla_l = (((String)(langht.get("hdr_mybankszla"))) + ": "); // szallito es vevo
        String myconnect_l = (((String)(langht.get("myadoszam"))) + ": "); // szallito es vevo
        
        String mynev = (String)(dataht.get("my_nev"));
        String mycim = (String)(dataht.get("my_cim"));
        String mytel = (String)(dataht.get("my_telefonsz"));
        String myfax = (String)(dataht.get("my_faxsz"));
        String myemail = (String)(dataht.get("my_email"));
        String myadoszam = (String)(dataht.get("my_adoszam"));
        String my_cegszam = (String)(dataht.get("my_cegszam"));
        String mybankszla = (String)(dataht.get("my_bankszamlaszam"));
        String my_bankszamlaszam_megj = (String)(dataht.get("my_bankszamlaszam_megj"));
        // Joins signnev with my_cptel in brackets: signnev S and my_cptel T give "S (T)".
        String myconnect = ((String)(dataht.get("signnev")) + " (" + dataht.get("my_cptel") + ")");
        
        String pnev_l = ((String)(langht.get("hdr_pnev"))); // szallito es vevo
        String pcim_l = ((String)(langht.get("hdr_pcim"))); // szallito es vevo
        String pconnect_l = (((String)(langht.get("hdr_pugyintezo"))) + ": ");
        
        String pemail_l = (((String)(langht.get("hdr_pemail"))) + ": ");
        String ptel_l = ((String)(langht.get("hdr_rovid_telefon"))) + ": ";
        
        String targy_l = ((String)(langht.get("hdr_targy"))); // szallito es vevo

        String pnev = (String)(dataht.get("pnev"));
        String pcim = (String)(dataht.get("pcim"));
        String pconnect = (String)(dataht.get("pugyintezo"));
       
        String pemail = (String)(dataht.get("pemail"));
        String ptel = (String)(dataht.get("ptelefonsz"));
       
        String targy = ((String)(langht.get("targy"))); // szallito es vevo
        addRow(table, new String[]{"", mynev});
        addRow(table, new String[]{"", mycim});
        addRow(table, new String[]{"", mytel});
        addRow(table, new String[]{"", myemail});
        addRow(table, new String[]{"", myadoszam});
        // The account number and its note share one cell, separated by a space.
        addRow(table, new String[]{"", mybankszla + " " + my_bankszamlaszam_megj});
        addRow(table, new String[]{"", myconnect});
        addEmptyRow(table);
        addRow(table, new String[]{pnev_l, pnev});
        addRow(table, new String[]{"", pcim});
        addRow(table, new String[]{"", ptel});
        addRow(table, new String[]{"", pemail});
        addRow(table, new String[]{"", pconnect});
        addEmptyRow(table);
        // Both cells use small bold text; the subject value is read from langht, not dataht.
        table.addCell(getCell(targy_l, f_smallbold));
        table.addCell(getCell(targy, f_smallbold));
        addEmptyRow(table);
        return table;
    }
    
    /**
     * Unlike the inherited array version, this adds exactly four cells whatever the column count;
     * in a two-column table such as the one getMSz builds, they fill two rows.
     */
    private void addRow(PdfPTable table, String s1, String s2, String s3, String s4) {
        table.addCell(getCell(s1));
        table.addCell(getCell(s2));
        table.addCell(getCell(s3));
        table.addCell(getCell(s4));
    }    
}
