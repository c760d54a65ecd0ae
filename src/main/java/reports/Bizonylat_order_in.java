/*
 * Builds an order PDF with iText from two hashtables: langht supplies label texts and dataht
 * supplies the order's values. buildContent adds the single table made by getTetelek. That table's
 * first row holds the main header (top line, both partner blocks, fixed header fields, free-text
 * block) and the item column header. It then has one row per item, followed by totals, extra
 * footer data, conditions, a reference text and an advertisement line. Each item row reads the
 * same index from many parallel vectors in dataht, so every one of them must be at least as long
 * as the item name vector.
 */
package reports;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.util.Hashtable;
import java.util.Vector;

public class Bizonylat_order_in extends Bizonylat_base {

/**
 * Passes the label map, the data map and the four page margins to the inherited constructor
 * unchanged. This class adds no state of its own.
 */
public  Bizonylat_order_in(Hashtable langht, Hashtable dataht, int marginleft, 
		int marginright, int margintop, int marginbottom)	{
	super(langht, dataht, marginleft, marginright, margintop, marginbottom);

	}

@Override
protected void buildContent()throws DocumentException {
doc.add(getTetelek());
}

@Override
public void onOpenDocument(PdfWriter writer, Document document) {
}

@Override
public void onCloseDocument(PdfWriter pdfWriter, Document document) {
}

/**
 * Stacks four full-width cells into a one-column table. completeRow after each cell makes sure
 * each part sits on its own row. getTetelek places this table in the repeating header row.
 */
protected PdfPTable getMainHeader() throws DocumentException {
PdfPTable table = new PdfPTable(1);
table.addCell(getTopLine());
	table.completeRow();
table.addCell(getSzV());
	table.completeRow();
table.addCell(getFixHeader());
	table.completeRow();
table.addCell(getDynHeader());
	table.completeRow();
  	table.setWidthPercentage(100f);
 return table;
}

/**
 * Shows the copy text on the left and the title in the centre. The right cell holds an empty
 * one-column table with no border, keeping the three columns in place.
 */
protected PdfPCell getTopLine() throws DocumentException {

String copy=(String)dataht.get("umasskf_frm_sskf_pr_p_lkp");
String status=(String)dataht.get("umasskf_frm_sskf_st");
String title=(String)dataht.get("order_frm_nm_lkp");
// state
try {
  if (status.compareTo("1")==0) {
    title+=" - "+langht.get("msg_planned");
  } 
} catch(Exception e){}

String page=(String)langht.get("umasskf_frm_sskf_pr_page_lbl");

// Three equal columns, because setWidths is never called on this table.
PdfPTable table=new PdfPTable(3);
PdfPCell cell=getCell(copy, f_small,PdfPCell.ALIGN_LEFT);
table.addCell(cell);
cell=getCell(title, f_small,PdfPCell.ALIGN_CENTER);
table.addCell(cell);
PdfPTable laptable=new PdfPTable(1);
cell=new PdfPCell(laptable);
cell.setBorder(0);
table.addCell(cell);
table.completeRow();
//add table to a cell

PdfPCell c=new PdfPCell(table);

return c;
}


/**
 * Puts the first partner block and the second partner block side by side in a two-column row.
 */
protected PdfPCell getSzV() {
PdfPTable table=new PdfPTable(2);
table.addCell(getSzallito());
table.addCell(getVevo());
table.completeRow();
PdfPCell cell=new PdfPCell(table);
return cell;
}

/**
 * Builds the first partner block from dataht keys ending in "s". The optional lines are guarded by
 * trim() on taxnumber, county, country, cps, emails, phones and faxs, so each of those values must
 * be non-null in dataht, or a NullPointerException stops the whole build.
 */
private PdfPTable getSzallito() {

String title=(String)langht.get("umasskf_frm_sskf_kp_lbl");
String name=(String)dataht.get("name_partners");
String city=(String)dataht.get("city_addresss");
String street=(String)dataht.get("street_addresss");
String zip=(String)dataht.get("zip_addresss");
String county=(String)dataht.get("county_addresss");
String country=(String)dataht.get("country_addresss");
String cim_l=(String)langht.get("id_addresss");
String megye_l=(String)langht.get("umasskf_frm_sskf_kp_a_id_m_lkp");
String taxnumber_l=(String)langht.get("umasskf_frm_sskf_kp_sid_asz_lkp");
String taxnumber=(String)dataht.get("tax_partners");
String tradenumber_l=(String)langht.get("umasskf_frm_sskf_kp_sid_cjsz_lkp");
String tradenumber=(String)dataht.get("umasskf_frm_sskf_kp_sid_cjsz_lkp");
String id_cps_l=(String)langht.get("id_cps");
String phones_l=(String)langht.get("id_phones");
String emails_l=(String)langht.get("order_frm_emails");
String faxs_l = (String)langht.get("id_faxs"); 
String connectpersons=(String)dataht.get("cps");
String phones=(String)dataht.get("phones");
String emails=(String)dataht.get("emails");
String faxs=(String)dataht.get("faxs");

PdfPTable table=new PdfPTable(1);
table.addCell(getCell(title, f_small,0));
table.addCell(getCell(name, f_mediumbold,0));
if (taxnumber.trim().length()>0)
  table.addCell(getCell(taxnumber_l+": "+taxnumber, f_small,0));
// The address line joins zip and city after the label, for example "1011" and "Town" give label +
// ": 1011 Town". The street goes on the next row.
table.addCell(getCell(cim_l+": "+zip+" "+city, f_small,0));
table.addCell(getCell(street, f_small,0));
if (county.trim().length()>0)  
  table.addCell(getCell(megye_l+": "+county, f_small,0));
if (country.trim().length()>0)  
  table.addCell(getCell(country, f_small,0));
// A blank cell separates the address lines from the contact lines.
table.addCell(getCell(" ", f_small,0));
if (connectpersons.trim().length()>0)
  table.addCell(getCell(id_cps_l+": "+connectpersons, f_small,0));
if (emails.trim().length()>0)  
  table.addCell(getCell(emails_l+": "+emails, f_small,0));
if (phones.trim().length() > 0)  
 table.addCell(getCell(phones_l+": "+phones, f_small,0));
if (faxs.trim().length()>0)  
 table.addCell(getCell(faxs_l+": "+faxs, f_small,PdfPCell.ALIGN_LEFT,4));
return table;
}

private PdfPTable getVevo() {
// Writes the entire dataht contents to the log each time this block is built.
sc.log(" Bizonylat_order_in dataht="+dataht);

String title=(String)langht.get("umasskf_frm_sskf_vp_lbl");
// Adds t4 on a new line under the partner name only when it is non-empty. Because toString is
// called, t4 must be present in dataht.
String name=(String)dataht.get("name_partnero")+(dataht.get("t4").toString().length()>0?
  "\n"+dataht.get("t4"): "");
String city=(String)dataht.get("city_addresso");
String street=(String)dataht.get("street_addresso");
String zip=(String)dataht.get("zip_addresso");
String county=(String)dataht.get("county_addresso");
String country=(String)dataht.get("country_addresso");

String cim_l=(String)langht.get("id_addresso");
String megye_l=(String)langht.get("umasskf_frm_sskf_vp_a_id_m_lkp");
String taxnumber_l=(String)langht.get("umasskf_frm_sskf_vp_sid_asz_lkp");
String taxnumber=(String)dataht.get("tax_partnero");
String telnumber_l=(String)langht.get("id_phoneo");
String telnumber=(String)dataht.get("phoneo");
String faxnumber_l=(String)langht.get("id_faxo");
String faxnumber=(String)dataht.get("faxo");
// The second half of this block describes a further address, read from dataht keys ending in "c",
// under its own title.
String titlec=(String)langht.get("ord_frm_carryd");
String cimc_l=(String)langht.get("id_addressc");
String megyec_l=(String)langht.get("umasskf_frm_sskf_vp_a_id_m_lkp");
String namec=(String)dataht.get("name_addressc");
String cityc=(String)dataht.get("city_addressc");
String streetc=(String)dataht.get("street_addressc");
String zipc=(String)dataht.get("zip_addressc");
String countyc=(String)dataht.get("county_addressc");
String countryc=(String)dataht.get("country_addressc");

PdfPTable table=new PdfPTable(1);
table.addCell(getCell(title, f_small,0));
table.addCell(getCell(name, f_mediumbold,0));
if (taxnumber.trim().length()>0)
  table.addCell(getCell(taxnumber_l+": "+taxnumber, f_small,0));
// Unlike the first block, this address row has no label prefix. It shows only zip and city, for
// example "1011 Town".
table.addCell(getCell(zip+" "+city, f_small,0));
table.addCell(getCell(street, f_small,0));
if (county.trim().length()>0)  
  table.addCell(getCell(megye_l+": "+county, f_small,0));
if (country.trim().length()>0)  
  table.addCell(getCell(country, f_small,0));
table.addCell(getCell(" ", f_small,0));
// The phone and fax lines appear only when non-blank, so both values must be non-null.
if (telnumber.trim().length() > 0)
  table.addCell(getCell(telnumber_l + ": "  + telnumber, f_small,0));
if (faxnumber.trim().length() > 0)
  table.addCell(getCell(faxnumber_l + ": "  + faxnumber, f_small,0));

// A blank cell separates the partner data from the address part that follows.
table.addCell(getCell(" ", f_small,0));
table.addCell(getCell(titlec, f_small,0));
table.addCell(getCell(namec, f_mediumbold,0));
table.addCell(getCell(cimc_l+": "+zipc+" "+cityc, f_small,0));
table.addCell(getCell(streetc, f_small,0));
// Only county and country are optional here. The name, zip, city and street of this address are
// always printed.
if (countyc.trim().length()>0)  
  table.addCell(getCell(megyec_l+": "+countyc, f_small,0));
if (countryc.trim().length()>0)  
  table.addCell(getCell(countryc, f_small,0));

return table;
}

/**
 * Five equal columns, each a label stacked over its value. The period cell joins the begin and end
 * values with "-", for example "A" and "B" give "A-B".
 */
protected PdfPCell getFixHeader() {
String szsorszam_l=(String)langht.get("order_frm_szs_lkp");
String szsorszam=(String)dataht.get("order_frm_fullid");
String date_order_l=(String)langht.get("date_order");
String date_order=(String)dataht.get("date_order");
String currency_l=(String)langht.get("order_frm_pz_id");
String currency=(String)dataht.get("currency");
String date_begin_l=(String)langht.get("date_begin");
String date_begin=(String)dataht.get("date_begin");
String date_end_l=(String)langht.get("date_end");
String date_end=(String)dataht.get("date_end");
String date_carry_l=(String)langht.get("date_carry");
String date_carry=(String)dataht.get("date_carry");

PdfPTable table=new PdfPTable(5); 
table.addCell(getFixHeaderElement(szsorszam_l,szsorszam));
table.addCell(getFixHeaderElement(currency_l,currency));
table.addCell(getFixHeaderElement(date_order_l,date_order));
table.addCell(getFixHeaderElement(date_begin_l,date_begin+"-"+date_end));
table.addCell(getFixHeaderElement(date_carry_l,date_carry));
table.completeRow();
PdfPCell cell=new PdfPCell(table);
return cell;
}

/**
 * Returns a one-column mini table with the bold label on the first row and the value right-aligned
 * on the second.
 */
private PdfPTable getFixHeaderElement(String s1, String s2) {
PdfPTable table=new PdfPTable(1);
table.addCell(getCell(s1,f_smallbold,0));
table.completeRow();
table.addCell(getCell(s2,f_small,PdfPCell.ALIGN_RIGHT));
table.completeRow();
return table;
}

/**
 * The first row is the otherdata text padded by 10 points. A missing otherdata vector counts as
 * empty. Each element is then printed with toString on its own row, in vector order.
 */
protected PdfPCell getDynHeader() {
String other=(String)dataht.get("order_frm_otherdata");
Vector dyndata=(Vector)dataht.get("otherdata"); 
PdfPTable table=new PdfPTable(1);
PdfPCell cell=getCell(other,f_small,0);
cell.setPadding(10f);
table.addCell(cell);
table.completeRow();
if (dyndata==null) dyndata=new Vector();
for (int i=0;i<dyndata.size();i++) {
	table.addCell(getCell(dyndata.get(i).toString(),f_small,0));
	table.completeRow();
	}
PdfPCell c=new PdfPCell(table);
return c;
}

/**
 * The number of item rows is the size of the item name vector, so that vector must be present. The
 * remaining per-item vectors are indexed with the same positions in getTetel.
 */
protected PdfPTable getTetelek() throws DocumentException {
Vector title=(Vector)dataht.get("orditem_frm_at_sid_nm_lkp");
Vector termekdij=(Vector) dataht.get("termekdij"); 
// 3 columns
int l1[]={1,2,10};
// 7 columns
int l2[]={1,1,1,1,1,1,1};
int l3[]={1};
// plus 1 column if needed
if (termekdij!=null) l2=new int[] {1,1,1,1,1,1,1,1};
PdfPTable table=new PdfPTable(1);
// The first row, holding the main header and column header, repeats at the top of every page.
table.setHeaderRows(1); 
PdfPCell c;

PdfPTable tablef=new PdfPTable(1);
c=new PdfPCell(getMainHeader());
tablef.addCell(c);
c=new PdfPCell(getTetelFej(l1,l2,l3));
tablef.addCell(c);
table.addCell(tablef);


for (int i=0;i<title.size();i++) {
	c=new PdfPCell(getTetel(i, l1,l2,l3));
	table.addCell(c);
	}
	table.addCell(getSumma());
	table.addCell(getDynFooter());
	table.addCell(getHints());
	table.addCell(getTorvhiv());
	table.addCell(getAdv());
	// The table has 1 header row, n item rows and 5 footer rows, so size()-6 equals n.
	// keepRowsTogether starts at the last item row, for example 3 items give 9 rows and keep rows
	// 3 to 8. This keeps the last item together with the whole footer.
	table.keepRowsTogether(table.size()-6);
	table.setWidthPercentage(100f);
	return table;
}

/**
 * The cell order here must match the cell order in getTetel, so that each label sits above its
 * value. The optional eighth column is added only when l2 has eight widths.
 */
protected PdfPTable getTetelFej(int l1[],int l2[],int l3[]) throws DocumentException { 
String szsorszam=(String)langht.get("orditem_frm_ssz_lkp");            
String title=(String)langht.get("orditem_frm_at_sid_nm_lkp");
String cikk=(String)langht.get("stkmatter_frm_code");
String m_egyseg=(String)langht.get("orditem_frm_at_sid_megy_lkp");
String mennyiseg=(String)langht.get("mb_frm_netto");
String egysegar=(String)langht.get("orditem_frm_nar");
String quality_l=(String)langht.get("orditem_frm_mns");
String pack_l=(String)langht.get("orditem_frm_kszn_id_lkp");
String packnetto_l=(String)langht.get("orditem_frm_kszdb");
String netto_l=(String)langht.get("orditem_frm_nert");
String termekdij_l=(String) langht.get("price_termekdij");

// The wrapper has one column holding two borderless inner tables. Each item's line therefore spans
// two visual lines: row number, quality and name, then the numeric columns.
PdfPTable fejtable=new PdfPTable(1);
PdfPTable fej1table=new PdfPTable(3);
fej1table.setWidths(l1);
fej1table.addCell(getCell(szsorszam,f_smallbold,PdfPCell.ALIGN_RIGHT));  
fej1table.addCell(getCell(quality_l,f_smallbold,PdfPCell.ALIGN_LEFT));  
fej1table.addCell(getCell(title,f_smallbold,PdfPCell.ALIGN_LEFT)); 

PdfPTable fej2table=new PdfPTable(l2.length);
fej2table.setWidths(l2);
fej2table.addCell(getCell(cikk,f_smallbold,PdfPCell.ALIGN_LEFT));  
fej2table.addCell(getCell(m_egyseg,f_smallbold,PdfPCell.ALIGN_LEFT));  
fej2table.addCell(getCell(mennyiseg,f_smallbold,PdfPCell.ALIGN_RIGHT)); 
fej2table.addCell(getCell(egysegar,f_smallbold,PdfPCell.ALIGN_RIGHT)); 
fej2table.addCell(getCell(pack_l,f_smallbold,PdfPCell.ALIGN_RIGHT)); 
fej2table.addCell(getCell(packnetto_l,f_smallbold,PdfPCell.ALIGN_RIGHT)); 
fej2table.addCell(getCell(netto_l,f_smallbold,PdfPCell.ALIGN_RIGHT)); 
if (l2.length==8) 
  fej2table.addCell(getCell(termekdij_l,f_smallbold,PdfPCell.ALIGN_RIGHT)); 

PdfPCell c=new PdfPCell(fej1table);
c.setBorder(0);
fejtable.addCell(c);
c=new PdfPCell(fej2table);
c.setBorder(0);
fejtable.addCell(c);
return fejtable;
}

/**
 * ind is zero-based and is printed as ind+1. Every value is cast to String, so the elements of
 * these vectors must be Strings or the cast fails.
 */
protected PdfPTable getTetel(int ind,int l1[],int l2[],int l3[]) throws DocumentException { 
Vector title=(Vector)dataht.get("orditem_frm_at_sid_nm_lkp");
Vector gyszam=(Vector)dataht.get("orditem_frm_c_egy");
Vector cikk=(Vector)dataht.get("stkmatter_frm_code");
Vector m_egyseg=(Vector)dataht.get("orditem_frm_at_sid_megy_lkp");
Vector mennyiseg=(Vector)dataht.get("orditem_frm_men");
Vector egysegar=(Vector)dataht.get("orditem_frm_nar");
Vector netto=(Vector)dataht.get("orditem_frm_nert");
Vector brutto=(Vector)dataht.get("orditem_frm_bar");
Vector afa=(Vector)dataht.get("orditem_frm_afa");
Vector afakulcs=(Vector)dataht.get("orditem_frm_ak");
Vector quality=(Vector)dataht.get("orditem_frm_mns");
Vector pack=(Vector)dataht.get("orditem_frm_kszn_lkp");
Vector packnetto=(Vector)dataht.get("orditem_frm_kszdb");
Vector termekdij=(Vector)dataht.get("termekdij");


PdfPTable table=new PdfPTable(1);
PdfPTable table1=new PdfPTable(3);
table1.setWidths(l1);
table1.addCell(getCell(String.valueOf(ind+1),f_small,PdfPCell.ALIGN_RIGHT));  
table1.addCell(getCell((String)quality.get(ind),f_small,PdfPCell.ALIGN_LEFT));
table1.addCell(getCell((String)title.get(ind),f_small,PdfPCell.ALIGN_LEFT));  

PdfPTable table2=new PdfPTable(l2.length);
table2.setWidths(l2);
table2.addCell(getCell((String)cikk.get(ind),f_small,PdfPCell.ALIGN_LEFT));  
table2.addCell(getCell((String)m_egyseg.get(ind),f_small,PdfPCell.ALIGN_LEFT));  
table2.addCell(getCell((String)mennyiseg.get(ind),f_small,PdfPCell.ALIGN_RIGHT)); 
table2.addCell(getCell((String)egysegar.get(ind),f_small,PdfPCell.ALIGN_RIGHT));
table2.addCell(getCell((String)pack.get(ind),f_small,PdfPCell.ALIGN_RIGHT));
table2.addCell(getCell((String)packnetto.get(ind),f_small,PdfPCell.ALIGN_RIGHT));
table2.addCell(getCell((String)netto.get(ind),f_small,PdfPCell.ALIGN_RIGHT));
// The optional termekdij value is printed in bold, unlike the other item values. The termekdij
// vector must also have an element at ind.
if (l2.length==8) table2.addCell(getCell((String)termekdij.get(ind),f_smallbold, PdfPCell.ALIGN_RIGHT));
  
PdfPCell c= new PdfPCell(table1);
c.setBorder(0);
table.addCell(c);
c=new PdfPCell(table2);
c.setBorder(0);
table.addCell(c);
return table;
}

/**
 * Only element 0 of each summary vector is printed, so each vector must be non-null and non-empty.
 * In the four-column rows the first two cells are blank spacers, pushing each label and amount to
 * the right half.
 */
protected PdfPTable getSumma() {
String netto_l=(String)langht.get("order_frm_s_ne");
String afa_l=(String)langht.get("order_frm_s_af");
String brutto_l=(String)langht.get("order_frm_s_br");
String space=" ";
Vector netto=(Vector)dataht.get("orditem_frm_nert_ve");
Vector afa=(Vector)dataht.get("orditem_frm_afa_ve");
Vector brutto=(Vector)dataht.get("orditem_frm_bar_ve");

int i=netto.size();
PdfPTable table=new PdfPTable(4);
// Keeps the three total rows on one page.
table.setKeepTogether(true);
table.addCell(getCell(space,f_small,PdfPCell.ALIGN_RIGHT));  
table.addCell(getCell(space,f_small,PdfPCell.ALIGN_RIGHT));
table.addCell(getCell(netto_l,f_small,PdfPCell.ALIGN_RIGHT));  
table.addCell(getCell((String) netto.get(0),f_small,PdfPCell.ALIGN_RIGHT));  
table.addCell(getCell(space,f_small,PdfPCell.ALIGN_RIGHT));  
table.addCell(getCell(space,f_small,PdfPCell.ALIGN_RIGHT));
table.addCell(getCell(afa_l,f_small,PdfPCell.ALIGN_RIGHT));  
table.addCell(getCell((String) afa.get(0),f_small,PdfPCell.ALIGN_RIGHT));  
table.addCell(getCell(space,f_small,PdfPCell.ALIGN_RIGHT));  
table.addCell(getCell(space,f_small,PdfPCell.ALIGN_RIGHT));
table.addCell(getCell(brutto_l,f_small,PdfPCell.ALIGN_RIGHT));  
table.addCell(getCell((String) brutto.get(0),f_small,PdfPCell.ALIGN_RIGHT));  
return table;
}

protected PdfPTable getDynFooter() throws DocumentException {
String other=(String)langht.get("umasskf_frm_otherdata");
// Follows the same pattern as getDynHeader, but the heading text comes from langht and the lines
// come from otherdata2. A missing vector again counts as empty.
Vector dyndata=(Vector)dataht.get("otherdata2"); 
PdfPTable table=new PdfPTable(1);
table.setWidthPercentage(100f);
table.addCell(getCell(other,f_small,0));
table.completeRow();
if (dyndata==null) dyndata=new Vector();
for (int i=0;i<dyndata.size();i++) {
  table.addCell(getCell(dyndata.get(i).toString(),f_small,PdfPCell.ALIGN_LEFT));
  table.completeRow();
  }
return table;
}

protected PdfPTable getHints() throws DocumentException {
String delimiter=": ";
// The returned-products section is printed only when returnprod_pdf_ve has rows. When it is
// printed, its title vector must also be present.
Vector returnprod_ve=(Vector)dataht.get("returnprod_pdf_ve"); 
Vector returnprod_title_ve=(Vector)dataht.get("returnprod_pdf_title_ve"); 
String condtitle_l=(String)langht.get("ordc_frm_pcond");
String defint_l=(String)langht.get("ordc_frm_defint");
String creditlimit_l=(String)langht.get("ordc_frm_creditlimit");
String dcondtitle_l=(String)langht.get("ordc_frm_dcond");
String deliv_l=(String)langht.get("ordc_frm_deliv");
String cotv_l=(String)langht.get("ordc_frm_cotv");
String bmode_l=(String)langht.get("ordc_frm_bmode");
String foreign_id_l=(String)langht.get("foreign_id");
String date_receipt_l=(String)langht.get("date_receipt");
String paymode_l=(String)langht.get("ordc_frm_pmode");
String paylimit_l=(String)langht.get("ordc_frm_plimit");
String defint=(String)dataht.get("default_interest");
String creditlimit=(String)dataht.get("creditlimit");
String deliv=(String)dataht.get("deliverstr");
// deliverstr holds a key into langht, not display text. A missing key or a missing translation
// both end up as "".
deliv=(String)(deliv==null ?"":(String)langht.get(deliv));
deliv=(deliv==null ? "":deliv);
String cotv = (String)dataht.get("fuvardij");
// A null carry cost becomes "". A value starting with "0" is replaced by the ord_condcarrycost
// label text; any other value is kept as given.
cotv = (String)(cotv==null ?"":(cotv.startsWith("0") ? (String)langht.get("ord_condcarrycost") : cotv));
String bmode=(String)dataht.get("id_boundmode");
String foreign_id=(String)dataht.get("foreign_id");
String date_receipt=(String)dataht.get("date_receipt");
String paymode=(String)dataht.get("paymentmode");
String paylimit=(String)dataht.get("payment_limit");
// A present payment limit gets the ordc_frm_hatidome label appended after a space. A missing one
// becomes "", which keeps the compareTo calls below free of nulls.
paylimit=paylimit==  null ? "": paylimit+" "+(String)langht.get("ordc_frm_hatidome");
paylimit=paylimit== null? "":paylimit;
// carry cost added to list
boolean iscarrycost_inprint = (dataht.get("carrycost_inprint")!=null && dataht.get("carrycost_inprint").toString().equals("1"));
// note string
String hintdata = (String)dataht.get("note"); hintdata = (hintdata == null ? "" : hintdata);

PdfPTable table=new PdfPTable(1);
table.setWidthPercentage(100f);

if (returnprod_ve!=null && returnprod_ve.size()>0) {
  String ttitle=(String)langht.get("order_frm_prodret_title");
  table.addCell(getCell(ttitle,f_smallbold));  
  addEmptyRow(table);
  // Four equal columns. completeRow pads a short data row with empty cells so that the next row
  // starts on a new line.
  PdfPTable t=new PdfPTable(4);
  t.setWidths(new int[] {1,1,1,1});
  for (int i=0;i<returnprod_title_ve.size();i++) t.addCell(getCell((String)returnprod_title_ve.get(i)));
  for (int i=0;returnprod_ve!=null && i<returnprod_ve.size();i++) {
    Vector v_row = (Vector)returnprod_ve.get(i);
    for (int j = 0;j<v_row.size();j++) t.addCell(getCell((String)v_row.get(j)));
    t.completeRow();
  }
  table.addCell(t);
}

addEmptyRow(table);
// The payment conditions heading appears if any of the payment lines below will print. A value of
// "0" for default interest or credit limit hides that line, while "8" shows it.
if ((defint!=null && !defint.startsWith("0")) ||
   (creditlimit!=null && !creditlimit.startsWith("0")) ||
   (paymode!=null) ||
   (paylimit.compareTo("")!=0)) 
  table.addCell(getCell(condtitle_l,f_smallbold));  

if (creditlimit!=null && !creditlimit.startsWith("0")) {
  table.addCell(getCell(creditlimit_l+delimiter+creditlimit));
  }
if (defint!=null && !defint.startsWith("0")) {
  table.addCell(getCell(defint_l+delimiter+defint));
  }

if (paymode!=null) {
  table.addCell(getCell(paymode_l+delimiter+paymode));
  }
if (paylimit!=null && paylimit.compareTo("")!=0) {
  table.addCell(getCell(paylimit_l+delimiter+paylimit));
  }
// egyebek
if ( (foreign_id!=null && foreign_id.compareTo("")!=0) ||
   (deliv!=null && deliv.compareTo("")!=0) ||
   (cotv!=null && cotv.compareTo("")!=0) ||	
   (bmode!=null && bmode.compareTo("")!=0)	) 
   table.addCell(getCell(dcondtitle_l,f_smallbold));  
     
if (deliv!=null && deliv.compareTo("")!=0) 
  table.addCell(getCell(deliv));
// carry cost
if (iscarrycost_inprint && cotv!=null && !cotv.startsWith("0"))  
  table.addCell(getCell(cotv_l+delimiter+cotv)); 
if (bmode!=null && bmode.compareTo("")!=0) 
  table.addCell(getCell(bmode_l+delimiter+bmode));
// A blank row separates the delivery conditions from the foreign id and receipt date lines.
table.addCell(getCell(" "));
if (foreign_id!=null && foreign_id.compareTo("")!=0) 
  table.addCell(getCell(foreign_id_l+delimiter+foreign_id));
if (date_receipt!=null && date_receipt.compareTo("")!=0) 
  table.addCell(getCell(date_receipt_l+delimiter+date_receipt));

addEmptyRow(table);
// The note always closes the section; a missing note prints as an empty cell.
table.addCell (getCell(hintdata,f_small,0));
table.completeRow();
return table;
}

/**
 * Returns a one-cell table holding the umasskf_torvhiv text from langht.
 */
protected PdfPTable getTorvhiv() {
String ref=(String)langht.get("umasskf_torvhiv");
PdfPTable table=new PdfPTable(1);
table.addCell(getCell(ref,f_small,PdfPCell.ALIGN_LEFT));
return table;
}

/**
 * Returns a one-cell table holding the umasskf_adv text; unlike the reference text, it is read
 * from dataht.
 */
protected PdfPTable getAdv() {
String adv=(String)dataht.get("umasskf_adv");
PdfPTable table=new PdfPTable(1);
table.addCell(getCell(adv,f_small,PdfPCell.ALIGN_LEFT));
return table;
}
}
