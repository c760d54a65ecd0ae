package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services  {
    static prov_Logger sc; 

    public QueryResponse get_planner_tables (Connection conn, Hashtable ht) {
        QueryResponse qr=new QueryResponse();
        DefaultTableModel dtm_today=null; DefaultTableModel dtm_tomorrow=null; DefaultTableModel dtm_datomorrow=null; DefaultTableModel dtm_week=null; DefaultTableModel dtm_planned=null; DefaultTableModel dtm_alapanyag=null;  DefaultTableModel dtm_kesztermek;
        String sErrMsg=" ";  
        ResultSet rs=null;
        try {
            String fuvdate = (String) ht.get("fuvdate");
            if (fuvdate==null) 
                throw new Exception("empty_parameter fuvdate");
            String lang= (String)ht.get("lang");
            DateTimeUtility.getSysDate(lang);
            dbl_sqlexecute SQLE=new dbl_sqlexecute(conn);
            Hashtable parht=new Hashtable();
            parht.put("lang",ht.get("lang")); parht.put("search_list","'make_alapanyagneve','make_azonossagiszam','make_bemeresicim','make_bemeresieloiras','make_bemeresisorrend','make_bemerestvegzo','make_ellenorizte','make_eloirtnetto','make_fejlesztesilaborans','make_gongyolegsuly','make_gongyolegszam','make_gyartastvegezte','make_gyartomerleg','make_homogenedeny','make_jovahagyta','make_laborvezeto','make_minosites','make_minositestvegezte','make_muszakvezetogyarto','make_sarzsnagysag','make_szivattyuszar','make_technologusvez','make_tenyleges','msg_hour','msg_sumpagecount','fuv_time_minute','lab_recipe_tech_homogenic','lab_recipe_tech_mintavetel','lab_recipe_tech_valtozatszam','make_actual_netto','make_begintime','make_endtime','mb_frm_gysz','msg_makename_hdr','msg_pagecount','store_frm_date','lab_recipe_tech_code','make_factory','make_madedate','make_gyartoedeny','make_mb_netto','lab_tech_hato','make_actual_netto','msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','msg_celsius','fuv_me_kg','make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3','make_gyartas_status4','make_gyartas_status5','msg_celsius','stostoredoc_frm_sign','make_duration','umasskf_frm_sskf_pr_page_lbl','store_frm_page','msg_sumpagecount','make_manufacturing','make_eloirtnetto1000kg','make_recepturahatoa','make_measurehatoa','make_maradekanyag_hozzaad','msg_second',"
                + "'make_recipe_kesztermek_error1','make_recipe_kesztermek_error2','make_plannedmatter','make_plannedmatter_week','make_gyartasregi_error'");
            Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(conn, parht).get("langht");
            Vector v_dtm_titles=new Vector(); Vector v_ibc_mattersid=new Vector();
            v_dtm_titles.add(langht.get("make_plannedmatter"));
            Hashtable paramht = new Hashtable(); storeSessionParam(ht, paramht);
            paramht.put("lang",ht.get("lang")); paramht.put("idc","PAR_STK_MATTERGROUP_KESZTERMEK"); String kesztermekgroup_id=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang")); paramht.put("idc","PAR_STK_MATTERGROUP_IBCHORDO"); String ibcgroup_id=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            ht.put("ibc_group",ibcgroup_id);
            v_ibc_mattersid=SQLE.executeQuery_col(dbl_sqltxt.decoder("SELECT CAST(SID AS VARCHAR) FROM {session_schema}.v_stk_matter_lst WHERE SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={ibc_group} AND IV=1)", ht));
            ht.put("kesztermekgroup_id",kesztermekgroup_id);
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT M.N AS mattername, M.CD AS mattercikkszam,CAST(sum(DI.NET) AS VARCHAR) AS netto FROM {session_schema}.FUV_DI DI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=DI.SID_M JOIN {session_schema}.LAB_R R ON R.SID_M=DI.SID_M WHERE R.IV=1 AND R.ST=1 AND DI.SID_M NOT IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={kesztermekgroup_id}) GROUP BY 1,2 ORDER BY 1", ht));
            if (rs!=null && rs.next()) sErrMsg+=rs.getString(1)+" #"+rs.getString(2)+" ("+rs.getString(3)+"kg) "+langht.get("make_recipe_kesztermek_error1")+"\n";
            if (rs!=null) rs.close();
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT M.N AS mattername, M.CD AS mattercikkszam,CAST(SUM(DI.NET) AS VARCHAR) AS netto FROM {session_schema}.FUV_DI DI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=DI.SID_M JOIN {session_schema}.STK_MGR_I MGRI ON MGRI.SID_E=DI.SID_M  LEFT JOIN (SELECT * FROM {session_schema}.LAB_R WHERE IV=1 AND ST=1) R ON R.SID_M=DI.SID_M WHERE R.ID IS NULL AND MGRI.IV=1 AND MGRI.ID_G={kesztermekgroup_id} GROUP BY 1,2 ORDER BY 1", ht));
            if (rs!=null && rs.next()) sErrMsg+=rs.getString(1)+" #"+rs.getString(2)+" ("+rs.getString(3)+"kg) "+langht.get("make_recipe_kesztermek_error2")+"\n";
            if (rs!=null) rs.close();
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT M.N,M.CD,to_char(GY.D,'{dateformat}') FROM {session_schema}.MAKE_M GY JOIN {session_schema}.v_stk_matter_lst M ON M.SID=GY.M_SID WHERE GY.IV=1 AND GY.D<to_timestamp('{systemdate}','{dateformat}') AND GY.C1=0", ht));
            if (rs!=null && rs.next()) sErrMsg+=rs.getString(1)+" #"+rs.getString(2)+" ("+rs.getString(3)+") "+langht.get("make_gyartasregi_error")+"\n"; 
            if (rs!=null) rs.close();
            DefaultTableModel dtm;
                                            ht.put("dtmdate", fuvdate);  ht.put("logcond", "<="); ht.put("datecond", ""); v_dtm_titles.add(fuvdate);
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(SID_M AS VARCHAR) AS matter_sid,MN AS mattername,T5 AS cikkszam,COALESCE(net,0) AS netto,CAST(SID_PCK AS VARCHAR) AS pack_sid,COALESCE(db_pck,0) AS packnetto,modfuvdate-to_date('{dtmdate}','{dateformat}') AS priority,nr_o AS ordernumber from {session_schema}.v_make_gyartando_termekek where modfuvdate {logcond} to_date('{dtmdate}','{dateformat}') {datecond} ORDER BY 1,2", ht,false));
            if (dtm!=null) 
                dtm_today=dtm;
            else 
                dtm_today=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto","pack_sid","packnetto","priority","ordernumber"});
            String tomorrow=DateTimeUtility.getDateShift(fuvdate, 1, 'D', lang, DateTimeUtility.getDateFormat(lang));
                                           ht.put("dtmdate", tomorrow);  ht.put("logcond", "="); ht.put("datecond", ""); v_dtm_titles.add(tomorrow);
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(SID_M AS VARCHAR) AS matter_sid,MN AS mattername,T5 AS cikkszam,COALESCE(net,0) AS netto,CAST(SID_PCK AS VARCHAR) AS pack_sid,COALESCE(db_pck,0) AS packnetto,modfuvdate-to_date('{dtmdate}','{dateformat}') AS priority,nr_o AS ordernumber from {session_schema}.v_make_gyartando_termekek where modfuvdate {logcond} to_date('{dtmdate}','{dateformat}') {datecond} ORDER BY 1,2", ht,false));
            if (dtm!=null) 
                dtm_tomorrow=dtm;
            else 
                dtm_tomorrow=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto","pack_sid","packnetto","priority","ordernumber"});          
            String datomorrow=DateTimeUtility.getDateShift(fuvdate, 2, 'D', lang, DateTimeUtility.getDateFormat(lang));  
                                           ht.put("dtmdate", datomorrow);  ht.put("logcond", "="); ht.put("datecond", ""); v_dtm_titles.add(datomorrow);
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(SID_M AS VARCHAR) AS matter_sid,MN AS mattername,T5 AS cikkszam,COALESCE(net,0) AS netto,CAST(SID_PCK AS VARCHAR) AS pack_sid,COALESCE(db_pck,0) AS packnetto,modfuvdate-to_date('{dtmdate}','{dateformat}') AS priority,nr_o AS ordernumber from {session_schema}.v_make_gyartando_termekek where modfuvdate {logcond} to_date('{dtmdate}','{dateformat}') {datecond} ORDER BY 1,2", ht,false));
            if (dtm!=null) 
                dtm_datomorrow=dtm;
            else 
                dtm_datomorrow=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto","pack_sid","packnetto","priority","ordernumber"});     
                                            ht.put("dtmdate", datomorrow);  ht.put("logcond", ">"); ht.put("datecond", " AND db<=to_timestamp('"+datomorrow+"','"+ht.get("dateformat")+"') AND (modfuvdate-to_date('"+datomorrow+"','"+ht.get("dateformat")+"')<4)");   v_dtm_titles.add(langht.get("make_plannedmatter_week"));
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(SID_M AS VARCHAR) AS matter_sid,MN AS mattername,T5 AS cikkszam,COALESCE(net,0) AS netto,CAST(SID_PCK AS VARCHAR) AS pack_sid,COALESCE(db_pck,0) AS packnetto,modfuvdate-to_date('{dtmdate}','{dateformat}') AS priority,nr_o AS ordernumber from {session_schema}.v_make_gyartando_termekek where modfuvdate {logcond} to_date('{dtmdate}','{dateformat}') {datecond} ORDER BY 1,2", ht,false));
            if (dtm!=null) 
                dtm_week=dtm;
            else 
                dtm_week=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto","pack_sid","packnetto","priority","ordernumber"});     
            Hashtable mattersid_ht=new Hashtable();
                for (int i=0; dtm_today!=null && i<dtm_today.getRowCount(); i++) { 
                    if (dtm_today.getValueAt(i,0)!=null && dtm_today.getValueAt(i,1)!=null)
                        mattersid_ht.put(dtm_today.getValueAt(i,0),dtm_today.getValueAt(i,0));
                    String netto=dtm_today.getValueAt(i,3).toString(); String packnetto=dtm_today.getValueAt(i,5).toString();
                    BigDecimal bdNetto=new BigDecimal(netto); BigDecimal bdPackNetto=new BigDecimal(packnetto);
                    dtm_today.setValueAt(bdNetto, i, 3);  dtm_today.setValueAt(bdPackNetto, i, 5);
                }       
                for (int i=0; dtm_tomorrow!=null && i<dtm_tomorrow.getRowCount(); i++) { 
                    if (dtm_tomorrow.getValueAt(i,0)!=null && dtm_tomorrow.getValueAt(i,1)!=null)
                        mattersid_ht.put(dtm_tomorrow.getValueAt(i,0),dtm_tomorrow.getValueAt(i,0));
                    String netto=dtm_tomorrow.getValueAt(i,3).toString(); String packnetto=dtm_tomorrow.getValueAt(i,5).toString();
                    BigDecimal bdNetto=new BigDecimal(netto); BigDecimal bdPackNetto=new BigDecimal(packnetto);
                    dtm_tomorrow.setValueAt(bdNetto, i, 3);  dtm_tomorrow.setValueAt(bdPackNetto, i, 5);
                }       
                for (int i=0; dtm_datomorrow!=null && i<dtm_datomorrow.getRowCount(); i++) { 
                    if (dtm_datomorrow.getValueAt(i,0)!=null && dtm_datomorrow.getValueAt(i,1)!=null)
                        mattersid_ht.put(dtm_datomorrow.getValueAt(i,0),dtm_datomorrow.getValueAt(i,0));
                    String netto=dtm_datomorrow.getValueAt(i,3).toString(); String packnetto=dtm_datomorrow.getValueAt(i,5).toString();
                    BigDecimal bdNetto=new BigDecimal(netto); BigDecimal bdPackNetto=new BigDecimal(packnetto);
                    dtm_datomorrow.setValueAt(bdNetto, i, 3);  dtm_datomorrow.setValueAt(bdPackNetto, i, 5);
                }   
                for (int i=0; dtm_week!=null && i<dtm_week.getRowCount(); i++) { 
                    if (dtm_week.getValueAt(i,0)!=null && dtm_week.getValueAt(i,1)!=null)
                        mattersid_ht.put(dtm_week.getValueAt(i,0),dtm_week.getValueAt(i,0));
                    String netto=dtm_week.getValueAt(i,3).toString(); String packnetto=dtm_week.getValueAt(i,5).toString();
                    BigDecimal bdNetto=new BigDecimal(netto); BigDecimal bdPackNetto=new BigDecimal(packnetto);
                    dtm_week.setValueAt(bdNetto, i, 3);  dtm_week.setValueAt(bdPackNetto, i, 5);
                }    
            Enumeration dtmmattersidkeys=mattersid_ht.keys(); String mattersidlist="";
            int count=0;
            for (; dtmmattersidkeys.hasMoreElements(); count++) { 
                    String key=(String)dtmmattersidkeys.nextElement();
                    mattersidlist+=(count==0?"":",")+key;;
            }            
            storeSessionParam(ht, paramht);
            paramht.put("lang",ht.get("lang")); paramht.put("idc","PAR_DEMINERALIZED_WATER"); String ioncsviz_sid=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            ht.put("ioncsviz_sid",ioncsviz_sid); ht.put("mattersidlist", mattersidlist);
            Hashtable recipe_ht = new Hashtable(); Hashtable alapanyag_ht = new Hashtable(); String sPrevMatterSid="";
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(R.SID_M AS VARCHAR) AS mattersid,CAST(RI.SID_MC AS VARCHAR) AS mattercomp_sid,M.N AS mattername,M.CD AS cikkszam,CAST(RI.NET AS VARCHAR) AS mattercomp_netto FROM {session_schema}.LAB_RI RI JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC WHERE R.ST=1 AND R.IV=1 AND R.IM=1 AND RI.IV = 1 AND RI.SID_MC<>{ioncsviz_sid} AND R.SID_M<>RI.SID_MC AND R.SID_M IN ({mattersidlist})", ht));
            while(rs!=null && rs.next()) {
                String mattersid=rs.getString("mattersid"); Vector v_mattersid=null;
                if (mattersid.compareTo(sPrevMatterSid)==0) {
                    v_mattersid = (Vector)recipe_ht.get(mattersid);
                } else {
                    v_mattersid = new Vector();
                }
                Vector v_row = new Vector(); String alapamattersid = rs.getString("mattercomp_sid"); v_row.add(alapamattersid); String alapaname = rs.getString("mattername"); v_row.add(alapaname);  String alapacikksz = rs.getString("cikkszam");  v_row.add(alapacikksz); v_row.add(new BigDecimal(rs.getString("mattercomp_netto")).setScale(5,BigDecimal.ROUND_HALF_UP));
                v_mattersid.add(v_row); recipe_ht.put(mattersid,v_mattersid);
                sPrevMatterSid=mattersid;
                if (alapanyag_ht.get(alapamattersid)==null) {
                    Vector v_alapa = new Vector(); v_alapa.add(alapaname); v_alapa.add(alapacikksz); v_alapa.add(new BigDecimal("0")); alapanyag_ht.put(alapamattersid,v_alapa); 
                }
            }
            String alapanyaglist="";
            Enumeration alapakeys=alapanyag_ht.keys();
            // continues the counter of the previous list, so a leading comma may appear and is stripped below
            for (; alapakeys.hasMoreElements(); count++) { 
                    String alapakey=(String)alapakeys.nextElement();
                    alapanyaglist+=(count==0?"":",")+alapakey;;
            }
            if (alapanyaglist.startsWith(",")) alapanyaglist=alapanyaglist.substring(1);
            ht.put("alapanyaglist",alapanyaglist);
            paramht.put("lang",ht.get("lang")); paramht.put("idc","PAR_STOREGROUP_ALAPANYAGRAKTARAK"); String alapastoregroup=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang")); paramht.put("idc","PAR_STOREGROUP_GYARTOTER"); String gyartoterstoregroup=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            ht.put("alapastoregroup",alapastoregroup); ht.put("gyartoterstoregroup",gyartoterstoregroup);
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(ST.SID_M AS VARCHAR) AS mattersid,M.N AS mattername,M.CD AS cikkszam,SUM(ST.NET) AS netto FROM {session_schema}.STO_ST ST JOIN {session_schema}.v_stk_matter_lst M ON M.SID=ST.SID_M WHERE ST.IV=1 AND ST.IE=0 AND ST.SID_M IN ({alapanyaglist}) AND ST.ID_S IN (SELECT ID_S FROM {session_schema}.STK_MGR_I WHERE IV=1 AND (ID_G={alapastoregroup} OR ID_G={gyartoterstoregroup})) GROUP BY 1,2,3 ORDER BY 1", ht,false));
            if (dtm!=null) 
                dtm_alapanyag=dtm;
            else 
                dtm_alapanyag=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto"});
                for (int i=0; i<dtm_alapanyag.getRowCount(); i++) { 
                    String mattersid=(String)dtm_alapanyag.getValueAt(i,0);
                    Vector v_alapa = (Vector)alapanyag_ht.get(mattersid);
                    if (v_alapa!=null) { 
                        v_alapa.setElementAt(new BigDecimal(dtm_alapanyag.getValueAt(i,3).toString()),2);
                    } else {
                        v_alapa=new Vector(); v_alapa.add(dtm_alapanyag.getValueAt(i,1)); v_alapa.add(dtm_alapanyag.getValueAt(i,2)); v_alapa.add(dtm_alapanyag.getValueAt(i,3));
                    }
                    alapanyag_ht.put(mattersid,v_alapa);
                }
            paramht.put("lang",ht.get("lang")); paramht.put("idc","PAR_STOREGROUP_KESZTERMEKRAKTARAK"); String kesztermekstoregroup=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            ht.put("mattersidlist",mattersidlist); ht.put("gyartoterstoregroup",gyartoterstoregroup); ht.put("kesztermekstoregroup",kesztermekstoregroup);
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(ST.SID_M AS VARCHAR) AS mattersid,M.N AS mattername,M.CD AS cikkszam,SUM(ST.NET) AS netto,CAST(PCK.SID_M AS VARCHAR) AS kiszereles_sid FROM"
+" {session_schema}.STO_ST ST JOIN {session_schema}.v_stk_matter_lst M ON M.SID=ST.SID_M LEFT JOIN {session_schema}.STO_ST PCK ON ST.ID_IN=PCK.ID WHERE ST.IV=1 AND ST.SID_M IN ({mattersidlist}) AND ST.IPCK=0 "
+" AND ST.IE=0 AND ST.ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE IV=1 AND (ID_SGR={kesztermekstoregroup} OR ID_SGR={gyartoterstoregroup})) GROUP BY 1,2,3,5 ORDER BY 1", ht,false));
            if (dtm!=null) 
                dtm_kesztermek=dtm;
            else 
                dtm_kesztermek=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto","kiszereles_sid"});
            Hashtable kesztermek_ht = new Hashtable(); String sPrevKesztermekSid="";
            for (int i=0; i<dtm_kesztermek.getRowCount(); i++) {
                String mattersid=(String)dtm_kesztermek.getValueAt(i,0);
                Vector v_kesztermek = null; 
                if (sPrevKesztermekSid.compareTo(mattersid)==0) {
                    v_kesztermek=(Vector)kesztermek_ht.get(mattersid);
                } else {
                    v_kesztermek=new Vector();
                }
                Vector v_row=new Vector(); v_row.add(dtm_kesztermek.getValueAt(i,1)); v_row.add(dtm_kesztermek.getValueAt(i,2)); v_row.add(new BigDecimal(dtm_kesztermek.getValueAt(i,3).toString())); v_row.add(dtm.getValueAt(i,4));
                v_kesztermek.add(v_row);
                kesztermek_ht.put(mattersid,v_kesztermek); sPrevKesztermekSid=mattersid;
            }
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(M.SID AS VARCHAR) AS matter_sid,M.N AS mattername,M.CD AS cikkszam,GY.NET netto,CAST(GY.C1 AS VARCHAR) AS status,to_char(GY.D,'{dateformat}') AS date,CASE WHEN D-to_timestamp('{fuvdate}','{dateformat}')<=INTERVAL '0 days' THEN 1 WHEN D-to_timestamp('{fuvdate}','{dateformat}')> INTERVAL '2 days' THEN 4 ELSE (to_date(to_char(D,'{dateformat}'),'{dateformat}')-to_date('{fuvdate}','{dateformat}'))+1 END AS index,CAST(GY.C2 AS VARCHAR) AS gyartoter_sid FROM {session_schema}.MAKE_M GY JOIN {session_schema}.v_stk_matter_lst M ON GY.M_SID=M.SID AND C1<>3 ORDER BY date,2", ht,false));
            if (dtm!=null) 
                dtm_planned=dtm;
            else 
                dtm_planned=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto","status","date","index"});
            paramht.put("lang",ht.get("lang")); 
            paramht.put("idc","PAR_STOREGROUP_GYARTOTER"); String gyartotergroup_id=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            ht.put("gyartotergroup_id",gyartotergroup_id);
            Vector v_gyartoter=new Vector();
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(GYT.ID_GYT AS VARCHAR) AS ID,REG.{lang} AS name,COALESCE(GYT.NET,0) AS netto,SUM(GYT.NET) FROM {session_schema}.MAKE_GYTC GYT JOIN {session_schema}.STO_S S ON S.ID=GYT.ID_GYT JOIN {session_schema}.ALL_REG  REG ON REG.ID=S.ID_REG WHERE GYT.IV=1 AND S.IV=1 AND S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={gyartotergroup_id}) GROUP BY 1,2,3 ORDER BY 3 DESC", ht));
            while (rs!=null && rs.next()) {
                Vector v_row=new Vector(); v_row.add(rs.getString("id")); v_row.add(rs.getString("name")); v_row.add(new BigDecimal(rs.getObject("netto").toString())); 
                v_gyartoter.add(v_row);
            }
            qr = new QueryResponse();
            qr.addElement("dtm_today",dtm_today); qr.addElement("dtm_tomorrow",dtm_tomorrow); qr.addElement("dtm_datomorrow",dtm_datomorrow); qr.addElement("dtm_week",dtm_week); qr.addElement("dtm_planned",dtm_planned); qr.addElement("v_dtm_titles",v_dtm_titles); qr.addElement("v_ibc_mattersid", v_ibc_mattersid); qr.addElement("alapanyag_ht",alapanyag_ht); qr.addElement("kesztermek_ht",kesztermek_ht); qr.addElement("recipe_ht",recipe_ht); qr.addElement("v_gyartoter",v_gyartoter); qr.addElement("errmsg",sErrMsg);
        } catch (Exception e) {
            sc.log("error",e);
            qr.setJavaMsg(e.getMessage()!=null?e.getMessage():e.toString());
            qr.setSuccess(false); qr.setStatus("4");
        }
        return qr;
    }

}
