package dblayer;

// SQL text constants for store, stock and linked-document note queries.
public class dbl_sqltxt_ord
{
    public static final String STO_GET_USERSTORE_EVERY =
            "(SELECT CAST('0' AS VARCHAR)||';'||'1' AS ID,'{everytitle}' AS TITLE,'folder' AS ICONNAME,'' AS msg_note_hdr, 0 AS O) "+

            "UNION (SELECT CAST(A.ID AS VARCHAR)||';'||'1' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} "+
            "AS TITLE,A.IC AS ICONNAME,A.CMT AS msg_note_hdr,1 AS O "+
            "FROM {session_schema}.v_store A  "+
            "WHERE A.IV = 1 AND A.ID IN "+
            "(SELECT A.ID_S FROM {session_schema}.STO_SPER A,"+
            "(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D "+
            "WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) "+

            "UNION (SELECT CAST(A.ID AS VARCHAR)||';'||'0' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} AS TITLE,A.IC AS ICONNAME,"+
            "A.CMT AS msg_note_hdr,2 AS O "+
            "FROM {session_schema}.v_store A  "+
            "WHERE A.IV = 1 AND A.ID NOT IN (SELECT A.ID_S FROM {session_schema}.STO_SPER A,"+
            "(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D "+
            "WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) "+
            "ORDER BY O,2";

    public static final String STO_GET_USERSTORE_NOEVERY =
            "(SELECT CAST(A.ID AS VARCHAR)||';'||'1' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} "+
            "AS TITLE,A.IC AS ICONNAME,A.CMT AS msg_note_hdr,1 AS O "+
            "FROM {session_schema}.v_store A  "+
            "WHERE A.IV = 1 AND A.ID IN "+
            "(SELECT A.ID_S FROM {session_schema}.STO_SPER A,"+
            "(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D "+
            "WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) "+

            "UNION (SELECT CAST(A.ID AS VARCHAR)||';'||'0' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} AS TITLE,A.IC AS ICONNAME,"+
            "A.CMT AS msg_note_hdr,2 AS O "+
            "FROM {session_schema}.v_store A  "+
            "WHERE A.IV = 1 AND A.ID NOT IN (SELECT A.ID_S FROM {session_schema}.STO_SPER A,"+
            "(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D "+
            "WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) "+
            "ORDER BY O,2";

    public static final String STO_GET_STORE_EVERYNOPROJ =
            "SELECT CAST(A.ID_O AS VARCHAR) AS ID,A.NAME||CASE WHEN A.IV=0 THEN ' - {msg_deleted_title}' ELSE '' END  AS TITLE "+
            "FROM (SELECT DISTINCT ID_O,{lang} AS NAME, IV, ID FROM {session_schema}.v_store A WHERE TY=1 AND (ID,ID_O) IN "+
            "(SELECT MIN(ID),ID_O FROM {session_schema}.v_store GROUP BY ID_O)) A ORDER BY 2";

    public static final String STO2_GET_STOCK_ROWS_FULL_SEARCHMATTER =
            "SELECT A.mattersid,a.qualid,B.packsid,A.idc,CAST(A.net AS VARCHAR) AS net,CAST(A.bru AS VARCHAR) AS bru,A.id,A.typein,A.prsid,A.price,A.note,A.projid,"+
            "A.occupnote,A.occupuserid,A.occupdate,A.lastmoddate,CAST(A.ID_IN AS VARCHAR) AS idin,B.packqualid,B.packidc,CAST(B.packnetto AS VARCHAR) AS packnetto,"+
            "B.packtypein,B.packprsid,B.packprice,B.packnote,B.lastmoddate AS packlastmoddate,A.isedit,A.ischeck FROM "+
            "(SELECT ID_IN, CAST(A.SID_M AS VARCHAR) AS mattersid,CAST(A.QL_ID_REG AS VARCHAR) AS qualid,A.IDC AS IDC,A.net AS NET,A.bru,A.IE AS isedit,"+
            "A.ICHK AS ischeck,CAST(ID AS VARCHAR) AS ID,CAST(TY_IN AS VARCHAR) AS typein,"+
            "CAST(PR_SID AS VARCHAR) AS prsid,CAST(PR AS VARCHAR) AS price, CMT AS note, CAST(ID_PRJ AS VARCHAR) AS projid,"+
            "OCMT AS occupnote,CAST(ID_UO AS VARCHAR) AS occupuserid,"+
            "to_char(OD,'{timeformat}') AS occupdate,to_char(MD,'{timeformat}') AS lastmoddate "+
            "FROM {session_schema}.STO_ST A WHERE A.IPCK<>1 AND A.ID_S={storeid} AND ({isedit} IS NULL OR A.IE={isedit}) "+
            " AND ({ischeck} IS NULL OR A.ICHK={ischeck}) "+
            " AND A.NET > {minnetto} "+
            "AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1 AND (UPPER(N) LIKE '%{name}%' "+
            " OR UPPER(SN) LIKE '%{search_name}%'))) A "+
            "LEFT JOIN "+
            "(SELECT ID, CAST(SID_M AS VARCHAR) AS packsid,CAST(QL_ID_REG AS VARCHAR) AS packqualid,IDC AS packidc,NET AS packnetto,"+
            "CAST(TY_IN AS VARCHAR) AS packtypein,"+
            "CAST(PR_SID AS VARCHAR) AS packprsid,CAST(PR AS VARCHAR) AS packprice, CMT AS packnote,"+
            "to_char(MD,'{timeformat}') AS lastmoddate "+
            " FROM {session_schema}.STO_ST B WHERE B.IPCK=1 AND B.ID_S={storeid}) B ON A.ID_IN=B.ID "+
            " ORDER BY 1,3,26,5";

    public static final String STO_GETSTOREMOVE_ELEMID_SUM="SELECT CAST(SUM(A.PR*MN.I*A.NET) AS VARCHAR) AS VAL FROM {session_schema}.STO_MI A "+
            " JOIN {session_schema}.STO_MH MH ON A.ID_MH=MH.ID JOIN {session_schema}.STO_MN MN ON MH.ID_MN=MN.ID"+
            " WHERE A.ID_MH = {id} AND A.IV=1 AND IPCK=0";

    public static final String STO_STOREMOVE_SALE_STORNO="UPDATE {session_schema}.STO_MH SET IR={status},MD = to_timestamp('{systemdate}','{timeformat}' ),"+
            "ID_UM = {session_userid} WHERE ID={id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')";

    public static final String STO_STORESALESINFO_STORNO="UPDATE {session_schema}.STO_SA SET IV=0,XD = to_timestamp('{systemdate}','{timeformat}' ),"+
            "ID_UD = {session_userid} WHERE ID_MH={id}";

    public static final String STO_KESZLET_PACK_STORNO="DELETE FROM {session_schema}.STO_ST WHERE ID IN (SELECT ID_IN FROM {session_schema}.STO_ST WHERE PR_SID={id_mi})";

    public static final String STO_KESZLET_STORNO="DELETE FROM {session_schema}.STO_ST WHERE PR_SID={id_mi}";

    public static final String GET_STOREMOVE_ITEMS="SELECT ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IPCK={ispack} AND IV=1";

    public static final String GET_STOREMOVE_HEAD="SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_K,ID_UW,IIN FROM {session_schema}.STO_MH WHERE ID={id}";

    public static final String GET_STORESTOCK_FOR_IDMI="SELECT SUM(NET) AS net FROM {session_schema}.STO_ST WHERE PR_SID={id_mi} AND ID_S={id_store} AND IV=1";

    public static final String OFIOUT_STOREMOVE_SALE_GETSTORNO="SELECT ID FROM {session_schema}.OFI_OC WHERE ID_MH={id} AND (ID_BH IS NOT NULL OR ID_DH IS NOT NULL)";

    public static final String OFIOUT_SZALLITOLEVEL_GETSTORNO="SELECT ID FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id} AND (ID_BH IS NOT NULL)";

    public static final String OFIOUT_GET_NONPUBLICNOTE0="(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_OH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_OH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_OH={id}))";

    public static final String OFIOUT_GET_NONPUBLICNOTE1="(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.ORD_OHC F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BH={id}))";

    public static final String OFIOUT_GET_NONPUBLICNOTE2="(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_DH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.ORD_OHC F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_DH={id}))";

    public static final String OFIOUT_GET_NONPUBLICNOTE3="(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.ORD_OHC F WHERE ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,COALESCE(F.FID,'') AS TITLE,CAST('01' AS VARCHAR) AS TYPE,'' AS NOTE FROM {session_schema}.ORD_OHC F WHERE ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH={id}))";

    public static final String OFIOUT_GET_NONPUBLICNOTE0_FORITEM="(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_OI={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_OI={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_OI={id}))";

    public static final String OFIOUT_GET_NONPUBLICNOTE1_FORITEM="(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BI={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BI={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.ORD_OHC F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BI={id}))";
    
}
