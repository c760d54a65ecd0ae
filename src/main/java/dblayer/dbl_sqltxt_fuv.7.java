package dblayer;

public class dbl_sqltxt_fuv {

    public static final String FUV_GETDATA_OTHER_DATAHEAD="SELECT CAST(ID AS VARCHAR) AS id," +
            "CAST((-1)*ID_OH AS VARCHAR) AS id_connect," +
            "CAST(WGT AS VARCHAR) AS thing_weight," +
            "to_char(DB,'{dateformat}') AS begindate," +
            "to_char(DE,'{dateformat}') AS enddate," +
            "CAST(WGT_PCK AS VARCHAR) AS pack_weight," +
            "CAST(ID_S AS VARCHAR) AS {irany_ford}_store," +
            "COALESCE(Z,'') AS {irany}_zip," +
            "COALESCE(O,'') AS {irany}_country," +
            "COALESCE(V,'') AS {irany}_city," +
            "COALESCE(U,'') AS {irany}_street," +
            "COALESCE(PN,'') AS {irany}_name," +
            "CAST(RAKLAP AS VARCHAR) AS thing_raklap," +
            "COALESCE(CMT,'') AS note," +
            "to_char(MD,'{timeformat}') AS md " +
                "FROM {session_schema}.FUV_DH WHERE IV = 1 AND ID = {id_datahead}";

    public static final String FUV_GETDATA_OTHER_DATAHEAD_CONNECT="SELECT CAST(ID AS VARCHAR) AS id_connect," +
            "CAST(ID_S AS VARCHAR) AS {irany}_store," +
            "COALESCE(Z,'') AS {irany}_zip," +
            "COALESCE(O,'') AS {irany}_country," +
            "COALESCE(V,'') AS {irany}_city," +
            "COALESCE(U,'') AS {irany}_street," +
            "COALESCE(PN,'') AS {irany}_name " +
                "FROM {session_schema}.FUV_DH WHERE IV = 1 AND ID = {id_connect}";

    public static final String FUV_GETDATA_OTHER_DATAITEMS="SELECT CAST(TF AS VARCHAR) AS direction," +
            "COALESCE(MN,'') AS matter_name," +
            "CAST(NET AS VARCHAR) AS netto," +
            "NME AS name_me," +
            "PCKN AS pack_name," +
            "CAST(DB_PCK AS VARCHAR) AS darab_pack," +
            "CAST(WGT AS VARCHAR) AS weight," +
            "CAST(WGT_PCK AS VARCHAR) AS weight_pck," +
            "CAST(RAKLAP AS VARCHAR) AS raklap " +
            "FROM {session_schema}.FUV_DI WHERE IV = 1 AND ID_DH = {id_datahead}";

    public static final String FUV_MOD_DATAHEAD_OTHER_FROM_CONNECTID="UPDATE {session_schema}.FUV_DH SET ID_OH=(-1)*{connect2_id} WHERE ID={connect_id}";

    public static final String FUV_DROP_DATAHEAD_OTHER="DELETE FROM {session_schema}.FUV_DH  WHERE ID={id}";

    public static final String FUV_DROP_DATAITEMS_OTHER="DELETE FROM {session_schema}.FUV_DI  WHERE ID_DH={id}";

    public static final String FUV_GETDATA_DATA_HEAD="SELECT CAST(DH.ID AS VARCHAR) AS id," +
                "CAST(DH.WGT AS VARCHAR) AS weight," +
                "COALESCE(CAST(DH.ID_PH AS VARCHAR),'NULL') AS id_planhead," +
                "to_char(DH.DR,'{dateformat}') AS confirm_date," +
                "to_char(DH.DB,'{dateformat}') AS begin_date," +
                "to_char(DH.DE,'{dateformat}') AS end_date," +
                "CAST(DH.ID_OH AS VARCHAR) AS id_orderhead," +
                "CAST(DH.TY_LOC AS VARCHAR) AS type_loc," +
                "CAST(DH.DEL AS VARCHAR) AS who_delivery," +
                "CAST(DH.TY_O AS VARCHAR) AS direction," +
                "CAST(DH.WGT_PCK AS VARCHAR) AS weight_pack," +
                "CAST(DH.ID_S AS VARCHAR) AS id_store," +
                "CAST(DH.SID_P AS VARCHAR) AS sid_partner," +
                "CAST(DH.SID_AD AS VARCHAR) AS sid_address," +
                "DH.Z1 AS zip1," +
                "DH.Z2 AS zip2," +
                "DH.Z AS zip," +
                "DH.O AS country," +
                "DH.M AS megye,"+
                "DH.V AS city," +
                "DH.U AS street," +
                "DH.NR_O AS number_order," +
                "DH.PN AS partner_name," +
                "CAST(DH.RAKLAP AS VARCHAR) AS raklap," +
                "CAST(DH.N AS VARCHAR) AS isnew,"+
                "CAST(DH.IR AS VARCHAR) AS isready,"+
                "DH.NPCMT AS nonpublic_note,"+
                "CAST(DH.C1 AS VARCHAR) AS c1,"+
                "CAST(DH.C2 AS VARCHAR) AS c2,"+
                "CAST(DH.C3 AS VARCHAR) AS c3,"+
                "CAST(DH.C4 AS VARCHAR) AS c4,"+
                "CAST(DH.C5 AS VARCHAR) AS c5,"+
                "CAST(DH.C6 AS VARCHAR) AS c6,"+
                "CAST(DH.C7 AS VARCHAR) AS c7,"+
                "CAST(DH.C8 AS VARCHAR) AS c8,"+
                "CAST(DH.C9 AS VARCHAR) AS c9,"+
                "CAST(DH.C10 AS VARCHAR) AS c10,"+
                "to_char(DH.D1,'{timeformat}') AS d1,"+
                "to_char(DH.D2,'{timeformat}') AS d2,"+
                "to_char(DH.D3,'{timeformat}') AS d3,"+
                "to_char(DH.D4,'{timeformat}') AS d4,"+
                "to_char(DH.D5,'{timeformat}') AS d5,"+
                "CAST(DH.N1 AS VARCHAR) AS n1,"+
                "CAST(DH.N2 AS VARCHAR) AS n2,"+
                "CAST(DH.N3 AS VARCHAR) AS n3,"+
                "CAST(DH.N4 AS VARCHAR) AS n4,"+
                "CAST(DH.N5 AS VARCHAR) AS n5,"+
                "DH.T1 AS t1,"+
                "DH.T2 AS t2,"+
                "DH.T3 AS t3,"+
                "DH.T4 AS t4,"+
                "DH.T5 AS t5,"+
                "DH.T6 AS t6,"+
                "DH.T7 AS t7,"+
                "DH.T8 AS t8,"+
                "DH.T9 AS t9,"+
                "DH.T10 AS t10,"+
                "DH.CMT AS note,"+
                "to_char(DH.MD,'{timeformat}') AS MD,"+
                "PM.N AS fuvname,"+
                "to_char(PM.F_D,'{timeformat}') AS fuvdate "+
                "FROM {session_schema}.FUV_DH DH "+
                "LEFT JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID "+
                "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM "+
                "WHERE DH.IV = 1 AND DH.ID_OH={id_orderhead} AND DH.TY_O={direction} ORDER BY DH.ID_PH DESC";

    public static final String FUV_MOD_DATA_HEAD_CUST="UPDATE {session_schema}.FUV_DH SET "+
            "DR = to_timestamp('{date_end}','{timeformat}' ),"+
            "DB = to_timestamp('{date_begin}','{timeformat}' ),"+
            "DE = to_timestamp('{date_end}','{timeformat}' ),"+
            "TY_LOC = {typeloc},"+
            "SID_P = {sid_partnerc},"+
            "PN='{name_partnerc}',"+
            "SID_AD = {sid_addressc},"+
            "Z1 = '{zip1_addressc}',"+
            "Z2 = '{zip2_addressc}',"+
            "Z = '{zip_addressc}',"+
            "O = '{country_addressc}',"+
            "M = '{county_addressc}',"+
            "V = '{city_addressc}',"+
            "U = '{street_addressc}',"+
            "NR_O = '{order_frm_fullid}',"+
            "DEL={who_delivery},"+
            "NPCMT = '{nonpublic_note}',"+
            "CMT = '{note}',"+
            "T1='{emailo}',"+
            "T3='{t3}',"+
            "MD = to_timestamp('{systemdate}','{timeformat}'),"+
            "ID_UM = {session_userid},"+
            "N=1 "+
            "WHERE ID_OH = {id_orderhead} AND TY_O={direction}";

    public static final String FUV_MOD_DATA_HEAD_SUPPL="UPDATE {session_schema}.FUV_DH SET "+
            "DR = to_timestamp('{date_end}','{timeformat}' ),"+
            "DB = to_timestamp('{date_begin}','{timeformat}' ),"+
            "DE = to_timestamp('{date_end}','{timeformat}' ),"+
            "TY_LOC = {typeloc},"+
            "SID_P = {sid_partners},"+
            "PN='{name_partners}',"+
            "SID_AD = {sid_addresss},"+
            "Z1 = '{zip1_addresss}',"+
            "Z2 = '{zip2_addresss}',"+
            "Z = '{zip_addresss}',"+
            "O = '{country_addresss}',"+
            "M = '{county_addresss}',"+
            "V = '{city_addresss}',"+
            "U = '{street_addresss}',"+
            "NR_O = '{order_frm_fullid}',"+
            "DEL={who_delivery},"+
            "NPCMT = '{nonpublic_note}',"+
            "CMT = '{note}',"+
            "T1='{t2}',"+
            "T2='{t1}',"+
            "T3='{t3}',"+
            "MD = to_timestamp('{systemdate}','{timeformat}'),"+
            "ID_UM = {session_userid},"+
            "N=1 "+
            "WHERE ID_OH = {id_orderhead} AND TY_O={direction}";

    public static final String FUV_NEW_DATA_HEAD_CUST="INSERT INTO {session_schema}.FUV_DH ("+
            "ID,"+
            "ID_PH,"+
            "DR,"+
            "WGT,"+
            "DB,"+
            "DE,"+
            "ID_OH,"+
            "TY_LOC,"+
            "DEL,"+
            "TY_O,"+
            "WGT_PCK,"+
            "ID_S,"+
            "SID_P,"+
            "SID_AD,"+
            "Z1,"+
            "Z2,"+
            "Z,"+
            "O,"+
            "M,"+
            "V,"+
            "U,"+
            "NR_O,"+
            "PN,"+
            "RAKLAP,"+
            "N,"+
            "IR,"+
            "NPCMT,"+
            "C1,"+
            "C2,"+
            "C3,"+
            "C4,"+
            "C5,"+
            "C6,"+
            "C7,"+
            "C8,"+
            "C9,"+
            "C10,"+
            "D1,"+
            "D2,"+
            "D3,"+
            "D4,"+
            "D5,"+
            "N1,"+
            "N2,"+
            "N3,"+
            "N4,"+
            "N5,"+
            "T1,"+
            "T2,"+
            "T3,"+
            "T4,"+
            "T5,"+
            "T6,"+
            "T7,"+
            "T8,"+
            "T9,"+
            "T10,"+
            "CMT,"+
            "ED,"+
            "MD,"+
            "XD,"+
            "ID_U,"+
            "ID_UM,"+
            "ID_UD,"+
            "IV"+
            ") VALUES ("+
            "GEN_ID({session_schema}.S_FUV_DH),"+
            "{id_planhead},"+
            "to_timestamp('{date_end}','{timeformat}' ),"+
            "{weight},"+
            "to_timestamp('{date_begin}','{timeformat}' ),"+
            "to_timestamp('{date_end}','{timeformat}' ),"+
            "{id_orderhead},"+
            "{typeloc},"+
            "{who_delivery},"+
            "{direction},"+
            "{weight_pack},"+
            "{id_store},"+
            "{sid_partnerc},"+
            "{sid_addressc},"+
            "'{zip1_addressc}',"+
            "'{zip2_addressc}',"+
            "'{zip_addressc}',"+
            "'{country_addressc}',"+
            "'{county_addressc}',"+
            "'{city_addressc}',"+
            "'{street_addressc}',"+
            "'{order_frm_fullid}',"+
            "'{name_partnerc}',"+
            "{raklap},"+
            "{isnew},"+
            "{isready},"+
            "'{nonpublic_note}',"+
            "{c1},"+
            "{c2},"+
            "{c3},"+
            "{c4},"+
            "{c5},"+
            "{c6},"+
            "{c7},"+
            "{c8},"+
            "{c9},"+
            "{c10},"+
            "to_timestamp('{d1}','{timeformat}' ),"+
            "to_timestamp('{d2}','{timeformat}' ),"+
            "to_timestamp('{d3}','{timeformat}' ),"+
            "to_timestamp('{d4}','{timeformat}' ),"+
            "to_timestamp('{d5}','{timeformat}' ),"+
            "{n1},"+
            "{n2},"+
            "{n3},"+
            "{n4},"+
            "{n5},"+
            "'{t1}',"+
            "'{t2}',"+
            "'{t3}',"+
            "'{t4}',"+
            "'{t5}',"+
            "'{t6}',"+
            "'{t7}',"+
            "'{t8}',"+
            "'{t9}',"+
            "'{t10}',"+
            "'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "NULL,"+
            "{session_userid},"+
            "{session_userid},"+
            "NULL,"+
            "1)";

    public static final String FUV_NEW_DATA_HEAD_SUPPL="INSERT INTO {session_schema}.FUV_DH ("+
            "ID,"+
            "ID_PH,"+
            "DR,"+
            "WGT,"+
            "DB,"+
            "DE,"+
            "ID_OH,"+
            "TY_LOC,"+
            "DEL,"+
            "TY_O,"+
            "WGT_PCK,"+
            "ID_S,"+
            "SID_P,"+
            "SID_AD,"+
            "Z1,"+
            "Z2,"+
            "Z,"+
            "O,"+
            "M,"+
            "V,"+
            "U,"+
            "NR_O,"+
            "PN,"+
            "RAKLAP,"+
            "N,"+
            "IR,"+
            "NPCMT,"+
            "C1,"+
            "C2,"+
            "C3,"+
            "C4,"+
            "C5,"+
            "C6,"+
            "C7,"+
            "C8,"+
            "C9,"+
            "C10,"+
            "D1,"+
            "D2,"+
            "D3,"+
            "D4,"+
            "D5,"+
            "N1,"+
            "N2,"+
            "N3,"+
            "N4,"+
            "N5,"+
            "T1,"+
            "T2,"+
            "T3,"+
            "T4,"+
            "T5,"+
            "T6,"+
            "T7,"+
            "T8,"+
            "T9,"+
            "T10,"+
            "CMT,"+
            "ED,"+
            "MD,"+
            "XD,"+
            "ID_U,"+
            "ID_UM,"+
            "ID_UD,"+
            "IV"+
            ") VALUES ("+
            "GEN_ID({session_schema}.S_FUV_DH),"+
            "{id_planhead},"+
            "to_timestamp('{date_end}','{timeformat}' ),"+
            "{weight},"+
            "to_timestamp('{date_begin}','{timeformat}' ),"+
            "to_timestamp('{date_end}','{timeformat}' ),"+
            "{id_orderhead},"+
            "{typeloc},"+
            "{who_delivery},"+
            "{direction},"+
            "{weight_pack},"+
            "{id_store},"+
            "{sid_partners},"+
            "{sid_addresss},"+
            "'{zip1_addresss}',"+
            "'{zip2_addresss}',"+
            "'{zip_addresss}',"+
            "'{country_addresss}',"+
            "'{county_addresss}',"+
            "'{city_addresss}',"+
            "'{street_addresss}',"+
            "'{order_frm_fullid}',"+
            "'{name_partners}',"+
            "{raklap},"+
            "{isnew},"+
            "{isready},"+
            "'{nonpublic_note}',"+
            "{c1},"+
            "{c2},"+
            "{c3},"+
            "{c4},"+
            "{c5},"+
            "{c6},"+
            "{c7},"+
            "{c8},"+
            "{c9},"+
            "{c10},"+
            "to_timestamp('{d1}','{timeformat}' ),"+
            "to_timestamp('{d2}','{timeformat}' ),"+
            "to_timestamp('{d3}','{timeformat}' ),"+
            "to_timestamp('{d4}','{timeformat}' ),"+
            "to_timestamp('{d5}','{timeformat}' ),"+
            "{n1},"+
            "{n2},"+
            "{n3},"+
            "{n4},"+
            "{n5},"+
            "'{t2}',"+
            "'{t1}',"+
            "'{t3}',"+
            "'{t4}',"+
            "'{t5}',"+
            "'{t6}',"+
            "'{t7}',"+
            "'{t8}',"+
            "'{t9}',"+
            "'{t10}',"+
            "'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "NULL,"+
            "{session_userid},"+
            "{session_userid},"+
            "NULL,"+
            "1)";

    public static final String FUV_GET_DATAHEAD_DATA_FORORDID_NOT_PLANNED="SELECT CAST(DH.ID AS VARCHAR) AS ID," +
            "COALESCE(PM.N,'') AS fuvname,"+
            "to_char(PM.F_D,'{timeformat}') AS fuvdate "+
            "FROM {session_schema}.FUV_DH DH "+
            "LEFT JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID "+
            "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM "+
            "WHERE DH.ID_OH={id_orderhead} AND ID_PH IS NULL";

    public static final String FUV_GET_DATAHEAD_DATA_FORORDID_PLANNED="SELECT CAST(DH.ID AS VARCHAR) AS ID," +
            "COALESCE(PM.N,'') AS fuvname,"+
            "to_char(PM.F_D,'{timeformat}') AS fuvdate "+
            "FROM {session_schema}.FUV_DH DH "+
            "LEFT JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID "+
            "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM "+
            "WHERE DH.ID_OH={id_orderhead} AND ID_PH IS NOT NULL";

    public static final String FUV_DROP_FROM_PLAN_DATA_HEAD="UPDATE {session_schema}.FUV_DH SET ID_PH=NULL WHERE ID_OH={id_orderhead}";

    public static final String FUV_MOD_DATAITEM="UPDATE {session_schema}.FUV_DI SET TF = {to_from},N = {isnew},IR = {isready},ID_OH = {id_orderhead},"+
            "ID_OI = {id_orderitem},SID_M = {sid_matter},M_IC = '{matter_iconname}',MN = '{matter}',"+
            "PCK_IC = '{pack_iconname}',BMN = '{bill_matter_name}',NET = {netto_order},SID_PCK = {sid_pack},PCKN = '{pack}',"+
            "DB_PCK = {netto_pack},WGT_PCK = {weight_pck},WGT = {weight},ID_ME = {id_mennyisegiegys},NME = '{name_me}',"+
            "TY = {item_type},OWGT = {orig_weight},RAKLAP = {raklap},ID_DH = {id_fuvdatahead},C1 = {c1},C2 = {c2},C3 = {c3},"+
            "C4 = {c4},C5 = {c5},D1 = to_timestamp('{d1}','{timeformat}' ),D2 = to_timestamp('{d2}','{timeformat}' ),D3 = to_timestamp('{d3}','{timeformat}' ),"+
            "D4 = to_timestamp('{d4}','{timeformat}' ),D5 = to_timestamp('{d5}','{timeformat}' ),N1 = {n1},N2 = {n2},N3 = {n3},"+
            "N4 = {n4},N5 = {n5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',NPCMT = '{nonpublic_note}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID_OI = {id_orderitem}";

    public static final String FUV_NEW_DATAITEM="INSERT INTO {session_schema}.FUV_DI "+
            "(ID,TF,N,IR,ID_OH,ID_OI,SID_M,M_IC,MN,PCK_IC,BMN,NET,SID_PCK,PCKN,DB_PCK,WGT_PCK,WGT,ID_ME,NME,TY,OWGT,RAKLAP,ID_DH,C1,C2,C3,C4,C5,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,T3,T4,T5,NPCMT,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
            "VALUES (GEN_ID({session_schema}.S_FUV_DI),"+
            "{to_from},"+
            "{isnew},"+
            "{isready},"+
            "{id_orderhead},"+
            "{id_orderitem},"+
            "{sid_matter},"+
            "'{matter_iconname}',"+
            "'{matter}',"+
            "'{pack_iconname}',"+
            "'{bill_matter_name}',"+
            "{netto_order},"+
            "{sid_pack},"+
            "'{pack}',"+
            "{netto_pack},"+
            "{weight_pck},"+
            "{weight},"+
            "{id_mennyisegiegys},"+
            "'{name_me}',"+
            "{item_type},"+
            "{orig_weight},"+
            "{raklap},"+
            "{id_fuvdatahead},"+
            "{c1},"+
            "{c2},"+
            "{c3},"+
            "{c4},"+
            "{c5},"+
            "to_timestamp('{d1}','{timeformat}' ),"+
            "to_timestamp('{d2}','{timeformat}' ),"+
            "to_timestamp('{d3}','{timeformat}' ),"+
            "to_timestamp('{d4}','{timeformat}' ),"+
            "to_timestamp('{d5}','{timeformat}' ),"+
            "{n1},"+
            "{n2},"+
            "{n3},"+
            "{n4},"+
            "{n5},"+
            "'{t1}',"+
            "'{t2}',"+
            "'{t3}',"+
            "'{t4}',"+
            "'{t5}',"+
            "'{nonpublic_note}',"+
            "'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "NULL,"+
            "{session_userid},"+
            "{session_userid},"+
            "NULL,"+
            "1)";

    public static final String FUV_MOD_DATAITEM_ID_OH="UPDATE {session_schema}.FUV_DI SET MN='{matter}', M_IC='{matter_iconname}',BMN='{bill_matter_name}',CMT='{note}',C2={c2},C3={c3},t1='{t1}',T5='{t5}',n5={n5} WHERE ID_OI={id_orderitem}";

    public static final String FUV_GET_DATAITEM_PACKSID="SELECT FROM {session_schema}.FUV_DI WHERE ID_OI=";

    public static final String FUV_DATAITEM_GETDATA="SELECT CAST(A.ID AS VARCHAR) AS id ,CAST(A.TF AS VARCHAR) AS to_from ,CAST(A.IR AS VARCHAR) AS isready ,CAST(A.N AS VARCHAR) AS isnew ,CAST(A.ID_OH AS VARCHAR) AS id_orderhead ,CAST(A.ID_OI AS VARCHAR) AS id_orderitem ,\n"+
        "CAST(A.SID_M AS VARCHAR) AS sid_matter ,A.MN AS matter ,A.M_IC AS matter_iconname ,A.BMN AS bill_matter_name ,A.PCK_IC AS pack_iconname ,CAST(A.NET AS VARCHAR) AS netto_order ,CAST(A.SID_PCK AS VARCHAR) AS sid_pack ,\n"+
        "A.PCKN AS pack ,CAST(A.DB_PCK AS VARCHAR) AS netto_pack ,CAST(A.WGT_PCK AS VARCHAR) AS weight_pck ,CAST(A.WGT AS VARCHAR) AS weight ,CAST(A.ID_ME AS VARCHAR) AS id_mennyisegiegys ,A.NME AS name_me ,CAST(A.TY AS VARCHAR) AS item_type ,\n"+
        "CAST(A.OWGT AS VARCHAR) AS orig_weight ,CAST(A.RAKLAP AS VARCHAR) AS raklap ,CAST(A.ID_DH AS VARCHAR) AS id_fuvdatahead ,\n"+
        "CAST(A.C1 AS VARCHAR) AS c1 ,CAST(A.C2 AS VARCHAR) AS c2 ,CAST(A.C3 AS VARCHAR) AS c3 ,CAST(A.C4 AS VARCHAR) AS c4 ,CAST(A.C5 AS VARCHAR) AS c5 ,\n"+
        "to_char(A.D1,'{timeformat}') AS d1 ,to_char(A.d2,'{dateformat}') AS d2 ,to_char(A.d3,'{dateformat}') AS d3 ,to_char(A.d4,'{dateformat}') AS d4 ,to_char(A.d5,'{dateformat}') AS d5 ,\n"+
        "CAST(A.N1 AS VARCHAR) AS n1 ,CAST(A.N2 AS VARCHAR) AS n2 ,CAST(A.N3 AS VARCHAR) AS n3 ,CAST(A.N4 AS VARCHAR) AS n4 ,CAST(A.N5 AS VARCHAR) AS n5 ,\n"+
        "A.T1 AS t1 ,A.T2 AS t2 ,A.T3 AS t3 ,A.T4 AS t4 ,A.T5 AS t5 ,\n"+
        "A.NPCMT AS nonpublic_note ,A.CMT AS note ,to_char(A.MD,'{timeformat}') AS md , U.N AS user_lastmod, \n"+
        "COALESCE(UN.unszam4,'') AS unnumber4, COALESCE(UN.unszam,'') AS unnumber, \n"+
        "CAST(ROUND(CASE WHEN DH.T11='HUF' THEN A.NET*A.N5 ELSE A.NET*A.N5*COALESCE(LD.CR,1) END,0) AS VARCHAR) as value,\n"+
        "CAST(ROUND(A.WGT+(CASE WHEN A.PCKN<>'' AND A.WGT_PCK=0 THEN A.WGT*0.08 ELSE A.WGT_PCK END),0) AS VARCHAR) AS brutto \n"+
        "FROM {session_schema}.FUV_DI A \n"+
        "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM \n"+
        "JOIN (SELECT REG.{lang} AS T11,CND.ID_PCUR,A.* FROM {session_schema}.FUV_DH A JOIN {session_schema}.ORD_CNDO CND ON CND.ID_REF=A.ID_OH AND CND.IV=1 JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR WHERE TY_O=0) DH ON DH.ID=A.ID_DH \n"+
        "LEFT JOIN v_stk_matter_unszamok UN ON UN.SID_M=A.SID_M \n"+
        "LEFT JOIN v_stk_devisa_lastrate LD ON LD.CD=DH.T11 \n"+
        "WHERE A.IV = 1 AND A.ID = {id}";

    public static final String FUV_GET_DATAITEM_FORIDOI_NOT_PLANNED="SELECT CAST(DI.ID AS VARCHAR) AS id_dataitem,"+
                    "CAST(DH.ID AS VARCHAR) AS id_datahead,"+
                    "CAST(DH.SID_AD AS VARCHAR) AS sid_address,"+
                    "COALESCE(DH.NR_O,'') AS order_number,"+
                    "COALESCE(PM.N,'') AS fuvname,"+
                    "to_char(PM.F_D,'{timeformat}') AS fuvdate,"+
                    "COALESCE(DI.MN,'') AS mattername,"+
                    "CAST(DI.NET AS VARCHAR) AS netto,"+
                    "COALESCE(PCKN,'') AS packname " +
            "FROM {session_schema}.FUV_DI DI "+
            "JOIN {session_schema}.FUV_DH DH ON DH.ID=DI.ID_OH "+
            "LEFT JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID "+
            "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM "+
                         " WHERE DI.C5={direction} AND DI.ID_OI={id_orderitem} AND DI.ID_OH={id_orderhead} AND DH.ID_PH IS NULL ORDER BY DI.NET DESC";



}
