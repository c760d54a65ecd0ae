package teltavel;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 {
    static prov_Logger sc;

    /*
     * Builds and runs the price-rule rate validation query, chosen by the
     * level and direction parameters.
     */
    public QueryResponse pricerule_rate_valid(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String methodname = "--------------------------- pricerule_lastrate_valid";
        sc.log(methodname);

        String sqltxt = null;
        String mainservicename = "pricerule_rate_valid";
        String direction = null;

        try {
            direction = (String) ht.get("direction");
            String in_pars = (String) ht.get("pars");
            String[] sa = in_pars.split(";");
            String level = (String) ht.get("level");
            if (level == null){
                level = "1";
                ht.put("level",level);
            }
            try{
                level = level.split(";")[0];
            }catch(Exception e){
                level = "1";
            }
            if (level == null) {
                level = "1";
            }

            if (sa == null) {
                throw new Exception("empty_parameter");
            }
            if (sa.length < 2) {
                throw new Exception("empty_parameter");
            }
            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_pricerate_valid;" + level);

            sc.log("level=" + level);
            if (level.compareTo("1") == 0) {
                try {
                    if (sa == null) {
                        throw new Exception("empty_parameter");
                    }
                    if (sa.length < 2) {
                        throw new Exception("empty_parameter");
                    }
                    String bd = sa[0];
                    String ed = "";
                    try {
                        ed = sa[1];
                    } catch (Exception e) {
                    }
                    if (bd == null) {
                        throw new Exception("empty_parameter");
                    }
                    ht.put("bd", quoteLiteral(bd));
                    ht.put("ed", quoteLiteral(ed));
                    ht.put("tag0", "");
                    ht.put("tag1", "");
                    ht.put("tag2", "");
                    ht.put("tag3", "");
                    ht.put("tag4", "");
                    ht.put("level", "11");
                    ht.put("colname", "1");
                    if (direction == null) { 
                        sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR)||';'|| CAST(A.SID_P AS VARCHAR)  AS ID, M.N AS TITLE,M.CD AS umassk_mattercode," +
                                "CASE WHEN P.N IS NULL THEN '' ELSE P.N END AS prc_deliver_name," +
                                "ROUND(B.PR,2) AS prc_rule_delivery_price, CASE WHEN REGD.{lang} IS NULL THEN '' ELSE REGD.{lang} END AS umassbf_frm_ssbf_pz_id," +
                                " C.N AS umasskf_frm_sskf_vp_sid_nm_lkp,  ROUND(A.PR,2) AS prc_rule_sales_price,  " +
                                "CASE WHEN PZ.{lang} IS NULL THEN '' ELSE PZ.{lang} END AS umasskf_frm_sskf_pz_id,   " +
                                "CASE WHEN A.PR=0 THEN 0.00 ELSE ROUND((A.PR-B.PR)/A.PR*100,2) END AS prc_pricerate,  " +
                                " CASE WHEN A.ED>B.ED OR B.ED IS NULL THEN SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) ELSE SUBSTRING(to_char(B.ED,'{timeformat}'), 1,19) END AS msg_datebegin,   " +
                                "CASE WHEN A.XD IS NULL  AND B.XD IS NULL THEN ''" +
                                " ELSE     CASE WHEN A.XD IS NOT NULL AND (A.XD<B.XD OR B.XD IS NULL) THEN SUBSTRING(to_char(A.XD,'{timeformat}'),1,19)" +
                                " ELSE SUBSTRING(to_char(B.XD,'{timeformat}'),1,19) END END AS msg_dateend,  " +
                                " CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack,  " +
                                "CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality " +
                                "FROM {session_schema}.PRC_RL A JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
                                "JOIN {session_schema}.STK_P C ON C.SID=A.SID_P AND C.IV=1 " +
                                "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID " +
                                "LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
                                "LEFT JOIN {session_schema}.PRC_RL_D B ON A.SID_M=B.SID_M " + //find buyprice for matter
                                "AND (A.ID_QL_REG=B.ID_QL_REG OR (A.ID_QL_REG IS NULL AND B.ID_QL_REG IS NULL)) " +
                                "AND (A.SID_PCK=B.SID_PCK OR (A.SID_PCK IS NULL OR B.SID_PCK IS NULL)) " +
                                "AND B.IV=1 AND A.ID_CUR=B.ID_CUR " +
                                "AND ((A.ED>=B.ED AND (B.XD IS NULL  OR A.ED<=B.XD)) OR (A.ED<=B.ED AND (A.XD IS NULL OR B.ED<=A.XD))) " +
                                "LEFT JOIN {session_schema}.STK_P P ON B.SID_P=P.SID AND P.IV=1 " +
                                "LEFT JOIN {session_schema}.ALL_REG REGD ON REGD.ID=B.ID_CUR " +
                                "WHERE  A.IV=1 AND (A.XD IS NULL OR A.XD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')) AND A.ED<to_timestamp('{ed} 00:00:00','{timeformat}') " +
                                "ORDER BY PZ.{lang},M.N,C.N,P.N";

                    } else if (direction.compareTo("0") == 0) {
                        if (ht.get("partner_sid") != null) {
                            ht.put("partner_cond", " AND SID_P=" + ht.get("partner_sid"));
                            sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR) AS ID , M.N AS TITLE," +
                                    "M.CD AS umassk_mattercode," +
                                    "CASE WHEN P.N IS NULL THEN '' ELSE P.N END AS prc_deliver_name," +
                                    "ROUND(B.PR,2) AS prc_rule_delivery_price," +
                                    "CASE WHEN REGD.{lang} IS NULL THEN '' ELSE REGD.{lang} END AS umassbf_frm_ssbf_pz_id," +
                                    "ROUND(A.PR,2) AS prc_rule_sales_price," +
                                    "CASE WHEN PZ.{lang} IS NULL THEN '' ELSE PZ.{lang} END AS umasskf_frm_sskf_pz_id," +
                                    "CASE WHEN A.PR=0 THEN 0.00 ELSE ROUND((A.PR-B.PR)/A.PR*100,2) END AS prc_pricerate," +
                                    "CASE WHEN A.ED>B.ED OR B.ED IS NULL THEN SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) " +
                                    "ELSE SUBSTRING(to_char(B.ED,'{timeformat}'), 1,19) END AS msg_datebegin," +
                                    "CASE WHEN A.XD IS NULL  AND B.XD IS NULL THEN ''" +
                                    " ELSE " +
                                    "    CASE WHEN A.XD IS NOT NULL AND (A.XD<B.XD OR B.XD IS NULL) THEN SUBSTRING(to_char(A.XD,'{timeformat}'),1,19)" +
                                    "   ELSE SUBSTRING(to_char(B.XD,'{timeformat}'),1,19) END END AS msg_dateend," +
                                    "CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack," +
                                    "CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality " +
                                    "FROM {session_schema}.PRC_RL A " +
                                    "JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
                                    "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID " +
                                    " LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 " +
                                    "LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
                                    "LEFT JOIN {session_schema}.PRC_RL_D B ON A.SID_M=B.SID_M " +
                                    "          AND (A.ID_QL_REG=B.ID_QL_REG OR (A.ID_QL_REG IS NULL AND B.ID_QL_REG IS NULL)) " +
                                    "          AND (A.SID_PCK=B.SID_PCK OR (A.SID_PCK IS NULL OR B.SID_PCK IS NULL)) " +
                                    "          AND A.ID_CUR=B.ID_CUR " +
                                    "          AND B.IV=1 " +
                                    "         AND ((A.ED>=B.ED AND (B.XD IS NULL  OR A.ED<=B.XD)) OR (A.ED<=B.ED " +
                                    "             AND (A.XD IS NULL OR B.ED<=A.XD))) " +
                                    "LEFT JOIN {session_schema}.STK_P P ON B.SID_P=P.SID AND P.IV=1 " +
                                    "LEFT JOIN {session_schema}.ALL_REG REGD ON REGD.ID=B.ID_CUR " +
                                    "WHERE  (A.XD IS NULL OR A.XD >=to_timestamp('{systemdate} 23:59:59.99999','{timeformat}')) " +
                                    "        AND A.SID_P={partner_sid} AND A.IV=1 AND A.ED<to_timestamp('{ed} 00:00:00','{timeformat}') ORDER BY PZ.{lang},M.N,9,10";
                        }
                    } else if (direction.compareTo("1") == 0) { //buying list of matter for partner and price
                        if (ht.get("partner_sid") != null) {
                            ht.put("partner_cond", " AND SID_P=" + ht.get("partner_sid"));
                            sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR) AS ID , M.N AS TITLE," +
                                    "M.CD AS umassk_mattercode," +
                                    "ROUND(A.PR,2) AS prc_rule_delivery_price, " +
                                    "CASE WHEN REGD.{lang} IS NULL THEN '' ELSE REGD.{lang} END AS umassbf_frm_ssbf_pz_id," +
                                    "CASE WHEN P.N IS NULL THEN '' ELSE P.N END AS umasskf_frm_sskf_vp_sid_nm_lkp," +
                                    "ROUND(B.PR,2) AS prc_rule_sales_price," +
                                    "CASE WHEN PZ.{lang} IS NULL THEN '' ELSE PZ.{lang} END AS umaskbf_frm_skbf_pz_id," +
                                    "CASE WHEN A.PR=0 THEN 0.00 ELSE ROUND((B.PR-A.PR)/A.PR*100,2) END AS prc_pricerate," +
                                    "CASE WHEN A.ED>B.ED OR B.ED IS NULL THEN SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) " +
                                    "ELSE SUBSTRING(to_char(B.ED,'{timeformat}'), 1,19) END AS msg_datebegin," +
                                    " CASE WHEN A.XD IS NULL  AND B.XD IS NULL THEN '' " +
                                    "ELSE     CASE WHEN A.XD IS NOT NULL AND (A.XD<B.XD OR B.XD IS NULL) THEN SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) " +
                                    "   ELSE SUBSTRING(to_char(B.XD,'{timeformat}'),1,19) END END AS msg_dateend," +
                                    "CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack," +
                                    "CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality " +
                                    "/*,  A.ED AS A_ED,A.XD AS A_XD, B.ED AS B_ED,B.XD AS B_XD,B.PR  AS B_PR*/ " +
                                    "FROM {session_schema}.PRC_RL_D A  JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
                                    "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID  " +
                                    " LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 " +
                                    "LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
                                    " LEFT JOIN {session_schema}.PRC_RL B ON A.SID_M=B.SID_M " +
                                    "      AND (A.ID_QL_REG=B.ID_QL_REG OR (A.ID_QL_REG IS NULL AND B.ID_QL_REG IS NULL)) " +
                                    "      AND (A.SID_PCK=B.SID_PCK OR (A.SID_PCK IS NULL OR B.SID_PCK IS NULL)) " +
                                    "AND A.ID_CUR=B.ID_CUR AND ((A.ED>=B.ED AND (B.XD IS NULL  OR A.ED<=B.XD)) OR (A.ED<=B.ED AND (A.XD IS NULL OR B.ED<=A.XD))) " +
                                    "LEFT JOIN {session_schema}.STK_P P ON B.SID_P=P.SID AND P.IV=1  LEFT JOIN {session_schema}.ALL_REG REGD ON REGD.ID=B.ID_CUR " +
                                    "WHERE (A.XD IS NULL OR A.XD >=to_timestamp('{systemdate} 23:59:59.99999','{timeformat}')) " +
                                    "AND A.ED<to_timestamp('{ed} 00:00:00','{timeformat}') " +
                                    "AND A.SID_P={partner_sid} " +
                                    "ORDER BY PZ.{lang},M.N,9,10";
                        }
                    }
                } catch (Exception e) {
                    sc.log("pricerule_rate_valid error", e);
                    qr = new QueryResponse();
                    qr.setJavaMsg((e.getMessage()));
                    qr.setSuccess(false);
                    qr.setStatus("4");
                    return qr;
                }
                qr = bl_sto_services.sto_table(c, ht, sqltxt, "multielem_frm_m", null);
            } else if (level.compareTo("11") == 0) { //matter details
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
                ht.put("curid","");
                ht.put("mattersid",String.valueOf(Long.parseLong(sa[2].trim())));
                String title = "msg_name_hdr";
                sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,"+
                                    "'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION "+                                 
                                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,"+
                                    "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,"+
                                    "'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) UNION "+
                                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,"+
                                        "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                                        "'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "+ 
                                        " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) UNION "+
                                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,"+
                                        "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                                        "'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A "+
                                            "JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) UNION "+
                                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,"+
                                        "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"+
                                        "'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A "+
                                        " JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) UNION "+
                                "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,"+
                                        "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
                                        "'9' AS TAG0,B.ICON AS ICONNAME  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
                                        "      FROM {session_schema}.STK_MGR_A AA "+ 
                                        "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "+
                                        "      AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+                                        
                                        "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+ 
                                        "           FROM {session_schema}.STK_MGR_AV "+
                                        "           WHERE IV=1 AND SID_E={mattersid} "+
                                        "          UNION "+
                                        "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
                                        "           FROM {session_schema}.STK_MGR_A_IDV AV "+
                                        "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
                                        "          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "+
                                        ")"+
                        " ORDER BY 4,2";
                if (sqltxt != null) {
                    qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
                }
            }

            if (qr != null) {
                if (v_tvp != null) {
                    qr.addElement("v_tvp", v_tvp);
                }
            }
        } catch (Exception e) {
            sc.log(mainservicename + " error", e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;

    }

    private static String quoteLiteral(String s) {
        return s == null ? null : s.replace("'", "''");
    }

}
