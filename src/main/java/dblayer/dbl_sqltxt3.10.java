package dblayer;

// SQL query template constants for law extended columns, storage movements, stock listings and orders.

public class dbl_sqltxt3 {
// LAW_EXTENSION_TYPE
    public static final String LAW_EXTENDED_COLS_GETDATA =
        "SELECT CAST(A.ID AS VARCHAR) AS id "
       +",A.N AS name "
       +",A.CODESTR AS codestr "
       +",A.EDT AS editable "
       +",A.VIS AS visible "
       +",A.VIST AS visible_table "
       +",A.VISMG AS visible_mattergroup "
       +",CAST(A.TY AS VARCHAR) AS type "
       +",A.CMBF AS combo_function "
       +",A.FSBM AS fstartbox_method "
       +",A.CMT AS note "
       +",CAST(A.C1 AS VARCHAR) AS c1 "
       +",CAST(A.C2 AS VARCHAR) AS c2 "
       +",CAST(A.C3 AS VARCHAR) AS c3 "
       +",A.T1 AS t1 "
       +",A.T2 AS t2 "
       +",A.T3 AS t3 "
       +",to_char(A.D1,'{timeformat}') AS d1 "
       +",CAST(A.N1 AS VARCHAR) AS n1 "
       +",to_char(A.MD,'{timeformat}') AS md "
       +",A.SI_ME AS sibox_unit "
       +", U.N AS user_lastmod FROM {session_schema}.LAW_EXTC A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
       +"WHERE A.IV = 1 AND A.ID = {id}";

    public static final String LAW_EXTENDED_COLS_FORNAMELIST =
        "SELECT CAST(A.ID AS VARCHAR) AS id "
       +",A.N AS name "
       +",A.CODESTR AS codestr "
       +",A.EDT AS editable, A.VIS AS visible"
       +",A.VIST AS visible_table "
       +",A.VISMG AS visible_mattergroup "
       +",CAST(A.TY AS VARCHAR) AS type "
       +",A.CMBF AS combo_function "
       +",A.FSBM AS fstartbox_method "
       +",A.CMT AS note "
       +",CAST(A.C1 AS VARCHAR) AS c1 "
       +",CAST(A.C2 AS VARCHAR) AS c2 "
       +",CAST(A.C3 AS VARCHAR) AS c3 "
       +",A.T1 AS t1 "
       +",A.T2 AS t2 "
       +",A.T3 AS t3 "
       +",to_char(A.D1,'{timeformat}') AS d1 "
       +",CAST(A.N1 AS VARCHAR) AS n1 "
       +",to_char(A.MD,'{timeformat}') AS md "
       +",A.SI_ME AS sibox_unit "
       +", U.N AS user_lastmod FROM {session_schema}.LAW_EXTC A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
       +"WHERE A.IV = 1 AND A.N IN ({extcols_list}) "
       +"ORDER BY A.N";


// STO_STOCK
    public static final String STO_GET_STOREMOVEITEM_POLCSZAM =
        "SELECT COALESCE(T2,'') AS polcszam FROM {session_schema}.STO_MI WHERE ID={storemoveitem_id}";

    public static final String STO_GET_NR_FORIDLIST =
        "SELECT REG.{lang}||': '||(((((a.nr_y::text || '/'::text) || a.nr_c::text) || '/'::text) || a.nr::text) || '/'::text) || a.nr_d::text AS title " +
        "FROM {session_schema}.sto_mh a JOIN {session_schema}.STO_MN MN ON MN.ID=A.ID_MN JOIN {session_schema}.ALL_REG REG ON REG.ID=MN.ID_REG "+
        "WHERE A.ID IN ({storemove_idlist}) ORDER BY A.ID";

    public static final String STO_STOCK_FOR_SHELFNUMBER =
       "SELECT CAST(ID AS VARCHAR)||';'||MD AS ID,TITLE,ICONNAME,storemove_frm_elem_idc,CD AS stkmatter_frm_code," +
       "CAST(multielem_frm_netto AS VARCHAR) AS multielem_frm_netto,\n MESTR AS mb_frm_si,storemove_frm_elem_pack," +
       "CAST(ROUND(COALESCE(multielem_frm_packnetto,0)) AS VARCHAR) AS multielem_frm_packnetto,\n storemove_frm_elem_packidc," +
       "store_name AS storemove_frm_store, multielem_frm_price,storemove_frm_elem_quality,store_frm_status_isedit, \n store_frm_status_ischecking," +
       "multielem_frm_packqual,multielem_frm_packprice  {store_extended_cols_with_langnames}  \n " +
       "   FROM  ( SELECT A.ID,A.MD,A.CD,A.store_name,A.store_id,MESTR,A.N AS TITLE,\n " +
       "         CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC \n " +
       "         WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END \n " +
       "         WHEN A.IE=1 THEN 'iseditin' \n " +
       "         WHEN A.IE=-1 THEN 'iseditout' \n " +
       "         WHEN A.IE=-2 THEN 'iskorrdesc' \n " +
       "         WHEN A.IE=2 THEN 'iskorrinc' END AS ICONNAME,\n " +
       "         A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto," +
       "CAST(ROUND(A.PR,2) AS VARCHAR) AS multielem_frm_price,\n " +
       "         CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' \n " +
       "         WHEN A.IE=1 THEN '{store_frm_status_iseditin}' \n " +
       "         WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' \n " +
       "         WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' \n " +
       "         WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,\n " +
       "         CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,\n " +
       "         D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,\n " +
       "         CAST(ROUND(D.PR) AS VARCHAR) AS multielem_frm_packprice {store_extended_cols}  \n " +
       "         FROM (SELECT C.ID AS ID,B.CD,to_char(C.MD,'{timeformat}') AS MD,C.store_name,C.store_id,ME_REG.{lang} AS MESTR,C.SID_M, " +
       "C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE,\n " +
       "               C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID {store_extended_cols}  \n " +
       "               FROM (SELECT G.ID,G.MD,REG_S.{lang} AS store_name,S.SID_AD AS storeaddress_sid,G.ID_S AS store_id, G.SID_M, G.QL_ID_REG, G.IDC, \n " +
       "                     G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} \n " +
       "                   FROM (SELECT * FROM {session_schema}.STO_ST " +
       " WHERE ID_S={store_id} AND IV=1 AND IPCK=0 AND IDC LIKE '{serialnumber}'                           AND T2 LIKE '{old_shelfnumber}') G  \n " +
       "                   JOIN {session_schema}.STO_S S ON G.ID_S=S.ID \n " +
       "                   JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID \n " +
       "                   LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID\n " +
       "                   ) C \n " +
       "               LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID  \n " +
       "               JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND (N LIKE '{mattername}' OR CD LIKE '{mattername}')) B   ON C.SID_M = B.SID \n " +
       "               JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME\n " +
       "           ) A  \n " +
       "           LEFT OUTER JOIN  (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  \n " +
       "                           FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  \n " +
       "                               FROM  (SELECT *  FROM {session_schema}.STO_ST  WHERE ID_S={store_id}  AND IV=1 AND IPCK=1) L  \n " +
       "                               LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID\n " +
       "                               ) F \n " +
       "                           JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID\n " +
       "                           ) D  ON A.ID_IN=D.ID\n " +
       "   ) X  ORDER BY 2,4";


    public static final String STO_GET_MN_FOR_STOREMOVEIN=
        "Select reg.{lang} AS multihead_frm_type,CAST(MN.ID AS VARCHAR) AS multihead_frm_type_id \n" +
        ",CAST(MN.ID AS VARCHAR) AS multihead_frm_type_sid FROM STO_MN MN JOIN ALL_REG REG ON REg.ID=MN.ID_REG\n"+
        "    WHERE MN.ID=5\n";


    public static final String STO_GET_DATAS_FOR_STOREMOVEIN =
        "select CAST(TMP.ID AS VARCHAR)||','||COALESCE(CAST(TMPPCK.ID AS VARCHAR),'NULL')||','||CAST(TMP.IE_O AS VARCHAR) AS IDS,\n" +
        "       CAST(TMP.ID_S AS VARCHAR) AS storemove_frm_store_id,CAST(TMP.ID_S AS VARCHAR) AS storemove_frm_store_sid,\n" +
        "       CAST(TMP.SID_CO AS VARCHAR) AS storemove_frm_comp_id,CAST(TMP.SID_CO AS VARCHAR) AS storemove_frm_comp_sid,\n" +
        "       '{session_userid}' AS storemove_frm_user_id,'{session_userid}' ASstoremove_frm_user_sid,\n" +
        "       '' AS storemove_frm_note,\n" +
        "       '0' AS multihead_frm_status_id,'0' AS multihead_frm_status_sid,\n" +
        "       '' AS multihead_frm_number,CAST(EXTRACT(YEAR FROM NOW()) AS VARCHAR) AS multihead_frm_nr_year,\n" +
        "       STCOMP.NR_C AS multihead_frm_char,'' AS multihead_frm_date,'' AS multihead_frm_numberdef,\n" +
        "       CAST(EXTRACT(YEAR FROM NOW()) AS VARCHAR)||'/'||LOWER(STCOMP.NR_C)||'//' AS search_name,\n" +
        "       TMP.CMT AS multielem_frm_itemnote,TMP.SID_M AS matter_sid,M.ID AS matter_id,\n" +
        "       M.N AS matter\n" +
        "       FROM STO_TMP AS TMP\n" +
        "       JOIN STO_S STCOMP ON STCOMP.ID=TMP.SID_CO\n" +
        "       JOIN v_stk_matter_lst M ON TMP.SID_M=M.SID\n" +
        "       LEFT JOIN STO_TMP TMPPCK ON TMPPCK.ID=TMP.ID_IN\n" +
        "WHERE TMP.IV=1 AND CAST(TMP.ID AS VARCHAR)||','||COALESCE(CAST(TMPPCK.ID AS VARCHAR),'NULL')||','||CAST(TMP.IE_O AS VARCHAR)='{id}'";

    public static final String STO_UTONLEVO_SETPOLCSZAM =
        "UPDATE {session_schema}.STO_TMP SET T2='{polcszam}' WHERE ID={tmp_id}";

    public static final String STO_MODSTOCK_SHELFNUMBER =
        "UPDATE {session_schema}.STO_ST SET T2='{new_shelfnumber}',MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "
        +"WHERE ID={stockid} AND MD=to_timestamp('{md}','{timeformat}')";
    public static final String STO_GET_SAMESHELFNUMBERCOUNT =
           "SELECT CAST(COUNT(ID) AS VARCHAR) FROM {session_schema}.STO_SHLN WHERE N='{docchar_w2}0000' AND IV=1";
    public static final String STO_GET_STOREDEFAULT_SHELFNUMBER=
        "select N as shelfnumber from {session_schema}.sto_shln where im=1 AND IV=1 AND ID_S IN (SELECT ID_S FROM {session_schema}.STO_MH WHERE ID = {multihead_frm_id})";
    public static final String STO_STOREMOVESALE_GETORDERDOC =
           "SELECT DISTINCT COALESCE(OFI.NR_O,'') AS v_ordernumber,COALESCE(OH.FID,'') AS v_orderfidnumber FROM {session_schema}.OFI_OC OFI "
           +"JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID WHERE OFI.ID_MH={multihead_frm_id}";

    public static final String STO_GET_CONNECTEDORDER_VPDATA =
           "SELECT DISTINCT COALESCE(UIC.N,COALESCE(UIO.N,'')) AS order_vp_ui,COALESCE(AVC.VAL,COALESCE(AVO.VAL,'')) AS order_vp_phone FROM {session_schema}.OFI_OC OFI \n" +
           "            JOIN {session_schema}.STO_MH MH ON MH.ID=OFI.ID_MH \n" +
           "            JOIN {session_schema}.ORD_OHC OH ON OH.ID=OFI.ID_OH \n" +
           "            LEFT JOIN {session_schema}.STK_P UIC ON UIC.ID=OH.ID_CPC \n" +
           "            LEFT JOIN {session_schema}.STK_P UIO ON UIO.ID=OH.ID_CPO \n" +
           "            LEFT JOIN {session_schema}.STK_PGR_AV AVC ON AVC.ID=OH.ID_PHC \n" +
           "            LEFT JOIN {session_schema}.STK_PGR_AV AVO ON AVO.ID=OH.ID_PHO \n" +
           "            WHERE MH.ID={multihead_frm_id};\n";

    public static final String STO_GET_CONNECTEDORDER_FUVARTERV_FUVAROZO =
           "SELECT DISTINCT CASE WHEN CND.DM=0 THEN '{ordc_frm_deliv0}'" +
           " ELSE COALESCE(P.N,COALESCE(P1.N,'')) END AS fuvarozo FROM {session_schema}.OFI_OC OFI \n" +
           "\n" +
           "                        JOIN {session_schema}.STO_MH MH ON MH.ID=OFI.ID_MH \n" +
           "                        JOIN {session_schema}.ORD_CNDO CND ON CND.ID_REF=OFI.ID_OH \n" +
           "                        LEFT JOIN {session_schema}.FUV_DH DH ON DH.ID_OH=OFI.ID_OH AND TY_O=0 AND DH.IV=1\n" +
           "                        LEFT JOIN {session_schema}.FUV_PH PH ON PH.ID=DH.ID_PH AND PH.IV=1 \n" +
           "                        LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM AND PM.IV=1 \n" +
           "                        LEFT JOIN {session_schema}.STK_P P ON P.SID=PM.SID_P1 AND P.IV=1 \n" +
           "                        LEFT JOIN {session_schema}.FUV_C C ON C.ID=PM.ID_C \n" +
           "                        LEFT JOIN {session_schema}.STK_P P1 ON P1.SID=C.SID_P1 AND P1.IV=1 \n" +
           "                        WHERE MH.ID={multihead_frm_id}";

    public static final String STO_GETDATA_STOREMOVE_TYPE =
        "SELECT CAST(A.ID AS VARCHAR) AS ID, CAST(A.I AS VARCHAR) AS direction, CAST(A.ID_REG AS VARCHAR) AS id_reg, CAST(A.TY_C AS VARCHAR) AS type_comp,"
        +"CAST(A.IP AS VARCHAR) AS ispublic,A.CMT AS note, REG.{lang} AS name FROM {session_schema}.STO_MN A "
        +"JOIN {session_schema}.ALL_REG REG ON REG.ID=A.ID_REG WHERE A.ID={typeid}";
    public static final String STO_GETDATA_STOREMOVE_TYPE_FROMSTOREMOVE =
        "SELECT CAST(A.ID AS VARCHAR) AS ID, CAST(A.I AS VARCHAR) AS direction, CAST(A.ID_REG AS VARCHAR) AS id_reg, CAST(A.TY_C AS VARCHAR) AS type_comp,"
        +"CAST(A.IP AS VARCHAR) AS ispublic,A.CMT AS note, REG.{lang} AS name FROM {session_schema}.STO_MN A "
        +"JOIN {session_schema}.ALL_REG REG ON REG.ID=A.ID_REG WHERE A.ID IN (SELECT ID_MN FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id})";
    public static final String STO_STORESTOCK_LIST3 =
        "select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,matteridc,netto,mename,prc_delivery_price, "
      + "      ROUND(netto*prc_delivery_price,2) AS order_frm_s_ne,'{defcurrency}' AS currency, \n"
      + "       packname,packmattercode,packidc,packnetto,packme,store_frm_status_isedit,store_frm_status_ischeck,\n"
      + "       msg_note_hdr,quality,packprice,packquality,storename {store_extended_cols_with_langnames}\n"
      + "       from v_stock_today"
      + "       WHERE store_id={store_id}"
      + "       order by mattername,packname ";

    public static final String STO_STORESTOCK_TIMED_LIST3 =
        "select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,matteridc,netto,mename,prc_delivery_price,\n"
      + "       ROUND(netto*prc_delivery_price,2) AS order_frm_s_ne,'{defcurrency}' AS currency, \n"
      + "       packname,packmattercode,packidc,packnetto,packme,store_frm_status_isedit,store_frm_status_ischeck,\n"
      + "       msg_note_hdr,quality,packprice,packquality,storename {store_extended_cols_with_langnames}\n"
      + "       from v_stock_timed "
      + "       WHERE store_id={store_id} AND stodate=(SELECT MIN(stodate) from v_stock_timed where stodate>to_timestamp('{bd} 23:59:59','{timeformat}'))"
      + "       order by mattername,packname ";

    public static final String STO_STORESTOCK_LIST2 =
        "select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert,\n"
      + "       ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency, \n"
      + "       packname,packmattercode,SUM(packnetto) AS packnetto,packme,storename \n"
      + "       from v_stock_today "
      + "       WHERE store_id={store_id} "
      + "       group by mattername,mattercode,mename,packname,packmattercode,packme,storename,matter_sid"
      + "       order by mattername,packname ";

    public static final String STO_STORESTOCK_TIMED_LIST2 =
        "select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert,\n"
      + "       ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency, \n"
      + "       packname,packmattercode,SUM(packnetto) AS packnetto,packme,storename \n"
      + "       from v_stock_timed "
      + "       WHERE store_id={store_id} AND stodate=(SELECT MIN(stodate) from v_stock_timed where stodate>to_timestamp('{bd} 23:59:59','{timeformat}'))"
      + "       group by mattername,mattercode,mename,packname,packmattercode,packme,storename,matter_sid"
      + "       order by mattername,packname ";


    public static final String STO_STORESTOCK_LIST1 =
        "select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert, "
       +"       ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency \n"
       +"       from v_stock_today "
       +"       WHERE store_id={store_id}"
       +"       group by mattername,mattercode,mename,matter_sid "
       +"       order by mattername ";

    public static final String STO_STORESTOCK_TIMED_LIST1 =
        "select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert, "
       +"       ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency \n"
       +"       from v_stock_timed "
       +"       WHERE store_id={store_id} AND stodate=(SELECT MIN(stodate) from v_stock_timed where stodate>to_timestamp('{bd} 23:59:59','{timeformat}'))"
       +"       group by mattername,mattercode,mename,matter_sid "
       +"       order by mattername ";

    public static final String STO_STOCK_TIMED_FIRSTDATE =
       "SELECT to_char(MIN(stodate),'{dateformat}') as firstdate FROM v_stock_timed";
    public static final String STO_STOCK_TIMED_TODAYCOUNT =
       "SELECT CAST(COUNT(db) AS VARCHAR) as todaycount "
      + "       FROM sto_st_d "
      + "       WHERE db=to_timestamp(to_char(NOW(),'{dateformat}'),'{dateformat}')";

}
