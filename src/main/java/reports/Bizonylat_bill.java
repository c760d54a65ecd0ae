/*
 * Renders a bill as iText PDF tables from two lookup tables: langht supplies label text and dataht
 * supplies values, per-item vectors and optional sub-tables. buildContent adds one outer table,
 * built by getTetelek. That table's first row stacks the main header (getMainHeader) on the column
 * header (getTetelFej_uj). Then come one row per item (getTetel_uj), a per-rate summary
 * (getSumma), an optional getTamogatas block, and footer, hint and closing-text rows. Every
 * builder reads the same two tables, so the keys and vector lengths they expect must agree.
 * getTetelFej, getTetel and getAdv build alternative blocks that buildContent's path does not
 * reach.
 */
package reports;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import utilities.prov_Logger;

/**
 * Relies on members it does not declare (langht, dataht, doc, the f_small, f_smallbold and
 * f_mediumbold fonts, getCell, getS, addBorder), so they come from Bizonylat_base. Each builder
 * returns a fresh PdfPTable or PdfPCell that its caller nests, so no layout state is kept between
 * calls.
 */
public class Bizonylat_bill extends Bizonylat_base {
    /**
     * Static, so one instance is shared by every Bizonylat_bill. It receives the debug lines
     * written by getSzallito, getVevo and getHints.
     */
    static prov_Logger sc;

    /** Creates a new instance of Bizonylat_bill */
    public Bizonylat_bill(Hashtable langht, Hashtable dataht, int left, int right, int top, int bottom) {
        // Passes both tables and the four margins through unchanged; nothing is read from them
        // until content is built.
        super(langht,dataht,left,right,top,bottom);
    }
    /**
     * Adds exactly one element to doc. Headers, items, totals and footers are all nested inside
     * the table that getTetelek returns.
     */
    protected void buildContent() throws DocumentException {
        doc.add(getTetelek());
        
    }
    
    /**
     * Page-event hook left empty, so opening the document adds nothing.
     */
    public void onOpenDocument(
    PdfWriter writer, Document document) {
    }    
    
    /**
     * Each block goes into its own row of a one-column table, so the top line, the two party
     * blocks, the fixed header and the dynamic header appear stacked in that order.
     */
    protected PdfPTable getMainHeader() throws DocumentException{
        PdfPTable table=new PdfPTable(1);
        // completeRow after each addCell is a no-op in a one-column table, since every cell
        // already fills its row.
        PdfPCell cell=getTopLine();
        table.addCell(cell); table.completeRow();
        cell=getSzV();
        table.addCell(cell); 
        table.completeRow();
        
        table.addCell(getFixHeader()); table.completeRow();
        table.addCell(getDynHeader()); table.completeRow();
        
        // Makes the header span the full width of the cell it is placed in inside getTetelek.
        table.setWidthPercentage(100);
        return table;
    }
    
    /**
     * Builds a single line whose second cell holds the nm_lkp value, marked as planned when the
     * status is "1".
     */
    protected PdfPCell getTopLine() throws DocumentException{        
        String p_lkp=(String)dataht.get("umasskf_frm_sskf_pr_p_lkp");
        String st=(String)dataht.get("umasskf_frm_sskf_st");
        String nm_lkp=(String)dataht.get("umasskf_frm_sskf_nm_lkp");
        // When the umasskf_frm_sskf_st key is missing, st is null and compareTo throws; the empty
        // catch then leaves nm_lkp without the suffix instead of failing the report.
        try{
            // Example: st "1" with msg_planned "planned" turns a name N into "N - planned"; any
            // other status leaves it as N.
            if (st.compareTo("1")==0) nm_lkp+=" - "+langht.get("msg_planned");
        } catch(Exception ex){} //planned               
        String t_page=(String)langht.get("umasskf_frm_sskf_pr_page_lbl");
        
        // Three equal columns, but only two cells are added. completeRow pads the third, so the
        // text sits in the middle third of the line.
        PdfPTable tt=new PdfPTable(3);
        //Third param is aligment
        PdfPCell t1;
        t1=getCell("",f_small,0);tt.addCell(t1);
        t1=getCell(nm_lkp,f_small,1);         
        tt.addCell(t1);
        tt.completeRow();
        
        // Wrapped in a PdfPCell so getMainHeader can add it as one row.
        PdfPCell c=new PdfPCell(tt);        
        return c;
    }

    
    /**
     * Puts the kp-keyed block (getSzallito) and the vp-keyed block (getVevo) side by side in two
     * equal columns of one row.
     */
    protected PdfPCell getSzV(){
        PdfPCell cell;      
        PdfPTable szv_table=new PdfPTable(2);
        
        PdfPTable szallito_table=getSzallito();         
      
        PdfPTable vevo_table=getVevo();          
        
        szv_table.addCell(szallito_table);
        szv_table.addCell(vevo_table); szv_table.completeRow();
        
        cell=new PdfPCell(szv_table);
        return cell;
    }
    
    /**
     * Builds the left column. The order of addCell calls is the order of the printed lines, one
     * line per cell in a one-column table.
     */
    private PdfPTable getSzallito(){
        PdfPTable table;

        // The bill currency and the default currency decide below whether the umasskf_frm_iban
        // line is printed. cur_local is read but not used in this method.
        String s_bill_currency=(String)dataht.get("cur_bill");
        String s_local_currency=(String)dataht.get("cur_local") ;
        String s_defcurrency=(String)dataht.get("default_currency");
        
        String k_l=(String)langht.get("umasskf_frm_sskf_kp_lbl");
        String k_sid_nm=(String)dataht.get("umasskf_frm_sskf_kp_sid_nm_lkp");
        String k_v=(String)dataht.get("umasskf_frm_sskf_kp_a_id_v_lkp");
        String k_u=(String)dataht.get("umasskf_frm_sskf_kp_a_id_u_lkp");
        String k_z=(String)dataht.get("umasskf_frm_sskf_kp_a_id_z_lkp");
        String k_m=(String)dataht.get("umasskf_frm_sskf_kp_a_id_m_lkp");
        String k_o=(String)dataht.get("umasskf_frm_sskf_kp_a_id_o_lkp");
        String csopadoszam=(String)dataht.get("partnerprop_csopadoszam_kp");  
        String k_sid_asz_l=(String)langht.get("umasskf_frm_sskf_kp_sid_asz_lkp")+": ";
        String k_sid_asz=(String)dataht.get("umasskf_frm_sskf_kp_sid_asz_lkp");
        String k_sid_cjsz_l=(String)langht.get("umasskf_frm_sskf_kp_sid_cjsz_lkp")+": ";
        String k_sid_cjsz=(String)dataht.get("umasskf_frm_sskf_kp_sid_cjsz_lkp") ;
        String k_sid_kasz_l=(String)langht.get("umasskf_frm_sskf_kp_sid_kasz_lkp")+": "; 
        String k_sid_kasz=(String)dataht.get("umasskf_frm_sskf_kp_sid_kasz_lkp");       


        String k_sz_id_val_l=(String)langht.get("umasskf_frm_sskf_kp_sz_id_val_lkp")+": ";        
        String k_sz_id_val=(String)dataht.get("umasskf_frm_kp_banksz");  
        String k_sz_name=(String)dataht.get("umasskf_frm_kp_bankszname");          
        
        String k_iban_sz_l=(String)langht.get("umasskf_frm_iban")+": ";        
        String k_iban_sz=(String)dataht.get("umasskf_frm_kp_iban");  
        String k_iban_name=(String)dataht.get("umasskf_frm_kp_ibankname"); 
        
        String k_sz_cap_l=(String)langht.get("umasskf_frm_sskf_cap_lkp")+": ";	

        String k_sz_cap_v=(String)dataht.get("umasskf_frm_sskf_kp_cap_lkp");
        String csopadoszam_l=(String)langht.get("partnerprop_csopadoszam");

        // A single column, so each addCell call becomes one printed line.
        table=new PdfPTable(1);

        table.addCell(getCell(k_l,f_small,0));
        // The " " cells are blank spacer lines. getVevo uses the same spacers at the same places.
        table.addCell(getCell(" ",f_small,0));
        table.addCell(getCell(" ",f_small,0));
        table.addCell(getCell(k_sid_nm,f_mediumbold,0));
        table.addCell(getCell(" ",f_small,0));
        table.addCell(getCell(k_v,f_small,0));
        table.addCell(getCell(k_u,f_small,0));
        // A missing value still yields an empty line, so the fixed part of this column keeps the
        // same number of lines as the fixed part of getVevo.
        if (k_z==null) { table.addCell(getCell("" ,f_small,0));}
        else { table.addCell(getCell(k_z,f_small,0));}
        if (k_o==null) { table.addCell(getCell("" ,f_small,0));}
        else { table.addCell(getCell(k_o,f_small,0));}
        
        table.addCell(getCell(" ",f_small,0));
        table.addCell(getCell(" ",f_small,0));

        // The label line is printed even when the value is absent; only the value part falls back
        // to "".
        if (k_sid_asz==null) { table.addCell(getCell(k_sid_asz_l+"" ,f_small,0));}
        else { table.addCell(getCell(k_sid_asz_l+k_sid_asz,f_small,0));}
        
        if (k_sid_cjsz==null) { table.addCell(getCell(k_sid_cjsz_l+"" ,f_small,0));}
        else { table.addCell(getCell(k_sid_cjsz_l+k_sid_cjsz,f_small,0));}
        
        if (k_sid_kasz==null) { table.addCell(getCell(k_sid_kasz_l+"" ,f_small,0));}
        else { table.addCell(getCell(k_sid_kasz_l+k_sid_kasz,f_small,0));}


        // When an account value exists, its bank name is appended after a space. If that name key
        // is absent, Java string concatenation prints the text "null".
        if (k_sz_id_val==null) { table.addCell(getCell(k_sz_id_val_l+"" ,f_small,0));}
        else { table.addCell(getCell(k_sz_id_val_l+k_sz_id_val+" "+k_sz_name,f_small,0));}
        
        sc.log("defcurrency="+s_defcurrency);
        sc.log("bill_currency="+s_bill_currency);
        // Example: cur_bill "EUR" against default_currency "HUF" compares unequal, so the
        // umasskf_frm_iban line is added; equal codes skip it. cur_bill must be present, because
        // calling compareTo on null throws.
        if (s_bill_currency.compareTo(s_defcurrency)!=0){        
            if (k_iban_sz==null) { table.addCell(getCell(k_iban_sz_l+"" ,f_small,0)); }
            else { table.addCell(getCell(k_iban_sz_l+k_iban_sz+" "+k_iban_name,f_small,0));}
        }

        // The group tax number line is optional and appears only for a non-empty value, so the
        // column can end one line longer than the fixed part.
        if ((csopadoszam!=null) && (csopadoszam.length()>0))
            table.addCell(getCell(csopadoszam_l+": "+csopadoszam,f_small,0));       
                    
        return table;
    }

    /**
     * Builds the right column with the same fixed line layout as getSzallito, using the
     * vp-prefixed keys, followed by different optional lines.
     */
    private PdfPTable getVevo(){
        
        PdfPTable table;
        
        String v_l=(String)langht.get("umasskf_frm_sskf_vp_lbl");
        String v_sid_nm=(String)dataht.get("umasskf_frm_sskf_vp_sid_nm_lkp");
        String v_v=(String)dataht.get("umasskf_frm_sskf_vp_a_id_v_lkp");
        String v_u=(String)dataht.get("umasskf_frm_sskf_vp_a_id_u_lkp");
        String v_z=(String)dataht.get("umasskf_frm_sskf_vp_a_id_z_lkp");
        String v_m=(String)dataht.get("umasskf_frm_sskf_vp_a_id_m_lkp");
        String v_o=(String)dataht.get("umasskf_frm_sskf_vp_a_id_o_lkp");        
        String csopadoszam=(String)dataht.get("partnerprop_csopadoszam_vp");  

        String v_sid_asz_l=(String)langht.get("umasskf_frm_sskf_vp_sid_asz_lkp")+": ";
        String v_sid_asz=(String)dataht.get("umasskf_frm_sskf_vp_sid_asz_lkp");
        String v_sid_cjsz_l=(String)langht.get("umasskf_frm_sskf_vp_sid_cjsz_lkp")+": ";
        String v_sid_cjsz=(String)dataht.get("umasskf_frm_sskf_vp_sid_cjsz_lkp") ;
        String v_sid_kasz_l=(String)langht.get("umasskf_frm_sskf_vp_sid_kasz_lkp")+": "; 
        String v_sid_kasz=(String)dataht.get("umasskf_frm_sskf_vp_sid_kasz_lkp");        

        String v_sz_id_val_l=(String)langht.get("umasskf_frm_sskf_kp_sz_id_val_lkp")+": ";        
        String v_sz_id_val=(String)dataht.get("umasskf_frm_sskf_vp_sz_id_val_lkp");
        
        String v_iban_l=(String)langht.get("umasskf_frm_iban")+": "; 
        String v_iban=(String)dataht.get("umasskf_frm_vp_iban");

        String v_cap_l=(String)langht.get("umasskf_frm_sskf_cap_lkp")+": ";	

        String v_cap=(String)dataht.get("umasskf_frm_sskf_vp_cap_lkp");
        
        String v_mvh_reg_l=(String)langht.get("uma_sub_mvh_reg_nr")+": ";	                    

        String v_mvh_reg=(String)dataht.get("mvh_reg_nr");
        
        String csopadoszam_l=(String)langht.get("partnerprop_csopadoszam");
        // Logs the bank-account label and value, using "" in place of a missing value so no "null"
        // text is logged.
        sc.log("BANKSZLA cimke2:"+v_sz_id_val_l+((v_sz_id_val==null)?"":v_sz_id_val));
        table=new PdfPTable(1);        
        table.addCell(getCell(v_l,f_small,0));
        table.addCell(getCell(" ",f_small,0));
        table.addCell(getCell(" ",f_small,0));
        table.addCell(getCell(v_sid_nm,f_mediumbold,0));
        table.addCell(getCell(" ",f_small,0));
        table.addCell(getCell(v_v,f_small,0));
        table.addCell(getCell(v_u,f_small,0));
        if (v_z==null) { table.addCell(getCell("",f_small,0));}
        else { table.addCell(getCell(v_z,f_small,0));}
        if (v_o==null) { table.addCell(getCell("" ,f_small,0));}
        else { table.addCell(getCell(v_o,f_small,0)); }
        table.addCell(getCell(" ",f_small,0));
        table.addCell(getCell(" ",f_small,0));

        if (v_sid_asz==null) { table.addCell(getCell(v_sid_asz_l+"",f_small,0)); }
        else { table.addCell(getCell(v_sid_asz_l+v_sid_asz,f_small,0)); }
        
        if (v_sid_cjsz==null) { table.addCell(getCell(v_sid_cjsz_l+"",f_small,0)); }
        else { table.addCell(getCell(v_sid_cjsz_l+v_sid_cjsz,f_small,0)); }    
        
        if (v_sid_kasz==null) { table.addCell(getCell(v_sid_kasz_l+"",f_small,0));}
        else { table.addCell(getCell(v_sid_kasz_l+v_sid_kasz,f_small,0));}  

        // The bank-account line is always printed. Unlike getSzallito, no bank name is appended
        // here.
        if (v_sz_id_val==null) { table.addCell(getCell(v_sz_id_val_l+"",f_small,0)); }
        else { table.addCell(getCell(v_sz_id_val_l+v_sz_id_val,f_small,0)); }

        
        // umasskf_frm_typeloc must be present, because toString is called on it directly. Example:
        // "0" omits the umasskf_frm_iban line; "1" or any other value prints it, with an empty
        // value part if umasskf_frm_vp_iban is missing.
        if (dataht.get("umasskf_frm_typeloc").toString().compareTo("0")!=0) {
            if (v_iban==null) { table.addCell(getCell(v_iban_l+"",f_small,0)); }
            else { table.addCell(getCell(v_iban_l+v_iban,f_small,0)); }
        }

        // mvh_reg_nr must be present, because trim is called on it. A blank or whitespace-only
        // value skips the line; anything else prints it after its label.
        if (v_mvh_reg.trim().compareTo("")!=0) {
            table.addCell(getCell(v_mvh_reg_l+v_mvh_reg,f_small,0));
        }
                
        if ((csopadoszam!=null) && (csopadoszam.length()>0))
            table.addCell(getCell(csopadoszam_l+": "+csopadoszam,f_small,0));        
                
        return table;
    }

    /**
     * Lays out six label/value pairs in a single row. Each pair is a small two-line table from
     * getFixHeaderElement.
     */
    protected PdfPCell getFixHeader(){

        String szsorszam_l=(String)langht.get("umasskf_frm_sskf_szs_lkp");
        String szsorszam=(String)dataht.get("umasskf_frm_sskf_fullid");
        String fizmod_l=(String)langht.get("umasskf_frm_sskf_vp_f_id");
        String fizmod=(String)dataht.get("umasskf_frm_sskf_vp_f_id_lkp");
        String currency_l=(String)langht.get("umasskf_frm_sskf_pz_id");
        String currency=(String)dataht.get("umasskf_frm_sskf_pz_id_lkp");
        String kdate_l=(String)langht.get("umasskf_frm_sskf_d_k");
        String kdate=(String)dataht.get("umasskf_frm_sskf_d_k");
        String tdate_l=(String)langht.get("umasskf_frm_sskf_d_t");
        String tdate=(String)dataht.get("umasskf_frm_sskf_d_t");
        String fdate_l=(String)langht.get("umasskf_frm_sskf_d_f");
        String fdate=(String)dataht.get("umasskf_frm_sskf_d_f");

        // No widths are set, so iText splits the six columns equally, each getting one sixth of
        // the row.
        PdfPTable table=new PdfPTable(6);

        table.addCell(getFixHeaderElement(szsorszam_l,szsorszam));
        table.addCell(getFixHeaderElement(fizmod_l,fizmod));
        table.addCell(getFixHeaderElement(currency_l,currency));
        table.addCell(getFixHeaderElement(kdate_l,kdate));
        table.addCell(getFixHeaderElement(tdate_l,tdate));
        table.addCell(getFixHeaderElement(fdate_l,fdate));
        // All six cells are already added, so the row is full and completeRow adds nothing; it
        // only guards against a shorter row.
        table.completeRow();
        PdfPCell cell=new PdfPCell(table);
        return cell;
    }

       
    
    /**
     * Stacks the label in the bold font above the value in the small font. Both use alignment code
     * 1, so the two lines line up with each other.
     */
    private PdfPTable getFixHeaderElement(String label,String value){
        PdfPTable table=new PdfPTable(1);
        
        table.addCell(getCell(label,f_smallbold,1));
        table.completeRow();
        table.addCell(getCell(value,f_small,1));
        table.completeRow();
        return table;
    }

    
    /**
     * Lists the otherdata entries under one label. When there are none, an empty-phrase cell is
     * returned so getMainHeader still gets a cell for its fourth row.
     */
    protected PdfPCell getDynHeader(){

        String label;

        label=(String)langht.get("umasskf_frm_otherdata");
        Vector dyndata=(Vector)dataht.get("otherdata");
        if (dyndata==null || dyndata.size()==0) return new PdfPCell(new Phrase(""));
        else {
                PdfPTable table2=new PdfPTable(1);            
                table2.addCell(getCell(label,f_smallbold,0));
                table2.completeRow();
                for (int i=0;i<dyndata.size();i++){
                    // Entries can be of any type; toString is used, so a null entry throws.
                    table2.addCell(getCell(dyndata.get(i).toString(),f_small,0));
                    table2.completeRow();
                }

                // The t3 value is added as an extra line only when it is non-empty. Its label
                // comes from the stkpartner_frm_addr0010 key, and it is passed to the two-argument
                // getCell.
                String szallitasi_cim=(String)dataht.get("t3");
                if (szallitasi_cim!=null && szallitasi_cim.compareTo("")!=0){
                    table2.addCell(getCell(langht.get("stkpartner_frm_addr0010")+": "+szallitasi_cim));
                    table2.completeRow();
                }                                
                String order_fid=(String)dataht.get("order_fid");
                String order_nr=(String)dataht.get("order_number");
                PdfPCell cell2=new PdfPCell(table2);
                return cell2;
        }
    }

    /**
     * Assembles the whole body as one-column rows, in this order: the combined header row, N item
     * rows, summary, optional getTamogatas row, dynamic footer, hints and the closing text. The
     * last statements depend on this order.
     */
    protected PdfPTable getTetelek() throws DocumentException{

        // Its size sets the item count N, so every per-item vector read in getTetel_uj must have
        // at least N entries.
        Vector v_szsorszam=(Vector)dataht.get("umasskf_frm_sskf_szs_lkp");

        int tetelfejwidth[]={ 1, 2, 12, 4 };
        int tetelfej2width[]={ 1, 1, 1, 1, 1, 1, 1, 1 };
        int tetelfej3width[]={ 1 };
        // Relative weights for the five item columns. With 4+1+1+1+1 = 8, the first column takes
        // 4/8, half the width, and each other column takes 1/8.
        int tetelwidth[]={ 4, 1, 1, 1, 1 };
        
        // The single header row is the tablef cell added below, which holds both the main header
        // and the column header, so both blocks repeat on each new page.
        PdfPTable table=new PdfPTable(1); table.setHeaderRows(1);  // a fejlecek megismetlodjenek

        //**************Tetelfejlec
        PdfPTable tetelfej=getTetelFej_uj(tetelwidth);
        PdfPTable tablef=new PdfPTable(1);
        PdfPCell c=new PdfPCell(getMainHeader());
        tablef.addCell(c);
        c=new PdfPCell(tetelfej);
        tablef.addCell(c);
        table.addCell(tablef);
        //**************Tetelek

        for (int i=0;i<v_szsorszam.size();i++){
            // Each item is wrapped in its own cell, so an item's table is one row of the outer
            // table. Every item row uses the same tetelwidth as the header, so their columns line
            // up.
            c=new PdfPCell(getTetel_uj(i,tetelwidth));
            table.addCell(c);
        }
        //**************OsszesenSor
        PdfPTable osszesen=getSumma();
        // The summary comes right after the last item. getSumma marks it to keep together.
        table.addCell(osszesen);

        //**************O tamogatas
        if  (dataht.get("umasskf_tamogatas_ht")!=null){
            // This block appears only when umasskf_tamogatas_ht exists in dataht, so the row count
            // below differs by one between bills.
            PdfPTable tamogatas=getTamogatas();
            table.addCell(tamogatas);
        }
        // getDynFooter returns an empty table rather than null when there is nothing to show, so
        // it can be added without a check.
        PdfPTable dynfooter=getDynFooter();
        table.addCell(dynfooter);

        PdfPTable hints=getHints();
        table.addCell(hints);

        PdfPTable torvhiv=getTorvhiv();
        table.addCell(torvhiv);
        
        // keepRowsTogether starts at row size-6. Example with N=3 items and no getTamogatas block:
        // there are 1+3+4 = 8 rows, so the rows from index 2 (the second item) to the end are kept
        // together. With the block there are 9 rows, so keeping starts at index 3, the last item.
        table.keepRowsTogether(table.size()-6);
        // Stretches the outer table to the full page width between the margins.
        table.setWidthPercentage(100f);
        return table;

    }



    /**
     * Alternative column header with separate cells: a four-column row, an eight-column row, and a
     * third row only when the umasskf_line3 flag is "true".
     */
    protected PdfPTable getTetelFej(int[] width1,int[] width12, int[] width13) throws DocumentException{


        String szsorszam_l=(String)langht.get("umasskt_frm_sskt_ssz_lkp");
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

        String line3data=(String)dataht.get("umasskf_line3");
        String line3=""; boolean line3val=false;
        // When umasskf_line3 is missing, equals on null throws, and the catch treats that as
        // false.
        try{
            line3val=line3data.equals("true") ? true : false;
        } catch (Exception e){ line3val=false;}
        
        if (line3val) {
            // The third-row label joins three label texts as "A ( B ) C", the same pattern
            // getTetel uses for its values.
            line3=(String)langht.get("umasskf_dangerun")+" ( "+langht.get("umasskf_dangername")+" ) "+langht.get("umasskf_dangerpack") ;
        }

        PdfPTable fejtable,fej1table,fej2table,fej3table;
        PdfPCell c1,c2,c3,c4,c5,c6,c;
        fejtable=new PdfPTable(1);

        // tetelfejlec table ///////////////////
        
        fej1table=new PdfPTable(4);
        
        // Each width array must have as many entries as its table has columns (here 4); a
        // different length makes setWidths throw DocumentException.
        fej1table.setWidths(width1);

        c1=getCell(szsorszam_l,f_smallbold,2);
        fej1table.addCell(c1);
        c2=getCell(vtsz,f_smallbold,0);
        fej1table.addCell(c2);
        c3=getCell(title,f_smallbold,0);
        fej1table.addCell(c3);
        c4=getCell(gyszam,f_smallbold,0);
        fej1table.addCell(c4);

        // The second header row has eight columns and uses width12. Passing the same array to
        // getTetel aligns the item cells under these labels.
        fej2table=new PdfPTable(8);
        
        fej2table.setWidths(width12);

        c1=getCell(cikk,f_smallbold,0);
        fej2table.addCell(c1);
        c2=getCell(m_egyseg,f_smallbold,0);
        fej2table.addCell(c2);
        c3=getCell(mennyiseg,f_smallbold,2);
        fej2table.addCell(c3);
        c4=getCell(egysegar,f_smallbold,2);
        fej2table.addCell(c4);
        c5=getCell(netto,f_smallbold,2);
        fej2table.addCell(c5);
        c6=getCell(brutto,f_smallbold,2);
        fej2table.addCell(c6);
        c6=getCell(afa,f_smallbold,2);
        fej2table.addCell(c6);
        c6=getCell(afakulcs,f_smallbold,2);
        fej2table.addCell(c6);
        ///////////////SN number
        
        fej3table=new PdfPTable(1);
        fej3table.setWidths(width13);        
        fej3table.addCell(getCell(line3,f_smallbold,0));

        c=new PdfPCell(fej1table);
        // Border 0 on the wrapper cells removes the outer frame, so only the inner cells show
        // borders.
        c.setBorder(0);
        fejtable.addCell(c);
        c=new PdfPCell(fej2table);
        c.setBorder(0);
        fejtable.addCell(c);
        
        // The third row is added only when the flag is set. When absent, fej3table is built but
        // not attached.
        if (line3val){
            c=new PdfPCell(fej3table);
            c.setBorder(0);        
            fejtable.addCell(c);
        }

        return fejtable;
        // end tetelfejlec table ///////////////////
        

    }

    /**
     * Builds item row ind in the same layout as getTetelFej. The same width arrays must be passed
     * to both so the columns line up.
     */
    protected PdfPTable getTetel(int ind,int[] width1,int[] width12, int[] width13) throws DocumentException{
        
        String line3=(String)dataht.get("umasskf_line3");
        boolean line3val=false;
        try{
            line3val=line3.equals("true") ? true : false;
        } catch (Exception e){ line3val=false;}
        
        
        Vector v_szsorszam=(Vector)dataht.get("umasskf_frm_sskf_szs_lkp");
        Vector v_vtsz=(Vector)dataht.get("umasskt_frm_sskt_at_sid_vtsz_lkp");
        Vector v_title=(Vector)dataht.get("umasskt_frm_sskt_at_sid_nm_lkp");
        Vector v_gyszam=(Vector)dataht.get("umasskt_frm_sskt_c_egy");
        Vector v_cikk=(Vector)dataht.get("stkmatter_frm_code");
        Vector v_m_egyseg=(Vector)dataht.get("umasskt_frm_sskt_at_sid_megy_lkp");
        Vector v_mennyiseg=(Vector)dataht.get("umasskt_frm_sskt_men");
        Vector v_egysegar=(Vector)dataht.get("umasskt_frm_sskt_nar");
        Vector v_netto=(Vector)dataht.get("umasskt_frm_sskt_nert");                
        Vector v_brutto=(Vector)dataht.get("umasskt_frm_sskt_bar");
        Vector v_afa=(Vector)dataht.get("umasskt_frm_sskt_afa");
        Vector v_afakulcs=(Vector)dataht.get("umasskt_frm_sskt_ak");        
        
        Vector v_dun=(Vector)dataht.get("danger_un_ve");
        Vector v_dname=(Vector)dataht.get("danger_name_ve");
        Vector v_dpack=(Vector)dataht.get("danger_pack_ve");
        
        Vector v_sn_number=new Vector();
        // Builds a string for every danger entry on each call, although only entry ind is used.
        // danger_un_ve must be present, and it must have at least ind+1 entries for the lookup
        // below.
        for (int i=0;i<v_dun.size();i++){
            v_sn_number.add(getS(v_dun,i)+" ( "+getS(v_dname,i)+" ) "+getS(v_dpack,i));
        }

        PdfPCell c;
        PdfPTable table1,table2,table3,table;
        table=new PdfPTable(1);

        
        table1=new PdfPTable(4);

        table1.setWidths(width1);        

        // Each cast assumes the vector entry is a String; any other type throws
        // ClassCastException.
        table1.addCell(getCell((String)v_szsorszam.get(ind),f_small,2));

        table1.addCell(getCell((String)v_vtsz.get(ind),f_small,0));
        
        table1.addCell(getCell((String)v_title.get(ind),f_small,0));

        table1.addCell(getCell((String)v_gyszam.get(ind),f_small,0));
        
        table2=new PdfPTable(8);
        table2.setWidths(width12);
                      
        table2.addCell(getCell((String)v_cikk.get(ind),f_small,0));

        table2.addCell(getCell((String)v_m_egyseg.get(ind),f_small,0));

        // Numeric cells are parsed into BigDecimal before formatting. A null or non-numeric string
        // throws, which stops the whole report.
        table2.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_mennyiseg.get(ind)),0,true),f_small,2));

        table2.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_egysegar.get(ind)),0,true),f_small,2));

        table2.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_netto.get(ind)),0,true),f_small,2));

        table2.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_brutto.get(ind)),0,true),f_small,2));

        table2.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_afa.get(ind)),0,true),f_small,2));

        // The rate column is printed as stored, without number formatting.
        table2.addCell(getCell((String)v_afakulcs.get(ind),f_small,2));
        
        ///////////////SN number
        table3=new PdfPTable(1);
        table3.setWidths(width13);
        table3.addCell(getCell((String)v_sn_number.get(ind),f_small,0));
        
        c=new PdfPCell(table1);
        c.setBorder(0);
        table.addCell(c);
        c=new PdfPCell(table2);
        c.setBorder(0);
        table.addCell(c);
        
        // Matches the header: the danger row appears only when the flag read at the top is "true".
        if (line3val){
            c=new PdfPCell(table3);
            c.setBorder(0);        
            table.addCell(c);
        }
        
        
               
        return table;

    }
 

    /**
     * Builds the per-rate summary: a header row, one row per rate, and a final total row, all in
     * four equal columns.
     */
    protected PdfPTable getSumma(){

        String afakulcs_l=(String)langht.get("umasskt_frm_sskt_ak");
        String netto_l=(String)langht.get("umasskt_frm_sskt_nert");
        String afa_l=(String)langht.get("umasskt_frm_sskt_afa");
        String brutto_l=(String)langht.get("umasskt_frm_sskt_bar");
        String sum_l=(String)langht.get("msg_collapsetable_sumtitle_hdr");

        Vector netto=(Vector)dataht.get("umasskt_frm_sskt_nert_ve");
        Vector brutto=(Vector)dataht.get("umasskt_frm_sskt_bar_ve");
        Vector afa=(Vector)dataht.get("umasskt_frm_sskt_afa_ve");
        Vector afakulcs=(Vector)dataht.get("umasskt_frm_sskt_ak_lkp_ve");
        String afa_sum=(String)dataht.get("umasskf_frm_sskf_s_af");
        String netto_sum=(String)dataht.get("umasskf_frm_sskf_s_ne");
        String brutto_sum=(String)dataht.get("umasskf_frm_sskf_s_br");

        // summary
        PdfPTable table;
        // The row count comes from the rate vector, so the net, tax and gross vectors must each
        // have at least db entries.
        int db=afakulcs.size();

        table=new PdfPTable(4);
        // Prevents the summary from being split across a page break.
        table.setKeepTogether(true);

        table.addCell(getCell(afakulcs_l,f_smallbold,2));
        table.addCell(getCell(netto_l,f_smallbold,2));
        table.addCell(getCell(afa_l,f_smallbold,2));
        table.addCell(getCell(brutto_l,f_smallbold,2));
        
        
        for (int i=0;i<db;i++){            
            // Example: with two rates there are 4 cells × (1 header + 2 rate rows + 1 total row) =
            // 16 cells, which fills four complete rows.
            table.addCell(getCell((String)afakulcs.get(i),f_smallbold,2));
            table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)netto.get(i)),0,true),f_small,2));
            
            table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)afa.get(i)),0,true),f_small,2));
            
            table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)brutto.get(i)),0,true),f_small,2));
        }

        // The total row takes its sums directly from dataht rather than adding up the rows above,
        // so those three strings must be parseable numbers.
        table.addCell(getCell(sum_l,f_smallbold,2));
        table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(netto_sum),0,true),f_smallbold,2));
        table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(afa_sum),0,true),f_smallbold,2));

        table.addCell(getCell(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(brutto_sum),0,true),f_smallbold,2));

        return table;
    }

    /**
     * Builds the block from the umasskf_tamogatas_ht sub-table. Its values print as stored, with
     * no number formatting.
     */
    protected PdfPTable getTamogatas() throws DocumentException{
        
        Hashtable ht=(Hashtable)dataht.get("umasskf_tamogatas_ht");

        String title=(String)ht.get("title");
        // Each label is joined directly to its value. If either key is missing, Java concatenation
        // inserts the text "null".
        String jogcimkod=(String)ht.get("t_jogcimkod")+(String)ht.get("jogcimkod");
        String egysszor=(String)ht.get("t_egysegszorzo")+(String)ht.get("egysegszorzo");
        String t_megnevezes=(String)ht.get("t_megnevezes");
        String t_megyseg=(String)ht.get("t_megyseg");
        String t_mennyiseg=(String)ht.get("t_mennyiseg");
        String t_netto=(String)ht.get("t_netto");

        String t_ertek=(String)ht.get("t_ertek");
        String megnevezes=(String)ht.get("megnevezes");
        String megyseg=(String)ht.get("megyseg");
        String mennyiseg=(String)ht.get("mennyiseg");
        String netto=(String)ht.get("netto");
        String ertek=(String)ht.get("ertek");

        String t_summa=(String)ht.get("t_summa");
        String summa=(String)ht.get("summa");

        String t_igazol_szoveg1=(String)ht.get("t_igazol_szoveg1");
        String t_igazol_szoveg2=(String)ht.get("t_igazol_szoveg2");
        String uma_subvention_signature=(String)ht.get("uma_subvention_signature")+"                \ufffd";

        PdfPTable table;

        table=new PdfPTable(1);
        // The block is kept on one page.
        table.setKeepTogether(true);
        
        PdfPTable t=new PdfPTable(1);
        
        PdfPCell c=getCell(title,f_smallbold,1);
        
        t.addCell(c);
        table.addCell(t);

        t=new PdfPTable(2);
        // Weights 9:2 give the first column 9/11 of the width (about 82%) and the second 2/11.
        t.setWidths(new int[]{9,2});

        c=getCell(jogcimkod,f_smallbold,0);
        t.addCell(c);
        c=getCell(egysszor,f_smallbold,2);
        t.addCell(c);
        table.addCell(t);
        
        t=new PdfPTable(5);

        // Five columns with weights 4,1,2,2,2 out of 11. The name column gets 4/11, and the label
        // row and the value row line up under these widths.
        t.setWidths(new int[]{4,1,2,2,2});
   
        c=getCell(t_megnevezes,f_smallbold,0);
        t.addCell(addBorder(c,1));
        c=getCell(t_megyseg,f_smallbold,1);
        
        t.addCell(addBorder(c,1));
        c=getCell(t_mennyiseg,f_smallbold,1);
        
        t.addCell(addBorder(c,1));
        c=getCell(t_netto,f_smallbold,1);
        
        t.addCell(addBorder(c,1));
        c=getCell(t_ertek,f_smallbold,1);
        t.addCell(addBorder(c,1));;

        // The second row repeats the column order of the label row above, so each value sits under
        // its label.
        c=getCell(megnevezes,f_smallbold,0);
        t.addCell(addBorder(c,1));
        
        c=getCell(megyseg,f_smallbold,1);
        
        t.addCell(addBorder(c,1));
        c=getCell(mennyiseg,f_smallbold,1);
        
        t.addCell(addBorder(c,1));
        c=getCell(netto,f_smallbold,1);
        
        t.addCell(addBorder(c,1));
        c=getCell(ertek,f_smallbold,1);
        
        t.addCell(addBorder(c,1));
        table.addCell(t);
        
        // Reuses the 9:2 split, so the total sits under the value column of the row above.
        t=new PdfPTable(2);
        t.setWidths(new int[]{9,2});
        t.addCell(getCell(t_summa,f_smallbold,0));
        t.addCell(getCell(summa,f_smallbold,1));
        table.addCell(t);
        
        t=new PdfPTable(1);
        t.addCell(getCell(t_igazol_szoveg1,f_smallbold,0));
        t.addCell(getCell(t_igazol_szoveg2,f_small,0));
        // Fixed height 40 points, leaving room above the line for a signature. The fourth getCell
        // argument is passed as 6.
        c=getCell("____________________________________",f_small,2,6);
        c.setFixedHeight(40);
        
        t.addCell(c);
        // The printed text is the value from the sub-table followed by a fixed suffix.
        t.addCell(getCell(uma_subvention_signature,f_small,2));
        table.addCell(t);
        
       
        
        return table;
    }

    /**
     * Lists the otherdata2 entries under the same label key that getDynHeader uses.
     */
    protected PdfPTable getDynFooter() throws DocumentException{
        String label;

        label=(String)langht.get("umasskf_frm_otherdata");
        Vector dyndata=(Vector)dataht.get("otherdata2");

        // An empty one-column table stands in for "no footer", so getTetelek can add the result
        // without a null check.
        if (dyndata==null || dyndata.size()==0) return new PdfPTable(1);
        else {
                PdfPTable table=new PdfPTable(1);
                table.setWidthPercentage(100);
                table.addCell(getCell(label,f_small,0));
                table.completeRow();
                for (int i=0;i<dyndata.size();i++){
                    table.addCell(getCell(dyndata.get(i).toString(),f_small,0));
                    table.completeRow();
                }
                return table;
        }
    }


    /**
     * Builds the amount-in-words line, a currency conversion block shown only when the bill
     * currency differs from the local one, and the note_ve lines.
     */
    protected PdfPTable getHints(){

        String sumletter_l=(String)langht.get("msg_sumletter");
        String sumletter=(String)dataht.get("umasskf_frm_sumletter");
        Vector hintdata=(Vector)dataht.get("note_ve");

        String conversion_rate_l=(String)langht.get("uma_bill_convertrate");
        String conversion_rate=(String)dataht.get("cur_loc_rate");
        String cur_unit=(String)dataht.get("cur_loc_unit");
        String bill_currency=(String)dataht.get("cur_bill");
        String local_currency=(String)dataht.get("cur_local") ;
        // Example: rate "380.5", local "HUF", unit "1", bill "EUR" give "380.5 HUF / 1 EUR".
        // Missing parts appear as the text "null".
        conversion_rate=conversion_rate+" "+local_currency+" / "+cur_unit+" "+bill_currency;

        String taxval_cur_loc_l=(String)langht.get("orderitem_tax_value_cur");
        // These three amounts are parsed before the currency check, so tax_value_cur,
        // netto_value_cur and brutto_value_cur must hold numeric strings even when the block below
        // is not printed.
        String taxval_cur_loc=Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)dataht.get("tax_value_cur")),0,true)+" "+(local_currency);
        String nettoval_cur_loc_l=(String)langht.get("orderitem_netto_value_cur");
        String nettoval_cur_loc=Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)dataht.get("netto_value_cur")),0,true)+" "+(local_currency);
        String bruttoval_cur_loc_l=(String)langht.get("orderitem_brutto_value_cur");
        String bruttoval_cur_loc=Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)dataht.get("brutto_value_cur")),0,true)+" "+(local_currency);

        PdfPTable table;        

        table=new PdfPTable(1);
        table.setWidthPercentage(100);


        sc.log("bill_currency="+bill_currency+" local_currency="+local_currency+" type_loc="+(String)dataht.get("umasskf_frm_typeloc"));
        PdfPCell c;
        // The amount-in-words line is always the first line, even when there are no notes.
        table.addCell(getCell(sumletter_l+" "+sumletter,f_smallbold,0));

        // All four conditions must hold: both codes present, the local code non-empty, and the two
        // codes different. Example: bill "EUR" with local "EUR" skips the block.
        if (    (bill_currency!=null) && (local_currency!=null) && (local_currency.compareTo("")!=0) && 
                (bill_currency.compareTo(local_currency)!=0)) {
            c=getCell(conversion_rate_l +": "+conversion_rate,f_smallbold,2);
            table.addCell(c);

            c=getCell(nettoval_cur_loc_l+": "+nettoval_cur_loc,f_smallbold,2);
            table.addCell(c);
            c=getCell(taxval_cur_loc_l+": "+taxval_cur_loc,f_smallbold,2);
            table.addCell(c);
            c=getCell(bruttoval_cur_loc_l+": "+bruttoval_cur_loc,f_smallbold,2);
            table.addCell(c);

            sc.log("kiiras:"+conversion_rate_l +": "+conversion_rate);
            sc.log("kiiras:"+taxval_cur_loc_l+": "+taxval_cur_loc);
        }
        
        // With no notes, the table is returned with only the lines added above.
        if (hintdata==null || hintdata.size()==0) return table;
        else {
                for (int i=0;i<hintdata.size();i++){
                    // A trailing space is appended to every note line.
                    table.addCell(getCell(hintdata.get(i).toString()+" ",f_small,0));
                    table.completeRow();
                }
                return table;
        }
        
        
    }
    
    /**
     * One line of fixed text taken from langht, added by getTetelek as the final row.
     */
    protected PdfPTable getTorvhiv() {
        String ref=(String)langht.get("umasskf_torvhiv");
        PdfPTable table=new PdfPTable(1);
        table.addCell(getCell(ref,f_small,0));
        return table;
    }
    
    /**
     * Unlike getTorvhiv, the text comes from dataht, so it can vary per bill.
     */
    protected PdfPTable getAdv() {        
        String adv=(String)dataht.get("umasskf_adv");
        PdfPTable table=new PdfPTable(1);
        table.addCell(getCell(adv,f_small,0));
        return table;
    }
    /**
     * Compact five-column header that getTetelek uses. Several labels share a cell on separate
     * lines, so that each column matches a cell built in getTetel_uj.
     */
    protected PdfPTable getTetelFej_uj(int[] width1) throws DocumentException{
        String szsorszam_l=(String)langht.get("umasskt_frm_sskt_ssz_lkp");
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

        // The umasskf_line3 flag and its label are worked out here as in getTetelFej, but the
        // five-column layout never prints them.
        String line3data=(String)dataht.get("umasskf_line3");
        String line3=""; boolean line3val=false;
        try{
            line3val=line3data.equals("true") ? true : false;
        } catch (Exception e){ line3val=false;}
        
        if (line3val) {
            line3=(String)langht.get("umasskf_dangerun")+" ( "+langht.get("umasskf_dangername")+" ) "+langht.get("umasskf_dangerpack") ;
        }
        // Example: the first column shows the name label, then "vtsz-label | count-label" on a
        // second line, matching the layout of c1 in getTetel_uj.
        String c1=title+"\n"+vtsz+" | "+gyszam;
        String c2=mennyiseg+" "+m_egyseg;
        String c3=egysegar;
        String c4=afa+"\n"+afakulcs;
        String c5=netto+"\n"+brutto;
        PdfPTable fejtable;
        // width1 must have five entries. getTetelek passes tetelwidth, the same array passed to
        // getTetel_uj, so header and item columns line up.
        fejtable=new PdfPTable(5);

        fejtable.setWidths(width1);
        fejtable.addCell(getCell(c1,f_smallbold,0));
        fejtable.addCell(getCell(c2,f_smallbold,0));
        fejtable.addCell(getCell(c3,f_smallbold,0));
        fejtable.addCell(getCell(c4,f_smallbold,0));
        fejtable.addCell(getCell(c5,f_smallbold,2));
        
        return fejtable;
    }
    
    /**
     * Builds item row ind with the five-column layout of getTetel_uj's header. Every vector read
     * here must have an entry at ind.
     */
    protected PdfPTable getTetel_uj(int ind,int[] width1) throws DocumentException{
        String line3data=(String)dataht.get("umasskf_line3");
        boolean line3val=false;
        try{
            line3val=line3data.equals("true") ? true : false;
        } catch (Exception e){ line3val=false;}
        
        Vector v_szsorszam=(Vector)dataht.get("umasskf_frm_sskf_szs_lkp");
        Vector v_vtsz=(Vector)dataht.get("umasskt_frm_sskt_at_sid_vtsz_lkp");
        Vector v_title=(Vector)dataht.get("umasskt_frm_sskt_at_sid_nm_lkp");
        Vector v_gyszam=(Vector)dataht.get("umasskt_frm_sskt_c_egy");
        Vector v_cikk=(Vector)dataht.get("stkmatter_frm_code");
        Vector v_m_egyseg=(Vector)dataht.get("umasskt_frm_sskt_at_sid_megy_lkp");
        Vector v_mennyiseg=(Vector)dataht.get("umasskt_frm_sskt_men");
        Vector v_egysegar=(Vector)dataht.get("umasskt_frm_sskt_nar");
        Vector v_netto=(Vector)dataht.get("umasskt_frm_sskt_nert");                
        Vector v_brutto=(Vector)dataht.get("umasskt_frm_sskt_bar");
        Vector v_afa=(Vector)dataht.get("umasskt_frm_sskt_afa");
        Vector v_afakulcs=(Vector)dataht.get("umasskt_frm_sskt_ak");        
        
        Vector v_dun=(Vector)dataht.get("danger_un_ve");
        Vector v_dname=(Vector)dataht.get("danger_name_ve");
        Vector v_dpack=(Vector)dataht.get("danger_pack_ve");

        Vector v_megjegyzes=(Vector)dataht.get("umasskt_frm_sskt_hnt");
        
        Vector v_sn_number=new Vector();
        // danger_un_ve must be present, or size() throws before any cell is built.
        for (int i=0;i<v_dun.size();i++){
            v_sn_number.add(getS(v_dun,i)+" ( "+getS(v_dname,i)+" ) "+getS(v_dpack,i));
        }
        
        // A non-blank note is moved onto its own line under the item; a null or blank note adds
        // nothing.
        String note=(String)v_megjegyzes.get(ind);
        if (note!=null && note.trim().length()>0) {
            note="\n"+note;
        } else note="";
        // Example: name "Bolt", vtsz "7318", count "10" and note "M8" give "Bolt\n7318 | 10\nM8".
        String c1=v_title.get(ind)+"\n"+ 
                v_vtsz.get(ind)+" | "+
                v_gyszam.get(ind)+
                note                
        ;
        
        // The formatted quantity followed by its unit, for example "12 pcs". The quantity string
        // must parse as a BigDecimal.
        String c2=
                Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_mennyiseg.get(ind)),0,true)+" "+
                v_m_egyseg.get(ind)
        ;
                
                        
        String c3=
                Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_egysegar.get(ind)),0,true)
                ;
        
        // Tax amount on the first line and the rate with " %" on the second, matching the order of
        // c4 in the header.
        String c4=
                Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_afa.get(ind)),0,true)+"\n"+
                v_afakulcs.get(ind)+" %"
        ;
        
        // Net on the first line and gross on the second, matching the header order. Both strings
        // must parse as numbers.
        String c5=Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_netto.get(ind)),0,true)+"\n"+
                Jelentes2Pdf.getFormatNumberCell(new BigDecimal((String)v_brutto.get(ind)),0,true)
        ;
        
        PdfPTable table;
        table=new PdfPTable(5);
        table.setWidths(width1);
        // The text column uses alignment 0 and the three numeric columns use 2. The quantity
        // column keeps 0 because it mixes a number with a unit.
        table.addCell(getCell(c1,f_small,0));
        table.addCell(getCell(c2,f_small,0));
        table.addCell(getCell(c3,f_small,2));
        table.addCell(getCell(c4,f_small,2));
        table.addCell(getCell(c5,f_small,2));
        
        return table;

    }

}
