/*
 * Renders a purchase order into a PDF as one single-column table whose rows are nested tables:
 * title, partner and delivery block, item header, one table per item, total, date line, optional
 * extra text, thanks and signature. Labels come from langht, and order values come from dataht.
 * Item fields are parallel Vectors indexed by item position. getTetelfej must run before getTetel
 * and getSumma, because it sets ispack and relativeWidths, which they use for column count and
 * widths. getTable's cell order guarantees this sequence.
 */
package reports;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.Hashtable;
import java.util.Vector;

// ********************************************
// bizonylatok class
// ********************************************
public class Bizonylat_order extends Bizonylat_base {
/**
 * Column weights chosen in getTetelfej and reused by the item and total tables. They are null
 * until the item header has been built.
 */
private int[] relativeWidths;
/**
 * Set when any item has a non-blank pack name. It adds the pack and pack-quantity columns, giving
 * 8 columns instead of 6.
 */
boolean ispack = false;

// ********************************************
// init
// ********************************************
public Bizonylat_order(Hashtable langht_p,Hashtable dataht_p,int marginleft,int marginright,int margintop,int marginbottom){
super(langht_p,dataht_p,marginleft,marginright,margintop,marginbottom);
}

// ********************************************
// build main table
// ********************************************

protected void buildContent() throws DocumentException {

String title = (String)dataht.get("umasskf_frm_sskf_nm_lkp");
String status = (String)dataht.get("umasskf_frm_sskf_st");
try {
// Status "1" appends the planned label. A null status throws inside the try and is ignored,
// leaving the plain title.
if (status.compareTo("1") == 0) title = title + " - " + langht.get("msg_planned");
} catch (Exception ignored) {}
doc.add(getTable(title));
}


// ********************************************
// get main table
// ********************************************
private PdfPTable getTable(String maintitle) throws DocumentException {

PdfPTable table = new PdfPTable(1);
table.setWidthPercentage(100f);
// The first three cells (title, partner block, item header) are repeated at the top of each page
// the table spans.
table.setHeaderRows(3);

PdfPCell cell = getCell(maintitle,f_bigbold,1);
cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
cell.setFixedHeight(35f);
table.addCell(cell);
table.addCell(getCell(getMSz()));
table.addCell(getCell(getTetelfej()));

// The number of items is the size of orderitem_sorszam, and each index is rendered by getTetel in
// turn.
Vector v_szsorszam = (Vector)dataht.get("orderitem_sorszam");
for (int i = 0; i < v_szsorszam.size(); i++) 
table.addCell(getCell(getTetel(i)));

table.addCell(getCell(getSumma()));

//datum
String datum = (String)langht.get("store_frm_date") + ": ";
// The city and its trailing comma are added only when a city is present, otherwise nothing is
// added.
datum = datum + (String)(dataht.get("city_addresso")==null?"":dataht.get("city_addresso") + ", ");
datum = datum + (String)dataht.get("datewithletters");
cell = getCell(datum);
table.addCell(cell);


//kieg.szöveg
String kieg = (String)langht.get("order_frm_txt4");
// The extra text is printed only when the language map has it, after a 50-point blank spacer.
if (kieg != null) {
cell = getCell("");
cell.setFixedHeight(50f);
table.addCell(cell);
cell = getCell(kieg);
table.addCell(cell);
}

//kszont
String thanks = (String)langht.get("order_frm_txt_sign1");
cell = getCell(thanks,0);
cell.setFixedHeight(50f);
cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
table.addCell(cell);

String signo = (String)dataht.get("name_cpoo");
String titulus = (String)dataht.get("cpoo_titulus");
// A missing title leaves an empty second line under the signer's name.
signo = signo + "\n" + (titulus==null?"":titulus);

cell = getCell(signo,Element.ALIGN_CENTER);
cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
cell.setFixedHeight(30f);
// The 200-point right padding narrows the cell, so the centered name sits left of the page center.
cell.setPaddingRight(200f);
table.addCell(cell);

// split ok
if (table.size() > 20 )
table.keepRowsTogether(table.size()-7);

// A table of more than 20 rows is set to keep rows from size minus 7 to the end together. For
// example, with 25 rows, rows 18 to 24 stay on one page with the total and closing rows.
return table;
}

// ********************************************
// bottom summa
// ********************************************
private PdfPTable getSumma() throws DocumentException {
String currency = (String)dataht.get("currency");
String summa_l =  (String)langht.get("store_rowtotal_lkp") + ": " + currency; 
Vector<String> brutto = (Vector<String>)dataht.get("orditem_frm_nert_ve");
// The total is the first element of orditem_frm_nert_ve, printed as given.
String summa =  brutto.get(0); 

PdfPTable table = new PdfPTable(ispack?8:6);
table.setWidths(relativeWidths);

// Blank cells fill all but the last two columns, so with 6 columns four blanks put the label under
// unit price and the sum under net value.
for (int i=0; i<(ispack?6:4); i++ ) table.addCell(getCell(" "));

table.addCell(addBorder(getCell(summa_l,f_smallbold),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));
table.addCell(addBorder(getCell(summa,f_smallbold,2),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));


return table;
}

// ********************************************
// details
// ********************************************
private PdfPTable getTetel(int i) throws DocumentException {

// Builds one row table for item i, reading every item Vector at the same index. The cell order
// must match the header built in getTetelfej.
Vector v_szsorszam = (Vector)dataht.get("orderitem_sorszam");

Vector v_title = (Vector)dataht.get("orditem_frm_at_sid_nm_lkp");
Vector v_m_egyseg = (Vector)dataht.get("orditem_frm_at_sid_megy_lkp");
Vector v_mennyiseg =(Vector)dataht.get("orditem_frm_men");
Vector v_egysegar =(Vector)dataht.get("orditem_frm_nar");
Vector v_netto =(Vector)dataht.get("orditem_frm_nert");
Vector v_note = (Vector)dataht.get("orditem_note");
Vector v_pack =(Vector)dataht.get("orditem_frm_kszn_lkp");
Vector v_packnetto =(Vector)dataht.get("orditem_frm_kszdb");
Vector v_quality =(Vector)dataht.get("orditem_frm_mns");

String currency = (String)dataht.get("currency");

PdfPTable table = new PdfPTable(ispack?8:6);
table.setWidths(relativeWidths);

table.addCell(addBorder(getCell(getS(v_szsorszam, i),2),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));

// The note is trimmed and wrapped in parentheses when non-empty, so " late " becomes "(late)" on a
// new line under the item name.
String note = getS(v_note, i).trim();
note = ((note.length() > 0)? "(" + note + ")":"");
table.addCell(addBorder(getCell(
	getS(v_title, i) + ((note != null && note.length() > 0)? "\n" + note : "")
	),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));

// Quantity and unit share one cell, for example "5" and "kg" give "5 kg".
table.addCell(addBorder(getCell(getS(v_mennyiseg, i) + " " + getS(v_m_egyseg, i),2),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));
table.addCell(addBorder(getCell(getS(v_quality, i),0),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));
// The pack columns appear only when ispack is set, matching the header's column count.
if (ispack) {
table.addCell(addBorder(getCell(getS(v_pack, i)),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));
table.addCell(addBorder(getCell(getS(v_packnetto, i),2),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));
}
table.addCell(addBorder(getCell(getS(v_egysegar, i),2),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));
table.addCell(addBorder(getCell(getS(v_netto, i),2),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));

return table;
}

// ********************************************
// details head
// ********************************************
private PdfPTable getTetelfej() throws DocumentException {

String currency = (String)dataht.get("currency");

//titles
String s1 = (String)langht.get("order_frm_szs_lkp");
String s2 = (String)dataht.get("orderitem_name_hdr") + " (" + langht.get("umassk_mattercode") + ")";
String s3 = (String)langht.get("mb_frm_pack_title");
String s4 = (String)langht.get("mb_frm_netto");
String s6 = (String)langht.get("umasskt_frm_sskt_nar") + "\n" + currency;
String s7 = (String)langht.get("orderitem_value_netto") + "\n" + currency;
String squality = (String)langht.get("orderitem_id_quality");
String s_packnetto =  (String)langht.get("umaslkt_frm_slkt_kszdb");

Vector v_pack =(Vector)dataht.get("orditem_frm_kszn_lkp");
// ispack is recomputed on every call. The scan stops at the first pack name that is not null and
// not blank after trimming, so whitespace-only names do not count.
ispack = false; //check
for (int i = 0; i < v_pack.size(); i++)
	if (v_pack.get(i) != null && ((String)v_pack.get(i)).trim().length() > 0 ) {
		ispack = true;	
		break;
	}

PdfPTable table = new PdfPTable(ispack?8:6);
if (ispack) { 
// The weights sum to 48 with pack columns, so the name gets 14/48 of the width; without them they
// sum to 38 and the name gets 12/38.
relativeWidths = new int[]{2, 14, 5, 5, 4, 4, 7, 7};
} else { 
relativeWidths = new int[]{2, 12, 5, 5, 7, 7};
}
table.setWidths(relativeWidths);


//cell
table.addCell(addBorder(getCell(s1,f_smallbold),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));
table.addCell(addBorder(getCell(s2,f_smallbold),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));
table.addCell(addBorder(getCell(s4,f_smallbold),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));
table.addCell(addBorder(getCell(squality,f_smallbold),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));
if (ispack) {
table.addCell(addBorder(getCell(s3,f_smallbold),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));
table.addCell(addBorder(getCell(s_packnetto,f_smallbold),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));
}
table.addCell(addBorder(getCell(s6,f_smallbold,2),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));
table.addCell(addBorder(getCell(s7,f_smallbold,2),Rectangle.TOP | Rectangle.BOTTOM|Rectangle.RIGHT|Rectangle.LEFT));

return table;
}
	

// ********************************************
// data
// ********************************************
private PdfPTable getMSz () throws DocumentException {
// Four columns weighted 4:12:3:8: label and value for the ordering party on the left, label and
// value for the supplier on the right.
PdfPTable table = new PdfPTable(4);
table.setWidths(new int[]{4,12,3,8});
//title
String mtitle = (String)langht.get("orderfrm_orderpartner") + ":";
String l_name =  (String)langht.get("sid_partnero") + ":";
String mname = (String)dataht.get("name_partnero");
String l_address = (String)langht.get("id_addresso") + ":";
String mcity = (String)dataht.get("city_addresso");
String mstreet = (String)dataht.get("street_addresso");
String mzip = (String)dataht.get("zip_addresso");

String sztitle = (String)langht.get("umaslkf_frm_slkf_kp_sid_nm_lkp");
String name = (String)dataht.get("name_partners");
String city = (String)dataht.get("city_addresss");
String street = (String)dataht.get("street_addresss");
String zip = (String)dataht.get("zip_addresss");
	
String m_ugyintezo_l = (String)langht.get("ord_admin") + ": ";
String m_ugyintezo = (String)dataht.get("cpo");
String m_mobil_l = (String)langht.get("stk_phone") + ": ";
String m_mobil = (String)dataht.get("phoneo");
String m_email_l =  (String)langht.get("stk_email") + ": ";
String m_email =  (String)dataht.get("t2");

String sz_ugyintezo = (String)dataht.get("cps");
String sz_mobil = (String)dataht.get("phones");
String sz_email =  (String)dataht.get("t1");

String szallmod_l =  (String)langht.get("ord_delivery_method_print") + ": ";
String szallmod =  (String)dataht.get("ord_delivery_method_print"); 
String szallcim_l =  (String)langht.get("stkpartner_frm_addr0010") + ": "; 
String szallcimnev = (String)dataht.get("name_partnercarry");

String szallcim = (String)dataht.get("zip_addressc") + " " + 
	(String)dataht.get("city_addressc") + " " +
	(String)dataht.get("street_addressc"); 
String cpc =  (String)dataht.get("cpc"); 
String c_mobil= (String)dataht.get("phonec"); 
String openinghours_l = (String)langht.get("stk_openinghours") + ": ";
String openinghours =  (String)dataht.get("t3"); 

String szallhatido_l =  (String)langht.get("ordc_frm_dhatido") + ": ";
String szallhatido =  (String)dataht.get("date_carry");
String note_l =  (String)langht.get("msg_note_hdr") + ": ";
String defnote_l =  (String)langht.get("ord_supplier_defnote") + " \n\n";
String note =  (String)dataht.get("note") + "\n";
	

//cell
table.addCell(getCell(mtitle, f_smallbold));
table.addCell(getCell(""));
table.addCell(getCell(sztitle, f_smallbold));
table.addCell(getCell(""));

//(1.)megrendelő
addRow(table, l_name,
	mname,
	l_name, 
	name );

// Each address is printed as zip and city, then the street on a second line.
addRow(table, l_address,
	mzip + " " + mcity + "\n" + mstreet,
	l_address,
	zip + " " + city + "\n" + street ) ;

// On these two rows the right side shows the supplier's phone beside the orderer's admin, and the
// supplier's admin beside the orderer's phone, each with its own label.
addRow(table, m_ugyintezo_l,
	m_ugyintezo, 
	m_mobil_l,
	sz_mobil);

addRow(table, m_mobil_l,
	m_mobil ,
	m_ugyintezo_l,
	sz_ugyintezo);

addRow(table, m_email_l,
	m_email, 
	m_email_l,
	sz_email);
addEmptyRow( table);

table.addCell(getCell(szallmod_l, f_smallbold)); 
table.addCell(getCell(szallmod));
table.addCell(getCell(""));
table.addCell(getCell(""));
addEmptyRow(table);

table.addCell(getCell(szallcim_l, f_smallbold, 0, 4));
// The delivery text gives name, address, a blank line and contact person. The phone line appears
// only when a phone exists, and the opening-hours label only when hours are non-empty.
table.addCell(getCell(szallcimnev + "\n" + szallcim + "\n\n" + m_ugyintezo_l + cpc + "\n" 
+ 	(c_mobil==null||c_mobil.length()==0?"":c_mobil + "\n") +
  	(openinghours.length()==0?"":openinghours_l) + openinghours ));

// Two empty cells complete the four-cell row.
table.addCell(getCell(""));
table.addCell(getCell(""));
addEmptyRow( table);

table.addCell(getCell(szallhatido_l, f_smallbold)); 
table.addCell(getCell(szallhatido, f_smallbold));
table.addCell(getCell(""));
table.addCell(getCell(""));
addEmptyRow( table);

table.addCell(getCell(note_l, f_smallbold)); 
PdfPCell cell = getCell(note);
// The note spans the three columns after its label, and the default supplier note below spans all
// four.
cell.setColspan(3);
table.addCell(cell);

cell = getCell(defnote_l, f_smallbold);
cell.setColspan(4);
table.addCell(cell);
addEmptyRow( table);

return table;
}

/**
 * Adds four cells left to right, which is exactly one row of the four-column partner table.
 */
private void addRow(PdfPTable table, String s1, String s2, String s3, String s4)
{
	table.addCell(getCell(s1));
	table.addCell(getCell(s2));
	
	table.addCell(getCell(s3));
	table.addCell(getCell(s4));
}

}
