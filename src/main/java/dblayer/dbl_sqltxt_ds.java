package dblayer;

/**
 * SQL STRINGS
 * For creating SQL string at runtime
 * 
 */
public class dbl_sqltxt_ds {
	
    
    /** 
    * LOAD VALUE PERMISSION DEFAULTS OF DATASHEET
    * Loads datasheet value permission record by datasheet role
    * 
    * in id_role 
    * in id_form 
    */	
    public static final String DS_GETDATA_DATASHEET_VALUE_PERMISSION =
"SELECT CAST(ID AS VARCHAR) AS id,"
+ "CAST(ID_FRM AS VARCHAR) AS id_form,"
+ "CAST(ID_DSR AS VARCHAR) AS id_role,"
+ "CAST(VPERM AS VARCHAR) AS defperm,"
+ "CMT AS note,"
+ "to_char(MD,'{timeformat}') AS md"
+ " FROM {session_schema}.DS_DVP"
+ " WHERE IV = 1"
+ " AND ID_DSR = {id_role}"
+ " AND ID_FRM={id_form}";
	
    /** 
    * NEW DATASHEET VALUE PERMISSION
    * Insert new datasheet value permission.
    * NOTE:
    * New datasheet value permission IS NOT value permission for data sheet!!!!!!!!!
    * Datasheet value permission allow change to value permission default for value permission created, when getting created the value permission of field
    * 
    * in id_form 
    * in id_role 
    * in defperm 
    * in note 
    * in systemdate 
    * in timeformat 
    * in session_userid 
    */	
    public static final String DS_NEW_DATASHEET_VALUE_PERMISSION =
"INSERT INTO {session_schema}.DS_DVP (ID,"
+ "ID_FRM,ID_DSR,VPERM,"
+ "CMT,ED,MD,XD,"
+ "ID_U,ID_UM,ID_UD,IV)"
+ " VALUES (GEN_ID({session_schema}.S_DS_DVP),"
+ "{id_form},{id_role},{defperm},"
+ "'{note}',"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "NULL,{session_userid},{session_userid}"
+ ",NULL,1)";
	
    /** 
    * MOD DATASHEET VALUE PERMISSION
    * Modify datasheet value permission.
    * NOTE:
    * New datasheet value permission IS NOT value permission for data sheet!!!!!!!!!
    * Datasheet value permission allow change to value permission default for value permission created, when getting created the value permission of field
    * 
    * in defperm 
    * in note 
    * in systemdate 
    * in timeformat 
    * in session_userid 
    * in lastmoddate
    * in id_form 
    * in id_role 
    */	
    public static final String DS_MOD_DATASHEET_VALUE_PERMISSION =
"UPDATE {session_schema}.DS_DVP SET "
+ "VPERM = {defperm},"
+ "CMT = '{note}',"
+ "MD = to_timestamp('{systemdate}','{timeformat}'),"
+ "ID_UM = {session_userid} "
+ "WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
+ "AND ID_FRM = {id_form} "
+ "AND ID_DSR={id_role}";
	
    /** 
    * LOAD CALCULATION RULE TABLE OF DATASHEET FORM
    * Loads calculation rule table of datasheet form.
    * It loads all calcution rule 
    * 
    * in id 
    */	
    public static final String DS_GETDATA_CALCULATIONS_TABLE =
"SELECT FID AS fid,EXP AS exp,TYPE AS calc_type"
+ " FROM {session_schema}.DS_CALC"
+ " WHERE IV = 1"
+ " AND ID_FORM = {id}";
	
    /** 
    * LOAD DATASHEET MODEL
    * Loads model of datasheet form used in XML calculation text in Datasheet
    * 
    * in id 
    */	
    public static final String DS_GETDATA_MODEL =
"SELECT CAST(ID AS VARCHAR) AS id,"
+ "CAST(ID_FORM AS VARCHAR) AS id_form,"
+ "CAST(ID_PARENT AS VARCHAR) AS id_parent,"
+ "CAST(ID_ELEM AS VARCHAR) AS id_elem,"
+ "TYPE AS node_type,"
+ "CMT AS note,"
+ "to_char(MD,'{timeformat}') AS md"
+ " FROM {session_schema}.DS_MODEL"
+ " WHERE IV = 1"
+ " AND ID_FORM = {id}";
	
    /** 
    * LOAD DATASHEET MODEL ATTRIBUTES
    * Loads model attribute of datasheet form.
    * Attributes are defined in model element.
    * It loads all attribute of all element
    * 
    * in id 
    */	
    public static final String DS_GETDATA_MODEL_ATTRIBUTES =
"SELECT CAST(ID AS VARCHAR) AS id,"
+ "CAST(ID_FORM AS VARCHAR) AS id_form,"
+ "CAST(ID_ELEM AS VARCHAR) AS id_elem,"
+ "NAME AS name,VAL AS value,CMT AS note,to_char(MD,'{timeformat}') AS md"
+ " FROM {session_schema}.DS_MODEL_ATTRIBS"
+ " WHERE IV = 1"
+ " AND ID_FORM = {id}";
	
    /** 
    * MODIFY CATEGORY
    * Modify the category
    * 
    * in name 
    * in note 
    * in systemdate 
    * in timeformat 
    * in id 
    * in lastmoddate
    * in session_userid 
    */	
    public static final String DS_MOD_CATEGORY =
"UPDATE {session_schema}.DS_CAT SET "
+ "N = '{name}',"
+ "CMT = '{note}',"
+ "MD = to_timestamp('{systemdate}','{timeformat}'),"
+ "ID_UM = {session_userid} "
+ "WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
+ "AND ID = {id}";
	
    /** 
    * NEW CALCULATION
    * Insert the new calculation
    * 
    * in id_form 
    * in id_field 
    * in fid 
    * in exp 
    * in calc_type 
    * in note 
    * in systemdate 
    * in timeformat 
    * in session_userid 
    */	
    public static final String DS_NEW_CALCULATIONS =
"INSERT INTO {session_schema}.DS_CALC (ID,"
+ "ID_FORM,ID_FLD,FID,"
+ "EXP,TYPE,CMT,ED,MD,XD,"
+ "ID_U,ID_UM,ID_UD,IV)"
+ " VALUES (GEN_ID({session_schema}.S_DS_CALC),"
+ "{id_form},{id_field},'{fid}','{exp}','{calc_type}'"
+ ",'{note}',"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "NULL,{session_userid},{session_userid}"
+ ",NULL,1)";
	
    /** 
    * NEW CATEGORY
    * Insert the new datasheet category
    * 
    * in name 
    * in note 
    * in systemdate 
    * in timeformat 
    * in session_userid 
    */	
    public static final String DS_NEW_CATEGORY =
"INSERT INTO {session_schema}.DS_CAT (ID,"
+ "N,CMT,ED,MD,XD,"
+ "ID_U,ID_UM,ID_UD,IV)"
+ " VALUES (GEN_ID({session_schema}.S_DS_CAT),"
+ "'{name}','{note}',"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "NULL,{session_userid},{session_userid}"
+ ",NULL,1)";
	
    /** 
    * NEW FORM FIELD
    * Insert the new datasheet form field
    * 
    * in id_form 
    * in mainfield_index 
    * in defaultval 
    * in name_form 
    * in name 
    * in fid_regio_xml 
    * in fid_page_xml 
    * in tablename 
    * in colname 
    * in type 
    * in comboval 
    * in note 
    * in systemdate 
    * in timeformat 
    * in session_userid 
    */	
    public static final String DS_NEW_FIELD =
"INSERT INTO {session_schema}.DS_FLD (ID,"
+ "ID_FRM,N_FRM,MFX,DV,N,FID_REGIO,FID_PAGE,"
+ "TN,CN,TY,CMBV,CMT,ED,MD,XD,"
+ "ID_U,ID_UM,ID_UD,IV)"
+ " VALUES (GEN_ID({session_schema}.S_DS_FLD),"
+ "{id_form},"
+ "'{name_form}',"
+ "{mainfield_index},"
+ "'{defaultval}',"
+ "'{name}',"
+ "'{fid_regio_xml}',"
+ "'{fid_page_xml}',"
+ "'{tablename}',"
+ "'{colname}',"
+ "'{type}',"
+ "'{comboval}',"
+ "'{note}',"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "NULL,{session_userid},{session_userid}"
+ ",NULL,1)";
	
    /** 
    * NEW FORMCHILD
    * Insert the new datasheet form child record
    * 
    * in id_form 
    * in tablename 
    * in fid_page 
    * in fid_regio 
    * in note 
    * in systemdate 
    * in timeformat 
    * in session_userid 
    */	
    public static final String DS_NEW_FORMCHILD =
"INSERT INTO {session_schema}.DS_FCH (ID,"
+ "ID_FRM,TN,FID_PAGE,FID_REGIO,"
+ "CMT,ED,MD,XD,"
+ "ID_U,ID_UM,ID_UD,IV)"
+ " VALUES (GEN_ID({session_schema}.S_DS_FCH),"
+ "{id_form},"
+ "'{tablename}',"
+ "'{fid_page}',"
+ "'{fid_regio}',"
+ "'{note}',"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "NULL,{session_userid},{session_userid}"
+ ",NULL,1)";
	
    /** 
    * NEW LANGNAMES
    * Insert the record of new names in different languages
    * 
    * in id_form 
    * in name 
    * in hun 
    * in eng 
    * in ger 
    * in ukr 
    * in rom 
    * in slk 
    * in note 
    * in systemdate 
    * in timeformat 
    * in session_userid 
    */	
    public static final String DS_NEW_LANGNAMES =
"INSERT INTO {session_schema}.DS_LN (ID,"
+ "ID_FRM,NAME,HUN,ENG,GER,UKR,ROM,SLK,CMT,ED,MD,XD,"
+ "ID_U,ID_UM,ID_UD,IV)"
+ " VALUES (GEN_ID({session_schema}.S_DS_LN),"
+ "{id_form},"
+ "'{name}',"
+ "'{hun}',"
+ "'{eng}',"
+ "'{ger}',"
+ "'{ukr}',"
+ "'{rom}',"
+ "'{slk}',"
+ "'{note}',"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "NULL,{session_userid},{session_userid}"
+ ",NULL,1)";
	
   /** 
    * NEW MODEL
    * Insert the new datasheet model
    * 
    * in id_form 
    * in id_parent 
    * in id_elem 
    * in node_type 
    * in note 
    * in systemdate 
    * in timeformat 
    * in session_userid 
    */	
    public static final String DS_NEW_MODEL =
"INSERT INTO {session_schema}.DS_MODEL (ID,"
+ "ID_FORM,ID_PARENT,ID_ELEM,TYPE,CMT,ED,MD,XD,"
+ "ID_U,ID_UM,ID_UD,IV)"
+ " VALUES (GEN_ID({session_schema}.S_DS_MODEL),"
+ "{id_form},"
+ "{id_parent},"
+ "{id_elem},"
+ "'{node_type}',"
+ "'{note}',"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "NULL,{session_userid},{session_userid}"
+ ",NULL,1)";
	
   /** 
    * NEW MODEL ATTRIBUTES
    * Insert the new model attribute
    * 
    * in id_form 
    * in id_elem 
    * in name 
    * in value 
    * in note 
    * in systemdate 
    * in timeformat 
    * in session_userid 
    */	
    public static final String DS_NEW_MODEL_ATTRIBUTES =
"INSERT INTO {session_schema}.DS_MODEL_ATTRIBS (ID,"
+ "ID_FORM,ID_ELEM,NAME,VAL,CMT,ED,MD,XD,"
+ "ID_U,ID_UM,ID_UD,IV)"
+ " VALUES (GEN_ID({session_schema}.S_DS_MODEL_ATTRIBS),"
+ "{id_form},{id_elem},'{name}','{value}',"
+ "'{note}',"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "NULL,{session_userid},{session_userid}"
+ ",NULL,1)";
	
   /** 
    * NEW TEXT
    * Insert the new datasheet text
    * 
    * in content 
    * in type 
    * in note 
    * in systemdate 
    * in timeformat 
    * in session_userid 
    */	
    public static final String DS_NEW_TEXT =
"INSERT INTO {session_schema}.DS_T (ID,"
+ "CONT,TYPE,CMT,ED,MD,XD,"
+ "ID_U,ID_UM,ID_UD,IV)"
+ " VALUES (GEN_ID({session_schema}.S_DS_T),"
+ "'{content}','{type}',"
+ "'{note}',"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "NULL,{session_userid},{session_userid}"
+ ",NULL,1)";
	
    /** 
    * LOAD ALL FORM (LIST)
    * Loads all datasheet form
    * 
    * in timeformat 
    * in lang 
    */	
    public static final String DS_FORMLIST =
"SELECT DISTINCT "
+ "CAST(A.ID AS VARCHAR) AS ID, "
+ "LN.{lang} AS TITLE, "
+ "A.VR AS CAT_FRM_VER_TITLE, "
+ "B.N AS CAT_FRM_CAT_TITLE, "
+ "A.CMT AS CAT_FRM_NOTE_TITLE, "
+ "to_char(A.MD,'{timeformat}') AS TAG0"
+ " FROM {session_schema}.DS_F A"
+ " JOIN {session_schema}.DS_CAT B ON A.ID_CAT = B.ID" 
+ " JOIN {session_schema}.DS_LN LN ON LN.NAME=A.N AND LN.ID_FRM=A.ID "+
 " WHERE A.IV = 1 ";
	
   /** 
    * LOAD CATEGORIES FOR DATASHEETS
    * Loads datasheet categories
    * 
    * in timeformat 
    */	
    public static final String DS_CATLIST =
"SELECT "
+ "CAST(A.ID AS VARCHAR) AS ID,"
+ "A.N AS TITLE,"
+ "A.CMT AS CAT_FRM_NOTE_TITLE,"
+ "to_char(MD,'{timeformat}') AS TAG0"
+ " FROM {session_schema}.DS_CAT A"
+ " WHERE A.IV = 1"
+ " ORDER BY TITLE";
	
   /** 
    * LOAD FORMS OF CATEGORY (LIST)
    * Loads datasheet forms of a category
    * 
    * in id_cat 
    */	
    public static final String DS_CATFORMLIST =
"SELECT "
+ "CAST(A.ID AS VARCHAR) AS ID, "
+ "A.N AS TITLE, "
+ "A.VR AS CAT_FRM_VER_TITLE, "
+ "A.CMT AS CAT_FRM_NOTE_TITLE"
+ " FROM {session_schema}.DS_F A"
+ " WHERE A.ID_CAT = {id_cat}"
+ " AND A.IV = 1";
	
   /** 
    * LOAD CATEGORIES FOR DATASHEETS (COMBO)
    * Loads item of combo  for datasheets category 
    */	
    public static final String DS_CATLIST_COMBO =
"SELECT "
+ "CAST(A.ID AS VARCHAR) AS ID,"
+ "A.N AS TITLE"
+ " FROM {session_schema}.DS_CAT A"
+ " WHERE A.IV = 1";
	
    /** 
    * DSUSER FORM LIST
    * Load all forms of DS user
    * 
    * in session_userid 
    * in lang 
    */	
    public static final String DS_GET_USERFORMS_LIST =
"SELECT DISTINCT CAST(E.ID AS VARCHAR) AS ID,I.N AS TITLE,"+
"LN.{lang} AS  dsform_frm_formname FROM {session_schema}.DS_CAT I ,"+
"(SELECT  G.ID,G.ID_CAT,G.N,H.ID_DSR FROM {session_schema}.V_DS_FMAXVER G JOIN  {session_schema}.DS_DSRF H ON G.ID = H.ID_FRM WHERE H.IV=1 AND H.S=1) E "+
"JOIN  (SELECT A.ID AS ID_ROLE,A.TY AS ROLETY,B.TY AS ORGTY FROM {session_schema}.DS_DSR A  "+
"JOIN  (SELECT C.ID_DSR,D.TY FROM {session_schema}.DS_DSRORG C JOIN  {session_schema}.ORG_OI D ON C.ID_ORG = D.ID_O WHERE C.IV=1 AND D.IV=1 AND  ID_USR={session_userid})B ON A.ID=B.ID_DSR WHERE A.IV = 1 AND ((B.TY=0 AND  "+
"A.TY='0') OR (B.TY=1))) F "+
"ON E.ID_DSR=F.ID_ROLE "+
"JOIN {session_schema}.DS_LN LN "+
"ON  LN.NAME=E.N "+
"WHERE E.ID_CAT=I.ID "+
"ORDER BY 2,3";
	
    /** 
    * LOAD DATASHEET USERGUIDE HTML
    * Loads user guide HTML of datasheet
    * 
    * in id_form 
    * in timeformat 
    */	
    public static final String DS_GETDATA_GUIDE_HTML =
"SELECT "
+ "CAST(ID AS VARCHAR) AS id,"
+ "CAST(CONT AS VARCHAR) AS content,"
+ "TYPE AS type,"
+ "CMT AS note,"
+ "to_char(MD,'{timeformat}') AS md"
+ " FROM {session_schema}.DS_T"
+ " WHERE IV = 1"
+ " AND ID IN (SELECT ID_T_UG FROM {session_schema}.DS_F WHERE ID = {id_form})";
	
   /** 
    * NEW FORM
    * Insert the new datasheet form
    * 
    * in fid_xml 
    * in name 
    * in id_category 
    * in version 
    * in id_text_xmlcalc 
    * in id_text_userguide 
    * in next_serialnumber 
    * in abbreviation 
    * in note 
    * in systemdate 
    * in timeformat 
    * in session_userid 
    */	
    public static final String DS_NEW_FORM =
"INSERT INTO {session_schema}.DS_F (ID,"
+ "FID_XML,N,ID_CAT,VR,ID_T_XC,ID_T_UG,"
+ "NSN,ABR,TN,CMT,ED,MD,XD,"
+ "ID_U,ID_UM,ID_UD,IV)"
+ " VALUES (GEN_ID({session_schema}.S_DS_F),"
+ "'{fid_xml}',"
+ "'{name}',"
+ "{id_category},"
+ "'{version}',"
+ "{id_text_xmlcalc},"
+ "{id_text_userguide},"
+ "{next_serialnumber},"
+ "'{abbreviation}',"
+ "'DS_TABLE'||'GEN_ID({session_schema}.S_DS_F)',"
+ "'{note}',"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "NULL,{session_userid},{session_userid}"
+ ",NULL,1)";
	
    /** 
    * LOAD RECORD OF DATASHEET BY FORM NAME
    * Loads datasheet form of form name 
    * 
    * in name 
    */	
    public static final String DS_GETFORM_NAME =
"SELECT CAST(ID AS VARCHAR) AS id"
+ " FROM {session_schema}.DS_F"
+ " WHERE IV = 1"
+ " AND N = '{name}'";
	
   /** 
    * LOAD TABLENAME OF THE DATASHEET FORM
    * Loads tablename of the datasheet 
    * 
    * in lang 
    */	
    public static final String DS_GETFORM_TABLENAME =
"SELECT CAST(A.ID AS VARCHAR) AS id,"
+ "A.TN AS tablename,"
+ "B.{lang} AS TITLE"
+ " FROM {session_schema}.DS_F A"
+ " JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID"
+ " WHERE A.IV=1"
+ " ORDER BY A.ID";
	
   /** 
    * LOAD TABLENAME FOR FORM ID
    * Loads tablename of the datasheet 
    * 
    * in id_form 
    */	
    public static final String DS_GETFORM_TABLENAME_FROMID =
"SELECT TN AS tablename"
+ " FROM {session_schema}.DS_F WHERE ID={id_form}";
	
   /** 
    * LOAD RECORD OF DATASHEET BY FORM ABBRIVATION
    * Loads datasheet form of form abbreviation
    * 
    * in abbreviation 
    */	
    public static final String DS_GETFORM_ABBR =
"SELECT CAST(ID AS VARCHAR) AS id"
+ " FROM {session_schema}.DS_F"
+ " WHERE IV = 1"
+ " AND ABR = '{abbreviation}'";
	
   /** 
    * LOAD LANGNAMES RECORD OF THE FORM
    * Loads of langnames record of the datasheet
    * 
    * in id 
    * in lang 
    */	
    public static final String DS_GETDATA_LANGNAMES =
"SELECT NAME AS name,"
+ "{lang} AS TITLE"
+ " FROM {session_schema}.DS_LN"
+ " WHERE IV = 1"
+ " AND ID_FRM = {id}";
	
   /** 
    * LOAD LANGNAMES RECORDS OF ALL FORMS
    * Loads of langnames record of the datasheets
    * 
    * in lang 
    */	
    public static final String DS_GETDATA_LANGNAMES_FORM =
"SELECT "
+ "CAST(ID_FRM AS VARCHAR) AS ID,"
+ "NAME AS name,"
+ "{lang} AS TITLE"
+ " FROM {session_schema}.DS_LN"
+ " WHERE IV = 1"
+ " ORDER BY 1,2";
	
   /** 
    * IS FORM CLOSABLE
    * in id_form 
    * in session_userid 
    */
     public static final String DS_GET_FCLOSABLE = 
    "SELECT DISTINCT C"
    + " FROM {session_schema}.DS_DSRF"
    + " WHERE ID_DSR IN (SELECT ID FROM {session_schema}.v_dsudsr"
    + " WHERE ID_USR={session_userid})"
    + " AND ID_FRM = {id_form}";
	
    /** 
    * LOAD FIELD PERMISION VALUES OF DATASHEET
    * in id_form 
    * in session_userid 
    */	
    public static final String DS_GETDATA_ALLFLDPERMS =

"SELECT x.id_fl as id_fl, "+
"CAST(max(x.vperm) AS VARCHAR) AS vperm "+
"FROM ((SELECT F.N AS id_fl,p.vperm "+
"FROM ( SELECT pp.id_fld, pp.id_dsr, pp.vperm "+
"FROM {session_schema}.DS_FFVP pp "+
"WHERE pp.vperm<>0 AND pp.id_frm = {id_form}  AND pp.IV=1 AND pp.id_dsr IN (SELECT ID FROM {session_schema}.v_dsudsr "+
"WHERE ID_USR={session_userid})) p "+
"JOIN {session_schema}.DS_FLD F ON F.ID=p.ID_FLD ) "+
"UNION "+
"(SELECT ff.N AS id_fld, pp.vperm "+
"FROM (SELECT ID,ID_FRM,N FROM {session_schema}.DS_FLD WHERE IV=1 AND ID_FRM={id_form} AND ID NOT IN "+
"(SELECT pp.id_fld FROM {session_schema}.DS_FFVP pp WHERE pp.vperm<>0 AND pp.id_frm = {id_form} AND pp.IV=1 "+
"AND pp.id_dsr IN (SELECT ID FROM {session_schema}.v_dsudsr "+
"WHERE ID_USR={session_userid}))) ff "+
"JOIN (SELECT ID_DSR ,VPERM,ID_FRM FROM {session_schema}.DS_DVP "+
"WHERE IV=1 AND ID_FRM={id_form} AND ID_DSR IN (SELECT ID FROM {session_schema}.v_dsudsr "+
"WHERE ID_USR={session_userid})) pp "+
"ON ff.ID_FRM=pp.ID_FRM)) x "+
"GROUP BY 1";
	
    /** 
    * LOAD FIELD OF THE DATASHEET FORM
    * Loads field of the datasheet form
    * 
    * in id_frm 
    * in timeformat 
    */	
    public static final String DS_GETDATA_FIELD =
"SELECT CAST(ID AS VARCHAR) AS id,"
+ "CAST(MFX AS VARCHAR) AS mainfield_index,"
+ "DV AS defaultval,"
+ "N_FRM AS name_form,"
+ "N AS name,"
+ "FID_REGIO AS fid_regio_xml,"
+ "FID_PAGE AS fid_page_xml,"
+ "TN AS tablename,"
+ "CN AS colname,"
+ "TY AS type,"
+ "CMBV AS comboval,"
+ "CMT AS note,"
+ "to_char(MD,'{timeformat}') AS md"
+ " FROM {session_schema}.DS_FLD"
+ " WHERE IV = 1"
+ " AND ID_FRM = {id_frm}";
	
    /** 
    * LOAD RECORD OF FIELD BY ID
    * Loads record of field of the datasheet 
    * The only difference from DS_GETDATA_FIELD is the loading only one record
    * 
    * in id_field 
    * in timeformat 
    */	
    public static final String DS_GETDATA_FIELD_BYID =
"SELECT CAST(ID AS VARCHAR) AS id,"
+ "CAST(MFX AS VARCHAR) AS mainfield_index,"
+ "DV AS defaultval,"
+ "N_FRM AS name_form,"
+ "N AS name,"
+ "FID_REGIO AS fid_regio_xml,"
+ "FID_PAGE AS fid_page_xml,"
+ "TN AS tablename,"
+ "CN AS colname,"
+ "TY AS type,"
+ "CMBV AS comboval,"
+ "CMT AS note,"
+ "to_char(MD,'{timeformat}') AS md"
+ " FROM {session_schema}.DS_FLD"
//SELECT ONLY ONE FIELD
+ " WHERE IV = 1"
+ " AND ID = {id_field}";
	
    /** 
    * LOAD RECORD OF FIELD
    * Loads record of field of the datasheet by tablename
    * 
    * in tablename 
    * in timeformat 
    * in id_form 
    */	
    public static final String DS_GETDATA_FIELD_BY_TABLENAME =
"SELECT CAST(ID AS VARCHAR) AS id,"
+ "CAST(MFX AS VARCHAR) AS mainfield_index,"
+ "DV AS defaultval,"
+ "N_FRM AS name_form,"
+ "N AS name,"
+ "FID_REGIO AS fid_regio_xml,"
+ "FID_PAGE AS fid_page_xml,"
+ "TN AS tablename,"
+ "CN AS colname,"
+ "TY AS type,"
+ "CMBV AS comboval,"
+ "CMT AS note,"
+ "to_char(MD,'{timeformat}') AS md"
+ " FROM {session_schema}.DS_FLD"
+ " WHERE IV = 1"
+ " AND ID_FRM = {id_form}"
+ " AND tn = '{tablename}'"
+ " ORDER BY TN,ID";
	
    /** 
    * LOAD RECORD OF FIELD
    * Loads one field record of the datasheet by tablename and field id
    * 
    * in tablename 
    * in timeformat 
    * in id_form 
    * in id_field 
    * in lang 
    */	
    public static final String DS_GETDATA_ONLYFIELD_BY_TABLENAME =
"SELECT CAST(FLD.ID AS VARCHAR) AS id,"
+ "LN.{lang} AS TITLE,"
+ "CAST(FLD.MFX AS VARCHAR) AS mainfield_index,"
+ "DV AS defaultval,"
+ "N_FRM AS name_form,"
+ "N AS name,"
+ "FID_REGIO AS fid_regio_xml,"
+ "FID_PAGE AS fid_page_xml,"
+ "FLD.TN AS tablename,"
+ "CN AS colname,"
+ "FLD.TY AS type,"
+ "CMBV AS comboval,"
+ "FLD.CMT AS note,"
+ "to_char(FLD.MD,'{timeformat}') AS md"
+ " FROM {session_schema}.DS_FLD FLD JOIN {session_schema}.DS_LN LN ON LN.NAME=FLD.N AND FLD.ID_FRM=LN.ID_FRM"
+ " WHERE FLD.IV = 1"
+ " AND FLD.ID_FRM = {id_form}"
+ " AND FLD.tn = '{tablename}'"
+ " AND FLD.ID={id_field}";
	
   /** 
    * LOAD FORM BY THE NAME
    * Loads the datasheet form record by the form name.
    * Used for check unique name constraint violation
    * 
    * in formname 
    */	
    public static final String DS_GETFORMID_BYNAME =
"SELECT CAST(A.ID AS VARCHAR) AS id "
+ "FROM {session_schema}.DS_F  A "
+ "WHERE A.IV = 1 "
+ "AND A.N = '{formname}'";
	
   /** 
    * LOAD FIELDS OF THE DYNAMIC REGION OF DATASHEET FORM 
    * Loads dynamic region of datasheet form. 
    * If record loaded then it's mean that datasheet form is dynamic otherwise not. 
    * 
    * in id_form 
    * in timeformat 
    */	
    public static final String DS_GET_FORMDYNREGION =
"SELECT CAST(ID AS VARCHAR) AS id,"
+ "TN AS tablename,"
+ "FID_PAGE AS fid_page,"
+ "FID_REGIO AS fid_regio,"
+ "CMT AS note,"
+ "to_char(MD,'{timeformat}') AS md"
+ " FROM {session_schema}.DS_FCH"
+ " WHERE IV = 1"
+ " AND ID_frm = {id_form}";
	
   /** 
    * LOAD DATASHEET FORM
    * Loads datasheet form record
    * 
    * in id_form 
    * in timeformat 
    * in lang 
    */	
    public static final String DS_GETDATA_FORM =
"SELECT CAST(A.ID AS VARCHAR) AS id,"
+ "A.FID_XML AS fid_xml,"
+ "A.N AS name,"
+ "CAST(A.ID_CAT AS VARCHAR) AS id_category,"
+ "A.VR AS version,"
+ "CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,"
+ "CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,"
+ "CAST(A.NSN AS VARCHAR) AS next_serialnumber,"
+ "A.ABR AS abbreviation,"
+ "A.TN AS tablename,"
+ "A.CMT AS note,"
+ "to_char(A.MD,'{timeformat}') AS md,"
+ "B.{lang} AS formtitle"
+ " FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID"
+ " WHERE A.IV = 1"
+ " AND A.ID = {id_form}";
	
   /** 
    * LOAD DATASHEET SAVED HTML/XML TEXT
    * Loads BLOB (save the save datasheet content)
    * 
    * in id 
    * in timeformat 
    */	
    public static final String DS_GETDATA_BLOB =
"SELECT "
+ "CAST(ID AS VARCHAR) AS id,"
+ "CON AS blob,"
+ "CMT AS note,"
+ "to_char(MD,'{timeformat}') AS md"
+ " FROM {session_schema}.P_SD"
+ " WHERE IV = 1"
+ " AND ID = {id}";
	
    /** 
    * NEW BLOB DATA
    * Insert the new blob in table P_SD
    * 
    * in note 
    * in systemdate 
    * in timeformat 
    * in session_userid 
    * in blob 
    */	
    public static final String DS_NEW_BLOB =
"INSERT INTO "
+ "{session_schema}.P_SD (ID,"
+ "CMT,"
+ "ED,MD,XD,"
+ "ID_U,ID_UM,ID_UD,IV,"
+ "ID_LOG,"
+ "ID_FLD,"
+ "CON,"
+ "DYN)"
+ " VALUES "
+ "(GEN_ID({session_schema}.S_P_SD),"
+ "'{note}',"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "NULL,{session_userid},{session_userid},NULL,1,"
+ "-1      ,-1        ,"
+ "E'{blob}'::bytea  "
+ ",0"
+ ")";
	
	
   /** 
    * LOAD MAINFIELDS RECORD OF THE DATASHEET FORM
    * Loads of mainfields record of the datasheet form
    * 
    * in id_form 
    * in timeformat 
    */	
    public static final String DS_GETDATA_MAINFIELD =
"SELECT CAST(ID AS VARCHAR) AS id,"
+ "CAST(ID_FRM AS VARCHAR) AS id_form,"
+ "N_FLD AS field_name,"
+ "CMT AS note,"
+ "to_char(MD,'{timeformat}') AS md"
+ " FROM {session_schema}.DS_MF"
+ " WHERE IV = 1"
+ " AND ID_FRM = {id_form}";
	
    /** 
    * NEW MAINFIELD
    * Insert new mainfield record in DS_MF
    * 
    * in id_form 
    * in field_name 
    * in note 
    * in systemdate 
    * in timeformat 
    * in session_userid 
    */	
    public static final String DS_NEW_MAINFIELD =
"INSERT INTO {session_schema}.DS_MF (ID,"
+ "ID_FRM,N_FLD,CMT,ED,MD,XD,"
+ "ID_U,ID_UM,ID_UD,IV)"
+ " VALUES (GEN_ID({session_schema}.S_DS_MF),"
+ "{id_form},"
+ "'{field_name}',"
+ "'{note}',"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "to_timestamp('{systemdate}','{timeformat}'),"
+ "NULL,{session_userid},{session_userid}"
+ ",NULL,1)";
	
   /** 
    * LOAD MAINFIELDS WITH DISPLAY TITLE FOR ONE DATASHRT FORM
    * 
    * in id_form 
    * in lang 
    */	
    public static final String DS_GETFORM_MAINFIELDS =
"SELECT A.CN,B.ID,A.N,A.TY,LN.{lang} AS title,A.MFX AS mf_order "
+ "FROM {session_schema}.DS_FLD A "
+ "JOIN {session_schema}.DS_MF B "
+ "ON A.N=B.N_FLD AND B.ID_FRM ={id_form} "
+ "AND A.ID_FRM={id_form} "
+ "AND A.IV=1 "
+ "AND B.IV=1 "
+ " JOIN {session_schema}.DS_LN AS LN ON A.N=LN.NAME "
+ " AND LN.ID_FRM={id_form} "
+ "ORDER BY mf_order";
	
   /** 
   * LOAD FIELDS WITH DISPLAY TITLE FOR ONE DATASHRT FORM
   * 
   * in id_form 
   * in lang 
   */	
   public static final String DS_GETFORM_FIELDS =
"SELECT A.CN,A.ID,A.N,A.TY,LN.{lang} AS title "
+ "FROM {session_schema}.DS_FLD A "
+ "JOIN {session_schema}.DS_LN AS LN ON A.N=LN.NAME "
+ "AND A.ID_FRM ={id_form} "
+ " AND LN.ID_FRM={id_form} "
+ "AND A.IV=1 ORDER BY A.ID";
	
    /** 
   * DROP MAINFIELD RECORD FROM TABLE DS_MF
   * 
   * in id_form 
   * in systemdate 
   * in timeformat 
   * in session_userid 
   * in id 
   */
   public static final String DS_DROP_MAINFIELD =
    "UPDATE "
    +"{session_schema}.DS_MF"
    +" SET"
    +" XD = to_timestamp('{systemdate}','{timeformat}'),"
    +"ID_UD = {session_userid},"
    +"IV = 0"
    +" WHERE"
    +" IV = 1"
    +" AND ID_FRM={id_form}"
    +" AND ID = {id}";
	
   /** 
   * CHECK IS THE FIELD INSERTED INTO DER DYNAMIC REGION
   * 
   * in id_form 
   * in field_name 
   */	
   public static final String DS_IS_MAINFIELD_IN_DYNREG =
    "SELECT ID "+
    "FROM {session_schema}.DS_FLD "+
    "WHERE n='{field_name}' "+
    "AND ID_FRM={id_form} "+
    "AND TN LIKE '%_CH%'";
            
   /** 
   * CHECK IS THE FIELD ID INSERTED INTO DER DYNAMIC REGION
   * 
   * in id_form 
   * in id_field 
   */	
   public static final String DS_IS_MAINFIELDID_IN_DYNREG =
    "SELECT ID "+
    "FROM {session_schema}.DS_FLD "+
    "WHERE ID={id_field} "+
    "AND ID_FRM={id_form} "+
    "AND TN LIKE '%_CH%' "+
    "AND IV=1";
	
   /** 
   * GET LAST USER OF THE DSDATA 
   * 
   * in dsid
   * in tablename
   */	
   public static final String DS_GET_LAST_USER=
    "SELECT A.FN || ' ( ' || B.N || ' )' "+
    "FROM ("+
    "SELECT * "+
    "FROM {session_schema}.LAW_U "+
    "WHERE ID = (SELECT ID_UM "+
    "FROM {session_schema}.{tablename} WHERE ID={dsid})) A "+
    "LEFT JOIN (SELECT AA.ID_USR,BB.N " +
    "FROM {session_schema}.ORG_OI AA JOIN {session_schema}.ORG_O BB "+
    "ON AA.ID_O=BB.ID "+
    "WHERE AA.IV=1 AND BB.IV=1) B "+
    "ON  A.ID=B.ID_USR";
	
   /** 
   * LOAD DATASHEET FORMS COMBO FOR DATASHEET ROLE
   * LOAD default form
   * 
   * in lang
   */	
   public static final String DS_DSRDEFFORM_LIST =
    "SELECT CAST(A.ID AS VARCHAR) AS ID, "
    +"C.{lang} AS TITLE,B.N AS pform_frm_cat,"
    +"CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr "
    +" from {session_schema} .DS_F A"
    +" JOIN {session_schema}.DS_CAT B"
    +" ON A.ID_CAT=B.ID AND A.IV=1"
    +" JOIN {session_schema}.DS_LN C"
    +" ON C.NAME=A.N AND A.ID=-1 AND C.ID_FRM=A.ID";
    
   /** 
   * LOAD DATASHEET FORMS COMBO FOR DATASHEET ROLE
   * LOAD form
   * 
   * in id_role
   * in lang
   */	
   public static final String DS_DSRFORM_LIST =
    "SELECT CAST(A.ID AS VARCHAR) AS ID, "
    +"C.{lang} AS TITLE,B.N AS pform_frm_cat,"
    +"CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr "    
    +" from {session_schema} .V_DS_FMAXVER A" 
    +" JOIN {session_schema}.DS_CAT B"
    +" ON A.ID_CAT=B.ID"
    +" JOIN {session_schema}.DS_LN C"
    +" ON C.NAME=A.N AND C.ID_FRM=A.ID"
    +" WHERE A.ID IN (SELECT ID_FRM"
    +" FROM {session_schema}.DS_DSRF"
    +" WHERE IV=1 AND ID_DSR={id_role})";
            
   /** 
   * LOAD DATASHEET FORMS COMBO FOR DATASHEET ROLE
   * LOAD FORMS THAT NOT EXISTS IN THE DSROLE
   * 
   * in id_role
   * in lang
   */	
   public static final String DS_DSROTHERFORM_LIST =
    "SELECT CAST(A.ID AS VARCHAR) AS ID, "
    +"C.{lang} AS TITLE,B.N AS pform_frm_cat,"
    +"CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr "      
    +" from {session_schema} .V_DS_FMAXVER A" 
    +" JOIN {session_schema}.DS_CAT B"
    +" ON A.ID_CAT=B.ID"
    +" JOIN {session_schema}.DS_LN C"
    +" ON C.NAME=A.N AND C.ID_FRM=A.ID"
    +" WHERE A.ID NOT IN (SELECT ID_FRM"
    +" FROM {session_schema}.DS_DSRF"
    +" WHERE IV=1 AND ID_DSR={id_role})";    
	
   /** 
   * insert new datasheet role form 
   * 
   * in id_role
   * in systemdate 
   * in timeformat 
   * in session_userid 
   * in id
   */	
   public static final String DS_NEW_DSROLE_FORM=
    "INSERT INTO {session_schema}.DS_DSRF "+
        "(ID,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_FRM,ID_DSR) "+
    "VALUES (GEN_ID({session_schema}.S_DS_DSRF),to_timestamp('{systemdate}','{timeformat}'),"+
        "to_timestamp('{systemdate}','{timeformat}'),"+
        "NULL,{session_userid},{session_userid},NULL,1,{id},{id_role})";
	
   /** 
   * drop ROLE form
   * 
   * in systemdate 
   * in timeformat 
   * in session_userid 
   * in id_role 
   * in id
   */
   public static final String DS_DROP_DSROLE_FORM =
    "UPDATE "
    +"{session_schema}.DS_DSRF"
    +" SET"
    +" XD = to_timestamp('{systemdate}','{timeformat}'),"
    +"ID_UD = {session_userid},"
    +"IV = 0"
    +" WHERE"
    +" IV = 1"
    +" AND ID_FRM = {id}"
    +" AND ID_DSR={id_role}";	
	
   /** 
   * modify STARTABLE
   * 
   * in systemdate 
   * in timeformat 
   * in session_userid 
   * in id_role 
   * in startable
   * in id
   */
   public static final String DS_MOD_STARTABLE =
    "UPDATE "
    +"{session_schema}.DS_DSRF"
    +" SET"
    +" S ={startable},"
    +" MD = to_timestamp('{systemdate}','{timeformat}'),"
    +"ID_UM = {session_userid}"
    +" WHERE"
    +" IV = 1"
    +" AND ID_FRM = {id}"
    +" AND ID_DSR={id_role}";
            
   /** 
   * modify CLOSABLE
   * 
   * in systemdate 
   * in timeformat 
   * in session_userid 
   * in id_role 
   * in closeable
   * in id
   */
   public static final String DS_MOD_CLOSABLE =
    "UPDATE "
    +"{session_schema}.DS_DSRF"
    +" SET"
    +" C ={closeable},"
    +" MD = to_timestamp('{systemdate}','{timeformat}'),"
    +"ID_UM = {session_userid}"
    +" WHERE"
    +" IV = 1"
    +" AND ID_FRM = {id}"
    +" AND ID_DSR={id_role}";

    	
    /** 
    * GET LIST OF DSROLE
    * 
    * in timeformat
    * in dsrole_frm_type_boss
    * in dsrole_frm_type_normal	
    */	
   public static final String DS_DSROLE_LIST=
   "SELECT CAST(ID AS VARCHAR) AS id,"
    +"N AS title,"
    +"CASE WHEN TY='1' THEN 'dsbossrole' ELSE  'dsrole' END AS ICONNAME,"
    +"CASE WHEN TY='1' THEN '{dsrole_frm_type_boss}' ELSE "+
    " '{dsrole_frm_type_normal}' END AS dsrole_frm_type,"
    +"CMT AS msg_note_hdr,"                
    +"  to_char(MD,'{timeformat}') AS TAG0"
    +" FROM {session_schema}.DS_DSR"
    +" WHERE IV = 1";


    /** 
    * New DS ROLE
    * 
    * in note
    * in systemdate 
    * in timeformat 
    * in session_userid
    * in name
    * in type	
    */	
    public static final String DS_NEW_DSROLE =
           "INSERT INTO {session_schema}.DS_DSR "+
           "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,N,TY) "+
           "VALUES (GEN_ID({session_schema}.S_DS_DSR),"+
           "'{note}',to_timestamp('{systemdate}','{timeformat}'),"+
           "to_timestamp('{systemdate}','{timeformat}'),"+
           "NULL,{session_userid},{session_userid},NULL,1,'{name}',{type})";


   /** 
   * modify DS ROLE
   * 
   * in note
   * in systemdate 
   * in timeformat 
   * in session_userid
   * in name 
   * in type 
   * in lastmoddate
   * in id
   */
   public static final String DS_MOD_DSROLE =
    "UPDATE "
    +"{session_schema}.DS_DSR"
    +" SET"
    +" CMT = '{note}',"
    +"MD = to_timestamp('{systemdate}','{timeformat}'),"
    +"ID_UM = {session_userid},"
    +"N = '{name}',"
    +"TY = {type}"
    +" WHERE IV = 1"
    +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
    +" AND ID = {id}";


    /** 
    * GET RELATED DSROLE LIST OF ORGANISATION
    * 
    * in id_org
    * in dsrole_frm_type_boss
    * in dsrole_frm_type_normal	
    */	
   public static final String DS_DSRORG_LIST=
   "SELECT CAST(ID AS VARCHAR) AS id,"
    +"N AS title,"
    +"CASE WHEN TY='1' THEN 'dsbossrole' ELSE  'dsrole' END AS ICONNAME,"
    +"CASE WHEN TY='1' THEN '{dsrole_frm_type_boss}' ELSE "+
    " '{dsrole_frm_type_normal}' END AS dsrole_frm_type,"
    +"CMT AS msg_note_hdr"
    +" FROM  {session_schema}.DS_DSR"
    +" WHERE IV = 1"
    +" AND ID IN (SELECT ID_DSR FROM"+
    "  {session_schema}.DS_DSRORG WHERE ID_ORG={id_org} AND IV=1)";
    
   /** 
   * GET NOT RELATED DSROLE LIST OF ORGANISATION
   * LOAD ALL DATAENTRY ROLES
   * 
   * in id_org
   * in dsrole_frm_type_boss
   * in dsrole_frm_type_normal	
   */	
   public static final String DS_DSRORGOTHER_LIST=
   "SELECT CAST(ID AS VARCHAR) AS id,"
    +"N AS title,"
    +"CASE WHEN TY='1' THEN 'dsbossrole' ELSE  'dsrole' END AS ICONNAME,"
    +"CASE WHEN TY='1' THEN '{dsrole_frm_type_boss}' ELSE "+
    " '{dsrole_frm_type_normal}' END AS dsrole_frm_type,"
    +"CMT AS msg_note_hdr"
    +" FROM  {session_schema}.DS_DSR"
    +" WHERE IV = 1"
    +" AND ID NOT IN (SELECT ID_DSR FROM"+
    "  {session_schema}.DS_DSRORG WHERE ID_ORG={id_org} AND IV=1)";
    
   /** 
   * GET DEFAULT DSROLE LIST
   * LOAD ONLY THE ROLE WITH ID -1
   * 
   * in dsrole_frm_type_boss
   * in dsrole_frm_type_normal	
   */	
   public static final String DS_DSRORGDEF_LIST=
   "SELECT CAST(ID AS VARCHAR) AS id,"
    +"N AS title,"
    +"CASE WHEN TY='1' THEN 'dsbossrole' ELSE  'dsrole' END AS ICONNAME,"
    +"CASE WHEN TY='1' THEN '{dsrole_frm_type_boss}' ELSE "+
    " '{dsrole_frm_type_normal}' END AS dsrole_frm_type,"
    +"CMT AS msg_note_hdr"
    +" FROM  {session_schema}.DS_DSR"
    +" WHERE IV = 1"
    +" AND ID=-1";

   /** 
    * INSERT RELATED DATASHEET ROLE TO ORGANISATION
    * 
    * in id
    * in id_org
    * in systemdate 
    * in timeformat 
    * in session_userid
    */	
    public static final String DS_NEW_DSROLE_ORG =
           "INSERT INTO {session_schema}.DS_DSRORG "+
           "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,"+
           "ID_DSR,ID_ORG) "+
           "VALUES (GEN_ID({session_schema}.S_DS_DSRORG),'',to_timestamp('{systemdate}','{timeformat}'),"+
           "to_timestamp('{systemdate}','{timeformat}'),"+
           "NULL,{session_userid},{session_userid},NULL,1,{id},"+
           "{id_org})";

     /** 
   * DROP STORNO USER DS RECORD FOR UPDATE
   * 
   * in dssn
   * in maintablename
   * in session_userid 
   */
    public static final String DS_DROP_DSDATA_FORUPDATE =
    "DELETE FROM {session_schema}.{maintablename}"
        +" WHERE SN='{dssn}'"
        +" AND LU={session_userid}";
            
     /** 
      * GET USER DS RECORD DATA
   * 
   * in dssn
   * in tablename
   * in timeformat 
   */
    public static final String DS_GET_DSDATA_FORUPDATE =
        "SELECT CAST(A.LU AS VARCHAR) AS LU,CAST(A.LOGNUMBER AS VARCHAR) AS LOGNUMBER,"+
        "U.N AS msg_usercreate_hdr,O.N AS orgo_frm_name,"+
        "to_char(A.ED,'{timeformat}') AS uma_date_create "+
          "FROM {session_schema}.{tablename} A"+
          " JOIN {session_schema}.LAW_U U ON U.ID=A.ID_U"+
          " LEFT JOIN {session_schema}.ORG_O O ON O.ID=ID_DEP"+
        " WHERE A.SN='{dssn}'";
      

     /** 
      * GET USER DS RECORD DATA
   * 
   * in dsid
   * in tablename
   * in timeformat 
   * in msg_modified_hdr
   * in msg_closed_hdr
   */
    public static final String DS_GET_DSDATA_FORUPDATE_ID =
        "SELECT CAST(A.LU AS VARCHAR) AS LU,CAST(A.LOGNUMBER AS VARCHAR) AS LOGNUMBER,"+
        "U.N AS msg_usercreate_hdr,O.N AS orgo_frm_name,"+
        "to_char(A.ED,'{timeformat}') AS uma_date_create,"+
        "CASE WHEN A.ST=0 THEN '{msg_modified_hdr}' ELSE '{msg_closed_hdr}' END AS msg_status "+
          "FROM {session_schema}.{tablename} A"+
          " JOIN {session_schema}.LAW_U U ON U.ID=A.ID_U"+
          " LEFT JOIN {session_schema}.ORG_O O ON O.ID=ID_DEP"+
        " WHERE A.ID={dsid}";
     /** 
   * DROP STORNO USER DS RECORD TABLES 
   * for UPDATE
   * 
   * in dssn
   * in tablename
   * in maintablename
   */
    public static final String DS_DROP_CHILDTABLEDATA_FROUPDATE =
        "DELETE FROM {session_schema}.{tablename} WHERE ID_M IN "
        +"(SELECT ID FROM {session_schema}.{maintablename} "
        +"WHERE SN='{dssn}')";
            
            /** 
   * DROP RELATED RECORD OF ORG AND DATASHEET ROLE
   * 
   * in systemdate 
   * in timeformat 
   * in session_userid 
   * in id
   * in id_org
   */
   public static final String DS_DROP_DSROLE_ORG =
    "UPDATE "
    +"{session_schema}.DS_DSRORG"
    +" SET"
    +" XD = to_timestamp('{systemdate}','{timeformat}'),"
    +"ID_UD = {session_userid},"
    +"IV = 0"
    +" WHERE"
    +" IV = 1"
    +" AND ID_DSR = {id}"
    +" AND ID_ORG={id_org}";	
            
            /** 
   * UNLOCK MAINTABLE
   * 
   * in maintablename - name of main table
   * in dsid - regid (primary key  of main table)
   */
    public static final String DS_UNLOCK =
        "UPDATE {session_schema}."
        +"{maintablename}"
        +" SET LU = NULL, LT = NULL"
        +" WHERE ID={dsid}";
              
    /** 
   * LOCK MAINTABLE
   * 
   * in maintablename - name of main table
   * in dsid - regid (primary key  of main table)
   * in session_userid
   * in systemdate
   * in timeformat
   */
    public static final String DS_LOCK =
        "UPDATE {session_schema}."
        +"{maintablename}"
        +" SET LU = {session_userid}, LT = to_timestamp('{systemdate}','{timeformat}')"
        +" WHERE ID={dsid}";
              
         /** 
   * READY AND UNLOCK MAINTABLE 
   * 
   * in maintablename - name of main table
   * in dsid - regid (primary key  of main table)
   */
    public static final String DS_READY_UNLOCK =
        "UPDATE {session_schema}."
        +"{maintablename}"
        +" SET ST = 1, LU = NULL, LT = NULL"
        +" WHERE ID={dsid}";
              
        /** 
   * LOAD FILED NAME AND DSROLE DATASHEET PERMISSION  
   * 
   * in id_role - id of datasheet role
   * in id_form - id of datasheet form
   */
    public static final String DS_GET_FIELDLIST =
        "SELECT A.N AS TITLE, "+ 
        "CASE WHEN B.VPERM IS NULL "+
        "THEN CASE WHEN C.VPERM IS NULL "+
        "THEN 0 ELSE C.VPERM END "+
        "ELSE B.VPERM END AS dsrole_frm_perm "+

        "FROM (SELECT * FROM {session_schema}.DS_FLD "+
        "WHERE IV = 1 AND ID_FRM = {id_form}) A "+
        "LEFT JOIN "+ 
        "(SELECT * FROM {session_schema}.DS_FFVP WHERE "+
        "ID_DSR={id_role} AND IV=1 AND VPERM<>0) B "+
        "ON A.ID=B.ID_FLD "+
        "LEFT JOIN "+
        "(SELECT * FROM {session_schema}.DS_DVP "+
        "WHERE IV=1 AND ID_FRM={id_form} AND ID_DSR={id_role}) C "+
        "ON A.ID_FRM=C.ID_FRM";
        
                
              
     /** 
   * LOAD DS FORM CLOSABLE AND STARTABLE FLAGS 
   * 
   * in id_role - id of datasheet role
   * in id_form - id of datasheet form
   */
    public static final String DS_GETDSROLE_FORM =
        "SELECT C AS closable,S AS startable FROM "
        +"{session_schema}.DS_DSRF "
        +"WHERE ID_DSR={id_role} AND ID_FRM={id_form}";
        
                      
   /** 
    * LOAD FIELDS OF THE DSROLE FORM
    * Loads field of the datasheet role form
    * 
    * in id_form 
    */	
    public static final String DS_GETDATA_FIELD_BY_FORM =
"SELECT N AS name,"
+ "CAST(ID AS VARCHAR) AS ID"
+ " FROM {session_schema}.DS_FLD"
+ " WHERE IV=1 AND ID_FRM={id_form}";        
            
            
    /** 
    * DROP THE FIELD PERMISSIONS
    * 
    * in id_form 
    * in id_role 
    */	
    public static final String DS_DROP_FLDVPERM =
	
"DELETE FROM {session_schema}.DS_FFVP WHERE "
+"ID_FRM = {id_form} "
+"AND ID_DSR = {id_role}";
            	
    /** 
    * INSERT NEW FIELD PERMISSION 
    * 
    * in id_form 
    * in id_role
    * in id_field
    * in vperm
    * in systemdate
    * in timeformat
    * in session_userid
    */	
    public static final String DS_NEW_FLDVPERM =
"INSERT INTO "
+"{session_schema}.DS_FFVP (ID, "
+"ID_FRM, ID_FLD, "
+"ID_DSR, VPERM, "
+"ED, MD, ID_U, ID_UM, "
+"IV) VALUES (GEN_ID({session_schema}.S_P_FFVP), "
+"{id_form}, {id_field}, {id_role}, {vperm},"
+"TO_TIMESTAMP('{systemdate}', '{timeformat}'), "
+"TO_TIMESTAMP('{systemdate}', '{timeformat}'), "
+"{session_userid}, {session_userid}, 1)";
     	
    /** 
    * LOAD DEFAULT FIELD PERMISSIONS OF THE DSROLE FORM
    * Loads default value permission of the datasheet role form
    * 
    * in id_form 
    * in id_role
    */	
    public static final String DS_GETDATA_DEFFLDPERMS =
"SELECT CAST(VPERM AS VARCHAR) AS deflaw "
+"FROM {session_schema}.DS_DVP WHERE "
+"ID_FRM = {id_form} "
+"AND ID_DSR={id_role} AND IV=1";
    
    /** 
   * USER DSUSER FORM  FIND LIST
   * 
   * in session_userid
   * in lang
   */
    public static final String DS_GET_USERFINDFORMS_LIST =
    "SELECT DISTINCT "
    +"CAST(E.ID AS VARCHAR) AS ID,"
    +"I.N AS TITLE,LN.{lang} AS  dsform_frm_formname "
    +"FROM {session_schema}.DS_CAT I ,"
    +"(SELECT  G.ID,G.ID_CAT,G.N,H.ID_DSR FROM "
    +"{session_schema}.V_DS_FMAXVER G JOIN  {session_schema}.DS_DSRF H "
    +"ON G.ID = H.ID_FRM WHERE H.IV=1 ) E "
    +"JOIN  {session_schema}.DS_LN LN "
    +"ON E.N=LN.NAME AND LN.ID_FRM=E.ID "        
    +"JOIN (SELECT A.ID AS  ID_ROLE,A.TY AS ROLETY,"
    +"B.TY AS ORGTY FROM {session_schema}.DS_DSR A JOIN  "
    +"(SELECT  C.ID_DSR,D.TY FROM {session_schema}.DS_DSRORG C JOIN "
    +"{session_schema}.ORG_OI D ON  C.ID_ORG = D.ID_O WHERE C.IV=1 AND D.IV=1 "
    +"AND ID_USR={session_userid})B "
    +"ON  A.ID=B.ID_DSR WHERE A.IV = 1 AND ((B.TY=0 AND A.TY='0') OR (B.TY=1))) F "
    +"ON  E.ID_DSR=F.ID_ROLE  "
    +"WHERE E.ID_CAT=I.ID  "
    +"ORDER BY 2,3";
    
   /** 
   * NEW DATASHEET HISTORY 
   * 
   * in id_datasheet 
   * in id_form
   * in lognumber
   * in id_organisation_current
   * in id_organisation_from
   * in dssn
   * in note
   * in systemdate
   * in timeformat
   * in session_userid
   */
   public static final String DS_NEW_DSH = 
            "INSERT INTO {session_schema}.DS_DSH "+
            "(ID,ID_DS,LN,ID_ORG,ID_ORG_FROM,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_FRM,DSSN) "+
            "VALUES (GEN_ID({session_schema}.S_DS_DSH),{id_datasheet},{lognumber},{id_organisation_current},{id_organisation_from},'{note}',"+
                 "to_timestamp('{systemdate}','{timeformat}'),"+
                 "to_timestamp('{systemdate}','{timeformat}'),"+
                 "NULL,{session_userid},{session_userid},NULL,1,{id_form},'{dssn}')";
   
   
    /** 
   * DS DATASHEET HISTORY MODIFY
   * 
   * in dssn
   * in lognumber
   * in dsid
   * in systemdate
   * in timeformat
   * in session_userid
   */
   public static final String DS_MOD_DSH = 
        "UPDATE "
        +"{session_schema}."
        +"DS_DSH "
        +"SET ID_DS = {dsid},"
        +"LN = {lognumber},"
        +"MD = to_timestamp('{systemdate}','{timeformat}'),"
        +"ID_UM = {session_userid} "
        +"WHERE IV = 1 AND DSSN = '{dssn}'";
   
   /** 
   * DATASHEET LN LOADING MODULS
   * 
   * in lang (name of current language in table DS_LN)
   */
   public static final String GET_DATASHEETLN_MODULS =
        "SELECT "
        +"CAST(A.ID AS VARCHAR) AS ID,"
        +"CASE WHEN B.{lang} IS NULL THEN HUN ELSE B.{lang} END AS TITLE "
        +"FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID "
        +"WHERE A.ID IN (SELECT DISTINCT ID_FRM FROM {session_schema}.DS_LN) "
        +"ORDER BY 2";
   
   /** 
   * MODIFY DATASHEET LN NAME 
   * 
   * in name
   * in lang (name of current language in table DS_LN)
   * in systemdate
   * in timeformat
   * in session_userid
   * in id (moduls id)
   * in regid (loaded regid or clicked regid on the list)
   */
   public static final String MOD_DATASHEETLN_NAME=
        "UPDATE "
        +"{session_schema}."
        +"DS_LN SET "
        +"{lang} = CASE WHEN LENGTH(TRIM('{name}'))=0 THEN NULL ELSE '{name}' END,"        
        +"MD=to_timestamp('{systemdate}','{timeformat}'),"
        +"ID_UM={session_userid} "
        +"WHERE ID={regid} AND ID_FRM='{id}'";
        
    /** 
   * LOADING DATA VALUES OVERWIEW PANEL
   * 
   * in lang (name of current language in table DS_LN)
   * in id (ID_FRM in table DS_LN)
   */  
   public static final String GET_DATASHEETLN_VALUES =
        "SELECT CAST(ID AS VARCHAR) AS ID,"
         +"HUN AS HUN, "
         +"CASE WHEN {lang} IS NULL THEN '' ELSE {lang} END AS TITLE,"
         +"CASE WHEN CMT IS NULL THEN '' ELSE CMT END AS note "
         +"FROM {session_schema}.DS_LN "
         +"WHERE ID_FRM='{id}' "
         +"ORDER BY 2";          
   /** 
    * LOAD XML CALCULATION TEXT OF DATASHEET FORM
    * Loads XML calculation text of the datasheet form
    * 
    * @param id
    */	
    public static final String DS_GETDATA_TEXTXML_BY_FORMID =
"SELECT "
+ "CAST(CONT AS VARCHAR) AS content,"
+ "TYPE AS type,"
+ "CMT AS note"
+ " FROM {session_schema}.DS_T"
+ " WHERE IV = 1"
+ " AND ID IN (SELECT ID_T_XC FROM {session_schema}.DS_F WHERE ID={id})";
           
           /** 
    * LOAD USER GUIDE HTML TEXT OF DATASHEET FORM
    * Loads user guide HTML text of the datasheet form
    * 
    * @param id
    */	
    public static final String DS_GETDATA_TEXTHTML_BY_FORMID =
"SELECT "
+ "CAST(CONT AS VARCHAR) AS content,"
+ "TYPE AS type,"
+ "CMT AS note"
+ " FROM {session_schema}.DS_T"
+ " WHERE IV = 1"
+ " AND ID IN (SELECT ID_T_UG FROM {session_schema}.DS_F WHERE ID={id})";
    
   
               
        /** 
   * INSERT DATASHEET NOTIFY RECORD
   * 
   * in id_form
   * in id_datasheet
   * in id departmment
   * in id_department_from 
   * in flag 
   * in type
   * in dssn
   * in note
   * in systemdate 
   * in timeformat 
   * in session_userid
   */
   public static final String DS_NEW_NOTIFY =
           "INSERT INTO {session_schema}.DS_N "+
           "(ID,ID_FRM,ID_DS,ID_DEP,ID_DEP_S,F,S,"+
           "SN,CMT,ED,MD,XD,"+
           "ID_U,ID_UM,ID_UD,IV,TY) "+
           "VALUES (GEN_ID({session_schema}.S_DS_N),{id_form},{id_datasheet},{id_department},{id_department_from},{flag},0,"+
           "'{dssn}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
           "NULL,{session_userid},{session_userid},NULL,1,{type})";
   /** 
   * list of ready notify for department 
   * 
   * in id_department
   */
   public static final String DS_GET_NOTIFY_FOR_DEPARTMENT =
           "SELECT ID FROM {session_schema}.DS_ND WHERE ID_DEP = {id_department} AND IV=1";
   
   /** 
   * list count of notify for department 
   * 
   * in id_department
   */
   public static final String DS_GET_NOTIFYNEWCOUNT_FOR_DEPARTMENT =
           "SELECT COUNT(*) FROM {session_schema}.DS_ND "+
                 "WHERE ID_DEP = {id_department} AND IV=1 AND D_LN>D_LQ";
        
    /** 
   * set notification ready (S=1) by id
   * 
   * in id
   */
   public static final String DS_SET_NOTIFY_READY =
           "UPDATE {session_schema}.DS_N SET S=1 WHERE ID = {id}";
   
   /** 
   * modify the the last query date for department 
   * 
   * in id_department
   * in date_lastquery
   * in timeformat
   * in systemdate
   * in session_userid
   */
   public static final String DS_MOD_NOTIFY_DATE_FORLASTQUERY =
           "UPDATE {session_schema}.DS_ND SET "+
           "D_LQ = to_timestamp('{date_lastquery}','{timeformat}' ),"+
           "MD = to_timestamp('{systemdate}','{timeformat}'),"+
           "ID_UM = {session_userid} WHERE IV = 1 AND ID_DEP = {id_department}";
      
 /** 
   * modify the the last new notification date for department 
   * 
   * in id_department
   * in date_lastnew
   * in timeformat
   * in systemdate
   * in session_userid
   */
   public static final String DS_MOD_NOTIFY_DATE_FORLASTNEW =
           "UPDATE {session_schema}.DS_ND SET "+
           "D_LN = to_timestamp('{date_lastnew}','{timeformat}' ),"+
           "MD = to_timestamp('{systemdate}','{timeformat}'),"+
           "ID_UM = {session_userid} WHERE IV = 1 AND ID_DEP = {id_department}";
   
    /** 
   * new the the last query date for department 
   * 
   * in id_department
   * in date_lastquery
   * in timeformat
   * in systemdate
   * in session_userid
   * in note
   */
   public static final String DS_NEW_NOTIFY_DATE_FORLASTQUERY =
           "INSERT INTO {session_schema}.DS_ND "+
           "(ID,ID_DEP,D_LQ,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
           "VALUES (GEN_ID({session_schema}.S_DS_ND),{id_department},"+
            "to_timestamp('{date_lastquery}','{timeformat}' ),'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
            "NULL,{session_userid},{session_userid},NULL,1)";
      
 /** 
   * new the the last new notification date for department 
   * 
   * in id_department
   * in date_lastnew
   * in timeformat
   * in systemdate
   * in session_userid
   * in note
   */
   public static final String DS_NEW_NOTIFY_DATE_FORLASTNEW =
           "INSERT INTO {session_schema}.DS_ND "+
           "(ID,ID_DEP,D_LN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
           "VALUES (GEN_ID({session_schema}.S_DS_ND),{id_department},"+
            "to_timestamp('{date_lastnew}','{timeformat}' ),'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
            "NULL,{session_userid},{session_userid},NULL,1)";
   
   /** 
   * LOAD ALL FORMS FOR COMBO
   * 
   * in lang
   */
    public static final String DS_GET_FORMS_COMBO =
        "SELECT DISTINCT "+
        "CAST(E.ID AS VARCHAR) AS ID,"+
        "LN.{lang} AS dsform_frm_formname "+
         "FROM {session_schema}.V_DS_FMAXVER E "+
         "JOIN {session_schema}.DS_LN LN "+
         "ON LN.NAME=E.N "+
         "ORDER BY 2";
    
     /** 
   * LOAD ALL FORMS MAINFIELD FOR COMBO
   * 
   * in id_form
   * in lang
   */
    public static final String DS_GET_FORMS_MAINFIELD_COMBO =
        "SELECT DISTINCT "+
        "CAST(F.ID AS VARCHAR) AS ID,"+
        "LN.{lang} AS dsform_frm_formname "+
        "FROM {session_schema}.DS_MF MF "+
        "JOIN {session_schema}.DS_LN LN "+
        "ON LN.NAME=MF.N_FLD AND MF.ID_FRM={id_form} AND LN.ID_FRM={id_form} AND MF.IV=1 "+
        "JOIN {session_schema}.DS_FLD F "+
        "ON F.N=MF.N_FLD AND MF.IV=1 AND MF.ID_FRM={id_form} AND F.ID_FRM={id_form} "+
        "ORDER BY 1";
    
   /** 
   * SAVE USER PROPERTY VALUES FOR NOTIFY
   * 
   * in level - element level of tree
   * in hv
   * in order - field order
   * in note
   * in systemdate - system datetime
   * in timeformat
   * in userid
   * in session_userid
   */
   public static final String DS_LAW_SAVE_TVPROPS_FORNOTIFY= 
            "INSERT INTO {session_schema}.LAW_TVP "+
            "(ID,L,HV,O,"+
            "CMT,ED,MD,XD,"+
            "ID_U,ID_UM,ID_UD,IV) "+
            "VALUES (GEN_ID({session_schema}.S_LAW_TVP),'{level}','{hv}','{order}',"+
            "'{note}',to_timestamp('{systemdate}','{timeformat}'),"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "NULL,{userid},{session_userid},NULL,1)";
            
  /** 
   * LOAD CATS FOR NOTIFY RECORD(notifies by category)
   * 
   * in lang
   */
  public static final String DS_GETCAT_FORNOTIFY =
    "SELECT CAST(A.ID AS VARCHAR) AS ID,"+
    "A.{lang} AS TITLE,'' AS msg_note_hdr,"+
    "'' AS ICONNAME,"+
    "/*to_char(NULL,'{timeformat}')*/NULL AS TAG0,"+
    "/*to_char(NULL,'{timeformat}')*/NULL AS TAG1,"+
    "CAST('1' AS VARCHAR) AS TAG2,"+
    "CAST('1' AS VARCHAR) AS TAG3,"+
    "CAST('1' AS VARCHAR) AS TAG4,"+
    "CAST('1' AS VARCHAR) AS TAG5,"+
    "A.NAME AS TAG6,"+
    "CAST('0' AS VARCHAR) AS TAG7,"+
    "CAST(A.ID AS VARCHAR) AS TAG8,"+
    "CAST('' AS VARCHAR) AS TAG9,"+
    "CAST('' AS VARCHAR) AS TAG10 "+
    "FROM {session_schema}.ALL_LN A "+
    "WHERE A.NAME='msgnotify' "+
    "ORDER BY 2,1";

  /** 
   * LOAD COTS FOR NOTIFY RECORD
   * 
   * in lang
   * in timeformat
   */
    public static final String DS_GETDATA_FORNOTIFY=
    "SELECT CASE WHEN A.NAME='msgnotify_ds' THEN 'hasnotify' ELSE A.NAME END AS ID,"+
    "A.{lang} AS TITLE,'' AS msg_note_hdr,"+
    "'' AS ICONNAME,"+
    "/*to_char('NOW','{timeformat}')*/NULL AS TAG0,"+
    "/*to_char('NOW','{timeformat}')*/NULL AS TAG1,"+
    "CAST('1' AS VARCHAR) AS TAG2,"+
    "CAST('1' AS VARCHAR) AS TAG3,"+
    "CAST('1' AS VARCHAR) AS TAG4,"+
    "CAST('1' AS VARCHAR) AS TAG5,"+
    "A.NAME AS TAG6,"+
    "CAST('0' AS VARCHAR) AS TAG7,"+
    "CAST(A.ID AS VARCHAR) AS TAG8,"+
    "CAST('' AS VARCHAR) AS TAG9,"+
    "CAST('' AS VARCHAR) AS TAG10  "+
    "FROM {session_schema}.ALL_LN A "+
    "WHERE A.IV=1 "+
    "AND A.NAME LIKE 'msgnotify%' "+
    "AND A.NAME<>'msgnotify' "+
    "ORDER BY 2,1";
    
    /** 
   * LOAD LIST green checked LAW_U by user or all users if no user have notify record in LAW_TVP
   * 
   * in propid 
   * in timeformat
   */
    public static final String DS_GROUP_GETNOTIFYATTRVAL=
     "(SELECT CAST(B.ID AS VARCHAR)AS ID,CAST(B.ID AS VARCHAR)AS ID_E,A.FN AS ENTITY_NAME, "

     +"CASE WHEN A.CMT IS NULL THEN '' ELSE A.CMT END "

     +" AS ENTITY_NOTE, '' AS ENTITY_ICON,to_char(A.ED,'{timeformat}') AS ENTITY_ED,"
     +"to_char(A.MD,'{timeformat}') AS ENTITY_MD,CAST(A.ID AS VARCHAR) AS ENTITY_ID_U,CAST(A.ID AS"
     +" VARCHAR) AS ENTITY_ID_UM,B.O AS VAL,CAST(A.ID AS VARCHAR) AS ENTITY_ID,CAST(A.ID AS VARCHAR)"
     +" AS ENTITY_SID,B.CMT,to_char(B.ED,'{timeformat}') AS ED,to_char(B.MD,'{timeformat}') AS MD,"
     +"CAST(B.ID_U AS VARCHAR) AS ID_U,CAST(B.ID_UM AS VARCHAR) AS ID_UM "
     +"FROM {session_schema}.LAW_U A "
     +"JOIN {session_schema}.LAW_TVP B ON A.ID=B.ID_U AND B.IV=1 AND HV='{propid}' "
     +"WHERE A.IFORB=0) "

     +"UNION "
     
     +"(SELECT CAST(-1 AS VARCHAR)AS ID,CAST(-1 AS VARCHAR)AS ID_E,A.FN AS ENTITY_NAME, "
     
     +"CASE WHEN A.CMT IS NULL THEN '' ELSE A.CMT END AS ENTITY_NOTE, '' "
     
     +"AS ENTITY_ICON,to_char(A.ED,'{timeformat}') AS ENTITY_ED,to_char(A.MD,'{timeformat}') AS ENTITY_MD,CAST(A.ID AS VARCHAR)"
     +" AS ENTITY_ID_U,CAST(A.ID AS VARCHAR) AS ENTITY_ID_UM,CAST(0 AS VARCHAR) AS VAL,"
     +"CAST(A.ID AS VARCHAR) AS ENTITY_ID,CAST(A.ID AS VARCHAR) AS ENTITY_SID,NULL AS CMT,NULL AS ED,NULL"
     +" AS MD,CAST(NULL AS VARCHAR) AS ID_U,CAST(NULL AS VARCHAR) AS ID_UM "
     +"FROM {session_schema}.LAW_U A "
     +"WHERE A.IV=1 AND A.IFORB=0 AND A.ID NOT IN ( "
     +"SELECT ID_U FROM {session_schema}.LAW_TVP WHERE IV=1 AND HV='{propid}')) "
    
     +"ORDER BY 3"         
       ;
    /** 
   * SAVE DOWNLOAD CATG  NOTIFY NOTIFY APROPROP
   * 
   * in level
   * in hv
   * in order
   * in width
   * in p2
   * in p3
   * in p4
   * in p5
   * in p1
   * in note
   * in systemdate
   * in timeformat
   * in userid
   * in session_userid
   */
   public static final String DS_SAVE_NOTIFYDOWNLOAD =
           "INSERT INTO {session_schema}.LAW_TVP (ID,L,HV,O,W,P2,P3,P4,P5,P1,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_LAW_TVP),'{level}','{hv}','{order}','{width}','{p2}','{p3}','{p4}','{p5}','{p1}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{userid},{session_userid},NULL,1)";
        
   /** 
   * MODIFY DOWNLOAD NOTIFY 
   * 
   * in order
   * in iv
   * in userid
   * in id_notify
   */
   public static final String DS_MOD_NOTIFYDOWNLOAD =
           "UPDATE {session_schema}.LAW_TVP SET O='{order}', IV={iv} WHERE ID_U={userid} AND ID={id_notify}";
        
 /** 
   * LOAD ALL CATS(DSCATS) FOR NOTIFY DOWNLOAD
   * 
   * in timeformat
   */
  public static final String DS_GETCAT_FORMAINFIELD =
    "SELECT CAST(A.ID AS VARCHAR) AS ID,"+
    "A.N AS TITLE,A.CMT AS msg_note_hdr,"+
    "'doc' AS ICONNAME,"+
    "to_char(A.ED,'{timeformat}') AS TAG0,"+
    "to_char(A.MD,'{timeformat}') AS TAG1,"+
    "CAST(A.ID_U AS VARCHAR) AS TAG2,"+
    "CAST(A.ID_UM AS VARCHAR) AS TAG3,"+
    "CAST('1' AS VARCHAR) AS TAG4,"+
    "CAST(A.ID AS VARCHAR) AS TAG5,"+
    "A.N AS TAG6 "+
    "FROM {session_schema}.DS_CAT A "+
    "WHERE A.IV=1 "+
    "ORDER BY 2,1";
  
  /** 
   * LOAD ALL FORMS(DSFORM) FOR NOTIFY DOWNLOAD
   * 
   * in lang
   * in timeformat
   * in groupid - cat id
   */
  public static final String DS_GETDATA_FORMAINFIELD =
    "SELECT CAST(A.ID AS VARCHAR) AS ID,"+
    "B.{lang} AS TITLE,A.CMT AS msg_note_hdr,"+
    "'doc' AS ICONNAME,"+
    "to_char(A.ED,'{timeformat}') AS TAG0,"+
    "to_char(A.MD,'{timeformat}') AS TAG1,"+
    "CAST(A.ID_U AS VARCHAR) AS TAG2,"+
    "CAST(A.ID_UM AS VARCHAR) AS TAG3,"+
    "CAST('1' AS VARCHAR) AS TAG4,"+
    "CAST(A.ID AS VARCHAR) AS TAG5,"+
    "A.N AS TAG6,"+
    "CAST('0' AS VARCHAR) AS TAG7,"+
    "CAST(A.ID AS VARCHAR) AS TAG8,"+
    "CAST('' AS VARCHAR) AS TAG9,"+
    "CAST('' AS VARCHAR) AS TAG10  "+
    "FROM {session_schema}.DS_F A "+
    "JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND A.IV=1 "+
    "AND B.IV=1 AND A.ID=B.ID_FRM AND A.ID_CAT={groupid} "+
    "ORDER BY 2,1";
 
  /** 
   * LOAD ALL FORM MAINFILDS FOR NOTIFY DOWNLOAD
   * 
   * in propid - form id
   * in lang
   * in timeformat
   */
  public static final String DS_GROUP_GETMAINFIELDATTRVAL =
     "(SELECT CAST(B.ID AS VARCHAR)AS ID,"
    +"CAST(B.ID AS VARCHAR)AS ID_E,"
    +"LN.{lang} AS ENTITY_NAME, "
    +"A.N AS ENTITY_NOTE, '' AS ENTITY_ICON,"
    +"to_char(A.ED,'{timeformat}') AS ENTITY_ED,"
    +"to_char(A.MD,'{timeformat}') AS ENTITY_MD,"
    +"CAST(A.ID_U AS VARCHAR) AS ENTITY_ID_U,"
    +"CAST(A.ID_UM AS VARCHAR) AS ENTITY_ID_UM,"
    +"CAST(A.MFX AS VARCHAR) AS VAL,"
    +"CAST(A.ID AS VARCHAR) AS ENTITY_ID,"
    +"CAST(A.ID AS VARCHAR) AS ENTITY_SID,"
    +"PLN.{lang} AS CMT,"
    +"to_char(B.ED,'{timeformat}') AS ED,"
    +"to_char(B.MD,'{timeformat}') AS MD,"
    +"CAST(B.ID_U AS VARCHAR) AS ID_U,"
    +"CAST(B.ID_UM AS VARCHAR) AS ID_UM "
    +"FROM {session_schema}.DS_FLD A "
    +"JOIN {session_schema}.DS_LN LN ON A.N=LN.NAME AND A.ID_FRM=LN.ID_FRM AND A.ID_FRM={propid} "
    +"JOIN {session_schema}.DS_MF B ON A.N=B.N_FLD AND B.IV=1 AND A.ID_FRM=B.ID_FRM AND A.ID_FRM={propid} "
    +" JOIN {session_schema}.DS_LN PLN ON A.FID_PAGE=PLN.NAME AND PLN.ID_FRM=A.ID_FRM) "

    +"UNION "
    
    +"(SELECT CAST(-1 AS VARCHAR)AS ID,"
    +"CAST(-1 AS VARCHAR)AS ID_E,"
    +"LN.{lang} AS ENTITY_NAME, "
    +"A.N AS ENTITY_NOTE, '' AS ENTITY_ICON,"
    +"to_char(A.ED,'{timeformat}') AS ENTITY_ED,"
    +"to_char(A.MD,'{timeformat}') AS ENTITY_MD,"
    +"CAST(A.ID_U AS VARCHAR) AS ENTITY_ID_U,"
    +"CAST(A.ID_UM AS VARCHAR) AS ENTITY_ID_UM,"
    +"NULL AS VAL,"
    +"CAST(A.ID AS VARCHAR) AS ENTITY_ID,"
    +"CAST(A.ID AS VARCHAR) AS ENTITY_SID,"
    +"PLN.{lang} AS CMT,"
    +"NULL AS ED,"    
    +"NULL AS MD,"
    +"CAST(NULL AS VARCHAR) AS ID_U,"
    +"CAST(A.ID_UM AS VARCHAR) AS ID_UM "
    +"FROM {session_schema}.DS_FLD A "
    +"JOIN {session_schema}.DS_LN LN ON A.N=LN.NAME AND A.ID_FRM=LN.ID_FRM AND A.ID_FRM={propid} AND A.N NOT IN (SELECT N_FLD FROM {session_schema}.DS_MF WHERE IV=1 AND ID_FRM={propid}) "
    +"JOIN {session_schema}.DS_LN PLN ON A.FID_PAGE=PLN.NAME AND PLN.ID_FRM=A.ID_FRM) "
    
    +"ORDER BY VAL,CMT,ENTITY_NAME";
    
    /** 
   * SET FIELD MAINFIELDINDEX (0|1|2) IN TABLE DS_FLD
   * 
   * in id_form
   * in id_field
   * in mainfield_index
   * in systemdate 
   * in timeformat 
   * in session_userid 
   */
   public static final String DS_SETFIELD_MAINFIELDINDEX =
    "UPDATE "
    +"{session_schema}.DS_FLD"
    +" SET MFX={mainfield_index},"
    +"MD = to_timestamp('{systemdate}','{timeformat}'),"
    +"ID_UM = {session_userid} "
    +" WHERE IV=1 AND ID_FRM={id_form} AND ID={id_field}";
	
    
    /** 
   * DELETE MAINFIELDINDEX FOR FIELD
   * 
   * in id_form
   * in id_field
   */
   public static final String DS_DELETE_MAINFIELDINDEX_FORFIELD_ID =
    "DELETE FROM "
    +"{session_schema}.DS_MF"
    +" WHERE ID_FRM={id_form} AND N_FLD IN "
    +"(SELECT N FROM {session_schema}.DS_FLD WHERE ID={id_field})";
    
    
    
    /** 
   * DROP TABLE 
   * 
   * in table_name
   */
   public static final String DS_DROPTABLA =
    "DROP TABLE {session_schema}.{table_name}";
   
    /** 
   * DROP SEQUENCE 
   * 
   * in sequence_name
   */
   public static final String DS_DROPSEQ =
    "DROP  SEQUENCE {session_schema}.{sequence_name}";
   
    /** 
   * DELETE ROWS FROM TABLA TO FORM ID
   * 
   * in id_form
   * in table_name
   */
   public static final String DS_DELETE_ROWSTOFORMID =
    "DELETE FROM {session_schema}.{table_name} WHERE ID_FRM={id_form}";
    
      /** 
   * DELETE ROWS FROM TABLA TO FORM ID
   * 
   * in id_form
   * in table_name
   */
   public static final String DS_DELETE_ROWSTOID_FORM =
    "DELETE FROM {session_schema}.{table_name} WHERE ID_FORM={id_form}";
    
     /** 
   * DELETE ROWS FROM XML CALC TABLA 
   * 
   * in id_form
   */
   public static final String DS_DELETE_ROWSFROMXML =
    "DELETE FROM {session_schema}.DS_T WHERE ID IN "
    +"(SELECT ID_T_XC FROM {session_schema}.DS_F WHERE ID={id_form}) OR "
    +"ID IN (SELECT ID_T_UG FROM {session_schema}.DS_F WHERE ID={id_form})";
    
     /** 
   * DELETE FORM RECORD 
   * 
   * in id_form
   */
   public static final String DS_DELETEFORMID =
    "DELETE FROM {session_schema}.DS_F WHERE ID={id_form}";
       
   /** 
   * GENERATE MAIN REPORTS LIST LEVEL 1
   * 
   * in level
   * in colname
   * in bd
   * in ed
   * in status
   * in ds_result
   * in tag0
   * in maintablename
   * in timeformat
   */  

   public static final String DS_REPORT_LIST1 =
   "SELECT '{level};{colname};{status}#{bd};{ed};' AS ID,'{ds_result}' AS TITLE,"
   +"'{tag0}' AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3, "
    +"CAST(COUNT(*) AS DECIMAL(18,0)) AS msg_resultcount "
    +"FROM {session_schema}.{maintablename} DS "
    +"WHERE ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND "
    +"ST={status} "
    +"AND DS.IV=1 "
    +"GROUP BY 1";
    
   /** 
   * GENERATE REPORTS LIST 1A(6)
   * 
   * in level
   * in colname
   * in status
   * in bd
   * in ed
   * in maintablename
   * in timeformat
   * in tag0
   * in tag1
   * in timeperiod
   * in tag3
   * in tableexpression
   * in timeperiod_where
   */  
   public static final String DS_REPORT_LIST1A6 =
   "SELECT '{level};{colname};{status}#{bd};{ed};' || {timeperiod} AS ID , "
   +"{timeperiod} AS TITLE, "
   +"'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG2,'{tag3}' AS TAG3,"
   +"CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount "
   +"FROM {session_schema}.{maintablename} DS {tableexpression} "
   +"WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
   +"AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND "
   +"DS.ST={status} "
   +"AND DS.IV=1 "
   +"{timeperiod_where} "
   +"GROUP BY 1,2";
   
   
   /** 
   * GENERATE REPORTS DETAILED INFO
   * 
   * in level
   * in colname
   * in status
   * in pars
   * in bd
   * in ed
   * in maintablename
   * in timeformat
   * in datecol
   * in colexpression
   * in tagexpression
   * in timeperiod_tagdef
   * in tableexpression
   * in timeperiod_where
   * in whereexpression
   */  
   public static final String DS_REPORT_LIST1A61 =
   "SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,"
   +"{colexpression} "
   +"{tagexpression} "
   +"{timeperiod_tagdef} "
   +"DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create "
   +"FROM {session_schema}.{maintablename} DS {tableexpression} "
   +"WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') "
   +"AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND "
   +"ST={status} "
   +"AND DS.IV=1 "
   +"{timeperiod_where} "
   +"{whereexpression} "
   +"ORDER BY DS.{datecol},TITLE";
   
   /** 
   * GENERATE REPORTS LIST 1D(USER)
   * 
   * in level
   * in colname
   * in bd
   * in ed
   * in status
   * in maintablename
   * in timeformat
   * in tag0
   * in tag1
   * in tag3
   * in timeperiod_where
   */  
   public static final String DS_REPORT_LIST1D =
   "SELECT '{level};{colname};{status}#{bd};{ed};' || DS.ID_U AS ID , U.N AS TITLE, "
   +"'{tag0}' AS TAG0,'{tag1}' AS TAG1,U.N AS TAG2,'{tag3}' AS TAG3,"
   +"CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount "
   +"FROM {session_schema}.{maintablename} DS JOIN {session_schema}.LAW_U U ON DS.ID_U=U.ID "
   +"WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
   +"AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND "
   +"DS.ST={status} "
   +"AND DS.IV=1 "
   +"{timeperiod_where} "
   +"GROUP BY 1,2";
   
   /** 
   * GENERATE REPORTS LIST 1B(tagfield1)
   * 
   * in level
   * in colname
   * in pars
   * in bd
   * in ed
   * in maintablename
   * in status
   * in timeformat
   * in tag0
   * in tag1
   * in tag3
   * in fieldidcol
   * in fieldtitlecol 
   * in tableexpression 
   * in timeperiod_where
   */  
   public static final String DS_REPORT_LIST1B =
   "SELECT '{level};{colname};{status}#{pars};' "
   +"||CASE WHEN {fieldidcol} IS NULL THEN '' ELSE CAST({fieldidcol} AS VARCHAR) END AS ID ,"
   +"CASE WHEN {fieldtitlecol} IS NULL THEN '' ELSE {fieldtitlecol} END AS TITLE, "
   +"'{tag0}' AS TAG0,'{tag1}' AS TAG1,"
   +"CASE WHEN {fieldtitlecol} IS NULL THEN '' ELSE {fieldtitlecol} END AS TAG2,'{tag3}' AS TAG3,"
   +"CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount "
   +"FROM {session_schema}.{maintablename} DS {tableexpression} "
   +"WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
   +"AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND "
   +"DS.ST={status} "
   +"AND DS.IV=1 "
   +"{timeperiod_where} "
   +"GROUP BY 1,2 "
   +"ORDER BY 2";
}
