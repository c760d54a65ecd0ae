package dblayer;

public class dbl_sqltxt {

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

}
