package teltavel;

import datastore.DateTimeUtility;
import datastore.make_searchname;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import reports.Jelentes2Pdf;
import reports.JelentesAdatokLista;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class jelentes_services {

static prov_Logger sc;

    public String defcur = "HUF";

    public String get_uma_forglista_top10(Connection c,Hashtable ht) {
        String firmname="MyFirm";
        String report_title="";
        String sRet="";
        boolean isMobile=true;

        int count=0;
        String pname="";
        try {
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

            rs=SQLE.executeQuery(dbl_sqltxt.decoder(
             "SELECT P.N AS name,ROUND(SUM(value),2) AS value,cur FROM "
                + "("
                //bizbosra
                + "SELECT KSZF.VP_SID AS SID_PO,SUM(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 "
                + "THEN OI.PR ELSE KSZT.NAR END*OFIO.NET) AS value,COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS cur "
                + "FROM (SELECT * FROM public.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 "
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
                + "FROM (SELECT * FROM public.ORD_OHC WHERE IV=1 AND ST<>'0' "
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
                + "FROM (SELECT * FROM public.ORD_OHC WHERE IV=1 AND ST='0' "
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

                if (val.compareTo("")!=0) {
                    val=Jelentes2Pdf.getFormatNumberCell((new BigDecimal(val==null?"0":val)).setScale(
                            0,BigDecimal.ROUND_HALF_UP)
                             ,0
                             ,false);
                }

                String cur=rs.getString("cur");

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

    public static String get_billlista_top10(Connection c,Hashtable ht) {
        String firmname="MyFirm";
        String report_title="";
        String sRet="";
        boolean isMobile=true;

        int count=0;
        String pname="";
        try {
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

    public static QueryResponse get_uma_kiegy_pdf(Connection c,Hashtable ht) {
        QueryResponse qr=new QueryResponse();

        try {
            Hashtable dataht=getoutstand_data(c,ht);
            if (dataht==null)
                throw new Exception("msg_dbop_failed");

            String [] report_titles=(String[])(String[])dataht.get("titles");

            String [] subtitles=(String[])(String[])dataht.get("subtitles");

            Vector v_jel=(Vector)dataht.get("v_jel");


            JelentesAdatokLista jal=new JelentesAdatokLista(report_titles,subtitles,v_jel);
            sc.log("1jal="+jal);
            String dir = prov_Logger.getInitParameter("bejovoeszamladir");
            int index=dir.lastIndexOf("/");
            dir=dir.substring(0,index);
            index=dir.lastIndexOf("/");
            dir=dir.substring(0,index);
            index=dir.lastIndexOf("/");
            dir=dir.substring(0,index);

            dir=dir.concat("/letters/reports/");

            String lang=(String) ht.get("lang");
            make_searchname sn=new make_searchname(lang);
            String pdfname="report_"+DateTimeUtility.getSysDate(lang).replaceAll(sn.getWhitespace(),"")+".pdf";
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
}
