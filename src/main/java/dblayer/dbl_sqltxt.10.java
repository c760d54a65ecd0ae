package dblayer;

public class dbl_sqltxt {
  
  
  //===============================
  public static final String STK_PATTRVAL_SAVE = 
      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ("+
      "(SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O "+
      "FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B "+
      "WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} "+
      "AND A.ID_AD<>-1) "+
      "UNION "+
      "(SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "+
      "FROM {session_schema}.STK_PGR_AV "+
      "WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} "+
      "AND ID_AD=-1))";
  //===============================
  
  
  //===============================
  public static final String STK_PATTRVAL_DROP = 
      "UPDATE {session_schema}.STK_PGR_AV "+
          "SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
          "WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}";
  //===============================
  
  
  //===============================
  public static final String STK_PATTRVAL_MOD =
      "UPDATE {session_schema}.STK_PGR_AV "+
          "SET VAL = '{attrvalue}',CMT = '{attrnote}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "+
          "WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}";
  //===============================
  
  
  //===============================
  public static final String STK_PATTRVAL_NEW = 
      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
          "VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)";
  //===============================
  
  
  //===============================
  public static final String STK_PATTRVAL_DROP_RESET = 
      "UPDATE {session_schema}.STK_PGR_AV "+
          "SET XD=NULL,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD=NULL,IV=1 "+
          "WHERE ID_E={partnerid} AND IV=0 AND SID_E={partnersid}";
  //===============================
  
  
  //===============================
  public static final String STK_PATTRVAL_DROP1 = 
      "UPDATE {session_schema}.STK_PGR_AV "+
          "SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 "+
          "WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID={attrvalid}";
  //===============================
  
  
  //===============================
  public static final String STK_PATTRIDVAL_SAVE = 
      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ("+
      "(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O "+
      "FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B "+
      "WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} "+
      "AND A.ID_AD<>-1) "+
      "UNION "+
      "(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "+
      "FROM {session_schema}.STK_PGR_A_IDV "+
      "WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} "+
      "AND ID_AD=-1))";
  
  //===============================
  public static final String STK_PATTRIDVAL_DROP = 
      "UPDATE {session_schema}.STK_PGR_A_IDV "+
          "SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
          "WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}";
  //===============================
  
  
  //===============================
  public static final String STK_PATTRIDVAL_MOD =
      "UPDATE {session_schema}.STK_PGR_A_IDV "+
          "SET IDVAL = {attrvalue},CMT = '{attrnote}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "+
          "WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}";
  //===============================
  
  
  //===============================
  public static final String STK_PATTRIDVAL_NEW = 
      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
          "VALUES (GEN_ID({session_schema}.S_STK_PGR_A_IDV),{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)";
  //===============================
  
  
  //===============================
  public static final String STK_PATTRIDVAL_DROP_RESET = 
      "UPDATE {session_schema}.STK_PGR_A_IDV "+
          "SET XD=NULL,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD=NULL,IV=1 "+
          "WHERE ID_E={partnerid} AND IV=0 AND SID_E={partnersid}";
  //===============================
  
  
  //===============================
  public static final String STK_PATTRIDVAL_MOD_FORATTRID =
      "UPDATE {session_schema}.STK_PGR_A_IDV "+
          "SET IDVAL = {attrvalue},CMT = '{attrnote}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "+
          "WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_A={attrid}";
  //===============================
  
  
  //===============================
  public static final String STK_PATTRVAL_MOD_FORATTRID =
      "UPDATE {session_schema}.STK_PGR_AV "+
          "SET VAL = '{attrvalue}',CMT = '{attrnote}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "+
          "WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_A={attrid}";
  //===============================
  
  
  //===============================
  public static final String STK_PATTRIDVAL_DROP1 = 
      "UPDATE {session_schema}.STK_PGR_A_IDV "+
          "SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 "+
          "WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID={attrvalid}";
  //===============================
  
  
  //================================
  public static final String STK_ADDRESS_GETNEWID =
      "SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}";
  //================================
  
  
  //===============================
  public static final String GET_PARTNERNOPERSON =
      "SELECT CAST(SID AS VARCHAR) AS ID,N AS TITLE,IC AS ICONNAME,CMT AS stkpartner_frm_note_hdr FROM {session_schema}.STK_P "+
          "WHERE IV=1 AND SID<>{idc} AND SID NOT IN (SELECT SID_E FROM {session_schema}.STK_PGR_I A, "+
          "(SELECT C.ID FROM {session_schema}.STK_PGR C, {session_schema}.ALL_REG D "+
          "WHERE C.IV=1 AND C.ID_REG=D.ID AND D.IDC='employeegroup') B "+
          "WHERE A.IV=1 AND A.ID_G=B.ID)";
  //===============================
  
  
  //===============================
  public static final String STK_PGRATTRIDVAL_GETDATA =
      "SELECT A.IDVAL AS IDVAL,A.ID_A AS ATTRID,B.V_FN AS validfn,B.V_FN_P AS validfnp,A.CMT AS NOTE,C.{lang} AS ATTRNAME "+
         "FROM {session_schema}.STK_PGR_A_IDV A ,{session_schema}.STK_PGR_A B,{session_schema}.ALL_REG C "+
         "WHERE B.ID = A.ID_A AND B.ID_REG=C.ID AND A.IV=1 AND B.IV=1 AND A.ID={id}";
  //===============================
  
  
  //===============================
  public static final String STK_PGRATTRVAL_GETDATA =
      "SELECT A.VAL AS VAL,A.ID_A AS ATTRID,B.V_FN AS validfn,B.V_FN_P AS validfnp,A.CMT AS NOTE,C.{lang} AS ATTRNAME "+
          "FROM {session_schema}.STK_PGR_AV A ,{session_schema}.STK_PGR_A B,{session_schema}.ALL_REG C "+
          "WHERE B.ID = A.ID_A AND B.ID_REG=C.ID AND A.IV=1 AND B.IV=1 AND A.ID={id}";
  //===============================
  
  
  //===============================
  public static final String STK_PGR_SAMETAXNUMBER_COUNT = 
      "SELECT CAST(COUNT(ID) AS VARCHAR) FROM {session_schema}.STK_PGR_AV "+
          "WHERE IV=1 AND SID_E<>{partnersid} AND SUBSTRING(VAL,1,{taxminlen})=SUBSTRING('{taxnumber}',1,{taxminlen}) AND ID_A={taxattrid}";
  //===============================
  
  
  //============================
  public static final String GET_STK_PGR_CMB = 
      "(SELECT -1 AS ID,CAST(' ' AS VARCHAR) AS NAME, 1 AS SORREND) "+
          " UNION "+
          "(SELECT A.ID AS ID,B.{lang} AS NAME,2 AS SORREND FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "+
          "WHERE A.IV=1 AND B.IV=1 AND A.ID<>{groupid}  AND A.IP<>2) ORDER BY 3,2";
  //===========================
  
  
  //===========================
  public static final String GET_STK_PGRITEMS_CMB =
      "SELECT CAST(SID AS VARCHAR) AS ID,N AS NAME,CAST(SID AS VARCHAR) AS SID FROM {session_schema}.v_stk_partner_lst "+
          "WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE ID_G={groupid}  AND IV=1) ORDER BY 2";
  //===========================
  
  
  //===========================
  public static final String GET_STK_OLDPGRITEMS_CMB =
      "SELECT CAST(SID AS VARCHAR) AS ID,N AS NAME,CAST(SID AS VARCHAR) AS SID FROM {session_schema}.v_stk_partner_lst "+
          "WHERE SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE ID_G={groupid}) ORDER BY 2";
  //==========================
  
  
  //=========================
  public static final String STK_DROP_PGROUP =
      "UPDATE {session_schema}.STK_PGR SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), "+
          "IV = 0 WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}";
  
  public static final String STK_DROP_PGROUPITEM =
      "UPDATE {session_schema}.STK_PGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), "+
          "IV = 0 WHERE IV = 1 AND ID = {groupid}";
  
  public static final String STK_DROP_PGROUP_ATTR =
      "UPDATE {session_schema}.STK_PGR_A SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"+
          "IV = 0 WHERE IV = 1 AND ID_G = {groupid}";
  
  public static final String STK_DROP_PGROUP_ATTRVAL =
      "UPDATE {session_schema}.STK_PGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"+
          "IV = 0 WHERE IV = 1 AND ID_A IN (SELECT ID FROM {session_schema}.STK_PGR_A WHERE ID_G = {groupid} AND IV=1)";
  
  public static final String STK_DROP_PGROUP_ATTRIDVAL =
      "UPDATE {session_schema}.STK_PGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"+
          "IV = 0 WHERE IV = 1 AND ID_G = {groupid}";
  //===========================
  
  
  //============================
  public static final String STK_GETPGROUP_TREE =
      "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.{lang} AS TITLE,'groupfolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1 "+
          "FROM {session_schema}.ALL_DIC A "+
          "WHERE A.IV = 1 AND A.IDC='name_of_partnergroup') "+
          "UNION "+
          "(SELECT CAST('0top' AS VARCHAR) AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1 "+
          "FROM {session_schema}.STK_PGR A,{session_schema}.ALL_REG B "+
          "WHERE A.IV = 1 AND A.ID_REG=B.ID AND A.IP<>2) "+
          "UNION "+
          "(SELECT 'C'||CAST(A.ID_G AS VARCHAR) AS PID,'E'||CAST(B.SID AS VARCHAR) AS ID,B.N AS TITLE,B.IC AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST('' AS VARCHAR) AS TAG1 "+
          "FROM {session_schema}.STK_PGR_I A, {session_schema}.STK_P B "+
          "WHERE A.SID_E=B.SID AND A.IV=1 AND B.IV=1 AND A.ID_G = {groupid}) ORDER BY 1,3,2";
  //==========================
  
  
  //========================
  public static final String STK_GETPGR_DATA = 
      "SELECT A.ID as ID,B.{lang} AS NAME,A.CMT AS NOTE,A.ICON AS ICON FROM {session_schema}.STK_PGR A,{session_schema}.ALL_REG B "+
          "WHERE A.ID_REG=B.ID AND A.IV = 1 AND A.ID = {groupid}";
  //=======================
  
  
  //=========================
  public static final String STK_GETREGID_FROMPGROUP =
      "SELECT CAST(A.ID_REG AS VARCHAR) AS idreg FROM {session_schema}.STK_PGR A WHERE A.IV = 1 AND A.ID = {groupid}";
  //=========================
  
  
  //========================
  public static final String STK_MOD_PGROUP =
      "UPDATE {session_schema}.STK_PGR SET ID_REG = {idreg},IP = 1,CMT = '{note}',ICON = '{icon}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "+
          "WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}";
  //=======================
  
  
  //=======================
  public static final String STK_NEW_PGROUP= 
      "INSERT INTO {session_schema}.STK_PGR (ID,ID_REG,IP,CMT,ICON,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) "+
          "VALUES (GEN_ID({session_schema}.S_STK_PGR),{idreg},1,'{note}','{icon}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)"; 
  //====================
  
  
  //====================
  public static final String STK_GETPGRATTR_LIST =
      "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICONNAME,A.CMT AS stkpartner_frm_note_hdr,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1 "+
          " FROM {session_schema}.STK_PGR_A A,{session_schema}.ALL_REG B "+
          "WHERE A.IV = 1 AND A.ID_REG=B.ID AND A.IV=1 AND A.ID_G={groupid} "+
          "ORDER BY 2,1";
  //==================
  
  
  //==================
  public static final String STK_GETOTHERPARTNER_LIST =
      "SELECT CAST(A.SID AS VARCHAR) AS ID,A.N||CASE WHEN B.N IS NULL THEN '' ELSE ' ( '||B.N||' )' END AS TITLE,A.CMT AS stkpartner_frm_note_hdr,A.IC AS ICONNAME,to_char(A.MD,'{timeformat}') AS TAG0 "+
          "FROM (SELECT * FROM {session_schema}.STK_P A WHERE A.IV=1 AND A.SID NOT IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G={groupid}) "+
          "AND ( {filter}=-1 OR ({filter}<>-1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G={filter})))) A LEFT JOIN {session_schema}.STK_P B ON A.SID_P=B.SID AND B.IV=1 "+
          "ORDER BY 2,1";
  //==================
  
  
  //=======================
  public static final String STK_NEW_PGR_ITEMS =
      "INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "+
          "VALUES (GEN_ID({session_schema}.S_STK_PGR_I),{groupid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{entityid})";
  //======================
  
  
  //======================
  public static final String STK_DROP_PGR_ITEMS =
      "UPDATE {session_schema}.STK_PGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), "+
         "IV = 0 WHERE IV = 1 AND MD=to_timestamp('{ent_lastmd}','{timeformat}') AND ID_G = {groupid} AND SID_E={entityid}";
  
  public static final String STK_DROP_PGR_ITEMS_ATTRVAL =
      "UPDATE {session_schema}.STK_PGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 "+
          "WHERE IV = 1 AND SID_E={entityid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_PGR_A WHERE ID_G = {groupid} AND IV=1)";
  
  public static final String STK_DROP_PGR_ITEMS_ATTRIDVAL =
      "UPDATE {session_schema}.STK_PGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 "+
          "WHERE IV = 1 AND SID_E={entityid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_PGR_A WHERE ID_G = {groupid} AND IV=1)";
  //======================
  
  
  //=========================
  public static final String STK_NEW_PGR_ATTR =
      "INSERT INTO {session_schema}.STK_PGR_A (ID,ID_REG,ID_G,V_FN,V_FN_P,IC,CMT,IP,TY,PRI,ICON,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,TN,NN,IDN,IAD) "+
         "VALUES (GEN_ID({session_schema}.S_STK_PGR_A),{idreg},{groupid},'{validfn}','{validfnp}',0,'{note}',1,{attrtype},9,'{icon}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"+
            "to_timestamp('{systemdate}','{timeformat}'),NULL,1,'{typename}',NULL,NULL,{isaddress})";
  //=========================
  
  
  //=========================
  public static final String STK_MOD_PGR_ATTR =
      "UPDATE {session_schema}.STK_PGR_A SET ID_REG = {idreg},ID_G = {groupid},V_FN='{validfn}',V_FN_P='{validfnp}', CMT = '{note}',TY = {attrtype},ICON = '{icon}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),IAD = {isaddress} "+
         "WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}";
  //========================
  
  
  //========================
  public static final String STK_DROP_PGR_ATTR =
      "UPDATE {session_schema}.STK_PGR_A SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"+
         "IV = 0 WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}";
  
  public static final String STK_DROP_PGR_ATTRVAL =
      "UPDATE {session_schema}.STK_PGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"+
         "IV = 0 WHERE IV = 1 AND ID_A = {attrid}";
  
  public static final String STK_DROP_PGR_ATTRIDVAL =
      "UPDATE {session_schema}.STK_PGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"+
         "IV = 0 WHERE IV = 1 AND ID_A = {attrid}";
  //========================
  
  //=============
}
