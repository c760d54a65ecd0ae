/*
 * Builds the PDF for a warehouse stock-out document from two hashtables: langht supplies the
 * printed labels and dataht supplies the values and the per-item vectors. buildContent stacks
 * three blocks in one full-width table: a header with the supplier, customer and document data,
 * the item list, and the handover and signature area. Every builder reads dataht directly.
 * getTetelek writes a row-number vector into dataht, and getTetel reads it back, so items can only
 * be rendered after getTetelek has stored it. Optional blocks such as the dangerous-goods summary
 * depend on flag strings in dataht.
 */
package reports;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import datastore.stk_address;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Raktári kiadási bizonylat PDF-ben.
 */
public class Bizonylat_stockout  extends Bizonylat_base{
    
    
    /**
     * Passes the label table, the data table and the four page margins unchanged to
     * Bizonylat_base; this class keeps no state of its own.
     */
    public Bizonylat_stockout(Hashtable langht, Hashtable dataht,int marginleft,int marginright, int margintop, int marginbottom) {
        super(langht,dataht,marginleft,marginright,margintop,marginbottom);
        
        
    }
    

    @Override
    protected void buildContent() throws DocumentException {
        // The single-column outer table holds three rows: the header, the items and the handover
        // area. With setHeaderRows(1), iText repeats the first row, the main header, at the top of
        // every page the document breaks onto.
        PdfPTable table=new PdfPTable(1);
        table.setHeaderRows(1);
        table.setWidthPercentage(100);
        //Fejléc
        table.addCell(getMainHeader());
        //Tételek
        table.addCell(getTetelek());
        //Átvételi rész
        table.addCell(getAtveteliResz());
        
        // The whole document goes into doc as one table, so the page breaks fall wherever iText
        // splits the rows of the outer table.
        doc.add(table);
    }

    
     /**
      * Stacks four full-width rows: the title line, the supplier/customer pair, the fixed document
      * data and the optional free-text info lists.
      */
     private PdfPTable getMainHeader(){
        PdfPTable table=new PdfPTable(1);
        
        //||||||||||||||||||||||| 1. sor
         table.addCell(getTopLine());
         table.completeRow();
        //||||||||||||||||||||||| 2. sor
         table.addCell(getSzV());
         table.completeRow();
       //||||||||||||||||||||||| 3.sor
         table.addCell(getFixHeader());
         table.completeRow();
      //||||||||||||||||||||||| 4.sor
         table.addCell(getDynHeader());
         table.completeRow();
        
       // The nested table spans the full cell width of the outer table it is placed in.
       table.setWidthPercentage(100);
        
       return table;
    }
    
    
    /**
     * Felső sor: nyomtatás dátuma és a bizonylat címe.
     */
    private PdfPCell getTopLine(){
        // The first column holds only a blank as a spacer, which pushes the print date into the
        // second column and the title into the middle of five equal columns.
        String copy=" ";
        String status=dataht.get("multihead_frm_status_id")==null?"datah:multihead_frm_status_id":(String)dataht.get("multihead_frm_status_id");
        // The title joins the document-title label and the store_frm_mn value with a space.
        String title=langht.get("stostoredoc_frm_title")+" "+(String)dataht.get("store_frm_mn");
        String printdatelbl=(String)langht.get("msg_printed_hdr");
        // The print-date label and the date are split by a line break, so the label prints above
        // the date in a narrow column.
        String printdate=printdatelbl+":\n"+(String)dataht.get("umaslkf_frm_slkf_pr_d");
        String page=(String)langht.get("umasskf_frm_sskf_pr_page_lbl");
        
        PdfPTable table=new PdfPTable(5);
         PdfPCell c;
            c=getCell(copy, this.f_small,Element.ALIGN_LEFT);table.addCell(c);    
            c=getCell(printdate, this.f_small,Element.ALIGN_LEFT);table.addCell(c);    
            c=getCell(title, this.f_bigbold,Element.ALIGN_CENTER);table.addCell(c);    
            c=getCell(" ", this.f_small,Element.ALIGN_LEFT);table.addCell(c);    
            c=getCell(" ", this.f_small,Element.ALIGN_LEFT);table.addCell(c);    
            // The five-column table is wrapped in a cell so that it fits into the single-column
            // header table.
            c=new PdfPCell(table);    
        return c;
    }
    /**
    * Szállitó vevő információk.
    */
    protected PdfPCell getSzV(){
      // Two equal columns, the supplier block on the left and the customer block on the right;
      // completeRow finishes the row.
      PdfPTable table=new PdfPTable(2);
      PdfPCell c;
       table.addCell(getSzallito());
       table.addCell(getVevo());
     table.completeRow();
     c=new PdfPCell(table);
    return c;
    }
    /**
     * Szállitó partner adatai.
     * 
     * @return 
     */
    private PdfPTable getSzallito(){
        String local_currency=(String)dataht.get("cur_local");
        String defcurrency=(String)dataht.get("default_currency");
        
        String id_mn=(String)dataht.get("id_mn");
        String title="";
        // An id_mn of exactly "2" selects the alternative heading label; any other value,
        // including null, selects store_frm_kp_grp.
        if (!"2".equals(id_mn)){
            title=(String)langht.get("store_frm_kp_grp");
        }else{
            title=(String)langht.get("umasskf_frm_sskf_kp_lbl");
        }
        String name=(String)dataht.get("store_frm_kp_name");
        
        String addressstr=(String)dataht.get("store_frm_kp_address");
        // The supplier address arrives as one string and is split into city, street and zip by
        // stk_address.getAddressFromString; only those three fields are printed.
        stk_address addressdata=stk_address.getAddressFromString(addressstr);
        
        String city=addressdata.db_city;
        String street=addressdata.db_street;
        String zip=addressdata.db_zip;
         String county="";
        String country=(String)dataht.get("store_frm_kp_country");
        
        String taxnumber_l=(String)langht.get("umasskf_frm_sskf_kp_sid_asz_lkp")+": ";
        String taxnumber=(String)dataht.get("store_frm_kp_tax");
        String tradenumber_l=(String)langht.get("umasskf_frm_sskf_kp_sid_cjsz_lkp")+": ";
        String tradenumber=(String)dataht.get("store_frm_kp_tradenumber");
        String eutaxnumber_l=(String)langht.get("umasskf_frm_sskf_kp_sid_kasz_lkp")+": ";
        String eutaxnumber=(String)dataht.get("store_frm_kp_eutax");
        String banknumber_l=(String)langht.get("umasskf_frm_sskf_kp_sz_id_val_lkp")+": ";
        String banknumber=(String)dataht.get("store_frm_kp_banksz");
        String bankname=(String)dataht.get("store_frm_kp_bank");
        String ibanknumber_l=(String)langht.get("umasskf_frm_iban")+": ";
        String ibanknumber=(String)dataht.get("store_frm_kp_iban");
        String ibankswift=(String)dataht.get("umaslkf_frm_kp_ibankname");
        String capital_l=(String)langht.get("umasskf_frm_sskf_cap_lkp")+": ";
        String capital=(String)dataht.get("umaslkf_frm_slkf_kp_cap_lkp");
        String kiszolgaloraktar_l=(String)langht.get("ordc_frm_store");
        String kiszolgaloraktar=(String)dataht.get("storename");
        String fuvarozo=dataht.get("fuvarozo")==null?"":(String)dataht.get("fuvarozo");
        String fuvarozo_l =langht.get("uma_print_fuvarozo")==null?"lang:uma_print_fuvarozo":(String)langht.get("uma_print_fuvarozo");
        
        //-----------------------------------------------------
        PdfPTable table=new PdfPTable(1);
        PdfPCell c;
       
        c =getCell(title, f_small, Element.ALIGN_LEFT);table.addCell(c);
        c =getCell(" ", f_small, Element.ALIGN_LEFT);table.addCell(c);//empty
        c =getCell(name, f_mediumbold, Element.ALIGN_LEFT);table.addCell(c);
        // Only zip is null-guarded here. A null zip drops out together with its trailing space,
        // while city and street are joined as they are.
        String line=(zip==null?"":zip+" ")+city+" "+street;
        c =getCell(line, f_small, Element.ALIGN_LEFT);table.addCell(c);
        
        // The country line is added only when a value exists. The serving-storage line is added
        // only when the storage name is non-empty.
        if (country!=null){
            c =getCell(country, f_small, Element.ALIGN_LEFT); table.addCell(c);
        }
        if (kiszolgaloraktar!=null && kiszolgaloraktar.length()>0){
            line=kiszolgaloraktar_l+": "+kiszolgaloraktar;
            c =getCell(line, f_small, Element.ALIGN_LEFT);table.addCell(c);
        }
        
        // A blank spacer cell separates the address block from the tax number.
        c =getCell(" ", f_small, Element.ALIGN_LEFT);table.addCell(c);//empty
        //---
        line=taxnumber_l+(taxnumber==null?"":taxnumber);
        c =getCell(line, f_small, Element.ALIGN_LEFT); table.addCell(c);
        if (fuvarozo!=null && fuvarozo.length()>0){
            line=fuvarozo_l+": "+fuvarozo;
            c =getCell(line, f_small, Element.ALIGN_LEFT);table.addCell(c);
        }
        return table;
    }
    /**
     * Vevő partner adatai.
     * 
     * @return 
     */
    private PdfPTable getVevo(){
        // The customer heading follows the same id_mn rule as the supplier heading: "2" gives
        // umasskf_frm_sskf_vp_lbl, anything else gives store_frm_vp_grp.
        String id_mn=(String)dataht.get("id_mn");
        String title="";
        if (!"2".equals(id_mn)){
            title=(String)langht.get("store_frm_vp_grp");
        }else{
            title=(String)langht.get("umasskf_frm_sskf_vp_lbl");
        }
        String name=(String)dataht.get("store_frm_vp_name");
        String szallcim_l=(String)langht.get("stkpartner_frm_addr0010");
        String city;
        String street;
        String zip;
          String country;
          String billcity;
          String billstreet;
          String billzip;
        sc.log("-----------id_mn="+id_mn);
        // id_mn decides which of the two address sets in dataht counts as shipping and which as
        // billing. With "2", shipping comes from the keys ending in 2 (store_frm_vp_city2 and so
        // on) and billing from the plain keys. Otherwise the roles are swapped.
        if ("2".equals(id_mn)){
            city=(String)dataht.get("store_frm_vp_city2");
            street=(String)dataht.get("store_frm_vp_street2");
            zip=(String)dataht.get("store_frm_vpzip2");
            String county="";
            country=(String)dataht.get("store_frm_vp_country");
            billcity=(String)dataht.get("store_frm_vp_city");
            billstreet=(String)dataht.get("store_frm_vp_street");
            billzip=(String)dataht.get("store_frm_vpzip");
        }else{
            city=(String)dataht.get("store_frm_vp_city");
            street=(String)dataht.get("store_frm_vp_street");
            zip=(String)dataht.get("store_frm_vpzip");
            String county="";
            country=(String)dataht.get("store_frm_vp_country");
            billcity=(String)dataht.get("store_frm_vp_city2");
            billstreet=(String)dataht.get("store_frm_vp_street2");
            billzip=(String)dataht.get("store_frm_vpzip2");
        }
        String taxnumber_l=(String)langht.get("umasskf_frm_sskf_vp_sid_asz_lkp")+": ";
        String taxnumber=(String)dataht.get("store_frm_vp_tax");
        String tradenumber_l=(String)langht.get("umasskf_frm_sskf_vp_sid_cjsz_lkp")+": ";
        String tradenumber=(String)dataht.get("store_frm_vp_tradenumber");
        String eutaxnumber_l=(String)langht.get("umasskf_frm_sskf_vp_sid_kasz_lkp")+": ";
        String eutaxnumber=(String)dataht.get("store_frm_vp_eutax");
        String banknumber_l=(String)langht.get("umasskf_frm_sskf_kp_sz_id_val_lkp")+": ";
        String banknumber=(String)dataht.get("store_frm_vp_banksz");
        String ibanknumber_l=(String)langht.get("umasskf_frm_iban")+": ";
        String ibanknumber=(String)dataht.get("store_frm_vp_iban");
        String capital_l=(String)langht.get("umasskf_frm_sskf_cap_lkp")+": ";
        String capital=(String)dataht.get("umaslkf_frm_slkf_vp_cap_lkp");
        
        
        String ugyintezo_l=(String)langht.get("umaslkf_frm_slkf_k_ui_lkp");//kikuldes ugyintezo
        // A missing contact person becomes an empty string, so szamlas_ugyintezo always holds the
        // same text as ugyintezo.
        String ugyintezo=(String) (dataht.get("order_vp_ui")==null?"":dataht.get("order_vp_ui"));//kikuldes ugyintezo
        String szamlas_ugyintezo= ugyintezo ==null?"":ugyintezo;//szamlazo
        
        String phone_number=dataht.get("order_vp_phone")==null?"":(String)dataht.get("order_vp_phone");
        String phone_number_l=(String)langht.get("umaslkf_frm_slkf_vp_t_id_val_lkp");
        
        String bevetelezoraktar_l=(String)langht.get("sto_instorename");
        String bevetelezoraktar=(String) dataht.get("storename_comp");
        
        //-----------------------------------------------------
         PdfPTable table=new PdfPTable(1);
         PdfPCell c;
         
        c =getCell(title, f_small, Element.ALIGN_LEFT);    table.addCell(c);
        c =getCell(" ", f_small, Element.ALIGN_LEFT);    table.addCell(c);//empty
        c =getCell(name, f_mediumbold, Element.ALIGN_LEFT);    table.addCell(c);
        // Each address part adds its own trailing space only when it is non-null. For example, zip
        // 1111 with a null city and street Fő u. 1 gives "1111 Fő u. 1 ".
        String address=(billzip==null?"":billzip+" ")+(billcity==null?"":billcity+" ")+(billstreet==null?"":billstreet+" ");
        String address_carry=(zip==null?"":zip+" ")+(city==null?"":city+" ")+(street==null?"":street+" ");
        // The billing address is printed when it has any non-blank content; otherwise the shipping
        // address takes its place.
        address=address.trim().length()>0?address:address_carry;
        c =getCell(address, f_small, Element.ALIGN_LEFT);    table.addCell(c);
            
        // The receiving-storage, phone and contact lines are each added only when their value is
        // non-empty, so a customer with none of them shows just the name and the address.
        if (bevetelezoraktar!=null && bevetelezoraktar.length()>0){
            String line=bevetelezoraktar_l+": "+bevetelezoraktar;
            c =getCell(line, f_small, Element.ALIGN_LEFT);table.addCell(c);
        }
        
        //---Telefonszám
        if (phone_number!=null && phone_number.length()>0){
            String line=phone_number_l+": "+phone_number;
            c =getCell(line, f_small, Element.ALIGN_LEFT);table.addCell(c);
        }
        if (szamlas_ugyintezo!=null && szamlas_ugyintezo.length()>0){
            String line=ugyintezo_l+": "+szamlas_ugyintezo;
            c =getCell(line, f_small, Element.ALIGN_LEFT);table.addCell(c);
        }
        
        // A blank row, then a bold shipping-address heading with the shipping address always
        // printed below it, even when the same text already appeared above as the fallback.
        c=getCell(" ", this.f_small,Element.ALIGN_LEFT);table.addCell(c);//üres sor
        c=getCell(szallcim_l, this.f_smallbold,Element.ALIGN_LEFT);table.addCell(c);
        c=getCell(address_carry, this.f_small,Element.ALIGN_LEFT);table.addCell(c);
        // The country prints only under the shipping block here, and only when it is non-null.
        if (country!=null ){
            c=getCell(country, this.f_small,Element.ALIGN_LEFT);table.addCell(c);
            }
        // szamlas_ugyintezo equals ugyintezo, so a non-empty contact person prints twice: once
        // under the billing data and once under the shipping address.
        if (ugyintezo==null || ugyintezo.length()==0){
        }else{
            String line=ugyintezo_l+": "+ugyintezo;
            c =getCell(line, f_small, Element.ALIGN_LEFT);table.addCell(c);
        }
        c=getCell(" ", this.f_small,Element.ALIGN_LEFT);table.addCell(c);//üres sor
        return table;
    }
    
    /**
     * 3. sor.
     * 
     * @return 
     */
    
     protected PdfPCell getFixHeader(){
        //lang
        String szsorszam_l=(String)langht.get("multihead_frm_number");
        // These are four label/value pairs: document number, currency, date and storekeeper. Each
        // is shown as a small two-row block.
        String szsorszam=(String)dataht.get("store_frm_fullid");
        String currency_l=(String)langht.get("umasskf_frm_sskf_pz_id");
        String currency=(String)dataht.get("store_frm_pz_id");
        String kdate_l=(String)langht.get("umasskf_frm_sskf_d_k");
        String kdate=(String)dataht.get("store_frm_date");
        String raktaros_l=(String)langht.get("storemove_frm_user");
        String raktaros=(String)dataht.get("store_frm_person");
        
       //|||||||||||||||||
         PdfPTable table=new PdfPTable(6);
      
            // Only four cells go into the six-column table. completeRow pads the last two columns
            // with default cells, so the four blocks take the left two thirds of the row.
            table.addCell(getFixHeaderElement(szsorszam_l, szsorszam));
            table.addCell(getFixHeaderElement(currency_l,currency));
            table.addCell(getFixHeaderElement(kdate_l,kdate));
            table.addCell(getFixHeaderElement(raktaros_l,raktaros));
     table.completeRow();
     PdfPCell c=new PdfPCell(table);
       return c;
    }
        /**
         * Builds one header block with the bold centered label on top and the centered value
         * beneath it.
         */
        private PdfPTable getFixHeaderElement(String title,String data){
           PdfPTable table=new PdfPTable(1);
           PdfPCell c;
            c =getCell(title, f_smallbold, Element.ALIGN_CENTER);table.addCell(c);
            table.completeRow();
            c =getCell(data, f_small, Element.ALIGN_CENTER);table.addCell(c);
            table.completeRow();
          return table;
        }
    /**
     * 4. sor.
     * 
     * @return 
     */
     protected PdfPCell getDynHeader(){
        //lang
        String other=(String)langht.get("umasskf_frm_otherdata");
        //data
        Vector dyndata=(Vector)dataht.get("info_ve");
        //|||||||||||||||||||
         if (dyndata!=null && dyndata.size()!=0){ 
            // info_ve is a vector of rows, and only element 0 of each row is printed, one line per
            // row under the bold other-data label.
            PdfPTable table=new PdfPTable(1);
              
            PdfPCell c;
              
          c =getCell(other, f_smallbold, Element.ALIGN_LEFT);table.addCell(c);
          table.completeRow();
          String info;
          for (int i=0;i<dyndata.size();i++){
              info=(String)((Vector)dyndata.get(i)).get(0);
              c =getCell(info, f_small, Element.ALIGN_LEFT);table.addCell(c);
              table.completeRow();
          }
          c=new PdfPCell(table);
             return c;
         }
      // When info_ve is missing or empty, an empty-phrase cell is still returned, so the main
      // header keeps its fourth row.
      return new PdfPCell(new Phrase(""));
    }
    /**
     * Tételek.
     * 
     * @return 
     */
    private PdfPTable getTetelek() throws DocumentException{
        
    // These are relative column weights. With prices, the description column takes 4 of 9 parts,
    // about 44 percent of the width. Without prices, it takes 4 of 6 parts and the quantity and
    // packaging columns share the rest.
    int[] widthsNoPrices={4,1,1};
    int[] widthsPrices={4,1,1,1,1,1};
    
        String ispricestr=(String)dataht.get("ispricesinprint");
        boolean isprices = false;
        // Prices are shown only when ispricesinprint is exactly "1". A null value makes equals
        // throw, and the catch turns that into no prices.
        try{
            isprices=ispricestr.equals("1")?true:false;
        }catch(Exception e){
            isprices=false;
        }
    PdfPCell c;
        
        // The item count comes from the size of store_frm_netto. The row numbers 1..n are stored
        // in dataht under storeitem_sorszam, and getTetel later reads them back from there.
        Vector v= (Vector)dataht.get("store_frm_netto");
        Vector v_szsorszam = new Vector();
        for(int i=0;i<v.size();i++)
            v_szsorszam.add(String.valueOf(i+1));
        dataht.put("storeitem_sorszam",v_szsorszam);
        
       PdfPTable table=new PdfPTable(1);
       // The item table repeats its column-header row on every page the item list spans.
       table.setHeaderRows(1);
       
       c=new PdfPCell(getTetelFej(isprices,widthsPrices,widthsNoPrices));
       table.addCell(c);
       
       // Each item is built as its own small table with the same widths as the header, wrapped in
       // one cell, so the columns line up with the header row.
       for(int i=0;i<v_szsorszam.size();i++){
           c = new PdfPCell(getTetel(i,isprices,widthsPrices,widthsNoPrices));
           table.addCell(c);
       }
       
        //ha a három sorosan jelezzük  
        boolean isdunger=getthreeline();
        // The dangerous-goods summary is added only when umaslkf_line3 is "true" and
        // isneeddangertable1 is anything but "0". A null isneeddangertable1 still passes.
        // getCscsSumma then uses "1" to choose the short layout.
        if (isdunger){
            String isneeddangertable1=(String)dataht.get("isneeddangertable1");
             if (!"0".equals(isneeddangertable1)){
                 //csos osszesito (hogy miből mennyi van)
                 table.addCell(getCscsSumma());
             }
        }
        
        
        return table;
    } 

    private PdfPTable getTetelFej(boolean isprices,int[] widthsPrices,int[] widthsNoPrices)throws DocumentException{
        String szsorszam=(String)langht.get("umasskt_frm_sskt_ssz_lkp");
        String vtsz=(String)langht.get("umasskt_frm_sskt_at_sid_vtsz_lkp");
        String title=(String)langht.get("umasskt_frm_sskt_at_sid_nm_lkp");
        String gyszam=(String)langht.get("umasskt_frm_sskt_c_egy");
        String cikk=(String)langht.get("stkmatter_frm_code");
        String m_egyseg=(String)langht.get("umasskt_frm_sskt_at_sid_megy_lkp");
        String mennyiseg=(String)langht.get("mb_frm_netto");
        String egysegar=(String)langht.get("umasskt_frm_sskt_nar");
        String netto=(String)langht.get("umasskt_frm_sskt_nert");
        String brutto=(String)langht.get("umasskt_frm_sskt_bar");
        String afa=(String)langht.get("umasskt_frm_sskt_afa");
       String afakulcs=(String)langht.get("umasskt_frm_sskt_ak");
        String kiszereles=(String)langht.get("umaslkt_frm_slkt_kiszn_id_lkp");
        String kiszerelesdarab=(String)langht.get("umaslkt_frm_slkt_kszdb");
        String megjegyzes=(String)langht.get("msg_note_hdr");
        
        // The danger column heading joins the dangerous-goods label and the tunnel-code label with
        // a comma.
        String sn_title=(String)langht.get("order_frm_prodret_danger")+", "+langht.get("stk_matterprop_alagutkod");
        
        // The header cells mirror the item cells built in getTetel: description, quantity with
        // unit, unit price, tax with rate, net over gross, and packaging over pack count.
        String c1=title+" "+vtsz+" | "+gyszam+" "+sn_title+ " "+megjegyzes;
       String c2=mennyiseg+" "+m_egyseg;
        String c3=egysegar;
       String c4=afa+"\n"+afakulcs;
       String c5=netto+"\n"+brutto;
       String c6=kiszereles+"\n"+kiszerelesdarab;
       
       
               
       PdfPTable fejtable;
       PdfPCell c;
       // With prices, six header cells are laid out as the six item columns. Without prices, only
       // the description, quantity and packaging headers remain, matching the three-column widths.
       if (isprices){
           fejtable=new PdfPTable(widthsPrices.length);
           fejtable.setWidths(widthsPrices);
          
           c=getCell(c1, this.f_smallbold,Element.ALIGN_LEFT);  fejtable.addCell(c);
           c=getCell(c2, this.f_smallbold,Element.ALIGN_LEFT);  fejtable.addCell(c);
           c=getCell(c3, this.f_smallbold,Element.ALIGN_LEFT);  fejtable.addCell(c);
           c=getCell(c4, this.f_smallbold,Element.ALIGN_LEFT);  fejtable.addCell(c);
           c=getCell(c5, this.f_smallbold,Element.ALIGN_RIGHT);  fejtable.addCell(c);
           c=getCell(c6, this.f_smallbold,Element.ALIGN_RIGHT);  fejtable.addCell(c);
       }else{
           fejtable=new PdfPTable(widthsNoPrices.length);
           fejtable.setWidths(widthsNoPrices);
          
           c=getCell(c1, this.f_smallbold,Element.ALIGN_LEFT);  fejtable.addCell(c);
           c=getCell(c2, this.f_smallbold,Element.ALIGN_LEFT);  fejtable.addCell(c);
           c=getCell(c6, this.f_smallbold,Element.ALIGN_LEFT);  fejtable.addCell(c);
       }
       return fejtable;
    }
    
     /**
      * Renders item number ind; ind must be a valid index into every per-item vector read below,
      * and the dangerous-goods vectors must be at least as long as danger_un_ve.
      */
     protected PdfPTable getTetel(int ind,boolean isprices,int[] widthsPrices,int[] widthsNoPrices)throws DocumentException{
    
        Vector v_szsorszam=(Vector)dataht.get("storeitem_sorszam");
        Vector v_vtsz=(Vector)dataht.get("store_frm_mattervtsz");
        Vector v_title=(Vector)dataht.get("store_frm_matter");
        
        Vector v_gyszam=(Vector)dataht.get("store_frm_serialnumber");
        
        Vector v_cikk=(Vector)dataht.get("store_frm_mattercode");
        Vector v_m_egyseg=(Vector)dataht.get("store_frm_matterunit");
        Vector v_mennyiseg=(Vector)dataht.get("store_frm_netto");
        Vector v_egysegar=(Vector)dataht.get("store_frm_nettoprice");
        Vector v_netto=(Vector)dataht.get("store_frm_nettovalue");
        Vector v_brutto=(Vector)dataht.get("store_frm_bruttovalue");
        Vector v_afa=(Vector)dataht.get("store_frm_taxvalue");
        Vector v_afakulcs=(Vector)dataht.get("store_frm_taxrate");
        
        Vector v_dun=(Vector)dataht.get("danger_un_ve");
        Vector v_dname=(Vector)dataht.get("danger_name_ve");
        Vector v_dpack=(Vector)dataht.get("danger_pack_ve");
        Vector v_kiszereles=(Vector)dataht.get("store_frm_pack");
        Vector v_kiszerelesdarab=(Vector)dataht.get("store_frm_packnetto");
        Vector v_megjegyzes=(Vector)dataht.get("itemnote_ve");
        
        Vector v_alagut=(Vector)dataht.get("danger_alagut_ve");
        Vector v_barca=(Vector)dataht.get("danger_barca_ve");
        
        
        // The danger text is rebuilt for every item on each call, although only the entry at ind
        // is used. An entry gets the full UN number, name, class, packing and tunnel-code text
        // only when its UN value is longer than one character; otherwise it holds a single space.
        Vector v_sn_number=new Vector();
        String s;
        for (int i=0;i<v_dun.size();i++){
            s=" ";
            if (getS(v_dun, i).length()>1)
                s=getS(v_dun, i)+" ("+getS(v_dname, i)+"), "+getS(v_barca, i)+", "+getS(v_dpack, i)+", ( "+getS(v_alagut, i)+" )";
            v_sn_number.add(s);
        }
        
        // A missing itemnote_ve vector or a blank note gives no note text. A real note is prefixed
        // with a line break so that it starts on its own line in the description cell.
        String note=v_megjegyzes!=null? (String)v_megjegyzes.get(ind):"";
         if (note==null || note.trim().length()==0){
             note="";
         }else{
             note="\n"+note;
         }
        
        // The description cell stacks the item name, then tariff code and serial number separated
        // by " | ", then the danger line, then the note.
        String c1=v_title.get(ind)+"\n"+  v_vtsz.get(ind)+" | "+v_gyszam.get(ind)+"\n"+ v_sn_number.get(ind) +"\n"+note;
        // The quantity, price, tax and value strings must parse as BigDecimal; a non-numeric or
        // null value throws out of this method, since only the packaging cell has a fallback.
        String c2=Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_mennyiseg.get(ind)), 0,true)+" "+v_m_egyseg.get(ind);
        String c3=Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_egysegar.get(ind)),0,true);
        // The tax amount and the tax rate with a percent sign are stacked in one cell, matching
        // the two-line header.
        String c4=Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_afa.get(ind)),0,true)
                                            +"\n"+
                                            v_afakulcs.get(ind)+" %";
        String c5=Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_netto.get(ind)), 0,true)
                                            +"\n"+
                                            Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_brutto.get(ind)), 0,true);
        String c6="";
        // Any failure while building the packaging cell, whether a missing vector or an unparsable
        // pack count, leaves it empty instead of stopping the document.
        try{
            c6=(String)v_kiszereles.get(ind)+"\n"+Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_kiszerelesdarab.get(ind)), 0,true);
        }catch(Exception e){
            c6="";
        }
        
       PdfPTable table;
       PdfPCell c;
       // The item cells use the same widths and column order as getTetelFej, so each value sits
       // under its heading.
       if (isprices){
           table=new PdfPTable(widthsPrices.length);
           table.setWidths(widthsPrices);
          
           c=getCell(c1, this.f_smallbold,Element.ALIGN_LEFT);  table.addCell(c);
           c=getCell(c2, this.f_smallbold,Element.ALIGN_LEFT);  table.addCell(c);
           c=getCell(c3, this.f_smallbold,Element.ALIGN_LEFT);  table.addCell(c);
           c=getCell(c4, this.f_smallbold,Element.ALIGN_LEFT);  table.addCell(c);
           c=getCell(c5, this.f_smallbold,Element.ALIGN_RIGHT);  table.addCell(c);
           c=getCell(c6, this.f_smallbold,Element.ALIGN_RIGHT);  table.addCell(c);
       }else{
           table=new PdfPTable(widthsNoPrices.length);
           table.setWidths(widthsNoPrices);
          
           c=getCell(c1, this.f_smallbold,Element.ALIGN_LEFT);  table.addCell(c);
           c=getCell(c2, this.f_smallbold,Element.ALIGN_LEFT);  table.addCell(c);
           c=getCell(c6, this.f_smallbold,Element.ALIGN_LEFT);  table.addCell(c);
       }
       return table;
    }
    
    
    /**
     * Átvételi rész.
     * 
     * @return 
     */
    private PdfPTable getAtveteliResz(){
        // The handover area is a three-column grid: the handing-over party on the left, a
        // receipt-note column in the middle and the receiving party on the right.
        String atado_lbl=(String)langht.get("uma_print_atado");
        String atvevo_lbl=(String)langht.get("uma_print_atvevo");
        String kelt_lbl=(String)langht.get("uma_print_kelt");
        String atvetelimegj_lbl=(String)langht.get("uma_print_atvetelimegj");
        String alairas_lbl=(String)langht.get("stostoredoc_frm_sign");
        String ph_lbl=(String)langht.get("uma_print_pecsethelye");
        String kelt_date=(String)dataht.get("store_frm_date");
        
        PdfPTable table=new PdfPTable(3);
        PdfPCell c_middle;
        PdfPCell c;
         c =getCell(atado_lbl, f_small, Element.ALIGN_LEFT);    table.addCell(c);
         c =getCell(atvetelimegj_lbl, f_small, Element.ALIGN_LEFT);    table.addCell(c);
         c =getCell(atvevo_lbl, f_small, Element.ALIGN_LEFT);    table.addCell(c);
         //kelt/aláirás
         c =getCell(kelt_lbl+": "+kelt_date, f_small, Element.ALIGN_LEFT); 
         c.setFixedHeight(30);
         table.addCell(c);
         
         c_middle =getCell(" ", f_small, Element.ALIGN_LEFT);    table.addCell(c_middle);
       
         c =getCell(kelt_lbl+":", f_small, Element.ALIGN_LEFT);    table.addCell(c) ;
         // Row three holds the signature labels for both sides. The fixed height on the left cell
         // gives the row 30 points.
         c =getCell(alairas_lbl, f_small, Element.ALIGN_LEFT);  
         c.setFixedHeight(30);
         table.addCell(c) ;
         
         c_middle =getCell(" ", f_small, Element.ALIGN_LEFT);    table.addCell(c_middle);
       
         c =getCell(alairas_lbl, f_small, Element.ALIGN_LEFT);    table.addCell(c) ;
         // Row four is a 40-point blank cell on the left, a blank in the middle and the
         // stamp-place label on the right, completing the 4 by 3 grid of 12 cells.
         c =getCell(" ", f_small, Element.ALIGN_LEFT);   
          c.setFixedHeight(40);
         table.addCell(c) ;
         //ph_lbl
         c_middle =getCell(" ", f_small, Element.ALIGN_LEFT);  
         table.addCell(c_middle);
         c_middle =getCell(ph_lbl, f_small, Element.ALIGN_LEFT); 
         table.addCell(c_middle);
        return table;
    }
     /**
     * Három soros (veszélyes áru) megjelenítés kell-e.
     * 
     * @return 
     */
    private  boolean getthreeline(){
        // Only the exact, case-sensitive string "true" enables the three-line dangerous-goods
        // mode. A null value makes equals throw, and the catch treats that as false.
        String line3=(String) dataht.get("umaslkf_line3");
        boolean threeline=false;
        try{threeline=line3.equals("true")?true:false;}catch(Exception e){threeline=false;}
        
      return threeline;
    }
   
    
     
    protected PdfPTable getCscsSumma() throws DocumentException{
        boolean threeline=getthreeline();
        
        PdfPCell c;
        
        
        String cscskulcs_l=(String)langht.get("msg_szallitasi_kategoria");
        String netto_l=(String)langht.get("mb_frm_netto");
        String szorzo_l=(String)langht.get("msg_adr_szorzo");
        String adr_l=(String)langht.get("msg_adr");
        
        // These five vectors are read in parallel by index: category name, summed net quantity,
        // unit, multiplier and ADR value.
        Vector netto=(Vector)dataht.get("dangerpacksumnetto_ve");
        Vector cscskulcs=(Vector)dataht.get("dangerpackname_ve");
        Vector me=(Vector)dataht.get("dangerpackme_ve");
        Vector szorzo=(Vector)dataht.get("dangerpackszorzo_ve");
        Vector adr=(Vector)dataht.get("dangerpackadr_ve");

        String isneeddangertable1=(String)dataht.get("isneeddangertable1");
        boolean part;
        // An isneeddangertable1 of "1" selects the short layout. That layout drops the multiplier
        // and ADR columns and also the last category entry.
        if ("1".equals(isneeddangertable1)){
            part=true;
        }else{
           part=false;
        }
        
        // In the short layout one entry fewer is printed. For example, four category names give
        // three rows, and zero names make db equal -1, so only the header is drawn.
        int db=cscskulcs.size();
        if (part)
            db--;
        
        // The short layout has three columns weighted 3:1:1. The full layout has five columns
        // weighted 3:2:2:1:2, and the empty first column acts as a wide spacer.
        PdfPTable table_csoskategoria=new PdfPTable( part? 3 : 5 );
        table_csoskategoria.setSpacingBefore(20f);
        table_csoskategoria.setWidths(part? new int[]{3,1,1} : new int[]{3,2,2,1,2});
        // The summary sits on the right, keeps its rows on one page where possible and starts 20
        // points below the item list.
        table_csoskategoria.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table_csoskategoria.setKeepTogether(true);
         
        
        
        
        c=getCell(" ", f_smallbold, Element.ALIGN_RIGHT);
        table_csoskategoria.addCell(c);//üres
        c=getCell(cscskulcs_l, f_smallbold, Element.ALIGN_RIGHT);
        table_csoskategoria.addCell(c);//cscs kulcs
        c=getCell(netto_l, f_smallbold, Element.ALIGN_RIGHT);
        table_csoskategoria.addCell(c);//netto
        if (!part){
            c=getCell(szorzo_l, f_smallbold, Element.ALIGN_RIGHT);
            table_csoskategoria.addCell(c);//eredó szorzo
            c=getCell(adr_l, f_smallbold, Element.ALIGN_RIGHT);
            table_csoskategoria.addCell(c);//adr
        }
        BigDecimal bd=null;
        for (int i=0;i<db;i++){
            c=getCell(" ", f_smallbold, Element.ALIGN_RIGHT);
            table_csoskategoria.addCell(c);//üres
            c=getCell((String) cscskulcs.get(i), f_smallbold, Element.ALIGN_RIGHT);
            table_csoskategoria.addCell(c);//cscs kulcs
            // The net amount is formatted and followed by its unit. A missing or unparsable amount
            // leaves a blank cell, so the row keeps its column count.
            try{
                bd=new BigDecimal((String)netto.get(i));
                c=getCell(Jelentes2Pdf.getFormatNumberCell(bd, 0, true)+" "+ me.get(i), this.f_small, Element.ALIGN_RIGHT);
                table_csoskategoria.addCell(c);//netto
            }catch(Exception e){
                c=getCell(" ", this.f_small, Element.ALIGN_RIGHT);
                table_csoskategoria.addCell(c);//netto
            }
            if (!part){
                // The multiplier is printed as stored. The ADR value is formatted with the false
                // flag and falls back to a blank cell on any parse failure.
                c=getCell((String)szorzo.get(i), f_smallbold, Element.ALIGN_RIGHT);
                table_csoskategoria.addCell(c);//eredó szorzo
                bd=null;
                try{
                    bd=new BigDecimal((String)adr.get(i));
                    c=getCell(Jelentes2Pdf.getFormatNumberCell(bd, 0,false), this.f_small, Element.ALIGN_RIGHT);
                    table_csoskategoria.addCell(c);//adr
                }catch(Exception e){
                    c=getCell(" ", this.f_small, Element.ALIGN_RIGHT);
                    table_csoskategoria.addCell(c);//adr
                }
            }
        }
        
        
        return table_csoskategoria;
    }
}
