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

/**
 * Service methods for storing session parameters and for creating,
 * modifying, deleting, archiving, reading and listing minimum-stock records.
 */
public class bl_sto2_services {
    static prov_Logger sc;
    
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
                     +"\n                                                       WHERE ST.ID_S IN (SELECT ID_S FROM STO_SGRI WHERE ID_SGR={groupid}AND IV=1)) STOCK ON STOCK.SID_M=M.SID "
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

} // bl_sto2_services
