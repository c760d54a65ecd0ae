package teltavel;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services {
    static prov_Logger sc;

    public QueryResponse outstandlist(Connection inner_connection, Hashtable inner_ht)
    {
        String empty_param_str = "empty_parameter";

        QueryResponse qr = null;

        String sql_txt = null;
        String[] required = new String[]{"pars"};

        String level = null;
        String levelcolname = null;
        String colname = null;
        String bd = null;
        String ed =  null;

        String curid = null;

        try {
            if (required != null) {
                for (int i = 0; i < required.length; i++) {
                    if (inner_ht.get(required[i]) == null) {
                        throw new Exception(empty_param_str);
                    }
                }
            }
            String noagent_title = "Nincs \ufffdzletk\ufffdt\ufffd";

            Hashtable <String, Object> par_ht = null;
            Hashtable <String, Object> ret_ht = null;
            Hashtable <String, String> langht = null;

            par_ht = new Hashtable();
            storeSessionParam(inner_ht, par_ht);
            par_ht.put("search_list", "'umassk_noagent_title'");

            ret_ht = bl_law_mainservices.getlang_datalist(inner_connection, par_ht);
            langht = (Hashtable) ret_ht.get("langht");
            noagent_title = langht.get("umassk_noagent_title") == null?"":langht.get("umassk_noagent_title");

            levelcolname = (String) inner_ht.get("level"); //level;colname, ha nincs colname, akkor     1;1

            if (levelcolname == null) {
                level = "1";
                levelcolname = "1;"+inner_ht.get("colname");
            }

            String in_pars = (String) inner_ht.get("pars");
            String sa[]=in_pars.split(";");

            try {
               level = levelcolname.split(";")[0];
            } catch (Exception ex ) {
                level = "1";
                levelcolname = "1;"+inner_ht.get("colname");
            }

            try {
                colname = levelcolname.split(";")[1] ;
            }  catch (Exception ex ) {
                colname = "1";
            }

            if (level == null) {
                level = "1";
            }

            if (sa == null) {
                throw new Exception(empty_param_str);
            }
            if (sa.length<2) {
                throw new Exception(empty_param_str);
            }

            bd = sa[0];
            ed = sa[1];

            if (bd == null || ed == null)
                throw new Exception(empty_param_str);

            inner_ht.put("bd", bd);
            inner_ht.put("ed", ed);
            inner_ht.put("empty","");
            inner_ht.put("level",levelcolname);
            inner_ht.put("datecol",colname.compareTo("3")==0?"D_F":(colname.compareTo("2")==0?"D_K":"D_T"));
            inner_ht.put("colname",colname);
            if (inner_ht.get("tag10")==null)
                inner_ht.put("tag10","");

            String title = null;

            Hashtable tv_ht = new Hashtable();
            storeSessionParam(inner_ht, tv_ht);

            bl_law_mainservices lawsrv=new bl_law_mainservices();

            Vector v_tvp = lawsrv.getdata_tv_props(inner_connection, tv_ht, "outstandlist"+";"+ level);

            Vector outstand_titles_v = null;

            String startstr = "";
            String endstr = "";

            String s = "";
            if (level.compareTo("1") == 0) {
                title = "umasskf_frm_sskf_pz_id";

                sql_txt = "SELECT '1;{colname}#{empty};{ed};' || CASE WHEN B.ID IS NULL THEN '-1' ELSE CAST(B.ID AS VARCHAR) END AS ID , CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TITLE, CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TAG0,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM {session_schema}.UMA_SSKF A LEFT JOIN {session_schema}.ALL_REG B ON A.PZ_ID=B.ID WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) GROUP BY 1,2 ORDER BY 1";
            }

            // one UNION branch per configured overdue-days interval
            if (level.compareTo("10") == 0) {
                curid = sa[2];
                outstand_titles_v = getoutstandtitles(inner_connection, inner_ht);
                inner_ht.put("curid", curid);
                title  = "msg_dateinterval";

                par_ht = new Hashtable();
                par_ht.put("lang", inner_ht.get("lang"));
                par_ht.put("search_name","umassk_outstand");
                ret_ht = bl_law_mainservices.getlang_data(inner_connection, par_ht);
                inner_ht.putAll( (Hashtable) ret_ht.get("langht"));

                sql_txt="";

                for (int j=0;j<outstand_titles_v.size();j++) {
                    startstr = ((String) ((Vector)outstand_titles_v.get(j)).get(0)).trim();
                    endstr = ((String) ((Vector)outstand_titles_v.get(j)).get(1)).trim();
                    s = "";
                    int istart = 0;
                    int iend = 100;
                    try {
                         istart = new Integer(startstr);
                    } catch (NumberFormatException ex) {
                        istart=0;
                    }

                    startstr = String.valueOf(istart);

                    try {
                        iend = new Integer(endstr);
                    } catch (NumberFormatException ex) {
                        iend=100;
                    }

                     startstr = String.valueOf(istart);
                     endstr = String.valueOf(iend);

                    if (j==0) {
                        inner_ht.put("wherecond", dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')<="+endstr, inner_ht));
                        inner_ht.put("outstandtitle","*_"+endstr);
                        s = (String) inner_ht.get("umassk_outstand_"+endstr);
                        inner_ht.put("outstandname", s==null?"":s);

                    } else if (j==outstand_titles_v.size()-1)  {
                        inner_ht.put("wherecond", dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')>="+startstr, inner_ht));
                        inner_ht.put("outstandtitle",startstr+"_*");
                        s = (String) inner_ht.get("umassk_outstand"+startstr+"_");
                        inner_ht.put("outstandname", s==null?"":s);

                    } else {
                        inner_ht.put("wherecond", dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}') BETWEEN "+startstr+" AND "+endstr, inner_ht));
                        inner_ht.put("outstandtitle",startstr+"_"+endstr);
                        s = (String) inner_ht.get("umassk_outstand"+startstr+"_"+endstr);
                        inner_ht.put("outstandname", s==null?"":s);

                    }
                    sql_txt +=((j>0?" UNION ":"") +
                                "("+
                                dbl_sqltxt.decoder("SELECT '10;{colname}#{empty};{ed};{curid};{outstandtitle};' AS ID, '{tag0}' AS TAG0, '{outstandname}' AS TAG1,'{outstandname}' AS TITLE,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM {session_schema}.UMA_SSKF A WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) {wherecond} GROUP BY 1,2"
                                        ,inner_ht, false)+")"
                              );
                }

            }
            // deeper levels below "10" restrict to the chosen interval
            if (level.length() >= 3 && level.startsWith("10")) {
                String[] outstand_arr = sa[3].split("_");
                startstr = outstand_arr[0].trim();
                endstr = outstand_arr[1].trim();

                inner_ht.put("outstandtitle", startstr+"_"+endstr);

                if (outstand_arr[0].compareTo("*")==0) {
                        inner_ht.put("wherecond", dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')<="+endstr, inner_ht));

                } else if (outstand_arr[1].compareTo("*")==0) {
                        inner_ht.put("wherecond", dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')>="+startstr, inner_ht));

                } else {
                        inner_ht.put("wherecond", dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}') BETWEEN "+startstr+" AND "+endstr, inner_ht));

                }

            }

            if (level.compareTo("102") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                title = "stkpartner_frm_name";

                sql_txt = dbl_sqltxt.decoder("SELECT '102;{colname}#{empty};{ed};{curid};{outstandtitle};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,AD.N AS umassk_agentname FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) {wherecond}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID  GROUP BY 1,2,AD.N ORDER BY 2",inner_ht, false);

            }

            if (level.compareTo("1021") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[4]);

                title = "uma_uniq_id";

                sql_txt = dbl_sqltxt.decoder("SELECT '1021;{colname}#{empty};{ed};{curid};{outstandtitle};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {wherecond}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2",inner_ht, false);

                }
            if (level.compareTo("10211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                title = "stkmatter_frm_name";

                sql_txt = dbl_sqltxt.decoder("SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {wherecond}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2",inner_ht, false);
            }

            if (level.compareTo("104") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);

                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");

                title = "ord_c_sid_agent";

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{outstandtitle};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {wherecond})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1041") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[4]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");

                title = "ord_c_sid_agent";

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{outstandtitle};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG3,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {wherecond})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("10411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[4]);
                inner_ht.put("partnersid", sa[5]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{outstandtitle};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG4,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {wherecond})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("104111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[4]);
                inner_ht.put("partnersid", sa[5]);
                inner_ht.put("billid", sa[6]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{outstandtitle};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,'{tag4}' AS TAG4,M.N AS TAG5,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {wherecond})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("105") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);
                title = "uma_uniq_id";

                sql_txt = dbl_sqltxt.decoder("SELECT  '{level};{colname}#{empty};{ed};{curid};{outstandtitle};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  PZ_ID={curid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND ST<>4 AND ST<>5 {wherecond}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2",inner_ht, false);

                }

            if (level.compareTo("1051") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("billid", sa[4]);

                title = "stkmatter_frm_name";

                sql_txt = dbl_sqltxt.decoder("SELECT  '{level};{colname}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {wherecond}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2",inner_ht, false);

                }

            if (level.compareTo("12") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                title = "stkpartner_frm_name";
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,AD.N AS umassk_agentname FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID  GROUP BY 1,2,AD.N ORDER BY 2";

            }

            if (level.compareTo("121") == 0) {
                curid = sa[2];

                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);

                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");

                title = "uma_uniq_id";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef} CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";

                }

            if (level.compareTo("122") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);

                inner_ht.put("partnersid", sa[3]);

                par_ht = new Hashtable();

                par_ht.put("lang", inner_ht.get("lang"));
                par_ht.put("search_name","stkpartner_frm");

                inner_ht.put("stkpartner_frm_name","Partner Name");
                inner_ht.put("stkpartner_frm_addr0000","Address");
                inner_ht.put("stkpartner_frm_addr1111", "Address of Head office, Invoice, Carriage, Correspondence");
                inner_ht.put("stkpartner_frm_addr1000","Address of Head office");
                inner_ht.put("stkpartner_frm_addr1100","Address of Head office, Invoice");
                inner_ht.put("stkpartner_frm_addr1010","Address of Head office, Carriage");
                inner_ht.put("stkpartner_frm_addr1001","Address of Head office, Correspondence");

                inner_ht.put("stkpartner_frm_addr1110","Address of Head office, Invoice, Carriage");
                inner_ht.put("stkpartner_frm_addr1011","Address of Head office, Carriage, Correspondence");
                inner_ht.put("stkpartner_frm_addr1101","Address of Head office, Invoice, Correspondence");

                inner_ht.put("stkpartner_frm_addr0100","Address of Invoice");
                inner_ht.put("stkpartner_frm_addr0110","Address of Invoice, Carriage");
                inner_ht.put("stkpartner_frm_addr0101","Address of Invoice, Correspondence");
                inner_ht.put("stkpartner_frm_addr0111","Address of Invoice, Carriage, Correspondence");

                inner_ht.put("stkpartner_frm_addr0010","Address of Carriage");
                inner_ht.put("stkpartner_frm_addr0011","Address of Carriage, Correspondence");
                inner_ht.put("stkpartner_frm_addr0001","Address of Correspondence");

                ret_ht = bl_law_mainservices.getlang_data(inner_connection, par_ht);
                inner_ht.putAll( (Hashtable) ret_ht.get("langht"));

                title = "msg_name_hdr";

                sql_txt = "/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) UNION /*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,CASE  WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' WHEN B.TY ='01000' THEN '{stkpartner_frm_addr0100}'           WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}'  WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' ELSE  '{stkpartner_frm_addr0000}'  END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) UNION /*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID  LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) UNION /*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP WHERE CP.SID=C.SID_E) UNION /*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) UNION /*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2)  ORDER BY 4,6,2";

            }

            if (level.compareTo("1211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);
                inner_ht.put("billid", sa[4]);

                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "stkmatter_frm_name";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("126") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                inner_ht.put("partnersid", sa[3]);
                String timeperiodstr = dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                title = "uma_timeperiod_day";

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(S_BR-KIEO) AS umasskf_outstand_need,SUM(KIEO) AS umasskf_frm_sskf_kieo, SUM(S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID WHERE BB.ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid}) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("127") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                inner_ht.put("partnersid", sa[3]);

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);
                title = "uma_timeperiod_week";

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(S_BR-KIEO) AS umasskf_outstand_need,SUM(KIEO) AS umasskf_frm_sskf_kieo, SUM(S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID WHERE BB.ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid}) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("128") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                inner_ht.put("partnersid", sa[3]);

                title = "uma_timeperiod_mon";

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(S_BR-KIEO) AS umasskf_outstand_need,SUM(KIEO) AS umasskf_frm_sskf_kieo, SUM(S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID WHERE BB.ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid}) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("129") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                inner_ht.put("partnersid", sa[3]);

                title = "uma_timeperiod_quar";

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(S_BR-KIEO) AS umasskf_outstand_need,SUM(KIEO) AS umasskf_frm_sskf_kieo, SUM(S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID WHERE BB.ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid}) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("12A") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                inner_ht.put("partnersid", sa[3]);

                title = "uma_timeperiod_year";

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(S_BR-KIEO) AS umasskf_outstand_need,SUM(KIEO) AS umasskf_frm_sskf_kieo, SUM(S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID WHERE BB.ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid}) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("132") == 0) {

                curid = sa[2];

                par_ht = new Hashtable();
                par_ht.put("lang", inner_ht.get("lang"));
                par_ht.put("search_name","stkmatter_mfrm");

                inner_ht.put("stkmatter_mfrm_name","Matter Name");
                inner_ht.put("stkmatter_mfrm_me","Unit");
                inner_ht.put("stkmatter_mfrm_tax","Tax Rate");
                inner_ht.put("stkmatter_mfrm_vtsz","Trade Id");

                ret_ht = bl_law_mainservices.getlang_data(inner_connection, par_ht);
                inner_ht.putAll( (Hashtable) ret_ht.get("langht"));

                inner_ht.put("curid", curid);
                inner_ht.put("mattersid", sa[3]);

                title = "msg_name_hdr";

                sql_txt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       FROM {session_schema}.STK_MGR_A AA       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            FROM {session_schema}.STK_MGR_AV            WHERE IV=1 AND SID_E={mattersid}           UNION            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            FROM {session_schema}.STK_MGR_A_IDV AV           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2";

                }

            if (level.compareTo("14") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "ord_c_sid_agent";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("141") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "ord_c_sid_agent";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("1411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("14111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {timeperiod_where})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("146") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);

                inner_ht.put("no_agent", noagent_title);
                String timeperiodstr = dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                title = "uma_timeperiod_day";

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol},BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN (SELECT * FROM {session_schema}.UMA_SSKF  WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))) BB ON AA.ID_SZ=BB.ID) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("147") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);

                inner_ht.put("no_agent", noagent_title);

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);
                title = "uma_timeperiod_week";

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol},BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN (SELECT * FROM {session_schema}.UMA_SSKF  WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))) BB ON AA.ID_SZ=BB.ID) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("148") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);

                inner_ht.put("no_agent", noagent_title);

                title = "uma_timeperiod_mon";

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol},BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN (SELECT * FROM {session_schema}.UMA_SSKF  WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))) BB ON AA.ID_SZ=BB.ID) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("149") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);

                inner_ht.put("no_agent", noagent_title);

                title = "uma_timeperiod_quar";

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol},BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN (SELECT * FROM {session_schema}.UMA_SSKF  WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))) BB ON AA.ID_SZ=BB.ID) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("14A") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);

                title = "uma_timeperiod_year";

                String timeperiodstr = dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false);
                inner_ht.put("timeperiod", timeperiodstr);

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol},BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN (SELECT * FROM {session_schema}.UMA_SSKF  WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))) BB ON AA.ID_SZ=BB.ID) A   GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("15") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                title = "uma_uniq_id";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,VP.N AS stkpartner_frm_name,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  PZ_ID={curid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND ST<>4 AND ST<>5) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY VP.N,F.D_F";

            }

            if (level.compareTo("151") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("billid", sa[3]);

                title = "stkmatter_frm_name";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";
                   }

            if (level.compareTo("1621") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);

                title = "uma_uniq_id";
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef} CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";

                }

            if (level.compareTo("16211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);
                inner_ht.put("billid", sa[4]);

                title = "stkmatter_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("164") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);
                title = "ord_c_sid_agent";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag1}','{dateformat}') ",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1641") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",inner_ht, false));

                title = "ord_c_sid_agent";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("16411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",inner_ht, false));

                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("164111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                inner_ht.put("no_agent", noagent_title);

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",inner_ht, false));
                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {timeperiod_where})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("172") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                title = "stkpartner_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,AD.N AS umassk_agentname FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID  GROUP BY 1,2,AD.N ORDER BY 2";

            }

            if (level.compareTo("1721") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);

                title = "uma_uniq_id";
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef} CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";

                }

            if (level.compareTo("17211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);
                inner_ht.put("billid", sa[4]);

                title = "stkmatter_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("174") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);
                title = "ord_c_sid_agent";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1741") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                title = "ord_c_sid_agent";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("17411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("174111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {timeperiod_where})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("182") == 0) {

                curid = sa[2];
                inner_ht.put("curid", curid);

                title = "stkpartner_frm_name";
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,AD.N AS umassk_agentname FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID  GROUP BY 1,2,AD.N ORDER BY 2";

            }

            if (level.compareTo("1821") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);

                title = "uma_uniq_id";
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef} CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";

                }

            if (level.compareTo("18211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);
                inner_ht.put("billid", sa[4]);

                title = "stkmatter_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("184") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);
                title = "ord_c_sid_agent";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1841") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                title = "stkpartner_frm_name";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("18411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);

                inner_ht.put("no_agent", noagent_title);

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                title = "uma_uniq_id";
                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("184111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",inner_ht, false));

                title = "stkmatter_frm_name";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {timeperiod_where})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("192") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                title = "stkpartner_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,AD.N AS umassk_agentname FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID  GROUP BY 1,2,AD.N ORDER BY 2";

            }

            if (level.compareTo("1921") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);

                title = "uma_uniq_id";
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef} CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";

                }

            if (level.compareTo("19211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);
                inner_ht.put("billid", sa[4]);

                title = "stkmatter_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("194") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);
                title = "ord_c_sid_agent";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1941") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                title = "ord_c_sid_agent";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("19411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("194111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",inner_ht, false));

                title = "ord_c_sid_agent";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {timeperiod_where})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("1A2") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                title = "stkpartner_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br,AD.N AS umassk_agentname FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID  GROUP BY 1,2,AD.N ORDER BY 2";

            }

            if (level.compareTo("1A21") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);

                title = "uma_uniq_id";
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef} CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG2,S_BR-KIEO AS umasskf_outstand_need,KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  PZ_ID={curid} AND VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";

                }

            if (level.compareTo("1A211") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("partnersid", sa[3]);
                inner_ht.put("billid", sa[4]);

                title = "stkmatter_frm_name";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f   FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND VP_SID={partnersid} {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("1A4") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("no_agent", noagent_title);
                title = "ord_c_sid_agent";

                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))   {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.AG_SID=B.SID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1A41") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                title = "stkpartner_frm_name";
                sql_txt = "SELECT '{level};{colname}#{empty};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef} SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";

            }

            if (level.compareTo("1A411") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                title = "uma_uniq_id";
                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,{timeperiod_tagdef}  CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,S_BR-KIEO AS umasskf_outstand_need, KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday,to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f, F.HV AS umasskf_frm_sskf_hv,VP.N AS stkpartner_frm_name  FROM (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  VP_SID={partnersid} AND {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid})) {timeperiod_where})  AA ) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID  ORDER BY 2";

            }

            if (level.compareTo("1A4111") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("agentid", sa[3]);
                inner_ht.put("partnersid", sa[4]);
                inner_ht.put("billid", sa[5]);

                inner_ht.put("no_agent", noagent_title);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",inner_ht, false));

                title = "stkmatter_frm_name";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT AA.*,AA.C1 AS AG_SID FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND ID={billid}  AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND (({agentid} IS NULL AND C1 IS NULL) OR ({agentid} IS NOT NULL AND C1={agentid}))  {timeperiod_where})  AA) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst ) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

            }

            if (level.compareTo("1C") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                inner_ht.put("timeperiod_tagdef", "");
                inner_ht.put("timeperiod_where", "");
                title = "umassk_sales_askc";

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};'||CASE WHEN B.M IS NULL OR TRIM(B.M)='' THEN '' ELSE TRIM(B.M) END AS ID , CASE WHEN B.M IS NULL OR TRIM(B.M)='' THEN '' ELSE TRIM(B.M) END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.M IS NULL OR TRIM(B.M)='' THEN '' ELSE TRIM(B.M) END AS TAG1,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))  {timeperiod_where}) A LEFT JOIN (SELECT id, M  FROM {session_schema}.stk_p_ad) B ON A.VP_A_ID=B.ID  GROUP BY 1,2 ORDER BY 2";

            }

            if (level.compareTo("1C3") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);

                String addrid = "";
                try {
                    addrid = sa[3];
                } catch (Exception ex) {
                   addrid = "";
                }

                inner_ht.put("addrid", addrid);
                inner_ht.put("timeperiod_tagdef", "");
                // quotes in the address are doubled so it stays a single SQL literal
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder(" AND VP_A_ID IN (SELECT ID FROM {session_schema}.STK_P_AD WHERE '"+addrid.replace("'", "''")+"' =CASE WHEN M IS NULL OR TRIM(M)='' THEN '' ELSE TRIM(M) END)",inner_ht, false));
                title = "stkmatter_frm_name";

                sql_txt = "SELECT '{level};{colname}#{bd};{ed};{curid};{addrid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,'{tag1}' AS TAG10,{timeperiod_tagdef} SUM(A.MEN) AS umasskt_frm_sskt_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_frm_code,SUM(A.S_BR-A.KIEO) AS umasskf_outstand_need,SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br FROM (SELECT AA.AT_TID,AA.AT_SID,AA.MEN,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.KIEO FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID WHERE BB.ID_SZ<>0  AND BB.ST<>4 AND BB.ST<>5 AND BB.PZ_ID={curid} AND  BB.{datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((BB.S_BR>=0 AND BB.S_BR>KIEO) OR (BB.S_BR<0 AND BB.S_BR<KIEO)) {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.AT_SID=B.SID  GROUP BY 1,2,7 ORDER BY 2";

            }

            if (level.compareTo("1C31") == 0) {
                curid = sa[2];
                inner_ht.put("curid", curid);
                String addrid = "";
                try {
                    addrid = sa[3];
                } catch (Exception ex) {
                   addrid = "";
                }

                inner_ht.put("addrid", addrid);

                inner_ht.put("mattersid", sa[4]);
                inner_ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,",inner_ht, false));
                // quotes in the address are doubled so it stays a single SQL literal
                inner_ht.put("timeperiod_where", dbl_sqltxt.decoder(" AND VP_A_ID IN (SELECT ID FROM {session_schema}.STK_P_AD WHERE '"+addrid.replace("'", "''")+"' =CASE WHEN M IS NULL OR TRIM(M)='' THEN '' ELSE TRIM(M) END)",inner_ht, false));

                title = "stkmatter_frm_name";

                sql_txt = "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2, NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f  FROM {session_schema}.UMA_SSKT T  JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND PZ_ID={curid} AND  {datecol}  <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) {timeperiod_where}) F ON F.ID = T.ID_SZ  JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst WHERE SID=1*{mattersid}) M ON T.AT_SID = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID ORDER BY 2";

                }

            inner_ht.put("level", level);
            if (sql_txt != null) {

                qr = get_table(inner_connection,  inner_ht, sql_txt, title, null);
                if (v_tvp != null) {
                   qr.addElement("v_tvp", v_tvp);
                }
            }
        } catch (Exception ex) {
            sc.log("outstandlist error", ex);
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(ex.getMessage()==null?ex.toString():ex.getMessage());
            qr.setJavaMsg(ex.getMessage()==null?ex.toString():ex.getMessage());

        }
        return qr;
    }

    public static Vector getoutstandtitles(Connection inner_connection, Hashtable parht) {

     Vector outstand_titles_v = new Vector();

     Vector row_v = null;
     int i = 0;
     QueryResponse qr = null;
     String str = "";
     Hashtable ht = null;

     Hashtable paramht = new Hashtable();

     paramht.put("lang", parht.get("lang"));
     paramht.put("idc", "PAR_BILL_OUTSTAND");
     qr = bl_law_mainservices.getparam_data(inner_connection, paramht);
     ht = qr.getHt();

     str = (String) ht.get("par");
     if (str == null) str = "#_0;1_#";
     if (str.indexOf(";") == -1) str = "#_0;1_#";

     String[] sa = str.split(";");
     try {
         for (i=0;i<sa.length;i++) {
            String []row_a = sa[i].split("_");
            row_v = new Vector();
            row_v.addElement(row_a[0]);
            row_v.addElement(row_a[1]);
            outstand_titles_v.addElement(row_v);
         }
     } catch (Exception ex) {
            outstand_titles_v = new Vector();
            row_v = new Vector();
            row_v.addElement("#");
            row_v.addElement("0");
            outstand_titles_v.addElement(row_v);

            row_v = new Vector();
            row_v.addElement("1");
            row_v.addElement("#");
            outstand_titles_v.addElement(row_v);

     }

     return outstand_titles_v;
 }

}
