/*
 * Holds SQL text as string constants for the MAKE_M, MAKE_F, MAKE_MS, MAKE_GYTC and MAKE_ATF
 * tables, together with the STO_MH, STO_MI, STO_ST, STO_EST stock rows and the LAB_R, LAB_RI and
 * LAB_RT recipe rows they touch. Each constant is a template: brace tokens such as
 * {session_schema}, {id}, {lang} or {timeformat} must be replaced before the text is valid SQL.
 * Tokens inside single quotes become string literals, and bare ones must become a number, NULL, a
 * column list or a comma list. The class keeps no state; callers choose a constant, fill it in and
 * run it. Several updates match MD against a value the caller read earlier, and soft deletes set
 * IV to 0, which the IV=1 filters in the reads then skip.
 */
package dblayer;

/**
 * The class has only static final String fields, and a few Karmester constants are built by
 * concatenating earlier constants. Java forbids an initializer from naming a static field declared
 * below it, so a field used in a concatenation must stay above the fields that use it.
 */
public class dbl_sqltxt_make
{
    /**
     * Returns active STK_P rows that are active members (PGRI.IV=1) of any STK_PGR group tied
     * through LAW_PAR_IDV to the LAW_PAR row with the given IDC_N. ID and SID both carry the SID
     * as text, and rows are sorted by NAME (position 2). DISTINCT keeps a person once even when
     * several matching groups hold them. No schema prefix is used, so the tables resolve through
     * the connection's search path.
     */
    public static final String MAKE_GYARTOPERSON_COMBO = "SELECT DISTINCT  CAST(A.SID AS VARCHAR) AS ID,A.N AS NAME,CAST(A.SID AS VARCHAR) AS SID "
            + "FROM (SELECT * FROM STK_P WHERE IV=1) A "
            + "JOIN STK_PGR_I PGRI ON PGRI.IV=1 AND PGRI.SID_E=A.SID "
            + "JOIN STK_PGR PGR ON PGR.ID=PGRI.ID_G "
            + "JOIN LAW_PAR_IDV PARIDV ON PARIDV.ID_PARV=PGR.ID "
            + "JOIN LAW_PAR PAR ON PAR.ID=PARIDV.ID_PAR "
            + "WHERE PAR.IDC_N='PAR_PARTNERGROUP_GYARTOSZEMELYEK' "
            + "ORDER BY 2";
    /**
     * Same join chain and column shape as MAKE_GYARTOPERSON_COMBO, but filtered on a different
     * LAW_PAR.IDC_N literal. A person who belongs to groups under both parameters appears in both
     * lists.
     */
    public static final String MAKE_GYARTOFELELOSPERSON_COMBO = "SELECT DISTINCT  CAST(A.SID AS VARCHAR) AS ID,A.N AS NAME,CAST(A.SID AS VARCHAR) AS SID "
            + "FROM (SELECT * FROM STK_P WHERE IV=1) A "
            + "JOIN STK_PGR_I PGRI ON PGRI.IV=1 AND PGRI.SID_E=A.SID "
            + "JOIN STK_PGR PGR ON PGR.ID=PGRI.ID_G "
            + "JOIN LAW_PAR_IDV PARIDV ON PARIDV.ID_PARV=PGR.ID "
            + "JOIN LAW_PAR PAR ON PAR.ID=PARIDV.ID_PAR "
            + "WHERE PAR.IDC_N='PAR_PARTNERGROUP_GYARTASFELELOS_SZEMELYEK' "
            + "ORDER BY 2";

    /**
     * Lists active MAKE_F rows with id and sid both set to the ID as text. There is no ORDER BY,
     * so the database decides the row order.
     */
    public static final String MAKE_GYARTOUZEMEK_COMBO = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,CAST(ID AS VARCHAR) AS sid FROM {session_schema}.MAKE_F WHERE IV = 1";
    /**
     * Lists active STO_S stores whose ID appears in STO_SGRI under group {gyartotergroup_id},
     * named from the ALL_REG column that {lang} expands to. {lang} must therefore be a real
     * ALL_REG column name. This subquery does not filter STO_SGRI on IV.
     */
    public static final String MAKE_GYARTOTER_COMBO = "SELECT CAST(S.ID AS VARCHAR) AS id,REG.{lang} AS name,CAST(S.ID AS VARCHAR) AS sid "
            + "FROM {session_schema}.STO_S S "
            + "JOIN {session_schema}.ALL_REG REG ON S.ID_REG=REG.ID "
            + "WHERE S.IV = 1 "
            + "AND S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={gyartotergroup_id})";
    
    //MAKE_F
    
    public static final String MAKE_DROP_FACTORY = "UPDATE {session_schema}.MAKE_F SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    /**
     * Reads one active MAKE_F row with every value cast to text. The md column is MD formatted
     * with {timeformat}, and the caller feeds it back as {lastmoddate} to MAKE_MOD_FACTORY and
     * MAKE_DROP_FACTORY. Those statements parse it with the same mask, so the mask must keep all
     * the precision stored in MD, or their MD equality finds no row.
     */
    public static final String MAKE_GETDATA_FACTORY = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,CAST(SID_AD AS VARCHAR) AS sid_address,AD AS address,CAST(C1 AS VARCHAR) AS c1,CAST(C2 AS VARCHAR) AS c2,CAST(C3 AS VARCHAR) AS c3,CAST(C4 AS VARCHAR) AS c4,CAST(C5 AS VARCHAR) AS c5,T1 AS t1,T2 AS t2,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.MAKE_F WHERE IV = 1 AND ID = {id}";
    /**
     * Updates the row only while its MD still equals to_timestamp('{lastmoddate}'). If another
     * writer has changed MD since the read, zero rows are updated and nothing changes. The new MD
     * comes from {md}, not the database clock. SID_AD and C1 to C5 are unquoted, so each must
     * expand to a number or NULL.
     */
    public static final String MAKE_MOD_FACTORY = "UPDATE {session_schema}.MAKE_F SET N = '{name}',SID_AD = {sid_address},AD = '{address}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',CMT = '{note}',MD = to_timestamp('{md}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    /**
     * Inserts an active MAKE_F row whose key comes from GEN_ID over S_MAKE_F. ED is set from
     * {systemdate}, MD from {md}, and XD and ID_UD are NULL. ID_U and ID_UM are both the session
     * user, so a new row looks as if its creator last modified it.
     */
    public static final String MAKE_NEW_FACTORY = "INSERT INTO {session_schema}.MAKE_F (ID,N,SID_AD,AD,C1,C2,C3,C4,C5,T1,T2,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "
            + "(GEN_ID({session_schema}.S_MAKE_F),'{name}',{sid_address},'{address}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{md}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";

    //MAKE_M
    
    public static final String MAKE_DROP_MANUFACTURING = "UPDATE {session_schema}.MAKE_M SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    /**
     * Reads one active MAKE_M row for the edit form. The inner JOIN to v_stk_matter_lst means a
     * record whose M_SID is missing from that view returns no row, while factory, partners,
     * recipe, modifier and unit are LEFT JOINed and may be null. The CASE maps C1 values '0' to
     * '4' to the status0 to status4 label tokens, and any other value, NULL included, to status5.
     * COALESCE gives '0.00', '0' or '' where the form expects text.
     */
    public static final String MAKE_GETDATA_MANUFACTURING = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.M_SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,M.N AS mattername,M.CD AS mattercode,REG_ME.{lang} AS me,to_char(D,'{dateformat}') AS gydate,CAST(A.c1 AS VARCHAR) AS status_id,CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' WHEN A.C1='1' THEN '{make_gyartas_status1}' WHEN A.C1='2' THEN '{make_gyartas_status2}' WHEN A.C1='3' THEN '{make_gyartas_status3}' WHEN A.C1='4' THEN '{make_gyartas_status4}' ELSE '{make_gyartas_status5}' END AS status,CAST(ID_F AS VARCHAR) AS uzem_id,F.N AS uzem,CAST(W_ID AS VARCHAR) AS gyarto_id,COALESCE(PGY.N,'') AS gyarto,CAST(RW_ID AS VARCHAR) AS gyfelelos_id,COALESCE(PF.N,'') AS gyfelelos,CAST(R_ID AS VARCHAR) AS recept_id,R.N AS make_gyartas_recipe,CAST(NET AS VARCHAR) AS netto,COALESCE(A.SN,'') AS gyartasiszam,COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3,COALESCE(A.T1,'') AS t1,A.T2 AS t2,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,COALESCE(U.N,'') AS lastmoduser FROM {session_schema}.MAKE_M A JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME WHERE A.IV = 1 AND A.ID = {id}";
    /**
     * Rewrites the planning fields D, ID_F, W_ID, RW_ID, R_ID, NET, C2 (from {gyter_id}), C3 and
     * the texts. It applies only while MD equals {lastmoddate}, and it stamps MD with {systemdate}
     * so the next edit must use the new value. D is parsed with {timeformat}, so {gydate} must
     * follow that mask.
     */
    public static final String MAKE_MOD_MANUFACTURING_STATUS0 = "UPDATE {session_schema}.MAKE_M SET D = to_timestamp('{gydate}','{timeformat}' ),ID_F = {uzem_id},W_ID = {gyarto_id},RW_ID = {gyfelelos_id},R_ID = {recept_id},NET = {netto},C2 = {gyter_id},C3 = {c3},T1 = '{t1}',T2 = '{t2}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    /**
     * Uses the same MD guard as MAKE_MOD_MANUFACTURING_STATUS0, but with a different field set. It
     * writes NET_R, BD and SD and leaves D, R_ID, NET, C2, C3, T1 and SN untouched. BD and SD go
     * through to_timestamp, so {begindate} and {enddate} must parse with {timeformat}.
     */
    public static final String MAKE_MOD_MANUFACTURING_STATUS1 = "UPDATE {session_schema}.MAKE_M SET ID_F = {uzem_id},W_ID = {gyarto_id},RW_ID = {gyfelelos_id},NET_R = {tenyleges_netto},BD = to_timestamp('{begindate}','{timeformat}' ),SD = to_timestamp('{enddate}','{timeformat}' ),T2 = '{t2}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    /**
     * Inserts a MAKE_M row keyed from S_MAKE_M, with ED and MD both set from {systemdate} and IV
     * 1. {gyartasiszam}, T1, T2 and the note are quoted text. Every other token is bare and must
     * be a number or NULL, apart from the three date strings, which go through to_timestamp.
     */
    public static final String MAKE_NEW_MANUFACTURING = "INSERT INTO {session_schema}.MAKE_M (ID,M_SID,D,ID_F,W_ID,RW_ID,R_ID,NET,SN,NET_R,BD,SD,C1,C2,C3,T1,T2,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "
            + "(GEN_ID({session_schema}.S_MAKE_M),{matter_sid},to_timestamp('{gydate}','{timeformat}' ),{uzem_id},{gyarto_id},{gyfelelos_id},{recept_id},{netto},'{gyartasiszam}',{tenyleges_netto},to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{enddate}','{timeformat}' ),{c1},{c2},{c3},'{t1}','{t2}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

    //(céges felületen) View de Grid tábla szűrés joinolva
    
    public static final String MAKE_GYARTAS_SEARCH = "SELECT CAST(A.ID AS VARCHAR) AS id,M.N AS TITLE,CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' WHEN A.C1='1' THEN '{make_gyartas_status1}' WHEN A.C1='2' THEN '{make_gyartas_status2}' WHEN A.C1='3' THEN '{make_gyartas_status3}' WHEN A.C1='4' THEN '{make_gyartas_status4}' ELSE '{make_gyartas_status5}' END AS msg_status, COALESCE(M.CD,'') AS stkmatter_frm_code,COALESCE(A.SN,'') AS mb_frm_gysz,to_char(D,'{dateformat}') AS make_manufacturing_date,CAST(NET AS VARCHAR) AS make_sarzsnagysag,F.N AS make_factory,COALESCE(PGY.N,'') AS make_worker,COALESCE(PF.N,'') AS costcount_frm_respuser,R.N AS make_gyartas_recipe,COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS make_actual_netto,COALESCE(to_char(BD,'{timeformat}'),'') AS make_begintime,COALESCE(to_char(SD,'{timeformat}'),'') AS make_endtime/*,CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,CAST(A.C3 AS VARCHAR) AS c3*/,A.CMT AS note,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr FROM {session_schema}.MAKE_M A JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID  LEFT JOIN {session_schema}.LAB_R R ON r.ID=A.R_ID WHERE A.IV = 1 AND ((LOWER(M.N) LIKE LOWER('{name}') OR LOWER(M.SN) LIKE LOWER('{search_name}')) AND ( LOWER(M.CD) LIKE LOWER('{name2}'))) ORDER BY A.D DESC,M.N,A.MD DESC";

    //MAKE_MS
    
    public static final String MAKE_DROP_GYARTAS_STOREMOVE = "DELETE FROM  {session_schema}.MAKE_MS WHERE IV = 1 AND TY='{type}' AND ID_GY = {id}";
    /**
     * Reads one active MAKE_MS link by its own ID. The md column is what
     * MAKE_MOD_GYARTAS_STOREMOVE later expects as {lastmoddate}.
     */
    public static final String MAKE_GETDATA_GYARTAS_STOREMOVE = "SELECT CAST(ID AS VARCHAR) AS id,TY AS type,CAST(ID_GY AS VARCHAR) AS id_gyartas,CAST(ID_MH AS VARCHAR) AS id_storemove,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.MAKE_MS WHERE IV = 1 AND ID = {id}";
    /**
     * Returns every active MAKE_MS link of one MAKE_M record and one TY value, with the linked
     * STO_MH row's MD as multihead_frm_date. The inner JOIN drops links whose head row no longer
     * exists, so the count can be lower than the number of MAKE_MS rows.
     */
    public static final String MAKE_GETDATA_GYARTAS_STOREMOVE_FORGYARTASID = "SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,"
            + "to_char(MH.MD,'{timeformat}') AS multihead_frm_date "
            + "FROM {session_schema}.MAKE_MS MS "
            + "JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH "
            +"WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'";
    
    /**
     * Clears T5 to '' and N1 to NULL on every STO_ST row reached through STO_EST from any head
     * linked to MAKE_M {id_gyartas}. The chain has no IV or TY filter. This undoes what
     * MAKE_STO_GYARTAS_GETSTOCKDATA builds into t5 (T5 with NET appended) and n1 (N1 plus NET).
     */
    public static final String MAKE_SETDEF_FOR_T5N1_FIELDS =  "UPDATE {session_schema}.STO_ST SET t5='',N1=NULL WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id_gyartas}))"; 
    /**
     * Returns the STO_MH ids linked to one record and type, as text. ORDER BY 1 sorts the text,
     * not the number, so '10' comes before '9'.
     */
    public static final String MAKE_GETMHID_GYARTAS_STOREMOVE_FORGYARTASID = "SELECT CAST(MS.ID_MH AS VARCHAR) AS id_storemove FROM {session_schema}.MAKE_MS MS WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}' ORDER BY 1";
    /**
     * Rewrites a MAKE_MS link while its MD equals {lastmoddate} and stamps MD with {systemdate}. A
     * stale {lastmoddate} updates zero rows.
     */
    public static final String MAKE_MOD_GYARTAS_STOREMOVE = "UPDATE {session_schema}.MAKE_MS SET TY = '{type}',ID_GY = {id_gyartas},ID_MH = {id_storemove},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    /**
     * Creates an active MAKE_MS link keyed from S_MAKE_MS, with ED and MD both set from
     * {systemdate}. {type} is quoted text, and {id_gyartas} and {id_storemove} are bare ids.
     */
    public static final String MAKE_NEW_GYARTAS_STOREMOVE = "INSERT INTO {session_schema}.MAKE_MS (ID,TY,ID_GY,ID_MH,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "
            + "(GEN_ID({session_schema}.S_MAKE_MS),'{type}',{id_gyartas},{id_storemove},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

    /**
     * Lists the active non-pack STO_MI items (IPCK=0) of the heads in {ids}, which must be a
     * non-empty comma list. Each item gets its head number NR_Y/NR_C/NR, its store name, quality
     * and unit, plus its pack item D (IPCK=1 in the same heads, matched on ID_IN). The NET shown
     * flips sign when NET is negative or the head's IR is 3: NET -5 with IR 1 gives 5, NET 5 with
     * IR 3 gives -5, and NET -5 with IR 3 gives 5. TAG3 is the pack's net text, or '0' when there
     * is no pack. {store_extended_cols} appears at three nesting levels, so it must be empty or
     * start with a comma and name columns valid at each level.
     */
    public static final String MAKE_GYARTAS_CONNECTROWS_TYPE_AM =
            "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,CAST(A.ID_MH AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END AS VARCHAR) AS TAG2,COALESCE(D.STRNET,'0') AS TAG3,A.MESTR AS TAG4,CAST(A.SID_M AS VARCHAR) AS TAG5,A.CD AS stkmatter_frm_code,A.IC AS ICONNAME,"
            + "A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END  AS storemove_frm_elem_net,A.MESTR AS order_frm_prodret_me,A.PR AS multielem_frm_storeprice,"
            +"storename AS storemove_frm_store,mhsorszam AS stostoredoc_frm_title, D.N AS make_empty_packnetto,D.STRNET AS storemove_frm_elem_packnet,D.IDC AS storemove_frm_elem_packidc {store_extended_cols_with_langnames}, A.CMT AS msg_note_hdr "
            + "FROM (SELECT mhsorszam,storename,IR,C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU, REG_ME.{lang} AS MESTR, C.ID_IN, C.CMT, C.MD, C.QL, B.N,B.CD, B.IC ,C.PR {store_extended_cols} "
            + "FROM (SELECT MH.NR_Y||'/'||MH.NR_C||'/'||MH.NR AS mhsorszam,REG_S.{lang} AS storename,MH.IR,G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU, G.QL_ID_REG, G.ID_IN AS ID_IN, G.CMT AS CMT, G.MD AS MD, H.{lang} AS QL,G.PR {store_extended_cols} "
                + "FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH IN ({ids}) AND IV=1 AND IPCK=0 /*AND ID  NOT IN (SELECT ID_IN FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN ({ids}) AND ID_IN IS NOT NULL)*/) G "
                   + "JOIN {session_schema}.STO_MH MH ON MH.ID=G.ID_MH "
                   + "JOIN {session_schema}.STO_S S ON S.ID=MH.ID_S "
                   + "JOIN {session_schema}.ALL_REG REG_S ON REG_S.ID=S.ID_REG "
                + "LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID) C "
                + "JOIN {session_schema}.STK_M B ON C.ID_M = B.ID AND C.SID_M = B.SID "
                + "JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=B.ME) A "
                + "LEFT OUTER JOIN "
                    + "(SELECT F.ID,E.N AS N,F.IDC AS IDC,CAST(CASE WHEN F.NET<0 THEN -1*F.NET ELSE F.NET END AS VARCHAR) AS STRNET "
                        + "FROM {session_schema}.STO_MI F "
                        + "JOIN {session_schema}.STK_M E ON F.SID_M = E.SID "
                        + "WHERE F.ID_MH IN ({ids}) AND F.IV=1 AND E.IV=1 AND IPCK=1) D ON A.ID_IN=D.ID "
            + "ORDER BY A.ID";

    /**
     * Sums the same sign-adjusted NET over the STO_MI rows in {ids}, rounded to two places and
     * returned as text in TAG2. There is no IV or IPCK filter here, so pack rows and inactive rows
     * count as well. Example: raw values -3.456 and 2 give 3.456 + 2 = 5.456, returned as 5.46.
     */
    public static final String MAKE_GYARTAS_CONNECTROWS_SUM = "SELECT CAST(ROUND(SUM(CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END),2) AS VARCHAR) AS TAG2 FROM {session_schema}.STO_MI A WHERE ID_MH IN ({ids})";
    
    /**
     * Same item list and sign rule as MAKE_GYARTAS_CONNECTROWS_TYPE_AM, but without the pack join.
     * Instead it LEFT JOINs STO_EST on the item id: TAG3 is the linked stock id, or '0' when there
     * is no link, and TAG6 is the item id. An item with two STO_EST links appears twice. STK_M and
     * the unit ALL_REG come from the public schema, not {session_schema}.
     */
    public static final String MAKE_GYARTAS_CONNECTROWS_TYPE_K =
            "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,CAST(A.ID_MH AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END AS VARCHAR) AS TAG2,COALESCE(CAST(A.ID_ST AS VARCHAR),'0') AS TAG3,A.MESTR AS TAG4,CAST(A.SID_M AS VARCHAR) AS TAG5,CAST(A.ID_MI AS VARCHAR) AS TAG6,A.CD AS stkmatter_frm_code,A.IC AS ICONNAME,"
            + "A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END  AS storemove_frm_elem_net,A.MESTR AS order_frm_prodret_me,A.PR AS multielem_frm_storeprice,"
            +"storename AS storemove_frm_store,mhsorszam AS stostoredoc_frm_title {store_extended_cols_with_langnames}, A.CMT AS msg_note_hdr "
            + "FROM (SELECT C.ID_MI,mhsorszam,C.ID_ST,storename,IR,C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU,REG_ME.{lang} AS MESTR, C.ID_IN, C.CMT, C.MD, C.QL, B.N,B.CD, B.IC ,C.PR {store_extended_cols} "
                + "FROM (SELECT G.ID AS ID_MI,MH.NR_Y||'/'||MH.NR_C||'/'||MH.NR AS mhsorszam,EST.ID_ST,REG_S.{lang} AS storename,MH.IR,G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU, G.QL_ID_REG, G.ID_IN AS ID_IN, G.CMT AS CMT, G.MD AS MD, H.{lang} AS QL,G.PR {store_extended_cols} "
                + "FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH IN ({ids}) AND IV=1 AND IPCK=0) G "
                  + "LEFT JOIN {session_schema}.STO_EST EST ON EST.ID_MI=G.ID "
                  + "JOIN {session_schema}.STO_MH MH ON MH.ID=G.ID_MH "
                  + "JOIN {session_schema}.STO_S S ON S.ID=MH.ID_S "
                  + "JOIN {session_schema}.ALL_REG REG_S ON REG_S.ID=S.ID_REG "
                + "LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID) C "
                + "JOIN public.STK_M B ON C.ID_M = B.ID AND C.SID_M = B.SID "
                + "JOIN public.ALL_REG REG_ME ON REG_ME.ID=B.ME ) A "
            + "ORDER BY A.ID";
    /**
     * Groups stock for {matter_sid} across the stores of group {maradekstoregroup_id}. The inner
     * ID joins with ';;' these fields: IE, SID_M, pack SID_M, quality, a fixed 'NULL', price
     * rounded to two places, pack price, IDC ('' when null), pack IDC, pack quality, ICHK, store
     * id and {store_extended_cols_for_rowid}. Rows that share all of these merge, and the outer ID
     * appends ';;' plus the summed net and ';;' plus the summed pack net. Example: two packless
     * rows of net 10 and 5 with the same key end in ';;15;;0', because COALESCE turns the null
     * pack sum into 0. The result is ordered by TITLE and then IDC.
     */
    public final static String STO_STOCK_FOR_MAKE_MARADEKA =
            "SELECT ID|| ';;' ||CAST(COALESCE(SUM(multielem_frm_netto),0) AS VARCHAR)|| ';;' ||CAST(COALESCE(SUM(multielem_frm_packnetto),0) AS VARCHAR) AS ID,TITLE,ICONNAME,storemove_frm_elem_idc, CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,MESTR AS mb_frm_si,storemove_frm_elem_pack,CAST(ROUND(COALESCE(SUM(multielem_frm_packnetto),0)) AS VARCHAR) AS multielem_frm_packnetto,storemove_frm_elem_packidc,store_name AS storemove_frm_store, multielem_frm_price,storemove_frm_elem_quality,store_frm_status_isedit, store_frm_status_ischecking,multielem_frm_packqual,multielem_frm_packprice  {store_extended_cols_with_langnames}  FROM  ( SELECT A.store_name,A.store_id,MESTR,CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||';;' || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||';;' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||';;' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ';;' ||/* CASE WHEN  A.PR_SID IS NULL THEN 'NULL' ELSE  CAST(A.PR_SID AS VARCHAR) END*/'NULL' || ';;' || CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(A.PR,2) AS VARCHAR) END || ';;' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(D.PR,2) AS VARCHAR) END || ';;' || CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ';;' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ';;' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ';;' || CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END||';;'||A.store_id {store_extended_cols_for_rowid}  AS ID, A.N AS TITLE,CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END WHEN A.IE=1 THEN 'iseditin' WHEN A.IE=-1 THEN 'iseditout' WHEN A.IE=-2 THEN 'iskorrdesc' WHEN A.IE=2 THEN 'iskorrinc' END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto,CAST(ROUND(A.PR,2) AS VARCHAR) AS multielem_frm_price,CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,CAST(ROUND(D.PR) AS VARCHAR) AS multielem_frm_packprice {store_extended_cols}  FROM (SELECT C.store_name,C.store_id,ME_REG.{lang} AS MESTR,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID {store_extended_cols}  FROM (SELECT REG_S.{lang} AS store_name,S.SID_AD AS storeaddress_sid,G.ID_S AS store_id, G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} FROM  (SELECT *         FROM {session_schema}.STO_ST  WHERE ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={maradekstoregroup_id}) AND SID_M={matter_sid} AND IV=1 AND IPCK=0 ) G  JOIN {session_schema}.STO_S S ON G.ID_S=S.ID JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID  ) C LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID  JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}) B   ON C.SID_M = B.SID JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME) A  LEFT OUTER JOIN  (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  FROM  (SELECT *  FROM {session_schema}.STO_ST  WHERE ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={maradekstoregroup_id}) AND IV=1 AND IPCK=1) L  LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID  ) F JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D  ON A.ID_IN=D.ID) X  GROUP BY ID,TITLE,ICONNAME,MESTR,store_name,storemove_frm_elem_idc,storemove_frm_elem_quality, multielem_frm_price, store_frm_status_isedit, store_frm_status_ischecking, storemove_frm_elem_pack, storemove_frm_elem_packidc, multielem_frm_packqual, multielem_frm_packprice {store_extended_cols}  ORDER BY 2,4";



    /**
     * Builds the same key shape as MAKE_MARADEKA without the trailing store id, because every row
     * comes from the one store {store_id}. Matters are limited to active STK_M members of STK_MGR
     * groups whose ID_REG is the public ALL_REG row with the given IDC. The pack columns are
     * commented out of the outer SELECT but still appear in GROUP BY, so rows with different packs
     * still stay apart.
     */
    public final static String STO_STOCK_FOR_MAKE_KISZANYAG =
            "SELECT ID|| ';;' ||CAST(COALESCE(SUM(multielem_frm_netto),0) AS VARCHAR)|| ';;' ||CAST(COALESCE(SUM(multielem_frm_packnetto),0) AS VARCHAR) AS ID,TITLE,ICONNAME,storemove_frm_elem_idc, CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,MESTR AS mb_frm_si/*,storemove_frm_elem_pack,CAST(COALESCE(SUM(multielem_frm_packnetto),0) AS VARCHAR) AS multielem_frm_packnetto,storemove_frm_elem_packidc*/,multielem_frm_price,storemove_frm_elem_quality,store_frm_status_isedit, store_frm_status_ischecking/*,multielem_frm_packqual,multielem_frm_packprice*/  {store_extended_cols_with_langnames}  FROM  ( SELECT MESTR,CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||';;' || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||';;' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||';;' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ';;' || 'NULL'/*CASE WHEN  A.PR_SID IS NULL THEN 'NULL' ELSE  CAST(A.PR_SID AS VARCHAR) END*/ || ';;' || CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(A.PR,2) AS VARCHAR) END || ';;' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(D.PR,2) AS VARCHAR) END || ';;' || CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ';;' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ';;' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ';;' || CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END {store_extended_cols_for_rowid}  AS ID, A.N AS TITLE,CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END WHEN A.IE=1 THEN 'iseditin' WHEN A.IE=-1 THEN 'iseditout' WHEN A.IE=-2 THEN 'iskorrdesc' WHEN A.IE=2 THEN 'iskorrinc' END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto,CAST(ROUND(A.PR,2) AS VARCHAR) AS multielem_frm_price,CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,CAST(ROUND(D.PR) AS VARCHAR) AS multielem_frm_packprice {store_extended_cols}  FROM (SELECT    ME_REG.{lang} AS MESTR,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC,C.PR_SID {store_extended_cols}  FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} FROM  (SELECT *         FROM {session_schema}.STO_ST  WHERE ID_S={store_id} AND IV=1 AND IPCK=0 ) G  LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID  ) C JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM public.ALL_REG WHERE IDC='kiszgongy_mattergroup'))) ) B   ON C.SID_M = B.SID  JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME) A  LEFT OUTER JOIN  (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  FROM  (SELECT *  FROM {session_schema}.STO_ST  WHERE ID_S={store_id}  AND IV=1 AND IPCK=1) L  LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID  ) F JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D  ON A.ID_IN=D.ID) X  GROUP BY ID,TITLE,ICONNAME,MESTR,storemove_frm_elem_idc,storemove_frm_elem_quality, multielem_frm_price, store_frm_status_isedit, store_frm_status_ischecking, storemove_frm_elem_pack, storemove_frm_elem_packidc, multielem_frm_packqual, multielem_frm_packprice {store_extended_cols}  ORDER BY 2,4";


    /**
     * Matches MAKE_KISZANYAG, but with a different group literal. The matter must also be a
     * component (SID_MC) of an active LAB_RI row in recipe {recept_id}, so a matter that is not in
     * the recipe yields nothing. Unlike MAKE_MARADEKA, the pack sum inside the outer ID is
     * rounded: a pack sum of 2.6 ends the ID with ';;3' here but with ';;2.6' there.
     */
    public final static String STO_STOCK_FOR_MAKE_ALAPANYAG =
            "SELECT ID|| ';;' ||CAST(COALESCE(SUM(multielem_frm_netto),0) AS VARCHAR)|| ';;' ||CAST(ROUND(COALESCE(SUM(multielem_frm_packnetto),0)) AS VARCHAR) AS ID,TITLE,ICONNAME,storemove_frm_elem_idc, CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,MESTR AS mb_frm_si,storemove_frm_elem_pack,CAST(ROUND(COALESCE(SUM(multielem_frm_packnetto),0)) AS VARCHAR) AS multielem_frm_packnetto,storemove_frm_elem_packidc,multielem_frm_price,storemove_frm_elem_quality,store_frm_status_isedit, store_frm_status_ischecking,multielem_frm_packqual,multielem_frm_packprice  {store_extended_cols_with_langnames}  FROM  ( SELECT MESTR,CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||';;' || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||';;' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||';;' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ';;' || 'NULL'/*CASE WHEN  A.PR_SID IS NULL THEN 'NULL' ELSE  CAST(A.PR_SID AS VARCHAR) END*/ || ';;' || CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(A.PR,2) AS VARCHAR) END || ';;' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(D.PR,2) AS VARCHAR) END || ';;' || CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ';;' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ';;' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ';;' || CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END {store_extended_cols_for_rowid}  AS ID, A.N AS TITLE,CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END WHEN A.IE=1 THEN 'iseditin' WHEN A.IE=-1 THEN 'iseditout' WHEN A.IE=-2 THEN 'iskorrdesc' WHEN A.IE=2 THEN 'iskorrinc' END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto,CAST(ROUND(A.PR,2) AS VARCHAR) AS multielem_frm_price,CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,CAST(ROUND(D.PR) AS VARCHAR) AS multielem_frm_packprice {store_extended_cols}  FROM (SELECT    ME_REG.{lang} AS MESTR,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC,C.PR_SID {store_extended_cols}  FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} FROM  (SELECT *         FROM {session_schema}.STO_ST  WHERE ID_S={store_id} AND IV=1 AND IPCK=0 ) G  LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID  ) C JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM public.ALL_REG WHERE IDC='alapa_mattergroup'))) AND SID IN (SELECT SID_MC FROM {session_schema}.LAB_RI WHERE IV=1 AND ID_R={recept_id})) B   ON C.SID_M = B.SID JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME) A  LEFT OUTER JOIN  (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  FROM  (SELECT *  FROM {session_schema}.STO_ST  WHERE ID_S={store_id}  AND IV=1 AND IPCK=1) L  LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID  ) F JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D  ON A.ID_IN=D.ID) X  GROUP BY ID,TITLE,ICONNAME,MESTR,storemove_frm_elem_idc,storemove_frm_elem_quality, multielem_frm_price, store_frm_status_isedit, store_frm_status_ischecking, storemove_frm_elem_pack, storemove_frm_elem_packidc, multielem_frm_packqual, multielem_frm_packprice {store_extended_cols}  ORDER BY 2,4";
    /**
     * Builds the MAKE_MARADEKA key, store id included and in the same field order, for the single
     * stock row {stockid}. The last two fields are that row's own NET and pack NET instead of
     * group sums. The pack side reads only the row named by that stock's ID_IN. The result is
     * empty when the stock row is inactive, is a pack, or holds a matter other than {matter_sid}.
     */
    public static final String STO_STOCKIDS_FOR_STOCKID =
        "SELECT ID||"
        + " ';;' ||CAST(COALESCE(multielem_frm_netto,0) AS VARCHAR)||"
        + " ';;' ||CAST(COALESCE(multielem_frm_packnetto,0) AS VARCHAR) AS ID"
        + " FROM "
        + " ("
        + " SELECT"
        + " CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||';;'"
        + " || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||';;'"
        + " || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||';;'"
        + " || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END ||"
        + " ';;'"
        + " ||/* CASE WHEN  A.PR_SID IS NULL THEN 'NULL' ELSE  CAST(A.PR_SID AS VARCHAR) END*/'NULL' ||"
        + " ';;'"
        + " || CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(A.PR,2) AS VARCHAR) END ||"
        + " ';;'"
        + " || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(D.PR,2) AS VARCHAR) END ||"
        + " ';;'"
        + " || CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END||"
        + " ';;'"
        + " || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END ||"
        + " ';;'"
        + " || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END"
        + " || ';;'"
        + " || CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END||';;'||A.store_id"
        + " {store_extended_cols_for_rowid}  AS ID,A.NET AS multielem_frm_netto,D.NET  AS multielem_frm_packnetto"
        + " FROM"
        + " (SELECT C.store_name,C.store_id,ME_REG.{lang} AS MESTR,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT,"
        + " C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID {store_extended_cols} "
        + " FROM (SELECT REG_S.{lang} AS store_name,S.SID_AD AS storeaddress_sid,G.ID_S AS store_id, G.SID_M, G.QL_ID_REG, G.IDC,"
        + " G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} FROM "
        + " (SELECT * FROM {session_schema}.STO_ST  WHERE ID={stockid} AND IV=1 AND IPCK=0 ) G"
        + " JOIN {session_schema}.STO_S S ON G.ID_S=S.ID"
        + " JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID"
        + " LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID) C"
        + " LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID "
        + " JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}) B ON C.SID_M = B.SID"
        + " JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME) A"
        + " LEFT OUTER JOIN "
        + " (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC "
        + " FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL "
        + " FROM  (SELECT * "
        + " FROM {session_schema}.STO_ST WHERE IV=1 AND ID IN (SELECT ID_IN FROM {session_schema}.STO_ST WHERE ID={stockid})) L"
        + " LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID) F"
        + " JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D "
        + " ON A.ID_IN=D.ID) X ORDER BY 1";

    /**
     * Returns the STO_ST ids linked to item {elemid} through STO_EST, as text. There is no IV
     * filter, and one item can yield several rows.
     */
    public static final String STO_GETSTOCKID_FOR_MIID =
        "SELECT CAST(ID_ST AS VARCHAR) AS ID FROM {session_schema}.STO_EST WHERE ID_MI={elemid}";

    /**
     * Returns the IR value of one STO_MH head as text, or no row when the id is unknown.
     */
    public static final String STO_GETMHSTATUS_FOR_HEADID =
        "SELECT CAST(IR AS VARCHAR) AS IR FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}";

    /**
     * Sums -NET over the active non-pack items of the heads linked to MAKE_M {id} with TY 'M'.
     * COALESCE returns '0' when there are no items. Example: items of -4 and -1.5 give '5.5'.
     */
    public static final String MAKE_GET_REUSABLE_GYARTAS =
        "SELECT CAST(COALESCE(SUM((-1)*NET),0) AS VARCHAR) FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0 AND ID_MH IN"
        + " (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY='M' AND IV=1)";

    /**
     * Returns the LAB_RI rows of recipe {recept_id} for component {sid_mattercomp}, with name,
     * unit and the LAB_HSZI flags. LAB_HSZ and LAB_HSZI are LEFT JOINed, but the WHERE clause
     * requires HSZ.IV=1 and HSZI.IV=1, which drops rows without both matches, so a component
     * lacking them returns nothing. The first two columns carry no alias.
     */
    public static final String LAB_GETDATA_RECIPEITEMS =
        "SELECT HSZI.IV,HSZ.IV,CAST(RI.ID AS VARCHAR) AS id,CAST(RI.ID_R AS VARCHAR) AS id_recipe,"
        + "CAST(RI.SID_MC AS VARCHAR) AS sid_mattercomp,M.N AS mattercomp,M.CD AS mattercompcode,"
        + "REG_ME.{lang} AS mattercompme,CAST(RI.NET AS VARCHAR) AS netto,COALESCE(CAST(RI.ID_P AS VARCHAR)"
        + ",'0') AS id_prop,"
        + "COALESCE(CAST(RI.ANET AS VARCHAR),'0') AS value,RI.CMT AS note,"
        + "to_char(RI.MD,'{timeformat}') AS md,CAST(R.SID_M AS VARCHAR) AS sid_matter,"
        + "CAST(HSZI.VAR AS VARCHAR) AS isvariable,CAST(HSZI.IT AS VARCHAR) AS istimedep "
        + "FROM {session_schema}.LAB_RI RI "
        + "JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R "
        + "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "
        + "JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
        + "LEFT JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.SID_M=RI.SID_MC AND HSZ.IV=1 "
        + "LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_PROP=RI.ID_P AND HSZI.IV=1 "
        + "AND HSZI.ID_HSZ=HSZ.ID "
        + "WHERE HSZ.IV=1 AND HSZI.IV=1 AND RI.IV = 1 AND RI.SID_MC = {sid_mattercomp} "
        + "AND R.IV=1 AND R.ID={recept_id}";

    /**
     * Like LAB_GETDATA_RECIPEITEMS, but netto comes from LAB_RT.MVAL and sorrend from LAB_RT.SEQ,
     * with one row per matching LAB_RT row. The WHERE clause here does not test LAB_HSZ or
     * LAB_HSZI, so their LEFT JOINs keep the row, and isvariable and istimedep may be null.
     */
    public static final String LAB_GETDATA_RECIPETECH_ITEMS =
        "SELECT HSZI.IV,HSZ.IV,CAST(RI.ID AS VARCHAR) AS id,CAST(RI.ID_R AS VARCHAR) AS id_recipe,"
        + "CAST(RI.SID_MC AS VARCHAR) AS sid_mattercomp,M.N AS mattercomp,M.CD AS mattercompcode,"
        + "REG_ME.{lang} AS mattercompme,CAST(RT.MVAL AS VARCHAR) AS netto,COALESCE(CAST(RI.ID_P AS VARCHAR)"
        + ",'0') AS id_prop,"
        + "COALESCE(CAST(RI.ANET AS VARCHAR),'0') AS value,CAST(RT.SEQ AS VARCHAR) AS sorrend,RI.CMT AS note,"
        + "to_char(RI.MD,'{timeformat}') AS md,CAST(R.SID_M AS VARCHAR) AS sid_matter,"
        + "CAST(HSZI.VAR AS VARCHAR) AS isvariable,CAST(HSZI.IT AS VARCHAR) AS istimedep "
        + "FROM {session_schema}.LAB_RI RI "
        + "JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R  "
        + "JOIN {session_schema}.LAB_RT RT ON RI.SID_MC=RT.SID_MC AND RT.ID_R=RI.ID_R "
        + "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "
        + "JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
        + "LEFT JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.SID_M=RI.SID_MC AND HSZ.IV=1 "
        + "LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_PROP=RI.ID_P AND HSZI.IV=1 "
        + "AND HSZI.ID_HSZ=HSZ.ID AND HSZ.IV=1 "
        + "WHERE RI.IV = 1 AND RT.IV = 1 AND RI.SID_MC = {sid_mattercomp} "
        + "AND R.IV=1 AND R.ID={recept_id}";

    /**
     * Returns the component SIDs of active LAB_RI rows in recipe {recept_id}, leaving out the one
     * SID passed as {ioncsviz_sid}.
     */
    public static final String LAB_GETDATA_RECIPE_MATTERSID =
        "SELECT CAST(RI.SID_MC AS VARCHAR) AS sid_mattercomp FROM {session_schema}.LAB_RI RI "
        + "WHERE RI.IV = 1 AND SID_MC<>{ioncsviz_sid} "
        + "AND RI.ID_R = {recept_id}";

    /**
     * Reads LAB_RT instead of LAB_RI and returns each component as 'SID;SEQ'. For example, SID 42
     * at sequence 3 gives '42;3'. Rows for {ioncsviz_sid} are left out.
     */
    public static final String LAB_GETDATA_RECIPETECH_MATTERSID =
        "SELECT CAST(RI.SID_MC AS VARCHAR)||';'||CAST(RI.SEQ AS VARCHAR) AS sid_mattercomp FROM {session_schema}.LAB_RT RI "
        + "WHERE RI.IV = 1 AND SID_MC<>{ioncsviz_sid} "
        + "AND RI.ID_R = {recept_id}";

    /**
     * For recipes whose product SID_M is in {mattersidlist} and that have IV, ST and IM all equal
     * to 1, this lists each component with its name, code and NET. It leaves out the product
     * itself and {ioncsviz_sid}. {mattersidlist} must be a non-empty comma list.
     */
    public static final String LAB_GETDATA_RECIPE_MATTERSIDLIST =
        "SELECT CAST(R.SID_M AS VARCHAR) AS mattersid,CAST(RI.SID_MC AS VARCHAR) AS mattercomp_sid,"
        + "M.N AS mattername,M.CD AS cikkszam,CAST(RI.NET AS VARCHAR) AS mattercomp_netto "
        + "FROM {session_schema}.LAB_RI RI "
        + "JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R "
        + "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "
        + "WHERE R.ST=1 AND R.IV=1 AND R.IM=1 AND RI.IV = 1 "
        + "AND RI.SID_MC<>{ioncsviz_sid} "
        + "AND R.SID_M<>RI.SID_MC AND R.SID_M IN ({mattersidlist})";

    /**
     * Returns every stock row of component {mattercomp_sid} in store {store_id} with IE 0,
     * non-pack, ordered by IDC. Each row carries its pack row (IPCK=1 via ID_IN) and the pack
     * matter name. The ST subquery has no IV filter, so inactive stock is included. packsid is the
     * only id that is not cast to text.
     */
    public static final String STO_STOCKDATA_FOR_RECIPEMATTER =
        "SELECT CAST(ST.ID AS VARCHAR) AS ID, CAST(REG_S.{lang} AS VARCHAR) AS store_name,"
        + "CAST(ST.ID_S AS VARCHAR) store_id,ME_REG.{lang} AS MESTR,"
        + "CAST(ST.SID_M AS VARCHAR) AS mattercomp_sid, CAST(ST.QL_ID_REG AS VARCHAR) AS ql_id_reg, ST.IDC AS idc,"
        + " CAST(ST.NET AS VARCHAR) AS netto, CAST(ST.BRU AS VARCHAR) AS brutto, CAST(ST.PR AS VARCHAR) AS price,"
        + " CAST(ST.ID_IN AS VARCHAR) AS id_in, CAST(ST.IE AS VARCHAR) AS iseditable,"
        + " CAST(ST.ID_PRJ AS VARCHAR) AS id_proj, ST.OCMT AS occupnote, CAST(ST.ICHK AS VARCHAR) AS ischeck,"
        + " REG_QL.{lang} AS quality, M.N AS mattercomp_name, M.CD AS mattercomp_code,"
        + " CAST(ST.PR_SID AS VARCHAR) AS pr_sid,PCK.SID_M AS packsid,MPCK.N AS packname,"
        + "CAST(PCK.NET AS VARCHAR) AS packnetto,PCK.IDC AS packidc {store_extended_cols} "
        + "FROM (SELECT * FROM {session_schema}.STO_ST WHERE SID_M={mattercomp_sid} AND IPCK=0) ST "
        + "JOIN {session_schema}.STO_S S ON ST.ID_S=S.ID "
        + "JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID "
        + "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattercomp_sid}) M ON ST.SID_M = M.SID "
        + "JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME  "
        + "LEFT JOIN {session_schema}.ALL_REG REG_QL ON ST.QL_ID_REG = REG_QL.ID "
        + "LEFT OUTER JOIN (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1) PCK ON PCK.ID=ST.ID_IN  "
        + "LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) MPCK  ON PCK.SID_M = MPCK.SID  "
        + "WHERE ST.SID_M={mattercomp_sid} AND ST.ID_S={store_id} AND ST.IE=0 "
        + "ORDER BY ST.IDC";

    /**
     * Has the same columns as STO_STOCKDATA_FOR_RECIPEMATTER. The stores, however, are every store
     * in the STO_SGRI groups that active MAKE_GYTC rows list as ID_SGR_A for ID_GYT {store_id}.
     * Here {store_id} is a MAKE_GYTC key, not the store that is searched.
     */
    public static final String STO_STOCKDATA_FOR_RECIPEMATTER_ALAPASTOCK =
        "SELECT CAST(ST.ID AS VARCHAR) AS ID, CAST(REG_S.{lang} AS VARCHAR) AS store_name,"
        + "CAST(ST.ID_S AS VARCHAR) store_id,ME_REG.{lang} AS MESTR,"
        + "CAST(ST.SID_M AS VARCHAR) AS mattercomp_sid, CAST(ST.QL_ID_REG AS VARCHAR) AS ql_id_reg, ST.IDC AS idc, "
        + "CAST(ST.NET AS VARCHAR) AS netto, CAST(ST.BRU AS VARCHAR) AS brutto, CAST(ST.PR AS VARCHAR) AS price, "
        + "CAST(ST.ID_IN AS VARCHAR) AS id_in, CAST(ST.IE AS VARCHAR) AS iseditable, "
        + "CAST(ST.ID_PRJ AS VARCHAR) AS id_proj, ST.OCMT AS occupnote, CAST(ST.ICHK AS VARCHAR) AS ischeck, "
        + "REG_QL.{lang} AS quality, M.N AS mattercomp_name, M.CD AS mattercomp_code, "
        + "CAST(ST.PR_SID AS VARCHAR) AS pr_sid,PCK.SID_M AS packsid,MPCK.N AS packname,"
        + "CAST(PCK.NET AS VARCHAR) AS packnetto,PCK.IDC AS packidc {store_extended_cols}"
        + " FROM (SELECT * FROM {session_schema}.STO_ST WHERE SID_M={mattercomp_sid} AND IPCK=0) ST "
        + "JOIN {session_schema}.STO_S S ON ST.ID_S=S.ID "
        + "JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID "
        + "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattercomp_sid}) M ON ST.SID_M = M.SID "
        + "JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME  "
        + "LEFT JOIN {session_schema}.ALL_REG REG_QL ON ST.QL_ID_REG = REG_QL.ID "
        + "LEFT OUTER JOIN "
        + " (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1) PCK ON PCK.ID=ST.ID_IN "
        + "LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) MPCK  ON PCK.SID_M = MPCK.SID  "
        + "WHERE ST.SID_M={mattercomp_sid} AND ST.IE=0 "
        + "AND ST.ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE IV=1 AND "
        + "ID_SGR IN (SELECT ID_SGR_A FROM {session_schema}.MAKE_GYTC WHERE IV=1 "
        + "AND ID_GYT={store_id})) "
        + "ORDER BY ST.IDC ";

    /**
     * Counts the LAB_MSH rows for one matter and IDC with C1 1 and LD on or after {datum}. The
     * count is returned as text, so '0' means no row qualifies.
     */
    public static final String STO_STOCKDATA_FOR_RECIPEMATTER_STATUS =
        "SELECT CAST(COUNT(ID) AS VARCHAR) AS darab FROM {session_schema}.LAB_MSH "
        + "WHERE SID_M={mattercomp_sid} AND IDC='{idc}' "
        + "AND LD >= to_timestamp('{datum}','{dateformat}') AND C1=1";

    /**
     * Returns one value per LAB_MSH row with C1 1 for the matter and IDC that has an LAB_MSI entry
     * for {id_prop}. COALESCE covers only a null VAL: when nothing matches, the result has no rows
     * rather than a '0'.
     */
    public static final String LAB_MEASUREMENT_FOR_RECIPEMATTER_HATOA =
        "SELECT COALESCE(CAST(MSI.VAL AS VARCHAR),'0') AS value "
        + "FROM {session_schema}.LAB_MSH MSH "
        + "JOIN {session_schema}.LAB_MSI MSI ON MSI.ID_MSH=MSH.ID "
        + "WHERE MSH.SID_M={mattercomp_sid} AND MSH.IDC='{idc}' AND MSH.C1=1 "
        + "AND MSI.ID_PROP={id_prop}";

    /**
     * Builds a store-group combo that starts with a blank row. The blank row has ID '-1' and type
     * 'A', and 'A' sorts before the real groups' 'B'. The real groups are active STO_SGR rows
     * other than {gyartotergroup_id}, sorted by name.
     */
    public static final String STO_GETGYTERCONNECT_STOREGROUP_LIST =
        "(SELECT '-1' AS ID, ' ' AS name, 'A' AS type) "
        + "UNION "
        + "(SELECT CAST(SGR.ID AS VARCHAR) AS ID,REG.{lang} AS name,'B' AS type FROM "
        + "{session_schema}.STO_SGR SGR JOIN {session_schema}.ALL_REG REG ON SGR.ID_REG=REG.ID "
        + "WHERE SGR.IV=1 AND SGR.ID<>{gyartotergroup_id}) "
        + "ORDER BY type,name";

    /**
     * Soft-deletes one MAKE_GYTC row by setting IV 0, XD and ID_UD, but only while MD equals
     * {lastmoddate}.
     */
    public static final String MAKE_DROP_GYARTOTER_CONNECT =
        "UPDATE {session_schema}.MAKE_GYTC SET XD = "
        + "to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 "
        + "WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

    /**
     * Selects by ID_GYT, not by the row id, and returns every active MAKE_GYTC row for that store.
     * When null, id_maradeka becomes '-1', C1 and C2 become the text 'NULL', and T1, T2 and the
     * note become ''. MAKE_MOD_GYARTOTER_CONNECT writes c1 and c2 unquoted, so a 'NULL' read here
     * goes back as SQL NULL.
     */
    public static final String MAKE_GETDATA_GYARTOTER_CONNECT =
        "SELECT CAST(GYTC.ID AS VARCHAR) AS id,CAST(GYTC.ID_GYT AS VARCHAR) AS id_gyter,"
        + "CAST(GYTC.ID_SGR_A AS VARCHAR) AS id_alapa,"
        + "CAST(GYTC.ID_SGR_K AS VARCHAR) AS id_ktermek,"
        + "COALESCE(CAST(GYTC.ID_SGR_M AS VARCHAR),'-1') AS id_maradeka,"
        + "COALESCE(GYTC.CMT,'') AS note,"
        + "to_char(GYTC.MD,'{timeformat}') AS md,COALESCE(CAST(GYTC.NET AS VARCHAR),'0') AS netto,"
        + "COALESCE(CAST(GYTC.C1 AS VARCHAR),'NULL') AS C1,"
        + "COALESCE(CAST(GYTC.C2 AS VARCHAR),'NULL') AS C2,"
        + "COALESCE(GYTC.T1,'') AS T1,"
        + "COALESCE(GYTC.T2,'') AS T2 "
        + "FROM {session_schema}.MAKE_GYTC GYTC "
        + "WHERE GYTC.IV = 1 "
        + "AND GYTC.ID_GYT = {id_gyter}";

    /**
     * Updates every active MAKE_GYTC row with ID_GYT {id_gyter} and has no MD test, unlike
     * MAKE_DROP_GYARTOTER_CONNECT. MD is still stamped from {systemdate}. {id_maradeka} is bare,
     * so the '-1' default from the read is written back as -1.
     */
    public static final String MAKE_MOD_GYARTOTER_CONNECT =
        "UPDATE {session_schema}.MAKE_GYTC SET ID_SGR_A = {id_alapa},"
        + "ID_SGR_K = {id_ktermek},ID_SGR_M = {id_maradeka},"
        + "CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),"
        + "ID_UM = {session_userid},NET={netto},C1={c1},C2={c2},T1='{t1}',T2='{t2}' "
        + "WHERE IV = 1 AND ID_GYT = {id_gyter}";

    /**
     * Inserts an active MAKE_GYTC row keyed from S_MAKE_GYTC, with ED and MD both set from
     * {systemdate}. The column list puts NET, C1, C2, T1 and T2 after IV, and the VALUES list
     * follows the same order.
     */
    public static final String MAKE_NEW_GYARTOTER_CONNECT =
        "INSERT INTO {session_schema}.MAKE_GYTC (ID,ID_GYT,ID_SGR_A,"
        + "ID_SGR_K,ID_SGR_M,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,NET,C1,C2,T1,T2) "
        + "VALUES (GEN_ID({session_schema}.S_MAKE_GYTC),{id_gyter},{id_alapa},{id_ktermek},{id_maradeka},"
        + "'{note}',to_timestamp('{systemdate}','{timeformat}'),"
        + "to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,"
        + "1,{netto},{c1},{c2},'{t1}','{t2}')";

    /**
     * Lists the active stores in the STO_SGRI groups that active MAKE_GYTC rows for ID_GYT
     * {store_id} name as ID_SGR_A, sorted by the localized name.
     */
    public static final String MAKE_GETCOMMODITYSTORES_GYARTOTER_CONNECT =
        "SELECT CAST(S.ID AS VARCHAR) AS id, CAST(REG_S.{lang} AS VARCHAR) AS store_name "
        + "FROM {session_schema}.STO_S S "
        + "JOIN {session_schema}.ALL_REG REG_S ON REG_S.ID=S.ID_REG "
        + "WHERE S.IV=1 AND S.ID IN "
        + "(SELECT SGRA.ID_S FROM {session_schema}.STO_SGRI SGRA "
        + "WHERE SGRA.IV=1 AND SGRA.ID_SGR IN "
        + "(SELECT ID_SGR_A FROM {session_schema}.MAKE_GYTC WHERE IV=1 AND ID_GYT={store_id})) "
        + "ORDER BY REG_S.{lang}";

    /**
     * Counts the MAKE_M rows on exactly the same D timestamp as record {id} whose C1 is not 0, and
     * adds one. If two such rows exist, the result is '3'. Rows whose C1 is NULL do not satisfy
     * C1<>0, so they are not counted, and IV is not checked.
     */
    public static final String MAKE_NEXT_GYARTASINDEX =
        "SELECT CAST(COUNT(ID)+1 AS VARCHAR) AS index FROM  {session_schema}.MAKE_M "
        + "WHERE C1<>0 AND D=(SELECT D FROM {session_schema}.MAKE_M WHERE ID={id})";

    /**
     * Inserts an active STO_MH head keyed from S_STO_MH, with ED and MD both set from
     * {systemdate}. NR_C, NR, NR_D, SN and the note are quoted text, while NR_Y, IR, IIN and the
     * id tokens are bare and must be numbers or NULL.
     */
    public static final String MAKE_GYARTAS_STO_MH_NEW =
        "INSERT INTO {session_schema}.STO_MH ("
        + "ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,"
        + "IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) "
        + "VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},"
        + "{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},"
        + "'{storemove_frm_note}',{session_userid},{session_userid},NULL,"
        + "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"
        + "1,{multihead_frm_nr_year},'{multihead_frm_char}',"
        + "'{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}',"
        + "'{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},"
        + "{id_correct},{storemove_frm_comp_address_sid})";

	//gyartas tablazat uj sorok
	public static final String MAKE_GYARTAS_STO_MI_NEW = "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_m_id},{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}',{inid},{pr_sid},'{multielem_frm_note}',{multielem_frm_brutto},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_m_sid},{ispack},{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";
	/**
	 * Has the same column list as MAKE_GYARTAS_STO_MI_NEW, but takes its key from {id_mi} instead
	 * of GEN_ID and fixes TY_IN at 0. D1 to D5 pass through to_timestamp with {dateformat}, so
	 * each token must be a date string in that mask.
	 */
	public static final String MAKE_GYARTAS_STO_MI_NEW_IDMI = "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES ({id_mi},{multihead_frm_id},{multielem_frm_m_id},{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}',{inid},{pr_sid},'{multielem_frm_note}',{multielem_frm_brutto},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_m_sid},{ispack},0,{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";
	/**
	 * Matches MAKE_GYARTAS_STO_MI_NEW_IDMI, except that the key comes from GEN_ID and NET and BRU
	 * are written as -1 times the token. A {multielem_frm_netto} of 12.5 is stored as -12.5.
	 */
	public static final String MAKE_GYARTAS_STO_MI_NEW_NEGNETTO = "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_m_id},{multielem_frm_quality_id},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{pr_sid},'{multielem_frm_note}',-1*{multielem_frm_brutto},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_m_sid},{ispack},0,{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";

	//keszterm MHead felvetele
	public static final String MAKE_STO_GYARTAS_KESZTERMEK_MH = "INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},NULL,NULL,{comptype},32,{session_userid},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',0,'','{search_name}',NULL,NULL,NULL,NULL)";
	//kiurgonygy MHead felvetele
	public static final String MAKE_STO_GYARTAS_KIURGONGY_MH = "INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},NULL,NULL,3,33,{session_userid},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',0,'','{search_name}',NULL,NULL,NULL,NULL)";

	/**
	 * Reads one STO_ST row as text ready to fill the STO_MI and STO_ST insert tokens. Nulls become
	 * 'NULL' for bare tokens, '' for quoted ones and '0' for amounts, and a null NET becomes a
	 * fixed text. t5 is T5 with NET appended: T5 'x' and NET 4 give 'x4', and a null T5 gives '4'.
	 * n1 is N1 plus NET: N1 2 and NET 4 give '6', but a null N1 makes the sum null, so COALESCE
	 * yields '0'.
	 */
	public static final String MAKE_STO_GYARTAS_GETSTOCKDATA = "SELECT CAST(ST.ID AS VARCHAR) AS stockid,CAST(M.ID AS VARCHAR) AS multielem_frm_m_id,CAST(ST.ID_S AS VARCHAR) AS store_id,COALESCE(CAST(ST.QL_ID_REG AS VARCHAR),'NULL') multielem_frm_quality_id,COALESCE(ST.IDC,'') AS multielem_frm_idc,COALESCE(CAST(ST.ID_IN AS VARCHAR),'NULL') AS inid,CASE WHEN ST.NET IS NULL THEN 'ez null' ELSE CAST(ST.NET AS VARCHAR) END AS stocknetto,COALESCE(CAST(ST.BRU AS VARCHAR),'0') AS stockbrutto,ST.NET,CAST(ST.ICHK AS VARCHAR) AS ischeck,COALESCE(CAST(ST.PR_SID AS VARCHAR),'NULL') AS multielem_frm_pr_sid,COALESCE(ST.CMT,'') AS multielem_frm_note,COALESCE(CAST(ST.SID_M AS VARCHAR),'NULL') AS multielem_frm_m_sid,COALESCE(CAST(ST.TY_IN AS VARCHAR),'0') AS intype, COALESCE(CAST(ST.PR AS VARCHAR),'0') AS multielem_frm_price,COALESCE(CAST(ST.T1 AS VARCHAR),'') AS t1,COALESCE(CAST(ST.T2 AS VARCHAR),'') AS t2,COALESCE(CAST(ST.T3 AS VARCHAR),'') AS t3,COALESCE(CAST(ST.T4 AS VARCHAR),'') AS t4,COALESCE(CAST(ST.T5 AS VARCHAR),'')||CAST(ST.NET AS VARCHAR) AS t5,COALESCE(CAST(ST.N1+ST.NET AS VARCHAR),'0') AS n1,COALESCE(CAST(ST.N2 AS VARCHAR),'0') AS n2,COALESCE(CAST(ST.N3 AS VARCHAR),'0') AS n3,COALESCE(CAST(ST.N4 AS VARCHAR),'0') AS n4,COALESCE(CAST(ST.N5 AS VARCHAR),'0') AS n5,COALESCE(to_char(ST.D1,'{dateformat}'),'NULL') AS d1,COALESCE(to_char(ST.D2,'{dateformat}'),'NULL') AS d2,COALESCE(to_char(ST.D3,'{dateformat}'),'NULL') AS d3,COALESCE(to_char(ST.D4,'{dateformat}'),'NULL') AS d4,COALESCE(to_char(ST.D5,'{dateformat}'),'NULL') AS d5,CAST(COALESCE(ST.IPCK,0) AS VARCHAR) AS ispack FROM {session_schema}.STO_ST ST JOIN (SELECT SID,ID FROM public.STK_M WHERE IV=1) M ON M.SID=ST.SID_M WHERE ST.ID={stockid}";

	/**
	 * Reads a pack stock row {packstockid} in the same column form as
	 * MAKE_STO_GYARTAS_GETSTOCKDATA. Here t5 and n1 are copied plainly, without NET added, and
	 * ischeck is always '1'.
	 */
	public static final String MAKE_STO_GYARTAS_GETSTOCKDATA_PACK = "SELECT ST.NET,CAST(ST.ID AS VARCHAR) AS packstockid,CAST(M.ID AS VARCHAR) AS multielem_frm_m_id,CAST(ST.ID_S AS VARCHAR) AS store_id,COALESCE(CAST(ST.QL_ID_REG AS VARCHAR),'NULL') multielem_frm_quality_id,COALESCE(ST.IDC,'') AS multielem_frm_idc,CASE WHEN ST.NET IS NULL THEN 'ez null' ELSE CAST(ST.NET AS VARCHAR) END AS stocknetto,COALESCE(CAST(ST.BRU AS VARCHAR),'0') AS stockbrutto,'1' AS ischeck,COALESCE(CAST(ST.PR_SID AS VARCHAR),'NULL') AS multielem_frm_pr_sid,COALESCE(ST.CMT,'') AS multielem_frm_note,COALESCE(CAST(ST.SID_M AS VARCHAR),'NULL') AS multielem_frm_m_sid,COALESCE(CAST(ST.TY_IN AS VARCHAR),'0') AS intype, COALESCE(CAST(ST.PR AS VARCHAR),'0') AS multielem_frm_price,COALESCE(CAST(ST.T1 AS VARCHAR),'') AS t1,COALESCE(CAST(ST.T2 AS VARCHAR),'') AS t2,COALESCE(CAST(ST.T3 AS VARCHAR),'') AS t3,COALESCE(CAST(ST.T4 AS VARCHAR),'') AS t4,COALESCE(CAST(ST.T5 AS VARCHAR),'') AS t5,COALESCE(CAST(ST.N1 AS VARCHAR),'0') AS n1,COALESCE(CAST(ST.N2 AS VARCHAR),'0') AS n2,COALESCE(CAST(ST.N3 AS VARCHAR),'0') AS n3,COALESCE(CAST(ST.N4 AS VARCHAR),'0') AS n4,COALESCE(CAST(ST.N5 AS VARCHAR),'0') AS n5,COALESCE(to_char(ST.D1,'{dateformat}'),'NULL') AS d1,COALESCE(to_char(ST.D2,'{dateformat}'),'NULL') AS d2,COALESCE(to_char(ST.D3,'{dateformat}'),'NULL') AS d3,COALESCE(to_char(ST.D4,'{dateformat}'),'NULL') AS d4,COALESCE(to_char(ST.D5,'{dateformat}'),'NULL') AS d5 FROM {session_schema}.STO_ST ST JOIN (SELECT SID,ID FROM public.STK_M WHERE IV=1) M ON M.SID=ST.SID_M WHERE ST.ID = {packstockid}";

	//gyartasnal hasznalt csomag keszlet adatai
	public static final String MAKE_STO_GYARTAS_GETSTOCKDATA_PACK1 = "SELECT ST.NET,COALESCE(CAST(ST.NET AS VARCHAR),'0') AS stocknetto,COALESCE(CAST(ST.BRU AS VARCHAR),'0') AS stockbrutto FROM {session_schema}.STO_ST ST WHERE ST.ID = {packstockid}";
	//keszlet csokkentese
	public static final String MAKE_STO_GYARTAS_ALAPANYAGFELHASZNALAS_KESZLETCSOKK = "UPDATE {session_schema}.STO_ST SET NET=NET-{multielem_frm_netto},BRU=CASE WHEN BRU IS NULL THEN NULL ELSE BRU-{multielem_frm_brutto} END WHERE ID={csokkstockid}";
	//kapcs bevetel fej-se gyartasoknal
	public static final String MAKE_STO_GYARTAS_KESZTERMEK_MAKEMS_KAPCS = "INSERT INTO public.make_ms (id,id_gy,ty,id_mh,cmt,ed,md,xd,id_u,id_um,id_ud,iv) VALUES (GEN_ID(S_MAKE_MS),{gyartas_id},'T',{storemovehead_id},'generalt',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
	//mozgasfej hozzarendelese gyartashoz/kivetelhez
	public static final String MAKE_STO_GYARTAS_MAKEMS_NEW = "INSERT INTO public.make_ms (id,id_gy,ty,id_mh,cmt,ed,md,xd,id_u,id_um,id_ud,iv) VALUES (GEN_ID(S_MAKE_MS),{gyartas_id},'{type}',{storemovehead_id},'generalt',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
	//keszlet mozgatas
	public static final String MAKE_STO_GYARTAS_ALAPANYAGFELHASZNALAS_KESZLETKIADASALATT = "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID(S_STO_ST),{store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',{multielem_frm_netto},{multielem_frm_brutto},{newpack_id},{intype},{multielem_frm_pr_sid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{isedit},{ischeck},{multielem_frm_price},NULL,'',{ispack},{session_userid},NULL,NULL,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";

	/**
	 * Links a STO_MI item to a new STO_ST row and its head in public.sto_est, with spr and scur
	 * NULL. The table and the S_STO_EST key source carry no {session_schema} prefix.
	 */
	public static final String MAKE_STO_GYARTAS_ALAPANYAGFELHASZNALAS_EST = "INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{storemovehead_id},1,NULL,NULL)";

	/**
	 * Writes C1, C3, NET_R, T1 and SN of one MAKE_M row directly by id. It has no MD guard and
	 * does not restamp MD, so a later MD-guarded edit of the same record still matches.
	 */
	public static final String MAKE_STO_GYARTAS_ALAPANYAGFELHASZNALAS_UPDATE_GYARTASSTATUS_NETR_DEMINWATER = "UPDATE {session_schema}.MAKE_M SET C1={status},C3={demineralized_water_netto},NET_R={tenyleges_netto},T1='{t1}',SN='{gyartasiszam}'  WHERE ID={gyartas_id}";

	//ureskeszletek torlese
	public static final String MAKE_STO_GYARTAS_URESKESZLET_TORLES = "DELETE FROM STO_ST WHERE NET=0 AND IPCK=0";

	//===grid-ben levo kapcsolododasok torlese
	public static final String MAKE_GYARTAS_FELHKAPCS_DELETE = "DELETE FROM {session_schema}.MAKE_MS WHERE ID_GY={id_gyartas}";

	/**
	 * For MAKE_M {gyartas_id}, lists the active non-pack items of heads linked with TY 'M', giving
	 * IDC, -NET as stocknetto and PR. An item of -3 shows as '3'.
	 */
	public static final String MAKE_STO_GETMARADEKA_FORGYARTASILAP = "SELECT MI.IDC AS sarzsszam,CAST((-1)*MI.NET AS VARCHAR) AS stocknetto,CAST(MI.PR AS VARCHAR) AS price FROM  {session_schema}.STO_MI MI WHERE MI.IV=1 AND IPCK=0 AND MI.ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={gyartas_id} AND IV=1 AND TY='M')";

	/**
	 * Joins two lists with UNION, which also removes duplicates between them. The first holds the
	 * matters on active order items whose header DE falls from {begindate} 00:00:00 to {enddate}
	 * 23:59:59. The second holds matters with active C1 0 MAKE_M rows dated on {systemdate}. Each
	 * date token gets a time suffix before to_timestamp, so {timeformat} must parse a date
	 * followed by hh:mm:ss. ORDER BY 1 sorts the SID text.
	 */
	public static final String MAKE_GYARTANDOTERMEKNEVE_HETI = "(SELECT DISTINCT CAST(OI.SID_M AS VARCHAR) AS ID,'black' AS FGCOLOR, M.N AS TITLE FROM public.ORD_OIC OI JOIN public.STK_M M ON OI.SID_M=M.SID WHERE M.IV=1 AND OI.IV=1 AND OI.ID_OH IN (SELECT ID FROM public.ORD_OHC WHERE DE BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND to_timestamp('{enddate} 23:59:59','{timeformat}'))) UNION (SELECT DISTINCT CAST(M.SID AS VARCHAR) AS ID,'black'AS FGCOLOR, M.N AS TITLE FROM public.MAKE_M GY JOIN public.STK_M M ON GY.M_SID=M.SID WHERE M.IV=1 AND GY.IV=1 AND GY.C1=0 AND D BETWEEN to_timestamp('{systemdate} 00:00:00','{timeformat}') AND to_timestamp('{systemdate} 23:59:59','{timeformat}')) ORDER BY 1";
	/**
	 * Reads v_make_gyartando_termekek. priority is modfuvdate minus {dtmdate}. {logcond} must
	 * expand to a comparison operator, and {datecond} to further SQL or nothing. Null net and
	 * db_pck become 0.
	 */
	public static final String MAKE_GYARTANDOTERMEKMENNYISEG = "SELECT CAST(SID_M AS VARCHAR) AS matter_sid,MN AS mattername,T5 AS cikkszam,COALESCE(net,0) AS netto,CAST(SID_PCK AS VARCHAR) AS pack_sid,COALESCE(db_pck,0) AS packnetto,modfuvdate-to_date('{dtmdate}','{dateformat}') AS priority,nr_o AS ordernumber from {session_schema}.v_make_gyartando_termekek where modfuvdate {logcond} to_date('{dtmdate}','{dateformat}') {datecond} ORDER BY 1,2";
	/**
	 * Sums the planned NET per matter for C1 0 MAKE_M rows on {systemdate}, rounded to two places.
	 * ORDER BY 3 DESC sorts that sum as text, so '9.00' comes before '12.00'.
	 */
	public static final String MAKE_TERVEZETT_MAI = "SELECT DISTINCT CAST(GY.M_SID AS VARCHAR) AS ID,'black' AS FGCOLOR, CAST(ROUND(SUM(GY.NET),2) AS VARCHAR) AS TITLE FROM public.MAKE_M GY WHERE GY.C1=0 AND GY.IV=1 AND D BETWEEN to_timestamp('{systemdate} 00:00:00','{timeformat}') AND to_timestamp('{systemdate} 23:59:59','{timeformat}') GROUP BY 1,2 ORDER BY 3 DESC";
	/**
	 * For active recipes with IM 1 and ST 1 whose product is in the order-or-plan set built as in
	 * MAKE_GYARTANDOTERMEKNEVE_HETI, sums each component's NET divided by 100, per product and
	 * component, to five places. Two rows of 25 and 12.5 give 0.375. {ioncsviz_sid} is left out.
	 */
	public static final String MAKE_ALAPANYAGSZUKSEGLET = "SELECT R.SID_M,CAST(RI.SID_MC AS VARCHAR) AS ID,M.N AS TITLE,CAST(ROUND(SUM(RI.NET/100),5) AS VARCHAR) AS SUMNET FROM {session_schema}.LAB_R R JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID JOIN {session_schema}.STK_M M ON M.SID=RI.SID_MC AND M.IV=1 WHERE RI.IV=1 AND R.IV=1 AND R.IM=1 AND R.ST=1 AND M.IV=1 AND RI.SID_MC<>{ioncsviz_sid} AND R.SID_M IN ((SELECT OI.SID_M AS ID FROM public.ORD_OIC OI JOIN public.STK_M M ON OI.SID_M=M.SID AND M.IV=1 WHERE M.IV=1 AND OI.IV=1 AND OI.ID_OH IN (SELECT ID FROM public.ORD_OHC WHERE DE BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND to_timestamp('{enddate} 23:59:59','{timeformat}'))) UNION (SELECT DISTINCT M.SID AS ID FROM public.MAKE_M GY JOIN public.STK_M M ON GY.M_SID=M.SID AND M.IV=1 WHERE M.IV=1 AND GY.IV=1 AND GY.C1=0 AND D BETWEEN to_timestamp('{systemdate} 00:00:00','{timeformat}') AND to_timestamp('{systemdate} 23:59:59','{timeformat}'))) GROUP BY 1,2,3";
	/**
	 * Has the same filters as MAKE_ALAPANYAGSZUKSEGLET, but does not group by product, so each
	 * component's total spans every qualifying recipe. Component rows of 20 and 30 in two recipes
	 * give 0.5.
	 */
	public static final String MAKE_ALAPANYAGSKESZLET = "SELECT CAST(RI.SID_MC AS VARCHAR) AS ID,M.N AS TITLE,CAST(ROUND(SUM(RI.NET/100),5) AS VARCHAR) AS SUMNET FROM {session_schema}.LAB_R R JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID JOIN {session_schema}.STK_M M ON M.SID=RI.SID_MC AND M.IV=1 WHERE RI.IV=1 AND R.IV=1 AND R.IM=1 AND R.ST=1 AND M.IV=1 AND RI.SID_MC<>{ioncsviz_sid} AND R.SID_M IN ((SELECT OI.SID_M AS ID FROM public.ORD_OIC OI JOIN public.STK_M M ON OI.SID_M=M.SID AND M.IV=1 WHERE M.IV=1 AND OI.IV=1 AND OI.ID_OH IN (SELECT ID FROM public.ORD_OHC WHERE DE BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND to_timestamp('{enddate} 23:59:59','{timeformat}'))) UNION (SELECT DISTINCT M.SID AS ID FROM public.MAKE_M GY JOIN public.STK_M M ON GY.M_SID=M.SID AND M.IV=1 WHERE M.IV=1 AND GY.IV=1 AND GY.C1=0 AND D BETWEEN to_timestamp('{systemdate} 00:00:00','{timeformat}') AND to_timestamp('{systemdate} 23:59:59','{timeformat}'))) GROUP BY 1,2";

    /**
     * Sums FUV_DI NET per matter name and code for matters that have an active ST 1 recipe but are
     * not active members of group {kesztermekgroup_id}.
     */
    public static final String MAKE_RECIPE_KESZTERMEK_CHECK1
            = "SELECT"
            + " M.N AS mattername, M.CD AS mattercikkszam,CAST(sum(DI.NET) AS VARCHAR) AS netto"
            + " FROM {session_schema}.FUV_DI DI"
            + " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=DI.SID_M"
            + " JOIN {session_schema}.LAB_R R ON R.SID_M=DI.SID_M"
            + " WHERE R.IV=1 AND R.ST=1"
            + " AND DI.SID_M NOT IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={kesztermekgroup_id})"
            + " GROUP BY 1,2"
            + " ORDER BY 1";

    /**
     * Works the other way from CHECK1. It lists FUV_DI totals for active members of group
     * {kesztermekgroup_id} that have no active ST 1 recipe. The LEFT JOIN with R.ID IS NULL keeps
     * only the matters the join could not match.
     */
    public static final String MAKE_RECIPE_KESZTERMEK_CHECK2
            = "SELECT M.N AS mattername, M.CD AS mattercikkszam,CAST(SUM(DI.NET) AS VARCHAR) AS netto"
            + " FROM {session_schema}.FUV_DI DI"
            + " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=DI.SID_M"
            + " JOIN {session_schema}.STK_MGR_I MGRI ON MGRI.SID_E=DI.SID_M "
            + " LEFT JOIN (SELECT * FROM {session_schema}.LAB_R WHERE IV=1 AND ST=1) R ON R.SID_M=DI.SID_M"
            + " WHERE R.ID IS NULL AND MGRI.IV=1 AND MGRI.ID_G={kesztermekgroup_id}"
            + " GROUP BY 1,2"
            + " ORDER BY 1";

    /**
     * Sums active IE 0 stock per matter for the SIDs in {alapanyaglist}, over the stores of either
     * of two store groups. netto stays numeric here, not text.
     */
    public static final String MAKE_STOREALAPANYAG_KESZLET = "SELECT CAST(ST.SID_M AS VARCHAR) AS mattersid,M.N AS mattername,M.CD AS cikkszam,SUM(ST.NET) AS netto"
            + " FROM {session_schema}.STO_ST ST"
            + " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=ST.SID_M"
            + " WHERE ST.IV=1 AND ST.IE=0 AND ST.SID_M IN ({alapanyaglist})"
            + " AND ST.ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE IV=1 AND (ID_SGR={alapastoregroup} OR ID_SGR={gyartoterstoregroup}))"
            + " GROUP BY 1,2,3"
            + " ORDER BY 1";

    /**
     * Like MAKE_STOREALAPANYAG_KESZLET, but for non-pack rows it also groups by the pack row's
     * SID_M. A matter held in two pack types yields two rows, and packless stock has a null
     * kiszereles_sid.
     */
    public static final String MAKE_STOREKESZTERMEK_KESZLET = "SELECT CAST(ST.SID_M AS VARCHAR) AS mattersid,M.N AS mattername,M.CD AS cikkszam,SUM(ST.NET) AS netto,CAST(PCK.SID_M AS VARCHAR) AS kiszereles_sid"
            + " FROM {session_schema}.STO_ST ST"
            + " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=ST.SID_M"
            + " LEFT JOIN {session_schema}.STO_ST PCK ON ST.ID_IN=PCK.ID"
            + " WHERE ST.IV=1 AND ST.SID_M IN ({mattersidlist})"
            + " AND ST.IPCK=0 "
            + " AND ST.IE=0"
            + " AND ST.ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE IV=1 AND (ID_SGR={kesztermekstoregroup} OR ID_SGR={gyartoterstoregroup}))"
            + " GROUP BY 1,2,3,5"
            + " ORDER BY 1";

    /**
     * Lists the active C1 0 MAKE_M rows dated strictly before {systemdate} as parsed with
     * {dateformat}, giving name, code and date.
     */
    public static final String MAKE_GYARTAS_REGI_CHECK3
            = "SELECT M.N,M.CD,to_char(GY.D,'{dateformat}') FROM {session_schema}.MAKE_M GY"
            + " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=GY.M_SID"
            + " WHERE GY.IV=1 AND GY.D<to_timestamp('{systemdate}','{dateformat}') AND GY.C1=0";

    /**
     * Computes index from D minus {fuvdate}. A difference of zero or less gives 1, and more than
     * two days gives 4. In between it is the calendar-day difference plus one: a D one day and a
     * few hours later gives 2. Rows with C1 3 are dropped by the join condition, and IV is not
     * checked. ORDER BY date sorts the formatted text.
     */
    public static final String MAKE_GYARTAS_PLANNED = "SELECT CAST(M.SID AS VARCHAR) AS matter_sid,M.N AS mattername,M.CD AS cikkszam,GY.NET netto,"
            + "CAST(GY.C1 AS VARCHAR) AS status,to_char(GY.D,'{dateformat}') AS date,"
            + "CASE WHEN D-to_timestamp('{fuvdate}','{dateformat}')<=INTERVAL '0 days' THEN 1 "
            + "WHEN D-to_timestamp('{fuvdate}','{dateformat}')> INTERVAL '2 days' THEN 4 "
            + "ELSE (to_date(to_char(D,'{dateformat}'),'{dateformat}')-to_date('{fuvdate}','{dateformat}'))+1 END AS index,"
            + "CAST(GY.C2 AS VARCHAR) AS gyartoter_sid"
            + " FROM {session_schema}.MAKE_M GY"
            + " JOIN {session_schema}.v_stk_matter_lst M ON GY.M_SID=M.SID AND C1<>3"
            + " ORDER BY date,2";

    /**
     * Lists active MAKE_GYTC rows for stores in group {gyartotergroup_id}, with netto set to NET
     * or 0. It groups on id, name and netto, so the unnamed SUM(NET) column equals that store's
     * NET times the number of rows sharing that value. Rows are sorted by netto descending.
     */
    public static final String MAKE_GET_GYARTOTER_DATA_FORPLAN = "SELECT CAST(GYT.ID_GYT AS VARCHAR) AS ID,REG.{lang} AS name,COALESCE(GYT.NET,0) AS netto,SUM(GYT.NET) FROM {session_schema}.MAKE_GYTC GYT"
            + " JOIN {session_schema}.STO_S S ON S.ID=GYT.ID_GYT"
            + " JOIN {session_schema}.ALL_REG  REG ON REG.ID=S.ID_REG"
            + " WHERE GYT.IV=1 AND S.IV=1 AND S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={gyartotergroup_id})"
            + " GROUP BY 1,2,3"
            + " ORDER BY 3 DESC";

    /**
     * Returns each active member SID of group {gongygroup_id} twice, once as SID and once as
     * VALUE, for combo use.
     */
    public static final String STK_GET_GONGYOLEGSID = "SELECT CAST(SID_E AS VARCHAR) AS SID,CAST(SID_E AS VARCHAR) AS VALUE FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={gongygroup_id}";

    /**
     * Reads one active STO_MI item with its matter name, IDC and -NET as text, so an item of -2
     * shows '2'.
     */
    public static final String MAKE_STO_MI_GYARTAS_GETDATA_KESZLETREVETEL_PACK = "SELECT M.N AS name,MI.IDC,CAST(-1*MI.NET AS VARCHAR) as netto"
            + " FROM {session_schema}.STO_MI MI"
            + " JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID"
            + " WHERE MI.IV=1 AND MI.ID={gongyfelhasznalas_item_id}";

    /**
     * Copies the active STO_MI item {gongyfelhasznalas_item_id} into head {multihead_frm_id} with
     * NET and BRU negated, IPCK 1 and TY_IN 1. An unknown or inactive id inserts nothing.
     */
    public static final String MAKE_STO_MI_GYARTAS_KESZLETREVETEL_PACK = "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            + "SELECT GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},ID_M,QL_ID_REG,-1*NET,IDC,ID_IN,PR_SID,CMT,-1*BRU,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,1,1,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + "FROM {session_schema}.STO_MI WHERE IV=1 AND ID={gongyfelhasznalas_item_id}";

    /**
     * Creates a STO_ST pack row (IPCK 1, TY_IN 1) in {store_id} from one STO_MI item. NET and BRU
     * are negated, and ID_PRJ and OCMT are NULL. The source row is not filtered on IV.
     */
    public static final String MAKE_STO_ST_GYARTAS_KESZLETREVETELSTOCK_PACK
            = "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"
            + " SELECT GEN_ID(S_STO_ST),{store_id},SID_M,QL_ID_REG,IDC,-1*NET,-1*BRU,ID_IN,1,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),NULL,1,{isedit},{ischeck},PR,NULL,NULL,1/*ispack*/,NULL,NULL,NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + " FROM {session_schema}.STO_MI WHERE ID={gongyfelhasznalas_item_id}";

    /**
     * Picks the active pack items (IPCK 1) with a negative NET that are the ID_IN of items in
     * heads linked to MAKE_M {id} with TY A or M. It inserts each one as a non-pack item (IPCK 0)
     * in {multihead_frm_id}, with -NET, ID_IN NULL and TY_IN 1. A NET of -2 becomes 2. BRU is
     * copied without sign change, and the key comes from nextval('S_STO_MI').
     */
    public static final String MAKE_STO_MI_GYARTAS_KIURULTGONGYOLEG_KESZLETREVETEL
            = "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            + "SELECT nextval('S_STO_MI'),{multihead_frm_id},ID_M,QL_ID_REG,-1*NET,IDC,NULL,PR_SID,CMT,BRU,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,0,1,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + "FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=1 AND (-1*NET)>0 AND ID IN (SELECT ID_IN FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY IN ('A','M')))";

    /**
     * Inserts a STO_ST row with TY_IN 0, ID_PRJ NULL and OCMT ''. ID_UO is the session user. The
     * key comes from S_STO_ST without a schema prefix.
     */
    public static final String MAKE_STO_GYARTAS_KESZTERMEK_BEVETELALATT = "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            + "VALUES (GEN_ID(S_STO_ST),{store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',{multielem_frm_netto},{multielem_frm_brutto},{newpack_id},0,"
            + "{pr_sid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{isedit},{ischeck},{multielem_frm_price},"
            + "NULL,'',{ispack},{session_userid},NULL,NULL,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),"
            + "to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";

    /**
     * Has the same text as MAKE_STO_GYARTAS_ALAPANYAGFELHASZNALAS_EST and links a new stock row to
     * its item and head.
     */
    public static final String MAKE_STO_GYARTAS_KESZTERMEK_EST = "INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{storemovehead_id},1,NULL,NULL)";

    /**
     * Returns the active MAKE_MS links of a record and type. The ed and md columns have no alias,
     * so callers must read them by position.
     */
    public static final String MAKE_MS_GET_GYARTASCONNECT = "SELECT CAST(id AS VARCHAR) AS id, CAST(id_gy AS VARCHAR) AS id_gyartas, CAST(ty AS VARCHAR) AS type, CAST(id_mh AS VARCHAR) AS id_storemove, cmt, to_char(ed,'{timeformat}'), to_char(md,'{timeformat}'), CAST(id_u AS VARCHAR) AS usercreate_id, CAST(id_um AS VARCHAR) AS usermod_id FROM make_ms WHERE ID_GY={id} AND IV=1 AND TY='{type}'";

    /**
     * Sets IE 0 on every STO_ST row reached through an active STO_EST link from head
     * {storemove_headid}.
     */
    public static final String MAKE_STO_ST_GYARTAS_OK = "UPDATE {session_schema}.STO_ST SET IE=0 WHERE ID  IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND  ID_MH={storemove_headid})";

    /**
     * Sets IR 1 on every STO_MH head linked to MAKE_M {id}. The MAKE_MS lookup filters on neither
     * TY nor IV.
     */
    public static final String MAKE_STO_MH_GYARTAS_OK = "UPDATE {session_schema}.STO_MH SET IR=1 WHERE ID  IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id})";

    /**
     * Sets IE 0 on the stock rows reached through active STO_EST links from any head of MAKE_M
     * {id}. It must run before MAKE_STO_EST_DELETE_GYARTAS_OK removes those links.
     */
    public static final String MAKE_STO_STOCK_GYARTAS_OK = "UPDATE {session_schema}.STO_ST SET IE=0 WHERE ID  IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id}))";

    /**
     * Follows MAKE_MS to STO_MI to active STO_EST links, for one record and TY, and returns the
     * STO_ST ids with IPCK text, where null becomes '0'.
     */
    public static final String MAKE_STO_MH_GETALAPA_TETELID = "SELECT CAST(ID AS VARCHAR) AS id,COALESCE(CAST(IPCK AS VARCHAR),'0') AS ispack FROM {session_schema}.STO_ST WHERE ID IN "
            + "(SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MI IN "
            + "(SELECT ID FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY='{type}')))";

    /**
     * Deletes the active STO_EST links of every head of MAKE_M {id}. The statements that find
     * stock through these links, such as MAKE_STO_STOCK_GYARTAS_OK and the A/M/K deletes, find
     * nothing once this has run.
     */
    public static final String MAKE_STO_EST_DELETE_GYARTAS_OK = "DELETE FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id})";
    /**
     * Turns pack rows (IPCK 1) back into plain rows (IPCK 0) when they are the ID_IN of stock
     * reached through active STO_EST links from items of the record's A or M heads.
     */
    public static final String MAKE_STO_ST_ALAPAMARADEK_KISZERELES_KIUR_KESZLETREVESZ = "UPDATE {session_schema}.STO_ST SET IPCK=0 WHERE IPCK=1 AND ID IN (SELECT ID_IN FROM {session_schema}.STO_ST "
            + "WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MI IN "
            + "(SELECT ID FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY IN ('A','M')))))";

    /**
     * Deletes the non-pack stock rows (IPCK 0 or null) reached through active STO_EST links from
     * active items of the record's A, M and K heads. Pack rows survive.
     */
    public static final String MAKE_STO_ST_ALAPAMARADEKGONGYFELH_DELETE_KESZLETREVESZ = "DELETE FROM {session_schema}.STO_ST "
            + "WHERE (IPCK=0 OR IPCK IS NULL) AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MI IN "
            + "(SELECT ID FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY IN ('A','M','K'))))";

    /**
     * Sums NET over the active pack rows with a non-zero NET that the record's A or M stock rows
     * point to through ID_IN. Without COALESCE the result is null when no pack row qualifies.
     */
    public static final String MAKE_STO_MH_GETALAPAMARADEKGONGY_GONGYSORCOUNT = "SELECT CAST(SUM(NET) AS VARCHAR) AS db FROM "
            + "{session_schema}.STO_ST WHERE IPCK=1 AND IV=1 AND NET<>0 AND ID IN (SELECT ID_IN "
            + "FROM {session_schema}.STO_ST "
            + "WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY IN ('A','M'))))";

    /**
     * Sets C1 of one MAKE_M row by id. It has no MD guard and leaves MD unchanged.
     */
    public static final String MAKE_GYARTAS_SETSTATUS = "UPDATE {session_schema}.MAKE_M SET C1={gyartas_status} WHERE ID={id}";

    /**
     * For the record's active T links, returns each linked stock row's ID_MI and the item's NET as
     * text. One row appears per STO_EST link.
     */
    public static final String MAKE_GYARTAS_GET_TERMEKDATA = "SELECT CAST(ST.ID_MI AS VARCHAR) AS ID,CAST(MI.NET AS VARCHAR) AS value "
            + "FROM {session_schema}.MAKE_MS MS "
            + "JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH "
            + "JOIN {session_schema}.STO_MI MI ON MI.ID_MH=MH.ID "
            + "JOIN {session_schema}.STO_EST EST ON EST.ID_MI=MI.ID "
            + "JOIN {session_schema}.STO_ST ST ON ST.ID=EST.ID_ST "
            + "WHERE MS.TY='T' AND MS.IV=1 AND MS.ID_GY={id} AND MI.IV=1 AND MH.IV=1";

    /**
     * Follows the same chain as MAKE_GYARTAS_GET_TERMEKDATA but for K links, returning each item's
     * ID_IN and NET.
     */
    public static final String MAKE_GYARTAS_GET_OLDPACKDATA = "SELECT CAST(MI.ID_IN AS VARCHAR) AS ID,CAST(MI.NET AS VARCHAR) AS value "
            + "FROM {session_schema}.MAKE_MS MS "
            + "JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH "
            + "JOIN {session_schema}.STO_MI MI ON MI.ID_MH=MH.ID "
            + "JOIN {session_schema}.STO_EST EST ON EST.ID_MI=MI.ID "
            + "JOIN {session_schema}.STO_ST ST ON ST.ID=EST.ID_ST "
            + "WHERE MS.TY='K' AND MS.IV=1 AND MS.ID_GY={id} AND MI.IV=1 AND MH.IV=1";

    /**
     * Returns IDC, note, price and D1 of the stock rows linked through active STO_EST rows from
     * the record's active T heads.
     */
    public static final String MAKE_GYARTAS_GET_TERMEKORIGDATA = "SELECT IDC AS sarzsszam,CMT AS note,CAST(PR AS VARCHAR) AS price,to_char(D1,'{dateformat}') AS szavido "
            + "FROM {session_schema}.STO_ST WHERE ID IN "
            + "(SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE TY='T' AND IV=1 AND ID_GY={id}))";

    /**
     * Finds stock rows whose ID_IN is {keszlet_id}, then the items linked to them through STO_EST.
     * It returns those items' own ID_IN values.
     */
    public static final String MAKE_GYARTAS_GETSTOMI_FORSTOST = "SELECT CAST(ID_IN AS VARCHAR) AS id_mi FROM {session_schema}.STO_MI WHERE IV=1 AND ID IN "
            + "(SELECT ID_MI FROM {session_schema}.STO_EST WHERE ID_ST IN "
            + "(SELECT ID FROM {session_schema}.STO_ST WHERE ID_IN={keszlet_id}))";

    /**
     * Deletes the head's active STO_EST links. MAKE_GYARTAS_DROPKESZTERMEK_KESZLET finds its rows
     * through these links, so it must run first.
     */
    public static final String MAKE_GYARTAS_DROPKESZTERMEK_STOEST = "DELETE FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH={storemove_headid}";
    /**
     * Deletes only the rows still at IE 1 among the stock linked to head {storemove_headid}. Rows
     * already set to IE 0 stay.
     */
    public static final String MAKE_GYARTAS_DROPKESZTERMEK_KESZLET = "DELETE FROM {session_schema}.STO_ST WHERE IE=1 AND ID IN "
            + "(SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH={storemove_headid})";
    /**
     * Deletes the head's active STO_MI items.
     */
    public static final String MAKE_GYARTAS_DROPKESZTERMEK_STOREMOVEITEM = "DELETE FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH={storemove_headid}";

    /**
     * Returns NR_Y and NR_C joined by '_' for the record's active heads of one type. NR_Y 7 with
     * NR_C 'K' gives '7_K'.
     */
    public static final String MAKE_GYARTAS_STOMHNRCODE_FORMAKEMSTYPE = "SELECT CAST(NR_Y AS VARCHAR)||'_'||NR_C AS storemovecode FROM {session_schema}.STO_MH WHERE IV=1 AND ID IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')";

    /**
     * Sets NR, MD, ID_UM and IR 1 on the record's active heads of one type. {number} is bare, so
     * it must be numeric.
     */
    public static final String MAKE_GYARTAS_UPDATE_STOMHNRCODE_FORMAKEMSTYPE = "UPDATE {session_schema}.STO_MH SET NR={number},MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},IR=1 WHERE IV=1 AND ID IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')";

    /**
     * Counts the active pack items in the record's active A and M heads, returned as text.
     */
    public static final String MAKE_GYARTAS_GETALAPAMARADEKA_PACKCOUNT = "SELECT CAST(COUNT(ID) AS VARCHAR) AS darab FROM {session_schema}.STO_MI "
            + "WHERE IV=1 AND IPCK=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND TY IN ('A','M') AND ID_GY={id_gyartas})";

    /**
     * Lists the active pack items in A and M heads with NET and BRU negated. Eleven columns have
     * no alias, from PR_SID and D1 to D5 through N1 to N5 and T1 to T5, so callers must read them
     * by position.
     */
    public static final String MAKE_GYARTAS_GETKIURULTKISZERELES_ALAPAMARADEKA = "SELECT CAST(ID_M AS VARCHAR) AS matter_id,CAST(SID_M AS VARCHAR) AS matter_sid,"
            + "COALESCE(CAST(QL_ID_REG AS VARCHAR),'NULL') AS qual_id,IDC AS idc,COALESCE(CAST(-1*NET AS VARCHAR),'0') AS netto,COALESCE(CAST(-1*BRU AS VARCHAR),'0') AS brutto,COALESCE(CAST(TY_IN AS VARCHAR),'NULL') AS type_in,"
            + "COALESCE(CAST(PR_SID AS VARCHAR),'NULL'),COALESCE(CAST(PR AS VARCHAR),'0') AS price,to_char(D1,'{dateformat}'),to_char(D2,'{dateformat}'),to_char(D3,'{dateformat}'),to_char(D4,'{dateformat}'),to_char(D5,'{dateformat}'),"
            + "COALESCE(CAST(N1 AS VARCHAR),'NULL'),COALESCE(CAST(N2 AS VARCHAR),'NULL'),COALESCE(CAST(N3 AS VARCHAR),'NULL'),COALESCE(CAST(N4 AS VARCHAR),'NULL'),COALESCE(CAST(N5 AS VARCHAR),'NULL'),COALESCE(T1,''),COALESCE(T2,''),COALESCE(T3,''),COALESCE(T4,''),COALESCE(T5,'') "
            + "FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id_gyartas} AND IV=1 AND TY IN ('A','M'))";
    
    
    //A gyártás alapanyag- és maradékmozgásainak (A, M) nettó összege
    public final static String MAKE_GYARTAS_GETALAPAMARADEKA_SUMNETTO =
    "SELECT CAST(SUM(-1*NET) AS VARCHAR) AS netto "+ 
    "FROM {session_schema}.STO_MI "+
    "WHERE IV=1 AND IPCK=0 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('A','M'))";
    
    
    //A gyártás késztermék-mozgásainak (T) nettó összege
    public final static String MAKE_GYARTAS_GETKESZTERMEK_SUMNETTO =
    "SELECT CAST(SUM(-1*NET) AS VARCHAR) AS netto "+
    "FROM {session_schema}.STO_MI "+
    "WHERE IV=1 AND IPCK=0 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('T'))";
    
    
    //Alapanyag- és maradékmozgások értékének lekérdezése
    public final static String MAKE_GYARTAS_GETALAPAMARADEKA_SUMPRICE =
    "SELECT CAST(SUM(-1*NET*PR) AS VARCHAR) AS value "+
    "FROM {session_schema}.STO_MI "+
    "WHERE IV=1 AND IPCK=0 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('A','M'))";
    
    
    //Tényleges netto mennyiség beírása a gyártásba (NET_R)
    public final static String MAKE_GYARTAS_SET_TENYLEGES_NETTO =
    "UPDATE {session_schema}.MAKE_M SET NET_R={tenyleges_mennyiseg}, ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') "+
    "WHERE ID={id_gyartas}";
    
    
    //Késztermék egységára javítása a STO_ST és STO_MI táblákban:
    public final static String MAKE_GYARTAS_STO_ST_SET_TENYLEGES_AR =
    "UPDATE {session_schema}.STO_ST SET PR={tenyleges_ar}, ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') "+ 
    "WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('T')))";
    
    /**
     * Sets PR on every STO_MI item of the record's active T heads, with no IV or IPCK filter. It
     * pairs with MAKE_GYARTAS_STO_ST_SET_TENYLEGES_AR so that item and stock prices carry the same
     * {tenyleges_ar}.
     */
    public final static String MAKE_GYARTAS_STO_MI_SET_TENYLEGES_AR =
    "UPDATE {session_schema}.STO_MI SET PR={tenyleges_ar}, ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') "+
    "WHERE ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('T'))";
    
    
    //Regenerálósó felhasználásának beírása a mozgásba a készletsor adataiból
    public final static String MAKE_GYARTAS_STO_MI_NEW_REGENERALOSO_FELHASZNALAS =
    "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
    "SELECT GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},SID_M,QL_ID_REG,{regenerso_kgnetto},IDC,ID_IN,PR_SID,CMT,{regenerso_kgnetto},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,0,TY_IN,PR,"+
    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
    "FROM {session_schema}.STO_ST WHERE IV=1 AND ID={regenersostock_id}";
    
    
    //Regenerálósó kivonása a raktárkészletből
    public final static String MAKE_GYARTAS_STO_ST_CSOKKENT_REGENERALOSO_FELHASZNALAS =
    "UPDATE {session_schema}.STO_ST SET NET=NET-{regenerso_kgnetto},BRU=BRU-{regenerso_kgnetto}, ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV=1 AND ID={regenersostock_id}";
    
    
    //STO_ST id-jának visszakérdezése
    public final static String MAKE_GYARTAS_STO_ST_GETID_REGENERALOSO =
    "SELECT CAST(ID AS VARCHAR) AS regenersostock_id FROM {session_schema}.STO_ST WHERE IV=1 AND ID_S={regenerso_store_id} AND SID_M={regenerso_matter_sid} AND NET>={regenerso_kgnetto}";
    
    
    //Az adott IBC csoport termékeinek sid-je
    public final static String MAKE_GET_IBC_MATTER_SID =
    "SELECT CAST(SID AS VARCHAR) FROM {session_schema}.v_stk_matter_lst WHERE SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={ibc_group} AND IV=1)";
    
    
    //Címke combo a pack_cimke szótárból
    public final static String MAKE_ATF_CIMKE_COMBO =
    //Üres sor előre fűzése
    "(SELECT 'NULL' AS ID,'' AS NAME,'NULL' AS SID,'A' AS TY,0 AS O) "+ 
    "UNION "+
    "(SELECT CAST(REG.ID AS VARCHAR) AS ID,REG.{lang} AS NAME,CAST(ID AS VARCHAR) AS SID ,'B' AS TY,O FROM {session_schema}.ALL_REG REG "+
    "WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='pack_cimke')) "+
    "ORDER BY TY,O,ID";
    
    
    //Csomag combo a termékhez tartozó csomagokból
    public final static String MAKE_PACKFORMATTER_COMBO =
    //Üres sor előre fűzése
    "(SELECT 'NULL' AS ID,'' AS NAME,'NULL' AS SID,'A' AS TY) "+ 
    "UNION ("+
    "SELECT CAST(M.SID AS VARCHAR) AS ID,M.N AS NAME,CAST(M.SID AS VARCHAR) AS SID,'B' AS TY FROM {session_schema}.STK_M M WHERE M.IV=1 AND M.SID IN (SELECT SID_PCK FROM {session_schema}.STK_PACK WHERE SID_M={matter_sid})) "+
    "ORDER BY TY,2";
    
    
    //Raktárkészlet lista a LAB_HSZ termékeire, csomagolási adatokkal
    public final static String MAKE_STOCK_LIST_FORMATTER =
    
    "SELECT ID||','||CAST(SUM(multielem_frm_netto) AS VARCHAR) AS ID ,TITLE,ICONNAME,CAST(X.SID_M AS VARCHAR) AS TAG0,storemove_frm_elem_idc, SUM(multielem_frm_netto) AS multielem_frm_netto,store_frm_status_ischecking,store_frm_status_isedit,storemove_frm_elem_quality,\n"+
    "                       storemove_frm_elem_pack,storemove_frm_packelem_idc,SUM(multielem_frm_packnetto) AS multielem_frm_packnetto,umassk_mattercode \n"+
    "                       FROM  ( SELECT  A.SID_M,CAST(A.IE AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',' || CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END || ',' || CAST(A.PR AS VARCHAR) || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || A.IDC || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || CAST(A.ICHK AS VARCHAR)||','||A.CD AS ID, \n"+
    "                       A.N AS TITLE,\n"+
    "                       CASE WHEN A.IE<>0 THEN 'cancel2' ELSE CASE WHEN A.ICHK=1 THEN 'okmini' ELSE 'empty' END END AS ICONNAME,\n"+
    "                       A.IDC AS storemove_frm_elem_idc,\n"+
    "                       A.QL AS storemove_frm_elem_quality,\n"+
    "                       A.NET AS multielem_frm_netto,\n"+
    "                       CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,\n"+
    "                       CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,\n"+
    "                       D.N AS storemove_frm_elem_pack,\n"+
    "                       D.NET  AS multielem_frm_packnetto,\n"+
    "                       D.IDC AS storemove_frm_packelem_idc,A.CD AS umassk_mattercode\n"+
    "                       FROM (SELECT       C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, B.CD  \n"+
    "                       FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL \n"+
    "                       FROM  (SELECT * \n"+
    "                       FROM {session_schema}.STO_ST \n"+
    "                       WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G \n"+
    "                       LEFT JOIN {session_schema}.ALL_REG H \n"+
    "                       ON G.QL_ID_REG = H.ID \n"+
    "                       ) C \n"+
    "                       JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B   ON C.SID_M = B.SID ) A \n"+
    "                                    LEFT OUTER JOIN \n"+
    "                       (SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC \n"+
    "                       FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL \n"+
    "                       FROM  (SELECT * \n"+
    "                       FROM {session_schema}.STO_ST \n"+
    "                       WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1) L \n"+
    "                       LEFT JOIN {session_schema}.ALL_REG H \n"+
    "                       ON L.QL_ID_REG = H.ID \n"+
    "                       ) F  \n"+
    "                       JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K \n"+
    "                       ON F.SID_M = K.SID ) D \n"+
    "                       ON A.ID_IN=D.ID WHERE A.SID_M IN (SELECT SID_M FROM {session_schema}.LAB_HSZ WHERE IV=1)) X \n"+
    "                        GROUP BY storemove_frm_elem_idc,TITLE,ICONNAME,SID_M,storemove_frm_elem_idc,storemove_frm_elem_quality, store_frm_status_ischecking,store_frm_status_isedit,storemove_frm_elem_pack,storemove_frm_packelem_idc,X.ID,umassk_mattercode \n"+
    "                       ORDER BY 2,8,3";

    
    
    
    //Átfejtés törlése (csak változatlan MD esetén)
    public final static String MAKE_DROP_ATFEJTES = "DELETE FROM {session_schema}.MAKE_ATF WHERE IV = 1 AND ID = {id}  AND MD=to_timestamp('{md}','{timeformat}')";
    
    //Átfejtés adatainak lekérdezése
    public final static String MAKE_GETDATA_ATFEJTES = "SELECT A.SN AS store,CAST(ID_S AS VARCHAR) AS store_id,CAST(PRI AS VARCHAR) AS priority,NR AS number,CAST(A.ID AS VARCHAR) AS id,CAST(ST_ID AS VARCHAR) AS status,CAST(ST_ID AS VARCHAR) AS status_id,MN AS matter,CAST(SID_M AS VARCHAR) AS matter_sid,M.CD AS cikkszam,CAST(M.ME AS VARCHAR) AS mennyisegi_egyseg,IDC AS sarzsszam,CAST(ORIG_PCK_SID AS VARCHAR) AS orig_pack_sid,ORIG_PCKN AS orig_pack,CAST(ORIG_NET AS VARCHAR) AS orig_netto,COALESCE(ORIG_PCK_IDC,'') AS orig_pack_idc,to_char(D_ATF,'{dateformat}') AS atfejtes_date,CAST(NEWPCK_SID AS VARCHAR) AS newpack_sid,CAST(NEWPCK_SID AS VARCHAR) AS new_pack_id,NEW_PCK AS new_pack,CAST(NEW_LBL_REG_ID AS VARCHAR) AS new_cimke_id,CAST(NEW_LBL_REG_ID AS VARCHAR) AS new_cimke,CAST(NEW_NET AS VARCHAR) AS new_netto,A.ME AS new_netto_si,CAST(NEW_PCK_DB AS VARCHAR) AS new_pack_darab,CAST(ID_U_ATF AS VARCHAR) AS id_user_atfejto,U_ATF AS user_atfejto,CAST(ID_U_ATF_KONYV AS VARCHAR) AS id_user_atfkonyvel,U_ATFKONYV AS user_atfkonyvelo,CAST(ID_MH AS VARCHAR) AS id_storemovehead,NR_MH AS number_storemove,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_U AS VARCHAR) AS id_user_terv,A.U_T AS user_terv,COALESCE(CAST(A.ORIG_PCK_NET AS VARCHAR),'0') AS orig_pack_netto FROM {session_schema}.MAKE_ATF A JOIN {session_schema}.STK_M M ON m.SID=A.SID_M AND M.IV=1 WHERE A.IV = 1 AND A.ID = {id}";

    //Átfejtés módosítása (csak változatlan MD esetén)
    public final static String MAKE_MOD_ATFEJTES = "UPDATE {session_schema}.MAKE_ATF SET D_ATF = to_timestamp('{atfejtes_date}','{dateformat}' ),NEWPCK_SID = {newpack_sid},NEW_PCK = '{new_pack}',NEW_LBL_REG_ID = {new_cimke_id},NEW_NET = {new_netto},NEW_PCK_DB = {new_pack_darab},ORIG_PCK_IDC='{orig_pack_idc}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    
    //Átfejtés módosítása MD ellenőrzés nélkül
    public final static String MAKE_MOD_ATFEJTES_NO_MD = "UPDATE {session_schema}.MAKE_ATF SET D_ATF = to_timestamp('{atfejtes_date}','{dateformat}' ),NEWPCK_SID = {newpack_sid},NEW_PCK = '{new_pack}',NEW_LBL_REG_ID = {new_cimke_id},NEW_NET = {new_netto},NEW_PCK_DB = {new_pack_darab},ORIG_PCK_IDC='{orig_pack_idc}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";

    //Új átfejtés felvétele
    public final static String MAKE_NEW_ATFEJTES = "INSERT INTO {session_schema}.MAKE_ATF (ID,SN,ID_S,PRI,NR,ST_ID,MN,SID_M,ME,IDC,ORIG_PCK_SID,ORIG_PCKN,ORIG_NET,ORIG_PCK_IDC,D_ATF,NEWPCK_SID,NEW_PCK,NEW_LBL_REG_ID,NEW_NET,NEW_PCK_DB,ID_U_ATF,U_ATF,ID_U_ATF_KONYV,U_ATFKONYV,ID_MH,NR_MH,CMT,ED,MD,XD,ID_U,U_T,ID_UM,ID_UD,IV,ORIG_PCK_NET) VALUES (GEN_ID({session_schema}.S_MAKE_ATF),'{store}',{store_id},{priority},'ATF/'||GEN_ID({session_schema}.S_MAKE_ATF),{status_id},'{matter}',{matter_sid},'{mennyisegi_egyseg}','{sarzsszam}',{orig_pack_sid},'{orig_pack}',{orig_netto},'{orig_pack_idc}',to_timestamp('{atfejtes_date}','{dateformat}' ),{newpack_sid},'{new_pack}',{new_cimke_id},{new_netto},{new_pack_darab},{id_user_atfejto},'{user_atfejto}',{id_user_atfkonyvel},'{user_atfkonyvelo}',{id_storemovehead},'{number_storemove}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{id_user_terv},'{user_terv}',{session_userid},NULL,1,{orig_pack_netto})";
//ATF EJTES SQL START
// --------------------------------------------------------------------------------------------

// return: PID, ID, ICON_NAME, TITLE, TAG0..TAG7
// input: begindate, enddate
public static final String MAKE_GETTREE_ATFEJTES = 
"SELECT '0' AS PID,'0_1' AS ID,'empty' AS ICON_NAME,'' AS TITLE,"
+ "CAST('' AS VARCHAR) AS TAG0,\n"
+ "CAST('' AS VARCHAR) AS TAG1,\n"
+ "CAST('' AS VARCHAR) AS TAG2,\n"
+ "CAST('' AS VARCHAR) AS TAG3,\n"
+ "CAST('' AS VARCHAR) AS TAG4,\n"
+ "CAST('' AS VARCHAR) AS TAG5,\n"
+ "CAST('' AS VARCHAR) AS TAG6,\n"
+ "CAST('' AS VARCHAR) AS TAG7 \n"
+ "UNION \n"
+ "SELECT '0_1' AS PID,'0_top_'||COALESCE(to_char(A.D,'YYYY.MM.DD'),'') AS ID,\n"
+ "'hc_veny' AS ICON_NAME,to_char(A.D,'YYYY.MM.DD') AS TITLE,\n"
+ "CAST('' AS VARCHAR) AS TAG0,\n"
+ "CAST('' AS VARCHAR) AS TAG1,\n"
+ "CAST('' AS VARCHAR) AS TAG2,\n"
+ "CAST('' AS VARCHAR) AS TAG3,\n"
+ "'' AS TAG4,\n"
+ "CAST('' AS VARCHAR) AS TAG5,\n"
+ "CAST('' AS VARCHAR) AS TAG6,\n"
+ "CAST('' AS VARCHAR) AS TAG7 \n"
+ "FROM (SELECT D_ATF AS D FROM MAKE_ATF UNION SELECT D FROM MAKE_M ) A \n"
+ "      WHERE A.D>=to_timestamp('{begindate}','{dateformat}') \n"
+ "      AND A.D<=to_timestamp('{enddate}','{dateformat}') \n"
+ "UNION \n"
// ATF rekordok listázása
+ "SELECT '0_top_'||to_char(ATF.D_ATF,'{dateformat}') AS PID,'A_'||to_char(ATF.D_ATF,'{dateformat}') AS ID,\n"
+ "'hc_rosafolder' AS ICON_NAME,'{make_atf_atfterv_title}' AS TITLE,\n"
+ "CAST('' AS VARCHAR) AS TAG0,\n"
+ "CAST('' AS VARCHAR) AS TAG1,\n"
+ "CAST('' AS VARCHAR) AS TAG2,\n"
+ "CAST('' AS VARCHAR) AS TAG3,\n"
+ "'' AS TAG4,\n"
+ "CAST(SUM(NEW_NET) AS VARCHAR) AS TAG5,\n"
+ "CAST('' AS VARCHAR) AS TAG6,\n"
+ "CAST('' AS VARCHAR) AS TAG7 \n"
+ "FROM {session_schema}.MAKE_ATF ATF \n"
+ "WHERE ATF.D_ATF>=to_timestamp('{begindate}','{dateformat}') \n"
+ "AND ATF.D_ATF<=to_timestamp('{enddate}','{dateformat}') GROUP BY ATF.D_ATF \n"
+ "UNION\n"
+ "SELECT 'A_'||to_char(ATF.D_ATF,'{dateformat}') AS PID,\n"//PID:anyuka
+ "'ATF_'||LPAD(CAST(ATF.PRI AS VARCHAR),3,'0')||'_'||CAST(ATF.ID AS VARCHAR)||'_'||to_char(ATF.MD,'{timeformat}') AS ID,\n"//ID:azon
+ "CASE WHEN ATF.ST_ID=0 THEN 'hc_lombik' WHEN ATF.ST_ID=1 THEN 'print16' ELSE 'hc_lombik_ok' END AS ICON_NAME,\n"
+ "CAST(ATF.PRI AS VARCHAR)||'. '||ATF.NR||' '||ATF.MN AS TITLE,\n"
+ "CAST('' AS VARCHAR) AS TAG0,\n"
+ "ATF.IDC AS TAG1,\n"
+ "CAST(ATF.ORIG_PCKN AS VARCHAR) AS TAG2,\n"
+ "CAST(ATF.ORIG_PCK_IDC AS VARCHAR) AS TAG3,\n"
+ "ATF.NEW_PCK AS TAG4,"
+ "CAST(ATF.NEW_NET AS VARCHAR) AS TAG5,\n"
+ "REG.{lang} AS TAG6,\n"//6: cimke
+ "CASE WHEN ATF.ID_FUV_PM IS NULL THEN '{make_no_fuvinfo}' ELSE CASE WHEN PM.BT IS NULL THEN '{make_atf_szallinfo}: '||to_char(PM.F_D,'{dateformat}') ELSE '{fuv_rakodaskezdete}: '||SUBSTRING(to_char(PM.BT,'{timeformat}'),1,16) END END AS TAG7 \n"
+ "FROM {session_schema}.MAKE_ATF ATF \n"
+ "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=ATF.ID_FUV_PM \n"// BT: rakodás kezdete
+ "LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=ATF.NEW_LBL_REG_ID \n"// cimke
+ "WHERE ATF.D_ATF>=to_timestamp('{begindate}','{dateformat}') \n"
+ "AND ATF.D_ATF<=to_timestamp('{enddate}','{dateformat}') \n"
+ "UNION \n"
// gyártás listázása
+ "SELECT '0_top_'||to_char(GY.D,'{dateformat}') AS PID,\n"
+ "'G_'||to_char(GY.D,'{dateformat}') AS ID,\n"
+ "'hc_greenfolder' AS ICON_NAME,'{make_atf_gyartterv_title}' AS TITLE,\n"
+ "CAST('' AS VARCHAR) AS TAG0,\n"
+ "CAST('' AS VARCHAR) AS TAG1,\n"
+ "CAST('' AS VARCHAR) AS TAG2,\n"
+ "CAST('' AS VARCHAR) AS TAG3,\n"
+ "CAST('' AS VARCHAR) AS TAG4,\n"
+ "CAST(SUM(CASE WHEN GY.NET_R=0 THEN GY.NET ELSE GY.NET_R END) AS VARCHAR) AS TAG5,\n"
+ "'' AS TAG6, \n"
+ "CAST('' AS VARCHAR) AS TAG7 \n"
+ "FROM {session_schema}.v_gyartas_lst GY \n"
+ "WHERE GY.D>=to_timestamp('{begindate}','{dateformat}') AND GY.D<=to_timestamp('{enddate}','{dateformat}') \n"
+ "GROUP BY GY.D \n"
+ "UNION \n"
+ "SELECT 'G_'||to_char(GY.D,'{dateformat}') AS PID,\n"//PID:anyuka
+ "'GY_'||CAST(GY.ID AS VARCHAR) AS ID,\n"//ID:azon
+ "CASE WHEN GY.ST=0 THEN 'hc_hammer' ELSE 'hc_ok' END AS ICON_NAME,\n"
+ "GY.M_N AS TITLE,\n"
+ "'' AS TAG0,\n"
+ "CAST(GY.IDC AS VARCHAR) AS TAG1, \n"
+ "'' AS TAG2, \n"
+ "'' AS TAG3,\n"
+ "CAST('' AS VARCHAR) AS TAG4,\n"
+ "CAST(CASE WHEN GY.NET_R=0 THEN GY.NET ELSE GY.NET_R END AS VARCHAR) AS TAG5, \n"
+ "'' AS TAG6, \n"
+ "CAST('' AS VARCHAR) AS TAG7 \n"
+ "FROM {session_schema}.v_gyartas_lst GY \n"
+ "WHERE GY.D>=to_timestamp('{begindate}','{dateformat}') \n"
+ "AND GY.D<=to_timestamp('{enddate}','{dateformat}')  ORDER BY PID,ID,TITLE";

// input: name (matternév, nr, atfdate, idc szerinti keresés)
public static final String MAKE_ATFEJTES_SEARCH = "SELECT CAST(ID AS VARCHAR) AS id,"
+"CAST(SN AS VARCHAR)||'. '||MN AS title,"
+"CASE WHEN ST=0 THEN 'hc_lombik' WHEN ST=1 THEN 'hc_ok' ELSE 'packmatter' END AS ICONNAME,"
+"CAST(PRI AS VARCHAR) AS make_atf_priority,"
+"SN AS store_frm_name,"
+"NR AS uma_uniq_id,"//nyilvantartási azonosító
+"CASE WHEN ST=0 THEN '{msg_modifiable0}' WHEN ST=1 THEN '{msg_printed_hdr}' ELSE '{make_atf_status_2}' END AS msg_status,"
+"IDC AS make_azonossagiszam,"
+"ORIG_PCKN AS multielem_frm_packname_orig,"
+"CAST(ORIG_NET AS VARCHAR) AS uma_orig_netto,"
+"ORIG_PCK_IDC AS make_atf_orig_packidc,"
+"to_char(D_ATF,'{dateformat}') AS make_atfejtes_date,"
+"NEW_PCK AS make_atf_newpack,"
+"CAST(NEW_NET AS VARCHAR) AS make_atfejtes_newnetto,"
+"ME AS order_frm_prodret_me,"
+"CAST(NEW_PCK_DB AS VARCHAR) AS multielem_frm_packchnetto_new_long,"
+"CAST(NEW_LBL_REG_ID AS VARCHAR) AS make_atf_cimke,"
+"U_ATF AS user_atfejto,"
+"U_ATFKONYV AS user_atfkonyvelo,"
+"NR_MH AS atfejtes_number_storemove,"
+"CMT AS msg_note_hdr,"
+"to_char(MD,'{timeformat}') AS msg_lastmoddate_hdr,"
+"U_T AS user_terv "
+"FROM {session_schema}.MAKE_ATF WHERE UPPER(MN) LIKE UPPER('{name}') OR UPPER(NR) LIKE UPPER('{name}') OR to_char(D_ATF,'{dateformat}') LIKE UPPER('{name}') OR UPPER(IDC) LIKE UPPER('{name}')"; 

// GetMaxPriority
// input: atfejtes_date
public static final String MAKE_ATFEJTES_GETMAXPRI = "SELECT CAST(MAX(PRI) AS VARCHAR) as value FROM {session_schema}.MAKE_ATF WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}')";

// státusz combobox
public static final String MAKE_ATF_STATUS_COMBO = "SELECT '0' AS ID,'{msg_modifiable0}' AS TITLE, '0' AS SID UNION SELECT '1' AS ID ,'{msg_printed_hdr}' AS TITLE,'1' AS SID UNION SELECT '2' AS ID,'{make_atf_status_2}' AS TITLE, '2' AS SID ORDER BY 1";

/**
 * Lists the rows of v_make_gyartando_termekek whose matter is an active member of
 * {kesztermekgroup_id}. matterkg is the STK_PACK NET for that matter and pack, or 1 when the row
 * is missing or the NET is 0. A pack of 25 gives 25, and no STK_PACK row gives 1, so matterkg is
 * never zero. Rows are sorted by atfdate, matter and pack.
 */
public static final String MAKE_ATF_GETLIST_ORDER =
"SELECT CAST(A.ID_OI AS VARCHAR) AS id,to_char(A.fuvdate,'{dateformat}') AS fuvdate,A.NR_O AS ordernumber,A.PN AS partnername,A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,"
+"A.PCKN AS packname,CAST(A.SID_PCK AS VARCHAR) AS pack_sid,A.NET As netto,A.DB_PCK AS packnetto, CASE WHEN B.NET IS NULL OR B.NET=0 THEN 1 ELSE B.NET END AS matterkg FROM v_make_gyartando_termekek A "
+"LEFT JOIN STK_PACK B ON A.SID_M=B.SID_M AND A.SID_PCK=B.SID_PCK "
+"WHERE A.SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={kesztermekgroup_id} AND IV=1) "
+"ORDER BY A.atfdate,A.SID_M,A.SID_PCK" ;

// gyártandó termékek összesítve atfdate, anyag és kiszerelés szerint
public static final String MAKE_ATF_GETLIST_ORDERSUM =
"SELECT '0' AS id,to_char(A.atfdate,'{dateformat}') AS fuvdate,'' AS ordernumber,'585' AS partnername,A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,"
+"A.PCKN AS packname,CAST(A.SID_PCK AS VARCHAR) AS pack_sid,SUM(A.NET) AS netto,SUM(A.DB_PCK) AS packnetto, CASE WHEN B.NET IS NULL OR B.NET=0 THEN 1 ELSE B.NET END AS matterkg FROM v_make_gyartando_termekek A "
+"LEFT JOIN STK_PACK B ON A.SID_M=B.SID_M AND A.SID_PCK=B.SID_PCK "
+"WHERE A.SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={kesztermekgroup_id} AND IV=1) "
+"GROUP BY A.atfdate,A.MN,A.PCKN,A.SID_M,A.SID_PCK,matterkg "
+"ORDER BY A.atfdate,A.SID_M,A.SID_PCK" ;

// return: data[] col: 0.id 1.mattername 2.matter_sid 3.matteridc 4.packname 5.pack_sid 6.packidc 7.netto 8.packnetto 9.megbontott
//                      10.storename 11.store_id
public static final String MAKE_ATF_GETLIST_STOCK = "SELECT CAST(A.ID AS VARCHAR) AS ID,"
+"A.MATTERNAME AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,A.IDC AS matteridc,"
+"A.PACKNAME AS packname,"
+"CAST(A.PCK_SID AS VARCHAR) AS pack_sid,"
+"A.PCK_IDC AS packidc,"
+"A.NET AS netto,A.PCK_NET AS packnetto, '0' AS megbontott,A.STORENAME AS storename,CAST(A.ID_S AS VARCHAR) AS store_id "
+"FROM v_storestock A WHERE SID_M IN ({mattersidlist}) AND A.PCK_SID IS NOT NULL AND ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN ({atfejtosraktargoup},{kesztermekstoregroup},{gyartoterstoregroup})) ORDER BY A.SID_M,A.IDC"; 

// ATF rekordok listájához (lezártak nélkül)
public static final String MAKE_ATF_GETLIST_ATF = "SELECT CAST(A.ID AS VARCHAR) AS ID,"
+"to_char(A.D_ATF,'{dateformat}') AS atfdate,"
+"A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,A.IDC AS matteridc,A.ORIG_PCKN AS orig_packname,CAST(A.ORIG_PCK_SID AS VARCHAR) AS orig_pack_sid,"
+"A.ORIG_PCK_IDC AS orig_packidc,A.NEW_NET AS atf_netto,A.NEW_PCK AS new_packname,CAST(A.NEWPCK_SID AS VARCHAR) AS new_pack_sid,"
+"A.NEW_PCK_DB AS new_packnetto,A.NR AS atf_azonosito,CAST(A.new_lbl_reg_id AS VARCHAR) AS cimke_azon,REG.{lang} AS cimke "
+"FROM MAKE_ATF A  JOIN {session_schema}.ALL_REG REG ON REG.ID=A.new_lbl_reg_id "
+"WHERE A.IV=1 AND A.SID_M IN ({mattersidlist}) AND ST_ID<>2 ORDER BY A.D_ATF,A.PRI"; 

// nyomtatott ATF-ekhez
// return: data[] col: 0.id 1.iconname 2.title
public static final String MAKE_ATF_GETLIST_ATF_PRINTED = "SELECT CAST(A.ID AS VARCHAR) AS ID,"
+"'hc_lombik' AS ICONNAME,to_char(A.D_ATF,'{dateformat}') AS TITLE,A.NR AS atf_azonosito,"
+"A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS TAG0,A.IDC AS matteridc,"
+"A.ORIG_PCKN AS orig_packname,CAST(A.ORIG_PCK_SID AS VARCHAR) AS TAG1,"
+"A.ORIG_PCK_IDC AS orig_packidc,A.NEW_NET AS atf_netto,A.NEW_PCK AS new_packname,"
+"CAST(A.NEWPCK_SID AS VARCHAR) AS TAG2,A.NEW_PCK_DB AS new_packnetto,CAST(A.new_lbl_reg_id AS VARCHAR) AS TAG3,REG.{lang} AS make_atf_cimke "
+"FROM MAKE_ATF A  JOIN {session_schema}.ALL_REG REG ON REG.ID=A.new_lbl_reg_id WHERE A.IV=1 AND ST_ID=1 ORDER BY A.D_ATF,A.PRI";

// return: data[]  0id ANYAG 1kiszatf: 1 idv!
public static final String MAKE_GET_MATTER_KISZATF = "SELECT CAST(SID_E AS VARCHAR) AS mattersid,CAST(IDVAL AS VARCHAr) AS value FROM {session_schema}.STK_MGR_A_IDV WHERE IV=1 AND ID_A={kiszatfpropid}";

// input: id , md
public static final String MAKE_GETDATA_ATFEJTES_FORCLASS = "SELECT SN AS store,CAST(ID_S AS VARCHAR) AS store_id,CAST(PRI AS VARCHAR) AS priority,NR AS number,CAST(A.ID AS VARCHAR) AS id,"
+"CAST(ST_ID AS VARCHAR) AS status_id,MN AS matter,CAST(A.SID_M AS VARCHAR) AS matter_sid,ME AS mennyisegi_egyseg,A.IDC AS sarzsszam,CAST(ORIG_PCK_SID AS VARCHAR) AS orig_pack_sid,ORIG_PCKN AS orig_pack,"
+"CAST(ORIG_NET AS VARCHAR) AS orig_netto,ORIG_PCK_IDC AS orig_pack_idc,to_char(D_ATF,'{timeformat}') AS atfejtes_date,"
+"CAST(NEWPCK_SID AS VARCHAR) AS newpack_sid,NEW_PCK AS new_pack,CAST(NEW_LBL_REG_ID AS VARCHAR) AS new_cimke_id,REG.{lang} AS new_cimke,CAST(NEW_NET AS VARCHAR) AS new_netto,"
+"CAST(NEW_PCK_DB AS VARCHAR) AS new_pack_darab,CAST(ID_U_ATF AS VARCHAR) AS id_user_atfejto,U_ATF AS user_atfejto,CAST(ID_U_ATF_KONYV AS VARCHAR) AS id_user_atfkonyvel,U_ATFKONYV AS user_atfkonyvelo,"
+"CAST(ID_MH AS VARCHAR) AS id_storemovehead,NR_MH AS number_storemove,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,CAST(A.ID_U AS VARCHAR) AS id_user_terv,U_T AS user_terv,CAST(PCK.NET AS VARCHAR) AS kgperpack "
+"FROM {session_schema}.MAKE_ATF A JOIN {session_schema}.ALL_REG REG ON REG.ID=A.NEW_LBL_REG_ID LEFT JOIN {session_schema}.STK_PACK PCK ON PCK.SID_M=A.SID_M AND PCK.SID_PCK=A.NEWPCK_SID AND PCK.IV=1 WHERE A.IV = 1 AND A.ID = {id} AND A.MD=to_timestamp('{md}','{timeformat}')";

/**
 * Sets the status and the ID_U_ATF and U_ATF fields of one MAKE_ATF row, only while MD equals
 * {md}. It then restamps MD, so the caller must reread it before another guarded edit.
 */
public static final String MAKE_MOD_ATFEJTES_PRINTED = "UPDATE {session_schema}.MAKE_ATF SET "
+"ST_ID = {status_id},"
+"ID_U_ATF = {id_user_atfejto},"
+"U_ATF = '{user_atfejto}',"
+"MD = to_timestamp('{systemdate}','{timeformat}'),"
+"ID_UM = {session_userid} "
+"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

/**
 * Sets the status and the booking user. It replaces CMT entirely with {storemove_nrlist}, so any
 * earlier note is lost. There is no MD guard.
 */
public static final String MAKE_MOD_ATFEJTES_OK = "UPDATE {session_schema}.MAKE_ATF SET "
+"ST_ID = {status_id},"
+"ID_U_ATF_KONYV = {session_userid},"
+"U_ATFKONYV = '{username}',"
+"MD = to_timestamp('{systemdate}','{timeformat}'),"
+"ID_UM = {session_userid},"
+"CMT='{storemove_nrlist}' "
+"WHERE IV = 1 AND ID = {id}";

// input: matter_sid, tulajdonság azonosítók
public static final String MAKE_ATFEJTES_PRINT_PROPDATAHT = "SELECT CAST(MGRI.ID_A AS VARCHAR) AS ID, REG.{lang} AS value FROM {session_schema}.STK_MGR_A_IDV MGRI JOIN {session_schema}.ALL_REG REG ON REG.ID=MGRI.IDVAL "
+"WHERE MGRI.ID_A IN ({muszakimegnevprop_id},{csomagolasicsopprop_id},{unszamprop_id},{veszelyjelprop_id},"
+"{kupaktipusprop_id},{kannaszinprop_id},{homogenizacio_id},{otlkannatipusprop_id},"
+"{szivattyuprop_id},{vedofelszprop_id},{kemiaitipusprop_id}) AND MGRI.SID_E={matter_sid} AND MGRI.IV=1 "
+"UNION SELECT CAST(MGRI.ID_A AS VARCHAR) AS ID, MGRI.VAL AS value FROM {session_schema}.STK_MGR_AV MGRI WHERE MGRI.ID_A IN "
+"({muszakimegnevprop_id},{csomagolasicsopprop_id},{unszamprop_id},{veszelyjelprop_id},"
+"{kupaktipusprop_id},{kannaszinprop_id},{homogenizacio_id} "
+",{otlkannatipusprop_id},{szivattyuprop_id},{vedofelszprop_id},{kemiaitipusprop_id}) AND MGRI.SID_E={matter_sid} AND MGRI.IV=1";

/**
 * Sets PRI to 1 under the MD guard. MAKE_MOD_ATFEJTES_PRIORITY_BEFORE must run first: it shifts
 * every same-day row with PRI below the old value. If this ran first, the target would have PRI 1
 * and be shifted too. Example: moving the row at 3 to the top turns 1 and 2 into 2 and 3, then
 * this sets the row to 1.
 */
public static final String MAKE_MOD_ATFEJTES_PRIORITY_1 = "UPDATE {session_schema}.MAKE_ATF SET PRI = 1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

/**
 * Sets PRI to {priority} minus 1. MAKE_MOD_ATFEJTES_PRIORITY_BEFORE_1 must first push the row at
 * that slot down. Example: the target at 3, the neighbour at 2 becomes 3, then the target becomes
 * 2. In the reverse order the neighbour step would move the target back.
 */
public static final String MAKE_MOD_ATFEJTES_PRIORITY_UP = "UPDATE {session_schema}.MAKE_ATF SET PRI = {priority}-1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

/**
 * Sets PRI to {priority} plus 1. It pairs with MAKE_MOD_ATFEJTES_PRIORITY_AFTER_1, which must
 * first pull the row at that slot up by one. Target 2 with a neighbour at 3 ends with the target
 * at 3 and the neighbour at 2.
 */
public static final String MAKE_MOD_ATFEJTES_PRIORITY_DOWN = "UPDATE {session_schema}.MAKE_ATF SET PRI = {priority}+1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

/**
 * Sets PRI to {max_priority}. The unguarded MAKE_MOD_ATFEJTES_PRIORITY_AFTER first moves every
 * same-day row above the old value down by one, which frees the last slot. Example: moving 1 of 3
 * makes 2 and 3 into 1 and 2, then this sets the target to 3.
 */
public static final String MAKE_MOD_ATFEJTES_PRIORITY_LAST = "UPDATE {session_schema}.MAKE_ATF SET PRI = {max_priority},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

/**
 * Adds one to PRI on every active MAKE_ATF row of the same D_ATF whose PRI is below {priority}. It
 * has no MD guard and touches many rows, which is why it runs before MAKE_MOD_ATFEJTES_PRIORITY_1.
 * The table has no schema prefix.
 */
public static final String MAKE_MOD_ATFEJTES_PRIORITY_BEFORE = "UPDATE MAKE_ATF SET PRI=PRI+1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI<{priority}";

/**
 * Moves the single same-day row at {priority} minus 1 down by one. It runs before
 * MAKE_MOD_ATFEJTES_PRIORITY_UP so that the two rows swap places.
 */
public static final String MAKE_MOD_ATFEJTES_PRIORITY_BEFORE_1 = "UPDATE MAKE_ATF SET PRI=PRI+1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI={priority}-1";

/**
 * Moves the same-day row at {priority} plus 1 up by one. It runs before
 * MAKE_MOD_ATFEJTES_PRIORITY_DOWN so that the two rows swap.
 */
public static final String MAKE_MOD_ATFEJTES_PRIORITY_AFTER_1 = "UPDATE MAKE_ATF SET PRI=PRI-1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI={priority}+1";

//--ATF EJTES SQL END
    
//***************************************************
//
// Karmester
//
//***************************************************        
    public  static final String MAKE_MOD_ATFEJTES_PRIORITY_AFTER="UPDATE MAKE_ATF SET PRI=PRI-1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI>{priority}";
       
    
    /**
     * This builds the fixed root node. PID '0' is the top level and ID '1' is the parent of every
     * order matter node. All tree queries return the same eleven columns in this order, so that
     * their rows can be combined into one tree.
     */
    public  static final String MAKE_MOD_ATFEJTES_KARMESTER_ROOT_0_AND_1="SELECT '0' AS PID,'1' AS ID,'{msg_megrendelt_termekek}' AS TITLE,'hc_copy' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST('' AS VARCHAR) AS TAG3,CAST('' AS VARCHAR) AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6";
    
    /**
     * Open orders are limited to status 0 and to matters listed in the finished-product groups.
     * The {kesztermekgroup_id} placeholder must expand to a non-empty comma-separated list, or IN
     * () fails.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_ORDER_FROM=" FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id})) ";    
    /**
     * The GROUP BY positions skip 8, because TAG3 is the aggregate SUM(NET). Any column added to
     * this SELECT list must keep the positions in step.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_ORDER_MATTER_1_1="SELECT '1' AS PID, '1_1'||'#'||CAST(DI.SID_M AS VARCHAR) AS ID,DI.mattername AS TITLE,'qmark' AS ICON_NAME,CAST(''AS VARCHAR) AS TAG0,CAST(''AS VARCHAR) AS TAG1,CAST(''AS VARCHAR) AS TAG2,CAST(SUM(DI.NET) AS VARCHAR) TAG3,DI.NME AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6";
    /**
     * A null SID_PCK becomes '0', so packless lines still get a distinct, non-null child ID. For
     * example, SID_M 42 with no pack gives '1_1_1#42;0'.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_ORDER_MATTER_1_1_1="SELECT '1_1'||'#'||CAST(DI.SID_M AS VARCHAR) AS PID, '1_1_1'||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0') AS ID,DI.mattername AS TITLE,'qmark' AS ICON_NAME,CAST(''AS VARCHAR) AS TAG0,CAST(''AS VARCHAR) AS TAG1,DI.packname AS TAG2,CAST(SUM(DI.NET) AS VARCHAR) TAG3,DI.NME AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6";
    /**
     * Each node ID starts with its tree level, a '#' and ';'-separated keys. Rows with no fuvdate
     * go under the '1_1_1_2' branch and the rest under '1_1_1_1'. A missing date is padded with
     * ten spaces, so the ID keeps its field positions.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_ORDER_SUM_1_1_1_1_AND_1_1_1_2="SELECT '1_1_1'||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0') AS PID,CASE WHEN DI.FUVDATE IS NULL THEN '1_1_1_2' ELSE '1_1_1_1' END||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||';'||COALESCE(to_char(DI.fuvdate,'{dateformat}'),'          ')||';'||COALESCE(DI.T2,'') AS ID,CASE WHEN DI.fuvdate IS NOT NULL THEN to_char(DI.fuvdate,'{dateformat}') ELSE '{msg_megrendelesen}' END AS TITLE,CASE WHEN  DI.fuvdate IS NOT NULL THEN 'hc_blueauto' ELSE 'hc_doc' END AS ICON_NAME,CAST(''AS VARCHAR) AS TAG0,CAST(''AS VARCHAR) AS TAG1,DI.packname AS TAG2,CAST(SUM(DI.NET) AS VARCHAR) TAG3,DI.NME AS TAG4,COALESCE(DI.T2,'') AS TAG5,CAST('' AS VARCHAR) AS TAG6  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY  1,3,2,4,5,6,7,9,10,11 ORDER BY 3,2,6";
    /**
     * The PID must match the parent ID built in the previous query exactly, so its date uses the
     * same {dateformat} mask. Partner rows are not grouped, so each row carries its own NET.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_ORDER_1_1_1_1_1_AND_1_1_1_2_1="SELECT CASE WHEN DI.fuvdate IS NULL THEN '1_1_1_2' ELSE '1_1_1_1' END||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||';'||COALESCE(to_char(DI.fuvdate,'{dateformat}'),'          ')||';'||COALESCE(DI.T2,'')  PID,CASE WHEN DI.FUVDATE IS NULL THEN '1_1_1_2_1' ELSE '1_1_1_1_1' END||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||';'||COALESCE(to_char(DI.fuvdate,'{dateformat}'),'          ')||';'||CAST(SID_P AS VARCHAR)||';'||COALESCE(DI.T2,'') AS ID,DI.partnername AS TITLE,'hc_partner' AS ICON_NAME,CAST(''AS VARCHAR) AS TAG0,CAST(''AS VARCHAR) AS TAG1,DI.packname AS TAG2,CAST(DI.NET AS VARCHAR) TAG3,DI.NME AS TAG4,COALESCE(DI.T2,'') AS TAG5,CAST('' AS VARCHAR) AS TAG6  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  ORDER BY 2,3,6";
    
    /**
     * This yields one row per matter that has open orders, whatever packs they are in. The stock
     * queries below join it on SID_M, so each stock row is counted once in their SUM.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_ORDER_MATTERSID_PACKSID="SELECT DI.SID_M,COUNT(DI.SID_M) db "+MAKE_ATFEJTES_KARMESTER_ORDER_FROM+" GROUP BY 1";
    
    /**
     * Sums the stock held in the kesztermekstoregroup stores per matter with open orders. The PID
     * '1_1#'||SID_M attaches the node under the matter node of
     * MAKE_ATFEJTES_KARMESTER_ORDER_MATTER_1_1, so SID_M 42 gives PID '1_1#42' and ID
     * '1_1_1_3#42'. The order subquery holds one row per SID_M, so the join does not repeat stock
     * rows. GROUP BY skips position 8 because TAG3 is the SUM.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_STOCK_KESZTERMEK_1_1_1_3="SELECT '1_1'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_3'||'#'||CAST(S.SID_M AS VARCHAR) AS ID,'{msg_kesztermek_raktarban}' AS TITLE,'hc_greenfolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_storestock S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN ("+MAKE_ATFEJTES_KARMESTER_ORDER_MATTERSID_PACKSID+") DI ON S.SID_M=DI.SID_M WHERE ID_S IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6";
    /**
     * TAG5 appends the decanting-plan quantity for the same matter, lot and original pack. Plan
     * rows with an empty or null ORIG_PCK_IDC match any pack lot. If no plan row matches, SUM
     * yields null and the concatenation makes the whole TAG5 null.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_STOCK_KESZTERMEK_1_1_1_3_1="SELECT '1_1_1_3'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_3_1'||'#'||CAST(S.SID_M AS VARCHAR)||';'||COALESCE(CAST(S.PCK_SID AS VARCHAR),'0')||';'||CAST(S.ID_S AS VARCHAR)||';'||COALESCE(S.IDC,'')||';'||COALESCE(S.PCK_IDC,'')||';'||COALESCE(S.MATTERCIKKSZAM,'')||';'||COALESCE(CAST(S.PCK_NET AS VARCHAR),'0')||';'||COALESCE(S.T2,'') AS ID,COALESCE(S.IDC,'') AS TITLE,CASE WHEN S.IE=0 THEN 'hc_green_hordo' ELSE 'hc_drop' END AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,S.storename AS TAG1,S.packname AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,COALESCE(S.T2,'')||' ({msg_atfejtesi_tervben}: '||(SELECT CAST(SUM(ATF.NEW_NET) AS VARCHAR) FROM {session_schema}.MAKE_ATF ATF WHERE ATF.ST_ID<2 AND ATF.SID_M=S.SID_M AND ATF.IDC=S.IDC AND ATF.ORIG_PCK_SID=S.PCK_SID AND (ATF.ORIG_PCK_IDC='' OR ATF.ORIG_PCK_IDC IS NULL OR ((ATF.ORIG_PCK_IDC IS NOT NULL AND ATF.ORIG_PCK_IDC<>'') AND ATF.ORIG_PCK_IDC=S.PCK_IDC)))||')' AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_storestock_kesztermek S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN ("+MAKE_ATFEJTES_KARMESTER_ORDER_MATTERSID_PACKSID+") DI ON S.SID_M=DI.SID_M WHERE ID_S IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6";
    /**
     * Only stock in the production or decanting store groups that is not also in a
     * finished-product store is counted. This keeps it apart from the 1_1_1_3 node.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_STOCK_OTHER_1_1_1_4="SELECT '1_1'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_4'||'#'||CAST(S.SID_M AS VARCHAR) AS ID,'{msg_masikraktarban}' AS TITLE,'hc_rosafolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_storestock S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN ("+MAKE_ATFEJTES_KARMESTER_ORDER_MATTERSID_PACKSID+") DI ON S.SID_M=DI.SID_M WHERE ID_S IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({gyartoterstoregroup},{atfejtosraktargoup})) AND ID_S NOT IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6";
    /**
     * The leaf ID after '#' holds eight ';'-separated fields: SID_M, pack SID or '0', store id,
     * IDC, pack IDC, article code, pack net or '0', and T2. For example, matter 42 with no pack in
     * store 7, lot L1 and nothing else gives '1_1_1_4_1#42;0;7;L1;;;0;'. TAG5 here is only T2,
     * without the plan quantity that the 1_1_1_3_1 leaves add.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_STOCK_OTHER_1_1_1_4_1="SELECT '1_1_1_4'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_4_1'||'#'||CAST(S.SID_M AS VARCHAR)||';'||COALESCE(CAST(S.PCK_SID AS VARCHAR),'0')||';'||CAST(S.ID_S AS VARCHAR)||';'||COALESCE(S.IDC,'')||';'||COALESCE(S.PCK_IDC,'')||';'||COALESCE(S.MATTERCIKKSZAM,'')||';'||COALESCE(CAST(S.PCK_NET AS VARCHAR),'0')||';'||COALESCE(S.T2,'') AS ID,COALESCE(S.IDC,'') AS TITLE,CASE WHEN S.IE=0 THEN 'hc_green_hordo' ELSE 'hc_drop' END AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,S.storename AS TAG1,S.packname AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,COALESCE(S.T2,'') AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_storestock S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN ("+MAKE_ATFEJTES_KARMESTER_ORDER_MATTERSID_PACKSID+") DI ON S.SID_M=DI.SID_M  WHERE ID_S IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({gyartoterstoregroup},{atfejtosraktargoup})) AND ID_S NOT IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6";
    /**
     * In-transit stock is picked by its source store SID_CO across all three store groups. TAG1
     * shows the destination store.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_STOCK_ONWAY_1_1_1_5="SELECT '1_1'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_5'||'#'||CAST(S.SID_M AS VARCHAR) AS ID,'{msg_utonlevo}' AS TITLE,'hc_utonlevo' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,S.dest_storename ||' ({msg_dest_store})'AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_sto_tmp S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN ("+MAKE_ATFEJTES_KARMESTER_ORDER_MATTERSID_PACKSID+") DI ON S.SID_M=DI.SID_M WHERE SID_CO IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup},{gyartoterstoregroup},{atfejtosraktargoup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6";
    /**
     * Only active make plan rows with C1 of 0 or 1 are counted. The ORDER BY adds position 9, the
     * unit.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_STOCK_MAKEPLAN_1_1_1_6="SELECT '1_1'||'#'||CAST(S.M_SID AS VARCHAR) AS PID,'1_1_1_6'||'#'||CAST(S.M_SID AS VARCHAR) AS ID,'{msg_gyartasi_tervben}' AS TITLE,'hc_hammer' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM make_m S JOIN v_stk_matter_lst M ON M.SID=S.M_SID JOIN ALL_REG REG ON REG.ID=M.ME JOIN ("+MAKE_ATFEJTES_KARMESTER_ORDER_MATTERSID_PACKSID+") DI ON S.M_SID=DI.SID_M WHERE S.IV=1 AND S.C1 IN (0,1) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6,9";    
    /**
     * The ID has an empty second field (';;') where the pack key sits in sibling nodes.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_STOCK_MAKEPLAN_1_1_1_6_1="SELECT '1_1_1_6'||'#'||CAST(S.M_SID AS VARCHAR) AS PID,'1_1_1_6_1'||'#'||CAST(S.M_SID AS VARCHAR)||';;'||to_char(S.D,'{dateformat}')||';'||COALESCE(S.SN,'') AS ID,to_char(S.D,'{dateformat}') AS TITLE,CASE WHEN C1=1 THEN 'make' ELSE 'hc_drop' END AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,COALESCE(S.SN,'') AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,to_char(S.D,'{dateformat}') AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM make_m S JOIN v_stk_matter_lst M ON M.SID=S.M_SID JOIN ALL_REG REG ON REG.ID=M.ME JOIN ("+MAKE_ATFEJTES_KARMESTER_ORDER_MATTERSID_PACKSID+") DI ON S.M_SID=DI.SID_M WHERE S.IV=1 AND S.C1 IN (0,1) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6,9";
    /**
     * This node shows decanting plan rows in state 0 or 1. The unit comes from MAKE_ATF.ME rather
     * than from ALL_REG.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_STOCK_ATFPLAN_1_1_1_7="SELECT '1_1'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_7'||'#'||CAST(S.SID_M AS VARCHAR) AS ID,'{msg_atfejtesi_tervben}' AS TITLE,'hc_veny' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NEW_NET) AS VARCHAR) AS TAG3,S.ME AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM MAKE_ATF S JOIN ("+MAKE_ATFEJTES_KARMESTER_ORDER_MATTERSID_PACKSID+") DI ON S.SID_M=DI.SID_M WHERE S.IV=1 AND S.ST_ID IN (0,1) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6,9";

    /**
     * Here the order subquery groups by SID_M and SID_PCK, so a matter ordered in two packs joins
     * each plan row twice, once per pack. Example: packs 5 and 6 for matter 42 give IDs starting
     * '1_1_1_7_1#42;5;' and '1_1_1_7_1#42;6;'. The ID also carries the plan row id, so TAG3 sums a
     * single row's NEW_NET. The inner ALL_REG join drops plan rows without a label.
     */
    public static final String MAKE_ATFEJTES_KARMESTER_STOCK_ATFPLAN_1_1_1_7_1 =
            "SELECT '1_1_1_7'||'#'||CAST(S.SID_M AS VARCHAR) AS PID," +
                    "'1_1_1_7_1'||'#'||CAST(S.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||';'||to_char(S.D_ATF,'{dateformat}')||';'||CAST(S.ID AS VARCHAR)||';'||COALESCE(REG.{lang},'') AS ID," +
                    "to_char(S.D_ATF,'{dateformat}') AS TITLE,'hc_lombik' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,S.IDC AS TAG1,S.NEW_PCK AS TAG2,CAST(SUM(S.NEW_NET) AS VARCHAR) AS TAG3,S.ME AS TAG4," +
                    "COALESCE(REG.{lang},'')||' ('||S.SN||')' AS TAG5,S.ORIG_PCKN||' ({msg_origpckname})' AS TAG6 " +
                    "FROM MAKE_ATF S " +
                    "JOIN {session_schema}.ALL_REG REG ON S.NEW_LBL_REG_ID=REG.ID " +
            //Aktív szállítási tételek a késztermék csoport anyagaira
                    "JOIN (SELECT DI.SID_M,DI.SID_PCK,COUNT(DI.SID_M) db " +
                    " FROM v_fuv_di_active DI " +
                    "WHERE status=0 "+
                    "AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id})) " +
                    " GROUP BY 1,2" +
                    ") DI ON S.SID_M=DI.SID_M " +
                    "WHERE S.IV=1 AND S.ST_ID IN (0,1) " +
                    "GROUP BY 1,2,3,4,5,6,7,9,10,11 " +
                    "ORDER BY 2,3,6,9";

    /**
     * Returns the localized name of store group {storegroup_id}, or no row when the id is unknown.
     */
    public static final String MAKE_GETSTOREGROUPNAME =
            "SELECT REG.{lang} AS storegroupname FROM {session_schema}.STO_SGR SGR " +
                    "JOIN {session_schema}.ALL_REG REG ON REG.ID=SGR.ID_REG " +
                    "WHERE SGR.ID={storegroup_id}";

    /**
     * Returns the localized name of store {store_id}. The column reuses the alias storegroupname.
     */
    public static final String MAKE_GETSTORENAME =
            "SELECT REG.{lang} AS storegroupname FROM {session_schema}.STO_S S " +
                    "JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG " +
                    "WHERE S.ID={store_id}";

    /**
     * Returns the localized name of the store whose id is stored in C2 of MAKE_M {id_gyartas}. The
     * column has no alias.
     */
    public static final String MAKE_GETGYARTASGYARTOTER_STORENAME =
            "SELECT REG.{lang} FROM {session_schema}.MAKE_M GY " +
                    "JOIN {session_schema}.STO_S S ON GY.C2=S.ID " +
                    "JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG " +
                    "WHERE GY.ID={id_gyartas}";

    /**
     * Sums MVAL over the active TY 1 LAB_RT rows for {demineralized_water_sid} in the recipe that
     * MAKE_M {id} points to through R_ID. Without COALESCE the result is null when no row matches.
     */
    public static final String MAKE_RECIPETECH_DATA_FIXDEMINWATER =
            "SELECT CAST(SUM(RT.MVAL) AS VARCHAR) AS deminfixnetto " +
                    "FROM LAB_RT RT " +
                    "WHERE RT.SID_MC={demineralized_water_sid} AND " +
                    " RT.TY=1 AND RT.IV=1 AND RT.ID_R IN (SELECT R_ID FROM {session_schema}.MAKE_M WHERE ID={id})";

    /**
     * Sums, in store {atf_store_id}, the NET of active IE 0 stock with a positive NET and the NET
     * of its pack rows. Only rows whose matter, pack matter, IDC and pack IDC match MAKE_ATF {id}
     * count. Under the row-value IN, a NULL among those four does not match. An empty result gives
     * '0' for both sums.
     */
    public static final String MAKE_ATFEJTES_FULLCHECK =
            //Egyáltalán mivel számoltuk ki, minek az elfogyasztását?
            "SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto," +
            //S hogy a csomagolásából mennyi termék ment el
                    "COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto  " +
                    "from STO_ST ST " +
                    "JOIN STO_ST PCK ON PCK.ID=ST.ID_IN " +
                    "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) " +
                    "AND ST.ID_S={atf_store_id} ORDER BY 1 DESC"
            ;

    /**
     * Matches like MAKE_ATFEJTES_FULLCHECK but leaves out the pack IDC, so stock in any pack lot
     * of the same pack matter counts.
     */
    public static final String MAKE_ATFEJTES_CHECK =
            "SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto," +
                   "COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto  " +
                   "from STO_ST ST " +
                   "JOIN STO_ST PCK ON PCK.ID=ST.ID_IN " +
                   "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC FROM MAKE_ATF ATF WHERE ID={id}) " +
                   "AND ST.ID_S={atf_store_id} ORDER BY 1 DESC"
                   ;

    /**
     * Sums the positive-NET active IE 0 stock of the pack matter {new_pack_sid} in the store.
     * packnetto is fixed at '0', so the result has the same two columns as the other checks.
     */
    public static final String MAKE_ATFEJTES_FULLCHECK_NEWPACK =
            //Egyáltalán mivel számoltuk ki, minek az elfogyasztását?
            "SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto," +
                  //S hogy a csomagolásából mennyi termék ment el
                  "'0' AS packnetto  " +
                  "from STO_ST ST " +
                  "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND ST.SID_M={new_pack_sid} " +
                  "AND ST.ID_S={atf_store_id} ORDER BY 1 DESC";

    /**
     * Has the same text as MAKE_ATFEJTES_FULLCHECK and returns the two sums for the MAKE_ATF row's
     * full four-key match.
     */
    public static final String MAKE_ATFEJTES_FULLCHECK_STOREDATA =
            //Egyáltalán mivel számoltuk ki, minek az elfogyasztását?
            "SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto," +
            //S hogy a csomagolásából mennyi termék ment el
                    "COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto  " +
                    "from STO_ST ST " +
                    "JOIN STO_ST PCK ON PCK.ID=ST.ID_IN " +
                    "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) " +
                    "AND ST.ID_S={atf_store_id} ORDER BY 1 DESC"
            ;

    /**
     * Lists the stock and pack ids that match all four MAKE_ATF keys, sorted by stock id text
     * descending. Although PCK is LEFT JOINed, the IN test reads PCK.SID_M and PCK.IDC, so a stock
     * row without a pack row fails the test and does not appear.
     */
    public static final String MAKE_ATFEJTES_FULLCHECK_STOREDATA_STOCKID =
            "SELECT COALESCE(CAST(ST.ID AS VARCHAR),'NULL') AS stockid,COALESCE(CAST(PCK.ID AS VARCHAR),'NULL') AS packstockid from STO_ST ST " +
                    "LEFT JOIN STO_ST PCK ON PCK.ID=ST.ID_IN " +
                    "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) " +
                    "AND ST.ID_S={atf_store_id} " +
                    "GROUP BY ST.ID,PCK.ID ORDER BY 1 DESC";

    /**
     * Extends MAKE_ATFEJTES_FULLCHECK_STOREDATA_STOCKID with sums. Grouping by ST.ID and PCK.ID
     * puts one stock row and one pack row in each group, so netto and packnetto are that row's own
     * NET values. Rows of 40 and 10 come out as two rows, not 50.
     */
    public static final String MAKE_ATFEJTES_FULLCHECK_STOREDATA_STOCKID_AND_NETTO =
            "SELECT COALESCE(CAST(ST.ID AS VARCHAR),'NULL') AS stockid,COALESCE(CAST(PCK.ID AS VARCHAR),'NULL') AS packstockid,"+

            "COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto," +
            //S hogy a csomagolásából mennyi termék ment el
            "COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto " +
                    "from STO_ST ST " +
                    "LEFT JOIN STO_ST PCK ON PCK.ID=ST.ID_IN " +
                    "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) " +
                    "AND ST.ID_S={atf_store_id} " +
                    "GROUP BY ST.ID,PCK.ID ORDER BY 1 DESC";

    /**
     * Returns, per matching stock row in {kiszereloter_store_id}, the ids, nets, prices and
     * qualities of the row and its pack. It matches on matter, pack matter and IDC, not on pack
     * IDC.
     */
    public static final String MAKE_ATFEJTES_CHECK_STOREDATA =
            //Egyáltalán mivel számoltuk ki, minek az elfogyasztását?
            "SELECT CAST(ST.ID AS VARCHAR) AS stockid," +
                    "CAST(PCK.ID AS VARCHAR) AS packstockid," +
                    "CAST(ST.NET AS VARCHAR) AS netto," +
                    //S hogy a csomagolásából mennyi termék ment el
                    "CAST(PCK.NET AS VARCHAR) AS packnetto," +
                    "CAST(ST.PR AS VARCHAR) AS price," +
                    "CAST(PCK.PR AS VARCHAR) AS pack_price," +
                    "CAST(ST.QL_ID_REG AS VARCHAR) AS qual," +
                    "CAST(PCK.QL_ID_REG AS VARCHAR) AS pack_qual " +
                    "from STO_ST ST " +
                    "JOIN STO_ST PCK ON PCK.ID=ST.ID_IN " +
                    "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC FROM MAKE_ATF ATF WHERE ID={id}) " +
                    "AND ST.ID_S={kiszereloter_store_id} ORDER BY 1 DESC"
            ;

    /**
     * Returns the SIDs of active matters that are members of group {ibcmattergroup_id}. The
     * STK_MGR_I membership itself is not filtered on IV.
     */
    public static final String MAKE_ATFEJTES_GETIBC =
            "SELECT CAST(SID AS VARCHAR) AS ID FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={ibcmattergroup_id})";

    /**
     * Copies stock row {stockid} into a new STO_MI item. NET is {direction} times {netto}, and BRU
     * is scaled pro rata from the stock row: BRU 110 on NET 100 with {netto} 20 gives 22. BRU is
     * not multiplied by {direction}. A stock NET of 0 makes the division fail. A null TY_IN
     * becomes '0'. The inner matter join also requires the stock row to be active.
     */
    public static final String MAKE_ATFEJTES_NEW_STOREMOVEITEM =
            "INSERT INTO {session_schema}.sto_mi(id, id_mh, id_m, sid_m, ql_id_reg, idc, net, bru, id_in, ty_con,pr_sid, cmt, id_u, id_um, id_ud, ed, md, xd, iv, ipck, ty_in,pr, t1, t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, d3, d4, d5) " +
                    "SELECT GEN_ID(S_STO_MI), {id_mh}, M.id, ST.sid_m, ST.ql_id_reg, ST.idc, {direction}*{netto}, ST.bru/ST.NET*{netto}, {id_in}, NULL,pr_sid, ST.CMT, {session_userid}, {session_userid}, NULL, to_timestamp('{systemdate}','{timeformat}'), to_timestamp('{systemdate}','{timeformat}'), NULL, 1, {ipck}, CASE WHEN ST.ty_in IS NULL THEN '0' ELSE ST.TY_IN END,ST.pr, ST.t1, ST.t2, ST.t3, ST.t4, ST.t5, ST.n1, ST.n2, ST.n3, ST.n4, ST.n5, ST.d1, ST.d2, ST.d3, ST.d4, ST.d5 " +
                    "FROM {session_schema}.STO_ST ST " +
                    "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=ST.SID_M AND ST.IV=1 " +
                    "WHERE ST.ID={stockid}"
                    ;

    /**
     * Finds empty-pack stock rows of {newpack_sid} in store {ureskiszraktarak_id}. They match on
     * IDC when both {new_packidc} and the row's IDC are blank, 'NULL' or null, or when the two are
     * equal. Rows are sorted by NET descending, so the fullest row comes first.
     */
    public static final String MAKE_ATFEJTES_EMPTYPACK_STOREDATA =
            "SELECT CAST(ST.ID AS VARCHAR) AS stockid,COALESCE(CAST(ST.NET AS VARCHAR),'0') AS netto FROM {session_schema}.STO_ST ST WHERE ST.SID_M={newpack_sid} "+
                    "AND ((('{new_packidc}'='' OR '{new_packidc}'='NULL') AND (ST.IDC='' OR ST.IDC='NULL' OR ST.IDC IS NULL) OR '{new_packidc}'=ST.IDC)) "+
                    "AND ST.IE=0 AND ST.IV=1 AND ID_S={ureskiszraktarak_id} "+
                    "ORDER BY ST.NET DESC"
            ;

    /**
     * Creates a STO_ST row in {store_id} from active IE 0 row {stock_id}, with NET {netto} and BRU
     * scaled by BRU/NET. NET 100, BRU 105 and {netto} 40 give BRU 42. T1 is replaced by {labeltxt}
     * and IE is set to 0.
     */
    public static final String MAKE_ATFEJTES_NEW_STORESTOCKITEM =
            "INSERT INTO public.sto_st(id, id_s, ql_id_reg, idc, net, bru, id_in, pr_sid, s_sid, pr, ie, ichk, id_u, id_um, id_ud, ed, md, xd, iv, sid_m, ty_in, id_prj, ocmt, id_o, ipck, od, id_uo, cmt, id_prji,t1, t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, d3, d4, d5) "+
                    "SELECT GEN_ID(S_STO_ST),{store_id}, ql_id_reg, idc, {netto}, BRU/NET*{netto}, {id_in}, pr_sid, s_sid, pr, 0, {ischeck}, {session_userid}, {session_userid}, NULL, to_timestamp('{systemdate}','{timeformat}'), to_timestamp('{systemdate}','{timeformat}'), NULL, 1, sid_m, CASE WHEN ty_in IS NULL THEN '0' ELSE TY_IN END, id_prj, ocmt, id_o, {ispack}, od, id_uo, cmt, id_prji,'{labeltxt}', t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, d3, d4, d5 "+
                    "FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IV=1 AND IE=0"
            ;

    /**
     * Adds {netto} to NET and scales BRU by the same ratio. Every SET expression reads the row's
     * old values, so NET 40, BRU 50 and {netto} -8 give NET 32 and BRU 40. Only an active IE 0 row
     * is changed.
     */
    public static final String MAKE_ATFEJTES_MOD_STORESTOCKITEM =
            "UPDATE {session_schema}.STO_ST SET NET=NET+{netto},BRU=BRU+(BRU/NET*{netto}),ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE ID={stock_id} AND IV=1 AND IE=0"
            ;

    /**
     * Deletes stock row {stock_id} only while it is active and IE 0. Otherwise nothing is deleted.
     */
    public static final String MAKE_ATFEJTES_DELETE_STORESTOCKITEM =
            "DELETE FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IV=1 AND IE=0"
            ;

    //Utólagos vizsgálati lista
    public static final String MAKE_ATFEJTES_AFTERCHECK_STO_STOCK_LIST =
            "SELECT CAST(A.ID AS VARCHAR) AS stockid FROM (SELECT * FROM {session_schema}.STO_ST WHERE IPCK=0 AND IV=1 AND ID_S={kiszereloter_store_id} AND SID_M={matter_sid} AND IE={editable} AND ICHK={ischeck} AND ({qual_id} IS NULL OR QL_ID_REG={qual_id}) AND ({price} IS NULL OR PR={price}) AND (UPPER('{matter_idc}')='NULL' OR IDC='{matter_idc}')) A LEFT JOIN (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1 AND ID_S={kiszereloter_store_id} AND ({pack_qual_id} IS NULL OR QL_ID_REG={pack_qual_id}) AND ({pack_price} IS NULL OR PR={pack_price}) AND (UPPER('{pack_idc}')='NULL' OR IDC='{pack_idc}')) PCK ON PCK.ID=A.ID_IN ORDER BY A.ID";
    //Utólagos vizsgálat adatai az OCMT-ben tárolt keltezés szerint
    public static final String MAKE_ATFEJTES_AFTERCHECK_STO_STOCK_DATA =
            "SELECT CAST(A.ID AS VARCHAR) AS stockid,CAST(PCK.ID AS VARCHAR) AS stockpackid,CAST(A.PR AS VARCHAR) AS price FROM (SELECT * FROM {session_schema}.STO_ST WHERE IPCK=0 AND IV=1 AND ID_S={kiszereloter_store_id} AND SID_M={matter_sid} AND IE={editable} AND OCMT='{systemdate}' AND ({qual_id} IS NULL OR QL_ID_REG={qual_id}) AND ({price} IS NULL OR PR={price}) AND (UPPER('{matter_idc}')='NULL' OR IDC='{matter_idc}')) A LEFT JOIN (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1 AND ID_S={kiszereloter_store_id} AND ({pack_qual_id} IS NULL OR QL_ID_REG={pack_qual_id}) AND ({pack_price} IS NULL OR PR={pack_price}) AND (UPPER('{pack_idc}')='NULL' OR IDC='{pack_idc}')) PCK ON PCK.ID=A.ID_IN ORDER BY A.ID";
    //OCMT-be kerül a keltezés
    public static final String MAKE_ATFEJTES_AFTERCHECK_STO_STOCK_MOD =
            "UPDATE {session_schema}.STO_ST SET ICHK=1,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},OCMT='{systemdate}' WHERE IV=1 AND ID={id}";

    /**
     * Returns the stock id and NET of every STO_ST row reached through an active STO_EST link from
     * head {storemove_headid}. Inactive stock rows are left out.
     */
    public static final String STO_GET_STOCKID_NETTO =
            "SELECT CAST(EST.ID_ST AS VARCHAR) AS stockid,CAST(ST.NET AS VARCHAR) AS netto FROM {session_schema}.STO_EST EST JOIN {session_schema}.STO_ST ST ON EST.ID_ST=ST.ID WHERE EST.IV=1 AND ST.IV=1 AND EST.ID_MH={storemove_headid}";}
