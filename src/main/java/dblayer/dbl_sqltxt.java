package dblayer;

import java.util.Hashtable;
import javax.servlet.ServletContext;
import utilities.prov_Connection;
import utilities.prov_Logger;
import utilities.prov_Servlet;

// Constant SQL text templates used for database access.
public class dbl_sqltxt {
   // ALL_DIC----------------------------------------------------------------------------------------
   public static final String STK_GETDICT_LIST = 
   "SELECT IDC AS ID,{lang} AS TITLE,'dict_category' AS ICONNAME,CAST(ID AS VARCHAR"
      +") AS TAG0 FROM {session_schema}.ALL_DIC"
   +" WHERE IP=1 AND IV=1"
   +" ORDER BY {lang}";
      
   public static final String GET_DICT_ID =  
      "SELECT MAX(ID) FROM {session_schema}.ALL_DIC"
      +" WHERE IDC='{idc}'";
      
   // ALL_REG----------------------------------------------------------------------------------------
   public static final String GET_REG_ID =            
      "SELECT MAX(ID) FROM {session_schema}.ALL_REG"
      +" WHERE IDC='{idc}'";

   public static final String GET_DICT_CAT = 
         "(SELECT CAST('-1' AS VARCHAR) AS ID, CAST('{stkdict_frm_categories}'"
         +" AS VARCHAR) AS TITLE, 1 AS O)"
         +" UNION "
         +"(SELECT CAST(ID AS VARCHAR) AS ID,{lang} AS TITLE,2 AS O"
         +" FROM {session_schema}.ALL_DIC"
         +" WHERE IV=1)"
         +" ORDER BY 3,2";
      
      public static final String STK_GETREG_FROMIDC_ORDER  = 
            "SELECT {lang}"
            +" FROM {session_schema}.ALL_REG "
            +"WHERE IV=1 AND ID_DIC={id_dic}"
            +" AND O={sorrend}";
      public static final String STK_GETREG_FROMREGID  = 
            "SELECT {lang}"
            +" FROM {session_schema}.ALL_REG "
            +"WHERE IV=1 AND ID={id_reg}";
      public static final String STK_GETREGID_FROMNAME  = 
            "SELECT CAST(ID AS VARCHAR)"
            +" FROM {session_schema}.ALL_REG"
            +" WHERE IV=1 AND {lang}='{name}'"
            +" AND ID_DIC={id_dic}";
      public static final String STK_GETREGID_FROMIDC  = 
            "SELECT CAST(ID AS VARCHAR)"
            +" FROM {session_schema}.ALL_REG"
            +" WHERE IV=1 AND UPPER({lang})=UPPER('{name}')"
            +" AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC"
            +" WHERE IDC='{idc}' AND IV=1)";
      //ALL_LN-----------------------------------------------------------------------------
      public static final String GET_LANGNAMES_MODULS =
         "SELECT NAME AS ID"+
         ",CASE WHEN {lang} IS NULL THEN HUN ELSE "+
         "{lang} END AS TITLE"+
         " FROM {session_schema}.ALL_LN WHERE NAME IN"+
         " (SELECT DISTINCT MODUL FROM {session_schema}.ALL_LN"+
         " WHERE MODUL<>'PRJ') ORDER BY 2"+
         "";
      //DIKE_FN--------------------------------------------------------------------------
      public static final String GET_DIKEFN_MODULS =
         "SELECT NAME AS ID"+
         ",CASE WHEN {lang} IS NULL THEN HUN ELSE "+
         "{lang} END AS TITLE"+
         " FROM {session_schema}.ALL_LN WHERE NAME IN"+
         " (SELECT DISTINCT MOD FROM {session_schema}.DIKE_FN) ORDER BY 2"+
         "";
      //HLP_H--------------------------------------------------------------------------
      public static final String GET_HELPFILE_MODULS =
         "SELECT NAME AS ID"+
         ",CASE WHEN {lang} IS NULL THEN HUN ELSE "+
         "{lang} END AS TITLE"+
         " FROM {session_schema}.ALL_LN WHERE NAME IN"+
         " (SELECT DISTINCT FN FROM {session_schema}.HLP_H) ORDER BY 2"+
         "";
      //JAS_D--------------------------------------------------------------------------
      public static final String GET_JASDOC_MODULS =
         "SELECT NAME AS ID"+
         ",CASE WHEN {lang} IS NULL THEN HUN ELSE "+
         "{lang} END AS TITLE"+
         " FROM {session_schema}.ALL_LN WHERE NAME IN"+
         " (SELECT DISTINCT DN FROM {session_schema}.JAS_D) ORDER BY 2"+
         "";
      //ALL_DIC-------------------------------------------------------------------------------
      public static final String GET_DICT_VALUES = 
         "SELECT CAST(ID AS VARCHAR) AS ID"+
         ",HUN, {lang} AS TITLE"+
         ",CMT AS note"+ 
         " FROM {session_schema}.ALL_DIC WHERE IV=1 "+
         " ORDER BY 2"+
         "";
      //ALL_REG----------------------------------------------------------------------------
      public static final String GET_REG_VALUES = 
         "SELECT CAST(ID AS VARCHAR) AS ID"+
         ",HUN, {lang} AS TITLE"+ 
         ",'' AS note"+
         " FROM {session_schema}.ALL_REG WHERE IV=1"+
         " AND ID_DIC={id} "+
         "AND ("+
         "({id}=1 AND ID IN"+
         " (SELECT ID_REG FROM {session_schema}.STK_PGR WHERE IV=1))"+
         " OR ({id}=2 AND ID IN"+
         " (SELECT ID_REG FROM {session_schema}.STK_PGR_A WHERE IV=1))"+
         " OR ({id}=11 AND ID IN"+
         " (SELECT ID_REG FROM {session_schema}.STK_MGR WHERE IV=1))"+
         " OR ({id}=12 AND ID IN"+
         " (SELECT ID_REG FROM {session_schema}.STK_MGR_A WHERE IV=1))"+
         //do not give stores with PS order-numbers
         " OR ({id}=17 AND HUN NOT LIKE 'PS%' AND "+
         " ID IN (SELECT ID_REG FROM {session_schema}.STO_S WHERE IV=1))"+
         " OR ({id}=18 AND ID IN"+
         " (SELECT ID_REG FROM {session_schema}.STO_SGR  "+
         "WHERE IV=1))"+
         " OR (ID_DIC <> 1 AND ID_DIC<>2 AND"+
         " ID_DIC<>11 AND ID_DIC<>12 AND"+
         " ID_DIC<>17 AND ID_DIC<>18)"+
         ") ORDER BY 2"+
      "";
      //ALL_LN-----------------------------------------------------------------------------
      public static final String GET_LANGNAMES_VALUES = 
         "SELECT CAST(ID AS VARCHAR) AS ID"+
         ",HUN AS HUN"+ 
         ", CASE WHEN {lang} IS NULL THEN '' ELSE "+
         "{lang} END AS TITLE"+
         ",CMT AS note"+
         " FROM {session_schema}.ALL_LN WHERE MODUL='{id}'"+
         " ORDER BY 2"+
         "";
      //DIKE_FN------------------------------------------------------------------------------
      public static final String GET_DIKEFN_VALUES = 
         "SELECT CAST(ID AS VARCHAR) AS ID"+
         ",HUN AS HUN"+ 
         ", CASE WHEN {lang} IS NULL THEN '' ELSE "+
         "{lang} END AS TITLE"+
         ",CMT AS note"+
         " FROM {session_schema}.DIKE_FN WHERE MOD='{id}'"+
         " ORDER BY 2"+
         "";
      //HLP_I------------------------------------------------------------------------------
      public static final String GET_HELPFILE_VALUES = 
         "SELECT CAST(ID AS VARCHAR) AS ID"+
         ",HUN AS HUN"+ 
         ", CASE WHEN {lang} IS NULL THEN '' ELSE "+
         "{lang} END AS TITLE"+
         ",CMT AS note"+
         " FROM {session_schema}.HLP_I WHERE IDC_H='{id}'"+
         " ORDER BY 2"+
         "";
      //JAS_D------------------------------------------------------------------------------
      public static final String GET_JASDOC_VALUES = 
         "SELECT CAST(ID AS VARCHAR) AS ID"+
         ",HUN AS HUN"+ 
         ", CASE WHEN {lang} IS NULL THEN '' ELSE "+
         "{lang} END AS TITLE"+
         ",CMT AS note"+
         " FROM {session_schema}.JAS_D WHERE DN='{id}'"+
         " ORDER BY 2"+
         "";
      //ALL_LN------------------------------------------------------------------------------
      public static final String GET_LANGNAMES_SEARCHVALUES = 
         "SELECT CAST(ID AS VARCHAR) AS ID"+
         ",HUN AS HUN"+ 
         ", CASE WHEN {lang} IS NULL THEN '' ELSE "+
         "{lang} END AS TITLE"+
         ",CMT AS note"+
         " FROM {session_schema}.ALL_LN WHERE HUN ILIKE '%{name}%'"+
         " ORDER BY 2"+
         "";
      //DIKE_FN------------------------------------------------------------------------------
      public static final String GET_DIKEFN_SEARCHVALUES = 
         "SELECT CAST(ID AS VARCHAR) AS ID"+
         ",HUN AS HUN"+ 
         ", CASE WHEN {lang} IS NULL THEN '' ELSE "+
         "{lang} END AS TITLE"+
         ",CMT AS note"+
         " FROM {session_schema}.DIKE_FN WHERE HUN ILIKE '%{name}%'"+
         " ORDER BY 2"+
         "";
      
      public static final String GET_VALUTACENTFROMCURID = 
            "SELECT CAST(ID AS VARCHAR) AS ID" +
            ",{lang} AS TITLE"+
            " FROM {session_schema}.ALL_REG" +
            " WHERE IV=1 AND ID_DIC=41" +
            " AND O={currency_id}"+
            "";      
      
   //ALL_REG-----------------------------------------------------------------------------
     public static final String NEW_REG_NAME =
        "INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC"
        +",HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP)"
        + " SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID"
        +",ID AS ID_DIC"
        +",'{name}' AS HUN,'{name}' AS ENG"
        +",'{name}' AS GER,'{name}' AS UKR"
        +",'{name}' AS ROM,'{name}' AS SLK"
        +",'GEN_ID({session_schema}.S_ALL_REG)"
            + "{entity}' AS IDC" 
        +",to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')"
        +",{session_userid},{session_userid}"
        +",1 AS IV,1 AS IP"

        +" FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'"

        ;       	
     public static final String NEW_REG_NAMELANG =
         "INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC"
         +",HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP)"
         +" SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID"
         +",ID AS ID_DIC"
         +",'{hun}' AS HUN,'{eng}' AS ENG"
         +",'{ger}' AS GER,'{ukr}' AS UKR"
         +",'{rom}' AS ROM,'{slk}' AS SLK"
             + ",'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC" 
         +",to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')"
         +",{session_userid},{session_userid}"
         +",1 AS IV,1 AS IP"

         +" FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'"

         ;      
      public static final String MOD_REG_NAME = 
      "UPDATE {session_schema}.ALL_REG SET {lang} = "+
      "CASE WHEN LENGTH(TRIM('{name}'))=0 THEN HUN ELSE '{name}' END "+ 
      " , MD=to_timestamp('{systemdate}','{timeformat}')"+
      ",ID_UM={session_userid}"+
      " WHERE ID={regid}";
      public static final String MOD_DICT_NAME = 
      "UPDATE {session_schema}.ALL_DIC SET {lang} = "+
      "CASE WHEN LENGTH(TRIM('{name}'))=0 THEN HUN ELSE '{name}' END "+ 
      " , MD=to_timestamp('{systemdate}','{timeformat}')"+
      ",ID_UM={session_userid}"+
      " WHERE ID={regid}";
      //ALL_LN--------------------------------------------------------------------------
      public static final String MOD_LANG_NAME = 
      "UPDATE {session_schema}.ALL_LN SET {lang} = "+
      "CASE WHEN LENGTH(TRIM('{name}'))=0 THEN NULL ELSE '{name}' END "+ 
      "WHERE ID={regid}";
      //DIKE_FN--------------------------------------------------------------------------
      public static final String MOD_DIKEFN_NAME = 
      "UPDATE {session_schema}.DIKE_FN SET {lang} = "+
      "CASE WHEN LENGTH(TRIM('{name}'))=0 THEN NULL ELSE '{name}' END "+ 
      "WHERE ID={regid}";
      //HLP_I--------------------------------------------------------------------------
      public static final String MOD_HELPFILE_NAME = 
      "UPDATE {session_schema}.HLP_I SET {lang} = "+
      "CASE WHEN LENGTH(TRIM('{name}'))=0 THEN NULL ELSE '{name}' END"+ 
      ",TD_{lang}=to_timestamp('{systemdate}','{timeformat}')" +
      " WHERE ID={regid} AND IDC_H='{id}'";
      //JAS_D-------------------------------------------------------------------------
      public static final String MOD_JASDOC_NAME = 
      "UPDATE {session_schema}.JAS_D SET {lang} = "+
      "CASE WHEN LENGTH(TRIM('{name}'))=0 THEN NULL ELSE '{name}' END"+ 
      ",MD=to_timestamp('{systemdate}','{timeformat}')"+
      ",ID_UM={session_userid}"+
      " WHERE ID={regid} AND DN='{id}'";
      
   //ALL_REG---------------------------------------------------------------------------------------
   public static final String GET_REGFROMDIC = 
   "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE"+
   " FROM {session_schema}.ALL_REG A"+
   " JOIN {session_schema}.ALL_DIC B"+
   " ON B.ID = A.ID_DIC"+
   " WHERE A.IV=1"+
   " AND B.IV=1"+
   " AND B.IDC='{idc}'"+
   " ORDER BY 2"+
   "";
   
   public static final String STK_GETREG_LIST = 
   "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,CAST(A.O AS VARCHAR) AS o"
   +" FROM {session_schema}.ALL_REG A WHERE IV=1"
   +" AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1"
   +" AND IDC='{idc}')"
   +" ORDER BY 3,2";
   
   public static final String STK_GETREGIDC_LIST = 
   "SELECT A.IDC AS ID,A.{lang} AS TITLE,CAST(A.O AS VARCHAR) AS o"
   +" FROM {session_schema}.ALL_REG A WHERE IV=1"
   +" AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1"
   +" AND IDC='{idc}')"
   +" ORDER BY 3,2";
   
   public static final String STK_DICTREG_SEARCH = 
         "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,"+
         "CAST(A.O AS VARCHAR) AS TAG0"+ 
         " FROM {session_schema}.ALL_REG A WHERE IV=1"
         +" AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1"
         +" AND IDC='{idc}')"
         +" AND LOWER({lang}) LIKE LOWER('{name}')"
         +" ORDER BY 3,2";
         
   public static final String STK_GETREG_LIST_NOORDER = 
         "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,CAST(A.O AS VARCHAR) AS TAG0"
         +" FROM {session_schema}.ALL_REG A WHERE IV=1"
         +" AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1"
         +" AND IDC='{idc}')"
         +" ORDER BY 3,2";
   
   public static final String STK_GETREG_VAL = 
   "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE"
   +" FROM {session_schema}.ALL_REG A"
   +" WHERE IV=1 AND IDC='{idc}'"
   +" ORDER BY 2";
   
   public static final String STK_GETREG_VALFROMNAME = 
         "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE"
         +" FROM {session_schema}.ALL_REG A"
         +" WHERE IV=1 AND UPPER({dictlang})=UPPER('{name}')"
         +" AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1"
         +" AND IDC='{idc}')"
         +" ORDER BY ID";   
   
   public static final String STK_GETREGORDER_LIST =  "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,A.O AS TAG0"
      +" FROM {session_schema}.ALL_REG A WHERE IV=1"
      +" AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1"
      +" AND IDC='{idc}') ORDER BY 2";
      
   public static final String STK_GETREGO_LIST =  "SELECT CAST(A.O AS VARCHAR) AS ID,A.{lang} AS TITLE,A.ID AS TAG0"
         +" FROM {session_schema}.ALL_REG A WHERE IV=1"
         +" AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1"
         +" AND IDC='{idc}') ORDER BY 1";      
  //registry values with custom null values
   public static final String STK_GETREGONULL_LIST =                         
      "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,"
      +"CAST('1' AS VARCHAR) AS TAG0 FROM {session_schema}.ALL_REG A WHERE IV=1"
      +" AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1"
      +" AND IDC='{idc}'))"
      +" UNION"
      +" (SELECT CAST('NULL' AS VARCHAR) AS ID,CAST('' AS VARCHAR) AS TITLE,CAST('0' AS VARCHAR) AS TAG0 )"
      +" ORDER BY 3,2";
      
      public static final String STK_GETREGORDERNULL_LIST =
         "(SELECT CAST(A.O AS VARCHAR) AS ID,A.{lang} AS TITLE,"
         +"CAST('1' AS VARCHAR) AS TAG0 FROM {session_schema}.ALL_REG A WHERE IV=1"
         +" AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1"
         +" AND IDC='{idc}'))"
         +" UNION"
         +" (SELECT CAST('NULL' AS VARCHAR) AS ID,CAST(' ' AS VARCHAR) AS TITLE,CAST('0' AS VARCHAR) AS TAG0 )"
         +" ORDER BY 3,2";   
      
   //LAW_U-----------------------------------------------------------------------------------
   public static final String GET_SESSION_USER = 
       "SELECT CAST(B.ID AS VARCHAR) AS ID,A.N AS TITLE"
       +",A.IC AS ICONNAME"
       +",A.CMT AS msg_noote_hdr"
       + ",to_char(A.MD,'{timeformat}') AS TAG0"
      +" FROM {session_schema}.STK_P A"
      +" JOIN {session_schema}.LAW_U B ON A.SID = B.ID_P"
      +" AND A.IV=1"
      +" AND B.ID={session_userid}"
   ;   
   public static final String GET_USER_DATA = 
          "SELECT CAST(B.ID AS VARCHAR) AS ID,A.N AS TITLE"
          +",A.IC AS ICONNAME"
          +",A.CMT AS msg_noote_hdr"
          +",to_char(A.MD,'{timeformat}') AS TAG0"
         +" FROM {session_schema}.STK_P A"
         +" JOIN {session_schema}.LAW_U B ON A.SID = B.ID_P"		
          +" AND A.IV=1"
          +" AND B.ID={id}"
      ;
   public static final String GET_USER = 
      "(SELECT CAST(B.ID AS VARCHAR) AS ID,A.N AS TITLE"
         +",A.IC AS ICONNAME"
         +",A.CMT AS msg_noote_hdr"
         + ",to_char(A.MD,'{timeformat}') AS TAG0"
      	+" FROM {session_schema}.STK_P A"
         +" JOIN {session_schema}.LAW_U B ON A.SID = B.ID_P"		
         +" AND A.IV=1"
         +" AND B.IV=1"
         + " AND NOT(B.N LIKE '35%')"
      +") UNION"
      +" (SELECT CAST(B.ID AS VARCHAR) AS ID,B.FN AS TITLE"
         +",'user' AS ICONNAME"
         +",B.CMT AS msg_noote_hdr"
         +",to_char(B.MD,'{timeformat}') AS TAG0"
         +" FROM {session_schema}.LAW_U B"
         +" WHERE B.IV=0"
         + " AND NOT(B.N LIKE '35%')"
      +")"
      +" ORDER BY 2"
         
      ;
   /**
    * Same as GET_USER with an empty first row, but the active users
    * with ID 1 and 2 are left out.
    */
   public static final String GET_USER_NODEV = 
      "(SELECT 'NULL' AS ID,'' AS TITLE, 'empty' AS ICONNAME,'' AS msg_noote_hdr,NULL AS TAG0)"
      +" UNION"+
      " (SELECT CAST(B.ID AS VARCHAR) AS ID,A.N AS TITLE"
         +",A.IC AS ICONNAME"
         +",A.CMT AS msg_noote_hdr"
         + ",to_char(A.MD,'{timeformat}') AS TAG0"
      	+" FROM {session_schema}.STK_P A"
         +" JOIN {session_schema}.LAW_U B ON A.SID = B.ID_P"		
         +" AND A.IV=1"
         +" AND B.IV=1"
         + " AND NOT(B.N LIKE '35%')"
         + " AND B.ID NOT IN (1,2)"
      +") UNION"
      +" (SELECT CAST(B.ID AS VARCHAR) AS ID,B.FN AS TITLE"
         +",'user' AS ICONNAME"
         +",B.CMT AS msg_noote_hdr"
         +",to_char(B.MD,'{timeformat}') AS TAG0"
         +" FROM {session_schema}.LAW_U B"
         +" WHERE B.IV=0"
         + " AND NOT(B.N LIKE '35%')"
      +")"
      +" ORDER BY 2"
         
      ;
   // ALL_LN ---------------------------------------------------------------------------------------
   public static final String GET_LANGNAMES = 
         "SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE "+
         "{lang} END AS TITLE"+
         " FROM {session_schema}.ALL_LN WHERE name LIKE '%{search_name}%' ORDER BY 1";

   // ALL_LN ---------------------------------------------------------------------------------------
   public static final String GET_LANGNAMELIST = 
         "SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE"+
         " {lang} END AS TITLE"+
         " FROM {session_schema}.ALL_LN WHERE name IN ({search_list})"+
         " ORDER BY 2";         
         
    public static final String GET_LANGNAMES_EQUALS =
         "SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE "+
         "{lang} END AS TITLE"+
         " FROM {session_schema}.ALL_LN WHERE name='{search_name}' ORDER BY 2";
    
    // JAS_D -------------------------------------------------------------------------------------
    public static final String GET_JAS_DOC_NAMELIST = 
          "SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE"+
          " {lang} END AS TITLE"+
          " FROM {session_schema}.JAS_D WHERE name IN ({search_list})"+
          " ORDER BY 2";         
    
   //ALL_REG-----------------------------------------------------------------------------
   public static final String STK_NEW_REG_ITEM =
      "INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC"
      +",HUN,UKR,ROM,SLK,ENG,GER,IDC,ED,MD,ID_U,ID_UM,IV,IP)"
      + " SELECT GEN_ID({session_schema}.S_ALL_REG),A.ID"
      +",'{name}','{name}','{name}','{name}','{name}','{name}'" 
      + ",'{idc}_GEN_ID({session_schema}.S_ALL_REG)'" 
      +",to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')"
      +",{session_userid},{session_userid}"
      +",1,1 FROM {session_schema}.ALL_DIC A WHERE IDC='{idc}'"
      ;
   
   public static final String STK_NEW_REG_ITEMFROMLANG =
      "INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC"
      +",HUN,UKR,ROM,SLK,ENG,GER,IDC,ED,MD,ID_U,ID_UM,IV,IP)"
      + " SELECT GEN_ID({session_schema}.S_ALL_REG),A.ID"
      +",'{hun}','{ukr}','{rom}','{slk}','{eng}','{ger}'" 
      + ",'{idc}_GEN_ID({session_schema}.S_ALL_REG)'" 
      +",to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')"
      +",{session_userid},{session_userid}"
      +",1,1 FROM {session_schema}.ALL_DIC A WHERE IDC='{idc}'"
      ;
   
   //ALL_REG-ALL_DIC A (elemek + kategóriák lekérdezése)
   // the element branch is kept inside an SQL comment and is not executed
   public static final String STK_GETDICT_TREE = 
   "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,"+
   "A.{lang} AS TITLE,"+
   "'folder' AS ICON_NAME,"+
   "CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1"+
   " FROM {session_schema}.ALL_LN A WHERE A.NAME='stkdict_frm_categories')"+
   " UNION "+
   "(SELECT CAST('0top' AS VARCHAR) AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,"+
   "A.{lang} AS TITLE,"+
   "'dict' AS ICON_NAME,"+
   "to_char(A.MD,'{timeformat}') AS TAG0,"+   
   "CAST(A.IP AS VARCHAR) AS TAG1"+ 
   " FROM {session_schema}.ALL_DIC A WHERE A.IV = 1 AND A.IP=1)"+
   "/* UNION "+
   "(SELECT 'C'||CAST(A.ID_DIC AS VARCHAR) AS PID,"+
   "'E'||CAST(A.ID AS VARCHAR) AS ID,"+
   "A.{lang} AS TITLE,"+
   "'prop' AS ICON_NAME,"+
   "to_char(A.MD,'{timeformat}') AS TAG0,"+
   "CAST('' AS VARCHAR) AS TAG1"+
   " FROM {session_schema}.ALL_REG A WHERE A.IV=1"+
   " AND A.ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IP=1)"+
   ")*/"+
   " ORDER BY 1,3,2";
   
   public static final String STK_GETDICTELEM_LIST = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,'prop' AS ICONNAME,to_char(A.MD,'{timeformat}') AS TAG0"
        +",CAST(A.IP AS VARCHAR) AS TAG1 "
      +" FROM {session_schema}.ALL_REG A WHERE A.IV = 1"
     +" AND A.ID_DIC={groupid}"
     +" ORDER BY 2,1";      
   
	//ALL_DIC----------------------------------
	public static final String STK_DROP_DICT = 
			"UPDATE {session_schema}.ALL_DIC SET IV = 0,"+
			"XD = to_timestamp('{systemdate}','{timeformat}'),"+
			"ID_UD = {session_userid} "+
			"WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') "+
			"AND ID = {groupid}";
	
	public static final String STK_DROP_REGFROMDICT = 
			"UPDATE {session_schema}.ALL_REG SET IV = 0,"+
			"XD = to_timestamp('{systemdate}','{timeformat}'),"+
			"ID_UD = {session_userid} "+
			"WHERE IV = 1 AND ID_DIC = {groupid}";

  // Table: LAW_U
  public static final String LAW_SUBSWHOMC_LIST = "SELECT ID AS ID_USER,N AS LOGINNAME FROM {session_schema}.LAW_U WHERE IV = 1 AND IFORB=0 AND ID NOT IN (SELECT ID_U_WM FROM {session_schema}.LAW_S WHERE IV=1) AND ID NOT IN (SELECT ID_U_W FROM {session_schema}.LAW_S WHERE IV=1)";

  // Table: LAW_TVP
    public static final String LAW_DROP_TVPROPS = "DELETE FROM {session_schema}.LAW_TVP WHERE IV = 1 AND ID_U = {session_userid} AND L='{level}'";
    public static final String LAW_GETDATA_TABLEVIEW_PROPS = "SELECT CAST(ID AS VARCHAR) AS id,L AS level,HV AS hv,O AS order,W AS width,P2 AS p2,P3 AS p3,P4 AS p4,P5 AS p5,P1 AS p1,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.LAW_TVP WHERE IV = 1 AND ID_U ={session_userid} AND L='{level}'";
    public static final String LAW_SAVE_TVPROPS = "INSERT INTO {session_schema}.LAW_TVP (ID,L,HV,O,W,P2,P3,P4,P5,P1,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_LAW_TVP),'{level}','{hv}','{order}','{width}','{p2}','{p3}','{p4}','{p5}','{p1}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

  // Table: LAW_EMAIL
    public static final String LAW_GETDATA_EMAIL = "SELECT CAST(ID AS VARCHAR) AS id,A AS email_address,FN AS funcname,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.LAW_EMAIL WHERE IV = 1 AND ED BETWEEN to_timestamp('{systemdate} 00:00:00','{timeformat}') AND to_timestamp('{systemdate} 23:59:59','{timeformat}') AND A='{email_address}' AND FN='{funcname}'";
    public static final String LAW_NEW_EMAIL = "INSERT INTO {session_schema}.LAW_EMAIL (ID,A,FN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_LAW_EMAIL),'{email_address}','{funcname}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

  // Table: LAW_U, LAW_S, ALL_L, ALL_LN, LAW_MOD
    public static final String LOGINAUTH = "SELECT A.P AS PWD,A.ID AS ID_USER,B.N AS FULLNAME,CAST(B.SID AS VARCHAR) AS SID,A.CMT AS note FROM (SELECT * FROM {session_schema}.LAW_U WHERE N='{username}' AND IFORB <> 1 AND IV = 1) A JOIN {session_schema}.STK_P B ON A.ID_P=B.SID AND B.IV=1";
    public static final String LOGINAUTH_INSUBS = "SELECT ID_U_W FROM {session_schema}.LAW_S WHERE ID_U_WM={userid} AND IV=1";
    public static final String LOGIN_GETLANGS = "SELECT ID,NL AS LANGNAME,NI AS ICONNAME,CN AS COLNAME,TF,DF,JDF,DD,IDCN,L_ISO3166,C_ISO639 FROM {session_schema}.ALL_L WHERE IV=1 ORDER BY ID";
    public static final String LOGIN_GETLANGS_COMBO = "SELECT CN,NL AS LANGNAME,NI AS ICONNAME,ID,TF,DF,JDF,DD,IDCN,L_ISO3166,C_ISO639 FROM {session_schema}.ALL_L WHERE IV=1 ORDER BY ID";
    public static final String LOGIN_GETEVERYLANGS = "SELECT ID,NL AS LANGNAME,NI AS ICONNAME,CN AS COLNAME,TF,DF,JDF,DD,IDCN FROM {session_schema}.ALL_L ORDER BY ID";
    public static final String LOGIN_GETLANGTABLE = "SELECT NAME,{lang} FROM {session_schema}.ALL_LN WHERE IV=1 AND MODUL='{module}'";
    public static final String GETLANGTABLE = "SELECT NAME,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END FROM {session_schema}.ALL_LN WHERE IV=1";
    public static final String GETLANGCOL = "SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1";
    public static final String GETLANGCOL_FROMIDCN = "SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID FROM {session_schema}.ALL_L WHERE {colname}='{idc_langnames}' AND IV=1";
    public static final String LOGIN_GETMODULES = "SELECT A.IDC AS MODULE, A.PIC AS ICONNAME,{lang} FROM {session_schema}.LAW_MOD A,{session_schema}.ALL_LN B WHERE A.IDC = B.NAME AND A.IV = 1";

  // Table: LAW_M
    public static final String GETMENUS = "SELECT DISTINCT COALESCE(IDMENU,'0') AS IDMENU,COALESCE(IDPARENTMENU,'0') AS IDPARENTMENU,COALESCE(IDNAME,'') AS IDNAME,COALESCE(CAST(MENUORDER AS VARCHAR),'0') AS MENUORDER,COALESCE(CAST(MENUTYPE AS VARCHAR),'0') AS MENUTYPE,ACK,ACM,COALESCE(ICON,'') AS ICON,COALESCE(CAST(L AS VARCHAR),'') AS LEVEL,MENUORDER AS O FROM {session_schema}.LAW_M WHERE IV = 1 AND ID IN (SELECT ID_M FROM {session_schema}.LAW_RI WHERE IV=1 AND ID_R IN (SELECT ID_R FROM {session_schema}.LAW_UR WHERE IV=1 AND (ID_U = {session_userid} OR ID_U IN (SELECT ID_U_WM FROM {session_schema}.LAW_S WHERE ID_U_W={session_userid} AND IV=1)))) UNION SELECT COALESCE(IDMENU,'0') AS IDMENU,COALESCE(IDPARENTMENU,'0') AS IDPARENTMENU,COALESCE(IDNAME,'') AS IDNAME,COALESCE(CAST(MENUORDER AS VARCHAR),'0') AS MENUORDER,COALESCE(CAST(MENUTYPE AS VARCHAR),'0') AS MENUTYPE,ACK,ACM,COALESCE(ICON,'') AS ICON,COALESCE(CAST(L AS VARCHAR),'') AS LEVEL,MENUORDER AS O FROM {session_schema}.LAW_M WHERE (MENUTYPE='2' AND IV=1) OR (MENUTYPE='1' AND IV=1 AND (L=0 OR IDMENU IN (SELECT IDPARENTMENU FROM {session_schema}.LAW_M WHERE IV = 1 AND ID IN (SELECT ID_M FROM {session_schema}.LAW_RI WHERE IV=1 AND ID_R IN (SELECT ID_R FROM {session_schema}.LAW_UR WHERE IV= 1 AND (ID_U = {session_userid} OR ID_U IN (SELECT ID_U_WM FROM {session_schema}.LAW_S WHERE ID_U_W={session_userid} AND IV=1))))))) ORDER BY LEVEL,IDPARENTMENU,O,IDNAME";

  // JasperReport: JAS_RT
    public static final String JAS_DROP_REPORTTABLE = "UPDATE {session_schema}.JAS_RT SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    public static final String JAS_GETDATA_REPORTTABLE = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,CAST(X AS VARCHAR) AS jrxml,J AS jasperdata,CAST(C AS VARCHAR) AS iscompiled,CMT AS note,to_char(MD,'{timeformat}') AS lastmoddate FROM {session_schema}.JAS_RT WHERE IV = 1 AND N = '{name}'";
    public static final String JAS_MOD_REPORTTABLE_CXML = "UPDATE {session_schema}.JAS_RT SET J = '{jasperdata}',C = {iscompiled},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";
    public static final String JAS_MOD_REPORTTABLE = "UPDATE {session_schema}.JAS_RT SET N = '{name}',X = {jrxml},J = {jasperdata},C = {iscompiled},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    public static final String JAS_NEW_REPORTTABLE = "INSERT INTO {session_schema}.JAS_RT (ID,N,X,J,C,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_JAS_RT),'{name}',{jrxml},{jasperdata},{iscompiled},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
  
  // TERMEK/Partner/Anyagok torzsadata
  // -------------------------------------------------------
  // Partner-termek/anyag kapcsolat
        public static final String UMA_GETCLASSDATA_PARTNERMATTER_FORMATTERSID = "SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_SID AS VARCHAR) AS partnersid,CAST(A.M_SID AS VARCHAR) AS mattersid,A.NM AS name,A.SNM AS search_name, A.PCSZ AS partnermatter_code, A.SPCSZ AS search_pcsz, CAST(A.MEEGYS_ID AS VARCHAR) AS id_mennyisegiegys, to_char(A.ED,'{timeformat}') AS ed,CAST(A.ID_UE AS VARCHAR) AS ID_UE,to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_UM AS VARCHAR) AS userlastmod FROM {session_schema}.UMA_PMTR A WHERE M_SID = {mattersid} AND P_SID={partnersid}";
        public static final String UMA_GETCLASSDATA_PARTNERMATTER = "SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_SID AS VARCHAR) AS partnersid,CAST(A.M_SID AS VARCHAR) AS mattersid,A.NM AS name,A.SNM AS search_name, A.PCSZ AS partnermatter_code, A.SPCSZ AS search_pcsz, CAST(A.MEEGYS_ID AS VARCHAR) AS id_mennyisegiegys, to_char(A.ED,'{timeformat}') AS ed,CAST(A.ID_UE AS VARCHAR) AS ID_UE,to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_UM AS VARCHAR) AS userlastmod FROM {session_schema}.UMA_PMTR A WHERE ID = {id} AND P_SID={partnersid}";
        public static final String UMA_GETCLASSDATA_PARTNERMATTERFORNAME = "SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_SID AS VARCHAR) AS partnersid,CAST(A.M_SID AS VARCHAR) AS mattersid,A.NM AS name,A.SNM AS search_name, A.PCSZ AS partnermatter_code, A.SPCSZ AS search_pcsz, CAST(A.MEEGYS_ID AS VARCHAR) AS id_mennyisegiegys, to_char(A.ED,'{timeformat}') AS ed,CAST(A.ID_UE AS VARCHAR) AS ID_UE,to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_UM AS VARCHAR) AS userlastmod FROM {session_schema}.UMA_PMTR A WHERE UPPER(NM) = UPPER('{name}') AND P_SID={partnersid}";
        public static final String UMA_GETCLASSDATA_PARTNERMATTERFORNAMECSZ = "SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_SID AS VARCHAR) AS partnersid,CAST(A.M_SID AS VARCHAR) AS mattersid,A.NM AS name,A.SNM AS search_name, A.PCSZ AS partnermatter_code, A.SPCSZ AS search_pcsz, CAST(A.MEEGYS_ID AS VARCHAR) AS id_mennyisegiegys, to_char(A.ED,'{timeformat}') AS ed,CAST(A.ID_UE AS VARCHAR) AS ID_UE,to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_UM AS VARCHAR) AS userlastmod FROM {session_schema}.UMA_PMTR A WHERE (UPPER(NM) = UPPER('{name}') OR UPPER(PCSZ) = UPPER('{csz}'))  AND P_SID={partnersid}";
  // -------------------------------------------------------
  // STK_P (Stock Partner):
  //------------------------------------------------------------------------------------
  // STK_P: Partnerek (szallito/vevo) alaptablaja
        public static final String STKP_PARTNER_GETDATA_FROMFID = "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ," +
                "IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U," +
                "CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD," +
                "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P," +
                "CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey " +
                "FROM {session_schema}.STK_P WHERE IV = 1 AND CD = '{fid}'";
        public static final String STKP_PARTNER_GETDATA = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT ,A.IC,"
                + "CAST(A.SID AS VARCHAR) AS SID,to_char(A.ED,'{timeformat}') AS ED,to_char(A.MD,'{timeformat}') AS MD,to_char(A.XD,'{timeformat}') AS XD,"
                + "CAST(A.ID_U AS VARCHAR) AS ID_U,CAST(A.ID_UM AS VARCHAR) AS ID_UM,CAST(A.ID_UD AS VARCHAR) AS ID_UD,"
                + "CASE WHEN A.PS IS NULL THEN '0' WHEN A.PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(A.SID_P AS VARCHAR) AS SID_P,B.N As name_p,"
                + "CAST(A.ID_PAD AS VARCHAR) AS ID_PAD,A.CD AS stkpartner_frm_fid,A.fid AS stkpartner_frm_foreignkey "
                + "FROM {session_schema}.STK_P A LEFT OUTER JOIN {session_schema}.STK_P B ON A.SID_P=B.SID AND B.IV=1 "
                + "WHERE A.IV = 1 AND A.SID = {sid} ";

        public static final String STKP_PARTNER_GETDATA_FROMID = "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ," +
                "IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD," +
                "CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD," +
                "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P," +
                "CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey " +
                "FROM {session_schema}.STK_P WHERE ID = {id} AND SID = {sid}";
        public static final String STKP_PARTNER_GETDATA_FROMNAME = "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,CAST(SID AS VARCHAR) AS SID," +
                "to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U," +
                "CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD," +
                "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P," +
                "CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey " +
                "FROM {session_schema}.STK_P WHERE N = '{name}' AND IV=1";
        public static final String STKP_PARTNER_GETATTRVAL =   "SELECT C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, "
                +"C.ATTRIDC,CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,C.ATTRTYPE,"
                +"C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,CAST(C.IAD AS VARCHAR) AS ISADDR,CAST(C.ID_AD AS VARCHAR) AS IDADDR,"
                +"C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE ,C.langval\n"
                +"FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,"
                +"B.CMT AS ATTRNOTE, A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,\n     CAST(B.PRI AS VARCHAR) AS ATTRPRI,"
                +"A.CMT AS VALNOTE,to_char(A.MD,'{timeformat}') AS MD,to_char(A.ED,'{timeformat}') AS ED,to_char(A.XD,'{timeformat}') AS XD, CAST(A.ID_U AS VARCHAR) AS ID_U,\n     "
                +"CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD, B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP,"
                +"COALESCE(REG.{lang},'') AS langval\n      FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,"
                +"CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM \n            "
                +"FROM {session_schema}.STK_PGR_A C \n            JOIN {session_schema}.V_STK_PATTRN D ON C.ID_REG=D.ID \n            WHERE C.IV=1 /*AND C.TY<3*/ AND ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE SID_E={sid} AND IV=1)\n            "
                +") B \n            LEFT OUTER JOIN (SELECT * FROM {session_schema}.V_STK_PATTRV WHERE SID_E={sid}) A ON B.ATTRID_NUM=A.ID_A\n"
                +"            LEFT OUTER JOIN {session_schema}.ALL_REG REG ON A.IDVAL=REG.ID\n     ) C  ORDER BY 8,7,2";

        public static final String STKP_PARTNER_GETATTRVAL_CP = "SELECT C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, C.ATTRIDC,CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,C.ATTRTYPE,C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,CAST(C.IAD AS VARCHAR) AS ISADDR,CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE " +
                "FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,to_char(A.MD,'{timeformat}') AS MD,to_char(A.ED,'{timeformat}') AS ED,to_char(A.XD,'{timeformat}') AS XD, CAST(A.ID_U AS VARCHAR) AS ID_U, CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD, B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP " +
                "FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM " +
                "FROM {session_schema}.STK_PGR_A C JOIN {session_schema}.ALL_REG D ON C.ID_REG=D.ID WHERE C.TY<3 AND C.ID IN ({attrlist})) B " +
                "LEFT OUTER JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE SID_E={sid} AND ID_E={idconperson}) A ON B.ATTRID_NUM=A.ID_A) C " +
                " ORDER BY 8,7,2";

	/**
	 * SELECT-STATEMENT: <br>
	 * (1) IDATTR,(2)ATTRNAME,(3)ICON,(4)VAL,(5)ATTRIDC,(6)IDVAL,(7)ATTRTYPE,(8)ATTRPRI,(9)IDGROUP,(10)VALNOTE,
	 * (11)ISADDR,(12)IDADDR,(13)ATTRVFN,(14)ATTRVFNP,(15)MD,(16)ED,(17)XD,(18)ID_U,(19)ID_UM,(20)ID_UD,(21)IP,(22)ATTRNOTE <br>
	 * <br>
	 * PARAMS:<br>
	 * (1)attrlist,(2)id,(3)sid,(4)timeformat,(5)session_schema,(6)lang
	 */
	public static final String STKP_PARTNER_GETATTRVAL_FROMID = 
		"SELECT C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL"+ 
			", C.ATTRIDC,CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,"+
			"C.ATTRTYPE,"+
			"C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,"+
			"C.VALNOTE,"+
			"CAST(C.IAD AS VARCHAR) AS ISADDR,"+
			"CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,"+ 
			"C.IP,C.ATTRNOTE"+
		" FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, A.ID AS IDVAL"+
			",CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,"+
			"to_char(A.MD,'{timeformat}') AS MD,"+
			"to_char(A.ED,'{timeformat}') AS ED,"+
			"to_char(A.XD,'{timeformat}') AS XD,"+
			" CAST(A.ID_U AS VARCHAR) AS ID_U, CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD,"+
			" B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP FROM "+ 
			"(SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM "+ 
					" FROM {session_schema}.STK_PGR_A C JOIN {session_schema}.ALL_REG D ON C.ID_REG=D.ID WHERE C.TY<3 AND C.ID IN ({attrlist})) B LEFT OUTER JOIN "+
			"(SELECT * FROM {session_schema}.STK_PGR_AV WHERE ID_E={id} AND SID_E={sid}) A ON B.ATTRID_NUM=A.ID_A) C " + 
		" ORDER BY 8,7,2";
	
	public static final String STKP_PARTNER_GETATTRVAL_FROMATTRID = 
		"SELECT C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL"+
			", C.ATTRIDC,CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,"+
			"C.ATTRTYPE,"+
			"C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,"+
			"C.VALNOTE,"+
			"CAST(C.IAD AS VARCHAR) AS ISADDR,"+
			"CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,"+
			"C.IP,C.ATTRNOTE"+
		" FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, A.ID AS IDVAL"+
			",CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,"+
			"to_char(A.MD,'{timeformat}') AS MD,"+
			"to_char(A.ED,'{timeformat}') AS ED,"+
			"to_char(A.XD,'{timeformat}') AS XD,"+
			" CAST(A.ID_U AS VARCHAR) AS ID_U, CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD,"+
			" B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP FROM "+ 
		"(SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM "+
					"FROM {session_schema}.STK_PGR_A C JOIN {session_schema}.ALL_REG D ON C.ID_REG=D.ID WHERE C.TY<3 AND C.ID IN ({attrlist})) B LEFT OUTER JOIN "+
			"(SELECT * FROM {session_schema}.STK_PGR_AV WHERE {attridlist}) A ON B.ATTRID_NUM=A.ID_A) C " + 
		" ORDER BY 8,7,2";

	/**
	 * SELECT-STATEMENT: <br>
	 * (1)ID,(2)SID_ADDRESS,(3)IDPARTNER,(4)ADDRNAME,(5)ZIP,(6)CITY,(7)STREET,(8)COUNTRY,(9)COUNTY,(10)STATE,(11)NOTE,
	 * (12)ED,(13)MD,(14)XD,(15)ID_U,(16)ID_UM,(17)ID_UD,(18)ISCOMP,(19)ISBILL,(20)ISCARRY,(21)ISMAIL,(22)SIDPARTNER,(23)SID_AD,(24)country_code
	 * PARAMS:<br>
	 * (1)sid,(2)timeformat,(3)session_schema,(4)lang
	 */
	public static final String STKP_PARTNER_GETADDRESS = "SELECT CAST(AD.ID AS VARCHAR) AS ID,CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"+
		"CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"+
		"AD.N AS ADDRNAME,"+
		"AD.Z AS ZIP,"+
		"AD.V AS CITY,"+
		"AD.U AS STREET,"+
		"AD.O AS COUNTRY,"+
		"AD.M AS COUNTY,"+
		"AD.S AS STATE,"+
		"AD.CMT AS NOTE,"+
		"to_char(AD.ED,'{timeformat}') AS ED,"+
		"to_char(AD.MD,'{timeformat}') AS MD,"+
		"to_char(AD.XD,'{timeformat}') AS XD,"+
		"CAST(AD.ID_U AS VARCHAR) AS ID_U,"+
		"CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"+
		"CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"+
		"CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"+
		"substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code"+
		" FROM {session_schema}.STK_P_AD AD"+
		" LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O"+
		" WHERE AD.IV = 1 AND AD.SID_E = {sid}"+
		" ORDER BY 5,4";
	
	/**
	 * SELECT-STATEMENT: <br>
	 * (1)ID,(2)SID_ADDRESS,(3)IDPARTNER,(4)ADDRNAME,(5)ZIP,(6)CITY,(7)STREET,(8)COUNTRY,(9)COUNTY,(10)STATE,(11)NOTE,
	 * (12)ED,(13)MD,(14)XD,(15)ID_U,(16)ID_UM,(17)ID_UD,(18)ISCOMP,(19)ISBILL,(20)ISCARRY,(21)ISMAIL,(22)SIDPARTNER,(23)SID_AD,(24)country_code
	 * PARAMS:<br>
	 * (1)sid,(2)timeformat,(3)session_schema,(4)lang
	 */
	public static final String STKP_PARTNER_GETCOMPANYADDRESS = "SELECT CAST(AD.ID AS VARCHAR) AS ID,CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"+
		"CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"+
		"AD.N AS ADDRNAME,"+
		"AD.Z AS ZIP,"+
		"AD.V AS CITY,"+
		"AD.U AS STREET,"+
		"AD.O AS COUNTRY,"+
		"AD.M AS COUNTY,"+
		"AD.S AS STATE,"+
		"AD.CMT AS NOTE,"+
		"to_char(AD.ED,'{timeformat}') AS ED,"+
		"to_char(AD.MD,'{timeformat}') AS MD,"+
		"to_char(AD.XD,'{timeformat}') AS XD,"+
		"CAST(AD.ID_U AS VARCHAR) AS ID_U,"+
		"CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"+
		"CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"+
		"CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"+
		"substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code"+
		" FROM {session_schema}.STK_P_AD AD"+
		" LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O"+
		" WHERE AD.IV = 1 AND AD.SID_E = {sid} AND AD.TY LIKE '1___'" +
		" ORDER BY 5,4";
	
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)SID_ADDRESS,(3)IDPARTNER,(4)ADDRNAME,(5)ZIP,(6)CITY,(7)STREET,(8)COUNTRY,(9)COUNTY,(10)STATE,(11)NOTE,<br>
	 * (12)ED,(13)MD,(14)XD,(15)ID_U,(16)ID_UM,(17)ID_UD,(18)ISCOMP,(19)ISBILL,(20)ISCARRY,(21)ISMAIL,(22)SIDPARTNER,(23)SID_AD,(24)country_code<br>
	 * PARAMS:<br>
	 * (1)sid_ad,(2)timeformat,(3)lang,(4)session_schema
	 */
	public static final String STKP_PARTNER_GETADDRESS_FOR_SIDAD = "SELECT CAST(AD.ID AS VARCHAR) AS ID,CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"+
		"CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"+
		"AD.N AS ADDRNAME,"+
		"AD.Z AS ZIP,"+
		"AD.V AS CITY,"+
		"AD.U AS STREET,"+
		"AD.O AS COUNTRY,"+
		"AD.M AS COUNTY,"+
		"AD.S AS STATE,"+
		"AD.CMT AS NOTE,"+
		"to_char(AD.ED,'{timeformat}') AS ED,"+
		"to_char(AD.MD,'{timeformat}') AS MD,"+
		"to_char(AD.XD,'{timeformat}') AS XD,"+
		"CAST(AD.ID_U AS VARCHAR) AS ID_U,"+
		"CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"+
		"CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"+
		"CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"+
		"substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code"+
		" FROM {session_schema}.STK_P_AD AD"+
		" LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O"+
		" WHERE AD.IV = 1 AND AD.SID_AD = {sid_ad}"+
		" ORDER BY 5,4";
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)SID_ADDRESS,(3)IDPARTNER,(4)ADDRNAME,(5)ZIP,(6)CITY,(7)STREET,(8)COUNTRY,(9)COUNTY,(10)STATE,(11)NOTE,<br>
	 * (12)ED,(13)MD,(14)XD,(15)ID_U,(16)ID_UM,(17)ID_UD,(18)ISCOMP,(19)ISBILL,(20)ISCARRY,(21)ISMAIL,(22)SIDPARTNER,(23)SID_AD,(24)country_code<br>
	 * PARAMS:<br>
	 * (1)sid,(2)idaddress,(3)timeformat,(4)session_schema,(5)lang
	 */
	public static final String STKP_PARTNER_GETADDRESS_FROMID = "SELECT CAST(AD.ID AS VARCHAR) AS ID,CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"+
		"CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"+
		"AD.N AS ADDRNAME,"+
		"AD.Z AS ZIP,"+
		"AD.V AS CITY,"+
		"AD.U AS STREET,"+
		"AD.O AS COUNTRY,"+
		"AD.M AS COUNTY,"+
		"AD.S AS STATE,"+
		"AD.CMT AS NOTE,"+
		"to_char(AD.ED,'{timeformat}') AS ED,"+
		"to_char(AD.MD,'{timeformat}') AS MD,"+
		"to_char(AD.XD,'{timeformat}') AS XD,"+
		"CAST(AD.ID_U AS VARCHAR) AS ID_U,"+
		"CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"+
		"CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"+
		"CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"+
		"substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code"+
		" FROM {session_schema}.STK_P_AD AD"+
		" LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O "+
		" WHERE AD.SID_E = {sid} AND AD.ID = {idaddress}"+
		" ORDER BY 5,4";
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)TAG0 = SID_AD,(3)IDPARTNER,(4)ADDRNAME,(5)ZIP,(6)CITY,(7)STREET,(8)COUNTRY,(9)COUNTY,(10)STATE,(11)NOTE,<br>
	 * (12)ED,(13)MD,(14)XD,(15)ID_U,(16)ID_UM,(17)ID_UD,(18)ISCOMP,(19)ISBILL,(20)ISCARRY,(21)ISMAIL,(22)SIDPARTNER<br>
	 * PARAMS:<br>
	 * (1)sid,(2)timeformat,(3)addrtype,(4)session_schema
	 */
	public static final String STKP_PARTNER_GETADDRESS_TABLE = "SELECT CAST(ID AS VARCHAR) AS ID,CAST(SID_AD AS VARCHAR) AS TAG0,CAST(ID_P AS VARCHAR) AS IDPARTNER,"+
		"N AS ADDRNAME,Z AS ZIP,V AS CITY,U AS STREET,O AS COUNTRY,M AS COUNTY,S AS STATE,CMT AS NOTE,"+
		"to_char(ED,'{timeformat}') AS ED,"+
		"to_char(MD,'{timeformat}') AS MD,"+
		"to_char(XD,'{timeformat}') AS XD,"+
		"CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(SID_E AS VARCHAR) AS SIDPARTNER"+
		" FROM {session_schema}.STK_P_AD WHERE IV = 1 AND SID_E = {sid}"+
		" ORDER BY {addrtype} DESC,5,4";
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)TAG0 = SID_AD,(3)IDPARTNER,(4)ADDRNAME,(5)ZIP,(6)CITY,(7)STREET,(8)COUNTRY,(9)COUNTY,(10)STATE,(11)NOTE,<br>
	 * (12)ED,(13)MD,(14)XD,(15)ID_U,(16)ID_UM,(17)ID_UD,(18)ISCOMP,(19)ISBILL,(20)ISCARRY,(21)ISMAIL,(22)SIDPARTNER<br>
	 * PARAMS:<br>
	 * (1)sid,(2)timeformat,(3)addrtype,(4)address_id,(5)session_schema
	 */
	public static final String STKP_PARTNER_GETADDRESS_TABLE_AND_ID = "SELECT CAST(ID AS VARCHAR) AS ID,CAST(SID_AD AS VARCHAR) AS TAG0,CAST(ID_P AS VARCHAR) AS IDPARTNER,"+
		"N AS ADDRNAME,Z AS ZIP,V AS CITY,U AS STREET,O AS COUNTRY,M AS COUNTY,S AS STATE,CMT AS NOTE,"+
		"to_char(ED,'{timeformat}') AS ED,"+
		"to_char(MD,'{timeformat}') AS MD,"+
		"to_char(XD,'{timeformat}') AS XD,"+
		"CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(SID_E AS VARCHAR) AS SIDPARTNER"+
		" FROM {session_schema}.STK_P_AD WHERE (IV = 1 AND SID_E = {sid}) OR ID={address_id}"+
		" ORDER BY {addrtype} DESC,5,4";
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)N,(3)CMT,(4)IC,(5)SN,(6)SID,(7)ED,(8)MD,(9)XD,(10)ID_U,(11)ID_UM,(12)ID_UD,(13)ISPERSON,(14)SID_P,(15)ID_PAD<br>
	 * PARAMS:<br>
	 * (1)timeformat,(2)sid,(3)session_schema
	 */
	public static final String STKP_PARTNER_GETCONPERSON = "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,SN,CAST(SID AS VARCHAR) AS SID,"+
		"to_char(ED,'{timeformat}') AS ED,"+
		"to_char(MD,'{timeformat}') AS MD,"+
		"to_char(XD,'{timeformat}') AS XD,"+
		"CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,"+
		"CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,"+
		"CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD"+
		" FROM {session_schema}.STK_P WHERE IV = 1 AND PS=1 AND SID_P = {sid} ORDER BY 2";
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)N,(3)CMT,(4)IC,(5)SN,(6)SID,(7)ED,(8)MD,(9)XD,(10)ID_U,(11)ID_UM,(12)ID_UD,(13)ISPERSON,(14)SID_P,(15)ID_PAD<br>
	 * PARAMS:<br>
	 * (1)timeformat,(2)sid,(3)idconperson,(4)session_schema
	 */
	public static final String STKP_PARTNER_GETCONPERSON_FROMID = "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,SN,CAST(SID AS VARCHAR) AS SID,"+
		"to_char(ED,'{timeformat}') AS ED,"+
		"to_char(MD,'{timeformat}') AS MD,"+
		"to_char(XD,'{timeformat}') AS XD,"+
		"CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,"+
		"CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,"+
		"CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD"+
		" FROM {session_schema}.STK_P WHERE PS=1 AND SID_P = {sid} AND ID ={idconperson} ORDER BY 2";
		
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)IDPARTNER,(3)ADDRNAME,(4)ZIP,(5)CITY,(6)STREET,(7)COUNTRY,(8)COUNTY,(9)STATE,(10)NOTE,<br>
	 * (11)ED,(12)MD,(13)XD,(14)ID_U,(15)ID_UM,(16)ID_UD,(17)ISCOMP,(18)ISBILL,(19)ISCARRY,(20)ISMAIL,(21)SIDPARTNER<br>
	 * PARAMS:<br>
	 * (1)timeformat,(2)partnersid,(3)session_schema
	 */
	public static final String STKP_PARTNER_GETADDRESS_FORBILL = "SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_P AS VARCHAR) AS IDPARTNER,"+
		"N AS ADDRNAME,Z AS ZIP,V AS CITY,U AS STREET,O AS COUNTRY,M AS COUNTY,S AS STATE,CMT AS NOTE,"+
		"to_char(ED,'{timeformat}') AS ED,"+
		"to_char(MD,'{timeformat}') AS MD,"+
		"to_char(XD,'{timeformat}') AS XD,"+
		"CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(SID_E AS VARCHAR) AS SIDPARTNER"+
		" FROM {session_schema}.STK_P_AD WHERE IV = 1 AND SID_E = {partnersid} AND TY LIKE '_1__' ORDER BY ID";
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)N <br>
	 * PARAMS:<br>
	 * (1)session_schema
	 */
	public static final String STKP_GET_FIRM_NAME = "SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1";
	
	/**
	 * SELECT-STATEMENT: <br>
	 * (1)FULLNAME,(2)SID <br>
	 * PARAMS:<br>
	 * (1)session_schema,(2)session_userid
	 */
	public static final String STKP_GET_SESSIONUSER_NAME = "SELECT B.N AS FULLNAME,CAST(B.SID AS VARCHAR) AS SID "+
		"FROM (SELECT * FROM {session_schema}.LAW_U WHERE ID='{session_userid}' AND IV = 1) A JOIN {session_schema}.STK_P B "+
		"ON A.ID_P=B.SID AND B.IV=1";

	//******************************************************************************
	//* SAVE DATA
	//******************************************************************************
	/**
	 * INSERT-STATEMENT: <br>
	 * TABLESTRUCTURE: ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID <br>
	 * PARAMS:<br>
	 * (1)session_schema,(2)session_userid,(3)systemdate,(4)timeformat,(5)partnersid,(6)partnerid
	 */
	public static final String STK_PDATA_SAVE = "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID)"+
		" SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,"+
		"to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P"+
		" WHERE SID={partnersid} AND IV=0 AND id={partnerid}";

	/**
	 * UPDATE-STATEMENT: UPDATE company perons with additional address id <br>
	 * PARAMS:<br>
	 * (1)session_schema,(2)partnersid
	 */
	public static final String STKP_PPERSONDATA_UPDATENEWADDRESS = "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD)"+
		" WHERE IV=1 AND PS=1 AND SID_P={partnersid}";

	/**
	 * UPDATE-STATEMENT: UPDATE partners address-id<br>
	 * PARAMS:<br>
	 * (1)session_schema,(2)firmaddressid,(3)partnersid
	 */
	public static final String STKP_PPERSONDATA_NEWADDRESS = "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT MAX(ID) FROM {session_schema}.STK_P_AD WHERE ID_O = {firmaddressid} OR ID = {firmaddressid})"+
		" WHERE IV=1 AND SID={partnersid}";
	
	/**
	 * UPDATE-STATEMENT: Drop old titulus for partners <br>
	 * PARAMS:<br>
	 * (1)session_userid,(2)systemdate,(3)timeformat,(4)partnersid,(5)attrid
	 */
	public static final String STKP_PPERSONDATA_DROP_OLDTITULUS = "UPDATE STK_PGR_A_IDV SET IV=0, ID_UD={session_userid}, XD = to_timestamp('{systemdate}','{timeformat}') "+
		"WHERE ID_A={attrid} AND SID_E={partnersid} AND IV=1";
	
	/**
	 * UPDATE-STATEMENT: UPDATE attribute values for partners <br>
	 * PARAMS:<br>
	 * (1)attrvalue,(2)attrnote,(3)addressid,(4)session_userid,(5)systemdate,(6)timeformat,(7)newentityid,(8)partnersid,(9)attrvalid,(10)session_schema
	 */
	public static final String STKP_PATTRVAL_MOD = "UPDATE {session_schema}.STK_PGR_AV SET VAL = '{attrvalue}',CMT = '{attrnote}', ID_AD = {addressid},"+
		" ID_UM = {session_userid},"+
		"MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid}"+
			" AND ID_O={attrvalid}";

	/**
	 * UPDATE-STATEMENT: UPDATE attribute value for entities<br>
	 * PARAMS:<br>
	 * (1)attrvalue,(2)attrnote,(3)addressid,(4)session_userid,(5)systemdate,(6)timeformat,(7)newentityid,(8)partnersid,(9)attrvalid,(10)session_schema
	 */
	public static final String STKP_PATTRIDVAL_MOD = "UPDATE {session_schema}.STK_PGR_A_IDV SET IDVAL = {attrvalue},CMT = '{attrnote}', ID_AD = {addressid},"+
		" ID_UM = {session_userid},"+
		"MD = to_timestamp('{systemdate}','{timeformat}') "+
		"WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid}"+
			" AND ID_O={attrvalid}";
	
	/**
	 * insert new stk partner <br>
	 * PARAMS:<br>
	 * (1)session_schema,(2)stkpartner_frm_name,(3)stkpartner_frm_note,(4)stkpartner_frm_icon,(5)session_userid,
	 * (6)systemdate,(7)timeformat,(8)search_name,(9)isperson,(10)firmsid,(11)firmaddressid,(12)fid
	 */
	public static final String STK_NEWPARTNER = "INSERT INTO STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,SID_P,ID_PAD,CD)"+
		" VALUES (GEN_ID({session_schema}.S_STK_P),'{stkpartner_frm_name}',"+
		"'{stkpartner_frm_note}',"+
		"'{stkpartner_frm_icon}',"+
		"{session_userid},"+
		"{session_userid},"+
		"NULL,"+
		"to_timestamp('{systemdate}','{timeformat}'),"+
		"to_timestamp('{systemdate}','{timeformat}'),NULL,1,GEN_ID({session_schema}.S_STK_P),'{search_name}',{isperson},{firmsid},{firmaddressid},"+
				"CASE WHEN {fid} IS NOT NULL THEN '{fid}' ELSE 'GEN_ID({session_schema}.S_STK_P)' END)";
	public static final String STK_PDATA_MOD="UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid}, N='{stkpartner_frm_name}',CMT='{stkpartner_frm_note}',IC='{stkpartner_frm_icon}'"
			+", SN='{search_name}',CD={code},FID={fid}"
			+"/*, PS ={isperson}, SID_P={firmsid}, ID_PAD={firmaddressid}*/ "
			+"WHERE SID={partnersid} AND IV=1  AND id={newentityid}";
	
	public static final String STKP_PEMAIL_DROP="UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}')"
			+",MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "
			+"WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_A={emailattrid}";


	public static final String STK_PARTNER_SEARCH=
			"SELECT CAST(A.ID AS VARCHAR) AS ID,"+
			"A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,"+
			"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,"+
			"CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,"+
			"CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,"+
			"CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},"+
			"A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, "+
			"CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,"+
			"CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4 "+
			"FROM (SELECT * FROM {session_schema}.STK_P WHERE IV=1 "+
			"AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A "+
			"LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' "+
			"GROUP BY NAME,SID_E) B ON A.SID=B.SID_E  "+
			"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} ) C ON C.SID_E = A.SID "+
			"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
			"LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1";
	
	public static final String STK_PARTNER_SEARCH_TAX=
			"SELECT CAST(A.ID AS VARCHAR) AS ID,"+
					"A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,"+
					"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,"+
					"CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,"+
					"CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,"+
					"CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},"+
					"A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, "+
					"CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,"+
					"CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4  "+
					"FROM (SELECT * FROM {session_schema}.STK_P  WHERE IV = 1 "+
					"AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) "+
					"{search_condition_new})) A "+
					"LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' "+
					"GROUP BY NAME,SID_E) B ON A.SID=B.SID_E "+
					"JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 "+
					"AND ID_A={tax_attrid} "+
					"AND ('{name2}' = '' OR UPPER(VAL) LIKE UPPER('{name2}'))) C ON C.SID_E = A.SID "+
					"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
					" LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1";

	public static final String STK_PARTNER_LIST=
			"SELECT '1#{bd};{ed};'||COALESCE(CAST(A.SID AS VARCHAR),'') AS ID,COALESCE(A.N,'') AS TITLE,"+
			"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,"+
			"CASE WHEN A.IC IS NULL THEN 'empty' ELSE A.IC END AS ICONNAME,"+
			"CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,"+
			"CASE WHEN O.VAL IS NULL THEN '' ELSE O.VAL END AS umasskf_frm_vform,"+
			"CASE WHEN N.VAL IS NULL THEN '' ELSE N.VAL END AS stk_traderegister,"+
			"CASE WHEN BA.VAL IS NULL THEN '' ELSE BA.VAL END AS stk_banknumber,"+
			"CASE WHEN M.VAL IS NULL THEN '' ELSE M.VAL END AS umasskf_frm_sskf_cap_lkp,"+
			"CASE WHEN P.VAL IS NULL THEN '' ELSE P.VAL END AS stk_phone,"+
			"CASE WHEN FA.VAL IS NULL THEN '' ELSE FA.VAL END AS stk_fax,"+
			"CASE WHEN CP.VAL IS NULL THEN '' ELSE CP.VAL END AS stk_conperson,"+
			"CASE WHEN E.VAL IS NULL THEN '' ELSE E.VAL END AS stk_email,"+
			"CASE WHEN W.VAL IS NULL THEN '' ELSE W.VAL END AS stk_website,"+
			"CASE WHEN AG.VAL IS NULL THEN '' ELSE AG.VAL END AS sid_agent, "+
			"COALESCE(CAST(A.SID AS VARCHAR),'') AS stkpartner_sid,COALESCE(CAST(A.N AS VARCHAR),'') AS TAG0 /*,to_char(A.MD,'{timeformat}') AS TAG1, "+
			"CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,"+
			"CAST(A.ID AS VARCHAR) AS TAG3,to_char(A.MD,'{timeformat}') AS TAG4*/ FROM (SELECT * FROM {session_schema}.STK_P WHERE IV = 1 "+
			"AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new}) "+
			"AND PS<>1 AND SID<>1) A "+
			"LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' "+
			"GROUP BY NAME,SID_E) B ON A.SID=B.SID_E  "+
			"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid}) C ON C.SID_E = A.SID  "+
			"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={coty_attrid}) O ON O.SID_E=A.SID  "+
			"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tradenumber_attrid}) N ON N.SID_E=A.SID  "+
			"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={bank_attrid} GROUP BY 1) BA ON BA.SID_E=A.SID  "+
			"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={money_attrid} GROUP BY 1) M ON M.SID_E=A.SID  "+
			"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={email_attrid} GROUP BY 1) E ON E.SID_E=A.SID  "+
			"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={web_attrid} GROUP BY 1) W ON W.SID_E=A.SID  "+
			"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={phone_attrid} GROUP BY 1) P ON P.SID_E=A.SID   "+ 
			"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={fax_attrid} GROUP BY 1) FA ON FA.SID_E=A.SID  "+
			"LEFT JOIN (SELECT SID_P,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 AND PS=1 GROUP BY 1) CP ON CP.SID_P=A.SID  "+
			"LEFT JOIN ((SELECT SID,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 GROUP BY 1)AGP JOIN "+
			"(SELECT SID_P,MAX(SID_A) AS SID_A FROM {session_schema}.ORD_CND WHERE IV=1 GROUP BY 1) AGC ON AGC.SID_A=AGP.SID) AG ON AG.SID_P=A.SID "+
			"ORDER BY TITLE";
	
	public static final String STK_PARTNER_LIST_LIVE=
			"SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR) AS ID,COALESCE(A.N,'') AS TITLE,"+
					"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,"+
					"CASE WHEN A.IC IS NULL THEN 'empty' ELSE A.IC END AS ICONNAME,"+
					"CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,"+
					"CASE WHEN O.VAL IS NULL THEN '' ELSE O.VAL END AS umasskf_frm_vform,"+
					"CASE WHEN N.VAL IS NULL THEN '' ELSE N.VAL END AS stk_traderegister,"+
					"CASE WHEN BA.VAL IS NULL THEN '' ELSE BA.VAL END AS stk_banknumber,"+
					"CASE WHEN M.VAL IS NULL THEN '' ELSE M.VAL END AS umasskf_frm_sskf_cap_lkp,"+
					"CASE WHEN P.VAL IS NULL THEN '' ELSE P.VAL END AS stk_phone,"+
					"CASE WHEN FA.VAL IS NULL THEN '' ELSE FA.VAL END AS stk_fax,"+
					"CASE WHEN CP.VAL IS NULL THEN '' ELSE CP.VAL END AS stk_conperson,"+
					"CASE WHEN E.VAL IS NULL THEN '' ELSE E.VAL END AS stk_email,"+
					"CASE WHEN W.VAL IS NULL THEN '' ELSE W.VAL END AS stk_website,"+
					"CASE WHEN AG.VAL IS NULL THEN '' ELSE AG.VAL END AS sid_agent, "+
					"COALESCE(CAST(A.SID AS VARCHAR),'') AS stkpartner_sid,COALESCE(CAST(A.N AS VARCHAR),'') AS TAG0 /*,to_char(A.MD,'{timeformat}') AS TAG1, "+
					"CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,"+
					"CAST(A.ID AS VARCHAR) AS TAG3,to_char(A.MD,'{timeformat}') AS TAG4*/ FROM (SELECT * FROM {session_schema}.STK_P WHERE IV = 1 "+
					"AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new}) "+
					"AND PS<>1 AND SID<>1) A "+
					"LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' "+
					"GROUP BY NAME,SID_E) B ON A.SID=B.SID_E  "+
					"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid}) C ON C.SID_E = A.SID  "+
					"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={coty_attrid}) O ON O.SID_E=A.SID  "+
					"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tradenumber_attrid}) N ON N.SID_E=A.SID  "+
					"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={bank_attrid} GROUP BY 1) BA ON BA.SID_E=A.SID  "+
					"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={money_attrid} GROUP BY 1) M ON M.SID_E=A.SID  "+
					"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={email_attrid} GROUP BY 1) E ON E.SID_E=A.SID  "+
					"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={web_attrid} GROUP BY 1) W ON W.SID_E=A.SID  "+
					"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={phone_attrid} GROUP BY 1) P ON P.SID_E=A.SID   "+ 
					"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={fax_attrid} GROUP BY 1) FA ON FA.SID_E=A.SID  "+
					"LEFT JOIN (SELECT SID_P,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 AND PS=1 GROUP BY 1) CP ON CP.SID_P=A.SID  "+
					"LEFT JOIN ((SELECT SID,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 GROUP BY 1)AGP JOIN "+
					"(SELECT SID_P,MAX(SID_A) AS SID_A FROM {session_schema}.ORD_CND WHERE IV=1 GROUP BY 1) AGC ON AGC.SID_A=AGP.SID) AG ON AG.SID_P=A.SID "+
					"ORDER BY TITLE";


	public static final String STK_PARTNER_ARCHIVE_LIST=
			"SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,"+
			"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,"+
			"CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME "+
			"FROM (SELECT * FROM {session_schema}.STK_P WHERE IV = 0 "+
			"AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new}) "+
			"AND PS<>1 AND SID<>1) A "+
			"LEFT JOIN (SELECT MAX(ID),NAME,SID_E,ID_P FROM {session_schema}.v_stk_addr_la WHERE TY LIKE '1___' "+
			"GROUP BY NAME,SID_E,ID_P) B ON A.SID=B.SID_E AND A.ID=B.ID_P "+
			"ORDER BY TITLE";


	public static final String STK_MATTER_SEARCH=
			"SELECT CAST(STK_M.ID AS VARCHAR) AS ID,"+
			"STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, "+
			"ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,"+
			"STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,"+
			"CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,"+
			"CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,"+
			"COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  "+
			"FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID "+
			"WHERE STK_M.IV = 1 AND "+
			"(((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') "+
			"AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new})";


	public static final String STK_MATTERORDER_SEARCH=
			"SELECT CAST(STK_M.ID AS VARCHAR) AS ID,"+
			"STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE,COALESCE(OI.NETO,0) AS orderitem_netto_order, "+
			"ALL_REG.{lang} AS stkmatter_mfrm_me,CASE WHEN RL.ID IS NOT NULL THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS prcprl_frm_name,"+
			"STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,"+
			"CASE WHEN OI.NETO IS NOT NULL OR OI.NETO<>0 THEN 'phonered' WHEN RL.ID IS NOT NULL THEN 'pricerule20' ELSE STK_M.IC END AS ICONNAME,"+
			"STK_M.SID AS stkmatter_sid,"+
			"CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,"+
			"CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,"+
			
			"COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  "+
			"FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID "+
			"LEFT JOIN (SELECT COALESCE(SUM(NETO),0) AS NETO,SID_M FROM {session_schema}.v_orderitem WHERE oh_sid_p={otherid} AND oh_orderdate>=to_timestamp('{begindate}','{dateformat}') GROUP BY SID_M) OI ON OI.SID_M=STK_M.SID "+
			"LEFT JOIN (SELECT MAX(ID) AS ID, SID_M,SID_P FROM {session_schema}.PRC_RL "+
			
			"WHERE SID_P={otherid} AND NOW()>ED AND (XD IS NULL OR NOW()<XD) "+
			"GROUP BY SID_M,SID_P) RL ON RL.SID_M=STK_M.SID "+
			"WHERE STK_M.IV = 1 AND "+
			"(((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') "+
			"AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) "+
			"ORDER BY orderitem_netto_order desc,prcprl_frm_name,TITLE";
	
	
	public static final String STK_MATTERGONGY_SEARCH_POSTFIX=" AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)";
	public static final String STK_MATTERRECIPE_SEARCH_POSTFIX=" AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPE)";
	public static final String STK_MATTERHSZ_SEARCH_POSTFIX=" AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_HSZ) AND STK_M.SID NOT IN (SELECT SID_M FROM {session_schema}.LAB_HSZ WHERE IV=1)";
	public static final String STK_MATTERRECIPECOMP_SEARCH_POSTFIX=" AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPECOMP) AND STK_M.SID NOT IN (SELECT SID_MC FROM {session_schema}.LAB_RI WHERE IV=1 AND ID_R={otherid})";

	
	public static final String STK_MATTERGONGY_SEARCH=
			"SELECT CAST(STK_M.ID AS VARCHAR) AS ID,"+
			"STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, "+
			"ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,"+
			"STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,"+
			"CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,"+
			"CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,"+
			"COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  "+
			"FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID "+
			"WHERE STK_M.IV = 1 AND "+
			
			"(((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') "+
			"AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) "+
			
			"AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)";

public static final String STK_MATTERRECIPE_SEARCH = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPE)";

public static final String STK_MATTERHSZ_SEARCH = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_HSZ) AND STK_M.SID NOT IN (SELECT SID_M FROM {session_schema}.LAB_HSZ WHERE IV=1)";

public static final String STK_MATTERRECIPECOMP_SEARCH = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPECOMP) AND STK_M.SID NOT IN (SELECT SID_MC FROM {session_schema}.LAB_RI WHERE IV=1 AND ID_R={otherid})";

public static final String STK_MATTERKISZ_SEARCH_POSTFIX = " AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)";

public static final String STK_MATTERKISZ_SEARCH = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)";

public static final String STK_MATTERPRICERULENOTINFUTURE_SEARCH = "SELECT CAST(M.SID AS VARCHAR) AS ID,CAST(M.SID AS VARCHAR) AS TAG0,RL.CMT AS TAG1,'RULE' AS TAG2,COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS TAG3,COALESCE(CAST(RL.ID_QL_REG AS VARCHAR),'NULL') AS TAG4,COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'NULL') AS TAG5, M.IC AS ICONNAME,M.N AS TITLE,M.CD AS orditem_frm_at_sid_csz_lkp,ROUND(RL.PR,2) AS multielem_frm_price,COALESCE(REG.{lang},'') AS mb_frm_quality,COALESCE(PCK.N,'') AS mb_frm_name_pack_m FROM {session_schema}.{table_name} RL JOIN {session_schema}.STK_M M ON M.SID=RL.SID_M AND M.IV=1 LEFT JOIN {session_schema}.ALL_REG REG ON Rl.ID_QL_REG=REG.ID LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=RL.SID_PCK AND PCK.IV=1 WHERE M.IV=1 AND RL.SID_P={partner_sid} AND RL.ED<to_timestamp('{systemdate}','{timeformat}') AND  RL.XD IS NULL AND ((UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(M.CD) LIKE UPPER('{name2}'))) ORDER BY M.N";

public static final String STK_PARTNERMATTERNOTVALID_LIST = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))) AND SID IN (SELECT M_SID FROM {session_schema}.UMA_PMTR WHERE ELL_ID IS NULL)";

public static final String STK_MATTERKISZ_SEARCHC = "SELECT A.ID,A.TITLE,CAST(A.TAG0 AS VARCHAR) AS TAG0,B.ID AS connectid FROM(SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,STK_M.SID AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)) A LEFT JOIN (SELECT * FROM {session_schema}.UMA_PMTR WHERE M_SID<>0 AND P_SID={partnersid})B ON A.TAG0=B.M_SID ORDER BY 2";

public static final String STK_MATTERKISZGONGY_SEARCH_POSTFIX = " AND (STK_M.SID IN (SELECT DISTINCT SID FROM {session_schema}.V_MGR_KSZ UNION SELECT DISTINCT SID FROM {session_schema}.V_MGR_GGY))";

public static final String STK_MATTER_LIST = "SELECT '1#{bd};{ed};'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE, ME.{lang} AS stkmatter_mfrm_me,TAX.{lang} AS stkmatter_mfrm_tax,VTSZ.{lang} AS stkmatter_mfrm_vtsz,A.IC AS ICONNAME,"
	+" CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup,"
	+" CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype,"
	+" CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un,"
	+" CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname,"
	+" CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup,"
	+"  A.CMT AS STKPARTNER_FRM_NOTE_HDR,CAST(A.SID AS VARCHAR) AS stkmatter_sid, CAST(A.N AS VARCHAR) AS TAG0"
	+"  FROM (SELECT * FROM {session_schema}.STK_M"
	+"         WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))      {search_condition_new})) A"
	+"  LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID"
	+"  LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID"
	+"  LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID"
	+"    LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID"
	+"    LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID"
	+"  LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
	+"             FROM {session_schema}.STK_MGR_A_IDV AV"
	+"             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
	+"             WHERE AV.IV=1 AND AV.ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID"
	+"   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID"
	+"   LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
	+"             FROM {session_schema}.STK_MGR_A_IDV AV"
	+"             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
	+"             WHERE AV.IV=1 AND AV.ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID";

	public static final String STK_MATTER_LIST_PMATTER = "SELECT '1#{bd};{ed};'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE, ME.{lang} AS stkmatter_mfrm_me,TAX.{lang} AS stkmatter_mfrm_tax,VTSZ.{lang} AS stkmatter_mfrm_vtsz,A.IC AS ICONNAME,"
		+" CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup,"
		+" CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype,"
		+" CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un,"
		+" CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname,"
		+" CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup,"
		+"  A.CMT AS STKPARTNER_FRM_NOTE_HDR,CAST(A.SID AS VARCHAR) AS stkmatter_sid, CAST(A.N AS VARCHAR) AS TAG0 , PMTR.NM AS orderitem_id_pmatter, PMTR.PCSZ AS orderitem_pmatter_code, P.N AS stk_suppliername"
		+" FROM (SELECT * FROM {session_schema}.STK_M"
		+"         WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))      {search_condition_new})) A"
		+"  LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID"
		+"  LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID"
		+"  LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID"
		+"    LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID"
		+"    LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID"
		+"  LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
		+"             FROM {session_schema}.STK_MGR_A_IDV AV"
		+"             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
		+"             WHERE AV.IV=1 AND AV.ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID"
		+"   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID"
		+"   LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
		+"             FROM {session_schema}.STK_MGR_A_IDV AV"
		+"             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
		+"             WHERE AV.IV=1 AND AV.ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID"
		 +" LEFT JOIN {session_schema}.UMA_PMTR PMTR ON A.SID=PMTR.M_SID"
		 + "  LEFT JOIN {session_schema}.v_stk_partner_lst P ON P.SID=PMTR.P_SID ";

	public static final String STK_MATTER_LIST_LIVE = "SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE, ME.{lang} AS stkmatter_mfrm_me,TAX.{lang} AS stkmatter_mfrm_tax,VTSZ.{lang} AS stkmatter_mfrm_vtsz,A.IC AS ICONNAME,"
		+ "CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup,"
		+ "CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype,"
		+ "CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un,"
		+ "CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname,"
		+ "CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup,"
		+ " A.CMT AS STKPARTNER_FRM_NOTE_HDR,CAST(A.SID AS VARCHAR) AS stkmatter_sid,CAST(A.N AS VARCHAR) AS TAG0"
		+ " FROM (SELECT * FROM {session_schema}.STK_M"
		+ "  WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new})) A"
		+ " LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID"
		+ " LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID"
		+ " LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID"
		+ "   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID"
		+ "   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID"
		+ "  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID"
		+ "   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID"
		+ "   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID"
		+ " ORDER BY A.N";

  // name of the matter with the given SID
  public static final String STK_GETMATTERNAME_FORSID = 
      "SELECT N FROM {session_schema}.v_stk_matter_lst WHERE SID={matter_sid}";
            
  /* STKP_GET_PARTNERS_CUST 
  valid partners that are members of group 2 */
  public static final String STKP_GET_PARTNERS_CUST=
      "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,CAST(A.SID AS VARCHAR) AS SID "+
      "FROM {session_schema}.STK_P A "+ 
      "WHERE A.IV=1 AND A.SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G=2) "+
      "ORDER BY 2";

    /* STK_PARTNERMATTER_SEARCH
  partner matters of one partner matching the name or the search name */
  public static final String STK_PARTNERMATTER_SEARCH = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS stksearch_pmatter_catnumber,A.MEEGYS AS umapmtr_frm_pmtr_meegys_id_lkp,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2,CAST(B.ID AS VARCHAR) AS TAG3 "+
    "FROM (SELECT C.*, D.{lang} AS MEEGYS FROM {session_schema}.UMA_PMTR C LEFT JOIN {session_schema}.ALL_REG D ON C.MEEGYS_ID=D.ID WHERE (UPPER(C.NM) LIKE UPPER('{name}') OR UPPER(C.SNM) LIKE UPPER('{search_name}') AND C.P_SID={otherid})) A LEFT JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1) B ON A.M_SID = B.SID "+
    "WHERE A.P_SID={otherid}  "+
    "ORDER BY 2";
  
  public static final String STK_PARTNERMATTER_SEARCHEQ = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS stksearch_pmatter_catnumber,A.MEEGYS AS umapmtr_frm_pmtr_meegys_id_lkp,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 "+
    "FROM (SELECT C.*, D.{lang} AS MEEGYS FROM {session_schema}.UMA_PMTR C LEFT JOIN {session_schema}.ALL_REG D ON C.MEEGYS_ID=D.ID WHERE (UPPER(C.NM) = UPPER('{name}')) AND C.P_SID={otherid}) A LEFT JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1) B ON A.M_SID = B.SID "+
    "WHERE A.P_SID={otherid}  "+
    "ORDER BY 2";
  
  /* STK_PARTNERMATTERGONGY_SEARCH
  partner matters linked to matters in V_MGR_GGY, plus the unlinked ones */
  public static final String STK_PARTNERMATTERGONGY_SEARCH = 
    "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 "+
    "FROM (SELECT * FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)) B ON A.M_SID = B.SID) "+
    "UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 "+ 
    "FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') AND A.P_SID = {otherid} AND M_SID=0) "+
    "ORDER BY 2";
  
    /* STK_PARTNERMATTERKISZ_SEARCH
  partner matters linked to matters in V_MGR_KSZ, plus the unlinked ones */
  public static final String STK_PARTNERMATTERKISZ_SEARCH = 
    "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 "+
    "FROM (SELECT * FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)) "+ 
    " B ON A.M_SID = B.SID) "+
    "UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 "+ 
    "FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') AND A.P_SID = {otherid} AND M_SID=0) "+
    "ORDER BY 2";
  
    public static final String STK_PARTNERMATTERKISZ_SEARCHC = 
    "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 "+
    "FROM (SELECT * FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)) "+ 
    " B ON A.M_SID = B.SID) "+
    "UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 "+ 
    "FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') AND A.P_SID = {otherid} AND M_SID=0) "+
    "ORDER BY 2";
    
  public static final String STK_PARTNERMATTERBYP_LIST  = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.IC AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename,B.N AS stkmatter_frm_name,B.MESTR AS stkmatter_mename, C.N AS stkpartner_frm_name,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1 "+
    "FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE P_SID={otherid}) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A JOIN (SELECT F.*,G.{lang} AS MESTR FROM (SELECT ID,SID,N,IC,ME FROM {session_schema}.STK_M WHERE IV=1) F LEFT JOIN {session_schema}.ALL_REG G ON F.ME=G.ID) B ON A.M_SID = B.SID JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID={otherid}) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID "+
    "ORDER BY 2";
  
  
  public static final String STK_PARTNERMATTERBYM_LIST  = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.IC AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename, C.N AS stkpartner_frm_name,B.N AS stkmatter_frm_name,B.MESTR AS stkmatter_mename,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1 "+
    "FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE M_SID={otherid}) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A JOIN (SELECT F.*,G.{lang} AS MESTR FROM (SELECT ID,SID,N,IC,ME FROM {session_schema}.STK_M WHERE IV=1 AND SID={otherid}) F LEFT JOIN {session_schema}.ALL_REG G ON F.ME=G.ID) B ON A.M_SID = B.SID JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID "+
    "ORDER BY 2";

  public static final String STK_PARTNERMATTERNOTCONNECT_LIST = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename,C.N AS stkpartner_frm_name,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0 "+
    "FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE M_SID=0) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID "+
    "ORDER BY 2";
    
  public static final String STK_PARTNERMATTER_LIST = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename,C.N AS stkpartner_frm_name,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0 "+
    "FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID "+
    "ORDER BY 2";

  /* STK_ADDRESS_SEARCH
  addresses of one partner matching the name in any of their parts */
  public static final String STK_ADDRESS_SEARCH = 
      "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||': '||Z||' '||V||' '||U AS TITLE,'address' AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2,CAST(A.ID_P AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 "+  
      "FROM {session_schema}.STK_P_AD A JOIN (SELECT SID,MD FROM {session_schema}.STK_P WHERE SID={otherid} AND IV=1) B ON A.SID_E=B.SID "+
      "WHERE A.IV = 1 AND (UPPER(A.N) LIKE UPPER('{name}') OR UPPER(Z) LIKE UPPER('{name}') OR UPPER(V) LIKE UPPER('{name}') OR UPPER(U) LIKE UPPER('{name}')) AND SID_E={otherid}";
    
    public static final String STK_ADDRESS_SID_SEARCH = 
      "SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.SID_AD AS VARCHAR) AS SID,A.N||': '||Z||' '||V||' '||U AS TITLE,'address' AS ICONNAME,"+
      "CASE WHEN TY LIKE '1___' THEN '{stkpartner_frm_addr1000}, ' ELSE '' END||CASE WHEN TY LIKE '_1__' THEN '{stkpartner_frm_addr0100}, ' ELSE '' END||CASE WHEN TY LIKE '__1_' THEN '{stkpartner_frm_addr0010}, ' ELSE '' END||CASE WHEN TY LIKE '___1' THEN '{stkpartner_frm_addr0001}, ' ELSE '' END  AS stkadress_frm_type_hdr,"+
      "CAST(A.SID_AD AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2,CAST(A.ID_P AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 "+  
      "FROM {session_schema}.STK_P_AD A JOIN (SELECT SID,MD FROM {session_schema}.STK_P WHERE SID={otherid} AND IV=1) B ON A.SID_E=B.SID "+
      "WHERE A.IV = 1 AND (UPPER(A.N) LIKE UPPER('{name}') OR UPPER(Z) LIKE UPPER('{name}') OR UPPER(V) LIKE UPPER('{name}') OR UPPER(U) LIKE UPPER('{name}')) AND SID_E={otherid}";
	  
	/* STK_PHONE_SEARCH
  phone numbers of one partner matching the name */
  public static final String STK_PHONE_SEARCH = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID, A.VAL AS TITLE,CAST('phone16' AS VARCHAR) AS ICONNAME, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2, CAST(B.ID AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 "+
    "FROM (SELECT *  FROM {session_schema}.STK_PGR_AV A WHERE IV=1AND UPPER(VAL) LIKE UPPER('{name}') AND SID_E={otherid} AND ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_PHONEPROP'))) A  JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1";
    
  /* STK_FAX_SEARCH
  fax numbers of one partner matching the name */
  public static final String STK_FAX_SEARCH = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID, A.VAL AS TITLE,CAST('fax16' AS VARCHAR) AS ICONNAME, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2, CAST(B.ID AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 "+
    "FROM (SELECT *  FROM {session_schema}.STK_PGR_AV A WHERE IV=1AND UPPER(VAL) LIKE UPPER('{name}') AND SID_E={otherid} AND ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_FAXPROP'))) A  JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1";

  /* STK_MATTER_LIST_ARCHIVE 
  archived matters (IV = 0) matching the name and code filters, with their attribute values */
  public static final String STK_MATTER_LIST_ARCHIVE = 
      "SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE, "+
          "ME.{lang} AS stkmatter_mfrm_me,TAX.{lang} AS stkmatter_mfrm_tax,VTSZ.{lang} AS stkmatter_mfrm_vtsz,A.IC AS ICONNAME,"+
          "CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup,"+
          "CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype,"+
          "CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un,"+
          "CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname,"+
          "CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup, A.CMT AS STKPARTNER_FRM_NOTE_HDR,"+
          "CAST(A.SID AS VARCHAR) AS stkmatter_sid,CAST(A.N AS VARCHAR) AS TAG0 "+
      "FROM (SELECT * FROM {session_schema}.v_stk_matter_lst STK_M  WHERE STK_M.IV = 0 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new})) A "+
      "LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID "+
      "LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID "+
      "LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID   " + 
      

      "LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID   " +
      "LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID  " +
      "LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID   " + 
      "LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID   " + 
      "LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID "+
      "ORDER BY A.N";
  
  public static final String STK_MATTER_LIST_FOR_ATTR = 
      "SELECT '11;{groupid}#{bd};{ed};' ||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,M.IC AS ICONNAME," +
      "A_R.{lang} AS stkpartnertable_frm_attrname,AV.VAL AS msg_value_hdr, G_R.{lang} AS TAG0,M.N AS TAG1, '' AS TAG2, '' AS TAG3, '' AS TAG4 "+
      "FROM (SELECT * FROM  {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={groupid} AND IV=1)) M JOIN ((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) "+
          "UNION (SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV ON  AV.SID_E=M.SID AND AV.IV=1 " +
      "JOIN {session_schema}.STK_MGR_A A ON  A.ID=AV.ID_A AND A.IV=1 " +
      "JOIN  {session_schema}.STK_MGR G ON A.ID_G=G.ID AND G.IV=1 " +
      "JOIN       {session_schema}.ALL_REG  A_R ON A_R.ID=A.ID_REG " +
      "JOIN {session_schema}.ALL_REG  G_R ON G_R.ID=G.ID_REG "+
      "WHERE ID_G={groupid} {attr_cond} ORDER BY TITLE,stkpartnertable_frm_attrname,msg_value_hdr";

    //GET SPLECIFIC DATA AND INFOS

    public final static String STK_EMAILID_SEARCH="SELECT CAST(A.ID AS VARCHAR) AS ID, "+
                                                "A.VAL AS TITLE,"+
                                                "CAST('email' AS VARCHAR) AS ICONNAME, "+
                                                "A.CMT AS msg_note_hdr,"+
                                                "CAST(A.ID AS VARCHAR) AS TAG0,"+
                                                "to_char(A.MD,'{timeformat}') AS TAG1, "+
                                                "'1' AS TAG2, "+
                                                "CAST(B.ID AS VARCHAR) AS TAG3,"+
                                                "to_char(B.MD,'{timeformat}') AS TAG4 "+
                                                "FROM (SELECT * FROM {session_schema}.STK_PGR_AV A WHERE A.IV=1 AND UPPER(VAL) LIKE UPPER('{name}') AND A.SID_E={otherid} AND A.ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_EMAILPROP'))) A "+
                                                "JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1";

     public final static String STK_EMAIL_SEARCH="SELECT A.VAL AS ID, "+
                                                "A.VAL AS TITLE,"+
                                                "CAST('email' AS VARCHAR) AS ICONNAME, "+
                                                "A.CMT AS msg_note_hdr,"+
                                                "CAST(A.ID AS VARCHAR) AS TAG0,"+
                                                "to_char(A.MD,'{timeformat}') AS TAG1, "+
                                                "'1' AS TAG2, "+
                                                "CAST(B.ID AS VARCHAR) AS TAG3,"+
                                                "to_char(B.MD,'{timeformat}') AS TAG4 "+
                                                "FROM (SELECT * "+
                                                "  FROM {session_schema}.STK_PGR_AV A WHERE IV=1 AND UPPER(VAL) LIKE UPPER('{name}') AND SID_E={otherid} AND ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_EMAILPROP'))) A "+
                                                " JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1";




    public static final String STK_ENTITYGROUP_LIST_C="SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.CMT AS msg_note_hdr,A.ICON AS ICONNAME,to_char(A.ED,'{timeformat}') AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(A.ID_U AS VARCHAR) AS TAG2,CAST(A.ID_UM AS VARCHAR) AS TAG3,CAST(A.IP AS VARCHAR) AS TAG4,CAST(A.ID_REG AS VARCHAR) AS TAG5,B.IDC AS TAG6 "+
                                                      "FROM {session_schema}.{entitygroup_table} A "+
                                                      "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "+
                                                      "WHERE A.IV=1 "+
                                                      "ORDER BY 2,1";


    public static final String STK_ENTITYATTR_LIST_C="SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.CMT AS msg_note_hdr,A.ICON AS ICONNAME,"+
                                                     "to_char(A.ED,'{timeformat}') AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(A.ID_U AS VARCHAR) AS TAG2,CAST(A.ID_UM AS VARCHAR) AS TAG3,"+
                                                     "CAST(A.IP AS VARCHAR) AS TAG4,CAST(A.ID_REG AS VARCHAR) AS TAG5,B.IDC AS TAG6,"+
                                                     "CAST(A.TY AS VARCHAR) AS TAG7,CAST(A.PRI AS VARCHAR) AS TAG8,A.V_FN AS TAG9,A.V_FN_P AS TAG10,"+
                                                     "CASE WHEN A.TN IS NULL THEN '' ELSE A.TN END AS TAG12 {tag11} "+
                                                "FROM {session_schema}.{entityprop_table} A "+
                                                "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "+
                                                "WHERE A.IV=1 AND A.IC=0 AND A.ID_G={groupid} {typecondition} {isaddr_cond} "+
                                                "ORDER BY 2,1";

   public static final String STK_GROUP_GETENTITYATTRVAL="SELECT {entityname}  AS ENTITY_NAME, "+
                                                    "B.CMT AS ENTITY_NOTE, "+
                                                    "B.IC AS ENTITY_ICON,"+
                                                    "to_char(B.ED,'{timeformat}') AS ENTITY_ED,"+
                                                    "to_char(B.MD,'{timeformat}') AS ENTITY_MD,"+
                                                    "CAST(B.ID_U AS VARCHAR) AS ENTITY_ID_U,"+
                                                    "CAST(B.ID_UM AS VARCHAR) AS ENTITY_ID_UM,"+
                                                    "CAST(A.ID AS VARCHAR) AS ID,"+
                                                    "A.VAL AS VAL,"+
                                                    "CAST(B.ID AS VARCHAR) AS ENTITY_ID,"+
                                                    "CAST(A.SID_E AS VARCHAR) AS ENTITY_SID,"+
                                                    "A.CMT,"+
                                                    "to_char(A.ED,'{timeformat}') AS ED,"+
                                                    "to_char(A.MD,'{timeformat}') AS MD,"+
                                                    "CAST(A.ID_U AS VARCHAR) AS ID_U,"+
                                                    "CAST(A.ID_UM AS VARCHAR) AS ID_UM {isaddress} "+
                                                     "FROM ((SELECT ID,"+
                                                            "VAL,"+
                                                            "ID_E,"+
                                                            "ID_A,"+
                                                            "CMT,"+
                                                            "SID_E,"+
                                                            "ID_U,"+
                                                            "ID_UM,"+
                                                            "ED,"+
                                                            "MD "+
                                                            "{idaddress} "+
                                                            "FROM {session_schema}.{entitypropval_table} WHERE IV=1 AND ID_A={propid}) "+
                                                            "UNION "+
                                                            "(SELECT CAST(-1 AS BIGINT) AS ID,"+
                                                            "CAST('' AS VARCHAR) AS VAL,"+
                                                            "AA.ID AS ID_A,"+
                                                            "CAST(-1 AS BIGINT) AS ID_E,"+
                                                            "CAST('' AS VARCHAR) AS CMT,"+
                                                            "AB.SID_E AS SID_E,"+
                                                            "AA.ID_U AS ID_U,"+
                                                            "AA.ID_UM AS ID_UM,"+
                                                            "AA.ED AS ED,"+
                                                            "AA.MD AS MD "+
                                                            "{idaddress_attr} "+
                                                            "FROM (SELECT * FROM {session_schema}.{entityprop_table} WHERE IV=1 AND ID={propid}) AA "+
                                                            "JOIN (SELECT * FROM {session_schema}.{groupitemtable} WHERE IV=1 AND ID_G={groupid} "+
                                                                            " AND SID_E NOT IN (SELECT SID_E FROM {session_schema}.{entitypropval_table} WHERE IV=1 AND ID_A={propid})) AB ON AA.ID_G=AB.ID_G))  A "+
                                                   "JOIN {workplace_query1}(SELECT * FROM {session_schema}.{entityview} WHERE SID IN (SELECT SID_E FROM {session_schema}.{groupitemtable} WHERE ID_G = {groupid}){workplace_query2}{isemptyquery})  B "+
                                                   "ON A.SID_E = B.SID "+
                                                   " ORDER BY 1";


    public static final String STK_GROUP_GETENTITYATTRIDVAL="";


    public static final String STKP_GROUPPARTNER_GETDATA="SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,"+
                                                         "to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,"+
                                                         "CAST(ID_UD AS VARCHAR) AS ID_UD,CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,"+
                                                         "CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD "+
                                                         "FROM {session_schema}.STK_P WHERE IV = 1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID = {groupid})";

    public static final String STK_PARTNER_HTMLTABLE="SELECT CAST(SID AS VARCHAR) AS SID,N FROM {session_schema}.STK_P WHERE IV=1 AND (SID_P IS NULL OR SID_P=0)  AND SID<>1 ORDER BY 2";

    public static final String STK_PARTNERADDR_HTMLTABLE="SELECT CAST(A.SID_E AS VARCHAR) AS SID,CASE WHEN A.NAME IS NULL THEN '' ELSE A.NAME END || CASE WHEN A.M IS NULL THEN '' ELSE ', '||A.M END||"+
                                                         "' ( ' || CASE WHEN A.TY='0000' THEN '{stkpartner_frm_addr0000},' "+
                                                                      "WHEN A.TY='0001' THEN '{stkpartner_frm_addr0001},' "+
                                                                      "WHEN A.TY='0010' THEN '{stkpartner_frm_addr0010},' "+
                                                                      "WHEN A.TY ='0011' THEN '{stkpartner_frm_addr0011}' "+
                                                                      " WHEN A.TY ='0100' THEN '{stkpartner_frm_addr0100}' "+
                                                                      " WHEN A.TY ='0101' THEN '{stkpartner_frm_addr0101}' "+
                                                                      " WHEN A.TY ='0110' THEN '{stkpartner_frm_addr0110}' "+
                                                                      " WHEN A.TY ='0111' THEN '{stkpartner_frm_addr0111}' "+
                                                                      " WHEN A.TY ='1000' THEN '{stkpartner_frm_addr1000}' "+
                                                                      " WHEN A.TY ='1001' THEN '{stkpartner_frm_addr1001}' "+
                                                                      " WHEN A.TY ='1010' THEN '{stkpartner_frm_addr1010}' "+
                                                                      " WHEN A.TY ='1011' THEN '{stkpartner_frm_addr1011}' "+
                                                                      " WHEN A.TY ='1100' THEN '{stkpartner_frm_addr1100}' "+
                                                                      " WHEN A.TY ='1101' THEN '{stkpartner_frm_addr1101}' "+
                                                                      " WHEN A.TY ='1110' THEN '{stkpartner_frm_addr1110}' "+
                                                                      " WHEN A.TY ='1111' THEN '{stkpartner_frm_addr1111}'"+
                                                                      " ELSE '' END||' )' AS NAME FROM {session_schema}.V_STK_ADDR A WHERE A.SID_E<>1 AND A.SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1) ORDER BY 1";
    public static final String STK_PARTNERADDR_TABLE="SELECT CAST(A.ID AS VARCHAR) AS ID,CASE WHEN A.NAME IS NULL THEN '' ELSE A.NAME END || CASE WHEN A.M IS NULL THEN '' ELSE ', '||A.M END AS TITLE,"+
                                                     " CASE WHEN A.TY='0000' THEN '{stkpartner_frm_addr0000},' "+
                                                                      "WHEN A.TY='0001' THEN '{stkpartner_frm_addr0001},' "+
                                                                      "WHEN A.TY='0010' THEN '{stkpartner_frm_addr0010},' "+
                                                                      "WHEN A.TY ='0011' THEN '{stkpartner_frm_addr0011}' "+
                                                                      " WHEN A.TY ='0100' THEN '{stkpartner_frm_addr0100}' "+
                                                                      " WHEN A.TY ='0101' THEN '{stkpartner_frm_addr0101}' "+
                                                                      " WHEN A.TY ='0110' THEN '{stkpartner_frm_addr0110}' "+
                                                                      " WHEN A.TY ='0111' THEN '{stkpartner_frm_addr0111}' "+
                                                                      " WHEN A.TY ='1000' THEN '{stkpartner_frm_addr1000}' "+
                                                                      " WHEN A.TY ='1001' THEN '{stkpartner_frm_addr1001}' "+
                                                                      " WHEN A.TY ='1010' THEN '{stkpartner_frm_addr1010}' "+
                                                                      " WHEN A.TY ='1011' THEN '{stkpartner_frm_addr1011}' "+
                                                                      " WHEN A.TY ='1100' THEN '{stkpartner_frm_addr1100}' "+
                                                                      " WHEN A.TY ='1101' THEN '{stkpartner_frm_addr1101}' "+
                                                                      " WHEN A.TY ='1110' THEN '{stkpartner_frm_addr1110}' "+
                                                                      " WHEN A.TY ='1111' THEN '{stkpartner_frm_addr1111}'"+
                                                                      " ELSE '' END AS stostore_frm_type_hdr "+
                                                       "FROM {session_schema}.V_STK_ADDR A WHERE A.SID_E={partner_sid} AND A.SID_E  IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1) ORDER BY 1";

    public static final String STK_PARTNERADDR_SID="SELECT CAST(A.SID_AD AS VARCHAR) AS SID_ad FROM {session_schema}.STK_P_AD A WHERE A.ID={id}";

    public static final String STK_PARTNERPERSON_HTMLTABLE="SELECT CAST(A.SID_P AS VARCHAR) AS SID,A.N || CASE WHEN A.CMT IS NOT NULL AND TRIM(A.CMT)<>'' THEN ' - ' ||TRIM(A.CMT) ELSE '' END || CASE WHEN A.ID_PAD IS NOT NULL THEN B.ADDRSTR ELSE '' END AS NAME "+
                                                            "FROM (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P IS NOT NULL AND SID_P<>0) "+
                                                            " A LEFT JOIN (SELECT  ID,' ( ' || CASE  WHEN Z = '' THEN '' ELSE Z || ' ' END || V || ' ' || U ||' )' AS ADDRSTR "+
                                                            "FROM {session_schema}.STK_P_AD) B "+
                                                            " ON A.ID_PAD=B.ID "+
                                                            " WHERE A.SID_P<>1 AND A.SID_P IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID<>1) ORDER BY 1";

    public static final String STK_PARTNERATTR_HTMLTABLE="SELECT CASE WHEN P.SID_P IS NOT NULL AND  P.SID_P>0 THEN CAST(P.SID_P AS VARCHAR) ELSE CAST(P.SID AS VARCHAR) END AS SID,A.{lang} AS ATTRNAME,AV.VAL ||CASE WHEN P.SID_P IS NOT NULL AND  P.SID_P>0 THEN ' (  ' ||P.N||' )' ELSE '' END  ||CASE WHEN B.ADDRSTR IS NOT NULL THEN  B.ADDRSTR ELSE '' END AS NAME "+
                                                         "FROM {session_schema}.v_stk_pattrv  AV "+
                                                         "JOIN (SELECT AA.ID AS ID, BB.{lang} "+
                                                         "FROM {session_schema}.STK_PGR_A AA "+
                                                         "JOIN {session_schema}.v_stk_pattrn BB "+
                                                         "ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC=0) A "+
                                                         "ON A.ID=AV.ID_A "+
                                                         "LEFT JOIN (SELECT  ID,' ( ' || CASE  WHEN Z = '' THEN '' ELSE Z || ' ' END || V || ' ' || U ||' )' AS ADDRSTR FROM {session_schema}.STK_P_AD) B "+
                                                         "ON AV.ID_AD=B.ID "+
                                                         "JOIN (SELECT SID,SID_P,N FROM {session_schema}.STK_P WHERE IV=1 AND SID<>1) P ON AV.SID_E=P.SID "+
                                                         "ORDER BY 1,2";

    public static final String STK_PARTNERADDR_FOR_BILL= "SELECT  COALESCE(Z,'') AS bill_zip,COALESCE(V,'') AS bill_city, "+
                                                              "COALESCE(U,'') AS bill_street FROM {session_schema}.STK_P_AD  WHERE IV=1 AND SID_E={sid} AND TY LIKE '1___'";
	
    public static final String STK_GET_MAIN_PARTNERADDRESS="SELECT id,ty,name FROM {session_schema}.v_stk_addr WHERE sid_e = {sid} AND ty IN (SELECT MAX(ty)FROM {session_schema}.v_stk_addr WHERE sid_e={sid})";

    public static final String STO_STOCK_PRSID  ="SELECT CAST(A.ATTR_ID AS VARCHAR)||';'||CAST(A.PR_SID AS VARCHAR) AS key, A.VAL AS val "+
                                                  "FROM "+
                                                  "{session_schema}.STO_PR_ATTR A "+
                                                  "WHERE A.PR_SID IN (SELECT PR_SID FROM "+
                                                                "{session_schema}.STO_ST WHERE SID_M = {matter_sid})";



    public static final String UMA_GET_SSBF_KIEGY_LIST="SELECT CAST(A.ID AS VARCHAR) AS ID,\n"+
                                                        "to_char(A.D_K,'{dateformat}') AS TITLE,\n"+
                                                        "B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS stkpartnertable_frm_name,\n"+

                                                        "to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,\n"+
                                                        "to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f,\n"+
                                                        "A.HV AS umassbf_frm_ssbf_hv,\n"+
                                                        "CAST(A.S_BR-A.KIEO AS VARCHAR) AS umassbf_frm_fizosszeg,\n"+
                                                        "A.P_ID_SZ AS umassbf_frm_ssbf_szs_lkp,\n"+
                                                        "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umassbf_frm_belsosorszam,\n"+
                                                        "CAST(A.S_BR AS VARCHAR) AS umassbf_frm_ssbf_s_br,\n"+
                                                        "CAST(A.KIEO AS VARCHAR) AS umassbf_frm_ssbf_kieo,\n"+
                                                        "CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umassbf_frm_ssbf_kied,\n"+
                                                        "A.FIZMOD AS umassbf_frm_ssbf_vp_f_id,\n"+
                                                        "A.HNT AS msg_note_hdr "+
                                                        "FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD \n"+
                                                        "      FROM (SELECT * FROM {session_schema}.UMA_SSBF       WHERE  ID_SZ<>0 AND C3 NOT IN (7) AND ({curid}=-1 OR PZ_ID={curid}) AND D_F BETWEEN to_timestamp('{begindate}','{timeformat}')       AND  to_timestamp('{enddate}','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA \n"+
                                                        " JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID \n"+
                                                        " LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A \n"+
                                                        "JOIN {session_schema}.v_stk_partner_lst B ON A.KP_SID = B.SID \n"+
                                                        "LEFT JOIN {session_schema}.STK_P_AD C ON A.KP_A_ID=C.ID ORDER BY 3,2,7";


     public static final String UMA_GET_SSBF_KIEGY_LIST_NUM="SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS TITLE,A.HV AS umassbf_frm_ssbf_hv,"+
                                                                                  "A.S_BR-A.KIEO AS umassbf_frm_fizosszeg,A.CB AS umassbf_frm_ssbf_pz_id,A.FIZMOD AS umassbf_frm_ssbf_vp_f_id,A.P_ID_SZ AS umassbf_frm_ssbf_szs_lkp,"+
                                                                                  "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umassbf_frm_belsosorszam,"+
                                                                                  "A.S_BR AS umassbf_frm_ssbf_s_br,A.KIEO AS umassbf_frm_ssbf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umassbf_frm_ssbf_kied,"+
                                                                                  "A.HNT AS msg_note_hdr "+
                                                                                  "FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD      FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE  ID_SZ<>0 AND C3 NOT IN (7) AND D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA      JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID      LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A "+
                                                                                  "JOIN {session_schema}.v_stk_partner_lst B ON A.KP_SID = B.SID "+
                                                                                  "LEFT JOIN {session_schema}.STK_P_AD C ON A.KP_A_ID=C.ID ORDER BY 3,2,8";


    public static final String UMA_GET_SSBF_ISKIEGY_LIST="SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )'AS TITLE,A.HV AS umassbf_frm_ssbf_hv,"+
                                                        "A.P_ID_SZ AS umassbf_frm_ssbf_szs_lkp,A.FIZMOD AS umassbf_frm_ssbf_vp_f_id,"+
                                                        "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umassbf_frm_belsosorszam,"+
                                                        "A.S_BR AS umassbf_frm_ssbf_s_br,A.KIEO AS umassbf_frm_ssbf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umassbf_frm_ssbf_kied,"+

                                                        "A.HNT AS msg_note_hdr "+
                                                        "FROM (SELECT AA.*,CC.SC,BB.{lang} AS fizmod       FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 AND C3 NOT IN (7) AND ({curid}=-1 OR PZ_ID={curid}) AND D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((KIEO>=S_BR AND S_BR>=0) OR (KIEO<=S_BR AND S_BR<0))) AA      JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID      LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A "+
                                                        "JOIN {session_schema}.v_stk_partner_lst B ON A.KP_SID = B.SID "+
                                                        "LEFT JOIN {session_schema}.STK_P_AD C ON A.KP_A_ID=C.ID ORDER BY 3,2,5";


    public static final String UMA_SSB_SET_KIEGY="UPDATE {session_schema}.UMA_SSBF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},"+
                                                "KIED=to_timestamp('{kiegydate}','{timeformat}'),D_P=to_timestamp('{kiegydate}','{timeformat}'),KIEO={kiegyosszeg} WHERE ID={id}";

    public static final String UMA_SSB_REVOKE_KIEGY="UPDATE {session_schema}.UMA_SSBF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},"+
                                                "KIED=NULL,D_P=NULL,KIEO=0 WHERE ID={id}";

//SSK modul Sql text
public static final String UMA_GET_SSKF_KIEGY_LIST="SELECT CAST(A.ID AS VARCHAR) AS ID,\n"
            +"to_char(A.D_K,'{dateformat}') AS TITLE,\n"
            +"B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS stkpartnertable_frm_name,\n"
            +"to_char(A.D_T,'{dateformat}') AS umaskbf_frm_sskf_d_t,\n"
            +"to_char(A.D_F,'{dateformat}') AS umaskbf_frm_sskf_d_f,\n"
            +"A.HV AS umasskf_frm_sskf_hv,\n"
            +"CAST(A.S_BR-A.KIEO AS VARCHAR) AS umasskf_frm_fizosszeg,\n"
            +"CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,\n"
            +"CAST(A.S_BR AS VARCHAR) AS umasskf_frm_sskf_s_br,\n"
            +"PZ.PZNAME AS umasskf_frm_sskf_pz_id,\n"
            +"CAST(A.KIEO AS VARCHAR) AS umasskf_frm_sskf_kieo,\n"
            +"CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,\n"
            +"A.FIZMOD AS umasskf_frm_sskf_vp_f_id,\n"
            +"A.HNT AS msg_note_hdr \n"
            +"FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD \n"
            +"      FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND ({curid}=-1  OR PZ_ID={curid}) AND D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR)) AND C4=0) AA \n"
            +"     JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID \n"
            +"     LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A \n"
            +"JOIN (SELECT BB.N,BB.SID FROM {session_schema}.v_stk_partner_lst BB) B ON A.VP_SID = B.SID \n"
            +"LEFT JOIN {session_schema}.STK_P_AD C ON C.ID=A.VP_A_ID \n"
            +"JOIN (SELECT {lang} AS PZNAME,ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID ORDER BY 3,A.D_F,A.EV,A.SC,A.ID_SZ"; 

public static final String UMA_GET_SSKF_KIEGY_LIST_NUM="SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )'  AS TITLE,A.HV AS umasskf_frm_sskf_hv,A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,A.CB AS umasskf_frm_sskf_pz_id,A.FIZMOD AS umasskf_frm_sskf_vp_f_id,CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,A.S_BR AS umasskf_frm_sskf_s_br,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,COALESCE(A.T5,'') AS msg_details_title,A.HNT AS msg_note_hdr FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID ORDER BY 3,A.D_F";

public static final String UMA_GET_SSKF_KIEGY_LIST_NUM_SUBVENTION="SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )'  AS TITLE,A.HV AS umasskf_frm_sskf_hv,A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,A.CB AS umasskf_frm_sskf_pz_id,A.FIZMOD AS umasskf_frm_sskf_vp_f_id,CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,A.S_BR AS umasskf_frm_sskf_s_br,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,SUB.ERTEK AS uma_subvention_val,COALESCE(A.T5,'') AS msg_details_title,A.HNT AS msg_note_hdr "
                                                + "FROM (SELECT AA.ID AS ID_SSKF,AA.*,CC.SC,BB.{lang} AS FIZMOD FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID "
                                                + "LEFT JOIN {session_schema}.UMA_SUB_I SUB ON SUB.ID_SSKF=A.ID_SSKF "
                                                + "LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID ORDER BY 3,A.D_F";

public static final String UMA_GET_SSKF_ISKIEGY_LIST="SELECT CAST(A.ID AS VARCHAR) AS ID,\n"
                            +"to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f\n"
                            +",B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS TITLE,\n"
                            +"A.HV AS umasskf_frm_sskf_hv,\n"
                            +"A.FIZMOD AS umasskf_frm_sskf_vp_f_id,\n"
                            +"CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,\n"
                            +"A.S_BR AS umasskf_frm_sskf_s_br,\n"
                            +"PZ.PZNAME AS umasskf_frm_sskf_pz_id,\n"
                            +"A.KIEO AS umasskf_frm_sskf_kieo,\n"
                            +"CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,\n"
                            +"V.ptype AS uma_ssk_kiegy_paymenttype,\n"
                            +"A.T1 AS uma_ssk_kiegy_checknr,\n"
                            +"to_char(A.D1,'YYYY.MM.DD') AS uma_ssk_kiegy_checkexp,\n"
                            +"to_char(A.D2,'YYYY.MM.DD') AS uma_ssk_kiegy_checkpaiddate,\n"
                            +"A.HNT AS msg_note_hdr,A.NPCMT AS nonpublicnote_doc\n"
                            +" FROM (SELECT AA.*,CC.SC,BB.{lang} AS fizmod \n"
                            +"      FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND ({curid}=-1 OR PZ_ID={curid}) AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((KIEO>=S_BR AND S_BR>=0) OR (KIEO<=S_BR AND S_BR<0))  AND (C4=0 OR (C4<>0 AND D2 IS NOT NULL))) AA       JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID \n"
                            +"      LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A \n"
                            +"JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID \n"
                            +"LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID \n"
                            +"JOIN (SELECT {lang} AS PZNAME,ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID \n"
                            +"LEFT JOIN (SELECT ID,HUN AS ptype FROM public.ALL_REG WHERE ID_DIC=51) V ON A.C4=V.ID ORDER BY 3,A.D_F,A.EV,A.SC,A.ID_SZ";

public static final String UMA_GET_SSKF_FOLYKIEGY_LIST="SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f," +
                            "B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS TITLE,A.HV AS umasskf_frm_sskf_hv,A.FIZMOD AS umasskf_frm_sskf_vp_f_id," +
                            "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,A.S_BR AS umasskf_frm_sskf_s_br," +
                            "PZ.PZNAME AS umasskf_frm_sskf_pz_id,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied," +
                            "V.ptype AS uma_ssk_kiegy_paymenttype," +
                            "A.T1 AS uma_ssk_kiegy_checknr,to_char(A.D1,'{dateformat}') AS uma_ssk_kiegy_checkexp," +
                            "A.HNT AS msg_note_hdr,A.NPCMT AS nonpublicnote_doc " +
                            "FROM (SELECT AA.*,CC.SC,BB.{lang} AS fizmod FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((KIEO>=S_BR AND S_BR>=0) OR (KIEO<=S_BR AND S_BR<0)) AND (C4<>0 AND D2 IS NULL)) AA " +
                            "JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID " +
                            "LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A " +
                            "JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID " +
                            "LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID " +
                            "JOIN (SELECT {lang} AS PZNAME,ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID  " +
                            "LEFT JOIN (SELECT ID,{lang} AS ptype FROM {session_schema}.ALL_REG WHERE ID_DIC=51) V ON A.C4=V.ID ORDER BY 3,A.D_F";

public static final String UMA_SSK_SET_KIEGY="UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=to_timestamp('{kiegydate}','{timeformat}'),D_P=to_timestamp('{kiegydate}','{timeformat}'),KIEO={kiegyosszeg},T5=T5||' '||'{kiegydate}'||': '||CAST(ROUND({kiegyosszeg}-COALESCE(KIEO,0),0) AS VARCHAR)||', ' WHERE ID={id}";
public static final String UMA_SSK_REVOKE_KIEGY="UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=NULL,D_P=NULL,KIEO=0,C4=0,D1=NULL,D2=NULL,T1=NULL WHERE ID={id}";
public static final String UMA_SSK_REVOKE_KIEGY_CHECK="UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=NULL,D_P=NULL,KIEO=0,C4=0,D1=NULL,D2=NULL,T1=NULL,NPCMT='{np_cmt}' WHERE ID={id}";
public static final String UMA_PARTNER_OUTSTAND="SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,A.CB AS umasskf_frm_sskf_pz_id,A.FIZMOD AS umasskf_frm_sskf_vp_f_id,A.S_BR AS umasskf_frm_sskf_s_br,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,A.HV AS umasskf_frm_sskf_hv FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR)) AND VP_SID={partner_sid}) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A  ORDER BY A.D_F";
public static final String UMA_PARTNER_DEBT="SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,A.CB AS umasskf_frm_sskf_pz_id,A.FIZMOD AS umasskf_frm_sskf_vp_f_id,A.S_BR AS umasskf_frm_sskf_s_br,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,A.HV AS umasskf_frm_sskf_hv FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR)) AND VP_SID={partner_sid}) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A  ORDER BY A.D_F";
public static final String UMA_SSK_SET_KIEGY_CHECK="UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=to_timestamp('{kiegydate}','{timeformat}'),D_P=to_timestamp('{kiegydate}','{timeformat}'),KIEO={kiegyosszeg},C4={c4},D1=to_timestamp('{d1}','{timeformat}'),D2=to_timestamp('{d2}','{timeformat}'),T1='{t1}',NPCMT=NPCMT||' {np_cmt}' WHERE ID={id}";
public static final String UMA_SSK_SET_KIEGY_PAYCHECK="UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},D2=to_timestamp('{d2}','{timeformat}'),NPCMT='{np_cmt}' WHERE ID={id}";

//partner Sql text
public static final String STK_PARTNER_GETDATA="SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}";
public static final String STK_PARTNERBANK_GETDATA="SELECT CAST(ID AS VARCHAR) AS ID,N,CAST(SID AS VARCHAR) AS SID,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE ID_G IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_BANK_GROUP')))";
public static final String STK_USER_SEARCH="SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,A.CMT AS STKPARTNER_FRM_NOTE_HDR,'user' AS ICONNAME,B.N AS LAWUSER_FRM_PERSONNAME,CAST(B.SID AS VARCHAR) AS TAG0 ,to_char(A.MD,'{timeformat}') AS TAG1 FROM {session_schema}.LAW_U A JOIN {session_schema}.STK_P B ON A.ID_P=B.SID WHERE A.IV = 1 AND A.IFORB = 0 AND B.IV = 1 AND UPPER(A.N) LIKE UPPER('{name}') ORDER BY 2";
    public static final String STK_GETPARTNER_TREE="" +
        "(SELECT CAST('0' AS VARCHAR) AS PID, CAST(SID AS VARCHAR) AS ID,N AS TITLE,IC AS ICON_NAME,N AS TOOL_TIP, to_char(MD,'{timeformat}') AS TAG0,CAST(ID AS VARCHAR) AS TAG1, 'partner' AS TAG2,0 AS PRI FROM {session_schema}.STK_P WHERE IV=1 AND SID={partnersid}) UNION " +
        "(SELECT CAST({partnersid} AS VARCHAR) AS PID, 'B0' AS ID,{lang} AS TITLE,'addressfolder' AS ICON_NAME,{lang} AS TOOL_TIP, 'B0' AS TAG0,'B0' AS TAG1,'folderaddress' AS TAG2,ID AS PRI FROM {session_schema}.ALL_LN WHERE NAME='stk_address' AND {partnersid} IN (SELECT SID FROM {session_schema}.STK_P WHERE SID = {partnersid} AND IV=1)) UNION " +
        "(SELECT 'B0' AS PID, 'C'||CAST(ID AS VARCHAR) AS ID,N||': '||Z||' '||V||' '||U AS TITLE,'address' AS ICON_NAME,N AS TOOL_TIP, CAST(SID_E AS VARCHAR) AS TAG0,CAST(ID AS VARCHAR) AS TAG1, 'address' AS TAG2, ID AS PRI FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid}) " +
        " UNION (SELECT 'C'||CAST(A.ID AS VARCHAR) AS PID, 'D'||CAST(A.ID AS VARCHAR) AS ID, B.{lang} AS TITLE,'addresstype' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST(ID AS VARCHAR) AS TAG0,CAST(1 AS VARCHAR) AS TAG1,'typeaddress' AS TAG2,A.ID AS PRI " +
	    "FROM (SELECT ID FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid}) A,(SELECT {lang} FROM {session_schema}.ALL_LN WHERE NAME='stkadress_frm_type_hdr') B) " +
	    "UNION (SELECT 'D'||CAST(A.ID AS VARCHAR) AS PID, 'E1'||CAST(A.ID AS VARCHAR) AS ID, B.{lang} AS TITLE,'company' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST(ID AS VARCHAR) AS TAG0,CAST(1 AS VARCHAR) AS TAG1, 'typeaddrcomp' AS TAG2,A.ID AS PRI " +
	    "FROM (SELECT ID FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid} AND TY LIKE '1___') A,(SELECT {lang} FROM {session_schema}.ALL_LN WHERE NAME='stkadress_frm_company_hdr') B) " +
	    "UNION (SELECT 'D'||CAST(A.ID AS VARCHAR) AS PID, 'E2'||CAST(A.ID AS VARCHAR) AS ID, B.{lang} AS TITLE,'bill' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST(ID AS VARCHAR) AS TAG0,CAST(1 AS VARCHAR) AS TAG1,'typeaddrbill' AS TAG2, A.ID AS PRI " +
	    "FROM (SELECT ID FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid} AND TY LIKE '_1__') A,(SELECT {lang} FROM {session_schema}.ALL_LN WHERE NAME='stkadress_frm_bill_hdr') B) " +
	    "UNION (SELECT 'D'||CAST(A.ID AS VARCHAR) AS PID, 'E3'||CAST(A.ID AS VARCHAR) AS ID, B.{lang} AS TITLE,'carry' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST(ID AS VARCHAR) AS TAG0,CAST(1 AS VARCHAR) AS TAG1,'typeaddrcarry' AS TAG2, A.ID AS PRI " +
	    "FROM (SELECT ID FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid} AND TY LIKE '__1_') A,(SELECT {lang} FROM {session_schema}.ALL_LN WHERE NAME='stkadress_frm_carry_hdr') B) " +
	"UNION (SELECT 'D'||CAST(A.ID AS VARCHAR) AS PID, 'E4'||CAST(A.ID AS VARCHAR) AS ID, B.{lang} AS TITLE,'mail' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST(ID AS VARCHAR) AS TAG0,CAST(1 AS VARCHAR) AS TAG1,'typeaddrmail' AS TAG2, A.ID AS PRI " +
	    "FROM (SELECT ID FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid} AND TY LIKE '___1') A,(SELECT {lang} FROM {session_schema}.ALL_LN WHERE NAME='stkadress_frm_mail_hdr') B) " +
	    "UNION (SELECT 'C'||CAST(A.ID AS VARCHAR) AS PID, 'K'||CAST(B.ID AS VARCHAR)||'C'||CAST(A.ID AS VARCHAR) AS ID, B.NAME AS TITLE,B.ICON AS ICON_NAME,B.NAME AS TOOL_TIP, " +
	    "CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||B.V_FN_P AS TAG1,B.IDC AS TAG2, B.PRI AS PRI FROM (SELECT ID FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid}) A,(SELECT D.ID,D.ICON,D.PRI,C.{lang} AS NAME,C.IDC AS IDC,D.TY AS TY,D.V_FN AS V_FN,D.V_FN_P AS V_FN_P FROM {session_schema}.ALL_REG C,{session_schema}.STK_PGR_A D WHERE C.ID=D.ID_REG AND D.IV=1 AND  D.IAD=1 AND D.ID_G IN " +
	    "(SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E={partnersid})) B) " +
	    "UNION (SELECT 'K'||CAST(A.ID_A AS VARCHAR)||'C'||CAST(A.ID_AD AS VARCHAR) AS PID, 'P'||CAST(A.ID AS VARCHAR) AS ID,A.VAL AS TITLE,'prop' AS ICON_NAME,A.VAL AS TOOL_TIP, " +
	    "CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||B.V_FN_P AS TAG1,'prop' AS TAG2,0 AS PRI FROM {session_schema}.STK_PGR_AV A,{session_schema}.STK_PGR_A B WHERE A.ID_A=B.ID AND B.IAD=1 AND A.ID_AD <> -1 AND A.SID_E={partnersid} AND A.IV=1 AND B.IV=1) " +
	    "UNION (SELECT 'K'||CAST(A.ID_A AS VARCHAR)||'C'||CAST(A.ID_AD AS VARCHAR) AS PID, 'R'||CAST(A.ID AS VARCHAR) AS ID,C.N AS TITLE,'prop' AS ICON_NAME,C.N AS TOOL_TIP, " +
	    "CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||CAST(A.SID_E AS VARCHAR) AS TAG1,'prop' AS TAG2,0 AS PRI FROM {session_schema}.STK_PGR_A_IDV A,{session_schema}.STK_PGR_A B,{session_schema}.STK_P C " +
	    "WHERE A.ID_A=B.ID AND A.IDVAL=C.ID AND B.IAD=1 AND A.ID_AD <> -1 AND A.SID_E={partnersid} AND A.IV=1 AND B.IV=1 AND B.TY=3 AND B.TN='STK_P') " +
	    "UNION (SELECT CAST(B.SID AS VARCHAR) AS PID, 'K'||CAST(A.ID AS VARCHAR) AS ID, A.NAME AS TITLE,A.ICON AS ICON_NAME,A.NAME AS TOOL_TIP, " +
	    "CAST(A.TY AS VARCHAR) AS TAG0,A.V_FN||';'||A.V_FN_P AS TAG1,A.IDC AS TAG2, A.PRI AS PRI FROM (SELECT SID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=1) B," +
	    "(SELECT D.ID,D.ICON,D.PRI,C.{lang} AS NAME,D.TY AS TY,c.IDC AS IDC,D.V_FN AS V_FN,D.V_FN_P AS V_FN_P FROM {session_schema}.ALL_REG C,{session_schema}.STK_PGR_A D WHERE C.ID=D.ID_REG AND D.IC=0 AND D.IV=1 AND D.ID_G IN " +
	    "(SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE SID_E={partnersid} AND IV=1)) A)" +
	    " UNION (SELECT 'K'||CAST(A.ID_A AS VARCHAR) AS PID, 'P'||CAST(A.ID AS VARCHAR) AS ID,A.VAL AS TITLE,'prop' AS ICON_NAME,A.VAL AS TOOL_TIP, " +
	    "CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||B.V_FN_P AS TAG1,'prop' AS TAG2,0 AS PRI FROM {session_schema}.STK_PGR_AV A,{session_schema}.STK_PGR_A B WHERE A.ID_A=B.ID AND A.ID_AD=-1 AND  A.SID_E={partnersid} AND A.IV=1 AND B.IV=1) " +
	    "UNION (SELECT 'K'||CAST(A.ID_A AS VARCHAR) AS PID, 'R'||CAST(A.ID AS VARCHAR) AS ID,C.N AS TITLE,'prop' AS ICON_NAME,C.N AS TOOL_TIP, " +
	    "CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||CAST(A.SID_E AS VARCHAR) AS TAG1,'prop' AS TAG2,0 AS PRI FROM {session_schema}.STK_PGR_A_IDV A,{session_schema}.STK_PGR_A B,{session_schema}.STK_P C " +
	    "WHERE A.ID_A=B.ID AND A.IDVAL=C.ID AND A.ID_AD=-1 AND A.SID_E={partnersid} AND A.IV=1 AND B.IV=1 AND C.IV=1 AND B.TY=3 AND B.TN='STK_P')  ORDER BY 1,2,9" +
	    "";
    

    public static final String STK_PARTNER_FORGROUPID="" +
    		"SELECT CAST(SID AS VARCHAR) AS ID,N,CAST(SID AS VARCHAR) AS SID FROM {session_schema}.STK_P WHERE IV = 1 AND SID IN " +
    		"(SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE ID_G={group_id} AND IV=1) ORDER BY N" +
    		"";
    public static final String STK_PARTNERGROUP_LIST="" +
	"SELECT CAST(C.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,CMT AS stkpartner_frm_note_hdr,A.ICON AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 " +
		"FROM {session_schema}.STK_PGR A,{session_schema}.ALL_REG B,( SELECT ID,ID_G FROM {session_schema}.STK_PGR_I WHERE  IV=1 AND SID_E={sid}) C WHERE A.ID_REG=B.ID AND A.IV=1 AND A.ID=C.ID_G AND A.IP<>2" +
	    "";
    public static final String STK_POTHERGROUP_LIST="" +
        "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.CMT  AS stkpartner_frm_note_hdr,a.ICON AS ICONNAME,to_char(A.MD,'{timeformat}') AS TAG0 " +
		"FROM {session_schema}.STK_PGR A, {session_schema}.ALL_REG B WHERE A.ID_REG=B.ID AND A.IV=1 AND A.IP<>2 AND A.ID NOT IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E={sid})" +
	    "";     
    
    public static final String STK_PARTNER_GETDATA_FROMID="" +
        "SELECT ID,N AS NAME,CMT,IC,to_char(MD,'{timeformat}'),SID,CAST(ID AS VARCHAR) AS STRID FROM {session_schema}.STK_P WHERE ID = {id} AND SID={sid}" +
	    "";    
// STK_ADDRESS ********************************************************************
    public static final String STK_ADDRESS_GETDATA="" +
		"SELECT ID,ID_P,N,Z,V,U,O,M,S,MD,TY,SID_E,CMT FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {id}" +
	    ""; 
    public static final String STK_ADDRESS_GETDATA_CONCAT="" +
	    "SELECT CASE WHEN Z IS NULL THEN '' ELSE Z||' ' END ||CASE WHEN V IS NULL THEN '' ELSE V||' ' END||CASE WHEN  U IS NULL THEN '' ELSE U END address " +
	    "FROM {session_schema}.STK_P_AD WHERE ID = {address_id}" +
	 	"";    
    public static final String STK_PATTACHGROUP=""+
    "INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_PGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})"+
    "";
    public static final String STK_PDEATTACHGROUP=""+
    "UPDATE {session_schema}.STK_PGR_I SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND ID = {id} AND SID_E = {sid}" +
	"";
    public static final String STK_PATTACHDEFGROUP=""+
    "INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "+
    		"SELECT nextval('{session_schema}.S_STK_PGR_I'),ID AS ID_G,{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{sid} FROM {session_schema}.STK_PGR WHERE IV=1 AND IP=2"+
    		"";
    public static final String STK_PDEATTACHATTRVAL=""+
    "UPDATE {session_schema}.STK_PGR_AV SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND SID_E = {sid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_PGR_A WHERE IV=1 AND ID_G = {groupid} AND TY<3)"+
	"";
    public static final String STK_PDEATTACHATTRIDVAL=""+
        "UPDATE {session_schema}.STK_PGR_A_IDV SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND SID_E = {sid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_PGR_A WHERE ID_G = {groupid} AND TY=3)"+
	    "";
    public static final String STK_PDATA_DROP=""+
        "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}"+
        "";
    public static final String STK_PDATA_DROP_RESET=""+
        "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=NULL ,ID_UD=NULL, IV=1 WHERE SID={partnersid} AND IV=0 AND id={partnerid}"+
        "";
// ATTRIBUTES
    public static final String STK_PARTNERPROP_P_ID=""+
	"SELECT VAL,CMT FROM {session_schema}.STK_PGR_AV WHERE ID_E={partner_id} AND ID_A={attr_id}" +
	"";
    public static final String STK_PARTNERPROP_P_SID=""+
    "SELECT VAL,CMT FROM {session_schema}.STK_PGR_AV WHERE SID_E={partner_sid} AND ID={propid}" +
    "";
    public static final String STK_PARTNERPROP_P_SID_ATTRID=""+
        "SELECT VAL,CMT FROM {session_schema}.v_stk_pattrv WHERE SID_E={partner_sid} AND ID_A={propid} AND IV=1" +
        "";
    public static final String STK_PARTNERPROP_U_ID=""+
	"SELECT VAL,CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={attr_id} AND SID_E IN (SELECT ID_P FROM {session_schema}.LAW_U WHERE ID={user_id})" +
	"";
// ADDRESS     
    public static final String STK_PADDRESS_SAVE=""+
	"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) "+
	"SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,"+
	"{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}" +
	"";
    public static final String STK_PADDRESS_DROP=""+
    "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}" +
    "";    
    public static final String STK_PADDRESS_MOD=""+
	"UPDATE {session_schema}.STK_P_AD SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},N = '{stkadress_frm_name}',Z = '{stkadress_frm_zip}',V = '{stkadress_frm_varos}',U = '{stkadress_frm_utca}',"+
	"O = '{stkadress_frm_orszag}',M = '{stkadress_frm_megye}',S = '{stkadress_frm_state}',TY = '{stkadress_frm_type}',"+
	"CMT='{stkadress_frm_note}' WHERE ID_P={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={addressid}" +
	"";
    public static final String STK_PADDRESS_NEW=""+
    "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) VALUES "+
    "(GEN_ID({session_schema}.S_STK_P_AD),{newentityid},'{stkadress_frm_name}','{stkadress_frm_zip}','{stkadress_frm_varos}','{stkadress_frm_utca}',"+
    "'{stkadress_frm_orszag}','{stkadress_frm_megye}','{stkadress_frm_state}',NULL,to_timestamp('{systemdate}','{timeformat}'),{session_userid},"+
    "{session_userid},NULL,1,'{stkadress_frm_type}',to_timestamp('{systemdate}','{timeformat}'),'{partnersid}',-1,'{stkadress_frm_note}',"+
    "GEN_ID({session_schema}.S_STK_P_AD))" +
    "";  
    public static final String STK_PADDRESS_DROP_RESET=""+
    "UPDATE {session_schema}.STK_P_AD SET XD=NULL,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD=NULL,IV=1 WHERE ID_P={partnerid} AND IV=0 AND SID_E={partnersid}" +
    "";  
    public static final String STK_PADDRESS_DROP1=""+
    "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} "+
    "AND IV=1 AND SID_E={partnersid} AND ID={addressid}" +
    ""; 
    public static final String STK_PADDRESS_DROPATTRVAL=""+
    "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',"+
    "IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD={addressid}" +
	"";
    public static final String STK_PADDRESS_DROPATTRIDVAL=""+
        "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',"+
        "IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD={addressid}" +
    "";  
    public static final String STK_PADDRESS_CHKCOMPANY_ADDR=""+
    "UPDATE {session_schema}.STK_P_AD SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},TY = '0'||SUBSTRING(TY,2,3) WHERE ID_P={newentityid} AND IV=1 "+
    "AND SID_E={partnersid} AND ID_O<>{addressid}" +
	"";  
    public static final String STK_GET_PARTNER_ADDRESS_FIRST="" +
    "SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O=-1"+
    "";
    public static final String STK_GET_PARTNER_ADDRESS_NEXT="" +
    "SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O={current_id}"+
    "";    
    public static final String STK_UPDATE_PARTNER_ADDRESS_FIRST="" +
    "UPDATE {session_schema}.STK_P_AD  SET SID_AD=ID WHERE ID_O=-1 "+
    "";
    public static final String STK_UPDATE_PARTNER_ADDRESS_NEXT="" +
    "UPDATE {session_schema}.STK_P_AD  SET SID_AD={first_id} WHERE ID_O={current_id} "+
    "";
  
  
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

    
    /* STK_P */
    
    /**
     * Partnerattributum adatainak betoltese
     * STK_PGR_A hibrid tablabol + ALLREG Nyelvi beallitasok figyelembe vetelevel
     */
    public final static String STK_GETPGRATTR_DATA =
            "SELECT A.ID AS ID,"
            + "B.{lang} AS NAME,A.ID_G AS ID_G,"
            + "A.CMT AS CMT,A.TY AS TY,"
            + "A.ICON AS ICON,A.IAD AS IAD,"
            + "A.TN AS typename,"
            + "A.V_FN AS attr_validfn," 
            + "A.V_FN_P AS attr_validfnp,"
            + "DIC.{lang} AS dictname "
            + "FROM {session_schema}.STK_PGR_A A "
            + "JOIN {session_schema}.ALL_REG B "
                + "ON A.ID_REG=B.ID "
            + "JOIN {session_schema}.ALL_DIC DIC "
                + "ON A.V_FN_P=DIC.IDC "
            + "WHERE A.IV = 1 "
                + "AND A.ID = {attrid} "
                + "AND (A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL') "
            + "UNION " +
            "SELECT A.ID AS ID,"
            + "B.{lang} AS NAME,A.ID_G AS ID_G,"
            + "A.CMT AS CMT,A.TY AS TY,"
            + "A.ICON AS ICON,A.IAD AS IAD,"
            + "A.TN AS typename,"
            + "A.V_FN AS attr_validfn,"
            + "A.V_FN_P AS attr_validfnp,"
            + "'' AS dictname "
            + "FROM {session_schema}.STK_PGR_A A "
            + "JOIN {session_schema}.ALL_REG B "
                + "ON A.ID_REG=B.ID "
            + "WHERE A.IV = 1 "
                + "AND A.ID = {attrid} "
                + "AND NOT "
                    +"(A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL')";

    /**
     * Partnerattributum registerid lekerdezo string
     * STK_PGR_A hibrid tablabol
     */
    public final static String STK_GETREGID_FROMPGRATTR =
            "SELECT "
                    + "CAST(A.ID_REG AS VARCHAR) AS idreg "
            + "FROM {session_schema}.STK_PGR_A A "
            + "WHERE A.IV = 1 "
                + "AND A.ID = {attrid}";
    
    /**
     * Partnertorzs kezeles nelkuli csoport torlese
     */
    public final static String STK_DROP_PARTNERNOGROUP =
            "UPDATE {session_schema}.STK_PNGR "
            + "SET "
                + "ID_UD = {session_userid},"
                + "ID_UM = {session_userid},"
                + "XD = to_timestamp('{systemdate}','{timeformat}'),"
                + "MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
            + "WHERE IV=1 "
            + "AND ID={nogroupid}";
    
    /**
     * Partnerkezeles nelkuli alrendeltek betoltese
     */
    public final static String STK_GET_PGRNOGROUP_LIST =
            "SELECT CAST(B.ID AS VARCHAR) AS ID,"
            + "A.N AS TITLE,"
            + "A.CMT AS stkpartner_frm_note_hdr,"
            + "A.IC AS ICONNAME "
            + "FROM {session_schema}.STK_P A "                   // STK TABLE
            + "JOIN {session_schema}.STK_PNGR B "                //STK TABLE
                + "ON A.SID=B.SID_E "
            + "WHERE A.IV=1 "
                + "AND B.IV=1";
    
    /**
     * Partnerkezelesnelkuli csoport elkeszitese
     */
    public final static String STK_NEW_PARTNERNOGROUP =
            "INSERT INTO {session_schema}.STK_PNGR "
                    + "(ID,ID_U,ID_UD,ED,XD,IV,SID_E) "
            +"VALUES "
                    + "({nogroupid},"
                    + "{session_userid},"
                    + "NULL,"
                    + "to_timestamp('{systemdate}','{timeformat}'),"
                    + "NULL,1,"
                    + "{entityid})";
    
    /**
     * Partner TAB attributumainak lekerdezese
     * A partnertorzslistaban a fejlec adataihoz
     */
    public final static String STK_GETPARTNERATTR =
            "select CAST(A.ID AS VARCHAR) AS ID, "
            + "B.{lang} AS TITLE,"
            + "CAST(' ' AS VARCHAR) AS msg_value_hdr,"
            + "CAST('' AS VARCHAR) AS stkpartner_frm_note_hdr "
            + "FROM {session_schema}.STK_PGR_A A,"  //STK TABLE
                    + "{session_schema}.ALL_REG B "
            + "WHERE A.ID_REG=B.ID "
                    + "AND A.IV=1 "
                    + "AND A.TY<2 "
                    + "AND A.ID_G IN "
            + "(SELECT ID_G "
            + "FROM {session_schema}.STK_PGR_I "          //STK TABLE
            + "WHERE IV=1 "
                    + "AND SID_E={id}) "
            + "ORDER BY 2";
    
    /**
     * Partner korabbi adatai
     */
    public final static String STK_GETPARTNER_OLDDATAS =
            "SELECT DISTINCT CAST('0' AS VARCHAR) AS ID,"
                    +"A.N AS TITLE,"
                    +"B.NAME AS stkpartner_frm_company_address_hdr,"
                    +"A.IC AS ICONNAME,"
                    +"C.N AS msg_userlastmod_hdr,"
                    +"to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "
            +"FROM {session_schema}.STK_P A "
            +"LEFT JOIN "
                    +"(SELECT ID,"
                    +"(((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text  ELSE stk_p_ad.n::text || ' '::text END "
                    +"|| CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) "
                    +"|| stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text) "
                    +"|| stk_p_ad.o::text AS name,"
                    +"SID_E ,"
                    +"ID_P "
                    +"FROM {session_schema}.STK_P_AD "
                    +"WHERE TY LIKE '1___') B "                                     // cegcim
                +"ON A.ID=B.ID_P, "
                +"{session_schema}.LAW_U C "                                    //USER-azonositok
            +" WHERE A.ID_UM=C.ID "
                    +"AND A.SID >1 "
                    +"AND A.SID={partner_sid} "
            +" ORDER BY 6 DESC";
    
    /**
     * Az anyagi torzs fastrukturaja
     */
    public final static String STK_GETMATTER_TREE =
            // 1. Anyagi karton
            "(SELECT CAST('0' AS VARCHAR) AS PID, "
                    +"CAST(SID AS VARCHAR) AS ID,"
                    +"N AS TITLE,"
                    +"IC AS ICON_NAME,"                                           //ikon elemhez
                    +"N AS TOOL_TIP, "
                    +"to_char(MD,'{timeformat}') AS TAG0,"
                    +"CAST(ID AS VARCHAR) AS TAG1,"
                    +"'matter' AS TAG2,"
                    +"0 AS PRI "
            +"FROM {session_schema}.STK_M "
            +"WHERE IV=1 "
                    +"AND SID={mattersid}) "
            +"UNION "
            // 2. lvl.: Fix mennyisegi egyseg
            +"(SELECT CAST({mattersid} AS VARCHAR) AS PID, "
                    +"'F'||CAST({mattersid} AS VARCHAR)||'0' AS ID,"   //FIX AZONOSITO
                    +"B.{lang} AS TITLE,"                                      //megnevezes-nyelv specifikus
                    +"'doc' AS ICON_NAME,"
                    +"B.{lang} AS TOOL_TIP, "
                    +"CAST('' AS VARCHAR) AS TAG0,"
                    +"CAST(0 AS VARCHAR) AS TAG1,"
                    +"'mennyisegi_egys' AS TAG2,"
                    +"0 AS PRI "
            +"FROM {session_schema}.ALL_DIC B "
            +"WHERE IDC='mennyisegi_egys') "
            +"UNION "
            // 2. lvl.: Fix ado
            +"(SELECT CAST({mattersid} AS VARCHAR) AS PID, "
                    +"'F'||CAST({mattersid} AS VARCHAR)||'1' AS ID,"
                    +"B.{lang} AS TITLE,"
                    +"'doc' AS ICON_NAME,"
                    +"B.{lang} AS TOOL_TIP, "
                    +"CAST('' AS VARCHAR) AS TAG0,"
                    +"CAST(0 AS VARCHAR) AS TAG1,"
                    +"'tax' AS TAG2,"
                    +"0 AS PRI "
            +"FROM {session_schema}.ALL_DIC B "
            +"WHERE B.IDC='tax') "
            +"UNION "
            
            // Az anyag aktualis mennyisegi egysege
            
            +"(SELECT 'F'||CAST(A.SID AS VARCHAR)||'0' AS PID, "                                   //FIX AZONOSITO
                    +"'G'||CAST(A.SID AS VARCHAR)||'0' AS ID,"
                    +"B.{lang} AS TITLE,"                                       //AKTUALIS mennyisegi egyseg megnevezese
                    +"'defprop' AS ICON_NAME,"
                    +"B.{lang} AS TOOL_TIP, "
                    +"CAST('' AS VARCHAR) AS TAG0,"
                    +"CAST(A.ID AS VARCHAR) AS TAG1,"
                    +"'mennyisegi_egyseg' AS TAG2,"
                    +"0 AS PRI "
            +"FROM {session_schema}.STK_M A, "
                    +"{session_schema}.ALL_REG B "
            +"WHERE A.ME=B.ID "
                    +"AND A.IV=1 "
                    +"AND A.SID={mattersid}) "                                //SID az aktualis anyagi kartonhoz
            
            // Az anyag aktualis adoja
            
            +"UNION "
            +"(SELECT 'F'||CAST(A.SID AS VARCHAR)||'1' AS PID, "                                   //FIX AZONOSITO
                    +"'G'||CAST(A.SID AS VARCHAR)||'1' AS ID,"
                    +"B.{lang} AS TITLE,"
                    +"'defprop' AS ICON_NAME,"
                    +"B.{lang} AS TOOL_TIP, "
                    +"CAST('' AS VARCHAR) AS TAG0,"
                    +"CAST(A.ID AS VARCHAR) AS TAG1,"
                    +"'tax' AS TAG2,"
                    +"0 AS PRI "
            +"FROM {session_schema}.STK_M A, "
                    +"{session_schema}.ALL_REG B "
            +"WHERE A.TAX=B.ID "
                    +"AND A.IV=1 "
                    +"AND A.SID={mattersid}) "                                //SID az aktualis anyagi kartonhoz
            
            // Tulajdonsagcsoportok attributumai
            
            +"UNION "
            +"(SELECT CAST(B.SID AS VARCHAR) AS PID, "
            +"'K'||CAST(A.ID AS VARCHAR) AS ID, "
            +"A.NAME AS TITLE,"
            +"A.ICON AS ICON_NAME,"                                                        //Attributumikon
            +"A.NAME AS TOOL_TIP, "
            +"CAST(A.TY AS VARCHAR) AS TAG0,"                                               //TIPUS
            +"A.V_FN||';'||A.V_FN_P AS TAG1,"                                              //Validalo fuggveny(ek)
            +"A.IDC AS TAG2, "                                                              //Nyelvfuggetlen dictionary-hivatkozas
            +"A.PRI AS PRI "
            +"FROM "
            
            // Aktualis anyag azonositoja
            +"(SELECT SID "
            +"FROM {session_schema}.STK_M "
            +"WHERE SID={mattersid} "                                //SID az aktualis anyagi kartonhoz
                    +"AND IV=1) B,"
            
            // Az anyag csoportjainak attributumai
            +"(SELECT D.ID,"
            +"D.ICON,"
            +"D.PRI,"
            +"C.{lang} AS NAME,"
            +"D.TY AS TY,"
            +"D.V_FN AS V_FN,"
            +"D.V_FN_P AS V_FN_P,"
            +"C.IDC AS IDC "
            +"FROM {session_schema}.ALL_REG C," //REG ertekek
                    +"{session_schema}.STK_MGR_A D "
            +"WHERE C.ID=D.ID_REG "
                    +"AND D.IC=0 "
                    +"AND D.IV=1 "
                    +"AND D.IP=1  "
                    +"AND D.ID_G IN "
            +"(SELECT ID_G "
            + "FROM {session_schema}.STK_MGR_I "  //STK TABLE
            + "WHERE SID_E={mattersid} "          //aktualis anyagi azonosito
                    + "AND IV=1)) A"
            + ") "
            
            // Tulajdonsagcsoport szoveges attributumertekei
            
            +"UNION "
            +"(SELECT 'K'||CAST(A.ID_A AS VARCHAR) AS PID, "
            +"'P'||CAST(A.ID AS VARCHAR) AS ID,"
            +"A.VAL    AS TITLE,"
            +"'prop' AS ICON_NAME,"
            +"A.VAL    AS TOOL_TIP, "
            +"CAST(B.TY AS VARCHAR) AS TAG0,"
            +"B.V_FN||';'||B.V_FN_P AS TAG1,"                                                                   //Validalo fuggveny(ek)
            +"'prop' AS TAG2,"
            +"0 AS PRI "
            +"FROM {session_schema}.STK_MGR_AV    A,"
                    +"{session_schema}.STK_MGR_A B "
            +"WHERE A.ID_A=B.ID "
                    +"AND B.IP=1 "
                    +"AND  A.SID_E={mattersid} "
                    +"AND A.IV=1 "
                    +"AND B.IV=1) "
            
            // Tulajdonsagcsoport regiszterbeli ertekei
            
            +"UNION "
            +"(SELECT 'K'||CAST(A.ID_A AS VARCHAR) AS PID, "
            +"'R'||CAST(A.ID AS VARCHAR) AS ID,"
            +"C.{lang} AS TITLE,"
            +"'prop' AS ICON_NAME,"
            +"C.{lang} AS TOOL_TIP, "
            +"CAST(B.TY AS VARCHAR) AS TAG0,"
            +"B.V_FN||';'||B.V_FN_P AS TAG1,"
            +"'prop' AS TAG2,"
            +"0 AS PRI "
            +"FROM {session_schema}.STK_MGR_A_IDV A "
            +"JOIN {session_schema}.STK_MGR_A B "
                    +"ON A.ID_A=B.ID "
            +"JOIN {session_schema}.ALL_REG C "             //REG ERTEKEK
                    +"ON A.IDVAL=C.ID "
            +"WHERE B.IP=1 "
                    +"AND A.SID_E={mattersid} "   //SID az aktualis anyagi kartonhoz
                    +"AND A.IV=1 "
                    +"AND B.IV=1 "
                    +"AND C.IV=1) "
            + " ORDER BY 1,2,9";
    
    /**
     * A megadott tulajdonsagok ertekeinek lekerdezese
     */
    public final static String STK_MATTER_GETPROPLIST =
            "SELECT VAL,"
            +"ID_A "
            +"FROM ((SELECT ID,"
            +"VAL,"
            +"SID_E,"
            +"ID_A,"
            +"IV "
            +"FROM {session_schema}.STK_MGR_AV "
            +"WHERE IV=1) "
            //IDV szerinti ertekek
            +"UNION "
            +"(SELECT IDV.ID,"
            +"REG.{lang} AS VAL,"
            +"IDV.SID_E,"
            +"IDV.ID_A,"
            +"IDV.IV "
            +"FROM {session_schema}.STK_MGR_A_IDV IDV "
            +"JOIN {session_schema}.ALL_REG REG "
            +"ON IDV.IDVAL=REG.ID "
            +"WHERE IDV.IV=1)) AV "
            +"WHERE SID_E = {mattersid} "                        //SID
            +"AND ID_A IN ({propids}) "                      //attributum azonositok
            +"AND IV=1 "
            +"ORDER BY 2";
    
    /**
     * A megadott anyagi azonosito adatai
     */
    public final static String STK_MATTER_GETDATA =
            "SELECT CAST(A.ID AS VARCHAR) AS ID,"
            + "A.N,"
            + "A.CMT,"
            + "A.IC,"
            + "A.CD,"
            + "A.ME,"
            + "A.ENV,"
            + "A.VTSZ, "
            + "A.TAX,"
            + "to_char(A.MD,'{timeformat}') AS MD,"
            + "A.SID,"
            + "CAST(A.ID AS VARCHAR) AS STRID,"
            + "CAST(A.SID AS VARCHAR) AS STRSID,"
            + "CAST(A.FID AS VARCHAR) AS fid,"
            + "CAST(ID_UM AS VARCHAR) AS lastmoduser_id "
            + "FROM {session_schema}.v_stk_matter_lst A "
            + "WHERE A.SID ={sid}";
    
    /**
     * A megadott anyagi azonosito NEV # KOD elemei
     */
    public final static String STK_MATTER_GET_NAMECD =
            "SELECT A.N||' # '||A.CD "
            + "FROM {session_schema}.v_stk_matter_lst A "
            + "WHERE A.SID ={sid}";
    
    /**
     * A megadott nevu anyag adatai
     */
    public final static String STK_MATTER_GETDATA_FROMNAME =
            "SELECT A.ID,"
            + "A.N,"
            + "A.CMT,"
            + "A.IC,"
            + "A.CD,"
            + "A.ME,"
            + "A.ENV,"
            + "A.VTSZ, "
            + "A.TAX,"
            + "to_char(A.MD,'{timeformat}') AS MD,"
            + "A.SID,"
            + "CAST(A.ID AS VARCHAR) AS STRID,"
            + "CAST(A.SID AS VARCHAR) AS STRSID,"
            + "CAST(A.FID AS VARCHAR) AS fid "
            + "FROM {session_schema}.STK_M A "
            + "WHERE IV=1 AND A.N ='{mattername}'";
    
    /**
     * A megadott ID-ju es SID-u anyag adatai
     */
    public final static String STK_MATTER_GETDATA_FROMID =
            "SELECT"
            + " A.ID,"
            + "A.N AS NAME,"
            + "A.CMT,"
            + "A.IC,"
            + "A.CD,"
            + "A.ME,"
            + "A.ENV,"
            + "A.VTSZ, "
            + "A.TAX,"
            + "to_char(A.MD,'{timeformat}') AS MD,"
            + "A.SID,"
            + "CAST(A.ID AS VARCHAR) AS STRID,"
            + "CAST(A.SID AS VARCHAR) AS STRSID "
            + "FROM {session_schema}.STK_M A "
            +  "WHERE ID = {id} "
            +  "AND A.SID ={sid}";
    
    /**
     * Az anyag adatai a lista oszlopneveivel
     */
    public final static String STO_GETMATTERDATA_LIST =
                "SELECT CAST(A.ID AS VARCHAR) AS ID,"
            + "A.N AS stkpartner_frm_name,"
            + "A.CMT AS stkpartner_frm_note,"
            + "A.IC AS stkpartner_frm_icon,"
            + "A.CD AS cikkszam,"
            + "CAST(A.ME AS VARCHAR) AS mennyisegi_egys_id,"
            + "CAST(A.ENV AS VARCHAR) AS kornyezetv_id,"
            + "CAST(A.VTSZ AS VARCHAR) AS vtsz_id, "
            + "CAST(A.TAX AS VARCHAR) AS tax_id,"
            + "to_char(A.MD,'{timeformat}') AS mattermd,"
            + "CAST(A.SID AS VARCHAR) AS mattersid "
            + "FROM {session_schema}.STK_M A "
            + "WHERE IV = 1 "
            + "AND A.SID ={sid}";
    
    /** Mennyisegi egyseg, ado es VTSZ megnevezese ALLREG-bol, kulcs-ertek parokkent
     * UNION*/
    public final static String STK_MATTER_GETDATA_METAXVTSZ =
            "(SELECT B.{lang} AS value,"            //vissza: Key-Value param
            + "'me' AS key "
            + "FROM {session_schema}.ALL_REG B "
            + "WHERE B.ID={me}) "
            +  "UNION "
            + "(SELECT E.{lang} AS value,"
            + "'tax' AS key "
            + "FROM {session_schema}.ALL_REG E "
            + "WHERE E.ID={tax}) "
            + "UNION "
            + "(SELECT D.{lang} AS value,"
            + "'vtsz' AS key "
            + "FROM {session_schema}.ALL_REG D "
            + "WHERE D.ID={vtsz})";
    
    /** Mennyisegi egyseg megnevezese ALLREG-bol */
    public final static String STK_MATTER_GETDATA_ME =
            "SELECT B.{lang} AS ME "
            + "FROM {session_schema}.ALL_REG B "
            + "WHERE B.ID={me}";                //me=ID-nek kell lennie -Mivel ALLREG lookup
    
    /** Kornyezetvedelmi adat megnevezese ALLREG-bol */
    public final static String STK_MATTER_GETDATA_ENV =
            "SELECT C.{lang} AS ENV "
            + "FROM {session_schema}.ALL_REG C "
            + "WHERE C.ID={env}";
    
    /** VTSZ megnevezese ALLREG-bol */
    public final static String STK_MATTER_GETDATA_VTSZ =
            "SELECT D.{lang} AS VTSZ "
            + "FROM {session_schema}.ALL_REG D "
            + "WHERE D.ID={vtsz}";
    
    /** Ado megnevezese ALLREG-bol */
    public final static String STK_MATTER_GETDATA_TAX =
            "SELECT E.{lang} AS TAX "
            + "FROM {session_schema}.ALL_REG E "
            + "WHERE E.ID={tax}";
    
    /**
     * Globalis azonositobol cikkszam lekerdezes
     */
    public final static String STK_MATTER_GETDATA_CODE =
    "SELECT CD AS code "
            + "FROM {session_schema}.v_stk_matter_lst "
            + "WHERE SID={matter_sid}";
    
    
    /**
     * Szamlan szerepeltetett elemnevek
     */
    public final static String STK_MATTER_GETDATA_BILLNAME =
            "SELECT D.VAL AS BILLNAME "
            + "FROM {session_schema}.STK_MGR_AV D "
            + "WHERE D.ID_E={id} "
            + "AND D.ID_A={name_to_bill_id}";
    
    /* STK_MGR - group
     */
    
    /**
     * Az anyaghoz csatolt csoportok listaja
     * STK_MGR hibrid tablabol + ALLREG Nyelvi beallitasok figyelembe vetelevel
     */
    public final static String STK_MATTERGROUP_LIST =
            "SELECT CAST(C.ID AS VARCHAR) AS ID,"
                    + "B.{lang} AS TITLE,"                  //REGISTER TABLABOL csoportok
            + "CMT AS stkpartner_frm_note_hdr,"
            + "A.ICON AS ICONNAME,"
            + "CAST(A.ID AS VARCHAR) AS TAG0,"             // csoport azonosito
            + "to_char(A.MD,'{timeformat}') AS TAG1 "            // utolso modositas
            + "FROM {session_schema}.STK_MGR A,"
                    + "{session_schema}.ALL_REG B,"
            + "( SELECT ID,ID_G "
            + "FROM {session_schema}.STK_MGR_I "
            + "WHERE  IV=1 AND SID_E={sid}) C "
            + "WHERE A.ID_REG=B.ID "
            + "AND A.IV=1 "
            + "AND A.ID=C.ID_G "
            + "AND A.IP<>2 "
            + "AND A.IP<>0"
            ;
    
    /**
     * Az anyaghoz meg nem csatolt csoportok listaja
     */
    public final static String STK_MOTHERGROUP_LIST =
            "SELECT CAST(A.ID AS VARCHAR) AS ID,"
                    + "B.{lang} AS TITLE,"                                 //REGISTER TABLABOL csoportok
            + "A.CMT  AS stkpartner_frm_note_hdr,"
            + "a.ICON AS ICONNAME,"
            + "to_char(A.MD,'{timeformat}') AS TAG0 "
            + "FROM {session_schema}.STK_MGR A, "
                    + "{session_schema}.ALL_REG B "
            + "WHERE A.ID_REG=B.ID "                        //nyelves => ALLREG
            + "AND A.IV=1 "
            + "AND A.IP<>2 "
            + "AND A.IP<>0 "
            + "AND A.ID NOT IN "
            + "(SELECT ID_G "
            + "FROM {session_schema}.STK_MGR_I "
            + "WHERE IV=1 "
                    + "AND SID_E={sid})";// aktualis azonositoja
    
    /**
     * Csoport csatolasa az anyaghoz
     */
    public final static String STK_MATTACHGROUP =
            "INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "
            + "VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})";
    
    /**
     * Csoport levalasztasa az anyagrol
     */
    public final static String STK_MDEATTACHGROUP =
            "UPDATE {session_schema}.STK_MGR_I "                     //STK tabla
            + "SET "
            + "ID_UD = {session_userid},"
            + "XD = 'NOW',"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND ID = {id} "
            + "AND SID_E = {sid}";
    
    /**
     * Az alapertelmezett (IP=2) csoportok csatolasa az anyaghoz
     */
    public final static String STK_MATTACHDEFGROUP =
            "INSERT INTO "+"{session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "
                    + "SELECT nextval('{session_schema}.S_STK_MGR_I'),"
                    + "ID AS ID_G,"
                    + "{session_userid},"
                    + "NULL,"
                    + "to_timestamp('{systemdate}','{timeformat}'),"
                    + "NULL,"
                    + "1,"
                    + "{sid} "
            + "FROM {session_schema}.STK_MGR "          //STK tabla
            + "WHERE IV=1 "
            + "AND IP=2"; 
    
    /**
     * A csoport attributumertekeinek levalasztasa - STK_MGR_AV
     */
    public final static String STK_MDEATTACHATTRVAL =
            "UPDATE {session_schema}.STK_MGR_AV "                   //STK tabla
            + "SET "
            + "ID_UD = {session_userid},"
            + "XD = 'NOW',"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND SID_E = {sid} "
            //a csoporton beluli attributumok
            + "AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE IV=1 AND ID_A IN "
                    + "(SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}) "
                    + " AND TY<3)";
    
    /** A csoport regiszteres attributumertekeinek levalasztasa - STK_MGR_A_IDV */
    public final static String STK_MDEATTACHATTRIDVAL =
            "UPDATE {session_schema}.STK_MGR_A_IDV "                   //STK tabla
            + "SET "
                    + "ID_UD = {session_userid},"
            + "XD = 'NOW',"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND SID_E = {sid} "
                    //a csoporton beluli attributumok
                    + "AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND TY=3)";
    
    /**
     * A megadott ID-hoz tartozo SID lekerdezese
     */
    public final static String STK_GETMATTERSID =
            "SELECT CAST(SID AS VARCHAR) AS SID "
            +"FROM {session_schema}.STK_M "
            +"WHERE ID={id}";
    
    
    /* STK_M
     */
    
    
    /**
     * Uj anyag rogzitese
     */
    public final static String STK_NEWMATTER =
            "INSERT INTO STK_M "
            + "(ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX) VALUES "
            + "(GEN_ID({session_schema}.S_STK_M),"
            + "'{stkpartner_frm_name}',"
            + "'{stkpartner_frm_note}',"
            + "'{stkpartner_frm_icon}',"
            + "{session_userid},"
            + "{session_userid},"
            + "NULL,"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "NULL,1,"
            + "GEN_ID({session_schema}.S_STK_M),"
            + "'{search_name}',"
            + "CASE WHEN '{cikkszam}'='NULL' OR '{cikkszam}'='' THEN NULL ELSE '{cikkszam}' END,"
            + "{mennyisegi_egys},"
            + "{kornyezetv},"
            + "{vtsz},"
            + "{tax})";
    
    /**
     * STK_M - anyag adatmentes
     * Uj valid sor a megadott ervenytelenitett sorbol
     */
    public final static String STK_MDATA_SAVE =
            "INSERT INTO STK_M "
                    + "(ID,"
            + "N,CMT,"
            + "IC,"
            + "ID_U,ID_UM,ID_UD,"
            + "ED,MD,"
            + "XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID"
            + ") "
            + "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,"
            + "N,"
            + "CMT,"
            + "IC,"
            + "ID_U,"
            + "{session_userid} AS ID_UM,"
            + "ID_UD,"
            + "ED,"
            + "to_timestamp('{systemdate}','{timeformat}') AS MD,"
            + "XD,1,"
            + "SID,"
            + "SN,"
            + "CD,"
            + "ME,"
            + "ENV,"
            + "VTSZ,"
            + "TAX,"
            + "FID "
            + "FROM {session_schema}.STK_M "
            + "WHERE SID={mattersid} "
            + "AND IV=0 "                       //ervenytelenitett sor
            + "AND id={matterid}";  //matter-id
    
    /**
     * Anyag adatsor ervenytelenitese
     */
    public final static String STK_MDATA_DROP =
            "UPDATE {session_schema}.STK_M "
                    + "SET "
                    + "MD=to_timestamp('{systemdate}','{timeformat}'),"
                    + "ID_UM={session_userid},"
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
                    + "ID_UD={session_userid}, "
            + "IV=0 "
            + "WHERE SID={mattersid} "            //matter repo sid
                    + "AND IV=1 "
                    + "AND md=to_timestamp('{mattermd}','{timeformat}') "  //eredetileg lekerdezett modositasi datum
                    + "AND id={matterid}";  //matter-id
    
    /**
     * Anyag adatainak modositasa
     */
    public final static String STK_MDATA_MOD =
            "UPDATE {session_schema}.STK_M "
                    + "SET "
                    + "MD=to_timestamp('{systemdate}','{timeformat}'),"
                    + "ID_UM={session_userid}, "
            + "N='{stkpartner_frm_name}',"
            + "CMT='{stkpartner_frm_note}',"
            + "IC='{stkpartner_frm_icon}',"
            + "SN='{search_name}',"
            + "CD=CASE WHEN '{cikkszam}'='' THEN NULL ELSE '{cikkszam}' END,"
            + "ME={mennyisegi_egys},"
                    + "ENV={kornyezetv},"
            + "VTSZ={vtsz},"
            + "TAX={tax},"
                    + "FID= CASE WHEN {fid} IS NULL THEN FID ELSE {fid} END "
            + "WHERE SID={mattersid}"
                    + " AND IV=1 "
            + " AND id={newentityid}";  //matter-id
    
    /**
     * Ervenytelenitett anyag adatsor visszaallitasa
     */
    public final static String STK_MDATA_DROP_RESET =
            "UPDATE {session_schema}.STK_M "
                    + "SET "
                    + "MD=to_timestamp('{systemdate}','{timeformat}'),"
                    + "ID_UM={session_userid},"
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
                    + "ID_UD=NULL, "
            + "IV=1 "
            + "WHERE SID={mattersid} "
                    + "AND IV=0 "
                    + "AND id={matterid}";
    
    /* STK_MGR_AV ertekek
     */
    
    /**
     * Az anyag attributumertekeinek atmasolasa az uj anyag-azonositohoz
     */
    public final static String STK_MATTRVAL_SAVE =
            "INSERT INTO {session_schema}.STK_MGR_AV "
                    + "(ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,"
                    + "ID_UD,ED,MD,XD,IV,SID_E,ID_O) "
            + "SELECT nextval('{session_schema}.S_STK_MGR_AV'),"
            + "VAL,"
            + "ID_A,"
            + "{newentityid} AS ID_E,"
            + "CMT,"
            + "ID_U,"
                    + "{session_userid} AS ID_UM,"
            + "ID_UD,"
            + "ED,"
            + "to_timestamp('{systemdate}','{timeformat}') AS MD,"
            + "XD,"
            + "1 AS IV,"
            + "SID_E,ID AS ID_O "                   //ID_O - az eredeti sor azonositoja
            + "FROM {session_schema}.STK_MGR_AV "                       //HIBRID
            + "WHERE ID_E={matterid} "                        //Matter id
            + "AND IV=1 "
            + "AND SID_E={mattersid}";               //mattersid
    
    /**
     * Az anyag attributumertekeinek ervenytelenitese
     */
    public final static String STK_MATTRVAL_DROP =
            "UPDATE "+"{session_schema}.STK_MGR_AV "                       //HIBRID
            + "SET "
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
                    + "ID_UM={session_userid},"
                    + "ID_UD={session_userid},"
            + "IV=0 "
            + "WHERE ID_E={matterid} "                                       //Matter id
            + "AND IV=1 "
            + "AND SID_E={mattersid}";               //mattersid
    
    /**
     * Anyag attributumertekenek modositasa
     */
    public final static String STK_MATTRVAL_MOD =
            "UPDATE {session_schema}.STK_MGR_AV "
                    + "SET "
                    + "VAL = '{attrvalue}',"
            + "CMT = '{attrnote}',"
                    + "ID_UM = {session_userid},"
                    + "MD = to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE ID_E={newentityid} "
                    + "AND IV=1 "
                    + "AND SID_E={mattersid} "
                    + "AND ID_O={attrvalid}";
    
    /**
     * Uj anyag attributumertek
     */
    public final static String STK_MATTRVAL_NEW =
            "INSERT INTO {session_schema}.STK_MGR_AV "
                    + "(ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) "
            + "VALUES "
            + "(GEN_ID({session_schema}.S_STK_MGR_AV),"
            + "'{attrvalue}',"          //ertek
            + "{attrid},"                  //attr-id
                    + "{newentityid},"                 //matter id
            + "'{attrnote}',"
            + "{session_userid},"                  //letrehozo
                    + "{session_userid},"                  //modosito
            + "NULL,"
                    + "to_timestamp('{systemdate}','{timeformat}'),"                   //ED letrehozas datuma
            + "to_timestamp('{systemdate}','{timeformat}'),"                   //MD modositas datuma
            + "NULL,"
            + "1,"
                    + "{mattersid},"
            + "-1)";
    public static final String STK_MATTRVAL_DROP_RESET =                //attributumok minden ertekenek visszahozasa
        "UPDATE {session_schema}.STK_MGR_AV SET "
            + "XD=NULL,"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM={session_userid},"
            + "ID_UD=NULL,IV=1 "
        + "WHERE ID_E={matterid} AND IV=0 AND SID_E={mattersid}";
    public static final String STK_MATTRVAL_DROP1 =                //attributumok torlese
        "UPDATE {session_schema}.STK_MGR_AV SET "
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM='{session_userid}',"
            + "ID_UD='{session_userid}',IV=0 "
        + "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid} AND ID={attrvalid}";
    public static final String STK_MATTRVAL_DROP2 =
        "UPDATE {session_schema}.STK_MGR_AV SET "
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM='{session_userid}',"
            + "ID_UD='{session_userid}',IV=0 "
        + "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} AND ID_O={attrvalid}";
    public static final String STK_MATTRIDVAL_SAVE =
        "INSERT INTO {session_schema}.STK_MGR_A_IDV ("
                + "ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"
                + "ED,MD,XD,IV,SID_E,ID_O) "
                + "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,"
                + "{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,"
                + "XD,1 AS IV,SID_E,ID AS ID_O "
                + "FROM {session_schema}.STK_MGR_A_IDV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}";
    public static final String STK_MATTRIDVAL_DROP =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET "
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM={session_userid},"
            + "ID_UD={session_userid},IV=0 "
        + "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}";
    public static final String STK_MATTRIDVAL_MOD =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET "
            + "IDVAL = {attrvalue},"
            + "CMT = '{attrnote}',"
            + "ID_UM = {session_userid},"
            + "MD = to_timestamp('{systemdate}','{timeformat}') "
        + "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} AND ID_O={attrvalid}";
    public static final String STK_MATTRIDVAL_MOD_FORATTRID =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET "
            + "IDVAL = {attrvalue},"
            + "CMT = '{attrnote}',"
            + "ID_UM = {session_userid},"
            + "MD = to_timestamp('{systemdate}','{timeformat}') "
        + "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} AND ID_A={attrid}";
    public static final String STK_MATTRIDVAL_NEW =
        "INSERT INTO {session_schema}.STK_MGR_A_IDV ("
                + "ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"
                + "ED,MD,XD,IV,SID_E,ID_O) VALUES "
                + "(GEN_ID({session_schema}.S_STK_MGR_A_IDV),{attrvalue},{attrid},{newentityid},'{attrnote}',"
                + "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
                + "to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid},-1)";
    public static final String STK_MATTRIDVAL_DROP_RESET =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET "
            + "XD=NULL,"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM={session_userid},"
            + "ID_UD=NULL,IV=1 "
        + "WHERE ID_E={matterid} AND IV=0 AND SID_E={mattersid}";
    public static final String STK_MATTRIDVAL_DROP1 =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET "
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM='{session_userid}',"
            + "ID_UD='{session_userid}',IV=0 "
        + "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid} AND ID={attrvalid}";
    public static final String STK_MATTRIDVAL_DROP2 =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET "
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM='{session_userid}',"
            + "ID_UD='{session_userid}',IV=0 "
        + "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} AND ID_O={attrvalid}";

    //stock->general->mattergroup... tab
    public static final String STK_ISMATTERINSTORE =        //ebben a keszletben benne van e ez a tetel
        "SELECT b.{lang} AS storename,A.NET FROM {session_schema}.STO_ST A  "
        + "JOIN {session_schema}.STO_S C ON A.ID_S=C.ID JOIN {session_schema}.ALL_REG B ON C.ID_REG=B.ID "
        + "WHERE A.NET<>0 AND SID_M={mattersid} ORDER BY 1, 2 DESC";
    public static final String STK_ISMATTERINORDER =
        "SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||CASE WHEN NR IS NULL THEN '' ELSE CAST(NR AS VARCHAR) END"
        + "||CASE WHEN NR_SC IS NULL THEN '' ELSE ' - '||CAST(NR_SC AS VARCHAR) END AS N "
        + "FROM {session_schema}.ORD_OHC WHERE IV=1"
        + " AND (ST IN ('0','1') OR (ST='2' AND to_date('{systemdate}','{dateformat}')-to_date(to_char(DOR,'{dateformat}'),'{dateformat}')<=30))"
        + " AND ID IN( SELECT ID_OH FROM {session_schema}.ORD_OIC WHERE "
        + " IV=1 AND SID_M={mattersid}) ORDER BY 2";
    public static final String STK_ISMATTERINSSKF =
        "SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N FROM "
        + "{session_schema}.UMA_SSKF CC JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID WHERE "
        + "CC.ST IN (1,2) "
        + "AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SSKT WHERE AT_SID={mattersid}) ORDER BY 2";
    public static final String STK_ISMATTERINSSBF =
        "SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END||' ('||CC.P_ID_SZ||')' AS N FROM "
        + "{session_schema}.UMA_SSBF CC JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID WHERE "
        + "CC.ID_SZ IS NULL "
        + "AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SSBT WHERE P_CSZ IN (SELECT ID FROM {session_schema}.UMA_PMTR WHERE M_SID={mattersid})) ORDER BY 2";
    public static final String STK_ISMATTERINSLKF =
        "SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N "
        + " FROM {session_schema}.UMA_SLKF CC JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID WHERE "
        + " CC.ST IN (1,2) "
        + "AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SLKT WHERE AT_SID={mattersid} "
        + "AND ID IN (SELECT ID_DI FROM {session_schema}.OFI_OC WHERE ID_BI IS NULL))";
    public static final String STK_ISMATTERINSLBF =
        "SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END||' ('||CC.P_ID_SZ||')' AS N "
        + " FROM {session_schema}.UMA_SLBF CC JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID WHERE "
        + " CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SLBT WHERE P_CSZ IN (SELECT ID FROM {session_schema}.UMA_PMTR WHERE M_SID={mattersid}) "
        + " AND ID IN (SELECT ID_DI FROM {session_schema}.OFI_C WHERE ID_MI IS NULL))";
    public static final String STK_ISMATTERINOFFR =
        "SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N "
        + " FROM {session_schema}.UMA_OFFR CC JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID WHERE "
        + " CC.ST NOT IN (40,70) "
        + "AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_OFFT WHERE AT_SID={mattersid})";
    public static final String STK_PRICERULEDROPMATTERDROP = 
            "UPDATE {session_schema}.PRC_RL "
            + "SET XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UD = {session_userid},"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND SID_M = {mattersid}";
    public static final String STK_LISTPRICEDROPMATTERDROP = 
            "UPDATE {session_schema}.PRC_LP "
            + "SET XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UD = {session_userid},"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND SID_M = {mattersid}";
    public static final String STK_MATTER_FORGROUPID =  //azon tetelek, amelyek az adott csoptba be vannak sorolva
            "SELECT CAST(SID AS VARCHAR) AS ID,N,CAST(SID AS VARCHAR) AS SID "
             + "FROM {session_schema}.STK_M WHERE IV = 1 AND SID IN "
             + "(SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={group_id} AND IV=1) ORDER BY N";
    
    public static final String GET_STK_MGR_CMB =
            "(SELECT-1 AS ID,CAST(' ' AS VARCHAR) AS NAME, 1 AS SORREND) "
            + " UNION"
            + " (SELECT A.ID AS ID,B.{lang} AS NAME,2 AS SORREND FROM {session_schema}.STK_MGR A "
             + "JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "
             + "WHERE A.IV=1 AND B.IV=1 AND A.ID<>{groupid} AND A.IP<>2 {attr_cond}) ORDER BY 3,2";
        
    public static final String GET_STK_MGRPROP_CMB = 
            "SELECT A.ID AS ID,B.{lang} AS NAME,ID_G AS SORREND FROM {session_schema}.STK_MGR_A A "
             + "JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "
             + "WHERE A.IV=1 AND B.IV=1 AND A.IP=1 AND IC=0 ORDER BY 2,3";
    public static final String STK_DROP_MGROUP =
                "UPDATE {session_schema}.STK_MGR "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), "
                + "IV = 0 "
                + "WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}";
    public static final String STK_DROP_MGROUPITEM =
                "UPDATE {session_schema}.STK_MGR_I "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), "
                + "IV = 0 "
                + "WHERE IV = 1 AND ID = {groupid}";
     public static final String STK_DROP_MGROUP_ATTR =
                "UPDATE {session_schema}.STK_MGR_A "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND ID_G = {groupid}";
    public static final String STK_DROP_MGROUP_ATTRVAL =
                "UPDATE {session_schema}.STK_MGR_AV SET "
                + "ID_UD = {session_userid},"
                + "XD = 'NOW',"
                + "IV = 0 "
                + "WHERE IV = 1 AND SID_E = {sid} AND ID_A IN "
                + "(SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} "
                + " AND (TY<3 OR TY IN (5,7,8)))";
    public static final String STK_DROP_MGROUP_ATTRIDVAL =
                "UPDATE {session_schema}.STK_MGR_A_IDV SET "
                + "ID_UD = {session_userid},"
                + "ID_UM = {session_userid},"
                + "XD = to_timestamp('{systemdate}','{timeformat}'),"
                + "MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND ID_A IN "
                + "(SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} "
                + " AND TY IN (7,8))";
      
     /* 
      * stkgeneral_frmframe_mgrouphdr_title
      */
    public static final String STK_GETMGROUP_TREE =
                "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.{lang} AS TITLE,'groupfolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1 "
                + "FROM {session_schema}.ALL_DIC A WHERE A.IV = 1 AND A.IDC='names_of_mattergroup') "
                + "UNION "
                + "(SELECT CAST('0top' AS VARCHAR) AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICON_NAME,"
                + "to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1 "
                + "FROM {session_schema}.STK_MGR A,{session_schema}.ALL_REG B "
                + "WHERE A.IV = 1 AND A.ID_REG=B.ID AND A.IP<>2 AND A.IP<>0) "
                + "UNION "
                + "(SELECT 'C'||CAST(A.ID_G AS VARCHAR) AS PID,'E'||CAST(B.SID AS VARCHAR) AS ID,B.N AS TITLE,B.IC AS ICON_NAME,"
                + "to_char(A.MD,'{timeformat}') AS TAG0,CAST('' AS VARCHAR) AS TAG1 "
                + "FROM {session_schema}.STK_MGR_I A, {session_schema}.STK_M B "
                + "WHERE A.SID_E=B.SID AND A.IV=1 AND B.IV=1 AND A.ID_G = {groupid}) "
                + "ORDER BY 1,3,2";
    
     /*
      * stkgeneral_frmframe_mgroup_title
      */

    public static final String STK_GETMGR_DATA = 
                "SELECT A.ID as ID,B.{lang} AS NAME,A.CMT AS NOTE,A.ICON AS ICON FROM {session_schema}.STK_MGR A,{session_schema}.ALL_REG B "
                + "WHERE A.ID_REG=B.ID AND A.IV = 1 AND A.ID = {groupid}";
    public static final String STK_GETREGID_FROMMGROUP =        //egy csoporthoz tartozo idreg
                "SELECT CAST(A.ID_REG AS VARCHAR) AS idreg FROM {session_schema}.STK_MGR A "
                + "WHERE A.IV = 1 AND A.ID = {groupid}";
    public static final String STK_MOD_MGROUP =           //mezok modositasa
                "UPDATE {session_schema}.STK_MGR "
                + "SET ID_REG = {idreg},IP = 1,CMT = '{note}',ICON = '{icon}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "
                + "WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}";
    public static final String STK_NEW_MGROUP = 
        "INSERT INTO {session_schema}.STK_MGR ("
                + "ID,ID_REG,IP,CMT,ICON,"
                + "ID_U,ID_UM,ID_UD,ED,"
                + "MD,XD,IV) VALUES "
                + "(GEN_ID({session_schema}.S_STK_MGR),{idreg},1,'{note}','{icon}',"
                + "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
                + "to_timestamp('{systemdate}','{timeformat}'),NULL,1)";

    /*
     * stkgeneral_frmframe_mgrouphdr_list
     */

    public static final String STK_GETMGRATTR_LIST = 
                "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICONNAME,"
                + "CASE WHEN A.TY=0 THEN '{stkattrib_mfrm_scalar}'  WHEN A.TY=2 THEN '{stkattrib_mfrm_list}' "
                + "WHEN A.TY=5 THEN '{stkattrib_mfrm_listenum}'  WHEN A.TY=1 THEN '{stkattrib_mfrm_enum}' WHEN A.TY=7 THEN '{stkattrib_mfrm_enumvar}' "
                + "WHEN A.TY=8 THEN '{stkattrib_mfrm_listenumvar}' ELSE '' END AS stkattrib_mfrm_type,"
                + "A.CMT AS stkpartner_frm_note_hdr,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1 "
                + "FROM {session_schema}.STK_MGR_A A,{session_schema}.ALL_REG B "
                + "WHERE A.IV = 1 AND A.ID_REG=B.ID AND A.IP=1 AND A.ID_G={groupid} ORDER BY 2,1";

    /*
     * stkgeneral_frmframe_mgrouphdr_fnew
     */
    public static final String STK_GETOTHERMATTER_LIST = 
                "SELECT CAST(SID AS VARCHAR) AS ID,N AS TITLE,CD AS umassk_mattercode,"
                + "CMT AS stkpartner_frm_note_hdr,IC AS ICONNAME,to_char(MD,'{timeformat}') AS TAG0 "
                + "FROM {session_schema}.STK_M "
                + "WHERE IV=1 AND SID NOT IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={groupid}) AND "
                + "( {filter}=-1 OR ({filter}<>-1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={filter}))) ORDER BY 2,1";
    public static final String STK_NEW_MGR_ITEMS =
                "INSERT INTO {session_schema}.STK_MGR_I ("
                + "ID,ID_G,ID_UM,ID_UD,"
                + "MD,XD,IV,SID_E) VALUES "
                + "(GEN_ID({session_schema}.S_STK_MGR_I),{groupid},"
                + "{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
                + "NULL,1,{entityid})";
    public static final String STK_DROP_MGR_ITEMS =
                "UPDATE {session_schema}.STK_MGR_I "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND MD=to_timestamp('{ent_lastmd}','{timeformat}') AND ID_G = {groupid} AND SID_E={entityid}";
    public static final String STK_DROP_MGR_ITEMS_NOMD =
                "UPDATE {session_schema}.STK_MGR_I "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}";
    public static final String STK_DROP_MGR_ITEMS_ATTRVAL =             //a mgroupitems bejegyzeshez tartozo attributumok torlese
                "UPDATE {session_schema}.STK_MGR_AV "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))";
    public static final String STK_DROP_MGR_ITEMS_ATTRIDVAL =
                "UPDATE {session_schema}.STK_MGR_A_IDV "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} "
                + " AND TY IN (7,8))"; 
    
    /*
     * stkgeneral_frmframe_mgrouphdr_fattr
     */
    public static final String STK_NEW_MGR_ATTR =           //egy uj attributumot vihetunk be
            "INSERT INTO {session_schema}.STK_MGR_A ("
                + "ID,ID_REG,ID_G,V_FN,V_FN_P,IC,"
                + "CMT,IP,"
                + "TY,PRI,"
                + "ICON,ID_U,ID_UM,ID_UD,ED,MD,"
                + "XD,IV,TN,NN,IDN) VALUES "
                + "(GEN_ID({session_schema}.S_STK_MGR_A),{idreg},{groupid},'{validfn}','{validfnp}',0,"
                + "'{note}',1,"
                + "{attrtype},9,"
                + "'{icon}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
                + "to_timestamp('{systemdate}','{timeformat}'),NULL,1,'{typename}',NULL,'{attridc}')";
    public static final String STK_MOD_MGR_ATTR =           //egy attributum modositasa
            "UPDATE {session_schema}.STK_MGR_A "
                + "SET ID_REG = {idreg},ID_G = {groupid},V_FN='{validfn}',V_FN_P='{validfnp}',CMT = '{note}',TY = {attrtype},ICON = '{icon}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "
                + "WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}";
    public static final String STK_GETREGID_FROMMGRATTR =               //egy attributum nevhez tartozo regid kiolvasasa
                "SELECT CAST(A.ID_REG AS VARCHAR) AS idreg FROM {session_schema}.STK_MGR_A A "
                + "WHERE A.IV = 1 AND A.ID = {attrid}";
    public static final String STK_DROP_MGR_ATTR =      //egy attributum torlese
                "UPDATE {session_schema}.STK_MGR_A "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}";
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

    // language=SQL
    public static final String STK_GET_PACK_NETTO_FOR_MATTERPACKSID="SELECT CAST(NET AS VARCHAR) AS netto FROM {session_schema}.STK_PACK WHERE SID_M={matter_sid} AND SID_PCK={pack_sid}";

    // language=SQL
    public static final String STK_NEW_MATTER_RAKLAPDB="INSERT INTO {session_schema}.STK_M_RAKLAPDB (ID,SID_M,RAKLAPDB,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_STK_M_RAKLAPDB),{matter_sid},{raklapdb},'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

    // language=SQL
    public static final String STK_NEW_MATTER_WEIGHT="INSERT INTO {session_schema}.STK_M_WGT (ID,SID_M,WGT,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_STK_M_WGT),{matter_sid},{weight},'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

    // language=SQL
    public static final String STK_MOD_MATTER_RAKLAPDB="UPDATE {session_schema}.STK_M_RAKLAPDB SET SID_M = {matter_sid},RAKLAPDB = {raklapdb},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";

    // language=SQL
    public static final String STK_DROP_MATTER_RAKLAPDB="UPDATE {session_schema}.STK_M_RAKLAPDB SET IV=0,XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 AND ID = {id}";

    // language=SQL
    public static final String STK_MOD_MATTER_WEIGHT="UPDATE {session_schema}.STK_M_WGT SET SID_M = {matter_sid},WGT = {weight},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";

    // language=SQL
    public static final String STK_DROP_MATTER_WEIGHT="UPDATE {session_schema}.STK_M_WGT SET IV=0,XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 AND ID = {id}";

    // language=SQL
    public static final String STK_DROP_MATTERPACK_WEIGHT="UPDATE {session_schema}.STK_PACK SET NET=0,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND SID_M = {matter_sid} AND SID_PCK={pack_sid}";

    // language=SQL
    public static final String STK_MOD_MATTERPACK_WEIGHT="UPDATE {session_schema}.STK_PACK SET NET={weight},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND SID_M = {matter_sid} AND SID_PCK={pack_sid}";

    // language=SQL
    public static final String STK_MOD_MATTERPACK_WEIGHTBARCODE="UPDATE {session_schema}.STK_PACK SET NET={weight},CMT='{note}', MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND SID_M = {matter_sid} AND SID_PCK={pack_sid}";

    // language=SQL
    public static final String STK_MATTER_WEIGHT_LIST = "SELECT CASE WHEN PCKG.SID_E IS NOT NULL THEN '1' ELSE '0' END ||';'||CAST(COALESCE(W.ID,-1) AS VARCHAR)||';'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,CASE WHEN PCKG.SID_E IS NOT NULL THEN 'pack' ELSE 'matter' END AS ICONNAME," +
            "ME.hun AS stkmatter_mfrm_me,CAST(W.WGT AS VARCHAR) AS fuv_matter_wgt FROM (SELECT SID,N,IC,ME FROM public.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G={id_storeablemattergroup} AND IV=1) " +
            "AND (ME<>{id_mattermekg} OR (SID IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G={id_matterpackgroup} AND IV=1) ))) M JOIN public.ALL_REG ME ON ME.ID=M.ME LEFT JOIN (SELECT * FROM public.STK_M_WGT WHERE IV=1) W ON W.SID_M=M.SID " +
            "LEFT JOIN public.STK_MGR_I PCKG ON PCKG.SID_E=M.SID AND PCKG.IV=1 AND PCKG.ID_G={id_matterpackgroup} ORDER BY  ICONNAME DESC,M.N";

    // language=SQL
    public static final String STK_MATTER_WEIGHTINPACK_LIST = "SELECT CAST(COALESCE(W.SID_M,-1) AS VARCHAR)||';'||CAST(W.SID_PCK AS VARCHAR) AS ID,M.N AS TITLE,CASE WHEN PCKG.SID_E IS NOT NULL THEN 'pack' ELSE 'matter' END AS ICONNAME," +
            "WM.N AS packname,COALESCE(CAST(W.NET AS VARCHAR),'') AS stk_matterweightinpack FROM (SELECT * FROM public.STK_PACK WHERE IV=1) W JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G IN ({id_storeablemattergroup},{id_matterconnectpackgroup}) AND IV=1)" +
            ") M ON W.SID_M=M.SID JOIN {session_schema}.STK_M WM ON W.SID_PCK=WM.SID AND WM.IV=1 LEFT JOIN public.STK_MGR_I PCKG ON PCKG.SID_E=M.SID AND PCKG.IV=1 AND PCKG.ID_G={id_matterpackgroup} WHERE W.IV=1 ORDER BY  ICONNAME DESC,M.N";

    // language=SQL
    public static final String STK_GET_MATTER_WEIGHT = "SELECT CAST(W.WGT AS VARCHAR) AS fuv_matter_wgt FROM {session_schema}.STK_M_WGT W WHERE W.IV=1 AND W.SID_M={sid_matter}";

    // language=SQL
    public static final String STK_GET_MATTER_RAKLAPDB = "SELECT CAST(R.RAKLAPDB AS VARCHAR) AS raklapdb FROM {session_schema}.STK_M_RAKLAPDB R WHERE R.IV=1 AND R.SID_M={sid_matter}";

    // language=SQL
    public static final String STK_MATTER_RAKLAPDB_LIST = "SELECT CASE WHEN PCKG.SID_E IS NOT NULL THEN '1' ELSE '0' END ||';'||CAST(COALESCE(W.ID,-1) AS VARCHAR)||';'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,CASE WHEN PCKG.SID_E IS NOT NULL THEN 'pack' ELSE 'matter' END AS ICONNAME," +
            "ME.hun AS stkmatter_mfrm_me,CAST(W.RAKLAPDB AS VARCHAR) AS fuv_matter_raklapdb FROM (SELECT SID,N,IC,ME FROM public.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G={id_storeablemattergroup} AND IV=1) " +
            "AND SID NOT IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G={id_matterconnectpackgroup} AND IV=1)) M JOIN public.ALL_REG ME ON ME.ID=M.ME LEFT JOIN (SELECT * FROM public.STK_M_RAKLAPDB  WHERE IV=1) W ON W.SID_M=M.SID " +
            "LEFT JOIN public.STK_MGR_I PCKG ON PCKG.SID_E=M.SID AND PCKG.IV=1 AND PCKG.ID_G={id_matterpackgroup} ORDER BY  ICONNAME DESC,M.N";

    //alapértelmezett pénznem lekérése

    // language=SQL
    public static final String STK_GET_DEFAULTCURRENCY="SELECT {lang} FROM {session_schema}.ALL_REG WHERE ID={default_currency_id}";

    //anyag azonosító lekérése anyag sid alapján

    // language=SQL
    public static final String STK_GET_MATTERID="SELECT CAST(ID AS VARCHAR) AS matterid FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}";

    //HCIR anyag adatok lekérése anyag azonosító alapján

    // language=SQL
    public static final String STK_MATTER_HCIR_GETDATA_FORANYAGAZ="SELECT CAST(A.ID AS VARCHAR) AS id " +
            ",CAST(A.SID_M AS VARCHAR) AS matter_sid " +
            ",CAST(A.ANYAG_AZ AS VARCHAR) AS anyag_az " +
            ",A.HCIR_CIKK_AZ AS hcir_cikk_az " +
            ",A.N AS mattername " +
            ",CAST(A.ME AS VARCHAR) AS me " +
            ",CAST(A.VTSZ AS VARCHAR) AS vtsz " +
            ",CAST(A.TAX AS VARCHAR) AS tax " +
            ",CAST(A.MIGYART AS VARCHAR) AS iskesztermek " +
            "FROM {session_schema}.STK_M_HCIR A  " +
            "WHERE  A.ANYAG_AZ = {anyag_az}";

    // language=SQL
    public static final String STK_MATTERGROUP_ELEM = "SELECT CAST(COUNT(ID) AS VARCHAR) AS mcount FROM {session_schema}.STK_MGR_I WHERE ID_G={labormattergroup_id} AND SID_E={multielem_frm_m_sid} AND IV=1";

    //a generálás céltáblázat neve
    public static final String STO_GET_STOREMOVEDOC_GENNAME="S_STO_DOC";

    //Ha elsőnek kérem akkor ez a legkisebb elem

    public static final String STO_GET_STOREMOVEDOC_FIRST="00000000000";

    //Készlet sorainak visszaadása

    // language=SQL
    public static final String STO2_GET_STOCK_ROWS="SELECT A.mattersid,a.qualid,A.idc,"
            + "CAST(SUM(A.net) AS VARCHAR) AS net,CAST(SUM(A.bru) AS VARCHAR) AS bru,B.packsid,B.packqualid,B.packidc,CAST(SUM(B.packnetto) AS VARCHAR) AS packnetto,"
            + "A.isedit,A.ischeck {store_extended_cols_with_langnames} "
            + "FROM (SELECT ID_IN, CAST(A.SID_M AS VARCHAR) AS mattersid,CAST(A.QL_ID_REG AS VARCHAR) AS qualid,A.IDC AS IDC,A.net AS NET,A.bru,A.IE AS isedit,A.ICHK AS ischeck "
            + " FROM {session_schema}.STO_ST A WHERE A.IPCK<>1 AND A.ID_S={storeid} AND ({mattersid} IS NULL OR A.SID_M={mattersid}) AND ({isedit} IS NULL OR A.IE={isedit})  AND ({ischeck} IS NULL OR A.ICHK={ischeck}) ) A "
            + "LEFT JOIN (SELECT ID, CAST(SID_M AS VARCHAR) AS packsid,CAST(QL_ID_REG AS VARCHAR) AS packqualid,IDC AS packidc,NET AS packnetto "
            + "FROM {session_schema}.STO_ST B WHERE B.IPCK=1 AND B.ID_S={storeid}) B "
            + "ON A.ID_IN=B.ID GROUP BY 1,2,3,6,7,8,10,11 ORDER BY 1,3";

    //Készlet sorainak visszaadása nem csaj mennyiség

    // language=SQL
    public static final String STO2_GET_STOCK_ROWS_FULL="SELECT A.mattersid,a.qualid,B.packsid,A.idc,"
            + "CAST(A.net AS VARCHAR) AS net,CAST(A.bru AS VARCHAR) AS bru,CAST(A.ID AS VARCHAR) AS ID,A.typein,A.prsid,A.price,A.note,A.projid,A.occupnote,A.occupuserid,A.occupdate,A.lastmoddate,CAST(A.ID_IN AS VARCHAR) AS idin,"
            + "B.packqualid,B.packidc,CAST(B.packnetto AS VARCHAR) AS packnetto,B.packtypein,B.packprsid,B.packprice,B.packnote,B.lastmoddate AS packlastmoddate,A.isedit,A.ischeck,"
            + "CASE WHEN C.SPR IS NULL THEN '0' ELSE CAST(C.SPR AS VARCHAR) END AS saleprice,A.projitemid AS projitemid ,t1 AS store_t1,t2 AS store_t2,t3 AS store_t3,t4 AS store_t4,t5 AS store_t5,n1 AS store_n1,n2 AS store_n2,n3 AS store_n3,n4 AS store_n4,n5 AS store_n5,to_char(d1,'{dateformat}') AS store_d1,to_char(d2,'{dateformat}') as store_d2,to_char(d3,'{dateformat}') as store_d3,to_char(d4,'{dateformat}') as store_d4,to_char(d5,'{dateformat}') as store_d5"
            + " FROM (SELECT ID_IN, CAST(A.SID_M AS VARCHAR) AS mattersid,CAST(A.QL_ID_REG AS VARCHAR) AS qualid,A.IDC AS IDC,A.net AS NET,A.bru,A.IE AS isedit,A.ICHK AS ischeck"
            + ",ID AS ID,CAST(TY_IN AS VARCHAR) AS typein,CAST(PR_SID AS VARCHAR) AS prsid,CAST(PR AS VARCHAR) AS price, CMT AS note, CAST(ID_PRJ AS VARCHAR) AS projid,OCMT AS occupnote,CAST(ID_UO AS VARCHAR) AS occupuserid,to_char(OD,'{timeformat}') AS occupdate,to_char(MD,'{timeformat}') AS lastmoddate,CAST(ID_PRJI AS VARCHAR) AS projitemid,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + " FROM {session_schema}.STO_ST A WHERE A.IPCK<>1 AND A.ID_S={storeid} AND ({mattersid} IS NULL OR A.SID_M={mattersid}) AND ({isedit} IS NULL OR A.IE={isedit})  AND ({ischeck} IS NULL OR A.ICHK={ischeck}) ) A "
            + "LEFT JOIN (SELECT ID, CAST(SID_M AS VARCHAR) AS packsid,CAST(QL_ID_REG AS VARCHAR) AS packqualid,IDC AS packidc,NET AS packnetto,CAST(TY_IN AS VARCHAR) AS packtypein,CAST(PR_SID AS VARCHAR) AS packprsid,CAST(PR AS VARCHAR) AS packprice, CMT AS packnote,to_char(MD,'{timeformat}') AS lastmoddate"
            + " FROM {session_schema}.STO_ST B WHERE B.IPCK=1 AND B.ID_S={storeid}) B "
            + "ON A.ID_IN=B.ID "
            + "LEFT JOIN "  //nem archivált ár
            + "{session_schema}.STO_EST C "
            + " ON "
            + " A.ID=C.ID_ST"
            + " WHERE "
            + "({packsid} IS NULL OR ({packsid} IS NOT NULL AND B.packsid='{packsid}')) "
            + " ORDER BY 1,3,/*26,*/5";

    //Készlet sorainak visszaadása nem csaj mennyiség amikor a anyag sid meg van adva
    public static final String STO2_GET_STOCK_ROWS_FULL_FORMATTERSID="SELECT A.mattersid,a.qualid,B.packsid,A.idc,"
            + "CAST(A.net AS VARCHAR) AS net,CAST(A.bru AS VARCHAR) AS bru,CAST(A.ID AS VARCHAR) AS ID,A.typein,A.prsid,A.price,A.note,A.projid,A.occupnote,A.occupuserid,A.occupdate,A.lastmoddate,CAST(A.ID_IN AS VARCHAR) AS idin,"
            + "B.packqualid,B.packidc,CAST(B.packnetto AS VARCHAR) AS packnetto,B.packtypein,B.packprsid,B.packprice,B.packnote,B.lastmoddate AS packlastmoddate,A.isedit,A.ischeck,"
            + "CASE WHEN C.SPR IS NULL THEN '0' ELSE CAST(C.SPR AS VARCHAR) END AS saleprice,A.projitemid AS projitemid ,t1 AS store_t1,t2 AS store_t2,t3 AS store_t3,t4 AS store_t4,t5 AS store_t5,n1 AS store_n1,n2 AS store_n2,n3 AS store_n3,n4 AS store_n4,n5 AS store_n5,to_char(d1,'{dateformat}') AS store_d1,to_char(d2,'{dateformat}') as store_d2,to_char(d3,'{dateformat}') as store_d3,to_char(d4,'{dateformat}') as store_d4,to_char(d5,'{dateformat}') as store_d5"
            + " FROM (SELECT ID_IN, CAST(A.SID_M AS VARCHAR) AS mattersid,CAST(A.QL_ID_REG AS VARCHAR) AS qualid,A.IDC AS IDC,A.net AS NET,A.bru,A.IE AS isedit,A.ICHK AS ischeck"
            + ",ID AS ID,CAST(TY_IN AS VARCHAR) AS typein,CAST(PR_SID AS VARCHAR) AS prsid,CAST(PR AS VARCHAR) AS price, CMT AS note, CAST(ID_PRJ AS VARCHAR) AS projid,OCMT AS occupnote,CAST(ID_UO AS VARCHAR) AS occupuserid,to_char(OD,'{timeformat}') AS occupdate,to_char(MD,'{timeformat}') AS lastmoddate,CAST(ID_PRJI AS VARCHAR) AS projitemid,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + " FROM {session_schema}.STO_ST A WHERE A.IPCK<>1 AND A.ID_S={storeid} AND A.SID_M={mattersid} AND ({isedit} IS NULL OR A.IE={isedit})  AND ({ischeck} IS NULL OR A.ICHK={ischeck}) ) A "
            + "LEFT JOIN (SELECT ID, CAST(SID_M AS VARCHAR) AS packsid,CAST(QL_ID_REG AS VARCHAR) AS packqualid,IDC AS packidc,NET AS packnetto,CAST(TY_IN AS VARCHAR) AS packtypein,CAST(PR_SID AS VARCHAR) AS packprsid,CAST(PR AS VARCHAR) AS packprice, CMT AS packnote,to_char(MD,'{timeformat}') AS lastmoddate"
            + " FROM {session_schema}.STO_ST B WHERE B.IPCK=1 AND B.ID_S={storeid}) B "
            + "ON A.ID_IN=B.ID "
            + "LEFT JOIN "  //nem archivált ár
            + "{session_schema}.STO_EST C "
            + "ON A.ID=C.ID_ST"
            + " WHERE "
            + "(({packsid} IS NULL AND B.packsid IS NULL) OR ({packsid} IS NOT NULL AND B.packsid='{packsid}'))"
            + "ORDER BY D1,A.IDC,A.lastmoddate";

    //visszaigazolás adatainak lekérése tulaj attributumok alapján

    // language=SQL
    public static final String STO2_GET_PURCHASEDATA="SELECT CAST(A.ID AS VARCHAR) AS prattrid,CAST(A.ID_MI AS VARCHAR) AS storemoveid,"
            + "'stk_purchaseprop_'||B.IDN AS key,A.VAL AS value,to_char(A.MD,'{timeformat}') AS lastmoddate,CAST(ID_U AS VARCHAR) AS userid "
            + "FROM (SELECT A.ID,A.ATTR_ID,VAL,ID_MI,MD,ID_U FROM {session_schema}.STO_PR_ATTR A WHERE A.IV=1 AND A.PR_SID={prsid}) A "
            + "JOIN (SELECT IDN,ID FROM {session_schema}.STK_MGR_A WHERE IV=1 AND IC=1 AND (TY=3 OR TY=4)) B ON A.ATTR_ID=B.ID ORDER BY 2";

    //visszaigazolás adatainak lekérése tulaj attributumok alapján

    // language=SQL
    public static final String STO2_GET_PURCHASEDATA_ATTRID="SELECT CAST(A.ID AS VARCHAR) AS prattrid,CAST(A.ID_MI AS VARCHAR) AS storemoveid,"
            + "'stk_purchaseprop_'||B.IDN AS key,A.VAL AS value,to_char(A.MD,'{timeformat}') AS lastmoddate,CAST(ID_U AS VARCHAR) AS userid "
            + "FROM (SELECT A.ID,A.ATTR_ID,VAL,ID_MI,MD,ID_U FROM {session_schema}.STO_PR_ATTR A WHERE A.IV=1 AND A.PR_SID={prsid} AND ATTR_ID={attrid}) A "
            + "JOIN (SELECT IDN,ID FROM {session_schema}.STK_MGR_A WHERE IV=1 AND IC=1) B ON A.ATTR_ID=B.ID ORDER BY 2";

    //foglalás adatainak lekérése
    public static final String STO2_GET_OCCUPDATA="SELECT CAST(ID AS VARCHAR) AS ID,"
            + "NAME,CAST(TYPE AS VARCHAR) AS type FROM {session_schema}.V_PROJECT WHERE ID={occupid}";

    //Ez az anyag keresés előtagja arra ha csak egyedekre keres
    public static final String STO2_MATTERSEARCH_PREFIX="SELECT A.ID,A.TITLE,B.multielem_frm_netto_stock,A.stkmatter_mfrm_me,A.STKMATTER_MFRM_CODE,A.STKPARTNER_FRM_NOTE_HDR,A.ICONNAME,A.stkmatter_sid, A.TAG0, A.TAG1, A.TAG2, A.TAG3 FROM ( ";

    // language=SQL
    public static final String STO2_MATTERSEARCH_KISZGONGY_PREFIX="SELECT B.ID,A.TITLE,A.stkmatter_mfrm_code,A.stkmatter_mfrm_me,A.stkpartner_frm_note_hdr,A.TAG0,A.TAG1,A.TAG2,B.TAG3 AS TAG3,B.TAG4,B.TAG5,B.multielem_frm_netto_stock,B.multielem_frm_idc,B.multielem_frm_price,B.multielem_frm_quality,B.multielem_frm_occup"
            + " FROM (";

    //ez az anyag keresés utótagja ami arra szolgál hogy csak a mozgóraktárból játek esegedekra kereses keres
    public static final String STO2_MATTERSEARCH_POSTFIX=") A  "
            + "JOIN "
            + "(SELECT CAST(SID_M AS VARCHAR) AS STRSID_M, CAST(SUM(NET) AS VARCHAR) AS multielem_frm_netto_stock  FROM {session_schema}.STO_ST WHERE ID_S={otherid} AND IPCK<>1 GROUP BY 1) B "
            + "ON A.TAG0=B.STRSID_M "
            + "ORDER BY 2";

    //ez az anyag keresés utótagja ami arra szolgál hogy csak a mozgóraktárból játek esegedekra kereses keres
    public static final String STO2_MATTERSEARCHEVERY_POSTFIX=") A  "
            + "JOIN "
            + "(SELECT CAST(SID_M AS VARCHAR) AS STRSID_M, CAST(SUM(NET) AS VARCHAR) AS multielem_frm_netto_stock  FROM {session_schema}.STO_ST WHERE ID_S={otherid} AND IPCK<>1 GROUP BY 1) B "
            + "ON A.TAG0=B.STRSID_M "
            + "ORDER BY 2";
    public static final String STO2_MATTERSEARCH_KISZGONGY_POSTFIX
            = ") A  JOIN (SELECT "
            + "CASE WHEN AA.multielem_frm_netto_stock IS NULL THEN 'NULL' ELSE AA.multielem_frm_netto_stock END ||';'||"
            + "CASE WHEN AA.multielem_frm_price IS NULL THEN 'NULL' ELSE AA.multielem_frm_price END||';'||"
            + "CASE WHEN AA.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(AA.QL_ID_REG AS VARCHAR) END||';'||"
            + "CASE WHEN AA.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(AA.ID_PRJ AS VARCHAR) END "
            + "AS ID,"
            + "CASE WHEN AA.multielem_frm_idc IS NULL THEN CAST('' AS VARCHAR) ELSE AA.multielem_frm_idc END AS TAG3,"
            + "CASE WHEN CC.NAME IS NULL THEN CAST('' AS VARCHAR) ELSE CC.NAME END AS TAG4,"
            + "CASE WHEN BB.{lang} IS NULL THEN CAST('' AS VARCHAR) ELSE BB.{lang} END AS TAG5, "
            + "AA.STRSID_M,"
            + "AA.multielem_frm_netto_stock,"
            + "AA.multielem_frm_idc,"
            + "AA.multielem_frm_price,"
            + "BB.{lang} AS multielem_frm_quality,"
            + "CC.NAME AS multielem_frm_occup "
            + "FROM (SELECT "
            + "CAST(SID_M AS VARCHAR) AS STRSID_M, "
            + "CAST(SUM(ROUND(NET,2)) AS VARCHAR) AS multielem_frm_netto_stock,"
            + "IDC AS multielem_frm_idc,"
            + "CAST(ROUND(PR,2) AS VARCHAR) AS multielem_frm_price,"
            + "QL_ID_REG,"
            + "ID_PRJ "
            + "FROM {session_schema}.STO_ST  "
            + "WHERE ID_S={otherid} AND IPCK<>1 AND IE=0 "
            + "GROUP BY 1,3,4,5,6) AA "
            + "LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG) BB ON AA.QL_ID_REG=BB.ID "
            + "LEFT JOIN {session_schema}.V_PROJECT CC ON AA.ID_PRJ=CC.ID) B ON A.TAG0=B.STRSID_M ORDER BY 2";

    public static final String STO2_GET_PACKSTOCK_ROWS_FORPCH
            = "SELECT "
            + "CAST(ID AS VARCHAR) AS stockid,"
            + "CAST(NET AS VARCHAR) AS netto,"
            + "CAST(PR_SID AS VARCHAR) AS prsid,"
            + "to_char(MD,'{timeformat}') AS lastmoddate "
            + "FROM {session_schema}.STO_ST "
            + "WHERE IPCK=0 AND IE=0 AND SID_M={newpack_sid} AND PR={newpack_price} AND QL_ID_REG={newpack_qualid} AND ({newpack_idproj} IS NULL OR ID_PRJ={newpack_idproj}) AND ('{newpack_idc}'='NULL' OR '{newpack_idc}'='' OR IDC='{newpack_idc}') ORDER BY NET DESC";

    public static final String STO2_STOREMOVE_ITEM
            = "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            + "VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},"
            + "-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',"
            + "CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,"
            + "{session_userid},{session_userid},NULL,"
            + "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},{ispack},{intype},{multielem_frm_price} ,"
            + "'{t1}','{t2}','{t3}','{t4}','{t5}',"
            + "{n1},{n2},{n3},{n4},{n5},"
            + "{d1},{d2},{d3},{d4},{d5})";

    public static final String STO2_STOCKUPD
            = "UPDATE {session_schema}.STO_ST "
            + "SET NET=NET-{multielem_frm_netto},BRU=CASE WHEN BRU=NULL THEN NULL ELSE CASE WHEN BRU<{multielem_frm_brutto} THEN 0.00 ELSE BRU-{multielem_frm_brutto} END END,IPCK={ispack},TY_IN={intype}, "
            + "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),"
            + "T1='{t1}',T2='{t2}',T3='{t3}',T4='{t4}',T5='{t5}',N1={n1},N2={n2},N3={n3},N4={n4},"
            + "D1={d1},D2={d2},D3={d3},D4={d4},D5={d5} WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto}";

    public static final String STO2_STOCKNEW
            = "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK,ID_PRJI,"
            + "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT "
            + "GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{multielem_frm_netto},{multielem_frm_brutto},{inid},{intype},PR_SID,{session_userid},{session_userid},NULL,"
            + "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,'{multielem_frm_note}',{ispack},ID_PRJI,"
            + "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + "FROM {session_schema}.STO_ST WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto} AND IE=0";

    public static final String STO_STORE_SEARCH
            = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE, "
            + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,"
            + "AD AS store_frm_address,CAST(A.SID_P AS VARCHAR) AS TAG2 "
            + "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID WHERE A.IV = 1 AND A.TY={storetype} AND UPPER(B.{lang}) LIKE UPPER('{name}')"
            + " ORDER BY 2";

    public static final String STO_STORECONSIG_SEARCH
            = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE, "
            + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,"
            + "AD AS store_frm_address,CAST(A.SID_P AS VARCHAR) AS TAG2 "
            + "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID WHERE A.IV = 1 AND A.TY={storetype} AND A.NTY=3 AND UPPER(B.{lang}) LIKE UPPER('{name}')"
            + " ORDER BY 2";

    public static final String STO_PROJSTORE_SEARCH
            = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.NAME AS TITLE, "
            + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "
            + "FROM {session_schema}.STO_S A JOIN {session_schema}.V_PROJECT B ON A.ID_PRJ = B.ID WHERE A.IV = 1 AND A.TY={storetype} AND B.TYPE=0 AND UPPER(B.NAME) LIKE UPPER('{name}')"
            + " ORDER BY 2";

    public static final String STO_CLOSEDPROJSTORE_SEARCH
            = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.NAME AS TITLE,"
            + " A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "
            + "FROM {session_schema}.STO_S A JOIN {session_schema}.V_PROJECT B ON A.ID_PRJ = B.ID WHERE A.IV = 0 AND A.TY={storetype} AND UPPER(B.NAME) LIKE UPPER('{name}') "
            + "ORDER BY 2";

    public static final String STO_STOREDELETED_SEARCH
            = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,"
            + " A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,to_char(A.XD,'{timeformat}') AS STOSTORE_EXPDATE_HDR, CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "
            + "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID WHERE A.IV = 0 AND A.TY={storetype} AND UPPER(B.{lang}) LIKE UPPER('{name}') "
            + "ORDER BY 2";

    public static final String STO_STORE_ATFEJTES_SEARCH
            = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE, "
            + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,"
            + "AD AS store_frm_address "
            + "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID WHERE A.IV = 1 AND A.TY={storetype} AND UPPER(B.{lang}) LIKE UPPER('{name}') "
            + "AND A.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={atfejtos_storegroup}) ORDER BY 2";

    public static final String STO_NEWSTORE
            = "INSERT INTO {session_schema}.STO_S (ID,ID_REG,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,TY,NR_C,AD,M,O,ID_O,SID_AD,NTY,SID_P) VALUES "
            + "(GEN_ID({session_schema}.S_STO_S),"
            + "{idreg},'{stkpartner_frm_note}','{stkpartner_frm_icon}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"
            + "NULL,1,{storetype},'{docchar}','{address}','{county}','{country}',GEN_ID({session_schema}.S_STO_S),{sid_ad},{normal_type},{partner_sid})";
    public static final String STO_NEWSTORE_SAVE
            = "INSERT INTO {session_schema}.STO_S (ID,ID_REG,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,TY,NR_C,AD,M,O,ID_O,SID_AD) SELECT "
            + " GEN_ID({session_schema}.S_STO_S),"
            + "ID_REG,CMT,IC,ID_U,ID_UM,{session_userid},ED,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"
            + "0,TY,NR_C,AD,M,O,ID_O,SID_AD "
            + "FROM {session_schema}.STO_S WHERE  IV = 1 AND ID={id}  AND MD=to_timestamp('{lastmd}','{timeformat}')";

    public static final String STO_NEW_PROJSTORE
            = "INSERT INTO {session_schema}.STO_S (ID,ID_REG,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,TY,NR_C,ID_PRJ,ID_O) VALUES "
            + "(GEN_ID({session_schema}.S_STO_S),"
            + "{idreg},'{note}','project',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"
            + "NULL,1,0,'P',{projid},GEN_ID({session_schema}.S_STO_S))";

    public static final String STO_IDENTICAL_STORE
            = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS NAME FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID "
            + "WHERE A.IV = 1 AND B.{lang}='{name}' AND A.ID <> {id}";

    public static final String STO_MOD_STORE
            = "UPDATE {session_schema}.STO_S "
            + "SET ID_REG={idreg},CMT='{note}',IC='{icon}',NR_C='{docchar}',ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}'),AD='{address}',M='{county}',O='{country}',SID_AD={sid_ad},NTY={normal_type},SID_P={partner_sid}"
            + " WHERE IV = 1 AND ID={id}  AND MD=to_timestamp('{lastmd}','{timeformat}')";

    public static final String STO_STORE_GETDATA
            = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS NAME, A.CMT AS NOTE,A.IC AS ICON, to_char(A.MD,'{timeformat}') AS MD,NR_C AS docchar,CAST(ID_PRJ AS VARCHAR) AS PROJID,CAST(TY AS VARCHAR) AS TY,"
            + "AD AS address,M AS county,O AS country,CAST(A.SID_AD AS VARCHAR) AS sid_ad,CAST(A.SID_P AS VARCHAR) AS partner_sid,CAST(NTY AS VARCHAR) AS normal_type,P.N AS partner_name "
            + "FROM {session_schema}.V_STORE A JOIN {session_schema}.STK_P P ON P.SID=A.SID_P AND P.IV=1 WHERE A.IV=1 AND A.ID={id}";

    public static final String STO_STORE_GETDATA_FORCLASS
            = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS NAME, A.CMT AS NOTE,IC AS ICON, to_char(A.MD,'{timeformat}') AS MD,NR_C AS docchar,CAST(ID_PRJ AS VARCHAR) AS PROJID,CAST(TY AS VARCHAR) AS TY,"
            + "AD AS address,M AS county,O AS country FROM {session_schema}.V_STORE A WHERE A.ID={id}";

    public static final String STO_STORE_GETDATA_FULL
            = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS NAME, A.CMT AS NOTE,IC AS ICON, to_char(A.MD,'{timeformat}') AS MD,NR_C AS docchar,CAST(ID_PRJ AS VARCHAR) AS PROJID "
            + "FROM {session_schema}.v_store A WHERE A.ID={id}";

    public static final String STO_STORE_GETDATA_FROMPROJ
            = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS NAME, A.CMT AS NOTE,IC AS ICON, to_char(A.MD,'{timeformat}') AS MD,NR_C AS docchar,CAST(ID_PRJ AS VARCHAR) AS PROJID "
            + "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID WHERE A.IV = 1 AND A.ID_PRJ={projid}";

    public static final String STO_DROP_STORE
            = "UPDATE {session_schema}.STO_S SET ID_UD = {session_userid}, ID_UM = {session_userid}, XD = to_timestamp('{systemdate}','{timeformat}'), MD = to_timestamp('{systemdate}','{timeformat}'), IV = 0 "
            + "WHERE IV = 1 AND MD=to_timestamp('{lastmd}','{timeformat}') AND ID = {id}";

    public static final String STO_DROP_SFROMGROUP
            = "DELETE FROM {session_schema}.STO_SGRI WHERE IV = 1 AND ID_S = {id}";

    public static final String STO_RETURN_STORE
            = "UPDATE {session_schema}.STO_S SET ID_UD = NULL, ID_UM = {session_userid}, XD = NULL, MD = to_timestamp('{systemdate}','{timeformat}'), IV = 1 "
            + "WHERE IV = 0 AND MD=to_timestamp('{lastmd}','{timeformat}') AND ID = {id}";

    public static final String STO_RETURN_STOGROUP
            = "UPDATE {session_schema}.STO_SGRI SET ID_UD = {session_userid}, ID_UM = {session_userid}, XD = to_timestamp('{systemdate}','{timeformat}'), MD = to_timestamp('{systemdate}','{timeformat}'), IV = 1 "
            + "WHERE IV = 1 AND ID_S = {id}";

    public static final String STO_DROPGROUP
            = "UPDATE {session_schema}.STO_SGR SET ID_UD = {session_userid}, ID_UM = {session_userid}, XD = to_timestamp('{systemdate}','{timeformat}'), MD = to_timestamp('{systemdate}','{timeformat}'), IV = 0 "
            + "WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}";

    public static final String STO_DROP_GROUPITEMS
            = "DELETE FROM {session_schema}.STO_SGRI WHERE IV = 1 AND ID_SGR = {groupid}";

    public static final String STO_DEATTACHSTORE
            = "DELETE FROM {session_schema}.STO_SGRI WHERE IV = 1 AND MD=to_timestamp('{ent_lastmd}','{timeformat}') AND ID_SGR = {groupid} AND ID_S = {entityid}";

    public static final String STO_GETDATA_GROUP
            = "SELECT A.ID as ID,B.{lang} AS NAME,A.CMT AS NOTE,A.IC AS ICON FROM {session_schema}.STO_SGR A JOIN {session_schema}.ALL_REG B ON  A.ID_REG=B.ID WHERE A.IV = 1 AND A.ID = {groupid}";

    public static final String STO_MODGROUP
            = "UPDATE {session_schema}.STO_SGR SET ID_REG = {idreg},CMT = '{note}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),IC = '{icon}',IP = 1 "
            + "WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}";

    public static final String STO_NEWGROUP
            = "INSERT INTO {session_schema}.STO_SGR (ID,ID_REG,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IC,IP) VALUES "
            + "(GEN_ID({session_schema}.S_STO_SGR),"
            + "'{idreg}','{note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,'{icon}',1)";

    public static final String STO_IDENTICAL_GROUP
            = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS NAME  FROM {session_schema}.STO_SGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID "
            + "WHERE A.IV = 1 AND B.{lang}='{name}' AND A.ID <> {groupid}";

    public static final String STO_ATTACHSTORE
            = "INSERT INTO {session_schema}.STO_SGRI (ID,ID_SGR,ID_S,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES "
            + "(GEN_ID({session_schema}.S_STO_SGRI),"
            + "{groupid},{entityid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)";

    public static final String STO_GETGROUP_TREE
            = "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.{lang} AS TITLE,'sgrfolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1 FROM {session_schema}.ALL_DIC A WHERE A.IV = 1 AND A.IDC='storegroupname') "
            + "UNION "
            + "(SELECT CAST('0top' AS VARCHAR) AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.IC AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1 "
            + "FROM {session_schema}.STO_SGR A,{session_schema}.ALL_REG B WHERE A.IV = 1 AND A.ID_REG=B.ID AND A.IP<>2) "
            + "UNION "
            + "(SELECT 'C'||CAST(A.ID_SGR AS VARCHAR) AS PID,'E'||CAST(B.ID AS VARCHAR) AS ID,C.{lang} AS TITLE,B.IC AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST('' AS VARCHAR) AS TAG1 "
            + "FROM {session_schema}.STO_SGRI A, {session_schema}.STO_S B, {session_schema}.ALL_REG C  WHERE A.ID_S=B.ID AND B.ID_REG = C.ID AND A.IV=1 AND B.IV=1 AND A.ID_SGR = {groupid}) ORDER BY 1,3,2";

    public static final String STK_GETOTHERSTORE_LIST
            = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.CMT AS stkpartner_frm_note_hdr,A.IC AS ICONNAME,to_char(A.MD,'{timeformat}') AS TAG0 FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID "
            + "WHERE A.IV=1 AND A.TY=1 AND A.ID NOT IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE IV=1 AND ID_SGR={groupid}) AND "
            + "( {filter}=-1 OR ({filter}<>-1 AND A.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE IV=1 AND ID_SGR={filter})))"
            + " ORDER BY 2,1";

    public static final String GET_STO_GROUP_CMB
            = "(SELECT-1 AS ID,CAST(' ' AS VARCHAR) AS NAME, 1 AS SORREND) "
            + " UNION "
            + "(SELECT A.ID AS ID,B.{lang} AS NAME,2 AS SORREND FROM {session_schema}.STO_SGR A JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "
            + "WHERE A.IV=1 AND B.IV=1 AND A.ID<>{groupid} AND A.IP<>2) ORDER BY 3,2";
  public static final String  STO_STOREMATTERGR_LIST        = "SELECT CAST(C.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICONNAME,C.STYPE AS STOSTORE_FRM_STYPE,CMT AS stkpartner_frm_note_hdr, CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "+"FROM {session_schema}.STK_MGR A,{session_schema}.ALL_REG B,"+"(SELECT D.ID,D.ID_MGR AS ID_MGR,E.{lang} AS STYPE FROM {session_schema}.STO_SM D JOIN {session_schema}.ALL_REG E ON D.ID_TY = E.ID WHERE  D.IV=1 AND D.ID_S={storeid}) C "+"WHERE A.ID_REG=B.ID AND A.IV=1 "+"AND A.ID=C.ID_MGR AND A.IP<>2 "+"ORDER BY 2,3";
  public static final String  STO_STOREOTHERMATTERGR_LIST   = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,CMT AS stkpartner_frm_note_hdr,A.ICON AS ICONNAME,to_char(A.MD,'{timeformat}') AS TAG0 "+"FROM {session_schema}.STK_MGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID WHERE A.IV=1 AND A.IP<>2 AND A.ID NOT IN "+"(SELECT ID_MGR FROM {session_schema}.STO_SM WHERE IV=1 AND ID_S={storeid} AND ID_TY={conn1}) "+"ORDER BY 2";
  
  public static final String  STO_STOREUSER_LIST            = "SELECT CAST(C.ID AS VARCHAR) AS ID,A.N AS TITLE,H.NI AS ICONNAME,C.MNSTR AS stostore_frm_mn_hdr,A.FN AS lawuser_frm_personname, CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "+"FROM {session_schema}.LAW_U A,{session_schema}.ALL_IC H,"+ "(SELECT D.ID,D.ID_SU AS ID_SU,F.MNSTR AS MNSTR FROM {session_schema}.STO_SPER D JOIN "+
                                                          "(SELECT G.ID AS ID_MN,E.{lang} AS MNSTR FROM {session_schema}.STO_MN G JOIN {session_schema}.ALL_REG E ON G.ID_REG = E.ID WHERE G.IV = 1) F "+"ON D.ID_MN = F.ID_MN WHERE D.IV=1 AND D.ID_S={storeid}) C "+
                                                          "WHERE A.ID=C.ID_SU AND A.IFORB=H.CV AND A.IV=1 AND A.IFORB<>2 "+"ORDER BY 2,4";
  
  public static final String  STO_STOREOTHERUSER_LIST       = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,H.NI AS ICONNAME,A.FN AS lawuser_frm_personname, CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "+"FROM {session_schema}.LAW_U A,{session_schema}.ALL_IC H "+"WHERE A.IFORB=H.CV AND A.IV=1 AND A.IFORB<>2 "+
                                                          "AND A.ID NOT IN (SELECT ID_SU FROM {session_schema}.STO_SPER WHERE ID_MN = {conn1} AND IV=1 AND ID_S={storeid}) "+"ORDER BY 2,3";
  
  public static final String  STO_STORECONNECT_LIST         = "(SELECT CAST(B.ID AS VARCHAR) AS ID,B.MNSTR AS stostore_frm_mn_hdr, A.IC AS ICONNAME, "+"A.N AS TITLE, C.TYPESTR AS stostore_frm_type_hdr,A.CMT AS stkpartner_frm_note_hdr "+
                                                          "FROM {session_schema}.STK_P A, (SELECT D.ID, D.ID_CO AS ID_CO,F.MNSTR AS MNSTR FROM {session_schema}.STO_LIM D JOIN (SELECT G.ID AS ID_MN,E.{lang} AS MNSTR "+
                                                          "FROM {session_schema}.STO_MN G JOIN {session_schema}.ALL_REG E ON G.ID_REG = E.ID WHERE G.IV = 1) F ON D.ID_MN = F.ID_MN "+
                                                          "WHERE D.IV=1 AND D.ID_S={storeid} AND D.TY_C = 0) B, "+
                                                          "(SELECT ID,{lang} AS TYPESTR FROM {session_schema}.ALL_REG WHERE IDC='storeconnectpartner') C "+"WHERE A.SID = B.ID_CO AND  A.IV=1)UNION "+
                                                          "(SELECT CAST(B.ID AS VARCHAR) AS ID,B.MNSTR AS stostore_frm_mn_hdr, A.IC AS ICONNAME, "+
                                                          "E.{lang} AS TITLE, C.TYPESTR AS stostore_frm_type_hdr,A.CMT AS stkpartner_frm_note_hdr "+"FROM {session_schema}.STO_S A, (SELECT D.ID, D.ID_CO AS ID_CO,F.MNSTR AS MNSTR "+"FROM {session_schema}.STO_LIM D JOIN (SELECT G.ID AS ID_MN,E.{lang} AS MNSTR FROM "+"{session_schema}.STO_MN G JOIN {session_schema}.ALL_REG E ON G.ID_REG = E.ID WHERE G.IV = 1) F "+
                                                          "ON D.ID_MN = F.ID_MN WHERE D.IV=1 AND D.ID_S={storeid} AND D.TY_C = 1) B, (SELECT ID,{lang} AS TYPESTR FROM {session_schema}.ALL_REG WHERE IDC='storeconnectstore') C, "+
                                                          "{session_schema}.ALL_REG E WHERE A.ID = B.ID_CO AND A.ID_REG = E.ID AND A.IV=1) UNION "+
                                                          "(SELECT CAST(B.ID AS VARCHAR) AS ID,B.MNSTR AS stostore_frm_mn_hdr, A.ICON AS ICONNAME, "+
                                                          "E.{lang} AS TITLE, C.TYPESTR AS stostore_frm_type_hdr,A.CMT AS stkpartner_frm_note_hdr "+
                                                          "FROM {session_schema}.STK_PGR A, (SELECT D.ID, D.ID_CO AS ID_CO,F.MNSTR AS MNSTR FROM {session_schema}.STO_LIM D JOIN "+
                                                          "(SELECT G.ID AS ID_MN,E.{lang} AS MNSTR FROM {session_schema}.STO_MN G JOIN {session_schema}.ALL_REG E ON G.ID_REG = E.ID WHERE G.IV = 1) F "+"ON D.ID_MN = F.ID_MN WHERE D.IV=1 AND D.ID_S={storeid} AND D.TY_C = 2) B, "+
                                                          "(SELECT ID,{lang} AS TYPESTR FROM {session_schema}.ALL_REG WHERE IDC='storeconnectpartnergroup') C, "+
                                                          "{session_schema}.ALL_REG E WHERE A.ID = B.ID_CO AND A.ID_REG = E.ID AND A.IV=1) UNION "+
                                                          "(SELECT CAST(B.ID AS VARCHAR) AS ID,B.MNSTR AS stostore_frm_mn_hdr, A.IC AS ICONNAME, "+
                                                          "E.{lang} AS TITLE, C.TYPESTR AS stostore_frm_type_hdr,A.CMT AS stkpartner_frm_note_hdr "+
                                                          "FROM {session_schema}.STO_SGR A, (SELECT D.ID,D.ID_CO AS ID_CO,F.MNSTR AS MNSTR "+
                                                          "FROM {session_schema}.STO_LIM D JOIN (SELECT G.ID AS ID_MN,E.{lang} AS MNSTR "+
                                                          "FROM {session_schema}.STO_MN G JOIN {session_schema}.ALL_REG E ON G.ID_REG = E.ID WHERE G.IV = 1) F ON D.ID_MN = F.ID_MN "+
                                                          "WHERE D.IV=1 AND D.ID_S={storeid} AND D.TY_C = 3) B, "+
                                                          "(SELECT ID,{lang} AS TYPESTR FROM {session_schema}.ALL_REG WHERE IDC='storeconnectstoregroup') C, {session_schema}.ALL_REG E "+
                                                          "WHERE A.ID = B.ID_CO AND A.ID_REG = E.ID AND A.IV=1) "+"ORDER BY 2,5";
  
  public static final String   STO_DROP_STOREMATTERG        = "UPDATE {session_schema}.STO_SM SET ID_UD = {session_userid}," +
                                                          "XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_S={storeid} "+
                                                          "AND ID = {entityid}";
  
  public static final String   STO_NEW_STOREMATTERG         = "INSERT INTO {session_schema}.STO_SM (ID,ID_S,ID_MGR,ID_U,ID_UM,ID_UD," +
                                                          "ED,MD,XD,IV,TY,ID_TY) VALUES (GEN_ID("+"{session_schema}.S_STO_SM),{storeid},{entityid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{sorrend},{conn1})";
  
  public static final String   STO_DROP_STOREUSER           = "UPDATE {session_schema}.STO_SPER SET ID_UD = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_S={storeid} AND ID = {entityid}";
  public static final String   STO_DROP_STOREUSER_FORNEWUSER           = "UPDATE {session_schema}.STO_SPER SET ID_UD = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_S={storeid} AND ID_SU = {entityid}";

  public static final String   STO_DROP_STOREUSER_PROJSTORE           = "UPDATE {session_schema}.STO_SPER SET ID_UD = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_S={storeid}";

  public static final String   STO_NEW_STOREUSER            = "INSERT INTO {session_schema}.STO_SPER (ID,ID_S,ID_SU,ID_MN,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,TY)"+" VALUES (GEN_ID("+"{session_schema}.S_STO_SPER),{storeid},{entityid},{conn1},{session_userid},{session_userid},"+"NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{sorrend})";
  public static final String   STO_NEW_STOREUSER_NEW_STORE = "INSERT INTO {session_schema}.STO_SPER (ID,ID_S,ID_SU,ID_MN,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,TY)"+" SELECT nextval('{session_schema}.S_STO_SPER'),{storeid},{userid},"+"ID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,1 FROM {session_schema}.STO_MN WHERE TY_C>{minnormal}-1 AND TY_C<{maxnormal}+1";
  
  public static final String   STK_GETSTOREMN_LIST          = "SELECT CAST(B.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,A.O AS TAG0 "+"FROM {session_schema}.ALL_REG A JOIN {session_schema}.STO_MN B "+"ON A.ID = B.ID_REG WHERE B.IV=1 AND (B.TY_C=1 OR "+"B.TY_C=0 OR B.TY_C=2) ORDER BY 2,3";
  public static final String   STK_GETPROJSTOREMN_LIST          = "SELECT CAST(B.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,A.O AS TAG0 "+"FROM {session_schema}.ALL_REG A JOIN {session_schema}.STO_MN B "+"ON A.ID = B.ID_REG WHERE B.IV=1 AND ("+"B.TY_C=2 OR B.TY_C=3) ORDER BY 2,3";

  public static final String  STO_OTHERCONNECT_PARTNER_LIST = "SELECT CAST(A.SID AS VARCHAR) AS ID, A.N AS TITLE," +"A.IC AS ICONNAME,A.CMT AS stkpartner_frm_note_hdr "+"FROM {session_schema}.STK_P A WHERE A.IV=1 AND "+"A.SID NOT IN "+
                                                          "(SELECT ID_CO FROM {session_schema}.STO_LIM "+"WHERE IV = 1 AND ID_S={storeid} AND "+"TY_C = 0 AND ID_MN = {conn1}) "+"ORDER BY 2";
  public static final String  STO_OTHERCONNECT_PARTNERGR_LIST = "SELECT CAST(A.ID AS VARCHAR) AS ID, E.{lang} AS TITLE, A.ICON AS ICONNAME,A.CMT AS stkpartner_frm_note_hdr "+"FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG E ON A.ID_REG = E.ID WHERE A.IV=1 AND "+"A.ID NOT IN "+
                                                          "(SELECT ID_CO FROM {session_schema}.STO_LIM "+"WHERE IV = 1 AND ID_S={storeid} AND "+"TY_C = 2 AND ID_MN = {conn1}) "+"ORDER BY 2";
  public static final String  STO_OTHERCONNECT_STORE_LIST = "SELECT CAST(A.ID AS VARCHAR) AS ID, A.IC AS ICONNAME, E.{lang} AS TITLE,A.CMT AS stkpartner_frm_note_hdr "+
                                                          "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG E ON A.ID_REG = E.ID WHERE A.IV = 1 AND "+"A.ID NOT IN "+
                                                          "(SELECT ID_CO FROM {session_schema}.STO_LIM "+"WHERE IV = 1 AND ID_S={storeid} AND "+"TY_C = 1 AND ID_MN = {conn1})  "+"ORDER BY 2";
  public static final String  STO_OTHERCONNECT_STOREGR_LIST = "SELECT CAST(A.ID AS VARCHAR) AS ID, E.{lang} AS TITLE, A.IC AS ICONNAME,A.CMT AS stkpartner_frm_note_hdr "+"FROM {session_schema}.STO_SGR A JOIN {session_schema}.ALL_REG E ON A.ID_REG = E.ID "+"WHERE A.IV=1 AND "+"A.ID NOT IN "+
                                                          "(SELECT ID_CO FROM {session_schema}.STO_LIM "+"WHERE IV = 1 AND ID_S={storeid} AND "+"TY_C = 3 AND ID_MN = {conn1}) "+"ORDER BY 2";
  
  public static final String  STO_DROP_STORECONNECT           = "UPDATE {session_schema}.STO_LIM SET ID_UD = {session_userid}," +"XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_S={storeid} AND ID = {entityid}";
  public static final String  STO_NEW_STORECONNECT            = "INSERT INTO {session_schema}.STO_LIM (ID,ID_S,ID_CO,ID_MN,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,TY_C)"+
                                                          " VALUES (GEN_ID("+"{session_schema}.S_STO_LIM),{storeid},{entityid},{conn1},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{sorrend2})";
  public static final String STO_NEW_STORECONNECT_NEW_STORE = "INSERT INTO {session_schema}.STO_LIM (ID,ID_S,ID_CO,ID_MN,ID_U,ID_UM,"+"ID_UD,ED,MD,XD,IV,TY_C)  SELECT nextval('{session_schema}.S_STO_LIM'),{storeid},"+"{entityid},ID,{session_userid},{session_userid},NULL,"+"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{typeconn} "+
                                                          "FROM {session_schema}.STO_MN WHERE IV=1 AND TY_C={mntypeconn} ";
  
  public static final String   STO_GETSTOREMOVE_HEAD        = "SELECT MH.ID,MH.multihead_frm_nr_year,MH.multihead_frm_char,MH.multihead_frm_number,MH.multihead_frm_numberdef,"+ "MH.storemove_frm_comp_id,MH.storemove_frm_comp_sid, MH.storemove_frm_comp,MH.storemove_frm_store,"+ "MH.storemove_frm_store_id,MH.multihead_frm_status_id,MH.multihead_frm_date,MH.multihead_frm_type_id,"+ "MH.storemove_frm_user_id,MH.storemove_frm_note,MH.korrhead_id,MH.storemove_frm_ismovein,"+ "MH.storemove_frm_comptype,MH.storemove_frm_userway_id,CAST(MH.SID_AD AS VARCHAR) AS storemove_frm_comp_address_id,CAST(MH.SID_AD AS VARCHAR) AS storemove_frm_comp_address_sid,"+
                                                          "((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u) || ' ' AS storemove_frm_comp_address "+
                                                          "FROM ((SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,"+
                                                          "A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef, "+
                                                          "CAST(A.ID_CO AS VARCHAR) AS storemove_frm_comp_id, CAST(A.SID_CO AS VARCHAR) AS storemove_frm_comp_sid,"+
                                                          "B.N AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,"+
                                                          "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,"+
                                                          "CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,"+
                                                          "A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,"+
                                                          "CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD "+"FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,"+
                                                          "NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD  FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}) "+
                                                          "A,(SELECT ID AS ID,SID AS SID,N FROM {session_schema}.STK_P) B, "+
                                                          "(SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C "+
                                                          "WHERE A.ID_CO = B.ID AND A.SID_CO = B.SID AND A.ID_S=C.ID AND A.IV=1 AND A.ID={id} "+"AND A.TY_C=0) UNION "+
                                                          "(SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,"+
                                                          "A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef, "+
                                                          "CAST(A.ID_CO AS VARCHAR) AS storemove_frm_comp_id,CAST(B.SID AS VARCHAR) AS storemove_frm_comp_sid,"+
                                                          "B.N AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,"+
                                                          "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,"+
                                                          "CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,"+
                                                          "A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,"+
                                                          "CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD  "+
                                                          "FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD "+"FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}) A,(SELECT E.ID AS ID,E.ID AS SID,E.{lang} AS N FROM {session_schema}.v_store E) B, "+
                                                          "(SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C WHERE A.ID_CO = B.ID AND A.ID_S=C.ID AND A.IV=1 AND A.ID={id} "+"AND A.TY_C=1) UNION "+
                                                          "(SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,"+
                                                          "A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef, "+
                                                          "CAST('' AS VARCHAR) AS storemove_frm_comp_id,CAST('' AS VARCHAR) AS storemove_frm_comp_sid,"+
                                                          "CAST('' AS VARCHAR) AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,"+
                                                          "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,"+
                                                          "CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,"+
                                                          "A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,"+
                                                          "CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD "+"FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,"+
                                                          "NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD FROM {session_schema}.STO_MH "+"WHERE IV=1 AND ID={id}) A JOIN "+
                                                          "(SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C "+"ON A.ID_S=C.ID WHERE A.IV=1 AND A.ID={id} "+
                                                          "AND A.TY_C=3)) MH LEFT JOIN {session_schema}.STK_P_AD AD ON AD.SID_AD=MH.SID_AD AND AD.IV=1";
  public static final String   STO_GETSTOREMOVE_HEAD2       = "SELECT CAST(ID_S AS VARCHAR) AS storemove_frm_store_id,"+ "CAST(IR AS VARCHAR) AS multihead_frm_status_id,CAST(SID_CO AS VARCHAR) AS sid_co,CAST(ID_CO AS VARCHAR) AS id_co "+
                                                          "FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}";
    //storemove-storedit
    public static final String STO_GETDATA_EDITSTOCK_FORPACK = "SELECT CAST(0 AS VARCHAR) AS ID,CAST(MI.ID_IN AS VARCHAR) AS multielem_frm_id,CAST(ST.ID_IN AS VARCHAR) AS stockid FROM {session_schema}.STO_EST EST JOIN {session_schema}.STO_MI MI ON EST.ID_MI=MI.ID JOIN {session_schema}.STO_ST ST ON ST.ID=EST.ID_ST WHERE EST.ID_MI = {matterstoremove_id}";
    public static final String STO_GETDATASTOREMOVEHEAD_EDITSTOCK = "SELECT CAST(EST.ID AS VARCHAR) AS ID,CAST(EST.ID_MI AS VARCHAR) AS multielem_frm_id,CAST(EST.ID_ST AS VARCHAR) AS stockid,COALESCE(CAST(ST.ID_IN AS VARCHAR),'NULL') AS packstockid FROM {session_schema}.STO_EST EST JOIN {session_schema}.STO_ST ST ON EST.ID_ST=ST.ID WHERE EST.ID_MH = {multihead_frm_id}";
    public static final String STO_GETDATA_BESZERZESI_INFO = "SELECT CAST(A.ID AS VARCHAR) AS ID, B.NAME AS TITLE,A.VAL AS msg_value_hdr,A.INF AS msg_info_hdr, A.IR AS msg_isfinally_hdr FROM (SELECT * FROM {session_schema}.STO_PR_ATTR WHERE PR_SID={prsid} AND IV=1) A, (SELECT ID,IDC AS NAME FROM {session_schema}.ALL_REG) B, (SELECT ID,ID_REG FROM {session_schema}.STK_MGR_A WHERE IV=1) C WHERE A.ATTR_ID = C.ID AND B.ID=C.ID_REG";
    public static final String STO_NEW_OFI_NEGKORR = "INSERT INTO {session_schema}.{ofitable_name} (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I) VALUES (GEN_ID(S_{ofitable_name}),{sid_co},{pmtr_id},{matter_sid},-1*{multielem_frm_netto},NULL,NULL,NULL,NULL,NULL,NULL,{multihead_frm_id},{multielem_frm_id},NULL,NULL,to_timestamp('{systemdate}','{timeformat}'),3,0,to_timestamp('{systemdate}','{timeformat}'),1,'01111',0)";
    public static final String STO_GET_PARTNERMATTER_ID = "SELECT CAST(ID AS VARCHAR) FROM {session_schema}.UMA_PMTR WHERE M_SID={matter_sid} AND P_SID={partner_sid}";
    public static final String STO_GETDATA_RAKTARMOZGAS_TETEL = "SELECT CAST(A.PR_SID AS VARCHAR) AS multielem_frm_prsid,CAST(D.PR_SID AS VARCHAR) AS multielem_frm_packprsid,CAST(A.ID AS VARCHAR) AS multielem_frm_id,CAST(A.PR AS VARCHAR) AS multielem_frm_price, A.N AS multielem_frm_m,CAST(A.SID_M AS VARCHAR) AS multielem_frm_m_sid,CAST(A.ID_M AS VARCHAR) AS multielem_frm_m_id,A.IDC AS multielem_frm_idc,CAST(A.QL_ID_REG AS VARCHAR)  AS multielem_frm_quality_id,CAST(A.NET AS VARCHAR) AS multielem_frm_netto,CAST(A.BRU AS VARCHAR) AS multielem_frm_brutto,D.N AS multielem_frm_pack,CAST(D.ID_M AS VARCHAR) AS multielem_frm_pack_id,CAST(D.SID_M AS VARCHAR) AS multielem_frm_pack_sid,CAST(D.STRNET AS VARCHAR) AS multielem_frm_packnetto,D.IDC AS multielem_frm_packidc,CAST(D.PR AS VARCHAR) AS multielem_frm_packprice {store_extended_cols_with_names}, A.CMT AS multielem_frm_note FROM (SELECT C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU, C.ID_IN, C.PR,C.CMT, C.MD, C.QL_ID_REG, B.N,C.PR_SID {store_extended_cols} FROM (SELECT G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU,G.PR, G.QL_ID_REG, G.ID_IN AS ID_IN, G.PR_SID, G.CMT AS CMT, G.MD AS MD {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH={headid} AND IV=1 AND IPCK=0 AND ID = {id}) G) C, {session_schema}.STK_M B WHERE C.ID_M = B.ID AND C.SID_M = B.SID ) A LEFT OUTER JOIN (SELECT F.ID,F.ID_M,F.SID_M, E.N AS N,F.IDC AS IDC,CAST(F.NET AS VARCHAR) AS STRNET,F.PR,F.PR_SID FROM {session_schema}.STO_MI F JOIN {session_schema}.STK_M E ON F.SID_M = E.SID WHERE F.ID_MH = {headid} AND F.IV=1 AND E.IV=1) D ON A.ID_IN=D.ID";
    public static final String STO_GETDATA_RAKTARMOZGAS_TETELFROMHEAD = "SELECT CAST(A.PR_SID AS VARCHAR) AS multielem_frm_prsid,CAST(D.PR_SID AS VARCHAR) AS multielem_frm_packprsid,CAST(A.ID AS VARCHAR) AS multielem_frm_id,CAST(A.PR AS VARCHAR) AS multielem_frm_price, A.N AS multielem_frm_m,CAST(A.SID_M AS VARCHAR) AS multielem_frm_m_sid,CAST(A.ID_M AS VARCHAR) AS multielem_frm_m_id,A.IDC AS multielem_frm_idc,CAST(A.QL_ID_REG AS VARCHAR)  AS multielem_frm_quality_id,CAST(A.NET AS VARCHAR) AS multielem_frm_netto,CAST(A.BRU AS VARCHAR) AS multielem_frm_brutto,D.N AS multielem_frm_pack,CAST(D.ID_M AS VARCHAR) AS multielem_frm_pack_id,CAST(D.SID_M AS VARCHAR) AS multielem_frm_pack_sid,CAST(D.STRNET AS VARCHAR) AS multielem_frm_packnetto,D.IDC AS multielem_frm_packidc,CAST(D.PR AS VARCHAR) AS multielem_frm_packprice {store_extended_cols_with_langnames}, A.CMT AS multielem_frm_note FROM (SELECT C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU, C.ID_IN, C.PR,C.CMT, C.MD, C.QL_ID_REG, B.N,C.PR_SID {store_extended_cols} FROM (SELECT G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU,G.PR, G.QL_ID_REG, G.ID_IN AS ID_IN, G.PR_SID, G.CMT AS CMT, G.MD AS MD {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH={headid} AND IV=1 AND IPCK=0) G) C, {session_schema}.STK_M B WHERE C.ID_M = B.ID AND C.SID_M = B.SID ) A LEFT OUTER JOIN (SELECT F.ID,F.ID_M,F.SID_M, E.N AS N,F.IDC AS IDC,CAST(F.NET AS VARCHAR) AS STRNET,F.PR,F.PR_SID FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH={headid}) F JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) E ON F.SID_M = E.SID WHERE F.ID_MH = {headid}) D ON A.ID_IN=D.ID";
    public static final String STO_GETDATA_KESZLET_PROJ = "SELECT CAST(A.ID_PRJ AS VARCHAR) AS multielem_frm_occupproj_id,A.OCMT AS multielem_frm_onote FROM {session_schema}.STO_ST A WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MI = {id})";
    public static final String STO_GETDATA_RAKTARMOZGAS_TETELID = "SELECT CAST(PR_SID AS VARCHAR) AS PRSID,CAST(ID_IN AS VARCHAR) AS IDIN FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND ID={multielem_frm_id}";



    public static final String STO_GETDATA_MATTER_ME = "SELECT CAST(A.ID AS VARCHAR) AS ID, A.{lang} AS NAME FROM {session_schema}.ALL_REG A RIGHT OUTER JOIN (SELECT ME FROM {session_schema}.STK_M WHERE SID={multielem_frm_m_sid} AND IV = 1) B ON A.ID = B.ME";

    //Delete
    public static final String STO_DROP_RAKTARMOZGAS_TETEL = "UPDATE {session_schema}.STO_MI SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID = {multielem_frm_id}";
    public static final String STO_DROP_KESZLET = "DELETE FROM {session_schema}.STO_ST WHERE IV = 1 AND ID = {stockid}";
    public static final String STO_DROPMOVEOUT_KESZLET = "UPDATE {session_schema}.STO_ST SET IE=0,ID_UM = {session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID = {stockid}";
    public static final String STO_DROP_EDITSTOCK = "DELETE FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}";
    public static final String STO_DROP_EDITSTOCK_HEAD = "DELETE FROM {session_schema}.STO_EST WHERE ID_MH = {multihead_frm_id}";
    public static final String STO_DROP_BESZERZESI_INFO = "UPDATE {session_schema}.STO_PR_ATTR SET ID_UD = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND PR_SID = {prsid}";

    //Mod
    public static final String STO_MOD_KESZLET_READY_BUY = "UPDATE {session_schema}.STO_ST SET IE=0, ID_UM ={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";
    public static final String STO_MOD_BESZERZESI_INFO_IR_HEAD = "UPDATE {session_schema}.STO_PR_ATTR  SET IR=1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_MH = {multihead_frm_id} AND ATTR_ID NOT IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_MATTER_FLATERATE_PROP'))";
    public static final String STO_GET_BESZERZESDATA_FROMPRSID = "SELECT CAST(ID AS VARCHAR) AS id,CAST(P_SID AS VARCHAR) AS partnersid,CAST(PM_SID AS VARCHAR) AS partnermatter_id,CAST(M_SID AS VARCHAR) AS matter_sid,CAST(NET AS VARCHAR) AS netto,CAST(ID_BH AS VARCHAR) AS billhead_id,CAST(ID_BI AS VARCHAR) AS billitem_id,CAST(ID_OH AS VARCHAR) AS orderhead_id,CAST(ID_OI AS VARCHAR) AS orderitem_id,CAST(ID_DH AS VARCHAR) AS delivhead_id,CAST(ID_DI AS VARCHAR) AS delivitem_id,CAST(ID_MH AS VARCHAR) AS movehead_id,CAST(ID_MI AS VARCHAR) AS moveitem_id,CAST(ID_FH AS VARCHAR) AS finanhead_id,CAST(ID_FI AS VARCHAR) AS finanitem_id,CAST(B_TY AS VARCHAR) AS kezdo_tipus,CAST(IR AS VARCHAR) AS isready FROM {session_schema}.OFI_C WHERE ID_MI = {prsid}";

    //KESZLET DATA
    public static final String STO_OCCUP_STOCK_LIST ="SELECT ID AS _rowid,/*TITLE AS storemove_frm_elem_matter,*/ICONNAME AS _ICONNAME, CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,CAST('' AS VARCHAR) AS storemove_frm_occupnetreq,CAST('' AS VARCHAR) AS storemove_frm_outnetreq,multielem_frm_occupproj,multielem_frm_onote,multielem_frm_price,storemove_frm_elem_idc,storemove_frm_elem_quality,store_frm_status_isedit, store_frm_status_ischecking,storemove_frm_elem_pack,CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS multielem_frm_packnetto,CAST('' AS VARCHAR) AS storemove_frm_outpacknetreq,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice {store_extended_cols_with_langnames}, _TAG0 "+
            " FROM ( " +
            "SELECT CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||',' " +
            "|| CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||',' " +
            "|| CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' " +
            "|| CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END " +
            "|| ',' || CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END " +
            "|| ',' || CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(A.PR AS VARCHAR) END " +
            "|| ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END " +
            "|| ',' || CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END" +
            "|| ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END " +
            "|| ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END " +
            "|| ',' || CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END " +
            "{store_extended_cols_for_rowid} "+
            " AS ID, " +
            "A.N AS TITLE," +
            "CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC "+
            "WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END "+
            "WHEN A.IE=1 THEN 'iseditin' WHEN A.IE=-1 THEN 'iseditout' WHEN A.IE=-2 THEN 'iskorrdesc' WHEN A.IE=2 THEN 'iskorrinc' END AS ICONNAME,"+
            "A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,"+
            "A.NET AS multielem_frm_netto,CAST(A.PR AS VARCHAR) AS multielem_frm_price," +
            "CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' " +
            "WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' " +
            "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit," +
            "CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking," +
            "D.N AS storemove_frm_elem_pack," +
            "D.NET  AS multielem_frm_packnetto," +
            "D.IDC AS storemove_frm_elem_packidc," +
            "D.QL AS multielem_frm_packqual," +
            "CAST(D.PR AS VARCHAR) AS multielem_frm_packprice," +
            "A.PROJ AS multielem_frm_occupproj," +
            "A.OCMT AS multielem_frm_onote " +
            "{store_extended_cols}, CAST(A.PR_SID AS VARCHAR) AS _TAG0 "+
            " FROM (" +
            "SELECT " +
            "      C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID " +
            "  {store_extended_cols}" +
            " FROM (SELECT " +
            "      G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID " +
            "  {store_extended_cols} FROM "+
            " (SELECT "+
            "        * "+
            "        FROM {session_schema}.STO_ST "+
            " WHERE ID_S={storemove_frm_store_id} AND SID_M={matter_sid} AND IV=1 AND IPCK=0 ) G " +
            " LEFT JOIN {session_schema}.ALL_REG H " +
            " ON G.QL_ID_REG = H.ID "+
            " ) C LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID "+
            " JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}) B " +
            "  ON C.SID_M = B.SID " +
            ") A " +
            " LEFT OUTER JOIN "+
            " (SELECT "+
            "       F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC "+
            " FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL " +
            " FROM  "+
            " (SELECT *  FROM {session_schema}.STO_ST "+
            " WHERE ID_S={storemove_frm_store_id} "+
            " AND IV=1 AND IPCK=1) L "+
            " LEFT JOIN {session_schema}.ALL_REG H "+
            " ON L.QL_ID_REG = H.ID "+
            " ) F JOIN "+
            " (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K "+
            " ON F.SID_M = K.SID ) D " +
            " ON A.ID_IN=D.ID) X "+
            " GROUP BY ID,TITLE,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, multielem_frm_price,store_frm_status_isedit,store_frm_status_ischecking,multielem_frm_occupproj,multielem_frm_onote,storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice {store_extended_cols},_TAG0 "+
            " ORDER BY 8,3,11,12";

    //---FOGLALÁS----
    public static final String STO_OCCUP_STOCKITEM_NOPACK = "SELECT ID,NET,PR FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL AND PR={multielem_frm_price} AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) AND SID_M={matter_sid} AND ID_IN IS NULL AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_idc}' {extcolval_condition} ORDER BY NET";
    public static final String STO_OCCUP_STOCKITEM_PACK = "SELECT A.ID,A.NET,D.ID,D.NET,A.PR,D.PR FROM (SELECT ID,NET,ID_IN,PR FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL AND PR={multielem_frm_price} AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) AND SID_M={matter_sid} AND ID_IN IS NOT NULL AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_idc}' AND IPCK=0 {extcolval_condition}) A JOIN (SELECT ID,NET,PR FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL AND PR={multielem_frm_packprice} AND ({multielem_frm_packquality} IS NULL OR QL_ID_REG={multielem_frm_packquality}) AND SID_M={multielem_frm_packsid} AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_packidc}' AND IPCK=1 ) D ON A.ID_IN=D.ID ORDER BY 2";
    public static final String STO_NEW_OCCUP_1 = "UPDATE {session_schema}.STO_ST SET ID_PRJ={umaoffr_id}, OCMT='{multielem_frm_onote}',ID_UO={session_userid}, OD=to_timestamp('{storeoccup_frm_date}','{dateformat}'), ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI={projitemid} WHERE ID={id}";
    public static final String STO_NEW_OCCUP_2 = "UPDATE {session_schema}.STO_ST SET NET=NET-{occupnet}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}";
    public static final String STO_NEW_OCCUPPACK_2 = "UPDATE {session_schema}.STO_ST SET NET=NET-{occuppacknet}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}";  
        //////////RAKTÁR FOGLALÁS SQL-OK
        public static final String STO_NEW_OCCUP_NOPACK3="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
        "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occupnet},BRU,ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,0,ICHK,PR,{umaoffr_id},'{multielem_frm_onote}',IPCK,{session_userid},to_timestamp('{storeoccup_frm_date}','{dateformat}'),{projitemid},T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}";
        public static final String STO_NEW_OCCUP_PACK3="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
        "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occupnet},BRU,{newpack_id},TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,0,ICHK,PR,{umaoffr_id},'{multielem_frm_onote}',IPCK,{session_userid},to_timestamp('{storeoccup_frm_date}','{dateformat}'),{projitemid},T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}";
        public static final String STO_NEW_OCCUPPACK_PACK3="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
        " SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occuppacknet},BRU,ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,0,ICHK,PR,ID_PRJ,OCMT,IPCK,NULL,NULL,NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={packid}";
        public static final String STO_DROP_OCCUP_MO="UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL "+
           "WHERE SID_M={matter_sid} AND ID_PRJ={umaoffr_id}";
        public static final String STO_DROP_OCCUP_O="UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL "+
           "WHERE ID_PRJ={umaoffr_id}";
        public static final String STO_DROP_OCCUP_R="UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL "+
           "WHERE SID_M={matter_sid} AND ID_PRJ={umaoffr_id} AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_idc}' "+
           "AND PR={multielem_frm_price} AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality})";
        public static final String STO_GETOCCUPDATA="SELECT CAST(SUM(A.NET) AS VARCHAR) AS store_net,CAST(SUM(A.VAL)/SUM(A.NET) AS VARCHAR) AS store_apr "+
        "FROM (SELECT NET,PR*NET AS VAL FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ={umaoffr_id} AND SID_M={matter_sid}) A";
        public static final String STO_DROP_OCCUP_OI="UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL "+
           "WHERE ID_PRJ={umaoffr_id} AND ID_PRJI={projitemid}";
        public static final String STO_OCCUP_STOCKITEM_NOPACK_ORDER="SELECT ID,NET,PR FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL "+
	"AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) AND SID_M={matter_sid} AND ID_IN IS NULL AND ID_S={storemove_frm_store_id} {extcolval_condition} ORDER BY NET";
        public static final String STO_OCCUP_STOCKITEM_PACK_ORDER="SELECT A.ID,A.NET,D.ID,D.NET,A.PR,D.PR FROM "+
	"(SELECT ID,NET,ID_IN,PR FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL "+
	"AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) "+ //select tartomány különbözik az elözőtől
	"AND SID_M={matter_sid} AND ID_IN IS NOT NULL AND ID_S={storemove_frm_store_id} AND IPCK=0 {extcolval_condition}) A "+
	"JOIN (SELECT ID,NET,PR FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL "+
	"AND ({multielem_frm_packquality} IS NULL OR QL_ID_REG={multielem_frm_packquality}) AND SID_M={multielem_frm_packsid} AND ID_S={storemove_frm_store_id} AND IPCK=1 ) "+
	"D ON A.ID_IN=D.ID ORDER BY 2";
        public static final String STO_NEW_OCCUP_1_ORDER="UPDATE {session_schema}.STO_ST SET ID_PRJ={umaoffr_id}, OCMT='{multielem_frm_onote}',ID_UO={session_userid}, OD=to_timestamp('{storeoccup_frm_date}','{dateformat}'), ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI={projitemid} "+
        "WHERE ID={id}";
        public static final String STO_NEW_OCCUP_2_ORDER="UPDATE {session_schema}.STO_ST SET NET=NET-{occupnet}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}";
        public static final String STO_NEW_OCCUPPACK_2_ORDER="UPDATE {session_schema}.STO_ST SET NET=NET-{occuppacknet}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}";
        public static final String STO_NEW_OCCUP_NOPACK3_ORDER="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI) "+
        "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occupnet},BRU,ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,0,ICHK,PR,{umaoffr_id},'{multielem_frm_onote}',IPCK,{session_userid},to_timestamp('{storeoccup_frm_date}','{dateformat}'),{projitemid} FROM {session_schema}.STO_ST WHERE ID={id}";
        public static final String STO_NEW_OCCUP_PACK3_ORDER="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI) "+
        "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occupnet},BRU,{newpack_id},TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,0,ICHK,PR,{umaoffr_id},'{multielem_frm_onote}',IPCK,{session_userid},to_timestamp('{storeoccup_frm_date}','{dateformat}'),{projitemid} FROM {session_schema}.STO_ST WHERE ID={id}";
        public static final String STO_NEW_OCCUPPACK_PACK3_ORDER="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI)"+
        " SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occuppacknet},BRU,ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,0,ICHK,PR,ID_PRJ,OCMT,IPCK,NULL,NULL,NULL FROM {session_schema}.STO_ST WHERE ID={packid}";
        public static final String STO_GETOCCUPDATA_ORDER="SELECT A.IDC AS IDC,CAST(SUM(A.NET) AS VARCHAR) AS store_net,CAST(SUM(A.VAL)/SUM(A.NET) AS VARCHAR) AS store_apr "+
        "FROM (SELECT NET,PR*NET AS VAL,IDC FROM "+
        "{session_schema}.STO_ST WHERE IE=0 AND ID_PRJ={umaoffr_id} AND SID_M={matter_sid} AND ID_PRJI={projitemid}) A GROUP BY 1";
        
        ////////////RAKTÁR KISZÁMOLÁS SQL-OK
        public static final String STO_MOVEOUT_STOCKITEM_NOPACK="SELECT ID,NET,PR,CAST(PR_SID AS VARCHAR),CAST(BRU AS VARCHAR)" +
        "                                                                         ,T1 AS t1,T2 AS t2,T3 AS t3,T4 AS t4,T5 AS t5,N1 AS n1,N2 AS n2,N3 AS n3,N4 AS n4,N5 AS n5" +
        "                      ,to_char(D1,'{dateformat}') AS d1,to_char(d2,'{dateformat}') AS d2,to_char(D3,'{dateformat}') AS d3," +
        "      to_char(D4,'{dateformat}') AS d4,  to_char(D5,'{dateformat}') AS d5 FROM" +
        "                {session_schema}.STO_ST WHERE IE=0 AND ICHK=1 AND ({multielem_frm_occupproj} IS NULL OR ID_PRJ={multielem_frm_occupproj}) "+ //első az occup projektmunkaszámra szűrhetõ
        "AND PR={multielem_frm_price} AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) "+ //select tartomány különbözik az elözőtől
        "AND SID_M={matter_sid} AND ID_IN IS NULL AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_idc}' {extcolval_condition} ORDER BY NET";
        public static final String STO_MOVEOUT_STOCKITEM_PACK="SELECT A.ID,A.NET,D.ID,D.NET,A.PR,D.PR,CAST(A.PR_SID AS VARCHAR),CAST(D.PR_SID AS VARCHAR),CAST(A.BRU AS VARCHAR),CAST(D.BRU AS VARCHAR),"+
        "A.T1 AS t1,A.T2 AS t2,A.T3 AS t3,A.T4 AS t4,A.T5 AS t5,A.N1 AS n1,A.N2 AS n2,A.N3 AS n3,A.N4 AS n4,A.N5 AS n5," +
        "to_char(A.D1,'{dateformat}') AS d1,to_char(A.d2,'{dateformat}') AS d2,to_char(A.D3,'{dateformat}') AS d3," +
        "to_char(A.D4,'{dateformat}') AS d4,to_char(A.D5,'{dateformat}') AS d5 FROM "+
        "(SELECT * FROM {session_schema}.STO_ST WHERE IE=0 AND ICHK=1 AND ({multielem_frm_occupproj} IS NULL OR ID_PRJ={multielem_frm_occupproj}) "+ //első az occup projázra szűrhetõ
        "AND PR={multielem_frm_price} AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) "+ //select tartomány különbözik az elözőtől
        "AND SID_M={matter_sid} AND ID_IN IS NOT NULL AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_idc}' AND IPCK=0 {extcolval_condition}) A "+
        "JOIN (SELECT ID,NET,BRU,PR,PR_SID FROM {session_schema}.STO_ST WHERE PR={multielem_frm_packprice} AND ({multielem_frm_packquality} "+ //a csomag paraméterek ezen a szinten szűrnek
        "IS NULL OR QL_ID_REG={multielem_frm_packquality}) AND SID_M={multielem_frm_packsid} AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_packidc}' AND IPCK=1) "+
        "D ON A.ID_IN=D.ID ORDER BY 2";
        public static final String STO_NEW_MOVEOUT_1="UPDATE {session_schema}.STO_ST SET IE=-1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}";
        public static final String STO_NEW_MOVEOUT_PACK1="UPDATE {session_schema}.STO_ST SET IE=-1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}";
        public static final String STO_NEW_MOVEOUT_2="UPDATE {session_schema}.STO_ST SET NET=NET-{outnet},BRU=BRU-{outbru}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}";
        public static final String STO_NEW_MOVEOUTPACK_2="UPDATE {session_schema}.STO_ST SET NET=NET-{outpacknet},BRU=NET-{outpacknet}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}";
        public static final String STO_NEW_MOVEOUT_NOPACK3="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
        "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outnet},{outbru},ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}";
        public static final String STO_NEW_MOVEOUT_PACK3="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
        "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outnet},{outbru},{newpack_id},TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}";
        public static final String STO_NEW_MOVEOUTPACK_PACK3="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
        " SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outpacknet},{outpacknet},ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,NULL,NULL,NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={packid}";
        public static final String STO_NEW_STOREMOVEOUT_ITEM="INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,"+
                                                             "XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES "+
                                                             "(GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',"+
                                                             "{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,"+
                                                             "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},0,"+
                                                             "{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})";
        public static final String STO_NEW_STOREMOVEOUT_PACKITEM="INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,"+
                                                             "IV,SID_M,IPCK,TY_IN,PR) VALUES "+
                                                             "(GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_packid},{multielem_frm_packquality},-1*{multielem_frm_packnetto},'"+
                                                             "{multielem_frm_packidc}',NULL,{multielem_frm_pack_pr_sid},'',NULL,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
                                                             "{multielem_frm_packsid},1,0,{multielem_frm_packprice})";               
        public static final String STO_GETSTOREMOVEHEAD_KORR="SELECT CAST(ID_K AS VARCHAR) AS korrhead_id FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}";        
        public static final String STO_NEW_STOREMOVEKORRHEAD="INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,"+
                                                        "IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_K,IIN) SELECT "+
                                                        "GEN_ID({session_schema}.S_STO_MH),ID_S,NULL,NULL,3,{korrmn_id},{session_userid},'',"+
                                                        "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,NR_Y,NR_C,NR,IR,NR_D,SN,NULL,0 "+
                                                        "FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id} AND IV=1"; //a módosíthatóság ellenőrzése miatt kell az IV=1 blokkoló az eredetihez
        public static final String STO_MOD_STOREMOVE_HEADKORR="UPDATE {session_schema}.STO_MH SET ID_K={korrhead_id},ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={multihead_frm_id} AND IV=1";

    // Korrrandol
    public static final String STO_GET_KORRBASE_LIST= "(SELECT "
            + "CAST(ID AS VARCHAR) AS ID,CAST(ID_IN AS VARCHAR) AS ID_IN "
            + "FROM {session_schema}.STO_ST WHERE IV=1 AND ICHK=1 AND IE=0 AND SID_M = {matter_sid} AND "
            + "ID_S={storemove_frm_store_id} AND IPCK=0) UNION (SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_IN AS VARCHAR) AS ID_IN FROM {session_schema}.STO_ST "
            + "WHERE IPCK=1 AND ID IN (SELECT ID_IN FROM {session_schema}.STO_ST WHERE IV=1 AND ICHK=1 AND IE=0 AND SID_M =  {matter_sid} AND "
            + "ID_S={storemove_frm_store_id} AND IPCK=0)) ORDER BY 1";

    public static final String STO_NEW_STOREMOVEKORR_ITEM =
            "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
                    "SELECT GEN_ID({session_schema}.S_STO_MI),{korrhead_id},{matter_id},QL_ID_REG,{movetype}NET,IDC,{korrstock_idin},PR_SID,'',{movetype}BRU,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 " +
                    "FROM {session_schema}.STO_ST WHERE IV=1 AND ID={korrstock_id}";

    public static final String STO_MOD_STOCK_KORR= "UPDATE {session_schema}.STO_ST SET IE=-2, " +
            "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE IV=1 AND ID={korrstock_id}";


    //Storemove module block start
    public static final String STO_MOD_KESZLET_STOREID= "UPDATE {session_schema}.STO_ST SET "
            + "IE=0,ID_S={compstore_id},ID_UM = {session_userid},"
            + "MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE IV = 1 AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    public static final String STO_MOD_KESZLETOCCUP_STOREID= "UPDATE {session_schema}.STO_ST SET "
            + "ID_PRJ=NULL,OCMT=NULL,ID_PRJI=NULL WHERE IV = 1 AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    public static final String STO_MOD_TMPOCCUP_STOREID= "UPDATE {session_schema}.STO_TMP SET "
            + "ID_PRJ=NULL,OCMT=NULL,ID_PRJI=NULL WHERE ID_MHIN={multihead_frm_id}";

    public static final String STO_DROP_KESZLET_READY_OUT= "DELETE FROM {session_schema}.STO_ST WHERE ID "
            + "IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    // esetleg ide pickelt tételek is mehetnnek az st-be?
    public static final String STO_NEW_UTONLEVO_FROM_KESZLET_PACK= "INSERT INTO {session_schema}.STO_TMP "
            + "(ID,ID_S,SID_M,BRU,CMT,ED,IDC,ID_IN,TY_IN,ID_MH,ID_U,ID_UD,ID_UM,IV,MD,NET,PR_SID,QL_ID_REG,XD,ID_UW,ID_PRJ,OCMT,ID_UO,OD,SID_CO,TY_C,IE,IE_O,ICHK,IPCK,PR,"
            + " ID_O,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            + "SELECT "
            + "nextval('{session_schema}.S_STO_ST'),{storemove_frm_comp_sid},A.SID_M,A.BRU,'{storemove_frm_note}',to_timestamp('{systemdate}','{timeformat}'),A.IDC,NULL,A.TY_IN"
            + ",{multihead_frm_id},{session_userid},NULL,{session_userid}"
            + ",1,to_timestamp('{systemdate}','{timeformat}'),A.NET,A.PR_SID,A.QL_ID_REG,NULL,{storemove_frm_userway_id},A.ID_PRJ,A.OCMT,A.ID_UO,A.OD,"
            + "{storemove_frm_store_id},{comptype},{iseditable},{iseditable},A.ICHK,A.IPCK,A.PR,A.ID,A.ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + "FROM {session_schema}.STO_ST A WHERE A.ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id}) AND A.IPCK=1";

    public static final String STO_NEW_UTONLEVO_FROM_KESZLET= "INSERT INTO {session_schema}.STO_TMP "
            + "(ID,ID_S,SID_M,BRU,CMT,ED,IDC,ID_IN,TY_IN,ID_MH,ID_U,ID_UD,ID_UM,IV,MD,NET,PR_SID,QL_ID_REG,XD,ID_UW,ID_PRJ,OCMT,ID_UO,OD,SID_CO,TY_C,IE,IE_O,ICHK,IPCK,PR,"
            + " ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            + "SELECT "
            + "nextval('{session_schema}.S_STO_ST'),{storemove_frm_comp_sid},A.SID_M,A.BRU,'{storemove_frm_note}',to_timestamp('{systemdate}','{timeformat}'),A.IDC,B.ID,B.TY_IN"
            + ",{multihead_frm_id},{session_userid},NULL,{session_userid}"
            + ",1,to_timestamp('{systemdate}','{timeformat}'),A.NET,A.PR_SID,A.QL_ID_REG,NULL,{storemove_frm_userway_id},A.ID_PRJ,A.OCMT,A.ID_UO,A.OD,"
            + "{storemove_frm_store_id},{comptype},{iseditable},{iseditable},A.ICHK,A.IPCK,A.PR,A.ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + "FROM (SELECT * FROM {session_schema}.STO_ST WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id}) AND IPCK=0)  A"
            + " LEFT JOIN (SELECT ID,ID_O,TY_IN FROM {session_schema}.STO_TMP WHERE ID_MH={multihead_frm_id}) B ON A.ID_IN=B.ID_O";

    public static final String STO_GET_STORE_ISMOVEIN =
            "SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.STO_SPER WHERE "
            + "ID_SU={session_userid} AND ID_S={id} AND ID_MN IN (SELECT A.ID FROM {session_schema}.STO_MN A JOIN "
            + "(SELECT * FROM {session_schema}.ALL_REG WHERE IDC ='{mn}') B ON A.ID_REG = B.ID WHERE A.IV=1)";


    // dropdoc
    public static final String STO_DROP_RAKTARMOZGAS_TETEL_DROPDOC= "UPDATE {session_schema}.STO_MI "
            + "SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 "
            + "WHERE IV = 1 AND ID_MH = {multihead_frm_id}";

    public static final String STO_DROP_KESZLET_DROPDOC_BUY= "DELETE FROM {session_schema}.STO_ST "
            + "WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    public static final String STO_DROP_KESZLET_DROPDOC_OUT= "UPDATE "
            + "{session_schema}.STO_ST SET IE=0,ID_UM = {session_userid},"
            + "MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE IV = 1 AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    public static final String STO_DROP_RAKTARIMOZG_FEJ= "UPDATE {session_schema}.STO_MH "
            + "SET ID_UM = {session_userid},"
            + "ID_UD = {session_userid},"
            + "MD = to_timestamp('{systemdate}','{timeformat}'),"
            + "XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "IV=0 "
            + "WHERE IV = 1 AND ID = {multihead_frm_id}";

    public static final String STO_DROP_STOCK_KORR= "UPDATE {session_schema}.STO_ST SET "
            + "IE=0, MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE IV=1 "
            + "AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    //törlés törlésre előkészítés
    public static final String STO_MOD_STOCK_KORR_READY= "UPDATE {session_schema}.STO_ST SET "
            + "NET=CAST(0 AS DECIMAL(18,2)),"
            + "BRU=CASE WHEN BRU IS NULL THEN NULL ELSE CAST(0 AS DECIMAL(18,2)) END,"
            + "IE=0, MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE IV=1 "
            + "AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";


    // store.tmp active tétel infja
    public static final String STO_GETSTORETMP_ELEM= "SELECT "
            + "CAST(A.ID AS VARCHAR) AS ID,"
            + "A.N AS TITLE,"
            + "A.IC AS ICONNAME,"
            + "A.IDC AS storemove_frm_elem_idc,"
            + "A.QL AS storemove_frm_elem_quality,"
            + "CAST(CASE WHEN A.NET<0 THEN -1*A.NET ELSE A.NET END AS VARCHAR) AS storemove_frm_elem_net,"
            + "/*CAST(A.BRU AS VARCHAR) AS storemove_frm_elem_brutto,*/"
            + "D.N AS storemove_frm_elem_pack,"
            + "D.STRNET AS storemove_frm_elem_packnet,"
            + "D.IDC AS storemove_frm_elem_packidc "
            + "{store_extended_cols_with_langnames},"
            + "CASE WHEN A.IE_IN IS NULL THEN ''"
            + " WHEN A.IE_IN=0 THEN '{store_frm_status_iseditnormal_tmp}'"
            + " WHEN A.IE_IN=1 THEN '{store_frm_status_iseditin}'"
            + " WHEN A.IE_IN=3 THEN '{store_frm_status_isedit_denied}' "
            + " WHEN A.IE_IN=-3 THEN '{store_frm_status_isedit_denied_ed}' END AS store_frm_status_isedit_in, "
            + "A.CMT AS msg_note_hdr "
            + "FROM "
            + "(SELECT C.ID, C.ID_MHIN,  C.SID_M, C.IDC, C.NET, C.BRU, C.ID_IN, C.IE_IN,C.CMT, C.MD, C.QL, B.N, B.IC {store_extended_cols} "
            + "FROM "
            + "(SELECT G.ID AS ID, G.ID_MHIN AS ID_MHIN, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, "
            + "G.BRU AS BRU, G.QL_ID_REG, G.ID_IN AS ID_IN,G.IE_IN, G.CMT AS CMT, G.MD AS MD, H.{lang} AS QL {store_extended_cols} "
            + "FROM "
            + "(SELECT * FROM {session_schema}.STO_TMP WHERE ID_MHIN={id} AND IV=1 AND IPCK=0 /*AND ID  NOT IN (SELECT ID_IN FROM {session_schema}.STO_TMP WHERE IV=1 AND ID_MHIN={id} AND ID_IN IS NOT NULL)*/) G "
            + "LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID) C, "
            + "{session_schema}.STK_M B WHERE B.IV=1 AND "
            + "C.SID_M = B.SID ) "
            + "A "
            + "LEFT OUTER JOIN (SELECT F.ID,E.N AS N,F.IDC AS IDC,CAST(CASE WHEN F.NET<0 THEN -1*F.NET ELSE F.NET END AS VARCHAR) AS STRNET "
            + "FROM {session_schema}.STO_TMP F JOIN {session_schema}.STK_M E ON F.SID_M = E.SID WHERE F.ID_MHIN = {id} AND F.IV=1 AND E.IV=1 AND IPCK=1) D "
            + "ON A.ID_IN=D.ID "
            + "ORDER BY 1";

    public static final String STO_GETSTORETMP_LIST= "SELECT CAST(X.ID AS VARCHAR) AS ID,"
            + 	"X.honnan AS TITLE,"
            + 	"X.IC AS ICONNAME,"
            + 	"X.MH_NR AS multihead_frm_number, "
            + 	"X.hova AS storemove_frm_to,"
            + 	"X.mit AS multielem_frm_m,"
            + 	"X.IDC AS multielem_frm_idc,"
            + 	"X.NET AS multielem_frm_netto,"
            + 	"X.minoseg AS multielem_frm_quality,"
            + 	"X.PR AS multielem_frm_price,"
            + 	"Y.mit AS storemove_frm_elem_pack,"
            + 	"Y.IDC AS storemove_frm_elem_packidc,"
            + 	"CASE WHEN Y.NET IS NULL THEN 0.00 ELSE Y.NET END AS multielem_frm_packnetto,"
            + 	"Y.minoseg AS multielem_frm_packqual,"
            + 	"CASE WHEN Y.PR IS NULL THEN 0.00 ELSE Y.PR END AS multielem_frm_packprice "
            + 	"{store_extended_cols_with_langnames}, "
            + 	"to_char(X.ED,'{timeformat}') AS storemove_outdate ,"
            + 	"CASE WHEN X.IE IS NULL THEN '' WHEN X.IE=0 THEN '{store_frm_status_iseditnormal_tmp}' "
            + 		"WHEN X.IE=1 THEN '{store_frm_status_iseditin}' END AS store_frm_status_isedit, "
            + 	"CASE WHEN X.IE_IN IS NULL THEN '' "
            + 	"WHEN X.IE_IN=0 THEN '{store_frm_status_iseditnormal_tmp}' "
            + 	"WHEN X.IE_IN=1 THEN '{store_frm_status_iseditin}' "
            + 	"WHEN X.IE_IN=3 THEN '{store_frm_status_isedit_denied}' "
            + 	" WHEN X.IE_IN=-3 THEN '{store_frm_status_isedit_denied_ed}' END AS store_frm_status_isedit_in, "
            + 	"CASE WHEN X.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,"
            + 	" X.CMT AS multielem_frm_note "
            + 	" FROM (SELECT A.ID AS ID,A.MH_NR,B.N AS honnan,E.N As hova ,A.N AS mit,A.QL AS minoseg,A.IDC,"
            + 	"A.NET,A.BRU,A.ID_IN,A.PR,A.IC,A.IE,A.IE_IN,A.ICHK,A.CMT,A.ED {store_extended_cols} "
            + 	"FROM "
            + 	"(SELECT C.ID,D.{lang} AS N FROM {session_schema}.STO_S C JOIN {session_schema}.ALL_REG D ON C.ID_REG = D.ID) B, "
            + 	"(SELECT C.ID,D.{lang} AS N FROM {session_schema}.STO_S C JOIN {session_schema}.ALL_REG D ON C.ID_REG = D.ID)E,"
            + 	"(SELECT G.*,F.IC,F.SID,F.N "
            + 	"FROM {session_schema}.v_stk_matter_lst F "
            + 	"JOIN (SELECT H.*,I.{lang} AS QL FROM (SELECT T.*,CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||MH.NR AS MH_NR "
            + 	"FROM {session_schema}.STO_TMP T JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH WHERE ID IN (SELECT ID_MH FROM {session_schema}.STO_TMP)) MH ON T.ID_MH=MH.ID) H "
            + 	"LEFT JOIN {session_schema}.ALL_REG I ON H.QL_ID_REG=I.ID "
            + 	" WHERE H.IPCK=0) G ON G.SID_M=F.SID "
            + 	") A "
            + 	"WHERE A.ID_S=E.ID AND A.SID_CO=B.ID AND TY_C=1) X "
            + 	"LEFT JOIN "
            + 	"(SELECT A.ID AS ID,B.N AS honnan,E.N As hova ,A.N AS mit,A.QL AS minoseg,A.IDC,"
            + 	"A.NET,A.BRU,A.ID_IN,A.PR,A.IE,A.ICHK,A.CMT,A.ED,A.IE_IN "
            + 	"FROM "
            + 	"(SELECT C.ID,D.{lang} AS N FROM {session_schema}.STO_S C JOIN {session_schema}.ALL_REG D ON C.ID_REG = D.ID) B, "
            + 	"(SELECT C.ID,D.{lang} AS N FROM {session_schema}.STO_S C JOIN {session_schema}.ALL_REG D ON C.ID_REG = D.ID)E,"
            + 	"(SELECT G.*,F.IC,F.SID,F.N "
            + 	"FROM {session_schema}.STK_M F "
            + 	"JOIN (SELECT H.*,I.{lang} AS QL "
            + 	"FROM {session_schema}.STO_TMP H LEFT JOIN {session_schema}.ALL_REG I ON H.QL_ID_REG=I.ID "
            + 	"WHERE H.IPCK=1) G ON G.SID_M=F.SID "
            + 	"WHERE F.IV=1) A "
            + 	"WHERE A.ID_S=E.ID AND A.SID_CO=B.ID AND TY_C=1) Y ON X.ID_IN=Y.ID "
            + 	"ORDER BY 4,5,6,8,9";

    public static final String STO_GETSTOREINTMP_LIST= "SELECT CAST(X.ID AS VARCHAR) AS _rowid,'matter' AS _iconname,X.IDC AS multielem_frm_idc,CAST(X.NET AS VARCHAR) AS multielem_frm_netto,X.minoseg AS multielem_frm_quality,CAST(X.PR AS VARCHAR) AS multielem_frm_price,"
            + 	"Y.mit AS storemove_frm_elem_pack,"
            + 	"Y.IDC AS storemove_frm_elem_packidc,"
            + 	"CAST(Y.NET AS VARCHAR) AS multielem_frm_packnetto "
            + 	" {store_extended_cols_with_langnames},"
            + 	"Y.minoseg AS multielem_frm_packqual, "
            + 	"CAST(Y.PR AS VARCHAR) AS multielem_frm_packprice, "
            + 	"to_char(X.ED,'{timeformat}') AS storemove_outdate ,"
            + 	"CASE WHEN X.IE IS NULL THEN '' WHEN X.IE=0 THEN '{store_frm_status_iseditnormal_tmp}' "
            + 		"WHEN X.IE=1 THEN '{store_frm_status_iseditin}' END AS store_frm_status_isedit,"
            + 	" CASE WHEN X.IE_IN IS NULL THEN '' "
            + 		"WHEN X.IE_IN=0 THEN '{store_frm_status_iseditnormal_tmp}' "
            + 		"WHEN X.IE_IN=1 AND X.IE_O=0 THEN '{store_frm_status_iseditin}' "
            + 		"WHEN X.IE_IN=1 AND X.IE_O=3 THEN '{store_frm_status_iseditinref}' "
            + 		"WHEN X.IE_IN=3 AND X.IE_O=0 THEN '{store_frm_status_isedit_denied}' "
            + 		"WHEN X.IE_IN=3 AND X.IE_O=3 THEN '{store_frm_status_isedit_deniedref}' "
            + 		"  WHEN X.IE_IN=-3 THEN '{store_frm_status_isedit_denied_ed}' END AS store_frm_status_isedit_in,"
            + 	" CASE WHEN X.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,"
            + 	" X.CMT AS multielem_frm_note,X.PROJ AS multielem_frm_occupproj, X.OCMT AS multielem_frm_onote, X.MH_NR AS multielem_frm_number  "
            + 	" FROM "
            + 	"(SELECT CAST(A.ID AS VARCHAR) || ',' || CASE WHEN ID_IN IS NULL THEN 'NULL' ELSE CAST(A.ID_IN AS VARCHAR) END || ',' || CAST(A.IE_O AS VARCHAR) AS ID,A.QL AS minoseg,A.IDC,"
            + 	"A.NET,A.BRU,A.ID_IN,A.PR,A.IE,A.IE_IN,A.IE_O,A.ICHK,A.CMT,A.ED,A.OCMT ,B.NAME AS PROJ,A.MH_NR FROM "
            +   "(SELECT H.*,I.{lang} AS QL,CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||MH.NR AS MH_NR "
            +   "FROM ( SELECT * FROM {session_schema}.STO_TMP "
            +   "WHERE TY_C=1 AND SID_M={matter_sid} AND IPCK=0 AND (((IE_IN IS NULL OR (IE_IN<>3 AND IE_IN IS NOT NULL AND ID_MHIN={multihead_frm_id})) "
            +   "AND ID_S={storemove_frm_store_id} AND SID_CO={storemove_frm_comp_id}) OR (IE_IN =3 AND ID_S={storemove_frm_comp_id} AND SID_CO={storemove_frm_store_id}))) H "
            +   "LEFT JOIN {session_schema}.ALL_REG I ON H.QL_ID_REG=I.ID "
            +   "JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH WHERE ID IN (SELECT ID_MH FROM {session_schema}.STO_TMP)) MH ON H.ID_MH=MH.ID) A "
            + 	"LEFT JOIN {session_schema}.V_PROJECT B ON A.ID_PRJ=B.ID"
            + 	") X "
            + 	"LEFT JOIN "
            + 	"(SELECT A.ID AS ID,A.N AS mit,A.QL AS minoseg,A.IDC,"
            + 	"A.NET,A.BRU,A.ID_IN,A.PR,A.IE,A.ICHK,A.CMT,A.ED,A.IE_IN "
            + 	"FROM "
            + 	"(SELECT G.*,F.IC,F.SID,F.N "
            + 	"FROM {session_schema}.STK_M F "
            + 	"JOIN (SELECT H.*,I.HUN AS QL "
            + 	"FROM {session_schema}.STO_TMP H LEFT JOIN {session_schema}.ALL_REG I ON H.QL_ID_REG=I.ID "
            + 	"WHERE H.IPCK=1) G ON G.SID_M=F.SID "
            + 	"WHERE F.IV=1) A "
            + 	") Y ON X.ID_IN=Y.ID "
            + 	"ORDER BY 3,4,5,7,8";

    public static final String STO_GETSTOCKMATTER_LIST= "SELECT CAST(A.SID_M AS VARCHAR) AS TAG0,B.IC AS ICONNAME,"
            + "B.N AS TITLE,"
            + "SUM(A.NET) AS multielem_frm_netto,"
            + "CAST(B.ID AS VARCHAR) AS ID "
            + "FROM (SELECT * FROM {session_schema}.STO_ST WHERE  IV=1 AND IPCK=0 AND  ID_S={storemove_frm_store_id} ) A "
            + "JOIN (SELECT * FROM public.STK_M WHERE IV=1 AND SID IN  (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G = {storemattergroup_id})) B "
            + "ON A.SID_M=B.SID GROUP BY 3,2,1,5 ORDER BY 3";

    public static final String STO_GETTMPMATTER_LIST="SELECT CAST(A.SID_M AS VARCHAR) AS TAG0,B.IC AS ICONNAME,B.N AS TITLE,SUM(A.NET) AS multielem_frm_netto,CAST(B.ID AS VARCHAR) AS ID FROM (SELECT * FROM {session_schema}.STO_TMP WHERE  IV=1 AND IPCK=0 AND (((IE_IN IS NULL OR (IE_IN IS NOT NULL AND IE_IN<>3 AND ID_MHIN={multihead_frm_id})) AND ID_S={storemove_frm_store_id} AND SID_CO={storemove_frm_comp_id}) OR (IE_IN=3 AND ID_S={storemove_frm_comp_id} AND SID_CO={storemove_frm_store_id}))) A JOIN (SELECT * FROM public.STK_M WHERE IV=1) B ON A.SID_M=B.SID GROUP BY 3,2,1,5 ORDER BY 3";
    public static final String STO_MOD_TMP_IEIN="UPDATE {session_schema}.STO_TMP SET IE_IN={db_isperson}, CMT='{msg}',ID_MHIN={multihead_frm_id}, MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE ID={id}";
    // creates new stock rows from the ready (ie_in=1) temporary items of the store move
    public static final String STO_NEW_KESZLET_FROM_TMP="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT ID,CASE WHEN IE_O=3 THEN SID_CO ELSE ID_S END,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,{session_userid},ID_UD,ED,to_timestamp('{systemdate}','{timeformat}'),XD,IV,0,ICHK,PR,NULL,NULL,IPCK,NULL,NULL,NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_TMP WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id}";

    public static final String STO_NEW_STOREMOVE_ITEM_FROM_TMP="INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID({session_schema}.S_STO_MI),ID_MHIN,{matter_id},QL_ID_REG,NET,IDC,{idin},PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5  FROM {session_schema}.STO_TMP WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id} AND ID={id}";

    public static final String STO_DROP_TMP_READY="DELETE FROM {session_schema}.STO_TMP WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id}";

    public static final String STO_MOD_TMP_READY="UPDATE {session_schema}.STO_TMP SET IE_IN=3,IE_O=3,ID_MHIN=NULL, ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV=1 AND IE_IN=-3 AND ID_MHIN={multihead_frm_id}";
    public static final String STO_DROP_TMP_DROPDOC_OUT ="UPDATE {session_schema}.STO_TMP SET IE_IN=IE_O WHERE ID_MHIN={multihead_frm_id}";
    public static final String STO_DROP_TMP_DROPDOC_IN ="UPDATE {session_schema}.STO_TMP SET ID_MHIN=NULL WHERE ID_MHIN={multihead_frm_id}";

    public static final String STO_GET_TMP_READY="SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_IN AS VARCHAR) AS ID_IN, CAST(IPCK AS VARCHAR) AS IPCK,CAST(SID_M AS VARCHAR) AS SID_M FROM {session_schema}.STO_TMP WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id} ORDER BY IPCK DESC,ID";

    //pid id title icon_name
    //tag1 idc tag2 quality tag3 netto tag4 price tag5 sum_price tag6 status_is_edit tag7  status_is_checking tag8 pack tag9 packnetto tag10 pack sum_price tag11 packidc tag12 packquality tag13 packprice
    public static final String STO_STOCK_LIST_NOOCCUP = "" +
		   "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,CAST('{menu_store_stock}' AS VARCHAR) AS TITLE,CAST('store' AS VARCHAR) AS ICON_NAME, "+

	       "CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, CAST('0.00' AS VARCHAR) AS TAG3, CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET) = 0 THEN 1 ELSE SUM(NET) END,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, CAST('' "+
	       "AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, CAST('' AS VARCHAR) AS TAG11, "+
	       "CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13 {store_extended_cols_with_tag_uma} FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  "+
	       "AND IV=1 AND IPCK=0) UNION "+
	       
	       //ROOT MEASUREITEMS
	       "(SELECT CAST('0top' AS VARCHAR) AS PID,'0top'||CASE WHEN B.ME IS NULL THEN '0' ELSE CAST(B.ME AS VARCHAR) END AS ID,"+
	       "CASE WHEN C.MESTR IS NULL THEN ' ' ELSE C.MESTR END AS TITLE,CAST('prop' AS VARCHAR) AS ICON_NAME, "+
	       "CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, CAST(SUM(A.NET) AS VARCHAR) AS TAG3, CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET) = 0 THEN 1 ELSE SUM(NET) END,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, CAST('' "+
	       "AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, CAST('' AS VARCHAR) AS TAG11, "+
	       "CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13 {store_extended_cols_with_tag_uma} "+
           "FROM (SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  "+
           "AND IV=1 AND IPCK=0) A JOIN (SELECT SID,ME "+
	       "FROM {session_schema}.v_stk_matter_lst) B ON A.SID_M=B.SID LEFT JOIN (SELECT ID,"+
           "{lang} AS MESTR FROM {session_schema}.ALL_REG) C ON B.ME=C.ID "+
		   "GROUP BY 2,3,4,B.ME)"+
		   //END OF ROOT MEASURE ITEMS UNION
		   
		   //ROOT MATTERITEMS UNION
		   " UNION (SELECT '0top'||CASE WHEN B.ME IS NULL THEN '0' ELSE CAST(B.ME AS VARCHAR) END AS PID,"+
		   "'A'||CAST(SID_M AS VARCHAR) AS ID ,B.N AS TITLE,B.IC AS ICON_NAME,"+
	       "CAST('0' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2, CAST(SUM(A.NET) AS VARCHAR)  AS TAG3,"+
           "CAST(ROUND(SUM(A.NET*A.PR)/CASE WHEN SUM(A.NET)=0 THEN 1 ELSE SUM(A.NET) END,2) AS VARCHAR) AS TAG4, "+
	       "CAST(ROUND(SUM(A.NET*A.PR),2) AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7,"+
           "CAST('' AS VARCHAR) AS TAG8, CAST('' AS VARCHAR) AS TAG9,CAST('' AS VARCHAR) AS TAG10,"+
	       "CAST('' AS VARCHAR) AS TAG11,CAST('' AS VARCHAR) AS TAG12,CAST('' AS VARCHAR) AS TAG13  {store_extended_cols_with_tag_uma} "+
	       "FROM {session_schema}.STO_ST A JOIN (SELECT * "+
           "FROM {session_schema}.v_stk_matter_lst) B ON A.SID_M=B.SID "+
	       "WHERE A.IV=1 AND A.IPCK=0 AND A.ID_S={storemove_frm_store_id} "+
           "GROUP BY 2,3,4,B.ME) "+ //END OF ROOT MATTERITEMS UNION
	   
	       //BETWEEN MATTERITEMS UNION
	       " UNION (SELECT 'A'||CAST(SID_M AS VARCHAR) AS PID,'B'||COALESCE(CAST(ID AS VARCHAR),'0'){extended_cols_as_id} AS ID,"+
	       "TITLE,ICONNAME AS ICON_NAME,"+
           "CAST('0' AS VARCHAR) AS TAG0,storemove_frm_elem_idc AS TAG1,"+
           "storemove_frm_elem_quality AS TAG2, CAST(SUM(multielem_frm_netto) AS VARCHAR)  AS TAG3,CAST(ROUND(multielem_frm_price,2) AS VARCHAR)  AS TAG4, "+
	       "CAST(ROUND(SUM(multielem_frm_netto)*multielem_frm_price,2) AS VARCHAR) AS TAG5,store_frm_status_isedit AS TAG6, store_frm_status_ischecking AS TAG7,"+
           "storemove_frm_elem_pack AS TAG8,CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS TAG9,"+
           "CAST(SUM(multielem_frm_packnetto)*multielem_frm_packprice AS VARCHAR) AS TAG10,"+
	       "storemove_frm_elem_packidc AS TAG11,multielem_frm_packqual AS TAG12,"+
           "CAST(multielem_frm_packprice AS VARCHAR) AS TAG13 {store_extended_cols_with_tag} FROM "+
	       "(SELECT COALESCE(CAST(A.IE AS VARCHAR),'0')||',' || COALESCE(CAST(A.SID_M AS VARCHAR),'0')||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END"+
           "||',' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',,' || COALESCE(CAST(A.PR AS VARCHAR),'0') || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END "+
           "|| ',' || COALESCE(A.IDC,'') || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || "+
           "COALESCE(CAST(A.ICHK AS VARCHAR),'0') AS ID, A.N AS TITLE,A.SID_M,"+
	       "CASE WHEN A.IE=0 AND A.ICHK=1 THEN A.IC WHEN A.ICHK=1 THEN 'isedit' ELSE 'isnotcheck' END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,"+
           "A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto,"+
           "A.PR AS multielem_frm_price,"+
	       "CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,"+
           "CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,"+
	       "D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,D.PR AS multielem_frm_packprice,"+
           "A.PROJ AS multielem_frm_occupproj,A.OCMT AS multielem_frm_onote {store_extended_cols}"+
	       //NORMAL STOCKITEMS-store stock objects, get matter info from matter_table

	       " FROM (SELECT       C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N,"+
	       " B.IC, I.NAME AS PROJ {store_extended_cols} FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, "+
	       "G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL {store_extended_cols} "+
	       "FROM  (SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id} AND "+
	       "IV=1 AND IPCK=0 ) G LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) C "+
	       "LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID "+
           "JOIN (SELECT * FROM "+
	       "{session_schema}.v_stk_matter_lst) B ON C.SID_M = B.SID "+
           ") A LEFT OUTER JOIN (SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC "+
	       "FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL FROM  "+
           "(SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND "+
	       "IPCK=1) L LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F JOIN (SELECT * "+
	       "FROM {session_schema}.v_stk_matter_lst) K ON F.SID_M = K.SID ) D ON A.ID_IN=D.ID) X "+
           "GROUP BY ID,TITLE,SID_M,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, "+
	       "multielem_frm_price,store_frm_status_isedit,store_frm_status_ischecking,storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice {extended_cols_group_by}) ORDER BY 1,3";

    public static final String STO_STOCK_LIST_OCCUP =
        //Root node: value totals of the store's stock rows (STO_ST, IV=1, IPCK=0)
        "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,CAST('{menu_store_stock}' AS VARCHAR) AS TITLE,CAST('store' AS VARCHAR) AS ICON_NAME, CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, CAST('0.00' AS VARCHAR) AS TAG3, CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET) = 0 THEN 1 ELSE SUM(NET) END,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, CAST('' AS VARCHAR) AS TAG11, CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13,CAST('' AS VARCHAR) AS TAG14,CAST('' AS VARCHAR) AS TAG15  {store_extended_cols_with_tag_uma} "+
            "FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=0) "+
        "UNION "+
        //Second level: stock totals grouped by B.ME, titled from ALL_REG
        "(SELECT CAST('0top' AS VARCHAR) AS PID,'0top'||CASE WHEN B.ME IS NULL THEN '0' ELSE CAST(B.ME AS VARCHAR) END AS ID,CASE WHEN C.MESTR IS NULL THEN ' ' ELSE C.MESTR END AS TITLE,CAST('prop' AS VARCHAR) AS ICON_NAME, CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, CAST(SUM(A.NET) AS VARCHAR) AS TAG3, CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET) = 0 THEN 1 ELSE SUM(NET) END,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, CAST('' AS VARCHAR) AS TAG11, CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13,CAST('' AS VARCHAR) AS TAG14,CAST('' AS VARCHAR) AS TAG15 {store_extended_cols_with_tag_uma} "+
            "FROM (SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=0) A JOIN (SELECT SID,ME FROM {session_schema}.v_stk_matter_lst) B ON A.SID_M=B.SID LEFT JOIN (SELECT ID,{lang} AS MESTR FROM {session_schema}.ALL_REG) C ON B.ME=C.ID GROUP BY 2,3,4,B.ME) "+
        "UNION "+
        //Third level: stock totals per material (SID_M)
        "(SELECT '0top'||CASE WHEN B.ME IS NULL THEN '0' ELSE CAST(B.ME AS VARCHAR) END AS PID,'A'||CAST(SID_M AS VARCHAR) AS ID ,B.N AS TITLE,B.IC AS ICON_NAME,CAST('0' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2, CAST(SUM(A.NET) AS VARCHAR)  AS TAG3,CAST(ROUND(SUM(A.NET*A.PR)/CASE WHEN SUM(A.NET)=0 THEN 1 ELSE SUM(A.NET) END,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(A.NET*A.PR),2) AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7,CAST('' AS VARCHAR) AS TAG8, CAST('' AS VARCHAR) AS TAG9,CAST('' AS VARCHAR) AS TAG10,CAST('' AS VARCHAR) AS TAG11,CAST('' AS VARCHAR) AS TAG12,CAST('' AS VARCHAR) AS TAG13,CAST('' AS VARCHAR) AS TAG14,CAST('' AS VARCHAR) AS TAG15 {store_extended_cols_with_tag_uma} "+
            "FROM {session_schema}.STO_ST A JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) B ON A.SID_M=B.SID WHERE A.IV=1 AND A.IPCK=0 AND A.ID_S={storemove_frm_store_id} GROUP BY 2,3,4,B.ME)  "+
        "UNION "+
        //Leaf rows: stock lines with their package rows (IPCK=1) joined in
        "(SELECT 'A'||CAST(SID_M AS VARCHAR) AS PID,'B'||CAST(ID AS VARCHAR) AS ID,TITLE,ICONNAME AS ICON_NAME,CAST('0' AS VARCHAR) AS TAG0,storemove_frm_elem_idc AS TAG1,storemove_frm_elem_quality AS TAG2, CAST(SUM(multielem_frm_netto) AS VARCHAR)  AS TAG3,CAST(ROUND(multielem_frm_price,2) AS VARCHAR)  AS TAG4, CAST(ROUND(SUM(multielem_frm_netto)*multielem_frm_price,2) AS VARCHAR) AS TAG5,store_frm_status_isedit AS TAG6, store_frm_status_ischecking AS TAG7,storemove_frm_elem_pack AS TAG8,CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS TAG9,CAST(SUM(multielem_frm_packnetto)*multielem_frm_packprice AS VARCHAR) AS TAG10,storemove_frm_elem_packidc AS TAG11,multielem_frm_packqual AS TAG12,CAST(multielem_frm_packprice AS VARCHAR) AS TAG13,multielem_frm_occupproj AS TAG14 ,multielem_frm_onote AS TAG15 {store_extended_cols_with_tag} "+
            "FROM (SELECT CAST(A.IE AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',,' || CAST(A.PR AS VARCHAR) || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || A.IDC || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || A.ICHK  AS ID, A.N AS TITLE,A.SID_M,CASE WHEN A.IE=0 AND A.ICHK=1 THEN A.IC WHEN A.ICHK=1 THEN 'isedit' ELSE 'isnotcheck' END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto,A.PR AS multielem_frm_price,CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,D.PR AS multielem_frm_packprice,A.PROJ AS multielem_frm_occupproj,A.OCMT AS multielem_frm_onote {store_extended_cols} "+
                "FROM (SELECT       "+
                "C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ {store_extended_cols} "+
                "FROM "+
                "(SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL {store_extended_cols} "+
                "FROM  (SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) "+
                "C LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) B ON C.SID_M = B.SID ) A LEFT OUTER JOIN "+
                "(SELECT        "+
                "F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC "+
                "FROM (SELECT "+
                " L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL FROM  (SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1)"+
                " L LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) K ON F.SID_M = K.SID "+
                ") D ON A.ID_IN=D.ID) X "+
            "GROUP BY ID,TITLE,SID_M,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, multielem_frm_price,store_frm_status_isedit,store_frm_status_ischecking,storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice,multielem_frm_occupproj ,multielem_frm_onote {extended_cols_group_by}) "+
        "ORDER BY 1,3";

    public static final String STO_CLOSEDSTOCK_LIST_NOOCCUP =
        //Root node: sum of S_NE from the UMA_SSKF rows linked to the store's STO_SA rows (IV=1, IPCK=0)
        "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top0' AS VARCHAR) AS ID,CAST('{projsale_income}' AS VARCHAR) AS TITLE,CAST('store' AS VARCHAR) AS ICON_NAME, CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, CAST('0.00' AS VARCHAR) AS TAG3, "+
            "CAST('0.00' AS VARCHAR) AS TAG4, CAST(ROUND(SUM(S_NE),2) AS VARCHAR) AS TAG5, CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, CAST('' AS VARCHAR) AS TAG11, CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13 {store_extended_cols_with_tag_uma} "+
            "FROM {session_schema}.UMA_SSKF WHERE ID IN (SELECT ID_UMA_SKF FROM {session_schema}.STO_SA  WHERE ID_S={storemove_frm_store_id} AND IV=1  AND IPCK=0)) "+
        "UNION "+
        //Second level: value totals of the store's STO_SA rows (IV=1, IPCK=0)
        "(SELECT CAST('0top0' AS VARCHAR) AS PID,CAST('0top1' AS VARCHAR) AS ID,CAST('{menu_store_stock}' AS VARCHAR) AS TITLE,CAST('store' AS VARCHAR) AS ICON_NAME, CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, CAST('0.00' AS VARCHAR) AS TAG3, CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET)=0 THEN 1 ELSE SUM(NET) END ,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, CAST('' AS VARCHAR) AS TAG11, CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13 {store_extended_cols_with_tag_uma} "+
            "FROM {session_schema}.STO_SA WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=0) "+
        "UNION "+
        //Third level: totals per material (SID_M)
        "(SELECT CAST('0top1' AS VARCHAR) AS PID,'A'||CAST(SID_M AS VARCHAR) AS ID ,B.N AS TITLE,B.IC AS ICON_NAME,CAST('0' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2, CAST(SUM(A.NET) AS VARCHAR)  AS TAG3,CAST(ROUND(SUM(A.NET*A.PR)/CASE WHEN SUM(A.NET)=0 THEN 1 ELSE SUM(A.NET) END,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(A.NET*A.PR),2) AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7,CAST('' AS VARCHAR) AS TAG8, CAST('' AS VARCHAR) AS TAG9,CAST('' AS VARCHAR) AS TAG10,CAST('' AS VARCHAR) AS TAG11,CAST('' AS VARCHAR) AS TAG12,CAST('' AS VARCHAR) AS TAG13 {store_extended_cols_with_tag_uma} "+
            "FROM {session_schema}.STO_SA A JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON A.SID_M=B.SID WHERE A.IV=1 AND A.IPCK=0 AND A.ID_S={storemove_frm_store_id} GROUP BY 2,3,4)  "+
        "UNION "+
        //Leaf rows: STO_SA lines with their package rows (IPCK=1) joined in
        "(SELECT 'A'||CAST(SID_M AS VARCHAR) AS PID,'B'||CAST(ID AS VARCHAR) AS ID,TITLE,ICONNAME AS ICON_NAME,CAST('0' AS VARCHAR) AS TAG0,storemove_frm_elem_idc AS TAG1,storemove_frm_elem_quality AS TAG2, CAST(SUM(multielem_frm_netto) AS VARCHAR)  AS TAG3,CAST(ROUND(multielem_frm_price,2) AS VARCHAR)  AS TAG4, CAST(ROUND(SUM(multielem_frm_netto)*multielem_frm_price,2) AS VARCHAR) AS TAG5,store_frm_status_isedit AS TAG6, store_frm_status_ischecking AS TAG7,storemove_frm_elem_pack AS TAG8,CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS TAG9,CAST(SUM(multielem_frm_packnetto)*multielem_frm_packprice AS VARCHAR) AS TAG10,storemove_frm_elem_packidc AS TAG11,multielem_frm_packqual AS TAG12,CAST(multielem_frm_packprice AS VARCHAR) AS TAG13 {store_extended_cols_with_tag} "+
            "FROM (SELECT CAST('0' AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',,' || CAST(A.PR AS VARCHAR) || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || A.IDC || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || CAST('1' AS VARCHAR)  AS ID, A.N AS TITLE,A.SID_M,A.IC AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto,A.PR AS multielem_frm_price,CAST('' AS VARCHAR) AS store_frm_status_isedit, CAST('' AS VARCHAR) AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,D.PR AS multielem_frm_packprice,A.PROJ AS multielem_frm_occupproj,CAST('' AS VARCHAR) AS multielem_frm_onote {store_extended_cols} "+
                "FROM (SELECT       "+
                "C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.QL, B.N, B.IC, CAST('' AS VARCHAR) AS PROJ {store_extended_cols} "+ //PROJ is not applicable, OCMT is not applicable
                "FROM "+
                "(SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, H.{lang} AS QL {store_extended_cols} "+
                "FROM  (SELECT * FROM {session_schema}.STO_SA WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) "+
                "C  JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B   ON C.SID_M = B.SID ) A LEFT OUTER JOIN "+
                "(SELECT        "+
                "F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.QL, K.N, K.IC "+
                "FROM (SELECT "+
                " L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, H.{lang} AS QL FROM  (SELECT * FROM {session_schema}.STO_SA WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1)"+
                " L LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K ON F.SID_M = K.SID "+
                ") D ON A.ID_IN=D.ID) X "+
            "GROUP BY ID,TITLE,SID_M,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, multielem_frm_price,store_frm_status_isedit,store_frm_status_ischecking,storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice {extended_cols_group_by}) "+
        "ORDER BY 1,3";

    public static final String STO_NEW_STOREMOVE_IN_FROM_OUT =
        "INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,"+
            "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_K,ID_UW,IIN) "+
                "SELECT GEN_ID({session_schema}.S_STO_MH),ID_CO,ID_S,ID_S,TY_C,{mn_id},{session_userid},CMT,"+
                "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')"+
                ",NULL,1,NR_Y,'{comp_nr_c}','{comp_nr}',IR,NR_D,'{comp_sn}',NULL,ID_UW,{storemove_frm_ismovein}"+
            " FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id} AND IV=1";

    public static final String STO_GET_STORE_EVERYNOPROJ =
            "SELECT CAST(A.ID_O AS VARCHAR) AS ID,A.NAME||CASE WHEN A.IV=0 THEN ' - {msg_deleted_title}' ELSE '' END  AS TITLE "+
                "FROM ("+
                "SELECT DISTINCT ID_O,{lang} AS NAME, IV, ID FROM {session_schema}.v_store A "+
                "WHERE TY=1 AND (ID,ID_O) IN (SELECT MIN(ID),ID_O FROM {session_schema}.v_store GROUP BY ID_O)) A "+ //one row per ID_O: the one with the smallest ID
                    "ORDER BY 2";
    public static final String OFI_GETDATA_CONNECT = "SELECT CAST(ID AS VARCHAR) AS id,CAST(P_SID AS VARCHAR) AS partnersid,CAST(PM_SID AS VARCHAR) AS partnermatter_id,CAST(M_SID AS VARCHAR) AS matter_sid,CAST(NET AS VARCHAR) AS netto,"
                                                    + "CAST(ID_BH AS VARCHAR) AS billhead_id,CAST(ID_BI AS VARCHAR) AS billitem_id,CAST(ID_OH AS VARCHAR) AS orderhead_id,CAST(ID_OI AS VARCHAR) AS orderitem_id,"
                                                    + "CAST(ID_DH AS VARCHAR) AS delivhead_id,CAST(ID_DI AS VARCHAR) AS delivitem_id,"
                                                    + "CAST(ID_MH AS VARCHAR) AS movehead_id,CAST(ID_MI AS VARCHAR) AS moveitem_id,CAST(ID_FH AS VARCHAR) AS finanhead_id,CAST(ID_FI AS VARCHAR) AS finanitem_id,"
                                                    + "CAST(B_TY AS VARCHAR) AS kezdo_tipus,CAST(IR AS VARCHAR) AS isready FROM {session_schema}.OFI_C WHERE ID = {id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')";

    public static final String OFI_MOD_CONNECT = "UPDATE {session_schema}.OFI_C SET PM_SID = CASE WHEN PM_SID IS NULL THEN {partnermatter_id} ELSE PM_SID END,M_SID = CASE WHEN M_SID IS NULL THEN {matter_sid} ELSE M_SID END ,NET = {netto},"
                                                + "ID_BH = CASE WHEN {doctype}=1 THEN {billhead_id} ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN {billitem_id} ELSE ID_BI END,"
                                                + "ID_OH = CASE WHEN {doctype}=0 THEN {orderhead_id} ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN {orderitem_id} ELSE ID_OI END,"
                                                + "ID_DH = CASE WHEN {doctype}=2 THEN {delivhead_id} ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN {delivitem_id} ELSE ID_DI END,"
                                                + "ID_MH = CASE WHEN {doctype}=3 THEN {movehead_id} ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN {moveitem_id} ELSE ID_MI END,"
                                                + "ID_FH = CASE WHEN {doctype}=4 THEN {finanhead_id} ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN {finanitem_id} ELSE ID_FI END, "
                                                + "MD=to_timestamp('{systemdate}','{timeformat}') WHERE MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

    public static final String OFI_CONNECT_MODREADY = "UPDATE {session_schema}.OFI_C SET IR = 1 WHERE ID = {id} AND ID_BI IS NOT NULL AND ID_MI IS NOT NULL";

    public static final String OFI_NEW_CONNECT = "INSERT INTO {session_schema}.OFI_C (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I) VALUES "
                                            + "(GEN_ID({session_schema}.S_OFI_C),{partnersid},{partnermatter_id},"
                                                + "{matter_sid},{netto},"
                                                + "{billhead_id},{billitem_id},"
                                                + "{orderhead_id},{orderitem_id},"
                                                + "{delivhead_id},{delivitem_id},"
                                                + "{movehead_id},{moveitem_id},"
                                                + "{finanhead_id},{finanitem_id},"
                                                + "to_timestamp('{systemdate}','{timeformat}'),{doctype},{isready},to_timestamp('{systemdate}','{timeformat}'),1,'{ofitype}',{ofiitemtype})";

    public static final String OFI_NEW_CONNECT_COPY = "INSERT INTO {session_schema}.OFI_C (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I) "
                                            + "SELECT GEN_ID({session_schema}.S_OFI_C),P_SID,PM_SID,M_SID,{netto} AS NET,"
                                                + "ID_BH,ID_BI,"
                                                + "ID_OH,ID_OI,"
                                                + "ID_DH,ID_DI,"
                                                + "ID_MH,ID_MI,"
                                                + "ID_FH,ID_FI,"
                                                + "to_timestamp('{systemdate}','{timeformat}'),B_TY,IR,to_timestamp('{systemdate}','{timeformat}'),1,TY,TY_I FROM {session_schema}.OFI_C WHERE ID = {id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')";

    public static final String OFI_DROP_CONNECTDOC = "UPDATE {session_schema}.OFI_C SET IR=0,"
                                                + "ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"
                                                + "ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"
                                                + "ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"
                                                + "ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"
                                                + "ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END, "
                                                + "MD=to_timestamp('{systemdate}','{timeformat}') "
                                                + "WHERE {headname}={head_id}";

    public static final String OFI_DROP_CONNECTDOC_ITEM = "UPDATE {session_schema}.OFI_C SET IR=0,"
                                                + "ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"
                                                + "ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"
                                                + "ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"
                                                + "ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"
                                                + "ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END, "
                                                + "MD=to_timestamp('{systemdate}','{timeformat}') "
                                                + "WHERE {headname}={head_id} AND {itemname}={item_id}";

    public static final String OFI_GET_CONNECTDOC_ITEM = "SELECT ID FROM {session_schema}.OFI_C  "
                                                + "WHERE {headname}={head_id} AND {itemname}={item_id}";

    public static final String OFI_DELETE_NULLCONNECTDOC_ITEM = "DELETE FROM {session_schema}.OFI_C "
                                                + "WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL";

    public static final String OFI_MODPM_CONNECTDOC = "UPDATE {session_schema}.OFI_C SET M_SID={matter_sid}, MD=to_timestamp('{systemdate}','{timeformat}') "
                                                       + "WHERE IR=0 AND PM_SID={partnermatter_sid}  AND P_SID={partner_sid}";

    public static final String OFI_MODPM_CONNECTDOC2 = "UPDATE {session_schema}.OFI_C SET M_SID={matter_sid}, MD=to_timestamp('{systemdate}','{timeformat}') "
                                                       + "WHERE IR=0 AND M_SID={matter_sid} AND P_SID={partner_sid}";

    public static final String OFI_GETBILL_FORSTOREMOVE_LIST = "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,"
                                                                        + "B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document "
                                                                + " FROM "
                                                                + "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"
                                                                + "AA.P_ID_SZ AS origdocnumber,"
                                                                + "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 "
                                                                + " FROM {session_schema}.UMA_SSBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "
                                                                + "WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_C WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "
                                                                + "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID ORDER BY 6,3";

    public static final String OFI_GETDELIVERY_FORSTOREMOVE_LIST = "SELECT DISTINCT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,"
                                                                        + "B.N AS TITLE,CASE WHEN A.ID_SZ IS NULL THEN 'cancel2' ELSE 'empty' END AS ICONNAME, A.TAG0,AD.name AS stkpartner_frm_addr0010,A.S_NE AS orderitem_value_netto,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document \n"
                                                                + "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_SZ,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"
                                                                    + "AA.P_ID_SZ AS origdocnumber,\n" +
                                                                          "             to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0,AA.KP_A_ID,AA.S_NE \n" +
                                                                    "      FROM {session_schema}.UMA_SLBF AA \n" +
                                                                    "      JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID \n" +
                                                                    "      JOIN {session_schema}.UMA_SLBT T ON T.ID_SZ=AA.ID \n" +
                                                                    "      JOIN  {session_schema}.UMA_PMTR PMTR ON PMTR.ID=T.P_CSZ \n" +
                                                                    "      JOIN {session_schema}.STK_M M ON M.IV=1 AND M.SID=PMTR.M_SID \n" +
                                                                    "      JOIN {session_schema}.STK_MGR_I MGRI ON MGRI.ID_G=2 AND MGRI.IV=1 AND M.SID=MGRI.SID_E \n" +
                                                                    "      JOIN {session_schema}.OFI_C OFI ON OFI.ID_DH=AA.ID AND OFI.ID_MH IS NULL {ofiitemcond} AND OFI.TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR OFI.P_SID = {storemove_frm_comp_sid}) AND OFI.M_SID=M.SID) A \n"
                                                                + "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID \n"
                                                                + "JOIN {session_schema}.v_stk_address AD ON AD.ID=A.KP_A_ID ORDER BY 8,2";

    public static final String OFI_GET_FORSTOREMOVE_LIST = "("
                                                               + "SELECT DISTINCT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,"
                                                               + "B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document "
                                                               + " FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,"
                                                               + "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 "
                                                               + " FROM {session_schema}.UMA_SSBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "
                                                               + "WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_C WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "
                                                               + "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID"
                                                            + ") "
                                                            + "UNION ("
                                                               + "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,"
                                                               + "B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document "
                                                               + "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,AA.EV||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,"
                                                               + "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 "
                                                               + "FROM {session_schema}.UMA_SLBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "
                                                               + "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_C WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "
                                                               + "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID"
                                                             + ") "
                                                             + "UNION ("
                                                               + "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,"
                                                               + "B.N AS TITLE,A.TAG0,A.lastmoddate AS umassbf_frm_ssbf_d_k, '{docorder}' AS ofiingetconnect_frm_document "
                                                               + "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,"
                                                               + "AA.FID AS origdocnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0 "
                                                               + " FROM {session_schema}.ORD_OHS AA  "
                                                               + "WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "
                                                               + "JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID"
                                                            + ") "
                                                            + "ORDER BY 6,3";

    public static final String OFI_GETDELIVERY_FORBILL_LIST = "SELECT DISTINCT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,"
                                                                        + "B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document "
                                                                + "FROM "
                                                                + "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,"
                                                                + "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 "
                                                                + "FROM {session_schema}.UMA_SLBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "
                                                                + "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_C WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "
                                                                + "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID ORDER BY 6,3";

    public static final String OFI_GETSTOREMOVE_FORBILL_LIST = "SELECT DISTINCT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.docnumber AS ofiingetconnect_frm_orignumber,"
                                                                        + "B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document "
                                                                + "FROM "
                                                                + "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0 "
                                                                + " FROM {session_schema}.STO_MH AA  "
                                                                + "WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_C WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "
                                                                + "JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID ORDER BY 6,3";
    final public static String OFI_GET_FORBILL_LIST = "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number," + 
        "A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," + 
        "A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document " +  
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ," + 
        "CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber," + 
        "AA.P_ID_SZ AS origdocnumber,to_char(AA.D_K,'{dateformat}') AS billdate," + 
        "CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 " +  
        "FROM {session_schema}.UMA_SLBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID " + 
        "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_C " + 
        "WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID) UNION " + 
        "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.docnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," + 
        "A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document " +  
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber," + 
        "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_C " + 
        "WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID)  " + 
        "UNION  (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," + 
        "A.lastmoddate AS umassbf_frm_ssbf_d_k, '{docorder}' AS ofiingetconnect_frm_document " +  
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber," + 
        "AA.FID AS origdocnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.ORD_OHS AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C " + 
        "WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID) " + 
        "ORDER BY 6,3";
    
    final public static String OFI_GETBILL_FORDELIV_LIST = "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number," + 
        "A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," + 
        "A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document " +  
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ," + 
        "CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber," + 
        "AA.P_ID_SZ AS origdocnumber,to_char(AA.D_K,'{dateformat}') AS billdate," + 
        "CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.UMA_SSBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID " + 
        "WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_C " + 
        "WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID " + 
        "ORDER BY 6,3";
    
    final public static String OFI_GETSTOREMOVE_FORDELIV_LIST = "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.docnumber AS ofiingetconnect_frm_orignumber," + 
        "B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document " + 
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber," + 
        "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_C " + 
        "WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID " + 
        "ORDER BY 6,3";
    
    final public static String OFI_GET_FORDELIV_LIST = "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," +
        "A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document " +  
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ," + 
        "CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber," + 
        "AA.P_ID_SZ AS origdocnumber,to_char(AA.D_K,'{dateformat}') AS billdate," + 
        "CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.UMA_SSBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID " + 
        "WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_C " + 
        "WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID) " + 
        "UNION " + 
        "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.docnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," + 
        "A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document " + 
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber," + 
        "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_C " + 
        "WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID) " + 
        "UNION " + 
        "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," + 
        "A.lastmoddate AS umassbf_frm_ssbf_d_k, '{docorder}' AS ofiingetconnect_frm_document " +  
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber," + 
        "AA.FID AS origdocnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.ORD_OHS AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C " + 
        "WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID) " + 
        "ORDER BY 6,3";
    
    final public static String OFI_GETORDER_FORBILL_LIST = "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0," + 
        "CASE WHEN A.ID_AS IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr," + 
        "A.S_NE AS orderitem_value_netto,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document " + 
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PS ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber," + 
        "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PS AS VARCHAR)||';'||CAST(AA.SID_PS AS VARCHAR) AS TAG0,"  +
        "AA.ID_AS,AA.S_NE " + 
        "FROM {session_schema}.ORD_OHS AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C " + 
        "WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_PS=B.ID " +
        " LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AS=AD.ID " +
        "ORDER BY 8,3,2";
    
    final public static String OFI_GETORDER_FORDELIV_LIST = "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0," + 
        "CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr," + 
        "A.S_NE AS orderitem_value_netto,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document " + 
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PS ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber," + 
        "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PS AS VARCHAR)||';'||CAST(AA.SID_PS AS VARCHAR) AS TAG0,"  +
        "AA.ID_AS,AA.S_NE " + 
        "FROM {session_schema}.ORD_OHS AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C " + 
        "WHERE ID_DH IS NULL  {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL  OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_PS=B.ID " + 
        "LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AS=AD.ID " +
        "ORDER BY 7,3";
    
    final public static String OFI_GETORDER_FORSTOREMOVE_LIST = "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0," + 
        "CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr," + 
        "A.S_NE AS orderitem_value_netto,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document " + 
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PS ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber," + 
        "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PS AS VARCHAR)||';'||CAST(AA.SID_PS AS VARCHAR) AS TAG0,"  +
        "AA.ID_AS,AA.S_NE " + 
        " FROM {session_schema}.ORD_OHS AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C " + 
        "WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_PS=B.ID " + 
        "JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AS " +
        "ORDER BY 8,2";
    
    final public static String OFI_GET_MATTERSID_FROMPM = "SELECT CAST(M_SID AS VARCHAR) AS matter_sid FROM {session_schema}.UMA_PMTR " + 
        "WHERE ELL=1 AND ID={partnermatter_id}";
    
    final public static String OFI_GET_PARTNERMATTERID_FROMPM = "SELECT CAST(ID AS VARCHAR) AS partnermatter_id,NM AS partnermatter_name," + 
        "CAST(PCSZ AS VARCHAR) AS partnermatter_csz " + 
        "FROM {session_schema}.UMA_PMTR " + 
        "WHERE ELL=1 AND M_SID={matter_sid} AND P_SID={partner_sid}";
    
    final public static String OFI_GET_QUALITY = "SELECT {lang} AS quality FROM {session_schema}.ALL_REG " + 
        "WHERE IV=1 AND (HUN='{qual}' OR ENG='{qual}' OR GER='{qual}' " + 
        "OR ROM='{qual}' OR UKR='{qual}' OR SLK='{qual}') " + 
        "AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='matterquality')";
    
    final public static String OFIOUT_GETCONNECT_FROM_PARTNER = "SELECT CAST(A.ID AS VARCHAR) AS id, "+
        "CAST(A.P_SID AS VARCHAR) AS partner_sid, "+
        "CAST(A.M_SID AS VARCHAR) AS matter_sid, "+
        "CAST(A.PM_SID AS VARCHAR) AS partnermatter_id,"+
        "CAST(B.NM AS VARCHAR) AS partnermatter,"+
        "B.PCSZ AS partnermatter_csz, "+
        "CAST(A.NET AS VARCHAR) AS netto, "+
        "CAST(A.ID_OH AS VARCHAR) AS orderhead_id,"+        
        "CAST(ID_OI AS VARCHAR) AS orderitem_id, "+
        "CAST(A.ID_BH AS VARCHAR) AS billhead_id, "+
        "CAST(A.ID_BI AS VARCHAR) AS billitem_id,"+        
        "CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,"+      
        "CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,"+
        "CAST(A.ID_MH AS VARCHAR) AS storemovehead_id,"+
        "CAST(A.ISM AS VARCHAR) AS isstore, "+
        "CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,"+
        "CAST(A.ID_FH AS VARCHAR) AS financhead_id,"+
        "CAST(A.ID_FI AS VARCHAR) AS financitem_id, "+        
        "to_char(A.ED,'{timeformat}') AS effectdate,"+
        "to_char(A.MD,'{timeformat}') AS lastmoddate,"+
        "CAST(A.B_TY AS VARCHAR) AS begintype "+        
        "FROM "+
        "(SELECT * FROM {session_schema}.OFI_OC "+ 
        " WHERE P_SID = {partner_sid} AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0)) " +
        "{ofiitemcond} "+
        " AND (({doctype}=0 AND ID_OH IS NULL AND TY LIKE '1%') OR ({doctype}=1 AND ID_BH IS NULL "+
        " AND TY LIKE '_1%') OR ({doctype}=2 AND ID_DH IS NULL "+
        " AND TY LIKE '__1%') OR ({doctype}=3 AND ID_MH IS NULL AND TY LIKE '___1%') OR ({doctype}=4 AND ID_FH IS NULL AND TY LIKE '____1%')) "+
        "AND ({fromdoctype} IS NULL OR ({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id}))" +
        " OR ({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id})) "+
        "OR ({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id})) "+
        "OR ({fromdoctype}=3 AND ID_MH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_MH={fromdoc_id})))) "+
        " A LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID "+
        "LEFT JOIN {session_schema}.STK_M MATTER ON MATTER.SID=A.M_SID AND MATTER.IV=1 ORDER BY MATTER.N,3,5";

    /**
     * Listák
     */
    public static final String OFIOUT_GETCONNECT_FROM_PARTNER_SM = "SELECT CAST(A.ID AS VARCHAR) AS id, CAST(A.P_SID AS VARCHAR) AS partner_sid, CAST(A.M_SID AS VARCHAR) AS matter_sid, CAST(A.PM_SID AS VARCHAR) AS partnermatter_id,CAST(B.NM AS VARCHAR) AS partnermatter,B.PCSZ AS partnermatter_csz, CAST(A.NET AS VARCHAR) AS netto, CAST(A.ID_OH AS VARCHAR) AS orderhead_id,CAST(ID_OI AS VARCHAR) AS orderitem_id, CAST(A.ID_BH AS VARCHAR) AS billhead_id, CAST(A.ID_BI AS VARCHAR) AS billitem_id,CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,CAST(A.ID_MH AS VARCHAR) AS storemovehead_id,CAST(A.ISM AS VARCHAR) AS isstore, CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,CAST(A.ID_FH AS VARCHAR) AS financhead_id,CAST(A.ID_FI AS VARCHAR) AS financitem_id, to_char(A.ED,'{timeformat}') AS effectdate,to_char(A.MD,'{timeformat}') AS lastmoddate,CAST(A.B_TY AS VARCHAR) AS begintype"
            + " FROM (SELECT *"
            + " FROM {session_schema}.OFI_OC "
            + " WHERE P_SID = {partner_sid} AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0 AND (M_SID IS NULL OR M_SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G = {storemattergroup_id})))) {ofiitemcond} AND (({doctype}=0 AND ID_OH IS NULL  AND TY LIKE '1%') OR ({doctype}=1 AND ID_BH IS NULL  AND TY LIKE '_1%') OR ({doctype}=2 AND ID_DH IS NULL  AND TY LIKE '__1%') OR ({doctype}=3 AND ID_MH IS NULL  AND TY LIKE '___1%') OR ({doctype}=4 AND ID_FH IS NULL  AND TY LIKE '____1%')) "
            + "AND ({fromdoctype} IS NULL OR ({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id}) {address_cond_o}) OR ({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id}) {address_cond_b}) OR ({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id}) {address_cond_d})))  A"
            + " LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID "
            + " LEFT JOIN {session_schema}.STK_M MATTER ON MATTER.SID=A.M_SID AND MATTER.IV=1 ORDER BY MATTER.N,3,5";
    public static final String OFIOUT_GETCONNECT_FROM_PARTNER_CM = "SELECT CAST(A.ID AS VARCHAR) AS id, CAST(A.P_SID AS VARCHAR) AS partner_sid, CAST(A.M_SID AS VARCHAR) AS matter_sid, CAST(A.PM_SID AS VARCHAR) AS partnermatter_id,CAST(B.NM AS VARCHAR) AS partnermatter,B.PCSZ AS partnermatter_csz, CAST(A.NET AS VARCHAR) AS netto, CAST(A.ID_OH AS VARCHAR) AS orderhead_id,CAST(ID_OI AS VARCHAR) AS orderitem_id, CAST(A.ID_BH AS VARCHAR) AS billhead_id, CAST(A.ID_BI AS VARCHAR) AS billitem_id,CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,CAST(A.ID_MH AS VARCHAR) AS storemovehead_id,CAST(A.ISM AS VARCHAR) AS isstore, CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,CAST(A.ID_FH AS VARCHAR) AS financhead_id,CAST(A.ID_FI AS VARCHAR) AS financitem_id, to_char(A.ED,'{timeformat}') AS effectdate,to_char(A.MD,'{timeformat}') AS lastmoddate,CAST(A.B_TY AS VARCHAR) AS begintype"
            + " FROM (SELECT *"
            + " FROM {session_schema}.OFI_OC "
            + " WHERE P_SID = {partner_sid} AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0 AND (M_SID IS NULL OR M_SID NOT IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G = {storemattergroup_id})))) {ofiitemcond} AND (({doctype}=0 AND ID_OH IS NULL  AND TY LIKE '1%') OR ({doctype}=1 AND ID_BH IS NULL  AND TY LIKE '_1%') OR ({doctype}=2 AND ID_DH IS NULL  AND TY LIKE '__1%') OR ({doctype}=3 AND ID_MH IS NULL  AND TY LIKE '___1%') OR ({doctype}=4 AND ID_FH IS NULL  AND TY LIKE '____1%')) "
            + "AND ({fromdoctype} IS NULL OR ({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id})) OR ({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id})) OR ({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id}))))  A"
            + " LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID "
            + " LEFT JOIN {session_schema}.STK_M MATTER ON MATTER.SID=A.M_SID AND MATTER.IV=1 ORDER BY MATTER.N,3,5";

    public static final String OFIOUT_GETDATA_CONNECT = "SELECT "
            + "CAST(ID AS VARCHAR) AS id,"
            + "CAST(P_SID AS VARCHAR) AS partnersid,"
            + "CAST(PM_SID AS VARCHAR) AS partnermatter_id,"
            + "CAST(M_SID AS VARCHAR) AS matter_sid,"
            + "CAST(NET AS VARCHAR) AS netto,"
            + "CAST(ID_BH AS VARCHAR) AS billhead_id,"
            + "CAST(ID_BI AS VARCHAR) AS billitem_id,"
            + "CAST(ID_OH AS VARCHAR) AS orderhead_id,"
            + "CAST(ID_OI AS VARCHAR) AS orderitem_id,"
            + "CAST(ID_DH AS VARCHAR) AS delivhead_id,"
            + "CAST(ID_DI AS VARCHAR) AS delivitem_id,"
            + "CAST(ID_MH AS VARCHAR) AS movehead_id,"
            + "CAST(ID_MI AS VARCHAR) AS moveitem_id,"
            + "CAST(ID_FH AS VARCHAR) AS finanhead_id,"
            + "CAST(ID_FI AS VARCHAR) AS finanitem_id,"
            + "CAST(B_TY AS VARCHAR) AS kezdo_tipus,"
            + "CAST(IR AS VARCHAR) AS isready"
            + " FROM {session_schema}.OFI_OC "
            + "WHERE ID = {id} "
            + "AND MD=to_timestamp('{lastmoddate}','{timeformat}')";

    /**
     * Módositás
     */
    public static final String OFIOUT_MOD_CONNECT = "UPDATE {session_schema}.OFI_OC SET"
            + " PM_SID = CASE WHEN PM_SID IS NULL THEN {partnermatter_id} ELSE PM_SID END,"
            + "M_SID = CASE WHEN M_SID IS NULL THEN {matter_sid} ELSE M_SID END ,"
            + "NET = {netto},"
            + "ID_BH = CASE WHEN {doctype}=1 THEN {billhead_id} ELSE ID_BH END,"
            + "ID_BI = CASE WHEN {doctype}=1 THEN {billitem_id} ELSE ID_BI END,"
            + "NR_B = CASE WHEN {doctype}=1 THEN '{billnumber}' ELSE NR_B END,"
            + "ST_B = CASE WHEN {doctype}=1 THEN '{billst}' ELSE ST_B  END,"
            + "ID_OH = CASE WHEN {doctype}=0 THEN {orderhead_id} ELSE ID_OH END,"
            + "ID_OI = CASE WHEN {doctype}=0 THEN {orderitem_id} ELSE ID_OI END,"
            + "NR_O = CASE WHEN {doctype}=0 THEN '{ordernumber}' ELSE NR_O END,"
            + "ST_O = CASE WHEN {doctype}=0 THEN '{orderst}' ELSE ST_O  END,"
            + "ID_DH = CASE WHEN {doctype}=2 THEN {delivhead_id} ELSE ID_DH END,"
            + "ID_DI = CASE WHEN {doctype}=2 THEN {delivitem_id} ELSE ID_DI END,"
            + "NR_D = CASE WHEN {doctype}=2 THEN '{delivnumber}' ELSE NR_D END,"
            + "ST_D = CASE WHEN {doctype}=2 THEN '{delivst}' ELSE ST_D  END,"
            + "ID_MH = CASE WHEN {doctype}=3 THEN {movehead_id} ELSE ID_MH END,"
            + "ID_MI = CASE WHEN {doctype}=3 THEN {moveitem_id} ELSE ID_MI END,"
            + "NR_M = CASE WHEN {doctype}=3 THEN '{movenumber}' ELSE NR_M END,"
            + "ST_M = CASE WHEN {doctype}=3  THEN '{movest}' ELSE ST_M  END,"
            + "ID_FH = CASE WHEN {doctype}=4 THEN {finanhead_id} ELSE ID_FH END,"
            + "ID_FI = CASE WHEN {doctype}=4 THEN {finanitem_id} ELSE ID_FI END,"
            + "NR_F = CASE WHEN {doctype}=4 THEN '{finannumber}' ELSE NR_F END,"
            + "ST_F = CASE WHEN {doctype}=4 THEN '{finanst}' ELSE ST_F  END,"
            + " MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE MD=to_timestamp('{lastmoddate}','{timeformat}') "
            + "AND ID = {id}";
    public static final String OFIOUT_CONNECT_MODREADY = "UPDATE {session_schema}.OFI_OC SET IR = 1 WHERE ID = {id} AND ID_BI IS NOT NULL AND ID_MI IS NOT NULL";

    /**
     * Rögzités
     */
    public static final String OFIOUT_NEW_CONNECT = "INSERT INTO {session_schema}.OFI_OC ("
            + "ID,P_SID,PM_SID,M_SID,"
            + "NET,ID_BH,ID_BI,ID_OH,"
            + "ID_OI,ID_DH,ID_DI,ID_MH,"
            + "ID_MI,ID_FH,ID_FI,ED,"
            + "B_TY,IR,MD,IV,"
            + "TY,TY_I,NR_O,NR_B,"
            + "NR_D,NR_M,NR_F,"
            + "ST_O,ST_B,ST_D,ST_M,ST_F) VALUES ("
            + "GEN_ID({session_schema}.S_OFI_OC),{partnersid},{partnermatter_id},{matter_sid},"
            + "{netto},{billhead_id},{billitem_id},{orderhead_id},"
            + "{orderitem_id},{delivhead_id},{delivitem_id},{movehead_id},"
            + "{moveitem_id},{finanhead_id},{finanitem_id},to_timestamp('{systemdate}','{timeformat}'),"
            + "{doctype},{isready},to_timestamp('{systemdate}','{timeformat}'),1,"
            + "'{ofitype}',{ofiitemtype},'{ordernumber}','{billnumber}',"
            + "'{delivnumber}','{movenumber}','{finannumber}',"
            + "'{orderst}','{billst}','{delivst}','{movest}','{finanst}'"
            + ")";
    /**
     * A megadott ID-jű OFI_OC sort másolja új sorba, az új sor NET értéke a {netto} paraméter lesz.
     */
    public static final String OFIOUT_NEW_CONNECT_COPY = "INSERT INTO {session_schema}.OFI_OC ("
            + "ID,P_SID,PM_SID,M_SID,"
            + "NET,ID_BH,ID_BI,ID_OH,"
            + "ID_OI,ID_DH,ID_DI,ID_MH,"
            + "ID_MI,ID_FH,ID_FI,ED,"
            + "B_TY,IR,MD,IV,"
            + "TY,TY_I,NR_O,NR_B,"
            + "NR_D,NR_M,NR_F,"
            + "ST_O,ST_B,ST_D,ST_M,ST_F)"
            + " SELECT GEN_ID({session_schema}.S_OFI_OC),P_SID,PM_SID,M_SID,"
            + "{netto} AS NET,ID_BH,ID_BI,ID_OH,"
            + "ID_OI,ID_DH,ID_DI,ID_MH,"
            + "ID_MI,ID_FH,ID_FI,to_timestamp('{systemdate}','{timeformat}'),"
            + "B_TY,IR,to_timestamp('{systemdate}','{timeformat}'),1,"
            + "TY,TY_I,NR_O,NR_B,"
            + "NR_D,NR_M,NR_F,"
            + "ST_O,ST_B,ST_D,ST_M,ST_F "
            + "FROM {session_schema}.OFI_OC "
            + "WHERE ID = {id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')";

    /**
     * Visszáru esetén új OFI_OC sort hoz létre a {id} raktármozgás tételre mutató sorból: a NET negativ,
     * a rendelés, számla és szállitó hivatkozások üresek, a movehead_id és moveitem_id pedig az új
     * ({id_correct_head}, {tetel_id}) tételre mutat.
     */
    public static final String OFIOUT_NEW_CONNECT_PRODRET_IFBILL = "INSERT INTO {session_schema}.OFI_OC ("
            + "ID,P_SID,PM_SID,M_SID,"
            + "NET,ID_BH,ID_BI,ID_OH,"
            + "ID_OI,ID_DH,ID_DI,ID_MH,"
            + "ID_MI,ID_FH,ID_FI,ED,"
            + "B_TY,IR,MD,IV,"
            + "TY,TY_I,NR_O,NR_B,"
            + "NR_D,NR_M,NR_F,"
            + "ST_O,ST_B,ST_D,ST_M,ST_F) "
            + "SELECT nextval('S_OFI_OC'),OFI.P_SID,OFI.PM_SID,OFI.M_SID,"
            + "-1*{netto} AS NET,NULL,NULL,NULL,"
            + "NULL,NULL,NULL,{id_correct_head},"
            + "{tetel_id},OFI.ID_FH,OFI.ID_FI,to_timestamp('{systemdate}','{timeformat}'),"
            + "OFI.B_TY,OFI.IR,to_timestamp('{systemdate}','{timeformat}'),1,"
            + "OFI.TY,OFI.TY_I,'','',"
            + "'','','',"
            + "'','','','','' "
            + "FROM {session_schema}.OFI_OC OFI "
            + "WHERE OFI.ID_MI = {id} ";

    /**
     * Törlések. A {doctype} szerinti dokumentum fej és tétel hivatkozásait üriti azokban a sorokban,
     * ahol a {headname} mező értéke {head_id}.
     */
    public static final String OFIOUT_DROP_CONNECTDOC = "UPDATE {session_schema}.OFI_OC "
            + "SET IR=0,"
            + "ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,"
            + "ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"
            + "NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,"
            + "ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,"
            + "ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,"
            + "ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"
            + "NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,"
            + "ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,"
            + "ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,"
            + "ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"
            + "NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,"
            + "ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,"
            + "ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,"
            + "ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"
            + "NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,"
            + "ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,"
            + "ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,"
            + "ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,"
            + "NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,"
            + "ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END,"
            + " MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE {headname}={head_id}";

    /**
     * A {doctype} szerinti dokumentum hivatkozásait üriti a {head_id} fejhez és {item_id} tételhez tartozó sorokban.
     */
    public static final String OFIOUT_DROP_CONNECTDOC_ITEM = "UPDATE {session_schema}.OFI_OC "
            + "SET IR=0,"
            + "ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,"
            + "ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"
            + "NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,"
            + "ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,"
            + "ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,"
            + "ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"
            + "NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,"
            + "ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,"
            + "ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,"
            + "ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"
            + "NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,"
            + "ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,"
            + "ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,"
            + "ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"
            + "NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,"
            + "ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,"
            + "ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,"
            + "ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,"
            + "NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,"
            + "ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END,"
            + " MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE {headname}={head_id} AND {itemname}={item_id}";

    /**
     * A {doctype} szerinti dokumentum hivatkozásait üriti az {ofi_id} azonositójú sorban.
     */
    public static final String OFIOUT_DROP_CONNECTDOC_FOROFIITEM = "UPDATE {session_schema}.OFI_OC "
            + "SET IR=0,"
            + "ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,"
            + "ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"
            + "NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,"
            + "ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,"
            + "ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,"
            + "ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"
            + "NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,"
            + "ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,"
            + "ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,"
            + "ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"
            + "NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,"
            + "ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,"
            + "ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,"
            + "ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"
            + "NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,"
            + "ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,"
            + "ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,"
            + "ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,"
            + "NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,"
            + "ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END,"
            + " MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE ID={ofi_id}";

    /**
     * Törli az OFI_OC azon sorait, amelyekben egyik dokumentum fej hivatkozás sincs kitöltve.
     */
    public static final String OFIOUT_DELETE_NULLCONNECTDOC_ITEM = "DELETE FROM {session_schema}.OFI_OC "
            + "WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL";

    /**
     * A partner és partner cikk szerinti, még nem kész sorokban beállitja a cikk azonositót.
     */
    public static final String OFIOUT_MODPM_CONNECTDOC = "UPDATE {session_schema}.OFI_OC SET "
            + "M_SID={matter_sid},"
            + " MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE IR=0 AND PM_SID={partnermatter_sid}  AND P_SID={partner_sid}";

    /**
     * Számla lista raktármozgáshoz: azok a számlák, amelyekhez még nincs raktármozgás kapcsolva.
     */
    public static final String OFIOUT_GETBILL_FORSTOREMOVE_LIST = "SELECT A.ID,"
            + "A.docnumber AS ofiingetconnect_frm_number,"
            + "B.N AS TITLE,"
            + "A.TAG0,"
            + "CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,"
            + "A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document  "
            + "FROM "
            + "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||"
            + "CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"
            + "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID  FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "
            + "WHERE AA.ID IN "
            + "(SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' "
            + "AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_b})) A "
            + "JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID "
            + "ORDER BY 7,2";
      
	public static final String OFIOUT_GETDELIVERY_FORSTOREMOVE_LIST =
	"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,"+
	"A.billdate AS umassbf_frm_ssbf_d_k, "+
	"'{docdeliv}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"+
	  "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID "+
	  "FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "+
	  "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_d})) A "+
	  "JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID "+
	  "JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID "+
	  "ORDER BY 7,2";
				
	public static final String OFIOUT_GETORDER_FORSTOREMOVE_LIST =
	"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,"+
	"A.lastmoddate AS msg_lastmoddate_hdr, "+
	"'{docorder}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,"+
			   "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,ID_AC  "+ 
		"FROM {session_schema}.ORD_OHC AA  "+   
		"WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_o})) A "+
	"JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID "+
	"JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC "+
	"ORDER BY 7,2";
	
	public static final String OFIOUT_GET_FORSTOREMOVE_LIST = 	  
	"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,"+
	"A.billdate AS umassbf_frm_ssbf_d_k,'{docbill}' AS ofiingetconnect_frm_document  "+
	 "FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"+
	  "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID "+
	  "FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "+
	  "WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_b})) A "+
	"JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID "+
	"JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID) "+
	 
	  "UNION "+

	 "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,"+
	"A.billdate AS umassbf_frm_ssbf_d_k, "+
	"'{docdeliv}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"+
	  "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID "+
	  "FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "+
	  "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_d})) A "+
	  "JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID "+
	  "JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID) "+

	"UNION "+

	"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,"+
	"A.lastmoddate AS msg_lastmoddate_hdr, "+
	"'{docorder}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,"+
			   "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,ID_AC  "+ 
		"FROM {session_schema}.ORD_OHC AA  "+   
		"WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_o})) A "+
	"JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID "+
	"JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC) "+		
	
	"ORDER BY 7,2";
		
	//CONNECTION TO STORE MOVE BILL
	public static final String OFIOUT_MOD_CONNECT_BILLST = 
	"UPDATE {session_schema}.OFI_OC SET NR_B = '{number}',ST_B = '{umasskf_frm_sskf_st}' WHERE ID_BH={umasskf_frm_sskf_id}";

	public static final String OFIOUT_STORNO_BILLITEMS =
	"UPDATE {session_schema}.OFI_OC SET ID_BH=NULL,ID_BI=NULL,NR_B='',ST_B='' WHERE ID_BI IN ({idlist})";
	
	public static final String OFIOUT_CORRECT_BILLITEMS =
	"UPDATE {session_schema}.OFI_OC SET ID_BH={newheadid},ID_BI={newitemid},NR_B='',ST_B='' WHERE ID_BI={itemid}";
	
	
	//CONNECTION TO ORDER  
	public static final String OFIOUT_MOD_CONNECT_ORDERST =
	"UPDATE {session_schema}.{ofitablename} SET NR_O = '{number}',ST_O = '{newstat}' WHERE ID_OH={head_id}";
	
	public static final String OFIOUT_MOD_CONNECT_DELIVST =
	"UPDATE {session_schema}.OFI_OC SET NR_D = '{number}',ST_D = '{umaslkf_frm_slkf_st}' WHERE ID_DH={umaslkf_frm_slkf_id}";

	public static final String OFIOUT_MOD_CONNECT_DELIVST_SEL =
	"UPDATE OFI_OC "+
	"SET NR_D=(SELECT CAST(UMA_SLKF.EV AS VARCHAR)||'/'||UMA_SZG.SC||'/'||CAST(UMA_SLKF.ID_SZ AS VARCHAR) "+
	          "FROM UMA_SLKF JOIN UMA_SZG ON UMA_SLKF.CS_ID=UMA_SZG.ID WHERE UMA_SLKF.ID=OFI_OC.ID_DH),"+
	"ST_D=(SELECT CAST(ST AS VARCHAR) FROM UMA_SLKF WHERE ID=OFI_OC.ID_DH) "+
	"WHERE ID_DH={id}"; 

	public static final String OFIOUT_STORNO_DELIVITEMS =
	"UPDATE {session_schema}.OFI_OC SET ID_DH=NULL,ID_DI=NULL,NR_D='',ST_D=''  WHERE ID_DI IN ({idlist})";

	public static final String OFIOUT_MOD_CONNECT_ORDERFINALST_SEL = 
	"UPDATE OFI_OC SET ST_O='{orderfinal}' WHERE ID_DH={id}";	


	//CONNECT STORMOVE TO BILL    
	public static final String OFIOUT_MOD_CONNECT_MOVEST =
	"UPDATE {session_schema}.OFI_OC SET NR_M = '{docnumber}',ST_M = '{multihead_frm_status_id}' WHERE ID_MH={multihead_frm_id}";

	public static final String OFIOUT_MOD_NR_M_CONNECTDOC =
	"UPDATE {session_schema}.OFI_OC SET NR_M= '{multihead_frm_nr_year}/{multihead_frm_char}/{multihead_frm_number}', MD=to_timestamp('{systemdate}','{timeformat}'),ST_M=1 WHERE ID_MH={multihead_frm_id}";

	public static final String OFIOUT_GET_MATTERSID_FROMPM = 
	"SELECT CAST(M_SID AS VARCHAR) AS matter_sid FROM {session_schema}.UMA_PMTR WHERE ELL=1 AND ID={partnermatter_id}";
	
	//BILL 	
	public static final String OFIOUT_GETDELIVERY_FORBILL_LIST =
	"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN A.VP_A_ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,"+
	"A.billdate AS umassbf_frm_ssbf_d_k, "+
	"'{docdeliv}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"+
	  "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,AA.VP_A_ID "+
	  "FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "+
	  "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	"JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID  "+ 
	"LEFT JOIN {session_schema}.STK_P_AD AD ON A.VP_A_ID=AD.ID  "+
	"ORDER BY 7,3,2";
		
	public static final String OFIOUT_GETSTOREMOVE_FORBILL_LIST = 
	"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN A.SID_AD IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,"+
	"A.lastmoddate AS msg_lastmoddate_hdr, "+
	"'{docstoremove}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber," +
	          "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0, SID_AD          " +         
	  "FROM {session_schema}.STO_MH AA  "+
	  "WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	"JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID  "+ 
	"LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1 ORDER BY 7,2";
			
	public static final String OFIOUT_GETORDER_FORBILL_LIST = 
	"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN A.ID_AC IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,"+
	"A.lastmoddate AS msg_lastmoddate_hdr, "+
	"'{docorder}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,"+
	         "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,AA.ID_AC "+
	"FROM {session_schema}.ORD_OHC AA  "+
	"WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	"JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID  "+
	"LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AC=AD.ID ORDER BY 7,3,2";

	public static final String OFIOUT_GET_FORBILL_LIST = 	  
	"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN A.VP_A_ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,"+
	"A.billdate AS umassbf_frm_ssbf_d_k, "+
	"'{docdeliv}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"+
	  "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,AA.VP_A_ID "+
	  "FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "+
	  "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	"JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID "+
	"LEFT JOIN {session_schema}.STK_P_AD AD ON A.VP_A_ID=AD.ID ) "+

	  "UNION "+

	"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN A.SID_AD IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,"+
	"A.lastmoddate AS msg_lastmoddate_hdr, "+
	"'{docstoremove}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,"+
	   "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0,AA.SID_AD  "+
	    "FROM {session_schema}.STO_MH AA  "+   
		"WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	  "JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID "+
	  "LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1)  "+
	  "UNION "+
	  
	"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN A.ID_AC IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,"+
	"A.lastmoddate AS msg_lastmoddate_hdr, "+
	"'{docorder}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,"+
			   "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,AA.ID_AC  "+
		"FROM {session_schema}.ORD_OHC AA  "+   
	    "WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	  "JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID "+
	  "LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AC=AD.ID ) "+

	  "ORDER BY 7,3,2";
	
	
	//BILL->DELIV  
	public static final String OFIOUT_GETBILL_FORDELIV_LIST =
	"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"A.billdate AS umassbf_frm_ssbf_d_k, "+
	"'{docbill}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"+
	         "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0  "+ 
	 "FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "+
	  "WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	"JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID "+
	"ORDER BY 6,3";
  
  public static final String OFIOUT_GETSTOREMOVE_FORDELIV_LIST =
      "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,"
        +"B.N AS TITLE,A.TAG0,CASE "
          +"WHEN A.SID_AD IS NULL THEN '' "
          +"ELSE Z||' '||V||' '||U "
        +"END AS stkpartner_frm_address_hdr,"
        +"A.lastmoddate AS msg_lastmoddate_hdr, "
        +"'{docstoremove}' AS ofiingetconnect_frm_document "
      +"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID, AA.SID_AD,AA.ID_CO "
        +",CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D "
          +"AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,"
          +"CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0 "
        +" FROM {session_schema}.STO_MH AA "
        +" WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC "
          +"WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' "
          +"AND ({storemove_frm_comp_sid} IS NULL " // comp id
          +"OR P_SID = {storemove_frm_comp_sid}))) " // comp id
      +"A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID "
        +"LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1 "
      +"ORDER BY 6,3";


  public static final String OFIOUT_GETORDER_FORDELIV_LIST =
      "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,"
        +"B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, "
        +"'{docorder}' AS ofiingetconnect_frm_document FROM "
        +"(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO "
          +",CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||"
            +"CASE WHEN AA.NR_SC IS NULL THEN '' "
              +"ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END "
            +"||'/'||AA.NR_D AS docnumber,"
          +"to_char(AA.MD,'{timeformat}') AS lastmoddate,"
          +"CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) "
            +"AS TAG0 "
          +" FROM {session_schema}.ORD_OHC AA "
          +" WHERE AA.IV=1 AND AA.ID IN "
            +"(SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC "
              +"WHERE ID_DH IS NULL  "
              +"{ofiitemcond} AND TY LIKE '__1%' "
              +"AND ({storemove_frm_comp_sid} IS NULL  " // comp sid
              +"OR P_SID = {storemove_frm_comp_sid}))) " // comp sid
        +"A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID "
        +"ORDER BY 6,3";

  public static final String OFIOUT_GET_FORDELIV_LIST =
      "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,"
      +"B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, "
      +"'{docbill}' AS ofiingetconnect_frm_document "
        +"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID "
          +",CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||"
          +"CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) "
            +"ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"
          +"to_char(AA.D_K,'{dateformat}') AS billdate,"
          +"CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0 "
          +" FROM {session_schema}.UMA_SSKF AA "
          +"JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "
          +"WHERE AA.ID IN "
            +"(SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC "
            +"WHERE ID_DH IS NULL {ofiitemcond} AND "
            +" TY LIKE '__1%' "
            +"AND ({storemove_frm_comp_sid} IS NULL OR " // comp sid
            +"P_SID = {storemove_frm_comp_sid}))) " // comp sid
        +"A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID) "
      +"UNION "
      +"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,"
        +"B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, "
        +"'{docstoremove}' AS ofiingetconnect_frm_document FROM "
        +"(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO "
        +",CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D "
          +"AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,"
          +"CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0 "
          +" FROM {session_schema}.STO_MH AA "
          +" WHERE AA.IV=1 AND AA.ID IN "
            +"(SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC "
              +"WHERE ID_DH IS NULL {ofiitemcond} AND "
              +" TY LIKE '__1%' "
              +"AND ({storemove_frm_comp_sid} IS NULL " // comp sid
              +"OR P_SID = {storemove_frm_comp_sid}))) " // comp sid
        +"A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID) "
        +"UNION "
        +"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,"
        +"B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, "
        +"'{docorder}' AS ofiingetconnect_frm_document FROM "
        +"(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO "
          +",CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||"
            +"CASE WHEN AA.NR_SC IS NULL THEN '' "
              +"ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END "
            +"||'/'||AA.NR_D AS docnumber,"
            +"to_char(AA.MD,'{timeformat}') AS lastmoddate,"
            +"CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) "
              +"AS TAG0 "
          +" FROM {session_schema}.ORD_OHC AA "
            +" WHERE AA.IV=1 AND AA.ID IN "
          +"(SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC "
            +"WHERE ID_DH IS NULL {ofiitemcond} AND "
            +" TY LIKE '__1%' "
            +"AND ({storemove_frm_comp_sid} IS NULL " // comp sid
            +"OR P_SID = {storemove_frm_comp_sid}))) " // comp sid
          +"A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID) "
          +"ORDER BY 6,3";
  
  
  public static final String OFIOUT_GETCONNECTIDS_FORSALE =
      "SELECT CAST(ID_BH AS VARCHAR) AS billhead_id,"
            +"CAST(ID_DH AS VARCHAR) AS delivhead_id "
       +"FROM {session_schema}.OFI_OC "
       +"WHERE ID_MH IS NOT NULL AND (/*ID_BH IS NOT NULL OR*/"
       +" ID_DH IS NOT NULL) AND ID_MH={id}";

  public static final String OFIOUT_GETCONNECTIDS_FORBILL =
      "SELECT CAST(ID_MH AS VARCHAR) AS storehead_id,"
            +"CAST(ID_DH AS VARCHAR) AS delivhead_id "
       +"FROM {session_schema}.OFI_OC "
       +"WHERE ID_BH IS NOT NULL AND (/*ID_MH IS NOT NULL OR */"
       +" ID_DH IS NOT NULL) AND ID_BH={id}";        


  public static final String OFIOUT_GETCONNECTDOC_FORBILL =
      "SELECT CAST(A.EV AS VARCHAR)||'/'||B.SC||'/'||"
        +"CASE WHEN A.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE "
        +"CAST(A.ID_SZ AS VARCHAR) END "
        +"AS docnumber, to_char(A.D_K,'{dateformat}') AS docdate "
        +"FROM {session_schema}.UMA_SLKF A "
        +"JOIN {session_schema}.UMA_SZG B ON "
        +" A.CS_ID=B.ID "
        +"WHERE A.ID={id}";


  public static final String OFI_GET_UMADOCCSOPNAME =
      "SELECT SC AS umacsopname "
        +"FROM {session_schema}.UMA_SZG WHERE ID={umacsid}";
  
  public static final String OFI_PARTNER_SEARCH_INOFI_COND =
      " AND SID IN (SELECT DISTINCT P_SID "
        +"FROM {session_schema}.OFI_C "
        +"WHERE (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) AND ID_MH IS NULL "
        +"AND M_SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={storegroupid}))";  // store group id

  public static final String OFI_PARTNER_SEARCH_OUTOFI_COND_PRODRET =
      " AND SID IN (SELECT DISTINCT P_SID "
        +"FROM {session_schema}.OFI_OC "
        +"WHERE (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) AND ID_MH IS NULL "
        +"AND TY LIKE '___1%' AND TY_I=2)";

  public static final String OFI_PARTNER_SEARCH_OUTOFI_COND_PACKRET =
      " AND SID IN (SELECT DISTINCT P_SID "
        +"FROM {session_schema}.OFI_OC "
        +"WHERE (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) AND ID_MH IS NULL "
        +"AND TY LIKE '___1%' AND TY_I=3)";
  
  public static final String STK_PARTNER_SEARCH_INBILL_COND =
      " AND SID IN (SELECT DISTINCT KP_SID FROM {session_schema}.UMA_SSBF)";
  
  public static final String STK_PARTNER_SEARCH_OUTBILL_COND =
      " AND SID IN (SELECT DISTINCT KP_SID FROM {session_schema}.UMA_SSKF)";
  
  public static final String STK_PARTNER_SEARCH_EMPLOYEEAGENT_COND =
      " AND SID_P=1 OR SID IN "
      + "(SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1"      // isvalid
          + " AND ID_G IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV "
          + "WHERE IV=1"         // isvalid
          + " AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_AGENT_GROUP')))";      // iddict param
  
  public static final String STM_GETDATA_STOREMOVE_HEAD =
      "SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_S AS VARCHAR) AS id_store,CAST(ID_CO AS VARCHAR) AS id_comp,CAST(TY_C AS VARCHAR) AS type_comp,CAST(ID_MN AS VARCHAR) AS id_mozgasnem,CAST(ID_UR AS VARCHAR) AS id_userresp,CMT AS note,CAST(ID_U AS VARCHAR) AS id_usercreat,CAST(ID_UM AS VARCHAR) AS id_usermod,CAST(ID_UD AS VARCHAR) AS id_userdel,to_char(ED,'{timeformat}') AS effectdate,to_char(MD,'{timeformat}') AS lastmoddate,to_char(XD,'{timeformat}') AS expdate,CAST(IV AS VARCHAR) AS isvalid,CAST(NR_Y AS VARCHAR) AS nr_year,NR_C AS nr_char,NR AS db_number,CAST(IR AS VARCHAR) AS isready,NR_D AS nr_shortdef,SN AS search_name,CAST(SID_CO AS VARCHAR) AS sid_comp,CAST(ID_K AS VARCHAR) AS id_korrhead,CAST(ID_UW AS VARCHAR) AS id_userway,CAST(IIN AS VARCHAR) AS isin FROM {session_schema}.STO_MH WHERE IV = 1 AND ID = {id}";
  
  public static final String STM_GETDATA_STOREMOVE_ITEM =
      "SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_MH AS VARCHAR) AS id_head,CAST(ID_M AS VARCHAR) AS id_matter,CAST(QL_ID_REG AS VARCHAR) AS id_quality,CAST(CASE WHEN NET<0 THEN -1*NET ELSE NET END AS VARCHAR) AS netto,IDC AS serialnumber,CAST(ID_IN AS VARCHAR) AS id_in,CAST(PR_SID AS VARCHAR) AS id_beszinfok,CMT AS note,CAST(CASE WHEN BRU<0 THEN -1*BRU ELSE BRU END AS VARCHAR) AS brutto,CAST(ID_U AS VARCHAR) AS id_usercreat,CAST(ID_UM AS VARCHAR) AS id_usermod,CAST(ID_UD AS VARCHAR) AS id_userdel,to_char(ED,'{timeformat}') AS effectdate,to_char(MD,'{timeformat}') AS lastmoddate,to_char(XD,'{timeformat}') AS expdate,CAST(IV AS VARCHAR) AS isvalid,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(TY_IN AS VARCHAR) AS type_in,CAST(PR AS VARCHAR) AS price,CAST(IPCK AS VARCHAR) AS ispack {store_extended_cols_with_langnames} FROM {session_schema}.STO_MI WHERE IV = 1 AND ID = {id}";
  
  
  public static final String UMA_OFFR_LIST =
      "SELECT CAST(A.ID AS VARCHAR) AS ID,NAME AS TITLE,"
        +"B.N AS stkpartner_frm_name,"
        +"CASE WHEN RD IS NULL OR RD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(RD,'{dateformat}') END "
          +"AS umaoffr_frm_offr_rd,"
        +"CASE WHEN SD IS NULL OR SD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(SD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_sd,"
        +"CASE WHEN AD IS NULL OR AD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(AD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_ad,"
        +"CASE WHEN RFD IS NULL OR RFD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(RFD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_rfd,"
        +"CASE WHEN WD IS NULL "
          +"OR WD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(WD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_wd,"
        +"CASE WHEN FD IS NULL OR FD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(FD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_fd,"
        +"CAST(COST AS VARCHAR) AS umaoffr_frm_offr_p_ktsg "
        +"FROM (SELECT * FROM {session_schema}.v_project WHERE TYPE=0) A "
        +"JOIN {session_schema}.STK_P B ON A.P_TID=B.ID "
        +"ORDER BY 2";


  public static final String UMA_OFFRFORPARTNER_LIST =
      "SELECT CAST(A.ID AS VARCHAR) AS ID,NAME AS TITLE,"
        +"B.N AS stkpartner_frm_name,"
        +"CASE WHEN RD IS NULL OR RD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(RD,'{dateformat}') END "
          +"AS umaoffr_frm_offr_rd,"
        +"CASE WHEN SD IS NULL OR SD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(SD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_sd,"
        +"CASE WHEN AD IS NULL OR AD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(AD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_ad,"
        +"CASE WHEN RFD IS NULL OR RFD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(RFD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_rfd,"
        +"CASE WHEN WD IS NULL "
          +"OR WD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(WD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_wd,"
        +"CASE WHEN FD IS NULL OR FD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(FD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_fd,"
        +"CAST(COST AS VARCHAR) AS umaoffr_frm_offr_p_ktsg "
        +"FROM (SELECT * FROM {session_schema}.v_project WHERE TYPE=0) A "
        +"JOIN (SELECT * FROM {session_schema}.STK_P WHERE SID={partner_sid}) B ON A.P_TID=B.ID " // PartnerSid
        +"ORDER BY 2";
  
  public static final String UMA_SEARCH_OFFRPROJ =
          "SELECT CAST(A.ID AS VARCHAR) AS ID,NAME AS TITLE,"
            +"B.N AS umaoffr_frm_offr_kp_sid_nm_lkp, "
            +"CAST(B.SID AS VARCHAR) AS TAG0, "
            +"CAST('' AS VARCHAR) AS TAG1 "
            +"FROM (SELECT * FROM {session_schema}.v_project WHERE TYPE=0) A "
            +"JOIN {session_schema}.STK_P B ON A.P_TID=B.ID "
            +"WHERE name LIKE '{name}' ORDER BY 2";

  public static final String UMA_SEARCH_OFFRPROJ_ELIND =
      "SELECT CAST(A.ID AS VARCHAR) AS ID,NAME AS TITLE,"
        +"B.N AS umaoffr_frm_offr_kp_sid_nm_lkp, "
        +"CAST(B.SID AS VARCHAR) AS TAG0, "
        +"CAST('' AS VARCHAR) AS TAG1 "
        +"FROM (SELECT * FROM {session_schema}.v_project WHERE TYPE=0 "
        + "AND WD IS NOT NULL AND FD IS NULL) A " // WD set, FD not yet set
        +"JOIN {session_schema}.STK_P B ON A.P_TID=B.ID "
        +"WHERE name LIKE '{name}' ORDER BY 2";
  
  public static final String UMA_SEARCH_OFFRJOBNUMBER =
          "SELECT CAST(A.ID AS VARCHAR) AS ID,NAME||' ( '||B.N||' )' AS TITLE,"
            +"B.N AS umaoffr_frm_offr_kp_sid_nm_lkp, "
            +"CAST(A.ID AS VARCHAR) AS TAG0, "
            +"CAST('' AS VARCHAR) AS TAG1 "
            +"FROM (SELECT A.ID,A.P_TID"+
            ",CAST(A.EV AS VARCHAR)"+
        " || '/'|| B.SC || '/' || substr(CAST((COALESCE(A.ID_SZ, 0) + 1000000) AS VARCHAR), 2, 6)"+
        "|| '/' || A.NMS AS NAME "+
            " FROM {session_schema}.UMA_OFFR a,{session_schema}.UMA_SZG B "+
            " WHERE A.CS_ID = B.ID) A "+
            "JOIN {session_schema}.STK_P B ON A.P_TID=B.ID "+
            "WHERE name LIKE '{name}' ORDER BY 2";
    
  public static final String STK_ORDERINSEARCH =
      "SELECT CAST(A.ID AS VARCHAR) AS id,"
        +"CAST(A.ID AS VARCHAR) AS TAG0,"
        +"CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR"
        +"|| CASE WHEN A.NR_SC IS NULL THEN '' "
        +"ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END"
        +"||'  ('||B.N||' )' AS TITLE,"
        +"B.N AS orderfrm_orderpartner,"
        +"to_char(DOR,'{dateformat}') AS date_order,"
        +"to_char(DB,'{dateformat}') AS date_begin,"
        +"to_char(DE,'{dateformat}') AS date_end,"
        +" CMT AS note "
      
      +"FROM {session_schema}.ORD_OHC A JOIN (SELECT N,SID "
                    +" FROM  {session_schema}.v_stk_partner_lst WHERE LOWER(N) LIKE LOWER('{name2}')) B"
      +" ON A.SID_PO=B.SID WHERE A.IV=1 AND "
       +"(LOWER(CAST(A.NR_Y AS VARCHAR)||A.NR_C||NR) LIKE '{search_name}') ORDER BY ED";
  // 1. Field - partner name, 2. Field - order number

    
  public static final String UMA_OFFRMATTER_LIST =
      "SELECT CAST(A.UMAOFFR_ID AS VARCHAR) AS ID,MATTER_NAME AS TITLE,"
        +"CAST(A.PRO_ME AS VARCHAR) AS list_frm_pro_me,"
        +"CAST(A.RA_ME AS VARCHAR) AS list_frm_ra_me,"
        +"CAST(A.OCST_ME AS VARCHAR) AS list_frm_ocst_me,"
        +"CAST(A.MISS_ME AS VARCHAR) AS list_frm_miss_me,"
        +"A.CMT AS msg_note_hdr "
      +"FROM {session_schema}.v_prj_me A WHERE UMAOFFR_ID={offr_id} ORDER BY 2";
  
  
  public static final String UMA_PMTR_GETDATA_IDLIST =
      "SELECT CAST(ID AS VARCHAR) AS umapmtr_frm_pmtr_id, "
       +"NM AS umapmtr_frm_pmtr_nm,"
       +"CAST(P_SID AS VARCHAR) AS umapmtr_frm_pmtr_p_sid,"
       +"CAST(M_SID AS VARCHAR) AS umapmtr_frm_pmtr_m_sid "
        +"FROM {session_schema}.UMA_PMTR WHERE ID IN {idlist}";
  
  
  
  public static final String UMA_LOAD_DICT_DATA =
      "SELECT A.IDC AS DICIDC, "
          +"B.{lang} AS DESC, "
          +"B.ID AS ID, "
          +"B.IDC AS REGIDC "
          +"FROM {session_schema}.ALL_DIC A, "
          +"{session_schema}.ALL_REG B "
        +"WHERE A.ID = B.ID_DIC AND A.IV=1 AND B.IV=1 "
        +"ORDER BY 1,2,4";

  public static final String UMA_LOAD_LOB_DATA = 
      "SELECT MDL, IDC, CMT, LOB FROM {session_schema}.ALL_LOB WHERE ID = {lob_id} AND IV=1";
	
	public static final String UMA_LOAD_KIMENOSZAMLA_FEJ = 
			"SELECT " 
			+"A.ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,"
			+"VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID," 
			+"V_UI,HV,to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,to_char(D_F,'{dateformat}') AS D_F,"
			+"to_char(D_P,'{dateformat}') AS D_P,to_char(A.MD,'{timeformat}') AS MD,"
			+"ST,SIG,A.ID_U,HNT,S_NE,S_AF,S_BR,A.EV,CS_ID,PZ_ID,to_char(PR_D,'{dateformat}') AS PR_D,PR_ID_U,PR_P,KIEO,to_char(KIED,'{dateformat}') AS KIED,"
			+"CAST(TY_LOC AS VARCHAR) AS ty_loc,NPCMT,ROUND(VALN_CUR,2) AS VALN_CUR,ROUND(VALT_CUR,2) AS VALT_CUR,"
			+ "ROUND(VALB_CUR,2) AS VALB_CUR,CB,CL,"
			+ "ROUND(CR,2) AS CR,ROUND(CU,0) AS CU,to_char(DCL,'{dateformat}') AS DCL,"
			+ "ID_UDCL,VALT_CURF,VALN_CURF,ROUND(VALB_CURF,2) AS VALB_CURF,CRF,to_char(DCLF,'{dateformat}') AS DCLF,"
			+ "ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,"
			+ "T1,T2,T3,T4,T5,"
			+ "N1,N2,N3,N4,N5,"
			+ "D1,D2,D3,D4,D5,"
			+"CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS umasskf_frm_fullid,"
			+"C.SC FROM "
			+"(SELECT * FROM {session_schema}.UMA_SSKF WHERE ID = {umasskf_frm_sskf_id}) A "
			+"LEFT JOIN "
			+"{session_schema}.UMA_SZG C "
			+"ON A.CS_ID=C.ID"; 	
	public static final String UMA_SEARCH_KIMENOSZAMLA_FEJ = "" 
			+"SELECT A.ID AS ID,"
			+"A.ID_SZ AS ID_SZ,"
			+"A.NM AS NM, "
			+"A.VP_SID AS VP_SID,"
			+"to_char(A.D_L,'{dateformat}') AS D_L, "
			+"to_char(A.D_K,'{dateformat}') AS D_K,"
			+"A.S_BR AS S_BR ,"
			+"A.EV AS EV,"
			+"A.CS_ID AS CS_ID,"
			+"A.ST AS ST,  "
			
			+"B.N AS VP_SID_NM_LKP, "
			+"C.SC AS CS_ID_LKP, "
			+"D.{lang} AS NM_LKP, "
			+"E2.{lang} AS ST_LKP "
			+ "FROM "
			+"{session_schema}.UMA_SSKF A, "
			+"{session_schema}.STK_P B, "
			+"{session_schema}.UMA_SZG C, "
			+"{session_schema}.ALL_REG D, "
			+"{session_schema}.ALL_DIC E1, "
			+"{session_schema}.ALL_REG E2 "
			+"WHERE B.IV = 1 AND "
			+"B.SID = A.VP_SID AND "
			+"C.ID = A.CS_ID AND "
			+"D.ID = A.NM AND "
			+"E1.ID = E2.ID_DIC AND E1.IDC = 'umasskf_st' AND E2.IDC = CAST(A.ST  AS VARCHAR)";		
	public static final String UMA_KIMENOSZAMLA_GETDELIV = "SELECT " +
			"A.ID AS ID,"+
			"CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS TITLE," +
			"S_NE,S_AF,S_BR FROM "
			+ "(SELECT * FROM {session_schema}.UMA_SLKF WHERE "
			+ "ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_DH IS NOT NULL AND ID_BH={umasskf_frm_sskf_id})) A "
			+"JOIN "
			+ "{session_schema}.UMA_SZG C "
			+ "ON A.CS_ID=C.ID";			
	public static final String UMA_KIMENOSZALLITO_GETBILL = "SELECT " +
			"A.ID AS ID,"+
			"CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS TITLE," +
			"S_NE,S_AF,S_BR FROM "
			+ "(SELECT * FROM {session_schema}.UMA_SSKF WHERE "
			+ "ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_BH IS NOT NULL AND ID_DH={umaslkf_frm_slkf_id})) A "
			+"JOIN "
			+ "{session_schema}.UMA_SZG C "
			+ "ON A.CS_ID=C.ID";	
	public static final String UMA_MOD_KIMENOSZAMLA_TYPELOC = "UPDATE {session_schema}.UMA_SSKF SET TY_LOC={type_loc} WHERE "
			+ "ID={umassk_headid} AND MD=to_timestamp('{lastmoddate}','{timeformat}')";	
	public static final String UMA_MOD_KIMENOSZALLITO_TYPELOC= "UPDATE {session_schema}.UMA_SLKF SET TY_LOC={type_loc} WHERE "
			+ "ID={umaslk_headid} AND MD=to_timestamp('{lastmoddate}','{timeformat}')";		
	public static final String UMA_MOD_KIMENOSZAMLA_FEJ = "UPDATE {session_schema}.UMA_SSKF SET " +
			"NM = {umasskf_frm_sskf_nm}," +
			"KP_SID = {umasskf_frm_sskf_kp_sid}," +
			"KP_TID = {umasskf_frm_sskf_kp_tid}," +
			"KP_A_ID = {umasskf_frm_sskf_kp_a_id}," +
			"KP_SZ_ID = {umasskf_frm_sskf_kp_sz_id}," +		
			"KP_T_ID = {umasskf_frm_sskf_kp_t_id}," +					
			"K_UI = {umasskf_frm_sskf_k_ui}," +	
			"VP_SID = {umasskf_frm_sskf_vp_sid}," +
			"VP_TID = {umasskf_frm_sskf_vp_tid}," +
			"VP_A_ID = {umasskf_frm_sskf_vp_a_id}," +
			"VP_SZ_ID = {umasskf_frm_sskf_vp_sz_id}," +						
			"VP_T_ID = {umasskf_frm_sskf_vp_t_id}," +
			"VP_F_ID = {umasskf_frm_sskf_vp_f_id}," +				
			"V_UI = '{umasskf_frm_sskf_v_ui}'," +
			"HV = '{umasskf_frm_sskf_hv}'," +		
			"D_L = to_timestamp('{umasskf_frm_sskf_d_l}','{timeformat}') , " +
			"D_K = to_timestamp('{umasskf_frm_sskf_d_k}','{dateformat}')," +
			"D_T = to_timestamp('{umasskf_frm_sskf_d_t}','{dateformat}') ," +
			"D_F = to_timestamp('{umasskf_frm_sskf_d_f}','{dateformat}')," +
			"D_P = to_timestamp('{umasskf_frm_sskf_d_p}','{dateformat}') ," +
			"ST = {umasskf_frm_sskf_st}," +	
			"SIG = {umasskf_frm_sskf_sig}," +
			"HNT = '{umasskf_frm_sskf_hnt}'," +		
			"S_NE = {umasskf_frm_sskf_s_ne}," +	
			"S_AF = {umasskf_frm_sskf_s_af}," +
			"S_BR = {umasskf_frm_sskf_s_br}," +	
			"EV = {umasskf_frm_sskf_ev}," +	
			"CS_ID = {umasskf_frm_sskf_cs_id}," +	
			"PZ_ID = {umasskf_frm_sskf_pz_id}," +	
			"PR_D = to_timestamp('{umasskf_frm_sskf_pr_d}','{dateformat}') ," +
			"PR_ID_U = {umasskf_frm_sskf_pr_id_u}," +
			"PR_P = {umasskf_frm_sskf_pr_p}," +
			"KIEO = {umasskf_frm_sskf_kieo}," +
			"KIED = to_timestamp('{umasskf_frm_sskf_kied}','{dateformat}') , " +
			"ID_SZ = null ," +
			"MD = to_timestamp('{newmoddate}','{timeformat}') ," +
			"ID_U = {session_userid}," +
			"NPCMT = '{nonpublic_note}'," +
			"VALN_CUR = {netto_value_cur}," +
			"VALT_CUR = {tax_value_cur}," +
			"VALB_CUR = {brutto_value_cur}," +
			"CB = '{cur_bill}'," +
			"CL = '{cur_local}'," +
			"CR = {cur_loc_rate}," +
			"CU = {cur_loc_unit}," +
			"DCL = to_timestamp('{cur_loc_date}','{timeformat}' )," +
			"ID_UDCL = {id_user_dcl}," +
			"VALT_CURF = {tax_value_curf}," +
			"VALN_CURF = {netto_value_curf}," +
			"VALB_CURF = {brutto_value_curf}," +
			"CRF = {cur_loc_rate_f}," +
			"DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' )," +
			"ID_UDCLF = {id_userdclf}," +
			"IDC_L = '{langidc}'," +
			"C1 = {c1}," +
			"C2 = {c2}," +		
			"C3 = {c3}," +
			"C4 = {c4}," +							
			"C5 = {c5}," +
			"T1 = '{t1}'," +
			"T2 = '{t2}'," +
			"T3 = '{t3}'," +
			"T4 = '{t4}'," +
			"T5 = '{t5}'," +
			"N1 = {n1}," +
			"N2 = {n2}," +
			"N3 = {n3}," +
			"N4 = {n4}," +
			"N5 = {n5}," +
		    "D1 = to_timestamp('{d1}','{dateformat}')," +
			"D2 = to_timestamp('{d2}','{dateformat}'), "+
			"D3 = to_timestamp('{d3}','{dateformat}'), "+
			"D4 = to_timestamp('{d4}','{dateformat}'), "+
			"D5 = to_timestamp('{d5}','{dateformat}')"+
			" WHERE " +
		    "ID = {umasskf_frm_sskf_id} AND " +
		    "ST < {UMA_CONST_KSZ_STATE_CLOSED} AND " +
		    "MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}')";    
	public static final String UMA_DROP_KIMENOSZAMLA_FEJ = "DELETE FROM {session_schema}.UMA_SSKF " +
			"WHERE " +
			"ID = {umasskf_frm_sskf_id} " +
			"AND " +
			"ST < {UMA_CONST_KSZ_STATE_CLOSED} "+
			"AND " +
			"MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}') AND " 
			+"ID NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_SSKT A WHERE A.ID_SZ = {umasskf_frm_sskf_id})";

	public static final String UMA_CHECKED_KIMENOSZAMLA_FEJ = "UPDATE {session_schema}.UMA_SSKF SET " +
			"ST = {UMA_CONST_KSZ_STATE_CHECKED}, " +
			"MD = to_timestamp('{newmoddate}','{timeformat}') ," +
			"ID_U = {session_userid} WHERE " +
			"ID = {umasskf_frm_sskf_id} " +
			"AND " +
			"ST < {UMA_CONST_KSZ_STATE_CLOSED} "+
			"AND " +
			"MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}') ";
	public static final String UMA_CLOSE_KIMENOSZAMLA_FEJ = "UPDATE {session_schema}.UMA_SSKF SET " +
			"ID_SZ = {umasskf_frm_sskf_id_sz}, " +
			"ST = {UMA_CONST_KSZ_STATE_CLOSED}, " +
			"MD = to_timestamp('{newmoddate}','{timeformat}') ," +
			"ID_U = {session_userid} WHERE " +
			"ID = {umasskf_frm_sskf_id} " +
			"AND " +
			"ST < {UMA_CONST_KSZ_STATE_CLOSED} "+
			"AND " +
			"MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}')";
	public static final String UMA_STORNO_KIMENOSZAMLA_FEJ = "UPDATE {session_schema}.UMA_SSKF SET " +
			"ST = {UMA_CONST_KSZ_STATE_STORNO}, " +
			"MD = to_timestamp('{newmoddate}','{timeformat}') ," +
			"ID_U = {session_userid} WHERE " +
			"ID = {umasskf_frm_sskf_id} " +
			"AND " +
			"ST = {UMA_CONST_KSZ_STATE_CLOSED} "+
			"AND " +
			"MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}') ";
	public static final String UMA_LOAD_KIMENOSZAMLA_TETEL_LKP = 
			"SELECT M.N AS CNAME, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP "
			+ "FROM {session_schema}.STK_M M LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  "
			+ "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
			+ "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
			+ "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID WHERE "
			+ "M.SID = {umasskt_frm_sskt_at_sid} AND  M.IV=1";
	public static final String UMA_LOAD_KIMENOSZAMLA_TETEL_SUM = 
			"SELECT CAST(AK AS VARCHAR)||'%' AS SUM_AK, SUM(NERT) AS SUM_NERT, SUM(AFA) AS SUM_AFA, SUM(BAR) AS SUM_BAR "
			+ "FROM {session_schema}.UMA_SSKT "
			+ "WHERE ID_SZ = {umasskf_frm_sskf_id} GROUP BY AK ORDER BY AK";
	public static final String UMA_NEW_KIMENOSZAMLA_TETEL = "INSERT INTO {session_schema}.UMA_SSKT (ID," +
			"ID_SZ," +
			"AT_SID," +
			"AT_TID," +
			"C_EGY," +
			"MEN," +
			"MEB," +
			"MNS," +
			"ID_MNS," +
			"KSZN_ID," +
			"KSZDB," +
			"GGYN_ID," +
			"GGYDB," +
			"LAR," +
			"BON," +
			"BSZ," +
			"BERT," +
			"NAR," +
			"NERT," +
			"AFA," +
			"BAR," +
			"HNT," +
			"MD," +
			"ID_U," +
			"AK," +
			"KSZN_SID," +	
			"GGYN_SID,"+
			"TY_LOC," +
			"NPCMT," +
			"VALN_CUR," +
			"VALT_CUR," +
			"VALB_CUR," +
			"CB," +
			"CL," +
			"CR," +
			"CU," +
			"ID_UDCL," +
			"DCL," +
			"VALN_CURF," +
			"VALT_CURF," +
			"VALB_CURF," +
			"CRF," +
			"CUF," +
			"DCLF," +
			"ID_UDCLF," +
			"TAXL_B," +
			"TAXL_L," +
			"TAXL_ID_REG," +
			"IDC_L," +
			"ID_MSZ1,"+
			"VALN_MSZ1,"+
			"VALN_CUR_MSZ1,"+	
			"ID_MSZ2,"+
			"VALN_MSZ2,"+
			"VALN_CUR_MSZ2,"+			
			"ID_MSZ3,"+
			"VALN_MSZ3,"+
			"VALN_CUR_MSZ3,"+	
			"VALN_MSZ4,"+
			"ID_MSZ4,"+
			"VALN_CUR_MSZ4,"+			
			"MNP," +
			"MNP_TY,"+
			"C1,"+
			"C2,"+		
			"C3,"+
			"C5,"+			
			"C4,"+		
			"T1,"+	
			"T2,"+			
			"T3,"+	
			"T4,"+				
			"T5,"+
			"N1,"+		
			"N2,"+		
			"N3,"+
			"N4,"+	
			"N5,"+			
			"D1," +
			"D2," +
			"D3," +
			"D4," +
			"D5"+
			") VALUES (" +
			"GEN_ID({session_schema}.S_UMA_SSKT)," +
			"{umasskt_frm_sskt_id_sz}," +
			"{umasskt_frm_sskt_at_sid}," +
			"{umasskt_frm_sskt_at_tid}," +
			"'{umasskt_frm_sskt_c_egy}'," +
			"{umasskt_frm_sskt_men}," +
			"{umasskt_frm_sskt_meb}," +
			"'{umasskt_frm_sskt_mns}'," +
			"{umasskt_frm_sskt_mns_id},"+
			"{umasskt_frm_sskt_kszn_id}," +
			"{umasskt_frm_sskt_kszdb}," +
			"{umasskt_frm_sskt_ggyn_id}," +
			"{umasskt_frm_sskt_ggydb}," +
			"{umasskt_frm_sskt_lar}," +
			"'{umasskt_frm_sskt_bon}'," +
			"{umasskt_frm_sskt_bsz}," +
			"{umasskt_frm_sskt_bert}," +
			"{umasskt_frm_sskt_nar}," +
			"{umasskt_frm_sskt_nert}," +
			"{umasskt_frm_sskt_afa}," +
			"{umasskt_frm_sskt_bar}," +
			"'{umasskt_frm_sskt_hnt}'," +
			"to_timestamp('{newmoddate}','{timeformat}')," +
			"{session_userid}," +
			"{umasskt_frm_sskt_ak}," +
			"{umasskt_frm_sskt_kszn_sid}," +			
			"{umasskt_frm_sskt_ggyn_sid},"+
			"{umasskf_frm_typeloc}," +
			"'{nonpublic_note}'," +
			"{netto_value_cur}," +
			"{tax_value_cur}," +
			"{brutto_value_cur}," +
			"'{cur_bill}'," +
			"'{cur_local}'," +
			"{cur_loc_rate}," +
			"{cur_loc_unit}," +
			"{id_user_dcl}," +
			"to_timestamp('{cur_loc_date}','{timeformat}' )," +
			"{netto_value_curf}," +
			"{tax_value_curf}," +
			"{brutto_value_curf}," +
			"{cur_loc_rate_f}," +
			"{cur_loc_unit_f}," +
			"to_timestamp('{cur_loc_date_f}','{timeformat}' )," +
			"{id_userdclf},"+
			"'{tax_label_bill}'," +
			"'{tax_label_loc}'," +
			"{tax_label_idreg}," +
			"'{langidc}',"+
			"{id_msz1}," +
			"{netto_value_msz1}," +
			"{netto_value_cur_msz1}," +			
			"{id_msz2}," +
			"{netto_value_msz2}," +
			"{netto_value_cur_msz2},"+				
			"{id_msz3}," +
			"{netto_value_msz3}," +
			"{netto_value_cur_msz3}," +	
			"{value_netto_msz4}," +
			"{id_msz4}," +
			"{netto_value_cur_msz4}," +			
			"'{mattername_print}'," +
			"{mnp_type}," +
			"{c1},"+
			"{c2},"+		
			"{c3},"+
			"{c5},"+				
			"{c4},"+ 		
			"'{t1}',"+
			"'{t2}',"+
			"'{t3}',"+
			"'{t4}',"+				
			"'{t5}',"+
			"{n1}," +
			"{n2}," +
			"{n3}," +
			"{n4}," +
			"{n5}," +			
		    "to_timestamp('{d1}','{dateformat}')," +
			"to_timestamp('{d2}','{dateformat}'),"+
			"to_timestamp('{d3}','{dateformat}'),"+
			"to_timestamp('{d4}','{dateformat}'),"+
			"to_timestamp('{d5}','{dateformat}')"+
               ")";
	public static final String UMA_MOD_KIMENOSZAMLA_TETEL = "UPDATE {session_schema}.UMA_SSKT SET " +
	        "AT_SID = {umasskt_frm_sskt_at_sid}," +
	        "AT_TID = {umasskt_frm_sskt_at_tid}," +
			"C_EGY = '{umasskt_frm_sskt_c_egy}'," +
			"MEN = {umasskt_frm_sskt_men}," +
			"MEB = {umasskt_frm_sskt_meb}," +
			"MNS = '{umasskt_frm_sskt_mns}'," +
			"ID_MNS = {umasskt_frm_sskt_mns_id}," +
			"KSZN_ID = {umasskt_frm_sskt_kszn_id}," +
			"KSZN_SID = {umasskt_frm_sskt_kszn_sid}," +
			"KSZDB = {umasskt_frm_sskt_kszdb}," +
			"GGYN_ID = {umasskt_frm_sskt_ggyn_id}," +
			"GGYN_SID = {umasskt_frm_sskt_ggyn_sid},"+
			"GGYDB = {umasskt_frm_sskt_ggydb}," +				
			"LAR = {umasskt_frm_sskt_lar}," +
			"BON = '{umasskt_frm_sskt_bon}'," +
			"BSZ = {umasskt_frm_sskt_bsz}," +
			"BERT = {umasskt_frm_sskt_bert}," +
			"NAR = {umasskt_frm_sskt_nar}," +
			"NERT = {umasskt_frm_sskt_nert}," +
			"AFA = {umasskt_frm_sskt_afa}," +
			"BAR = {umasskt_frm_sskt_bar}," +
			"HNT = '{umasskt_frm_sskt_hnt}'," +
			"MD = to_timestamp('{newmoddate}','{timeformat}')" +
			" , " +
			"ID_U = {session_userid}," +			
			"AK = {umasskt_frm_sskt_ak}," +
			"NPCMT = '{nonpublic_note}'," +
			"VALN_CUR = {netto_value_cur}," +
			"VALT_CUR = {tax_value_cur}," +
			"VALB_CUR = {brutto_value_cur}," +
			"CB = '{cur_bill}'," +
			"CL = '{cur_local}'," +
			"CR = {cur_loc_rate}," +
			"CU = {cur_loc_unit}," +
			"ID_UDCL = {id_user_dcl}," +
			"DCL = to_timestamp('{cur_loc_date}','{timeformat}' )," +
			"VALN_CURF = {netto_value_curf}," +
			"VALT_CURF = {tax_value_curf}," +
			"VALB_CURF = {brutto_value_curf}," +
			"CRF = {cur_loc_rate_f}," +
			"CUF = {cur_loc_unit_f}," +
			"DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' )," +
			"ID_UDCLF = {id_userdclf},"+
			"TAXL_B = '{tax_label_bill}'," +
			"TAXL_L = '{tax_label_loc}'," +
			"TAXL_ID_REG = {tax_label_idreg}," +
			"IDC_L = '{langidc}'," +
			"ID_MSZ1 = {id_msz1}," +
			"VALN_MSZ1 = {netto_value_msz1}," +	
			"VALN_CUR_MSZ1 = {netto_value_cur_msz1}," +			
			"ID_MSZ2 = {id_msz2}," +
			"VALN_MSZ2 = {netto_value_msz2},"+
			"VALN_CUR_MSZ2 = {netto_value_cur_msz2},"+				
			"ID_MSZ3 = {id_msz3}," +	
			"VALN_MSZ3 = {netto_value_msz3}," +			
			"VALN_CUR_MSZ3 = {netto_value_cur_msz3}," +
			"VALN_MSZ4 = {value_netto_msz4}," +	
			"ID_MSZ4 = {id_msz4}," +	
			"VALN_CUR_MSZ4 = {netto_value_cur_msz4}," +			
			"MNP = '{mattername_print}'," +
			"MNP_TY = {mnp_type}," +
			"C1 = {c1},"+
			"C2 = {c2},"+		
			"C3 = {c3},"+
			"C5 = {c5},"+		
			"C4 = {c4},"+		
			"T1 = '{t1}',"+
			"T2 = '{t2}',"+
			"T3 = '{t3}',"+
			"T4 = '{t4}',"+
			"T5 = '{t5}',"+		
			"N1 = {n1}," +
			"N2 = {n2}," +
			"N3 = {n3}," +
			"N4 = {n4}," +							
			"N5 = {n5}," +				
		    "D1 = to_timestamp('{d1}','{dateformat}')," +
			"D2 = to_timestamp('{d2}','{dateformat}'), "+
			"D3 = to_timestamp('{d3}','{dateformat}'), "+
			"D4 = to_timestamp('{d4}','{dateformat}'), "+
			"D5 = to_timestamp('{d5}','{dateformat}')"+	
		    " WHERE "+ 
		    "ID = {umasskt_frm_sskt_id} AND "+
		    "MD = to_timestamp('{umasskt_frm_sskt_md}','{timeformat}') AND "+
		    "ID_SZ IN (SELECT A.ID FROM UMA_SSKF A WHERE A.ID = {umasskt_frm_sskt_id_sz} AND A.ST < 3 AND A.MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}'))";
	public static final String UMA_MOD_KIMENOSZAMLA_TETEL_IDS = "UPDATE {session_schema}.UMA_SSKT SET " +
	        "AT_SID = {umasskt_frm_sskt_at_sid}, " +
	        "AT_TID = {umasskt_frm_sskt_at_tid}," +
	        "KSZN_ID = {umasskt_frm_sskt_kszn_id}, " +
	        "GGYN_ID = {umasskt_frm_sskt_ggyn_id}, " +
			"MD = to_timestamp('{newmoddate}','{timeformat}')" +
			" , " +
			"ID_U = {session_userid}"+ 	
		    " WHERE "+ 
		    "ID = {umasskt_frm_sskt_id} AND "+
		    "MD = to_timestamp('{umasskt_frm_sskt_md}','{timeformat}') AND "+
		    "ID_SZ IN (SELECT A.ID FROM UMA_SSKF A WHERE A.ID = {umasskt_frm_sskt_id_sz} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}'))";	
	public static final String UMA_DROP_KIMENOSZAMLA_TETEL = "DELETE FROM {session_schema}.UMA_SSKT " +
			"WHERE " +
			"ID = {umasskt_frm_sskt_id} " +
			"AND " +
			"MD = to_timestamp('{umasskt_frm_sskt_md}','{timeformat}') AND "+
			"ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSKF A WHERE A.ID = {umasskf_frm_sskf_id} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}'))";	
	public static final String UMA_DROP_KIMENOSZAMLA_ALL_TETEL = "DELETE FROM {session_schema}.UMA_SSKT " +
			"WHERE " +
			"ID_SZ = {umasskf_frm_sskf_id} " +
			"AND " +
			"ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSKF A WHERE A.ID = {umasskf_frm_sskf_id} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}'))";
    public final static String UMA_LOAD_KIMENOSZAMLA_FEJ_LKP_LST ="SELECT "+
                                                                     "'KP_A_ID_CIM_LKP_LST' AS NAME, "+
                                                                     "ID AS ID, "+
                                                                     "Z||' '||V||' '||U AS VALUE "+
                                                                     "FROM {session_schema}.STK_P_AD "+
                                                                     "WHERE SID_E = {umasskf_frm_sskf_kp_sid} "+
                                                                     "AND IV = 1 "+
                                                                  "UNION "+
                                                                     "(SELECT "+
                                                                         "'KP_T_ID_VAL_LKP_LST' AS NAME, "+
                                                                         "C.ID AS ID, "+
                                                                         "CASE WHEN P.SID<>{umasskf_frm_sskf_kp_sid} THEN C.VAL||' ('||P.N||')' ELSE C.VAL END AS VALUE "+
                                                                         "FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                                                                         "JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND (SID_P={umasskf_frm_sskf_kp_sid} OR SID={umasskf_frm_sskf_kp_sid})) P ON C.SID_E=P.SID "+
                                                                         "WHERE C.IV = 1 "+
                                                                         "AND C.ID_A = B.ID "+
                                                                         "AND B.ID_REG = A.ID "+
                                                                         "AND A.IDC = 'phonenumber' "+
                                                                         "AND C.VAL<>''"+
                                                                     ") "+
                                                                 "UNION "+
                                                                     "(SELECT "+
                                                                         "'KP_SZ_ID_VAL_LKP_LST' AS NAME, "+
                                                                         "C.ID AS ID, "+
                                                                         "C.VAL AS VALUE "+
                                                                         "FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                                                                         "WHERE C.SID_E = {umasskf_frm_sskf_kp_sid} "+
                                                                         "AND C.IV = 1 "+
                                                                         "AND C.ID_A = B.ID "+
                                                                         "AND B.ID_REG = A.ID "+
                                                                         "AND A.IDC = 'banknumber'"+
                                                                         "AND C.VAL<>''"+
                                                                     ") "+
                                                                 "UNION "+
                                                                     "(SELECT "+
                                                                         "'VP_A_ID_CIM_LKP_LST' AS NAME, "+
                                                                         "ID AS ID, "+
                                                                         "Z||' '||V||' '||U AS VALUE "+
                                                                         "FROM {session_schema}.STK_P_AD "+
                                                                         "WHERE SID_E = {umasskf_frm_sskf_vp_sid} "+
                                                                         "AND IV = 1) "+
                                                                 "UNION "+
                                                                     "(SELECT "+
                                                                         "'VP_T_ID_VAL_LKP_LST' AS NAME, "+
                                                                         "C.ID AS ID, "+
                                                                         " CASE WHEN P.SID<>{umasskf_frm_sskf_vp_sid} THEN C.VAL||' ('||P.N||')' ELSE C.VAL END AS VALUE "+
                                                                         "FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                                                                         "JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND (SID_P={umasskf_frm_sskf_vp_sid} OR SID={umasskf_frm_sskf_vp_sid})) P ON C.SID_E=P.SID " +
                                                                         "WHERE C.IV = 1 "+
                                                                         "AND C.ID_A = B.ID "+
                                                                         "AND B.ID_REG = A.ID "+
                                                                         "AND A.IDC = 'phonenumber' "+
                                                                         "AND C.VAL<>''"+
                                                                     ") "+
                                                                  "UNION "+
                                                                     "(SELECT "+
                                                                         "'VP_SZ_ID_VAL_LKP_LST' AS NAME, "+
                                                                         "C.ID AS ID, "+
                                                                         "C.VAL AS VALUE "+
                                                                         "FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                                                                         "WHERE C.SID_E = {umasskf_frm_sskf_vp_sid} "+
                                                                         "AND C.IV = 1 "+
                                                                         "AND C.ID_A = B.ID "+
                                                                         "AND B.ID_REG = A.ID "+
                                                                         "AND A.IDC = 'banknumber' "+
                                                                         "AND C.VAL<>''"+
                                                                         ") "+
                                                                 "ORDER BY 1";


    public static final String UMA_SSKF_MOD_STO_SALE = "UPDATE {session_schema}.STO_SA "+
            "SET MD=to_timestamp('{newmoddate}','{timeformat}'),"+
            "ID_UM={session_userid},"+
            "ID_UMA_SKF={umasskf_frm_sskf_id}, "+
            "NR_UMA_SK='{umasskf_frm_sskf_ev}/{umasskf_frm_sskf_cs_id_lkp}/{umasskf_frm_sskf_id_sz}', "+
            "CUR_SA=(SELECT {lang} FROM {session_schema}.ALL_REG WHERE ID={umasskf_frm_sskf_pz_id}) "+
            "WHERE ID_MI IN (SELECT ID_MI FROM {session_schema}.OFI_OC WHERE ID_BH={umasskf_frm_sskf_id})";

    public static final String UMA_SSKT_MOD_STO_SALE = "UPDATE {session_schema}.STO_SA "+
            "SET ID_UMA_SKT=(SELECT MAX(ID_BI) FROM {session_schema}.OFI_OC WHERE ID_BH={umasskf_frm_sskf_id} AND ID_MI={session_schema}.STO_SA.ID_MI AND NET={session_schema}.STO_SA.NET ) "+
            "WHERE ID_UMA_SKF={umasskf_frm_sskf_id}";

    public static final String UMA_SSKT_MOD_STO_SALE_SPR = "UPDATE {session_schema}.STO_SA "+
            "SET SPR=(SELECT NAR FROM {session_schema}.UMA_SSKT WHERE ID={session_schema}.STO_SA.ID_UMA_SKT) "+
            "WHERE ID_UMA_SKF={umasskf_frm_sskf_id}";

    public static final String UMA_KIMENOSZAMLA_FIZMODLIST = "SELECT A.ID AS ID,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE, "+
                                                                 "to_char(A.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,B.N AS umasskf_frm_sskf_vp_sid_nm_lkp,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_s_br "+
                                                                 "FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE D_T  BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND VP_F_ID={fizmod_id} AND ST>1) A,{session_schema}.UMA_SZG C,{session_schema}.STK_P B WHERE B.ID = A.VP_TID AND A.CS_ID=C.ID ORDER BY A.EV,C.SC,A.ID_SZ";

    //ID TITLE umassbf_frm_ssbf_d_t umassbf_frm_ssbf_p_id_sz umasskf_frm_sskf_kp_sid_nm_lkp uma_s_br umassbf_frm_ssbf_hnt

    public static final String UMA_BEJOVOSZAMLA_FIZMODLIST = "SELECT A.ID AS ID,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE, "+
                                                                 "to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,A.P_ID_SZ AS umassbf_frm_ssbf_p_id_sz,B.N AS umasskf_frm_sskf_kp_sid_nm_lkp,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_s_br,A.HNT AS umassbf_frm_ssbf_hnt "+
                                                                 "FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE D_T  BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND VP_F_ID={fizmod_id} AND ID_SZ IS NOT NULL) A,{session_schema}.UMA_SZG C,{session_schema}.STK_P B WHERE B.ID = A.KP_TID AND A.CS_ID=C.ID ORDER BY A.EV,C.SC,A.ID_SZ";



    public static final String UMA_SEARCH_BEJOVOSZAMLA_FEJ = "SELECT "+
                                                                 "A.ID AS ID,"+
                                                                 "A.ID_SZ AS ID_SZ,"+
                                                                 "A.P_ID_SZ AS P_ID_SZ, "+
                                                                 "A.NM AS NM, "+
                                                                 "A.KP_SID AS KP_SID,"+
                                                                 "to_char(A.D_L,'{dateformat}') AS D_L, "+
                                                                 "to_char(A.D_K,'{dateformat}') AS D_K,"+
                                                                 "A.S_BR AS S_BR ,"+
                                                                 "A.EV AS EV,"+
                                                                 "A.CS_ID AS CS_ID,  "+
                                                                 "B.N AS KP_SID_NM_LKP, "+
                                                                 "C.SC AS CS_ID_LKP, "+
                                                                 "D.{lang} AS NM_LKP "+
                                                             "FROM {session_schema}.UMA_SSBF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D "+
                                                             "WHERE B.IV = 1 AND B.SID = A.KP_SID AND C.ID = A.CS_ID AND D.ID = A.NM ";



    public static final String UMA_LOAD_BEJOVOSZAMLA_FEJ = "SELECT "+
                                                               "A.ID,"+
                                                               "A.ID_SZ,"+
                                                               "A.P_ID_SZ,"+
                                                               "A.NM,"+
                                                               "A.KP_SID,"+
                                                               "A.KP_TID,"+
                                                               "A.KP_A_ID,"+
                                                               "A.KP_SZ_ID,"+
                                                               "A.KP_T_ID,"+
                                                               "A.K_UI,"+
                                                               "A.VP_SID,"+
                                                               "A.VP_TID,"+
                                                               "A.VP_A_ID,"+
                                                               "A.VP_SZ_ID,"+
                                                               "A.VP_T_ID,"+
                                                               "A.VP_F_ID,"+
                                                               "A.V_UI,"+
                                                               "A.HV,"+
                                                               "to_char(A.D_L,'{dateformat}') AS D_L,"+
                                                               "to_char(A.D_K,'{dateformat}') AS D_K,"+
                                                               "to_char(A.D_T,'{dateformat}') AS D_T,"+
                                                               "to_char(A.D_F,'{dateformat}') AS D_F,"+
                                                               "to_char(A.D_P,'{dateformat}') AS D_P,"+
                                                               "to_char(A.MD,'{timeformat}') AS MD,"+
                                                               "A.SIG,"+
                                                               "A.ID_U,"+
                                                               "A.HNT,"+
                                                               "A.S_NE,"+
                                                               "A.S_AF,"+
                                                               "A.S_BR,"+
                                                               "A.EV,"+
                                                               "A.CS_ID,"+
                                                               "A.PZ_ID,"+
                                                               "A.KIEO,"+
                                                               "to_char(A.KIED,'{dateformat}') AS KIED,"+
                                                               "TY_LOC,"+
                                                               "NPCMT,"+
                                                               "VALN_CUR,"+
                                                               "VALT_CUR,"+
                                                               "VALB_CUR,"+
                                                               "CB,"+
                                                               "CL,"+
                                                               "CR,"+
                                                               "CU,"+
                                                               "ID_UDCL,"+
                                                               "to_char(DCL,'{dateformat}') AS DCL,"+
                                                               "VALN_CURF,"+
                                                               "VALT_CURF,"+
                                                               "VALB_CURF,"+
                                                               "CRF,"+
                                                               "to_char(DCLF,'{dateformat}') AS DCLF,"+
                                                               "IDC_L,"+
                                                               "ID_UDCLF,"+
                                                               "C1,C2,C3,C5,C4,"+
                                                               "T1,T2,T3,T4,T5,"+
                                                               "N1,N2,N3,N4,N5 ,"+
                                                               "SZ.SC AS CS_ID_LKP,"+
                                                               "B.{lang} AS PZ_ID_LKP "+
                                                           "FROM {session_schema}.UMA_SSBF A "+
                                                           "LEFT JOIN {session_schema}.UMA_SZG SZ ON SZ.ID=A.CS_ID AND A.ID = {umassbf_frm_ssbf_id} "+
                                                           "LEFT JOIN {session_schema}.ALL_REG B ON B.ID=A.PZ_ID AND A.ID = {umassbf_frm_ssbf_id} "+
                                                           "WHERE  A.ID = {umassbf_frm_ssbf_id}";


    public static final String UMA_NEW_BEJOVOSZAMLA_FEJ = "INSERT INTO {session_schema}.UMA_SSBF (ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "+
                                                            "VALUES (GEN_ID({session_schema}.S_UMA_SSBF),null,"+
                                                            "'{umassbf_frm_ssbf_p_id_sz}',"+
                                                            "{umassbf_frm_ssbf_nm},"+
                                                            "{umassbf_frm_ssbf_kp_sid},"+
                                                            "{umassbf_frm_ssbf_kp_tid},"+
                                                            "{umassbf_frm_ssbf_kp_a_id},"+
                                                            "{umassbf_frm_ssbf_kp_sz_id},"+
                                                            "{umassbf_frm_ssbf_kp_t_id},'"+
                                                            "{umassbf_frm_ssbf_k_ui}',"+
                                                            "{umassbf_frm_ssbf_vp_sid},"+
                                                            "{umassbf_frm_ssbf_vp_tid},"+
                                                            "{umassbf_frm_ssbf_vp_a_id},"+
                                                            "{umassbf_frm_ssbf_vp_sz_id},"+
                                                            "{umassbf_frm_ssbf_vp_t_id},"+
                                                            "{umassbf_frm_ssbf_vp_f_id},"+
                                                            "{umassbf_frm_ssbf_v_ui},"+
                                                            "'{umassbf_frm_ssbf_hv}',"+
                                                            "to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}'),"+
                                                            "to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),"+
                                                            "to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}'),"+
                                                            "to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}'),"+
                                                            "to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}'),"+
                                                            "to_timestamp('{newmoddate}','{timeformat}'),"+
                                                            "'{umassbf_frm_ssbf_sig}',"+
                                                            "{session_userid},"+
                                                            "'{umassbf_frm_ssbf_hnt}',"+
                                                            "{umassbf_frm_ssbf_s_ne},"+
                                                            "{umassbf_frm_ssbf_s_af}, "+
                                                            "{umassbf_frm_ssbf_s_br},"+
                                                            "{umassbf_frm_ssbf_ev},"+
                                                            "{umassbf_frm_ssbf_cs_id}, "+
                                                            "{umassbf_frm_ssbf_pz_id},"+
                                                            "{umassbf_frm_ssbf_kieo},"+
                                                            "to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}'),"+
                                                            "{type_loc},'{nonpublic_note}',"+
                                                            "{netto_value_cur},"+
                                                            "{tax_value_cur},"+
                                                            "{brutto_value_cur},"+
                                                            "'{cur_bill}',"+
                                                            "'{cur_local}',"+
                                                            "{cur_loc_rate},"+
                                                            "{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),"+
                                                            "{id_user_dcl},"+
                                                            "{tax_value_curf},"+
                                                            "{netto_value_curf},"+
                                                            "{brutto_value_curf},"+
                                                            "{cur_loc_rate_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),"+
                                                            "{id_userdclf},"+
                                                            "'{langidc}',"+
                                                            "{c1},"+
                                                            "{c2},"+
                                                            "{c3},"+
                                                            "{c4},"+
                                                            "{c5},"+
                                                            "'{t1}',"+
                                                            "'{t2}',"+
                                                            "'{t3}',"+
                                                            "'{t4}',"+
                                                            "'{t5}',"+
                                                            "{n1},"+
                                                            "{n2},"+
                                                            "{n3},"+
                                                            "{n4},"+
                                                            "{n5})";

    public static final String UMA_DROP_BEJOVOSZAMLA_FEJ = "DELETE FROM {session_schema}.UMA_SSBF "+
                                                               "WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}') "+
                                                               "AND ID_SZ NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_SSBT A WHERE A.ID_SZ = {umassbf_frm_ssbf_id})";

    public static final String UMA_BEJOVOSZAMLA_FEJ_GEN_ID = "UPDATE {session_schema}.UMA_SSBF SET "+
                                                                 "ID_SZ = {umassbf_frm_ssbf_id_sz}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} "+
                                                                 "WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";


    public static final String UMA_LOAD_BEJOVOSZAMLA_FEJ_OPEN_LKP = "SELECT "+
                                                                        "L1.ID AS V_UI,"+
                                                                        "L1.FN AS V_UI_LKP,"+
                                                                        "L2.FN AS ID_U_LKP,"+
                                                                        "KP1.ID AS KP_TID,"+
                                                                        "KP1.N AS KP_SID_NM_LKP,"+
                                                                        "KT1.VAL AS KP_SID_ASZ_LKP,"+
                                                                        "KT2.VAL AS KP_SID_CJSZ_LKP,"+
                                                                        "KT3.VAL AS KP_SID_KASZ_LKP,"+
                                                                        "KTA1.ID AS KP_A_ID,"+
                                                                        "KTA1.Z AS KP_A_ID_Z_LKP,"+
                                                                        "KTA1.V AS KP_A_ID_V_LKP,"+
                                                                        "KTA1.U AS KP_A_ID_U_LKP,"+
                                                                        "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"+
                                                                        "KTT1.ID AS KP_SZ_ID,"+
                                                                        "KTT1.VAL AS KP_SZ_ID_VAL_LKP,"+
                                                                        "KTT2.ID AS KP_T_ID,"+
                                                                        "KTT2.VAL AS KP_T_ID_VAL_LKP,"+
                                                                        "VP1.ID AS VP_TID,"+
                                                                        "VP1.N AS VP_SID_NM_LKP,"+
                                                                        "VT1.VAL AS VP_SID_ASZ_LKP,"+
                                                                        "VT2.VAL AS VP_SID_CJSZ_LKP,"+
                                                                        "VT3.VAL AS VP_SID_KASZ_LKP,"+
                                                                        "VTA1.ID AS VP_A_ID,"+
                                                                        "VTA1.Z AS VP_A_ID_Z_LKP,"+
                                                                        "VTA1.V AS VP_A_ID_V_LKP,"+
                                                                        "VTA1.U AS VP_A_ID_U_LKP,"+
                                                                        "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,"+
                                                                        "VTT1.ID AS VP_SZ_ID,"+
                                                                        "VTT1.VAL AS VP_SZ_ID_VAL_LKP,"+
                                                                        "VTT2.ID AS VP_T_ID,"+
                                                                        "VTT2.VAL AS VP_T_ID_VAL_LKP "+
                                                                    "FROM "+
                                                                            "(SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umassbf_frm_ssbf_v_ui}) AS L1 ON D.DM=L1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_id_u}) AS L2 ON D.DM=L2.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umassbf_frm_ssbf_kp_sid}) AS KP1 ON D.DM=KP1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umassbf_frm_ssbf_vp_sid}) AS VP1 ON D.DM=VP1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";
    public static final String UMA_LOAD_BEJOVOSZAMLA_FEJ_LKP_LST = "SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umassbf_frm_ssbf_kp_sid} AND IV = 1 " +
            "UNION (SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber') " +
            "UNION (SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') " +
            "UNION (SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umassbf_frm_ssbf_vp_sid} AND IV = 1) " +
            "UNION (SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber') " +
            "UNION (SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') " +
            "ORDER BY 1";

    public static final String UMA_MOD_BEJOVOSZAMLA_FEJCURRENCY = "UPDATE {session_schema}.UMA_SSBF "
            +"SET MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},"
            +"VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},"
            +"CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},"
            +"DCL = to_timestamp('{cur_loc_date}','{timeformat}' ) "
            +"WHERE ID = {umassbf_frm_ssbf_id} "
            +"AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";

    public static final String UMA_NEW_BEJOVOSZAMLA_TETEL = "INSERT INTO {session_schema}.UMA_SSBT (ID,"
            +"ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,"
            +"TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,"
            +"TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,"
            +"VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            +"VALUES (GEN_ID({session_schema}.S_UMA_SSBT),"
            +"{umassbt_frm_ssbt_id_sz},{umassbt_frm_ssbt_p_csz},'{umassbt_frm_ssbt_p_kat}','{umassbt_frm_ssbt_c_egy}',{umassbt_frm_ssbt_men},"
            +"{umassbt_frm_ssbt_meb},'{umassbt_frm_ssbt_mns}',{umassbt_frm_ssbt_kszn_id},"
            +"{umassbt_frm_ssbt_kszdb},{umassbt_frm_ssbt_ggyn_id},{umassbt_frm_ssbt_ggydb},{umassbt_frm_ssbt_lar},"
            +"'{umassbt_frm_ssbt_bon}',{umassbt_frm_ssbt_bsz},{umassbt_frm_ssbt_bert},"
            +"{umassbt_frm_ssbt_nar},{umassbt_frm_ssbt_nert},{umassbt_frm_ssbt_afa},{umassbt_frm_ssbt_bar},"
            +"'{umassbt_frm_ssbt_hnt}',to_timestamp('{newmoddate}','{timeformat}'),"
            +"{session_userid},{umassbt_frm_ssbt_ak},{type_loc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}',"
            +"'{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ),"
            +"{netto_value_curf},{tax_value_curf},{brutto_value_curf},{cur_loc_rate_f},{cur_loc_unit_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),{id_userdclf}"
            +",'{tax_label_bill}','{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2},{netto_value_msz2},{netto_value_cur_msz2},{id_msz3}"
            +",{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4},{netto_value_cur_msz4},'{mattername_print}',{mnp_type},{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}')"
            +",to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";

    public static final String UMA_MOD_BEJOVOSZAMLA_TETEL = "UPDATE {session_schema}.UMA_SSBT "
            +"SET P_CSZ = {umassbt_frm_ssbt_p_csz},"
            +"P_KAT = '{umassbt_frm_ssbt_p_kat}',C_EGY = '{umassbt_frm_ssbt_c_egy}',"
            +"MEN = {umassbt_frm_ssbt_men},MEB = {umassbt_frm_ssbt_meb},MNS = '{umassbt_frm_ssbt_mns}',"
            +"KSZN_ID = {umassbt_frm_ssbt_kszn_id}, KSZDB = {umassbt_frm_ssbt_kszdb},GGYN_ID = {umassbt_frm_ssbt_ggyn_id},"
            +"GGYDB = {umassbt_frm_ssbt_ggydb},LAR = {umassbt_frm_ssbt_lar},BON = '{umassbt_frm_ssbt_bon}',BSZ = {umassbt_frm_ssbt_bsz},"
            +"BERT = {umassbt_frm_ssbt_bert},NAR = {umassbt_frm_ssbt_nar},NERT = {umassbt_frm_ssbt_nert},"
            +"AFA = {umassbt_frm_ssbt_afa},BAR = {umassbt_frm_ssbt_bar},HNT = '{umassbt_frm_ssbt_hnt}',"
            +"MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},AK = {umassbt_frm_ssbt_ak},"
            +"TY_LOC={type_loc},NPCMT = '{nonpublic_note}',"
            +"VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},"
            +"CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},"
            +"DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"
            +"VALN_CURF = {netto_value_curf},VALT_CURF = {tax_value_curf},VALB_CURF = {brutto_value_curf},"
            +"CRF = {cur_loc_rate_f},CUF = {cur_loc_unit_f},DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),"
            +"ID_UDCLF = {id_userdclf},"
            +"TAXL_B = '{tax_label_bill}',"
            +"TAXL_L = '{tax_label_loc}',TAXL_ID_REG = {tax_label_idreg},"
            +"IDC_L = '{langidc}',"
            +"ID_MSZ1 = {id_msz1},VALN_MSZ1 = {netto_value_msz1},VALN_CUR_MSZ1 = {netto_value_cur_msz1},"
            +"ID_MSZ2 = {id_msz2},VALN_MSZ2 = {netto_value_msz2},VALN_CUR_MSZ2 = {netto_value_cur_msz2},"
            +"ID_MSZ3 = {id_msz3},VALN_MSZ3 = {netto_value_msz3},VALN_CUR_MSZ3 = {netto_value_cur_msz3},"
            +"VALN_MSZ4 = {value_netto_msz4},ID_MSZ4 = {id_msz4},VALN_CUR_MSZ4 = {netto_value_cur_msz4},MNP = '{mattername_print}',MNP_TY = {mnp_type},"
            +"C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5},"
            +"D1 = to_timestamp('{d1}','{dateformat}'),D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}')"
            +" WHERE ID = {umassbt_frm_ssbt_id} "
            +"AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') "
            +"AND ID_SZ IN (SELECT A.ID FROM UMA_SSBF A "
            +"WHERE A.ID = {umassbt_frm_ssbt_id_sz} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";

    public static final String UMA_MOD_BEJOVOSZAMLA_TETELCURRENCY = "UPDATE {session_schema}.UMA_SSBT "
            +"SET MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},"
            +"AK = {umassbt_frm_ssbt_ak},"
            +"VALN_CUR = {netto_value_cur},"
            +"VALT_CUR = {tax_value_cur},"
            +"VALB_CUR = {brutto_value_cur},"
            +"CB = '{cur_bill}',"
            +"CL = '{cur_local}',"
            +"CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ) "
            +"WHERE ID = {umassbt_frm_ssbt_id} AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') "
            +"AND ID_SZ IN (SELECT A.ID FROM UMA_SSBF A "
            +"WHERE A.ID = {umassbt_frm_ssbt_id_sz} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";

    public static final String UMA_DROP_BEJOVOSZAMLA_TETEL = "DELETE FROM {session_schema}.UMA_SSBT "
            +"WHERE ID = {umassbt_frm_ssbt_id} AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') "
            +"AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSBF A "
            +"WHERE A.ID = {umassbf_frm_ssbf_id} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";

    public static final String UMA_DROP_BEJOVOSZAMLA_ALL_TETEL = "DELETE FROM {session_schema}.UMA_SSBT "
            +"WHERE ID_SZ = {umassbf_frm_ssbf_id} AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSBF A "
            +"WHERE A.ID = {umassbf_frm_ssbf_id} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";

    public static final String UMA_LOAD_BEJOVOSZAMLA_TETEL_OPEN = "SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP, P.M_SID AS AT_SID,"
            +" R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP,"
            +" SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, ID_SZ,P_CSZ,P_KAT,"
            +" P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID, P2.NM AS KSZN_ID_LKP, P3.NM AS GGYN_ID_LKP,"
            +" C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,to_char(T.MD, '{timeformat}') AS MD,T.ID_U,AK ,"
            +"TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL,"
            +"VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,to_char(DCLF,'{dateformat}') AS DCLF,"
            +"ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
            +"VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,"
            +"C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') "
            +"AS D2,to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5 "
            +"FROM {session_schema}.UMA_SSBT T "
            +"LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID "
            +"LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1 "
            +"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  "
            +"LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
            +"LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
            +"LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "
            +"LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID "
            +"LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID "
            +"WHERE T.ID_SZ = {umassbf_frm_ssbf_id} " ;
    public static final String UMA_LOAD_BEJOVOSZAMLA_TETEL_LKP = "SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP,"
            +"P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, "
            +"P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID "
            +"FROM {session_schema}.UMA_PMTR P "
            +"LEFT JOIN {session_schema}.STK_M M ON M.SID = P.M_SID AND  M.IV=1 "
            +"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  "
            +"LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
            +"LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
            +"LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "
            +"WHERE P.ID = {umassbt_frm_ssbt_p_csz} ";

    public static final String UMA_LOAD_BEJOVOSZAMLA_TETEL_SUM = "SELECT CAST(AK AS VARCHAR)||'%' AS SUM_AK,"
            +" SUM(NERT) AS SUM_NERT, SUM(AFA) AS SUM_AFA, SUM(BAR) AS SUM_BAR "
            +"FROM {session_schema}.UMA_SSBT WHERE ID_SZ = {umassbf_frm_ssbf_id} "
            +"GROUP BY AK ORDER BY AK";

    public static final String UMA_BEJOVOSZAMLA_GETITEMS="SELECT CAST(A.ID AS VARCHAR) AS ID,"
            + "CAST(A.P_CSZ AS VARCHAR) AS id_partnermatter,"
            + "CAST(B.M_SID AS VARCHAR) AS sid_matter,"
            + "CASE WHEN A.VALN_CUR<>0 THEN A.VALN_CUR ELSE A.NERT END AS sum_netto_value "
            + "FROM {session_schema}.UMA_SSBT A "
            + "JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID "
            + "WHERE ID_SZ={umassbf_frm_ssbf_id}";

     public static final String UMA_BEJOVOSZAMLA_GETITEMS_SSBT="SELECT CAST(A.ID AS VARCHAR) AS ID,"
            + "CAST(A.P_CSZ AS VARCHAR) AS id_partnermatter,"
            + "CAST(B.M_SID AS VARCHAR) AS sid_matter,"
            + "CASE WHEN A.VALN_CUR<>0 THEN A.VALN_CUR ELSE A.NERT END AS sum_netto_value "
            + "FROM {session_schema}.UMA_SSBT A "
            + "JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID "
            + "WHERE A.ID={umassbt_frm_ssbt_id}";

     public static final String UMA_BEJOVOSZAMLA_GETITEMS_CUR="SELECT CAST(A.ID AS VARCHAR) AS ID,"
            + "B.NM AS TITLE,"
            + "M.N AS orditem_frm_at_sid_nm_lkp,"
            + "A.MEN AS umassbt_frm_ssbt_men,"
            + "A.CR AS umassbf_currate,"
            + "A.VALN_CUR AS umassbt_frm_ssbt_nert,"
            + "A.VALT_CUR AS umassbt_frm_ssbt_afa,"
            + "A.VALB_CUR AS umassbt_frm_ssbt_bar "
            + "FROM {session_schema}.UMA_SSBT A "
            + "JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID "
            + "JOIN {session_schema}.v_stk_matter_lst M ON B.M_SID=M.SID "
            + "WHERE ID_SZ={umassbf_frm_ssbf_id} "
            + "ORDER BY A.ID";

/*Paraméter Management funkciók ----------------------------------------------------------- */

    public static final String UMA_NEW_PARAM = "INSERT INTO {session_schema}.UMA_PAR (ID,SM,NM,VL,DC,LOC,IV,IM,ED,ID_UE,MD,ID_UM)"
            +" VALUES (GEN_ID({session_schema}.S_UMA_PAR),'{umapar_frm_par_sm}','{umapar_frm_par_nm}','{umapar_frm_par_vl}',"
            +"'{umapar_frm_par_dc}', '{umapar_frm_par_loc}', 1 ,{umapar_frm_par_im},'NOW',{session_userid},'NOW',{session_userid})";

    public static final String UMA_QMOD_PARAM = "UPDATE {session_schema}.UMA_PAR SET "
            +" VL = '{umapar_frm_par_vl}', MD = 'NOW' ,ID_UM = {session_userid}"
            +" WHERE NM = '{umapar_frm_par_nm}' AND IV = 1 AND SM = '{umapar_frm_par_sm}'";

    public static final String UMA_SEL_PARAM = "SELECT ID,SM,NM,VL,DC,LOC,IV,IM,ED,ID_UE,MD,ID_UM "
            +"FROM {session_schema}.UMA_PAR WHERE IV = 1 AND LOC {umapar_frm_par_loc} AND SM = '{umapar_frm_par_sm}' AND NOT(NM LIKE '%P_SZ_ID' OR NM LIKE '%P_T_ID')";

    public static final String UMA_SEL_PARAM_ADDRESS = "SELECT A.ID,A.SM,A.NM,CASE WHEN ADNEW.ID IS NOT NULL THEN CAST(ADNEW.ID AS VARCHAR) ELSE A.VL END"
            + ",A.DC,A.LOC,A.IV,A.IM,A.ED,A.ID_UE,A.MD,A.ID_UM FROM {session_schema}.UMA_PAR A"
            + " JOIN {session_schema}.STK_P_AD AD ON CAST(A.VL AS BIGINT)=AD.ID"
            + " LEFT JOIN {session_schema}.STK_P_AD ADNEW ON ADNEW.SID_AD=AD.SID_AD AND ADNEW.IV=1"
            +" WHERE A.IV = 1 AND A.LOC {umapar_frm_par_loc}"
            + " AND A.SM = '{umapar_frm_par_sm}' AND NM LIKE '%P_A_ID'";

    public static final String UMA_SEL_PARAM_ATTRIB = "SELECT A.ID,A.SM,A.NM,CASE WHEN AVNEW.ID IS NOT NULL THEN CAST(AVNEW.ID AS VARCHAR) ELSE A.VL END"
            + ",A.DC,A.LOC,A.IV,A.IM,A.ED,A.ID_UE,A.MD,A.ID_UM"
            + " FROM public.UMA_PAR A"
            + " JOIN {session_schema}.STK_PGR_AV AV ON CAST(A.VL AS BIGINT)=AV.ID"
            + " LEFT JOIN  {session_schema}.STK_PGR_AV AVNEW ON AVNEW.VAL LIKE AV.VAL||'%' AND AVNEW.IV=1 AND AVNEW.ID_A IN (2,3)"
            + " WHERE A.IV = 1 AND A.LOC {umapar_frm_par_loc} AND A.SM = '{umapar_frm_par_sm}' AND (NM LIKE '%P_SZ_ID' OR NM LIKE '%P_T_ID')";

	public static final String UMA_SEL_PARAM_FORGENBILL  = "SELECT VL FROM {session_schema}.UMA_PAR WHERE IV = 1 AND NM ='{umapar_frm_par_nm}' AND SM = '{umapar_frm_par_sm}' AND LOC<=2";
    
    //szigoru
    public static final String UMA_CREATE_SEQUENCE  = "CREATE SEQUENCE {uma_sequence_name} START 1";
	public static final String UMA_DROP_SEQUENCE  = "DROP SEQUENCE {uma_sequence_name}";
	
	public static final String UMA_NEW_SZIGORU  = "INSERT INTO {session_schema}.UMA_SZG "+
	"(ID,ID_REG,EV,SC,DC,IV,ED,ID_UE,MD,ID_UM) VALUES "+
	"(GEN_ID({session_schema}.S_UMA_SZG),{umaszg_frm_szg_id_reg},{umaszg_frm_szg_ev},'{umaszg_frm_szg_sc}','{umaszg_frm_szg_dc}',{umaszg_frm_szg_iv},"+
	" to_timestamp('{umaszg_frm_szg_ed}','{timeformat}'),{session_userid}, to_timestamp('{umaszg_frm_szg_md}','{timeformat}'),{session_userid})";
	
	
	public static final String UMA_NEW_SZIGORU_UJ = "INSERT INTO {session_schema}.UMA_SZG "+
	"(ID,ID_REG,EV,SC,DC,IV,ED,ID_UE,MD,ID_UM) VALUES "+
	"(GEN_ID({session_schema}.S_UMA_SZG),{type_id},{year},'{code}','{desc}',1,"+
	" to_timestamp('{systemdate}','{timeformat}'),{session_userid}, to_timestamp('{systemdate}','{timeformat}'),{session_userid})";
	
	public static final String UMA_MOD_SZIGORU  = "UPDATE {session_schema}.UMA_SZG SET SC = '{umaszg_frm_szg_sc}',DC = '{umaszg_frm_szg_dc}',"+
	" MD= to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {session_userid}"+
	// aktiv, nem hivatkozott es modositasok
	" WHERE ID = {umaszg_frm_szg_id} and MD = to_timestamp('{umaszg_frm_szg_md}','{timeformat}') and IV = 1"+
	" and ID NOT IN (SELECT CS_ID FROM {session_schema}.{uma_tablename} WHERE CS_ID = {umaszg_frm_szg_id})"; 
	
	public static final String UMA_MOD_SZIGORU_UJ = "UPDATE {session_schema}.UMA_SZG SET SC = '{code}',DC = '{desc}',"+
	" MD= to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid}"+
	// aktiv, nem hivatkozott
	" WHERE ID = {id} and IV = 1"+
	" and ID NOT IN (SELECT CS_ID FROM {session_schema}.{uma_tablename} WHERE CS_ID = {id})";
	
	public static final String UMA_SZIGORU_GET_TABLENAME = "SELECT IDC  FROM {session_schema}.ALL_REG WHERE ID={type_id}";
	
	

	 public static final String UMA_SZIGORU_GETDATA_UJ      = "SELECT CAST(SZG.ID AS VARCHAR) AS ID, CAST(SZG.EV  AS VARCHAR) AS year," + 
	 "CAST(ID_REG AS VARCHAR) AS type_id,SC AS code,DC AS desc, to_char(SZG.MD,'{timeformat}') AS MD,REG.IDC AS tablename " + 
	 "FROM {session_schema}.UMA_SZG SZG, {session_schema}.ALL_REG REG " + 
	 "WHERE REG.ID = SZG.ID_REG and SZG.IV = 1 and SZG.ID = {id}";  
		
	 public static final String UMA_SZIGORU_GETTABLE         = "SELECT CAST(SZG.ID AS VARCHAR) AS ID,"
	 + "CAST(ID_REG AS VARCHAR) AS TAG0,"
	 + "CASE WHEN REG.IDC='UMA_SSKF' THEN 'uma_kimenoszamla' WHEN REG.IDC='UMA_SSBF' THEN 'uma_bejovoszamla' "
	 + "WHEN REG.IDC='UMA_SLKF' THEN 'delivery' WHEN REG.IDC='UMA_SLBF' THEN 'uma_bejovoszallito' "
	 + "WHEN REG.IDC='ORD_OHC' THEN 'phonered' WHEN REG.IDC='ORD_OHS' THEN 'phone' ELSE 'doc' END AS ICONNAME,"
	 + "REG.{lang} AS TITLE/*,CAST(SZG.EV  AS VARCHAR) AS msg_year*/,SC AS umaszg_frm_szg_sc,DC AS umaszg_frm_szg_dc "
	 + "FROM {session_schema}.UMA_SZG SZG JOIN {session_schema}.ALL_REG REG ON REG.ID = SZG.ID_REG "
	 + "WHERE SZG.IV = 1 and SZG.EV = {year} ORDER BY 4,5"; 
	 
	 public static final String UMA_SZIGORU_GETCOMBO         = "SELECT CAST(REG.ID AS VARCHAR)AS ID,"
	 + "REG.{lang} AS name,REG.IDC AS sid "
	 + "FROM {session_schema}.ALL_REG REG JOIN {session_schema}.ALL_DIC DIC ON REG.ID_DIC=DIC.ID "
	 + "WHERE DIC.IDC='UMA_CS_ID' AND REG.IV=1"; 
	
	public static final String UMA_DROP_SZIGORU  = "UPDATE {session_schema}.UMA_SZG SET DD = to_timestamp('{newmoddate}','{timeformat}'),ID_UD = {session_userid}, IV = 0 "+
	// aktiv, nem hivatkozott es modositasok
	"WHERE  ID = {umaszg_frm_szg_id} and MD = to_timestamp('{umaszg_frm_szg_md}','{timeformat}') and IV = 1"+
	" and ID NOT IN (SELECT CS_ID FROM {session_schema}.{uma_tablename} WHERE CS_ID = {umaszg_frm_szg_id})"; 
	
	
	public static final String UMA_DROP_SZIGORU_UJ  = "UPDATE {session_schema}.UMA_SZG SET DD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},"+
	" IV = 0 "+
	// aktiv, nem hivatkozott
	"WHERE  ID = {id} and IV = 1"+
	" and ID NOT IN (SELECT CS_ID FROM {session_schema}.{uma_tablename} WHERE CS_ID = {id})"; 
	
	public static final String UMA_GETDATA_SZIGORU_DICT = "SELECT REG.ID AS ID_REG, REG.{lang} AS REG_DESC ,REG.IDC AS REG_IDC "
	+ "FROM {session_schema}.ALL_DIC DIC, {session_schema}.ALL_REG REG WHERE DIC.IDC= 'UMA_CS_ID' and DIC.ID = REG.ID_DIC";
	
	public static final String UMA_GETDATA_SZIGORU = "SELECT SZG.ID AS ID, EV, ID_REG,SC,DC,SZG.ED AS ED,"
	+ "SZG.ID_UE AS ID_UE, to_char(SZG.MD,'{timeformat}') AS MD, SZG.ID_UM AS ID_UM,SZG.DD AS DD,SZG.ID_UD AS ID_UD "
	+ "FROM {session_schema}.UMA_SZG SZG, {session_schema}.ALL_REG REG " + 
	// aktiv es= evszam,  regi dic rekord kiválasztása
	"WHERE REG.IDC= '{umaszg_frm_szg_reg_idc}' and REG.ID = SZG.ID_REG and SZG.IV = 1 and SZG.EV = {umaszg_frm_szg_ev} ";
	
	// comboboxok toltse
	public static final String UMA_GETDATA_SZIGORU_COMBO = "SELECT SZG.ID AS ID, SC FROM {session_schema}.UMA_SZG SZG, {session_schema}.ALL_REG REG " + 
			// aktiv es= evszam,  regi dic rekord kiválasztása
			"WHERE REG.IDC= '{umaszg_frm_szg_reg_idc}' and REG.ID = SZG.ID_REG and SZG.IV = 1 and SZG.EV = {umaszg_frm_szg_ev} ";

	//partner matter
	public static final String UMA_MOD_PARTNER_MATTER  = "UPDATE {session_schema}.UMA_PMTR SET P_SID = {umapmtr_frm_pmtr_p_sid},"+
	"M_SID = {umapmtr_frm_pmtr_m_sid},NM = '{umapmtr_frm_pmtr_nm}',SNM = '{umapmtr_frm_pmtr_snm}',"+
	"PCSZ = '{umapmtr_frm_pmtr_pcsz}',SPCSZ = '{umapmtr_frm_pmtr_spcsz}', MEEGYS_ID = {umapmtr_frm_pmtr_meegys_id}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {session_userid} "+
	"WHERE MD=to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}') AND ID = {umapmtr_frm_pmtr_id}"; 
	
	public static final String UMA_MOD_PARTNER_MATTER_MEEGYS  = "UPDATE {session_schema}.UMA_PMTR SET"+
			" MEEGYS_ID = {umapmtr_frm_pmtr_meegys_id}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {session_userid} "+
			"WHERE ID = {umapmtr_frm_pmtr_id}"; 
	
	// drop feltetel: ID <> P_CSZ szamlakon (kezelt tipusu ugyfel, szallito)
	
	public static final String UMA_DROP_PARTNER_MATTER  = "DELETE FROM {session_schema}.UMA_PMTR "+ 
	 "WHERE MD=to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}') AND ID = {umapmtr_frm_pmtr_id} "+ 
	 "AND ID NOT IN (SELECT A.P_CSZ FROM {session_schema}.UMA_SSBT A WHERE A.P_CSZ = {umapmtr_frm_pmtr_id}) "+
	 "AND ID NOT IN (SELECT A.P_CSZ FROM {session_schema}.UMA_SLBT A WHERE A.P_CSZ = {umapmtr_frm_pmtr_id}) "; 	
	
	// lookup: meegyezesi cimkek lekerdezese: adat lookup

	public static final String UMA_GETDATA_PARTNER_MATTER          = "SELECT A.ID,A.P_SID,A.M_SID,A.NM,A.SNM, A.PCSZ, A.SPCSZ, A.MEEGYS_ID, A.ED,A.ID_UE,to_char(A.MD,'{timeformat}') AS MD,A.ID_UM, "+
											"M.N AS M_NM_LKP, P.N AS P_NM_LKP, A.ELL, A.ELL_ID, to_char(A.ELL_ED,'{timeformat}') AS ELL_ED "+
											", L1.FN AS ELL_ID_LKP, R1.{lang} AS MEEGYS_ID_LKP "+
											"FROM {session_schema}.UMA_PMTR A "+
											"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1) L1 ON A.ELL_ID=L1.ID "+ 
							
											"LEFT JOIN (SELECT 1 AS DM, SID, N FROM {session_schema}.STK_M WHERE IV = 1) M "+ 
											"ON A.M_SID = M.SID "+
											"LEFT JOIN (SELECT 1 AS DM, SID, N FROM {session_schema}.STK_P WHERE IV = 1) P "+ 
											"ON A.P_SID = P.SID " +
											"LEFT JOIN {session_schema}.ALL_REG R1 ON A.MEEGYS_ID = R1.ID " +
											" WHERE 1 = 1 ";
	// engedelyezes 1 db tetelre vagy halmazra
	public static final String UMA_ENG_PARTNER_MATTER  = "UPDATE {session_schema}.UMA_PMTR SET ELL = 1,"+
	" ELL_ED = to_timestamp('{newmoddate}','{timeformat}'), ELL_ID = {session_userid} "+
	"WHERE ID IN ({idlist}) AND ELL = 0 AND M_SID <> 0"; 
	
	//OFFERS
	
	public static final String UMA_LOAD_OFFR = "SELECT A.ID,A.EV,CS_ID,UMA_SZG.SC AS cs_id_lkp,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(A.ED,'{timeformat}') AS ED,A.ID_UE, "
			+ "to_char(A.MD,'{timeformat}') AS MD,A.ID_UM,S_ERT,CMT, ID_MAN,ID_KIV,"
			+ "S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD, "
			+ "to_char(RD,'{timeformat}') AS RD , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , "
			+ "to_char(RFD,'{timeformat}') AS RFD , to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , "
			+ "to_char(PD,'{timeformat}') AS PD, ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT "
			+ "FROM {session_schema}.UMA_OFFR A JOIN {session_schema}.UMA_SZG ON A.CS_ID=UMA_SZG.ID "
			+ "WHERE A.ID = {umaoffr_frm_offr_id}";
	
	public static final String UMA_LOAD_OFFR_OPEN_LKP = "SELECT KP1.ID AS P_TID,KP1.N AS KP_SID_NM_LKP,KP2.ID AS ID_KIV_TID,KP2.FN AS ID_KIV_LKP,"+
    "KP3.FN AS ID_MAN_LKP,L1.ID AS ID_UE,L2.FN AS ID_RD_LKP, L3.FN AS ID_SD_LKP, L4.FN AS ID_AD_LKP, "+
    "L5.FN AS ID_RFD_LKP, L6.FN AS ID_WD_LKP, L7.FN AS ID_FD_LKP, L8.FN AS ID_PD_LKP, "+
    "L9.FN AS ID_UM_LKP  "+
    "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "+
    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaoffr_frm_offr_p_sid}) AS KP1 "+
    "ON D.DM=KP1.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM "; 

	public static final String UMA_LOAD_OFFR_CLOSE_LKP = "SELECT KP1.ID AS P_TID,KP1.N AS KP_SID_NM_LKP,KP2.ID AS ID_KIV_TID,KP2.FN AS ID_KIV_LKP,"+
	"KP3.FN AS ID_MAN_LKP,L1.ID AS ID_UE,L2.FN AS ID_RD_LKP, L3.FN AS ID_SD_LKP, L4.FN AS ID_AD_LKP, "+
	"L5.FN AS ID_RFD_LKP, L6.FN AS ID_WD_LKP, L7.FN AS ID_FD_LKP, L8.FN AS ID_PD_LKP, "+
	"L9.FN AS ID_UM_LKP  "+
	"FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "+
	"LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umaoffr_frm_offr_p_tid}) AS KP1 "+
	"ON D.DM=KP1.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM "; 
	
	public static final String UMA_SEARCH_OFFR = "SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,"+
			"A.ST AS ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'YYYY.MM.DD') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,to_char(A.MD, 'YYYY.MM.DD') AS MD,A.ID_UM AS ID_UM, "+
			"A.S_ERT AS S_ERT, A.CMT AS CMT, A.VER AS VER, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.hun AS ST_LKP "+
			"FROM public.UMA_OFFR A, public.STK_P B, public.UMA_SZG C, public.ALL_DIC E1, public.ALL_REG E2 "+
			"WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaoffr_st' AND E2.IDC = CAST(A.ST AS VARCHAR)";
	
	public static final String UMA_SEARCH_OFFR_PRO_CLOSE = "SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,"+
			"A.P_ST AS P_ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'{dateformat}') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,A.MD AS MD,A.ID_UM AS ID_UM, "+
			"A.S_ERT AS S_ERT, A.CMT AS CMT, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.{lang} AS P_ST_LKP "+
			"FROM {session_schema}.UMA_OFFR A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 "+
			"WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaoffr_p_st' AND E2.IDC = CAST(A.P_ST AS VARCHAR) "+
			"AND A.P_ST>40 AND A.P_ST<>70"; 
	
	public static final String UMA_SEARCH_OFFR_PRO = "SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,"+
			"A.P_ST AS P_ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'{dateformat}') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,to_char(A.MD, '{timeformat}') AS MD,A.ID_UM AS ID_UM, "+
			"A.S_ERT AS S_ERT, A.CMT AS CMT, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.{lang} AS P_ST_LKP "+
			"FROM {session_schema}.UMA_OFFR A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 "+
			"WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaoffr_p_st' AND E2.IDC = CAST(A.P_ST AS VARCHAR)";
    
    //////////////////////////////////////////
                    //<editor-fold defaultstate="Collapsed" desc="UMA OFFR CRUD STRINGS">
                    public static final String UMA_SEARCH_OFFR_GROUP = "SELECT " +
  "ID,"
  + "EV,"
  + "CS_ID,"
  + "ID_SZ,"
  + "NMS,"
  + "ST,"
  + "P_SID,"
  + "P_TID,"
  + "to_char(DLD,'{dateformat}') AS DLD,"
  + "to_char(ED,'{timeformat}') AS ED,"
  + "ID_UE, "
  + "to_char(MD,'{timeformat}') AS MD,"
  + "ID_UM,"
  + "S_ERT,"
  + "CMT, "
  + "ID_MAN,"
  + "ID_KIV,"
  + "S_PER,"
  + "ID_STORE,"
  + "P_A_ID,"
  + "P_SZ_ID,"
  + "P_T_ID,"
  + "ID_RD,"
  + "ID_SD,"
  + "ID_AD,"
  + "ID_RFD,"
  + "ID_WD,"
  + "ID_FD,"
  + "ID_PD, "
  + "to_char(RD,'{timeformat}') AS RD , "
  + "to_char(SD,'{timeformat}') AS SD ,"
  + "to_char(AD,'{timeformat}') AS AD , "
  + "to_char(RFD,'{timeformat}') AS RFD , "
  + "to_char(WD,'{timeformat}') AS WD , "
  + "to_char(FD,'{timeformat}') AS FD , "
  + "to_char(PD,'{timeformat}') AS PD, "
  + "ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT "  
  + "FROM {session_schema}.UMA_OFFR "
  + "WHERE EV = {umaoffr_frm_offr_ev} AND CS_ID = {umaoffr_frm_offr_cs_id} AND ID_SZ = {umaoffr_frm_offr_id_sz}";

public static final String UMA_NEW_OFFR = "INSERT INTO {session_schema}.UMA_OFFR ("
  + "ID,EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,DLD,ED,ID_UE"
  + ",MD,ID_UM,S_ERT,CMT "
  + ",ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID"
  + ",RD,ID_RD,SD,ID_SD,AD,ID_AD,RFD,ID_RFD,WD,ID_WD,FD,ID_FD,PD,ID_PD"
  + ", ID_KIV_TID, P_ST, P_KTSG, P_DLD, VER, ID_SSKF, STO_ACT "  
  + ") "
  + "VALUES (GEN_ID({session_schema}.S_UMA_OFFR),"
  + "{umaoffr_frm_offr_ev},{umaoffr_frm_offr_cs_id},null,'{umaoffr_frm_offr_nms}',{umaoffr_frm_offr_st},{umaoffr_frm_offr_p_sid},{umaoffr_frm_offr_p_tid},to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),"
  + "to_timestamp('{newmoddate}','{timeformat}'),"
  + "{umaoffr_frm_offr_id_ue},"
  + "to_timestamp('{newmoddate}','{timeformat}'),"
  + "{umaoffr_frm_offr_id_um},"
  + "{umaoffr_frm_offr_s_ert},'{umaoffr_frm_offr_cmt}'"
  + ",{umaoffr_frm_offr_id_man}"
  + ",{umaoffr_frm_offr_id_kiv}"
  + ",{umaoffr_frm_offr_s_per}"
  + ",{umaoffr_frm_offr_id_store}"
  + ",{umaoffr_frm_offr_p_a_id}"
  + ",{umaoffr_frm_offr_p_sz_id}"
  + ",{umaoffr_frm_offr_p_t_id}"
  + ",to_timestamp('{umaoffr_frm_offr_rd}','{timeformat}'),{umaoffr_frm_offr_id_rd}"
  + ",to_timestamp('{umaoffr_frm_offr_sd}','{timeformat}'),{umaoffr_frm_offr_id_sd}"
  + ",to_timestamp('{umaoffr_frm_offr_ad}','{timeformat}'),{umaoffr_frm_offr_id_ad}"
  + ",to_timestamp('{umaoffr_frm_offr_rfd}','{timeformat}'),{umaoffr_frm_offr_id_rfd}"
  + ",to_timestamp('{umaoffr_frm_offr_wd}','{timeformat}'),{umaoffr_frm_offr_id_wd}"
  + ",to_timestamp('{umaoffr_frm_offr_fd}','{timeformat}'),{umaoffr_frm_offr_id_fd}"
  + ",to_timestamp('{umaoffr_frm_offr_pd}','{timeformat}'),{umaoffr_frm_offr_id_pd}"
  + ",{umaoffr_frm_offr_id_kiv_tid},{umaoffr_frm_offr_p_st},{umaoffr_frm_offr_p_ktsg},to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), {umaoffr_frm_offr_ver}, {umaoffr_frm_offr_id_sskf}, {umaoffr_frm_offr_sto_act} "  
  + ")" ;

public static final String UMA_MOD_OFFR = "UPDATE {session_schema}.UMA_OFFR SET "
  + "ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid}"
  + ",P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}')"
  + ",ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}"
  + ", MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}"
  + ", S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}' "
  + " ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store}"
  + ",P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id}"
  + ",RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad}"
  + ",RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd}"
  + ",PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd}"
  + ",ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} "
  + ",P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} "
  + "WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') " ;


public static final String UMA_OFFR_UC_NMS = "SELECT 1 "
  + "FROM {session_schema}.UMA_OFFR "
  + "WHERE NMS = '{umaoffr_frm_offr_nms}'" ;

public static final String UMA_DROP_OFFR = "DELETE FROM {session_schema}.UMA_OFFR "
  + "WHERE MD=to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') AND ID = {umaoffr_frm_offr_id} "
  +"AND ID NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_OFFT A WHERE A.ID_SZ = {umaoffr_frm_offr_id})"
;

public static final String UMA_OFFR_GEN_ID = "UPDATE {session_schema}.UMA_OFFR "
  + "SET ID_SZ = {umaoffr_frm_offr_id_sz}, MD = to_timestamp('{newmoddate}','{timeformat}') "
  + ",ID_UM = {session_userid} "
  + "WHERE ID = {umaoffr_frm_offr_id} AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')" ;

public static final String UMA_LOAD_OFFR_TETEL_FULL_SUM = "SELECT ROUND(SUM(S_ERT)) AS S_ERT FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id}" ;

//</editor-fold>
                    
public static final String UMA_LOAD_OFFT_CLOSED = "SELECT "
 +"O.NET AS RA_ME"
 +", M.N AS CNAME"
 +", M.ID AS AT_TID"
 +", R1." + "{lang}" + " AS ME_LKP"
 +", T.ID AS ID"
 +", ID_SZ,AT_SID,AT_TID,P_SID,P_TID,T.ME AS ME,ERT,SZ_ERT,RA_ERT,SZ_ID,RA_ID,T.MD AS MD, T.ID_UM AS ID_UM, "
      +"S_ERT, PC, KERT, T.CMT "
      + ", B.N AS KP_SID_NM_LKP"
+" FROM {session_schema}.UMA_OFFT T"

+" LEFT JOIN {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID"
+" LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"
+" LEFT JOIN {session_schema}.v_stk_partner_lst B ON B.ID = T.P_TID"
+" LEFT JOIN {session_schema}.V_OCST O ON O.UMAOFFR_ID = {umaoffr_frm_offr_id} AND O.MATTER_SID = AT_SID"

+" WHERE T.ID_SZ = {umaoffr_frm_offr_id} " ;

public static final String UMA_LOAD_OFFT_OPEN = "SELECT "
 +"O.NET AS RA_ME"
 +", M.N AS CNAME"
 +", M.ID AS AT_TID"
 +", R1." + "{lang}" + " AS ME_LKP"
 +", T.ID AS ID"
 +", ID_SZ,AT_SID,AT_TID,P_SID,P_TID,T.ME AS ME,ERT,SZ_ERT,RA_ERT,SZ_ID,RA_ID,T.MD AS MD, T.ID_UM AS ID_UM, "
      +"S_ERT, PC, KERT, T.CMT"
      + ", B.N AS KP_SID_NM_LKP"
+" FROM {session_schema}.UMA_OFFT T"

+" LEFT JOIN {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID"
+" LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"
   + " LEFT JOIN {session_schema}.v_stk_partner_lst B ON B.SID = T.P_SID AND B.IV = 1"  
+" LEFT JOIN {session_schema}.V_OCST O ON O.UMAOFFR_ID = {umaoffr_frm_offr_id} AND O.MATTER_SID = AT_SID"

+" WHERE T.ID_SZ = {umaoffr_frm_offr_id} " ;

                    public static final String UMA_NEW_OFFT = "INSERT INTO {session_schema}.UMA_OFFT (ID,ID_SZ,AT_SID,AT_TID,P_SID,P_TID,ME,ERT,SZ_ERT,RA_ERT,MD,ID_UM,SZ_ID,RA_ID, S_ERT, PC, KERT, CMT) "
  + "VALUES (GEN_ID({session_schema}.S_UMA_OFFT),"
  + "{umaofft_frm_offt_id_sz},{umaofft_frm_offt_at_sid},{umaofft_frm_offt_at_tid},{umaofft_frm_offt_p_sid},{umaofft_frm_offt_p_tid},{umaofft_frm_offt_me},{umaofft_frm_offt_ert}, {umaofft_frm_offt_sz_ert}, {umaofft_frm_offt_ra_ert}"
  + ",  to_timestamp('{newmoddate}','{timeformat}'), {session_userid}, {umaofft_frm_offt_sz_id}, {umaofft_frm_offt_ra_id}, {umaofft_frm_offt_s_ert}, {umaofft_frm_offt_pc}, {umaofft_frm_offt_kert} , '{umaofft_frm_offt_cmt}' "
  + ")" ;

                    public static final String UMA_MOD_OFFT = "UPDATE {session_schema}.UMA_OFFT SET "
  + "ID = {umaofft_frm_offt_id},"
  + "ID_SZ = {umaofft_frm_offt_id_sz},AT_SID = {umaofft_frm_offt_at_sid},AT_TID = {umaofft_frm_offt_at_tid},P_SID = {umaofft_frm_offt_p_sid},P_TID = {umaofft_frm_offt_p_tid},ME = {umaofft_frm_offt_me}"
  + ",ERT = {umaofft_frm_offt_ert}, SZ_ERT = {umaofft_frm_offt_sz_ert}, RA_ERT = {umaofft_frm_offt_ra_ert}, MD = to_timestamp('{newmoddate}','{timeformat}')"
  + ",SZ_ID = {umaofft_frm_offt_sz_id},RA_ID = {umaofft_frm_offt_ra_id}, S_ERT = {umaofft_frm_offt_s_ert} , ID_UM = {session_userid} "
  + ", PC = {umaofft_frm_offt_pc}, KERT = {umaofft_frm_offt_kert}, CMT = '{umaofft_frm_offt_cmt}' "
  + "WHERE ID = {umaofft_frm_offt_id}  AND MD = to_timestamp('{umaofft_frm_offt_md}','{timeformat}')" ;

public static final String UMA_OFFT_UC_AT_SID = "SELECT 1 "
  + "FROM {session_schema}.UMA_OFFT "
  + "WHERE ID_SZ = {umaofft_frm_offt_id_sz} AND AT_SID = {umaofft_frm_offt_at_sid}" ;
                    
                    public static final String UMA_DROP_OFFT = "DELETE FROM {session_schema}.UMA_OFFT "
  + "WHERE MD=to_timestamp('{umaofft_frm_offt_md}','{timeformat}') AND ID = {umaofft_frm_offt_id}" ;

                    public static final String UMA_DROP_OFFT_ALL = "DELETE FROM {session_schema}.UMA_OFFT "
  + "WHERE ID_SZ = {umaoffr_frm_offr_id} AND ID_SZ IN "
  +  "(SELECT A.ID FROM {session_schema}.UMA_OFFR A WHERE A.ID = {umaoffr_frm_offr_id} AND A.MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}'))"  ;


public static final String UMA_SEARCH_SSBF_SSBT = "SELECT "
+ "F.ID AS FID, F.KP_SID AS KP_SID, F.KP_TID AS KP_TID, KP.N AS KP_SID_NM_LKP, to_char(F.D_K,'{dateformat}') AS D_K"
+ ", M.N AS CNAME"
+ ", M.ID AS AT_TID"
+ ", P.M_SID AS AT_SID"
+ ", R1."+"{lang}"+" AS ME_LKP"
+ ", R2."+"{lang}"+" AS VTSZ_LKP"
+ ", SUBSTR(R3."+"{lang}"+",1,LENGTH(R3."+"{lang}"+")-1) AS TAX_LKP "
+ ", R4."+"{lang}"+" AS ENV_LKP"
+ ", T.ID AS ID"
+ ", T.ID_SZ AS ID_SZ "
+ ",P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR"
+ ",T.HNT AS HNT"
+ ",to_char(T.MD,'{timeformat}') AS MD"
+ ",T.ID_U,AK "
+"FROM {session_schema}.UMA_SSBT T "
+"LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ "
+"LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID AND P.M_SID <> 0 "
+"LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1 "
+"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "
+"LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
+"LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
+"LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "
+"LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 "
+"WHERE "
;

public static final String UMA_LOAD_SSBF_SSBT = "SELECT "
+ "F.ID AS FID, F.KP_SID AS KP_SID, F.KP_TID AS KP_TID, KP.N AS KP_SID_NM_LKP, to_char(F.D_K,'{dateformat}') AS D_K"
+ ", M.N AS CNAME"
+ ", M.ID AS AT_TID"
+ ", P.M_SID AS AT_SID"
+ ", R1."+"{lang}"+" AS ME_LKP"
+ ", R2."+"{lang}"+" AS VTSZ_LKP"
+ ", SUBSTR(R3."+"{lang}"+",1,LENGTH(R3."+"{lang}"+")-1) AS TAX_LKP "
+ ", R4."+"{lang}"+" AS ENV_LKP"
+ ", T.ID AS ID"
+ ", T.ID_SZ AS ID_SZ "
+ ",P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR"
+ ",T.HNT AS HNT"
+ ",to_char(T.MD,'{timeformat}') AS MD"
+ ",T.ID_U,AK "
+"FROM {session_schema}.UMA_SSBT T "
+"LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ "
+"LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID AND P.M_SID <> 0 "
+"LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1 "
+"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "
+"LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
+"LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
+"LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "
+"LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 "
+"WHERE "
+ "  T.ID = {umassbt_frm_ssbt_id}"
;

                   public static final String UMA_NEW_VERSION_OFFR = "INSERT INTO {session_schema}.UMA_OFFR "
                 
                +"SELECT "
                 + " {umaoffr_frm_offr_new_id},EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,DLD,ED,ID_UE"
                   + ",MD,ID_UM,S_ERT, CMT"
                + ", ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID"
                + ",RD,ID_RD,SD,ID_SD,AD,ID_AD,RFD,ID_RFD,WD,ID_WD,FD,ID_FD,PD,ID_PD"
                + ", ID_KIV_TID, P_ST, P_DLD, P_KTSG,  VER, ID_SSKF, 0 " 
                + "FROM {session_schema}.UMA_OFFR "
                + "WHERE ID = {umaoffr_frm_offr_id}" 
                  
            ;

                  public static final String UMA_CLONE_OFFR = "INSERT INTO {session_schema}.UMA_OFFR "
                 
                +"SELECT "
                 + " {umaoffr_frm_offr_new_id},EV,CS_ID,null,'{umaoffr_frm_offr_nms}',10,P_SID,P_TID,DLD,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},to_timestamp('{newmoddate}','{timeformat}'),{session_userid},S_ERT, CMT"
                + ", 0, 0, 0, 0,0,0,0"
                + ", null,0,null,0,null,0,null,0,null,0,null,0,null,0,0,0,null,0,1,0,1 "
                 + "FROM {session_schema}.UMA_OFFR "
                + "WHERE ID = {umaoffr_frm_offr_id}" 
                  
            ;

                  public static final String UMA_CLONE_OFFT = "INSERT INTO {session_schema}.UMA_OFFT " 
                            +"SELECT "
                            + " NEXTVAL('{session_schema}.S_UMA_OFFT'),{umaoffr_frm_offr_new_id},AT_SID,AT_TID,P_SID,P_TID,ME,ERT"
                                + ",to_timestamp('{newmoddate}','{timeformat}'),{session_userid},SZ_ERT,RA_ERT,SZ_ID,RA_ID,S_ERT, PC, KERT, CMT " 
                                + " FROM {session_schema}.UMA_OFFT "
                                + "WHERE ID_SZ = {umaoffr_frm_offr_id} "    
                            ;

                     public static final String UMA_CHANGE_STATE_OFFT = "UPDATE {session_schema}.UMA_OFFR SET ST = {umaoffr_frm_offr_st}"
                                                                    + ", MD = to_timestamp('{newmoddate}','{timeformat}'), {datefield} = to_timestamp('{newactdate}','{timeformat}'), {datefielduser} = {session_userid} ,ID_UM = {umaoffr_frm_offr_id_um}"   
                                                                    + " WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')" ;

public static final String UMA_CHANGE_STATE_OFFT_PRO = "UPDATE {session_schema}.UMA_OFFR SET P_ST = {umaoffr_frm_offr_p_st}"
                                                                    + ", MD = to_timestamp('{newmoddate}','{timeformat}'), {datefield} = to_timestamp('{newactdate}','{timeformat}'), {datefielduser} = {session_userid} ,ID_UM = {umaoffr_frm_offr_id_um}"   
                                                                    + " WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')" ;

    // ---------------------------------------------------------- A. Outgoing Delivery-------------------------------------------------------------------------------------------------

    //------------------------------------------------------- 1. Kimenő Szállító Fej


    public final static String UMA_LOAD_KIMENOSZALLITO_FEJ = "SELECT A.ID,ID_SZ,NM,CASE WHEN REG.{lang} IS NULL THEN '' ELSE REG.{lang} END AS NM_LKP," +
    "KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,to_char(D_F,'{dateformat}') AS D_F,to_char(D_P,'{dateformat}') AS D_P," +
    "to_char(A.MD,'{timeformat}') AS MD,ST,SIG,A.ID_U,HNT,S_NE,S_AF,S_BR,A.EV,CS_ID,PZ_ID,to_char(PR_D,'{timeformat}') AS PR_D," +
    "PR_ID_U,PR_P,KIEO,to_char(KIED,'{dateformat}') AS KIED,TY_LOC,NPCMT," +
    "VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,to_char(DCL,'{dateformat}') AS DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS umaslkf_frm_fullid " +
    "FROM (SELECT * FROM {session_schema}.UMA_SLKF WHERE ID = {umaslkf_frm_slkf_id}) A JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID  LEFT JOIN {session_schema}.ALL_REG REG ON A.NM=REG.ID";

    public final static String UMA_SEARCH_KIMENOSZALLITO_FEJ = "SELECT A.ID AS ID,A.ID_SZ AS ID_SZ,A.NM AS NM, A.VP_SID AS VP_SID,to_char(A.D_L,'{dateformat}') AS D_L, to_char(A.D_K,'{dateformat}') AS D_K,A.S_BR AS S_BR ," +
    "A.EV AS EV,A.CS_ID AS CS_ID,A.ST AS ST,  B.N AS VP_SID_NM_LKP, C.SC AS CS_ID_LKP, D.{lang} AS NM_LKP, E2.{lang} AS ST_LKP FROM {session_schema}.UMA_SLKF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.VP_SID AND C.ID = A.CS_ID AND D.ID = A.NM AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaslkf_st' AND E2.IDC = CAST(A.ST AS VARCHAR)";

    public final static String UMA_NEW_KIMENOSZALLITO_FEJ = "INSERT INTO {session_schema}.UMA_SLKF (ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD," +
    "ST,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED,NPCMT,TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)" +
    " VALUES (GEN_ID({session_schema}.S_UMA_SLKF),null,{umaslkf_frm_slkf_nm},{umaslkf_frm_slkf_kp_sid},{umaslkf_frm_slkf_kp_tid},{umaslkf_frm_slkf_kp_a_id},{umaslkf_frm_slkf_kp_sz_id},{umaslkf_frm_slkf_kp_t_id},{umaslkf_frm_slkf_k_ui}," +
    "{umaslkf_frm_slkf_vp_sid},{umaslkf_frm_slkf_vp_tid},{umaslkf_frm_slkf_vp_a_id},{umaslkf_frm_slkf_vp_sz_id},{umaslkf_frm_slkf_vp_t_id},{umaslkf_frm_slkf_vp_f_id},'{umaslkf_frm_slkf_v_ui}'" +
    ",'{umaslkf_frm_slkf_hv}',to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}')," +
    "to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}'),to_timestamp('{newmoddate}','{timeformat}'),{UMA_CONST_KSZ_STATE_START}," +
    "{umaslkf_frm_slkf_sig},{session_userid},'{umaslkf_frm_slkf_hnt}',{umaslkf_frm_slkf_s_ne},{umaslkf_frm_slkf_s_af}," +
    " {umaslkf_frm_slkf_s_br},{umaslkf_frm_slkf_ev},{umaslkf_frm_slkf_cs_id}, {umaslkf_frm_slkf_pz_id}," +
    "to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}'), {umaslkf_frm_slkf_pr_id_u},{umaslkf_frm_slkf_pr_p},{umaslkf_frm_slkf_kieo},to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}'),'{nonpublic_note}'," +
    "{type_loc},{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl}," +
    "'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})";

    public final static String UMA_MOD_KIMENOSZALLITO_FEJ = "UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},KP_SID = {umaslkf_frm_slkf_kp_sid},KP_TID = {umaslkf_frm_slkf_kp_tid},"+
    "KP_A_ID = {umaslkf_frm_slkf_kp_a_id},KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},KP_T_ID = {umaslkf_frm_slkf_kp_t_id},K_UI = {umaslkf_frm_slkf_k_ui},VP_SID = {umaslkf_frm_slkf_vp_sid}," +
    "VP_TID = {umaslkf_frm_slkf_vp_tid},VP_A_ID = {umaslkf_frm_slkf_vp_a_id},VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},VP_T_ID = {umaslkf_frm_slkf_vp_t_id},VP_F_ID = {umaslkf_frm_slkf_vp_f_id},V_UI = '{umaslkf_frm_slkf_v_ui}'," +
    "HV = '{umaslkf_frm_slkf_hv}',D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}')," +
    "D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}')," +
    "D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,ST = {umaslkf_frm_slkf_st},SIG = {umaslkf_frm_slkf_sig},HNT = '{umaslkf_frm_slkf_hnt}'," +
    "S_NE = {umaslkf_frm_slkf_s_ne},S_AF = {umaslkf_frm_slkf_s_af},S_BR = {umaslkf_frm_slkf_s_br},EV = {umaslkf_frm_slkf_ev}," +
    "CS_ID = {umaslkf_frm_slkf_cs_id},PZ_ID = {umaslkf_frm_slkf_pz_id},PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') " +
    ",PR_ID_U = {umaslkf_frm_slkf_pr_id_u},PR_P = {umaslkf_frm_slkf_pr_p},KIEO = {umaslkf_frm_slkf_kieo}," +
    "KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') , ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}" +
    " WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";
    
       
    public final static String UMA_MOD_KIMENOSZALLITO_FEJ_RETURN = "UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},KP_SID = {umaslkf_frm_slkf_kp_sid},KP_TID = {umaslkf_frm_slkf_kp_tid},"+
    "KP_A_ID = {umaslkf_frm_slkf_kp_a_id},KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},KP_T_ID = {umaslkf_frm_slkf_kp_t_id},K_UI = {umaslkf_frm_slkf_k_ui},VP_SID = {umaslkf_frm_slkf_vp_sid}," +
    "VP_TID = {umaslkf_frm_slkf_vp_tid},VP_A_ID = {umaslkf_frm_slkf_vp_a_id},VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},VP_T_ID = {umaslkf_frm_slkf_vp_t_id},VP_F_ID = {umaslkf_frm_slkf_vp_f_id},V_UI = '{umaslkf_frm_slkf_v_ui}'," +
    "HV = '{umaslkf_frm_slkf_hv}',D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}')," +
    "D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}')," +
    "D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,ST = {umaslkf_frm_slkf_st},SIG = {umaslkf_frm_slkf_sig},HNT = '{umaslkf_frm_slkf_hnt}'," +
    "S_NE = {umaslkf_frm_slkf_s_ne},S_AF = {umaslkf_frm_slkf_s_af},S_BR = {umaslkf_frm_slkf_s_br},EV = {umaslkf_frm_slkf_ev}," +
    "CS_ID = {umaslkf_frm_slkf_cs_id},PZ_ID = {umaslkf_frm_slkf_pz_id},PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') " +
    ",PR_ID_U = {umaslkf_frm_slkf_pr_id_u},PR_P = {umaslkf_frm_slkf_pr_p},KIEO = {umaslkf_frm_slkf_kieo}," +
    "KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') ," +
    "MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}" +
    " WHERE ID = {umaslkf_frm_slkf_id} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";
    
    
    

    public final static String UMA_CHECKED_KIMENOSZALLITO_FEJ = "UPDATE {session_schema}.UMA_SLKF SET ST = {UMA_CONST_KSZ_STATE_CHECKED}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid}" +
    " WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') ";

    public final static String UMA_CLOSE_KIMENOSZALLITO_FEJ = "UPDATE {session_schema}.UMA_SLKF SET ID_SZ = {umaslkf_frm_slkf_id_sz}, ST = {UMA_CONST_KSZ_STATE_CLOSED}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid}" +
    " WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";

    public final static String UMA_PRINT_KIMENOSZALLITO_FEJ = "UPDATE {session_schema}.UMA_SLKF SET PR_D = to_timestamp('{newmoddate}','{timeformat}'),PR_ID_U = {session_userid},PR_P = PR_P + 1" +
            " WHERE ID = {umaslkf_frm_slkf_id} AND ST >= {UMA_CONST_KSZ_STATE_CLOSED} ";

    //------------------------------------------------------- KIMENŐ SZÁLLÍTÓLEVÉL TÉTELEK TÖMEGES LÉTREHOZÁSA RAKTÁRKÉSZLETBŐL

    public final static String UMA_NEW_DETAILS_FROM_STO ="INSERT INTO {session_schema}.UMA_SSKT "
        + "(ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU" +
        ",ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "
        + "SELECT NEXTVAL('{session_schema}.S_UMA_SSKT'), {umasskt_frm_sskt_id_sz_new} AS ID_SZ, V.AT_SID AS AT_SID, V.AT_TID AS  AT_TID, COALESCE(V.C_EGY,'') AS C_EGY, COALESCE(V.MEN, '0') AS MEN, COALESCE(V.MEB,0) AS MEB, '' AS MNS,"
        + "COALESCE(V.MNS_ID,0),COALESCE(V.KSZN_ID,'0') AS KSZN_ID, COALESCE(V.KSZDB,0) AS KSZDB, COALESCE(V.GGYN_ID,'0') AS GGYN_ID, COALESCE(V.GGYDB,0) AS GGYDB, "
        + "COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) / 100 AS LAR, 0 AS BON, 0 AS BSZ, 0 AS BERT, COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) / 100 AS NAR, "
        + "COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100) AS NERT, "        
        + "(COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS AFA, "
        + "(COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0)/100)) + (COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100))/100"
        + "*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS BAR, '' AS HNT, to_timestamp('{newmoddate}','{timeformat}') AS MD, {session_userid} AS ID_U, "
        + "to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS AK, "
        + "COALESCE(V.KSZ_SID,0) AS KSZN_SID, COALESCE(V.GGYN_SID,0) AS GGYN_SID, "
        + "{umasskf_frm_typeloc},'',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl}," 
        + "to_timestamp('{cur_loc_date}','{timeformat}' ), {netto_value_curf},{tax_value_curf},{brutto_value_curf},{cur_loc_rate_f},0,to_timestamp('{cur_loc_date_f}','{timeformat}' ),0,0,0,0,'{langidc}', "
        + "0,0,0,0,0,0,0,0,0,0,0,0,0,0,{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5} "
        + "FROM {session_schema}.V_PRJ_BL V "
        + "LEFT JOIN {session_schema}.UMA_OFFT P ON V.ID_PROJ = P.ID_SZ AND V.AT_SID = P.AT_SID "
        + "LEFT JOIN {session_schema}.STK_M M ON M.SID = V.AT_SID "
        + "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
        + "WHERE V.ID_PROJ = {umasskt_frm_sskt_id_sz} AND M.IV=1";
    
    public final static String UMA_NEW_DETAILS_FROM_STO_SUM ="SELECT COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC /100)),'0') AS NERT, "
    + "COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC/100)/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99')),'0') AS AFA , "
    + "COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC /100) + (V.MEN * (V.LAR + V.LAR * P.PC/100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99')),'0') AS BAR "  
    + "FROM {session_schema}.V_PRJ_BL V "
    + "LEFT JOIN {session_schema}.UMA_OFFT P ON V.ID_PROJ = P.ID_SZ AND V.AT_SID = P.AT_SID "
    + "LEFT JOIN {session_schema}.STK_M M ON M.SID = V.AT_SID "
    + "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
    + "WHERE V.ID_PROJ = {umasskt_frm_sskt_id_sz} AND M.IV=1";
    
    public final static String UMA_NEW_DETAILS_DIFF_FROM_STO = "INSERT INTO {session_schema}.UMA_OFFT "
           + "SELECT NEXTVAL('S_UMA_OFFT'),{umaoffr_frm_offr_new_id},"
            + "A.AT_SID,AT_TID,P_SID,P_TID, (A.ME-COALESCE(B.MEN,0)) AS ME,"
            + "ERT,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},SZ_ERT,RA_ERT,SZ_ID,RA_ID, "
            + "((A.ME-COALESCE(B.MEN,0)) * KERT) AS S_ERT, PC, KERT, A.CMT  "
            + "FROM {session_schema}.UMA_OFFT A "
            + "LEFT JOIN "
            + "(SELECT AT_SID, SUM(MEN) AS MEN FROM V_PRJ_BL WHERE ID_PROJ = {umaoffr_frm_offr_id} GROUP BY AT_SID) B "
            + "ON A.AT_SID = B.AT_SID "
            + "WHERE A.ID_SZ = {umaoffr_frm_offr_id} AND A.ME > COALESCE(B.MEN,0)";
   
    public final static String UMA_SUM_OFFT = "UPDATE {session_schema}.UMA_OFFR SET S_ERT = " +
    "(SELECT SUM(S_ERT) AS S_ERT FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id}) WHERE ID = {umaoffr_frm_offr_id}";
      // kimenőszállító tétel form
      public static final String UMA_LOAD_KIMENOSZALLITO_TETEL_LKP = "SELECT " +
              "M.N AS CNAME, " +
              "M.ID AS AT_TID, " +
              "R1.{lang} AS ME_LKP, " +
              "R2.{lang} AS VTSZ_LKP, " +
              "SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , " +
              "R4.{lang} AS ENV_LKP " +
           "FROM {session_schema}.STK_M M " +
              "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  " +
              "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
              "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
              "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID " +
           "WHERE M.SID = {umaslkt_frm_slkt_at_sid} AND  M.IV=1";

       public static final String UMA_LOAD_KIMENOSZALLITO_TETEL_SUM = "SELECT " +
              "CAST(AK AS VARCHAR)||'%' AS SUM_AK, " +
              "SUM(NERT) AS SUM_NERT, " +
              "SUM(AFA) AS SUM_AFA, " +
              "SUM(BAR) AS SUM_BAR FROM {session_schema}.UMA_SLKT WHERE ID_SZ = {umaslkf_frm_slkf_id} GROUP BY AK ORDER BY AK" ;

       public static final String UMA_MOD_KIMENOSZALLITO_TETEL_IDS = "UPDATE {session_schema}.UMA_SLKT SET " +
              "AT_SID = {umaslkt_frm_slkt_at_sid}, " +
              "AT_TID = {umaslkt_frm_slkt_at_tid}," +
              "KSZN_ID = {umaslkt_frm_slkt_kszn_id}, " +
              "GGYN_ID = {umaslkt_frm_slkt_ggyn_id}, " +
              "MD = to_timestamp('{newmoddate}','{timeformat}') , " +
              "ID_U = {session_userid} " +
           "WHERE " +
              "ID = {umaslkt_frm_slkt_id} AND " +
              "MD = to_timestamp('{umaslkt_frm_slkt_md}','{timeformat}') AND " +
              "ID_SZ IN (SELECT A.ID FROM UMA_SLKF A WHERE A.ID = {umaslkt_frm_slkt_id_sz} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}'))";

       public static final String UMA_DROP_KIMENOSZALLITO_ALL_TETEL = "DELETE FROM {session_schema}.UMA_SLKT WHERE" +
              " ID_SZ = {umaslkf_frm_slkf_id} AND " +
              "ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLKF A WHERE A.ID = {umaslkf_frm_slkf_id} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}'))";

        // Header lookups for an open document: only valid (IV=1) records, keyed by SID
        public static final String UMA_LOAD_KIMENOSZALLITO_FEJ_OPEN_LKP =
            "SELECT " +
               "L1.ID AS K_UI," +
               "L1.FN AS K_UI_LKP," +
               "L2.FN AS ID_U_LKP," +
               "L3.FN AS PR_ID_U_LKP," +
               "L4.ID AS SIG," +
               "L4.FN AS SIG_LKP," +
               "KP1.ID AS KP_TID," +
               "KP1.N AS KP_SID_NM_LKP," +
               "KT1.VAL AS KP_SID_ASZ_LKP," +
               "KT2.VAL AS KP_SID_CJSZ_LKP," +
               "KT3.VAL AS KP_SID_KASZ_LKP," +
               "KTA1.ID AS KP_A_ID," +
               "KTA1.Z AS KP_A_ID_Z_LKP," +
               "KTA1.V AS KP_A_ID_V_LKP," +
               "KTA1.U AS KP_A_ID_U_LKP," +
               "KTA1.O AS KP_A_ID_O_LKP," +
               "KTA1.M AS KP_A_ID_M_LKP," +
               "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP," +
               "KTT1.ID AS KP_SZ_ID," +
               "KTT1.VAL AS KP_SZ_ID_VAL_LKP," +
               "KTT2.ID AS KP_T_ID," +
               "KTT2.VAL AS KP_T_ID_VAL_LKP," +
               "VP1.ID AS VP_TID," +
               "VP1.N AS VP_SID_NM_LKP," +
               "VT1.VAL AS VP_SID_ASZ_LKP," +
               "VT2.VAL AS VP_SID_CJSZ_LKP," +
               "VT3.VAL AS VP_SID_KASZ_LKP," +
               "VTA1.ID AS VP_A_ID," +
               "VTA1.Z AS VP_A_ID_Z_LKP," +
               "VTA1.V AS VP_A_ID_V_LKP," +
               "VTA1.U AS VP_A_ID_U_LKP," +
               "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP," +
               "VTT1.ID AS VP_SZ_ID," +
               "VTT1.VAL AS VP_SZ_ID_VAL_LKP," +
               "VTT2.ID AS VP_T_ID," +
               "VTT2.VAL AS VP_T_ID_VAL_LKP " +
            "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D " +
               "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_k_ui}) AS L1 ON D.DM=L1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) AS L2 ON D.DM=L2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) AS L3 ON D.DM=L3.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_sig}) AS L4 ON D.DM=L4.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_kp_sid}) AS KP1 ON D.DM=KP1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_vp_sid}) AS VP1 ON D.DM=VP1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";

        // Header lookups for a closed document: the stored record ids, without validity filters
        public static final String UMA_LOAD_KIMENOSZALLITO_FEJ_CLOSE_LKP =
            "SELECT " +
               "L1.FN AS K_UI_LKP," +
               "L2.FN AS ID_U_LKP," +
               "L3.FN AS PR_ID_U_LKP," +
               "L4.FN AS SIG_LKP," +
               "KP1.N AS KP_SID_NM_LKP," +
               "KT1.VAL AS KP_SID_ASZ_LKP," +
               "KT2.VAL AS KP_SID_CJSZ_LKP," +
               "KT3.VAL AS KP_SID_KASZ_LKP," +
               "KTA1.Z AS KP_A_ID_Z_LKP," +
               "KTA1.V AS KP_A_ID_V_LKP," +
               "KTA1.U AS KP_A_ID_U_LKP," +
               "KTA1.O AS KP_A_ID_O_LKP," +
               "KTA1.M AS KP_A_ID_M_LKP," +
               "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP," +
               "KTT1.VAL AS KP_SZ_ID_VAL_LKP," +
               "KTT2.VAL AS KP_T_ID_VAL_LKP," +
               "VP1.N AS VP_SID_NM_LKP," +
               "VT1.VAL AS VP_SID_ASZ_LKP," +
               "VT2.VAL AS VP_SID_CJSZ_LKP," +
               "VT3.VAL AS VP_SID_KASZ_LKP," +
               "VTA1.Z AS VP_A_ID_Z_LKP," +
               "VTA1.V AS VP_A_ID_V_LKP," +
               "VTA1.U AS VP_A_ID_U_LKP," +
               "VTA1.M AS VP_A_ID_M_LKP," +
               "VTA1.O AS VP_A_ID_O_LKP," +
               "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP," +
               "VTT1.VAL AS VP_SZ_ID_VAL_LKP," +
               "VTT2.VAL AS VP_T_ID_VAL_LKP " +
               "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) D " +
               "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_k_ui}) L1 ON D.DM=L1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) L2 ON D.DM=L2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) L3 ON D.DM=L3.DM " +
               "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_sig}) L4 ON D.DM=L4.DM " +
               "LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umaslkf_frm_slkf_kp_tid}) KP1 ON D.DM=KP1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') KT1 ON D.DM=KT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') KT2 ON D.DM=KT2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') KT3 ON D.DM=KT3.DM " +
               "LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umaslkf_frm_slkf_kp_a_id}) KTA1 ON D.DM=KTA1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_kp_sz_id}) KTT1 ON D.DM=KTT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_kp_t_id}) KTT2 ON D.DM=KTT2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umaslkf_frm_slkf_vp_tid}) VP1 ON D.DM=VP1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') VT1 ON D.DM=VT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') VT2 ON D.DM=VT2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') VT3 ON D.DM=VT3.DM " +
               "LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umaslkf_frm_slkf_vp_a_id}) VTA1 ON D.DM=VTA1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_vp_sz_id}) VTT1 ON D.DM=VTT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_vp_t_id}) VTT2 ON D.DM=VTT2.DM";

        public static final String UMA_LOAD_KIMENOSZALLITO_FEJ_LKP_LST =
                "SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslkf_frm_slkf_kp_sid} AND IV = 1 " +
                "UNION " +
                "(SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber'AND C.VAL<>'') " +
                "UNION " +
                "(SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber'AND C.VAL<>'') " +
                "UNION " +
                "(SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslkf_frm_slkf_vp_sid} AND IV = 1) " +
                "UNION " +
                "(SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber'AND C.VAL<>'') " +
                "UNION " +
                "(SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber'AND C.VAL<>'') " +
                        "ORDER BY 1";

        // Szállítólevél
          public static final String UMA_SLKF_MOD_STO_SALE =
              "UPDATE {session_schema}.STO_SA SET MD=to_timestamp('{newmoddate}','{timeformat}'),ID_UM={session_userid},ID_UMA_SLKF={umaslkf_frm_slkf_id}, NR_UMA_SLK='{umaslkf_frm_slkf_ev}/{umaslkf_frm_slkf_cs_id_lkp}/{umaslkf_frm_slkf_id_sz}' WHERE ID_MI IN (SELECT ID_MI FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id})";
          public static final String UMA_SLKT_MOD_STO_SALE = "UPDATE {session_schema}.STO_SA SET ID_UMA_SLKT=(SELECT MAX(ID_DI) FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id} AND ID_MI={session_schema}.STO_SA.ID_MI AND NET={session_schema}.STO_SA.NET ) WHERE ID_UMA_SLKF={umaslkf_frm_slkf_id}";
          public static final String UMA_GET_OFI_DATA_FOR_UMA_SLKT = "SELECT COUNT(*) AS micount FROM {session_schema}.OFI_OC WHERE ID_DI={umaslkt_frm_slkt_id} AND ID_MI IS NOT NULL";

    /* ===== UMA_SLKT operations ===== */

    public static final String NEW_KIMENOSZALLITO_PRODRET_PRICE =
            "INSERT INTO {session_schema}.UMA_SLKT(" +
                    "id," +
                    "id_sz," +
                    "at_sid," +
                    "at_tid," +
                    "c_egy," +
                    "men," +
                    "meb," +
                    "mns," +
                    "kszn_id," +
                    "kszdb," +
                    "ggyn_id," +
                    "ggydb," +
                    "lar," +
                    "bon," +
                    "bsz," +
                    "bert," +
                    "nar," +
                    "nert," +
                    "afa," +
                    "bar," +
                    "hnt," +
                    "md," +
                    "id_u," +
                    "ak," +
                    "kszn_sid," +
                    "ggyn_sid," +
                    "id_mns," +
                    "ty_loc," +
                    "npcmt," +
                    "valn_cur," +
                    "valt_cur," +
                    "valb_cur," +
                    "cb," +
                    "cl," +
                    "cr," +
                    "cu," +
                    "dcl," +
                    "id_udcl," +
                    "taxl_b," +
                    "taxl_l," +
                    "taxl_id_reg," +
                    "idc_l," +
                    "id_msz1," +
                    "valn_msz1," +
                    "valn_cur_msz1," +
                    "id_msz2," +
                    "valn_msz2," +
                    "valn_cur_msz2," +
                    "id_msz3," +
                    "valn_msz3," +
                    "valn_cur_msz3," +
                    "id_msz4," +
                    "valn_msz4," +
                    "valn_cur_msz4," +
                    "mnp," +
                    "mnp_ty," +
                    "c1," +
                    "c2," +
                    "c3," +
                    "c4," +
                    "c5," +
                    "t1," +
                    "t2," +
                    "t3," +
                    "t4," +
                    "t5," +
                    "n1," +
                    "n2," +
                    "n3," +
                    "n4," +
                    "n5" +
                    ") " +
                    "SELECT " +
                    "GEN_ID({session_schema}.S_UMA_SLKT)," +
                    "D.id_sz," +
                    "D.at_sid," +
                    "D.at_tid," +
                    "D.c_egy," +
                    "D.men+{netto_ret}," +  // netto quantity, based on the original item
                    "D.meb+{brutto_ret}," +
                    "D.mns," +
                    "D.kszn_id," +
                    "D.kszdb+{netto_pack_ret}," +
                    "D.ggyn_id," +
                    "D.ggydb," +
                    "D.lar," +
                    "D.bon," +
                    "D.bsz," +
                    "D.bert," +
                    "D.nar," +
                    "D.nar*(D.MEN+{netto_ret})," +
                    "D.nar*(D.MEN+{netto_ret})*D.ak/100," +
                    "(D.nar*(D.MEN+{netto_ret}))+(D.nar*(D.MEN+{netto_ret})*D.ak/100)," +
                    "D.hnt," +
                    "to_timestamp('{systemdate}','{timeformat}')," +
                    "{session_userid}," +
                    "D.ak," +
                    "D.kszn_sid," +
                    "D.ggyn_sid," +
                    "D.id_mns," +
                    "D.ty_loc," +
                    "D.npcmt," +
                    "D.valn_cur," +
                    "D.valt_cur," +
                    "D.valb_cur," +
                    "D.cb," +
                    "D.cl," +
                    "D.cr," +
                    "D.cu," +
                    "D.dcl," +
                    "D.id_udcl," +
                    "D.taxl_b," +
                    "D.taxl_l," +
                    "D.taxl_id_reg," +
                    "D.idc_l," +
                    "D.id_msz1," +
                    "D.valn_msz1," +
                    "D.valn_cur_msz1," +
                    "D.id_msz2," +
                    "D.valn_msz2," +
                    "D.valn_cur_msz2," +
                    "D.id_msz3," +
                    "D.valn_msz3," +
                    "D.valn_cur_msz3," +
                    "D.id_msz4," +
                    "D.valn_msz4," +
                    "D.valn_cur_msz4," +
                    "D.mnp," +
                    "D.mnp_ty," +
                    "D.c1," +
                    "D.c2," +
                    "D.c3," +
                    "D.c4," +
                    "D.c5," +
                    "D.t1," +
                    "D.t2," +
                    "D.t3," +
                    "D.t4," +
                    "D.t5," +
                    "D.n1," +
                    "D.n2," +
                    "D.n3," +
                    "D.n4," +
                    "D.n5 " +
                    "FROM {session_schema}.UMA_SLKT D WHERE ID={deliveryitem_id}";

    public static final String MOD_KIMENOSZALLITO_PRODRET_PRICE =
            "UPDATE {session_schema}.UMA_SLKT SET "+
                    "MEN=-1*{netto_ret},"+
                    "LAR={price_sale},"+
                    "BON=''," +
                    "BSZ=0," +
                    "BERT=0," +
                    "NAR={price_sale},"+
                    "NERT=-1*{netto_ret}*{price_sale},"+
                    "AFA=-1*{netto_ret}*{price_sale}*AK/100,"+
                    "BAR=(-1*{netto_ret}*{price_sale})+(-1*{netto_ret}*{price_sale}*AK/100),"+
                    "KSZDB=-1*{netto_pack_ret},"+
                    "MEB=-1*{brutto_ret}," +
                    "MD=to_timestamp('{systemdate}','{timeformat}')," +
                    "ID_U={session_userid} "+
                    "WHERE ID={deliveryitem_id}";

    /* ===== OFI_OC operations ===== */
    public static final String MOD_OFIOUT_PRODRET_PRICE =
            "UPDATE {session_schema}.OFI_OC SET " +
                    "ID_DI={new_delivitemid}, "+
                    "MD=to_timestamp('{systemdate}','{timeformat}') "+
                    "WHERE ID_DI={deliveryitem_id} AND ID_MI IS NULL";

    /* ===== UMA_SLBF incoming delivery header operations ===== */

    public static final String UMA_SEARCH_BEJOVOSZALLITO_FEJ =
            "SELECT A.ID AS ID," +
                    "A.ID_SZ AS ID_SZ," +
                    "A.P_ID_SZ AS P_ID_SZ, " +
                    "A.NM AS NM, " +
                    "A.KP_SID AS KP_SID," +
                    "to_char(A.D_L,'{dateformat}') AS D_L, " +
                    "to_char(A.D_K,'{dateformat}') AS D_K," +
                    "A.S_BR AS S_BR ," +
                    "A.EV AS EV," +
                    "A.CS_ID AS CS_ID, " +
                    " B.N AS KP_SID_NM_LKP, " +
                    "C.SC AS CS_ID_LKP, " +
                    "D.{lang} AS NM_LKP "+
                    "FROM {session_schema}.UMA_SLBF A, " +
                    "{session_schema}.STK_P B, " +
                    "{session_schema}.UMA_SZG C, " +
                    "{session_schema}.ALL_REG D " +
                    "WHERE B.IV = 1 AND B.SID = A.KP_SID AND C.ID = A.CS_ID AND D.ID = A.NM ";

    public static final String UMA_LOAD_BEJOVOSZALLITO_FEJ =
            "SELECT "+
                    "A.ID,"+
                    "A.ID_SZ,"+
                    "A.P_ID_SZ,"+
                    "A.NM,"+
                    "A.KP_SID,"+
                    "A.KP_TID,"+
                    "A.KP_A_ID,"+
                    "A.KP_SZ_ID,"+
                    "A.KP_T_ID,"+
                    "A.K_UI,"+
                    "A.VP_SID,"+
                    "A.VP_TID,"+
                    "A.VP_A_ID,"+
                    "A.VP_SZ_ID,"+
                    "VP_T_ID,"+
                    "VP_F_ID,"+
                    "V_UI,"+
                    "HV,"+
                    "to_char(D_L,'{dateformat}') AS D_L,"+
                    "to_char(D_K,'{dateformat}') AS D_K,"+
                    "to_char(D_T,'{dateformat}') AS D_T,"+
                    "to_char(D_F,'{dateformat}') AS D_F,"+
                    "to_char(D_P,'{dateformat}') AS D_P,"+
                    "to_char(A.MD,'{timeformat}') AS MD,"+
                    "SIG,"+
                    "A.ID_U,"+
                    "A.HNT,"+
                    "A.S_NE,"+
                    "A.S_AF,"+
                    "A.S_BR,"+
                    "A.EV,"+
                    "A.CS_ID,"+
                    "A.PZ_ID,"+
                    "KIEO,"+
                    "to_char(KIED,'{dateformat}') AS KIED,"+
                    "TY_LOC,"+
                    "NPCMT,"+
                    "VALN_CUR,"+
                    "VALT_CUR,"+
                    "VALB_CUR,"+
                    "CB,"+
                    "CL,"+
                    "CR,"+
                    "CU,"+
                    "to_char(DCL,'{dateformat}') AS DCL,"+
                    "ID_UDCL,"+
                    "IDC_L,"+
                    "C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,"+
                    "SZ.SC AS CS_ID_LKP,"+
                    "B.{lang} AS PZ_ID_LKP "+
                    "FROM {session_schema}.UMA_SLBF A "+
                    "LEFT JOIN {session_schema}.UMA_SZG SZ ON SZ.ID=A.CS_ID AND A.ID = {umaslbf_frm_slbf_id} "+
                    "LEFT JOIN {session_schema}.ALL_REG B ON B.ID=A.PZ_ID AND A.ID = {umaslbf_frm_slbf_id} "+
                    " WHERE A.ID = {umaslbf_frm_slbf_id}";

    public static final String UMA_NEW_BEJOVOSZALLITO_FEJ =
            "INSERT INTO {session_schema}.UMA_SLBF "+
                    "(ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,"+
                    "VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,"+
                    "ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,NPCMT,"+
                    "TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,"+
                    "C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5"+
                    ") VALUES (GEN_ID({session_schema}.S_UMA_SLBF),"+
                    "null,'{umaslbf_frm_slbf_p_id_sz}',{umaslbf_frm_slbf_nm},"+
                    "{umaslbf_frm_slbf_kp_sid},{umaslbf_frm_slbf_kp_tid},{umaslbf_frm_slbf_kp_a_id},"+
                    "{umaslbf_frm_slbf_kp_sz_id},{umaslbf_frm_slbf_kp_t_id},'{umaslbf_frm_slbf_k_ui}',"+
                    "{umaslbf_frm_slbf_vp_sid},{umaslbf_frm_slbf_vp_tid},{umaslbf_frm_slbf_vp_a_id},{umaslbf_frm_slbf_vp_sz_id},"+
                    "{umaslbf_frm_slbf_vp_t_id},{umaslbf_frm_slbf_vp_f_id},{umaslbf_frm_slbf_v_ui},"+
                    "'{umaslbf_frm_slbf_hv}',to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}'),"+
                    "to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),"+
                    "to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}'),"+
                    "to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),"+
                    "to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}'),"+
                    "to_timestamp('{newmoddate}','{timeformat}'),"+
                    "'{umaslbf_frm_slbf_sig}',{session_userid},"+
                    "'{umaslbf_frm_slbf_hnt}',{umaslbf_frm_slbf_s_ne},"+
                    "{umaslbf_frm_slbf_s_af}, {umaslbf_frm_slbf_s_br},"+
                    "{umaslbf_frm_slbf_ev},{umaslbf_frm_slbf_cs_id}, "+
                    "{umaslbf_frm_slbf_pz_id},{umaslbf_frm_slbf_kieo},"+
                    "to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}'),"+
                    "'{nonpublic_note}',{type_loc},{netto_value_cur},{tax_value_cur},{brutto_value_cur},"+
                    "'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},"+
                    "to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},"+
                    "'{langidc}',{c1},{c2},{c3},{c4},{c5},"+
                    "'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})";

    public static final String UMA_MOD_BEJOVOSZALLITO_FEJ =
            "UPDATE {session_schema}.UMA_SLBF SET P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}', NM = {umaslbf_frm_slbf_nm},"+
                    "KP_SID = {umaslbf_frm_slbf_kp_sid},KP_TID = {umaslbf_frm_slbf_kp_tid},"+
                    "KP_A_ID = {umaslbf_frm_slbf_kp_a_id},KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},"+
                    "KP_T_ID = {umaslbf_frm_slbf_kp_t_id},K_UI = '{umaslbf_frm_slbf_k_ui}',"+
                    "VP_SID = {umaslbf_frm_slbf_vp_sid},VP_TID = {umaslbf_frm_slbf_vp_tid},"+
                    "VP_A_ID = {umaslbf_frm_slbf_vp_a_id},VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},"+
                    "VP_T_ID = {umaslbf_frm_slbf_vp_t_id},VP_F_ID = {umaslbf_frm_slbf_vp_f_id},"+
                    "V_UI = {umaslbf_frm_slbf_v_ui},HV = '{umaslbf_frm_slbf_hv}',"+
                    "D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') ,"+
                    " D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),"+
                    "D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') ,"+
                    "D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),"+
                    "D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,"+
                    "SIG = '{umaslbf_frm_slbf_sig}',"+
                    "HNT = '{umaslbf_frm_slbf_hnt}',S_NE = {umaslbf_frm_slbf_s_ne},"+
                    "S_AF = {umaslbf_frm_slbf_s_af},S_BR = {umaslbf_frm_slbf_s_br},"+
                    "EV = {umaslbf_frm_slbf_ev},CS_ID = {umaslbf_frm_slbf_cs_id},"+
                    "PZ_ID = {umaslbf_frm_slbf_pz_id},"+
                    "KIEO = {umaslbf_frm_slbf_kieo},KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , "+
                    "ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,"+
                    "ID_U = {session_userid},NPCMT = '{nonpublic_note}',"+
                    "TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},"+
                    "CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},"+
                    "IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},"+
                    "T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},"+
                    "N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} "+
                    "WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')";

    public static final String UMA_DROP_BEJOVOSZALLITO_FEJ =
            "DELETE FROM {session_schema}.UMA_SLBF WHERE ID = {umaslbf_frm_slbf_id} "+
                    "AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}') AND ID_SZ NOT IN ("+
                    "SELECT A.ID_SZ FROM {session_schema}.UMA_SLBT A WHERE A.ID_SZ = {umaslbf_frm_slbf_id})";

    public static final String UMA_LOAD_BEJOVOSZALLITO_FEJ_OPEN_LKP =
            "SELECT " +
                    "L1.ID AS V_UI," +
                    "L1.FN AS V_UI_LKP," +
                    "L2.FN AS ID_U_LKP," +
                    "KP1.ID AS KP_TID," +
                    "KP1.N AS KP_SID_NM_LKP," +
                    "KT1.VAL AS KP_SID_ASZ_LKP," +
                    "KT2.VAL AS KP_SID_CJSZ_LKP," +
                    "KT3.VAL AS KP_SID_KASZ_LKP," +
                    "KTA1.ID AS KP_A_ID," +
                    "KTA1.Z AS KP_A_ID_Z_LKP," +
                    "KTA1.V AS KP_A_ID_V_LKP," +
                    "KTA1.U AS KP_A_ID_U_LKP," +
                    "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP," +
                    "KTT1.ID AS KP_SZ_ID," +
                    "KTT1.VAL AS KP_SZ_ID_VAL_LKP," +
                    "KTT2.ID AS KP_T_ID," +
                    "KTT2.VAL AS KP_T_ID_VAL_LKP," +
                    "VP1.ID AS VP_TID," +
                    "VP1.N AS VP_SID_NM_LKP," +
                    "VT1.VAL AS VP_SID_ASZ_LKP," +
                    "VT2.VAL AS VP_SID_CJSZ_LKP," +
                    "VT3.VAL AS VP_SID_KASZ_LKP," +
                    "VTA1.ID AS VP_A_ID," +
                    "VTA1.Z AS VP_A_ID_Z_LKP," +
                    "VTA1.V AS VP_A_ID_V_LKP," +
                    "VTA1.U AS VP_A_ID_U_LKP," +
                    "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP," +
                    "VTT1.ID AS VP_SZ_ID," +
                    "VTT1.VAL AS VP_SZ_ID_VAL_LKP," +
                    "VTT2.ID AS VP_T_ID," +
                    "VTT2.VAL AS VP_T_ID_VAL_LKP " +
                    "FROM " +
                    "(SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_v_ui}) AS L1 ON D.DM=L1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_id_u}) AS L2 ON D.DM=L2.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_kp_sid}) AS KP1 ON D.DM=KP1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_vp_sid}) AS VP1 ON D.DM=VP1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV  WHERE ID = {umaslbf_frm_slbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";

    public static final String UMA_LOAD_BEJOVOSZALLITO_FEJ_LKP_LST =
            "SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD "+
                    "WHERE SID_E = {umaslbf_frm_slbf_kp_sid} AND IV = 1 "+
                    "UNION (SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                    "WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber') "+
                    "UNION (SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                    "WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') "+
                    "UNION (SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslbf_frm_slbf_vp_sid} AND IV = 1) "+
                    "UNION (SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                    "WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber') "+
                    "UNION (SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                    "WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') "+
                    "ORDER BY 1";
    /*store_move queries*/
    public static final String STO2_LOAD_STOREMOVE_PRINT_TETEL_SUM = "SELECT CAST('' AS VARCHAR) AS SUM_AK, "
            + "ROUND(SUM((CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END)*T.PR),2) AS SUM_NERT, "
            + "0::decimal(18,2) AS SUM_AFA, 0::decimal(18,2) AS SUM_BAR "
			+ "FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id}) T "
			+ "JOIN {session_schema}.STK_M M ON T.ID_M = M.ID  "
			+ "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID ORDER BY 1";

    public static final String STO2_LOAD_STOREMOVE_PRINT_TETEL_TAX_SUM_FOR_SALE = "SELECT CAST(ROUND(tax_lkp,0) AS VARCHAR) AS SUM_AK," +
            "SUM(NERT) AS SUM_NERT," +
            "CAST(SUM(taxvalue) AS VARCHAR) AS SUM_AFA," +
            "CAST(SUM(bruttovalue) AS VARCHAR) AS SUM_BAR " +
            "FROM (" +
            "SELECT CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ROUND(ORDI.PR,2) END AS pr," +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR,2) ELSE ROUND(OFI.NET*ORDI.PR,2) END END AS nert," +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) ELSE ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) END END AS taxvalue," +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) ELSE ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) END END AS bruttovalue," +
            "{extended_concat}," +
            "M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, " +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ORDI.TAXR END AS TAX_LKP, " +
            "T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN OFI.NET ELSE OFI.NET END AS net," +
            "CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END AS bru,R4.{lang} AS MNS,D.SID_M AS KSZN_SID," +
            "CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB" +
            "/*,T.PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT*/," +
            "to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} " +
            "FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T " +
            "LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID " +
            "JOIN {session_schema}.OFI_OC OFI ON OFI.ID_MI=T.ID "+
            "LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID "+
            "LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID " +
            "JOIN {session_schema}.STK_M M ON T.ID_M = M.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID " + ") A GROUP BY tax_lkp ORDER BY tax_lkp ";

    public static final String STO2_LOAD_STOREMOVE_PRINT_TETEL_SUM_FOR_SALE = "SELECT CAST(SUM(NERT) AS VARCHAR) AS store_frm_nettosum," +
            "CAST(SUM(taxvalue) AS VARCHAR) AS store_frm_taxsum," +
            "CAST(SUM(bruttovalue) AS VARCHAR) AS store_frm_bruttosum FROM (" +
            "SELECT CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ROUND(ORDI.PR,2) END AS pr," +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR,2) ELSE ROUND(OFI.NET*ORDI.PR,2) END END AS nert," +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) ELSE ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) END END AS taxvalue," +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) ELSE ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) END END AS bruttovalue," +
            "{extended_concat}," +
            "M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, " +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ORDI.TAXR END AS TAX_LKP, " +
            "T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN OFI.NET ELSE OFI.NET END AS net," +
            "CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END AS bru,R4.{lang} AS MNS,D.SID_M AS KSZN_SID," +
            "CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB" +
            "/*,T.PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT*/," +
            "to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} " +
            "FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T " +
            "LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID " +
            "JOIN {session_schema}.OFI_OC OFI ON OFI.ID_MI=T.ID "+
            "LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID "+
            "LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID " +
            "JOIN {session_schema}.STK_M M ON T.ID_M = M.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID " + ") A";

    public static final String STO2_LOAD_STOREMOVE_PRINT_FEJ_CIM_LKP_INS ="SELECT CAST(A.IR AS VARCHAR) AS store_frm_st,"
            + "R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,"
            + "COALESCE(AD1.U,'') AS store_frm_kp_street,COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,"
            + "R2.AD  AS store_frm_vp_address,COALESCE(AD2.V,'') AS store_frm_vp_city,COALESCE(AD2.U,'') AS store_frm_vp_street,"
            + "COALESCE(AD2.Z,'') AS store_frm_vpzip,R2.M AS store_frm_vp_county,R2.O AS store_frm_vp_country,REG1.{lang} AS storename,"
            + "REG2.{lang} AS storename_comp "
            + "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A "
            + "JOIN {session_schema}.STO_S R1 ON A.ID_CO=R1.ID_O AND R1.ID={compiddate} "
            + "JOIN {session_schema}.STO_S R2 ON A.ID_S=R2.ID_O AND R2.ID={storeiddate} "
            + "JOIN {session_schema}.ALL_REG REG1 ON REG1.ID=R1.ID_REG  "
            + "JOIN {session_schema}.ALL_REG REG2 ON REG2.ID=R2.ID_REG  "
            + "LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1 "
            + "LEFT JOIN {session_schema}.v_stk_address_lst AD2 ON AD2.SID_AD=R2.SID_AD AND AD2.IV=1 ";

    public static final String STO2_LOAD_STOREMOVE_PRINT_FEJ_CIM_LKP_OUTS = "SELECT CAST(A.IR AS VARCHAR) AS store_frm_st,"
            + "R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,COALESCE(AD1.U,'') AS store_frm_kp_street,"
            + "COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,R2.AD  AS store_frm_vp_address,"
            + "COALESCE(AD2.V,'') AS store_frm_vp_city,COALESCE(AD2.U,'') AS store_frm_vp_street,COALESCE(AD2.Z,'') AS store_frm_vpzip,"
            + "R2.M AS store_frm_vp_county,R2.O AS store_frm_vp_country, "
            + "REG1.{lang} AS storename,REG2.{lang} AS storename_comp "
            + " FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A "
            + " JOIN {session_schema}.STO_S R1 ON A.ID_S=R1.ID_O AND R1.ID={storeiddate} "
            + " JOIN {session_schema}.STO_S R2 ON A.ID_CO=R2.ID_O AND R2.ID={compiddate} "
            + " JOIN {session_schema}.ALL_REG REG1 ON REG1.ID=R1.ID_REG  "
            + " JOIN {session_schema}.ALL_REG REG2 ON REG2.ID=R2.ID_REG  "
            + " LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1 "
            + " LEFT JOIN {session_schema}.v_stk_address_lst AD2 ON AD2.SID_AD=R2.SID_AD AND AD2.IV=1 ";

    public static final String STO2_LOAD_STOREMOVE_PRINT_FEJ_CIM_LKP_INP = "SELECT CAST(A.IR AS VARCHAR) AS store_frm_st,"
            + "SN.{lang} AS store_frm_storename,"
            + "CAST(P.V||' '||P.U AS VARCHAR) AS store_frm_kp_address, P.V AS store_frm_kp_city,P.U AS store_frm_kp_street,P.Z AS store_frm_kpzip,"
            + "R2.AD  AS store_frm_vp_address,COALESCE(AD2.V,'') AS store_frm_vp_city,COALESCE(AD2.U,'') AS store_frm_vp_street,"
            + "COALESCE(AD2.Z,'') AS store_frm_vpzip,CAST(P.M AS VARCHAR) AS store_frm_kp_county,CAST(P.O AS VARCHAR) AS store_frm_kp_country,"
            + "R2.M AS store_frm_vp_county,R2.O AS store_frm_vp_country, '' AS storename,SN.{lang} AS storename_comp "
            + " FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A "
            + " JOIN {session_schema}.STO_S S ON A.ID_S=S.ID "
            + " JOIN {session_schema}.ALL_REG SN ON S.ID_REG=SN.ID "
            + " JOIN {session_schema}.STO_S R2 ON A.ID_S=R2.ID_O AND R2.ID={storeiddate} "
            + " LEFT JOIN {session_schema}.STK_P_AD P ON P.ID_P=A.ID_CO "
            + " LEFT JOIN {session_schema}.v_stk_address_lst AD2 ON AD2.SID_AD=R2.SID_AD AND AD2.IV=1 ";

    public static final String STO2_LOAD_STOREMOVE_PRINT_FEJ_CIM_LKP_OUTP = "SELECT DISTINCT CAST(A.IR AS VARCHAR) AS store_frm_st,"
            + "SN.{lang} AS store_frm_storename,"
            + "R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,COALESCE(AD1.U,'') AS store_frm_kp_street,COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,"
            + "P.V AS store_frm_vp_city,P.U AS store_frm_vp_street,P.Z AS store_frm_vpzip,CAST(P.V||' '||P.U AS VARCHAR)  AS store_frm_vp_address," + "CAST(P.M AS VARCHAR) AS store_frm_vp_county,CAST(P.O AS VARCHAR) AS store_frm_vp_country,"
            + "AD.V AS store_frm_vp_city2,AD.U AS store_frm_vp_street2,AD.Z AS store_frm_vpzip2,CAST(AD.V||' '||AD.U AS VARCHAR)  AS store_frm_vp_address2,CAST(AD.M AS VARCHAR) AS store_frm_vp_county2,CAST(AD.O AS VARCHAR) AS store_frm_vp_country2 "
            + " FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A "
            + " JOIN {session_schema}.STO_S S ON A.ID_S=S.ID "
            + " JOIN {session_schema}.ALL_REG SN ON S.ID_REG=SN.ID "
            + " JOIN {session_schema}.STO_S R1 ON A.ID_S=R1.ID_O AND R1.ID={storeiddate} "
            + " LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1 "
            + " LEFT JOIN {session_schema}.STK_P_AD P ON P.ID_P=A.ID_CO "
            + " LEFT JOIN {session_schema}.STK_P_AD AD ON AD.SID_AD=A.SID_AD AND AD.IV=1";

    public static final String STO2_LOAD_STOREMOVE_PRINT_FEJ_PARTNER_LKP = "SELECT KP1.N AS name,"
            + "KT1.VAL AS tax,"
            + "KT2.VAL AS trade,"
            + "KT3.VAL AS eutax "
            + "FROM (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {id}) AS KP1 "
            + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON KP1.DM=KT1.DM "
            + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON KP1.DM=KT2.DM "
            + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON KP1.DM=KT3.DM ";

    public static final String STO2_LOAD_STOREMOVE_PRINT_FEJ_PARTNER_LKP_KIEG = "SELECT KP1.N AS name,"
            + "CASE WHEN KT1.VAL IS NULL THEN '' ELSE KT1.VAL END AS bank,"
            + "CASE WHEN KT2.VAL IS NULL THEN '' ELSE KT2.VAL END AS iban,"
            + "CASE WHEN KT3.VAL IS NULL THEN '' ELSE KT3.VAL END AS mvhreg "
            + "FROM (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {id}) AS KP1 "
            + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') AS KT1 ON KP1.DM=KT1.DM "
            + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'stkprop_iban') AS KT2 ON KP1.DM=KT2.DM "
            + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'mvhregnumber') AS KT3 ON KP1.DM=KT3.DM ";

    public static final String STK_PARTNER_GETIDFROMDATE_LKP = "(SELECT CAST(ID AS VARCHAR) AS ID,MD "
            + "FROM {session_schema}.STK_P "
            + "WHERE to_timestamp('{date}','{timeformat}')<=MD AND SID={sid}) "
            + "UNION (SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STK_P WHERE SID={sid} AND IV=1) "
            + "ORDER BY MD";

    public static final String STO_STORE_GETIDFROMDATE_LKP = "(SELECT CAST(ID AS VARCHAR) AS ID,MD "
            + "FROM {session_schema}.STO_S "
            + "WHERE to_timestamp('{date}','{timeformat}')<=MD AND ID_O={storeid}) "
            + "UNION (SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STO_S WHERE ID_O={storeid} AND IV=1) "
            + "ORDER BY MD,ID DESC";

    /*IMAGE saver*/
    public static final String ALL_NEW_IMAGE = "INSERT INTO {session_schema}.ALL_IM (ID,CMT,TY,FN,IM,ID_U,ID_UD,ED,XD) "
            + "VALUES (GEN_ID({session_schema}.S_ALL_IM),'{comment}',{db_isperson},'{fn}','{bytea}'::bytea,{session_userid},"
            + "NULL,to_timestamp('{systemdate}','{timeformat}'),NULL)";

    /*IMAGE GET*/
    public static final String ALL_GETDATA_IMAGE = "SELECT ID,CMT,TY,FN,IM FROM {session_schema}.ALL_IM WHERE ID = {id}";

    /*START - ORGTREE*/
    public static final String ORG_NEW_ORGANIZATION_ITEM = "INSERT INTO {session_schema}.ORG_OI (ID,ID_O,ID_USR,TY,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
            + "VALUES (GEN_ID({session_schema}.S_ORG_OI),{groupid},{entityid},0,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

    public static final String ORG_DROP_USER_FROMORG = "UPDATE {session_schema}.ORG_OI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_USR = {entityid}";

    public static final String ORG_DROP_ORGANIZATION_ITEM = "UPDATE {session_schema}.ORG_OI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 "
            + "WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID_USR = {attrid}";

    public static final String ORG_GETORGTREE = "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.N AS TITLE,"
            + "A.IC AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1 "
            + "FROM {session_schema}.ORG_O A WHERE A.IV = 1 AND A.ID=0) UNION "
            + "(SELECT CASE WHEN A.ID_P=0 THEN CAST('0top' AS VARCHAR) ELSE 'C'||CAST(A.ID_P AS VARCHAR)  END AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,"
            + "A.N AS TITLE,A.IC AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,"
            + "CAST(A.IP AS VARCHAR) AS TAG1 FROM {session_schema}.ORG_O A WHERE A.IV = 1 AND A.IP<>2 AND ID>0) ORDER BY 1,3,2";

	//**************************** ORGANIZATION *********************************
		//=================================================================================================================================
		/** Get the list of the users who belong to the selected organization from the database.
		 * @param groupid -> selected organization's id. Required field.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): id of the user (V_U.ID)<br>
		 * 	* TITLE (String): user's title, built from the user's name and full name (V_U).<br>
		 * 	* ORGO_FRM_NAME (String): actual name of the organization (ORG_O.N).<br>
		 * 	* STKPARTNER_FRM_NOTE_HDR (String): note text of the organization_item (ORG_OI.CMT).<br>
		 * 	* ICONNAME (String): iconname("user": user's row contains standard user icon; "boss": user's row contains "boss" user icon)<br>
		 * 	* ORGO_FRM_USERTYPE (String): Specifies whether the respective organization item i.e. the user's role within the group is ‘boss’ ({orgo_frm_usertype_boss}) or ‘user’ ({orgo_frm_usertype_normal}).<br>
		 * 	* TAG0 (String): Last modification date of the organization_item.<br>
		 * 	* TAG1 (String): always '1'.<br>
		 * </p>
		 */
		public static final String ORG_GETORGUSER_LIST = "SELECT CAST(B.ID AS VARCHAR) AS ID,B.N||' ('||B.FN||')' AS TITLE,A.N AS orgo_frm_name,A.CMT AS stkpartner_frm_note_hdr,"+
														"CASE WHEN A.TY=1 THEN 'boss' ELSE 'user' END AS ICONNAME,"+
														"CASE WHEN A.TY=1 THEN '{orgo_frm_usertype_boss}' ELSE '{orgo_frm_usertype_normal}' END AS orgo_frm_usertype,"+
														"to_char(A.MD,'{timeformat}') AS TAG0,CAST('1' AS VARCHAR) AS TAG1 "+
														"FROM {session_schema}.V_U B JOIN (SELECT D.ID_USR,C.N AS N,D.MD AS MD,D.TY AS TY,D.CMT AS CMT FROM {session_schema}.ORG_OI D JOIN {session_schema}.ORG_O C ON D.ID_O=C.ID WHERE d.IV=1 AND C.IV=1 AND C.ID={groupid}) A ON B.ID=A.ID_USR "+
														"ORDER BY 2,1";

		/** Get the list of the users who do not belong to the selected organization directly from the database.
		 * @param groupid -> selected organization's id. Required field.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): id of the user (V_U.ID)<br>
		 * 	* TITLE (String): user's title, built from the user's name and full name (V_U).<br>
		 * 	* ORGO_FRM_NAME (String): name of the organization the user belongs to (ORG_O.N).<br>
		 * 	* STKPARTNER_FRM_NOTE_HDR (String): note text of the organization_item (ORG_OI.CMT).<br>
		 * 	* ICONNAME (String): iconname("user": user's row contains standard user icon; "boss": user's row contains "boss" user icon)<br>
		 * 	* ORGO_FRM_USERTYPE: Specifies whether the respective organization item i.e. the user’s role within the group is ‘boss’ ({orgo_frm_usertype_boss}) or ‘user’ ({orgo_frm_usertype_normal}). ‘user’ also if the user doesn't have an organization_item row.<br>
		 * 	* TAG0 (String): Last modification date of the organization_item.
		 * </p>
		 */
			public static final String ORG_GETOTHERUSER_LIST = "SELECT CAST(B.ID AS VARCHAR) AS ID,B.N||' ('||B.FN||')' AS TITLE,A.N AS orgo_frm_name,A.CMT AS stkpartner_frm_note_hdr,"+
														"CASE WHEN A.TY=1 THEN 'boss' ELSE 'user' END AS ICONNAME,"+
														"CASE WHEN A.TY=1 THEN '{orgo_frm_usertype_boss}' ELSE '{orgo_frm_usertype_normal}' END AS orgo_frm_usertype,"+
														"to_char(A.MD,'{timeformat}') AS TAG0 "+
														"FROM {session_schema}.V_U B LEFT JOIN "+
														"(SELECT D.ID_USR,C.N AS N,D.MD AS MD,D.TY AS TY,D.CMT AS CMT FROM {session_schema}.ORG_OI D JOIN {session_schema}.ORG_O C ON D.ID_O=C.ID WHERE d.IV=1 AND C.IV=1) A ON B.ID=A.ID_USR "+
														"WHERE B.ID NOT IN (SELECT ID_USR FROM {session_schema}.ORG_OI WHERE IV=1 AND ID_O={groupid}) "+
														"ORDER BY 2,1";

		//=================================================================================================================================
		/** Get data from the database.
		 * @param attrid -> selected user's id. Required field.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): organization_item's id.<br>
		 * 	* NAME (String): user's title, built from the user's name and full name (V_U).<br>
		 * 	* ICON (String): iconname("user": user's row contains standard user icon; "boss": user's row contains "boss" user icon)<br>
		 * 	* NOTE (String): note text of the selected organization item.<br>
		 * 	* TYPE (String): user type (1: boss; otherwise normal).<br>
		 * 	* ATTR_MD (String): last modification date of the user.<br>
		 * 	* ORGO_FRM_ORGANIZATION (String): organization's id.<br>
		 * </p>
		 */
		public static final String ORG_GETDATA_ORGANIZATION_ITEM ="SELECT CAST(A.ID AS VARCHAR) AS id, B.N||' ('||B.FN||')' AS name, "+
														"CASE WHEN A.TY=1 THEN 'boss' ELSE 'user' END AS icon ,"+
														"A.CMT AS note,"+
														"CAST(A.TY AS VARCHAR) AS type, "+
														"to_char(B.MD,'{timeformat}') AS attr_md,"+
														"CAST(A.ID_O AS VARCHAR) AS orgo_frm_organization "+
														"FROM {session_schema}.ORG_OI A JOIN {session_schema}.V_U B ON A.ID_USR=B.ID "+
														"WHERE A.IV = 1 AND B.ID = {attrid}";

		/** Get data from the database.
		 * @param groupid -> selected organization's id. Required field.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): selected group's id.<br>
		 * 	* NAME (String): selected group's Name (ORG_O.N)<br><br>
		 * 	* ICON (String): selected group's icon.<br>
		 * 	* ISPUBLIC (String): selected group's publicity (ORG_O.IP).<br>
		 * 	* NOTE (String): selected group's Note(ORG_O.CMT)<br>
		 * 	* COMBOID (String): selected group's parent id (ORG_O.ID_P)<br>
		 * 	* GROUP_LASTMD (String): selected group's last modification date.<br>
		 * </p>
		 */
		public static final String ORG_GETDATA_ORGANIZATION = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,IC AS icon,CAST(IP AS VARCHAR) AS ispublic,"+
														"CMT AS note,CAST(ID_P AS VARCHAR) AS comboid,"+
														"to_char(MD,'{timeformat}') AS group_lastmd "+
														"FROM {session_schema}.ORG_O "+
														"WHERE IV = 1 AND ID = {groupid}";
		/** Get data from the database.
		 * @param groupid -> selected organization's id. Required field.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): id of a child organization or of an organization item of the selected organization.<br>
		 * </p>
		 */
		public static final String ORG_GETITEMID_ORGANIZATION = "(SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.ORG_O WHERE IV = 1 AND ID_P = {groupid}) UNION (SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.ORG_OI WHERE IV = 1 AND ID_O = {groupid})";

		/** New record is inserted into the database.
		 */
		public static final String ORG_NEW_ORGANIZATION = "INSERT INTO {session_schema}.ORG_O (ID,ID_P,N,IC,IP,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
														"VALUES (GEN_ID({session_schema}.S_ORG_O),{comboid},'{name}','{icon}',1,'{note}',"+
														"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},"+
														"{session_userid},NULL,1)";

		/** Record is updated in the database.
		 */
		public static final String ORG_MOD_ORGANIZATION = "UPDATE {session_schema}.ORG_O SET N = '{name}',IC = '{icon}',CMT = '{note}',"+
														"ID_P={comboid},MD = to_timestamp('{systemdate}','{timeformat}'),"+
														"ID_UM = {session_userid} WHERE IV = 1 "+
														"AND MD=to_timestamp('{group_lastmd}','{timeformat}') "+
														"AND ID = {groupid}";
		/** Record is marked as dropped in the database.
		 * @param groupid -> selected organization's id.
		 * <p><b>ORG_DROP_ORGANIZATION_ITEMFROMORG</b>: to drop all the associated items of the organization too.<br>
		 * </p>
		 */
		public static final String ORG_DROP_ORGANIZATION = "UPDATE {session_schema}.ORG_O SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
														"ID_UD = {session_userid},IV = 0 WHERE IV = 1 "+
														"AND MD=to_timestamp('{group_lastmd}','{timeformat}') "+
														"AND ID = {groupid}";
		public static final String ORG_DROP_ORGANIZATION_ITEMFROMORG = "UPDATE {session_schema}.ORG_OI SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
														"ID_UD = {session_userid},IV = 0 WHERE IV = 1 "+
														"AND ID_O = {groupid}";

		/** Record is updated in the database.
		 */
		public static final String ORG_MOD_ORGANIZATION_ITEM = "UPDATE {session_schema}.ORG_OI SET TY = {type},CMT='{note}',"+
														"MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 "+
														"AND MD=to_timestamp('{attr_lastmd}','{timeformat}') "+
														"AND ID_USR = {attrid}";

		/** Get list from the database.
		 * @param groupid -> selected organization's id.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): id of the other (except selected) organizations (ORG_O.ID)<br>
		 * 	* NAME (String): Organization title (ORG_O.N).<br>
		 * 	* ICON (String): Organization icon<br>
		 * 	* ISPUBLIC (String): Organizations publicity (ORG_O.IP).<br>
		 * 	* NOTE (String): Organization note text.<br>
		 *	* PARENTID (String): organization's parent id.<br>
		 *	* GROUP_LASTMD (String): Organization last modification date.<br>
		 * </p>
		 */
		public static final String ORG_GETOTHERGROUP_COMBO = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,IC AS icon,CAST(IP AS VARCHAR) AS ispublic,"+
														"CMT AS note,CAST(ID_P AS VARCHAR) AS parentid,to_char(MD,'{timeformat}') AS group_lastmd "+
														"FROM {session_schema}.ORG_O "+
														"WHERE IV = 1 AND ID <> {groupid} "+
														"ORDER BY IP,2";

		/** Get list from the database.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): id of the organizations (ORG_O.ID)<br>
		 * 	* NAME (String): Organization title (ORG_O.N).<br>
		 * 	* ICON (String): Organization icon<br>
		 * 	* ISPUBLIC (String): Organizations publicity (ORG_O.IP).<br>
		 * 	* NOTE (String): Organization note text.<br>
		 *	* PARENTID (String): organization's parent id.<br>
		 *	* GROUP_LASTMD (String): Organization last modification date.<br>
		 * </p>
		 */
		public static final String ORG_GETORG_COMBO = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,IC AS icon,CAST(IP AS VARCHAR) AS ispublic,"+
														"CMT AS note,CAST(ID_P AS VARCHAR) AS parentid,to_char(MD,'{timeformat}') AS group_lastmd "+
														"FROM {session_schema}.ORG_O "+
														"WHERE IV = 1 ORDER BY IP,2";

//******************************* STATISTIC ***************************************************

		/** Get data from the database.
		 * @param id -> ID of a record (STA_STAT.id). Required field.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): STA_STAT.id.<br>
		 * 	* FUNCNAME (String): STA_STAT.FN.<br>
		 * 	* USERNAME (String): STA_STAT.NU.<br>
		 * 	* ED (String): STA_STAT.ED.<br>
		 * 	* USERID (String): STA_STAT.ID_U.<br>
		 * </p>
		 */
		public static final String STA_GETDATA_STAT =
														"SELECT CAST(ID AS VARCHAR) AS id,"+
														"FN AS funcname,"+
														"NU AS username,"+
														"to_char(ED,'{timeformat}') AS ed,"+
														"CAST(ID_U AS VARCHAR) AS userid "+
														"FROM {session_schema}.STA_STAT "+
														"WHERE ID = {id}";


		/** New record is inserted into the database with one specific row's data.
		 * @param userid -> userid value. Required field.
		 * @param funcname -> Since which form. Required field
		 * @param username -> Form's title. Required field
		 */
		public static final String STA_NEW_STAT = "INSERT INTO {session_schema}.STA_STAT "+
													"(ID,ED,ID_U,FN,NU) "+
													"VALUES (GEN_ID({session_schema}.S_STA_STAT),"+
													"to_timestamp('{systemdate}','{timeformat}'),{userid},"+
													"'{funcname}','{username}')";
		/** New record is inserted into the database with one specific row's data.
		 * @param userid -> userid value. Required field.
		 * @param funcname -> Since which form. Required field
		 * @param username -> Form's title. Required field
		 * @param qtime, price, rate, cur -> further values of the row.
		 */
		public static final String STA_NEW_STAT2 = "INSERT INTO {session_schema}.STA_STAT2 "+
												 "(ID,ED,ID_U,FN,NU,QT,PR,RT,CUR) "+
												 "VALUES (GEN_ID({session_schema}.S_STA_STAT2),"+
												 "to_timestamp('{systemdate}','{timeformat}'),{userid},"+
												 "'{funcname}','{username}',{qtime},{price},{rate},'{cur}')";
		/** Get list from the database.
		 * @param funcname. Required field.
		 * <p>SQL return record struct:<br>
		 * 	* partner name (STK_P.N).<br>
		 * 	* DB (String): number of statistic records.<br>
		 * 	* function name (STA_STAT.FN).<br>
		 * 	* user name (LAW_U.N).<br>
		 * </p>
		 */
		public static final String STA_GETDATA_STAT_HT =
													"SELECT p.n,count(*) as db,s.fn,u.n from "+
													"{session_schema}.STA_STAT s join {session_schema}.law_u u on s.id_u=u.id "+
													"join {session_schema}.stk_p p on p.sid=u.id_p and p.iv=1 "+
													"where s.fn='{funcname}' "+
													"group by p.n,s.fn,u.n order by 2 desc";

		/** Get the number of the statistic records (except the one with ID 1) from the database.
		 * <p>SQL return record struct:<br>
		 * 	* DB (String): number of records.<br>
		 * </p>
		 */
		public static final String STA_GETDATA_STAT_DB =
													"SELECT COUNT(*) AS db "+
													"FROM {session_schema}.STA_STAT "+
 													"WHERE ID<>1";
		/** New record is inserted into the database with one specific row's data.
		 * @param error_text -> error text. Required field.
		 * @param error_count -> error count. Required field
		 * @param note -> note text.
		 */
		public static final String STA_NEW_ERROR = "INSERT INTO {session_schema}.STA_ERR "+
													"(ID,TXT,NR,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
													"VALUES (GEN_ID({session_schema}.S_STA_ERR),'{error_text}',"+
													"{error_count},'{note}',"+
														"to_timestamp('{systemdate}','{timeformat}'),"+
														"to_timestamp('{systemdate}','{timeformat}'),NULL,"+
														"{session_userid},{session_userid},NULL,1)";

//******************************* ADVISE ***************************************************

		/** Record is marked as dropped in the database.
		 * @param id -> id of the selected advise.
		 */
		public static final String STA_DROP_ADVISE = "UPDATE {session_schema}.STA_ADV SET "+
														"XD = to_timestamp('{systemdate}','{timeformat}'),"+
														"ID_UD = {session_userid},IV = 0 "+
														"WHERE IV = 1 "+
														"AND MD=to_timestamp('{lastmoddate}','{timeformat}') "+
														"AND ID = {id}";

		/** Get data from the database.
		 * @param id -> id of the selected advise.
		 * <p>SQL return record struct:<br>
		 * 	* NOTE (String): STA_ADV.CMT.<br>
		 * 	* MD (String): STA_ADV.MD.<br>
		 * 	* MSG_USERLASTMOD_HDR (String): STA_ADV.ID_UM.<br>
		 * 	* FORMNAME (String): STA_ADV.FRM.<br>
		 * 	* TITLE (String): STA_ADV.TLT.<br>
		 * 	* TITLE_IDC (String): STA_ADV.TIDC.<br>
		 * 	* TEXT (String): STA_ADV.TXT.<br>
		 * 	* STACKTRACE (String): STA_ADV.ST.<br>
		 * </p>
		 */
		public static final String STA_GETNOTETEXT_ADVISE = "SELECT CMT AS note,to_char(MD,'{timeformat}') AS md,"+
															"CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"+
															"FRM AS formname,"+
															"TLT AS title,"+
															"TIDC AS title_idc,"+
															"TXT AS text,"+
															"ST AS stacktrace "+
															"FROM {session_schema}.STA_ADV "+
															"WHERE IV = 1 AND ID = {id}";
		/** Get data from the database.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): STA_ADV.ID.<br>
		 * 	* TITLE (String): STA_ADV.ID.<br>
		 * 	* MSG_ADVISE_TITLE (String): STA_ADV.TLT.<br>
		 * 	* ICONNAME (String): STA_ADV.IC.<br>
		 * 	* FGCOLOR (String): color from STA_ADV.COL.<br>
		 * 	* MSG_ADVISE_TEXT (String): STA_ADV.TXT.<br>
		 * 	* MSG_NOTE_HDR (String): STA_ADV.CMT.<br>
		 * 	* MSG_LASTMODDATE_HDR (String): STA_ADV.MD.<br>
		 * 	* MSG_USERCREATE_HDR (String): LAW_U.N.<br>
		 * 	* MSG_PRIORITY (String): STA_ADV.COL.<br>
		 * </p>
		 */
		public static final String STA_GETDATA_ADVISE = "SELECT CAST(A.ID AS VARCHAR) AS id,"+
														"CAST(A.ID AS VARCHAR) AS title,A.TLT AS msg_advise_title,"+
														"coalesce(A.IC,'empty') AS ICONNAME,"+
														"CASE WHEN A.COL IN (1,2) THEN 'red' ELSE CASE WHEN A.COL IN (3,4,5) THEN 'blue' ELSE 'black' END END AS FGCOLOR, "+
														"A.TXT AS msg_advise_text,A.CMT AS msg_note_hdr,"+
														"to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,"+
														"CAST(B.N AS VARCHAR) AS msg_usercreate_hdr/*,"+
														"CASE WHEN LN.{lang} IS NULL THEN A.TIDC ELSE LN.{lang} END AS msg_advise_tidc*/,"+
														"A.col AS msg_priority "+
													   "FROM {session_schema}.STA_ADV A LEFT JOIN {session_schema}.LAW_U B ON A.ID_U=B.ID"+
														" LEFT JOIN {session_schema}.ALL_LN LN ON LN.NAME=A.TIDC "+
													   "WHERE A.IV = 1 AND (A.IR=0 OR A.IR IS NULL) "+
														"ORDER BY A.COL,A.TLT";

		/** Record is updated in the database.
		 * @param id -> id of the selected advise.
		 * @param note -> new note text.
		 */
		public static final String STA_MOD_ADVISENOTE = "UPDATE {session_schema}.STA_ADV SET "+
														"CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),"+
														"ID_UM = {session_userid} "+
														"WHERE IV = 1 AND ID = {id}";

		/** New row is inserted into the database.
		 * @param note -> New record note text.
		 * @param formname -> New record form name.
		 * @param title -> New record title.
		 * @param title_idc -> New record title idc.
		 * @param text -> New record text.
		 * @param stacktrace -> New record's stacktrace.
		 */
		public static final String STA_NEW_ADVISE = "INSERT INTO {session_schema}.STA_ADV "+
													"(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,FRM,TLT,TIDC,TXT,ST) "+
													"VALUES (GEN_ID({session_schema}.S_STA_ADV),'{note}',"+
													"to_timestamp('{systemdate}','{timeformat}'),"+
													"to_timestamp('{systemdate}','{timeformat}' ),"+
													"NULL,{session_userid},{session_userid},"+
													"NULL,1,'{formname}','{title}','{title_idc}','{text}','{stacktrace}')";

//******************************* TOOLTIPTEXT **********************************************

		/** Record is marked as dropped in the database.
		 * @param id -> id of the selected line.
		 */
		public static final String STA_DROP_TOOLTIPMSG =  "UPDATE {session_schema}.STA_TTM SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0"+
													" WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

		/** Get data from the database.
		 * @param id -> id of the selected line.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): STA_TTM.ID.<br>
		 * 	* NOTE (String): STA_TTM.CMT.<br>
		 * 	* MD (String): STA_TTM.MD.<br>
		 * 	* MSG_USERLASTMOD_HDR (String): STA_TTM.ID_UM.<br>
		 * 	* KEY (String): STA_TTM.KEY.<br>
		 * 	* TEXT (String): {lang}.<br>
		 * 	* FORMNAME (String): STA_TTM.FRM.<br>
		 * 	* TITLEIDC (String): STA_TTM.TLTIDC.<br>
		 * 	* BTNIDC (String): STA_TTM.BTNIDC.<br>
		 * </p>
		 */
		public static final String STA_GETDATA_TOOLTIPMSG = "SELECT CAST(ID AS VARCHAR) AS id,"+
														"CMT AS note,to_char(MD,'{timeformat}') AS  md,"+
														"CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"+
														"KEY AS key,"+
														"{lang} AS text,"+
														"FRM AS  formname,"+
														"TLTIDC AS titleidc,"+
														"BTNIDC AS btnidc "+
														"FROM {session_schema}.STA_TTM WHERE IV  = 1 AND ID = {id}";

		/** Get data from the database.
		 * <p>SQL return record struct:<br>
		 * 	* KEY (String): TLTIDC.BTNIDC.<br>
		 * 	* VALUE (String): text of the {lang} column, or HUN if that is null.<br>
		 * </p>
		 */
		public static final String STA_GETHT_TOOLTIPMSG = "SELECT TLTIDC||'.'||BTNIDC AS key,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS value "+
														"FROM {session_schema}.STA_TTM WHERE IV = 1";

		/** Record is updated in the database.
		 */
		public static final String STA_MOD_TOOLTIPMSG = "UPDATE {session_schema}.STA_TTM SET CMT = '',MD = to_timestamp('{systemdate}','{timeformat}'),"+
														"ID_UM = {session_userid},{lang} = '{text}' WHERE IV = 1 AND TLTIDC = '{titleidc}' AND BTNIDC='{btnidc}' AND FRM='{formname}'";

		/** Record is inserted into the database.
		 */
		public static final String STA_NEW_TOOLTIPMSG = "INSERT INTO {session_schema}.STA_TTM (ID,CMT,ED,MD,XD,ID_U,ID_UM,"+
														"ID_UD,IV,KEY,{lang},FRM,TLTIDC,BTNIDC) "+
														"VALUES (GEN_ID({session_schema}.S_STA_TTM),'',to_timestamp('{systemdate}','{timeformat}'),"+
														"to_timestamp('{systemdate}','{timeformat}'),"+
														"NULL,{session_userid},{session_userid},"+
														"NULL,1,'{key}','{text}','{formname}','{titleidc}','{btnidc}')";


//******************************* PROJECT ***************************************************

		/** Record is marked as dropped in the database.
		 */
		public static final String P_DROP_CATEGORY = "UPDATE {session_schema}.P_CAT SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0"+
													" WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		/** Record is marked as dropped in the database.
		 */
		public static final String P_DROP_DATA = "UPDATE {session_schema}.P_DATA SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0"+
													" WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		/** Record is marked as dropped in the database.
		 */
		public static final String P_DROP_DATASHEET = "UPDATE {session_schema}.P_DS SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0"+
													" WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		/** Record is marked as dropped in the database.
		 */
		public static final String P_DROP_FIELD = "UPDATE {session_schema}.P_FLD SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0"+
													" WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		/** Record is marked as dropped in the database.
		 */
		public static final String P_DROP_FORM = "UPDATE {session_schema}.P_F SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0"+
													" WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		/** Record is marked as dropped in the database.
		 */
		public static final String P_DROP_LOG = "UPDATE {session_schema}.P_LOG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0"+
													" WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		/** Record is marked as dropped in the database.
		 */
		public static final String P_DROP_TEXT = "UPDATE {session_schema}.P_T SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0"+
													" WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

		/** Get data from the database.
		 * @param id -> id of the record.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): P_CAT.ID<br>
		 * 	* NOTE (String): P_CAT.CMT.<br>
		 * 	* MD (String): P_CAT.MD.<br>
		 * 	* MSG_USERLASTMOD_HDR (String): P_CAT.ID_UM.<br>
		 * 	* NAME (String): P_CAT.N.<br>
		 * </p>
		 */
		public static final String P_GETDATA_CATEGORY = "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,"+
													 "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,N AS name "+
													 "FROM {session_schema}.P_CAT "+
													 "WHERE IV = 1 AND ID = {id}";

		/** Get data from the database.
		 * @param id -> id of the record.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): P_DATA.ID.<br>
		 * 	* NOTE (String): P_DATA.CMT.<br>
		 * 	* MD (String): P_DATA.MD.<br>
		 * 	* MSG_USERLASTMOD_HDR (String): P_DATA.ID_UM.<br>
		 * 	* ID_LOG (String): P_DATA.ID_LOG.<br>
		 * 	* ID_FIELD (String): P_DATA.ID_F.<br>
		 * 	* DYN_INDEX (String): P_DATA.DYN.<br>
		 * 	* VALUE_TYPE (String): P_DATA.TYPE.<br>
		 * 	* VALUE_STR (String): P_DATA.V_STR.<br>
		 * 	* VALUE_NUM (String): P_DATA.V_NUM.<br>
		 * 	* VALUE_TIME (String): P_DATA.V_TIM.<br>
		 * </p>
		 */
		public static final String  P_GETDATA_DATA = "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,"+
													 "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"+
													 "CAST(ID_LOG AS VARCHAR) AS id_log,"+
													 "CAST(ID_F AS VARCHAR) AS id_field,"+
													 "CAST(DYN AS VARCHAR) AS dyn_index,"+
													 "CAST(TYPE AS VARCHAR) AS value_type,"+
													 "V_STR AS value_str,"+
													 "CAST(V_NUM AS VARCHAR) AS value_num,"+
													 "to_char(V_TIM,'{timeformat}') AS value_time "+
													 "FROM {session_schema}.P_DATA "+
													 "WHERE IV = 1 AND ID = {id}";

		/** Get data from the database.
		 * @param id -> id of the record.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): P_DS.ID.<br>
		 * 	* NOTE (String): P_DS.CMT.<br>
		 * 	* MD (String): P_DS.MD.<br>
		 * 	* MSG_USERLASTMOD_HDR (String): P_DS.ID_UM.<br>
		 * 	* ID_FORM (String): P_DS.ID_F.<br>
		 * 	* SERIALNUMBER (String): P_DS.SN.<br>
		 * 	* CURRENT_LOG_NUMBER (String): P_DS.CLN.<br>
		 * 	* ID_DEPARTMENT (String): P_DS.ID_DEP.<br>
		 * 	* STATUS (String): P_DS.ST.<br>
		 * 	* ID_LOCK_USER (String): P_DS.ID_LU.<br>
		 * 	* LOCK_TIME (String): P_DS.LT.<br>
		 * </p>
		 */
		public static final String P_GETDATA_DATASHEET = "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,"+
													 "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"+
													 "CAST(ID_F AS VARCHAR) AS id_form,"+
													 "CAST(SN AS VARCHAR) AS serialnumber,"+
													 "CAST(CLN AS VARCHAR) AS current_log_number,"+
													 "CAST(ID_DEP AS VARCHAR) AS id_department,"+
													 "CAST(ST AS VARCHAR) AS status,"+
													 "CAST(ID_LU AS VARCHAR) AS id_lock_user,"+
													 "to_char(LT,'{timeformat}') AS lock_time "+
													 "FROM {session_schema}.P_DS "+
													 "WHERE IV = 1 AND ID = {id}";

		/** Get data from the database.
		 * @param id -> id of the record.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): P_FLD.ID.<br>
		 * 	* NOTE (String): P_FLD.CMT.<br>
		 * 	* MD (String): P_FLD.MD.<br>
		 * 	* MSG_USERLASTMOD_HDR (String): P_FLD.ID_UM.<br>
		 * 	* ID_FORM (String): P_FLD.ID_FORM.<br>
		 * 	* NAME (String): P_FLD.N.<br>
		 * 	* ID_FIELD (String): P_FLD.ID_FIELD.<br>
		 * 	* ID_PAGE (String): P_FLD.ID_PAGE.<br>
		 * 	* ID_FORM (String): P_FLD.ID_FX.<br>
		 * 	* ID_REGION (String):  P_FLD.ID_R.<br>
		 * </p>
		 */
		public static final String P_GETDATA_FIELD = "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,"+
													 "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"+
													 "CAST(ID_FORM AS VARCHAR) AS id_form,"+
													 "N AS name,"+
													 "CAST(ID_FIELD AS VARCHAR) AS id_field,"+
													 "CAST(ID_PAGE AS VARCHAR) AS id_page,"+
													 "CAST(ID_FX AS VARCHAR) AS id_form,"+
													 "CAST(ID_R AS VARCHAR) AS id_region "+
													 "FROM {session_schema}.P_FLD "+
													 "WHERE IV = 1 AND ID = {id}";

		/** Get data from the database.
		 * @param id -> id of the record.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): P_F.ID.<br>
		 * 	* NOTE (String): P_F.CMT.<br>
		 * 	* MD (String): P_F.MD.<br>
		 * 	* MSG_USERLASTMOD_HDR (String): P_F.ID_UM.<br>
		 * 	* ID_XML (String): P_F.IDXML.<br>
		 * 	* NAME (String): P_F.N.<br>
		 * 	* ID_CATEGORY (String): P_F.ID_CAT.<br>
		 * 	* VERSION (String): P_F.VR.<br>
		 * 	* BEVXML (String): P_T.CONT of P_F.ID_BEV.<br>
		 * 	* ALGXML (String): P_T.CONT of P_F.ID_ALG.<br>
		 * 	* GUIDE (String): P_T.CONT of P_F.ID_GU.<br>
		 * 	* ABR (String): P_F.ABR.<br>
		 * </p>
		 */
		public static final String P_GETDATA_FORM = "SELECT CAST(A.ID AS VARCHAR) AS id,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,"+
													 "CAST(A.ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"+
													 "CAST(A.IDXML AS VARCHAR) AS id_xml,"+
													 "A.N AS name,"+
													 "CAST(A.ID_CAT AS VARCHAR) AS id_category,"+
													 "CAST(A.VR AS VARCHAR) AS version,"+

													 "B.CONT AS bevxml,"+
													 "C.CONT AS algxml,"+
													 "D.CONT  AS guide, "+
													 "A.ABR AS abr "+
													 "FROM (SELECT * FROM {session_schema}.P_F "+
													 " WHERE ID={id} AND IV=1) A , "+
													 " {session_schema}.P_T B,"+
													 "{session_schema}.P_T C, "+
													 "{session_schema}.P_T D "+
													 "WHERE A.ID_BEV=B.ID AND A.ID_ALG=C.ID AND A.ID_GU=D.ID";

		/** Get data from the database.
		 * @param id -> id of the record.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): P_LOG.ID.<br>
		 * 	* NOTE (String): P_LOG.CMT.<br>
		 * 	* MD (String): P_LOG.MD.<br>
		 * 	* MSG_USERLASTMOD_HDR (String): P_LOG.ID_UM.<br>
		 * 	* ID_DATASHEET (String): P_LOG.ID_DS.<br>
		 * 	* LOG_NUMBER (String): P_LOG.LN.<br>
		 * </p>
		 */
		public static final String P_GETDATA_LOG = "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,"+
													 "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"+
													 "CAST(ID_DS AS VARCHAR) AS id_datasheet,"+
													 "CAST(LN AS VARCHAR) AS log_number "+
													 "FROM {session_schema}.P_LOG "+
													 "WHERE IV = 1 AND ID = {id}";

		/** Get data from the database.
		 * @param id -> id of the record.
		 * <p>SQL return record struct:<br>
		 * 	* ID (String): P_T.ID.<br>
		 * 	* NOTE (String): P_T.CMT.<br>
		 * 	* MD (String): P_T.MD.<br>
		 * 	* MSG_USERLASTMOD_HDR (String): P_T.ID_UM.<br>
		 * 	* CONTENT (String): P_T.CONT.<br>
		 * 	* TYPE (String): P_T.TYPE.<br>
		 * </p>
		 */
		public static final String P_GETDATA_TEXT = "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,"+
													 "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"+
													 "CAST(CONT AS VARCHAR) AS content,"+
													 "TYPE AS type "+
													 "FROM {session_schema}.P_T "+
													 "WHERE IV = 1 AND ID = {id}";

		/** Record is updated in the database.
		 */
		public static final String  P_MOD_CATEGORY = "UPDATE {session_schema}.P_CAT SET CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),"+
													 "ID_UM = {session_userid},N = '{name}' "+
													 "WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		/** Record is updated in the database.
		 */
		public static final String  P_MOD_DATA = "UPDATE {session_schema}.P_DATA SET CMT = '{note}',MD = CAST('{md}' AS TIMESTAMP),"+
													 "ID_UM = {msg_userlastmod_hdr},ID_LOG = {id_log},ID_F = {id_field},"+
													 "DYN = {dyn_index},TYPE = {value_type},V_STR = '{value_str}',"+
													 "V_NUM = {value_num},V_TIM = CAST('{value_time}' AS TIMESTAMP) WHERE IV = 1 "+
													 "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "+
													 "AND ID = {id}";

		/** Record is updated in the database.
		 */
		public static final String  P_MOD_DATASHEET = "UPDATE {session_schema}.P_DS SET CMT = '{note}',MD = CAST('{md}' AS TIMESTAMP),"+
													 "ID_UM = {msg_userlastmod_hdr},ID_F = {id_form},"+
													 "SN = {serialnumber},CLN = {current_log_number},"+
													 "ID_DEP = {id_department},ST = {status},"+
													 "ID_LU = {id_lock_user},LT = CAST('{lock_time}' AS TIMESTAMP) WHERE IV = 1 "+
													 "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "+
													 "AND ID = {id}";
		/** Record is updated in the database and its lock is released.
		 */
		public static final String  P_MOD_DATASHEET_SAVE = "UPDATE {session_schema}.P_DS SET MD = to_timestamp('{systemdate}','{timeformat}'),"+
													 "ID_UM = {session_userid},"+
													 "CLN = {current_log_number},ID_DEP = {id_department},ID_LU = NULL,LT = NULL, ST={status} WHERE IV = 1 "+
													 "AND ID = {dsid}";
		/** Record is updated in the database, its lock stays.
		 */
		public static final String  P_MOD_DATASHEET_SAVE_STAYLOCK = "UPDATE {session_schema}.P_DS SET MD = to_timestamp('{systemdate}','{timeformat}'),"+
													 "ID_UM = {session_userid},"+
													 "CLN = {current_log_number},ID_DEP = {id_department}, ST={status} WHERE IV = 1 "+
													 "AND ID = {dsid}";
		/** Record is updated in the database.
		 */
		public static final String  P_MOD_FIELD = "UPDATE {session_schema}.P_FLD SET CMT = '{note}',MD = CAST('{md}' AS TIMESTAMP),"+
													 "ID_UM = {msg_userlastmod_hdr},ID_FORM = {id_form},"+
													 "N = '{name}',ID_FIELD = {id_field},"+
													 "ID_PAGE = {id_page},ID_FX = {id_form},"+
													 "ID_R = {id_region} WHERE IV = 1 "+
													 "AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

		/** Record is updated in the database.
		 */
		public static final String  P_MOD_FORM = "UPDATE {session_schema}.P_F SET CMT = '{note}',MD = CAST('{md}' AS TIMESTAMP),"+
													 "ID_UM = {msg_userlastmod_hdr},IDXML = {id_xml},"+
													 "N = '{name}',ID_CAT = {id_category},VR = {version},"+
													 "ID_BEV = {id_bev_text},ID_ALG = {id_alg_text},ID_GU = {id_guide_text} "+
													 "WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') "+
													 "AND ID = {id}"; 

public static final String P_MOD_LOG= "UPDATE {session_schema}.P_LOG SET CMT = '{note}',MD = CAST('{md}' AS TIMESTAMP),ID_UM = {msg_userlastmod_hdr},ID_DS = {id_datasheet},LN = {log_number} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
public static final String P_MOD_TEXT= "UPDATE {session_schema}.P_T SET CMT = '{note}',MD = CAST('{md}' AS TIMESTAMP),ID_UM = {msg_userlastmod_hdr},CONT = {content},TYPE = '{type}' WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
public static final String P_NEW_CATEGORY="INSERT INTO {session_schema}.P_CAT (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,N) VALUES (GEN_ID({session_schema}.S_P_CAT),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,'{name}')";
public static final String P_NEW_DATA="INSERT INTO {session_schema}.P_DATA (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_LOG,ID_F,DYN,TYPE,V_STR,V_NUM,V_TIM,ID_FRM) VALUES (GEN_ID({session_schema}.S_P_DATA),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_log},{id_field},{dyn_index},{value_type},'{value_str}',{value_num},to_timestamp('{value_time}','{timeformat}'),{formid})";
public static final String P_NEW_EXTRADATA="INSERT INTO {session_schema}.P_SD (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_LOG,ID_FLD,CON,DYN) VALUES (GEN_ID({session_schema}.S_P_SD),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_log},{id_field},E'{content}'::bytea,{dyn_index})";
public static final String P_NEW_DATASHEET="INSERT INTO {session_schema}.P_DS (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_F,SN,CLN,ID_DEP,ST,ID_LU,LT) VALUES (GEN_ID({session_schema}.S_P_DS),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{formid},{serialnumber},{current_log_number},{id_department},{status},NULL,NULL)";
public static final String P_NEW_DATASHEET_LOCK="INSERT INTO {session_schema}.P_DS (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_F,SN,CLN,ID_DEP,ST,ID_LU,LT) VALUES (GEN_ID({session_schema}.S_P_DS),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{formid},{serialnumber},{current_log_number},{id_department},{status},{session_userid},to_timestamp('{systemdate}','{timeformat}'))";
public static final String P_NEW_FIELD="INSERT INTO {session_schema}.P_FLD (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_FORM,N,ID_FIELD,ID_PAGE,ID_FX,ID_R) VALUES (GEN_ID({session_schema}.S_P_FLD),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_form},'{name}',{id_field},{id_page},{formid},{id_region})";
public static final String P_NEW_FORM="INSERT INTO {session_schema}.P_F (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,IDXML,N,ID_CAT,VR,ID_BEV,ID_ALG,ID_GU) VALUES (GEN_ID({session_schema}.S_P_F),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{formid},'{formname}',{id_cat},{formversion},{id_bev},{id_alg},{id_guide})";
public static final String P_NEW_LOG="INSERT INTO {session_schema}.P_LOG (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_DS,LN) VALUES (GEN_ID({session_schema}.S_P_LOG),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_datasheet},{log_number})";
public static final String P_NEW_TEXT="INSERT INTO {session_schema}.P_T (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,CONT,TYPE) VALUES (GEN_ID({session_schema}.S_P_T),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,'{content}','{type}')";
public static final String P_CATLIST =  "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,A.CMT AS CAT_FRM_NOTE_TITLE,to_char(MD,'{timeformat}') AS TAG0 FROM {session_schema}.P_CAT A WHERE A.IV = 1 ORDER BY TITLE";
public static final String P_CATLIST_COMBO =  "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE FROM {session_schema}.P_CAT A WHERE A.IV = 1";
public static final String P_CATFORMLIST =  "SELECT CAST(A.ID AS VARCHAR) AS ID, A.N AS TITLE, A.VR AS CAT_FRM_VER_TITLE, A.CMT AS CAT_FRM_NOTE_TITLE FROM {session_schema}.P_F A WHERE A.ID_CAT = {id_cat} AND A.IV = 1";
public static final String P_FORMLIST =     "SELECT CAST(A.ID AS VARCHAR) AS ID, A.N AS TITLE, A.VR AS CAT_FRM_VER_TITLE, B.N AS CAT_FRM_CAT_TITLE, A.CMT AS CAT_FRM_NOTE_TITLE, to_char(A.MD,'{timeformat}') AS TAG0 FROM {session_schema}.P_F A JOIN {session_schema}.P_CAT B ON A.ID_CAT = B.ID WHERE A.IV = 1 ";
public static final String P_GETDATA_DSROLE="SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS TAG0,N AS name,CAST(TY AS VARCHAR) AS tipus FROM {session_schema}.P_DSR WHERE IV = 1 AND ID = {id}";
public static final String P_MOD_DSROLE=    "UPDATE {session_schema}.P_DSR SET CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid},N = '{name}',TY = {type} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
public static final String P_NEW_DSROLE=    "INSERT INTO {session_schema}.P_DSR (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,N,TY) VALUES (GEN_ID({session_schema}.S_P_DSR),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,'{name}',{type})";
public static final String P_DROP_DSROLE=   "UPDATE {session_schema}.P_DSR SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
public static final String P_DSROLE_LIST = "SELECT CAST(ID AS VARCHAR) AS id,N AS title,CASE WHEN TY=1 THEN 'dsbossrole' ELSE 'dsrole' END AS ICONNAME,CASE WHEN TY=1 THEN '{dsrole_frm_type_boss}' ELSE '{dsrole_frm_type_normal}' END AS dsrole_frm_type,CMT AS msg_note_hdr, to_char(MD,'{timeformat}') AS TAG0 FROM {session_schema}.P_DSR WHERE IV = 1";
public static final String P_DROP_DSROLE_ORG=   "UPDATE {session_schema}.P_DSRORG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_DSR = {id} AND ID_ORG={id_org}";
public static final String P_GETDATA_DSROLE_ORG= "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS TAG0,CAST(ID_DSR AS VARCHAR) AS id_dsrole,CAST(ID_ORG AS VARCHAR) AS id_org FROM {session_schema}.P_DSRORG WHERE IV = 1 AND ID = {id}";
public static final String P_MOD_DSROLE_ORG=    "UPDATE {session_schema}.P_DSRORG SET CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid},ID_DSR = {id_dsrole},ID_ORG = {id_org} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
public static final String P_NEW_DSROLE_ORG=    "INSERT INTO {session_schema}.P_DSRORG (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_DSR,ID_ORG) VALUES (GEN_ID({session_schema}.S_P_DSRORG),'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id},{id_org})";
public static final String P_DSRORG_LIST = "SELECT CAST(ID AS VARCHAR) AS id,N AS title,CASE WHEN TY=1 THEN 'dsbossrole' ELSE 'dsrole' END AS ICONNAME,CASE WHEN TY=1 THEN '{dsrole_frm_type_boss}' ELSE '{dsrole_frm_type_normal}' END AS dsrole_frm_type,CMT AS msg_note_hdr FROM {session_schema}.P_DSR WHERE IV = 1 AND ID IN (SELECT ID_DSR FROM {session_schema}.P_DSRORG WHERE ID_ORG={id_org} AND IV=1)"; 
public static final String P_DSRORGOTHER_LIST = "SELECT CAST(ID AS VARCHAR) AS id,N AS title,CASE WHEN TY=1 THEN 'dsbossrole' ELSE 'dsrole' END AS ICONNAME,CASE WHEN TY=1 THEN '{dsrole_frm_type_boss}' ELSE '{dsrole_frm_type_normal}' END AS dsrole_frm_type,CMT AS msg_note_hdr FROM {session_schema}.P_DSR WHERE IV = 1 AND ID NOT IN (SELECT ID_DSR FROM {session_schema}.P_DSRORG WHERE ID_ORG={id_org} AND IV=1)"; 
public static final String P_DSRORGDEF_LIST = "SELECT CAST(ID AS VARCHAR) AS id,N AS title,CASE WHEN TY=1 THEN 'dsbossrole' ELSE 'dsrole' END AS ICONNAME,CASE WHEN TY=1 THEN '{dsrole_frm_type_boss}' ELSE '{dsrole_frm_type_normal}' END AS dsrole_frm_type,CMT AS msg_note_hdr FROM {session_schema}.P_DSR WHERE IV = 1 AND ID=-1"; 
public static final String P_GET_USERROLES ="SELECT CAST(A.ID AS VARCHAR) AS id,A.TY,B.TY FROM {session_schema}.P_DSR A JOIN  (SELECT C.ID_DSR,D.TY FROM {session_schema}.P_DSRORG C JOIN {session_schema}.ORG_OI D ON C.ID_ORG = D.ID_O WHERE C.IV=1 AND D.IV=1 AND ID_USR={id_user})B ON A.ID=B.ID_DSR WHERE A.IV = 1 AND ((B.TY=0 AND A.TY=0) OR (B.TY=1))";
public static final String P_GET_USERFORMS_LIST ="SELECT DISTINCT CAST(E.ID AS VARCHAR) AS ID,I.N AS TITLE,E.N AS dsform_frm_formname FROM {session_schema}.P_CAT I ,(SELECT G.ID,G.ID_CAT,G.N,H.ID_DSR FROM {session_schema}.V_FMAXVER G JOIN {session_schema}.P_DSRF H ON G.ID = H.ID_F WHERE H.IV=1 AND H.S=1) E JOIN (SELECT A.ID AS ID_ROLE,A.TY AS ROLETY,B.TY AS ORGTY FROM {session_schema}.P_DSR A JOIN  (SELECT C.ID_DSR,D.TY FROM {session_schema}.P_DSRORG C JOIN {session_schema}.ORG_OI D ON C.ID_ORG = D.ID_O WHERE C.IV=1 AND D.IV=1 AND ID_USR={session_userid})B ON A.ID=B.ID_DSR WHERE A.IV = 1 AND ((B.TY=0 AND A.TY=0) OR (B.TY=1))) F ON E.ID_DSR=F.ID_ROLE  WHERE E.ID_CAT=I.ID ORDER BY 2,3";
public static final String P_GET_USERFINDFORMS_LIST ="SELECT DISTINCT CAST(E.ID AS VARCHAR) AS ID,I.N AS TITLE,E.N AS dsform_frm_formname FROM {session_schema}.P_CAT I ,(SELECT G.ID,G.ID_CAT,G.N,H.ID_DSR FROM {session_schema}.V_FMAXVER G JOIN {session_schema}.P_DSRF H ON G.ID = H.ID_F WHERE H.IV=1 ) E JOIN (SELECT A.ID AS ID_ROLE,A.TY AS ROLETY,B.TY AS ORGTY FROM {session_schema}.P_DSR A JOIN  (SELECT C.ID_DSR,D.TY FROM {session_schema}.P_DSRORG C JOIN {session_schema}.ORG_OI D ON C.ID_ORG = D.ID_O WHERE C.IV=1 AND D.IV=1 AND ID_USR={session_userid})B ON A.ID=B.ID_DSR WHERE A.IV = 1 AND ((B.TY=0 AND A.TY=0) OR (B.TY=1))) F ON E.ID_DSR=F.ID_ROLE  WHERE E.ID_CAT=I.ID ORDER BY 2,3";

public static final String P_DROP_DSROLE_FORM= "UPDATE {session_schema}.P_DSRF SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_F = {id} AND ID_DSR={id_role}";
public static final String P_NEW_DSROLE_FORM= "INSERT INTO {session_schema}.P_DSRF (ID,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_F,ID_DSR) VALUES (GEN_ID({session_schema}.S_P_DSRF),to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id},{id_role})";
public static final String P_DSRFORM_LIST="SELECT CAST(A.ID AS VARCHAR) AS ID, A.N AS TITLE,B.N AS pform_frm_cat,CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr  from {session_schema} .V_FMAXVER A JOIN {session_schema}.P_CAT B ON A.ID_CAT=B.ID WHERE A.ID IN (SELECT ID_F FROM {session_schema}.P_DSRF WHERE IV=1 AND ID_DSR={id_role})"; 
public static final String P_DSROTHERFORM_LIST="SELECT CAST(A.ID AS VARCHAR) AS ID, A.N AS TITLE,B.N AS pform_frm_cat,CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr  from {session_schema} .V_FMAXVER A JOIN {session_schema}.P_CAT B ON A.ID_CAT=B.ID WHERE A.ID NOT IN (SELECT ID_F FROM {session_schema}.P_DSRF WHERE IV=1 AND ID_DSR={id_role})"; 
public static final String P_DSRDEFFORM_LIST="SELECT CAST(A.ID AS VARCHAR) AS ID, A.N AS TITLE,B.N AS pform_frm_cat,CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr  from {session_schema} .P_F A JOIN {session_schema}.P_CAT B ON A.ID_CAT=B.ID WHERE A.IV=1 AND A.ID=-1"; 
// Field-level permission of a role overrides the form-level default permission
public static final String P_GET_FIELDLIST ="SELECT CAST(A.ID AS VARCHAR) AS id,A.N AS TITLE, CASE WHEN B.VPERM IS NULL THEN CASE WHEN C.VPERM IS NULL THEN '{dsrole_frm_perm0}' ELSE CASE WHEN C.VPERM=0 THEN '{dsrole_frm_perm0}' WHEN C.VPERM=1 THEN '{dsrole_frm_perm1}' WHEN C.VPERM=2 THEN '{dsrole_frm_perm2}' ELSE  '{dsrole_frm_perm3}' END END ELSE CASE WHEN B.VPERM=0 THEN '{dsrole_frm_perm0}' WHEN B.VPERM=1 THEN '{dsrole_frm_perm1}' WHEN B.VPERM=2 THEN '{dsrole_frm_perm2}' ELSE  '{dsrole_frm_perm3}' END  END AS dsrole_frm_perm,A.CMT AS dsrole_frm_totalid,CAST(A.ID_PAGE AS VARCHAR) AS dsrole_frm_id_page, to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.ID_R AS VARCHAR) AS dsrole_frm_id_region, CAST(A.ID_FIELD AS VARCHAR) AS dsrole_frm_id_field FROM (SELECT * FROM {session_schema}.P_FLD WHERE IV = 1 AND ID_FORM = {formid}) A LEFT JOIN (SELECT * FROM {session_schema}.P_FFVP WHERE ID_DSR={roleid} AND IV=1) B ON A.ID=B.ID_FL LEFT JOIN (SELECT * FROM {session_schema}.P_DVP WHERE IV=1 AND ID_F={formid} AND ID_DSR={roleid}) C ON A.ID_FORM=C.ID_F";
public static final String P_GET_FIELDLIST_CONV="SELECT CMT,ID FROM {session_schema}.P_FLD WHERE ID_FORM = {id}";
public static final String P_GET_EXIST_NSN= "SELECT COUNT(*) FROM {session_schema}.P_DSSN WHERE ID_F = {formid}";
public static final String P_GET_DATASHEET_NSN= "SELECT NSN FROM {session_schema}.P_DSSN WHERE ID_F = {formid}";
public static final String P_NEW_DSSN=    "INSERT INTO {session_schema}.P_DSSN (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_F,NSN) VALUES (GEN_ID({session_schema}.S_P_DSSN),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{formid},1)";
public static final String P_MOD_DSSN=    "UPDATE {session_schema}.P_DSSN SET MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid}, NSN = NSN+1 WHERE ID_F = {formid}";
public static final String P_GET_ABR= "SELECT ABR FROM {session_schema}.P_F WHERE ID={formid}";
public static final String P_GET_MODFORMS_LIST =
      "SELECT CAST(A.ID AS VARCHAR) AS ID,C.N AS TITLE,B.N AS dsform_frm_formname, B.ABR || A.SN AS dsform_frm_serialnumber, B.ID AS TAG0 " +
      "FROM (SELECT * FROM {session_schema}.P_DS WHERE ST={status} AND ID_DEP = {id_dep}) A " +
      "JOIN (SELECT * FROM {session_schema}.P_F WHERE IV=1) B ON A.ID_F = B.ID " +
      "JOIN {session_schema}.P_CAT C ON B.ID_CAT = C.ID";

public static final String P_GET_MODFORMS_LIST_MAINFIELD =
      "SELECT CAST(A.ID AS VARCHAR) AS ID,C.N AS TITLE,B.N AS dsform_frm_formname, B.ABR || A.SN AS dsform_frm_serialnumber, B.ID AS TAG0,A.I1,A.I2,A.I3 " +
      "FROM (SELECT * FROM {session_schema}.P_DS WHERE ST={status} AND ID_DEP = {id_dep}) A " +
      "JOIN (SELECT * FROM {session_schema}.P_F WHERE IV=1) B ON A.ID_F = B.ID " +
      "JOIN {session_schema}.P_CAT C ON B.ID_CAT = C.ID ORDER BY 2,3,A.SN";
public static final String P_GET_READYFORMS_LIST =
      "SELECT CAST(A.ID AS VARCHAR) AS ID,C.N AS TITLE,B.N AS dsform_frm_formname, CAST(B.VR AS VARCHAR) AS dsform_frm_version, B.ABR || A.SN AS dsform_frm_serialnumber,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr, B.ID AS TAG0,A.I1,A.I2,A.I3  " +
      "FROM (SELECT * FROM {session_schema}.P_DS WHERE ST={status} AND ID_DEP = {id_dep}) A " +
      "JOIN (SELECT * FROM {session_schema}.P_F WHERE IV=1) B ON A.ID_F = B.ID " +
      "JOIN {session_schema}.P_CAT C ON B.ID_CAT = C.ID ORDER BY 2,3,A.SN";

    public static final String P_GET_READYFORMS_LIST_ALLDEPARTMENT = "" +
            "SELECT CAST(A.ID AS VARCHAR) AS ID," +                                //DS-ID
            "C.N AS TITLE," +                                                      //Az ürlap kategóriájának neve ( Cím )
            "B.N AS dsform_frm_formname, " +                                       //Az ürlap neve
            "CAST(B.VR AS VARCHAR) AS dsform_frm_version, " +                      //Az ürlap verziója
            "B.ABR || A.SN AS dsform_frm_serialnumber," +                          //Az ürlap sorszáma
            "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr, " +              //Utolsó módosítás dátuma
            "B.ID AS TAG0 " +                                                      //Az ürlap FID-ja
            "FROM " +
            "(SELECT * FROM {session_schema}.P_DS WHERE ST={status} ) A " +
            "JOIN " +
            "(SELECT * FROM {session_schema}.P_F WHERE IV=1) B " +
            "ON A.ID_F = B.ID " +
            "JOIN {session_schema}.P_CAT C " +
            "ON B.ID_CAT = C.ID";

    //Az adatlap adatainak lekérdezése

    public static final String P_GETDSDATA =
            "SELECT ID_F,DYN,V_STR FROM {session_schema}.P_DATA WHERE ID_LOG=" +
                    "(SELECT ID FROM {session_schema}.P_LOG WHERE ID_DS={dsid} AND LN = " +
                    "(SELECT MAX(LN) FROM {session_schema}.P_LOG WHERE ID_DS={dsid})) ORDER BY 1,2";

    public static final String P_GETDSLOGDATA =
            "SELECT ID_F,DYN,V_STR FROM {session_schema}.P_DATA WHERE ID_LOG=" +
                    "(SELECT ID FROM {session_schema}.P_LOG WHERE ID_DS={dsid} AND LN = {lognum}) ORDER BY 1,2";

    public static final String P_GETEXTRADSDATA =
            "SELECT ID_FLD,CON::bytea,DYN FROM {session_schema}.P_SD WHERE ID_LOG=" +
                    "(SELECT ID FROM {session_schema}.P_LOG WHERE ID_DS={dsid} AND LN = (SELECT MAX(LN) FROM {session_schema}.P_LOG WHERE ID_DS={dsid})) ORDER BY 1";

    public static final String P_GETEXTRADSLOGDATA =
            "SELECT ID_FLD,CON::bytea,DYN FROM {session_schema}.P_SD WHERE ID_LOG=" +
                    "(SELECT ID FROM {session_schema}.P_LOG WHERE ID_DS={dsid} AND LN = {lognum}) ORDER BY 1";

    public static final String P_GET_CLN =
            "SELECT CLN FROM {session_schema}.P_DS WHERE ID={dsid}";

//Lockolás | unlockolás
    public static final String P_CHECK_LOCK =
            "SELECT ID_LU FROM {session_schema}.P_DS WHERE ID={dsid}";

    public static final String P_LOCK =
            "UPDATE {session_schema}.P_DS SET ID_LU = {session_userid}, LT = to_timestamp('{systemdate}','{timeformat}') " +
                    "WHERE ID={dsid}";

    public static final String P_UNLOCK =
            "UPDATE {session_schema}.P_DS SET ID_LU = NULL, LT = NULL WHERE ID={dsid}";

    //Küldési logika

    public static final String P_SEND = "UPDATE {session_schema}.P_DS SET ID_DEP = {id_department} WHERE ID={dsid}";
    public static final String P_READY = "UPDATE {session_schema}.P_DS SET ST = 1 WHERE ID={dsid}";
    public static final String P_READY_UNLOCK = "UPDATE {session_schema}.P_DS SET ST = 1, ID_LU = NULL, LT = NULL WHERE ID={dsid}";

    public static final String P_MOD_STARTABLE = "UPDATE {session_schema}.P_DSRF SET S ={startable}, MD = " +
            "to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 " +
            "AND ID_F = {id} AND ID_DSR={id_role}";

    public static final String P_MOD_CLOSABLE = "UPDATE {session_schema}.P_DSRF SET C ={closeable}, MD = " +
            "to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 " +
            "AND ID_F = {id} AND ID_DSR={id_role}";

//Adatlap összes korábbi logjának kiíratása

    public static final String P_GETLOG_LIST = "SELECT CAST(A.LN AS VARCHAR) AS TITLE, " +                             //Log száma
            "CAST(A.ID AS VARCHAR) AS ID," +                                                        //LogID
            "A.CMT AS msg_note_hdr," +                                                              //Megjegyzés
            "to_char(A.ED,'{timeformat}') AS dsform_frm_ed," +                                      //Dátum
            "B.FN AS dsform_frm_fn " +                                                              //Név
            "FROM (SELECT * FROM {session_schema}.P_LOG WHERE ID_DS = {dsid}) A " +                  //1. Datalap logok
            "JOIN LAW_U B ON A.ID_U = B.ID " +
            "ORDER BY LN DESC";


// Permission rendszerhez MOD
//Hidden | Invisible
    public static final String P_GETDATA_DEFVPERMS =
            "SELECT ID, ID_DSR, VPERM FROM {session_schema}.P_DVP WHERE ID_F = {id_form}";

    public static final String P_GETDATA_VPERMS =
            "SELECT ID, ID_FL, ID_DSR, VPERM FROM {session_schema}.P_FFVP WHERE ID_F = {id_form}";

    public static final String P_GETDATA_ALLFLD =
            "SELECT ID FROM {session_schema}.P_FLD WHERE ID_FORM = {id_form}";

    public static final String P_GETDATA_ALLFLDPERMS =
            "SELECT x.id_fl, max(x.vperm) AS vperm " +
                    "FROM ( " +
                    "SELECT p.id_fl, p.id_dsr, p.vperm " +
                    "FROM ( " +
                    "SELECT pp.id_fl, pp.id_dsr, pp.vperm " +
                    //Azon mezőket kéri le, amelyekhez van a felhasználhoz valamilyen rekord
                    "FROM {session_schema}.p_ffvp pp " +
                    "WHERE pp.id_f = {id_form}  AND pp.IV=1 AND pp.id_dsr IN (SELECT ID FROM {session_schema}.v_pudsr WHERE ID_USR={session_userid})" +
                    ") p " +
                    "UNION " +
                    "(" +
                    //Azon mezők ID-i, amelyekhez nem tartozik F,FL,DSR rekord a P_FFVP-ben, ugyanakkor a felhaszánlónak joga van valamilyen DSR-hez
                    "SELECT ff.id AS id_fl, pp.id_dsr,  pp.vperm " +
                    "FROM (SELECT ID,ID_FORM FROM {session_schema}.p_fld WHERE IV=1 AND ID_FORM={id_form} AND ID NOT IN (SELECT pp.id_fl FROM {session_schema}.p_ffvp pp WHERE pp.id_f = {id_form} AND pp.IV=1 AND pp.id_dsr IN (SELECT ID FROM {session_schema}.v_pudsr WHERE ID_USR={session_userid}))) ff " +
                    "JOIN " +
                    "(SELECT ID_DSR ,VPERM,ID_F FROM {session_schema}.P_DVP WHERE IV=1 AND ID_F={id_form} AND ID_DSR IN (SELECT ID FROM {session_schema}.v_pudsr WHERE ID_USR={session_userid})) pp " +
                    "ON ff.ID_FORM=pp.ID_F" +
                    ")" +
                    ") x " +
                    "GROUP BY x.id_fl";

    public static final String P_GETDATA_FLD =
            "SELECT ID FROM {session_schema}.P_FFVP WHERE ID_FL = {id_field} AND ID_DSR = {id_dsr}";

    public static final String P_MOD_FLDVPERM =
            "UPDATE {session_schema}.P_FFVP " +
                    "SET ID_F = {id_form}, " +
                    "ID_DSR = {id_dsr}, " +
                    "VPERM = {vperm}, " +
                    "ID_UM = {session_userid}, " +
                    "MD = TO_TIMESTAMP('{systemdate}', '{timeformat}') " +
                    "WHERE ID_FL = {id_field} " +
                    "AND ID_DSR={id_dsr} " +
                    "AND IV = 1";

    public static final String P_NEW_FLDVPERM =
            "INSERT INTO {session_schema}.P_FFVP (ID, ID_F, ID_FL, ID_DSR, VPERM, ED, MD, ID_U, ID_UM, IV) " +
                    "VALUES (GEN_ID({session_schema}.S_P_FFVP), {id_form}, {id_field}, {id_dsr}, {vperm}," +
                    "TO_TIMESTAMP('{systemdate}', '{timeformat}'), " +
                    "TO_TIMESTAMP('{systemdate}', '{timeformat}'), " +
                    "{session_userid}, " +
                    "{session_userid}, " +
                    "1)";

    public static final String P_GETDATA_DEFVPERM =
            "SELECT ID FROM {session_schema}.P_DVP WHERE ID_F = {id_form} AND ID_DSR = {id_dsr}";

    public static final String P_MOD_DEFVPERM =
            "UPDATE {session_schema}.P_DVP " +
                    "SET ID_F = {id_form}, " +
                    "ID_DSR = {id_dsr}, " +
                    "VPERM = {vperm}, " +
                    "ID_UM = {session_userid}, " +
                    "MD = TO_TIMESTAMP('{systemdate}', '{timeformat}') " +
                    "WHERE ID_F = {id_form} " +
                    "AND ID_DSR = {id_dsr} " +
                    "AND IV = 1";

    public static final String P_NEW_DEFVPERM =
            "INSERT INTO {session_schema}.P_DVP (ID, ID_F, ID_DSR, VPERM, ED, MD, ID_U, ID_UM, IV) " +
                    "VALUES (GEN_ID({session_schema}.S_P_FFVP), " +
                    "{id_form}, " +
                    "{id_dsr}, " +
                    "{vperm}, " +
                    "TO_TIMESTAMP('{systemdate}', '{timeformat}'), " +
                    "TO_TIMESTAMP('{systemdate}', '{timeformat}'), " +
                    "{session_userid}, " +
                    "{session_userid}, " +
                    "1)";


//------------------------------------------------FIND-----------------------------------------------------------------
// TODO : A lekérdezések nem alkalmasak P_SD-ben szereplő adatok kereséséhez
//Adatlap keresés (Adatlap - Mező - keresésiminta)

    //Mezôktől teljesen független lekérdezés !

    public static final String P_FIND_0 =
            "SELECT DISTINCT ID_LOG FROM {session_schema}.P_DATA WHERE ID_LOG IN " +
                    "(SELECT B.ID FROM {session_schema}.P_DS A JOIN {session_schema}.P_LOG B ON A.CLN = B.LN AND B.ID_DS = A.ID " +
                    "WHERE ID_F = {formid})";

    public static final String P_FIND_1 =
            "SELECT DISTINCT ID_LOG FROM {session_schema}.P_DATA " +
                    //Kisbentü \ nagybetüs keresésnél
                    "WHERE ID_FRM = {formid}  AND ID_F = {fieldid} AND V_STR ILIKE '%{pattern}%'";

    // Szűkítés a korábban talált logokra
    public static final String P_FIND_2 =
            "SELECT DISTINCT ID_LOG FROM {session_schema}.P_DATA " +
                    "WHERE ID_LOG IN ({logid_list}) AND ID_F = {fieldid} AND V_STR ILIKE '%{pattern}%'";

    public static final String P_FIND_ONLYMAINFIELD =
            "SELECT  MAX(ID),ID_DS FROM {session_schema}.P_LOG WHERE IV=1 AND " +
                    "ID_DS IN (SELECT ID  FROM {session_schema}.P_DS WHERE ID_F = {formid} " +
                    "{fieldwherecond} AND IV=1) GROUP BY 2";
    //Az Eredményt ki kell íratni

    public static final String P_GET_FINDRESULT =
            "SELECT B.ABR|| A.SN AS TITLE," + //Az űrlap formál neve , aztán sorszáma
                    "A.CMT AS msg_note_hdr, " +                      //Adatlap megjegyzése
                    "SUBSTRING(to_char(A.MD,'{timeformat}'),1,19) AS dsform_frm_md, " +
                    "F.V_STR,G.V_STR, H.V_STR," +
                    "A.ID AS ID, A.ID_F AS TAG0 " +
                    "FROM (SELECT CLN,SN,CMT,MD,ID,ID_F FROM {session_schema}.P_DS WHERE ID IN (SELECT ID_DS FROM {session_schema}.P_LOG WHERE ID IN ({logid_list}))) A " +

                    //Sorszám és neve az ürlapnak (A - DS)"
                    "JOIN {session_schema}.P_F B ON A.ID_F=B.ID  " +
                    //Megfelelő Log az adott Datasheetnél

                    "LEFT JOIN {session_schema}.P_MF AS DD ON DD.ID_F = A.ID_F  " +  //Belekét a P_MF az aktuális formról - DS-re Fentiekben szúrtam -> DD
                    "LEFT JOIN {session_schema}.P_LOG AS E ON E.ID_DS=A.ID AND A.CLN=E.LN " +  //Megfelelőb LOG A DS-ből ID_DS +

                    "LEFT JOIN (SELECT * FROM {session_schema}.P_DATA WHERE (ID_LOG,ID_F,DYN) IN (SELECT ID_LOG,ID_F,MAX(DYN) FROM {session_schema}.P_DATA GROUP BY ID_LOG,ID_F)) AS F ON F.ID_LOG=E.ID AND F.ID_F=DD.ID_FLD1 " +//ID_LOG -> DATA ID_LOG + Az adott érték bekétésének a legutolsó iterációja !
                    "LEFT JOIN (SELECT * FROM {session_schema}.P_DATA WHERE (ID_LOG,ID_F,DYN) IN (SELECT ID_LOG,ID_F,MAX(DYN) FROM {session_schema}.P_DATA GROUP BY ID_LOG,ID_F)) AS G ON G.ID_LOG=E.ID AND G.ID_F=DD.ID_FLD2 " +
                    "LEFT JOIN (SELECT * FROM {session_schema}.P_DATA WHERE (ID_LOG,ID_F,DYN) IN (SELECT ID_LOG,ID_F,MAX(DYN) FROM {session_schema}.P_DATA GROUP BY ID_LOG,ID_F)) AS H ON H.ID_LOG=E.ID AND H.ID_F=DD.ID_FLD3";

    public static final String P_GET_FINDRESULT_ONLYMAINFIELD =
            "SELECT B.ABR|| A.SN AS TITLE," + //Az űrlap formál neve , aztán sorszáma
                    "A.CMT AS msg_note_hdr, " +                      //Adatlap megjegyzése
                    "SUBSTRING(to_char(A.MD,'{timeformat}'),1,19) AS dsform_frm_md, " +
                    "A.I1,A.I2,A.I3," +
                    "A.ID AS ID, A.ID_F AS TAG0 " +

                    //A - Adatlapokból lekéri az 1,2,3 oszlopokat
                    "FROM (SELECT CLN,SN,CMT,MD,ID,ID_F,I1,I2,I3 FROM {session_schema}.P_DS WHERE ID IN (SELECT ID_DS FROM {session_schema}.P_LOG WHERE ID IN ({logid_list}))) A " +

                    //Sorszám és neve az ürlapnak (A - DS)"
                    "JOIN {session_schema}.P_F B ON A.ID_F=B.ID  " +
                    //Megfelelő Log az adott Datasheetnél

                    "LEFT JOIN {session_schema}.P_MF AS DD ON DD.ID_F = A.ID_F " +
                    "LEFT JOIN {session_schema}.P_LOG AS E ON E.ID_DS=A.ID AND E.LN=A.CLN";

    public static final String P_GETMAINCOLS = "SELECT CAST(ID_FLD1 AS VARCHAR) AS ID_FLD1,CAST(ID_FLD2 AS VARCHAR) AS ID_FLD2,CAST(ID_FLD3 AS VARCHAR) AS ID_FLD3 FROM {session_schema}.P_MF WHERE ID_F={formid}";
    //Mentés
    //I1 mentés

    public static final String P_UPDATE_IMPORTANTFIELD1 =
            "UPDATE {session_schema}.P_DS SET I1=(" +
                    "SELECT CASE WHEN D.V_STR IS NULL THEN CAST('' AS VARCHAR)" +
                    " ELSE D.V_STR END " +

                    "FROM (SELECT ID FROM {session_schema}.P_LOG AS LOG WHERE LOG.ID_DS=P_DS.ID AND LOG.LN=P_DS.CLN) LOG " +
                    "LEFT JOIN (SELECT DA.V_STR,DA.ID_F,DA.ID_LOG FROM {session_schema}.P_DATA DA WHERE (DA.ID_LOG,DA.ID_F,DA.DYN) IN (SELECT MDA.ID_LOG,MDA.ID_F,MAX(MDA.DYN) FROM {session_schema}.P_DATA MDA GROUP BY ID_LOG,ID_F)) D " +
                    "ON D.ID_LOG=LOG.ID  " +
                    "JOIN (SELECT * FROM {session_schema}.P_MF WHERE P_MF.ID_F = P_DS.ID_F) AS MF " +
                    "ON MF.ID_FLD1=D.ID_F" +
                    ") " +
                    "WHERE P_DS.ID={id_datasheet}";

    //I2 mentés

    public static final String P_UPDATE_IMPORTANTFIELD2 =
            "UPDATE {session_schema}.P_DS SET I2=(" +
                    "SELECT CASE WHEN D.V_STR IS NULL THEN CAST('' AS VARCHAR)" +
                    " ELSE D.V_STR END " +

                    "FROM (SELECT ID FROM {session_schema}.P_LOG AS LOG WHERE LOG.ID_DS=P_DS.ID AND LOG.LN=P_DS.CLN) LOG " +
                    "LEFT JOIN (SELECT DA.V_STR,DA.ID_F,DA.ID_LOG FROM {session_schema}.P_DATA DA WHERE (DA.ID_LOG,DA.ID_F,DA.DYN) IN (SELECT MDA.ID_LOG,MDA.ID_F,MAX(MDA.DYN) FROM {session_schema}.P_DATA MDA GROUP BY ID_LOG,ID_F)) D " +
                    "ON D.ID_LOG=LOG.ID  " +
                    "JOIN (SELECT * FROM {session_schema}.P_MF WHERE P_MF.ID_F = P_DS.ID_F) AS MF " +
                    "ON MF.ID_FLD2=D.ID_F" +
                    ") " +
                    "WHERE P_DS.ID={id_datasheet}";

    //I3 mentés

    public static final String P_UPDATE_IMPORTANTFIELD3 =
            "UPDATE {session_schema}.P_DS SET I3=(" +
                    "SELECT CASE WHEN D.V_STR IS NULL THEN CAST('' AS VARCHAR)" +
                    " ELSE D.V_STR END " +

                    "FROM (SELECT ID FROM {session_schema}.P_LOG AS LOG WHERE LOG.ID_DS=P_DS.ID AND LOG.LN=P_DS.CLN) LOG " +
                    "LEFT JOIN (SELECT DA.V_STR,DA.ID_F,DA.ID_LOG FROM {session_schema}.P_DATA DA WHERE (DA.ID_LOG,DA.ID_F,DA.DYN) IN (SELECT MDA.ID_LOG,MDA.ID_F,MAX(MDA.DYN) FROM {session_schema}.P_DATA MDA GROUP BY ID_LOG,ID_F)) D " +
                    "ON D.ID_LOG=LOG.ID  " +
                    "JOIN (SELECT * FROM {session_schema}.P_MF WHERE P_MF.ID_F = P_DS.ID_F) AS MF " +
                    "ON MF.ID_FLD3=D.ID_F" +
                    ") " +
                    "WHERE P_DS.ID={id_datasheet}";

    //Értesítés
    //Megjegyzés, érintet (Szervezet 1), rögzítő (Szervezet 2), flag, DS

    public static final String P_NEW_NOTIFY =
            "INSERT INTO {session_schema}.P_N (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_DS,ID_DEP,ID_DEP_S,F)" +
                    " VALUES (GEN_ID({session_schema}.S_P_N)," +
                    "'{note}'," +
                    "to_timestamp('{systemdate}','{timeformat}')," +
                    "to_timestamp('{systemdate}','{timeformat}')," +
                    "NULL,{session_userid},{session_userid},NULL," +
                    "1," +
                    "{id_datasheet}," +
                    "{id_department}," +
                    "{id_department_from}," +
                    "{flag})";

    public static final String P_GET_NOTIFY_LIST =
            "SELECT O.N AS TITLE, N.ID_DS AS ID, F.ID AS TAG0, F.N AS notify_frm_formname ," +
                    "F.ABR || D.SN AS notify_frm_serialnumber, N.CMT AS notify_frm_note, to_char(N.ED,'{timeformat}') AS notify_frm_date " +
                    "FROM (SELECT * FROM {session_schema}.P_N WHERE ID_DEP = {id_dep}) AS N JOIN {session_schema}.ORG_O AS O ON O.ID = N.ID_DEP_S " +
                    "JOIN {session_schema}.P_DS AS D ON D.ID = N.ID_DS JOIN {session_schema}.P_F AS F ON F.ID = D.ID_F";

    // Utolsó módosító ( A táblázatba ki kell íratni )

    public static final String P_GET_LAST_USER = "SELECT A.FN || ' ( ' || B.N || ' )' FROM " +
            "(SELECT * FROM {session_schema}.LAW_U WHERE ID = (SELECT ID_UM FROM {session_schema}.P_DS WHERE ID={dsid})) A " +
            "LEFT JOIN (SELECT AA.ID_USR,BB.N FROM {session_schema}.ORG_OI AA JOIN {session_schema}.ORG_O BB ON AA.ID_O=BB.ID WHERE AA.IV=1 AND BB.IV=1) B " +
            "ON  A.ID=B.ID_USR";

    //Lezárás vizsgálata
    public static final String P_GET_FCLOSABLE =
            "SELECT DISTINCT C FROM {session_schema}.P_DSRF WHERE ID_DSR IN (SELECT A.ID FROM  {session_schema}.P_DSR A JOIN  (SELECT C.ID_DSR,D.TY FROM {session_schema}.P_DSRORG  C JOIN {session_schema}.ORG_OI D ON C.ID_ORG = D.ID_O WHERE C.IV=1 AND D.IV=1 AND  ID_USR={session_userid})B ON A.ID=B.ID_DSR WHERE A.IV = 1 AND ((B.TY=0 AND A.TY=0)  OR (B.TY=1)) ) " +
            "AND ID_F = {id_form} AND C=1";

    public static final String P_GET_UPDATED_FILES_IDS =
            "SELECT CAST(ID AS VARCHAR) FROM {session_schema}.P_SD WHERE ID>={par_wrong_fileupd_min} AND ID<={par_wrong_fileupd_max}";
    public static final String P_GETEXTRADSLOGDATA_FROM_ID =
            "SELECT CAST(length(CON) AS VARCHAR) as len,CON::bytea AS con FROM {session_schema}.P_SD WHERE ID={id} AND CON IS NOT NULL";
    public static final String P_MOD_EXTRADSLOGDATA_FROM_ID_SAVE =
            "UPDATE {session_schema}.P_SD SET CON=(SELECT CON FROM {session_schema}.P_SD WHERE ID={id}) WHERE id=-2";

    public static final String P_MOD_EXTRADSLOGDATA_FROM_ID =
            "UPDATE {session_schema}.P_SD SET CON=E'{content}'::bytea WHERE id={id}";

//-------------------------- Firm -----------------------------

    public static final String STK_GETFIRMDATAS = "SELECT CAST(P.ID AS VARCHAR) AS partner_id,P.N AS partner_name,CAST(AD.ID AS VARCHAR) AS address_id FROM " +
            "{session_schema}.STK_P P JOIN {session_schema}.STK_P_AD AD ON P.SID=AD.SID_E AND P.IV=1 AND AD.IV=1 AND P.SID=1";

    public static final String STK_GETPARTNERDATAS = "SELECT CAST(P.ID AS VARCHAR) AS partner_id,CAST(P.SID AS VARCHAR) AS partner_sid FROM " +
            "{session_schema}.v_stk_partner_lst P WHERE P.CD='{partnerkod}'";

    public static final String STK_GETPARTNERDATAS_FORNAME = "SELECT CAST(P.ID AS VARCHAR) AS partner_id,CAST(P.SID AS VARCHAR) AS partner_sid FROM " +
            "{session_schema}.v_stk_partner_lst P WHERE P.N='{partnernev}'";

    public static final String STK_GETFIRMEMPDATAS = "SELECT CAST(P.ID AS VARCHAR) AS partner_id,CAST(P.SID AS VARCHAR) AS partner_sid FROM " +
            "{session_schema}.v_stk_partner_lst P WHERE P.SID_P=1 AND (UPPER(N)=UPPER('{partnernev}') OR SN='{search_name}')";

    public static final String STK_GETPARTNEREMPDATAS = "SELECT CAST(P.ID AS VARCHAR) AS partner_id,CAST(P.SID AS VARCHAR) AS partner_sid FROM " +
            "{session_schema}.STK_P P WHERE (UPPER(N)=UPPER('{partnernev}') OR SN='{search_name}') AND P.SID_P IN (SELECT SID FROM {session_schema}.v_stk_partner_lst WHERE FID='{partnerkod}')";

    public static final String STK_GETPARTNEREMPDATAS_FOREMPSID = "SELECT CAST(P.ID AS VARCHAR) AS partner_id,CAST(P.SID AS VARCHAR) AS partner_sid FROM " +
            "{session_schema}.STK_P P WHERE (UPPER(N)=UPPER('{szemelynev}') OR SN='{search_name}') AND P.SID_P={partner_sid}";

    public static final String STK_NEW_PARTNERDATA =
            "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) " +
                    "VALUES(GEN_ID(S_STK_P),'{partnernev}','','partner'," +
                    "{session_userid},{session_userid},NULL," +
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')," +
                    "NULL,1,GEN_ID(S_STK_P),'{search_name}',0,NULL,NULL,{partnerkod},{partnerkod})";

    public static final String STK_NEW_PARTNERDATA_PARTNERDOLGOZO =
            "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) " +
                    "VALUES(GEN_ID(S_STK_P),'{szemelynev}','','{picture}'," +
                    "{session_userid},{session_userid},NULL," +
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')," +
                    "NULL,1,GEN_ID(S_STK_P),'{search_name}',1,{address_id},{partner_sid},NULL,NULL)";
 public static final String STK_NEW_PARTNERDATA_UZLETKOTO = "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) VALUES(GEN_ID(S_STK_P),'{partnernev}','','partner',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,GEN_ID(S_STK_P),'{search_name}',{person},{munkaltatocim_id},{munkaltato_sid},{partnerkod},{partnerkod})";    
 public static final String STK_GETPARTNERADDRESSDATAS = "SELECT CAST(AD.ID AS VARCHAR) AS address_id,CAST(AD.SID_AD AS VARCHAR) AS address_sid FROM {session_schema}.STK_P_AD AD WHERE AD.SID_E={partnersid} AND AD.IV=1";
 public static final String STK_GETPARTNERADDRESSDATAS_FORADDR = "SELECT CAST(AD.ID AS VARCHAR) AS address_id,CAST(AD.SID_AD AS VARCHAR) AS address_sid FROM {session_schema}.STK_P_AD AD WHERE AD.SID_E={partnersid} AND AD.IV=1 AND UPPER(AD.V)=UPPER('{varos}') AND UPPER(AD.U) LIKE UPPER('{utca}%')";
 public static final String STK_GETPARTNERADDRESSDATAS_FORADDR3 = "SELECT CAST(AD.ID AS VARCHAR) AS address_id,CAST(AD.SID_AD AS VARCHAR) AS address_sid FROM {session_schema}.STK_P_AD AD WHERE AD.SID_E={partnersid} AND AD.IV=1 AND UPPER(AD.V)=UPPER('{varos}') AND UPPER(AD.U) LIKE UPPER('{utca3}%')";
 public static final String STK_NEW_PARTNERADDRESSDATA = "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) VALUES (GEN_ID(S_STK_P_AD),{partnerid},'{megye}','{irszam}','{varos}','{utca}','{orszag}','','',NULL,to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},NULL,1,'{tipus}',to_timestamp('{systemdate}','{timeformat}'),{partnersid},-1,'',GEN_ID(S_STK_P_AD))";
 public static final String STK_NEW_PARTNERATTRVAL = "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{partnerid},'',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},NULL,-1)";
 public static final String STK_NEW_PARTNERATTRVAL_FORADDR = "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{partnerid},'',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{address_id},-1)";
 public static final String STK_NEW_PARTNERGROUPITEM = "INSERT INTO {session_schema}.stk_pgr_i(id,id_g,id_um,id_ud,md,xd,iv,sid_e) VALUES (GEN_ID(S_STK_PGR_I),{group_id},{session_userid},NULL,to_timestamp('{systemdate}','{dateformat}'),NULL,1,{partner_sid})";
 public static final String STK_NEW_MATTERGROUPITEM = "INSERT INTO {session_schema}.stk_mgr_i(id,id_g,id_um,id_ud,md,xd,iv,sid_e) VALUES (GEN_ID(S_STK_PGR_I),{group_id},{session_userid},NULL,to_timestamp('{systemdate}','{dateformat}'),NULL,1,{sid})";
 public static final String STK_GETPARTNER_ATTRID_FROMVALL = "SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.STK_PGR_AV WHERE ID_A={attrid} AND SID_E={partnersid} AND IV=1 AND VAL='{attrvalue}'";
 // --- MATTER
 public static final String STK_NEW_MATTERDATAS = "INSERT INTO {session_schema}.STK_M (id,n,cmt,ic,id_u,id_um,id_ud,ed,md,xd,iv,sid,cd,sn,me,vtsz,tax,env,fid) VALUES (GEN_ID(S_STK_M),'{megnevezes}','','matter',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,'1',GEN_ID(S_STK_M),{cikkszam},LOWER('{searchname}'),{me_id},{vtsz_id},{tax_id},NULL,'{fid}')"; 
 public static final String STK_GETMATTERDATAS_CIKKSZ = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid FROM {session_schema}.STK_M WHERE IV=1 AND (UPPER(CD)=UPPER('{cikkszam}') OR  UPPER(N)=UPPER('{megnevezes}'))";
 public static final String STK_GETMATTERDATAS_CIKKSZFID = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid FROM {session_schema}.STK_M WHERE IV=1 AND (UPPER(CD)=UPPER('{cikkszam}') OR  UPPER(N)=UPPER('{megnevezes}') OR FID='{fid}')";
 public static final String STK_GETMATTERDATAS_FID = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid FROM {session_schema}.STK_M WHERE IV=1 AND (UPPER(FID)=UPPER('{cikkszam}') OR  UPPER(N)=UPPER('{megnevezes}'))";
 public static final String STK_GETMATTERDATAS_NOCIKKSZ = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid FROM {session_schema}.STK_M WHERE IV=1 AND UPPER(N)=UPPER('{megnevezes}')";
 public static final String STK_GETMATTERDATAS_NOCIKKSZ_FID = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid FROM {session_schema}.STK_M WHERE IV=1 AND (UPPER(N)=UPPER('{megnevezes}') OR FID='{fid}')";
 public static final String STK_NEW_MATTERGROUPITEM_EXISTS = "INSERT INTO {session_schema}.stk_mgr_i(id,id_g,id_um,id_ud,md,xd,iv,sid_e) SELECT nextval('S_STK_MGR_I'),{group_id},{session_userid},{session_userid},to_timestamp('{systemdate}','{dateformat}'),NULL,1, M.SID FROM {session_schema}.STK_M M WHERE IV=1 AND SID={matter_sid} AND SID NOT IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={matter_sid} AND ID_G={group_id})";
 public static final String STK_GETPARTNERMATTERDATAS = "SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.UMA_PMTR WHERE M_SID={mattersid} AND P_SID={partnersid}";
 public static final String UMA_NEW_PARTNERMATTER = "INSERT INTO {session_schema}.UMA_PMTR (ID,P_SID,M_SID,NM,ED,ID_UE,MD,ID_UM,ELL,ELL_ID,ELL_ED,SNM,PCSZ,SPCSZ,MEEGYS_ID) VALUES (GEN_ID({session_schema}.S_UMA_PMTR),{partnersid},{mattersid},'{megnevezes}',to_timestamp('{systemdate}','{timeformat}'),{session_userid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},0,null,null,LOWER('{megnevezes}'),'{cikkszam}','{cikkszam}', {me_id})";
 public static final String STK_NEW_DICTREG = "INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) VALUES(GEN_ID({session_schema}.S_ALL_REG),{id_dic},'{name}','{name}','{name}','{name}','{name}','{name}','GEN_ID({session_schema}.S_ALL_REG)_{idc}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1,1)";
 public static final String UMA_NEW_KIMENOSZALLITO_FEJ_TEXT = "INSERT INTO public.uma_slkf_tx (id,id_slkf,cskod,dh_nr,biz_tlt,kp_n,kp_a,kp_a_o,kp_a_m,kp_a_z,kp_a_v,kp_a_u,kp_sz,kp_t,kp_ui,vp_n,vp_a,vp_a_o,vp_a_m,vp_a_z,vp_a_v,vp_a_u,vp_sz,vp_t,st,fizmod,sig,pz,ag_n_c1,vpb_n_c2,vpb_a_c3,vpb_a_o_c3,vpb_a_m_c3,vpb_a_z_c3,vpb_a_v_c3,vpb_a_u_c3,n_c4,n_c5,tx1,tx2,tx3,tx4,tx5,cmt,ed,md,xd,id_u,id_um,id_ud,iv,adoszam,eu_adoszam,cjszam) VALUES (GEN_ID(S_UMA_SLKF_TX),{umaslkf_frm_slkf_id},'{umaslkf_frm_slkf_cs_id_lkp}','{umaslkf_frm_slkf_ev}/{umaslkf_frm_slkf_cs_id_lkp}/{umaslkf_frm_slkf_id_sz}','{umaslkf_frm_slkf_nm_lkp}','{umaslkf_frm_slkf_kp_sid_nm_lkp}','{umaslkf_frm_slkf_kp_a_id_cim_lkp}','{umaslkf_frm_slkf_kp_a_id_o_lkp}','{umaslkf_frm_slkf_kp_a_id_m_lkp}','{umaslkf_frm_slkf_kp_a_id_z_lkp}','{umaslkf_frm_slkf_kp_a_id_v_lkp}','{umaslkf_frm_slkf_kp_a_id_u_lkp}','{umaslkf_frm_slkf_kp_sz_id_val_lkp}','{umaslkf_frm_slkf_kp_t_id_val_lkp}','{umaslkf_frm_slkf_k_ui_lkp}','{umaslkf_frm_slkf_vp_sid_nm_lkp}','{umaslkf_frm_slkf_vp_a_id_cim_lkp}','{umaslkf_frm_slkf_vp_a_id_o_lkp}','{umaslkf_frm_slkf_vp_a_id_m_lkp}','{umaslkf_frm_slkf_vp_a_id_z_lkp}','{umaslkf_frm_slkf_vp_a_id_v_lkp}','{umaslkf_frm_slkf_vp_a_id_u_lkp}','{umaslkf_frm_slkf_vp_sz_id_val_lkp}','{umaslkf_frm_slkf_vp_t_id_val_lkp}','{umaslkf_frm_slkf_st_lkp}','{umaslkf_frm_slkf_vp_f_id_lkp}','{umaslkf_frm_slkf_sig_lkp}','{umaslkf_frm_slkf_pz_id_lkp}','{agent_name_c1}','{vp_name_szamla_c2}','{vp_address_szamla_c3}','{vp_address_szamla_o_c3}','{vp_address_szamla_m_c3}','{vp_address_szamla_z_c3}','{vp_address_szamla_v_c3}','{vp_address_szamla_u_c3}','{name_c4}','{name_c5}','{tx1}','{tx2}','{tx3}','{tx4}','{tx5}','',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,'{session_userid}','{session_userid}',NULL,'1','{umaslkf_frm_slkf_kp_sid_asz_lkp}','{umaslkf_frm_slkf_kp_sid_kasz_lkp}','{umaslkf_frm_slkf_kp_sid_cjsz_lkp}')";
 public static final String GET_PAR_COMBO = "(SELECT CAST('NULL' AS VARCHAR) AS ID,'' AS name ,CAST('NULL' AS VARCHAR) AS SID,'A' AS type ) UNION (SELECT CAST(ID AS VARCHAR) AS ID,NM AS name ,CAST(ID AS VARCHAR) AS SID,'B' AS type FROM V_{viewname}) ORDER BY type,name";
 public static final String GET_PAR_EMPTY_COMBO = "SELECT CAST('NULL' AS VARCHAR) AS ID,'' AS name ,CAST('NULL' AS VARCHAR) AS SID,'A' AS type ";
 public static final String STK_GET_REGID_FROMVALDICTIDC = "SELECT CAST(REG.ID AS VARCHAR) AS ID FROM {session_schema}.ALL_REG REG WHERE REG.{lang}='{value}' AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='{idc}' AND IV=1)";
 public static final String STK_GET_DICID_FROMIDC = "SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.ALL_DIC WHERE IDC='{idc}' AND IV=1";
 public static final String STK_GET_MATTERPROPIDVAL = "SELECT CAST(IDVAL AS VARCHAR) AS ID FROM {session_schema}.STK_MGR_A_IDV WHERE IV=1 AND SID_E={mattersid} AND ID_A={attrid}";
 public static final String STK_GET_MATTERPROPVAL = "SELECT VAL AS ID FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND SID_E={mattersid} AND ID_A={attrid}";
 public static final String STK_GET_PARTNERSID_FROMFID = "SELECT CAST(SID AS VARCHAR) as partner_sid,CAST(ID AS VARCHAR) as partner_id FROM {session_schema}.STK_P WHERE UPPER(FID)=UPPER('{fid}') OR UPPER(CD)=UPPER('{fid}')";
 public static final String STK_GET_PARTNERPROPIDVAL = "SELECT CAST(IDVAL AS VARCHAR) AS ID FROM {session_schema}.STK_PGR_A_IDV WHERE IV=1 AND SID_E={partnersid} AND ID_A={attrid}";
 public static final String STK_GET_PARTNERPROPVAL = "SELECT VAL AS ID FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid} AND ID_A={attrid}";
 public static final String STK_ISIN_PARTNERGROUP = "SELECT CAST(ID AS VARCHAR) FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E={partner_sid} AND ID_G={group_id}";
 public static final String LAW_GET_SESSIONUSER_DATA = "SELECT COALESCE(U.N,'')||' ('||COALESCE(U.FN,'')||')' AS name,'email: '||COALESCE(AV.VAL,'') AS email FROM {session_schema}.LAW_U U LEFT JOIN {session_schema}.STK_PGR_AV AV ON AV.SID_E=ID_P AND AV.IV=1 AND AV.ID_A=4 WHERE U.ID={session_userid}";
 public static final String STK_GET_PARTNERATTRVAL = "SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.STK_PGR_AV WHERE UPPER(TRIM(VAL))=UPPER('{attrvalue}') AND ID_A={attrid} AND SID_E={partnersid} AND IV=1";
 public static final String LAW_GET_USERID_FROMPSID = "SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.LAW_U WHERE ID_P={partner_sid} ORDER BY IV DESC";
 public static final String STK_GET_PACKKG = "SELECT CAST(NET AS VARCHAR) FROM {session_schema}.STK_PACK WHERE IV=1 AND SID_M={matter_sid} AND SID_PCK={pack_sid}";
 public static final String STK_GET_MAXPACKKG_FORATFEJTES = "SELECT CAST(MAX(NET) AS VARCHAR) FROM STK_PACK WHERE SID_M={matter_sid} AND SID_PCK={newpack_sid} AND IV=1";
 public static final String STK_GETYESNO_COMBO = "SELECT '1' AS ID,'{msg_yes_title}' AS TITLE UNION SELECT '0' AS ID,'{msg_no_title}' AS TITLE ORDER BY ID";
 public static final String STK_GETPARTNERSIDNAME = "SELECT CAST(P.SID AS VARCHAR) AS SID,P.N AS name from {session_schema}.STK_P P WHERE P.IV=1";
 public static final String STK_PARTNER_MOD_SEARCHNAME = "UPDATE STK_P SET SN='{searchname}',N='{name}' WHERE IV=1 AND SID={sid}";
 public static final String STK_GET_MATTER_VTSZ = "SELECT REG.HUN AS vtsz FROM {session_schema}.STK_M M JOIN {session_schema}.ALL_REG REG ON M.VTSZ=REG.ID AND M.IV=1 AND M.SID={sid_matter}";
 public static final String STK_GET_PARTNER_ADDRESS_NOTE = "SELECT CMT AS note,N AS name FROM {session_schema}.STK_P_AD WHERE SID_AD={sid_address}";
 public static final String STK_PARTNER_GETTAXNUMBER = "SELECT VAL AS value FROM {session_schema}.STK_PGR_AV WHERE SID_E={sid} AND ID_A={taxnumber_propid} AND IV=1";
 
 public static final String GET_PARTNERID_FROMSID = "SELECT CAST(ID AS VARCHAR) FROM {session_schema}.STK_P WHERE SID={partner_sid} AND IV=1";
 public static final String STK_NEW_MATTER_HCIR = "INSERT INTO {session_schema}.STK_M_HCIR(ID,SID_M,ANYAG_AZ,HCIR_CIKK_AZ,N,ME,VTSZ,TAX,MIGYART) VALUES (GEN_ID({session_schema}.S_STK_M_HCIR),{matter_sid},{anyag_az},'{hcir_cikk_az}','{mattername}',{me},{vtsz},{tax},{iskesztermek})";

 public static final String STK_MATTER_GETDATA_FORNAME = "SELECT CAST(SID AS VARCHAR) AS matter_sid FROM {session_schema}.STK_M WHERE IV=1 AND N='{name}'";
 public static final String STK_MATTER_GETDATA_FORSEARCHNAME = "SELECT CAST(SID AS VARCHAR) AS matter_sid FROM {session_schema}.STK_M WHERE IV=1 AND SN='{search_name}'";
 public static final String STK_MATTER_GETCOUNT_FORSEARCHNAME = "SELECT CAST(COUNT(*) AS VARCHAR) AS DB FROM {session_schema}.STK_M WHERE IV=1 AND SN='{search_name}'";
 public static final String STK_MATTER_GETDATA_FORCODE = "SELECT CAST(SID AS VARCHAR) AS matter_sid FROM {session_schema}.STK_M WHERE IV=1 AND CD='{code}' ";
 public static final String STK_MATTER_HCIR_MOD_SIDM = "UPDATE {session_schema}.STK_M_HCIR SET SID_M={matter_sid} WHERE ANYAG_AZ={anyag_az}";
 public static final String STK_GETMATTER_NAME = "SELECT N FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattersid}";
 public static final String OFIOUT_GET_MAXFREEROW_SUMNET_FORORDERTEMID = "SELECT CAST(SUM(NET) AS VARCHAR) AS sumnetto,CAST(MAX(ID) AS VARCHAR) AS maxid,CAST(COUNT(ID) AS VARCHAR) AS countnr FROM {session_schema}.OFI_OC WHERE ID_MI IS NULL AND ID_DI IS NULL AND ID_BI IS NULL AND ID_OI={fromdoc_itemid} AND P_SID={partner_sid}";
 public static final String OFIOUT_SETMAXNET_FORMAXID = "UPDATE {session_schema}.OFI_OC SET NET={sumnetto} WHERE ID={maxofi_id}";
 public static final String OFIOUT_DELETENOTMAXNET_FORMAXID = "DELETE FROM {session_schema}.OFI_OC WHERE ID<>{maxofi_id} AND ID_MI IS NULL AND ID_DI IS NULL AND ID_BI IS NULL AND ID_FI IS NULL AND ID_OI={fromdoc_itemid} AND P_SID={partner_sid}";
 public static final String STK_MATTER_INGROUPLIST = "SELECT CAST(COUNT(ID) AS VARCHAR) AS isin FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN ({mattergrouplist})";
 public static final String STK_GETMATTERCODECAT_LIST = "SELECT CAST(ID AS VARCHAR) AS ID, CASE WHEN IV=1 AND LENGTH({lang})<>0 THEN 'okmini' WHEN IV=1 AND LENGTH({lang})=0 THEN 'quality'ELSE 'cancel2' END AS ICONNAME, {lang} AS TITLE,SUBSTRING(IDC,1,1) AS multihead_frm_char,O AS msg_priority FROM ALL_REG WHERE ID_DIC={cikkcsopkat_id} ORDER BY O,{lang}";
 public static final String STK_GETDATA_MATTERCODECAT = "SELECT COALESCE(CAST(O AS VARCHAR),'0') AS pri,{lang} AS name,CAST(IV AS VARCHAR) AS isvalid FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND ID={id}";
 
 public static final String STK_MATTERCODECAT_GETMAXPRIFORNOTEMPTY = "SELECT COALESCE(CAST(MAX(O) AS VARCHAR),'0') AS pri FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND {lang}<>''";

	public static final String STK_MOD_MATTERCODECAT="UPDATE {session_schema}.ALL_REG SET HUN='{name}',GER='{name}',ENG='{name}',ROM='{name}',UKR='{name}',SLK='{name}',O={priority}, ID_UM = {session_userid}, MD = TO_TIMESTAMP('{systemdate}', '{timeformat}') WHERE ID={id} AND ID_DIC={cikkcsopkat_id}";
	public static final String STK_MATTERCODECAT_GETSAME="SELECT CAST(COUNT(O) AS VARCHAR) AS c FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND ID<>{id} AND {lang}='{name}'";
	public static final String STK_ARCHIVE_MATTERCODECAT="UPDATE {session_schema}.ALL_REG SET IV=0, ID_UD = {session_userid}, XD = TO_TIMESTAMP('{systemdate}', '{timeformat}') WHERE ID={id} AND ID_DIC={cikkcsopkat_id}";
	public static final String STK_DEARCHIVE_MATTERCODECAT="UPDATE {session_schema}.ALL_REG SET IV=1, ID_UD = NULL, XD = NULL WHERE ID={id} AND ID_DIC={cikkcsopkat_id}";
	public static final String STK_MOD_MATTERCODECAT_PRIORITY_FORID="UPDATE {session_schema}.ALL_REG SET O={priority}  WHERE ID={id} AND ID_DIC={cikkcsopkat_id}";
	public static final String STK_MOD_MATTERCODECAT_PRIORITY_FORLT="UPDATE {session_schema}.ALL_REG SET O={orig_priority}  WHERE ID<>{id} AND O={priority} AND ID_DIC={cikkcsopkat_id}";
	public static final String STK_GETMATTERCODECAT_COMBO="SELECT SUBSTRING(IDC,1,1) AS id,SUBSTRING(IDC,1,1)||' ('||{lang}||')' AS name,CAST(ID AS VARCHAR) AS sid,O AS msg_priority FROM ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND {lang}<>'' AND IV=1 ORDER BY O,{lang}";
	public static final String STK_GETMATTERCODE_FORIDEX="SELECT N as cikkszam FROM STK_MCD WHERE ID={next_cikkszam_index}";
	public static final String STK_GET_MATTER_ISTOREABLE = "SELECT CAST(COUNT(ID) AS VARCHAR) AS isstoreable FROM {session_schema}.STK_MGR_I WHERE ID_G=2 AND IV=1 AND SID_E={sid_matter}";
			
	public static final String STK_GETPREV_ENTITY="SELECT CAST (SID AS VARCHAR) AS SID ,CAST (ID AS VARCHAR) ID,N AS name,to_char(MD,'{timeformat}') AS md FROM {session_schema}.{tablename} WHERE SID = (SELECT MAX(SID) FROM {session_schema}.{tablename} WHERE SID<{sid})"; 
	public static final String STK_GETNEXT_ENTITY="SELECT CAST (SID AS VARCHAR) AS SID ,CAST (ID AS VARCHAR) ID,N AS name,to_char(MD,'{timeformat}') AS md FROM {session_schema}.{tablename} WHERE SID = (SELECT MIN(SID) FROM {session_schema}.{tablename} WHERE SID>{sid})"; 
	public static final String STK_GET_MATTERID_FROMSID="SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.v_stk_matter_lst WHERE SID={matter_sid}";
	
	
	public static final String LAW_SEARCH_LANGNAMES="SELECT LN.NAME AS ID, LN.NAME AS TITLE,LN.{lang}  AS umaszg_frm_szg_dc FROM {session_schema}.ALL_LN LN WHERE LN.{lang} ILIKE '%{name}%' ORDER BY LN.{lang}"; 
	public static final String STK_MATTERWEIGHT_LIST="SELECT CAST(A.ID AS VARCHAR) AS id ,M.N AS TITLE,CAST(A.NET AS VARCHAR) AS netto,A.CMT AS msg_note_hdr ,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.N AS msg_userlastmod_hdr FROM {session_schema}.STK_PACK A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM JOIN {session_schema}.v_stk_matter_lst M ON M.SID=A.SID_PCK WHERE A.IV = 1 AND A.SID_M={mattersid}";
	public static final String STK_PACK_LIST="SELECT CAST(A.ID AS VARCHAR) AS id ,CAST(A.SID_M AS VARCHAR) AS sid_matter ,CAST(A.SID_PCK AS VARCHAR) AS sid_pack ,A.CMT AS msg_note_hdr ,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr ,CAST(A.NET AS VARCHAR) AS netto , U.N AS msg_userlastmod_hdr FROM {session_schema}.STK_PACK A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1";
	public static final String STK_GET_USERDATA="SELECT u.n as username,u.cmt as note,CAST(u.iforb AS VARCHAR) as isforbidden,p.n as personname from law_u u join stk_p p on p.sid=u.id_p and p.iv=1 WHERE U.ID={user_id}";
	public static final String GET_USER_FUNC="SELECT fn as funcname FROM sta_stat  WHERE nu LIKE '{username}'";
	

  public static String decoder(final String sqltxt,final Hashtable ht) {
    return decoder(sqltxt,ht,true);
  }

  public static String decoder(final String sqltxt,final Hashtable ht,boolean istransform) {
    StringBuffer sb=null;
    prov_Logger sc=null;
    try {
      if (prov_Servlet.sqldebug)
        prov_Logger.log("decoder in: "+sqltxt);
      if (ht.get("session_schema")==null) {
        if (prov_Servlet.sqldebug)
          prov_Logger.log("session_schema missing: "+sqltxt);
        ht.put("session_schema",prov_Servlet.session_schema);
      }
      sb=ReplaceTimeStampToNull(sqltxt,ht);
      String lang=(String)ht.get("lang");
      if(lang!=null && prov_Servlet.dfht!=null && prov_Servlet.tfht!=null && prov_Servlet.dfht.get(lang)!=null) {
          ht.put("dateformat",prov_Servlet.dfht.get(lang));  
          ht.put("timeformat",prov_Servlet.tfht.get(lang));  
      }
      int start,end,i=0;
      String value;
      if (sb!=null)
        while ((start=sb.indexOf("{",i))>=0) {
          if ((end=sb.indexOf("}",start))>=0) {
            value=null;
            try {
              if(ht.get(sb.substring(start+1,end)) instanceof String)
                value=(String)ht.get(sb.substring(start+1,end));
              else if(ht.get(sb.substring(start+1,end)) instanceof Number) {
                 value=ht.get(sb.substring(start+1,end)).toString();
              }
              else if(ht.get(sb.substring(start+1,end))!=null) {
                   prov_Logger.log("Rossz tipus: "+ht.get(sb.substring(start+1,end)).getClass()+" "+sb.substring(start+1,end)+" in : "+sqltxt);
                   return(null);
              }
            }
             catch (Exception e) {
              prov_Logger.log("decoder error: ",e);
              prov_Logger.log("start="+start+" end="+end);
              prov_Logger.log("sb="+sb);
              prov_Logger.log("ht.get(sb.substring(start + 1, end)="+ht.get(sb.substring(start + 1, end)));
              prov_Logger.log("ht.get(sb.substring(start + 1, end)="+ht.get(sb.substring(start + 1, end)).getClass());
              prov_Logger.log("ht="+ht);
            }
            if (value==null) {
              prov_Logger.log("ht"+ht);
              prov_Logger.log("Decoder: Missing parameter: "+sb.substring(start+1,end)+" in : "+sqltxt);
              prov_Logger.log("ht="+ht);
              return(null);
            }
            else {
              if(istransform)value=transform(value);
              sb.replace(start,end+1,value);
              i=start+value.length();
            }
          }
          else {
            prov_Logger.log("Decoder: Missing } ");
            return(null);
          }
        }
    } catch (Exception e) {
		if(sc!=null) prov_Logger.log("Exception at decoder: ",e);
		return(null);
	}
    // the timestamp pass already logged why it failed
    if (sb==null)
      return(null);
    if (prov_Servlet.sqldebug)
      if (sb.length()<10000)
        prov_Logger.log("decoder out:"+sb);
      else
        prov_Logger.log("decoder out:"+sb.substring(0,9999));
    return (new String(sb));
  }
  
  public static String transform(String str) {
   
  	String ret=str.replaceAll("\\\\","\\\\\\\\");
  	ret=ret.replaceAll("'","''");
  	return ret;
  }

  public static StringBuffer ReplaceTimeStampToNull(final String sqltxt,final Hashtable ht) {
    final String searchStr = new String("to_timestamp");
    final String expClose = new String(")");
    final String newStr = new String("null");
    final String nullValue = new String("");
    final String nullValue2 = new String("null");
    final String nullValue3 = new String("0001-01-01"); //empty date postgres 
    final String nullValue4 = new String("0001.01.01"); //empty date postgres 
    final String nullValue5 = new String("01-01-0001"); //empty date postgres 
    final String nullValue6 = new String("01.01.0001"); //empty date postgres 
    final String pre = new String("{");
    final String post = new String("}");
    StringBuffer sb = null;
    int start,end,i=0;
    ServletContext sc=null;
    try {
      sc = prov_Connection.getInstance(null).getSc();
      sb = new StringBuffer(sqltxt);
      while ( (start=sb.indexOf(searchStr,i)) >=0) {
        if ( (end=sb.indexOf(expClose,start))>=0) {
          String exp = sb.substring(start,end);
          String dataname = getSubString(exp,pre,post);
          if (dataname==null)
            return(sb);
          if (!ht.containsKey(dataname)) {
            sc.log("ReplaceTimeStampToNull: Missing parameter: "+dataname+" in : "+sqltxt);
            return(null);
          }
          if ( ( (String)ht.get(dataname)).compareTo(nullValue) == 0) {
            sb.replace(start,end+1,newStr);
            i=start+newStr.length();
          }
          else if ( ( (String)ht.get(dataname)).compareToIgnoreCase(nullValue2) == 0) {
            sb.replace(start,end+1,newStr);
            i=start+newStr.length();
          }
          else if(((String)ht.get(dataname)).startsWith(nullValue3)){
            sb.replace(start,end+1,newStr);
            i=start+newStr.length();          	
          }
          else if(((String)ht.get(dataname)).startsWith(nullValue4)){
            sb.replace(start,end+1,newStr);
            i=start+newStr.length();          	
          }
          else if(((String)ht.get(dataname)).startsWith(nullValue5)){
            sb.replace(start,end+1,newStr);
            i=start+newStr.length();          	
          }
          else if(((String)ht.get(dataname)).startsWith(nullValue6)){
            sb.replace(start,end+1,newStr);
            i=start+newStr.length();          	
          }
          else  {
             i=start+exp.length();
          }
        }
        else {
          sc.log("ReplaceTimeStampToNull: Missing ) ");
          return(null);
        }
      }
      return(sb);
    } catch (Exception e) {
		if(sc!=null) sc.log("ReplaceTimeStampToNull: ",e);
		return(null);
	}
  }
  
/**
* A kezdő és befejező jelek közötti datatname-et adija meg Stringként
*
*/
  public static String getSubString(String exp, String pre, String post) {
    int start = exp.indexOf(pre);
    int end = exp.indexOf(post);
    if ( (start >= 0) && (end >= 0))
      return (exp.substring(start + pre.length(), end));
    else
      return (null);
  }}
