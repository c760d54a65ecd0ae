package teltavel;

import dblayer.dbl_sqlexecute;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 {
    static prov_Logger sc;

    public QueryResponse storesalelist_pmtr(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String in_pars = null;
        String level = null;
        String[] sa = null;
        try {
            in_pars = (String) ht.get("pars");
            sa = in_pars.split(";");
            level = (String) ht.get("level");
            if (level == null) {
                level = "1";
                ht.put("level", level);
            }
            try {
                level = level.split(";")[0];
            } catch (Exception e) {
                level = "1";
            }
            if (level == null)
                level = "1";
            if (sa == null)
                throw new Exception("empty_parameter");
            if (sa.length < 2)
                throw new Exception("empty_parameter");
            Vector v_tvp = null;
            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_storemoveert_pmtr" + ";" + level);
            new dbl_sqlexecute(c);
            if (level.compareTo("1") == 0) {
                try {
                    if (sa == null)
                        throw new Exception("empty_parameter");
                    if (sa.length < 2)
                        throw new Exception("empty_parameter");
                    String par_beg = sa[0];
                    String par_end = "";
                    try {
                        par_end = sa[1];
                    } catch (Exception e) {
                    }
                    if (par_beg == null)
                        throw new Exception("empty_parameter");
                    ht.put("bd", sqlText(par_beg));
                    ht.put("ed", sqlText(par_end));
                    ht.put("tag0", "");
                    ht.put("tag1", "");
                    ht.put("tag2", "");
                    ht.put("tag3", "");
                    ht.put("tag4", "");
                    ht.put("sid_co", ht.get("colname"));
                } catch (Exception e) {
                    qr = new QueryResponse();
                    qr.setJavaMsg(e.getMessage());
                    qr.setSuccess(false);
                    qr.setStatus("4");
                    return qr;
                }
                String title = "msg_ware_name";
                String sqltxt = "SELECT TERMEK.N AS TITLE,TERMEK.CD AS stkmatter_frm_code,PARTNERTERMEK.PCSZ AS mb_frm_csz_pm,ROUND(SUM(MIKI.NET*-1),0) AS msg_saled_netto,ME.HUN AS stkmatter_mfrm_me,VEVO.N AS umassbf_frm_ssbf_vp_sid_nm_lkp,CAST(VEVO.SID AS VARCHAR) AS vevokod,CIM.Z AS stkadress_frm_zip,CIM.V AS stkaddress_frm_telepules,CIM.U AS stkadress_frm_utca,CIM.M AS stkadress_frm_megye,CAST(CIM.SID_AD AS VARCHAR) AS vevocimkod,CAST(EXTRACT(YEAR FROM MIKI.MD) AS BIGINT) AS number_year,CAST(EXTRACT(MONTH FROM MIKI.MD) AS BIGINT) AS msg_month  FROM {session_schema}.STO_MI MIKI JOIN {session_schema}.STO_MH MHKI ON MIKI.ID_MH=MHKI.ID AND MHKI.ID_MN=2 JOIN {session_schema}.STK_P VEVO ON MHKI.SID_CO=VEVO.SID AND VEVO.IV=1 JOIN {session_schema}.STK_M TERMEK ON MIKI.SID_M=TERMEK.SID AND TERMEK.IV=1 LEFT JOIN {session_schema}.ALL_REG ME   ON TERMEK.ME=ME.ID LEFT JOIN {session_schema}.STO_MI MIBE ON MIKI.PR_SID=MIBE.ID LEFT JOIN {session_schema}.STO_MH MHBE ON MIBE.ID_MH=MHBE.ID JOIN {session_schema}.UMA_PMTR PARTNERTERMEK ON PARTNERTERMEK.P_SID=MHBE.SID_CO AND M_SID=MIKI.SID_M LEFT JOIN (SELECT CASE WHEN CIM.Z IS NULL THEN '' ELSE CIM.Z||' ' END AS Z,CIM.V AS V,CASE WHEN CIM.U IS NULL THEN '' ELSE CIM.U||' ' END AS U,CASE WHEN CIM.M IS NULL THEN '' ELSE CIM.M||' ' END AS M, SID_AD FROM {session_schema}.STK_P_AD CIM WHERE IV = 1) CIM ON MHKI.SID_AD=CIM.SID_AD WHERE (MHBE.ID_MN=1 OR MHBE.ID_MN=18) AND MIKI.IPCK=0 AND MIKI.IV=1 AND MIBE.IV=1 AND MHKI.IV=1 AND MHBE.IV=1 AND VEVO.IV=1 AND TERMEK.IV=1 AND MHBE.SID_CO = {sid_co} AND MIKI.MD >= to_timestamp('{bd}','{dateformat}') AND MIKI.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') GROUP BY 13,14, VEVO.N,VEVO.SID,CIM.Z,CIM.V,CIM.U,CIM.M,TERMEK.N,CIM.SID_AD, MIKI.SID_M,PARTNERTERMEK.PCSZ,TERMEK.CD,ME.HUN ORDER BY 13,14,VEVO.N,CIM.V,CIM.U,TERMEK.N,ME.HUN";
                qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
            } else if (level.compareTo("11") == 0) {
                Hashtable parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name", "Matter Name");
                ht.put("stkmatter_mfrm_me", "Unit");
                ht.put("stkmatter_mfrm_tax", "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz", "Trade Id");
                ht.put("stkmatter_mfrm_code", "Article number");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                ht.put("bd", "");
                ht.put("ed", "");
                ht.put("curid", "");
                ht.put("mattersid", sidText(sa[2]));
                ht.put("level", sqlText((String) ht.get("level")));

                //paraméter levélhez tartozó
                String title = "msg_name_hdr";
                String sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) " +
                        "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME  "
                        + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       "
                        + "FROM {session_schema}.STK_MGR_A AA       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "
                        + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            FROM {session_schema}.STK_MGR_AV            WHERE IV=1 AND SID_E={mattersid} "
                        + "          UNION "
                        + "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            FROM {session_schema}.STK_MGR_A_IDV AV           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2" ;
                if (sqltxt != null)
                    qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
            }
            if (qr != null) {
                if (v_tvp != null) {
                    qr.addElement("v_tvp", v_tvp);
                }
            }
        } catch (Exception e) {
            sc.log("storenotinbilllist error", e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse storesalelist_vevo(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String in_pars = null;
        String level = null;
        String[] sa = null;
        try {
            in_pars = (String) ht.get("pars");
            sa = in_pars.split(";");
            level = (String) ht.get("level");
            if (level == null) {
                level = "1";
                ht.put("level", level);
            }
            try {
                level = level.split(";")[0];
            } catch (Exception e) {
                level = "1";
            }
            if (level == null)
                level = "1";
            if (sa == null)
                throw new Exception("empty_parameter");
            if (sa.length < 2)
                throw new Exception("empty_parameter");
            Vector v_tvp = null;
            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_storemoveert_vevo" + ";" + level);
            new dbl_sqlexecute(c);
            if (level.compareTo("1") == 0) {
                try {
                    if (sa == null)
                        throw new Exception("empty_parameter");
                    if (sa.length < 2)
                        throw new Exception("empty_parameter");
                    String par_beg = sa[0];
                    String par_end = "";
                    try {
                        par_end = sa[1];
                    } catch (Exception e) {
                    }
                    if (par_beg == null)
                        throw new Exception("empty_parameter");
                    ht.put("bd", sqlText(par_beg));
                    ht.put("ed", sqlText(par_end));
                    ht.put("tag0", "");
                    ht.put("tag1", "");
                    ht.put("tag2", "");
                    ht.put("tag3", "");
                    ht.put("tag4", "");
                    ht.put("sid_co", ht.get("colname"));
                } catch (Exception e) {
                    qr = new QueryResponse();
                    qr.setJavaMsg(e.getMessage());
                    qr.setSuccess(false);
                    qr.setStatus("4");
                    return qr;
                }
                String title = "msg_ware_name";
                
                String sqltxt = "SELECT TERMEK.N AS TITLE,TERMEK.CD AS stkmatter_frm_code,ROUND(SUM(MIKI.NET*-1),0) AS msg_saled_netto,ME.HUN AS stkmatter_mfrm_me,VEVO.N AS umassbf_frm_ssbf_vp_sid_nm_lkp,CIM.NAME AS stkpartner_frm_addr0010 FROM {session_schema}.STO_MI MIKI JOIN {session_schema}.STO_MH MHKI ON MIKI.ID_MH=MHKI.ID AND MHKI.ID_MN=2 JOIN {session_schema}.STK_P VEVO ON MHKI.SID_CO=VEVO.SID AND VEVO.IV=1 JOIN {session_schema}.v_stk_matter_lst TERMEK ON MIKI.SID_M=TERMEK.SID LEFT JOIN {session_schema}.ALL_REG ME ON TERMEK.ME=ME.ID LEFT JOIN {session_schema}.STO_MI MIBE ON MIKI.PR_SID=MIBE.ID LEFT JOIN {session_schema}.STO_MH MHBE ON MIBE.ID_MH=MHBE.ID JOIN {session_schema}.UMA_PMTR PARTNERTERMEK ON PARTNERTERMEK.P_SID=MHBE.SID_CO AND PARTNERTERMEK.M_SID=MIKI.SID_M LEFT JOIN (SELECT NAME, SID_AD FROM {session_schema}.V_STK_ADDRESS CIM) CIM ON MHKI.SID_AD=CIM.SID_AD WHERE MIKI.IPCK=0 AND MIKI.IV=1 AND MHKI.IV=1 AND VEVO.IV=1 AND TERMEK.IV=1 AND MHKI.MD >= to_timestamp('{bd} 23:59:59','{timeformat}') AND MHKI.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') AND MHKI.SID_CO={sid_co} GROUP BY VEVO.N,VEVO.SID,CIM.NAME,TERMEK.N,CIM.SID_AD, MHKI.SID_AD,MIKI.SID_M,PARTNERTERMEK.PCSZ,TERMEK.CD,ME.HUN ORDER BY VEVO.N,CIM.NAME,TERMEK.N,ME.HUN";
                qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
            } else if (level.compareTo("11") == 0) {
                Hashtable parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name", "Matter Name");
                ht.put("stkmatter_mfrm_me", "Unit");
                ht.put("stkmatter_mfrm_tax", "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz", "Trade Id");
                ht.put("stkmatter_mfrm_code", "Article number");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                ht.put("bd", "");
                ht.put("ed", "");
                ht.put("curid", "");
                ht.put("mattersid", sidText(sa[2]));
                ht.put("level", sqlText((String) ht.get("level")));

                //paraméter levélhez tartozó
                String title = "msg_name_hdr";
                String sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) " +
                        "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME  "
                        + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       "
                        + "FROM {session_schema}.STK_MGR_A AA       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "
                        + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            FROM {session_schema}.STK_MGR_AV            WHERE IV=1 AND SID_E={mattersid} "
                        + "          UNION "
                        + "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            FROM {session_schema}.STK_MGR_A_IDV AV           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2" ;
                if (sqltxt != null)
                    qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
            }
            if (qr != null) {
                if (v_tvp != null) {
                    qr.addElement("v_tvp", v_tvp);
                }
            }
        } catch (Exception e) {
            sc.log("storenotinbilllist error", e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    private static String sqlText(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    private static String sidText(String s) {
        return String.valueOf(Long.parseLong(s.trim()));
    }

}
