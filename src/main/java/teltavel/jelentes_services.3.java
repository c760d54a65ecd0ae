package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import reports.Jelentes2Pdf;
import reports.JelentesAdatok;
import utilities.prov_Logger;

public class jelentes_services {
    static prov_Logger sc;
    public String defcur = "HUF";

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

            ht.put("defcur",defcur);
            ht.put("id_defcur",defcurid);

	        if (funcname.compareTo("contr1")==0)
                rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                     "SELECT CAST(extract(YEAR FROM B.DOR) AS VARCHAR)||'/'||CAST(TRIM(to_char(extract(MONTH FROM DOR),'00'))  AS VARCHAR)  AS TITLE, "+
                     "ROUND(SUM(B.S_NE),0) AS value "+
                     "FROM public.ORD_OHC B "+
                     "JOIN public.ORD_CNDO CND ON CND.ID_REF=B.ID "+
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

                report_title = report_title + (pname.length()>21?pname.substring(0,20):pname)+";"+(new BigDecimal(val)).setScale(0,4).toString()+"\n";

                count++;
            }

            sc.log("report_title="+report_title);
        }
        catch (Exception e)
        {
            sc.log("stat_szamlak error:",e);
            report_title = report_title + pname+count + "sornal";
            sc.log(report_title);
            return "";
        }
        sRet = report_title;
        return sRet;
    }//end stat_szamlak

        public static String get_kintlevoseg(Connection c, Hashtable ht, String funcname)
    {

        String report_title = "";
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
                if (funcname.compareTo("kintlevo") == 0)
                    dataht = getoutstand_data(c,ht);
                else if (funcname.compareTo("tartozas") == 0)
                    dataht = getdebit_data(c,ht);

                if (dataht == null) throw new Exception("msg_dbop_failed");

                String[] report_titles = (String[])(String[])dataht.get("titles");
                String[] subtitles = (String[])(String[])dataht.get("subtitles");
                Vector v_jel = (Vector)dataht.get("v_jel");
                Vector v_sum = (Vector)dataht.get("v_sum");
                Vector v_period = (Vector)dataht.get("v_period");
                Vector v_max = (Vector)dataht.get("v_max");

                report_title = report_title+report_titles[1]+"\n";
                report_title = report_title+sBasePeriod+"\n";
                report_title = report_title+";\n";

                JelentesAdatok jel = (JelentesAdatok)v_sum.get(0);
                DefaultTableModel dtm = jel.getDtm();

                for (int i = 0; i < dtm.getRowCount(); i++)
                {
                    String val ="";
                    String pname = (String)dtm.getValueAt(i,0);
                    val = (String)dtm.getValueAt(i,1);

                    if (val.compareTo("") != 0)
                    {
                        try
                        {
                            val = Jelentes2Pdf.getFormatNumberCell(new BigDecimal(val == null?"0":val.replace(" ","")).setScale(0,4),0,false);
                        }
                        catch (Exception e)
                        {
                            val = (String)dtm.getValueAt(i,1);
                        }
                    }

                    String cur = (String)dtm.getValueAt(i,2);
                    report_title = report_title + pname + ";" + val + " " + cur + "\n";
                 }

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
                            val = Jelentes2Pdf.getFormatNumberCell(new BigDecimal(val == null?"0":val.replace(" ","")).setScale(0,4),0,false);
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
                    indexSumlbl = 0;indexDate=1;indexSumval=2;indexCur=3;indexDay=4;
                }
                else if (funcname.compareTo("tartozas_top10") == 0)
                {
                    dataht = getdebit_data(c,ht);
                    indexSumlbl = 1;indexDate=2;indexSumval=3;indexCur=4;indexDay=5;
                }
                if (dataht == null) throw new Exception("msg_dbop_failed");

                String[] report_titles = (String[])(String[])dataht.get("titles");
                String[] subtitles = (String[])(String[])dataht.get("subtitles");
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
                    int index = dtm.getRowCount()-1;
                    String sum_lbl = (String)dtm.getValueAt(index,indexSumlbl);
                    String sumval = (String)dtm.getValueAt(index,indexSumval);
                    if (sumval.compareTo("") != 0)
                    {
                        sumval = Jelentes2Pdf.getFormatNumberCell(new BigDecimal(sumval == null?"0":sumval.replace(" ","")).setScale(0,4),0,false);
                    }

                    String cur = (String)dtm.getValueAt(index,3);
                    report_title = report_title + pname+"\n";
                    for (int i = 0; i < dtm.getRowCount()-1; i++)
                    {
                        String billnr = ((String)dtm.getValueAt(i,indexSumlbl))+"                ";
                        billnr=billnr.substring(0,15);
                        String billdate = (String)dtm.getValueAt(i,indexDate);
                        String val ="";
                        val = (String)dtm.getValueAt(i,indexSumval);

                        if (val.compareTo("") != 0)
                        {
                            val = Jelentes2Pdf.getFormatNumberCell(new BigDecimal(val == null?"0":val.replace(" ","")).setScale(0,4),0,false);
                        }

                        cur = (String)dtm.getValueAt(i,indexCur);
                        String nap = (String)dtm.getValueAt(i,indexDay);
                        int inap=0;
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

    class forg_top10 implements Comparable
    {
        String pname="";
        Hashtable<String, BigDecimal> valht = new Hashtable<>();

        public forg_top10(String pname,String strVal1,String cur)
        {
            this.pname=pname;
            BigDecimal val1;
            try{val1 = new BigDecimal(strVal1);}
            catch (Exception e)
            {val1 = new BigDecimal("0");}
            valht.put(cur,val1);
        }
        public void setNextVal(String strVal,String cur)
        {
            BigDecimal val=new BigDecimal(strVal);
            valht.put(cur,val);
        }
        // rendezés a defcur szerinti érték szerint
        public int compareTo(Object o)
        {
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


}
