/*
 * Builds text reports and PDF reports from SQL queries run against a per-session database schema.
 * Every public method takes a JDBC connection and a Hashtable that is both input (lang,
 * session_schema, type, eltolas, session_sessionid, sometimes ed) and shared scratch space.
 * Methods write defaults, the date range, the language's date and time formats read from ALL_L,
 * and fetched labels into it, and dbl_sqltxt.decoder fills each SQL text's {key} placeholders from
 * it, so formats and labels must be loaded before the queries that use them. Text reports return
 * semicolon-separated lines and log through sc, returning null or an empty string on error.
 * getoutstand_data and getdebit_data group one sorted query result into JelentesAdatok tables,
 * which get_kintlevoseg, get_kintlevoseg_top10 and the PDF methods turn into text or, through
 * Jelentes2Pdf, into a file.
 */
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
import reports.JelentesAdatok;
import datastore.make_searchname;
import reports.JelentesAdatokLista;

/**
 * Report builders that assemble billing and sales summary text from database queries,
 * with small date and session helpers.
 */
public class jelentes_services{
  /**
   * Shared logger for the whole class: every method's catch block reports through it, and several
   * text reports also log their finished text on success, so it must be set before any report
   * method runs.
   */
  static prov_Logger sc;
  /**
   * Instance field read by forg_top10.compareTo as the currency whose value decides the ranking;
   * it starts as HUF and is not the same variable as the local defcur values that several static
   * report methods look up from the database.
   */
  public String defcur="HUF";

  // Retrieves actual date for caller 
  private static String getsysdate(String lang) {
    // Returns DateTimeUtility's system date string for lang; get_uma_forglista uses it as the end
    // of its range, and getdebit_data and getoutstand_data store it as ed, the date that all their
    // day counts are measured to.
    return DateTimeUtility.getSysDate(lang);
  }

  // Retrieves actual time for caller 
  private static String getsysTime(String lang) {
    return DateTimeUtility.getSysTime(lang);
  }

    // Retrieves session parameters
    private static void storeSessionParam(Hashtable source,Hashtable dest){
        // Copies the six session keys from source to dest only where source has them, so a key
        // absent from source leaves any value already in dest in place. A Hashtable never holds
        // null values, so whenever containsKey is true the value copied is non-null and put cannot
        // throw.
        if (source.containsKey("session_userid")){dest.put("session_userid",source.get("session_userid"));}
        if (source.containsKey("session_sessionid")){dest.put("session_sessionid",source.get("session_sessionid"));}
        if (source.containsKey("lang")){dest.put("lang",source.get("lang"));}
        if (source.containsKey("session_schema")){dest.put("session_schema",source.get("session_schema"));}
        if (source.containsKey("dateformat")){dest.put("dateformat",source.get("dateformat"));}
        if (source.containsKey("timeformat")){dest.put("timeformat",source.get("timeformat"));}
    }

    // Accepts only plain SQL identifiers for names placed into query text
    private static void checkIdentifier(Object value) throws Exception {
        // Throws invalid_parameter unless the value, turned into text, starts with a letter or
        // underscore and continues with letters, digits or underscores only: public and my_schema
        // pass, while my-schema or 9abc fail. A null value passes, which lets callers run the
        // check before defaults are filled in. Unlike the Hashtable overload further down, a
        // dollar sign is rejected.
        if (value!=null && !String.valueOf(value).matches("[A-Za-z_][A-Za-z0-9_]*")){
            throw new Exception("invalid_parameter");
        }
    }

    // Returns BillList
    // parameter: c-->Connection, DB connection
    // ht: session data
    // eltolas: month offset, like -1 means: last month data, 0 means actual month data
    public static String get_billlista(Connection c,Hashtable ht){
      // Builds a two-part text report for one month: first one line per row of
      // bl_list_services.saleslist for the range, then one line per unit and currency with summed
      // quantity and average net price. It writes status, langicon, bd, ed, pars, colname, the
      // formats and every fetched label into ht. Any exception, including a missing or non-Integer
      // eltolas or a zero quantity, is logged and the method returns null.
      String sRet="";
        try{
        bl_list_services ls=new bl_list_services();
        DefaultTableModel dtm=null;
        //[0]lang
          ht.put("status","0");
          String lang=(String)ht.get("lang");
          // A missing lang defaults to HUN and is written back, so the placeholders and label
          // lookups below all see the same value; langicon, its lower-case form, selects the
          // format row in ALL_L.
          if (lang==null){lang="HUN";ht.put("lang",lang);}
          ht.put("langicon",lang.toLowerCase());
        String type=(String)ht.get("type");
        if (type!=null){
        if (type.compareTo("mobil")!=0){
        }
        }
        
        String sBasePeriod="";
        // The schema defaults to public before the checks, so the {session_schema} placeholder
        // always has a value in the queries below.
        if (ht.get("session_schema")==null){ht.put("session_schema","public");}
        // The schema, datecol and lang values are put straight into the query text by the decoder, so
        // they are checked first; a null value passes the check.
        checkIdentifier(ht.get("session_schema"));
        checkIdentifier(ht.get("datecol"));
        checkIdentifier(ht.get("lang"));
          // eltolas must be an Integer in ht; unboxing a missing value throws NullPointerException
          // and the method ends in the catch with null. Per the comment above the method, 0
          // selects the current month and -1 the previous one.
          int iEltolas=(Integer)ht.get("eltolas");
          String bd=DateTimeUtility.getMonthFirstDay(lang,iEltolas);
              String ed=DateTimeUtility.getMonthLastDay(lang,iEltolas);
              // If the two helpers return the same day for both ends of the range, the range falls
              // back to offset 0, the current month, instead of covering a single day.
              if (bd.compareTo(ed)==0){bd=DateTimeUtility.getMonthFirstDay(lang,0);ed=DateTimeUtility.getMonthLastDay(lang,0);}
              sBasePeriod=bd+" - "+ed;
                String sql=null;
                ResultSet rs=null;
                Hashtable parht=null;
                dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
        // Loads the language's date and time formats into ht; timeformat must be present before
        // the sales query below, whose to_timestamp calls take it from there. If no row matches,
        // these keys keep whatever ht already held.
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
        String firmname=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1",ht));
        ht.put("bd",bd);
          ht.put("ed",ed);
          // saleslist reads the range from bd and ed and also from pars, the two dates joined by a
          // semicolon; colname is set to 1 for that call. Its QueryResponse carries the result
          // table under the key dtm.
          ht.put("pars",bd+";"+ed);
          ht.put("colname","1");
          QueryResponse qr=ls.saleslist(c,ht);
          dtm=(DefaultTableModel)qr.getHt().get("dtm");
          parht=new Hashtable();
                  parht.put("lang",ht.get("lang"));
          String searchList="";
          // Builds a quoted, comma-separated list of the result's column names so all their labels
          // come back from one getlang_datalist call; two fixed keys are appended for the heading
          // and the sum label. For columns a and b the list becomes
          // 'a','b','menu_kimenoszamla','multielem_frm_sumval'.
          for (int j=0;j<dtm.getColumnCount();j++){searchList+=(j==0?"":",")+"'"+dtm.getColumnName(j)+"'";}
          parht.put("search_list",searchList+",'menu_kimenoszamla','multielem_frm_sumval'");
          Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
          // All fetched labels are merged into ht as well, which is why the sum label is read from
          // ht below while the headings are read from langht.
          ht.putAll(langht);
          sRet+=(langht.get("menu_kimenoszamla")+"\n");
          sRet+=(sBasePeriod+"\n");
          // Header line: the labels of the first two result columns separated by a semicolon, the
          // same name;value layout every report line below uses.
          sRet+=(langht.get(dtm.getColumnName(0))+";"+langht.get(dtm.getColumnName(1))+"\n");
          String sum_label=(String)ht.get("multielem_frm_sumval");
          // Each saleslist row becomes its cell title plus the sum label, a semicolon, and column
          // 1 formatted with no decimals. Column 0 must hold an a_TableCellData and column 1 text
          // that BigDecimal accepts, otherwise the method fails and returns null.
          for (int i=0;i<dtm.getRowCount();i++){
            sRet+=(((a_TableCellData)dtm.getValueAt(i,0)).getTitle()+" "+sum_label+";");
          sRet+=(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(dtm.getValueAt(i,1).toString()),0,false)+"\n");
          }
        // Per unit title and currency CB, sums quantity and net value of UMA_SSKT lines whose
        // UMA_SSKF header has a nonzero ID_SZ, an ST other than 4 or 5, and a {datecol} value from
        // the first day's midnight to the last day's end. The LEFT JOIN keeps lines with no
        // matching unit, which group under an empty title.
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
        me=rs.getString(1);// column 1: unit
        // Column 2 holds the summed quantity and column 3 the summed net value, so netto carries
        // the quantity and value the net sum in this loop.
        netto=rs.getString(2);
        value=rs.getString(3);
        cur=rs.getString(4);
        
          title=netto+" "+(rs.getString(1));
          // average price = net value / quantity
          bdVal=new BigDecimal(value);
          bdNetto=new BigDecimal(netto);
          // Rounded half up to two places: a net sum of 1000 over a quantity of 40 gives 25.00,
          // printed below as 25. A quantity sum of zero makes divide throw ArithmeticException, so
          // the whole method returns null.
          bdAvgPrice=bdVal.divide(bdNetto,2,BigDecimal.ROUND_HALF_UP); 
          value=bdAvgPrice.toString();

sRet+=(title+";");//1st col
// Line layout is quantity and unit, a semicolon, then the price per unit, e.g. 40 U;25 C / U for
// unit U and currency C.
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
        // Builds a four-part text summary from the first day of the current month to today:
        // deliveries, orders, planned orders, then value totals per currency. Each of the first
        // three parts prints summed quantity with unit and a quantity-weighted average price per
        // currency and unit, and every part prints at least one line, a 0 line when its query
        // yields nothing. The text starts with the firm name and the period; any exception is
        // logged and the method returns null.
        String sRet="";
        String firmname="MyFirm";
        String report_title="";
        
        boolean isMobile=true;
        try{
        Vector nev=new Vector();
        Vector clabel=new Vector();
        Vector formats=new Vector();
        Vector orderby=new Vector();
        Vector selectrel=new Vector();
        Vector grouprel=new Vector();
        DefaultTableModel dtm=null;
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
        checkIdentifier(lang);
        checkIdentifier(ht.get("session_schema"));
              String bd=DateTimeUtility.getCurMonthFirstDay(lang);
              String ed=getsysdate(lang);
              // When the current month's first day and today come back as the same string, the
              // range is replaced by the before-month first and last days, so the report is not
              // limited to one day.
              if (bd.compareTo(ed)==0){bd = DateTimeUtility.getBeforeMonthFirstDay(lang);ed=DateTimeUtility.getBeforeMonthLastDay(lang);}
              sBasePeriod=bd+" - "+ed;
              ht.put("bd",bd);
              ht.put("ed",ed);
                String sql=null;
                ResultSet rs=null;
                String mydateformat=(String)ht.get("dateformat");
                
                dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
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
         // These seven keys supply every heading and abbreviation the report prints; after putAll
         // they are read from ht by key, and a key with no label prints as null.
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
            // Deliveries: STO_MH headers with ID_MN=2, IV=1, IR=1 and MD in range, their STO_MI
            // lines with IPCK=0, and the OFI_OC quantities. The price of a line is KSZT.NAR unless
            // it is null or KSZF.C2=1, when OI.PR is used; rows with neither are dropped by the
            // WHERE. The average is weighted by quantity: 10 at 100 and 30 at 200 give 7000/40 =
            // 175.00.
            sql = "SELECT ROUND(SUM(OFIO.NET),2) AS net,"+
                    "ROUND(SUM(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN OI.PR ELSE KSZT.NAR END*OFIO.NET)/SUM(OFIO.NET) ,2) AS atlar,COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS cur,"+
                    "ME.{lang} AS mennyegys "+
                  "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}'))))"+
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
    // A null result set still yields one 0 line; count is raised so the empty-result line below is
    // not added a second time.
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
    // A query that returns no rows also prints a single 0 line, so each part always has at least
    // one line under its heading.
    if (count==0){
    report_title+=(om_title+": 0\n");
    }
          //2nd table: orders
          String order_sum_title="";
              order_sum_title=(String)ht.get("uma_order_sum");
              report_title+=("\n"+order_sum_title+"\n\n");
          // Orders: ORD_OHC headers in states 1, 2, 6 or 7 with DOR in range, their valid items,
          // and OFI_OC rows whose ID_MI is null. The average is OI.PR weighted by OFI.NET, again
          // grouped by currency and unit; orders without a valid ORD_CNDO row print an empty
          // currency.
          sql="SELECT ROUND(SUM(OFI.NET),2) AS net,ROUND(SUM(OI.PR*OFI.NET)/SUM(OFI.NET) ,2) AS atlar,"+
          "COALESCE(O_REG.{lang},'') AS cur,"+
          "ME.{lang} AS mennyegys FROM (SELECT * FROM {session_schema}.ORD_OHC WHERE IV=1 AND ST IN ('1','2','6','7') AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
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
          // count is reset before each part; otherwise rows counted in the part above would
          // suppress this part's 0 line.
          count=0;
          // Planned orders: ORD_OHC headers with ST='0' and DOR in range; quantity and weighting
          // use OI.NETO directly, with no OFI_OC join, and the material must be a valid STK_M row.
          sql="SELECT ROUND(SUM(OI.NETO),2) AS net,ROUND(SUM(OI.PR*OI.NETO)/SUM(OI.NETO) ,2) AS atlar,"+
          "COALESCE(O_REG.{lang},'') AS cur,"+
          "ME.{lang} AS mennyegys FROM (SELECT * FROM {session_schema}.ORD_OHC WHERE IV=1 AND ST='0' AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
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
          // Totals: the three value sums above (price times quantity), each grouped by currency,
          // are combined with UNION and summed again per currency, so one line per currency is
          // printed. Values whose currency name could not be found group under an empty currency.
          sql="SELECT ROUND(SUM(value),2) AS value,cur FROM (SELECT SUM(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN OI.PR ELSE KSZT.NAR END*OFIO.NET) AS value,"+
          "COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS cur "+
                  "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}'))))"+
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
                "FROM (SELECT * FROM {session_schema}.ORD_OHC WHERE IV=1 AND ST IN ('1','2','6','7') AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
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
                "FROM (SELECT * FROM {session_schema}.ORD_OHC WHERE IV=1 AND ST='0' AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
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
                  // Each total is formatted with no decimals before printing; a null value makes
                  // the BigDecimal constructor throw, and the method returns null.
                  val=(Jelentes2Pdf.getFormatNumberCell(new BigDecimal(val),0,true));
                  cur=rs.getString("cur");
                  report_title+=(val+" "+cur+"\n");
                  
              }
          }

          
          if (count==0){
              report_title+="0\n";
          }

      sc.log("report_title="+report_title);
        } catch (Exception e) {sc.log("get_uma_forglista error:", e);
        return null;
    }
    sRet=report_title;
        return sRet;
    }

	/**
	 * Same four parts as get_uma_forglista, but for the month chosen by the Integer eltolas and
	 * with a more compact layout: quantities and prices rounded to whole numbers, units padded or
	 * cut to seven characters, each row on one line, and all currency totals joined on a single
	 * line. The heading has no firm name. Any exception, including a missing eltolas, is logged
	 * and the method returns null.
	 */
	public static String get_uma_forglista2(Connection c,Hashtable ht) {
		String firmname="MyFirm";
		String report_title="";
		String sRet="";
		String mydateformat=null;
		boolean isMobile=true;
		try {
			Vector log=new Vector();
			Vector err=new Vector();
			Vector usermsg=new Vector();
			Vector errfields=new Vector();
			Vector order=new Vector();
			Vector js=new Vector();

			String[] par={"type"};
			if (par!=null) {
				for (int i=0;i<par.length;i++) {
					if (ht.get(par[i])==null) throw new Exception("empty_parameter");
				}
			}

			String lang=(String)ht.get("lang");
			if (lang==null) {lang="HUN";ht.put("lang",lang);};
			ht.put("langicon",lang.toLowerCase());

			String type=(String)ht.get("type");
			if (type!=null)
				if (type.compareTo("mobil")!=0) {

				}
			if (ht.get("session_schema")==null) {ht.put("session_schema","public");}
			// The Hashtable overload checks the values stored under these keys, after lang and
			// session_schema have been given their defaults.
			checkIdentifier(ht,"lang");
			checkIdentifier(ht,"session_schema");
			int iEltolas=((Integer)ht.get("eltolas")).intValue();

			String bd = DateTimeUtility.getMonthFirstDay(lang,iEltolas);
			String ed = DateTimeUtility.getMonthLastDay(lang,iEltolas);
			// Equal range ends fall back to the current month through getCurMonthFirstDay and
			// getCurMonthLastDay, whereas get_uma_forglista falls back to the previous month.
			if (bd.compareTo(ed)==0) {
				bd = DateTimeUtility.getCurMonthFirstDay(lang);
				ed = DateTimeUtility.getCurMonthLastDay(lang);
			}
			String sBasePeriod=bd+" - "+ed;
			ht.put("bd",bd); ht.put("ed",ed);

			mydateformat=(String)ht.get("dateformat");

			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			// Format row for the language; {timeformat} in the four queries below comes from here,
			// so this query must run first.
			ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1", ht));
			if (rs!=null)
				if (rs.next()) {
					ht.put("timeformat",rs.getString("tf"));
					ht.put("dateformat",rs.getString("df"));
					ht.put("javadateformat",rs.getString("jdf"));
					ht.put("datedelimiter",rs.getString("dd"));
				}
			rs.close();

			firmname=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1", ht));

			Hashtable parht=new Hashtable();
			parht=new Hashtable();
			parht.put("lang",ht.get("lang"));
			parht.put("search_list", " 'uma_trade_lbl','stostore_frm_headsum','uma_delivery_sum','uma_sumnet_abbr','uma_avg_price_abbr','uma_order_sum','uma_order_planned'");
			Hashtable par_langht=bl_law_mainservices.getlang_datalist(c, parht);
			ht.putAll((Hashtable)par_langht.get("langht"));

		    report_title=report_title+(String)ht.get("uma_trade_lbl")+"\n";
		    report_title=report_title+sBasePeriod+"\n\n";
			String olist_title=(String)ht.get("uma_delivery_sum");
		    report_title=report_title+olist_title+":\n";

			String om_title=(String)ht.get("uma_sumnet_abbr");
			String atlar_title=(String)ht.get("uma_avg_price_abbr");
			
			int count=0;
			String netto="0",cur="",unit="",atlar="";
			// Same deliveries query as in get_uma_forglista: per currency and unit, the quantity
			// sum and the quantity-weighted average of KSZT.NAR or OI.PR.
			rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ROUND(SUM(OFIO.NET),2) AS net,ROUND(SUM(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN OI.PR ELSE KSZT.NAR END*OFIO.NET)/SUM(OFIO.NET) ,2) AS atlar,COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS cur,ME.{lang} AS mennyegys FROM "+
			"(SELECT * FROM {session_schema}.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A "+
			"JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID "+
			"JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID "+
			"JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID "+
			"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
			"LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI "+
			"LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ  "+
			"LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID "+
			"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
			"LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "+
			"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
			"WHERE KSZT.NAR IS NOT NULL OR OI.PR IS NOT NULL GROUP BY 3,4 ORDER BY 4 DESC,3", ht));
			if (rs==null) {
				count++;
				netto="0";atlar="";cur=""; 			unit=""; 
			    report_title=report_title+om_title+": "+netto+"\n";
			} else {
				while (rs.next()) {
					count++;
					netto=rs.getString("net");
					// The query leaves two decimals; here they are rounded half up to a whole
					// number, so 175.50 prints as 176. A null or non-numeric value is caught and
					// printed as 0 instead of failing the report.
					try {
						netto=new BigDecimal(netto).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
					} catch (Exception e) {
						netto="0";}
					atlar=rs.getString("atlar");
					try {
						atlar=new BigDecimal(atlar).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
					} catch (Exception e) {
						atlar="0";}
					cur=rs.getString("cur");
					unit=rs.getString("mennyegys");
					// Appends seven spaces and keeps the first seven characters, so every unit
					// takes exactly seven columns: kg becomes kg followed by five spaces and a
					// longer name is cut. A null unit becomes the text null plus padding through
					// string concatenation.
					unit=unit+"       ";unit=unit.substring(0,7);
				    // Quantity and price share one line here: quantity label, quantity and unit,
				    // then price label and price per currency and unit.
				    report_title=report_title+om_title+": "+netto+" "+unit+" "+atlar_title+": "+atlar+" "+cur+"/"+unit+"\n";
				}
			}
			if (count==0) {
			    report_title=report_title+om_title+": 0\n";
			}

			String order_sum_title=(String)ht.get("uma_order_sum");
			    report_title=report_title+"\n"+order_sum_title+"\n";
				count=0;
				rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ROUND(SUM(OFI.NET),2) AS net,ROUND(SUM(OI.PR*OFI.NET)/SUM(OFI.NET) ,2) AS atlar,COALESCE(O_REG.{lang},'') AS cur,ME.{lang} AS mennyegys FROM "+
				"(SELECT * FROM {session_schema}.ORD_OHC WHERE IV=1 AND ST IN ('1','2','6','7') AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
				"JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "+
				"JOIN {session_schema}.v_stk_matter_lst M ON OI.SID_M=M.SID "+
				"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
				"JOIN {session_schema}.OFI_OC OFI ON OFI.ID_OI=OI.ID "+
				"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH AND CNDO.IV=1 "+
				"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
				"WHERE OFI.ID_MI IS NULL AND OFI.IV=1 AND OH.IV=1 AND OI.IV=1 GROUP BY 3,4 ORDER BY 4 DESC,3", ht));
				if (rs==null) {
					count++;
					netto="0";atlar="";cur=""; 			unit=""; 
				    report_title=report_title+om_title+": "+netto+"\n";
				} else {
					while (rs.next()) {
						count++;
						netto=rs.getString("net");
						try {
							netto=new BigDecimal(netto).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
						} catch (Exception e) {
							netto="0";}
						atlar=rs.getString("atlar");
						try {
							atlar=new BigDecimal(atlar).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
						} catch (Exception e) {
							atlar="0";}
						cur=rs.getString("cur");
						unit=rs.getString("mennyegys");
						unit=unit+"       ";unit=unit.substring(0,7);
					    report_title=report_title+om_title+": "+netto+" "+unit+" "+atlar_title+": "+atlar+" "+cur+"/"+unit+"\n";
					}
				}
				if (count==0) {
				    report_title=report_title+om_title+": 0\n";
				}

			String order_planned_title=(String)ht.get("uma_order_planned");
			    report_title=report_title+"\n"+order_planned_title+"\n";
				count=0;
				rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ROUND(SUM(OI.NETO),2) AS net,ROUND(SUM(OI.PR*OI.NETO)/SUM(OI.NETO) ,2) AS atlar,COALESCE(O_REG.{lang},'') AS cur,ME.{lang} AS mennyegys FROM "+
				"(SELECT * FROM {session_schema}.ORD_OHC WHERE IV=1 AND ST='0' AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
				"JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "+
				"JOIN {session_schema}.STK_M M ON OI.SID_M=M.SID AND M.IV=1 "+
				"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
				"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
				"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
				"GROUP BY 3,4 ORDER BY 4 DESC,3", ht));
				if (rs==null) {
					count++;
					netto="0";atlar="";cur=""; 			unit=""; 
				    report_title=report_title+om_title+": "+netto+"\n";
				} else {
					while (rs.next()) {
						count++;
						netto=rs.getString("net");
						try {
							netto=new BigDecimal(netto).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
						} catch (Exception e) {
							netto="0";}
						atlar=rs.getString("atlar");
						try {
							atlar=new BigDecimal(atlar).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
						} catch (Exception e) {
							atlar="0";}
						cur=rs.getString("cur");
						unit=rs.getString("mennyegys");
						unit=unit+"       ";unit=unit.substring(0,7);
					    report_title=report_title+om_title+": "+netto+" "+unit+" "+atlar_title+": "+atlar+" "+cur+"/"+unit+"\n";
					}
				}
				if (count==0) {
				    report_title=report_title+om_title+": 0\n";
				}


			String order_sumval_title=(String)ht.get("stostore_frm_headsum");
			    report_title=report_title+"\n"+order_sumval_title+"\n";
				count=0;
				// Same UNION of the three value sums as in get_uma_forglista, summed again per
				// currency.
				rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ROUND(SUM(value),2) AS value,cur FROM ("+
				"SELECT SUM(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN OI.PR ELSE KSZT.NAR END*OFIO.NET) AS value,COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS cur FROM "+
				"(SELECT * FROM {session_schema}.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A "+
				"JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID "+
				"JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID "+
				"JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 "+
				"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
				"LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI "+
				"LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ  "+
				"LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID "+
				"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
				"LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "+
				"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
				"WHERE KSZT.NAR IS NOT NULL OR OI.PR IS NOT NULL GROUP BY 2"+

				" UNION "+
				"SELECT SUM(OI.PR*OFI.NET) AS value,COALESCE(O_REG.{lang},'') AS cur FROM "+
				"(SELECT * FROM {session_schema}.ORD_OHC WHERE IV=1 AND ST IN ('1','2','6','7') AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
				"JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "+
				"JOIN {session_schema}.v_stk_matter_lst M ON OI.SID_M=M.SID "+
				"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
				"JOIN {session_schema}.OFI_OC OFI ON OFI.ID_OI=OI.ID "+
				"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH AND CNDO.IV=1 "+
				"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
				"WHERE OFI.ID_MI IS NULL AND OFI.IV=1 AND OH.IV=1 AND OI.IV=1 GROUP BY 2"+
				
				" UNION "+
				"SELECT SUM(OI.PR*OI.NETO) AS value,COALESCE(O_REG.{lang},'') AS cur FROM "+
				"(SELECT * FROM {session_schema}.ORD_OHC WHERE IV=1 AND ST='0' AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
				"JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "+
				"JOIN {session_schema}.STK_M M ON OI.SID_M=M.SID AND M.IV=1 "+
				"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
				"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
				"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
				"GROUP BY 2"+
				") A GROUP BY cur ORDER BY CUR", ht));
				if (rs==null) {
					count++;
					String val="0";
					cur="";
				    report_title=report_title+val+" "+cur+"\n";
				} else {
					while (rs.next()) {
						count++;
						String val=rs.getString("value");
						val=Jelentes2Pdf.getFormatNumberCell(new BigDecimal(val), 0, false);
						cur=rs.getString("cur");
					    // Each total is followed by a space instead of a newline, so all
					    // currencies end up on one line, e.g. A C1 B C2 for amounts A and B in
					    // currencies C1 and C2.
					    report_title=report_title+val+" "+cur+" ";
					}
				}
				// With no rows a bare 0 is appended, without a newline.
				if (count==0) {
				    report_title=report_title+"0";
				}

			sc.log("report_title="+report_title);
		
		} catch (Exception e) {sc.log("get_uma_forglista2 error:",e);return null;}
		sRet=report_title;
		return sRet;
	}




	/**
	 * Checks the value stored under key in ht; an absent key passes. The pattern accepts a dollar
	 * sign after the first character, so a$b passes here though the Object overload above rejects
	 * it; the first character must still be a letter or underscore.
	 */
	private static void checkIdentifier(Hashtable ht,String key) throws Exception {
		Object v=ht.get(key);
		if (v!=null && !String.valueOf(v).matches("[A-Za-z_][A-Za-z0-9_$]*")) throw new Exception("invalid_parameter");
	}

	/**
	 * Builds a monthly text table of net values from UMA_SSKF rows with a nonzero ID_SZ: one
	 * year/month line with its rounded sum, over a window of months set by eltolas, at most ten
	 * lines. The default currency lookup runs before the type check. On any exception the partial
	 * text is logged together with the last row title and the row count, and an empty string is
	 * returned.
	 */
	public static String stat_megrendeles(Connection c,Hashtable ht) {
		String firmname="MyFirm";
		String report_title="";
		String sRet="";
		String mydateformat=null;
		String pname="";
		boolean isMobile=true;
		int count=0;

		try {

			mydateformat=(String)ht.get("dateformat");

			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			// These checks run before the defaults below are applied, so an absent lang or
			// session_schema passes here as null.
			checkIdentifier(ht,"lang");
			checkIdentifier(ht,"session_schema");
			// executeQuery_value returns one value from the query; a null result becomes HUF.
			String defcur=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT {lang} AS par_default_currency,CAST(ID AS VARCHAR) AS par_default_currencyid FROM {session_schema}.ALL_REG WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))", ht));
			if (defcur==null) defcur="HUF";

			String[] par={"type"};
			if (par!=null) {
				for (int i=0;i<par.length;i++) {
					if (ht.get(par[i])==null) throw new Exception("empty_parameter");
				}
			}

			String lang=(String)ht.get("lang");
			if (lang==null) {lang="HUN";ht.put("lang",lang);};
			ht.put("langicon",lang.toLowerCase());

			String type=(String)ht.get("type");
			if (type!=null) 
				if (type.compareTo("mobil")!=0) {

				}
			if (ht.get("session_schema")==null) {ht.put("session_schema","public");}
			
			int iEltolas=((Integer)ht.get("eltolas")).intValue()*(-1);
			
			// eltolas is negated and mapped to month offsets ten months apart: for eltolas 0 the
			// range runs from offset -10 to offset -1, for eltolas -1 from -20 to -11. Under the
			// offset convention noted above get_billlista this is ten whole months ending with the
			// previous month, matching the ten-line limit below.
			String bd = DateTimeUtility.getMonthFirstDay(lang,(iEltolas+1)*-10);
			String ed = DateTimeUtility.getMonthLastDay(lang,(iEltolas*-10)-1);
			// Equal range ends fall back to the previous month's first and last day.
			if (bd.compareTo(ed)==0) {
				bd = DateTimeUtility.getBeforeMonthFirstDay(lang);
				ed = DateTimeUtility.getBeforeMonthLastDay(lang);
			}
			String sBasePeriod=bd+" - "+ed;
			ht.put("bd",bd); ht.put("ed",ed);

			ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1", ht));
			if (rs!=null) 
				if (rs.next()) {
					ht.put("timeformat",rs.getString("tf"));
					ht.put("dateformat",rs.getString("df"));
					ht.put("javadateformat",rs.getString("jdf"));
					ht.put("datedelimiter",rs.getString("dd"));
				}
			rs.close();

			Hashtable parht=new Hashtable();
			parht=new Hashtable();
			parht.put("lang",ht.get("lang"));
			parht.put("search_list", " 'uma_trade_lbl','menu_kimenoszamla','msg_month','stostore_frm_headsum','menu_controlling','orderitem_value_netto','uma_avg_price_abbr','uma_order_sum','uma_order_planned','uma_timeperiod_mon'");
			Hashtable par_langht=bl_law_mainservices.getlang_datalist(c, parht);
			ht.putAll((Hashtable)par_langht.get("langht"));
			
			report_title=report_title+(String)ht.get("menu_kimenoszamla")+" "+ht.get("uma_timeperiod_mon")+"\n";
			report_title=report_title+sBasePeriod+ht.get("menu_controlling")+"\n";
			
			String order_sumval_title=(String)ht.get("orderitem_value_netto");
			String pname_title=(String)ht.get("msg_month");
		    report_title=report_title+pname_title+";"+order_sumval_title+"\n";
		    
		    // TITLE is the year, a slash and the month zero-padded to two digits, with TRIM
		    // removing the sign space to_char puts in front. Each month sums VALN_CUR where CL is
		    // set and differs from CB, otherwise S_NE, rounded to whole units. The range bounds
		    // are the bare bd and ed parsed with timeformat.
		    rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(extract(YEAR FROM B.D_T) AS VARCHAR)||'/'||CAST(TRIM(to_char(extract(MONTH FROM D_T),'00'))  AS VARCHAR)  AS TITLE, ROUND(SUM(CASE WHEN B.CB<>B.CL AND B.CL IS NOT NULL AND B.CL<>'' THEN B.VALN_CUR ELSE B.S_NE END),0) AS value FROM {session_schema}.UMA_SSKF B WHERE B.ID_SZ<>0  AND  B.D_T BETWEEN to_timestamp('{bd}','{timeformat}') AND to_timestamp('{ed}','{timeformat}') GROUP BY 1 ORDER BY 1", ht));
	
			// at most 10 rows are listed
			while (rs!=null && rs.next() && count<10) {
				pname=rs.getString("title");
				String val=rs.getString("value");
				// Titles longer than 21 characters are cut to their first 20; a title of exactly
				// 21 is kept whole. The value is rounded half up to a whole number, so 1234.5
				// prints as 1235.
				report_title=report_title+
						(pname.length()>21?pname.substring(0,20):pname)+
						";"+new BigDecimal(val).setScale(0,BigDecimal.ROUND_HALF_UP).toString()+"\n";
				count++;
			}
		    
			sc.log("report_title="+report_title);
			
		} catch (Exception e) {sc.log("stat_szamlak error:",e);report_title+=""+pname+count+"sornal";sc.log(report_title);return "";}

		sRet=report_title;
		return sRet;
	}

    /**
     * Like stat_megrendeles, but funcname selects the source: contr1 sums S_NE of ORD_OHC headers
     * per DOR month, contr2 sums UMA_SSKF values per D_T month. The default currency and its id
     * are read as one row and stored in ht. With any other funcname the title is empty and neither
     * query runs. Errors are logged with the row reached and give an empty string.
     */
    public static String stat_szamlak(Connection c, Hashtable ht, String funcname) {
        String firmname = "MyFirm";
        String report_title = "";
        String sRet = "";
        boolean isMobile = true;
        int count = 0;
        String pname = "";
        try {

            String mydateformat = (String)ht.get("dateformat");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            checkIdentifier(ht,"lang");
            checkIdentifier(ht,"session_schema");
            // executeQuery_row returns one result row as a Hashtable keyed by the column aliases,
            // so both the currency name and its id come from a single query.
            Hashtable defcurht = SQLE.executeQuery_row(
                                    dbl_sqltxt.decoder("SELECT {lang} AS par_default_currency,"+
                                                       "CAST(ID AS VARCHAR) AS par_default_currencyid "+
                                                       "FROM {session_schema}.ALL_REG "+
                                                       "WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY "+
                                                       "FROM {session_schema}.LAW_PAR_IDV "+
                                                       "WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE "+
                                    "IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))", ht)
                                     );
            String defcur = (String)defcurht.get("par_default_currency");
            String defcurid = (String)defcurht.get("par_default_currencyid");
            // Either value falls back to a fixed default when the lookup finds nothing.
            if (defcur == null) defcur="HUF";
            if (defcurid == null) defcurid="32";

            String[] par = new String[]{"type"};
            if (par != null)
            {
                for (int i=0;i<par.length;i++)
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter");
            }

            String lang = (String)ht.get("lang");
            if (lang == null) {lang = "HUN"; ht.put("lang",lang);}
            ht.put("langicon", lang.toLowerCase());
            String type = (String)ht.get("type");
            if (type != null && type.compareTo("mobil") != 0)
            {
            }

            if (((String)ht.get("session_schema")) == null) ht.put("session_schema","public");

            int iEltolas = ((Integer)ht.get("eltolas")).intValue();
            iEltolas*=-1;
            // Negated and mapped to month offsets as in stat_megrendeles: eltolas 0 gives offsets
            // -10 to -1, a ten-month window, and each step of eltolas moves it by ten months.
            String bd = datastore.DateTimeUtility.getMonthFirstDay(lang,(iEltolas+1) *-10);
            String ed = datastore.DateTimeUtility.getMonthLastDay(lang,(iEltolas *-10)-1);
            if (bd.compareTo(ed) == 0)
            {
                bd = datastore.DateTimeUtility.getBeforeMonthFirstDay(lang);
                ed = datastore.DateTimeUtility.getBeforeMonthLastDay(lang);
            }
            String sBasePeriod = bd+" - "+ed;
            ht.put("bd",bd);
            ht.put("ed",ed);

            //format informations to ht
            ResultSet rs = SQLE.executeQuery(
                                dbl_sqltxt.decoder(
                               "SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,"+
                                                 "JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L "+
                                                 "WHERE NI='{langicon}' AND IV=1",ht)
                               );
            if (rs != null && rs.next())
            {
                ht.put("timeformat",rs.getString("tf"));
                ht.put("dateformat",rs.getString("df"));
                ht.put("javadateformat",rs.getString("jdf"));
                ht.put("datedelimiter",rs.getString("dd"));
            }
            rs.close();

                Hashtable parht = new Hashtable();
                parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_list" , " 'uma_trade_lbl','menu_kimenoszamla',"+
                                          "'msg_month','stostore_frm_headsum',"+
                                          "'menu_controlling','orderitem_value_netto',"+
                                          "'uma_avg_price_abbr','uma_order_sum',"+
                                          "'uma_order_planned','uma_timeperiod_mon',"+
                                          "'uma_stat_hdr','menu_ordservice'");
                Hashtable par_langht = bl_law_mainservices.getlang_datalist(c,(Hashtable)parht);
                ht.putAll((Hashtable)par_langht.get("langht"));

            String sTitle = "";

            if (funcname.compareTo("contr1")==0)
                sTitle = (String)ht.get("menu_ordservice");
            else if (funcname.compareTo("contr2")==0)
                sTitle = (String)ht.get("menu_kimenoszamla");
            report_title = report_title + sTitle+" "+ht.get("uma_timeperiod_mon")+"\n";
            report_title = report_title + sBasePeriod+ht.get("uma_stat_hdr")+"\n";
            String order_sumval_title = (String)ht.get("orderitem_value_netto");
            String pname_title = (String)ht.get("msg_month");
            report_title = report_title + pname_title+";"+order_sumval_title+"\n";

            // The default currency and its id stay in ht, where the caller can read them after
            // this method returns.
            ht.put("defcur",defcur);
            ht.put("id_defcur",defcurid);

	        // contr1 takes headers in states 1, 2, 6 or 7 and builds its bounds with a fixed
	        // YYYY.MM.DD pattern, 00:00:00 and 23:59:59, so it does not depend on timeformat;
	        // contr2 parses the bare bd and ed with the language's timeformat.
	        if (funcname.compareTo("contr1")==0)
                rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                     "SELECT CAST(extract(YEAR FROM B.DOR) AS VARCHAR)||'/'||CAST(TRIM(to_char(extract(MONTH FROM DOR),'00'))  AS VARCHAR)  AS TITLE, "+
                     "ROUND(SUM(B.S_NE),0) AS value "+
                     "FROM {session_schema}.ORD_OHC B "+
                     "JOIN {session_schema}.ORD_CNDO CND ON CND.ID_REF=B.ID "+
                     "WHERE B.IV=1 "+
                     " AND B.ST IN ('1','2','6','7')"+
                     " AND  B.DOR BETWEEN to_timestamp('{bd} 00:00:00','YYYY.MM.DD HH24:MI.SS') "+
                                      "AND to_timestamp('{ed} 23:59:59','YYYY.MM.DD HH24:MI.SS') "+
                     "GROUP BY 1 ORDER BY 1", ht));
            else if (funcname.compareTo("contr2")==0)
                rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                    "SELECT CAST(extract(YEAR FROM B.D_T) AS VARCHAR)||'/'||CAST(TRIM(to_char(extract(MONTH FROM D_T),'00'))  AS VARCHAR)  AS TITLE, "+
                     "ROUND(SUM(CASE WHEN B.CB<>B.CL AND B.CL IS NOT NULL AND B.CL<>'' THEN B.VALN_CUR ELSE B.S_NE END),0) AS value "+

                     "FROM {session_schema}.UMA_SSKF B "+
                     "WHERE B.ID_SZ<>0 "+
                     " AND  B.D_T BETWEEN to_timestamp('{bd}','{timeformat}') "+
                                      "AND to_timestamp('{ed}','{timeformat}') "+
                     "GROUP BY 1 ORDER BY 1", ht));

            count = 0;
            while (rs != null && rs.next() && count <10)
            {
                pname = rs.getString("title");
                String val = rs.getString("value");

                // Same trimming and rounding as stat_megrendeles: a title over 21 characters keeps
                // its first 20, and values are rounded half up to whole units.
                report_title = report_title + (pname.length()>21?pname.substring(0,20):pname)+";"+(new BigDecimal(val)).setScale(0,BigDecimal.ROUND_HALF_UP).toString()+"\n";

                count++;
            }

            sc.log("report_title="+report_title);
        }
        catch (Exception e)
        {
            sc.log("stat_szamlak error:",e);
            // The logged text ends with the last title read and the row count, showing how far the
            // output got before the failure.
            report_title = report_title + pname+count + "sornal";
            sc.log(report_title);
            return "";
        }
        sRet = report_title;
        return sRet;
    }//end stat_szamlak

        /**
         * Turns the summary and period tables from getoutstand_data (funcname kintlevo) or
         * getdebit_data (tartozas) into text dated today: the report title, the date, a line
         * holding only a semicolon, then one name;amount currency line per summary row and per
         * period row. Any other funcname, or a null result from the data method, throws
         * msg_dbop_failed and the method returns an empty string after logging.
         */
        public static String get_kintlevoseg(Connection c, Hashtable ht, String funcname)
    {

        String report_title = "";
        try {

            checkIdentifier(ht,"lang");
            checkIdentifier(ht,"session_schema");
            String mydateformat = (String)ht.get("dateformat");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            String defcur = (String)SQLE.executeQuery_value(
                                    dbl_sqltxt.decoder("SELECT {lang} AS par_default_currency,"+
                                                         "CAST(ID AS VARCHAR) AS par_default_currencyid "+
                                                         "FROM {session_schema}.ALL_REG "+
                                                         "WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY "+
                                                         "FROM {session_schema}.LAW_PAR_IDV "+
                                                         "WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR "+
                                                         "WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))", ht)
                                    );

            if (defcur == null) defcur="HUF";

            Vector vPartnerIDs = new Vector();
            String[] par = new String[]{"type"};
            if (par != null)
            {
                for (int i=0;i<par.length;i++)
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter");
            }

            String lang = (String)ht.get("lang");
            if (lang == null) {lang = "HUN"; ht.put("lang",lang);}
            ht.put("langicon", lang.toLowerCase());
            String type = (String)ht.get("type");
            if (((String)ht.get("session_schema")) == null) ht.put("session_schema","public");
                // The report is as of today, so only the end date is printed as the period.
                String ed = datastore.DateTimeUtility.getSysDate(lang);
                String sBasePeriod = ed;

                //format informations to ht
                ResultSet rs = SQLE.executeQuery(
                                   dbl_sqltxt.decoder(
                                "SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,"+
                                                 "JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L "+
                                                 "WHERE NI='{langicon}' AND IV=1",ht)
                               );
                if (rs != null && rs.next())
                {
                    ht.put("timeformat",rs.getString("tf"));
                    ht.put("dateformat",rs.getString("df"));
                    ht.put("javadateformat",rs.getString("jdf"));
                    ht.put("datedelimiter",rs.getString("dd"));
                }
                rs.close();

                Hashtable dataht = null;
                if (funcname.compareTo("kintlevo") == 0)
                    dataht = getoutstand_data(c,ht);
                else if (funcname.compareTo("tartozas") == 0)
                    dataht = getdebit_data(c,ht);

                if (dataht == null) throw new Exception("msg_dbop_failed");

                // Only titles[1], the first v_sum table and the first v_period table are used. The
                // data methods always put one table into v_period, but v_sum is filled only when
                // the query returns total rows; when it is empty, get(0) throws and the method
                // returns an empty string.
                String[] report_titles = (String[])dataht.get("titles");
                String[] subtitles = (String[])dataht.get("subtitles");
                Vector v_jel = (Vector)dataht.get("v_jel");
                Vector v_sum = (Vector)dataht.get("v_sum");
                Vector v_period = (Vector)dataht.get("v_period");
                Vector v_max = (Vector)dataht.get("v_max");

                report_title = report_title+report_titles[1]+"\n";
                report_title = report_title+sBasePeriod+"\n";
                report_title = report_title+";\n";

                // The summary table is all strings from getNormalStringDtm: column 0 holds the
                // total label with its currency, column 1 the amount and column 2 the currency, in
                // both data methods.
                JelentesAdatok jel = (JelentesAdatok)v_sum.get(0);
                DefaultTableModel dtm = jel.getDtm();

                for (int i = 0; i < dtm.getRowCount(); i++)
                {
                    String val ="";
                    String pname = (String)dtm.getValueAt(i,0);
                    val = (String)dtm.getValueAt(i,1);

                    // Empty amounts stay empty. Others have all spaces removed before parsing, so
                    // 12 345 parses as 12345, are rounded half up to whole units and formatted
                    // again; if parsing fails, the raw cell text is printed instead.
                    if (val.compareTo("") != 0)
                    {
                        try
                        {
                            val = Jelentes2Pdf.getFormatNumberCell(new BigDecimal(val == null?"0":val.replace(" ","")).setScale(0,BigDecimal.ROUND_HALF_UP),0,false);
                        }
                        catch (Exception e)
                        {
                            val = (String)dtm.getValueAt(i,1);
                        }
                    }

                    String cur = (String)dtm.getValueAt(i,2);
                    report_title = report_title + pname + ";" + val + " " + cur + "\n";
                 }

                // Period rows hold the interval label, the amount and the currency in columns 0 to
                // 2; labels longer than 21 characters are cut to 20.
                jel = (JelentesAdatok)v_period.get(0);
                dtm = jel.getDtm();

                for (int i = 0; i < dtm.getRowCount(); i++)
                {
                    String val ="";
                    String pname = (String)dtm.getValueAt(i,0);
                    val = (String)dtm.getValueAt(i,1);

                    if (val.compareTo("") != 0)
                    {
                        try
                        {
                            val = Jelentes2Pdf.getFormatNumberCell(new BigDecimal(val == null?"0":val.replace(" ","")).setScale(0,BigDecimal.ROUND_HALF_UP),0,false);
                        }
                        catch (Exception e)
                        {
                            val = (String)dtm.getValueAt(i,1);
                        }
                    }

                    String cur = (String)dtm.getValueAt(i,2);
          pname = pname.length()>21?pname.substring(0,20):pname;
                    report_title = report_title + pname + ";" + val + " " + cur + "\n";
                 }

    } catch (Exception e)
        {sc.log("get_kintlevoseg error:",e);
        sc.log(report_title);
        return "";}
        String sRet = report_title;
        return sRet;
    }//end get_kintlevoseg

        /**
         * Lists every partner's detail rows from getoutstand_data (kintlevo_top10) or
         * getdebit_data (tartozas_top10) as text: both report titles, today's date, then for each
         * partner table a blank line, the partner name and one line per record with date, record
         * number, amount, currency and the day count in brackets. Every table in v_partners is
         * printed. Any other funcname or a failure gives an empty string after logging.
         */
        public static String get_kintlevoseg_top10(Connection c, Hashtable ht, String funcname)
    {

        String report_title = "";
        int indexSumlbl = 0,indexDate=0,indexSumval=0,indexCur=0,indexDay=0;
        try {

            String mydateformat = (String)ht.get("dateformat");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            String defcur = (String)SQLE.executeQuery_value(
                                    dbl_sqltxt.decoder("SELECT {lang} AS par_default_currency,"+
                                                         "CAST(ID AS VARCHAR) AS par_default_currencyid "+
                                                         "FROM {session_schema}.ALL_REG "+
                                                         "WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY "+
                                                         "FROM {session_schema}.LAW_PAR_IDV "+
                                                         "WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR "+
                                                         "WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))", ht)
                                    );

            if (defcur == null) defcur="HUF";

            Vector vPartnerIDs = new Vector();
            String[] par = new String[]{"type"};
            if (par != null)
            {
                for (int i=0;i<par.length;i++)
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter");
            }

            String lang = (String)ht.get("lang");
            if (lang == null) {lang = "HUN"; ht.put("lang",lang);}
            ht.put("langicon", lang.toLowerCase());
            String type = (String)ht.get("type");
            if (((String)ht.get("session_schema")) == null) ht.put("session_schema","public");
                String ed = datastore.DateTimeUtility.getSysDate(lang);
                String sBasePeriod = ed;

                //format informations to ht
                ResultSet rs = SQLE.executeQuery(
                                   dbl_sqltxt.decoder(
                                "SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,"+
                                                 "JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L "+
                                                 "WHERE NI='{langicon}' AND IV=1",ht)
                               );
                if (rs != null && rs.next())
                {
                    ht.put("timeformat",rs.getString("tf"));
                    ht.put("dateformat",rs.getString("df"));
                    ht.put("javadateformat",rs.getString("jdf"));
                    ht.put("datedelimiter",rs.getString("dd"));
                }
                rs.close();

                Hashtable dataht = null;
sc.log("FUNCNAME3="+funcname);
                if (funcname.compareTo("kintlevo_top10") == 0)
                {
                    dataht = getoutstand_data(c,ht);
                    // Column positions in the partner tables: in getoutstand_data's tables the
                    // record label is column 0, followed by date, amount, currency and days;
                    // getdebit_data's tables carry one more leading column, so the same fields sit
                    // one place to the right.
                    indexSumlbl = 0;indexDate=1;indexSumval=2;indexCur=3;indexDay=4;
                }
                else if (funcname.compareTo("tartozas_top10") == 0)
                {
                    dataht = getdebit_data(c,ht);
                    indexSumlbl = 1;indexDate=2;indexSumval=3;indexCur=4;indexDay=5;
                }
                if (dataht == null) throw new Exception("msg_dbop_failed");

                String[] report_titles = (String[])dataht.get("titles");
                String[] subtitles = (String[])dataht.get("subtitles");
                Vector v_jel = (Vector)dataht.get("v_jel");
                Vector v_partners = (Vector)dataht.get("v_partners");
sc.log("v_partners="+v_partners);
                report_title = report_title+report_titles[0]+"\n";
                report_title = report_title+report_titles[1]+"\n";
                report_title = report_title+sBasePeriod+"\n";

                for(int j=0;j<v_partners.size();j++)
                {
                    report_title = report_title+"\n";
                    JelentesAdatok jel = (JelentesAdatok)v_partners.get(j);
                    DefaultTableModel dtm = jel.getDtm();
                    String pname = jel.getSubtitle();
                    // The last row of a partner table is always a B sum row, because the data
                    // queries sort by partner name, currency and then ID, putting 'A' detail rows
                    // before the 'B' row; the record loop below therefore stops one row short of
                    // the end.
                    int index = dtm.getRowCount()-1;
                    String sum_lbl = (String)dtm.getValueAt(index,indexSumlbl);
                    String sumval = (String)dtm.getValueAt(index,indexSumval);
                    if (sumval.compareTo("") != 0)
                    {
                        sumval = Jelentes2Pdf.getFormatNumberCell(new BigDecimal(sumval == null?"0":sumval.replace(" ","")).setScale(0,BigDecimal.ROUND_HALF_UP),0,false);
                    }

                    String cur = (String)dtm.getValueAt(index,3);
                    report_title = report_title + pname+"\n";
                    for (int i = 0; i < dtm.getRowCount()-1; i++)
                    {
                        // Record numbers are padded with spaces and cut to 15 characters so the
                        // amounts line up: a 10-character number gets five trailing spaces, a
                        // 20-character one loses its last five.
                        String billnr = ((String)dtm.getValueAt(i,indexSumlbl))+"                ";
                        billnr=billnr.substring(0,15);
                        String billdate = (String)dtm.getValueAt(i,indexDate);
                        String val ="";
                        val = (String)dtm.getValueAt(i,indexSumval);

                        if (val.compareTo("") != 0)
                        {
                            val = Jelentes2Pdf.getFormatNumberCell(new BigDecimal(val == null?"0":val.replace(" ","")).setScale(0,BigDecimal.ROUND_HALF_UP),0,false);
                        }

                        cur = (String)dtm.getValueAt(i,indexCur);
                        String nap = (String)dtm.getValueAt(i,indexDay);
                        int inap=0;
                        // Rows whose day count does not parse as an integer are skipped, and rows
                        // with a negative count are not printed either.
                        try{
                            inap = Integer.valueOf(nap).intValue();
                        }
                        catch (NumberFormatException e)
                        {continue;}
                        if (inap >=0) report_title = report_title + billdate+" "+billnr+" "+ val + " " + cur + " (" + nap + ")"+"\n";
                     }
                }

        }
        catch (Exception e)
        {sc.log("get_kintlevoseg_top10 error:",e);
        sc.log(report_title);
        return "";}
        String sRet = report_title;
        return sRet;
    }//end get_kintlevoseg_top10

    /**
     * Holds one partner name and its values per currency; instances sort by the value in the
     * currency named by defcur, largest first, with partners lacking that currency after all
     * others. It is an inner class, so each instance needs an enclosing jelentes_services object,
     * and compareTo reads that object's defcur field.
     */
    class forg_top10 implements Comparable
    {
        String pname="";
        /**
         * One BigDecimal per currency name; Hashtable rejects null keys and values, so a null
         * currency makes put throw NullPointerException.
         */
        Hashtable<String, BigDecimal> valht = new Hashtable<>();

        public forg_top10(String pname,String strVal1,String cur)
        {
            this.pname=pname;
            BigDecimal val1;
            // A first value that does not parse is stored as 0, so the constructor itself does not
            // fail on bad text.
            try{val1 = new BigDecimal(strVal1);}
            catch (Exception e)
            {val1 = new BigDecimal("0");}
            valht.put(cur,val1);
        }
        public void setNextVal(String strVal,String cur)
        {
            // Unlike the constructor, a value that does not parse throws NumberFormatException to
            // the caller; a currency seen again replaces its earlier value.
            BigDecimal val=new BigDecimal(strVal);
            valht.put(cur,val);
        }
        // rendezés a defcur szerinti érték szerint
        public int compareTo(Object o)
        {
            // Trace with defcur HUF: values 500 and 200 give -1 times (500 compared with 200),
            // which is -1, so the 500 partner sorts first. A partner without a HUF value returns 1
            // against one that has it and goes after it, and two partners without HUF compare
            // equal.
            if (((forg_top10)o).valht.get(defcur) == null&&valht.get(defcur)==null) return 0;
            if (((forg_top10)o).valht.get(defcur) == null) return -1;
            if (valht.get(defcur)==null) return 1;
            return -1*((valht.get(defcur)).compareTo((BigDecimal)((forg_top10)o).valht.get(defcur)));
        }

        public String toString()
        {
            return pname+" "+valht;
        }
    }//end class forg_top10




    /**
     * Lists the ten largest partner totals for the month given by eltolas, one line per partner
     * and currency as name;value currency. Totals combine three sources per partner SID: delivery
     * lines, order items (ST other than 0) whose OFI_OC rows have no ID_MI, and planned orders
     * with ST='0'. Unlike the others this is an instance method; errors log the last name and row
     * count and return an empty string.
     */
    public String get_uma_forglista_top10(Connection c,Hashtable ht) {
        String firmname="MyFirm";
        String report_title="";
        String sRet="";
        boolean isMobile=true;

        int count=0;
        String pname="";
        try {
            checkIdentifier(ht,"lang");
            checkIdentifier(ht,"session_schema");
            String mydateformat=(String)ht.get("dateformat");
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String defcur=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
                    "SELECT {lang} AS par_default_currency,CAST(ID AS VARCHAR) AS par_default_currencyid " +
                    "FROM {session_schema}.ALL_REG " +
                    "WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY FROM {session_schema}.LAW_PAR_IDV " +
                                  "WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))",ht));
            if (defcur==null) {
                defcur="HUF";
            }

            Vector v=new Vector();
            String [] par={"type"};
            if (par!=null) {
                for (int i=0;i<par.length;i++) {
                    if (ht.get(par[i])==null)
                        throw new Exception("empty_parameter");
                }
            }

            String lang=(String)ht.get("lang");
            if (lang==null) {
                lang="HUN";
                ht.put("lang",lang);
            }
            ht.put("langicon",lang.toLowerCase());
            String type=(String)ht.get("type");
            if (type!=null && type.compareTo("mobil")!=0){
            }
            if (ht.get("session_schema")==null)
                ht.put("session_schema","public");


            // eltolas is unboxed directly, so a missing value throws and the method returns an
            // empty string; when the first and last day coincide, the current month is used.
            int iEltolas =(Integer)ht.get("eltolas");

            String bd=DateTimeUtility.getMonthFirstDay(lang,iEltolas);
            String ed=DateTimeUtility.getMonthLastDay(lang,iEltolas);

            if (bd.compareTo(ed)==0) {
                bd=DateTimeUtility.getCurMonthFirstDay(lang);
                ed=DateTimeUtility.getCurMonthLastDay(lang);
            }

            String sBasePeriod=bd+" - "+ed;
            ht.put("bd",bd);
            ht.put("ed",ed);

            ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1",ht));
            if (rs!=null && rs.next()) {
                ht.put("timeformat",rs.getString("tf"));
                ht.put("dateformat",rs.getString("df"));
                ht.put("javadateformat",rs.getString("jdf"));
                ht.put("datedelimiter",rs.getString("dd"));
            }
            rs.close();
            firmname=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1",ht));
            Hashtable parht=new Hashtable();

            //(partner)
            parht=new Hashtable();
            parht.put("lang",ht.get("lang"));
            parht.put("search_list"," 'uma_trade_lbl','stkpartnertable_frm_name','orderitem_value_netto','stostore_frm_headsum','uma_delivery_sum','uma_sumnet_abbr','uma_avg_price_abbr','uma_order_sum','uma_order_planned'");
            Hashtable par_langht=bl_law_mainservices.getlang_datalist(c,parht);

            ht.putAll((Hashtable)par_langht.get("langht"));

            report_title+=(String)ht.get("uma_trade_lbl") +"\n" ;

            report_title+=sBasePeriod+" TOP 10"+"\n";

            String order_sumval_title=(String)ht.get("orderitem_value_netto");
            String pname_title=(String)ht.get("stkpartnertable_frm_name");

            report_title+=pname_title+";"+order_sumval_title+"\n";

            // The inner branches return partner SID, value and currency; the outer query joins
            // v_stk_partner_lst, sums per partner name and currency, and sorts by value
            // descending, so the loop below takes the top ten rows. A partner with two currencies
            // appears once per currency.
            rs=SQLE.executeQuery(dbl_sqltxt.decoder(
             "SELECT P.N AS name,ROUND(SUM(value),2) AS value,cur FROM "
                + "("
                //bizbosra
                + "SELECT KSZF.VP_SID AS SID_PO,SUM(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 "
                + "THEN OI.PR ELSE KSZT.NAR END*OFIO.NET) AS value,COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS cur "
                + "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 "
                + "AND ((MD >= to_timestamp('{bd} 00:00:00','{timeformat}') ) "
                + "AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A "
                //cikk tetelek
                + "JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID "
                + "JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID "
                + "JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "
                //SZT
                + "LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI "
                + "LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ  "
                //Rendelés
                + "LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID "
                + "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "
                + "LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "
                + "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "
                //Nem szolgaltatas
                + "WHERE KSZT.NAR IS NOT NULL OR OI.PR IS NOT NULL "
                + "GROUP BY 1,3 "

                + "UNION "

                //a számlák alapján
                + "SELECT OH.SID_PO,SUM(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 "
                + "THEN OI.PR ELSE KSZT.NAR END*OFIO.NET) AS value,COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS cur "
                + "FROM (SELECT * FROM {session_schema}.ORD_OHC WHERE IV=1 AND ST<>'0' "
                + "AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "
                + "JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "
                + "JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI IS NULL AND OFIO.ID_OI=OI.ID "
                + "JOIN {session_schema}.STK_M M ON OFIO.M_SID=M.SID AND M.IV=1 JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "
                + "LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI "
                + "LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ "
                + "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "
                + "LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "
                + "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID   "
                + "GROUP BY 1,3 "


                //Nem rendeles
                + "UNION "
                + "SELECT OH.SID_PO,SUM(OI.PR*OI.NETO) AS value,COALESCE(O_REG.{lang},'') AS cur "
                + "FROM (SELECT * FROM {session_schema}.ORD_OHC WHERE IV=1 AND ST='0' "
                + "AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "
                + "JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "
                + "JOIN {session_schema}.STK_M M ON OI.SID_M=M.SID AND M.IV=1 JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "
                + "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "
                + "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "
                + "GROUP BY 1,3) A "
                //Partner
                + "JOIN {session_schema}.v_stk_partner_lst P ON P.SID=A.SID_PO  "

                + "GROUP BY 1,cur ORDER BY 2 desc,1,CUR"

            ,ht));

            while (rs!=null && rs.next() && count<10) {
                pname=rs.getString("name");

                String val=rs.getString("value");

                // Values are rounded half up to whole units before formatting; an empty string is
                // printed as it is.
                if (val.compareTo("")!=0) {
                    val=Jelentes2Pdf.getFormatNumberCell((new BigDecimal(val==null?"0":val)).setScale(
                            0,BigDecimal.ROUND_HALF_UP)
                             ,0
                             ,false);
                }

                String cur=rs.getString("cur");

                // Names longer than 17 characters are cut to 16, a shorter limit than the 20 used
                // by the other lists.
                report_title+=(  (pname.length()>17?pname.substring(0,16):pname)
                                +";"
                                +val
                                +" "+cur+"\n");

                count++;

            }

            sc.log("report_title="+report_title);
        } catch (Exception e) {
            sc.log("get_uma_forglista_top10 error:",e);

            report_title+=(pname+count+"sornal");
            sc.log(report_title);

            return "";
        }

        sRet=report_title;
        return sRet;
    }

    /**
     * Lists the ten partners with the largest summed line values (NAR times MEN, each line rounded
     * to two places, a null NAR counting as 0) from UMA_SSKF headers whose D_T falls in the
     * eltolas month, falling back to the current month when both ends coincide. Output layout and
     * error handling match get_uma_forglista_top10, with names cut at 20 characters.
     */
    public static String get_billlista_top10(Connection c,Hashtable ht) {
        String firmname="MyFirm";
        String report_title="";
        String sRet="";
        boolean isMobile=true;

        int count=0;
        String pname="";
        try {
            checkIdentifier(ht,"lang");
            checkIdentifier(ht,"session_schema");
            String mydateformat=(String)ht.get("dateformat");
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String defcur=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
                    "SELECT {lang} AS par_default_currency,CAST(ID AS VARCHAR) AS par_default_currencyid " +
                    "FROM {session_schema}.ALL_REG " +
                    "WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY FROM {session_schema}.LAW_PAR_IDV " +
                                  "WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))",ht));
            if (defcur==null) {
                defcur="HUF";
            }

            String [] par={"type"};
            if (par!=null) {
                for (int i=0;i<par.length;i++) {
                    if (ht.get(par[i])==null)
                        throw new Exception("empty_parameter");
                }
            }

            String lang=(String)ht.get("lang");
            if (lang==null) {
                lang="HUN";
                ht.put("lang",lang);
            }
            ht.put("langicon",lang.toLowerCase());
            String type=(String)ht.get("type");
            if (type!=null && type.compareTo("mobil")!=0){
            }
            if (ht.get("session_schema")==null)
                ht.put("session_schema","public");


            int iEltolas =(Integer)ht.get("eltolas");

            String bd=DateTimeUtility.getMonthFirstDay(lang,iEltolas);
            String ed=DateTimeUtility.getMonthLastDay(lang,iEltolas);

            if (bd.compareTo(ed)==0) {
                bd=DateTimeUtility.getMonthFirstDay(lang,0);
                ed=DateTimeUtility.getMonthLastDay(lang,0);
            }


            String sBasePeriod=bd+" - "+ed;
            ht.put("bd",bd);
            ht.put("ed",ed);

            ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1",ht));
            if (rs!=null && rs.next()) {
                ht.put("timeformat",rs.getString("tf"));
                ht.put("dateformat",rs.getString("df"));
                ht.put("javadateformat",rs.getString("jdf"));
                ht.put("datedelimiter",rs.getString("dd"));
            }
            rs.close();
            firmname=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1",ht));
            Hashtable parht=new Hashtable();

            //(partner)
            parht=new Hashtable();
            parht.put("lang",ht.get("lang"));
            parht.put("search_list"," 'uma_trade_lbl','stkpartnertable_frm_name','orderitem_value_netto','stostore_frm_headsum','uma_delivery_sum','uma_sumnet_abbr','uma_avg_price_abbr','uma_order_sum','uma_order_planned'");
            Hashtable par_langht=bl_law_mainservices.getlang_datalist(c,parht);

            ht.putAll((Hashtable)par_langht.get("langht"));

            report_title+=(String)ht.get("uma_trade_lbl") +"\n" ;

            report_title+=sBasePeriod+" TOP 10"+"\n";

            String order_sumval_title=(String)ht.get("orderitem_value_netto");
            String pname_title=(String)ht.get("stkpartnertable_frm_name");

            report_title+=pname_title+";"+order_sumval_title+"\n";
            // Grouping by both partner name and SID keeps two partners that share a name on
            // separate rows; ORDER BY 2 desc sorts by value so the first ten rows are the largest.
            rs=SQLE.executeQuery(dbl_sqltxt.decoder(
              "(SELECT P.N  AS pname,SUM(ROUND(CASE WHEN F.NAR IS NULL THEN 0 ELSE F.NAR END *F.MEN,2)) AS value,COALESCE(KSZ_REG.hun,'') AS cur FROM {session_schema}.UMA_SSKF SZ "
            + " JOIN (SELECT ID,NAR,AT_SID,ID_SZ,MEN FROM {session_schema}.UMA_SSKT) F ON F.ID_SZ=SZ.ID "
            + " JOIN {session_schema}.v_stk_partner_lst P ON P.SID=SZ.VP_SID "
            + " LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON SZ.PZ_ID=KSZ_REG.ID "
            + "WHERE SZ.D_T BETWEEN to_timestamp('{bd}','{timeformat}') AND to_timestamp('{ed}','{timeformat}') "
            + "GROUP BY P.N,P.SID,KSZ_REG.hun ) "
            + "ORDER BY 2 desc"
            ,ht));



            while (rs!=null && rs.next() && count<10) {
                pname=rs.getString("pname");

                String val=rs.getString("value");

                if (val.compareTo("")!=0) {
                    val=Jelentes2Pdf.getFormatNumberCell((new BigDecimal(val==null?"0":val)).setScale(
                            0,BigDecimal.ROUND_HALF_UP)
                             ,0
                             ,false);
                }

                String cur=rs.getString("cur");

                report_title+=(  (pname.length()>21?pname.substring(0,20):pname)
                                +";"
                                +val
                                +" "+cur+"\n");

                count++;
            }

            sc.log("report_title="+report_title);
        } catch (Exception e) {
            sc.log("get_billlista_top10 error:",e);

            report_title+=(pname+count+"sornal");
            sc.log(report_title);

            return "";
        }

        sRet=report_title;
        return sRet;
    }

    /**
     * Renders the getoutstand_data tables into a PDF under the reports directory and returns its
     * file name in the QueryResponse under pdfname. On failure the response carries the error
     * message, success false and status 4. The directory is the bejovoeszamladir init parameter
     * with its last three path segments removed and /letters/reports/ appended.
     */
    public static QueryResponse get_uma_kiegy_pdf(Connection c,Hashtable ht) {
        QueryResponse qr=new QueryResponse();

        try {
            Hashtable dataht=getoutstand_data(c,ht);
            if (dataht==null)
                throw new Exception("msg_dbop_failed");

            String [] report_titles=(String[])dataht.get("titles");

            String [] subtitles=(String[])dataht.get("subtitles");

            Vector v_jel=(Vector)dataht.get("v_jel");


            JelentesAdatokLista jal=new JelentesAdatokLista(report_titles,subtitles,v_jel);
            sc.log("1jal="+jal);
            String dir = prov_Logger.getInitParameter("bejovoeszamladir");
            // Each lastIndexOf and substring pair drops the text from the last slash on:
            // /srv/app/in/inv becomes /srv/app/in, then /srv/app, then /srv, and
            // /srv/letters/reports/ after concat. A trailing slash counts as an empty segment, and
            // a path with fewer than three slashes makes substring throw, ending in the failure
            // response.
            int index=dir.lastIndexOf("/");
            dir=dir.substring(0,index);
            index=dir.lastIndexOf("/");
            dir=dir.substring(0,index);
            index=dir.lastIndexOf("/");
            dir=dir.substring(0,index);

            dir=dir.concat("/letters/reports/");

            String lang=(String) ht.get("lang");
            make_searchname sn=new make_searchname(lang);
            // The file name is report_, today's date with whitespace removed as defined by
            // make_searchname, an underscore, a random UUID and .pdf; the UUID keeps names from
            // separate calls apart.
            String pdfname="report_"+DateTimeUtility.getSysDate(lang).replaceAll(sn.getWhitespace(),"")+"_"+java.util.UUID.randomUUID().toString()+".pdf";
            sc.log("pdfname="+dir+pdfname);
            if (!Jelentes2Pdf.makePdf(dir+pdfname, jal))
                throw new Exception("msg_dbop_failed");

            qr.addElement("pdfname",pdfname);
        } catch (Exception e) {
            sc.log("get_contr_report_into_vector error:",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

	// Builds the debit report: per-partner tables, totals, the largest debtors and the
	// outstanding and future amounts per date interval. Returns null on any error.
	public static Hashtable getdebit_data(Connection c, Hashtable ht) {
		// Result keys: v_jel holds every table in print order, v_sum, v_period, v_max and
		// v_partners hold the groups separately, titles holds the firm name and report title, and
		// subtitles the date line. The report date ed is set to today, replacing any ed already in
		// ht.
		Hashtable retht=new Hashtable();
		String firmname="MyFirm";
		String report_title="JEL - Jelentesek";
		boolean isMobile=true;
		try
		{
			Vector v=new Vector();
			Vector v_sum=new Vector();
			Vector v_max=new Vector();
			Vector v_jel=new Vector();
			Vector v_head=new Vector();
			Vector v_sumhead=new Vector();
			DefaultTableModel dtm=null;
			String []par={"type"};
			if (par!=null)
				for (int i=0;i<par.length;i++)
				{
					if (ht.get(par[i])==null)
						throw new Exception("empty_parameter");
				}
			String lang=(String)ht.get("lang");
			if (lang==null)
			{
				lang="HUN";
				ht.put("lang", lang);
			}
			ht.put("langicon", lang.toLowerCase());
			String type=(String)ht.get("type");
			// isMobile is true from its declaration, so the last query column is dropped from
			// every partner table whatever type holds.
			if (type!=null&&type.compareTo("mobil")==0)
				isMobile=true;
			if (ht.get("session_schema")==null)
				ht.put("session_schema","public");
			checkIdentifier(ht,"lang");
			checkIdentifier(ht,"session_schema");
			ht.put("ed", getsysdate(lang));
			String mydateformat=(String)ht.get("dateformat");
			dblayer.dbl_sqlexecute SQLE=new dblayer.dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));	
			ResultSet rs=SQLE.executeQuery(dblayer.dbl_sqltxt.decoder("SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1", ht));
			if (rs!=null&&rs.next()) {
				ht.put("timeformat",rs.getString("tf"));
				ht.put("dateformat",rs.getString("df"));
				ht.put("javadateformat",rs.getString("jdf"));
				ht.put("datedelimiter",rs.getString("dd"));				
			}
			firmname=(String) SQLE.executeQuery_value(dblayer.dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1", ht));
			String sBasePeriod=(String) ht.get("ed");
			
			
			Hashtable parht=null;
			parht=new Hashtable();
			parht.put("lang", ht.get("lang"));
			// The labels fetched here are also SQL text: after putAll, {multielem_frm_sumval} and
			// {uma_ssb_debit_sum} in the main query are filled from them, so this lookup must run
			// before that query.
			parht.put("search_list", "'msg_name_hdr','multielem_frm_sumval','menu_debit_report','msg_partnername_hdr','umasskf_frm_sskf_pz_id','umasskf_frm_sskf_vp_sz_id_val_lkp','umasskf_frm_sskf_d_f','umasskf_outstand_expday','uma_ssb_debit_hdr','uma_ssb_debit_sum','uma_ssk_outstand_avg_day','uma_ssb_debit_max','msg_note_hdr','msg_date_hdr','multihead_frm_number','msg_dateinterval','umassk_outstand_ask6','uma_ssb_debit_hdr','umassbf_frm_belsosorszam','umassbf_frm_ssbf_p_id_sz','umassb_debitfuture'");
			parht=bl_law_mainservices.getlang_datalist(c, parht);
			ht.putAll((Hashtable)parht.get("langht"));

			//Tartozasok datumkoz szerint
			report_title=(String)ht.get("menu_debit_report");
			String sSumTitle=(String) ht.get("uma_ssb_debit_sum");
			// One UNION query yields three row kinds, sorted by partner name, currency, ID and
			// record label: A rows, one per UMA_SSBF record dated before ed's end where S_BR
			// exceeds KIEO in the direction of S_BR's sign, with its S_BR-KIEO and days from D_F
			// to ed; B rows, one per partner and currency with the sum and average days; and C
			// rows, one per currency with the overall sum, named ZZZZZZZZZZ. The ID prefix tells
			// the loop below which kind a row is.
			DefaultTableModel dtm_full=SQLE.executeQuery_tableview(dblayer.dbl_sqltxt.decoder("(SELECT  'A'||CAST(F.KP_SID AS VARCHAR) AS ID,VP.N AS stkpartner_frm_name,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS umassbf_frm_belsosorszam,F.P_ID_SZ AS umassbf_frm_ssbf_p_id_sz,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.S_BR-F.KIEO AS uma_ssb_debit_hdr,PZ.{lang} AS umasskf_frm_sskf_pz_id, to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,F.NPCMT AS msg_note_hdr  FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 AND D_F  < to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID) UNION (SELECT  'B'||CAST(F.KP_SID AS VARCHAR) AS ID,VP.N AS stkpartner_frm_name,'{multielem_frm_sumval}' AS umassbf_frm_belsosorszam,'' AS umassbf_frm_ssbf_p_id_sz,' ' AS umasskf_frm_sskf_d_f,SUM(F.S_BR-F.KIEO) AS uma_ssb_debit_hdr,PZ.{lang} AS umasskf_frm_sskf_pz_id, ROUND(AVG(to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}')),0) AS umasskf_outstand_expday,' ' AS msg_note_hdr  FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 AND D_F  < to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID GROUP BY F.KP_SID,VP.N,PZ.{lang}) UNION (SELECT  'C999999999' AS ID,'ZZZZZZZZZZ' AS stkpartner_frm_name,'{uma_ssb_debit_sum} '||PZ.{lang} AS umassbf_frm_belsosorszam,'' AS umassbf_frm_ssbf_p_id_sz,' ' AS umasskf_frm_sskf_d_f,SUM(F.S_BR-F.KIEO) AS uma_ssb_debit_hdr,PZ.{lang} AS umasskf_frm_sskf_pz_id, ROUND(AVG(to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}')),0) AS umasskf_outstand_expday,' ' AS msg_note_hdr  FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 AND D_F  < to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) ) F  LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID GROUP BY PZ.{lang}) ORDER BY 2,6,1,3", ht)
					,"partnername");
			
			int colcount=dtm_full.getColumnCount();
			colcount=isMobile?colcount-1:colcount;//Kiveszi az utolso oszlopot
			// Headers start at column 2, skipping the ID and partner name, and use the label
			// fetched under the column name when there is one, otherwise the raw column name.
			for (int i=2;i<colcount;i++)
			{
				String colname=dtm_full.getColumnName(i);
				String collabel=(String)ht.get(colname);
				v_head.add(collabel==null?colname:collabel);
			}
			v_sumhead.addAll(v_head);
			// The totals table shares these headers except the first, which becomes the name
			// label.
			v_sumhead.setElementAt(ht.get("msg_name_hdr"), 0);
			String sPrevPartner="";
			dtm=null;
			boolean isSum=false;
			String sMaxPartner1="";
			String sMaxPartner2="";
			String sMaxPartner3="";
			BigDecimal bdMax1=new BigDecimal(0);
			BigDecimal bdMax2=new BigDecimal(0);
			BigDecimal bdMax3=new BigDecimal(0);
			int iAvgDay1=0;
			int iAvgDay2=0;
			int iAvgDay3=0;
			String sMaxCur1="";
			String sMaxCur2="";
			String sMaxCur3="";
			for (int i=0;i<dtm_full.getRowCount();i++)
			{
				String sPartner=dtm_full.getValueAt(i, 1).toString();
				// Rows arrive grouped by partner name; on each change the finished table goes to v
				// (partner tables) or v_sum (totals) and a fresh table starts with the matching
				// headers.
				if (sPrevPartner.compareTo(sPartner)!=0)
				{
					if (dtm!=null)//Nem elso rekord
					{
						// Each width array has one entry per column: six when the note column is
						// dropped, seven otherwise.
						JelentesAdatok pdf_elem=new JelentesAdatok(getNormalStringDtm(dtm),isMobile?new int[]{2,2,2,2,1,1}:new int[]{2,2,2,2,1,1,2},isSum?sSumTitle:sPrevPartner,"  ");
						if (isSum)
						{
							v_sum.add(pdf_elem);//Totalist hozzaadas
							dtm=null;//Uj tablazat
						}
						else
						{
							v.add(pdf_elem);
							dtm=null; 
						}
					}
					//uj tablazat kerul sorrendbe
					sPrevPartner=sPartner;
					// Once a C row is seen, isSum stays true, so every later row lands in the
					// totals table; all C rows carry one name and thus form a single group.
					if (((a_TableCellData)dtm_full.getValueAt(i,0)).getId().startsWith("C"))//Kulon lista kerul ossze
					{
						isSum=true;
						utilities.prov_Logger.log("issum");
					}
					dtm=new DefaultTableModel(isSum?v_sumhead:v_head,0);
				}
				// Top-three tracking over B rows: a value enters a rank only if it is strictly
				// larger and has the same currency as that rank or the rank is still empty, and
				// lower ranks shift down. Trace: rank 1 holds 500 HUF; a B row of 800 EUR fails
				// rank 1 on currency, beats the empty rank 2 (0), and the old rank 2 moves to rank
				// 3.
				if (((a_TableCellData)dtm_full.getValueAt(i,0)).getId().startsWith("B"))//Partnerenkenti osszesito sor
				{
					BigDecimal bdVal=new BigDecimal(dtm_full.getValueAt(i, 5).toString());
					String sCur=dtm_full.getValueAt(i, 6).toString();
					if (bdVal.compareTo(bdMax1)==1&&(sCur.compareTo(sMaxCur1)==0||sMaxCur1.length()==0))
					{
						//Rang 1-nel nagyobb, mint eddig
						bdMax3=bdMax2;
						sMaxCur3=sMaxCur2;
						sMaxPartner3=sMaxPartner2;
						iAvgDay3=iAvgDay2;
						bdMax2=bdMax1;
						sMaxCur2=sMaxCur1;
						sMaxPartner2=sMaxPartner1;
						iAvgDay2=iAvgDay1;
						bdMax1=bdVal;
						sMaxPartner1=sPartner;
						// Column 7 holds the average days; new Integer throws on text that is not
						// a plain integer, which fails the whole method with null.
						iAvgDay1=new Integer(dtm_full.getValueAt(i, 7).toString());
						sMaxCur1=sCur;
					}
					else if (bdVal.compareTo(bdMax2)==1&&(sCur.compareTo(sMaxCur2)==0||sMaxCur2.length()==0))
					{
						bdMax3=bdMax2;
						sMaxCur3=sMaxCur2;
						sMaxPartner3=sMaxPartner2;
						iAvgDay3=iAvgDay2;
						bdMax2=bdVal;
						sMaxCur2=sCur;
						sMaxPartner2=sPartner;
						iAvgDay2=new Integer(dtm_full.getValueAt(i, 7).toString());						
					}
					else if (bdVal.compareTo(bdMax3)==1&&(sCur.compareTo(sMaxCur3)==0||sMaxCur3.length()==0))
					{
						bdMax3=bdVal;
						sMaxPartner3=sPartner;
						iAvgDay3=new Integer(dtm_full.getValueAt(i, 7).toString());
						sMaxCur3=sCur;
					}
				}
				Vector v_row=new Vector();
				// Copies columns 2 up to colcount, the same range the headers were built from, so
				// rows and headers line up.
				for (int j=2;j<colcount;j++)//ID ne kerüljön bele
					v_row.add(dtm_full.getValueAt(i, j));
				dtm.addRow(v_row);
			}
			// After the loop the last open table is flushed. If it is the totals table, columns 2
			// and 1 are removed from each row and from the header in that order, so the second
			// removal is not shifted by the first, leaving label, amount, currency and days; the
			// last header then becomes the average-day label.
			if (dtm!=null&&dtm.getRowCount()>0)
			{
				if (!isSum)
				{
					JelentesAdatok pdf_elem=new JelentesAdatok(getNormalStringDtm(dtm),isMobile?new int[]{2,2,2,2,1,1}:new int[]{2,2,2,2,1,1,2},sPrevPartner,"   ");
					v.add(pdf_elem);
				}
				else
				{
					Vector v_data=dtm.getDataVector();
					for (int i=0;i<v_data.size();i++)
					{
						Vector v_row=(Vector)v_data.get(i);
						v_row.remove(2);
						v_row.remove(1);
						v_data.setElementAt(v_row, i);
					}
					//Az osszesito tablazatbol kimarad a 2. es 3. oszlop
					v_sumhead.remove(2);
					v_sumhead.remove(1);
					v_sumhead.setElementAt(ht.get("uma_ssk_outstand_avg_day"),v_sumhead.size()-1);
					dtm.setDataVector(v_data, v_sumhead);
					JelentesAdatok pdf_elem=new JelentesAdatok(getNormalStringDtm(dtm),isMobile?new int[]{2,2,2,1}:new int[]{2,2,2,1,1},sSumTitle,"   ");
					v_sum.add(pdf_elem);
				}
			}
			String sMaxTitle=(String)ht.get("uma_ssb_debit_max");
			Vector v_headmax=new Vector();
			v_headmax.add(ht.get("msg_partnername_hdr"));
			v_headmax.add(ht.get("uma_ssb_debit_hdr"));
			v_headmax.add(ht.get("umasskf_frm_sskf_pz_id"));
			v_headmax.add(ht.get("uma_ssk_outstand_avg_day"));
			
			// The top-three table always has three rows; ranks never filled show an empty name, 0,
			// no currency and 0 days.
			Vector v_row=new Vector();
			dtm=new DefaultTableModel(v_headmax,0);
			v_row.add(sMaxPartner1);
			v_row.add(bdMax1);
			v_row.add(sMaxCur1);
			v_row.add(iAvgDay1);
			dtm.addRow(v_row);
			v_row=new Vector();
			v_row.add(sMaxPartner2);
			v_row.add(bdMax2);
			v_row.add(sMaxCur2);
			v_row.add(iAvgDay2);
			dtm.addRow(v_row);
			v_row=new Vector();
			v_row.add(sMaxPartner3);
			v_row.add(bdMax3);
			v_row.add(sMaxCur3);
			v_row.add(iAvgDay3);
			dtm.addRow(v_row);
			JelentesAdatok pdf_elem=new JelentesAdatok(getNormalStringDtm(dtm),new int[] {3,3,1,1},sMaxTitle,"    ");
			v_max.add(pdf_elem);

			
			//Tartozasok periodusonkent
			Vector v_interval=bl_list_services.getoutstandtitles(c, ht);
			String title="msg_dateinterval";
			parht=new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_name", "umassk_outstand");
			// The interval labels are fetched by search_name and merged into ht, where the loop
			// below looks them up under keys built from the bounds; a missing label becomes an
			// empty string.
			parht=bl_law_mainservices.getlang_data(c, parht);
			ht.putAll((Hashtable)parht.get("langht"));
			String sqltxt="";
			for (int j=0;j<v_interval.size();j++)
			{
				String startstr=((String)((Vector)v_interval.get(j)).get(0)).trim();
				String endstr=((String)((Vector)v_interval.get(j)).get(1)).trim();
				String s="";
				int istart=0;int iend=100;
				try{istart=new Integer(startstr);}catch(NumberFormatException ex){istart=0;}
				startstr=String.valueOf(istart);
				try{iend=new Integer(endstr);}catch(NumberFormatException ex){iend=100;}
				startstr=String.valueOf(istart);endstr=String.valueOf(iend);
				if (j==0)
				{
					// wherecond, debittitle and debitname are rewritten in ht for each interval,
					// and decoder runs right away, so each UNION branch keeps its own values.
					ht.put("wherecond", dblayer.dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')<="+endstr,ht));
					ht.put("debittitle", "*_"+endstr);
					s=(String)ht.get("umassk_outstand_"+endstr);
					ht.put("debitname",s==null?"":s);
				}
				else if (j==v_interval.size()-1)
				{
					ht.put("wherecond", dblayer.dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')>="+startstr,ht));
					ht.put("debittitle", startstr+"_*");
					s=(String)ht.get("umassk_outstand"+startstr+"_");
					ht.put("debitname",s==null?"":s);
				}					
				else
				{
					ht.put("wherecond", dblayer.dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}') BETWEEN "+startstr+" AND "+endstr,ht));
					ht.put("debittitle", startstr+"_"+endstr);
					s=(String)ht.get("umassk_outstand"+startstr+"_"+endstr);
					ht.put("debitname",s==null?"":s);
				}

				// Each branch sums S_BR-KIEO, KIEO and S_BR per currency for the records in its
				// interval, using the same selection as the A rows above.
				sqltxt+=(j>0?" UNION ":"")+"("+dblayer.dbl_sqltxt.decoder("SELECT '{debittitle}' AS ID, '{debitname}' AS TITLE,SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,PZ.{lang} AS umasskf_frm_sskf_pz_id FROM {session_schema}.UMA_SSBF A JOIN {session_schema}.ALL_REG PZ ON A.PZ_ID=PZ.ID WHERE ID_SZ<>0   AND D_F < to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) {wherecond} GROUP BY 1,2,PZ.{lang}", ht,false)+")";
			}
			Vector v_period=new Vector();
			Vector v_periodhead=new Vector();
			v_periodhead.add(ht.get("msg_name_hdr"));
			v_periodhead.add(ht.get("uma_ssb_debit_hdr"));
			v_periodhead.add(ht.get("umasskf_frm_sskf_pz_id"));
			String sPeriodOutstandTitle=(String) ht.get("umassk_outstand_ask6");
			DefaultTableModel perioddtm=SQLE.executeQuery_tableview(sqltxt,title);
			dtm=new DefaultTableModel(v_periodhead,0);
			// Cell 0 yields the interval label through getTitle, cell 1 the amount and cell 4 the
			// currency, matching the three headers built above.
			for (int i=0;i<perioddtm.getRowCount();i++)
			{
				v_row=new Vector();
				v_row.add(((a_TableCellData)perioddtm.getValueAt(i, 0)).getTitle());
				v_row.add(perioddtm.getValueAt(i, 1));
				v_row.add(perioddtm.getValueAt(i, 4));//Penznem
				dtm.addRow(v_row);
			}
			pdf_elem=new JelentesAdatok(getNormalStringDtm(dtm),new int[] {3,3,1},sPeriodOutstandTitle,"    ");
			v_period.add(pdf_elem);
			//Kovetelesek periodusonkent
			
			title="msg_dateinterval";
			parht=new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_name", "umassb_debitfuture");
			parht=bl_law_mainservices.getlang_data(c, parht);
			ht.putAll((Hashtable)parht.get("langht"));
			sqltxt="";
			// The future section mirrors the overdue one with the day difference reversed (D_F
			// minus ed) and only records whose D_F is at or after ed's end.
			for (int j=0;j<v_interval.size();j++)
			{
				String startstr=((String)((Vector)v_interval.get(j)).get(0)).trim();
				String endstr=((String)((Vector)v_interval.get(j)).get(1)).trim();
				String s="";
				int istart=0;int iend=100;
				try{istart=new Integer(startstr);}catch(NumberFormatException ex){istart=0;}
				startstr=String.valueOf(istart);
				try{iend=new Integer(endstr);}catch(NumberFormatException ex){iend=100;}
				startstr=String.valueOf(istart);endstr=String.valueOf(iend);
				if (j==0)
				{
					ht.put("wherecond", dblayer.dbl_sqltxt.decoder(" AND to_date(to_char(D_F,'{dateformat}'),'{dateformat}')-to_date('{ed}','{dateformat}')<="+endstr,ht));
					ht.put("debittitle", "*_"+endstr);
					s=(String)ht.get("umassb_debitfuture"+endstr);
					ht.put("debitname",s==null?"":s);
				}
				else if (j==v_interval.size()-1)
				{
					ht.put("wherecond", dblayer.dbl_sqltxt.decoder(" AND to_date(to_char(D_F,'{dateformat}'),'{dateformat}')-to_date('{ed}','{dateformat}')>="+startstr,ht));
					ht.put("debittitle", startstr+"_*");
					s=(String)ht.get("umassb_debitfuture"+startstr+"_");
					ht.put("debitname",s==null?"":s);
				}					
				else
				{
					ht.put("wherecond", dblayer.dbl_sqltxt.decoder(" AND to_date(to_char(D_F,'{dateformat}'),'{dateformat}')-to_date('{ed}','{dateformat}') BETWEEN "+startstr+" AND "+endstr,ht));
					ht.put("debittitle", startstr+"_"+endstr);
					s=(String)ht.get("umassb_debitfuture"+startstr+"_"+endstr);
					ht.put("debitname",s==null?"":s);
				}
				sqltxt+=(j>0?" UNION ":"")+"("+dblayer.dbl_sqltxt.decoder("SELECT '{debittitle}' AS ID, '{debitname}' AS TITLE,SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,PZ.{lang} AS umasskf_frm_sskf_pz_id FROM {session_schema}.UMA_SSBF A JOIN {session_schema}.ALL_REG PZ ON A.PZ_ID=PZ.ID WHERE ID_SZ<>0   AND D_F >= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) {wherecond} GROUP BY 1,2,PZ.{lang}", ht,false)+")";
			}
			Vector v_period_future=new Vector();
			Vector v_periodhead_future=new Vector();
			v_periodhead_future.add(ht.get("msg_name_hdr"));
			v_periodhead_future.add(ht.get("uma_ssb_debit_hdr"));
			v_periodhead_future.add(ht.get("umasskf_frm_sskf_pz_id"));
			String sPeriodOutstandTitle_future=(String) ht.get("umassb_debitfuture");
			DefaultTableModel perioddtm_future=SQLE.executeQuery_tableview(sqltxt,title);
			dtm=new DefaultTableModel(v_periodhead_future,0);
			for (int i=0;i<perioddtm_future.getRowCount();i++)
			{
				v_row=new Vector();
				v_row.add(((a_TableCellData)perioddtm_future.getValueAt(i, 0)).getTitle());
				v_row.add(perioddtm_future.getValueAt(i, 1));
				v_row.add(perioddtm_future.getValueAt(i, 4));//Penznem
				dtm.addRow(v_row);
			}
			// The future table is added only when it has rows, while the overdue period table is
			// always added.
			if (dtm.getRowCount()>0)
			{
				pdf_elem=new JelentesAdatok(getNormalStringDtm(dtm),new int[] {3,3,1},sPeriodOutstandTitle_future,"    ");
				v_period_future.add(pdf_elem);
			}

			// Print order: future periods, totals, overdue periods, top three, then the partner
			// tables.
			v_jel.addAll(v_period_future);
			v_jel.addAll(v_sum);
			v_jel.addAll(v_period);
			v_jel.addAll(v_max);
			v_jel.addAll(v);
			String [] report_titles={firmname,report_title};
			String [] subtitles={ht.get("msg_date_hdr")+": "+sBasePeriod," "};
			retht.put("v_jel",v_jel);
			retht.put("v_sum",v_sum);
			retht.put("v_period",v_period);
			retht.put("v_max",v_max);
			retht.put("v_partners",v);
			retht.put("titles", report_titles);
			retht.put("subtitles", subtitles);
			return retht;
    	}
    catch (Exception e)
    {
    	sc.log(" error",e);
    	return null;
    }
	}

    /**
     * Builds the outstanding-items report tables (sums, period breakdown, largest partners,
     * per-partner details) from the database.
     */
    public static Hashtable getoutstand_data(Connection c,Hashtable ht)  {
          // Same construction as getdebit_data, but over UMA_SSKF records with ST<>0, grouped by
          // VP_SID, with the amount column umasskf_outstand_need, and without the future section.
          // The record label comes from part of HV when C4 is above 0. Returns null after logging
          // on failure.
          String firmname="MyFirm";
          String report_title="JEL - Jelentesek";
          Hashtable retht=new Hashtable();

          boolean is_mobil=true;


          try {

             Vector v,v_sum,v_max,v_jel,v_head;


              v=new Vector();
              v_sum=new Vector()  ;
              v_max=new Vector()  ;
              v_jel=new Vector()  ;
              v_head=new Vector()  ;

              Vector v_sumhead=new Vector()  ;


              DefaultTableModel dtm=null ;
              String[] par={"type"};

              if (par!=null) {
                  for (int i=0;i<par.length;i++) {
                      if (ht.get(par[i])==null) throw new Exception("empty_parameter");
                  }
              }

              String lang=(String)ht.get("lang");
              if (lang==null) {
                  lang="HUN";
                  ht.put("lang",lang);
              }
              ht.put("langicon",lang.toLowerCase());

              String type=(String)ht.get("type");
              if (type!=null && type.compareTo("mobil")!=0) {
              }

              if (ht.get("session_schema")==null) {
                  ht.put("session_schema","public");
              }
              checkIdentifier(ht,"lang");
              checkIdentifier(ht,"session_schema");
              // ed is today, overwriting any value in ht; every query below measures days up to
              // it.
              ht.put("ed",getsysdate(lang));
              String mydateformat=(String)ht.get("dateformat");

             dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
             SQLE.setSessionid((String)ht.get("session_sessionid"));


            ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1",ht));

            if (rs!=null && rs.next()) {
                ht.put("timeformat",rs.getString("tf"));
                ht.put("dateformat",rs.getString("df"));
                ht.put("javadateformat",rs.getString("jdf"));
                ht.put("datedelimiter",rs.getString("dd"));
            }


            firmname=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1",ht));


            String sBasePeriod=(String)ht.get("ed");



              Hashtable parht=new Hashtable();

              parht=new Hashtable()  ;
              parht.put("lang",ht.get("lang"));
              parht.put("search_list","'msg_name_hdr','msg_makename_hdr','multielem_frm_sumval','menu_umassk_kiegy_report','msg_partnername_hdr','umasskf_frm_sskf_pz_id','umasskf_frm_sskf_vp_sz_id_val_lkp','umasskf_frm_sskf_d_f','umasskf_outstand_expday','umasskf_outstand_need','uma_ssk_outstand_sum','uma_ssk_outstand_avg_day','uma_ssk_outstand_max','uma_ssk_outstand_sum','msg_note_hdr','msg_date_hdr','multihead_frm_number','msg_dateinterval','umassk_outstand_ask6'");
              Hashtable par_langht=bl_law_mainservices.getlang_datalist(c,parht);

              ht.putAll((Hashtable)par_langht.get("langht"));

              report_title=(String)ht.get("menu_umassk_kiegy_report");

            String sSumTitle=(String)ht.get("uma_ssk_outstand_sum");
            String sMadeTitle=(String)ht.get("msg_makename_hdr");

                 // After ID and partner name the columns are record label, D_F, amount, currency,
                 // days and note; with is_mobil true the note is dropped from the tables.
                 DefaultTableModel dtm_full=SQLE.executeQuery_tableview(dbl_sqltxt.decoder("(SELECT  'A'||CAST(F.VP_SID AS VARCHAR) AS ID,VP.N AS stkpartner_frm_name,CASE WHEN F.C4>0 THEN SUBSTRING(F.HV,17,LENGTH(F.HV)) ELSE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END END AS umasskf_frm_sskf_vp_sz_id_val_lkp,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.S_BR-F.KIEO AS umasskf_outstand_need,PZ.{lang} AS umasskf_frm_sskf_pz_id, to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,F.NPCMT AS msg_note_hdr  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND D_F  < to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND ST<>0) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID) UNION (SELECT  'B'||CAST(F.VP_SID AS VARCHAR) AS ID,VP.N AS stkpartner_frm_name,'{multielem_frm_sumval}' AS umasskf_frm_sskf_vp_sz_id_val_lkp,' ' AS umasskf_frm_sskf_d_f,SUM(F.S_BR-F.KIEO) AS umasskf_outstand_need,PZ.{lang} AS umasskf_frm_sskf_pz_id, ROUND(AVG(to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}')),0) AS umasskf_outstand_expday,' ' AS msg_note_hdr  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND D_F < to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND ST<>0) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID GROUP BY F.VP_SID,VP.N,PZ.{lang}) UNION (SELECT  'C999999999' AS ID,'ZZZZZZZZZZ' AS stkpartner_frm_name,'{uma_ssk_outstand_sum} '||PZ.{lang} AS umasskf_frm_sskf_vp_sz_id_val_lkp,' ' AS umasskf_frm_sskf_d_f,SUM(F.S_BR-F.KIEO) AS umasskf_outstand_need,PZ.{lang} AS umasskf_frm_sskf_pz_id, ROUND(AVG(to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}')),0) AS umasskf_outstand_expday,' ' AS msg_note_hdr  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND D_F  < to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND ST<>0) F  LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID GROUP BY PZ.{lang}) ORDER BY 2,6,1,3",ht),"partnername");


                 int colcount=dtm_full.getColumnCount();
                 colcount=is_mobil ? colcount-1 : colcount;

                 for (int i=2;i<colcount;i++) {
                     String colname=dtm_full.getColumnName(i);
                     String collabel=(String)ht.get(colname);
                     v_head.add(collabel==null ? colname : collabel);
                 }

                 v_sumhead.addAll(v_head); //copy of v_head
                 v_sumhead.setElementAt(ht.get("msg_name_hdr"),0);


              String sPrevPartner="";
              dtm=null ;
              boolean isSum=false;

              String sMaxPartner1="",sMaxPartner2="",sMaxPartner3="";
              BigDecimal bdMax1=new BigDecimal(0),bdMax2=new BigDecimal(0),bdMax3=new BigDecimal(0);
              int iAvgDay1=0,iAvgDay2=0,iAvgDay3=0;
              String sMaxCur1="",sMaxCur2="",sMaxCur3="";


              for (int i=0;i<dtm_full.getRowCount();i++) {

                      String sPartner=dtm_full.getValueAt(i,1).toString();
                      if (sPrevPartner.compareTo(sPartner)!=0) { //new partner
                          if (dtm!=null) {
                              JelentesAdatok pdf_elem=new JelentesAdatok(getNormalStringDtm(dtm),is_mobil ? (new int[]{2, 2, 2, 1,1}) : (new int[]{2, 2, 2, 1,1,2}), (isSum ? sSumTitle : sPrevPartner),"  ");
                              if (isSum) {
                                  v_sum.add(pdf_elem);
                                  dtm=null ;
                              }
                              else  {
                                  v.add(pdf_elem);
                                  dtm=null ;
                              }


                          }

                          sPrevPartner=sPartner;
                          if (((a_TableCellData)dtm_full.getValueAt(i,0)).getId().startsWith("C")) {
                              isSum=true;
                              sc.log("issum");
                          }

                          dtm=new DefaultTableModel((isSum ? v_sumhead : v_head), 0);
                      }

                      // Same top-three rule as in getdebit_data, but amount, currency and days sit
                      // in columns 4, 5 and 6 here because this query has one column fewer.
                      if (((a_TableCellData)dtm_full.getValueAt(i,0)).getId().startsWith("B")) {
                          BigDecimal bdVal=new BigDecimal(dtm_full.getValueAt(i,4).toString());
                          String sCur=dtm_full.getValueAt(i, 5).toString();
                          if (bdVal.compareTo(bdMax1)==1 && (sCur.compareTo(sMaxCur1)==0 || sMaxCur1.length()==0)) {
                             bdMax3=bdMax2;
                             sMaxCur3=sMaxCur2;
                             sMaxPartner3=sMaxPartner2;
                             iAvgDay3=iAvgDay2;

                             bdMax2=bdMax1;
                             sMaxCur2=sMaxCur1;
                             sMaxPartner2=sMaxPartner1;
                             iAvgDay2=iAvgDay1;

                             bdMax1=bdVal;
                             sMaxPartner1=sPartner;
                             iAvgDay1=new Integer(dtm_full.getValueAt(i,6).toString());
                             sMaxCur1=sCur;
                          }
                          else if (bdVal.compareTo(bdMax2)==1 && (sCur.compareTo(sMaxCur2)==0 || sMaxCur2.length()==0)) {
                             bdMax3=bdMax2;
                             sMaxCur3=sMaxCur2;
                             sMaxPartner3=sMaxPartner2;
                             iAvgDay3=iAvgDay2;

                             bdMax2=bdVal;
                             sMaxCur2=sCur;
                             sMaxPartner2=sPartner;
                             iAvgDay2=new Integer(dtm_full.getValueAt(i,6).toString());
                          }
                          else if (bdVal.compareTo(bdMax3)==1 && (sCur.compareTo(sMaxCur3)==0 || sMaxCur3.length()==0)) {
                             bdMax3=bdVal;
                             sMaxPartner3=sPartner;
                             iAvgDay3=new Integer(dtm_full.getValueAt(i,6).toString());
                             sMaxCur3=sCur;
                          }
                      }

                      Vector v_row=new Vector();
                      for (int j=2;j<colcount;j++) {
                          v_row.add(dtm_full.getValueAt(i,j));
                      }

                      dtm.addRow(v_row);

              }


           // Only column 1, the D_F column, is removed from the totals table here, leaving label,
           // amount, currency and days.
           if (dtm!=null && dtm.getRowCount()>0) {
               if (isSum==false) {
                    JelentesAdatok pdf_elem=new JelentesAdatok(getNormalStringDtm(dtm),is_mobil ? (new int[]{2, 2, 2, 1,1}) : (new int[]{2, 2, 2, 1,1,2}), sPrevPartner,"   ");
                    v.add(pdf_elem);
               }
               else {
                    Vector v_data=dtm.getDataVector();
                    for (int i=0;i<v_data.size();i++) {
                        Vector v_row=(Vector)v_data.get(i);
                        v_row.remove(1);
                        v_data.setElementAt(v_row,i);
                    }
                    v_sumhead.remove(1);
                    v_sumhead.setElementAt(ht.get("uma_ssk_outstand_avg_day"),v_sumhead.size()-1);
                    dtm.setDataVector(v_data,v_sumhead);

                    JelentesAdatok pdf_elem=new JelentesAdatok(getNormalStringDtm(dtm),is_mobil ? (new int[]{2, 2, 2, 1}) : (new int[]{2, 2, 2, 1,1}), sSumTitle,"   ");
                    v_sum.add(pdf_elem);
               }


            }



            String sMaxTitle=(String)ht.get("uma_ssk_outstand_max");

            Vector v_headmax=new Vector();
            v_headmax.add(ht.get("msg_partnername_hdr"));
            v_headmax.add(ht.get("umasskf_outstand_need"));
            v_headmax.add(ht.get("umasskf_frm_sskf_pz_id"));
            v_headmax.add(ht.get("uma_ssk_outstand_avg_day"));

            Vector v_row=new Vector();
            dtm=new DefaultTableModel(v_headmax, 0);

            v_row.add(sMaxPartner1);
            v_row.add(bdMax1);
            v_row.add(sMaxCur1);
            v_row.add(iAvgDay1);

            dtm.addRow(v_row);

            v_row=new Vector();  // each row needs its own vector
            v_row.add(sMaxPartner2);
            v_row.add(bdMax2);
            v_row.add(sMaxCur2);
            v_row.add(iAvgDay2);
            dtm.addRow(v_row);

            v_row=new Vector(); // each row needs its own vector
            v_row.add(sMaxPartner3);
            v_row.add(bdMax3);
            v_row.add(sMaxCur3);
            v_row.add(iAvgDay3);
            dtm.addRow(v_row);

            JelentesAdatok pdf_elem=new JelentesAdatok(getNormalStringDtm(dtm),new int[]{3,3,1,1},sMaxTitle,"    ");
            v_max.add(pdf_elem);


///////////////////////// PERIOD /////////////

            String sqltxt="";
            Vector v_interval=bl_list_services.getoutstandtitles(c,ht);

            String title="msg_dateinterval";

            parht=new Hashtable()  ;
            parht.put("lang",ht.get("lang"));
            parht.put("search_name","umassk_outstand");
            par_langht=bl_law_mainservices.getlang_data(c,parht);
            ht.putAll((Hashtable)par_langht.get("langht"));



            sqltxt="";
            for (int j=0;j<v_interval.size();j++) {
                String startstr=((String)(((Vector)v_interval.get(j)).get(0))).trim();
                String endstr=((String)(((Vector)v_interval.get(j)).get(1))).trim();
                String s= "";
                int istart=0,iend=100;
                try {istart=Integer.valueOf(startstr).intValue();} catch (NumberFormatException e) {istart=0;}
                startstr=String.valueOf(istart);
                try {iend=Integer.valueOf(endstr).intValue();} catch (NumberFormatException e) {iend=100;}
                startstr=String.valueOf(istart);
                endstr=String.valueOf(iend);

                if (j==0) {
                    ht.put("wherecond",(String)dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')<=" +endstr,ht));
                    ht.put("outstandtitle","*_"+endstr);
                    s=(String)ht.get("umassk_outstand"+"_"+endstr);
                    ht.put("outstandname",(String)(s==null ? "" : s) );
                }
                else if (j==(v_interval.size()-1)) {
                    ht.put("wherecond",(String)dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')>=" +startstr,ht));
                    ht.put("outstandtitle",(String)startstr+"_*");
                    s=(String)ht.get("umassk_outstand"+startstr+"_");
                    ht.put("outstandname",(String)(s==null ? "" : s) );
                }
                else {
                    ht.put("wherecond",(String)dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}') BETWEEN " +startstr+" AND "+endstr,ht));
                    ht.put("outstandtitle",(String)startstr+"_"+endstr);
                    s=(String)ht.get("umassk_outstand"+startstr+"_"+endstr);
                    ht.put("outstandname",(String)(s==null ? "" : s) );
                }
                // Each branch sums S_BR-KIEO, KIEO and S_BR per currency for records with ST<>0 in
                // its interval, with the same filter as the main query.
                sqltxt+=(j>0 ? " UNION " : "")+"("+dbl_sqltxt.decoder("SELECT '{outstandtitle}' AS ID, '{outstandname}' AS TITLE,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,PZ.{lang} AS umasskf_frm_sskf_pz_id FROM {session_schema}.UMA_SSKF A JOIN {session_schema}.ALL_REG PZ ON A.PZ_ID=PZ.ID WHERE ID_SZ<>0  AND ST<>0 AND D_F < to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) {wherecond} GROUP BY 1,2,PZ.{lang} ",ht,false)+")";

          }
          // ORDER BY 1 applies to the whole UNION, sorting the interval rows by their ID text.
          sqltxt+=" ORDER BY 1";


          Vector v_period=new Vector()  ;
          Vector v_periodhead=new Vector()  ;

          v_periodhead.add(ht.get("msg_name_hdr"));
          v_periodhead.add(ht.get("umasskf_outstand_need"));
          v_periodhead.add(ht.get("umasskf_frm_sskf_pz_id"));

          String sPeriodOutstandTitle=(String)ht.get("umassk_outstand_ask6");

          DefaultTableModel perioddtm=SQLE.executeQuery_tableview(sqltxt,title);

          dtm=new DefaultTableModel(v_periodhead, 0);
          for (int i=0;i<perioddtm.getRowCount();i++) {
              v_row=new Vector();  // each row needs its own vector
              v_row.add(((a_TableCellData)perioddtm.getValueAt(i, 0)).getTitle());
              v_row.add(perioddtm.getValueAt(i, 1));
              v_row.add(perioddtm.getValueAt(i, 4));
              dtm.addRow(v_row);

          }

          pdf_elem=new JelentesAdatok(getNormalStringDtm(dtm),new int[]{3,3,1},sPeriodOutstandTitle,"    ");
          v_period.add(pdf_elem);





        // Print order: totals, periods, top three, then the partner tables.
        v_jel.addAll(v_sum);
        v_jel.addAll(v_period);

        v_jel.addAll(v_max);


        v_jel.addAll(v);

           String[] report_titles= {firmname,report_title};

           String[] subtitles={ht.get("msg_date_hdr")+": "+sBasePeriod," "} ;

           retht.put("v_jel",v_jel);
           retht.put("v_sum",v_sum);
           retht.put("v_period",v_period);

           retht.put("v_max",v_max);
           retht.put("v_partners",v);


           retht.put("titles",report_titles);
           retht.put("subtitles",subtitles);



              return retht;

          }

          catch (Exception e) {
              sc.log(" error",e);
              return null;
          }



      }

    /**
     * Builds a receivables PDF the same way as get_uma_kiegy_pdf with getoutstand_data, but inline
     * and for the report date ed supplied in ht. Records count when S_BR is nonzero, ST<>0 and
     * there is no KIED, or a KIED before ed's end with abs(S_BR) above abs(KIEO), or S_BR equal to
     * KIEO with a KIED after ed. The C rows and the period sums use S_BR alone, the A and B rows
     * S_BR-KIEO.
     */
    public static QueryResponse get_uma_recevables_financial_pdf(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String firmname = "MyFirm";
        String report_title = "JEL - Jelentesek";
        boolean isMobil = true;

        try {
            Vector v = new Vector();
            Vector v_sum = new Vector();
            Vector v_max = new Vector();
            Vector v_jel = new Vector();
            Vector v_head = new Vector();
            Vector v_sumhead = new Vector();

            DefaultTableModel dtm = null;

            String[] par = {"type"};
                
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }

            String lang = (String) ht.get("lang");
            if (lang == null) {
                lang = "HUN";
                ht.put("lang", lang);
            }
            ht.put("langicon", lang.toLowerCase());

            String type = (String) ht.get("type");
            if (type != null && type.compareTo("mobil") != 0) {
            }

            if (ht.get("session_schema") == null) {
                ht.put("session_schema", "public");
            }
            // ed comes from the caller, with no default applied, and is also printed as the
            // period.
            String ed = (String) ht.get("ed");
            String mydateformat = (String) ht.get("dateformat");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1", ht));
            if (rs != null && rs.next()) {
                ht.put("timeformat", rs.getString("tf"));
                ht.put("dateformat", rs.getString("df"));
                ht.put("javadateformat", rs.getString("jdf"));
                ht.put("datedelimiter", rs.getString("dd"));
            }
            firmname = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1", ht));

            String sBasePeriod = (String) ht.get("ed");

            Hashtable parht = new Hashtable();

            parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'msg_name_hdr','msg_makename_hdr','multielem_frm_sumval','menu_umassk_receivable_report','msg_partnername_hdr','umasskf_frm_sskf_pz_id','umasskf_frm_sskf_vp_sz_id_val_lkp','umasskf_frm_sskf_d_f','umasskf_outstand_expday'" +
                    ",'umasskf_outstand_need','uma_ssk_outstand_sum','uma_ssk_outstand_avg_day','uma_ssk_outstand_max','uma_ssk_outstand_sum'" +
                    ",'msg_note_hdr','msg_date_hdr','multihead_frm_number','msg_dateinterval','umassk_outstand_ask6'");
            Hashtable par_langht = bl_law_mainservices.getlang_datalist(c, parht);
            
            ht.putAll((Hashtable)par_langht.get("langht"));

            report_title = (String) ht.get("menu_umassk_receivable_report");
            String sSumTitle = (String) ht.get("uma_ssk_outstand_sum");
            String sMadeTitle = (String) ht.get("msg_makename_hdr");
            

            // Sorted first by column 8, which holds the partner name in A rows, the name followed
            // by the sum label in B rows and ZZZZZZZ in C rows, so a partner's records come before
            // its sum row.
            DefaultTableModel dtm_full = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("(SELECT  " +
                    "'A'||CAST(F.VP_SID AS VARCHAR) AS ID," +
                    "VP.N AS stkpartner_frm_name," +
                    "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS umasskf_frm_sskf_vp_sz_id_val_lkp," +
                    "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f," +
                    "F.S_BR-F.KIEO AS umasskf_outstand_need," +
                    "PZ.{lang} AS umasskf_frm_sskf_pz_id, " +
                    " to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday," +  //napokban
                    "VP.N AS msg_note_hdr " +
                    " FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND (KIED IS NULL OR (ABS(S_BR)>ABS(KIEO) AND  KIED < to_timestamp('{ed} 23:59:59.99999','{timeformat}')) OR (S_BR=KIEO AND KIED > to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) AND (S_BR<>0) AND ST<>0) F " +
            	 " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID " +
            	 " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID " +
            	 " LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID" + //pénznem lekérés
            ") UNION (SELECT  " +
            "'B'||CAST(F.VP_SID AS VARCHAR) AS ID," +
            "VP.N AS stkpartner_frm_name," +
            "'{multielem_frm_sumval}' AS umasskf_frm_sskf_vp_sz_id_val_lkp," +
            "' ' AS umasskf_frm_sskf_d_f," +
            "SUM(F.S_BR-F.KIEO) AS umasskf_outstand_need," +
            "PZ.{lang} AS umasskf_frm_sskf_pz_id, " +
            " ROUND(AVG(to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}')),0) AS umasskf_outstand_expday," +  //napokban
            "VP.N||' '||'{multielem_frm_sumval}' AS msg_note_hdr " +                         
            " FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND (KIED IS NULL OR (ABS(S_BR)>ABS(KIEO) AND  KIED < to_timestamp('{ed} 23:59:59.99999','{timeformat}')) OR (S_BR=KIEO AND KIED > to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) AND (S_BR<>0) AND ST<>0) F " +
        	 " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID " +
        	 " LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID" +  //pénznem lekérés
        	 " GROUP BY F.VP_SID,VP.N,PZ.{lang}" +       // ------------  összesen rész
        ") UNION (SELECT  " +
        "'C999999999' AS ID," +
        "'ZZZZZZZZZZZ' AS stkpartner_frm_name," +
        "' '||PZ.{lang} AS umasskf_frm_sskf_vp_sz_id_val_lkp," +
        "' ' AS umasskf_frm_sskf_d_f," +
        "SUM(F.S_BR) AS umasskf_outstand_need," +
        "PZ.{lang} AS umasskf_frm_sskf_pz_id, " +
        " ROUND(AVG(to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}')),0) AS umasskf_outstand_expday," +  //napokban
        "'ZZZZZZZ' AS msg_note_hdr " +                         
        " FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND (KIED IS NULL OR (ABS(S_BR)>ABS(KIEO) AND  KIED < to_timestamp('{ed} 23:59:59.99999','{timeformat}')) OR (S_BR=KIEO AND KIED > to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) AND (S_BR<>0) AND ST<>0) F " +
    	 " LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID" +  //pénznem lekérés
    	 " GROUP BY PZ.{lang}" +       // ------------  összesen rész
    ") ORDER BY 8,2,6,1,3", ht), "partnername");


            int colcount = dtm_full.getColumnCount();
            colcount = isMobil ? colcount - 1 : colcount;//utolsó oszlop elhagyása

            for (int i = 2; i < colcount; i++) {//ID nem kell
                String colname = dtm_full.getColumnName(i);
                String collabel = (String) ht.get(colname);
                v_head.add(collabel == null ? colname : collabel);
            }
            sc.log("------------------------------------------------------ v_head="+v_head);

            v_sumhead.addAll(v_head);//partneres alsó összesítésnél az elsõ nem a partner nevét írja ki
            v_sumhead.setElementAt(ht.get("msg_name_hdr"),0);
            
            String sPrevPartner = "";
            dtm = null;
            boolean isSum = false;
            
            String sMaxPartner1="";
            String sMaxPartner2="";
            String sMaxPartner3="";
            BigDecimal bdMax1=new BigDecimal(0);
            BigDecimal bdMax2=new BigDecimal(0);
            BigDecimal bdMax3=new BigDecimal(0);
            int iAvgDay1=0;
            int iAvgDay2=0;
            int iAvgDay3=0;
            String sMaxCur1="";
            String sMaxCur2="";
            String sMaxCur3="";

            for (int i = 0; i < dtm_full.getRowCount(); i++) {
                
                String sPartner = dtm_full.getValueAt(i, 1).toString();
                if (sPrevPartner.compareTo(sPartner) != 0) {
                    
                    if (dtm != null) {

                        JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm), isMobil ? new int[]{2, 2, 2, 1, 1} : new int[]{2, 2, 2, 1, 1, 2}, isSum ? sSumTitle : sPrevPartner, "  ");
                        
                        if(isSum){
                            v_sum.add(pdf_elem);
                            dtm = null;
                        }
                        else{
                            v.add(pdf_elem);
                            dtm = null;
                        }
                    }

                    sPrevPartner = sPartner;
                    
                    //Utolsó összesítõ sor
                    if(((a_TableCellData)dtm_full.getValueAt(i, 0)).getId().startsWith("C")){
                        isSum = true;
                        sc.log("issum");
                    }
                    
                    //Header
                    dtm = new DefaultTableModel(isSum ? v_sumhead : v_head, 0);
                    
                }
                
                //összeghatárok keresése
                if (((a_TableCellData)dtm_full.getValueAt(i, 0)).getId().startsWith("B")){
                	BigDecimal bdVal = new BigDecimal(dtm_full.getValueAt(i, 4).toString());
                	String sCur = dtm_full.getValueAt(i, 5).toString();
                	
                	// Same top-three rule as in getoutstand_data: strictly larger, and the same
                	// currency as the rank or an empty rank.
                	if(bdVal.compareTo(bdMax1)==1 && (sCur.compareTo(sMaxCur1)==0 || sMaxCur1.length()==0)){//nagyobb               
                	
	                	//priorítást egy szintet lejjebb,
	                	bdMax3 = bdMax2;
	                	sMaxCur3 = sMaxCur2;
	                	sMaxPartner3 = sMaxPartner2;
	                	iAvgDay3 = iAvgDay2;
	                	
	                	bdMax2 = bdMax1;
	                	sMaxCur2 = sMaxCur1;
	                	sMaxPartner2 = sMaxPartner1;
	                	iAvgDay2 = iAvgDay1;
	
	                	bdMax1 = bdVal;
	                	sMaxPartner1 = sPartner;
	                	iAvgDay1 = new Integer(dtm_full.getValueAt(i, 6).toString());
	                	sMaxCur1 = sCur;
                	}else
                		if(bdVal.compareTo(bdMax2)==1 && (sCur.compareTo(sMaxCur2)==0 || sMaxCur2.length()==0)){//nagyobb               

	                	//priorítást egy szinttel lejjebb,
	                	bdMax3 = bdMax2;
	                	sMaxCur3 = sMaxCur2;
	                	sMaxPartner3 = sMaxPartner2;
	                	iAvgDay3 = iAvgDay2;
	                	
	                	bdMax2 = bdVal;
	                	sMaxCur2 = sCur;
	                	sMaxPartner2 = sPartner;
	                	iAvgDay2 = new Integer(dtm_full.getValueAt(i, 6).toString());
                	}else
                		if(bdVal.compareTo(bdMax3)==1 && (sCur.compareTo(sMaxCur3)==0 || sMaxCur3.length()==0)){//nagyobb    
	                		
	                		bdMax3 = bdVal;
		                	sMaxPartner3 = sPartner;
		                	iAvgDay3 = new Integer(dtm_full.getValueAt(i, 6).toString());
	                		sMaxCur3 = sCur;
	                	}
                }
                
                Vector v_row = new Vector();
                for (int j = 2; j < colcount; j++) {
                    v_row.add(dtm_full.getValueAt(i, j));//ID nem kell
                }
                dtm.addRow(v_row);

            }

            if (dtm != null && dtm.getRowCount() > 0) {
                
                // Only column 1 is removed from the totals table, as in getoutstand_data.
                if(!isSum){
                	//nincs árva összesítés
                	
                    JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm), isMobil ? new int[]{2, 2, 2, 1, 1} : new int[]{2, 2, 2, 1, 1, 2}, sPrevPartner, "   ");
                    v.add(pdf_elem);
                }else{
                    //az utolsó árva összesítõ sornál oszlopokat kell törölni, mert 
                	//ez még a legfelsõ összesítésbe kerül
                	Vector v_data = dtm.getDataVector();
                	for(int i=0;i<v_data.size();i++){
                		Vector v_row = (Vector)v_data.get(i);
                		v_row.remove(1);
                		v_data.setElementAt(v_row, i);
                	}
                	v_sumhead.remove(1);
                	v_sumhead.setElementAt(ht.get("uma_ssk_outstand_avg_day"), v_sumhead.size()-1);//felülírás avg_day-re
                	dtm.setDataVector(v_data, v_sumhead);
                	
                	JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm), isMobil ? new int[]{2, 2, 2, 1} : new int[]{2, 2, 2, 1, 1}, sSumTitle , "   ");
                	v_sum.add(pdf_elem);
                }
                
            }

            String sMaxTitle = (String) ht.get("uma_ssk_outstand_max");
            Vector v_headmax = new Vector();
            v_headmax.add(ht.get("msg_partnername_hdr"));
            v_headmax.add(ht.get("umasskf_outstand_need"));
            v_headmax.add(ht.get("umasskf_frm_sskf_pz_id"));
            v_headmax.add(ht.get("uma_ssk_outstand_avg_day"));
            Vector v_row = new Vector();
            dtm = new DefaultTableModel(v_headmax,0);
            v_row.add(sMaxPartner1);
            v_row.add(bdMax1);
            v_row.add(sMaxCur1);
            v_row.add(iAvgDay1);
            dtm.addRow(v_row);
            v_row = new Vector();
            v_row.add(sMaxPartner2);
            v_row.add(bdMax2);
            v_row.add(sMaxCur2);
            v_row.add(iAvgDay2);
            dtm.addRow(v_row);
            v_row = new Vector();
            v_row.add(sMaxPartner3);
            v_row.add(bdMax3);
            v_row.add(sMaxCur3);
            v_row.add(iAvgDay3);
            dtm.addRow(v_row);
            JelentesAdatok pdf_elem =
                new JelentesAdatok(getNormalStringDtm(dtm), new int[] {3,3,1,1}, sMaxTitle, "    ");
            v_max.add(pdf_elem);
            
            String sqltxt = "";
            Vector v_interval = bl_list_services.getoutstandtitles(c, ht);
            
            String title = "msg_dateinterval";
            
            parht = new Hashtable();
            parht.put("lang",ht.get("lang"));
            parht.put("search_name","umassk_outstand");
            par_langht = bl_law_mainservices.getlang_data(c, parht);
            ht.putAll((Hashtable)par_langht.get("langht")) ;
            
            sqltxt = "";
            for(int j=0; j<v_interval.size(); j++){
                
                // 0,30 -> <=30   31,60 ->  31 - 60  61,* ->  >=61
                String startstr = ((String)((Vector)v_interval.get(j)).get(0)).trim();//tõl
                String endstr = ((String)((Vector)v_interval.get(j)).get(1)).trim(); //ig
                
                //ht cserék a lekéréshez
                String s="";
                int istart = 0;
                int iend = 100;
                
                try{
                    istart = new Integer(startstr);
                }catch(NumberFormatException e){
                    istart = 0;
                }
                startstr = String.valueOf(istart);

                try{
                    iend = new Integer(endstr);
                }catch(NumberFormatException e){
                    iend = 100;
                }
                startstr = String.valueOf(istart);
                endstr = String.valueOf(iend);

                if(j == 0){
                    ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')<=" + endstr, ht));
                    ht.put("outstandtitle", "*_"+endstr);
                    s = (String)ht.get("umassk_outstand_"+endstr);
                    ht.put("outstandname", s==null?"":s );
                }else
                    if(j == v_interval.size()-1){
                        ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')>=" + startstr, ht));
                        ht.put("outstandtitle", startstr+"_*");
                        s = (String)ht.get("umassk_outstand" + startstr+"_");
                        ht.put("outstandname", s==null?"":s );
                    }
                    else{
                        ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}') BETWEEN " + startstr + " AND " + endstr, ht));
                        ht.put("outstandtitle", startstr+"_"+endstr);
                        s = (String)ht.get("umassk_outstand" + startstr+"_"+endstr);
                        ht.put("outstandname", s==null?"":s );
                    }

                // Here the amount column sums S_BR alone, while the KIEO and S_BR columns are kept
                // as in the other period queries.
                sqltxt += (j>0?" UNION " : "") +
                        "("+dbl_sqltxt.decoder("SELECT '{outstandtitle}' AS ID, '{outstandname}' AS TITLE," +
                        "SUM(A.S_BR) AS umasskf_outstand_need," +
                        "SUM(A.KIEO) AS umasskf_frm_sskf_kieo," +
                        "SUM(A.S_BR) AS umasskf_frm_sskf_s_br," +
                        "PZ.{lang} AS umasskf_frm_sskf_pz_id" +
                        " FROM {session_schema}.UMA_SSKF A JOIN {session_schema}.ALL_REG PZ ON A.PZ_ID=PZ.ID WHERE ID_SZ<>0  AND ST<>0 AND (KIED IS NULL OR (ABS(S_BR)>ABS(KIEO) AND  KIED < to_timestamp('{ed} 23:59:59.99999','{timeformat}')) OR (S_BR=KIEO AND KIED > to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) AND (S_BR<>0) " +
                        "{wherecond} " +//intervallum
                        "GROUP BY 1,2,PZ.{lang}", ht, false)+")";
            }

            Vector v_period = new Vector();
            Vector v_periodhead = new Vector();
            v_periodhead.add(ht.get("msg_name_hdr"));
            v_periodhead.add(ht.get("umasskf_outstand_need"));
            v_periodhead.add(ht.get("umasskf_frm_sskf_pz_id"));
            String sPeriodOutstandTitle = (String) ht.get("umassk_outstand_ask6");
            DefaultTableModel perioddtm = SQLE.executeQuery_tableview(sqltxt, title);
            dtm = new DefaultTableModel(v_periodhead, 0);
            for(int i=0;i<perioddtm.getRowCount();i++){
                v_row = new Vector();
                v_row.add(((a_TableCellData)perioddtm.getValueAt(i, 0)).getTitle());
                v_row.add(perioddtm.getValueAt(i, 1));
                v_row.add(perioddtm.getValueAt(i, 4));
                dtm.addRow(v_row);
            }
                pdf_elem =new JelentesAdatok(getNormalStringDtm(dtm), new int[] {3,3,1}, sPeriodOutstandTitle, "    ");
            v_period.add(pdf_elem);

            v_jel.addAll(v_sum);
            v_jel.addAll(v_period);
            v_jel.addAll(v_max);
            v_jel.addAll(v);
            String[] report_titles = {firmname, report_title};
            String[] subtitles = {ht.get("msg_date_hdr") + ": " + sBasePeriod, " "};
            JelentesAdatokLista jal = new JelentesAdatokLista(report_titles, subtitles, v_jel);

            sc.log("jal=" + jal);

            // három könyvtárszinttel feljebb lépve a letters/reports mappába
            String dir = sc.getInitParameter("bejovoeszamladir");
            int index = dir.lastIndexOf("/");
            dir = dir.substring(0, index);
            index = dir.lastIndexOf("/");
            dir = dir.substring(0, index);
            index = dir.lastIndexOf("/");
            dir = dir.substring(0, index);
            dir = dir.concat("/letters/reports/");

            make_searchname sn = new make_searchname(lang);
            // Same file naming as get_uma_kiegy_pdf: date without whitespace plus a random UUID.
            String pdfname = "report_" + DateTimeUtility.getSysDate(lang).replaceAll(sn.getWhitespace(), "") + "_" + java.util.UUID.randomUUID().toString() + ".pdf";

            sc.log("pdfname=" +dir+pdfname);

            if (!Jelentes2Pdf.makePdf(dir+pdfname, jal))
                throw new Exception("msg_dbop_failed");

            qr.addElement("pdfname", pdfname);

        } catch (Exception e) {
            sc.log("get_contr_report_into_vector error:", e);
            qr.setMsg((e.getMessage() == null ? e.toString() :
                       e.getMessage()));
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

	
	public static QueryResponse get_uma_debit_pdf(Connection c,Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		try 
		{
			// Renders every getdebit_data table in v_jel order into a PDF and returns the file
			// name under pdfname, or a failure response with the message, success false and status
			// 4.
			Hashtable dataht = getdebit_data(c, ht);
			if( dataht == null )
				throw new Exception("msg_dbop_failed");
			
			String[] report_titles = (String[]) dataht.get("titles");
			String[] subtitles = (String[])dataht.get("subtitles");
			Vector v_jel = (Vector)dataht.get("v_jel");
			String lang = (String)ht.get("lang");
			
			JelentesAdatokLista jal = new JelentesAdatokLista(report_titles, subtitles,v_jel);
			sc.log("jal="+jal);
			
			// reports directory: three levels above the incoming invoice directory
			String dir = sc.getInitParameter("bejovoeszamladir");
			int index = dir.lastIndexOf("/");
			dir = dir.substring(0,index);
			index = dir.lastIndexOf("/");
			dir = dir.substring(0,index);
			index = dir.lastIndexOf("/");
			dir = dir.substring(0,index);
			dir = dir.concat("/letters/reports/");
			make_searchname sn= new make_searchname(lang);
			// Whitespace is removed from the system date so the file name has no spaces. A random
			// suffix keeps the files of separate requests apart.
			String pdfname = "report_"+
							 DateTimeUtility.getSysDate(lang).replaceAll(sn.getWhitespace(), "")+
							 "_"+java.util.UUID.randomUUID().toString()+
							 ".pdf";
			sc.log("pdfname="+dir+pdfname);
			if( !Jelentes2Pdf.makePdf(dir+pdfname, jal ))
				throw new Exception("msg_dbop_failed");
			qr.addElement("pdfname", pdfname);
			
		}
		catch( Exception e)
		{
			sc.log("get_uma_debit_pdf error:",e);
			qr.setMsg( e.getMessage() == null ? e.toString() : e.getMessage() );
			qr.setSuccess( false );
			qr.setStatus( "4" );
		}
		return qr;
	}
	
	/**
	 * Copies a table into a new DefaultTableModel whose headers are the column names and whose
	 * cells are all strings or null: an a_TableCellData gives its title, a String stays, a
	 * BigDecimal is formatted with no decimals by Jelentes2Pdf, null stays null and anything else
	 * uses toString. The rows are new vectors and the source table is only read.
	 */
	public static DefaultTableModel getNormalStringDtm(DefaultTableModel dtm)
	{
		DefaultTableModel dtmRet = new DefaultTableModel();
		Vector v_ColumnIdentifiers = new Vector();
		Vector v_sdata = new Vector();
		for(int i=0;i<dtm.getColumnCount();i++)
			v_ColumnIdentifiers.add(dtm.getColumnName(i));
		
		Vector v_data = dtm.getDataVector();
		for(int i=0;i<v_data.size();i++)
		{
			Vector v_srow = new Vector();
			Vector v_row = (Vector) v_data.get(i); 
			for(int j=0;j<v_row.size();j++)
			{
				String val = "";
				if(v_row.get(j) instanceof a_TableCellData)
					val =((a_TableCellData)v_row.get(j)).getTitle();
				else if( v_row.get(j) instanceof String)
					val =(String)v_row.get(j);
				else if( v_row.get(j) instanceof BigDecimal )
					val =Jelentes2Pdf.getFormatNumberCell( (BigDecimal)v_row.get(j), 0, false);
				else
					val = v_row.get(j) == null ? null : v_row.get(j).toString(); 
				v_srow.add(val);
			}
			v_sdata.add(v_srow);
		}
		dtmRet.setDataVector(v_sdata, v_ColumnIdentifiers);
		
		return dtmRet;
	}}
