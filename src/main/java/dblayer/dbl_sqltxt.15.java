package dblayer;

// SQL text templates for stock, store and store-group queries, with placeholders
// filled in at run time.
public class dbl_sqltxt
{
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
}
