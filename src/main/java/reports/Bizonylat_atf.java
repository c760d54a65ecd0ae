/*
 * Lays out a landscape A4 form as nested iText tables: a title block, a grid of labelled batch
 * data with a repackaging table, and a footer of product properties and weighing lines. Label
 * texts come from langht and filled-in values from dataht, both read by fixed keys and cast to
 * String. A missing key yields null, while a present non-String value would fail the cast.
 * getTable stacks the three parts in a single full-width column, and buildContent adds that table
 * to doc. doc, the fonts and the getCell, getCell2, addBorder and setFixedHeight helpers all come
 * from Bizonylat_base.
 */
package reports;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.Hashtable;

public class Bizonylat_atf extends Bizonylat_base
{
	/**
	 * Passes the label and data tables and the margins to the base class, then sets baserect to
	 * landscape A4 to match the page size that buildContent sets.
	 */
	public Bizonylat_atf(Hashtable langht, Hashtable dataht, int marginleft, 
			int marginright, int margintop, int marginbottom)
	{
		super(langht, dataht, marginleft, marginright, margintop, marginbottom);
		baserect = PageSize.A4.rotate();
	}
	/**
	 * Sets the landscape page size before adding content; everything the form shows is in that one
	 * table.
	 */
	protected void buildContent() throws DocumentException
	{
		doc.setPageSize(PageSize.A4.rotate());
		doc.add(getTable());
	}
	/**
	 * One column at 100% width, so each part fills the page width and the parts appear top to
	 * bottom in the order added.
	 */
	private PdfPTable getTable()
	{
		PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(100);
		table.addCell(getTitletable());
		table.addCell(getBasedatatable());
		table.addCell(getFootertable());
		return table;
	}
	
	private PdfPTable getTitletable()
	{
		String maintitle = (String)langht.get("kiszerelo_es_atfejtolap");
		PdfPTable table = new PdfPTable(1);
		PdfPCell cell = getCell(maintitle, f_bigbold, 1);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		// Fixed 30-point row for the main title, with the text centred vertically.
		cell.setFixedHeight(30.0f);
		table.addCell(cell);
		// The subtitle table is nested in a borderless cell, so the outer cell adds no border of
		// its own.
		cell = new PdfPCell(getSubtitle());
		cell.setBorder(0);
		table.addCell(cell);
		return table;
	}

	/**
	 * Three cells: document code, issue label with the date from dataht, and version. Without
	 * doc_kiad_datum in dataht, string concatenation prints the date as the text null.
	 */
	private PdfPTable getSubtitle()
	{
		String kod = (String)langht.get("atfejtolap_kod");
		String kiad = (String)langht.get("doc_kiad_datum");
		String kiaddatum = (String)dataht.get("doc_kiad_datum");
		String valtozat = (String)langht.get("atfejtolap_valtozat");
		
		PdfPTable table = new PdfPTable(3);
		table.addCell(getCell(kod));
		table.addCell(getCell(kiad + ": " + kiaddatum, 1));
		table.addCell(getCell(valtozat, 2));
		
		return table;
	}	

	/**
	 * Three-column grid filled row by row, so cells must add up to whole rows. The rows are: date,
	 * blank, serial number; batch number and a name cell spanning two columns; quantity, current
	 * packaging, road transfer; container id, seal label, blank; two italic headings and a blank;
	 * then the left body table and the right one spanning two columns, so each heading sits above
	 * its table.
	 */
	private PdfPTable getBasedatatable()
	{
		String datum_ora_l = (String)langht.get("datum_ora");
		String datum_ora = (String)dataht.get("datum_ora");
		String keszt_alapa_gyartszam_l = (String)langht.get("keszt_alapa_gyartszam");
		String keszt_alapa_gyartszam = (String)dataht.get("keszt_alapa_gyartszam");
		String kiind_mennyiseg_l = (String)langht.get("kiind_mennyiseg");
		String kiind_mennyiseg = (String)dataht.get("kiind_mennyiseg");
		String kiind_me = (String)dataht.get("kiind_me");
		String kiind_gongy_azon_l = (String)langht.get("kiind_gongy_azon");
		String kiind_gongy_azon = (String)dataht.get("kiind_gongy_azon");
		String keszt_alapa_nev_l = (String)langht.get("keszt_alapa_nev");
		String keszt_alapa_nev = (String)dataht.get("keszt_alapa_nev");
		String jelenlegi_kiszforma_l = (String)langht.get("jelenlegi_kiszforma");
		String jelenlegi_kiszforma = (String)dataht.get("jelenlegi_kiszforma");
		String blomba_szam_l = (String)langht.get("plomba_szam");
		String atf_sorszam_l = (String)langht.get("atf_sorszam");
		String atf_sorszam = (String)dataht.get("atf_sorszam");
		String bh_kozuti_atf_l = (String)langht.get("bh_kozuti_atf");
		String bh_kozuti_atf = (String)dataht.get("bh_kozuti_atf");
		String letrehozando_kiszadatok = (String)langht.get("letrehozando_kiszadatok");
		String letrehozott_kiszadatok = (String)langht.get("letrehozott_kiszadatok");
		
		PdfPTable table = new PdfPTable(3);
		table.addCell(getCell2(datum_ora_l, datum_ora, f_mediumbold, f_medium));
		table.addCell(getCell(" "));
		// The serial number uses the big bold font for its value and the plain medium font for its
		// label, unlike the other pairs.
		table.addCell(getCell2(atf_sorszam_l, atf_sorszam, f_medium, f_bigbold));
		table.addCell(getCell2(keszt_alapa_gyartszam_l, keszt_alapa_gyartszam, f_mediumbold, f_bigbold));
		// Built by hand so the cell can span two columns and complete the row after the batch
		// number.
		Phrase phrase = new Phrase();
		phrase.add(new Chunk(keszt_alapa_nev_l + ": ", f_mediumbold));
		phrase.add(new Chunk(keszt_alapa_nev, f_bigbold));
		PdfPCell nevcell = new PdfPCell(phrase);
		nevcell.setColspan(2);
		nevcell.setBorder(0);
		table.addCell(nevcell);

		// Quantity and unit are joined by a space; a missing value prints as null.
		table.addCell(getCell2(kiind_mennyiseg_l, kiind_mennyiseg+" "+kiind_me, f_mediumbold, f_medium));
		table.addCell(getCell2(jelenlegi_kiszforma_l, jelenlegi_kiszforma, f_mediumbold, f_medium));
		table.addCell(getCell2(bh_kozuti_atf_l, bh_kozuti_atf, f_mediumbold, f_medium));
		table.addCell(getCell2(kiind_gongy_azon_l, kiind_gongy_azon, f_mediumbold, f_medium));
		// Seal label with no value from dataht; the next cell holds only a space.
		table.addCell(getCell(blomba_szam_l+": ", f_mediumbold));
		table.addCell(getCell(" "));
		table.addCell(getCell(letrehozando_kiszadatok, f_mediumitalic));
		table.addCell(getCell(letrehozott_kiszadatok, f_mediumitalic));
		
		table.addCell(getCell(" "));
		table.addCell(getCell(getBodytableLeft()));
		PdfPCell cell = getCell(getBodytableRight());
		cell.setColspan(2);
		table.addCell(cell);
		return table;
	}
	

	/**
	 * Four columns: one header row of labels and one row of values.
	 */
	private PdfPTable getBodytableLeft()
	{
		String msg_sorszam = (String)langht.get("msg_sorszam");
		String sorszam = (String)dataht.get("sorszam");
		String netto_l = (String)langht.get("netto");
		String netto = (String)dataht.get("netto");
		String kisz_forma = (String)langht.get("kisz_forma");
		String ujkisz = (String)dataht.get("ujkisz");
		String cimke = (String)dataht.get("cimke");
		String darabszam = (String)langht.get("darabszam");
		String darab = (String)dataht.get("darab");

		PdfPTable table = new PdfPTable(4);		
		
		// 15 equals iText's full box border value (top 1, bottom 2, left 4, right 8), passed to
		// the base addBorder helper.
		table.addCell(addBorder(getCell(msg_sorszam, f_mediumbold, 1),15));
		table.addCell(addBorder(getCell(netto_l, f_mediumbold, 1),15));
		table.addCell(addBorder(getCell(kisz_forma, f_mediumbold, 1),15));
		table.addCell(addBorder(getCell(darabszam, f_mediumbold, 1),15));

		table.addCell(addBorder(getCell(sorszam, f_medium, 1),15));
		table.addCell(addBorder(getCell(netto, f_medium, 1),15));
		// New packaging and cimke share one cell on two lines.
		table.addCell(addBorder(getCell(ujkisz+"\n"+cimke, f_medium, 1),15));
		table.addCell(addBorder(getCell(darab, f_medium, 1),15));
		
		return table;
	}

	/**
	 * Eight columns: one header row of labels, then two rows of bordered cells that hold only a
	 * space.
	 */
	private PdfPTable getBodytableRight()
	{
		String teny_netto = (String)langht.get("teny_netto");
		String teny_kisz_forma = (String)langht.get("teny_kisz_forma");
		String kiszgep = (String)langht.get("kiszgep");
		String kiszvegzo = (String)langht.get("kiszvegzo");
		String atf_intezk = (String)langht.get("atf_intezk");
		String atf_rogz_atado = (String)langht.get("atf_rogz_atado");
		String atf_rogz_atvevo = (String)langht.get("atf_rogz_atvevo");
		String visszamero = (String)langht.get("visszamero");
		
		PdfPTable table = new PdfPTable(8);		
		
		table.addCell(addBorder(getCell(teny_netto, f_mediumbold),15));
		table.addCell(addBorder(getCell(teny_kisz_forma, f_mediumbold),15));
		table.addCell(addBorder(getCell(kiszgep, f_mediumbold),15));
		table.addCell(addBorder(getCell(kiszvegzo, f_mediumbold),15));
		table.addCell(addBorder(getCell(atf_intezk, f_mediumbold),15));
		table.addCell(addBorder(getCell(atf_rogz_atado, f_mediumbold),15));
		table.addCell(addBorder(getCell(atf_rogz_atvevo, f_mediumbold),15));
		table.addCell(addBorder(getCell(visszamero, f_mediumbold),15));

		// Only the first cell of each blank row gets the fixed height of 25; the other cells in
		// the row hold a single space.
		table.addCell(setFixedHeight(addBorder(getCell(" "),15),25));
		table.addCell(addBorder(getCell(" "),15));
		table.addCell(addBorder(getCell(" "),15));
		table.addCell(addBorder(getCell(" "),15));
		table.addCell(addBorder(getCell(" "),15));
		table.addCell(addBorder(getCell(" "),15));
		table.addCell(addBorder(getCell(" "),15));
		table.addCell(addBorder(getCell(" "),15));
		
		table.addCell(setFixedHeight(addBorder(getCell(" "),15),25));
		table.addCell(addBorder(getCell(" "),15));
		table.addCell(addBorder(getCell(" "),15));
		table.addCell(addBorder(getCell(" "),15));
		table.addCell(addBorder(getCell(" "),15));
		table.addCell(addBorder(getCell(" "),15));
		table.addCell(addBorder(getCell(" "),15));
		table.addCell(addBorder(getCell(" "),15));
		
		return table;
	}
	
	/**
	 * One line of bold labels, each followed by its value in the normal font and a " / "
	 * separator, placed above the weighing table.
	 */
	private PdfPTable getFootertable()
	{
		// Helvetica with the Cp1250 code page, which covers Central European accented letters.
		// These two fonts are local to the footer, not the base class fonts.
		Font f = FontFactory.getFont("helvetica", "Cp1250", 12, Font.NORMAL);
		Font fb = FontFactory.getFont("helvetica", "Cp1250", 12, Font.BOLD);
		String veszelyjel_l = (String)langht.get("veszelyjel");
		String veszelyjel = (String)dataht.get("veszelyjel");
		String termektipus_l = (String)langht.get("termektipus");
		String termektipus = (String)dataht.get("termektipus");
		String homogenizacio_l = (String)langht.get("homogenizacio");
		String homogenizacio = (String)dataht.get("homogenizacio");
		String kupaktipus_l = (String)langht.get("kupaktipus");
		String kupaktipus = (String)dataht.get("kupaktipus");
		String szivattyutipus_l = (String)langht.get("szivattyutipus");
		String szivattyutipus = (String)dataht.get("szivattyutipus");
		String unszam_barca_csom_l = (String)langht.get("unszam_barca_csom");
		String unszam_barca_csom = (String)dataht.get("unszam_barca_csom");
		// The label for ujkisz_labortul comes from key 5Lkannatipus, and the label for kisz_szin
		// from key 24lkannaszin.
		String ujkisz = (String)langht.get("5Lkannatipus");
		String ujkisz_labortul = (String)dataht.get("ujkisz_labortul");
		String jelenlegi_kiszforma = (String)langht.get("24lkannaszin");
		String kisz_szin = (String)dataht.get("kisz_szin");
		String vedofelszereles_l = (String)langht.get("vedofelszereles");
		String vedofelszereles = (String)dataht.get("vedofelszereles");

		PdfPTable table = new PdfPTable(1);
		Phrase phrase = new Phrase();
		
		phrase.add(new Chunk(veszelyjel_l+": ", fb));
		phrase.add(new Chunk(veszelyjel+" / ", f));
		phrase.add(new Chunk(termektipus_l+": ", fb));
		phrase.add(new Chunk(termektipus+" / ", f));
		phrase.add(new Chunk(homogenizacio_l+": ", fb));
		phrase.add(new Chunk(homogenizacio+" / ", f));
		phrase.add(new Chunk(kupaktipus_l+": ", fb));
		phrase.add(new Chunk(kupaktipus+" / ", f));
		phrase.add(new Chunk(szivattyutipus_l+": ", fb));
		phrase.add(new Chunk(szivattyutipus+" / ", f));
		phrase.add(new Chunk(unszam_barca_csom_l+": ", fb));
		phrase.add(new Chunk(unszam_barca_csom+" / ", f));
		phrase.add(new Chunk(ujkisz+": ", fb));
		phrase.add(new Chunk(ujkisz_labortul+" / ", f));
		phrase.add(new Chunk(jelenlegi_kiszforma+": ", fb));
		phrase.add(new Chunk(kisz_szin+" / ", f));
		phrase.add(new Chunk(vedofelszereles_l+": ", fb));
		// The last value has no separator after it.
		phrase.add(new Chunk(vedofelszereles, f));
		
		PdfPCell cell = new PdfPCell(phrase);
		// Fixed 40-point row with the text centred vertically.
		cell.setFixedHeight(40.0f);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBorder(0);
		table.addCell(cell);
		table.addCell(getsubfootertable());
		return table;
	}
		
	private PdfPTable getsubfootertable()
	{
		String gongyszam_suly = (String)langht.get("gongyszam_suly");
		String  kg = (String)langht.get("fuv_me_kg");
		String  db = (String)langht.get("msg_me_darab");

		PdfPTable table = new PdfPTable(3);
		table.addCell(getCell(" "));
		table.addCell(getCell(" "));
		table.addCell(getCell(" "));
		// Each line is the number, the label from gongyszam_suly, a blank to fill in, a slash, a
		// second blank and the kg unit label.
		table.addCell(getCell("1."+gongyszam_suly+"____________"+"/"+"_______________"+kg, f_medium));
		table.addCell(getCell("2."+gongyszam_suly+"____________"+"/"+"_______________"+kg, f_medium));
		table.addCell(getCell("3."+gongyszam_suly+"____________"+"/"+"_______________"+kg, f_medium));
		table.addCell(getCell(" "));
		table.addCell(getCell(" "));
		table.addCell(getCell(" "));
		table.addCell(getCell("4."+gongyszam_suly+"____________"+"/"+"_______________"+kg, f_medium));
		table.addCell(getCell("5."+gongyszam_suly+"____________"+"/"+"_______________"+kg, f_medium));
		table.addCell(getCell(" "));
		return table;	
	}

}
