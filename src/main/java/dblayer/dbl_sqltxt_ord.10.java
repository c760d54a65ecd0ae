package dblayer;

// SQL templates for the laboratory tables (measurements, recipes and recipe items);
// the {placeholders} are filled in at runtime.
public class dbl_sqltxt_ord {
    public static final String LAB_MOD_MERES_TETEL = 
             "UPDATE {session_schema}.LAB_MSI SET VAL={value}," 
            + "ISU = {issuitable},"
            + "CMT = '{note}',"
            + "MD = to_timestamp('{systemdate}','{timeformat}' ),"
            + "ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id_meres_tetel}";

   public static final String LAB_NEW_MERES_FEJ = 
           "INSERT INTO {session_schema}.LAB_MSH (ID,ID_W,ID_S,ID_HSZ,CD,SID_M,IDC,LOGNR," 
            + "LD,QUAL,T1,D2,D1,C2,C1,T2," 
            + "CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
            + "VALUES (GEN_ID({session_schema}.S_LAB_MSH),{warranty_id},{store_id},{id_standard},'{mattercode}',{matter_sid},'{idc}','{log_number}',"
            + "to_timestamp('{date}','{timeformat}' ),{quality_id},'{t1}',to_timestamp('{d2}','{timeformat}' ),to_timestamp('{d1}','{timeformat}' ),{c2},{c1},'{t2}',"
            + "'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";
    
  public static final String LAB_NEW_MERES_TETEL = 
           "INSERT INTO {session_schema}.LAB_MSI (ID,ID_MSH,IDC,T,ID_PROP,F,ME,VAL,ISU," 
            + "CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
            + "VALUES (GEN_ID({session_schema}.S_LAB_MSI),{id_meres_fej},{idc},{to},{id_prop},{from},{me},{value},{issuitable},"   
            + "'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";        
 
 public static final String LAB_NEW_MERES_TETEL_FROM_HAZISZABVANY = 
        "INSERT INTO {session_schema}.LAB_MSI (ID,ID_MSH,IDC,T,ID_PROP,F,ME,VAL,ISU," 
        +"CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
        +"SELECT nextval('S_LAB_MSI'),{id_meres_fej},'{idc}',T,ID_PROP,F,PR.si_id_reg,NULL,NULL,"
        +"HSZI.CMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1 "
        +"FROM {session_schema}.LAB_HSZI HSZI "
        +"JOIN {session_schema}.LAB_TUL PR ON PR.ID=HSZI.ID_PROP AND PR.IV=1 "
        +"WHERE HSZI.ID_HSZ={id_standard} AND PR.IV=1 AND HSZI.IV=1";
     
 public static final String LAB_STK_MATTER_CODE = "SELECT CD FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}";

 public static final String LAB_STOCK_LIST_FORMATTER = 
         "SELECT storemove_frm_elem_idc AS ID"
    +" ,TITLE,ICONNAME,CAST(X.SID_M AS VARCHAR) AS TAG0,storemove_frm_elem_idc,COUNT(MSH_ID) AS lab_measure_count" 
    + ",to_char(MAX(MSH_MD),'{timeformat}') AS lab_measure_last_analize, "
    + "CAST(CASE WHEN COUNT(MSH_ID)<>0 THEN ROUND(SUM(multielem_frm_netto)/COUNT(MSH_ID),2) ELSE SUM(multielem_frm_netto) END AS VARCHAR) AS multielem_frm_netto,            "
    
    + "storemove_frm_elem_pack,multielem_frm_packidc"
    + ",CAST(CASE WHEN COUNT(MSH_ID)<>0 THEN ROUND(SUM(multielem_frm_packnetto)/COUNT(MSH_ID),2) ELSE SUM(multielem_frm_packnetto) END AS VARCHAR) AS multielem_frm_packnetto"
    + ",store_frm_status_ischecking,store_frm_status_isedit"
    + ",storemove_frm_elem_quality "
    + "            FROM  ( SELECT MSH_ID, MSH_MD, A.SID_M,"
    + "CAST(A.IE AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' "
    + "|| CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||"
    + "',' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || "
    + "',' || CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END || ',' || CAST(A.PR AS VARCHAR) || "
    + "',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || "
    + "',' || A.IDC || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END "
    + "|| ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END "
    + "|| ',' || CAST(A.ICHK AS VARCHAR) AS ID," 
    + "             A.N AS TITLE,"
    + "            CASE WHEN A.ICHK=1 THEN 'okmini' ELSE 'cancel2' END AS ICONNAME,"  
    + "            A.IDC AS storemove_frm_elem_idc,"
    + "            A.QL AS storemove_frm_elem_quality,"
    + "            A.NET AS multielem_frm_netto,"
    + "            CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,"
    + "            CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' "
    + "WHEN A.IE=1 THEN '{store_frm_status_iseditin}' "
    + "WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' "
    + "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' "
    + "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' "
    + "END AS store_frm_status_isedit,"
    + "            D.N AS storemove_frm_elem_pack,"      
    + "            D.NET  AS multielem_frm_packnetto,"  
    + "            D.IDC  AS multielem_frm_packidc "
    + "            FROM (SELECT      "
    + " C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC "
    + "             FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL "            
    + "            FROM  (SELECT *            "
    + " FROM {session_schema}.STO_ST          "
    + "   WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G "         
    + "            LEFT JOIN {session_schema}.ALL_REG H "         
    + "            ON G.QL_ID_REG = H.ID "
    + "            ) C "
    + "            JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B   ON C.SID_M = B.SID "
    + ") A   "
    + "LEFT JOIN (SELECT ID AS MSH_ID,MD AS MSH_MD,IDC AS MSH_IDC,SID_M AS MSH_SID_M FROM {session_schema}.LAB_MSH) MSH "
    + "ON A.SID_M=MSH.MSH_SID_M AND A.IDC=MSH.MSH_IDC\n"   

    + "            LEFT OUTER JOIN            "
    + " (SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC            "
    + " FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL            "
    + " FROM  (SELECT *            "
    + " FROM {session_schema}.STO_ST             "
    + "WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1) L        "
    + "     LEFT JOIN {session_schema}.ALL_REG H       "
    + "      ON L.QL_ID_REG = H.ID             ) F          "      
    + "    JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K           "  
    + "  ON F.SID_M = K.SID ) D           "
    + "  ON A.ID_IN=D.ID WHERE A.SID_M IN (SELECT SID_M FROM {session_schema}.LAB_HSZ WHERE IV=1)) X         "     
    + "     GROUP BY storemove_frm_elem_idc,TITLE,ICONNAME,SID_M,storemove_frm_elem_idc,storemove_frm_elem_quality,"
    + " store_frm_status_ischecking,store_frm_status_isedit,storemove_frm_elem_pack,x.multielem_frm_packidc        "
    + "     ORDER BY 2,8,3";  
   
 public static final String LAB_DROP_RECIPE=
      
 "UPDATE {session_schema}.LAB_R SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
  
  public static final String LAB_RESET_RECIPE=
       
 "UPDATE {session_schema}.LAB_R SET XD = NULL,ID_UD = NULL,IV = 1 WHERE IV = 0 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
  

  public static final String LAB_DELETE_RECIPE=
       
 "DELETE FROM {session_schema}.LAB_R WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
 

 public static final String LAB_GETDATA_RECIPE=
      
 "SELECT CAST(R.ID AS VARCHAR) AS id,CAST(R.ST AS VARCHAR) AS status,M.N AS mattername,M.CD AS mattercode,CAST(R.SID_M AS VARCHAR) AS sid_matter"
 +",CAST(R.SID AS VARCHAR) AS sid_recipe,CAST(R.IM AS VARCHAR) AS ismain,R.N AS name,CAST(R.W AS VARCHAR) AS water,CAST(R.REU AS VARCHAR) AS reusable,CAST(R.O AS VARCHAR) AS sorszam"
 +",CAST(C3 AS VARCHAR) AS c3,CAST(C3 AS VARCHAR) AS days,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,REG.{lang} AS homogenic"
 +",to_char(D1,'{timeformat}') AS d1,to_char(D2,'{timeformat}') AS d2,to_char(D3,'{timeformat}') AS d3,T1 AS t1,T2 AS t2,T3 AS t3,R.CMT AS note"
 +",to_char(R.MD,'{timeformat}') AS md,U.N AS moduser "
 +"FROM {session_schema}.LAB_R R "
 +"JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  "
 +"JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "
 +"LEFT JOIN {session_schema}.ALL_REG REG ON REG.O=R.C1 AND REG.ID_DIC=29 "
 +"WHERE R.IV = 1 AND R.ID = {id}";
 
  public static final String LAB_GETDATA_RECIPE_FORHCIRAZ=
      
 "SELECT CAST(R.ID AS VARCHAR) AS id,CAST(R.ST AS VARCHAR) AS status,M.N AS mattername,M.CD AS mattercode,CAST(R.SID_M AS VARCHAR) AS sid_matter"
 +",CAST(R.SID AS VARCHAR) AS sid_recipe,CAST(R.IM AS VARCHAR) AS ismain,R.N AS name,CAST(R.W AS VARCHAR) AS water,CAST(R.REU AS VARCHAR) AS reusable,CAST(R.O AS VARCHAR) AS sorszam"
 +",CAST(C3 AS VARCHAR) AS c3,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,REG.{lang} AS homogenic"
 +",to_char(D1,'{timeformat}') AS d1,to_char(D2,'{timeformat}') AS d2,to_char(D3,'{timeformat}') AS d3,T1 AS t1,T2 AS t2,T3 AS t3,R.CMT AS note"
 +",to_char(R.MD,'{timeformat}') AS md,U.N AS moduser "
 +"FROM {session_schema}.LAB_R R "
 +"JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  "
 +"JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "
 +"LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=R.C1 "
 +"WHERE R.IV = 1 AND R.C2 = {id}";
 
 public static final String LAB_GETMATTERSID_RECIPE=
      
 "SELECT CAST(R.SID_M AS VARCHAR) AS sid FROM {session_schema}.LAB_R R WHERE R.IV = 1 AND R.ID = {id}";
   
 public static final String LAB_MOD_RECIPE=
      
 "UPDATE {session_schema}.LAB_R SET N = '{name}',IM={ismain},W = {water},REU = {reusable},C1 = {c1},C3 = {c3},C2 = {c2},D1 = to_timestamp('{d1}','{timeformat}' )"
 +",D2 = to_timestamp('{d2}','{timeformat}' ),D3 = to_timestamp('{d3}','{timeformat}' ),T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}')"
 +",ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
 
 public static final String LAB_MOD_RECIPEMAIN_TO_NO=
     
 "UPDATE {session_schema}.LAB_R SET IM=0 WHERE {ismain}=1 AND  IV = 1 AND ID<>{id} AND SID_M=(SELECT SID_M FROM {session_schema}.LAB_R WHERE ID={id})";
 
 public static final String LAB_MOD_RECIPEMAIN_TO_YES=
      
 "UPDATE {session_schema}.LAB_R SET IM=1,MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID={id} AND MD=to_timestamp('{md}','{timeformat}')";
 

  public static final String LAB_MOD_RECIPE_REUSABLE=
      
 "UPDATE {session_schema}.LAB_R SET REU = {reusable},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";


  public static final String LAB_NEW_RECIPE=
      
 "INSERT INTO {session_schema}.LAB_R (ID,ST,SID_M,SID,IM,N,W,REU,O,C1,C3,C2,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
 +"VALUES (GEN_ID({session_schema}.S_LAB_R),{status},{sid_matter},{sid_recipe},{ismain},'{name}',{water},{reusable},{sorszam},{c1},{c3},{c2},{d1},{d2},{d3},'{t1}','{t2}','{t3}','{note}',to_timestamp('{systemdate}','{timeformat}'),"
 +"to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
          
  public static final String LAB_CLONE_RECIPE=
      
  "INSERT INTO {session_schema}.LAB_R (ID,ST,SID_M,SID,IM,N,W,REU,O,C1,C3,C2,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
  +"SELECT GEN_ID({session_schema}.S_LAB_R),{status},R.SID_M,{sid_recipe},{ismain},'{name}',R.W,R.REU,{sorszam},{c1},{c3},{c2},{d1},{d2},{d3},'{t1}','{t2}','{t3}',CMT,to_timestamp('{systemdate}','{timeformat}'),"
  +"to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 "
  +"FROM {session_schema}.LAB_R R WHERE R.ID={id} AND MD=to_timestamp('{md}','{timeformat}')";
           
              
 public static final String LAB_RECIPE_NEXTSORSZAM=
      
 "SELECT CAST(MAX(O)+1 AS VARCHAR) AS maxsorszam FROM {session_schema}.LAB_R WHERE SID_M={sid_matter} AND IV=1";
 
 public static final String LAB_RECIPE_HASMAIN=
     
 "SELECT CASE WHEN ismain=0 THEN '1' ELSE '0' END AS main FROM (SELECT COALESCE(MAX(IM),0) AS ismain FROM {session_schema}.LAB_R WHERE SID_M={sid_matter} AND IV=1) A";
          
 public static final String LAB_DROP_RECIPEITEMS=
      
 "UPDATE {session_schema}.LAB_RI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0  "
 +"WHERE ID_R IN (SELECT ID FROM {session_schema}.LAB_R WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id})";
  
 
 public static final String LAB_DELETE_RECIPEITEMS=
       
  "DELETE FROM  {session_schema}.LAB_RI WHERE ID_R IN (SELECT ID FROM {session_schema}.LAB_R WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id})";
   
            
  public static final String LAB_CLOSE_RECIPE=
       
  "UPDATE {session_schema}.LAB_R SET ST=1,CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
   
  
  public static final String LAB_DROP_RECIPEITEM=
       
 "DELETE FROM {session_schema}.LAB_RI WHERE IV = 1 AND ID = {id}";


 public static final String LAB_GETDATA_RECIPEITEM=
      
 "SELECT CAST(RI.ID AS VARCHAR) AS id,CAST(RI.ID_R AS VARCHAR) AS id_recipe,CAST(RI.SID_MC AS VARCHAR) AS sid_mattercomp,M.N AS mattercomp"
 +",CAST(RI.NET AS VARCHAR) AS netto,CAST(RI.ID_P AS VARCHAR) AS id_prop,COALESCE(CAST(RI.ANET AS VARCHAR),'') AS value,RI.CMT AS note,to_char(RI.MD,'{timeformat}') AS md,CAST(R.SID_M AS VARCHAR) AS sid_matter "
 +"FROM {session_schema}.LAB_RI RI "
 +"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "
 +"JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R "
 +"WHERE RI.IV = 1 AND RI.ID = {id}";
 
 public static final String LAB_MOD_RECIPEITEM=
      
 "UPDATE {session_schema}.LAB_RI SET NET = {netto},ID_P = {id_prop},ANET = {value},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}')"
 +",ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
 
 public static final String LAB_NEW_RECIPEITEM=
      
 "INSERT INTO {session_schema}.LAB_RI (ID,ID_R,SID_MC,NET,ID_P,ANET,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
 +"VALUES (GEN_ID({session_schema}.S_LAB_RI),{id_recipe},{sid_mattercomp},{netto},{id_prop},{value},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

 
  public static final String LAB_RECIPEITEM_TABLE=
      
 "SELECT CAST(RI.ID AS VARCHAR) AS ID,M.N AS TITLE,M.CD AS umassk_mattercode,RI.NET AS lab_recipe_netto,REG.{lang} AS lab_recipe_prop"
 +",RI.ANET AS lab_recipe_val,RI.CMT AS msg_note_hdr,COALESCE(RT.SEQ,99) AS lab_tech_order FROM {session_schema}.LAB_RI RI LEFT JOIN (SELECT MIN(SEQ) AS SEQ,SID_MC,ID_R FROM {session_schema}.LAB_RT WHERE IV=1 GROUP BY 2,3) RT ON RT.SID_MC=RI.SID_MC AND RT.ID_R=RI.ID_R "
 +"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "
 +"LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P "
 +"LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=P.ID_REG WHERE RI.IV = 1 AND RI.ID_R = {id} ORDER BY RT.SEQ";
              
 public static final String LAB_RECIPEITEM_TABLE_SUM=
      
 "SELECT COALESCE(CAST(ROUND(SUM(RI.NET),2) AS VARCHAR),'0') AS lab_recipe_netto FROM {session_schema}.LAB_RI RI WHERE RI.IV = 1 AND RI.ID_R = {id}";
 
 
 public static final String LAB_CLONE_RECIPEITEMS=
       
 "INSERT INTO {session_schema}.LAB_RI (ID,ID_R,SID_MC,NET,ID_P,ANET,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
 +"SELECT nextval('S_LAB_RI'),{newrecipe_id},SID_MC,NET,ID_P,ANET,CMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.LAB_RI "
 +"WHERE ID_R={id} AND IV=1";
  
  
        
}
