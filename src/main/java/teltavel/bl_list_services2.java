package teltavel;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import javax.swing.table.DefaultTableModel;
import java.util.Enumeration;
import datastore.DateTimeUtility;

public class bl_list_services2 {
    static prov_Logger sc;
    private void storeSessionParam(Hashtable source, Hashtable dest) {
        bl_list_services.storeSessionParam(source, dest);
    }
    private static String numericId(String value) {
        return Long.toString(Long.parseLong(value.trim()));
    }
    public QueryResponse termekdijmatterslista(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sqltxt = null;
        String direction = null;
        String defcurrency = null;
        try {
            String title = "";
            String in_pars = (String) ht.get("pars");
            String[] sa = in_pars.split(";");
            String levelcolname = (String) ht.get("level");
            if (levelcolname == null) {
                String level_ = "1";
                ht.put("level", "1");
                levelcolname = level_ + ";" + ht.get("colname");
            }
            String level;
            try {
                level = levelcolname.split(";")[0];
            } catch (Exception e) {
                level = "1";
                levelcolname = level + ";" + ht.get("colname");
            }
            String groupid;
            try {
                groupid = levelcolname.split(";")[1];
            } catch (Exception e) {
                groupid = "-1";
            }
            Vector v_tvp;
            {
                Hashtable tvpht = new Hashtable();
                this.storeSessionParam(ht, tvpht);
                bl_law_mainservices lawsrv = new bl_law_mainservices();
                v_tvp = lawsrv.getdata_tv_props(c, tvpht,
                        "menu_termekdij_matters_list;" + level);
            }

//      parameterek lekérése
            {
                Hashtable parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name",
                       "Matter Name");
                ht.put("stkmatter_mfrm_me",
                        "Unit");
                ht.put("stkmatter_mfrm_tax",
                       "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz",
                       "Trade Id");
                ht.put("stkmatter_mfrm_code",
                        "Article number");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                ht.put("idc", "PAR_MATTER_ME_KG");
                String kg_meid = (String) bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
                ht.put("mekg",kg_meid);
            }


//      szintek feltöltése
            if (level.compareTo("1") == 0) {
                if (sa == null) throw new Exception("empty_parameter");
                if (sa.length < 2) throw new Exception("empty_parameter");
                String bd = sa[0];
                String ed = sa[1];
                if (bd == null) bd = "0001.01.01";
                if (ed == null) ed = "0001.01.01";
                ht.put("bd", bd);
                ht.put("ed", ed);
                ht.put("sid", groupid);

                title = "uma_search_name";
                sqltxt = "select CAST(A.ID AS VARCHAR) AS ID, a.n as TITLE, e.n as packname, COALESCE(d.net,-1) as prc_termekdij_egystomeg, K.{lang} AS mb_frm_si,a.cd as umassk_mattercode,  b.{lang} as umassbt_frm_ssbt_vtsz, f.nm as stkpgr_frm_grp, f.pr as umasskt_frm_sskt_nar from v_stk_matter_lst A join all_reg B on a.vtsz=b.id join all_reg K on a.me=K.id join prc_tdm c on b.{lang} like c.vtsz||'%' join stk_pack D on d.sid_m=a.sid join v_stk_matter_lst e on e.sid=d.sid_pck join prc_tdt f on f.id=c.id_tdt  where a.me={mekg} AND F.IV=1 AND (C.LM1 IS NULL OR D.NET IS NULL OR C.LM1>=D.NET) union select CAST(A.ID AS VARCHAR) AS ID, a.n as TITLE, '' as packname, COALESCE(g.wgt,-1) as prc_termekdij_egystomeg, K.{lang} AS mb_frm_si, a.cd as umassk_mattercode,  b.{lang} as umassbt_frm_ssbt_vtsz, f.nm as stkpgr_frm_grp, f.pr as umasskt_frm_sskt_nar from v_stk_matter_lst A join all_reg B on a.vtsz=b.id join all_reg K on a.me=K.id join prc_tdm c on b.{lang} like c.vtsz||'%' join prc_tdt f on f.id=c.id_tdt left join stk_m_wgt g on a.sid=g.sid_m where a.me!={mekg} AND F.IV=1 AND (C.LM1 IS NULL OR G.WGT IS NULL OR C.LM1>=G.WGT) ORDER BY 2,3";
            }


            {
                // anyag adatainak és jellemzőinek kigyűjtése
                if (level.compareTo("132") == 0) {
                    ht.put("curid", "32");
                    ht.put("bd", "");
                    ht.put("ed", "");
                    ht.put("mattersid", numericId(sa[2]));

                    title = "msg_name_hdr";
                    sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_name}' AS TITLE," +
                             "A.N AS msg_value_hdr," +
                             "'0' AS TAG0," +
                             "A.IC AS ICONNAME " +
                             " FROM {session_schema}.v_stk_matter_lst A" +
                             " WHERE SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_code}' AS TITLE," +
                             "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr," +
                             "'1' AS TAG0," +
                             "'param' AS ICONNAME" +
                             " FROM {session_schema}.v_stk_matter_lst A " +
                             " WHERE A.SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_me}' AS TITLE," +
                             "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr," +
                             "'2' AS TAG0," +
                             "'param' AS ICONNAME" +
                             " FROM {session_schema}.v_stk_matter_lst A " +
                             " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_tax}' AS TITLE," +
                             "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr," +
                             "'3' AS TAG0," +
                             "'param' AS ICONNAME " +
                             " FROM {session_schema}.v_stk_matter_lst A" +
                             " JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_vtsz}'AS TITLE," +
                             "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr," +
                             "'4' AS TAG0," +
                             "'prop' AS ICONNAME " +
                             " FROM {session_schema}.v_stk_matter_lst A " +
                             " JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) UNION " +
                             "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ," +
                              "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
                              "'9' AS TAG0,B.ICON AS ICONNAME "+
            " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID" +
            ",BB.{lang}" +
                                  " AS ATTRNAME" +
            "       FROM {session_schema}.STK_MGR_A AA" +
            "       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1" +
            " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})" +
             ") B "+
                 "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL " +
                 "           FROM {session_schema}.STK_MGR_AV " +
                             "           WHERE IV=1 AND SID_E={mattersid}" +
                            "           UNION " +
                 "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL " +
                 "           FROM {session_schema}.STK_MGR_A_IDV AV" +
                             "           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL" +
                             "           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID " +
            ")"+
            " ORDER BY 4,2";

                    }
            if (sqltxt != null)
                qr = bl_stk_services.get_table(c, ht, sqltxt, title, null, false);

                    if (qr != null) {
                        if (v_tvp != null) qr.addElement("v_tvp", v_tvp);
                    }
            }
        }  catch (Exception e) {
            this.sc.log("billprice_rate_customer_archive error", e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    public QueryResponse recipe_compmatter_lista(Connection c, Hashtable ht) {
        QueryResponse qr = null;
        String sqltxt = null;
        String title = "";
        try {

            String in_pars = (String) ht.get("pars");
            String[] sa = in_pars.split(";");
            String levelcolname = (String) ht.get("level");
            if (levelcolname == null) {
                String level_ = "1";
                ht.put("level", "1");
                levelcolname = level_ + ";" + ht.get("colname");
            }
            String level;
            try {
                level = levelcolname.split(";")[0];
            } catch (Exception e) {
                level = "1";
                levelcolname = level + ";" + ht.get("colname");
            }
            String groupid;
            try {
                groupid = levelcolname.split(";")[1];
            } catch (Exception e) {
                groupid = "-1";
            }
            Vector v_tvp;
            {
                Hashtable tvpht = new Hashtable();
                this.storeSessionParam(ht, tvpht);
                bl_law_mainservices lawsrv = new bl_law_mainservices();
                v_tvp = lawsrv.getdata_tv_props(c, tvpht,
                        "menu_recipes_comp1_list;" + level);
            }

//      parameterek lekérése
            {
                Hashtable parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name",
                       "Matter Name");
                ht.put("stkmatter_mfrm_me",
                        "Unit");
                ht.put("stkmatter_mfrm_tax",
                       "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz",
                       "Trade Id");
                ht.put("stkmatter_mfrm_code",
                        "Article number");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
            }


//      szintek feltöltése
            if (level.compareTo("1") == 0) {
                if (sa == null) throw new Exception("empty_parameter");
                if (sa.length < 2) throw new Exception("empty_parameter");
                String bd = sa[0];
                String ed = sa[1];

                ht.put("bd", bd);
                ht.put("ed", ed);
                ht.put("sid", numericId(groupid));

                title = "lab_matter_recipe";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||CAST(R.SID_M AS VARCHAR) AS ID," +
                          "M.N||' ({stkmatter_mfrm_code}: '||COALESCE(M.CD,'')||')' AS TITLE," +
                          "R.N AS make_gyartas_recipe" +
                          ",RI.NET AS lab_recipe_netto"+
                          ",COALESCE(REG.{lang},'') AS lab_recipe_prop" +
                          ",ROUND(CAST(RI.ANET AS DECIMAL),2) AS lab_recipe_val"+
                          " FROM {session_schema}.LAB_R R JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID " +
                          "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M"+
                          " LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P"+
                          " LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=P.ID_REG"+
                          " WHERE RI.IV = 1 AND RI.SID_MC = {sid}";

            }


            {
                // anyag adatainak és jellemzőinek kigyűjtése
                if (level.compareTo("132") == 0) {
                    ht.put("curid", "32");
                    ht.put("bd", "");
                    ht.put("ed", "");
                    ht.put("mattersid", numericId(sa[2]));

                    title = "msg_name_hdr";
                    sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_name}' AS TITLE," +
                             "A.N AS msg_value_hdr," +
                             "'0' AS TAG0," +
                             "A.IC AS ICONNAME " +
                             " FROM {session_schema}.v_stk_matter_lst A" +
                             " WHERE SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_code}' AS TITLE," +
                             "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr," +
                             "'1' AS TAG0," +
                             "'param' AS ICONNAME" +
                             " FROM {session_schema}.v_stk_matter_lst A " +
                             " WHERE A.SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_me}' AS TITLE," +
                             "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr," +
                             "'2' AS TAG0," +
                             "'param' AS ICONNAME" +
                             " FROM {session_schema}.v_stk_matter_lst A " +
                             " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_tax}' AS TITLE," +
                             "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr," +
                             "'3' AS TAG0," +
                             "'param' AS ICONNAME " +
                             " FROM {session_schema}.v_stk_matter_lst A" +
                             " JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_vtsz}'AS TITLE," +
                             "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr," +
                             "'4' AS TAG0," +
                             "'prop' AS ICONNAME " +
                             " FROM {session_schema}.v_stk_matter_lst A " +
                             " JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) UNION " +
                             "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ," +
                              "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
                              "'9' AS TAG0,B.ICON AS ICONNAME "+
            " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID" +
            ",BB.{lang}" +
                                  " AS ATTRNAME" +
            "       FROM {session_schema}.STK_MGR_A AA" +
            "       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1" +
            " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})" +
             ") B "+
                 "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL " +
                 "           FROM {session_schema}.STK_MGR_AV " +
                             "           WHERE IV=1 AND SID_E={mattersid}" +
                            "           UNION " +
                 "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL " +
                 "           FROM {session_schema}.STK_MGR_A_IDV AV" +
                             "           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL" +
                             "           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID " +
            ")"+
            " ORDER BY 4,2";

                    }
            if (sqltxt != null)
                qr = bl_stk_services.get_table(c, ht, sqltxt, title, null, false);

                    if (qr != null) {
                        if (v_tvp != null) qr.addElement("v_tvp", v_tvp);
                    }
            }
        }  catch (Exception e) {
            this.sc.log("stk_matterlist_fromattr error", e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
                  
    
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
	
	
	/**
	 * Retrieves price rate data for a customer archive.
	 * 
	 * @param c      The database connection.
	 * @param inpars The input parameters.
	 * @return The query response containing the price rate data.
	 */
	public QueryResponse billprice_rate_customer_archive(Connection c, java.util.Hashtable inpars) {
		QueryResponse qr = new QueryResponse(); 
		String sqltxt = null; 
		String direction=null;
		String defcurrency=null;
		
		try {
			direction =(String)inpars.get("direction");
			new bl_sto_services();
			defcurrency=bl_sto_services.getdefaultcurrencystr(c, inpars);
			if (defcurrency==null) throw new Exception("uma_defcurrency_missing");
			inpars.put("defcur",defcurrency);

			String in_pars = (String) inpars.get("pars"); 
			String sa[]=in_pars.split(";");
			String level=(String) inpars.get("level");
			if (level==null) {level="1"; inpars.put("level",level);}
			try {level=level.split(";")[0];} catch (Exception e) {level ="1";}
			if (level==null) level ="1";
			
			if (sa==null) throw new Exception("empty_parameter");  
			if (sa.length<2) throw new Exception("empty_parameter");  
			if (!isQuoteFree(sa[0]) || !isQuoteFree(sa[1])) throw new Exception("invalid_parameter");

			java.util.Hashtable tvpht = new Hashtable();
			storeSessionParam(inpars,tvpht); 
			
			bl_law_mainservices lawsrv = new bl_law_mainservices();
			java.util.Vector v_tvp=lawsrv.getdata_tv_props(c, tvpht,"menu_pricerate_real_archive"+";"+level);

				String bd = ""; String ed = "";
				try { 
					if (sa==null) throw new Exception("empty_parameter");  
					if (sa.length<2) throw new Exception("empty_parameter");  
					bd = sa[0];try {ed = sa[1]; }catch (Exception e) {ed="";} 
					if (bd==null) throw new Exception("empty_parameter");  
					inpars.put("bd",bd);
					inpars.put("ed",ed);
				} 
				catch(Exception e) {sc.log("error ",e);}

				
				
				if (level.compareTo("1")==0)
				{ 
					try {
						inpars.put("tag0","");
						inpars.put("tag1","");
						inpars.put("tag2","");
						inpars.put("tag3","");
						inpars.put("tag4","");
						
						if (inpars.get("partner_sid")!=null) {
							if (!isNumericId(inpars.get("partner_sid"))) throw new Exception("invalid_parameter");
							inpars.put("partner_cond", " AND SID_P="+inpars.get("partner_sid"));

							if (direction.compareTo("0")==0)
							{ 
							sqltxt= "SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR) AS ID,"
							+"CASE WHEN ROUND((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END)-COALESCE(BSZT.NAR,MI.PR),2)<0 THEN 'red' ELSE 'black' END AS FGCOLOR,M.N AS TITLE,"
							+"M.CD AS umassk_mattercode,ROUND(OFIO.NET,2) AS mb_frm_netto,"
							+"CASE WHEN AD.ID IS NULL THEN '' ELSE "
							+"CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_addr0010,COALESCE(BSZT.NAR,MI.PR) AS prc_delivery_price,"
							+"COALESCE(BSZ_REG.{lang},'{defcur}') AS umassbf_frm_ssbf_pz_id,CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END  AS prc_sales_price,"
							+"COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},O_REG.{lang})) AS umasskf_frm_sskf_pz_id,"
							+"ROUND((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END)-COALESCE(BSZT.NAR,MI.PR),2) AS msg_difference,"
							+"CASE WHEN COALESCE(BSZT.NAR,MI.PR) =0 THEN NULL ELSE ROUND((((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END "
							+")-COALESCE(BSZT.NAR,MI.PR))/COALESCE(BSZT.NAR,MI.PR)*100),2) END AS prc_pricerate,P.N AS prc_deliver_name,"
							+"CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)"
							+" AS  bejovoszamla_ssz,OFIO.NR_B AS kimenoszamla_ssz,OFIO.NR_M AS kiraktarjegy_ssz "
							+"FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) AND SID_CO={partner_sid}) A JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID "
							+"JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI JOIN {session_schema}.STK_P P ON OFI.P_SID=P.SID AND P.IV=1 LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID "
							+"LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ "
							+"LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID "//vevő
							+"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "
							+"LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID "
							+"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "//ORD_CND
							+" LEFT JOIN {session_schema}.STK_P_AD AD ON OH.ID_AC=AD.ID ORDER BY M.N,MI.MD";
							} else //direction other than 0
							{ 
								sqltxt= "SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR) AS ID,"
								+"CASE WHEN ROUND((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END)-COALESCE(BSZT.NAR,MI.PR),2)<0 THEN 'red' ELSE 'black' END AS FGCOLOR,M.N AS TITLE,"
								+"COALESCE(BSZT.NAR,MI.PR) AS prc_delivery_price,CASE WHEN PZ.{lang} IS NULL THEN '{defcur}' ELSE PZ.{lang} END AS umassbf_frm_ssbf_pz_id,"
								+"CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END  AS prc_sales_price,"
								+"COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS umasskf_frm_sskf_pz_id,"
								+"ROUND((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END)-COALESCE(BSZT.NAR,MI.PR),2) AS msg_difference,"
								+"CASE WHEN COALESCE(BSZT.NAR,MI.PR) =0 THEN NULL ELSE ROUND((((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END "
								+")-COALESCE(BSZT.NAR,MI.PR))/COALESCE(BSZT.NAR,MI.PR)*100),2) END AS prc_pricerate,P.N AS prc_deliver_name,"
								+"CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)"
								+" AS  bejovoszamla_ssz,OFIO.NR_B AS kimenoszamla_ssz,OFIO.NR_M AS kiraktarjegy_ssz,OFIO.NR_O AS kimegrendel_ssz "
								+"FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN IN (1,18) AND IV=1 AND IR=1 AND SID_CO={partner_sid} AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A "
								+" JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID "
								+" JOIN {session_schema}.OFI_C OFI ON OFI.ID_MI=MI.ID "
								+" JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 "
								+" JOIN (SELECT * FROM public.STO_MI WHERE IV=1 AND IPCK=0) MIKI ON MIKI.PR_SID=MI.ID JOIN public.OFI_OC OFIO ON MIKI.ID=OFIO.ID_MI "
								+" JOIN {session_schema}.STK_P P ON OFIO.P_SID=P.SID AND P.IV=1 "
								+" LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH "
								+" LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=BSZ.PZ_ID "
								+" LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID "
								+" LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI"
								+" LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID"
								+" LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI  LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ "
								+" LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID"
								+" LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID"
								+" LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH LEFT JOIN {session_schema}.ALL_REG O_REG ON O_REG.ID=CNDO.ID_PCUR ORDER BY M.N,MI.MD";
							}
						}
						else if (inpars.get("matter_sid")!=null) {
							if (!isNumericId(inpars.get("matter_sid"))) throw new Exception("invalid_parameter");
							sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID,"
									+"CASE WHEN ROUND((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END)-COALESCE(BSZT.NAR,MI.PR),2)<0 THEN 'red' ELSE 'black' END AS FGCOLOR,"
									+"P.N AS prc_deliver_name,M.N AS TITLE,ROUND((-1)*MI.NET,2) AS mb_frm_netto,COALESCE(BSZT.NAR,MI.PR) AS prc_delivery_price,"
									+"COALESCE(BSZ_REG.{lang},'{defcur}') "
									+"AS umassbf_frm_ssbf_pz_id,C.N AS umasskf_frm_sskf_vp_sid_nm_lkp,CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END  AS prc_sales_price,"
									+"COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS umasskf_frm_sskf_pz_id,"
									+"ROUND((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END)-COALESCE(BSZT.NAR,MI.PR),2) AS msg_difference,"
									+"CASE WHEN COALESCE(BSZT.NAR,MI.PR) =0 THEN NULL ELSE ROUND((((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END "
									+")-COALESCE(BSZT.NAR,MI.PR))/COALESCE(BSZT.NAR,MI.PR)*100),2) END AS prc_pricerate,"
									+"CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)"
									+" AS  bejovoszamla_ssz,OFIO.NR_B AS kimenoszamla_ssz,OFIO.NR_M AS kiraktarjegy_ssz,to_char(A.MD,'{dateformat}') AS msg_date_hdr "
									+"FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A"
									+" JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID"
									+" JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID"
									+" JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 AND SID={matter_sid}"
									+" JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI"
									+" JOIN {session_schema}.STK_P P ON OFI.P_SID=P.SID AND P.IV=1"
									+" JOIN {session_schema}.STK_P C ON OFIO.P_SID=C.SID AND C.IV=1"
									+" LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID"
									+" LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ "
									+" LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID"
									+" ORDER BY C.N,M.N,MI.MD";
						}
						else {
							sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID,\n"
									+"CASE WHEN ROUND((CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END)-COALESCE(BSZT.NAR,MI.PR),2)<0 THEN 'red' ELSE 'black' END AS FGCOLOR,\n"
									+"P.N AS prc_deliver_name,M.N AS TITLE,ROUND(OFIO.NET,2) AS mb_frm_netto, COALESCE(BSZT.NAR,MI.PR) AS prc_delivery_price,"
									+"COALESCE(BSZ_REG.{lang},'{defcur}') AS umassbf_frm_ssbf_pz_id,\n"
									+"C.N AS umasskf_frm_sskf_vp_sid_nm_lkp,CASE WHEN AD.ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||' ' END ||Z||' '||V||' '||U END AS stkpartner_frm_addr0010,\n"
									+"CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END  AS prc_sales_price, \n"
									+"/*COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},''))*/OI.LCUR AS umasskf_frm_sskf_pz_id, \n" 
									+"ROUND((CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END)-COALESCE(BSZT.NAR,MI.PR),2) AS msg_difference,\n"
									+"CASE WHEN COALESCE(BSZT.NAR,MI.PR) =0 THEN NULL ELSE ROUND((((CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END "
									+")-COALESCE(BSZT.NAR,MI.PR))/COALESCE(BSZT.NAR,MI.PR)*100),2) END AS prc_pricerate,\n"
									+"CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR) AS  bejovoszamla_ssz,\n"
									+"OFIO.NR_B AS kimenoszamla_ssz,OFIO.NR_M AS kiraktarjegy_ssz,\n" 
									+"to_char(A.MD,'{dateformat}') AS multielem_frm_saledate,\n"
									+"to_char(KSZF.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, \n"
									+"COALESCE(KSZT.NAR,OI.PR) AS uma_orig_price,COALESCE(KSZT.bcur,OI.bcur) AS orig_customer_cur "
									+"FROM (SELECT * FROM {session_schema}.STO_MH \n"
									+"      WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A \n" 
									+"JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID \n"
									+"JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID \n"
									+"JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 \n"
									+"JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI \n"
									+"JOIN {session_schema}.STK_P P ON OFI.P_SID=P.SID AND P.IV=1 \n"
									+"JOIN {session_schema}.STK_P C ON OFIO.P_SID=C.SID AND C.IV=1 \n"
									+"LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH \n"
									+"LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID \n"
									+"LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI \n"
									+"LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID \n"
									+"LEFT JOIN {session_schema}.v_uma_sskt KSZT ON KSZT.ID=OFIO.ID_BI \n"
									+"LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ \n"
									+"LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID \n"
									+"LEFT JOIN {session_schema}.v_orderitem OI ON OFIO.ID_OI=OI.ID \n"
									+"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH \n"
									+"LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID \n"
									+"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID \n"
									+"LEFT JOIN {session_schema}.STK_P_AD AD ON OH.ID_AC=AD.ID \n"
									+"ORDER BY M.N,8,9,A.MD";
									
						}
					}
					catch(Exception e) {qr = new QueryResponse(); qr.setJavaMsg(e.getMessage()); qr.setSuccess(false);
						qr.setStatus("4"); return qr;}
					
					qr = bl_sto_services.sto_table(c,inpars,sqltxt,"multielem_frm_m",null);
				}
				else if (level.compareTo("11")==0) {

				Hashtable parht = new Hashtable();
				parht.put("lang",inpars.get("lang"));
				parht.put("search_name","stkmatter_mfrm");

				inpars.put("stkmatter_mfrm_name", "Matter Name");
				inpars.put("stkmatter_mfrm_me","Unit");
				inpars.put("stkmatter_mfrm_tax","Tax Rate");
				inpars.put("stkmatter_mfrm_vtsz","Trade Id");
				inpars.put("stkmatter_mfrm_code","Article number");

				Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
				inpars.putAll((Hashtable)par_langht.get("langht"));

				if (sa.length<3 || !isNumericId(sa[2])) throw new Exception("invalid_parameter");
				inpars.put("bd","");inpars.put("ed","");inpars.put("curid","");inpars.put("mattersid",sa[2]);
				String title = "msg_name_hdr";
				// matter base data rows followed by its group attribute rows
				sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME "
						+" FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "
						+"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME"
						+" FROM {session_schema}.v_stk_matter_lst A "
						+" WHERE A.SID={mattersid}) "
						+"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME"
						+" FROM {session_schema}.v_stk_matter_lst A "
						+" JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
						+"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME "
						+" FROM {session_schema}.v_stk_matter_lst A"
						+" JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "
						+"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME "
						+" FROM {session_schema}.v_stk_matter_lst A "
						+" JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "
						+"UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME "
						+" FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME"
						+"       FROM {session_schema}.STK_MGR_A AA"
						+"       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})"
						+") B"
						+" LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL"
						+"            FROM {session_schema}.STK_MGR_AV"
						+"            WHERE IV=1 AND SID_E={mattersid}"
						+"           UNION"
						+"            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL"
						+"            FROM {session_schema}.STK_MGR_A_IDV AV"
						+"           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
						+"           WHERE AV.IV=1 AND AV.SID_E={mattersid}"
						+") C ON B.ATTR_ID=C.ATTR_ID "
						+") ORDER BY 4,2";




				if (sqltxt!=null) {
					qr = bl_sto_services.sto_table(c,inpars,sqltxt,title,null);
				}
			}
			
			if (qr!=null && v_tvp!=null) qr.addElement("v_tvp",v_tvp);
		
		} catch (Exception e) {sc.log("billprice_rate_customer_archive error",e); 	qr = new QueryResponse(); 
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage()); qr.setSuccess(false);
			qr.setStatus("4"); }
		return qr;
	}
	
	private static boolean isNumericId(Object v) {
		return v != null && String.valueOf(v).matches("-?\\d+");
	}

	private static boolean isQuoteFree(String s) {
		return s == null || (s.indexOf('\'') < 0 && s.indexOf('\\') < 0);
	}

	public QueryResponse billprice_rate_customer_sample(Connection c,
			Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String sqltxt = null;
		String direction = null;
		String defcurrency = null;

		try {
			direction = (String) ht.get("direction");
			bl_sto_services blstoc = new bl_sto_services();
			defcurrency = blstoc.getdefaultcurrencystr(c, ht);
			if (defcurrency == null)
				throw (new Exception("uma_defcurrency_missing"));
			else
				ht.put("defcur", defcurrency);

			// pars: begin date;end date[;matter id]
			String in_pars = (String) ht.get("pars");
			String[] sa = in_pars.split(";");
			String level = (String) ht.get("level");
			if (level == null) {
				level = "1";
				ht.put("level", level);
			}

			try {
				// Only the first field of a semicolon-separated level is used, e.g. "13;2" gives
				// "13". An empty level string yields an empty array, and the index error falls
				// back to "1".
				String[] templevels = level.split(";");
				level = templevels[0];
			} catch (Exception e) {
				level = "1";
			}

			if (level == null)
				level = "1";

			// At least two fields, a begin and an end date, are required for every level. Levels
			// 11 and 13 also read sa[2], so a missing third field throws
			// ArrayIndexOutOfBoundsException there, which the outer catch turns into status 4.
			if (sa == null)
				throw (new Exception("empty_parameter"));
			else if (sa.length < 2)
				throw (new Exception("empty_parameter"));
			// The value is placed into the {level};{colname} prefix of each row ID that levels 1
			// and 13 produce.
			ht.put("colname", "1");

			Hashtable tvpht = new Hashtable();
			// The tree-view properties are fetched with the first level field only, keyed as
			// "menu_pricerate_custsample;" plus that level.
			storeSessionParam(ht, tvpht);

			bl_law_mainservices lawsrv = new bl_law_mainservices();

			Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht,
					"menu_pricerate_custsample;" + level);

			try {

				if (sa != null && sa.length >= 2) {

					String bd = sa[0];
					String ed = null;
					try {
						ed = sa[1];
					} catch (Exception e) {
						ed = "";
					}

					if (bd != null) {

						// The dates are stored quoted because the SQL places {bd} and {ed} inside
						// quotes within to_timestamp. A failure here is only logged, so bd and ed
						// may then be missing from ht when the query runs.
						ht.put("bd", quoteLiteral(bd));
						ht.put("ed", quoteLiteral(ed));
					} else
						throw (new Exception("empty_parameter"));

				} else
					throw (new Exception("empty_parameter"));
			} catch (Exception e) {
				sc.log("error", e);
			}

			// Level 1 groups rows per matter. A matter shows red with the qmark icon when any of
			// its rows lacks a BSZT match, since MIN(FGCOLOR) is then 0. suppl_value sums netto
			// times (delivery minus sales price), e.g. 2 units at 10 and 12 give -4.
			if (level.compareTo("1") == 0) {

				try {
					// The tags are cleared to empty strings before the level 1 query is run.
					ht.put("tag0", "");
					ht.put("tag1", "");
					ht.put("tag2", "");
					ht.put("tag3", "");
					ht.put("tag4", "");

					sqltxt="SELECT ID,CASE WHEN MIN(FGCOLOR)=0 THEN 'qmark' ELSE 'okmini' END AS ICONNAME,"+
							"CASE WHEN MIN(FGCOLOR)=0 THEN 'red' ELSE 'black' END AS FGCOLOR,TITLE,mattercode,"+
							"SUM(mb_frm_netto*prc_delivery_price-mb_frm_netto*prc_sales_price) AS suppl_value,"+
							"SUM(mb_frm_netto) AS mb_frm_netto \n" +
							"FROM \n" +
							" (SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR) AS ID,\n" +
							"CASE WHEN BSZT.ID IS NULL THEN 0 ELSE 1 END AS FGCOLOR,\n" +
							"            P.N AS prc_deliver_name,\n" +
							"            M.N AS TITLE, M.CD AS mattercode,OI.C1 AS orditemtype,\n" +
							"            ROUND(OFIO.NET,2) AS mb_frm_netto,\n" +
							"            COALESCE(BSZT.NAR,MI.PR) AS prc_delivery_price,\n" +
							"            COALESCE(BSZ_REG.{lang},'{defcur}') AS umassbf_frm_ssbf_pz_id,\n" +
							"            C.N AS umasskf_frm_sskf_vp_sid_nm_lkp,CASE WHEN AD.ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||' ' END ||Z||' '||V||' '||U END AS stkpartner_frm_addr0010,\n" +
							"            CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END  AS prc_sales_price, \n" +
							"            /*COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},''))*/OI.LCUR AS umasskf_frm_sskf_pz_id, \n" +
							"            ROUND((CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END)-COALESCE(BSZT.NAR,MI.PR),2) AS msg_difference,\n" +
							"            CASE WHEN COALESCE(BSZT.NAR,MI.PR) =0 THEN NULL ELSE ROUND((((CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END )-COALESCE(BSZT.NAR,MI.PR))/COALESCE(BSZT.NAR,MI.PR)*100),2) END AS prc_pricerate,\n" +
							"            CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR) AS  bejovoszamla_ssz,\n" +
							"            OFIO.NR_B AS kimenoszamla_ssz,OFIO.NR_M AS kiraktarjegy_ssz,\n" +
							"            to_char(A.MD,'{dateformat}') AS multielem_frm_saledate,\n" +
							"            to_char(KSZF.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, \n" +
							"            COALESCE(KSZT.NAR,OI.PR) AS uma_orig_price,\n" +
							"            COALESCE(KSZT.bcur,OI.bcur) AS orig_customer_cur\n" +
							"            FROM (SELECT * FROM {session_schema}.STO_MH \n" +
							"                  WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A \n" +
							"            JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID \n" +
							"            JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID \n" +
							"            JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 \n" +
							"            JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI \n" +
							"            JOIN {session_schema}.STK_P P ON OFI.P_SID=P.SID AND P.IV=1 \n" +
							"            JOIN {session_schema}.STK_P C ON OFIO.P_SID=C.SID AND C.IV=1 \n" +
							"            LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH \n" +
							"            LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID \n" +
							"            LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI \n" +
							"            LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID \n" +
							"            LEFT JOIN {session_schema}.v_uma_sskt KSZT ON KSZT.ID=OFIO.ID_BI \n" +
							"            LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ \n" +
							"            LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID \n" +
							"            LEFT JOIN {session_schema}.v_orderitem OI ON OFIO.ID_OI=OI.ID \n" +
							"            LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH \n" +
							"            LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID \n" +
							"            LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID \n" +
							"            LEFT JOIN {session_schema}.STK_P_AD AD ON OH.ID_AC=AD.ID " +
							"            WHERE OI.C1=1) A\n" +
							"GROUP BY ID,TITLE,mattercode,orditemtype\n" +
							"ORDER BY TITLE\n" +

							 "";

				} catch (Exception e) {
					// This block only assigns a string, so this branch is reached only on an
					// unexpected runtime error. It reports through setJavaMsg rather than setMsg.
					qr = new QueryResponse();
					qr.setJavaMsg(e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
					return qr;
				}
				qr = bl_sto_services.sto_table(c, ht, sqltxt, "sample_matter",
						null);
			} else if (level.compareTo("11") == 0) {
				// Built-in English captions are set first, and then ht.putAll overwrites them with
				// any language entries returned for stkmatter_mfrm.
				Hashtable parht = new Hashtable();
				parht.put("lang", ht.get("lang"));
				parht.put("search_name", "stkmatter_mfrm");
				ht.put("stkmatter_mfrm_name", "Matter Name");
				ht.put("stkmatter_mfrm_me", "Unit");
				ht.put("stkmatter_mfrm_tax", "Tax Rate");
				ht.put("stkmatter_mfrm_vtsz", "Trade Id");
				ht.put("stkmatter_mfrm_code", "Article number");
				Hashtable par_langht = bl_law_mainservices
						.getlang_data(c, parht);
				ht.putAll((Hashtable) par_langht.get("langht"));

				// bd, ed and curid are blanked, so the row IDs built by level 11 carry only the
				// matter id.
				ht.put("bd", "");
				ht.put("ed", "");
				ht.put("curid", "");
				// The check must succeed before the id is placed into ht, because {mattersid}
				// appears unquoted in several WHERE clauses.
				ht.put("mattersid", numericId(sa[2]));
				String title = "msg_name_hdr";

				// Each UNION branch emits one property row, and TAG0 fixes the order 0 to 4 for
				// the fixed properties and 9 for group attributes. ORDER BY 4,2 sorts by TAG0 and
				// then TITLE. The attribute rows use the fixed ID prefix 132 instead of {level}.
				sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,"+
						"A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " +
						" FROM {session_schema}.v_stk_matter_lst A "+
						"WHERE SID={mattersid}) "+
						"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
						"'{stkmatter_mfrm_code}' AS TITLE,"+
						"CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME "+
						"FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "+
						"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
						"'{stkmatter_mfrm_me}' AS TITLE,"+
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME "+
						"FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "+
						"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
						"'{stkmatter_mfrm_tax}' AS TITLE,"+
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  " +
						"FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "+ 
						"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
						"'{stkmatter_mfrm_vtsz}'AS TITLE,"+
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME  " +
						"FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "+
						"UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,"+
						"B.ATTRNAME AS TITLE ,"+
						"CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME " +
						" FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
						"      FROM {session_schema}.STK_MGR_A AA "+
						"      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "+
						"AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
						"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
						"           FROM {session_schema}.STK_MGR_AV "+
						"           WHERE IV=1 AND SID_E={mattersid} "+
						"          UNION " +
						"           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
						"           FROM {session_schema}.STK_MGR_A_IDV AV  "+
						"          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
						"          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2"
						+"";

				if (sqltxt != null)
					qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);

			} else if (level.compareTo("13") == 0) {
				// The matter id also extends each row ID, together with A.SID_CO, so the next
				// level can parse it back from sa[2].
				ht.put("mattersid", numericId(sa[2]));
				String title = "umasskf_frm_sskf_vp_sid_nm_lkp";

				// Level 13 lists the individual sales rows of one matter. Unlike level 1, it keeps
				// rows where IPCK is neither 0 nor 1 (IPCK<>1), and its suppl_value is netto times
				// the delivery price only.
				sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID,\n"
						+ "CASE WHEN BSZT.ID IS NULL THEN 'red' ELSE 'black' END AS FGCOLOR,\n"
						+ "CASE WHEN BSZT.ID IS NULL THEN 'qmark' ELSE 'okmini' END AS ICONNAME,\n"
						+ "C.N AS TITLE,P.N AS prc_deliver_name,ROUND(OFIO.NET,2) AS mb_frm_netto,ROUND(OFIO.NET,2)*COALESCE(BSZT.NAR,MI.PR) suppl_value,COALESCE(BSZT.NAR,MI.PR) AS prc_delivery_price,COALESCE(BSZ_REG.{lang},'{defcur}') AS umassbf_frm_ssbf_pz_id,\n"
						+ "CASE WHEN AD.ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||' ' END ||Z||' '||V||' '||U END AS stkpartner_frm_addr0010,\n"
						+ "CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END  AS prc_sales_price, \n"
						+ "/*COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},''))*/OI.LCUR AS umasskf_frm_sskf_pz_id, \n"
						+ "CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR) AS  bejovoszamla_ssz,\n"
						+ "OFIO.NR_B AS kimenoszamla_ssz,OFIO.NR_M AS kiraktarjegy_ssz,\n"
						+ "to_char(A.MD,'{dateformat}') AS multielem_frm_saledate,\n"
						+ "to_char(KSZF.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, \n"
						+ "COALESCE(KSZT.NAR,OI.PR) AS uma_orig_price,COALESCE(KSZT.bcur,OI.bcur) AS orig_customer_cur "
						+ "FROM (SELECT * FROM {session_schema}.STO_MH \n"
						+ "      WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A \n"
						+ "JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK<>1 AND SID_M={mattersid}) MI ON MI.ID_MH=A.ID \n"
						+ "JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID \n"
						+ "JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 \n"
						+ "JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI \n"
						+ "JOIN {session_schema}.STK_P P ON OFI.P_SID=P.SID AND P.IV=1 \n"
						+ "JOIN {session_schema}.STK_P C ON OFIO.P_SID=C.SID AND C.IV=1 \n"
						+ "LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH \n"
						+ "LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID \n"
						+ "LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI \n"
						+ "LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID \n"
						+ "LEFT JOIN {session_schema}.v_uma_sskt KSZT ON KSZT.ID=OFIO.ID_BI \n"
						+ "LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ \n"
						+ "LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID \n"
						+ "LEFT JOIN {session_schema}.v_orderitem OI ON OFIO.ID_OI=OI.ID \n"
						+ "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH \n"
						+ "LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID \n"
						+ "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID \n"
						+ "LEFT JOIN {session_schema}.STK_P_AD AD ON OH.ID_AC=AD.ID \n"
						+ "WHERE OI.C1=1 \nORDER BY M.N,8,9,A.MD";

				if (sqltxt != null)
					qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);

			}

			// v_tvp is attached even when the query failed, as long as a response object exists.
			// An unknown level returns the empty initial response, with only v_tvp added.
			if (qr != null && v_tvp != null)
				qr.addElement("v_tvp", v_tvp);

		} catch (Exception e) {
			// Any failure, including a missing default currency or a null pars, ends here and
			// returns status 4. The message falls back to toString when getMessage is null.
			sc.log("billprice_rate_customer_sample error", e);
			qr = new QueryResponse();
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");

		}
		return qr;
	}
 
    public QueryResponse matter_sales_forg(Connection c,Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
 
        String sqltxt=null;
        String direction=null;
        String defcurrency=null;
        try
        {
            direction=(String)ht.get("direction");
 
         // a "0" matter sid is replaced by the selected column value
         if((ht.get("matter_sid")!=null)&&(((String)ht.get("matter_sid")).compareTo("0")==0)&&(ht.get("colname")!=null)&&(((String)ht.get("colname")).compareTo("")!=0))
         {
             ht.put("matter_sid",ht.get("colname"));
         }
            
            
          if(ht.get("colname")==null)
              ht.put("colname","");

          new bl_sto_services();
          defcurrency=bl_sto_services.getdefaultcurrencystr(c, ht);
          if(defcurrency==null)
              throw new Exception("uma_defcurrency_missing");
            ht.put("defcur",defcurrency);
            
         String in_pars=(String)ht.get("pars");
            String[] sa=in_pars.split(";");
            String level=(String)ht.get("level");
            if(level==null)
              {
                  level="1";
                   ht.put("level",level);
              }
            
            try
            {
                level=level.split(";")[0];
            }
            catch(Exception e)
            {
               level="1";
            }
            if(level==null)
                level="1";
            if(sa==null)
                throw new Exception("empty_parameter");
            if(sa.length<2)
                throw new Exception("empty_parameter");
            literalValue((String)ht.get("level"));
            literalValue((String)ht.get("colname"));
        Vector v_tvp=null;
       Hashtable tvpht=new Hashtable();  
           storeSessionParam(ht,tvpht);
       bl_law_mainservices lawsrv=new bl_law_mainservices();
        v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_sales_forg;"+level);
    
          if("1".compareTo(level)==0||"11".compareTo(level)==0)
          {
            // pars: begin date;end date
            try
              {
                     if(sa==null)
                            throw new Exception("empty_parameter");
                     if(sa.length<2)
                            throw new Exception("empty_parameter"); 

                 String bd=sa[0];
                 String ed=null;
                try{ed=sa[1];}catch(Exception e){ed="";}
                 if(bd==null)
                     throw new Exception("empty_parameter");

                 ht.put("bd",literalValue(bd));
                 ht.put("ed",literalValue(ed));
                 ht.put("tag0","");
                 ht.put("tag1","");
                 ht.put("tag2","");
                 ht.put("tag3","");
                 ht.put("tag4","");

                    if(ht.get("matter_sid")!=null)
                        ht.put("matter_cond","  AND SID="+Long.parseLong(((String)ht.get("matter_sid")).trim()));
                    else
                        ht.put("matter_cond","");

                       
                    ht.put("partner_cond","");

              sqltxt="SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID,CASE WHEN A.ID_MN=2 THEN 'green' ELSE 'black' END AS FGCOLOR,P.N AS stkpartnertable_frm_name,COALESCE(AD.name,'') AS stkpartner_frm_addr0010,M.N AS TITLE,to_char(A.MD,'{dateformat}') AS msg_date_hdr,MN_REG.{lang} AS store_frm_mn,ROUND(COALESCE(COALESCE(OFIO.NET,OFI.NET),MI.NET)) AS store_frm_netto,CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZT.NAR,MI.PR) ELSE CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END END AS umassbt_frm_ssbt_nar,CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZ_REG.{lang},'{defcur}') ELSE COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) END AS umasskf_frm_sskf_pz_id,CASE WHEN A.ID_MN<>2 THEN CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)||' ('||BSZ.P_ID_SZ||')' ELSE OFIO.NR_B END AS umasskf_frm_belsosorszam,CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR AS multihead_frm_numberdef "
                + "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN IN (2,1,18) AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK<>1) MI ON MI.ID_MH=A.ID "
                + "JOIN {session_schema}.STO_MN MN ON A.ID_MN=MN.ID JOIN {session_schema}.ALL_REG MN_REG ON MN_REG.ID=MN.ID_REG JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 {matter_cond} "
                + "LEFT JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID AND A.ID_MN=2 LEFT JOIN {session_schema}.OFI_C OFI ON OFI.ID_MI=MI.ID AND A.ID_MN IN (1,19) "
                + "LEFT JOIN {session_schema}.STK_P P ON A.SID_CO=P.SID AND P.IV=1 {partner_cond} "
                + "LEFT JOIN {session_schema}.v_stk_address AD ON A.SID_AD=AD.SID_AD "
                + "LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID "
                + "LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ "
                + "LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "
                + "LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "
                + "ORDER BY A.MD,M.N,P.N";


           }
           catch(Exception e)
             {
               QueryResponse qrt=new QueryResponse();
                qrt.setJavaMsg(e.getMessage());
                qrt.setSuccess(false);
                qrt.setStatus("4");
                return qrt;
             }
           qr=bl_sto_services.sto_table(c,ht,sqltxt,"multielem_frm_m",null);   
          }
          else if("111".compareTo(level)==0)
          {
           // matter header data: the third parameter is the matter sid
           Hashtable parht=new Hashtable();
           parht.put("lang",ht.get("lang"));

            parht.put("search_name","stkmatter_mfrm");
            ht.put("stkmatter_mfrm_name","Matter Name");
            ht.put("stkmatter_mfrm_me","Unit");
            ht.put("stkmatter_mfrm_tax","Tax Rate");
            ht.put("stkmatter_mfrm_vtsz","Trade Id");
            ht.put("stkmatter_mfrm_code","Article number");
 
            Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
            ht.putAll((Hashtable)par_langht.get("langht"));
            

        ht.put("bd","");
        ht.put("ed","");
        ht.put("curid","");
        ht.put("mattersid",String.valueOf(Long.parseLong(sa[2].trim())));
 
 String title="msg_name_hdr";
   sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "+             
    "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "+                    
    "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "+
    "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "+
    "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "+
    "UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME  "+
    "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
      " FROM {session_schema}.STK_MGR_A AA "+ 
      " JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
    "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
               " FROM {session_schema}.STK_MGR_AV "+
               " WHERE IV=1 AND SID_E={mattersid} "+
              " UNION "+ 
               " SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
               " FROM {session_schema}.STK_MGR_A_IDV AV "+
              " JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
              " WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "+  
    " ) "+
            " ORDER BY 4,2";
         if(sqltxt!=null)
         {     
          qr=bl_sto_services.sto_table(c,ht,sqltxt,title,null);  
         }
            
          }

        if((qr!=null)&&(v_tvp!=null))
            qr.addElement("v_tvp", v_tvp);
            
        }
       catch(Exception e)
       {
         sc.log("matter_sales_forg error",e);
         qr=new QueryResponse();
         qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
         qr.setSuccess(false);
         qr.setStatus("4");
       }               

        return qr;
    }

    private static String literalValue(String s) throws Exception
    {
        if(s!=null&&s.indexOf('\'')>=0)
            throw new Exception("invalid_parameter");
        return s;
    }

    public QueryResponse partner_sales_forg(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sqltxt = null;
        String direction = null;
        String defcurrency = null;
        try {
            direction = (String) ht.get("direction");

            if (ht.get("partner_sid") != null && ((String) ht.get("partner_sid")).compareTo("0") == 0) {
                if (ht.get("colname") != null && ((String) ht.get("colname")).compareTo("") != 0) {
                    ht.put("partner_sid", ht.get("colname"));
                }
            }
            if (ht.get("colname") == null) {
                ht.put("colname", "");
            }
            new bl_sto_services();
            defcurrency = bl_sto_services.getdefaultcurrencystr(c, ht);
            if (defcurrency == null) {
                throw new Exception("uma_defcurrency_missing");
            }
            ht.put("defcur", defcurrency);

            /*          PREPARE PARAMETERS           */
            String in_pars = (String) ht.get("pars");
            String[] sa = in_pars.split(";");

            String level = (String) ht.get("level");
            if (level == null) {
                level = "1";
                ht.put("level", level);
            }
            try {
                level = level.split(";")[0];
            } catch (Exception e) {
                level = "1";
            }
            if (level == null) {
                level = "1";
            }
            if (sa == null) { //üres paramétermező
                throw new Exception("empty_parameter");
            }
            if (sa.length < 2) {
                throw new Exception("empty_parameter");
            }

            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);

            bl_law_mainservices lawsrv = new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_partnerorderslist" +";"+ level);

            // levels 1 and 11: sales list for the date range; level 111: matter details
            if (level.compareTo("1") == 0 || level.compareTo("11") == 0) {
                String title = "multielem_frm_m";
                try {
                    if (sa == null) { //üres paramétermező
                        throw new Exception("empty_parameter");
                    }
                    if (sa.length < 2) {
                        throw new Exception("empty_parameter");
                    }

                    String bd = sa[0];
                    String ed = "";
                    try {
                        ed = sa[1];
                    } catch (Exception e) {
                        ed = "";
                    }
                    if (bd == null) {
                        throw new Exception("empty_parameter");
                    }
                    ht.put("bd", sqlText(bd));
                    ht.put("ed", sqlText(ed));
                    ht.put("colname", sqlText((String) ht.get("colname")));
                    ht.put("tag0", "");
                    ht.put("tag1", "");
                    ht.put("tag2", "");
                    ht.put("tag3", "");
                    ht.put("tag4", "");
                    if (ht.get("partner_sid") != null) {
                        ht.put("partner_cond", "  AND SID=" + sqlNumber((String) ht.get("partner_sid")));
                    } else {
                        ht.put("partner_cond", "");

                    }
                    ht.put("matter_cond", "");

                    sqltxt =
                            "SELECT "
                            + "        '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID, "
                            + "        CASE WHEN A.ID_MN=2 THEN 'green' ELSE 'black' END AS FGCOLOR, "
                            + "        P.N AS stkpartnertable_frm_name, "
                            + "        COALESCE(AD.name,'') AS stkpartner_frm_addr0010, "
                            + "        M.N AS TITLE,  "
                            + "        to_char(A.MD,'{dateformat}') AS msg_date_hdr, "
                            + "        MN_REG.{lang} AS store_frm_mn, "
                            + "        ROUND(COALESCE(COALESCE(OFIO.NET,OFI.NET),MI.NET)) AS store_frm_netto, "
                            + "        CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZT.NAR,MI.PR) ELSE     "
                            + "                        CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE "
                            + "                       KSZT.NAR END END AS umassbt_frm_ssbt_nar, "
                            + "        CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZ_REG.{lang},'{defcur}') ELSE COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) END AS umasskf_frm_sskf_pz_id, "
                            + "        CASE WHEN A.ID_MN<>2 THEN CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)||' ('||BSZ.P_ID_SZ||')' ELSE OFIO.NR_B END AS umasskf_frm_belsosorszam,"
                            + "        CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR AS multihead_frm_numberdef "
                            + "                 "
                            + "FROM  "
                            + "       (SELECT * "
                            + "        FROM {session_schema}.STO_MH "
                            + "        WHERE ID_MN IN (2,1,18) AND IV=1 AND IR=1 AND  "
                            + "                 ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) "
                            + "                                               ) A  "
                            + "JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK<>1) MI  "
                            + "ON MI.ID_MH=A.ID "
                            + "JOIN {session_schema}.STO_MN MN ON A.ID_MN=MN.ID "
                            + "JOIN {session_schema}.ALL_REG MN_REG ON MN_REG.ID=MN.ID_REG "
                            + "JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 {matter_cond} "
                            + "LEFT JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID AND A.ID_MN=2 "
                            + "LEFT JOIN {session_schema}.OFI_C OFI ON OFI.ID_MI=MI.ID AND A.ID_MN IN (1,19) "
                            + "LEFT JOIN {session_schema}.STK_P P ON A.SID_CO=P.SID AND P.IV=1 {partner_cond} "
                            + "LEFT JOIN {session_schema}.v_stk_address AD ON A.SID_AD=AD.SID_AD "
                            + "LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH "
                            + "LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID "
                            + "LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI "
                            + "LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID "
                            + "LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI "
                            + "LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ "
                            + "LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID "
                            + "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "
                            + "LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "
                            + "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "
                            + "    ORDER BY A.MD,M.N,P.N ";

                } catch (Exception e) {
                    qr = new QueryResponse();
                    qr.setJavaMsg(e.getMessage());
                    qr.setSuccess(false);
                    qr.setStatus("4");
                    return qr;
                }
                qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);


            } else if (level.compareTo("111") == 0) {

                Hashtable parht = new Hashtable();
                parht.put("lang", ht.get("lang"));

                parht.put("search_name", "stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name", "Matter Name");
                ht.put("stkmatter_mfrm_me", "Unit");
                ht.put("stkmatter_mfrm_tax", "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz", "Trade Id");
                ht.put("stkmatter_mfrm_code", "Article number");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                ht.put("bd", "");
                ht.put("ed", "");
                ht.put("curid", "");
                ht.put("mattersid", sqlNumber((String) sa[2]));
                String title = "msg_name_hdr";
                sqltxt = "("
                        + " SELECT "
                        + "           '{level}#{bd};{ed};{curid};{mattersid}' AS ID, "
                        + "           '{stkmatter_mfrm_name}' AS TITLE, "
                        + "           A.N AS msg_value_hdr, "
                        + "           '0' AS TAG0, "
                        + "           A.IC AS ICONNAME "
                        + " FROM "
                        + "           {session_schema}.v_stk_matter_lst A "

                        + " WHERE SID={mattersid} "
                        + ") "
                        + " UNION "
                        + "("
                        + "SELECT "
                        + "          '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"
                        + "          '{stkmatter_mfrm_code}' AS TITLE, "
                        + "          CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr, "
                        + "          '1' AS TAG0, "
                        + "          'param' AS ICONNAME"
                        + " FROM {session_schema}.v_stk_matter_lst A "
                        + " WHERE A.SID={mattersid} "
                        + ") "
                        + "UNION "
                        + "(SELECT "
                        + "          '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"
                        + "          '{stkmatter_mfrm_me}' AS TITLE, "
                        + "           CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr, "
                        + "           '2' AS TAG0, "
                        + "           'param' AS ICONNAME"
                        + " FROM {session_schema}.v_stk_matter_lst A "
                        + " JOIN {session_schema}.ALL_REG B "
                        + " ON A.ME=B.ID "
                        + " AND A.SID={mattersid} "
                        + ") "
                        + "UNION "
                        + "(SELECT "
                        + "          '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"
                        + "          '{stkmatter_mfrm_tax}' AS TITLE, "
                        + "           CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr, "
                        + "           '3' AS TAG0, "
                        + "           'param' AS ICONNAME"
                        + " FROM {session_schema}.v_stk_matter_lst A "
                        + " JOIN {session_schema}.ALL_REG B "
                        + " ON A.TAX=B.ID "
                        + " AND A.SID={mattersid} "
                        + ") "
                        + "UNION "
                        + "(SELECT   "
                        + "          '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"
                        + "          '{stkmatter_mfrm_vtsz}'AS TITLE, "
                        + "           CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr, "
                        + "           '4' AS TAG0, "
                        + "           'prop' AS ICONNAME"
                        + " FROM {session_schema}.v_stk_matter_lst A "
                        + " JOIN {session_schema}.ALL_REG B "
                        + " ON A.VTSZ=B.ID "
                        + " AND A.SID={mattersid} "
                        + ") "
                        + "UNION "
                        + "(SELECT "
                        + "          '132#{bd};{ed};{curid};{mattersid}' AS ID,"
                        + "          B.ATTRNAME AS TITLE ,"
                        + "           CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr, "
                        + "           '9' AS TAG0, "
                        + "           B.ICON AS ICONNAME"
                        + " FROM"
                        + "       (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME"
                        + "      FROM {session_schema}.STK_MGR_A AA"
                        + "      JOIN {session_schema}.ALL_REG BB"
                        + "      ON AA.ID_REG=BB.ID"
                        + "      AND AA.IV=1"
                        + "      AND AA.IC<>1"
                        + "      AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})"
                        + "   ) B"
                        + " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL"
                        + "           FROM {session_schema}.STK_MGR_AV"
                        + "           WHERE IV=1"
                        + "           AND SID_E={mattersid}"
                        + "          UNION"
                        + "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL"
                        + "           FROM {session_schema}.STK_MGR_A_IDV AV"
                        + "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
                        + "          WHERE AV.IV=1"
                        + "          AND AV.SID_E={mattersid}"
                        + "        ) C"
                        + " ON B.ATTR_ID=C.ATTR_ID"
                        + " ) "
                        + " ORDER BY 4,2";




                if (sqltxt != null) {
                    qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
                }
            }//a matter listának itt kell végződni
            if (qr != null && v_tvp != null) {
                qr.addElement("v_tvp", v_tvp);
            }
        } catch (Exception e) {
            sc.log("matter_sales_forg error", e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    private static String sqlNumber(String s) throws Exception {
        if (s == null || !s.trim().matches("-?\\d+")) {
            throw new Exception("invalid_parameter");
        }
        return s.trim();
    }

    private static String sqlText(String s) {
        return s == null ? null : s.replace("'", "''");
    }

	public QueryResponse 
	matter_storemove_forg(Connection c,Hashtable ht){
		QueryResponse qr=new QueryResponse();
		String sqltxt=null;
		
		String direction=null;
		String defcurrency=null;
		
		try{
			direction=(String)ht.get("direction");
			if (ht.get("matter_sid")!=null && ((String)ht.get("matter_sid")).compareTo("0")==0)
				if (ht.get("colname")!=null && ((String)ht.get("colname")).compareTo("")!=0) ht.put("matter_sid", ht.get("colname"));
			
			if (ht.get("colname")==null)
				ht.put("colname",""); 
			
			bl_sto_services stoserv=new bl_sto_services();
			defcurrency=stoserv.getdefaultcurrencystr (c,ht);
			if (defcurrency==null) throw new Exception("uma_defcurrency_missing");
			ht.put("defcur",defcurrency);		
			
			String in_pars=(String)ht.get("pars");
			String[] sa=in_pars.split(";");
			String level=(String)ht.get("level");
			
							
			if (level==null)
			{
				level="1";
				ht.put("level",level);
			}
			
			try{
				level=level.split(";")[0];
			}catch(Exception e){
				level="1";
			}
			
			if (level==null) level="1";							
				
			if (sa==null) throw new Exception("empty_parameter");
			if (sa.length<2) throw new Exception("empty_parameter");
			
			Hashtable tvpht=new Hashtable();
			storeSessionParam(ht, tvpht);			
			bl_law_mainservices lawsrv=new bl_law_mainservices();
			Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_sales_forg;"+level);
				
			if (level.compareTo("1")==0||level.compareTo("11")==0){
				try{
					if (sa==null) throw new Exception("empty_parameter");
					if (sa.length<2) throw new Exception("empty_parameter"); 
							
					String bd=sa[0];			
					String ed;
					try{							
						ed=sa[1];
					}catch(Exception e){ed="";};
							
					if (bd==null) throw new Exception("empty_parameter");
					ht.put("bd",sqlLiteral(bd));
					ht.put("ed",sqlLiteral(ed));
					ht.put("tag0","");
					ht.put("tag1","");
					ht.put("tag2","");
					ht.put("tag3","");
					ht.put("tag4","");
					if (ht.get("matter_sid")!=null)
						ht.put("matter_cond","  AND SID="+sqlNumber(ht.get("matter_sid")));
					else 
						ht.put("matter_cond","");	
						
				}catch (Exception e){
					qr=new QueryResponse();
					qr.setJavaMsg(e.getMessage());
					qr.setSuccess(false);		
					qr.setStatus("4");
					
					return qr;
				}

				sqltxt=" SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID,\n"
							+ "CASE WHEN A.ID_MN=2 THEN 'green' ELSE 'black' END AS FGCOLOR,\n"
							+ "P.N AS stkpartnertable_frm_name,\n"
							+ "COALESCE(AD.name,'') AS stkpartner_frm_addr0010,\n"
							+ "M.N AS TITLE,to_char(A.MD,'{dateformat}') AS msg_date_hdr,\n"
							+ "MN_REG.{lang} AS store_frm_mn,\n"
							+ "ROUND(COALESCE(COALESCE(OFIO.NET,OFI.NET),MI.NET)) AS store_frm_netto,\n"+
							"COALESCE(PCKM.N,'') As packname,\n"+
							"PCK.NET AS packnetto,\n"+
							"CASE WHEN PCK.NET=0 THEN 0 ELSE COALESCE(ROUND(MI.NET/PCK.NET,2),0) END fuv_net_hdr,\n"+
							"CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZT.NAR,MI.PR) ELSE "+
							"CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END END AS umassbt_frm_ssbt_nar,\n"+
							"CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZ_REG.{lang},'{defcur}') ELSE COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) END AS umasskf_frm_sskf_pz_id,\n"+
							"CASE WHEN A.ID_MN<>2 THEN CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)||' ('||BSZ.P_ID_SZ||')' ELSE"+
							" OFIO.NR_B END AS umasskf_frm_belsosorszam,\n"+
							
							"CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR AS multihead_frm_numberdef,"+
							"COALESCE(OFIO.NR_O,'') AS ordc_frm_connectstr\n"+
							"            FROM (SELECT * FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND " +
									"((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A \n" + 
							"            JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID \n" +
							"            JOIN {session_schema}.STO_MN MN ON A.ID_MN=MN.ID \n" +
							"            JOIN {session_schema}.ALL_REG MN_REG ON MN_REG.ID=MN.ID_REG \n" +		
							"            JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID {matter_cond} \n" +
							"            LEFT JOIN (SELECT * FROM public.STO_MI WHERE IV=1 AND IPCK=1) PCK ON PCK.ID=MI.ID_IN \n"+
							"            LEFT JOIN {session_schema}.v_stk_matter_lst PCKM ON PCK.SID_M=PCKM.SID\n"+
							
							"            LEFT JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID AND A.ID_MN=2 \n" +
							"            LEFT JOIN {session_schema}.OFI_C OFI ON OFI.ID_MI=MI.ID AND A.ID_MN IN (1,19) \n"+		
							"            LEFT JOIN {session_schema}.STK_P P ON A.SID_CO=P.SID AND P.IV=1 AND A.ID_MN IN (1,2,19)\n" +
							"            LEFT JOIN {session_schema}.STO_S S_CO ON A.SID_CO=S_CO.ID AND A.ID_MN NOT IN (1,2,19)\n" +
							"            LEFT JOIN {session_schema}.v_stk_address AD ON A.SID_AD=AD.SID_AD \n"+
							"            LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH \n" +
							"            LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID \n" +
							"            LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI \n" +
							"            LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID \n" +
							"            LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI \n" +
							"            LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ \n" +
							"            LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID \n" +
							"            LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH \n" +
							"            LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID \n" +
							"            LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID"+
							" ORDER BY A.MD,M.N,P.N";
						
				qr=bl_sto_services.sto_table(c, ht, sqltxt,"multielem_frm_m",null);
			}	
				
			if (level.compareTo("111")==0){
				Hashtable parht=new Hashtable();
				parht.put("lang",ht.get("lang"));
				parht.put("search_name","stkmatter_mfrm");
				ht.put("stkmatter_mfrm_name","Matter Name");
				ht.put("stkmatter_mfrm_me","Unit");
				ht.put("stkmatter_mfrm_tax","Tax Rate");
				ht.put("stkmatter_mfrm_vtsz","Trade Id");
				ht.put("stkmatter_mfrm_code","Article number");
				Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);		
				ht.putAll((Hashtable)par_langht.get("langht"));
				
				ht.put("bd","");
				ht.put("ed","");				
				ht.put("curid","");
				ht.put("mattersid",sqlNumber(sa[2]));		

				String title="msg_name_hdr";
			
				sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " +
						" FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION " + 
						"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE," +
						"CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME" +
						" FROM {session_schema}.v_stk_matter_lst A  " + 
						"WHERE A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
						"'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0," +
						"'param' AS ICONNAME " +
						"FROM {session_schema}.v_stk_matter_lst A  " + 
						"JOIN {session_schema}.ALL_REG B ON A.ME=B.ID " +
						"AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE," +
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0," +
						"'param' AS ICONNAME  " + 
						"FROM {session_schema}.v_stk_matter_lst A " +
						"JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID " +
						"AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE," +
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0," + 
						"'prop' AS ICONNAME  "+
						"FROM {session_schema}.v_stk_matter_lst A  " +
						"JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID "+
						"AND A.SID={mattersid}) UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,"+
						"CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
						"'9' AS TAG0,B.ICON AS ICONNAME "+
						" FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME"+					
						"       FROM {session_schema}.STK_MGR_A AA" +
						"       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B"+
						" LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL"+
						"            FROM {session_schema}.STK_MGR_AV"+
						"            WHERE IV=1 AND SID_E={mattersid}"+
						"           UNION "+
						"            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL"+
						"            FROM {session_schema}.STK_MGR_A_IDV AV"+
						"           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"+
						"           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID )" +
						" ORDER BY 4,2";
				
				if (sqltxt!=null){				
					qr=bl_sto_services.sto_table(c, ht, sqltxt,title,null);
					
				}
			}
						
				
			if (qr!=null){
				if (v_tvp!=null) qr.addElement("v_tvp", v_tvp);
			}				
		
		} catch(Exception e){
		
			sc.log("matter_sales_forg error",e);
			
			qr=new QueryResponse();
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);		
			qr.setStatus("4");		
			
		}
		
		return qr;
	}
	
	public QueryResponse 
	matter_sales_forg_prop(Connection c, Hashtable ht)
		{
		QueryResponse qr=null;
		String sqltxt=null;
		String title="";
				
		try{		
			String in_pars=(String)ht.get("pars");
			String[] sa=in_pars.split(";");
			String levelcolname=(String)ht.get("level");
			String level,propid;
			
			if (levelcolname==null) {

				level="1";
				levelcolname="1;"+ht.get("colname");
			}
			
			try{
				level=levelcolname.split(";")[0];
			}catch(Exception e){
				level="1";
				levelcolname="1;"+ht.get("colname");
			}
			
			try{
				propid=levelcolname.split(";")[1];
			}catch(Exception e){
				propid="1";
			}
			
			Hashtable tvpht=new Hashtable();
			storeSessionParam(ht, tvpht);			
			bl_law_mainservices lawsrv=new bl_law_mainservices();
			Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_matter_sales_forg_prop;"+level);
			
			if (level.compareTo("1")==0){
				
				if (sa==null) throw new Exception("empty_parameter");
				if (sa.length<2) throw new Exception("empty_parameter");
				String bd=sa[0];
				String ed=sa[1];
				String attrcond="";
				Hashtable search_ht=(Hashtable)ht.get("searchht");
				
				if (search_ht!=null){
					Enumeration keys=search_ht.keys();
					int count=0;
					while (keys.hasMoreElements()){
						String key=(String)keys.nextElement();
						String val=(String)search_ht.get(key);
						// quotes in the search value are doubled so it stays inside the SQL literal
						String safeval=(val==null)?null:val.replace("'","''");
						attrcond+=((count==0)?" AND (":" OR ")+"(A.ID="+sqlNumber(key)+" AND UPPER(AV.VAL) LIKE UPPER('"+safeval+"'))";
						count++;					
					}
					if (attrcond.trim().length()!=0) 
						attrcond+=")";
				}
				
				ht.put("propid",sqlNumber(propid));
				ht.put("bd",sqlLiteral(bd));
				ht.put("ed",sqlLiteral(ed));		
				ht.put("attr_cond", attrcond);

				title="stkpartnertable_frm_attrname";
				sqltxt="SELECT COALESCE(AV.VAL,'?') AS TITLE,TERMEK.N AS order_frm_prodret_matter," +
									"A.partnername AS mb_frm_cust," +
									"COALESCE(M_KISZ.N,'' ) AS mb_frm_pack_title," +
									"ROUND(SUM(A.NET)) AS uma_sales_volumen," +									 
									"ME.{lang} AS stkmatter_mfrm_me " +
						"FROM (SELECT P.N as partnername,CASE WHEN KSZF.C2<>1 THEN KSZT.AT_SID ELSE MIKI.SID_M END AS SID_M,CASE WHEN KSZF.C2<>1 THEN KSZT.KSZN_SID ELSE KISZ.SID_M END AS KISZ_SID,CASE WHEN KSZF.C2<>1 THEN KSZT.MEN ELSE OFI.NET END AS NET " +
									"FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE D_T >= to_timestamp('{bd} 00:00:00','{timeformat}') AND D_T <=to_timestamp('{ed} 23:59:59','{timeformat}')) KSZF " +
									"JOIN {session_schema}.v_stk_partner_lst P ON P.SID=KSZF.VP_SID " +
									"JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID_SZ=KSZF.ID " +
									"JOIN {session_schema}.OFI_OC OFI ON OFI.ID_BI=KSZT.ID " +
									"LEFT JOIN {session_schema}.STO_MI MIKI ON OFI.ID_MI=MIKI.ID " +
									"LEFT JOIN {session_schema}.STO_MI KISZ ON KISZ.ID=MIKI.ID_IN) A " +
						"JOIN {session_schema}.v_stk_matter_lst TERMEK ON A.SID_M=TERMEK.SID " +
						"LEFT JOIN {session_schema}.ALL_REG ME   ON TERMEK.ME=ME.ID "+
						"LEFT JOIN ((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) "+					
						"UNION "+
						"(SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV ON AV.SID_E=TERMEK.SID AND AV.ID_A={propid} AND AV.IV=1 " +
								"LEFT JOIN {session_schema}.v_stk_matter_lst M_KISZ ON A.KISZ_SID=M_KISZ.SID " +						
						"WHERE TERMEK.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_A WHERE ID={propid})) "+
						"GROUP BY a.partnername,AV.VAL,TERMEK.N,ME.{lang},mb_frm_pack_title "+
						"ORDER BY AV.VAL,TERMEK.N,mb_frm_pack_title";
					
				
			}
			
			if (level.compareTo("132")==0){

				ht.put("curid","32");
				ht.put("bd","");
				ht.put("ed","");
				
				Hashtable parht=new Hashtable();
				parht.put("lang",ht.get("lang"));
				parht.put("search_name","stkmatter_mfrm");
				ht.put("stkmatter_mfrm_name","Matter Name");
				ht.put("stkmatter_mfrm_me","Unit");
				ht.put("stkmatter_mfrm_tax","Tax Rate");
				ht.put("stkmatter_mfrm_vtsz","Trade Id");
				ht.put("stkmatter_mfrm_code","Article number");
				Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);		
				ht.putAll((Hashtable)par_langht.get("langht"));
				ht.put("mattersid", sqlNumber(sa[2]));
				
				title="msg_name_hdr";
			
				sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " +
						" FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION " + 
						"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE," +
						"CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME" +
						" FROM {session_schema}.v_stk_matter_lst A  " + 
						"WHERE A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
						"'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0," +
						"'param' AS ICONNAME " +
						"FROM {session_schema}.v_stk_matter_lst A  " + 
						"JOIN {session_schema}.ALL_REG B ON A.ME=B.ID " +
						"AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE," +
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0," +
						"'param' AS ICONNAME  " + 
						"FROM {session_schema}.v_stk_matter_lst A " +
						"JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID " +
						"AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE," +
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0," + 
						"'prop' AS ICONNAME  "+
						"FROM {session_schema}.v_stk_matter_lst A  " +
						"JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID "+
						"AND A.SID={mattersid}) UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,"+
						"CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
						"'9' AS TAG0,B.ICON AS ICONNAME "+
						" FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME"+					
						"       FROM {session_schema}.STK_MGR_A AA" +
						"       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B"+
						" LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL"+
						"            FROM {session_schema}.STK_MGR_AV"+
						"            WHERE IV=1 AND SID_E={mattersid}"+
						"           UNION "+
						"            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL"+
						"            FROM {session_schema}.STK_MGR_A_IDV AV"+
						"           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"+
						"           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID )" +
						" ORDER BY 4,2";
			}
								
			if (sqltxt!=null){				
				qr=bl_sto_services.sto_table(c, ht, sqltxt,title,null);
				
			}
				
			if (qr!=null){
				if (v_tvp!=null) qr.addElement("v_tvp", v_tvp);
			}

									
		}catch (Exception e){
			
			sc.log("menu_matter_sales_forg_prop error",e);
			
			qr=new QueryResponse();
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);		
			qr.setStatus("4");		
			
		}
	
		return qr;
	}
	
	private static String sqlNumber(Object o) {
		String s=String.valueOf(o).trim();
		Long.parseLong(s);
		return s;
	}
	
	private static String sqlLiteral(String s) {
		return (s==null)?null:s.replace("'","''");
	}
	
	/**
	 * Price rule archive: level 1 lists sales and delivery prices side by side,
	 * level 11 lists the properties of one matter.
	 */
	public QueryResponse pricerule_rate_customer_archive (Connection c,Hashtable ht) {
		
    	QueryResponse qr=new QueryResponse();
    	String sqltxt = null;
    	String direction = null;
    	
		try {
			direction = (String) ht.get("direction");
			String in_pars=(String)ht.get("pars");
			String[] sa=in_pars.split(";");
			String level = (String)ht.get("level");
			if (level==null) {
				level = "1";
				ht.put("level", level);
			}
			try {
				level = level.split(";")[0];
			} catch (Exception e) {
				level = "1";
			}
			if (level==null) level = "1";
			
			if (sa==null) throw (new Exception("empty_parameter")) ;
			if (sa.length <2) throw (new Exception("empty_parameter")) ;
			
			Hashtable tvpht = new Hashtable();
			storeSessionParam(ht,tvpht);
			bl_law_mainservices lawsrv= new bl_law_mainservices();
			Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_pricerate_archive;"+level);
			
			if (level.compareTo("1")==0) {
					try {
						if (sa==null) throw (new Exception("empty_parameter")) ;
						if (sa.length <2) throw (new Exception("empty_parameter")) ;
						String bd=sa[0];
						String ed;
						try {
						   ed =sa[1];
						}
						catch (Exception e) {
						   ed="";	
						}
						if (bd==null) throw (new Exception("empty_parameter")) ;
				
						ht.put("level", sqlText((String)ht.get("level")));
						ht.put("bd",sqlText(bd));
						ht.put("ed",sqlText(ed));
						ht.put("tag0", "");
						ht.put("tag1", "");
						ht.put("tag2", "");
						ht.put("tag3", "");
						ht.put("tag4", "");

						if (ht.get("partner_sid")!=null) {
							if (ht.get("partner_sid") instanceof String) ht.put("partner_sid", sqlText((String)ht.get("partner_sid")));
							ht.put("partner_cond"," AND SID_P='"+ht.get("partner_sid")+"'");
							if (direction.compareTo("0")==0) {
								sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR) AS ID , M.N AS TITLE,M.CD AS umassk_mattercode,CASE WHEN P.N IS NULL THEN '' ELSE P.N END AS prc_deliver_name," + 
										"ROUND(B.PR,2) AS prc_rule_delivery_price,CASE WHEN REGD.{lang} IS NULL THEN '' ELSE REGD.{lang} END AS umassbf_frm_ssbf_pz_id, ROUND(A.PR,2) AS prc_rule_sales_price," + 
										"CASE WHEN PZ.{lang} IS NULL THEN '' ELSE PZ.{lang} END AS umassbf_frm_ssbf_pz_id,CASE WHEN A.PR=0 THEN 0.00 ELSE ROUND((A.PR-B.PR)/A.PR*100,2) END AS prc_pricerate," + 
										"CASE WHEN A.ED>B.ED OR B.ED IS NULL THEN SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) ELSE SUBSTRING(to_char(B.ED,'{timeformat}'), 1,19) END AS msg_datebegin," + 
										"CASE WHEN A.XD IS NULL  AND B.XD IS NULL THEN '' ELSE     CASE WHEN A.XD IS NOT NULL AND (A.XD<B.XD OR B.XD IS NULL) THEN SUBSTRING(to_char(A.XD,'{timeformat}'),1,19)"+
										"    ELSE SUBSTRING(to_char(B.XD,'{timeformat}'),1,19) END END AS msg_dateend," + 
										"CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack,CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality "+
										"/*,  A.ED AS A_ED,A.XD AS A_XD, B.ED AS B_ED,B.XD AS B_XD,B.PR  AS B_PR*/"+
										" FROM {session_schema}.PRC_RL A " + 
										"JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " + 
										"LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID  " + 
										"LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID "+
										"LEFT JOIN {session_schema}.PRC_RL_D B ON A.SID_M=B.SID_M AND (A.ID_QL_REG=B.ID_QL_REG OR (A.ID_QL_REG IS NULL AND B.ID_QL_REG IS NULL)) AND (A.SID_PCK=B.SID_PCK OR (A.SID_PCK IS NULL OR B.SID_PCK IS NULL))"+ 
										" AND A.ID_CUR=B.ID_CUR AND ((A.ED>=B.ED AND (B.XD IS NULL  OR A.ED<=B.XD)) OR (A.ED<=B.ED AND (A.XD IS NULL OR B.ED<=A.XD))) "+
										"LEFT JOIN {session_schema}.STK_P P ON B.SID_P=P.SID AND P.IV=1 " +
										"LEFT JOIN {session_schema}.ALL_REG REGD ON REGD.ID=B.ID_CUR " + 
										"WHERE  ((A.ED >= to_timestamp('{bd} 0:00:00','{timeformat}') OR (A.XD IS NULL)) AND (A.XD IS NULL OR A.XD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))" +
										" AND A.SID_P='{partner_sid}' ORDER BY PZ.{lang},M.N,9,10";
								} else {
									sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR) AS ID , M.N AS TITLE,M.CD AS umassk_mattercode,CASE WHEN P.N IS NULL THEN '' ELSE P.N END AS umasskf_frm_sskf_vp_sid_nm_lkp,"+
										"ROUND(A.PR,2) AS prc_rule_delivery_price, CASE WHEN REGD.{lang} IS NULL THEN '' ELSE REGD.{lang} END AS umassbf_frm_ssbf_pz_id, ROUND(B.PR,2) AS prc_rule_sales_price," + 
										"CASE WHEN PZ.{lang} IS NULL THEN '' ELSE PZ.{lang} END AS umassbf_frm_ssbf_pz_id, " + 
										"CASE WHEN A.PR=0 THEN 0.00 ELSE ROUND((B.PR-A.PR)/A.PR*100,2) END AS prc_pricerate, " +
										"CASE WHEN A.ED>B.ED OR B.ED IS NULL THEN SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) ELSE SUBSTRING(to_char(B.ED,'{timeformat}'), 1,19) END AS msg_datebegin,  " + 
										"CASE WHEN A.XD IS NULL  AND B.XD IS NULL THEN '' ELSE     CASE WHEN A.XD IS NOT NULL AND (A.XD<B.XD OR B.XD IS NULL) THEN SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) "+
										"   ELSE SUBSTRING(to_char(B.XD,'{timeformat}'),1,19) END END AS msg_dateend, " + 
										"CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack, CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality "+
										"/*,  A.ED AS A_ED,A.XD AS A_XD, B.ED AS B_ED,B.XD AS B_XD,B.PR  AS B_PR*/"+
										" FROM {session_schema}.PRC_RL_D A  " +
										"JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " + 
										"LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID  "+ 
										" LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID  "+
										"LEFT JOIN {session_schema}.PRC_RL B ON A.SID_M=B.SID_M "+
										"      AND (A.ID_QL_REG=B.ID_QL_REG OR (A.ID_QL_REG IS NULL AND B.ID_QL_REG IS NULL)) "+
										"      AND (A.SID_PCK=B.SID_PCK OR (A.SID_PCK IS NULL OR B.SID_PCK IS NULL)) AND A.ID_CUR=B.ID_CUR AND ((A.ED>=B.ED AND (B.XD IS NULL  OR A.ED<=B.XD)) OR (A.ED<=B.ED AND (A.XD IS NULL OR B.ED<=A.XD))) "+
										"LEFT JOIN {session_schema}.STK_P P ON B.SID_P=P.SID AND P.IV=1 " + 
										" LEFT JOIN {session_schema}.ALL_REG REGD ON REGD.ID=B.ID_CUR " + 
										"WHERE  ((A.ED >= to_timestamp('{bd} 0:00:00','{timeformat}') OR (A.XD IS NULL)) AND (A.XD IS NULL OR A.XD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))" + 
										"  AND A.SID_P='{partner_sid}' ORDER BY PZ.{lang},M.N,9,10";
								}
							} else {
								sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR)||';'|| CAST(A.SID_P AS VARCHAR)  AS ID, M.N AS TITLE,M.CD AS umassk_mattercode,CASE WHEN P.N IS NULL THEN '' ELSE P.N END AS prc_deliver_name,C.N AS umasskf_frm_sskf_vp_sid_nm_lkp," +
										"ROUND(B.PR,2) AS prc_rule_delivery_price,CASE WHEN REGD.{lang} IS NULL THEN '' ELSE REGD.{lang} END AS umassbf_frm_ssbf_pz_id, ROUND(A.PR,2) AS prc_rule_sales_price,CASE WHEN PZ.{lang} IS NULL THEN '' ELSE PZ.{lang} END AS umassbf_frm_ssbf_pz_id, " + 
										"CASE WHEN A.PR=0 THEN 0.00 ELSE ROUND((A.PR-B.PR)/A.PR*100,2) END AS prc_pricerate,CASE WHEN A.ED>B.ED OR B.ED IS NULL THEN SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) ELSE SUBSTRING(to_char(B.ED,'{timeformat}'), 1,19) END AS msg_datebegin," + 
										"CASE WHEN A.XD IS NULL  AND B.XD IS NULL THEN '' ELSE     CASE WHEN A.XD IS NOT NULL AND (A.XD<B.XD OR B.XD IS NULL) THEN SUBSTRING(to_char(A.XD,'{timeformat}'),1,19)"+
										"    ELSE SUBSTRING(to_char(B.XD,'{timeformat}'),1,19) END END AS msg_dateend,CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack,CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality "+
										"/*,  A.ED AS A_ED,A.XD AS A_XD, B.ED AS B_ED,B.XD AS B_XD,B.PR  AS B_PR*/"+
										" FROM {session_schema}.PRC_RL A " + 
										"JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " + 
										"JOIN {session_schema}.STK_P C ON C.SID=A.SID_P AND C.IV=1 " + 
										"LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID  "+
										"LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID "+
										"LEFT JOIN {session_schema}.PRC_RL_D B ON A.SID_M=B.SID_M AND (A.ID_QL_REG=B.ID_QL_REG OR (A.ID_QL_REG IS NULL AND B.ID_QL_REG IS NULL))"+ 
										" AND (A.SID_PCK=B.SID_PCK OR (A.SID_PCK IS NULL OR B.SID_PCK IS NULL)) AND A.ID_CUR=B.ID_CUR AND ((A.ED>=B.ED AND (B.XD IS NULL  OR A.ED<=B.XD)) OR (A.ED<=B.ED AND (A.XD IS NULL OR B.ED<=A.XD))) "+
										"LEFT JOIN {session_schema}.STK_P P ON B.SID_P=P.SID AND P.IV=1 "+ 
										"LEFT JOIN {session_schema}.ALL_REG REGD ON REGD.ID=B.ID_CUR " + 
										"WHERE  ((A.ED >= to_timestamp('{bd} 0:00:00','{timeformat}') OR A.XD IS NULL) AND (A.XD IS NULL OR A.XD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) ORDER BY PZ.{lang},C.N,M.N,P.N";
							}
						} catch(Exception e) {
							qr=new QueryResponse();
					    	qr.setJavaMsg(e.getMessage());
					    	qr.setSuccess(false);
					    	qr.setStatus("4");
					    	return qr;
						}
						qr=bl_sto_services.sto_table(c,ht,sqltxt, "multielem_frm_m",null);
			} else if (level.compareTo("11")==0) {
				Hashtable parht = new Hashtable();
				parht.put("lang", ht.get("lang"));
				parht.put("search_name", "stkmatter_mfrm");
		        ht.put("stkmatter_mfrm_name", "Matter Name");
				ht.put("stkmatter_mfrm_me", "Unit");
				ht.put("stkmatter_mfrm_tax", "Tax Rate");
				ht.put("stkmatter_mfrm_vtsz", "Trade Id");
				ht.put("stkmatter_mfrm_code", "Article number");
				Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
				ht.putAll((Hashtable)par_langht.get("langht"));
				ht.put("bd", "");
				ht.put("ed", "");
				ht.put("curid", "");
				ht.put("level", sqlText((String)ht.get("level")));
				ht.put("mattersid", sqlText(sa[2]));
				String title = "msg_name_hdr";
				sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID='{mattersid}') "+
						"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID='{mattersid}') "+
						"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID='{mattersid}') "+
						"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID='{mattersid}') "+
						"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID='{mattersid}') "+
						"UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
						"      FROM {session_schema}.STK_MGR_A AA "+
						"      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = '{mattersid}')) B "+
						"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
						"           FROM {session_schema}.STK_MGR_AV "+
						"           WHERE IV=1 AND SID_E='{mattersid}' "+
						"          UNION "+
						"           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
						"           FROM {session_schema}.STK_MGR_A_IDV AV "+
						"          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
						"          WHERE AV.IV=1 AND AV.SID_E='{mattersid}') C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2";
				if (sqltxt != null) qr=bl_sto_services.sto_table(c,ht,sqltxt, title,null);
			}
			if (qr!=null && v_tvp!=null) qr.addElement("v_tvp", v_tvp);
    	} catch (Exception e) {
    	     sc.log("pricerule_rate_customer_archive error", e);
     		 qr=new QueryResponse();
    		 qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
			 qr.setSuccess(false);
			 qr.setStatus("4");
    	} 
    	return qr;
		
	}
 
 
public  QueryResponse pricerule_customer_archive(Connection ctx, Hashtable ht_in) {
    QueryResponse respti = null;

    String direction = null;
    String sqltxt = null;
    try {
      respti = new QueryResponse();

 direction = (String)ht_in.get("direction");

 String in_pars  =  (String)ht_in.get("pars"); 

String[] rc = in_pars.split(";");
String level  =  (String)ht_in.get("level");
if ( level == null  ) {
  level = "1";
  ht_in.put("level",level);
}

// only the first ';'-separated part of the level is used
try {
 level = level.split(";")[0];
} catch (Exception e2) {
  level = "1";
}

    if ( level == null  ) {
      level = "1";
    }



if ( rc  == null  ) 
{
throw new Exception("empty_parameter");
}

if ( rc.length < 2 ) 
{
throw new Exception("empty_parameter");
}

 Hashtable ht_tvp = new Hashtable();
 storeSessionParam(ht_in, ht_tvp);
 bl_law_mainservices blc = new bl_law_mainservices();
 Vector v_tvp = blc.getdata_tv_props(ctx, ht_tvp,"menu_pricerule_archives;" + level);

if (level.compareTo("1") == 0) { 

 try {

  if ( rc  == null  ) 
 {
   throw new Exception("empty_parameter");
 }

  if ( rc.length < 2 ) 
  {
    throw new Exception("empty_parameter");
  }
  String bd = rc[0];
  String ed = null;
  try {
     ed = rc[1];
  } catch (Exception e2) {
  ed = "";
  }

  if ( bd == null ) {
      throw new Exception("empty_parameter");
  }

 ht_in.put("bd",sqlText(bd));
 ht_in.put("ed",sqlText(ed));

      ht_in.put("tag0","");
      ht_in.put("tag1","");
      ht_in.put("tag2","");
      ht_in.put("tag3","");
      ht_in.put("tag4","");

 if (direction.compareTo("0") == 0 ) {
          if ( ht_in.get("partner_sid") != null ) {
 ht_in.put("partner_cond", " AND SID_P=" + ht_in.get("partner_sid"));
 sqltxt =
 "SELECT ALL '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR) AS ID " +
 ", M.N AS TITLE" +
 ",M.CD AS umassk_mattercode" +
 ",ROUND(A.PR,2) AS prc_sales_price" +
 ",CASE WHEN PZ.{lang} IS NULL THEN '-1' ELSE PZ.{lang} END AS umassbf_frm_ssbf_pz_id" +
 ",SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) AS msg_datebegin" +
 ",CASE WHEN A.XD IS NULL THEN '' ELSE SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) END AS msg_dateend" +
 ",CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack" +
 ",CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality" +
 ",A.CMT AS msg_note_hdr " +
 " FROM {session_schema}.PRC_RL A " +
 "JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID  " +
 "LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
 "WHERE (A.ED >= to_timestamp('{bd} 0:00:00','{timeformat}') OR (A.XD IS NULL OR A.XD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) {partner_cond} " +
 "ORDER BY PZ.{lang},M.N,A.ED";
        }
        else {
 sqltxt =
 "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR)||';' || CAST(A.SID_P AS VARCHAR) AS ID " +
 ", M.N AS TITLE" +
 ",M.CD AS umassk_mattercode" +
 ", '{tag0}' AS TAG0" +
 ",ROUND(A.PR,2) AS prc_sales_price" +
 ",CASE WHEN PZ.{lang} IS NULL THEN '-1' ELSE PZ.{lang} END AS umassbf_frm_ssbf_pz_id" +
 ",P.N AS umasskf_frm_sskf_vp_sid_nm_lkp" +
 ",SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) AS msg_datebegin" +
 ",CASE WHEN A.XD IS NULL THEN '' ELSE SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) END AS msg_dateend" +
 ",CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack" +
 ",CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality" +
 ",A.CMT AS msg_note_hdr " +
 " FROM {session_schema}.PRC_RL A " +
 "JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID  " +
 "LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
 "JOIN {session_schema}.STK_P P ON A.SID_P=P.SID AND P.IV=1 " +


 "WHERE (A.ED >= to_timestamp('{bd} 0:00:00','{timeformat}') OR (A.XD IS NULL OR A.XD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))  " +
 "ORDER BY P.N,PZ.{lang},M.N,A.ED";
        }
      }
      else {
      if (  ht_in.get("partner_sid") != null ) {
 ht_in.put("partner_cond", " AND SID_P=" + ht_in.get("partner_sid"));
 sqltxt =
 "SELECT ALL '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR) AS ID " +
 ", M.N AS TITLE" +
 ",M.CD AS umassk_mattercode" +
 ",ROUND(A.PR,2) AS prc_sales_price" +
 ",CASE WHEN PZ.{lang} IS NULL THEN '-1' ELSE PZ.{lang} END AS umassbf_frm_ssbf_pz_id" +
 ",SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) AS msg_datebegin" +
 ",CASE WHEN A.XD IS NULL THEN '' ELSE SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) END AS msg_dateend" +
 ",CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack" +
 ",CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality" +
 ",A.CMT AS msg_note_hdr " +
 "FROM {session_schema}.PRC_RL_D A " +
 "JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID " +
 " LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
 "WHERE (A.ED >= to_timestamp('{bd} 0:00:00','{timeformat}') OR (A.XD IS NULL OR A.XD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) {partner_cond} " +
 "ORDER BY PZ.{lang},M.N,A.ED";

          }
        else {
        sqltxt =
 "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR)||';' || CAST(A.SID_P AS VARCHAR) AS ID " +
 ", M.N AS TITLE" +
 ", M.CD AS umassk_mattercode" +
 ", '{tag0}' AS TAG0" +
 ",ROUND(A.PR,2) AS prc_sales_price" +
 ",CASE WHEN PZ.{lang} IS NULL THEN '-1' ELSE PZ.{lang} END AS umassbf_frm_ssbf_pz_id" +
 ",P.N AS prc_deliver_name" +
 ",SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) AS msg_datebegin" +
 ",CASE WHEN A.XD IS NULL THEN '' ELSE SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) END AS msg_dateend" +
 ",CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack" +
 ",CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality" +
 ",A.CMT AS msg_note_hdr " +
 " FROM {session_schema}.PRC_RL_D A " +
 "JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID " +
 " LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
 "JOIN {session_schema}.STK_P P ON A.SID_P=P.SID AND P.IV=1 " +


 "WHERE (A.ED >= to_timestamp('{bd} 0:00:00','{timeformat}') OR (A.XD IS NULL OR A.XD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))  " +
 "ORDER BY P.N,PZ.{lang},M.N,A.ED";
        }
      }

 } catch (Exception e) {
   respti = new QueryResponse();
   respti.setJavaMsg(e.getMessage());
   respti.setSuccess(false);
   respti.setStatus("4");
  return respti;
 }


  respti = bl_sto_services.sto_table(ctx,  ht_in, sqltxt  ,"multielem_frm_m",null);

}
else if (level.compareTo("11") == 0) { 
 Hashtable lang_ht = new Hashtable();
 lang_ht.put("lang",ht_in.get("lang"));
 lang_ht.put("search_name","stkmatter_mfrm");
 ht_in.put("stkmatter_mfrm_name","Matter Name");
 ht_in.put("stkmatter_mfrm_me","Unit");
 ht_in.put("stkmatter_mfrm_tax","Tax Rate");
 ht_in.put("stkmatter_mfrm_vtsz","Trade Id");
 ht_in.put("stkmatter_mfrm_code","Article number");

Hashtable htlang  = bl_law_mainservices.getlang_data(ctx, lang_ht);
ht_in.putAll((Hashtable)htlang.get("langht")); 

ht_in.put("bd", "");
 ht_in.put("ed", "");
 ht_in.put("curid", "");
 ht_in.put("mattersid", sqlText(rc[2]));


 String title = "msg_name_hdr";

sqltxt = "" +
"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0" +
",A.IC AS ICONNAME " +
" FROM {session_schema}.v_stk_matter_lst A WHERE SID='{mattersid}') UNION " + 
"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME " +
"FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID='{mattersid}') UNION " + 
"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME " +
"FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID='{mattersid}') UNION " +
"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0" +
",'param' AS ICONNAME " + 
" FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID='{mattersid}') UNION "+
"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0" +
",'prop' AS ICONNAME " + 
" FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID='{mattersid}') UNION "+

// attribute rows of the matter's groups with their values
"(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE " +
",CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0" +
",B.ICON AS ICONNAME " +
" FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
"      FROM {session_schema}.STK_MGR_A AA " +
"      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN "+
"(SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = '{mattersid}')) B " +
"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
"           FROM {session_schema}.STK_MGR_AV "+
"           WHERE IV=1 AND SID_E='{mattersid}' "+
"          UNION "+
"           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
"           FROM {session_schema}.STK_MGR_A_IDV AV "+
"          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL " +
"          WHERE AV.IV=1 AND AV.SID_E='{mattersid}') C ON B.ATTR_ID=C.ATTR_ID ) "+

"ORDER BY 4,2";

  if (sqltxt != null) {
    respti = bl_sto_services.sto_table(ctx,ht_in, sqltxt, title,null);
  }

}

    if (respti != null) {
       if (v_tvp != null)
            respti.addElement("v_tvp",v_tvp);
    }
  } catch (Exception e) {
    sc.log("pricerule_customer_archive error", e);
    respti = new QueryResponse();
    respti.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
    respti.setSuccess(false);
    respti.setStatus("4");
  }
  return respti;
}

	public QueryResponse pricerule_rate_last(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    sc.log("--------------------------- pricerule_rate_valid");

    String sqltxt = null;
    String direction = null;
    try {
      direction = (String) ht.get("direction");
      String in_pars = (String) ht.get("pars");
      String lang = (String) ht.get("lang");
      String sa[] = in_pars.split(";");
      String level = (String) ht.get("level");

      String systemdate=DateTimeUtility.getSysDate(lang);
      ht.put("systemdate",systemdate);
      if (level == null){
        level = "1";
        ht.put("level",level);
      }
      // only the first ';'-separated part of the level is used
      try{
        level = level.split(";")[0];
      }catch(Exception e){
        level = "1";
      }
      if (level == null){
        level = "1";
      }
      if (sa == null) {
        throw new Exception("empty_parameter");
      }
      else if (sa.length < 2) {
        throw new Exception("empty_parameter"); //minimum requirement for input parameters are valid
      }

      Hashtable tvpht = new Hashtable();
      storeSessionParam(ht, tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();

      Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_pricerate_last;"+level);


      sc.log("level=" + level);

      if (level.compareTo("1") == 0)
      {
        try
        {
          String bd, ed;
          if (sa == null) {
            throw new Exception("empty_parameter");
          }
          else if (sa.length < 2) {
            throw new Exception("empty_parameter"); //minimum requirement for input parameters are valid
          }
          bd = sa[0];
          try{
            ed = sa[1];
          }
          catch (Exception e) {
            ed="";
          }

          if (bd == null) {
            throw new Exception("empty_parameter");
          }
          ht.put("bd", quoteLiteral(bd));
          ht.put("ed", quoteLiteral(ed));
          ht.put("tag0", "");
          ht.put("tag1", "");
          ht.put("tag2", "");
          ht.put("tag3", "");
          ht.put("tag4", "");
          ht.put("level", "11");
          ht.put("colname", "1");

          if (direction == null)
          {
            sqltxt =
                "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR)||';'|| CAST(A.SID_P AS VARCHAR)  AS ID, M.N AS TITLE,"
                + "M.CD AS umassk_mattercode,"
                + "CASE WHEN P.N IS NULL THEN '' ELSE P.N END AS prc_deliver_name,"
                + "ROUND(B.PR,2) AS prc_rule_delivery_price, "
                + "CASE WHEN REGD.{lang} IS NULL THEN '' ELSE REGD.{lang} END AS umassbf_frm_ssbf_pz_id, "
                + "C.N AS umasskf_frm_sskf_vp_sid_nm_lkp,  "
                + "ROUND(A.PR,2) AS prc_rule_sales_price,  "
                +"CASE WHEN PZ.{lang} IS NULL THEN '' ELSE PZ.{lang} END AS umasskf_frm_sskf_pz_id,  "
                +" CASE WHEN A.PR=0 THEN 0.00 ELSE ROUND((A.PR-B.PR)/A.PR*100,2) END AS prc_pricerate,  "
                +" CASE WHEN A.ED>B.ED OR B.ED IS NULL THEN SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) ELSE SUBSTRING(to_char(B.ED,'{timeformat}'), 1,19) END AS msg_datebegin,  "
                +" CASE WHEN A.XD IS NULL  AND B.XD IS NULL THEN '' ELSE "
                + "    CASE WHEN A.XD IS NOT NULL AND (A.XD<B.XD OR B.XD IS NULL) THEN SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) "
                +"   ELSE SUBSTRING(to_char(B.XD,'{timeformat}'),1,19) END END AS msg_dateend,  "
                +" CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack,  "
                +" CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality "
                    + "FROM {session_schema}.PRC_RL A "
                    + "JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 "
                    + "JOIN {session_schema}.STK_P C ON C.SID=A.SID_P AND C.IV=1 "
                    + "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID "
                    + "LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 "
                    + "LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID "
                    + "LEFT JOIN {session_schema}.PRC_RL_D B ON A.SID_M=B.SID_M AND (A.ID_QL_REG=B.ID_QL_REG OR (A.ID_QL_REG IS NULL AND B.ID_QL_REG IS NULL)) AND (A.SID_PCK=B.SID_PCK OR (A.SID_PCK IS NULL OR B.SID_PCK IS NULL)) "
                            + "AND B.IV=1 AND A.ID_CUR=B.ID_CUR AND ((A.ED>=B.ED AND (B.XD IS NULL  OR A.ED<=B.XD)) OR (A.ED<=B.ED "
                            + "AND (A.XD IS NULL OR B.ED<=A.XD))) "
                    + "LEFT JOIN {session_schema}.STK_P P ON B.SID_P=P.SID AND P.IV=1 "
                    + "LEFT JOIN {session_schema}.ALL_REG REGD ON REGD.ID=B.ID_CUR "
              +"WHERE  (A.XD IS NULL OR A.XD >=to_timestamp('{systemdate} 23:59:59.99999','{timeformat}')) ORDER BY PZ.{lang},M.N,C.N,P.N";
          }
          else if (direction.compareTo("0") == 0)
          {
            //get target partner sid
            Object partners_sid = ht.get("partner_sid");

            if (partners_sid != null)
            {
              ht.put("partner_cond", " AND SID_P=" + partners_sid);
              sqltxt =
                  "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR) AS ID , M.N AS TITLE,M.CD AS umassk_mattercode,"
                  +"CASE WHEN P.N IS NULL THEN '' ELSE P.N END AS prc_deliver_name,"
                  +"ROUND(B.PR,2) AS prc_rule_delivery_price,"
                  +"CASE WHEN REGD.{lang} IS NULL THEN '' ELSE REGD.{lang} END AS umassbf_frm_ssbf_pz_id,"
                  +"ROUND(A.PR,2) AS prc_rule_sales_price,"
                  +"CASE WHEN PZ.{lang} IS NULL THEN '' ELSE PZ.{lang} END AS umasskf_frm_sskf_pz_id,"
                  +"CASE WHEN A.PR=0 THEN 0.00 ELSE ROUND((A.PR-B.PR)/A.PR*100,2) END AS prc_pricerate,"
                  +"CASE WHEN A.ED>B.ED OR B.ED IS NULL THEN SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) "
                   +"ELSE SUBSTRING(to_char(B.ED,'{timeformat}'), 1,19) END AS msg_datebegin,"
                  +"CASE WHEN A.XD IS NULL  AND B.XD IS NULL THEN '' ELSE "
                      +"    CASE WHEN A.XD IS NOT NULL AND (A.XD<B.XD OR B.XD IS NULL) THEN SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) "
                    + "   ELSE SUBSTRING(to_char(B.XD,'{timeformat}'),1,19) END END AS msg_dateend,"
                  + "CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack,"
                  +"CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality "
                  +"FROM {session_schema}.PRC_RL A "
                  +"JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 "
                  +"LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID  "
                  +"LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 "
                  +"LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID "
                  +"LEFT JOIN {session_schema}.PRC_RL_D B ON A.SID_M=B.SID_M "
                  +"         AND (A.ID_QL_REG=B.ID_QL_REG OR (A.ID_QL_REG IS NULL AND B.ID_QL_REG IS NULL)) AND (A.SID_PCK=B.SID_PCK OR (A.SID_PCK IS NULL OR B.SID_PCK IS NULL)) "
                  +"AND A.ID_CUR=B.ID_CUR AND ((A.ED>=B.ED AND (B.XD IS NULL  OR A.ED<=B.XD)) OR (A.ED<=B.ED "
                  +"            AND (A.XD IS NULL OR B.ED<=A.XD))) "
                  +"LEFT JOIN {session_schema}.STK_P P ON B.SID_P=P.SID AND P.IV=1 "
                  +"LEFT JOIN {session_schema}.ALL_REG REGD ON REGD.ID=B.ID_CUR "
                  +"WHERE (A.XD IS NULL OR A.XD >to_timestamp('{systemdate} 23:59:59.99999','{timeformat}')) "
                  +"        AND A.SID_P={partner_sid} AND A.IV=1 ORDER BY PZ.{lang},M.N,9,10";
            }
          }
          else if (direction.compareTo("1") == 0)
          {
            //get target partner sid
            Object partners_sid = ht.get("partner_sid");
            if (partners_sid != null)
            {
              ht.put("partner_cond", " AND SID_P=" + partners_sid);
              sqltxt =
                  "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR) AS ID , M.N AS TITLE,M.CD AS umassk_mattercode,"+
                             "ROUND(A.PR,2) AS prc_rule_delivery_price, CASE WHEN REGD.{lang} IS NULL THEN '' ELSE REGD.{lang} END AS umassbf_frm_ssbf_pz_id,"+
                             "CASE WHEN P.N IS NULL THEN '' ELSE P.N END AS umasskf_frm_sskf_vp_sid_nm_lkp,"+
                             " ROUND(B.PR,2) AS prc_rule_sales_price,CASE WHEN PZ.{lang} IS NULL THEN '' ELSE PZ.{lang} END AS umaskbf_frm_skbf_pz_id,"+
                             " CASE WHEN A.PR=0 THEN 0.00 ELSE ROUND((B.PR-A.PR)/A.PR*100,2) END AS prc_pricerate,"+
                             " CASE WHEN A.ED>B.ED OR B.ED IS NULL THEN SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) ELSE SUBSTRING(to_char(B.ED,'{timeformat}'), 1,19) END AS msg_datebegin, "+
                             " CASE WHEN A.XD IS NULL  AND B.XD IS NULL THEN '' ELSE "+
                             "     CASE WHEN A.XD IS NOT NULL AND (A.XD<B.XD OR B.XD IS NULL) THEN SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) "+
                             "    ELSE SUBSTRING(to_char(B.XD,'{timeformat}'),1,19) END END AS msg_dateend, "+
                  " CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack, CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality "+
                  "/*,  A.ED AS A_ED,A.XD AS A_XD, B.ED AS B_ED,B.XD AS B_XD,B.PR  AS B_PR*/"+
                  " FROM {session_schema}.PRC_RL_D A "+
                  " JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 "+
                  " LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID   "+
                  " LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 "+
                  " LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID  "+
                  " LEFT JOIN {session_schema}.PRC_RL B ON A.SID_M=B.SID_M  "+
                  "     AND (A.ID_QL_REG=B.ID_QL_REG OR (A.ID_QL_REG IS NULL AND B.ID_QL_REG IS NULL)) "+
                  "     AND (A.SID_PCK=B.SID_PCK OR (A.SID_PCK IS NULL OR B.SID_PCK IS NULL))"+
                  " AND A.ID_CUR=B.ID_CUR AND ((A.ED>=B.ED AND (B.XD IS NULL  OR A.ED<=B.XD)) OR (A.ED<=B.ED "+
                  "            AND (A.XD IS NULL OR B.ED<=A.XD))) "+
                  " LEFT JOIN {session_schema}.STK_P P ON B.SID_P=P.SID AND P.IV=1  "+
                  " LEFT JOIN {session_schema}.ALL_REG REGD ON REGD.ID=B.ID_CUR "+
                  " WHERE (A.XD IS NULL OR A.XD >=to_timestamp('{systemdate} 23:59:59.99999','{timeformat}'))"+
                  " AND A.SID_P={partner_sid} ORDER BY PZ.{lang},M.N,9,10";
            }
          }
        }
        catch (Exception e)
        {
          sc.log("pricerule_rate_last error", e);
          qr = new QueryResponse();
          qr.setJavaMsg(e.getMessage());
          qr.setSuccess(false);
          qr.setStatus("4");
          return qr;
        }
        qr = bl_sto_services.sto_table(c, ht, sqltxt, "multielem_frm_m", null);
      }
      else if (level.compareTo("11") == 0)
      {
        Hashtable parht = new Hashtable();
        parht.put("lang", ht.get("lang"));

        parht.put("search_name", "stkmatter_mfrm");

        ht.put("stkmatter_mfrm_name", "Matter Name"); //default names
        ht.put("stkmatter_mfrm_me", "Unit");
        ht.put("stkmatter_mfrm_tax", "Tax Rate");
        ht.put("stkmatter_mfrm_vtsz", "Trade Id");
        ht.put("stkmatter_mfrm_code", "Article number");

        Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
        ht.putAll( (Hashtable) par_langht.get("langht")); //add to the parameter table

        ht.put("bd", "");
        ht.put("ed", "");
        ht.put("curid", "");
        ht.put("mattersid", String.valueOf(Long.parseLong(sa[2].trim())));

        String title = "msg_name_hdr";
        sqltxt =
          "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  "
            + "FROM {session_schema}.v_stk_matter_lst A "
            + "WHERE SID={mattersid}) "

          + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME "
            + "FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "

            + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME "
            + "FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B  ON A.ME=B.ID AND A.SID={mattersid}) "

            + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  "
            + "FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B "
            + "       ON A.TAX=B.ID AND A.SID={mattersid}) "

            + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,"+
            "'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "

            + "UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE "+
              ",CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,"+
              "B.ICON AS ICONNAME  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
                  "      FROM {session_schema}.STK_MGR_A AA "+
                  "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN "+
                  "(SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
              "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
            "           FROM {session_schema}.STK_MGR_AV "+
            "           WHERE IV=1 AND SID_E={mattersid} "+
            "          UNION "+
            "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
            "           FROM {session_schema}.STK_MGR_A_IDV AV "+
            "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
            "          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2"
                    ;
        if (sqltxt != null) {
          qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
        }

      }
      if (qr != null && v_tvp != null)
      {
        qr.addElement("v_tvp", v_tvp);
      }
    }
    catch (Exception e) {
      sc.log("pricerule_rate_valid error", e);
      qr = new QueryResponse();
      qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }

    /*
     * Builds and runs the price-rule rate validation query, chosen by the
     * level and direction parameters.
     */
    public QueryResponse pricerule_rate_valid(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String methodname = "--------------------------- pricerule_lastrate_valid";
        sc.log(methodname);

        String sqltxt = null;
        String mainservicename = "pricerule_rate_valid";
        String direction = null;

        try {
            direction = (String) ht.get("direction");
            String in_pars = (String) ht.get("pars");
            String[] sa = in_pars.split(";");
            String level = (String) ht.get("level");
            if (level == null){
                level = "1";
                ht.put("level",level);
            }
            try{
                level = level.split(";")[0];
            }catch(Exception e){
                level = "1";
            }
            if (level == null) {
                level = "1";
            }

            if (sa == null) {
                throw new Exception("empty_parameter");
            }
            if (sa.length < 2) {
                throw new Exception("empty_parameter");
            }
            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_pricerate_valid;" + level);

            sc.log("level=" + level);
            if (level.compareTo("1") == 0) {
                try {
                    if (sa == null) {
                        throw new Exception("empty_parameter");
                    }
                    if (sa.length < 2) {
                        throw new Exception("empty_parameter");
                    }
                    String bd = sa[0];
                    String ed = "";
                    try {
                        ed = sa[1];
                    } catch (Exception e) {
                    }
                    if (bd == null) {
                        throw new Exception("empty_parameter");
                    }
                    ht.put("bd", quoteLiteral(bd));
                    ht.put("ed", quoteLiteral(ed));
                    ht.put("tag0", "");
                    ht.put("tag1", "");
                    ht.put("tag2", "");
                    ht.put("tag3", "");
                    ht.put("tag4", "");
                    ht.put("level", "11");
                    ht.put("colname", "1");
                    if (direction == null) { 
                        sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR)||';'|| CAST(A.SID_P AS VARCHAR)  AS ID, M.N AS TITLE,M.CD AS umassk_mattercode," +
                                "CASE WHEN P.N IS NULL THEN '' ELSE P.N END AS prc_deliver_name," +
                                "ROUND(B.PR,2) AS prc_rule_delivery_price, CASE WHEN REGD.{lang} IS NULL THEN '' ELSE REGD.{lang} END AS umassbf_frm_ssbf_pz_id," +
                                " C.N AS umasskf_frm_sskf_vp_sid_nm_lkp,  ROUND(A.PR,2) AS prc_rule_sales_price,  " +
                                "CASE WHEN PZ.{lang} IS NULL THEN '' ELSE PZ.{lang} END AS umasskf_frm_sskf_pz_id,   " +
                                "CASE WHEN A.PR=0 THEN 0.00 ELSE ROUND((A.PR-B.PR)/A.PR*100,2) END AS prc_pricerate,  " +
                                " CASE WHEN A.ED>B.ED OR B.ED IS NULL THEN SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) ELSE SUBSTRING(to_char(B.ED,'{timeformat}'), 1,19) END AS msg_datebegin,   " +
                                "CASE WHEN A.XD IS NULL  AND B.XD IS NULL THEN ''" +
                                " ELSE     CASE WHEN A.XD IS NOT NULL AND (A.XD<B.XD OR B.XD IS NULL) THEN SUBSTRING(to_char(A.XD,'{timeformat}'),1,19)" +
                                " ELSE SUBSTRING(to_char(B.XD,'{timeformat}'),1,19) END END AS msg_dateend,  " +
                                " CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack,  " +
                                "CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality " +
                                "FROM {session_schema}.PRC_RL A JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
                                "JOIN {session_schema}.STK_P C ON C.SID=A.SID_P AND C.IV=1 " +
                                "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID " +
                                "LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
                                "LEFT JOIN {session_schema}.PRC_RL_D B ON A.SID_M=B.SID_M " + //find buyprice for matter
                                "AND (A.ID_QL_REG=B.ID_QL_REG OR (A.ID_QL_REG IS NULL AND B.ID_QL_REG IS NULL)) " +
                                "AND (A.SID_PCK=B.SID_PCK OR (A.SID_PCK IS NULL OR B.SID_PCK IS NULL)) " +
                                "AND B.IV=1 AND A.ID_CUR=B.ID_CUR " +
                                "AND ((A.ED>=B.ED AND (B.XD IS NULL  OR A.ED<=B.XD)) OR (A.ED<=B.ED AND (A.XD IS NULL OR B.ED<=A.XD))) " +
                                "LEFT JOIN {session_schema}.STK_P P ON B.SID_P=P.SID AND P.IV=1 " +
                                "LEFT JOIN {session_schema}.ALL_REG REGD ON REGD.ID=B.ID_CUR " +
                                "WHERE  A.IV=1 AND (A.XD IS NULL OR A.XD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')) AND A.ED<to_timestamp('{ed} 00:00:00','{timeformat}') " +
                                "ORDER BY PZ.{lang},M.N,C.N,P.N";

                    } else if (direction.compareTo("0") == 0) {
                        if (ht.get("partner_sid") != null) {
                            ht.put("partner_cond", " AND SID_P=" + ht.get("partner_sid"));
                            sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR) AS ID , M.N AS TITLE," +
                                    "M.CD AS umassk_mattercode," +
                                    "CASE WHEN P.N IS NULL THEN '' ELSE P.N END AS prc_deliver_name," +
                                    "ROUND(B.PR,2) AS prc_rule_delivery_price," +
                                    "CASE WHEN REGD.{lang} IS NULL THEN '' ELSE REGD.{lang} END AS umassbf_frm_ssbf_pz_id," +
                                    "ROUND(A.PR,2) AS prc_rule_sales_price," +
                                    "CASE WHEN PZ.{lang} IS NULL THEN '' ELSE PZ.{lang} END AS umasskf_frm_sskf_pz_id," +
                                    "CASE WHEN A.PR=0 THEN 0.00 ELSE ROUND((A.PR-B.PR)/A.PR*100,2) END AS prc_pricerate," +
                                    "CASE WHEN A.ED>B.ED OR B.ED IS NULL THEN SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) " +
                                    "ELSE SUBSTRING(to_char(B.ED,'{timeformat}'), 1,19) END AS msg_datebegin," +
                                    "CASE WHEN A.XD IS NULL  AND B.XD IS NULL THEN ''" +
                                    " ELSE " +
                                    "    CASE WHEN A.XD IS NOT NULL AND (A.XD<B.XD OR B.XD IS NULL) THEN SUBSTRING(to_char(A.XD,'{timeformat}'),1,19)" +
                                    "   ELSE SUBSTRING(to_char(B.XD,'{timeformat}'),1,19) END END AS msg_dateend," +
                                    "CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack," +
                                    "CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality " +
                                    "FROM {session_schema}.PRC_RL A " +
                                    "JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
                                    "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID " +
                                    " LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 " +
                                    "LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
                                    "LEFT JOIN {session_schema}.PRC_RL_D B ON A.SID_M=B.SID_M " +
                                    "          AND (A.ID_QL_REG=B.ID_QL_REG OR (A.ID_QL_REG IS NULL AND B.ID_QL_REG IS NULL)) " +
                                    "          AND (A.SID_PCK=B.SID_PCK OR (A.SID_PCK IS NULL OR B.SID_PCK IS NULL)) " +
                                    "          AND A.ID_CUR=B.ID_CUR " +
                                    "          AND B.IV=1 " +
                                    "         AND ((A.ED>=B.ED AND (B.XD IS NULL  OR A.ED<=B.XD)) OR (A.ED<=B.ED " +
                                    "             AND (A.XD IS NULL OR B.ED<=A.XD))) " +
                                    "LEFT JOIN {session_schema}.STK_P P ON B.SID_P=P.SID AND P.IV=1 " +
                                    "LEFT JOIN {session_schema}.ALL_REG REGD ON REGD.ID=B.ID_CUR " +
                                    "WHERE  (A.XD IS NULL OR A.XD >=to_timestamp('{systemdate} 23:59:59.99999','{timeformat}')) " +
                                    "        AND A.SID_P={partner_sid} AND A.IV=1 AND A.ED<to_timestamp('{ed} 00:00:00','{timeformat}') ORDER BY PZ.{lang},M.N,9,10";
                        }
                    } else if (direction.compareTo("1") == 0) { //buying list of matter for partner and price
                        if (ht.get("partner_sid") != null) {
                            ht.put("partner_cond", " AND SID_P=" + ht.get("partner_sid"));
                            sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR) AS ID , M.N AS TITLE," +
                                    "M.CD AS umassk_mattercode," +
                                    "ROUND(A.PR,2) AS prc_rule_delivery_price, " +
                                    "CASE WHEN REGD.{lang} IS NULL THEN '' ELSE REGD.{lang} END AS umassbf_frm_ssbf_pz_id," +
                                    "CASE WHEN P.N IS NULL THEN '' ELSE P.N END AS umasskf_frm_sskf_vp_sid_nm_lkp," +
                                    "ROUND(B.PR,2) AS prc_rule_sales_price," +
                                    "CASE WHEN PZ.{lang} IS NULL THEN '' ELSE PZ.{lang} END AS umaskbf_frm_skbf_pz_id," +
                                    "CASE WHEN A.PR=0 THEN 0.00 ELSE ROUND((B.PR-A.PR)/A.PR*100,2) END AS prc_pricerate," +
                                    "CASE WHEN A.ED>B.ED OR B.ED IS NULL THEN SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) " +
                                    "ELSE SUBSTRING(to_char(B.ED,'{timeformat}'), 1,19) END AS msg_datebegin," +
                                    " CASE WHEN A.XD IS NULL  AND B.XD IS NULL THEN '' " +
                                    "ELSE     CASE WHEN A.XD IS NOT NULL AND (A.XD<B.XD OR B.XD IS NULL) THEN SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) " +
                                    "   ELSE SUBSTRING(to_char(B.XD,'{timeformat}'),1,19) END END AS msg_dateend," +
                                    "CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack," +
                                    "CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality " +
                                    "/*,  A.ED AS A_ED,A.XD AS A_XD, B.ED AS B_ED,B.XD AS B_XD,B.PR  AS B_PR*/ " +
                                    "FROM {session_schema}.PRC_RL_D A  JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
                                    "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID  " +
                                    " LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 " +
                                    "LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
                                    " LEFT JOIN {session_schema}.PRC_RL B ON A.SID_M=B.SID_M " +
                                    "      AND (A.ID_QL_REG=B.ID_QL_REG OR (A.ID_QL_REG IS NULL AND B.ID_QL_REG IS NULL)) " +
                                    "      AND (A.SID_PCK=B.SID_PCK OR (A.SID_PCK IS NULL OR B.SID_PCK IS NULL)) " +
                                    "AND A.ID_CUR=B.ID_CUR AND ((A.ED>=B.ED AND (B.XD IS NULL  OR A.ED<=B.XD)) OR (A.ED<=B.ED AND (A.XD IS NULL OR B.ED<=A.XD))) " +
                                    "LEFT JOIN {session_schema}.STK_P P ON B.SID_P=P.SID AND P.IV=1  LEFT JOIN {session_schema}.ALL_REG REGD ON REGD.ID=B.ID_CUR " +
                                    "WHERE (A.XD IS NULL OR A.XD >=to_timestamp('{systemdate} 23:59:59.99999','{timeformat}')) " +
                                    "AND A.ED<to_timestamp('{ed} 00:00:00','{timeformat}') " +
                                    "AND A.SID_P={partner_sid} " +
                                    "ORDER BY PZ.{lang},M.N,9,10";
                        }
                    }
                } catch (Exception e) {
                    sc.log("pricerule_rate_valid error", e);
                    qr = new QueryResponse();
                    qr.setJavaMsg((e.getMessage()));
                    qr.setSuccess(false);
                    qr.setStatus("4");
                    return qr;
                }
                qr = bl_sto_services.sto_table(c, ht, sqltxt, "multielem_frm_m", null);
            } else if (level.compareTo("11") == 0) { //matter details
                Hashtable parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name", "Matter Name");
                ht.put("stkmatter_mfrm_me", "Unit");
                ht.put("stkmatter_mfrm_tax", "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz", "Trade Id");
                ht.put("stkmatter_mfrm_code", "Article number");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                ht.put("bd", "");
                ht.put("ed", "");
                ht.put("curid","");
                ht.put("mattersid",String.valueOf(Long.parseLong(sa[2].trim())));
                String title = "msg_name_hdr";
                sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,"+
                                    "'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION "+                                 
                                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,"+
                                    "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,"+
                                    "'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) UNION "+
                                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,"+
                                        "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                                        "'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "+ 
                                        " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) UNION "+
                                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,"+
                                        "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                                        "'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A "+
                                            "JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) UNION "+
                                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,"+
                                        "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                                        "'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A "+
                                        " JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) UNION "+
                                "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,"+
                                        "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
                                        "'9' AS TAG0,B.ICON AS ICONNAME  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
                                        "      FROM {session_schema}.STK_MGR_A AA "+ 
                                        "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "+
                                        "      AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+                                        
                                        "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+ 
                                        "           FROM {session_schema}.STK_MGR_AV "+
                                        "           WHERE IV=1 AND SID_E={mattersid} "+
                                        "          UNION "+
                                        "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
                                        "           FROM {session_schema}.STK_MGR_A_IDV AV "+
                                        "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
                                        "          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "+
                                        ")"+
                        " ORDER BY 4,2";
                if (sqltxt != null) {
                    qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
                }
            }

            if (qr != null) {
                if (v_tvp != null) {
                    qr.addElement("v_tvp", v_tvp);
                }
            }
        } catch (Exception e) {
            sc.log(mainservicename + " error", e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;

    }
   
   public QueryResponse bejovoszamlateteles_lista_csikkszamcsop(Connection c,Hashtable ht)
   {
       QueryResponse qr = new QueryResponse();
       String level;
       try
       {
			String in_pars = (String)ht.get("pars");
			String[] sa = in_pars.split(";");
               level=(String)ht.get("level");
               if(level==null)
               {
                   level="1";
                   ht.put("level",level);
               }
               try{
               level=level.split(";")[0];
               }
               catch (Exception e){level="1";}
               if(level==null){level="1";}

               if(sa==null) { throw new Exception("empty_parameter"); }
               if(sa.length<2) { throw new Exception("empty_parameter"); }
               
               Hashtable tvpht = new Hashtable();
               storeSessionParam(ht,tvpht);
               bl_law_mainservices lawsrv = new bl_law_mainservices();
               Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_umassbf_list_cikkcsop;"+level);

               ht.put("level",quoteSqlText((String)ht.get("level")));
               sa[0]=quoteSqlText(sa[0]);
               sa[1]=quoteSqlText(sa[1]);

               dbl_sqlexecute dbe = new dbl_sqlexecute(c);

               if(level.compareTo("1")==0)
               {  
                   try
                   {
                    if(sa==null) { throw new Exception("empty_parameter"); }
                    if(sa.length<2) { throw new Exception("empty_parameter"); }
                    String bd=sa[0];
                    String ed;
                    try
                    {
                       ed=sa[1];
                    }
                    catch(Exception e) { ed="";}
                    if(bd==null) { throw new Exception("empty_parameter"); }
				ht.put("bd",bd);
                    ht.put("ed",ed);
                    ht.put("tag0","");
                    ht.put("tag1","");
	                  ht.put("tag2","");
                    ht.put("tag3","");
                    ht.put("tag4","");

			        	
                    ht.put("colname","1");
                   }
                   catch(Exception e){qr = new QueryResponse(); qr.setJavaMsg(e.getMessage()); qr.setSuccess(false); qr.setStatus("4"); return qr;}

                   qr = bl_sto_services.sto_table(c,ht,"SELECT '{level};{colname}#{bd};{ed};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(F.ID_SZ AS VARCHAR) AS TITLE, KP.N AS umassbf_frm_ssbf_kp_sid_nm_lkp, to_char(F.D_T,'YYYY.MM.DD') AS umassbf_frm_ssbf_d_t, M.N AS umassbt_frm_ssbt_at_sid_nm_lkp, M.CD AS store_frm_mattercode, CCS.{lang} AS umassk_sales_askd_title, MEN AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, NAR AS umassbt_frm_ssbt_nar, NERT AS umassbt_frm_ssbt_nert, AFA AS umassbt_frm_ssbt_afa, BAR AS umassbt_frm_ssbt_bar,PZ.{lang} AS umassbf_frm_ssbf_pz_id, AK AS umassbt_frm_ssbt_ak, MNS AS umassbt_frm_ssbt_mns, P2.NM AS umassbt_frm_ssbt_kszn, KSZDB AS umassbt_frm_ssbt_kszdb, C_EGY AS umassbt_frm_ssbt_c_egy, P3.NM AS umassbt_frm_ssbt_ggyn, GGYDB AS umassbt_frm_ssbt_ggydb, LAR AS umassbt_frm_ssbt_lar, BON AS umassbt_frm_ssbt_bon, BSZ AS umassbt_frm_ssbt_bsz, BERT AS umassbt_frm_ssbt_bert,R2.HUN AS umassbt_frm_ssbt_at_sid_vtsz_lkp, R4.HUN AS umassbt_frm_ssbt_at_sid_env_lkp,F.HV AS umassbf_frm_ssbf_hv, T.HNT AS umassbt_frm_ssbt_hnt, P.NM AS umassbt_frm_ssbt_p_cn, REG_FMOD.{lang} AS umassbf_frm_ssbf_vp_f_id FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID  LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID LEFT JOIN {session_schema}.ALL_REG REG_FMOD ON REG_FMOD.ID=F.VP_F_ID LEFT JOIN {session_schema}.ALL_REG CCS ON SUBSTR(M.CD,1,1)=SUBSTR(CCS.IDC,1,1) AND CCS.ID_DIC=50  WHERE D_T >= to_timestamp('{bd}','YYYY.MM.DD')  AND  D_T <= to_timestamp('{ed}','YYYY.MM.DD')  ORDER BY 9","umassbf_frm_ssbf_id_sz",null);
               }

               if(qr!=null && v_tvp!=null) qr.addElement("v_tvp",v_tvp);
       }
       catch(Exception e)
       {
           sc.log("error",e);
            qr = new QueryResponse();
            qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
       }
       return qr;
   }


   public QueryResponse termekfogyas_lista(Connection c,Hashtable ht)
   {
       QueryResponse qr = new QueryResponse();
       String level;
       try
       {
			String in_pars = (String)ht.get("pars");
			String[] sa = in_pars.split(";");
               level=(String)ht.get("level");
               if(level==null)
               {
                   level="1";
                   ht.put("level",level);
               }
               try{
               level=level.split(";")[0];
               }
               catch (Exception e){level="1";}
               if(level==null){level="1";}

               if(sa==null) { throw new Exception("empty_parameter"); }
               if(sa.length<2) { throw new Exception("empty_parameter"); }
               
               Hashtable tvpht = new Hashtable();
               storeSessionParam(ht,tvpht);
               bl_law_mainservices lawsrv = new bl_law_mainservices();
               Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_umasskf_ksh_list;"+level);

               ht.put("level",quoteSqlText((String)ht.get("level")));
               sa[0]=quoteSqlText(sa[0]);
               sa[1]=quoteSqlText(sa[1]);

               dbl_sqlexecute dbe = new dbl_sqlexecute(c);

               if(level.compareTo("1")==0)
               {  
                   try
                   {
                    if(sa==null) { throw new Exception("empty_parameter"); }
                    if(sa.length<2) { throw new Exception("empty_parameter"); }
                    String bd=sa[0];
                    String ed;
                    try
                    {
                       ed=sa[1];
                    }
                    catch(Exception e) { ed="";}
                    if(bd==null) { throw new Exception("empty_parameter"); }
				ht.put("bd",bd);
                    ht.put("ed",ed);
                    ht.put("tag0","");
                    ht.put("tag1","");
	                  ht.put("tag2","");
                    ht.put("tag3","");
                    ht.put("tag4","");

			        	
                    ht.put("colname","1");
                   }
                   catch(Exception e){qr = new QueryResponse(); qr.setJavaMsg(e.getMessage()); qr.setSuccess(false); qr.setStatus("4"); return qr;}

                   qr = bl_sto_services.sto_table(c,ht,"SELECT '{level};{colname}#{bd};{ed}' AS ID,M.N AS TITLE,ROUND(SUM(OFI.NET),2) AS umasskf_sum_netto,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, ROUND(SUM(CASE WHEN F.C2=1 THEN OI.PR*OFI.NET ELSE T.NAR*OFI.NET END)/SUM(OFI.NET),2) AS umasskf_avg_price,PZ.{lang} AS umassbf_frm_ssbf_pz_id,CCS.{lang} AS umassk_sales_askd_title FROM {session_schema}.UMA_SSKT T JOIN {session_schema}.UMA_SSKF F ON F.ID = T.ID_SZ JOIN {session_schema}.OFI_OC OFI ON OFI.ID_BI=T.ID JOIN {session_schema}.v_stk_matter_lst M ON OFI.M_SID = M.SID JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID LEFT JOIN {session_schema}.ORD_OIC OI ON OFI.ID_OI=OI.ID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG CCS ON SUBSTR(M.CD,1,1)=SUBSTR(CCS.IDC,1,1) AND CCS.ID_DIC=50  WHERE D_T >= to_timestamp('{bd}','YYYY.MM.DD')  AND  D_T <= to_timestamp('{ed}','YYYY.MM.DD') GROUP BY 2,4,6,7 ORDER BY 7,2","order_frm_prodret_matter",null);
               }

               if(qr!=null && v_tvp!=null) qr.addElement("v_tvp",v_tvp);
       }
       catch(Exception e)
       {
           sc.log("termekfogyas_lista error",e);
            qr = new QueryResponse();
            qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
       }
       return qr;
   }


   public QueryResponse munka_lista(Connection c,Hashtable ht)
   {
       QueryResponse qr = new QueryResponse();
       String level;
       try
       {
			String in_pars = (String)ht.get("pars");
			String[] sa = in_pars.split(";");
               level=(String)ht.get("level");
               if(level==null)
               {
                   level="1";
                   ht.put("level",level);
               }
               try{
               level=level.split(";")[0];
               }
               catch (Exception e){level="1";}
               if(level==null){level="1";}

               if(sa==null) { throw new Exception("empty_parameter"); }
               if(sa.length<2) { throw new Exception("empty_parameter"); }
               
               Hashtable tvpht = new Hashtable();
               storeSessionParam(ht,tvpht);
               bl_law_mainservices lawsrv = new bl_law_mainservices();
               Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_munka;"+level);

               sa[0]=quoteSqlText(sa[0]);
               sa[1]=quoteSqlText(sa[1]);
               Object colname=ht.get("colname");
               if(colname!=null) { Long.parseLong(colname.toString().trim()); }

               dbl_sqlexecute dbe = new dbl_sqlexecute(c);

               if(level.compareTo("1")==0)
               {  
                   try
                   {
                    if(sa==null) { throw new Exception("empty_parameter"); }
                    if(sa.length<2) { throw new Exception("empty_parameter"); }
                    String bd=sa[0];
                    String ed;
                    try
                    {
                       ed=sa[1];
                    }
                    catch(Exception e) { ed="";}
                    if(bd==null) { throw new Exception("empty_parameter"); }
				ht.put("bd",bd);
                    ht.put("ed",ed);
                    ht.put("tag0","");
                    ht.put("tag1","");
	                ht.put("tag2","");
                    ht.put("tag3","");
                    ht.put("tag4","");

			        	
                    ht.put("sid_co",ht.get("colname"));
                   }
                   catch(Exception e){qr = new QueryResponse(); qr.setJavaMsg(e.getMessage()); qr.setSuccess(false); qr.setStatus("4"); return qr;}

                   qr = bl_sto_services.sto_table(c,ht,"SELECT ID,LEIRAS AS TITLE,to_char(D_IGENY,'{dateformat}') AS msg_datebegin,to_char(D_KESZ,'{dateformat}') AS msg_dateend, VERZIO AS pform_frm_version FROM {session_schema}.A_MUNKA WHERE (({colname}=0 AND  D_KESZ IS NULL) OR ({colname}=1 AND D_KESZ IS NOT NULL) OR {colname}=-1) AND D_IGENY>=to_timestamp('{bd}) 00:00:00','{timeformat}')  AND D_IGENY<=to_timestamp('{ed}) 23:59:59','{timeformat}') ORDER BY D_KESZ","msg_name_hdr",null);
               }

               if(qr!=null && v_tvp!=null) qr.addElement("v_tvp",v_tvp);
       }
       catch(Exception e)
       {
           sc.log("munka_list error",e);
            qr = new QueryResponse();
            qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
       }
       return qr;
   }

   private static String quoteSqlText(String s)
   {
       return (s==null)?null:s.replace("'","''");
   }

    public QueryResponse storesalelist_pmtr(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String in_pars = null;
        String level = null;
        String[] sa = null;
        try {
            in_pars = (String) ht.get("pars");
            sa = in_pars.split(";");
            level = (String) ht.get("level");
            if (level == null) {
                level = "1";
                ht.put("level", level);
            }
            try {
                level = level.split(";")[0];
            } catch (Exception e) {
                level = "1";
            }
            if (level == null)
                level = "1";
            if (sa == null)
                throw new Exception("empty_parameter");
            if (sa.length < 2)
                throw new Exception("empty_parameter");
            Vector v_tvp = null;
            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_storemoveert_pmtr" + ";" + level);
            new dbl_sqlexecute(c);
            if (level.compareTo("1") == 0) {
                try {
                    if (sa == null)
                        throw new Exception("empty_parameter");
                    if (sa.length < 2)
                        throw new Exception("empty_parameter");
                    String par_beg = sa[0];
                    String par_end = "";
                    try {
                        par_end = sa[1];
                    } catch (Exception e) {
                    }
                    if (par_beg == null)
                        throw new Exception("empty_parameter");
                    ht.put("bd", sqlText(par_beg));
                    ht.put("ed", sqlText(par_end));
                    ht.put("tag0", "");
                    ht.put("tag1", "");
                    ht.put("tag2", "");
                    ht.put("tag3", "");
                    ht.put("tag4", "");
                    ht.put("sid_co", ht.get("colname"));
                } catch (Exception e) {
                    qr = new QueryResponse();
                    qr.setJavaMsg(e.getMessage());
                    qr.setSuccess(false);
                    qr.setStatus("4");
                    return qr;
                }
                String title = "msg_ware_name";
                String sqltxt = "SELECT TERMEK.N AS TITLE,TERMEK.CD AS stkmatter_frm_code,PARTNERTERMEK.PCSZ AS mb_frm_csz_pm,ROUND(SUM(MIKI.NET*-1),0) AS msg_saled_netto,ME.HUN AS stkmatter_mfrm_me,VEVO.N AS umassbf_frm_ssbf_vp_sid_nm_lkp,CAST(VEVO.SID AS VARCHAR) AS vevokod,CIM.Z AS stkadress_frm_zip,CIM.V AS stkaddress_frm_telepules,CIM.U AS stkadress_frm_utca,CIM.M AS stkadress_frm_megye,CAST(CIM.SID_AD AS VARCHAR) AS vevocimkod,CAST(EXTRACT(YEAR FROM MIKI.MD) AS BIGINT) AS number_year,CAST(EXTRACT(MONTH FROM MIKI.MD) AS BIGINT) AS msg_month  FROM {session_schema}.STO_MI MIKI JOIN {session_schema}.STO_MH MHKI ON MIKI.ID_MH=MHKI.ID AND MHKI.ID_MN=2 JOIN {session_schema}.STK_P VEVO ON MHKI.SID_CO=VEVO.SID AND VEVO.IV=1 JOIN {session_schema}.STK_M TERMEK ON MIKI.SID_M=TERMEK.SID AND TERMEK.IV=1 LEFT JOIN {session_schema}.ALL_REG ME   ON TERMEK.ME=ME.ID LEFT JOIN {session_schema}.STO_MI MIBE ON MIKI.PR_SID=MIBE.ID LEFT JOIN {session_schema}.STO_MH MHBE ON MIBE.ID_MH=MHBE.ID JOIN {session_schema}.UMA_PMTR PARTNERTERMEK ON PARTNERTERMEK.P_SID=MHBE.SID_CO AND M_SID=MIKI.SID_M LEFT JOIN (SELECT CASE WHEN CIM.Z IS NULL THEN '' ELSE CIM.Z||' ' END AS Z,CIM.V AS V,CASE WHEN CIM.U IS NULL THEN '' ELSE CIM.U||' ' END AS U,CASE WHEN CIM.M IS NULL THEN '' ELSE CIM.M||' ' END AS M, SID_AD FROM {session_schema}.STK_P_AD CIM WHERE IV = 1) CIM ON MHKI.SID_AD=CIM.SID_AD WHERE (MHBE.ID_MN=1 OR MHBE.ID_MN=18) AND MIKI.IPCK=0 AND MIKI.IV=1 AND MIBE.IV=1 AND MHKI.IV=1 AND MHBE.IV=1 AND VEVO.IV=1 AND TERMEK.IV=1 AND MHBE.SID_CO = {sid_co} AND MIKI.MD >= to_timestamp('{bd}','{dateformat}') AND MIKI.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') GROUP BY 13,14, VEVO.N,VEVO.SID,CIM.Z,CIM.V,CIM.U,CIM.M,TERMEK.N,CIM.SID_AD, MIKI.SID_M,PARTNERTERMEK.PCSZ,TERMEK.CD,ME.HUN ORDER BY 13,14,VEVO.N,CIM.V,CIM.U,TERMEK.N,ME.HUN";
                qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
            } else if (level.compareTo("11") == 0) {
                Hashtable parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name", "Matter Name");
                ht.put("stkmatter_mfrm_me", "Unit");
                ht.put("stkmatter_mfrm_tax", "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz", "Trade Id");
                ht.put("stkmatter_mfrm_code", "Article number");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                ht.put("bd", "");
                ht.put("ed", "");
                ht.put("curid", "");
                ht.put("mattersid", sidText(sa[2]));
                ht.put("level", sqlText((String) ht.get("level")));

                //paraméter levélhez tartozó
                String title = "msg_name_hdr";
                String sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) " +
                        "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME  "
                        + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       "
                        + "FROM {session_schema}.STK_MGR_A AA       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "
                        + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            FROM {session_schema}.STK_MGR_AV            WHERE IV=1 AND SID_E={mattersid} "
                        + "          UNION "
                        + "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            FROM {session_schema}.STK_MGR_A_IDV AV           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2" ;
                if (sqltxt != null)
                    qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
            }
            if (qr != null) {
                if (v_tvp != null) {
                    qr.addElement("v_tvp", v_tvp);
                }
            }
        } catch (Exception e) {
            sc.log("storenotinbilllist error", e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse storesalelist_vevo(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String in_pars = null;
        String level = null;
        String[] sa = null;
        try {
            in_pars = (String) ht.get("pars");
            sa = in_pars.split(";");
            level = (String) ht.get("level");
            if (level == null) {
                level = "1";
                ht.put("level", level);
            }
            try {
                level = level.split(";")[0];
            } catch (Exception e) {
                level = "1";
            }
            if (level == null)
                level = "1";
            if (sa == null)
                throw new Exception("empty_parameter");
            if (sa.length < 2)
                throw new Exception("empty_parameter");
            Vector v_tvp = null;
            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_storemoveert_vevo" + ";" + level);
            new dbl_sqlexecute(c);
            if (level.compareTo("1") == 0) {
                try {
                    if (sa == null)
                        throw new Exception("empty_parameter");
                    if (sa.length < 2)
                        throw new Exception("empty_parameter");
                    String par_beg = sa[0];
                    String par_end = "";
                    try {
                        par_end = sa[1];
                    } catch (Exception e) {
                    }
                    if (par_beg == null)
                        throw new Exception("empty_parameter");
                    ht.put("bd", sqlText(par_beg));
                    ht.put("ed", sqlText(par_end));
                    ht.put("tag0", "");
                    ht.put("tag1", "");
                    ht.put("tag2", "");
                    ht.put("tag3", "");
                    ht.put("tag4", "");
                    ht.put("sid_co", ht.get("colname"));
                } catch (Exception e) {
                    qr = new QueryResponse();
                    qr.setJavaMsg(e.getMessage());
                    qr.setSuccess(false);
                    qr.setStatus("4");
                    return qr;
                }
                String title = "msg_ware_name";
                
                String sqltxt = "SELECT TERMEK.N AS TITLE,TERMEK.CD AS stkmatter_frm_code,ROUND(SUM(MIKI.NET*-1),0) AS msg_saled_netto,ME.HUN AS stkmatter_mfrm_me,VEVO.N AS umassbf_frm_ssbf_vp_sid_nm_lkp,CIM.NAME AS stkpartner_frm_addr0010 FROM {session_schema}.STO_MI MIKI JOIN {session_schema}.STO_MH MHKI ON MIKI.ID_MH=MHKI.ID AND MHKI.ID_MN=2 JOIN {session_schema}.STK_P VEVO ON MHKI.SID_CO=VEVO.SID AND VEVO.IV=1 JOIN {session_schema}.v_stk_matter_lst TERMEK ON MIKI.SID_M=TERMEK.SID LEFT JOIN {session_schema}.ALL_REG ME ON TERMEK.ME=ME.ID LEFT JOIN {session_schema}.STO_MI MIBE ON MIKI.PR_SID=MIBE.ID LEFT JOIN {session_schema}.STO_MH MHBE ON MIBE.ID_MH=MHBE.ID JOIN {session_schema}.UMA_PMTR PARTNERTERMEK ON PARTNERTERMEK.P_SID=MHBE.SID_CO AND PARTNERTERMEK.M_SID=MIKI.SID_M LEFT JOIN (SELECT NAME, SID_AD FROM {session_schema}.V_STK_ADDRESS CIM) CIM ON MHKI.SID_AD=CIM.SID_AD WHERE MIKI.IPCK=0 AND MIKI.IV=1 AND MHKI.IV=1 AND VEVO.IV=1 AND TERMEK.IV=1 AND MHKI.MD >= to_timestamp('{bd} 23:59:59','{timeformat}') AND MHKI.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') AND MHKI.SID_CO={sid_co} GROUP BY VEVO.N,VEVO.SID,CIM.NAME,TERMEK.N,CIM.SID_AD, MHKI.SID_AD,MIKI.SID_M,PARTNERTERMEK.PCSZ,TERMEK.CD,ME.HUN ORDER BY VEVO.N,CIM.NAME,TERMEK.N,ME.HUN";
                qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
            } else if (level.compareTo("11") == 0) {
                Hashtable parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name", "Matter Name");
                ht.put("stkmatter_mfrm_me", "Unit");
                ht.put("stkmatter_mfrm_tax", "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz", "Trade Id");
                ht.put("stkmatter_mfrm_code", "Article number");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                ht.put("bd", "");
                ht.put("ed", "");
                ht.put("curid", "");
                ht.put("mattersid", sidText(sa[2]));
                ht.put("level", sqlText((String) ht.get("level")));

                //paraméter levélhez tartozó
                String title = "msg_name_hdr";
                String sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) " +
                        "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME  "
                        + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       "
                        + "FROM {session_schema}.STK_MGR_A AA       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "
                        + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            FROM {session_schema}.STK_MGR_AV            WHERE IV=1 AND SID_E={mattersid} "
                        + "          UNION "
                        + "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            FROM {session_schema}.STK_MGR_A_IDV AV           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2" ;
                if (sqltxt != null)
                    qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
            }
            if (qr != null) {
                if (v_tvp != null) {
                    qr.addElement("v_tvp", v_tvp);
                }
            }
        } catch (Exception e) {
            sc.log("storenotinbilllist error", e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    private static String sidText(String s) {
        return String.valueOf(Long.parseLong(s.trim()));
    }
    
    /**
     * Expects "pars" in ht as a ';'-separated string with at least two items (begin date; end
     * date). If "pars" is missing, split throws and the method returns a failed response with
     * status "4".
     */
    public QueryResponse store_stockdatelist(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        try {
            String in_pars=(String)ht.get("pars");
            String [] sa=in_pars.split(";");
            String level=(String)ht.get("level");
            // A missing level defaults to "1" and is written back into ht, so the property lookup
            // and the SQL placeholders see the same value.
            if (level==null) {level="1";ht.put("level",level);}
            // Only the part before the first ';' counts, so "11;x" is treated as "11".
            try {level=level.split(";")[0];} catch (Exception e) {level="1";}
            if (level==null) level="1";
            if (sa==null) throw new Exception("empty_parameter");
            if (sa.length<2) throw new Exception("empty_parameter");
            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            // The property key joins the menu name with the level, for example
            // "menu_storestockdate_list;1".
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht ,"menu_storestockdate_list;"+level);
            new dbl_sqlexecute(c);

            if (level.compareTo("1")==0) {
                try { 

                    if (sa==null) throw new Exception("empty_parameter");
                    if (sa.length<2) throw new Exception("empty_parameter");
                    String bd,ed;
                    // Single quotes are doubled because bd and ed are substituted straight into
                    // SQL string literals.
                    bd=sa[0].replace("'","''");
                    try {ed=sa[1].replace("'","''");} catch (Exception error) {ed="";}
                    if (bd==null) throw new Exception("empty_parameter");
                    ht.put("bd",bd);
                    ht.put("ed",ed);
                    // The tag0..tag4 placeholders are cleared so that values left over from an
                    // earlier request in the same ht are not reused.
                    ht.put("tag0","");
                    ht.put("tag1","");
                    ht.put("tag2","");
                    ht.put("tag3","");
                    ht.put("tag4","");
                } catch (Exception e) { qr = new QueryResponse();qr.setJavaMsg(e.getMessage());qr.setSuccess(false);qr.setStatus("4");return qr;}
                // Each row ID has the form "level;colname#bd;ed;SID". Only stock with an expiry
                // date (D1) on or before the end of day ed is listed, ordered by expiry, then
                // store, then product.
                String in_szerelestermeklist=
                        "SELECT '{level};{colname}"
                        + "#{bd};{ed};'"
                        + "||CAST(TERMEK.SID AS VARCHAR) AS ID"
                        + ",RAKTAR.{lang} AS TITLE"
                        + ",TERMEK.N AS store_frm_matter"//termék megnevezése   
                        + ",ST.NET AS store_frm_netto"//mennyiség   
                        + ",ME.{lang} AS stkmatter_mfrm_me"//mennyiségi egység   
                        + ",CASE WHEN KISZ.N IS NULL THEN '' ELSE KISZ.N END AS multielem_frm_pack"//kiszerelés
                        + ",CASE WHEN ST_KISZ.NET IS NULL THEN 0 ELSE ROUND(ST_KISZ.NET,0) END AS orditem_frm_kszdb"//kiszerelés-adagszorzó=kiszerelésenkénti mennyiség
                        + ",CASE WHEN ST.D1 IS NULL THEN '' ELSE to_char(ST.D1,'{dateformat}') END AS store_d1"//szavatossági idő
                        + " FROM {session_schema}.STO_ST ST"
                        + " JOIN  {session_schema}.STO_S S ON ST.ID_S=S.ID"
                        + " JOIN  {session_schema}.ALL_REG RAKTAR ON S.ID_REG=RAKTAR.ID "
                        + " JOIN {session_schema}.STK_M TERMEK ON ST.SID_M=TERMEK.SID AND TERMEK.IV=1"
                        + " JOIN {session_schema}.ALL_REG ME ON TERMEK.ME=ME.ID"
                        + " LEFT JOIN {session_schema}.STO_ST ST_KISZ ON ST.ID_IN=ST_KISZ.ID"
                        + " LEFT JOIN {session_schema}.STK_M KISZ ON ST_KISZ.SID_M=KISZ.SID AND KISZ.IV=1"
                        + " WHERE TERMEK.IV=1 AND ST.IV=1 AND (KISZ.IV IS NULL OR KISZ.IV=1) AND (ST_KISZ IS NULL OR ST_KISZ.IV=1) AND ST.D1 IS NOT NULL AND ST.D1 <= to_timestamp('{ed} 23:59:59','{timeformat}') ORDER BY ST.D1, RAKTAR.{lang},TERMEK.N";
                // sto_table fills the {…} placeholders from ht, which is why bd, ed and the tags
                // are put into ht first.
                qr=bl_sto_services.sto_table(c,ht, in_szerelestermeklist,"store_frm_name",null);
            } else {
                // Any other level returns the empty QueryResponse created at the start, with v_tvp
                // added to it.
                if (level.compareTo("11")==0) {
                    //--cikkszám, mennyiségi egység, ÁFA Kulcs, VTSZ
                    Hashtable parht=new Hashtable();
                    parht.put("lang",ht.get("lang"));
                    parht.put("search_name","stkmatter_mfrm");
                    // English default captions. putAll below replaces them with any translations
                    // returned for "stkmatter_mfrm".
                    ht.put("stkmatter_mfrm_name","Matter Name");
                    ht.put("stkmatter_mfrm_me","Unit");
                    ht.put("stkmatter_mfrm_tax","Tax Rate");
                    ht.put("stkmatter_mfrm_vtsz","Trade Id");
                    ht.put("stkmatter_mfrm_code","Article number");
                    Hashtable par_langht=bl_law_mainservices.getlang_data(c, parht);
                    ht.putAll((Hashtable)par_langht.get("langht"));
                   
                    ht.put("bd","");
                    ht.put("ed","");
                    ht.put("curid","");
                    // Level 11 needs a third parameter, the matter SID. With "a;b;42", mattersid
                    // is "42".
                    String mattersid=sa[2].trim();
                    // The parsed value is discarded. The parse only checks that mattersid is
                    // numeric, because the value is inserted into the SQL without quotes. A
                    // non-number throws, and the method fails with status "4".
                    Long.parseLong(mattersid);
                    ht.put("mattersid",mattersid);
                    final String title="msg_name_hdr";
                    // Each UNION branch sets a TAG0 value (0–4 for the fixed fields, 9 for
                    // attributes); ORDER BY 4,2 sorts on TAG0 and then on title. Attribute rows
                    // start their ID with 132 instead of {level}.
                    final String sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " +
                            " FROM {session_schema}.v_stk_matter_lst A" +
                            " WHERE SID={mattersid})" +
                            
                            " UNION" +
                            
                            " (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME" +
                            " FROM {session_schema}.v_stk_matter_lst A " +
                            " WHERE A.SID={mattersid})" +
                            " UNION" +
                            " (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME" +
                            " FROM {session_schema}.v_stk_matter_lst A " +
                            " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})" +
                            " UNION" +
                            " (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME " +
                            " FROM {session_schema}.v_stk_matter_lst A" +
                            " JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})" +
                            " UNION" +
                            " (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME " +
                            " FROM {session_schema}.v_stk_matter_lst A " +
                            " JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid})" +
                            " UNION" +
                            " (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME " +
                            " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME " +
                            "      FROM {session_schema}.STK_MGR_A AA " +
                            "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND"
                            + " AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B" +
                            " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL " +
                            "           FROM {session_schema}.STK_MGR_AV " +
                            "           WHERE IV=1 AND SID_E={mattersid} " +
                            "          UNION " +
                            "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL " +
                            "           FROM {session_schema}.STK_MGR_A_IDV AV" +
                            "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL" +
                            "          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID )" +
                            " ORDER BY 4,2";

                    if (sqltxt!=null) qr=bl_sto_services.sto_table(c, ht,sqltxt,title, null);
                }
            }
            // The tree-view properties are attached only when a response exists and the lookup
            // returned something.
            if (qr!=null)
                if (v_tvp!=null) qr.addElement("v_tvp",v_tvp);
        } catch (Exception e) {
            
            sc.log("storenotinbilllist error",e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);qr.setStatus("4");
        }
        return qr;

    }
    
    /**
     * Lists stock held in the packing-area store. The store ID comes from the parameter
     * PAR_STO_KISZERELOTER_STOREID, and the work is then handed to store_stockfulllist with extra
     * conditions.
     */
    public QueryResponse store_stock_kiszereloterlist(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        try {
            Hashtable paramht=new Hashtable();
            paramht.put("idc","PAR_STO_KISZERELOTER_STOREID");
            String kiszereloterraktar_id=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            // Without the parameter the list cannot be restricted to one store, so the method
            // fails with this message key.
            if (kiszereloterraktar_id==null) throw new Exception("make_kiszereloter_par_missing");
            // These conditions are added to the SQL as text. The main stock query keeps only rows
            // with ICHK=0 and IE=0 in that store; the pack query filters by store alone.
            ht.put("store_condition", " AND ICHK=0 AND IE=0 AND ID_S="+kiszereloterraktar_id+" ");
            ht.put("pack_store_condition", " AND ID_S="+kiszereloterraktar_id+" ");
            // The earliest possible date is used for both begin and end, filling the two-item
            // parameter format without a real date range.
            ht.put("pars", "0001.01.01;0001.01.01");
            return store_stockfulllist(c,ht);
        } catch (Exception e) {
            
            sc.log("storenotinbilllist error",e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);qr.setStatus("4");
        }
        return qr;

    }



    public QueryResponse store_stockfulllist(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    try {
         String in_pars = (String)ht.get("pars");
         String[] sa = in_pars.split(";");


         String level = (String)ht.get("level");
         if ((level == null) || (level.compareTo("null;1") == 0)) {
              level = "0";
              ht.put("level",level);
            }
         try{
          level = level.split(";")[0];
          }
         catch(Exception e){
           level = "0";
          }
        if (level == null) {
             level = "1";
            }

      if ((sa == null) ||(sa.length < 2))
        throw new Exception("empty_parameter");
     Hashtable tvpht = new Hashtable();
     storeSessionParam(ht,tvpht);

     bl_law_mainservices lawsrv = new bl_law_mainservices();
     Vector v_tvp = lawsrv.getdata_tv_props(c,tvpht,"store_stockfulllist;"+level);

     dbl_sqlexecute sqlexec = new dbl_sqlexecute(c);

    if(level.compareTo("0")==0){

        try {
           String bd = "", ed = "";
            if ((sa == null) ||(sa.length < 2))
              throw new Exception("empty_parameter");
            bd = sa[0];
            try{
              ed = sa[1];
              }
            catch(Exception e){
                 ed = "";
                }
            if (bd == null)
              throw new Exception("empty_parameter");
            ht.put("bd", bd);
            ht.put("ed", ed);
            ht.put("tag0", "");
            ht.put("tag1", "");
            ht.put("tag2", "");
            ht.put("tag3", "");
            ht.put("tag4", "");
          } catch (Exception e) {
            qr = new QueryResponse();
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
          }

 Hashtable tht = new Hashtable();
 tht.put("lang",ht.get("lang"));
 tht.put("search_list","'msg_yes','msg_no','store_frm_status_ischeck','store_frm_status_ischecknot','store_frm_status_iseditnormal'" +
                                                     ",'store_frm_status_iseditin','store_frm_status_iseditout','store_frm_status_iseditkorrinc','store_frm_status_iseditkorrdesc'" +
                                                     ",'menu_store_stock','projsale_income'");
 Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c,tht).get("langht");

                 ht.put("name","%");
                 ht.putAll(langht);
                 ht.put("store_extended_cols_with_tag",bl_sto_services.get_extended_cols_with_langnames(c,ht));
                 ht.put("store_extended_cols",bl_sto_services.get_extended_cols(c,ht));
                 ht.put("extended_cols_group_by",bl_sto_services.get_extended_cols(c,ht));
                 ht.put("store_extended_cols_for_rowid",bl_sto_services.get_extended_cols_for_rowid(c,ht,","));

                 if(ht.get("store_condition")==null)
                   ht.put("store_condition","");

                 if(ht.get("pack_store_condition")==null)
                   ht.put("pack_store_condition","");

qr = bl_sto_services.sto_table(c,ht,
"(SELECT 'B'||CAST(ID AS VARCHAR) AS ID,TITLE,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, SUM(multielem_frm_netto) AS multielem_frm_netto"+
",ROUND(multielem_frm_price,2) AS multielem_frm_price, ROUND(SUM(multielem_frm_netto)*multielem_frm_price,2) AS msg_value_hdr,storemove_frm_store,store_frm_status_isedit,store_frm_status_ischecking"+
",storemove_frm_elem_pack,SUM(multielem_frm_packnetto) as multielem_frm_packnetto,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice,ROUND(SUM(multielem_frm_packnetto)*multielem_frm_packprice,2) AS msg_packvalue"+
" {store_extended_cols_with_tag}"+
" FROM"+

" (SELECT"+
  " CAST(A.IE AS VARCHAR)||','"+
  " || CAST(A.SID_M AS VARCHAR)||','"+
  " || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||','"+
  " || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',NULL,'"+
  " || CAST(A.PR AS VARCHAR) || ','"+
  " || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ','"+
  " || A.IDC || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || A.ICHK "+
" {store_extended_cols_for_rowid}"+
  "||'\u0110\u0110'||COALESCE(CAST(A.NET AS VARCHAR),'0')||','||COALESCE(CAST(D.NET AS VARCHAR),'0') AS ID, A.N AS TITLE,A.SID_M"+
",CASE WHEN A.IE=0 AND A.ICHK=1 THEN A.IC WHEN A.ICHK=1 THEN 'isedit' ELSE 'isnotcheck' END AS ICONNAME"+
",A.IDC AS storemove_frm_elem_idc"+
",A.QL AS storemove_frm_elem_quality"+
",A.NET AS multielem_frm_netto"+
",A.PR AS multielem_frm_price"+
",CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit"+
",CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking"+
",D.N AS storemove_frm_elem_pack"+
",D.NET  AS multielem_frm_packnetto"+
",D.IDC AS storemove_frm_elem_packidc"+
",D.QL AS multielem_frm_packqual"+
",D.PR AS multielem_frm_packprice"+
",A.PROJ AS multielem_frm_occupproj,"+
"A.OCMT AS multielem_frm_onote,STORE_REG.{lang} AS storemove_frm_store"+

" {store_extended_cols}"+
" FROM (SELECT"+
"       C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ,C.ID_S {store_extended_cols}"+

 " FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL,G.ID_S {store_extended_cols}"+

       " FROM  (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=0 {store_condition} ) G"+
       " LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) C"+

 " LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID"+
 " JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) B ON C.SID_M = B.SID ) A"+

" JOIN STO_S S ON S.ID=A.ID_S JOIN ALL_REG STORE_REG ON STORE_REG.ID=S.ID_REG"+
" LEFT OUTER JOIN (SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC"+
" FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL"+
 " FROM  (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1 {pack_store_condition} ) L"+
 " LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F"+
 " JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) K ON F.SID_M = K.SID )"+
 " D ON A.ID_IN=D.ID) X GROUP BY ID,TITLE,SID_M,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality"+
 ", multielem_frm_price,storemove_frm_store,store_frm_status_isedit,store_frm_status_ischecking,storemove_frm_elem_pack,storemove_frm_elem_packidc"+
 ",multielem_frm_packqual,multielem_frm_packprice,multielem_frm_occupproj"+
 " ,multielem_frm_onote {extended_cols_group_by}) ORDER BY 1,3" ,
"stk_mattername",null);
}
else if(level.compareTo("11")==0){
Hashtable tht = new Hashtable();
tht.put("lang",ht.get("lang"));
tht.put("search_name","stkmatter_mfrm");
 ht.put("stkmatter_mfrm_name","Matter Name");
 ht.put("stkmatter_mfrm_me","Unit");
 ht.put("stkmatter_mfrm_tax","Tax Rate");
 ht.put("stkmatter_mfrm_vtsz","Trade Id");
 ht.put("stkmatter_mfrm_code","Article number");
 Hashtable par_langht = bl_law_mainservices.getlang_data(c,tht);
 ht.putAll((Hashtable)par_langht.get("langht"));
 ht.put("bd","");
 ht.put("ed","");
 ht.put("curid","");
 ht.put("mattersid",String.valueOf(Long.parseLong(sa[2].trim())));

 String title = "msg_name_hdr";

 String sqltxt =  "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME "+
 " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid})"+
 " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME"+
 " FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid})"+
 " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME"+
 " FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})"+
 " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME "+
 " FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})"+
 " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME "+
 " FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid})"+
 " UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE"+
 " ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME "+
 " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME"+
 "       FROM {session_schema}.STK_MGR_A AA"+
 "       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1"+
 " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B"+
 " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL"+
 "            FROM {session_schema}.STK_MGR_AV"+
 "            WHERE IV=1 AND SID_E={mattersid}"+
 "           UNION"+
 "            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL"+
 "            FROM {session_schema}.STK_MGR_A_IDV AV"+
 "           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"+
 "           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2" ;

  if(sqltxt!=null)
    qr = bl_sto_services.sto_table(c,ht,sqltxt, title,null);

}

    if((qr != null) && (v_tvp!=null))
     qr.addElement("v_tvp",v_tvp);

    }
  catch (Exception e)
  {
    sc.log("storenotinbilllist error", e);
    qr = new QueryResponse();
    qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
    qr.setSuccess(false);
    qr.setStatus("4");
  }

  return qr;
  }

	/**
	 * Builds one drill-down table for the store-value-in-bills view. The "pars" entry holds the
	 * path as semicolon-separated values (begin date, end date, currency id, partner sid, address
	 * sid, bill id, ...), and "level" selects which query runs. Each query writes the next level
	 * and path into its ID column as "level;colname#bd;ed;...;rowid", so clicking a row feeds the
	 * next call.
	 */
	public QueryResponse store_inbilllist(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			String in_pars = (String) ht.get("pars");
			// A null "pars" entry throws a NullPointerException here, which the outer catch
			// reports as status "4".
			String[] sa = in_pars.split(";");
			String level = (String) ht.get("level");
			// A missing level defaults to the top view, and the default is written back so later
			// placeholder substitution sees it too.
			if (level == null) {
				level = "1";
				ht.put("level", level);
			}
			try {
				// Only the first segment counts, so "11;2" is treated as "11".
				level = level.split(";")[0];
			} catch (Exception e) {
				level = "1";
			}
			if (level == null)
				level = "1";
			if (sa == null)
				throw new Exception("empty_parameter");
			// At least a begin and an end date are required, so fewer than two path parts is
			// rejected for every level.
			if (sa.length < 2)
				throw new Exception("empty_parameter");
			Hashtable paramht = new Hashtable();
			storeSessionParam(ht, paramht);
			// The currency lookup reads PAR_DEFAULT_CURRENCY through its own parameter table. A
			// null result is replaced by a marker string so the placeholder is never left unset.
			paramht.put("idc", "PAR_DEFAULT_CURRENCY");
			bl_sto_services bl_stos = new bl_sto_services();
			String defcur = bl_stos.getdefaultcurrencystr(c, ht);
			ht.put("default_currency", (defcur == null) ? "non def cur" : defcur);
			Hashtable tvpht = new Hashtable();
			storeSessionParam(ht, tvpht);
			bl_law_mainservices lawsrv = new bl_law_mainservices();
			// The table view properties are keyed by method name plus level, so each drill-down
			// level can carry its own column layout.
			Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "uma_store_inbilllist" + ";" + level);
			dbl_sqlexecute sql_reader = new dbl_sqlexecute(c);
			Hashtable langparht = new Hashtable();
			storeSessionParam(ht, langparht);
			// The quoted, comma-separated list is spliced into a SQL IN clause, so every key must
			// stay single-quoted. "ordernr_missing" from this lookup is used again at level
			// 111112.
			langparht.put("search_list", "'ordernr_missing','uma_me_item','umasskf_frm_sskf_pr_id_u_lkp','address_not_applied'");
			Hashtable langht = (Hashtable) ((Hashtable) bl_law_mainservices.getlang_datalist(c, langparht)).get("langht");
			sc.log("langht=" + langht);
			// The translated labels are merged into ht because sto_table fills "{...}"
			// placeholders from ht.
			ht.putAll(langht);
			if (level.compareTo("1") == 0) { // store value per currency in the period
				try {
					if (sa == null)
						throw new Exception("empty_parameter");
					if (sa.length < 2)
						throw new Exception("empty_parameter");
					// Level 1 groups by currency register entry, and its rows carry only bd and ed
					// in the path.
					String bd = sa[0];
					String ed = "";
					try {
						ed = sa[1]; 
					} catch (Exception e) {
					}
					if (bd == null)
						throw new Exception("empty_parameter");
					// Both dates are quoted before being put into to_timestamp literals. bd must
					// be non-null, while ed falls back to "".
					ht.put("bd", sqlText(bd));
					ht.put("ed", sqlText(ed));
					// The tag placeholders are cleared so the query template does not pick up
					// values left in ht by an earlier request.
					ht.put("tag0", "");
					ht.put("tag1", "");
					ht.put("tag2", "");
					ht.put("tag3", "");
					ht.put("tag4", "");
				}
				catch (Exception e) {
					// A parameter error here returns a message through setJavaMsg, while the outer
					// catch uses setMsg. Both set status "4".
					qr = new QueryResponse();
					qr.setJavaMsg(e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
					return qr;
				}
				qr = bl_sto_services.sto_table(c, ht, 
						"SELECT "
								+ "'{level};{colname}#{bd};{ed};'||CAST(PZ.ID AS VARCHAR) AS ID,"
								+ "PZ.{lang}  AS TITLE,"
								+ "PZ.{lang} AS TAG0,"
								+ "'' AS TAG1,"
								+ "'' AS TAG2,"
								+ "'' AS TAG3,"
								+ "'' AS TAG4,"
								+ "SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 ELSE F.PR END "
										+ "*O.NET,2)) AS value_netto_in_store "
										+ "FROM "
										+ "(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,ID_MH,NET,M_SID,TY_I,NR_O,NR_B,NR_M FROM {session_schema}.OFI_OC "
										+ "WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI  IS NOT NULL  AND ID_MI IS NOT NULL)) O "
										+ "JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID "
										+ "JOIN {session_schema}.STO_MH MH ON O.ID_MH=MH.ID "
										+ "JOIN {session_schema}.ALL_REG PZ ON PZ.ID=SZ.PZ_ID "
										+ "LEFT JOIN "
										+ "(SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI  "
										+ "WHERE "
										+ "SZ.C2=1 "
										+ "AND MH.MD BETWEEN to_timestamp('{bd} 00:00:00',"
										+ "'{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "
										+ "GROUP BY PZ.ID,PZ.{lang} "
										+ "ORDER BY 2",
										"umasskf_frm_sskf_pz_id", null);
			} else if (level.compareTo("11") == 0) { // store value per partner within a currency
				// The path indexes below are fixed by the level: level 11 needs sa[2]. A shorter
				// path throws ArrayIndexOutOfBoundsException, which the outer catch reports.
				String bd = sqlText(sa[0]);
				String ed = sqlText(sa[1]);
				String curid = sqlId(sa[2]);
				ht.put("bd", bd);
				ht.put("ed", ed);
				ht.put("curid", curid);
				// colname "2" is written into the row ID so the next level gets it back in the
				// same position.
				ht.put("colname", "2");
				qr = bl_sto_services.sto_table(c, ht, 
						"SELECT "
								+ "'{level};{colname}#{bd};{ed};{curid};'||CAST(P.SID AS VARCHAR) AS ID,"
								+ "P.N  AS TITLE,"
								+ "'{tag0}' AS TAG0,"
								+ "P.N AS TAG1,"
								+ "'' AS TAG2,'' AS TAG3,'' AS TAG4,"
								+ "SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 "
								+ "ELSE F.PR END *O.NET,2)) AS value_netto_in_store,"
								+ "'{tag0}' AS umasskf_frm_sskf_pz_id FROM "
								+ "(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,ID_MH,NET,M_SID,TY_I,NR_O,NR_B,NR_M "
								+ "FROM {session_schema}.OFI_OC "
								+ "WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI  IS NOT NULL  AND ID_MI IS NOT NULL)) O "
								+ "JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID "
								+ "JOIN {session_schema}.STO_MH MH ON O.ID_MH=MH.ID "
								+ "JOIN {session_schema}.STK_P P ON P.SID=SZ.VP_SID AND P.IV=1 "
								+ "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI  "
								+ "WHERE "
								+ "SZ.C2=1 AND  "
								+ "MH.MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "
								+ "AND SZ.PZ_ID={curid}  "
								+ "GROUP BY P.N,P.SID "
								+ "ORDER BY 2",
								"stkpartnertable_frm_name", null);
			} else if (level.compareTo("110") == 0) { // partner data sheet
				// The data sheet is keyed only by partnersid = sa[3]. bd, ed and curid are blanked
				// so the row IDs keep the "{level}#{bd};{ed};{curid};{partnersid}" shape with
				// empty slots.
				ht.put("curid", "");
				ht.put("partnersid", sqlId(sa[3]));
				ht.put("bd", "");
				ht.put("ed", "");
				Hashtable parht = new Hashtable();
				parht.put("lang", ht.get("lang"));
				parht.put("search_name", "stkpartner_frm");
				// These English labels are defaults only, because the putAll of the translated
				// labels below overwrites any key that has a translation. The 4-digit suffix is
				// the address TY flag pattern matched in the CASE below, in the order head office,
				// invoice, carriage, correspondence.
				ht.put("stkpartner_frm_name", "Partner Name");
				ht.put("stkpartner_frm_addr0000", "Address");
				ht.put("stkpartner_frm_addr1111", "Address of Head office, Invoice, Carriage, Correspondence");
				ht.put("stkpartner_frm_addr1000", "Address of Head office");
				ht.put("stkpartner_frm_addr1100", "Address of Head office, Invoice");
				ht.put("stkpartner_frm_addr1010", "Address of Head office, Carriage");
				ht.put("stkpartner_frm_addr1001", "Address of Head office, Correspondence");
				ht.put("stkpartner_frm_addr1110", "Address of Head office, Invoice, Carriage");
				ht.put("stkpartner_frm_addr1011", "Address of Head office, Carriage, Correspondence");
				ht.put("stkpartner_frm_addr1101", "Address of Head office, Invoice, Correspondence");
				ht.put("stkpartner_frm_addr0100", "Address of Invoice");
				ht.put("stkpartner_frm_addr0110", "Address of Invoice, Carriage");
				ht.put("stkpartner_frm_addr0101", "Address of Invoice, Correspondence");
				ht.put("stkpartner_frm_addr0111", "Address of Invoice, Carriage, Correspondence");
				ht.put("stkpartner_frm_addr0010", "Address of Carriage");
				ht.put("stkpartner_frm_addr0011", "Address of Carriage, Correspondence");
				ht.put("stkpartner_frm_addr0001", "Address of Correspondence");
				// Translations are looked up by the form prefix "stkpartner_frm" and must be
				// merged before the query uses the placeholders.
				Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
				ht.putAll((Hashtable) par_langht.get("langht"));

				String title = "msg_name_hdr";
				String sqltxt = 
						"/*partner neve*/"
								+"(SELECT "
								+"'{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
								+"'{stkpartner_frm_name}' AS TITLE,"
								+"A.N AS msg_value_hdr,"
								+"A.CMT AS msg_note_hdr,"
								+"'0' AS TAG0,"
								+"A.IC AS ICONNAME,"
								+"'0' AS TAG1 "
								+" FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) UNION "
								+"/*cimek*/"
								+"(SELECT "
								+"'{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
								+"CASE "
								+" WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}'"
								+" WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}'"
								+" WHEN B.TY ='01000' THEN '{stkpartner_frm_addr0100}' "
								+"          WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}'"
								+" WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}'"
								+" WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}'"
								+" WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}'"
								+" WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}'"
								+" WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}'"
								+" WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}'"
								+" WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}'"
								+" WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}'"
								+" WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' "
								+" WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'"
								+"WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}'"
								+ " ELSE  '{stkpartner_frm_addr0000}' "
								+" END AS TITLE,"
								+"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,"
								+"'' AS msg_note_hdr,"
								+"'1' AS TAG0,"
								+"'param' AS ICONNAME,"
								+"'2' AS TAG2"
								+" FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) UNION "
								+"/*nem peldany skalar*/"
								+"(SELECT "
								+"'{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
								+"B.ATTRNAME AS TITLE ,"
								+"(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END)"
								+" || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||"
								+"((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END"
								+" ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)"
								+"||')' END) AS msg_value_hdr,"
								+"ATTR_CMT AS msg_note_hdr,"
								+"'8' AS TAG0,"
								+"B.ICON AS ICONNAME,"
								+"CAST(B.PRI AS VARCHAR) AS TAG2 "
								+" FROM "
								+"(SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM "
								+"{session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "
								+"AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B "
								+"LEFT JOIN "
								+"(SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV "
								+"WHERE IV=1 AND SID_E={partnersid}) C "
								+"ON B.ATTR_ID=C.ATTR_ID  "
								+"LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) UNION "
								+"/*dolgozok tulajdonsagai*/"
								+"(SELECT "
								+"'{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
								+"B.ATTRNAME AS TITLE ,"
								+"CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,"
								+"ATTR_CMT AS msg_note_hdr,"
								+"'8' AS TAG0,"
								+"B.ICON AS ICONNAME,"
								+"CAST(B.PRI AS VARCHAR) AS TAG2 "
								+" FROM "
								+"(SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "
								+"AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B "
								+"LEFT JOIN "
								+"(SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV "
								+"WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))"
								+" C ON B.ATTR_ID=C.ATTR_ID,"
								+"(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP "
								+"WHERE CP.SID=C.SID_E) UNION "
								+"/*dolgozok*/"
								+"(SELECT"
								+" '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
								+"'{stkpartner_frm_conperson}' AS TITLE,"
								+"A.N AS msg_value_hdr,"
								+"A.CMT AS msg_note_hdr,"
								+"'9' AS TAG0,"
								+"A.IC AS ICONNAME,"
								+"'9' AS TAG1 "
								+" FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) UNION "
								+"/*partner csoportok*/"
								+"(SELECT"
								+" '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
								+"'{stkpartner_frm_pgroup_hdr}' AS TITLE,"
								+"B.{lang} AS msg_value_hdr,"
								+"A.CMT AS msg_note_hdr,"
								+"'9' AS TAG0,"
								+"'folder' AS ICONNAME,"
								+"'91' AS TAG1 "
								+" FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 "
								+"JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2) "
								+" ORDER BY 4,6,2";
				// The branches use UNION and order by column positions 4,6,2. Every part must keep
				// the same column count and order for the union and the ORDER BY to line up.
				if (sqltxt != null) {
					qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
				}
			} else if (level.compareTo("111110") == 0 || level.compareTo("1111120") == 0) { // matter data sheet
				Hashtable parht = new Hashtable();
				parht.put("lang", ht.get("lang"));
				parht.put("search_name", "stkmatter_mfrm");
				ht.put("stkmatter_mfrm_name", "Matter Name");
				ht.put("stkmatter_mfrm_me", "Unit");
				ht.put("stkmatter_mfrm_tax", "Tax Rate");
				ht.put("stkmatter_mfrm_vtsz", "Trade Id");
				ht.put("stkmatter_mfrm_code", "Article number");
				Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
				ht.putAll((Hashtable) par_langht.get("langht"));

				ht.put("bd", "");
				ht.put("ed", "");
				ht.put("curid", "");
				
				if(level.compareTo("111110") == 0) {
					ht.put("mattersid", sqlId(sa[6]));
				} else {
					ht.put("mattersid", sqlId(sa[7]));
				}

				String title = "msg_name_hdr";
				String sqltxt = "(SELECT "
						+ "'{level}#{bd};{ed};{curid};{mattersid}' "
						+ "AS ID,'{stkmatter_mfrm_name}' AS TITLE,"
						+ "A.N AS msg_value_hdr,"
						+ "'0' AS TAG0,"
						+ "A.IC AS ICONNAME  "
						+ "FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}"
						+")"
						+ " UNION "
						+"("
						+ "SELECT "
						+ "'{level}#{bd};{ed};{curid};{mattersid}' "
						+ "AS ID,'{stkmatter_mfrm_code}' AS TITLE,"
						+ "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,"
						+ "'1' AS TAG0,"
						+ "'param' AS ICONNAME "
						+ "FROM {session_schema}.v_stk_matter_lst A "
						+" WHERE A.SID={mattersid}"
						+")"
						+ " UNION "
						+"("
						+ "SELECT "
						+ "'{level}#{bd};{ed};{curid};{mattersid}' "
						+ "AS ID,'{stkmatter_mfrm_me}' AS TITLE,"
						+ "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
						+ "'2' AS TAG0,"
						+ "'param' AS ICONNAME "
						+ "FROM {session_schema}.v_stk_matter_lst A  "
						+ "JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}"
						+")"
						+ " UNION "
						+"("
						+ "SELECT "
						+ "'{level}#{bd};{ed};{curid};{mattersid}' "
						+ "AS ID,'{stkmatter_mfrm_tax}' AS TITLE,"
						+ "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
						+ "'3' AS TAG0,"
						+ "'param' AS ICONNAME  "
						+ "FROM {session_schema}.v_stk_matter_lst A "
						+ "JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}"
						+")"
						+ " UNION "
						+"("
						+ "SELECT "
						+ "'{level}#{bd};{ed};{curid};{mattersid}' "
						+ "AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,"
						+ "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
						+ "'4' AS TAG0,"
						+ "'prop' AS ICONNAME  "
						+ "FROM {session_schema}.v_stk_matter_lst A  "
						+ "JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}"
						+")"
						+ " UNION "
						+"("
						+ "SELECT "
						+ "'132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,"
						+ "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"
						+ "'9' AS TAG0,"
						+ "B.ICON AS ICONNAME  "
						+ "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       "
						+ "FROM {session_schema}.STK_MGR_A AA       "
						+ "JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "
						+ "LEFT JOIN ("
						+ "SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            "
						+ "FROM {session_schema}.STK_MGR_AV            "
						+ "WHERE IV=1 AND SID_E={mattersid}           "
						+ "UNION            "
						+ "SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            "
						+ "FROM {session_schema}.STK_MGR_A_IDV AV           "
						+ "JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           "
						+ "WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "
						+")"
						+ " ORDER BY 4,2";
				// Every UNION part yields five columns, and ORDER BY 4,2 sorts on TAG0 and then
				// TITLE. The attribute part hardcodes level "132" in its ID rather than using
				// {level}.
				if (sqltxt != null) {
					qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
				}
			} else if (level.compareTo("111") == 0) { // store value per partner address
				// Level 111 splits the currency and partner totals by partner address. The path
				// needs at least four parts.
				String bd = sqlText(sa[0]);
				String ed = sqlText(sa[1]);
				String curid = sqlId(sa[2]);
				String partnersid = sqlId(sa[3]);				
				ht.put("bd", bd);
				ht.put("ed", ed);
				ht.put("curid", curid);
				ht.put("partnersid", partnersid);
				ht.put("colname", "2");
				
				qr = bl_sto_services.sto_table(c, ht, "SELECT "
						+ "'{level};{colname}#{bd};{ed};{curid};{partnersid};'||CAST(AD.SID_AD AS VARCHAR) AS ID,"
						+ "AD.title  AS TITLE,"
						+ "'{tag0}' AS TAG0,"
						+ "'{tag1}' AS TAG1,"
						+ "AD.title AS TAG2,"
						+ "'' AS TAG3,'' AS TAG4,"
						+ "SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 "
						+ "ELSE F.PR END *O.NET,2)) AS value_netto_in_store,"
						+ "'{tag0}' AS umasskf_frm_sskf_pz_id FROM "
						+ "(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,ID_MH,NET,M_SID,TY_I,NR_O,NR_B,NR_M "
						+ "FROM {session_schema}.OFI_OC "
						+ "WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI  IS NOT NULL  "
						+ "AND ID_MI IS NOT NULL)) O "
						+ "JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID "
						+ "JOIN {session_schema}.STO_MH MH ON O.ID_MH=MH.ID "
						+ "JOIN (SELECT ((((CASE WHEN C.n ='' OR C.n IS NULL THEN '' ELSE C.n || ' ' END "
						+ "|| CASE WHEN C.z = '' THEN '' ELSE C.z || ' ' END) || C.v) || ' ') || C.u) AS title,"
						+ "ID,SID_AD FROM  {session_schema}.STK_P_AD C) AD ON AD.ID=SZ.VP_A_ID "
						+ "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI  "
						+ "WHERE SZ.C2=1 "
						+ "AND MH.MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "
						+ "AND SZ.PZ_ID={curid} AND SZ.VP_SID={partnersid}  "
						+ "GROUP BY AD.title,AD.SID_AD "
						+ "ORDER BY 2"
						,"storemove_frm_comp_address", null);
			} else if (level.compareTo("1111") == 0) { // bills of the partner address
				String bd = sqlText(sa[0]);
				String ed = sqlText(sa[1]);
				String curid = sqlId(sa[2]);
				String partnersid = sqlId(sa[3]);
				String addresssid = sqlId(sa[4]);
				ht.put("bd", bd);
				ht.put("ed", ed);
				ht.put("curid", curid);
				ht.put("partnersid", partnersid);
				ht.put("addresssid", addresssid);
				ht.put("colname", "2");
				
				// The bill title is year/series/number, and the number is zero-padded by adding
				// 1000000 and dropping the first character. For example, ID_SZ 42 gives 1000042,
				// and SUBSTR(...,2,6) gives "000042". A null ID_SZ becomes -1000000, so the sum is
				// 0 and the substring is empty.
				qr = bl_sto_services.sto_table(c, ht, "SELECT "
						+ "'{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};'||CAST(O.ID_BH AS VARCHAR) AS ID, "
						+ "CAST(SZ.EV AS VARCHAR)||'/'||C.SC||'/'||SUBSTR(CAST((COALESCE(SZ.ID_SZ, -1000000) + 1000000)"
						+ " AS VARCHAR),2, 6) AS TITLE,"
						+ "'{tag0}' AS TAG0,"
						+ "'{tag1}' AS TAG1,"
						+ "'{tag2}' AS TAG2,"
						+ "CAST(SZ.EV AS VARCHAR)||'/'||C.SC||'/'||SUBSTR(CAST((COALESCE(SZ.ID_SZ, -1000000) + 1000000) "
						+ " AS VARCHAR),2, 6) AS TAG3,"
						+ "'' AS TAG4,"
						+ "ST.{lang} AS umasskf_frm_sskf_st,"
						+ "SZ.S_NE AS value_netto_in_bill,"
						+ "SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 "
						+ "ELSE F.PR END*O.NET,2))  AS value_netto_in_store,"
						+ "'{tag0}' AS umasskf_frm_sskf_pz_id,"
						+ "to_char(SZ.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t "
						+ "FROM "
						+ "(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,ID_MH,NET,M_SID,TY_I,NR_O,NR_B,NR_M "
						+ "FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND "
						+ "(ID_BI IS NOT NULL AND ID_MI IS NOT NULL)) O "
						+ "JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID "
						+ "JOIN {session_schema}.UMA_SZG C ON C.ID = SZ.CS_ID "
						+ "JOIN {session_schema}.ALL_REG ST ON ST.ID_DIC=10 AND CAST(ST.IDC AS SMALLINT)=SZ.ST "
						+ "JOIN {session_schema}.STO_MH MH ON O.ID_MH=MH.ID JOIN "
						+ "{session_schema}.STK_P_AD AD ON AD.ID=SZ.VP_A_ID "
						+ "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI  "
						+ "WHERE SZ.C2=1 "
						+ "AND MH.MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "
						+ "AND SZ.PZ_ID={curid} AND SZ.VP_SID={partnersid} AND AD.SID_AD={addresssid} "
						+ "GROUP BY SZ.ID,ID_BH,SZ.S_NE,SZ.EV,SZ.ID_SZ,SZ.D_T,C.SC,ST.{lang} " 
						+ "ORDER BY 2"
						,"umassbf_frm_ssbf_p_id_sz", null);
			} else if (level.compareTo("11111") == 0) { // items of the bill
				// Level 11111 lists the items of bill sa[5] (szamlaid). The date filter is not
				// applied here, because the bill id alone restricts the rows.
				String bd = sqlText(sa[0]);
				String ed = sqlText(sa[1]);
				String curid = sqlId(sa[2]);
				String partnersid = sqlId(sa[3]);
				String addresssid = sqlId(sa[4]);
				String szamlaid = sqlId(sa[5]);
				ht.put("bd", bd);
				ht.put("ed", ed);
				ht.put("curid", curid);
				ht.put("partnersid", partnersid);
				ht.put("addresssid", addresssid);
				ht.put("szamlaid", szamlaid);
				ht.put("colname", "2");
				
				qr = bl_sto_services.sto_table(c, ht, 
						"SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};{szamlaid};'||CAST(SZT.AT_SID AS VARCHAR)||';'||CAST(SZT.ID AS VARCHAR)||';' AS ID, "
						+ "M.N AS TITLE,"
						+ "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"
						+ "'{tag0}' AS TAG0,"
						+ "'{tag1}' AS TAG1,"
						+ "'{tag2}' AS TAG2,"
						+ "'{tag3}' AS TAG3,'{tag4}' AS TAG4,"
						+ "M.N AS TAG5,"
						+ "SZT.MEN AS umasskt_frm_sskt_men,"
						+ "Q.{lang} AS stkmatter_mfrm_me,"
						+ "SZT.NERT AS value_netto_in_bill,"
						+ "SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 "
						+ "ELSE F.PR END *O.NET,2)) AS value_netto_in_store,"
						+ "'{tag0}' AS umasskf_frm_sskf_pz_id "
						+ "FROM (SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,NET,M_SID,TY_I,NR_O,NR_M "
						+ "FROM {session_schema}.OFI_OC "
						+ "WHERE IV=1 AND TY LIKE '11_1%' "
						+ "AND (ID_BH ={szamlaid} AND ID_MI IS NOT NULL)) O "
						+ "JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID "
						+ "JOIN public.UMA_SSKT SZT ON O.ID_BI=SZT.ID "
						+ "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "
						+ "JOIN {session_schema}.STK_M M ON M.SID=SZT.AT_SID AND M.IV=1 "
						+ "LEFT JOIN public.ALL_REG Q ON Q.ID=M.ME "
						+ "GROUP BY SZT.ID,SZT.MEN,SZT.NERT,M.N,O.TY_I,Q.{lang},SZT.AT_SID "
						+ "ORDER BY 2"
						,"stkmatter_frm_name", null);
			} else if (level.compareTo("111111") == 0) { // subventions of the bill item
				// Levels 111111 and 111112 read the item id from sa[7], one position past the
				// sa[6] slot, which holds the item's material sid from the level 11111 row ID.
				String bd = sqlText(sa[0]);
				String ed = sqlText(sa[1]);
				String curid = sqlId(sa[2]);
				String partnersid = sqlId(sa[3]);
				String addresssid = sqlId(sa[4]);
				String szamlaid = sqlId(sa[5]);
				String szamlatetelid = sqlId(sa[7]);
				
				ht.put("bd", bd);
				ht.put("ed", ed);
				ht.put("curid", curid);
				ht.put("partnersid", partnersid);
				ht.put("addresssid", addresssid);
				ht.put("szamlaid", szamlaid);
				ht.put("szamlatetelid", szamlatetelid);
				ht.put("colname", "2");
				
				qr = bl_sto_services.sto_table(c, ht, 
						"SELECT "
								+ "CAST(A.ID AS VARCHAR) AS id,"
								+ "JOGCIMKOD AS TITLE,"
								+ "JOGCIM_MEGNEV AS uma_subvention_codename,"
								+ "CAST(SZORZO AS VARCHAR) AS uma_subvention_multiplicator,"
								+ "TAMOGATAS_MEGNEV AS uma_subvention_name,"
								+ "CAST(DB AS VARCHAR) AS uma_subvention_animalscount,"
								+ "DB_ME AS uma_subvention_unit,"
								+ "CAST(TAMOGATAS_MENNY AS VARCHAR) AS uma_subvention_netto,"
								+ "TAMOGATAS_ME AS uma_subvention_unit,"
								+ "CAST(TAMOGATAS_EGYS_AR AS VARCHAR) AS uma_subvention_price,"
								+ "CAST(ERTEK AS VARCHAR) AS uma_subvention_value,"
								+ "A.CMT AS note,"
								+ "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "
								+ "FROM {session_schema}.UMA_SUB_I A "
								+ "WHERE A.IV = 1 AND A.ID_SSKT= {szamlatetelid}",
								"uma_subvention_code", null);
			} else if (level.compareTo("111112") == 0) { // store movements of the bill item
				String bd = sqlText(sa[0]);
				String ed = sqlText(sa[1]);
				String curid = sqlId(sa[2]);
				String partnersid = sqlId(sa[3]);
				String addresssid = sqlId(sa[4]);
				String szamlaid = sqlId(sa[5]);				
				String szamlatetelid = sqlId(sa[7]);
				
				ht.put("bd", bd);
				ht.put("ed", ed);
				ht.put("curid", curid);
				ht.put("partnersid", partnersid);
				ht.put("addresssid", addresssid);
				ht.put("szamlaid", szamlaid);
				ht.put("szamlatetelid", szamlatetelid);
				ht.put("colname", "2");
				// This is taken from the earlier translated list so the query can show a label for
				// movements that have no order header.
				ht.put("ordernr_missing", langht.get("ordernr_missing"));
				qr = bl_sto_services.sto_table(c, ht, 
						"SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};{szamlaid};{szamlatetelid};'||CAST(O.M_SID AS VARCHAR)||';' AS ID, "
						+ "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
						+ "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"
						+ "'{tag0}' AS TAG0,"
						+ "'{tag1}' AS TAG1,"
						+ "'{tag2}' AS TAG2,"
						+ "'{tag3}' AS TAG3,"
						+ "'{tag4}' AS TAG4,"
						+ "O.NET AS multielem_frm_netto,"
						+ "Q.{lang} AS stkmatter_mfrm_me,"
						+ "MI.IDC AS multielem_frm_idc,"
						+ "ROUND(MI.PR,2) AS prc_delivery_price,"
						+ "ROUND(MI.PR*O.NET,2) AS uma_elabe,"
						+ "CASE WHEN F.PR IS NULL THEN 0 ELSE ROUND(F.PR,2) END AS orditem_frm_nar,"
						+ "CASE WHEN F.PR IS NULL THEN 0 "
						+ "ELSE ROUND(F.PR*O.NET,2) END AS orderitem_value_netto,"
						+ "'{tag0}' "
						+ "AS umasskf_frm_sskf_pz_id,"
						+ "KISZ_M.N AS multielem_frm_pack,"
						+ "ROUND(KISZ.NET/MI.NET*O.NET,2) AS orditem_frm_kszdb,"
						+ "CASE WHEN MI.D2 IS NULL THEN '' ELSE to_char(MI.D2,'{dateformat}') END AS store_d1 ,"
						+ "CASE WHEN O.ID_OH IS NULL THEN '{ordernr_missing}' ELSE O.NR_O END AS ordc_frm_connectstr,"
						+ "O.NR_M AS storesale_connectdocnr,"
						+ "to_char(MI.MD,'{dateformat}') AS uma_deliverydate_to_partner "
						+ "FROM "
						+ "(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M "
						+ "FROM {session_schema}.OFI_OC "
						+ "WHERE IV=1 AND TY LIKE '11_1%' "
						+ "AND (ID_BI ={szamlatetelid} AND ID_MI IS NOT NULL)) O "
						+ "JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID "
						+ "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "
						+ "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI AND MI.IV=1 "
						+ "LEFT JOIN {session_schema}.STO_MI KISZ ON MI.ID_IN=KISZ.ID "
						+ "JOIN {session_schema}.STK_M M ON M.SID=O.M_SID AND M.IV=1 "
						+ "LEFT JOIN {session_schema}.STK_M KISZ_M ON KISZ_M.SID=KISZ.SID_M AND KISZ_M.IV=1 "
						+ "LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME "
						+ "ORDER BY 2",
						"stkmatter_frm_name", null);

			}
			// View properties are attached only when a response exists. A level that matches no
			// branch returns the empty QueryResponse created at the start, with v_tvp attached.
			if (qr != null && v_tvp != null) {
				qr.addElement("v_tvp", v_tvp);
			}
		} catch (Exception e) {
			sc.log("store_inbilllist error", e);
			qr = new QueryResponse();
			// Some exceptions carry no message, so the class name from toString() is sent instead
			// of null.
			qr.setMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			return qr;
		}

		return qr;
	}

	/**
	 * Guards every identifier that is pasted unquoted into SQL: only an optional minus sign
	 * followed by digits passes, after trimming. The pattern uses "\d*", so an empty or all-blank
	 * string also passes and comes back as "", leaving the placeholder empty in the query. Any
	 * other text throws "invalid_parameter", which the outer catch turns into a status "4"
	 * response.
	 */
	private static String sqlId(String s) throws Exception {
		if (s == null || !s.trim().matches("-?\\d*"))
			throw new Exception("invalid_parameter");
		return s.trim();
	}

	private static String numericParam(String s) {
		return String.valueOf(Long.parseLong(s.trim()));
	}

	private static String quoteText(String s) {
		return s == null ? null : s.replace("'", "''");
	}

	// Lists stock movements that have no bill item yet (ID_BI IS NULL), drilled down by the requested level.
	public QueryResponse storenotinbilllist(Connection c, Hashtable ht) {
	
		QueryResponse qr = new QueryResponse();
		try {
			 String in_pars =(String)ht.get("pars");
			 String[] sa=in_pars.split(";");
			 String level=(String)ht.get("level");if (level==null) {level="1";ht.put("level",level);}
			 try {level=level.split(";")[0];} catch (Exception e){level="1";}
			 if (level==null){level="1";}
			 if (sa==null) throw new java.lang.Exception("empty_parameter"); if (sa.length<2) throw new java.lang.Exception("empty_parameter");
			 Hashtable tvpht=new Hashtable(); storeSessionParam(ht, tvpht);
			 bl_law_mainservices lawsrv=new bl_law_mainservices();
			 Vector v_tvp=lawsrv.getdata_tv_props(c, tvpht, "uma_storenotinbilllist;"+level);
			 //setting language parameters						
			 new dbl_sqlexecute(c);
			 Hashtable langparht = new Hashtable(); storeSessionParam(ht, langparht);
			 langparht.put("search_list","'ordernr_missing','uma_me_item','umasskf_frm_sskf_pr_id_u_lkp','address_not_applied'");
			 Hashtable langht=(java.util.Hashtable)bl_law_mainservices.getlang_datalist(c, langparht).get("langht");
			 ht.putAll(langht);

			 if (level.compareTo("1")==0)
			 {
		   		 try{
		   			if (sa==null) throw new java.lang.Exception("empty_parameter");
		   			if (sa.length<2) throw new java.lang.Exception("empty_parameter");
		   			String bd=sa[0]; String ed; try{ed=sa[1];} catch (Exception e) {ed="";}
		   			if (bd==null) throw new java.lang.Exception("empty_parameter");
		   			ht.put("bd", quoteText(bd)); ht.put("ed", quoteText(ed));
		   			ht.put("tag0",""); ht.put("tag1", ""); ht.put("tag2",""); ht.put("tag3", "");ht.put("tag4", "");

				 }
		   		 catch (Exception e){
					qr=new QueryResponse();qr.setJavaMsg(e.getMessage());qr.setSuccess(false);qr.setStatus("4");
		   			return qr;
		   		 }
				 qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};'||CAST(REG.ID AS VARCHAR)||';' AS ID,REG.{lang} AS title,REG.{lang} AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3,ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto,REG.{lang} AS umasskf_frm_sskf_pz_id FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NOT NULL AND ID_MI IS NOT NULL)) O "+
				 		"JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO) CND ON O.ID_OH=CND.ID_REF "+
				 		"JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
				 		"JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH " +
				 		"JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
				 		"JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') GROUP BY REG.ID,REG.{lang},REG.ID "+
		
				 		" UNION " +
				 		"SELECT ID,title,TAG0,TAG1,TAG2,TAG3,ROUND(SUM(orderitem_value_netto),0) AS orderitem_value_netto, umasskf_frm_sskf_pz_id FROM ("+
				 			" SELECT '{level};{colname}#{bd};{ed};-1;' AS ID,'{ordernr_missing}' AS title,'{ordernr_missing}' AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3,SUM(O.NET*MI.PR) AS orderitem_value_netto,'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
				 				" FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
				 				" JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
				 				" JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
				 				" JOIN {session_schema}.STK_P P ON O.P_SID=P.SID AND P.IV=1 "+
				 				" WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}')"+
				 			" UNION " +
				 			" SELECT '{level};{colname}#{bd};{ed};-1;' AS ID,'{ordernr_missing}' AS title,'{ordernr_missing}' AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3,SUM((-1)*MI.NET*MI.PR) AS orderitem_value_netto,'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
				 				" FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
				 				" JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
				 				" JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
				 				" JOIN {session_schema}.STK_P P ON O.P_SID=P.SID AND P.IV=1 "+
				 				" WHERE MH.ID_MN=26 AND MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}')"+
				 			" ) A "+				 		
				 		"GROUP BY ID,title,TAG0,TAG1,TAG2,TAG3, umasskf_frm_sskf_pz_id ORDER BY 1", "umasskf_frm_umassk_pz_id",null);		
				
			}
			 else
			 if (level.compareTo("11")==0)
			 {
				Hashtable parht=new Hashtable(); parht.put("lang",ht.get("lang"));
				parht.put("search_name","address_not_applied"); 
				ht.put("address_not_applied","C\ufffdm nincs megadva");				
     			Hashtable par_langht=bl_law_mainservices.getlang_data(c, parht);					
				ht.putAll((Hashtable)par_langht.get("langht"));					

				String bd=quoteText(sa[0]); String ed=quoteText(sa[1]); String curid=numericParam(sa[2]); 
				ht.put("bd", bd); ht.put("ed", ed); ht.put("curid", curid); ht.put("colname", "2");
				if (curid.compareTo("-1")==0)
					qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};{curid};'||CAST(P.SID AS VARCHAR)||';' AS ID,P.N AS title,'{tag0}' AS TAG0,P.N AS TAG1,'' AS TAG2,'' AS TAG3,COUNT(*) AS orderitem_value_netto,'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
				 			"FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
				 			"JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
				 			"JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
				 			"JOIN {session_schema}.STK_P P ON P.SID=O.P_SID AND P.IV=1 " +
				 					"WHERE O.ID_OI IS NULL AND MH.MD <=to_timestamp('{ed}','{dateformat}') GROUP BY P.SID,P.N ORDER BY 2", "stkpartnertable_frm_name",null);
				else
					qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};{curid};'||CAST(P.SID AS VARCHAR)||';' AS ID,P.N AS title,'{tag0}' AS TAG0,P.N AS TAG1,'' AS TAG2,'' AS TAG3,ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto,REG.{lang} AS umasskf_frm_sskf_pz_id "+
					 			"FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NOT NULL AND ID_MI IS NOT NULL)) O "+
					 			"JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO) CND ON O.ID_OH=CND.ID_REF "+
					 			"JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
					 			"JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH " +
					 			"JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
					 			"JOIN {session_schema}.STK_P P ON P.SID=O.P_SID AND P.IV=1 "+
					 			"JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR " +
					 					"WHERE CND.ID_PCUR={curid} AND MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') GROUP BY P.SID,P.N,REG.{lang},REG.ID ORDER BY 2", "stkpartnertable_frm_name",null);				
		
			}
			 else 
			 if (level.compareTo("111")==0)
			 {
		   		 ht.put("curid","");
		   		 ht.put("partnersid", numericParam(sa[3]));
		   		 ht.put("bd", ""); ht.put("ed", "");
					Hashtable parht=new Hashtable(); parht.put("lang",ht.get("lang"));
					parht.put("search_name","stkpartner_frm"); 
					ht.put("stkpartner_frm_name","Partner Name");
		   		    ht.put("stkpartner_frm_addr0000","Address");
     			    ht.put("stkpartner_frm_addr1111","Address of Head office, Invoice, Carriage, Correspondence");
     			    ht.put("stkpartner_frm_addr1000","Address of Head office");
     			    ht.put("stkpartner_frm_addr1100","Address of Head office, Invoice");
     			    ht.put("stkpartner_frm_addr1010","Address of Head office, Carriage");
     			    ht.put("stkpartner_frm_addr1001","Address of Head office, Correspondence");    			
     			    ht.put("stkpartner_frm_addr1110","Address of Head office, Invoice, Carriage");
     			    ht.put("stkpartner_frm_addr1011","Address of Head office, Carriage, Correspondence");
     			    ht.put("stkpartner_frm_addr1101","Address of Head office, Invoice, Correspondence");
     			    ht.put("stkpartner_frm_addr0100","Address of Invoice");
     			    ht.put("stkpartner_frm_addr0110","Address of Invoice, Carriage");
     			    ht.put("stkpartner_frm_addr0101","Address of Invoice, Correspondence");
     			    ht.put("stkpartner_frm_addr0111","Address of Invoice, Carriage, Correspondence");
     			    ht.put("stkpartner_frm_addr0010","Address of Carriage");
     			    ht.put("stkpartner_frm_addr0011","Address of Carriage, Correspondence");
     			    ht.put("stkpartner_frm_addr0001","Address of Correspondence");    			

					Hashtable par_langht=bl_law_mainservices.getlang_data(c, parht);					
					ht.putAll((Hashtable)par_langht.get("langht"));
		   		 
				String title="msg_name_hdr";
				String sqltxt="/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid})"+
						" UNION /*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,CASE  WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}'           "+
						"WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' "+
						"WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' "+
						"WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}'  WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' ELSE  '{stkpartner_frm_addr0000}'  END AS TITLE,"+
						"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid})"+
						" UNION /*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  "+
						"FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B "+
						"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID  LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID)"+
						" UNION /*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  "+
						"FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B "+
						"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP WHERE CP.SID=C.SID_E)"+
						" UNION /*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid})"+
						" UNION /*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2)"+
						"  ORDER BY 4,6,2";
						
				  	if (sqltxt!=null)
				   		qr=bl_sto_services.sto_table(c, ht, sqltxt, title,null);	

			} else			
				 if (level.compareTo("11221")==0)
				{
					Hashtable parht=new Hashtable(); parht.put("lang",ht.get("lang"));
					parht.put("search_name","stkmatter_mfrm"); 
					
					ht.put("stkmatter_mfrm_name","Matter Name");
					ht.put("stkmatter_mfrm_me","Unit");
					ht.put("stkmatter_mfrm_tax","Tax Rate");
					ht.put("stkmatter_mfrm_vtsz","Trade Id");
					ht.put("stkmatter_mfrm_code","Article number");
					
			    	Hashtable par_langht=bl_law_mainservices.getlang_data(c, parht);					
					ht.putAll((Hashtable)par_langht.get("langht"));
			 
					 ht.put("bd", ""); ht.put("ed", ""); ht.put("curid", ""); 
					 ht.put("mattersid", numericParam(sa[5]) ); 
			    
					 String title="msg_name_hdr";
					 String sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME "+
								 	" FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid})"+
								 " UNION "+
						   		 	"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,"+
								 	"CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME"+
								 	" FROM {session_schema}.v_stk_matter_lst A "+
								 	" WHERE A.SID={mattersid})"+
								 " UNION "+
								 	"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,"+
								 	"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME"+						
								 	" FROM {session_schema}.v_stk_matter_lst A "+
								 	" JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})"+							 	
								 " UNION "+
								 	"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,"+
								 	"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME"+						
								 	" FROM {session_schema}.v_stk_matter_lst A"+
								 	" JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})"+
								 " UNION "+
								 	"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,"+
								 	"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME"+						
								 	" FROM {session_schema}.v_stk_matter_lst A "+
								 	" JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid})"+
								" UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME "+    	
								" FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       "+
								" FROM {session_schema}.STK_MGR_A AA       "+
								" JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
								"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL                 "+
								" FROM {session_schema}.STK_MGR_AV            WHERE IV=1 AND SID_E={mattersid}"+
								"           UNION "+
								"            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
								" FROM {session_schema}.STK_MGR_A_IDV AV"+
								"          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"+
								" WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "+
								" ) ORDER BY 4,2";
					 if (sqltxt!=null)
						 qr=bl_sto_services.sto_table(c, ht, sqltxt, title,null);	
				} else 
					if (level.compareTo("112")==0)
					{
					 String bd=quoteText(sa[0]); String ed=quoteText(sa[1]); String curid=numericParam(sa[2]); String partnersid=numericParam(sa[3]);
					 ht.put("bd", bd); ht.put("ed", ed); ht.put("curid", curid); ht.put("partnersid", partnersid);
					 ht.put("colname", "2");
					 if (curid.compareTo("-1")==0)
						 qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||CASE WHEN MH.SID_AD IS NULL THEN '-1' ELSE CAST(MH.SID_AD AS VARCHAR) END AS ID,"+
					 				"CASE WHEN MH.SID_AD IS NULL THEN '{address_not_applied}' ELSE  C.title END  AS title,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
								 	"CASE WHEN MH.SID_AD IS NULL THEN '{address_not_applied}' ELSE  C.title END AS TAG2,'' AS TAG3,"+
								 	"count(*) AS orderitem_value_netto,'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
								 	"FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC "+
								 	"WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS "+
								 			"NULL AND ID_OI IS   NULL AND ID_MI IS NOT NULL)) O "+
								    "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
								    "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
								    "LEFT JOIN (SELECT SID_AD,((((CASE WHEN C.n ='' OR C.n IS NULL THEN '' ELSE C.n || ' ' END || "+
										"CASE WHEN C.z = '' THEN '' ELSE C.z || ' ' END) || C.v) || ' ') || C.u)  AS title,IV FROM {session_schema}.STK_P_AD C WHERE IV=1) "+
										"C ON C.SID_AD=MH.SID_AD AND C.IV=1 "+
								 	"WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') "+
					 					"AND MH.SID_CO={partnersid} "+
										"GROUP BY MH.SID_AD,C.title ORDER BY 2", "storemove_frm_comp_address",null);				  
							else
							 qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||CASE WHEN MH.SID_AD IS NULL THEN '-1' ELSE CAST(MH.SID_AD AS VARCHAR) END AS ID,"+
					 				"CASE WHEN MH.SID_AD IS NULL THEN '{address_not_applied}' ELSE  ((((CASE WHEN C.n ='' OR C.n IS NULL THEN '' ELSE C.n || ' ' END || "+
										 "CASE WHEN C.z = '' THEN '' ELSE C.z || ' ' END) || C.v) || ' ') || C.u) END AS title,"+						
								 	"'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto,"+
						 			"REG.{lang} AS umasskf_frm_sskf_pz_id "+
									"FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC "+
									"WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_MI IS NOT NULL)) O "+
									"LEFT JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO) CND ON O.ID_OH=CND.ID_REF "+
								 	"LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
									"JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
									"JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI " +
									"LEFT JOIN {session_schema}.STK_P_AD C ON C.SID_AD=MH.SID_AD AND C.IV=1 "+
									"JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') AND MH.SID_CO={partnersid} AND ID_PCUR={curid} GROUP BY 1,2,8 ORDER BY 2",
									"storemove_frm_comp_address",null);				  
					}
					else 
					if (level.compareTo("1122")==0)
					{
					 String bd=quoteText(sa[0]); String ed=quoteText(sa[1]); String curid=numericParam(sa[2]); String partnersid=numericParam(sa[3]); String addresssid=numericParam(sa[4]);
					 ht.put("bd", bd); ht.put("ed", ed); ht.put("curid", curid); ht.put("partnersid", partnersid); ht.put("addresssid", addresssid);
					 ht.put("colname", "2");
					 /*Default pénznem ellenőrzése*/
					String defcur;
					Hashtable paramht=new Hashtable(); storeSessionParam(ht, paramht);
					paramht.put("idc","PAR_DEFAULT_CURRENCY");
					new bl_sto_services();
					defcur=bl_sto_services.getdefaultcurrencystr(c, ht);
			    	 
					 ht.put("default_currency", defcur==null?"":defcur);

					 if (curid.compareTo("-1")==0)
						 qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};'||CAST(O.M_SID AS VARCHAR)||';' AS ID,M.N AS title,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,M.N AS TAG3,"+
									"O.NET AS multielem_frm_netto,"+
					 				"ME.{lang} AS stkmatter_mfrm_me,"+
								 	"0 AS orderitem_value_netto,ROUND(MI.PR,2) AS prc_delivery_price,"+
							 	    "ROUND(MI.PR*O.NET,2) AS uma_elabe,"+
									"'{default_currency}' AS umassbf_frm_ssbf_pz_id,"+
					 				" CASE WHEN M2.N IS NULL THEN '' ELSE M2.N END AS multielem_frm_pack, "+
					 				"CASE WHEN MI2.NET IS NULL THEN 0 ELSE  ROUND((MI2.NET/MI.NET*O.NET),2) END AS orditem_frm_kszdb, "+
					 				"CASE WHEN MI.d1 IS NULL OR to_char(MI.D1,'YYYY.MM.DD')= '0001.01.01' THEN '' ELSE to_char(MI.d1,'{dateformat}') END AS store_d1, "+
					 				"'{ordernr_missing}' AS ordc_frm_connectstr,O.NR_M AS storesale_connectdocnr , "+
					 				"to_char(MH.MD,'{dateformat}') AS uma_deliverydate_to_partner "+
									"FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC "+
									"WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
									"JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
									"JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
									"JOIN {session_schema}.STK_M M ON M.SID=O.M_SID AND M.IV=1 "+
									" LEFT JOIN {session_schema}.STO_MI MI2 ON MI.ID_IN=MI2.ID"+
									" LEFT JOIN {session_schema}.STK_M M2 ON M2.SID=MI2.SID_M AND M2.IV=1 "+
									" LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME "+
									"WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') AND MH.SID_CO={partnersid} "+
									"AND (({addresssid}=-1 AND MH.SID_AD IS NULL) OR ({addresssid}<>-1 AND MH.SID_AD={addresssid})) "+
									"ORDER BY 2", "stkmatter_mfrm_name",null);				    
							else
							 qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};'||CAST(O.M_SID AS VARCHAR)||';' AS ID,M.N AS title,"+
									"'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,M.N AS TAG3,MI.IDC AS multielem_frm_idc,"+
									"O.NET AS multielem_frm_netto,"+
					 				"ME.{lang} AS stkmatter_mfrm_me,"+
								 	"ROUND(MI.PR,2) AS prc_delivery_price,"+
							 	    "ROUND(MI.PR*O.NET,2) AS uma_elabe,"+
									"'{default_currency}' AS umassbf_frm_ssbf_pz_id,"+
					 				"ROUND(F.PR,2) AS prc_sales_price,"+
					 				"ROUND(F.PR*O.NET,2) AS orderitem_value_netto,"+
							 		"REG.{lang} AS umasskf_frm_sskf_pz_id ,"+
					 				" CASE WHEN M2.N IS NULL THEN '' ELSE M2.N END AS multielem_frm_pack, "+
				 				"CASE WHEN MI2.NET IS NULL THEN 0 ELSE  ROUND((MI2.NET/MI.NET*O.NET),2) END AS orditem_frm_kszdb, "+					 				
					 				"CASE WHEN MI.d1 IS NULL OR to_char(MI.D1,'YYYY.MM.DD')= '0001.01.01' THEN '' ELSE to_char(MI.d1,'{dateformat}') END AS store_d1, "+
					 						"O.NR_O AS ordc_frm_connectstr,O.NR_M AS storesale_connectdocnr , "+					 				
									"to_char(MH.MD,'{dateformat}') AS uma_deliverydate_to_partner "+									
									"FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC "+
									"WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NOT NULL AND ID_MI IS NOT NULL)) O "+
									"JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
									"JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
									"JOIN {session_schema}.STK_M M ON M.SID=O.M_SID AND M.IV=1 "+									
									"JOIN (SELECT ID,PR,SID_M,ID_OH,ID_PCUR FROM {session_schema}.ORD_OIC OI JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO WHERE ID_PCUR={curid}) CND ON OI.ID_OH=CND.ID_REF) F ON F.ID=O.ID_OI "+									
									" LEFT JOIN {session_schema}.STO_MI MI2 ON MI.ID_IN=MI2.ID"+
									" LEFT JOIN {session_schema}.STK_M M2 ON M2.SID=MI2.SID_M AND M2.IV=1 "+
									" LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME "+
									"JOIN {session_schema}.ALL_REG REG ON REG.ID=F.ID_PCUR "+
									"WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') AND MH.SID_CO={partnersid} "+
									"AND (({addresssid}=-1 AND MH.SID_AD IS NULL) OR ({addresssid}<>-1 AND MH.SID_AD={addresssid}) ) "+
									"ORDER BY 2", "stkmatter_mfrm_name",null);				    				
					}

			 if ((qr!=null)&&(v_tvp!=null))
			 qr.addElement("v_tvp", v_tvp);
			 return qr;
		}
		catch (Exception e){
			sc.log("storenotinbilllist error",e);
			qr=new QueryResponse();
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			return qr;
		}
	 
	}

    public QueryResponse debitlist(Connection c, Hashtable ht){
        QueryResponse qr=null;
        String level=null,levelcolname=null;
        String colname=null;
        String title=null;
        String sqltxt=null;
        String[] par={"pars"};
        String curid=null,bd=null,ed=null;

        try{
            if(par!=null)
                for (int i=0;i<par.length;i++)
                   if (ht.get(par[i])==null)
                    throw new Exception("empty_parameter");


            String noagent_title="Nincs üzletkötő";

            Hashtable parht=new Hashtable();
            storeSessionParam(ht,parht);

            parht.put("search_list","'umassb_noagent_title'");
            Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
            noagent_title=(String)langht.get("umassb_noagent_title");
            noagent_title=(noagent_title!=null?noagent_title:"");


            levelcolname=(String)ht.get("level");
            if (levelcolname==null){
                level="1";
                levelcolname="1;"+(String)ht.get("colname");
            }

            //parameterek
            String in_pars=(String)ht.get("pars");
            String[] sa=in_pars.split(";");

            try{
                level=levelcolname.split(";")[0];
            }catch(Exception ex){level="1";levelcolname="1;"+(String)ht.get("colname");
            }

            try{
                colname=levelcolname.split(";")[1];
            }catch(Exception ex){colname="1";
            }

            level=(level==null?"1":level);

            if (sa==null) throw new Exception("empty_parameter");
            if (sa.length<2) throw new Exception("empty_parameter");
            bd=sa[0];ed=sa[1];
            if (bd==null || ed==null) throw new Exception("empty_parameter");

            ht.put("bd",sqlstr(bd));
            ht.put("ed",sqlstr(ed));
            ht.put("empty","");
            ht.put("level",sqlstr(levelcolname));
            ht.put("datecol",(colname.compareTo("3")==0?"D_F":(colname.compareTo("2")==0?"D_K":"D_T")));
            ht.put("colname",sqlstr(colname));
            if (ht.get("tag10")==null) ht.put("tag10","");



            //tulajdonság halmaz kötés
            Hashtable tvpht=new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=(Vector)lawsrv.getdata_tv_props(c,tvpht,"outstandlist"+";"+level);

            if (level.compareTo("1")==0){
                title="umassbf_frm_ssbf_pz_id";
                sqltxt="SELECT '1;{colname}#{empty};{ed};'"+

                " || CASE WHEN B.ID IS NULL THEN '-1' ELSE CAST(B.ID AS VARCHAR) END AS ID , "+

                " CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TITLE, "+
                " CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TAG0,SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+

                " FROM {session_schema}.UMA_SSBF A LEFT JOIN {session_schema}.ALL_REG B ON A.PZ_ID=B.ID "+

                " WHERE ID_SZ<>0 AND "+
                " {datecol} " +
                " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                " GROUP BY 1,2 " +
                " ORDER BY 1";
                }

            if (level.compareTo("11")==0){
                curid=sa[2];
                bl_list_services.getoutstandtitles(c,ht);
                ht.put("curid",curid);

                title="stkmatter_frm_code";

                parht=new Hashtable();
                parht.put("lang",ht.get("lang"));
                parht.put("search_name","umassk_outstand");
                Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
                ht.putAll((Hashtable)par_langht.get("langht"));

                sqltxt="SELECT '1;{colname}#{empty};{ed};'"+
                " || CASE WHEN B.ID IS NULL THEN '-1' ELSE CAST(B.ID AS VARCHAR) END AS ID , "+

                " CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TITLE, "+
                " CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TAG0,SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                " FROM {session_schema}.UMA_SSBF A LEFT JOIN {session_schema}.ALL_REG B ON A.PZ_ID=B.ID "+

                " WHERE ID_SZ<>0 AND "+
                " {datecol} " +
                " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                " GROUP BY 1,2 " +
                " ORDER BY 1";
            }

            if (level.compareTo("10")==0){
                curid=sa[2];

                Vector v_interval=bl_list_services.getoutstandtitles(c,ht);
                ht.put("curid",curid);

                title="stkmatter_frm_code";

                parht=new Hashtable();
                parht.put("lang",ht.get("lang"));
                parht.put("search_name","umassk_outstand");
                Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
                ht.putAll((Hashtable)par_langht.get("langht"));
                sqltxt="";
                // one UNION branch per overdue interval
                for(int j=0;j<v_interval.size();j++){
                    String startstr=((String)((Vector)v_interval.get(j)).get(0)).trim();
                    String endstr=((String)((Vector)v_interval.get(j)).get(1)).trim();

                    String s="";
                    int istart=0,iend=100;
                    try {
                        istart=(new Integer(startstr)).intValue();
                    } catch (NumberFormatException nfe) {
                        istart=0;
                    }
                    startstr=String.valueOf(istart);

                    try {
                        iend=(new Integer(endstr)).intValue();
                    } catch (NumberFormatException nfe) {
                        iend=100;
                    }
                    startstr=String.valueOf(istart);
                    endstr=String.valueOf(iend);

                    if(j==0){
                        ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')<="+endstr,ht));
                        ht.put("outstandtitle","*_"+endstr);
                        s=(String)ht.get("umassk_outstand_"+endstr)   ;
                        ht.put("outstandname",s==null?"":s);
                    }else if(j==v_interval.size()-1){
                        ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')>="+startstr,ht));
                        ht.put("outstandtitle",startstr+"_*");
                        s=(String)ht.get("umassk_outstand"+startstr+"_")    ;
                        ht.put("outstandname",s==null?"":s);
                    } else{
                        ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}') BETWEEN "+startstr+" AND "+endstr,ht));
                        ht.put("outstandtitle",startstr+"_"+endstr);
                        s=(String)ht.get("umassk_outstand"+startstr+"_"+endstr) ;
                        ht.put("outstandname",s==null?"":s);
                    }
                    sc.log("sqltxt "+j+"="+sqltxt);
                    sc.log("s="+s);
                    sc.log("\"startstr + \"_\" + endstr\"="+startstr + "_" + endstr);
                    sqltxt+=(j>0?" UNION ":"")+"("+

                    dbl_sqltxt.decoder("SELECT '10;{colname}#{empty};{ed};{curid};{outstandtitle};' AS ID, '{tag0}' AS TAG0, '{outstandname}' AS TAG1,'{outstandname}' AS TITLE,"+
                        " SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                        " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,"+
                        " SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                        " FROM {session_schema}.UMA_SSBF A WHERE ID_SZ<>0  "+
                        " AND PZ_ID={curid}" +

                        " AND " +
                        " {datecol} " +

                        " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                        "{wherecond} GROUP BY 1,2",ht,false)+
                    ")";
                }
           }

            if (level.length()>=3 && level.startsWith("10")  ){
                // below an overdue interval: sa[3] holds the interval as start_end

                 String[] interval =sa[3].split("_");
                 String startstr=interval[0].trim();
                 String endstr=interval[1].trim();
                 if (startstr.compareTo("*")!=0) startstr=String.valueOf(Integer.parseInt(startstr));
                 if (endstr.compareTo("*")!=0) endstr=String.valueOf(Integer.parseInt(endstr));
                 ht.put("outstandtitle",startstr+"_"+endstr);
                 if (interval[0].compareTo("*")==0){
                     ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')<="+endstr,ht));
                 }else if (interval[1].compareTo("*")==0){
                    ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')>="+startstr,ht));
                 }else{
                    ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}') BETWEEN "+startstr+" AND "+endstr,ht));
                 }
            }

            if (level.compareTo("102")==0){
                 curid=sa[2];
                 ht.put("curid",curid);
                 title="stkpartner_frm_name";
                 sqltxt=dbl_sqltxt.decoder("SELECT '102;{colname}#{empty};{ed};{curid};{outstandtitle};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID ,"+
                 " CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,"+
                 " '{tag0}' AS TAG0,'{tag1}' AS TAG1, "+
                 " CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2"+
                 ",SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                 " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,"+
                 " SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                " ,AD.N AS umassk_agentname "+
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF" +
                 " WHERE ID_SZ<>0  "+
                 " AND PZ_ID={curid}" +
                 " AND " +
                 " {datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                " {wherecond}" +
                " ) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.KP_SID=B.SID "+

                 " LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID "+
                "  GROUP BY 1,2,AD.N ORDER BY 2",ht,false);
            }

            if (level.compareTo("1021")==0){
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[4]);
                title="uma_uniq_id";

                sqltxt=dbl_sqltxt.decoder(
                 "SELECT '1021;{colname}#{empty};{ed};{curid};{outstandtitle};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0," +
                 "'{tag1}' AS TAG1,'{tag2}' AS TAG2,F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG3,"+
                 "S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "F.HV AS umasskf_frm_sskf_hv," +
                 "VP.N AS stkpartner_frm_name " +
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                 "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 "{wherecond}"+
                 ") F "+
                 " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                 " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2",ht,false);
            }

            if (level.compareTo("10211")==0){
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[4]);
                ht.put("billid",sa[5]);
                title="stkmatter_frm_name";
                sqltxt=dbl_sqltxt.decoder(
                "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+
                "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
                "M.N AS TAG2, "+
                "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+

                "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                " AND PZ_ID={curid} AND ID={billid} AND "+
                "{datecol} " +
                 "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 "{wherecond}"+
                ") F ON F.ID = T.ID_SZ  JOIN {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+

                " ORDER BY 2",ht,false);
            }

            if (level.compareTo("105")==0){
                curid=sa[2];
                ht.put("curid",curid);
                title="uma_uniq_id";
                sqltxt=dbl_sqltxt.decoder(
                "SELECT  '{level};{colname}#{empty};{ed};{curid};{outstandtitle};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,"+
                "'{tag1}' AS TAG1,F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+

                "F.HV AS umasskf_frm_sskf_hv," +
                "VP.N AS stkpartner_frm_name " +
                "  FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND "+

                "{datecol} " +
                " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                " {wherecond}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2",ht,false);
            }

            if (level.compareTo("1051")==0){
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("billid",sa[4]);
                title="stkmatter_frm_name";
                sqltxt=dbl_sqltxt.decoder("SELECT  '{level};{colname}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+
                " M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, "+
                "M.N AS TAG2, "+
                "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id,"+

                " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+
                "to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code "+

                "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                " AND PZ_ID={curid} AND ID={billid} AND "+
                "{datecol} " +
                "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                "{wherecond}"+
                ") F ON F.ID = T.ID_SZ "+
                " JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+
                " ORDER BY 2",ht,false);
            }


            if (level.compareTo("12")==0){
        
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("timeperiod_tagdef","");
                ht.put("timeperiod_where","");
                title="stkpartner_frm_name";
                sqltxt=
                 "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID ,"+
                 " CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,"+
                 " '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} "+
                 "SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                 " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,"+
                 " SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                 " ,AD.N AS umassk_agentname "+
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF" +
                 " WHERE ID_SZ<>0  "+
                 " AND PZ_ID={curid}" +
                 " AND " +
                 " {datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                 "{timeperiod_where}" +
                 " ) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.KP_SID=B.SID "+

                 " LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID "+
                "  GROUP BY 1,2,AD.N ORDER BY 2";
            }
            if (level.compareTo("121")==0){


                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                ht.put("timeperiod_tagdef","");
                ht.put("timeperiod_where","");
                title="uma_uniq_id";
                sqltxt="SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,"+
                "'{tag1}' AS TAG1,{timeperiod_tagdef}"+
                "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                "F.HV AS umasskf_frm_sskf_hv," +
                "VP.N AS stkpartner_frm_name " +
                " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} " +
                " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                "{timeperiod_where}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";
            }
            if (level.compareTo("122")==0){

                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                parht=new Hashtable();
                parht.put("lang",ht.get("lang"));
                parht.put("search_name","stkpartner_frm");
                ht.put("stkpartner_frm_name","Partner Name");
                ht.put("stkpartner_frm_addr0000","Address");

                ht.put("stkpartner_frm_addr1111","Address of Head office, Invoice, Carriage, Correspondence");
                ht.put("stkpartner_frm_addr1000","Address of Head office");
                ht.put("stkpartner_frm_addr1100","Address of Head office, Invoice");
                ht.put("stkpartner_frm_addr1010","Address of Head office, Carriage");
                ht.put("stkpartner_frm_addr1001","Address of Head office, Correspondence");
                ht.put("stkpartner_frm_addr1110","Address of Head office, Invoice, Carriage");
                ht.put("stkpartner_frm_addr1011","Address of Head office, Carriage, Correspondence");
                ht.put("stkpartner_frm_addr1101","Address of Head office, Invoice, Correspondence");

                ht.put("stkpartner_frm_addr0100","Address of Invoice");
                ht.put("stkpartner_frm_addr0110","Address of Invoice, Carriage");
                ht.put("stkpartner_frm_addr0101","Address of Invoice, Correspondence");

                ht.put("stkpartner_frm_addr0111","Address of Invoice, Carriage, Correspondence");

                ht.put("stkpartner_frm_addr0010","Address of Carriage");
                ht.put("stkpartner_frm_addr0011","Address of Carriage, Correspondence");
                ht.put("stkpartner_frm_addr0001","Address of Correspondence");


                Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
                ht.putAll((Hashtable)par_langht.get("langht"));
                title="msg_name_hdr";
                sqltxt=

 "/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  "+
                 " FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) "+

                 "UNION /*cimek*/"+
                 "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                 "CASE"+

 /*1111*/ " WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}'"+
 /*1000*/ " WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}'"+

 /*0100*/ " WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}'" +

 /*0010*/ " WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}'"+

 /*0001*/ " WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}'"+

 /*1100*/ " WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}'"+

 /*0011*/ " WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}'"+

 /*0110*/ " WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}'"+

 /*1001*/ " WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}'"+

 /*0101*/ " WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}'"+

 /*1010*/ " WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}'"+

 /*1110*/ " WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}'"+

 /*0111*/ " WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' " +
 /*1011*/ " WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'"+
 /*1101*/ "WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' " +

 " ELSE  '{stkpartner_frm_addr0000}' " +
  " END AS TITLE,"+

 " CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2"+
 " FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid})"+

                 " UNION /*nem peldany skalar*/" +
                 "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,"+
                 "(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,"+
                 "ATTR_CMT AS msg_note_hdr,'8' AS TAG0,"+
                 "B.ICON AS ICONNAME,"+
                 "CAST(B.PRI AS VARCHAR) AS TAG2"+
                 " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI"+
                 " FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "+
                 " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B"+
                 " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid})"+
                 " C ON B.ATTR_ID=C.ATTR_ID "+
                 " LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) "+
                 "UNION /*dolgozok tulajdonsagai*/"+
                 "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,"+
                 "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,"+
                 "ATTR_CMT AS msg_note_hdr,'8' AS TAG0,"+
                 "B.ICON AS ICONNAME,"+
                 "CAST(B.PRI AS VARCHAR) AS TAG2"+
                 " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI"+
                 " FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "+
                 " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B"+
                 " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))"+
                 " C ON B.ATTR_ID=C.ATTR_ID,"+
                 "(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP WHERE CP.SID=C.SID_E) "+

                 "UNION /*dolgozok*/"+
                 "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) "+



                 "UNION /*partner csoportok*/"+
                 "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1 "+
                 " FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2)"+

                 " ORDER BY 4,6,2";
            }
            
            if (level.compareTo("1211")==0){
                
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                ht.put("billid",sa[4]);
                ht.put("timeperiod_tagdef","");
                ht.put("timeperiod_where","");
                title="stkmatter_frm_name";
                sqltxt="SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+
                "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS "+
                "TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1, M.N AS TAG2, "+
                "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+
                "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "+
                "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "+
                "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  "+
                "JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                " AND PZ_ID={curid} AND ID={billid} AND "+
                "{datecol} " +
                "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                " {timeperiod_where}" +
                ") F ON F.ID = T.ID_SZ "+
                " JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+
                " ORDER BY 2";}
            
            else
            if (level.compareTo("126")==0){
                
                //segédszint:dátum
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                ht.put("timeperiod",dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",ht,false));
                title="uma_timeperiod_day";
                sqltxt=
                "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, "+
                "'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,"+
                "SUM(S_BR-KIEO) AS uma_ssb_debit_hdr,"+
                "SUM(KIEO) AS umasskf_frm_sskf_kieo, "+
                "SUM(S_BR) AS umasskf_frm_sskf_s_br "+
                " FROM (SELECT AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO "+
                "FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) AA JOIN {session_schema}.UMA_SSBF BB ON AA.ID_SZ=BB.ID WHERE "+
                " BB.ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} " +
                " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid})"+
                " A   GROUP BY 1,2,3,4 ORDER BY 2";
            }

            else
            if (level.compareTo("127")==0){
                
                //segédszint:hét
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
                title="uma_timeperiod_week";
                sqltxt=
                "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, "+
                "'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,"+
                "SUM(S_BR-KIEO) AS uma_ssb_debit_hdr,"+
                "SUM(KIEO) AS umasskf_frm_sskf_kieo, "+
                "SUM(S_BR) AS umasskf_frm_sskf_s_br "+
                " FROM (SELECT AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO "+
                "FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) AA JOIN {session_schema}.UMA_SSBF BB ON AA.ID_SZ=BB.ID WHERE "+
                " BB.ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid})"+
                " A   GROUP BY 1,2,3,4 ORDER BY 2";
            }
            else
            if (level.compareTo("128")==0){
                
                //segédszint:hónap
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                title="uma_timeperiod_mon";
                ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
                sqltxt=
                "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, "+

                "'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,"+
                "SUM(S_BR-KIEO) AS uma_ssb_debit_hdr,"+
                "SUM(KIEO) AS umasskf_frm_sskf_kieo, "+
                "SUM(S_BR) AS umasskf_frm_sskf_s_br "+
                " FROM (SELECT AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO "+
                "FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) AA JOIN "+
                "{session_schema}.UMA_SSBF BB ON AA.ID_SZ=BB.ID WHERE "+
                " BB.ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid})"+
                " A   GROUP BY 1,2,3,4 ORDER BY 2";
            }

            else
            if (level.compareTo("129")==0){
                
                //segédszint:negyedév
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                title="uma_timeperiod_quar";
                ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)"+"||' /'"+"||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",ht,false));
                sqltxt=
                "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, "+
                "'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,"+
                "SUM(S_BR-KIEO) AS uma_ssb_debit_hdr,"+
                "SUM(KIEO) AS umasskf_frm_sskf_kieo, "+
                "SUM(S_BR) AS umasskf_frm_sskf_s_br "+
                " FROM (SELECT AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO "+
                "FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) AA JOIN {session_schema}.UMA_SSBF BB ON AA.ID_SZ=BB.ID WHERE "+
                " BB.ID_SZ<>0  "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid})"+
                " A   GROUP BY 1,2,3,4 ORDER BY 2";
            }
            else
            if (level.compareTo("12A")==0){
                
                //segédszint:év
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                title="uma_timeperiod_year";
                ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
                sqltxt=
                "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, "+
                "'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,"+
                "SUM(S_BR-KIEO) AS uma_ssb_debit_hdr,"+
                "SUM(KIEO) AS umasskf_frm_sskf_kieo, "+
                "SUM(S_BR) AS umasskf_frm_sskf_s_br "+
                " FROM (SELECT AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO "+
                "FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) AA JOIN {session_schema}.UMA_SSBF BB ON AA.ID_SZ=BB.ID WHERE "+
                " BB.ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid})"+
                " A   GROUP BY 1,2,3,4 ORDER BY 2";
            }

            if (level.compareTo("132")==0){
                curid=sa[2];
                parht=new Hashtable();
                parht.put("lang",ht.get("lang"));
                parht.put("search_name","stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name","Matter Name");
                ht.put("stkmatter_mfrm_me","Unit");
                ht.put("stkmatter_mfrm_tax","Tax Rate");
                ht.put("stkmatter_mfrm_vtsz","Trade Id");
                Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
                ht.putAll((Hashtable)par_langht.get("langht"));
                ht.put("curid",curid);
                ht.put("mattersid",sa[3]);
                title="msg_name_hdr";
                sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME "+
                " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "+

                "UNION "+
                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME"+
                " FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "+

                "UNION "+
                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME"+
                " FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "+

                "UNION "+
                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME "+
                " FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "+

                "UNION "+
                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME "+
                " FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "+

                "UNION "+
                "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
                "'9' AS TAG0,B.ICON AS ICONNAME "+
                " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
                "      FROM {session_schema}.STK_MGR_A AA "+
                "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
                "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
                "           FROM {session_schema}.STK_MGR_AV "+
                "           WHERE IV=1 AND SID_E={mattersid} "+
                "          UNION "+
                "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
                "           FROM {session_schema}.STK_MGR_A_IDV AV "+
                "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
                "          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2";
            }

            if (level.compareTo("15")==0){

                curid=sa[2];
                 ht.put("curid",curid);
                 title="uma_uniq_id";
                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,"+
                 "VP.N AS stkpartner_frm_name,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "F.HV AS umasskf_frm_sskf_hv "+
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND  PZ_ID={curid} AND "+
                "{datecol} " +
                " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))) F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY F.D_F";
                }

             if (level.compareTo("151")==0){
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("billid",sa[3]);
                title="stkmatter_frm_name";

                sqltxt=
    "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+

    "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
    "M.N AS TAG2, "+
    "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
    "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
    " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+
    "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
    "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
    "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
    "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
    "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
    "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
    "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
    " AND PZ_ID={curid} AND ID={billid} AND "+
    "{datecol} " +
    "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))"+
    ") F ON F.ID = T.ID_SZ "+
    " JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
    " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
    " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
    " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+
    " ORDER BY 2";
    }

            if (level.compareTo("1621")==0){

                //segédszint dátum
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                title="uma_uniq_id";
                
                ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
                sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef}"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "F.HV AS umasskf_frm_sskf_hv," +
                 "VP.N AS stkpartner_frm_name " +
                  " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                " {timeperiod_where}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                 " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";
            }

            if (level.compareTo("16211")==0){

                 curid=sa[2];
                 ht.put("curid",curid);
                 ht.put("partnersid",sa[3]);
                 ht.put("billid",sa[4]);
                 title="stkmatter_frm_name";
                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));

                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+

                 "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
                 "M.N AS TAG2, "+
                 "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                 " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+

                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                 "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                 "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                 "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                 "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                 "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND PZ_ID={curid} AND ID={billid} AND "+
                "{datecol} " +
                 "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 " {timeperiod_where}"+
                ") F ON F.ID = T.ID_SZ  JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+
                " ORDER BY 2";
            }

            if (level.compareTo("172")==0){
                
                 curid=sa[2];
                 ht.put("curid",curid);
                 title="stkpartner_frm_name";
                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'|"+"|CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
                 sqltxt="SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , "+
                 "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,"+
                 " '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} "+
                 "SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                 " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,"+
                 " SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                 " ,AD.N AS umassk_agentname "+
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF" +
                 " WHERE ID_SZ<>0  "+
                 " AND PZ_ID={curid}" +
                 " AND " +
                 "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                 "{timeperiod_where}" +
                 " ) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.KP_SID=B.SID "+

                 " LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID "+
                 "GROUP BY 1,2,AD.N ORDER BY 2";
            }

            if (level.compareTo("1721")==0){

                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                title="uma_uniq_id";

                ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'|"+"|CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));

                sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,"+
                 "'{tag1}' AS TAG1,{timeperiod_tagdef}"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "F.HV AS umasskf_frm_sskf_hv," +
                 "VP.N AS stkpartner_frm_name " +
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                " {timeperiod_where}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                 " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";
            }

            if (level.compareTo("17211")==0){

                 curid=sa[2];
                 ht.put("curid",curid);
                 ht.put("partnersid",sa[3]);
                 ht.put("billid",sa[4]);
                 title="stkmatter_frm_name";

                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'|"+"|CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));

                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+

                 "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
                 "M.N AS TAG2, "+
                 "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                 " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+

                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                 "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                 "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                 "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                 "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                 "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND PZ_ID={curid} AND ID={billid} AND "+
                " {datecol} " +
                 "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 " {timeperiod_where}"+
                ") F ON F.ID = T.ID_SZ  JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+

                " ORDER BY 2";
             }

            if (level.compareTo("182")==0){

                curid=sa[2];
                ht.put("curid",curid);
                title="stkpartner_frm_name";

                ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
                ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));

                sqltxt=

                 "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , "+
                 "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,"+
                 " '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} "+
                 "SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                 " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,"+
                 " SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                 " ,AD.N AS umassk_agentname "+
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF" +
                 " WHERE ID_SZ<>0  "+
                 " AND PZ_ID={curid}" +
                 " AND " +
                 "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                 "{timeperiod_where}" +
                 " ) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.KP_SID=B.SID "+

                 " LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID "+
                 "GROUP BY 1,2,AD.N "+

                 "ORDER BY 2";

            }


            if (level.compareTo("1821")==0){

                 curid=sa[2];
                 ht.put("curid",curid);
                 ht.put("partnersid",sa[3]);
                 title="uma_uniq_id";

                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));

                sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,"+
                 "'{tag1}' AS TAG1,{timeperiod_tagdef}"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "F.HV AS umasskf_frm_sskf_hv," +
                 "VP.N AS stkpartner_frm_name " +
                " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                " {timeperiod_where}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";
            }

            if (level.compareTo("18211")==0){

                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                ht.put("billid",sa[4]);
                title="stkmatter_frm_name";

                ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));

                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+

                 "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
                 "M.N AS TAG2, "+
                 "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                 " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+

                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                 "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                 "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                 "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                 "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                 "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND PZ_ID={curid} AND ID={billid} AND "+"{datecol} " +
                 "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 " {timeperiod_where}"+
                ") F ON F.ID = T.ID_SZ  JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+

                " ORDER BY 2";
            }

            if (level.compareTo("1921")==0){

                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                title="uma_uniq_id";
                ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'|"+"|CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));

                sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,"+
                 "'{tag1}' AS TAG1,{timeperiod_tagdef}"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "F.HV AS umasskf_frm_sskf_hv," +
                 "VP.N AS stkpartner_frm_name " +
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                " {timeperiod_where}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";
            }

            if (level.compareTo("19211")==0){

                 curid=sa[2];
                 ht.put("curid",curid);
                 ht.put("partnersid",sa[3]);
                 ht.put("billid",sa[4]);
                 title="stkmatter_frm_name";
                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'|"+"|CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));

                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+

                 "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
                 "M.N AS TAG2, "+
                 "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                 " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+

                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                 "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                 "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                 "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                 "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                 "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND PZ_ID={curid} AND ID={billid} AND "+"{datecol} " +
                 "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 " {timeperiod_where}"+
                ") F ON F.ID = T.ID_SZ  JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+

                " ORDER BY 2";
            }

            if (level.compareTo("1A2")==0){

                curid=sa[2];
                ht.put("curid",curid);
                title="stkpartner_frm_name";
                ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
                ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));

                sqltxt=

                 "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , "+
                 "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,"+
                 " '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} "+
                 "SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                 " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,"+
                 " SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                 " ,AD.N AS umassk_agentname "+
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF" +
                 " WHERE ID_SZ<>0  "+
                 " AND PZ_ID={curid}" +
                 " AND " +
                 "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                 "{timeperiod_where}" +
                 " ) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.KP_SID=B.SID "+

                 " LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID "+
                 "GROUP BY 1,2,AD.N ORDER BY 2";
            }

            if (level.compareTo("1A21")==0){

                  curid=sa[2];
                 ht.put("curid",curid);
                 ht.put("partnersid",sa[3]);
                 title="uma_uniq_id";
                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));


                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,"+
                 "'{tag1}' AS TAG1,{timeperiod_tagdef}"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "F.HV AS umasskf_frm_sskf_hv," +
                 "VP.N AS stkpartner_frm_name " +
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                " {timeperiod_where}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                 " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";
            }

            if (level.compareTo("1A211")==0){

                 curid=sa[2];
                 ht.put("curid",curid);
                 ht.put("partnersid",sa[3]);
                 ht.put("billid",sa[4]);
                 title="stkmatter_frm_name";

                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+

                 "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
                 "M.N AS TAG2, "+
                 "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                 " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+

                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                 "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                 "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                 "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                 "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                 "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND PZ_ID={curid} AND ID={billid} AND "+"{datecol} " +
                 "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 " {timeperiod_where}"+
                ") F ON F.ID = T.ID_SZ  JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+

                " ORDER BY 2";
            }

            checkid(ht.get("curid"));
            checkid(ht.get("partnersid"));
            checkid(ht.get("billid"));
            checkid(ht.get("mattersid"));

            ht.put("level",sqlstr(level));

            if(sqltxt!=null){
                qr=bl_list_services.get_table(c,ht, sqltxt,title,null);
                if(v_tvp!=null) qr.addElement("v_tvp",v_tvp);

            }
        }catch(Exception e){ sc.log("outstandlist error",e);
            qr= new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
       return qr;
    }

    private static String sqlstr(String s){
        return s==null?null:s.replace("'","''");
    }

    private static void checkid(Object v) throws Exception {
        if (v==null) return;
        String s=String.valueOf(v);
        if (s.compareTo("NULL")==0) return;
        Long.parseLong(s);
    }

    public QueryResponse costbreaklist(Connection c, Hashtable ht) {
        QueryResponse qr = null;
        String level = null;
        String title = null;
        String sqltxt = null;
        String[] par = {"pars"};
        String curid = null;
        String bd = null;
        String ed = null;
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            String noagent_title = "Nincs \ufffdzletk\ufffdt\ufffd";
            Hashtable parht = new Hashtable();
            storeSessionParam(ht, parht);
            parht.put("search_list", "'umassk_noagent_title'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            noagent_title = (String) langht.get("umassk_noagent_title");
            String in_pars = (String) ht.get("pars");
            String levelcolname = (String) ht.get("level");
            if (levelcolname == null) {
                level = "1";
                levelcolname = "1;" + ht.get("colname");
            }
            in_pars = (String) ht.get("pars");
            // pars: bd;ed;curid;bnsid;... (further ids depend on the level)
            String[] sa = in_pars.split(";");
            try {
                level = levelcolname.split(";")[0];
            } catch (Exception e) {
                level = "1";
                levelcolname = "1;" + ht.get("colname");
            }

            String colname;
            try {
                colname = levelcolname.split(";")[1];
            } catch (Exception e) {
                colname = "1";
            }
            if (sa.length > 3) {
                ht.put("bnsid", sa[3]);
            }
            if (level == null) {
                level = "1";
            }
            if (sa == null) {
                throw new Exception("empty_parameter");
            }
            if (sa.length < 2) {
                throw new Exception("empty_parameter");
            }
            bd = sa[0];
            ed = sa[1];
            if (bd == null || ed == null) {
                throw new Exception("empty_parameter");
            }
            ht.put("bd", bd);
            ht.put("ed", ed);
            ht.put("level", levelcolname);
            ht.put("datecol", "D_T");
            ht.put("colname", colname);

            if (ht.get("tag10") == null) {
                ht.put("tag10", "");
            }

            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "costbreaklist;" + (String) level);

            if (level.startsWith("3")) {
                // items of the selected currency that are not booked to cost
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "T.NERT AS umassbf_frm_ssbf_nert,PZ.{lang} AS umassbf_frm_ssbf_pz_id, "
                        + "T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.UMA_SSBT WHERE ID NOT IN (SELECT ID_BI FROM {session_schema}.ACC_CST WHERE IV=1)) T JOIN "
                        + "(SELECT * FROM {session_schema}.UMA_SSBF WHERE   "
                        + "PZ_ID = {curid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) F "
                        + "ON F.ID = T.ID_SZ "
                        + "LEFT JOIN (SELECT * FROM {session_schema}.ACC_CST A WHERE A.SID_BN={bnsid} AND IV=1) A ON A.ID_BI=T.ID "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "LEFT JOIN (SELECT ID, {lang} FROM {session_schema}.ALL_REG WHERE ID_DIC IN "
                        + "(SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC ='penznemkod')) PZ ON PZ.ID=F.PZ_ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("1") == 0) {
                // totals per book number, plus the unbooked items per currency
                parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "umacostbreak_no");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));

                title = "umassbf_costbreakdown_btn";
                sqltxt = "(SELECT '{level};{colname}#{bd};{ed};' || "
                        + "CASE WHEN A.CUR IS NULL THEN '-1' ELSE A.CUR END||';'||A.SID_BN AS ID , "
                        + "CASE WHEN C.{lang} IS NULL THEN '' ELSE C.{lang} END AS TITLE, "
                        + "CASE WHEN C.{lang} IS NULL THEN '' ELSE C.{lang} END AS TAG0,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_accbooknumber_lst C ON A.SID_BN=C.SID  "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where} "
                        + "GROUP BY 1,2,3,5) "
                        + "UNION (SELECT '2;{colname}#{bd};{ed};' || "
                        + "CASE WHEN C.ID IS NULL THEN '-1' ELSE C.ID END||';-1' AS ID , "
                        + "CASE WHEN '{umacostbreak_no}' IS NULL THEN '' ELSE '{umacostbreak_no}' END AS TITLE, "
                        + "CASE WHEN '{umacostbreak_no}' IS NULL THEN '' ELSE '{umacostbreak_no}' END AS TAG0,"
                        + "SUM(B.NERT) AS umassbf_accountbn,C.{lang} AS umassbf_frm_ssbf_pz_id "
                        + "FROM (SELECT PZ_ID,ID FROM {session_schema}.UMA_SSBF WHERE "
                        + "{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN (SELECT ID_SZ,NERT FROM {session_schema}.UMA_SSBT "
                        + "WHERE ID NOT IN (SELECT ID_BI FROM {session_schema}.ACC_CST"
                        + ")) B ON A.ID=B.ID_SZ "
                        + "JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG "
                        + "WHERE ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC "
                        + "WHERE IDC='penznemkod')) C ON A.PZ_ID=C.ID "
                        + "GROUP BY 1,2,3,5) "
                        + "ORDER BY 1";
            } else if (level.compareTo("12") == 0) {
                // totals per partner
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkpartner_frm_name";
                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");

                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN A.SID_P IS NULL THEN '-1' ELSE A.SID_P END AS ID , "
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR "
                        + "ORDER BY 1";
            } else if (level.compareTo("121") == 0) {
                // cost items of one partner
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);

                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code "
                        + " FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' AND A.SID_BN={bnsid} "
                        + "AND A.SID_P={partnersid} AND A.{datecol} "
                        + "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("123") == 0) {
                // totals per matter of one partner
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);

                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};{partnersid};'"
                        + "||CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID , "
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,SUM(A.S_NV) AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM (SELECT * FROM  {session_schema}.ACC_CST "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND CUR='{curid}' AND SID_BN={bnsid} AND SID_P={partnersid} {timeperiod_where}) A "
                        + " JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "
                        + "GROUP BY 1,2,3,A.CUR "
                        + "ORDER BY 1";
            } else if (level.compareTo("1231") == 0) {
                // cost items of one partner and matter
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);
                ht.put("mattersid", sa[5]);

                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code "
                        + " FROM (SELECT * FROM {session_schema}.ACC_CST A "
                        + "WHERE A.CUR='{curid}' AND A.SID_BN={bnsid} AND A.SID_P={partnersid} "
                        + "AND A.SID_M={mattersid} "
                        + "AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";

            } else if (level.compareTo("122") == 0) {
                // partner data sheet: name, addresses, attributes, contacts, groups
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);

                parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkpartner_frm");
                ht.put("stkpartner_frm_name", "Partner Name");
                ht.put("stkpartner_frm_addr0000", "Address");
                ht.put("stkpartner_frm_addr1111", "Address of Head office, Invoice, Carriage, Correspondence");
                ht.put("stkpartner_frm_addr1000", "Address of Head office");
                ht.put("stkpartner_frm_addr1100", "Address of Head office, Invoice");
                ht.put("stkpartner_frm_addr1010", "Address of Head office, Carriage");
                ht.put("stkpartner_frm_addr1001", "Address of Head office, Correspondence");
                ht.put("stkpartner_frm_addr1110", "Address of Head office, Invoice, Carriage");
                ht.put("stkpartner_frm_addr1011", "Address of Head office, Carriage, Correspondence");
                ht.put("stkpartner_frm_addr1101", "Address of Head office, Invoice, Correspondence");
                ht.put("stkpartner_frm_addr0100", "Address of Invoice");
                ht.put("stkpartner_frm_addr0110", "Address of Invoice, Carriage");
                ht.put("stkpartner_frm_addr0101", "Address of Invoice, Correspondence");
                ht.put("stkpartner_frm_addr0111", "Address of Invoice, Carriage, Correspondence");
                ht.put("stkpartner_frm_addr0010", "Address of Carriage");
                ht.put("stkpartner_frm_addr0011", "Address of Carriage, Correspondence");
                ht.put("stkpartner_frm_addr0001", "Address of Correspondence");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                title = "msg_name_hdr";
                sqltxt = "/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
                        + "'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,"
                        + "A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  "
                        + "FROM {session_schema}.v_stk_partner_lst A "
                        + "WHERE SID={partnersid}) "
                        + "UNION "
                        + "/*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
                        + "CASE  "
                        + "WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' "
                        + "WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' "
                        + "WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}'           "
                        + "WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' "
                        + "WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' "
                        + "WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' "
                        + "WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' "
                        + "WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' "
                        + "WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' "
                        + "WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' "
                        + "WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' "
                        + "WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' "
                        + "WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}'  "
                        + "WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'"
                        + "WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}'"
                        + " ELSE  '{stkpartner_frm_addr0000}'  END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,"
                        + "'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 "
                        + "FROM {session_schema}.v_stk_addr B "
                        + "WHERE B.SID_E={partnersid}) "
                        + "UNION "
                        + "/*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || "
                        + "(CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) "
                        + "AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  "
                        + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI "
                        + "FROM {session_schema}.STK_PGR_A AA "
                        + "JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B "
                        + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT "
                        + "FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID  "
                        + "LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) "
                        + "UNION "
                        + "/*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,"
                        + "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,"
                        + "ATTR_CMT AS msg_note_hdr,"
                        + "'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  "
                        + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI "
                        + "FROM  {session_schema}.STK_PGR_A AA "
                        + "JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "
                        + "AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})))"
                        + " B "
                        + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT "
                        + "FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))"
                        + " C ON B.ATTR_ID=C.ATTR_ID,"
                        + "(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP "
                        + "WHERE CP.SID=C.SID_E) "
                        + "UNION "
                        + "/*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  "
                        + "FROM {session_schema}.v_stk_partner_lst A "
                        + "WHERE SID_P={partnersid}) "
                        + "UNION "
                        + "/*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
                        + "'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} "
                        + "AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  "
                        + "FROM {session_schema}.STK_PGR A "
                        + "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 "
                        + "JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} "
                        + "AND A.IP<>2)  "
                        + "ORDER BY 4,6,2";

            } else if (level.compareTo("13") == 0) {
                // totals per matter
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkmatter_frm_name";
                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID,"
                        + "'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, "
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR "
                        + "ORDER BY 1";
            } else if (level.compareTo("131") == 0) {
                // cost items of one matter
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_M={mattersid} "
                        + "AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') "
                        + "{timeperiod_where}) A JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("132") == 0) {
                // matter data sheet: name, code, unit, tax, trade id, attributes
                curid = sa[2];
                parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name", "Matter Name");
                ht.put("stkmatter_mfrm_me", "Unit");
                ht.put("stkmatter_mfrm_tax", "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz", "Trade Id");
                ht.put("stkmatter_mfrm_code", "Article number");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                title = "msg_name_hdr";
                sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,"
                        + "A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME "
                        + "FROM {session_schema}.v_stk_matter_lst A  "
                        + "WHERE A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,"
                        + "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,"
                        + "'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  "
                        + "JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,"
                        + "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,"
                        + "'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B "
                        + "ON A.TAX=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,"
                        + "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                        + "'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  "
                        + "JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END "
                        + "AS msg_value_hdr,"
                        + "'9' AS TAG0,B.ICON AS ICONNAME  "
                        + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "
                        + "      FROM {session_schema}.STK_MGR_A AA "
                        + "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "
                        + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            "
                        + "FROM {session_schema}.STK_MGR_AV            "
                        + "WHERE IV=1 AND SID_E={mattersid}           UNION            "
                        + "SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            "
                        + "FROM {session_schema}.STK_MGR_A_IDV AV           "
                        + "JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           "
                        + "WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) "
                        + "ORDER BY 4,2";
            } else if (level.compareTo("15") == 0) {
                // all cost items of the book number
                curid = sa[2];
                ht.put("curid", curid);
                title = "uma_uniq_id";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} "
                        + "AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("16") == 0) {
                // totals per day
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod", dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')", ht, false));
                ht.put("timeperiod_where", "");
                title = "uma_timeperiod_day";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || {timeperiod} AS ID , "
                        + "{timeperiod} AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR "
                        + "ORDER BY 1";
            } else if (level.compareTo("161") == 0) {
                // totals per matter on the selected day
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID,"
                        + "'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR "
                        + "ORDER BY 1";
            } else if (level.compareTo("1611") == 0) {
                // cost items of one matter on the selected day
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_M={mattersid} "
                        + "AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("17") == 0) {
                // totals per week
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod", dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                title = "uma_timeperiod_week";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || {timeperiod} AS ID , "
                        + "{timeperiod} AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR "
                        + "ORDER BY 1";
            } else if (level.compareTo("172") == 0) {
                // totals per partner in the selected week
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkpartner_frm_name";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN A.SID_P IS NULL THEN '-1' ELSE A.SID_P END AS ID , "
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1721") == 0) {
                // cost items of one partner in the selected week
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);
                title = "uma_uniq_id";

                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code "
                        + " FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_P={partnersid} AND A.{datecol} "
                        + "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("173") == 0) {
                // totals per matter in the selected week
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1731") == 0) {
                // cost items of one matter in the selected week
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_M={mattersid} AND A.{datecol} "
                        + "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') "
                        + "{timeperiod_where}) A JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("18") == 0) {
                // totals per month
                curid = sa[2];
                ht.put("curid", curid);
                title = "uma_timeperiod_mon";
                ht.put("timeperiod", dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,"
                        + "{timeperiod} AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("182") == 0) {
                // totals per partner in the selected month
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkpartner_frm_name";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || CASE WHEN A.SID_P IS NULL THEN '-1' ELSE A.SID_P END AS ID , "
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1821") == 0) {
                // cost items of one partner in the selected month
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);
                title = "uma_uniq_id";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, A.S_NV AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_P={partnersid} AND A.{datecol} "
                        + "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("183") == 0) {
                // totals per matter in the selected month
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1831") == 0) {
                // cost items of one matter in the selected month
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, A.S_NV AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code "
                        + " FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_M={mattersid} AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("19") == 0) {
                // totals per quarter
                curid = sa[2];
                ht.put("curid", curid);
                title = "uma_timeperiod_quar";
                ht.put("timeperiod", dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,"
                        + "{timeperiod} AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("192") == 0) {
                // totals per partner in the selected quarter
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkpartner_frm_name";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || CASE WHEN A.SID_P IS NULL THEN '-1' ELSE A.SID_P END AS ID , "
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1921") == 0) {
                // cost items of one partner in the selected quarter
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);
                title = "uma_uniq_id";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, A.S_NV AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_P={partnersid} AND A.{datecol} "
                        + "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("193") == 0) {
                // totals per matter in the selected quarter
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1931") == 0) {
                // cost items of one matter in the selected quarter
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, A.S_NV AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_M={mattersid} AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("1A") == 0) {
                // totals per year
                curid = sa[2];
                ht.put("curid", curid);
                title = "uma_timeperiod_year";
                ht.put("timeperiod", dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,"
                        + "{timeperiod} AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1A2") == 0) {
                // totals per partner in the selected year
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkpartner_frm_name";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || CASE WHEN A.SID_P IS NULL THEN '-1' ELSE A.SID_P END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1A21") == 0) {
                // cost items of one partner in the selected year
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);
                title = "uma_uniq_id";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, A.S_NV AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_P={partnersid} "
                        + "AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("1A3") == 0) {
                // totals per matter in the selected year
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1A31") == 0) {
                // cost items of one matter in the selected year
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "
                        + "to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, "
                        + "KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "
                        + "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' AND A.SID_BN={bnsid} AND A.SID_M={mattersid} AND A.{datecol} "
                        + "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 "
                        + "ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";

            }
            // the matter code class levels need their captions loaded first
            if (level.startsWith("1D")) {
                parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "umassk_sales_askd_title");
                ht.put("umassk_sales_askd_title", "Mattercode class");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                parht.put("search_name", "msg_nomattercode");
                ht.put("msg_nomattercode", "No mattercode");
                par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
            }
            sc.log("ht=" + ht);
            if (level.compareTo("1D") == 0) {
                // totals per matter code class (first character of the matter code)
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                title = "umassk_sales_askd_title";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||B.CDSTR AS ID , "
                        + "'{umassk_sales_askd_title}'||': '||B.CDSTR||' '||B.CDNAME AS TITLE, "
                        + "'{tag0}' AS TAG0,B.CDSTR||' '||B.CDNAME AS TAG1,{timeperiod_tagdef} "
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE  A.CUR='{curid}'"
                        + " AND A.SID_BN={bnsid} AND  A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "LEFT JOIN (SELECT CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) "
                        + "WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) "
                        + "ELSE SUBSTRING(AA.CD,1,1) END AS CDSTR,AA.ID,CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS CDNAME,AA.SID "
                        + "FROM {session_schema}.v_stk_matter_lst AA "
                        + "LEFT JOIN  (SELECT {lang},SUBSTRING(IDC,1,1) AS IDC FROM {session_schema}.ALL_REG WHERE ID_DIC=50) BB "
                        + "ON SUBSTRING(AA.CD,1,1)=BB.IDC) B "
                        + "ON A.SID_M=B.SID "
                        + " GROUP BY 1,2,3,4,6 "
                        + "ORDER BY 1";
            } else if (level.compareTo("1D3") == 0) {
                // totals per matter within the selected matter code class
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattercodegroup", sa[4]);
                title = "stkmatter_frm_name";
                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};{mattercodegroup};'||B.SID AS ID , "
                        + "B.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,B.N AS TAG2,{timeperiod_tagdef} "
                        + "SUM(A.S_NV) AS umasskf_frm_sskf_s_ne,A.CUR AS umassbf_frm_ssbf_pz_id "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN (SELECT CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) "
                        + "ELSE SUBSTRING(AA.CD,1,1) END AS CDSTR,AA.ID,AA.SID,AA.N FROM {session_schema}.STK_M AA "
                        + "WHERE CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) "
                        + "WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) ELSE SUBSTRING(AA.CD,1,1) END"
                        + "='{mattercodegroup}'"
                        + ") B "
                        + "ON A.AT_TID=B.ID  "
                        + "GROUP BY 1,2,3,5,A.CUR "
                        + "ORDER BY 1";
            } else if (level.compareTo("1D31") == 0) {
                // cost items of one matter within the selected matter code class
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattercodegroup", sa[4]);

                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE  "
                        + "ID_SZ<>0 AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F "
                        + "ON F.ID = T.ID_SZ  "
                        + "JOIN (SELECT * FROM  {session_schema}.STK_M AA "
                        + "WHERE CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) "
                        + "WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) "
                        + "ELSE SUBSTRING(AA.CD,1,1) END='{mattercodegroup}' "
                        + "AND SID={mattersid}) M "
                        + "ON T.AT_TID = M.ID  "
                        + "LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";

            } else if (level.compareTo("1J") == 0) {
                // totals per job number
                curid = sa[2];
                ht.put("curid", curid);
                title = "umassbf_accountjn";
                ht.putAll(bl_account_services.getlanglist(c, ht, "account_frm_jntype%"));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN J.SID_JN IS NULL THEN '-1' ELSE J.SID_JN END AS ID , "
                        + "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS TITLE,"
                        + "'{tag0}' AS TAG0,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS TAG1,SUM(J.S_NV) AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id,"
                        + "CASE WHEN B.TY=0 THEN '{account_frm_jntype0}' "
                        + " WHEN B.TY=1 THEN '{account_frm_jntype1}' "
                        + "WHEN B.TY=2 THEN '{account_frm_jntype2}' "
                        + "ELSE '{account_frm_jntype9}' END AS account_frm_jntype  {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.ACC_CJN J ON A.ID=J.ID_CST "
                        + "JOIN {session_schema}.v_accjobnumber_lst B ON J.SID_JN=B.SID "
                        + "WHERE A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR,B.TY "
                        + "ORDER BY 1";
            } else if (level.compareTo("1J1") == 0) {
                // cost items of one job number
                curid = sa[2];

                ht.put("curid", curid);
                ht.put("jobnumberid", sa[4]);
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,"
                        + "'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, J.S_NV AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code   "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' AND A.SID_BN={bnsid}"
                        + " AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') "
                        + "{timeperiod_where}) A "
                        + "JOIN ( SELECT * FROM {session_schema}.ACC_CJN WHERE SID_JN={jobnumberid}) J ON A.ID=J.ID_CST "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            }

            if (ht.get("timeperiod_where") == null) {
                ht.put("timeperiod_where", "");
            }
            if (ht.get("timeperiod_tagdef") == null) {
                ht.put("timeperiod_tagdef", "");
            }
            if (sqltxt != null) {
                qr = bl_list_services.get_table(c, ht, sqltxt, title, null);
                if (v_tvp != null) {
                    qr.addElement("v_tvp", v_tvp);
                }
            }
        } catch (Exception e) {
            sc.log("costbreaklist error", e);
            qr = new QueryResponse();
            qr.setStatus("4");//milyen jellegu hiba
            qr.setSuccess(false);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        }
        return qr;
    }}
