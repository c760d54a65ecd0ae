package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Service methods for delivery instructions, storage sale documents and
 * invoices awaiting storage intake.
 */
public class bl_sto2_services {

    static prov_Logger sc;

    //-------------------------------------------------------------
    //-----------------szállítási utasítások formázáshoz, betöltéshez ---------
    //-------------------------------------------------------------
    public QueryResponse szalluttree(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            checkFuvarParams(ht);
            //nyelvi adatok
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'storemove_buy_fromdoc_order','fuv_allomas',"
                    + "'make_atf_storemove_nr',"
                    + "'msg_ordstat0','msg_ordstat1','msg_ordstat2','msg_ordstat3',"
                    + "'msg_ordstat4','msg_ordstat5','msg_ordstat6',"
                    + "'fuv_fuvarlevel','fuv_fuvar_car','fuv_no_appl','fuv_me_kg',"
                    + "'fuv_delivery','fuv_me_db',"
                    + "'sto_shelfnumber','sto_shelfnumber_hdr','multielem_frm_packidc2'");
            Hashtable langht = (Hashtable) ((Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht"));
            ht.putAll(langht);

            String query = "SELECT DISTINCT PID,ID,TITLE,ICON_NAME,FGCOLOR FROM\n"
                    + "                        (SELECT '0' AS PID, '0_top' AS ID, '{fuv_fuvarlevel}' AS TITLE,\n"
                    + "                        'folder' AS ICON_NAME,'black' AS FGCOLOR \n"
                    + "                        UNION \n"
                    + "                        SELECT '0_top' AS PID, 'A_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR) AS ID,PM.N||' '||COALESCE(C.PLN,'')||' '||COALESCE(to_char(PM.BT,'{timeformat}'),to_char(PM.F_D,'{dateformat}')) AS TITLE,\n"
                    + "                        'auto_red3' AS ICON_NAME,'black' AS FGCOLOR \n"
                    + "                        FROM {session_schema}.FUV_PM PM \n"
                    + "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM \n"
                    + "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH \n"
                    + "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"
                    + "                        JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n"
                    + "                        LEFT JOIN {session_schema}.FUV_C C ON PM.ID_C=C.ID \n"
                    + "                        WHERE (({onlynonprint}=1 AND OFI.ID_DH IS NULL) OR {onlynonprint}=0) AND PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}')\n"
                    + "                        UNION\n"
                    + "                        SELECT  'A_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR) AS PID,\n"
                    + "                               'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR) AS ID,\n"
                    + "                                PH.PN||' ('||COALESCE(CAST(ROUND(DH.WGT,0) AS VARCHAR),'0')||'{fuv_me_kg} ), '||COALESCE(DH.NR_O,'')||' {fuv_delivery}:'||COALESCE(OFI.NR_D,'-')||' '||CASE WHEN OFI.NR_D IS NOT NULL AND OFI.NR_D<>'' THEN COALESCE(PH.V,'') ELSE '' END||', '||COALESCE(PH.T3,'')  AS TITLE,CASE WHEN OFI.ID_DH IS NULL THEN 'partner' ELSE 'delivery' END AS ICON_NAME,'green' AS FGCOLOR  \n"
                    + "                        FROM {session_schema}.FUV_PM PM\n"
                    + "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM \n"
                    + "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH \n"
                    + "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"
                    + "                        JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n"
                    + "                        WHERE  PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1)  AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate} ','{dateformat}')\n"
                    + "                        UNION\n"
                    + "                        SELECT  'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR) AS PID,\n"
                    + "                         'D_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR) ||'_'||COALESCE(CAST(DI.ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH.SID_AD AS VARCHAR),'0') AS ID,\n"
                    + "                                DI.MN ||' ('||CAST(DI.NET AS VARCHAR)||DI.NME||') ' AS TITLE,\n"
                    + "                               'matter' AS ICON_NAME,'black' AS FGCOLOR  \n"
                    + "                        FROM {session_schema}.FUV_PM PM\n"
                    + "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n"
                    + "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n"
                    + "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"
                    + "                        JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n"
                    + "                        WHERE  PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND DI.TY IN (0,1) AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}')\n"
                    + "                        UNION\n"
                    + "                        SELECT 'D_'||COALESCE(CAST(PM_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_NR_ST AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_P AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID_OH AS VARCHAR),'0') ||'_'||COALESCE(CAST(DI_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_AD AS VARCHAR),'0') AS PID,\n"
                    + "                               'E_'||COALESCE(CAST(PM_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_NR_ST AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_P AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID_OH AS VARCHAR),'0') ||'_'||COALESCE(CAST(DI_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_AD AS VARCHAR),'0')||'_'||COALESCE(CAST(OFI_ID_DH AS VARCHAR),'0')||'_'||COALESCE(CAST(OFI_ID_MI AS VARCHAR),'0') AS ID,\n"
                    + "                               COALESCE(MI_IDC,'') ||' ('||COALESCE(CAST(-1*MI_NET AS VARCHAR),'0')||DI_NME||') '||COALESCE(DI_PCKN,'')||' '||COALESCE(' ('||CAST(ROUND(-1*PCK_NET,0) AS VARCHAR)||' {fuv_me_db})','')|| ' {sto_shelfnumber}: '||MI_T2||CASE WHEN PCK_IDC IS NULL OR PCK_IDC='' THEN '' ELSE ' {multielem_frm_packidc2}: '||PCK_IDC END  AS TITLE\n"
                    + "                        ,'occup' AS ICON_NAME,'red' AS FGCOLOR  \n"
                    + "                        FROM v_szallut\n"
                    + "                        WHERE (PM_ID={fuvar_id} OR {fuvar_id}=-1) AND PM_F_D=to_timestamp('{fuvdate}','{dateformat}')\n"
                    + "                        ) A\n"
                    + "                        order by 2";
            qr = bl_sto_services.sto_tree(c, ht, query, new String[0]);
            if (qr.isSuccess()) {
                return qr;
            }
            return qr;
        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
        }
    }//szalluttree

    //szállítási utasítások kiíratása
    public QueryResponse szallutfuvar(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            checkFuvarParams(ht);
            //nyelvi adatok
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'storemove_buy_fromdoc_order','fuv_allomas',"
                    + "'make_atf_storemove_nr',"
                    + "'msg_ordstat0','msg_ordstat1','msg_ordstat2','msg_ordstat3',"
                    + "'msg_ordstat4','msg_ordstat5','msg_ordstat6',"
                    + "'fuv_fuvarlevel','fuv_fuvar_car','fuv_no_appl','fuv_me_kg',"
                    + "'fuv_delivery','fuv_me_db','fuv_fuvarprint','menu_szallut',"
                    + "'sto_shelfnumber','sto_shelfnumber_hdr'");
            Hashtable langht = (Hashtable) ((Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht"));
            ht.putAll(langht);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

            String[] titles = {(String) langht.get("menu_szallut"), (String) langht.get("fuv_fuvarprint")};
            ht.put("titles", titles);
            DefaultTableModel dtm = SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT '{fuv_fuvar_car}:'||COALESCE(C.N,'{fuv_no_appl}')||' '||COALESCE(to_char(PM.BT,'{listtimeformat}'),to_char(PM.F_D,'{dateformat}')) AS fuv_fuvar_car,COALESCE(PH.Z||' ','')||COALESCE(PH.V||' ','')||COALESCE(PH.U,'') AS id_addressc,DI.MN AS mattername, COALESCE(CON.IDC,'') AS matteridc,COALESCE(CAST(CON.NET AS VARCHAR),'0')||' '||DI.NME AS netto, COALESCE(CAST(ROUND(DI.DB_PCK,0) AS VARCHAR)||' {fuv_me_db} ','')|| COALESCE(DI.PCKN,'')|| ' {sto_shelfnumber}: '||CON.T3 AS packname\n"
                    + "                        FROM {session_schema}.FUV_PM PM\n"
                    + "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n"
                    + "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n"
                    + "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"
                    + "                        JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n"
                    + "                        LEFT JOIN {session_schema}.FUV_C  C  ON PM.ID_C=C.ID\n"
                    + "                        WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}') AND (CON.C2 IS NULL OR CON.C2=0)\n"
                    + "                        order by C.N,DI.MN", ht));
            ht.put("dtm", dtm);
            all_services asrv = new all_services();
            return asrv.dtmtoPdf(c, ht);
        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
        }

    }//szallutfuvar

    //-------------------------------------------------------------
    //-----------------be/kiszállítások -----------------------------------
    //-------------------------------------------------------------
    //ht-ban:
    //-lang
    //-search_name:name
    //-partner_sid

    public QueryResponse get_storesaledocs(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();
        try {
            //paraméterek lekérdezése
            Hashtable paramht = new Hashtable();
            paramht.put("lang", ht.get("lang"));

            //min átlagból levont számítás kezdő dátumhoz:
            paramht.put("idc", "PAR_STOREMATTER_AVGEXPMONTH");
            if (ht.get("lang") == null) {
                throw new Exception("lang null");
            }
            String avgexpmonth_prop = (String) ((Hashtable) bl_law_mainservices.getparam_data(c, paramht).getHt()).get("par");
            if (avgexpmonth_prop == null) {
                avgexpmonth_prop = "12";
            }
            int i_avgexpmonth_prop;
            try {
                i_avgexpmonth_prop = -1 * Integer.parseInt(avgexpmonth_prop);
            } catch (NumberFormatException e) {
                i_avgexpmonth_prop = -12;
            }

            ht.put("begindate", DateTimeUtility.getSysDate(0, i_avgexpmonth_prop, 0, (String) ht.get("lang")));
            ht.put("enddate", DateTimeUtility.getSysDate((String) ht.get("lang")));
            ht.put("search_name", (((String) ht.get("search_name")).compareTo("") == 0 ? "%" : ((String) ht.get("search_name")).toLowerCase() + "%"));
            ht.put("partner_sid", ht.get("partner_sid"));
            ht.put("stostore_frm_mn_hdr", "2");
            ht.put("status", "1");
            ht.put("partner_cond", " AND SID_CO=" + Long.parseLong(String.valueOf(ht.get("partner_sid")).trim()));
            bl_sto_services stosrv = new bl_sto_services();
            return stosrv.search_storemove_out(c, ht);
        } catch (Exception e) {
            sc.log("get_storesaledocs error", e);
            qr.setMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
        }

    }//get_storesaledocs

    private static void checkFuvarParams(Hashtable ht) {
        Long.parseLong(String.valueOf(ht.get("fuvar_id")).trim());
        Object fuvdate = ht.get("fuvdate");
        if (fuvdate instanceof String) {
            ht.put("fuvdate", ((String) fuvdate).replace("'", "''"));
        }
    }

    public QueryResponse get_storesaledocitem(Connection c, Hashtable ht) {

        bl_sto_services stosrv = new bl_sto_services();
        return stosrv.getstoremoveelem(c, ht);
    }//get_storesaledocitem

    //-------------------------------------------------------------
    //----------------- a raktárbavételre váró számlák kilistázása ---------
    //-------------------------------------------------------------
    public QueryResponse ofi_need_storein(Connection c, Hashtable ht) {

        String query = "SELECT PMTR.NM AS TITLE,"
                + "M.N AS stkmatter_frm_name,"
                + "P.N AS prc_deliver_name,"
                + "BSZT.c_egy AS umassbt_frm_ssbt_c_egy,"
                + "OFI.NET AS umassbt_frm_ssbt_men,"
                + "COALESCE(KISZ.N,' ') AS umassbt_frm_ssbt_kszn_id_lkp,"
                + "ROUND(BSZT.KSZDB/BSZT.MEN*OFI.NET,0) AS umassbt_frm_ssbt_kszdb,"
                + "BSZT.NAR AS umassbt_frm_ssbt_nar,"
                + "BSZ.PZ_ID AS umassbf_frm_ssbf_pz_id, "
                + "to_char(BSZ.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,"
                + "CAST(BSZ.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN BSZ.ID_SZ IS NULL THEN ' ' ELSE CAST(BSZ.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1,"
                + "CASE WHEN BSZ.P_ID_SZ IS NULL THEN '' ELSE BSZ.P_ID_SZ END AS umassbf_frm_ssbf_p_id_sz,"
                + "'' AS ofigetconnect_frm_doctype2,"
                + "'' AS mb_frm_deliverynumber "
                + " FROM {session_schema}.UMA_SSBT BSZT"
                + " JOIN {session_schema}.OFI_C OFI ON OFI.ID_BI=BSZT.ID AND OFI.ID_DI IS NULL AND OFI.ID_MI IS NULL AND OFI.TY LIKE '___1_'"
                + "JOIN  {session_schema}.UMA_SSBF BSZ ON BSZ.ID=BSZT.ID_SZ "
                + "JOIN {session_schema}.UMA_SZG C ON C.ID=BSZ.CS_ID "
                + " JOIN {session_schema}.STK_P P ON BSZ.KP_TID=P.ID"
                + " JOIN {session_schema}.UMA_PMTR PMTR ON BSZT.P_CSZ=PMTR.ID"
                + " LEFT JOIN {session_schema}.STK_M KISZ ON KISZ.SID =BSZT.KSZN_ID AND KISZ.IV=1"
                + " LEFT JOIN {session_schema}.STK_M M ON M.SID=PMTR.M_SID AND M.IV=1"
                + " WHERE "
                + "M.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G=2 AND IV=1)"
                + ""
                + " UNION "
                + "SELECT PMTR.NM AS TITLE,"
                + "M.N AS stkmatter_frm_name,"
                + "P.N AS prc_deliver_name,"
                + "BSZT.c_egy AS umassbt_frm_ssbt_c_egy,"
                + "OFI.NET AS umassbt_frm_ssbt_men,"
                + "COALESCE(KISZ.N,' ') AS umassbt_frm_ssbt_kszn_id_lkp,"
                + "ROUND(BSZT.KSZDB/BSZT.MEN*OFI.NET,0) AS umassbt_frm_ssbt_kszdb,"
                + "BSZT.NAR AS umassbt_frm_ssbt_nar,"
                + "BSZ.PZ_ID AS umassbf_frm_ssbf_pz_id, "
                + "to_char(COALESCE(BSZ.D_T,BSZL.D_T),'{dateformat}')  AS umassbf_frm_ssbf_d_t,"
                + "CASE WHEN BSZ.ID_SZ IS NULL THEN ' ' ELSE CAST(BSZ.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1,"
                + "CASE WHEN BSZ.P_ID_SZ IS NULL THEN '' ELSE BSZ.P_ID_SZ END AS umassbf_frm_ssbf_p_id_sz,"
                + "CAST(BSZL.EV AS VARCHAR)||'/'||SZLC.SC||'/'||CASE WHEN BSZL.ID_SZ IS NULL THEN ' ' ELSE CAST(BSZL.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"
                + "BSZL.P_ID_SZ AS mb_frm_deliverynumber "
                + "FROM {session_schema}.UMA_SLBT BSZT "
                + "JOIN {session_schema}.OFI_C OFI ON OFI.ID_DI=BSZT.ID AND OFI.ID_MI IS NULL AND OFI.TY LIKE '___1_' "
                + "JOIN {session_schema}.UMA_SLBF BSZL ON BSZL.ID=OFI.ID_DH "
                + "JOIN {session_schema}.UMA_SZG SZLC ON SZLC.ID=BSZL.CS_ID "
                + "JOIN {session_schema}.STK_P P ON BSZL.KP_TID=P.ID "
                + "JOIN {session_schema}.UMA_PMTR PMTR ON BSZT.P_CSZ=PMTR.ID "
                + "LEFT JOIN {session_schema}.STK_M KISZ ON KISZ.SID =BSZT.KSZN_ID AND KISZ.IV=1 "
                + " LEFT JOIN  {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=BSZ.CS_ID "
                + "LEFT JOIN {session_schema}.STK_M M ON M.SID=PMTR.M_SID AND M.IV=1 "
                + "WHERE "
                + "M.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G=2 AND IV=1)"
                + " ORDER BY 10";

        bl_sto_services stosrv = new bl_sto_services();
        return stosrv.sto_table(c, ht, query, "multielem_frm_pm", null);

    }//ofi_need_storein

}
