package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services
{
    static prov_Logger sc;
    
      /**
       * Get the attribute values of the partner with the given id (sid - keyword).
       *
       * @param c         - Connection
       * @param ht        - Hashtable
       *
       * @return qr       - querreyresponse
       */

        public static QueryResponse getdata_stk_partner(Connection c, java.util.Hashtable ht) 
        {
            QueryResponse qr = new QueryResponse();
     
            String out_stkpartner_frm_name = null;
            String out_stkpartner_frm_note = null;
            String out_stkpartner_frm_icon = null;
            String out_md = null;
      
            String in_sid = (String) ht.get("sid");
      
      try 
      {
        if (in_sid == null) throw new Exception("empty_parameter");

        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid(((String) ht.get("session_sessionid")));
        
        Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                + "CAST(ID AS VARCHAR) AS ID,"
                + "N,"
                + "CMT,"
                + "IC,"
                + "to_char(MD,'{timeformat}') AS MD,"
                + "SID,"
                + "CAST(ID AS VARCHAR) AS STRID,"
                + "CAST(CD AS VARCHAR) AS stkpartner_frm_fid "
                + "FROM "
                + "{session_schema}.STK_P "
                + "WHERE "
                + "IV = 1 AND "
                + "SID = {sid}",
                ht));
        
        out_stkpartner_frm_name = res.get("n").toString();
        out_stkpartner_frm_note = res.get("cmt").toString();
        out_stkpartner_frm_icon = res.get("ic").toString();
        out_md = res.get("md").toString();
        
        qr.addElement("stkpartner_frm_name",out_stkpartner_frm_name);
        qr.addElement("stkpartner_frm_note",out_stkpartner_frm_note);
        qr.addElement("stkpartner_frm_icon",out_stkpartner_frm_icon);
        qr.addElement("stkpartner_frm_fid",res.get("stkpartner_frm_fid"));
        qr.addElement("stkpartner_frm_id",res.get("id"));
        qr.addElement("md",out_md);
      }
      catch (Exception e)
      {
        qr.setJavaMsg(e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");  
      }

      return qr;
    }
        
   /**
   * Partner neve.
   *
   * @param partner_sid      - String - bpartner id
   *
   * @return partner_name   - String
   */
    public static String get_partnerName(Connection c, java.util.Hashtable ht,String partner_sid)
    {
        ht.put("sid",partner_sid);
        QueryResponse qr = getdata_stk_partner(c, ht);
        if ((qr != null)&&(qr.getHt() != null)&&(qr.isSuccess())&&(qr.getHt().get("stkpartner_frm_name") != null)) 
        {
            return (String)qr.getHt().get("stkpartner_frm_name");
        }
        else 
        {
            return "";
        }
    }
    
    /*
       * Combo list of the partners in the bank partner group.
       *
       * @param c           - Connection
       * @param ht          - Hashtable
       *
       * @return qr       - querreyresponse
       */

        public QueryResponse stk_getdata_partnerbank_combo(Connection c, java.util.Hashtable ht) 
        { 
           return combo_list( c,  ht,
                   "SELECT "
                + "CAST(ID AS VARCHAR) AS ID,"
                + "N,"
                + "CAST(SID AS VARCHAR) AS SID,"
                + "CMT,"
                + "IC,"
                + "to_char(MD,'{timeformat}') AS MD,"
                + "SID,"
                + "CAST(ID AS VARCHAR) AS STRID,"
                + "CAST(CD AS VARCHAR) AS stkpartner_frm_fid "
                + "FROM {session_schema}.STK_P "
                + "WHERE IV = 1 AND SID IN "
                + "(SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE ID_G IN "
                + "(SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN "
                + "(SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_BANK_GROUP')))",
                new String[]{},"sid");
        }
         
      /**
       * Get the attribute values of the matter with the given id (sid - keyword).
       *
       * @param c         - Connection
       * @param ht        - Hashtable
       *
       * @return qr       - querreyresponse
       */

        public QueryResponse getdata_stk_matter(Connection c, java.util.Hashtable ht) 
        {
            QueryResponse qr = new QueryResponse();
     
            String out_name = null;
            String out_note = null;
            String out_icon = null;
            String out_code = null;
            String out_me = null;
            String out_env = null;
            String out_vtsz = null;
            String out_tax = null;
            String out_md = null;
            
            String in_sid = (String) ht.get("sid");
            
            String out_id = null;
            String out_fid = null;
      
      try 
      {
        if (in_sid == null) throw new Exception("empty_parameter");

        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid(((String) ht.get("session_sessionid")));
        
        Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                + "CAST(A.ID AS VARCHAR) AS ID,"
                + "A.N,"
                + "A.CMT,"
                + "A.IC,"
                + "A.CD,"
                + "A.ME,"
                + "A.ENV,"
                + "A.VTSZ,"
                + " A.TAX,"
                + "to_char(A.MD,'{timeformat}') AS MD,"
                + "A.SID,"
                + "CAST(A.ID AS VARCHAR) AS STRID,"
                + "CAST(A.SID AS VARCHAR) AS STRSID,"
                + "CAST(A.FID AS VARCHAR) AS fid,"
                + "CAST(ID_UM AS VARCHAR) AS lastmoduser_id "
                + "FROM "
                + "{session_schema}.v_stk_matter_lst A "
                + "WHERE "
                
                + "A.SID ={sid}",
                ht));
        
        out_id = res.get("id").toString();
        out_name = res.get("n").toString();
        out_note = res.get("cmt").toString();
        out_icon = res.get("ic").toString();
        out_code = res.get("cd").toString();
        out_me = res.get("me").toString();
        out_env = res.get("env").toString();
        out_vtsz = res.get("vtsz").toString();
        out_tax = res.get("tax").toString();
        out_md = res.get("md").toString();
        out_fid = res.get("fid").toString();
        
        qr.addElement("matterid",out_id);
        qr.addElement("fid",(out_fid == null)?"NULL":((out_fid.trim().length() == 0)?"NULL":out_fid));
        
        qr.addElement("meid",(out_me == null)?"NULL":((out_me.trim().length() == 0)?"NULL":out_me));
        qr.addElement("envid",(out_env == null)?"NULL":((out_env.trim().length() == 0)?"NULL":out_env));
        qr.addElement("vtszid",(out_vtsz == null)?"NULL":((out_vtsz.trim().length() == 0)?"NULL":out_vtsz));
        qr.addElement("taxid",(out_tax == null)?"NULL":((out_tax.trim().length() == 0)?"NULL":out_tax));
        
        if ((out_me != null)&&(out_me.length() != 0)&&(out_me.trim().length() != 0)) 
        {
            ht.put("me",out_me);
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT B.{lang} AS ME FROM {session_schema}.ALL_REG B WHERE B.ID={me}",ht));
            out_me = (String)res.get("me");
        }
        
        if ((out_env != null)&&(out_env.length() != 0)&&(out_env.trim().length() != 0)) 
        {
            ht.put("env",out_env);
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT C.{lang} AS ENV FROM {session_schema}.ALL_REG C WHERE C.ID={env}",ht));
            out_env = (String)res.get("env");
        }
        
        if ((out_vtsz != null)&&(out_vtsz.length() != 0)&&(out_vtsz.trim().length() != 0)) 
        {
            ht.put("vtsz",out_vtsz);
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT D.{lang} AS VTSZ FROM {session_schema}.ALL_REG D WHERE D.ID={vtsz}",ht));
            out_vtsz = (String)res.get("vtsz");
        }
        
        if ((out_tax != null)&&(out_tax.length() != 0)&&(out_tax.trim().length() != 0)) 
        {
            ht.put("tax",out_tax);
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT E.{lang} AS TAX FROM {session_schema}.ALL_REG E WHERE E.ID={tax}",ht));
            out_tax = (String)res.get("tax");
        }
        
        qr.addElement("name",out_name);
        qr.addElement("note",out_note);
        qr.addElement("icon",out_icon);
        qr.addElement("code",out_code);
        qr.addElement("me",out_me);
        qr.addElement("env",out_env);
        qr.addElement("vtsz",out_vtsz);
        qr.addElement("tax",out_tax);
        qr.addElement("md",out_md);
        
        sc.log("qr.getHt()="+qr.getHt());
        
      }
      catch (Exception e)
      {
        sc.log("error",e);
        qr.setJavaMsg(e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");  
      }

      return qr;
    }
        
    /*
     * Groups of the partner
     *
     * @param c                   - Connection
     * @param ht                  - Hashtable
     *  
     * @return qr     - QueryResponse
     */
  
    public QueryResponse stk_partner_group_list( Connection c, java.util.Hashtable ht) 
    {
        return stk_entity_group_list(c, ht,
                "SELECT CAST(C.ID AS VARCHAR) AS ID,"
                + "B.{lang} AS TITLE,"
                + "CMT AS stkpartner_frm_note_hdr,"
                + "A.ICON AS ICONNAME,"
                + "CAST(A.ID AS VARCHAR) AS TAG0,"
                + "to_char(A.MD,'{timeformat}') AS TAG1 "
                + "FROM "
                + "{session_schema}.STK_PGR A,"
                + "{session_schema}.ALL_REG B,"
                + "( SELECT ID,ID_G FROM {session_schema}.STK_PGR_I WHERE  IV=1 AND SID_E={sid}) C "
                + "WHERE "
                + "A.ID_REG=B.ID AND "
                + "A.IV=1 AND "
                + "A.ID=C.ID_G AND "
                + "A.IP<>2",   "stkpartnergr_frm_name");
    }
    
    /*
     * Groups of the matter
     *
     * @param c                   - Connection
     * @param ht                  - Hashtable
     *  
     * @return qr     - QueryResponse
     */

    public QueryResponse stk_matter_group_list( Connection c, java.util.Hashtable ht) 
    {
        return stk_entity_group_list(c, ht, 
              "SELECT CAST(C.ID AS VARCHAR) AS ID,"
            + "B.{lang} AS TITLE,"
            + "CMT AS stkpartner_frm_note_hdr,"
            + "A.ICON AS ICONNAME,"
            + "CAST(A.ID AS VARCHAR) AS TAG0,"
            + "to_char(A.MD,'{timeformat}') AS TAG1 "
            + "FROM "
            + "{session_schema}.STK_MGR A,"
            + "{session_schema}.ALL_REG B,"
            + "( SELECT ID,ID_G FROM {session_schema}.STK_MGR_I WHERE  IV=1 AND SID_E={sid}) C "
            + "WHERE "
            + "A.ID_REG=B.ID AND "
            + "A.IV=1 AND "
            + "A.ID=C.ID_G AND "
            + "A.IP<>2 AND "
            + "A.IP<>0"
            
            ,
          
                "stkmattergr_frm_name");
    }
    
    /*
     * Groups of an entity
     *
     * @param c                   - Connection
     * @param ht                  - Hashtable
     *  
     * @param sqltxt               - sqltext
     * @param header               - header of the table view
     * 
     * @return qr     - QueryResponse
     */


    public QueryResponse stk_entity_group_list( Connection c, java.util.Hashtable ht,String sqltxt,String header) 
    {
        QueryResponse qr = new QueryResponse();
      
        DefaultTableModel out_dtm = null;
      
        String in_sid = (String) ht.get("sid");
      
        try 
        {
            if (in_sid == null) throw new Exception("empty_parameter"); 
            if (ht.get("lang") == null) throw new Exception("empty_parameter");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid(((String) ht.get("session_sessionid")));
            
            out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),header);
    
            if (out_dtm == null) 
            {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
            qr.addElement("dtm", out_dtm);
        }
        catch (Exception e) 
        {
            qr.setJavaMsg((e.getMessage() == null)?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    /*
     * Groups the partner does not belong to
     *
     * @param c                   - Connection
     * @param ht                  - Hashtable
     *  
     * @return qr     - QueryResponse
     */

        public QueryResponse stk_partner_other_list( Connection c, java.util.Hashtable ht) 
        {
        return stk_entity_other_list(c, ht, 
                "SELECT CAST(A.ID AS VARCHAR) AS ID,"
                + "B.{lang} AS TITLE,"
                + "A.CMT  AS stkpartner_frm_note_hdr,"
                + "a.ICON AS ICONNAME,"
                + "to_char(A.MD,'{timeformat}') AS TAG0 "
                + "FROM "
                + "{session_schema}.STK_PGR A, "
                + "{session_schema}.ALL_REG B "
                + "WHERE "
                + "A.ID_REG=B.ID AND "
                + "A.IV=1 AND "
                + "A.IP<>2 AND "
                + "A.ID NOT IN "
                + "(SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E={sid})",
                "stkpartner_frm_othergroup_hdr");
    }
    
    /*
     * Groups the matter does not belong to
     *
     * @param c                   - Connection
     * @param ht                  - Hashtable
     *  
     * @return qr     - QueryResponse
     */

        public QueryResponse stk_matter_other_list( Connection c, java.util.Hashtable ht) 
        {
        return stk_entity_other_list(c, ht, 
                "SELECT CAST(A.ID AS VARCHAR) AS ID,"
                + "B.{lang} AS TITLE,"
                + "A.CMT  AS stkpartner_frm_note_hdr,"
                + "a.ICON AS ICONNAME,"
                + "to_char(A.MD,'{timeformat}') AS TAG0 "
                + "FROM "
                + "{session_schema}.STK_MGR A, "
                + "{session_schema}.ALL_REG B "
                + "WHERE "
                + "A.ID_REG=B.ID AND "
                + "A.IV=1 AND "
                + "A.IP<>2 AND "
                + "A.IP<>0 AND "
                + "A.ID NOT IN "
                + "(SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={sid})",
                "stkmatter_frm_othergroup_hdr");
    }
    
    /*
     * Groups an entity does not belong to
     *
     * @param c                   - Connection
     * @param ht                  - Hashtable
     *  
     * @param sqltxt               - sqltext
     * @param header               - header of the table view
     *  
     * @return qr     - QueryResponse
     */

        public QueryResponse stk_entity_other_list( Connection c, java.util.Hashtable ht,String sqltxt ,String header) 
        {
        QueryResponse qr = new QueryResponse();
      
        DefaultTableModel out_otherdtm = null;
        
        String in_sid = (String) ht.get("sid");
      
        try 
        {
            if (in_sid == null) throw new Exception("empty_parameter"); 
            if (ht.get("lang") == null) throw new Exception("empty_parameter");
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid(((String) ht.get("session_sessionid")));
            
            out_otherdtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt, ht),header);
            
            if (out_otherdtm == null) 
            {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
            
            qr.addElement("otherdtm", out_otherdtm);
            
        }
        catch (Exception e) 
        {
            qr.setJavaMsg((e.getMessage() == null)?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
        
     /*
     * Attach the partner to a partner group
     *
     * @param c           - Connection
     * @param ht          - Hashtable
     * 
     * @return qr     - QueryResponse
     */

      public QueryResponse stk_pattachgroup(Connection c, java.util.Hashtable ht) {
          
        return stk_entityattachgroup(c, ht, "INSERT INTO "
              + "{session_schema}.STK_PGR_I "
              + "(ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "
              + "VALUES "
              + "(GEN_ID({session_schema}.S_STK_PGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})");
      }
}
