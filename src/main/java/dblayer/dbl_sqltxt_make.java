package dblayer;

public class dbl_sqltxt_make
{
    public static final String MAKE_GYARTOPERSON_COMBO = "SELECT DISTINCT  CAST(A.SID AS VARCHAR) AS ID,A.N AS NAME,CAST(A.SID AS VARCHAR) AS SID "
            + "FROM (SELECT * FROM STK_P WHERE IV=1) A "
            + "JOIN STK_PGR_I PGRI ON PGRI.IV=1 AND PGRI.SID_E=A.SID "
            + "JOIN STK_PGR PGR ON PGR.ID=PGRI.ID_G "
            + "JOIN LAW_PAR_IDV PARIDV ON PARIDV.ID_PARV=PGR.ID "
            + "JOIN LAW_PAR PAR ON PAR.ID=PARIDV.ID_PAR "
            + "WHERE PAR.IDC_N='PAR_PARTNERGROUP_GYARTOSZEMELYEK' "
            + "ORDER BY 2";
    public static final String MAKE_GYARTOFELELOSPERSON_COMBO = "SELECT DISTINCT  CAST(A.SID AS VARCHAR) AS ID,A.N AS NAME,CAST(A.SID AS VARCHAR) AS SID "
            + "FROM (SELECT * FROM STK_P WHERE IV=1) A "
            + "JOIN STK_PGR_I PGRI ON PGRI.IV=1 AND PGRI.SID_E=A.SID "
            + "JOIN STK_PGR PGR ON PGR.ID=PGRI.ID_G "
            + "JOIN LAW_PAR_IDV PARIDV ON PARIDV.ID_PARV=PGR.ID "
            + "JOIN LAW_PAR PAR ON PAR.ID=PARIDV.ID_PAR "
            + "WHERE PAR.IDC_N='PAR_PARTNERGROUP_GYARTASFELELOS_SZEMELYEK' "
            + "ORDER BY 2";

    public static final String MAKE_GYARTOUZEMEK_COMBO = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,CAST(ID AS VARCHAR) AS sid FROM {session_schema}.MAKE_F WHERE IV = 1";
    public static final String MAKE_GYARTOTER_COMBO = "SELECT CAST(S.ID AS VARCHAR) AS id,REG.{lang} AS name,CAST(S.ID AS VARCHAR) AS sid "
            + "FROM {session_schema}.STO_S S "
            + "JOIN {session_schema}.ALL_REG REG ON S.ID_REG=REG.ID "
            + "WHERE S.IV = 1 "
            + "AND S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={gyartotergroup_id})";
    
    //MAKE_F
    
    public static final String MAKE_DROP_FACTORY = "UPDATE {session_schema}.MAKE_F SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    public static final String MAKE_GETDATA_FACTORY = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,CAST(SID_AD AS VARCHAR) AS sid_address,AD AS address,CAST(C1 AS VARCHAR) AS c1,CAST(C2 AS VARCHAR) AS c2,CAST(C3 AS VARCHAR) AS c3,CAST(C4 AS VARCHAR) AS c4,CAST(C5 AS VARCHAR) AS c5,T1 AS t1,T2 AS t2,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.MAKE_F WHERE IV = 1 AND ID = {id}";
    public static final String MAKE_MOD_FACTORY = "UPDATE {session_schema}.MAKE_F SET N = '{name}',SID_AD = {sid_address},AD = '{address}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',CMT = '{note}',MD = to_timestamp('{md}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    public static final String MAKE_NEW_FACTORY = "INSERT INTO {session_schema}.MAKE_F (ID,N,SID_AD,AD,C1,C2,C3,C4,C5,T1,T2,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "
            + "(GEN_ID({session_schema}.S_MAKE_F),'{name}',{sid_address},'{address}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{md}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";

    //MAKE_M
    
    public static final String MAKE_DROP_MANUFACTURING = "UPDATE {session_schema}.MAKE_M SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    public static final String MAKE_GETDATA_MANUFACTURING = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.M_SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,M.N AS mattername,M.CD AS mattercode,REG_ME.{lang} AS me,to_char(D,'{dateformat}') AS gydate,CAST(A.c1 AS VARCHAR) AS status_id,CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' WHEN A.C1='1' THEN '{make_gyartas_status1}' WHEN A.C1='2' THEN '{make_gyartas_status2}' WHEN A.C1='3' THEN '{make_gyartas_status3}' WHEN A.C1='4' THEN '{make_gyartas_status4}' ELSE '{make_gyartas_status5}' END AS status,CAST(ID_F AS VARCHAR) AS uzem_id,F.N AS uzem,CAST(W_ID AS VARCHAR) AS gyarto_id,COALESCE(PGY.N,'') AS gyarto,CAST(RW_ID AS VARCHAR) AS gyfelelos_id,COALESCE(PF.N,'') AS gyfelelos,CAST(R_ID AS VARCHAR) AS recept_id,R.N AS make_gyartas_recipe,CAST(NET AS VARCHAR) AS netto,COALESCE(A.SN,'') AS gyartasiszam,COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3,COALESCE(A.T1,'') AS t1,A.T2 AS t2,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,COALESCE(U.N,'') AS lastmoduser FROM {session_schema}.MAKE_M A JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME WHERE A.IV = 1 AND A.ID = {id}";
    public static final String MAKE_MOD_MANUFACTURING_STATUS0 = "UPDATE {session_schema}.MAKE_M SET D = to_timestamp('{gydate}','{timeformat}' ),ID_F = {uzem_id},W_ID = {gyarto_id},RW_ID = {gyfelelos_id},R_ID = {recept_id},NET = {netto},C2 = {gyter_id},C3 = {c3},T1 = '{t1}',T2 = '{t2}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    public static final String MAKE_MOD_MANUFACTURING_STATUS1 = "UPDATE {session_schema}.MAKE_M SET ID_F = {uzem_id},W_ID = {gyarto_id},RW_ID = {gyfelelos_id},NET_R = {tenyleges_netto},BD = to_timestamp('{begindate}','{timeformat}' ),SD = to_timestamp('{enddate}','{timeformat}' ),T2 = '{t2}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    public static final String MAKE_NEW_MANUFACTURING = "INSERT INTO {session_schema}.MAKE_M (ID,M_SID,D,ID_F,W_ID,RW_ID,R_ID,NET,SN,NET_R,BD,SD,C1,C2,C3,T1,T2,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "
            + "(GEN_ID({session_schema}.S_MAKE_M),{matter_sid},to_timestamp('{gydate}','{timeformat}' ),{uzem_id},{gyarto_id},{gyfelelos_id},{recept_id},{netto},'{gyartasiszam}',{tenyleges_netto},to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{enddate}','{timeformat}' ),{c1},{c2},{c3},'{t1}','{t2}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

    //(céges felületen) View de Grid tábla szűrés joinolva
    
    public static final String MAKE_GYARTAS_SEARCH = "SELECT CAST(A.ID AS VARCHAR) AS id,M.N AS TITLE,CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' WHEN A.C1='1' THEN '{make_gyartas_status1}' WHEN A.C1='2' THEN '{make_gyartas_status2}' WHEN A.C1='3' THEN '{make_gyartas_status3}' WHEN A.C1='4' THEN '{make_gyartas_status4}' ELSE '{make_gyartas_status5}' END AS msg_status, COALESCE(M.CD,'') AS stkmatter_frm_code,COALESCE(A.SN,'') AS mb_frm_gysz,to_char(D,'{dateformat}') AS make_manufacturing_date,CAST(NET AS VARCHAR) AS make_sarzsnagysag,F.N AS make_factory,COALESCE(PGY.N,'') AS make_worker,COALESCE(PF.N,'') AS costcount_frm_respuser,R.N AS make_gyartas_recipe,COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS make_actual_netto,COALESCE(to_char(BD,'{timeformat}'),'') AS make_begintime,COALESCE('',to_char(SD,'{timeformat}')) AS make_endtime/*,CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,CAST(A.C3 AS VARCHAR) AS c3*/,A.CMT AS note,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr FROM {session_schema}.MAKE_M A JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID  LEFT JOIN {session_schema}.LAB_R R ON r.ID=A.R_ID WHERE A.IV = 1 AND ((LOWER(M.N) LIKE LOWER('{name}') OR LOWER(M.SN) LIKE LOWER('{search_name}')) AND ( LOWER(M.CD) LIKE LOWER('{name2}'))) ORDER BY A.D DESC,M.N,A.MD DESC";

    //MAKE_MS
    
    public static final String MAKE_DROP_GYARTAS_STOREMOVE = "DELETE FROM  {session_schema}.MAKE_MS WHERE IV = 1 AND TY='{type}' AND ID_GY = {id}";
    public static final String MAKE_GETDATA_GYARTAS_STOREMOVE = "SELECT CAST(ID AS VARCHAR) AS id,TY AS type,CAST(ID_GY AS VARCHAR) AS id_gyartas,CAST(ID_MH AS VARCHAR) AS id_storemove,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.MAKE_MS WHERE IV = 1 AND ID = {id}";
    public static final String MAKE_GETDATA_GYARTAS_STOREMOVE_FORGYARTASID = "SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,"
            + "to_char(MH.MD,'{timeformat}') AS multihead_frm_date "
            + "FROM {session_schema}.MAKE_MS MS "
            + "JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH "
            +"WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'";
    
    public static final String MAKE_SETDEF_FOR_T5N1_FIELDS =  "UPDATE {session_schema}.STO_ST SET t5='',N1=NULL WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id_gyartas}))"; 
    public static final String MAKE_GETMHID_GYARTAS_STOREMOVE_FORGYARTASID = "SELECT CAST(MS.ID_MH AS VARCHAR) AS id_storemove FROM {session_schema}.MAKE_MS MS WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}' ORDER BY 1";
    public static final String MAKE_MOD_GYARTAS_STOREMOVE = "UPDATE {session_schema}.MAKE_MS SET TY = '{type}',ID_GY = {id_gyartas},ID_MH = {id_storemove},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    public static final String MAKE_NEW_GYARTAS_STOREMOVE = "INSERT INTO {session_schema}.MAKE_MS (ID,TY,ID_GY,ID_MH,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "
            + "(GEN_ID({session_schema}.S_MAKE_MS),'{type}',{id_gyartas},{id_storemove},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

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

    public static final String MAKE_GYARTAS_CONNECTROWS_SUM = "SELECT CAST(ROUND(SUM(CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END),2) AS VARCHAR) AS TAG2 FROM {session_schema}.STO_MI A WHERE ID_MH IN ({ids}";
    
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

}
