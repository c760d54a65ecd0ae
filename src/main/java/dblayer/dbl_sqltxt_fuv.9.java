package dblayer;

public class dbl_sqltxt_fuv {
    // Tree rows (PID, ID, TITLE, ICON_NAME, FGCOLOR, TAG0): transports, their stations, orders, items and the stored lots of each item
    public static final String FUV_MEGRKISZOLG_TREE =
            "SELECT '0' AS PID, '0_top' AS ID, '{fuv_fuvarlevel}' AS TITLE,'folder' AS ICON_NAME,'black' AS FGCOLOR,'0' AS TAG0 \n" +
            "UNION  SELECT '0_top' AS PID, 'A_'||CAST(PM.ID AS VARCHAR) AS ID,PM.N||' '||COALESCE(C.PLN,'')||' '||COALESCE(to_char(PM.BT,'{timeformat}'),to_char(PM.F_D,'{dateformat}')) AS TITLE, 'auto_red3' AS ICON_NAME,'black' AS FGCOLOR,'0' AS TAG0 \n"+
            " FROM {session_schema}.FUV_PM PM \n"+
            " JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM " +
            " JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH " +
            " JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH " +
            " LEFT JOIN {session_schema}.FUV_C C ON PM.ID_C=C.ID " +
            " LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI "+
            " WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND (PM.F_D<=to_timestamp('{fuvdate}','{dateformat}'))\n"+
            "AND (CON.ID IS NULL OR CON.C3 IS NULL OR CON.C3=0)\n"+
            "UNION\n"+
            "SELECT 'A_'||CAST(PM.ID AS VARCHAR) AS PID,\n" +
            "       'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(COALESCE(CON.C2,0) AS VARCHAR) AS ID,"+
            "       CAST(PH.NR_ST AS VARCHAR)||'. {fuv_allomas} '||PH.PN||' '||PH.V||' '||PH.U"+
            "||CASE WHEN CON.C2<>0 AND CON.C2 IS NOT NULL THEN '{storemove_buy_fromdoc_delivery}:'|| CON.T2 ELSE '' END"+
            "  AS TITLE,'partner' AS ICON_NAME,'blue' AS FGCOLOR,'0' AS TAG0  \n" +
            " FROM {session_schema}.FUV_PM PM\n" +
            " JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM " +
            " JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH " +
            " JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            " LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n"+
            " WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1)  AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}')\n"+
            "AND (CON.ID IS NULL OR CON.C3 IS NULL OR CON.C3=0)\n"+
            "UNION\n" +
            " SELECT 'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(COALESCE(CON.C2,0) AS VARCHAR) AS PID,\n" +
            "       'C_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR)||'_'||to_char(PM.F_D,'{dateformat}')||'_'||COALESCE(CAST(DH.IR AS VARCHAR),'0')||'_'||COALESCE(DH.NR_O,'///')||'_'||COALESCE(CAST(CON.C2 AS VARCHAR),'0') AS ID,\n" +
            "        '{storemove_buy_fromdoc_order}: '||DH.NR_O||'  ('||CASE WHEN DH.IR=0 THEN '{msg_ordstat0}' WHEN DH.IR=1 THEN '{msg_ordstat1}' WHEN DH.IR=2 THEN '{msg_ordstat2}' WHEN DH.IR=3 THEN '{msg_ordstat3}' WHEN DH.IR=4 THEN '{msg_ordstat4}' WHEN DH.IR=5 THEN '{msg_ordstat5}' ELSE '{msg_ordstat6}' END||')'||' ##  {ordc_frm_store}:'||COALESCE(REG_S.{lang},'')"+
            " AS TITLE,CASE WHEN DH.IR=2 OR DH.IR=6 OR DH.IR=7 THEN 'orderin' ELSE 'cancel2' END AS ICON_NAME,'green' AS FGCOLOR ,COALESCE(CAST(DH.ID_S AS VARCHAR),'0') AS TAG0 \n"+
            "FROM {session_schema}.FUV_PM PM\n" +
            "JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n" +
            "JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n" +
            "JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n" +
            "LEFT JOIN {session_schema}.STO_S S ON DH.ID_S=S.ID\n"+
            "LEFT JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID\n"+
            "WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}')\n"+
            "AND (CON.ID IS NULL OR CON.C3 IS NULL OR CON.C3=0)\n"+
            "UNION\n" +
            "SELECT 'C_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR)||'_'||to_char(PM.F_D,'{dateformat}')||'_'||COALESCE(CAST(DH.IR AS VARCHAR),'0')||'_'||COALESCE(DH.NR_O,'///')||'_'||COALESCE(CAST(CON.C2 AS VARCHAR),'0') AS PID,\n" +
            " 'D_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR) "+
            "||'_'||COALESCE(CAST(DI.ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_M AS VARCHAR),'0')||'_'"+
            "||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH.SID_AD AS VARCHAR),'0')"+
            "||'_'||CAST(DI.TY AS VARCHAR) AS ID,"+
            "        DI.MN ||' ('||CAST(DI.NET AS VARCHAR)||' '||DI.NME||') '||COALESCE(DI.PCKN,'')"+
            "||' '"+
            "||COALESCE(' ('||CAST(ROUND(DI.DB_PCK,0) AS VARCHAR)||' {fuv_me_db})','')"+
            "  AS TITLE, CASE WHEN DI.TY=1 THEN 'sample' ELSE 'matter' END AS ICON_NAME,'black' AS FGCOLOR ,'0' AS TAG0 \n"+
            "FROM {session_schema}.FUV_PM PM\n" +
            "JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n" +
            "JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n" +
            "JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n" +
            " WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND DI.TY IN (0,1) AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}')\n"+
            "AND (CON.ID IS NULL OR CON.C3 IS NULL OR CON.C3=0)\n"+
            "UNION\n" +
            "SELECT 'D_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)"+"||'_'||CAST(DH.ID_OH AS VARCHAR) "+
            "||'_'||CAST(DI.ID AS VARCHAR)"+
            "||'_'||CAST(DI.ID_OI AS VARCHAR)"+"||'_'||CAST(DI.SID_M AS VARCHAR)||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')"+
            "||'_'||CAST(PH.SID_AD AS VARCHAR)"+
            "||'_'||CAST(DI.TY AS VARCHAR) AS PID,\n" +
            "                   'E_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)"+"||'_'||CAST(DH.ID AS VARCHAR)"+"||'_'||CAST(DH.ID_OH AS VARCHAR) "+
            "||'_'||CAST(DI.ID AS VARCHAR)"+
            "||'_'||CAST(DI.ID_OI AS VARCHAR)"+"||'_'||CAST(DI.SID_M AS VARCHAR)||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')"+
            "||'_'||CAST(PH.SID_AD AS VARCHAR)"+
            "||'_'||COALESCE(CAST(MI.ID_MH AS VARCHAR),'0')"+
            "||'_'||COALESCE(CAST(MI.ID AS VARCHAR),'0')"+
            "||'_'||CAST(COALESCE(DI.TY,0) AS VARCHAR) AS ID,\n" +
            "                    COALESCE(MI.IDC,'') ||' ('||COALESCE(CAST(ROUND(OFI.NET,2) AS VARCHAR),'0')"+
            "||' '||DI.NME||') '||COALESCE(DI.PCKN,'')"+
            "||' '"+
            "||COALESCE(' ('||CAST(ROUND((-1)*PCK.NET,0) AS VARCHAR)||' {fuv_me_db})','')"+
            "|| ' {sto_shelfnumber}: '||MI.T2 "+
            "||' {make_atf_storemove_nr}:'||CAST(OFI.NR_M AS VARCHAR)"+
            "||' ## {storename}:'||COALESCE(REG_S.{lang},'')"+
            " AS TITLE\n" +
            "            ,'occup' AS ICON_NAME,'red' AS FGCOLOR ,COALESCE(CAST(MH.ID_S AS VARCHAR),'0') AS TAG0 \n"+
            "            FROM {session_schema}.FUV_PM PM\n"+
            "            JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n" +
            "            JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n" +
            "            JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "            JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n" +
            "            JOIN {session_schema}.STO_MI MI ON MI.ID=OFI.ID_MI AND MI.IV=1\n" +
            "            LEFT JOIN {session_schema}.STO_MI PCK ON PCK.ID=MI.ID_IN AND PCK.IV=1\n" +
            "            LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n"+
            "            LEFT JOIN {session_schema}.STO_MH MH ON MH.ID=MI.ID_MH AND MH.IV=1\n"+
            "            LEFT JOIN {session_schema}.STO_S S ON MH.ID_S=S.ID\n"+
            "            LEFT JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID\n"+
            "            WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND DI.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}')\n" +
            "            AND (CON.ID IS NULL OR CON.C3 IS NULL OR CON.C3=0)\n" +
            "order by id \n";
}
