package dblayer;

// SQL text templates used to build the make/decanting tree queries.
public class dbl_sqltxt_make {    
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
     * The PID must match the parent ID built in the previous query exactly. Here the PID date uses
     * the fixed 'YYYY.MM.DD' mask while the ID uses {dateformat}, so the two only join when
     * {dateformat} is that same mask. Partner rows are not grouped, so each row carries its own
     * NET.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_ORDER_1_1_1_1_1_AND_1_1_1_2_1="SELECT CASE WHEN DI.fuvdate IS NULL THEN '1_1_1_2' ELSE '1_1_1_1' END||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||';'||COALESCE(to_char(DI.fuvdate,'YYYY.MM.DD'),'          ')||';'||COALESCE(DI.T2,'')  PID,CASE WHEN DI.FUVDATE IS NULL THEN '1_1_1_2_1' ELSE '1_1_1_1_1' END||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||';'||COALESCE(to_char(DI.fuvdate,'{dateformat}'),'          ')||';'||CAST(SID_P AS VARCHAR)||';'||COALESCE(DI.T2,'') AS ID,DI.partnername AS TITLE,'hc_partner' AS ICON_NAME,CAST(''AS VARCHAR) AS TAG0,CAST(''AS VARCHAR) AS TAG1,DI.packname AS TAG2,CAST(DI.NET AS VARCHAR) TAG3,DI.NME AS TAG4,COALESCE(DI.T2,'') AS TAG5,CAST('' AS VARCHAR) AS TAG6  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  ORDER BY 2,3,6";
    
    /**
     * This yields one row per matter and pack pair that has open orders. The stock queries below
     * join it on SID_M alone, so a matter with several packs repeats its stock rows. In those
     * queries SUM then adds stock once per pack pair.
     */
    public  static final String MAKE_ATFEJTES_KARMESTER_ORDER_MATTERSID_PACKSID="SELECT DI.SID_M,DI.SID_PCK,COUNT(DI.SID_M) db "+MAKE_ATFEJTES_KARMESTER_ORDER_FROM+" GROUP BY 1,2";
    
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
    
}
