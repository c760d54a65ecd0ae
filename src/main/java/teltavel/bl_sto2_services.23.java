package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.util.Vector;
import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services 
{
    static prov_Logger sc;
    
    public QueryResponse matterstock_search(java.sql.Connection conn, java.util.Hashtable reqhash) 
    {
        reqhash.put("nameonly", reqhash.get("name"));
        reqhash.put("search_condition_new", "");
        String idc = "stkmatter_frm_name";
        String sql =
        "SELECT A.ID,A.TITLE,B.multielem_frm_netto_stock,A.stkmatter_mfrm_me," +
            "A.STKMATTER_MFRM_CODE,A.STKPARTNER_FRM_NOTE_HDR,A.ICONNAME," +
            "A.stkmatter_sid, A.TAG0, A.TAG1, A.TAG2, A.TAG3 " +
        "FROM ( " +
            "SELECT CAST(STK_M.ID AS VARCHAR) AS ID," +
                "STK_M.N AS TITLE," +
                "STK_M.CD AS STKMATTER_MFRM_CODE,"+
                " ALL_REG.{lang} AS stkmatter_mfrm_me," +
                "STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR," +
                "STK_M.IC AS ICONNAME," +
                "STK_M.SID AS stkmatter_sid," +
                "CAST(STK_M.SID AS VARCHAR) AS TAG0," +
                "to_char(STK_M.MD,'{timeformat}') AS TAG1," +
                "CAST(STK_M.ME AS VARCHAR) AS TAG2, "+                 
                "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3," +
                "COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4," +
                "ALL_REG.{lang} AS TAG5 " + 
            " FROM {session_schema}.STK_M " +
                "LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID " +
            "WHERE STK_M.IV = 1 AND " +                
            "(((UPPER(STK_M.N) LIKE UPPER('{name}') OR " +
            "SN LIKE '{search_name}') AND " +
            "('{name2}'='%'  OR " +
            "UPPER(STK_M.CD) LIKE UPPER('{name2}'))) " +
            "{search_condition_new})) A  " +
        "JOIN (SELECT CAST(SID_M AS VARCHAR) AS STRSID_M, " +                
        "CAST(SUM(NET) AS VARCHAR) AS multielem_frm_netto_stock " +
        " FROM {session_schema}.STO_ST " +
        "WHERE ID_S={otherid} AND IPCK<>1 " +
        "GROUP BY 1) B " +
        "ON A.TAG0=B.STRSID_M " +
        "ORDER BY 2";
        return bl_sto_services.sto_table(conn, reqhash, sql, idc, new String[]{"name","name2","search_name", "search_name2", "otherid"});
    }
    
    /**szagét termékek saját képzés mennyiség összesítés * 
     */
    public QueryResponse  matterstock_kszggy_search(java.sql.Connection conn, java.util.Hashtable reqhash) {
    reqhash.put("nameonly", reqhash.get("name"));
        reqhash.put("search_condition_new", "");
        String idc = "stkmatter_frm_name";
        String sql =
        "SELECT " +
        "B.ID,A.TITLE,A.stkmatter_mfrm_code,A.stkmatter_mfrm_me," +
        "A.stkpartner_frm_note_hdr,A.TAG0,A.TAG1,A.TAG2,B.TAG3 AS TAG3,B.TAG4,B.TAG5," +
        "B.multielem_frm_netto_stock,B.multielem_frm_idc,B.multielem_frm_price," +
        "B.multielem_frm_quality,B.multielem_frm_occup " +
        "FROM (" +
        "SELECT CAST(STK_M.ID AS VARCHAR) AS ID," +
                "STK_M.N AS TITLE," +
                "STK_M.CD AS STKMATTER_MFRM_CODE,"+
                " ALL_REG.{lang} AS stkmatter_mfrm_me," +
                "STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR," +
                "STK_M.IC AS ICONNAME," +
                "STK_M.SID AS stkmatter_sid," +
                "CAST(STK_M.SID AS VARCHAR) AS TAG0," +
                "to_char(STK_M.MD,'{timeformat}') AS TAG1," +
                "CAST(STK_M.ME AS VARCHAR) AS TAG2, "+                 
                "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3," +
                "COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4," +
                "ALL_REG.{lang} AS TAG5 " + 
            " FROM {session_schema}.STK_M " +
                "LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID " +
            "WHERE STK_M.IV = 1 AND " +                
            "(((UPPER(STK_M.N) LIKE UPPER('{name}') OR " +
            "SN LIKE '{search_name}') AND " +
            "('{name2}'='%'  OR " +
            "UPPER(STK_M.CD) LIKE UPPER('{name2}'))) " +
            "{search_condition_new}) AND "+
            "(STK_M.SID IN (SELECT DISTINCT SID FROM {session_schema}.V_MGR_KSZ " +
            "UNION SELECT DISTINCT SID FROM {session_schema}.V_MGR_GGY))" +
            ") A  JOIN (SELECT " +
                "CASE WHEN AA.multielem_frm_netto_stock IS NULL THEN 'NULL' ELSE AA.multielem_frm_netto_stock END ||';'||" +
                "CASE WHEN AA.multielem_frm_price IS NULL THEN 'NULL' ELSE AA.multielem_frm_price END||';'||" +
                "CASE WHEN AA.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(AA.QL_ID_REG AS VARCHAR) END||';'||" +
                "CASE WHEN AA.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(AA.ID_PRJ AS VARCHAR) END AS ID," +                
                "CASE WHEN AA.multielem_frm_idc IS NULL THEN CAST('' AS VARCHAR) ELSE AA.multielem_frm_idc END AS TAG3," +
                "CASE WHEN CC.NAME IS NULL THEN CAST('' AS VARCHAR) ELSE CC.NAME END AS TAG4," +
                "CASE WHEN BB.{lang} IS NULL THEN CAST('' AS VARCHAR) ELSE BB.{lang} END AS TAG5, " +
                "AA.STRSID_M,AA.multielem_frm_netto_stock,AA.multielem_frm_idc,AA.multielem_frm_price," +
                "BB.{lang} AS multielem_frm_quality,CC.NAME AS multielem_frm_occup " +
                "FROM (SELECT CAST(SID_M AS VARCHAR) AS STRSID_M, CAST(SUM(ROUND(NET,2)) AS VARCHAR) AS multielem_frm_netto_stock," +
                "IDC AS multielem_frm_idc,CAST(ROUND(PR,2) AS VARCHAR) AS multielem_frm_price,QL_ID_REG,ID_PRJ FROM {session_schema}.STO_ST  WHERE " +
                "ID_S={otherid} AND IPCK<>1 AND IE=0 " +
                "GROUP BY 1,3,4,5,6) AA LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG) BB ON AA.QL_ID_REG=BB.ID " +
                "LEFT JOIN {session_schema}.V_PROJECT CC ON AA.ID_PRJ=CC.ID) B " +       
        "ON A.TAG0=B.STRSID_M " +       
        "ORDER BY 2";
        return bl_sto_services.sto_table(conn, reqhash, sql, idc, new String[]{"name","name2","search_name", "search_name2", "otherid"});
    }
    /**
     * Készleten szereplő mindegyik termék megjelenítése
     */
     public QueryResponse  matterstockevery_search(java.sql.Connection conn, java.util.Hashtable reqhash) 
    {
        reqhash.put("nameonly", reqhash.get("name"));
        reqhash.put("search_condition_new", "");
        String idc = "stkmatter_frm_name";
        String sql =
        "SELECT A.ID,A.TITLE,B.multielem_frm_netto_stock,A.stkmatter_mfrm_me," +
            "A.STKMATTER_MFRM_CODE,A.STKPARTNER_FRM_NOTE_HDR,A.ICONNAME," +
            "A.stkmatter_sid, A.TAG0, A.TAG1, A.TAG2, A.TAG3 " +
        "FROM ( " +
            "SELECT CAST(STK_M.ID AS VARCHAR) AS ID," +
                "STK_M.N AS TITLE," +
                "STK_M.CD AS STKMATTER_MFRM_CODE,"+
                " ALL_REG.{lang} AS stkmatter_mfrm_me," +
                "STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR," +
                "STK_M.IC AS ICONNAME," +
                "STK_M.SID AS stkmatter_sid," +
                "CAST(STK_M.SID AS VARCHAR) AS TAG0," +
                "to_char(STK_M.MD,'{timeformat}') AS TAG1," +
                "CAST(STK_M.ME AS VARCHAR) AS TAG2, "+                 
                "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3," +
                "COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4," +
                "ALL_REG.{lang} AS TAG5 " + 
            " FROM {session_schema}.STK_M " +
                "LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID " +
            "WHERE STK_M.IV = 1 AND " +                
            "(((UPPER(STK_M.N) LIKE UPPER('{name}') OR " +
            "SN LIKE '{search_name}') AND " +
            "('{name2}'='%'  OR " +
            "UPPER(STK_M.CD) LIKE UPPER('{name2}'))) " +
            "{search_condition_new})) A  " +
        "JOIN (SELECT CAST(SID_M AS VARCHAR) AS STRSID_M, " +                
        "CAST(SUM(NET) AS VARCHAR) AS multielem_frm_netto_stock " +
        " FROM {session_schema}.STO_ST " +
        "WHERE ID_S={otherid} AND IPCK<>1 " +
        "GROUP BY 1) B " +
        "ON A.TAG0=B.STRSID_M " +
        "ORDER BY 2";
        return bl_sto_services.sto_table(conn, reqhash, sql, idc, new String[]{"name","name2","search_name", "search_name2", "otherid"});
    }

    public static String getsaleprice(java.sql.Connection conn, java.util.Hashtable reqht, String moveitem_id){
        QueryResponse qr = new QueryResponse();
        String saleprice = "0.00";
        String saleprice_cur = "";
        
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
            SQLE.setSessionid((String)reqht.get("session_sessionid"));

            java.util.Hashtable sht = new java.util.Hashtable();
            sht.putAll(reqht);
            sht.put("stomi_id", moveitem_id);            
            String sql = "SELECT CAST(SPR AS VARCHAR) AS saleprice,CUR_SA  AS saleprice_cur "+
                "FROM {session_schema}.STO_SA WHERE ID_MI={stomi_id}";
            java.util.Hashtable resht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, sht));
            if( resht!=null){
                saleprice=(String)resht.get("saleprice");
                saleprice_cur=(String)resht.get("saleprice_cur");
            }
            if ( saleprice==null ) saleprice = "0.00";
            if (saleprice_cur==null || saleprice_cur.compareTo("")==0){
                java.sql.ResultSet payres = SQLE.executeQuery(
                    dbl_sqltxt.decoder("SELECT {lang} AS par_default_currency,CAST(ID AS VARCHAR) " + 
                    "AS par_default_currencyid FROM {session_schema}.ALL_REG " + 
                    "WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY FROM {session_schema}.LAW_PAR_IDV " +
                    "WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))", reqht));
                // For the case of no setting, we display a blank DEFAULT_CURRENCY
                if(payres!=null && payres.next()){
                    saleprice_cur = payres.getString("par_default_currencyid");
                    if(saleprice_cur!=null) saleprice_cur = bl_dict_services.getdictdataclass(conn, reqht, (String) reqht.get("lang"), saleprice_cur).name;
                }
            }
            if (saleprice_cur==null || saleprice_cur.compareTo("")==0) saleprice_cur = "";
        } catch (Exception e) {
            sc.log("getsaleprice error:", e);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }            
        return saleprice+";"+saleprice_cur;
    }
    
    public QueryResponse get_saledata_prodret(java.sql.Connection  conn,java.util.Hashtable  reqht){
        java.util.Hashtable paramht = new java.util.Hashtable();
        paramht.put("lang",reqht.get("lang"));
        paramht.put("idc","PAR_STOREMATTER_AVGEXPMONTH");
        String avgexpmonth_prop=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");        
        if(avgexpmonth_prop==null) avgexpmonth_prop="12";
        int i_avgexpmonth_prop;
        try{
            i_avgexpmonth_prop = -1*Integer.parseInt(avgexpmonth_prop);
        }catch (NumberFormatException e) {
            i_avgexpmonth_prop=-12;
        }
        reqht.put("bd", datastore.DateTimeUtility.getCurrDateShift(i_avgexpmonth_prop, 'M', (String)reqht.get("lang")));
        reqht.put("ed", datastore.DateTimeUtility.getSysDate((String)reqht.get("lang")));
        
        java.util.Hashtable tvpht=new java.util.Hashtable();
        storeSessionParam(reqht,tvpht);
        bl_law_mainservices lawsrv=new bl_law_mainservices();
        java.util.Vector v_tvp=lawsrv.getdata_tv_props(conn,tvpht,"saledataprodret;1");
        String idc = "multielem_frm_idc";
        String sql = "SELECT CASE WHEN A.ID IS NULL THEN 'NULL' ELSE CAST(A.ID AS VARCHAR) END||';NULL' AS ID,A.IDC AS TITLE," +
        	"CASE WHEN A.NET-A.NETR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE A.NET-A.NETR END AS multielem_frm_netto,"+
        	"CASE WHEN A.BRU-A.BRUR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE A.BRU-A.BRUR END AS multielem_frm_brutto,"+
        	"ME.{lang} AS stkmatter_mfrm_me,Q.{lang} AS multielem_frm_quality,"+
        	"DM.N AS multielem_frm_pack,D.NET-COALESCE(D.NETR,0) AS multielem_frm_packnetto,D.IDC AS multielem_frm_packidc,"+
        	"PQ.{lang} AS multielem_frm_packqual,CASE WHEN A.PR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE A.PR END AS multielem_frm_storeprice,"+
        	"A.CUR_ST AS prodret_frm_currency_store,"+
        	"CASE WHEN A.SPR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE  A.SPR END AS multielem_frm_saleprice,A.CUR_SA AS prodret_frm_currency_sale,"+
        	"A.NR_STOMH AS ofigetconnect_frm_doctype3,A.NR_UMA_SLK AS ofigetconnect_frm_doctype2,A.NR_UMA_SK AS ofigetconnect_frm_doctype1,"+            				
        	"to_char(A.ED,'{dateformat}') AS multielem_frm_saledate,CAST(D.SID_M AS VARCHAR) AS TAG0,CAST(A.ID_MH AS VARCHAR) AS TAG1,CAST(A.ID_MI AS VARCHAR) AS TAG2,"+        	
        	"CAST(A.ID_UMA_SKF AS VARCHAR) AS TAG3,CAST(A.ID_UMA_SKT AS VARCHAR) AS TAG4,"+
        	"CAST(A.ID_UMA_SLKF AS VARCHAR) AS TAG5,CAST(A.ID_UMA_SLKT AS VARCHAR) AS TAG6,CAST(A.PR_SID AS VARCHAR) AS TAG7,CAST(D.PR_SID AS VARCHAR) AS TAG8, "+
        	"CAST(A.ID_S AS VARCHAR) AS TAG9,CAST(A.QL_ID_REG AS VARCHAR) AS TAG10,CAST(D.QL_ID_REG AS VARCHAR) AS TAG11,CAST(D.ID AS VARCHAR) AS TAG12 "+
        	"\nFROM (SELECT * FROM {session_schema}.STO_SA WHERE ED BETWEEN to_timestamp('{bd} 00:00:00.00000','{timeformat}') " +
        	"AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND IPCK=0 AND LOWER(IDC) LIKE LOWER('{name}') AND SID_M={mattersid} AND SID_P={partnersid}) A "+
        	"\nLEFT JOIN (SELECT * FROM {session_schema}.STO_SA WHERE ED BETWEEN to_timestamp('{bd} 00:00:00.00000','{timeformat}') " +
        	"AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND IPCK=1 AND SID_P={partnersid}) D ON A.ID_IN=D.ID "+ 
        	"\nLEFT JOIN {session_schema}.ALL_REG Q ON A.QL_ID_REG=Q.ID "+ 
        	"\nLEFT JOIN {session_schema}.ALL_REG PQ ON D.QL_ID_REG=PQ.ID "+ 
        	"\nLEFT JOIN {session_schema}.STK_M DM ON D.ID_M=DM.ID "+ 
        	"\nLEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID IN (SELECT ME FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattersid})) ME ON A.SID_M={mattersid} "+ 
        	"\nWHERE ({packsid} IS NULL OR D.SID_M={packsid}) "+
        	"\nUNION "+
        	"\nSELECT CAST('NULL;' AS VARCHAR)||CAST(SK.ID AS VARCHAR) AS id, SK.C_EGY AS title,SK.MEN AS multielem_frm_netto,SK.MEB AS multielem_frm_brutto,"+
            "ME.{lang} AS stkmatter_mfrm_me,SK.MNS AS  multielem_frm_quality,DM.N AS multielem_frm_pack,SK.KSZDB AS multielem_frm_packnetto, "+
            "CAST('' AS VARCHAR) AS multielem_frm_packidc,CAST('' AS VARCHAR) AS multielem_frm_packqual,CAST('0.00' AS DECIMAL(18,2)) AS multielem_frm_storeprice,"+
            "CAST('' AS VARCHAR) AS prodret_frm_currency_store, SK.NAR AS multielem_frm_saleprice,CUR.{lang} AS prodret_frm_currency_sale,"+
            "CAST('' AS VARCHAR) AS ofigetconnect_frm_doctype3,CAST('' AS VARCHAR) AS ofigetconnect_frm_doctype2,"+
            "CAST(SKF.EV AS VARCHAR)||'/'||SZG.SC||'/'||CAST(SKF.ID_SZ AS VARCHAR) AS ofigetconnect_frm_doctype1,to_char(SKF.D_K,'{dateformat}') AS multielem_frm_saledate,"+
            "CASE WHEN SK.KSZN_SID =0 THEN CAST('NULL' AS VARCHAR) ELSE CAST(SK.KSZN_SID AS VARCHAR) END AS tag0,CAST('NULL' AS VARCHAR) AS tag1,CAST('NULL' AS VARCHAR) AS tag2,"+
            "CAST(SKF.ID AS VARCHAR) AS tag3,CAST(SK.ID AS VARCHAR) AS tag4,CAST('NULL' AS VARCHAR) AS tag5,CAST('NULL' AS VARCHAR) AS tag6,"+
            "CAST('NULL' AS VARCHAR) AS tag7,CAST('NULL' AS VARCHAR) AS tag8,CAST('NULL' AS VARCHAR) AS tag9,"+
            "CASE WHEN SK.ID_MNS=0 THEN CAST('NULL' AS VARCHAR) ELSE CAST(SK.ID_MNS AS VARCHAR) END AS tag10,"+
            "CAST('NULL' AS VARCHAR) AS tag11,CASE WHEN SK.KSZN_ID=0 THEN CAST('NULL' AS VARCHAR) ELSE CAST(SK.KSZN_ID AS VARCHAR) END AS tag12"+
            " \nFROM (SELECT * FROM "+
	        "(SELECT * FROM {session_schema}.UMA_SSKT WHERE AT_SID={mattersid}  AND MEN>0 AND "+
	        "UPPER(C_EGY) LIKE UPPER('{name}') AND (({packsid} IS NULL AND KSZN_SID=0) OR (KSZN_SID={packsid}))) SKT WHERE " +
	        "ID IN (SELECT ID_BI FROM {session_schema}.v_ofi_oc WHERE ID_MI IS  NULL)) SK "+
            "\nJOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE VP_SID={partnersid} AND D_K BETWEEN to_timestamp('{bd} 00:00:00.00000','{timeformat}') " +
            "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) SKF ON SK.ID_SZ=SKF.ID "+ 
            "\nLEFT JOIN {session_schema}.STK_M DM ON SK.KSZN_ID=DM.ID "+ 
            "\nLEFT JOIN (SELECT * FROM {session_schema}.ALL_REG  WHERE ID IN (SELECT ME FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattersid})) ME ON SK.AT_SID={mattersid} "+ 
            "\nJOIN {session_schema}.ALL_REG CUR ON SKF.PZ_ID=CUR.ID "+ 
            "\nJOIN {session_schema}.UMA_SZG SZG ON SKF.CS_ID=SZG.ID "+
        	"ORDER BY 2";
        QueryResponse qr = bl_sto_services.sto_table(conn,reqht,sql, idc, new String[]{"name","bd","ed","mattersid","partnersid","packsid"});
        try{
            if(v_tvp!=null) { qr.addElement("v_tvp",v_tvp); }
        }catch(Exception e){}
        return qr;
    }
    
    public static String getstoremovenrlist(java.sql.Connection  conn,java.util.Hashtable  reqht, String storemoveheadidlist){
        String move_nr_list;
        dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
        SQLE.setSessionid((String)reqht.get("session_sessionid"));
        java.util.Hashtable parht=new java.util.Hashtable();
        storeSessionParam(reqht,parht);
        parht.put("idlist",storemoveheadidlist);
        
        String sql="SELECT CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||MH.NR AS  MH_NR " + 
                "FROM {session_schema}.STO_MH MH " + 
                "WHERE MH.ID IN ({idlist}) ";
        Vector v_ordernumber = SQLE.executeQuery_col(dbl_sqltxt.decoder(sql, parht));
        move_nr_list = Tools.vectorkeystoTxt(v_ordernumber, false, false);
        return move_nr_list;
    }

}
