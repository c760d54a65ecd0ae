package teltavel;
import datastore.uma_offr;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_offr_services {
static prov_Logger sc;
String module_name = "UMA_OFFR";

  public QueryResponse genid_uma_offr(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String pSequence = null;
    long ret = -1;
    String SQLStr = null;
    dbl_sqlexecute SQLE;
    Hashtable in_ht;
    
    try {
        uma_offr inSzamla = new uma_offr( (Hashtable)ht.get("head"));
        in_ht = inSzamla.getHt();
        
        storeSessionParam(ht, in_ht);
        
        
        if (inSzamla.get_umaoffr_frm_offr_id() == null ||
            inSzamla.get_umaoffr_frm_offr_ev() == null ||
            inSzamla.get_umaoffr_frm_offr_cs_id() == null ||
            ht.get("newmoddate") == null ||
            inSzamla.get_umaoffr_frm_offr_md() == null                        
        )
        {        
            throw new Exception( "empty_parameter" );
        }
        
        if (inSzamla.get_umaoffr_frm_offr_id_sz() != null && inSzamla.get_umaoffr_frm_offr_id_sz().compareTo("") !=0 && inSzamla.get_umaoffr_frm_offr_id_sz().compareTo("0") !=0)
        {
            throw new Exception( "msg_already_genid" );            
        }
        
        c.setAutoCommit(false);
        SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        
        ht.put("umaszg_frm_szg_id", inSzamla.get_umaoffr_frm_offr_cs_id());
        qr = this.get_szigoru(SQLE,qr,ht, inSzamla.get_umaoffr_frm_offr_ev());
        if (!qr.isSuccess()) return qr;
        
        pSequence = "S_"+module_name+"_"+inSzamla.get_umaoffr_frm_offr_ev() +"_"+ qr.getHt().get("szgsc");         
        ret = SQLE.generateId(pSequence);
        
        if (ret == -1) throw new Exception("no_gen_id");
   
        in_ht.put("umaoffr_frm_offr_id_sz", String.valueOf(ret) );        

        SQLStr = "UPDATE {session_schema}.UMA_OFFR SET ID_SZ = {umaoffr_frm_offr_id_sz}, "+
                 "MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_UM = {session_userid} "+
                 "WHERE ID = {umaoffr_frm_offr_id} AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')";
        
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(SQLStr,in_ht));

        if (ret <= 0)
            throw new Exception("msg_dbopfailed");
                
        c.commit();
        qr.addElement("new_id", inSzamla.get_umaoffr_frm_offr_id_sz());
        qr.setSuccess(true);        
                
    } catch (Exception e) {
        sc.log("genid_uma_offr error", e);
        qr.setJavaMsg((e.getMessage() == null)? e.toString() : e.getMessage()); // set to error msg
        qr.setSuccess(false);
        qr.setStatus("4");
        try{ c.rollback(); } catch( Exception e2){}
    }        
    return qr;
  }  
      
  public QueryResponse clone_uma_offr(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String pSequence = "{session_schema}.S_UMA_OFFR";
    String headSql = "INSERT INTO {session_schema}.UMA_OFFR SELECT "+
            " {umaoffr_frm_offr_new_id},EV,CS_ID,null,'{umaoffr_frm_offr_nms}',10,P_SID,P_TID,DLD,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},to_timestamp('{newmoddate}','{timeformat}'),{session_userid},S_ERT, CMT,"+
            " 0, 0, 0, 0,0,0,0, null,0,null,0,null,0,null,0,null,0,null,0,null,0,0,0,null,0,1,0,1"+            
            " FROM {session_schema}.UMA_OFFR WHERE ID = {umaoffr_frm_offr_id}";
    
    String detailSql = "INSERT INTO {session_schema}.UMA_OFFT SELECT "+
            " NEXTVAL('{session_schema}.S_UMA_OFFT'),{umaoffr_frm_offr_new_id},AT_SID,AT_TID,P_SID,P_TID,ME,ERT,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},SZ_ERT,RA_ERT,SZ_ID,RA_ID,S_ERT, PC, KERT, CMT "+
            " FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id} ";
    
    String ucSql = "SELECT 1 FROM {session_schema}.UMA_OFFR WHERE NMS = '{umaoffr_frm_offr_nms}'";

    String idName = "umaoffr_frm_offr_id";
    String newidName = "umaoffr_frm_offr_new_id";    
    
    long ret = -1;
    dbl_sqlexecute SQLE;
    Hashtable in_ht, reHt;
    

    try {
        uma_offr inSzamla = new uma_offr( (Hashtable)ht.get("head"));

        in_ht = inSzamla.getHt();
        storeSessionParam(ht, in_ht);
        
        if (inSzamla.get_umaoffr_frm_offr_id() == null ||
            inSzamla.get_umaoffr_frm_offr_ev() == null ||
            inSzamla.get_umaoffr_frm_offr_cs_id() == null ||
            inSzamla.get_umaoffr_frm_offr_nms() == null ||
            ht.get("newmoddate") == null ||
            inSzamla.get_umaoffr_frm_offr_md() == null                        
        )
        {        
            throw new Exception( "empty_parameter" );
        }
        
        c.setAutoCommit(false);
        SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        
        ret = SQLE.generateId(dbl_sqltxt.decoder(pSequence,ht));
        if (ret == -1) throw new Exception("msg_dbopfailed");
        in_ht.put(newidName, String.valueOf(ret) );        

        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(headSql,in_ht));
        if (ret <= 0) throw new Exception("msg_dbopfailed");    
        
        if (isDuplicateRecords(SQLE,ucSql, in_ht))
        {
            c.rollback();
            qr.addElement("dbstatus", "0");
            qr.setSuccess(true);
            return qr;
        }        
    
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(detailSql,in_ht));
        if (ret < 0) throw new Exception("msg_dbopfailed");
                
        c.commit();  
        in_ht.put(idName, in_ht.get(newidName));        
        
        reHt = new Hashtable();
        reHt.put("head",in_ht);
        storeSessionParam(in_ht, reHt);        
        
        qr = load_uma_offr(c,reHt);
        qr.addElement("dbstatus", "1");        
                
    } catch (Exception e) {
        sc.log(e.toString());
        try{qr.addElement("dbstatus", "-1");} catch(Exception e2){e2.printStackTrace();}
        qr.setJavaMsg((e.getMessage() == null)? e.toString() : e.getMessage()); // set to error msg
        qr.setSuccess(false);
        qr.setStatus("4");
        try{ c.rollback(); } catch( Exception e2){}
    }    
    return qr;
  }  

  // Looks up the offer with the same year, series and number, optionally narrowed by function.
  private Hashtable search_arajanlat(dbl_sqlexecute SQLE, Hashtable in_ht, String function)
  {
        Hashtable ansht;
        
        String sql = "SELECT ID,EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(ED,'{timeformat}') AS ED,ID_UE, "+
                "to_char(MD,'{timeformat}') AS MD,ID_UM,S_ERT,CMT, ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD, "+
                "to_char(RD,'{timeformat}') AS RD , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , to_char(RFD,'{timeformat}') AS RFD , "+
                "to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , to_char(PD,'{timeformat}') AS PD, ID_KIV_TID, P_ST, P_KTSG, "+
                "to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT FROM {session_schema}.UMA_OFFR"+
                " WHERE EV = {umaoffr_frm_offr_ev} AND CS_ID = {umaoffr_frm_offr_cs_id} AND ID_SZ = {umaoffr_frm_offr_id_sz}";
                

        String sqlwhere = "";                    
            
        Hashtable params = new Hashtable();
        uma_offr conv = new uma_offr();
        
        
        params.putAll(in_ht);
        
        if (function.compareTo("ACTIVE_PROJECT") == 0)
        {
            sqlwhere = " AND P_ST > 0 ";
        }
        else if (function.compareTo("ACTIVE_ARAJANLAT") == 0)
        {
            sqlwhere = " AND STO_ACT = 1 ";
        }
        
        ansht = SQLE.executeQuery_row(
                dbl_sqltxt.decoder(sql,params) + sqlwhere,
                conv.getconvTable());                        
        
        return ansht;
  }  
        
  public QueryResponse clone_new_version_uma_offr(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String pSequence = "{session_schema}.S_UMA_OFFR";
    String headSql = "INSERT INTO {session_schema}.UMA_OFFR SELECT "+
            " {umaoffr_frm_offr_new_id},EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,DLD,ED,ID_UE,MD,ID_UM,S_ERT, CMT,"+
            " ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,RD,ID_RD,SD,ID_SD,AD,ID_AD,RFD,ID_RFD,WD,ID_WD,FD,ID_FD,PD,ID_PD,"+
            " ID_KIV_TID, P_ST, P_DLD, P_KTSG,  VER, ID_SSKF, 0"+            
            " FROM {session_schema}.UMA_OFFR WHERE ID = {umaoffr_frm_offr_id}";
    
    String detailSql = "INSERT INTO {session_schema}.UMA_OFFT SELECT "+
            " NEXTVAL('{session_schema}.S_UMA_OFFT'),{umaoffr_frm_offr_new_id},AT_SID,AT_TID,P_SID,P_TID,ME,ERT,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},SZ_ERT,RA_ERT,SZ_ID,RA_ID,S_ERT, PC, KERT, CMT "+
            " FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id} ";
    
    String ucSql = "SELECT 1 FROM {session_schema}.UMA_OFFR WHERE NMS = '{umaoffr_frm_offr_nms}'";
    
    String updateSql = "UPDATE {session_schema}.UMA_OFFR SET "+
            "ID = {umaoffr_frm_offr_id},"+
            "EV = {umaoffr_frm_offr_ev},"+
            "CS_ID = {umaoffr_frm_offr_cs_id},"+
            "NMS = '{umaoffr_frm_offr_nms}',"+
            "ST = {umaoffr_frm_offr_st},"+
            "P_SID = {umaoffr_frm_offr_p_sid},"+
            "P_TID = {umaoffr_frm_offr_p_tid}, "+
            "DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),"+
            "ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),"+
            "ID_UE = {umaoffr_frm_offr_id_ue}, "+
            "MD = to_timestamp('{newmoddate}','{timeformat}'),"+
            "ID_UM = {umaoffr_frm_offr_id_um}, "+
            "S_ERT = {umaoffr_frm_offr_s_ert}, "+
            "CMT = '{umaoffr_frm_offr_cmt}'  "+
            ",ID_MAN = {umaoffr_frm_offr_id_man},"+
            "ID_KIV = {umaoffr_frm_offr_id_kiv},"+
            "S_PER = {umaoffr_frm_offr_s_per},"+
            "ID_STORE = {umaoffr_frm_offr_id_store},"+
            "P_A_ID = {umaoffr_frm_offr_p_a_id},"+
            "P_SZ_ID = {umaoffr_frm_offr_p_sz_id},"+
            "P_T_ID = {umaoffr_frm_offr_p_t_id},"+
            "RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),"+
            "ID_RD = {umaoffr_frm_offr_id_rd},"+
            "SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),"+
            "ID_SD = {umaoffr_frm_offr_id_sd},"+
            "AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),"+
            "ID_AD = {umaoffr_frm_offr_id_ad},"+
            "RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),"+
            "ID_RFD = {umaoffr_frm_offr_id_rfd},"+
            "WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),"+
            "ID_WD = {umaoffr_frm_offr_id_wd},"+
            "FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),"+
            "ID_FD = {umaoffr_frm_offr_id_fd},"+
            "PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),"+
            "ID_PD = {umaoffr_frm_offr_id_pd},"+
            "ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, "+
            "P_ST = {umaoffr_frm_offr_p_st}, "+
            "P_KTSG = {umaoffr_frm_offr_p_ktsg} ,"+
            "P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), "+
            "VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} "+            
            "WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ";

    
    String newidName = "umaoffr_frm_offr_new_id";    
    String lastVersion="";
    
    long ret = -1;
    dbl_sqlexecute SQLE;
    Hashtable in_ht, reHt, ansht;
    boolean active;

    try {
        uma_offr inSzamla = new uma_offr( (Hashtable)ht.get("head"));
        in_ht = inSzamla.getHt();
        storeSessionParam(ht, in_ht);
        
        active = (inSzamla.get_umaoffr_frm_offr_sto_act().compareTo("1") == 0);
        
        if (inSzamla.get_umaoffr_frm_offr_id() == null ||
            inSzamla.get_umaoffr_frm_offr_ev() == null ||
            inSzamla.get_umaoffr_frm_offr_cs_id() == null ||            
            inSzamla.get_umaoffr_frm_offr_nms() == null ||
            ht.get("newmoddate") == null ||
            inSzamla.get_umaoffr_frm_offr_md() == null                        
        )
        {        
            throw new Exception( "empty_parameter" );
        }
        
        c.setAutoCommit(false);
        SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        
        ansht = search_arajanlat(SQLE, in_ht, "ACTIVE_PROJECT");
        
        if (ansht != null)
        {
            c.rollback();
            qr.addElement("dbstatus", "-2");
            qr.setSuccess(true);
            return qr;
        }
        else
        {
            if (!active)
            {
                // deactivate the currently active version before creating the new one
                ansht = search_arajanlat(SQLE, in_ht, "ACTIVE_ARAJANLAT");
                
                lastVersion = (String)ansht.get("umaoffr_frm_offr_ver");
                
                String activeid = (String)ansht.get("umaoffr_frm_offr_id");
                Hashtable pht = new Hashtable();
                pht.put("umaoffr_frm_offr_id",activeid);
                storeSessionParam(in_ht, pht);
                
                ret = this.int_sto_del_storeoccup(SQLE, pht, "DELETEALL");
                        
                if (ret <= 0)
                    throw new Exception("msg_dbopfailed");
                
                ansht.put("newmoddate",in_ht.get("newmoddate"));
                ansht.put("lang",in_ht.get("lang"));
                ansht.put("umaoffr_frm_offr_sto_act","0");
                
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder(updateSql,ansht));
                
                if (ret < 0) throw new Exception("msg_dbopfailed");    
            }
            else
            {
                lastVersion = inSzamla.get_umaoffr_frm_offr_ver();
            }
                
            ret = SQLE.generateId(dbl_sqltxt.decoder(pSequence,ht));
            if (ret == -1) throw new Exception("msg_dbopfailed");
            in_ht.put(newidName, String.valueOf(ret) );        

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(headSql,in_ht));
            if (ret <= 0) throw new Exception("msg_dbopfailed");    
        
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(detailSql,in_ht));
            if (ret < 0) throw new Exception("msg_dbopfailed");
        
            inSzamla.set_umaoffr_frm_offr_sto_act("1");
            inSzamla.set_umaoffr_frm_offr_ver(String.valueOf(Integer.parseInt(lastVersion) + 1));
            inSzamla.set_umaoffr_frm_offr_st(String.valueOf(inSzamla.chkGetConstStart()));
            inSzamla.set_umaoffr_frm_offr_ed((String)ht.get("newmoddate"));
            inSzamla.set_umaoffr_frm_offr_id_ue((String)ht.get("session_userid"));
            
            inSzamla.set_umaoffr_frm_offr_sto_act("1");                     
            inSzamla.set_umaoffr_frm_offr_rd("");
            inSzamla.set_umaoffr_frm_offr_sd("");
            inSzamla.set_umaoffr_frm_offr_ad("");
            inSzamla.set_umaoffr_frm_offr_rfd("");
            inSzamla.set_umaoffr_frm_offr_wd("");
            inSzamla.set_umaoffr_frm_offr_fd("");
            inSzamla.set_umaoffr_frm_offr_pd("");
            inSzamla.set_umaoffr_frm_offr_rd("");
            inSzamla.set_umaoffr_frm_offr_id_sd("0");
            inSzamla.set_umaoffr_frm_offr_id_ad("0");
            inSzamla.set_umaoffr_frm_offr_id_rfd("0");
            inSzamla.set_umaoffr_frm_offr_id_wd("0");
            inSzamla.set_umaoffr_frm_offr_id_fd("0");
            inSzamla.set_umaoffr_frm_offr_id_pd("0");
            
            in_ht.put("umaoffr_frm_offr_nms", in_ht.get("umaoffr_frm_offr_nms_new"));           
            
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(updateSql,in_ht));
            if (ret < 0) throw new Exception("msg_dbopfailed");    
            
            if (isDuplicateRecords(SQLE,ucSql, in_ht))
            {
                c.rollback();
                qr.addElement("dbstatus", "0");
                qr.setSuccess(true);
                return qr;
            }
        
            c.commit();         
            
            reHt = new Hashtable();
            reHt.put("head",in_ht);
            storeSessionParam(in_ht, reHt);
        
            qr = load_uma_offr(c,reHt);
            qr.addElement("dbstatus", "1");             
        }
    } 
    catch (Exception e) {
        sc.log(e.toString());
        try{qr.addElement("dbstatus", "-1");} catch(Exception e2){e2.printStackTrace();}
        qr.setJavaMsg((e.getMessage() == null)? e.toString() : e.getMessage()); // set to error msg
        qr.setSuccess(false);
        qr.setStatus("4");
        try{ c.rollback(); } catch( Exception e2){}
    }    
    return qr;
  }        
  
   
}
