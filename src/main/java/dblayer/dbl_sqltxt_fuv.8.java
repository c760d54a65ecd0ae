package dblayer;

public class dbl_sqltxt_fuv {




    /** Előtervezett FUV tételek lekérdezése konkrét ODI-hoz */
    public static final String FUV_GET_DATAITEM_FORIDOI_PLANNED = "SELECT CAST(DI.ID AS VARCHAR) AS id_dataitem,"+
            "CAST(DH.ID AS VARCHAR) AS id_datahead,CAST(PH.ID AS VARCHAR) AS id_planhead,CAST(PM.ID AS VARCHAR) AS id_planmain,"+
            "CAST(DH.SID_AD AS VARCHAR) AS sid_address,COALESCE(DH.NR_O,'') AS order_number,COALESCE(PM.N,'') AS fuvname,"+
            "to_char(PM.F_D,'{dateformat}') AS fuvdate,COALESCE(DI.MN,'') AS mattername,CAST(DI.NET AS VARCHAR) AS netto,"+
            "COALESCE(PCKN,'') AS packname FROM {session_schema}.FUV_DI DI JOIN {session_schema}.FUV_DH DH ON DH.ID=DI.ID_DH "+
            "LEFT JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID "+
            "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM "+
            " WHERE DI.C5={direction} AND DI.ID_OI={id_orderitem} AND DI.ID_OH={id_orderhead} AND DH.ID_PH IS NOT NULL ORDER BY DI.NET";

    /** Előtervezett FUV tételek lekérdezése konkrét fejhez */
    public static final String FUV_GET_DATAITEM_FORIDOH_PLANNED = "SELECT CAST(DI.ID AS VARCHAR) AS id_dataitem,"+
            "CAST(DH.ID AS VARCHAR) AS id_datahead,CAST(PH.ID AS VARCHAR) AS id_planhead,CAST(PM.ID AS VARCHAR) AS id_planmain,"+
            "CAST(DH.SID_AD AS VARCHAR) AS sid_address,COALESCE(DH.NR_O,'') AS order_number,COALESCE(PM.N,'') AS fuvname,"+
            "to_char(PM.F_D,'{dateformat}') AS fuvdate,COALESCE(DI.MN,'') AS mattername,CAST(DI.NET AS VARCHAR) AS netto,"+
            "COALESCE(PCKN,'') AS packname FROM {session_schema}.FUV_DI DI JOIN {session_schema}.FUV_DH DH ON DH.ID=DI.ID_DH "+
            "LEFT JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID "+
            "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM "+
            " WHERE DI.ID_OH={id_orderhead} AND DH.ID_PH IS NOT NULL "+
            "AND ID_DH IN (SELECT ID FROM {session_schema}.FUV_DH WHERE  TY_O={direction} AND ID_OH={id_orderhead}) "+
            "ORDER BY DI.NET";

    /** Konkrét ODI-hoz tartozó összes FUV tétel törlése */
    public static final String FUV_DROP_DATAITEM_FORIDOI = "DELETE FROM {session_schema}.FUV_DI WHERE ID_OI={id_orderitem} AND ID_OH={id_orderhead}"+
            " AND ID_DH IN (SELECT ID FROM {session_schema}.FUV_DH WHERE  TY_O={direction} AND ID_OH={id_orderhead})";

    /** Konkrét ODH-hoz tartozó összes FUV tétel törlése */
    public static final String FUV_DROP_DATAITEM_FORIDOH = "DELETE FROM {session_schema}.FUV_DI WHERE ID_OH={id_orderhead}"+
            " AND ID_DH IN (SELECT ID FROM {session_schema}.FUV_DH WHERE  TY_O={direction} AND ID_OH={id_orderhead})";
    /** Konkrét ODH-hoz tartozó összes FUV FEJ törlése */
    public static final String FUV_DROP_DATAHEAD_FORIDOH = "DELETE FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id_orderhead}";

    /** Konkrét ODI-hoz tartozó csomagolási sorszám lekérdezése */
    public static final String FUV_GET_DATAITEM_PACKSID_FORIDOI = "SELECT CAST(SID_PCK AS VARCHAR) AS PACK_SID FROM {session_schema}.FUV_DI WHERE C5={direction} AND ID_OI={id_orderitem} AND ID_OH={id_orderhead}";

    /** Konkrét ODI-hoz tartozó oresztett nettó lekérdezése */
    public static final String FUV_GET_DATAITEM_SUMNETTO_FORIDOI = "SELECT CAST(SUM(NET) AS VARCHAR) FROM {session_schema}.FUV_DI WHERE C5={direction} AND ID_OI={id_orderitem} AND ID_OH={id_orderhead}";

    /** Konkrét ODI-hoz tartozó csomag darabszám összeg lekérdezése */
    public static final String FUV_GET_DATAITEM_SUMPACKNETTO_FORIDOI = "SELECT COALESCE(CAST(SUM(DB_PCK) AS VARCHAR),'0') as packnetto FROM {session_schema}.FUV_DI WHERE C5={direction} AND ID_OI={id_orderitem} AND ID_OH={id_orderhead}";

    /** Konkrét ODI tétel modosítása; netto,csomag, raklap */
    public static final String FUV_MOD_DATAITEM_NETTO_PLUS = "UPDATE {session_schema}.FUV_DI SET NET=NET+{netto},DB_PCK=DB_PCK+{pack_netto},WGT=WGT+{weight},WGT_PCK=WGT_PCK+{pack_weight},RAKLAP=RAKLAP+{raklap} WHERE ID={id_dataitem}";

    /** ODH slyalak es raklap ujrsámolás */
    public static final String FUV_DATAHEAD_RECALC_WGT_RAKLAP = "UPDATE {session_schema}.FUV_DH SET WGT=(SELECT SUM(WGT) FROM {session_schema}.FUV_DI WHERE ID_DH={id_fuvdatahead}), "+
            "WGT_PCK=(SELECT SUM(WGT_PCK) FROM {session_schema}.FUV_DI WHERE ID_DH={id_fuvdatahead}),"+
            "RAKLAP=(SELECT SUM(RAKLAP) FROM {session_schema}.FUV_DI WHERE ID_DH={id_fuvdatahead}) "+
            "WHERE ID={id_fuvdatahead}";
    /** FUV Statusz lekérdezése */
    public static final String FUV_GET_FUVAR_PLAINMAIN_STATUS = "SELECT COALESCE(CAST(C1 AS VARCHAR),'0') AS status FROM {session_schema}.FUV_PM WHERE ID={fuvar_id} AND IV=1";
    /** Fuvar statusz módositós */
    public static final String FUV_MOD_FUVAR_PLANMAIN_STATUS = "UPDATE {session_schema}.FUV_PM SET C1={status}, MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE ID={fuvar_id} AND IV=1";

    /** Kisvolgálo táraolok a rendelt FUV fejekből */

public static final String FUV_KISZOLG_STORE_COMBO_old = "SELECT CAST(DH.ID_S AS VARCHAR) AS ID,REG.{lang} AS NAME,COUNT(DH.ID_S) As C FROM {session_schema}.FUV_DH DH "+
             "JOIN {session_schema}.STO_S S ON S.ID=DH.ID_S JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG WHERE DH.IV=1 AND S.IV=1 GROUP BY DH.ID_S,REG.{lang} ORDER BY 2";

    /** Kiszolgáló raktárak a kiszolgáló raktárcsoport paraméter alapján */
public static final String FUV_KISZOLG_STORE_COMBO = "SELECT CAST(S.ID AS VARCHAR) AS ID,REG.{lang} AS NAME,1 As C FROM {session_schema}.STO_SGRI SGRI "+
             "JOIN {session_schema}.STO_S S ON S.ID=SGRI.ID_S JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG WHERE SGRI.IV=1 AND S.IV=1 "+
             "AND SGRI.ID_SGR IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_STOREGROUP_KISZOLGALORAKTAR')) "+
             "ORDER BY 2";
 
    /** FUVARNEVEK LEKERDEZESE DATUM SZERINT */

    public static final String FUV_FUVNAMEFORDATE_COMBO = "(SELECT '-1' AS ID,'{fuv_everytransport}' AS name,'A' AS TY,NULL AS BT)"+
             " UNION (SELECT CAST(PM.ID AS VARCHAR) AS ID,COALESCE(C.N,'') ||' '||PM.N||' '||COALESCE(to_char(PM.BT,'{timeformat}'),to_char(PM.F_D,'{dateformat}')) AS name,'B' AS TY,PM.BT FROM {session_schema}.FUV_PM PM JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n" +
            "JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n" +
            "JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI AND (CON.C2 IS NULL OR CON.C2=0)\n" +
            "LEFT JOIN {session_schema}.FUV_C C ON PM.ID_C=C.ID WHERE PM.F_D<=to_timestamp('{fuvdate} 23:59:59','{timeformat}') AND PM.C1=1)"+
              " ORDER BY TY,BT,name";



 // --- EKAER
    /** EKAER tétel törlése */
    public static final String FUV_EKAER_DELETE = "DELETE FROM {session_schema}.FUV_EKAER WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /** EKAER tétel létrehozás */
    public static final String FUV_EKAER_NEW = "INSERT INTO {session_schema}.FUV_EKAER(ID,VTSZ,NM,TY,EX,LIMV,LIMQ,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES (GEN_ID({session_schema}.S_FUV_EKAER),'{vtsz}','{name}',{type},'{exclude}',{limit_value},{limit_quantity},'{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)";
    /** EKAER tétel módositás */
    public static final String FUV_EKAER_MOD = "UPDATE {session_schema}.FUV_EKAER SET VTSZ='{vtsz}' ,NM='{name}' ,TY={type} ,EX='{exclude}' ,LIMV={limit_value} ,LIMQ={limit_quantity} ,CMT='{note}' ,C1={c1} ,C2={c2} ,C3={c3} ,T1='{t1}' ,T2='{t2}' ,T3='{t3}' ,D1=to_timestamp('{d1}','{dateformat}') ,N1={n1} ,ID_UM={session_userid} ,MD=to_timestamp('{systemdate}','{timeformat}') ,IV=1  WHERE IV = 1 AND MD = to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /** EKAER tétel adatainak lekérdezése */
    public static final String FUV_EKAER_GETDATA = "SELECT CAST(A.ID AS VARCHAR) AS id ,A.VTSZ AS vtsz ,A.NM AS name ,CAST(A.TY AS VARCHAR) AS type ,A.EX AS exclude ,CAST(A.LIMV AS VARCHAR) AS limit_value "+
                    ",CAST(A.LIMQ AS VARCHAR) AS limit_quantity ,A.CMT AS note ,CAST(A.C1 AS VARCHAR) AS c1 ,CAST(A.C2 AS VARCHAR) AS c2 ,CAST(A.C3 AS VARCHAR) AS c3 ,A.T1 AS t1 ,A.T2 AS t2 ,A.T3 AS t3 ,to_char(A.D1,'{timeformat}') AS d1 ,"+
                    "CAST(A.N1 AS VARCHAR) AS n1 ,to_char(A.MD,'{timeformat}') AS md , U.n AS user_lastmod FROM {session_schema}.FUV_EKAER A "+
                    "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1 AND A.ID = {id}";

    /** EKAER tétel LISTA */
    public static final String FUV_EKAER_LIST = "SELECT CAST(A.ID AS VARCHAR) AS id ,A.NM AS TITLE ,A.VTSZ AS store_frm_mattervtsz,"+
            "CAST(A.TY AS VARCHAR) AS fuv_fuvartype ,A.EX AS prc_termekdij_exclude ,A.LIMV AS fuv_limit_value ,A.LIMQ AS limit_quantity ,A.CMT AS msg_note_hdr ,"+
            "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.n AS msg_userlastmod_hdr FROM {session_schema}.FUV_EKAER A "+
            "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1";
    /** EKAER bejelentéshez tartozó rendelés lista (üres) */
    public static final String FUV_EKAER_GET_BEJELENTES_ORDERLIST = "";

    /** Kiemelt termékcsoportba tartozó termékek listája */
    public static final String FUV_EKAER_GET_FIRSTMATTERLIST = "SELECT CAST(M.ID AS VARCHAR) AS ID,M.N AS TITLE,M.CD AS stkmatter_frm_code,REG.{lang} AS store_frm_mattervtsz "+
            "FROM {session_schema}.STK_M M LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=M.VTSZ "+
            "WHERE M.IV=1 AND M.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={firstmattergroup_id}) ORDER BY M.N";

    /** Hiányzó vagy túl rövid VTSZ-ű termékek listája */
    public static final String FUV_EKAER_GET_MISSINGVTSZLIST = "SELECT CAST(M.ID AS VARCHAR) AS ID,M.N AS TITLE,M.CD AS stkmatter_frm_code,REG.{lang} AS store_frm_mattervtsz "+
            "FROM {session_schema}.STK_M M LEFT JOIN {session_schema}.ALL_REG REG ON REg.ID=M.VTSZ "+
            "WHERE M.IV=1 AND (M.VTSZ IS NULL OR REG.{lang} IS NULL OR LENGTH(TRIM(REG.{lang}))<3) ORDER BY M.N";

    /** EKAER tételek VTSZ prefix szerint illeszkedő termékei, kiemelt termék jelzéssel */
    public static final String FUV_EKAER_GET_MYRISKMATTERLIST = "SELECT CAST(A.ID AS VARCHAR) AS id ,A.NM AS TITLE,M.N AS mattername,M.CD AS stkmatter_frm_code,A.VTSZ AS store_frm_mattervtsz,"+
            "CASE WHEN MGRI.ID IS NOT NULL THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS fuv_ekaer_firstmatter,"+
            "CAST(A.TY AS VARCHAR) AS fuv_fuvartype ,A.EX AS prc_termekdij_exclude ,A.LIMV AS fuv_limit_value,A.LIMQ AS limit_quantity,A.CMT AS msg_note_hdr ,"+
            "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.n AS msg_userlastmod_hdr FROM {session_schema}.FUV_EKAER A "+
            "JOIN {session_schema}.ALL_REG REG ON REG.{lang} LIKE A.VTSZ||'%' "+
            "JOIN {session_schema}.STK_M M ON M.IV=1 AND M.VTSZ=REG.ID "+
            "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "+
            "LEFT JOIN {session_schema}.STK_MGR_I MGRI ON MGRI.SID_E=M.SID AND MGRI.IV=1 AND ID_G={firstmattergroup_id} "+
            "WHERE A.IV=1";
}
