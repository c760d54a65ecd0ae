/*
 * Holds the accounting module's SQL text as string constants with {name} placeholders, which must
 * be replaced before a statement can run. The statements cover job numbers, book numbers, the
 * group hierarchies above each, and the split of bill costs onto book and job numbers. Every table
 * is soft-deleted: live rows carry IV = 1, and drops set IV = 0 with XD and ID_UD instead of
 * deleting. A record keeps its SID across versions while each version gets a new ID; the FROMOLD
 * inserts add such a version, and the UPDATE_IDP/UPDATE_IDG statements move children's ID_P or
 * ID_G onto it. Tree and list queries return PID, ID, TITLE, icon and TAG columns, with names
 * taken from the ALL_REG registry.
 */
package dblayer;

/**
 * Only static final strings; the class keeps no state and runs no SQL. The caller must fill every
 * placeholder, including {session_schema}, {timeformat} and {lang}, which is used as a column name
 * of ALL_REG.
 */
public class dbl_sqltxt_account {

  //ACC_JOBNUMBER_GROUP
  public static final String  ACC_DROP_JOBNUMBERGROUP				 =  
		  "UPDATE {session_schema}.ACC_JNG "+
		  "SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
		  "ID_UD = {session_userid},IV = 0 "+
		  "WHERE IV = 1 "+
		  "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "+
		  "AND SID = {sid}";
  
  /**
   * Reads the live job-number group with SID {sid}, with its name from dictionary 52 rows of
   * ALL_REG; ids come back as text. The IV and SID filters sit in the inner join's ON clause,
   * which narrows the result just as a WHERE would. If two versions sharing this SID are both
   * live, both are returned. The drop just above changes a row only when its MD still equals
   * {lastmoddate}, so a stale timestamp updates zero rows.
   */
  public static final String  ACC_GETDATA_JOBNUMBERGROUP 			 =
		  "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name "+
		  "FROM {session_schema}.ACC_JNG A "+
		  "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 "+
		  "AND A.IV = 1 AND A.SID = {sid}";  
  
  /**
   * Same columns as the SID lookup above, but keyed on the version ID instead of the SID that all
   * versions share.
   */
  public static final String  ACC_GETDATA_JOBNUMBERGROUP_FROMID 	 =
		  
		  "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name "+
		  "FROM {session_schema}.ACC_JNG A "+
		  "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 "+
		  "AND A.IV = 1 AND A.ID = {id}";    
  
  
  
  
  /**
   * Finds live groups and live job numbers whose {lang} registry name equals {name}, across both
   * tables. A non-empty result shows the name is already used by one of them, and UNION drops
   * duplicate (id, name) pairs.
   */
  public static final String  ACC_GETSAMENAME_JOBNUMBERGROUP        =
		  "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME "+
		  "FROM {session_schema}.ACC_JNG A "+
		  "JOIN {session_schema}.ALL_REG B "+
		  "ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') "+
		  "UNION "+
		  "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME "+
		  "FROM {session_schema}.ACC_JN A "+
		  "JOIN {session_schema}.ALL_REG B "+
		  "ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')";
  
  /**
   * Returns the child group with the highest ID under parent SID {sid}, or no row when there is
   * none. IV is not checked, so a dropped child can be the result.
   */
  public static final String  ACC_GETIDC_JOBNUMBERGROUP_FORLASTCHILD = 
		  "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD "+
		  "FROM {session_schema}.ACC_JNG "+
		  "WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JNG WHERE SID_P = {sid})";
  
  /**
   * Lists the direct live child groups of group {sid}. Matching is on SID_P, so children stay
   * attached to a parent across its versions.
   */
  public static final String  ACC_GET_SUBJOBNUMBERGROUP        	= 
		  "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD "+
		  "FROM {session_schema}.ACC_JNG WHERE IV = 1 AND SID_P = {sid}";
  
  /**
   * Lists the live job numbers filed under group SID {sid}, matched on SID_G rather than ID_G.
   */
  public static final String  ACC_GET_JOBNUMBERGROUPCHILD        	= 
		  "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD "+
		  "FROM {session_schema}.ACC_JN WHERE IV = 1 AND SID_G = {sid}";  
  
  
  /**
   * Creates a group. ID and SID each come from a GEN_ID call on S_ACC_JNG, and the parent keys
   * come from the caller. ED and MD both get {systemdate}, XD and ID_UD stay NULL until a drop
   * fills them, and IV = 1 makes the row live. idc, number and note are placed inside quotes, so
   * they are stored as text.
   */
  public static final String  ACC_NEW_JOBNUMBERGROUP        = 
		  "INSERT INTO {session_schema}.ACC_JNG (ID,SID_P,ID_P,SID,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		  "VALUES (GEN_ID({session_schema}.S_ACC_JNG),{sid_parent},{id_parent},GEN_ID({session_schema}.S_ACC_JNG),"+
		  "'{idc}','{number}',{id_reg},'{note}',"+
		  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
		  "NULL,{session_userid},{session_userid},NULL,1)";  

  /**
   * Adds a new version of group {sid}. SID_P, ID_P and SID are copied from that SID's highest-ID
   * row, and code, number, registry id and note come from the caller. The source row's IV is not
   * touched, so the previous version stays live unless it is dropped separately. If no row has
   * that SID, the SELECT is empty and nothing is inserted.
   */
  public static final String  ACC_NEW_JOBNUMBERGROUP_FROMOLD = 
		  "INSERT INTO {session_schema}.ACC_JNG (ID,SID_P,ID_P,SID,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		  "SELECT GEN_ID({session_schema}.S_ACC_JNG),SID_P,ID_P,SID,'{idc}','{number}',{id_reg},'{note}',"+
		  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
		  "NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.ACC_JNG "+
		  "WHERE SID={sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JNG "+
		  "WHERE SID={sid})";
  
  /**
   * Returns the ids of live groups and live job numbers whose number equals {number} after both
   * sides are trimmed, so ' 12 ' matches '12'. A non-empty result means the number is already used
   * in either table.
   */
  public static final String  ACC_NEW_JOBNUMBERGROUP_CHECK 		 = 
		  "(SELECT ID FROM {session_schema}.ACC_JNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) "+
		  "UNION (SELECT ID FROM {session_schema}.ACC_JN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
  
  /**
   * Builds a flat tree of the group hierarchy. The row with ID 0 becomes root '0top' under PID
   * '0'. Every other live group becomes 'C'+SID under 'C'+SID_P, or under '0top' when SID_P is 0.
   * TITLE is the name plus ' ( NR )' when the trimmed NR is not empty, so 'Alpha' with NR 'K1'
   * gives 'Alpha ( K1 )'. The inner join to ALL_REG drops nodes without a registry row. Rows sort
   * by parent key, then title, then node id.
   */
  public static final String  ACC_GETTREE_JOBNUMBERGROUP     = 
		  "SELECT PID,ID,B.{lang}||CASE WHEN TRIM(NR)='' THEN '' ELSE ' ( '||NR||' )' END AS TITLE,ICON_NAME,TAG0,TAG1 "+
		  "FROM ((SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1 "+
		  "FROM {session_schema}.ACC_JNG A WHERE A.IV = 1 AND A.ID=0) "+
		  "UNION (SELECT CASE WHEN A.SID_P=0 THEN CAST('0top' AS VARCHAR) ELSE 'C'||CAST(A.SID_P AS VARCHAR)  END AS PID,'C'||CAST(A.SID AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,"+
		  "'folder' AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IDC AS VARCHAR) AS TAG1 "+
		  "FROM {session_schema}.ACC_JNG A  "+
		  "WHERE A.IV = 1 AND  ID>0)) A "+
		  "JOIN (SELECT {lang}, ID AS ID_R FROM {session_schema}.ALL_REG) B ON A.ID_REG=B.ID_R  "+
		  "ORDER BY 1,3,2";  

  /**
   * Extends the group tree with leaves for live job numbers that have ID_G set. Each leaf is
   * 'S'+ID under 'C'+ID_G, with an icon chosen by TY: 0 boss, 1 orderin, 2 project, anything else
   * prop. TITLE puts the number first as 'NR name', and TAG2 carries NR for groups and leaves; the
   * root's TAG2 is empty.
   */
  public static final String  ACC_GETTREE_JOBNUMBER     = 
		  "SELECT PID,ID,NR||' '||B.{lang}  AS TITLE,ICON_NAME,TAG0,TAG1,TAG2 "+
		  "FROM ((SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,'' AS TAG2 "+
		  "FROM {session_schema}.ACC_JNG A WHERE A.IV = 1 AND A.ID=0) "+
		  "UNION (SELECT CASE WHEN A.SID_P=0 THEN CAST('0top' AS VARCHAR) ELSE 'C'||CAST(A.SID_P AS VARCHAR)  END AS PID,'C'||CAST(A.SID AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,"+
		  "'folder' AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IDC AS VARCHAR) AS TAG1,A.NR AS TAG2 "+
		  "FROM {session_schema}.ACC_JNG A  "+
		  "WHERE A.IV = 1 AND  ID>0) "+
		  "UNION (SELECT 'C'||CAST(ID_G AS VARCHAR) AS PID,'S'||CAST(ID AS VARCHAR) AS ID,NR "+
		      ",ID_REG,CASE "+
			  "WHEN TY=0 THEN 'boss'  "+
		"WHEN TY=1 THEN 'orderin'  "+
		"WHEN TY=2 THEN 'project' "+
		"ELSE 'prop' END AS ICON_NAME,to_char(MD,'{timeformat}') AS TAG0,IDC AS TAG1,NR AS TAG2 "+
		"FROM {session_schema}.ACC_JN "+
		"WHERE IV=1 AND ID_G IS NOT NULL)) A "+
		"JOIN (SELECT {lang}, ID AS ID_R FROM {session_schema}.ALL_REG) B ON A.ID_REG=B.ID_R  "+
		"ORDER BY 1,3,2";  

  /**
   * Lists the live job numbers of group SID {groupid}, with one UNION branch for each TY of 0, 1,
   * 2 and 9; any other TY is not returned. account_frm_connect comes from the partner list for
   * type 0, an order code built from ORD_OHC fields for type 1 and an offer code for type 2, and
   * is empty for type 9. Types 0 and 2 use inner joins, so an unmatched ID_CN drops the row, while
   * type 1 keeps it with a null connection. ORDER BY 2,1 sorts on SID as text, so '10' comes
   * before '9'.
   */
  public static final String  ACC_GETJOBNUMBER_LIST  = 
		  "(SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,'boss' AS ICONNAME,'{account_frm_jntype0}' AS account_frm_jntype,C.N AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
		  "FROM {session_schema}.ACC_JN B "+
		  "JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
		  "JOIN (SELECT SID,N FROM {session_schema}.v_stk_partner_lst ) C ON B.ID_CN=C.SID "+
		  "WHERE B.SID_G={groupid} AND B.TY=0 AND B.IV=1) "+
		  "UNION "+
		  "(SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,'orderin' AS ICONNAME,'{account_frm_jntype1}' AS account_frm_jntype,C.N AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
		  "FROM {session_schema}.ACC_JN B "+
		  "JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
		  "LEFT JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||CASE WHEN NR IS NULL THEN '' ELSE CAST(NR AS VARCHAR) END||CASE WHEN NR_SC IS NULL THEN '' ELSE ' - '||CAST(NR_SC AS VARCHAR) END AS N FROM {session_schema}.ORD_OHC) C ON B.ID_CN=C.ID "+
		  "WHERE B.SID_G={groupid} AND B.TY=1 AND B.IV=1) "+
		  "UNION (SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,'project' AS ICONNAME,'{account_frm_jntype2}' AS account_frm_jntype,C.N AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
		  "FROM {session_schema}.ACC_JN B "+
		  "JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
		  "JOIN (SELECT CC.ID,CC.EV||'/'||SZG.SC||'/'||CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N FROM {session_schema}.UMA_OFFR CC JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID) C ON B.ID_CN=C.ID "+
		  "WHERE B.SID_G={groupid} AND B.TY=2 AND B.IV=1) "+
		  "UNION (SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,'prop' AS ICONNAME,'{account_frm_jntype9}' AS account_frm_jntype,'' AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
		  "FROM {session_schema}.ACC_JN B "+
		  "JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
		  "WHERE B.SID_G={groupid} AND B.TY=9 AND B.IV=1)  "+
		  "ORDER BY 2,1";
  
  /**
   * Lists live job numbers that belong to no group (SID_G IS NULL). Icon and label are picked by
   * TY: 0, 1 and 2 get their own, and every other value falls to prop and {account_frm_jntype9}.
   * The ' (NR)' suffix is added only when NR is neither empty nor null: 'Alpha' with NR '7' gives
   * 'Alpha (7)', and with NR '' just 'Alpha'. Rows sort by title, then id.
   */
  public static final String  ACC_GETOTHERJOBNUMBER_LIST  = 
		  "SELECT CAST(B.ID AS VARCHAR) AS ID,REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,CASE "+
		  "WHEN B.TY=0 THEN 'boss'  "+
		  "WHEN B.TY=1 THEN 'orderin'  "+
		  "WHEN B.TY=2 THEN 'project' "+
		  "ELSE 'prop' END AS ICONNAME,"+
		  "CASE "+
		  "WHEN B.TY=0 THEN '{account_frm_jntype0}'  "+
		  "WHEN B.TY=1 THEN '{account_frm_jntype1}'  "+
		  "WHEN B.TY=2 THEN '{account_frm_jntype2}' "+
		  "ELSE '{account_frm_jntype9}' END AS account_frm_jntype,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
		  "FROM {session_schema}.ACC_JN B "+
		  "JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
		  "WHERE B.SID_G IS NULL AND B.IV=1 ORDER BY 2,1";
  
  
  /**
   * Sets ID_P to {newid} on every live child group whose SID_P is {sid}, stamping MD and ID_UM.
   * This lets the children's ID link follow a version added by the FROMOLD insert, which keeps the
   * SID but issues a new ID.
   */
  public static final String  ACC_UPDATE_IDP_JOBNUMBERGROUP        = 
		  "UPDATE {session_schema}.ACC_JNG SET ID_P={newid}, "+
		  "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
		  "WHERE IV = 1 AND SID_P = {sid}";

  
  /**
   * Does the same for the job numbers in group {sid}: ID_G becomes {newid} on every live row whose
   * SID_G is {sid}. Because MD changes, a later drop of such a number needs the new MD as
   * {lastmoddate}.
   */
  public static final String  ACC_UPDATE_IDG_JOBNUMBER        = 
		  "UPDATE {session_schema}.ACC_JN SET ID_G={newid}, "+
		  "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
		  "WHERE IV = 1 AND SID_G = {sid}";    
  
  
  
  
  //ACC_JOBNUMBER
  public static final String  ACC_DROP_JOBNUMBER			 =  
		  "UPDATE {session_schema}.ACC_JN "+
		  "SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
		  "ID_UD = {session_userid},IV = 0 "+
		  "WHERE IV = 1 "+
		  "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "+
		  "AND ID = {id}";
  /**
   * Reads one live job number by version ID, with its registry name, type and the name of the user
   * who last modified it. Both joins are inner, so no row comes back if ID_REG has no ALL_REG
   * entry or ID_UM has no LAW_U entry; unlike the group read, the registry join is not limited to
   * dictionary 52. The drop just above works on a single ID and also needs MD to equal
   * {lastmoddate}.
   */
  public static final String  ACC_GETDATA_JOBNUMBER 			 =
		  "SELECT CAST(A.ID AS VARCHAR) AS id,A.NR AS number,CAST(A.SID AS VARCHAR) AS sid,CAST(A.ID_G AS VARCHAR) AS groupid,CAST(A.SID_G AS VARCHAR) AS groupsid,CAST(A.ID_CN AS VARCHAR) AS connect_id,A.IDC AS idc,CAST(A.ID_REG AS VARCHAR) AS id_reg,B.{lang} AS name,CAST(A.TY AS VARCHAR) AS jobnumbertype_id,A.CMT AS note,to_char(A.MD,'{timeformat}') AS lastmod_date,C.N AS lastmoduser "+
		  "FROM {session_schema}.ACC_JN A "+
		  "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "+
		  "JOIN {session_schema}.LAW_U C ON A.ID_UM=C.ID "+
		  "WHERE A.IV = 1 "+
		  "AND A.ID = {id}";    
  
  /**
   * Creates a job number, with ID and SID drawn from S_ACC_JN. {groupid}, {groupsid}, {connect_id}
   * and {jobnumbertype_id} go in unquoted, so they must be numeric SQL literals or NULL. With NULL
   * in both group keys, the number appears among the ungrouped ones.
   */
  public static final String  ACC_NEW_JOBNUMBER        = 
		  "INSERT INTO {session_schema}.ACC_JN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		  "VALUES (GEN_ID({session_schema}.S_ACC_JN),'{number}',GEN_ID({session_schema}.S_ACC_JN),"+
		  "{groupid},{groupsid},{connect_id},'{idc}',{id_reg},"+
		  "{jobnumbertype_id},'{note}',"+
		  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
		  "NULL,{session_userid},{session_userid},NULL,1)";      
  
  
  /**
   * Returns the job number with the highest ID filed under group SID {sid}, or nothing for an
   * empty group. IV is not checked, so a dropped number can be the result.
   */
  public static final String  ACC_GETIDC_JOBNUMBERGROUP_FORLASTJNCHILD = 
		  "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD "+
		  "FROM {session_schema}.ACC_JN "+
		  "WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JN WHERE SID_G = {sid})";  
  
  
  /**
   * Adds a new version of job number {id}. SID, group keys, connection and type are copied from
   * that row, while number, code, registry id and note come from the caller. The source row stays
   * as it is.
   */
  public static final String  ACC_NEW_JOBNUMBER_FROMOLD = 
		  "INSERT INTO {session_schema}.ACC_JN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		  "SELECT  GEN_ID({session_schema}.S_ACC_JN),'{number}',SID,ID_G,SID_G,ID_CN,'{idc}',{id_reg},TY,'{note}',"+
		  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
		  "NULL,{session_userid},{session_userid},NULL,1 "+
		  "FROM {session_schema}.ACC_JN "+
		  "WHERE ID={id}";
  
  /**
   * Copies job number {id} as a new ACC_JN row with ID_G, SID_G and IDC set to NULL, keeping SID,
   * NR, connection, type, registry id and note. The copy therefore appears among the ungrouped
   * numbers, and the source row is not changed here.
   */
  public static final String  ACC_NEW_JOBNUMBERGROUP_FROMOLD_WITHOUT_GROUP = 
		  "INSERT INTO {session_schema}.ACC_JN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		  "SELECT  GEN_ID({session_schema}.S_ACC_JN),NR,SID,NULL,NULL,ID_CN,NULL,ID_REG,TY,CMT,"+
		  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
		  "NULL,{session_userid},{session_userid},NULL,1 "+
		  "FROM {session_schema}.ACC_JN "+
		  "WHERE ID={id}";
  
  
  /**
   * Copies job number {id} into group {groupid}/{groupsid} with the new code {idc}, keeping SID,
   * NR, connection, type, registry id and note. The source row keeps its old group.
   */
  public static final String  ACC_NEW_JOBNUMBERGROUP_FROMOLD_WITH_GROUP = 
		  "INSERT INTO {session_schema}.ACC_JN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		  "SELECT  GEN_ID({session_schema}.S_ACC_JN),NR,SID,{groupid},{groupsid},ID_CN,'{idc}',ID_REG,TY,CMT,"+
		  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
		  "NULL,{session_userid},{session_userid},NULL,1 "+
		  "FROM {session_schema}.ACC_JN "+
		  "WHERE ID={id}";  
  
  
  
  
  
  //ACC_BOOKNUMBER
  public static final String  ACC_DROP_BOOKNUMBER			 =  
		  "UPDATE {session_schema}.ACC_BN "+
		  "SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
		  "ID_UD = {session_userid},IV = 0 "+
		  "WHERE IV = 1 "+
		  "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "+
		  "AND ID = {id}";
  /**
   * Deactivates every live book number at once, with no id or MD check. The single-row drop above
   * instead needs both {id} and a matching {lastmoddate}.
   */
  public static final String  ACC_DROP_BOOKNUMBER_FORXML		 =  
		  "UPDATE {session_schema}.ACC_BN "+
		  "SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
		  "ID_UD = {session_userid},IV = 0 "+
		  "WHERE IV = 1";  
  
  
  /**
   * Deactivates every live book-number group except the one with SID 0, again with no MD check.
   */
  public static final String  ACC_DROP_BOOKNUMBERGROUP_FORXML 		 =  
		  "UPDATE {session_schema}.ACC_BNG "+
		  "SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
		  "ID_UD = {session_userid},IV = 0 "+
		  "WHERE IV = 1 "+
		  "AND SID<>0";  
  /**
   * Drops the live versions of book-number group {sid} only when their MD equals {lastmoddate}; a
   * stale timestamp updates no row.
   */
  public static final String  ACC_DROP_BOOKNUMBERGROUP 		 =  
		  "UPDATE {session_schema}.ACC_BNG "+
		  "SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
		  "ID_UD = {session_userid},IV = 0 "+
		  "WHERE IV = 1 "+
		  "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "+
		  "AND SID = {sid}";
  /**
   * Reads one live book number by version ID, with TY returned as booknumbertype_id. The inner
   * joins to ALL_REG and LAW_U drop the row if either lookup fails.
   */
  public static final String  ACC_GETDATA_BOOKNUMBER 			 =
		  "SELECT CAST(A.ID AS VARCHAR) AS id,A.NR AS number,CAST(A.SID AS VARCHAR) AS sid,CAST(A.ID_G AS VARCHAR) AS groupid,CAST(A.SID_G AS VARCHAR) AS groupsid,CAST(A.ID_CN AS VARCHAR) AS connect_id,A.IDC AS idc,CAST(A.ID_REG AS VARCHAR) AS id_reg,B.{lang} AS name,CAST(A.TY AS VARCHAR) AS booknumbertype_id,A.CMT AS note,to_char(A.MD,'{timeformat}') AS lastmod_date,C.N AS lastmoduser "+
		  "FROM {session_schema}.ACC_BN A "+
		  "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "+
		  "JOIN {session_schema}.LAW_U C ON A.ID_UM=C.ID "+
		  "WHERE A.IV = 1 "+
		  "AND A.ID = {id}";      
  
  /**
   * Reads live book-number group {sid} with its name from dictionary 53 rows of ALL_REG, returning
   * the same columns as the job-number group read.
   */
  public static final String  ACC_GETDATA_BOOKNUMBERGROUP 			 =
		  "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name "+
		  "FROM {session_schema}.ACC_BNG A "+
		  "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53 "+
		  "AND A.IV = 1 AND A.SID = {sid}";  
  
  /**
   * Creates a book number, with ID and SID drawn from S_ACC_BN; the group keys,
   * {booknumbertype_id} and {connect_id} go in unquoted. The grouped list shows a type 0 or 2
   * number only when {connect_id} finds its entry in that type's dictionary.
   */
  public static final String  ACC_NEW_BOOKNUMBER        = 
		  "INSERT INTO {session_schema}.ACC_BN (ID,SID,ID_G,SID_G,IDC,NR,ID_REG,TY,ID_CN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		  "VALUES (GEN_ID({session_schema}.S_ACC_BN),GEN_ID({session_schema}.S_ACC_BN),"+
		  "{groupid},{groupsid},'{idc}','{number}',{id_reg},{booknumbertype_id},{connect_id},'{note}',"+
		  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
		  "NULL,{session_userid},{session_userid},NULL,1)";      
  
  
  /**
   * Creates a book-number group under parent {id_parent}/{sid_parent}, with ID and SID drawn from
   * S_ACC_BNG. The tree queries treat the group with ID 0 as the root and place groups with SID_P
   * 0 directly under it.
   */
  public static final String  ACC_NEW_BOOKNUMBERGROUP        = 
		  "INSERT INTO {session_schema}.ACC_BNG (ID,SID,ID_P,SID_P,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		  "VALUES (GEN_ID({session_schema}.S_ACC_BNG),GEN_ID({session_schema}.S_ACC_BNG),{id_parent},{sid_parent}"+
		  ",'{idc}','{number}',{id_reg},'{note}',"+
		  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
		  "NULL,{session_userid},{session_userid},NULL,1)";   
  
  
  
  /**
   * Group-only tree for book numbers, built like the job-number group tree. Here TITLE is 'NR
   * name' with no trimming or brackets, so NR '51' and name 'Alpha' give '51 Alpha'.
   */
  public static final String  ACC_GETTREE_BOOKNUMBERGROUP     = 
		  "SELECT PID,ID,NR||' '||B.{lang}  AS TITLE,ICON_NAME,TAG0,TAG1 "+
		  "FROM ((SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,'' AS TAG2 "+
		  "FROM {session_schema}.ACC_BNG A WHERE A.IV = 1 AND A.ID=0) "+
		  "UNION (SELECT CASE WHEN A.SID_P=0 THEN CAST('0top' AS VARCHAR) ELSE 'C'||CAST(A.SID_P AS VARCHAR)  END AS PID,'C'||CAST(A.SID AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,"+
		  "'folder' AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IDC AS VARCHAR) AS TAG1,A.NR AS TAG2 "+
		  "FROM {session_schema}.ACC_BNG A  "+
		  "WHERE A.IV = 1 AND  ID>0)) A "+
		  "JOIN (SELECT {lang}, ID AS ID_R FROM {session_schema}.ALL_REG) B ON A.ID_REG=B.ID_R  "+
		  "ORDER BY 1,3,2";    

  
  /**
   * Book-number tree with leaves: live book numbers that have ID_G set become 'S'+ID under
   * 'C'+ID_G. The icon is chosen by TY, where 0 and 3 both show bank, 1 boss, 2 carry and any
   * other value prop.
   */
  public static final String  ACC_GETTREE_BOOKNUMBER 			 = 
		  "SELECT PID,ID,NR||' '||B.{lang}  AS TITLE,ICON_NAME,TAG0,TAG1,TAG2 "+
		  "FROM ((SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,'' AS TAG2 "+
		  "FROM {session_schema}.ACC_BNG A WHERE A.IV = 1 AND A.ID=0) "+
		  "UNION (SELECT CASE WHEN A.SID_P=0 THEN CAST('0top' AS VARCHAR) ELSE 'C'||CAST(A.SID_P AS VARCHAR)  END AS PID,'C'||CAST(A.SID AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,"+
		  "'folder' AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IDC AS VARCHAR) AS TAG1,A.NR AS TAG2 "+
		  "FROM {session_schema}.ACC_BNG A  "+
		  
		  "WHERE A.IV = 1 AND  ID>0) "+
		  "UNION (SELECT 'C'||CAST(ID_G AS VARCHAR) AS PID,'S'||CAST(ID AS VARCHAR) AS ID,NR "+
		      ",ID_REG,CASE "+
			  "WHEN TY=0 THEN 'bank'  "+
		"WHEN TY=1 THEN 'boss'  "+
		"WHEN TY=2 THEN 'carry'  "+
		"WHEN TY=3 THEN 'bank' "+
		"ELSE 'prop' END AS ICON_NAME,to_char(MD,'{timeformat}') AS TAG0,IDC AS TAG1,NR AS TAG2 "+
		"FROM {session_schema}.ACC_BN "+
		"WHERE IV=1 AND ID_G IS NOT NULL)) A "+
		"JOIN (SELECT {lang}, ID AS ID_R FROM {session_schema}.ALL_REG) B ON A.ID_REG=B.ID_R  "+
		"ORDER BY 1,3,2";    

  /**
   * Lists the live book numbers of group SID {groupid}, with one branch for each TY of 0, 1, 2, 3
   * and 9. The connection name comes from ALL_REG entries of the ALL_DIC dictionary whose code is
   * quoted in each branch. Branches 0 and 2 inner-join it, so an unmatched ID_CN drops the row;
   * branch 1 left-joins it, and types 3 and 9 have no connection. Branches 0 to 3 left-join the
   * name, so a missing registry entry leaves TITLE null. Rows sort by SID as text, then ID.
   */
  public static final String  ACC_GETBOOKNUMBER_LIST  = 
		  "(SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,B.NR||' '||REG.{lang}  AS TITLE,'bank' AS ICONNAME,'{account_frm_bntype0}' AS account_frm_bntype,C.N AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
		  "FROM {session_schema}.ACC_BN B "+
		  "LEFT JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
		  "JOIN (SELECT ID,{lang} AS N FROM {session_schema}.ALL_REG WHERE ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='koltsegcsoport')) C ON B.ID_CN=C.ID "+
		  "WHERE B.SID_G={groupid} AND B.TY=0 AND B.IV=1) "+
		  "UNION "+
		  "(SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,B.NR||' '||REG.{lang}  AS TITLE,'boss' AS ICONNAME,'{account_frm_bntype1}' AS account_frm_bntype,C.N AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
		  "FROM {session_schema}.ACC_BN B "+
		  "LEFT JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
		  "LEFT JOIN (SELECT {lang} AS N,ID FROM {session_schema}.ALL_REG WHERE ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='beranalitika')) C ON B.ID_CN=C.ID "+
		  "WHERE B.SID_G={groupid} AND B.TY=1 AND B.IV=1) "+
		  "UNION (SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,B.NR||' '||REG.{lang}  AS TITLE,'carry' AS ICONNAME,'{account_frm_bntype2}' AS account_frm_bntype,C.N AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
		  "FROM {session_schema}.ACC_BN B "+
		  "LEFT JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+	  
		  "JOIN (SELECT ID,{lang} AS N FROM {session_schema}.ALL_REG WHERE ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='uzemanyaganalitika')) C ON B.ID_CN=C.ID "+
		  "WHERE B.SID_G={groupid} AND B.TY=2 AND B.IV=1) "+
		  "UNION (SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,B.NR||' '||REG.{lang}  AS TITLE,'bank' AS ICONNAME,'{account_frm_bntype3}' AS account_frm_bntype,'' AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
		  "FROM {session_schema}.ACC_BN B "+
		  "LEFT JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
		  "WHERE B.SID_G={groupid} AND B.TY=3 AND B.IV=1) "+
		  "UNION (SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,B.NR||' '||REG.{lang}  AS TITLE,'prop' AS ICONNAME,'{account_frm_bntype9}' AS account_frm_bntype,'' AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
		  "FROM {session_schema}.ACC_BN B "+
		  "JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
		  "WHERE B.SID_G={groupid} AND B.TY=9 AND B.IV=1)  "+
		  "ORDER BY 2,1";
  
  /**
   * Lists ungrouped live book numbers (SID_G IS NULL) with icon and label chosen by TY. 0 and 3
   * show bank, each with its own label, 1 shows boss, 2 carry, and every other TY prop with
   * {account_frm_bntype9}.
   */
  public static final String  ACC_GETOTHERBOOKNUMBER_LIST  = 
		  "SELECT CAST(B.ID AS VARCHAR) AS ID,B.NR||' '||REG.{lang} AS TITLE,CASE "+
		  "WHEN B.TY=0 THEN 'bank'  "+
		  "WHEN B.TY=1 THEN 'boss'  "+
		  "WHEN B.TY=2 THEN 'carry'  "+
		  "WHEN B.TY=3 THEN 'bank' "+
		  "ELSE 'prop' END AS ICONNAME,"+
		  "CASE "+
		  "WHEN B.TY=0 THEN '{account_frm_bntype0}'  "+
		  "WHEN B.TY=1 THEN '{account_frm_bntype1}'  "+
		  "WHEN B.TY=2 THEN '{account_frm_bntype2}'  "+
		  "WHEN B.TY=3 THEN '{account_frm_bntype3}' "+
		  "ELSE '{account_frm_bntype9}' END AS account_frm_bntype,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
		  "FROM {session_schema}.ACC_BN B "+	  
		  "JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
		  "WHERE B.SID_G IS NULL AND B.IV=1 ORDER BY 2,1";
  
  
  /**
   * Lists the direct live child groups of book-number group {sid}, matched on SID_P.
   */
  public static final String  ACC_GET_SUBBOOKNUMBERGROUP        = 
		  "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD "+
		  "FROM {session_schema}.ACC_BNG WHERE IV = 1 AND SID_P = {sid}";  
  
  /**
   * Lists the live book numbers filed under group SID {sid}, matched on SID_G.
   */
  public static final String  ACC_GET_BOOKNUMBERGROUPCHILD        	= 
		  "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD "+
		  "FROM {session_schema}.ACC_BN WHERE IV = 1 AND SID_G = {sid}";  
  
  /**
   * Non-empty when the trimmed {number} already belongs to a live book-number group or book
   * number.
   */
  public static final String  ACC_NEW_BOOKNUMBERGROUP_CHECK 	 	 = 
		  "(SELECT ID FROM {session_schema}.ACC_BNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) "+
		  "UNION (SELECT ID FROM {session_schema}.ACC_BN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
  /**
   * Returns the ids of live book-number groups and book numbers whose {lang} registry name equals
   * {name}; UNION removes duplicate pairs.
   */
  public static final String  ACC_GETSAMENAME_BOOKNUMBERGROUP        =
		  "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME "+
		  "FROM {session_schema}.ACC_BNG A "+
		  "JOIN {session_schema}.ALL_REG B "+
		  "ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') "+
		  "UNION "+
		  "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME "+
		  "FROM {session_schema}.ACC_BN A "+
		  "JOIN {session_schema}.ALL_REG B "+
		  "ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')";
  
  /**
   * Adds a new version of book-number group {sid}, copied from its highest-ID row with a new code,
   * number, registry id and note. The older version is not deactivated here.
   */
  public static final String  ACC_NEW_BOOKNUMBERGROUP_FROMOLD = 
		  "INSERT INTO {session_schema}.ACC_BNG (ID,SID_P,ID_P,SID,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		  "SELECT GEN_ID({session_schema}.S_ACC_BNG),SID_P,ID_P,SID,'{idc}','{number}',{id_reg},'{note}',"+
		  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
		  "NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.ACC_BNG "+
		  "WHERE SID={sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG "+
		  "WHERE SID={sid})";
  
  /**
   * Points the live child groups of {sid} at the new parent version {newid} through ID_P, stamping
   * MD and ID_UM.
   */
  public static final String  ACC_UPDATE_IDP_BOOKNUMBERGROUP        = 
		  "UPDATE {session_schema}.ACC_BNG SET ID_P={newid}, "+
		  "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
		  "WHERE IV = 1 AND SID_P = {sid}";
  
  /**
   * Points the live book numbers of group {sid} at group version {newid} through ID_G. Their MD
   * changes too, so MD values read earlier no longer pass the drop check.
   */
  public static final String  ACC_UPDATE_IDG_BOOKNUMBER        = 
		  "UPDATE {session_schema}.ACC_BN SET ID_G={newid}, "+
		  "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
		  "WHERE IV = 1 AND SID_G = {sid}";  
  
  /**
   * Collects the newest child group (highest ID under SID_P {sid}) and the newest book number
   * (highest ID under SID_G {sid}), each with its code, giving up to two rows. Sorting by IDC
   * descending puts the larger code in the first row. DISTINCT removes only rows equal in both id
   * and code. IV is not checked, and an empty group gives no rows.
   */
  public static final String  ACC_GETIDC_BOOKNUMBERGROUP_FORLASTBNCHILD = 
		  "SELECT DISTINCT * FROM ((SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc "+
		  "FROM {session_schema}.ACC_BNG "+
		  "WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID_P = {sid})) "+
		  "UNION (SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc "+
		  "FROM {session_schema}.ACC_BN "+
		  "WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BN WHERE SID_G = {sid}))) A ORDER BY IDC DESC";  
  
  /**
   * Adds a new version of book number {id}. SID, group keys, connection and type are copied, while
   * number, code, registry id and note come from the caller.
   */
  public static final String  ACC_NEW_BOOKNUMBER_FROMOLD = 
		  "INSERT INTO {session_schema}.ACC_BN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		  "SELECT  GEN_ID({session_schema}.S_ACC_BN),'{number}',SID,ID_G,SID_G,ID_CN,'{idc}',{id_reg},TY,'{note}',"+
		  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
		  "NULL,{session_userid},{session_userid},NULL,1 "+
		  "FROM {session_schema}.ACC_BN "+
		  "WHERE ID={id}";
  
  /**
   * Copies book number {id} as an ungrouped row with ID_G, SID_G and IDC set to NULL, keeping SID,
   * NR, connection, type, registry id and note.
   */
  public static final String  ACC_NEW_BOOKNUMBERGROUP_FROMOLD_WITHOUT_GROUP = 
		  "INSERT INTO {session_schema}.ACC_BN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		  "SELECT  GEN_ID({session_schema}.S_ACC_BN),NR,SID,NULL,NULL,ID_CN,NULL,ID_REG,TY,CMT,"+
		  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
		  "NULL,{session_userid},{session_userid},NULL,1 "+
		  "FROM {session_schema}.ACC_BN "+
		  "WHERE ID={id}";  
  
  
  /**
   * Copies book number {id} into group {groupid}/{groupsid} with code {idc}, keeping every other
   * value from the source row.
   */
  public static final String  ACC_NEW_BOOKNUMBERGROUP_FROMOLD_WITH_GROUP = 
		  "INSERT INTO {session_schema}.ACC_BN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		  "SELECT  GEN_ID({session_schema}.S_ACC_BN),NR,SID,{groupid},{groupsid},ID_CN,'{idc}',ID_REG,TY,CMT,"+
		  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
		  "NULL,{session_userid},{session_userid},NULL,1 "+
		  "FROM {session_schema}.ACC_BN "+
		  "WHERE ID={id}";  
  
  /**
   * Reads one live book-number group by version ID, with its name from dictionary 53.
   */
  public static final String  ACC_GETDATA_BOOKNUMBERGROUP_FROMID 	 =
		  
		  "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name "+
		  "FROM {session_schema}.ACC_BNG A "+
		  "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53 "+
		  "AND A.IV = 1 AND A.ID = {id}";    
  
  
  
  // Koltseg-koltseghely hozzarendeles
   public static final String ACC_GET_BOOKNUMBER_COST 			 =
		   "SELECT A.ID,A.NR||' '||B.name AS TITLE,A.SID "+
		   "FROM {session_schema}.ACC_BN A "+
		   "JOIN (SELECT ID,{lang} AS name FROM {session_schema}.ALL_REG WHERE ID_DIC=53) B ON A.ID_REG=B.ID "+
		   "WHERE A.IV=1 AND A.TY=0 AND ID_CN IS NOT NULL ORDER BY TITLE";   
   /**
    * The book-number query just above returns only live type 0 numbers that have ID_CN set,
    * ordered by title. This one returns job-number choices, with a first UNION branch that adds a
    * blank entry whose ID, SID and TY are all -1. Because ORDER BY 4,2 sorts by TY first, that
    * entry comes before every real TY. Types 0, 1 and 2 appear only with ID_CN set, and 3 and 9
    * only without it. TITLE example: 'Alpha' with NR '7' and TY 1 gives 'Alpha (7) - ' plus the
    * {account_frm_jntype1} text.
    */
   public static final String ACC_GET_JOBNUMBER_COST 			 = 
		   "(SELECT -1 AS ID,' ' AS TITLE,-1 AS SID,-1 AS TY) UNION "+
		   "(SELECT A.ID,B.name||CASE WHEN A.NR<>'' THEN ' ('||A.NR||')' ELSE '' END||' - '||CASE WHEN A.TY=0 THEN '{account_frm_jntype0}' WHEN A.TY=1 THEN '{account_frm_jntype1}' WHEN A.TY=2 THEN '{account_frm_jntype2}' ELSE '{account_frm_jntype9}' END AS TITLE,A.SID,A.TY "+
		   "FROM {session_schema}.ACC_JN A "+
		   "JOIN (SELECT ID,{lang} AS name FROM {session_schema}.ALL_REG WHERE ID_DIC=52) B ON A.ID_REG=B.ID "+
		   "WHERE A.IV=1 AND ((A.TY IN (0,1,2) AND ID_CN IS NOT NULL) OR (A.TY IN (3,9) AND ID_CN IS NULL))) ORDER BY 4,2"; 
  
   // Koltseg-koltseghely hozzarendeles
   public static final String ACC_GET_BOOKNUMBER_COST_LST 			 =
		   "SELECT A.ID,A.NR||' '||B.name AS TITLE,A.SID AS TAG0 "+
		   "FROM {session_schema}.ACC_BN A "+
		   "JOIN (SELECT ID,{lang} AS name FROM {session_schema}.ALL_REG WHERE ID_DIC=53) B ON A.ID_REG=B.ID "+
		   "WHERE A.IV=1 AND A.TY=0 AND ID_CN IS NOT NULL ORDER BY TITLE";   
   /**
    * Returns the same rows as the job-number choice query above, with SID and TY renamed TAG0 and
    * TAG1; the -1 entry still sorts first. The book-number list just above likewise matches its
    * twin, except that SID is named TAG0.
    */
   public static final String ACC_GET_JOBNUMBER_COST_LST 			 = 
		   "(SELECT -1 AS ID,' ' AS TITLE,-1 AS TAG0,-1 AS TAG1) UNION "+
		   "(SELECT A.ID,B.name||CASE WHEN A.NR<>'' THEN ' ('||A.NR||')' ELSE '' END||' - '||CASE WHEN A.TY=0 THEN '{account_frm_jntype0}' WHEN A.TY=1 THEN '{account_frm_jntype1}' WHEN A.TY=2 THEN '{account_frm_jntype2}' ELSE '{account_frm_jntype9}' END AS TITLE,A.SID AS TAG0,A.TY AS TAG1 "+
		   "FROM {session_schema}.ACC_JN A "+
		   "JOIN (SELECT ID,{lang} AS name FROM {session_schema}.ALL_REG WHERE ID_DIC=52) B ON A.ID_REG=B.ID "+
		   "WHERE A.IV=1 AND ((A.TY IN (0,1,2) AND ID_CN IS NOT NULL) OR (A.TY IN (3,9) AND ID_CN IS NULL))) ORDER BY 4,2"; 
   
   
   //Bontas
   public static final String  ACC_DROP_COSTBREAKDOWN_FORSSBF			 =  
		   "UPDATE {session_schema}.ACC_CST "+
		   "SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
		   "ID_UD = {session_userid},IV = 0 "+
		   "WHERE IV = 1 AND ID_BH = {id_billhead}";
   /**
    * Deactivates the live cost-breakdown rows of one bill item ({id_billitem}); the statement
    * above does the same for a whole bill head. Only ACC_CST is changed; ACC_CJN rows have their
    * own drop statements.
    */
   public static final String  ACC_DROP_COSTBREAKDOWN_FORSSBT			 =  
		   "UPDATE {session_schema}.ACC_CST "+
		   "SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
		   "ID_UD = {session_userid},IV = 0 "+
		   "WHERE IV = 1 AND ID_BI = {id_billitem}";   
   
   
   /**
    * Adds one cost-breakdown row that ties a bill head and bill item to a book number, partner,
    * matter and partner-matter record, with its sum and cost net values. The two bill dates are
    * parsed with {dateformat}, while ED and MD use {timeformat}.
    */
   public static final String  ACC_NEW_COSTBREAKDOWN        = 
		   "INSERT INTO {session_schema}.ACC_CST (ID,ID_BN,SID_BN,SID_P,SID_M,ID_PMTR,ID_BH,ID_BI,D_T,D_K,CUR,NR_BH,NR_BHIN,S_NV,C_NE,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		   "VALUES (GEN_ID({session_schema}.S_ACC_CST),{id_booknumber},{sid_booknumber},{sid_partner},{sid_matter},{id_partnermatter},{id_billhead},{id_billitem},to_timestamp('{date_telj}','{dateformat}' ),to_timestamp('{date_kiallit}','{dateformat}' ),'{currency}','{number_billhead}','{number_billhead_in}',{sum_netto_value},{cost_netto_value},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";      
   
   
   public static final String  ACC_DROP_COSTJOBNUMBER_FORSSBF			 =  
		   "UPDATE {session_schema}.ACC_CJN "+
		   "SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
		   "ID_UD = {session_userid},IV = 0 "+
		   "WHERE IV = 1 AND ID_BH = {id_billhead}";
   /**
    * Deactivates the live ACC_CJN rows whose ID_BI equals {id_billitem}; the statement above does
    * the same by ID_BH.
    */
   public static final String  ACC_DROP_COSTJOBNUMBER_FORSSBT			 =  
		   "UPDATE {session_schema}.ACC_CJN "+
		   "SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
		   "ID_UD = {session_userid},IV = 0 "+
		   "WHERE IV = 1 AND ID_BI = {id_billitem}";   
   
   
   /**
    * Splits a cost-breakdown row onto one job number: {id_cost} is the ACC_CST row's ID, and the
    * sum, cost and job-number net values are stored side by side. The tree below has three levels.
    * '0top' totals C_NE over the bill head's live cost rows, one row per currency and none if
    * there are no such rows. Each UMA_SSBT item becomes 'A'+item id, with items lacking cost rows
    * counted as 0 through the LEFT JOIN. Each cost row with its splits becomes 'J'+cost id under
    * its item, summing JN_NV.
    */
   public static final String  ACC_NEW_COSTJOBNUMBER        = 
		   "INSERT INTO {session_schema}.ACC_CJN (ID,ID_CST,ID_JN,SID_JN,S_NV,C_NV,JN_NV,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
		   "VALUES (GEN_ID({session_schema}.S_ACC_CJN),{id_cost},{id_jobnumber},{sid_jobnumber},{sum_netto_value},{cost_netto_value},{jobnumber_netto_value},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";      
	
   
   //BOOKNUMBER TREE 
   public static final String  ACC_GET_BOOKNUMBER_COST_TREE			    = 
		   "(SELECT '0' AS PID,'0top' AS ID,'bill' AS ICON_NAME,'{umassbf_costbreakitems}' AS TITLE,0 AS TAG0,'' AS TAG1,SUM(A.C_NE) AS TAG2,'' AS TAG3,CUR AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8 "+
		   "FROM (SELECT * FROM {session_schema}.ACC_CST WHERE ID_BH={id_billhead} AND  IV = 1) A GROUP BY 1,2,3,4,5,6,8,9,10,11,12,TAG8) /*szamlatetelekre osszesitve*/ "+
		   "UNION (SELECT '0top' AS PID,'A'||CAST(S.ID AS VARCHAR) AS ID,'table' AS ICON_NAME,B.NM AS TITLE,0 AS TAG0,C.N AS TAG1,SUM(CASE WHEN A.C_NE IS NULL THEN CAST('0' AS NUMERIC(18,2)) ELSE A.C_NE END) AS TAG2,'' AS TAG3,CUR AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8 "+
		   "FROM (SELECT ID,P_CSZ FROM {session_schema}.UMA_SSBT WHERE ID_SZ={id_billhead}) S LEFT JOIN (SELECT * FROM {session_schema}.ACC_CST WHERE ID_BH={id_billhead} AND  IV = 1) A ON S.ID=A.ID_BI "+
		   "JOIN {session_schema}.UMA_PMTR B ON S.P_CSZ=B.ID "+
		   "JOIN {session_schema}.v_stk_matter_lst C ON B.M_SID=C.SID "+
		   "GROUP BY 1,2,3,4,5,6,8,9,10,11,12,TAG8) /*felosztas koltsegre, felosztasi szamok*/ "+
		   "UNION (SELECT 'A'||CAST(A.ID_BI AS VARCHAR) AS PID,'J'||CAST(A.ID AS VARCHAR) AS ID,CASE WHEN J.TY=0 THEN 'boss'  WHEN J.TY=1 THEN 'orderin'  WHEN J.TY=2 THEN 'project' ELSE 'prop' END  AS ICON_NAME,B.NM AS TITLE,0 AS TAG0,C.N AS TAG1,SUM(F.JN_NV) AS TAG2,D.{lang} AS TAG3,CUR AS TAG4,J.{lang} AS TAG5,F.CMT AS TAG6,U.N AS TAG7,to_char(F.MD,'{timeformat}') AS TAG8 "+
		   "FROM (SELECT * FROM {session_schema}.ACC_CST WHERE ID_BH={id_billhead} AND  IV = 1) A "+
		   "JOIN {session_schema}.UMA_PMTR B ON A.ID_PMTR=B.ID "+
		   "JOIN {session_schema}.v_stk_matter_lst C ON A.SID_M=C.SID "+
		   "JOIN {session_schema}.v_accbooknumber_lst D ON A.SID_BN=D.SID "+
		   "JOIN  (SELECT * FROM {session_schema}.ACC_CJN WHERE ID_CST IN (SELECT ID FROM {session_schema}.ACC_CST WHERE ID_BH={id_billhead})) F ON A.ID=F.ID_CST "+
		   "JOIN {session_schema}.v_accjobnumber_lst J ON F.SID_JN=J.SID "+
		   "JOIN {session_schema}.v_u U ON U.ID=F.ID_UM "+
		   "GROUP BY 1,2,3,4,5,6,8,9,10,11,12,TAG8) "+
		   "ORDER BY 1,2"; 	   
   

   
}
