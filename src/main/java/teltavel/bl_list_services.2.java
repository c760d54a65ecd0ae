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

public class bl_list_services {

    static prov_Logger sc;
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
                                 BigDecimal d = cbd.multiply(new BigDecimal(100)).divide(tbd,2);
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




};
