package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 {

     static prov_Logger sc;
                  
    
         public QueryResponse saled_realized_marge_lista(Connection c,Hashtable ht)
     {
         QueryResponse qr=new QueryResponse();
         String sqltxt=null;
       
         String direction=null;
         String defcurrency=null;
         
        try
        {     
           
            bl_sto_services store_services=new bl_sto_services();            
            defcurrency=bl_sto_services.getdefaultcurrencystr(c,ht);
             //params init
            if (defcurrency==null) throw new Exception("uma_defcurrency_missing");  
            ht.put("defcur", defcurrency);
             
            String in_pars=(String)ht.get("pars");
            String [] sa=in_pars.split(";");    
            
            String level=(String)ht.get("level");
            if (level==null) { level="1";ht.put("level", level);}
            try{level=level.split(";")[0];}catch (Exception ign){level="1";} 
            
            
            
            if (level==null) level="1";
            //get selected date        
                 
              if (sa==null) throw new Exception("empty_parameter");
               if (sa.length<2) throw new Exception("empty_parameter"); 
                
              //put session params
              Hashtable tvpht=new Hashtable();
              storeSessionParam(ht, tvpht);                     
            
                String bd,ed;
                
               
                //get properties                 
                bl_law_mainservices lawsrv=new bl_law_mainservices();
                ht.put("formname","menu_saled_realized_marge" );      
                Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_saled_realized_marge;"+level);  
                
                
                
                
             
              if (sa==null) throw new Exception("empty_parameter");
              if (sa.length<2) throw new Exception("empty_parameter"); 
             
              
                    bd=sa[0];
                    try{  ed=sa[1]; }catch (Exception ign){ed="";}
                    

                     if (bd==null) throw new Exception("empty_parameter"); 
                     
                    
                     
                    ht.put("bd", quoteLiteral(bd));
                    ht.put("ed", quoteLiteral(ed));                  
                     ht.put("tag0","");
                     ht.put("tag1","");
                     ht.put("tag2","");
                     ht.put("tag3","");
                     ht.put("tag4","");
                   
               
                
                 dbl_sqlexecute SQLE=null;
                 SQLE=new dbl_sqlexecute(c);
                 DefaultTableModel dtm=null;
                 Vector v_sum=null;

                 //szallitolevel szinten
                 if ((level.compareTo("11")==0) || (level.compareTo("12")==0))
                 {
                     
                    sqltxt="SELECT '{level};{colname}#{bd};{ed};' ||A.ID AS ID,A.mattername AS TITLE,A.CD AS umassk_mattercode,"+
                            "ROUND(SUM(A.netto),2) AS uma_sales_volumen,"+
                            "A.meegys AS umaslbt_frm_slbt_meegys_id,"+                                                        
                            "ROUND(SUM(A.beszertek)/SUM(A.netto),2) AS uma_avg_purch_netto_price,"+                            
                            "ROUND(SUM(A.beszertek),2) AS uma_elabe,"+                            
                            
                            "ROUND(SUM(A.eladertek)/SUM(A.netto),2) AS uma_avg_sales_netto_price,"+
                            "ROUND(SUM(A.eladertek),2) AS uma_sales_value,"+
                            
                            "ROUND(SUM(A.eladertek)-SUM(A.beszertek),2) AS uma_margin_amount, "+
                            "CASE WHEN SUM(A.eladertek) IS NULL OR SUM(A.eladertek) =0 THEN 0.00 "+
                                 "ELSE ROUND((SUM(A.eladertek)-SUM(A.beszertek))/SUM(A.eladertek)*100,2) END "+ "AS prc_pricerate "+
                                    "FROM ("+                     
                                        "SELECT CAST(M.SID AS VARCHAR) AS ID,M.N AS mattername,M.CD,"+
                                               "(OFIO.NET) AS netto,"+                                               
                                               "COALESCE(ME.{lang},'') AS meegys,"+
                                               
                                               "(COALESCE(BSZT.NAR,MI.PR)) AS beszar,"+
                                               "(OFIO.NET)*(COALESCE(BSZT.NAR,MI.PR)) AS beszertek,"+        
                                               "COALESCE(BSZ_REG.{lang},'{defcur}') AS besz_pz_id,"+
                                               
                                               "(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) AS eladar,"+                                                
                                               "(OFIO.NET)*(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) as eladertek,"+
                                               "COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS elad_pz_id "+ 
                                          "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1) A "+ //core document//szallito 
                                          "JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID "+ //items//szallitolevel tetelek
                                          "JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID "+  //offer-out//beszerzes tetel
                                          "JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID "+ 
                                          "JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI "+  //offer//beszerzes
                                          "JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI "+ //sales items - eladas tetelek
                                          "JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ({partner_sid}=-1 OR VP_SID={partner_sid}) AND ((D_T >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (D_T <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) KSZF ON KSZF.ID=OFIO.ID_BH  "+  //sales core doc - eladas torzs
                                          
                                          "LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH "+ //beszerzes
                                          "LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID "+
                                          "LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI "+  //beszerzes tetel
                                          
                                          "LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID "+//beszerzes penznem
                                          
                                          
                                          
                                          
                                          "LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID "+
                                          "LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID "+
                                          "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
                                          
                                          "LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "+//eladas penznem
                                          "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+ //order penznem
                                          
                                          "LEFT JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID"+
                                        ") A "+ 
                            "GROUP BY A.ID,A.mattername,A.meegys,"+
                             "A.besz_pz_id,A.elad_pz_id,A.CD "+
                            "ORDER BY 2"; 
                             
                     
                     
                             
                        dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),"store_frm_matter");
                        
                        sqltxt="SELECT 'ZZZ' AS ID,'' AS TITLE, '' AS umassk_mattercode,"+
                                "SUM(uma_sales_volumen) AS uma_sales_volumen,"+
                                "'' AS umaslbt_frm_slbt_meegys_id,"+                                
                                    "ROUND(SUM(uma_elabe)/SUM(uma_sales_volumen),2) AS uma_avg_purch_netto_price,"+                                   
                                    "SUM(uma_elabe) AS uma_elabe,"+
                                    "ROUND(SUM(uma_sales_value)/SUM(uma_sales_volumen),2) AS uma_avg_sales_netto_price,"+
                                    "SUM(uma_sales_value) AS uma_sales_value, "+
                                    "SUM(uma_margin_amount) AS uma_margin_amount,ROUND(SUM(uma_margin_amount*100)/SUM(uma_sales_value),2) AS prc_pricerate "+
                                "FROM ("+sqltxt+") A";       
                        v_sum=SQLE.executeQuery_row_vector(dbl_sqltxt.decoder(sqltxt,ht)); 
                        
                        
                                 

                 }                
                 else if (level.compareTo("13")==0)
                 {   
                     
                    sqltxt="SELECT '{level};{colname}#{bd};{ed};' ||A.ID AS ID,A.partnername AS TITLE,"+
                             "ROUND(SUM(A.beszertek)/SUM(A.netto),2) AS uma_avg_purch_netto_price,"+                            
                            "ROUND(SUM(A.beszertek),2) AS uma_elabe,"+                            
                            
                            "ROUND(SUM(A.eladertek)/SUM(A.netto),2) AS uma_avg_sales_netto_price,"+
                            "ROUND(SUM(A.eladertek),2) AS uma_sales_value,"+
                            
                            "ROUND(SUM(A.eladertek)-SUM(A.beszertek),2) AS uma_margin_amount, "+
                            "CASE WHEN SUM(A.eladertek) IS NULL OR SUM(A.eladertek) =0 THEN 0.00 "+
                                 "ELSE ROUND((SUM(A.eladertek)-SUM(A.beszertek))/SUM(A.eladertek)*100,2) END "+
                                 "AS prc_pricerate "+                     
                           
                                    
                                "FROM ("+
                                        "SELECT CAST(P.SID AS VARCHAR) AS ID,P.N AS partnername,"+
                                               "(OFIO.NET) AS netto,"+
                                               "(COALESCE(BSZT.NAR,MI.PR)) AS beszar,"+
                                               "(OFIO.NET)*(COALESCE(BSZT.NAR,MI.PR)) AS beszertek,"+        
                                               "COALESCE(BSZ_REG.{lang},'{defcur}') AS besz_pz_id,"+
                                               
                                               "(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) AS eladar,"+                                                
                                               "(OFIO.NET)*(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) as eladertek,"+
                                               "COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS elad_pz_id "+ 
                                          "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1) A "+ //core document//szallito 
                                          "JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID "+ //items//szallitolevel tetelek
                                          "JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID "+  //offer-out//beszerzes tetel
                                          "JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI "+  //offer//beszerzes
                                          "JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI "+ //sales items - eladas tetelek
                                          "JOIN (SELECT * FROM {session_schema}.v_uma_sskf WHERE ((idoszak >='{bd}' ) AND (idoszak <='{ed}'))) KSZF ON KSZF.ID=OFIO.ID_BH  "+  //sales core doc - eladas torzs
                                          "JOIN {session_schema}.v_stk_partner_lst P ON KSZF.VP_SID=P.SID "+                                          
                                          
                                          "LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH "+ //beszerzes
                                          "LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID "+
                                          "LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI "+  //beszerzes tetel
                                          
                                          "LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID "+//beszerzes penznem
                                          
                                          
                                          "LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID "+
                                          "LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID "+
                                          "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
                                          
                                          "LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "+//eladas penznem
                                          "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+ //order penznem
                                          
                                          
                                        ") A "+ 
                            "GROUP BY A.ID,A.partnername,"+
                             "A.besz_pz_id,A.elad_pz_id "+
                            "ORDER BY 2"; 
                     
                             
                     
                        dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),"msg_customer_name");
                        
                        //the summary row uses its own inner query with the sales volume column and the STK_P partner join
                        sqltxt="SELECT 'ZZZ' AS ID,'' AS TITLE, "+
                                    "ROUND(SUM(uma_elabe)/SUM(uma_sales_volumen),2) AS uma_avg_purch_netto_price,"+                                   
                                    "SUM(uma_elabe) AS uma_elabe,"+
                                    "ROUND(SUM(uma_sales_value)/SUM(uma_sales_volumen),2) AS uma_avg_sales_netto_price,"+
                                    "SUM(uma_sales_value) AS uma_sales_value, "+
                                    "SUM(uma_margin_amount) AS uma_margin_amount,ROUND(SUM(uma_margin_amount*100)/SUM(uma_sales_value),2) AS prc_pricerate "+
                                "FROM ("+
                                    "SELECT '{level};{colname}#{bd};{ed};' ||A.ID AS ID,A.partnername AS TITLE,"+
                                    "SUM(A.netto) AS uma_sales_volumen, "+
                                    "ROUND(SUM(A.beszertek)/SUM(A.netto),2) AS uma_avg_purch_netto_price,"+
                                    "ROUND(SUM(A.beszertek),2) AS uma_elabe,"+
                                    "ROUND(SUM(A.eladertek)/SUM(A.netto),2) AS uma_avg_sales_netto_price,"+
                                    "ROUND(SUM(A.eladertek),2) AS uma_sales_value,"+
                                    "ROUND(SUM(A.eladertek)-SUM(A.beszertek),2) AS uma_margin_amount, "+
                                    "CASE WHEN SUM(A.eladertek) IS NULL OR SUM(A.eladertek) =0 THEN 0.00 "+
                                         "ELSE ROUND((SUM(A.eladertek)-SUM(A.beszertek))/SUM(A.eladertek)*100,2) END "+
                                         "AS prc_pricerate "+
                                        "FROM ("+
                                            "SELECT CAST(P.SID AS VARCHAR) AS ID,P.N AS partnername,"+
                                                   "(OFIO.NET) AS netto,"+
                                                   "(COALESCE(BSZT.NAR,MI.PR)) AS beszar,"+
                                                   "(OFIO.NET)*(COALESCE(BSZT.NAR,MI.PR)) AS beszertek,"+
                                                   "COALESCE(BSZ_REG.{lang},'{defcur}') AS besz_pz_id,"+
                                                   "(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) AS eladar,"+
                                                   "(OFIO.NET)*(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN (OI.PR) ELSE KSZT.NAR END) as eladertek,"+
                                                   "COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS elad_pz_id "+
                                              "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1) A "+
                                              "JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID "+
                                              "JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID "+
                                              "JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI "+
                                              "JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI "+
                                              "JOIN (SELECT * FROM {session_schema}.v_uma_sskf WHERE ((idoszak >='{bd}' ) AND (idoszak <='{ed}'))) KSZF ON KSZF.ID=OFIO.ID_BH  "+
                                              "JOIN {session_schema}.STK_P P ON KSZF.VP_TID=P.ID "+
                                              "LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH "+
                                              "LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID "+
                                              "LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI "+
                                              "LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID "+
                                              "LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID "+
                                              "LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID "+
                                              "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
                                              "LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "+
                                              "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
                                            ") A "+
                                    "GROUP BY A.ID,A.partnername,"+
                                     "A.besz_pz_id,A.elad_pz_id "+
                                    "ORDER BY 2"+
                                ") A";
                        
                        
                       v_sum=SQLE.executeQuery_row_vector(dbl_sqltxt.decoder(sqltxt,ht));                         
                        
                       
                 }
                 //matter details node
                 else if (level.compareTo("111")==0)
                 {    
                   
                     Hashtable parht=new Hashtable();
                     parht.put("lang", ht.get("lang"));
                     parht.put("search_name", "stkmatter_mfrm");
                     ht.put("stkmatter_mfrm_name","Matter Name");       
                     ht.put("stkmatter_mfrm_me","Unit");
                     ht.put("stkmatter_mfrm_tax","Tax Rate");
                     ht.put("stkmatter_mfrm_vtsz","Trade Id");
                     ht.put("stkmatter_mfrm_code","Article number");
                     
                     
                    Hashtable par_langht=bl_law_mainservices.getlang_data(c, parht);
                    ht.putAll((Hashtable) par_langht.get("langht"));
                   
                    ht.put("bd",""); ht.put("ed","");                 
                    ht.put("curid",""); 
                    ht.put("mattersid", String.valueOf(Long.parseLong(sa[2].trim())));
                    
                     String title="msg_name_hdr" ;  
                    sqltxt="("+
                            "SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,"+
                            "A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME "+
                            " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}"+" "+
                            ") UNION ("+
                            "SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,"+
                            "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME "+
                            "FROM {session_schema}.v_stk_matter_lst A "+" "+
                             " WHERE A.SID={mattersid}"+
                            ") UNION ("+                                       
                            "SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,"+
                            "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME "+
                            "FROM {session_schema}.v_stk_matter_lst A "+
                            " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}"+        
                            ") UNION ("+
                             "SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,"+
                            "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME "+         
                            "FROM {session_schema}.v_stk_matter_lst A "+
                            "JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}"+ 
                            ") UNION ("+
                            "SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,"+
                             "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME "+ 
                             "FROM {session_schema}.v_stk_matter_lst A "+ 
                             "JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}"+  
                            ") UNION ("+
                             "SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME "+                          
                            " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME " +
                                     "  FROM {session_schema}.STK_MGR_A AA "+
                                        "JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})"+
                                   " ) B" +
                              " LEFT JOIN ("+
                           " SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
                           "        FROM {session_schema}.STK_MGR_AV "+
                           "        WHERE IV=1 AND SID_E={mattersid} "+
                           "      UNION "+
                           "       SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
                           "       FROM {session_schema}.STK_MGR_A_IDV AV "+
                           "      JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
                           "      WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "+   
                            
                            ") ORDER BY 4,2";                                                      
                        
                    
               
                    if (sqltxt!=null) qr= bl_sto_services.sto_table(c,  ht,  sqltxt,  title,null);  
                    
                    
                     
                     
                 }
                               
              
              if ((qr!=null) && (v_tvp!=null)) qr.addElement("v_tvp", v_tvp);                
              if ((qr!=null) && (dtm!=null)) qr.addElement("dtm", dtm);  
              if ((qr!= null) && (v_sum != null)) qr.addElement("v_sum", v_sum);
        
        
        }catch (Exception e)
        { 
            sc.log("billprice_rate_customer_archive error", e); 
            qr = new QueryResponse();
            qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    private static String quoteLiteral(String s)
    {
        return s == null ? null : s.replace("'", "''");
    }
    
}
