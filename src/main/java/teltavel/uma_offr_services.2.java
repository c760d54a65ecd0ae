package teltavel;
import datastore.uma_offr;
import datastore.uma_offt;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_offr_services {
    static prov_Logger sc;
    String module_name = "UMA_OFFR";

public QueryResponse load_uma_offr (Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse ();
     Hashtable in_ht = null;
     uma_offr sz;
     dbl_sqlexecute SQLE;
     String lkpSql = null; 
     Hashtable in_fejConvTable = null;
     uma_offr inOffr;
    try{
        
        inOffr = new uma_offr((Hashtable)ht.get("head"));
        in_ht = inOffr.getHt();            
        in_fejConvTable = inOffr.getconvTable();
         Hashtable in_tetelConvTable = new uma_offt().getconvTable();
          
        storeSessionParam(ht, in_ht); //write in_ht some session Param
       
        if(inOffr.get_umaoffr_frm_offr_id()==null) throw new Exception("empty_parameter");
        
        //on request, step to the next/previous id
       if(uma_utils.chkDataInHT(ht, "getnextid", null)) {
            Hashtable ght = new Hashtable();
                      storeSessionParam(ht, ght);
                      ght.put("oldid", inOffr.get_umaoffr_frm_offr_id());
                      ght.put("getnextid", ht.get("getnextid"));
                      ght.put("tablename", module_name);
           uma_common ucom = new uma_common();
           qr = ucom.getNextPreviousId(c, ght);
           if(!qr.isSuccess()) return qr;
          inOffr.set_umaoffr_frm_offr_id((String)qr.getHt().get("newid"));
       }
        
        
        SQLE = new dbl_sqlexecute(c); SQLE.setSessionid((String)ht.get("session_sessionid"));

        Hashtable head = SQLE.executeQuery_row((dbl_sqltxt.decoder(
                "SELECT"+
                 " A.ID,A.EV,CS_ID,UMA_SZG.SC AS cs_id_lkp,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(A.ED,'{timeformat}') AS ED,"+
                 "A.ID_UE, to_char(A.MD,'{timeformat}') AS MD,A.ID_UM,S_ERT,CMT,"+
                 " ID_MAN,ID_KIV,S_PER,ID_STORE,"+
                 "P_A_ID,P_SZ_ID,P_T_ID,"+
                 "ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD,"+
                 " to_char(RD,'{timeformat}') AS RD , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , "+
                 "to_char(RFD,'{timeformat}') AS RFD , to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , to_char(PD,'{timeformat}') AS PD, "+
                 "ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT"+
                 " FROM {session_schema}.UMA_OFFR A JOIN {session_schema}.UMA_SZG ON A.CS_ID=UMA_SZG.ID"+
                 " WHERE A.ID = {umaoffr_frm_offr_id}"
                , in_ht)), in_fejConvTable);
        
       sz = new uma_offr(head);    
       
        //Lista
        if (sz.chkGetState()<sz.chkGetConstClosed())  lkpSql =
        "SELECT" +
        " O.NET AS RA_ME," +
        " M.N AS CNAME," +
        " M.ID AS AT_TID,"+
        " R1.{lang} AS ME_LKP,"+
        " T.ID AS ID, ID_SZ,AT_SID,AT_TID,P_SID,P_TID,T.ME AS ME,ERT,SZ_ERT,RA_ERT,SZ_ID,RA_ID,T.MD AS MD, T.ID_UM AS ID_UM, S_ERT, PC, KERT, T.CMT,"+
        " B.N AS KP_SID_NM_LKP"+
        " FROM"+
        " {session_schema}.UMA_OFFT T"+
        " LEFT JOIN {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID"+
        " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"+
        " LEFT JOIN {session_schema}.v_stk_partner_lst B ON B.SID = T.P_SID AND B.IV = 1"+
        " LEFT JOIN {session_schema}.V_OCST O ON O.UMAOFFR_ID = {umaoffr_frm_offr_id} AND O.MATTER_SID = AT_SID"+
        " WHERE"+
        " T.ID_SZ = {umaoffr_frm_offr_id} ";
        else lkpSql =
        "SELECT" +
        " O.NET AS RA_ME," +
        " M.N AS CNAME," +
        " M.ID AS AT_TID,"+
        " R1.{lang} AS ME_LKP,"+
        " T.ID AS ID, ID_SZ,AT_SID,AT_TID,P_SID,P_TID,T.ME AS ME,ERT,SZ_ERT,RA_ERT,SZ_ID,RA_ID,T.MD AS MD, T.ID_UM AS ID_UM, S_ERT, PC, KERT, T.CMT ,"+
        " B.N AS KP_SID_NM_LKP"+
        " FROM"+
        " {session_schema}.UMA_OFFT T"+
        " LEFT JOIN {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID"+
        " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"+
        " LEFT JOIN {session_schema}.v_stk_partner_lst B ON B.ID = T.P_TID"+
        " LEFT JOIN {session_schema}.V_OCST O ON O.UMAOFFR_ID = {umaoffr_frm_offr_id} AND O.MATTER_SID = AT_SID"+
        " WHERE"+
        " T.ID_SZ = {umaoffr_frm_offr_id} ";
        
        Vector details = SQLE.executeQuery_rows(dbl_sqltxt.decoder(lkpSql, in_ht), in_tetelConvTable);
        
        //lookup names for the header; closed offers are read without the IV filter
        if (sz.chkGetState()<sz.chkGetConstClosed())  lkpSql = "SELECT"+
        " KP1.ID AS P_TID,KP1.N AS KP_SID_NM_LKP,KP2.ID AS ID_KIV_TID,KP2.FN AS ID_KIV_LKP,KP3.FN AS ID_MAN_LKP,L1.ID AS ID_UE,L2.FN AS ID_RD_LKP,"+
        " L3.FN AS ID_SD_LKP, L4.FN AS ID_AD_LKP, L5.FN AS ID_RFD_LKP, L6.FN AS ID_WD_LKP, L7.FN AS ID_FD_LKP, L8.FN AS ID_PD_LKP, L9.FN AS ID_UM_LKP "+
        " FROM"+
        " (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D"+
        " LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaoffr_frm_offr_p_sid}) AS KP1 ON D.DM=KP1.DM"+    
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM ";
        else lkpSql = "SELECT"+
        " KP1.ID AS P_TID,KP1.N AS KP_SID_NM_LKP,KP2.ID AS ID_KIV_TID,KP2.FN AS ID_KIV_LKP,KP3.FN AS ID_MAN_LKP,L1.ID AS ID_UE,L2.FN AS ID_RD_LKP,"+
        " L3.FN AS ID_SD_LKP, L4.FN AS ID_AD_LKP, L5.FN AS ID_RFD_LKP, L6.FN AS ID_WD_LKP, L7.FN AS ID_FD_LKP, L8.FN AS ID_PD_LKP, L9.FN AS ID_UM_LKP "+
        " FROM"+
        " (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D"+
        " LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umaoffr_frm_offr_p_tid}) AS KP1 ON D.DM=KP1.DM"+    
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM ";          
        
        Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,head), in_fejConvTable);
        
        if(!lkpHead.isEmpty()) head.putAll(lkpHead);
          
       zeroId(sz);
       qr = get_szigoru(SQLE, qr, ht, sz.get_umaoffr_frm_offr_ev());
       if(!qr.isSuccess()) return qr;
       
        qr.addElement("head",head);
        qr.addElement("details", details);
        
        
 }
 catch (Exception e) {
    sc.log(e.toString());
    qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
    qr.setSuccess(false);
    qr.setStatus("4"); // uzleti hiba   
 }
 return qr;
}

public QueryResponse load_uma_offr_print (Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse ();
     Hashtable in_ht = null;
     dbl_sqlexecute SQLE;
     String lkpSql = null; 
     Hashtable in_fejConvTable = null;
     uma_offr inOffr;
    try{
        
        inOffr = new uma_offr((Hashtable)ht.get("head"));
        in_ht = inOffr.getHt();            
        in_fejConvTable = inOffr.getconvTable();
          
        storeSessionParam(ht, in_ht); //write in_ht some session Param
       
        if(inOffr.get_umaoffr_frm_offr_id()==null) throw new Exception("empty_parameter");
        if(ht.get("lob_id")==null) throw new Exception("empty_parameter");
        
        SQLE = new dbl_sqlexecute(c); SQLE.setSessionid((String)ht.get("session_sessionid"));

        Hashtable head = SQLE.executeQuery_row((dbl_sqltxt.decoder(
                "SELECT"+
                 " A.ID,A.EV,CS_ID,UMA_SZG.SC AS cs_id_lkp,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(A.ED,'{timeformat}') AS ED,"+
                 "A.ID_UE, to_char(A.MD,'{timeformat}') AS MD,A.ID_UM,S_ERT,CMT,"+
                 " ID_MAN,ID_KIV,S_PER,ID_STORE,"+
                 "P_A_ID,P_SZ_ID,P_T_ID,"+
                 "ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD,"+
                 " to_char(RD,'{timeformat}') AS RD , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , "+
                 "to_char(RFD,'{timeformat}') AS RFD , to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , to_char(PD,'{timeformat}') AS PD, "+
                 "ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT"+
                 " FROM {session_schema}.UMA_OFFR A JOIN {session_schema}.UMA_SZG ON A.CS_ID=UMA_SZG.ID"+
                 " WHERE A.ID = {umaoffr_frm_offr_id}"
                , in_ht)), in_fejConvTable);
        
        Hashtable details = new Hashtable();
        
       head.putAll(details);
          
       lkpSql = "SELECT"+
        " KP1.ID AS P_TID,KP1.N AS KP_SID_NM_LKP,KP2.ID AS ID_KIV_TID,KP2.FN AS ID_KIV_LKP,KP3.FN AS ID_MAN_LKP,L1.ID AS ID_UE,L2.FN AS ID_RD_LKP,"+
        " L3.FN AS ID_SD_LKP, L4.FN AS ID_AD_LKP, L5.FN AS ID_RFD_LKP, L6.FN AS ID_WD_LKP, L7.FN AS ID_FD_LKP, L8.FN AS ID_PD_LKP, L9.FN AS ID_UM_LKP "+
        " FROM"+
        " (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D"+
        " LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umaoffr_frm_offr_p_tid}) AS KP1 ON D.DM=KP1.DM"+    
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM ";
       
       Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,head), in_fejConvTable);
       if(!lkpHead.isEmpty()) head.putAll(lkpHead);       
        
       qr = get_szigoru(SQLE, qr, ht, (String)head.get("umaoffr_frm_offr_ev"));
       if(!qr.isSuccess()) return qr;
       
       Hashtable lob_data = SQLE.executeQuery_row(
               dbl_sqltxt.decoder("SELECT MDL, IDC, CMT, LOB FROM {session_schema}.ALL_LOB WHERE ID = {lob_id} AND IV=1", ht));
       qr.addElement("lob", lob_data.get("lob"));
       qr.addElement("printdata", head);
   qr.setSuccess(true);
        
 }
 catch (Exception e) {
    sc.log(e.toString());
    qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
    qr.setSuccess(false);
    qr.setStatus("4"); // uzleti hiba   
 }
 return qr;
}
}
