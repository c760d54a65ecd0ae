package teltavel;

import datastore.DateTimeUtility;
import datastore.a_TableCellData;
import datastore.make_searchname;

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
import reports.JelentesAdatokLista;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class jelentes_services {

    static prov_Logger sc;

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
            " FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND (KIED IS NULL OR KIED > to_timestamp('{ed} 23:59:59.99999','{timeformat}')) AND (S_BR<>0) AND ST<>0) F " +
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
            String pdfname = "report_" + DateTimeUtility.getSysDate(lang).replaceAll(sn.getWhitespace(), "") + ".pdf";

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

}
