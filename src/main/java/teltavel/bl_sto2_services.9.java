package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services {
  static prov_Logger sc;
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
}
