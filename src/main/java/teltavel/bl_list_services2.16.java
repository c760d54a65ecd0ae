package teltavel;

import dblayer.dbl_sqlexecute;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 {

    static prov_Logger sc;



    public QueryResponse store_stockfulllist(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    try {
         String in_pars = (String)ht.get("pars");
         String[] sa = in_pars.split(";");


         String level = (String)ht.get("level");
         if ((level == null) || (level.compareTo("null;1") == 0)) {
              level = "0";
              ht.put("level",level);
            }
         try{
          level = level.split(";")[0];
          }
         catch(Exception e){
           level = "0";
          }
        if (level == null) {
             level = "1";
            }

      if ((sa == null) ||(sa.length < 2))
        throw new Exception("empty_parameter");
     Hashtable tvpht = new Hashtable();
     storeSessionParam(ht,tvpht);

     bl_law_mainservices lawsrv = new bl_law_mainservices();
     Vector v_tvp = lawsrv.getdata_tv_props(c,tvpht,"store_stockfulllist;"+level);

     dbl_sqlexecute sqlexec = new dbl_sqlexecute(c);

    if(level.compareTo("0")==0){

        try {
           String bd = "", ed = "";
            if ((sa == null) ||(sa.length < 2))
              throw new Exception("empty_parameter");
            bd = sa[0];
            try{
              ed = sa[1];
              }
            catch(Exception e){
                 ed = "";
                }
            if (bd == null)
              throw new Exception("empty_parameter");
            ht.put("bd", bd);
            ht.put("ed", ed);
            ht.put("tag0", "");
            ht.put("tag1", "");
            ht.put("tag2", "");
            ht.put("tag3", "");
            ht.put("tag4", "");
          } catch (Exception e) {
            qr = new QueryResponse();
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
          }

 Hashtable tht = new Hashtable();
 tht.put("lang",ht.get("lang"));
 tht.put("search_list","'msg_yes','msg_no','store_frm_status_ischeck','store_frm_status_ischecknot','store_frm_status_iseditnormal'" +
                                                     ",'store_frm_status_iseditin','store_frm_status_iseditout','store_frm_status_iseditkorrinc','store_frm_status_iseditkorrdesc'" +
                                                     ",'menu_store_stock','projsale_income'");
 Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c,tht).get("langht");

                 ht.put("name","%");
                 ht.putAll(langht);
                 ht.put("store_extended_cols_with_tag",bl_sto_services.get_extended_cols_with_langnames(c,ht));
                 ht.put("store_extended_cols",bl_sto_services.get_extended_cols(c,ht));
                 ht.put("extended_cols_group_by",bl_sto_services.get_extended_cols(c,ht));
                 ht.put("store_extended_cols_for_rowid",bl_sto_services.get_extended_cols_for_rowid(c,ht,","));

                 if(ht.get("store_condition")==null)
                   ht.put("store_condition","");

                 if(ht.get("pack_store_condition")==null)
                   ht.put("pack_store_condition","");

qr = bl_sto_services.sto_table(c,ht,
"(SELECT 'B'||CAST(ID AS VARCHAR) AS ID,TITLE,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, SUM(multielem_frm_netto) AS multielem_frm_netto"+
",ROUND(multielem_frm_price,2) AS multielem_frm_price, ROUND(SUM(multielem_frm_netto)*multielem_frm_price,2) AS msg_value_hdr,storemove_frm_store,store_frm_status_isedit,store_frm_status_ischecking"+
",storemove_frm_elem_pack,SUM(multielem_frm_packnetto) as multielem_frm_packnetto,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice,ROUND(SUM(multielem_frm_packnetto)*multielem_frm_packprice,2) AS msg_packvalue"+
" {store_extended_cols_with_tag}"+
" FROM"+

" (SELECT"+
  " CAST(A.IE AS VARCHAR)||','"+
  " || CAST(A.SID_M AS VARCHAR)||','"+
  " || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||','"+
  " || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',NULL,'"+
  " || CAST(A.PR AS VARCHAR) || ','"+
  " || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ','"+
  " || A.IDC || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || A.ICHK "+
" {store_extended_cols_for_rowid}"+
  "||'\u0110\u0110'||COALESCE(CAST(A.NET AS VARCHAR),'0')||','||COALESCE(CAST(D.NET AS VARCHAR),'0') AS ID, A.N AS TITLE,A.SID_M"+
",CASE WHEN A.IE=0 AND A.ICHK=1 THEN A.IC WHEN A.ICHK=1 THEN 'isedit' ELSE 'isnotcheck' END AS ICONNAME"+
",A.IDC AS storemove_frm_elem_idc"+
",A.QL AS storemove_frm_elem_quality"+
",A.NET AS multielem_frm_netto"+
",A.PR AS multielem_frm_price"+
",CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit"+
",CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking"+
",D.N AS storemove_frm_elem_pack"+
",D.NET  AS multielem_frm_packnetto"+
",D.IDC AS storemove_frm_elem_packidc"+
",D.QL AS multielem_frm_packqual"+
",D.PR AS multielem_frm_packprice"+
",A.PROJ AS multielem_frm_occupproj,"+
"A.OCMT AS multielem_frm_onote,STORE_REG.{lang} AS storemove_frm_store"+

" {store_extended_cols}"+
" FROM (SELECT"+
"       C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ,C.ID_S {store_extended_cols}"+

 " FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL,G.ID_S {store_extended_cols}"+

       " FROM  (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=0 {store_condition} ) G"+
       " LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) C"+

 " LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID"+
 " JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) B ON C.SID_M = B.SID ) A"+

" JOIN STO_S S ON S.ID=A.ID_S JOIN ALL_REG STORE_REG ON STORE_REG.ID=S.ID_REG"+
" LEFT OUTER JOIN (SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC"+
" FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL"+
 " FROM  (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1 {pack_store_condition} ) L"+
 " LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F"+
 " JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) K ON F.SID_M = K.SID )"+
 " D ON A.ID_IN=D.ID) X GROUP BY ID,TITLE,SID_M,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality"+
 ", multielem_frm_price,storemove_frm_store,store_frm_status_isedit,store_frm_status_ischecking,storemove_frm_elem_pack,storemove_frm_elem_packidc"+
 ",multielem_frm_packqual,multielem_frm_packprice,multielem_frm_occupproj"+
 " ,multielem_frm_onote {extended_cols_group_by}) ORDER BY 1,3" ,
"stk_mattername",null);
}
else if(level.compareTo("11")==0){
Hashtable tht = new Hashtable();
tht.put("lang",ht.get("lang"));
tht.put("search_name","stkmatter_mfrm");
 ht.put("stkmatter_mfrm_name","Matter Name");
 ht.put("stkmatter_mfrm_me","Unit");
 ht.put("stkmatter_mfrm_tax","Tax Rate");
 ht.put("stkmatter_mfrm_vtsz","Trade Id");
 ht.put("stkmatter_mfrm_code","Article number");
 Hashtable par_langht = bl_law_mainservices.getlang_data(c,tht);
 ht.putAll((Hashtable)par_langht.get("langht"));
 ht.put("bd","");
 ht.put("ed","");
 ht.put("curid","");
 ht.put("mattersid",String.valueOf(Long.parseLong(sa[2].trim())));

 String title = "msg_name_hdr";

 String sqltxt =  "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME "+
 " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid})"+
 " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME"+
 " FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid})"+
 " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME"+
 " FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})"+
 " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME "+
 " FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})"+
 " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME "+
 " FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid})"+
 " UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE"+
 " ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME "+
 " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME"+
 "       FROM {session_schema}.STK_MGR_A AA"+
 "       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1"+
 " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B"+
 " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL"+
 "            FROM {session_schema}.STK_MGR_AV"+
 "            WHERE IV=1 AND SID_E={mattersid}"+
 "           UNION"+
 "            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL"+
 "            FROM {session_schema}.STK_MGR_A_IDV AV"+
 "           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"+
 "           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2" ;

  if(sqltxt!=null)
    qr = bl_sto_services.sto_table(c,ht,sqltxt, title,null);

}

    if((qr != null) && (v_tvp!=null))
     qr.addElement("v_tvp",v_tvp);

    }
  catch (Exception e)
  {
    sc.log("storenotinbilllist error", e);
    qr = new QueryResponse();
    qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
    qr.setSuccess(false);
    qr.setStatus("4");
  }

  return qr;
  }


}
