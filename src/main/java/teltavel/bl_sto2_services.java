package teltavel;
import datastore.stk_minstock;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;
import datastore.stm_storemove_type;
import java.io.File;
import java.util.Vector;
import reports.Bizonylat_stockout;
import tools.PdfTools;
import datastore.DateTimeUtility;
import tools.Tools;
import datastore.a_TableCellData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import datastore.ofi_matterdata;
import datastore.ofi_outconnectdocs;
import datastore.ofi_outstoremovedata;
import datastore.ofi_partnerdata;
import datastore.stm_storemove_head;
import datastore.stm_storemove_item;
import java.math.BigDecimal;
import datastore.textutil;
import datastore.uma_revalid;
import datastore.sto_store_basedata;
import datastore.fuv_datahead;
import datastore.fuv_dataitem;
import datastore.sto_stock_fulldata;
import tools.fuvtools;
import datastore.stk_matter_basedata;
import datastore.stm_occupdata;
import datastore.stm_qualitydata;
import datastore.sto_stock_basedata;
import utilities.prov_Servlet;
import datastore.stm_purchasedata;

/**
 * Service methods for storing session parameters and for creating,
 * modifying, deleting, archiving, reading and listing minimum-stock records.
 */
public class bl_sto2_services {
    static prov_Logger sc;

    /**
     * The transport order of a delivery (store move multihead_frm_id): the carrier(s) of the
     * orders connected to it (the transport plan's or its vehicle's partner, or the text of
     * ordc_frm_deliv0 when the buyer takes the goods) and the orders' contact person and phone.
     * Answer: dataht fuvarozo, order_vp_ui, order_vp_phone.
     */
    public QueryResponse szallutmegrendeles(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("multihead_frm_id") == null) throw new Exception("empty_parametermultihead_frm_id");
            Hashtable h = new Hashtable();
            storeSessionParam(ht, h);
            h.put("multihead_frm_id", String.valueOf(Long.parseLong(ht.get("multihead_frm_id").toString().trim())));
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang") == null ? "HUN" : ht.get("lang"));
            parht.put("search_list", "'ordc_frm_deliv0'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            h.put("ordc_frm_deliv0", langht != null && langht.get("ordc_frm_deliv0") != null ? langht.get("ordc_frm_deliv0") : "ordc_frm_deliv0");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Vector carriers = SQLE.executeQuery_col(dbl_sqltxt.decoder(dblayer.dbl_sqltxt3.STO_GET_CONNECTEDORDER_FUVARTERV_FUVAROZO, h));
            if (carriers == null) throw new Exception("msg_dbopfailed");
            Hashtable vp = SQLE.executeQuery_row(dbl_sqltxt.decoder(dblayer.dbl_sqltxt3.STO_GET_CONNECTEDORDER_VPDATA, h));
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < carriers.size(); i++) {
                String s = carriers.get(i) == null ? "" : carriers.get(i).toString().trim();
                if (s.length() > 0) sb.append(sb.length() > 0 ? ", " : "").append(s);
            }
            Hashtable dataht = new Hashtable();
            dataht.put("fuvarozo", sb.toString());
            dataht.put("order_vp_ui", vp == null || vp.get("order_vp_ui") == null ? "" : vp.get("order_vp_ui"));
            dataht.put("order_vp_phone", vp == null || vp.get("order_vp_phone") == null ? "" : vp.get("order_vp_phone"));
            qr.addElement("dataht", dataht);
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sc.log("szallutmegrendeles error", e);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    public static void storeSessionParam(Hashtable ht , Hashtable sessionStorageHt){
        //szükséges sessionparamterek tárolása
        if (ht.containsKey("session_userid"))           sessionStorageHt.put("session_userid"    ,ht.get("session_userid"));
        if (ht.containsKey("session_sessionid"))        sessionStorageHt.put("session_sessionid" ,ht.get("session_sessionid"));
        if (ht.containsKey("lang"))                     sessionStorageHt.put("lang"              ,ht.get("lang"));
        if (ht.containsKey("session_schema"))           sessionStorageHt.put("session_schema"    ,ht.get("session_schema"));
        if (ht.containsKey("newmoddate"))               sessionStorageHt.put("newmoddate"        ,ht.get("newmoddate"));
        if (ht.containsKey("systemdate"))               sessionStorageHt.put("systemdate"        ,ht.get("systemdate"));
    } // storeSessionParam
   
    
    public QueryResponse minstock_getgroup(Connection c, Hashtable ht) {
        return bl_sto_services.combo_list (c,ht, "SELECT CAST(SGR.ID AS VARCHAR) AS ID,REG.{lang} AS name,CAST(SGR.ID AS VARCHAR) AS SID"
                + " FROM {session_schema}.STO_SGR SGR JOIN {session_schema}.ALL_REG REG ON SGR.ID_REG=REG.ID WHERE SGR.IV=1 ORDER BY 2" , null,null);
    }
      
    

    public QueryResponse stk_minstock_delete(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String mask = "DELETE FROM {session_schema}.STK_MINST WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}" ;
        String par[]={"id","md"};
        try {
            if (par != null)for (int i = 0; i < par.length; i++)
                        if (ht.get(par[i]) == null) throw new Exception("empty_parameter " + par[i]);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            long ret=SQLE.executeUpdate(dbl_sqltxt.decoder(mask, ht));
            if (ret < 0)throw new Exception ("msg_dbop_failed");
        }
        catch (Exception e) {
            sc.log("error:", e);
            qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    } // stk_minstock_delete


    public QueryResponse stk_minstock_archive(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String mask="UPDATE {session_schema}.STK_MINST SET XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
        String par[]={"id","md"};
        try {
            if (par != null)for (int i = 0; i < par.length; i++)
                        if (ht.get(par[i]) == null) throw new Exception("empty_parameter " + par[i]);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            long ret=SQLE.executeUpdate(dbl_sqltxt.decoder(mask, ht));
            if (ret < 0)throw new Exception ("msg_dbop_failed");
        }
        catch (Exception e) {
            sc.log("error:", e);
            qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    } //stk_minstock_archive
    
    
    public QueryResponse stk_minstock_archived_reset(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String mask="UPDATE {session_schema}.STK_MINST SET XD=NULL,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = NULL, ID_UM= {session_userid},IV = 1 WHERE IV = 0 AND ID = {id}";
        try {
            if (ht.get("id") == null) throw new Exception("empty_parameter id");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            long ret=SQLE.executeUpdate(dbl_sqltxt.decoder(mask, ht));
            if (ret < 0)throw new Exception ("msg_dbop_failed");
        }
        catch (Exception e) {
            sc.log("error:", e);
            qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    } // stk_minstock_archived_reset


    public QueryResponse stk_minstock_new(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String mask = "INSERT INTO {session_schema}.STK_MINST(ID,M_SID,PCK_SID,SGR_ID,NET,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV)"+
                      " VALUES (GEN_ID({session_schema}.S_STK_MINST),{matter_sid},{pack_sid},{storegroup_id},{netto},'{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',"
                    + "to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)";
        long ret;
        String par[]={"matter_sid","pack_sid","storegroup_id","netto","note","c1","c2","c3","t1","t2","t3","d1","n1"};
        try {
            if (par != null)for (int i = 0; i < par.length; i++)
                        if (ht.get(par[i]) == null) throw new Exception("empty_parameter " + par[i]);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            c.setAutoCommit(false);
            ret = SQLE.executeInsert(dbl_sqltxt.decoder(mask,ht));
            if (ret < 0) throw new Exception ("msg_dbop_failed");
            c.commit();
            qr.addElement("md",ht.get("systemdate"));
            qr.addElement("newid",String.valueOf(ret));            
        }
        catch (Exception e) {
            sc.log("error:", e);
            try {c.rollback();} catch (SQLException ex) {ex.printStackTrace();}
            qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    } // stk_minstock_new
    

    public QueryResponse stk_minstock_mod(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String mask="UPDATE {session_schema}.STK_MINST"+
                    " SET M_SID={matter_sid} "+
                        ",PCK_SID={pack_sid} "+
                        ",SGR_ID={storegroup_id} "+
                        ",NET={netto} "+
                        ",CMT='{note}' "+
                        ",C1={c1} "+
                        ",C2={c2} "+
                        ",C3={c3} "+
                        ",T1='{t1}' "+
                        ",T2='{t2}' "+
                        ",T3='{t3}' "+
                        ",D1=to_timestamp('{d1}','{dateformat}') "+
                        ",N1={n1} "+
                        ",ID_UM={session_userid} "+
                        ",MD=to_timestamp('{systemdate}','{timeformat}') "+
                        ",IV=1 "+
                    " WHERE IV = 1 AND MD = to_timestamp('{md}','{timeformat}') AND ID = {id}" ;
        String par[]={"id","matter_sid","pack_sid","storegroup_id","netto","note","c1","c2","c3","t1","t2","t3","d1","n1","md"};
        try {
            if (par != null)for (int i = 0; i < par.length; i++)
                        if (ht.get(par[i]) == null) throw new Exception("empty_parameter " + par[i]);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            c.setAutoCommit(false);
            long ret= SQLE.executeUpdate(dbl_sqltxt.decoder(mask,ht));
            if (ret<0) throw new Exception ("msg_dbop_failed");
            c.commit();
            qr.addElement("md",ht.get("systemdate"));            
        }
        catch (Exception e) {
            sc.log("error:", e);
            try {c.rollback();} catch (SQLException ex) {ex.printStackTrace();}
            qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    } //stk_minstock_mod


    public QueryResponse stk_minstock_getdata(Connection c, Hashtable ht) {
        QueryResponse qr=new QueryResponse();
        Hashtable dataht;
        String mask="SELECT CAST(A.ID AS VARCHAR) AS id"+
                    " ,CAST(A.M_SID AS VARCHAR) AS matter_sid"+
                    " ,CAST(A.PCK_SID AS VARCHAR) AS pack_sid"+
                    " ,CAST(A.SGR_ID AS VARCHAR) AS storegroup_id"+
                    " ,CAST(A.NET AS VARCHAR) AS netto"+
                    " ,A.CMT AS note"+
                    " ,CAST(A.C1 AS VARCHAR) AS c1"+
                    " ,CAST(A.C2 AS VARCHAR) AS c2"+
                    " ,CAST(A.C3 AS VARCHAR) AS c3"+
                    " ,A.T1 AS t1"+
                    " ,A.T2 AS t2"+
                    " ,A.T3 AS t3"+
                    " ,to_char(A.D1,'{timeformat}') AS d1"+
                    " ,CAST(A.N1 AS VARCHAR) AS n1"+
                    " ,to_char(A.MD,'{timeformat}') AS md"+
                    " , U.N AS user_lastmod"+
                    " FROM {session_schema}.STK_MINST A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1 AND A.ID = {id}" ;
        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            String id=(String)ht.get("id");
            if (id==null) throw new Exception("empty_parameter");
            dataht=SQLE.executeQuery_row(dbl_sqltxt.decoder(mask,ht));
            if (dataht==null) throw new Exception ("msg_dbop_failed");
            //class feltöltése
            stk_minstock data=new stk_minstock();
            data.fromHt(dataht);
            qr.addElement("dataht",dataht);
            qr.addElement("data",data); 
        }catch (Exception e){
            sc.log("error",e);
            qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
  
    
    
    public QueryResponse stk_minstock_list(Connection c, Hashtable ht) {
        String sql="SELECT ID,title,CASE WHEN matterstock<minstock THEN 'red' WHEN matterstock=minstock THEN 'black'  ELSE 'green' END AS FGCOLOR,mattercode,packname,minstock,matterstock, matterstock-minstock AS msg_difference,order_frm_prodret_me,msg_lastmoddate_hdr,msg_userlastmod_hdr,CASE WHEN matterstock-minstock<0 THEN 'A' WHEN matterstock-minstock=0 THEN 'B' ELSE 'C' END|| RPAD(mattercode,10,'0') AS TAG0  "
                     +"\n\n                         FROM (SELECT DISTINCT COALESCE(CAST(A.ID AS VARCHAR),'NULL')||';'||CAST(M.SID AS VARCHAR)||';'||COALESCE(CAST(PCK.SID AS VARCHAR),'NULL')||';'||M.N AS id ,"
                     +"\n                                    M.N AS title,M.CD as mattercode,COALESCE(PCK.N,'') AS packname ,COALESCE(ROUND(A.NET,2),0.00) AS minstock,ME_REG.{lang} AS order_frm_prodret_me, COALESCE(ROUND(SUM(STOCK.NET),2),0.00) AS matterstock,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.N AS msg_userlastmod_hdr "
                     +"\n                                     FROM (SELECT MGRI.SID_E,COUNT(MGRI.SID_E) "
                     +"\n                                           FROM {session_schema}.STO_SGR SGR "
                     +"\n                                           JOIN {session_schema}.STO_SGRI SGRI ON SGRI.ID_SGR=SGR.ID"
                     +"\n                                           JOIN {session_schema}.STO_S S ON S.ID=SGRI.ID_S AND S.IV=1"
                     +"\n                                           JOIN {session_schema}.STO_SM SM ON SM.ID_S=S.ID AND SM.IV=1"
                     +"\n                                           JOIN {session_schema}.STK_MGR MGR ON SM.ID_MGR=MGR.ID AND MGR.IV=1"
                     +"\n                                           JOIN {session_schema}.STK_MGR_I  MGRI ON MGRI.ID_G=MGR.ID AND MGRI.IV=1"
                     +"\n                                           WHERE SGR.ID={groupid} AND SGRI.ID_SGR={groupid} AND SGR.IV=1 AND SGRI.IV=1 AND SM.IV=1 AND S.IV=1 AND MGR.IV=1 AND MGRI.IV=1"
                     +"\n                                           GROUP BY 1) MGI"
                     +"\n                                                 JOIN {session_schema}.STK_M M ON M.SID=MGI.SID_E AND M.IV=1"
                     +"\n                                                 LEFT JOIN {session_schema}.STK_PACK PACK ON M.SID=PACK.SID_M AND PACK.IV=1"
                     +"\n                                                 LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=PACK.SID_PCK AND PCK.IV=1"
                     +"\n                                                 LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME "
                     +"\n                                                 JOIN {session_schema}.STK_MINST A ON A.M_SID=M.SID AND ((A.PCK_SID IS NULL) OR (A.PCK_SID=PACK.SID_PCK)) AND A.IV=1 AND A.SGR_ID={groupid} "
                     +"\n                                                 LEFT JOIN (SELECT ST.ID_S,ST.SID_M,STIN.SID_M AS SID_PCK,ST.NET "
                     +"\n                                                       FROM {session_schema}.STO_ST ST"
                     +"\n                                                       LEFT JOIN {session_schema}.STO_ST STIN ON STIN.ID=ST.ID_IN"
                     +"\n                                                       WHERE ST.ID_S IN (SELECT ID_S FROM STO_SGRI WHERE ID_SGR={groupid} AND IV=1)) STOCK ON STOCK.SID_M=M.SID "
                     +"                                                       AND ( STOCK.SID_PCK IS NULL OR (STOCK.SID_PCK=PACK.SID_PCK ))"
                     +"\n                                                 LEFT JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM"
                     +"\n                                                 WHERE M.IV=1 "
                     +"\n                                                 GROUP BY 1,2,3,4,5,6,8,9) A ORDER BY TAG0,2";
        QueryResponse qr = new QueryResponse();
        try{
            ht.put("groupid",ht.get("colname"));
            qr = bl_sto_services.sto_table (c,ht,dbl_sqltxt.decoder(sql,ht),"mattername",new String[0]);
           
        }catch (Exception e) {
            sc.log("error",e);
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());   
        }
        return qr;
    } //stk_minstock_list


    
    
    
  /**
     * Minimum stocks of a store group with the ordered quantities of the last month
     * and the monthly average of the last three months.
     *
     * @param c
     * @param ht A végrehajtáshoz szükséges paraméterek hastáblázatban.
     * @return QueryResponse with the elements<br>
     * -"dtm" <DefaultTableModel> : the result table<br>
     * -"col" <String> : "4"
     */
    public QueryResponse minstock_getdtm(Connection c, Hashtable ht) {
        String sql=" SELECT DISTINCT COALESCE(CAST(A.ID AS VARCHAR),'NULL')||';'||CAST(M.SID AS VARCHAR)||';'||COALESCE(CAST(PCK.SID AS VARCHAR),'NULL')||';'||COALESCE(to_char(A.MD,'{timeformat}'),'NULL')||';'||M.N AS id,"
                  +"\n            M.N AS mattername,M.CD as mattercode,COALESCE(PCK.N,'') AS packname ,CAST(COALESCE(ROUND(A.NET,2),0.00) AS VARCHAR) AS minstock,ME_REG.{lang} AS order_frm_prodret_me,"
                  +"\n            CAST(COALESCE(sumnetto2,0.00) AS VARCHAR) AS ordernetto_lastmonth,CAST(COALESCE(sumnetto,0.00) AS VARCHAR) AS ordernetto_monthly,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.N AS msg_userlastmod_hdr,A.CMT AS msg_note_hdr,CAST(COALESCE(ROUND(A.NET,2),0.00) AS VARCHAR) AS uma_orig_netto "
                  +"\n                         FROM (SELECT MGRI.SID_E,COUNT(MGRI.SID_E) "
                  +"\n                               FROM {session_schema}.STO_SGR SGR "
                  +"\n                               JOIN {session_schema}.STO_SGRI SGRI ON SGRI.ID_SGR=SGR.ID"
                  +"\n                               JOIN {session_schema}.STO_S S ON S.ID=SGRI.ID_S AND S.IV=1"
                  +"\n                               JOIN {session_schema}.STO_SM SM ON SM.ID_S=S.ID AND SM.IV=1"
                  +"\n                               JOIN {session_schema}.STK_MGR MGR ON SM.ID_MGR=MGR.ID AND MGR.IV=1"
                  +"\n                               JOIN {session_schema}.STK_MGR_I  MGRI ON MGRI.ID_G=MGR.ID AND MGRI.IV=1"
                  +"\n                               WHERE SGR.ID={groupid} AND SGRI.ID_SGR={groupid} AND SGR.IV=1 AND SGRI.IV=1 AND SM.IV=1 AND S.IV=1 AND MGR.IV=1 AND MGRI.IV=1"
                  +"\n                               GROUP BY 1) MGI"
                  +"\n                         JOIN {session_schema}.STK_M M ON M.SID=MGI.SID_E AND M.IV=1"
                  +"\n                         JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME "
                  +"\n                         LEFT JOIN {session_schema}.STK_PACK PACK ON M.SID=PACK.SID_M AND PACK.IV=1"
                  +"\n                         LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=PACK.SID_PCK AND PCK.IV=1"
                  +"\n                         LEFT JOIN {session_schema}.STK_MINST A ON A.M_SID=M.SID AND ((A.PCK_SID IS NULL) OR (A.PCK_SID=PACK.SID_PCK)) AND A.IV=1 AND A.SGR_ID={groupid}"
                  +"\n                         LEFT JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM"
                  +"\n                         LEFT JOIN (SELECT I.SID_M,I.SID_MPCK, ROUND(SUM(CASE WHEN I.C1 IN (0,1) THEN I.NETO ELSE -1*I.NETO END)/3,2) AS sumnetto "
                  +"\n                                    FROM {session_schema}.ORD_OIC I "
                  +"\n                                    JOIN {session_schema}.ORD_OHC OH ON I.ID_OH=OH.ID AND OH.IV=1 AND OH.DOR > NOW() - interval '3 month' AND I.IV=1 AND I.C1 IN (0,1,2)"
                  +"\n                                    GROUP BY 1,2) OI ON OI.SID_M=M.SID AND (OI.SID_MPCK IS NULL OR OI.SID_MPCK=PACK.SID_PCK) "
                  +"\n                         LEFT JOIN (SELECT I2.SID_M,I2.SID_MPCK, ROUND(SUM(CASE WHEN I2.C1 IN (0,1) THEN I2.NETO ELSE -1*I2.NETO END),2) AS sumnetto2 "
                  +"\n                                    FROM {session_schema}.ORD_OIC I2 "
                  +"\n                                    JOIN {session_schema}.ORD_OHC OH ON I2.ID_OH=OH.ID AND OH.IV=1 AND OH.DOR > NOW() - interval '1 month' AND I2.IV=1 AND I2.C1 IN (0,1,2)"
                  +"\n                                    GROUP BY 1,2) OI2 ON OI2.SID_M=M.SID AND (OI2.SID_MPCK IS NULL OR OI2.SID_MPCK=PACK.SID_PCK) "
                  +"\n                         WHERE M.IV=1 "
                  +"\n                         ORDER BY 2,4";//a query
        QueryResponse qr;
        qr=new QueryResponse();
        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            DefaultTableModel dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder(sql,ht));
            qr.addElement("dtm",dtm);    
            qr.addElement("col","4");
        }
        catch (Exception e) {
            sc.log("error",e);
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());   
        }
        return qr;
    }
  
  public QueryResponse minstock_savedata(Connection c,Hashtable getht)
	{
		
		String[] par = new String[]{"groupid","v"};
		
		String msg = "";
		int errcount = 0;
		
		QueryResponse qr = new QueryResponse();
		
		try
		{
      Hashtable parht = new Hashtable();
      parht.put("lang",getht.get("lang"));
      parht.put("search_list","'msg_error_count','msg_dbopfailed'");
      Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
			
			Vector<stk_minstock> v_new_datas = new Vector<stk_minstock>();
			Vector<stk_minstock> v_mod_datas = new Vector<stk_minstock>();
			Vector<stk_minstock> v_drop_datas = new Vector<stk_minstock>();
			
			
      if (par!=null)
      {
        // emtpy value ellenorzes
        for (int i=0;i<par.length;i++)
        {
          if (getht.get(par[i])==null)
            throw new Exception("empty_parameter "+ par[i]);
        }
      }
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      
			Vector<String[]> v = (Vector<String[]>)getht.get("v");
			
			for (int i=0;i<v.size();i++)
			{
				String[] row = v.get(i);
				stk_minstock minstock = new stk_minstock();
				String rowid = row[0];
				String[] rowid_a = rowid.split(";",-5);
				
				minstock.db_id = rowid_a[0];
				minstock.db_matter_sid = rowid_a[1];
				minstock.db_pack_sid = rowid_a[2];
				minstock.db_netto = row[1];
        minstock.db_storegroup_id = (String)getht.get("groupid");
				minstock.db_md = rowid_a[3];
				minstock.db_t3 = rowid_a[4];
        double netto = 0;
        try
        {
          netto = Double.valueOf(minstock.db_netto);
        }
        catch (NumberFormatException e) {netto = 0;}
				
				if (minstock.db_id.equals("NULL") && netto>0)
					v_new_datas.add(minstock);
				else if (!minstock.db_id.equals("NULL") && netto>0)
					v_mod_datas.add(minstock);
				else if (!minstock.db_id.equals("NULL") && netto<=0)
					v_drop_datas.add(minstock);
				
			}
			
			
			for (int i=0;i<v_new_datas.size();i++)
			{
        
				stk_minstock minstock = v_new_datas.get(i);
				getht.putAll(minstock.getHt());
				qr = stk_minstock_new(c, getht);
        if (!qr.isSuccess())
				{
					msg += langht.get("msg_dbopfailed")+": "+minstock.db_t3+" \n";
					errcount ++;				
				}
			}
			for (int i=0;i<v_mod_datas.size();i++)
			{
				stk_minstock minstock = v_mod_datas.get(i);
        getht.putAll(minstock.getHt());
				qr = stk_minstock_mod(c, getht);
				if (!qr.isSuccess())
				{
					msg += langht.get("msg_dbopfailed")+": "+minstock.db_t3+" \n";
					errcount ++;				
				}
			}
			for (int i=0;i<v_drop_datas.size();i++)
			{
				stk_minstock minstock = v_drop_datas.get(i);
        getht.putAll(minstock.getHt());
				qr = stk_minstock_delete(c, getht);				
				if (!qr.isSuccess())
				{
					msg += langht.get("msg_dbopfailed")+": "+minstock.db_t3+" \n";
					errcount ++;				
				}
			}
			
			if (errcount>0)
			{
				msg = " "+langht.get("msg_error_count")+": "+errcount+" \n"+msg;
				qr.addElement("msg",msg);
			}
			
		}
		catch (Exception e)
		{
			sc.log("error",e);
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
    


		return qr;
	}
  
  // Aruminta raktarjeg pdf-e
  
  public QueryResponse load_sroremovesale_pdf(Connection c,Hashtable getht)
	{
    
		QueryResponse qr = new QueryResponse();
		int marginleft=10;
		int marginright=10;
		int margintop=100;
		int marginbottom=100;
		Hashtable langht = new Hashtable();
		
		
		try
		{
			String storemovehead_id = (String)getht.get("id");
      
      getht.put("multihead_frm_id", storemovehead_id);
      Hashtable headht = new Hashtable();
      headht.put("multihead_frm_id", storemovehead_id);
      getht.put("head", headht);
      
      // ha nincs ispricesinprint feltoltom alapertelmezett nullaval
      if (getht.get("ispricesinprint")==null)
        getht.put("ispricesinprint", "0");
			
			if (getht.get("lob_id")==null)
				getht.put("lob_id", "1");
			
      
			qr = load_storesale_printdata(c, getht, langht);
			
			
			if (!qr.isSuccess())
				return qr;
			
			Hashtable retht = qr.getHt();
			
			// mellekelve vannak a beallitasok is (dinamikus lablec margo)
			marginleft = (Integer)retht.get("marginleft");
			marginright = (Integer)retht.get("marginright");
			margintop = (Integer)retht.get("margintop");
			marginbottom = (Integer)retht.get("marginbottom");
			
			langht = (Hashtable)retht.get("langht");			
			
			Hashtable dataht = (Hashtable)retht.get("dataht");
      dataht.put("ispricesinprint", getht.get("ispricesinprint"));
			// a type_id id_mn-kent megy tovabb
			dataht.put("id_mn", dataht.get("type_id"));
			
			
			sc.log("---------------storemove dataht=" + dataht);
			Bizonylat_stockout storemovepdf = new Bizonylat_stockout(langht,dataht,marginleft,marginright,margintop,marginbottom);
			
			
			String dir = "";
			if (getht.get("dirforpdf")!=null)
				dir = (String)getht.get("dirforpdf");
			else
				dir = all_services.getTmpDir();
			
			String sFileName = "delivout_"+System.nanoTime()+".pdf";
			File f = new File(dir+sFileName);
			if (!storemovepdf.makeFile(f))
				throw new Exception("msg_makepdf_error");
			
			
			String sFileName2 = "storesale_"+System.nanoTime()+".pdf";
			String pagecount = (String)langht.get("umasskf_frm_sskf_pr_page_lbl");
			
			int ret = PdfTools.putLapszam(dir+sFileName,pagecount,marginleft,marginright,margintop,marginbottom,
							13,dir+sFileName2);
								
			if (ret != 0)
				throw new Exception("msg_makepdf_lapszam_error");
			
			
			f.delete();
			
			String sFileName3 = "storesaleallcopy_"+System.nanoTime()+".pdf";
			
			
			Hashtable paramht = new Hashtable();
			paramht.put("lang", getht.get("lang"));
			paramht.put("idc", "PAR_SLKF_PRINT_NR");
			String cstr = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
			
			int db = 1;
			try
			{
				db = Integer.parseInt(cstr);
			}
			catch (NumberFormatException e) {db = 1;}

			Vector vdb = new Vector();
      
			vdb.add((String)langht.get("uma_print_original"));
			for (int i=1;i<db;i++)
				vdb.add((String)langht.get("uma_print_copy")+" ("+i+")");

			String[] copystr = new String[vdb.size()];
			for (int i=0;i<vdb.size();i++)
				copystr[i] = (String)vdb.get(i);
				
			PdfTools.makeallcopy(dir, sFileName2, copystr, marginleft,marginright,margintop,marginbottom,13,dir+sFileName3);
			
			f = new File(dir+sFileName2);
			f.delete();
			
      // FUV_TERV		
			// mezo ellenorzoo param
			getht.put("idc", "PAR_FUVAR_ISTRANSPORTPLAN");
			String isfuv = (String)bl_law_mainservices.getparam_data(c,getht).getHt().get("par");

			if (isfuv.compareTo("1")==0)
			{
        String sqltxt = "";
        try
				{
          dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
          c.setAutoCommit(false);

          getht.put("storemove_id", storemovehead_id);
          
          sqltxt = dbl_sqltxt.decoder("update {session_schema}.fuv_con set c3=1\n" + 
            " where c1={storemove_id} AND N1=1", getht);
          int iret = SQLE.executeUpdate(sqltxt);
          if (iret<0)
            throw new Exception("Nem sikerult atadni a FUV_CON-ba az aruminta raktarjegynyomtatast");
          
          c.commit();
        }
				catch (Exception e)
				{
					sc.log(" error ",e);
          try {c.rollback();} catch (SQLException ex) {};
          
          // ertesito email kikuldese
          String emailSubject = "Hiba: Aruminta raktarjegynyomtatas atadas fuvartervbe (FUV_CON)";
          String emailText  = e.getMessage()==null?e.toString():e.getMessage()+" \n"+sqltxt+"\n"+"ht="+getht;
          
          bl_law_mainservices.sendemail(c, getht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText);
				}
			}
      
			qr = new QueryResponse();
			qr.addElement("pdfname", sFileName3);
			
		}
		catch (Exception e)
		{ 
      sc.log("error",e);
      qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
      qr.setSuccess(false);
	    qr.setStatus("4");      
		}
		
		return qr;
	}
	
	public QueryResponse get_storemove_type(Connection c,Hashtable getht)
	{

		QueryResponse qr = new QueryResponse();
		
		try
		{
			String in_typeid = (String)getht.get("typeid");
			if ((in_typeid == null) || (in_typeid.equals("")))
        throw new Exception("empty_parameter typeid");
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			String sqltxt = "";
			
			sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID, CAST(A.I AS VARCHAR) AS direction, CAST(A.ID_REG AS VARCHAR) AS id_reg, CAST(A.TY_C AS VARCHAR) AS type_comp,"
						 + "CAST(A.IP AS VARCHAR) AS ispublic,A.CMT AS note, REG.{lang} AS name FROM {session_schema}.STO_MN A JOIN {session_schema}.ALL_REG REG ON REG.ID=A.ID_REG WHERE A.ID={typeid}";
			
			sqltxt = dbl_sqltxt.decoder(sqltxt,getht);
			
      Hashtable dataht = SQLE.executeQuery_row(sqltxt);
      
      if (dataht==null)
        throw new Exception("msg_dbop_failed");
      
      stm_storemove_type data = new stm_storemove_type();
      data.fromHt(dataht);  
      
			qr.addElement("dataht", dataht);
      qr.addElement("data", data);
		}
		catch (Exception e)
		{ 
      sc.log("error",e);
      qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
      qr.setSuccess(false);
	    qr.setStatus("4");      
		}
		
		return qr;
	}
	
	// a multihead_frm_id raktarmozgas tipusanak lekerdezese
		public QueryResponse get_storemove_type_fromsm(Connection c,Hashtable getht) 
		{

			QueryResponse qr = new QueryResponse();
			
			try
			{
				String in_typeid = (String)getht.get("multihead_frm_id");
				if ((in_typeid == null) || (in_typeid.equals("")))
					throw new Exception("empty_parameter storemoveid");
				
				dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
				String sqltxt = "";
				
				sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID, CAST(A.I AS VARCHAR) AS direction, CAST(A.ID_REG AS VARCHAR) AS id_reg, CAST(A.TY_C AS VARCHAR) AS type_comp,"
							 + "CAST(A.IP AS VARCHAR) AS ispublic,A.CMT AS note, REG.{lang} AS name FROM {session_schema}.STO_MN A JOIN {session_schema}.ALL_REG REG ON REG.ID=A.ID_REG WHERE A.ID IN "
							 + "(SELECT ID_MN FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id})";
				
				sqltxt = dbl_sqltxt.decoder(sqltxt,getht);
				
				Hashtable dataht = SQLE.executeQuery_row(sqltxt);

				if (dataht==null)
				  throw new Exception("msg_dbop_failed");

				stm_storemove_type data = new stm_storemove_type();
				data.fromHt(dataht);  

				qr.addElement("dataht", dataht);
				qr.addElement("data", data);
			}
			catch (Exception e)
			{ 
				sc.log("error",e);
				qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
				qr.setSuccess(false);
				qr.setStatus("4");
			}
			
			return qr;
		}
  public static QueryResponse stocktimednew(Connection c,Hashtable getht)
	{
    
    QueryResponse qr = new QueryResponse();
    try
    {
      String session_userid = getht.get("session_userid").toString();
      getht.put("sesson_userid", session_userid);
      if ((session_userid==null) || session_userid.equals(""))
      {
        throw new Exception("empty_parameter session_userid");
      }
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      String todaycount = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(db) AS VARCHAR) as todaycount"
              + "        FROM sto_st_d"
              + "        WHERE db=to_timestamp(to_char(NOW(),'{dateformat}'),'{dateformat}')",getht));
      if (todaycount==null)
      {
        throw new Exception("msg_dbop_failed");
      }
      if ("0".equals(todaycount))
      {
        c.setAutoCommit(false);
        sc.log("INSERT INTO public.sto_st_d(\n" +
"            db, id_s, sn, ql_id_reg, ql, idc, net, pr, ie, ichk, sid_m, mn, \n" +
"            me, mcd, cmt, t1, t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, \n" +
"            d3, d4, d5, pck_ql_id_reg, pck_qr, pck_idc, pck_net, pck_pr, \n" +
"            pck_sid_m, pck_mn, pck_me, pck_mcd, pr_sid, pr_old)\n" +
"select to_timestamp(to_char(NOW(),'{dateformat}'),'{dateformat}') as stodate,\n" +
"st.id_s as store_id,\n" +
"s_reg.hun AS storename,\n" +
"st.ql_id_reg as qual_id,\n" +
"COALESCE(Q_REG.hun,'') AS quality,\n" +
"COALESCE(st.idc,'') matteridc,\n" +
"sum(st.net) as netto,\n" +
"ST.PR AS prc_delivery_price,\n" +
"ST.IE store_frm_status_isedit,\n" +
"ST.ichk AS store_frm_status_ischeck,\n" +
"st.sid_m as matter_sid,\n" +
"m.n as mattername,\n" +
"m_reg.hun as mename,\n" +
"m.cd as mattercode,\n" +
"st.cmt as msg_note_hdr,\n" +
"ST.T1,ST.T2,ST.t3,ST.t4,st.t5,\n" +
"st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
"st.d1,st.d2,st.d3,st.d4,st.d5,\n" +
"pck.ql_id_reg as packqual_id,\n" +
"COALESCE(pck_q_reg.hun,'') as packquality,\n" +
"COALESCE(pck.idc,'') as packidc,\n" +
"SUM(COALESCE(pck.net,0.00)) packnetto,\n" +
"COALESCE(PCK.PR,0.00) AS packprice,\n" +
"COALESCE(pck.sid_m,0) as pack_sid,\n" +
"COALESCE(pck_m.n,'') as packname,\n" +
"COALESCE(pck_me_reg.hun,'') as packme,\n" +
"COALESCE(pck_m.cd,'') as packmattercode, \n" +
"st.pr_sid, \n" +
"st.pr_old \n" +
"from (select ql_id_reg,idc,net,pr,sid_m,id_in,CASE WHEN cmt='NULL' OR cmt IS NULL THEN '' ELSE cmt END AS cmt,\n" +
"  CAST('' AS VARCHAR) AS t1,CAST('' AS VARCHAR) AS T2,CAST('' AS VARCHAR) AS t3,CAST('' AS VARCHAR) AS t4,CAST('' AS VARCHAR) AS t5,COALESCE(n1,0.00) as n1,COALESCE(n2,0.00) as n2,COALESCE(n3,0.00) as n3,COALESCE(n4,0.00) as n4,COALESCE(n5,0.00) as n5,d1,d2,d3,d4,d5,md,\n" +
"      id_s,ie,ichk,pr_sid,pr as pr_old\n" +
"      from sto_st  \n" +
"      where iv=1 and ipck<>1) st\n" +
"join v_stk_matter_lst m on st.sid_m=m.sid\n" +
"join sto_s s on s.id=st.id_s\n" +
"join all_reg m_reg on m_reg.id=m.me\n" +
"join all_reg s_reg on s_reg.id=s.id_reg\n" +
"left join (select * from sto_st where iv=1 and ipck=1) pck on pck.id=st.id_in\n" +
"left join v_stk_matter_lst pck_m on pck_m.sid=pck.sid_m \n" +
"left join all_reg q_reg on q_reg.id=st.ql_id_reg\n" +
"left join all_reg pck_q_reg on pck_q_reg.id=pck.ql_id_reg\n" +
"left join all_reg pck_me_reg on pck_me_reg.id=pck_m.me\n" +
"group by st.id_s,s_reg.hun,st.ql_id_reg,Q_REG.hun,st.idc,\n" +
"ST.PR,ST.IE,ST.ichk,st.sid_m,m.n,m_reg.hun,m.cd,st.cmt,\n" +
"ST.T1,ST.T2,ST.t3,ST.t4,st.t5,st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
"st.d1,st.d2,st.d3,st.d4,st.d5,pck.ql_id_reg,pck_q_reg.hun,\n" +
"pck.idc,PCK.PR,pck.sid_m,pck_m.n,pck_me_reg.hun,pck_m.cd,st.pr_sid,st.pr_old\n" +
"having sum(st.net)<>0\n" +
"");
        String sqltxt =         "INSERT INTO public.sto_st_d(\n" +
"            db, id_s, sn, ql_id_reg, ql, idc, net, pr, ie, ichk, sid_m, mn, \n" +
"            me, mcd, cmt, t1, t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, \n" +
"            d3, d4, d5, pck_ql_id_reg, pck_qr, pck_idc, pck_net, pck_pr, \n" +
"            pck_sid_m, pck_mn, pck_me, pck_mcd, pr_sid, pr_old)\n" +
"select to_timestamp(to_char(NOW(),'{dateformat}'),'{dateformat}') as stodate,\n" +
"st.id_s as store_id,\n" +
"s_reg.hun AS storename,\n" +
"st.ql_id_reg as qual_id,\n" +
"COALESCE(Q_REG.hun,'') AS quality,\n" +
"COALESCE(st.idc,'') matteridc,\n" +
"sum(st.net) as netto,\n" +
"ST.PR AS prc_delivery_price,\n" +
"ST.IE store_frm_status_isedit,\n" +
"ST.ichk AS store_frm_status_ischeck,\n" +
"st.sid_m as matter_sid,\n" +
"m.n as mattername,\n" +
"m_reg.hun as mename,\n" +
"m.cd as mattercode,\n" +
"st.cmt as msg_note_hdr,\n" +
"ST.T1,ST.T2,ST.t3,ST.t4,st.t5,\n" +
"st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
"st.d1,st.d2,st.d3,st.d4,st.d5,\n" +
"pck.ql_id_reg as packqual_id,\n" +
"COALESCE(pck_q_reg.hun,'') as packquality,\n" +
"COALESCE(pck.idc,'') as packidc,\n" +
"SUM(COALESCE(pck.net,0.00)) packnetto,\n" +
"COALESCE(PCK.PR,0.00) AS packprice,\n" +
"COALESCE(pck.sid_m,0) as pack_sid,\n" +
"COALESCE(pck_m.n,'') as packname,\n" +
"COALESCE(pck_me_reg.hun,'') as packme,\n" +
"COALESCE(pck_m.cd,'') as packmattercode, \n" +
"st.pr_sid, \n" +
"st.pr_old \n" +
"from (select ql_id_reg,idc,net,pr,sid_m,id_in,CASE WHEN cmt='NULL' OR cmt IS NULL THEN '' ELSE cmt END AS cmt,\n" +
"  CAST('' AS VARCHAR) AS t1,CAST('' AS VARCHAR) AS T2,CAST('' AS VARCHAR) AS t3,CAST('' AS VARCHAR) AS t4,CAST('' AS VARCHAR) AS t5,COALESCE(n1,0.00) as n1,COALESCE(n2,0.00) as n2,COALESCE(n3,0.00) as n3,COALESCE(n4,0.00) as n4,COALESCE(n5,0.00) as n5,d1,d2,d3,d4,d5,md,\n" +
"      id_s,ie,ichk,pr_sid,pr as pr_old\n" +
"      from sto_st  \n" +
"      where iv=1 and ipck<>1) st\n" +
"join v_stk_matter_lst m on st.sid_m=m.sid\n" +
"join sto_s s on s.id=st.id_s\n" +
"join all_reg m_reg on m_reg.id=m.me\n" +
"join all_reg s_reg on s_reg.id=s.id_reg\n" +
"left join (select * from sto_st where iv=1 and ipck=1) pck on pck.id=st.id_in\n" +
"left join v_stk_matter_lst pck_m on pck_m.sid=pck.sid_m \n" +
"left join all_reg q_reg on q_reg.id=st.ql_id_reg\n" +
"left join all_reg pck_q_reg on pck_q_reg.id=pck.ql_id_reg\n" +
"left join all_reg pck_me_reg on pck_me_reg.id=pck_m.me\n" +
"group by st.id_s,s_reg.hun,st.ql_id_reg,Q_REG.hun,st.idc,\n" +
"ST.PR,ST.IE,ST.ichk,st.sid_m,m.n,m_reg.hun,m.cd,st.cmt,\n" +
"ST.T1,ST.T2,ST.t3,ST.t4,st.t5,st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
"st.d1,st.d2,st.d3,st.d4,st.d5,pck.ql_id_reg,pck_q_reg.hun,\n" +
"pck.idc,PCK.PR,pck.sid_m,pck_m.n,pck_me_reg.hun,pck_m.cd,st.pr_sid,st.pr_old\n" +
"having sum(st.net)<>0\n" +
"";  
        sqltxt = dbl_sqltxt.decoder(sqltxt,getht);
        SQLE.executeUpdate(sqltxt);
        c.commit();
      }
    }
    catch (Exception e)
    { 
      sc.log("error",e);
      qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");      
    }
    return qr;
  }

    public QueryResponse stocklisttimed(Connection c,Hashtable ht) {
    	String defcurrency=null;
        QueryResponse qr=null;
        String sqltxt=null;
        String[] par=new String[]{"pars"};
        String in_pars=null;
        String[] sa=null;
        String bd=null;
        String ed=null;
        try{  
            if(par!=null) for(int i=0;i<par.length;i++) if(ht.get(par[i])==null) throw new Exception("empty_parameter");
        	String lang=(String)ht.get("lang");
        	String dateformat=(String)ht.get("dateformat");
            
            defcurrency=Tools.getdefaultcurrencystr(c,ht);
            if(defcurrency==null) throw new Exception("empty_parameter defcurrency");
            ht.put("defcurrency",defcurrency);
        	
        	String levelcolname=(String)ht.get("level");
        	String level=null;
        	String colname=null;
        	if(levelcolname==null) level="1";
        	
            ht.put("store_id",ht.get("colname"));
        	
            String type=(String)ht.get("status");
            in_pars=(String)ht.get("pars");
            in_pars=in_pars+";";
            sa=in_pars.split(";");
            try{
            	level=levelcolname.split(";")[0];
            }
            catch(Exception e){level="1";levelcolname=ht.get("status")+level;}
            if(ht.get("colname")==null) colname="1";
            if(level==null) level="1";

            
            if(sa==null) throw new Exception("empty_parameter");
            if(sa.length<2) throw new Exception("empty_parameter");
            bd=sa[0];
            ed=sa[1];
            if(bd==null||ed==null) throw new Exception("empty_parameter");
            
            ht.put("bd",bd);
            ht.put("ed",ed);
            ht.put("level","1");
            ht.put("datecol","MD");
            
            boolean istoday=false;
            if(bd.compareTo(DateTimeUtility.getSysDate(lang))==0) istoday=true;
            
            String tomorrow=DateTimeUtility.getDateShift(bd,1,'D',lang,dateformat);
        	sc.log("--tomorrow="+tomorrow);
        	sc.log("--istoday="+istoday);
            
            // timed rows are read from the first snapshot after the chosen day ({bd} 23:59:59)

            if(!istoday){
	            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
	            String firsttimeddate=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT to_char(MIN(stodate),'{dateformat}') as firstdate FROM v_stock_timed",ht));
	            String validfirstdate=DateTimeUtility.getDateShift(firsttimeddate,-1,'D',lang,dateformat);
	            if(DateTimeUtility.compareTo(bd,validfirstdate,lang,dateformat)<0) throw new Exception("sto_stock_timed_too_early");
            }
            
	        if(levelcolname.equals("11")){
	            if(istoday) sqltxt="select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert,"+
            		"        ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency "+
            		"\n       from v_stock_today "+
            		"       WHERE store_id={store_id}"+
            		"       group by mattername,mattercode,mename,matter_sid "+
            		"       order by mattername ";
	            else sqltxt="select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert,"+
	            		"        ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency "+
	            		"\n       from v_stock_timed "+
	            		"       WHERE store_id={store_id} "+
	            		"AND stodate=(SELECT MIN(stodate) from v_stock_timed where stodate>to_timestamp('{bd} 23:59:59','{timeformat}'))"+
	            		"       group by mattername,mattercode,mename,matter_sid "+
	            		"       order by mattername ";
	        }
	        else if(levelcolname.equals("21")){
            	if(istoday) sqltxt="select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert,\n"+
	            		"       ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency,"+
	                	" \n       packname,packmattercode,SUM(packnetto) AS packnetto,packme,storename"+
	                	" \n       from v_stock_today "+
	                	"       WHERE store_id={store_id} "+
	                	"       group by mattername,mattercode,mename,packname,packmattercode,packme,storename,matter_sid"+
	                	"       order by mattername,packname ";
            	else sqltxt="select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert,\n"+
            		"       ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency,"+
                	" \n       packname,packmattercode,SUM(packnetto) AS packnetto,packme,storename"+
                	" \n       from v_stock_timed "+
                	"       WHERE store_id={store_id} "+
                	"AND stodate=(SELECT MIN(stodate) from v_stock_timed where stodate>to_timestamp('{bd} 23:59:59','{timeformat}'))"+
                	"       group by mattername,mattercode,mename,packname,packmattercode,packme,storename,matter_sid"+
                	"       order by mattername,packname ";
            }
	        else{
	    		ht.put("store_extended_cols_with_langnames",bl_sto_services.get_extended_cols_with_langnames(c, ht,null));
	            if(istoday) sqltxt="select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,matteridc,netto,mename,prc_delivery_price,"+
	                "       ROUND(netto*prc_delivery_price,2) AS order_frm_s_ne,'{defcurrency}' AS currency, \n"+
	                "       packname,packmattercode,packidc,packnetto,packme,store_frm_status_isedit,store_frm_status_ischeck,"+
	                "\n       msg_note_hdr,quality,packprice,packquality,storename {store_extended_cols_with_langnames}\n"+
	                "       from v_stock_today"+
	                "       WHERE store_id={store_id}"+
	                "       order by mattername,packname ";
	            else sqltxt="select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,matteridc,netto,mename,prc_delivery_price,\n"+
	                "       ROUND(netto*prc_delivery_price,2) AS order_frm_s_ne,'{defcurrency}' AS currency, \n"+
	                "       packname,packmattercode,packidc,packnetto,packme,store_frm_status_isedit,store_frm_status_ischeck,"+
	                "\n       msg_note_hdr,quality,packprice,packquality,storename {store_extended_cols_with_langnames}\n"+
	                "       from v_stock_timed "+
	                "       WHERE store_id={store_id} "+
	                "AND stodate=(SELECT MIN(stodate) from v_stock_timed where stodate>to_timestamp('{bd} 23:59:59','{timeformat}'))"+
	                "       order by mattername,packname ";
	        }
	        String formname="storereport";
	        ht.put("formname",formname);
	        ht.put("formlevel",levelcolname);
	        return bl_sto_services.sto_table(c, ht, sqltxt, "mattername",null);
        }catch(Exception e){
            prov_Logger.log(" error",e);
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }
    
    private QueryResponse load_storesale_printdata(Connection c, Hashtable ht, Hashtable langht){
		QueryResponse qr=new QueryResponse();
		int marginleft=10,marginright=10,margintop=100,marginbottom=100;		
        try{
                Hashtable dict=null;
                
        		qr=load_storedoc_print(c,ht);
        		if(qr.isSuccess()){
        			Hashtable ansht=qr.getHt();
        			Hashtable dataht=(Hashtable)ansht.get("printdata");
        			
        			sc.log("printdata"+Tools.pairsTextfromHashtable(dataht));
        			
    				Hashtable paramht=new Hashtable();
            		paramht.put("lang",ht.get("lang"));
            		paramht.put("idc","PAR_PDF_MARGINS");
            		String margins=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            		// left;right;top;bottom, unreadable values fall back to the defaults
            		String[] margins_a=margins.split(";");
            		try{marginleft=new Integer(margins_a[0]);}catch(NumberFormatException e){marginleft=10;}
            		try{marginright=new Integer(margins_a[1]);}catch(NumberFormatException e){marginright=10;}
            		try{margintop=new Integer(margins_a[2]);}catch(NumberFormatException e){margintop=100;}
            		try{marginbottom=new Integer(margins_a[3]);}catch(NumberFormatException e){marginbottom=100;} 
            		
            		Hashtable parht=new Hashtable();
                    // labels are loaded here only when the caller passed none
                    if(langht.size()==0){
                		parht.put("lang",ht.get("lang"));    		            		
                		parht.put("search_list",
						"'umassbf_currate','uma_bill_convertrate',"+
                		"'msg_planned','umasskf_frm_sskf_pr_page_lbl','umasskf_frm_sskf_kp_lbl',"+
                		"'umasskf_frm_sskf_kp_sid_asz_lkp','umasskf_frm_sskf_kp_sid_cjsz_lkp','umasskf_frm_sskf_kp_sid_kasz_lkp','umasskf_frm_sskf_kp_sid_kasz_lkp',"+
                		"'umasskf_frm_sskf_kp_sz_id_val_lkp','umasskf_frm_iban','umasskf_frm_sskf_cap_lkp','umasskf_frm_sskf_vp_lbl',"+
                		"'umasskf_frm_sskf_vp_sid_asz_lkp','umasskf_frm_sskf_vp_sid_cjsz_lkp','umasskf_frm_sskf_vp_sid_kasz_lkp','umasskf_frm_sskf_vp_sz_id_val_lkp','umasskf_frm_iban',"+
                		"'umasskf_frm_iban','umasskf_frm_sskf_cap_lkp','umasskf_frm_sskf_szs_lkp',"+
                		"'umasskf_frm_sskf_vp_f_id',"+
                		"'umasskf_frm_sskf_pz_id','umasskf_frm_sskf_d_k','umasskf_frm_sskf_d_t','umasskf_frm_sskf_d_f',"+
                		"'umasskf_frm_otherdata','umasskt_frm_sskt_ssz_lkp','umasskt_frm_sskt_ssz_lkp',"+
                		"'umasskt_frm_sskt_at_sid_vtsz_lkp','umasskt_frm_sskt_at_sid_nm_lkp','umasskt_frm_sskt_c_egy','stkmatter_frm_code',"+
                		"'umasskt_frm_sskt_at_sid_megy_lkp','mb_frm_netto','umasskt_frm_sskt_nar','umasskt_frm_sskt_nert','umasskt_frm_sskt_bar','umasskt_frm_sskt_afa','umasskt_frm_sskt_ak',"+
                		"'umasskf_dangerun','umasskf_dangername','umasskf_dangerpack','order_frm_prodret_danger','umasskt_frm_sskt_ak','umasskt_frm_sskt_nert','umasskt_frm_sskt_afa',"+
                		"'msg_collapsetable_sumtitle_hdr','umasskf_frm_otherdata',"+
                		"'umasskf_torvhiv','umasskf_frm_cmd_storno_btn','uma_print_original','uma_print_copy','umasskf_frm_sskf_hv','uma_sub_mvh_reg_nr',"+
                		"'stkpartner_frm_addr0010','msg_sumletter','ord_orderhead_fid','ofigetconnect_frm_doctype0','orderitem_tax_value_cur','orderitem_netto_value_cur','orderitem_brutto_value_cur',"+
                		"'msg_printed_hdr','msg_name_hdr','uma_medb','uma_helyes_szall_megnev','uma_print_atvevo',"+
                		"'mb_frm_creatorname','stostoredoc_frm_sign','uma_print_kelt','uma_print_atvetelimegj','uma_print_pecsethelye','uma_print_atado',"+
                		"'ordfrm_return','uma_print_ibcids','ord_orderhead_fid','ordc_frm_connectstr',"+
                		"'umaslkt_frm_slkt_kiszn_id_lkp','umaslkt_frm_slkt_kszdb','msg_note_hdr',"+
                		"'umaslkf_frm_slkf_k_ui_lkp','umaslkf_frm_slkf_k_ui_lkp','umaslkf_frm_slkf_vp_t_id_val_lkp','uma_print_fuvarozo',"+
                		"'ordc_frm_store','umaslkf_frm_slkf_id_sz','stk_matterprop_alagutkod',"+
                		"'msg_adr_sum','msg_adr','msg_adr_szorzo','msg_szallitasi_kategoria',"+
                		"'stostoredoc_frm_title','store_frm_kp_grp','store_frm_vp_grp','ordc_frm_deliv0','ordc_frm_deliv1',"+
                		"'sto_instorename','umaslkf_frm_slkf_idsz','storemove_frm_user','multihead_frm_number'");
                		langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
                		sc.log("langht="+Tools.pairsTextfromHashtable(langht));
				}
				String defcurrency=getDefaultCurrency(c,ht,1);
				dataht.put("default_currency",defcurrency);
				String currency_sh=defcurrency;
				int sumVsize=((Vector)dataht.get("store_frm_nettovalue")).size();
				Vector vnert=new Vector();
				Vector vafa=new Vector();
				Vector vbar=new Vector();
				Vector vshc=new Vector();
				for(int i=0;i<sumVsize;i++){
					vnert.add(langht.get("store_frm_nettovalue"));
					vafa.add(langht.get("store_frm_taxvalue"));
					vbar.add(langht.get("store_frm_bruttovalue"));
					vshc.add(currency_sh);
				}
				dataht.put("umaslkt_frm_slkt_nert_lbl_ve",vnert);
				dataht.put("umaslkt_frm_slkt_afa_lbl_ve",vafa);
				dataht.put("umaslkt_frm_slkt_bar_lbl_ve",vbar);
				dataht.put("umaslkf_frm_slkf_pz_id_lkp_sh_ve",vshc);
				Hashtable convht=new Hashtable();
				convht.put("umaslkf_frm_slkf_st","status");
				if(dataht.get("umaslkf_frm_szallevsz")==null) dataht.put("umaslkf_frm_szallevsz","");
				if(dataht.get("umaslkf_frm_afak")==null) dataht.put("umaslkf_frm_afak","??");
				if(dataht.get("umaslkf_frm_kp_ibankname")==null) dataht.put("umaslkf_frm_kp_ibankname","");
				if(dataht.get("umaslkf_frm_vp_ibankname")==null) dataht.put("umaslkf_frm_vp_ibankname","");
				if(dataht.get("umaslkf_frm_kp_iban")==null) dataht.put("umaslkf_frm_kp_iban","");
				if(dataht.get("umaslkf_frm_vp_iban")==null) dataht.put("umaslkf_frm_vp_iban","");
				dataht.put("umaslkf_frm_slkf_const_per","/");
				sumVsize=((Vector)dataht.get("store_frm_matter")).size();
				Vector vpercent=new Vector();
				for(int i=0;i<sumVsize;i++) vpercent.add("%");
				dataht.put("umaslkf_frm_slkf_const_percent",vpercent);
				
				// copy label: storno prefix, then original or copy number
				String peldany=new String();
				if(((String)dataht.get("multihead_frm_status_id")).compareTo("2")==0) peldany=(String)langht.get("umasskf_frm_cmd_storno_btn")+" - ";
				String plc="0";
				if(plc.compareTo("0")==0) peldany=peldany+(String)langht.get("uma_print_original");
				else peldany=peldany+langht.get("uma_print_copy")+": "+plc;
				dataht.put("umaslkf_frm_slkf_pr_p_lkp",peldany);
				
				Vector v_note=Tools.getLineVector((String)dataht.get("umaslkf_frm_slkf_hnt"));
				Vector v_other=(Vector)dataht.get("otherdata");
				Vector v_ordernumber=(Vector)dataht.get("v_ordernumber");
				Vector v_orderfidnumber=(Vector)dataht.get("v_orderfidnumber");
				String ordernumber="";
				String orderfidnumber="";
				if(v_ordernumber!=null){
					for(int j=0;j<v_ordernumber.size();j++){
						if(((String)v_ordernumber.get(j)).trim().length()>0){
							ordernumber=ordernumber+((String)v_ordernumber.get(j)).trim();
							if(ordernumber.endsWith("/")) ordernumber=ordernumber.substring(0,ordernumber.length()-1);
							ordernumber=ordernumber+"  ";
							orderfidnumber=orderfidnumber+(((String)v_orderfidnumber.get(j)).length()>0?v_orderfidnumber.get(j)+"  ":"");
						}
					}
					String orderlabel=(String)langht.get("ordc_frm_connectstr");
					String orderfidlabel=(String)langht.get("ord_orderhead_fid");
					if(ordernumber.length()>0) v_other.add(orderlabel+": "+ordernumber);
					if(orderfidnumber.length()>0) v_other.add(orderfidlabel+": "+orderfidnumber);
				}
				dataht.put("otherdata",v_other);
				dataht.put("note_ve",v_note);
				
				boolean printable=false;
				printable=true;
				if(printable){
					StringBuffer fullid=new StringBuffer(30);
					StringBuffer fullid2=new StringBuffer(30);
					fullid.append(dataht.get("store_frm_docnumber"));
					fullid2.append(dataht.get("store_frm_docnumber"));
					dataht.put("umaslkf_frm_slkf_fullid",fullid.toString());
					dataht.put("umaslkf_frm_slkf_fullid2",fullid2.toString());
				}
				else{
					dataht.put("umaslkf_frm_slkf_fullid","");
					dataht.put("umaslkf_frm_slkf_fullid2","");
				}
				
				// an extra line is printed when any row carries a dangerous goods number
				boolean needline3=false;
				Vector v=(Vector)dataht.get("danger_un_ve");
				if(v!=null){
					for(int i=0;i<v.size();i++){
						try{
							if(((String)v.get(i)).length()!=0) needline3=true;
						}catch(Exception e){}
					}
				}
				if(needline3) dataht.put("umaslkf_line3","true");
				
				String printdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
				dataht.put("umaslkf_frm_slkf_pr_d",printdate);
				
				qr=new QueryResponse();
				qr.addElement("dataht",dataht);
				qr.addElement("langht",langht);
				qr.addElement("marginleft",marginleft);
				qr.addElement("marginright",marginright);
				qr.addElement("margintop",margintop);
				qr.addElement("marginbottom",marginbottom);
				
        		}
        }catch(Exception e) {
        	sc.log("error",e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }		
		return qr;		
	}
    
    private String getDefaultCurrency(Connection c, Hashtable ht, int type){//type 0: id, 1: sh
		QueryResponse projqr=null;
		Hashtable projht=null;
		Hashtable dataht=null;
		bl_sto_services stosrv=new bl_sto_services();
		
		projqr=stosrv.getdefaultcurrency(c, ht);
		if(!projqr.isSuccess()) return "";
		projht=projqr.getHt();
		dataht=(Hashtable)projht.get("dataht");
		if(dataht==null) return null;
		
		if(type==0) return (String)dataht.get("par_default_currencyid");
		else if(type==1) return (String)dataht.get("par_default_currency");
		else return null;
	}
    
	public static String getDictValue(Hashtable ht,String idc,String id){
		if (idc==null||idc.compareTo("")==0) return "";
		Hashtable dict=(Hashtable)ht.get(idc);
		Vector vid=(Vector)dict.get("id");
		Vector vvalue=(Vector)dict.get("value");
		for(int i=0;i<vid.size();i++){
			String inid=(String)vid.elementAt(i);
			if(inid.compareTo(id)==0) {
				return (String)vvalue.get(i);
			}
		}	
		return "";
	}

    //-------------------------------------------------------------
    //-----------------szállítási utasítások formázáshoz, betöltéshez ---------
    //-------------------------------------------------------------
    public QueryResponse szalluttree(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            checkFuvarParams(ht);
            //nyelvi adatok
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'storemove_buy_fromdoc_order','fuv_allomas',"
                    + "'make_atf_storemove_nr',"
                    + "'msg_ordstat0','msg_ordstat1','msg_ordstat2','msg_ordstat3',"
                    + "'msg_ordstat4','msg_ordstat5','msg_ordstat6',"
                    + "'fuv_fuvarlevel','fuv_fuvar_car','fuv_no_appl','fuv_me_kg',"
                    + "'fuv_delivery','fuv_me_db',"
                    + "'sto_shelfnumber','sto_shelfnumber_hdr','multielem_frm_packidc2'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            ht.putAll(langht);

            String query = "SELECT DISTINCT PID,ID,TITLE,ICON_NAME,FGCOLOR FROM\n"
                    + "                        (SELECT '0' AS PID, '0_top' AS ID, '{fuv_fuvarlevel}' AS TITLE,\n"
                    + "                        'folder' AS ICON_NAME,'black' AS FGCOLOR \n"
                    + "                        UNION \n"
                    + "                        SELECT '0_top' AS PID, 'A_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR) AS ID,PM.N||' '||COALESCE(C.PLN,'')||' '||COALESCE(to_char(PM.BT,'{timeformat}'),to_char(PM.F_D,'{dateformat}')) AS TITLE,\n"
                    + "                        'auto_red3' AS ICON_NAME,'black' AS FGCOLOR \n"
                    + "                        FROM {session_schema}.FUV_PM PM \n"
                    + "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM \n"
                    + "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH \n"
                    + "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"
                    + "                        JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n"
                    + "                        LEFT JOIN {session_schema}.FUV_C C ON PM.ID_C=C.ID \n"
                    + "                        WHERE (({onlynonprint}=1 AND OFI.ID_DH IS NULL) OR {onlynonprint}=0) AND PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}')\n"
                    + "                        UNION\n"
                    + "                        SELECT  'A_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR) AS PID,\n"
                    + "                               'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR) AS ID,\n"
                    + "                                PH.PN||' ('||COALESCE(CAST(ROUND(DH.WGT,0) AS VARCHAR),'0')||'{fuv_me_kg} ), '||COALESCE(DH.NR_O,'')||' {fuv_delivery}:'||COALESCE(OFI.NR_D,'-')||' '||CASE WHEN OFI.NR_D IS NOT NULL AND OFI.NR_D<>'' THEN COALESCE(PH.V,'') ELSE '' END||', '||COALESCE(PH.T3,'')  AS TITLE,CASE WHEN OFI.ID_DH IS NULL THEN 'partner' ELSE 'delivery' END AS ICON_NAME,'green' AS FGCOLOR  \n"
                    + "                        FROM {session_schema}.FUV_PM PM\n"
                    + "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM \n"
                    + "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH \n"
                    + "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"
                    + "                        JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n"
                    + "                        WHERE  PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1)  AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate} ','{dateformat}')\n"
                    + "                        UNION\n"
                    + "                        SELECT  'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR) AS PID,\n"
                    + "                         'D_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR) ||'_'||COALESCE(CAST(DI.ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH.SID_AD AS VARCHAR),'0') AS ID,\n"
                    + "                                DI.MN ||' ('||CAST(DI.NET AS VARCHAR)||DI.NME||') ' AS TITLE,\n"
                    + "                               'matter' AS ICON_NAME,'black' AS FGCOLOR  \n"
                    + "                        FROM {session_schema}.FUV_PM PM\n"
                    + "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n"
                    + "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n"
                    + "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"
                    + "                        JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n"
                    + "                        WHERE  PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND DI.TY IN (0,1) AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}')\n"
                    + "                        UNION\n"
                    + "                        SELECT 'D_'||COALESCE(CAST(PM_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_NR_ST AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_P AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID_OH AS VARCHAR),'0') ||'_'||COALESCE(CAST(DI_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_AD AS VARCHAR),'0') AS PID,\n"
                    + "                               'E_'||COALESCE(CAST(PM_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_NR_ST AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_P AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID_OH AS VARCHAR),'0') ||'_'||COALESCE(CAST(DI_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_AD AS VARCHAR),'0')||'_'||COALESCE(CAST(OFI_ID_DH AS VARCHAR),'0')||'_'||COALESCE(CAST(OFI_ID_MI AS VARCHAR),'0') AS ID,\n"
                    + "                               COALESCE(MI_IDC,'') ||' ('||COALESCE(CAST(-1*MI_NET AS VARCHAR),'0')||DI_NME||') '||COALESCE(DI_PCKN,'')||' '||COALESCE(' ('||CAST(ROUND(-1*PCK_NET,0) AS VARCHAR)||' {fuv_me_db})','')|| ' {sto_shelfnumber}: '||MI_T2||CASE WHEN PCK_IDC IS NULL OR PCK_IDC='' THEN '' ELSE ' {multielem_frm_packidc2}: '||PCK_IDC END  AS TITLE\n"
                    + "                        ,'occup' AS ICON_NAME,'red' AS FGCOLOR  \n"
                    + "                        FROM v_szallut\n"
                    + "                        WHERE (PM_ID={fuvar_id} OR {fuvar_id}=-1) AND PM_F_D=to_timestamp('{fuvdate}','{dateformat}')\n"
                    + "                        ) A\n"
                    + "                        order by 2";
            qr = bl_sto_services.sto_tree(c, ht, query, new String[0]);
            if (qr.isSuccess()) {
                return qr;
            }
            return qr;
        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
        }
    }//szalluttree

    //szállítási utasítások kiíratása
    public QueryResponse szallutfuvar(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            checkFuvarParams(ht);
            //nyelvi adatok
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'storemove_buy_fromdoc_order','fuv_allomas',"
                    + "'make_atf_storemove_nr',"
                    + "'msg_ordstat0','msg_ordstat1','msg_ordstat2','msg_ordstat3',"
                    + "'msg_ordstat4','msg_ordstat5','msg_ordstat6',"
                    + "'fuv_fuvarlevel','fuv_fuvar_car','fuv_no_appl','fuv_me_kg',"
                    + "'fuv_delivery','fuv_me_db','fuv_fuvarprint','menu_szallut',"
                    + "'sto_shelfnumber','sto_shelfnumber_hdr'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            ht.putAll(langht);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

            String[] titles = {(String) langht.get("menu_szallut"), (String) langht.get("fuv_fuvarprint")};
            ht.put("titles", titles);
            DefaultTableModel dtm = SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT '{fuv_fuvar_car}:'||COALESCE(C.N,'{fuv_no_appl}')||' '||COALESCE(to_char(PM.BT,'{listtimeformat}'),to_char(PM.F_D,'{dateformat}')) AS fuv_fuvar_car,COALESCE(PH.Z||' ','')||COALESCE(PH.V||' ','')||COALESCE(PH.U,'') AS id_addressc,DI.MN AS mattername, COALESCE(CON.IDC,'') AS matteridc,COALESCE(CAST(CON.NET AS VARCHAR),'0')||' '||DI.NME AS netto, COALESCE(CAST(ROUND(DI.DB_PCK,0) AS VARCHAR)||' {fuv_me_db} ','')|| COALESCE(DI.PCKN,'')|| ' {sto_shelfnumber}: '||CON.T3 AS packname\n"
                    + "                        FROM {session_schema}.FUV_PM PM\n"
                    + "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n"
                    + "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n"
                    + "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"
                    + "                        JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n"
                    + "                        LEFT JOIN {session_schema}.FUV_C  C  ON PM.ID_C=C.ID\n"
                    + "                        WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}') AND (CON.C2 IS NULL OR CON.C2=0)\n"
                    + "                        order by C.N,DI.MN", ht));
            ht.put("dtm", dtm);
            all_services asrv = new all_services();
            return asrv.dtmtoPdf(c, ht);
        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
        }

    }//szallutfuvar

    //-------------------------------------------------------------
    //-----------------be/kiszállítások -----------------------------------
    //-------------------------------------------------------------
    //ht-ban:
    //-lang
    //-search_name:name
    //-partner_sid

    public QueryResponse get_storesaledocs(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();
        try {
            //paraméterek lekérdezése
            Hashtable paramht = new Hashtable();
            paramht.put("lang", ht.get("lang"));

            //min átlagból levont számítás kezdő dátumhoz:
            paramht.put("idc", "PAR_STOREMATTER_AVGEXPMONTH");
            if (ht.get("lang") == null) {
                throw new Exception("lang null");
            }
            String avgexpmonth_prop = (String) ((Hashtable) bl_law_mainservices.getparam_data(c, paramht).getHt()).get("par");
            if (avgexpmonth_prop == null) {
                avgexpmonth_prop = "12";
            }
            int i_avgexpmonth_prop;
            try {
                i_avgexpmonth_prop = -1 * Integer.parseInt(avgexpmonth_prop);
            } catch (NumberFormatException e) {
                i_avgexpmonth_prop = -12;
            }

            ht.put("begindate", DateTimeUtility.getSysDate(0, i_avgexpmonth_prop, 0, (String) ht.get("lang")));
            ht.put("enddate", DateTimeUtility.getSysDate((String) ht.get("lang")));
            ht.put("search_name", (((String) ht.get("search_name")).compareTo("") == 0 ? "%" : ((String) ht.get("search_name")).toLowerCase() + "%"));
            ht.put("partner_sid", ht.get("partner_sid"));
            ht.put("stostore_frm_mn_hdr", "2");
            ht.put("status", "1");
            ht.put("partner_cond", " AND SID_CO=" + Long.parseLong(String.valueOf(ht.get("partner_sid")).trim()));
            bl_sto_services stosrv = new bl_sto_services();
            return stosrv.search_storemove_out(c, ht);
        } catch (Exception e) {
            sc.log("get_storesaledocs error", e);
            qr.setMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
        }

    }//get_storesaledocs

    private static void checkFuvarParams(Hashtable ht) {
        Long.parseLong(String.valueOf(ht.get("fuvar_id")).trim());
        Object fuvdate = ht.get("fuvdate");
        if (fuvdate instanceof String) {
            ht.put("fuvdate", ((String) fuvdate).replace("'", "''"));
        }
    }

    public QueryResponse get_storesaledocitem(Connection c, Hashtable ht) {

        bl_sto_services stosrv = new bl_sto_services();
        return stosrv.getstoremoveelem(c, ht);
    }//get_storesaledocitem

    //-------------------------------------------------------------
    //----------------- a raktárbavételre váró számlák kilistázása ---------
    //-------------------------------------------------------------
    public QueryResponse ofi_need_storein(Connection c, Hashtable ht) {

        String query = "SELECT PMTR.NM AS TITLE,"
                + "M.N AS stkmatter_frm_name,"
                + "P.N AS prc_deliver_name,"
                + "BSZT.c_egy AS umassbt_frm_ssbt_c_egy,"
                + "OFI.NET AS umassbt_frm_ssbt_men,"
                + "COALESCE(KISZ.N,' ') AS umassbt_frm_ssbt_kszn_id_lkp,"
                + "ROUND(BSZT.KSZDB/BSZT.MEN*OFI.NET,0) AS umassbt_frm_ssbt_kszdb,"
                + "BSZT.NAR AS umassbt_frm_ssbt_nar,"
                + "BSZ.PZ_ID AS umassbf_frm_ssbf_pz_id, "
                + "to_char(BSZ.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,"
                + "CAST(BSZ.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN BSZ.ID_SZ IS NULL THEN ' ' ELSE CAST(BSZ.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1,"
                + "CASE WHEN BSZ.P_ID_SZ IS NULL THEN '' ELSE BSZ.P_ID_SZ END AS umassbf_frm_ssbf_p_id_sz,"
                + "'' AS ofigetconnect_frm_doctype2,"
                + "'' AS mb_frm_deliverynumber "
                + " FROM {session_schema}.UMA_SSBT BSZT"
                + " JOIN {session_schema}.OFI_C OFI ON OFI.ID_BI=BSZT.ID AND OFI.ID_DI IS NULL AND OFI.ID_MI IS NULL AND OFI.TY LIKE '___1_'"
                + "JOIN  {session_schema}.UMA_SSBF BSZ ON BSZ.ID=BSZT.ID_SZ "
                + "JOIN {session_schema}.UMA_SZG C ON C.ID=BSZ.CS_ID "
                + " JOIN {session_schema}.STK_P P ON BSZ.KP_TID=P.ID"
                + " JOIN {session_schema}.UMA_PMTR PMTR ON BSZT.P_CSZ=PMTR.ID"
                + " LEFT JOIN {session_schema}.STK_M KISZ ON KISZ.SID =BSZT.KSZN_ID AND KISZ.IV=1"
                + " LEFT JOIN {session_schema}.STK_M M ON M.SID=PMTR.M_SID AND M.IV=1"
                + " WHERE "
                + "M.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G=2 AND IV=1)"
                + ""
                + " UNION "
                + "SELECT PMTR.NM AS TITLE,"
                + "M.N AS stkmatter_frm_name,"
                + "P.N AS prc_deliver_name,"
                + "BSZT.c_egy AS umassbt_frm_ssbt_c_egy,"
                + "OFI.NET AS umassbt_frm_ssbt_men,"
                + "COALESCE(KISZ.N,' ') AS umassbt_frm_ssbt_kszn_id_lkp,"
                + "ROUND(BSZT.KSZDB/BSZT.MEN*OFI.NET,0) AS umassbt_frm_ssbt_kszdb,"
                + "BSZT.NAR AS umassbt_frm_ssbt_nar,"
                + "BSZ.PZ_ID AS umassbf_frm_ssbf_pz_id, "
                + "to_char(COALESCE(BSZ.D_T,BSZL.D_T),'{dateformat}')  AS umassbf_frm_ssbf_d_t,"
                + "CASE WHEN BSZ.ID_SZ IS NULL THEN ' ' ELSE CAST(BSZ.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1,"
                + "CASE WHEN BSZ.P_ID_SZ IS NULL THEN '' ELSE BSZ.P_ID_SZ END AS umassbf_frm_ssbf_p_id_sz,"
                + "CAST(BSZL.EV AS VARCHAR)||'/'||SZLC.SC||'/'||CASE WHEN BSZL.ID_SZ IS NULL THEN ' ' ELSE CAST(BSZL.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"
                + "BSZL.P_ID_SZ AS mb_frm_deliverynumber "
                + "FROM {session_schema}.UMA_SLBT BSZT "
                + "JOIN {session_schema}.OFI_C OFI ON OFI.ID_DI=BSZT.ID AND OFI.ID_MI IS NULL AND OFI.TY LIKE '___1_' "
                + "JOIN {session_schema}.UMA_SLBF BSZL ON BSZL.ID=OFI.ID_DH "
                + "JOIN {session_schema}.UMA_SZG SZLC ON SZLC.ID=BSZL.CS_ID "
                + "JOIN {session_schema}.STK_P P ON BSZL.KP_TID=P.ID "
                + "JOIN {session_schema}.UMA_PMTR PMTR ON BSZT.P_CSZ=PMTR.ID "
                + "LEFT JOIN {session_schema}.STK_M KISZ ON KISZ.SID =BSZT.KSZN_ID AND KISZ.IV=1 "
                + " LEFT JOIN  {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=BSZ.CS_ID "
                + "LEFT JOIN {session_schema}.STK_M M ON M.SID=PMTR.M_SID AND M.IV=1 "
                + "WHERE "
                + "M.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G=2 AND IV=1)"
                + " ORDER BY 10";

        bl_sto_services stosrv = new bl_sto_services();
        return stosrv.sto_table(c, ht, query, "multielem_frm_pm", null);

    }//ofi_need_storein


    
    
    /**
     * Reads return-log rows for one multi-element form. Only multielem_frm_id is passed on as a
     * parameter name; {dateformat} and {session_schema} are filled from h_Where. Fields that are
     * shown as they are and fields that the user edits come from separate columns (for example NET
     * vs NETR), and many fields are repeated under a *_comment alias.
     */
    public QueryResponse storemoveitem_prodreturn_log(Connection c,Hashtable h_Where) 
    {
        bl_sto_services SS=new bl_sto_services();
        return SS.sto_getdata(c, h_Where, "SELECT IDC AS serialnumber,IDC AS serialnumber_comment,PIDC AS serialnumber_pack,"+
                                                "CAST(NET AS VARCHAR)||' '||ME AS netto_comment,"+
                                                "CAST(BRU AS VARCHAR)||' '||ME AS brutto_comment,"+
                                                "CAST(NETPCK AS VARCHAR) AS netto_pack_comment,"+
                                                "CAST(NETR AS VARCHAR) AS netto,"+
                                                "CAST(BRUR AS VARCHAR) AS brutto,"+
                                                "CAST(NETPCKR AS VARCHAR) AS netto_pack,"+
                                                "ME AS unit,"+
                                                "CAST(PR_ST AS VARCHAR) AS price_store_comment,"+
                                                "CAST(PR_SA AS VARCHAR) AS price_sale,"+
                                                "CAST(PR_SA AS VARCHAR)||' '||CUR_SA AS price_sale_comment,"+
                                                "CAST(PR_STR AS VARCHAR) AS price_store,"+
                                                "CUR_ST AS currency_store,"+
                                                "CUR_SA AS currency_sale,"+
                                                "CUR_STR AS currency_store,"+
                                                "NR_MH AS number_head_comment,"+
                                                "NR_MHR AS number_head,"+
                                                "NR_SLKF AS number_deliv_comment,"+
                                                "NR_SLKFR AS number_deliv,"+
                                                "NR_SSKF AS number_bill_comment,"+
                                                "NR_SSKFR AS number_bill,"+
                                                "PN AS partnername,"+
                                                "PN AS partnername_comment,"+
                                                "MN AS mattername,"+
                                                "MN AS mattername_comment,"+
                                                "CAST(SID_PCK AS VARCHAR) AS packname_id,"+
                                                "PCKN AS packname,"+
                                                "PCKN AS packname_comment,"+
                                                "QL AS quality_comment,"+
                                                "QLR AS quality,"+
                                                "CAST(QL_ID_REGR AS VARCHAR) AS quality_id,"+
                                                "PQL AS pack_qual_comment,"+
                                                "PQLR AS pack_qual,"+
                                                "CAST(ID_QLPCKR AS VARCHAR) AS pack_qual_id,"+
                                                "to_char(D_SA,'{dateformat}') AS date_comment,"+
                                                "to_char(D_R,'{dateformat}') AS date,"+
                                                "CMT AS note FROM {session_schema}.STO_RET WHERE IV = 1 AND ID_MIR = {multielem_frm_id}", new String[]{"multielem_frm_id"}
                                                    );
    }
    
   
    
    /** 
    * Conditions for searching: partnername,bd,ed,multielem_frm_idc,multielem_frm_m,multielem_frm_code
    * <p>STOCK TABLES: STO_MH (heads), STO_MI (items)
    * <p>Only heads with ID_MN 1 or 18 are searched.
    * <p>Returns the found item rows as a DefaultTableModel under the key "dtm".
    */     
    public  QueryResponse searchsupplier(Connection c,Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
        dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        //SELECT(HEAD)
        String headids="";int i=0;
        DefaultTableModel dtm=new DefaultTableModel();
        dtm.setColumnIdentifiers(new String[]{"stkpartner_frm_name","msg_effectdate_hdr","multielem_frm_m",
                                              "multielem_frm_idc","multielem_frm_netto","multielem_frm_quality"
                                              ,"multielem_frm_price","multielem_frm_sumval","multihead_frm_number",
                                              "stostore_frm_mn_hdr","multielem_frm_note"});  
      
        try
        {
        //--------------------------------------------------------------------------------
        //SELECT IDS OF VALID STO_MH HEADS IN THE DATE RANGE
        //--------------------------------------------------------------------------------
        PreparedStatement ps=c.prepareStatement(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.STO_MH HH WHERE HH.IV=1 AND HH.ED BETWEEN " +
                                            "to_timestamp(?||' 0:00:00','{timeformat}') AND to_timestamp(?||' 23:59:59.99999','{timeformat}') AND "+
                                            " ID_MN IN (1,18)",ht));
        // bd and ed are dates in text form; the times appended to them make the whole end day fall
        // inside the range. A missing value becomes "", which to_timestamp will most likely
        // reject.
        ps.setString(1,param(ht,"bd"));
        ps.setString(2,param(ht,"ed"));
        ResultSet rshead=ps.executeQuery();
        while(rshead.next())
        {
            String s=rshead.getString(1);
            // Builds a comma list such as "5,9,12" that replaces {headids} in the next two
            // queries; if no head matches, the list stays empty, the IN () clause is invalid SQL,
            // and the catch block reports the error.
            if(s!=null && s.trim().compareTo("")!=0) headids+=(i++>0?",":"")+s;
        } 
        if(rshead!=null) rshead.close();        
        ps.close();
       
        // Must be stored in ht before the next decoder call, because decoder fills {headids} from
        // ht.
        ht.put("headids",headids);
        //--------------------------------------------------------------------------------
        //SELECT HEADER FROM STO_MH HEADERS FOR MULTITABLE
        //--------------------------------------------------------------------------------
        Hashtable headht=new Hashtable();
        // The partner filter is applied twice: the LEFT JOIN keeps only partners whose name
        // contains the text, and the outer WHERE drops heads with no such partner unless the
        // filter is empty. An empty partnername therefore keeps heads that have no partner.
        ps=c.prepareStatement(dbl_sqltxt.decoder("(SELECT HH.ID AS multihead_frm_id,HH.SID_CO AS partnersid,P.ID AS partnerid,P.IC AS ICONNAME,HH.TY_C AS comptype,"+
													"HH.ID_S AS storeid,CASE WHEN NR_Y IS NULL THEN '' ELSE CAST(NR_Y AS VARCHAR) END||'/'||CASE WHEN NR_C IS NULL THEN '' ELSE NR_C END||'/'||"+
													"CASE WHEN NR IS NULL THEN '' ELSE "+
													"NR  END AS multihead_frm_number,"+
													"to_char(HH.ED,'{dateformat}') AS MD,NR_D AS multihead_frm_numberdef,"+
													"S.N AS multihead_frm_store,P.N AS multihead_frm_comp,ST.{lang} AS multihead_frm_status,MN.MNSTR AS multihead_frm_type FROM"+
													" (SELECT ID,NR_Y,NR_C,NR,NR_D,IR,SID_CO,TY_C,ID_MN,ID_S,ED FROM {session_schema}.STO_MH WHERE ID IN ({headids}) AND ID_MN IN (1,18)) HH "+
													"LEFT JOIN "+
													" (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC=22) ST ON HH.IR=ST.O "+
													"JOIN (SELECT N.ID,{lang} AS MNSTR FROM {session_schema}.STO_MN N "+
													" JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=20) R ON N.ID_REG=R.ID) MN ON MN.ID=HH.ID_MN "+
													"JOIN (SELECT S.ID AS ID,SN.{lang} AS N FROM {session_schema}.STO_S S JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=17) SN ON S.ID_REG=SN.ID) S  ON S.ID=HH.ID_S "+ 
													"LEFT JOIN (SELECT SID,N,0 AS TY_CO,IC,ID FROM {session_schema}.v_stk_partner_lst WHERE UPPER(N) LIKE UPPER('%'||?||'%')) P  ON P.SID=HH.SID_CO "+
													"AND ((HH.TY_C=0 AND P.TY_CO=0) "+
													"OR (HH.TY_C<>0 AND P.TY_CO<>0)) WHERE (?='' OR (?<>'' AND P.N IS NOT NULL)))",ht));
        // The same value goes to all three markers: the LIKE pattern and both empty-string tests
        // in the outer WHERE.
        ps.setString(1,param(ht,"partnername"));
        ps.setString(2,param(ht,"partnername"));
        ps.setString(3,param(ht,"partnername"));
        rshead=ps.executeQuery();
        // The head list is rebuilt from this query's rows, so heads dropped by the partner filter
        // no longer reach the item query.
        headids="";i=0;    
        while(rshead.next())
        {
            String key=rshead.getString("multihead_frm_id");                                    
            if(key!=null && key.trim().compareTo("")!=0) headids+=(i++>0?",":"")+key;
            // The order of these addElement calls fixes the indexes used later: 0 number, 1 store,
            // 2 partner name, 3 type, 4 status, 5 date, 6 numberdef, 7 partner sid, 8 comptype, 9
            // storeid, 10 icon, 11 partner id.
            if(key!=null && key.trim().compareTo("")!=0)
            {
                Vector v_headrow=new Vector(); 
                String s;
                s=rshead.getString("multihead_frm_number");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("multihead_frm_store");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("multihead_frm_comp");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("multihead_frm_type");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("multihead_frm_status");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("md");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("multihead_frm_numberdef");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("partnersid");
                // A missing partner sid becomes the text "NULL", not "", and ends up in tags[0] of
                // the partner cell.
                v_headrow.addElement(s==null?"NULL":s);
                s=rshead.getString("comptype");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("storeid");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("iconname");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("partnerid");
                v_headrow.addElement(s==null?"":s);
                headht.put(key, v_headrow);
            }
        }
        if(rshead!=null) rshead.close();
        ps.close();
        sc.log("head_ht="+headht);
        //-----------------------------------------------------
        //SELECT ITEM ROWS FOR EACH HEADER-->(multihead_frm_id)
        //-----------------------------------------------------
        ps=c.prepareStatement(dbl_sqltxt.decoder("SELECT CAST(A.ID_MH AS VARCHAR) AS multihead_frm_id,CAST(A.ID AS VARCHAR) AS ID,"+
                                                    "B.N AS multielem_frm_m,B.CD AS stkmatter_frm_code,B.IC AS ICONNAME,"+
                                                    "A.NET AS multielem_frm_netto,A.IDC AS multielem_frm_idc,"+
                                                    "Q.QL AS multielem_frm_quality,A.PR AS multielem_frm_price, "+
                                                    "A.NET*A.PR AS multielem_frm_sumval,"+
                                                    "A.CMT AS multielem_frm_note FROM "+
                                                    "(SELECT AA.ID,AA.ID_MH,AA.SID_M,AA.IDC,AA.NET,AA.BRU,AA.ID_IN,AA.QL_ID_REG,AA.PR,AA.CMT FROM "+
                                                    "{session_schema}.STO_MI AA "+
                                                    " WHERE AA.IV=1 AND AA.IPCK=0 AND "+
                                                    "AA.ID_MH IN ({headids}) AND "+
                                                    "(?='' OR (?<>'' AND AA.IDC "+
                                                    "LIKE ?||'%') "+
                                                    "AND  AA.IDC IS NOT NULL)) A "+
                                                    "LEFT JOIN (SELECT ID,{lang} AS QL FROM {session_schema}.ALL_REG "+
                                                    "WHERE ID_DIC=25) Q ON A.QL_ID_REG = Q.ID "+
                                                    "JOIN (SELECT SID,N,IC,CD FROM {session_schema}.v_stk_matter_lst "+
                                                    "WHERE UPPER(N) LIKE UPPER('%'||?||'%') AND "+
                                                    "UPPER(CD) LIKE UPPER(?||'%')) B "+
                                                    "ON A.SID_M = B.SID" +
                                                    "  ORDER BY A.ID_MH,B.N",ht));
        // The idc filter is a prefix match that also needs IDC to be non-null when given; an empty
        // value matches every item, including items with a null IDC.
        ps.setString(1,param(ht,"multielem_frm_idc"));
        ps.setString(2,param(ht,"multielem_frm_idc"));
        ps.setString(3,param(ht,"multielem_frm_idc"));
        // Matter name is a case-insensitive substring match and matter code a case-insensitive
        // prefix match; an empty value matches everything that is not null.
        ps.setString(4,param(ht,"multielem_frm_m"));
        ps.setString(5,param(ht,"multielem_frm_code"));
        rshead=ps.executeQuery();
        while(rshead.next())
        {
            String key=rshead.getString("multihead_frm_id");
            // Items whose head was dropped by the partner filter have no entry in headht and are
            // skipped.
            if(key!=null && key.trim().compareTo("")!=0 && headht.get(key)!=null)
            {   Vector v_row=new Vector(); Object o1=null;
                //-------------------------------------------------------
                //ROW = head data joined with the item data, 11 elements
                //-------------------------------------------------------
                Vector v_head=(Vector)headht.get(key);
                // The partner id is read before the null check below, so a null head vector would
                // fail here, not at that check; head vectors are always built with 12 elements, so
                // index 11 (partnerid) exists.
                String id=(String)v_head.get(11);       //partner id
                if(v_head!=null)
                {
                    String s;
                    s=(String)v_head.get(2);//partner name
                    String iconname=(String)v_head.get(10);//.ICONNAME , ICON
                    String[] tags=new String[4];
                    tags[0]=(String)v_head.get(7);
                    tags[1]=(String)v_head.get(2);
                    tags[2]=(String)v_head.get(2);
                    // tags[3] is the store name and is not defaulted here; head values are never
                    // null because empty strings were stored in their place.
                    tags[3]=(String)v_head.get(1);
                    tags[0]=tags[0]==null?"":tags[0];
                    tags[1]=tags[1]==null?"":tags[1];
                    tags[2]=tags[2]==null?"":tags[2];
                    a_TableCellData cdata=new a_TableCellData(id,s,iconname);
                    cdata.setTags(tags);
                    v_row.addElement(cdata);//0.(a_TableCellData)partner
                    v_row.addElement(s=(s=(String)v_head.get(5))!=null?s:"");//1.(String)date
                    o1=rshead.getObject("multielem_frm_m");
                    v_row.addElement(o1);//2.matter
                    o1=rshead.getObject("multielem_frm_idc");  
                    v_row.addElement(o1);//3.idc
                    o1=rshead.getObject("multielem_frm_netto");  
                    v_row.addElement(o1);//4.netto
                    s=rshead.getString("multielem_frm_quality"); 
                    v_row.addElement(s==null?"":s);//5.quality
                    o1=rshead.getObject("multielem_frm_price");  
                    v_row.addElement(o1);//6.price
                    o1=rshead.getObject("multielem_frm_sumval");  
                    v_row.addElement(o1);//7.value
                    s=(String)v_head.get(0);//head number
                    v_row.addElement(s==null?"":s);//8.(String)number
                    s=(String)v_head.get(3);//event type
                    v_row.addElement(s==null?"":s);//9.(String)type
                    s=rshead.getString("multielem_frm_note");
                    v_row.addElement(s==null?"":s);//10.(String)item note
                    dtm.addRow(v_row); 
                }
            }
        }
        if(rshead!=null) rshead.close();
        ps.close();
        // The model is added only on success; on error the response carries no "dtm" entry.
        qr.addElement("dtm",dtm);
        }
        catch(Exception e)
        {
            sc.log("searchsupplier error",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            // Any failure, including a bad IN list or a missing column, ends as status "4" with
            // the exception message, or its toString when the message is null.
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * A missing key gives "" so the SQL empty-string tests treat the filter as not set.
     */
    private static String param(Hashtable h,String key)
    {
        Object o=h.get(key);
        return o==null?"":o.toString();
    }
  

    /** Product return.
    *
    *  steps:
    * 1. header-lock check (UPDATE here)
    * 2. if pack_id is set -> pack-insert (STO_MI)
    * 3. matter-insert (STO_MI)
    * 4. delivery connection, delivery-item storno (UMA_SLKT, UMA_SLKF)
    * 5. pack/matter stock-insert (STO_ST)
    * 6. pack/matter stock-part insert (STO_EST)
    * 7. install retour data (STO_RET)
    * 8. if (id_sale != "NULL") -> sale data update (STO_SA)
    */
    public QueryResponse new_prodret(Connection c, Hashtable ht) {
      QueryResponse qr = new QueryResponse();
      String out_newid = null;

      try {
        bl_sto_services stosrv = new bl_sto_services();
        String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
        if (systemdate == null) systemdate = new String("NOW()");
        ht.put("systemdate",systemdate);
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        c.setAutoCommit(false);
        int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{multihead_frm_date}','{timeformat}') AND ID = {multihead_frm_id}",ht));
        if (iret<0) { qr.setMsg("msg_data_changed");qr.setSuccess(false);c.rollback();return qr;}
        qr.setSuccess(true);

        // --------------------------------------------------------------
        // SESSION PARAMETER  ('DefMatterCheck')
        // --------------------------------------------------------------
        String defmattercheck = null;
        String irany=null;
        String pack_id=null;
        String text=null;
        String pack_sid=null;
        String packtetel_id="-1";
        String tetel_id=null;
        String partner_sid;
        String partner_id;
        boolean ispack=false;
        Hashtable tmp_ht= null;
        Hashtable out_ht=null;
        Hashtable inpardef_ht = new Hashtable();
        storeSessionParam(ht,inpardef_ht);
        inpardef_ht.put("idc","PAR_DEFAULT_MATTERCHECKVAL");
        Hashtable pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
        if (pardef_ht==null) throw new Exception("msg_missing_par_defmattercheck");
        defmattercheck=(String)pardef_ht.get("val");
        if (defmattercheck==null) throw new Exception("msg_missing_par_defmattercheck");
        if ( (defmattercheck.trim().compareTo("0")!=0 ) && (defmattercheck.trim().compareTo("1")!=0) ) throw new Exception("msg_missing_par_defmattercheck");
        // --------------------------------------------------------------
        // STEP 2.:  pack...
        // --------------------------------------------------------------

        pack_id = (String)ht.get("id_pack"); 

        ht.put("multielem_frm_pack_id",     ht.get("id_pack"));
        ht.put("multielem_frm_pack_sid",    ht.get("sid_pack"));
        ht.put("multielem_frm_packqual_id", ht.get("id_pack_qual_ret"));
        ht.put("multielem_frm_packidc",     ht.get("serialnumber_pack"));
        ht.put("multielem_frm_packnetto",   ht.get("netto_pack_ret"));
        ht.put("multielem_frm_brutto",      ht.get("netto_pack_ret"));
        ht.put("multielem_frm_packprice",   "0.00");  // ezt is mindig '0.00'
        // uj pr_sid, ha meg nincs
        if ( ((String)ht.get("pack_pr_sid")).compareTo("NULL")==0){
          if (pack_id ==null || pack_id.compareToIgnoreCase("null")==0 || pack_id.compareToIgnoreCase("0")==0) ht.put("pack_pr_sid","NULL");
          else ht.put("pack_pr_sid",dbl_sqltxt.decoder("GEN_ID({session_schema}.S_STO_MI)",ht,false));
        }

        ht.put("inid",          "NULL");
        ht.put("intype",        "0");
        ht.put("iseditable",    "1");
        ht.put("multielem_frm_occupproj_id","NULL");
        ht.put("multielem_frm_onote","");
        ht.put("multielem_frm_occupuserid","NULL");
        ht.put("multielem_frm_note","");
        ht.put("projitemid","NULL");
        ht.put("ischeck",       defmattercheck);
        ht.put("multihead_frm_store_id",ht.get("id_store_ret"));
        irany="1";

        // brutto adatok...
        stosrv.htelemchange(ht,"multielem_frm_brutto",    "null",false,false);
        stosrv.htelemchange(ht,"multielem_frm_packbrutto","null",false,false);
        stosrv.htelemchange(ht,"multielem_frm_quality_id","null",false,true);

        if  ( !(pack_id==null || pack_id.compareToIgnoreCase("null")==0 || pack_id.compareToIgnoreCase("0")==0)  )  {
          // pack van...

          // pack netto ellenorzese...
          text=(String)ht.get("multielem_frm_packnetto"); if (text==null) throw new Exception("missing_pack_netto");else if (text.trim().compareTo("")==0) throw new Exception("missing_pack_netto");
          ispack=true;
          ht.put("multielem_frm_packnetto",text);
        
          // packquality-t ujra berakom (ld. htelemchange(...))
          stosrv.htelemchange(ht,"multielem_frm_quality_id","null",false,true);

        
          // --------------------------------------------------------------
          // STEP 2b:  pack-insert...
          // --------------------------------------------------------------

          // pack-sid check...

          if (tmp_ht!=null)tmp_ht.clear();else tmp_ht=new Hashtable();
          storeSessionParam(ht,tmp_ht);
          tmp_ht.put("id",pack_id);
          if (out_ht!=null) out_ht.clear();
          out_ht = SQLE.executeQuery_row (dbl_sqltxt.decoder("SELECT CAST(SID AS VARCHAR) AS SID FROM {session_schema}.STK_M WHERE ID={id}",tmp_ht));
          if (out_ht==null) throw new Exception("packsid_not_found");
          pack_sid = (String) out_ht.get("sid");
          if (pack_sid==null) throw new Exception("packsid_not_found");
          ht.put("multielem_frm_pack_sid", pack_sid);

          text=(String)ht.get("multielem_frm_packprice"); if (text.trim().compareTo("")==0) ht.put("multielem_frm_packprice","0");
          long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_pack_id},{multielem_frm_packqual_id},{multielem_frm_packnetto},'{multielem_frm_packidc}',NULL,{pack_pr_sid},'',null,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_pack_sid},1,0,{multielem_frm_packprice})",ht));
          if(ret==-1)throw new Exception("msg_dbop_failed_pack");
          packtetel_id=String.valueOf(ret);
          ht.put("inid",packtetel_id);
          ht.put("intype","0");
          ht.put("pack_pr_sid",packtetel_id);

          String pack_pr_sid=((String)ht.get("pack_pr_sid")).trim();
          if ( (pack_pr_sid.length()==0) || (pack_pr_sid.compareToIgnoreCase("NULL")==0) || (pack_pr_sid.compareToIgnoreCase("0")==0) ){
            text=(String)ht.get("multielem_frm_packprice");  if (text.trim().compareTo("")==0) text="0";
            ht.put("charvalue",text);
            ht.put("info",((String)ht.get("multielem_frm_packprice_si")).trim());
            ht.put("paridc","PAR_MATTER_FLATERATE_PROP");
            ht.put("multielem_frm_id",packtetel_id);
            ht.put("multielem_frm_pr_sid",packtetel_id);
            // insert sto_pr_attr (single insert for the price)
            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) SELECT GEN_ID({session_schema}.S_STO_PR_ATTR),{multihead_frm_id},IDVAL,'{charvalue}','',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_pr_sid},{multielem_frm_id},0,'{info}' AS INF FROM {session_schema}.V_PARS WHERE IDC_PAR='{paridc}'",ht));
            if(ret==-1){throw new Exception("msg_dbop_failed_price");}
          }
        }else{
          ht.put("inid","NULL");ht.put("intype","NULL");    // jelezem hogy nincs pack bejegyzes...
        }


        ht.put("multielem_frm_m_id",       ht.get("id_matter"));
        ht.put("multihead_frm_store_id",   ht.get("id_store_ret"));
        ht.put("multielem_frm_m_sid",      ht.get("sid_matter"));
        ht.put("multielem_frm_quality_id", ht.get("id_quality_ret"));
        ht.put("multielem_frm_idc",        ht.get("serialnumber"));
        ht.put("multielem_frm_netto",      ht.get("netto_ret"));
        ht.put("multielem_frm_brutto",     ht.get("brutto_ret"));
        ht.put("multielem_frm_pr_sid",     ht.get("pr_sid"));
        ht.put("ischeck",                 defmattercheck);
        ht.put("multielem_frm_price",      ht.get("price_store_ret"));
        ht.put("iseditable",               "1");
        ht.put("multielem_frm_occupproj_id", "NULL");
        ht.put("multielem_frm_onote","");
        ht.put("multielem_frm_occupuserid","NULL");
        ht.put("multielem_frm_note","");
        ht.put("projitemid","NULL");
               if (ht.get("t1")==null) ht.put("t1","");
               if (ht.get("t2")==null) ht.put("t2","");
               // polcszam -> t2
               if (ht.get("polcszam")!=null) ht.put("t2",ht.get("polcszam"));
               if (ht.get("t3")==null) ht.put("t3","");
               if (ht.get("t4")==null) ht.put("t4","");
               if (ht.get("t5")==null) ht.put("t5","");
               if (ht.get("n1")==null) ht.put("n1","NULL");
               if (ht.get("n2")==null) ht.put("n2","NULL");
               if (ht.get("n3")==null) ht.put("n3","NULL");
               if (ht.get("n4")==null) ht.put("n4","NULL");
               if (ht.get("n5")==null) ht.put("n5","NULL");
               if (ht.get("d1")==null) ht.put("d1","NULL");
               if (ht.get("d2")==null) ht.put("d2","NULL");
               if (ht.get("d3")==null) ht.put("d3","NULL");
               if (ht.get("d4")==null) ht.put("d4","NULL");
               if (ht.get("d5")==null) ht.put("d5","NULL");


        // --------------------------------------------------------------
        // STEP 3:  matter-insert (STO_MI)
        // ---------------------------------------------------------------
        ht.put("multielem_frm_pr_sid",dbl_sqltxt.decoder("GEN_ID({session_schema}.S_STO_MI)",ht));
        long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_m_id},{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',{multielem_frm_brutto},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_m_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",ht));
        if(ret==-1){
                qr.setMsg("msg_dbop_failed_item");
                qr.setSuccess(false);
                c.rollback();
                return qr;
        }
        qr.setSuccess(true);
        tetel_id=String.valueOf(ret);
        ht.put("multielem_frm_id",tetel_id);
        ht.put("multielem_frm_pr_sid",tetel_id);

        // --------------------------------------------------------------
        // STEP 4. delivery connection (ofi)
        // ---------------------------------------------------------------

        String nr_year="";
        String nr_char="";
        String number="";

        // head numbers of the store move...
        Hashtable mhht = new Hashtable();
        storeSessionParam(ht,mhht);
        mhht.put("id",ht.get("multihead_frm_id"));
        QueryResponse mhqr = stosrv.getstoremovehead(c,mhht);

        try{
          nr_year = (String)mhqr.getHt().get("multihead_frm_nr_year");
          nr_char = (String)mhqr.getHt().get("multihead_frm_nr_char");
          number  = (String)mhqr.getHt().get("multihead_frm_number");
        }catch(java.lang.Exception e){
          // numbers stay empty
        }

        partner_sid=(String)ht.get("sid_partner");
        partner_id =(String)ht.get("id_partner");

        // db-op (->outconnectdocs): new store move
        ofi_outconnectdocs condoc = (ofi_outconnectdocs) ht.get("condoc");
        condoc.storemove  = new ofi_outstoremovedata();
        condoc.storemove.headdata = new stm_storemove_head();
        condoc.storemove.headdata.id = (String)ht.get("multihead_frm_id");
        condoc.storemove.itemdata = new stm_storemove_item();
        condoc.storemove.itemdata.id = tetel_id;
        condoc.storemove.itemdata.db_netto = (String)ht.get("multielem_frm_netto");
        condoc.partnerdata=new ofi_partnerdata();
        condoc.partnerdata.partner_sid=partner_sid;
        condoc.partnerdata.partner_id=partner_id;
        condoc.matterdata = new ofi_matterdata();
        condoc.matterdata.matter_sid = (String)ht.get("multielem_frm_m_sid");

        condoc.storemove.itemdata.db_netto= "-"+(String) ht.get("multielem_frm_netto");

        condoc.storemove.headdata.db_nr_char = nr_char;
        condoc.storemove.headdata.db_nr_year = nr_year;
        condoc.storemove.headdata.db_number  = number;
        Vector v_connects = new Vector();
        v_connects.addElement(condoc);
          
        Hashtable ofiht = new Hashtable();
        ofiht.put("v_condocs",v_connects);
        ofiht.put("doctype","3");
        ofiht.put("lang",ht.get("lang"));

        Hashtable ofiresht = bl_ofiout_services.new_connects(c,ofiht);
        if (ofiresht==null) throw new Exception("msg_dbop_failed");
        if (ofiresht.get("ret")==null) throw new Exception("msg_dbop_failed");
        boolean bret  = ((Boolean)ofiresht.get("ret")).booleanValue();
        String  msg = "";
        if (bret==false) {
        msg = (String)ofiresht.get("msg");
        if(msg==null) throw new Exception("msg_dbop_failed");
        else throw new Exception(msg);
        }

        ht.put("deliveryitem_id",condoc.delivery.getItemId());
        ht.put("deliveryhead_id",condoc.delivery.getId());
        
        // the store-move netto is negative here, so both sides are turned back
        if (new Double(condoc.storemove.itemdata.db_netto).doubleValue()*-1 < new Double(condoc.delivery.getNetto()).doubleValue()*-1)
        // IGEN... = maradekos esetre vagyunk kivancsiak
        {
        // 1 - clone...
        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLKT(id,id_sz,at_sid,at_tid,c_egy,men,meb,mns,kszn_id,kszdb,ggyn_id,ggydb,lar,bon,bsz,bert,nar,nert,afa,bar,hnt,md,id_u,ak,kszn_sid,ggyn_sid,id_mns,ty_loc,npcmt,valn_cur,valt_cur,valb_cur,cb,cl,cr,cu,dcl,id_udcl,taxl_b,taxl_l,taxl_id_reg,idc_l,id_msz1,valn_msz1,valn_cur_msz1,id_msz2,valn_msz2,valn_cur_msz2,id_msz3,valn_msz3,valn_cur_msz3,id_msz4,valn_msz4,valn_cur_msz4,mnp,mnp_ty,c1,c2,c3,c4,c5,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5) SELECT GEN_ID({session_schema}.S_UMA_SLKT),D.id_sz,D.at_sid,D.at_tid,D.c_egy,D.men+{netto_ret},D.meb+{brutto_ret},D.mns,D.kszn_id,D.kszdb+{netto_pack_ret},D.ggyn_id,D.ggydb,D.lar,D.bon,D.bsz,D.bert,D.nar,D.nar*(D.MEN+{netto_ret}),D.nar*(D.MEN+{netto_ret})*D.ak/100,(D.nar*(D.MEN+{netto_ret}))+(D.nar*(D.MEN+{netto_ret})*D.ak/100),D.hnt,to_timestamp('{systemdate}','{timeformat}'),{session_userid},D.ak,D.kszn_sid,D.ggyn_sid,D.id_mns,D.ty_loc,D.npcmt,D.valn_cur,D.valt_cur,D.valb_cur,D.cb,D.cl,D.cr,D.cu,D.dcl,D.id_udcl,D.taxl_b,D.taxl_l,D.taxl_id_reg,D.idc_l,D.id_msz1,D.valn_msz1,D.valn_cur_msz1,D.id_msz2,D.valn_msz2,D.valn_cur_msz2,D.id_msz3,D.valn_msz3,D.valn_cur_msz3,D.id_msz4,D.valn_msz4,D.valn_cur_msz4,D.mnp,D.mnp_ty,D.c1,D.c2,D.c3,D.c4,D.c5,D.t1,D.t2,D.t3,D.t4,D.t5,D.n1,D.n2,D.n3,D.n4,D.n5 FROM {session_schema}.UMA_SLKT D WHERE ID={deliveryitem_id}",ht));
        if(ret==-1){throw new Exception("msg_dbop_failed_price");}
        ht.put("new_delivitemid",String.valueOf(ret));

        // 2 - full storno
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKT SET MEN=-1*{netto_ret},LAR={price_sale},BON='',BSZ=0,BERT=0,NAR={price_sale},NERT=-1*{netto_ret}*{price_sale},AFA=-1*{netto_ret}*{price_sale}*AK/100,BAR=(-1*{netto_ret}*{price_sale})+({netto_ret}*{price_sale}*AK/100),KSZDB=-1*{netto_pack_ret},MEB=-1*{brutto_ret},MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid} WHERE ID={deliveryitem_id}",ht));
        if(ret<=0){throw new Exception("msg_dbop_failed_price");}
        // 3 - make correct connection
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET ID_DI={new_delivitemid}, MD=to_timestamp('{systemdate}','{timeformat}') WHERE ID_DI={deliveryitem_id} AND ID_MI IS NULL",ht));
        if(ret<=0){throw new Exception("msg_dbop_failed");}
        }else{
        // NEM - a teljes tetel stornozva
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKT SET MEN=-1*{netto_ret},LAR={price_sale},BON='',BSZ=0,BERT=0,NAR={price_sale},NERT=-1*{netto_ret}*{price_sale},AFA=-1*{netto_ret}*{price_sale}*AK/100,BAR=(-1*{netto_ret}*{price_sale})+({netto_ret}*{price_sale}*AK/100),KSZDB=-1*{netto_pack_ret},MEB=-1*{brutto_ret},MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid} WHERE ID={deliveryitem_id}",ht));
        if(ret<=0){throw new Exception("msg_dbop_failed_price");}
        }

        // paraméter PAR_UMASSKF_BRUTTOVAL_ROUND alapján
        Hashtable paramht = new Hashtable();
        paramht.put("lang",  ht.get("lang"));
        paramht.put("idc","PAR_UMASSKF_BRUTTOVAL_ROUND");
        Hashtable ans      = SQLE.executeQuery_row (dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", paramht));
        String sRoundDigit = "2";  
        if ( ans!=null && ans.get("val")!=null ) {
            sRoundDigit = ans.get("val").toString();
            try{
              (new Integer(sRoundDigit)).intValue();
            } catch (java.lang.NumberFormatException e) {
              int iRoundDigit=2;
              sRoundDigit=String.valueOf(iRoundDigit);
            }
        }//ha nincs paraméter akkor is  2 dec
        ht.put("round_digit",sRoundDigit);

        // paraméter PAR_UMASSKF_5FORINT_ROUND_CURID alapján
        paramht.put("idc","PAR_UMASSKF_5FORINT_ROUND_CURID");
        ans      = SQLE.executeQuery_row (dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", paramht));
        String sForintCurid = "0";  
        if ( ans!=null && ans.get("val")!=null ) {
            sForintCurid = ans.get("val").toString();
            try{
              (new Integer(sForintCurid)).intValue();
            } catch (java.lang.NumberFormatException e) {
              int iForintCurid=0;
              sForintCurid=String.valueOf(iForintCurid);
            }
        }//ha nincs paraméter akkor is  0
        ht.put("forint_curid",sForintCurid);

        // paraméter PAR_UMASSKF_CASHPAYMODE alapján
        paramht.put("idc","PAR_UMASSKF_CASHPAYMODE");
        ans      = SQLE.executeQuery_row (dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", paramht));
        String sCashPaymode = "0";  
        if ( ans!=null && ans.get("val")!=null ) {
            sCashPaymode = ans.get("val").toString();
            try{
              (new Integer(sCashPaymode)).intValue();
            } catch (java.lang.NumberFormatException e) {
              int iCashPaymode=0;
              sCashPaymode=String.valueOf(iCashPaymode);
            }
        }//ha nincs paraméter akkor is  0
        ht.put("cash_paymode",sCashPaymode);

        // UMA_SLKF osszegek; keszpenzes forintnal 5-re kerekit
        ht.put("umaslkf_frm_slkf_pz_id",condoc.delivery.headdata.get_umaslkf_frm_slkf_pz_id());
        ht.put("umaslkf_frm_slkf_vp_f_id",condoc.delivery.headdata.get_umaslkf_frm_slkf_vp_f_id());

        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET S_NE=(SELECT SUM(NERT) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}), S_AF=(SELECT SUM(AFA) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}),S_BR=(SELECT CASE WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} AND {umaslkf_frm_slkf_vp_f_id}={cash_paymode} THEN  CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) ELSE ROUND(SUM(BAR),2) END FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}) WHERE ID={deliveryhead_id}",ht));
        if(ret<=0){throw new Exception("msg_dbop_failed_price");}
        
        // price insert in sto_pr_attr (single insert), if pr_sid is NULL or 0
        if ( ((String)ht.get("pr_sid")).compareTo("NULL")==0 || ((String)ht.get("pr_sid")).compareTo("0")==0 ) {
          text=(String)ht.get("multielem_frm_price");  if (text.trim().compareTo("")==0) text="0";
          ht.put("charvalue",text);
          if( ht.get("currency_sale")==null ) ht.put("multielem_frm_price_si","");
          else                                ht.put("multielem_frm_price_si",ht.get("currency_sale"));
          ht.put("info",((String)ht.get("multielem_frm_price_si")).trim());
          ht.put("paridc","PAR_MATTER_FLATERATE_PROP");
          ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) SELECT GEN_ID({session_schema}.S_STO_PR_ATTR),{multihead_frm_id},IDVAL,'{charvalue}','',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_pr_sid},{multielem_frm_id},0,'{info}' AS INF FROM {session_schema}.V_PARS WHERE IDC_PAR='{paridc}'",ht));
          if(ret==-1){throw new Exception("msg_dbop_failed_price");}
        }
        
        String keszlet_packtetel_id=null;
        String keszlet_tetel_id = null;
        String storeid = (String) ht.get("id_store_ret");

        ht.put("iseditable",        irany);
        ht.put("ischeck",           defmattercheck);
        ht.put("multielem_frm_packpr_sid", packtetel_id==null?"NULL":packtetel_id);
        ht.put("multihead_frm_store_id", storeid);

        // ---------------------------------------------------------------
        // STEP 5. pack/matter stock-insert (STO_ST)
        // ---------------------------------------------------------------
        if (ispack){
          ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_PRJI) VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_pack_sid},{multielem_frm_packqual_id},'{multielem_frm_packidc}',{multielem_frm_packnetto},{multielem_frm_packbrutto},NULL,{intype},{multielem_frm_packpr_sid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{iseditable},{ischeck},{multielem_frm_packprice},NULL,NULL,1,NULL)",ht));
          if( ret==-1) { throw new Exception("msg_dbop_failed_stockpack");}
          keszlet_packtetel_id = String.valueOf(ret);
          ht.put("inid",keszlet_packtetel_id);
        }


        if (ht.get("multielem_frm_occupproj_id")!=null && (ht.get("multielem_frm_occupproj_id").toString()).compareToIgnoreCase("NULL")!=0 ) ht.put("multielem_frm_occupdate",DateTimeUtility.getCurMonthLastDay((String)ht.get("lang")));
        else ht.put("multielem_frm_occupdate","NULL");

        if (ht.get("multielem_frm_occupproj_id")!=null && (ht.get("multielem_frm_occupproj_id").toString()).compareToIgnoreCase("NULL")!=0 ) ht.put("multielem_frm_occupuserid",ht.get("session_userid"));
        else ht.put("multielem_frm_occupuserid","NULL");

        if (ht.get("projitemid")==null) ht.put("projitemid","NULL");
        if (ht.get("multielem_frm_occupdate")==null) ht.put("multielem_frm_occupdate","NULL");
        if (ht.get("multielem_frm_occupuserid")==null) ht.put("multielem_frm_occupuserid","NULL");
        if (ht.get("multielem_frm_occupproj_id")==null) ht.put("multielem_frm_occupproj_id","NULL");
        if (ht.get("multielem_frm_onote")==null) ht.put("multielem_frm_onote","");
        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',{multielem_frm_netto},{multielem_frm_brutto},{inid},{intype},{multielem_frm_pr_sid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{iseditable},{ischeck},{multielem_frm_price},{multielem_frm_occupproj_id},CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN '{multielem_frm_onote}' ELSE NULL END,to_timestamp('{multielem_frm_occupdate}','{timeformat}'),/*CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN {multielem_frm_occupuserid} ELSE NULL END*/{multielem_frm_occupuserid},'{multielem_frm_note}',0,{projitemid},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",ht,false));
          if( ret==-1) { throw new Exception("msg_dbop_failed_stock");}
        // ---------------------------------------------------------------
        keszlet_tetel_id = String.valueOf(ret);

        //-----------------------------------------------------------------
        // STEP 6. pack/matter stock-part insert (STO_EST)
        //-----------------------------------------------------------------
        if (tmp_ht!=null) tmp_ht.clear();else  tmp_ht=new Hashtable();
        storeSessionParam(ht,tmp_ht);
        tmp_ht.put("systemdate",systemdate);
        tmp_ht.put("multielem_frm_id",tetel_id);
        tmp_ht.put("multihead_frm_id",ht.get("multihead_frm_id"));
        tmp_ht.put("stockid",keszlet_tetel_id);
        tmp_ht.put("lang",ht.get("lang"));
        tmp_ht.put("session_userid",ht.get("session_userid"));
        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},1)",tmp_ht));
        if(ret==-1) { throw new Exception("msg_dbop_failed_stock");}


        if ( packtetel_id.compareTo("-1")!=0  ) {
          tmp_ht.put("multielem_frm_id",packtetel_id);
          tmp_ht.put("stockid",keszlet_packtetel_id);
          ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},1)",tmp_ht));
          if(ret==-1) {
              qr.setSuccess(false);
          }
        }

        // -----------------------------------------------------------
        // STEP 7: install retour data (STO_RET)
        // -----------------------------------------------------------

        // megjegyzes:
        // id_head_ret, id_item_ret -> uj bevet-tetel...
        
        ht.put("id_head_ret",ht.get("multihead_frm_id"));
        ht.put("id_item_ret",tetel_id);
        ret = SQLE.executeInsert (dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_RET (ID,ID_SA,ID_SA_PCK,PCK_PR_SID,ID_MH,ID_MI,ID_MHR,ID_MIR,ID_S,ID_SR,ID_SLKF,ID_SLKT,ID_SSKF,ID_SSKT,ID_SLKFR,ID_SLKTR,ID_SSKFR,ID_SSKTR,SID_P,SID_M,SID_PCK,QL_ID_REG,ID_QLPCK,QL_ID_REGR,ID_QLPCKR,IDC,PIDC,NET,BRU,NETPCK,NETR,BRUR,NETPCKR,ME,PR_ST,PR_SA,PR_STR,CUR_ST,CUR_SA,CUR_STR,NR_MH,NR_MHR,NR_SLKF,NR_SLKFR,NR_SSKF,NR_SSKFR,PN,MN,PCKN,QL,QLR,PQL,PQLR,D_SA,D_R,PR_SID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
          "VALUES (GEN_ID({session_schema}.S_STO_RET),{id_sale},{id_sale_pack},{pack_pr_sid},{id_head},{id_item},{id_head_ret},{id_item_ret},{id_store},{id_store_ret},{id_delivhead},{id_delivitem},{id_billhead},{id_billitem},{id_delivhead_ret},{id_delivitem_ret},{id_billhead_ret},{id_billitem_ret},{sid_partner},{sid_matter},{sid_pack},{id_quality},{id_packqual},{id_quality_ret},{id_pack_qual_ret},'{serialnumber}','{serialnumber_pack}',{netto},{brutto},{netto_pack},{netto_ret},{brutto_ret},{netto_pack_ret},'{unit}',{price_store},{price_sale},{price_store_ret},'{currency_store}','{currency_sale}','{currency_store_ret}','{number_head}','{number_head_ret}','{number_deliv}','{number_deliv_ret}','{number_bill}','{number_bill_ret}','{partnername}','{mattername}','{packname}','{quality}','{quality_ret}','{pack_qual}','{pack_qual_ret}',to_timestamp('{date_sale}','{dateformat}' ),to_timestamp('{date_ret}','{dateformat}' ),{pr_sid},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",ht));
        if (ret == -1) { throw new Exception("msg_dbopfailed") ;}

        out_newid = String.valueOf(ret);
        qr.addElement("newid",out_newid);

        // -----------------------------------------------------------
        // STEP 8: sale data update (STO_SA)
        // -----------------------------------------------------------
        if( ((String)ht.get("id_sale")).compareTo("NULL" )!=0 ){

          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE STO_SA SET  NETR=NETR+{netto_ret},BRUR=BRUR+{brutto_ret} WHERE ID_MI={id_item}",ht));
          if(ret < 0) { throw new Exception("msg_dbopfailed");}

          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE STO_SA SET  NETR=NETR+{netto_pack_ret},BRUR=BRUR+{netto_pack_ret} WHERE ID_MI=(SELECT ID_IN FROM {session_schema}.STO_MI WHERE ID={id_item})",ht));
          if(ret < 0) { throw new Exception("msg_dbopfailed");}

        }
                     
        c.commit();
      }
      catch ( Exception e ) {
          sc.log("sto_prodret error", e);
          qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
          qr.setSuccess(false);  qr.setStatus("4"); 
          try { c.rollback(); } catch (Exception e1) {}
      }
      return qr;
   }

	/**
	 * Termék visszavétele szállítás nélkül
	 * @param c open database connection
	 * @param ht hash table containing input parameters
	 * @return query response containing the new return record ID (ID in STO_RET)
	 */
	public QueryResponse new_prodret_nodelivery(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		int iret;
		long ret;
		// Nem dolgozunk azonosítóval, ahhoz, hogy hasonló legyen a többi DDL függvényhez, belső changeid részére feltöltjük az id-t
		ht.put("id",ht.get("id_item"));

		String out_newid_buf_id = null;
		try {
			String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
			if ( systemdate==null ){
				systemdate = new String("NOW()");
			}
			ht.put("systemdate",systemdate);
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			c.setAutoCommit(false);
			
			iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID=(SELECT ID FROM {session_schema}.STO_MI WHERE ID={id})",ht));
			if ( iret<0 ) { qr.setMsg("msg_data_changed"); qr.setSuccess(false); c.rollback(); return qr; }
			else qr.setSuccess(true);

			// Default mattercheck value: csak 0 vagy 1 lehet
			String defmattercheck = null;			
			
			Hashtable inpardef_ht = new Hashtable();
			storeSessionParam(ht,inpardef_ht);
			inpardef_ht.put("idc","PAR_DEFAULT_MATTERCHECKVAL");
			Hashtable pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
			if ( pardef_ht==null ) throw new Exception("msg_missing_par_defmattercheck");
			
			defmattercheck = (String)pardef_ht.get("val");
			if ( defmattercheck==null ) throw new Exception("msg_missing_par_defmattercheck");
			else if ( !( defmattercheck.trim().compareTo("0")==0 || defmattercheck.trim().compareTo("1")==0 ) ) throw new Exception("msg_missing_par_defmattercheck");
			
			// Azonosítók a csomagolásterméknek
			boolean ispack = false;
			String packtetel_id = "-1";
			
			// Csomagolás tétel másolása, ha a visszavett tételnek van csomagolása
			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR)  SELECT GEN_ID({session_schema}.S_STO_MI),{id_correct_head},ID_M,QL_ID_REG,ROUND(NET*{netto}/(SELECT NET FROM STO_MI WHERE ID={id}),0),IDC,ID_IN,PR_SID,CMT,ROUND(BRU*{netto}/{netto},0),ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR FROM {session_schema}.STO_MI WHERE ID=(SELECT ID_IN FROM {session_schema}.STO_MI WHERE ID={id})",ht));
			if ( ret>0 ) {
				packtetel_id = String.valueOf(ret);
				ht.put("id_in",packtetel_id);
				ispack = true;
			}
			else ht.put("id_in","NULL");
			
			// Attribútumok másolása
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) SELECT nextval('S_STO_PR_ATTR'),ID_MH,ATTR_ID,VAL,CMT,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,PR_SID,ID_MI,IR,INF FROM {session_schema}.STO_PR_ATTR WHERE ID_MI={id}",ht));
			
			// Visszavett tétel
			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID({session_schema}.S_STO_MI),{id_correct_head},ID_M,QL_ID_REG,{netto},IDC,{id_in},PR_SID,CMT,BRU*{netto}/NET,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI WHERE ID={id}",ht));
			if ( ret==-1 ) { qr.setMsg("msg_dbop_failed_item"); qr.setSuccess(false); c.rollback(); return qr; }
			else qr.setSuccess(true);
			String tetel_id = String.valueOf(ret);
			ht.put("tetel_id",tetel_id);
			
			// OFI_OC negatív adatokkal
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.OFI_OC (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I,NR_O,NR_B,NR_D,NR_M,NR_F,ST_O,ST_B,ST_D,ST_M,ST_F) SELECT nextval('S_OFI_OC'),OFI.P_SID,OFI.PM_SID,OFI.M_SID,-1*{netto} AS NET,NULL,NULL,NULL,NULL,NULL,NULL,{id_correct_head},{tetel_id},OFI.ID_FH,OFI.ID_FI,to_timestamp('{systemdate}','{timeformat}'),OFI.B_TY,OFI.IR,to_timestamp('{systemdate}','{timeformat}'),1,OFI.TY,OFI.TY_I,'','','','','','','','','','' FROM {session_schema}.OFI_OC OFI WHERE OFI.ID_MI = {id} ",ht));
			if ( ret==-1 ) { qr.setMsg("msg_dbop_failed_item"); qr.setSuccess(false); c.rollback(); return qr; }
			else qr.setSuccess(true);
			
			// Készlet: csomagolás
			String keszlet_packtetel_id = "NULL";
			if (ispack) {
				ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_PRJI) SELECT GEN_ID(S_STO_ST),MH.ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,MI.ID_U,MI.ID_UM,MI.ID_UD,MI.ED,MI.MD,MI.XD,MI.IV,1,1,PR,NULL,'',IPCK,NULL FROM {session_schema}.STO_MI MI JOIN {session_schema}.STO_MH MH ON MH.ID=MI.ID_MH WHERE MI.ID={id_in}",ht));
				if (ret==-1) throw new Exception("msg_dbop_failed_stockpack");
				keszlet_packtetel_id = String.valueOf(ret);
				ht.put("inid",keszlet_packtetel_id); 
			}
			else ht.put("inid","NULL");
			
			// Készlet: visszavett tétel
			String keszlet_tetel_id;
			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),MH.ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,{inid},TY_IN,PR_SID,MI.ID_U,MI.ID_UM,MI.ID_UD,MI.ED,MI.MD,MI.XD,MI.IV,1,1,PR,NULL,'',IPCK,NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI MI JOIN {session_schema}.STO_MH MH ON MH.ID=MI.ID_MH WHERE MI.ID={tetel_id}",ht,false));
			if (ret==-1) throw new Exception("msg_dbop_failed_stock");
			keszlet_tetel_id = String.valueOf(ret); 
			
			// Új STO_EST bejegyzés
			Hashtable tmp_ht = new Hashtable();
			storeSessionParam(ht,tmp_ht);
			tmp_ht.put("systemdate",systemdate);
			tmp_ht.put("multielem_frm_id",tetel_id); 
			tmp_ht.put("multihead_frm_id",ht.get("id_correct_head")); 
			tmp_ht.put("stockid",keszlet_tetel_id); 
			tmp_ht.put("lang",ht.get("lang")); 
			tmp_ht.put("session_userid",ht.get("session_userid")); 
			
			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},1)",tmp_ht));
			if (ret==-1) throw new Exception("msg_dbop_failed_stock");
			
			if (ispack) { // csomagolás visszavétele
				tmp_ht.put("multielem_frm_id",packtetel_id);
				tmp_ht.put("stockid",keszlet_packtetel_id); 
				ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},1)",tmp_ht) );
				if ( ret == -1 ) qr.setSuccess(false);
			}
			
			// Visszáru rögzítése
			ht.put("id_head_ret",ht.get("id_correct_head"));
			ht.put("id_item_ret",tetel_id);
			
			ret = SQLE.executeInsert(dbl_sqltxt.decoder(
				"INSERT INTO {session_schema}.STO_RET (ID,ID_SA,ID_SA_PCK,PCK_PR_SID,"+
				"ID_MH,ID_MI,ID_MHR,ID_MIR,ID_S,ID_SR,ID_SLKF,ID_SLKT,ID_SSKF,ID_SSKT,"+
				"ID_SLKFR,ID_SLKTR,ID_SSKFR,ID_SSKTR,SID_P,SID_M,SID_PCK,QL_ID_REG,ID_QLPCK,"+
				"QL_ID_REGR,ID_QLPCKR,IDC,PIDC,NET,BRU,"+
				"NETPCK,NETR,BRUR,NETPCKR,ME,PR_ST,PR_SA,PR_STR,CUR_ST,CUR_SA,CUR_STR,"+
				"NR_MH,NR_MHR,NR_SLKF,NR_SLKFR,NR_SSKF,NR_SSKFR,PN,MN,PCKN,QL,QLR,PQL,PQLR,D_SA,D_R,"+
				"PR_SID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,"+
				"T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
				" SELECT "+
				 "GEN_ID(S_STO_RET),SA.ID,SAPCK.ID,SAPCK.PR_SID,SA.ID_MH,SA.ID_MI,"+
				 "{id_correct_head},{tetel_id},SA.ID_S,MH.ID_S,SA.ID_UMA_SLKF,SA.ID_UMA_SLKT,SA.ID_UMA_SKF,SA.ID_UMA_SKT,NULL,NULL,NULL,NULL,SA.SID_P, SA.SID_M,SAPCK.SID_M,SA.QL_ID_REG,"+
				 "SAPCK.QL_ID_REG,MI.QL_ID_REG,SAPCK.QL_ID_REG,SA.IDC,SAPCK.IDC,SA.NET,SA.BRU,SAPCK.NET,MI.NET,MI.BRU,PCK.NET,M.ME,"+
				 "MI.PR,SA.PR,MI.PR,SA.CUR_ST,SA.CUR_SA,SA.CUR_ST,SA.NR_STOMH,MH.NR_Y||'/'||MH.NR_C||'/'||MH.NR,SA.NR_UMA_SLK,"+
				 "NULL, SA.NR_UMA_SK,NULL,P.N,M.N,PCKM.N,QL.{lang},QLR.{lang},'' ,''  ,SA.MD,MH.MD,"+
				 "MI.PR_SID,MI.CMT,to_timestamp('{systemdate}','{timeformat}'),MI.MD,NULL,MI.ID_U,MI.ID_UM,NULL "+
				",1 ,MI.T1,MI.T2,MI.T3,MI.T4,MI.T5,MI.N1,MI.N2,MI.N3,MI.N4,MI.N5,MI.D1,MI.D2,MI.D3,MI.D4,MI.D5 " +
				"FROM {session_schema}.STO_SA SA " +
				"JOIN {session_schema}.STO_MI MI ON /*SA.ID_MI=MI.ID AND*/ MI.ID={tetel_id} " +
				"JOIN {session_schema}.STO_MH MH ON MI.ID_MH=MH.ID " +
				"JOIN {session_schema}.STK_M M ON SA.SID_M=M.SID AND M.IV=1 " +
				"JOIN {session_schema}.STK_P P ON SA.SID_P=P.SID AND P.IV=1 " +
				"LEFT JOIN {session_schema}.STO_SA SAPCK ON SAPCK.ID=SA.ID_IN " +
				"LEFT JOIN {session_schema}.STO_MI PCK ON PCK.ID=MI.ID_IN " +
				"LEFT JOIN {session_schema}.STK_M PCKM ON SAPCK.SID_M=PCKM.SID AND PCKM.IV=1 "+
				"LEFT JOIN {session_schema}.ALL_REG QL ON SA.QL_ID_REG=QL.ID "+
				" LEFT JOIN {session_schema}.ALL_REG QLR ON MI.QL_ID_REG=QLR.ID " +
				"WHERE SA.ID_MI={id_item} AND SA.IV=1",ht));
			
			if ( ret==-1 ) throw new Exception("msg_dbopfailed");
			
			out_newid_buf_id = String.valueOf(ret);
			
			qr.addElement("newid",out_newid_buf_id);

			// Eladás visszavett mennyiségeinek frissítése
			if (ht.get("id_sale")!=null && ((String)ht.get("id_sale")).compareTo("NULL")!=0 ) {
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE STO_SA SET  NETR=NETR+{netto_ret},BRUR=BRUR+{brutto_ret} WHERE ID_MI={id_item}",ht));
				if ( ret<0 ) throw new Exception("msg_dbopfailed");
				
				if ( ispack ) {
					ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE STO_SA SET  NETR=NETR+{netto_pack_ret},BRUR=BRUR+{netto_pack_ret} WHERE ID_MI=(SELECT ID_IN FROM {session_schema}.STO_MI WHERE ID={id_item})",ht));
					if ( ret<0 ) throw new Exception("msg_dbopfailed");
				}
			
			}
			
			c.commit();
		}
		catch (Exception e) {
			sc.log("new_prodret_nodelivery error",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			try { qr.setSuccess(false); qr.setStatus("4"); c.rollback(); } catch(Exception e1) {}
		}
		
		return qr;
	}
  
    /**
     * Books the items of the connected delivery documents as store move items and stock entries.
     */
    public QueryResponse new_storemoveitem_packret(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String out_newid = null;
        
        Vector v_condocs = (Vector)ht.get("v_condocs");
        
        try {
            bl_sto_services stosrv = new bl_sto_services();
            
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if(systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate", systemdate);
            
            dblayer.dbl_sqlexecute SQLE = new dblayer.dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            /*
             * tranzakció kezdete -----------------------------------------------
             */
            c.setAutoCommit(false);
            int iret = SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{multihead_frm_date}','{timeformat}') AND ID = {multihead_frm_id}",ht));
            if(iret>=0) {
                qr.setSuccess(true);
            } else {
                /*
                 * tranzakció vége -----------------------------------------------
                 */
                qr.setMsg("msg_data_changed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
            }
            
            String defmattercheck = null;
            String irany = null;
            String pack_id = null;
            String s = null;
            String pack_sid = null;
            String packtetel_id = "-1";
            String tetel_id = null;
            String partner_sid = null;
            String partner_id = null;
            boolean ispack = false;
            
            // Tempary Hashtables
            Hashtable tmp_ht = null;
            
            // returns Hashtable
            Hashtable out_ht = null;
            
            // Input Hashtable (Param)
            Hashtable inpardef_ht = new Hashtable();
            this.storeSessionParam(ht, inpardef_ht);

            inpardef_ht.put("idc","PAR_DEFAULT_MATTERCHECKVAL");
            Hashtable pardef_ht = SQLE.executeQuery_row(dblayer.dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
            if(pardef_ht==null) {throw new Exception("msg_missing_par_defmattercheck");} defmattercheck = (String)pardef_ht.get("val");
            if(defmattercheck==null) {throw new Exception("msg_missing_par_defmattercheck");}
            if(defmattercheck.trim().compareTo("0")!=0 && defmattercheck.trim().compareTo("1")!=0 ) {throw new Exception("msg_missing_par_defmattercheck");}
            
            pack_id = "null";
             
            for(int count=0;count<v_condocs.size();count++) {
                ofi_outconnectdocs condoc = (ofi_outconnectdocs)v_condocs.get(count);
                
                ht.put("multielem_frm_pack_id", "NULL");
                ht.put("multielem_frm_pack_sid", "NULL");
                
                ht.put("multielem_frm_packqual_id", "NULL");
                ht.put("multielem_frm_packidc", "NULL");
                ht.put("multielem_frm_packnetto", "NULL");
                ht.put("multielem_frm_packbrutto", "NULL");
                ht.put("multielem_frm_packprice", "0.00");
                ht.put("inid", "NULL");
                ht.put("intype", "0");
                ht.put("iseditable", "1");
                
                ht.put("multielem_frm_occupproj_id", "NULL");
                ht.put("multielem_frm_onote", "");
                ht.put("multielem_frm_occupuserid", "NULL");
                ht.put("multielem_frm_note", "");
                ht.put("projitemid", "NULL");
                ht.put("ischeck", defmattercheck);
                
                ht.put("multihead_frm_store_id",ht.get("id_store"));
                irany = "1"; //kiadás
                stosrv.htelemchange(ht,"multielem_frm_brutto","null",false,false);
                stosrv.htelemchange(ht,"multielem_frm_packbrutto","null",false,false);
                stosrv.htelemchange(ht,"multielem_frm_quality_id","null",false,true);
                ht.put("inid", "NULL");
                ht.put("intype", "NULL");
                
                ht.put("multielem_frm_m_id",condoc.storemove.itemdata.db_id_matter);
                ht.put("multihead_frm_store_id",ht.get("id_store"));
                ht.put("multielem_frm_m_sid",condoc.storemove.itemdata.db_sid_matter);
                ht.put("multielem_frm_quality_id",(condoc.storemove.itemdata.db_id_quality!=null && condoc.storemove.itemdata.db_id_quality.compareTo("")!=0?condoc.storemove.itemdata.db_id_quality:"NULL"));
                ht.put("multielem_frm_idc",(condoc.storemove.itemdata.db_serialnumber==null?"":condoc.storemove.itemdata.db_serialnumber));
                
                BigDecimal d_netto = new BigDecimal(condoc.storemove.itemdata.db_netto);
                if( d_netto.doubleValue()<0 ) { d_netto = d_netto.multiply(new BigDecimal("-1")); }
                ht.put("multielem_frm_netto",String.valueOf(d_netto));
                ht.put("netto_ret", String.valueOf(d_netto));
                
                BigDecimal d_brutto = new BigDecimal(condoc.storemove.itemdata.db_brutto);
                if( d_brutto.doubleValue()<0 ) { d_brutto = d_brutto.multiply(new BigDecimal("-1")); }
                ht.put("multielem_frm_brutto", String.valueOf(d_brutto));
                ht.put("brutto_ret", String.valueOf(d_brutto));
                
                ht.put("netto_pack_ret", "0");
                ht.put("price_sale", condoc.storemove.itemdata.db_price);
                
                ht.put("pr_sid", "NULL");
                ht.put("ischeck",defmattercheck);
                
                BigDecimal d_price = new BigDecimal(condoc.storemove.itemdata.db_price);
                ht.put("multielem_frm_price",String.valueOf(d_price));
                
                ht.put("iseditable", "1");
                ht.put("multielem_frm_occupproj_id", "NULL");
                ht.put("multielem_frm_onote", "");
                ht.put("multielem_frm_occupuserid","NULL");
                ht.put("multielem_frm_note", "");
                ht.put("projitemid","NULL");        
                ht.put("multielem_frm_pr_sid",dblayer.dbl_sqltxt.decoder("GEN_ID({session_schema}.S_STO_MI)",ht));
                
                ht.put("t1","NULL");
                ht.put("t2","NULL");
                ht.put("t3","NULL");
                ht.put("t4","NULL");
                ht.put("t5","NULL");
                ht.put("n1","NULL");
                ht.put("n2","NULL");
                ht.put("n3","NULL");
                ht.put("n4","NULL");
                ht.put("n5","NULL");
                
                if(ht.get("d1")==null) ht.put("d1","NULL");
                if(ht.get("d2")==null) ht.put("d2","NULL");
                if(ht.get("d3")==null) ht.put("d3","NULL");
                if(ht.get("d4")==null) ht.put("d4","NULL");
                if(ht.get("d5")==null) ht.put("d5","NULL");
                
                long ret = SQLE.executeInsert(dblayer.dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_m_id},{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}'," +
                        "{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',{multielem_frm_brutto},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1," +
                        "{multielem_frm_m_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5}," +
                        "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",ht));
                
                if(ret==-1) {
                    qr.setMsg("msg_dbop_failed_item");
                    qr.setSuccess(false);
                    c.rollback();
                    return qr;
                } else {
                    qr.setSuccess(true);
                }
                tetel_id=String.valueOf(ret);
                ht.put("multielem_frm_id",tetel_id);
                ht.put("multielem_frm_pr_sid",tetel_id);
                
                // Store move head number for the connection document
                Hashtable mhht = new Hashtable();
                this.storeSessionParam(ht, mhht);
                mhht.put("id", ht.get("multihead_frm_id"));
                
                QueryResponse mhqr = stosrv.getstoremovehead(c, mhht);
                
                String nr_year = "";
                String nr_char = "";
                String number = "";
                try {
                    nr_year = (String)mhqr.getHt().get("multihead_frm_nr_year");
                    nr_char = (String)mhqr.getHt().get("multihead_frm_nr_char");
                    number = (String)mhqr.getHt().get("multihead_frm_number");
                    
                } catch(Exception e) {
                    
                }
                
                condoc.storemove.headdata = new stm_storemove_head();
                condoc.storemove.headdata.id = (String)ht.get("multihead_frm_id");
                condoc.storemove.itemdata = new stm_storemove_item();
                condoc.storemove.itemdata.id = tetel_id;
                
                // The netto is passed to the connection as a negative value.
                String netto_str = (String)ht.get("multielem_frm_netto");
                double netto_dbl = (new Double(netto_str));
                if(netto_dbl>0) netto_dbl = netto_dbl * -1;
                
                condoc.storemove.itemdata.db_netto = String.valueOf(netto_dbl);                
                
                condoc.storemove.headdata.db_nr_char = nr_char;
                condoc.storemove.headdata.db_nr_year = nr_year;
                condoc.storemove.headdata.db_number = number;
                
                Vector v_connects = new Vector();
                v_connects.addElement(condoc);
                
                Hashtable ofiht = new Hashtable();
                ofiht.put("v_condocs",v_connects);
                ofiht.put("doctype","3");
                ofiht.put("lang",ht.get("lang"));
                
                Hashtable ofiresht = bl_ofiout_services.new_connects(c, ofiht);
                
                if(ofiresht==null) {
                    throw new Exception("msg_dbop_failed");
                }
                if(ofiresht.get("ret")==null) {
                    throw new Exception("msg_dbop_failed");
                }
                boolean bret = (Boolean)ofiresht.get("ret");
                String msg = "";
                if(bret==false) {
                    msg = (String)ofiresht.get("msg");
                    if(msg==null) {
                        throw new Exception("msg_dbop_failed");
                    } else {
                        throw new Exception(msg);
                    }
                }
                

                ht.put("deliveryitem_id", condoc.delivery.getItemId());
                ht.put("deliveryhead_id", condoc.delivery.getId());
                if( new Double(condoc.storemove.itemdata.db_netto) < new Double(condoc.delivery.getNetto())*-1 ) {
                }
                
                Hashtable paramht = new Hashtable();
                paramht.put("lang",ht.get("lang"));
                //====================================================================
                //      UMASSKF_BRUTTOVAL_ROUND
                //====================================================================
                {
                    paramht.put("idc","PAR_UMASSKF_BRUTTOVAL_ROUND");
                    Hashtable ans = SQLE.executeQuery_row(dblayer.dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",paramht));
                    String sRoundDigit = "2";
                    if( ans.get("val")!=null ) {
                        sRoundDigit = ans.get("val").toString();
                        try {
                            int iRoundDigit = new Integer(sRoundDigit).intValue();
                        } catch(NumberFormatException e) {
                            int iRoundDigit = 2;
                            sRoundDigit = String.valueOf(iRoundDigit);
                        }
                    }
                    ht.put("round_digit",sRoundDigit);
                }
                //====================================================================
                //      UMASSKF_5FORINT_ROUND_CURID
                //====================================================================
                {
                    paramht.put("idc","PAR_UMASSKF_5FORINT_ROUND_CURID");
                    Hashtable ans = SQLE.executeQuery_row(dblayer.dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",paramht));
                    String sForintCurid = "0";
                    if( ans.get("val")!=null ) {
                        sForintCurid = ans.get("val").toString();
                        try {
                            int iForintCurid = new Integer(sForintCurid).intValue();
                        } catch(NumberFormatException e) {
                            int iForintCurid = 0;
                            sForintCurid = String.valueOf(iForintCurid);
                        }
                    }
                    ht.put("forint_curid",sForintCurid);
                }
                //====================================================================
                //      UMASSKF_CASHPAYMODE
                //====================================================================
                {
                    paramht.put("idc","PAR_UMASSKF_CASHPAYMODE");
                    Hashtable ans = SQLE.executeQuery_row(dblayer.dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",paramht));
                    String sCashPaymode = "0";
                    if( ans.get("val")!=null ) {
                        sCashPaymode = ans.get("val").toString();
                        try {
                            int iCashPaymode = new Integer(sCashPaymode).intValue();
                        } catch(NumberFormatException e) {
                            int iCashPaymode = 0;
                            sCashPaymode = String.valueOf(iCashPaymode);
                        }
                    }
                    ht.put("cash_paymode",sCashPaymode);
                }
                ht.put("umaslkf_frm_slkf_pz_id",condoc.delivery.headdata.get_umaslkf_frm_slkf_pz_id());
                ht.put("umaslkf_frm_slkf_vp_f_id",condoc.delivery.headdata.get_umaslkf_frm_slkf_vp_f_id());
                {
                    ret = SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder(""+
                           "UPDATE {session_schema}.UMA_SLKF "+
                           "SET " +
                           "S_NE=(SELECT SUM(NERT) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}), "+
                           "S_AF=(SELECT SUM(AFA) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}),"+ 
                           "S_BR=(SELECT CASE WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} AND {umaslkf_frm_slkf_vp_f_id}={cash_paymode} THEN "+ 
                           " CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END "+
                           "WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) ELSE "+
                           "ROUND(SUM(BAR),2) "+
                           "END "+
                           "FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}) "+
                           "WHERE ID={deliveryhead_id}", ht));
                    if(ret<=0) {
                        throw new Exception("msg_dbop_failed_price");
                    }
                }
                
                //==========================================================
                //=================SOL STORE PRICE==========================
                //==========================================================
                if(((String)ht.get("pr_sid")).compareTo("NULL")==0 || ((String)ht.get("pr_sid")).compareTo("0")==0) {
                    s = (String)ht.get("multielem_frm_price");
                    if(s.trim().compareTo("")==0) s="0";
                    ht.put("charvalue", s);
                    
                    ht.put("multielem_frm_price_si",ht.get("currency_sale")==null?"":ht.get("currency_sale"));
                    
                    ht.put("info",condoc.delivery.headdata.getHt().get("cur_bill"));
                    
                    ht.put("paridc","PAR_MATTER_FLATERATE_PROP");
                    
                    ret = SQLE.executeInsert(dblayer.dbl_sqltxt.decoder("" +
                            "INSERT INTO " +
                            "{session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) "+
                            "SELECT "+
                            "GEN_ID({session_schema}.S_STO_PR_ATTR),"+
                            "{multihead_frm_id},"+
                            "IDVAL,"+
                            "'{charvalue}'," + 
                            "''," + 
                            "{session_userid},"+ 
                            "{session_userid},"+ 
                            "NULL," +
                            "to_timestamp('{systemdate}','{timeformat}')," +
                            "to_timestamp('{systemdate}','{timeformat}')," +
                            "NULL,"+ 
                            "1,"+
                            "{multielem_frm_pr_sid}," +
                            "{multielem_frm_id},"+
                            "0,"+
                            "'{info}' AS INF "+
                            "FROM {session_schema}.V_PARS "+
                            "WHERE IDC_PAR='{paridc}'" +
                            "",ht));
                    if(ret==-1) {
                        throw new Exception("msg_dbop_failed_price");
                    }

                }
                // Vége: árajánlat

                String keszlet_packtetel_id = null;
                String keszlet_tetel_id = null;
                String storeid = (String)ht.get("id_store");

                ht.put("iseditable", irany);
                ht.put("ischeck", defmattercheck);
                ht.put("multielem_frm_packpr_sid", packtetel_id==null?"NULL":packtetel_id);

                ht.put("multihead_frm_store_id", storeid);
                if(ispack) {
                    ret = SQLE.executeInsert(dblayer.dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_PRJI) VALUES " +
                        "(GEN_ID(S_STO_ST),{multihead_frm_store_id},"+
                        "{multielem_frm_pack_sid},{multielem_frm_packqual_id},'{multielem_frm_packidc}',{multielem_frm_packnetto},{multielem_frm_packbrutto},"+
                        "NULL,{intype},{multielem_frm_packpr_sid},{session_userid},{session_userid},NULL,"+
                        "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
                        "{iseditable},{ischeck},{multielem_frm_packprice},NULL,NULL,1,NULL)",ht));

                    if(ret==-1) {
                        throw new Exception("msg_dbop_failed_stockpack");
                    }

                    keszlet_packtetel_id = String.valueOf(ret);
                    ht.put("inid",keszlet_packtetel_id);
                }
                ht.put("multielem_frm_occupdate",ht.get("multielem_frm_occupproj_id")!=null && ht.get("multielem_frm_occupproj_id").toString().compareToIgnoreCase("NULL")!=0?DateTimeUtility.getCurMonthLastDay((String)ht.get("lang")):"NULL");
                ht.put("multielem_frm_occupuserid",ht.get("multielem_frm_occupproj_id")!=null && ht.get("multielem_frm_occupproj_id").toString().compareToIgnoreCase("NULL")!=0?ht.get("session_userid"):"NULL");
                if(ht.get("projitemid")==null) ht.put("projitemid","NULL");
                if(ht.get("multielem_frm_occupdate")==null) ht.put("multielem_frm_occupdate","NULL");
                if(ht.get("multielem_frm_occupuserid")==null) ht.put("multielem_frm_occupuserid","NULL");
                if(ht.get("multielem_frm_occupproj_id")==null) ht.put("multielem_frm_occupproj_id","NULL");
                if(ht.get("multielem_frm_onote")==null) ht.put("multielem_frm_onote","");
                ret = SQLE.executeInsert(dblayer.dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN," +
                    "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE," +
                    "ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK," +
                    "ID_PRJI,T1,T2,T3,T4,T5," +
                    "N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)" +
                    " " +
                    "VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',{multielem_frm_netto},{multielem_frm_brutto},{inid}," +
                    "{intype},{multielem_frm_pr_sid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{iseditable}," +
                    "{ischeck},{multielem_frm_price},{multielem_frm_occupproj_id},CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN '{multielem_frm_onote}' ELSE NULL END,to_timestamp('{multielem_frm_occupdate}','{timeformat}'),/*CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN {multielem_frm_occupuserid} ELSE NULL END*/{multielem_frm_occupuserid},'{multielem_frm_note}',0," +
                    "{projitemid},'{t1}','{t2}','{t3}','{t4}','{t5}'," +
                    "{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",ht,false));

                if(ret==-1) {
                    throw new Exception("msg_dbop_failed_stock");
                }
                keszlet_tetel_id = String.valueOf(ret);

                if(tmp_ht!=null) { tmp_ht.clear(); }
                else { tmp_ht = new Hashtable(); }
                
                this.storeSessionParam(ht, tmp_ht);
                tmp_ht.put("systemdate",systemdate);
                tmp_ht.put("multielem_frm_id",tetel_id);
                tmp_ht.put("multihead_frm_id",ht.get("multihead_frm_id"));
                tmp_ht.put("stockid",keszlet_tetel_id);
                tmp_ht.put("lang",ht.get("lang"));
                tmp_ht.put("session_userid",ht.get("session_userid"));
                
                ret = SQLE.executeInsert(dblayer.dbl_sqltxt.decoder("" +
                        "INSERT INTO " +
                        "{session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,IV) VALUES " +
                        "(GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},1)",tmp_ht));
                if(ret==-1) { throw new Exception("msg_dbop_failed_stock"); }
                    
            }

            c.commit();
        } catch(Exception e) {
            sc.log("sto_packret error",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try { c.rollback(); } catch (Exception e1) { }
        }
        return qr;
    }
  /**
   * Pack return variant: marks the call with packreturn so the return and sale adjustments are
   * left out.
   */
  public QueryResponse drop_storemoveitem_packret(Connection c,Hashtable ht){
    ht.put("packreturn","1");
    return drop_storemoveitem_prodret(c,ht);
  }
  /**
   * Drops one item of a movement document, together with its stock rows and any linked pack item,
   * in a single transaction; returns a QueryResponse with the outcome.
   */
  public QueryResponse drop_storemoveitem_prodret(Connection c,Hashtable ht){
    QueryResponse qr=new QueryResponse();
    String[] par={"multielem_frm_id","multihead_frm_id","multihead_frm_date"};
    String keszlet_packtetel_id="-1";
    String packtetel_id="-1";
    boolean ispack=false;
    try{
      if(par!=null){
        for(int i=0;i<par.length;i++){
          String s=(String)ht.get(par[i]);
          if(s==null)throw new Exception("empty_parameter"+par[i]);
          if(s.trim().compareTo("")==0)throw new Exception("empty_parameter"+par[i]);
        }
      }
      // The two ids are substituted unquoted into SQL, so they must parse as a long; the trimmed
      // text is checked but the original value is what gets substituted.
      requireNumeric(ht,"multielem_frm_id");
      requireNumeric(ht,"multihead_frm_id");
      // Doubles single quotes because the date is substituted inside a quoted to_timestamp literal
      // by the template decoder.
      ht.put("multihead_frm_date",((String)ht.get("multihead_frm_date")).replace("'","''"));
      String readymsg;
      // Chooses the refusal message for a finalized header depending on whether the call comes
      // from a modification or a drop.
      if(ht.get("ismod")==null){
        readymsg="drop_denied_is_ready";
      }else{
        readymsg="mod_denied_is_ready";
      }
      String s=(String)ht.get("multihead_frm_id");
      // The id -1 means nothing was selected.
      if(s.compareTo("-1")==0){
        throw new Exception("msg_no_selected");
      }
      c.setAutoCommit(false);
      dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
      String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
      // Falls back to the SQL NOW() text when no formatted system time is available.
      if(systemdate==null)systemdate=new String("NOW()");
      ht.put("systemdate",systemdate);
      String tetel_id=(String)ht.get("multielem_frm_id");
            /****************************************
      * preliminary check of the header        *
      ****************************************/
      int iret=0;
      // Optimistic lock on the header: only matches while the stored MD still equals the date the
      // caller read, and the same statement stamps MD with the new system time. A negative return
      // is treated as failure.
      iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{multihead_frm_date}','{timeformat}') AND ID = {multihead_frm_id}",ht));
      if(iret<0){
        qr.setMsg("msg_data_changed");qr.setSuccess(false);c.rollback();return qr;
      }else{
        qr.setSuccess(true);
      }
      Hashtable tmp_ht=new Hashtable();
      storeSessionParam(ht,tmp_ht);
      tmp_ht.put("id",ht.get("multihead_frm_id"));
            Hashtable out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID_S AS VARCHAR) AS storemove_frm_store_id,CAST(IR AS VARCHAR) AS multihead_frm_status_id,CAST(SID_CO AS VARCHAR) AS sid_co,CAST(ID_CO AS VARCHAR) AS id_co FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}",tmp_ht));
      if(out_ht==null){
        qr.setMsg("headid_not_found");qr.setSuccess(false);c.rollback();return qr;
      }
      String isfinally=(String)out_ht.get("multihead_frm_status_id");
      // Status 1 marks a finalized header, which may not be changed.
      if(isfinally.compareTo("1")==0){
        throw new Exception(readymsg);
      }
      out_ht.clear();
      /****************************************
      * pack drop analysis               *
      ****************************************/
            out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(PR_SID AS VARCHAR) AS PRSID,CAST(ID_IN AS VARCHAR) AS IDIN FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND ID={multielem_frm_id}",ht));
      if(out_ht==null){
        qr.setMsg("msg_dbop_failed");qr.setSuccess(false);c.rollback();return qr;
      }
      packtetel_id=(String)out_ht.get("idin");
      String tetel_prsid=(String)out_ht.get("prsid");
      out_ht.clear();
            out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_MI AS VARCHAR) AS multielem_frm_id,CAST(ID_ST AS VARCHAR) AS stockid FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}",ht));
      if(out_ht==null){
        qr.setMsg("msg_dbop_failed");qr.setSuccess(false);c.rollback();return qr;
      }
      String keszlet_tetel_id=(String)out_ht.get("stockid");
      // A non-blank ID_IN marks the item as having a linked pack item; that pack item's stock row,
      // item row and stock link are removed first, with the same steps as the item itself.
      if(packtetel_id!=null){
        if(packtetel_id.trim().compareTo("")!=0){
          ispack=true;
          out_ht.clear();
          if(tmp_ht!=null)tmp_ht.clear();
          else tmp_ht=new Hashtable();
          tmp_ht.put("multihead_frm_id",ht.get("multihead_frm_id"));
          tmp_ht.put("multielem_frm_id",packtetel_id);
                    out_ht.clear();
          out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_MI AS VARCHAR) AS multielem_frm_id,CAST(ID_ST AS VARCHAR) AS stockid FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}",tmp_ht));
          if(out_ht==null){
            qr.setMsg("msg_dbop_failed");qr.setSuccess(false);c.rollback();return qr;
          }
          keszlet_packtetel_id=(String)out_ht.get("stockid");
          ht.put("stockid",keszlet_packtetel_id);
          iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_ST WHERE IV = 1 AND ID = {stockid}",ht));
          if(iret<0){
            qr.setMsg("msg_dbop_failed");qr.setSuccess(false);c.rollback();return qr;
          }else{
            qr.setSuccess(true);
          }
          // Overwrites the item id in the shared table so the following statements act on the pack
          // item; the original id is restored from tetel_id before the general drop.
          ht.put("multielem_frm_id",packtetel_id);
                    iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MI SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID = {multielem_frm_id}",ht));
          if(iret<0){
            qr.setMsg("msg_dbop_failed");qr.setSuccess(false);c.rollback();return qr;
          }else{
            qr.setSuccess(true);
          }
                    iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}",ht));
          if(iret<0){
            qr.setMsg("msg_dbop_failed");qr.setSuccess(false);c.rollback();return qr;
          }else{
            qr.setSuccess(true);
          }
        }
      }
      /****************************************
      * general drop analysis               *
      ****************************************/
      ht.put("stockid",keszlet_tetel_id);
      iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_ST WHERE IV = 1 AND ID = {stockid}",ht));
      if(iret<0){
        qr.setMsg("msg_dbop_failed");qr.setSuccess(false);c.rollback();return qr;
      }else{
        qr.setSuccess(true);
      }
      // Restores the item id saved at the start, since the pack branch replaced it.
      ht.put("multielem_frm_id",tetel_id);
            // Logical delete: sets IV to 0 and stamps the modifier, deleter and both timestamps
            // with the same system time.
            iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MI SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID = {multielem_frm_id}",ht));
      if(iret<0){
        qr.setMsg("msg_dbop_failed");qr.setSuccess(false);c.rollback();return qr;
      }else{
        qr.setSuccess(true);
      }
            iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}",ht));
      if(iret<0){
        qr.setMsg("msg_dbop_failed");qr.setSuccess(false);c.rollback();return qr;
      }else{
        qr.setSuccess(true);
      }
      // The document link step reads head_id, item_id and doctype from the same table; it is run
      // on the shared connection, so it joins this transaction.
      ht.put("head_id",ht.get("multihead_frm_id"));
      ht.put("item_id",ht.get("multielem_frm_id"));
      ht.put("doctype","3");
      Hashtable ofiht=bl_ofiout_services.drop_connectfordocitem(c,ht);
      if(ofiht==null)throw new Exception("msg_dbopfailed");
      if(ofiht.get("ret")==null)throw new Exception("msg_dbopfailed");
      if(((Boolean)ofiht.get("ret")).booleanValue()==false){
        if(ofiht.get("msg")==null)throw new Exception("msg_dbopfailed");
        else throw new Exception((String)ofiht.get("msg"));
      }
      // Skipped when called through drop_storemoveitem_packret, which sets packreturn.
      if(ht.get("packreturn")==null){
        iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_RET SET IV=0 WHERE ID_MIR={multielem_frm_id} AND ID_MHR={multihead_frm_id}",ht));
        // Unlike the other updates, zero affected rows also fails here, because a product return
        // must have a matching return row.
        if(iret<=0)throw new Exception("msg_dbopfailed");
        // Takes the returned net and gross amounts back off the source sale item; MAX collapses
        // the subqueries to one value.
        iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_SA SET NETR=NETR-(SELECT MAX(NETR) FROM {session_schema}.STO_RET WHERE ID_MIR={multielem_frm_id} AND ID_MHR={multihead_frm_id}),BRUR=BRUR-(SELECT MAX(BRUR) FROM {session_schema}.STO_RET WHERE ID_MIR={multielem_frm_id} AND ID_MHR={multihead_frm_id}) WHERE ID_MI=(SELECT MAX(ID_MI) FROM {session_schema}.STO_RET WHERE ID_MIR={multielem_frm_id} AND ID_MHR={multihead_frm_id})",ht));
        if(iret<0)throw new Exception("msg_dbopfailed");
        // Subtracts the pack amount NETPCKR from both NETR and BRUR of the pack row linked by
        // ID_IN to the source sale item.
        iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_SA SET NETR=NETR-(SELECT MAX(NETPCKR) FROM {session_schema}.STO_RET WHERE ID_MIR={multielem_frm_id} AND ID_MHR={multihead_frm_id}),BRUR=BRUR-(SELECT MAX(NETPCKR) FROM {session_schema}.STO_RET WHERE ID_MIR={multielem_frm_id} AND ID_MHR={multihead_frm_id}) WHERE ID=(SELECT ID_IN FROM {session_schema}.STO_SA WHERE ID_MI=(SELECT MAX(ID_MI) FROM {session_schema}.STO_RET WHERE ID_MIR={multielem_frm_id} AND ID_MHR={multihead_frm_id}))",ht));
        if(iret<0)throw new Exception("msg_dbopfailed");
      }
      // Commits only after every step has passed; any earlier return or exception rolls back.
      c.commit();
    }catch(Exception e){
      prov_Logger.log("drop_storemoveitem_out error:",e);
      try{
        c.rollback();
      }catch(Exception e1){}
      // Status 4 marks an exception; the message falls back to the exception text when it has
      // none.
      qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }
  /**
   * Throws invalid_parameter plus the key when the value is not a whole number within long range.
   */
  private static void requireNumeric(Hashtable ht,String key) throws Exception{
    try{
      Long.parseLong(((String)ht.get(key)).trim());
    }catch(NumberFormatException e){
      throw new Exception("invalid_parameter"+key);
    }
  }

    // ======================== public QueryResponse load_storedoc_print(Connection c, Hashtable ht)  ================================================================= load_storedoc_print            

    /**
     * Builds the print data of a store movement document: the header, the item
     * lines, the danger attributes, the sums, the partner details and the
     * footer texts, returned under "printdata" in the query response.
     */
    public  QueryResponse load_storedoc_print(Connection c, Hashtable ht)  
    {
        String lkpSql;
        String iddoc, idprop_vform = null;
        String id_defvalutacent = null, namedefvalutacent = null, idprop_personidnr = null, idprop_personcodenr = null;
        String idprop_dangerszallkat = null,idprop_dangeralagutkod = null, idprop_dangerbarca = null,idprop_iban = null,idprop_banksz = null,idprop_capital = null;
        QueryResponse qr = new QueryResponse();
        bl_stm_services stmsrv = new bl_stm_services();
        Hashtable info_ht = new Hashtable();
        Boolean Bret;
        Vector v_msg = new Vector();
        stm_storemove_head inHead = null;
        Hashtable in_ht = null;

        try
        {
            Hashtable orig_ht = new Hashtable();
            orig_ht.putAll(ht);

            ht.put("id",ht.get("multihead_frm_id"));

            info_ht = stmsrv.get_headdata(c, ht);
            if (info_ht == null) 
                v_msg.addElement("msg_storemovedata_not_found0");
            else
            {
                Bret = (Boolean) info_ht.get("ret");
                if (Bret == null) 
                    v_msg.addElement("msg_storemovedata_not_found1");
                else if (!Bret.booleanValue()) 
                         v_msg.addElement((String) info_ht.get("msg"));                    
                     else 
                     {
                        inHead = (stm_storemove_head) info_ht.get("headdata");
                        in_ht = inHead.getprintHt2();
                        if (inHead == null) 
                            v_msg.addElement("msg_storemovedata_not_found2");
                     }    
            }
        
            qr = get_storemove_type_fromsm(c,ht);
            if (!qr.isSuccess() || qr.getHt()==null || qr.getHt().get("data") == null)
                 throw new Exception((qr.isSuccess() ? "msg_dbop_failed" : qr.getJavaMsg()));
            stm_storemove_type smtype_data = (stm_storemove_type) qr.getHt().get("data");

            storeSessionParam(ht,in_ht);

            if (inHead == null || inHead.id == null) 
              throw new Exception("empty_parameter");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable details=null;
            
            SQLE.setSessionid((String) ht.get("session_sessionid"));        
      
            Hashtable head = in_ht;
            
           
            String lang_search = new String("'store_d1','store_d2','store_d3','store_d4','store_d5','store_t1','store_t2','store_t3','store_t4','store_t5','store_n1','store_n2','store_n3','store_n4','store_n5','ordc_frm_deliv0','ordc_frm_deliv1'");
            ht.put("search_list",lang_search);  
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c,ht).get("langht");
            ht.putAll(langht);
            
           
            iddoc = "1";
            Hashtable paramht = new Hashtable();
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_STORE_DEFPRINTDOC");
            iddoc = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_VFORMPROP");
            idprop_vform = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_IBANPROP");
            idprop_iban = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_BANKSZPROP");
            idprop_banksz = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_CAPPROP");
            idprop_capital = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_MATTER_DANGERPACKPROP");
            String idprop_dangerpack = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_MATTER_DANGERTECHPROP");
            String idprop_dangername = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par"); 
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_MATTER_DANGERUNPROP");
            String idprop_dangerUN = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_STK_MATTERPROP_ALAGUTKOD");
            idprop_dangeralagutkod = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_STK_MATTERPROP_BARCASZAM");
            idprop_dangerbarca = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_STK_MATTERPROP_SZALLKAT");
            idprop_dangerszallkat = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            // adr 1 tabla kell vagy sem
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_UMA_DANGERTABLE1_ISNEED");
            String isneeddangertable1 = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            if (isneeddangertable1 == null) isneeddangertable1 = "0";
            head.put("isneeddangertable1",isneeddangertable1);
            
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_DEFAULT_VALUTACENT");
            id_defvalutacent = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            if (id_defvalutacent != null)
            {
                try
                {
                    namedefvalutacent = id_defvalutacent;
                }
                catch (Exception e)
                {
                    namedefvalutacent = null;
                }
            }
            
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_PERSON_IDNR_PROP");
            idprop_personidnr = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_PERSON_CODENR_PROP");
            idprop_personcodenr = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            
            paramht = new Hashtable();
            storeSessionParam(ht,paramht);
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_MATTERPROP_NAMETOBILL");
            Hashtable pans = bl_law_mainservices.getparam_data(c,paramht).getHt();
            String name_to_bill_id;
            if (pans.containsKey("par"))
                name_to_bill_id = (String)pans.get("par");
            else
              name_to_bill_id = "-1";
            if (name_to_bill_id.length() == 0) name_to_bill_id = "-1";
            in_ht.put("name_to_bill_id",name_to_bill_id);
            

            in_ht.put("store_extended_cols",bl_sto_services.get_extended_cols(c,ht,"T",false,false));
            bl_sto_services stosrv = new bl_sto_services();
            String cols=stosrv.get_extendedcols_concat(c,ht,"T");
            if (cols.trim().length() == 0) cols = "''||";
            in_ht.put("extended_concat",cols+" T.CMT AS note");
            
            String prnSQL = "SELECT  0::decimal(18,2) AS taxvalue,0::decimal(18,2) AS bruttovalue,{extended_concat},M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP, T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END,CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END,R4.{lang} AS MNS,D.SID_M AS KSZN_SID,CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB,ROUND(T.PR,2) AS PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID JOIN {session_schema}.STK_M M ON T.ID_M = M.ID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID ORDER BY M.N";
            if (inHead.db_isready == 0)
            {
                prnSQL = "SELECT 0::decimal(18,2) AS taxvalue,0::decimal(18,2) AS bruttovalue,{extended_concat},M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP, T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END,CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END,R4.{lang} AS MNS,D.SID_M AS KSZN_SID,CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB,ROUND(T.PR,2) AS PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID JOIN {session_schema}.STK_M M ON T.SID_M = M.SID AND M.IV=1 LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID ORDER BY M.N";
            }
            
            if (inHead.db_id_mozgasnem.compareTo("2")==0)
            {
                prnSQL = "SELECT CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ROUND(ORDI.PR,2) END AS pr,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR,2) ELSE ROUND(OFI.NET*ORDI.PR,2) END END AS nert,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) ELSE ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) END END AS taxvalue,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) ELSE ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) END END AS bruttovalue,{extended_concat},M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ORDI.TAXR END AS TAX_LKP, T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN OFI.NET ELSE OFI.NET END AS net,CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END AS bru,R4.{lang} AS MNS,D.SID_M AS KSZN_SID,CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB/*,T.PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT*/,to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID JOIN {session_schema}.OFI_OC OFI ON OFI.ID_MI=T.ID LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID JOIN {session_schema}.STK_M M ON T.ID_M = M.ID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID ORDER BY M.N";                
            }
            
            Hashtable tetelConvTable = new Hashtable();
            stm_storemove_item ph = new stm_storemove_item();
            ph.setPrint_convtable();
            tetelConvTable = ph.getPrint_convtable();  
            
            details = SQLE.executeQuery_cols(dbl_sqltxt.decoder(prnSQL,(Hashtable)in_ht,false),tetelConvTable);
            head.putAll(details);

            if ( idprop_dangerpack != null && idprop_dangername != null && idprop_dangerUN != null && 
                 idprop_dangerpack.compareTo("") !=0 && idprop_dangername.compareTo("") !=0 && idprop_dangerUN.compareTo("") !=0  )
            {
                Vector v_matters = (Vector) details.get("store_frm_matter_sid");
                ResultSet matterrs;
                String attrid, val;
                Hashtable matterht = new Hashtable();
                storeSessionParam(ht,matterht);
                Vector v_dangerpack = new Vector();
                Vector v_dangername = new Vector();
                Vector v_dangerun = new Vector();
                Vector v_dangerbarca = new Vector();
                Vector v_dangeralagut = new Vector();
                String propids = idprop_dangerpack+","+idprop_dangername+","+idprop_dangerUN;
                for (int i=0; v_matters!= null && i<v_matters.size(); i++)
                {   
                   v_dangerpack.addElement("");
                   v_dangername.addElement("");
                   v_dangerun.addElement("");
                   v_dangerbarca.addElement("");
                   v_dangeralagut.addElement("");
                   if (v_matters.get(i) !=null)
                   {
                      matterht.put("mattersid",String.valueOf(v_matters.get(i)));
                      matterht.put("propids",propids);
                      matterrs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT VAL,ID_A FROM ((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) UNION (SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV WHERE SID_E = {mattersid} AND ID_A IN ({propids}) AND IV=1 ORDER BY 2",matterht));
                      while (matterrs != null && matterrs.next())
                      {    
                         attrid = matterrs.getString(2);
                         val = matterrs.getString(1);
                         if (attrid.compareTo(idprop_dangerpack)==0)
                            v_dangerpack.setElementAt(val != null ? val : "",i);
                         else if (attrid.compareTo(idprop_dangername)==0)
                            v_dangername.setElementAt(val != null ? val : "",i);
                         else if (attrid.compareTo(idprop_dangerUN)==0)
                            v_dangerun.setElementAt(val != null ? val : "",i);
                         else if (attrid.compareTo(idprop_dangerbarca)==0)
                            v_dangerbarca.setElementAt(val != null ? val : "",i);
                         else if (attrid.compareTo(idprop_dangeralagutkod)==0)
                            v_dangeralagut.setElementAt(val != null ? val : "",i);
                      }
                     if (matterrs != null) matterrs.close();
                   }
                }
                head.put("danger_pack_ve",v_dangerpack);
                head.put("danger_name_ve",v_dangername);
                head.put("danger_un_ve",v_dangerun);
                head.put("danger_barca_ve",v_dangerbarca);
                head.put("danger_alagut_ve",v_dangeralagut);
                
                ht.put("danger_propid",idprop_dangerszallkat);
                ht.put("multihead_frm_id",(String)orig_ht.get("multihead_frm_id"));
                ht.put("msg_adr_sum",langht.get("msg_adr_sum") == null ? "ADR szumma" : langht.get("msg_adr_sum"));
                Hashtable dangerpacksum_ht = SQLE.executeQuery_cols(dbl_sqltxt.decoder("SELECT COALESCE(REG.{lang},'') AS dangerpackname_ve, COALESCE(CAST(SUM(MN.I*T.NET) AS VARCHAR),'0') AS dangerpacksumnetto_ve,COALESCE(ME_REG.{lang},'') AS dangerpackme_ve,\n"+
                                                                                                                      "CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN '50' WHEN SUBSTRING(REG.{lang},1,1)='2' THEN '3' WHEN SUBSTRING(REG.{lang},1,1)='3' THEN '1' ELSE '0' END AS dangerpackszorzo_ve,\n"+
                                                                                                                      "CAST(COALESCE(CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN 50 WHEN SUBSTRING(REG.{lang},1,1)='2' THEN 3 WHEN SUBSTRING(REG.{lang},1,1)='3' THEN 1 ELSE 0 END*SUM(MN.I*T.NET),0) AS VARCHAR) AS dangerpackadr_ve,'A' As type\n"+
                                                                       "                        FROM {session_schema}.STO_MI T \n"+
                                                                       "                        JOIN {session_schema}.STK_M M ON T.SID_M = M.SID AND M.IV=1 \n"+
                                                                       "                        JOIN {session_schema}.STK_MGR_A_IDV AV ON M.SID = AV.SID_E AND AV.ID_A = {danger_propid} AND AV.IV=1 \n"+
                                                                       "                        JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL \n"+
                                                                       "                        JOIN {session_schema}.STO_MH MH ON  MH.ID=T.ID_MH "+
                                                                       "                        JOIN {session_schema}.STO_MN MN ON  MN.ID=MH.ID_MN "+
                                                                       "                        LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME\n"+
                                                                       "                        WHERE T.SID_M = M.SID AND M.IV=1 AND T.ID_MH = {multihead_frm_id} \n"+
                                                                       "                        GROUP BY REG.{lang},ME_REG.{lang} \n"+
                                                                       "UNION\n"+
                                                                       "SELECT '{msg_adr_sum}' AS dangerpackname_ve, '' AS dangerpacksumnetto_ve,'' AS dangerpackme_ve,\n"+
                                                                       "'' AS dangerpackszorzo_ve,\n"+
                                                                       "CAST(COALESCE(SUM(CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN 50 WHEN SUBSTRING(REG.{lang},1,1)='2' THEN 3 WHEN SUBSTRING(REG.{lang},1,1)='3' THEN 1 ELSE 0 END*(MN.I*T.NET)),0) AS VARCHAR) AS dangerpackadr_ve,'B' As type\n"+
                                                                       "                        FROM {session_schema}.STO_MI T \n"+
                                                                       "                        JOIN {session_schema}.STK_M M ON T.SID_M = M.SID AND M.IV=1 \n"+
                                                                       "                        JOIN {session_schema}.STK_MGR_A_IDV AV ON M.SID = AV.SID_E AND AV.ID_A = {danger_propid} AND AV.IV=1 \n"+
                                                                       "                        JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL \n"+
                                                                       "                        JOIN {session_schema}.STO_MH MH ON  MH.ID=T.ID_MH "+
                                                                       "                        JOIN {session_schema}.STO_MN MN ON  MN.ID=MH.ID_MN "+
                                                                       "                        LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME\n"+
                                                                       "                        WHERE T.SID_M = M.SID AND M.IV=1 AND T.ID_MH = {multihead_frm_id} \n"+
                                                                       "ORDER BY 6,1",ht),null);
                if (dangerpacksum_ht != null) head.putAll(dangerpacksum_ht);
            }   

            sc.log("inHead.db_id_mozgasnem="+inHead.db_id_mozgasnem);

            if (inHead.db_id_mozgasnem.compareTo("2")==0)
            {
                lkpSql = "SELECT "+
"CAST(ROUND(tax_lkp,0) AS VARCHAR) AS SUM_AK,"+
"SUM(NERT) AS SUM_NERT,"+
"CAST(SUM(taxvalue) AS VARCHAR) AS SUM_AFA,"+
"CAST(SUM(bruttovalue) AS VARCHAR) AS SUM_BAR "+
"FROM "+
"(SELECT "+
"CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ROUND(ORDI.PR,2) END AS pr,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR,2) ELSE ROUND(OFI.NET*ORDI.PR,2) END END AS nert,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) ELSE ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) END END AS taxvalue,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) ELSE ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) END END AS bruttovalue,{extended_concat},M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ORDI.TAXR END AS TAX_LKP, T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN OFI.NET ELSE OFI.NET END AS net,CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END AS bru,R4.{lang} AS MNS,D.SID_M AS KSZN_SID,CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB/*,T.PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT*/,to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID JOIN {session_schema}.OFI_OC OFI ON OFI.ID_MI=T.ID LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID JOIN {session_schema}.STK_M M ON T.ID_M = M.ID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID ) A GROUP BY tax_lkp ORDER BY tax_lkp ";
            }
            else
            {
                lkpSql = "SELECT CAST('' AS VARCHAR) AS SUM_AK, ROUND(SUM((CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END)*T.PR),2) AS SUM_NERT, 0::decimal(18,2) AS SUM_AFA, 0::decimal(18,2) AS SUM_BAR FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id}) T JOIN {session_schema}.STK_M M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID ORDER BY 1";
            }
            sc.log("sum szamitas --------------------------"+lkpSql);
            Hashtable sumVectors = SQLE.executeQuery_cols(dbl_sqltxt.decoder(lkpSql,head,false),tetelConvTable);
            head.putAll(sumVectors);

            if (inHead.db_id_mozgasnem.compareTo("2")==0)
            {   
                lkpSql = "SELECT CAST(SUM(NERT) AS VARCHAR) AS store_frm_nettosum,CAST(SUM(taxvalue) AS VARCHAR) AS store_frm_taxsum,CAST(SUM(bruttovalue) AS VARCHAR) AS store_frm_bruttosum FROM "+
                                                                              "(SELECT "+
                                                                             "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ROUND(ORDI.PR,2) END AS pr,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR,2) ELSE ROUND(OFI.NET*ORDI.PR,2) END END AS nert,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) ELSE ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) END END AS taxvalue,CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) ELSE ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) END END AS bruttovalue,{extended_concat},M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ORDI.TAXR END AS TAX_LKP, T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN OFI.NET ELSE OFI.NET END AS net,CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END AS bru,R4.{lang} AS MNS,D.SID_M AS KSZN_SID,CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB/*,T.PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT*/,to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID JOIN {session_schema}.OFI_OC OFI ON OFI.ID_MI=T.ID LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID JOIN {session_schema}.STK_M M ON T.ID_M = M.ID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID ) A";                

                Hashtable sumval_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,head,false));
                sc.log("-------------------------------- sumval_ht="+sumval_ht);
                head.putAll(sumval_ht);
            }    
            else
            {
                Vector v = (Vector)head.get("store_frm_nettovalue_ve");
                head.put("store_frm_nettosum",v != null && v.size()>0 ? v.get(0) : "0.00");
                head.put("store_frm_bruttosum",v != null && v.size()>0 ? v.get(0) : "0.00");
                head.put("store_frm_taxsum","0.00");
            }            
            
            if (namedefvalutacent != null)
                head.put("store_valutacent",namedefvalutacent);
            else
                head.put("store_valutacent","");
                
            if (inHead.db_isready == 0 && inHead.db_type_comp == 0)
            {
                Hashtable stk_ht = new Hashtable();
                storeSessionParam(ht,stk_ht);
                stk_ht.put("sid",inHead.db_sid_comp);
                ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",stk_ht));
                if (rs != null && rs.next() && rs.getString("id") != null)  
                    head.put(inHead.direction.compareTo("1")==0 ? "store_kp_id" : "store_vp_id",rs.getString("id"));
                if (rs != null) rs.close();
             
            }
            Hashtable pht = new Hashtable();
            storeSessionParam(ht,pht);
            pht.put("storeid", inHead.db_id_store);
            pht.put("date", inHead.db_lastmoddate);
            String storeiddate = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("(SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STO_S WHERE to_timestamp('{date}','{timeformat}')<=MD AND ID_O={storeid}) UNION (SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STO_S WHERE ID_O={storeid} AND IV=1) ORDER BY MD,ID DESC",pht));
            head.put("storeiddate",storeiddate == null ? inHead.db_id_store : storeiddate);

            if (inHead.db_type_comp == 1)
            {
                pht.put("storeid",inHead.db_id_comp);
                pht.put("date",inHead.db_lastmoddate);
                String compiddate = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("(SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STO_S WHERE to_timestamp('{date}','{timeformat}')<=MD AND ID_O={storeid}) UNION (SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STO_S WHERE ID_O={storeid} AND IV=1) ORDER BY MD,ID DESC",pht));
                head.put("compiddate",compiddate == null ? inHead.db_id_comp : compiddate);                    
            }
            head.put("multihead_frm_id",ht.get("multihead_frm_id"));

            head.put("type_id",inHead.db_id_mozgasnem);
            if (inHead.db_id_mozgasnem.equals("2"))
            {
               lkpSql ="SELECT DISTINCT CAST(A.IR AS VARCHAR) AS store_frm_st,SN.{lang} AS store_frm_storename,R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,COALESCE(AD1.U,'') AS store_frm_kp_street,COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,P.V AS store_frm_vp_city,P.U AS store_frm_vp_street,P.Z AS store_frm_vpzip,CAST(P.V||' '||P.U AS VARCHAR)  AS store_frm_vp_address,CAST(P.M AS VARCHAR) AS store_frm_vp_county,CAST(P.O AS VARCHAR) AS store_frm_vp_country,AD.V AS store_frm_vp_city2,AD.U AS store_frm_vp_street2,AD.Z AS store_frm_vpzip2,CAST(AD.V||' '||AD.U AS VARCHAR)  AS store_frm_vp_address2,CAST(AD.M AS VARCHAR) AS store_frm_vp_county2,CAST(AD.O AS VARCHAR) AS store_frm_vp_country2  "+
                                                      "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A  "+
                                                      "JOIN {session_schema}.STO_S S ON A.ID_S=S.ID  "+
                                                      "JOIN {session_schema}.ALL_REG SN ON S.ID_REG=SN.ID  "+
                                                      "JOIN {session_schema}.STO_S R1 ON A.ID_S=R1.ID_O AND R1.ID={storeiddate}  "+
                                                      "LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1  "+
                                                      "LEFT JOIN {session_schema}.STK_P_AD P ON P.ID_P=A.ID_CO  "+
                                                      "LEFT JOIN {session_schema}.STK_P_AD AD ON AD.SID_AD=A.SID_AD AND AD.IV=1";
            }    
            else if (inHead.direction.compareTo("1") ==0 && inHead.db_type_comp == 1)
            {    
               lkpSql ="SELECT CAST(A.IR AS VARCHAR) AS store_frm_st,R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,COALESCE(AD1.U,'') AS store_frm_kp_street,COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,R2.AD  AS store_frm_vp_address,COALESCE(AD2.V,'') AS store_frm_vp_city,COALESCE(AD2.U,'') AS store_frm_vp_street,COALESCE(AD2.Z,'') AS store_frm_vpzip,R2.M AS store_frm_vp_county,R2.O AS store_frm_vp_country,REG1.{lang} AS storename,REG2.{lang} AS storename_comp "+
                                                          "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A "+
                                                          "JOIN {session_schema}.STO_S R1 ON A.ID_CO=R1.ID_O AND R1.ID={compiddate} "+
                                                          "JOIN {session_schema}.STO_S R2 ON A.ID_S=R2.ID_O AND R2.ID={storeiddate} "+
                                                          "JOIN {session_schema}.ALL_REG REG1 ON REG1.ID=R1.ID_REG  "+ 
                                                          "JOIN {session_schema}.ALL_REG REG2 ON REG2.ID=R2.ID_REG  "+ 
                                                          "LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1 "+
                                                          "LEFT JOIN {session_schema}.v_stk_address_lst AD2 ON AD2.SID_AD=R2.SID_AD AND AD2.IV=1 ";
            }
            else if (inHead.direction.compareTo("1") !=0 && inHead.db_type_comp == 1)
            {
               lkpSql ="SELECT CAST(A.IR AS VARCHAR) AS store_frm_st,R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,COALESCE(AD1.U,'') AS store_frm_kp_street,COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,R2.AD  AS store_frm_vp_address,COALESCE(AD2.V,'') AS store_frm_vp_city,COALESCE(AD2.U,'') AS store_frm_vp_street,COALESCE(AD2.Z,'') AS store_frm_vpzip,R2.M AS store_frm_vp_county,R2.O AS store_frm_vp_country, REG1.{lang} AS storename,REG2.{lang} AS storename_comp  "+
                                                          "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A  "+
                                                          "JOIN {session_schema}.STO_S R1 ON A.ID_S=R1.ID_O AND R1.ID={storeiddate}  "+
                                                          "JOIN {session_schema}.STO_S R2 ON A.ID_CO=R2.ID_O AND R2.ID={compiddate}  "+
                                                          "JOIN {session_schema}.ALL_REG REG1 ON REG1.ID=R1.ID_REG   "+ 
                                                          "JOIN {session_schema}.ALL_REG REG2 ON REG2.ID=R2.ID_REG   "+ 
                                                          "LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1  "+
                                                          "LEFT JOIN {session_schema}.v_stk_address_lst AD2 ON AD2.SID_AD=R2.SID_AD AND AD2.IV=1 ";
            }   
            else if (inHead.direction.compareTo("1") ==0 && inHead.db_type_comp != 1)
            {    
                 lkpSql ="SELECT CAST(A.IR AS VARCHAR) AS store_frm_st,SN.{lang} AS store_frm_storename,CAST(P.V||' '||P.U AS VARCHAR) AS store_frm_kp_address, P.V AS store_frm_kp_city,P.U AS store_frm_kp_street,P.Z AS store_frm_kpzip,R2.AD  AS store_frm_vp_address,COALESCE(AD2.V,'') AS store_frm_vp_city,COALESCE(AD2.U,'') AS store_frm_vp_street,COALESCE(AD2.Z,'') AS store_frm_vpzip,CAST(P.M AS VARCHAR) AS store_frm_kp_county,CAST(P.O AS VARCHAR) AS store_frm_kp_country,R2.M AS store_frm_vp_county,R2.O AS store_frm_vp_country, '' AS storename,SN.{lang} AS storename_comp  "+
                                                      "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A  "+
                                                      "JOIN {session_schema}.STO_S S ON A.ID_S=S.ID  "+
                                                      "JOIN {session_schema}.ALL_REG SN ON S.ID_REG=SN.ID  "+
                                                      "JOIN {session_schema}.STO_S R2 ON A.ID_S=R2.ID_O AND R2.ID={storeiddate}  "+

                                                      "LEFT JOIN {session_schema}.STK_P_AD P ON P.ID_P=A.ID_CO  "+
                                                      "LEFT JOIN {session_schema}.v_stk_address_lst AD2 ON AD2.SID_AD=R2.SID_AD AND AD2.IV=1 ";
            }    
            else if (inHead.direction.compareTo("1") !=0 && inHead.db_type_comp != 1)
            {
               lkpSql = "SELECT DISTINCT CAST(A.IR AS VARCHAR) AS store_frm_st,SN.{lang} AS store_frm_storename,R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,COALESCE(AD1.U,'') AS store_frm_kp_street,COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,P.V AS store_frm_vp_city,P.U AS store_frm_vp_street,P.Z AS store_frm_vpzip,CAST(P.V||' '||P.U AS VARCHAR)  AS store_frm_vp_address,CAST(P.M AS VARCHAR) AS store_frm_vp_county,CAST(P.O AS VARCHAR) AS store_frm_vp_country,AD.V AS store_frm_vp_city2,AD.U AS store_frm_vp_street2,AD.Z AS store_frm_vpzip2,CAST(AD.V||' '||AD.U AS VARCHAR)  AS store_frm_vp_address2,CAST(AD.M AS VARCHAR) AS store_frm_vp_county2,CAST(AD.O AS VARCHAR) AS store_frm_vp_country2  "+
                                                      "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A  "+
                                                      "JOIN {session_schema}.STO_S S ON A.ID_S=S.ID  "+
                                                      "JOIN {session_schema}.ALL_REG SN ON S.ID_REG=SN.ID  "+
                                                      "JOIN {session_schema}.STO_S R1 ON A.ID_S=R1.ID_O AND R1.ID={storeiddate}  "+
                                                      "LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1  "+
                                                      "LEFT JOIN {session_schema}.STK_P_AD P ON P.ID_P=A.ID_CO  "+
                                                      "LEFT JOIN {session_schema}.STK_P_AD AD ON AD.SID_AD=A.SID_AD AND AD.IV=1";

            }   
            Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,head));

            if (!lkpHead.isEmpty())
                head.putAll(lkpHead);
            pht.put("sid","1");
            pht.put("date",inHead.db_lastmoddate);
            String firmid = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("(SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STK_P WHERE to_timestamp('{date}','{timeformat}')<=MD AND SID={sid}) UNION (SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STK_P WHERE SID={sid} AND IV=1) ORDER BY MD",pht));

            lkpSql =
                "SELECT "+
                                    "KP1.N AS name,KT1.VAL AS tax,KT2.VAL AS trade,KT3.VAL AS eutax FROM ("+
                                        "SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {id}"+
                                        ") AS KP1 LEFT JOIN ("+
                                        "SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber'"+
                                        ") AS KT1 ON KP1.DM=KT1.DM LEFT JOIN ("+
                                        "SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber'"+
                                        ") AS KT2 ON KP1.DM=KT2.DM LEFT JOIN ("+
                                        "SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber'"+
                                        ") AS KT3 ON KP1.DM=KT3.DM ";
            String lkpSqlKieg =
                "SELECT "+
                                    "KP1.N AS name,CASE WHEN KT1.VAL IS NULL THEN '' ELSE KT1.VAL END AS bank,CASE WHEN KT2.VAL IS NULL THEN '' ELSE KT2.VAL END AS iban,CASE WHEN KT3.VAL IS NULL THEN '' ELSE KT3.VAL END AS mvhreg FROM ("+
                                        "SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {id}"+
                                        ") AS KP1 LEFT JOIN ("+
                                        "SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber'"+
                                        ") AS KT1 ON KP1.DM=KT1.DM LEFT JOIN ("+
                                        "SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'stkprop_iban'"+
                                        ") AS KT2 ON KP1.DM=KT2.DM LEFT JOIN ("+
                                        "SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'mvhregnumber'"+
                                        ") AS KT3 ON KP1.DM=KT3.DM ";

            String firmname,firmtax,firmmvhreg,firmbank,firmtradenumber,firmeutax,firmiban,compname,comptax,comptradenumber,compeutax,compbank,compiban,compmvhreg;
            pht.put("id",firmid);
            Hashtable partnerht = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,pht));
            Hashtable partnerhtKieg = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,pht));
            
            firmname = (String)partnerht.get("name");
            firmtax = (String)partnerht.get("tax");
            firmtradenumber = (String)partnerht.get("trade");
            firmeutax = (String)partnerht.get("eutax");
            firmbank = (String)partnerht.get("bank");
            firmiban = (String)partnerht.get("iban");
            firmmvhreg = (String)partnerht.get("mvhreg");
            firmname = firmname == null ? "" : firmname;
            firmtax = firmtax == null ? "" : firmtax;
            firmtradenumber = firmtradenumber == null ? "" : firmtradenumber;
            firmeutax = firmeutax == null ? "" : firmeutax;
            firmbank = firmbank == null ? "" : firmbank;
            firmiban = firmiban == null ? "" : firmiban;
            firmmvhreg = firmmvhreg == null ? "" : firmmvhreg;
            compname ="";
            comptax="";
            comptradenumber="";
            compeutax="";
            compbank="";
            compiban="";
            compmvhreg="";
            if (inHead.db_type_comp == 0)
            {
                pht.put("id",inHead.db_id_comp);
                Hashtable compht = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,pht));
                Hashtable compRet = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,pht));
                compname = (String)compht.get("name");
                comptax = (String)compht.get("tax");
                comptradenumber = (String)compht.get("trade");
                compeutax = (String)compht.get("eutax");
                compbank = (String)partnerht.get("bank");
                compiban = (String)partnerht.get("iban");
                compmvhreg = (String)partnerht.get("mvhreg");
                compname = compname == null ? "" : compname;
                comptax = comptax == null ? "" : comptax;
                comptradenumber = comptradenumber == null ? "" : comptradenumber;
                compeutax = compeutax == null ? "" : compeutax;
                compbank = compbank == null ? "" : compbank;
                compiban = compiban == null ? "" : compiban;
                compmvhreg = compmvhreg == null ? "" : compmvhreg;
               
            }  
            
            
            if (inHead.db_type_comp == 1)
            {        
                head.put("store_frm_kp_firmname",firmname);       
                head.put("store_frm_kp_name",firmname);       
                head.put("store_frm_kp_tax",firmtax);             
                head.put("store_frm_kp_tradenumber",firmtradenumber);             
                head.put("store_frm_kp_eutax",firmeutax);    
                head.put("store_frm_kp_bank",firmbank);    
                head.put("store_frm_kp_iban",firmiban);    
                head.put("store_frm_kp_mvhreg",firmmvhreg);    
                head.put("store_frm_vp_firmname",firmname);        
                head.put("store_frm_vp_name",firmname);    
                
                
                head.put("store_frm_vp_tax",firmtax);             
                head.put("store_frm_vp_tradenumber",firmtradenumber);             
                head.put("store_frm_vp_eutax",firmeutax);   
                
                head.put("store_frm_vp_bank",firmbank);    
                head.put("store_frm_vp_iban",firmiban);    
                head.put("store_frm_vp_mvhreg",firmmvhreg);    
                
                Vector v_nonpublic = new Vector();
                head.put("info_ve",v_nonpublic);
            } else if (inHead.direction.compareTo("1") ==0 && inHead.db_type_comp == 0)
            {         
                head.put("store_frm_vp_firmname",firmname);       
                head.put("store_frm_vp_name",firmname);
                head.put("store_frm_vp_tax",firmtax);             
                head.put("store_frm_vp_trade",firmtradenumber);             
                head.put("store_frm_vp_eutax",firmeutax);   
                head.put("store_frm_vp_bank",firmbank);    
                head.put("store_frm_vp_iban",firmiban);    
                head.put("store_frm_vp_mvhreg",firmmvhreg);   
                
                head.put("store_frm_kp_firmname",compname);                
                head.put("store_frm_kp_name",compname);                
                head.put("store_frm_kp_tax",comptax);             
                head.put("store_frm_kp_tradenumber",comptradenumber);             
                head.put("store_frm_kp_eutax",compeutax);  
                
                head.put("store_frm_kp_bank",compbank);    
                head.put("store_frm_kp_iban",compiban);    
                head.put("store_frm_kp_mvhreg",compmvhreg);   
                
                String old_id = (String)ht.get("id");
                ht.put("id",ht.get("multihead_frm_id")); 
                bl_ofi_services ofisrv = new bl_ofi_services();
                Vector v_nonpublic = ofisrv.getNonPublicNote(c,ht,"3",(String)ht.get("id"));
                head.put("info_ve",v_nonpublic);

                ht.put("id",old_id);
            }
            else if (inHead.direction.compareTo("1") !=0 && inHead.db_type_comp == 0)
            {         
                head.put("store_frm_kp_firmname",firmname);       
                head.put("store_frm_kp_name",firmname);
                head.put("store_frm_kp_tax",firmtax);             
                head.put("store_frm_kp_tradenumber",firmtradenumber);             
                head.put("store_frm_kp_eutax",firmeutax);  
                head.put("store_frm_kp_bank",firmbank);    
                head.put("store_frm_kp_iban",firmiban);    
                head.put("store_frm_kp_mvhreg",firmmvhreg);   
                
                head.put("store_frm_vp_firmname",compname);                
                head.put("store_frm_vp_name",compname);                
                head.put("store_frm_vp_tax",comptax);             
                head.put("store_frm_vp_tradenumber",comptradenumber);             
                head.put("store_frm_vp_eutax",compeutax);  
             
                head.put("store_frm_vp_bank",compbank);    
                head.put("store_frm_vp_iban",compiban);
                head.put("store_frm_vp_mvhreg",compmvhreg);  
                
                String old_id = (String)ht.get("id");
                ht.put("id",ht.get("multihead_frm_id")); 
                bl_ofiout_services ofisrv = new bl_ofiout_services();
                Vector v_nonpublic = ofisrv.getNonPublicNote(c,ht,"3",(String)ht.get("id"));
                head.put("info_ve",v_nonpublic);

                ht.put("id",old_id);
            }             
            String afak = "????????????";
            Vector v_afa = (Vector)head.get("store_frm_taxrate");
            if(v_afa != null && v_afa.size()>0)
                 afak = (String)v_afa.get(0)+"%";
            head.put("store_frm_taxrate_title",afak);
            head.put("store_frm_date_sort",head.get("store_frm_date"));
            String sumletter="";
            BigDecimal number;
            try{
                number = new BigDecimal((String)head.get("store_frm_bruttosum")).setScale(2,BigDecimal.ROUND_HALF_UP);
            }
            catch (Exception e)
            {
                number = new BigDecimal("0");
            }
            int intnumber = number.intValue();
            int decnumber = number.subtract(new BigDecimal(String.valueOf(intnumber))).multiply(new BigDecimal("100")).intValue();
            String lang = (String)ht.get("lang"); 
            sc.log("--------------------------- lang="+lang);

            String namevaluta=null;
            sc.log("storeprint mozgasnem="+inHead.db_id_mozgasnem+" head.pz_id="+head.get("store_frm_pz_id"));
            if (inHead.db_id_mozgasnem.compareTo("2")==0)
            {
                namevaluta = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT DISTINCT REG.{lang},'A' AS pri FROM {session_schema}.ALL_REG REG JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_PCUR=REG.ID JOIN {session_schema}.OFI_OC OFI ON OFI.ID_OH=CNDO.ID_REF JOIN {session_schema}.STO_MH MH ON OFI.ID_MH=MH.ID WHERE MH.ID={multihead_frm_id} UNION SELECT DISTINCT REG.{lang},'B' AS pri FROM {session_schema}.ALL_REG REG JOIN {session_schema}.ORD_CND CND ON CND.ID_PCUR=REG.ID JOIN {session_schema}.STO_MH MH ON MH.SID_CO=CND.SID_P WHERE MH.ID={multihead_frm_id} ORDER BY pri",ht));
                sc.log("storeprint namevaluta="+namevaluta);
                if (namevaluta == null)                
                    namevaluta = (String)head.get("store_frm_pz_id");
                else
                    head.put("store_frm_pz_id",namevaluta);
                
            } else 
            {
                String defcur = "";
                defcur = bl_sto_services.getdefaultcurrencystr(c,ht);
                head.put("store_frm_pz_id",(defcur == null ? "non def cur" : defcur));
            }
   
            sc.log("storeprint 2 head.pz_id="+head.get("store_frm_pz_id"));
            sc.log("---------- summa intnumber="+intnumber);
            if(lang.compareToIgnoreCase("ukr") == 0)
            {
             ResultSet numrs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT '1' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,-2,-1) UNION SELECT '2' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19) UNION SELECT '3' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,10,20,30,40,50,60,70,80,90) UNION SELECT '4' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,100,200,300,400,500,600,700,800,900) UNION  SELECT '5' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,1000,1000000) UNION SELECT '6' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,2000,2000000) UNION SELECT '7' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,5000,5000000)  ORDER BY 1,2",ht));
             String[] egyes = new String[10];
             String[] szamok = new String[30];
             String[] tizes = new String[20];
             String[] szazas = new String[20];
             String[] hatv1 = new String[10];
             String[] hatv24 = new String[10];             
             String[] hatv5 = new String[10];             
             int e=0,szam=0,t=0,szaz=0,h1=0,h24=0,h5=0;
             String strtype,nstr;
             while (numrs !=null && numrs.next())
             {
                strtype = numrs.getString(1);
                nstr = numrs.getString(3);
                nstr = (nstr==null ? "" : nstr);
                if (strtype.compareTo("1") ==0)
                   egyes[e++] = nstr;
                else if (strtype.compareTo("2") ==0)
                   szamok[szam++] = nstr;
                else if (strtype.compareTo("3") ==0)
                   tizes[t++] = nstr;
                else if (strtype.compareTo("4") ==0)
                   szazas[szaz++] = nstr;
                else if (strtype.compareTo("5") ==0) 
                   hatv1[h1++] = nstr;
                else if (strtype.compareTo("6") ==0) 
                   hatv24[h24++] = nstr;    
                else if (strtype.compareTo("7") ==0) 
                   hatv5[h5++] = nstr;                   
             }
             if (numrs !=null) numrs.close();
             Hashtable numht = new Hashtable();
             numht.put("egyes",egyes);
             numht.put("szamok",szamok);
             numht.put("tizesek",tizes);
             numht.put("szazas",szazas);
             numht.put("hatv1",hatv1);
             numht.put("hatv24",hatv24);
             numht.put("hatv50",hatv5);
             sumletter = textutil.num2text_ua(intnumber,numht);
            }             
            else if (lang.compareToIgnoreCase("rom") ==0)
            {
                
            } else if (lang.compareToIgnoreCase("hun") ==0)
            {
                sumletter = textutil.num2text_hu(intnumber);
            } else if (lang.compareToIgnoreCase("slk") ==0)
            {
                
            } else if (lang.compareToIgnoreCase("eng") ==0)
            {
                sumletter = textutil.num2text_en(intnumber);
            } else if (lang.compareToIgnoreCase("ger") ==0)
            {
                sumletter = textutil.num2text_de(intnumber);
            }             
            else
                sumletter = "Nincs ilyen nyelv!";
            sc.log("--sumletter="+sumletter);
            sumletter += " "+namevaluta;
            sc.log("----sumletter="+sumletter);
            head.put("store_frm_sumletter",sumletter);
            uma_revalid rvd = new uma_revalid();
            head.put(inHead.direction.compareTo("1")==0 ? "store_frm_vp_name" : "store_frm_kp_name",rvd.getLawFirmName((String)head.get(inHead.direction.compareTo("1")==0 ? "store_frm_vp_name" : "store_frm_kp_name")));
            
            //INFORMÁCIÓ sorok
            Vector v_otherdata = new Vector();
            Hashtable dht = new Hashtable();
            dht.putAll(ht);
            dht.put("iddoc",iddoc); 
            dht.put("umassk_headid",head.get("multihead_frm_id")); 
            dht.put("tname","STOMH"); 
            ResultSet rs;
            int i, itype=0;

            head.put("store_frm_usermod",inHead.getUsermod());
            String s = bl_stkp_services.getpartnerpropvalueformuserid(c,ht,inHead.getDb_id_usermod(),idprop_personidnr);
            s = s == null ? "" : s;
            head.put("store_frm_personidnr",s);        
            

            s = bl_stkp_services.getpartnerpropvalueformuserid(c,ht,inHead.getDb_id_usermod(),idprop_personcodenr);
            s = s == null ? "" : s;
            head.put("store_frm_personcodenr",s);        
            
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("(SELECT CASE WHEN A.{lang} IS NULL THEN A.HUN ELSE A.{lang} END AS foot,B.NR,B.TY FROM {session_schema}.UMA_OD B JOIN {session_schema}.ALL_LN A ON A.NAME=B.IDC WHERE B.TY=0 AND A.IV=1 AND B.IV=1 AND B.ID_D={iddoc} AND TN='{tname}') UNION (SELECT CASE WHEN A.{lang} IS NULL THEN A.HUN ELSE A.{lang} END AS foot,B.NR,B.TY FROM {session_schema}.UMA_OD B JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='umassk_foot')) A ON A.IDC=B.IDC WHERE B.TY=1 AND A.IV=1 AND B.IV=1 AND B.ID_D={iddoc}  AND TN='{tname}') UNION (SELECT IDC AS foot,NR,TY FROM {session_schema}.UMA_OD WHERE IV=1 AND TY<>0 AND TY<>1 AND TY<>4 AND ID_D={iddoc}  AND TN='{tname}') UNION (SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END||': '|| CASE WHEN A.VAL IS NULL THEN '' ELSE A.VAL END AS foot,B.NR,B.TY FROM (SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_OD BB LEFT JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC WHERE  BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='STOMH') B LEFT JOIN (SELECT * FROM {session_schema}.STO_MH_ODI WHERE ID_BH={umassk_headid} AND IV=1) A ON A.ID_OD=B.B_ID WHERE B.IV=1) ORDER BY 2,3",dht));
            i=0;
            String prevnr="",strdata,sorszam,prevstr="";
            int len = 0;
            while (rs != null && rs.next())
            {               
               String type = rs.getString(3);
               itype = Integer.parseInt(type);
               strdata = "";
               len=0;
               sorszam="";
               prevstr="";
               if ( i != 0 && v_otherdata.size() > 0 )
               {   len = v_otherdata.size()-1;
                   sorszam = rs.getString(2);
                   prevstr = (String)v_otherdata.get(len);  
               }   
               strdata = rs.getString(1);
               switch (itype)
               {
                 case 5: strdata = " ";
                         break;
                 case 6: strdata = "__________________________________";
                         break;
               }
               if (strdata != null)
               {
                    if ( i>0 && len>-1 && prevnr.compareTo(sorszam)==0 )
                         v_otherdata.setElementAt(prevstr+": "+strdata,len);
                    else
                         v_otherdata.addElement(strdata);
               }
               prevnr = sorszam; 
               i++;
            }
            rs.close();
            head.put("otherdata",v_otherdata);
            

            //LÁBLÉC sorok
            Vector v_feet = new Vector();
            if (dht != null) dht.clear();
            dht = new Hashtable();
            dht.putAll(ht);
            dht.put("umassk_headid",head.get("multihead_frm_id")); 
            dht.put("iddoc",iddoc); 
            dht.put("tname","STOMH");
            itype = 0;
            prevnr = "";                 
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("(SELECT CASE WHEN A.{lang} IS NULL THEN A.HUN ELSE A.{lang} END AS foot,B.NR,B.TY FROM {session_schema}.UMA_DFN B JOIN {session_schema}.ALL_LN A ON A.NAME=B.IDC WHERE B.TY=0 AND A.IV=1 AND B.IV=1 AND B.ID_D={iddoc} AND TN='STOMH') UNION (SELECT CASE WHEN A.{lang} IS NULL THEN A.HUN ELSE A.{lang} END AS foot,B.NR,B.TY FROM {session_schema}.UMA_DFN B JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='umassk_foot')) A ON A.IDC=B.IDC WHERE B.TY=1 AND A.IV=1 AND B.IV=1 AND B.ID_D={iddoc} AND TN='STOMH') UNION (SELECT IDC AS foot,NR,TY FROM {session_schema}.UMA_DFN WHERE IV=1 AND TY>1 AND TY<>4 AND ID_D={iddoc}  AND TN='STOMH') UNION (SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END||': '|| CASE WHEN A.VAL IS NULL THEN '' ELSE A.VAL END AS foot,B.NR,B.TY FROM (SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_DFN BB JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC WHERE  BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='STOMH') B LEFT JOIN (SELECT * FROM {session_schema}.STO_MH_ODI WHERE ID_BH={umassk_headid} AND IV=1) A ON A.ID_OD=B.B_ID WHERE B.IV=1) ORDER BY 2,3",dht));
            i=0;
            while (rs != null && rs.next())
            {               
               String type = rs.getString(3);
               itype = Integer.parseInt(type);
               String strfoot = "";
               len=0;
               sorszam="";
               prevstr="";
               if ( i != 0 )
               {   len = v_feet.size()-1;
                   sorszam = rs.getString(2);
                   prevstr = (String)v_feet.get(len);  
               }
               strfoot = rs.getString(1);
               switch (itype)
               {
                 case 5: strfoot = " ";
                         break;
                 case 6: strfoot = "__________________________________";
                         break;
               }
               if (strfoot != null)
               {
                    if ( i>0 && len>-1 && prevnr.compareTo(sorszam)==0 )
                         v_feet.setElementAt(prevstr+": "+strfoot,len);
                    else
                        v_feet.addElement(strfoot);                    
               }
               prevnr = sorszam;
               i++;
            }
            rs.close();
            head.put("otherdata2",v_feet);
                 String adv = bl_dict_services.getdictdataclassfromidc(c,ht,(String)ht.get("lang"),"store_adv1").name;
                 adv = adv == null ? "" : adv;
                 head.put("store_adv1",adv);
                 
            head.put("iddoc",iddoc);
            head.put("multihead_frm_status_id",inHead.db_status_id); 
            
            // rendelésszámok kiolvasása
            in_ht.put("multihead_frm_id",orig_ht.get("multihead_frm_id")); 
            Hashtable ordernumbers_ht = SQLE.executeQuery_cols(dbl_sqltxt.decoder("SELECT DISTINCT COALESCE(OFI.NR_O,'') AS v_ordernumber,COALESCE(OH.FID,'') AS v_orderfidnumber FROM {session_schema}.OFI_OC OFI JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID WHERE OFI.ID_MH={multihead_frm_id}",in_ht),new Hashtable());
            if (ordernumbers_ht != null) head.putAll(ordernumbers_ht);
            
            // rendelő partnek kapcsolattartó neve, telefon száma
            Hashtable ordervp_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT DISTINCT COALESCE(UIC.N,COALESCE(UIO.N,'')) AS order_vp_ui,COALESCE(AVC.VAL,COALESCE(AVO.VAL,'')) AS order_vp_phone FROM {session_schema}.OFI_OC OFI \n"
                                                                 +"            JOIN {session_schema}.STO_MH MH ON MH.ID=OFI.ID_MH \n"
                                                                 +"            JOIN {session_schema}.ORD_OHC OH ON OH.ID=OFI.ID_OH \n"
                                                                 +"            LEFT JOIN {session_schema}.STK_P UIC ON UIC.ID=OH.ID_CPC \n"
                                                                 +"            LEFT JOIN {session_schema}.STK_P UIO ON UIO.ID=OH.ID_CPO \n"
                                                                 +"            LEFT JOIN {session_schema}.STK_PGR_AV AVC ON AVC.ID=OH.ID_PHC \n"
                                                                 +"            LEFT JOIN {session_schema}.STK_PGR_AV AVO ON AVO.ID=OH.ID_PHO \n"
                                                                 +"            WHERE MH.ID={multihead_frm_id};\n",ht));
            if (ordervp_ht != null)
                head.putAll(ordervp_ht);                                                            
                        
            String fuvarozo = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT DISTINCT CASE WHEN CND.DM=0 THEN '{ordc_frm_deliv0}' ELSE COALESCE(P.N,COALESCE(P1.N,'')) END AS fuvarozo FROM {session_schema}.OFI_OC OFI \n"+
                                                                                 "\n"+
                                                                                 "                        JOIN {session_schema}.STO_MH MH ON MH.ID=OFI.ID_MH \n"+
                                                                                 "                        JOIN {session_schema}.ORD_CNDO CND ON CND.ID_REF=OFI.ID_OH \n"+
                                                                                 "                        LEFT JOIN {session_schema}.FUV_DH DH ON DH.ID_OH=OFI.ID_OH AND TY_O=0 AND DH.IV=1\n"+
                                                                                 "                        LEFT JOIN {session_schema}.FUV_PH PH ON PH.ID=DH.ID_PH AND PH.IV=1 \n"+
                                                                                 "                        LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM AND PM.IV=1 \n"+
                                                                                 "                        LEFT JOIN {session_schema}.STK_P P ON P.SID=PM.SID_P1 AND P.IV=1 \n"+
                                                                                 "                        LEFT JOIN {session_schema}.FUV_C C ON C.ID=PM.ID_C \n"+
                                                                                 "                        LEFT JOIN {session_schema}.STK_P P1 ON P1.SID=C.SID_P1 AND P.IV=1 \n"+
                                                                                 "                        WHERE MH.ID={multihead_frm_id}",ht));
            head.put("fuvarozo",fuvarozo == null ? "" : fuvarozo);
            qr.addElement("printdata",head);
            qr.setSuccess(true);
        }
        catch(Exception e)
        {
            sc.log(" error ",e);
            qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        
        return(qr);
    }

	public QueryResponse get_otherdata(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] par = { "type", "umassk_headid" };
		Vector v = new Vector();
		try {
			String iddoc = "1";
			Hashtable paramht = new Hashtable();
			paramht.put("lang", ht.get("lang"));
			paramht.put("idc", "PAR_UMASSKF_DEFPRINTDOC");
			iddoc = (String) bl_law_mainservices.getparam_data(c, paramht)
					.getHt().get("par");
			ht.put("iddoc", iddoc);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter" + par[i]);
					}
				}
			}
			ResultSet rs = SQLE
					.executeQuery(dbl_sqltxt
							.decoder("(SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END AS name, A.VAL AS val,B.NR AS nr , B.B_ID,A.ID AS A_ID FROM (SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_OD BB JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC WHERE  BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='{type}') B LEFT JOIN (SELECT * FROM {session_schema}.STO_MH_ODI WHERE ID_BH={umassk_headid} AND IV=1) A ON A.ID_OD=B.B_ID WHERE B.IV=1) UNION (SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END AS name, A.VAL AS val,B.NR AS nr,B.B_ID,A.ID AS A_ID FROM (SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_DFN BB JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC WHERE  BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='{type}') B LEFT JOIN (SELECT * FROM {session_schema}.STO_MH_ODI WHERE ID_BH={umassk_headid} AND IV=1) A ON A.ID_OD=B.B_ID WHERE B.IV=1)ORDER BY 3",
									ht));

			while (rs != null && rs.next()) {
				String name = rs.getString("name");
				String val = rs.getString("val");
				String id = rs.getString("b_id");
				String a_id = rs.getString("a_id");
				id = id == null ? "-1" : id;
				a_id = a_id == null ? "-1" : a_id;
				val = val == null ? "" : val;
				Vector v_data = new Vector();
				v_data.addElement(name);
				v_data.addElement(val);
				v_data.addElement(id + ";" + a_id);
				v.addElement(v_data);
			}

			if (rs != null) {
				rs.close();
			}
			qr.addElement("v_data", v);
		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse save_otherdata(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] par = { "v_newdata", "v_moddata", "umassk_headid" };
		Vector v = new Vector();
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter" + par[i]);
					}
				}
			}
			Vector v_newdata = (Vector) ht.get("v_newdata");
			Vector v_moddata = (Vector) ht.get("v_moddata");

			if (v_newdata != null && v_newdata.size() > 0) {
				for (int i = 0; i < v_newdata.size(); i++) {
					ht.put("id_otherdata", ((Vector) v_newdata.get(i)).get(0));
					ht.put("value", ((Vector) v_newdata.get(i)).get(1));
					long iret = SQLE
							.executeInsert(dbl_sqltxt
									.decoder("INSERT INTO {session_schema}.STO_MH_ODI (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_BH,ID_OD,VAL) VALUES (GEN_ID({session_schema}.S_STO_MH_ODI),'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{umassk_headid},{id_otherdata},'{value}')",
											ht));
					if (iret == -1) {
						throw new Exception("msg_dbopfailed");
					}
				}
			}
			if (v_moddata != null && v_moddata.size() > 0) {
				for (int i = 0; i < v_moddata.size(); i++) {
					ht.put("id_otherdata", ((Vector) v_moddata.get(i)).get(0));
					ht.put("value", ((Vector) v_moddata.get(i)).get(1));
					ht.put("id", ((Vector) v_moddata.get(i)).get(2));
					int ret = SQLE
							.executeUpdate(dbl_sqltxt
									.decoder("UPDATE {session_schema}.STO_MH_ODI SET MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid},ID_BH = {umassk_headid},ID_OD = {id_otherdata},VAL = '{value}' WHERE IV = 1 AND ID = {id}",
											ht));
					if (ret <= 0) {
						throw new Exception("msg_dbopfailed");
					}
				}
			}
			qr.addElement("v_data", v);
		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public static QueryResponse getstoredata(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] par = { "storeid" };
		ResultSet rs = null;

		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter");
					}
				}
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Hashtable storeht = new Hashtable();
			storeht.putAll(ht);
			storeht.put("id", ht.get("storeid"));

			String docquery = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS NAME, A.CMT AS NOTE,A.IC AS ICON, to_char(A.MD,'{timeformat}') AS MD,NR_C AS docchar,CAST(ID_PRJ AS VARCHAR) AS PROJID,CAST(TY AS VARCHAR) AS TY,AD AS address,M AS county,O AS country,CAST(A.SID_AD AS VARCHAR) AS sid_ad,CAST(A.SID_P AS VARCHAR) AS partner_sid,CAST(NTY AS VARCHAR) AS normal_type,P.N AS partner_name FROM {session_schema}.V_STORE A JOIN {session_schema}.STK_P P ON P.SID=A.SID_P AND P.IV=1 WHERE A.IV=1 AND A.ID={id}";
			Hashtable out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
					docquery, storeht));
			if (out_ht == null) {
				throw new Exception("msg_no_data");
			}
			sto_store_basedata storedata = new sto_store_basedata();
			storedata.db_id = (String) out_ht.get("id");
			if (storedata.db_id == null) {
				throw new Exception("msg_no_data");
			}
			storedata.db_name = (String) out_ht.get("name");
			storedata.db_char = (String) out_ht.get("docchar");
			storedata.db_icon = (String) out_ht.get("icon");
			storedata.db_note = (String) out_ht.get("note");
			storedata.db_type = (String) out_ht.get("ty");
			storedata.db_id_proj = (String) out_ht.get("projid");
			storedata.address = (String) out_ht.get("address");
			storedata.county = (String) out_ht.get("county");
			storedata.country = (String) out_ht.get("country");
			storedata.db_lastmoddate = (String) out_ht.get("md");
			qr.addElement("storedata", storedata);
		} catch (Exception e) {
			sc.log("getstoredata error:", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
    
    
//------------------------------------------------------------------------------
public QueryResponse storno_storemovein(Connection c,Hashtable ht){
	QueryResponse qr = new QueryResponse();
	String[] par = new String[]{"id","lastmoddate"};
	new Vector();
		String storeid=null;
	    String defchk=null;
	    String systemdate=null;
	
	try{
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        
        if(par!=null){for(int i =0;i<par.length;i++)if(ht.get(par[i])==null)throw new Exception("empty_parameter"+par[i]);}
        //setting systime
        systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
        ht.put("systemdate", systemdate);
                
		// Parsing strips whitespace and leading zeros, for example " 007 " becomes "7". A
		// non-numeric id fails here with NumberFormatException.
		String id_mh = String.valueOf(Long.parseLong(((String)ht.get("id")).trim()));
		// Single quotes are doubled because the value is placed inside a quoted SQL literal.
		String lastmoddate = ((String)ht.get("lastmoddate")).replace("'", "''");
		ht.put("id", id_mh);
		ht.put("lastmoddate", lastmoddate);
		
                //default matter check parameter must be set to 0 or 1
		Hashtable<String,String> inpardef_ht = new Hashtable();
		storeSessionParam(ht,inpardef_ht);
		inpardef_ht.put("idc", "PAR_DEFAULT_MATTERCHECKVAL");
		Hashtable pardef_ht= SQLE.executeQuery_row(dbl_sqltxt.decoder(
						  "SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION "+
						  "SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
		if(pardef_ht == null ) throw new Exception("msg_missing_par_defmattercheck");
		defchk =(String)pardef_ht.get("val");
		if(defchk==null) throw new Exception("msg_missing_par_defmattercheck");
		// After trimming, the parameter must be exactly "0" or "1". Any other value counts as
		// missing.
		if(defchk.trim().compareTo("0")!=0 && defchk.trim().compareTo("1")!=0)	throw new Exception("msg_missing_par_defmattercheck");		                
				
		ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
			 "SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_K,ID_UW,IIN FROM {session_schema}.STO_MH WHERE ID={id}",ht));
		if(rs == null) throw new Exception ("msg_dbopfailed");
		
		// If no header row matches, no error is raised here and the id_store key is not set.
		if(rs != null && rs.next()){
			
			storeid = rs.getString("id_s");

			 ht.put("id_store",storeid);

			if(storeid == null){
				throw new Exception ("msg_dbopfailed");
			}
			//ha volt stornozva mar!
			if(rs.getString("ir").compareTo("0") == 0)throw new Exception ("msg_deniedstorno");

		}				
		rs.close();

		//TETELSZINTU ELLENORZES!!!		
		ht.put("ispack","0");
		rs = SQLE.executeQuery(dbl_sqltxt.decoder(
			"SELECT ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,"+
			"ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
			"T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
			"FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IPCK={ispack} AND IV=1",ht));
		if(rs == null) throw new Exception ("msg_dbopfailed");
		if(rs.next()){
		        	String id_mi = rs.getObject("id").toString();
		        	BigDecimal bdNettoMi = new BigDecimal(rs.getObject("net").toString());
		        	ht.put("id_mi",id_mi);
		                Object net_st = SQLE.executeQuery_value(dbl_sqltxt.decoder(""+
		                	"SELECT SUM(NET) AS net FROM {session_schema}.STO_ST "+
		                	"WHERE PR_SID={id_mi} AND ID_S={id_store} AND IV=1"
		                ,ht));
																		sc.log("-----------------------net_st="+net_st);
		                BigDecimal bdNettoSt = new BigDecimal(net_st.toString());
		                bdNettoMi = bdNettoMi.setScale(2,BigDecimal.ROUND_HALF_UP);
		                bdNettoSt = bdNettoSt.setScale(2,BigDecimal.ROUND_HALF_UP);
																		sc.log("-----------------------bdNettoMi="+bdNettoMi);
																		sc.log("-----------------------bdNettoSt="+bdNettoSt);
		                // Both sides are rounded to 2 decimals first, so 10.005 on the item and
		                // 10.01 in stock count as equal. Only the first non-pack item returned is
		                // compared.
		                if(bdNettoMi.compareTo(bdNettoSt)!=0)
		                	throw new Exception ("sto_instorno_err_net");
		                
		}				
		rs.close();
	                
		ht.put("ispack","1");
		rs = SQLE.executeQuery(dbl_sqltxt.decoder(
			"SELECT ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,"+
			"ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
			"T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
			"FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IPCK={ispack} AND IV=1",ht));

		// create negated copies of the pack items
		long iret ;
		Hashtable<String, String> inht = new Hashtable();
		Hashtable moveht = new  Hashtable();
		
		// From here on the inserts, deletes and updates are one unit that ends in the commit below
		// or the rollback in the catch. The reads and checks above run before it.
		c.setAutoCommit(false);  
		while(rs != null && rs.next()){
			
			stm_storemove_item packitem = new stm_storemove_item();
			Hashtable itemht = packitem.getHtfromResultSet(rs);            
			String storemove_packtetel_id = rs.getString("id");
			
					          itemht = new Hashtable();
					          storeSessionParam(ht,itemht);
					          //server id
					          itemht.put("id",ht.get("id"));
					          itemht.put("itemid",storemove_packtetel_id);
					          
					          
					  long lret = SQLE.executeInsert(dbl_sqltxt.decoder(
					  "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
					  "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
					  "SELECT GEN_ID({session_schema}.S_STO_MI),ID_MH,ID_M,QL_ID_REG,-1*NET,IDC,ID_IN,PR_SID,CMT,-1*BRU,"+
					  "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,PR,"+
					  "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI A WHERE ID_MH={id} AND IPCK=1 "+
					  " AND ID={itemid} AND IV=1",itemht));		        
					  if(lret == -1) throw new Exception("msg_dbop_failed");
			
					String new_packtetel_id = String.valueOf(lret);
					
					// old pack item id -> new pack item id
					moveht.put(storemove_packtetel_id, new_packtetel_id);
			 
		}
	  rs.close(); 	        
	        
		// With this entry, a lookup by the text "NULL" resolves to the SQL literal NULL rather
		// than to Java null.
		moveht.put("NULL","NULL");
		
							ht.put("ispack","0");
							rs = SQLE.executeQuery(dbl_sqltxt.decoder(
							"SELECT ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,"+
							"ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
							"T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
							"FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IPCK={ispack} AND IV=1",ht));
							while(rs != null && rs.next()){
							////pack id_in - id must be translated!!!!!
								String storemove_packtetel_id = rs.getString("id_in");
								String storemove_tetel_id =	rs.getString("id");
								String keszlet_packtetel_id = null ;
								if(storemove_packtetel_id==null){
									keszlet_packtetel_id ="NULL";
								}else{
									keszlet_packtetel_id = (String)inht.get(storemove_packtetel_id);	
									if(keszlet_packtetel_id == null) keszlet_packtetel_id ="NULL";
								}

	              				 // delete the stock allocations of the move item
	              				stm_storemove_item packitem = new stm_storemove_item();
	              				Hashtable itemht = packitem.getHtfromResultSet(rs);
					          	storeSessionParam(ht,itemht);
					          	itemht.put("id_mi",storemove_tetel_id);      				 	          		      			 		          	
					         	// Order matters: this subselect reads the item's STO_ST rows
					         	// through PR_SID, so the rows they point to via ID_IN must go
					         	// before the next statement deletes those allocation rows.
					         	long iret2 = SQLE.executeUpdate(dbl_sqltxt.decoder(
					      		"DELETE FROM {session_schema}.STO_ST WHERE ID IN (SELECT ID_IN FROM {session_schema}.STO_ST WHERE PR_SID={id_mi})",itemht));		      	
					          	if(iret2 < 0) throw new Exception("msg_dbopfailed");
					          	long lret2 = SQLE.executeUpdate(dbl_sqltxt.decoder(
									"DELETE FROM {session_schema}.STO_ST WHERE PR_SID={id_mi}",itemht, false));									
					  			if(lret2 < 0) throw new Exception("msg_dbop_failed_stock");
              

					          itemht = new Hashtable();
					          storeSessionParam(ht,itemht);
					          //server id
					          itemht.put("id",ht.get("id"));
					          // The new non-pack item points to the negated copy of its pack,
					          // taken from moveht. If the item has no pack, or the pack has no
					          // copy, the literal NULL goes into the SQL text.
					          itemht.put("idin",storemove_packtetel_id!=null&& moveht.get(storemove_packtetel_id)!=null?moveht.get(storemove_packtetel_id):"NULL");
					          itemht.put("itemid",storemove_tetel_id);
					          
					          
					  long lret = SQLE.executeInsert(dbl_sqltxt.decoder(
					  "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
					  "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
					  "SELECT GEN_ID({session_schema}.S_STO_MI),ID_MH,ID_M,QL_ID_REG,-1*NET,IDC,{idin},PR_SID,CMT,-1*BRU,"+
					  "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,PR,"+
					  "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI A WHERE ID_MH={id} AND IPCK=0 "+
					  " AND ID={itemid} AND IV=1",itemht));		        
					  if(lret == -1) throw new Exception("msg_dbop_failed_stock");

							}

						rs.close();							

	    
		 
					                	
		ht.put("id",id_mh);
		ht.put("lastmoddate",lastmoddate);
		ht.put("status","3");
		iret = SQLE.executeUpdate(dbl_sqltxt.decoder(
			"UPDATE {session_schema}.STO_MH SET IR={status},MD = to_timestamp('{systemdate}','{timeformat}' )"+
			",ID_UM = {session_userid} WHERE ID={id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')",ht));
		// Optimistic lock: the header is updated only if MD still equals the lastmoddate the
		// caller read. Zero rows means the move changed since then or the id does not exist, and
		// everything done so far is rolled back.
		if(iret <= 0) throw new Exception("msg_dbopfailed");

                // *** torlesuk a connect tablabol ***
                ht.put("doctype", "3");
                ht.put("headname", "ID_MH");
		ht.put("itemname", "ID_MI");
		ht.put("head_id", ht.get("id"));
		// doctype 3 nulls only the ID_MH and ID_MI links. The other link columns keep their
		// values.
		int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
    		"UPDATE {session_schema}.OFI_C SET IR=0,"    		
    		+"ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,"
    		+"ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"
    		+"ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,"
    		+"ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"
    		+"ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,"
    		+"ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"
			+"ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,"
    		+"ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"
    		+"ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,"
    		+"ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,"    		
         	+" MD=to_timestamp('{systemdate}','{timeformat}')"    		
    		+" WHERE {headname}={head_id}",ht));
		if(ret < 0) throw new Exception("msg_dropconnect_failed");
    	// Removes connection rows that lost their last head link, including rows left by the
    	// update above.
    	ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.OFI_C WHERE ID_OH IS NULL AND ID_BH IS NULL"+
        " AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL",ht));
		if(ret < 0) throw new Exception("msg_dropconnect_failed");

		c.commit();
		
		  

        
	}catch(Exception e){
        sc.log("storno_storemovein error",e);	    
		// A failed rollback is ignored, so the original error message is the one returned.
		try{c.rollback();}catch(SQLException se){}
		  qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
		  qr.setSuccess(false);
                  qr.setStatus("4");
	}
     return qr;

}

	    public QueryResponse storno_storemovesale(Connection c,Hashtable ht){
	        QueryResponse qr=new QueryResponse();
	        String par[]={"id","lastmoddate"};
	        Vector storemoveheadparams=new Vector();
	        String storeid=null;
	        String defchk=null;
	        String systemdate=null;
	        
	        String keszlet_packtetel_id=null;
	        String keszlet_id=null;

	        try {
	            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                SQLE.setSessionid((String)ht.get("session_sessionid"));
                
	            if(par!=null){
	                for(int i=0;i<par.length;i++){
	                    if(ht.get(par[i])==null){
	                        throw new Exception("empty_parameter"+par[i]);
	                    }
	                }
	            }
	            String storemovehead_id = String.valueOf(Long.parseLong(((String)ht.get("id")).trim()));
	            ht.put("id",storemovehead_id);
                systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
                ht.put("systemdate",systemdate);
	            //Alapertelmezetten matterellenőrzést bekapcsol
	            Hashtable inpardef_ht=new Hashtable();
	            storeSessionParam(ht,inpardef_ht);
	            inpardef_ht.put("idc","PAR_DEFAULT_MATTERCHECKVAL");
                Hashtable pardef_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder(
                    "SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') "+
                    "UNION "+
                    "SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",
                    inpardef_ht));
                if(pardef_ht==null){
                    throw new Exception("msg_missing_par_defmattercheck");
                }
                defchk=(String)pardef_ht.get("val");
                    //ha az érték null vagy nem 0 vagy 1 akkor hiba dobás
	            if(defchk==null) {
	                throw new Exception("msg_missing_par_defmattercheck");
	            } else {
		            if (defchk.trim().compareTo("0")!=0 && defchk.trim().compareTo("1")!=0){
	                    throw new Exception("msg_missing_par_defmattercheck");
	                } else {
	                	defchk="1";
	                }
	            }
	            //-----------csak akkor léphet tovább a végrehajtás ha nincs kapcsolt dokumentum
                ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.OFI_OC WHERE ID_MH={id} AND (ID_BH IS NOT NULL OR ID_DH IS NOT NULL)",ht));
                if (rs!=null && rs.next()){
                	rs.close();
                	throw new Exception("msg_storestornoconnect");
                }
                if(rs!=null) rs.close();

                // a fej raktára; lezáratlan mozgás nem stornózható
                rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_K,ID_UW,IIN FROM {session_schema}.STO_MH WHERE ID={id}",ht));
                if(rs!=null && rs.next()){
                	storeid=rs.getString("id_s");
                	if(storeid==null){
                		throw new Exception("msg_dbopfailed");
                	}
                	if(rs.getString("ir").compareTo("0")==0){
                		throw new Exception("msg_deniedstorno");
                	}
                }

	            ht.put("multihead_frm_id",ht.get("id"));
	            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.FUV_CON WHERE IV = 1 AND ID_MI IN (SELECT ID FROM {session_schema}.STO_MI WHERE ID_MH={multihead_frm_id})",ht));

                // csomag tételek
                ht.put("ispack","1");
                rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IPCK={ispack} AND IV=1",ht));
                // mozgás csomagtétel id -> új készlet csomagtétel id
                Hashtable inht=new Hashtable();
                // mozgás csomagtétel id -> új (negatív) mozgás csomagtétel id
                Hashtable moveht=new Hashtable();
                c.setAutoCommit(false);
                  	            
                while(rs!=null && rs.next()) {
                    stm_storemove_item packitem=new stm_storemove_item();
                    Hashtable packht=packitem.getHtfromResultSet(rs);
                    storeSessionParam(ht, packht);
                    packht.put("iseditable","0");
                    packht.put("ischeck",defchk);
                    packht.put("multihead_frm_store_id",storeid);
                    
                    long lret = SQLE.executeInsert(dbl_sqltxt.decoder(
                    	"INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_PRJI) "+
                    	"VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_pack_sid},{multielem_frm_packqual_id},'{multielem_frm_packidc}',{multielem_frm_packnetto},"+
                    	"{multielem_frm_packbrutto},NULL,{intype},{multielem_frm_packpr_sid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"+
                    	"to_timestamp('{systemdate}','{timeformat}'),NULL,1,{iseditable},{ischeck},{multielem_frm_packprice},NULL,NULL,1,NULL)",packht));
                    if(lret==-1){
                        qr.setMsg("msg_dbop_failed_stockpack");
                        qr.setSuccess(false);
                        c.rollback();
                        return qr;
                    }
                    qr.setSuccess(true);
                    
                    keszlet_packtetel_id=String.valueOf(lret);
                    String storemove_packtetel_id=rs.getString("id");
                    
                    if(	storemove_packtetel_id!=null && storemove_packtetel_id.trim().compareTo("")!=0 && storemove_packtetel_id.compareTo("NULL")!=0	) {
                    	inht.put(storemove_packtetel_id, keszlet_packtetel_id);
	                    //mozgó tétel beszúrása (mínusz előjel)
                    	Hashtable itemht=new Hashtable();
	                    storeSessionParam(ht,itemht);
	                    itemht.put("id",ht.get("id"));	//head_id	                    
	                    itemht.put("itemid",storemove_packtetel_id);	//storemove_tetel_id
	                    lret = SQLE.executeInsert(dbl_sqltxt.decoder(
							"INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
							"SELECT GEN_ID({session_schema}.S_STO_MI),ID_MH,ID_M,QL_ID_REG,-1*NET,IDC,ID_IN,PR_SID,CMT,-1*BRU,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"+
							"to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
							"FROM {session_schema}.STO_MI A "+
							"WHERE ID_MH={id} AND IPCK=1  AND ID={itemid} AND IV=1",itemht));
							if(lret==-1){
								 throw new Exception("msg_dbop_failed");
							}
							String new_packtetel_id=String.valueOf(lret);
							moveht.put(storemove_packtetel_id, new_packtetel_id);
                    } else {
                    	throw new Exception("msg_dbopfailed");
                    }
                }
	            rs.close();

	            // nem csomag tételek
	            moveht.put("NULL","NULL");
	            ht.put("ispack","0");
	            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IPCK={ispack} AND IV=1",ht));
	            while(rs!=null && rs.next()) {
	                String storemove_packtetel_id=rs.getString("id_in");
	                String storemove_tetel_id=rs.getString("id");
	                keszlet_packtetel_id=null;
	                if(storemove_packtetel_id==null){
	                    keszlet_packtetel_id="NULL";
	                } else {
	                    keszlet_packtetel_id=(String)inht.get(storemove_packtetel_id);
	                    if(keszlet_packtetel_id==null){
	                        keszlet_packtetel_id="NULL";
	                    }
	                }
	                stm_storemove_item packitem=new stm_storemove_item();
	                Hashtable itemht=packitem.getHtfromResultSet(rs);
	                storeSessionParam(ht,itemht);
	                // d1..d5 dátum mezők timestamp kifejezéssé alakítása
	                for(int i=1;i<=5;i++){
	                    String dkey="d"+i;
	                    if(itemht.get(dkey)!=null && ((String)itemht.get(dkey)).compareTo("")!=0 && ((String)itemht.get(dkey)).compareTo("NULL")!=0){
	                        itemht.put(dkey,"to_timestamp('"+itemht.get(dkey)+"','"+ht.get("timeformat")+"')");
	                    }
	                }
	                itemht.put("inid",keszlet_packtetel_id);
	                itemht.put("iseditable","0");
	                itemht.put("ischeck",defchk);
	                itemht.put("multihead_frm_store_id",storeid);
	                if(itemht.get("multielem_frm_occupdate")==null){
	                    itemht.put("multielem_frm_occupdate","NULL");
	                }
	                if(itemht.get("multielem_frm_occupuserid")==null){
	                    itemht.put("multielem_frm_occupuserid","NULL");
	                }
	                if(itemht.get("multielem_frm_occupproj_id")==null){
	                    itemht.put("multielem_frm_occupproj_id","NULL");
	                }
	                if(itemht.get("multielem_frm_onote")==null){
	                    itemht.put("multielem_frm_onote","");
	                }
	                long lret = SQLE.executeInsert(dbl_sqltxt.decoder(
	                	"INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
	                	"VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',{multielem_frm_netto},{multielem_frm_brutto},{inid},{intype},{multielem_frm_pr_sid},{session_userid},{session_userid},NULL,"+
	                	"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{iseditable},{ischeck},{multielem_frm_price},{multielem_frm_occupproj_id},"+
	                	"CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN '{multielem_frm_onote}' ELSE NULL END,to_timestamp('{multielem_frm_occupdate}','{timeformat}'),"+
	                	"/*CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN {multielem_frm_occupuserid} ELSE NULL END*/{multielem_frm_occupuserid},'{multielem_frm_note}',0,{projitemid},"+
	                	"'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",itemht,false));
	                if(lret==-1){
	                    throw new Exception("msg_dbop_failed_stock");
	                }
	                keszlet_id=String.valueOf(lret);
	                //mozgó tétel beszúrása (mínusz előjel)
	                itemht=new Hashtable();
	                storeSessionParam(ht,itemht);
	                itemht.put("id",ht.get("id"));
	                itemht.put("idin",storemove_packtetel_id!=null && moveht.get(storemove_packtetel_id)!=null?moveht.get(storemove_packtetel_id):"NULL");
	                itemht.put("itemid",storemove_tetel_id);
	                lret = SQLE.executeInsert(dbl_sqltxt.decoder(
	                	"INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
	                	"SELECT GEN_ID({session_schema}.S_STO_MI),ID_MH,ID_M,QL_ID_REG,-1*NET,IDC,{idin},PR_SID,CMT,-1*BRU,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"+
	                	"to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
	                	"FROM {session_schema}.STO_MI A "+
	                	"WHERE ID_MH={id} AND IPCK=0 AND ID={itemid} AND IV=1",itemht));
	                if(lret==-1){
	                    throw new Exception("msg_dbop_failed_stock");
	                }
	                // a visszavett készlet összevonása
	                bl_sto_services stosrv=new bl_sto_services();
	                Hashtable parht=new Hashtable();
	                storeSessionParam(ht,parht);
	                parht.put("stockid",keszlet_id);
	                parht.put("packstockid",keszlet_packtetel_id);
	                stosrv.keszletosszevonas(SQLE,parht);
	            }
	            rs.close();

	            long iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_SA SET IV=0,XD = to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid} "+
	            	"WHERE ID_MH={id}",ht));
	            if(iret<0){
	                throw new Exception("msg_dbopfailed");
	            }

	            ht.put("status","3");
	            
	            iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET IR={status},MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} "+
	            	"WHERE ID={id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')",ht));
	            if(iret<=0){
	                throw new Exception("msg_dbopfailed");
	            }

	            ht.put("doctype","3");
	            ht.put("headname","ID_MH");
	            ht.put("itemname","ID_MI");
	            ht.put("head_id",storemovehead_id);
	            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
	            	"UPDATE {session_schema}.OFI_OC SET IR=0,"+
	            	"ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,"+
	            	"ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,"+
	            	"ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,"+
	            	"ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,"+
	            	"ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END, "+
	            	"MD=to_timestamp('{systemdate}','{timeformat}') "+
	            	"WHERE {headname}={head_id}",ht));
	            if(ret<0) {
	            	throw new Exception("msg_dropconnect_failed");
	            }
	            // üres kapcsolat sorok törlése
                ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.OFI_OC WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL",ht));
                if(ret<0){
                    throw new Exception("msg_dropconnect_failed");
                }

	            c.commit();
	                
	        } catch (Exception e) {
	            sc.log("storno_storemovesale error",e);
	            try {	c.rollback();	}	catch (SQLException e2) {	}
	            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	            qr.setSuccess(false);
	            qr.setStatus("4");
	        }
	        return qr;
	    }
		    
    public QueryResponse getuserstoreevery_out(Connection c,Hashtable ht){
        QueryResponse qr;
        ht.put("mozgasnem","storeraktarkozikiad");
        String etitle=bl_dict_services.getlangname(c,ht,"storemove_everystore");
        etitle=etitle==null?"Minden raktar":etitle;
        String ptitle=bl_dict_services.getlangname(c,ht,"storemove_projecttitle");
        ptitle=ptitle==null?"Project":ptitle;
        ptitle=ptitle.concat(": ");
        
        ht.put("everytitle",etitle);
        ht.put("projecttitle",ptitle);
        qr=bl_sto_services.combo_list(c,ht,
        "(SELECT CAST('0' AS VARCHAR)||';'||'1' AS ID,'{everytitle}' AS TITLE,'folder' AS ICONNAME,'' AS msg_note_hdr, 0 AS O) "+
        "UNION "+
        "(SELECT CAST(A.ID AS VARCHAR)||';'||'1' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} AS TITLE,A.IC AS ICONNAME,A.CMT AS msg_note_hdr,1 AS O FROM {session_schema}.v_store A  WHERE A.IV = 1 AND A.ID IN (SELECT A.ID_S FROM {session_schema}.STO_SPER A,(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) "+
        "UNION "+
        "(SELECT CAST(A.ID AS VARCHAR)||';'||'0' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} AS TITLE,A.IC AS ICONNAME,A.CMT AS msg_note_hdr,2 AS O FROM {session_schema}.v_store A  WHERE A.IV = 1 AND A.ID NOT IN (SELECT A.ID_S FROM {session_schema}.STO_SPER A,(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) "+
        "ORDER BY O,2",null,null);
            
        return qr;
    }

/**
 * Store list for the user: stores with the inter-store receive permission first, then the rest.
 */
public QueryResponse getuserstoreevery_in(Connection c, Hashtable ht)
{
        ht.put("mozgasnem", "storeraktarkozibev");
	String etitle=bl_dict_services.getlangname(c, ht,"storemove_everystore");
        etitle=(etitle==null?"Minden raktar":etitle);
       
	String ptitle=bl_dict_services.getlangname(c, ht,"storemove_projecttitle");
	ptitle=(ptitle==null?"Project":ptitle);
	ptitle=ptitle.concat(": ");
        
	ht.put("everytitle",etitle);
	ht.put("projecttitle",ptitle);
        bl_sto_services srvsto=new bl_sto_services();

	return  srvsto.combo_list(c, ht,
"(SELECT CAST(A.ID AS VARCHAR)||';'||'1' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} AS TITLE,A.IC AS ICONNAME,A.CMT AS msg_note_hdr,1 AS O FROM {session_schema}.v_store A  WHERE A.IV = 1 AND A.ID IN (SELECT A.ID_S FROM {session_schema}.STO_SPER A,(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) UNION" +
" (SELECT CAST(A.ID AS VARCHAR)||';'||'0' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} AS TITLE,A.IC AS ICONNAME,A.CMT AS msg_note_hdr,2 AS O FROM {session_schema}.v_store A  WHERE A.IV = 1 AND A.ID NOT IN (SELECT A.ID_S FROM {session_schema}.STO_SPER A,(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) ORDER BY O,2", null, null);
}

 /**
  * Generates a delivery note from the store moves of the selected non-sample rows.
  */
 public QueryResponse automatakiszolg_szallevelgeneralas(Connection c, Hashtable ht)
{
	QueryResponse qr=new QueryResponse();
        String par[]={"storeid","v_ids","tdate"};
try{
                if(par!=null)
		{
			for(int i=0;i<par.length;i++)
			{
				if(ht.get(par[i])==null||"".equals(ht.get(par[i]))||"NULL".equals(ht.get(par[i])))
				throw new Exception("empty_parameter "+par[i]);
			}
		}
		String lang = (String) ht.get("lang");
                String tdate=(String) ht.get("tdate");

		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid((String) ht.get("session_sessionid"));

		Vector v_ids = (Vector) ht.get("v_ids");
	        String storeid=(String)ht.get("storeid");

		if(v_ids==null||v_ids.size()==0)  throw new Exception("msg_no_details");

 		Hashtable storemoveitemid_ht=new Hashtable();
                Hashtable storemoveheadid_ht=new Hashtable();
                Hashtable orderhead_ht=new Hashtable();

                String id=null;
                String id_a[]=null;
                for(int i=0;i<v_ids.size();i++)
                {
                    id=(String)v_ids.get(i);
                    id_a=id.split("_",-14);

                    String storemovehead_id=id_a[11];
                    String storemoveitem_id=id_a[12];

                    boolean issample="1".equals(id_a[13]);
                    sc.log("--id="+id+" id_a[13]="+id_a[13]+" issample="+issample);

                    String orderhead_id=id_a[5];

                    if(!(storemoveitem_id==null) && !issample)
                    {
                        sc.log("---normal tetel");
                        storemoveitemid_ht.put(storemoveitem_id, id);
                        storemoveheadid_ht.put(storemovehead_id, storemovehead_id);                                                                 
                        if(!(orderhead_id==null))
                            orderhead_ht.put(orderhead_id, orderhead_id);
                   
                    }
                    sc.log("-- storemoveitemid_ht="+storemoveitemid_ht);
                }
                sc.log("orderhead_ht="+orderhead_ht+" storemoveheadid_ht="+storemoveheadid_ht);

                                                
                

                bl_sto_services stosrv=new bl_sto_services();
		qr=stosrv.getdefaultcurrency(c, ht);

		if(qr==null||qr.getStatus()==null||qr.getStatus().compareTo("0")!=0||qr.getHt()==null)
		throw new Exception("missing_default_currency");

		ht.put("uma_defcur", (String)((Hashtable)qr.getHt().get("dataht")).get("par_default_currency"));
		ht.put("uma_defcurid", (String)((Hashtable)qr.getHt().get("dataht")).get("par_default_currencyid"));


                Vector v_storemovehead=Tools.htKeyToVector(storemoveheadid_ht);
                sc.log("v_storemovehead="+v_storemovehead);
                Vector v_orderhead=Tools.htKeyToVector(orderhead_ht);

                
                
                uma_slk_services slksrv=new uma_slk_services();

                if(v_storemovehead.size()<1)
                    throw new Exception("uma_slkfgen_error_sample");

                String newid=slksrv.generate_deliv_fromstoresaleitem(c,ht,
                v_storemovehead, v_orderhead, tdate);

                qr.addElement("newid", newid);

		}catch(Exception e)
		{
			sc.log("getfullstoredata_vector error:",e);

			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
}

   public QueryResponse automatakiszolg_vector(Connection c, Hashtable ht)
     {
	QueryResponse qr=new QueryResponse();
        Vector v_normal_ids=new Vector();
        Vector v_tryitem_ids=new Vector();
        Vector v_ids=(Vector)ht.get("v_ids");

try{
                if(v_ids==null)
		{
			throw new Exception("empty_parameter v_ids");
			
		}

                String row=null;
                String orditem_type=null;
                String row_a[]=null;
                    for(int i=0;i<v_ids.size();i++)
                    {
                        row=(String)v_ids.get(i);
                        row_a=row.split("_",-12);

                        orditem_type=row_a[11];
                        
                        if("1".equals(orditem_type))
                            v_tryitem_ids.add(row);
                        else
                            v_normal_ids.add(row);
                    }

                    sc.log("automatakiszolg_vector v_normal_ids="+v_normal_ids+" v_tryitem_ids="+v_tryitem_ids);

                if(v_normal_ids.size()>0)
                {
                   ht.put("v_ids", v_normal_ids);
                   qr=this.automatakiszolg_vectorone(c, ht);
                   if(!qr.isSuccess()) return qr;
                }

                if(v_tryitem_ids.size()>0)
                {
                   ht.put("v_ids", v_tryitem_ids);
                   qr=this.automatakiszolg_vectorone(c, ht);
                }

           }catch(Exception e)
            {
                    sc.log(" error:",e);

                    qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
                    qr.setSuccess(false);
                    qr.setStatus("4");
            }

  return qr;
}


   /**
  * Automatic order fulfilment: creates a store issue document for the selected rows;
  * if no item could be issued (count==0) the document is dropped, otherwise it is finalized.
  */
 public QueryResponse automatakiszolg_vectorone(Connection c, Hashtable ht)
{
	QueryResponse qr=new QueryResponse();
        String par[]={"storeid","v_ids"};

        bl_sto_services stosrv=new bl_sto_services();

        new bl_ofiout_services();
        fuv_services fuvsrv=new fuv_services();

        Hashtable storemove_ht=new Hashtable();

        String id_mh=null;
        String storemove_searchname=null;
	int count=0;
try{
                if(par!=null)
		{
			for(int i=0;i<par.length;i++)
			{
				if(ht.get(par[i])==null||"".equals(ht.get(par[i]))||"NULL".equals(ht.get(par[i])))
				throw new Exception("empty_parameter "+par[i]);
			}
		}

                sc.log("automatakiszolg_vectorone v_ids="+ht.get("v_ids"));

		String lang = (String) ht.get("lang");

		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid((String) ht.get("session_sessionid"));

		Vector v_ids = (Vector) ht.get("v_ids");
	        String storeid=(String)ht.get("storeid");
                String storemovehead_md=null;

		if(v_ids.size()==0)  throw new Exception("msg_no_details");

                String row=null;String row_a[]=null;

            
                 Hashtable parht=new Hashtable();
                 parht.put("lang",ht.get("lang"));

                 parht.put("search_list", "'fuv_megrkiszolg_stocknotenough','fuv_megrkiszolg_noorderconnect','fuv_megrkiszolg_noorderinfuvterv','fuv_megrkiszolg_noorderiteminfuvterv'");
                 Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist( c, parht).get("langht");

                Hashtable storeht=new Hashtable();
                storeSessionParam(ht,storeht);
                storeht.put("id", storeid);
                qr=stosrv.sto_getdata_store(c,storeht);

                if(qr.isSuccess())
                {
                    String raktarbizjel=(String)((Hashtable)qr.getHt().get("dataht")).get("docchar");
                    sc.log("raktarbizjel="+raktarbizjel);
                    row=(String)v_ids.get(0);
                    row_a=row.split("_");
                   ht.put("partner_sid", String.valueOf(Long.parseLong(row_a[3])));

                 String partner_id=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) FROM {session_schema}.STK_P WHERE SID={partner_sid} AND IV=1",ht));

                 storemove_ht=new Hashtable();
                 storeSessionParam(ht,storemove_ht);
                 storemove_ht.put("sale_frm_certgenerate","1");

                 storemove_ht.put("storemove_frm_store_id",storeid);
                 storemove_ht.put("storemove_frm_store_sid",storeid);

                 storemove_ht.put("multihead_frm_type_id","2"); //kiadas
                 storemove_ht.put("storemove_frm_user_id",ht.get("session_userid"));
                 storemove_ht.put("storemove_frm_user_sid",ht.get("session_userid"));
                 storemove_ht.put("storemove_frm_userway_sid",ht.get("session_userid"));
                 storemove_ht.put("storemove_frm_userway_id",ht.get("session_userid"));
                 storemove_ht.put("multihead_frm_status_id","0"); // 0 - ideiglenes, 1 - veglegesitett

                 String sYear=DateTimeUtility.getCurYear(lang);
                 storemove_ht.put("multihead_frm_nr_year",sYear);
                 storemove_ht.put("multihead_frm_char",raktarbizjel);
                 storemove_ht.put("multihead_frm_number","");
                 storemove_ht.put("multihead_frm_numberdef","");

                 storemove_searchname=sYear+'/'+raktarbizjel.toLowerCase()+"//";
                 storemove_ht.put("search_name",storemove_searchname);

                 storemove_ht.put("storemove_frm_comp_address_sid",row_a[10]);
                 storemove_ht.put("storemove_frm_note","");

                 storemove_ht.put("name","");

                 storemove_ht.put("storemove_frm_comp_id",partner_id);
                 storemove_ht.put("storemove_frm_comp_sid",row_a[3]);

                 sc.log("storemove_ht" + storemove_ht);
                 
                qr=stosrv.new_storemove_sale(c, storemove_ht);
                 if(qr.isSuccess())
                 {
                     id_mh=(String)qr.getHt().get("newid");
                     sc.log("new_storemove_sale ht="+qr.getHt());

                     storemovehead_md=(String)qr.getHt().get("md");
                     
                     if(id_mh==null||id_mh.equals("")) throw new Exception("msg_storemovedata_not_found");
                 }else
                 {
                   return qr;
                 }

                }else
                {
                   throw new Exception("msg_dbop_failed");
                }

                

                
                Vector v_itemmsg=null;

                Vector<sto_stock_fulldata> v_stockdatas=null;
        	fuv_datahead head=null;
        	fuv_dataitem item=null;

                String mattername=null;

                    String msg="";


                for(int i=0;i<v_ids.size();i++)
                {
                    row=(String)v_ids.get(i);
                    sc.log("v_ids.get("+i+")="+row);
                    row_a=row.split("_");

                    ht.put("mattersid", String.valueOf(Long.parseLong(row_a[8])));
                        mattername=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattersid}",ht));

                        parht=new Hashtable();
                        storeSessionParam(ht,parht);
                        parht.put("funcname","sto2_gfsv");

                        parht.put("storeid", ht.get("storeid"));

                        parht.put("isedit", "0");
                        parht.put("ischeck", "1");
                        parht.put("mattersid", ht.get("mattersid"));
                        parht.put("packsid", (row_a[9].equals("0")?"NULL":row_a[9]));// packsid is zero so we cannot filter with that

                        qr=this.getfullstoredata_vector(c, parht);

                        if(qr.isSuccess())
                        {
                                v_stockdatas=(Vector)qr.getHt().get("v_stockdatas");

                                sc.log("v_stockdatas="+v_stockdatas);
                                
                                if(v_stockdatas!=null&&v_stockdatas.size()!=0)
                                {

                                    Hashtable fuvht=new Hashtable();
                                    storeSessionParam(ht,fuvht);

                                    fuvht.put("id", row_a[4]);//id_fuvh
                                    qr=fuvsrv.fuv_datahead_getdata(c,fuvht);
                                   if(qr.isSuccess())
                                    {
                                        head=(fuv_datahead)qr.getHt().get("data");
                                        if(head==null)
                                        {
                                          sc.log("fuv_datahead_getdata***ERROR********************** head=NULL");
                                          msg+=langht.get("fuv_megrkiszolg_noorderinfuvterv")+": "+mattername+"\n";
                                          continue;
                                        }

                                        fuvht.put("id", row_a[6]);//id_fuvt
                                        qr=fuvsrv.fuv_dataitem_getdata(c,fuvht);
                                       if(qr.isSuccess())
                                       {
                                            item=(fuv_dataitem)qr.getHt().get("data");
                                            if(item==null)
                                            {
                                                sc.log("fuv_dataitem_getdata***ERROR********************** item=NULL");
                                                msg+=langht.get("fuv_megrkiszolg_noorderiteminfuvterv")+": "+mattername+"\n";
                                                continue;
                                            }

                                            String info[]=new String[7];

                                            info[0]=item.db_netto_order; // ajanlott netto mennyiseg
                                            info[1]=item.brutto;

                                            info[2]=item.db_netto_pack; //csomagolasonkenti db
                                            info[4]=item.getSalePrice();
                                            info[5]=head.getCurrency();
                                            info[6]= item.db_note;//a tétel notja

                                            String fuvdataitem_id=item.db_id;
                                            v_itemmsg=new Vector();

                                            count+=fuvtools.automatakiszolg(c, ht, v_stockdatas, item.db_id_orderitem, id_mh,storemovehead_md, info,v_itemmsg,fuvdataitem_id,
                                            row_a[10], row_a[3], row_a[5], langht);

                                            for(int j=0;j<v_itemmsg.size();j++) msg+=(String)v_itemmsg.get(j)+"\n";
                                        }else
                                        {
                                            sc.log("fuv_dataitem_getdata***ERROR**********************"+qr.getMsg());
                                            msg+=langht.get("fuv_megrkiszolg_noorderiteminfuvterv")+": "+mattername+"\n";
                                        }
                                    }else
                                    {
                                        sc.log("fuv_datahead_getdata***ERROR**********************"+qr.getMsg());
                                        msg+=langht.get("fuv_megrkiszolg_noorderinfuvterv")+": "+mattername+"\n";
                                    }

                                }else
                                {
                                     sc.log("1. Egy\u00e1ltal\u00e1n nincs k\u00e9szlet ***ERROR**********************"+qr.getMsg());
                                     msg+=langht.get("fuv_megrkiszolg_stocknotenough")+": "+mattername+"\n";
                                }
                        }else
                        {
                             return qr;
                        }
                   }

                   ht.put("id_mh", id_mh);
                   
                   storemovehead_md=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT to_char(MD,'{timeformat}') AS md FROM {session_schema}.STO_MH WHERE ID={id_mh}",ht));

                  ht.put("multihead_frm_date",storemovehead_md);
                   
                   sc.log("count="+count);
                   
                   if(count==0)
                   {
                       ht.put("id",id_mh); 
                       drop_storemove_sale(c, ht);
                   }else
                   {
                       
                        storemove_ht.put("multihead_frm_status_id","1");
                        storemove_ht.put("search_name",storemove_searchname);
                        storemove_ht.put("id",id_mh);
                        storemove_ht.put("multihead_frm_date",storemovehead_md);

                        qr=stosrv.mod_storemove_sale(c,storemove_ht);
                       if(qr.isSuccess())
                        {
                            String docnumber=(String)qr.getHt().get("docnumber");
                            
                            String docnr_a[]=storemove_searchname.split("/");
                            ht.put("docnumber", docnr_a[0]+"/"+docnr_a[1]+"/"+docnumber+"/");
                            ht.put("storemove_headid", id_mh);
                            SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.FUV_CON SET NR_MH='{docnumber}' WHERE C1='{storemove_headid}'", ht));
                        }else
                         return qr;
                   }
                    
                   if(msg.length()>0) qr.addElement("msg",msg);

		}catch(Exception e)
		{
			sc.log("getfullstoredata_vector error:",e);

			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
}
	
	public QueryResponse getfullstoredata_vector(Connection c,Hashtable ht)
	{
		QueryResponse qr=new QueryResponse();
		String[] par={"storeid","mattersid","isedit","ischeck"};
		ResultSet rs=null;
		Vector v_stockdatas=new Vector();
		Vector v_matterdatas=new Vector();
		Vector v_qualdatas=null;
		sto_store_basedata storedata=null;
		
		//hiányzó szûrõk NULL-ra állítása
		if (ht.get("isedit")==null) ht.put("isedit", "NULL");
		if (ht.get("ischeck")==null) ht.put("ischeck", "NULL");
		
		try 
		{
			if (par!=null)
				for (int i = 0; i < par.length; i++) 
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter");
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			if (ht.get("storeid")==null || ht.get("storeid").toString().compareToIgnoreCase("NULL")==0) throw new Exception("empty_parameter");
			
			//adatok lekérdezése
			QueryResponse sqr=getstoredata(c,ht);
			if (sqr.getStatus().compareTo("0")!=0) throw new Exception("msg_storedata_not_found");
			if (sqr.getHt().get("storedata")==null) throw new Exception("msg_storedata_not_found");
			storedata=(sto_store_basedata)sqr.getHt().get("storedata");
			if (ht.get("mattersid")!=null && ht.get("mattersid").toString().compareToIgnoreCase("NULL")!=0)
			{
				QueryResponse mqr=bl_stkm_services.getmatterdata(c,ht);
				if (mqr.getStatus().compareTo("0")!=0) throw new Exception("msg_matterdata_not_found");
				if (mqr.getHt().get("matterdata")==null) throw new Exception("msg_matterdata_not_found");
				v_matterdatas.addElement(mqr.getHt().get("matterdata"));
				sc.log("v_matterdatas="+v_matterdatas);
			}
			
			//userek lekérdezése egyben
			Hashtable users_ht=new Hashtable();
			ResultSet rsu=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS NAME,FN AS person FROM {session_schema}.LAW_U A ORDER BY IV DESC",ht));
			if (rsu==null) throw new Exception("msg_userdata_not_found");
			while (rsu.next()) 
			{
				String id,s,person;
				id=rsu.getString("id");
				s=rsu.getString("name");
				person=rsu.getString("person");
				if (id==null || s==null || person==null) throw new Exception("msg_userdata_not_found");
					users_ht.put(id,s.trim().concat(" (").concat(person).concat(")"));
			}
			rsu.close();
			
			QueryResponse qqr=bl_quality_services.getquality_names(c,ht);
		    if(qqr.getStatus().compareTo("0")!=0) throw new Exception("msg_dbopfailed");
			if (qqr==null || qqr.getHt()==null || qqr.getHt().get("v_qualdatas")==null) throw new Exception("msg_dbopfailed");
			v_qualdatas=(Vector)qqr.getHt().get("v_qualdatas");
			
			//lekérdezzük a készlettételeket (alkérdésekkel)
			rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.mattersid,a.qualid,B.packsid,A.idc,CAST(A.net AS VARCHAR) AS net,CAST(A.bru AS VARCHAR) AS bru,CAST(A.ID AS VARCHAR) AS ID," +
					"A.typein,A.prsid,A.price,A.note,A.projid,A.occupnote,A.occupuserid,A.occupdate,A.lastmoddate,CAST(A.ID_IN AS VARCHAR) AS idin,B.packqualid,B.packidc," +
					"CAST(B.packnetto AS VARCHAR) AS packnetto,B.packtypein,B.packprsid,B.packprice,B.packnote,B.lastmoddate AS packlastmoddate,A.isedit,A.ischeck," +
					"CASE WHEN C.SPR IS NULL THEN '0' ELSE CAST(C.SPR AS VARCHAR) END AS saleprice,A.projitemid AS projitemid ," +
					"t1 AS store_t1,t2 AS store_t2,t3 AS store_t3,t4 AS store_t4,t5 AS store_t5,n1 AS store_n1,n2 AS store_n2,n3 AS store_n3,n4 AS store_n4,n5 AS store_n5," +
					"to_char(d1,'{dateformat}') AS store_d1,to_char(d2,'{dateformat}') as store_d2,to_char(d3,'{dateformat}') as store_d3,to_char(d4,'{dateformat}') as store_d4,to_char(d5,'{dateformat}') as store_d5 " +
					"FROM (SELECT ID_IN, CAST(A.SID_M AS VARCHAR) AS mattersid,CAST(A.QL_ID_REG AS VARCHAR) AS qualid,A.IDC AS IDC,A.net AS NET,A.bru,A.IE AS isedit,A.ICHK AS ischeck,ID AS ID,CAST(TY_IN AS VARCHAR) AS typein," +
					"CAST(PR_SID AS VARCHAR) AS prsid,CAST(PR AS VARCHAR) AS price, CMT AS note, CAST(ID_PRJ AS VARCHAR) AS projid,OCMT AS occupnote," +
					"CAST(ID_UO AS VARCHAR) AS occupuserid,to_char(OD,'{timeformat}') AS occupdate,to_char(MD,'{timeformat}') AS lastmoddate," +
					"CAST(ID_PRJI AS VARCHAR) AS projitemid," +
					"T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 " +
					" FROM {session_schema}.STO_ST A WHERE A.IPCK<>1 AND A.ID_S={storeid} AND A.SID_M={mattersid} AND ({isedit} IS NULL OR A.IE={isedit}) " +
					" AND ({ischeck} IS NULL OR A.ICHK={ischeck}) " +
					") A LEFT JOIN " +
					"(SELECT ID, CAST(SID_M AS VARCHAR) AS packsid,CAST(QL_ID_REG AS VARCHAR) AS packqualid,IDC AS packidc,NET AS packnetto,CAST(TY_IN AS VARCHAR) AS packtypein,CAST(PR_SID AS VARCHAR) AS packprsid," +
					"CAST(PR AS VARCHAR) AS packprice, CMT AS packnote,to_char(MD,'{timeformat}') AS lastmoddate  FROM {session_schema}.STO_ST B WHERE B.IPCK=1 AND B.ID_S={storeid}) B " +
					"ON A.ID_IN=B.ID " +
					"LEFT JOIN {session_schema}.STO_EST C ON A.ID=C.ID_ST "+
					"WHERE (({packsid} IS NULL AND B.packsid IS NULL) OR ({packsid} IS NOT NULL AND B.packsid='{packsid}'))" +
					"ORDER BY D1,A.IDC,A.lastmoddate", ht,false));
			while(rs.next())
			{
				//rekord beolvasása
				sto_stock_fulldata stockdata=new sto_stock_fulldata();
				stockdata.store=storedata;
				stockdata.matter=stk_matter_basedata.getDataFromSid(v_matterdatas,rs.getString("mattersid"));
				stockdata.quality=stm_qualitydata.getDataFromId(v_qualdatas,rs.getString("qualid"));
				stockdata.db_serialnumber=rs.getString("idc");
				stockdata.db_netto=rs.getString("net");
				stockdata.db_brutto=rs.getString("bru");
				stockdata.db_price=rs.getString("price");
				stockdata.db_id=rs.getString("id");
				stockdata.db_lastmoddate=rs.getString("lastmoddate");
				//beszerzési adatok beolvasába vonása
				Hashtable p_ht=new Hashtable();
				p_ht.putAll(ht);
				p_ht.put("prsid",rs.getString("prsid"));
				QueryResponse pcqr=bl_sto_purchase_services.getpurchasedata(c,p_ht);
				if(pcqr==null || pcqr.getStatus().compareTo("0")!=0 || pcqr.getHt()==null || pcqr.getHt().get("v_purchasedatas")==null) throw new Exception("msg_dbopfailed");
				stockdata.db_beszinfok=(Vector)pcqr.getHt().get("v_purchasedatas"); 
				
				//foglalás adatok beolvasása, ha létezik foglalás
				String occupid=rs.getString("projid");
				if (occupid!=null && occupid.trim().compareTo("")!=0 && occupid.trim().compareTo("-1")!=0 )
				{
					//megnézzük a foglalás típusát+nevét, stb
					stockdata.occup=new stm_occupdata();
					stockdata.occup.db_id=occupid;
					stockdata.occup.db_id_useroccup=rs.getString("occupuserid");
					stockdata.occup.db_date=rs.getString("occupdate");
					stockdata.occup.db_note=rs.getString("occupnote");
					stockdata.occup.db_id_item=rs.getString("projitemid");
					Hashtable o_ht=new Hashtable();
					o_ht.putAll(ht);
					o_ht.put("occupid",occupid);
					pcqr=bl_sto_occup_services.getoccupname(c,o_ht);
					if(pcqr==null || pcqr.getStatus().compareTo("0")!=0 || pcqr.getHt()==null || pcqr.getHt().get("name")==null) throw new Exception("msg_dbopfailed");
					stockdata.occup.name=pcqr.getHt().get("name").toString(); 
					stockdata.occup.type=pcqr.getHt().get("type").toString();
					stockdata.occup.typename=pcqr.getHt().get("typename").toString();
					if (stockdata.occup.db_id_useroccup!=null)
						stockdata.occup.useroccup=(String)users_ht.get(stockdata.occup.db_id_useroccup);
				}
				
				//csomag adatok beolvasása, ha a tétel ilyet tartalmaz--->jöhet az indata összeállítása
				if (rs.getString("packsid")!=null && rs.getString("packsid").compareTo("")!=0)
				{
					Hashtable pht=new Hashtable();
					pht.putAll(ht);
					pht.put("mattersid",rs.getString("packsid"));
					QueryResponse pqr=bl_stkm_services.getmatterdata(c,pht);
					if (pqr==null || pqr.getStatus().compareTo("0")!=0 || pqr.getHt()==null || pqr.getHt().get("matterdata")==null) throw new Exception("msg_dbopfailed");
					stockdata.indata=new sto_stock_fulldata();
					stockdata.indata.matter=(stk_matter_basedata)pqr.getHt().get("matterdata");
					stockdata.indata.quality=stm_qualitydata.getDataFromId(v_qualdatas,rs.getString("packqualid"));
					stockdata.indata.db_serialnumber=rs.getString("packidc");
					stockdata.indata.db_netto=rs.getString("packnetto");
					stockdata.indata.db_brutto=rs.getString("packnetto");
					stockdata.indata.db_type_in=Integer.parseInt(rs.getString("packtypein"));
					stockdata.indata.db_price=rs.getString("packprice");
					stockdata.indata.db_id=rs.getString("idin");
					stockdata.indata.db_lastmoddate=rs.getString("packlastmoddate");
					//beszerzési adatok beolvasába vonása
					if (p_ht!=null) p_ht.clear();p_ht.putAll(ht);p_ht.put("prsid",rs.getString("packprsid"));
					pcqr=bl_sto_purchase_services.getpurchasedata(c,p_ht);
					if(pcqr==null || pcqr.getStatus().compareTo("0")!=0 || pcqr.getHt()==null || pcqr.getHt().get("v_purchasedatas")==null) throw new Exception("msg_dbopfailed");
					stockdata.indata.db_beszinfok=(Vector)pcqr.getHt().get("v_purchasedatas"); 
				}
				
				stockdata.db_isedit=rs.getString("isedit");
				stockdata.db_ischeck=rs.getString("ischeck");
				stockdata.db_t1=(rs.getString("store_t1")==null) ? "" : rs.getString("store_t1");
				stockdata.db_t2=(rs.getString("store_t2")==null) ? "" : rs.getString("store_t2");
				stockdata.db_t3=(rs.getString("store_t3")==null) ? "" : rs.getString("store_t3");
				stockdata.db_t4=(rs.getString("store_t4")==null) ? "" : rs.getString("store_t4");
				stockdata.db_t5=(rs.getString("store_t5")==null) ? "" : rs.getString("store_t5");
				stockdata.db_n1=(rs.getString("store_n1")==null) ? "0" : rs.getString("store_n1");
				stockdata.db_n2=(rs.getString("store_n2")==null) ? "0" : rs.getString("store_n2");
				stockdata.db_n3=(rs.getString("store_n3")==null) ? "0" : rs.getString("store_n3");
				stockdata.db_n4=(rs.getString("store_n4")==null) ? "0" : rs.getString("store_n4");
				stockdata.db_n5=(rs.getString("store_n5")==null) ? "0" : rs.getString("store_n5");
				stockdata.db_d1=(rs.getString("store_d1")==null) ? "" : rs.getString("store_d1");
				stockdata.db_d2=(rs.getString("store_d2")==null) ? "" : rs.getString("store_d2");
				stockdata.db_d3=(rs.getString("store_d3")==null) ? "" : rs.getString("store_d3");
				stockdata.db_d4=(rs.getString("store_d4")==null) ? "" : rs.getString("store_d4");
				stockdata.db_d5=(rs.getString("store_d5")==null) ? "" : rs.getString("store_d5");
				sc.log("stockdata="+stockdata);
				v_stockdatas.addElement(stockdata);
			} 
			rs.close();
			qr.addElement("v_stockdatas", v_stockdatas);

		} catch (Exception e) 
		{
			sc.log("getfullstoredata_vector error:",e);
			qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	/* tárkészlet lekérdezõ fv
	 * tétel+minõség+azonosító+csomag szerint összesített nettó/bruttó mennyiségekkel
	 * */
	public static QueryResponse getstorestock(Connection c,Hashtable ht)
	{
		QueryResponse qr=new QueryResponse();
		String[] par={"storeid","mattersid","isedit","ischeck"};
		ResultSet rs=null;
		Vector v_stockdatas=new Vector();
		Vector v_matterdatas=new Vector();
		Vector v_qualdatas=null;
		sto_store_basedata storedata=null;
		
		//hiányzó szûrõk NULL-ra állítása
		if (ht.get("isedit")==null) ht.put("isedit", "NULL");
		if (ht.get("ischeck")==null) ht.put("ischeck", "NULL");
		
		try 
		{
			if (par!=null)
				for (int i = 0; i < par.length; i++) 
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter");
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			if (ht.get("storeid")==null || ht.get("storeid").toString().compareToIgnoreCase("NULL")==0) throw new Exception("empty_parameter");
			
			//adatok lekérdezése
			QueryResponse sqr=getstoredata(c,ht);
			if (sqr.getStatus().compareTo("0")!=0) throw new Exception("msg_storedata_not_found");
			if (sqr.getHt().get("storedata")==null) throw new Exception("msg_storedata_not_found");
			storedata=(sto_store_basedata)sqr.getHt().get("storedata");
			if (ht.get("mattersid")!=null && ht.get("mattersid").toString().compareToIgnoreCase("NULL")!=0)
			{
				QueryResponse mqr=bl_stkm_services.getmatterdata(c,ht);
				if (mqr.getStatus().compareTo("0")!=0) throw new Exception("msg_matterdata_not_found");
				if (mqr.getHt().get("matterdata")==null) throw new Exception("msg_matterdata_not_found");
				v_matterdatas.addElement(mqr.getHt().get("matterdata"));
			}
			
			QueryResponse qqr=bl_quality_services.getquality_names(c,ht);
		    if(qqr.getStatus().compareTo("0")!=0) throw new Exception("msg_dbopfailed");
			if (qqr==null || qqr.getHt()==null || qqr.getHt().get("v_qualdatas")==null) throw new Exception("msg_dbopfailed");
			v_qualdatas=(Vector)qqr.getHt().get("v_qualdatas");
			
		
			//STORE adatelemek nevû  SQL kifejezés elõállítása, mint +oszlop
			ht.put("store_extended_cols_with_langnames",bl_sto_services.get_extended_cols_with_langnames(c,ht));
					
			//lekérdezzük a tárgyakat(alkérdésekkel)
			rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.mattersid,a.qualid,A.idc,CAST(SUM(A.net) AS VARCHAR) AS net,CAST(SUM(A.bru) AS VARCHAR) AS bru,B.packsid,B.packqualid,B.packidc," +
					"CAST(SUM(B.packnetto) AS VARCHAR) AS packnetto,A.isedit,A.ischeck {store_extended_cols_with_langnames} FROM "+
					"(SELECT ID_IN, CAST(A.SID_M AS VARCHAR) AS mattersid,CAST(A.QL_ID_REG AS VARCHAR) AS qualid,A.IDC AS IDC,A.net AS NET,A.bru,A.IE AS isedit,A.ICHK AS ischeck " +
					" FROM {session_schema}.STO_ST A WHERE A.IPCK<>1 AND A.ID_S={storeid} AND ({mattersid} IS NULL OR A.SID_M={mattersid}) AND ({isedit} IS NULL OR A.IE={isedit}) " +
					" AND ({ischeck} IS NULL OR A.ICHK={ischeck}) " +
					") A LEFT JOIN " +
					"(SELECT ID, CAST(SID_M AS VARCHAR) AS packsid,CAST(QL_ID_REG AS VARCHAR) AS packqualid,IDC AS packidc,NET AS packnetto FROM {session_schema}.STO_ST B WHERE B.IPCK=1 AND B.ID_S={storeid}) B " +
					"ON A.ID_IN=B.ID " +
					"GROUP BY 1,2,3,6,7,8,10,11 "+
					"ORDER BY 1,3", ht));
			
			while(rs.next())
			{
				//rekord beolvasása
				sto_stock_basedata stockdata=new sto_stock_basedata();
				stockdata.store=storedata;
				stockdata.matter=stk_matter_basedata.getDataFromSid(v_matterdatas,rs.getString("mattersid"));
				stockdata.quality=stm_qualitydata.getDataFromId(v_qualdatas,rs.getString("qualid"));
				stockdata.db_serialnumber=rs.getString("idc");
				stockdata.db_netto=rs.getString("net");
				stockdata.db_brutto=rs.getString("bru");
				
				//csomag adatok beolvasása, ha a tétel ilyet tartalmaz
				if (rs.getString("packsid")!=null && rs.getString("packsid").compareTo("")!=0)
				{
					Hashtable pht=new Hashtable();
					pht.putAll(ht);
					pht.put("mattersid",rs.getString("packsid"));
					QueryResponse pqr=bl_stkm_services.getmatterdata(c,pht);
					if (pqr==null || pqr.getStatus().compareTo("0")!=0 || pqr.getHt()==null || pqr.getHt().get("matterdata")==null) throw new Exception("msg_dbopfailed");
					stockdata.pack=(stk_matter_basedata)pqr.getHt().get("matterdata");
					stockdata.pack_quality=stm_qualitydata.getDataFromId(v_qualdatas,rs.getString("packqualid"));
					stockdata.db_pack_serialnumber=rs.getString("packidc");
					stockdata.db_packnetto=rs.getString("packnetto");
				}
				stockdata.db_isedit=rs.getString("isedit");
				stockdata.db_ischeck=rs.getString("ischeck");
				
				v_stockdatas.addElement(stockdata);
			} 
			rs.close();
			qr.addElement("v_stockdatas", v_stockdatas);

		} catch (Exception e) 
		{
			sc.log("getstorestock error:",e);
			qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	public QueryResponse getstorestockfull(Connection c,Hashtable ht)
	{
		QueryResponse			qr=new QueryResponse();
		String[]				par={"storeid","mattersid","isedit","ischeck"};
		ResultSet				rs=null;
		sto_stock_fulldata		stockdata;
		Vector			v_stockdatas=new Vector();
		Vector			v_matterdatas=new Vector();
		Vector			v_qualdatas=null;
		sto_store_basedata		storedata = null;
		
		if (ht.get("isedit") == null)	ht.put("isedit","NULL");
		if (ht.get("ischeck") == null)	ht.put("ischeck","NULL");
		if(ht.get("packsid") == null || "".equals(ht.get("packsid")) || "-1".equals(ht.get("packsid")) || "0".equals(ht.get("packsid")))
		{
			ht.put("packsid","NULL");
		}
		
		try
		{
			if (par != null)
			{
				for (int i=0; i<par.length; i++)
				{
					if (ht.get(par[i]) == null)
					{
						throw new Exception("empty_parameter");
					}
				}
			}
			
			dbl_sqlexecute SQLE=new  dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			if(ht.get("storeid") == null || ht.get("storeid").toString().compareToIgnoreCase("NULL") == 0)
			{
				throw new Exception("empty_parameter");
			}
			
			QueryResponse			sqr=bl_sto2_services.getstoredata(c,ht);
			
			if(sqr.getStatus().compareTo("0") != 0)
			{
				throw new Exception("msg_storedata_not_found");
			}

			if(sqr.getHt().get("storedata") == null )
			{
				throw new Exception("msg_storedata_not_found");
			}

			storedata = (sto_store_basedata)sqr.getHt().get("storedata");

			if(ht.get("mattersid") != null && ht.get("mattersid").toString().compareToIgnoreCase("NULL") != 0)
			{
				QueryResponse			mqr=bl_stkm_services.getmatterdata(c,ht);
				
				if(mqr.getStatus().compareTo("0") != 0)
				{
					throw new Exception("msg_matterdata_not_found");
				}

				if(mqr.getHt().get("matterdata") == null )
				{
					throw new Exception("msg_matterdata_not_found");
				}

				v_matterdatas.addElement(mqr.getHt().get("matterdata"));
			}
			
			Hashtable users_ht = new Hashtable();

			ResultSet rsu=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS NAME,FN AS person"
					+ " FROM {session_schema}.LAW_U A ORDER BY IV DESC" ,ht));
	
			if(rsu == null)	{throw new Exception("msg_userdata_not_found");}
			
			while(rsu.next())
			{
				String id = rsu.getString("id");
				String s = rsu.getString("name");
				String person = rsu.getString("person");
				if(id != null && s != null && person != null){
					users_ht.put(id,s.trim().concat(" (").concat(person).concat(")"));
				}
				else{
					throw new Exception("msg_userdata_not_found");
				}
			}
			rsu.close();

			QueryResponse		qqr=bl_quality_services.getquality_names(c,ht);
			
			if(qqr.getStatus().compareTo("0") != 0)
			{
				throw new Exception("msg_dbopfailed");
			}
			if(qqr == null || qqr.getHt() == null || qqr.getHt().get("v_qualdatas") == null)
			{
				throw new Exception("msg_dbopfailed");
			}
			
			v_qualdatas=(Vector)qqr.getHt().get("v_qualdatas");
						
			rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "
					+ "A.mattersid,a.qualid,B.packsid,A.idc,CAST(A.net AS VARCHAR) AS net,CAST(A.bru AS VARCHAR) AS bru,CAST(A.ID AS VARCHAR) AS ID,A.typein,A.prsid,A.price,A.note,A.projid,A.occupnote,A.occupuserid,A.occupdate,"
					+ "A.lastmoddate,CAST(A.ID_IN AS VARCHAR) AS idin,B.packqualid,B.packidc,CAST(B.packnetto AS VARCHAR) AS packnetto,"
					+ "B.packtypein,B.packprsid,B.packprice,B.packnote,B.lastmoddate AS packlastmoddate,"
					+ "A.isedit,A.ischeck,CASE WHEN C.SPR IS NULL THEN '0' ELSE CAST(C.SPR AS VARCHAR) END AS saleprice,"
					+ "A.projitemid AS projitemid "
					+ ",t1 AS store_t1,t2 AS store_t2,t3 AS store_t3,t4 AS store_t4,t5 AS store_t5"
					+ ",n1 AS store_n1,n2 AS store_n2,n3 AS store_n3,n4 AS store_n4,n5 AS store_n5"
					+ ",to_char(d1,'{dateformat}') AS store_d1,to_char(d2,'{dateformat}') as store_d2,to_char(d3,'{dateformat}') as store_d3,to_char(d4,'{dateformat}') as store_d4,to_char(d5,'{dateformat}') as store_d5 "
					+ "FROM ("
					+ "SELECT ID_IN, CAST(A.SID_M AS VARCHAR) AS mattersid,CAST(A.QL_ID_REG AS VARCHAR) AS qualid,A.IDC AS IDC,A.net AS NET,A.bru,A.IE AS isedit,A.ICHK AS ischeck,"
					+ "ID AS ID,CAST(TY_IN AS VARCHAR) AS typein,CAST(PR_SID AS VARCHAR) AS prsid,CAST(PR AS VARCHAR) AS price, CMT AS note, CAST(ID_PRJ AS VARCHAR) AS projid,"
					+ "OCMT AS occupnote,CAST(ID_UO AS VARCHAR) AS occupuserid,to_char(OD,'{timeformat}') AS occupdate,to_char(MD,'{timeformat}') AS lastmoddate,"
					+ "CAST(ID_PRJI AS VARCHAR) AS projitemid,"
					+ "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
					+ " FROM {session_schema}.STO_ST A "
					+ "WHERE A.IPCK<>1 AND "
					+ "A.ID_S={storeid} AND "
					+ "({mattersid} IS NULL OR A.SID_M={mattersid}) AND "
					+ "({isedit} IS NULL OR A.IE={isedit}) " 
					+ " AND ({ischeck} IS NULL OR A.ICHK={ischeck}) "
					+ ") A "
					+ "LEFT JOIN "
					+ "(SELECT ID, CAST(SID_M AS VARCHAR) AS packsid,CAST(QL_ID_REG AS VARCHAR) AS packqualid,IDC AS packidc,NET AS packnetto,CAST(TY_IN AS VARCHAR) AS packtypein,"
					+ "CAST(PR_SID AS VARCHAR) AS packprsid,CAST(PR AS VARCHAR) AS packprice, CMT AS packnote,to_char(MD,'{timeformat}') AS lastmoddate "
					+ " FROM {session_schema}.STO_ST B "
					+ "WHERE B.IPCK=1 AND B.ID_S={storeid}) B "
					+ "ON A.ID_IN=B.ID "
					+ "LEFT JOIN {session_schema}.STO_EST C "
					+ " ON "
					+ " A.ID=C.ID_ST "
					+ "WHERE ({packsid} IS NULL OR ({packsid} IS NOT NULL AND B.packsid='{packsid}')) "
					+ " ORDER BY 1,3,/*26,*/5" ,ht,false));
						
			while(rs.next())
			{
				stockdata=new sto_stock_fulldata();
				stockdata.store = storedata;
				stockdata.matter=(stk_matter_basedata)stk_matter_basedata.getDataFromSid(v_matterdatas,rs.getString("mattersid"));
				stockdata.quality=(stm_qualitydata)stm_qualitydata.getDataFromId(v_qualdatas,rs.getString("qualid"));
				stockdata.db_serialnumber=rs.getString("idc");
				stockdata.db_netto=rs.getString("net");
				stockdata.db_brutto=rs.getString("bru");
				stockdata.db_price=rs.getString("price");
				stockdata.db_saleprice=rs.getString("saleprice");
				stockdata.db_id=rs.getString("id");
				stockdata.db_lastmoddate=rs.getString("lastmoddate");
		
				Hashtable p_ht = new Hashtable();
				p_ht.putAll(ht);
				p_ht.put("prsid" , rs.getString("prsid")==null?"0":rs.getString("prsid"));
				QueryResponse pcqr=bl_sto_purchase_services.getpurchasedata(c,p_ht);  
				
				if(pcqr == null || pcqr.getStatus().compareTo("0") != 0 || pcqr.getHt() == null || pcqr.getHt().get("v_purchasedatas") == null)
				{
					throw new Exception("msg_dbopfailed");
				}
				stockdata.db_beszinfok = (Vector)pcqr.getHt().get("v_purchasedatas");
				
				String occupid = rs.getString("projid");
				
				if(occupid != null && occupid.trim().compareTo("") != 0 && occupid.trim().compareTo("-1") != 0)
				{
					stockdata.occup=new stm_occupdata();
					stockdata.occup.db_id = occupid;
					stockdata.occup.db_id_useroccup = rs.getString("occupuserid");
					stockdata.occup.db_date = rs.getString("occupdate");
					stockdata.occup.db_note = rs.getString("occupnote");
					stockdata.occup.db_id_item = rs.getString("projitemid");
					Hashtable o_ht = new Hashtable();
					o_ht.putAll(ht);
					o_ht.put("occupid",occupid);
					
					pcqr = bl_sto_occup_services.getoccupname(c,o_ht);
					if(pcqr == null || pcqr.getStatus().compareTo("0") != 0 || pcqr.getHt() == null || pcqr.getHt().get("name") == null)
					{
						throw new Exception("msg_dbopfailed");
					}
					
					stockdata.occup.name = pcqr.getHt().get("name").toString();
					stockdata.occup.type = pcqr.getHt().get("type").toString();
					stockdata.occup.typename = pcqr.getHt().get("typename").toString();
					
					if(stockdata.occup.db_id_useroccup != null){
						stockdata.occup.useroccup = (String) users_ht.get(stockdata.occup.db_id_useroccup);
					}
				}
                       
				if(rs.getString("packsid") != null && rs.getString("packsid").compareTo("") != 0)
				{
					Hashtable pht = new Hashtable();
					pht.putAll(ht);
					pht.put("mattersid" , rs.getString("packsid")==null?"0":rs.getString("packsid"));
					QueryResponse pqr=bl_stkm_services.getmatterdata(c,pht);
					if(pqr == null || pqr.getStatus().compareTo("0") != 0 || pqr.getHt() == null || pqr.getHt().get("matterdata") == null)
					{
						throw new Exception("msg_dbopfailed");
					}
					
					stockdata.indata=new sto_stock_fulldata();
					stockdata.indata.matter=(stk_matter_basedata)pqr.getHt().get("matterdata");
					stockdata.indata.quality=(stm_qualitydata)stm_qualitydata.getDataFromId(v_qualdatas,rs.getString("packqualid"));
					stockdata.indata.db_serialnumber=rs.getString("packidc");
					stockdata.indata.db_netto=rs.getString("packnetto");
					stockdata.indata.db_brutto=rs.getString("packnetto");
					stockdata.indata.db_type_in=Integer.parseInt(rs.getString("packtypein"));
					stockdata.indata.db_price=rs.getString("packprice");
					stockdata.indata.db_id=rs.getString("idin");
					stockdata.indata.db_lastmoddate=rs.getString("packlastmoddate");
					
					if(p_ht != null)
					{
						p_ht.clear();
					}
					p_ht.putAll(ht);
					p_ht.put("prsid" , rs.getString("packprsid")==null?"0":rs.getString("packprsid"));
					pcqr=bl_sto_purchase_services.getpurchasedata(c,p_ht);  
					
					if(pcqr == null || pcqr.getStatus().compareTo("0") != 0 || pcqr.getHt() == null || pcqr.getHt().get("v_purchasedatas") == null)
					{
						throw new Exception("msg_dbopfailed");
					}
					
					stockdata.indata.db_beszinfok = (Vector)pcqr.getHt().get("v_purchasedatas");
				}
				stockdata.db_isedit = rs.getString("isedit");
				stockdata.db_ischeck = rs.getString("ischeck");
				
				stockdata.db_t1 = rs.getString("store_t1")==null?"":rs.getString("store_t1"); 
				stockdata.db_t2 = rs.getString("store_t2")==null?"":rs.getString("store_t2");
				stockdata.db_t3 = rs.getString("store_t3")==null?"":rs.getString("store_t3");
				stockdata.db_t4 = rs.getString("store_t4")==null?"":rs.getString("store_t4");
				stockdata.db_t5 = rs.getString("store_t5")==null?"":rs.getString("store_t5");
				stockdata.db_n1 = rs.getString("store_n1") ==null?"0":rs.getString("store_n1");
				stockdata.db_n2 = rs.getString("store_n2")==null?"0":rs.getString("store_n2");
				stockdata.db_n3 = rs.getString("store_n3")==null?"0":rs.getString("store_n3");
				stockdata.db_n4 = rs.getString("store_n4")==null?"0":rs.getString("store_n4");
				stockdata.db_n5 = rs.getString("store_n5")==null?"0":rs.getString("store_n5");
				stockdata.db_d1 = rs.getString("store_d1")==null?"":rs.getString("store_d1");
				stockdata.db_d2 = rs.getString("store_d2")==null?"":rs.getString("store_d2");
				stockdata.db_d3 = rs.getString("store_d3")==null?"":rs.getString("store_d3");
				stockdata.db_d4 = rs.getString("store_d4")==null?"":rs.getString("store_d4");
				stockdata.db_d5 = rs.getString("store_d5")==null?"":rs.getString("store_d5");
				
				v_stockdatas.addElement(stockdata);
			}

			rs.close();
			
			qr.addElement("v_stockdatas",v_stockdatas);
		}
		catch (Exception e)
		{
			sc.log("getstorestockfull error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		
		return qr;
	}

  public QueryResponse new_openst(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String[] par={"storeid","lastmoddate","details"};

    try {
      if (par!=null) {
        for (int i=0;i<par.length;i++) {
          if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
        }
      }
      if (prov_Servlet.sqldebug) sc.log("ht="+ht);
      Vector v_details = (Vector)ht.get("details");

      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      long ret=-1;

      // read required parameters
      String systemdate = (String)ht.get("lastmoddate");
      if (systemdate==null) { systemdate = new String("NOW()"); }

      // ----------------- INITIALIZE PARAMETERS -----------------

      // MH
      ht.put("systemdate",systemdate);
      ht.put("storemove_frm_store_id",ht.get("storeid") );
      ht.put("storemove_frm_comp_id","NULL" );
      ht.put("storemove_frm_comp_sid","NULL" );
      ht.put("comptype","3" );
      ht.put("multihead_frm_type_id","15" );
      ht.put("storemove_frm_user_id",ht.get("session_userid") );
      ht.put("storemove_frm_note","Generated from XML" );
      String year          = (String)ht.get("year");
      ht.put("multihead_frm_nr_year",year );
      String docchar       = (String)ht.get("storechar");
      ht.put("multihead_frm_char", docchar );

      // generate document number here...
      String lang          = (String)ht.get("lang");
      String docnumber     = bl_sto_services.getDocNumber(c,ht,lang,SQLE);
      ht.put("multihead_frm_number", docnumber );
      ht.put("multihead_frm_status_id","1" );
      String def           = "Opening stock";
      ht.put("multihead_frm_numberdef", def );
      ht.put("search_name", year+"/"+docchar.toLowerCase()+"/"+docnumber+"/openingstock" );
      ht.put("storemove_frm_userway_id","NULL" );
      ht.put("storemove_frm_ismovein","NULL" );
      ht.put("id_correct","NULL");
      if (ht.get("storemove_frm_comp_address_sid")==null) { ht.put("storemove_frm_comp_address_sid","NULL" ); }

      ret = SQLE.executeInsert(
	    		              	dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,"+
		                                  	         "ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) "+
		                                  	         "VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},"+
		                                      	     "{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,"+
		                                      	     "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}',"+
							     							 "'{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",ht));

      if (ret<0) throw new Exception("msg_dbopfailed");
      ht.put("multihead_frm_id",String.valueOf(ret));

      Vector v_newids = new Vector();
      for (int i=0;i<v_details.size();i++) {
		  c.setAutoCommit(false);
		  sto_stock_fulldata stockdata=(sto_stock_fulldata)v_details.get(i);
		  if (stockdata==null || stockdata.matter==null || stockdata.matter.matter_sid==null || stockdata.matter.matter_id==null
		  		|| stockdata.db_netto==null || stockdata.db_price==null ) {
			  throw new Exception("msg_empty_parameter");
		  }
		  String inid="NULL";
		  String instockid="NULL";

		  if (stockdata.indata!=null) {

			  // Check if input data exists for this stock item!!!

			  ht.put("multielem_frm_pack_id",stockdata.indata.matter.matter_id);
			  ht.put("multielem_frm_packqual_id","NULL");
			  ht.put("multielem_frm_packnetto",stockdata.indata.db_netto);
			  ht.put("multielem_frm_packidc",stockdata.indata.db_serialnumber==null ? "" : stockdata.indata.db_serialnumber);
			  ht.put("inid","NULL");
              ht.put("multielem_frm_packpr_sid","0");
			  ht.put("multielem_frm_note","Generated from XML");
			  ht.put("multielem_frm_packbrutto",stockdata.indata.db_netto!=null ? stockdata.indata.db_netto : "NULL");
			  ht.put("multielem_frm_pack_sid",stockdata.indata.matter.matter_sid);
			  ht.put("intype","1");
			  ht.put("multielem_frm_packprice",stockdata.indata.db_price==null ? "0.00" : stockdata.indata.db_price);
			  //Insert pack details
			  ht.put("pack_pr_sid",dbl_sqltxt.decoder("GEN_ID({session_schema}.S_STO_MI)",ht,false));
			  ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,"+
 		             	  "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR) "+
 		             	  "VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_pack_id},{multielem_frm_packqual_id},{multielem_frm_packnetto},"+
		                  "'{multielem_frm_packidc}',NULL,"+
		                  "{pack_pr_sid}"+
		                  ",'',null,"+
		                  "{session_userid},{session_userid},NULL,"+
		                  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
		                  "{multielem_frm_pack_sid},1,0,{multielem_frm_packprice})",ht));
			  if (ret<0) {
				  c.rollback();
			      continue;
			  }
			  inid=String.valueOf(ret);

			  ht.put("multihead_frm_store_id",ht.get("storeid"));
			  ht.put("inid","NULL");
			  ht.put("intype","1");
			  ht.put("iseditable","0");
			  ht.put("ischeck","1");

			  ht.put("multielem_frm_occupproj_id","NULL" );
			  ht.put("multielem_frm_onote","NULL");
			  ht.put("multielem_frm_occupdate","NULL");
			  ht.put("multielem_frm_occupuserid","NULL");

			  ht.put("t1",""); ht.put("t2",""); ht.put("t3",""); ht.put("t4",""); ht.put("t5","");
			  ht.put("n1","NULL"); ht.put("n2","NULL"); ht.put("n3","NULL"); ht.put("n4","NULL"); ht.put("n5","NULL");
			  ht.put("d1","NULL"); ht.put("d2","NULL"); ht.put("d3","NULL"); ht.put("d4","NULL"); ht.put("d5","NULL");
			  ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,"+
											"ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_PRJI) "+
											"VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_pack_sid},"+
											"{multielem_frm_packqual_id},"+
											"'{multielem_frm_packidc}',"+
											"{multielem_frm_packnetto},"+
											"{multielem_frm_packbrutto},"+
											"NULL,{intype},"+
											"{multielem_frm_packpr_sid},"+
											"{session_userid},{session_userid},"+
											"NULL,"+"to_timestamp('{systemdate}','{timeformat}'),"+
											"to_timestamp('{systemdate}','{timeformat}'),"+
											"NULL,1,{iseditable},{ischeck},"+
											"{multielem_frm_packprice},"+
											"NULL,"+
											"NULL,"+
											"1,NULL)",ht));

			  if (ret<0) {
				  c.rollback();
			      continue;
			  }
			  instockid=String.valueOf(ret);
		  }

		  ht.put("multielem_frm_m_id",stockdata.matter.matter_id);
		  ht.put("multielem_frm_quality_id",stockdata.quality==null || stockdata.quality.id_reg==null ? "NULL" : stockdata.quality.id_reg );
		  ht.put("multielem_frm_netto",stockdata.db_netto );
		  ht.put("multielem_frm_idc",stockdata.db_serialnumber==null ? "" : stockdata.db_serialnumber);
		  ht.put("inid",inid);
		  ht.put("multielem_frm_pr_sid",dbl_sqltxt.decoder("GEN_ID({session_schema}.S_STO_MI)",ht));
		  ht.put("multielem_frm_note","Generated from XML");
		  ht.put("multielem_frm_brutto", stockdata.db_brutto!=null ? stockdata.db_brutto : "NULL" );
		  ht.put("multielem_frm_m_sid",stockdata.matter.matter_sid);
		  ht.put("intype","0");
		  ht.put("multielem_frm_price",stockdata.db_price);
		  ht.put("multielem_frm_price_si",ht.get("currency"));
		  ht.put("t1",""); ht.put("t2",""); ht.put("t3",""); ht.put("t4",""); ht.put("t5","");
		  ht.put("n1","NULL"); ht.put("n2","NULL"); ht.put("n3","NULL"); ht.put("n4","NULL"); ht.put("n5","NULL");
		  ht.put("d1","NULL"); ht.put("d2","NULL"); ht.put("d3","NULL"); ht.put("d4","NULL"); ht.put("d5","NULL");

		  //Insert item
		  ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,"+
	             	  "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_m_id},"+
	             	  "{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}',{inid},"+
	                  "{multielem_frm_pr_sid},'{multielem_frm_note}',"+"{multielem_frm_brutto},"+
	                  "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
			          "{multielem_frm_m_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
			          "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",ht));

		  if (ret<0) {
		      c.rollback();
		  } else {
			  String multielem_frm_id = String.valueOf(ret);
			  ht.put("multielem_frm_pr_sid",String.valueOf(ret));
			  ht.put("multihead_frm_store_id",ht.get("storeid"));
			  ht.put("inid",instockid);
			  ht.put("intype","0");
			  ht.put("iseditable","0");
			  ht.put("ischeck","1");

			  ht.put("multielem_frm_occupproj_id","NULL" );

			  ht.put("multielem_frm_onote","NULL" );
			  ht.put("multielem_frm_occupdate","NULL" );
			  ht.put("multielem_frm_occupuserid","NULL" );

			  if (ht.get("projitemid")==null) { ht.put("projitemid","NULL"); }
			  ht.put("t1",""); ht.put("t2",""); ht.put("t3",""); ht.put("t4",""); ht.put("t5","");
			  ht.put("n1","NULL"); ht.put("n2","NULL"); ht.put("n3","NULL"); ht.put("n4","NULL"); ht.put("n5","NULL");
			  ht.put("d1","NULL"); ht.put("d2","NULL"); ht.put("d3","NULL"); ht.put("d4","NULL"); ht.put("d5","NULL");

			  if (ht.get("multielem_frm_occupdate")==null) { ht.put("multielem_frm_occupdate","NULL"); }
			  if (ht.get("multielem_frm_occupuserid")==null) { ht.put("multielem_frm_occupuserid","NULL"); }
			  if (ht.get("multielem_frm_occupproj_id")==null) { ht.put("multielem_frm_occupproj_id","NULL"); }
			  if (ht.get("multielem_frm_onote")==null)  { ht.put("multielem_frm_onote",""); };
			  if (ht.get("projitemid")==null)  { ht.put("projitemid","NULL"); }

			  ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,"+
			  "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
			  "VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_m_sid},"+
			  "{multielem_frm_quality_id},"+
			  "'{multielem_frm_idc}',"+
			  "{multielem_frm_netto},"+
			  "{multielem_frm_brutto},"+
			  "{inid},{intype},{multielem_frm_pr_sid},"+
			  "{session_userid},{session_userid},"+
			  "NULL,"+
			  "to_timestamp('{systemdate}','{timeformat}'),"+
			  "to_timestamp('{systemdate}','{timeformat}'),"+
			  "NULL,1,{iseditable},{ischeck},"+
			  "{multielem_frm_price},"+
			  "{multielem_frm_occupproj_id},CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN '{multielem_frm_onote}' ELSE NULL END,to_timestamp('{multielem_frm_occupdate}','{timeformat}'),/*CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN {multielem_frm_occupuserid} ELSE NULL END*/{multielem_frm_occupuserid},"+
              "'{multielem_frm_note}',0,{projitemid},"+
              "'{t1}','{t2}','{t3}','{t4}','{t5}',"+
              "{n1},{n2},{n3},{n4},{n5},"+
              "{d1},{d2},{d3},{d4},{d5}"+
              ")",ht,false));

			  if (ret<0) {
			      c.rollback();
			  } else {
			      v_newids.addElement(String.valueOf(ret));

			      // item attributes

			      // purchase price
			      String s= (String)ht.get("multielem_frm_price");
			      // set to remembering multielem_frm_id
			      ht.put("multielem_frm_id",multielem_frm_id);
				  if (s.trim().compareTo("")==0) { s="0"; } // no price entered .. -> 0
				  ht.put("charvalue",s);
				  ht.put("info",((String)ht.get("currency")).trim());
				  ht.put("paridc","PAR_MATTER_FLATERATE_PROP");
				  ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,"+
				     "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) SELECT GEN_ID({session_schema}.S_STO_PR_ATTR),"+
					 "{multihead_frm_id},IDVAL,'{charvalue}','',"+
				     "{session_userid},{session_userid},NULL,"+
					 "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
				     "{multielem_frm_pr_sid},{multielem_frm_id},0,'{info}' AS INF FROM {session_schema}.V_PARS WHERE IDC_PAR='{paridc}'",ht));

				  // purchase date
				  s= systemdate.substring(0,10);
				  s= (String)ht.get("multielem_frm_price");
				  if (s.trim().compareTo("")==0) { s="0"; } // no price entered .. -> 0
				  ht.put("charvalue",s);
				  ht.put("info","");
				  ht.put("paridc","PAR_MATTER_PURCHASEDATE_PROP");
				  ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,"+
						     "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) SELECT GEN_ID({session_schema}.S_STO_PR_ATTR),"+
							 "{multihead_frm_id},IDVAL,'{charvalue}','',"+
						     "{session_userid},{session_userid},NULL,"+
							 "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
						     "{multielem_frm_pr_sid},{multielem_frm_id},0,'{info}' AS INF FROM {session_schema}.V_PARS WHERE IDC_PAR='{paridc}'",ht));
				  c.commit();
			  }
		  }
      }
      qr.addElement("newids",v_newids);
      if (prov_Servlet.sqldebug) sc.log("after commit .. level 8");
    } catch (Exception e) {
      sc.log("new_openst error:",e);
      try { c.rollback(); } catch (Exception e1) { }
      qr.setJavaMsg( (e.getMessage() == null ? e.toString() : e.getMessage()) );
      qr.setSuccess(false);
      qr.setStatus("4");
      if (prov_Servlet.sqldebug) sc.log("in CATCH .. level 9");
    }
    return qr;
	}

  /**
   * Kiadó készlet mozgatása ügyfélnél.
   * @param c Connection
   * @param ht Hashtable
   *   v_stocks,multihead_frm_id,multihead_frm_date,connect
   * @return QueryResponse
   */
  public QueryResponse new_storemoveitem_sale(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    Hashtable out_ht = new Hashtable();
    String[] par = new String[] {
        "v_stocks","multihead_frm_id","multihead_frm_date"
    };
    String storemoveitem_id = null; //STO_MI.ID azonosító
    Vector out_msg = new Vector();
    String id = "";
    double sumvalue=0.0;
    double sumnet=0.0;
    double sumbru=0.0;
    double sumpacknet=0.0;
    double sumpackvalue=0.0;
    double chnettosum = 0.0;
    boolean ispack=false;
    try {
      if (par != null) {
        for (int i = 0; i < par.length; i++) {
          if (ht.get(par[i]) == null)
            throw new Exception("empty_parameter " + par[i]);
        }
        if (((String) ht.get("multihead_frm_id")).trim().compareTo("") == 0)
          throw new Exception("empty_parameter_multihead_frm_id");
        if (((String) ht.get("multihead_frm_id")).trim().compareTo("") == 0)
          throw new Exception("empty_parameter_multihead_frm_date");
        if ( ( (Vector) ht.get("v_stocks")).size() == 0)
          throw new Exception("empty_parameter_v_stocks");
      }
      Vector v_stocks = (Vector) ht.get("v_stocks");
      ofi_outconnectdocs condoc = (ofi_outconnectdocs) ht.get("connect");
      bl_sto2_services.sc.log("new_storemoveitem_sale condoc=" + condoc);
      c.setAutoCommit(false);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid( (String) ht.get("session_sessionid"));
//fejléc validálása
      String systemdate = DateTimeUtility.getSysTime( (String) ht.get("lang"));
      if (systemdate == null)
        systemdate = new String("NOW()");
      ht.put("systemdate", systemdate);
      String readymsg ;
      if (ht.get("ismod")==null) readymsg = "newitem_denied_ready";
      else readymsg = "mod_denied_is_ready";
      String s = (String) ht.get("multihead_frm_id");
      if (s.compareTo("-1") == 0) {
        throw new Exception("msg_no_selected");
      } else {
//megváltozott?
        int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID = {multihead_frm_id}", ht));
        if (iret <= 0) throw new Exception("msg_data_changed_sale");
//készre jelentett?
        Hashtable tmp_ht = new Hashtable();
        storeSessionParam(ht,tmp_ht);
        tmp_ht.put("id",ht.get("multihead_frm_id"));
        out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID_S AS VARCHAR) AS storemove_frm_store_id,CAST(IR AS VARCHAR) AS multihead_frm_status_id,CAST(SID_CO AS VARCHAR) AS sid_co,CAST(ID_CO AS VARCHAR) AS id_co FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}", tmp_ht));
        if (out_ht==null) throw new Exception("headid_not_found");
        String isfinally = (String) out_ht.get("multihead_frm_status_id");
        String storeid   = (String) out_ht.get("storemove_frm_store_id");
        String partnerid = (String) out_ht.get("id_co");
        String partnersid = (String) out_ht.get("sid_co");
        if ( (isfinally).compareTo("1") == 0) {
          throw new Exception(readymsg);
        }
        sto_stock_fulldata stockdata = (sto_stock_fulldata) v_stocks.get(0);
        ht.put("multielem_frm_m_id", stockdata.matter.matter_id);
        ht.put("multielem_frm_m_sid", stockdata.matter.matter_sid);
        String[] in_storemove_frm_outnets = (String[]) ht.get("storemove_frm_outnets");
        String[] in_storemove_frm_outpacknets = (String[]) ht.get("storemove_frm_outpacknets");
        for (int i=0;i<v_stocks.size();i++){
          stockdata = (sto_stock_fulldata) v_stocks.get(i);
          if (stockdata == null || stockdata.matter == null) {
            throw new Exception("msg_empty_parameter");
          }
//inputdata
          String in_storemove_frm_outnet = stockdata.inputdata[0];
          String in_storemove_frm_outpacknet = stockdata.inputdata[2];
          if (in_storemove_frm_outnet == null || in_storemove_frm_outnet.compareToIgnoreCase("null") == 0) {
            throw new Exception("msg_empty_parameter");
          }
          else
          {
            double outnet = (new Double(in_storemove_frm_outnet));
            double outbru;
            String in_storemove_frm_outbru = stockdata.inputdata[1];
            if ( in_storemove_frm_outbru == null) {
              throw new Exception("msg_empty_parameter");
            } else outbru = (new Double(in_storemove_frm_outbru));
            ispack = stockdata.indata!=null;
            double outpacknet;
            if (in_storemove_frm_outpacknet  == null|| in_storemove_frm_outpacknet.compareToIgnoreCase("null") == 0) {
              outpacknet = 0.0;
            }
            else
            {
              outpacknet = (new Double(in_storemove_frm_outpacknet));
            }
//státusz ellenőrzése
            if (stockdata.db_isedit.compareTo("0") != 0) {
              out_msg.addElement("msg_moveout_denied_isedit"); //-- nem szabad kiadni
            }
            else
            {
              if (outnet <= 0) {
                out_msg.addElement("msg_moveout_denied_netisnot"); //moveout_denied_netisnot -- nem szabad kiadni
              }
              else //csomag esetén
              if (ispack && stockdata.indata!=null && stockdata.indata.db_netto.compareTo("NULL") == 0 &&  outpacknet!=0.0 )
                {
                  out_msg.addElement("msg_moveout_denied_notpack_isnet"); //nem szabad kiadni -- csomag nem lehet 0 netto
                }
              else {
//kivételezéshez tartozó paraméterek
                ht.put("multielem_frm_packsid", (stockdata==null || stockdata.indata==null || stockdata.indata.matter==null || stockdata.indata.matter.matter_sid==null)?"NULL":stockdata.indata.matter.matter_sid);
                ht.put("multielem_frm_quality", (stockdata.quality==null || stockdata.quality.id_reg==null)?"NULL":stockdata.quality.id_reg);
                ht.put("multielem_frm_occupproj", (stockdata.occup==null || stockdata.occup.db_id==null)?"NULL":stockdata.occup.db_id);
                ht.put("multielem_frm_price", (stockdata.db_price==null)?"0.0":stockdata.db_price);
                ht.put("multielem_frm_packprice", (stockdata.indata==null || stockdata.indata.db_price==null)?"0.0":stockdata.indata.db_price);
                ht.put("multielem_frm_idc", (stockdata.db_serialnumber==null)?"":stockdata.db_serialnumber);
                ht.put("multielem_frm_packidc", (stockdata==null||stockdata.indata==null||stockdata.indata.db_serialnumber==null)?"":stockdata.indata.db_serialnumber);
                ht.put("multielem_frm_packquality", (stockdata.indata==null || stockdata.indata.quality==null || stockdata.indata.quality.id_reg==null)?"NULL":stockdata.indata.quality.id_reg);
                ht.put("multielem_frm_ischeck", (stockdata.db_ischeck==null)?"0":stockdata.db_ischeck);
                ht.put("matter_id", (stockdata.matter==null || stockdata.matter.matter_id==null)?"NULL":stockdata.matter.matter_id);
                ht.put("matter_sid", (stockdata.matter==null || stockdata.matter.matter_sid==null)?"NULL":stockdata.matter.matter_sid);
                ht.put("multielem_frm_note", (stockdata.note==null)?"":stockdata.note);
                ht.put("t1", (stockdata.db_t1==null)?"NULL":stockdata.db_t1);
                ht.put("t2", (stockdata.db_t2==null)?"NULL":stockdata.db_t2);
                ht.put("t3", (stockdata.db_t3==null)?"NULL":stockdata.db_t3);
                ht.put("t4", (stockdata.db_t4==null)?"NULL":stockdata.db_t4);
                ht.put("t5", (stockdata.db_t5==null)?"NULL":stockdata.db_t5);
                ht.put("n1", (stockdata.db_n1==null)?"NULL":stockdata.db_n1);
                ht.put("n2", (stockdata.db_n2==null)?"NULL":stockdata.db_n2);
                ht.put("n3", (stockdata.db_n3==null)?"NULL":stockdata.db_n3);
                ht.put("n4", (stockdata.db_n4==null)?"NULL":stockdata.db_n4);
                ht.put("n5", (stockdata.db_n5==null)?"NULL":stockdata.db_n5);
                ht.put("d1", (stockdata.db_d1!=null && stockdata.db_d1.compareTo("")!=0)?("to_timestamp('"+stockdata.db_d1+"','YYYY.MM.DD')"):("NULL"));
                ht.put("d2", (stockdata.db_d2!=null && stockdata.db_d2.compareTo("")!=0)?("to_timestamp('"+stockdata.db_d2+"','YYYY.MM.DD')"):("NULL"));
                ht.put("d3", (stockdata.db_d3!=null && stockdata.db_d3.compareTo("")!=0)?("to_timestamp('"+stockdata.db_d3+"','YYYY.MM.DD')"):("NULL"));
                ht.put("d4", (stockdata.db_d4!=null && stockdata.db_d4.compareTo("")!=0)?("to_timestamp('"+stockdata.db_d4+"','YYYY.MM.DD')"):("NULL"));
                ht.put("d5", (stockdata.db_d5!=null && stockdata.db_d5.compareTo("")!=0)?("to_timestamp('"+stockdata.db_d5+"','YYYY.MM.DD')"):("NULL"));
                id  = stockdata.db_id;
                double net = (new Double(stockdata.db_netto));
                double bru = (new Double( (stockdata.db_brutto == null) ? ("0.0") : (stockdata.db_brutto)));
                ht.put("id", id);
                double price = (stockdata.db_price!=null && stockdata.db_price.trim().compareTo("")!=0)?(new Double(stockdata.db_price)):0;
                String pr_sid = (stockdata.db_beszinfok!=null && stockdata.db_beszinfok.size()!=0 && ((stm_purchasedata)stockdata.db_beszinfok.get(0)).db_prsid!=null)?(((stm_purchasedata)stockdata.db_beszinfok.get(0)).db_prsid):("NULL");
                String brutto = (stockdata.db_brutto!=null && stockdata.db_brutto.trim().compareTo("")!=0)?(stockdata.db_brutto):("0.0");
                if (brutto == null) brutto = "NULL";
                if (ispack) {
                  String packid = stockdata.indata.db_id;
                  double packnet = (stockdata.indata!=null && stockdata.indata.db_netto!=null)?(new Double(stockdata.indata.db_netto)):0.0;
//kivétel
                  price = (stockdata.db_price==null)?0.0:(new Double(stockdata.db_price));
                  double packprice = (stockdata.indata!=null && stockdata.indata.db_price!=null)?(new Double(stockdata.indata.db_price)):0;
                  pr_sid = (stockdata.db_beszinfok!=null && stockdata.db_beszinfok.size()!=0 && (stm_purchasedata)stockdata.db_beszinfok.get(0)!=null)?(((stm_purchasedata)stockdata.db_beszinfok.get(0)).db_prsid):("NULL");
                  String pack_pr_sid = (stockdata.indata.db_beszinfok!=null && stockdata.indata.db_beszinfok.size()!=0 && (stm_purchasedata)stockdata.indata.db_beszinfok.get(0)!=null)?(((stm_purchasedata)stockdata.indata.db_beszinfok.get(0)).db_prsid):("NULL");
                  brutto = (stockdata.db_brutto==null)?"0.0":stockdata.db_brutto;
                  ht.put("multielem_frm_pr_sid",pr_sid);
                  ht.put("multielem_frm_pack_pr_sid",pack_pr_sid);
                  if (brutto == null) brutto = "NULL";
                  ht.put("multielem_frm_brutto", brutto);
                  ht.put("intype","0"); //*****típust hogy állítjuk be
                  ht.put("packid",packid);
                  String str = bl_sto_services.getmatterid(SQLE,ht,"multielem_frm_packsid"); //ezt paraméterben kell hogy hozzá adjuk
                  if (str==null){out_msg.addElement("msg_packmatter_id_missing");continue;}
                  ht.put("multielem_frm_packid",str);
//kivezetés a tervezett ívóból
                  if (net<=outnet) {
                    iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=-1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}", ht));
                    if (iret < 0) throw new Exception("msg_dbop_failed");
//mozgás beírása
//NET,BRU és ID_IN
                    ht.put("multielem_frm_packnetto", String.valueOf(packnet));
                    long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_packid},{multielem_frm_packquality},-1*{multielem_frm_packnetto},'{multielem_frm_packidc}',NULL,{multielem_frm_pack_pr_sid},'',NULL,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_packsid},1,0,{multielem_frm_packprice})", ht));
                    if (ret == -1) throw new Exception("msg_dbop_failed_item");
                    String storemoveitem_inid = String.valueOf(ret);
                    ht.put("inid", storemoveitem_inid);
//STO_EST beillesztése
                    storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("systemdate", systemdate);
                    tmp_ht.put("multielem_frm_id", storemoveitem_inid);
                    tmp_ht.put("multihead_frm_id", ht.get("multihead_frm_id"));
                    tmp_ht.put("stockid", packid);
                    tmp_ht.put("lang", (String) ht.get("lang"));
                    tmp_ht.put("session_userid", ht.get("session_userid"));
                    tmp_ht.put("saleprice",
                               (stockdata.inputdata[4] != null &&
                                stockdata.inputdata[4].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[4]) : ("NULL"));
                    tmp_ht.put("saleprice_cur",
                               (stockdata.inputdata[5] != null &&
                                stockdata.inputdata[5].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[5]) : (""));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder(
                                "INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,SPR,SCUR,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{saleprice},'{saleprice_cur}',1)",
                                tmp_ht));
                    if (ret == -1)
                      throw new Exception("msg_dbop_failed_stock");
//NET,BRU és ID_IN
                    ht.put("outnet", String.valueOf(net));
                    ht.put("outbru", String.valueOf(bru));
                    iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=-1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}", ht));
                    if (iret < 0) throw new Exception("msg_dbop_failed");
//mozgás beírása
                    ht.put("multielem_frm_netto", String.valueOf(net));
                    ht.put("multielem_frm_brutto", String.valueOf(bru));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})", ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_item");
                    storemoveitem_id = String.valueOf(ret);
                    String.valueOf(ret);
//STO_EST beillesztése
                    storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("systemdate", systemdate);
                    tmp_ht.put("multielem_frm_id", storemoveitem_id);
                    tmp_ht.put("multihead_frm_id", ht.get("multihead_frm_id"));
                    tmp_ht.put("stockid", id);
                    tmp_ht.put("lang", (String) ht.get("lang"));
                    tmp_ht.put("session_userid", ht.get("session_userid"));
                    tmp_ht.put("saleprice",
                               (stockdata.inputdata[4] != null &&
                                stockdata.inputdata[4].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[4]) : ("NULL"));
                    tmp_ht.put("saleprice_cur",
                               (stockdata.inputdata[5] != null &&
                                stockdata.inputdata[5].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[5]) : (""));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,SPR,SCUR,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{saleprice},'{saleprice_cur}',1)", tmp_ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_stock");
                    chnettosum += net;
//csatolás beírása
                    condoc = newofiout(ht,storemoveitem_id, stockdata,partnerid,partnersid,c,condoc);
                    sumvalue += price * net;
                    sumpackvalue += packprice * packnet;
                    sumnet += net;
                    sumbru += bru;
                    sumpacknet += packnet;
                    outnet -= net;
                    outbru -= bru;
                    outpacknet -= packnet;
                    if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("in FOR .. level 5");
                  } else
                  {
//sok apró tekercs van - csomag kezelése
                    ht.put("outnet", (new Double(outnet)).toString());
                    ht.put("outbru", (new Double(outbru)).toString());
                    if (packnet<outpacknet) {
                      out_msg.addElement("msg_moveout_packnet_isnot_enough");  // nincs elég csomagnyi kiszálható
                      continue;
                    }
                    ht.put("outpacknet", (new Double(outpacknet)).toString());
                    iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{outnet},BRU=BRU-{outbru}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}", ht));
                    if (iret < 0)
                      throw new Exception("msg_dbop_failed");
                    iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{outpacknet},BRU=NET-{outpacknet}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}", ht));
                    if (iret < 0)
                      throw new Exception("msg_dbop_failed");
                    long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outpacknet},{outpacknet},ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,NULL,NULL,NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={packid}", ht));
                    if (ret == -1) throw new Exception("msg_dbop_failed");
                    String newpack_id = String.valueOf(ret);
                    ht.put("newpack_id", newpack_id);
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outnet},{outbru},{newpack_id},TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}", ht));
                    if (ret == -1) throw new Exception("msg_dbop_failed");
                    id = String.valueOf(ret);
//mozgás beírása
                    //netto
                    ht.put("multielem_frm_packnetto", String.valueOf(outpacknet));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_packid},{multielem_frm_packquality},-1*{multielem_frm_packnetto},'{multielem_frm_packidc}',NULL,{multielem_frm_pack_pr_sid},'',NULL,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_packsid},1,0,{multielem_frm_packprice})", ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_item");
                    String storemoveitem_inid = String.valueOf(ret);
                    ht.put("inid", storemoveitem_inid);
//STO_EST beillesztése
                    storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("systemdate", systemdate);
                    tmp_ht.put("multielem_frm_id", storemoveitem_inid);
                    tmp_ht.put("multihead_frm_id", ht.get("multihead_frm_id"));
                    tmp_ht.put("stockid", newpack_id);
                    tmp_ht.put("lang", (String) ht.get("lang"));
                    tmp_ht.put("session_userid", ht.get("session_userid"));
                    tmp_ht.put("saleprice",
                               (stockdata.inputdata[4] != null &&
                                stockdata.inputdata[4].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[4]) : ("NULL"));
                    tmp_ht.put("saleprice_cur",
                               (stockdata.inputdata[5] != null &&
                                stockdata.inputdata[5].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[5]) : (""));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder(
                                "INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,SPR,SCUR,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{saleprice},'{saleprice_cur}',1)",
                                tmp_ht));
                    if (ret == -1)
                      throw new Exception("msg_dbop_failed_stock");
                    ht.put("multielem_frm_netto", String.valueOf(outnet));
                    ht.put("multielem_frm_brutto", String.valueOf(outbru));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})", ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_item");
                    storemoveitem_id = String.valueOf(ret);
                    String.valueOf(ret);
//STO_EST beillesztése
                    storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("systemdate", systemdate);
                    tmp_ht.put("multielem_frm_id", storemoveitem_id);
                    tmp_ht.put("multihead_frm_id", ht.get("multihead_frm_id"));
                    tmp_ht.put("stockid", id);
                    tmp_ht.put("lang", (String) ht.get("lang"));
                    tmp_ht.put("session_userid", ht.get("session_userid"));
                    tmp_ht.put("saleprice",
                               (stockdata.inputdata[4] != null &&
                                stockdata.inputdata[4].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[4]) : ("NULL"));
                    tmp_ht.put("saleprice_cur",
                               (stockdata.inputdata[5] != null &&
                                stockdata.inputdata[5].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[5]) : (""));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,SPR,SCUR,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{saleprice},'{saleprice_cur}',1)", tmp_ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_stock");
                    chnettosum += net;
//csatolás beírása
                    condoc = newofiout(ht,storemoveitem_id, stockdata,partnerid,partnersid,c,condoc);
                    sumvalue += price * net;
                    sumpackvalue += packprice * packnet;
                    sumnet += net;
                    sumbru += bru;
                    sumpacknet += packnet;
                    outnet -= net;
                    outbru -= bru;
                    outpacknet -= packnet;
                    if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("in FOR .. level 5.");
                  }
                }
                else
                {
                  ht.put("multielem_frm_pr_sid",pr_sid);
                  ht.put("multielem_frm_brutto", brutto);
                  ht.put("inid","NULL");
                  ht.put("intype","NULL");
                  ht.put("packid","NULL");
                  if (net<=outnet) {
                    iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=-1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}", ht));
                    if (iret < 0) throw new Exception("msg_dbop_failed");
//mozgás beírása
//NET,BRU és ID_IN
                    ht.put("multielem_frm_netto", String.valueOf(net));
                    ht.put("multielem_frm_brutto", String.valueOf(bru));
                    long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})", ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_item");
                    storemoveitem_id = String.valueOf(ret);
                    String.valueOf(ret);
//STO_EST beillesztése
                    storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("systemdate", systemdate);
                    tmp_ht.put("multielem_frm_id", storemoveitem_id);
                    tmp_ht.put("multihead_frm_id", ht.get("multihead_frm_id"));
                    tmp_ht.put("stockid", id);
                    tmp_ht.put("lang", (String) ht.get("lang"));
                    tmp_ht.put("session_userid", ht.get("session_userid"));
                    tmp_ht.put("saleprice",
                               (stockdata.inputdata[4] != null &&
                                stockdata.inputdata[4].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[4]) : ("NULL"));
                    tmp_ht.put("saleprice_cur",
                               (stockdata.inputdata[5] != null &&
                                stockdata.inputdata[5].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[5]) : (""));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,SPR,SCUR,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{saleprice},'{saleprice_cur}',1)", tmp_ht));
                    if (ret == -1) throw new Exception("msg_dbop_failed_stock");
                    chnettosum += net;
//csatolás beírása
                    condoc = newofiout(ht,storemoveitem_id, stockdata,partnerid,partnersid,c,condoc);
                    sumvalue += price * net;
                    sumnet += net;
                    sumbru += bru;
                    outnet -= net;
                    outbru -= bru;
                  } else
                  {
//sok apró tekercs van - csomag kezelése
                    ht.put("outnet", (new Double(outnet)).toString());
                    ht.put("outbru", (new Double(outbru)).toString());
                    iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{outnet},BRU=BRU-{outbru}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}", ht));
                    if (iret < 0)  throw new Exception("msg_dbop_failed");
                    long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outnet},{outbru},ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}", ht));

                    if (ret == -1)
                      throw new Exception("msg_dbop_failed");
                    id = String.valueOf(ret);
//mozgás beírása
//NET,BRU és ID_IN
                    ht.put("multielem_frm_netto", String.valueOf(outnet));
                    ht.put("multielem_frm_brutto", String.valueOf(outbru));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})", ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_item");
                    storemoveitem_id = String.valueOf(ret);
                    String.valueOf(ret);
//STO_EST beillesztése
                    storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("systemdate", systemdate);
                    tmp_ht.put("multielem_frm_id", storemoveitem_id);
                    tmp_ht.put("multihead_frm_id", ht.get("multihead_frm_id"));
                    tmp_ht.put("stockid", id);
                    tmp_ht.put("lang", (String) ht.get("lang"));
                    tmp_ht.put("session_userid", ht.get("session_userid"));
                    tmp_ht.put("saleprice",
                               (stockdata.inputdata[4] != null &&
                                stockdata.inputdata[4].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[4]) : ("NULL"));
                    tmp_ht.put("saleprice_cur",
                               (stockdata.inputdata[5] != null &&
                                stockdata.inputdata[5].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[5]) : (""));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,SPR,SCUR,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{saleprice},'{saleprice_cur}',1)", tmp_ht,false));
                    if (ret == -1)  throw new Exception("msg_dbop_failed_stock");
                    chnettosum += outnet;
//csatolás beírása
                    condoc = newofiout(ht,storemoveitem_id, stockdata,partnerid,partnersid,c,condoc);
                    sumvalue += price * outnet;
                    sumnet += outnet;
                    sumbru += outbru;
                    outnet = 0.0;
                    outbru = 0.0;
                  }
                  if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("in FOR .. level 5..");
                }
                if (outnet > 0.0) {
                  out_msg.addElement("msg_storeout_not_enough_net");
                }
                if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("in FOR .. level 6");
              }
            }
          }
        }
        if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("after FOR .. level 7");
        out_ht.put("store_apr", (new Double(sumvalue/sumnet)).toString());
        out_ht.put("store_net", (new Double(sumnet)).toString());
        out_ht.put("store_packnet", (new Double(sumpacknet)).toString());
        qr.addElement("dataht", out_ht);
        bl_sto2_services.sc.log("dataht=" + out_ht);
        qr.addElement("newid", (storemoveitem_id == null) ? ("NULL") :
                      storemoveitem_id);
        qr.addElement("multihead_frm_date", systemdate);
        qr.addElement("v_msg", out_msg);
        qr.addElement("netto", String.valueOf(chnettosum));
        c.commit();
        if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("after commit .. level 8");
      } //else
    } catch (Exception e) {
      bl_sto2_services.sc.log("new_storemoveitem_sale error:", e);
      try {
        c.rollback();
      } catch (Exception e1) {}
      qr.setJavaMsg((e.getMessage() == null) ? (e.toString()) : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("in CATCH .. level 9");
    }
    return qr;
  }    

	/**
	 * Creates one outgoing connected-document record for a store move item and returns condoc with
	 * connect_id set, or null when the service returns "-1" or an empty id.
	 */
	private ofi_outconnectdocs newofiout(Hashtable ht,String storemoveitem_id,sto_stock_fulldata stockdata,
			String partnerid,String partnersid,Connection c, ofi_outconnectdocs condoc) throws Exception
	{
		sc.log("newofiout");
		Hashtable ofiht=new Hashtable();
		// Without a condoc, matter and partner data come from stockdata and the ids; with one,
		// only the head numbering fields are read from the stored head, and the caller's matter
		// and partner data are kept.
		if(condoc==null)
		{
			condoc=new ofi_outconnectdocs();
			condoc.storemove=new ofi_outstoremovedata();
			condoc.storemove.headdata=new stm_storemove_head();
			condoc.storemove.itemdata=new stm_storemove_item();
			condoc.storemove.headdata.id=(String)ht.get("multihead_frm_id");		
			condoc.storemove.itemdata.id=storemoveitem_id;		
			condoc.storemove.itemdata.db_netto=(String)ht.get("multielem_frm_netto");
			condoc.netto=(String)ht.get("multielem_frm_netto");
			condoc.matterdata=new ofi_matterdata();
			condoc.matterdata.matter_id=stockdata.matter.matter_id;
			condoc.matterdata.matter_sid=stockdata.matter.matter_sid;
			condoc.matterdata.mattername=stockdata.matter.mattername;
			condoc.partnerdata=new ofi_partnerdata();
			condoc.partnerdata.partner_id=partnerid;
			condoc.partnerdata.partner_sid=partnersid;
		}
		else
		{
			// get store move head fields
			bl_sto_services stosrv=new bl_sto_services();
			QueryResponse qr;        
			Hashtable mhht=new Hashtable();
			this.storeSessionParam(ht,mhht);
			mhht.put("id",ht.get("multihead_frm_id"));        
			qr=stosrv.getstoremovehead(c,mhht);        
			String nr_year="";
			String nr_char="";
			String number="";
			// If the head lookup fails, the three numbering fields stay empty strings instead of
			// aborting.
			try{
				nr_year=(String)qr.getHt().get("multihead_frm_nr_year");
				nr_char=(String)qr.getHt().get("multihead_frm_nr_char");
				number=(String)qr.getHt().get("multihead_frm_number");
			}
			catch(Exception e){}		
			condoc.storemove=new ofi_outstoremovedata();
			condoc.storemove.headdata=new stm_storemove_head();
			condoc.storemove.itemdata=new stm_storemove_item();
			condoc.storemove.headdata.id=(String)ht.get("multihead_frm_id");		
			condoc.storemove.itemdata.id=storemoveitem_id;		
			condoc.storemove.itemdata.db_netto=(String)ht.get("multielem_frm_netto");
			condoc.netto=(String)ht.get("multielem_frm_netto");
			condoc.storemove.headdata.db_nr_char=nr_char;
			condoc.storemove.headdata.db_nr_year=nr_year;
			condoc.storemove.headdata.db_number=number;
		}
		Vector v_connects=new Vector();
		v_connects.addElement(condoc);
		ofiht.put("v_condocs",v_connects);
		ofiht.put("doctype","3");
		ofiht.put("lang",(String)ht.get("lang"));
        sc.log("newofiout ofiht="+ofiht);
		Hashtable ofiresht=bl_ofiout_services.new_connects(c,ofiht);
		// A null result, or one missing "ret" or "newid", counts as a failed DB operation.
		if(ofiresht==null)
			throw new Exception("msg_dbop_failed");
		else if(ofiresht.get("ret")==null||ofiresht.get("newid")==null)
			throw new Exception("msg_dbop_failed");
		else			
		{
			boolean bret=((Boolean)ofiresht.get("ret")).booleanValue();
			String msg="";
			if(!bret)
			{
				msg=(String)ofiresht.get("msg");
				if(msg!=null)
					throw new Exception(msg);
				else
					throw new Exception("msg_dbop_failed");
			}
			else
			{
				String newid=(String)ofiresht.get("newid");
				// "-1" and "" both mean no record was created, so connect_id is cleared rather
				// than set.
				if(newid.compareTo("-1")!=0&&newid.compareTo("")!=0)
				{
					condoc.connect_id=newid;
					condoc.setLastmoddate((String)ofiresht.get("lastmoddate"));
				}
				else
					condoc.connect_id=null;					
				return (condoc); 
			}
		}
	}	
	/**
	 * multielem_frm_id
	 * multihead_frm_id
	 * multihead_frm_date
	 *		ismod - if present, the modify-denied message is used
	 */
	public QueryResponse drop_storemoveitem_sale(java.sql.Connection c,Hashtable ht)
	{		
		QueryResponse qr=new QueryResponse();        
		String[] par={"multielem_frm_id","multihead_frm_id","multihead_frm_date"};		      
		String keszlet_packtetel_id="-1",packtetel_id="-1";
		boolean ispack=false;		
		try
		{			 
			if(par!=null)
			{
				for (int i=0;i<par.length ;i++ )
				{
					String s=(String)ht.get(par[i]);
					if(s==null) throw new Exception("empty_parameter"+par[i]);
					if(s.trim().compareTo("")==0) throw new Exception("empty_parameter"+par[i]);		
				}
			}
			// Both ids are spliced into the SQL text unquoted, so only optional minus sign plus
			// digits is accepted; "-1" still passes here and is rejected a few lines later as "no
			// selection".
			if(!isNumericId((String)ht.get("multihead_frm_id"))) throw new Exception("invalid_parameter"+"multihead_frm_id");
			if(!isNumericId((String)ht.get("multielem_frm_id"))) throw new Exception("invalid_parameter"+"multielem_frm_id");
			// The date is placed inside quotes in the SQL text, so each single quote is doubled to
			// keep it one string literal.
			ht.put("multihead_frm_date",((String)ht.get("multihead_frm_date")).replace("'","''"));
			String readymsg;
			if(ht.get("ismod")==null)
				readymsg="drop_denied_is_ready";
			else
				readymsg="mod_denied_is_ready";
			String s=(String)ht.get("multihead_frm_id");
			if(s.compareTo("-1")==0) throw new Exception("msg_no_selected");
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate",systemdate);	
			String tetel_id=(String)ht.get("multielem_frm_id");
			//*** STO_MH
			int iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{multihead_frm_date}','{timeformat}') AND ID = {multihead_frm_id}",ht));
			if(iret<0) 
			{
				qr.setMsg("msg_data_changed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			}
			qr.setSuccess(true);
			Hashtable tmp_ht=new Hashtable();
			this.storeSessionParam(ht,tmp_ht);
			tmp_ht.put("id",ht.get("multihead_frm_id"));
			Hashtable out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID_S AS VARCHAR) AS storemove_frm_store_id,CAST(IR AS VARCHAR) AS multihead_frm_status_id,CAST(SID_CO AS VARCHAR) AS sid_co,CAST(ID_CO AS VARCHAR) AS id_co FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}",tmp_ht));
			if(out_ht==null)
			{
				qr.setMsg("headid_not_found");
				qr.setSuccess(false);
				c.rollback();
				return(qr);
			}
			String isfinally=(String)out_ht.get("multihead_frm_status_id");
			// Status "1" on the head blocks the drop; the message depends on whether "ismod" was
			// passed.
			if(isfinally.compareTo("1")==0) throw new Exception(readymsg);
			
			if(out_ht!=null) out_ht.clear();			
			//*** STO_MI
			out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(PR_SID AS VARCHAR) AS PRSID,CAST(ID_IN AS VARCHAR) AS IDIN FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND ID={multielem_frm_id}",ht));
			if(out_ht==null)
			{
				qr.setMsg("msg_dbop_failed");
				qr.setSuccess(false);
				c.rollback();
				return(qr);
			}			
			// A non-blank ID_IN on the item names a packing item, which is dropped first, before
			// the item itself.
			packtetel_id=(String)out_ht.get("idin");
			String tetel_prsid=(String)out_ht.get("prsid");
			if(out_ht!=null) out_ht.clear();
			// *** STO_EST	ID_MI
			out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_MI AS VARCHAR) AS multielem_frm_id,CAST(ID_ST AS VARCHAR) AS stockid FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}",ht));
			if(out_ht==null)
			{
				qr.setMsg("msg_dbop_failed");
				qr.setSuccess(false);
				c.rollback();
				return(qr);
			}
			String keszlet_tetel_id=(String)out_ht.get("stockid");
			
			//********* if packed item - drop
			if(packtetel_id!=null)
				if(packtetel_id.trim().compareTo("")!=0)
				{
					ispack=true;
					// look up the stock row of the pack item
					if(out_ht!=null) 	out_ht.clear();																	
					if(tmp_ht!=null) tmp_ht.clear();
					else
						tmp_ht=new Hashtable();
					this.storeSessionParam(ht,tmp_ht);																		
					tmp_ht.put("multihead_frm_id",ht.get("multihead_frm_id"));						
					tmp_ht.put("multielem_frm_id",packtetel_id);
					if(out_ht!=null) 	out_ht.clear();																	
					out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_MI AS VARCHAR) AS multielem_frm_id,CAST(ID_ST AS VARCHAR) AS stockid FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}",tmp_ht));			
					if(out_ht==null)
					{
						qr.setMsg("msg_dbop_failed");
						qr.setSuccess(false);
						c.rollback();
						return(qr);
					}
					keszlet_packtetel_id=(String)out_ht.get("stockid");																		
					// "stockid" in ht is overwritten here and again before the item's own stock
					// update, so each UPDATE binds the right stock row.
					ht.put("stockid",keszlet_packtetel_id);
					//******** pack UPDATE STO_ST SET IE=0
					iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=0,ID_UM = {session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID = {stockid}",ht));
					if(iret<0) 
					{
						qr.setMsg("msg_dbop_failed");
						qr.setSuccess(false);
						c.rollback();
						return qr;
					}
					//******** pack UPDATE STO_MI
					qr.setSuccess(true);				
					// multielem_frm_id in ht now holds the pack item id; it is set back to the
					// original item id before the item's own updates.
					ht.put("multielem_frm_id",packtetel_id);
					iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MI SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID = {multielem_frm_id}",ht));
					if(iret<0) 
					{
						qr.setMsg("msg_dbop_failed");
						qr.setSuccess(false);
						c.rollback();
						return qr;
					}
					//******** pack DELETE STO_EST
					qr.setSuccess(true);
					// The stock link rows are deleted outright, while the move item row is only
					// flagged IV = 0.
					iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}",ht));
					if(iret<0) 
					{
						qr.setMsg("msg_dbop_failed");
						qr.setSuccess(false);
						c.rollback();
						return qr;
					}
					qr.setSuccess(true);																			
				}
					
			//******** item UPDATE STO_ST SET IE=0
			ht.put("stockid",keszlet_tetel_id);
			iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=0,ID_UM = {session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID = {stockid}",ht));
			if(iret<0) 
			{
				qr.setMsg("msg_dbop_failed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			}
			//******** item UPDATE STO_MI
			qr.setSuccess(true);
			// Restores the original item id saved in tetel_id, since the pack branch may have
			// replaced it.
			ht.put("multielem_frm_id",tetel_id);
			iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MI SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID = {multielem_frm_id}",ht));
			if(iret<0) 
			{
				qr.setMsg("msg_dbop_failed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			}
			//******** item DELETE STO_EST
			qr.setSuccess(true);
			iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}",ht));
			if(iret<0) 
			{
				qr.setMsg("msg_dbop_failed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			}
			qr.setSuccess(true);
			//******** ofi
			ht.put("head_id",ht.get("multihead_frm_id"));		
			ht.put("item_id",ht.get("multielem_frm_id"));				
			ht.put("doctype","3");				
			Hashtable ofiht=bl_ofiout_services.drop_connectfordocitem(c,ht);
			if(ofiht==null)			
				throw new Exception("msg_dbopfailed");
			else
				if(ofiht.get("ret")==null)
					throw new Exception("msg_dbopfailed");
				else
				{
					boolean bret=((Boolean)ofiht.get("ret")).booleanValue();
					if(!bret)
					{
						if(ofiht.get("msg")==null)			
							throw new Exception("msg_dbopfailed");
						else
							throw new Exception((String)ofiht.get("msg"));					
					}
				}
			// Commit happens only after every step above succeeded; the call after it runs outside
			// this transaction, and its result replaces qr.
			c.commit();
			ht.put("id_mi",ht.get("multielem_frm_id"));
			qr=fuv_services.fuv_connect_delete_formi(c,ht);	
		}
		catch(Exception e)
		{		
			sc.log("drop_storemoveitem_sale error:",e);
			// Any exception, including the ready-status check, rolls back all updates made since
			// autocommit was switched off.
			try{c.rollback();}catch(Exception demm){}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return(qr);
	}		

	private static boolean isNumericId(String s)
	{
		// Accepts an optional minus sign and digits after trimming; null gives false.
		return s!=null && s.trim().matches("-?\\d+");
	}

	public QueryResponse drop_storemove_sale(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		// stock handling variant used by the switch below; a sale always uses 1
		int type = 1;
		try {
			int iret = 0;

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			String systemdate = datastore.DateTimeUtility.getSysTime((String) ht.get("lang"));
			if (systemdate == null)
				systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);

			ht.put("multihead_frm_id", ht.get("id"));
			ht.put("head_id", ht.get("multihead_frm_id"));
			ht.put("doctype", "3");
			Hashtable ofiht = bl_ofiout_services.drop_connectfordoc(c,ht);
			if (ofiht == null)
				throw new Exception("msg_dbopfailed");
			if (ofiht.get("ret") == null)
				throw new Exception("msg_dbopfailed");
			if (((Boolean) ofiht.get("ret")).booleanValue() != true) {
				if (ofiht.get("msg") == null)
					throw new Exception("msg_dbopfailed");
				else
					throw new Exception((String) ofiht.get("msg"));
			}
			Hashtable out_ht=SQLE.executeQuery_row(
					dbl_sqltxt.decoder(
							"SELECT MH.ID,MH.multihead_frm_nr_year,MH.multihead_frm_char,MH.multihead_frm_number,MH.multihead_frm_numberdef,MH.storemove_frm_comp_id,MH.storemove_frm_comp_sid, MH.storemove_frm_comp,MH.storemove_frm_store,MH.storemove_frm_store_id,MH.multihead_frm_status_id,MH.multihead_frm_date,MH.multihead_frm_type_id,MH.storemove_frm_user_id,MH.storemove_frm_note,MH.korrhead_id,MH.storemove_frm_ismovein,MH.storemove_frm_comptype,MH.storemove_frm_userway_id,CAST(MH.SID_AD AS VARCHAR) AS storemove_frm_comp_address_id,CAST(MH.SID_AD AS VARCHAR) AS storemove_frm_comp_address_sid,((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u) || ' ' AS storemove_frm_comp_address FROM ((SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef, CAST(A.ID_CO AS VARCHAR) AS storemove_frm_comp_id, CAST(A.SID_CO AS VARCHAR) AS storemove_frm_comp_sid,B.N AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD  FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}) A,(SELECT ID AS ID,SID AS SID,N FROM {session_schema}.STK_P) B, (SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C WHERE A.ID_CO = B.ID AND A.SID_CO = B.SID AND A.ID_S=C.ID AND A.IV=1 AND A.ID={id} AND A.TY_C=0) UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef, CAST(A.ID_CO AS VARCHAR) AS storemove_frm_comp_id,CAST(B.SID AS VARCHAR) AS storemove_frm_comp_sid,B.N AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD  FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}) A,(SELECT E.ID AS ID,E.ID AS SID,E.{lang} AS N FROM {session_schema}.v_store E) B, (SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C WHERE A.ID_CO = B.ID AND A.ID_S=C.ID AND A.IV=1 AND A.ID={id} AND A.TY_C=1) UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef, CAST('' AS VARCHAR) AS storemove_frm_comp_id,CAST('' AS VARCHAR) AS storemove_frm_comp_sid,CAST('' AS VARCHAR) AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}) A JOIN (SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C ON A.ID_S=C.ID WHERE A.IV=1 AND A.ID={id} AND A.TY_C=3)) MH LEFT JOIN {session_schema}.STK_P_AD AD ON AD.SID_AD=MH.SID_AD AND AD.IV=1"
							,ht));
			if (out_ht==null)
				throw new Exception("msg_no_data");
			String status_id=(String)out_ht.get("multihead_frm_status_id"); 
			String korrhead_id=(String)out_ht.get("korrhead_id"); 
			
			if (status_id.compareTo("1")==0)
				throw new Exception("drop_denied_is_ready");


			iret = SQLE.executeUpdate(
					dbl_sqltxt.decoder(
							"DELETE FROM {session_schema}.FUV_CON WHERE IV = 1 AND ID_MI IN (SELECT ID FROM {session_schema}.STO_MI WHERE ID_MH={multihead_frm_id})",
							ht));
			iret = SQLE.executeUpdate(
					dbl_sqltxt.decoder(
							"UPDATE {session_schema}.STO_MI SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_MH = {multihead_frm_id}",
							ht));
			if (iret < 0)
				throw new Exception("msg_drop_failed_item");

			switch (type) {
			case 0: {
				iret = SQLE.executeUpdate(dbl_sqltxt.decoder(
						"DELETE FROM {session_schema}.STO_ST WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})",
						ht));
				if (iret < 0)
					throw new Exception("msg_drop_failed_stock");
			}; break;
			case 1: {//SALE
				iret = SQLE.executeUpdate(
						dbl_sqltxt
								.decoder(
										"UPDATE {session_schema}.STO_ST SET IE=0,ID_UM = {session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})",
										ht));
				if (iret < 0)
					throw new Exception("msg_drop_failed_stock");
			}; break;
			case 2: {
				iret = SQLE
						.executeUpdate(
								dbl_sqltxt
										.decoder(
												"UPDATE {session_schema}.STO_TMP SET IE_IN=IE_O WHERE ID_MHIN={multihead_frm_id}",
												ht));
				if (iret < 0)
					throw new Exception("msg_drop_failed_tmp");
			}; break;
			case 3: {
				iret = SQLE.executeUpdate(dbl_sqltxt.decoder(
						"DELETE FROM {session_schema}.STO_ST WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})",
						ht));
				if (iret < 0)
					throw new Exception("msg_drop_failed_stock");
			}; break;
			default:
				break;
			}
			iret = SQLE
					.executeUpdate(
							dbl_sqltxt
									.decoder(
											"DELETE FROM {session_schema}.STO_EST WHERE ID_MH = {multihead_frm_id}",
											ht));
			if (iret < 0)
				throw new Exception("msg_drop_failed");

			iret = SQLE
					.executeUpdate(
							dbl_sqltxt
									.decoder(
											"UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV=0 WHERE IV = 1 AND ID = {multihead_frm_id}",
											ht));
			if (iret < 0)
				throw new Exception("msg_drop_failed_head");

			if (korrhead_id!=null && korrhead_id.compareTo("")!=0){
				ht.put("multihead_frm_id",korrhead_id);
				iret = SQLE
						.executeUpdate(
								dbl_sqltxt
										.decoder(
												"UPDATE {session_schema}.STO_ST SET IE=0, MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE IV=1 AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})",
												ht));
				if (iret < 0)
					throw new Exception("msg_drop_failed_korr");
				iret = SQLE
						.executeUpdate(
								dbl_sqltxt
										.decoder(
												"DELETE FROM {session_schema}.STO_EST WHERE ID_MH = {multihead_frm_id}",
												ht));
				if (iret < 0)
					throw new Exception("msg_drop_failed_korr");

				iret = SQLE
						.executeUpdate(
								dbl_sqltxt
										.decoder(
												"UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV=0 WHERE IV = 1 AND ID = {multihead_frm_id}",
												ht));
				if (iret < 0)
					throw new Exception("msg_drop_failed_korr");

				iret = SQLE.executeUpdate(
						dbl_sqltxt.decoder(
								"UPDATE {session_schema}.STO_MI SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_MH = {multihead_frm_id}",
								ht));
				if (iret < 0)
					throw new Exception("msg_drop_failed_korr");
			}
			c.commit();
		} catch (Exception e) {
			try {c.rollback(); } catch (Exception ex) {}
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse drop_storemove_packret(Connection c, Hashtable ht) {
		return drop_storemove_prodret(c, ht);
	}

//mozgatás visszavonás
    public QueryResponse drop_storemove_prodret(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        Hashtable out_ht;
        String status_id;
        String korrhead_id;
        int iret=0;
        int type=0;

        try
        {

            c.setAutoCommit( false );
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            //get system time
            String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
            if(systemdate==null) systemdate=new String("NOW()");

            ht.put("systemdate",systemdate);

            ht.put("multihead_frm_id",ht.get("id"));

            //drop the document's connection in the ofi layer
            ht.put("head_id",ht.get("multihead_frm_id"));
            ht.put("doctype", "3");
            Hashtable ofiht=bl_ofiout_services.drop_connectfordoc(c,ht);

            if(ofiht==null) throw new Exception("msg_dbopfailed");
            if(ofiht.get("ret")==null)throw new Exception("msg_dbopfailed");
            if(((Boolean)(ofiht.get("ret"))).booleanValue()!=true){
                if(ofiht.get("msg")==null)throw new Exception("msg_dbopfailed");
                throw new Exception((String)ofiht.get("msg"));
            }

            out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT MH.ID,MH.multihead_frm_nr_year,MH.multihead_frm_char,MH.multihead_frm_number,"+
                    "MH.multihead_frm_numberdef,MH.storemove_frm_comp_id,MH.storemove_frm_comp_sid, MH.storemove_frm_comp,MH.storemove_frm_store,MH.storemove_frm_store_id,MH.multihead_frm_status_id,"+
                    "MH.multihead_frm_date,MH.multihead_frm_type_id,MH.storemove_frm_user_id,MH.storemove_frm_note,"+
                    "MH.korrhead_id,MH.storemove_frm_ismovein,MH.storemove_frm_comptype,MH.storemove_frm_userway_id,"+
                    "CAST(MH.SID_AD AS VARCHAR) AS storemove_frm_comp_address_id,CAST(MH.SID_AD AS VARCHAR) AS storemove_frm_comp_address_sid,((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||"+
                    "CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u) || ' ' AS storemove_frm_comp_address FROM "+
                    "((SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef,"+
                    " CAST(A.ID_CO AS VARCHAR) AS storemove_frm_comp_id, CAST(A.SID_CO AS VARCHAR) AS storemove_frm_comp_sid,B.N AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,"+
                    "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,"+
                    "CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,"+
                    "A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,"+
                    "CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD "+
                    "FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD " +
                    " FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}) A,"+
                    "(SELECT ID AS ID,SID AS SID,N FROM {session_schema}.STK_P) B, (SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C "+
                    "WHERE A.ID_CO = B.ID AND A.SID_CO = B.SID AND A.ID_S=C.ID AND A.IV=1 AND A.ID={id} "+
                    "AND A.TY_C=0) "+
                    "UNION "+
                    "(SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef,"+
                    " CAST(A.ID_CO AS VARCHAR) AS storemove_frm_comp_id,CAST(B.SID AS VARCHAR) AS storemove_frm_comp_sid,B.N AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,"+
                    "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,"+
                    "CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,"+
                    "A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,"+
                    "CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD "+
                    " FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD" +
                    " FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}) A,"+
                    "(SELECT E.ID AS ID,E.ID AS SID,E.{lang} AS N FROM {session_schema}.v_store E) B, (SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C "+
                    "WHERE A.ID_CO = B.ID AND A.ID_S=C.ID AND A.IV=1 AND A.ID={id} "+
                    "AND A.TY_C=1) "+
                    "UNION "+
                    "(SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef,"+
                    " CAST('' AS VARCHAR) AS storemove_frm_comp_id,CAST('' AS VARCHAR) AS storemove_frm_comp_sid,CAST('' AS VARCHAR) AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,"+
                    "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,"+
                    "CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,"+
                    "A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,"+
                    "CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD " +
                    "FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD " +
                    "FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}) A " +
                    "JOIN (SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C ON A.ID_S=C.ID "+
                    "WHERE A.IV=1 AND A.ID={id} AND A.TY_C=3)) MH "+
                    "LEFT JOIN {session_schema}.STK_P_AD AD ON AD.SID_AD=MH.SID_AD AND AD.IV=1",ht));


            if(out_ht==null) throw new Exception("msg_no_data");

            status_id=(String)out_ht.get("multihead_frm_status_id");
            korrhead_id=(String)out_ht.get("korrhead_id");
            if(status_id.compareTo("1")==0) throw new Exception("drop_denied_is_ready");

            //set delete item status

            iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MI SET ID_UM = {session_userid},"+
                    "ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_MH ="+
                    " {multihead_frm_id}",ht));

            if(iret<0) throw new Exception("msg_drop_failed_item");

            switch(type){
                case 0: /* állványról */

                    iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_ST WHERE ID IN"+
                            " (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})",ht));

                    if(iret<0) throw new Exception("msg_drop_failed_stock");
                    break;
                case 1: /* kiállitott */

                    iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=0,"+
                            "ID_UM = {session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID IN"+
                            " (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})",ht));

                    if(iret<0) throw new Exception("msg_drop_failed_stock");
                    break;

                case 2: /* temp */

                    iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_TMP SET IE_IN=IE_O"+
                            " WHERE ID_MHIN={multihead_frm_id}",ht));
                    if(iret<0) throw new Exception("msg_drop_failed_tmp");
                    break;

                case 3: /* pro fuvar */

                    iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_ST WHERE ID IN"+
                            " (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})",ht));
                    if(iret<0) throw new Exception("msg_drop_failed_stock");
                    break;
                default:
                    break;
            }


            //kiszedi a mozgatásból a stock-okat
            iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_EST WHERE ID_MH = {multihead_frm_id}",ht));
            if(iret<0) throw new Exception("msg_drop_failed");

            //make delete head

            iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},"+
                    "ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV=0 WHERE "+
                    "IV = 1 AND ID = {multihead_frm_id}",ht));
            if(iret<0) throw new Exception("msg_drop_failed_head");

            c.commit();

        }
        catch(Exception e)
        {
            try{c.rollback();}catch(Exception oe){}
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /*********************************

      Csomagolás vltoztatás szlltólevélre felaggat
      ht_paramles:
      ->v_stocks
      <-v_msg

    *********************************/
    public QueryResponse newchangepack(Connection c,Hashtable ht){
        QueryResponse qr = new QueryResponse();
        Vector v_msg = new Vector();
        String[] par = {"v_stocks"};
        double chnettosum = 0;//frissen inicializált nyitókészlet összesen

        int funclevel = 0;

        Vector v_stocks = new Vector();
        try{
            if (par != null){
                for (int i = 0;i < par.length;i++){
                    if (ht.get(par[i]) == null)
                    throw new Exception("empty_parameter");
                }
            }
            v_stocks = (Vector)ht.get("v_stocks");
            if (v_stocks == null)
                throw new Exception("empty_parameter");

        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));

        String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
        if (systemdate == null)
        systemdate = new String("NOW()");
        Hashtable chkht = sto_stock_fulldata.isReadyCheckedRows(v_stocks);
        if (chkht == null)
        throw new Exception("msg_chkstock_error");
        if (chkht.get("ret") == null)
        throw new Exception("msg_chkstock_error");
        if (!((Boolean)chkht.get("ret")).booleanValue()){
            if (chkht.get("msg") == null)
            throw new Exception("msg_chkstock_error");
            throw new Exception(chkht.get("msg").toString());
        }
        /************************************************************
        * paraméter hashtable összeállítás
        ************************************************************/
        Hashtable mnht = new Hashtable();
        storeSessionParam(ht,mnht);
        mnht.put("lang",(String)ht.get("lang"));
        String id_mnmatterout = bl_sto_services.getmn_fromidc(SQLE,mnht,"storekiszvalt");
        String id_mnmatterin = bl_sto_services.getmn_fromidc(SQLE,mnht,"storekiszvaltin");
        String id_mnoldpackout = bl_sto_services.getmn_fromidc(SQLE,mnht,"storekiszvaltopout");
        String id_mnoldpackin = bl_sto_services.getmn_fromidc(SQLE,mnht,"storekiszvaltopin");
        String id_mnnewpackout = bl_sto_services.getmn_fromidc(SQLE,mnht,"storekiszvaltnpout");
        String id_mnnewpackin = bl_sto_services.getmn_fromidc(SQLE,mnht,"storekiszvaltnpin");


            funclevel++;
            for(int i=0;i < v_stocks.size();i++){
                try{
                    sto_stock_fulldata stockdata = (sto_stock_fulldata)v_stocks.get(i);
                    //hiányos bemenő adatú sor kimarad
                    if (stockdata.inputdata == null || stockdata.inputdata.length < 10)
                    continue;

                    double chnetto = Double.valueOf(stockdata.inputdata[0]).doubleValue();
                    chnettosum += chnetto;//nyitókészlet összesen
                    double chbrutto = Double.valueOf(stockdata.inputdata[1]).doubleValue();

                    //régi csompagolás
                    double chnetto_oldpack = Double.valueOf(stockdata.inputdata[2]).doubleValue();
                    double chbrutto_oldpack = chnetto_oldpack;

                    //új csomagolás
                    double chnetto_newpack = Double.valueOf(stockdata.inputdata[4]).doubleValue();
                    double chbrutto_newpack = chnetto_newpack;
                    /***************************************************
                    * itt kérdezi le az azonosítót, generálja a kiszálltólevél
                    * azonosítót.
                    ***************************************************/
                    String docyear = DateTimeUtility.getSysYear((String)ht.get("lang"),0,0,0);
                    String docchar = "" + stockdata.store.db_char;
                    if (stockdata.store.db_char == null)docchar = "";
                    String docnumberdef = "";

                    String lang = (String)ht.get("lang");
                    ht.put("multihead_frm_nr_year",docyear);
                    ht.put("multihead_frm_char",docchar);
                    String docnumber = bl_sto_services.getDocNumber(c,ht,lang,SQLE);


                    c.setAutoCommit(false);

                    Hashtable parht = new Hashtable();
                    storeSessionParam(ht,parht);

                    parht.put("session_userid",ht.get("session_userid"));
                    parht.put("systemdate",systemdate);
                    parht.put("lang",(String)ht.get("lang"));

                    //utasítás feldolgozása
                    parht.put("storemove_frm_store_id",stockdata.store.db_id);
                    parht.put("storemove_frm_comp_id","NULL");
                    parht.put("storemove_frm_comp_sid","NULL");
                    parht.put("comptype","3");
                    parht.put("storemove_frm_user_id",ht.get("session_userid"));
                    parht.put("storemove_frm_note","?");
                    parht.put("multihead_frm_nr_year",docyear);
                    parht.put("multihead_frm_char",docchar);
                    parht.put("multihead_frm_number",docnumber);
                    parht.put("multihead_frm_status_id","1");
                    parht.put("multihead_frm_numberdef",docnumberdef);
                    parht.put("search_name",docyear.concat("/").concat(docchar).concat("/").concat(docnumber).concat("/").concat(docnumberdef));

                    parht.put("storemove_frm_userway_id","NULL");
                    parht.put("storemove_frm_ismovein","NULL");
                    parht.put("id_correct","NULL");

                    funclevel = 2;

                    String id_storemove_oldpack;
                    if (stockdata.indata != null){
                        //fel aggatott anyag kiboncolása
                        //SOH elemek (raktárkészlet elem)
                        parht.put("multihead_frm_type_id",id_mnoldpackout);
                        if (parht.get("storemove_frm_comp_address_sid") == null)
                        parht.put("storemove_frm_comp_address_sid","NULL");

                        long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",parht));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        parht.put("multihead_frm_id",String.valueOf(ret));

                        //SOI elemek
                        parht.put("matter_id",stockdata.indata.matter.matter_id);
                        parht.put("matter_sid",stockdata.indata.matter.matter_sid);
                        parht.put("multielem_frm_quality",stockdata.indata.quality == null ? "NULL" : stockdata.indata.quality.id_reg);
                        parht.put("multielem_frm_netto",String.valueOf(chnetto_oldpack));
                        parht.put("multielem_frm_idc",stockdata.indata.db_serialnumber == null ? "NULL" : stockdata.indata.db_serialnumber);
                        parht.put("inid","NULL");
                        parht.put("multielem_frm_pr_sid",stockdata.indata.db_beszinfok == null ? "NULL" : stockdata.indata.db_beszinfok.size() == 0 ? "NULL" : ((stm_purchasedata)stockdata.indata.db_beszinfok.get(0)).db_prsid);
                        parht.put("multielem_frm_note","");
                        parht.put("multielem_frm_brutto",String.valueOf(chnetto_oldpack));
                        parht.put("intype","NULL");
                        parht.put("multielem_frm_price",stockdata.indata.db_price == null ? "NULL" : stockdata.indata.db_price);
                        parht.put("ispack","1");

                        parht.put("t1","");
                        parht.put("t2","");
                        parht.put("t3","");
                        parht.put("t4","");
                        parht.put("t5","");

                        parht.put("n1","NULL");
                        parht.put("n2","NULL");
                        parht.put("n3","NULL");
                        parht.put("n4","NULL");
                        parht.put("n5","NULL");

                        parht.put("d1","NULL");
                        parht.put("d2","NULL");
                        parht.put("d3","NULL");
                        parht.put("d4","NULL");
                        parht.put("d5","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},{ispack},{intype},{multielem_frm_price} ,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        id_storemove_oldpack = String.valueOf(ret);

                        funclevel = 3;
                    }else{
                        id_storemove_oldpack = "NULL";
                    }

                    //anyag bruttó korrekt kiléptetez
                    //SOH elemek (raktárkészlet elem)
                    parht.put("multihead_frm_type_id",id_mnmatterout);
                    if (ht.get("storemove_frm_comp_address_sid") == null)
                    ht.put("storemove_frm_comp_address_sid","NULL");

                    long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",parht,false));
                    if (ret < 0)throw new Exception("msg_dbopfailed");

                    parht.put("multihead_frm_id",String.valueOf(ret));

                    //SOI elemek
                    parht.put("matter_id",stockdata.matter.matter_id);
                    parht.put("matter_sid",stockdata.matter.matter_sid);
                    parht.put("multielem_frm_quality",stockdata.quality == null ? "NULL" : stockdata.quality.id_reg);
                    parht.put("multielem_frm_netto",String.valueOf(chnetto));
                    parht.put("multielem_frm_brutto",String.valueOf(chnetto));
                    parht.put("multielem_frm_idc",stockdata.db_serialnumber == null ? "NULL" : stockdata.db_serialnumber);
                    parht.put("inid",id_storemove_oldpack);
                    parht.put("multielem_frm_pr_sid",stockdata.db_beszinfok == null ? "NULL" : stockdata.db_beszinfok.size() == 0 ? "NULL" : ((stm_purchasedata)stockdata.db_beszinfok.get(0)).db_prsid);
                    parht.put("multielem_frm_note","");
                    parht.put("intype","0");
                    parht.put("multielem_frm_price",stockdata.db_price == null ? "NULL" : stockdata.db_price);
                    parht.put("ispack","0");
                    parht.put("t1",stockdata.db_t1 == null ? "" : stockdata.db_t1);
                    parht.put("t2",stockdata.db_t2 == null ? "" : stockdata.db_t2);
                    parht.put("t3",stockdata.db_t3 == null ? "" : stockdata.db_t3);
                    parht.put("t4",stockdata.db_t4 == null ? "" : stockdata.db_t4);
                    parht.put("t5",stockdata.db_t5 == null ? "" : stockdata.db_t5);

                    parht.put("n1",stockdata.db_n1 == null ? "NULL" : stockdata.db_n1);
                    parht.put("n2",stockdata.db_n2 == null ? "NULL" : stockdata.db_n2);
                    parht.put("n3",stockdata.db_n3 == null ? "NULL" : stockdata.db_n3);
                    parht.put("n4",stockdata.db_n4 == null ? "NULL" : stockdata.db_n4);
                    parht.put("n5",stockdata.db_n5 == null ? "NULL" : stockdata.db_n5);

                    parht.put("d1",stockdata.db_d1 == null ? "NULL" : "to_timestamp('" + stockdata.db_d1 + "','" + ht.get("dateformat") + "')");
                    parht.put("d2",stockdata.db_d2 == null ? "NULL" : "to_timestamp('" + stockdata.db_d2 + "','" + ht.get("dateformat") + "')");
                    parht.put("d3",stockdata.db_d3 == null ? "NULL" : "to_timestamp('" + stockdata.db_d3 + "','" + ht.get("dateformat") + "')");
                    parht.put("d4",stockdata.db_d4 == null ? "NULL" : "to_timestamp('" + stockdata.db_d4 + "','" + ht.get("dateformat") + "')");
                    parht.put("d5",stockdata.db_d5 == null ? "NULL" : "to_timestamp('" + stockdata.db_d5 + "','" + ht.get("dateformat") + "')");

                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},{ispack},{intype},{multielem_frm_price} ,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",parht,false));
                    if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                    funclevel = 4;

                    //fel kell aggatni a csomagolást

                    if (stockdata.indata != null){
                        //SOH elemek (raktárkészlet elem)
                        parht.put("multihead_frm_type_id",id_mnoldpackin);
                        if (ht.get("storemove_frm_comp_address_sid") == null)
                        ht.put("storemove_frm_comp_address_sid","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        parht.put("multihead_frm_id",String.valueOf(ret));

                        //SOI elemek
                        parht.put("matter_id",stockdata.indata.matter.matter_id);
                        parht.put("matter_sid",stockdata.indata.matter.matter_sid);
                        parht.put("multielem_frm_quality",stockdata.indata.quality == null ? "NULL" : stockdata.indata.quality.id_reg);
                        parht.put("multielem_frm_netto",String.valueOf(chnetto_oldpack));
                        parht.put("multielem_frm_idc",stockdata.indata.db_serialnumber == null ? "NULL" : stockdata.indata.db_serialnumber);
                        parht.put("inid","NULL");
                        parht.put("multielem_frm_pr_sid",stockdata.indata.db_beszinfok == null ? "NULL" : stockdata.indata.db_beszinfok.size() == 0 ? "NULL" : ((stm_purchasedata)stockdata.indata.db_beszinfok.get(0)).db_prsid);
                        parht.put("multielem_frm_note","");
                        parht.put("multielem_frm_brutto",String.valueOf(chnetto_oldpack));
                        parht.put("intype","NULL");
                        parht.put("multielem_frm_price",stockdata.indata.db_price == null ? "NULL" : stockdata.indata.db_price);
                        parht.put("ispack","0");
                        parht.put("t1",stockdata.indata.db_t1 == null ? "" : stockdata.indata.db_t1);
                        parht.put("t2",stockdata.indata.db_t2 == null ? "" : stockdata.indata.db_t2);
                        parht.put("t3",stockdata.indata.db_t3 == null ? "" : stockdata.indata.db_t3);
                        parht.put("t4",stockdata.indata.db_t4 == null ? "" : stockdata.indata.db_t4);
                        parht.put("t5",stockdata.indata.db_t5 == null ? "" : stockdata.indata.db_t5);

                        parht.put("n1",stockdata.indata.db_n1 == null ? "NULL" : stockdata.indata.db_n1);
                        parht.put("n2",stockdata.indata.db_n2 == null ? "NULL" : stockdata.indata.db_n2);
                        parht.put("n3",stockdata.indata.db_n3 == null ? "NULL" : stockdata.indata.db_n3);
                        parht.put("n4",stockdata.indata.db_n4 == null ? "NULL" : stockdata.indata.db_n4);
                        parht.put("n5",stockdata.indata.db_n5 == null ? "NULL" : stockdata.indata.db_n5);

                        parht.put("d1",stockdata.indata.db_d1 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d1 + "','" + ht.get("dateformat") + "')");
                        parht.put("d2",stockdata.indata.db_d2 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d2 + "','" + ht.get("dateformat") + "')");
                        parht.put("d3",stockdata.indata.db_d3 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d3 + "','" + ht.get("dateformat") + "')");
                        parht.put("d4",stockdata.indata.db_d4 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d4 + "','" + ht.get("dateformat") + "')");
                        parht.put("d5",stockdata.indata.db_d5 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d5 + "','" + ht.get("dateformat") + "')");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},{ispack},{intype},{multielem_frm_price} ,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        funclevel = 5;
                        //SOI megvolt
                        parht.put("stockid",stockdata.indata.db_id);
                        parht.put("lastmoddate",stockdata.indata.db_lastmoddate);
                        parht.put("multielem_frm_netto",String.valueOf(chnetto_oldpack));
                        parht.put("multielem_frm_brutto",String.valueOf(chnetto_oldpack));
                        parht.put("ispack","0");//csomagoláshoz
                        parht.put("intype","NULL");
                        parht.put("inid","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{multielem_frm_netto},{multielem_frm_brutto},{inid},{intype},PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,'{multielem_frm_note}',{ispack},ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto} AND IE=0",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        //Ezzel a kszlet csomagolt lesz

                        parht.put("ispack","1");
                        parht.put("intype","0");//raktrkszletelem

                        int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{multielem_frm_netto},BRU=CASE WHEN BRU=NULL THEN NULL ELSE CASE WHEN BRU<{multielem_frm_brutto} THEN 0.00 ELSE BRU-{multielem_frm_brutto} END END,IPCK={ispack},TY_IN={intype}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),T1='{t1}',T2='{t2}',T3='{t3}',T4='{t4}',T5='{t5}',N1={n1},N2={n2},N3={n3},N4={n4},D1={d1},D2={d2},D3={d3},D4={d4},D5={d5} WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto}",parht,false));
                        if (iret <= 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);


                    }

                    //3: Fel kell vinni az új csomagolást:
                    //ez csak a korrekt idc szerint létez tételeket aggatja.
                    funclevel = 6;

                    parht.put("newpack_sid",stockdata.inputdata[3]);
                    parht.put("newpack_price",stockdata.inputdata[6]);//jhet zer is
                    parht.put("newpack_qualid",stockdata.inputdata[7]);
                    parht.put("newpack_idproj",stockdata.inputdata[8]);
                    parht.put("newpack_idc",stockdata.inputdata[9]);
                    if (stockdata.inputdata[3] == null || stockdata.inputdata[3].compareTo("NULL")== 0)throw new Exception("msgdbop_failed");

                    ResultSet rsnewpack = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS stockid,CAST(NET AS VARCHAR) AS netto,CAST(PR_SID AS VARCHAR) AS prsid,to_char(MD,'{timeformat}') AS lastmoddate FROM {session_schema}.STO_ST WHERE IPCK=0 AND IE=0 AND SID_M={newpack_sid} AND PR={newpack_price} AND QL_ID_REG={newpack_qualid} AND ({newpack_idproj} IS NULL OR ID_PRJ={newpack_idproj}) AND ('{newpack_idc}'='NULL' OR '{newpack_idc}'='' OR IDC='{newpack_idc}') ORDER BY NET DESC",parht,false));

                    double currpacknetto = 0;

                    while(rsnewpack.next() && (chnetto > 0 || chbrutto > 0 || chnetto_newpack > 0)){
                        String id_stock_pack = rsnewpack.getString("stockid");
                        double packnetto = Double.valueOf(rsnewpack.getString("netto")).doubleValue();
                        String packprsid = rsnewpack.getString("prsid");
                        String newpack_lastmoddate = rsnewpack.getString("lastmoddate");//csomagolás kiboncolásához

                        if (chnetto_newpack < packnetto) currpacknetto = chnetto_newpack;
                        else if (chnetto_newpack>=packnetto) currpacknetto = packnetto;

                        parht.put("multielem_frm_netto",String.valueOf(currpacknetto));
                        parht.put("multielem_frm_brutto",String.valueOf(currpacknetto));
                        funclevel= 7;
                        //SOH elemek (raktárkészlet elem)
                        parht.put("multihead_frm_type_id",id_mnnewpackout);
                        if (ht.get("storemove_frm_comp_address_sid") == null)
                        ht.put("storemove_frm_comp_address_sid","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        funclevel = 8;

                        Hashtable matter_ht = new Hashtable();
                        storeSessionParam(ht,matter_ht);

                        matter_ht.put("mattersid",stockdata.inputdata[3]);
                        matter_ht.put("lang",(String)ht.get("lang"));
                        QueryResponse pqr = bl_stkm_services.getmatterdata(c,matter_ht);
                        if (pqr == null || pqr.getStatus().compareTo("0") != 0 || pqr.getHt() == null || pqr.getHt().get("matterdata") == null)
                        throw new Exception("msg_dbopfailed");

                        parht.put("multihead_frm_id",String.valueOf(ret));

                        //SOI elemek
                        parht.put("matter_id",((stk_matter_basedata)pqr.getHt().get("matterdata")).matter_id);
                        parht.put("matter_sid",stockdata.inputdata[3]);
                        parht.put("multielem_frm_quality",stockdata.inputdata[7]);
                        parht.put("multielem_frm_netto",String.valueOf(currpacknetto));
                        parht.put("multielem_frm_brutto",String.valueOf(currpacknetto));
                        parht.put("multielem_frm_idc",stockdata.inputdata[9]);
                        parht.put("inid","NULL");
                        parht.put("multielem_frm_pr_sid",packprsid);
                        parht.put("multielem_frm_note","");
                        parht.put("intype","NULL");
                        parht.put("multielem_frm_price",stockdata.inputdata[6]);
                        parht.put("ispack","0");
                        parht.put("t1",stockdata.indata.db_t1 == null ? "" : stockdata.indata.db_t1);
                        parht.put("t2",stockdata.indata.db_t2 == null ? "" : stockdata.indata.db_t2);
                        parht.put("t3",stockdata.indata.db_t3 == null ? "" : stockdata.indata.db_t3);
                        parht.put("t4",stockdata.indata.db_t4 == null ? "" : stockdata.indata.db_t4);
                        parht.put("t5",stockdata.indata.db_t5 == null ? "" : stockdata.indata.db_t5);

                        parht.put("n1",stockdata.indata.db_n1 == null ? "NULL" : stockdata.indata.db_n1);
                        parht.put("n2",stockdata.indata.db_n2 == null ? "NULL" : stockdata.indata.db_n2);
                        parht.put("n3",stockdata.indata.db_n3 == null ? "NULL" : stockdata.indata.db_n3);
                        parht.put("n4",stockdata.indata.db_n4 == null ? "NULL" : stockdata.indata.db_n4);
                        parht.put("n5",stockdata.indata.db_n5 == null ? "NULL" : stockdata.indata.db_n5);

                        parht.put("d1",stockdata.indata.db_d1 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d1 + "','" + ht.get("dateformat") + "')");
                        parht.put("d2",stockdata.indata.db_d2 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d2 + "','" + ht.get("dateformat") + "')");
                        parht.put("d3",stockdata.indata.db_d3 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d3 + "','" + ht.get("dateformat") + "')");
                        parht.put("d4",stockdata.indata.db_d4 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d4 + "','" + ht.get("dateformat") + "')");
                        parht.put("d5",stockdata.indata.db_d5 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d5 + "','" + ht.get("dateformat") + "')");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},{ispack},{intype},{multielem_frm_price} ,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);
                        //anyag felkerlt
                        funclevel = 9;
                        //St új csomagolás be kerül

                        parht.put("multihead_frm_type_id",id_mnnewpackin);
                        if (ht.get("storemove_frm_comp_address_sid") == null)
                        ht.put("storemove_frm_comp_address_sid","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        parht.put("multihead_frm_id",String.valueOf(ret));

                        //SOI elemek
                        parht.put("intype","0");
                        parht.put("ispack","1");
                        parht.put("t1","NULL");
                        parht.put("t2","NULL");
                        parht.put("t3","NULL");
                        parht.put("t4","NULL");
                        parht.put("t5","NULL");

                        parht.put("n1","NULL");
                        parht.put("n2","NULL");
                        parht.put("n3","NULL");
                        parht.put("n4","NULL");
                        parht.put("n5","NULL");

                        parht.put("d1","NULL");
                        parht.put("d2","NULL");
                        parht.put("d3","NULL");
                        parht.put("d4","NULL");
                        parht.put("d5","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},{ispack},{intype},{multielem_frm_price} ,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);
                        //anyag fel lett aggatva

                        parht.put("inid",String.valueOf(ret));

                        funclevel = 10;
                        //anyag bruttó is kiléptetve
                        //st csomagolás bemegy

                        parht.put("multihead_frm_type_id",id_mnmatterin);
                        if (ht.get("storemove_frm_comp_address_sid") == null)
                        ht.put("storemove_frm_comp_address_sid","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        parht.put("multihead_frm_id",String.valueOf(ret));

                        //SOI elemek
                        parht.put("intype","0");//példányadat ez
                        parht.put("t1",stockdata.db_t1 == null ? "NULL" : stockdata.db_t1);
                        parht.put("t2",stockdata.db_t2 == null ? "NULL" : stockdata.db_t2);
                        parht.put("t3",stockdata.db_t3 == null ? "NULL" : stockdata.db_t3);
                        parht.put("t4",stockdata.db_t4 == null ? "NULL" : stockdata.db_t4);
                        parht.put("t5",stockdata.db_t5 == null ? "NULL" : stockdata.db_t5);

                        parht.put("n1",stockdata.db_n1 == null ? "NULL" : stockdata.db_n1);
                        parht.put("n2",stockdata.db_n2 == null ? "NULL" : stockdata.db_n2);
                        parht.put("n3",stockdata.db_n3 == null ? "NULL" : stockdata.db_n3);
                        parht.put("n4",stockdata.db_n4 == null ? "NULL" : stockdata.db_n4);
                        parht.put("n5",stockdata.db_n5 == null ? "NULL" : stockdata.db_n5);

                        parht.put("d1",stockdata.db_d1 == null ? "NULL" : "to_timestamp('" + stockdata.db_d1 + "','" + ht.get("dateformat") + "')");
                        parht.put("d2",stockdata.db_d2 == null ? "NULL" : "to_timestamp('" + stockdata.db_d2 + "','" + ht.get("dateformat") + "')");
                        parht.put("d3",stockdata.db_d3 == null ? "NULL" : "to_timestamp('" + stockdata.db_d3 + "','" + ht.get("dateformat") + "')");
                        parht.put("d4",stockdata.db_d4 == null ? "NULL" : "to_timestamp('" + stockdata.db_d4 + "','" + ht.get("dateformat") + "')");
                        parht.put("d5",stockdata.db_d5 == null ? "NULL" : "to_timestamp('" + stockdata.db_d5 + "','" + ht.get("dateformat") + "')");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},{ispack},{intype},{multielem_frm_price} ,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);
                        //anyag fel lett aggatva

                        funclevel = 11;
                        //Most két verzi a csomag tétel
                        //egyik marad a rszletezetlen csomagolás alatt
                        //csomagolás aluli tételbe bemegy a csomagolás példánydatából és követi SOI-t

                        parht.put("stockid",id_stock_pack);

                        parht.put("lastmoddate",newpack_lastmoddate);
                        String id_stock_newpack;
                        //a csomagolás tételnél több marad: kettéválik
                        if (chnetto_newpack < packnetto)
                        {
                            //így belement a csomagolt tételbe
                            parht.put("multielem_frm_netto",String.valueOf(currpacknetto));
                            parht.put("multielem_frm_brutto",String.valueOf(currpacknetto));
                            parht.put("ispack","1");
                            parht.put("intype","0");
                            parht.put("inid","NULL");

                            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{multielem_frm_netto},{multielem_frm_brutto},{inid},{intype},PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,'{multielem_frm_note}',{ispack},ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto} AND IE=0",parht,false));
                            if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);
                            //tétel bekerlt

                            id_stock_newpack = String.valueOf(ret);

                            parht.put("ispack","0");
                            parht.put("intype","NULL");
                            parht.put("inid","NULL");
                            parht.put("t1","NULL");
                            parht.put("t2","NULL");
                            parht.put("t3","NULL");
                            parht.put("t4","NULL");
                            parht.put("t5","NULL");

                            parht.put("n1","NULL");
                            parht.put("n2","NULL");
                            parht.put("n3","NULL");
                            parht.put("n4","NULL");
                            parht.put("n5","NULL");

                            parht.put("d1","NULL");
                            parht.put("d2","NULL");
                            parht.put("d3","NULL");
                            parht.put("d4","NULL");
                            parht.put("d5","NULL");


                            int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{multielem_frm_netto},BRU=CASE WHEN BRU=NULL THEN NULL ELSE CASE WHEN BRU<{multielem_frm_brutto} THEN 0.00 ELSE BRU-{multielem_frm_brutto} END END,IPCK={ispack},TY_IN={intype}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),T1='{t1}',T2='{t2}',T3='{t3}',T4='{t4}',T5='{t5}',N1={n1},N2={n2},N3={n3},N4={n4},D1={d1},D2={d2},D3={d3},D4={d4},D5={d5} WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto}",parht,false));
                            if (iret <= 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        }else{

                            parht.put("multielem_frm_netto","0.0");
                            parht.put("multielem_frm_brutto","0.0");
                            parht.put("ispack","1");
                            parht.put("intype","0");
                            parht.put("inid","NULL");

                            id_stock_newpack = id_stock_pack;

                            int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{multielem_frm_netto},BRU=CASE WHEN BRU=NULL THEN NULL ELSE CASE WHEN BRU<{multielem_frm_brutto} THEN 0.00 ELSE BRU-{multielem_frm_brutto} END END,IPCK={ispack},TY_IN={intype}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),T1='{t1}',T2='{t2}',T3='{t3}',T4='{t4}',T5='{t5}',N1={n1},N2={n2},N3={n3},N4={n4},D1={d1},D2={d2},D3={d3},D4={d4},D5={d5} WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto}",parht,false));
                            if (iret <= 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        }
                        funclevel = 12;

                        //a csomagolt származék készlet stornirozva

                        double currnetto = (chnetto_newpack - currpacknetto) == 0 ? chnetto : (chnetto * currpacknetto / chnetto_newpack);
                        double currbrutto =(chnetto_newpack - currpacknetto) == 0 ? chbrutto : (chbrutto * currpacknetto / chnetto_newpack);

                        parht.put("stockid",stockdata.db_id);
                        parht.put("lastmoddate",stockdata.db_lastmoddate);
                        parht.put("multielem_frm_netto",String.valueOf(currnetto));
                        parht.put("multielem_frm_brutto",String.valueOf(currbrutto));
                        parht.put("ispack","0");
                        parht.put("intype","NULL");
                        parht.put("inid",id_stock_newpack);
                        parht.put("t1",stockdata.db_t1 == null ? "NULL" : stockdata.db_t1);
                        parht.put("t2",stockdata.db_t2 == null ? "NULL" : stockdata.db_t2);
                        parht.put("t3",stockdata.db_t3 == null ? "NULL" : stockdata.db_t3);
                        parht.put("t4",stockdata.db_t4 == null ? "NULL" : stockdata.db_t4);
                        parht.put("t5",stockdata.db_t5 == null ? "NULL" : stockdata.db_t5);

                        parht.put("n1",stockdata.db_n1 == null ? "NULL" : stockdata.db_n1);
                        parht.put("n2",stockdata.db_n2 == null ? "NULL" : stockdata.db_n2);
                        parht.put("n3",stockdata.db_n3 == null ? "NULL" : stockdata.db_n3);
                        parht.put("n4",stockdata.db_n4 == null ? "NULL" : stockdata.db_n4);
                        parht.put("n5",stockdata.db_n5 == null ? "NULL" : stockdata.db_n5);

                        parht.put("d1",stockdata.db_d1 == null ? "NULL" : "to_timestamp('" + stockdata.db_d1 + "','" + ht.get("dateformat") + "')");
                        parht.put("d2",stockdata.db_d2 == null ? "NULL" : "to_timestamp('" + stockdata.db_d2 + "','" + ht.get("dateformat") + "')");
                        parht.put("d3",stockdata.db_d3 == null ? "NULL" : "to_timestamp('" + stockdata.db_d3 + "','" + ht.get("dateformat") + "')");
                        parht.put("d4",stockdata.db_d4 == null ? "NULL" : "to_timestamp('" + stockdata.db_d4 + "','" + ht.get("dateformat") + "')");
                        parht.put("d5",stockdata.db_d5 == null ? "NULL" : "to_timestamp('" + stockdata.db_d5 + "','" + ht.get("dateformat") + "')");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{multielem_frm_netto},{multielem_frm_brutto},{inid},{intype},PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,'{multielem_frm_note}',{ispack},ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto} AND IE=0",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);
                        //tétel bekerlt, ezzel vge

                        funclevel = 13;

                        chnetto_newpack = chnetto_newpack - currpacknetto;
                        chnetto -= currnetto;
                        chbrutto -= currbrutto;
                    }
                    rsnewpack.close();
                    //a maradék levonása az eredeti tételből
                    parht.put("stockid",stockdata.db_id);
                    parht.put("lastmoddate",stockdata.db_lastmoddate);
                    parht.put("multielem_frm_netto",String.valueOf(chnetto));
                    parht.put("multielem_frm_brutto",String.valueOf(chbrutto));
                    parht.put("ispack","0");
                    parht.put("intype","0");
                    parht.put("inid",stockdata.indata == null ? "NULL" : stockdata.indata.db_id);

                    int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{multielem_frm_netto},BRU=CASE WHEN BRU=NULL THEN NULL ELSE CASE WHEN BRU<{multielem_frm_brutto} THEN 0.00 ELSE BRU-{multielem_frm_brutto} END END,IPCK={ispack},TY_IN={intype}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),T1='{t1}',T2='{t2}',T3='{t3}',T4='{t4}',T5='{t5}',N1={n1},N2={n2},N3={n3},N4={n4},D1={d1},D2={d2},D3={d3},D4={d4},D5={d5} WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto}",parht,false));
                    if (iret <= 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                    c.commit();
                }catch(Exception e_inner){
                    sc.log("newchangepack error level: " + String.valueOf(funclevel),e_inner);
                    v_msg.addElement(e_inner.getMessage() == null ? e_inner.toString() : e_inner.getMessage());
                    try{
                        c.rollback();
                    }catch(Exception e){
                    }
                }

            }
            qr.addElement("v_msg",v_msg);
            qr.addElement("netto",String.valueOf(chnettosum));
            qr.addElement("multihead_frm_date",systemdate);
        }catch(Exception e){
            try{
                c.rollback();
            }catch(Exception e1){
            }
            sc.log("noconfirm_modnote error:",e);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    public QueryResponse matterstock_search(java.sql.Connection conn, java.util.Hashtable reqhash) 
    {
        reqhash.put("nameonly", reqhash.get("name"));
        reqhash.put("search_condition_new", "");
        String idc = "stkmatter_frm_name";
        String sql =
        "SELECT A.ID,A.TITLE,B.multielem_frm_netto_stock,A.stkmatter_mfrm_me," +
            "A.STKMATTER_MFRM_CODE,A.STKPARTNER_FRM_NOTE_HDR,A.ICONNAME," +
            "A.stkmatter_sid, A.TAG0, A.TAG1, A.TAG2, A.TAG3 " +
        "FROM ( " +
            "SELECT CAST(STK_M.ID AS VARCHAR) AS ID," +
                "STK_M.N AS TITLE," +
                "STK_M.CD AS STKMATTER_MFRM_CODE,"+
                " ALL_REG.{lang} AS stkmatter_mfrm_me," +
                "STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR," +
                "STK_M.IC AS ICONNAME," +
                "STK_M.SID AS stkmatter_sid," +
                "CAST(STK_M.SID AS VARCHAR) AS TAG0," +
                "to_char(STK_M.MD,'{timeformat}') AS TAG1," +
                "CAST(STK_M.ME AS VARCHAR) AS TAG2, "+                 
                "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3," +
                "COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4," +
                "ALL_REG.{lang} AS TAG5 " + 
            " FROM {session_schema}.STK_M " +
                "LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID " +
            "WHERE STK_M.IV = 1 AND " +                
            "(((UPPER(STK_M.N) LIKE UPPER('{name}') OR " +
            "SN LIKE '{search_name}') AND " +
            "('{name2}'='%'  OR " +
            "UPPER(STK_M.CD) LIKE UPPER('{name2}'))) " +
            "{search_condition_new})) A  " +
        "JOIN (SELECT CAST(SID_M AS VARCHAR) AS STRSID_M, " +                
        "CAST(SUM(NET) AS VARCHAR) AS multielem_frm_netto_stock " +
        " FROM {session_schema}.STO_ST " +
        "WHERE ID_S={otherid} AND IPCK<>1 " +
        "GROUP BY 1) B " +
        "ON A.TAG0=B.STRSID_M " +
        "ORDER BY 2";
        return bl_sto_services.sto_table(conn, reqhash, sql, idc, new String[]{"name","name2","search_name", "search_name2", "otherid"});
    }
    
    /**szagét termékek saját képzés mennyiség összesítés * 
     */
    public QueryResponse  matterstock_kszggy_search(java.sql.Connection conn, java.util.Hashtable reqhash) {
    reqhash.put("nameonly", reqhash.get("name"));
        reqhash.put("search_condition_new", "");
        String idc = "stkmatter_frm_name";
        String sql =
        "SELECT " +
        "B.ID,A.TITLE,A.stkmatter_mfrm_code,A.stkmatter_mfrm_me," +
        "A.stkpartner_frm_note_hdr,A.TAG0,A.TAG1,A.TAG2,B.TAG3 AS TAG3,B.TAG4,B.TAG5," +
        "B.multielem_frm_netto_stock,B.multielem_frm_idc,B.multielem_frm_price," +
        "B.multielem_frm_quality,B.multielem_frm_occup " +
        "FROM (" +
        "SELECT CAST(STK_M.ID AS VARCHAR) AS ID," +
                "STK_M.N AS TITLE," +
                "STK_M.CD AS STKMATTER_MFRM_CODE,"+
                " ALL_REG.{lang} AS stkmatter_mfrm_me," +
                "STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR," +
                "STK_M.IC AS ICONNAME," +
                "STK_M.SID AS stkmatter_sid," +
                "CAST(STK_M.SID AS VARCHAR) AS TAG0," +
                "to_char(STK_M.MD,'{timeformat}') AS TAG1," +
                "CAST(STK_M.ME AS VARCHAR) AS TAG2, "+                 
                "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3," +
                "COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4," +
                "ALL_REG.{lang} AS TAG5 " + 
            " FROM {session_schema}.STK_M " +
                "LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID " +
            "WHERE STK_M.IV = 1 AND " +                
            "(((UPPER(STK_M.N) LIKE UPPER('{name}') OR " +
            "SN LIKE '{search_name}') AND " +
            "('{name2}'='%'  OR " +
            "UPPER(STK_M.CD) LIKE UPPER('{name2}'))) " +
            "{search_condition_new}) AND "+
            "(STK_M.SID IN (SELECT DISTINCT SID FROM {session_schema}.V_MGR_KSZ " +
            "UNION SELECT DISTINCT SID FROM {session_schema}.V_MGR_GGY))" +
            ") A  JOIN (SELECT " +
                "CASE WHEN AA.multielem_frm_netto_stock IS NULL THEN 'NULL' ELSE AA.multielem_frm_netto_stock END ||';'||" +
                "CASE WHEN AA.multielem_frm_price IS NULL THEN 'NULL' ELSE AA.multielem_frm_price END||';'||" +
                "CASE WHEN AA.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(AA.QL_ID_REG AS VARCHAR) END||';'||" +
                "CASE WHEN AA.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(AA.ID_PRJ AS VARCHAR) END AS ID," +                
                "CASE WHEN AA.multielem_frm_idc IS NULL THEN CAST('' AS VARCHAR) ELSE AA.multielem_frm_idc END AS TAG3," +
                "CASE WHEN CC.NAME IS NULL THEN CAST('' AS VARCHAR) ELSE CC.NAME END AS TAG4," +
                "CASE WHEN BB.{lang} IS NULL THEN CAST('' AS VARCHAR) ELSE BB.{lang} END AS TAG5, " +
                "AA.STRSID_M,AA.multielem_frm_netto_stock,AA.multielem_frm_idc,AA.multielem_frm_price," +
                "BB.{lang} AS multielem_frm_quality,CC.NAME AS multielem_frm_occup " +
                "FROM (SELECT CAST(SID_M AS VARCHAR) AS STRSID_M, CAST(SUM(ROUND(NET,2)) AS VARCHAR) AS multielem_frm_netto_stock," +
                "IDC AS multielem_frm_idc,CAST(ROUND(PR,2) AS VARCHAR) AS multielem_frm_price,QL_ID_REG,ID_PRJ FROM {session_schema}.STO_ST  WHERE " +
                "ID_S={otherid} AND IPCK<>1 AND IE=0 " +
                "GROUP BY 1,3,4,5,6) AA LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG) BB ON AA.QL_ID_REG=BB.ID " +
                "LEFT JOIN {session_schema}.V_PROJECT CC ON AA.ID_PRJ=CC.ID) B " +       
        "ON A.TAG0=B.STRSID_M " +       
        "ORDER BY 2";
        return bl_sto_services.sto_table(conn, reqhash, sql, idc, new String[]{"name","name2","search_name", "search_name2", "otherid"});
    }
    /**
     * Készleten szereplő mindegyik termék megjelenítése
     */
     public QueryResponse  matterstockevery_search(java.sql.Connection conn, java.util.Hashtable reqhash) 
    {
        reqhash.put("nameonly", reqhash.get("name"));
        reqhash.put("search_condition_new", "");
        String idc = "stkmatter_frm_name";
        String sql =
        "SELECT A.ID,A.TITLE,B.multielem_frm_netto_stock,A.stkmatter_mfrm_me," +
            "A.STKMATTER_MFRM_CODE,A.STKPARTNER_FRM_NOTE_HDR,A.ICONNAME," +
            "A.stkmatter_sid, A.TAG0, A.TAG1, A.TAG2, A.TAG3 " +
        "FROM ( " +
            "SELECT CAST(STK_M.ID AS VARCHAR) AS ID," +
                "STK_M.N AS TITLE," +
                "STK_M.CD AS STKMATTER_MFRM_CODE,"+
                " ALL_REG.{lang} AS stkmatter_mfrm_me," +
                "STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR," +
                "STK_M.IC AS ICONNAME," +
                "STK_M.SID AS stkmatter_sid," +
                "CAST(STK_M.SID AS VARCHAR) AS TAG0," +
                "to_char(STK_M.MD,'{timeformat}') AS TAG1," +
                "CAST(STK_M.ME AS VARCHAR) AS TAG2, "+                 
                "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3," +
                "COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4," +
                "ALL_REG.{lang} AS TAG5 " + 
            " FROM {session_schema}.STK_M " +
                "LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID " +
            "WHERE STK_M.IV = 1 AND " +                
            "(((UPPER(STK_M.N) LIKE UPPER('{name}') OR " +
            "SN LIKE '{search_name}') AND " +
            "('{name2}'='%'  OR " +
            "UPPER(STK_M.CD) LIKE UPPER('{name2}'))) " +
            "{search_condition_new})) A  " +
        "JOIN (SELECT CAST(SID_M AS VARCHAR) AS STRSID_M, " +                
        "CAST(SUM(NET) AS VARCHAR) AS multielem_frm_netto_stock " +
        " FROM {session_schema}.STO_ST " +
        "WHERE ID_S={otherid} AND IPCK<>1 " +
        "GROUP BY 1) B " +
        "ON A.TAG0=B.STRSID_M " +
        "ORDER BY 2";
        return bl_sto_services.sto_table(conn, reqhash, sql, idc, new String[]{"name","name2","search_name", "search_name2", "otherid"});
    }

    public static String getsaleprice(java.sql.Connection conn, java.util.Hashtable reqht, String moveitem_id){
        QueryResponse qr = new QueryResponse();
        String saleprice = "0.00";
        String saleprice_cur = "";
        
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
            SQLE.setSessionid((String)reqht.get("session_sessionid"));

            java.util.Hashtable sht = new java.util.Hashtable();
            sht.putAll(reqht);
            sht.put("stomi_id", moveitem_id);            
            String sql = "SELECT CAST(SPR AS VARCHAR) AS saleprice,CUR_SA  AS saleprice_cur "+
                "FROM {session_schema}.STO_SA WHERE ID_MI={stomi_id}";
            java.util.Hashtable resht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, sht));
            if( resht!=null){
                saleprice=(String)resht.get("saleprice");
                saleprice_cur=(String)resht.get("saleprice_cur");
            }
            if ( saleprice==null ) saleprice = "0.00";
            if (saleprice_cur==null || saleprice_cur.compareTo("")==0){
                java.sql.ResultSet payres = SQLE.executeQuery(
                    dbl_sqltxt.decoder("SELECT {lang} AS par_default_currency,CAST(ID AS VARCHAR) " + 
                    "AS par_default_currencyid FROM {session_schema}.ALL_REG " + 
                    "WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY FROM {session_schema}.LAW_PAR_IDV " +
                    "WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))", reqht));
                // For the case of no setting, we display a blank DEFAULT_CURRENCY
                if(payres!=null && payres.next()){
                    saleprice_cur = payres.getString("par_default_currencyid");
                    if(saleprice_cur!=null) saleprice_cur = bl_dict_services.getdictdataclass(conn, reqht, (String) reqht.get("lang"), saleprice_cur).name;
                }
            }
            if (saleprice_cur==null || saleprice_cur.compareTo("")==0) saleprice_cur = "";
        } catch (Exception e) {
            sc.log("getsaleprice error:", e);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }            
        return saleprice+";"+saleprice_cur;
    }
    
    public QueryResponse get_saledata_prodret(java.sql.Connection  conn,java.util.Hashtable  reqht){
        java.util.Hashtable paramht = new java.util.Hashtable();
        paramht.put("lang",reqht.get("lang"));
        paramht.put("idc","PAR_STOREMATTER_AVGEXPMONTH");
        String avgexpmonth_prop=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");        
        if(avgexpmonth_prop==null) avgexpmonth_prop="12";
        int i_avgexpmonth_prop;
        try{
            i_avgexpmonth_prop = -1*Integer.parseInt(avgexpmonth_prop);
        }catch (NumberFormatException e) {
            i_avgexpmonth_prop=-12;
        }
        reqht.put("bd", datastore.DateTimeUtility.getCurrDateShift(i_avgexpmonth_prop, 'M', (String)reqht.get("lang")));
        reqht.put("ed", datastore.DateTimeUtility.getSysDate((String)reqht.get("lang")));
        
        java.util.Hashtable tvpht=new java.util.Hashtable();
        storeSessionParam(reqht,tvpht);
        bl_law_mainservices lawsrv=new bl_law_mainservices();
        java.util.Vector v_tvp=lawsrv.getdata_tv_props(conn,tvpht,"saledataprodret;1");
        String idc = "multielem_frm_idc";
        String sql = "SELECT CASE WHEN A.ID IS NULL THEN 'NULL' ELSE CAST(A.ID AS VARCHAR) END||';NULL' AS ID,A.IDC AS TITLE," +
        	"CASE WHEN A.NET-A.NETR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE A.NET-A.NETR END AS multielem_frm_netto,"+
        	"CASE WHEN A.BRU-A.BRUR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE A.BRU-A.BRUR END AS multielem_frm_brutto,"+
        	"ME.{lang} AS stkmatter_mfrm_me,Q.{lang} AS multielem_frm_quality,"+
        	"DM.N AS multielem_frm_pack,D.NET-COALESCE(D.NETR,0) AS multielem_frm_packnetto,D.IDC AS multielem_frm_packidc,"+
        	"PQ.{lang} AS multielem_frm_packqual,CASE WHEN A.PR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE A.PR END AS multielem_frm_storeprice,"+
        	"A.CUR_ST AS prodret_frm_currency_store,"+
        	"CASE WHEN A.SPR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE  A.SPR END AS multielem_frm_saleprice,A.CUR_SA AS prodret_frm_currency_sale,"+
        	"A.NR_STOMH AS ofigetconnect_frm_doctype3,A.NR_UMA_SLK AS ofigetconnect_frm_doctype2,A.NR_UMA_SK AS ofigetconnect_frm_doctype1,"+            				
        	"to_char(A.ED,'{dateformat}') AS multielem_frm_saledate,CAST(D.SID_M AS VARCHAR) AS TAG0,CAST(A.ID_MH AS VARCHAR) AS TAG1,CAST(A.ID_MI AS VARCHAR) AS TAG2,"+        	
        	"CAST(A.ID_UMA_SKF AS VARCHAR) AS TAG3,CAST(A.ID_UMA_SKT AS VARCHAR) AS TAG4,"+
        	"CAST(A.ID_UMA_SLKF AS VARCHAR) AS TAG5,CAST(A.ID_UMA_SLKT AS VARCHAR) AS TAG6,CAST(A.PR_SID AS VARCHAR) AS TAG7,CAST(D.PR_SID AS VARCHAR) AS TAG8, "+
        	"CAST(A.ID_S AS VARCHAR) AS TAG9,CAST(A.QL_ID_REG AS VARCHAR) AS TAG10,CAST(D.QL_ID_REG AS VARCHAR) AS TAG11,CAST(D.ID AS VARCHAR) AS TAG12 "+
        	"\nFROM (SELECT * FROM {session_schema}.STO_SA WHERE ED BETWEEN to_timestamp('{bd} 00:00:00.00000','{timeformat}') " +
        	"AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND IPCK=0 AND LOWER(IDC) LIKE LOWER('{name}') AND SID_M={mattersid} AND SID_P={partnersid}) A "+
        	"\nLEFT JOIN (SELECT * FROM {session_schema}.STO_SA WHERE ED BETWEEN to_timestamp('{bd} 00:00:00.00000','{timeformat}') " +
        	"AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND IPCK=1 AND SID_P={partnersid}) D ON A.ID_IN=D.ID "+ 
        	"\nLEFT JOIN {session_schema}.ALL_REG Q ON A.QL_ID_REG=Q.ID "+ 
        	"\nLEFT JOIN {session_schema}.ALL_REG PQ ON D.QL_ID_REG=PQ.ID "+ 
        	"\nLEFT JOIN {session_schema}.STK_M DM ON D.ID_M=DM.ID "+ 
        	"\nLEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID IN (SELECT ME FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattersid})) ME ON A.SID_M={mattersid} "+ 
        	"\nWHERE ({packsid} IS NULL OR D.SID_M={packsid}) "+
        	"\nUNION "+
        	"\nSELECT CAST('NULL;' AS VARCHAR)||CAST(SK.ID AS VARCHAR) AS id, SK.C_EGY AS title,SK.MEN AS multielem_frm_netto,SK.MEB AS multielem_frm_brutto,"+
            "ME.{lang} AS stkmatter_mfrm_me,SK.MNS AS  multielem_frm_quality,DM.N AS multielem_frm_pack,SK.KSZDB AS multielem_frm_packnetto, "+
            "CAST('' AS VARCHAR) AS multielem_frm_packidc,CAST('' AS VARCHAR) AS multielem_frm_packqual,CAST('0.00' AS DECIMAL(18,2)) AS multielem_frm_storeprice,"+
            "CAST('' AS VARCHAR) AS prodret_frm_currency_store, SK.NAR AS multielem_frm_saleprice,CUR.{lang} AS prodret_frm_currency_sale,"+
            "CAST('' AS VARCHAR) AS ofigetconnect_frm_doctype3,CAST('' AS VARCHAR) AS ofigetconnect_frm_doctype2,"+
            "CAST(SKF.EV AS VARCHAR)||'/'||SZG.SC||'/'||CAST(SKF.ID_SZ AS VARCHAR) AS ofigetconnect_frm_doctype1,to_char(SKF.D_K,'{dateformat}') AS multielem_frm_saledate,"+
            "CASE WHEN SK.KSZN_SID =0 THEN CAST('NULL' AS VARCHAR) ELSE CAST(SK.KSZN_SID AS VARCHAR) END AS tag0,CAST('NULL' AS VARCHAR) AS tag1,CAST('NULL' AS VARCHAR) AS tag2,"+
            "CAST(SKF.ID AS VARCHAR) AS tag3,CAST(SK.ID AS VARCHAR) AS tag4,CAST('NULL' AS VARCHAR) AS tag5,CAST('NULL' AS VARCHAR) AS tag6,"+
            "CAST('NULL' AS VARCHAR) AS tag7,CAST('NULL' AS VARCHAR) AS tag8,CAST('NULL' AS VARCHAR) AS tag9,"+
            "CASE WHEN SK.ID_MNS=0 THEN CAST('NULL' AS VARCHAR) ELSE CAST(SK.ID_MNS AS VARCHAR) END AS tag10,"+
            "CAST('NULL' AS VARCHAR) AS tag11,CASE WHEN SK.KSZN_ID=0 THEN CAST('NULL' AS VARCHAR) ELSE CAST(SK.KSZN_ID AS VARCHAR) END AS tag12"+
            " \nFROM (SELECT * FROM "+
	        "(SELECT * FROM {session_schema}.UMA_SSKT WHERE AT_SID={mattersid}  AND MEN>0 AND "+
	        "UPPER(C_EGY) LIKE UPPER('{name}') AND (({packsid} IS NULL AND KSZN_SID=0) OR (KSZN_SID={packsid}))) SKT WHERE " +
	        "ID IN (SELECT ID_BI FROM {session_schema}.v_ofi_oc WHERE ID_MI IS  NULL)) SK "+
            "\nJOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE VP_SID={partnersid} AND D_K BETWEEN to_timestamp('{bd} 00:00:00.00000','{timeformat}') " +
            "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) SKF ON SK.ID_SZ=SKF.ID "+ 
            "\nLEFT JOIN {session_schema}.STK_M DM ON SK.KSZN_ID=DM.ID "+ 
            "\nLEFT JOIN (SELECT * FROM {session_schema}.ALL_REG  WHERE ID IN (SELECT ME FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattersid})) ME ON SK.AT_SID={mattersid} "+ 
            "\nJOIN {session_schema}.ALL_REG CUR ON SKF.PZ_ID=CUR.ID "+ 
            "\nJOIN {session_schema}.UMA_SZG SZG ON SKF.CS_ID=SZG.ID "+
        	"ORDER BY 2";
        QueryResponse qr = bl_sto_services.sto_table(conn,reqht,sql, idc, new String[]{"name","bd","ed","mattersid","partnersid","packsid"});
        try{
            if(v_tvp!=null) { qr.addElement("v_tvp",v_tvp); }
        }catch(Exception e){}
        return qr;
    }
    
    public static String getstoremovenrlist(java.sql.Connection  conn,java.util.Hashtable  reqht, String storemoveheadidlist){
        String move_nr_list;
        dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
        SQLE.setSessionid((String)reqht.get("session_sessionid"));
        java.util.Hashtable parht=new java.util.Hashtable();
        storeSessionParam(reqht,parht);
        parht.put("idlist",storemoveheadidlist);
        
        String sql="SELECT CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||MH.NR AS  MH_NR " + 
                "FROM {session_schema}.STO_MH MH " + 
                "WHERE MH.ID IN ({idlist}) ";
        Vector v_ordernumber = SQLE.executeQuery_col(dbl_sqltxt.decoder(sql, parht));
        move_nr_list = Tools.vectorkeystoTxt(v_ordernumber, false, false);
        return move_nr_list;
    }

    // ---- production returns: the item keys of the return moves ----

    /** New item of a production return move: the same job as new_prodret (STO_RET id as newid). */
    public QueryResponse new_storemoveitem_prodret(Connection c, Hashtable ht) {
        try {
            return new_prodret(c, ht);
        } finally {
            prodret_autocommit(c);
        }
    }

    /**
     * Changes a production return: its item (multielem_frm_id on multihead_frm_id, or the return
     * id) is dropped as drop_storemoveitem_prodret drops it (as a change: a closed move answers
     * mod_denied_is_ready) and made again from the new data as new_prodret makes it, in one
     * transaction: when the new item fails the old one stays.
     * Answer: newid (the new STO_RET id).
     */
    public QueryResponse mod_prodret(Connection c, Hashtable ht) {
        try {
            QueryResponse qr = prodret_item(c, ht);
            if (qr != null) return qr;
            // both jobs commit or roll back on their own: here they run on a view of c that leaves that to this job
            Connection tx = (Connection) java.lang.reflect.Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] {Connection.class},
                    (p, m, a) -> {
                        if (m.getName().matches("commit|rollback|setAutoCommit")) return null;
                        try { return m.invoke(c, a); } catch (java.lang.reflect.InvocationTargetException e) { throw e.getCause(); }
                    });
            c.setAutoCommit(false);
            ht.put("ismod", "1");
            qr = drop_storemoveitem_prodret(tx, ht);
            ht.remove("ismod");
            if (qr.isSuccess()) {
                // the drop stamped the head with its systemdate
                ht.put("multihead_frm_date", ht.get("systemdate"));
                qr = new_prodret(tx, ht);
            }
            if (qr.isSuccess()) c.commit();
            else c.rollback();
            return qr;
        } catch (Exception e) {
            try { c.rollback(); } catch (Exception e1) { }
            sc.log("mod_prodret error", e);
            QueryResponse qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setJavaMsg(qr.getMsg());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
        } finally {
            prodret_autocommit(c);
        }
    }

    /**
     * Drops a production return: its item (multielem_frm_id on multihead_frm_id, or the return id
     * of STO_RET) as drop_storemoveitem_prodret drops it, the stock it made, its connection and
     * the returned quantity of the sale.
     */
    public QueryResponse drop_prodret(Connection c, Hashtable ht) {
        try {
            QueryResponse qr = prodret_item(c, ht);
            return qr != null ? qr : drop_storemoveitem_prodret(c, ht);
        } finally {
            prodret_autocommit(c);
        }
    }

    /**
     * Fills multihead_frm_id and multielem_frm_id from the return (id, STO_RET) when they are not
     * given, and multihead_frm_date from the head when it is not given; answers an error answer
     * when there is nothing to find, else null.
     */
    private QueryResponse prodret_item(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        PreparedStatement ps = null;
        try {
            String schema = dbl_sqltxt.decoder("{session_schema}", ht);
            if (ht.get("multielem_frm_id") == null || ht.get("multihead_frm_id") == null) {
                if (ht.get("id") == null || ((String) ht.get("id")).trim().length() == 0) throw new Exception("empty_parameterid");
                ps = c.prepareStatement("SELECT CAST(ID_MHR AS VARCHAR),CAST(ID_MIR AS VARCHAR) FROM " + schema + ".STO_RET WHERE IV=1 AND ID=?");
                ps.setLong(1, Long.parseLong(((String) ht.get("id")).trim()));
                ResultSet rs = ps.executeQuery();
                if (!rs.next()) throw new Exception("msg_no_data");
                ht.put("multihead_frm_id", rs.getString(1));
                ht.put("multielem_frm_id", rs.getString(2));
                rs.close();
                ps.close();
                ps = null;
            }
            if (ht.get("multihead_frm_date") == null) {
                ps = c.prepareStatement("SELECT to_char(MD,?) FROM " + schema + ".STO_MH WHERE IV=1 AND ID=?");
                ps.setString(1, dbl_sqltxt.decoder("{timeformat}", ht));
                ps.setLong(2, Long.parseLong(((String) ht.get("multihead_frm_id")).trim()));
                ResultSet rs = ps.executeQuery();
                if (!rs.next()) throw new Exception("headid_not_found");
                ht.put("multihead_frm_date", rs.getString(1));
                rs.close();
            }
            return null;
        } catch (Exception e) {
            sc.log("prodret item error", e);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setJavaMsg(qr.getMsg());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
        } finally {
            try { if (ps != null) ps.close(); } catch (Exception e) { }
        }
    }

    /** Leaves the session connection in auto-commit after a return job. */
    private static void prodret_autocommit(Connection c) {
        try {
            c.setAutoCommit(true);
        } catch (Exception e) {
        }
    }
} // bl_sto2_services
