package dblayer;

public class dbl_sqltxt_make {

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

    public static final String MAKE_GETSTOREGROUPNAME =
            "SELECT REG.{lang} AS storegroupname FROM {session_schema}.STO_SGR SGR " +
                    "JOIN {session_schema}.ALL_REG REG ON REG.ID=SGR.ID_REG " +
                    "WHERE SGR.ID={storegroup_id}";

    public static final String MAKE_GETSTORENAME =
            "SELECT REG.{lang} AS storegroupname FROM {session_schema}.STO_S S " +
                    "JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG " +
                    "WHERE S.ID={store_id}";

    public static final String MAKE_GETGYARTASGYARTOTER_STORENAME =
            "SELECT REG.{lang} FROM {session_schema}.MAKE_M GY " +
                    "JOIN {session_schema}.STO_S S ON GY.C2=S.ID " +
                    "JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG " +
                    "WHERE GY.ID={id_gyartas}";

    public static final String MAKE_RECIPETECH_DATA_FIXDEMINWATER =
            "SELECT CAST(SUM(RT.MVAL) AS VARCHAR) AS deminfixnetto " +
                    "FROM LAB_RT RT " +
                    "WHERE RT.SID_MC={demineralized_water_sid} AND " +
                    " RT.TY=1 AND RT.IV=1 AND RT.ID_R IN (SELECT R_ID FROM {session_schema}.MAKE_M WHERE ID={id})";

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

    public static final String MAKE_ATFEJTES_CHECK =
            "SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto," +
                   "COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto  " +
                   "from STO_ST ST " +
                   "JOIN STO_ST PCK ON PCK.ID=ST.ID_IN " +
                   "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC FROM MAKE_ATF ATF WHERE ID={id}) " +
                   "AND ST.ID_S={atf_store_id} ORDER BY 1 DESC"
                   ;

    public static final String MAKE_ATFEJTES_FULLCHECK_NEWPACK =
            //Egyáltalán mivel számoltuk ki, minek az elfogyasztását?
            "SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto," +
                  //S hogy a csomagolásából mennyi termék ment el
                  "'0' AS packnetto  " +
                  "from STO_ST ST " +
                  "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND ST.SID_M={new_pack_sid} " +
                  "AND ST.ID_S={atf_store_id} ORDER BY 1 DESC";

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

    public static final String MAKE_ATFEJTES_FULLCHECK_STOREDATA_STOCKID =
            "SELECT COALESCE(CAST(ST.ID AS VARCHAR),'NULL') AS stockid,COALESCE(CAST(PCK.ID AS VARCHAR),'NULL') AS packstockid from STO_ST ST " +
                    "LEFT JOIN STO_ST PCK ON PCK.ID=ST.ID_IN " +
                    "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) " +
                    "AND ST.ID_S={atf_store_id} " +
                    "GROUP BY ST.ID,PCK.ID ORDER BY 1 DESC";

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

    public static final String MAKE_ATFEJTES_GETIBC =
            "SELECT CAST(SID AS VARCHAR) AS ID FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={ibcmattergroup_id})";

    public static final String MAKE_ATFEJTES_NEW_STOREMOVEITEM =
            "INSERT INTO {session_schema}.sto_mi(id, id_mh, id_m, sid_m, ql_id_reg, idc, net, bru, id_in, ty_con,pr_sid, cmt, id_u, id_um, id_ud, ed, md, xd, iv, ipck, ty_in,pr, t1, t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, d3, d4, d5) " +
                    "SELECT GEN_ID(S_STO_MI), {id_mh}, M.id, ST.sid_m, ST.ql_id_reg, ST.idc, {direction}*{netto}, ST.bru/ST.NET*{netto}, {id_in}, NULL,pr_sid, ST.CMT, {session_userid}, {session_userid}, NULL, to_timestamp('{systemdate}','{timeformat}'), to_timestamp('{systemdate}','{timeformat}'), NULL, 1, {ipck}, CASE WHEN ST.ty_in IS NULL THEN '0' ELSE ST.TY_IN END,ST.pr, ST.t1, ST.t2, ST.t3, ST.t4, ST.t5, ST.n1, ST.n2, ST.n3, ST.n4, ST.n5, ST.d1, ST.d2, ST.d3, ST.d4, ST.d5 " +
                    "FROM {session_schema}.STO_ST ST " +
                    "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=ST.SID_M AND ST.IV=1 " +
                    "WHERE ST.ID={stockid}"
                    ;

    public static final String MAKE_ATFEJTES_EMPTYPACK_STOREDATA =
            "SELECT CAST(ST.ID AS VARCHAR) AS stockid,COALESCE(CAST(ST.NET AS VARCHAR),'0') AS netto FROM {session_schema}.STO_ST ST WHERE ST.SID_M={newpack_sid} "+
                    "AND ((('{new_packidc}'='' OR '{new_packidc}'='NULL') AND (ST.IDC='' OR ST.IDC='NULL' OR ST.IDC IS NULL) OR '{new_packidc}'=ST.IDC)) "+
                    "AND ST.IE=0 AND ST.IV=1 AND ID_S={ureskiszraktarak_id} "+
                    "ORDER BY ST.NET DESC"
            ;

    public static final String MAKE_ATFEJTES_NEW_STORESTOCKITEM =
            "INSERT INTO public.sto_st(id, id_s, ql_id_reg, idc, net, bru, id_in, pr_sid, s_sid, pr, ie, ichk, id_u, id_um, id_ud, ed, md, xd, iv, sid_m, ty_in, id_prj, ocmt, id_o, ipck, od, id_uo, cmt, id_prji,t1, t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, d3, d4, d5) "+
                    "SELECT GEN_ID(S_STO_ST),{store_id}, ql_id_reg, idc, {netto}, BRU/NET*{netto}, {id_in}, pr_sid, s_sid, pr, 0, {ischeck}, {session_userid}, {session_userid}, NULL, to_timestamp('{systemdate}','{timeformat}'), to_timestamp('{systemdate}','{timeformat}'), NULL, 1, sid_m, CASE WHEN ty_in IS NULL THEN '0' ELSE TY_IN END, id_prj, ocmt, id_o, {ispack}, od, id_uo, cmt, id_prji,'{labeltxt}', t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, d3, d4, d5 "+
                    "FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IV=1 AND IE=0"
            ;

    public static final String MAKE_ATFEJTES_MOD_STORESTOCKITEM =
            "UPDATE {session_schema}.STO_ST SET NET=NET+{netto},BRU=BRU+(BRU/NET*{netto}),ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE ID={stock_id} AND IV=1 AND IE=0"
            ;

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

    public static final String STO_GET_STOCKID_NETTO =
            "SELECT CAST(EST.ID_ST AS VARCHAR) AS stockid,CAST(ST.NET AS VARCHAR) AS netto FROM {session_schema}.STO_EST EST JOIN {session_schema}.STO_ST ST ON EST.ID_ST=ST.ID WHERE EST.IV=1 AND ST.IV=1 AND EST.ID_MH={storemove_headid}";

}
