package dblayer;

// SQL statement templates for stock rows, pack rows, temporary store moves and shelf numbers.
public class dbl_sqltxt3 {

    // ----------------------------------------------------------
    // Azonos stockrow lekérdezése
    // STO_ST
    // INPARAMS:
    // quality_id, stockid, storeid, idc, prsid, storesid, price, mattersid, typein, projid, id_occup,occupdate,
    // projitemid, store_t1, store_t2, store_t3, store_t4,store_t5, store_n1, store_n2, store_n3,
    // store_n4, store_n5, store_d1, store_d2, store_d3, store_d4, store_d5,
    // packquality_id, packidc, packprsid, packprice, packmattersid, timeformat
    // OUTPUTS:
    // id, packid, netto, packnetto, brutto, packbrutto
    // ----------------------------------------------------------
    public static final String STO_GETDATA_SAME_STOCKROW = "SELECT CAST(A.ID AS VARCHAR) AS id, COALESCE(CAST(D.ID AS VARCHAR),'NULL') AS packid,COALESCE(CAST(A.NET AS VARCHAR),'0') AS netto,COALESCE(CAST(D.NET AS VARCHAR),'0') AS packnetto,COALESCE(CAST(A.BRU AS VARCHAR),'NULL') AS brutto,COALESCE(CAST(D.BRU AS VARCHAR),'NULL') AS packbrutto  FROM {session_schema}.STO_ST A LEFT JOIN {session_schema}.STO_ST D ON A.ID_IN=D.ID WHERE A.IPCK=0 AND A.IV=1 AND A.ID<>{stockid} AND A.IE=0 AND A.id_s={storeid} AND (({quality_id} IS NULL AND A.ql_id_reg IS NULL) OR A.ql_id_reg={quality_id}) AND A.idc='{idc}' AND (({prsid} IS NULL AND A.pr_sid IS NULL) OR A.pr_sid={prsid}) AND (({storesid} IS NULL AND A.s_sid IS NULL) OR A.s_sid={storesid}) AND A.pr={price} AND A.ie=0 AND A.ichk=1 AND A.sid_m={mattersid} AND (({typein} IS NULL AND A.ty_in IS NULL) OR A.ty_in={typein}) AND (({projid} IS NULL AND A.id_prj IS NULL) OR A.id_prj={projid}) AND (({id_occup} IS NULL AND A.id_o IS NULL) OR A.id_o={id_occup}) AND A.ipck=0 AND (('{occupdate}'='NULL' AND A.od IS NULL) OR A.od=to_timestamp('{occupdate}','{timeformat}')) /*AND (({iduseroccup} IS NULL AND A.id_uo IS NULL) OR A.id_uo={iduseroccup}) AND (('{note}' IS NULL AND A.cmt IS NULL) OR A.cmt='{note}')*/ AND (({projitemid} IS NULL AND A.id_prji IS NULL) OR A.id_prji={projitemid}) AND A.t1='{store_t1}' AND A.t2='{store_t2}' AND A.t3='{store_t3}' AND A.t4='{store_t4}' AND A.t5='{store_t5}' \nAND (({store_n1} IS NULL AND (A.n1 IS NULL OR A.n1=0)) OR A.n1={store_n1} OR ({store_n1}=0 AND A.N1 IS NULL)) \nAND (({store_n2} IS NULL AND (A.n2 IS NULL OR A.n2=0)) OR A.n2={store_n2} OR ({store_n2}=0 AND A.N2 IS NULL)) \nAND (({store_n3} IS NULL AND (A.n3 IS NULL OR A.n3=0)) OR A.n3={store_n3} OR ({store_n3}=0 AND A.N3 IS NULL)) \nAND (({store_n4} IS NULL AND (A.n4 IS NULL OR A.n4=0)) OR A.n4={store_n4} OR ({store_n4}=0 AND A.N4 IS NULL)) \nAND (({store_n5} IS NULL AND (A.n5 IS NULL OR A.n5=0)) OR A.n5={store_n5} OR ({store_n5}=0 AND A.N5 IS NULL)) \nAND (('{store_d1}'='NULL' AND A.D1 IS NULL) OR A.d1=to_timestamp('{store_d1}','{timeformat}')) AND (('{store_d2}'='NULL' AND A.d2 IS NULL) OR A.d2=to_timestamp('{store_d2}','{timeformat}')) AND (('{store_d3}'='NULL' AND A.d3 IS NULL) OR A.d3=to_timestamp('{store_d3}','{timeformat}')) AND (('{store_d4}'='NULL' AND A.d4 IS NULL) OR A.d4=to_timestamp('{store_d4}','{timeformat}')) AND (('{store_d5}'='NULL' AND A.d5 IS NULL) OR A.d5=to_timestamp('{store_d5}','{timeformat}')) AND (({packquality_id} IS NULL AND D.ql_id_reg IS NULL) OR D.ql_id_reg={packquality_id}) AND (('{packidc}'='NULL' AND D.idc IS NULL) OR D.idc='{packidc}') AND (({packprsid} IS NULL AND D.pr_sid IS NULL) OR D.pr_sid={packprsid}) AND (({packprice} IS NULL AND D.pr IS NULL) OR D.pr={packprice}) AND (({packmattersid} IS NULL AND D.SID_M IS NULL) OR D.SID_M={packmattersid})";

    // ----------------------------------------------------------
    // Azonos stockrow lekérdezése csomag és prsid nélkül
    // STO_ST
    // INPARAMS:
    // quality_id, stockid, storeid, idc, storesid, mattersid, typein, projid, occupnote, id_occup,occupdate,
    // projitemid, store_t1, store_t2, store_t3, store_t4,store_t5, store_n1, store_n2, store_n3,
    // store_n4, store_n5, store_d1, store_d2, store_d3, store_d4, store_d5, timeformat
    // OUTPUTS:
    // id, packid, netto, packnetto, brutto, packbrutto
    // ----------------------------------------------------------
    public static final String STO_GETDATA_SAME_STOCKROW_NOPACK_NOPRSID = "SELECT CAST(A.ID AS VARCHAR) AS id, COALESCE(CAST(D.ID AS VARCHAR),'NULL') AS packid,COALESCE(CAST(A.NET AS VARCHAR),'0') AS netto,COALESCE(CAST(D.NET AS VARCHAR),'0') AS packnetto,COALESCE(CAST(A.BRU AS VARCHAR),'NULL') AS brutto,COALESCE(CAST(D.BRU AS VARCHAR),'NULL') AS packbrutto  FROM {session_schema}.STO_ST A LEFT JOIN {session_schema}.STO_ST D ON A.ID_IN=D.ID WHERE A.IPCK=0 AND A.IV=1 AND A.ID<>{stockid} AND A.IE=0 AND A.id_s={storeid} AND (({quality_id} IS NULL AND A.ql_id_reg IS NULL) OR A.ql_id_reg={quality_id}) AND A.idc='{idc}' AND (({storesid} IS NULL AND A.s_sid IS NULL) OR A.s_sid={storesid}) AND A.ie=0 AND A.ichk=1 AND A.sid_m={mattersid} AND (({typein} IS NULL AND A.ty_in IS NULL) OR A.ty_in={typein}) AND (({projid} IS NULL AND A.id_prj IS NULL) OR A.id_prj={projid}) AND (({occupnote} IS NULL AND A.ocmt IS NULL) OR A.ocmt='{occupnote}') AND (({id_occup} IS NULL AND A.id_o IS NULL) OR A.id_o={id_occup}) AND A.ipck=0 AND (('{occupdate}'='NULL' AND A.od IS NULL) OR A.od=to_timestamp('{occupdate}','{timeformat}')) /*AND (({iduseroccup} IS NULL AND A.id_uo IS NULL) OR A.id_uo={iduseroccup})*/ AND (({projitemid} IS NULL AND A.id_prji IS NULL) OR A.id_prji={projitemid}) AND A.t1='{store_t1}' AND A.t2='{store_t2}' AND A.t3='{store_t3}' AND A.t4='{store_t4}' AND A.t5='{store_t5}' AND (({store_n1} IS NULL AND A.n1 IS NULL) OR A.n1={store_n1}) AND (({store_n2} IS NULL AND A.n2 IS NULL) OR A.n2={store_n2}) AND (({store_n3} IS NULL AND A.n3 IS NULL) OR A.n3={store_n3}) AND (({store_n4} IS NULL AND A.n4 IS NULL) OR A.n4={store_n4}) AND (({store_n5} IS NULL AND A.n5 IS NULL) OR A.n5={store_n5}) AND (('{store_d1}'='NULL' AND A.D1 IS NULL) OR A.d1=to_timestamp('{store_d1}','{timeformat}')) AND (('{store_d2}'='NULL' AND A.d2 IS NULL) OR A.d2=to_timestamp('{store_d2}','{timeformat}')) AND (('{store_d3}'='NULL' AND A.d3 IS NULL) OR A.d3=to_timestamp('{store_d3}','{timeformat}')) AND (('{store_d4}'='NULL' AND A.d4 IS NULL) OR A.d4=to_timestamp('{store_d4}','{timeformat}')) AND (('{store_d5}'='NULL' AND A.d5 IS NULL) OR A.d5=to_timestamp('{store_d5}','{timeformat}')) AND D.SID_M IS NULL";

    // ----------------------------------------------------------
    // Azonos készletsor törlése
    // STO_ST
    // INPARAMS:
    // other_id
    // ----------------------------------------------------------
    public static final String STO_DROP_SAME_STOCKROW = "DELETE FROM {session_schema}.STO_ST WHERE ID={other_id}";


    public static final String STO_DROP_SAME_PACKSTOCKROW = "DELETE FROM {session_schema}.STO_ST WHERE ID={otherpack_id}";
    public static final String STO_UPDATE_FORSAME_STOCKROW = "UPDATE {session_schema}.STO_ST SET NET=NET+{othernetto},BRU=CASE WHEN BRU IS NULL THEN {otherbrutto} ELSE BRU+{otherbrutto} END WHERE ID={stockid}";
    public static final String STO_UPDATE_FORSAME_PACKSTOCKROW = "UPDATE {session_schema}.STO_ST SET NET=NET+{otherpacknetto},BRU=CASE WHEN BRU IS NULL THEN {otherpackbrutto} ELSE BRU+{otherpackbrutto} END WHERE ID={packstockid} ";


    public static final String STO_GET_STORE_DOCCHAR = "SELECT NR_C FROM {session_schema}.STO_S WHERE ID={store_id} AND IV=1";

    // ----------------------------------------------------------
    // Ideiglenes készletmozgás lista
    // STO_TMP
    // INPARAMS:
    // lang, session_userid
    // OUTPUTS:
    // ID,title,sto_store_tarhely,lab_measurable_matter,storemove_frm_to,reserved
    // ----------------------------------------------------------
    public static final String STO_UTONLEVO_LIST_FORAPP = "SELECT CAST(TMP.ID AS VARCHAR) AS ID,SF_REG.{lang} AS TITLE,TMP.T2 AS sto_store_tarhely,M.N AS lab_measurable_matter,ST_REG.{lang} AS storemove_frm_to, CASE WHEN id_uo is null THEN '' WHEN id_uo = {session_userid} THEN '1' ELSE '0' END AS reserved FROM {session_schema}.STO_TMP TMP JOIN {session_schema}.STK_M M ON M.SID=TMP.SID_M JOIN STO_S SF ON SF.ID=TMP.ID_S JOIN {session_schema}.ALL_REG SF_REG ON SF_REG.ID=SF.ID_REG  JOIN STO_S ST ON ST.ID=TMP.SID_CO JOIN {session_schema}.ALL_REG ST_REG ON ST_REG.ID=ST.ID_REG WHERE TMP.IV=1 AND M.IV=1 AND TMP.IPCK=0 ORDER BY SF_REG.{lang},TMP.T2,M.N";

    // ----------------------------------------------------------
    // Ideiglenes készletmozgás lista elem beolvasás
    // STO_TMP
    // INPARAMS:
    // lang, id
    // OUTPUTS:
    // ID,title,sto_store_tarhely,storemove_frm_to,lab_measurable_matter,sto_store_sarzs,umassk_netto,packname,sto_store_packazon,sto_store_packdb
    // ----------------------------------------------------------
    public static final String STO_UTONLEVO_LISTELEM_FORAPP = "SELECT CAST(TMP.ID AS VARCHAR) AS ID,SF_REG.{lang} AS TITLE,TMP.T2 AS sto_store_tarhely,ST_REG.{lang} AS storemove_frm_to,M.N AS lab_measurable_matter,TMP.IDC AS sto_store_sarzs,CAST(ROUND(TMP.NET,0) AS VARCHAR)||' '||REG_ME.{lang} AS umassk_netto,COALESCE(M_PCK.N,'') AS packname,COALESCE(TMP_PCK.IDC,'') AS sto_store_packazon,COALESCE(CAST(ROUND(TMP_PCK.NET,0) AS VARCHAR),'') AS sto_store_packdb FROM {session_schema}.STO_TMP TMP JOIN {session_schema}.STK_M M ON M.SID=TMP.SID_M JOIN STO_S SF ON SF.ID=TMP.ID_S JOIN {session_schema}.ALL_REG SF_REG ON SF_REG.ID=SF.ID_REG  JOIN STO_S ST ON ST.ID=TMP.SID_CO JOIN {session_schema}.ALL_REG ST_REG ON ST_REG.ID=ST.ID_REG JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME LEFT JOIN {session_schema}.STO_TMP TMP_PCK ON TMP_PCK.ID=TMP.ID_IN LEFT JOIN {session_schema}.STK_M M_PCK ON M_PCK.SID=TMP_PCK.SID_M AND M_PCK.IV=1 WHERE TMP.IV=1 AND M.IV=1 AND TMP.IPCK=0 AND TMP.ID={id}";


    public static final String STO_UTONLEVO_LISTELEM_DROPPACK_FORAPP = "DELETE FROM {session_schema}.STO_TMP WHERE ID IN (SELECT ID_IN FROM {session_schema}.STO_TMP WHERE ID={id})";
    public static final String STO_UTONLEVO_LISTELEM_DROPMATTER_FORAPP = "DELETE FROM {session_schema}.STO_TMP WHERE ID={id} AND (id_uo is null OR id_uo = {session_userid})";


    // Sor lefoglalása, illetve felszabadítása a bejelentkezett felhasználó számára
    public static final String STO_UTONLEVO_LISTELEM_GRABMATTER_FORAPP = "UPDATE {session_schema}.STO_TMP SET id_uo = {session_userid} WHERE ID={id} AND id_uo is null";
    public static final String STO_UTONLEVO_LISTELEM_RELEASEMATTER_FORAPP = "UPDATE {session_schema}.STO_TMP SET id_uo = null WHERE ID={id} AND id_uo={session_userid}";


    public static final String STO_UTONLEVO_LISTELEM_GRABEDMATTER_FORAPP = "SELECT CAST(id_uo AS VARCHAR) as id_uo from {session_schema}.STO_TMP WHERE ID={id}";


    // ----------------------------------------------------------
    // Ideiglenes készletmozgás lista elem beolvasás app mentéshez
    // STO_TMP
    // INPARAMS:
    // timeformat, id
    // OUTPUTS:
    // ID_IN,DEST_STORE_ID,SOURCE_STORE_ID,LASTMODDATE,DOC_CHAR
    // ----------------------------------------------------------
    public static final String STO_UTONLEVO_LISTELEM_FORAPP_SAVE = "SELECT COALESCE(CAST(TMP.ID_IN AS VARCHAR),'NULL') AS ID_IN, CAST(TMP.SID_CO AS VARCHAR) AS DEST_STORE_ID, CAST(TMP.ID_S AS VARCHAR) AS SOURCE_STORE_ID, TO_CHAR(TMP.MD,'{timeformat}') AS LASTMODDATE, STORE.NR_C AS DOC_CHAR FROM {session_schema}.STO_TMP TMP JOIN {session_schema}.STO_S STORE ON STORE.ID=TMP.SID_CO  WHERE TMP.IV=1 AND TMP.IPCK=0 AND TMP.ID={id}";


    public static final String STO_UTONLEVO_LISTELEM_FORAPP_UPDATE_BARCODE = "UPDATE STO_TMP SET T2='{barkod}' WHERE ID={id}";


    // ----------------------------------------------------------
    // Mozgatás fej módosítás dátum beolvasása
    // STO_MH
    // INPARAMS:
    // id_mh, timeformat
    // OUTPUTS:
    // md
    // ----------------------------------------------------------
    public static final String GET_STOREMOVEHEAD_MD = "SELECT to_char(MD,'{timeformat}') AS md FROM {session_schema}.STO_MH WHERE ID={id_mh}";

    public static final String GET_STOREMOVE_HEADNR = "SELECT CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||MH.NR AS  MH_NR FROM {session_schema}.STO_MH MH WHERE MH.ID IN ({idlist}) ";

    // ----------------------------------------------------------
    // Helyrajzi szám archiválás
    // STO_SHLN
    // INPARAMS:
    //		id, session_userid, systemdate, timeformat
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_ARCHIVE = "UPDATE {session_shema}.STO_SHLN SET XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID = {id}";

    // ----------------------------------------------------------
    // Helyrajzi szám archiválás raktár ID-re
    // STO_SHLN
    // INPARAMS:
    //		id_store, session_userid, systemdate, timeformat
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_ARCHIVE_FORSTOREID = "UPDATE {session_shema}.STO_SHLN SET XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_S = {id_store}";

    // ----------------------------------------------------------
    // Helyrajzi szám dearchiválás
    // STO_SHLN
    // INPARAMS:
    //		id, session_userid, systemdate, timeformat
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_DEARCHIVE = "UPDATE {session_schema}.STO_SHLN SET XD=NULL,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = NULL, ID_UM= {session_userid},IV = 1 WHERE IV = 0 AND ID = {id}";

    // ----------------------------------------------------------
    // Helyrajzi szám törlése
    // STO_SHLN
    // INPARAMS:
    //		id
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_DELETE = "DELETE FROM {session_schema}.STO_SHLN WHERE IV = 1 AND ID = {id}";

    // ----------------------------------------------------------
    // Helyrajzi szám INSERT
    // STO_SHLN
    // INPARAMS:
    // name,store_id,ismain,note,c1,c2,c3,t1,t2,t3,d1(datestring),dateformat,n1, session_userid,systemdate,timeformat
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_NEW = "INSERT INTO {session_schema}.STO_SHLN(ID,N,ID_S,IM,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES (GEN_ID({session_schema}.S_STO_SHLN),'{name}',{store_id},{ismain},'{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)";

    // ----------------------------------------------------------
    // Helyrajzi szám MODIFY
    // STO_SHLN
    // INPARAMS:
    //		id,
    // name,store_id,note,c1,c2,c3,t1,t2,t3,d1(datestring),dateformat,n1, session_userid,systemdate,timeformat
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_MOD = "UPDATE {session_schema}.STO_SHLN SET N='{name}' ,ID_S={store_id} ,CMT='{note}' ,C1={c1} ,C2={c2} ,C3={c3} ,T1='{t1}' ,T2='{t2}' ,T3='{t3}' ,D1=to_timestamp('{d1}','{dateformat}') ,N1={n1} ,ID_UM={session_userid} ,MD=to_timestamp('{systemdate}','{timeformat}') ,IV=1  WHERE IV = 1 AND ID = {id}";

    // ----------------------------------------------------------
    // Helyrajzi szám alapértelmezettnek jelölése a raktáron belül
    // STO_SHLN
    // INPARAMS:
    //		id, session_userid, systemdate, timeformat
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_SET_DEF = "UPDATE {session_schema}.STO_SHLN SET IM=CASE WHEN ID={id} THEN 1 ELSE 0 END, ID_UM={session_userid}, MD=to_timestamp('{systemdate}','{timeformat}') ,IV=1  WHERE IV = 1 AND ID_S IN (SELECT ID_S FROM {session_schema}.STO_SHLN WHERE ID={id})";

    // ----------------------------------------------------------
    // Helyrajzi szám getdata
    // STO_SHLN
    // INPARAMS:
    //		id, timeformat
    //	OUTPUTS:
    // id,name,store_id,ismain,note,c1,c2,c3,t1,t2,t3,d1,n1,md,user_lastmod
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_GETDATA = "SELECT CAST(A.ID AS VARCHAR) AS id ,A.N AS name ,CAST(A.ID_S AS VARCHAR) AS store_id ,CAST(A.IM AS VARCHAR) AS ismain ,A.CMT AS note ,CAST(A.C1 AS VARCHAR) AS c1 ,CAST(A.C2 AS VARCHAR) AS c2 ,CAST(A.C3 AS VARCHAR) AS c3 ,A.T1 AS t1 ,A.T2 AS t2 ,A.T3 AS t3 ,to_char(A.D1,'{timeformat}') AS d1 ,CAST(A.N1 AS VARCHAR) AS n1 ,to_char(A.MD,'{timeformat}') AS md , U.N AS user_lastmod FROM {session_schema}.STO_SHLN A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1 AND A.ID = {id}";

    // ----------------------------------------------------------
    // Helyrajzi szám combo
    // STO_SHLN
    // INPARAMS:
    //		storeid
    //	OUTPUTS:
    // id,name
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_COMBO = "SELECT CAST(A.ID AS VARCHAR) AS id ,A.N AS name FROM {session_schema}.STO_SHLN A WHERE A.IV = 1 AND A.ID_S = {storeid} ORDER BY IM DESC,N";

    // ----------------------------------------------------------
    // Helyrajzi szám list
    // STO_SHLN
    /*
     * INPARAMS: lang, msg_yes, msg_no, timeformat
     * OUTPUTS:
     * id,title,iconname,storemove_frm_store,msg_isdef,msg_note_hdr,msg_lastmoddate_hdr,msg_userlastmod_hdr
     */
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_LIST = "SELECT CAST(A.ID AS VARCHAR) AS id ,A.N AS title,CASE WHEN A.IM=1 THEN 'inbox2' ELSE 'inbox' END AS iconname,S_REG.{lang} AS storemove_frm_store,CASE WHEN A.IM=1 THEN '{msg_yes}' ELSE '{msg_no}' END AS msg_isdef ,A.CMT AS msg_note_hdr ,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.N AS msg_userlastmod_hdr FROM {session_schema}.STO_SHLN A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM JOIN {session_schema}.STO_S S ON A.ID_S=S.ID JOIN {session_schema}.ALL_REG S_REG ON S.ID_REG=S_REG.ID WHERE A.IV = 1 ORDER BY 4,2";

    // ----------------------------------------------------------
    // Helyrajzi szám fa
    // STO_SHLN
    /*
     * INPARAMS: storemove_frm_store, lang
     * OUTPUTS:
     * pid,id,title,icon_name,tag0,tag1
     */
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_TREE = "SELECT '0' AS pid, '0top' AS id,'{storemove_frm_store}' AS title,'folder' AS icon_name,'0' AS tag0,'0' AS tag1\n" +
"UNION\n" +
"SELECT '0top' AS pid,'A_'||CAST(S.ID AS VARCHAR) AS id, S_REG.{lang} AS title,S.IC AS icon_name,'A' AS tag0,'' AS tag1\n" +
"FROM {session_schema}.STO_S S JOIN {session_schema}.ALL_REG S_REG ON S.ID_REG=S_REG.ID\n" +
"WHERE S.IV=1\n" +
"UNION\n" +
"SELECT 'A_'||CAST(S.ID AS VARCHAR) AS pid,'B_'||CAST(S.ID AS VARCHAR)||'_'||CAST(P.ID AS VARCHAR) AS id,P.N AS title,CASE WHEN P.IM=1 THEN 'inbox2' ELSE 'inbox' END AS icon_name,'B' AS tag0,CAST(P.IM AS VARCHAR) AS tag1\n" +
"FROM  {session_schema}.STO_S S JOIN {session_schema}.ALL_REG S_REG ON S.ID_REG=S_REG.ID JOIN {session_schema}.STO_SHLN P ON P.ID_S=S.ID\n" +
"WHERE S.IV=1 AND P.IV=1\n" +
"UNION\n" +
"SELECT 'B_'||CAST(S.ID AS VARCHAR)||'_'||CAST(P.ID AS VARCHAR) AS pid,'C_'||CAST(S.ID AS VARCHAR)||'_'||CAST(P.ID AS VARCHAR) AS id,P.CMT AS title,'comment' AS icon_name,'C' AS tag0,'' AS tag1\n" +
"FROM  {session_schema}.STO_S S JOIN {session_schema}.ALL_REG S_REG ON S.ID_REG=S_REG.ID JOIN {session_schema}.STO_SHLN P ON P.ID_S=S.ID\n" +
"WHERE S.IV=1 AND P.IV=1 AND P.CMT IS NOT NULL AND P.CMT<>''\n" +
"ORDER BY tag0,title";

}
