package dblayer;

public class dbl_sqltxt {

    // Korrrandol
    public static final String STO_GET_KORRBASE_LIST= "(SELECT "
            + "CAST(ID AS VARCHAR) AS ID,CAST(ID_IN AS VARCHAR) AS ID_IN "
            + "FROM {session_schema}.STO_ST WHERE IV=1 AND ICHK=1 AND IE=0 AND SID_M = {matter_sid} AND "
            + "ID_S={storemove_frm_store_id} AND IPCK=0) UNION (SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_IN AS VARCHAR) AS ID_IN FROM {session_schema}.STO_ST "
            + "WHERE IPCK=1 AND ID IN (SELECT ID_IN FROM {session_schema}.STO_ST WHERE IV=1 AND ICHK=1 AND IE=0 AND SID_M =  {matter_sid} AND "
            + "ID_S={storemove_frm_store_id} AND IPCK=0)) ORDER BY 1";

    public static final String STO_NEW_STOREMOVEKORR_ITEM =
            "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
                    "SELECT GEN_ID({session_schema}.S_STO_MI),{korrhead_id},{matter_id},QL_ID_REG,{movetype}NET,IDC,{korrstock_idin},PR_SID,'',{movetype}BRU,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 " +
                    "FROM {session_schema}.STO_ST WHERE IV=1 AND ID={korrstock_id}";

    public static final String STO_MOD_STOCK_KORR= "UPDATE {session_schema}.STO_ST SET IE=-2, " +
            "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE IV=1 AND ID={korrstock_id}";


    //Storemove module block start
    public static final String STO_MOD_KESZLET_STOREID= "UPDATE {session_schema}.STO_ST SET "
            + "IE=0,ID_S={compstore_id},ID_UM = {session_userid},"
            + "MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE IV = 1 AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    public static final String STO_MOD_KESZLETOCCUP_STOREID= "UPDATE {session_schema}.STO_ST SET "
            + "ID_PRJ=NULL,OCMT=NULL,ID_PRJI=NULL WHERE IV = 1 AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    public static final String STO_MOD_TMPOCCUP_STOREID= "UPDATE {session_schema}.STO_TMP SET "
            + "ID_PRJ=NULL,OCMT=NULL,ID_PRJI=NULL WHERE ID_MHIN={multihead_frm_id}";

    public static final String STO_DROP_KESZLET_READY_OUT= "DELETE FROM {session_schema}.STO_ST WHERE ID "
            + "IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    // esetleg ide pickelt tételek is mehetnnek az st-be?
    public static final String STO_NEW_UTONLEVO_FROM_KESZLET_PACK= "INSERT INTO {session_schema}.STO_TMP "
            + "(ID,ID_S,SID_M,BRU,CMT,ED,IDC,ID_IN,TY_IN,ID_MH,ID_U,ID_UD,ID_UM,IV,MD,NET,PR_SID,QL_ID_REG,XD,ID_UW,ID_PRJ,OCMT,ID_UO,OD,SID_CO,TY_C,IE,IE_O,ICHK,IPCK,PR,"
            + " ID_O,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            + "SELECT "
            + "nextval('{session_schema}.S_STO_ST'),{storemove_frm_comp_sid},A.SID_M,A.BRU,'{storemove_frm_note}',to_timestamp('{systemdate}','{timeformat}'),A.IDC,NULL,A.TY_IN"
            + ",{multihead_frm_id},{session_userid},NULL,{session_userid}"
            + ",1,to_timestamp('{systemdate}','{timeformat}'),A.NET,A.PR_SID,A.QL_ID_REG,NULL,{storemove_frm_userway_id},A.ID_PRJ,A.OCMT,A.ID_UO,A.OD,"
            + "{storemove_frm_store_id},{comptype},{iseditable},{iseditable},A.ICHK,A.IPCK,A.PR,A.ID,A.ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + "FROM {session_schema}.STO_ST A WHERE A.ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id}) AND A.IPCK=1";

    public static final String STO_NEW_UTONLEVO_FROM_KESZLET= "INSERT INTO {session_schema}.STO_TMP "
            + "(ID,ID_S,SID_M,BRU,CMT,ED,IDC,ID_IN,TY_IN,ID_MH,ID_U,ID_UD,ID_UM,IV,MD,NET,PR_SID,QL_ID_REG,XD,ID_UW,ID_PRJ,OCMT,ID_UO,OD,SID_CO,TY_C,IE,IE_O,ICHK,IPCK,PR,"
            + " ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            + "SELECT "
            + "nextval('{session_schema}.S_STO_ST'),{storemove_frm_comp_sid},A.SID_M,A.BRU,'{storemove_frm_note}',to_timestamp('{systemdate}','{timeformat}'),A.IDC,B.ID,B.TY_IN"
            + ",{multihead_frm_id},{session_userid},NULL,{session_userid}"
            + ",1,to_timestamp('{systemdate}','{timeformat}'),A.NET,A.PR_SID,A.QL_ID_REG,NULL,{storemove_frm_userway_id},A.ID_PRJ,A.OCMT,A.ID_UO,A.OD,"
            + "{storemove_frm_store_id},{comptype},{iseditable},{iseditable},A.ICHK,A.IPCK,A.PR,A.ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
            + "FROM (SELECT * FROM {session_schema}.STO_ST WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id}) AND IPCK=0)  A"
            + " LEFT JOIN (SELECT ID,ID_O,TY_IN FROM {session_schema}.STO_TMP WHERE ID_MH={multihead_frm_id}) B ON A.ID_IN=B.ID_O";

    public static final String STO_GET_STORE_ISMOVEIN =
            "SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.STO_SPER WHERE "
            + "ID_SU={session_userid} AND ID_S={id} AND ID_MN IN (SELECT A.ID FROM {session_schema}.STO_MN A JOIN "
            + "(SELECT * FROM {session_schema}.ALL_REG WHERE IDC ='{mn}') B ON A.ID_REG = B.ID WHERE A.IV=1)";


    // dropdoc
    public static final String STO_DROP_RAKTARMOZGAS_TETEL_DROPDOC= "UPDATE {session_schema}.STO_MI "
            + "SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 "
            + "WHERE IV = 1 AND ID_MH = {multihead_frm_id}";

    public static final String STO_DROP_KESZLET_DROPDOC_BUY= "DELETE FROM {session_schema}.STO_ST "
            + "WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    public static final String STO_DROP_KESZLET_DROPDOC_OUT= "UPDATE "
            + "{session_schema}.STO_ST SET IE=0,ID_UM = {session_userid},"
            + "MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE IV = 1 AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    public static final String STO_DROP_RAKTARIMOZG_FEJ= "UPDATE {session_schema}.STO_MH "
            + "SET ID_UM = {session_userid},"
            + "ID_UD = {session_userid},"
            + "MD = to_timestamp('{systemdate}','{timeformat}'),"
            + "XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "IV=0 "
            + "WHERE IV = 1 AND ID = {multihead_frm_id}";

    public static final String STO_DROP_STOCK_KORR= "UPDATE {session_schema}.STO_ST SET "
            + "IE=0, MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE IV=1 "
            + "AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    //törlés törlésre előkészítés
    public static final String STO_MOD_STOCK_KORR_READY= "UPDATE {session_schema}.STO_ST SET "
            + "NET=CAST(0 AS DECIMAL(18,2)),"
            + "BRU=CASE WHEN BRU IS NULL THEN NULL ELSE CAST(0 AS DECIMAL(18,2)) END,"
            + "IE=0, MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE IV=1 "
            + "AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";


    // store.tmp active tétel infja
    public static final String STO_GETSTORETMP_ELEM= "SELECT "
            + "CAST(A.ID AS VARCHAR) AS ID,"
            + "A.N AS TITLE,"
            + "A.IC AS ICONNAME,"
            + "A.IDC AS storemove_frm_elem_idc,"
            + "A.QL AS storemove_frm_elem_quality,"
            + "CAST(CASE WHEN A.NET<0 THEN -1*A.NET ELSE A.NET END AS VARCHAR) AS storemove_frm_elem_net,"
            + "/*CAST(A.BRU AS VARCHAR) AS storemove_frm_elem_brutto,*/"
            + "D.N AS storemove_frm_elem_pack,"
            + "D.STRNET AS storemove_frm_elem_packnet,"
            + "D.IDC AS storemove_frm_elem_packidc "
            + "{store_extended_cols_with_langnames},"
            + "CASE WHEN A.IE_IN IS NULL THEN ''"
            + " WHEN A.IE_IN=0 THEN '{store_frm_status_iseditnormal_tmp}'"
            + " WHEN A.IE_IN=1 THEN '{store_frm_status_iseditin}'"
            + " WHEN A.IE_IN=3 THEN '{store_frm_status_isedit_denied}' "
            + " WHEN A.IE_IN=-3 THEN '{store_frm_status_isedit_denied_ed}' END AS store_frm_status_isedit_in, "
            + "A.CMT AS msg_note_hdr "
            + "FROM "
            + "(SELECT C.ID, C.ID_MHIN,  C.SID_M, C.IDC, C.NET, C.BRU, C.ID_IN, C.IE_IN,C.CMT, C.MD, C.QL, B.N, B.IC {store_extended_cols} "
            + "FROM "
            + "(SELECT G.ID AS ID, G.ID_MHIN AS ID_MHIN, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, "
            + "G.BRU AS BRU, G.QL_ID_REG, G.ID_IN AS ID_IN,G.IE_IN, G.CMT AS CMT, G.MD AS MD, H.{lang} AS QL {store_extended_cols} "
            + "FROM "
            + "(SELECT * FROM {session_schema}.STO_TMP WHERE ID_MHIN={id} AND IV=1 AND IPCK=0 /*AND ID  NOT IN (SELECT ID_IN FROM {session_schema}.STO_TMP WHERE IV=1 AND ID_MHIN={id} AND ID_IN IS NOT NULL)*/) G "
            + "LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID) C, "
            + "{session_schema}.STK_M B WHERE B.IV=1 AND "
            + "C.SID_M = B.SID ) "
            + "A "
            + "LEFT OUTER JOIN (SELECT F.ID,E.N AS N,F.IDC AS IDC,CAST(CASE WHEN F.NET<0 THEN -1*F.NET ELSE F.NET END AS VARCHAR) AS STRNET "
            + "FROM {session_schema}.STO_TMP F JOIN {session_schema}.STK_M E ON F.SID_M = E.SID WHERE F.ID_MHIN = {id} AND F.IV=1 AND E.IV=1 AND IPCK=1) D "
            + "ON A.ID_IN=D.ID "
            + "ORDER BY 1";

    public static final String STO_GETSTORETMP_LIST= "SELECT CAST(X.ID AS VARCHAR) AS ID,"
            + 	"X.honnan AS TITLE,"
            + 	"X.IC AS ICONNAME,"
            + 	"X.MH_NR AS multihead_frm_number, "
            + 	"X.hova AS storemove_frm_to,"
            + 	"X.mit AS multielem_frm_m,"
            + 	"X.IDC AS multielem_frm_idc,"
            + 	"X.NET AS multielem_frm_netto,"
            + 	"X.minoseg AS multielem_frm_quality,"
            + 	"X.PR AS multielem_frm_price,"
            + 	"Y.mit AS storemove_frm_elem_pack,"
            + 	"Y.IDC AS storemove_frm_elem_packidc,"
            + 	"CASE WHEN Y.NET IS NULL THEN 0.00 ELSE Y.NET END AS multielem_frm_packnetto,"
            + 	"Y.minoseg AS multielem_frm_packqual,"
            + 	"CASE WHEN Y.PR IS NULL THEN 0.00 ELSE Y.PR END AS multielem_frm_packprice "
            + 	"{store_extended_cols_with_langnames}, "
            + 	"to_char(X.ED,'{timeformat}') AS storemove_outdate ,"
            + 	"CASE WHEN X.IE IS NULL THEN '' WHEN X.IE=0 THEN '{store_frm_status_iseditnormal_tmp}' "
            + 		"WHEN X.IE=1 THEN '{store_frm_status_iseditin}' END AS store_frm_status_isedit, "
            + 	"CASE WHEN X.IE_IN IS NULL THEN '' "
            + 	"WHEN X.IE_IN=0 THEN '{store_frm_status_iseditnormal_tmp}' "
            + 	"WHEN X.IE_IN=1 THEN '{store_frm_status_iseditin}' "
            + 	"WHEN X.IE_IN=3 THEN '{store_frm_status_isedit_denied}' "
            + 	" WHEN X.IE_IN=-3 THEN '{store_frm_status_isedit_denied_ed}' END AS store_frm_status_isedit_in, "
            + 	"CASE WHEN X.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,"
            + 	" X.CMT AS multielem_frm_note "
            + 	" FROM (SELECT A.ID AS ID,A.MH_NR,B.N AS honnan,E.N As hova ,A.N AS mit,A.QL AS minoseg,A.IDC,"
            + 	"A.NET,A.BRU,A.ID_IN,A.PR,A.IC,A.IE,A.IE_IN,A.ICHK,A.CMT,A.ED {store_extended_cols} "
            + 	"FROM "
            + 	"(SELECT C.ID,D.{lang} AS N FROM {session_schema}.STO_S C JOIN {session_schema}.ALL_REG D ON C.ID_REG = D.ID) B, "
            + 	"(SELECT C.ID,D.{lang} AS N FROM {session_schema}.STO_S C JOIN {session_schema}.ALL_REG D ON C.ID_REG = D.ID)E,"
            + 	"(SELECT G.*,F.IC,F.SID,F.N "
            + 	"FROM {session_schema}.v_stk_matter_lst F "
            + 	"JOIN (SELECT H.*,I.{lang} AS QL FROM (SELECT T.*,CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||MH.NR AS MH_NR "
            + 	"FROM {session_schema}.STO_TMP T JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH WHERE ID IN (SELECT ID_MH FROM {session_schema}.STO_TMP)) MH ON T.ID_MH=MH.ID) H "
            + 	"LEFT JOIN {session_schema}.ALL_REG I ON H.QL_ID_REG=I.ID "
            + 	" WHERE H.IPCK=0) G ON G.SID_M=F.SID "
            + 	") A "
            + 	"WHERE A.ID_S=E.ID AND A.SID_CO=B.ID AND TY_C=1) X "
            + 	"LEFT JOIN "
            + 	"(SELECT A.ID AS ID,B.N AS honnan,E.N As hova ,A.N AS mit,A.QL AS minoseg,A.IDC,"
            + 	"A.NET,A.BRU,A.ID_IN,A.PR,A.IE,A.ICHK,A.CMT,A.ED,A.IE_IN "
            + 	"FROM "
            + 	"(SELECT C.ID,D.{lang} AS N FROM {session_schema}.STO_S C JOIN {session_schema}.ALL_REG D ON C.ID_REG = D.ID) B, "
            + 	"(SELECT C.ID,D.{lang} AS N FROM {session_schema}.STO_S C JOIN {session_schema}.ALL_REG D ON C.ID_REG = D.ID)E,"
            + 	"(SELECT G.*,F.IC,F.SID,F.N "
            + 	"FROM {session_schema}.STK_M F "
            + 	"JOIN (SELECT H.*,I.{lang} AS QL "
            + 	"FROM {session_schema}.STO_TMP H LEFT JOIN {session_schema}.ALL_REG I ON H.QL_ID_REG=I.ID "
            + 	"WHERE H.IPCK=1) G ON G.SID_M=F.SID "
            + 	"WHERE F.IV=1) A "
            + 	"WHERE A.ID_S=E.ID AND A.SID_CO=B.ID AND TY_C=1) Y ON X.ID_IN=Y.ID "
            + 	"ORDER BY 4,5,6,8,9";

    public static final String STO_GETSTOREINTMP_LIST= "SELECT CAST(X.ID AS VARCHAR) AS _rowid,'matter' AS _iconname,X.IDC AS multielem_frm_idc,CAST(X.NET AS VARCHAR) AS multielem_frm_netto,X.minoseg AS multielem_frm_quality,CAST(X.PR AS VARCHAR) AS multielem_frm_price,"
            + 	"Y.mit AS storemove_frm_elem_pack,"
            + 	"Y.IDC AS storemove_frm_elem_packidc,"
            + 	"CAST(Y.NET AS VARCHAR) AS multielem_frm_packnetto "
            + 	" {store_extended_cols_with_langnames},"
            + 	"Y.minoseg AS multielem_frm_packqual, "
            + 	"CAST(Y.PR AS VARCHAR) AS multielem_frm_packprice, "
            + 	"to_char(X.ED,'{timeformat}') AS storemove_outdate ,"
            + 	"CASE WHEN X.IE IS NULL THEN '' WHEN X.IE=0 THEN '{store_frm_status_iseditnormal_tmp}' "
            + 		"WHEN X.IE=1 THEN '{store_frm_status_iseditin}' END AS store_frm_status_isedit,"
            + 	" CASE WHEN X.IE_IN IS NULL THEN '' "
            + 		"WHEN X.IE_IN=0 THEN '{store_frm_status_iseditnormal_tmp}' "
            + 		"WHEN X.IE_IN=1 AND X.IE_O=0 THEN '{store_frm_status_iseditin}' "
            + 		"WHEN X.IE_IN=1 AND X.IE_O=3 THEN '{store_frm_status_iseditinref}' "
            + 		"WHEN X.IE_IN=3 AND X.IE_O=0 THEN '{store_frm_status_isedit_denied}' "
            + 		"WHEN X.IE_IN=3 AND X.IE_O=3 THEN '{store_frm_status_isedit_deniedref}' "
            + 		"  WHEN X.IE_IN=-3 THEN '{store_frm_status_isedit_denied_ed}' END AS store_frm_status_isedit_in,"
            + 	" CASE WHEN X.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,"
            + 	" X.CMT AS multielem_frm_note,X.PROJ AS multielem_frm_occupproj, X.OCMT AS multielem_frm_onote, X.MH_NR AS multielem_frm_number  "
            + 	" FROM "
            + 	"(SELECT CAST(A.ID AS VARCHAR) || ',' || CASE WHEN ID_IN IS NULL THEN 'NULL' ELSE CAST(A.ID_IN AS VARCHAR) END || ',' || CAST(A.IE_O AS VARCHAR) AS ID,A.QL AS minoseg,A.IDC,"
            + 	"A.NET,A.BRU,A.ID_IN,A.PR,A.IE,A.IE_IN,A.IE_O,A.ICHK,A.CMT,A.ED,A.OCMT ,B.NAME AS PROJ,A.MH_NR FROM "
            +   "(SELECT H.*,I.{lang} AS QL,CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||MH.NR AS MH_NR "
            +   "FROM ( SELECT * FROM {session_schema}.STO_TMP "
            +   "WHERE TY_C=1 AND SID_M={matter_sid} AND IPCK=0 AND (((IE_IN IS NULL OR (IE_IN<>3 AND IE_IN IS NOT NULL AND ID_MHIN={multihead_frm_id})) "
            +   "AND ID_S={storemove_frm_store_id} AND SID_CO={storemove_frm_comp_id}) OR (IE_IN =3 AND ID_S={storemove_frm_comp_id} AND SID_CO={storemove_frm_store_id}))) H "
            +   "LEFT JOIN {session_schema}.ALL_REG I ON H.QL_ID_REG=I.ID "
            +   "JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH WHERE ID IN (SELECT ID_MH FROM {session_schema}.STO_TMP)) MH ON H.ID_MH=MH.ID) A "
            + 	"LEFT JOIN {session_schema}.V_PROJECT B ON A.ID_PRJ=B.ID"
            + 	") X "
            + 	"LEFT JOIN "
            + 	"(SELECT A.ID AS ID,A.N AS mit,A.QL AS minoseg,A.IDC,"
            + 	"A.NET,A.BRU,A.ID_IN,A.PR,A.IE,A.ICHK,A.CMT,A.ED,A.IE_IN "
            + 	"FROM "
            + 	"(SELECT G.*,F.IC,F.SID,F.N "
            + 	"FROM {session_schema}.STK_M F "
            + 	"JOIN (SELECT H.*,I.HUN AS QL "
            + 	"FROM {session_schema}.STO_TMP H LEFT JOIN {session_schema}.ALL_REG I ON H.QL_ID_REG=I.ID "
            + 	"WHERE H.IPCK=1) G ON G.SID_M=F.SID "
            + 	"WHERE F.IV=1) A "
            + 	") Y ON X.ID_IN=Y.ID "
            + 	"ORDER BY 3,4,5,7,8";

    public static final String STO_GETSTOCKMATTER_LIST= "SELECT CAST(A.SID_M AS VARCHAR) AS TAG0,B.IC AS ICONNAME,"
            + "B.N AS TITLE,"
            + "SUM(A.NET) AS multielem_frm_netto,"
            + "CAST(B.ID AS VARCHAR) AS ID "
            + "FROM (SELECT * FROM {session_schema}.STO_ST WHERE  IV=1 AND IPCK=0 AND  ID_S={storemove_frm_store_id} ) A "
            + "JOIN (SELECT * FROM public.STK_M WHERE IV=1 AND SID IN  (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G = {storemattergroup_id})) B "
            + "ON A.SID_M=B.SID GROUP BY 3,2,1,5 ORDER BY 3";

}
