package teltavel;
import datastore.stk_conperson;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

/**
 * Business services for stock partners.
 *
 * @see dblayer.dbl_sqlexecute
 * @see dblayer.dbl_sqltxt
 */
public class bl_stkp_services {

  /** Logger used by bl_stkp_services methods. */
  static prov_Logger sc;
    /**
     * Drops every contact person listed in "v_persons" as a stock partner; reports a failed
     * database operation if any of the drops does not end with status "0".
     */
  public QueryResponse drop_partner_conpersons(Connection c,Hashtable ht){
     QueryResponse qr = new QueryResponse();
     Vector v_persons = (Vector)ht.get("v_persons");
     boolean isok=true;
     try{
       if (v_persons == null){
          qr.setSuccess(false);
          qr.setMsg("empty_parameter");
          qr.setStatus("4");
          return qr;
       }
       for (int i=0;i<v_persons.size();i++){
           stk_conperson person =  (stk_conperson)v_persons.get(i);
           ht.put("partnersid",person.db_sid);
           ht.put("partnerid",person.db_id);
           ht.put("partnermd",person.db_lastmoddate);
           qr =  bl_stk_services.drop_stk_partner(c,ht);
           if (qr.getStatus().compareTo("0")!=0) isok=false;
       }
       if (!isok) {
         qr.setSuccess(false);
         qr.setMsg("msg_dbopfailed");
         qr.setStatus("4");
       }
     }catch (Exception e) {
            sc.log("drop_partner_conpersons error:",e);
            qr.setSuccess(false);
            qr.setMsg("msg_dbopfailed");
            qr.setStatus("4");
     }
     return qr;
   }
    /**
     * Drops the partner attribute values listed in "ids": the current partner row is invalidated,
     * a new version is inserted with its addresses and attribute values copied over, and the
     * selected attribute values of the new version are then invalidated.
     */
  public QueryResponse drop_partner_props(Connection c,Hashtable ht){
        return newmoddrop(c, ht, 2,
                      "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
                      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
                      "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                      "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                      "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
                      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
                      "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
                      "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                      null,
                      "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID={attrvalid}",
                      new String[] { "ids", "partnerid", "partnersid" },
                      "attrvalid",
                      null, null,null, null,
                      null,
                      null,
                      null,
                      null);
   }
   private QueryResponse newmoddrop(Connection c, Hashtable ht,int type,
                                      String TXT_ENTITY_SAVE,String TXT_ENTITY_DROP,
                                      String TXT_ADDRESS_SAVE,String TXT_ADDRESS_DROP,
                                      String TXT_PERSONADDRESS_MOD,
                                      String TXT_ATTVAL_SAVE,String TXT_ATTVAL_DROP,
                                      String TXT_ATTIDVAL_SAVE,String TXT_ATTIDVAL_DROP,
                                      String TXT_ADDRESS_NEWID,
                                      String SQL_TXT,
                                      String[] PAR,
                                      String droptitle,
                                      String TXT_PARTNER_MOD,
                                      Vector v_newdatas,
                                      Vector v_moddatas,
                                      Vector v_newsql,
                                      Vector v_modsql,
                                      String TXT_DROPPROPS,
                                      String TXT_ADDGROUP_1, String TXT_ADDGROUP_2) {
        QueryResponse qr = new QueryResponse();
        String out_newid = null;
        String in_addressid = "-1";
        try{
          if (prov_Servlet.sqldebug) sc.log("newmoddrop ht"+ht);
          //check parameter
          int i=0;
          for ( i=0;i<PAR.length ;i++ ) {
               if(ht.get( PAR[i]) == null) throw new Exception("empty_parameter");
          }
          //get addressid
          if (ht.get("addressid")!=null)
                    in_addressid = (String)ht.get("addressid");
          //start
          c.setAutoCommit(false);
          dbl_sqlexecute sqlexecute = new dbl_sqlexecute(c);
          sqlexecute.setSessionid((String)ht.get("session_sessionid"));
          String systemdate = getsysdate((String)ht.get((String)"lang"));
          if (systemdate == null) systemdate = new String("NOW()");
          ht.put("systemdate",systemdate);
          //try to drop entity
          if (TXT_ENTITY_DROP != null) {
                 int iret = sqlexecute.executeUpdate( dbl_sqltxt.decoder(TXT_ENTITY_DROP,ht));
                 if (iret <= 0) {
                     sc.log("Servlet error -25");
                     qr.setMsg("msg_data_changed");
                     qr.setSuccess(false);
                     c.rollback();
                     return qr;
                  }
                 qr.setSuccess(true);
          }
          //save entity
          long ret = 0;
          if (TXT_ENTITY_SAVE != null){
            ret = sqlexecute.executeInsert(dbl_sqltxt.decoder(TXT_ENTITY_SAVE, ht));
          }
          if (ret==-1) {
            sc.log("Servlet error 6");
            qr.setMsg("msg_data_changed");
            qr.setSuccess(false);
            c.rollback();
            return qr;
          }
          qr.setSuccess(true);
          out_newid = String.valueOf(ret);
          //try to update entity
          if (out_newid != null) {
             ht.put("newentityid",out_newid);
             qr.addElement("newid", out_newid);
             if (TXT_PARTNER_MOD != null){
               //check for empty values
               if (((String)ht.get("code")).trim().equals("")     ) ht.put("code","NULL");
               if (((String)ht.get("fid")).trim().equals("")      ) ht.put("fid","NULL");
               int iret = sqlexecute.executeUpdate(dbl_sqltxt.decoder(TXT_PARTNER_MOD, ht,false));
               if (iret<0) {
                 sc.log("Servlet error -3");
                 qr.setMsg("msg_dbopfailed");
                 qr.setSuccess(false);
                 c.rollback();
                 return qr;
               }
               qr.setSuccess(true);
             }
             if (type==2 ){
               if (SQL_TXT != null  && droptitle!=null ){
                 String[] ids = (String[])(String[])ht.get("ids");
                 for (i=0;i<ids.length;i++ ) {
                     ht.put(droptitle,ids[i]);
                     int iret = sqlexecute.executeUpdate( dbl_sqltxt.decoder(SQL_TXT,ht));
                     if (iret >=0) {
                       qr.setSuccess(true);
                     }
                     else {
                       sc.log("Servlet error -4");
                       qr.setMsg("msg_dbopfailed");
                       qr.setSuccess(false);
                       c.rollback();
                       return qr;
                     }
                 }
               }

               if (SQL_TXT != null  && droptitle==null ){
                     int iret = sqlexecute.executeUpdate(dbl_sqltxt.decoder(SQL_TXT,ht));
                     if (iret >=0) {
                       qr.setSuccess(true);
                     }
                     else {
                       sc.log("Servlet error -4");
                       qr.setMsg("msg_dbopfailed");
                       qr.setSuccess(false);
                       c.rollback();
                       return qr;
                     }
               }
             }
            //try to add address
            if (TXT_ADDRESS_SAVE != null) {
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_ADDRESS_SAVE,ht)
                                   );
             if (iret>=0) {
                qr.setSuccess(true);
             } else{
                sc.log("Servlet error -3");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
             }
            }
            //try to drop address
            if (TXT_ADDRESS_DROP != null) {
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_ADDRESS_DROP,ht)
                                   );
              if (iret>=0) {
                qr.setSuccess(true);
              }else{
                sc.log("Servlet error -2");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            //try to modify personaddress
            if (TXT_PERSONADDRESS_MOD != null) {
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_PERSONADDRESS_MOD,ht)
                                   );
              if (iret>=0) {
                qr.setSuccess(true);
              }else{
                sc.log("Servlet error -2");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            //try to add atttribute values
            if (TXT_ATTVAL_SAVE != null) {
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_ATTVAL_SAVE,ht)
                                   );
              if (iret>=0) {
                qr.setSuccess(true);
              }else{
                sc.log("Servlet error -1");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            //try to drop attrbitute values
            if (TXT_DROPPROPS != null ){
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_DROPPROPS,ht)
                                   );
              if (iret>=0) {
                qr.setSuccess(true);
              }else{
                sc.log("Servlet error 0");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            if (TXT_ATTVAL_DROP != null ){
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_ATTVAL_DROP,ht)
                                   );
              if (iret>=0) {
                qr.setSuccess(true);
              }else{
                sc.log("Servlet error 0");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            //try to add multiple atttribute values
            if (TXT_ATTIDVAL_SAVE != null ){
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_ATTIDVAL_SAVE,ht)
                                   );
              if (iret>=0) {
                qr.setSuccess(true);
              }else{
                sc.log("Servlet error 1");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            //try to drop multiple atttribute values
            if (TXT_ATTIDVAL_DROP != null ){
              int iret   = sqlexecute.executeUpdate( dbl_sqltxt.decoder(TXT_ATTIDVAL_DROP,ht)
              );
              if (iret>=0) {
                qr.setSuccess(true);
              } else{
                sc.log("Servlet error 2");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            //get new addressid
            if ((TXT_ADDRESS_NEWID!=null) && (in_addressid.compareTo("-1")!=0)){
                Hashtable res = sqlexecute.executeQuery_row(dbl_sqltxt.decoder(TXT_ADDRESS_NEWID,ht));
                if (res==null){
                   sc.log("Servlet error 3.");
                   qr.setMsg("msg_dbopfailed");
                   qr.setSuccess(false);
                   c.rollback();
                   return qr;
                }else{
                   if (res.get("id")==null) {
                       sc.log("Servlet error 3");
                       qr.setMsg("msg_dbopfailed");
                       qr.setSuccess(false);
                       c.rollback();
                       return qr;
                   } else{
                      ht.put("addressid",res.get("id").toString());
                   }
                }
            }
            if (prov_Servlet.sqldebug) sc.log("v_newdatas"+v_newdatas);
	    if ((type==0 || type==3) && v_newdatas!=null && v_newsql!=null){
              for ( i=0;i<v_newdatas.size();i++ ) {
                 Hashtable new_ht = (Hashtable)v_newdatas.get(i);
                 ht.putAll(new_ht);
                 in_addressid = (String)ht.get("addressid");
                 String sqlnewtxt = (String)v_newsql.get(i);
                 if (prov_Servlet.sqldebug) sc.log("sqlnewtxt"+sqlnewtxt);
                 //get new addressid
                 if ((TXT_ADDRESS_NEWID!=null) && (in_addressid.compareTo("-1")!=0)){
                    Hashtable res = sqlexecute.executeQuery_row(dbl_sqltxt.decoder(TXT_ADDRESS_NEWID,ht));
                    if (res==null){
                       sc.log("Servlet error 3.");
	               qr.setMsg("msg_dbopfailed");
                       qr.setSuccess(false);
                       c.rollback();
                       return qr;
                    }else{
                      if (res.get("id")==null) {
                         sc.log("Servlet error 3");
                         qr.setMsg("msg_dbopfailed");
                         qr.setSuccess(false);
                         c.rollback();
                         return qr;
                      } else{
                        ht.put("addressid",res.get("id").toString());
                      }
                    }
                 }
                 ret = sqlexecute.executeInsert(dbl_sqltxt.decoder(sqlnewtxt, ht));
                 if (ret!=-1) {
                   qr.setSuccess(true);
                   out_newid = String.valueOf(ret);
                   //add group 1
                   if (TXT_ADDGROUP_1!=null) {
                      ht.put("entityid",out_newid);
                      ht.put("groupid",ht.get("group1id"));
                      ret = sqlexecute.executeInsert( dbl_sqltxt.decoder(TXT_ADDGROUP_1, ht));
                      if (ret==-1) {
                        sc.log("Servlet error 4.1");
	                qr.setMsg("msg_dbopfailed");
                        qr.setSuccess(false);
                        c.rollback();
                        return qr;
                      }
                      qr.setSuccess(true);
                   }
                   //add group 2
                   if (TXT_ADDGROUP_2!=null) {
                      ht.put("entityid",out_newid);
                      ht.put("groupid",ht.get("group2id"));
                      ret = sqlexecute.executeInsert( dbl_sqltxt.decoder(TXT_ADDGROUP_2, ht));
                      if (ret==-1) {
                        sc.log("Servlet error 4.2");
	                qr.setMsg("msg_dbopfailed");
                        qr.setSuccess(false);
                        c.rollback();
                        return qr;
                      }
                      qr.setSuccess(true);
                   }
                 }
                 else{
                   sc.log("Servlet error 4");
	           qr.setMsg("msg_dbopfailed");
                   qr.setSuccess(false);
                   c.rollback();
                   return qr;
                 }
              }
            }
            if ((type==1 || type==3) && v_moddatas!=null && v_modsql!=null){
              for ( i=0;i<v_moddatas.size();i++ ) {
                 Hashtable mod_ht = (Hashtable)v_moddatas.get(i);
                 ht.putAll(mod_ht);
                 in_addressid = (String)ht.get("addressid");
                 String sqlmodtxt = (String)v_modsql.get(i);
                 //get new addressid
                 if ((TXT_ADDRESS_NEWID!=null) && (in_addressid.compareTo("-1")!=0)){
                    Hashtable res = sqlexecute.executeQuery_row(
                                         dbl_sqltxt.decoder(TXT_ADDRESS_NEWID,ht)
                                      );
                    if (res==null){
                       sc.log("Servlet error 3.");
	               qr.setMsg("msg_dbopfailed");
                       qr.setSuccess(false);
                       c.rollback();
                       return qr;
                    }else{
                      if (res.get("id")==null) {
                        sc.log("Servlet error 3");
	                qr.setMsg("msg_dbopfailed");
                        qr.setSuccess(false);
                        c.rollback();
                        return qr;
                      } else{
                        ht.put("addressid",res.get("id").toString());
                      }
                    }
                 }
                 int iret = sqlexecute.executeUpdate( dbl_sqltxt.decoder(sqlmodtxt, ht));
                 if (iret>=0) {
                   qr.setSuccess(true);
                 }
                 else{
                   sc.log("Servlet error 5");
	           qr.setMsg("msg_dbopfailed");
                   qr.setSuccess(false);
                   c.rollback();
                   return qr;
                 }
              }
            }
          }
          c.commit();
        }catch (Exception e) {
               sc.log("Servlet error",e);
               qr.setJavaMsg(e.getMessage());
               qr.setSuccess(false);
               qr.setStatus("4");
               //rollback
               try{
                 c.rollback();
               }catch (SQLException e1) {}
        }
        return qr;
   }
}
