package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 
{ 

    static prov_Logger sc;     

    
     /**
      * Builds the sales-margin report for the level given in data_ht. Levels 11 and 12 give one
      * row per matter plus a totals row, 13 gives one row per partner plus a totals row, and 111
      * gives a property sheet for a single matter. Any failure is caught and returned as an
      * unsuccessful QueryResponse with status "4" rather than thrown.
      */
     public QueryResponse saled_realized_marge_subvention_lista(Connection c,Hashtable data_ht) 
     {
	   QueryResponse qr=new QueryResponse();

           String sqltxt=null;
           String direction=null;
           String defcurrency=null;

           try
           {
             new bl_sto_services();
             // The default currency fills the {defcur} placeholder, which labels purchase lines
             // that have no currency register entry. Without it the report cannot be built, so a
             // null result stops the method here.
             defcurrency=(String)bl_sto_services.getdefaultcurrencystr(c,data_ht);
             if (defcurrency==null) {
                                     throw new Exception("uma_defcurrency_missing");
                                    }

             data_ht.put("defcur",defcurrency);

             // "pars" is split on ';' into at least a begin and an end value. A null "pars" throws
             // a NullPointerException here, which the outer catch turns into the error response.
             String in_pars=(String)data_ht.get("pars");
             String[] sa=in_pars.split(";");     
             String level=(String)data_ht.get("level");
             // A missing level defaults to "1" and is written back to data_ht so the later quoting
             // step has a value to read.
             if (level==null) {level="1"; data_ht.put("level",level);}
             // Only the first ';'-separated part of the level chooses the branch. Splitting a
             // non-empty string always yields at least one element, so the fallback only runs on
             // unexpected input.
             try {level=level.split(";")[0];} catch (Exception e) {level="1";}
             if (level==null) {level="1";}
             if (sa==null) {throw new Exception("empty_parameter");}
             // These two checks also appear after the tree-view properties are loaded, so a short
             // parameter list fails before the extra database call.
             if (sa.length<2) {throw new Exception("empty_parameter");}

            
             Hashtable tvpht=new Hashtable();
             // Copies session parameters into tvpht before it is used to look up the tree-view
             // properties below.
             storeSessionParam(data_ht,tvpht);         

              bl_law_mainservices lawsrv=new bl_law_mainservices();
              data_ht.put("formname","menu_saled_realized_marge");
              // The form key is the menu name joined to the level, e.g.
              // "menu_saled_realized_marge;13", so each level can have its own column setup.
              Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_saled_realized_marge;"+level);
            
           if (sa==null) {throw new Exception("empty_parameter");}
           if (sa.length<2) {throw new Exception("empty_parameter");}
           String bd=sa[0];
      
           String ed="";
           // sa has at least two elements at this point, so the catch does not fire in practice
           // and ed keeps sa[1].
           try {ed=sa[1];} catch (Exception e) {ed="";}
           if (bd==null) { throw new Exception("empty_parameter");} 

           // Single quotes are doubled before the dates go into data_ht, because the SQL templates
           // place {bd} and {ed} inside single-quoted literals. For example O'B becomes O''B.
           data_ht.put("bd",quoteLiteral(bd));
           data_ht.put("ed",quoteLiteral(ed));
           data_ht.put("tag0","");
           data_ht.put("tag1","");
           data_ht.put("tag2","");
           data_ht.put("tag3","");
           data_ht.put("tag4","");
           // The stored level is quoted here, while the local variable `level` keeps the raw first
           // part for the branch choice. data_ht's value may still contain the ';' suffix, and
           // that full text is what appears in the {level} prefix of each row ID.
           data_ht.put("level",quoteLiteral((String)data_ht.get("level")));
           
           dbl_sqlexecute SQLE=new dbl_sqlexecute(c);

           DefaultTableModel dtm=null;
           Vector v_sum=null;
           // Levels 11 and 12 share one query, grouped by matter. The row ID prefix
           // '{level};{colname}#{bd};{ed};' carries the date range into the next level.
           if (level.compareTo("11")==0 || level.compareTo("12")==0)
           {   
              // Only invoice lines in the given period (idoszak) are included, limited to one
              // partner unless {partner_sid} is -1. The purchase price is the purchase-invoice
              // item price when present, or otherwise MI.PR. The sales price is the order item
              // price when no sales-invoice item price exists or KSZF.C2=1. Rows are also grouped
              // by both currency labels, so one matter sold in two currencies shows as two rows.
              // The margin percentage is set to 0.00 when sales are zero or null, so it never
              // divides by zero. For example, sales 200 and purchase 150 give a margin of 50 and a
              // rate of 25.00.
              sqltxt="SELECT '{level};{colname}#{bd};{ed};' ||"+
                     "A.ID AS ID,"+
                     "A.mattername AS TITLE,"+
                     "A.CD AS umassk_mattercode,"+ 
                     "ROUND(SUM(A.netto),2) AS uma_sales_volumen,"+ 
                     "A.meegys AS umaslbt_frm_slbt_meegys_id,"+ 
                     "ROUND(SUM(A.beszertek)/SUM(A.netto),2) AS uma_avg_purch_netto_price,"+
                     "ROUND(SUM(A.beszertek),2) AS uma_elabe,"+ 
                     "ROUND(SUM(A.eladertek)/SUM(A.netto),2) AS uma_avg_sales_netto_price,"+
                     "ROUND(SUM(A.eladertek),2) AS uma_sales_value,"+ 
                     "ROUND(SUM(A.eladertek)-SUM(A.beszertek),2) AS uma_margin_amount, "+
                     "CASE WHEN SUM(A.eladertek) IS NULL OR SUM(A.eladertek) =0 THEN 0.00 ELSE ROUND((SUM(A.eladertek)-SUM(A.beszertek))/SUM(A.eladertek)*100,2) END AS prc_pricerate"+ 
                     " FROM "+
                     "(SELECT CAST(M.SID AS VARCHAR) AS ID,"+
                     "M.N AS mattername,"+
                     "M.CD,"+ 
                     "(OFIO.NET) AS netto,"+ 
                     "COALESCE(ME.{lang},'') AS meegys,"+ 
                     "(COALESCE(BSZT.NAR,MI.PR)) AS beszar,"+ 
                     "(OFIO.NET)*(COALESCE(BSZT.NAR,MI.PR)) AS beszertek,"+
                     "COALESCE(BSZ_REG.{lang},'{defcur}') AS besz_pz_id,"+ 
                     "(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) AS eladar,"+
                     "(OFIO.NET)*(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) as eladertek,"+
                     "COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS elad_pz_id"+ 

                     " FROM"+ 
                     " (SELECT * FROM {session_schema}.STO_MH"+ 
                     " WHERE ID_MN=2 AND IV=1 AND IR=1) A"+ 
                     " JOIN (SELECT * FROM {session_schema}.STO_MI"+ 
                     " WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID"+ 
                     " JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID"+
                     " JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID"+
                     " JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI"+ 
                     " JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI"+ 
                     " JOIN (SELECT * FROM {session_schema}.v_uma_sskf"+
                     " WHERE ({partner_sid}=-1 OR VP_SID={partner_sid}) AND ((idoszak >= '{bd}') AND (idoszak <='{ed}')))"+ 
                     " KSZF ON KSZF.ID=OFIO.ID_BH "+
                     " LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH"+ 
                     " LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID"+ 
                     " LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI"+ 
                     " LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID"+                        
                     " LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID"+ 
                     " LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID"+ 
                     " LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH"+                     
                     " LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID"+
                     " LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID"+
                     " LEFT JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID"+
                     ") A GROUP BY A.ID,A.mattername,"+
                                           "A.meegys,A.besz_pz_id,A.elad_pz_id,A.CD"+ 
                     " ORDER BY 2"; 

               // The second argument names the label used for the grouping column in the table
               // view.
               dtm=(DefaultTableModel)SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,data_ht),"store_frm_matter");


               // Totals row: it wraps the detail query unchanged and sums over its rows, so the
               // two must stay in step. The average prices are recomputed from the summed values
               // instead of averaging the per-row averages. For example, 10 units at 100 and 30
               // units at 200 give 7000/40 = 175, not 150. The ID 'ZZZ' marks this as the summary
               // row. Unlike the detail query, the final percentage has no zero-sales guard.
               sqltxt=   "SELECT 'ZZZ' AS ID,"+
                         "'' AS TITLE, "+
                         "'' AS umassk_mattercode,"+
                         "SUM(uma_sales_volumen) AS uma_sales_volumen,"+
                         "'' AS umaslbt_frm_slbt_meegys_id,"+
                         "ROUND(SUM(uma_elabe)/SUM(uma_sales_volumen),2) AS uma_avg_purch_netto_price,"+ 
                         "SUM(uma_elabe) AS uma_elabe,"+ 
                         "ROUND(SUM(uma_sales_value)/SUM(uma_sales_volumen),2) AS uma_avg_sales_netto_price,"+
                         "SUM(uma_sales_value) AS uma_sales_value, "+
                         "SUM(uma_margin_amount) AS uma_margin_amount,"+
                         "ROUND(SUM(uma_margin_amount*100)/SUM(uma_sales_value),2) AS prc_pricerate FROM "+
                         "(SELECT '{level};{colname}#{bd};{ed};' ||"+
                         "A.ID AS ID,"+
                         "A.mattername AS TITLE,"+
                         "A.CD AS umassk_mattercode,"+ 
                         "ROUND(SUM(A.netto),2) AS uma_sales_volumen,"+
                         "A.meegys AS umaslbt_frm_slbt_meegys_id,"+ 
                         "ROUND(SUM(A.beszertek)/SUM(A.netto),2) AS uma_avg_purch_netto_price,"+
                         "ROUND(SUM(A.beszertek),2) AS uma_elabe,"+ 
                         "ROUND(SUM(A.eladertek)/SUM(A.netto),2) AS uma_avg_sales_netto_price,"+
                         "ROUND(SUM(A.eladertek),2) AS uma_sales_value,"+ 
                         "ROUND(SUM(A.eladertek)-SUM(A.beszertek),2) AS uma_margin_amount, "+
                         "CASE WHEN SUM(A.eladertek) IS NULL OR SUM(A.eladertek) =0 THEN 0.00 ELSE ROUND((SUM(A.eladertek)-SUM(A.beszertek))/SUM(A.eladertek)*100,2) END AS prc_pricerate"+ 
                         " FROM "+
                         "(SELECT CAST(M.SID AS VARCHAR) AS ID,"+
                         "M.N AS mattername,"+

                         "M.CD,"+ 
                         "(OFIO.NET) AS netto,"+ 
                         "COALESCE(ME.{lang},'') AS meegys,"+ 
                         "(COALESCE(BSZT.NAR,MI.PR)) AS beszar,"+ 
                         "(OFIO.NET)*(COALESCE(BSZT.NAR,MI.PR)) AS beszertek,"+
                         "COALESCE(BSZ_REG.{lang},'{defcur}') AS besz_pz_id,"+ 
                         "(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) AS eladar,"+
                         "(OFIO.NET)*(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) as eladertek,"+
                         "COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS elad_pz_id"+ 
                         " FROM"+ 
                         " (SELECT * FROM {session_schema}.STO_MH"+ 
                         " WHERE ID_MN=2 AND IV=1 AND IR=1) A"+ 
                         " JOIN (SELECT * FROM {session_schema}.STO_MI"+ 
                         " WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID"+ 
                         " JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID"+
                         " JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID"+
                         " JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI"+ 
                         " JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI"+ 
                         " JOIN (SELECT * FROM {session_schema}.v_uma_sskf"+
                         " WHERE ({partner_sid}=-1 OR VP_SID={partner_sid}) AND ((idoszak >= '{bd}') AND (idoszak <='{ed}')))"+ 
                         " KSZF ON KSZF.ID=OFIO.ID_BH "+
                         " LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH"+ 
                         " LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID"+ 
                         " LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI"+ 
                         " LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID"+                        
                         " LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID"+ 
                         " LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID"+ 
                         " LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH"+                     
                         " LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID"+
                         " LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID"+
                         " LEFT JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID"+
                         ") A GROUP BY A.ID,A.mattername,"+
                         "A.meegys,A.besz_pz_id,A.elad_pz_id,A.CD"+ 
                         " ORDER BY 2) A";


                 // Only the first row is needed, because the outer query aggregates everything
                 // into a single line.
                 v_sum=SQLE.executeQuery_row_vector(dbl_sqltxt.decoder(sqltxt,data_ht));
             }
            else
            if (level.compareTo("13")==0)
            { 


              sqltxt="SELECT '{level};{colname}#{bd};{ed};' ||"+
                     "A.ID AS ID,"+
                     "A.partnername AS TITLE,"+
                     "ROUND(SUM(A.beszertek)/SUM(A.netto),2) AS uma_avg_purch_netto_price,"+
                     "ROUND(SUM(A.beszertek),2) AS uma_elabe,"+ 
                     "ROUND(SUM(A.eladertek)/SUM(A.netto),2) AS uma_avg_sales_netto_price,"+
                     "ROUND(SUM(A.eladertek),2) AS uma_sales_value,"+ 
                     "ROUND(SUM(A.eladertek)-SUM(A.beszertek),2) AS uma_margin_amount, "+
                     "CASE WHEN SUM(A.eladertek) IS NULL OR SUM(A.eladertek) =0 THEN 0.00 ELSE ROUND((SUM(A.eladertek)-SUM(A.beszertek))/SUM(A.eladertek)*100,2) END AS prc_pricerate"+ 
                     " FROM "+
                     "(SELECT CAST(P.SID AS VARCHAR) AS ID,"+
                     "P.N AS partnername,"+  
                     "(OFIO.NET) AS netto,"+ 
                     "(COALESCE(BSZT.NAR,MI.PR)) AS beszar,"+ 
                     "(OFIO.NET)*(COALESCE(BSZT.NAR,MI.PR)) AS beszertek,"+
                     "COALESCE(BSZ_REG.{lang},'{defcur}') AS besz_pz_id,"+ 
                     "(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) AS eladar,"+
                     "(OFIO.NET)*(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) as eladertek,"+
                     "COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS elad_pz_id"+ 

                     " FROM"+ 
                     " (SELECT * FROM {session_schema}.STO_MH"+ 
                     " WHERE ID_MN=2 AND IV=1 AND IR=1) A"+ 
                     " JOIN (SELECT * FROM {session_schema}.STO_MI"+ 
                     " WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID"+ 
                     " JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID"+
                     " JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI"+ 
                     " JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI"+ 
                     " JOIN (SELECT * FROM {session_schema}.v_uma_sskf"+
                     " WHERE ((idoszak >='{bd}' ) AND (idoszak <='{ed}')))"+ 
                     " KSZF ON KSZF.ID=OFIO.ID_BH "+
                     " JOIN {session_schema}.v_stk_partner_lst P ON KSZF.VP_SID=P.SID"+
                     " LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH"+ 
                     " LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID"+ 
                     " LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI"+ 
                     " LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID"+                        
                     " LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID"+ 
                     " LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID"+ 
                     " LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH"+                     
                     " LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID"+
                     " LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID"+
                     " ) A GROUP BY A.ID,A.partnername,"+
                                           "A.besz_pz_id,A.elad_pz_id"+ 
                     " ORDER BY 2"; 

               // Unlike levels 11 and 12, this detail table has no volume, unit or code columns.
               dtm=(DefaultTableModel)SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,data_ht),"msg_customer_name");


              // This totals query selects volume in its inner query, because the outer averages
              // divide by uma_sales_volumen, which the level 13 detail query does not return. Its
              // inner join reaches partners through STK_P on KSZF.VP_TID, not v_stk_partner_lst on
              // VP_SID as in the detail query. Because of that, its totals can differ from the sum
              // of the detail rows.
              sqltxt="SELECT 'ZZZ' AS ID,"+
                      "'' AS TITLE, "+
                      "ROUND(SUM(uma_elabe)/SUM(uma_sales_volumen),2) AS uma_avg_purch_netto_price,"+ 
                      "SUM(uma_elabe) AS uma_elabe,"+ 
                      "ROUND(SUM(uma_sales_value)/SUM(uma_sales_volumen),2) AS uma_avg_sales_netto_price,"+
                      "SUM(uma_sales_value) AS uma_sales_value, "+
                      "SUM(uma_margin_amount) AS uma_margin_amount,"+
                      "ROUND(SUM(uma_margin_amount*100)/SUM(uma_sales_value),2) AS prc_pricerate FROM "+
                      "(SELECT '{level};{colname}#{bd};{ed};' ||"+
                      "A.ID AS ID,"+
                      "A.partnername AS TITLE,"+ 
                      "SUM(A.netto) AS uma_sales_volumen, "+
                      "ROUND(SUM(A.beszertek)/SUM(A.netto),2) AS uma_avg_purch_netto_price,"+
                      "ROUND(SUM(A.beszertek),2) AS uma_elabe,"+ 
                      "ROUND(SUM(A.eladertek)/SUM(A.netto),2) AS uma_avg_sales_netto_price,"+
                      "ROUND(SUM(A.eladertek),2) AS uma_sales_value,"+ 
                      "ROUND(SUM(A.eladertek)-SUM(A.beszertek),2) AS uma_margin_amount, "+
                      "CASE WHEN SUM(A.eladertek) IS NULL OR SUM(A.eladertek) =0 THEN 0.00 ELSE ROUND((SUM(A.eladertek)-SUM(A.beszertek))/SUM(A.eladertek)*100,2) END AS prc_pricerate"+ 
                      " FROM "+
                      "(SELECT CAST(P.SID AS VARCHAR) AS ID,"+
                      "P.N AS partnername,"+  
                      "(OFIO.NET) AS netto,"+ 
                      "(COALESCE(BSZT.NAR,MI.PR)) AS beszar,"+ 
                      "(OFIO.NET)*(COALESCE(BSZT.NAR,MI.PR)) AS beszertek,"+
                      "COALESCE(BSZ_REG.{lang},'{defcur}') AS besz_pz_id,"+ 
                      "(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) AS eladar,"+
                      "(OFIO.NET)*(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) as eladertek,"+
                      "COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS elad_pz_id"+ 

                      " FROM"+ 
                      " (SELECT * FROM {session_schema}.STO_MH"+ 
                      " WHERE ID_MN=2 AND IV=1 AND IR=1) A"+ 
                      " JOIN (SELECT * FROM {session_schema}.STO_MI"+ 
                      " WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID"+ 
                      " JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID"+
                      " JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI"+ 
                      " JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI"+ 
                      " JOIN (SELECT * FROM {session_schema}.v_uma_sskf"+
                      " WHERE ((idoszak >='{bd}' ) AND (idoszak <='{ed}')))"+ 
                      " KSZF ON KSZF.ID=OFIO.ID_BH "+
                      " JOIN {session_schema}.STK_P P ON KSZF.VP_TID=P.ID"+
                      " LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH"+ 
                      " LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID"+ 
                      " LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI"+ 
                      " LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID"+                        
                      " LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID"+ 
                      " LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID"+ 
                      " LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH"+                     
                      " LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID"+
                      " LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID"+
                      " ) A GROUP BY A.ID,A.partnername,"+
                      "A.besz_pz_id,A.elad_pz_id"+ 
                      " ORDER BY 2) A";



               v_sum=SQLE.executeQuery_row_vector(dbl_sqltxt.decoder(sqltxt,data_ht));

            }
            else
            if (level.compareTo("111")==0)
            {
                                          Hashtable parht=new Hashtable();
                                          parht.put("lang",data_ht.get("lang"));  
                                          parht.put("search_name","stkmatter_mfrm"); 
                                          
                                          // English captions are set first. The language lookup
                                          // below overwrites any key it returns, so these only
                                          // remain where no translation exists.
                                          data_ht.put("stkmatter_mfrm_name","Matter Name");
                                          data_ht.put("stkmatter_mfrm_me","Unit");
                                          data_ht.put("stkmatter_mfrm_tax","Tax Rate");
                                          data_ht.put("stkmatter_mfrm_vtsz","Trade Id");
                                          data_ht.put("stkmatter_mfrm_code","Article number");


                                          Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
              
                                          data_ht.putAll((Hashtable)par_langht.get("langht"));

                                          // The date and currency parts of the row ID are cleared
                                          // on purpose, so the ID takes the form "111#;;;<sid>".
                                          data_ht.put("bd","");
                                          data_ht.put("ed","");
                                          data_ht.put("curid","");
                                          // The matter SID comes from the third parameter. Parsing
                                          // it as a long and writing it back means only a plain
                                          // number reaches the {mattersid} placeholder, which is
                                          // used unquoted in the SQL. A missing third part or a
                                          // non-numeric value throws, and the catch turns that
                                          // into the error response.
                                          data_ht.put("mattersid",String.valueOf(Long.parseLong(((String)sa[2]).trim()))); 
                                          String title="msg_name_hdr";

                                        

                                        // TAG0 fixes the display order: 0 to 4 for the fixed
                                        // fields, and 9 for the attributes, which are then sorted
                                        // by name through ORDER BY 4,2. UNION removes duplicate
                                        // rows. The unit, tax and trade-id rows come from inner
                                        // joins, so a matter with no such register entry simply
                                        // has no row for that field. Attribute rows carry level
                                        // 132 in their ID, not {level}.
                                        sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                                               "'{stkmatter_mfrm_name}' AS TITLE,"+
                                               "A.N AS msg_value_hdr,"+
                                               "'0' AS TAG0,"+
                                               "A.IC AS ICONNAME "+ 
                                               " FROM {session_schema}.v_stk_matter_lst A"+
                                               " WHERE SID={mattersid})"+
                                               " UNION"+
                                               " (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                                               "'{stkmatter_mfrm_code}' AS TITLE,"+
                                               "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,"+
                                                "'1' AS TAG0,"+
                                                "'param' AS ICONNAME"+ 
                                                " FROM {session_schema}.v_stk_matter_lst A " +
                                                " WHERE A.SID={mattersid})"+
                                                " UNION"+
                                                " (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                                                "'{stkmatter_mfrm_me}' AS TITLE,"+
                                                "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                                                "'2' AS TAG0," +
                                                "'param' AS ICONNAME"+ 
                                                " FROM {session_schema}.v_stk_matter_lst A "+
                                                " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})"+
                                                " UNION" +
                                                " (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                                                "'{stkmatter_mfrm_tax}' AS TITLE,"+
                                                "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                                                "'3' AS TAG0,"+
                                                "'param' AS ICONNAME "+
                                                " FROM {session_schema}.v_stk_matter_lst A"+
                                                " JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})"+
                                                " UNION" +
                                                " (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                                                "'{stkmatter_mfrm_vtsz}'AS TITLE,"+
                                                "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                                                "'4' AS TAG0,"+
                                                "'prop' AS ICONNAME "+
                                                " FROM {session_schema}.v_stk_matter_lst A "+
                                                " JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid})"+
                                                " UNION" +

                                                //property select                            

                                               " (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,"+
                                               "B.ATTRNAME AS TITLE ,"+
                                               "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr," + 
                                               "'9' AS TAG0,"+
                                               "B.ICON AS ICONNAME "+
                                               " FROM"+
                                               " (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
                                               "      FROM {session_schema}.STK_MGR_A AA "+
                                               "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B"+
                                               " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
                                               "           FROM {session_schema}.STK_MGR_AV"+
                                               "           WHERE IV=1 AND SID_E={mattersid}"+
                                               "          UNION " +
                                               "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
                                               "           FROM {session_schema}.STK_MGR_A_IDV AV"+
                                               "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"+
                                               "          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID" +
                                                " ) ORDER BY 4,2";

                                          if (sqltxt!=null) 
                                                           {
                                                           // sto_table runs the query and builds the whole
                                                           // response. As a result, level 111 replaces qr and
                                                           // sets no dtm or v_sum.
                                                           qr=bl_sto_services.sto_table(c,data_ht,sqltxt,title,null); 
                                                           }

                        
                                            
            }

          // Each part is attached only when it was produced, so a level that matches no branch
          // returns just the tree-view properties.
          if (qr!=null && v_tvp!=null) {qr.addElement("v_tvp",v_tvp);}          
          if (qr!=null && dtm!=null) {qr.addElement("dtm",dtm);}          
          if (qr!=null && v_sum!=null) {qr.addElement("v_sum",v_sum);}


           }
           catch(Exception e)
           {
            prov_Logger.log("billprice_rate_customer_archive error",e);  
            qr=new QueryResponse();
            // Some exceptions carry no message, so the exception text is used instead and the
            // caller always gets something to show.
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");

           }
           
	
	return qr;        
    }

    private static String quoteLiteral(String s)
    {
        // Doubles single quotes so the value can sit inside a single-quoted SQL literal. Null
        // passes through unchanged.
        return s==null?null:s.replace("'","''");
    }
     
}
