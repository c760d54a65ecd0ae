package teltavel;

import datastore.DateTimeUtility;
import datastore.prc_listprice;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_prc_services {
  static prov_Logger sc;

  public QueryResponse clonelistpricehead(Connection c, Hashtable ht) {
             QueryResponse qr = new QueryResponse();
             String[] par = {"id","name","m","oname"};
             try {
               if (par!=null){
                 for (int i=0;i<par.length;i++) {
                   if (ht.get(par[i])==null)
                     throw new Exception ("empty_parameter");
                 }
               }
               String systemdate = datastore.DateTimeUtility.getSysTime ((String)ht.get("lang"));
               if (systemdate == null)
               systemdate = new String("NOW()");
               ht.put ("systemdate",systemdate);

               dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
               SQLE.setSessionid((String)ht.get("session_sessionid"));

               ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.PRC_LPH WHERE IV = 1 AND NM='{name}' AND IR IN (0,1)", ht));
               if (rs!=null && rs.next()) {
                 rs.close();
                 throw new Exception ("msg_name_exist");
               }

               c.setAutoCommit(false);
               long lret = SQLE.executeInsert (dbl_sqltxt.decoder("INSERT INTO {session_schema}.PRC_LPH (ID,NM,ID_CUR,BD,IR,EXD,SID_PAPR,AD,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT GEN_ID({session_schema}.S_PRC_LPH),'{name}',ID_CUR,NULL,0,NULL,NULL,NULL,'{oname}*{m}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.PRC_LPH WHERE ID={id}",ht));
               if (lret<0) {
                 throw new Exception("msg_dbopfailed");
               }
               ht.put ("headid",String.valueOf(lret));
               long ret = SQLE.executeUpdate (dbl_sqltxt.decoder("INSERT INTO {session_schema}.PRC_LP (ID,NM,ID_LPH,SID_M,SID_PCK,ID_QL_REG,MIN_PR,MAX_PR,PR,ID_CUR,VER,IR,SID_PAPR,AD,SID_PSIG,DS,BD,EXD,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT  nextval('{session_schema}.S_PRC_LP'),'{name}',{headid},SID_M,SID_PCK,ID_QL_REG,MIN_PR,MAX_PR,PR*{m},ID_CUR,VER,0,NULL,NULL,NULL,NULL,NULL,NULL,'{name}*{m}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.PRC_LP WHERE IV=1 AND ID_LPH={id}",ht));
               if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }
               qr.addElement("newid",ht.get("headid"));
               c.commit();
             } catch (Exception e) {
               prov_Logger.log("savelistpricehead error:",e);
               try {
                 c.rollback();
               } catch (SQLException se){}
               qr.setMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
               qr.setSuccess(false);
               qr.setStatus("4");
             }
             return qr;
  }


  public QueryResponse closelistpricehead(Connection c, Hashtable ht) {
             QueryResponse qr = new QueryResponse();
             String[] par = {"id","name","id_currency","begindate","expdate","note","sid_partner_approve","approve_date","isready"};
             try {
               if (par!=null){
                 for (int i=0;i<par.length;i++) {
                   if (ht.get(par[i])==null)
                     throw new Exception ("empty_parameter");
                 }
               }
               String systemdate = datastore.DateTimeUtility.getSysTime ((String)ht.get("lang"));
               if (systemdate == null)
               systemdate = new String("NOW()");
               ht.put ("systemdate",systemdate);

               if (((String)ht.get("isready")).compareTo("0")!=0)
                 throw new Exception ("prclp_closed");

               dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
               SQLE.setSessionid((String)ht.get("session_sessionid"));

               ht.put("isready","1");
               c.setAutoCommit(false);
               // the MD condition rejects the update if the head was modified since it was read
               long ret = SQLE.executeUpdate (dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET NM = '{name}',ID_CUR = {id_currency},BD = to_timestamp('{begindate}','{timeformat}' ),IR = {isready},EXD = to_timestamp('{expdate}','{timeformat}' ),SID_PAPR = {sid_partner_approve},AD = to_timestamp('{approve_date}','{timeformat}' ),CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
               if (ret==0) {
                 throw new Exception("msg_datachanged");
               } else if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }
               ret = SQLE.executeUpdate (dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET NM = '{name}',ID_CUR = {id_currency},BD = to_timestamp('{begindate}','{timeformat}' ),IR = {isready},EXD = to_timestamp('{expdate}','{timeformat}' ),SID_PAPR = {sid_partner_approve},AD = to_timestamp('{approve_date}','{timeformat}' ),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_LPH = {id}",ht));
               if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }
               qr.addElement("newid",String.valueOf(ret));
               c.commit();
             } catch (Exception e) {
               prov_Logger.log("savelistpricehead error:",e);
               try {
                 c.rollback();
               } catch (SQLException se){}
               qr.setMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
               qr.setSuccess(false);
               qr.setStatus("4");
             }
             return qr;
  }

  public QueryResponse setcomvaluelistprice(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String[] par = {"v_ids","headid","lastmoddate","price"};


    prc_listprice listprice = null;
    Vector v_ids = null;
    String price = null;

    try {
      if (par != null) {
        for (int i = 0; i < par.length; i++) {
          if (ht.get(par[i]) == null)
            throw new Exception("empty_parameter");
        }
      }

      v_ids = (Vector) ht.get("v_ids");
      price = (String) ht.get("price");

      String systemdate = datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
      if (systemdate == null)
        systemdate = new String("NOW()");
      ht.put("systemdate", systemdate);

      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String) ht.get("session_sessionid"));

      ht.put("id",ht.get("headid"));

      int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
      if (ret<0) {
         throw new Exception("msg_dbopfailed");
      }

      for (int i=0;i<v_ids.size();i++ ) {
       listprice = (prc_listprice)v_ids.get(i);
       ht.putAll(listprice.getHt());

       if (listprice.db_id == null) {
         throw new Exception("empty_parameter");
       } else {
         c.setAutoCommit(false);
         Hashtable ruleht = listprice.getHt();
         ht.putAll(ruleht);
         ht.put("list_price",price);

         ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET MIN_PR = {min_price},MAX_PR = {max_price},PR = {list_price},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
         if (ret > 0) {
         } else {
           try{
             c.rollback();
           }catch(SQLException e){}
           throw new Exception("msg_dbopfalied");
         }
         c.commit();
      }
      }
      qr.addElement("ret", "1");
    } catch (Exception e) {
      prov_Logger.log("setcomvaluelistprice error:", e);
      qr.setMsg( (e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }



  public QueryResponse addgrouplistprice(Connection c, Hashtable ht) {
             QueryResponse qr = new QueryResponse();
             String[] par = {"id","groupid"};
             try {
               if (par!=null){
                 for (int i=0;i<par.length;i++) {
                   if (ht.get(par[i])==null)
                     throw new Exception ("empty_parameter");
                 }
               }
               String systemdate = datastore.DateTimeUtility.getSysTime ((String)ht.get("lang"));
               if (systemdate == null)
               systemdate = new String("NOW()");
               ht.put ("systemdate",systemdate);

               dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
               SQLE.setSessionid((String)ht.get("session_sessionid"));

               c.setAutoCommit(false);
               long ret = SQLE.executeUpdate (dbl_sqltxt.decoder("INSERT INTO {session_schema}.PRC_LP (ID,NM,ID_LPH,SID_M,SID_PCK,ID_QL_REG,MIN_PR,MAX_PR,PR,ID_CUR,IR,SID_PAPR,AD,BD,EXD,CMT,ED,MD,ID_U,ID_UM,IV) SELECT nextval('{session_schema}.S_PRC_LP'),A.NM,A.ID,M.SID,NULL,NULL,0.00,0.00,0.00,A.ID_CUR,A.IR,A.SID_PAPR,A.AD,A.BD,A.EXD,'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 FROM (SELECT  * FROM {session_schema}.PRC_LPH WHERE ID={id}) A , (SELECT SID FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={groupid} AND IV=1) AND SID NOT IN (SELECT SID_M FROM {session_schema}.PRC_LP WHERE IV=1 AND ID_QL_REG=NULL AND SID_PCK=NULL)) M",ht));
               if (ret == 0) {
                 throw new Exception("msg_no_data");
               } else if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }
               ret = SQLE.executeUpdate (dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
               if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }

               qr.addElement("newid",String.valueOf(ret));
               c.commit();
             } catch (Exception e) {
               prov_Logger.log("savelistpricehead error:",e);
               try {
                 c.rollback();
               } catch (SQLException se){}
               qr.setMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
               qr.setSuccess(false);
               qr.setStatus("4");
             }
             return qr;
  }


  public QueryResponse savelistpricehead(Connection c, Hashtable ht) {
             QueryResponse qr = new QueryResponse();
             String[] par = {"id","name","id_currency","begindate","expdate","note","sid_partner_approve","approve_date","isready"};
             try {
               if (par!=null){
                 for (int i=0;i<par.length;i++) {
                   if (ht.get(par[i])==null)
                     throw new Exception ("empty_parameter");
                 }
               }
               String systemdate = datastore.DateTimeUtility.getSysTime ((String)ht.get("lang"));
               if (systemdate == null)
               systemdate = new String("NOW()");
               ht.put ("systemdate",systemdate);

               dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
               SQLE.setSessionid((String)ht.get("session_sessionid"));

               c.setAutoCommit(false);
               long ret = SQLE.executeUpdate (dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET NM = '{name}',ID_CUR = {id_currency},BD = to_timestamp('{begindate}','{timeformat}' ),IR = {isready},EXD = to_timestamp('{expdate}','{timeformat}' ),SID_PAPR = {sid_partner_approve},AD = to_timestamp('{approve_date}','{timeformat}' ),CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
               if (ret==0) {
                 throw new Exception("msg_datachanged");
               } else if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }
               ret = SQLE.executeUpdate (dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET NM = '{name}',ID_CUR = {id_currency},BD = to_timestamp('{begindate}','{timeformat}' ),IR = {isready},EXD = to_timestamp('{expdate}','{timeformat}' ),SID_PAPR = {sid_partner_approve},AD = to_timestamp('{approve_date}','{timeformat}' ),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_LPH = {id}",ht));
               if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }

               qr.addElement("newid",String.valueOf(ret));
               c.commit();
             } catch (Exception e) {
               prov_Logger.log("savelistpricehead error:",e);
               try {
                 c.rollback();
               } catch (SQLException se){}
               qr.setMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
               qr.setSuccess(false);
               qr.setStatus("4");
             }
             return qr;
  }


  public QueryResponse droplistprice(Connection c,Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String[] par = {"v_ids",};
    

    prc_listprice listprice = null;
    Vector v_ids = null;

    try {
      if (par != null) {
        for (int i = 0; i < par.length; i++) {
          if (ht.get(par[i]) == null)
            throw new Exception("empty_parameter");
        }
      }

      v_ids = (Vector) ht.get("v_ids");
      String systemdate = datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
      if (systemdate == null)
        systemdate = new String("NOW()");
      ht.put("systemdate", systemdate);

      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String) ht.get("session_sessionid"));

      int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
      if (ret<0) {
         throw new Exception("msg_dbopfailed");
      }

      for (int i=0;i<v_ids.size();i++ ) {
       listprice = (prc_listprice)v_ids.get(i);
       ht.putAll(listprice.getHt());

       if (listprice.db_id == null) {
         throw new Exception("empty_parameter");
       } else {
         c.setAutoCommit(false);
         Hashtable ruleht = listprice.getHt();
         ht.putAll(ruleht);

         // soft delete: the row is kept and marked invalid
         ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
         if (ret > 0) {
         } else {
           try{
             c.rollback();
           }catch(SQLException e){}
           throw new Exception("msg_dbopfalied");
         }
         c.commit();
      }
      }
      qr.addElement("ret", "1");
    } catch (Exception e) {
      prov_Logger.log("dropspeclistprice error:", e);
      qr.setMsg( (e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

}
