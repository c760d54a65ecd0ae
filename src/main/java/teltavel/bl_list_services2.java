package teltavel;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 {
    static prov_Logger sc;
    private void storeSessionParam(Hashtable source, Hashtable dest) {
        bl_list_services.storeSessionParam(source, dest);
    }
    private static String numericId(String value) {
        return Long.toString(Long.parseLong(value.trim()));
    }
    public QueryResponse termekdijmatterslista(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sqltxt = null;
        String direction = null;
        String defcurrency = null;
        try {
            String title = "";
            String in_pars = (String) ht.get("pars");
            String[] sa = in_pars.split(";");
            String levelcolname = (String) ht.get("level");
            if (levelcolname == null) {
                String level_ = "1";
                ht.put("level", "1");
                levelcolname = level_ + ";" + ht.get("colname");
            }
            String level;
            try {
                level = levelcolname.split(";")[0];
            } catch (Exception e) {
                level = "1";
                levelcolname = level + ";" + ht.get("colname");
            }
            String groupid;
            try {
                groupid = levelcolname.split(";")[1];
            } catch (Exception e) {
                groupid = "-1";
            }
            Vector v_tvp;
            {
                Hashtable tvpht = new Hashtable();
                this.storeSessionParam(ht, tvpht);
                bl_law_mainservices lawsrv = new bl_law_mainservices();
                v_tvp = lawsrv.getdata_tv_props(c, tvpht,
                        "menu_termekdij_matters_list;" + level);
            }

//      parameterek lekérése
            {
                Hashtable parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name",
                       "Matter Name");
                ht.put("stkmatter_mfrm_me",
                        "Unit");
                ht.put("stkmatter_mfrm_tax",
                       "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz",
                       "Trade Id");
                ht.put("stkmatter_mfrm_code",
                        "Article number");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                ht.put("idc", "PAR_MATTER_ME_KG");
                String kg_meid = (String) bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
                ht.put("mekg",kg_meid);
            }


//      szintek feltöltése
            if (level.compareTo("1") == 0) {
                if (sa == null) throw new Exception("empty_parameter");
                if (sa.length < 2) throw new Exception("empty_parameter");
                String bd = sa[0];
                String ed = sa[1];
                if (bd == null) bd = "0001.01.01";
                if (ed == null) ed = "0001.01.01";
                ht.put("bd", bd);
                ht.put("ed", ed);
                ht.put("sid", groupid);

                title = "uma_search_name";
                sqltxt = "select CAST(A.ID AS VARCHAR) AS ID, a.n as TITLE, e.n as packname, COALESCE(d.net,-1) as prc_termekdij_egystomeg, K.{lang} AS mb_frm_si,a.cd as umassk_mattercode,  b.{lang} as umassbt_frm_ssbt_vtsz, f.nm as stkpgr_frm_grp, f.pr as umasskt_frm_sskt_nar from v_stk_matter_lst A join all_reg B on a.vtsz=b.id join all_reg K on a.me=K.id join prc_tdm c on b.{lang} like c.vtsz||'%' join stk_pack D on d.sid_m=a.sid join v_stk_matter_lst e on e.sid=d.sid_pck join prc_tdt f on f.id=c.id_tdt  where a.me={mekg} AND F.IV=1 AND (C.LM1 IS NULL OR D.NET IS NULL OR C.LM1>=D.NET) union select CAST(A.ID AS VARCHAR) AS ID, a.n as TITLE, '' as packname, COALESCE(g.wgt,-1) as prc_termekdij_egystomeg, K.{lang} AS mb_frm_si, a.cd as umassk_mattercode,  b.{lang} as umassbt_frm_ssbt_vtsz, f.nm as stkpgr_frm_grp, f.pr as umasskt_frm_sskt_nar from v_stk_matter_lst A join all_reg B on a.vtsz=b.id join all_reg K on a.me=K.id join prc_tdm c on b.{lang} like c.vtsz||'%' join prc_tdt f on f.id=c.id_tdt left join stk_m_wgt g on a.sid=g.sid_m where a.me!={mekg} AND F.IV=1 AND (C.LM1 IS NULL OR G.WGT IS NULL OR C.LM1>=G.WGT) ORDER BY 2,3";
            }


            {
                // anyag adatainak és jellemzőinek kigyűjtése
                if (level.compareTo("132") == 0) {
                    ht.put("curid", "32");
                    ht.put("bd", "");
                    ht.put("ed", "");
                    ht.put("mattersid", numericId(sa[2]));

                    title = "msg_name_hdr";
                    sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_name}' AS TITLE," +
                             "A.N AS msg_value_hdr," +
                             "'0' AS TAG0," +
                             "A.IC AS ICONNAME " +
                             " FROM {session_schema}.v_stk_matter_lst A" +
                             " WHERE SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_code}' AS TITLE," +
                             "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr," +
                             "'1' AS TAG0," +
                             "'param' AS ICONNAME" +
                             " FROM {session_schema}.v_stk_matter_lst A " +
                             " WHERE A.SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_me}' AS TITLE," +
                             "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr," +
                             "'2' AS TAG0," +
                             "'param' AS ICONNAME" +
                             " FROM {session_schema}.v_stk_matter_lst A " +
                             " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_tax}' AS TITLE," +
                             "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr," +
                             "'3' AS TAG0," +
                             "'param' AS ICONNAME " +
                             " FROM {session_schema}.v_stk_matter_lst A" +
                             " JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_vtsz}'AS TITLE," +
                             "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr," +
                             "'4' AS TAG0," +
                             "'prop' AS ICONNAME " +
                             " FROM {session_schema}.v_stk_matter_lst A " +
                             " JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) UNION " +
                             "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ," +
                              "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
                              "'9' AS TAG0,B.ICON AS ICONNAME "+
            " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID" +
            ",BB.{lang}" +
                                  " AS ATTRNAME" +
            "       FROM {session_schema}.STK_MGR_A AA" +
            "       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1" +
            " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})" +
             ") B "+
                 "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL " +
                 "           FROM {session_schema}.STK_MGR_AV " +
                             "           WHERE IV=1 AND SID_E={mattersid}" +
                            "           UNION " +
                 "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL " +
                 "           FROM {session_schema}.STK_MGR_A_IDV AV" +
                             "           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL" +
                             "           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID " +
            ")"+
            " ORDER BY 4,2";

                    }
            if (sqltxt != null)
                qr = bl_stk_services.get_table(c, ht, sqltxt, title, null, false);

                    if (qr != null) {
                        if (v_tvp != null) qr.addElement("v_tvp", v_tvp);
                    }
            }
        }  catch (Exception e) {
            this.sc.log("billprice_rate_customer_archive error", e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    public QueryResponse recipe_compmatter_lista(Connection c, Hashtable ht) {
        QueryResponse qr = null;
        String sqltxt = null;
        String title = "";
        try {

            String in_pars = (String) ht.get("pars");
            String[] sa = in_pars.split(";");
            String levelcolname = (String) ht.get("level");
            if (levelcolname == null) {
                String level_ = "1";
                ht.put("level", "1");
                levelcolname = level_ + ";" + ht.get("colname");
            }
            String level;
            try {
                level = levelcolname.split(";")[0];
            } catch (Exception e) {
                level = "1";
                levelcolname = level + ";" + ht.get("colname");
            }
            String groupid;
            try {
                groupid = levelcolname.split(";")[1];
            } catch (Exception e) {
                groupid = "-1";
            }
            Vector v_tvp;
            {
                Hashtable tvpht = new Hashtable();
                this.storeSessionParam(ht, tvpht);
                bl_law_mainservices lawsrv = new bl_law_mainservices();
                v_tvp = lawsrv.getdata_tv_props(c, tvpht,
                        "menu_recipes_comp1_list;" + level);
            }

//      parameterek lekérése
            {
                Hashtable parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name",
                       "Matter Name");
                ht.put("stkmatter_mfrm_me",
                        "Unit");
                ht.put("stkmatter_mfrm_tax",
                       "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz",
                       "Trade Id");
                ht.put("stkmatter_mfrm_code",
                        "Article number");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
            }


//      szintek feltöltése
            if (level.compareTo("1") == 0) {
                if (sa == null) throw new Exception("empty_parameter");
                if (sa.length < 2) throw new Exception("empty_parameter");
                String bd = sa[0];
                String ed = sa[1];

                ht.put("bd", bd);
                ht.put("ed", ed);
                ht.put("sid", numericId(groupid));

                title = "lab_matter_recipe";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||CAST(R.SID_M AS VARCHAR) AS ID," +
                          "M.N||' ({stkmatter_mfrm_code}: '||COALESCE(M.CD,'')||')' AS TITLE," +
                          "R.N AS make_gyartas_recipe" +
                          ",RI.NET AS lab_recipe_netto"+
                          ",COALESCE(REG.{lang},'') AS lab_recipe_prop" +
                          ",ROUND(CAST(RI.ANET AS DECIMAL),2) AS lab_recipe_val"+
                          " FROM {session_schema}.LAB_R R JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID " +
                          "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M"+
                          " LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P"+
                          " LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=P.ID_REG"+
                          " WHERE RI.IV = 1 AND RI.SID_MC = {sid}";

            }


            {
                // anyag adatainak és jellemzőinek kigyűjtése
                if (level.compareTo("132") == 0) {
                    ht.put("curid", "32");
                    ht.put("bd", "");
                    ht.put("ed", "");
                    ht.put("mattersid", numericId(sa[2]));

                    title = "msg_name_hdr";
                    sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_name}' AS TITLE," +
                             "A.N AS msg_value_hdr," +
                             "'0' AS TAG0," +
                             "A.IC AS ICONNAME " +
                             " FROM {session_schema}.v_stk_matter_lst A" +
                             " WHERE SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_code}' AS TITLE," +
                             "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr," +
                             "'1' AS TAG0," +
                             "'param' AS ICONNAME" +
                             " FROM {session_schema}.v_stk_matter_lst A " +
                             " WHERE A.SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_me}' AS TITLE," +
                             "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr," +
                             "'2' AS TAG0," +
                             "'param' AS ICONNAME" +
                             " FROM {session_schema}.v_stk_matter_lst A " +
                             " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_tax}' AS TITLE," +
                             "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr," +
                             "'3' AS TAG0," +
                             "'param' AS ICONNAME " +
                             " FROM {session_schema}.v_stk_matter_lst A" +
                             " JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})" +
                             " UNION " +
                             "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
                             "'{stkmatter_mfrm_vtsz}'AS TITLE," +
                             "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr," +
                             "'4' AS TAG0," +
                             "'prop' AS ICONNAME " +
                             " FROM {session_schema}.v_stk_matter_lst A " +
                             " JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) UNION " +
                             "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ," +
                              "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
                              "'9' AS TAG0,B.ICON AS ICONNAME "+
            " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID" +
            ",BB.{lang}" +
                                  " AS ATTRNAME" +
            "       FROM {session_schema}.STK_MGR_A AA" +
            "       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1" +
            " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})" +
             ") B "+
                 "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL " +
                 "           FROM {session_schema}.STK_MGR_AV " +
                             "           WHERE IV=1 AND SID_E={mattersid}" +
                            "           UNION " +
                 "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL " +
                 "           FROM {session_schema}.STK_MGR_A_IDV AV" +
                             "           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL" +
                             "           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID " +
            ")"+
            " ORDER BY 4,2";

                    }
            if (sqltxt != null)
                qr = bl_stk_services.get_table(c, ht, sqltxt, title, null, false);

                    if (qr != null) {
                        if (v_tvp != null) qr.addElement("v_tvp", v_tvp);
                    }
            }
        }  catch (Exception e) {
            this.sc.log("stk_matterlist_fromattr error", e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}
