package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services
{
	  static prov_Logger sc;
	  
	public QueryResponse stk_mdeattachgroup(Connection c, Hashtable ht)
	  {
	    QueryResponse qr = new QueryResponse();
	    String[] in_ids = (String[])(String[])ht.get("ids");
	    String in_sid = (String)ht.get("sid");
	    String[] in_groupids = (String[])(String[])ht.get("groupids");
	    Hashtable group_ht = new Hashtable();
	    Hashtable groupid_ht = new Hashtable();
	    Hashtable tmp_ht = new Hashtable();
	    boolean iskisz = false;
	    boolean isgongy = false;
	    boolean iskiszgongy = false;
	    boolean isstore = false;
	    boolean iscost = false;
	    boolean isok = false;
	    String id = null;
	    try
	    {
	      if (in_sid == null) {
	        throw new Exception("empty_parameter");
	      }
	      if (in_ids == null) {
	        throw new Exception("empty_parameter");
	      }
	      if (in_groupids == null) {
	        throw new Exception("empty_parameter");
	      }
	      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	      SQLE.setSessionid((String)ht.get("session_sessionid"));
	      String systemdate = getsysdate((String)ht.get("lang"));
	      if (systemdate == null) {
	        systemdate = new String("NOW()");
	      }
	      ht.put("systemdate", systemdate);
	      ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,B.IDC FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='kiszerelo_mattergroup' OR IDC='gongy_mattergroup' OR IDC='kiszgongy_mattergroup' OR IDC='store_mattergroup' OR IDC='cost_mattergroup'  OR IDC='ware_mattergroup') B ON A.ID_REG=B.ID WHERE A.IV=1", ht));
	      while ((rs != null) && 
	        (rs.next()))
	      {
	        String s1 = rs.getString(1);
	        String s2 = rs.getString(2);
	        if ((s1 != null) && (s2 != null))
	        {
	          group_ht.put(s1, s2);
	          groupid_ht.put(s2, s1);
	          isok = true;
	        }
	      }
	      ht.put("mattersid", ht.get("sid"));
	      ht.put("groupidc", "kiszerelo_mattergroup");
	      rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))", ht));
	      if ((rs != null) && 
	        (rs.next())) {
	        iskisz = true;
	      }
	      ht.put("groupidc", "kiszgongy_mattergroup");
	      rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))", ht));
	      if ((rs != null) && 
	        (rs.next())) {
	        iskiszgongy = true;
	      }
	      ht.put("groupidc", "gongy_mattergroup");
	      rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))", ht));
	      if ((rs != null) && 
	        (rs.next())) {
	        isgongy = true;
	      }
	      ht.put("groupidc", "store_mattergroup");
	      rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))", ht));
	      if ((rs != null) && 
	        (rs.next())) {
	        isstore = true;
	      }
	      ht.put("groupidc", "cost_mattergroup");
	      rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))", ht));
	      if ((rs != null) && 
	        (rs.next())) {
	        iscost = true;
	      }
	      c.setAutoCommit(false);
	      for (int i = 0; i < in_ids.length; i++)
	      {
	        boolean ismodkisz = false;
	        boolean ismodgongy = false;
	        boolean ismodkiszgongy = false;
	        boolean ismodstore = false;
	        boolean ismodcost = false;
	        id = in_ids[i];
	        if (id == null) {
	          break;
	        }
	        ht.put("id", id);
	        if (in_groupids[i] == null) {
	          break;
	        }
	        ht.put("groupid", in_groupids[i]);
	        if (isok)
	        {
	          String group_name = (String)group_ht.get(in_groupids[i]);
	          if (group_name != null) {
	            if (group_name.compareTo("kiszerelo_mattergroup") == 0) {
	              ismodkisz = true;
	            } else if (group_name.compareTo("gongy_mattergroup") == 0) {
	              ismodgongy = true;
	            } else if (group_name.compareTo("kiszgongy_mattergroup") == 0) {
	              ismodkiszgongy = true;
	            } else if (group_name.compareTo("store_mattergroup") == 0) {
	              ismodstore = true;
	            } else if (group_name.compareTo("cost_mattergroup") == 0) {
	              ismodcost = true;
	            }
	          }
	          if (ismodkiszgongy) {
	            throw new Exception("msg_iskiszgonygdel_matter_conflict");
	          }
	          if ((!isstore) && (ismodcost)) {
	            throw new Exception("msg_costabledel_matter_conflict");
	          }
	          if (ismodstore)
	          {
	            if (tmp_ht != null) {
	              tmp_ht.clear();
	            }
	            tmp_ht.putAll(ht);
	            String group_id = (String)groupid_ht.get("cost_mattergroup");
	            if (group_id == null) {
	              throw new Exception("msg_dbopfailed");
	            }
	            tmp_ht.put("id", group_id);
	            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})", tmp_ht));
	            if (ret == -1L) {
	              throw new Exception("msg_dbopfailed");
	            }
	            iscost = true;
	          }
	          if ((iskiszgongy) && (((ismodkisz) && (!isgongy)) || ((ismodgongy) && (!iskisz))))
	          {
	            tmp_ht.putAll(ht);
	            tmp_ht.put("entityid", ht.get("sid"));
	            String s = (String)groupid_ht.get("kiszgongy_mattergroup");
	            if (s == null) {
	              throw new Exception("msg_dbopfailed");
	            }
	            tmp_ht.put("groupid", s);
	            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}", tmp_ht));
	            if (ret <= 0L) {
	              throw new Exception("msg_dbopfailed");
	            }
	            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))", tmp_ht));
	            if (ret < 0L) {
	              throw new Exception("msg_dbopfailed");
	            }
	            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))", tmp_ht));
	            if (ret < 0L) {
	              throw new Exception("msg_dbopfailed");
	            }
	            iskiszgongy = false;
	          }
	        }
	        long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND ID = {id} AND SID_E = {sid}", ht));
	        if (ret <= 0L) {
	          throw new Exception("msg_dbopfailed");
	        }
	        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND SID_E = {sid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE IV=1 AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid})  AND TY<3)", ht));
	        if (ret < 0L) {
	          throw new Exception("msg_dbopfailed");
	        }
	        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND SID_E = {sid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND TY=3)", ht));
	        if (ret < 0L) {
	          throw new Exception("msg_dbopfailed");
	        }
	        if (ismodkisz) {
	          iskisz = false;
	        }
	        if (ismodgongy) {
	          isgongy = false;
	        }
	        if (ismodkiszgongy) {
	          iskiszgongy = false;
	        }
	        if (ismodstore) {
	          isstore = false;
	        }
	        if (ismodcost) {
	          iscost = false;
	        }
	      }
	      c.commit();
	    }
	    catch (Exception e)
	    {
	      prov_Logger.log("stk_mdeattachgroup error:", e);
	      try
	      {
	        c.rollback();
	      }
	      catch (SQLException se) {}
	      qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
	      qr.setSuccess(false);
	      qr.setStatus("4");
	    }
	    return qr;
	  }
	  
	  
	  public QueryResponse stk_entitydeattachgroup(Connection c, Hashtable ht, String sqltxt, String sqltxt2, String sqltxt3)
	  {
	    QueryResponse qr = new QueryResponse();
	    String[] in_ids = (String[])(String[])ht.get("ids");
	    String[] in_groupids = (String[])(String[])ht.get("groupids");
	    String in_sid = (String)ht.get("sid");
	    try
	    {
	      if (in_sid == null) {
	        throw new Exception("empty_parameter");
	      }
	      if (in_ids == null) {
	        throw new Exception("empty_parameter");
	      }
	      if (in_groupids == null) {
	        throw new Exception("empty_parameter");
	      }
	      c.setAutoCommit(false);
	      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	      SQLE.setSessionid((String)ht.get("session_sessionid"));
	      for (int i = 0; i < in_ids.length; i++)
	      {
	        if (in_ids[i] == null) {
	          break;
	        }
	        ht.put("id", in_ids[i]);
	        if (in_groupids[i] == null) {
	          break;
	        }
	        ht.put("groupid", in_groupids[i]);
	        int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht));
	        if (ret > 0)
	        {
	          qr.setSuccess(true);
	          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt2, ht));
	          if (ret >= 0)
	          {
	            qr.setSuccess(true);
	            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt3, ht));
	            if (ret >= 0)
	            {
	              qr.setSuccess(true);
	            }
	            else
	            {
	              qr.setMsg("msg_dbopfailed");
	              qr.setSuccess(false);
	              c.rollback();
	              return qr;
	            }
	          }
	          else
	          {
	            qr.setMsg("msg_dbopfailed");
	            qr.setSuccess(false);
	            c.rollback();
	            return qr;
	          }
	        }
	        else
	        {
	          qr.setMsg("msg_dbopfailed");
	          qr.setSuccess(false);
	          c.rollback();
	          return qr;
	        }
	      }
	      c.commit();
	    }
	    catch (Exception e)
	    {
	      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
	      qr.setSuccess(false);
	      qr.setStatus("4");
	      try
	      {
	        c.rollback();
	      }
	      catch (SQLException se) {}
	    }
	    return qr;
	  }
	  
	  public QueryResponse getdata_stk_partner_address(Connection c, Hashtable ht)
	  {
	    QueryResponse qr = new QueryResponse();
	    String out_partnerid = null;
	    String out_partnersid = null;
	    String out_stkadress_frm_megye = null;
	    String out_stkadress_frm_name = null;
	    String out_stkadress_frm_orszag = null;
	    String out_stkadress_frm_state = null;
	    String out_stkadress_frm_type = null;
	    String out_stkadress_frm_utca = null;
	    String out_stkadress_frm_varos = null;
	    String out_stkadress_frm_zip = null;
	    String out_stkadress_frm_note = null;
	    String out_md = null;
	    String in_id = (String)ht.get("id");
	    try
	    {
	      if (in_id == null) {
	        throw new Exception("empty_parameter");
	      }
	      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	      SQLE.setSessionid((String)ht.get("session_sessionid"));
	      Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT ID,ID_P,N,Z,V,U,O,M,S,MD,TY,SID_E,CMT FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {id}", ht));
	      if (res != null)
	      {
	        out_partnerid = res.get("id_p").toString();
	        out_stkadress_frm_name = (String)res.get("n");
	        out_stkadress_frm_zip = (String)res.get("z");
	        out_stkadress_frm_varos = (String)res.get("v");
	        out_stkadress_frm_utca = (String)res.get("u");
	        out_stkadress_frm_orszag = (String)res.get("o");
	        out_stkadress_frm_megye = (String)res.get("m");
	        out_stkadress_frm_state = (String)res.get("s");
	        out_md = res.get("md").toString();
	        out_stkadress_frm_type = (String)res.get("ty");
	        out_partnersid = res.get("sid_e").toString();
	        out_stkadress_frm_note = res.get("cmt") != null ? res.get("cmt").toString() : "";
	        qr.addElement("partnerid", out_partnerid);
	        qr.addElement("partnersid", out_partnersid);
	        qr.addElement("stkadress_frm_megye", out_stkadress_frm_megye);
	        qr.addElement("stkadress_frm_name", out_stkadress_frm_name);
	        qr.addElement("stkadress_frm_orszag", out_stkadress_frm_orszag);
	        qr.addElement("stkadress_frm_partnerid", out_partnerid);
	        qr.addElement("stkadress_frm_partnersid", out_partnersid);
	        qr.addElement("stkadress_frm_state", out_stkadress_frm_state);
	        qr.addElement("stkadress_frm_type", out_stkadress_frm_type);
	        qr.addElement("stkadress_frm_utca", out_stkadress_frm_utca);
	        qr.addElement("stkadress_frm_varos", out_stkadress_frm_varos);
	        qr.addElement("stkadress_frm_zip", out_stkadress_frm_zip);
	        qr.addElement("stkadress_frm_note", out_stkadress_frm_note);
	        qr.addElement("address_md", out_md);
	      }
	      else
	      {
	        throw new Exception("\ufffdres lek\ufffdrdez\ufffds");
	      }
	    }
	    catch (Exception e)
	    {
	      prov_Logger.log("getdata_stk_partner_address error", e);
	      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
	      qr.setSuccess(false);
	      qr.setStatus("4");
	    }
	    return qr;
	  }
	  

}
