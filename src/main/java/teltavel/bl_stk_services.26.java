package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class bl_stk_services
{
  static prov_Logger sc;

  //stk_offrjnd lookup offers service
  public QueryResponse stk_offrjn_search(Connection c,Hashtable ht)
  {
    ht = getmultiname(ht);
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    return stk_entity_search(c,ht,
   	  "SELECT CAST(A.ID AS VARCHAR) AS ID,NAME||' ( '||B.N||' )' AS TITLE,B.N AS umaoffr_frm_offr_kp_sid_nm_lkp, CAST(A.ID AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1 FROM (SELECT A.ID,A.P_TID,CAST(A.EV AS VARCHAR) || '/'|| B.SC || '/' || substr(CAST((COALESCE(A.ID_SZ, 0) + 1000000) AS VARCHAR), 2, 6)|| '/' || A.NMS AS NAME  FROM {session_schema}.UMA_OFFR a,{session_schema}.UMA_SZG B  WHERE A.CS_ID = B.ID) A JOIN {session_schema}.STK_P B ON A.P_TID=B.ID WHERE name LIKE '{name}' ORDER BY 2"
   	  ,"umaoffr_frm_offr_id_sz");
  }
  
  //stk_orderin lookup order service / 2.partner which order release    
  public QueryResponse stk_orderin_search(Connection c,Hashtable ht)
  {
    ht = getmultiname(ht);
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    return stk_entity_search(c,ht,
      "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.ID AS VARCHAR) AS TAG0,CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR|| CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'  ('||B.N||' )' AS TITLE,B.N AS orderfrm_orderpartner,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end, CMT AS note FROM {session_schema}.ORD_OHC A JOIN (SELECT N,SID  FROM  {session_schema}.v_stk_partner_lst WHERE LOWER(N) LIKE LOWER('{name2}')) B ON A.SID_PO=B.SID WHERE A.IV=1 AND (LOWER(CAST(A.NR_Y AS VARCHAR)||A.NR_C||NR) LIKE '{search_name}') ORDER BY ED"
      ,"order_frm_szs_lkp");
  }
  
  //stk_dict_servicea dictionary tv select
  public QueryResponse stk_dict_search(Connection c,Hashtable ht)
  {
    return get_table(c,ht,
      "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,CAST(A.O AS VARCHAR) AS TAG0 FROM {session_schema}.ALL_REG A "
      + "WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}') AND "
      + "LOWER({lang}) LIKE LOWER('{name}') ORDER BY 3,2"
      ,"msg_name_hdr",new String[] { "idc" },true);
  }

  // sto_store_services - service's store select
  public QueryResponse sto_store_search(Connection c,Hashtable ht)
  {
  	Hashtable<String,Object> tvpht = new Hashtable<String,Object>();
    QueryResponse qr = null;
    try
    {
      storeSessionParam(ht,tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();
      Vector v_tvp  = null;
      if (ht.get("formname") != null)
         v_tvp = lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
    
      if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
      ht.put("storetype","1");
      qr = stk_entity_search(c,ht,
         "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE, "
       + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,AD AS store_frm_address,CAST(A.SID_P AS VARCHAR) AS TAG2 "
       + "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID "
       + "WHERE A.IV = 1 AND A.TY={storetype} AND UPPER(B.{lang}) LIKE UPPER('{name}') "
       + "ORDER BY 2"
        
       ,"stostore_frm_name");
      if (v_tvp != null) qr.addElement("v_tvp",v_tvp);
    }
    catch (Exception e)
    {
      sc.log("sto_store_search error:",e);
    }
    return qr;
  }
  // sto_store_services - service's storeconsig select
  public QueryResponse sto_storeconsig_search(Connection c,Hashtable ht)
  {
  	Hashtable<String,Object> tvpht = new Hashtable<String,Object>();
    QueryResponse qr = null;
    try
    {
      storeSessionParam(ht,tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();
      Vector v_tvp  = null;
      if (ht.get("formname") != null)
         v_tvp = lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
    
      if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
      ht.put("storetype","1");
      qr = stk_entity_search(c,ht,
         "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE, "
       + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,AD AS store_frm_address,CAST(A.SID_P AS VARCHAR) AS TAG2 "
       + "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID "
       + "WHERE A.IV = 1 AND A.TY={storetype} AND A.NTY=3 AND UPPER(B.{lang}) LIKE UPPER('{name}') "
       + "ORDER BY 2"
        
       ,"stostore_frm_name");
      if (v_tvp != null) qr.addElement("v_tvp",v_tvp);
    }
    catch (Exception e)
    {
      sc.log("sto_storeconsig_search error:",e);
    }
    return qr;
  }
  // sto_store_services - service's atfejtos store select
  public QueryResponse sto_store_atfejtes_search(Connection c,Hashtable ht)
  {
  	Hashtable<String,Object> tvpht = new Hashtable<String,Object>();
    QueryResponse qr = null;
    try
    {
      storeSessionParam(ht,tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();
      Vector v_tvp  = null;
      if (ht.get("formname") != null)
         v_tvp = lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
    
      if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }

      Hashtable<String,Object> paramht = new Hashtable<String,Object>();
      storeSessionParam(ht,paramht);
      paramht.put("lang", ht.get("lang"));
      paramht.put("idc", "PAR_STO_STOREGROUP_ATFEJTOS");
      String atfejtos_storegroup = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
    
      ht.put("storetype","1");
      ht.put("atfejtos_storegroup",atfejtos_storegroup);
      qr = stk_entity_search(c,ht,
         "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE, "
       + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,AD AS store_frm_address "
       + "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID "
       + "WHERE A.IV = 1 AND A.TY={storetype} AND UPPER(B.{lang}) LIKE UPPER('{name}') "
       + "AND A.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={atfejtos_storegroup}) "
       + "ORDER BY 2"
        
       ,"stostore_frm_name");
      if (v_tvp != null) qr.addElement("v_tvp",v_tvp);
    }
    catch (Exception e)
    {
      sc.log("sto_store_search error:",e);  
    }
    return qr;
  }

   //sto_projstore_services select
  public QueryResponse sto_projstore_search(Connection c,Hashtable ht)
  {
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    ht.put("storetype","0");
    return stk_entity_search(c,ht,
         "SELECT CAST(A.ID AS VARCHAR) AS ID,B.NAME AS TITLE, "
       + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "
       + "FROM {session_schema}.STO_S A JOIN {session_schema}.V_PROJECT B ON A.ID_PRJ = B.ID "
       + "WHERE A.IV = 1 AND A.TY={storetype} AND B.TYPE=0 "
       + "AND UPPER(B.NAME) LIKE UPPER('{name}') "
       + "ORDER BY 2"
        
       ,"stostore_frm_name");
  }
   //sto_closedprojstore_services select
  public QueryResponse sto_closedprojstore_search(Connection c,Hashtable ht)
  {
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    ht.put("storetype","0");
    return stk_entity_search(c,ht,
         "SELECT CAST(A.ID AS VARCHAR) AS ID,B.NAME AS TITLE, "
       + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "
       + "FROM {session_schema}.STO_S A JOIN {session_schema}.V_PROJECT B ON A.ID_PRJ = B.ID "
       + "WHERE A.IV = 0 AND A.TY={storetype} "
       + "AND UPPER(B.NAME) LIKE UPPER('{name}') "
       + "ORDER BY 2"
        
       ,"stostore_frm_name");
  }
   //sto_storedeleted_services select
  public QueryResponse sto_storedeleted_search(Connection c,Hashtable ht)
  {
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    ht.put("storetype","1");
    return stk_entity_search(c,ht,
         "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE, "
       + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,to_char(A.XD,'{timeformat}') AS STOSTORE_EXPDATE_HDR, CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "
       + "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID "
       + "WHERE A.IV = 0 AND A.TY={storetype} "
       + "AND UPPER(B.{lang}) LIKE UPPER('{name}') "
       + "ORDER BY 2"
        
       ,"stostore_frm_name");
  }

  // runs a lookup query and returns its table model ("dtm") and the form's tree view properties ("v_tvp")
  public static QueryResponse stk_entity_search(Connection c,Hashtable ht,String sqltxt,String title)
  {
    QueryResponse qr = new QueryResponse();
    DefaultTableModel out_dtm = null;
    String in_name = (String)ht.get("name");
    if (prov_Servlet.sqldebug) sc.log("stk_entity_search ht=" + ht);
    try
    {
      if (in_name == null) throw new Exception("empty_parameter");
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
    
    	Hashtable<String,Object> tvpht = new Hashtable<String,Object>();
      storeSessionParam(ht,tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();
    	Vector v_tvp = null;
      if (ht.get("formname") != null)
         v_tvp = lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
    
      out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht,false),title);
      if (out_dtm  == null) { qr.setMsg("msg_no_data"); qr.setSuccess(false); }
      qr.addElement("dtm",out_dtm);
      if (v_tvp != null) qr.addElement("v_tvp",v_tvp);
    }
    catch (Exception e)
    {
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false); qr.setStatus("4");
    }
    return qr;
  }
  
  //stk_pmatterpartnercombo_lst list
  public QueryResponse stk_pmattergongy_combo(Connection c,Hashtable ht)
  {
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    // GGY_SELECT
    return combo_list(c,ht,
      "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name"
   + ",CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 FROM (SELECT *"
   + " FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN "
   + "(SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)) "
   + "B ON A.M_SID = B.SID) UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz"
   + ",CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 "
   + "FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') "
   + "AND A.P_SID = {otherid} AND M_SID=0) "
   + "ORDER BY 2"
      ,new String[] {"name","otherid"},"tag0");
  }
  
  //stk_pmatterkisz_combo  combo list
  public QueryResponse stk_pmatterkisz_combo(Connection c,Hashtable ht)
  {
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    return combo_list(c,ht,
      "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name"
   + ",CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 FROM (SELECT *"
   + " FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN "
   + "(SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ))  "
   + "B ON A.M_SID = B.SID) UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz"
   + ",CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 "
   + "FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') "
   + "AND A.P_SID = {otherid} AND M_SID=0) "
   + "ORDER BY 2"
      ,new String[] {"name","otherid"},"tag0");
  }
  
  //rev stk_pmatterkisz_combo  combo list
  public QueryResponse stk_pmatterkisz_comboc(Connection c,Hashtable ht)
  {
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }

    return comboconnect_list(c,ht,
      "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name"
   + ",CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 FROM (SELECT *"
   + " FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN "
   + "(SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ))  "
   + "B ON A.M_SID = B.SID) UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz"
   + ",CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 "
   + "FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') "
   + "AND A.P_SID = {otherid} AND M_SID=0) "
   + "ORDER BY 2"
      ,new String[] {"name","otherid"},"tag0","tag0");
  }  
  //getpgroupcombo  combo list - get partner group
  public QueryResponse getpgroupcombo(Connection c,Hashtable ht)
  {
    return getgroupcombo(c,ht
     ,"(SELECT -1 AS ID,CAST(' ' AS VARCHAR) AS NAME, 1 AS SORREND)  "
     + "UNION (SELECT A.ID AS ID,B.{lang} AS NAME,2 AS SORREND "
     + "FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "
     + "WHERE A.IV=1 AND B.IV=1 AND A.ID<>{groupid}  AND A.IP<>2) ORDER BY 3,2"
    ,"");
  }
  //getmgroupcombo combo list - get matter group
  public QueryResponse getmgroupcombo(Connection c,Hashtable ht)
  {
    return getgroupcombo(c,ht
     ,"(SELECT-1 AS ID,CAST(' ' AS VARCHAR) AS NAME, 1 AS SORREND)  "
     + "UNION (SELECT A.ID AS ID,B.{lang} AS NAME,2 AS SORREND "
     + "FROM {session_schema}.STK_MGR A JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "
     + "WHERE A.IV=1 AND B.IV=1 AND A.ID<>{groupid} AND A.IP<>2 {attr_cond}) ORDER BY 3,2"
    ," AND A.ID IN (SELECT ID_G FROM "+ht.get("session_schema")+".STK_MGR_A WHERE IV=1)");
  }
  //getmpropcombo combo list - get matter property
  public QueryResponse getmpropcombo(Connection c,Hashtable ht)
  {
    return getgroupcombo(c,ht
     ,"SELECT A.ID AS ID,B.{lang} AS NAME,ID_G AS SORREND "
     + "FROM {session_schema}.STK_MGR_A A JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "
     + "WHERE A.IV=1 AND B.IV=1 AND A.IP=1 AND IC=0 ORDER BY 2,3"
    ,"");
  }

  //sto_getgroupcombo - get store group
  public QueryResponse sto_getgroupcombo(Connection c,Hashtable ht)
  {
    return getgroupcombo(c,ht
     ,"(SELECT-1 AS ID,CAST(' ' AS VARCHAR) AS NAME, 1 AS SORREND)  "
     + "UNION (SELECT A.ID AS ID,B.{lang} AS NAME,2 AS SORREND "
     + "FROM {session_schema}.STO_SGR A JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "
     + "WHERE A.IV=1 AND B.IV=1 AND A.ID<>{groupid} AND A.IP<>2) ORDER BY 3,2"
    ,"");
  }
  //getgroupcombo - get group
  // result: group->group names array, groupids->group ids array
  public QueryResponse getgroupcombo(Connection c,Hashtable ht,String sqltxt,String attrcond)
  {
    QueryResponse qr = new QueryResponse();
    String[] out_group = null;
    String[] out_groupids = null;
    String in_groupid = (String)ht.get("groupid");
    ResultSet rs = null;
    Vector<String> v_id = new Vector<String>();
    Vector<String> v_name = new Vector<String>();
    try
    {
      if (in_groupid == null) throw new Exception("empty_parameter");
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      if (ht.get("isonlyattr") != null && ((Boolean)ht.get("isonlyattr")).booleanValue()) ht.put("attr_cond", attrcond);
      else ht.put("attr_cond", "");

      rs = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
      while (rs.next())
      {
        v_id.addElement(rs.getString(1));
        v_name.addElement(rs.getString(2));
      }
      rs.close();
      out_groupids = (String[])v_id.toArray(new String[0]);
      out_group = (String[])v_name.toArray(new String[0]);
      qr.addElement("group",out_group);
      qr.addElement("groupids",out_groupids);
    }
    catch (Exception e)
    {
      sc.log("getgroupcombo error",e);
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false); qr.setStatus("4");
    }
    return qr;
  }
}
