package dblayer;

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
}
