package teltavel;
import datastore.uma_offr;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class uma_offr_services {

  static prov_Logger sc;
  boolean gCommit = true;

  // Changes the state of an offer (send, refuse, ready, accept, working, payed, final)
  // and maintains the store records that belong to it.
  public QueryResponse state_uma_offr_close(Connection c,Hashtable ht) {

    QueryResponse qr = new QueryResponse();
    int oldst = 0, newst = 0, oldprost = 0, ftype = 0, ret = 0;
    Hashtable in_ht = null, ansht = null;
    boolean active = false;
    String datefield = new String(""), datefielduser = new String(""), act = null, newactdate = null;

    try {
      uma_offr inOffr = new uma_offr((Hashtable)ht.get("head"));
      in_ht = inOffr.getHt();
      storeSessionParam(ht, in_ht);
      
      active = (inOffr.get_umaoffr_frm_offr_sto_act()).compareTo("1") == 0;
      
      if (inOffr.get_umaoffr_frm_offr_id() == null || inOffr.get_umaoffr_frm_offr_nms() == null ||
    	  (inOffr.get_umaoffr_frm_offr_p_sid()).compareTo("0") == 0 || inOffr.get_umaoffr_frm_offr_md() == null ) throw new Exception("empty_parameter");

      if (!notNull(ht, "act", false)) throw new Exception("empty_parameter");
      act = (String) ht.get("act");
      newactdate = (String) ht.get("newactdate");

      oldst = inOffr.chkGetState();
      oldprost = inOffr.chkGetProState();
      newst = 0;
      boolean change = false;

      //0=ST column, 1=P_ST column
      if (act.compareTo("umaoffr_frm_cmd_working_btn") == 0 || act.compareTo("umaoffr_frm_cmd_payed_btn") == 0 
    		  || act.compareTo("umaoffr_frm_cmd_final_btn") == 0) ftype = 1;

      if (act.compareTo("umaoffr_frm_cmd_send_btn") == 0) {
        newst = inOffr.chkGetConstSend();
        datefield = "SD";
        datefielduser = "ID_SD";
        if (oldst == inOffr.chkGetConstReady()) change = true;
      } else if (act.compareTo("umaoffr_frm_cmd_refuse_btn") == 0) {
    	newst = inOffr.chkGetConstFailed();
        datefield = "RFD";
        datefielduser = "ID_RFD";
        if (oldst == inOffr.chkGetConstSend()) change = true;
      } else if (act.compareTo("umaoffr_frm_cmd_ready_btn") == 0) {
    	newst = inOffr.chkGetConstReady();
        datefield = "RD";
        datefielduser = "ID_RD";
        if (oldst == inOffr.chkGetConstStart()) change = true;
      } else if (act.compareTo("umaoffr_frm_cmd_accept_btn") == 0) {
    	newst = inOffr.chkGetConstClosed();
        datefield = "AD";
        datefielduser = "ID_AD";
        if (oldst == inOffr.chkGetConstSend()) change = true;
      } else if (act.compareTo("umaoffr_frm_cmd_working_btn") == 0) {
    	newst = inOffr.chkGetConstWorking();
        datefield = "WD";
        datefielduser = "ID_WD";
        if (oldprost == inOffr.chkGetConstProStart()) change = true;
      } else if (act.compareTo("umaoffr_frm_cmd_payed_btn") == 0) {
    	  
        	String cmt = "";
        	if(uma_utils.chkDataInHT(in_ht, "umaoffr_frm_offr_cmt", null)) {
    			cmt = (String)in_ht.get("umaoffr_frm_offr_cmt");
    		}
    		in_ht.put("umaoffr_frm_offr_cmt", cmt+ " " + (String)in_ht.get("umaoffr_frm_offr_close_note"));
            newst = inOffr.chkGetConstPayed();
            datefield = "PD";
            datefielduser = "ID_PD";
            if (oldprost == inOffr.chkGetConstWorking()) change = true;
            if (oldprost == inOffr.chkGetConstProStart()) change = true;
      } else if (act.compareTo("umaoffr_frm_cmd_final_btn") == 0) {
    		in_ht.put("umaoffr_frm_offr_cmt", (String)in_ht.get("umaoffr_frm_offr_cmt") + " " + (String)in_ht.get("umaoffr_frm_offr_close_note"));
            newst = inOffr.chkGetConstFinal();
            datefield = "FD";
            datefielduser = "ID_FD";
            if (oldprost == inOffr.chkGetConstPayed()) change = true;
      }
      
      String sql = "";
      
      if (ftype == 0) {
    	  sql = "UPDATE {session_schema}.UMA_OFFR SET ST = {umaoffr_frm_offr_st}";
    	  in_ht.put("umaoffr_frm_offr_st", String.valueOf(newst));
      } else {
    	  sql = "UPDATE {session_schema}.UMA_OFFR SET P_ST = {umaoffr_frm_offr_p_st}";
    	  in_ht.put("umaoffr_frm_offr_p_st", String.valueOf(newst));
      }
      if (newst == 0) throw new Exception("empty_parameter");
      
      sql += ", MD = to_timestamp('{newmoddate}','{timeformat}'), {datefield} = to_timestamp('{newactdate}','{timeformat}'), {datefielduser} = {session_userid} " +
          ",ID_UM = {umaoffr_frm_offr_id_um} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')";

      in_ht.put("datefield",datefield);
      in_ht.put("datefielduser",datefielduser);
      in_ht.put("newactdate",newactdate);

      c.setAutoCommit(false);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String) ht.get("session_sessionid"));
      ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql,in_ht));
      in_ht.put("umaoffr_frm_offr_md",in_ht.get("newmoddate")); //<<<-- it has the new mod date!
      
      if (ret > 0) {
    	  if (newst == inOffr.chkGetConstFailed() && active) {
    		  ret = int_sto_del_storeoccup(SQLE, in_ht, "DELETEALL");
    		  if (ret > 0) {
    			  in_ht.put("umaoffr_frm_offr_sto_act", "0");
    			  String usql = "UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}' "+
    	" ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ";

    			  ret = SQLE.executeUpdate(dbl_sqltxt.decoder(usql,in_ht));
    		  }
    	  }
    	  if (newst == inOffr.chkGetConstClosed()) {
    		  ansht = search_arajanlat(SQLE, in_ht, "ACTIVE_PROJECT");
    		  if (ansht != null) {
    			  if (gCommit) c.rollback();
    			  qr.addElement("dbstatus", "-2");
    		      qr.setSuccess(true);
    		      return qr;
    		  }
    		  if (!active) {
    			  //Feladott arajanlat - start
    			  ansht = search_arajanlat(SQLE, in_ht, "ACTIVE_ARAJANLAT");
        		  if (ansht == null) {
        			  if (gCommit) c.rollback();
        			  qr.addElement("dbstatus", "-2");
        		      qr.setSuccess(true);
        		      return qr;
        		  }
        		  String activeid = (String)ansht.get("umaoffr_frm_offr_id");
        		  Hashtable pht = new Hashtable();
        		  pht.put("umaoffr_frm_offr_id", activeid);
    			  pht.put("newmoddate", in_ht.get("newmoddate"));
    			  pht.put("session_userid", in_ht.get("session_userid"));
    			  ret = int_sto_del_storeoccup(SQLE, pht, "DELETEALL");
    			  if (ret <= 0) throw new Exception("msg_dbopfailed");
    			  ansht.put("newmoddate", in_ht.get("newmoddate"));
    			  ansht.put("lang", in_ht.get("lang"));
    			  ansht.put("umaoffr_frm_offr_sto_act", "0");
    			  String usql = "UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}' "+
    	    	" ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ";
    			  ret = SQLE.executeUpdate(dbl_sqltxt.decoder(usql,ansht));
    			  if (ret < 0) throw new Exception("msg_dbopfailed");
    			  // feladott arajanlat - end
    		  }
    		  //Store allocation - start
    		  int ret_sto = int_sto_new_prostore(c, in_ht);
			  if (ret_sto < 0) {
				  if (gCommit) c.rollback();
				  qr.addElement("dbstatus", "-10");
		    	  qr.setSuccess(true);
			      return qr;
			  }
			  in_ht.put("umaoffr_frm_offr_id_store", String.valueOf(ret_sto));
			  in_ht.put("umaoffr_frm_offr_md",ht.get("newmoddate"));
			  in_ht.put("umaoffr_frm_offr_ad",ht.get("newmoddate"));
			  in_ht.put("umaoffr_frm_offr_sto_act", "1");
			  in_ht.put("umaoffr_frm_offr_p_st", String.valueOf(inOffr.chkGetConstProStart()));
			  //Store allocation - end
			  String usql = "UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}' "+
        " ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ";
			  
			  ret = SQLE.executeUpdate(dbl_sqltxt.decoder(usql,in_ht));
    	  }
      } 
      if (ret <= 0) {
    	  if (gCommit) c.rollback();
          throw new Exception("msg_dbopfailed");
      }
      if (gCommit) c.commit();

      if (ftype == 0) {
    	  qr.addElement("umaoffr_frm_offr_st", String.valueOf(newst));
      } else {
    	  qr.addElement("umaoffr_frm_offr_p_st", String.valueOf(newst));
      }

      qr.setSuccess(true);

      if (prov_Servlet.sqldebug) sc.log("==== func: 17");
      Hashtable pstoheadht = new Hashtable();
      pstoheadht.putAll(in_ht);
      String nr = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT NAME FROM {session_schema}.V_PROJECT WHERE ID = {umaoffr_frm_offr_id} ",pstoheadht));
      if (ret < 0) {
        c.rollback();
        qr.addElement("dbstatus", "-17.0");
        qr.setSuccess(true);
        return qr;
      }
      pstoheadht.put("umaoffr_frm_offr_sskf_nr", nr);
      pstoheadht.put("umaoffr_frm_offr_close_note", "");
      ret = int_sto_close_prostore(c, pstoheadht);
      if (ret < 0) {
        c.rollback();
        qr.addElement("dbstatus", "-17");
        qr.setSuccess(true);
        return qr;
      }

    } catch (Exception e) {
      sc.log("state_uma_offr error",e);
      qr.setJavaMsg( (e.getMessage() == null)?e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try {
	if (gCommit) c.rollback();
      }
      catch (Exception ex) {
      }
      return qr;
    }
    return qr;
  }
}
