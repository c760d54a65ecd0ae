package dblayer;

public class dbl_sqltxt {

  // Table: LAW_U
  public static final String LAW_SUBSWHOMC_LIST = "SELECT ID AS ID_USER,N AS LOGINNAME FROM {session_schema}.LAW_U WHERE IV = 1 AND IFORB=0 AND ID NOT IN (SELECT ID_U_WM FROM {session_schema}.LAW_S WHERE IV=1) AND ID NOT IN (SELECT ID_U_W FROM {session_schema}.LAW_S WHERE IV=1)";

  // Table: LAW_TVP
    public static final String LAW_DROP_TVPROPS = "DELETE FROM {session_schema}.LAW_TVP WHERE IV = 1 AND ID_U = {session_userid} AND L='{level}'";
    public static final String LAW_GETDATA_TABLEVIEW_PROPS = "SELECT CAST(ID AS VARCHAR) AS id,L AS level,HV AS hv,O AS order,W AS width,P2 AS p2,P3 AS p3,P4 AS p4,P5 AS p5,P1 AS p1,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.LAW_TVP WHERE IV = 1 AND ID_U ={session_userid} AND L='{level}'";
    public static final String LAW_SAVE_TVPROPS = "INSERT INTO {session_schema}.LAW_TVP (ID,L,HV,O,W,P2,P3,P4,P5,P1,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_LAW_TVP),'{level}','{hv}','{order}','{width}','{p2}','{p3}','{p4}','{p5}','{p1}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

  // Table: LAW_EMAIL
    public static final String LAW_GETDATA_EMAIL = "SELECT CAST(ID AS VARCHAR) AS id,A AS email_address,FN AS funcname,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.LAW_EMAIL WHERE IV = 1 AND ED BETWEEN to_timestamp('{systemdate} 00:00:00','{timeformat}') AND to_timestamp('{systemdate} 23:59:59','{timeformat}') AND A='{email_address}' AND FN='{funcname}'";
    public static final String LAW_NEW_EMAIL = "INSERT INTO {session_schema}.LAW_EMAIL (ID,A,FN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_LAW_EMAIL),'{email_address}','{funcname}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

  // Table: LAW_U, LAW_S, ALL_L, ALL_LN, LAW_MOD
    public static final String LOGINAUTH = "SELECT A.P AS PWD,A.ID AS ID_USER,B.N AS FULLNAME,CAST(B.SID AS VARCHAR) AS SID,A.CMT AS note FROM (SELECT * FROM {session_schema}.LAW_U WHERE N='{username}' AND IFORB <> 1 AND IV = 1) A JOIN {session_schema}.STK_P B ON A.ID_P=B.SID AND B.IV=1";
    public static final String LOGINAUTH_INSUBS = "SELECT ID_U_W FROM {session_schema}.LAW_S WHERE ID_U_WM={userid} AND IV=1";
    public static final String LOGIN_GETLANGS = "SELECT ID,NL AS LANGNAME,NI AS ICONNAME,CN AS COLNAME,TF,DF,JDF,DD,IDCN,L_ISO3166,C_ISO639 FROM {session_schema}.ALL_L WHERE IV=1 ORDER BY ID";
    public static final String LOGIN_GETLANGS_COMBO = "SELECT CN,NL AS LANGNAME,NI AS ICONNAME,ID,TF,DF,JDF,DD,IDCN,L_ISO3166,C_ISO639 FROM {session_schema}.ALL_L WHERE IV=1 ORDER BY ID";
    public static final String LOGIN_GETEVERYLANGS = "SELECT ID,NL AS LANGNAME,NI AS ICONNAME,CN AS COLNAME,TF,DF,JDF,DD,IDCN FROM {session_schema}.ALL_L ORDER BY ID";
    public static final String LOGIN_GETLANGTABLE = "SELECT NAME,{lang} FROM {session_schema}.ALL_LN WHERE IV=1 AND MODUL='{module}'";
    public static final String GETLANGTABLE = "SELECT NAME,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END FROM {session_schema}.ALL_LN WHERE IV=1";
    public static final String GETLANGCOL = "SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1";
    public static final String GETLANGCOL_FROMIDCN = "SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID FROM {session_schema}.ALL_L WHERE {colname}='{idc_langnames}' AND IV=1";
    public static final String LOGIN_GETMODULES = "SELECT A.IDC AS MODULE, A.PIC AS ICONNAME,{lang} FROM {session_schema}.LAW_MOD A,{session_schema}.ALL_LN B WHERE A.IDC = B.NAME AND A.IV = 1";

  // Table: LAW_M
    public static final String GETMENUS = "SELECT DISTINCT COALESCE(IDMENU,'0') AS IDMENU,COALESCE(IDPARENTMENU,'0') AS IDPARENTMENU,COALESCE(IDNAME,'') AS IDNAME,COALESCE(CAST(MENUORDER AS VARCHAR),'0') AS MENUORDER,COALESCE(CAST(MENUTYPE AS VARCHAR),'0') AS MENUTYPE,ACK,ACM,COALESCE(ICON,'') AS ICON,COALESCE(CAST(L AS VARCHAR),'') AS LEVEL,MENUORDER AS O FROM {session_schema}.LAW_M WHERE IV = 1 AND ID IN (SELECT ID_M FROM {session_schema}.LAW_RI WHERE IV=1 AND ID_R IN (SELECT ID_R FROM {session_schema}.LAW_UR WHERE IV=1 AND (ID_U = {session_userid} OR ID_U IN (SELECT ID_U_WM FROM {session_schema}.LAW_S WHERE ID_U_W={session_userid} AND IV=1)))) UNION SELECT COALESCE(IDMENU,'0') AS IDMENU,COALESCE(IDPARENTMENU,'0') AS IDPARENTMENU,COALESCE(IDNAME,'') AS IDNAME,COALESCE(CAST(MENUORDER AS VARCHAR),'0') AS MENUORDER,COALESCE(CAST(MENUTYPE AS VARCHAR),'0') AS MENUTYPE,ACK,ACM,COALESCE(ICON,'') AS ICON,COALESCE(CAST(L AS VARCHAR),'') AS LEVEL,MENUORDER AS O FROM {session_schema}.LAW_M WHERE (MENUTYPE='2' AND IV=1) OR (MENUTYPE='1' AND IV=1 AND (L=0 OR IDMENU IN (SELECT IDPARENTMENU FROM {session_schema}.LAW_M WHERE IV = 1 AND ID IN (SELECT ID_M FROM {session_schema}.LAW_RI WHERE IV=1 AND ID_R IN (SELECT ID_R FROM {session_schema}.LAW_UR WHERE IV= 1 AND (ID_U = {session_userid} OR ID_U IN (SELECT ID_U_WM FROM {session_schema}.LAW_S WHERE ID_U_W={session_userid} AND IV=1))))))) ORDER BY LEVEL,IDPARENTMENU,O,IDNAME";

  // JasperReport: JAS_RT
    public static final String JAS_DROP_REPORTTABLE = "UPDATE {session_schema}.JAS_RT SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    public static final String JAS_GETDATA_REPORTTABLE = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,CAST(X AS VARCHAR) AS jrxml,J AS jasperdata,CAST(C AS VARCHAR) AS iscompiled,CMT AS note,to_char(MD,'{timeformat}') AS lastmoddate FROM {session_schema}.JAS_RT WHERE IV = 1 AND N = '{name}'";
    public static final String JAS_MOD_REPORTTABLE_CXML = "UPDATE {session_schema}.JAS_RT SET J = '{jasperdata}',C = {iscompiled},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";
    public static final String JAS_MOD_REPORTTABLE = "UPDATE {session_schema}.JAS_RT SET N = '{name}',X = {jrxml},J = {jasperdata},C = {iscompiled},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    public static final String JAS_NEW_REPORTTABLE = "INSERT INTO {session_schema}.JAS_RT (ID,N,X,J,C,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_JAS_RT),'{name}',{jrxml},{jasperdata},{iscompiled},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
  
  // TERMEK/Partner/Anyagok torzsadata
  // -------------------------------------------------------
  // Partner-termek/anyag kapcsolat
        public static final String UMA_GETCLASSDATA_PARTNERMATTER_FORMATTERSID = "SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_SID AS VARCHAR) AS partnersid,CAST(A.M_SID AS VARCHAR) AS mattersid,A.NM AS name,A.SNM AS search_name, A.PCSZ AS partnermatter_code, A.SPCSZ AS search_pcsz, CAST(A.MEEGYS_ID AS VARCHAR) AS id_mennyisegiegys, to_char(A.ED,'{timeformat}') AS ed,CAST(A.ID_UE AS VARCHAR) AS ID_UE,to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_UM AS VARCHAR) AS userlastmod FROM {session_schema}.UMA_PMTR A WHERE M_SID = {mattersid} AND P_SID={partnersid}";
        public static final String UMA_GETCLASSDATA_PARTNERMATTER = "SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_SID AS VARCHAR) AS partnersid,CAST(A.M_SID AS VARCHAR) AS mattersid,A.NM AS name,A.SNM AS search_name, A.PCSZ AS partnermatter_code, A.SPCSZ AS search_pcsz, CAST(A.MEEGYS_ID AS VARCHAR) AS id_mennyisegiegys, to_char(A.ED,'{timeformat}') AS ed,CAST(A.ID_UE AS VARCHAR) AS ID_UE,to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_UM AS VARCHAR) AS userlastmod FROM {session_schema}.UMA_PMTR A WHERE ID = {id} AND P_SID={partnersid}";
        public static final String UMA_GETCLASSDATA_PARTNERMATTERFORNAME = "SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_SID AS VARCHAR) AS partnersid,CAST(A.M_SID AS VARCHAR) AS mattersid,A.NM AS name,A.SNM AS search_name, A.PCSZ AS partnermatter_code, A.SPCSZ AS search_pcsz, CAST(A.MEEGYS_ID AS VARCHAR) AS id_mennyisegiegys, to_char(A.ED,'{timeformat}') AS ed,CAST(A.ID_UE AS VARCHAR) AS ID_UE,to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_UM AS VARCHAR) AS userlastmod FROM {session_schema}.UMA_PMTR A WHERE UPPER(NM) = UPPER('{name}') AND P_SID={partnersid}";
        public static final String UMA_GETCLASSDATA_PARTNERMATTERFORNAMECSZ = "SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_SID AS VARCHAR) AS partnersid,CAST(A.M_SID AS VARCHAR) AS mattersid,A.NM AS name,A.SNM AS search_name, A.PCSZ AS partnermatter_code, A.SPCSZ AS search_pcsz, CAST(A.MEEGYS_ID AS VARCHAR) AS id_mennyisegiegys, to_char(A.ED,'{timeformat}') AS ed,CAST(A.ID_UE AS VARCHAR) AS ID_UE,to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_UM AS VARCHAR) AS userlastmod FROM {session_schema}.UMA_PMTR A WHERE (UPPER(NM) = UPPER('{name}') OR UPPER(PCSZ) = UPPER('{csz}'))  AND P_SID={partnersid}";
  // -------------------------------------------------------
  // STK_P (Stock Partner):
  //------------------------------------------------------------------------------------
  // STK_P: Partnerek (szallito/vevo) alaptablaja
        public static final String STKP_PARTNER_GETDATA_FROMFID = "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ," +
                "IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U," +
                "CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD," +
                "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P," +
                "CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey " +
                "FROM {session_schema}.STK_P WHERE IV = 1 AND CD = '{fid}'";
        public static final String STKP_PARTNER_GETDATA = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT ,A.IC,"
                + "CAST(A.SID AS VARCHAR) AS SID,to_char(A.ED,'{timeformat}') AS ED,to_char(A.MD,'{timeformat}') AS MD,to_char(A.XD,'{timeformat}') AS XD,"
                + "CAST(A.ID_U AS VARCHAR) AS ID_U,CAST(A.ID_UM AS VARCHAR) AS ID_UM,CAST(A.ID_UD AS VARCHAR) AS ID_UD,"
                + "CASE WHEN A.PS IS NULL THEN '0' WHEN A.PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(A.SID_P AS VARCHAR) AS SID_P,B.N As name_p,"
                + "CAST(A.ID_PAD AS VARCHAR) AS ID_PAD,A.CD AS stkpartner_frm_fid,A.fid AS stkpartner_frm_foreignkey "
                + "FROM {session_schema}.STK_P A LEFT OUTER JOIN {session_schema}.STK_P B ON A.SID_P=B.SID AND B.IV=1 "
                + "WHERE A.IV = 1 AND A.SID = {sid} ";

        public static final String STKP_PARTNER_GETDATA_FROMID = "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ," +
                "IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD," +
                "CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD," +
                "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P," +
                "CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey " +
                "FROM {session_schema}.STK_P WHERE ID = {id} AND SID = {sid}";
        public static final String STKP_PARTNER_GETDATA_FROMNAME = "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,CAST(SID AS VARCHAR) AS SID," +
                "to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U," +
                "CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD," +
                "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P," +
                "CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey " +
                "FROM {session_schema}.STK_P WHERE N = '{name}' AND IV=1";
        public static final String STKP_PARTNER_GETATTRVAL =   "SELECT C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, "
                +"C.ATTRIDC,CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,C.ATTRTYPE,"
                +"C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,CAST(C.IAD AS VARCHAR) AS ISADDR,CAST(C.ID_AD AS VARCHAR) AS IDADDR,"
                +"C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE ,C.langval\n"
                +"FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,"
                +"B.CMT AS ATTRNOTE, A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,\n     CAST(B.PRI AS VARCHAR) AS ATTRPRI,"
                +"A.CMT AS VALNOTE,to_char(A.MD,'{timeformat}') AS MD,to_char(A.ED,'{timeformat}') AS ED,to_char(A.XD,'{timeformat}') AS XD, CAST(A.ID_U AS VARCHAR) AS ID_U,\n     "
                +"CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD, B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP,"
                +"COALESCE(REG.{lang},'') AS langval\n      FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,"
                +"CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM \n            "
                +"FROM {session_schema}.STK_PGR_A C \n            JOIN {session_schema}.V_STK_PATTRN D ON C.ID_REG=D.ID \n            WHERE C.IV=1 /*AND C.TY<3*/ AND ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE SID_E={sid} AND IV=1)\n            "
                +") B \n            LEFT OUTER JOIN (SELECT * FROM {session_schema}.V_STK_PATTRV WHERE SID_E={sid}) A ON B.ATTRID_NUM=A.ID_A\n"
                +"            LEFT OUTER JOIN {session_schema}.ALL_REG REG ON A.IDVAL=REG.ID\n     ) C  ORDER BY 8,7,2";

        public static final String STKP_PARTNER_GETATTRVAL_CP = "SELECT C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, C.ATTRIDC,CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,C.ATTRTYPE,C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,CAST(C.IAD AS VARCHAR) AS ISADDR,CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE " +
                "FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,to_char(A.MD,'{timeformat}') AS MD,to_char(A.ED,'{timeformat}') AS ED,to_char(A.XD,'{timeformat}') AS XD, CAST(A.ID_U AS VARCHAR) AS ID_U, CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD, B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP " +
                "FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM " +
                "FROM {session_schema}.STK_PGR_A C JOIN {session_schema}.ALL_REG D ON C.ID_REG=D.ID WHERE C.TY<3 AND C.ID IN ({attrlist})) B " +
                "LEFT OUTER JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE SID_E={sid} AND ID_E={idconperson}) A ON B.ATTRID_NUM=A.ID_A) C " +
                " ORDER BY 8,7,2";

}
