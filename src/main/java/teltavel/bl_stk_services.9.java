package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;

/**
 * The <CODE>bl_stk_services</CODE> class is the service package class of the STK module
 */

public class bl_stk_services
{

  /*-----------------------------------------------------------------------------*/
  /**
   * New STK partners address.
   *
   * Creates a new STK partners address in the database.
   *
   * @param c      a JDBC <CODE>Connection</CODE> objektum
   * @param ht     a paramétereket tartalmazó <CODE>Hashtable</CODE> objektum
   * @return a metódus eredménye <CODE>QueryResponse</CODE> objektumban.
   */

  /*-----------------------------------------------------------------------------*/

  public QueryResponse new_stk_partner_address(Connection c, Hashtable ht)
  {

    /* Inicializálás */
    QueryResponse qr = new QueryResponse();
    long ret;
    int  iret;
    String out_newid           = null;
    
    /* In  - Paraméterek az űrlapról */
    String in_stkadress_frm_megye  = (String)ht.get("stkadress_frm_megye");
    String in_stkadress_frm_name   = (String)ht.get("stkadress_frm_name");
    String in_stkadress_frm_orszag = (String)ht.get("stkadress_frm_orszag");
    String in_partnerid            = (String)ht.get("partnerid");
    String in_partnersid           = (String)ht.get("partnersid");
    String in_partnermd            = (String)ht.get("partnermd");
    String in_stkadress_frm_state  = (String)ht.get("stkadress_frm_state");
    String in_stkadress_frm_type   = (String)ht.get("stkadress_frm_type");
    String in_stkadress_frm_utca   = (String)ht.get("stkadress_frm_utca");
    String in_stkadress_frm_varos  = (String)ht.get("stkadress_frm_varos");
    String in_stkadress_frm_zip    = (String)ht.get("stkadress_frm_zip");

    try{

      /* Paraméterellenőrzés */
      if (in_stkadress_frm_zip==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_varos==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_utca==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_type==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_state==null)
        throw new Exception("empty_parameter");

      if (in_partnersid==null)
        throw new Exception("empty_parameter");

      if (in_partnerid==null)
        throw new Exception("empty_parameter");

      if (in_partnermd==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_orszag==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_name==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_megye==null)
        throw new Exception("empty_parameter");

      c.setAutoCommit(false);

      /* Az SQL object */
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));

       /* sysdate beállítása */
       String systemdate = getsysdate((String)ht.get("lang"));
       if (systemdate == null)
         systemdate = new String("NOW()");

       ht.put("systemdate",systemdate);

       /* A régi partner rekord lezárása */
       iret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",ht));
       if (iret<=0){
         qr.setMsg("msg_dbopfailed");
         qr.setSuccess(false);
         c.rollback();
         return qr;
       }
       qr.setSuccess(true);

       /* Az új partner verzió beszúrása a lezárt rekord másolataként */
       ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",ht));
       if (ret == -1L) {
           qr.setMsg("msg_data_changed");
           qr.setSuccess(false);
           c.rollback();
           return qr;
       }
       qr.setSuccess(true);

       /* Kulcs bekérése az új rekordhoz */
         out_newid = String.valueOf(ret);

       if (out_newid != null){
               ht.put("newentityid", out_newid);

               /* A régi partnercímek átmásolása az új partnerre */
                 iret= SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",ht));
                    if (iret<0){
                      qr.setMsg("msg_dbopfailed");
                      qr.setSuccess(false);
                      c.rollback();
                      return qr;
                    }
          qr.setSuccess(true);

           /* A régi partnercímek lezárása */
           iret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",ht));
           if (iret<0){
             qr.setMsg("msg_dbopfailed");
             qr.setSuccess(false);
             c.rollback();
             return qr;
           }
             qr.setSuccess(true);

           /* A partnerek címhivatkozásainak átreferálása az új címekre */
           iret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}", ht));
           if (iret<0){
             qr.setMsg("msg_dbopfailed");
             qr.setSuccess(false);
             c.rollback();
             return qr;
           }
             qr.setSuccess(true);

           /* STK_PGR_AV - partnercím attr-okra is át kell referálni az újakra */
           iret= SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",ht));
          if (iret<0){
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            c.rollback();
            return qr;
          }
            qr.setSuccess(true);

           iret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",ht));
          if (iret<0){
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            c.rollback();
            return qr;
          }
            qr.setSuccess(true);

           /* STK_PGR_A_IDV - partnercím attr-szovegekre is át kell referálni az újakra */
           iret= SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",ht));
          if (iret<0){
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            c.rollback();
            return qr;
          }
            qr.setSuccess(true);

           iret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",ht));
          if (iret<0){
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            c.rollback();
            return qr;
          }
            qr.setSuccess(true);

              /* Az új cím beszúrása */
              ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) VALUES (GEN_ID({session_schema}.S_STK_P_AD),{newentityid},'{stkadress_frm_name}','{stkadress_frm_zip}','{stkadress_frm_varos}','{stkadress_frm_utca}','{stkadress_frm_orszag}','{stkadress_frm_megye}','{stkadress_frm_state}',NULL,to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},NULL,1,'{stkadress_frm_type}',to_timestamp('{systemdate}','{timeformat}'),'{partnersid}',-1,'{stkadress_frm_note}',GEN_ID({session_schema}.S_STK_P_AD))",ht));
            if (ret == -1L) {
              qr.setMsg("msg_dbopfailed");
              qr.setSuccess(false);
              c.rollback();
              return qr;
            }
            qr.setSuccess(true);
            out_newid = String.valueOf(ret);

           /* Ha az új cím típusa '1'-gyel kezdődik, a többi cím típusának első jegye '0' lesz */
           if (((String)ht.get("stkadress_frm_type")).substring(0, (0 + 1)).compareTo("1") == 0) {

           	iret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P_AD SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},TY = '0'||SUBSTRING(TY,2,3) WHERE ID_P={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O<>{addressid}",ht));
           	if (iret<0){
              qr.setMsg("msg_dbopfailed");
              qr.setSuccess(false);
              c.rollback();
              return qr;
            }
            qr.setSuccess(true);

           }
      }

        c.commit();
        qr.addElement("newid", out_newid);

      /* Err - Hiba */
    }catch (Exception e){
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try{c.rollback();}
      catch (SQLException ex){}
    }
    return qr;
  }

}
