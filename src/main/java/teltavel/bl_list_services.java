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
                percent = cbd.multiply(new BigDecimal(100)).divide(tbd,2).toString()+" %";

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

  
}
