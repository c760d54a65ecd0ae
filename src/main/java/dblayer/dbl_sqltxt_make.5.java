package dblayer;

// SQL query template constants for recipe, stock and production queries.
public class dbl_sqltxt_make {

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

    public static final String MAKE_RECIPE_KESZTERMEK_CHECK2
            = "SELECT M.N AS mattername, M.CD AS mattercikkszam,CAST(SUM(DI.NET) AS VARCHAR) AS netto"
            + " FROM {session_schema}.FUV_DI DI"
            + " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=DI.SID_M"
            + " JOIN {session_schema}.STK_MGR_I MGRI ON MGRI.SID_E=DI.SID_M "
            + " LEFT JOIN (SELECT * FROM {session_schema}.LAB_R WHERE IV=1 AND ST=1) R ON R.SID_M=DI.SID_M"
            + " WHERE R.ID IS NULL AND MGRI.IV=1 AND MGRI.ID_G={kesztermekgroup_id}"
            + " GROUP BY 1,2"
            + " ORDER BY 1";

    public static final String MAKE_STOREALAPANYAG_KESZLET = "SELECT CAST(ST.SID_M AS VARCHAR) AS mattersid,M.N AS mattername,M.CD AS cikkszam,SUM(ST.NET) AS netto"
            + " FROM {session_schema}.STO_ST ST"
            + " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=ST.SID_M"
            + " WHERE ST.IV=1 AND ST.IE=0 AND ST.SID_M IN ({alapanyaglist})"
            + " AND ST.ID_S IN (SELECT ID_S FROM {session_schema}.STK_MGR_I WHERE IV=1 AND (ID_G={alapastoregroup} OR ID_G={gyartoterstoregroup}))"
            + " GROUP BY 1,2,3"
            + " ORDER BY 1";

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

    public static final String MAKE_GYARTAS_REGI_CHECK3
            = "SELECT M.N,M.CD,to_char(GY.D,'{dateformat}') FROM {session_schema}.MAKE_M GY"
            + " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=GY.M_SID"
            + " WHERE GY.IV=1 AND GY.D<to_timestamp('{systemdate}','{dateformat}') AND GY.C1=0";

    public static final String MAKE_GYARTAS_PLANNED = "SELECT CAST(M.SID AS VARCHAR) AS matter_sid,M.N AS mattername,M.CD AS cikkszam,GY.NET netto,"
            + "CAST(GY.C1 AS VARCHAR) AS status,to_char(GY.D,'{dateformat}') AS date,"
            + "CASE WHEN D-to_timestamp('{fuvdate}','{dateformat}')<=INTERVAL '0 days' THEN 1 "
            + "WHEN D-to_timestamp('{fuvdate}','{dateformat}')> INTERVAL '2 days' THEN 4 "
            + "ELSE (to_date(to_char(D,'{dateformat}'),'{dateformat}')-to_date('{fuvdate}','{dateformat}'))+1 END AS index,"
            + "CAST(GY.C2 AS VARCHAR) AS gyartoter_sid"
            + " FROM {session_schema}.MAKE_M GY"
            + " JOIN {session_schema}.v_stk_matter_lst M ON GY.M_SID=M.SID AND C1<>3"
            + " ORDER BY date,2";

    public static final String MAKE_GET_GYARTOTER_DATA_FORPLAN = "SELECT CAST(GYT.ID_GYT AS VARCHAR) AS ID,REG.{lang} AS name,COALESCE(GYT.NET,0) AS netto,SUM(GYT.NET) FROM {session_schema}.MAKE_GYTC GYT"
            + " JOIN {session_schema}.STO_S S ON S.ID=GYT.ID_GYT"
            + " JOIN {session_schema}.ALL_REG  REG ON REG.ID=S.ID_REG"
            + " WHERE GYT.IV=1 AND S.IV=1 AND S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={gyartotergroup_id})"
            + " GROUP BY 1,2,3"
            + " ORDER BY 3 DESC";

    public static final String STK_GET_GONGYOLEGSID = "SELECT CAST(SID_E AS VARCHAR) AS SID,CAST(SID_E AS VARCHAR) AS VALUE FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={gongygroup_id}";

    public static final String MAKE_STO_MI_GYARTAS_GETDATA_KESZLETREVETEL_PACK = "SELECT M.N AS name,MI.IDC,CAST(-1*MI.NET AS VARCHAR) as netto"
            + " FROM {session_schema}.STO_MI MI"
            + " JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID"
            + " WHERE MI.IV=1 AND MI.ID={gongyfelhasznalas_item_id}";

    public static final String MAKE_STO_MI_GYARTAS_KESZLETREVETEL_PACK = "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            + "SELECT GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},ID_M,QL_ID_REG,-1*NET,IDC,ID_IN,PR_SID,CMT,-1*BRU,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,1,1,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + "FROM {session_schema}.STO_MI WHERE IV=1 AND ID={gongyfelhasznalas_item_id}";

    public static final String MAKE_STO_ST_GYARTAS_KESZLETREVETELSTOCK_PACK
            = "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"
            + " SELECT GEN_ID(S_STO_ST),{store_id},SID_M,QL_ID_REG,IDC,-1*NET,-1*BRU,ID_IN,1,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),NULL,1,{isedit},{ischeck},PR,NULL,NULL,1/*ispack*/,NULL,NULL,NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + " FROM {session_schema}.STO_MI WHERE ID={gongyfelhasznalas_item_id}";

    public static final String MAKE_STO_MI_GYARTAS_KIURULTGONGYOLEG_KESZLETREVETEL
            = "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            + "SELECT nextval('S_STO_MI'),{multihead_frm_id},ID_M,QL_ID_REG,-1*NET,IDC,NULL,PR_SID,CMT,BRU,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,0,1,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + "FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=1 AND (-1*NET)>0 AND ID IN (SELECT ID_IN FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY IN ('A','M')))";

    public static final String MAKE_STO_GYARTAS_KESZTERMEK_BEVETELALATT = "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            + "VALUES (GEN_ID(S_STO_ST),{store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',{multielem_frm_netto},{multielem_frm_brutto},{newpack_id},0,"
            + "{pr_sid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{isedit},{ischeck},{multielem_frm_price},"
            + "NULL,'',{ispack},{session_userid},NULL,NULL,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),"
            + "to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";

    public static final String MAKE_STO_GYARTAS_KESZTERMEK_EST = "INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{storemovehead_id},1,NULL,NULL)";

    public static final String MAKE_MS_GET_GYARTASCONNECT = "SELECT CAST(id AS VARCHAR) AS id, CAST(id_gy AS VARCHAR) AS id_gyartas, CAST(ty AS VARCHAR) AS type, CAST(id_mh AS VARCHAR) AS id_storemove, cmt, to_char(ed,'{timeformat}'), to_char(md,'{timeformat}'), CAST(id_u AS VARCHAR) AS usercreate_id, CAST(id_um AS VARCHAR) AS usermod_id FROM make_ms WHERE ID_GY={id} AND IV=1 AND TY='{type}'";

    public static final String MAKE_STO_ST_GYARTAS_OK = "UPDATE {session_schema}.STO_ST SET IE=0 WHERE ID  IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND  ID_MH={storemove_headid})";

    public static final String MAKE_STO_MH_GYARTAS_OK = "UPDATE {session_schema}.STO_MH SET IR=1 WHERE ID  IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id})";

    public static final String MAKE_STO_STOCK_GYARTAS_OK = "UPDATE {session_schema}.STO_ST SET IE=0 WHERE ID  IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id}))";

    public static final String MAKE_STO_MH_GETALAPA_TETELID = "SELECT CAST(ID AS VARCHAR) AS id,COALESCE(CAST(IPCK AS VARCHAR),'0') AS ispack FROM {session_schema}.STO_ST WHERE ID IN "
            + "(SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MI IN "
            + "(SELECT ID FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY='{type}')))";

    public static final String MAKE_STO_EST_DELETE_GYARTAS_OK = "DELETE FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id})";
    public static final String MAKE_STO_ST_ALAPAMARADEK_KISZERELES_KIUR_KESZLETREVESZ = "UPDATE {session_schema}.STO_ST SET IPCK=0 WHERE IPCK=1 AND ID IN (SELECT ID_IN FROM {session_schema}.STO_ST "
            + "WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MI IN "
            + "(SELECT ID FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY IN ('A','M')))))";

    public static final String MAKE_STO_ST_ALAPAMARADEKGONGYFELH_DELETE_KESZLETREVESZ = "DELETE FROM {session_schema}.STO_ST "
            + "WHERE (IPCK=0 OR IPCK IS NULL) AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MI IN "
            + "(SELECT ID FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY IN ('A','M','K'))))";

    public static final String MAKE_STO_MH_GETALAPAMARADEKGONGY_GONGYSORCOUNT = "SELECT CAST(SUM(NET) AS VARCHAR) AS db FROM "
            + "{session_schema}.STO_ST WHERE IPCK=1 AND IV=1 AND NET<>0 AND ID IN (SELECT ID_IN "
            + "FROM {session_schema}.STO_ST "
            + "WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY IN ('A','M'))))";

    public static final String MAKE_GYARTAS_SETSTATUS = "UPDATE {session_schema}.MAKE_M SET C1={gyartas_status} WHERE ID={id}";

    public static final String MAKE_GYARTAS_GET_TERMEKDATA = "SELECT CAST(ST.ID_MI AS VARCHAR) AS ID,CAST(MI.NET AS VARCHAR) AS value "
            + "FROM {session_schema}.MAKE_MS MS "
            + "JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH "
            + "JOIN {session_schema}.STO_MI MI ON MI.ID_MH=MH.ID "
            + "JOIN {session_schema}.STO_EST EST ON EST.ID_MI=MI.ID "
            + "JOIN {session_schema}.STO_ST ST ON ST.ID=EST.ID_ST "
            + "WHERE MS.TY='T' AND MS.IV=1 AND MS.ID_GY={id} AND MI.IV=1 AND MH.IV=1";

    public static final String MAKE_GYARTAS_GET_OLDPACKDATA = "SELECT CAST(MI.ID_IN AS VARCHAR) AS ID,CAST(MI.NET AS VARCHAR) AS value "
            + "FROM {session_schema}.MAKE_MS MS "
            + "JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH "
            + "JOIN {session_schema}.STO_MI MI ON MI.ID_MH=MH.ID "
            + "JOIN {session_schema}.STO_EST EST ON EST.ID_MI=MI.ID "
            + "JOIN {session_schema}.STO_ST ST ON ST.ID=EST.ID_ST "
            + "WHERE MS.TY='K' AND MS.IV=1 AND MS.ID_GY={id} AND MI.IV=1 AND MH.IV=1";

    public static final String MAKE_GYARTAS_GET_TERMEKORIGDATA = "SELECT IDC AS sarzsszam,CMT AS note,CAST(PR AS VARCHAR) AS price,to_char(D1,'{dateformat}') AS szavido "
            + "FROM {session_schema}.STO_ST WHERE ID IN "
            + "(SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE TY='T' AND IV=1 AND ID_GY={id}))";

    public static final String MAKE_GYARTAS_GETSTOMI_FORSTOST = "SELECT CAST(ID_IN AS VARCHAR) AS id_mi FROM {session_schema}.STO_MI WHERE IV=1 AND ID IN "
            + "(SELECT ID_MI FROM {session_schema}.STO_EST WHERE ID_ST IN "
            + "(SELECT ID FROM {session_schema}.STO_ST WHERE ID_IN={keszlet_id}))";

    public static final String MAKE_GYARTAS_DROPKESZTERMEK_STOEST = "DELETE FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH={storemove_headid}";
    public static final String MAKE_GYARTAS_DROPKESZTERMEK_KESZLET = "DELETE FROM {session_schema}.STO_ST WHERE IE=1 AND ID IN "
            + "(SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH={storemove_headid})";
    public static final String MAKE_GYARTAS_DROPKESZTERMEK_STOREMOVEITEM = "DELETE FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH={storemove_headid}";

    public static final String MAKE_GYARTAS_STOMHNRCODE_FORMAKEMSTYPE = "SELECT CAST(NR_Y AS VARCHAR)||'_'||NR_C AS storemovecode FROM {session_schema}.STO_MH WHERE IV=1 AND ID IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')";

    public static final String MAKE_GYARTAS_UPDATE_STOMHNRCODE_FORMAKEMSTYPE = "UPDATE {session_schema}.STO_MH SET NR={number},MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},IR=1 WHERE IV=1 AND ID IN "
            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')";

    public static final String MAKE_GYARTAS_GETALAPAMARADEKA_PACKCOUNT = "SELECT CAST(COUNT(ID) AS VARCHAR) AS darab FROM {session_schema}.STO_MI "
            + "WHERE IV=1 AND IPCK=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND TY IN ('A','M') AND ID_GY={id_gyartas})";

    public static final String MAKE_GYARTAS_GETKIURULTKISZERELES_ALAPAMARADEKA = "SELECT CAST(ID_M AS VARCHAR) AS matter_id,CAST(SID_M AS VARCHAR) AS matter_sid,"
            + "COALESCE(CAST(QL_ID_REG AS VARCHAR),'NULL') AS qual_id,IDC AS idc,COALESCE(CAST(-1*NET AS VARCHAR),'0') AS netto,COALESCE(CAST(-1*BRU AS VARCHAR),'0') AS brutto,COALESCE(CAST(TY_IN AS VARCHAR),'NULL') AS type_in,"
            + "COALESCE(CAST(PR_SID AS VARCHAR),'NULL'),COALESCE(CAST(PR AS VARCHAR),'0') AS price,to_char(D1,'{dateformat}'),to_char(D2,'{dateformat}'),to_char(D3,'{dateformat}'),to_char(D4,'{dateformat}'),to_char(D5,'{dateformat}'),"
            + "COALESCE(N1,'NULL'),COALESCE(N2,'NULL'),COALESCE(N3,'NULL'),COALESCE(N4,'NULL'),COALESCE(N5,'NULL'),COALESCE(T1,''),COALESCE(T2,''),COALESCE(T3,''),COALESCE(T4,''),COALESCE(T5,'') "
            + "FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id_gyartas} AND IV=1 AND TY IN ('A','M'))";
}
