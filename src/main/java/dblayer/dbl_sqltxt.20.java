package dblayer;

// SQL text constants for the store movement and stock listing queries.
public class dbl_sqltxt {

    public static final String STO_GETTMPMATTER_LIST="SELECT CAST(A.SID_M AS VARCHAR) AS TAG0,B.IC AS ICONNAME,B.N AS TITLE,SUM(A.NET) AS multielem_frm_netto,CAST(B.ID AS VARCHAR) AS ID FROM (SELECT * FROM {session_schema}.STO_TMP WHERE  IV=1 AND IPCK=0 AND (((IE_IN IS NULL OR (IE_IN IS NOT NULL AND IE_IN<>3 AND ID_MHIN={multihead_frm_id})) AND ID_S={storemove_frm_store_id} AND SID_CO={storemove_frm_comp_id}) OR (IE_IN=3 AND ID_S={storemove_frm_comp_id} AND SID_CO={storemove_frm_store_id}))) A JOIN (SELECT * FROM public.STK_M WHERE IV=1) B ON A.SID_M=B.SID GROUP BY 3,2,1,5 ORDER BY 3";
    public static final String STO_MOD_TMP_IEIN="UPDATE {session_schema}.STO_TMP SET IE_IN={db_isperson}, CMT='{msg}',ID_MHIN={multihead_frm_id}, MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE ID={id}";
    // creates new stock rows from the ready (ie_in=1) temporary items of the store move
    public static final String STO_NEW_KESZLET_FROM_TMP="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT ID,CASE WHEN IE_O=3 THEN SID_CO ELSE ID_S END,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,{session_userid},ID_UD,ED,to_timestamp('{systemdate}','{timeformat}'),XD,IV,0,ICHK,PR,NULL,NULL,IPCK,NULL,NULL,NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_TMP WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id}";

    public static final String STO_NEW_STOREMOVE_ITEM_FROM_TMP="INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID({session_schema}.S_STO_MI),ID_MHIN,{matter_id},QL_ID_REG,NET,IDC,{idin},PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5  FROM {session_schema}.STO_TMP WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id} AND ID={id}";

    public static final String STO_DROP_TMP_READY="DELETE FROM {session_schema}.STO_TMP WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id}";

    public static final String STO_MOD_TMP_READY="UPDATE {session_schema}.STO_TMP SET IE_IN=3,IE_O=3,ID_MHIN=NULL, ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV=1 AND IE_IN=-3 AND ID_MHIN={multihead_frm_id}";
    public static final String STO_DROP_TMP_DROPDOC_OUT ="UPDATE {session_schema}.STO_TMP SET IE_IN=IE_O WHERE ID_MHIN={multihead_frm_id}";
    public static final String STO_DROP_TMP_DROPDOC_IN ="UPDATE {session_schema}.STO_TMP SET ID_MHIN=NULL WHERE ID_MHIN={multihead_frm_id}";

    public static final String STO_GET_TMP_READY="SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_IN AS VARCHAR) AS ID_IN, CAST(IPCK AS VARCHAR) AS IPCK,CAST(SID_M AS VARCHAR) AS SID_M FROM {session_schema}.STO_TMP WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id} ORDER BY IPCK DESC,ID";

    //pid id title icon_name
    //tag1 idc tag2 quality tag3 netto tag4 price tag5 sum_price tag6 status_is_edit tag7  status_is_checking tag8 pack tag9 packnetto tag10 pack sum_price tag11 packidc tag12 packquality tag13 packprice
    public static final String STO_STOCK_LIST_NOOCCUP = "" +
		   "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,CAST('{menu_store_stock}' AS VARCHAR) AS TITLE,CAST('store' AS VARCHAR) AS ICON_NAME, "+

	       "CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, CAST('0.00' AS VARCHAR) AS TAG3, CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET) = 0 THEN 1 ELSE SUM(NET) END,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, CAST('' "+
	       "AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, CAST('' AS VARCHAR) AS TAG11, "+
	       "CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13 {store_extended_cols_with_tag_uma} FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  "+
	       "AND IV=1 AND IPCK=0) UNION "+
	       
	       //ROOT MEASUREITEMS
	       "(SELECT CAST('0top' AS VARCHAR) AS PID,'0top'||CASE WHEN B.ME IS NULL THEN '0' ELSE CAST(B.ME AS VARCHAR) END AS ID,"+
	       "CASE WHEN C.MESTR IS NULL THEN ' ' ELSE C.MESTR END AS TITLE,CAST('prop' AS VARCHAR) AS ICON_NAME, "+
	       "CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, CAST(SUM(A.NET) AS VARCHAR) AS TAG3, CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET) = 0 THEN 1 ELSE SUM(NET) END,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, CAST('' "+
	       "AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, CAST('' AS VARCHAR) AS TAG11, "+
	       "CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13 {store_extended_cols_with_tag_uma} "+
           "FROM (SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  "+
           "AND IV=1 AND IPCK=0) A JOIN (SELECT SID,ME "+
	       "FROM {session_schema}.v_stk_matter_lst) B ON A.SID_M=B.SID LEFT JOIN (SELECT ID,"+
           "{lang} AS MESTR FROM {session_schema}.ALL_REG) C ON B.ME=C.ID "+
		   "GROUP BY 2,3,4,B.ME)"+
		   //END OF ROOT MEASURE ITEMS UNION
		   
		   //ROOT MATTERITEMS UNION
		   " UNION (SELECT '0top'||CASE WHEN B.ME IS NULL THEN '0' ELSE CAST(B.ME AS VARCHAR) END AS PID,"+
		   "'A'||CAST(SID_M AS VARCHAR) AS ID ,B.N AS TITLE,B.IC AS ICON_NAME,"+
	       "CAST('0' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2, CAST(SUM(A.NET) AS VARCHAR)  AS TAG3,"+
           "CAST(ROUND(SUM(A.NET*A.PR)/CASE WHEN SUM(A.NET)=0 THEN 1 ELSE SUM(A.NET) END,2) AS VARCHAR) AS TAG4, "+
	       "CAST(ROUND(SUM(A.NET*A.PR),2) AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7,"+
           "CAST('' AS VARCHAR) AS TAG8, CAST('' AS VARCHAR) AS TAG9,CAST('' AS VARCHAR) AS TAG10,"+
	       "CAST('' AS VARCHAR) AS TAG11,CAST('' AS VARCHAR) AS TAG12,CAST('' AS VARCHAR) AS TAG13  {store_extended_cols_with_tag_uma} "+
	       "FROM {session_schema}.STO_ST A JOIN (SELECT * "+
           "FROM {session_schema}.v_stk_matter_lst) B ON A.SID_M=B.SID "+
	       "WHERE A.IV=1 AND A.IPCK=0 AND A.ID_S={storemove_frm_store_id} "+
           "GROUP BY 2,3,4,B.ME) "+ //END OF ROOT MATTERITEMS UNION
	   
	       //BETWEEN MATTERITEMS UNION
	       " UNION (SELECT 'A'||CAST(SID_M AS VARCHAR) AS PID,'B'||COALESCE(CAST(ID AS VARCHAR),'0'){extended_cols_as_id} AS ID,"+
	       "TITLE,ICONNAME AS ICON_NAME,"+
           "CAST('0' AS VARCHAR) AS TAG0,storemove_frm_elem_idc AS TAG1,"+
           "storemove_frm_elem_quality AS TAG2, CAST(SUM(multielem_frm_netto) AS VARCHAR)  AS TAG3,CAST(ROUND(multielem_frm_price,2) AS VARCHAR)  AS TAG4, "+
	       "CAST(ROUND(SUM(multielem_frm_netto)*multielem_frm_price,2) AS VARCHAR) AS TAG5,store_frm_status_isedit AS TAG6, store_frm_status_ischecking AS TAG7,"+
           "storemove_frm_elem_pack AS TAG8,CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS TAG9,"+
           "CAST(SUM(multielem_frm_packnetto)*multielem_frm_packprice AS VARCHAR) AS TAG10,"+
	       "storemove_frm_elem_packidc AS TAG11,multielem_frm_packqual AS TAG12,"+
           "CAST(multielem_frm_packprice AS VARCHAR) AS TAG13 {store_extended_cols_with_tag} FROM "+
	       "(SELECT COALESCE(CAST(A.IE AS VARCHAR),'0')||',' || COALESCE(CAST(A.SID_M AS VARCHAR),'0')||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END"+
           "||',' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',,' || COALESCE(CAST(A.PR AS VARCHAR),'0') || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END "+
           "|| ',' || COALESCE(A.IDC,'') || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || "+
           "COALESCE(CAST(A.ICHK AS VARCHAR),'0') AS ID, A.N AS TITLE,A.SID_M,"+
	       "CASE WHEN A.IE=0 AND A.ICHK=1 THEN A.IC WHEN A.ICHK=1 THEN 'isedit' ELSE 'isnotcheck' END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,"+
           "A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto,"+
           "A.PR AS multielem_frm_price,"+
	       "CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,"+
           "CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,"+
	       "D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,D.PR AS multielem_frm_packprice,"+
           "A.PROJ AS multielem_frm_occupproj,A.OCMT AS multielem_frm_onote {store_extended_cols}"+
	       //NORMAL STOCKITEMS-store stock objects, get matter info from matter_table

	       " FROM (SELECT       C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N,"+
	       " B.IC, I.NAME AS PROJ {store_extended_cols} FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, "+
	       "G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL {store_extended_cols} "+
	       "FROM  (SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id} AND "+
	       "IV=1 AND IPCK=0 ) G LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) C "+
	       "LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID "+
           "JOIN (SELECT * FROM "+
	       "{session_schema}.v_stk_matter_lst) B ON C.SID_M = B.SID "+
           ") A LEFT OUTER JOIN (SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC "+
	       "FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL FROM  "+
           "(SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND "+
	       "IPCK=1) L LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F JOIN (SELECT * "+
	       "FROM {session_schema}.v_stk_matter_lst) K ON F.SID_M = K.SID ) D ON A.ID_IN=D.ID) X "+
           "GROUP BY ID,TITLE,SID_M,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, "+
	       "multielem_frm_price,store_frm_status_isedit,store_frm_status_ischecking,storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice {extended_cols_group_by}) ORDER BY 1,3";



}
