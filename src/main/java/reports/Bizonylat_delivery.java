/*
 * Builds the PDF body of a delivery document from two lookup tables: `langht` supplies printed
 * labels and `dataht` supplies the document's values and per-item parallel vectors. `buildContent`
 * adds one outer single-column table from `getTetelek`. That table stacks a repeating header (top
 * line, supplier and customer blocks, fixed and extra header data, item column titles), then one
 * row per item. After the items come optional VAT totals, optional dangerous-goods totals, footer
 * data, hints, a receipt block, an optional returned-packaging section with its own receipt block,
 * and a closing legal reference. Two flags read from `dataht` shape the layout: whether prices are
 * printed and whether the three-line dangerous-goods item layout is used.
 */
package reports;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Delivery-note report that fills the layout left to the subclass by `Bizonylat_base`, using the
 * base class's `doc`, fonts, `getCell` helpers and the two lookup tables.
 */
public class Bizonylat_delivery extends Bizonylat_base{
    
    /**
     * Only forwards the label table, the data table and the four page margins to the base class;
     * no state of its own is kept.
     */
    public Bizonylat_delivery(Hashtable langht,Hashtable dataht,
                      int left, int right, int top, int bottom){
        super(langht,dataht,left,right,top,bottom);
    }

  /**
   * Adds the whole report as one table, so every section below shares the same full page width and
   * page-break handling.
   */
  @Override
  protected void buildContent() throws DocumentException
  {
    doc.add(getTetelek());
  }

   /**
    * Assembles every section in print order into one single-column table and returns it at 100%
    * width. The number of item rows equals the size of the item-name vector, so every other
    * per-item vector read in `getTetel` must hold at least that many entries.
    */
   protected PdfPTable getTetelek() throws DocumentException
    {
      Vector v_szsorszam = (Vector)dataht.get("umaslkt_frm_slkt_at_sid_nm_lkp");         

      int[] widths1 = { 1, 2, 12, 4 };
      int[] widths2 = { 1, 1, 1, 1, 1, 1, 1, 1 };
      int[] widths3 = { 1 };
      int[] pricedWidths = { 4, 1, 1, 1, 1, 1 };
      int[] unpricedWidths = { 6, 1, 1 };

      // One header row is declared, so the first cell added below (main header plus item column
      // titles) is repeated at the top of each page the item list spans.
      PdfPTable table = new PdfPTable(1);
      table.setHeaderRows(1);

      PdfPTable tablef = null;
      PdfPCell c = null;

      // Main header and column titles are wrapped together in one nested table so that, as a
      // single cell, they form the one repeating header row.
      tablef = new PdfPTable(1);
      c = new PdfPCell(getMainHeader()); tablef.addCell(c);
      c = new PdfPCell(getTetelFej(pricedWidths, unpricedWidths)); tablef.addCell(c);    
      table.addCell(tablef);

      // Each item becomes its own nested table; the same width arrays are passed to the
      // column-title table and to every item so their columns line up.
      for (int i = 0; i < v_szsorszam.size(); i++) 
      {
          c = new PdfPCell(getTetel(i, pricedWidths, unpricedWidths)); table.addCell(c);
      }
      
      // Prices print only when the flag is exactly "1"; a missing key gives null, `equals` then
      // throws a NullPointerException, and the catch turns that into false.
      String ispricestr = (String)dataht.get("ispricesinprint");
      boolean isprices = false;
      try
      {
          isprices = ispricestr.equals("1");
      }
      catch(Exception e)
      {
          isprices = false;
      }

      if (isprices)
          table.addCell(getSumma());
      
      // The dangerous-goods totals need both the three-line layout and a `isneeddangertable1`
      // value other than "0"; a missing value also passes, since `"0".equals(null)` is false.
      boolean isdunger = getthreeline();
      if (isdunger){
        String isneeddangertable1 = (String)dataht.get("isneeddangertable1");
        if (!"0".equals(isneeddangertable1)){
          table.addCell(getCscsSumma());
        }
      }

      table.addCell(getDynFooter());
      table.addCell(getHints());

      // Atveteli resz
      PdfPTable t = getAtveteliResz(false);
      if (t != null){
        table.addCell(t);
      }

      // Visszaaru, ha van
      DefaultTableModel dtm = (DefaultTableModel)dataht.get("visszaru_dtm");

      if(dtm != null)
      {
        table.addCell(getVisszaru(dtm));

        PdfPTable tv = getAtveteliResz(true);
        if (tv != null){
            table.addCell(tv);
        }
      }

      // Legal reference text always closes the report.
      table.addCell(getTorvhiv());

      table.setWidthPercentage(100);
      return table;
    }

   /**
    * Stacks the top line, the supplier/customer pair, the fixed header fields and the extra header
    * data as four full-width rows; `completeRow` closes each row of the single-column table.
    */
   protected PdfPTable getMainHeader() throws DocumentException
   {
   PdfPTable table = new PdfPTable(1);

     table.addCell(getTopLine());
     table.completeRow();

     table.addCell(getSzV());
     table.completeRow();

     table.addCell(getFixHeader());
     table.completeRow();
     
     table.addCell(getDynHeader());
     table.completeRow();
     
     table.setWidthPercentage(100);
     return table;      
   }

   /**
    * Builds the five-cell title strip: blank copy marker, print date under its label, centred big
    * bold title, then two blank cells. The title gets a "planned" suffix when the status value is
    * "1", e.g. "Title - planned"; a missing status throws inside the try and leaves the title
    * unchanged.
    */
   protected PdfPCell getTopLine() throws DocumentException
   {
      String copy = " ";
      
      String status  = (String)dataht.get("umaslkf_frm_slkf_st");
      String title = (String)dataht.get("umaslkf_frm_slkf_nm_lkp");
      String printdatelbl = (String)langht.get("msg_printed_hdr");
      // Label and date are split over two lines, e.g. "Printed:\n" followed by the stored print
      // date.
      String printdate = printdatelbl + ":\n" + (String)dataht.get("umaslkf_frm_slkf_pr_d");
      
      try
      {
          if (status.compareTo("1") == 0)
            title = title + " - " + langht.get("msg_planned");            
      }
      catch(Exception e){}
      
      String page = (String)langht.get("umasskf_frm_sskf_pr_page_lbl");     

      PdfPTable table = new PdfPTable(5);

      PdfPCell cell = getCell(copy, f_small, PdfPCell.ALIGN_LEFT);
      table.addCell(cell);    
      cell = getCell(printdate, f_small, PdfPCell.ALIGN_LEFT);
      table.addCell(cell);      
      cell = getCell(title, f_bigbold, PdfPCell.ALIGN_CENTER);
      table.addCell(cell);    
      
      cell = getCell(" ", f_small, PdfPCell.ALIGN_LEFT);
      table.addCell(cell);      
    
      cell = getCell(" ", f_small, PdfPCell.ALIGN_LEFT);
      table.addCell(cell);    

      PdfPCell c = new PdfPCell(table);
      return c;
   }

  /**
   * Places the supplier block and the customer block side by side in a two-column table.
   */
  protected PdfPCell getSzV()
  {
    PdfPTable table = new PdfPTable(2);
    table.addCell(getSzallito());
    table.addCell(getVevo());
    table.completeRow();

    PdfPCell cell = new PdfPCell(table);

    return cell;
  }

/**
 * Builds the supplier (issuer) block as a single-column list: title, blank line, bold name,
 * address, optional lines, a blank, the tax number, then optional contact, carrier and group tax
 * number lines. Each optional line appears only when its value is non-null and non-empty.
 */
private PdfPTable getSzallito()
{
  
  String local_currency = (String)dataht.get("cur_local");
  String defcurrency = (String)dataht.get("default_currency");
  
  String title = (String)langht.get("umasskf_frm_sskf_kp_lbl");
  String name = (String)dataht.get("umaslkf_frm_slkf_kp_sid_nm_lkp");
  String city = (String)dataht.get("umaslkf_frm_slkf_kp_a_id_v_lkp");
  String street = (String)dataht.get("umaslkf_frm_slkf_kp_a_id_u_lkp");  
  String zip = (String)dataht.get("umaslkf_frm_slkf_kp_a_id_z_lkp");  
  String county = (String)dataht.get("umaslkf_frm_slkf_kp_a_id_m_lkp");  
  String country = (String)dataht.get("umaslkf_frm_slkf_kp_a_id_o_lkp");
  String csopadoszam = (String)dataht.get("partnerprop_csopadoszam_kp");

  String taxnumber_l    = (String)langht.get("umasskf_frm_sskf_kp_sid_asz_lkp")+": "; 
  String taxnumber      = (String)dataht.get("umaslkf_frm_slkf_kp_sid_asz_lkp");

  String tradenumber_l  = (String)langht.get("umasskf_frm_sskf_kp_sid_cjsz_lkp")+": ";
  String tradenumber    = (String)dataht.get("umaslkf_frm_slkf_kp_sid_cjsz_lkp");

  String eutaxnumber_l  = (String)langht.get("umasskf_frm_sskf_kp_sid_kasz_lkp")+": ";
  String eutaxnumber    = (String)dataht.get("umaslkf_frm_slkf_kp_sid_kasz_lkp");

  String banknumber_l   = (String)langht.get("umasskf_frm_sskf_kp_sz_id_val_lkp")+": ";
  String banknumber     = (String)dataht.get("umaslkf_frm_kp_banksz");
  String bankname       = (String)dataht.get("umaslkf_frm_kp_bankszname");
  	
  String ibanknumber_l  = (String)langht.get("umasskf_frm_iban")+": ";
  String ibanknumber    = (String)dataht.get("umaslkf_frm_kp_iban");
  String ibankswift     = (String)dataht.get("umaslkf_frm_kp_ibankname");
  	
  String capital_l      = (String)langht.get("umasskf_frm_sskf_cap_lkp")+": ";
  String capital        = (String)dataht.get("umaslkf_frm_slkf_kp_cap_lkp");

  String ugyintezo_l    = (String)langht.get("umaslkf_frm_slkf_k_ui_lkp");
  String ugyintezo      = (String)dataht.get("umaslkf_frm_slkf_k_ui_lkp");

  String phone_number_l = (String)langht.get("umaslkf_frm_slkf_vp_t_id_val_lkp");
  String phone_number   = (String)dataht.get("umaslkf_frm_slkf_kp_t_id_val_lkp");

  String kiszolgaloraktar_l = (String)langht.get("ordc_frm_store");
  String kiszolgaloraktar   = (String)dataht.get("kiszolgraktar");

  String fuvarozo_l = (String)langht.get("uma_print_fuvarozo");
  String fuvarozo   = (String)dataht.get("fuvarozo");

  String csopadoszam_l     = (String)langht.get("partnerprop_csopadoszam");

PdfPTable table = new PdfPTable(1);

  table.addCell(getCell(title,f_small, PdfPCell.ALIGN_LEFT));
    
  table.addCell(getCell(" ", f_small,PdfPCell.ALIGN_LEFT));

  table.addCell(getCell(name, f_mediumbold,PdfPCell.ALIGN_LEFT));

  // A null ZIP is dropped together with its trailing space, so "8000" plus city and street prints
  // as "8000 City Street", while a missing ZIP prints "City Street".
  table.addCell(getCell((zip==null?"":zip+" ")+city+" "+street, f_small,PdfPCell.ALIGN_LEFT));  

    if(  country == null)
    {
      table.addCell(getCell(country, f_small,PdfPCell.ALIGN_LEFT));  
    }

    if (kiszolgaloraktar != null)
    {
        if (kiszolgaloraktar.length() > 0)
            table.addCell(getCell(kiszolgaloraktar_l + ": " + kiszolgaloraktar, f_small,PdfPCell.ALIGN_LEFT));            
    }              
    table.addCell(getCell(" ", f_small,PdfPCell.ALIGN_LEFT));  

    // The tax number line always prints; a missing number leaves just the label and ": ".
    table.addCell(getCell(taxnumber_l+(taxnumber==null?"":taxnumber), f_small, PdfPCell.ALIGN_LEFT)); 

    if(  ugyintezo != null && ugyintezo.length() > 0)
    {
    table.addCell(getCell(ugyintezo_l+": "+ugyintezo, f_small, PdfPCell.ALIGN_LEFT));
    }
    
    if (phone_number!= null && phone_number.length() > 0)
      table.addCell(getCell(phone_number_l + ": " + phone_number, f_small, PdfPCell.ALIGN_LEFT));
       
    if (fuvarozo != null)
    {
        if (fuvarozo.length() > 0)
            table.addCell(getCell(fuvarozo_l + ": " + fuvarozo, f_small,PdfPCell.ALIGN_LEFT));                
    }      
    if (csopadoszam != null && csopadoszam.length() > 0)
      table.addCell(getCell(csopadoszam_l +": "+ csopadoszam, f_small, PdfPCell.ALIGN_LEFT));


  return table;     
}

/**
 * Builds the customer block. The first address under the name is the billing address from the
 * `bill_*` keys. The delivery address from the `_vp_` keys follows under its own bold label.
 * Contact lines print only when their values are non-null and non-empty.
 */
private PdfPTable getVevo()
{
  String title = (String)langht.get("umasskf_frm_sskf_vp_lbl");
  
  String name = (String)dataht.get("umaslkf_frm_slkf_vp_sid_nm_lkp");
  
  String billcity    = (String)dataht.get("bill_city");   
  String billstreet  = (String)dataht.get("bill_street");
  String billzip     = (String)dataht.get("bill_zip");
  
  String szallcim_l  = (String)langht.get("stkpartner_frm_addr0010");
  String city    = (String)dataht.get("umaslkf_frm_slkf_vp_a_id_v_lkp");
  String street  = (String)dataht.get("umaslkf_frm_slkf_vp_a_id_u_lkp");  
  String zip     = (String)dataht.get("umaslkf_frm_slkf_vp_a_id_z_lkp");  
  String county  = (String)dataht.get("umaslkf_frm_slkf_vp_a_id_m_lkp");  
  String country = (String)dataht.get("umaslkf_frm_slkf_vp_a_id_o_lkp"); 
  String csopadoszam = (String)dataht.get("partnerprop_csopadoszam_vp");

  String taxnumber_l    = (String)langht.get("umasskf_frm_sskf_vp_sid_asz_lkp")+": ";
  String taxnumber      = (String)dataht.get("umaslkf_frm_slkf_vp_sid_asz_lkp");

  String tradenumber_l  = (String)langht.get("umasskf_frm_sskf_vp_sid_cjsz_lkp")+": ";
  String tradenumber    = (String)dataht.get("umaslkf_frm_slkf_vp_sid_cjsz_lkp");

  String eutaxnumber_l  = (String)langht.get("umasskf_frm_sskf_vp_sid_kasz_lkp")+": ";
  String eutaxnumber    = (String)dataht.get("umaslkf_frm_slkf_vp_sid_kasz_lkp");

  String banknumber_l   = (String)langht.get("umasskf_frm_sskf_kp_sz_id_val_lkp")+": ";
  String banknumber     = (String)dataht.get("umaslkf_frm_slkf_vp_sz_id_val_lkp");

  String ibanknumber_l  = (String)langht.get("umasskf_frm_iban")+": ";
  String ibanknumber    = (String)dataht.get("umaslkf_frm_vp_iban");
  	
  String capital_l = (String)langht.get("umasskf_frm_sskf_cap_lkp")+": ";      
  String capital   = (String)dataht.get("umaslkf_frm_slkf_vp_cap_lkp");

  String mvh_reg_l = (String)langht.get("uma_sub_mvh_reg_nr")+": ";      
  String mvh_reg   = (String)dataht.get("mvh_reg_nr");  
  
  String ugyintezo_l    = (String)langht.get("umaslkf_frm_slkf_k_ui_lkp");
  String ugyintezo      = (String)dataht.get("umaslkf_frm_slkf_v_ui");
  
  // The billing-side contact is printed right after the billing address, while the
  // `umaslkf_frm_slkf_v_ui` contact is printed after the delivery address, both under the same
  // label.
  String szamlas_ugyintezo   = (String)dataht.get("bill_ui");
    
  String phone_number   = (String)dataht.get("umaslkf_frm_slkf_vp_t_id_val_lkp");
  String phone_number_l    = (String)langht.get("umaslkf_frm_slkf_vp_t_id_val_lkp");
  String csopadoszam_l = (String)langht.get("partnerprop_csopadoszam");


    PdfPTable table = new PdfPTable(1);  
    table.addCell(getCell(title, f_small, PdfPCell.ALIGN_LEFT));    


    table.addCell(getCell(" ", f_small, PdfPCell.ALIGN_LEFT));
    table.addCell(getCell(name, f_mediumbold, PdfPCell.ALIGN_LEFT));
    table.addCell(getCell((billzip==null?"":billzip+" ")+billcity+" "+billstreet, f_small, PdfPCell.ALIGN_LEFT));
    if (phone_number!= null && phone_number.length() > 0)
      table.addCell(getCell(phone_number_l + ": " + phone_number, f_small, PdfPCell.ALIGN_LEFT));
    if (szamlas_ugyintezo != null && szamlas_ugyintezo.length() > 0)
      table.addCell(getCell(ugyintezo_l + ": " + szamlas_ugyintezo, f_small, PdfPCell.ALIGN_LEFT));
      
    table.addCell(getCell(" ", f_small, PdfPCell.ALIGN_LEFT));

    table.addCell(getCell(szallcim_l, f_smallbold, PdfPCell.ALIGN_LEFT));

    table.addCell(getCell((zip==null?"":zip+" ")+city+" "+street, f_small, PdfPCell.ALIGN_LEFT));  

    if(  country == null)
    {
      table.addCell(getCell(country, f_small, PdfPCell.ALIGN_LEFT));  
    }

    if(  ugyintezo != null && ugyintezo.length() > 0)
        table.addCell(getCell(ugyintezo_l+": "+ugyintezo, f_small, PdfPCell.ALIGN_LEFT));

    if (csopadoszam != null && csopadoszam.length() > 0)
      table.addCell(getCell(csopadoszam_l +": "+ csopadoszam, f_small, PdfPCell.ALIGN_LEFT)); 
    
    table.addCell(getCell(" ", f_small, PdfPCell.ALIGN_LEFT));

  return table;     
}

   /**
    * Lays out six label/value pairs in one row: document number, payment method, currency and
    * three dates. Each pair is a small two-row table from `getFixHeaderElement`.
    */
   protected PdfPCell getFixHeader()
   {
      String szsorszam_l = (String)langht.get("umaslkf_frm_slkf_id_sz"); 
      String szsorszam   = (String)dataht.get("umaslkf_frm_slkf_fullid");
      
      String fizmod_l = (String)langht.get("umasskf_frm_sskf_vp_f_id"); 
      String fizmod   = (String)dataht.get("umaslkf_frm_slkf_vp_f_id_lkp");
      
      String currency_l = (String)langht.get("umasskf_frm_sskf_pz_id");   
      String currency  = (String)dataht.get("umaslkf_frm_slkf_pz_id_lkp");
      
      String kdate_l = (String)langht.get("umasskf_frm_sskf_d_k");        
      String kdate  = (String)dataht.get("umaslkf_frm_slkf_d_k");
      
      String tdate_l = (String)langht.get("umasskf_frm_sskf_d_t");     
      String tdate   = (String)dataht.get("umaslkf_frm_slkf_d_t");
      
      String fdate_l = (String)langht.get("umasskf_frm_sskf_d_f");          
      String fdate   = (String)dataht.get("umaslkf_frm_slkf_d_f");  

      PdfPTable table = new PdfPTable(6);

      table.addCell(getFixHeaderElement(szsorszam_l, szsorszam));
      table.addCell(getFixHeaderElement(fizmod_l, fizmod));
      table.addCell(getFixHeaderElement(currency_l, currency));
      table.addCell(getFixHeaderElement(kdate_l, kdate)); 
      table.addCell(getFixHeaderElement(tdate_l, tdate)); 
      table.addCell(getFixHeaderElement(fdate_l, fdate)); 

      table.completeRow();

      PdfPCell cell = new PdfPCell(table);

      return cell;      
   }

   /**
    * Returns a one-column table with the bold centred label on the first row and the plain centred
    * value beneath it.
    */
   private PdfPTable getFixHeaderElement(String s1, String s2)
  {
       PdfPTable table = new PdfPTable(1);

       table.addCell(getCell(s1, f_smallbold, PdfPCell.ALIGN_CENTER));
       table.completeRow();
       table.addCell(getCell(s2, f_small, PdfPCell.ALIGN_CENTER));
       table.completeRow();

       return table;
  }

  /**
   * Lists the extra header lines from the `otherdata` vector under a bold caption, then adds the
   * delivery address from `t3` when it is non-empty. When the vector is null or empty it returns a
   * cell with an empty phrase, so the header keeps its row count and nothing visible prints, and
   * the `t3` address is skipped too.
   */
  protected PdfPCell getDynHeader()
   {
     String other = (String)langht.get("umasskf_frm_otherdata");
     Vector dyndata  = (Vector)dataht.get("otherdata");

     if(dyndata == null || dyndata.size() == 0)
              return new PdfPCell(new Phrase(""));

       PdfPTable table = new PdfPTable(1);

       table.addCell(getCell(other, f_smallbold, 0));
       table.completeRow();

       for(int i = 0; i < dyndata.size(); i++)
       {
         // Elements are printed through `toString`, so the vector may hold any object type, not
         // only strings.
         table.addCell(getCell(dyndata.get(i).toString(), f_small, 0));
         table.completeRow();
       }

     String szallcim = (String)dataht.get("t3");

       if(szallcim != null && szallcim.compareTo("")!= 0)
       {
         table.addCell(getCell(langht.get("stkpartner_frm_addr0010") + ": "
                                      + szallcim));                                   
         table.completeRow();
       }     


     // Rendelesi adatok
     String order_fid = (String)dataht.get("order_fid");
     String order_nr = (String)dataht.get("order_number");

       PdfPCell cell = new PdfPCell(table);

       return cell;      
   }

   /**
    * Builds the item column titles in one of two shapes that must match `getTetel`. With prices
    * there are six columns, sized 4:1:1:1:1:1, so the description takes 4/9 of the width. Without
    * prices there are three columns sized 6:1:1, so the description takes 6/8, i.e. 75%.
    */
   protected PdfPTable getTetelFej(int[] pricedWidths, int[] unpricedWidths) throws DocumentException
   {
       String szsorszam   = (String)langht.get("umasskt_frm_sskt_ssz_lkp");
       String vtsz        = (String)langht.get("umasskt_frm_sskt_at_sid_vtsz_lkp");
       String title       = (String)langht.get("umasskt_frm_sskt_at_sid_nm_lkp");
       String gyszam      = (String)langht.get("umasskt_frm_sskt_c_egy");
       String cikk        = (String)langht.get("stkmatter_frm_code");
       String m_egyseg    = (String)langht.get("umasskt_frm_sskt_at_sid_megy_lkp");
       String mennyiseg   = (String)langht.get("mb_frm_netto");
       String egysegar    = (String)langht.get("umasskt_frm_sskt_nar");
       String netto       = (String)langht.get("umasskt_frm_sskt_nert");
       String brutto      = (String)langht.get("umasskt_frm_sskt_bar");
       String afa         = (String)langht.get("umasskt_frm_sskt_afa"); 
       String afakulcs    = (String)langht.get("umasskt_frm_sskt_ak");
       String kiszereles  = (String)langht.get("umaslkt_frm_slkt_kiszn_id_lkp");
       String kiszerelesdarab  = (String)langht.get("umaslkt_frm_slkt_kszdb");
       String megjegyzes = (String)langht.get("msg_note_hdr");
         String sn_title = "";
       
       // The description title carries the unit-weight label in brackets, mirroring the " |
       // (weight)" suffix each item row adds.
       title = title+" | ("+langht.get("unitweight")+")";
       
       String c1 = "";
       String c2 = "";
       String c3 = "";
       String c4 = "";
       String c5 = "";
       String c6 = "";

       boolean threeline = getthreeline();

      // In the three-line layout the description heading gains a dangerous-goods line between the
      // code line and the note line, matching the extra line `getTetel` inserts per item.
      if (threeline){
          sn_title = langht.get("order_frm_prodret_danger") + ", " + langht.get("stk_matterprop_alagutkod");
          c1 = title + "\n" + vtsz + " | " + gyszam + "\n" + sn_title + "\n" + megjegyzes;
      }else{
          c1 = title + "\n" + vtsz + " | " + gyszam + "\n" + megjegyzes;
      }

       c2 = mennyiseg + " " + m_egyseg;
       c3 = egysegar;
       c4 = afa + "\n" + afakulcs;
       c5 = netto + "\n" + brutto;
       c6 = kiszereles + "\n" + kiszerelesdarab;
       
       // Same price flag rule as in `getTetelek`; it must give the same answer here and in each
       // item so header and rows have equal column counts.
       String ispricestr = (String)dataht.get("ispricesinprint");
       boolean isprices = false;
       try
       {
           isprices = ispricestr.equals("1");
       }
       catch(Exception e)
       {
           isprices = false;
       }
       
       if (isprices){
        PdfPTable fejtable = new PdfPTable(6);

        fejtable.setWidths(pricedWidths);

        fejtable.addCell(getCell(c1, f_smallbold, 0));
        fejtable.addCell(getCell(c2, f_smallbold, 0));
        fejtable.addCell(getCell(c3, f_smallbold, 0));
        fejtable.addCell(getCell(c4, f_smallbold, 0));
        fejtable.addCell(getCell(c5, f_smallbold, PdfPCell.ALIGN_RIGHT));
        fejtable.addCell(getCell(c6, f_smallbold, PdfPCell.ALIGN_RIGHT));
        
        return fejtable;
       }else{
        PdfPTable fejtable = new PdfPTable(3);

        fejtable.setWidths(unpricedWidths);

        fejtable.addCell(getCell(c1, f_smallbold, 0));
        fejtable.addCell(getCell(c2, f_smallbold, 0));
        fejtable.addCell(getCell(c6, f_smallbold, 0));
        
        return fejtable;
       }
   }

   /**
    * Builds one item row for index `ind` from parallel vectors in `dataht`, using the same column
    * shape as `getTetelFej`. All numeric vectors hold strings parsed with `BigDecimal`. A
    * non-numeric or null entry there throws and is not caught here.
    */
   protected PdfPTable getTetel(int ind, int[] pricedWidths, int[] unpricedWidths) throws DocumentException
   {
       boolean threeline = getthreeline();
       
    String ispricestr = (String)dataht.get("ispricesinprint");
    boolean isprices = false;
    try
    {
        isprices = ispricestr.equals("1");
    }
    catch(Exception e)
    {
        isprices = false;
    }

    Vector v_szsorszam  = (Vector)dataht.get("umaslkf_frm_sskf_szs_lkp");
    Vector v_vtsz  = (Vector)dataht.get("umaslkt_frm_slkt_at_sid_vtsz_lkp");    
    Vector v_title = (Vector)dataht.get("umaslkt_frm_slkt_at_sid_nm_lkp");
    Vector v_gyszam = (Vector)dataht.get("umaslkt_frm_slkt_c_egy");
    Vector v_cikk  = (Vector)dataht.get("stkmatter_frm_code");
    Vector v_m_egyseg = (Vector)dataht.get("umaslkt_frm_slkt_at_sid_megy_lkp");    
    Vector v_mennyiseg = (Vector)dataht.get("umaslkt_frm_slkt_men");
    Vector v_egysegar  = (Vector)dataht.get("umaslkt_frm_slkt_nar");    
    Vector v_netto  = (Vector)dataht.get("umaslkt_frm_slkt_nert");
    Vector v_brutto  = (Vector)dataht.get("umaslkt_frm_slkt_bar");
    Vector v_afa  = (Vector)dataht.get("umaslkt_frm_slkt_afa");    
    Vector v_afakulcs = (Vector)dataht.get("umaslkt_frm_slkt_ak");
    // The dangerous-goods vectors are indexed like the items; `danger_un_ve` sets how many danger
    // lines are built.
    Vector v_dun   = (Vector)dataht.get("danger_un_ve");
    Vector v_dname   = (Vector)dataht.get("danger_name_ve");
    Vector v_dpack   = (Vector)dataht.get("danger_pack_ve");
    Vector v_kiszereles = (Vector)dataht.get("umaslkt_frm_slkt_kszn_id_lkp");
    Vector v_kiszerelesdarab = (Vector)dataht.get("umaslkt_frm_slkt_kszdb");
    Vector v_megjegyzes = (Vector)dataht.get("umaslkt_frm_slkt_hnt");
    Vector v_alagut = (Vector)dataht.get("danger_alagut_ve");
    Vector v_barca = (Vector)dataht.get("danger_barca_ve");
    Vector v_weight = (Vector)dataht.get("weight");
      

    // Dangerous goods line per item: UN number (name), category, packing, (tunnel code)
    Vector v_sn_number = new Vector();
    for (int i=0; i<v_dun.size(); i++){
        String s = " ";
        // Only UN values longer than one character produce a line; shorter ones give a single
        // space. For example "1203" gives "1203 (name), category, packing, ( tunnel )".
        if ((getS(v_dun,i)).length()>1) {
            s = getS(v_dun,i)+ " ("+getS(v_dname,i)+"), " +  getS(v_barca,i) + ", " + getS(v_dpack,i) + ", ( " + getS(v_alagut,i) + " )";
        }
        v_sn_number.add(s);
    }

    String c1 = "";
    String c2 = "";
    String c3 = "";
    String c4 = "";
    String c5 = "";
    String c6 = "";
    PdfPTable table;
        
    // A null or blank note becomes an empty string, otherwise it is prefixed with a newline so it
    // starts on its own line inside the description cell.
    String noterow = (String)v_megjegyzes.get(ind);
    
    if (noterow != null)
        if(noterow.trim().length() > 0)
            noterow = "\n" + noterow;
        else
            noterow = "";
    else
        noterow = "";
    
    String title = (String)v_title.get(ind);
    // The weight entry must be non-null; an empty string leaves the title without the " |
    // (weight)" suffix.
    String weight = (String)v_weight.get(ind);

    if (weight.length() > 0){
      title = title+" | ("+weight+")";
    }
    
    if (threeline)
        c1 = title+"\n"+v_vtsz.get(ind)+" | "+v_gyszam.get(ind)+"\n"+v_sn_number.get(ind)+"\n"+noterow;
    else 
        c1 = title+"\n"+v_vtsz.get(ind)+" | "+v_gyszam.get(ind)+"\n"+noterow;

    // All five numeric cells are formatted even when prices are hidden, so the price vectors must
    // hold parseable numbers in both layouts.
    c2 = Jelentes2Pdf.getFormatNumberCell((new BigDecimal((String)v_mennyiseg.get(ind))),0,true) + " " + v_m_egyseg.get(ind);
    c3 = Jelentes2Pdf.getFormatNumberCell((new BigDecimal((String)v_egysegar.get(ind))),0,true);
    // VAT amount and VAT rate share a cell, e.g. the formatted tax amount, a newline, then "27 %"
    // for a rate value of "27".
    c4 = Jelentes2Pdf.getFormatNumberCell((new BigDecimal((String)v_afa.get(ind))),0,true) + "\n" + v_afakulcs.get(ind) + " %";
    c5 = Jelentes2Pdf.getFormatNumberCell((new BigDecimal((String)v_netto.get(ind))),0,true) + "\n" + Jelentes2Pdf.getFormatNumberCell((new BigDecimal((String)v_brutto.get(ind))),0,true);
    c6 = v_kiszereles.get(ind) + "\n" + Jelentes2Pdf.getFormatNumberCell((new BigDecimal((String)v_kiszerelesdarab.get(ind))),0,true);

    // Unit price, VAT and net/gross are right-aligned only in the priced layout, and the packaging
    // column is right-aligned in both.
    if (isprices)
    {
        table = new PdfPTable(6);

        table.setWidths(pricedWidths);

        table.addCell(getCell(c1, f_small, 0));
        table.addCell(getCell(c2, f_small, 0));
        table.addCell(getCell(c3, f_small, PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell(c4, f_small, PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell(c5, f_small, PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell(c6, f_small, PdfPCell.ALIGN_RIGHT));
    }
    else
    {
        table = new PdfPTable(3);

        table.setWidths(unpricedWidths);

        table.addCell(getCell(c1, f_small, 0));
        table.addCell(getCell(c2, f_small, 0));
        table.addCell(getCell(c6, f_small, PdfPCell.ALIGN_RIGHT));
    }
    
       return table;
   }
   
   /**
    * Returns true only when `umaslkf_line3` is exactly "true"; a missing value throws inside the
    * try and yields false.
    */
   private boolean getthreeline(){
      String line3 = (String)dataht.get("umaslkf_line3");
      boolean threeline = false;
      try
      {
          threeline = line3.equals("true");
      }
      catch(Exception e)
      {
          threeline = false;
      }
      return threeline;
   }

  /**
   * Builds the VAT summary: a bold header row, one row per VAT rate, then a bold total row. The
   * rate, net, VAT and gross vectors are read by the same index, so all must be at least as long
   * as the rate vector. Keep-together asks iText not to split the table across pages.
   */
  protected PdfPTable getSumma()
    {
        String afakulcs_l = (String)langht.get("umasskt_frm_sskt_ak");
        String netto_l    = (String)langht.get("umasskt_frm_sskt_nert");
        String afa_l      = (String)langht.get("umasskt_frm_sskt_afa");
        String brutto_l   = (String)langht.get("umasskt_frm_sskt_bar");		
        String sum_l      = (String)langht.get("msg_collapsetable_sumtitle_hdr");

        Vector netto       = (Vector)dataht.get("umaslkt_frm_slkt_nert_ve");
        Vector brutto      = (Vector)dataht.get("umaslkt_frm_slkt_bar_ve");    
        Vector afa         = (Vector)dataht.get("umaslkt_frm_slkt_afa_ve"); 
        Vector afakulcs    = (Vector)dataht.get("umaslkt_frm_slkt_ak_lkp_ve");      
        String afasum      = (String)dataht.get("umaslkf_frm_slkf_s_af");
        String nettosum    = (String)dataht.get("umaslkf_frm_slkf_s_ne");	  
        String bruttosum   = (String)dataht.get("umaslkf_frm_slkf_s_br");
        
        // The row count comes from the VAT-rate vector alone; for example two rates give header,
        // two rate rows and the total row, four rows in all.
        int db = afakulcs.size();
        
        PdfPTable table = new PdfPTable(4);
        table.setKeepTogether(true);
        
        table.addCell(getCell(afakulcs_l, f_smallbold, PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell(netto_l, f_smallbold, PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell(afa_l, f_smallbold, PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell(brutto_l, f_smallbold, PdfPCell.ALIGN_RIGHT));

        for(int i = 0; i < db; i++)
        {
           table.addCell(getCell((String)afakulcs.get(i), f_smallbold, PdfPCell.ALIGN_RIGHT));
           table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell((new BigDecimal((String)netto.get(i))),0,true), f_small, PdfPCell.ALIGN_RIGHT));
           table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell((new BigDecimal((String)afa.get(i))),0,true), f_small, PdfPCell.ALIGN_RIGHT));
           table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell((new BigDecimal((String)brutto.get(i))),0,true), f_small, PdfPCell.ALIGN_RIGHT));	
        }
        
        // Totals come from their own stored sums rather than being added up from the rows above.
        table.addCell(getCell(sum_l, f_smallbold, PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell((new BigDecimal(nettosum)),0,true), f_smallbold, PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(afasum),0,true), f_smallbold, PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(bruttosum),0,true), f_smallbold, PdfPCell.ALIGN_RIGHT));   
        
        return table;
    }

    /**
     * Builds the dangerous-goods totals per transport category. It shows either a short
     * three-column form or a full five-column form, chosen by `isneeddangertable1`. The leading
     * blank column together with right alignment pushes the figures to the right.
     */
    protected PdfPTable getCscsSumma() throws DocumentException
    {
      boolean threeline = getthreeline();
      String cscskulcs_l = (String)langht.get("msg_szallitasi_kategoria");
      String netto_l    = (String)langht.get("mb_frm_netto");
      String szorzo_l   = (String)langht.get("msg_adr_szorzo");
      String adr_l      = (String)langht.get("msg_adr");      

      Vector netto       = (Vector)dataht.get("dangerpacksumnetto_ve");
      Vector cscskulcs = (Vector)dataht.get("dangerpackname_ve");
      Vector me = (Vector)dataht.get("dangerpackme_ve");
      Vector szorzo = (Vector)dataht.get("dangerpackszorzo_ve");
      Vector adr = (Vector)dataht.get("dangerpackadr_ve");

      String isneeddangertable1 = (String)dataht.get("isneeddangertable1");
      boolean part;
      // "1" selects the short form (blank, category, net quantity); any other value reaching here
      // selects the full form, which adds the multiplier and ADR columns.
      if ("1".equals(isneeddangertable1)){
        part = true;
      } else {
        part = false;
      }

      int db = cscskulcs.size();
      // In the short form the last category entry is left out; e.g. four entries give three
      // printed rows.
      if (part) db=db-1;

      PdfPTable table;
      if (part){
        table = new PdfPTable(3);
      }else{
        table = new PdfPTable(5);
      }

      table.setSpacingBefore(20);
      if (part){
        // Short form widths 3:1:1 give the blank spacer column 60% of the table; the full form's
        // 3:2:2:1:2 gives it 30%.
        table.setWidths(new int[] { 3, 1, 1});
      }else{
        table.setWidths(new int[] { 3, 2, 2, 1, 2});
      }
      table.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
      table.setKeepTogether(true);
      table.addCell(getCell(" ", f_smallbold, PdfPCell.ALIGN_RIGHT));
      table.addCell(getCell(cscskulcs_l, f_smallbold, PdfPCell.ALIGN_RIGHT));
      table.addCell(getCell(netto_l, f_smallbold, PdfPCell.ALIGN_RIGHT));
      if (!part){
        table.addCell(getCell(szorzo_l, f_smallbold, PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell(adr_l, f_smallbold, PdfPCell.ALIGN_RIGHT));
      }
      
      for(int i = 0; i < db; i++)
      {
        table.addCell(getCell(" ", f_smallbold, PdfPCell.ALIGN_RIGHT));
         table.addCell(getCell((String)cscskulcs.get(i), f_smallbold, PdfPCell.ALIGN_RIGHT));
         // A quantity that is null or not numeric produces a blank cell instead of stopping the
         // report; otherwise the formatted quantity is followed by its unit.
         BigDecimal bd = null; try{bd = new BigDecimal((String)netto.get(i));table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(bd,0,true) + " " + me.get(i), f_small, PdfPCell.ALIGN_RIGHT));}catch(Exception e){table.addCell(getCell(" ", f_small, PdfPCell.ALIGN_RIGHT));}
         if (!part){
           table.addCell(getCell((String)szorzo.get(i), f_smallbold, PdfPCell.ALIGN_RIGHT));
           // The ADR value uses the same fallback to a blank cell and is formatted with the last
           // flag set to false, unlike the quantities.
           bd = null; try{bd = new BigDecimal((String)adr.get(i));table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(bd,0,false), f_small, PdfPCell.ALIGN_RIGHT));}catch(Exception e){table.addCell(getCell(" ", f_small, PdfPCell.ALIGN_RIGHT));}
         }
      }

      return table;     
    }


  /**
   * Prints the `otherdata2` lines under the same caption as the header's extra data. A null or
   * empty vector gives an empty one-column table, so the caller can always add the result.
   */
  protected PdfPTable getDynFooter() throws DocumentException
   {
    String other = (String)langht.get("umasskf_frm_otherdata");
     Vector dyndata  = (Vector)dataht.get("otherdata2");

    if(dyndata == null || dyndata.size() == 0)
       return new PdfPTable(1); 

    PdfPTable table = new PdfPTable(1);
    table.setWidthPercentage(100);

    table.addCell(getCell(other, f_small, 0));
       table.completeRow();

    for(int i = 0; i < dyndata.size(); i++)
       {
      table.addCell(getCell(dyndata.get(i).toString(), f_small, 0));
      table.completeRow();
    }
    return table;
   }
  
  /**
   * Builds the hints block: the amount in words, optional exchange-rate and local-currency tax
   * lines, then each note from `note_ve`. The local-currency tax, net and gross values are parsed
   * before any check, so each of those keys must hold a numeric string whenever this method runs.
   */
  protected PdfPTable getHints()
   {
      String sumletter_l= (String)langht.get("msg_sumletter");
      String sumletter  = (String)dataht.get("umaslkf_frm_sumletter");
      
     Vector hintdata  = (Vector)dataht.get("note_ve");
     
     String conversion_rate_l = (String)langht.get("uma_bill_convertrate");
     String conversion_rate = (String)dataht.get("cur_loc_rate");
     String cur_unit = (String)dataht.get("cur_loc_unit");
     String bill_currency = (String)dataht.get("cur_bill"); 
     String local_currency = (String)dataht.get("cur_local"); 
     // Example of the composed rate text: rate "385", local "HUF", unit "1" and bill "EUR" give
     // "385 HUF / 1 EUR".
     conversion_rate = conversion_rate + " " + local_currency + " / " + cur_unit + " " + bill_currency;

      String taxval_cur_loc_l = (String)langht.get("orderitem_tax_value_cur");
      String taxval_cur_loc = Jelentes2Pdf.getFormatNumberCell((new BigDecimal((String)dataht.get("tax_value_cur"))),0,true)
                            + " " + local_currency;

      String nettoval_cur_loc_l = (String)langht.get("orderitem_netto_value_cur");
      String nettoval_cur_loc = Jelentes2Pdf.getFormatNumberCell((new BigDecimal((String)dataht.get("netto_value_cur"))),0,true)
                            + " " + local_currency;

      String bruttoval_cur_loc_l = (String)langht.get("orderitem_brutto_value_cur");
      String bruttoval_cur_loc = Jelentes2Pdf.getFormatNumberCell((new BigDecimal((String)dataht.get("brutto_value_cur"))),0,true)
                            + " " + local_currency;
      
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(100); 
        table.addCell(getCell(sumletter_l+" "+sumletter, f_smallbold, 0));   

        // The rate and local tax lines appear only when both currencies are present, the local one
        // is non-empty, they differ, and `umaslkf_frm_typeloc` is "0". With those checks passing,
        // a missing `umaslkf_frm_typeloc` would throw.
        if ((bill_currency != null) && (local_currency != null)){
            if (!"".equals(local_currency))
                   if ((bill_currency.compareTo(local_currency) != 0) && (((String)dataht.get("umaslkf_frm_typeloc")).compareTo("0") == 0)){
                   
                    table.addCell(getCell(conversion_rate_l + ": " + conversion_rate, f_smallbold, PdfPCell.ALIGN_RIGHT));
                    table.addCell(getCell(taxval_cur_loc_l + ": "+ taxval_cur_loc, f_smallbold, PdfPCell.ALIGN_RIGHT));
            }}
            
        // Without notes the table ends after the amount-in-words and optional currency lines.
        if(hintdata == null || hintdata.size() == 0)
            return table;
            
        for(int i = 0; i < hintdata.size(); i++){
            table.addCell(getCell(hintdata.get(i).toString(), f_small, 0));
            table.completeRow();
        }
        return table;
    }
    
  /**
   * Renders the returned-packaging table model. A centred title cell spans all columns, then a
   * header row of translated column names, then one row per model row. Both header rows repeat on
   * page breaks. Column names are used as keys into `langht`, and cell values are cast to String.
   */
  protected PdfPTable getVisszaru(DefaultTableModel dtm) throws DocumentException
  {
      String visszaarustr = (String)langht.get("return_packreturn");
      PdfPCell cellfej0 = getCell(visszaarustr,f_bigbold, PdfPCell.ALIGN_CENTER,4);      
      cellfej0.setColspan(dtm.getColumnCount());
      PdfPTable table = new PdfPTable(dtm.getColumnCount());
      
      table.setHeaderRows(2);
      // Every column starts at weight 1, then the first six are set explicitly, so the model must
      // have at least six columns or the array writes throw an ArrayIndexOutOfBoundsException.
      int[] widths = new int[dtm.getColumnCount()];
      for(int j = 0; j < dtm.getColumnCount(); j++)
      {
        widths[j] = 1;
      }
      widths[0] = 1;
      widths[1] = 2;
      widths[2] = 3;      
      widths[3] = 4;
      widths[4] = 1;
      widths[5] = 4;
      
      table.setWidths(widths);
      table.addCell(cellfej0);
      
      for(int j = 0; j < dtm.getColumnCount(); j++)
      {   
         table.addCell(getCell((String)langht.get(dtm.getColumnName(j)) ,f_smallbold, 0));

      }
      
      for(int i = 0; i < dtm.getRowCount(); i++)
      {
        for(int j = 0; j < dtm.getColumnCount(); j++)
        {
          // Data cells keep only a top border and a fixed 25-point height, giving evenly spaced
          // ruled lines that can also be filled in by hand.
          PdfPCell cell = getCell((String)dtm.getValueAt(i, j), f_small, 0);
          cell.setBorder(PdfPCell.TOP);
          cell.setFixedHeight(25);
          table.addCell(cell);
        }
      }

      // The table is wrapped in a one-column table so that a 50-point labelled space can follow it
      // below as a separate full-width cell.
      PdfPTable table2 = new PdfPTable(1);
      table2.addCell(table);

      String ibcids = (String)langht.get("uma_print_ibcids") + ":";
      PdfPCell cell = getCell(ibcids, f_smallbold, 0, 4);
      cell.setFixedHeight(50);
	  table2.addCell(cell);
      
      return table2;
  }
      
   /**
    * Prints the legal reference text from `langht` as a single full-width cell.
    */
   protected PdfPTable getTorvhiv()
   {
     String ref = (String)langht.get("umasskf_torvhiv");      
     PdfPTable table = new PdfPTable(1);

     table.addCell(getCell(ref, f_small, 0));
     return table;
   }
   
   /**
    * Wraps the `umaslkf_adv` text from `dataht` in a single-cell table.
    */
   protected PdfPTable getAdv()
   {
      String adv = (String)dataht.get("umaslkf_adv");     
      PdfPTable table = new PdfPTable(1);
      table.addCell(getCell(adv,f_small,0));
      return table;
   }
   
   /**
    * Builds the receipt and signature grid in three columns filled left to right, three cells per
    * row. Row one holds the issuer or handover label, the remark label and the receiver label. Row
    * two has the date with the stored date, a blank and an empty date label. Row three has
    * signature, blank and signature. With `needph` true, the handover label replaces the issuer
    * label and a fourth row ends with the stamp-place label.
    */
   public PdfPTable getAtveteliResz(boolean needph){
       
        String kiallito_lbl = (String)langht.get("mb_frm_creatorname");
        String atado_lbl = (String)langht.get("uma_print_atado");
        String atvevo_lbl = (String)langht.get("uma_print_atvevo");
        String kelt_lbl = (String)langht.get("uma_print_kelt");
        String atvetelimegj_lbl = (String)langht.get("uma_print_atvetelimegj");
        String alairas_lbl = (String)langht.get("stostoredoc_frm_sign");
        String ph_lbl = (String)langht.get("uma_print_pecsethelye");
        String kelt_date = (String)dataht.get("umaslkf_frm_slkf_d_k");
      
        PdfPTable table = new PdfPTable(3);
        
        table.addCell(getCell((needph?atado_lbl:kiallito_lbl),f_small,0));
        table.addCell(getCell(atvetelimegj_lbl,f_small,0));
        table.addCell(getCell(atvevo_lbl,f_small,0));
        // The issuing party's date is prefilled from the document date field, while the receiver's
        // date cell is left as a bare label to fill in by hand.
        PdfPCell cell3 = getCell(kelt_lbl + ": " + kelt_date,f_small,0);
        cell3.setFixedHeight(30);
        table.addCell(cell3);
        
        table.addCell(getCell(" ",f_small,0));
        table.addCell(getCell(kelt_lbl + ":",f_small,0));
        
        cell3 = getCell(alairas_lbl,f_small,0);
        cell3.setFixedHeight(30);
        table.addCell(cell3);
        table.addCell(getCell(" ",f_small,0));
        table.addCell(getCell(alairas_lbl,f_small,0));
        
        // The stamp row's first cell is fixed at 40 points, leaving room for a stamp; it keeps the
        // total cell count a multiple of three so the row is complete.
        if (needph){
            cell3 = getCell(" ",f_small,0);
            cell3.setFixedHeight(40);
            table.addCell(cell3);
            table.addCell(getCell(" ",f_small,0));
            table.addCell(getCell(ph_lbl,f_small,0));
        }
        
        return table;
   }
    
}
