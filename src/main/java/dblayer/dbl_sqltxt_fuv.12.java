package dblayer;

public class dbl_sqltxt_fuv {

    // Fuvarozás szokásos összetevői
    // F modul

    // Szolgáltatási bizonylat állapotváltozása.
    public final static  String FUV_MOD_DATAHEAD_ORDERST                = "UPDATE {session_schema}.FUV_DH SET IR={newstat} WHERE ID_OH={id} AND TY_O={direction}";
    // Szolg.bizonylat fejlécekben a szolgáltatási bizonylat ID-juk visszaírása
    public final static  String FUV_MOD_DATAHEAD_FORORDERRECEIPTSTORNO  = "UPDATE {session_schema}.FUV_DH SET ID_OH={id_ref} ,IR=0 WHERE TY_O={direction} AND ID_OH={id}";
    // Szolg.bizonylatok adattartalmának megfelelő visszaírása
    public final static  String FUV_MOD_DATAITEM_FORORDERRECEIPTSTORNO  = "UPDATE {session_schema}.FUV_DI SET ID_OH={id_ref} ,ID_OI=(SELECT ID FROM {session_schema}.{itemtablename} WHERE C4=FUV_DI.ID_OI AND ID_OH={id_ref}) WHERE TY_O={direction} AND ID_OH={id}";
    // Szolgáltatási bizonylat törlés a fejléce alapján
    public final static  String FUV_DEL_DATAHEAD_FORORDERSTORNO         = "DELETE FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id}";
    // TÖrlés: a szolg.bizonylatok sorainak adataira állománnyekezdéssel
    public final static  String FUV_DEL_DATAITEM_FORORDERSTORNO          = "DELETE FROM {session_schema}.FUV_DI WHERE ID_OH={id} AND ID_OH IN (SELECT ID_OH FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id})";
    // Fuvarozási állomáshoz tartozó bizonylatok, kapcsolt elemek maradékának törlése, ha nincs több kapcsolatban iv-ben (is)!!!
    public final static  String FUV_DELETE_PLANHEAD_FORORDERSTORNO       = "DELETE FROM {session_schema}.FUV_PH WHERE ID NOT IN (SELECT ID_PH FROM {session_schema}.FUV_DH WHERE IV=1 AND ID_PH IS NOT NULL)";

    // Nettó mennyiség checkből származó mennyiség módosítása és a bruttó számítása a súly arány megadásával
    public final static  String FUV_MODNETTO_DATAITEM_FORORDERRECEIPT    = "UPDATE {session_schema}.FUV_DI SET WGT=CASE WHEN NET<>0 AND NET IS NOT NULL THEN WGT*(NET-{new_netto})/NET ELSE WGT-{new_netto} END,WGT_PCK=CASE WHEN NET<>0 AND NET IS NOT NULL THEN WGT_PCK*(NET-{new_netto})/NET ELSE WGT_PCK END,NET=NET-{new_netto} WHERE C5={direction} AND ID_OI={orig_itemid}";

    // Adatfa nyitása után: Nem nyomtatott, zárt fuvarokból nyomtatható lista (FUV F mod)
    public final static  String FUV_SZALLUT_TREE = "SELECT DISTINCT PID,ID,TITLE,ICON_NAME,FGCOLOR FROM\n" +
            "                        (SELECT '0' AS PID, '0_top' AS ID, '{fuv_fuvarlevel}' AS TITLE,\n" +
            "                        'folder' AS ICON_NAME,'black' AS FGCOLOR \n" +
            "                        UNION \n" +
            "                        SELECT '0_top' AS PID, 'A_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR) AS ID,PM.N||' '||COALESCE(C.PLN,'')||' '||COALESCE(to_char(PM.BT,'{timeformat}'),to_char(PM.F_D,'{dateformat}')) AS TITLE,\n" +
            "                        'auto_red3' AS ICON_NAME,'black' AS FGCOLOR \n" +
            "                        FROM {session_schema}.FUV_PM PM \n" +
            "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM \n" +
            "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH \n" +
            "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "                        JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n" +
            "                        LEFT JOIN {session_schema}.FUV_C C ON PM.ID_C=C.ID \n" +
            "                        WHERE (({onlynonprint}=1 AND OFI.ID_DH IS NULL) OR {onlynonprint}=0) AND PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}')\n" +
            "                        UNION\n" +
            "                        SELECT  'A_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR) AS PID,\n" +
            "                               'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR) AS ID,\n" +
            "                                PH.PN||' ('||COALESCE(CAST(ROUND(DH.WGT,0) AS VARCHAR),'0')||'{fuv_me_kg} ), '||COALESCE(DH.NR_O,'')||' {fuv_delivery}:'||COALESCE(OFI.NR_D,'-')||' '||CASE WHEN OFI.NR_D IS NOT NULL AND OFI.NR_D<>'' THEN COALESCE(PH.V,'') ELSE '' END||', '||COALESCE(PH.T3,'')  AS TITLE,CASE WHEN OFI.ID_DH IS NULL THEN 'partner' ELSE 'delivery' END AS ICON_NAME,'green' AS FGCOLOR  \n" +
            "                        FROM {session_schema}.FUV_PM PM\n" +
            "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM \n" +
            "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH \n" +
            "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "                        JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n" +
            "                        WHERE  PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1)  AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate} ','{dateformat}')\n" +
            "                        UNION\n" +
            "                        SELECT  'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR) AS PID,\n" +
            "                         'D_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR) ||'_'||COALESCE(CAST(DI.ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH.SID_AD AS VARCHAR),'0') AS ID,\n" +
            "                                DI.MN ||' ('||CAST(DI.NET AS VARCHAR)||DI.NME||') ' AS TITLE,\n" +
            "                               'matter' AS ICON_NAME,'black' AS FGCOLOR  \n" +
            "                        FROM {session_schema}.FUV_PM PM\n" +
            "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n" +
            "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n" +
            "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "                        JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n" +
            "                        WHERE  PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND DI.TY IN (0,1) AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}')\n" +
            "                        UNION\n" +
            "                        SELECT 'D_'||COALESCE(CAST(PM_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_NR_ST AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_P AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID_OH AS VARCHAR),'0') ||'_'||COALESCE(CAST(DI_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_AD AS VARCHAR),'0') AS PID,\n" +
            "                               'E_'||COALESCE(CAST(PM_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_NR_ST AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_P AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID_OH AS VARCHAR),'0') ||'_'||COALESCE(CAST(DI_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_AD AS VARCHAR),'0')||'_'||COALESCE(CAST(OFI_ID_DH AS VARCHAR),'0')||'_'||COALESCE(CAST(OFI_ID_MI AS VARCHAR),'0') AS ID,\n" +
            "                               COALESCE(MI_IDC,'') ||' ('||COALESCE(CAST(-1*MI_NET AS VARCHAR),'0')||DI_NME||') '||COALESCE(DI_PCKN,'')||' '||COALESCE(' ('||CAST(ROUND(-1*PCK_NET,0) AS VARCHAR)||' {fuv_me_db})','')|| ' {sto_shelfnumber}: '||MI_T2||CASE WHEN PCK_IDC IS NULL OR PCK_IDC='' THEN '' ELSE ' {multielem_frm_packidc2}: '||PCK_IDC END  AS TITLE\n" +
            "                        ,'occup' AS ICON_NAME,'red' AS FGCOLOR  \n" +
            "                        FROM v_szallut\n" +
            "                        WHERE (PM_ID={fuvar_id} OR {fuvar_id}=-1) AND PM_F_D=to_timestamp('{fuvdate}','{dateformat}')\n" +
            "                        ) A\n" +
            "                        order by 2";

    // Tárolómozgások kapcsolati soraiba a szállítólevél azonosító és szám beírása
    public final static  String FUV_CONNECT_MOD_DELIVERYID = "UPDATE {session_schema}.FUV_CON SET C2={szallitoid}, T2='{szallitonr}' , C3=NULL WHERE C1 IN ({storemoveidlist}) AND N1=0";

    // Fuvar tételek listája címzettel, anyaggal és polcszámmal a szállítólevélhez még nem kötött kapcsolati sorokból
    public final static  String FUV_SZALLUT_FUVAR_TABLE    = "SELECT '{fuv_fuvar_car}:'||COALESCE(C.N,'{fuv_no_appl}')||' '||COALESCE(to_char(PM.BT,'{listtimeformat}'),to_char(PM.F_D,'{dateformat}')) AS fuv_fuvar_car,COALESCE(PH.Z||' ','')||COALESCE(PH.V||' ','')||COALESCE(PH.U,'') AS id_addressc,DI.MN AS mattername, COALESCE(CON.IDC,'') AS matteridc,COALESCE(CAST(CON.NET AS VARCHAR),'0')||' '||DI.NME AS netto, COALESCE(CAST(ROUND(DI.DB_PCK,0) AS VARCHAR)||' {fuv_me_db} ','')|| COALESCE(DI.PCKN,'')|| ' {sto_shelfnumber}: '||CON.T3 AS packname\n" +
            "                        FROM {session_schema}.FUV_PM PM\n" +
            "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n" +
            "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n" +
            "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "                        JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n" +
            "                        LEFT JOIN {session_schema}.FUV_C  C  ON PM.ID_C=C.ID\n" +
            "                        WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}') AND (CON.C2 IS NULL OR CON.C2=0)\n" +
            "                        order by C.N,DI.MN";

    // Új kapcsolati sorok felvétele egy tárolómozgás még be nem kötött tételeiből
  public final static  String FUV_CONNECT_NEW_FROM_STOREMOVE = "INSERT INTO {session_schema}.fuv_con(id, id_di, \n" +
          " id_mi, net, id_oi, idc, \n" +
          " nr_mh, cmt,\n" +
          " c1, \n" +
          " c2, c3,\n" +
          " t1, t2, t3, \n" +
          " d1, n1, \n" +
          " id_u, id_um, id_ud, ed, md, xd, iv) \n" +
          " select nextval('S_FUV_CON') AS id, di.id as id_di,\n" +
          " mi.id as id_mi, (-1)*mi.net as net, di.id_oi as id_oi,mi.idc,\n" +
          " mh.nr_y||'/'||mh.nr_c||'/'||CAST(mh.nr AS varchar) as nr_mh,mi.cmt as cmt,\n" +
          " mi.id_mh as c1,\n" +
          " OFI.ID_DH as c2,NULL as c3,\n" +
          " '' AS t1,COALESCE(OFI.NR_D,'') as t2, mi.t2 AS t3,\n" +
          " NULL as d1, di.ty as n1,\n" +
          " 1 as id_u,1 as id_um,NULL as id_ud,\n" +
          " NOW(),NOW(),NULL,1 \n" +
          " from {session_schema}.fuv_di di\n" +
          " join {session_schema}.fuv_dh dh on di.id_dh=dh.id\n" +
          " join {session_schema}.ofi_oc ofi on ofi.id_oi=di.id_oi\n" +
          " join {session_schema}.sto_mi mi on mi.id=ofi.id_mi\n" +
          " join {session_schema}.sto_mh mh on mh.id=mi.id_mh\n" +
          " where di.iv=1 and dh.iv=1 and dh.id_ph is not null\n" +
          " and (mi.id,ofi.id_oi,di.id) not in (select A.id_mi,A.id_oi,A.id_di from fuv_con A) and mi.id_mh={multihead_frm_id}";

   public final static  String FUV_CONNECT_UPDATE_FROM_DELIVERY = "update {session_schema}.fuv_con set c2={delivery_id} ,t2='{delivery_nr}'\n" +
              "where id_mi in (select id_mi from {session_schema}.ofi_oc where id_dh={delivery_id})";



    public final static  String FUV_CONNECT_UPDATE_FROM_DELIVERYITEM = "update {session_schema}.fuv_con set c2={delivery_id} ,t2='{delivery_nr}'\n" +
            "where id_mi in (select id_mi from {session_schema}.ofi_oc where id_di={delivery_itemid})";

    public final static  String FUV_CONNECT_DELETE_FROM_DELIVERYITEM = "update {session_schema}.fuv_con set c2=NULL ,t2='',C3=NULL\n" +
            "where id_mi in (select id_mi from {session_schema}.ofi_oc where id_di={delivery_itemid})";

    public final static  String FUV_CONNECT_DELETE_FROM_DELIVERY = "update {session_schema}.fuv_con set c2=NULL ,t2='',C3=NULL\n" +
            "where c2={umaslkf_frm_slkf_id}";
    // Szállítólevél nyomtatás kapcsolat jelölése: c3 = 1

    public final static  String FUV_CONNECT_MOD_DELIVERY_PRINT =  "update {session_schema}.fuv_con set c3=1\n" +
            "where c2={delivery_id} AND N1=0";
    // Mozgáslista nyomtatás nyomtatás kapcsolat jelölése
    public final static  String FUV_CONNECT_MOD_STOREMOVE_PRINT =  "update {session_schema}.fuv_con set c3=1\n" +
            " where c1={storemove_id} AND N1=1";


    // Ellenőrzés, hogy van e ilyen címzett szállításkezelési adatsorának
    public final static  String FUV_PARTNER_ADDRESS_DATACOUNT        = "SELECT CAST(COUNT(ID) AS VARCHAR) AS paddrcount FROM {session_schema}.FUV_PADD WHERE IV=1 AND SID_P={partner_sid} AND SID_AD={address_sid}";

    // Címzett megjegyzés fuvar adatsorának módosítása
    public final static  String FUV_MOD_PARTNER_ADDRESS_DATA_FUVAROSMSG = "UPDATE {session_schema}.FUV_PADD SET CMT='{note}' WHERE IV=1 AND SID_P={partner_sid} AND SID_AD={address_sid}";

    // Lekérdezés a fuvaros utasítás adatokat leválogatja!!!
    public final static  String FUV_GETFUVAROSUZENET = "select CASE WHEN ID_A={aruatvetelpropid} THEN '{stk_openinghours}: '|| VAL ELSE VAL END AS VAL \n" +
            "from stk_pgr_av \n" +
            "where id_ad in (select id from STK_P_AD WHERE SID_AD={address_sid})\n" +
            "AND ID_A IN ({aruatvetelpropid},{fuvuzenetpropid}) AND IV=1\n" +
            "order by id_a";

    // Beszállítói változat: csak az áruátvételi adatot válogatja le
    public final static  String FUV_GETFUVAROSUZENET_SUPPLIER = "select CASE WHEN ID_A={aruatvetelpropid} THEN '{order_suppl_openinghours}: '|| VAL ELSE VAL END AS VAL \n" +
            "from stk_pgr_av \n" +
            "where id_ad in (select id from STK_P_AD WHERE SID_AD={address_sid})\n" +
            "AND ID_A IN ({aruatvetelpropid}) AND IV=1\n" +
            "order by id_a";

    // Állomás törlése, ha nincs bizonylathoz kötve
    public final static  String FUV_DROP_ALLOMAS = "DELETE FROM public.FUV_PH WHERE ID NOT IN (SELECT ID_PH FROM FUV_DH WHERE ID_PH IS NOT NULL)";
}
