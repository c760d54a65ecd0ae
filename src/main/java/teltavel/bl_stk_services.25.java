package teltavel;
import java.sql.Connection;

import utilities.QueryResponse;

public class bl_stk_services
{

  private static void require_numeric(java.util.Hashtable ht,String key)
  {
      Object value=ht.get(key);
      if (value!=null)
      {
          ht.put(key,String.valueOf(Long.parseLong(value.toString().trim())));
      }
  }

  public QueryResponse stk_matterkisz_combo (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      if (ht.get("nameonly")==null)
      {
          ht.put("nameonly",ht.get("name"));
      }
      if (ht.get("search_condition_new")==null)
      {
          ht.put("search_condition_new","");
      }

      return combo_list(c,ht,"SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)",new String[]{"name","search_name"},"tag0");
  }
  public QueryResponse stk_matterkisz_comboc (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      require_numeric(ht,"partnersid");
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      if (ht.get("nameonly")==null)
      {
          ht.put("nameonly",ht.get("name"));
      }
      if (ht.get("search_condition_new")==null)
      {
          ht.put("search_condition_new","");
      }

      return comboconnect_list(c,ht,"SELECT A.ID,A.TITLE,CAST(A.TAG0 AS VARCHAR) AS TAG0,B.ID AS connectid FROM(SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,STK_M.SID AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)) A LEFT JOIN (SELECT * FROM {session_schema}.UMA_PMTR WHERE M_SID<>0 AND P_SID={partnersid})B ON A.TAG0=B.M_SID ORDER BY 2",new String[]{"name","search_name"},"tag0","connectid");
  }

  public QueryResponse stk_matter_pricerulenotinfuture_search (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      if (ht.get("nameonly")==null)
      {
          ht.put("nameonly",ht.get("name"));
      }
      if (ht.get("search_condition_new")==null)
      {
          ht.put("search_condition_new","");
      }
      // otherid is "<partner sid>;<direction>", direction "0" selects the customer price rules
      String otherid=(String)ht.get("otherid");
      String[]otherids=otherid.split(";");
      String partner_sid=String.valueOf(Long.parseLong(otherids[0].trim()));
      String direction=otherids[1];
      if  (direction.compareTo("0")==0)
      {
          ht.put("table_name","PRC_RL");
          ht.put("view_name","v_specpricerule");
      }
      else
      {
          ht.put("table_name","PRC_RL_D");
          ht.put("view_name","v_specpricerule_supplier");
      }
      ht.put("partner_sid",partner_sid);


      return stk_entity_search(c,ht,"SELECT CAST(M.SID AS VARCHAR) AS ID,CAST(M.SID AS VARCHAR) AS TAG0,RL.CMT AS TAG1,'RULE' AS TAG2,COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS TAG3,COALESCE(CAST(RL.ID_QL_REG AS VARCHAR),'NULL') AS TAG4,COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'NULL') AS TAG5, M.IC AS ICONNAME,M.N AS TITLE,M.CD AS orditem_frm_at_sid_csz_lkp,ROUND(RL.PR,2) AS multielem_frm_price,COALESCE(REG.{lang},'') AS mb_frm_quality,COALESCE(PCK.N,'') AS mb_frm_name_pack_m FROM {session_schema}.{table_name} RL JOIN {session_schema}.STK_M M ON M.SID=RL.SID_M AND M.IV=1 LEFT JOIN {session_schema}.ALL_REG REG ON Rl.ID_QL_REG=REG.ID LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=RL.SID_PCK AND PCK.IV=1 WHERE M.IV=1 AND RL.SID_P={partner_sid} AND RL.ED<to_timestamp('{systemdate}','{timeformat}') AND  RL.XD IS NULL AND ((UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(M.CD) LIKE UPPER('{name2}'))) ORDER BY M.N","stkmatter_frm_name");


  }


  public QueryResponse stk_pmatter_search (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      require_numeric(ht,"otherid");
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS stksearch_pmatter_catnumber,A.MEEGYS AS umapmtr_frm_pmtr_meegys_id_lkp,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2,CAST(B.ID AS VARCHAR) AS TAG3 FROM (SELECT C.*, D.{lang} AS MEEGYS FROM {session_schema}.UMA_PMTR C LEFT JOIN {session_schema}.ALL_REG D ON C.MEEGYS_ID=D.ID WHERE (UPPER(C.NM) LIKE UPPER('{name}') OR UPPER(C.SNM) LIKE UPPER('{search_name}') AND C.P_SID={otherid})) A LEFT JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1) B ON A.M_SID = B.SID WHERE A.P_SID={otherid}  ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_pmatterbyp_list (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      require_numeric(ht,"otherid");
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.IC AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename,B.N AS stkmatter_frm_name,B.MESTR AS stkmatter_mename, C.N AS stkpartner_frm_name,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1 FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE P_SID={otherid}) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A JOIN (SELECT F.*,G.{lang} AS MESTR FROM (SELECT ID,SID,N,IC,ME FROM {session_schema}.STK_M WHERE IV=1) F LEFT JOIN {session_schema}.ALL_REG G ON F.ME=G.ID) B ON A.M_SID = B.SID JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID={otherid}) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_pmatterbym_list (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      require_numeric(ht,"otherid");
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.IC AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename, C.N AS stkpartner_frm_name,B.N AS stkmatter_frm_name,B.MESTR AS stkmatter_mename,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1 FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE M_SID={otherid}) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A JOIN (SELECT F.*,G.{lang} AS MESTR FROM (SELECT ID,SID,N,IC,ME FROM {session_schema}.STK_M WHERE IV=1 AND SID={otherid}) F LEFT JOIN {session_schema}.ALL_REG G ON F.ME=G.ID) B ON A.M_SID = B.SID JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_pmatter_list (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename,C.N AS stkpartner_frm_name,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0 FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_pmatternotc_list (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename,C.N AS stkpartner_frm_name,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0 FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE M_SID=0) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_pmatternotvalid_list (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))) AND SID IN (SELECT M_SID FROM {session_schema}.UMA_PMTR WHERE ELL_ID IS NULL)","stkmatter_frm_name");
  }
  public QueryResponse stk_pmattergongy_search (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      require_numeric(ht,"otherid");
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 FROM (SELECT * FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)) B ON A.M_SID = B.SID) UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') AND A.P_SID = {otherid} AND M_SID=0) ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_pmatterkisz_search (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      require_numeric(ht,"otherid");
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 FROM (SELECT * FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ))  B ON A.M_SID = B.SID) UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') AND A.P_SID = {otherid} AND M_SID=0) ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_user_search (Connection c,java.util.Hashtable ht)
  {
      ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,A.CMT AS STKPARTNER_FRM_NOTE_HDR,'user' AS ICONNAME,B.N AS LAWUSER_FRM_PERSONNAME,CAST(B.SID AS VARCHAR) AS TAG0 ,to_char(A.MD,'{timeformat}') AS TAG1 FROM {session_schema}.LAW_U A JOIN {session_schema}.STK_P B ON A.ID_P=B.SID WHERE A.IV = 1 AND A.IFORB = 0 AND B.IV = 1 AND UPPER(A.N) LIKE UPPER('{name}') ORDER BY 2","lawuser_frm_loginname");
  }
  public QueryResponse stk_offrproj_search (Connection c,java.util.Hashtable ht)
  {
      ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,NAME AS TITLE,B.N AS umaoffr_frm_offr_kp_sid_nm_lkp, CAST(B.SID AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1 FROM (SELECT * FROM {session_schema}.v_project WHERE TYPE=0) A JOIN {session_schema}.STK_P B ON A.P_TID=B.ID WHERE name LIKE '{name}' ORDER BY 2","umaoffr_frm_offr_id_sz");
  }
  public QueryResponse stk_offrproj_searchelind (Connection c,java.util.Hashtable ht)
  {
      ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,NAME AS TITLE,B.N AS umaoffr_frm_offr_kp_sid_nm_lkp, CAST(B.SID AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1 FROM (SELECT * FROM {session_schema}.v_project WHERE TYPE=0 AND WD IS NOT NULL AND FD IS NULL) A JOIN {session_schema}.STK_P B ON A.P_TID=B.ID WHERE name LIKE '{name}' ORDER BY 2","umaoffr_frm_offr_id_sz");
  }
}
