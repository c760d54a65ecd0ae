package teltavel;

import datastore.DateTimeUtility;
import datastore.prc_termekdij_type;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Business logic layer - osszetett szolgaltatasok Price related data
 */

public class bl_prc_services
{

   static prov_Logger sc;

   public QueryResponse prc_termekdij_type_mod(Connection c,Hashtable ht) {
         QueryResponse qr=new QueryResponse();
         //mandatory paramaters
         String par[]={"id","name","price","ktkod","note","c1","c2","c3","t1","t2","t3","d1","n1","begindate"};
      prc_termekdij_type data;
      try {
        //get data parameters
         data=(prc_termekdij_type)ht.get("data");
         sc.log("data="+data);
         ht.putAll(data.getHt());
         //mandatory parameters
         if (par!=null) {
               for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter " + par[i]);
            }
         dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
        //ha van intervallumba beeso datum akkor a del->ins
        String issame=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
            "SELECT CASE WHEN A.ED<to_timestamp('{begindate} 00:00:00','{timeformat}') THEN '-1' WHEN A.ED>to_timestamp('{begindate} 00:00:00','{timeformat}') THEN '1' ELSE '0' END AS issame FROM {session_schema}.PRC_TDT A WHERE ID={id}",ht));
        c.setAutoCommit(false);
        long ret;
        if (issame.compareTo("0")==0) ret=SQLE.executeUpdate(dbl_sqltxt.decoder(
            "UPDATE {session_schema}.PRC_TDT SET NM='{name}' ,PR={price} ,KT='{ktkod}' ,CMT='{note}' ,C1={c1} ,C2={c2} ,C3={c3} ,T1='{t1}' ,T2='{t2}' ,T3='{t3}' ,D1=to_timestamp('{d1}','{dateformat}') ,N1={n1} ,ID_UM={session_userid} ,ED=to_timestamp('{begindate}','{timeformat}'), MD=to_timestamp('{systemdate}','{timeformat}') ,IV=1 WHERE IV = 1 AND MD = to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
        else {
            String isprev=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
                "SELECT CAST(COUNT(ID) AS VARCHAR) AS c FROM {session_schema}.PRC_TDT A WHERE KT='{ktkod}' AND ((A.ED<=to_timestamp('{begindate} 00:00:00','{timeformat}') AND A.XD>=to_timestamp('{begindate} 00:00:00','{timeformat}')) OR to_timestamp('{begindate} 00:00:00','{timeformat}')<=A.ED)",ht));
            if (!isprev.equals("0")) throw new Exception("prc_termekdij_type_existbegindate");
            //semmi nem azonos
            String enddate=DateTimeUtility.getDateShift((String)ht.get("begindate"),-1,'D',(String)ht.get("lang"),(String)ht.get("dateformat"));
            ht.put("enddate",enddate);
            //eddigi rekord lezarasa
            ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_TDT SET XD=to_timestamp('{enddate} 23:59:59','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND           MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
            if (ret<0) throw new Exception("msg_dbop_failed");
            //insert
            ret=SQLE.executeInsert(dbl_sqltxt.decoder(
                "INSERT INTO {session_schema}.PRC_TDT (ID,NM,PR,KT,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES (GEN_ID({session_schema}.S_PRC_TDT),'{name}',{price},'{ktkod}','{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{begindate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)",ht));
            if (ret<0) throw new Exception("msg_dbop_failed");
         }
         if (ret<0) throw new Exception("msg_dbop_failed");
         c.commit();
         qr.addElement("md",ht.get("systemdate"));
      } catch (Exception e) {
          sc.log("error:",e);
         try {c.rollback();} catch (SQLException e1) {
            e1.printStackTrace();
         }
         qr.setJavaMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
         qr.setSuccess(false);
         qr.setStatus("4");
      }
  return qr;
   }

   public QueryResponse prc_termekdij_type_getdata(Connection c,Hashtable ht) {
   QueryResponse qr=new QueryResponse();
   try {
         dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
         //KEY
         String id=(String)ht.get("id");
         if (id==null) throw new Exception("empty_parameter");
         //datahash
         Hashtable dataht=SQLE.executeQuery_row(dbl_sqltxt.decoder(
            "SELECT CAST(A.ID AS VARCHAR) AS id ,NM AS name ,CAST(PR AS VARCHAR) AS price ,KT AS ktkod ,A.CMT AS note ,CAST(A.C1 AS VARCHAR) AS c1 ,CAST(A.C2 AS VARCHAR) AS c2 ,CAST(A.C3 AS VARCHAR) AS c3 ,A.T1 AS t1 ,A.T2 AS t2 ,A.T3 AS t3 ,to_char(A.D1,'{timeformat}') AS d1 ,CAST(A.N1 AS VARCHAR) AS n1 ,to_char(A.ED,'{dateformat}') AS begindate,to_char(A.XD,'{dateformat}') AS enddate,to_char(A.MD,'{timeformat}') AS md , U.n AS user_lastmod FROM {session_schema}.PRC_TDT A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1 AND A.ID = {id}",ht));
         if (dataht==null) throw new Exception("msg_dbop_failed");
         prc_termekdij_type data=new prc_termekdij_type();
         data.fromHt(dataht);
         qr.addElement("dataht",dataht);
         qr.addElement("data",data);
      } catch (Exception e) {
            sc.log("error",e);
            qr.setJavaMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
      }
   return qr;
   }

   public QueryResponse prc_termekdij_type_list(Connection c,Hashtable ht) {
      try {
          Hashtable tvpht=new Hashtable();
          storeSessionParam(ht,tvpht);
          bl_law_mainservices lawsrv=new bl_law_mainservices();
          Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_termekdij_matter_archivelist;1");
          Hashtable parht=new Hashtable();
          parht.put("lang",ht.get("lang"));
          parht.put("search_list","'msg_yes_title','msg_no_title'");
          Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,(Hashtable)parht).get("langht");
          ht.putAll(langht);
          String archive=(String)ht.get("archive");
          QueryResponse qr;
          if (archive!=null && archive.equals("1")) qr=bl_sto_services.sto_table(c,ht,dbl_sqltxt.decoder(
              "SELECT CAST(A.ID AS VARCHAR) AS id ,NM AS TITLE ,CAST(PR AS VARCHAR) AS umasskt_frm_sskt_nar ,KT AS prc_termekdij_ktk ,A.CMT AS msg_note_hdr ,to_char(A.ED,'{timeformat}') AS msg_datebegin,to_char(A.XD,'{timeformat}') AS msg_dateend,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.n AS msg_userlastmod_hdr FROM {session_schema}.PRC_TDT A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM ORDER BY 2,A.ED"
              ,ht),"uma_search_name",new String[0]);
          else qr=bl_sto_services.sto_table(c,ht,dbl_sqltxt.decoder(
              "SELECT CAST(A.ID AS VARCHAR) AS id ,NM AS TITLE ,CAST(PR AS VARCHAR) AS umasskt_frm_sskt_nar ,KT AS prc_termekdij_ktk ,A.CMT AS msg_note_hdr ,to_char(A.ED,'{dateformat}') AS msg_datebegin,to_char(A.XD,'{dateformat}') AS msg_dateend,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.n AS msg_userlastmod_hdr FROM {session_schema}.PRC_TDT A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1 ORDER BY 2,A.ED"
              ,ht),"uma_search_name",new String[0]);
          if (qr!=null && v_tvp!=null) qr.addElement("v_tvp",v_tvp);
          return qr;
      } catch (Exception e) {
          sc.log("error",e);
          QueryResponse qr=new QueryResponse();
          qr.setStatus("4");
          qr.setSuccess(false);
          qr.setJavaMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
          return qr;
      }
   }

   /* Termekdij type select list */
   public QueryResponse prc_termekdij_type_combo(Connection c,Hashtable ht) {
      QueryResponse qr=new QueryResponse();
      new bl_sto_services();
      String sql="SELECT CAST(A.ID AS VARCHAR) AS id ,CAST(A.ID AS VARCHAR)||' - '||NM AS name,CAST(A.ID AS VARCHAR) AS SID FROM {session_schema}.PRC_TDT A WHERE A.IV = 1";
      qr=bl_sto_services.combo_list(c, ht, sql, null, null);
      return qr;
   }

    public QueryResponse prc_termekdij_bevallas_list(Connection c,Hashtable ht) {
      try {
          Hashtable tvpht=new Hashtable();
          storeSessionParam(ht,tvpht);
          bl_law_mainservices lawsrv=new bl_law_mainservices();
          Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_termekdij_bevallas_list;1");
          Hashtable parht=new Hashtable();
          String lang=(String)ht.get("lang");
          //background task szammaljuk ki az interver alljat datumokat hacsak nincs akkk beadva
          String in_pars=(String)ht.get("pars");
          String[] sa=in_pars.split(";",-2);
          String bd=sa[0];
          String ed=sa[1];
          if (bd==null) bd=DateTimeUtility.getBeforeMonthFirstDay(lang);
          if (ed==null) ed=DateTimeUtility.getBeforeMonthLastDay(lang);
          ht.put("bd",bd);ht.put("ed",ed);
          parht.put("lang",ht.get("lang"));
          parht.put("search_list","'msg_yes_title','msg_no_title','termekdij'");
          Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,(Hashtable)parht).get("langht");
          ht.putAll(langht);
          QueryResponse qr=bl_sto_services.sto_table(c,ht,dbl_sqltxt.decoder(
              "select CAST(j.SID AS VARCHAR) AS ID, j.fid as TITLE, j.n as partnername, h.hv as umasskf_frm_belsosorszam,to_char(oh.dc, '{dateformat}') as date_carry, to_char(h.d_t, '{dateformat}') as umasskf_frm_sskf_d_t,  a.n as mattername, pck.n as packname,ROUND(ofi.net,2) as netto, k.hun as mb_frm_si, f.pr as prc_egysegar, ROUND(ofi.net*f.pr,2) as order_frm_s_ne, '{termekdij}' as uma_search_name, '' as prc_st_szamla, '' as prc_so_szamla \n" +
                "from v_stk_matter_lst A \n" +
                "join all_reg B on a.vtsz=b.id \n" +
                "join prc_tdm c on b.hun like c.vtsz||'%' \n" +
                "join prc_tdt f on f.id=c.id_tdt \n" +
                "join all_reg k on k.id=a.me \n" +
                "join ord_oic oi on oi.sid_m=A.sid\n" +
                "join ord_ohc oh on oi.id_oh=oh.id\n" +
                "join v_stk_matter_lst PCK ON PCK.SID=oi.sid_mpck\n" +
                "join ofi_oc ofi on ofi.id_oh=oh.id and ofi.id_oi=oi.id\n" +
                "join v_stk_partner_lst j on j.sid=oh.sid_pb\n" +
                "left join uma_sskt as i on ofi.id_bi=i.id\n" +
                "left join uma_sskf h on ofi.id_bh=h.id\n" +
                "left join stk_pack pcknet ON pcknet.sid_pck=pck.sid and A.sid=pcknet.sid_m\n" +
                "where (oh.dc>=to_timestamp('{bd}','{dateformat}') AND oh.dc<=to_timestamp('{ed}','{dateformat}')) AND (h.d_t is null or (h.d_t>=to_timestamp('{bd}','{dateformat}') AND h.d_t<=to_timestamp('{ed}','{dateformat}'))) AND (pcknet.net is null or pcknet.net<c.lm1) ORDER BY 2,a.n"
              ,ht),"stk_partner_gazdkod",new String[0]);
          if (qr!=null && v_tvp!=null) qr.addElement("v_tvp",v_tvp);
          return qr;
      } catch (Exception e) {
          sc.log("error",e);
          QueryResponse qr=new QueryResponse();
          qr.setStatus("4");
          qr.setSuccess(false);
          qr.setJavaMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
          return qr;
      }
   }

   public QueryResponse getpriceruletableforpacklink(Connection c,Hashtable ht) {
      QueryResponse qr=new QueryResponse();
      //look for mandatory parameters
      String par[]={"partner_sid","matter_sid","cur_id","direction"};
      String direction=(String)ht.get("direction");
      try {
         if (par!=null) {
               for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter");
         }
         ht.put("type","0");
         ht.put("idc","PAR_LISTPRICEDECFRACT");
         String rounddigit=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
         Hashtable parht=new Hashtable();
         parht.put("lang",ht.get("lang"));
         parht.put("search_list","'prc_rulepackmissing'");
         Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,(Hashtable)parht).get("langht");
         ht.putAll(langht);
         ht.put("rounddigit",rounddigit);
         if (direction.compareTo("0")==0) {
             ht.put("group_id","2");
             ht.put("table_name","PRC_RL");
             ht.put("view_name","v_specpricerule");
         } else {
           ht.put("group_id","9");
           ht.put("table_name","PRC_RL_D");
           ht.put("view_name","v_specpricerule_supplier");
         }
         new bl_sto_services();
         ht.put("packlinkgroup_id",""+17);
         ht.put("sid_matter",ht.get("matter_sid"));
         ht.put("sid_partner",ht.get("partner_sid"));
         ht.put("id_cur",ht.get("cur_id"));
         String sql="SELECT CAST(A.ID AS VARCHAR) AS id,CAST(B.N AS VARCHAR) AS multielem_frm_pack,CAST(C.{lang} AS VARCHAR) AS multielem_frm_quality,CAST(COALESCE(ROUND(A.PR,2),0.00) AS VARCHAR) AS TITLE,'pricerule20' AS ICONNAME,A.CMT AS msg_note_hdr,CAST(D.N AS VARCHAR) AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,CAST(A.ID AS VARCHAR) AS TAG0,COALESCE(CAST(A.SID_PCK AS VARCHAR),'NULL') AS TAG1,CAST(COALESCE(ROUND(A.PR,2),0.00) AS VARCHAR) AS TAG2,CASE WHEN MGRI.ID IS NULL THEN '0' ELSE '1' END AS TAG3 FROM ( SELECT * FROM {session_schema}.{table_name} WHERE IV = 1 AND SID_P = {sid_partner} AND SID_M={sid_matter} AND ID_CUR={id_cur} AND TY=0) A LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON a.SID_PCK=B.SID LEFT JOIN {session_schema}.ALL_REG C ON A.ID_QL_REG=C.ID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID LEFT JOIN (SELECT * FROM {session_schema}.STK_MGR_I WHERE ID_G={packlinkgroup_id} AND IV=1) MGRI ON MGRI.SID_E=A.SID_M AND MGRI.SID_E={sid_matter} UNION (SELECT 'NULL' AS id,CAST(B.N AS VARCHAR) AS multielem_frm_pack,'' AS multielem_frm_quality,'' AS TITLE,'cancel2' AS ICONNAME,'{prc_rulepackmissing}' AS msg_note_hdr,'' AS msg_userlastmod_hdr,NULL AS msg_lastmoddate_hdr,CAST('NULL' AS VARCHAR) AS TAG0,COALESCE(CAST(A.SID_PCK AS VARCHAR),'NULL') AS TAG1,'0.00' AS TAG2,CASE WHEN MGRI.ID IS NULL THEN '0' ELSE '1' END AS TAG3 FROM ( SELECT * FROM {session_schema}.STK_PACK WHERE IV = 1 AND SID_M={sid_matter} AND SID_PCK NOT IN (SELECT SID_PCK FROM {session_schema}.{table_name} WHERE IV = 1 AND SID_P = {sid_partner} AND SID_M={sid_matter} AND ID_CUR={id_cur} AND TY=0)) A LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON a.SID_PCK=B.SID LEFT JOIN (SELECT * FROM {session_schema}.STK_MGR_I WHERE ID_G={packlinkgroup_id} AND IV=1 AND SID_E={sid_matter}) MGRI ON MGRI.SID_E=A.SID_M AND MGRI.SID_E={sid_matter}) ORDER BY  5 desc, 4, 2";
         qr = bl_sto_services.sto_table(c,ht,sql,"multielem_frm_price",par );
         if (qr!=null && qr.getStatus().compareTo("0")==0 && qr.getHt()!=null) {
             DefaultTableModel dtm=(DefaultTableModel)qr.getHt().get("dtm");
             if (dtm==null || dtm.getRowCount()==0) { // no partner price rule found: fall back to today's list prices
                String date=DateTimeUtility.getSysDate((String)ht.get("lang"));
                ht.put("systemdate",date.substring(0,10));
                sql="SELECT CAST(A.ID AS VARCHAR) AS id,CAST(B.N AS VARCHAR) AS multielem_frm_pack,CAST(C.{lang} AS VARCHAR) AS multielem_frm_quality,CAST(ROUND(A.PR,2) AS VARCHAR) AS TITLE,'pricerule20' AS ICONNAME,A.NM AS msg_note_hdr,CAST(D.N AS VARCHAR) AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,CAST(A.ID AS VARCHAR) AS TAG0,COALESCE(CAST(A.SID_PCK AS VARCHAR),'NULL') AS TAG1,CAST(COALESCE(ROUND(A.PR,2),0.00) AS VARCHAR) AS TAG2,CASE WHEN MGRI.ID IS NULL THEN '0' ELSE '1' END AS TAG3 FROM ( SELECT * FROM {session_schema}.PRC_LP WHERE IV = 1 AND IR=2 AND SID_M={sid_matter} AND ID_CUR={id_cur} AND to_timestamp('{systemdate} 23:59:00','{timeformat}')>=BD AND (EXD IS NULL OR EXD>=to_timestamp('{systemdate} 00:00:00','{timeformat}'))) A LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON A.SID_PCK=B.SID LEFT JOIN {session_schema}.ALL_REG C ON A.ID_QL_REG=C.ID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID LEFT JOIN (SELECT * FROM {session_schema}.STK_MGR_I WHERE ID_G={packlinkgroup_id} AND IV=1) MGRI ON MGRI.SID_E=A.SID_M AND MGRI.SID_E={sid_matter} UNION (SELECT 'NULL' AS id,CAST(B.N AS VARCHAR) AS multielem_frm_pack,'' AS multielem_frm_quality,'' AS TITLE,'cancel' AS ICONNAME,'{prc_rulepackmissing}' AS msg_note_hdr,'' AS msg_userlastmod_hdr,NULL AS msg_lastmoddate_hdr,CAST('NULL' AS VARCHAR) AS TAG0,COALESCE(CAST(A.SID_PCK AS VARCHAR),'NULL') AS TAG1,'0.00' AS TAG2,CASE WHEN MGRI.ID IS NULL THEN '0' ELSE '1' END AS TAG3 FROM ( SELECT * FROM {session_schema}.STK_PACK WHERE IV = 1 AND SID_M={sid_matter} AND SID_PCK NOT IN (SELECT SID_PCK FROM {session_schema}.PRC_LP WHERE IV = 1 AND IR=2 AND SID_M={sid_matter} AND ID_CUR={id_cur} AND to_timestamp('{systemdate} 23:59:00','{timeformat}')>=BD AND (EXD IS NULL OR EXD>=to_timestamp('{systemdate} 00:00:00','{timeformat}')))) A LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON a.SID_PCK=B.SID LEFT JOIN (SELECT * FROM {session_schema}.STK_MGR_I WHERE ID_G={packlinkgroup_id} AND IV=1 AND SID_E={sid_matter}) MGRI ON MGRI.SID_E=A.SID_M AND MGRI.SID_E={sid_matter}) ORDER BY  5,4,2";
                qr = bl_sto_services.sto_table(c,ht,sql,"multielem_frm_price",par );
                return qr;
                }
             }
      } catch (Exception e) {
           sc.log("getpriceruletableforpacklink error:",e);
            try {c.rollback();} catch (SQLException e1) {}
            qr.setMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
      }
      return qr;
      }
}
