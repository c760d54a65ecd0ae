package dblayer;

public class dbl_sqltxt {
    //storemove-storedit
    public static final String STO_GETDATA_EDITSTOCK_FORPACK = "SELECT CAST(0 AS VARCHAR) AS ID,CAST(MI.ID_IN AS VARCHAR) AS multielem_frm_id,CAST(ST.ID_IN AS VARCHAR) AS stockid FROM {session_schema}.STO_EST EST JOIN {session_schema}.STO_MI MI ON EST.ID_MI=MI.ID JOIN {session_schema}.STO_ST ST ON ST.ID=EST.ID_ST WHERE EST.ID_MI = {matterstoremove_id}";
    public static final String STO_GETDATASTOREMOVEHEAD_EDITSTOCK = "SELECT CAST(EST.ID AS VARCHAR) AS ID,CAST(EST.ID_MI AS VARCHAR) AS multielem_frm_id,CAST(EST.ID_ST AS VARCHAR) AS stockid,COALESCE(CAST(ST.ID_IN AS VARCHAR),'NULL') AS packstockid FROM {session_schema}.STO_EST EST JOIN {session_schema}.STO_ST ST ON EST.ID_ST=ST.ID WHERE EST.ID_MH = {multihead_frm_id}";
    public static final String STO_GETDATA_BESZERZESI_INFO = "SELECT CAST(A.ID AS VARCHAR) AS ID, B.NAME AS TITLE,A.VAL AS msg_value_hdr,A.INF AS msg_info_hdr, A.IR AS msg_isfinally_hdr FROM (SELECT * FROM {session_schema}.STO_PR_ATTR WHERE PR_SID={prsid} AND IV=1) A, (SELECT ID,IDC AS NAME FROM {session_schema}.ALL_REG) B, (SELECT ID,ID_REG FROM {session_schema}.STK_MGR_A WHERE IV=1) C WHERE A.ATTR_ID = C.ID AND B.ID=C.ID_REG";
    public static final String STO_NEW_OFI_NEGKORR = "INSERT INTO {session_schema}.{ofitable_name} (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I) VALUES (GEN_ID(S_{ofitable_name}),{sid_co},{pmtr_id},{matter_sid},-1*{multielem_frm_netto},NULL,NULL,NULL,NULL,NULL,NULL,{multihead_frm_id},{multielem_frm_id},NULL,NULL,to_timestamp('{systemdate}','{timeformat}'),3,0,to_timestamp('{systemdate}','{timeformat}'),1,'01111',0)";
    public static final String STO_GET_PARTNERMATTER_ID = "SELECT CAST(ID AS VARCHAR) FROM {session_schema}.UMA_PMTR WHERE M_SID={matter_sid} AND P_SID={partner_sid}";
    public static final String STO_GETDATA_RAKTARMOZGAS_TETEL = "SELECT CAST(A.PR_SID AS VARCHAR) AS multielem_frm_prsid,CAST(D.PR_SID AS VARCHAR) AS multielem_frm_packprsid,CAST(A.ID AS VARCHAR) AS multielem_frm_id,CAST(A.PR AS VARCHAR) AS multielem_frm_price, A.N AS multielem_frm_m,CAST(A.SID_M AS VARCHAR) AS multielem_frm_m_sid,CAST(A.ID_M AS VARCHAR) AS multielem_frm_m_id,A.IDC AS multielem_frm_idc,CAST(A.QL_ID_REG AS VARCHAR)  AS multielem_frm_quality_id,CAST(A.NET AS VARCHAR) AS multielem_frm_netto,CAST(A.BRU AS VARCHAR) AS multielem_frm_brutto,D.N AS multielem_frm_pack,CAST(D.ID_M AS VARCHAR) AS multielem_frm_pack_id,CAST(D.SID_M AS VARCHAR) AS multielem_frm_pack_sid,CAST(D.STRNET AS VARCHAR) AS multielem_frm_packnetto,D.IDC AS multielem_frm_packidc,CAST(D.PR AS VARCHAR) AS multielem_frm_packprice {store_extended_cols_with_names}, A.CMT AS multielem_frm_note FROM (SELECT C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU, C.ID_IN, C.PR,C.CMT, C.MD, C.QL_ID_REG, B.N,C.PR_SID {store_extended_cols} FROM (SELECT G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU,G.PR, G.QL_ID_REG, G.ID_IN AS ID_IN, G.PR_SID, G.CMT AS CMT, G.MD AS MD {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH={headid} AND IV=1 AND IPCK=0 AND ID = {id}) G) C, {session_schema}.STK_M B WHERE C.ID_M = B.ID AND C.SID_M = B.SID ) A LEFT OUTER JOIN (SELECT F.ID,F.ID_M,F.SID_M, E.N AS N,F.IDC AS IDC,CAST(F.NET AS VARCHAR) AS STRNET,F.PR,F.PR_SID FROM {session_schema}.STO_MI F JOIN {session_schema}.STK_M E ON F.SID_M = E.SID WHERE F.ID_MH = {headid} AND F.IV=1 AND E.IV=1) D ON A.ID_IN=D.ID";
    public static final String STO_GETDATA_RAKTARMOZGAS_TETELFROMHEAD = "SELECT CAST(A.PR_SID AS VARCHAR) AS multielem_frm_prsid,CAST(D.PR_SID AS VARCHAR) AS multielem_frm_packprsid,CAST(A.ID AS VARCHAR) AS multielem_frm_id,CAST(A.PR AS VARCHAR) AS multielem_frm_price, A.N AS multielem_frm_m,CAST(A.SID_M AS VARCHAR) AS multielem_frm_m_sid,CAST(A.ID_M AS VARCHAR) AS multielem_frm_m_id,A.IDC AS multielem_frm_idc,CAST(A.QL_ID_REG AS VARCHAR)  AS multielem_frm_quality_id,CAST(A.NET AS VARCHAR) AS multielem_frm_netto,CAST(A.BRU AS VARCHAR) AS multielem_frm_brutto,D.N AS multielem_frm_pack,CAST(D.ID_M AS VARCHAR) AS multielem_frm_pack_id,CAST(D.SID_M AS VARCHAR) AS multielem_frm_pack_sid,CAST(D.STRNET AS VARCHAR) AS multielem_frm_packnetto,D.IDC AS multielem_frm_packidc,CAST(D.PR AS VARCHAR) AS multielem_frm_packprice {store_extended_cols_with_langnames}, A.CMT AS multielem_frm_note FROM (SELECT C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU, C.ID_IN, C.PR,C.CMT, C.MD, C.QL_ID_REG, B.N,C.PR_SID {store_extended_cols} FROM (SELECT G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU,G.PR, G.QL_ID_REG, G.ID_IN AS ID_IN, G.PR_SID, G.CMT AS CMT, G.MD AS MD {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH={headid} AND IV=1 AND IPCK=0) G) C, {session_schema}.STK_M B WHERE C.ID_M = B.ID AND C.SID_M = B.SID ) A LEFT OUTER JOIN (SELECT F.ID,F.ID_M,F.SID_M, E.N AS N,F.IDC AS IDC,CAST(F.NET AS VARCHAR) AS STRNET,F.PR,F.PR_SID FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH={headid}) F JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) E ON F.SID_M = E.SID WHERE F.ID_MH = {headid}) D ON A.ID_IN=D.ID";
    public static final String STO_GETDATA_KESZLET_PROJ = "SELECT CAST(A.ID_PRJ AS VARCHAR) AS multielem_frm_occupproj_id,A.OCMT AS multielem_frm_onote FROM {session_schema}.STO_ST A WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MI = {id})";
    public static final String STO_GETDATA_RAKTARMOZGAS_TETELID = "SELECT CAST(PR_SID AS VARCHAR) AS PRSID,CAST(ID_IN AS VARCHAR) AS IDIN FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND ID={multielem_frm_id}";



    public static final String STO_GETDATA_MATTER_ME = "SELECT CAST(A.ID AS VARCHAR) AS ID, A.{lang} AS NAME FROM {session_schema}.ALL_REG A RIGHT OUTER JOIN (SELECT ME FROM {session_schema}.STK_M WHERE SID={multielem_frm_m_sid} AND IV = 1) B ON A.ID = B.ME";

    //Delete
    public static final String STO_DROP_RAKTARMOZGAS_TETEL = "UPDATE {session_schema}.STO_MI SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID = {multielem_frm_id}";
    public static final String STO_DROP_KESZLET = "DELETE FROM {session_schema}.STO_ST WHERE IV = 1 AND ID = {stockid}";
    public static final String STO_DROPMOVEOUT_KESZLET = "UPDATE {session_schema}.STO_ST SET IE=0,ID_UM = {session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID = {stockid}";
    public static final String STO_DROP_EDITSTOCK = "DELETE FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}";
    public static final String STO_DROP_EDITSTOCK_HEAD = "DELETE FROM {session_schema}.STO_EST WHERE ID_MH = {multihead_frm_id}";
    public static final String STO_DROP_BESZERZESI_INFO = "UPDATE {session_schema}.STO_PR_ATTR SET ID_UD = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND PR_SID = {prsid}";

    //Mod
    public static final String STO_MOD_KESZLET_READY_BUY = "UPDATE {session_schema}.STO_ST SET IE=0, ID_UM ={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";
    public static final String STO_MOD_BESZERZESI_INFO_IR_HEAD = "UPDATE {session_schema}.STO_PR_ATTR  SET IR=1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_MH = {multihead_frm_id} AND ATTR_ID NOT IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_MATTER_FLATERATE_PROP'))";
    public static final String STO_GET_BESZERZESDATA_FROMPRSID = "SELECT CAST(ID AS VARCHAR) AS id,CAST(P_SID AS VARCHAR) AS partnersid,CAST(PM_SID AS VARCHAR) AS partnermatter_id,CAST(M_SID AS VARCHAR) AS matter_sid,CAST(NET AS VARCHAR) AS netto,CAST(ID_BH AS VARCHAR) AS billhead_id,CAST(ID_BI AS VARCHAR) AS billitem_id,CAST(ID_OH AS VARCHAR) AS orderhead_id,CAST(ID_OI AS VARCHAR) AS orderitem_id,CAST(ID_DH AS VARCHAR) AS delivhead_id,CAST(ID_DI AS VARCHAR) AS delivitem_id,CAST(ID_MH AS VARCHAR) AS movehead_id,CAST(ID_MI AS VARCHAR) AS moveitem_id,CAST(ID_FH AS VARCHAR) AS finanhead_id,CAST(ID_FI AS VARCHAR) AS finanitem_id,CAST(B_TY AS VARCHAR) AS kezdo_tipus,CAST(IR AS VARCHAR) AS isready FROM {session_schema}.OFI_C WHERE ID_MI = {prsid}";

    //KESZLET DATA
    public static final String STO_OCCUP_STOCK_LIST ="SELECT ID AS _rowid,/*TITLE AS storemove_frm_elem_matter,*/ICONNAME AS _ICONNAME, CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,CAST('' AS VARCHAR) AS storemove_frm_occupnetreq,CAST('' AS VARCHAR) AS storemove_frm_outnetreq,multielem_frm_occupproj,multielem_frm_onote,multielem_frm_price,storemove_frm_elem_idc,storemove_frm_elem_quality,store_frm_status_isedit, store_frm_status_ischecking,storemove_frm_elem_pack,CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS multielem_frm_packnetto,CAST('' AS VARCHAR) AS storemove_frm_outpacknetreq,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice {store_extended_cols_with_langnames}, _TAG0 "+
            " FROM ( " +
            "SELECT CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||',' " +
            "|| CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||',' " +
            "|| CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' " +
            "|| CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END " +
            "|| ',' || CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END " +
            "|| ',' || CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(A.PR AS VARCHAR) END " +
            "|| ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END " +
            "|| ',' || CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END" +
            "|| ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END " +
            "|| ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END " +
            "|| ',' || CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END " +
            "{store_extended_cols_for_rowid} "+
            " AS ID, " +
            "A.N AS TITLE," +
            "CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC "+
            "WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END "+
            "WHEN A.IE=1 THEN 'iseditin' WHEN A.IE=-1 THEN 'iseditout' WHEN A.IE=-2 THEN 'iskorrdesc' WHEN A.IE=2 THEN 'iskorrinc' END AS ICONNAME,"+
            "A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,"+
            "A.NET AS multielem_frm_netto,CAST(A.PR AS VARCHAR) AS multielem_frm_price," +
            "CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' " +
            "WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' " +
            "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit," +
            "CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking," +
            "D.N AS storemove_frm_elem_pack," +
            "D.NET  AS multielem_frm_packnetto," +
            "D.IDC AS storemove_frm_elem_packidc," +
            "D.QL AS multielem_frm_packqual," +
            "CAST(D.PR AS VARCHAR) AS multielem_frm_packprice," +
            "A.PROJ AS multielem_frm_occupproj," +
            "A.OCMT AS multielem_frm_onote " +
            "{store_extended_cols}, CAST(A.PR_SID AS VARCHAR) AS _TAG0 "+
            " FROM (" +
            "SELECT " +
            "      C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID " +
            "  {store_extended_cols}" +
            " FROM (SELECT " +
            "      G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID " +
            "  {store_extended_cols} FROM "+
            " (SELECT "+
            "        * "+
            "        FROM {session_schema}.STO_ST "+
            " WHERE ID_S={storemove_frm_store_id} AND SID_M={matter_sid} AND IV=1 AND IPCK=0 ) G " +
            " LEFT JOIN {session_schema}.ALL_REG H " +
            " ON G.QL_ID_REG = H.ID "+
            " ) C LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID "+
            " JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}) B " +
            "  ON C.SID_M = B.SID " +
            ") A " +
            " LEFT OUTER JOIN "+
            " (SELECT "+
            "       F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC "+
            " FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL " +
            " FROM  "+
            " (SELECT *  FROM {session_schema}.STO_ST "+
            " WHERE ID_S={storemove_frm_store_id} "+
            " AND IV=1 AND IPCK=1) L "+
            " LEFT JOIN {session_schema}.ALL_REG H "+
            " ON L.QL_ID_REG = H.ID "+
            " ) F JOIN "+
            " (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K "+
            " ON F.SID_M = K.SID ) D " +
            " ON A.ID_IN=D.ID) X "+
            " GROUP BY ID,TITLE,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, multielem_frm_price,store_frm_status_isedit,store_frm_status_ischecking,multielem_frm_occupproj,multielem_frm_onote,storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice {store_extended_cols},_TAG0 "+
            " ORDER BY 8,3,11,12";

    //---FOGLALÁS----
    public static final String STO_OCCUP_STOCKITEM_NOPACK = "SELECT ID,NET,PR FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL AND PR={multielem_frm_price} AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) AND SID_M={matter_sid} AND ID_IN IS NULL AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_idc}' {extcolval_condition} ORDER BY NET";
    public static final String STO_OCCUP_STOCKITEM_PACK = "SELECT A.ID,A.NET,D.ID,D.NET,A.PR,D.PR FROM (SELECT ID,NET,ID_IN,PR FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL AND PR={multielem_frm_price} AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) AND SID_M={matter_sid} AND ID_IN IS NOT NULL AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_idc}' AND IPCK=0 {extcolval_condition}) A JOIN (SELECT ID,NET,PR FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL AND PR={multielem_frm_packprice} AND ({multielem_frm_packquality} IS NULL OR QL_ID_REG={multielem_frm_packquality}) AND SID_M={multielem_frm_packsid} AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_packidc}' AND IPCK=1 ) D ON A.ID_IN=D.ID ORDER BY 2";
    public static final String STO_NEW_OCCUP_1 = "UPDATE {session_schema}.STO_ST SET ID_PRJ={umaoffr_id}, OCMT='{multielem_frm_onote}',ID_UO={session_userid}, OD=to_timestamp('{storeoccup_frm_date}','{dateformat}'), ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI={projitemid} WHERE ID={id}";
    public static final String STO_NEW_OCCUP_2 = "UPDATE {session_schema}.STO_ST SET NET=NET-{occupnet}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}";
    public static final String STO_NEW_OCCUPPACK_2 = "UPDATE {session_schema}.STO_ST SET NET=NET-{occuppacknet}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}";
}
