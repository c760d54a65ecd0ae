package dblayer;

// SQL text constants for the stock, matter and store queries.
public class dbl_sqltxt {

    // language=SQL
    public static final String STK_GET_PACK_NETTO_FOR_MATTERPACKSID="SELECT CAST(NET AS VARCHAR) AS netto FROM {session_schema}.STK_PACK WHERE SID_M={matter_sid} AND SID_PCK={pack_sid}";

    // language=SQL
    public static final String STK_NEW_MATTER_RAKLAPDB="INSERT INTO {session_schema}.STK_M_RAKLAPDB (ID,SID_M,RAKLAPDB,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_STK_M_RAKLAPDB),{matter_sid},{raklapdb},'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

    // language=SQL
    public static final String STK_NEW_MATTER_WEIGHT="INSERT INTO {session_schema}.STK_M_WGT (ID,SID_M,WGT,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_STK_M_WGT),{matter_sid},{weight},'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

    // language=SQL
    public static final String STK_MOD_MATTER_RAKLAPDB="UPDATE {session_schema}.STK_M_RAKLAPDB SET SID_M = {matter_sid},RAKLAPDB = {raklapdb},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";

    // language=SQL
    public static final String STK_DROP_MATTER_RAKLAPDB="UPDATE {session_schema}.STK_M_RAKLAPDB SET IV=0,XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 AND ID = {id}";

    // language=SQL
    public static final String STK_MOD_MATTER_WEIGHT="UPDATE {session_schema}.STK_M_WGT SET SID_M = {matter_sid},WGT = {weight},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";

    // language=SQL
    public static final String STK_DROP_MATTER_WEIGHT="UPDATE {session_schema}.STK_M_WGT SET IV=0,XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 AND ID = {id}";

    // language=SQL
    public static final String STK_DROP_MATTERPACK_WEIGHT="UPDATE {session_schema}.STK_PACK SET NET=0,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND SID_M = {matter_sid} AND SID_PCK={pack_sid}";

    // language=SQL
    public static final String STK_MOD_MATTERPACK_WEIGHT="UPDATE {session_schema}.STK_PACK SET NET={weight},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND SID_M = {matter_sid} AND SID_PCK={pack_sid}";

    // language=SQL
    public static final String STK_MOD_MATTERPACK_WEIGHTBARCODE="UPDATE {session_schema}.STK_PACK SET NET={weight},CMT='{note}', MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND SID_M = {matter_sid} AND SID_PCK={pack_sid}";

    // language=SQL
    public static final String STK_MATTER_WEIGHT_LIST = "SELECT CASE WHEN PCKG.SID_E IS NOT NULL THEN '1' ELSE '0' END ||';'||CAST(COALESCE(W.ID,-1) AS VARCHAR)||';'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,CASE WHEN PCKG.SID_E IS NOT NULL THEN 'pack' ELSE 'matter' END AS ICONNAME," +
            "ME.hun AS stkmatter_mfrm_me,CAST(W.WGT AS VARCHAR) AS fuv_matter_wgt FROM (SELECT SID,N,IC,ME FROM public.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G={id_storeablemattergroup} AND IV=1) " +
            "AND (ME<>{id_mattermekg} OR (SID IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G={id_matterpackgroup} AND IV=1) ))) M JOIN public.ALL_REG ME ON ME.ID=M.ME LEFT JOIN (SELECT * FROM public.STK_M_WGT WHERE IV=1) W ON W.SID_M=M.SID " +
            "LEFT JOIN public.STK_MGR_I PCKG ON PCKG.SID_E=M.SID AND PCKG.IV=1 AND PCKG.ID_G={id_matterpackgroup} ORDER BY  ICONNAME DESC,M.N";

    // language=SQL
    public static final String STK_MATTER_WEIGHTINPACK_LIST = "SELECT CAST(COALESCE(W.SID_M,-1) AS VARCHAR)||';'||CAST(W.SID_PCK AS VARCHAR) AS ID,M.N AS TITLE,CASE WHEN PCKG.SID_E IS NOT NULL THEN 'pack' ELSE 'matter' END AS ICONNAME," +
            "WM.N AS packname,COALESCE(CAST(W.NET AS VARCHAR),'') AS stk_matterweightinpack FROM (SELECT * FROM public.STK_PACK WHERE IV=1) W JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G IN ({id_storeablemattergroup},{id_matterconnectpackgroup}) AND IV=1)" +
            ") M ON W.SID_M=M.SID JOIN {session_schema}.STK_M WM ON W.SID_PCK=WM.SID AND WM.IV=1 LEFT JOIN public.STK_MGR_I PCKG ON PCKG.SID_E=M.SID AND PCKG.IV=1 AND PCKG.ID_G={id_matterpackgroup} WHERE W.IV=1 ORDER BY  ICONNAME DESC,M.N";

    // language=SQL
    public static final String STK_GET_MATTER_WEIGHT = "SELECT CAST(W.WGT AS VARCHAR) AS fuv_matter_wgt FROM {session_schema}.STK_M_WGT W WHERE W.IV=1 AND W.SID_M={sid_matter}";

    // language=SQL
    public static final String STK_GET_MATTER_RAKLAPDB = "SELECT CAST(R.RAKLAPDB AS VARCHAR) AS raklapdb FROM {session_schema}.STK_M_RAKLAPDB R WHERE R.IV=1 AND R.SID_M={sid_matter}";

    // language=SQL
    public static final String STK_MATTER_RAKLAPDB_LIST = "SELECT CASE WHEN PCKG.SID_E IS NOT NULL THEN '1' ELSE '0' END ||';'||CAST(COALESCE(W.ID,-1) AS VARCHAR)||';'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,CASE WHEN PCKG.SID_E IS NOT NULL THEN 'pack' ELSE 'matter' END AS ICONNAME," +
            "ME.hun AS stkmatter_mfrm_me,CAST(W.RAKLAPDB AS VARCHAR) AS fuv_matter_raklapdb FROM (SELECT SID,N,IC,ME FROM public.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G={id_storeablemattergroup} AND IV=1) " +
            "AND SID NOT IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G={id_matterconnectpackgroup} AND IV=1)) M JOIN public.ALL_REG ME ON ME.ID=M.ME LEFT JOIN (SELECT * FROM public.STK_M_RAKLAPDB  WHERE IV=1) W ON W.SID_M=M.SID " +
            "LEFT JOIN public.STK_MGR_I PCKG ON PCKG.SID_E=M.SID AND PCKG.IV=1 AND PCKG.ID_G={id_matterpackgroup} ORDER BY  ICONNAME DESC,M.N";

    //alapértelmezett pénznem lekérése

    // language=SQL
    public static final String STK_GET_DEFAULTCURRENCY="SELECT {lang} FROM {session_schema}.ALL_REG WHERE ID={default_currency_id}";

    //anyag azonosító lekérése anyag sid alapján

    // language=SQL
    public static final String STK_GET_MATTERID="SELECT CAST(ID AS VARCHAR) AS matterid FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}";

    //HCIR anyag adatok lekérése anyag azonosító alapján

    // language=SQL
    public static final String STK_MATTER_HCIR_GETDATA_FORANYAGAZ="SELECT CAST(A.ID AS VARCHAR) AS id " +
            ",CAST(A.SID_M AS VARCHAR) AS matter_sid " +
            ",CAST(A.ANYAG_AZ AS VARCHAR) AS anyag_az " +
            ",A.HCIR_CIKK_AZ AS hcir_cikk_az " +
            ",A.N AS mattername " +
            ",CAST(A.ME AS VARCHAR) AS me " +
            ",CAST(A.VTSZ AS VARCHAR) AS vtsz " +
            ",CAST(A.TAX AS VARCHAR) AS tax " +
            ",CAST(A.MIGYART AS VARCHAR) AS iskesztermek " +
            "FROM {session_schema}.STK_M_HCIR A  " +
            "WHERE  A.ANYAG_AZ = {anyag_az}";

    // language=SQL
    public static final String STK_MATTERGROUP_ELEM = "SELECT CAST(COUNT(ID) AS VARCHAR) AS mcount FROM {session_schema}.STK_MGR_I WHERE ID_G={labormattergroup_id} AND SID_E={multielem_frm_m_sid} AND IV=1";

    //a generálás céltáblázat neve
    public static final String STO_GET_STOREMOVEDOC_GENNAME="S_STO_DOC";

    //Ha elsőnek kérem akkor ez a legkisebb elem

    public static final String STO_GET_STOREMOVEDOC_FIRST="00000000000";

    //Készlet sorainak visszaadása

    // language=SQL
    public static final String STO2_GET_STOCK_ROWS="SELECT A.mattersid,a.qualid,A.idc,"
            + "CAST(SUM(A.net) AS VARCHAR) AS net,CAST(SUM(A.bru) AS VARCHAR) AS bru,B.packsid,B.packqualid,B.packidc,CAST(SUM(B.packnetto) AS VARCHAR) AS packnetto,"
            + "A.isedit,A.ischeck {store_extended_cols_with_langnames} "
            + "FROM (SELECT ID_IN, CAST(A.SID_M AS VARCHAR) AS mattersid,CAST(A.QL_ID_REG AS VARCHAR) AS qualid,A.IDC AS IDC,A.net AS NET,A.bru,A.IE AS isedit,A.ICHK AS ischeck "
            + " FROM {session_schema}.STO_ST A WHERE A.IPCK<>1 AND A.ID_S={storeid} AND ({mattersid} IS NULL OR A.SID_M={mattersid}) AND ({isedit} IS NULL OR A.IE={isedit})  AND ({ischeck} IS NULL OR A.ICHK={ischeck}) ) A "
            + "LEFT JOIN (SELECT ID, CAST(SID_M AS VARCHAR) AS packsid,CAST(QL_ID_REG AS VARCHAR) AS packqualid,IDC AS packidc,NET AS packnetto "
            + "FROM {session_schema}.STO_ST B WHERE B.IPCK=1 AND B.ID_S={storeid}) B "
            + "ON A.ID_IN=B.ID GROUP BY 1,2,3,6,7,8,10,11 ORDER BY 1,3";

    //Készlet sorainak visszaadása nem csaj mennyiség

    // language=SQL
    public static final String STO2_GET_STOCK_ROWS_FULL="SELECT A.mattersid,a.qualid,B.packsid,A.idc,"
            + "CAST(A.net AS VARCHAR) AS net,CAST(A.bru AS VARCHAR) AS bru,CAST(A.ID AS VARCHAR) AS ID,A.typein,A.prsid,A.price,A.note,A.projid,A.occupnote,A.occupuserid,A.occupdate,A.lastmoddate,CAST(A.ID_IN AS VARCHAR) AS idin,"
            + "B.packqualid,B.packidc,CAST(B.packnetto AS VARCHAR) AS packnetto,B.packtypein,B.packprsid,B.packprice,B.packnote,B.lastmoddate AS packlastmoddate,A.isedit,A.ischeck,"
            + "CASE WHEN C.SPR IS NULL THEN '0' ELSE CAST(C.SPR AS VARCHAR) END AS saleprice,A.projitemid AS projitemid ,t1 AS store_t1,t2 AS store_t2,t3 AS store_t3,t4 AS store_t4,t5 AS store_t5,n1 AS store_n1,n2 AS store_n2,n3 AS store_n3,n4 AS store_n4,n5 AS store_n5,to_char(d1,'{dateformat}') AS store_d1,to_char(d2,'{dateformat}') as store_d2,to_char(d3,'{dateformat}') as store_d3,to_char(d4,'{dateformat}') as store_d4,to_char(d5,'{dateformat}') as store_d5"
            + " FROM (SELECT ID_IN, CAST(A.SID_M AS VARCHAR) AS mattersid,CAST(A.QL_ID_REG AS VARCHAR) AS qualid,A.IDC AS IDC,A.net AS NET,A.bru,A.IE AS isedit,A.ICHK AS ischeck"
            + ",ID AS ID,CAST(TY_IN AS VARCHAR) AS typein,CAST(PR_SID AS VARCHAR) AS prsid,CAST(PR AS VARCHAR) AS price, CMT AS note, CAST(ID_PRJ AS VARCHAR) AS projid,OCMT AS occupnote,CAST(ID_UO AS VARCHAR) AS occupuserid,to_char(OD,'{timeformat}') AS occupdate,to_char(MD,'{timeformat}') AS lastmoddate,CAST(ID_PRJI AS VARCHAR) AS projitemid,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + " FROM {session_schema}.STO_ST A WHERE A.IPCK<>1 AND A.ID_S={storeid} AND ({mattersid} IS NULL OR A.SID_M={mattersid}) AND ({isedit} IS NULL OR A.IE={isedit})  AND ({ischeck} IS NULL OR A.ICHK={ischeck}) ) A "
            + "LEFT JOIN (SELECT ID, CAST(SID_M AS VARCHAR) AS packsid,CAST(QL_ID_REG AS VARCHAR) AS packqualid,IDC AS packidc,NET AS packnetto,CAST(TY_IN AS VARCHAR) AS packtypein,CAST(PR_SID AS VARCHAR) AS packprsid,CAST(PR AS VARCHAR) AS packprice, CMT AS packnote,to_char(MD,'{timeformat}') AS lastmoddate"
            + " FROM {session_schema}.STO_ST B WHERE B.IPCK=1 AND B.ID_S={storeid}) B "
            + "ON A.ID_IN=B.ID "
            + "LEFT JOIN "  //nem archivált ár
            + "{session_schema}.STO_EST C "
            + " ON "
            + " A.ID=C.ID_ST"
            + " WHERE "
            + "({packsid} IS NULL OR ({packsid} IS NOT NULL AND B.packsid='{packsid}')) "
            + " ORDER BY 1,3,/*26,*/5";

    //Készlet sorainak visszaadása nem csaj mennyiség amikor a anyag sid meg van adva
    public static final String STO2_GET_STOCK_ROWS_FULL_FORMATTERSID="SELECT A.mattersid,a.qualid,B.packsid,A.idc,"
            + "CAST(A.net AS VARCHAR) AS net,CAST(A.bru AS VARCHAR) AS bru,CAST(A.ID AS VARCHAR) AS ID,A.typein,A.prsid,A.price,A.note,A.projid,A.occupnote,A.occupuserid,A.occupdate,A.lastmoddate,CAST(A.ID_IN AS VARCHAR) AS idin,"
            + "B.packqualid,B.packidc,CAST(B.packnetto AS VARCHAR) AS packnetto,B.packtypein,B.packprsid,B.packprice,B.packnote,B.lastmoddate AS packlastmoddate,A.isedit,A.ischeck,"
            + "CASE WHEN C.SPR IS NULL THEN '0' ELSE CAST(C.SPR AS VARCHAR) END AS saleprice,A.projitemid AS projitemid ,t1 AS store_t1,t2 AS store_t2,t3 AS store_t3,t4 AS store_t4,t5 AS store_t5,n1 AS store_n1,n2 AS store_n2,n3 AS store_n3,n4 AS store_n4,n5 AS store_n5,to_char(d1,'{dateformat}') AS store_d1,to_char(d2,'{dateformat}') as store_d2,to_char(d3,'{dateformat}') as store_d3,to_char(d4,'{dateformat}') as store_d4,to_char(d5,'{dateformat}') as store_d5"
            + " FROM (SELECT ID_IN, CAST(A.SID_M AS VARCHAR) AS mattersid,CAST(A.QL_ID_REG AS VARCHAR) AS qualid,A.IDC AS IDC,A.net AS NET,A.bru,A.IE AS isedit,A.ICHK AS ischeck"
            + ",ID AS ID,CAST(TY_IN AS VARCHAR) AS typein,CAST(PR_SID AS VARCHAR) AS prsid,CAST(PR AS VARCHAR) AS price, CMT AS note, CAST(ID_PRJ AS VARCHAR) AS projid,OCMT AS occupnote,CAST(ID_UO AS VARCHAR) AS occupuserid,to_char(OD,'{timeformat}') AS occupdate,to_char(MD,'{timeformat}') AS lastmoddate,CAST(ID_PRJI AS VARCHAR) AS projitemid,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + " FROM {session_schema}.STO_ST A WHERE A.IPCK<>1 AND A.ID_S={storeid} AND A.SID_M={mattersid} AND ({isedit} IS NULL OR A.IE={isedit})  AND ({ischeck} IS NULL OR A.ICHK={ischeck}) ) A "
            + "LEFT JOIN (SELECT ID, CAST(SID_M AS VARCHAR) AS packsid,CAST(QL_ID_REG AS VARCHAR) AS packqualid,IDC AS packidc,NET AS packnetto,CAST(TY_IN AS VARCHAR) AS packtypein,CAST(PR_SID AS VARCHAR) AS packprsid,CAST(PR AS VARCHAR) AS packprice, CMT AS packnote,to_char(MD,'{timeformat}') AS lastmoddate"
            + " FROM {session_schema}.STO_ST B WHERE B.IPCK=1 AND B.ID_S={storeid}) B "
            + "ON A.ID_IN=B.ID "
            + "LEFT JOIN "  //nem archivált ár
            + "{session_schema}.STO_EST C "
            + "ON A.ID=C.ID_ST"
            + " WHERE "
            + "(({packsid} IS NULL AND B.packsid IS NULL) OR ({packsid} IS NOT NULL AND B.packsid='{packsid}'))"
            + "ORDER BY D1,A.IDC,A.lastmoddate";

    //visszaigazolás adatainak lekérése tulaj attributumok alapján

    // language=SQL
    public static final String STO2_GET_PURCHASEDATA="SELECT CAST(A.ID AS VARCHAR) AS prattrid,CAST(A.ID_MI AS VARCHAR) AS storemoveid,"
            + "'stk_purchaseprop_'||B.IDN AS key,A.VAL AS value,to_char(A.MD,'{timeformat}') AS lastmoddate,CAST(ID_U AS VARCHAR) AS userid "
            + "FROM (SELECT A.ID,A.ATTR_ID,VAL,ID_MI,MD,ID_U FROM {session_schema}.STO_PR_ATTR A WHERE A.IV=1 AND A.PR_SID={prsid}) A "
            + "JOIN (SELECT IDN,ID FROM {session_schema}.STK_MGR_A WHERE IV=1 AND IC=1 AND (TY=3 OR TY=4)) B ON A.ATTR_ID=B.ID ORDER BY 2";

    //visszaigazolás adatainak lekérése tulaj attributumok alapján

    // language=SQL
    public static final String STO2_GET_PURCHASEDATA_ATTRID="SELECT CAST(A.ID AS VARCHAR) AS prattrid,CAST(A.ID_MI AS VARCHAR) AS storemoveid,"
            + "'stk_purchaseprop_'||B.IDN AS key,A.VAL AS value,to_char(A.MD,'{timeformat}') AS lastmoddate,CAST(ID_U AS VARCHAR) AS userid "
            + "FROM (SELECT A.ID,A.ATTR_ID,VAL,ID_MI,MD,ID_U FROM {session_schema}.STO_PR_ATTR A WHERE A.IV=1 AND A.PR_SID={prsid} AND ATTR_ID={attrid}) A "
            + "JOIN (SELECT IDN,ID FROM {session_schema}.STK_MGR_A WHERE IV=1 AND IC=1) B ON A.ATTR_ID=B.ID ORDER BY 2";

    //foglalás adatainak lekérése
    public static final String STO2_GET_OCCUPDATA="SELECT CAST(ID AS VARCHAR) AS ID,"
            + "NAME,CAST(TYPE AS VARCHAR) AS type FROM {session_schema}.V_PROJECT WHERE ID={occupid}";

    //Ez az anyag keresés előtagja arra ha csak egyedekre keres
    public static final String STO2_MATTERSEARCH_PREFIX="SELECT A.ID,A.TITLE,B.multielem_frm_netto_stock,A.stkmatter_mfrm_me,A.STKMATTER_MFRM_CODE,A.STKPARTNER_FRM_NOTE_HDR,A.ICONNAME,A.stkmatter_sid, A.TAG0, A.TAG1, A.TAG2, A.TAG3 FROM ( ";

    // language=SQL
    public static final String STO2_MATTERSEARCH_KISZGONGY_PREFIX="SELECT B.ID,A.TITLE,A.stkmatter_mfrm_code,A.stkmatter_mfrm_me,A.stkpartner_frm_note_hdr,A.TAG0,A.TAG1,A.TAG2,B.TAG3 AS TAG3,B.TAG4,B.TAG5,B.multielem_frm_netto_stock,B.multielem_frm_idc,B.multielem_frm_price,B.multielem_frm_quality,B.multielem_frm_occup"
            + " FROM (";

    //ez az anyag keresés utótagja ami arra szolgál hogy csak a mozgóraktárból játek esegedekra kereses keres
    public static final String STO2_MATTERSEARCH_POSTFIX=") A  "
            + "JOIN "
            + "(SELECT CAST(SID_M AS VARCHAR) AS STRSID_M, CAST(SUM(NET) AS VARCHAR) AS multielem_frm_netto_stock  FROM {session_schema}.STO_ST WHERE ID_S={otherid} AND IPCK<>1 GROUP BY 1) B "
            + "ON A.TAG0=B.STRSID_M "
            + "ORDER BY 2";

    //ez az anyag keresés utótagja ami arra szolgál hogy csak a mozgóraktárból játek esegedekra kereses keres
    public static final String STO2_MATTERSEARCHEVERY_POSTFIX=") A  "
            + "JOIN "
            + "(SELECT CAST(SID_M AS VARCHAR) AS STRSID_M, CAST(SUM(NET) AS VARCHAR) AS multielem_frm_netto_stock  FROM {session_schema}.STO_ST WHERE ID_S={otherid} AND IPCK<>1 GROUP BY 1) B "
            + "ON A.TAG0=B.STRSID_M "
            + "ORDER BY 2";
}
