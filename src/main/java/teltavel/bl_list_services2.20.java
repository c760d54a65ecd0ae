package teltavel;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 {
    static prov_Logger sc;

    public QueryResponse costbreaklist(Connection c, Hashtable ht) {
        QueryResponse qr = null;
        String level = null;
        String title = null;
        String sqltxt = null;
        String[] par = {"pars"};
        String curid = null;
        String bd = null;
        String ed = null;
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            String noagent_title = "Nincs \ufffdzletk\ufffdt\ufffd";
            Hashtable parht = new Hashtable();
            storeSessionParam(ht, parht);
            parht.put("search_list", "'umassk_noagent_title'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            noagent_title = (String) langht.get("umassk_noagent_title");
            String in_pars = (String) ht.get("pars");
            String levelcolname = (String) ht.get("level");
            if (levelcolname == null) {
                level = "1";
                levelcolname = "1;" + ht.get("colname");
            }
            in_pars = (String) ht.get("pars");
            // pars: bd;ed;curid;bnsid;... (further ids depend on the level)
            String[] sa = in_pars.split(";");
            try {
                level = levelcolname.split(";")[0];
            } catch (Exception e) {
                level = "1";
                levelcolname = "1;" + ht.get("colname");
            }

            String colname;
            try {
                colname = levelcolname.split(";")[1];
            } catch (Exception e) {
                colname = "1";
            }
            if (sa.length > 3) {
                ht.put("bnsid", sa[3]);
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
            bd = sa[0];
            ed = sa[1];
            if (bd == null || ed == null) {
                throw new Exception("empty_parameter");
            }
            ht.put("bd", bd);
            ht.put("ed", ed);
            ht.put("level", levelcolname);
            ht.put("datecol", "D_T");
            ht.put("colname", colname);

            if (ht.get("tag10") == null) {
                ht.put("tag10", "");
            }

            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "costbreaklist;" + (String) level);

            if (level.startsWith("3")) {
                // items of the selected currency that are not booked to cost
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "T.NERT AS umassbf_frm_ssbf_nert,PZ.{lang} AS umassbf_frm_ssbf_pz_id, "
                        + "T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.UMA_SSBT WHERE ID NOT IN (SELECT ID_BI FROM {session_schema}.ACC_CST WHERE IV=1)) T JOIN "
                        + "(SELECT * FROM {session_schema}.UMA_SSBF WHERE   "
                        + "PZ_ID = {curid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) F "
                        + "ON F.ID = T.ID_SZ "
                        + "LEFT JOIN (SELECT * FROM {session_schema}.ACC_CST A WHERE A.SID_BN={bnsid} AND IV=1) A ON A.ID_BI=T.ID "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "LEFT JOIN (SELECT ID, {lang} FROM {session_schema}.ALL_REG WHERE ID_DIC IN "
                        + "(SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC ='penznemkod')) PZ ON PZ.ID=F.PZ_ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("1") == 0) {
                // totals per book number, plus the unbooked items per currency
                parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "umacostbreak_no");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));

                title = "umassbf_costbreakdown_btn";
                sqltxt = "(SELECT '{level};{colname}#{bd};{ed};' || "
                        + "CASE WHEN A.CUR IS NULL THEN '-1' ELSE A.CUR END||';'||A.SID_BN AS ID , "
                        + "CASE WHEN C.{lang} IS NULL THEN '' ELSE C.{lang} END AS TITLE, "
                        + "CASE WHEN C.{lang} IS NULL THEN '' ELSE C.{lang} END AS TAG0,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_accbooknumber_lst C ON A.SID_BN=C.SID  "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where} "
                        + "GROUP BY 1,2,3,5) "
                        + "UNION (SELECT '2;{colname}#{bd};{ed};' || "
                        + "CASE WHEN C.ID IS NULL THEN '-1' ELSE C.ID END||';-1' AS ID , "
                        + "CASE WHEN '{umacostbreak_no}' IS NULL THEN '' ELSE '{umacostbreak_no}' END AS TITLE, "
                        + "CASE WHEN '{umacostbreak_no}' IS NULL THEN '' ELSE '{umacostbreak_no}' END AS TAG0,"
                        + "SUM(B.NERT) AS umassbf_accountbn,C.{lang} AS umassbf_frm_ssbf_pz_id "
                        + "FROM (SELECT PZ_ID,ID FROM {session_schema}.UMA_SSBF WHERE "
                        + "{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN (SELECT ID_SZ,NERT FROM {session_schema}.UMA_SSBT "
                        + "WHERE ID NOT IN (SELECT ID_BI FROM {session_schema}.ACC_CST"
                        + ")) B ON A.ID=B.ID_SZ "
                        + "JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG "
                        + "WHERE ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC "
                        + "WHERE IDC='penznemkod')) C ON A.PZ_ID=C.ID "
                        + "GROUP BY 1,2,3,5) "
                        + "ORDER BY 1";
            } else if (level.compareTo("12") == 0) {
                // totals per partner
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkpartner_frm_name";
                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");

                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN A.SID_P IS NULL THEN '-1' ELSE A.SID_P END AS ID , "
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR "
                        + "ORDER BY 1";
            } else if (level.compareTo("121") == 0) {
                // cost items of one partner
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);

                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code "
                        + " FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' AND A.SID_BN={bnsid} "
                        + "AND A.SID_P={partnersid} AND A.{datecol} "
                        + "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("123") == 0) {
                // totals per matter of one partner
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);

                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};{partnersid};'"
                        + "||CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID , "
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,SUM(A.S_NV) AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM (SELECT * FROM  {session_schema}.ACC_CST "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND CUR='{curid}' AND SID_BN={bnsid} AND SID_P={partnersid} {timeperiod_where}) A "
                        + " JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "
                        + "GROUP BY 1,2,3,A.CUR "
                        + "ORDER BY 1";
            } else if (level.compareTo("1231") == 0) {
                // cost items of one partner and matter
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);
                ht.put("mattersid", sa[5]);

                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code "
                        + " FROM (SELECT * FROM {session_schema}.ACC_CST A "
                        + "WHERE A.CUR='{curid}' AND A.SID_BN={bnsid} AND A.SID_P={partnersid} "
                        + "AND A.SID_M={mattersid} "
                        + "AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";

            } else if (level.compareTo("122") == 0) {
                // partner data sheet: name, addresses, attributes, contacts, groups
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);

                parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkpartner_frm");
                ht.put("stkpartner_frm_name", "Partner Name");
                ht.put("stkpartner_frm_addr0000", "Address");
                ht.put("stkpartner_frm_addr1111", "Address of Head office, Invoice, Carriage, Correspondence");
                ht.put("stkpartner_frm_addr1000", "Address of Head office");
                ht.put("stkpartner_frm_addr1100", "Address of Head office, Invoice");
                ht.put("stkpartner_frm_addr1010", "Address of Head office, Carriage");
                ht.put("stkpartner_frm_addr1001", "Address of Head office, Correspondence");
                ht.put("stkpartner_frm_addr1110", "Address of Head office, Invoice, Carriage");
                ht.put("stkpartner_frm_addr1011", "Address of Head office, Carriage, Correspondence");
                ht.put("stkpartner_frm_addr1101", "Address of Head office, Invoice, Correspondence");
                ht.put("stkpartner_frm_addr0100", "Address of Invoice");
                ht.put("stkpartner_frm_addr0110", "Address of Invoice, Carriage");
                ht.put("stkpartner_frm_addr0101", "Address of Invoice, Correspondence");
                ht.put("stkpartner_frm_addr0111", "Address of Invoice, Carriage, Correspondence");
                ht.put("stkpartner_frm_addr0010", "Address of Carriage");
                ht.put("stkpartner_frm_addr0011", "Address of Carriage, Correspondence");
                ht.put("stkpartner_frm_addr0001", "Address of Correspondence");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                title = "msg_name_hdr";
                sqltxt = "/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
                        + "'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,"
                        + "A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  "
                        + "FROM {session_schema}.v_stk_partner_lst A "
                        + "WHERE SID={partnersid}) "
                        + "UNION "
                        + "/*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
                        + "CASE  "
                        + "WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' "
                        + "WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' "
                        + "WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}'           "
                        + "WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' "
                        + "WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' "
                        + "WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' "
                        + "WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' "
                        + "WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' "
                        + "WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' "
                        + "WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' "
                        + "WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' "
                        + "WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' "
                        + "WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}'  "
                        + "WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'"
                        + "WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}'"
                        + " ELSE  '{stkpartner_frm_addr0000}'  END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,"
                        + "'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 "
                        + "FROM {session_schema}.v_stk_addr B "
                        + "WHERE B.SID_E={partnersid}) "
                        + "UNION "
                        + "/*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || "
                        + "(CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) "
                        + "AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  "
                        + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI "
                        + "FROM {session_schema}.STK_PGR_A AA "
                        + "JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B "
                        + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT "
                        + "FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID  "
                        + "LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) "
                        + "UNION "
                        + "/*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,"
                        + "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,"
                        + "ATTR_CMT AS msg_note_hdr,"
                        + "'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  "
                        + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI "
                        + "FROM  {session_schema}.STK_PGR_A AA "
                        + "JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "
                        + "AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})))"
                        + " B "
                        + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT "
                        + "FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))"
                        + " C ON B.ATTR_ID=C.ATTR_ID,"
                        + "(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP "
                        + "WHERE CP.SID=C.SID_E) "
                        + "UNION "
                        + "/*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  "
                        + "FROM {session_schema}.v_stk_partner_lst A "
                        + "WHERE SID_P={partnersid}) "
                        + "UNION "
                        + "/*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
                        + "'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} "
                        + "AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  "
                        + "FROM {session_schema}.STK_PGR A "
                        + "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 "
                        + "JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} "
                        + "AND A.IP<>2)  "
                        + "ORDER BY 4,6,2";

            } else if (level.compareTo("13") == 0) {
                // totals per matter
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkmatter_frm_name";
                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID,"
                        + "'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, "
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR "
                        + "ORDER BY 1";
            } else if (level.compareTo("131") == 0) {
                // cost items of one matter
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_M={mattersid} "
                        + "AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') "
                        + "{timeperiod_where}) A JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("132") == 0) {
                // matter data sheet: name, code, unit, tax, trade id, attributes
                curid = sa[2];
                parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name", "Matter Name");
                ht.put("stkmatter_mfrm_me", "Unit");
                ht.put("stkmatter_mfrm_tax", "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz", "Trade Id");
                ht.put("stkmatter_mfrm_code", "Article number");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                title = "msg_name_hdr";
                sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,"
                        + "A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME "
                        + "FROM {session_schema}.v_stk_matter_lst A  "
                        + "WHERE A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,"
                        + "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,"
                        + "'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  "
                        + "JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,"
                        + "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,"
                        + "'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B "
                        + "ON A.TAX=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,"
                        + "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                        + "'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  "
                        + "JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "
                        + "UNION "
                        + "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END "
                        + "AS msg_value_hdr,"
                        + "'9' AS TAG0,B.ICON AS ICONNAME  "
                        + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "
                        + "      FROM {session_schema}.STK_MGR_A AA "
                        + "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "
                        + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            "
                        + "FROM {session_schema}.STK_MGR_AV            "
                        + "WHERE IV=1 AND SID_E={mattersid}           UNION            "
                        + "SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            "
                        + "FROM {session_schema}.STK_MGR_A_IDV AV           "
                        + "JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           "
                        + "WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) "
                        + "ORDER BY 4,2";
            } else if (level.compareTo("15") == 0) {
                // all cost items of the book number
                curid = sa[2];
                ht.put("curid", curid);
                title = "uma_uniq_id";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} "
                        + "AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("16") == 0) {
                // totals per day
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod", dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')", ht, false));
                ht.put("timeperiod_where", "");
                title = "uma_timeperiod_day";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || {timeperiod} AS ID , "
                        + "{timeperiod} AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR "
                        + "ORDER BY 1";
            } else if (level.compareTo("161") == 0) {
                // totals per matter on the selected day
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID,"
                        + "'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR "
                        + "ORDER BY 1";
            } else if (level.compareTo("1611") == 0) {
                // cost items of one matter on the selected day
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_M={mattersid} "
                        + "AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("17") == 0) {
                // totals per week
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod", dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                title = "uma_timeperiod_week";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || {timeperiod} AS ID , "
                        + "{timeperiod} AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR "
                        + "ORDER BY 1";
            } else if (level.compareTo("172") == 0) {
                // totals per partner in the selected week
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkpartner_frm_name";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN A.SID_P IS NULL THEN '-1' ELSE A.SID_P END AS ID , "
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1721") == 0) {
                // cost items of one partner in the selected week
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);
                title = "uma_uniq_id";

                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code "
                        + " FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_P={partnersid} AND A.{datecol} "
                        + "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("173") == 0) {
                // totals per matter in the selected week
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1731") == 0) {
                // cost items of one matter in the selected week
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_M={mattersid} AND A.{datecol} "
                        + "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') "
                        + "{timeperiod_where}) A JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("18") == 0) {
                // totals per month
                curid = sa[2];
                ht.put("curid", curid);
                title = "uma_timeperiod_mon";
                ht.put("timeperiod", dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,"
                        + "{timeperiod} AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("182") == 0) {
                // totals per partner in the selected month
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkpartner_frm_name";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || CASE WHEN A.SID_P IS NULL THEN '-1' ELSE A.SID_P END AS ID , "
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1821") == 0) {
                // cost items of one partner in the selected month
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);
                title = "uma_uniq_id";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, A.S_NV AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_P={partnersid} AND A.{datecol} "
                        + "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("183") == 0) {
                // totals per matter in the selected month
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1831") == 0) {
                // cost items of one matter in the selected month
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, A.S_NV AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code "
                        + " FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_M={mattersid} AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("19") == 0) {
                // totals per quarter
                curid = sa[2];
                ht.put("curid", curid);
                title = "uma_timeperiod_quar";
                ht.put("timeperiod", dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,"
                        + "{timeperiod} AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("192") == 0) {
                // totals per partner in the selected quarter
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkpartner_frm_name";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || CASE WHEN A.SID_P IS NULL THEN '-1' ELSE A.SID_P END AS ID , "
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1921") == 0) {
                // cost items of one partner in the selected quarter
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);
                title = "uma_uniq_id";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, A.S_NV AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_P={partnersid} AND A.{datecol} "
                        + "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("193") == 0) {
                // totals per matter in the selected quarter
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1931") == 0) {
                // cost items of one matter in the selected quarter
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'"
                        + "||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, A.S_NV AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_M={mattersid} AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("1A") == 0) {
                // totals per year
                curid = sa[2];
                ht.put("curid", curid);
                title = "uma_timeperiod_year";
                ht.put("timeperiod", dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,"
                        + "{timeperiod} AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1A2") == 0) {
                // totals per partner in the selected year
                curid = sa[2];
                ht.put("curid", curid);
                title = "stkpartner_frm_name";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || CASE WHEN A.SID_P IS NULL THEN '-1' ELSE A.SID_P END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A JOIN {session_schema}.v_stk_partner_lst B ON A.SID_P=B.SID "
                        + "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1A21") == 0) {
                // cost items of one partner in the selected year
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("partnersid", sa[4]);
                title = "uma_uniq_id";
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, A.S_NV AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.SID_P={partnersid} "
                        + "AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            } else if (level.compareTo("1A3") == 0) {
                // totals per matter in the selected year
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag1}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || CASE WHEN A.SID_M IS NULL THEN '-1' ELSE A.SID_M END AS ID,'{tag0}' AS TAG0,"
                        + "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,"
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id {timeperiod_tagdef} FROM {session_schema}.ACC_CST A "
                        + "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} GROUP BY 1,2,3,A.CUR ORDER BY 1";
            } else if (level.compareTo("1A31") == 0) {
                // cost items of one matter in the selected year
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", dbl_sqltxt.decoder("'{tag10}' AS TAG10,", ht, false));
                ht.put("timeperiod_where", dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "
                        + "to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, "
                        + "KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "
                        + "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' AND A.SID_BN={bnsid} AND A.SID_M={mattersid} AND A.{datecol} "
                        + "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.STK_M P2 "
                        + "ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";

            }
            // the matter code class levels need their captions loaded first
            if (level.startsWith("1D")) {
                parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "umassk_sales_askd_title");
                ht.put("umassk_sales_askd_title", "Mattercode class");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
                parht.put("search_name", "msg_nomattercode");
                ht.put("msg_nomattercode", "No mattercode");
                par_langht = bl_law_mainservices.getlang_data(c, parht);
                ht.putAll((Hashtable) par_langht.get("langht"));
            }
            sc.log("ht=" + ht);
            if (level.compareTo("1D") == 0) {
                // totals per matter code class (first character of the matter code)
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                title = "umassk_sales_askd_title";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||B.CDSTR AS ID , "
                        + "'{umassk_sales_askd_title}'||': '||B.CDSTR||' '||B.CDNAME AS TITLE, "
                        + "'{tag0}' AS TAG0,B.CDSTR||' '||B.CDNAME AS TAG1,{timeperiod_tagdef} "
                        + "SUM(A.S_NV) AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE  A.CUR='{curid}'"
                        + " AND A.SID_BN={bnsid} AND  A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "LEFT JOIN (SELECT CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) "
                        + "WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) "
                        + "ELSE SUBSTRING(AA.CD,1,1) END AS CDSTR,AA.ID,CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS CDNAME,AA.SID "
                        + "FROM {session_schema}.v_stk_matter_lst AA "
                        + "LEFT JOIN  (SELECT {lang},SUBSTRING(IDC,1,1) AS IDC FROM {session_schema}.ALL_REG WHERE ID_DIC=50) BB "
                        + "ON SUBSTRING(AA.CD,1,1)=BB.IDC) B "
                        + "ON A.SID_M=B.SID "
                        + " GROUP BY 1,2,3,4,6 "
                        + "ORDER BY 1";
            } else if (level.compareTo("1D3") == 0) {
                // totals per matter within the selected matter code class
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattercodegroup", sa[4]);
                title = "stkmatter_frm_name";
                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};{mattercodegroup};'||B.SID AS ID , "
                        + "B.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,B.N AS TAG2,{timeperiod_tagdef} "
                        + "SUM(A.S_NV) AS umasskf_frm_sskf_s_ne,A.CUR AS umassbf_frm_ssbf_pz_id "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN (SELECT CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) "
                        + "ELSE SUBSTRING(AA.CD,1,1) END AS CDSTR,AA.ID,AA.SID,AA.N FROM {session_schema}.STK_M AA "
                        + "WHERE CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) "
                        + "WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) ELSE SUBSTRING(AA.CD,1,1) END"
                        + "='{mattercodegroup}'"
                        + ") B "
                        + "ON A.AT_TID=B.ID  "
                        + "GROUP BY 1,2,3,5 "
                        + "ORDER BY 1";
            } else if (level.compareTo("1D31") == 0) {
                // cost items of one matter within the selected matter code class
                curid = sa[2];
                ht.put("curid", curid);
                ht.put("mattercodegroup", sa[4]);

                ht.put("mattersid", sa[4]);
                ht.put("timeperiod_tagdef", "");
                ht.put("timeperiod_where", "");
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
                        + "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, "
                        + "A.S_NV AS umassbf_accountbn,A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code  "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' "
                        + "AND A.SID_BN={bnsid} AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE  "
                        + "ID_SZ<>0 AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F "
                        + "ON F.ID = T.ID_SZ  "
                        + "JOIN (SELECT * FROM  {session_schema}.STK_M AA "
                        + "WHERE CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) "
                        + "WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) "
                        + "ELSE SUBSTRING(AA.CD,1,1) END='{mattercodegroup}' "
                        + "AND SID={mattersid}) M "
                        + "ON T.AT_TID = M.ID  "
                        + "LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";

            } else if (level.compareTo("1J") == 0) {
                // totals per job number
                curid = sa[2];
                ht.put("curid", curid);
                title = "umassbf_accountjn";
                ht.putAll(bl_account_services.getlanglist(c, ht, "account_frm_jntype%"));
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};' || "
                        + "CASE WHEN J.SID_JN IS NULL THEN '-1' ELSE J.SID_JN END AS ID , "
                        + "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS TITLE,"
                        + "'{tag0}' AS TAG0,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS TAG1,SUM(J.S_NV) AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id,"
                        + "CASE WHEN B.TY=0 THEN '{account_frm_jntype0}' "
                        + " WHEN B.TY=1 THEN '{account_frm_jntype1}' "
                        + "WHEN B.TY=2 THEN '{account_frm_jntype2}' "
                        + "ELSE '{account_frm_jntype9}' END AS account_frm_jntype  {timeperiod_tagdef} "
                        + "FROM {session_schema}.ACC_CST A JOIN {session_schema}.ACC_CJN J ON A.ID=J.ID_CST "
                        + "JOIN {session_schema}.v_accjobnumber_lst B ON J.SID_JN=B.SID "
                        + "WHERE A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "
                        + "AND to_timestamp('{ed}  23:59:59.99999','{timeformat}') "
                        + "AND A.CUR='{curid}' AND A.SID_BN={bnsid} {timeperiod_where} "
                        + "GROUP BY 1,2,3,A.CUR,B.TY "
                        + "ORDER BY 1";
            } else if (level.compareTo("1J1") == 0) {
                // cost items of one job number
                curid = sa[2];

                ht.put("curid", curid);
                ht.put("jobnumberid", sa[4]);
                title = "stkmatter_frm_name";
                sqltxt = "SELECT '{level};{colname}#{bd};{ed};{curid};{bnsid};'||CAST(M.SID AS VARCHAR) AS ID, "
                        + "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,"
                        + "'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, J.S_NV AS umassbf_accountbn,"
                        + "A.CUR AS umassbf_frm_ssbf_pz_id, T.AK AS umasskt_frm_sskt_ak,"
                        + "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id, "
                        + "VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "
                        + "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "
                        + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "
                        + "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, BSZ AS umasskt_frm_sskt_bsz, "
                        + "BERT AS umasskt_frm_sskt_bert, NAR AS umasskt_frm_sskt_nar, "
                        + "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k, "
                        + "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "
                        + "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"
                        + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code   "
                        + "FROM (SELECT * FROM {session_schema}.ACC_CST A WHERE A.CUR='{curid}' AND A.SID_BN={bnsid}"
                        + " AND A.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') "
                        + "{timeperiod_where}) A "
                        + "JOIN ( SELECT * FROM {session_schema}.ACC_CJN WHERE SID_JN={jobnumberid}) J ON A.ID=J.ID_CST "
                        + "JOIN {session_schema}.UMA_SSBT T ON A.ID_BI=T.ID "
                        + "JOIN (SELECT * FROM {session_schema}.UMA_SSBF) F ON F.ID = A.ID_BH  "
                        + "JOIN {session_schema}.UMA_PMTR PM ON  T.P_CSZ=PM.ID "
                        + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst AA) M ON PM.M_SID = M.SID "
                        + " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID "
                        + "LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "
                        + "LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID "
                        + "ORDER BY 2";
            }

            if (ht.get("timeperiod_where") == null) {
                ht.put("timeperiod_where", "");
            }
            if (ht.get("timeperiod_tagdef") == null) {
                ht.put("timeperiod_tagdef", "");
            }
            if (sqltxt != null) {
                qr = bl_list_services.get_table(c, ht, sqltxt, title, null);
                if (v_tvp != null) {
                    qr.addElement("v_tvp", v_tvp);
                }
            }
        } catch (Exception e) {
            sc.log("costbreaklist error", e);
            qr = new QueryResponse();
            qr.setStatus("4");//milyen jellegu hiba
            qr.setSuccess(false);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        }
        return qr;
    }

}
