package dblayer;

// SQL text constants for production, stock and repacking (átfejtés) queries.
public class dbl_sqltxt_make
{
    
    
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
    
}
