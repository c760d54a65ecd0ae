package dblayer;

public class dbl_sqltxt {

	/**
	 * SELECT-STATEMENT: <br>
	 * (1) IDATTR,(2)ATTRNAME,(3)ICON,(4)VAL,(5)ATTRIDC,(6)IDVAL,(7)ATTRTYPE,(8)ATTRPRI,(9)IDGROUP,(10)VALNOTE,
	 * (11)ISADDR,(12)IDADDR,(13)ATTRVFN,(14)ATTRVFNP,(15)MD,(16)ED,(17)XD,(18)ID_U,(19)ID_UM,(20)ID_UD,(21)IP,(22)ATTRNOTE <br>
	 * <br>
	 * PARAMS:<br>
	 * (1)attrlist,(2)id,(3)sid,(4)timeformat,(5)session_schema,(6)lang
	 */
	public static final String STKP_PARTNER_GETATTRVAL_FROMID = 
		"SELECT C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL"+ 
			", C.ATTRIDC,CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,"+
			"C.ATTRTYPE,"+
			"C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,"+
			"C.VALNOTE,"+
			"CAST(C.IAD AS VARCHAR) AS ISADDR,"+
			"CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,"+ 
			"C.IP,C.ATTRNOTE"+
		" FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, A.ID AS IDVAL"+
			",CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,"+
			"to_char(A.MD,'{timeformat}') AS MD,"+
			"to_char(A.ED,'{timeformat}') AS ED,"+
			"to_char(A.XD,'{timeformat}') AS XD,"+
			" CAST(A.ID_U AS VARCHAR) AS ID_U, CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD,"+
			" B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP FROM "+ 
			"(SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM "+ 
					" FROM {session_schema}.STK_PGR_A C JOIN {session_schema}.ALL_REG D ON C.ID_REG=D.ID WHERE C.TY<3 AND C.ID IN ({attrlist})) B LEFT OUTER JOIN "+
			"(SELECT * FROM {session_schema}.STK_PGR_AV WHERE ID_E={id} AND SID_E={sid}) A ON B.ATTRID_NUM=A.ID_A) C " + 
		" ORDER BY 8,7,2";
	
	public static final String STKP_PARTNER_GETATTRVAL_FROMATTRID = 
		"SELECT C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL"+
			", C.ATTRIDC,CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,"+
			"C.ATTRTYPE,"+
			"C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,"+
			"C.VALNOTE,"+
			"CAST(C.IAD AS VARCHAR) AS ISADDR,"+
			"CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,"+
			"C.IP,C.ATTRNOTE"+
		" FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, A.ID AS IDVAL"+
			",CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,"+
			"to_char(A.MD,'{timeformat}') AS MD,"+
			"to_char(A.ED,'{timeformat}') AS ED,"+
			"to_char(A.XD,'{timeformat}') AS XD,"+
			" CAST(A.ID_U AS VARCHAR) AS ID_U, CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD,"+
			" B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP FROM "+ 
		"(SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM "+
					"FROM {session_schema}.STK_PGR_A C JOIN {session_schema}.ALL_REG D ON C.ID_REG=D.ID WHERE C.TY<3 AND C.ID IN ({attrlist})) B LEFT OUTER JOIN "+
			"(SELECT * FROM {session_schema}.STK_PGR_AV WHERE {attridlist}) A ON B.ATTRID_NUM=A.ID_A) C " + 
		" ORDER BY 8,7,2";

	/**
	 * SELECT-STATEMENT: <br>
	 * (1)ID,(2)SID_ADDRESS,(3)IDPARTNER,(4)ADDRNAME,(5)ZIP,(6)CITY,(7)STREET,(8)COUNTRY,(9)COUNTY,(10)STATE,(11)NOTE,
	 * (12)ED,(13)MD,(14)XD,(15)ID_U,(16)ID_UM,(17)ID_UD,(18)ISCOMP,(19)ISBILL,(20)ISCARRY,(21)ISMAIL,(22)SIDPARTNER,(23)SID_AD,(24)country_code
	 * PARAMS:<br>
	 * (1)sid,(2)timeformat,(3)session_schema,(4)lang
	 */
	public static final String STKP_PARTNER_GETADDRESS = "SELECT CAST(AD.ID AS VARCHAR) AS ID,CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"+
		"CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"+
		"AD.N AS ADDRNAME,"+
		"AD.Z AS ZIP,"+
		"AD.V AS CITY,"+
		"AD.U AS STREET,"+
		"AD.O AS COUNTRY,"+
		"AD.M AS COUNTY,"+
		"AD.S AS STATE,"+
		"AD.CMT AS NOTE,"+
		"to_char(AD.ED,'{timeformat}') AS ED,"+
		"to_char(AD.MD,'{timeformat}') AS MD,"+
		"to_char(AD.XD,'{timeformat}') AS XD,"+
		"CAST(AD.ID_U AS VARCHAR) AS ID_U,"+
		"CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"+
		"CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"+
		"CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"+
		"substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code"+
		" FROM {session_schema}.STK_P_AD AD"+
		" LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O"+
		" WHERE AD.IV = 1 AND AD.SID_E = {sid}"+
		" ORDER BY 5,4";
	
	/**
	 * SELECT-STATEMENT: <br>
	 * (1)ID,(2)SID_ADDRESS,(3)IDPARTNER,(4)ADDRNAME,(5)ZIP,(6)CITY,(7)STREET,(8)COUNTRY,(9)COUNTY,(10)STATE,(11)NOTE,
	 * (12)ED,(13)MD,(14)XD,(15)ID_U,(16)ID_UM,(17)ID_UD,(18)ISCOMP,(19)ISBILL,(20)ISCARRY,(21)ISMAIL,(22)SIDPARTNER,(23)SID_AD,(24)country_code
	 * PARAMS:<br>
	 * (1)sid,(2)timeformat,(3)session_schema,(4)lang
	 */
	public static final String STKP_PARTNER_GETCOMPANYADDRESS = "SELECT CAST(AD.ID AS VARCHAR) AS ID,CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"+
		"CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"+
		"AD.N AS ADDRNAME,"+
		"AD.Z AS ZIP,"+
		"AD.V AS CITY,"+
		"AD.U AS STREET,"+
		"AD.O AS COUNTRY,"+
		"AD.M AS COUNTY,"+
		"AD.S AS STATE,"+
		"AD.CMT AS NOTE,"+
		"to_char(AD.ED,'{timeformat}') AS ED,"+
		"to_char(AD.MD,'{timeformat}') AS MD,"+
		"to_char(AD.XD,'{timeformat}') AS XD,"+
		"CAST(AD.ID_U AS VARCHAR) AS ID_U,"+
		"CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"+
		"CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"+
		"CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"+
		"substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code"+
		" FROM {session_schema}.STK_P_AD AD"+
		" LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O"+
		" WHERE AD.IV = 1 AND AD.SID_E = {sid} AND AD.TY LIKE '1___'" +
		" ORDER BY 5,4";
	
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)SID_ADDRESS,(3)IDPARTNER,(4)ADDRNAME,(5)ZIP,(6)CITY,(7)STREET,(8)COUNTRY,(9)COUNTY,(10)STATE,(11)NOTE,<br>
	 * (12)ED,(13)MD,(14)XD,(15)ID_U,(16)ID_UM,(17)ID_UD,(18)ISCOMP,(19)ISBILL,(20)ISCARRY,(21)ISMAIL,(22)SIDPARTNER,(23)SID_AD,(24)country_code<br>
	 * PARAMS:<br>
	 * (1)sid_ad,(2)timeformat,(3)lang,(4)session_schema
	 */
	public static final String STKP_PARTNER_GETADDRESS_FOR_SIDAD = "SELECT CAST(AD.ID AS VARCHAR) AS ID,CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"+
		"CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"+
		"AD.N AS ADDRNAME,"+
		"AD.Z AS ZIP,"+
		"AD.V AS CITY,"+
		"AD.U AS STREET,"+
		"AD.O AS COUNTRY,"+
		"AD.M AS COUNTY,"+
		"AD.S AS STATE,"+
		"AD.CMT AS NOTE,"+
		"to_char(AD.ED,'{timeformat}') AS ED,"+
		"to_char(AD.MD,'{timeformat}') AS MD,"+
		"to_char(AD.XD,'{timeformat}') AS XD,"+
		"CAST(AD.ID_U AS VARCHAR) AS ID_U,"+
		"CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"+
		"CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"+
		"CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"+
		"substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code"+
		" FROM {session_schema}.STK_P_AD AD"+
		" LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O"+
		" WHERE AD.IV = 1 AND AD.SID_AD = {sid_ad}"+
		" ORDER BY 5,4";
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)SID_ADDRESS,(3)IDPARTNER,(4)ADDRNAME,(5)ZIP,(6)CITY,(7)STREET,(8)COUNTRY,(9)COUNTY,(10)STATE,(11)NOTE,<br>
	 * (12)ED,(13)MD,(14)XD,(15)ID_U,(16)ID_UM,(17)ID_UD,(18)ISCOMP,(19)ISBILL,(20)ISCARRY,(21)ISMAIL,(22)SIDPARTNER,(23)SID_AD,(24)country_code<br>
	 * PARAMS:<br>
	 * (1)sid,(2)idaddress,(3)timeformat,(4)session_schema,(5)lang
	 */
	public static final String STKP_PARTNER_GETADDRESS_FROMID = "SELECT CAST(AD.ID AS VARCHAR) AS ID,CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"+
		"CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"+
		"AD.N AS ADDRNAME,"+
		"AD.Z AS ZIP,"+
		"AD.V AS CITY,"+
		"AD.U AS STREET,"+
		"AD.O AS COUNTRY,"+
		"AD.M AS COUNTY,"+
		"AD.S AS STATE,"+
		"AD.CMT AS NOTE,"+
		"to_char(AD.ED,'{timeformat}') AS ED,"+
		"to_char(AD.MD,'{timeformat}') AS MD,"+
		"to_char(AD.XD,'{timeformat}') AS XD,"+
		"CAST(AD.ID_U AS VARCHAR) AS ID_U,"+
		"CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"+
		"CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"+
		"CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"+
		"substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code"+
		" FROM {session_schema}.STK_P_AD AD"+
		" LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O "+
		" WHERE AD.SID_E = {sid} AND AD.ID = {idaddress}"+
		" ORDER BY 5,4";
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)TAG0 = SID_AD,(3)IDPARTNER,(4)ADDRNAME,(5)ZIP,(6)CITY,(7)STREET,(8)COUNTRY,(9)COUNTY,(10)STATE,(11)NOTE,<br>
	 * (12)ED,(13)MD,(14)XD,(15)ID_U,(16)ID_UM,(17)ID_UD,(18)ISCOMP,(19)ISBILL,(20)ISCARRY,(21)ISMAIL,(22)SIDPARTNER<br>
	 * PARAMS:<br>
	 * (1)sid,(2)timeformat,(3)addrtype,(4)session_schema
	 */
	public static final String STKP_PARTNER_GETADDRESS_TABLE = "SELECT CAST(ID AS VARCHAR) AS ID,CAST(SID_AD AS VARCHAR) AS TAG0,CAST(ID_P AS VARCHAR) AS IDPARTNER,"+
		"N AS ADDRNAME,Z AS ZIP,V AS CITY,U AS STREET,O AS COUNTRY,M AS COUNTY,S AS STATE,CMT AS NOTE,"+
		"to_char(ED,'{timeformat}') AS ED,"+
		"to_char(MD,'{timeformat}') AS MD,"+
		"to_char(XD,'{timeformat}') AS XD,"+
		"CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(SID_E AS VARCHAR) AS SIDPARTNER"+
		" FROM {session_schema}.STK_P_AD WHERE IV = 1 AND SID_E = {sid}"+
		" ORDER BY {addrtype} DESC,5,4";
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)TAG0 = SID_AD,(3)IDPARTNER,(4)ADDRNAME,(5)ZIP,(6)CITY,(7)STREET,(8)COUNTRY,(9)COUNTY,(10)STATE,(11)NOTE,<br>
	 * (12)ED,(13)MD,(14)XD,(15)ID_U,(16)ID_UM,(17)ID_UD,(18)ISCOMP,(19)ISBILL,(20)ISCARRY,(21)ISMAIL,(22)SIDPARTNER<br>
	 * PARAMS:<br>
	 * (1)sid,(2)timeformat,(3)addrtype,(4)address_id,(5)session_schema
	 */
	public static final String STKP_PARTNER_GETADDRESS_TABLE_AND_ID = "SELECT CAST(ID AS VARCHAR) AS ID,CAST(SID_AD AS VARCHAR) AS TAG0,CAST(ID_P AS VARCHAR) AS IDPARTNER,"+
		"N AS ADDRNAME,Z AS ZIP,V AS CITY,U AS STREET,O AS COUNTRY,M AS COUNTY,S AS STATE,CMT AS NOTE,"+
		"to_char(ED,'{timeformat}') AS ED,"+
		"to_char(MD,'{timeformat}') AS MD,"+
		"to_char(XD,'{timeformat}') AS XD,"+
		"CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(SID_E AS VARCHAR) AS SIDPARTNER"+
		" FROM {session_schema}.STK_P_AD WHERE (IV = 1 AND SID_E = {sid}) OR ID={address_id}"+
		" ORDER BY {addrtype} DESC,5,4";
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)N,(3)CMT,(4)IC,(5)SN,(6)SID,(7)ED,(8)MD,(9)XD,(10)ID_U,(11)ID_UM,(12)ID_UD,(13)ISPERSON,(14)SID_P,(15)ID_PAD<br>
	 * PARAMS:<br>
	 * (1)timeformat,(2)sid,(3)session_schema
	 */
	public static final String STKP_PARTNER_GETCONPERSON = "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,SN,CAST(SID AS VARCHAR) AS SID,"+
		"to_char(ED,'{timeformat}') AS ED,"+
		"to_char(MD,'{timeformat}') AS MD,"+
		"to_char(XD,'{timeformat}') AS XD,"+
		"CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,"+
		"CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,"+
		"CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD"+
		" FROM {session_schema}.STK_P WHERE IV = 1 AND PS=1 AND SID_P = {sid} ORDER BY 2";
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)N,(3)CMT,(4)IC,(5)SN,(6)SID,(7)ED,(8)MD,(9)XD,(10)ID_U,(11)ID_UM,(12)ID_UD,(13)ISPERSON,(14)SID_P,(15)ID_PAD<br>
	 * PARAMS:<br>
	 * (1)timeformat,(2)sid,(3)idconperson,(4)session_schema
	 */
	public static final String STKP_PARTNER_GETCONPERSON_FROMID = "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,SN,CAST(SID AS VARCHAR) AS SID,"+
		"to_char(ED,'{timeformat}') AS ED,"+
		"to_char(MD,'{timeformat}') AS MD,"+
		"to_char(XD,'{timeformat}') AS XD,"+
		"CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,"+
		"CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,"+
		"CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD"+
		" FROM {session_schema}.STK_P WHERE PS=1 AND SID_P = {sid} AND ID ={idconperson} ORDER BY 2";
		
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)ID,(2)IDPARTNER,(3)ADDRNAME,(4)ZIP,(5)CITY,(6)STREET,(7)COUNTRY,(8)COUNTY,(9)STATE,(10)NOTE,<br>
	 * (11)ED,(12)MD,(13)XD,(14)ID_U,(15)ID_UM,(16)ID_UD,(17)ISCOMP,(18)ISBILL,(19)ISCARRY,(20)ISMAIL,(21)SIDPARTNER<br>
	 * PARAMS:<br>
	 * (1)timeformat,(2)partnersid,(3)session_schema
	 */
	public static final String STKP_PARTNER_GETADDRESS_FORBILL = "SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_P AS VARCHAR) AS IDPARTNER,"+
		"N AS ADDRNAME,Z AS ZIP,V AS CITY,U AS STREET,O AS COUNTRY,M AS COUNTY,S AS STATE,CMT AS NOTE,"+
		"to_char(ED,'{timeformat}') AS ED,"+
		"to_char(MD,'{timeformat}') AS MD,"+
		"to_char(XD,'{timeformat}') AS XD,"+
		"CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD, "+ 
		"CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
		"CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(SID_E AS VARCHAR) AS SIDPARTNER"+
		" FROM {session_schema}.STK_P_AD WHERE IV = 1 AND SID_E = {partnersid} AND TY LIKE '_1__' ORDER BY ID";
	
	/**
	 * SELECT-STATEMENT:<br>
	 * (1)N <br>
	 * PARAMS:<br>
	 * (1)session_schema
	 */
	public static final String STKP_GET_FIRM_NAME = "SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1";
	
	/**
	 * SELECT-STATEMENT: <br>
	 * (1)FULLNAME,(2)SID <br>
	 * PARAMS:<br>
	 * (1)session_schema,(2)session_userid
	 */
	public static final String STKP_GET_SESSIONUSER_NAME = "SELECT B.N AS FULLNAME,CAST(B.SID AS VARCHAR) AS SID "+
		"FROM (SELECT * FROM {session_schema}.LAW_U WHERE ID='{session_userid}' AND IV = 1) A JOIN {session_schema}.STK_P B "+
		"ON A.ID_P=B.SID AND B.IV=1";

	//******************************************************************************
	//* SAVE DATA
	//******************************************************************************
	/**
	 * INSERT-STATEMENT: <br>
	 * TABLESTRUCTURE: ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID <br>
	 * PARAMS:<br>
	 * (1)session_schema,(2)session_userid,(3)systemdate,(4)timeformat,(5)partnersid,(6)partnerid
	 */
	public static final String STK_PDATA_SAVE = "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID)"+
		" SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,"+
		"to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P"+
		" WHERE SID={partnersid} AND IV=0 AND id={partnerid}";

	/**
	 * UPDATE-STATEMENT: UPDATE company perons with additional address id <br>
	 * PARAMS:<br>
	 * (1)session_schema,(2)partnersid
	 */
	public static final String STKP_PPERSONDATA_UPDATENEWADDRESS = "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD)"+
		" WHERE IV=1 AND PS=1 AND SID_P={partnersid}";

	/**
	 * UPDATE-STATEMENT: UPDATE partners address-id<br>
	 * PARAMS:<br>
	 * (1)session_schema,(2)firmaddressid,(3)partnersid
	 */
	public static final String STKP_PPERSONDATA_NEWADDRESS = "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT MAX(ID) FROM {session_schema}.STK_P_AD WHERE ID_O = {firmaddressid} OR ID = {firmaddressid})"+
		" WHERE IV=1 AND SID={partnersid}";
	
	/**
	 * UPDATE-STATEMENT: Drop old titulus for partners <br>
	 * PARAMS:<br>
	 * (1)session_userid,(2)systemdate,(3)timeformat,(4)partnersid,(5)attrid
	 */
	public static final String STKP_PPERSONDATA_DROP_OLDTITULUS = "UPDATE STK_PGR_A_IDV SET IV=0, ID_UD={session_userid}, XD = to_timestamp('{systemdate}','{timeformat}') "+
		"WHERE ID_A={attrid} AND SID_E={partnersid} AND IV=1";
	
	/**
	 * UPDATE-STATEMENT: UPDATE attribute values for partners <br>
	 * PARAMS:<br>
	 * (1)attrvalue,(2)attrnote,(3)addressid,(4)session_userid,(5)systemdate,(6)timeformat,(7)newentityid,(8)partnersid,(9)attrvalid,(10)session_schema
	 */
	public static final String STKP_PATTRVAL_MOD = "UPDATE {session_schema}.STK_PGR_AV SET VAL = '{attrvalue}',CMT = '{attrnote}', ID_AD = {addressid},"+
		" ID_UM = {session_userid},"+
		"MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid}"+
			" AND ID_O={attrvalid}";

	/**
	 * UPDATE-STATEMENT: UPDATE attribute value for entities<br>
	 * PARAMS:<br>
	 * (1)attrvalue,(2)attrnote,(3)addressid,(4)session_userid,(5)systemdate,(6)timeformat,(7)newentityid,(8)partnersid,(9)attrvalid,(10)session_schema
	 */
	public static final String STKP_PATTRIDVAL_MOD = "UPDATE {session_schema}.STK_PGR_A_IDV SET IDVAL = {attrvalue},CMT = '{attrnote}', ID_AD = {addressid},"+
		" ID_UM = {session_userid},"+
		"MD = to_timestamp('{systemdate}','{timeformat}') "+
		"WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid}"+
			" AND ID_O={attrvalid}";
	
	/**
	 * insert new stk partner <br>
	 * PARAMS:<br>
	 * (1)session_schema,(2)stkpartner_frm_name,(3)stkpartner_frm_note,(4)stkpartner_frm_icon,(5)session_userid,
	 * (6)systemdate,(7)timeformat,(8)search_name,(9)isperson,(10)firmsid,(11)firmaddressid,(12)fid
	 */
	public static final String STK_NEWPARTNER = "INSERT INTO STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,SID_P,ID_PAD,CD)"+
		" VALUES (GEN_ID({session_schema}.S_STK_P),'{stkpartner_frm_name}',"+
		"'{stkpartner_frm_note}',"+
		"'{stkpartner_frm_icon}',"+
		"{session_userid},"+
		"{session_userid},"+
		"NULL,"+
		"to_timestamp('{systemdate}','{timeformat}'),"+
		"to_timestamp('{systemdate}','{timeformat}'),NULL,1,GEN_ID({session_schema}.S_STK_P),'{search_name}',{isperson},{firmsid},{firmaddressid},"+
				"CASE WHEN {fid} IS NOT NULL THEN '{fid}' ELSE 'GEN_ID({session_schema}.S_STK_P)' END)"; 
}
