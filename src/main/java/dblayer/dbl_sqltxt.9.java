package dblayer;

public class dbl_sqltxt {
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
}
