package teltavel;
import datastore.a_TableCellData;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services {
    static prov_Logger sc;
    
     public QueryResponse listpricelist(Connection c,Hashtable ht){
              QueryResponse qr = null;
              
           try{
              String in_pars = (String)ht.get("pars"); 
              String sa[] = in_pars.split(";");
              
              
                 // level "1": pars = "{bd};{ed}" - price list rows filtered by {colname}
                 // level "132": pars[2] = <mattersid> - details and attributes of one matter
                 
                 String level=(String)ht.get("level");
                 if (level==null){
                     level="1";
                     ht.put("level", level);
                 }
                 Hashtable tvpht = new Hashtable();
                 storeSessionParam(ht, tvpht);
                 bl_law_mainservices lawsrv = new bl_law_mainservices();
                 Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht,"menu_listpricelist;"+level);
                 if (level.compareTo("1")==0){    
                     try{
                           if (sa==null){ throw new Exception("empty_parameter");}
                           if (sa.length<2){ throw new Exception("empty_parameter");}
                           String bd = sa[0];
                           String ed = "";
                           try{ed = sa[1];}catch(Exception e){ed="";}
                           if (bd==null) throw new Exception("empty_parameter");
                           ht.put("bd", bd);
                           ht.put("ed", ed);
                   }catch(Exception e){
                       qr = new QueryResponse();
                              qr.setJavaMsg(e.getMessage());
                              qr.setSuccess(false);
                              qr.setStatus("4");
                              return qr;
                    }
                    DefaultTableModel dtm=new DefaultTableModel();
                    dtm.setColumnIdentifiers(
                         new String[]{
                             "prclp_cat",
                             "stkmatter_frm_name",
                             "stkmatter_mfrm_code",
                             "stkmatter_mfrm_me",
                             "multielem_frm_pack",
                             "multielem_frm_quality",
                             "multielem_frm_price",
                             "umasskf_frm_sskf_pz_id",
                             "msg_status",
                             "msg_datebegin",
                             "msg_dateend",
                             "prclp_acceptpartner",
                             "prclp_acceptdate",
                             "msg_effectdate_hdr",
                             "msg_lastmoddate_hdr",
                             "msg_userlastmod_hdr",
                             "multielem_frm_note"}
                         );
                    
             
                    quoteParams(ht, new String[]{"bd","ed","colname","name","matter","mattercode","pack","tag0"});
                    for (String k : new String[]{"valuta_id","quality_id"}){
                        Object v = ht.get(k);
                        if (v!=null) Long.parseLong(v.toString().trim());
                    }
                    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                    SQLE.setSessionid((String)ht.get("session_sessionid"));
                    int i=0;
                    String colname = (String)ht.get("colname");
                    if (colname.compareTo("2")==0)
                     ht.put("wherecond", dbl_sqltxt.decoder(" AND BD<=to_timestamp('{ed} 23:59:59','{timeformat}') AND (EXD>=to_timestamp('{ed} 00:00:00','{timeformat}') OR EXD IS NULL) AND AD IS NOT NULL AND IR>1 AND IV=1", ht, false));
                    else if (colname.compareTo("-1")==0)
                        ht.put("wherecond", dbl_sqltxt.decoder(" AND to_timestamp('{ed} 23:59:59','{timeformat}')>=ED AND (to_timestamp('{ed} 00:00:00','{timeformat}')<=XD OR XD IS NULL)", ht, false));
                    else if (colname.compareTo("3")==0)
                        ht.put("wherecond", dbl_sqltxt.decoder(" AND XD<=to_timestamp('{ed} 23:59:59','{timeformat}') AND XD IS NOT NULL AND IV=0", ht, false));
                    ResultSet rs=  SQLE.executeQuery(
                    dbl_sqltxt.decoder(
                    "SELECT '12;{colname}#{bd};{ed};' || CAST(M.SID AS VARCHAR) AS ID,A.NM AS prclp_cat,'{tag0}' AS TAG0, M.N AS stkmatter_frm_name,CASE WHEN M.CD IS NULL THEN '' ELSE M.CD END AS stkmatter_mfrm_code,ME.{lang} AS stkmatter_mfrm_me,CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack,CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality,A.PR AS multielem_frm_price,B.{lang} AS umasskf_frm_sskf_pz_id,C.{lang} AS msg_status,to_char(A.BD,'{timeformat}') AS msg_datebegin,to_char(A.EXD,'{timeformat}') AS msg_dateend,U.N AS msg_userlastmod_hdr,to_char(A.ED,'{timeformat}') AS msg_effectdate_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,P.N AS prclp_acceptpartner,to_char(A.AD,'{timeformat}') AS prclp_acceptdate,A.CMT AS msg_note_hdr  FROM (SELECT * FROM {session_schema}.PRC_LP WHERE UPPER(NM) LIKE UPPER('%{name}%') AND ({valuta_id}=0 OR ID_CUR={valuta_id}) AND ({quality_id}=0 OR ID_QL_REG={quality_id}) AND ((TRIM('{pack}')='') OR (TRIM('{pack}')<>'' AND SID_PCK IS NOT NULL))  {wherecond}) A JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=7 AND ({valuta_id}=0 OR ID={valuta_id})) B ON A.ID_CUR=B.ID JOIN (SELECT O,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=49) C ON A.IR=C.O JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID LEFT JOIN {session_schema}.LAW_U P ON A.SID_PAPR=P.ID JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst WHERE UPPER(N) LIKE UPPER('%{matter}%') AND (UPPER(CD) LIKE UPPER('{mattercode}%') OR (TRIM('{mattercode}')='' AND CD IS NULL)) ) M ON A.SID_M=M.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst WHERE UPPER(N) LIKE UPPER('%{pack}%')) PCK ON A.SID_PCK=PCK.SID LEFT JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=25 AND ({quality_id}=0 OR ID={quality_id})) Q ON A.ID_QL_REG=Q.ID  LEFT JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=13) ME ON M.ME=ME.ID ORDER BY M.N",
                    ht, false));
                    
                     while(rs.next()){
                      Vector v_row=new Vector();
                      Object o=null;
                      String id = rs.getString("id");
                      String s="";
                      String [] tags = new String[4];
                      tags[0] = rs.getString("tag0");
                      tags[1] = rs.getString("stkmatter_frm_name");
                      tags[2] = "";
                      tags[3] = "";
                      tags[0]=tags[0]==null?"":tags[0];
                      tags[1]=tags[1]==null?"":tags[1];
                      tags[2]=tags[2]==null?"":tags[2];
                      s = rs.getString("prclp_cat");
                        a_TableCellData cdata = new  a_TableCellData(id,s);
                        cdata.setTags(tags);
                      v_row.addElement(cdata);//prclp_cat
                      o=rs.getObject("stkmatter_frm_name");
                      v_row.addElement(o);//stkmatter_frm_name
                      o=rs.getObject("stkmatter_mfrm_code");
                      v_row.addElement(o);//stkmatter_mfrm_code
                      o=rs.getObject("stkmatter_mfrm_me");
                      v_row.addElement(o);//stkmatter_mfrm_me
                      s=rs.getString("multielem_frm_pack");
                      v_row.addElement(s==null?"":s);//multielem_frm_pack
                      s=rs.getString("multielem_frm_quality");
                      v_row.addElement(s==null?"":s);//multielem_frm_quality
                      o=rs.getObject("multielem_frm_price");
                      v_row.addElement(o);//multielem_frm_price
                      o=rs.getObject("umasskf_frm_sskf_pz_id");
                      v_row.addElement(o);//umasskf_frm_sskf_pz_id
                      o=rs.getObject("msg_status");
                      v_row.addElement(o);//msg_status
                      s=rs.getString("msg_datebegin");
                      v_row.addElement(s==null?"":s);//msg_datebegin
                      s=rs.getString("msg_dateend");
                      v_row.addElement(s==null?"":s);//msg_dateend
                      s=rs.getString("prclp_acceptpartner");
                      v_row.addElement(s==null?"":s);//prclp_acceptpartner
                      s=rs.getString("prclp_acceptdate");
                      v_row.addElement(s==null?"":s);//prclp_acceptdate
                      s=rs.getString("msg_effectdate_hdr");
                      v_row.addElement(s==null?"":s);//msg_effectdate_hdr
                      s=rs.getString("msg_lastmoddate_hdr");
                      v_row.addElement(s==null?"":s);//msg_lastmoddate_hdr
                      s=rs.getString("msg_userlastmod_hdr");
                      v_row.addElement(s==null?"":s);//msg_userlastmod_hdr
                      s=rs.getString("msg_note_hdr");
                      v_row.addElement(s==null?"":s);//msg_note_hdr
                      
                     dtm.addRow(v_row);
                   }
                 if (rs!=null)
                     rs.close();
                 qr = new QueryResponse();                  
                 qr.addElement("dtm", dtm);  
                  
                 }else if (level.compareTo("132")==0){
                    // details of one matter
                    String title="msg_name_hdr";
                    String sqltxt = null;
                    Hashtable parht = new Hashtable();
                    parht.put("lang", ht.get("lang"));
                    parht.put("search_name", "stkmatter_mfrm");
                    ht.put("stkmatter_mfrm_name", "Matter Name");
                    ht.put("stkmatter_mfrm_me", "Unit");
                    ht.put("stkmatter_mfrm_tax", "Tax Rate");
                    ht.put("stkmatter_mfrm_vtsz", "Trade Id");
                    ht.put("stkmatter_mfrm_code", "Article number");
                  
                    Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                    ht.putAll((Hashtable)par_langht.get("langht"));
                    ht.put("bd", "");
                    ht.put("ed", "");
                    ht.put("curid", "32");
                    String mattersid = sa[2].trim();
                    Long.parseLong(mattersid);
                    ht.put("mattersid", mattersid);
                     sqltxt = "" +
                            "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " +
                            " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) " +
                            "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME " +
                            "FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid})" +
                            " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME " +
                            "FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})" +
                            " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME " +
                            " FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})" +
                            " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME " +
                            " FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid})" +
                            " UNION" +
                            " (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME " +
                            " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME " +
                            "      FROM {session_schema}.STK_MGR_A AA " +
                            "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B" +
                            " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL           " +
                            " FROM {session_schema}.STK_MGR_AV           " +
                            " WHERE IV=1 AND SID_E={mattersid}           " +
                            "UNION           " +
                            " SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL           " +
                            " FROM {session_schema}.STK_MGR_A_IDV AV" +
                            "           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           " +
                            "WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2";
                    if (sqltxt!=null){
                        qr = get_table(c, ht, sqltxt,title,null);
                    }

                 }
                 if (qr!=null && v_tvp!=null)
                     qr.addElement("v_tvp", v_tvp);
              }
             catch(Exception e){
                 sc.log("listpricelist error",e);
                 qr=new QueryResponse();
                 qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
                 qr.setSuccess(false);
                 qr.setStatus("4");     
             }
              return qr;
          }
     
      /**
     * <i>Description:</i>simplepricerule-list for customer pricelists (direction 0)
     * @param c - connection
     * @param ht - parameterarray
     */
    public QueryResponse simplepricerulelist_customer(Connection c,Hashtable ht){
        ht.put("direction", "0");
        return simplepricerulelist(c,ht);
    }
     /**
     * <i>Description:</i>simplepricerule-list for supplier pricelists (direction 1)
     * @param c - connection
     * @param ht - parameterarray
     */
    public QueryResponse simplepricerulelist_supplier(Connection c,Hashtable ht){
        ht.put("direction", "1");
        return simplepricerulelist(c,ht); 
    }

    private static void quoteParams(Hashtable ht, String[] keys){
        for (String k : keys){
            Object v = ht.get(k);
            if (v!=null) ht.put(k, v.toString().replace("'", "''"));
        }
    }

    
    
};
