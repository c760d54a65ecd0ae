package dblayer;

// SQL query text constants for searching and listing stock matters.
public class dbl_sqltxt {

public static final String STK_MATTERRECIPE_SEARCH = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPE)";

public static final String STK_MATTERHSZ_SEARCH = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_HSZ) AND STK_M.SID NOT IN (SELECT SID_M FROM {session_schema}.LAB_HSZ WHERE IV=1)";

public static final String STK_MATTERRECIPECOMP_SEARCH = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPECOMP) AND STK_M.SID NOT IN (SELECT SID_MC FROM {session_schema}.LAB_RI WHERE IV=1 AND ID_R={otherid})";

public static final String STK_MATTERKISZ_SEARCH_POSTFIX = " AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)";

public static final String STK_MATTERKISZ_SEARCH = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)";

public static final String STK_MATTERPRICERULENOTINFUTURE_SEARCH = "SELECT CAST(M.SID AS VARCHAR) AS ID,CAST(M.SID AS VARCHAR) AS TAG0,RL.CMT AS TAG1,'RULE' AS TAG2,COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS TAG3,COALESCE(CAST(RL.ID_QL_REG AS VARCHAR),'NULL') AS TAG4,COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'NULL') AS TAG5, M.IC AS ICONNAME,M.N AS TITLE,M.CD AS orditem_frm_at_sid_csz_lkp,ROUND(RL.PR,2) AS multielem_frm_price,COALESCE(REG.{lang},'') AS mb_frm_quality,COALESCE(PCK.N,'') AS mb_frm_name_pack_m FROM {session_schema}.{table_name} RL JOIN {session_schema}.STK_M M ON M.SID=RL.SID_M AND M.IV=1 LEFT JOIN {session_schema}.ALL_REG REG ON Rl.ID_QL_REG=REG.ID LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=RL.SID_PCK AND PCK.IV=1 WHERE M.IV=1 AND RL.SID_P={partner_sid} AND RL.ED<to_timestamp('{systemdate}','{timeformat}') AND  RL.XD IS NULL AND ((UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(M.CD) LIKE UPPER('{name2}'))) ORDER BY M.N";

public static final String STK_PARTNERMATTERNOTVALID_LIST = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))) AND SID IN (SELECT M_SID FROM {session_schema}.UMA_PMTR WHERE ELL_ID IS NULL)";

public static final String STK_MATTERKISZ_SEARCHC = "SELECT A.ID,A.TITLE,CAST(A.TAG0 AS VARCHAR) AS TAG0,B.ID AS connectid FROM(SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,STK_M.SID AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)) A LEFT JOIN (SELECT * FROM {session_schema}.UMA_PMTR WHERE M_SID<>0 AND P_SID={partnersid})B ON A.TAG0=B.M_SID ORDER BY 2";

public static final String STK_MATTERKISZGONGY_SEARCH_POSTFIX = " AND (STK_M.SID IN (SELECT DISTINCT SID FROM {session_schema}.V_MGR_KSZ UNION SELECT DISTINCT SID FROM {session_schema}.V_MGR_GGY))";

public static final String STK_MATTER_LIST = "SELECT '1#{bd};{ed};'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE, ME.{lang} AS stkmatter_mfrm_me,TAX.{lang} AS stkmatter_mfrm_tax,VTSZ.{lang} AS stkmatter_mfrm_vtsz,A.IC AS ICONNAME,"
	+" CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup,"
	+" CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype,"
	+" CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un,"
	+" CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname,"
	+" CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup,"
	+"  A.CMT AS STKPARTNER_FRM_NOTE_HDR,CAST(A.SID AS VARCHAR) AS stkmatter_sid, CAST(A.N AS VARCHAR) AS TAG0"
	+"  FROM (SELECT * FROM {session_schema}.STK_M"
	+"         WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))      {search_condition_new})) A"
	+"  LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID"
	+"  LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID"
	+"  LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID"
	+"    LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID"
	+"    LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID"
	+"  LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
	+"             FROM {session_schema}.STK_MGR_A_IDV AV"
	+"             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
	+"             WHERE AV.IV=1 AND AV.ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID"
	+"   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID"
	+"   LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
	+"             FROM {session_schema}.STK_MGR_A_IDV AV"
	+"             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
	+"             WHERE AV.IV=1 AND AV.ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID";

	public static final String STK_MATTER_LIST_PMATTER = "SELECT '1#{bd};{ed};'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE, ME.{lang} AS stkmatter_mfrm_me,TAX.{lang} AS stkmatter_mfrm_tax,VTSZ.{lang} AS stkmatter_mfrm_vtsz,A.IC AS ICONNAME,"
		+" CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup,"
		+" CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype,"
		+" CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un,"
		+" CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname,"
		+" CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup,"
		+"  A.CMT AS STKPARTNER_FRM_NOTE_HDR,CAST(A.SID AS VARCHAR) AS stkmatter_sid, CAST(A.N AS VARCHAR) AS TAG0 , PMTR.NM AS orderitem_id_pmatter, PMTR.PCSZ AS orderitem_pmatter_code, P.N AS stk_suppliername"
		+" FROM (SELECT * FROM {session_schema}.STK_M"
		+"         WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))      {search_condition_new})) A"
		+"  LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID"
		+"  LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID"
		+"  LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID"
		+"    LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID"
		+"    LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID"
		+"  LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
		+"             FROM {session_schema}.STK_MGR_A_IDV AV"
		+"             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
		+"             WHERE AV.IV=1 AND AV.ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID"
		+"   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID"
		+"   LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
		+"             FROM {session_schema}.STK_MGR_A_IDV AV"
		+"             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
		+"             WHERE AV.IV=1 AND AV.ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID"
		 +" LEFT JOIN {session_schema}.UMA_PMTR PMTR ON A.SID=PMTR.M_SID"
		 + "  LEFT JOIN {session_schema}.v_stk_partner_lst P ON P.SID=PMTR.P_SID ";

	public static final String STK_MATTER_LIST_LIVE = "SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE, ME.{lang} AS stkmatter_mfrm_me,TAX.{lang} AS stkmatter_mfrm_tax,VTSZ.{lang} AS stkmatter_mfrm_vtsz,A.IC AS ICONNAME,"
		+ "CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup,"
		+ "CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype,"
		+ "CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un,"
		+ "CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname,"
		+ "CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup,"
		+ " A.CMT AS STKPARTNER_FRM_NOTE_HDR,CAST(A.SID AS VARCHAR) AS stkmatter_sid,CAST(A.N AS VARCHAR) AS TAG0"
		+ " FROM (SELECT * FROM {session_schema}.STK_M"
		+ "  WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new})) A"
		+ " LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID"
		+ " LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID"
		+ " LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID"
		+ "   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID"
		+ "   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID"
		+ "  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID"
		+ "   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID"
		+ "   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID"
		+ " ORDER BY A.N";
}
