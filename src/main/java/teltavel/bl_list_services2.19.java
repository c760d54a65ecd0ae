package teltavel;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 {


static prov_Logger sc;

    public QueryResponse debitlist(Connection c, Hashtable ht){
        QueryResponse qr=null;
        String level=null,levelcolname=null;
        String colname=null;
        String title=null;
        String sqltxt=null;
        String[] par={"pars"};
        String curid=null,bd=null,ed=null;

        try{
            if(par!=null)
                for (int i=0;i<par.length;i++)
                   if (ht.get(par[i])==null)
                    throw new Exception("empty_parameter");


            String noagent_title="Nincs üzletkötő";

            Hashtable parht=new Hashtable();
            storeSessionParam(ht,parht);

            parht.put("search_list","'umassb_noagent_title'");
            Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
            noagent_title=(String)langht.get("umassb_noagent_title");
            noagent_title=(noagent_title!=null?noagent_title:"");


            levelcolname=(String)ht.get("level");
            if (levelcolname==null){
                level="1";
                levelcolname="1;"+(String)ht.get("colname");
            }

            //parameterek
            String in_pars=(String)ht.get("pars");
            String[] sa=in_pars.split(";");

            try{
                level=levelcolname.split(";")[0];
            }catch(Exception ex){level="1";levelcolname="1;"+(String)ht.get("colname");
            }

            try{
                colname=levelcolname.split(";")[1];
            }catch(Exception ex){colname="1";
            }

            level=(level==null?"1":level);

            if (sa==null) throw new Exception("empty_parameter");
            if (sa.length<2) throw new Exception("empty_parameter");
            bd=sa[0];ed=sa[1];
            if (bd==null || ed==null) throw new Exception("empty_parameter");

            ht.put("bd",sqlstr(bd));
            ht.put("ed",sqlstr(ed));
            ht.put("empty","");
            ht.put("level",sqlstr(levelcolname));
            ht.put("datecol",(colname.compareTo("3")==0?"D_F":(colname.compareTo("2")==0?"D_K":"D_T")));
            ht.put("colname",sqlstr(colname));
            if (ht.get("tag10")==null) ht.put("tag10","");



            //tulajdonság halmaz kötés
            Hashtable tvpht=new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=(Vector)lawsrv.getdata_tv_props(c,tvpht,"outstandlist"+";"+level);

            if (level.compareTo("1")==0){
                title="umassbf_frm_ssbf_pz_id";
                sqltxt="SELECT '1;{colname}#{empty};{ed};'"+

                " || CASE WHEN B.ID IS NULL THEN '-1' ELSE CAST(B.ID AS VARCHAR) END AS ID , "+

                " CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TITLE, "+
                " CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TAG0,SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+

                " FROM {session_schema}.UMA_SSBF A LEFT JOIN {session_schema}.ALL_REG B ON A.PZ_ID=B.ID "+

                " WHERE ID_SZ<>0 AND "+
                " {datecol} " +
                " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                " GROUP BY 1,2 " +
                " ORDER BY 1";
                }

            if (level.compareTo("11")==0){
                curid=sa[2];
                bl_list_services.getoutstandtitles(c,ht);
                ht.put("curid",curid);

                title="stkmatter_frm_code";

                parht=new Hashtable();
                parht.put("lang",ht.get("lang"));
                parht.put("search_name","umassk_outstand");
                Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
                ht.putAll((Hashtable)par_langht.get("langht"));

                sqltxt="SELECT '1;{colname}#{empty};{ed};'"+
                " || CASE WHEN B.ID IS NULL THEN '-1' ELSE CAST(B.ID AS VARCHAR) END AS ID , "+

                " CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TITLE, "+
                " CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TAG0,SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                " FROM {session_schema}.UMA_SSBF A LEFT JOIN {session_schema}.ALL_REG B ON A.PZ_ID=B.ID "+

                " WHERE ID_SZ<>0 AND "+
                " {datecol} " +
                " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                " GROUP BY 1,2 " +
                " ORDER BY 1";
            }

            if (level.compareTo("10")==0){
                curid=sa[2];

                Vector v_interval=bl_list_services.getoutstandtitles(c,ht);
                ht.put("curid",curid);

                title="stkmatter_frm_code";

                parht=new Hashtable();
                parht.put("lang",ht.get("lang"));
                parht.put("search_name","umassk_outstand");
                Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
                ht.putAll((Hashtable)par_langht.get("langht"));
                sqltxt="";
                // one UNION branch per overdue interval
                for(int j=0;j<v_interval.size();j++){
                    String startstr=((String)((Vector)v_interval.get(j)).get(0)).trim();
                    String endstr=((String)((Vector)v_interval.get(j)).get(1)).trim();

                    String s="";
                    int istart=0,iend=100;
                    try {
                        istart=(new Integer(startstr)).intValue();
                    } catch (NumberFormatException nfe) {
                        istart=0;
                    }
                    startstr=String.valueOf(istart);

                    try {
                        iend=(new Integer(endstr)).intValue();
                    } catch (NumberFormatException nfe) {
                        iend=100;
                    }
                    startstr=String.valueOf(istart);
                    endstr=String.valueOf(iend);

                    if(j==0){
                        ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')<="+endstr,ht));
                        ht.put("outstandtitle","*_"+endstr);
                        s=(String)ht.get("umassk_outstand_"+endstr)   ;
                        ht.put("outstandname",s==null?"":s);
                    }else if(j==v_interval.size()-1){
                        ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')>="+startstr,ht));
                        ht.put("outstandtitle",startstr+"_*");
                        s=(String)ht.get("umassk_outstand"+startstr+"_")    ;
                        ht.put("outstandname",s==null?"":s);
                    } else{
                        ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}') BETWEEN "+startstr+" AND "+endstr,ht));
                        ht.put("outstandtitle",startstr+"_"+endstr);
                        s=(String)ht.get("umassk_outstand"+startstr+"_"+endstr) ;
                        ht.put("outstandname",s==null?"":s);
                    }
                    sc.log("sqltxt "+j+"="+sqltxt);
                    sc.log("s="+s);
                    sc.log("\"startstr + \"_\" + endstr\"="+startstr + "_" + endstr);
                    sqltxt+=(j>0?" UNION ":"")+"("+

                    dbl_sqltxt.decoder("SELECT '10;{colname}#{empty};{ed};{curid};{outstandtitle};' AS ID, '{tag0}' AS TAG0, '{outstandname}' AS TAG1,'{outstandname}' AS TITLE,"+
                        " SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                        " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,"+
                        " SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                        " FROM {session_schema}.UMA_SSBF A WHERE ID_SZ<>0  "+
                        " AND PZ_ID={curid}" +

                        " AND " +
                        " {datecol} " +

                        " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                        "{wherecond} GROUP BY 1,2",ht,false)+
                    ")";
                }
           }

            if (level.length()>=3 && level.startsWith("10")  ){
                // below an overdue interval: sa[3] holds the interval as start_end

                 String[] interval =sa[3].split("_");
                 String startstr=interval[0].trim();
                 String endstr=interval[1].trim();
                 if (startstr.compareTo("*")!=0) startstr=String.valueOf(Integer.parseInt(startstr));
                 if (endstr.compareTo("*")!=0) endstr=String.valueOf(Integer.parseInt(endstr));
                 ht.put("outstandtitle",startstr+"_"+endstr);
                 if (interval[0].compareTo("*")==0){
                     ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')<="+endstr,ht));
                 }else if (interval[1].compareTo("*")==0){
                    ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')>="+startstr,ht));
                 }else{
                    ht.put("wherecond",dbl_sqltxt.decoder(" AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}') BETWEEN "+startstr+" AND "+endstr,ht));
                 }
            }

            if (level.compareTo("102")==0){
                 curid=sa[2];
                 ht.put("curid",curid);
                 title="stkpartner_frm_name";
                 sqltxt=dbl_sqltxt.decoder("SELECT '102;{colname}#{empty};{ed};{curid};{outstandtitle};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID ,"+
                 " CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,"+
                 " '{tag0}' AS TAG0,'{tag1}' AS TAG1, "+
                 " CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2"+
                 ",SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                 " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,"+
                 " SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                " ,AD.N AS umassk_agentname "+
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF" +
                 " WHERE ID_SZ<>0  "+
                 " AND PZ_ID={curid}" +
                 " AND " +
                 " {datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                " {wherecond}" +
                " ) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.KP_SID=B.SID "+

                 " LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID "+
                "  GROUP BY 1,2,AD.N ORDER BY 2",ht,false);
            }

            if (level.compareTo("1021")==0){
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[4]);
                title="uma_uniq_id";

                sqltxt=dbl_sqltxt.decoder(
                 "SELECT '1021;{colname}#{empty};{ed};{curid};{outstandtitle};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0," +
                 "'{tag1}' AS TAG1,'{tag2}' AS TAG2,F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG3,"+
                 "S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "F.HV AS umasskf_frm_sskf_hv," +
                 "VP.N AS stkpartner_frm_name " +
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                 "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 "{wherecond}"+
                 ") F "+
                 " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                 " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2",ht,false);
            }

            if (level.compareTo("10211")==0){
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[4]);
                ht.put("billid",sa[5]);
                title="stkmatter_frm_name";
                sqltxt=dbl_sqltxt.decoder(
                "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+
                "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
                "M.N AS TAG2, "+
                "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+

                "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                " AND PZ_ID={curid} AND ID={billid} AND "+
                "{datecol} " +
                 "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 "{wherecond}"+
                ") F ON F.ID = T.ID_SZ  JOIN {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+

                " ORDER BY 2",ht,false);
            }

            if (level.compareTo("105")==0){
                curid=sa[2];
                ht.put("curid",curid);
                title="uma_uniq_id";
                sqltxt=dbl_sqltxt.decoder(
                "SELECT  '{level};{colname}#{empty};{ed};{curid};{outstandtitle};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,"+
                "'{tag1}' AS TAG1,F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+

                "F.HV AS umasskf_frm_sskf_hv," +
                "VP.N AS stkpartner_frm_name " +
                "  FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND "+

                "{datecol} " +
                " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                " {wherecond}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2",ht,false);
            }

            if (level.compareTo("1051")==0){
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("billid",sa[4]);
                title="stkmatter_frm_name";
                sqltxt=dbl_sqltxt.decoder("SELECT  '{level};{colname}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+
                " M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, "+
                "M.N AS TAG2, "+
                "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS uma_uniq_id,"+

                " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+
                "to_char(F.{datecol},'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE '' END AS  stkmatter_frm_code "+

                "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                " AND PZ_ID={curid} AND ID={billid} AND "+
                "{datecol} " +
                "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                "{wherecond}"+
                ") F ON F.ID = T.ID_SZ "+
                " JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+
                " ORDER BY 2",ht,false);
            }


            if (level.compareTo("12")==0){
        
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("timeperiod_tagdef","");
                ht.put("timeperiod_where","");
                title="stkpartner_frm_name";
                sqltxt=
                 "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID ,"+
                 " CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,"+
                 " '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} "+
                 "SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                 " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,"+
                 " SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                 " ,AD.N AS umassk_agentname "+
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF" +
                 " WHERE ID_SZ<>0  "+
                 " AND PZ_ID={curid}" +
                 " AND " +
                 " {datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                 "{timeperiod_where}" +
                 " ) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.KP_SID=B.SID "+

                 " LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID "+
                "  GROUP BY 1,2,AD.N ORDER BY 2";
            }
            if (level.compareTo("121")==0){


                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                ht.put("timeperiod_tagdef","");
                ht.put("timeperiod_where","");
                title="uma_uniq_id";
                sqltxt="SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,"+
                "'{tag1}' AS TAG1,{timeperiod_tagdef}"+
                "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                "F.HV AS umasskf_frm_sskf_hv," +
                "VP.N AS stkpartner_frm_name " +
                " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} " +
                " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                "{timeperiod_where}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";
            }
            if (level.compareTo("122")==0){

                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                parht=new Hashtable();
                parht.put("lang",ht.get("lang"));
                parht.put("search_name","stkpartner_frm");
                ht.put("stkpartner_frm_name","Partner Name");
                ht.put("stkpartner_frm_addr0000","Address");

                ht.put("stkpartner_frm_addr1111","Address of Head office, Invoice, Carriage, Correspondence");
                ht.put("stkpartner_frm_addr1000","Address of Head office");
                ht.put("stkpartner_frm_addr1100","Address of Head office, Invoice");
                ht.put("stkpartner_frm_addr1010","Address of Head office, Carriage");
                ht.put("stkpartner_frm_addr1001","Address of Head office, Correspondence");
                ht.put("stkpartner_frm_addr1110","Address of Head office, Invoice, Carriage");
                ht.put("stkpartner_frm_addr1011","Address of Head office, Carriage, Correspondence");
                ht.put("stkpartner_frm_addr1101","Address of Head office, Invoice, Correspondence");

                ht.put("stkpartner_frm_addr0100","Address of Invoice");
                ht.put("stkpartner_frm_addr0110","Address of Invoice, Carriage");
                ht.put("stkpartner_frm_addr0101","Address of Invoice, Correspondence");

                ht.put("stkpartner_frm_addr0111","Address of Invoice, Carriage, Correspondence");

                ht.put("stkpartner_frm_addr0010","Address of Carriage");
                ht.put("stkpartner_frm_addr0011","Address of Carriage, Correspondence");
                ht.put("stkpartner_frm_addr0001","Address of Correspondence");


                Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
                ht.putAll((Hashtable)par_langht.get("langht"));
                title="msg_name_hdr";
                sqltxt=

 "/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  "+
                 " FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) "+

                 "UNION /*cimek*/"+
                 "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                 "CASE"+

 /*1111*/ " WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}'"+
 /*1000*/ " WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}'"+

 /*0100*/ " WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}'" +

 /*0010*/ " WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}'"+

 /*0001*/ " WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}'"+

 /*1100*/ " WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}'"+

 /*0011*/ " WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}'"+

 /*0110*/ " WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}'"+

 /*1001*/ " WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}'"+

 /*0101*/ " WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}'"+

 /*1010*/ " WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}'"+

 /*1110*/ " WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}'"+

 /*0111*/ " WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' " +
 /*1011*/ " WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'"+
 /*1101*/ "WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' " +

 " ELSE  '{stkpartner_frm_addr0000}' " +
  " END AS TITLE,"+

 " CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2"+
 " FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid})"+

                 " UNION /*nem peldany skalar*/" +
                 "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,"+
                 "(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,"+
                 "ATTR_CMT AS msg_note_hdr,'8' AS TAG0,"+
                 "B.ICON AS ICONNAME,"+
                 "CAST(B.PRI AS VARCHAR) AS TAG2"+
                 " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI"+
                 " FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "+
                 " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B"+
                 " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid})"+
                 " C ON B.ATTR_ID=C.ATTR_ID "+
                 " LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) "+
                 "UNION /*dolgozok tulajdonsagai*/"+
                 "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,"+
                 "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,"+
                 "ATTR_CMT AS msg_note_hdr,'8' AS TAG0,"+
                 "B.ICON AS ICONNAME,"+
                 "CAST(B.PRI AS VARCHAR) AS TAG2"+
                 " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI"+
                 " FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "+
                 " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B"+
                 " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))"+
                 " C ON B.ATTR_ID=C.ATTR_ID,"+
                 "(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP WHERE CP.SID=C.SID_E) "+

                 "UNION /*dolgozok*/"+
                 "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) "+



                 "UNION /*partner csoportok*/"+
                 "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1 "+
                 " FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2)"+

                 " ORDER BY 4,6,2";
            }
            
            if (level.compareTo("1211")==0){
                
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                ht.put("billid",sa[4]);
                ht.put("timeperiod_tagdef","");
                ht.put("timeperiod_where","");
                title="stkmatter_frm_name";
                sqltxt="SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+
                "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS "+
                "TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1, M.N AS TAG2, "+
                "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+
                "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, "+
                "MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, "+
                "LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  "+
                "JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                " AND PZ_ID={curid} AND ID={billid} AND "+
                "{datecol} " +
                "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                " {timeperiod_where}" +
                ") F ON F.ID = T.ID_SZ "+
                " JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+
                " ORDER BY 2";}
            
            else
            if (level.compareTo("126")==0){
                
                //segédszint:dátum
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                ht.put("timeperiod",dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",ht,false));
                title="uma_timeperiod_day";
                sqltxt=
                "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, "+
                "'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,"+
                "SUM(S_BR-KIEO) AS uma_ssb_debit_hdr,"+
                "SUM(KIEO) AS umasskf_frm_sskf_kieo, "+
                "SUM(S_BR) AS umasskf_frm_sskf_s_br "+
                " FROM (SELECT AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO "+
                "FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) AA JOIN {session_schema}.UMA_SSBF BB ON AA.ID_SZ=BB.ID WHERE "+
                " BB.ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} " +
                " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid})"+
                " A   GROUP BY 1,2,3,4 ORDER BY 2";
            }

            else
            if (level.compareTo("127")==0){
                
                //segédszint:hét
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
                title="uma_timeperiod_week";
                sqltxt=
                "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, "+
                "'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,"+
                "SUM(S_BR-KIEO) AS uma_ssb_debit_hdr,"+
                "SUM(KIEO) AS umasskf_frm_sskf_kieo, "+
                "SUM(S_BR) AS umasskf_frm_sskf_s_br "+
                " FROM (SELECT AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO "+
                "FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) AA JOIN {session_schema}.UMA_SSBF BB ON AA.ID_SZ=BB.ID WHERE "+
                " BB.ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid})"+
                " A   GROUP BY 1,2,3,4 ORDER BY 2";
            }
            else
            if (level.compareTo("128")==0){
                
                //segédszint:hónap
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                title="uma_timeperiod_mon";
                ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
                sqltxt=
                "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, "+

                "'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,"+
                "SUM(S_BR-KIEO) AS uma_ssb_debit_hdr,"+
                "SUM(KIEO) AS umasskf_frm_sskf_kieo, "+
                "SUM(S_BR) AS umasskf_frm_sskf_s_br "+
                " FROM (SELECT AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO "+
                "FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) AA JOIN "+
                "{session_schema}.UMA_SSBF BB ON AA.ID_SZ=BB.ID WHERE "+
                " BB.ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid})"+
                " A   GROUP BY 1,2,3,4 ORDER BY 2";
            }

            else
            if (level.compareTo("129")==0){
                
                //segédszint:negyedév
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                title="uma_timeperiod_quar";
                ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)"+"||' /'"+"||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",ht,false));
                sqltxt=
                "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, "+
                "'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,"+
                "SUM(S_BR-KIEO) AS uma_ssb_debit_hdr,"+
                "SUM(KIEO) AS umasskf_frm_sskf_kieo, "+
                "SUM(S_BR) AS umasskf_frm_sskf_s_br "+
                " FROM (SELECT AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO "+
                "FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) AA JOIN {session_schema}.UMA_SSBF BB ON AA.ID_SZ=BB.ID WHERE "+
                " BB.ID_SZ<>0  "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid})"+
                " A   GROUP BY 1,2,3,4 ORDER BY 2";
            }
            else
            if (level.compareTo("12A")==0){
                
                //segédszint:év
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                title="uma_timeperiod_year";
                ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
                sqltxt=
                "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, "+
                "'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,"+
                "SUM(S_BR-KIEO) AS uma_ssb_debit_hdr,"+
                "SUM(KIEO) AS umasskf_frm_sskf_kieo, "+
                "SUM(S_BR) AS umasskf_frm_sskf_s_br "+
                " FROM (SELECT AA.AT_SID,AA.NERT AS S_NE,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.{datecol} ,BB.KIEO "+
                "FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) AA JOIN {session_schema}.UMA_SSBF BB ON AA.ID_SZ=BB.ID WHERE "+
                " BB.ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid})"+
                " A   GROUP BY 1,2,3,4 ORDER BY 2";
            }

            if (level.compareTo("132")==0){
                curid=sa[2];
                parht=new Hashtable();
                parht.put("lang",ht.get("lang"));
                parht.put("search_name","stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name","Matter Name");
                ht.put("stkmatter_mfrm_me","Unit");
                ht.put("stkmatter_mfrm_tax","Tax Rate");
                ht.put("stkmatter_mfrm_vtsz","Trade Id");
                Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
                ht.putAll((Hashtable)par_langht.get("langht"));
                ht.put("curid",curid);
                ht.put("mattersid",sa[3]);
                title="msg_name_hdr";
                sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME "+
                " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "+

                "UNION "+
                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME"+
                " FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "+

                "UNION "+
                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME"+
                " FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "+

                "UNION "+
                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME "+
                " FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "+

                "UNION "+
                "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME "+
                " FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "+

                "UNION "+
                "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
                "'9' AS TAG0,B.ICON AS ICONNAME "+
                " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
                "      FROM {session_schema}.STK_MGR_A AA "+
                "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
                "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
                "           FROM {session_schema}.STK_MGR_AV "+
                "           WHERE IV=1 AND SID_E={mattersid} "+
                "          UNION "+
                "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
                "           FROM {session_schema}.STK_MGR_A_IDV AV "+
                "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
                "          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2";
            }

            if (level.compareTo("15")==0){

                curid=sa[2];
                 ht.put("curid",curid);
                 title="uma_uniq_id";
                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,"+
                 "VP.N AS stkpartner_frm_name,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "F.HV AS umasskf_frm_sskf_hv "+
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND  PZ_ID={curid} AND "+
                "{datecol} " +
                " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))) F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY F.D_F";
                }

             if (level.compareTo("151")==0){
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("billid",sa[3]);
                title="stkmatter_frm_name";

                sqltxt=
    "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+

    "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
    "M.N AS TAG2, "+
    "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
    "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
    " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+
    "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
    "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
    "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
    "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
    "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
    "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
    "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
    " AND PZ_ID={curid} AND ID={billid} AND "+
    "{datecol} " +
    "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO))"+
    ") F ON F.ID = T.ID_SZ "+
    " JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
    " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
    " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
    " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+
    " ORDER BY 2";
    }

            if (level.compareTo("1621")==0){

                //segédszint dátum
                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                title="uma_uniq_id";
                
                ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
                sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod_tagdef}"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "F.HV AS umasskf_frm_sskf_hv," +
                 "VP.N AS stkpartner_frm_name " +
                  " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                " {timeperiod_where}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                 " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";
            }

            if (level.compareTo("16211")==0){

                 curid=sa[2];
                 ht.put("curid",curid);
                 ht.put("partnersid",sa[3]);
                 ht.put("billid",sa[4]);
                 title="stkmatter_frm_name";
                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));

                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+

                 "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
                 "M.N AS TAG2, "+
                 "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                 " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+

                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                 "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                 "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                 "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                 "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                 "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND PZ_ID={curid} AND ID={billid} AND "+
                "{datecol} " +
                 "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 " {timeperiod_where}"+
                ") F ON F.ID = T.ID_SZ  JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+
                " ORDER BY 2";
            }

            if (level.compareTo("172")==0){
                
                 curid=sa[2];
                 ht.put("curid",curid);
                 title="stkpartner_frm_name";
                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'|"+"|CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
                 sqltxt="SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , "+
                 "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,"+
                 " '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} "+
                 "SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                 " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,"+
                 " SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                 " ,AD.N AS umassk_agentname "+
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF" +
                 " WHERE ID_SZ<>0  "+
                 " AND PZ_ID={curid}" +
                 " AND " +
                 "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                 "{timeperiod_where}" +
                 " ) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.KP_SID=B.SID "+

                 " LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID "+
                 "GROUP BY 1,2,AD.N ORDER BY 2";
            }

            if (level.compareTo("1721")==0){

                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                title="uma_uniq_id";

                ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'|"+"|CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));

                sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,"+
                 "'{tag1}' AS TAG1,{timeperiod_tagdef}"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "F.HV AS umasskf_frm_sskf_hv," +
                 "VP.N AS stkpartner_frm_name " +
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                " {timeperiod_where}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                 " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";
            }

            if (level.compareTo("17211")==0){

                 curid=sa[2];
                 ht.put("curid",curid);
                 ht.put("partnersid",sa[3]);
                 ht.put("billid",sa[4]);
                 title="stkmatter_frm_name";

                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'|"+"|CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));

                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+

                 "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
                 "M.N AS TAG2, "+
                 "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                 " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+

                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                 "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                 "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                 "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                 "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                 "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND PZ_ID={curid} AND ID={billid} AND "+
                " {datecol} " +
                 "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 " {timeperiod_where}"+
                ") F ON F.ID = T.ID_SZ  JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+

                " ORDER BY 2";
             }

            if (level.compareTo("182")==0){

                curid=sa[2];
                ht.put("curid",curid);
                title="stkpartner_frm_name";

                ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
                ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));

                sqltxt=

                 "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , "+
                 "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,"+
                 " '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} "+
                 "SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                 " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,"+
                 " SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                 " ,AD.N AS umassk_agentname "+
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF" +
                 " WHERE ID_SZ<>0  "+
                 " AND PZ_ID={curid}" +
                 " AND " +
                 "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                 "{timeperiod_where}" +
                 " ) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.KP_SID=B.SID "+

                 " LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID "+
                 "GROUP BY 1,2,AD.N "+

                 "ORDER BY 2";

            }


            if (level.compareTo("1821")==0){

                 curid=sa[2];
                 ht.put("curid",curid);
                 ht.put("partnersid",sa[3]);
                 title="uma_uniq_id";

                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));

                sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,"+
                 "'{tag1}' AS TAG1,{timeperiod_tagdef}"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "F.HV AS umasskf_frm_sskf_hv," +
                 "VP.N AS stkpartner_frm_name " +
                " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                " {timeperiod_where}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";
            }

            if (level.compareTo("18211")==0){

                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                ht.put("billid",sa[4]);
                title="stkmatter_frm_name";

                ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));

                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+

                 "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
                 "M.N AS TAG2, "+
                 "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                 " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+

                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                 "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                 "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                 "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                 "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                 "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND PZ_ID={curid} AND ID={billid} AND "+"{datecol} " +
                 "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 " {timeperiod_where}"+
                ") F ON F.ID = T.ID_SZ  JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+

                " ORDER BY 2";
            }

            if (level.compareTo("1921")==0){

                curid=sa[2];
                ht.put("curid",curid);
                ht.put("partnersid",sa[3]);
                title="uma_uniq_id";
                ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'|"+"|CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));

                sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,"+
                 "'{tag1}' AS TAG1,{timeperiod_tagdef}"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "F.HV AS umasskf_frm_sskf_hv," +
                 "VP.N AS stkpartner_frm_name " +
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                " {timeperiod_where}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";
            }

            if (level.compareTo("19211")==0){

                 curid=sa[2];
                 ht.put("curid",curid);
                 ht.put("partnersid",sa[3]);
                 ht.put("billid",sa[4]);
                 title="stkmatter_frm_name";
                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'|"+"|CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));

                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+

                 "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
                 "M.N AS TAG2, "+
                 "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                 " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+

                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                 "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                 "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                 "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                 "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                 "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND PZ_ID={curid} AND ID={billid} AND "+"{datecol} " +
                 "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 " {timeperiod_where}"+
                ") F ON F.ID = T.ID_SZ  JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+

                " ORDER BY 2";
            }

            if (level.compareTo("1A2")==0){

                curid=sa[2];
                ht.put("curid",curid);
                title="stkpartner_frm_name";
                ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
                ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));

                sqltxt=

                 "SELECT '{level};{colname}#{empty};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , "+
                 "CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,"+
                 " '{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,{timeperiod_tagdef} "+
                 "SUM(A.S_BR-A.KIEO) AS uma_ssb_debit_hdr,"+
                 " SUM(A.KIEO) AS umasskf_frm_sskf_kieo,"+
                 " SUM(A.S_BR) AS umasskf_frm_sskf_s_br "+
                 " ,AD.N AS umassk_agentname "+
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF" +
                 " WHERE ID_SZ<>0  "+
                 " AND PZ_ID={curid}" +
                 " AND " +
                 "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) "+
                 "{timeperiod_where}" +
                 " ) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.KP_SID=B.SID "+

                 " LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID "+
                 "GROUP BY 1,2,AD.N ORDER BY 2";
            }

            if (level.compareTo("1A21")==0){

                  curid=sa[2];
                 ht.put("curid",curid);
                 ht.put("partnersid",sa[3]);
                 title="uma_uniq_id";
                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));


                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,"+
                 "'{tag1}' AS TAG1,{timeperiod_tagdef}"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TAG2,S_BR-KIEO AS uma_ssb_debit_hdr,"+
                 "KIEO AS umasskf_frm_sskf_kieo, S_BR AS umasskf_frm_sskf_s_br, "+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS TITLE,"+
                 "to_date('{ed}','{dateformat}') - to_date(to_char(D_F,'{dateformat}'),'{dateformat}') AS umasskf_outstand_expday, "+
                 "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+
                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
                 "F.HV AS umasskf_frm_sskf_hv," +
                 "VP.N AS stkpartner_frm_name " +
                 " FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND  PZ_ID={curid} AND KP_SID={partnersid} AND "+
                "{datecol} " +
                 " <= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                " {timeperiod_where}"+
                ") F "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID" +
                 " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID ORDER BY 2";
            }

            if (level.compareTo("1A211")==0){

                 curid=sa[2];
                 ht.put("curid",curid);
                 ht.put("partnersid",sa[3]);
                 ht.put("billid",sa[4]);
                 title="stkmatter_frm_name";

                 ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
                 ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
                 sqltxt=
                 "SELECT  '{level};{colname}#{empty};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, "+

                 "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
                 "M.N AS TAG2, "+
                 "NERT AS umasskt_frm_sskt_nert, AFA AS umasskt_frm_sskt_afa, BAR AS umasskt_frm_sskt_bar, AK AS umasskt_frm_sskt_ak,"+
                 "F.P_ID_SZ||'('||CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||')' AS uma_uniq_id,"+
                 " VP.N AS umasskf_frm_sskf_kp_sid_nm_lkp, "+

                 "to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, "+
                 "F.HV AS umasskf_frm_sskf_hv, CASE WHEN T.C_EGY IS NULL THEN '' ELSE T.C_EGY END AS umasskt_frm_sskt_c_egy, MEN AS umasskt_frm_sskt_men, MEB AS umasskt_frm_sskt_meb, MNS AS umasskt_frm_sskt_mns, "+
                 "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS umasskt_frm_sskt_kszn, KSZDB AS umasskt_frm_sskt_kszdb, LAR AS umasskt_frm_sskt_lar, BON AS umasskt_frm_sskt_bon, "+
                 "BSZ AS umasskt_frm_sskt_bsz, BERT AS umasskt_frm_sskt_bert, "+
                 "NAR AS umasskt_frm_sskt_nar, to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,"+
                 "to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f "+
                 "  FROM (SELECT A.*,B.M_SID AS AT_SID FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID) T  JOIN (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 "+
                 " AND PZ_ID={curid} AND ID={billid} AND "+"{datecol} " +
                 "<= to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ((S_BR>=0 AND S_BR>KIEO) OR (S_BR<0 AND S_BR<KIEO)) AND KP_SID={partnersid}"+
                 " {timeperiod_where}"+
                ") F ON F.ID = T.ID_SZ  JOIN  {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID "+
                " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.KP_SID"+
                " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"+
                " LEFT JOIN {session_schema}.STK_M P2 ON T.KSZN_ID = P2.ID"+

                " ORDER BY 2";
            }

            checkid(ht.get("curid"));
            checkid(ht.get("partnersid"));
            checkid(ht.get("billid"));
            checkid(ht.get("mattersid"));

            ht.put("level",sqlstr(level));

            if(sqltxt!=null){
                qr=bl_list_services.get_table(c,ht, sqltxt,title,null);
                if(v_tvp!=null) qr.addElement("v_tvp",v_tvp);

            }
        }catch(Exception e){ sc.log("outstandlist error",e);
            qr= new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
       return qr;
    }

    private static String sqlstr(String s){
        return s==null?null:s.replace("'","''");
    }

    private static void checkid(Object v) throws Exception {
        if (v==null) return;
        String s=String.valueOf(v);
        if (s.compareTo("NULL")==0) return;
        Long.parseLong(s);
    }



 }
