package dblayer;

// SQL text constants used to build the active order lists, grouped by date and by order item.
public class dbl_sqltxt_ord {

    public static final String ORD_GET_AKTIV_MEGRENDELES_DTYPE_ORDER =
            "SELECT CAST('0'    AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID," +
                    "CASE WHEN {direction}=0 THEN 'orderin' ELSE 'order' END AS ICON_NAME," +
                    "'{orderinfo_orderdate}' AS TITLE,CAST(0 AS INTEGER) AS TAG0 \n" +

                    "UNION \n" +
                    "SELECT CAST('0top' AS VARCHAR) AS PID,date_order              AS ID,'calendar'  AS ICON_NAME," +
                    "date_order    AS TITLE,COUNT(date_order) AS TAG0 FROM (" +

                    "select to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
                    "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
                    "oh.st as order_status,\n" +
                    "oh.ID as order_ID,\n" +
                    "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n" +
                    "REPLACE(OH.NPCMT,chr(10),' ') order_info\n" +
                    "from {headtablename} oh\n" +
                    "join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n" +
                    "join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n" +
                    "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
                    "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
                    "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
                    "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
                    "left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
                    "left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
                    "left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n" +
                    "where /*oh.iv=1 and*/ oh.st in ({statuslista})) A  GROUP BY 1,2,3\n" +


                    "UNION \n" +
                    "SELECT date_order           AS PID,date_order||'_'||CAST(order_id AS VARCHAR) AS ID," +
                    "CASE WHEN order_status='0' THEN 'mod16' \n" +
                    "WHEN order_status='1' THEN 'docok16'\n" +
                    "WHEN order_status='2' THEN 'final24'\n" +
                    "WHEN order_status='3' THEN 'drop_new'\n" +
                    "WHEN order_status='4' THEN 'finalnot24'\n" +
                    "WHEN order_status='5' THEN 'drop16'\n" +
                    "WHEN order_status='6' THEN 'okmini'\n" +
                    "WHEN order_status='7' THEN 'okmini'\n" +
                    "ELSE 'qmark' END AS ICON_NAME,\n" +

                    "partner_neve||' ; '||order_number||' ; '||date_order ||' ; '|| order_leado" +
                    " ||' ('|| order_sajat ||') {nonpublicnote_btn}: '|| order_info AS TITLE,'2' AS TAG0 FROM (" +
                    "select to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
                    "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
                    "oh.st as order_status,\n" +
                    "oh.ID as order_ID,\n" +
                    "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n" +
                    "REPLACE(OH.NPCMT,chr(10),' ') order_info\n" +
                    "from {headtablename} oh\n" +
                    "join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n" +
                    "join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n" +
                    "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
                    "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
                    "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
                    "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
                    "left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
                    "left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
                    "left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n" +
                    "where /*oh.iv=1 and*/ oh.st in ({statuslista})) B\n" +

                    "UNION \n" +
                    "SELECT C.date_order||'_'||CAST(order_id AS VARCHAR) AS PID,date_order||'_'||CAST(oi_id AS VARCHAR)||'_'||CAST(oi_id AS VARCHAR) AS ID,\n" +

                    "CASE WHEN order_itemtype=0 THEN 'matter' \n" +
                    "     WHEN order_itemtype=1 THEN 'sample' \n" +
                    "     WHEN order_itemtype=2 THEN 'prodreturn' \n" +
                    "     WHEN order_itemtype=3 THEN 'packreturn' \n" +
                    "     ELSE 'qmark' END AS ICON_NAME," +

                    "mattername||' ; '||mattercode||' ; '||CAST(ROUND(ordernetto,2) AS VARCHAR)||' '||me|| \n" +
                    "CASE WHEN packname='' THEN '' ELSE ' ## '||packname||' '||pack_netto||'' END||' {nonpublicnote_btn}: '||orderitem_info  " +
                    "AS TITLE,CAST(3 AS INTEGER) AS TAG0 FROM (" +

                    "select to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
                    "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
                    "oh.st as order_status,\n" +
                    "oh.id as order_id,\n" +
                    "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
                    "REPLACE(OH.NPCMT,chr(10),' ') order_info,\n" +
                    "CASE WHEN OFI.NR_M IS NOT NULL AND OFI.NR_M<>'' THEN '{ofigetconnect_frm_doctype3}: '||OFI.NR_M||', ' ELSE ' ' END||\n" +
                    "CASE WHEN OFI.NR_D IS NOT NULL AND OFI.NR_D<>'' THEN '{ofigetconnect_frm_doctype2}: '||OFI.NR_D||', ' ELSE ' ' END||\n" +
                    "COALESCE(CASE WHEN OFI.NR_B IS NOT NULL AND OFI.NR_B<>'' THEN '{ofigetconnect_frm_doctype1}: '||OFI.NR_B||', ' ELSE ' ' END,'') AS orderitem_info,\n" +
                    "COALESCE(M.N,'') AS mattername,\n" +
                    "COALESCE(M.CD,'') AS mattercode,\n" +
                    "OI.ID as oi_id,\n" +
                    "OFI.ID AS ofi_id,\n" +
                    "COALESCE(ROUND(OFI.NET,2) ,OI.NETO)AS ordernetto,\n" +
                    "OFI.NET as ofi_netto,\n" +
                    "OI.NETO AS orig_order_netto,\n" +
                    "COALESCE(ME_REG.{lang},'') as me,\n" +
                    "OI.C1 AS order_itemtype,\n" +
                    "COALESCE(PCK.N,'') AS packname,\n" +
                    "COALESCE(CASE WHEN OFI.NET IS NULL THEN OI.NET_PCK WHEN OFI.NET<>OI.NETO THEN CAST(ROUND(OI.NET_PCK*OFI.NET/OI.NETO,0) AS INTEGER) ELSE OI.NET_PCK END||' {fuv_me_db}' ,' ') AS pack_netto,\n" +
                    "OI.NET_PCK AS orig_pack_netto\n" +

                    "from {headtablename} oh\n" +
                    "join {itemtablename} oi on oi.id_oh=oh.id and oi.iv=1\n" +
                    "join v_stk_matter_lst M ON M.SID=OI.SID_M\n" +
                    "left join {ofitable} ofi on ofi.id_oh=oh.id AND ofi.ID_OI=OI.id AND OFI.IV=1\n" +
                    "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
                    "left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
                    "left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
                    "left join ALL_REG ME_REG ON ME_REG.id=M.ME\n" +
                    "left join v_stk_matter_lst PCK ON PCK.SID=OI.SID_MPCK\n" +
                    "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
                    "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
                    "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
                    "where /*oh.iv=1 and*/ oh.st in ({statuslista}) and oi.iv=1 \n" +
                    "order by order_number,mattername)C  ORDER BY ID\n";


    public static final String ORD_GET_AKTIV_MEGRENDELES_DTYPE_TEJLDATE =
            "SELECT CAST('0'    AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,'auto_blue'    AS ICON_NAME,'{orderinfo_teljdate}: {bd}-{ed}' AS TITLE,CAST(0 AS INTEGER) AS TAG0 \n" +
                    "UNION \n" +
                    "SELECT CAST('0top' AS VARCHAR) AS PID,date_telj              AS ID,'calendar'  AS ICON_NAME," +
                    "date_telj    AS TITLE,COUNT(date_telj) AS TAG0 FROM (" +

                    "select to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
                    "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
                    "oh.st as order_status,\n" +
                    "oh.ID as order_ID,\n" +
                    "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n" +
                    "REPLACE(OH.NPCMT,chr(10),' ') order_info\n" +
                    "from {headtablename} oh\n" +
                    "join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n" +
                    "join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n" +
                    "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
                    "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
                    "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
                    "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
                    "left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
                    "left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
                    "left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n" +
                    "where /*oh.iv=1 and*/ oh.st in ({statuslista})) A  " +
                    "WHERE to_timestamp(A.date_telj,'{timeformat}')>=to_timestamp('{bd} 00:00:00','{timeformat}') AND   to_timestamp(A.date_telj,'{timeformat}')<=to_timestamp('{ed} 23:59:59','{timeformat}')\n" +

                    "GROUP BY 1,2,3\n" +
                    "UNION \n" +
                    "SELECT date_telj           AS PID,date_telj||'_'||CAST(order_id AS VARCHAR) AS ID," +
                    "CASE WHEN order_status='0' THEN 'mod16' \n" +
                    "WHEN order_status='1' THEN 'docok16'\n" +
                    "WHEN order_status='2' THEN 'final24'\n" +
                    "WHEN order_status='3' THEN 'drop_new'\n" +
                    "WHEN order_status='4' THEN 'finalnot24'\n" +
                    "WHEN order_status='5' THEN 'drop16'\n" +
                    "WHEN order_status='6' THEN 'okmini'\n" +
                    "WHEN order_status='7' THEN 'okmini'\n" +
                    "ELSE 'qmark' END AS ICON_NAME,\n" +

                    "partner_neve||' ; '||order_number||' ; '||date_order ||' ; '|| order_leado" +
                    " ||' ('|| order_sajat ||') {nonpublicnote_btn}: '|| order_info AS TITLE,'2' AS TAG0 FROM (" +
                    "select to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
                    "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
                    "oh.st as order_status,\n" +
                    "oh.ID as order_ID,\n" +
                    "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n" +
                    "REPLACE(OH.NPCMT,chr(10),' ') order_info\n" +
                    "from {headtablename} oh\n" +
                    "join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n" +
                    "join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n" +
                    "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
                    "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
                    "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
                    "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
                    "left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
                    "left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
                    "left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n" +
                    "where /*oh.iv=1 and*/ oh.st in ({statuslista})) B WHERE  to_timestamp(B.date_telj,'{timeformat}')>=to_timestamp('{bd} 00:00:00','{timeformat}') AND    to_timestamp(B.date_telj,'{timeformat}')<=to_timestamp('{ed} 23:59:59','{timeformat}')\n" +

                    "UNION \n" +
                    "SELECT C.date_telj||'_'||CAST(order_id AS VARCHAR) AS PID,date_telj||'_'||CAST(oi_id AS VARCHAR)||'_'||CAST(oi_id AS VARCHAR) AS ID,\n" +

                    "CASE WHEN order_itemtype=0 THEN 'matter' \n" +
                    "     WHEN order_itemtype=1 THEN 'sample' \n" +
                    "     WHEN order_itemtype=2 THEN 'prodreturn' \n" +
                    "     WHEN order_itemtype=3 THEN 'packreturn' \n" +
                    "     ELSE 'qmark' END AS ICON_NAME," +

                    "mattername||' ; '||mattercode||' ; '||CAST(ROUND(ordernetto,2) AS VARCHAR)||' '||me|| \n" +
                    "CASE WHEN packname='' THEN '' ELSE ' ## '||packname||' '||pack_netto||'' END ||' {nonpublicnote_btn}: '||orderitem_info   " +
                    "AS TITLE,CAST(3 AS INTEGER) AS TAG0 FROM (" +

                    "select to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
                    "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
                    "oh.st as order_status,\n" +
                    "oh.id as order_id,\n" +
                    "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
                    "REPLACE(OH.NPCMT,chr(10),' ') order_info,\n" +
                    "CASE WHEN OFI.NR_M IS NOT NULL AND OFI.NR_M<>'' THEN '{ofigetconnect_frm_doctype3}: '||OFI.NR_M||', ' ELSE ' ' END||\n" +
                    "CASE WHEN OFI.NR_D IS NOT NULL AND OFI.NR_D<>'' THEN '{ofigetconnect_frm_doctype2}: '||OFI.NR_D||', ' ELSE ' ' END||\n" +
                    "COALESCE(CASE WHEN OFI.NR_B IS NOT NULL AND OFI.NR_B<>'' THEN '{ofigetconnect_frm_doctype1}: '||OFI.NR_B||', ' ELSE ' ' END,'') AS orderitem_info,\n" +
                    "COALESCE(M.N,'') AS mattername,\n" +
                    "COALESCE(M.CD,'') AS mattercode,\n" +
                    "OI.ID as oi_id,\n" +
                    "OFI.ID AS ofi_id,\n" +
                    "COALESCE(ROUND(OFI.NET,2) ,OI.NETO)AS ordernetto,\n" +
                    "OFI.NET as ofi_netto,\n" +
                    "OI.NETO AS orig_order_netto,\n" +
                    "COALESCE(ME_REG.{lang},'') as me,\n" +
                    "OI.C1 AS order_itemtype,\n" +
                    "COALESCE(PCK.N,'') AS packname,\n" +
                    "COALESCE(CASE WHEN OFI.NET IS NULL THEN OI.NET_PCK WHEN OFI.NET<>OI.NETO THEN CAST(ROUND(OI.NET_PCK*OFI.NET/OI.NETO,0) AS INTEGER) ELSE OI.NET_PCK END||' {fuv_me_db}' ,' ') AS pack_netto,\n" +
                    "OI.NET_PCK AS orig_pack_netto\n" +

                    "from {headtablename} oh\n" +
                    "join {itemtablename} oi on oi.id_oh=oh.id and oi.iv=1\n" +
                    "join v_stk_matter_lst M ON M.SID=OI.SID_M\n" +
                    "left join {ofitable} ofi on ofi.id_oh=oh.id AND ofi.ID_OI=OI.id AND OFI.IV=1\n" +
                    "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
                    "left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
                    "left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
                    "left join ALL_REG ME_REG ON ME_REG.id=M.ME\n" +
                    "left join v_stk_matter_lst PCK ON PCK.SID=OI.SID_MPCK\n" +
                    "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
                    "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
                    "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
                    "where /*oh.iv=1 and*/ oh.st in ({statuslista}) and oi.iv=1 \n" +
                    "order by order_number,mattername)C  \n" +

                    "WHERE  to_timestamp(C.date_telj,'{timeformat}')>=to_timestamp('{bd} 00:00:00','{timeformat}')\n" +
                    "AND    to_timestamp(C.date_telj,'{timeformat}')<=to_timestamp('{ed} 23:59:59','{timeformat}')\n" +
                    "ORDER BY ID\n";

}
