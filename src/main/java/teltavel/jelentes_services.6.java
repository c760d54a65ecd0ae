package teltavel;
import datastore.a_TableCellData;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import reports.JelentesAdatok;
import utilities.prov_Logger;

public class jelentes_services {
    static prov_Logger sc;

    /**
     * Builds the outstanding-items report tables (sums, period breakdown, largest partners,
     * per-partner details) from the database.
     */
    public static Hashtable getoutstand_data(Connection c,Hashtable ht)  {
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
              parht.put("search_list",(String)"'msg_name_hdr','msg_makename_hdr','multielem_frm_sumval','menu_umassk_kiegy_report','msg_partnername_hdr','umasskf_frm_sskf_pz_id','umasskf_frm_sskf_vp_sz_id_val_lkp','umasskf_frm_sskf_d_f','umasskf_outstand_expday','umasskf_outstand_need','uma_ssk_outstand_sum','uma_ssk_outstand_avg_day','uma_ssk_outstand_max','uma_ssk_outstand_sum','msg_note_hdr','msg_date_hdr','multihead_frm_number','msg_dateinterval','umassk_outstand_ask6'");
              Hashtable par_langht=bl_law_mainservices.getlang_datalist(c,parht);

              ht.putAll((Hashtable)par_langht.get("langht"));

              report_title=(String)ht.get("menu_umassk_kiegy_report");

            String sSumTitle=(String)ht.get("uma_ssk_outstand_sum");
            String sMadeTitle=(String)ht.get("msg_makename_hdr");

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
                    ht.put("outstandtitle",(String)"*_"+endstr);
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
                sqltxt+=(j>0 ? " UNION " : "")+"("+dbl_sqltxt.decoder("SELECT '{outstandtitle}' AS ID, '{outstandname}' AS TITLE,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,PZ.{lang} AS umasskf_frm_sskf_pz_id FROM {session_schema}.UMA_SSKF A JOIN {session_schema}.ALL_REG PZ ON A.PZ_ID=PZ.ID WHERE ID_SZ<>0  AND ST<>0 AND D_F < to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) {wherecond} GROUP BY 1,2,PZ.{lang} ",ht,false)+")";

          }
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


}
