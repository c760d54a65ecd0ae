package teltavel;

import datastore.DateQuarterMonth;
import datastore.DateTimeUtility;
import datastore.a_TableCellData;
import datastore.lang_data;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;
import dblayer.dbl_sqltxt;
import datastore.collapsetable_format;
import datastore.pseudodtm;
import dblayer.dbl_sqlexecute;
import java.sql.SQLException;
import java.util.ArrayList;
import datastore.sto_extended_col;
import java.sql.ResultSet;

public class bl_list_services
{

    static prov_Logger sc;

   public  String getsysdate(  String lang)
    {
            return  DateTimeUtility.getSysTime(lang);
    }



    public static void storeSessionParam(Hashtable source,Hashtable dest)
    {
         if(source.containsKey("session_userid"))
          dest.put("session_userid",source.get("session_userid"));
            
         if(source.containsKey("session_sessionid"))
          dest.put("session_sessionid",source.get("session_sessionid"));
         
         if(source.containsKey("lang"))
            dest.put("lang",source.get("lang"));
         
         if(source.containsKey("session_schema"))
          dest.put("session_schema",source.get("session_schema"));
         
         if(source.containsKey("newmoddate"))
          dest.put("newmoddate",source.get("newmoddate"));
    }

    /**
     * 
     * @param c Connection 
     * @param ht Request Parameters
     * combo2_id = partner_azon
     * ed =záró dátum
     * bd =kezdõ dátum 
     */
     public QueryResponse umasalesmonthlymatterincomelist(Connection c, Hashtable ht)
   {

     QueryResponse qr = null;

     String[] par = {"ed","bd","combo1_sid","combo2","combo2_id"};

     // true: a tooltip (CD) oszlop is lekérdezésre kerül
     boolean temp_bool = true;

     try
     {
       if (par != null)
       {
         for (int i = 0; i < par.length; i++)
         {
           if (ht.get(par[i]) == null)
           {
             throw new Exception("empty_parameter");
           }
         }
       }

       String bd = null;
       String ed = null;
       String code = "";

       bd = ((String) ht.get("bd")).replace("'", "''");
       ed = ((String) ht.get("ed")).replace("'", "''");
       String partnerId = String.valueOf(ht.get("combo2_id")).replace("'", "''");


       try
        {
          code = ((String) ht.get("combo1_sid")).substring(0,1).replace("'", "''") ;
         }catch(Exception e){}


       DefaultTableModel coldtm = new DefaultTableModel();
       Hashtable parht = new Hashtable();

       storeSessionParam(ht,parht);

       Hashtable langdataht = (Hashtable) ((bl_dict_services.getlangdata(c, parht)).getHt()).get("langdataht");
       String lang = null;

       lang = (String) ht.get("lang");
       lang_data langdata = (lang_data) langdataht.get(lang.toLowerCase());

       Hashtable dht = (Hashtable) DateTimeUtility.getNegyedEvInterval(lang, langdata.db_javadateformat, langdata.db_lang_ISO3166,
                                                                                langdata.db_country_ISO639, bd, ed);

       parht = new Hashtable();
       storeSessionParam(ht,parht);
       parht.put("search_list", "'msg_collapsetable_sumtitle_hdr','msg_collapsetable_matters','msg_collapsetable_sales'");

       Hashtable langht = (Hashtable) (bl_law_mainservices.getlang_datalist(c, parht)).get("langht");

       sc.log("langht=" + langht);
       String valstr = (String) langht.get("msg_collapsetable_sales");
       String sumstr = (String) langht.get("msg_collapsetable_sumtitle_hdr");
       String partnerstr = (String) langht.get("msg_collapsetable_matters");


        valstr = valstr  +" " +ht.get("combo2");

        Vector v_YQs = (Vector) dht.get("YQs");
        Vector v_qmonth =(Vector)  dht.get("v_qmonth");

        Object[][] colids = new Object[v_YQs.size()+3*v_qmonth.size()+2][7];

        int col_count = 0;

        colids[col_count++] = new Object[]{"0", "1", "C\ufffdm", "0", "0,0,0","0","1"};

        int i = 0;
        for (i = 0; i < v_YQs.size(); i++)
        {
          colids[col_count++] = new Object[]{"1", ( (String) v_YQs.get(i)).replaceFirst(" /", "_"),
              v_YQs.get(i), "2", "0,0,255","1","1"};
        }

        for (i = 0; i < v_qmonth.size(); i++)
        {
          DateQuarterMonth dqm = (DateQuarterMonth) v_qmonth.get(i);
          colids[col_count++] = new Object[]{dqm.strq.replaceAll(" /", "_"), dqm.id,
              dqm.srtMonthName, "2", "0,0,0", "0","1"};
          colids[col_count++] = new Object[]{dqm.id, "v" + dqm.id,
              valstr, "2", "0,0,0","0","1"};
          colids[col_count++] = new Object[]{dqm.id, "p" + dqm.id,
              "%", "2", "0,0,0","0","1"};
        }


        colids[col_count++] = new Object[]{"1", "T",
            sumstr, "2", "0,0,0","1","1"};


        Object[] coldef = {"pid", "id", "title", "align", "fg", "fonttype","6"};

        coldtm.setDataVector(colids, coldef);


       // ROWS:

        DefaultTableModel rowdtm = new DefaultTableModel();

        int fixdb = 5;


        Object[] rowdefs = new Object[v_YQs.size() + 3 * v_qmonth.size() + 2+fixdb];

        rowdefs[0] = "bg";
        rowdefs[1] = "pid";
        rowdefs[2] = "id";
        rowdefs[3] = "title";
        rowdefs[4] = "tooltip";

        for (i = fixdb; i < rowdefs.length; i++)
        {
          rowdefs[i] = colids[i - fixdb][1];
        }


        StringBuffer sb = new StringBuffer(1000);
      // negyedéves összegek lekérdezése
         if(temp_bool)
           sb.append("SELECT P.SID AS ID,P.CD AS TOOLTIP,P.N AS TITLE,");
         else
           sb.append("SELECT P.SID AS ID,P.N AS TITLE,");
        for (int q = 0; q < v_YQs.size(); q++)
        {
          String dqm = "N"+(((String) v_YQs.get(q)).replaceAll(" /", "_"));
          sb.append("SUM(SZ."+ dqm+") AS "+dqm+",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append(
            " FROM (");
        for (int q = 0; q < v_YQs.size(); q++)
        {
            if (q != 0)
              sb.append(" UNION ");

            sb.append("(SELECT B.AT_SID,B.ID,");
            for (int qq = 0; qq < v_YQs.size(); qq++)
            {
              String dqm = "N"+(((String) v_YQs.get(qq)).replaceAll(" /", "_"));
              if(q==qq)
                sb.append("B.NERT AS "+dqm+",");
              else
                 sb.append("CAST(0 AS NUMERIC(18,2)) AS "+dqm+",");
            }
            sb.deleteCharAt(sb.length() - 1);
          String quarter = ((String) v_YQs.get(q)).replaceAll(" /", " / ");
            sb.append(" FROM (SELECT ID FROM {session_schema}.UMA_SSKF WHERE ST NOT IN (0,4,5) "+
                "AND PZ_ID='"+partnerId+"' AND CAST(extract(YEAR FROM D_T) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM D_T),'00')  AS VARCHAR)='"+
                quarter + "' AND D_T BETWEEN to_timestamp('"+bd+"','{dateformat}') AND to_timestamp('"+ed+"','{dateformat}')) A" +
                " JOIN (SELECT ID_SZ,NERT,ID,AT_SID FROM {session_schema}.UMA_SSKT) B ON B.ID_SZ=A.ID)");
        }

        if(temp_bool)
          sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID,CASE WHEN PP.CD IS NULL THEN '' ELSE PP.CD END AS CD FROM {session_schema}.v_stk_matter_lst PP" +
                  " WHERE CD LIKE '"+code+"%') P ON SZ.AT_SID=P.SID GROUP BY P.SID,P.N,P.CD  ORDER BY 3");
            else
          sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID FROM {session_schema}.v_stk_matter_lst PP WHERE CD LIKE '"+code+
                  "%') P ON SZ.AT_SID=P.SID GROUP BY P.SID,P.N  ORDER BY 3");

        String sql = sb.toString();

        DefaultTableModel ndtm = new DefaultTableModel() ;
        if (sql != null)
        {
          QueryResponse nqr = get_table(c, ht, sql, "stkpartner_frm_name", null);
          if (nqr.getStatus().compareTo("0") != 0)
          {
            return nqr;
          }
          else
          {
            ndtm = (DefaultTableModel) nqr.getHt().get("dtm");
          }

        }



     sb = new StringBuffer(1000);
     // havi összegek lekérdezése
       if(temp_bool)
         sb.append("SELECT P.SID AS ID,P.CD AS TOOLTIP,P.N AS TITLE,");
       else
         sb.append("SELECT P.SID AS ID,P.N AS TITLE,");
     for (int q = 0; q < v_qmonth.size(); q++)
     {
       DateQuarterMonth dqm = (DateQuarterMonth) v_qmonth.get(q);
       sb.append("SUM(SZ."+ dqm.id+") AS "+dqm.id+",");
     }
     sb.deleteCharAt(sb.length() - 1);
     sb.append(
         " FROM (");
     for (int q = 0; q < v_qmonth.size(); q++)
     {
       DateQuarterMonth dqmk = (DateQuarterMonth) v_qmonth.get(q);
         if (q != 0)
           sb.append(" UNION ");

         sb.append("(SELECT B.AT_SID,B.ID,");
         for (int qq = 0; qq < v_qmonth.size(); qq++)
         {
             DateQuarterMonth dqm = (DateQuarterMonth) v_qmonth.get(qq);

           if(q==qq)
             sb.append("B.NERT AS "+dqm.id+",");
           else
              sb.append("CAST(0 AS NUMERIC(18,2)) AS "+dqm.id+",");
         }
         sb.deleteCharAt(sb.length() - 1);
       String month = (dqmk.month<10?"0":"")+dqmk.month;
       sb.append(" FROM (SELECT ID FROM {session_schema}.UMA_SSKF WHERE ST NOT IN (0,4,5) "+
             "AND PZ_ID='"+partnerId+"' AND CAST(extract(YEAR FROM D_T) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM D_T),'00')  AS VARCHAR)='"+
             dqmk.year+" / "+month + "' AND D_T BETWEEN to_timestamp('"+bd+"','{dateformat}') AND to_timestamp('"+ed+"','{dateformat}')) A" +
             " JOIN (SELECT ID_SZ,NERT,ID,AT_SID FROM {session_schema}.UMA_SSKT) B ON B.ID_SZ=A.ID)");
     }

     if(temp_bool)
       sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID,CASE WHEN PP.CD IS NULL THEN '' ELSE PP.CD END AS CD FROM {session_schema}.v_stk_matter_lst PP" +
               " WHERE CD LIKE '"+code+"%') P ON SZ.AT_SID=P.SID GROUP BY P.SID,P.N,P.CD  ORDER BY 3");
         else
       sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID FROM {session_schema}.v_stk_matter_lst PP WHERE CD LIKE '"+code+
               "%') P ON SZ.AT_SID=P.SID GROUP BY P.SID,P.N  ORDER BY 3");


     sql = sb.toString();



     DefaultTableModel dtm = new DefaultTableModel() ;
     if (sql != null)
     {
       qr =  get_table(c, ht, sql, "stkpartner_frm_name", null);
       if (qr.getStatus().compareTo("0") != 0)
       {
         return qr;
       }

       dtm = (DefaultTableModel) qr.getHt().get("dtm");

       Object[][] rows = new Object[dtm.getRowCount() + 1][v_YQs.size() +v_qmonth.size()+2*v_qmonth.size()+2+fixdb];

       fixdb++;

         // SUM rows

       rows[0][0] = "220,220,220";
       rows[0][1] = "0";
       rows[0][2] = "0";
       rows[0][3] = partnerstr;
       rows[0][4] = null;
       rows[0][5] = "";

       for (int j = 0; j < v_YQs.size(); j++) {
         BigDecimal sum = new BigDecimal(0);
         for(int jj = 0;jj<ndtm.getRowCount();jj++){
           BigDecimal val = (BigDecimal)ndtm.getValueAt(jj, j + 1);
           sum = sum.add(val);
         }
         if (sum.doubleValue() == 0)
           sum = null;
         rows[0][fixdb+ j] = sum;

       }

       BigDecimal tsum = new BigDecimal(0);
       for (int j = 0; j < v_qmonth.size(); j++) {
         BigDecimal sum = new BigDecimal(0);
         for (int jj = 0; jj < dtm.getRowCount(); jj++) {
           BigDecimal val = (BigDecimal) dtm.getValueAt(jj, j + 1);
           sum = sum.add(val);
         }
          BigDecimal vsum= sum;
         if (vsum.doubleValue() == 0)
           vsum = null;
         rows[0][fixdb + v_YQs.size()+j*3] = vsum;
         rows[0][fixdb + v_YQs.size()+j*3 + 1] = vsum;
          rows[0][fixdb + v_YQs.size()+j*3 + 2] = "100 %";
         tsum = tsum.add(sum);
       }

       if (tsum.doubleValue() == 0)
         tsum = null;

       rows[0][rows[0].length - 1] = tsum;

       for (int q = 1; q <= dtm.getRowCount(); q++) {

         a_TableCellData tcd = (a_TableCellData) dtm.getValueAt(q - 1, 0);
         rows[q][0] = tcd.getBg();
         rows[q][1] = "0";
         rows[q][2] = tcd.getId();
         rows[q][3] = tcd.getTitle();
         rows[q][4] = tcd.getTooltip();
         rows[q][5] ="cim al\ufffd menne";
         // Negyedéves értékek
         for (int j = 0; j < v_YQs.size(); j++) {

           BigDecimal val = (BigDecimal) ndtm.getValueAt(q - 1, j + 1);
           if (val.doubleValue() == 0)
             val = null;
           rows[q][fixdb + j] = val;
         }

         // Havi értékek
         int w = fixdb + v_YQs.size();
         int pos = 1;
         do{
           BigDecimal cbd = (BigDecimal) dtm.getValueAt(q - 1, pos );
           BigDecimal tbd = (BigDecimal) rows[0][fixdb + v_YQs.size()+(pos -1)*3 ];
             String percent = "0.00 %";
             if(tbd != null && tbd.doubleValue() != 0)
                percent = cbd.multiply(new BigDecimal(100)).divide(tbd,BigDecimal.ROUND_CEILING).toString()+" %";

             if("0.00 %".equals(percent))
               percent="";
             if (cbd.doubleValue() == 0)
               cbd = null;

          rows[q][w++] = cbd;
          rows[q][w++] = cbd;
          rows[q][w++] = percent;

          pos++;
         }while(pos < dtm.getColumnCount());

         //sum row
         BigDecimal sum = new BigDecimal(0);
         for (int j = 1; j < ndtm.getColumnCount(); j++) {
           BigDecimal val = (BigDecimal) ndtm.getValueAt(q - 1, j );
           sum = sum.add(val);
         }

         if (sum.doubleValue() == 0)
           sum = null;

         rows[q][w] = sum;

       }

       rowdtm.setDataVector(rows, rowdefs);

     }
     else
     {

       Object[][] rows = new Object[1][v_YQs.size() +v_qmonth.size()+2*v_qmonth.size()+2+4];

       rows[0][0] = null;
       rows[0][1] = "0";
       rows[0][2] = "1";
       rows[0][3] = "Partner1";

       for (i = 4; i < rowdefs.length; i++)
       {
         rows[0][i] = i + ". oszlop";
       }

       rowdtm.setDataVector(rows, rowdefs);
     }

       qr = new QueryResponse();
       qr.addElement("coldtm", coldtm);
       qr.addElement("rowdtm", rowdtm);


   } catch (Exception e) {
     sc.log("umasalesmonthlymatterincomelist error", e);
     qr = new QueryResponse();
     qr.setStatus("4");
     qr.setSuccess(false);
     qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
     qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
   }

       return qr;
   }
    /**
     * Builds the column and row models of the monthly sales income list per partner.
     *
     * @param c
     * @param ht
     * @return QueryResponse with "coldtm" and "rowdtm"
     */
    public QueryResponse umasalesmonthlyincomelist(Connection c,Hashtable ht) {
        QueryResponse qr;
        Object[][] colids;
        Object[] coldef;
        DefaultTableModel coldtm;
        String[] par = {"ed","bd","combo1_sid","combo2_id","combo2"};
        boolean iscounty = true;
        try {
            if (par != null) for (int i=0;i<par.length;i++) if(ht.get(par[i])==null) throw new Exception("empty_parameter");
            String bd = (String)ht.get("bd");
            String ed = (String)ht.get("ed");
            String cikkcsop = null;
            try {
                cikkcsop = ((String)ht.get("combo1_sid")).substring(0,1);
            } catch (Exception e) {
                cikkcsop = "";
            }
            // quotes doubled for use inside SQL string literals
            String bdsql = bd.replace("'", "''");
            String edsql = ed.replace("'", "''");
            cikkcsop = cikkcsop.replace("'", "''");
            // partner id is a numeric value used unquoted in SQL
            String pzid = new BigDecimal(String.valueOf(ht.get("combo2_id")).trim()).toPlainString();
            coldtm = new DefaultTableModel();
            Hashtable parht = new Hashtable();
            storeSessionParam(ht,parht);
            Hashtable langdataht = (Hashtable)bl_dict_services.getlangdata(c, parht).getHt().get("langdataht");
            String lang = (String)ht.get("lang");
            lang_data langdata = (lang_data)langdataht.get(lang.toLowerCase());
            Hashtable dht = DateTimeUtility.getNegyedEvInterval(lang,langdata.db_javadateformat,langdata.db_lang_ISO3166,langdata.db_country_ISO639,bd,ed);
            parht = new Hashtable();
            storeSessionParam(ht,parht);
            parht.put("search_list","'msg_collapsetable_sumtitle_hdr','msg_collapsetable_partners','msg_collapsetable_sales'");
            Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            sc.log("langht="+langht);
            String valstr = (String)langht.get("msg_collapsetable_sales");
            String sumstr = (String)langht.get("msg_collapsetable_sumtitle_hdr");
            String partnerstr = (String)langht.get("msg_collapsetable_partners");
            valstr = valstr + " "+ht.get("combo2");

            Vector v_YQs = (Vector)dht.get("YQs");
            Vector v_qmonth = (Vector)dht.get("v_qmonth");

            //oszlop definíciók
            colids = new Object[v_YQs.size()+(3*v_qmonth.size())+2][7];
            int col_count=0;

            colids[col_count++] = new Object[]{"0","1","C\ufffdm","0","0,0,0","0","1"};
            int i=0;
            for(i=0;i<v_YQs.size();i++) {
                colids[col_count++] = new Object[]{"1",((String)v_YQs.get(i)).replaceFirst(" /","_"),v_YQs.get(i),"2","0,0,255","1","1"};
            }
            for (i=0;i<v_qmonth.size();i++) {
                DateQuarterMonth dqm = (DateQuarterMonth)v_qmonth.get(i);
                colids[col_count++] = new Object[]{dqm.strq.replaceAll(" /","_"),dqm.id,dqm.srtMonthName,"2","0,0,0","0","1"};
                colids[col_count++] = new Object[]{dqm.id,"v"+dqm.id,valstr,"2","0,0,0","0","1"};
                colids[col_count++] = new Object[]{dqm.id,"p"+dqm.id,"%","2","0,0,0","0","1"};
            }
            colids[col_count++] = new Object[]{"1","T",sumstr,"2","0,0,0","1","1"};

            coldef = new Object[]{"pid","id","title","align","fg","fonttype","6"};
            coldtm.setDataVector(colids, coldef); //oszlop definícó ok. most az alépítes táblázat adatainak lekérdezése

            DefaultTableModel rowdtm = new DefaultTableModel();
            //bg,pid,id,title,tooltip,oszlop adatok
            int fixdb=5;
            Object[] rowdefs = new Object[v_YQs.size()+(3*v_qmonth.size())+2+fixdb];
            rowdefs[0] = "bg";rowdefs[1]="pid";rowdefs[2]="id";rowdefs[3]="title";rowdefs[4]="tooltip";
            for(i=fixdb;i<rowdefs.length;i++) {
                rowdefs[i]=colids[i-fixdb][1];
            }


            /*------------- Sum Per Quarters Rows Query -----------------------------------------------*/
                StringBuffer sb = new StringBuffer(1000);
                if(iscounty) sb.append("SELECT P.SID AS ID,P.county AS TOOLTIP,P.N AS TITLE,");
                else sb.append("SELECT P.SID AS ID,P.N AS TITLE,");
                for(int q=0;q<v_YQs.size();q++) {
                    String dqm = "N"+((String)v_YQs.get(q)).replaceAll(" /","_");
                    sb.append("SUM(SZ."+dqm+") AS "+dqm+",");
                }
                sb.deleteCharAt(sb.length()-1);
                sb.append(" FROM (");

                for(int q=0;q<v_YQs.size();q++) {
                    if(q!=0) sb.append(" UNION ");
                    sb.append("(SELECT A.VP_SID,B.ID,");
                    for(int qq=0;qq<v_YQs.size();qq++) {
                        String dqm = "N"+((String)v_YQs.get(qq)).replaceAll(" /","_");
                        if(q==qq)
                            sb.append("B.NERT AS "+dqm+",");
                        else
                            sb.append("CAST(0 AS NUMERIC(18,2)) AS "+dqm+",");
                    }
                    sb.deleteCharAt(sb.length()-1);
                    String quarter = (String)v_YQs.get(q);
                    quarter = quarter.replaceAll(" /", " / ");
                    sb.append(" FROM (SELECT VP_SID,ID FROM {session_schema}.UMA_SSKF WHERE ST NOT IN (0,4,5) AND PZ_ID="+pzid+" AND CAST(extract(YEAR FROM D_T) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM D_T),'00')  AS VARCHAR)='"+quarter+"' AND D_T BETWEEN to_timestamp('"+bdsql+"','{dateformat}') AND to_timestamp('"+edsql+"','{dateformat}')) A JOIN (SELECT ID_SZ,NERT,ID FROM {session_schema}.UMA_SSKT WHERE AT_SID IN (SELECT SID FROM {session_schema}.v_stk_matter_lst WHERE CD LIKE '"+cikkcsop+"%')) B ON B.ID_SZ=A.ID)");
                }
                if(iscounty) sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID,CASE WHEN PA.M IS NULL THEN '' ELSE PA.M END AS county FROM {session_schema}.v_stk_partner_lst PP LEFT JOIN (SELECT SID_E,M FROM {session_schema}.STK_P_AD WHERE IV=1 AND TY LIKE '1___') PA ON PP.SID=PA.SID_E) P ON SZ.VP_SID=P.SID GROUP BY P.SID,P.N,P.county  ORDER BY 3");
                else sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID FROM {session_schema}.v_stk_partner_lst PP) P ON SZ.VP_SID=P.SID GROUP BY P.SID,P.N  ORDER BY 3");
                String sql = sb.toString();


                DefaultTableModel ndtm = new DefaultTableModel();
                if (sql != null) {
                    QueryResponse nqr = get_table(c, ht, sql, "stkpartner_frm_name", null);
                    if(nqr.getStatus().compareTo("0") != 0) return nqr;
                    ndtm = (DefaultTableModel)nqr.getHt().get("dtm");
                }


            /*------------- Sum Per Months and Percentages Rows Query -----------------------------------------------*/
                sb = new StringBuffer(1000);
                if(iscounty) sb.append("SELECT P.SID AS ID,P.county AS TOOLTIP,P.N AS TITLE,");
                else sb.append("SELECT P.SID AS ID,P.N AS TITLE,");
                for(int q=0;q<v_qmonth.size();q++) {
                    DateQuarterMonth dqm = (DateQuarterMonth)v_qmonth.get(q);
                    sb.append("SUM(SZ."+dqm.id+") AS "+dqm.id+",");
                }
                sb.deleteCharAt(sb.length()-1);
                sb.append(" FROM (");

                for(int q=0;q<v_qmonth.size();q++) {
                    DateQuarterMonth dqmk = (DateQuarterMonth)v_qmonth.get(q);
                    if(q!=0) sb.append(" UNION ");
                    sb.append("(SELECT A.VP_SID,B.ID,");
                    for(int qq=0;qq<v_qmonth.size();qq++) {
                        DateQuarterMonth dqm = (DateQuarterMonth)v_qmonth.get(qq);
                        if(q==qq)
                            sb.append("B.NERT AS "+dqm.id+",");
                        else
                            sb.append("CAST(0 AS NUMERIC(18,2)) AS "+dqm.id+",");
                    }
                    sb.deleteCharAt(sb.length()-1);
                    String month = (dqmk.month<10?"0":"")+dqmk.month;
                    sb.append(" FROM (SELECT VP_SID,ID FROM {session_schema}.UMA_SSKF WHERE ST NOT IN (0,4,5) AND PZ_ID="+pzid+" AND CAST(extract(YEAR FROM D_T) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM D_T),'00')  AS VARCHAR)='"+dqmk.year+" / "+month+"' AND D_T BETWEEN to_timestamp('"+bdsql+"','{dateformat}') AND to_timestamp('"+edsql+"','{dateformat}')) A JOIN (SELECT ID_SZ,NERT,ID FROM {session_schema}.UMA_SSKT WHERE AT_SID IN (SELECT SID FROM {session_schema}.v_stk_matter_lst WHERE CD LIKE '"+cikkcsop+"%')) B ON B.ID_SZ=A.ID)");
                }
                if(iscounty) sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID,CASE WHEN PA.M IS NULL THEN '' ELSE PA.M END AS county FROM {session_schema}.v_stk_partner_lst PP LEFT JOIN (SELECT SID_E,M FROM {session_schema}.STK_P_AD WHERE IV=1 AND TY LIKE '1___') PA ON PP.SID=PA.SID_E) P ON SZ.VP_SID=P.SID GROUP BY P.SID,P.N,P.county  ORDER BY 3");
                else sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID FROM {session_schema}.v_stk_partner_lst PP) P ON SZ.VP_SID=P.SID GROUP BY P.SID,P.N  ORDER BY 3");
                sql = sb.toString();

                DefaultTableModel dtm = new DefaultTableModel();
                Object[][] rows;
                if (sql != null) {
                    QueryResponse qr1 = get_table(c, ht, sql, "stkpartner_frm_name", null);
                    if(qr1.getStatus().compareTo("0") != 0) return qr1;
                    dtm = (DefaultTableModel)qr1.getHt().get("dtm");

                    rows = new Object[1+dtm.getRowCount()][v_YQs.size()+v_qmonth.size()+(2*v_qmonth.size())+2+fixdb];
                    //Top sor...
                    fixdb++;
                    rows[0][0]=new String("220,220,220");rows[0][1]=new String("0");rows[0][2]=new String("0");rows[0][3]=partnerstr;rows[0][4]=null;rows[0][5]=null;
                    //Qte sum
                    for(int j=0;j<v_YQs.size();j++) {
                        BigDecimal sum = new BigDecimal(0);
                        for(int jj=0;jj<ndtm.getRowCount();jj++) sum = sum.add((BigDecimal)ndtm.getValueAt(jj,j+1));
                        if(sum.doubleValue()==0.0) sum=null;
                        rows[0][fixdb+j] = sum;
                    }
                    //Monthes sum
                    BigDecimal tsum  = new BigDecimal(0);
                    for(int j=0;j<v_qmonth.size();j++) {
                        BigDecimal sum  = new BigDecimal(0);
                        for(int jj=0;jj<dtm.getRowCount();jj++) sum = sum.add((BigDecimal)dtm.getValueAt(jj,j+1));
                        BigDecimal vsum = sum;
                        if(vsum.doubleValue()==0.0) vsum=null;
                        rows[0][fixdb+v_YQs.size()+(j*3)+0] = vsum;
                        rows[0][fixdb+v_YQs.size()+(j*3)+1] = vsum;
                        rows[0][fixdb+v_YQs.size()+(j*3)+2] = "100 %";
                        tsum = tsum.add(sum);
                    }
                    //Sum
                    if(tsum.doubleValue()==0.0) tsum=null;
                    rows[0][rows[0].length-1] = tsum;


                    for(int q=1;q<=dtm.getRowCount();q++) {
                         a_TableCellData tcd=(a_TableCellData)dtm.getValueAt(q-1,0);
                         rows[q][0]=tcd.getBg();rows[q][1]=new String("0");rows[q][2]=tcd.getId();rows[q][3]=tcd.getTitle();rows[q][4]=tcd.getTooltip();rows[q][5]=new String("cim al\ufffd menne");
                         for(int j=0;j<v_YQs.size();j++) {
                             BigDecimal val = (BigDecimal)ndtm.getValueAt(q-1,j+1);
                             if(val.doubleValue()==0.0) val=null;
                             rows[q][fixdb+j]=val;
                         }
                         // monthly value, value and percentage of the monthly total
                         int w=fixdb+v_YQs.size();
                         int pos = 1;
                         do {
                             BigDecimal cbd  = (BigDecimal)dtm.getValueAt(q-1,pos);
                             BigDecimal tbd  = (BigDecimal)rows[0][fixdb+v_YQs.size()+((pos-1)*3)];
                             String percent = "0.00 %";
                             if(tbd==null || tbd.doubleValue()==0.0); else {
                                 BigDecimal d = cbd.multiply(new BigDecimal(100)).divide(tbd,BigDecimal.ROUND_CEILING);
                                 d = d.setScale(2, BigDecimal.ROUND_UP);
                                 percent = d.toString() + " %";
                             }
                             if("0.00 %".equals(percent)) percent ="";
                             if(cbd.doubleValue()==0.0) cbd=null;
                             pos++;
                             rows[q][w++]=cbd;
                             rows[q][w++]=cbd;
                             rows[q][w++]=percent;
                         } while (pos<dtm.getColumnCount());

                         BigDecimal sum = new BigDecimal(0);
                         for(int j=1;j<ndtm.getColumnCount();j++) sum = sum.add((BigDecimal)ndtm.getValueAt(q-1,j));
                         if(sum.doubleValue()==0.0) sum=null;
                         rows[q][w] = sum;

                     }
                } else {
                    rows = new Object[1][v_YQs.size()+v_qmonth.size()+(2*v_qmonth.size())+2+4];
                    rows[0][0]=null;rows[0][1]=new String("0");rows[0][2]=new String("1");rows[0][3]="Partner1";
                    for(i=4;i<rowdefs.length;i++) rows[0][i] = i+". oszlop";
                }

            rowdtm.setDataVector(rows, rowdefs);
            qr = new QueryResponse();
            qr.addElement("coldtm", coldtm);
            qr.addElement("rowdtm", rowdtm);
        } catch (Exception e) {
            sc.log("umasalesmonthlyincomelist error",e);
            qr = new QueryResponse();
            qr.setStatus("4");qr.setSuccess(false);qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }
    /**
    * uma sales monthly matterlist retriving services
    *
    * @param c java.sql.Connection use to connect to the database
    * @param ht request parameters: ed,bd,combo1_sid
    * @return QueryResponse
    */
   public QueryResponse umasalesmonthlymatterlist(Connection c, Hashtable ht) {
         QueryResponse qr =null;     
         String[] par={"ed","bd","combo1_sid"};
         boolean iscounty=true;             
          try{
               if(par!=null){
                    for(int i=0;i<par.length;i++)
                      if(ht.get(par[i])==null)throw new Exception("empty_parameter");
               }
               // quotes are doubled because these values are embedded in SQL literals
               String bd=((String)ht.get("bd")).replace("'","''");
               String ed=((String)ht.get("ed")).replace("'","''");
               String cikkcsop;
               try{
                   cikkcsop=((String)ht.get("combo1_sid")).substring(0,1).replace("'","''");
               }catch(Exception e){
                   cikkcsop="";
               }
               DefaultTableModel coldtm=new DefaultTableModel();
               Hashtable parht=new Hashtable();
               storeSessionParam(ht,parht);

               Hashtable langdataht=(Hashtable)bl_dict_services.getlangdata(c,parht).getHt().get("langdataht");
               String lang=(String)ht.get("lang");

               lang_data langdata=(lang_data)langdataht.get(lang.toLowerCase());
               Hashtable dht=datastore.DateTimeUtility.getNegyedEvInterval(lang,langdata.db_javadateformat,langdata.db_lang_ISO3166,langdata.db_country_ISO639,bd,ed);

               parht=new Hashtable();
               storeSessionParam(ht,parht);
               parht.put("search_list","'msg_collapsetable_sumtitle_hdr','msg_collapsetable_matters','msg_collapsetable_sales'");
               Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
               sc.log("langht="+langht);
               String valstr=(String)langht.get("msg_collapsetable_sales");
               String sumstr=(String)langht.get("msg_collapsetable_sumtitle_hdr");
               String partnerstr=(String)langht.get("msg_collapsetable_matters");
               parht.put("cikkcsop",cikkcsop);
               String me=(String)bl_dict_services.getvalue(c,"SELECT DISTINCT {lang} AS VAL FROM {session_schema}.ALL_REG WHERE ID IN (SELECT ME FROM {session_schema}.v_stk_matter_lst WHERE CD LIKE '{cikkcsop}%') ORDER BY 1 DESC",parht);

               valstr=valstr+" "+me;
               
               Vector v_YQs=(Vector)dht.get("YQs");
               Vector v_qmonth=(Vector)dht.get("v_qmonth");     
               Object[][] colids=new Object[v_YQs.size()+3*v_qmonth.size()+2][7];
               int col_count=0;
               colids[col_count++]=new Object[]{"0","1","C\ufffdm","0","0,0,0","0","1"};
               int i=0;
               for(i=0;i<v_YQs.size();i++)
                   colids[col_count++]=new Object[]{"1",((String)v_YQs.get(i)).replaceFirst(" /","_"),v_YQs.get(i),"2","0,0,255","1","1"};
               for(i=0;i<v_qmonth.size();i++){
                   DateQuarterMonth dqm=(DateQuarterMonth)v_qmonth.get(i);
                   colids[col_count++]=new Object[]{dqm.strq.replaceAll(" /","_"),dqm.id,dqm.srtMonthName,"2","0,0,0","0","1"};
                   colids[col_count++]=new Object[]{dqm.id,"v"+dqm.id,valstr,"2","0,0,0","0","1"};
                   colids[col_count++]=new Object[]{dqm.id,"p"+dqm.id,"%","2","0,0,0","0","1"};
               }
               colids[col_count++]=new Object[]{"1","T",sumstr,"2","0,0,0","1","1"};
               Object[] coldef={"pid","id","title","align","fg","fonttype","6"};
               coldtm.setDataVector(colids,coldef);

               DefaultTableModel rowdtm=new DefaultTableModel();
               int fixdb=5;
               Object[] rowdefs=new Object[v_YQs.size()+3*v_qmonth.size()+2+fixdb];
               rowdefs[0]="bg";
               rowdefs[1]="pid";
               rowdefs[2]="id";
               rowdefs[3]="title";
               rowdefs[4]="tooltip";
               for(i=fixdb;i<rowdefs.length;i++)rowdefs[i]=colids[i-fixdb][1];

               StringBuffer sb=new StringBuffer(1000);
               if(iscounty)sb.append("SELECT P.SID AS ID,P.CD AS TOOLTIP,P.N AS TITLE,");
               else sb.append("SELECT P.SID AS ID,P.N AS TITLE,");

               for(int q=0;q<v_YQs.size();q++){
                    String dqm="N"+((String)v_YQs.get(q)).replaceAll(" /","_");
                    sb.append("SUM(SZ."+dqm+") AS "+dqm+",");
               }
               sb.deleteCharAt(sb.length()-1);
               sb.append(" FROM (");
               for(int q=0;q<v_YQs.size();q++){
                    if(q!=0)sb.append(" UNION ");
                    sb.append("(SELECT B.AT_SID,B.ID,");
                    for(int qq=0;qq<v_YQs.size();qq++){
                        String dqm="N"+((String)v_YQs.get(qq)).replaceAll(" /","_");
                        if(q==qq)sb.append("B.MEN AS "+dqm+",");
                        else sb.append("CAST(0 AS NUMERIC(18,2)) AS "+dqm+",");
                    }
                    sb.deleteCharAt(sb.length()-1);
                    String quarter=((String)v_YQs.get(q)).replaceAll(" /"," / ");
                    sb.append(" FROM (SELECT ID FROM {session_schema}.UMA_SSKF WHERE ST NOT IN (0,4,5) "+
                                          "AND CAST(extract(YEAR FROM D_T) AS VARCHAR)"+
                                          "||' /'||CAST(to_char(extract(QUARTER FROM D_T),'00')  AS VARCHAR)='"+quarter+"' "+
                                          "AND D_T BETWEEN to_timestamp('"+bd+"','{dateformat}') AND to_timestamp('"+ed+"','{dateformat}')) A JOIN "+
                                          "(SELECT ID_SZ,MEN,ID,AT_SID FROM {session_schema}.UMA_SSKT) B ON B.ID_SZ=A.ID)");
               }
               if(iscounty)sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID,CASE WHEN PP.CD IS NULL THEN '' ELSE PP.CD END AS CD FROM {session_schema}.v_stk_matter_lst PP WHERE CD LIKE '"+cikkcsop+"%') P "+
                                     "ON SZ.AT_SID=P.SID GROUP BY P.SID,P.N,P.CD  ORDER BY 3");
               else sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID FROM {session_schema}.v_stk_matter_lst PP WHERE CD LIKE '"+cikkcsop+"%') P ON SZ.AT_SID=P.SID GROUP BY P.SID,P.N  ORDER BY 3");
                    
               String sql=sb.toString();
               DefaultTableModel ndtm=new DefaultTableModel();
               if(sql!=null){
                   QueryResponse nqr=get_table(c,ht,sql,"stkpartner_frm_name",null);                                                                   
                   if(nqr.getStatus().compareTo("0")!=0)return nqr;
                   ndtm=(DefaultTableModel)nqr.getHt().get("dtm");
               }

               sb=new StringBuffer(1000);
               if(iscounty)sb.append("SELECT P.SID AS ID,P.CD AS TOOLTIP,P.N AS TITLE,");
               else sb.append("SELECT P.SID AS ID,P.N AS TITLE,");
               
               for(int q=0;q<v_qmonth.size();q++){
                   DateQuarterMonth dqm=(DateQuarterMonth)v_qmonth.get(q);
                   sb.append("SUM(SZ."+dqm.id+") AS "+dqm.id+",");
               }
               sb.deleteCharAt(sb.length()-1);
               sb.append(" FROM (");
               for(int q=0;q<v_qmonth.size();q++){
                    DateQuarterMonth dqmk=(DateQuarterMonth)v_qmonth.get(q);
                    if(q!=0)sb.append(" UNION ");
                    sb.append("(SELECT B.AT_SID,B.ID,");
                    for(int qq=0;qq<v_qmonth.size();qq++){
                        DateQuarterMonth dqm=(DateQuarterMonth)v_qmonth.get(qq);
                        if(q==qq)sb.append("B.MEN AS "+dqm.id+",");
                        else sb.append("CAST(0 AS NUMERIC(18,2)) AS "+dqm.id+",");
                    }
                    sb.deleteCharAt(sb.length()-1);
                    String month=(dqmk.month<10?"0":"")+dqmk.month;
                    sb.append(" FROM (SELECT ID FROM {session_schema}.UMA_SSKF WHERE ST NOT IN (0,4,5) "+
                                          "AND CAST(extract(YEAR FROM D_T) AS VARCHAR)"+
                                          "||' /'||CAST(to_char(extract(MONTH FROM D_T),'00')  AS VARCHAR)='"+dqmk.year+" / "+month+"' "+
                                          "AND D_T BETWEEN to_timestamp('"+bd+"','{dateformat}') AND to_timestamp('"+ed+"','{dateformat}')) A JOIN "+
                                          "(SELECT ID_SZ,MEN,ID,AT_SID FROM {session_schema}.UMA_SSKT) B ON B.ID_SZ=A.ID)");
               }
               if(iscounty)sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID,CASE WHEN PP.CD IS NULL THEN '' ELSE PP.CD END AS CD FROM {session_schema}.v_stk_matter_lst PP WHERE CD LIKE '"+cikkcsop+"%') P "+
                                     "ON SZ.AT_SID=P.SID GROUP BY P.SID,P.N,P.CD  ORDER BY 3");
               else sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID FROM {session_schema}.v_stk_matter_lst PP WHERE CD LIKE '"+cikkcsop+"%') P ON SZ.AT_SID=P.SID GROUP BY P.SID,P.N  ORDER BY 3");
                    
               sql=sb.toString();
               DefaultTableModel dtm=new DefaultTableModel();
               Object[][] rows;
               if(sql!=null){
                   QueryResponse qr1=get_table(c,ht,sql,"stkpartner_frm_name",null);                                                                   
                   if(qr1.getStatus().compareTo("0")!=0)return qr1;
                   dtm=(DefaultTableModel)qr1.getHt().get("dtm");
                   rows=new Object[1+dtm.getRowCount()][v_YQs.size()+v_qmonth.size()+2*v_qmonth.size()+2+fixdb];
                   fixdb++;
                   rows[0][0]="220,220,220";
                   rows[0][1]="0";
                   rows[0][2]="0";
                   rows[0][3]=partnerstr;
                   rows[0][4]=null;
                   rows[0][5]="";
                   for(int j=0;j<v_YQs.size();j++){
                        BigDecimal sum=new BigDecimal(0);
                        for(int jj=0;jj<ndtm.getRowCount();jj++){
                            sum=sum.add((BigDecimal)ndtm.getValueAt(jj,j+1));
                        }
                        if(sum.doubleValue()==0)sum=null;
                        rows[0][fixdb+j]=sum;
                   }
                   BigDecimal tsum=new BigDecimal(0);
                   for(int j=0;j<v_qmonth.size();j++){
                        BigDecimal sum=new BigDecimal(0);
                        for(int jj=0;jj<dtm.getRowCount();jj++){
                            sum=sum.add((BigDecimal)dtm.getValueAt(jj,j+1));
                        }
                        BigDecimal vsum=sum;
                        if(vsum.doubleValue()==0)vsum=null;
                        rows[0][fixdb+v_YQs.size()+j*3]=vsum;
                        rows[0][fixdb+v_YQs.size()+j*3+1]=vsum;
                        rows[0][fixdb+v_YQs.size()+j*3+2]="100 %";
                        tsum=tsum.add(sum);
                   }
                   if(tsum.doubleValue()==0)tsum=null;
                   rows[0][rows[0].length-1]=tsum;
                   for(int q=1;q<=dtm.getRowCount();q++){
                       a_TableCellData tcd=(a_TableCellData)dtm.getValueAt(q-1,0);
                       rows[q][0]=tcd.getBg();
                       rows[q][1]="0";
                       rows[q][2]=tcd.getId();
                       rows[q][3]=tcd.getTitle();
                       rows[q][4]=tcd.getTooltip();
                       rows[q][5]="cim al\ufffd menne";
                       for(int j=0;j<v_YQs.size();j++){
                            BigDecimal val=(BigDecimal)ndtm.getValueAt(q-1,j+1);
                            if(val.doubleValue()==0)val=null;
                            rows[q][fixdb+j]=val;
                       }

                       int w=fixdb+v_YQs.size();
                       int pos=1;
                       do{
                           BigDecimal cbd=(BigDecimal)dtm.getValueAt(q-1,pos);
                           BigDecimal tbd=(BigDecimal)rows[0][fixdb+v_YQs.size()+(pos-1)*3];
                           String percent="0.00 %";
                           if(!(tbd==null || tbd.doubleValue()==0)){
                             percent=(cbd.multiply(new BigDecimal(100)).divide(tbd,BigDecimal.ROUND_CEILING)).toString()+" %";
                           }
                           if("0.00 %".equals(percent))percent="";
                           if(cbd.doubleValue()==0)cbd=null;
                           pos++;
                           rows[q][w++]=cbd;
                           rows[q][w++]=cbd;
                           rows[q][w++]=percent;
                       }while(pos<dtm.getColumnCount());
                       BigDecimal sum=new BigDecimal(0);
                       for(int j=1;j<ndtm.getColumnCount();j++){
                             sum=sum.add((BigDecimal)ndtm.getValueAt(q-1,j));
                       }
                       if(sum.doubleValue()==0)sum=null;
                       rows[q][w]=sum;
                   }           
               }else{
                  rows=new Object[1][v_YQs.size()+v_qmonth.size()+2*v_qmonth.size()+2+4];
                  rows[0][0]=null;
                  rows[0][1]="0";
                  rows[0][2]="1";
                  rows[0][3]="Partner1";
                  for(i=4;i<rowdefs.length;i++)rows[0][i]=i+". oszlop";
               }
               rowdtm.setDataVector(rows,rowdefs);

               qr=new QueryResponse();
               qr.addElement("coldtm",coldtm);
               qr.addElement("rowdtm",rowdtm);
         }catch(Exception e){
               sc.log("umasalesmonthlymatterlist error",e);
               qr=new utilities.QueryResponse();
               qr.setStatus("4");
               qr.setSuccess(false);
               qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
               qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
               return qr;
         }
        return qr;
   }

  public QueryResponse umasalesmonthlylist(Connection c, Hashtable ht) {
    String[] par = {
        "ed", "bd", "combo1_sid"
    };
    boolean iscounty = true;

    QueryResponse qr;

    try {

      if (par != null) {
        for (int i = 0; i < par.length; i++) {
          if (ht.get(par[i]) == null) {
            throw new Exception("empty_parameter");
          }
        }
      }

      // quotes are doubled because the dates are placed into SQL literals
      String bd = ((String) ht.get("bd")).replace("'", "''");
      String ed = ((String) ht.get("ed")).replace("'", "''");

      String cikkcsop;
      try {
        cikkcsop = ((String) ht.get("combo1_sid")).substring(0, 1).replace("'", "''");
      } catch (Exception e) {
        cikkcsop = "";
      }

      DefaultTableModel coldtm = new DefaultTableModel();
      Hashtable parht = new Hashtable();
      storeSessionParam(ht, parht);
      Hashtable langdataht = (Hashtable) bl_dict_services.getlangdata(c, parht).getHt().get("langdataht");
      String lang = (String) ht.get("lang");
      lang_data langdata = (lang_data) langdataht.get(lang.toLowerCase());
      Hashtable dht = DateTimeUtility.getNegyedEvInterval(lang, langdata.db_javadateformat, langdata.db_lang_ISO3166,
          langdata.db_country_ISO639, bd, ed
          );

      parht = new Hashtable();
      storeSessionParam(ht, parht);
      parht.put("search_list", "'msg_collapsetable_sumtitle_hdr','msg_collapsetable_partners','msg_collapsetable_sales'");
      Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

      sc.log("langht=" + langht);
      String valstr = (String) langht.get("msg_collapsetable_sales");
      String sumstr = (String) langht.get("msg_collapsetable_sumtitle_hdr");
      String partnerstr = (String) langht.get("msg_collapsetable_partners");

      parht.put("cikkcsop", cikkcsop);
      String me =
          (String) bl_dict_services
              .getvalue(
                  c,
                  "SELECT DISTINCT {lang} AS VAL FROM {session_schema}.ALL_REG WHERE ID IN (SELECT ME FROM {session_schema}.v_stk_matter_lst WHERE CD LIKE '{cikkcsop}%') ORDER BY 1 DESC",
                  parht);
      valstr += " " + me;

      Vector v_YQs = (Vector) dht.get("YQs");
      Vector v_qmonth = (Vector) dht.get("v_qmonth");

      Object[][] colids = new Object[v_YQs.size() + 3 * v_qmonth.size() + 2][7];

      int col_count = 0;
      colids[col_count++] = new Object[] {"0", "1", "C\ufffdm", "0", "0,0,0", "0", "1"};
      for (int i = 0; i < v_YQs.size(); i++) {
        colids[col_count++] = new Object[] {"1", ((String) v_YQs.get(i)).replaceFirst(" /", "_"), v_YQs.get(i), "2", "0,0,255", "1",
            "1"};
      }

      for (int i = 0; i < v_qmonth.size(); i++) {
        DateQuarterMonth dqm = (DateQuarterMonth) v_qmonth.get(i);
        colids[col_count++] = new Object[] {dqm.strq.replaceAll(" /", "_"), dqm.id, dqm.srtMonthName, "2", "0,0,0", "0", "1"};
        colids[col_count++] = new Object[] {dqm.id, "v" + dqm.id, valstr, "2", "0,0,0", "0", "1"};
        colids[col_count++] = new Object[] {dqm.id, "p" + dqm.id, "%", "2", "0,0,0", "0", "1"};
      }
      colids[col_count++] = new Object[] {"1", "T", sumstr, "2", "0,0,0", "1", "1"};

      Object[] coldef = {"pid", "id", "title", "align", "fg", "fonttype", "6"};
      coldtm.setDataVector(colids, coldef);

      DefaultTableModel rowdtm = new DefaultTableModel();

      int fixdb = 5;
      Object[] rowdefs = new Object[v_YQs.size() + 3 * v_qmonth.size() + 2 + fixdb];
      rowdefs[0] = "bg";
      rowdefs[1] = "pid";
      rowdefs[2] = "id";
      rowdefs[3] = "title";
      rowdefs[4] = "tooltip";

      for (int i = fixdb; i < rowdefs.length; i++) {
        rowdefs[i] = colids[i - fixdb][1];
      }

      // quarterly sales per partner
      StringBuffer sb = new StringBuffer(1000);
      if (iscounty) {
        sb.append("SELECT P.SID AS ID,P.county AS TOOLTIP,P.N AS TITLE,");
      }
      else sb.append("SELECT P.SID AS ID,P.N AS TITLE,");

      for (int q = 0; q < v_YQs.size(); q++) {
        String dqm = "N" + ((String) v_YQs.get(q)).replaceAll(" /", "_");
        sb.append("SUM(SZ." + dqm + ") AS " + dqm + ",");
      }
      sb.deleteCharAt(sb.length() - 1);

      sb.append(" FROM (");
      for (int q = 0; q < v_YQs.size(); q++) {
        if (q != 0) sb.append(" UNION ");
        sb.append("(SELECT A.VP_SID,B.ID,");
        for (int qq = 0; qq < v_YQs.size(); qq++) {
          String dqm = "N" + ((String) v_YQs.get(qq)).replaceAll(" /", "_");
          if (q == qq) {
            sb.append("B.MEN AS " + dqm + ",");
          }
          else {
            sb.append("CAST(0 AS NUMERIC(18,2)) AS " + dqm + ",");
          }
        }
        sb.deleteCharAt(sb.length() - 1);
        String quarter = ((String) v_YQs.get(q)).replaceAll(" /", " / ");
        sb.append(" FROM (SELECT VP_SID,ID FROM {session_schema}.UMA_SSKF WHERE ST NOT IN (0,4,5) AND CAST(extract(YEAR FROM D_T) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM D_T),'00')  AS VARCHAR)='" + quarter
            + "'" + " AND D_T BETWEEN to_timestamp('" + bd + "','{dateformat}') AND to_timestamp('" + ed + "','{dateformat}')" + ") A JOIN (SELECT ID_SZ,MEN,ID FROM {session_schema}.UMA_SSKT WHERE AT_SID IN (SELECT SID FROM {session_schema}.v_stk_matter_lst WHERE CD LIKE '"
            + cikkcsop + "%')) B ON B.ID_SZ=A.ID)");
      }
      if (iscounty) {
        sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID,CASE WHEN PA.M IS NULL THEN '' ELSE PA.M END AS county FROM {session_schema}.v_stk_partner_lst PP LEFT JOIN (SELECT SID_E,M FROM {session_schema}.STK_P_AD WHERE IV=1 AND TY LIKE '1___') PA ON PP.SID=PA.SID_E) P ON SZ.VP_SID=P.SID GROUP BY P.SID,P.N,P.county  ORDER BY 3");
      }
      else sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID FROM {session_schema}.v_stk_partner_lst PP) P ON SZ.VP_SID=P.SID GROUP BY P.SID,P.N  ORDER BY 3");

      String sql = sb.toString();

      DefaultTableModel ndtm = new DefaultTableModel();
      if (sql != null) {
        QueryResponse nqr = get_table(c, ht, sql, "stkpartner_frm_name", null);
        if (nqr.getStatus().compareTo("0") != 0) {
          return nqr;
        }
        ndtm = (DefaultTableModel) nqr.getHt().get("dtm");
      }

      // monthly sales per partner
      sb = new StringBuffer(1000);
      if (iscounty) {
        sb.append("SELECT P.SID AS ID,P.county AS TOOLTIP,P.N AS TITLE,");
      }
      else sb.append("SELECT P.SID AS ID,P.N AS TITLE,");

      for (int q = 0; q < v_qmonth.size(); q++) {
        DateQuarterMonth dqm = (DateQuarterMonth) v_qmonth.get(q);
        sb.append("SUM(SZ." + dqm.id + ") AS " + dqm.id + ",");
      }
      sb.deleteCharAt(sb.length() - 1);

      sb.append(" FROM (");
      for (int q = 0; q < v_qmonth.size(); q++) {
        DateQuarterMonth dqmk = (DateQuarterMonth) v_qmonth.get(q);
        if (q != 0) sb.append(" UNION ");
        sb.append("(SELECT A.VP_SID,B.ID,");
        for (int qq = 0; qq < v_qmonth.size(); qq++) {
          DateQuarterMonth dqm = (DateQuarterMonth) v_qmonth.get(qq);
          if (q == qq) {
            sb.append("B.MEN AS " + dqm.id + ",");
          }
          else {
            sb.append("CAST(0 AS NUMERIC(18,2)) AS " + dqm.id + ",");
          }
        }
        sb.deleteCharAt(sb.length() - 1);
        String month = ((dqmk.month < 10) ? "0" : "") + dqmk.month;
        sb.append(" FROM (SELECT VP_SID,ID FROM {session_schema}.UMA_SSKF WHERE ST NOT IN (0,4,5) AND CAST(extract(YEAR FROM D_T) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM D_T),'00')  AS VARCHAR)='" + dqmk.year + " / " + month + "'"
            + " AND D_T BETWEEN to_timestamp('" + bd + "','{dateformat}') AND to_timestamp('" + ed + "','{dateformat}')" + ") A JOIN (SELECT ID_SZ,MEN,ID FROM {session_schema}.UMA_SSKT WHERE AT_SID IN (SELECT SID FROM {session_schema}.v_stk_matter_lst WHERE CD LIKE '"
            + cikkcsop + "%')) B ON B.ID_SZ=A.ID)");
      }
      if (iscounty) {
        sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID,CASE WHEN PA.M IS NULL THEN '' ELSE PA.M END AS county FROM {session_schema}.v_stk_partner_lst PP LEFT JOIN (SELECT SID_E,M FROM {session_schema}.STK_P_AD WHERE IV=1 AND TY LIKE '1___') PA ON PP.SID=PA.SID_E) P ON SZ.VP_SID=P.SID GROUP BY P.SID,P.N,P.county  ORDER BY 3");
      }
      else sb.append(") SZ JOIN (SELECT PP.N,PP.SID,PP.ID FROM {session_schema}.v_stk_partner_lst PP) P ON SZ.VP_SID=P.SID GROUP BY P.SID,P.N  ORDER BY 3");
      sql = sb.toString();

      DefaultTableModel dtm = new DefaultTableModel();
      Object[][] rows;
      if (sql != null) {
        QueryResponse qr1 = get_table(c, ht, sql, "stkpartner_frm_name", null);
        if (qr1.getStatus().compareTo("0") != 0) {
          return qr1;
        }
        dtm = (DefaultTableModel) qr1.getHt().get("dtm");

        rows = new Object[1 + dtm.getRowCount()][v_YQs.size() + v_qmonth.size() + 2 * v_qmonth.size() + 2 + fixdb];
        fixdb++;
        // the first row holds the column totals
        rows[0][0] = "220,220,220";
        rows[0][1] = "0";
        rows[0][2] = "0";
        rows[0][3] = partnerstr;
        rows[0][4] = null;
        rows[0][5] = null;
        for (int j = 0; j < v_YQs.size(); j++) {
          BigDecimal sum = new BigDecimal(0);
          for (int jj = 0; jj < ndtm.getRowCount(); jj++) {
            sum = sum.add((BigDecimal) ndtm.getValueAt(jj, j + 1));
          }
          if (sum.doubleValue() == 0) {
            sum = null;
          }
          rows[0][fixdb + j] = sum;
        }
        BigDecimal tsum = new BigDecimal(0);
        for (int j = 0; j < v_qmonth.size(); j++) {
          BigDecimal sum = new BigDecimal(0);
          for (int jj = 0; jj < dtm.getRowCount(); jj++) {
            sum = sum.add((BigDecimal) dtm.getValueAt(jj, j + 1));
          }
          BigDecimal vsum = sum;
          if (vsum.doubleValue() == 0) {
            vsum = null;
          }
          rows[0][fixdb + v_YQs.size() + (j * 3)] = vsum;
          rows[0][fixdb + v_YQs.size() + (j * 3) + 1] = vsum;
          rows[0][fixdb + v_YQs.size() + (j * 3) + 2] = "100 %";
          tsum = tsum.add(sum);
        }

        if (tsum.doubleValue() == 0) {
          tsum = null;
        }
        rows[0][rows[0].length - 1] = tsum;

        for (int q = 1; q <= dtm.getRowCount(); q++) {
          a_TableCellData tcd = (a_TableCellData) dtm.getValueAt(q - 1, 0);
          rows[q][0] = tcd.getBg();
          rows[q][1] = "0";
          rows[q][2] = tcd.getId();
          rows[q][3] = tcd.getTitle();
          rows[q][4] = tcd.getTooltip();
          rows[q][5] = "cim al\ufffd menne";

          for (int j = 0; j < v_YQs.size(); j++) {
            BigDecimal val = (BigDecimal) ndtm.getValueAt(q - 1, j + 1);
            if (val.doubleValue() == 0) {
              val = null;
            }
            rows[q][fixdb + j] = val;
          }

          int w = (fixdb + v_YQs.size());
          int pos = 1;
          do {
            BigDecimal cbd = (BigDecimal) dtm.getValueAt(q - 1, pos);
            BigDecimal tbd = (BigDecimal) rows[0][(fixdb + v_YQs.size() + ((pos - 1) * 3))];
            String percent = "0.00 %";
            if (tbd == null || tbd.doubleValue() == 0) {
            }
            else {
              percent = cbd.multiply(new BigDecimal(100)).divide(tbd, BigDecimal.ROUND_CEILING).toString() + " %";
            }
            if ("0.00 %".equals(percent)) {
              percent = "";
            }
            if (cbd.doubleValue() == 0) {
              cbd = null;
            }
            pos++;
            rows[q][w++] = cbd;
            rows[q][w++] = cbd;
            rows[q][w++] = percent;
          } while (pos < dtm.getColumnCount());

          BigDecimal sum = new BigDecimal(0);
          for (int j = 1; j < ndtm.getColumnCount(); j++) {
            sum = sum.add((BigDecimal) ndtm.getValueAt(q - 1, j));
          }
          if (sum.doubleValue() == 0) {
            sum = null;
          }
          rows[q][w] = sum;
        }
      }
      else {
        rows = new Object[1][v_YQs.size() + v_qmonth.size() + 2 * v_qmonth.size() + 2 + 4];
        rows[0][0] = null;
        rows[0][1] = "0";
        rows[0][2] = "1";
        rows[0][3] = "Partner1";
        for (int i = 4; i < rowdefs.length; i++) {
          rows[0][i] = i + ". oszlop";
        }
      }

      rowdtm.setDataVector(rows, rowdefs);
      qr = new QueryResponse();
      qr.addElement("coldtm", coldtm);
      qr.addElement("rowdtm", rowdtm);
    } catch (Exception e) {
      sc.log("umasalesmonthlylist error", e);
      qr = new QueryResponse();
      qr.setStatus("4");
      qr.setSuccess(false);
      qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
    }

    return qr;
  }

  public QueryResponse ofioutlist(Connection c, Hashtable ht)
  {
    QueryResponse qr = null;
    String level = null;
    String title = null;
    String sqltxt = null;
    String[] par = new String[] { "pars" };
    String curid = null;
    String bd = null, ed = null;
    try {
    	
      if (par != null) {
        for (int i = 0; i < par.length; i++) {
          if (ht.get(par[i]) == null) {
            throw new Exception("empty_parameter");
          }
        }
      }
      
      String in_pars = (String)ht.get("pars");
      String levelcolname = (String)ht.get("level");
      if(levelcolname == null) {
     	 level="1"; levelcolname = "1;"+ ht.get("colname");
      }
	  
      in_pars = (String)ht.get("pars");
      String[] sa = in_pars.split(";");
      try {
         level = levelcolname.split(";")[0];
      }
      catch(Exception e) {
    	  level = "1"; levelcolname = "1;"+ ht.get("colname");
      }
      // 0 = csak egyoldali, 1 = összepárosított, 2 = minden (OFI_OC)
      String colname;
      try {
    	 colname = levelcolname.split(";")[1]; 
      }
      catch(Exception e) {
       colname = "1"; 	  
      }
      
      if (level == null) {
        level = "1";
      }

      if (sa == null) {
        throw new Exception("empty_parameter");
      }
      
      if (sa.length < 2) {
        throw new Exception("empty_parameter");
      } else {
        bd = sa[0]; ed = sa[1];
      }

      if ((bd == null) || (ed == null)) {
        throw new Exception("empty_parameter");
      }
      
      ht.put("bd",quoteLiteral(bd));ht.put("ed",quoteLiteral(ed));ht.put("level",quoteLiteral(levelcolname));
      ht.put("datecol", colname.compareTo("3")==0?"D_F":colname.compareTo("2")==0?"D_K":"D_T");
      
      ht.put("colname",quoteLiteral(colname));
      
      if (ht.get("tag10") == null) {
    	  ht.put("tag10","");
      }
      
      Hashtable tvpht = new Hashtable();
      storeSessionParam(ht, tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();
      Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_ofioutlist;"+ level);
      
      // 4-character levels: the positions stand for ORD_OHC, UMA_SSKF, UMA_SLKF and STO_MH, '1' marks a linked document type
      if(level.compareTo("1") == 0) {
    	// Every document type
    	  Hashtable parht = new Hashtable();
    	  parht.put("lang", ht.get("lang"));
    		parht.put("search_name", "ofiout_list%");
        ht.put("ofiout_list_everydoc", "Document");
        Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
        ht.putAll((Hashtable)par_langht.get("langht"));
        ht.put("colname","_1_1");
        ht.put("timeperiod_where",dbl_sqltxt.decoder(" AND ((ID_BH IS NULL OR ID_BH IN "+
        "(SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd}"+
        " 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) AND "+
        "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN "+
        "to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) ",ht,false));
	    
        if (colname.compareTo("0")==0) {
          ht.put("colname_where" ," AND ((ID_BI IS NULL AND ID_MI IS NOT NULL) OR (ID_BI IS NOT NULL AND ID_MI IS NULL)) " );
          ht.put("colname_title",ht.get("ofiout_list_missconnect" ));
        } else if (colname.compareTo("1")==0) {
          ht.put("colname_where" ," AND (ID_BI IS NOT  NULL AND ID_MI IS NOT NULL) " );
          ht.put("colname_title",ht.get("ofiout_list_readyconnect"));
        } else if (colname.compareTo("2")==0) {
          ht.put("colname_where" ,"" );
          ht.put("colname_title",ht.get("ofiout_list_connect" ));
        }
          title="ofiingetconnect_frm_document";
        sqltxt = "SELECT '{level};{colname}#{bd};{ed};' AS ID,"+
        "'{ofiout_list_everydoc}'||': '||'{colname_title}' AS TITLE, "+ 
        "COUNT(ID) AS ofiout_list_count "+
        "FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colname}%' {colname_where} {timeperiod_where} "+
        "GROUP BY 1,2" ;
      } else if(level.compareTo("10") == 0) {
    	// Megrendelés
        String id = (String)sa[2];
        ht.put("id",numericId(id));
        title="ofigetconnect_frm_doctype0";
  
        sqltxt ="SELECT  '{level};{colname}#{bd};{ed};'||CAST(S.ID AS VARCHAR) AS ID,"+
        "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,"+
        " CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE CAST(S.NR AS VARCHAR) END AS TAG3,"+
        "VP.N AS stkpartner_frm_name,ST.{lang} AS umaslkf_frm_slkf_st,S_NE AS umaslkf_frm_slkf_s_ne, "+
        "S_AF AS umaslkf_frm_slkf_s_af, S_BR AS umaslkf_frm_slkf_s_br,"+
        "CUR.{lang} AS umaslkf_frm_slkf_pz_id,"+
        " CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE CAST(S.NR AS VARCHAR) END AS TITLE,to_char(S.DOR,'{dateformat}') AS date_order, CASE WHEN S.DR IS NULL THEN CAST('' AS VARCHAR) ELSE to_char(S.DR,'{dateformat}') END AS date_receipt,to_char(S.MD,'{dateformat}') AS umaslkf_frm_slkf_md "+
        " FROM (SELECT * FROM {session_schema}.ORD_OHC WHERE ID={id}) S"+
        " LEFT JOIN (SELECT MAX(ID_PCUR) AS ID_PCUR,ID_REF FROM {session_schema}.ORD_CNDO WHERE ID_REF={id} AND IV=1 GROUP BY 2) CND ON CND.ID_REF=S.ID"+
        " LEFT JOIN {session_schema}.ALL_REG CUR ON CUR.ID=CND.ID_PCUR"+
        " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = S.SID_PO "+ 
        " LEFT JOIN {session_schema}.ALL_REG ST ON S.ST=ST.IDC AND ST.ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='ordstatus')"; 
        sqltxt += " ORDER BY 2" ;
      }else if(level.compareTo("11") == 0) {
      	// Szállítólevél
        String id = (String)sa[3];
        ht.put("id",numericId(id));
        title="ofigetconnect_frm_doctype1";  
  
        sqltxt ="SELECT  '{level};{colname}#{bd};{ed};'||CAST(F.ID AS VARCHAR) AS ID,"+
        "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,"+
        " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
        "||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,"+ 
        "VP.N AS stkpartner_frm_name,ST.{lang} AS umasskf_frm_sskf_st,S_NE AS umasskf_frm_sskf_s_ne, "+
        "S_AF AS umasskf_frm_sskf_s_af, S_BR AS umasskf_frm_sskf_s_br,"+
        "CUR.{lang} AS umasskf_frm_sskf_pz_id,"+
           
        " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
        "||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+ 
        "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+ 
        " to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
        "to_char(F.MD,'{dateformat}') AS umasskf_frm_sskf_md, F.HV AS umasskf_frm_sskf_hv "+           
        " FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID={id}) F " +
        " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID"+
        " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID " +
        " LEFT JOIN {session_schema}.ALL_REG CUR ON F.PZ_ID=CUR.ID  " +
        " LEFT JOIN {session_schema}.ALL_REG ST ON CAST(F.ST AS VARCHAR)=ST.IDC AND ST.ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='umasskf_st')";
        sqltxt += " ORDER BY 2" ;
      }else if(level.compareTo("12") == 0) {
                //Számla
        String id = (String)sa[4];
        ht.put("id",numericId(id));
        title="ofigetconnect_frm_doctype2";  
  
        sqltxt ="SELECT  '{level};{colname}#{bd};{ed};'||CAST(F.ID AS VARCHAR) AS ID,"+
        "'{tag0}' AS  TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,"+
        " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
        "||CASE WHEN F.ID_SZ IS  NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,"+ 
        "VP.N AS  stkpartner_frm_name,ST.{lang} AS umaslkf_frm_slkf_st,S_NE AS umaslkf_frm_slkf_s_ne,  "+
        "S_AF AS umaslkf_frm_slkf_s_af, S_BR AS umaslkf_frm_slkf_s_br,"+
        "CUR.{lang} AS  umaslkf_frm_slkf_pz_id,"+     
        " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
        "||CASE WHEN F.ID_SZ IS NULL THEN ''  ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+ 
        "to_char(F.D_K,'{dateformat}') AS  umaslkf_frm_slkf_d_k,"+ 
        " to_char(F.D_T,'{dateformat}') AS  umaslkf_frm_slkf_d_t,to_char(F.D_F,'{dateformat}') AS  umaslkf_frm_slkf_d_f,"+
        "to_char(F.MD,'{dateformat}') AS umaslkf_frm_slkf_md, F.HV AS  umaslkf_frm_slkf_hv "+ 
        " FROM (SELECT * FROM {session_schema}.UMA_SLKF WHERE ID={id}) F  "+
        " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID"+
        " LEFT JOIN "+ 
        " {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "+
        " LEFT JOIN {session_schema}.ALL_REG "+ 
        " CUR ON F.PZ_ID=CUR.ID  "+
        " LEFT JOIN {session_schema}.ALL_REG ST ON CAST(F.ST AS  VARCHAR)=ST.IDC AND ST.ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE  IDC='umaslkf_st')";   
        sqltxt += " ORDER BY 2" ;
      }else if(level.compareTo("13") == 0) {
       		//Bevételezés
        String id = (String)sa[5];
        ht.put("id",numericId(id));
        title="ofigetconnect_frm_doctype3";  
  
        sqltxt ="SELECT  '{level};{colname}#{bd};{ed};'||CAST(S.ID AS VARCHAR) AS ID,"+
        "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,"+
        " CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE CAST(S.NR AS VARCHAR) END AS TAG3,"+
        "VP.N AS stkpartner_frm_name,ST.{lang} AS umaslkf_frm_slkf_st,"+
        "(SELECT SUM(-1*NET*PR) FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IV=1) AS stostore_frm_headsum,"+
        " CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE CAST(S.NR AS VARCHAR) END AS TITLE,"+
        "to_char(S.MD,'{dateformat}') AS umaslkf_frm_slkf_md "+ 
        " FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={id}) S "+
        " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = S.SID_CO "+
       " LEFT JOIN {session_schema}.ALL_REG ST ON S.IR=ST.O AND ST.ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='storestatus')"; 
        sqltxt += " ORDER BY 2" ;
        
      } else if(level.compareTo("_1_1") == 0) {
      	ht.put("colnametype",level);
        if (colname.compareTo("0")==0) {
            ht.put("colname_where" ," AND ((ID_BI IS NULL AND ID_MI IS NOT NULL) OR (ID_BI IS NOT NULL AND ID_MI IS NULL)) " );
          } else if (colname.compareTo("1")==0) {
            ht.put("colname_where" ," AND (ID_BI IS NOT  NULL AND ID_MI IS NOT NULL) " );
          } else if (colname.compareTo("2")==0) {
            ht.put("colname_where" ,"" );
          }
      ht.put("timeperiod_where",dbl_sqltxt.decoder(" AND ((ID_BH IS NULL OR ID_BH IN "+
      "(SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd}"+
      " 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) AND "+
      "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN "+
      "to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) ",ht,false));

      title="ofigetconnect_frm_doctype1";
      sqltxt = "SELECT '{level};{colname}#{bd};{ed};0;'||CAST(CASE WHEN O.ID_BH IS NULL THEN 0 ELSE O.ID_BH END AS VARCHAR)||';'||'0;'||CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+
             " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+ 
             "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+
             "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
             " FROM ("+
             "SELECT ID_MH,ID_BH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}"+
             ") O"+
             " LEFT JOIN ("+
             "SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SSKF"+
             ") F ON F.ID=O.ID_BH"+
             " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID"+ 
             " LEFT JOIN ("+
             "SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH"+
             ") S ON S.ID=O.ID_MH"+ 
             " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
             " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
    }else if(level.compareTo("__11") == 0) {
    	ht.put("colnametype",level);
          if (colname.compareTo("0")==0) {
              ht.put("colname_where" ," AND ((ID_DI IS NULL AND ID_MI IS NOT NULL) OR (ID_DI IS NOT NULL AND ID_MI IS NULL)) " );
            } else if (colname.compareTo("1")==0) {
              ht.put("colname_where" ," AND (ID_DI IS NOT  NULL AND ID_MI IS NOT NULL) " );
            } else if (colname.compareTo("2")==0) {
              ht.put("colname_where" ,"" );
            }
        ht.put("timeperiod_where",dbl_sqltxt.decoder(" AND ((ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF "+
        "WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) AND "+
        "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN "+
        "to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) ",ht,false));
      title="ofigetconnect_frm_doctype2";
      sqltxt = "SELECT '{level};{colname}#{bd};{ed};0;'||'0;'||CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+
                     " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
                     "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+
                     "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
                     " FROM ("+
                     "SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}"+
                     ") O"+
                     " LEFT JOIN ("+
                     "SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF"+
                     ") F ON F.ID=O.ID_DH"+
                     " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID"+
                     " LEFT JOIN ("+
                     "SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH"+
                     ") S ON S.ID=O.ID_MH"+ 
                     " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
                     " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
      }else if(level.compareTo("1__1") == 0) {
    	  	ht.put("colnametype",level);
        	  if (colname.compareTo("0")==0) {
            	  	ht.put("colname_where" ," AND ((ID_OI IS NULL AND ID_MI IS NOT NULL) OR (ID_OI IS NOT NULL AND ID_MI IS NULL)) " );
                } else if (colname.compareTo("1")==0) {
            	  	ht.put("colname_where" ," AND (ID_OI IS NOT  NULL AND ID_MI IS NOT NULL) " );
                } else if (colname.compareTo("2")==0) {
            	  	ht.put("colname_where" ,"" );
                }
            
            	  ht.put("timeperiod_where",dbl_sqltxt.decoder(""+
            	  " AND ("+
            	  "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
            	  " AND "+
            	  "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
            	  ") ",ht,false));
            	  
    	  title="ofigetconnect_frm_doctype0";
		  sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||CAST(CASE WHEN O.ID_OH IS NULL THEN 0 ELSE O.ID_OH END AS VARCHAR)||';'||'0;'||'0;'||CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+  
		           " CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
		           "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
		           "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
				   " FROM (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+
		           " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.ORD_OHC) F ON F.ID=O.ID_OH"+
		           " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"+ 
		           " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
		           " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";

      }else if(level.compareTo("1_1_") == 0) {
  	  	ht.put("colnametype",level);
    	  if (colname.compareTo("0")==0) {
        	  	ht.put("colname_where" ," AND ((ID_OI IS NULL AND ID_DI IS NOT NULL) OR (ID_OI IS NOT NULL AND ID_DI IS NULL)) " );
            } else if (colname.compareTo("1")==0) {
        	  	ht.put("colname_where" ," AND (ID_OI IS NOT  NULL AND ID_DI IS NOT NULL) " );
            } else if (colname.compareTo("2")==0) {
        	  	ht.put("colname_where" ,"" );
            }
            ht.put("timeperiod_where",dbl_sqltxt.decoder(""+
            " AND ("+
             "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
             " AND "+
             "(ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
            	") ",ht,false));
  	  
      title="ofigetconnect_frm_doctype0";
      
	  sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||CAST(CASE WHEN O.ID_OH IS NULL THEN 0 ELSE O.ID_OH END AS VARCHAR)||';'||'0;'||CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||'0;' AS ID,"+  
	           " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+ 
	           "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS TITLE," +
	           "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
	           " M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
			   " FROM" +
			   " (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O" +
	           " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF) F ON F.ID=O.ID_DH"+
	           " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID"+ 
	           " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.ORD_OHC) S ON S.ID=O.ID_OH" +
	           " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
	           " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1" ;
    }else if(level.compareTo("11__") == 0) {
    	ht.put("colnametype",level);
  	  if (colname.compareTo("0")==0) {
      	  	ht.put("colname_where" ," AND ((ID_OI IS NULL AND ID_BI IS NOT NULL) OR (ID_OI IS NOT NULL AND ID_BI IS NULL)) " );
          } else if (colname.compareTo("1")==0) {
      	  	ht.put("colname_where" ," AND (ID_OI IS NOT  NULL AND ID_BI IS NOT NULL) " );
          } else if (colname.compareTo("2")==0) {
      	  	ht.put("colname_where" ,"" );
          }
      
         ht.put("timeperiod_where",dbl_sqltxt.decoder(""+
         	  " AND ("+
             	  "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
             	  " AND "+
             	  "(ID_BH IS NULL OR ID_BH IN (SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
             	 ") ",ht,false));
         
	  title="ofigetconnect_frm_doctype0";
	  if (ht.get("id") != null) {
	    ht.put("id",numericId(ht.get("id").toString()));
	  }
	  sqltxt = "SELECT  '{level};{colname}#{bd};{ed};'||CAST(F.ID AS VARCHAR) AS ID,"+
	           "'{tag0}' AS  TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,"+
	           " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
	           "||CASE WHEN F.ID_SZ IS  NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,"+ 
	           "VP.N AS  stkpartner_frm_name,ST.{lang} AS umasskf_frm_sskf_st,S_NE AS umasskf_frm_sskf_s_ne,  "+
	           "S_AF AS umasskf_frm_sskf_s_af, S_BR AS umasskf_frm_sskf_s_br,"+
	           "CUR.{lang} AS  umasskf_frm_sskf_pz_id,"+    
	           " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
	           "||CASE WHEN F.ID_SZ IS NULL THEN ''  ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+ 
	           "to_char(F.D_K,'{dateformat}') AS  umasskf_frm_sskf_d_k,"+ 
	           " to_char(F.D_T,'{dateformat}') AS  umasskf_frm_sskf_d_t,"+
	           "to_char(F.D_F,'{dateformat}') AS  umasskf_frm_sskf_d_f,"+
	           "to_char(F.MD,'{dateformat}') AS umasskf_frm_sskf_md, F.HV AS  umasskf_frm_sskf_hv "+ 
	           " FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID={id}) F  "+
	           " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID"+
	           " LEFT JOIN  {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "+ 
	           " LEFT JOIN {session_schema}.ALL_REG  CUR ON F.PZ_ID=CUR.ID  " +
	           " LEFT JOIN {session_schema}.ALL_REG ST ON CAST(F.ST AS  VARCHAR)=ST.IDC AND ST.ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE  IDC='umasskf_st') ORDER BY 2" ;
      
    	
      }else if(level.compareTo("_11_") == 0) {
    	  	ht.put("colnametype",level);
      	  if (colname.compareTo("0")==0) {
          	  	ht.put("colname_where" ," AND ((ID_DI IS NULL AND ID_BI IS NOT NULL) OR (ID_DI IS NOT NULL AND ID_BI IS NULL)) " );
              } else if (colname.compareTo("1")==0) {
          	  	ht.put("colname_where" ," AND (ID_DI IS NOT  NULL AND ID_BI IS NOT NULL) " );
              } else if (colname.compareTo("2")==0) {
          	  	ht.put("colname_where" ,"" );
              }
          
              ht.put("timeperiod_where",dbl_sqltxt.decoder(""+
              " AND ("+
                  "(ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_BH IS NULL OR ID_BH IN (SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  ") ",ht,false));
	  
	  title="ofigetconnect_frm_doctype1";
	  sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||'0;'||CAST(CASE WHEN O.ID_BH IS NULL THEN 0 ELSE O.ID_BH END AS VARCHAR)||';'||CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||'0;' AS ID,"+  
	           " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+ 
	           "CAST(S.EV AS VARCHAR)||'/'||CS.SC||'/'||CASE WHEN S.ID_SZ IS NULL THEN '' ELSE CAST(S.ID_SZ AS VARCHAR) END AS TITLE,"+  
	           "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+ 
	           " M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
			   " FROM" +
			   " (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+
	           " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF) F ON F.ID=O.ID_DH"+
	           " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID"+ 
	           " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ  FROM {session_schema}.UMA_SSKF) S ON S.ID=O.ID_BH"+ 
	           " LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=S.CS_ID "+
	           " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
	           " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
      
    }else if(level.compareTo("111_") == 0) {
    	ht.put("colnametype",level);
      	  if (colname.compareTo("0")==0) {
          	  	ht.put("colname_where" ," AND ((ID_OI IS NULL OR ID_BI IS NULL OR ID_DI IS NULL) AND (ID_OI IS NOT NULL OR ID_DI IS NOT NULL OR ID_BI IS NOT NULL)) " );
              } else if (colname.compareTo("1")==0) {
          	  	ht.put("colname_where" ," AND (ID_OI IS NOT NULL AND ID_DI IS NOT NULL AND ID_BI IS NOT NULL) " );
              } else if (colname.compareTo("2")==0) {
          	  	ht.put("colname_where" ,"" );
              }
          
            	  ht.put("timeperiod_where",dbl_sqltxt.decoder(""+ 
                  " AND ("+
                  "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_BH IS NULL OR ID_BH IN (SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  ") ",ht,false));
		  title="ofigetconnect_frm_doctype0";
		 sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||CAST(CASE WHEN O.ID_OH IS NULL THEN 0 ELSE O.ID_OH END AS VARCHAR)||';'||CAST(CASE WHEN O.ID_BH IS NULL THEN 0 ELSE O.ID_BH END AS VARCHAR)||';'||CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||'0;' AS ID,"+  
		           "CAST(ORD.NR_Y AS VARCHAR)||'/'||ORD.NR_C||'/'||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END AS TITLE,"+  
		           "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
		           "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1,"+ 
		           "CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+  
	           	   " M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
				   " FROM (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+ 
                   " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SSKF) F ON F.ID=O.ID_BH"+
                   " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF) D ON D.ID=O.ID_DH "+
                   " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
                   " LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"+
                   " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.ORD_OHC) ORD ON ORD.ID=O.ID_OH"+ 
                   " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
                   " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
		  
    }else if(level.compareTo("11_1") == 0) {
    	ht.put("colnametype",level);
        if (colname.compareTo("0")==0) {
            ht.put("colname_where" ," AND ((ID_OI IS NULL OR ID_BI IS NULL OR ID_MI IS NULL) AND (ID_OI IS NOT NULL OR ID_MI IS NOT NULL OR ID_BI IS NOT NULL)) " );
          } else if (colname.compareTo("1")==0) {
            ht.put("colname_where" ," AND (ID_OI IS NOT NULL AND ID_MI IS NOT NULL AND ID_BI IS NOT NULL) " );
          } else if (colname.compareTo("2")==0) {
            ht.put("colname_where" ,"" );
          }
              ht.put("timeperiod_where",dbl_sqltxt.decoder(""+ 
                  " AND ("+
                  "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_BH IS NULL OR ID_BH IN (SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  ") ",ht,false));    
    	title="ofigetconnect_frm_doctype0";
    	sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||CAST(CASE WHEN O.ID_OH IS NULL THEN 0 ELSE O.ID_OH END AS VARCHAR)||';'||CAST(CASE WHEN O.ID_BH IS NULL THEN 0 ELSE O.ID_BH END AS VARCHAR)||';'||'0;'||CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+  
    	         "CAST(ORD.NR_Y AS VARCHAR)||'/'||ORD.NR_C||'/'||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END AS TITLE,"+ 
    	         "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
    	         "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1,"+ 
    	         "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
				 " FROM (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+
                 " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SSKF) F ON F.ID=O.ID_BH" +
                 " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID"+
                 " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.ORD_OHC) ORD ON ORD.ID=O.ID_OH "+ 
                 " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"+
                 " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
                 " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
    }else if(level.compareTo("1_11") == 0) {
    	ht.put("colnametype",level);
        if (colname.compareTo("0")==0) {
            ht.put("colname_where" ," AND ((ID_OI IS NULL OR ID_MI IS NULL OR ID_DI IS NULL) AND (ID_OI IS NOT NULL OR ID_DI IS NOT NULL OR ID_MI IS NOT NULL)) " );
          } else if (colname.compareTo("1")==0) {
            ht.put("colname_where" ," AND (ID_OI IS NOT NULL AND ID_DI IS NOT NULL AND ID_MI IS NOT NULL) " );
          } else if (colname.compareTo("2")==0) {
            ht.put("colname_where" ,"" );
          }
              ht.put("timeperiod_where",dbl_sqltxt.decoder(""+ 
                  " AND ("+
                  "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  ") ",ht,false));    
    	title="ofigetconnect_frm_doctype0";
    	sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||CAST(CASE WHEN O.ID_OH IS NULL THEN 0 ELSE O.ID_OH END AS VARCHAR)||';'||'0;'||"+ 
    	         "CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+  
    	         "CAST(ORD.NR_Y AS VARCHAR)||'/'||ORD.NR_C||'/'||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END AS TITLE,"+ 
    	         "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
    	         "CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+
    	         "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3,"+
    	         " M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
				 " FROM (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+
                 " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF) D ON D.ID=O.ID_DH "+
                 " LEFT JOIN"+ 
                 " {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"+
                 " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.ORD_OHC) ORD ON ORD.ID=O.ID_OH "+
                 " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"+
                 " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
                 " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
    }else if(level.compareTo("_111") == 0) {
    	ht.put("colnametype",level);
        if (colname.compareTo("0")==0) {
            ht.put("colname_where" ," AND ((ID_MI IS NULL OR ID_BI IS NULL OR ID_DI IS NULL) AND (ID_MI IS NOT NULL OR ID_DI IS NOT NULL OR ID_BI IS NOT NULL)) " );
          } else if (colname.compareTo("1")==0) {
            ht.put("colname_where" ," AND (ID_MI IS NOT NULL AND ID_DI IS NOT NULL AND ID_BI IS NOT NULL) " );
          } else if (colname.compareTo("2")==0) {
            ht.put("colname_where" ,"" );
          }
              ht.put("timeperiod_where",dbl_sqltxt.decoder(""+ 
                  " AND ("+
                  "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_BH IS NULL OR ID_BH IN (SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  ") ",ht,false));    
    	title="ofigetconnect_frm_doctype1";
    	sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||'0;'||CAST(CASE WHEN O.ID_BH IS NULL THEN 0 ELSE O.ID_BH END AS VARCHAR)"+
    	         "||';'||CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||"+
    	         "CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+  
    	         "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+ 
    	         "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
    	         "CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+
    	         "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3,"+
    	         " M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
				 " FROM (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+
                 " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SSKF) F ON F.ID=O.ID_BH"+
                 " LEFT JOIN "+
                 "(SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF) D ON D.ID=O.ID_DH "+
                 " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
                 " LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"+
                 " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"+
                 " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
                 " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
    }else if(level.compareTo("1111") == 0) {
    	ht.put("colnametype","____");
        if (colname.compareTo("0")==0) {
            ht.put("colname_where" ," AND ((ID_OI IS NULL OR ID_MI IS NULL OR ID_BI IS NULL OR ID_DI IS NULL) AND (ID_OI IS NOT NULL OR ID_MI IS NOT NULL OR ID_DI IS NOT NULL OR ID_BI IS NOT NULL)) " );
          } else if (colname.compareTo("1")==0) {
            ht.put("colname_where" ," AND (ID_OI IS NOT NULL AND ID_MI IS NOT NULL AND ID_DI IS NOT NULL AND ID_BI IS NOT NULL) " );
          } else if (colname.compareTo("2")==0) {
            ht.put("colname_where" ,"" );
          }
              ht.put("timeperiod_where",dbl_sqltxt.decoder(""+
                  " AND ("+
                  "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_BH IS NULL OR ID_BH IN (SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  ") ",ht,false));    
    	title="ofigetconnect_frm_doctype0";
    	sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||"+
    	"CAST(CASE WHEN O.ID_OH IS NULL THEN 0 ELSE O.ID_OH END AS VARCHAR)||';'||"+
    	"CAST(CASE WHEN O.ID_BH IS NULL THEN 0 ELSE O.ID_BH END AS VARCHAR)||';'||"+
    	"CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||"+
    	"CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+
    	"CAST(ORD.NR_Y AS VARCHAR)||'/'||ORD.NR_C||'/'"+
    	"||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END AS TITLE,"+ 
    	"CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
    	"CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
    	"||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1,"+
    	"CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'"+
    	"||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+
    	"CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'"+
    	"||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3,"+
    	" M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
    	" FROM (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+
    	" LEFT JOIN "+
    	"(SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SSKF) F ON F.ID=O.ID_BH"+
    	" LEFT JOIN "+
    	"(SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF) D ON D.ID=O.ID_DH "+
    	" LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
    	" LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"+
    	" LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.ORD_OHC) ORD ON ORD.ID=O.ID_OH "+ 
    	" LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"+
    	" JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
    	" LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
    	
      }
      if(sqltxt != null)
      {
        qr = get_table(c, ht, sqltxt, title, null);
        if(v_tvp != null) qr.addElement("v_tvp",v_tvp); 
      }
    } catch (Exception e) {
      sc.log("ofioutlist error", e);
      qr = new QueryResponse();
      qr.setStatus("4");
      qr.setSuccess(false);
      qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
    }return qr;
  }

  private static String quoteLiteral(String s) {
    return s == null ? null : s.replace("'", "''");
  }

  private static String numericId(String s) {
    return String.valueOf(Long.parseLong(s.trim()));
  }
	
	/**
	 * UMA_SSBF kiegyenlítése
	 * 
	 * @param c Connection
	 * @param ht Hashtable - this method uses the below entities from ht
	 * kelluk: lang,kiegydate,kiegyosszeg,ids(String[]),type(0-self defined,1-complete),
	 * 			session
	 * @return QueryResponse
	 */
	public QueryResponse set_umassbf_kiegy(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String[] par = new String[]{"ids","kiegydate","type","kiegyosszeg"};
		try{
			if (par!=null) for(int i=0;i<par.length;i++){
				if (ht.get(par[i]) == null)

					throw new Exception("empty_parameter");
			}
			int type = Integer.parseInt((String)ht.get("type"));
			if (type==1) ht.put("kiegyosszeg", "S_BR");
			String[] in_ids = (String[])ht.get("ids");
			//auto commit mode off
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			//current system date
			String systemdate = getsysdate((String)ht.get("lang"));
			if (systemdate==null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);
			if (type!=1) ht.put("kiegyosszeg", checkedNumber(ht.get("kiegyosszeg")));
			ht.put("kiegydate", String.valueOf(ht.get("kiegydate")).replace("'", "''"));
			//ids
			for(int i=0;i<in_ids.length && (in_ids[i]!=null);i++){
				ht.put("id",checkedNumber(in_ids[i]));
				int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
						"UPDATE {session_schema}.UMA_SSBF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=to_timestamp('{kiegydate}','{timeformat}'),D_P=to_timestamp('{kiegydate}','{timeformat}'),KIEO={kiegyosszeg} WHERE ID={id}",
						ht));
				//if transaction failed-->rollback
				if (ret<0){
					throw new Exception("msg_dbopfailed");
				}
			}
//			commit ok
			c.commit();
		}catch(Exception e){
			sc.log("set_umassbf_kiegy error:", e);
			try{		c.rollback();	}catch(SQLException e1){}
			qr.setMsg(	(e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	/**
	 * UMA_SSBF kiegyenlítésének visszavonása, KIEO=0
	 * 
	 * @param c Connection
	 * @param ht Hashtable - this method uses the below entities from ht
	 * kelluk: lang,ids(String[]),session
	 * @return QueryResponse
	 */
	public QueryResponse umassbf_revokekiegy(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String[] par = new String[]{"ids"};
		try{
			if (par!=null) for(int i=0;i<par.length;i++){
				if (ht.get(par[i]) == null)

					throw new Exception("empty_parameter");
			}
			String[] in_ids = (String[])ht.get("ids");
			//auto commit mode off
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			//current system date
			String systemdate = getsysdate((String)ht.get("lang"));
			if (systemdate==null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);
			//ids
			for(int i=0;i<in_ids.length && (in_ids[i]!=null);i++){
				ht.put("id",checkedNumber(in_ids[i]));
				int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
						"UPDATE {session_schema}.UMA_SSBF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=NULL,D_P=NULL,KIEO=0 WHERE ID={id}",
						ht));
				//if transaction failed-->rollback
				if (ret<0){
					throw new Exception("msg_dbopfailed");
				}
			}
//			commit ok
			c.commit();
		}catch(Exception e){
			sc.log("umassbf_revokekiegy error:", e);
			try{		c.rollback();	}catch(SQLException e1){}
			qr.setMsg(	(e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	/**
	 * back UMA_SSBF kiegyenlítési listája
	 * 
	 * @param c Connection
	 * @param ht Hashtable - this method uses the below entities from ht
	 * kelluk: lang,begindate,enddate,session
	 * @return QueryResponse
	 */
	public QueryResponse get_uma_ssbf_kiegylist(Connection c,Hashtable ht){
		QueryResponse qr=null;
		
		try{
			ht.put("idc", "PAR_PARTNERFIZMOD");
			qr  = bl_law_mainservices.getparam_data(c, ht);
			String fizmod_id=(String)qr.getHt().get("par");
			ht.put("fizmod_id", fizmod_id);
			//table view properties
			Hashtable tvpht = new Hashtable();
			bl_list_services.storeSessionParam(ht, tvpht);
			bl_law_mainservices lawsrv = new bl_law_mainservices();
			Vector v_tvp = null;
			if (ht.get("formname")!=null){
				v_tvp = lawsrv.getdata_tv_props(c, tvpht, ht.get("formname")+";1");
			}
			qr = bl_sto_services.sto_table(c,ht,
	"SELECT CAST(A.ID AS VARCHAR) AS ID,"+
	"to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f,"+
	"B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS TITLE,"+
	"A.HV AS umassbf_frm_ssbf_hv,"+
	"A.S_BR-A.KIEO AS umassbf_frm_fizosszeg,"+
	"A.CB AS umassbf_frm_ssbf_pz_id,"+
	"A.FIZMOD AS umassbf_frm_ssbf_vp_f_id,"+
	"A.P_ID_SZ AS umassbf_frm_ssbf_szs_lkp,"+
	"CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umassbf_frm_belsosorszam,"+
	"A.S_BR AS umassbf_frm_ssbf_s_br,"+
	"A.KIEO AS umassbf_frm_ssbf_kieo,"+
	"CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umassbf_frm_ssbf_kied,"+
	"A.HNT AS msg_note_hdr "+
  "FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD      "+
        "FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE "+
				" ID_SZ<>0 AND C3 NOT IN (7) AND "+
				"D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND "+
				" to_timestamp('{enddate} 23:59:59','{timeformat}') AND "+
				"((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA      "+
       "JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID      "+
       "LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A "+
    "JOIN {session_schema}.v_stk_partner_lst B ON A.KP_SID = B.SID "+
	"LEFT JOIN {session_schema}.STK_P_AD C ON A.KP_A_ID=C.ID "+
	"ORDER BY 3,2,8",
	"msg_partnername_hdr",new String[]{"begindate","enddate"}
			);
			//return with table view properties + vector
			if (v_tvp!=null) qr.addElement("v_tvp", v_tvp);
		}catch(Exception e){
			sc.log("get_uma_ssbf_kiegylist error", e);
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg("msg_dbopfailed");
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}
	
	/**
	 * back UMA_SSBF kiegyenlített listája
	 * 
	 * @param c Connection
	 * @param ht Hashtable - this method uses the below entities from ht
	 * kelluk: lang,begindate,enddate,curid,session
	 * @return QueryResponse
	 */
	public QueryResponse get_uma_ssbf_iskiegylist(Connection c,Hashtable ht){
		QueryResponse qr=null;
		
		try{
			ht.put("idc", "PAR_PARTNERFIZMOD");
			qr  = bl_law_mainservices.getparam_data(c, ht);
			String fizmod_id=(String)qr.getHt().get("par");
			//table view properties
			Hashtable tvpht = new Hashtable();
			bl_list_services.storeSessionParam(ht, tvpht);
			bl_law_mainservices lawsrv = new bl_law_mainservices();
			Vector v_tvp = null;
			if (ht.get("formname")!=null){
				v_tvp = lawsrv.getdata_tv_props(c, tvpht, ht.get("formname")+";1");
			}
			if (ht.get("curid")==null) ht.put("curid", "-1");
			ht.put("curid", checkedNumber(ht.get("curid")));
			ht.put("fizmod_id", fizmod_id);
			qr = bl_sto_services.sto_table(c,ht,
	"SELECT CAST(A.ID AS VARCHAR) AS ID,"+
	"to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f,"+
	"B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )'AS TITLE,"+
	"A.HV AS umassbf_frm_ssbf_hv,"+
	"A.P_ID_SZ AS umassbf_frm_ssbf_szs_lkp,"+
	"A.FIZMOD AS umassbf_frm_ssbf_vp_f_id,"+
	"CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umassbf_frm_belsosorszam,"+
	"A.S_BR AS umassbf_frm_ssbf_s_br,"+
	"A.KIEO AS umassbf_frm_ssbf_kieo,"+
	"CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umassbf_frm_ssbf_kied,"+
	"A.HNT AS msg_note_hdr "+
  "FROM (SELECT AA.*,CC.SC,BB.{lang} AS fizmod       "+
       "FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE "+
				"ID_SZ<>0 AND C3 NOT IN (7) AND ({curid}=-1 OR PZ_ID={curid}) AND "+
				"D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND "+
				" to_timestamp('{enddate} 23:59:59','{timeformat}') AND "+
				"((KIEO>=S_BR AND S_BR>=0) OR (KIEO<=S_BR AND S_BR<0))) AA      "+
      "JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID      "+
      "LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A "+
   "JOIN {session_schema}.v_stk_partner_lst B ON A.KP_SID = B.SID "+
	"LEFT JOIN {session_schema}.STK_P_AD C ON A.KP_A_ID=C.ID "+
	"ORDER BY 3,2,5",
	"msg_partnername_hdr",
	new String[]{"begindate","enddate"}
			);
			DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("dtm");
			if (dtm!=null) qr.getHt().put("dtm", new pseudodtm(dtm));
			//return with table view properties + vector
			if (v_tvp!=null) qr.addElement("v_tvp", v_tvp);
		}catch(Exception e){
			sc.log("get_uma_ssbf_kiegylist error", e);
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg("msg_dbopfailed");
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}
	
	
	/**
	 * back UMA_SSBF kiegyenlítési listája collapsetable formában
	 * 
	 * @param c Connection
	 * @param ht Hashtable - this method uses the below entities from ht
	 * needs: 
	 * 		begindate
	 * 		enddate
	 * 		curid			
	 * @return QueryResponse
	 */
	public QueryResponse get_uma_ssbf_kiegycoltable(Connection c,Hashtable ht){
		QueryResponse qr=null;
		
		try{
			ht.put("idc", "PAR_PARTNERFIZMOD");
			qr  = bl_law_mainservices.getparam_data(c, ht);
			String fizmod_id=(String)qr.getHt().get("par");
			if (ht.get("curid")==null) ht.put("curid", "-1");
			ht.put("curid", checkedNumber(ht.get("curid")));
			ht.put("fizmod_id", fizmod_id);
			qr = bl_sto_services.sto_table(c,ht,
dbl_sqltxt.decoder(
"SELECT CAST(A.ID AS VARCHAR) AS ID,\n"+
"to_char(A.D_K,'{dateformat}') AS TITLE,\n"+
"B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS stkpartnertable_frm_name,\n"+
"to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,\n"+
"to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f,\n"+
"A.HV AS umassbf_frm_ssbf_hv,\n"+
"CAST(A.S_BR-A.KIEO AS VARCHAR) AS umassbf_frm_fizosszeg,\n"+
"A.P_ID_SZ AS umassbf_frm_ssbf_szs_lkp,\n"+
"CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umassbf_frm_belsosorszam,\n"+
"CAST(A.S_BR AS VARCHAR) AS umassbf_frm_ssbf_s_br,\n"+
"CAST(A.KIEO AS VARCHAR) AS umassbf_frm_ssbf_kieo,\n"+
"CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umassbf_frm_ssbf_kied,\n"+
"A.FIZMOD AS umassbf_frm_ssbf_vp_f_id,\n"+
"A.HNT AS msg_note_hdr FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD \n"+

      "      FROM (SELECT * FROM {session_schema}.UMA_SSBF "+
	   "      WHERE  ID_SZ<>0 AND C3 NOT IN (7) AND ({curid}=-1 OR PZ_ID={curid}) AND D_F BETWEEN to_timestamp('{begindate}','{timeformat}') "+
      "      AND  to_timestamp('{enddate}','{timeformat}') AND "+
				"((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA \n"+

 " JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID \n"+

 " LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A \n"+

"JOIN {session_schema}.v_stk_partner_lst B ON A.KP_SID = B.SID \n"+
"LEFT JOIN {session_schema}.STK_P_AD C ON A.KP_A_ID=C.ID "+
"ORDER BY 3,2,7",
	ht),
	"umassbf_frm_ssbf_d_k",
	new String[]{"begindate","enddate"});
			if (qr.getStatus().compareTo("0")==0){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("dtm");
				qr.addElement("coltable_head", getUmassbHeadtoColtable());
				qr.addElement("coltable_data", new pseudodtm(getUmassbDeliverytoDtm(dtm)));
				qr.getHt().remove("dtm");
			}
		}catch(Exception e){
			sc.log("get_uma_ssbf_kiegylist error", e);
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg("msg_dbopfailed");
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}
	
	/**
	 * create umass header table properties for collapsetable
	 *	
	 * @return format Hashtable built by collapsetable_format.getFormatVectorHt
	 */
	public Hashtable getUmassbHeadtoColtable(){
		
		Hashtable format=new Hashtable();
		Vector v_format = new Vector();
		collapsetable_format format_umassbf_frm_ssbf_d_k=
		new collapsetable_format(String.class,
			"stkpartnertable_frm_name",80,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_d_k);
		
		collapsetable_format format_msg_empty_hdr=
		new collapsetable_format(
			Boolean.class,"msg_empty_hdr",18,true,false);
		v_format.addElement(format_msg_empty_hdr);
		
		collapsetable_format format_umassbf_frm_ssbf_d_k1=
		new collapsetable_format(String.class,
	"umassbf_frm_ssbf_d_k",100,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_d_k1);
		
		collapsetable_format format_umassbf_frm_ssbf_d_t=
		new collapsetable_format(String.class,"umassbf_frm_ssbf_d_t",100,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_d_t);
		
		collapsetable_format format_umassbf_frm_ssbf_d_f=
		new collapsetable_format(String.class,"umassbf_frm_ssbf_d_f",100,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_d_f);
			
		collapsetable_format format_umassbf_frm_ssbf_hv=
		new collapsetable_format(String.class,"umassbf_frm_ssbf_hv",100,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_hv);
			
		collapsetable_format format_umassbf_frm_fizosszeg=
		new collapsetable_format(Double.class,"umassbf_frm_fizosszeg",100,false,true);
		v_format.addElement(format_umassbf_frm_fizosszeg);
			
		collapsetable_format format_lkp=
		new collapsetable_format(String.class,"umassbf_frm_ssbf_szs_lkp",100,false,false);
		v_format.addElement(format_lkp);
			
		collapsetable_format format_scebsz=
		new collapsetable_format(String.class,"umassbf_frm_belsosorszam",100,false,false);
		v_format.addElement(format_scebsz);

		collapsetable_format format_umassbf_frm_ssbf_s_br=
		new collapsetable_format(Double.class,"umassbf_frm_ssbf_s_br",100,false,true);
		v_format.addElement(format_umassbf_frm_ssbf_s_br);
			
		collapsetable_format format_umassbf_frm_ssbf_kieo=
		new collapsetable_format(Double.class,"umassbf_frm_ssbf_kieo",100,false,true);
		v_format.addElement(format_umassbf_frm_ssbf_kieo);
			
		collapsetable_format format_umassbf_frm_ssbf_kied=
		new collapsetable_format(String.class,"umassbf_frm_ssbf_kied",100,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_kied);
			
		collapsetable_format format_umassbf_frm_ssbf_vp_f_id=
		new collapsetable_format(String.class,"umassbf_frm_ssbf_vp_f_id",100,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_vp_f_id);
			
		collapsetable_format format_msg_note_hdr=
		new collapsetable_format(String.class,"msg_note_hdr",100,false,false);
		v_format.addElement(format_msg_note_hdr);
	
		
		return format_msg_note_hdr.getFormatVectorHt(v_format); 
	}
			
	
	/**
	 * modify UmassBF delivery table model for the collapsetable: the row id
	 * and an extra boolean column are added before the title
	 * 
	 * @param dtm
	 * @return extended dtm
	 */
	public DefaultTableModel getUmassbDeliverytoDtm(DefaultTableModel dtm){
		
		DefaultTableModel out_dtm = new DefaultTableModel(0,dtm.getColumnCount()+2);
		
		for(int i=0;i<dtm.getRowCount();i++){
			Vector v_DataVector = (Vector)dtm.getDataVector().get(i);//get ith row
			Vector v = new Vector();
			v.addElement(v_DataVector.get(1));
			v.addElement(((a_TableCellData)v_DataVector.get(0)).getId());
			v.addElement("false");//adding an empty boolean column
			v.addElement(((a_TableCellData)v_DataVector.get(0)).getTitle());
			for(int j=2;j<v_DataVector.size();j++){
				v.addElement((v_DataVector.get(j)));
			}
			out_dtm.addRow(v);
		}
		return out_dtm;
	}
	
	/**
	 * UMA_SSKF kiegyenlítése
	 * 
	 * @param c Connection
	 * @param ht Hashtable - this method uses the below entities from ht
	 * kelluk: lang,kiegydate,kiegyosszeg,ids(String[]),type(0-self defined,1-complete),
	 * 			session
	 * @return QueryResponse
	 */
	public QueryResponse set_umasskf_kiegy(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String[] par = new String[]{"ids","kiegydate","type","kiegyosszeg"};
		try{
			if (par!=null) for(int i=0;i<par.length;i++){
				if (ht.get(par[i]) == null)

					throw new Exception("empty_parameter");
			}
			int type = Integer.parseInt((String)ht.get("type"));
			if (type==1) ht.put("kiegyosszeg", "S_BR");
			String[] in_ids = (String[])ht.get("ids");
			//auto commit mode off
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			//current system date
			String systemdate = getsysdate((String)ht.get("lang"));
			if (systemdate==null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);
			if (type!=1) ht.put("kiegyosszeg", checkedNumber(ht.get("kiegyosszeg")));
			ht.put("kiegydate", String.valueOf(ht.get("kiegydate")).replace("'", "''"));
			//ids
			for(int i=0;i<in_ids.length && (in_ids[i]!=null);i++){
				ht.put("id",checkedNumber(in_ids[i]));
				int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
						"UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=to_timestamp('{kiegydate}','{timeformat}'),D_P=to_timestamp('{kiegydate}','{timeformat}'),KIEO={kiegyosszeg},T5=T5||' '||'{kiegydate}'||': '||CAST(ROUND({kiegyosszeg}-COALESCE(KIEO,0),0) AS VARCHAR)||', ' WHERE ID={id}",
						
						ht));
				//if transaction failed-->rollback
				if (ret<0){
					throw new Exception("msg_dbopfailed");
				}
			}
//			commit ok
			c.commit();
		}catch(Exception e){
			sc.log("set_umasskf_kiegy error:", e);
			try{		c.rollback();	}catch(SQLException e1){}
			qr.setMsg(	(e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	/**
	 * returns the value as a numeric SQL literal
	 * 
	 * @param value numeric text
	 * @return trimmed numeric text
	 * @throws NumberFormatException if the value is not a number
	 */
	private static String checkedNumber(Object value){
		String s = String.valueOf(value).trim();
		new BigDecimal(s);
		return s;
	}

    public QueryResponse set_umasskf_kiegycheck(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        String[] par={"id","d1","d2","c4","t1","np_cmt"};
        try{
            if (par!=null){
                for (int i=0;i<par.length;i++){
                    if (ht.get(par[i])==null)
                        throw new Exception("empty_parameter "+par[i]);
                }
            }
            ht.put("kiegyosszeg","S_BR");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String systemdate =getsysdate((String)ht.get("lang"));
            if (systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate",systemdate);
            int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=to_timestamp('{kiegydate}','{timeformat}'),D_P=to_timestamp('{kiegydate}','{timeformat}'),KIEO={kiegyosszeg},C4={c4},D1=to_timestamp('{d1}','{timeformat}'),D2=to_timestamp('{d2}','{timeformat}'),T1='{t1}',NPCMT=NPCMT||' {np_cmt}' WHERE ID={id}",ht));
            if (ret<0) throw new Exception("msg_dbopfailed");
            c.commit();
        }
        catch (Exception e){
            this.sc.log("set_umasskf_kiegy error:",e);
            try{
                c.rollback();
            }
            catch (SQLException e1){};
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse set_umasskf_kiegypaycheck(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        String[] par={"id","d1","d2","c2","t1","np_cmt"};
        try{
            if (par!=null){
                for (int i=0;i<par.length;i++){
                    if (ht.get(par[i])==null)
                        throw new Exception("empty_parameter");
                }
            }
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String systemdate =getsysdate((String)ht.get("lang"));
            if (systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate",systemdate);
            int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},D2=to_timestamp('{d2}','{timeformat}'),NPCMT='{np_cmt}' WHERE ID={id}",ht));
            if (ret<0) throw new Exception("msg_dbopfailed");
            c.commit();
        }
        catch (Exception e){
            this.sc.log("set_umasskf_kiegypaycheck error:",e);
            try{
                c.rollback();
            }
            catch (SQLException e1){};
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse umasskf_revokekiegy(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        String[] par={"ids"};
        try{
            if (par!=null){
                for (int i=0;i<par.length;i++){
                    if (ht.get(par[i])==null)
                        throw new Exception("empty_parameter");
                }
            }
            String[] in_ids=(String[]) ht.get("ids");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String systemdate =getsysdate((String)ht.get("lang"));
            if (systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate",systemdate);
            int ret;
            for (int i=0;i<in_ids.length&&in_ids[i]!=null;i++){
                ht.put("id",in_ids[i]);
                ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=NULL,D_P=NULL,KIEO=0,C4=0,D1=NULL,D2=NULL,T1=NULL WHERE ID={id}",ht));
                if (ret<0) throw new Exception("msg_dbopfailed");
            }
            c.commit();
        }
        catch (Exception e){
            this.sc.log("umassbf_revokekiegy error:",e);
            try{
                c.rollback();
            }
            catch (SQLException e1){};
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse umasskf_revokekiegy_check(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        String[] par={"ids"};
        try{
            if (par!=null){
                for (int i=0;i<par.length;i++){
                    if (ht.get(par[i])==null)
                        throw new Exception("empty_parameter");
                }
            }
            String[] in_ids=(String[]) ht.get("ids");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String systemdate =getsysdate((String)ht.get("lang"));
            if (systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate",systemdate);
            int ret;
            for (int i=0;i<in_ids.length&&in_ids[i]!=null;i++){
                ht.put("id",in_ids[i]);
                ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=NULL,D_P=NULL,KIEO=0,C4=0,D1=NULL,D2=NULL,T1=NULL,NPCMT='{np_cmt}' WHERE ID={id}",ht));
                if (ret<0) throw new Exception("msg_dbopfailed");
            }
            c.commit();
        }
        catch (Exception e){
            this.sc.log("umassbf_revokekiegy error:",e);
            try{
                c.rollback();
            }
            catch (SQLException e1){};
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse get_uma_sskf_kiegylist(Connection c,Hashtable ht){
        QueryResponse qr;
        try{
            ht.put("idc","PAR_PARTNERFIZMOD");
            String fizmod_id=(String) bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
            ht.put("fizmod_id",fizmod_id);

            //****************************** TVP ***********************************
            Hashtable tvpht=new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=null;
            if (ht.get("formname")!=null) v_tvp=lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
            //****************************** TVP ***********************************

            qr = bl_sto_services.sto_table(c,ht,
"SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )'  AS TITLE,A.HV AS umasskf_frm_sskf_hv,A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,A.CB AS umasskf_frm_sskf_pz_id,A.FIZMOD AS umasskf_frm_sskf_vp_f_id,CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,A.S_BR AS umasskf_frm_sskf_s_br,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,COALESCE(A.T5,'') AS msg_details_title,A.HNT AS msg_note_hdr FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID ORDER BY 3,A.D_F"
                    ,"msg_partnername_hdr",new String[] {"begindate","enddate"} );
            if (v_tvp!=null) qr.addElement("v_tvp",v_tvp);

        }
        catch (Exception e){
            this.sc.log("get_uma_sskf_kiegylist error",e);
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg("msg_dbopfailed");
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }

    public QueryResponse get_uma_sskf_kiegylist_subvention(Connection c,Hashtable ht){
        QueryResponse qr;
        try{
            ht.put("idc","PAR_PARTNERFIZMOD");
            String fizmod_id=(String) bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
            ht.put("fizmod_id",fizmod_id);

            //****************************** TVP ***********************************
            Hashtable tvpht=new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=null;
            if (ht.get("formname")!=null) v_tvp=lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
            //****************************** TVP ***********************************

            qr = bl_sto_services.sto_table(c,ht,
                    "SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )'  AS TITLE,A.HV AS umasskf_frm_sskf_hv,A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,A.CB AS umasskf_frm_sskf_pz_id,A.FIZMOD AS umasskf_frm_sskf_vp_f_id,CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,A.S_BR AS umasskf_frm_sskf_s_br,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,SUB.ERTEK AS uma_subvention_val,COALESCE(A.T5,'') AS msg_details_title,A.HNT AS msg_note_hdr FROM (SELECT AA.ID AS ID_SSKF,AA.*,CC.SC,BB.{lang} AS FIZMOD FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID LEFT JOIN {session_schema}.UMA_SUB_I SUB ON SUB.ID_SSKF=A.ID_SSKF LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID ORDER BY 3,A.D_F"
                    ,"msg_partnername_hdr",new String[] {"begindate","enddate"} );
            if (v_tvp!=null) qr.addElement("v_tvp",v_tvp);

        }
        catch (Exception e){
            this.sc.log("get_uma_sskf_kiegylist_subvention error",e);
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }

    public QueryResponse get_uma_sskf_iskiegylist(Connection c,Hashtable ht){
        QueryResponse qr;
        try{
            if (ht.get("curid")==null) ht.put("curid","-1");

            ht.put("idc","PAR_PARTNERFIZMOD");
            String fizmod_id=(String) bl_law_mainservices.getparam_data(c,ht).getHt().get("par");

            //****************************** TVP ***********************************
            Hashtable tvpht=new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=null;
            if (ht.get("formname")!=null) v_tvp=lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
            //****************************** TVP ***********************************

            ht.put("fizmod_id",fizmod_id);

            qr = bl_sto_services.sto_table(c,ht,
"SELECT CAST(A.ID AS VARCHAR) AS ID,\n"+
"to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f\n,"+
"B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS TITLE,\n"+
"A.HV AS umasskf_frm_sskf_hv,\n"+
"A.FIZMOD AS umasskf_frm_sskf_vp_f_id,\n"+
"CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,\n"+
"A.S_BR AS umasskf_frm_sskf_s_br,\n"+
"PZ.PZNAME AS umasskf_frm_sskf_pz_id,\n"+
"A.KIEO AS umasskf_frm_sskf_kieo,\n"+
"CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,\n"+
"V.ptype AS uma_ssk_kiegy_paymenttype,\n"+
"A.T1 AS uma_ssk_kiegy_checknr,\n"+
"to_char(A.D1,'YYYY.MM.DD') AS uma_ssk_kiegy_checkexp,\n"+
"to_char(A.D1,'YYYY.MM.DD') AS uma_ssk_kiegy_checkpaiddate,\n"+
"A.HNT AS msg_note_hdr,A.NPCMT AS nonpublicnote_doc\n"+
" FROM (SELECT AA.*,CC.SC,BB.{lang} AS fizmod \n"+
"      FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND ({curid}=-1 OR PZ_ID={curid}) AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((KIEO>=S_BR AND S_BR>=0) OR (KIEO<=S_BR AND S_BR<0))  AND (C4=0 OR (C4<>0 AND D2 IS NOT NULL))) AA       JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID \n"+
"      LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A \n"+
"JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID \n"+
"LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID \n"+
"JOIN (SELECT {lang} AS PZNAME,ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID \n"+
"LEFT JOIN (SELECT ID,HUN AS ptype FROM public.ALL_REG WHERE ID_DIC=51) V ON A.C4=V.ID ORDER BY 3,A.D_F,A.EV,A.SC,A.ID_SZ"

                    ,"msg_partnername_hdr",new String[] {"begindate","enddate"} );
            DefaultTableModel dtm=(DefaultTableModel)qr.getHt().get("dtm");
            if (dtm!=null) qr.getHt().put("dtm",new pseudodtm(dtm));
            qr.addElement("v_align",new String[]{"L","L","L","R","L","R","L","R","L"});//oszop. igazitasa
            if (v_tvp!=null) qr.addElement("v_tvp",v_tvp);

        }
        catch (Exception e){
            this.sc.log("get_uma_sskf_kiegylist error",e);
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg("msg_dbopfailed");
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }

    public QueryResponse get_uma_sskf_folykiegylist(Connection c, Hashtable ht) {
        QueryResponse qr;
        try {
            ht.put("idc", "PAR_PARTNERFIZMOD");
            String fizmod_id=(String)bl_law_mainservices.getparam_data(c, ht).getHt().get("par");

            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);

            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=null;
            if (ht.get("formname")!=null) {
                v_tvp=lawsrv.getdata_tv_props(c, tvpht, ht.get("formname")+"foly;1");
            }


            ht.put("fizmod_id", fizmod_id);
            qr = bl_sto_services.sto_table(c, ht,
                "SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS TITLE," +
                "A.HV AS umasskf_frm_sskf_hv,A.FIZMOD AS umasskf_frm_sskf_vp_f_id," +
                "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,A.S_BR AS umasskf_frm_sskf_s_br," +
                "PZ.PZNAME AS umasskf_frm_sskf_pz_id,A.KIEO AS umasskf_frm_sskf_kieo," +
                "CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,V.ptype AS uma_ssk_kiegy_paymenttype,A.T1 AS uma_ssk_kiegy_checknr,to_char(A.D1,'{dateformat}') AS uma_ssk_kiegy_checkexp," +
                "A.HNT AS msg_note_hdr,A.NPCMT AS nonpublicnote_doc "+
                "FROM (SELECT AA.*,CC.SC,BB.{lang} AS fizmod FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND "+
                " to_timestamp('{enddate} 23:59:59','{timeformat}')"+
                " AND ((KIEO>=S_BR AND S_BR>=0) OR (KIEO<=S_BR AND S_BR<0)) AND (C4<>0 AND D2 IS NULL)) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID "+
                "JOIN (SELECT {lang} AS PZNAME,ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID "+
                " LEFT JOIN (SELECT ID,{lang} AS ptype FROM {session_schema}.ALL_REG WHERE ID_DIC=51) V ON A.C4=V.ID ORDER BY 3,A.D_F",
                "msg_partnername_hdr",new String[]{"begindate","enddate"});


            DefaultTableModel dtm =(DefaultTableModel)qr.getHt().get("dtm");
            if(dtm!=null)
                qr.getHt().put("dtm", new pseudodtm(dtm));

            qr.addElement("v_align", new String[]{"L","L","L","R","L","R","L","R","L","L","L","L","L"});

            if(v_tvp!=null)
                qr.addElement("v_tvp", v_tvp);
        }
        catch(Exception e) {
            sc.log("get_uma_sskf_folykiegylist error",e );
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg("msg_dbopfailed");
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }
    
    public QueryResponse get_uma_sskf_kiegycoltable(Connection c, Hashtable ht) {
        QueryResponse qr;
        try {

            if(ht.get("curid")==null) ht.put("curid", "-1");        // -1 means no PZ_ID filter

            ht.put("idc", "PAR_PARTNERFIZMOD");
            String fizmod_id=(String)bl_law_mainservices.getparam_data(c, ht).getHt().get("par");
            ht.put("fizmod_id", fizmod_id);
            qr = bl_sto_services.sto_table(c, ht, dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,\nto_char(A.D_K,'{dateformat}') AS TITLE,\nB.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS stkpartnertable_frm_name,\n"+
                "to_char(A.D_T,'{dateformat}') AS umaskbf_frm_sskf_d_t,\n"+
                        "to_char(A.D_F,'{dateformat}') AS umaskbf_frm_sskf_d_f,\n"+
                        "A.HV AS umasskf_frm_sskf_hv,\n"+
                        "CAST(A.S_BR-A.KIEO AS VARCHAR) AS umasskf_frm_fizosszeg,\n"+
                "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,\n"+

                        "CAST(A.S_BR AS VARCHAR) AS umasskf_frm_sskf_s_br,\n"+
                        "PZ.PZNAME AS umasskf_frm_sskf_pz_id,\n"+
                        "CAST(A.KIEO AS VARCHAR) AS umasskf_frm_sskf_kieo,\n"+
                        "CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,\n"+
                        "A.FIZMOD AS umasskf_frm_sskf_vp_f_id,\n"+
                        "A.HNT AS msg_note_hdr \n"+
                "FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD \n"+
                      "      FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND ({curid}=-1  OR PZ_ID={curid}) AND D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR)) AND C4=0) AA \n"+
                     "     JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID \n"+
                     "     LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A \n"+
            "JOIN (SELECT BB.N,BB.SID FROM {session_schema}.v_stk_partner_lst BB) B ON A.VP_SID = B.SID \n"+
            "LEFT JOIN {session_schema}.STK_P_AD C ON C.ID=A.VP_A_ID \n"+
            "JOIN (SELECT {lang} AS PZNAME,ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID ORDER BY 3,A.D_F,A.EV,A.SC,A.ID_SZ",ht),
                "umassbf_frm_ssbf_d_k",new String[]{"begindate","enddate"});
            if(qr.getStatus().compareTo("0")==0){
                DefaultTableModel dtm =(DefaultTableModel)qr.getHt().get("dtm");
                qr.addElement("coltable_head",getUmasskHeadtoColtable());
                qr.addElement("coltable_data",new pseudodtm(getUmasskDeliverytoDtm(dtm)));
                qr.getHt().remove("dtm");
            }
        }
        catch(Exception e) {
            sc.log("get_uma_sskf_kiegylist error",e );
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg("msg_dbopfailed");
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }
    

    public Hashtable getUmasskHeadtoColtable(){
        Hashtable ht=new Hashtable();
        Vector v_format=new Vector();
        collapsetable_format format;
        format=new collapsetable_format(String.class,"stkpartnertable_frm_name",80,false,false);v_format.addElement(format);
        format=new collapsetable_format(Boolean.class,"msg_empty_hdr",18,true,false);v_format.addElement(format);

        format=new collapsetable_format(String.class,"umasskf_frm_sskf_d_k",100,false,false);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_sskf_d_t",100,false,false);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_sskf_d_f",100,false,false);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_sskf_hv",100,false,false);v_format.addElement(format);
        format=new collapsetable_format(Double.class,"umasskf_frm_fizosszeg",100,false,true);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_belsosorszam",100,false,false);v_format.addElement(format);
        format=new collapsetable_format(Double.class,"umasskf_frm_sskf_s_br",100,false,true);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_sskf_pz_id",100,false,false);v_format.addElement(format);
        format=new collapsetable_format(Double.class,"umasskf_frm_sskf_kieo",100,false,true);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_sskf_kied",100,false,false);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_sskf_vp_f_id",100,false,false);v_format.addElement(format);
        format=new collapsetable_format(String.class,"msg_note_hdr",100,false,false);v_format.addElement(format);

        return format.getFormatVectorHt(v_format);
    }
    
    public DefaultTableModel getUmasskDeliverytoDtm(DefaultTableModel dtm){
        
        DefaultTableModel out_dtm=new DefaultTableModel(0,dtm.getColumnCount()+2);
        for(int i=0;i<dtm.getRowCount();i++){
            Vector v_DataVector=(Vector)dtm.getDataVector().get(i);
            Vector v=new Vector();
            v.addElement(v_DataVector.get(1));
            v.addElement(((a_TableCellData)v_DataVector.get(0)).getId());  //id
            v.addElement("false");
            v.addElement(((a_TableCellData)v_DataVector.get(0)).getTitle());          //title
            for(int j=2;j<v_DataVector.size();j++)
            v.addElement(v_DataVector.get(j));
            out_dtm.addRow(v);
        }
        return out_dtm;
    }
    
    public QueryResponse stkdevizalist(Connection c, Hashtable ht)
    {
        QueryResponse qr=null;
        String level=null;
        String levelcolname=null;
        String colname=null;
        String title=null;
        String sqltxt=null;
        String par[] = new String[]{"pars"};
        String curid=null;
        String bd=null;
        String ed=null;
        try {

            if (par!=null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i])==null) throw new Exception("empty_parameter");
                }
            }
            sc.log("ht"+ht);
            levelcolname=(String)ht.get("level");
            if(levelcolname==null) {level="1";levelcolname="1;"+ht.get("colname");}

            String in_pars=(String)ht.get("pars");
            String sa[]=in_pars.split(";");


            try{level=((String)levelcolname).split(";")[0];}catch (Exception exc){level="1";levelcolname="1;"+ht.get("colname");}
            try { colname=((String)levelcolname).split(";")[1];} catch (Exception exc) {colname="1";}
            if (level==null) level="1";
            if (sa==null) throw new Exception("empty_parameter");
            if (sa.length<2) throw new Exception("empty_parameter");
                bd=sa[0];ed=sa[1];
            if(bd==null || ed==null) throw new Exception("empty_parameter");
            ht.put("bd",quoteLiteral(bd));ht.put("ed",quoteLiteral(ed));
            ht.put("empty","");

            ht.put("level", levelcolname);

            ht.put("datecol", colname.compareTo("3")==0?"MD":colname.compareTo("2")==0?"ED":"DCL");
            ht.put("colname", quoteLiteral(colname));


            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);

            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "devizalist;" + level);


            if (level.compareTo("1")==0) {
                title="orderitem_frm_cur_loc_cur_doc";
                sqltxt = "SELECT '1;{colname}#{bd};{ed};' || A.CD AS ID , A.CD AS TITLE, A.CD AS TAG0,AVG(A.CR) AS stkdeviza_frm_avgrate " +
                    "FROM {session_schema}.STK_D A  WHERE CD IS NOT NULL " +
                    "AND  {datecol}  " +
                    "BETWEEN to_timestamp('{bd}','{dateformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') " +
                    " GROUP BY 1,2 ORDER BY 1";
            }
            if (level.compareTo("11")==0) {
                curid=sa[2];
                ht.put("curid",quoteLiteral(curid));
                title="orderitem_cur_loc_date";
                Hashtable par_langht=bl_dict_services.getdict_dataht(c,"currencytype",(String)ht.get("lang"));
                ht.putAll((Hashtable)par_langht.get("langht"));
                par_langht=bl_dict_services.getdict_dataht(c,"curratetype",(String)ht.get("lang"));
                ht.putAll((Hashtable)par_langht.get("langht"));

                sqltxt="SELECT '11;{colname}#{bd};{ed};{curid};' || A.ID AS ID,to_char(A.DCL,'{dateformat}') AS TITLE, A.CD AS TAG0," +
                    "A.CR AS orderitem_cur_loc_rate,A.CU AS orderitem_cur_loc_unit,"+
                    "CASE WHEN A.TY_D = 0 THEN '{currencytype0}' ELSE '{currencytype1}' END AS orderitem_frm_cur_type,"+
                    "CASE WHEN A.TY_R=0 THEN '{curratetype0}' WHEN TY_R=1 THEN '{curratetype1}' ELSE '{curratetype2}' END " +
                    " AS orderitem_frm_cur_rate_type,"+
                    "B.N AS orderitem_cur_loc_userid,P.N AS umasskf_frm_bankname,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr," +
                    "C.N AS msg_userlastmod_hdr,A.CL AS orderitem_cur_loc,A.CMT AS msg_note_hdr "+
                    "FROM (SELECT * FROM {session_schema}.STK_D WHERE CD IS NOT NULL AND  {datecol}  BETWEEN to_timestamp('{bd}','{dateformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')" +
                    " AND CD='{curid}') A " +
                    "LEFT JOIN {session_schema}.LAW_U B ON A.ID_UDCL=B.ID " +
                    "LEFT JOIN {session_schema}.LAW_U  C ON A.ID_UM=C.ID " +
                    "LEFT JOIN {session_schema}.v_stk_partner_lst P ON A.SID_B=P.SID " +
                    "ORDER BY DCL";
            }
            ht.put("level", level);
            if (sqltxt != null) {
                qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
                if(v_tvp!=null){
                    qr.addElement("v_tvp",v_tvp);
                }
            }
        }
        catch(Exception e) {
            sc.log("stkdevizalist error",e );
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }

    /**
     * Eladasi lista: lezart kimeno szamlak (UMA_SSKF/UMA_SSKT, storno es stornozott nelkul) egy
     * idoszakban, szintenkent: 1 penznem, 12 partner, 121 partner szamlai, 1211 szamla tetelei,
     * 13 anyag, 14 uzletkoto, 141 uzletkoto partnerei.
     * pars: kezdo datum;zaro datum;penznem;... (a sor ID-je '#' utani resze), level: szint;colname
     * (colname 1: teljesites D_T, 2: kelte D_K, 3: fizetesi hatarido D_F szerinti idoszak).
     * Valasz: dtm (elso oszlop a_TableCellData), v_tvp; ht-ba beteszi a bd, ed, datecol erteket.
     */
    public QueryResponse saleslist(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        java.sql.PreparedStatement ps = null;
        try {
            if (ht.get("pars") == null) throw new Exception("empty_parameter");
            String levelcolname = (String) ht.get("level");
            if (levelcolname == null) levelcolname = "1;" + ht.get("colname");
            String[] lc = levelcolname.split(";");
            String level = lc[0];
            String colname = (lc.length > 1 && !"null".equals(lc[1])) ? lc[1] : "1";
            String[] sa = ((String) ht.get("pars")).split(";");
            if (sa.length < 2) throw new Exception("empty_parameter");
            String bd = sa[0];
            String ed = sa[1];
            String datecol = colname.compareTo("3") == 0 ? "D_F" : (colname.compareTo("2") == 0 ? "D_K" : "D_T");
            ht.put("bd", bd);
            ht.put("ed", ed);
            ht.put("datecol", datecol);
            ht.put("colname", colname);

            String schema = (String) ht.get("session_schema");
            String tf = (String) ht.get("timeformat");
            String df = (String) ht.get("dateformat");
            StringBuffer prefix = new StringBuffer(level + ";" + colname + "#");
            for (int i = 0; i < sa.length; i++) prefix.append(sa[i]).append(";");

            Hashtable parht = new Hashtable();
            storeSessionParam(ht, parht);
            parht.put("search_list", "'umassk_noagent_title'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            String noagent = (langht == null || langht.get("umassk_noagent_title") == null) ? "" : (String) langht.get("umassk_noagent_title");

            String where = "F.ID_SZ<>0 AND F.ST<>4 AND F.ST<>5 AND F." + datecol + " BETWEEN to_timestamp(?,?) AND to_timestamp(?,?)";
            String sums = "COALESCE(SUM(F.S_NE),0) AS umasskf_frm_sskf_s_ne,COALESCE(SUM(F.S_AF),0) AS umasskf_frm_sskf_s_af,COALESCE(SUM(F.S_BR),0) AS umasskf_frm_sskf_s_br";
            String tsums = "COALESCE(SUM(T.MEN),0) AS umasskt_frm_sskt_men,COALESCE(SUM(T.NERT),0) AS umasskt_frm_sskt_nert,COALESCE(SUM(T.AFA),0) AS umasskt_frm_sskt_afa,COALESCE(SUM(T.BAR),0) AS umasskt_frm_sskt_bar";
            String mattertitle = "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END";
            String billtitle = "CAST(F.EV AS VARCHAR)||'/'||COALESCE(C.SC,'')||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR),'')";

            // a szintek sorrendben: elotte a szulo szintek cimkei (TAG0..), utana a sajat cim
            int depth = level.length() - 1;
            Vector params = new Vector();
            params.add(prefix.toString());
            StringBuffer tags = new StringBuffer();
            for (int i = 0; i < depth; i++) {
                tags.append("? AS TAG" + i + ",");
                params.add(ht.get("tag" + i) == null ? "" : ht.get("tag" + i).toString());
            }
            String title;
            String sql;
            Vector wparams = new Vector();
            wparams.add(bd + " 0:00:00");
            wparams.add(tf);
            wparams.add(ed + " 23:59:59.99999");
            wparams.add(tf);
            if (level.compareTo("1") == 0) {
                title = "umasskf_frm_sskf_pz_id";
                sql = "SELECT ?||COALESCE(CAST(F.PZ_ID AS VARCHAR),'-1') AS ID,COALESCE(B.IDC,'') AS TITLE," + tags + "COALESCE(B.IDC,'') AS TAG0," + sums
                    + " FROM " + schema + ".UMA_SSKF F LEFT JOIN " + schema + ".ALL_REG B ON F.PZ_ID=B.ID WHERE " + where
                    + " GROUP BY F.PZ_ID,B.IDC ORDER BY 2";
            } else if (level.compareTo("12") == 0 || level.compareTo("141") == 0) {
                title = "stkpartner_frm_name";
                sql = "SELECT ?||COALESCE(CAST(F.VP_SID AS VARCHAR),'NULL') AS ID,COALESCE(P.N,'') AS TITLE," + tags + "COALESCE(P.N,'') AS TAG" + depth + "," + sums
                    + " FROM " + schema + ".UMA_SSKF F LEFT JOIN " + schema + ".v_stk_partner_lst P ON F.VP_SID=P.SID WHERE " + where + " AND F.PZ_ID=?";
                wparams.add(Long.valueOf(sa[2]));
                if (level.compareTo("141") == 0) {
                    if ("NULL".equals(sa[3])) {
                        sql += " AND F.C1 IS NULL";
                    } else {
                        sql += " AND F.C1=?";
                        wparams.add(Long.valueOf(sa[3]));
                    }
                }
                sql += " GROUP BY F.VP_SID,P.N ORDER BY 2";
            } else if (level.compareTo("121") == 0) {
                title = "uma_uniq_id";
                sql = "SELECT ?||CAST(F.ID AS VARCHAR) AS ID," + billtitle + " AS TITLE," + tags + billtitle + " AS TAG" + depth + ","
                    + "to_char(F.D_K,?) AS umasskf_frm_sskf_d_k,to_char(F.D_T,?) AS umasskf_frm_sskf_d_t,"
                    + "to_char(F.D_F,?) AS umasskf_frm_sskf_d_f,COALESCE(F.HV,'') AS umasskf_frm_sskf_hv,"
                    + "F.S_NE AS umasskf_frm_sskf_s_ne,F.S_AF AS umasskf_frm_sskf_s_af,F.S_BR AS umasskf_frm_sskf_s_br"
                    + " FROM " + schema + ".UMA_SSKF F LEFT JOIN " + schema + ".UMA_SZG C ON C.ID=F.CS_ID WHERE " + where
                    + " AND F.PZ_ID=? AND F.VP_SID=? ORDER BY F." + datecol + ",2";
                params.add(df);
                params.add(df);
                params.add(df);
                wparams.add(Long.valueOf(sa[2]));
                wparams.add(Long.valueOf(sa[3]));
            } else if (level.compareTo("1211") == 0) {
                title = "stkmatter_frm_name";
                sql = "SELECT ?||CAST(M.SID AS VARCHAR) AS ID," + mattertitle + " AS TITLE," + tags + "M.N AS TAG" + depth + ","
                    + "T.MEN AS umasskt_frm_sskt_men,T.NAR AS umasskt_frm_sskt_nar,T.NERT AS umasskt_frm_sskt_nert,T.AFA AS umasskt_frm_sskt_afa,"
                    + "T.BAR AS umasskt_frm_sskt_bar,T.AK AS umasskt_frm_sskt_ak"
                    + " FROM " + schema + ".UMA_SSKT T JOIN " + schema + ".UMA_SSKF F ON F.ID=T.ID_SZ JOIN " + schema + ".v_stk_matter_lst M ON T.AT_SID=M.SID"
                    + " WHERE " + where + " AND F.PZ_ID=? AND F.VP_SID=? AND F.ID=? ORDER BY T.ID";
                wparams.add(Long.valueOf(sa[2]));
                wparams.add(Long.valueOf(sa[3]));
                wparams.add(Long.valueOf(sa[4]));
            } else if (level.compareTo("13") == 0) {
                title = "stkmatter_frm_name";
                sql = "SELECT ?||CAST(M.SID AS VARCHAR) AS ID," + mattertitle + " AS TITLE," + tags + "M.N AS TAG" + depth + "," + tsums
                    + " FROM " + schema + ".UMA_SSKT T JOIN " + schema + ".UMA_SSKF F ON F.ID=T.ID_SZ JOIN " + schema + ".v_stk_matter_lst M ON T.AT_SID=M.SID"
                    + " WHERE " + where + " AND F.PZ_ID=? GROUP BY M.SID,M.N,M.CD ORDER BY 2";
                wparams.add(Long.valueOf(sa[2]));
            } else if (level.compareTo("14") == 0) {
                title = "ord_c_sid_agent";
                sql = "SELECT ?||COALESCE(CAST(F.C1 AS VARCHAR),'NULL') AS ID,COALESCE(P.N,?) AS TITLE," + tags + "COALESCE(P.N,?) AS TAG" + depth + "," + sums
                    + " FROM " + schema + ".UMA_SSKF F LEFT JOIN " + schema + ".v_stk_partner_lst P ON F.C1=P.SID WHERE " + where
                    + " AND F.PZ_ID=? GROUP BY F.C1,P.N ORDER BY 2";
                params.insertElementAt(noagent, 1);
                params.add(noagent);
                wparams.add(Long.valueOf(sa[2]));
            } else {
                throw new Exception("invalid_parameter");
            }
            params.addAll(wparams);

            ps = c.prepareStatement(sql);
            for (int i = 0; i < params.size(); i++) {
                Object o = params.get(i);
                if (o instanceof Long) ps.setLong(i + 1, ((Long) o).longValue());
                else ps.setString(i + 1, (String) o);
            }
            ResultSet rs = ps.executeQuery();
            java.sql.ResultSetMetaData md = rs.getMetaData();
            DefaultTableModel dtm = new DefaultTableModel();
            dtm.addColumn(title.toLowerCase());
            int maxtag = 0;
            for (int i = 1; i <= md.getColumnCount(); i++) {
                String cn = md.getColumnName(i).toUpperCase();
                if (cn.equals("ID") || cn.equals("TITLE")) continue;
                if (cn.startsWith("TAG")) maxtag = Math.max(maxtag, Integer.parseInt(cn.substring(3)));
                else dtm.addColumn(cn.toLowerCase());
            }
            while (rs.next()) {
                Vector v = new Vector();
                a_TableCellData tcd = new a_TableCellData();
                tcd.setTags(new String[maxtag + 1]);
                v.addElement(tcd);
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    String cn = md.getColumnName(i).toUpperCase();
                    if (cn.equals("ID")) tcd.setId(rs.getString(i));
                    else if (cn.equals("TITLE")) tcd.setTitle(rs.getString(i));
                    else if (cn.startsWith("TAG")) tcd.setTag(Integer.parseInt(cn.substring(3)), rs.getString(i));
                    else v.addElement(rs.getObject(i) == null ? "" : rs.getObject(i));
                }
                dtm.addRow(v);
            }
            rs.close();
            qr.addElement("dtm", dtm);

            Hashtable tv_ht = new Hashtable();
            storeSessionParam(ht, tv_ht);
            tv_ht.put("timeformat", tf);
            Vector v_tvp = new bl_law_mainservices().getdata_tv_props(c, tv_ht, "saleslist;" + level);
            if (v_tvp != null) qr.addElement("v_tvp", v_tvp);
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sc.log("saleslist error", e);
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        } finally {
            try { if (ps != null) ps.close(); } catch (SQLException e) { }
        }
        return qr;
    }

    public QueryResponse outstandlist(Connection inner_connection, Hashtable inner_ht)
    {
        String empty_param_str = "empty_parameter";

        QueryResponse qr = null;

        String sql_txt = null;
        String[] required = new String[]{"pars"};

        String level = null;
        String levelcolname = null;
        String colname = null;
        String bd = null;
        String ed =  null;

        String curid = null;

        try {
            if (required != null) {
                for (int i = 0; i < required.length; i++) {
                    if (inner_ht.get(required[i]) == null) {
                        throw new Exception(empty_param_str);
                    }
                }
            }
            String noagent_title = "Nincs \ufffdzletk\ufffdt\ufffd";

            Hashtable <String, Object> par_ht = null;
            Hashtable <String, Object> ret_ht = null;
            Hashtable <String, String> langht = null;

            par_ht = new Hashtable();
            storeSessionParam(inner_ht, par_ht);
            par_ht.put("search_list", "'umassk_noagent_title'");

            ret_ht = bl_law_mainservices.getlang_datalist(inner_connection, par_ht);
            langht = (Hashtable) ret_ht.get("langht");
            noagent_title = langht.get("umassk_noagent_title") == null?"":langht.get("umassk_noagent_title");

            levelcolname = (String) inner_ht.get("level"); //level;colname, ha nincs colname, akkor     1;1

            if (levelcolname == null) {
                level = "1";
                levelcolname = "1;"+inner_ht.get("colname");
            }

            String in_pars = (String) inner_ht.get("pars");
            String sa[]=in_pars.split(";");

            try {
               level = levelcolname.split(";")[0];
            } catch (Exception ex ) {
                level = "1";
                levelcolname = "1;"+inner_ht.get("colname");
            }

            try {
                colname = levelcolname.split(";")[1] ;
            }  catch (Exception ex ) {
                colname = "1";
            }

            if (level == null) {
                level = "1";
            }

            if (sa == null) {
                throw new Exception(empty_param_str);
            }
            if (sa.length<2) {
                throw new Exception(empty_param_str);
            }

            bd = sa[0];
            ed = sa[1];

            if (bd == null || ed == null)
                throw new Exception(empty_param_str);

            inner_ht.put("bd", bd);
            inner_ht.put("ed", ed);
            inner_ht.put("empty","");
            inner_ht.put("level",levelcolname);
            inner_ht.put("datecol",colname.compareTo("3")==0?"D_F":(colname.compareTo("2")==0?"D_K":"D_T"));
            inner_ht.put("colname",colname);
            if (inner_ht.get("tag10")==null)
                inner_ht.put("tag10","");

            String title = null;

            Hashtable tv_ht = new Hashtable();
            storeSessionParam(inner_ht, tv_ht);

            bl_law_mainservices lawsrv=new bl_law_mainservices();

            Vector v_tvp = lawsrv.getdata_tv_props(inner_connection, tv_ht, "outstandlist"+";"+ level);

            Vector outstand_titles_v = null;

            String startstr = "";
            String endstr = "";

            String s = "";
            if (level.compareTo("1") == 0) {
                title = "umasskf_frm_sskf_pz_id";

                sql_txt = "SELECT '1;{colname}#{empty};{ed};' || CASE WHEN B.ID IS NULL THEN '-1' ELSE CAST(B.ID AS VARCHAR) END AS ID , CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TITLE, CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TAG0,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM {session_schema}.UMA_SSKF A LEFT JOIN {session_schema}.ALL_REG B ON A.PZ_ID=B.ID WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) GROUP BY 1,2 ORDER BY 1";
            }

            // one UNION branch per configured overdue-days interval
            if (level.compareTo("10") == 0) {
                curid = sa[2];
                outstand_titles_v = getoutstandtitles(inner_connection, inner_ht);
                inner_ht.put("curid", curid);
                title  = "msg_dateinterval";

                par_ht = new Hashtable();
                par_ht.put("lang", inner_ht.get("lang"));
                par_ht.put("search_name","umassk_outstand");
                ret_ht = bl_law_mainservices.getlang_data(inner_connection, par_ht);
                inner_ht.putAll( (Hashtable) ret_ht.get("langht"));

                sql_txt="";

                for (int j=0;j<outstand_titles_v.size();j++) {
                    startstr = ((String) ((Vector)outstand_titles_v.get(j)).get(0)).trim();
                    endstr = ((String) ((Vector)outstand_titles_v.get(j)).get(1)).trim();
                    s = "";
                    int istart = 0;
                    int iend = 100;
                    try {
                         istart = new Integer(startstr);
                    } catch (NumberFormatException ex) {
                        istart=0;
                    }

                    startstr = String.valueOf(istart);

                    try {
                        iend = new Integer(endstr);
                    } catch (NumberFormatException ex) {
                        iend=100;
                    }

                     startstr = String.valueOf(istart);
                     endstr = String.valueOf(iend);

                    if (j==0) {
                        inner_ht.put("wherecond", dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')<="+endstr, inner_ht));
                        inner_ht.put("outstandtitle","*_"+endstr);
                        s = (String) inner_ht.get("umassk_outstand_"+endstr);
                        inner_ht.put("outstandname", s==null?"":s);

                    } else if (j==outstand_titles_v.size()-1)  {
                        inner_ht.put("wherecond", dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')>="+startstr, inner_ht));
                        inner_ht.put("outstandtitle",startstr+"_*");
                        s = (String) inner_ht.get("umassk_outstand"+startstr+"_");
                        inner_ht.put("outstandname", s==null?"":s);

                    } else {
                        inner_ht.put("wherecond", dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}') BETWEEN "+startstr+" AND "+endstr, inner_ht));
                        inner_ht.put("outstandtitle",startstr+"_"+endstr);
                        s = (String) inner_ht.get("umassk_outstand"+startstr+"_"+endstr);
                        inner_ht.put("outstandname", s==null?"":s);

                    }
                    sql_txt +=((j>0?" UNION ":"") +
                                "("+
                                dbl_sqltxt.decoder("SELECT '10;{colname}#{empty};{ed};{curid};{outstandtitle};' AS ID, '{tag0}' AS TAG0, '{outstandname}' AS TAG1,'{outstandname}' AS TITLE,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM {session_schema}.UMA_SSKF A WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) {wherecond} GROUP BY 1,2"
                                        ,inner_ht, false)+")"
                              );
                }

            }
            // deeper levels below "10" restrict to the chosen interval
            if (level.length() >= 3 && level.startsWith("10")) {
                String[] outstand_arr = sa[3].split("_");
                startstr = outstand_arr[0].trim();
                endstr = outstand_arr[1].trim();

                inner_ht.put("outstandtitle", startstr+"_"+endstr);

                if (outstand_arr[0].compareTo("*")==0) {
                        inner_ht.put("wherecond", dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')<="+endstr, inner_ht));

                } else if (outstand_arr[1].compareTo("*")==0) {
                        inner_ht.put("wherecond", dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')>="+startstr, inner_ht));

                } else {
                        inner_ht.put("wherecond", dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}') BETWEEN "+startstr+" AND "+endstr, inner_ht));

                }

            }

            if (level.compareTo("102") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                title = "stkpartner_frm_name";

                sql_txt = dbl_sqltxt.decoder("SELECT '102;{colname}#{empty};{ed};{curid};{outstandtitle};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,AD.N AS umassk_agentname FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) {wherecond}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID  GROUP BY 1,2,AD.N ORDER BY 2",inner_ht, false);

            }

            if (level.compareTo("1021") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[4]);

                title = "uma_uniq_id";

                sql_txt = dbl_sqltxt.decoder("SELECT '1021;{colname}#{empty};{ed};{curid};{outstandtitle};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {wherecond}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2",inner_ht, false);

                }
            if (level.compareTo("10211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                title = "stkmatter_frm_name";

                sql_txt = dbl_sqltxt.decoder("SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {wherecond}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2",inner_ht, false);
            }

            if (level.compareTo("104") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);

                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");

                title = "ord_c_sid_agent";

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{outstandtitle};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {wherecond})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1041") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[4]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");

                title = "ord_c_sid_agent";

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{outstandtitle};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG3,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {wherecond})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("10411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[4]);
                inner_ht.put("partnersid", sa[5]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{outstandtitle};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG4,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {wherecond})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("104111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[4]);
                inner_ht.put("partnersid", sa[5]);
                inner_ht.put("billid", sa[6]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{outstandtitle};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,'{tag4}' AS TAG4,M.N AS TAG5,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {wherecond})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("105") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);
                title = "uma_uniq_id";

                sql_txt = dbl_sqltxt.decoder("SELECT  '{level};{colname}#{empty};{ed};{curid};{outstandtitle};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  PZ_ID={curid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND ST<>4 AND ST<>5 {wherecond}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2",inner_ht, false);

                }

            if (level.compareTo("1051") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("billid", sa[4]);

                title = "stkmatter_frm_name";

                sql_txt = dbl_sqltxt.decoder("SELECT  '{level};{colname}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {wherecond}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2",inner_ht, false);

                }

            if (level.compareTo("12") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                title = "stkpartner_frm_name";
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,AD.N AS umassk_agentname FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID  GROUP BY 1,2,AD.N ORDER BY 2";

            }

            if (level.compareTo("121") == 0) {
                curid = sa[2];

                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);

                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");

                title = "uma_uniq_id";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef} CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";

                }

            if (level.compareTo("122") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);

                inner_ht.put("partnersid", sa[3]);

                par_ht = new Hashtable();

                par_ht.put("lang", inner_ht.get("lang"));
                par_ht.put("search_name","stkpartner_frm");

                inner_ht.put("stkpartner_frm_name","Partner Name");
                inner_ht.put("stkpartner_frm_addr0000","Address");
                inner_ht.put("stkpartner_frm_addr1111", "Address of Head office, Invoice, Carriage, Correspondence");
                inner_ht.put("stkpartner_frm_addr1000","Address of Head office");
                inner_ht.put("stkpartner_frm_addr1100","Address of Head office, Invoice");
                inner_ht.put("stkpartner_frm_addr1010","Address of Head office, Carriage");
                inner_ht.put("stkpartner_frm_addr1001","Address of Head office, Correspondence");

                inner_ht.put("stkpartner_frm_addr1110","Address of Head office, Invoice, Carriage");
                inner_ht.put("stkpartner_frm_addr1011","Address of Head office, Carriage, Correspondence");
                inner_ht.put("stkpartner_frm_addr1101","Address of Head office, Invoice, Correspondence");

                inner_ht.put("stkpartner_frm_addr0100","Address of Invoice");
                inner_ht.put("stkpartner_frm_addr0110","Address of Invoice, Carriage");
                inner_ht.put("stkpartner_frm_addr0101","Address of Invoice, Correspondence");
                inner_ht.put("stkpartner_frm_addr0111","Address of Invoice, Carriage, Correspondence");

                inner_ht.put("stkpartner_frm_addr0010","Address of Carriage");
                inner_ht.put("stkpartner_frm_addr0011","Address of Carriage, Correspondence");
                inner_ht.put("stkpartner_frm_addr0001","Address of Correspondence");

                ret_ht = bl_law_mainservices.getlang_data(inner_connection, par_ht);
                inner_ht.putAll( (Hashtable) ret_ht.get("langht"));

                title = "msg_name_hdr";

                sql_txt = "/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) UNION /*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,CASE  WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' WHEN B.TY ='01000' THEN '{stkpartner_frm_addr0100}'           WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}'  WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' ELSE  '{stkpartner_frm_addr0000}'  END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) UNION /*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID  LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) UNION /*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP WHERE CP.SID=C.SID_E) UNION /*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) UNION /*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2)  ORDER BY 4,6,2";

            }

            if (level.compareTo("1211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);
                inner_ht.put("billid", sa[4]);

                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "stkmatter_frm_name";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("126") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                inner_ht.put("partnersid", sa[3]);
                String timeperiodstr = dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                title = "uma_timeperiod_day";

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(S_BR-KIEO) AS umasskf_outstand_need,SUM(KIEO) AS umasskf_frm_sskf_kieo, SUM(S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID WHERE BB.ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid}) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("127") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                inner_ht.put("partnersid", sa[3]);

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);
                title = "uma_timeperiod_week";

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(S_BR-KIEO) AS umasskf_outstand_need,SUM(KIEO) AS umasskf_frm_sskf_kieo, SUM(S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID WHERE BB.ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid}) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("128") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                inner_ht.put("partnersid", sa[3]);

                title = "uma_timeperiod_mon";

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(S_BR-KIEO) AS umasskf_outstand_need,SUM(KIEO) AS umasskf_frm_sskf_kieo, SUM(S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID WHERE BB.ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid}) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("129") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                inner_ht.put("partnersid", sa[3]);

                title = "uma_timeperiod_quar";

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(S_BR-KIEO) AS umasskf_outstand_need,SUM(KIEO) AS umasskf_frm_sskf_kieo, SUM(S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID WHERE BB.ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid}) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("12A") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                inner_ht.put("partnersid", sa[3]);

                title = "uma_timeperiod_year";

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(S_BR-KIEO) AS umasskf_outstand_need,SUM(KIEO) AS umasskf_frm_sskf_kieo, SUM(S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID WHERE BB.ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid}) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("132") == 0) {

                curid = sa[2];

                par_ht = new Hashtable();
                par_ht.put("lang", inner_ht.get("lang"));
                par_ht.put("search_name","stkmatter_mfrm");

                inner_ht.put("stkmatter_mfrm_name","Matter Name");
                inner_ht.put("stkmatter_mfrm_me","Unit");
                inner_ht.put("stkmatter_mfrm_tax","Tax Rate");
                inner_ht.put("stkmatter_mfrm_vtsz","Trade Id");

                ret_ht = bl_law_mainservices.getlang_data(inner_connection, par_ht);
                inner_ht.putAll( (Hashtable) ret_ht.get("langht"));

                inner_ht.put("curid", curid);
                inner_ht.put("mattersid", sa[3]);

                title = "msg_name_hdr";

                sql_txt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       FROM {session_schema}.STK_MGR_A AA       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            FROM {session_schema}.STK_MGR_AV            WHERE IV=1 AND SID_E={mattersid}           UNION            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            FROM {session_schema}.STK_MGR_A_IDV AV           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2";

                }

            if (level.compareTo("14") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "ord_c_sid_agent";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("141") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "ord_c_sid_agent";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("1411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("14111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {timeperiod_where})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("146") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);

                inner_ht.put("no_agent", noagent_title);
                String timeperiodstr = dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                title = "uma_timeperiod_day";

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol},BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN (SELECT * FROM {session_schema}.UMA_SSKF  WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))) BB ON AA.ID_SZ=BB.ID) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("147") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);

                inner_ht.put("no_agent", noagent_title);

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);
                title = "uma_timeperiod_week";

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol},BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN (SELECT * FROM {session_schema}.UMA_SSKF  WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))) BB ON AA.ID_SZ=BB.ID) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("148") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);

                inner_ht.put("no_agent", noagent_title);

                title = "uma_timeperiod_mon";

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol},BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN (SELECT * FROM {session_schema}.UMA_SSKF  WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))) BB ON AA.ID_SZ=BB.ID) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("149") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);

                inner_ht.put("no_agent", noagent_title);

                title = "uma_timeperiod_quar";

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol},BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN (SELECT * FROM {session_schema}.UMA_SSKF  WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))) BB ON AA.ID_SZ=BB.ID) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("14A") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);

                title = "uma_timeperiod_year";

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol},BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN (SELECT * FROM {session_schema}.UMA_SSKF  WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))) BB ON AA.ID_SZ=BB.ID) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("15") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                title = "uma_uniq_id";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,VP.N AS stkpartner_frm_name,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  PZ_ID={curid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND ST<>4 AND ST<>5) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY VP.N,F.D_F";

            }

            if (level.compareTo("151") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("billid", sa[3]);

                title = "stkmatter_frm_name";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";
                   }

            if (level.compareTo("1621") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);

                title = "uma_uniq_id";
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef} CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";

                }

            if (level.compareTo("16211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);
                inner_ht.put("billid", sa[4]);

                title = "stkmatter_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("164") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);
                title = "ord_c_sid_agent";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag1}','{dateformat}') ",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1641") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",inner_ht, false));

                title = "ord_c_sid_agent";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("16411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",inner_ht, false));

                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("164111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                inner_ht.put("no_agent", noagent_title);

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",inner_ht, false));
                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {timeperiod_where})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("172") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                title = "stkpartner_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,AD.N AS umassk_agentname FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID  GROUP BY 1,2,AD.N ORDER BY 2";

            }

            if (level.compareTo("1721") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);

                title = "uma_uniq_id";
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef} CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";

                }

            if (level.compareTo("17211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);
                inner_ht.put("billid", sa[4]);

                title = "stkmatter_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("174") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);
                title = "ord_c_sid_agent";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1741") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                title = "ord_c_sid_agent";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("17411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("174111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {timeperiod_where})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("182") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);

                title = "stkpartner_frm_name";
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,AD.N AS umassk_agentname FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID  GROUP BY 1,2,AD.N ORDER BY 2";

            }

            if (level.compareTo("1821") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);

                title = "uma_uniq_id";
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef} CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";

                }

            if (level.compareTo("18211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);
                inner_ht.put("billid", sa[4]);

                title = "stkmatter_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("184") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);
                title = "ord_c_sid_agent";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1841") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                title = "stkpartner_frm_name";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("18411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);

                inner_ht.put("no_agent", noagent_title);

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                title = "uma_uniq_id";
                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("184111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                title = "stkmatter_frm_name";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {timeperiod_where})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("192") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                title = "stkpartner_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,AD.N AS umassk_agentname FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID  GROUP BY 1,2,AD.N ORDER BY 2";

            }

            if (level.compareTo("1921") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);

                title = "uma_uniq_id";
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef} CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";

                }

            if (level.compareTo("19211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);
                inner_ht.put("billid", sa[4]);

                title = "stkmatter_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("194") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);
                title = "ord_c_sid_agent";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1941") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                title = "ord_c_sid_agent";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("19411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("194111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {timeperiod_where})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("1A2") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                title = "stkpartner_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,AD.N AS umassk_agentname FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID  GROUP BY 1,2,AD.N ORDER BY 2";

            }

            if (level.compareTo("1A21") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);

                title = "uma_uniq_id";
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef} CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";

                }

            if (level.compareTo("1A211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);
                inner_ht.put("billid", sa[4]);

                title = "stkmatter_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("1A4") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);
                title = "ord_c_sid_agent";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1A41") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                title = "stkpartner_frm_name";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("1A411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                title = "uma_uniq_id";
                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("1A4111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                title = "stkmatter_frm_name";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {timeperiod_where})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("1C") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "umassk_sales_askc";

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};'||CASE WHEN B.M IS NULL OR TRIM(B.M)='' THEN '' ELSE TRIM(B.M) END AS ID , CASE WHEN B.M IS NULL OR TRIM(B.M)='' THEN '' ELSE TRIM(B.M) END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.M IS NULL OR TRIM(B.M)='' THEN '' ELSE TRIM(B.M) END AS TAG1,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {timeperiod_where}) A LEFT JOIN (SELECT id, M  FROM {session_schema}.stk_p_ad) B ON A.VP_A_ID=B.ID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1C3") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                String addrid = "";
                try {
                    addrid = sa[3];
                } catch (Exception ex) {
                   addrid = "";
                }

                inner_ht.put("addrid", addrid);
                inner_ht.put("timeperiod_tagdef", "");
                // quotes in the address are doubled so it stays a single SQL literal
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder(" AND VP_A_ID IN (SELECT ID FROM {session_schema}.STK_P_AD WHERE '"+addrid.replace("'", "''")+"' =CASE WHEN M IS NULL OR TRIM(M)='' THEN '' ELSE TRIM(M) END)",inner_ht, false));
                title = "stkmatter_frm_name";

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{addrid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,'{tag1}' AS TAG10,{timeperiod_tagdef} SUM(A.MEN) AS umasskt_frm_sskt_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_frm_code,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.MEN,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID WHERE BB.ID_SZ<>0  AND BB.ST<>4 AND BB.ST<>5 AND BB.PZ_ID={curid} AND  BB.{datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((BB.S_BR>=0 AND BB.S_BR>KIEO) OR (BB.S_BR<0 AND BB.S_BR<KIEO)) {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.AT_SID=B.SID  GROUP BY 1,2,7 ORDER BY 2";

            }

            if (level.compareTo("1C31") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                String addrid = "";
                try {
                    addrid = sa[3];
                } catch (Exception ex) {
                   addrid = "";
                }

                inner_ht.put("addrid", addrid);

                inner_ht.put("mattersid", sa[4]);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                // quotes in the address are doubled so it stays a single SQL literal
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder(" AND VP_A_ID IN (SELECT ID FROM {session_schema}.STK_P_AD WHERE '"+addrid.replace("'", "''")+"' =CASE WHEN M IS NULL OR TRIM(M)='' THEN '' ELSE TRIM(M) END)",inner_ht, false));

                title = "stkmatter_frm_name";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst WHERE SID=1*{mattersid}) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

                }

            inner_ht.put("level", level);
            if (sql_txt != null) {

                qr = get_table(inner_connection,  inner_ht, sql_txt, title, null);
                if (v_tvp != null) {
                   qr.addElement("v_tvp", v_tvp);
                }
            }
        } catch (Exception ex) {
            sc.log("outstandlist error", ex);
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(ex.getMessage()==null?ex.toString():ex.getMessage());
            qr.setJavaMsg(ex.getMessage()==null?ex.toString():ex.getMessage());

        }
        return qr;
    }

    public static Vector getoutstandtitles(Connection inner_connection, Hashtable parht) {

     Vector outstand_titles_v = new Vector();

     Vector row_v = null;
     int i = 0;
     QueryResponse qr = null;
     String str = "";
     Hashtable ht = null;

     Hashtable paramht = new Hashtable();

     paramht.put("lang", parht.get("lang"));
     paramht.put("idc", "PAR_BILL_OUTSTAND");
     qr = bl_law_mainservices.getparam_data(inner_connection, paramht);
     ht = qr.getHt();

     str = (String) ht.get("par");
     if (str == null) str = "#_0;1_#";
     if (str.indexOf(";") == -1) str = "#_0;1_#";

     String[] sa = str.split(";");
     try {
         for (i=0;i<sa.length;i++) {
            String []row_a = sa[i].split("_");
            row_v = new Vector();
            row_v.addElement(row_a[0]);
            row_v.addElement(row_a[1]);
            outstand_titles_v.addElement(row_v);
         }
     } catch (Exception ex) {
            outstand_titles_v = new Vector();
            row_v = new Vector();
            row_v.addElement("#");
            row_v.addElement("0");
            outstand_titles_v.addElement(row_v);

            row_v = new Vector();
            row_v.addElement("1");
            row_v.addElement("#");
            outstand_titles_v.addElement(row_v);

     }

     return outstand_titles_v;
 }
    /**
     * függvény rendelési tételek listája partner szerint
     * @param c
     * @param ht
     * @return
     */
    @SuppressWarnings("UnnecessaryContinue")
    public QueryResponse orderinlistpartner(Connection c, Hashtable ht)
    {
        QueryResponse qr=null;
        String level=null;
        String colname=null;
        String status=null;
        String title=null;
        String sqltxt=null;
        String par[]={"pars"};
        String curid=null;
        String bd=null,ed=null;    
        try
        {
            // paraméterek ellenőrzése
            if(par!=null)
            {
                for(int i=0;i<par.length;i++)
                {
                    if(ht.get(par[i])==null){throw new Exception("empty_parameter");}
                }
            }
            String noagent_title="Nincs ügyletkötő";
            // PNF nyelvi változók
            Hashtable parht=new Hashtable();
            storeSessionParam(ht,parht);
            parht.put("search_list","'umassk_noagent_title'");
            Hashtable langht=((Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
            noagent_title=(String)langht.get("umassk_noagent_title");
            
            // PNF nyelvi vége
            String in_pars=(String)ht.get("pars");
            String levelcolname=(String)ht.get("level");//beírt level

            if(levelcolname==null){level="1";levelcolname="1;"+ht.get("colname")+";"+ht.get("status");}
            in_pars=(String)ht.get("pars");
            String sa[]=in_pars.split(";");
            try{level=levelcolname.split(";")[0];}catch(Exception e){level="1";levelcolname="1;"+ht.get("colname");}
            try{colname=levelcolname.split(";")[1];}catch(Exception e){colname="1";}
            try{status=levelcolname.split(";")[2];}catch(Exception e){status="0";}
            if(level==null){level="1";}
            if(sa==null){throw new Exception("empty_parameter");}
            if(sa.length<2){throw new Exception("empty_parameter");}
            bd=sa[0];ed=sa[1];
            if(bd==null||ed==null)
            {
                throw new Exception("empty_parameter");
            }
            ht.put("bd",bd.replace("'","''"));
            ht.put("ed",ed.replace("'","''"));
            ht.put("level",levelcolname);
            ht.put("datecol",((colname.compareTo("1")==0)?"DOR":"DC"));
            ht.put("colname",colname);    
            ht.put("status",status);
            if(ht.get("tag10")==null){ht.put("tag10","");}
            //tulajdonság keresés
            Hashtable tvpht=new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_orderinlist_partner"+";"+level);
            if(level.compareTo("1")==0)
            {
                ht.put("partner_sid",String.valueOf(Long.parseLong(status.trim())));  
                title="mattername";
                sqltxt="SELECT CAST(OH.ID AS VARCHAR) AS ID,M.N AS TITLE,ROUND(OI.NETO,2) AS netto,M_REG.{lang} AS order_frm_prodret_me,ROUND(OI.PR,2) AS prc_egysegar,CUR_REG.{lang} AS order_frm_pz_id,ROUND(OI.NETO *OI.PR)order_frm_s_ne,COALESCE(PCK.N,'') packname,OI.NET_PCK AS sto_store_packdb,to_char(OH.DC,'{dateformat}') AS ord_carrydate_telj,to_char(OH.DOR,'{dateformat}') AS date_order,AD.name stkpartner_frm_addr0010\n"+
"FROM {session_schema}.ORD_OHC OH\n"+
"JOIN {session_schema}.ORD_OIC OI ON OI.ID_OH=OH.ID\n"+
"JOIN {session_schema}.ORD_CNDO CND ON CND.ID_REF=OH.ID\n"+
"JOIN {session_schema}.ALL_REG CUR_REG ON CUR_REG.ID=CND.ID_PCUR\n"+
"JOIN (SELECT ID, N||' '||Z||' '||V||' '||U AS name FROM {session_schema}.STK_P_AD) AD ON AD.ID=OH.ID_AC\n"+
"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OI.SID_M\n"+
"JOIN {session_schema}.ALL_REG M_REG ON M_REG.ID=M.ME\n"+
"LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON PCK.SID=OI.SID_MPCK\n"+
"WHERE OH.IV=1 AND OI.IV=1 AND OH.SID_PO={partner_sid}\n"+
"AND OH.{datecol}>=to_timestamp('{bd} 00:00:00','{timeformat}') AND OH.{datecol}<=to_timestamp('{ed} 23:59:59','{timeformat}')  AND OI.IV=1 AND OH.IV=1\n"+
"ORDER BY M.N,PCK.N";
            }
            
            if(sqltxt!=null)
            {
                // query futtatása
                qr=(QueryResponse)get_table(c,ht,sqltxt,title,null);
                if(v_tvp!=null)
                {
                    qr.addElement("v_tvp",v_tvp);
                }
            }
        }//try
        catch(Exception e)
        {
            sc.log("orderinlistpartner error",e);
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }//orderinlistpartner
    /**
     * függvény rendelési tételek listája cikk szerint
     * @param c
     * @param ht
     * @return
     */
    @SuppressWarnings("UnnecessaryContinue")
    public QueryResponse orderinlistmatter(Connection c, Hashtable ht)
    {
        QueryResponse qr=null;
        String level=null;
        String colname=null;
        String status=null;
        String title=null;
        String sqltxt=null;
        String par[]={"pars"};
        String curid=null;
        String bd=null,ed=null;    
        try
        {
            // paraméterek ellenőrzése
            if(par!=null)
            {
                for(int i=0;i<par.length;i++)
                {
                    if(ht.get(par[i])==null){throw new Exception("empty_parameter");}
                }
            }
            String noagent_title="Nincs ügyletkötő";
            // PNF nyelvi változók
            Hashtable parht=new Hashtable();
            storeSessionParam(ht,parht);
            parht.put("search_list","'umassk_noagent_title'");
            Hashtable langht=((Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
            noagent_title=(String)langht.get("umassk_noagent_title");
            
            // PNF nyelvi vége
            String in_pars=(String)ht.get("pars");
            String levelcolname=(String)ht.get("level");//beírt level

            if(levelcolname==null){level="1";levelcolname="1;"+ht.get("colname")+";"+ht.get("status");}
            in_pars=(String)ht.get("pars");
            String sa[]=in_pars.split(";");
            try{level=levelcolname.split(";")[0];}catch(Exception e){level="1";levelcolname="1;"+ht.get("colname");}
            try{colname=levelcolname.split(";")[1];}catch(Exception e){colname="1";}
            try{status=levelcolname.split(";")[2];}catch(Exception e){status="0";}
            if(level==null){level="1";}
            if(sa==null){throw new Exception("empty_parameter");}
            if(sa.length<2){throw new Exception("empty_parameter");}
            bd=sa[0];ed=sa[1];
            if(bd==null||ed==null)
            {
                throw new Exception("empty_parameter");
            }
            ht.put("bd",bd.replace("'","''"));
            ht.put("ed",ed.replace("'","''"));
            ht.put("level",levelcolname);
            ht.put("datecol",((colname.compareTo("1")==0)?"DOR":"DC"));
            ht.put("colname",colname);    
            ht.put("status",status);
            if(ht.get("tag10")==null){ht.put("tag10","");}
            //tulajdonság keresés
            Hashtable tvpht=new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_orderinlist_matter"+";"+level);
            if(level.compareTo("1")==0)
            {
                ht.put("matter_sid",String.valueOf(Long.parseLong(status.trim())));  
                title="partnername";
                sqltxt="SELECT CAST(OH.ID AS VARCHAR) AS ID,P.N AS TITLE,AD.NAME AS stkpartner_frm_addr0010,ROUND(OI.NETO,2) AS netto,M_REG.{lang} AS order_frm_prodret_me,ROUND(OI.PR,2) AS prc_egysegar,CUR_REG.{lang} AS order_frm_pz_id,ROUND(OI.NETO *OI.PR)order_frm_s_ne,COALESCE(PCK.N,'') packname,OI.NET_PCK AS sto_store_packdb,to_char(OH.DC,'{dateformat}') AS ord_carrydate_telj,to_char(OH.DOR,'{dateformat}') AS date_order,CAST(OH.NR_Y AS VARCHAR)||'/'||OH.NR_C||'/'||OH.NR||'/'||NR_D AS  ordc_frm_connectstr \n"+
"FROM {session_schema}.ORD_OHC OH\n"+
"JOIN {session_schema}.ORD_OIC OI ON OI.ID_OH=OH.ID\n"+
"JOIN {session_schema}.ORD_CNDO CND ON CND.ID_REF=OH.ID\n"+
"JOIN {session_schema}.ALL_REG CUR_REG ON CUR_REG.ID=CND.ID_PCUR\n"+
"JOIN (SELECT ID, N||' '||Z||' '||V||' '||U AS name FROM {session_schema}.STK_P_AD) AD ON AD.ID=OH.ID_AC\n"+
"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OI.SID_M\n"+
"JOIN {session_schema}.v_stk_partner_lst P ON P.SID=OH.SID_PO\n"+
"JOIN {session_schema}.ALL_REG M_REG ON M_REG.ID=M.ME\n"+
"LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON PCK.SID=OI.SID_MPCK\n"+
"WHERE OH.IV=1 AND OI.IV=1 AND OI.SID_M={matter_sid}\n"+
"AND OH.{datecol}>=to_timestamp('{bd} 00:00:00','{timeformat}') AND OH.{datecol}<=to_timestamp('{ed} 23:59:59','{timeformat}') AND OI.IV=1 AND OH.IV=1\n"+
"ORDER BY M.N,PCK.N";
            }
            if(sqltxt!=null)
            {
                // query futtatása
                qr=(QueryResponse)get_table(c,ht,sqltxt,title,null);
                if(v_tvp!=null)
                {
                    qr.addElement("v_tvp",v_tvp);
                }
            }
        }//try
        catch(Exception e)
        {
            sc.log("orderinlistpartner error",e);
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }//orderinlistmatter



  /**
   * Drill-down list of incoming orders.
   * @param c - connection
   * @param ht - parameters:
   *            pars:     parameters delimited by ; . 1st is the begin date, 2nd is the end date,
   *                      the rest are the ids of the rows selected on the previous levels
   *            level:    level;colname;status (built from colname and status when missing)
   *            colname:  the selected date column (4: DC, 3: DR, 2: DB, otherwise DOR)
   *            status:   order status
   *            lang:     language
   *            tag0, tag1, ...: tag values of the selected parent row
   * @return the rows of the list, null for an unknown level,
   *         or a response with status 4 and the error message if something goes wrong
   */
  public QueryResponse orderinlist(Connection c, Hashtable ht) {
      QueryResponse qr=null;
      String level=null;
      String title=null;
      String sqltxt=null;
      String[] par={"pars"};
      String curid=null;
      String bd=null;
      String ed=null;
      try{
          // required parameters
          if (par!=null) for (int i=0;i<par.length;i++) {
            if (ht.get(par[i])==null) {
              throw new Exception("empty_parameter");
            }
          }
          String noagent_title="Nincs \u00fczletk\u00f6t\u0151";
          // translated title for orders without agent
          Hashtable parht=new Hashtable();
          storeSessionParam(ht,parht);
          parht.put("search_list","'umassk_noagent_title'");
          Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
          noagent_title=sqlQuote((String) langht.get("umassk_noagent_title"));
          String in_pars=(String)ht.get("pars");
          String levelcolname=(String)ht.get("level");
          if (levelcolname==null) {
              level="1";
              levelcolname="1;"+ht.get("colname")+";"+ht.get("status");
          }
          in_pars=(String)ht.get("pars");
          String[] sa=in_pars.split(";");
          try {
              level=levelcolname.split(";")[0];
          } catch (Exception ee)  {
              level="1";
              levelcolname="1;"+ht.get("colname");
          }
          String colname;
          try {
              colname=levelcolname.split(";")[1];
          } catch (Exception ee) {
              colname="1";
          }
          String status;
          try {
              status=levelcolname.split(";")[2];
          } catch (Exception ee) {
              status="2";
          }
          if (level==null) level="1";
          if (sa==null) {throw new Exception("empty_parameter");}
          if (sa.length<2) {throw new Exception("empty_parameter");}
          bd=sa[0];
          ed=sa[1];
          if (bd==null || ed==null ) {
              throw new Exception("empty_parameter");
          }
          ht.put("bd",sqlQuote(bd));
          ht.put("ed",sqlQuote(ed));
          ht.put("level",sqlQuote(levelcolname));
          ht.put("datecol",colname.compareTo("4")==0?"DC":colname.compareTo("3")==0?"DR":colname.compareTo("2")==0?"DB":"DOR");
          ht.put("colname",sqlQuote(colname));
          ht.put("status",sqlNumber(status));
          if (ht.get("tag10")==null) ht.put("tag10","");
          for (Object key : new ArrayList(ht.keySet())) {
              if (key instanceof String && ((String)key).startsWith("tag") && ht.get(key) instanceof String) {
                  ht.put(key,sqlQuote((String)ht.get(key)));
              }
          }
          Hashtable tvpht=new Hashtable();
          storeSessionParam(ht,tvpht);
          bl_law_mainservices lawsrv=new bl_law_mainservices();
          Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"orderinlist;"+level);
          // each row ID carries the level and the selected path for the next drill-down request
          if (level.compareTo("1")==0) { // first level
              title="umasskf_frm_sskf_pz_id";
              sqltxt="SELECT '1;{colname};{status}#{bd};{ed};' || CASE WHEN B.ID IS NULL THEN '-1' ELSE CAST(B.ID AS VARCHAR) END AS ID , CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TITLE, CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TAG0,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM {session_schema}.v_orderin A LEFT JOIN {session_schema}.ALL_REG B ON A.PZ_ID=B.ID WHERE (ST='{status}') AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("11")==0) { // second level
              curid=sa[2];
              ht.put("curid",curid);
              title="stkmatter_frm_code";
              sqltxt="SELECT '11;{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.ME IS NULL THEN 'NULL' ELSE CAST(B.ME AS VARCHAR) END AS ID , CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS TITLE, '{tag0}' AS TAG0,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS TAG1,SUM(A.NETO) AS orditem_frm_men,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,AA.NETO FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A LEFT JOIN (SELECT AA.ME,AA.ID,CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR FROM {session_schema}.STK_M AA LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.ID_M=B.ID  WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("meid",sa[3]);
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE  (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE ME={meid}) M ON T.SID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) P2 ON T.SID_MPCK = P2.SID WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("12")==0) { // second level
              curid=sa[2];
              ht.put("curid",curid);
              title="stkpartner_frm_name";
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT SID,ID,N,IV FROM {session_schema}.v_stk_partner_lst )B ON  A.SID_PO=B.SID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("121")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="uma_uniq_id";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,{timeperiod_tagdef} S_NE AS order_frm_s_ne,S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND  PZ_ID={curid} AND SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  ORDER BY 2";
          } else if (level.compareTo("122")==0) { // partner data sheet
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              parht=new Hashtable();
              parht.put("lang",ht.get("lang"));
              parht.put("search_name","stkpartner_frm");
              // default labels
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
              // translated labels
              Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
              ht.putAll((Hashtable)par_langht.get("langht"));
              title="msg_name_hdr";
              sqltxt="/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) UNION "+
                "/*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,CASE "+
                " WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}' "+
                "          WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' "+
                " WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' ELSE  '{stkpartner_frm_addr0000}' "+
                "  END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) UNION "+
                "/*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,"+
                "(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0," +
                "B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2 "+
                " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID " +
                " LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) UNION "+
                "/*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2 "+
                " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP WHERE CP.SID=C.SID_E) " +
                " UNION /*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                "'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) " +
                " UNION /*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                "'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2) " +
                "ORDER BY 4,6,2";
          } else if (level.compareTo("1211")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("billid",sa[4]);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt   FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND SID_PO={partnersid} {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("126")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("timeperiod",dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",ht,false));
              title="uma_timeperiod_day";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND BB.SID_PO={partnersid}) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("127")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="uma_timeperiod_week";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND BB.SID_PO={partnersid}) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("128")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_timeperiod_mon";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND BB.SID_PO={partnersid}) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("129")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_timeperiod_quar";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND BB.SID_PO={partnersid}) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("12A")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_timeperiod_year";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND BB.SID_PO={partnersid}) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("13")==0) { // second level
              curid=sa[2];
              ht.put("curid",curid);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1, SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_mfrm_me,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,{timeperiod_tagdef} SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.SID_M=B.SID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3))  GROUP BY 1,2,6 ORDER BY 2";
          } else if (level.compareTo("131")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("132")==0) { // matter data sheet
              curid=sa[2];
              parht=new Hashtable();
              parht.put("lang",ht.get("lang"));
              parht.put("search_name","stkmatter_mfrm");
              // default labels
              ht.put("stkmatter_mfrm_name","Matter Name");
              ht.put("stkmatter_mfrm_me","Unit");
              ht.put("stkmatter_mfrm_tax","Tax Rate");
              ht.put("stkmatter_mfrm_vtsz","Trade Id");
              ht.put("stkmatter_mfrm_code","Article number");
              // translated labels
              Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
              ht.putAll((Hashtable)par_langht.get("langht"));
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              title="msg_name_hdr";
              sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "+
                      " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "+
                      " WHERE A.SID={mattersid}) "+
                      " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "+
                      " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "+
                      " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,"+
                      " CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME"+
                      " FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})"+
                      " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME "+
                      " FROM {session_schema}.v_stk_matter_lst A "+
                      " JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "+
                      " UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0," +
                      " B.ICON AS ICONNAME " +
                      " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
                      "       FROM {session_schema}.STK_MGR_A AA "+
                      "       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "+
                      "            AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
                      " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
                      "            FROM {session_schema}.STK_MGR_AV "+
                      "            WHERE IV=1 AND SID_E={mattersid} "+
                      "           UNION "+
                      "            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
                      "            FROM {session_schema}.STK_MGR_A_IDV AV "+
                      "           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
                      "           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "+
                      " ) "+
                      " ORDER BY 4,2";
          } else if (level.compareTo("136")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod",dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",ht,false));
              title="uma_timeperiod_day";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{mattersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE AA.SID_M={mattersid} AND (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("137")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="uma_timeperiod_week";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{mattersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE AA.SID_M={mattersid} AND (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("138")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              title="uma_timeperiod_mon";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{mattersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE AA.SID_M={mattersid} AND (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("139")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              title="uma_timeperiod_quar";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{mattersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE AA.SID_M={mattersid} AND (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("13A")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              title="uma_timeperiod_year";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{mattersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE AA.SID_M={mattersid} AND (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("14")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_A=B.SID GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("141")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef}SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("1411")==0) { // 4th level
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG3,{timeperiod_tagdef} S_NE AS order_frm_s_ne, S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("14111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("billid",sa[5]);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid}  AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("146")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod",dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",ht,false));
              title="uma_timeperiod_day";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN (SELECT * FROM {session_schema}.v_orderin  WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid}))) BB ON AA.ID_OH=BB.ID) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("147")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="uma_timeperiod_week";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN (SELECT * FROM {session_schema}.v_orderin  WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid}))) BB ON AA.ID_OH=BB.ID) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("148")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              title="uma_timeperiod_mon";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN (SELECT * FROM {session_schema}.v_orderin  WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid}))) BB ON AA.ID_OH=BB.ID) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("149")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              title="uma_timeperiod_quar";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN (SELECT * FROM {session_schema}.v_orderin  WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid}))) BB ON AA.ID_OH=BB.ID) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("14A")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              title="uma_timeperiod_year";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN (SELECT * FROM {session_schema}.v_orderin  WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid}))) BB ON AA.ID_OH=BB.ID) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("15")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="uma_uniq_id";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,CASE WHEN S_NE IS NULL THEN 0::decimal(18,4) ELSE S_NE END AS order_frm_s_ne,CASE WHEN S_AF IS NULL THEN 0::decimal(18,4) ELSE S_AF END AS orditem_frm_afa, CASE WHEN S_BR IS NULL THEN 0::decimal(18,4) ELSE S_BR END AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (ST='{status}')) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("151")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("billid",sa[3]);
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON T.SID_M = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("16")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod",dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",ht,false));
              title="uma_timeperiod_day";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE  (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("162")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="stkpartner_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag1}','{dateformat}') ",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT SID,ID,N,IV FROM {session_schema}.v_stk_partner_lst )B ON  A.SID_PO=B.SID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1621")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_uniq_id";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,{timeperiod_tagdef} S_NE AS order_frm_s_ne,S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND  PZ_ID={curid} AND SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  ORDER BY 2";
          } else if (level.compareTo("16211")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("billid",sa[4]);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt   FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND SID_PO={partnersid} {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("163")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1, SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_mfrm_me,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,{timeperiod_tagdef} SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.SID_M=B.SID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3))  GROUP BY 1,2,6 ORDER BY 2";
          } else if (level.compareTo("1631")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("164")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag1}','{dateformat}') ",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_A=B.SID GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1641")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef}SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("16411")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG3,{timeperiod_tagdef} S_NE AS order_frm_s_ne, S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("164111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("billid",sa[5]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid}  AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("17")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="uma_timeperiod_week";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE  (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("172")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="stkpartner_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT SID,ID,N,IV FROM {session_schema}.v_stk_partner_lst )B ON  A.SID_PO=B.SID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1721")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_uniq_id";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,{timeperiod_tagdef} S_NE AS order_frm_s_ne,S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND  PZ_ID={curid} AND SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  ORDER BY 2";
          } else if (level.compareTo("17211")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("billid",sa[4]);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt   FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND SID_PO={partnersid} {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("173")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1, SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_mfrm_me,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,{timeperiod_tagdef} SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.SID_M=B.SID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3))  GROUP BY 1,2,6 ORDER BY 2";
          } else if (level.compareTo("1731")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("174")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_A=B.SID GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1741")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef}SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("17411")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG3,{timeperiod_tagdef} S_NE AS order_frm_s_ne, S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("174111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("billid",sa[5]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid}  AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("18")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="uma_timeperiod_mon";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE  (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("182")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="stkpartner_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT SID,ID,N,IV FROM {session_schema}.v_stk_partner_lst )B ON  A.SID_PO=B.SID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1821")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_uniq_id";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,{timeperiod_tagdef} S_NE AS order_frm_s_ne,S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND  PZ_ID={curid} AND SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  ORDER BY 2";
          } else if (level.compareTo("18211")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("billid",sa[4]);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt   FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND SID_PO={partnersid} {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("183")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1, SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_mfrm_me,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,{timeperiod_tagdef} SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.SID_M=B.SID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3))  GROUP BY 1,2,6 ORDER BY 2";
          } else if (level.compareTo("1831")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("184")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_A=B.SID GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1841")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef}SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("18411")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG3,{timeperiod_tagdef} S_NE AS order_frm_s_ne, S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("184111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("billid",sa[5]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid}  AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("19")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="uma_timeperiod_quar";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE  (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("192")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="stkpartner_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT SID,ID,N,IV FROM {session_schema}.v_stk_partner_lst )B ON  A.SID_PO=B.SID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1921")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_uniq_id";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,{timeperiod_tagdef} S_NE AS order_frm_s_ne,S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND  PZ_ID={curid} AND SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  ORDER BY 2";
          } else if (level.compareTo("19211")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("billid",sa[4]);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt   FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND SID_PO={partnersid} {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("193")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1, SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_mfrm_me,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,{timeperiod_tagdef} SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.SID_M=B.SID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3))  GROUP BY 1,2,6 ORDER BY 2";
          } else if (level.compareTo("1931")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("194")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_A=B.SID GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1941")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef}SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("19411")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG3,{timeperiod_tagdef} S_NE AS order_frm_s_ne, S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("194111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("billid",sa[5]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid}  AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("1A")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="uma_timeperiod_year";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE  (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("1A2")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="stkpartner_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT SID,ID,N,IV FROM {session_schema}.v_stk_partner_lst )B ON  A.SID_PO=B.SID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1A21")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_uniq_id";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,{timeperiod_tagdef} S_NE AS order_frm_s_ne,S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND  PZ_ID={curid} AND SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  ORDER BY 2";
          } else if (level.compareTo("1A211")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("billid",sa[4]);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt   FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND SID_PO={partnersid} {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("1A3")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1, SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_mfrm_me,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,{timeperiod_tagdef} SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.SID_M=B.SID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3))  GROUP BY 1,2,6 ORDER BY 2";
          } else if (level.compareTo("1A31")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("1A4")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_A=B.SID GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1A41")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef}SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("1A411")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG3,{timeperiod_tagdef} S_NE AS order_frm_s_ne, S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("1A4111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("billid",sa[5]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid}  AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("1C")==0) {
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="umassk_sales_askc";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.M IS NULL OR TRIM(B.M)='' THEN '' ELSE TRIM(B.M) END AS ID , CASE WHEN B.M IS NULL OR TRIM(B.M)='' THEN '' ELSE TRIM(B.M) END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.M IS NULL OR TRIM(B.M)='' THEN '' ELSE TRIM(B.M) END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT id, M  FROM {session_schema}.stk_p_ad) B ON A.ID_AO=B.ID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1C3")==0) {
              curid=sa[2];
              ht.put("curid",curid);
              String s="";
              try {
                  s=sa[3];
              } catch (Exception e) {
                  s="";
              }
              ht.put("addrid",s.replace("'","''"));
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where",dbl_sqltxt.decoder(" AND ID_AO IN (SELECT ID FROM {session_schema}.STK_P_AD WHERE '"+s.replace("'","''")+"' =CASE WHEN M IS NULL OR TRIM(M)='' THEN '' ELSE TRIM(M) END)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{addrid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,'{tag1}' AS TAG10,{timeperiod_tagdef} SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_frm_code,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.STK_M) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.ID_M=B.ID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,7 ORDER BY 2";
          } else if (level.compareTo("1C31")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              String s="";
              try {
                  s=sa[3];
              } catch (Exception e) {
                  s="";
              }
              ht.put("addrid",s.replace("'","''"));
              ht.put("mattersid",sa[4]);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder(" AND ID_AO IN (SELECT ID FROM {session_schema}.STK_P_AD WHERE '"+s.replace("'","''")+"' =CASE WHEN M IS NULL OR TRIM(M)='' THEN '' ELSE TRIM(M) END)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          }
          // labels of the matter code class levels
          if (level.startsWith("1D")) {
              parht=new Hashtable();
              parht.put("lang",ht.get("lang"));
              parht.put("search_name","umassk_sales_askd_title");
              ht.put("umassk_sales_askd_title","Mattercode class");
              Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
              ht.putAll((Hashtable)par_langht.get("langht"));
              parht.put("search_name","msg_nomattercode");
              ht.put("msg_nomattercode","No mattercode");
              par_langht=bl_law_mainservices.getlang_data(c,parht);
              ht.putAll((Hashtable)par_langht.get("langht"));
          }
          if (level.compareTo("1D")==0) {
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="umassk_sales_askd_title";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||B.CDSTR AS ID , '{umassk_sales_askd_title}'||': '||B.CDSTR AS TITLE, '{tag0}' AS TAG0,B.CDSTR AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) ELSE SUBSTRING(AA.CD,1,1) END AS CDSTR,AA.ID FROM {session_schema}.STK_M AA ) B ON A.ID_M=B.ID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,4 ORDER BY 1";
          } else if (level.compareTo("1D3")==0) {
              curid=sa[2];
              ht.put("curid",curid);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||B.SID AS ID , B.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,B.N AS TAG2,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A JOIN (SELECT CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) ELSE SUBSTRING(AA.CD,1,1) END AS CDSTR,AA.ID,AA.SID,AA.N FROM {session_schema}.STK_M AA WHERE CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) ELSE SUBSTRING(AA.CD,1,1) END='{tag1}') B ON A.ID_M=B.ID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("1D31")==0) {
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE  (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M AA WHERE CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) ELSE SUBSTRING(AA.CD,1,1) END='{tag1}' AND SID={mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          }
          if (sqltxt!=null) {
              String[] idkeys={"curid","partnersid","billid","agentid","mattersid","meid"};
              for (int i=0;i<idkeys.length;i++) {
                  Object v=ht.get(idkeys[i]);
                  if (v instanceof String && sqltxt.indexOf("{"+idkeys[i]+"}")>=0) {
                      ht.put(idkeys[i],sqlNumber((String)v));
                  }
              }
              qr=get_table(c,ht,sqltxt,title,null);
              if (v_tvp!=null) qr.addElement("v_tvp",v_tvp);
          }
      } catch(Exception e) {
          sc.log("orderinlist error",e);
          qr=new QueryResponse();
          qr.setStatus("4");
          qr.setSuccess(false);
          qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
          qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
      }
      return qr;
  }

  // doubles the quotes of a value placed inside an SQL string literal
  private static String sqlQuote(String s) {
      return s==null?null:s.replace("'","''");
  }

  // accepts a numeric value or NULL for an SQL number position
  private static String sqlNumber(String s) throws Exception {
      if (s==null || s.trim().equalsIgnoreCase("NULL")) return s;
      try {
          new BigDecimal(s.trim());
      } catch (NumberFormatException e) {
          throw new Exception("invalid_parameter");
      }
      return s;
  }	

	
	
    /////////////////////ORDERIN NYITVA_mennyi nyitva///////////////////////////////
    public QueryResponse orderinworklist(Connection c, Hashtable ht) {
        QueryResponse qr = null;
        try{
            ht.put("nameonly","%");
            ht.put("name","%");
            ht.put("search_name","%");
            ht.put("search_condition","");
            ht.put("search_condition_new","");
            
            String in_pars = (String)ht.get("pars");
            String sa[] = in_pars.split(";");

            String level = (String)ht.get("level");
            if (level == null) {
                level="1";
                ht.put("level","1");
            }

            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht,tvpht);

            bl_law_mainservices lawsrv = new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_orderinworklist;" + level);


            /////////////////////////////////////////nyitott orderin tetelek listaja  /////////////////////////////////
            if (level.compareTo("1") == 0) {
				try {
					if (sa == null) {
						throw new Exception("empty_parameter");
					}
					if (sa.length < 2) {
						throw new Exception("empty_parameter");
					}

					String bd = sa[0];
					String ed = sa[1];

					if (bd == null || ed == null) {
						throw new Exception("empty_parameter");
					}

					ht.put("bd", bd.replace("'", "''"));
					ht.put("ed", ed.replace("'", "''"));

				} catch (Exception e) {
					qr = new QueryResponse();
					qr.setJavaMsg(e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
					return qr;
				}
				Hashtable paramht= new Hashtable();
				paramht.put("lang",ht.get("lang"));
				paramht.put("idc","PAR_PARTNER_PHONEPROP");
				String phone_attrid = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
				if(phone_attrid==null) phone_attrid="1";
				ht.put("phonepropid",phone_attrid);
				paramht.put("idc","PAR_PARTNER_PHONEPROP");
				String fax_attrid = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
				if(fax_attrid==null) fax_attrid="1";
				ht.put("faxpropid",fax_attrid);


                String title = "order_frm_szs_lkp";
                String sqltxt = "SELECT "
										+ "'12;#{bd};{ed};'||CAST(VP.SID AS VARCHAR) AS ID, "									
					                    + "CAST(FT.NR_Y AS VARCHAR)||'/'||FT.NR_C||'/'||CASE WHEN FT.NR IS NULL THEN '' ELSE FT.NR END AS TITLE ,"
					                    + "CASE WHEN FT.C1=0 THEN 'empty' WHEN FT.C1=1 THEN 'sample' WHEN FT.C1=2 THEN 'prodreturn' WHEN FT.C1=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"
					                    + "VP.N AS stkpartner_frm_name,"
					                    + "((((CASE WHEN stk_p_ad.n='' THEN CAST('' AS VARCHAR) ELSE stk_p_ad.n || ' ' END || CASE WHEN stk_p_ad.z='' THEN CAST('' AS VARCHAR) ELSE stk_p_ad.z ||' ' END) || stk_p_ad.v) || CAST(' ' AS VARCHAR)) || stk_p_ad.u)  AS id_addressc, "
					
					                    + "stk_p_ad.M AS stkadress_frm_megye, "
					                    
					                    + "PH.VAL AS id_phonec,"
					                    + "FX.VAL AS id_faxc,"
					
					                    + "to_char(FT.DOR,'{dateformat}') AS date_order, "
					                    + "to_char(FT.DC,'{dateformat}') AS date_carry,"
					                    
					                    + "M.N AS stkmatter_frm_name,"
					                    + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE CAST('' AS VARCHAR) END AS stkmatter_frm_code,"
					                    + "VP.N AS TAG0,"
					                    + "FT.NETO AS orditem_frm_men, "
					                    + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, "
					                    + "FT.NET_PCK AS orditem_frm_kszdb,"
				
					                    + "STREG.{lang} AS orderstatus "
				
					                    + "FROM (SELECT T.*,F.* FROM (SELECT ID,ID_OH,SID_M,NETO,NET_PCK,SID_MPCK,C1,IV FROM {session_schema}.ORD_OIC) T  JOIN (SELECT ID AS ID_H,DOR,DC,SID_PC,ID_AC,ID_PHC,ID_FXC,ST,NR_Y,NR_C,NR FROM {session_schema}.v_orderin WHERE  ST='0' OR ST='1' OR ST='2') F ON F.ID_H = T.ID_OH AND T.IV=1 AND (F.ST<>'2' OR (F.ST='2' AND T.ID NOT IN (SELECT ID_OI FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND (ID_BH IS NOT NULL OR ID_DH IS NOT NULL OR ID_MH IS NOT NULL))))) FT "
				
					                    + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst) M ON FT.SID_M = M.SID  "
					                    + "JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = FT.SID_PC "
					                    + "LEFT JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst WHERE IV=1) P2 ON FT.SID_MPCK = P2.SID "
				
					                    + "LEFT JOIN {session_schema}.stk_p_ad ON stk_p_ad.id=FT.ID_AC "
  					                    + "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE ID_A={phonepropid}) PH ON PH.ID=FT.ID_PHC "
				
  					                    + "LEFT  JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE ID_A={faxpropid}) FX ON FX.ID=FT.ID_FXC "
				
					                    + "LEFT JOIN (SELECT {lang},IDC FROM ALL_REG WHERE ID_DIC=47) STREG ON FT.ST=STREG.IDC " //orderberkezés allapota
				
					                    + "ORDER BY 2";
				
                qr = get_table(c, ht, sqltxt, title, null);

            }
            /////////////////////////////////////////csoportok partnerei vagy egy kivalasztott partner adatai///////////////////////////////
            if (level.compareTo("122") == 0) {

                ht.put("curid","32");
                ht.put("partnersid",String.valueOf(Long.parseLong(sa[2].trim())));
                ht.put("bd","");
                ht.put("ed","");

                Hashtable parht = new Hashtable();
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

                Hashtable par_langht = bl_law_mainservices.getlang_data(c,parht);
                ht.putAll((Hashtable)par_langht.get("langht"));

                String title = "msg_name_hdr";
                String sqltxt = 
                
                "/*partner neve*/"+
                "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr," +
                "'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) " +



                "UNION "+
                "/*cimek*/"+
                "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,CASE  "+
                "WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' "+
                "WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' "+
                "WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}' "+
                "          WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' "+
                "WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' "+
                "WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' "+
                "WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' "+
                "WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' "+
                "WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' "+
                "WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' "+
                "WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' "+
                "WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' "+
                "WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' "+
                " WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'"+
                "WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' "+
                "ELSE  '{stkpartner_frm_addr0000}'  END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 " +
                "FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) " +

                
                "UNION " + 
                
                "/*nem peldany skalar*/" +
                "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ," + 
                "(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr," + 
                "ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2 " +
                " FROM " +
                "(SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI " + 
                "FROM {session_schema}.STK_PGR_A AA " + 
                "JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN " + 
                "(SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B LEFT JOIN " + 
                "(SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C " + 
                "ON B.ATTR_ID=C.ATTR_ID " + 
                " LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) " +
                
                
				"UNION "+
				
				"/*dolgozok tulajdonsagai*/" +
                "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr," + 
                "'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  FROM " + 
                "(SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  " + 
                "{session_schema}.STK_PGR_A AA " + 
                "JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND " + 
                "AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B " + 
                "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 " + 
                "AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C " + 
                "ON B.ATTR_ID=C.ATTR_ID,(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP " + 
                "WHERE CP.SID=C.SID_E) " +
				
				"UNION "+

	            "/*dolgozok*/" +
                "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr," +
                "'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) " +

				"UNION "+

	            "/*partner csoportok*/" +
                "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr," + 
                "'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  FROM {session_schema}.STK_PGR A" +
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 " +
                "JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2) " +

                " ORDER BY 4,6,2";
                if (sqltxt != null)
                    qr = get_table(c, ht, sqltxt, title, null);

            }
            
            if (qr != null && v_tvp != null) {
                qr.addElement("v_tvp",v_tvp);
            }


        } catch (Exception e) {
            sc.log("partnerlist error",e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

	public QueryResponse orderinkihelyezeslist(Connection c, Hashtable ht) {
		QueryResponse qr = null;
		try {
			ht.put("nameonly", "%");
			ht.put("name", "%");

			ht.put("search_name", "%");

			ht.put("search_condition", "");
			ht.put("search_condition_new", "");

			String in_pars = (String) ht.get("pars");
			String sa[] = in_pars.split(";");

			String level = (String) ht.get("level");
			if (level == null) {
				level = "1";
				ht.put("level", level);
			}

			Hashtable tvpht = new Hashtable();

			this.storeSessionParam(ht, tvpht);

			bl_law_mainservices lawsrv = new bl_law_mainservices();
			Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_orderinkih" + ";" + level);

			if (level.compareTo("1") == 0) {

				try {

					if (sa == null) {
						throw new Exception("empty_parameter");
					}
					if (sa.length < 2) {
						throw new Exception("empty_parameter");
					}

					String bd = sa[0];

					String ed = sa[1];

					if (bd == null || ed == null) {
						throw new Exception("empty_parameter");
					} else {

						ht.put("bd", bd.replace("'", "''"));
						ht.put("ed", ed.replace("'", "''"));
					}
				} catch (Exception e) {
					qr = new QueryResponse();
					qr.setJavaMsg(e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
					return qr;
				}

				Hashtable paramht = new Hashtable();

				paramht.put("lang", ht.get("lang"));

				paramht.put("idc", "PAR_PARTNER_PHONEPROP");

				String phone_attrid = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
				if (phone_attrid == null) {
					phone_attrid = "1";
				}
				ht.put("phonepropid", phone_attrid);

				paramht.put("idc", "PAR_PARTNER_PHONEPROP");

				String fax_attrid = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

				paramht.put("idc", "PAR_KIHELYEZES_TXT");

				String kihelyezestxt = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

				if (kihelyezestxt == null) {
					throw new Exception("parameter missing:PAR_KIHELYEZES_TXT");
				}

				if (fax_attrid == null) {
					fax_attrid = "1";
				}

				ht.put("faxpropid", fax_attrid);
				ht.put("kihelyezestxt", kihelyezestxt);

				qr = this
						.get_table(
								c,
								ht,
								"SELECT '12;#{bd};{ed};'||CAST(VP.SID AS VARCHAR) AS ID, \n"+
								"CAST(FT.NR_Y AS VARCHAR)||'/'||FT.NR_C||'/'||CASE WHEN FT.NR IS NULL THEN '' ELSE FT.NR END AS TITLE ,\n"+
								"CASE WHEN FT.C1=0 THEN 'empty' WHEN FT.C1=1 THEN 'sample' WHEN FT.C1=2 THEN 'prodreturn' WHEN FT.C1=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,\n"+
								"VP.N AS stkpartner_frm_name,\n"+
								"((((CASE WHEN stk_p_ad.n='' THEN CAST('' AS VARCHAR) ELSE stk_p_ad.n || ' ' END || CASE WHEN stk_p_ad.z='' THEN CAST('' AS VARCHAR) ELSE stk_p_ad.z ||' ' END) || stk_p_ad.v) || CAST(' ' AS VARCHAR)) || stk_p_ad.u)  AS id_addressc\n"+
								", stk_p_ad.M AS stkadress_frm_megye,\n"+
								" PH.VAL AS id_phonec,\n"+
								" FX.VAL AS id_faxc,\n"+
								" to_char(FT.DOR,'{dateformat}') AS date_order,\n"+
								" to_char(FT.DC,'{dateformat}') AS date_carry,\n"+
								" M.N AS stkmatter_frm_name,\n"+
								" CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE CAST('' AS VARCHAR) END AS stkmatter_frm_code,\n"+
								" VP.N AS TAG0,\n"+
								" FT.NETO AS orditem_frm_men,\n"+
								" CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn,\n"+
								" FT.NET_PCK AS orditem_frm_kszdb,STREG.{lang} AS orderstatus, \n"+
								"  OFI.NR_M AS stostoredoc_frm_title,\n"+
								" MI.PR AS prc_delivery_price \n"+
								" FROM (SELECT T.ID AS itemid,T.*,F.* FROM (SELECT ID,ID_OH,SID_M,NETO,NET_PCK,SID_MPCK,C1,IV FROM {session_schema}.ORD_OIC WHERE CMT LIKE '%{kihelyezestxt}%') T  \n"+
								"JOIN (SELECT ID AS ID_H,DOR,DC,SID_PC,ID_AC,ID_PHC,ID_FXC,ST,NR_Y,NR_C,NR \n"+
								"      FROM {session_schema}.v_orderin \n"+
								"      WHERE  ST='0' OR ST='1' OR ST='2' OR ST='6' OR ST='7') F ON F.ID_H = T.ID_OH AND T.IV=1 \n"+
								"      ) FT \n"+
								" JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst) M ON FT.SID_M = M.SID  \n"+
								"JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = FT.SID_PC \n"+
								"LEFT JOIN {session_schema}.OFI_OC OFI ON OFI.ID_OI=FT.itemid\n"+
								"LEFT JOIN {session_schema}.STO_MI MI ON OFI.ID_MI=MI.ID AND MI.IV=1\n"+
								"LEFT JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst WHERE IV=1) P2 ON FT.SID_MPCK = P2.SID \n"+
								"LEFT JOIN {session_schema}.stk_p_ad ON stk_p_ad.id=FT.ID_AC \n"+
								"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE ID_A={phonepropid}) PH ON PH.ID=FT.ID_PHC \n"+
								"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE ID_A={faxpropid}) FX ON FX.ID=FT.ID_FXC \n"+
								"LEFT JOIN (SELECT {lang},IDC FROM ALL_REG WHERE ID_DIC=47) STREG ON FT.ST=STREG.IDC ORDER BY 2",
								"order_frm_szs_lkp",null);

			}

			if (level.compareTo("122") == 0) {

				ht.put("curid", "32");
				ht.put("partnersid", Long.toString(Long.parseLong(sa[2].trim())));
				ht.put("bd", "");
				ht.put("ed", "");
				Hashtable parht = new Hashtable();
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

				String title = "msg_name_hdr";

				String sqltxt = "";
				sqltxt += "/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,"
						+ "A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1 "
						+ " FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) UNION ";

				sqltxt += "/*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,CASE "
						+ " WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' "
						+ "WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}' "
						+ "          WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' "
						+ "WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}'"
						+ " WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' "
						+ " WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'"
						+ "WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}'"
						+ " ELSE  '{stkpartner_frm_addr0000}'  END AS TITLE,"
						+ "CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2"
						+ " FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) UNION ";

				sqltxt += "/*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,"
						+ "(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || "
						+ "(CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END "
						+ "||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,"
						+ "ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2 "
						+ " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI "
						+ "FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND "
						+ "AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B "
						+ "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV "
						+ "WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID  LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) UNION ";

				sqltxt += "/*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,"
						+ "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,"
						+ "ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2 "
						+ " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI "
						+ "FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND "
						+ "AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B "
						+ "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV "
						+ "WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,"
						+ "(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP WHERE CP.SID=C.SID_E) UNION ";

				sqltxt += "/*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,"
						+ "A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1 "
						+ " FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) UNION ";

				sqltxt += "/*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_pgroup_hdr}' AS TITLE,"
						+ "B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1 "
						+ " FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 "
						+ "JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2)  ORDER BY 4,6,2";

			 	if (sqltxt != null) {
					qr = this.get_table(c, ht, sqltxt, title,null);
				}

			}

			if (qr != null && v_tvp != null) {
				qr.addElement("v_tvp", v_tvp);
			}

		} catch (Exception e) {
			sc.log("partnerlist error", e);
			qr = new QueryResponse();
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}
    /**
     * Raktár mozgás listázó
     *
     * @param conn Jdbc connection
     * @param ht java.util.Hashtable
     * @return utilities.QueryResponse
     *
     *
     */

    public QueryResponse storemovelist(Connection conn,Hashtable ht) {
        QueryResponse qr=null;
        try {
            //bejövő paraméterek begyüjtése
            String in_pars=(String)ht.get("pars");
            String[] sa=in_pars.split(";");
            String level=(String)ht.get("level");
            if (level==null) {   //top szint
                level="1";
                ht.put("level", level);
            }
            //TVPROP
            Hashtable tvpht=new Hashtable();          
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=lawsrv.getdata_tv_props(conn, tvpht,"menu_storemovelist;"+level);
            if (level.compareTo("1")==0) { //Top szint, szűrő oldal, ahol a param beolvasás történik
                //bejövő paraméterek ellenőrzése
                try {
                    if (sa==null)
                        throw new Exception("empty_parameter");
                    if (sa.length< 2)
                        throw new Exception("empty_parameter");
                    String bd=sa[0];
                    String ed=sa[1];
                    if ((bd==null) || (ed==null))
                        throw new Exception("empty_parameter");
                    ht.put("bd", bd);
                    ht.put("ed", ed);
                } catch(Exception e) {
                 //Ha nem jó, hibával térünk vissza
                    qr=new QueryResponse();
                    qr.setJavaMsg(e.getMessage());
                    qr.setSuccess(false);
                    qr.setStatus("4");
                    return qr;
                }
              
           
                //táblázat kialakítása
                Vector vExtendedCols=bl_sto_services.get_extended_colvector(conn, ht,null);

                Hashtable paramht=new Hashtable();
                paramht.put("lang", ht.get("lang"));
                //telefon tulajdonság azonosító betöltése
                paramht.put("idc", "PAR_PARTNER_PHONEPROP");
                String phone_attrid=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
                if (phone_attrid==null)
                    phone_attrid="1";               
                ht.put("phonepropid", phone_attrid);
                String id_mn=(String)ht.get("id_mn");
                DefaultTableModel dtm=new DefaultTableModel();

                String[] saColumnHeader=new String[] {"multihead_frm_number","multielem_frm_m","stkmatter_frm_code","multielem_frm_idc",
                     "multielem_frm_netto",
                    "storemove_frm_store","storemove_frm_comp","multielem_frm_quality","prc_delivery_price",
                    "uma_delivery_price_sum",
                    id_mn.compareTo("2")==0 ? "prc_sales_price" : "multielem_frm_brutto",
                    id_mn.compareTo("2")==0 ? "uma_sales_price_sum" : "store_frm_mn",
                    "multihead_frm_status","sto_delivery_date","multihead_frm_numberdef","packname","packidc","packnetto","multielem_frm_note"};

                Vector vColumnHeaders=new Vector();

                for (int i=0; i < saColumnHeader.length; i++)
                               vColumnHeaders.add(saColumnHeader[i]);

                for (int i=0; i < vExtendedCols.size(); i++)
                               vColumnHeaders.add(((sto_extended_col)vExtendedCols.get(i)).getLangnames());

                sc.log("vColumnHeaders="+vColumnHeaders);
                saColumnHeader=null;

                dtm.setColumnIdentifiers(vColumnHeaders);
                //fax tulajdonság azonosító betöltése
                paramht.put("idc", "PAR_PARTNER_PHONEPROP");
                String fax_attrid=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
                if (fax_attrid==null)
                    fax_attrid="1";
                ht.put("faxpropid", fax_attrid);

                dbl_sqlexecute SQLE=new dbl_sqlexecute(conn);
                SQLE.setSessionid((String)ht.get("session_sessionid"));

                //LEVEL=1 Mozgás fejek

                String headids="";         
                int i=0;
                //HEADIDS
                ResultSet rshead=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT ID FROM {session_schema}.STO_MH HH WHERE HH.IV=1 AND HH.MD "+
                "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND"+
                " to_timestamp('{ed} 23:59:59.99999','{timeformat}')",ht));
                while (rshead.next()) {
                    String s=rshead.getString(1);
                    if (s!=null)
                        if (s.trim().compareTo("")!=0) {
                            headids+=(i++ > 0 ? ","  : "")+s;
                         }
                }
                if (rshead !=null)
                    rshead.close();
                if ((headids==null) || (headids.trim().length()==0))
                    throw new Exception("msg_nodata_indate");
                ht.put("headids", headids);
               
                //HEADER
                Hashtable headht=new Hashtable();
                rshead=SQLE.executeQuery(dbl_sqltxt.decoder(
                 "(SELECT HH.ID AS multihead_frm_id,HH.SID_CO AS partnersid,HH.TY_C AS comptype,HH.ID_S AS storeid,CASE WHEN NR_Y IS NULL THEN '' ELSE CAST(NR_Y AS VARCHAR) END||'/'||CASE WHEN NR_C IS NULL THEN '' ELSE NR_C END||'/'||"+
                "CASE WHEN NR IS NULL THEN '' ELSE NR  END AS multihead_frm_number,"+
                "to_char(HH.MD,'{dateformat}') AS MD,NR_D AS multihead_frm_numberdef,S.N AS multihead_frm_store,P.N AS multihead_frm_comp,ST.{lang} AS multihead_frm_status,MN.MNSTR AS multihead_frm_type FROM "+
                "(SELECT ID,NR_Y,NR_C,NR,NR_D,IR,SID_CO,TY_C,ID_MN,ID_S,MD"+
                "       FROM {session_schema}.STO_MH"+
                "      WHERE ID IN ({headids}) AND ({id_mn}=-1 OR ID_MN={id_mn})"+
                "      AND ('{multihead_frm_nr_year}'='' OR ('{multihead_frm_nr_year}'<>'' AND CAST(NR_Y AS VARCHAR)='{multihead_frm_nr_year}'))"+
                "      AND ('{multihead_frm_char}'='' OR ('{multihead_frm_char}'<>'' AND UPPER(NR_C)=UPPER('{multihead_frm_char}')))"+
                "      AND ('{multihead_frm_number}'='' OR ('{multihead_frm_number}'<>'' AND NR LIKE '%{multihead_frm_number}%'))"+
                "      AND ('{multihead_frm_numberdef}'='' OR ('{multihead_frm_numberdef}'<>'' AND UPPER(NR_D) LIKE '%{multihead_frm_numberdef}%'))) HH "+
                "LEFT JOIN  (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC=22) ST ON HH.IR=ST.O"+
                "  JOIN (SELECT N.ID,{lang} AS MNSTR FROM {session_schema}.STO_MN N"+
                "  JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=20) R ON N.ID_REG=R.ID) MN ON MN.ID=HH.ID_MN"+
                " JOIN (SELECT S.ID AS ID,SN.{lang} AS N"+
                "        FROM {session_schema}.STO_S S"+
                "        JOIN (SELECT ID,{lang}"+
                "             FROM {session_schema}.ALL_REG WHERE ID_DIC=17) SN ON S.ID_REG=SN.ID"+
                "        WHERE  ('{multihead_frm_store}'='' OR ('{multihead_frm_store}'<>'' AND CAST(S.ID AS VARCHAR)='{multihead_frm_store_id}'))) S"+
                "  ON S.ID=HH.ID_S"+
                "  LEFT JOIN (SELECT SID,N,0 AS TY_CO"+
                "             FROM {session_schema}.v_stk_partner_lst"+
                "             WHERE UPPER(N) LIKE UPPER('%{multihead_frm_comp}%')"+
                "             UNION"+
                "             SELECT S.ID AS SID,SN.{lang} AS N,1 AS TY_CO"+
                "             FROM {session_schema}.STO_S S"+
                "             JOIN (SELECT ID,{lang}"+
                "                   FROM {session_schema}.ALL_REG"+
                "                   WHERE ID_DIC=17 AND UPPER({lang}) LIKE UPPER('%{multihead_frm_comp}%')"+
                "            )  SN ON S.ID_REG=SN.ID) P"+
                "  ON P.SID=HH.SID_CO AND ((HH.TY_C=0 AND P.TY_CO=0) OR (HH.TY_C<>0 AND P.TY_CO<>0))"+
                "  WHERE ('{multihead_frm_comp}'='' OR ('{multihead_frm_comp}'<>'' AND P.N IS NOT NULL)))",ht));

                headids="";
                i=0;
                while (rshead.next()) {
                    String key=rshead.getString("multihead_frm_id");
                    if (key!=null)
                        if (key.trim().compareTo("")!=0)
                            headids+=(i++ > 0 ? ","  : "")+key;
                    if (key==null)
                        continue;
                    if (key.trim().compareTo("")==0)
                        continue;
                    Vector v_headrow=new Vector();
                    String s=rshead.getString("multihead_frm_number");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("multihead_frm_store");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("multihead_frm_comp");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("multihead_frm_type");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("multihead_frm_status");
                    v_headrow.addElement(s==null ? "" : s);                  
                    s=rshead.getString("md");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("multihead_frm_numberdef");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("partnersid");
                    v_headrow.addElement(s==null ? "NULL" : s);
                    s=rshead.getString("comptype");
                    v_headrow.addElement(s==null ? "" : s);
                    s=rshead.getString("storeid");
                    v_headrow.addElement(s==null ? "" : s);
                    headht.put(key, v_headrow);
                }
                if (rshead !=null)
                    rshead.close();

                ht.put("store_extended_cols_with_langnames",bl_sto_services.get_extended_cols_with_langnames(conn,ht,"A"));
                
                String sqltxt=id_mn.compareTo("2")==0 ? 

                 "SELECT CAST(A.ID_MH AS VARCHAR) AS multihead_frm_id,"+
                 "'12;{id_mn}#{bd};{ed};'||CAST(A.ID AS VARCHAR)||';'||CAST(A.SID_M AS VARCHAR)||';' AS ID,"+
                 "B.N AS multielem_frm_m,B.CD AS stkmatter_frm_code,B.IC AS ICONNAME,"+
                 "OFI.NET AS multielem_frm_netto,A.IDC AS multielem_frm_idc," +
                 "Q.QL AS multielem_frm_quality,"+           
                 "OI.PR AS prc_sales_price,A.PR AS prc_delivery_price, OFI.NET*A.PR AS uma_delivery_price_sum, OFI.NET*ROUND(OI.PR,2) AS uma_sales_price_sum," +
                 "PACK.N AS packname,PCK.IDC AS packidc,COALESCE(PCK.NET,0) AS packnetto, "+
                  "A.CMT AS multielem_frm_note {store_extended_cols_with_langnames}"+
                " FROM"+
                " (SELECT * FROM {session_schema}.STO_MI AA"+
                 "        WHERE AA.IV=1 AND AA.IPCK=0 AND AA.ID_MH IN ({headids}) AND" +
                 " ('{multielem_frm_idc}'='' OR ('{multielem_frm_idc}'<>'' AND AA.IDC LIKE '{multielem_frm_idc}%')"+
                 "       AND  AA.IDC IS NOT NULL) AND" +
                 " ('{multielem_frm_quality_id}'='-1' OR ('{multielem_frm_quality_id}'<>'-1' AND CAST(AA.QL_ID_REG AS VARCHAR)='{multielem_frm_quality_id}'))"+
                 "     ) A" +
                " LEFT JOIN {session_schema}.OFI_OC OFI ON OFI.ID_MI=A.ID" +
                " LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IPCK=1) PCK ON PCK.ID=A.ID_IN" +
                " LEFT JOIN {session_schema}.ORD_OIC OI ON OI.ID=OFI.ID_OI AND OI.IV=1"+
                " LEFT JOIN (SELECT ID,{lang} AS QL FROM {session_schema}.ALL_REG WHERE ID_DIC=25) Q ON A.QL_ID_REG = Q.ID" +
                " LEFT JOIN (SELECT SID,N,IC,CD"+
                "       FROM {session_schema}.v_stk_matter_lst"+
                "       WHERE ('{multielem_frm_m}'='' OR ('{multielem_frm_m}'<>'' AND UPPER(N) LIKE UPPER('%{multielem_frm_m}%'))) AND (CD LIKE '{mattercode}%')) B"+
                " ON A.SID_M = B.SID" +
                "  LEFT JOIN {session_schema}.v_stk_matter_lst PACK ON PACK.SID=PCK.SID_M" +
                "  ORDER BY A.ID_MH,B.N"
                
                                 :
                 "SELECT CAST(A.ID_MH AS VARCHAR) AS multihead_frm_id,"+
                 "'12;{id_mn}#{bd};{ed};'||CAST(A.ID AS VARCHAR)||';'||CAST(A.SID_M AS VARCHAR)||';' AS ID,"+
                 "B.N AS multielem_frm_m,B.CD AS stkmatter_frm_code,B.IC AS ICONNAME,A.NET AS multielem_frm_netto,A.IDC AS multielem_frm_idc,Q.QL AS multielem_frm_quality,CASE WHEN A.BRU IS NULL THEN 0 ELSE A.BRU END AS multielem_frm_brutto,A.PR AS prc_delivery_price, "+
                 "A.NET*A.PR AS uma_delivery_price_sum,PACK.N AS packname,PCK.IDC AS packidc,"+
                 "COALESCE(PCK.NET,0) AS packnetto,A.CMT AS multielem_frm_note {store_extended_cols_with_langnames} FROM"+
                 " (SELECT * FROM {session_schema}.STO_MI AA"+
                 "        WHERE AA.IV=1 AND AA.IPCK=0 AND AA.ID_MH IN ({headids}) AND ('{multielem_frm_idc}'='' OR ('{multielem_frm_idc}'<>'' AND AA.IDC LIKE '{multielem_frm_idc}%')"+
                 "      AND  AA.IDC IS NOT NULL) AND ('{multielem_frm_quality_id}'='-1' OR ('{multielem_frm_quality_id}'<>'-1' AND CAST(AA.QL_ID_REG AS VARCHAR)='{multielem_frm_quality_id}'))) A"+
                 " LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IPCK=1) PCK ON PCK.ID=A.ID_IN"+
                 " LEFT JOIN (SELECT ID,{lang} AS QL FROM {session_schema}.ALL_REG WHERE ID_DIC=25) Q ON A.QL_ID_REG = Q.ID"+
                 " LEFT JOIN (SELECT SID,N,IC,CD"+
                "            FROM {session_schema}.v_stk_matter_lst"+
                "            WHERE ('{multielem_frm_m}'='' OR ('{multielem_frm_m}'<>'' AND UPPER(N) LIKE UPPER('%{multielem_frm_m}%'))) AND (CD LIKE '{mattercode}%')) B"+
                " ON A.SID_M = B.SID"+
                "  LEFT JOIN {session_schema}.v_stk_matter_lst PACK ON PACK.SID=PCK.SID_M"+
                "  ORDER BY A.ID_MH,B.N";

                rshead=SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht,false));
                while (rshead.next()) {
                    String key=rshead.getString("multihead_frm_id");
                    if (key==null)
                        continue;
                    if (key.trim().compareTo("")==0)
                        continue;
                    if (headht.get(key)==null)
                        continue;

                    Vector v_row=new Vector();
                    Object o=null;
                    Vector v_head=(Vector)headht.get(key);
                    //ID
                    String id=rshead.getString("id");
                    id+=(String)v_head.get(7)+";"+((String)v_head.get(8))+";"+key+";"+((String)v_head.get(9))+";";
                    if (v_head!=null) {
                        //bizonylatszám
                        String s=((String)v_head.get(0));
                        //TAG modositas
                        String[] tags=new String[] {(String)v_head.get(3),
                                (String)v_head.get(2),  rshead.getString("multielem_frm_m"),(String)v_head.get(1)};
                        tags[0]=tags[0]==null ? "" : tags[0];
                        tags[1]=tags[1]==null ? "" : tags[1];
                        tags[2]=tags[2]==null ? "" : tags[2];
           
                        a_TableCellData cdata=new a_TableCellData(id,s);
                        cdata.setTags(tags);

                        v_row.addElement(cdata);

                        //anyag
                        o=rshead.getObject("multielem_frm_m");
                        v_row.addElement(o);

                        o=rshead.getObject("stkmatter_frm_code");
                        v_row.addElement(o);

                        //idc
                        o=rshead.getObject("multielem_frm_idc");
                        v_row.addElement(o);
                        //net
                        o=rshead.getObject("multielem_frm_netto");
                        v_row.addElement(o);

                        //raktár
                        s=(String)v_head.get(1);
                        v_row.addElement(s==null ? "" : s);
                        //partner
                        s=(String)v_head.get(2);
                        v_row.addElement(s==null ? "" : s);

                        //quality
                        s=rshead.getString("multielem_frm_quality");
                        v_row.addElement(s==null ? "" : s);


                        //deliveryprice
                        o=rshead.getObject("prc_delivery_price");
                        v_row.addElement(o);

                        //deliverysumprice
                        o=rshead.getObject("uma_delivery_price_sum");
                        v_row.addElement(o);

                        //price
                        o=rshead.getObject(id_mn.compareTo("2")==0 ? "prc_sales_price" : "multielem_frm_brutto");
                         v_row.addElement(o);

                        //salesprice (ROUND)
                        if (id_mn.compareTo("2")==0) {
                          o=rshead.getObject("uma_sales_price_sum");
                          v_row.addElement(o);
                        } else {
                            //mozgás típusa
                            s=(String)v_head.get(3);
                            v_row.addElement(s==null ? "" : s);
                        }
                     
                        //status
                        s=(String)v_head.get(4);
                        v_row.addElement(s==null ? "" : s);

                        //date
                        s=(String)v_head.get(5);
                        v_row.addElement(s==null ? "" : s);


                        //defnumber
                        s=(String)v_head.get(6);
                        v_row.addElement(s==null ? "" : s);

                        //Pack 
                       
                        s=rshead.getString("packname");
                        v_row.addElement(s==null ? "" : s);

                        o=rshead.getObject("packidc");
                        v_row.addElement(o);

                        s=rshead.getString("packnetto");
                        v_row.addElement(s==null ? "" : s);


                        //note
                        s=rshead.getString("multielem_frm_note");
                        v_row.addElement(s==null ? "" : s);
                    

                        sc.log("vExtendedCols="+vExtendedCols);
                        for (i=0; i < vExtendedCols.size(); i++) {
                            //kiegészítő oszlopok
                            o=rshead.getObject(((sto_extended_col)vExtendedCols.get(i)).getLangnames());
                            v_row.addElement(o);
                        }
                    
                        dtm.addRow(v_row);

                    }
                }//while end

                if (rshead !=null)
                    rshead.close();               
                qr=new QueryResponse();
                qr.addElement("dtm", dtm);

        
            } //if level=1 end
            else
                //LEVEL=111 (Tétel)
                if (level.compareTo("111")==0) {
                    //Paraméter oldalak
                    Hashtable parht=new Hashtable();
                    parht.put("lang", ht.get("lang"));
                    parht.put("search_name", "stkmatter_mfrm");
                    ht.put("stkmatter_mfrm_name","Matter Name");
                    ht.put("stkmatter_mfrm_me","Unit");
                    ht.put("stkmatter_mfrm_tax", "Tax Rate");
                    ht.put("stkmatter_mfrm_vtsz","Trade Id");
                    ht.put("stkmatter_mfrm_code", "Article number");
                    Hashtable par_langht=bl_law_mainservices.getlang_data(conn,parht);
                    ht.putAll((Hashtable)par_langht.get("langht"));
                    ht.put("bd", "");
                    ht.put("ed","");
                    ht.put("id", sa[2]);
                    ht.put("headid", sa[6]);
                    

                    String title="multielem_frm_matter";
                    String sqltxt=
                      "SELECT '111;{id_mn}#{bd};{ed};'||CAST(A.ID AS VARCHAR) AS ID,"+
                      "B.N AS TITLE,B.CD AS stkmatter_frm_code,B.IC AS ICONNAME,"+
                      "A.NET AS multielem_frm_netto,A.IDC AS multielem_frm_idc," +
                       "Q.QL AS multielem_frm_quality," +
                      "CASE WHEN A.BRU IS NULL THEN 0 ELSE A.BRU END AS multielem_frm_brutto,A.PR AS multielem_frm_price,"+
                      
                      " A.NET*A.PR AS multielem_frm_sumval,"+
                      " D.N AS multielem_frm_pack,"+
                      "CASE WHEN D.STRNET IS NULL THEN 0 ELSE D.STRNET END AS multielem_frm_packnetto,"+
                      "D.IDC AS multielem_frm_packidc, D.PACKQUAL AS multielem_frm_packqual,"+
                      "A.CMT AS multielem_frm_note"+
                      " FROM (SELECT AA.ID,AA.ID_MH,AA.SID_M,AA.IDC,AA.NET,AA.BRU,AA.ID_IN,AA.QL_ID_REG,AA.PR,AA.CMT FROM {session_schema}.STO_MI AA"+
                      "  WHERE AA.IV=1 AND AA.IPCK=0 AND AA.ID={id}) A" +
                      " LEFT JOIN (SELECT ID,{lang} AS QL FROM {session_schema}.ALL_REG WHERE ID_DIC=25) Q ON A.QL_ID_REG = Q.ID"+
                      " JOIN (SELECT SID,N,IC,CD FROM {session_schema}.v_stk_matter_lst) B"+
                      " ON A.SID_M = B.SID"+
                      " LEFT OUTER JOIN (SELECT F.ID,E.N AS N,F.IDC AS IDC,F.NET AS STRNET,PQ.{lang} AS PACKQUAL FROM (SELECT AA.ID,AA.NET,AA.IDC,AA.SID_M,"+
                      "AA.QL_ID_REG FROM {session_schema}.STO_MI AA WHERE AA.IV=1 AND AA.IPCK=1 AND ID_MH={headid}) F"+
                      " JOIN (SELECT SID,N,IC,CD FROM {session_schema}.v_stk_matter_lst) E ON F.SID_M = E.SID"+
                      " LEFT JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=26) PQ ON F.QL_ID_REG=PQ.ID ) D"+
                      " ON A.ID_IN=D.ID ORDER BY A.ID_MH,B.N";

                    
                    if (sqltxt!=null) {
                        qr=get_table(conn,ht,sqltxt, title,null);
                    }
                } else
                    //LEVEL=122 (Partner)
                    if (level.compareTo("122")==0) {
                        ht.put("curid", "32");
                        ht.put("partnersid", sa[4]);
                        ht.put("bd","");
                        ht.put("ed","");
                        //Paraméter oldalak
                        Hashtable parht=new Hashtable();
                        parht.put("lang", ht.get("lang"));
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

                        Hashtable par_langht=bl_law_mainservices.getlang_data(conn,parht);
                        ht.putAll((Hashtable)par_langht.get("langht"));

                        String title="msg_name_hdr";
                        String sqltxt=
                         "/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                         "'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,"+
                         "A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,"+
                         "'0' AS TAG1 "+
                         " FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) UNION "+
                         "/*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                         "CASE "+
                         " WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}'"+
                         " WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}'"+
                         " WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}'"+

                         "           WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}'"+
                         " WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}'" +
                         " WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}'" +
                         " WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}'"+
                         " WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}'"+
                         " WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}'"+
                         " WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}'"+
                         " WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}'"+
                         " WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}'"+
                         " WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' "+

                         " WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'" +
                         "WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' ELSE "+
                         " '{stkpartner_frm_addr0000}' "+
                         " END AS TITLE," +
                         "CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,"+
                         "'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2"+
                         " FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) UNION "+
                         "/*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                         "B.ATTRNAME AS TITLE ,"+
                         "(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END)"+
                         " || "+
                         "(CASE WHEN AD.ID IS NULL THEN '' "+
                         "ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) "+
                         "|| ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,"+
                         "B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2 "+
                         " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM {session_schema}.STK_PGR_A AA JOIN"+
                         " {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1"+
                         " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B"+
                         " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID "+
                         " LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) UNION "+
                         "/*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                         "B.ATTRNAME AS TITLE ,"+
                         "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,"+
                         "'8' AS TAG0,"+
                         "B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2 "+
                         " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM "+
                         " {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1"+
                         " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B"+
                         " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1"+
                         " AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,"+
                         "(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP "+
                         "WHERE CP.SID=C.SID_E) UNION "+
                         "/*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                         "'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,"+
                         "A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,"+
                         "'9' AS TAG1 "+
                         " FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) UNION "+
                         "/*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                         "'{stkpartner_frm_pgroup_hdr}'"+
                         " AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,"+
                         "'91' AS TAG1 "+
                         " FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1"+
                         " JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2) "+
                         " ORDER BY 4,6,2";

                        if (sqltxt!=null) {
                            qr=get_table(conn,ht,sqltxt, title,null);
                        }
                      
                    } else
                        //LEVEL=132 (Anyag)
                        if (level.compareTo("132")==0) {
                            Hashtable parht=new Hashtable();
                            parht.put("lang", ht.get("lang"));
                            parht.put("search_name", "stkmatter_mfrm");
                            ht.put("stkmatter_mfrm_name","Matter Name");
                            ht.put("stkmatter_mfrm_me","Unit");
                            ht.put("stkmatter_mfrm_tax", "Tax Rate");
                            ht.put("stkmatter_mfrm_vtsz","Trade Id");
                            ht.put("stkmatter_mfrm_code", "Article number");
                            Hashtable par_langht=bl_law_mainservices.getlang_data(conn,parht);
                            ht.putAll((Hashtable)par_langht.get("langht"));
                            ht.put("bd", "");
                            ht.put("ed","");
                            ht.put("curid","32");
                            ht.put("mattersid", sa[3]);

                            String title="msg_name_hdr";
                            String sqltxt=
                              "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                              "'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,"+
                              "'0' AS TAG0,A.IC AS ICONNAME "+
                              " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION "+
                              "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                              "'{stkmatter_mfrm_code}' AS TITLE,"+
                              "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,"+
                              "'1' AS TAG0,'param' AS ICONNAME "+
                              "FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) UNION "+
                              "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                              "'{stkmatter_mfrm_me}' AS TITLE,"+
                              "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                              "'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "+
                              " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) UNION "+
                              "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                              "'{stkmatter_mfrm_tax}' AS TITLE,"+
                              "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                              "'3' AS TAG0,'param' AS ICONNAME "+
                              " FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B"+
                              " ON A.TAX=B.ID AND A.SID={mattersid}) UNION "+
                              "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
                              "'{stkmatter_mfrm_vtsz}'AS TITLE,"+
                              "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                              "'4' AS TAG0,'prop' AS ICONNAME "+
                              " FROM {session_schema}.v_stk_matter_lst A "+
                              " JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) UNION "+
                              "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,"+
                              "B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
                              "'9' AS TAG0,B.ICON AS ICONNAME "+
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
                              "           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID"+
                              " ) ORDER BY 4,2";
                            if (sqltxt!=null) {
                                qr=get_table(conn, ht,sqltxt, title,null);
                            }
                    } else
                            //LEVEL=152, 162 (Tároló)
                            if ((level.compareTo("152")==0) || (level.compareTo("162")==0)) {
                                Hashtable parht=new Hashtable();
                                parht.put("lang", ht.get("lang"));
                                parht.put("search_name", "store_frm");
                                ht.put("store_frm_name","Store Name");
                                ht.put("store_frm_char","Letter");
                                ht.put("store_frm_vp_address","Address");
                                ht.put("store_frm_vp_county", "County");
                                ht.put("store_frm_vp_country", "Country");
                                Hashtable par_langht=bl_law_mainservices.getlang_data(conn,parht);
                                ht.putAll((Hashtable)par_langht.get("langht"));
                                ht.put("id", level.compareTo("152")==0 ? sa[4] : sa[7]);
                                String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS NAME, A.CMT AS NOTE,A.IC AS ICON, " +
                                "to_char(A.MD,'{timeformat}') AS MD,"+
                                "NR_C AS docchar,CAST(ID_PRJ AS VARCHAR) AS PROJID,CAST(TY AS VARCHAR) AS TY,AD AS address,M AS county,"+
                                "O AS country,CAST(A.SID_AD AS VARCHAR) AS sid_ad,CAST(A.SID_P AS VARCHAR) AS partner_sid,"+
                                "CAST(NTY AS VARCHAR) AS normal_type,P.N AS partner_name"+
                                " FROM {session_schema}.V_STORE A "+
                                "JOIN {session_schema}.STK_P P ON P.SID=A.SID_P AND P.IV=1"+
                                " WHERE A.IV=1 AND A.ID={id}";

                                if (sqltxt!=null) {                                   
                                    ResultSet rs=new dbl_sqlexecute(conn).executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
                                    if (rs!=null) {
                                        if (rs.next()) {
                                            DefaultTableModel dtm=new DefaultTableModel();
                                            dtm.setColumnIdentifiers(new String[] {"msg_name_hdr","msg_value_hdr"});
                                            Vector v_row=new Vector();
                                            //tarolo neve
                                            a_TableCellData tdata=new a_TableCellData("0",(String)ht.get("store_frm_name"),rs.getString("icon"));
                                            v_row.addElement(tdata);
                                            v_row.addElement(rs.getString("name"));
                                            dtm.addRow(v_row);
                                            //karakter
                                            v_row=new Vector();
                                            tdata=new a_TableCellData("1",(String)ht.get("store_frm_char"),"doc_a_16");
                                            v_row.addElement(tdata);
                                            v_row.addElement(rs.getString("docchar"));
                                            dtm.addRow(v_row);
                                            //cim
                                            v_row=new Vector();
                                            tdata=new a_TableCellData("2",(String)ht.get("store_frm_address"),"address");
                                            v_row.addElement(tdata);
                                            v_row.addElement(rs.getString("address"));
                                            dtm.addRow(v_row);
                                            //megye
                                            v_row=new Vector();
                                            tdata=new a_TableCellData("3",(String)ht.get("store_frm_vp_county"),"empty");
                                            v_row.addElement(tdata);
                                            v_row.addElement(rs.getString("county"));
                                            dtm.addRow(v_row);
                                            //orszag
                                            v_row=new Vector();
                                            tdata=new a_TableCellData("4",(String)ht.get("store_frm_vp_country"),"empty");
                                            v_row.addElement(tdata);
                                            v_row.addElement(rs.getString("country"));
                                            dtm.addRow(v_row);
                                            //megj
                                            v_row=new Vector();
                                            tdata=new a_TableCellData("5",(String)ht.get("store_frm_note"),"note");
                                            v_row.addElement(tdata);
                                            v_row.addElement(rs.getString("note"));
                                            dtm.addRow(v_row);                   
                                            rs.close();
                                            qr=new QueryResponse();
                                            qr.addElement("dtm",dtm);
                                        }
                                    }
                                }                          
                            }

            if (qr!=null)
                if (v_tvp !=null)
                    qr.addElement("v_tvp",v_tvp);
                
        } catch (Exception e) {
            sc.log("storemovelist error",e);
            qr=new QueryResponse();
            qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

  public QueryResponse matterstock(Connection c,Hashtable ht){
    ht.put("kiszolgstoregroup_id","2");
     String sqltxt = "SELECT "+
     "CAST(A.ID_S AS VARCHAR) AS ID,"+
     "R.IC AS ICONNAME,"+
     "R.{lang} AS TITLE,"+
     "SUM(A.NET) AS multielem_frm_netto,"+
     "ROUND(A.PR,2) AS prc_delivery_price "+
     "FROM "+
     "(SELECT * FROM {session_schema}.STO_ST WHERE  IV=1 AND IPCK<>1 AND SID_M={matter_sid} AND ID_S IN "+
     "(SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={kiszolgstoregroup_id})) A "+
     "JOIN "+
     "(SELECT S.ID,S.IC,B.{lang} FROM public.STO_S S  JOIN (SELECT ID, {lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=17) B ON S.ID_REG=B.ID AND S.IV=1) R ON A.ID_S=R.ID "+                        
     "GROUP BY 1,3,2,5 "+
     "ORDER BY 3";
  return get_table(c,ht, sqltxt,"storemove_frm_store", null);
  };

  public QueryResponse partneroutstand(Connection c, Hashtable ht){
    ht.put("fizmod_id","5");
    String szkrd="ID_SZ<>0";
     String sqltxt = "SELECT "+
          "CAST(A.ID AS VARCHAR) AS ID,"+
          "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,"+
          "to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
          "A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,"+
          "A.CB AS umasskf_frm_sskf_pz_id,"+
          "A.FIZMOD AS umasskf_frm_sskf_vp_f_id,"+
          "A.S_BR AS umasskf_frm_sskf_s_br,"+
          "A.KIEO AS umasskf_frm_sskf_kieo,"+
          "CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,"+
          "A.HV AS umasskf_frm_sskf_hv "+
          "FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD FROM "+
                 "(SELECT * FROM {session_schema}.UMA_SSKF WHERE "+szkrd+" AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR)) AND VP_SID={partner_sid}) AA "+
                  "JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID "+
                  "LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A "+
          " ORDER BY A.D_F";
  return get_table(c,ht, sqltxt,"umasskf_frm_belsosorszam", null);
  }

  public QueryResponse partnerdebt(Connection c, Hashtable ht){
    ht.put("fizmod_id","5");
    String szkrd="ID_SZ<>0";
     String sqltxt = "SELECT "+
          "CAST(A.ID AS VARCHAR) AS ID,"+
          "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,"+
          "to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
          "A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,"+
          "A.CB AS umasskf_frm_sskf_pz_id,"+
          "A.FIZMOD AS umasskf_frm_sskf_vp_f_id,"+
          "A.S_BR AS umasskf_frm_sskf_s_br,"+
          "A.KIEO AS umasskf_frm_sskf_kieo,"+
          "CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,"+
          "A.HV AS umasskf_frm_sskf_hv "+
          "FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD FROM "+
                  "(SELECT * FROM {session_schema}.UMA_SSKF WHERE "+szkrd+" AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR)) AND VP_SID={partner_sid}) AA "+
                  "JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID "+
                  "LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A "+                 
          " ORDER BY A.D_F";
  return get_table(c,ht, sqltxt,"umasskf_frm_belsosorszam", null);
  }

	/**
     * Lists the net sales of the gongy matter group to a partner, grouped by period or by matter,
     * depending on the requested level ("pars" holds begin date;end date;bmode;partner;matter)
     * @param c open db_connection
     * @param ht request parameters
     * @return QueryResponse || error
     */
    public QueryResponse ggyforglist (Connection c, Hashtable ht)
	{
		QueryResponse qr =null;
		
		String sqltxt =null;String title ="msg_title_hdr",bd,ed;
		
		try
		{
			String in_pars =(String)ht.get("pars");
			String s[] =in_pars.split(";");
			
			String ad =(String)ht.get("level");

			if (ad ==null){
				ad ="1";
				ht.put("level",ad);
			}
			
			Hashtable tvpht =new Hashtable();
			storeSessionParam(ht,tvpht);
			bl_law_mainservices lawsrv =new bl_law_mainservices();
			Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_storemove_ggyforg_list;"+ad);

			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));			
			// date period is mandatory
			try{
				if (s==null)throw new Exception("empty_parameter");
				if (s.length<2)throw new Exception("empty_parameter");
				bd =s[0];
				ed="";
				try{
					ed =s[1];
				}catch (Exception e){
					ed ="";
				}
				if (bd ==null)throw new Exception("empty_parameter");
				ht.put("bd",bd);
				ht.put("ed",ed);
			}catch (Exception e){
				qr =new QueryResponse();
				qr.setJavaMsg(e.getMessage());
				qr.setSuccess(false);
				qr.setStatus("4");
				return qr;	
			}
			String bmode_sid =(String)ht.get("bmode_sid");

			ht.put("idc","PAR_MATTERGROUP_GONGY");
			String ggroupid=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
			ht.put("gongygroupid",ggroupid);
			
			//order_kind (billmgr)
			ht.put("salemn","2");		
			ht.put("packretmn","27");	
			ht.put("prodretmn","26");	
		
			ht.put("colname","ED");
			//text date
			ht.put("datecol","ED");
				if (ad.compareTo("1") ==0)
				{ 
					bmode_sid =(String)ht.get("bmode_sid");
					ht.put("level",ad+"_"+bmode_sid);
					if (bmode_sid.compareTo("0") ==0)
					{
						ht.put("timeperiod_where","");
						sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};'||M.SID AS ID "+
						",M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2,'{tag10}' AS TAG10,SUM(A.sumnet) AS msg_balance "+
						"FROM (SELECT (-1*MI.NET) AS sumnet,SID_M "+
						"FROM (SELECT NET,ID_MH,SID_M,IPCK FROM {session_schema}.STO_MI WHERE IV=1 "+
						"AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
						"JOIN (SELECT ID,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
							"AND SID_CO={partner_sid} "+
							"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
						"ON MI.ID_MH=MH.ID "+
						"AND ((MH.ID_MN IN ({salemn},{prodretmn}) AND MI.IPCK=1) "+
						"OR (MH.ID_MN={packretmn} AND MI.IPCK<>1))) A "+
						"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
						"GROUP BY 1,2,3,4,5,6 "+
						"ORDER BY TITLE";
						title ="ofiingetconnect_frm_gongyname";
					}else
					if (bmode_sid.compareTo("7") ==0)
					{
						ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) "+
							" AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
						sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};' AS ID "+
						",A.title AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10, SUM(A.sumnet) AS msg_balance "+
						"FROM (SELECT (-1*MI.NET) AS sumnet,MH.title,MH.ED FROM (SELECT NET,ID_MH,IPCK FROM {session_schema}.STO_MI WHERE IV=1 "+
						"AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
						"JOIN (SELECT ID,{timeperiod} AS title,ED,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
							"AND SID_CO={partner_sid} "+
							"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) MH "+
						"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN=27 AND MI.IPCK<>1))) A "+
						"GROUP BY 1,2,3,4,5 "+
						"ORDER BY TITLE";
						title ="msg_week";	
					}else
					if (bmode_sid.compareTo("30") ==0)
					{
						ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) "+
							"AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
						sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};' AS ID "+
						",A.title AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10, SUM(A.sumnet) AS msg_balance "+
						"FROM (SELECT (-1*MI.NET) AS sumnet,MH.title,MH.ED FROM (SELECT NET,ID_MH,IPCK FROM {session_schema}.STO_MI WHERE IV=1 "+
						"AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
						"JOIN (SELECT ID,{timeperiod} AS title,ED,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
							"AND SID_CO={partner_sid} "+
							"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) MH "+
						"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN=27 AND MI.IPCK<>1))) A "+
						"GROUP BY 1,2,3,4,5 "+
						"ORDER BY TITLE";	
						title ="msg_month";	
					}else
					if (bmode_sid.compareTo("90") ==0)
					{
						ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) "+
							"AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",ht,false));
						sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};' AS ID "+
						",A.title AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10, SUM(A.sumnet) AS msg_balance "+
						"FROM (SELECT (-1*MI.NET) AS sumnet,MH.title,MH.ED FROM (SELECT NET,ID_MH,IPCK FROM {session_schema}.STO_MI WHERE IV=1 "+
						"AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
						"JOIN (SELECT ID,{timeperiod} AS title,ED,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
							"AND SID_CO={partner_sid} "+
							"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) MH "+
						"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN=27 AND MI.IPCK<>1))) A "+
						"GROUP BY 1,2,3,4,5 "+
						"ORDER BY TITLE";
						title ="msg_quar";	
					}else
					if (bmode_sid.compareTo("180") ==0)
					{
						ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) "+
							"AS VARCHAR)||' /'||CAST(to_char(CASE WHEN extract(QUARTER FROM {datecol})<3 THEN 1 ELSE 2 END ,'00')  AS VARCHAR)",ht,false));
						sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};' AS ID "+
						",A.title AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10, SUM(A.sumnet) AS msg_balance "+
						"FROM (SELECT (-1*MI.NET) AS sumnet,MH.title,MH.ED FROM (SELECT NET,ID_MH,IPCK FROM {session_schema}.STO_MI WHERE IV=1 "+
						"AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
						"JOIN (SELECT ID,{timeperiod} AS title,ED,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
							"AND SID_CO={partner_sid} "+
							"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) MH "+
						"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN=27 AND MI.IPCK<>1))) A "+
						"GROUP BY 1,2,3,4,5 "+
						"ORDER BY TITLE";	
						title ="msg_halfyear";	
					}else
					if (bmode_sid.compareTo("365") ==0)
					{
						ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
						sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};' AS ID "+
						",A.title AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10, SUM(A.sumnet) AS msg_balance "+
						"FROM (SELECT (-1*MI.NET) AS sumnet,MH.title,MH.ED "+
						"FROM (SELECT NET,ID_MH,IPCK FROM {session_schema}.STO_MI WHERE IV=1 "+
						"AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
						"JOIN (SELECT ID,{timeperiod} AS title,ED,ID_MN FROM {session_schema}.STO_MH "+
							"WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
							"AND SID_CO={partner_sid} "+
							"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) MH "+
						"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN=27 AND MI.IPCK<>1))) A "+
						"GROUP BY 1,2,3,4,5 "+
						"ORDER BY TITLE";	
						title ="msg_year";	
					}
					else
					{
						throw new Exception("msg_bmode_error");
					}
				} else
				//block for partners ad==1_01
				if (ad.compareTo("1_01") ==0)
				{
					ht.put("partner_sid",s[3]);
					ht.put("matter_sid",s[4]);
					ht.put("timeperiod_where","");
					bmode_sid =s[2];
					ht.put("bmode_sid",bmode_sid);
					sqltxt ="SELECT '{level};#{bd};{ed};30;{partner_sid};'"+
					"||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag10}' AS TAG10,"+
					"A.sumnet AS msg_balance,ofigetconnect_frm_doctype3,SZ.NR_B AS ofigetconnect_frm_doctype1,msg_effectdate_hdr,MN.{lang} AS store_frm_mn "+
					"FROM (SELECT -1*MI.NET AS sumnet,MH.title,MI.SID_M,MH.mhdate,MH.title "+
					"AS ofigetconnect_frm_doctype3,MH.mhdate AS msg_effectdate_hdr,MH.ID_MN,MI.ID AS ID_MI "+
					" FROM (SELECT SID_M,NET,ID_MH,ID,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M={matter_sid}) "+
					" MI JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||NR AS title,to_char({datecol},'{dateformat}') AS mhdate,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN IN (27) AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"JOIN (SELECT AA.{lang},BB.ID FROM (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=20) AA JOIN (SELECT ID_REG,ID FROM {session_schema}.STO_MN WHERE ID IN ({salemn},{packretmn},{prodretmn})) BB ON AA.ID=BB.ID_REG) MN "+
					"ON MN.ID=A.ID_MN "+
					"LEFT JOIN (SELECT ID_MI,NR_B FROM {session_schema}.OFI_OC) SZ "+
					"ON SZ.ID_MI=A.ID_MI+1 "+
					"ORDER BY msg_effectdate_hdr,ofigetconnect_frm_doctype3";
					title ="ofiingetconnect_frm_gongyname";								
				}else
				//block for partners ad==1_71
				if (ad.compareTo("1_71") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
					bmode_sid =s[2];
					ht.put("bmode_sid",bmode_sid);
					ht.put("partner_sid",s[3]);
					sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};'"+
					"||M.SID AS ID "+
					",M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2,'{tag10}' AS TAG10,SUM(A.sumnet) AS msg_balance "+
					"FROM (SELECT (-1*MI.NET) AS sumnet,SID_M "+
					"FROM (SELECT NET,ID_MH,SID_M,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
					"JOIN (SELECT ID,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
						"AND SID_CO={partner_sid} "+
						"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID "+
					"AND ((MH.ID_MN IN ({salemn},{prodretmn}) AND MI.IPCK=1) "+
					"OR (MH.ID_MN={packretmn} AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"GROUP BY 1,2,3,4,5,6 "+
					"ORDER BY TITLE";
					title ="ofiingetconnect_frm_gongyname";			
				}else
				//block for partners ad==1_711
				if (ad.compareTo("1_711") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
					ht.put("bmode_sid",s[2]);
					ht.put("partner_sid",s[3]);
					ht.put("matter_sid",s[4]);
					sqltxt ="SELECT '{level};#{bd};{ed};30;{partner_sid};'"+
					"||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag10}' AS TAG10,"+
					"A.sumnet AS msg_balance,ofigetconnect_frm_doctype3,SZ.NR_B AS ofigetconnect_frm_doctype1,msg_effectdate_hdr,MN.{lang} AS store_frm_mn "+
					"FROM (SELECT -1*MI.NET AS sumnet,MH.title,MI.SID_M,MH.mhdate,MH.title "+
					"AS ofigetconnect_frm_doctype3,MH.mhdate AS msg_effectdate_hdr,MH.ID_MN,MI.ID AS ID_MI "+
					" FROM (SELECT SID_M,NET,ID_MH,ID,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M={matter_sid}) "+
					" MI JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||NR AS title,to_char({datecol},'{dateformat}') AS mhdate,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN IN (27) AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"JOIN (SELECT AA.{lang},BB.ID FROM (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=20) AA JOIN (SELECT ID_REG,ID FROM {session_schema}.STO_MN WHERE ID IN ({salemn},{packretmn},{prodretmn})) BB ON AA.ID=BB.ID_REG) MN "+
					"ON MN.ID=A.ID_MN "+
					"LEFT JOIN (SELECT ID_MI,NR_B FROM {session_schema}.OFI_OC) SZ "+
					"ON SZ.ID_MI=A.ID_MI+1 "+
					"ORDER BY msg_effectdate_hdr,ofigetconnect_frm_doctype3";
					title ="ofiingetconnect_frm_gongyname";									
				}else
				//block for partners ad==1_301
				if (ad.compareTo("1_301") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						"AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
					bmode_sid =s[2];
					ht.put("bmode_sid",bmode_sid);
					ht.put("partner_sid",s[3]);
					sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};'"+
					"||M.SID AS ID "+
					",M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2,'{tag10}' AS TAG10,SUM(A.sumnet) AS msg_balance "+
					"FROM (SELECT (-1*MI.NET) AS sumnet,SID_M "+
					"FROM (SELECT NET,ID_MH,SID_M,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
					"JOIN (SELECT ID,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID "+
					"AND ((MH.ID_MN IN ({salemn},{prodretmn}) AND MI.IPCK=1) "+
					"OR (MH.ID_MN={packretmn} AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"GROUP BY 1,2,3,4,5,6 "+
					"ORDER BY TITLE";
					title ="ofiingetconnect_frm_gongyname";					
				}else
				//block for partners ad==1_3011
				if (ad.compareTo("1_3011") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						"AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
					ht.put("bmode_sid",s[2]);
					ht.put("partner_sid",s[3]);
					ht.put("matter_sid",s[4]);
					sqltxt ="SELECT '{level};#{bd};{ed};30;{partner_sid};'"+
					"||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag10}' AS TAG10,"+
					"A.sumnet AS msg_balance,ofigetconnect_frm_doctype3,SZ.NR_B AS ofigetconnect_frm_doctype1,msg_effectdate_hdr,MN.{lang} AS store_frm_mn "+
					"FROM (SELECT -1*MI.NET AS sumnet,MH.title,MI.SID_M,MH.mhdate,MH.title "+
					"AS ofigetconnect_frm_doctype3,MH.mhdate AS msg_effectdate_hdr,MH.ID_MN,MI.ID AS ID_MI "+
					" FROM (SELECT SID_M,NET,ID_MH,ID,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M={matter_sid}) "+
					" MI JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||NR AS title,to_char({datecol},'{dateformat}') AS mhdate,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN IN (27) AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"JOIN (SELECT AA.{lang},BB.ID FROM (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=20) AA JOIN (SELECT ID_REG,ID FROM {session_schema}.STO_MN WHERE ID IN ({salemn},{packretmn},{prodretmn})) BB ON AA.ID=BB.ID_REG) MN "+
					"ON MN.ID=A.ID_MN "+
					"LEFT JOIN (SELECT ID_MI,NR_B FROM {session_schema}.OFI_OC) SZ "+
					"ON SZ.ID_MI=A.ID_MI+1 "+
					"ORDER BY msg_effectdate_hdr,ofigetconnect_frm_doctype3";
					title ="ofiingetconnect_frm_gongyname";							
				}else
				//block for partners ad==1_901
				if (ad.compareTo("1_901") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
					bmode_sid =s[2];
					ht.put("bmode_sid",bmode_sid);
					ht.put("partner_sid",s[3]);
					sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};'"+
					"||M.SID AS ID "+
					",M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2,'{tag10}' AS TAG10,SUM(A.sumnet) AS msg_balance "+
					"FROM (SELECT (-1*MI.NET) AS sumnet,SID_M "+
					"FROM (SELECT NET,ID_MH,SID_M,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
					"JOIN (SELECT ID,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID "+
					"AND ((MH.ID_MN IN ({salemn},{prodretmn}) AND MI.IPCK=1) "+
					"OR (MH.ID_MN={packretmn} AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"GROUP BY 1,2,3,4,5,6 "+
					"ORDER BY TITLE";	
					title ="ofiingetconnect_frm_gongyname";								
				}else
				//block for partners ad==1_9011
				if (ad.compareTo("1_9011") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
					ht.put("bmode_sid",s[2]);
					ht.put("partner_sid",s[3]);
					ht.put("matter_sid",s[4]);
					sqltxt ="SELECT '{level};#{bd};{ed};30;{partner_sid};'"+
					"||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag10}' AS TAG10,"+
					"A.sumnet AS msg_balance,ofigetconnect_frm_doctype3,SZ.NR_B AS ofigetconnect_frm_doctype1,msg_effectdate_hdr,MN.{lang} AS store_frm_mn "+
					"FROM (SELECT -1*MI.NET AS sumnet,MH.title,MI.SID_M,MH.mhdate,MH.title "+
					"AS ofigetconnect_frm_doctype3,MH.mhdate AS msg_effectdate_hdr,MH.ID_MN,MI.ID AS ID_MI "+
					" FROM (SELECT SID_M,NET,ID_MH,ID,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M={matter_sid}) "+
					" MI JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||NR AS title,to_char({datecol},'{dateformat}') AS mhdate,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN IN (27) AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"JOIN (SELECT AA.{lang},BB.ID FROM (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=20) AA JOIN (SELECT ID_REG,ID FROM {session_schema}.STO_MN WHERE ID IN ({salemn},{packretmn},{prodretmn})) BB ON AA.ID=BB.ID_REG) MN "+
					"ON MN.ID=A.ID_MN "+
					"LEFT JOIN (SELECT ID_MI,NR_B FROM {session_schema}.OFI_OC) SZ "+
					"ON SZ.ID_MI=A.ID_MI+1 "+
					"ORDER BY msg_effectdate_hdr,ofigetconnect_frm_doctype3";	
					title ="ofiingetconnect_frm_gongyname";								
				}else
				//block for partners ad==1_1801
				if (ad.compareTo("1_1801") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)||' /'||CAST(to_char(CASE WHEN extract(QUARTER FROM {datecol})<3 THEN 1 ELSE 2 END,'00') AS VARCHAR)",ht,false));
					bmode_sid =s[2];
					ht.put("bmode_sid",bmode_sid);
					ht.put("partner_sid",s[3]);
					sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};'"+
					"||M.SID AS ID "+
					",M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2,'{tag10}' AS TAG10,SUM(A.sumnet) AS msg_balance "+
					"FROM (SELECT (-1*MI.NET) AS sumnet,SID_M "+
					"FROM (SELECT NET,ID_MH,SID_M,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
					"JOIN (SELECT ID,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID "+
					"AND ((MH.ID_MN IN ({salemn},{prodretmn}) AND MI.IPCK=1) "+
					"OR (MH.ID_MN={packretmn} AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"GROUP BY 1,2,3,4,5,6 "+
					"ORDER BY TITLE";                       			
					title ="ofiingetconnect_frm_gongyname";								
				}else
				//block for partners ad==1_18011
				if (ad.compareTo("1_18011") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)||' /'||CAST(to_char(CASE WHEN extract(QUARTER FROM {datecol})<3 THEN 1 ELSE 2 END,'00') AS VARCHAR)",ht,false));
					ht.put("bmode_sid",s[2]);
					ht.put("partner_sid",s[3]);
					ht.put("matter_sid",s[4]);
					sqltxt ="SELECT '{level};#{bd};{ed};30;{partner_sid};'"+
					"||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag10}' AS TAG10,"+
					"A.sumnet AS msg_balance,ofigetconnect_frm_doctype3,SZ.NR_B AS ofigetconnect_frm_doctype1,msg_effectdate_hdr,MN.{lang} AS store_frm_mn "+
					"FROM (SELECT -1*MI.NET AS sumnet,MH.title,MI.SID_M,MH.mhdate,MH.title "+
					"AS ofigetconnect_frm_doctype3,MH.mhdate AS msg_effectdate_hdr,MH.ID_MN,MI.ID AS ID_MI "+
					" FROM (SELECT SID_M,NET,ID_MH,ID,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M={matter_sid}) "+
					" MI JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||NR AS title,to_char({datecol},'{dateformat}') AS mhdate,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN IN (27) AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"JOIN (SELECT AA.{lang},BB.ID FROM (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=20) AA JOIN (SELECT ID_REG,ID FROM {session_schema}.STO_MN WHERE ID IN ({salemn},{packretmn},{prodretmn})) BB ON AA.ID=BB.ID_REG) MN "+
					"ON MN.ID=A.ID_MN "+
					"LEFT JOIN (SELECT ID_MI,NR_B FROM {session_schema}.OFI_OC) SZ "+
					"ON SZ.ID_MI=A.ID_MI+1 "+
					"ORDER BY msg_effectdate_hdr,ofigetconnect_frm_doctype3";	
					title ="ofiingetconnect_frm_gongyname";								
				}else
				//block for partners ad==1_3651
				if (ad.compareTo("1_3651") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)",ht,false));
					bmode_sid =s[2];
					ht.put("bmode_sid",bmode_sid);
					ht.put("partner_sid",s[3]);
					sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};'"+
					"||M.SID AS ID "+
					",M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2,'{tag10}' AS TAG10,SUM(A.sumnet) AS msg_balance "+
					"FROM (SELECT (-1*MI.NET) AS sumnet,SID_M "+
					"FROM (SELECT NET,ID_MH,SID_M,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
					"JOIN (SELECT ID,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID "+
					"AND ((MH.ID_MN IN ({salemn},{prodretmn}) AND MI.IPCK=1) "+
					"OR (MH.ID_MN={packretmn} AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"GROUP BY 1,2,3,4,5,6 "+
					"ORDER BY TITLE";	
					title ="ofiingetconnect_frm_gongyname";											
				}else
				//block for partners ad==1_36511
				if (ad.compareTo("1_36511") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)",ht,false));
					ht.put("bmode_sid",s[2]);
					ht.put("partner_sid",s[3]);
					ht.put("matter_sid",s[4]);
					sqltxt ="SELECT '{level};#{bd};{ed};30;{partner_sid};'"+
					"||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag10}' AS TAG10,"+
					"A.sumnet AS msg_balance,ofigetconnect_frm_doctype3,SZ.NR_B AS ofigetconnect_frm_doctype1,msg_effectdate_hdr,MN.{lang} AS store_frm_mn "+
					"FROM (SELECT -1*MI.NET AS sumnet,MH.title,MI.SID_M,MH.mhdate,MH.title "+
					"AS ofigetconnect_frm_doctype3,MH.mhdate AS msg_effectdate_hdr,MH.ID_MN,MI.ID AS ID_MI "+
					" FROM (SELECT SID_M,NET,ID_MH,ID,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M={matter_sid}) "+
					" MI JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||NR AS title,to_char({datecol},'{dateformat}') AS mhdate,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN IN (27) AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"JOIN (SELECT AA.{lang},BB.ID FROM (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=20) AA JOIN (SELECT ID_REG,ID FROM {session_schema}.STO_MN WHERE ID IN ({salemn},{packretmn},{prodretmn})) BB ON AA.ID=BB.ID_REG) MN "+
					"ON MN.ID=A.ID_MN "+
					"LEFT JOIN (SELECT ID_MI,NR_B FROM {session_schema}.OFI_OC) SZ "+
					"ON SZ.ID_MI=A.ID_MI+1 "+
					"ORDER BY msg_effectdate_hdr,ofigetconnect_frm_doctype3";	
					title ="ofiingetconnect_frm_gongyname";												
				}else
				//block for partners ad==132
				if (ad.compareTo("132") ==0)
				{
					Hashtable parht =new Hashtable();
					parht.put("lang",ht.get("lang"));
					parht.put("search_name","stkmatter_mfrm");
					ht.put("stkmatter_mfrm_name","Matter Name"); 
					ht.put("stkmatter_mfrm_me","Unit");
					ht.put("stkmatter_mfrm_tax","Tax Rate");
					ht.put("stkmatter_mfrm_vtsz","Trade Id");
					ht.put("stkmatter_mfrm_code","Article number");
					Hashtable par_langht =bl_law_mainservices.getlang_data(c,parht);
					ht.putAll((Hashtable)par_langht.get("langht"));
					ht.put("bd","");
					ht.put("ed","");
					ht.put("curid","32");
					ht.put("mattersid",s[4]);
					
					title ="msg_name_hdr";				
					
					sqltxt ="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID"+
					",'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " + 
						" FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION " +
				 	"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID"+
					",'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME " + 
						"FROM {session_schema}.v_stk_matter_lst A " + 
						" WHERE A.SID={mattersid}) UNION " +
					"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID"+
					",'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME " + 
						"FROM {session_schema}.v_stk_matter_lst A " + 
						" JOIN {session_schema}.ALL_REG B ON A.ME=B.ID "+
						"AND A.SID={mattersid}) UNION " +
					"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID"+
					",'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME " + 
						" FROM {session_schema}.v_stk_matter_lst A "+
						"JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID "+
						"AND A.SID={mattersid}) UNION " +
					"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID"+
					",'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME " + 
						" FROM {session_schema}.v_stk_matter_lst A "+
						" JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID "+
						"AND A.SID={mattersid}) UNION " +
					"(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID"+
					",B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME " + 
						" FROM " + 
						"(SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       " + 
							"FROM {session_schema}.STK_MGR_A AA       "+ 
							"JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
					"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            " + 
							"FROM {session_schema}.STK_MGR_AV            " + 
							"WHERE IV=1 AND SID_E={mattersid}           "+
							"UNION            " + 
						"SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            " + 
							"FROM {session_schema}.STK_MGR_A_IDV AV           " +
							"JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           " +
							"WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) " +
					"ORDER BY 4,2";
				}
				if (sqltxt!= null)qr =get_table(c,ht,sqltxt,title,null);
				if (qr!=null){
					if (v_tvp!=null){
						qr.addElement("v_tvp",v_tvp);
					}
				}
		}
		catch (Exception e)
		{
			prov_Logger.log("ggyforglist error",e);
			qr =new QueryResponse();
			qr.setMsg(e.getMessage() ==null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");

		}
		return qr;
	}
    
     public QueryResponse listpricelist(Connection c,Hashtable ht){
              QueryResponse qr = null;
              
           try{
              String in_pars = (String)ht.get("pars"); 
              String sa[] = in_pars.split(";");
              
              
                 // level "1": pars = "{bd};{ed}" - price list rows filtered by {colname}
                 // level "132": pars[2] = <mattersid> - details and attributes of one matter
                 
                 String level=(String)ht.get("level");
                 if (level==null){
                     level="1";
                     ht.put("level", level);
                 }
                 Hashtable tvpht = new Hashtable();
                 storeSessionParam(ht, tvpht);
                 bl_law_mainservices lawsrv = new bl_law_mainservices();
                 Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht,"menu_listpricelist;"+level);
                 if (level.compareTo("1")==0){    
                     try{
                           if (sa==null){ throw new Exception("empty_parameter");}
                           if (sa.length<2){ throw new Exception("empty_parameter");}
                           String bd = sa[0];
                           String ed = "";
                           try{ed = sa[1];}catch(Exception e){ed="";}
                           if (bd==null) throw new Exception("empty_parameter");
                           ht.put("bd", bd);
                           ht.put("ed", ed);
                   }catch(Exception e){
                       qr = new QueryResponse();
                              qr.setJavaMsg(e.getMessage());
                              qr.setSuccess(false);
                              qr.setStatus("4");
                              return qr;
                    }
                    DefaultTableModel dtm=new DefaultTableModel();
                    dtm.setColumnIdentifiers(
                         new String[]{
                             "prclp_cat",
                             "stkmatter_frm_name",
                             "stkmatter_mfrm_code",
                             "stkmatter_mfrm_me",
                             "multielem_frm_pack",
                             "multielem_frm_quality",
                             "multielem_frm_price",
                             "umasskf_frm_sskf_pz_id",
                             "msg_status",
                             "msg_datebegin",
                             "msg_dateend",
                             "prclp_acceptpartner",
                             "prclp_acceptdate",
                             "msg_effectdate_hdr",
                             "msg_lastmoddate_hdr",
                             "msg_userlastmod_hdr",
                             "multielem_frm_note"}
                         );
                    
             
                    quoteParams(ht, new String[]{"bd","ed","colname","name","matter","mattercode","pack","tag0"});
                    for (String k : new String[]{"valuta_id","quality_id"}){
                        Object v = ht.get(k);
                        if (v!=null) Long.parseLong(v.toString().trim());
                    }
                    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                    SQLE.setSessionid((String)ht.get("session_sessionid"));
                    int i=0;
                    String colname = (String)ht.get("colname");
                    if (colname.compareTo("2")==0)
                     ht.put("wherecond", dbl_sqltxt.decoder(" AND BD<=to_timestamp('{ed} 23:59:59','{timeformat}') AND (EXD>=to_timestamp('{ed} 00:00:00','{timeformat}') OR EXD IS NULL) AND AD IS NOT NULL AND IR>1 AND IV=1", ht, false));
                    else if (colname.compareTo("-1")==0)
                        ht.put("wherecond", dbl_sqltxt.decoder(" AND to_timestamp('{ed} 23:59:59','{timeformat}')>=ED AND (to_timestamp('{ed} 00:00:00','{timeformat}')<=XD OR XD IS NULL)", ht, false));
                    else if (colname.compareTo("3")==0)
                        ht.put("wherecond", dbl_sqltxt.decoder(" AND XD<=to_timestamp('{ed} 23:59:59','{timeformat}') AND XD IS NOT NULL AND IV=0", ht, false));
                    ResultSet rs=  SQLE.executeQuery(
                    dbl_sqltxt.decoder(
                    "SELECT '12;{colname}#{bd};{ed};' || CAST(M.SID AS VARCHAR) AS ID,A.NM AS prclp_cat,'{tag0}' AS TAG0, M.N AS stkmatter_frm_name,CASE WHEN M.CD IS NULL THEN '' ELSE M.CD END AS stkmatter_mfrm_code,ME.{lang} AS stkmatter_mfrm_me,CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack,CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality,A.PR AS multielem_frm_price,B.{lang} AS umasskf_frm_sskf_pz_id,C.{lang} AS msg_status,to_char(A.BD,'{timeformat}') AS msg_datebegin,to_char(A.EXD,'{timeformat}') AS msg_dateend,U.N AS msg_userlastmod_hdr,to_char(A.ED,'{timeformat}') AS msg_effectdate_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,P.N AS prclp_acceptpartner,to_char(A.AD,'{timeformat}') AS prclp_acceptdate,A.CMT AS msg_note_hdr  FROM (SELECT * FROM {session_schema}.PRC_LP WHERE UPPER(NM) LIKE UPPER('%{name}%') AND ({valuta_id}=0 OR ID_CUR={valuta_id}) AND ({quality_id}=0 OR ID_QL_REG={quality_id}) AND ((TRIM('{pack}')='') OR (TRIM('{pack}')<>'' AND SID_PCK IS NOT NULL))  {wherecond}) A JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=7 AND ({valuta_id}=0 OR ID={valuta_id})) B ON A.ID_CUR=B.ID JOIN (SELECT O,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=49) C ON A.IR=C.O JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID LEFT JOIN {session_schema}.LAW_U P ON A.SID_PAPR=P.ID JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst WHERE UPPER(N) LIKE UPPER('%{matter}%') AND (UPPER(CD) LIKE UPPER('{mattercode}%') OR (TRIM('{mattercode}')='' AND CD IS NULL)) ) M ON A.SID_M=M.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst WHERE UPPER(N) LIKE UPPER('%{pack}%')) PCK ON A.SID_PCK=PCK.SID LEFT JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=25 AND ({quality_id}=0 OR ID={quality_id})) Q ON A.ID_QL_REG=Q.ID  LEFT JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=13) ME ON M.ME=ME.ID ORDER BY M.N",
                    ht, false));
                    
                     while(rs.next()){
                      Vector v_row=new Vector();
                      Object o=null;
                      String id = rs.getString("id");
                      String s="";
                      String [] tags = new String[4];
                      tags[0] = rs.getString("tag0");
                      tags[1] = rs.getString("stkmatter_frm_name");
                      tags[2] = "";
                      tags[3] = "";
                      tags[0]=tags[0]==null?"":tags[0];
                      tags[1]=tags[1]==null?"":tags[1];
                      tags[2]=tags[2]==null?"":tags[2];
                      s = rs.getString("prclp_cat");
                        a_TableCellData cdata = new  a_TableCellData(id,s);
                        cdata.setTags(tags);
                      v_row.addElement(cdata);//prclp_cat
                      o=rs.getObject("stkmatter_frm_name");
                      v_row.addElement(o);//stkmatter_frm_name
                      o=rs.getObject("stkmatter_mfrm_code");
                      v_row.addElement(o);//stkmatter_mfrm_code
                      o=rs.getObject("stkmatter_mfrm_me");
                      v_row.addElement(o);//stkmatter_mfrm_me
                      s=rs.getString("multielem_frm_pack");
                      v_row.addElement(s==null?"":s);//multielem_frm_pack
                      s=rs.getString("multielem_frm_quality");
                      v_row.addElement(s==null?"":s);//multielem_frm_quality
                      o=rs.getObject("multielem_frm_price");
                      v_row.addElement(o);//multielem_frm_price
                      o=rs.getObject("umasskf_frm_sskf_pz_id");
                      v_row.addElement(o);//umasskf_frm_sskf_pz_id
                      o=rs.getObject("msg_status");
                      v_row.addElement(o);//msg_status
                      s=rs.getString("msg_datebegin");
                      v_row.addElement(s==null?"":s);//msg_datebegin
                      s=rs.getString("msg_dateend");
                      v_row.addElement(s==null?"":s);//msg_dateend
                      s=rs.getString("prclp_acceptpartner");
                      v_row.addElement(s==null?"":s);//prclp_acceptpartner
                      s=rs.getString("prclp_acceptdate");
                      v_row.addElement(s==null?"":s);//prclp_acceptdate
                      s=rs.getString("msg_effectdate_hdr");
                      v_row.addElement(s==null?"":s);//msg_effectdate_hdr
                      s=rs.getString("msg_lastmoddate_hdr");
                      v_row.addElement(s==null?"":s);//msg_lastmoddate_hdr
                      s=rs.getString("msg_userlastmod_hdr");
                      v_row.addElement(s==null?"":s);//msg_userlastmod_hdr
                      s=rs.getString("msg_note_hdr");
                      v_row.addElement(s==null?"":s);//msg_note_hdr
                      
                     dtm.addRow(v_row);
                   }
                 if (rs!=null)
                     rs.close();
                 qr = new QueryResponse();                  
                 qr.addElement("dtm", dtm);  
                  
                 }else if (level.compareTo("132")==0){
                    // details of one matter
                    String title="msg_name_hdr";
                    String sqltxt = null;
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
                    ht.put("curid", "32");
                    String mattersid = sa[2].trim();
                    Long.parseLong(mattersid);
                    ht.put("mattersid", mattersid);
                     sqltxt = "" +
                            "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " +
                            " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) " +
                            "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME " +
                            "FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid})" +
                            " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME " +
                            "FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})" +
                            " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME " +
                            " FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})" +
                            " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME " +
                            " FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid})" +
                            " UNION" +
                            " (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME " +
                            " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME " +
                            "      FROM {session_schema}.STK_MGR_A AA " +
                            "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B" +
                            " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL           " +
                            " FROM {session_schema}.STK_MGR_AV           " +
                            " WHERE IV=1 AND SID_E={mattersid}           " +
                            "UNION           " +
                            " SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL           " +
                            " FROM {session_schema}.STK_MGR_A_IDV AV" +
                            "           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           " +
                            "WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2";
                    if (sqltxt!=null){
                        qr = get_table(c, ht, sqltxt,title,null);
                    }

                 }
                 if (qr!=null && v_tvp!=null)
                     qr.addElement("v_tvp", v_tvp);
              }
             catch(Exception e){
                 sc.log("listpricelist error",e);
                 qr=new QueryResponse();
                 qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
                 qr.setSuccess(false);
                 qr.setStatus("4");     
             }
              return qr;
          }
     
      /**
     * <i>Description:</i>simplepricerule-list for customer pricelists (direction 0)
     * @param c - connection
     * @param ht - parameterarray
     */
    public QueryResponse simplepricerulelist_customer(Connection c,Hashtable ht){
        ht.put("direction", "0");
        return simplepricerulelist(c,ht);
    }
     /**
     * <i>Description:</i>simplepricerule-list for supplier pricelists (direction 1)
     * @param c - connection
     * @param ht - parameterarray
     */
    public QueryResponse simplepricerulelist_supplier(Connection c,Hashtable ht){
        ht.put("direction", "1");
        return simplepricerulelist(c,ht); 
    }

    private static void quoteParams(Hashtable ht, String[] keys){
        for (String k : keys){
            Object v = ht.get(k);
            if (v!=null) ht.put(k, v.toString().replace("'", "''"));
        }
    }







	public QueryResponse simplepricerulelist(Connection c, Hashtable ht) {
		QueryResponse qr = null;
		try {


			String in_pars = (String) ht.get("pars");
			String[] sa = in_pars.split(";");

			String level = (String) ht.get("level");

			if (level == null) {
				level = "1";
				ht.put("level", level);
			}

			Hashtable tvpht = new Hashtable();
			storeSessionParam(ht, tvpht);
			bl_law_mainservices lawsrv = new bl_law_mainservices();
			
			Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_simplepricerulelist;" + level);
			
			if (level.compareTo("1") == 0)
			{
				try {

					if (sa == null) {
						throw new java.lang.Exception("empty_parameter");
					}
					if (sa.length < 2) {
						throw new java.lang.Exception("empty_parameter");
					}
					String bd = sa[0];
					String ed;
					try {
						ed = sa[1];
					} catch (Exception e) {
						ed = "";
					}

					if (bd == null) {
						throw new java.lang.Exception("empty_parameter");
					}

					ht.put("bd", bd);
					ht.put("ed", ed);
				} catch (Exception e) {
					qr = new QueryResponse();
					qr.setJavaMsg(e.getMessage());
					qr.setSuccess(false);

					qr.setStatus("4");

					return qr;
				}

			
				DefaultTableModel dtm = new DefaultTableModel();

				dtm.setColumnIdentifiers(new String[]{
					  "stkpartner_frm_name", "stkmatter_frm_name", "stkmatter_mfrm_code", "stkmatter_mfrm_me", "multielem_frm_pack", "multielem_frm_quality", "multielem_frm_price", "umasskf_frm_sskf_pz_id", "msg_datebegin", "msg_dateend", "msg_lastmoddate_hdr", "msg_userlastmod_hdr", "multielem_frm_note", "orderitem_id_pmatter", "orderitem_pmatter_code"});




				
				dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

				SQLE.setSessionid((String) ht.get("session_sessionid"));

				String direction = (String) ht.get("direction");
				if (direction.compareTo("0") == 0) {
					ht.put("tablename", "PRC_RL");
				} else {
					ht.put("tablename", "PRC_RL_D");
				}

				ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * \n"
					  + "FROM (SELECT '12;{colname}#{bd};{ed};' || CAST(M.SID AS VARCHAR)||';'|| CAST(A.SID_P AS VARCHAR) AS ID,P.N AS stkpartner_frm_name,'{tag0}' AS TAG0, M.N AS stkmatter_frm_name,\n"
					  + "     CASE WHEN M.CD IS NULL THEN '' ELSE M.CD END AS stkmatter_mfrm_code,ME.{lang}    AS stkmatter_mfrm_me,CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack,CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality,A.PR AS multielem_frm_price,B.{lang} AS umasskf_frm_sskf_pz_id,to_char(A.ED,'{timeformat}') AS msg_datebegin,to_char(A.XD,'{timeformat}') AS msg_dateend,U.N AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,A.CMT AS msg_note_hdr,COALESCE(PMTR.NM,'') AS pmattername,COALESCE(PMTR.PCSZ,'') AS pmattercikksz\n"
					  + "     FROM (SELECT * FROM {session_schema}.{tablename} WHERE IV=1 AND ({valuta_id}=0 OR ID_CUR={valuta_id}) AND ({quality_id}=0 OR ID_QL_REG={quality_id}) AND ((TRIM('{pack}')='') OR (TRIM('{pack}')<>'' AND SID_PCK IS NOT NULL)) AND TY=0  \n"
					  + "           AND ED<=to_timestamp('{ed} 23:59:59','{timeformat}') AND (XD>to_timestamp('{ed} 00:00:00','{timeformat}') OR XD IS NULL)) A \n"
					  + "     JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=7 AND ({valuta_id}=0 OR ID={valuta_id})) B ON A.ID_CUR=B.ID \n"
					  + "     JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID \n"
					  + "     LEFT JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst WHERE UPPER(N) LIKE UPPER('%{matter}%') AND (UPPER(CD) LIKE UPPER('{mattercode}%') OR (TRIM('{mattercode}')='' AND CD IS NULL)) ) M ON A.SID_M=M.SID \n"
					  + "     LEFT JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst WHERE UPPER(N) LIKE UPPER('%{pack}%')) PCK ON A.SID_PCK=PCK.SID \n"
					  + "     LEFT JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=25 AND ({quality_id}=0 OR ID={quality_id})) Q ON A.ID_QL_REG=Q.ID  \n"
					  + "     LEFT JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=13) ME ON M.ME=ME.ID \n"
					  + "     LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst WHERE UPPER(N) LIKE UPPER('%{partner}%')) P ON A.SID_P=P.SID \n"
					  + "     LEFT JOIN {session_schema}.UMA_PMTR PMTR ON PMTR.M_SID=A.SID_M AND PMTR.P_SID=A.SID_P\n"
					  + ") A WHERE (TRIM('{matter}')='' OR (TRIM('{matter}')<>'' AND stkmatter_frm_name IS NOT NULL)) AND (TRIM('{partner}')='' OR (TRIM('{partner}')<>'' AND stkpartner_frm_name IS NOT NULL)) AND (TRIM('{pack}')='' OR (TRIM('{pack}')<>'' AND multielem_frm_pack<>'')) ORDER BY stkmatter_frm_name", ht, false));
				while (rs.next()) {
					Vector v_row = new Vector();

					Object o = null;
					String id = rs.getString("id");


					String s = "";
					String[] tags = new String[4];
					tags[0] = rs.getString("tag0");
					tags[1] = rs.getString("stkmatter_frm_name");
					tags[2] = rs.getString("stkpartner_frm_name");
					tags[3] = "";

					tags[0] = (tags[0] == null) ? "" : tags[0];
					tags[1] = (tags[1] == null) ? "" : tags[1];
					tags[2] = (tags[2] == null) ? "" : tags[2];

					

					s = rs.getString("stkpartner_frm_name");
					a_TableCellData cdata = new a_TableCellData(id, s);
					cdata.setTags(tags);
					v_row.addElement(cdata);
					
					
					
					
					o = rs.getObject("stkmatter_frm_name");
					v_row.addElement(o);

					o = rs.getObject("stkmatter_mfrm_code");
					v_row.addElement(o);

					o = rs.getObject("stkmatter_mfrm_me");
					v_row.addElement(o);

					s = rs.getString("multielem_frm_pack");
					v_row.addElement(((s == null) ? "" : s));

					s = rs.getString("multielem_frm_quality");
					v_row.addElement(((s == null) ? "" : s));

					o = rs.getObject("multielem_frm_price");
					v_row.addElement(o);

					o = rs.getObject("umasskf_frm_sskf_pz_id");
					v_row.addElement(o);

					s = rs.getString("msg_datebegin");
					v_row.addElement(((s == null) ? "" : s));

					s = rs.getString("msg_dateend");
					v_row.addElement(((s == null) ? "" : s));

					s = rs.getString("msg_lastmoddate_hdr");
					v_row.addElement(((s == null) ? "" : s));

					s = rs.getString("msg_userlastmod_hdr");
					v_row.addElement(((s == null) ? "" : s));

					s = rs.getString("msg_note_hdr");
					v_row.addElement(((s == null) ? "" : s));

					// pmatter
					s = rs.getString("pmattername");
					v_row.addElement(((s == null) ? "" : s));

					s = rs.getString("pmattercikksz");
					v_row.addElement(((s == null) ? "" : s));

					dtm.addRow(v_row);
				}

				if (rs != null) {
					rs.close();
				}

				qr = new QueryResponse();
				qr.addElement("dtm", dtm);
				
		}
        
        else if (level.compareTo("122") == 0) {
				ht.put("curid", "32");
				ht.put("partnersid", sa[3]);
				ht.put("bd", "");
				ht.put("ed", "");

				Hashtable parht = new Hashtable();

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

				Hashtable par_langht = (Hashtable) bl_law_mainservices.getlang_data(c, parht);
				ht.putAll((Hashtable) par_langht.get("langht"));
				String title = "msg_name_hdr";

				String sqltxt = "/*partner neve*/"
					  + "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) "
					  + "UNION /*cimek*/"
					  + "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,CASE "
					  + " WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}' "
					  + "          WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' "
					  + "WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}'  WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' ELSE  '{stkpartner_frm_addr0000}'  END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 "
					  + "FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) "
					  + "UNION /*nem peldany skalar*/"
					  + "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  "
					  + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B "
					  + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID  "
					  + "LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) "
					  + "UNION /*dolgozok tulajdonsagai*/"
					  + "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  "
					  + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B "
					  + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP "
					  + "WHERE CP.SID=C.SID_E) "
					  + "UNION /*dolgozok*/"
					  + "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) "
					  + "UNION /*partner csoportok*/"
					  + "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2) "
					  + " ORDER BY 4,6,2";


				if (sqltxt != null) {
					qr = get_table(c, ht, sqltxt, title, null);
				}
            }
        
            else if (level.compareTo("132") == 0) {
				Hashtable parht = new Hashtable();

				parht.put("lang", ht.get("lang"));
				parht.put("search_name", "stkmatter_mfrm");
				ht.put("stkmatter_mfrm_name", "Matter Name");
				ht.put("stkmatter_mfrm_me", "Unit");

				ht.put("stkmatter_mfrm_tax", "Tax Rate");

				ht.put("stkmatter_mfrm_vtsz", "Trade Id");
				ht.put("stkmatter_mfrm_code", "Article number");

				Hashtable par_langht = (Hashtable) bl_law_mainservices.getlang_data(c, parht);
				ht.putAll((Hashtable) par_langht.get("langht"));

				ht.put("bd", "");
				ht.put("ed", "");
				ht.put("curid", "32");
				ht.put("mattersid", sa[2]);

				String title = "msg_name_hdr";

				String sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "
					  + "UNION "
					  + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "
					  + "UNION "
					  + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
					  + "UNION "
					  + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       FROM {session_schema}.STK_MGR_A AA       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            FROM {session_schema}.STK_MGR_AV            WHERE IV=1 AND SID_E={mattersid}           UNION            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            FROM {session_schema}.STK_MGR_A_IDV AV           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID )"
					  + " ORDER BY 4,2";


				if (sqltxt != null) {
					qr = get_table(c, ht, sqltxt, title, null);
				}
			}

			if (qr != null && v_tvp != null) {
				qr.addElement("v_tvp", v_tvp);
			}
		} catch (Exception e) {
			sc.log("listpricelist error", e);
			qr = new QueryResponse();
			qr.setMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);

			qr.setStatus("4");

		}
		return qr;
	}
 
	
	public static QueryResponse get_table(Connection c, Hashtable ht,String sqltxt,String title,String[] par){
		QueryResponse qr= new QueryResponse();
		DefaultTableModel out_dtm=null;
		
		try {
			
			if (par!=null) for (int i=0;i< par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
		
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			out_dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht,false),title);
			qr.addElement("dtm", out_dtm);
			return qr;
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());				
			qr.setSuccess(false);
			qr.setStatus("4");
			return qr;
			}
		
	}}
