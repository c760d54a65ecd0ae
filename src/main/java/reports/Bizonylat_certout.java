/*
 * Builds one or more certificate pages as PDF tables from key/value Hashtables, stacking six
 * sections in one full-width column: a header image, a title block, a label/value block, a fixed
 * sentence, a measurement grid and a footer with place, date, signer and a stamp image. With the
 * Hashtable constructor one page is drawn. With the Vector constructor, buildContent assigns each
 * entry in turn to the inherited dataht field and draws one page per entry. Every section builder
 * reads dataht directly, so dataht must hold the current entry before getTable runs.
 */
package reports;

import teltavel.all_services;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.Hashtable;
import java.util.Vector;

import utilities.prov_Logger;

// ********************************************
// bizonylatok class
// ********************************************
public class Bizonylat_certout extends Bizonylat_base {
/**
 * Per-page data maps, or null when the single-Hashtable constructor was used; buildContent uses
 * that null to choose single-page mode.
 */
Vector v_dataht;

// ********************************************
// init
// ********************************************
public Bizonylat_certout(Hashtable langht_p,Hashtable dataht_p,int marginleft,int marginright,int margintop,int marginbottom){
super(langht_p,dataht_p,marginleft,marginright,margintop,marginbottom);
}

/**
 * Hands null to the base as the data map; dataht is filled per page only inside buildContent.
 */
public Bizonylat_certout(Hashtable langht_p,Vector v_dataht_p,int marginleft,int marginright,int margintop,int marginbottom){
super(langht_p,null,marginleft,marginright,margintop,marginbottom);
this.v_dataht = v_dataht_p;
}


// ********************************************
// build main table
// ********************************************
protected void buildContent() throws DocumentException {
	if (v_dataht == null) {
		doc.add(getTable());
	} else {
		for (int i = 0; i < v_dataht.size(); i++) {
		// Reassigning the shared dataht field is what makes getTable and all its section builders
		// read this entry's values.
		dataht = (Hashtable)v_dataht.get(i);
		doc.add(getTable());
		// A page break goes only between entries, so three entries give breaks after entries 0 and
		// 1 and no blank trailing page; an empty Vector adds nothing.
		if ( i < v_dataht.size() - 1 ) doc.newPage();
		}
	}
}


/**
 * The order of addCell calls is the top-to-bottom order of the sections. The title, fixed-sentence
 * and footer tables are wrapped in cells with border 0, while the other three are added directly.
 */
private PdfPTable getTable() throws DocumentException {

PdfPTable table = new PdfPTable(1);
table.setWidthPercentage(100f);

table.addCell(getHeadImg());
table.addCell(addBorder(new PdfPCell(getTitletable()),0));
table.addCell(getBasedatatable());
table.addCell(addBorder(new PdfPCell(getFixtable()),0));
table.addCell(getDatatable());
table.addCell(addBorder(new PdfPCell(getFootertable()),0));

return table;
}

// ********************************************
// header
// ********************************************
private Image getHeadImg() {

try{
// Both default images are looked up in letters/certout/ under the main directory.
String dir = all_services.getMainDir().concat("letters/certout/");
prov_Logger.log(dir);

// A value under imagefilename is used as a complete path and is not joined with dir.
String filename = (String)dataht.get("imagefilename");
if (filename == null) filename = dir + "hc_fejlec.png";
Image img = Image.getInstance(filename);

return img;

}catch(Exception e) {e.printStackTrace();}

// Any exception while loading the image is printed and turns into a null header image.
return null;
}

private PdfPTable getTitletable()  {
PdfPTable table = new PdfPTable(1);

//data
String title = (String)dataht.get("mb_frm_title");
// String concatenation turns a missing key into the text "null", so all four parts must be present
// for a clean subtitle line of the form alcim1_1, id, alcim1_2, certdate.
String subtitle = (String)dataht.get("mb_frm_alcim1_1") + " " +
(String)dataht.get("mb_frm_id_value")
+ " " + (String)dataht.get("mb_frm_alcim1_2" )+
" " + (String)dataht.get("certdate");
 
//cell
table.addCell(getCell(" ",f_medium,1));
table.addCell(getCell(title,f_bigbold,1));
table.addCell(getCell(subtitle,f_medium,1));
table.addCell(getCell(" ",f_medium,1));

return table;
}


private PdfPTable getBasedatatable() throws DocumentException {
PdfPTable table = new PdfPTable(2);
// A 1:3 width ratio gives the label column a quarter of the table width.
table.setWidths(new int[]{1,3});
	
//data
String matter_lbl = (String)dataht.get("mb_frm_product");
String matter = (String)dataht.get("mb_frm_product_value");
String netto_lbl = (String)dataht.get("mb_frm_netto");
String netto = (String)dataht.get("mb_frm_netto_value");
String kist_lbl = (String)dataht.get("mb_frm_pack_title");
String kisz = (String)dataht.get("mb_frm_pack_value");
String qual_lbl = (String)dataht.get("mb_frm_quality");
String qual = (String)dataht.get("mb_frm_qual_value");
String szav_lbl = (String)dataht.get("mb_frm_warranty_title");
String szav = (String)dataht.get("mb_frm_warranty_value");
String month_lbl = (String)dataht.get("msg_month");
// The month word is appended to the warranty value, so 12 becomes "12 " followed by the month
// word; a missing value gives a line starting with "null".
szav = szav + " " + month_lbl;
 
		
//cell
table.addCell(getCell(matter_lbl,f_mediumbold,2));
table.addCell(getCell(matter,f_medium,0));
table.addCell(getCell(netto_lbl,f_mediumbold,2));
table.addCell(getCell(netto,f_medium,0));
table.addCell(getCell(kist_lbl,f_mediumbold,2));
table.addCell(getCell(kisz,f_medium,0));
table.addCell(getCell(qual_lbl,f_mediumbold,2));
table.addCell(getCell(qual,f_medium,0));
table.addCell(getCell(szav_lbl,f_mediumbold,2));
table.addCell(getCell(szav,f_medium,0));


	
return table;
}
	
/**
 * Joins the two text parts around the customer value in one cell, with a line break before and a
 * line break plus a space after for vertical spacing.
 */
private PdfPTable getFixtable() {
PdfPTable table = new PdfPTable(1);

//data
String s1 = (String)dataht.get("mb_frm_bek2_1");
String s2 = (String)dataht.get("mb_frm_bek2_2");
String part = (String)dataht.get("mb_frm_cust_value");
 
//cell
table.addCell(getCell("\n" + s1 + " " +part + " "+ s2 + "\n ",f_medium));

return table;
}


/**
 * The two left header cells span five rows. The right four columns therefore need exactly five
 * header rows (h3, h4, the sn labels, h5, the n labels), and changing that count means changing
 * the row spans too.
 */
private PdfPTable getDatatable() {
PdfPTable table = new PdfPTable(6); // attr,sz,sn1..sn4

//title
String h1 = (String)dataht.get("mb_frm_attr_title");
String h2 = (String)dataht.get("mb_frm_szsz");
String h3 = (String)dataht.get("mb_frm_msz");
String h4 = (String)dataht.get("mb_frm_gysz");
String h5 = (String)dataht.get("mb_frm_netto2");
String sn1 = (String)dataht.get("mb_frm_sn1");
String sn2 = (String)dataht.get("mb_frm_sn2");
String sn3 = (String)dataht.get("mb_frm_sn3");
String sn4 = (String)dataht.get("mb_frm_sn4");

// Only the second to fourth column labels may be missing and become blank; sn1 and n1 are used as
// given.
if (sn2 == null) sn2 = "";
if (sn3 == null) sn3 = "";
if (sn4 == null) sn4 = "";

String n1 = (String)dataht.get("mb_frm_n1");
String n2 = (String)dataht.get("mb_frm_n2");
String n3 = (String)dataht.get("mb_frm_n3");
String n4 = (String)dataht.get("mb_frm_n4");

if (n2 == null) n2 = "";
if (n3 == null) n3 = "";
if (n4 == null) n4 = "";
	

//v_fields
Vector v_a =(Vector)dataht.get("mb_frm_attr_value");
Vector v_sz1 =(Vector)dataht.get("mb_frm_szsz1_value");
Vector v_sz2 =(Vector)dataht.get("mb_frm_szsz2_value");
Vector v_sn1 =(Vector)dataht.get("mb_frm_sn1_value");
Vector v_sn2 =(Vector)dataht.get("mb_frm_sn2_value");
Vector v_sn3 =(Vector)dataht.get("mb_frm_sn3_value");
Vector v_sn4 =(Vector)dataht.get("mb_frm_sn4_value");
	

//cell
PdfPCell cell = getCell(h1,f_mediumbold,1);
cell.setRowspan(5); cell.setBorder(Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT); table.addCell(cell);

cell = getCell(h2,f_mediumbold,1);
cell.setRowspan(5); cell.setBorder(Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT); table.addCell(cell);

cell = getCell(h3,f_mediumbold,1);
cell.setColspan(4); cell.setBorder(Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT);table.addCell(cell);
table.completeRow();

cell = getCell(h4,f_mediumbold,1);
cell.setColspan(4); cell.setBorder(Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT);table.addCell(cell);
table.completeRow();

table.addCell(addBorder( getCell(sn1,f_mediumbold,1) , Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT) );
table.addCell(addBorder(getCell(sn2,f_mediumbold,1), Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT ));
table.addCell(addBorder(getCell(sn3,f_mediumbold,1), Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT ));
table.addCell(addBorder(getCell(sn4,f_mediumbold,1), Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT ));

table.completeRow();
cell = getCell(h5,f_mediumbold,1);
cell.setColspan(4); cell.setBorder(Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT);table.addCell(cell);

table.completeRow();
table.addCell(addBorder( getCell(n1,f_mediumbold,1) , Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT));
table.addCell(addBorder( getCell(n2,f_mediumbold,1) , Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT));
table.addCell(addBorder( getCell(n3,f_mediumbold,1) , Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT));
table.addCell(addBorder( getCell(n4,f_mediumbold,1) , Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT));
table.completeRow();


// List	
if ( v_a != null ){
for (int i=0;i<v_a.size();i++){

	// Both size values share one cell on two lines, for example 10 and 12 become "10\n12".
	String v_sz = v_sz1.get(i) + "\n" +   v_sz2.get(i);	
	table.addCell(addBorder(getCell((String)v_a.get(i),f_small,1), Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT));
	table.addCell(addBorder(getCell(v_sz,f_small,1), Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT));
	table.addCell(addBorder(getCell((String)v_sn1.get(i),f_small,1), Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT));
	
	if (v_sn2 != null) {
	table.addCell(addBorder(getCell((String)v_sn2.get(i),f_small,1), Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT));
	}else{
	// An empty bordered cell takes the place of a missing column, so every list row still has six
	// cells and the grid does not shift.
	table.addCell(addBorder(getCell("") , Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT));		
	}
	
	if (v_sn3 != null) {
	table.addCell(addBorder(getCell((String)v_sn3.get(i),f_small,1), Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT));
	}else{
	table.addCell(addBorder(getCell("") , Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT));		
	}

	if (v_sn4 != null) {
	table.addCell(addBorder(getCell((String)v_sn4.get(i),f_small,1), Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT));
	}else{
	table.addCell(addBorder(getCell("") , Rectangle.TOP|Rectangle.BOTTOM|Rectangle.LEFT|Rectangle.RIGHT));		
	}
	
	
}
}
return table;
}

private PdfPTable getFootertable() {
	
	// Three columns: a spacer cell spanning all three, then place and date, signer lines, and the
	// stamp.
	PdfPTable table = new PdfPTable(3);

//data
String hely = (String)dataht.get("mb_frm_signloc");
String date = (String)dataht.get("certdate");
String ala = (String)dataht.get("mb_frm_bek4_1");
String sk = (String)dataht.get("mb_frm_bek4_2");

//cell
PdfPCell cell = getCell(" ",f_mediumbold,1);
cell.setColspan(3);
// The spacer cell has a fixed height of 20 points and no border.
cell.setFixedHeight(20);
cell.setBorder(0);
table.addCell(cell);
	
table.addCell(getCell(hely + "\n" + date,f_medium));
table.addCell(getCell(ala + "\n" + sk,f_medium,1));
Image pecset = getPecsetdImg();
// A stamp that failed to load becomes an empty cell, so the row keeps its three cells.
table.addCell(addBorder(pecset != null ? new PdfPCell(pecset) : new PdfPCell(),0));
return table;
}

private Image getPecsetdImg() {

try{
String dir = all_services.getMainDir().concat("letters/certout/");
String filename = (String)dataht.get("pecsetfilename");
// A value under pecsetfilename is used as a complete path; otherwise the default stamp in the
// certout directory is loaded.
if (filename == null) filename = dir + "hc_pecset.jpg";
Image img = Image.getInstance(filename);
// The stamp is drawn at 30 percent of its native size.
img.scalePercent(30f);
return img;

}catch(Exception e) {e.printStackTrace();}

return null;
}

}
