package dblayer;

public class dbl_sqltxt
{
 public static final String STK_DROP_MGR_ATTRVAL = "UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_A = {attrid}" ;
 public static final String STK_DROP_MGR_ATTRIDVAL = "UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_A = {attrid}" ;
 
 public static final String STK_GETMGRATTR_DATA = 
        "SELECT A.ID AS ID,B.{lang} AS NAME,A.ID_G AS ID_G,A.CMT AS CMT,"+
        "A.TY AS TY,A.ICON AS ICON,A.TN AS typename,A.V_FN AS attr_validfn,A.V_FN_P AS attr_validfnp,DIC.{lang} AS dictname FROM {session_schema}.STK_MGR_A A "+ 
        "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "+
        "JOIN {session_schema}.ALL_DIC DIC ON A.V_FN_P=DIC.IDC WHERE A.IV = 1 AND A.ID = {attrid}"+
        " AND (A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL') "+
        "UNION "+
        "SELECT A.ID AS ID,B.{lang} AS NAME,A.ID_G AS ID_G,A.CMT AS CMT,"+
        "A.TY AS TY,A.ICON AS ICON,A.TN AS typename,A.V_FN AS attr_validfn,A.V_FN_P AS attr_validfnp,'' AS dictname FROM {session_schema}.STK_MGR_A A "+ 
        "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID WHERE A.IV = 1 AND A.ID = {attrid}"+
        " AND NOT (A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL')" ;
 
 public static final String STK_GETMATTERGROUP_PACK =
     "(SELECT "+
"CAST('null' AS VARCHAR) AS ID," +
"CAST('' AS VARCHAR) AS TITLE," +
"CAST('1' AS VARCHAR) AS TAG0,"+
"CAST('null' AS VARCHAR) AS TAG1 "+
") UNION "+
"(SELECT CAST(A.SID AS VARCHAR) AS ID,"+
   "A.N AS TITLE,"+
   "CAST('2' AS VARCHAR) AS TAG0,"+
   "CAST(ID AS VARCHAR) AS TAG1 "+
"FROM "+
   "(SELECT SID,ID,N FROM {session_schema}.STK_M WHERE IV = 1) A "+
          "WHERE A.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV = 1 "+
          "AND ID_G IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE IV=1 "+
          "AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N = 'PAR_MATTERGROUP_PACK'))"+
          ")"+
") "+
"ORDER BY 3,2";
 
 /**
  * A súlyt itt mindig '0'-ként adja vissza.
  */
public static final String STK_GETMATTERGROUP_PACKWEIGHT = "(SELECT "+
"CAST('null' AS VARCHAR) AS ID,"+
"CAST('' AS VARCHAR) AS TITLE,"+
"CAST('1' AS VARCHAR) AS TAG0,"+
"CAST('null' AS VARCHAR) AS TAG1,'0' AS WEIGHT "+
") UNION "+
"(SELECT CAST(A.SID AS VARCHAR) AS ID,"+
   "A.N AS TITLE,"+
   "CAST('2' AS VARCHAR) AS TAG0,"+
   "CAST(ID AS VARCHAR) AS TAG1,'0' AS WEIGHT "+
"FROM "+
   "(SELECT SID,ID,N FROM {session_schema}.STK_M WHERE IV = 1) A "+
          "WHERE A.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV = 1 "+
          "AND ID_G IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE IV=1 "+
          "AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N = 'PAR_MATTERGROUP_PACK'))"+
          ")"+
") " +
"ORDER BY 3,2";

 public static final String STK_GETMATTERGROUP_PACK_NORULE =
     "(SELECT "+
"CAST('null' AS VARCHAR) AS ID," +
"CAST('' AS VARCHAR) AS TITLE," +
"CAST('1' AS VARCHAR) AS TAG0,"+
"CAST('null' AS VARCHAR) AS TAG1 "+
") UNION "+
"(SELECT CAST(A.SID AS VARCHAR) AS ID,"+
   "A.N AS TITLE,"+
   "CAST('2' AS VARCHAR) AS TAG0,"+
   "CAST(ID AS VARCHAR) AS TAG1 "+
"FROM "+
   "(SELECT SID,ID,N FROM {session_schema}.STK_M WHERE IV = 1) A "+
          "WHERE A.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV = 1 "+
          "AND ID_G IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE IV=1 "+
          "AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N = 'PAR_MATTERGROUP_PACK'))"+
          ") "+
          "AND A.SID NOT IN (SELECT SID_PCK FROM {session_schema}.PRC_RL WHERE SID_M={matter_sid} AND SID_P={partner_sid} AND IV=1 AND SID_PCK IS NOT NULL)"+
") "+
"ORDER BY 3,2";
 
public static final String STK_GETMATTERLINK_PACK =
         "(SELECT "+
         "CAST('null' AS VARCHAR) AS ID,"+
         "CAST('' AS VARCHAR) AS TITLE,"+
         "CAST('1' AS VARCHAR) AS TAG0,"+
         "CAST('null' AS VARCHAR) AS TAG1 "+
         ") UNION "+   
         "(SELECT CAST(A.SID AS VARCHAR) AS ID,"+
                       "A.N AS TITLE,"+
                        "CAST('2' AS VARCHAR) AS TAG0,"+
                        "CAST(ID AS VARCHAR) AS TAG1 "+
                "FROM "+
                        "(SELECT SID,ID,N FROM {session_schema}.STK_M WHERE IV = 1) A "+
                "WHERE A.SID IN (SELECT SID_PCK FROM "+
                               "{session_schema}.STK_PACK WHERE SID_M={matter_sid} AND IV=1) "+
                "AND A.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV = 1 "+
                               "AND ID_G IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE IV=1 "+
                               "AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N = 'PAR_MATTERGROUP_PACK'))"+
                ")"+
         ") "+
         "ORDER BY 3,2";

public static final String STK_GETMATTERLINK_PACKWEIGHT =
         "(SELECT "+
         "CAST('null' AS VARCHAR) AS ID,"+
         "CAST('' AS VARCHAR) AS TITLE,"+
         "CAST('1' AS VARCHAR) AS TAG0,"+
         "CAST('null' AS VARCHAR) AS TAG1,"+
         "'0' AS WEIGHT"+
         ") UNION "+   
         "(SELECT CAST(A.SID AS VARCHAR) AS ID,"+
                       "A.N AS TITLE,"+
                        "CAST('2' AS VARCHAR) AS TAG0,"+
                        "CAST(A.ID AS VARCHAR) AS TAG1,"+
                        "CAST(ROUND(PCKW.NET,2) AS VARCHAR) AS WEIGHT "+
                "FROM "+
                        "(SELECT SID,ID,N FROM {session_schema}.STK_M WHERE IV = 1) A "+
                        "JOIN {session_schema}.STK_PACK PCKW ON PCKW.SID_PCK=A.SID "+
                "WHERE  PCKW.SID_M={matter_sid} AND IV=1 AND A.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV = 1 "+
                               "AND ID_G IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE IV=1 "+
                               "AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N = 'PAR_MATTERGROUP_PACK'))"+
                ")"+
         ") "+
         "ORDER BY 3,2";
         
 
 public static final String STK_GETMATTERLINK_PACK_NORULE =
         "(SELECT "+
         "CAST('null' AS VARCHAR) AS ID,"+
         "CAST(' ' AS VARCHAR) AS TITLE,"+
         "CAST('1' AS VARCHAR) AS TAG0,"+
         "CAST('null' AS VARCHAR) AS TAG1 "+
         ") UNION "+   
         "(SELECT CAST(A.SID AS VARCHAR) AS ID,"+
                       "A.N AS TITLE,"+
                        "CAST('2' AS VARCHAR) AS TAG0,"+
                        "CAST(ID AS VARCHAR) AS TAG1 "+
                "FROM "+
                        "(SELECT SID,ID,N FROM {session_schema}.STK_M WHERE IV = 1) A "+
                "WHERE A.SID IN (SELECT SID_PCK FROM "+
                               "{session_schema}.STK_PACK WHERE SID_M={matter_sid} AND IV=1) "+
                "AND A.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV = 1 "+
                               "AND ID_G IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE IV=1 "+
                               "AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N = 'PAR_MATTERGROUP_PACK'))"+
                ") "+
                "AND A.SID NOT IN (SELECT SID_PCK FROM {session_schema}.PRC_RL WHERE SID_M={matter_sid} AND SID_P={partner_sid} AND IV=1 AND SID_PCK IS NOT NULL)"+
         ") "+
         "ORDER BY 3,2";
 
 public static final String STK_MGRATTRVAL_GETDATA =    
         "SELECT A.VAL AS VAL,A.ID_A AS ATTRID,B.V_FN AS validfn,B.V_FN_P AS validfnp,A.CMT AS NOTE,C.{lang} AS ATTRNAME "+
         "FROM (SELECT * FROM {session_schema}.STK_MGR_AV WHERE ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE IV=1  AND IC=0)) A,"+
         "{session_schema}.STK_MGR_A B,{session_schema}.ALL_REG C "+
                 "WHERE B.ID = A.ID_A AND B.ID_REG=C.ID AND A.IV=1 AND B.IV=1 AND A.ID={id}" ;
 
  
 public static final String STK_MGRATTR_TABLE_LIST = 
         "SELECT CAST(C.ID AS VARCHAR) AS ID,C.TITLE," +
         "C.ICONNAME," +
         "CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS msg_value_header, "+
         "C.multielem_frm_idc," +
         "CASE WHEN C.TAG0 IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.TAG0 AS VARCHAR) END AS TAG0," +
         "TAG1,TAG2,TAG3,TAG4,TAG5,TAG6,TAG7 "+
         "FROM (SELECT B.ATTRID AS ID,B.ATTRNAME AS TITLE,B.ICON AS ICONNAME,A.VAL,B.ATTRIDC||'_'||"+
         "CASE WHEN A.ID IS NULL THEN 'NULL' ELSE CAST(A.ID AS VARCHAR) END AS multielem_frm_idc"+
         ",A.ID AS TAG0," +
         "CAST(B.ATTRTY AS VARCHAR) AS TAG1,CAST(B.PRI AS VARCHAR) AS TAG2,A.CMT AS TAG3"+
                 	",to_char(A.MD,'{timeformat}') AS TAG4,B.V_FN AS TAG5,B.V_FN_P AS TAG6,B.TN AS TAG7 "+
                 "FROM (SELECT C.ID AS ATTRID,CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON, D.{lang} AS ATTRNAME,C.PRI," +
                 "CASE WHEN C.TN IS NULL THEN '' ELSE C.TN END AS TN "+
                 "FROM {session_schema}.STK_MGR_A C JOIN {session_schema}.V_MATTRN D ON C.ID_REG=D.ID WHERE C.IV=1 "+
                 "AND C.IP>0 AND (C.TY<3 OR C.TY IN (5,7,8)) AND C.IC=0 AND ID_G IN "+
                 "(SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE SID_E={sid} AND IV=1)) B "+
                 "LEFT OUTER JOIN (SELECT * FROM {session_schema}.v_stk_mattrv WHERE IV=1 AND SID_E={sid}) A "+
                 "ON B.ATTRID=A.ID_A) C " +
                 " ORDER BY TAG7,7,5,2"; 
 
 public static final String STK_MATTER_INMGR_LIST = 
         "SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} "+
         "AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
         "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))" ;
 public static final String STK_GETGROUP_BY_IDC = "SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.STK_MGR "+
         "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}')" ;
         
 public static final String STK_NEW_MATTER_INMGR = 
         "INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,"+
                "ID_UD,MD,XD,IV,SID_E) "+
                "SELECT GEN_ID({session_schema}.S_STK_MGR_I),A.ID AS ID_G,"+
                "1,NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid} "+
                "FROM {session_schema}.STK_MGR A JOIN "+
                "(SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B "+
                "ON A.ID_REG=B.ID WHERE A.IV=1" ;
         
         
 public static final String STK_DROP_MATTER_INMGR = 
         "UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid}," +
         "XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}')," +
         "IV = 0 WHERE IV = 1  AND SID_E={mattersid}  AND  ID_G  IN "+
         "(SELECT A.ID  FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B "+
         "ON A.ID_REG=B.ID WHERE A.IV=1)" ;
 
 public static final String STK_GETDATA_MATTER_INMGR_LIST =  
         "SELECT CAST(A.ID AS VARCHAR) AS ID, B.IDC FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG "+
         "WHERE IDC='alapa_mattergroup' OR IDC='product_mattergroup' OR IDC='kiszerelo_mattergroup' "+
         " OR IDC='gongy_mattergroup'  OR IDC='store_mattergroup' OR IDC='ware_mattergroup' ) B "+
         "ON A.ID_REG=B.ID WHERE A.IV=1 AND A.ID IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid})" ;
 
 public static final String STK_GETDATA_IMPORTANT_MGR =  
         "SELECT CAST(A.ID AS VARCHAR) AS ID,B.IDC FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG "+
         "WHERE IDC='kiszerelo_mattergroup' OR IDC='gongy_mattergroup' OR IDC='kiszgongy_mattergroup' "+
         "OR IDC='store_mattergroup' OR IDC='cost_mattergroup'  OR IDC='ware_mattergroup') B "+
         "ON A.ID_REG=B.ID WHERE A.IV=1";
 
 //STK_PICTURE
 public static final String STK_DROP_MATTERPICTURE = "UPDATE {session_schema}.STK_MP SET ID_UD = {session_userid},"+
         "XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
         
 public static final String STK_GETDATA_MATTERPICTURE =         
         "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_E AS VARCHAR) AS mattersid_sid,CAST(ID_PIC AS VARCHAR) AS id_pic,"+
         "to_char(MD,'{timeformat}') AS MD "+
         "FROM {session_schema}.STK_MP WHERE IV = 1 AND ID = {id}";
 public static final String STK_MOD_MATTERPICTURE =        
         "UPDATE {session_schema}.STK_MP SET SID_E = {mattersid_sid},ID_UM = {session_userid},"+
         "MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') "+
         "AND ID_PIC = {id} "+
         "WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
         
         
         
 public static final String STK_NEW_MATTERPICTURE =  
         "INSERT INTO {session_schema}.STK_MP (ID,SID_E,"+
         "ID_PIC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES (GEN_ID({session_schema}.S_STK_MP),"+
         "{matter_sid},{id_pic},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}')," +
         "to_timestamp('{systemdate}','{timeformat}'),NULL,1)" ;
         
 public static final String MATTERPICTURE_LIST =         
         "SELECT CAST(ID AS VARCHAR) AS ID, FN AS title,CMT AS msg_note_hdr,CAST(ID AS VARCHAR) AS TAG0 FROM {session_schema}.ALL_IM "+
         "WHERE ID IN (SELECT ID_PIC AS id_pic FROM {session_schema}.STK_MP WHERE IV = 1 AND SID_E={matter_sid})" ;
 
 //STK_MATTER 
 public static final String GETMATTER_OLDDATAS_LIST =         
         "SELECT DISTINCT CAST('0' AS VARCHAR) AS ID,A.N AS TITLE,A.CD AS STKMATTER_MFRM_CODE, "+
         "D.{lang} AS stkmatter_mfrm_me,A.IC AS ICONNAME,C.N AS msg_userlastmod_hdr,"+
         "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "+
         "FROM (SELECT * FROM {session_schema}.STK_M WHERE SID={matter_sid}) A "+
         "LEFT JOIN {session_schema}.ALL_REG D ON A.ME=D.ID, {session_schema}.LAW_U C  WHERE A.ID_UM=C.ID ORDER BY 6 DESC" ;
 
 public static final String GETMATTER_MULTIATTR_LIST =         
         "SELECT CAST(B.ID AS VARCHAR)||';'||CAST(B.TY AS VARCHAR)||';'||CASE WHEN B.TN IS NULL THEN '' ELSE b.TN END||';'||TRIM(B.V_FN)||';'||B.V_FN_P AS ID,"+
         "D.{lang} AS TITLE,B.ICON AS ICONNAME "+
         "FROM {session_schema}.STK_MGR_A B JOIN {session_schema}.V_MATTRN D ON B.ID_REG=D.ID " +
         "WHERE B.IV=1 AND B.IP>0 AND (B.TY=2 OR B.TY=5 OR B.TY=8) "+
         "AND B.IC=0 AND ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE SID_E={sid} AND IV=1)" ;
 
 public static final String STK_NEW_PACK = "INSERT INTO {session_schema}.STK_PACK (ID,"+
         "SID_M,SID_PCK,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
         "VALUES (GEN_ID({session_schema}.S_STK_PACK),{sid_matter},{sid_pack},'{note}',to_timestamp('{systemdate}','{timeformat}'),"+
         "to_timestamp('{systemdate}','{timeformat}'),NULL,"+
         "{session_userid},{session_userid},NULL,1)";
 
 public static final String STK_NEW_PACK_FORLOAD = "INSERT INTO {session_schema}.STK_PACK (ID,"+
         "SID_M,SID_PCK,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,NET) "+
         "VALUES (GEN_ID({session_schema}.S_STK_PACK),"+
         "{matter_sid},{pack_sid},'{barkod}',to_timestamp('{lastmoddate}','{timeformat}'),to_timestamp('{lastmoddate}','{timeformat}'),NULL,"+
         "{session_userid},{session_userid},NULL,1,{netto})" ;
         
 public static final String STK_DROP_PACK = 
         "DELETE FROM {session_schema}.STK_PACK "+
         "WHERE IV = 1 AND SID_M = {sid_matter} AND SID_PCK={sid_pack}" ;
  
 public static final String STK_GET_TREE_PACK=
         "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.{lang} AS TITLE,'folder' AS ICON_NAME,"+
         "CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1, '' AS TAG2,'' AS TAG3 "+
                 "FROM {session_schema}.ALL_REG A WHERE A.IDC='mattergroup_prodinpack') UNION "+
         "(SELECT CAST('0top' AS VARCHAR) AS PID,'C'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,A.IC AS ICON_NAME,CAST(A.SID AS VARCHAR) AS TAG0,'' AS TAG1, "+
         "'' AS TAG2,"+
         "'' AS TAG3 "+
         "FROM {session_schema}.STK_M A WHERE A.IV = 1 "+
         "AND A.SID IN (SELECT SID_E FROM STK_MGR_I WHERE ID_G=17 AND IV=1)) "+
         "UNION (SELECT 'C'||CAST(A.SID_M AS VARCHAR) AS PID,'E'||CAST(A.ID AS VARCHAR) AS ID, M.N||'     ( ' || "+
         "COALESCE(CAST(A.NET AS VARCHAR),'0') ||' kg' ||"+
         "CASE WHEN A.CMT IS NOT NULL AND A.CMT<>'' THEN ' - ' ||COALESCE(A.CMT,'') ELSE '' END||"+
         "' )                    ' AS TITLE,"+
         "'empty' AS ICON_NAME,CAST(A.SID_M AS VARCHAR) AS TAG0,CAST(A.SID_PCK AS VARCHAR) AS TAG1,"+
         "COALESCE(CAST(A.NET AS VARCHAR),'0') AS TAG2,COALESCE(A.CMT,'') AS TAG3 "+
         "FROM {session_schema}.STK_PACK A JOIN {session_schema}.STK_M M ON M.SID=A.SID_PCK WHERE A.IV=1 AND M.IV=1) ORDER BY 1,3,2";
 
 
 public static final String STK_GET_PACK =  
         "SELECT CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE FROM {session_schema}.STK_M M WHERE M.IV=1 AND M.SID "+
         "IN (SELECT SID_E FROM STK_MGR_I WHERE ID_G=7 AND IV=1) ORDER BY 2";
 
 public static final String STK_GET_PACK_FOR_MATTER =  
         "SELECT CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,CAST(M.SID AS VARCHAR) AS SID "+
                 "FROM {session_schema}.STK_M M JOIN {session_schema}.STK_PACK PCK ON M.SID=PCK.SID_PCK "+
                 "WHERE M.IV=1 AND PCK.IV=1 AND SID_M={sid_matter} ORDER BY 2";
 
 public static final String STK_CHECK_PACK =  
         "SELECT SID_M FROM {session_schema}.STK_PACK WHERE SID_M={id_main} AND SID_PCK={id_sub} AND IV=1";
 
}
