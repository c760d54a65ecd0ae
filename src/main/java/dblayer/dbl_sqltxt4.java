/*
 * SQL templates for rows of STK_PMTRC, which link a partner, a matter and an optional pack, with
 * braced placeholders such as {id} or {session_schema} to be replaced before execution. IV marks a
 * row live (1) or archived (0). MD is the last-modified timestamp: archive, delete and modify
 * match it against {md}, so a caller holding an outdated value changes no rows.
 */
package dblayer;

public class dbl_sqltxt4 {


/**
 * Archives a live row: IV becomes 0, XD takes the system time and ID_UD takes the session user,
 * provided MD still equals {md}.
 */
final public  static String PARTNERMATTER_CUST_ARCHIVE			= "UPDATE {session_schema}.STK_PMTRC SET XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
/**
 * Restores an archived row and sets MD to the system time. Unlike archive, it does not check {md}.
 */
final public  static String PARTNERMATTER_CUST_DEARCHIVE		= "UPDATE {session_schema}.STK_PMTRC SET XD=NULL,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = NULL, ID_UM= {session_userid},IV = 1 WHERE IV = 0 AND ID = {id}";
/**
 * Deletes only a live row whose MD still matches {md}, so archived rows stay.
 */
final public static String PARTNERMATTER_CUST_DELETE			= "DELETE FROM {session_schema}.STK_PMTRC WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
/**
 * The ID comes from sequence S_STK_PMTRC. ED and MD get the same system time, ID_U and ID_UM the
 * same user, and IV starts at 1.
 */
final public static String PARTNERMATTER_CUST_NEW = "INSERT INTO {session_schema}.STK_PMTRC(ID,P_SID,M_SID,PCK_SID,PMN,PMCD,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES (GEN_ID({session_schema}.S_STK_PMTRC),{partner_sid},{matter_sid},{pack_sid},'{partnermatter_name}','{partnermatter_code}','{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)";
/**
 * Setting MD to the system time makes any other copy of the old {md} stale, so a second save from
 * that copy updates zero rows.
 */
final public static String PARTNERMATTER_CUST_MOD			= "UPDATE {session_schema}.STK_PMTRC SET P_SID={partner_sid} ,M_SID={matter_sid} ,PCK_SID={pack_sid} ,PMN='{partnermatter_name}' ,PMCD='{partnermatter_code}' ,CMT='{note}' ,C1={c1} ,C2={c2} ,C3={c3} ,T1='{t1}' ,T2='{t2}' ,T3='{t3}' ,D1=to_timestamp('{d1}','{dateformat}') ,N1={n1} ,ID_UM={session_userid} ,MD=to_timestamp('{systemdate}','{timeformat}') ,IV=1  WHERE IV = 1 AND MD = to_timestamp('{md}','{timeformat}') AND ID = {id}"; 
/**
 * The inner join on ID_UM drops a row whose last modifier has no LAW_U entry.
 */
final public static String PARTNERMATTER_CUST_GETDATA			= "SELECT CAST(A.ID AS VARCHAR) AS id ,CAST(A.P_SID AS VARCHAR) AS partner_sid ,CAST(A.M_SID AS VARCHAR) AS matter_sid ,CAST(A.PCK_SID AS VARCHAR) AS pack_sid ,A.PMN AS partnermatter_name ,A.PMCD AS partnermatter_code ,A.CMT AS note ,CAST(A.C1 AS VARCHAR) AS c1 ,CAST(A.C2 AS VARCHAR) AS c2 ,CAST(A.C3 AS VARCHAR) AS c3 ,A.T1 AS t1 ,A.T2 AS t2 ,A.T3 AS t3 ,to_char(A.D1,'{timeformat}') AS d1 ,CAST(A.N1 AS VARCHAR) AS n1 ,to_char(A.MD,'{timeformat}') AS md , U.N AS user_lastmod FROM {session_schema}.STK_PMTRC A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1 AND A.ID = {id}";
/**
 * TAG0 to TAG3 carry the partner, matter and pack keys and MD. The LEFT JOIN keeps rows without a
 * pack.
 */
final public static String PARTNERMATTER_CUST_LIST				= "SELECT CAST(A.ID AS VARCHAR) AS id ,CAST(A.P_SID AS VARCHAR) AS TAG0 ,CAST(A.M_SID AS VARCHAR) AS TAG1 ,CAST(A.PCK_SID AS VARCHAR) AS TAG2,to_char(A.MD,'{timeformat}') AS TAG3,P.N AS title,M.N AS mattername,M.CD as mattercode, PCK.N AS packname,A.PMN AS orderitem_id_pmatter ,A.PMCD AS orderitem_pmatter_code ,A.CMT AS msg_note_hdr ,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.N AS msg_userlastmod_hdr FROM {session_schema}.STK_PMTRC A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM JOIN {session_schema}.v_stk_partner_lst P ON P.SID=A.P_SID JOIN {session_schema}.v_stk_matter_lst M ON M.SID=A.M_SID LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON PCK.SID=A.PCK_SID WHERE A.IV = 1";
/**
 * Same as the list, restricted to {partner_sid}, with the matter name as title.
 */
final public  static String PARTNERMATTER_CUST_TV = "SELECT CAST(A.ID AS VARCHAR) AS id ,CAST(A.P_SID AS VARCHAR) AS TAG0 ,CAST(A.M_SID AS VARCHAR) AS TAG1 ,CAST(A.PCK_SID AS VARCHAR) AS TAG2,to_char(A.MD,'{timeformat}') AS TAG3,M.N AS title,M.CD as mattercode, PCK.N AS packname,A.PMN AS orderitem_id_pmatter ,A.PMCD AS orderitem_pmatter_code ,A.CMT AS msg_note_hdr ,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.N AS msg_userlastmod_hdr FROM {session_schema}.STK_PMTRC A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM JOIN {session_schema}.v_stk_partner_lst P ON P.SID=A.P_SID JOIN {session_schema}.v_stk_matter_lst M ON M.SID=A.M_SID LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON PCK.SID=A.PCK_SID WHERE A.IV = 1 AND P_SID={partner_sid}";
/**
 * Counts archived rows as well. With {pack_sid} = NULL only rows with a null PCK_SID match; with
 * 5, only PCK_SID=5.
 */
final public static String PARTNERMATTER_CUST_GETDATA_FORINDEX	= "SELECT CAST(COUNT(ID) AS VARCHAR) AS c FROM {session_schema}.STK_PMTRC WHERE P_SID={partner_sid} AND M_SID={matter_sid} AND (({pack_sid} IS NULL AND PCK_SID IS NULL) OR PCK_SID={pack_sid})";





// PARTNERMATTER_CUST (END) /////////////////////////////////////////////////


}
