package teltavel;
import datastore.acc_jobnumber;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_account_services
{
  // services for Account //

  static prov_Logger sc;

  // get job number list
  public  QueryResponse getlistjobnumber(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    String[] par={};
    try
    {
      ht.putAll(getlanglist(c,ht,"account_frm_jntype%"));
      String sqltxt="(SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,"+
      "REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,'boss' AS ICONNAME,'{account_frm_jntype0}' AS account_frm_jntype,C.N AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
      "FROM {session_schema}.ACC_JN B JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
      "JOIN (SELECT SID,N FROM {session_schema}.v_stk_partner_lst ) C ON B.ID_CN=C.SID WHERE B.SID_G={groupid} AND B.TY=0 AND B.IV=1) "+
      "UNION "+
      "(SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,"+
      "REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,'orderin' AS ICONNAME,'{account_frm_jntype1}' AS account_frm_jntype,C.N AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
      "FROM {session_schema}.ACC_JN B JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
      "LEFT JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||CASE WHEN NR IS NULL THEN '' ELSE CAST(NR AS VARCHAR) END||CASE WHEN NR_SC IS NULL THEN '' ELSE ' - '||CAST(NR_SC AS VARCHAR) END AS N FROM {session_schema}.ORD_OHC) C ON B.ID_CN=C.ID WHERE B.SID_G={groupid} AND B.TY=1 AND B.IV=1) "+
      "UNION "+
      "(SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,"+
      "REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,'project' AS ICONNAME,'{account_frm_jntype2}' AS account_frm_jntype,C.N AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
      "FROM {session_schema}.ACC_JN B JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
      "JOIN (SELECT CC.ID,CC.EV||'/'||SZG.SC||'/'||CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N FROM {session_schema}.UMA_OFFR CC JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID) C ON B.ID_CN=C.ID WHERE B.SID_G={groupid} AND B.TY=2 AND B.IV=1) "+
      "UNION "+
      "(SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,"+
      "REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,'prop' AS ICONNAME,'{account_frm_jntype9}' AS account_frm_jntype,'' AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
      "FROM {session_schema}.ACC_JN B JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
      "WHERE B.SID_G={groupid} AND B.TY=9 AND B.IV=1) "+
      " ORDER BY 2,1";
      return gettable(c,ht,sqltxt,"account_frm_inlistjn");
    }
    catch (Exception e)
    {
      sc.log("getlistjobnumber error",e);
      qr = new QueryResponse();
      qr.setStatus("4");
      qr.setSuccess(false);
      qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
      return qr;
    }
  }
  
  // get other job number list - not in group
  public  QueryResponse getotherlistjobnumber(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    String[] par={};
    try
    {
      ht.putAll(getlanglist(c,ht,"account_frm_jntype%"));
      String sqltxt="SELECT CAST(B.ID AS VARCHAR) AS ID,REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,"+
      "CASE WHEN B.TY=0 THEN 'boss' "+
      " WHEN B.TY=1 THEN 'orderin' "+
      " WHEN B.TY=2 THEN 'project' ELSE 'prop' END AS ICONNAME,"+
      "CASE WHEN B.TY=0 THEN '{account_frm_jntype0}' "+
      " WHEN B.TY=1 THEN '{account_frm_jntype1}' "+
      " WHEN B.TY=2 THEN '{account_frm_jntype2}' ELSE '{account_frm_jntype9}' END AS account_frm_jntype,"+
      "B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
      "FROM {session_schema}.ACC_JN B JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
      "WHERE B.SID_G IS NULL AND B.IV=1 "+
      "ORDER BY 2,1";
      return gettable(c,ht,sqltxt,"account_frm_notinlistjn");
    }
    catch (Exception e)
    {
      sc.log("getotherlistjobnumber error",e);
      qr = new QueryResponse();
      qr.setStatus("4");
      qr.setSuccess(false);
      qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
      return qr;
    }
  }

  // get data job number
  public  QueryResponse getdatajobnumber(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    String[] pars = {"id"};
    String sqltxt_getdata_jobnumber = "SELECT CAST(A.ID AS VARCHAR) AS id,A.NR AS number,CAST(A.SID AS VARCHAR) AS sid,"+
             "CAST(A.ID_G AS VARCHAR) AS groupid,CAST(A.SID_G AS VARCHAR) AS groupsid,"+
             "CAST(A.ID_CN AS VARCHAR) AS connect_id,A.IDC AS idc,CAST(A.ID_REG AS VARCHAR) AS id_reg,"+
             "B.{lang} AS name,"+
             "CAST(A.TY AS VARCHAR) AS jobnumbertype_id,"+
             "A.CMT AS note,to_char(A.MD,'{timeformat}') AS lastmod_date,C.N AS lastmoduser "+
             "FROM {session_schema}.ACC_JN A "+
             "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "+
             "JOIN {session_schema}.LAW_U C ON A.ID_UM=C.ID WHERE A.IV = 1 AND A.ID = {id}";

    try
    {
      if (pars==null) throw new Exception("empty_parameter");
      for (int i=0,len=pars.length ; i<len; i++)
        if (ht.get(pars[i])==null) throw  new Exception ("empty_parameter");

      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      Hashtable origdataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdata_jobnumber,ht));
      if ((origdataht==null) || (origdataht.get("number")==null) || (origdataht.get("idc")==null))
        throw new Exception ("msg_data_changed");

      acc_jobnumber jobnumber = new acc_jobnumber(origdataht);

      // get partner data
      if (jobnumber.db_jobnumbertype_id.compareTo("0")==0)
      {
        Hashtable partnerht = new Hashtable();
        storeSessionParam(ht,partnerht);
        partnerht.put("sid",jobnumber.db_connect_id);
        String sqltext_get_partner= "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,"+
            "CAST(CD AS VARCHAR) AS stkpartner_frm_fid "+
            "FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}";
        try
        {
          Hashtable partner = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltext_get_partner,partnerht));
          jobnumber.db_connect = (String)partner.get("n");
        }
        catch (Exception e)
        {
          jobnumber.db_connect = "";
        }
      }

      // get order data
      if (jobnumber.db_jobnumbertype_id.compareTo("1")==0)
      {
        Hashtable partnerht = new Hashtable();
        storeSessionParam(ht,partnerht);
        partnerht.put("headid",jobnumber.db_connect_id);
        partnerht.put("headtablename","ORD_OHC");
        String sqltext = "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,"+
              "NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,"+
              "CAST(ID_CPO AS VARCHAR) AS id_cpo,CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,"+
              "CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,"+
              "CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,"+
              "CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,"+
              "CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,"+
              "CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,to_char(DC,'{dateformat}') AS date_carry,"+
              "to_char(DR,'{dateformat}') AS date_receipt,ST AS status,"+
              "CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,"+
              "CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,"+
              "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}";
        try
        {
          Hashtable orderht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltext,partnerht));
          String nr_sc="";
          if ((orderht.get("nr_sc")!=null)&&(orderht.get("nr_sc").toString().trim().length()>0))
          {
            nr_sc = " - "+orderht.get("nr_sc").toString();
          }
          // number_year /number_code /number nr_sc
          jobnumber.db_connect = (String)orderht.get("number_year")+"/"+ 
             (String)orderht.get("number_code")+"/"+ 
             (String)orderht.get("number")+
             nr_sc;
        }
        catch (Exception e)
        {
          sc.log(" error ",e);
          jobnumber.db_connect = "";
        }
      }

      // get project data
      if (jobnumber.db_jobnumbertype_id.compareTo("2")==0)
      {
        Hashtable partnerht = new Hashtable();
        storeSessionParam(ht,partnerht);
        partnerht.put("umaoffr_frm_offr_id",jobnumber.db_connect_id);
        partnerht.put("headtablename","ORD_OHC");
        String sqltext = "SELECT A.ID,A.EV,CS_ID,UMA_SZG.SC AS cs_id_lkp,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(A.ED,'{timeformat}') AS ED,A.ID_UE, to_char(A.MD,'{timeformat}') AS MD,A.ID_UM,S_ERT,CMT, ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD, to_char(RD,'{timeformat}') AS RD , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , to_char(RFD,'{timeformat}') AS RFD , to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , to_char(PD,'{timeformat}') AS PD, ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT FROM {session_schema}.UMA_OFFR A JOIN {session_schema}.UMA_SZG ON A.CS_ID=UMA_SZG.ID WHERE A.ID = {umaoffr_frm_offr_id}";
        try
        {
          Hashtable orderht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltext,partnerht));
          String csopkod = orderht.get("cs_id").toString();
          partnerht.put("id",csopkod);
          String sqlsz="SELECT SC FROM {session_schema}.UMA_SZG WHERE ID={id}";
          Hashtable szght = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqlsz,partnerht));

          // keep the last six digits, left-padded with zeros
          String id_sz="000000"+orderht.get("id_sz").toString();
          int len_id_sz= id_sz.length();
          int bindex = (len_id_sz>6) ? len_id_sz-6: 0;
          sc.log("bindex="+bindex);
          sc.log("len_id_sz="+len_id_sz);
          
          
          jobnumber.db_connect = orderht.get("ev").toString()+"/"+
                                 (String)szght.get("sc")+"/"+
                                 id_sz.substring(bindex,len_id_sz)+"/"+
                                 orderht.get("nms");
        }
        catch (Exception e)
        {
          sc.log(" error ",e);
          jobnumber.db_connect = "";
        }
      }
      
      // set the used flag
      jobnumber.db_used="1";

      qr.addElement("jobnumber",jobnumber);
    }
    catch (Exception e)
    {
      sc.log("getdatajobnumber error",e);
      qr = new QueryResponse();
      qr.setStatus("4");
      qr.setSuccess(false);
      qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
    }
    return qr;
  }


  // get data job number group with first level subgroup
  public  QueryResponse getdatajobnumbergroup(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    String[] pars = {"groupid","group_lastmd"};
    String isnumbermod="1";
    try
    {
      if (pars==null) throw new Exception("empty_parameter");
      for (int i=0;i<pars.length;i++)
        if (ht.get(pars[i])==null) throw new Exception("empty_parameter");
      ht.put("sid",ht.get("groupid"));
      ht.put("lastmoddate",ht.get("group_lastmd"));
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,"+
      "CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name "+
      "FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 "+
      "AND A.IV = 1 AND A.SID = {sid}",ht));
      if ((res==null)||(res.get("id")==null)) throw new Exception("");
      qr.setHt(res);
      // the number is modifiable only if the group has no subgroups and no job numbers
      Hashtable res2 = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "+
              "CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,"+
              "CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,"+
              "CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD " +
              "FROM {session_schema}.ACC_JNG "+
              "WHERE IV = 1 AND SID_P = {sid}", ht));
      if ((res2!=null)&&(res2.get("id")!=null)) isnumbermod="0";
      res2 = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,"+
              "CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,"+
              "CMT AS note,to_char(MD,'{timeformat}') AS MD "+
              "FROM {session_schema}.ACC_JN WHERE IV = 1 AND SID_G = {sid}", ht));
      if ((res2!=null)&&(res2.get("id")!=null)) isnumbermod="0";
      qr.addElement("isnumbermod",isnumbermod);
    }
    catch (Exception e)
    {
      sc.log("getdatajobnumbergroup error",e);
      qr = new QueryResponse();
      qr.setStatus("4");
      qr.setSuccess(false);
      qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
    }
    return qr;
  }

}
