package teltavel;

import datastore.DateTimeUtility;
import datastore.a_TableCellData;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import reports.Jelentes2Pdf;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Report builders that assemble billing and sales summary text from database queries,
 * with small date and session helpers.
 */
public class jelentes_services{
  static prov_Logger sc;
  public String defcur="HUF";

  // Retrieves actual date for caller 
  private static String getsysdate(String lang) {
    return DateTimeUtility.getSysDate(lang);
  }

  // Retrieves actual time for caller 
  private static String getsysTime(String lang) {
    return DateTimeUtility.getSysTime(lang);
  }

    // Retrieves session parameters
    private static void storeSessionParam(Hashtable source,Hashtable dest){
        // Only the keys present in source are copied; keys that are missing leave dest unchanged.
        if (source.containsKey("session_userid")){dest.put("session_userid",source.get("session_userid"));}
        if (source.containsKey("session_sessionid")){dest.put("session_sessionid",source.get("session_sessionid"));}
        if (source.containsKey("lang")){dest.put("lang",source.get("lang"));}
        if (source.containsKey("session_schema")){dest.put("session_schema",source.get("session_schema"));}
        if (source.containsKey("dateformat")){dest.put("dateformat",source.get("dateformat"));}
        if (source.containsKey("timeformat")){dest.put("timeformat",source.get("timeformat"));}
    }

    // Accepts only plain SQL identifiers for names placed into query text
    private static void checkIdentifier(Object value) throws Exception {
        // Only letters, digits and underscores are accepted, and the first character may not be a
        // digit; null is let through without a check.
        if (value!=null && !String.valueOf(value).matches("[A-Za-z_][A-Za-z0-9_]*")){
            throw new Exception("invalid_parameter");
        }
    }

    // Returns BillList
    // parameter: c-->Connection, DB connection
    // ht: session data
    // eltolas: month offset, like -1 means: last month data, 0 means actual month data
    public static String get_billlista(Connection c,Hashtable ht){
      String sRet="";
        try{
        bl_list_services ls=new bl_list_services();
        DefaultTableModel dtm=null;
        //[0]lang
          ht.put("status","0");
          String lang=null;
          if (lang==null){lang="HUN";ht.put("lang",lang);}
          ht.put("langicon",lang.toLowerCase());
        String type=(String)ht.get("type");
        if (type!=null){
        if (type.compareTo("mobil")!=0){
        }
        }
        
        String sBasePeriod="";
        if (ht.get("session_schema")==null){ht.put("session_schema","public");}
        // The schema and datecol values are put straight into the query text by the decoder, so
        // they are checked first; a null value passes the check.
        checkIdentifier(ht.get("session_schema"));
        checkIdentifier(ht.get("datecol"));
          // eltolas must be an Integer in ht; if it is missing, the unboxing throws, the catch
          // logs it and the method returns null.
          int iEltolas=(Integer)ht.get("eltolas");
          String bd=DateTimeUtility.getMonthFirstDay(lang,iEltolas);
              String ed=DateTimeUtility.getMonthLastDay(lang,iEltolas);
              // When the offset yields a month whose first and last day are the same string, the
              // report falls back to the current month's full range.
              if (bd.compareTo(ed)==0){bd=DateTimeUtility.getMonthFirstDay(lang,0);ed=DateTimeUtility.getMonthLastDay(lang,0);}
              sBasePeriod=bd+" - "+ed;
                String sql=null;
                ResultSet rs=null;
                Hashtable parht=null;
                dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
        // The decoder fills each {key} placeholder from ht, so every key used here must already be
        // in ht before this call.
        sql="SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1";
        sql=dbl_sqltxt.decoder(sql,ht);
          rs=SQLE.executeQuery(sql);
          if (rs!=null){
            if (rs.next()){
            // This copies the language's time, date and Java date formats into ht; the later
            // timestamp conditions read {timeformat} from here.
            ht.put("timeformat",rs.getString("tf"));
            ht.put("dateformat",rs.getString("df"));
            ht.put("javadateformat",rs.getString("jdf"));
            ht.put("datedelimiter",rs.getString("dd"));
            }
          }
          rs.close();
        String firmname=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1",ht));
        ht.put("bd",bd);
          ht.put("ed",ed);
          ht.put("pars",bd+";"+ed);
          ht.put("colname","1");
          QueryResponse qr=ls.saleslist(c,ht);
          dtm=(DefaultTableModel)qr.getHt().get("dtm");
          parht=new Hashtable();
                  parht.put("lang",ht.get("lang"));
          String searchList="";
          // This builds a quoted, comma-separated list of the column names, e.g. 'a','b', so the
          // label lookup returns a caption for each header.
          for (int j=0;j<dtm.getColumnCount();j++){searchList+=(j==0?"":",")+"'"+dtm.getColumnName(j)+"'";}
          parht.put("search_list",searchList+",'menu_kimenoszamla','multielem_frm_sumval'");
          Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
          ht.putAll(langht);
          sRet+=(langht.get("menu_kimenoszamla")+"\n");
          sRet+=(sBasePeriod+"\n");
          // The header row uses the translated captions of the first two columns, joined by a
          // semicolon.
          sRet+=(langht.get(dtm.getColumnName(0))+";"+langht.get(dtm.getColumnName(1))+"\n");
          String sum_label=(String)ht.get("multielem_frm_sumval");
          for (int i=0;i<dtm.getRowCount();i++){
            sRet+=(((a_TableCellData)dtm.getValueAt(i,0)).getTitle()+" "+sum_label+";");
          // Column 1 is parsed as a BigDecimal and formatted with 0 decimals; a non-numeric cell
          // throws and the whole report becomes null.
          sRet+=(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(dtm.getValueAt(i,1).toString()),0,false)+"\n");
          }
        // The rows are grouped by unit text (column 1) and currency CB (column 4). Column 2 is the
        // rounded quantity sum and column 3 is the rounded net sum.
        sql="SELECT "+
"CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS TITLE,ROUND(SUM(A.MEN),0) AS umasskt_frm_sskt_men,ROUND(SUM(A.S_NE),0) AS umasskf_frm_sskf_s_ne,CB "+
"FROM "+
"("+
"SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,AA.MEN,BB.CB FROM {session_schema}.UMA_SSKT AA "+
"JOIN "+
"{session_schema}.UMA_SSKF BB "+
"ON AA.ID_SZ=BB.ID "+
"WHERE BB.ID_SZ<>0 "+
" AND BB.ST<>4 AND BB.ST<>5 "+
"AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')"+
") A "+
"LEFT JOIN "+
"("+
"SELECT AA.ME,AA.SID,CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR FROM {session_schema}.v_stk_matter_lst AA "+
"LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID"+
") B ON A.AT_SID=B.SID  "+
"GROUP BY 1,4 "+
"ORDER BY 1,4";
sql=dbl_sqltxt.decoder(sql,ht);
    rs=SQLE.executeQuery(sql);
    if (rs!=null){
        String title;
        String value;
        String me;
        String cur;
        BigDecimal bdVal;
        BigDecimal bdNetto;
        String netto;
        BigDecimal bdAvgPrice;
        while (rs.next()){
        // Column 1 is TITLE, which is the unit text from the joined register, or '' when there is
        // none.
        me=rs.getString(1);// column 1: unit
        netto=rs.getString(2);
        value=rs.getString(3);
        cur=rs.getString(4);
        
          title=netto+" "+(rs.getString(1));
          // average price = net value / quantity
          bdVal=new BigDecimal(value);
          bdNetto=new BigDecimal(netto);
          // The average price is net divided by quantity, rounded half up to 2 decimals. For
          // example, 1000 / 3 = 333.33. A zero quantity throws ArithmeticException, and the method
          // then returns null.
          bdAvgPrice=bdVal.divide(bdNetto,2,BigDecimal.ROUND_HALF_UP); 
          value=bdAvgPrice.toString();

sRet+=(title+";");//1st col
// The average is printed with 0 decimals and followed by "currency / unit".
sRet+=(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(value),0,false)+" "+cur+" / "+me+"\n");
        }
    }
    return sRet;
  } catch (Exception e) {sc.log("get_uma_forglista error:", e);
  return null;
}
}

    // Returns forgalom kimutatas
    // parameter: c-->Connection, DB connection
    // ht: session data, type is required
    public static String get_uma_forglista(Connection c,Hashtable ht){
        String sRet="";
        // "MyFirm" is only a placeholder until the STK_P lookup overwrites it.
        String firmname="MyFirm";
        String report_title="";
        
        // isMobile and the type comparison do not change the output, which is always the plain
        // text built in report_title.
        boolean isMobile=true;
        try{
        Vector nev=new Vector();
        Vector clabel=new Vector();
        Vector formats=new Vector();
        Vector orderby=new Vector();
        Vector selectrel=new Vector();
        Vector grouprel=new Vector();
        DefaultTableModel dtm=null;
        // type is the only required key. If it is absent, "empty_parameter" is thrown and the
        // method returns null.
        String par[]={"type"};
        if (par!=null){for (int i=0;i<par.length;i++){
        if (ht.get(par[i])==null){
            throw new Exception("empty_parameter");
        }
        }
        }
        //[0]lang
          String lang=(String)ht.get("lang");
          if (lang==null){lang="HUN";ht.put("lang",lang);}
          ht.put("langicon",lang.toLowerCase());
        String type=(String)ht.get("type");
        if (type!=null){
        if (type.compareTo("mobil")!=0){
        }
        }
        String sBasePeriod="";
        if (ht.get("session_schema")==null){ht.put("session_schema","public");}
        // lang is placed into the SQL as a column name ({lang}), so it must pass the identifier
        // check.
        checkIdentifier(lang);
        checkIdentifier(ht.get("session_schema"));
              String bd=DateTimeUtility.getCurMonthFirstDay(lang);
              String ed=getsysdate(lang);
              // On the first day of the month the range would be a single day, so the whole
              // previous month is reported instead.
              if (bd.compareTo(ed)==0){bd = DateTimeUtility.getBeforeMonthFirstDay(lang);ed=DateTimeUtility.getBeforeMonthLastDay(lang);}
              sBasePeriod=bd+" - "+ed;
              ht.put("bd",bd);
              ht.put("ed",ed);
                String sql=null;
                ResultSet rs=null;
                String mydateformat=(String)ht.get("dateformat");
                
                dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
                // The session id is passed on to the executor before any query runs.
                SQLE.setSessionid((String)ht.get("session_sessionid"));
        sql="SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1";
        sql=dbl_sqltxt.decoder(sql,ht);
          rs=SQLE.executeQuery(sql);
          if (rs!=null){
            if (rs.next()){
            ht.put("timeformat",rs.getString("tf"));
            ht.put("dateformat",rs.getString("df"));
            ht.put("javadateformat",rs.getString("jdf"));
            ht.put("datedelimiter",rs.getString("dd"));
            }
          }
          rs.close();
          firmname=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1",ht));
          Hashtable parht=new Hashtable();
         parht.put("lang",ht.get("lang"));
         // These keys are looked up as labels, and their captions are merged into ht for the
         // section headings below.
         parht.put("search_list"," 'uma_trade_lbl','stostore_frm_headsum','uma_delivery_sum','uma_sumnet_abbr','uma_avg_price_abbr','uma_order_sum','uma_order_planned'");
         Hashtable par_langht=bl_law_mainservices.getlang_datalist(c,parht);
         ht.putAll((Hashtable)par_langht.get("langht"));
              //1st table: deliveries
              String om_title="";
              String atlar_title="";
              report_title+=(firmname+" "+(String)ht.get("uma_trade_lbl")+"\n");
              report_title+=(sBasePeriod+"\n\n");
              report_title+=((String)ht.get("uma_delivery_sum")+":\n\n");
              String netto;
              String atlar;
              String cur;
              String unit;
              om_title=(String)ht.get("uma_sumnet_abbr");
              atlar_title=(String)ht.get("uma_avg_price_abbr");
            // atlar is a quantity-weighted average price: sum(price*qty)/sum(qty). For example, 2
            // at 10 and 3 at 20 give (20+60)/5 = 16.00. The invoice line price NAR is used unless
            // it is null or the invoice's C2 is 1, and in those cases the order price PR is used.
            sql = "SELECT ROUND(SUM(OFIO.NET),2) AS net,"+
                    "ROUND(SUM(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN OI.PR ELSE KSZT.NAR END*OFIO.NET)/SUM(OFIO.NET) ,2) AS atlar,COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS cur,"+
                    "ME.{lang} AS mennyegys "+
                  "FROM (SELECT * FROM public.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}'))))"+
                  " A JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID "+
                  "JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID "+
                  "JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID "+
                  "JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
                  "LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI "+
                  "LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ  "+
                  "LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID "+
                  "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
                  "LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "+
                  "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
                "WHERE KSZT.NAR IS NOT NULL OR OI.PR IS NOT NULL "+
                "GROUP BY 3,4 ORDER BY 4 DESC,3";

sql=dbl_sqltxt.decoder(sql,ht);
    rs=SQLE.executeQuery(sql);
    int count=0;
    // A null result set still writes a zero line, and count is raised so that the fallback below
    // does not add a second one.
    if (rs==null){
    count++;
    netto="0";
                  atlar="";
                  cur="";
                  unit="";
                  report_title+=(om_title+": "+(netto)+"\n");
    }else {
        while (rs.next()){
        count++;
          netto=rs.getString("net");
                  atlar=rs.getString("atlar");
                  cur=rs.getString("cur");
                  unit=rs.getString("mennyegys");
                  // Each currency and unit group writes two lines: the net quantity with its unit,
                  // then the average price as currency/unit.
                  report_title+=(om_title+": "+(netto)+" "+unit+" \n"+atlar_title+": "+atlar+" "+cur+"/"+unit+"\n");
              
        }
    }
    // If the query returned no rows, a single zero line is written so the section is never empty.
    if (count==0){
    report_title+=(om_title+": 0\n");
    }
          //2nd table: orders
          String order_sum_title="";
              order_sum_title=(String)ht.get("uma_order_sum");
              report_title+=("\n"+order_sum_title+"\n\n");
          // Only order lines with status 1, 2, 6 or 7 whose fulfilment rows have no ID_MI are
          // counted here, so delivered quantities from the first section are not included again.
          sql="SELECT ROUND(SUM(OFI.NET),2) AS net,ROUND(SUM(OI.PR*OFI.NET)/SUM(OFI.NET) ,2) AS atlar,"+
          "COALESCE(O_REG.{lang},'') AS cur,"+
          "ME.{lang} AS mennyegys FROM (SELECT * FROM public.ORD_OHC WHERE IV=1 AND ST IN ('1','2','6','7') AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
        "JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "+
        "JOIN {session_schema}.v_stk_matter_lst M ON OI.SID_M=M.SID "+
        "JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
        "JOIN {session_schema}.OFI_OC OFI ON OFI.ID_OI=OI.ID "+
        "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH AND CNDO.IV=1 "+
        "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
    "WHERE OFI.ID_MI IS NULL AND OFI.IV=1 AND OH.IV=1 AND OI.IV=1 "+
    "GROUP BY 3,4 ORDER BY 4 DESC,3";
          
    sql=dbl_sqltxt.decoder(sql,ht);
    rs=SQLE.executeQuery(sql);
    // count is reset because it still holds the row count of the deliveries section.
    count=0;
    if (rs==null){
    count++;
    netto="0";
                  atlar="";
                  cur="";
                  unit="";
                  report_title+=(om_title+": "+(netto)+"\n");
    }else {
        while (rs.next()){
        count++;
          netto=rs.getString("net");
                  atlar=rs.getString("atlar");
                  cur=rs.getString("cur");
                  unit=rs.getString("mennyegys");
                  report_title+=(om_title+": "+(netto)+" "+unit+" \n"+atlar_title+": "+atlar+" "+cur+"/"+unit+"\n");
              
        }
    }
    if (count==0){
    report_title+=(om_title+": 0\n");
    }
          //3rd table: planned orders
          String order_planned_title=(String)ht.get("uma_order_planned");
          report_title+=("\n"+order_planned_title+"\n\n");
          // count is reset before this query, and the null and empty checks below rely on that.
          count=0;
          // Planned orders are the headers with status '0', and their quantity comes from OI.NETO
          // rather than the fulfilment table.
          sql="SELECT ROUND(SUM(OI.NETO),2) AS net,ROUND(SUM(OI.PR*OI.NETO)/SUM(OI.NETO) ,2) AS atlar,"+
          "COALESCE(O_REG.{lang},'') AS cur,"+
          "ME.{lang} AS mennyegys FROM (SELECT * FROM public.ORD_OHC WHERE IV=1 AND ST='0' AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
        "JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "+
        "JOIN {session_schema}.STK_M M ON OI.SID_M=M.SID AND M.IV=1 "+
        "JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
        "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
        "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
    "GROUP BY 3,4 ORDER BY 4 DESC,3";

    sql=dbl_sqltxt.decoder(sql,ht);
    rs=SQLE.executeQuery(sql);
    if (rs==null){
    count++;
    netto="0";
                  atlar="";
                  cur="";
                  unit="";
                  report_title+=(om_title+": "+(netto)+"\n");
    }else {
        while (rs.next()){
        count++;
          netto=rs.getString("net");
                  atlar=rs.getString("atlar");
                  cur=rs.getString("cur");
                  unit=rs.getString("mennyegys");
                  report_title+=(om_title+": "+(netto)+" "+unit+" \n"+atlar_title+": "+atlar+" "+cur+"/"+unit+"\n");
              
        }
    }
    if (count==0){
    report_title+=(om_title+": 0\n");
    }
          //totals per currency
          String val;
          String order_sumval_title=(String)ht.get("stostore_frm_headsum");
          report_title+=("\n"+order_sumval_title+"\n\n");
          count=0;
          // The three sources use the same price rules as the sections above. Their per-currency
          // sums are combined and then summed again by currency, giving one total line per
          // currency.
          sql="SELECT ROUND(SUM(value),2) AS value,cur FROM (SELECT SUM(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN OI.PR ELSE KSZT.NAR END*OFIO.NET) AS value,"+
          "COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS cur "+
                  "FROM (SELECT * FROM public.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}'))))"+
                  " A JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID "+
                  "JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID "+
                  "JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 "+
                  "JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
                  "LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI "+
                  "LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ  "+
                  "LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID "+
                  "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
                  "LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "+
                  "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
                "WHERE KSZT.NAR IS NOT NULL OR OI.PR IS NOT NULL "+
                "GROUP BY 2 "+
                "UNION "+
                "SELECT SUM(OI.PR*OFI.NET) AS value,COALESCE(O_REG.{lang},'') AS cur "+
                "FROM (SELECT * FROM public.ORD_OHC WHERE IV=1 AND ST IN ('1','2','6','7') AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
                "JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "+
                "JOIN {session_schema}.v_stk_matter_lst M ON OI.SID_M=M.SID "+
                "JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
                "JOIN {session_schema}.OFI_OC OFI ON OFI.ID_OI=OI.ID "+
                "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH AND CNDO.IV=1 "+
                "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
            "WHERE OFI.ID_MI IS NULL AND OFI.IV=1 AND OH.IV=1 AND OI.IV=1 "+
            "GROUP BY 2 "+
            "UNION "+
            "SELECT SUM(OI.PR*OI.NETO) AS value,COALESCE(O_REG.{lang},'') AS cur "+
                "FROM (SELECT * FROM public.ORD_OHC WHERE IV=1 AND ST='0' AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
                "JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "+
                "JOIN {session_schema}.STK_M M ON OI.SID_M=M.SID AND M.IV=1 "+
                "JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
                "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
                "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
            "GROUP BY 2) A "+
            "GROUP BY cur ORDER BY CUR";
      sql=dbl_sqltxt.decoder(sql,ht);
      rs=SQLE.executeQuery(sql);
      if (rs==null){
                  count++;
                  val="0";
                  cur="";
                  report_title+=(val+" "+cur+"\n");
              
      }else{
              while (rs.next()){
                  count++;
                  val=rs.getString("value");
                  // Each total is formatted with 0 decimals, using the true flag of the formatter.
                  val=(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(val),0,true));
                  cur=rs.getString("cur");
                  report_title+=(val+" "+cur+"\n");
                  
              }
          }

          
          // If there are no totals, a single "0" line is written.
          if (count==0){
              report_title+="0\n";
          }

      // The full text is logged before it is returned, so every report also appears in the log.
      sc.log("report_title="+report_title);
        } catch (Exception e) {sc.log("get_uma_forglista error:", e);
        return null;
    }
    // sRet is set only after the try completes; if anything failed, null has already been
    // returned.
    sRet=report_title;
        return sRet;
    }

}
