package dblayer;

// Holds SQL statement templates as string constants, used for partner and matter searches, lists and updates.
public class dbl_sqltxt
{
	public static final String STK_PDATA_MOD="UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid}, N='{stkpartner_frm_name}',CMT='{stkpartner_frm_note}',IC='{stkpartner_frm_icon}'"
			+", SN='{search_name}',CD={code},FID={fid}"
			+"/*, PS ={isperson}, SID_P={firmsid}, ID_PAD={firmaddressid}*/ "
			+"WHERE SID={partnersid} AND IV=1  AND id={newentityid}";
	
	public static final String STKP_PEMAIL_DROP="UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}')"
			+",MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "
			+"WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_A={emailattrid}";


	public static final String STK_PARTNER_SEARCH=
			"SELECT CAST(A.ID AS VARCHAR) AS ID,"+
			"A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,"+
			"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,"+
			"CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,"+
			"CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,"+
			"CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},"+
			"A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, "+
			"CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,"+
			"CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4 "+
			"FROM (SELECT * FROM {session_schema}.STK_P WHERE IV=1 "+
			"AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A "+
			"LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' "+
			"GROUP BY NAME,SID_E) B ON A.SID=B.SID_E  "+
			"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} ) C ON C.SID_E = A.SID "+
			"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
			"LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1";
	
	public static final String STK_PARTNER_SEARCH_TAX=
			"SELECT CAST(A.ID AS VARCHAR) AS ID,"+
					"A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,"+
					"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,"+
					"CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,"+
					"CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,"+
					"CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},"+
					"A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, "+
					"CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,"+
					"CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4  "+
					"FROM (SELECT * FROM {session_schema}.STK_P  WHERE IV = 1 "+
					"AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) "+
					"{search_condition_new})) A "+
					"LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' "+
					"GROUP BY NAME,SID_E) B ON A.SID=B.SID_E "+
					"JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 "+
					"AND ID_A={tax_attrid} "+
					"AND ('{name2}' = '' OR UPPER(VAL) LIKE UPPER('{name2}'))) C ON C.SID_E = A.SID "+
					"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
					" LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1";

	public static final String STK_PARTNER_LIST=
			"SELECT '1#{bd};{ed};'||COALESCE(CAST(A.SID AS VARCHAR),'') AS ID,COALESCE(A.N,'') AS TITLE,"+
			"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,"+
			"CASE WHEN A.IC IS NULL THEN 'empty' ELSE A.IC END AS ICONNAME,"+
			"CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,"+
			"CASE WHEN O.VAL IS NULL THEN '' ELSE O.VAL END AS umasskf_frm_vform,"+
			"CASE WHEN N.VAL IS NULL THEN '' ELSE N.VAL END AS stk_traderegister,"+
			"CASE WHEN BA.VAL IS NULL THEN '' ELSE BA.VAL END AS stk_banknumber,"+
			"CASE WHEN M.VAL IS NULL THEN '' ELSE M.VAL END AS umasskf_frm_sskf_cap_lkp,"+
			"CASE WHEN P.VAL IS NULL THEN '' ELSE P.VAL END AS stk_phone,"+
			"CASE WHEN FA.VAL IS NULL THEN '' ELSE FA.VAL END AS stk_fax,"+
			"CASE WHEN CP.VAL IS NULL THEN '' ELSE CP.VAL END AS stk_conperson,"+
			"CASE WHEN E.VAL IS NULL THEN '' ELSE E.VAL END AS stk_email,"+
			"CASE WHEN W.VAL IS NULL THEN '' ELSE W.VAL END AS stk_website,"+
			"CASE WHEN AG.VAL IS NULL THEN '' ELSE AG.VAL END AS sid_agent, "+
			"COALESCE(CAST(A.SID AS VARCHAR),'') AS stkpartner_sid,COALESCE(CAST(A.N AS VARCHAR),'') AS TAG0 /*,to_char(A.MD,'{timeformat}') AS TAG1, "+
			"CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,"+
			"CAST(A.ID AS VARCHAR) AS TAG3,to_char(A.MD,'{timeformat}') AS TAG4*/ FROM (SELECT * FROM {session_schema}.STK_P WHERE IV = 1 "+
			"AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new}) "+
			"AND PS<>1 AND SID<>1) A "+
			"LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' "+
			"GROUP BY NAME,SID_E) B ON A.SID=B.SID_E  "+
			"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid}) C ON C.SID_E = A.SID  "+
			"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={coty_attrid}) O ON O.SID_E=A.SID  "+
			"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tradenumber_attrid}) N ON N.SID_E=A.SID  "+
			"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={bank_attrid} GROUP BY 1) BA ON BA.SID_E=A.SID  "+
			"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={money_attrid} GROUP BY 1) M ON M.SID_E=A.SID  "+
			"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={email_attrid} GROUP BY 1) E ON E.SID_E=A.SID  "+
			"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={web_attrid} GROUP BY 1) W ON W.SID_E=A.SID  "+
			"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={phone_attrid} GROUP BY 1) P ON P.SID_E=A.SID   "+ 
			"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={fax_attrid} GROUP BY 1) FA ON FA.SID_E=A.SID  "+
			"LEFT JOIN (SELECT SID_P,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 AND PS=1 GROUP BY 1) CP ON CP.SID_P=A.SID  "+
			"LEFT JOIN ((SELECT SID,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 GROUP BY 1)AGP JOIN "+
			"(SELECT SID_P,MAX(SID_A) AS SID_A FROM {session_schema}.ORD_CND WHERE IV=1 GROUP BY 1) AGC ON AGC.SID_A=AGP.SID) AG ON AG.SID_P=A.SID "+
			"ORDER BY TITLE";
	
	public static final String STK_PARTNER_LIST_LIVE=
			"SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR) AS ID,COALESCE(A.N,'') AS TITLE,"+
					"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,"+
					"CASE WHEN A.IC IS NULL THEN 'empty' ELSE A.IC END AS ICONNAME,"+
					"CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,"+
					"CASE WHEN O.VAL IS NULL THEN '' ELSE O.VAL END AS umasskf_frm_vform,"+
					"CASE WHEN N.VAL IS NULL THEN '' ELSE N.VAL END AS stk_traderegister,"+
					"CASE WHEN BA.VAL IS NULL THEN '' ELSE BA.VAL END AS stk_banknumber,"+
					"CASE WHEN M.VAL IS NULL THEN '' ELSE M.VAL END AS umasskf_frm_sskf_cap_lkp,"+
					"CASE WHEN P.VAL IS NULL THEN '' ELSE P.VAL END AS stk_phone,"+
					"CASE WHEN FA.VAL IS NULL THEN '' ELSE FA.VAL END AS stk_fax,"+
					"CASE WHEN CP.VAL IS NULL THEN '' ELSE CP.VAL END AS stk_conperson,"+
					"CASE WHEN E.VAL IS NULL THEN '' ELSE E.VAL END AS stk_email,"+
					"CASE WHEN W.VAL IS NULL THEN '' ELSE W.VAL END AS stk_website,"+
					"CASE WHEN AG.VAL IS NULL THEN '' ELSE AG.VAL END AS sid_agent, "+
					"COALESCE(CAST(A.SID AS VARCHAR),'') AS stkpartner_sid,COALESCE(CAST(A.N AS VARCHAR),'') AS TAG0 /*,to_char(A.MD,'{timeformat}') AS TAG1, "+
					"CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,"+
					"CAST(A.ID AS VARCHAR) AS TAG3,to_char(A.MD,'{timeformat}') AS TAG4*/ FROM (SELECT * FROM {session_schema}.STK_P WHERE IV = 1 "+
					"AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new}) "+
					"AND PS<>1 AND SID<>1) A "+
					"LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' "+
					"GROUP BY NAME,SID_E) B ON A.SID=B.SID_E  "+
					"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid}) C ON C.SID_E = A.SID  "+
					"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={coty_attrid}) O ON O.SID_E=A.SID  "+
					"LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tradenumber_attrid}) N ON N.SID_E=A.SID  "+
					"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={bank_attrid} GROUP BY 1) BA ON BA.SID_E=A.SID  "+
					"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={money_attrid} GROUP BY 1) M ON M.SID_E=A.SID  "+
					"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={email_attrid} GROUP BY 1) E ON E.SID_E=A.SID  "+
					"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={web_attrid} GROUP BY 1) W ON W.SID_E=A.SID  "+
					"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={phone_attrid} GROUP BY 1) P ON P.SID_E=A.SID   "+ 
					"LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={fax_attrid} GROUP BY 1) FA ON FA.SID_E=A.SID  "+
					"LEFT JOIN (SELECT SID_P,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 AND PS=1 GROUP BY 1) CP ON CP.SID_P=A.SID  "+
					"LEFT JOIN ((SELECT SID,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 GROUP BY 1)AGP JOIN "+
					"(SELECT SID_P,MAX(SID_A) AS SID_A FROM {session_schema}.ORD_CND WHERE IV=1 GROUP BY 1) AGC ON AGC.SID_A=AGP.SID) AG ON AG.SID_P=A.SID "+
					"ORDER BY TITLE";


	public static final String STK_PARTNER_ARCHIVE_LIST=
			"SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,"+
			"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,"+
			"CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME "+
			"FROM (SELECT * FROM {session_schema}.STK_P WHERE IV = 0 "+
			"AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new}) "+
			"AND PS<>1 AND SID<>1) A "+
			"LEFT JOIN (SELECT MAX(ID),NAME,SID_E,ID_P FROM {session_schema}.v_stk_addr_la WHERE TY LIKE '1___' "+
			"GROUP BY NAME,SID_E,ID_P) B ON A.SID=B.SID_E AND A.ID=B.ID_P "+
			"ORDER BY TITLE";


	public static final String STK_MATTER_SEARCH=
			"SELECT CAST(STK_M.ID AS VARCHAR) AS ID,"+
			"STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, "+
			"ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,"+
			"STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,"+
			"CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,"+
			"CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,"+
			"COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  "+
			"FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID "+
			"WHERE STK_M.IV = 1 AND "+
			"(((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') "+
			"AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new})";


	public static final String STK_MATTERORDER_SEARCH=
			"SELECT CAST(STK_M.ID AS VARCHAR) AS ID,"+
			"STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE,COALESCE(OI.NETO,0) AS orderitem_netto_order, "+
			"ALL_REG.{lang} AS stkmatter_mfrm_me,CASE WHEN RL.ID IS NOT NULL THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS prcprl_frm_name,"+
			"STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,"+
			"CASE WHEN OI.NETO IS NOT NULL OR OI.NETO<>0 THEN 'phonered' WHEN RL.ID IS NOT NULL THEN 'pricerule20' ELSE STK_M.IC END AS ICONNAME,"+
			"STK_M.SID AS stkmatter_sid,"+
			"CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,"+
			"CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,"+
			
			"COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  "+
			"FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID "+
			"LEFT JOIN (SELECT COALESCE(SUM(NETO),0) AS NETO,SID_M FROM {session_schema}.v_orderitem WHERE oh_sid_p={otherid} AND oh_orderdate>=to_timestamp('{begindate}','{dateformat}') GROUP BY SID_M) OI ON OI.SID_M=STK_M.SID "+
			"LEFT JOIN (SELECT MAX(ID) AS ID, SID_M,SID_P FROM {session_schema}.PRC_RL "+
			
			"WHERE SID_P={otherid} AND NOW()>ED AND (XD IS NULL OR NOW()<XD) "+
			"GROUP BY SID_M,SID_P) RL ON RL.SID_M=STK_M.SID "+
			"WHERE STK_M.IV = 1 AND "+
			"(((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') "+
			"AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) "+
			"ORDER BY orderitem_netto_order desc,prcprl_frm_name,TITLE";
	
	
	public static final String STK_MATTERGONGY_SEARCH_POSTFIX=" AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)";
	public static final String STK_MATTERRECIPE_SEARCH_POSTFIX=" AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPE)";
	public static final String STK_MATTERHSZ_SEARCH_POSTFIX=" AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_HSZ) AND STK_M.SID NOT IN (SELECT SID_M FROM {session_schema}.LAB_HSZ WHERE IV=1)";
	public static final String STK_MATTERRECIPECOMP_SEARCH_POSTFIX=" AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPECOMP) AND STK_M.SID NOT IN (SELECT SID_MC FROM {session_schema}.LAB_RI WHERE IV=1 AND ID_R={otherid})";

	
	public static final String STK_MATTERGONGY_SEARCH=
			"SELECT CAST(STK_M.ID AS VARCHAR) AS ID,"+
			"STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, "+
			"ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,"+
			"STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,"+
			"CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,"+
			"CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,"+
			"COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  "+
			"FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID "+
			"WHERE STK_M.IV = 1 AND "+
			
			"(((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') "+
			"AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) "+
			
			"AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)";

}
