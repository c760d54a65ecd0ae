package dblayer;

public class dbl_sqltxt3 {

public static final String STO_NEW_STOCK_TIMED =
        "INSERT INTO public.sto_st_d(\n" +
                "            db, id_s, sn, ql_id_reg, ql, idc, net, pr, ie, ichk, sid_m, mn, \n" +
                "            me, mcd, cmt, t1, t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, \n" +
                "            d3, d4, d5, pck_ql_id_reg, pck_qr, pck_idc, pck_net, pck_pr, \n" +
                "            pck_sid_m, pck_mn, pck_me, pck_mcd, pr_sid, pr_old)\n" +
                "select to_timestamp(to_char(NOW(),'{dateformat}'),'{dateformat}') as stodate,\n" +
                "st.id_s as store_id,\n" +
                "s_reg.hun AS storename,\n" +
                "st.ql_id_reg as qual_id,\n" +
                "COALESCE(Q_REG.hun,'') AS quality,\n" +
                "COALESCE(st.idc,'') matteridc,\n" +
                "sum(st.net) as netto,\n" +
                "ST.PR AS prc_delivery_price,\n" +
                "ST.IE store_frm_status_isedit,\n" +
                "ST.ichk AS store_frm_status_ischeck,\n" +
                "st.sid_m as matter_sid,\n" +
                "m.n as mattername,\n" +
                "m_reg.hun as mename,\n" +
                "m.cd as mattercode,\n" +
                "st.cmt as msg_note_hdr,\n" +
                "ST.T1,ST.T2,ST.t3,ST.t4,st.t5,\n" +
                "st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
                "st.d1,st.d2,st.d3,st.d4,st.d5,\n" +
                "pck.ql_id_reg as packqual_id,\n" +
                "COALESCE(pck_q_reg.hun,'') as packquality,\n" +
                "COALESCE(pck.idc,'') as packidc,\n" +
                "SUM(COALESCE(pck.net,0.00)) packnetto,\n" +
                "COALESCE(PCK.PR,0.00) AS packprice,\n" +
                "COALESCE(pck.sid_m,0) as pack_sid,\n" +
                "COALESCE(pck_m.n,'') as packname,\n" +
                "COALESCE(pck_me_reg.hun,'') as packme,\n" +
                "COALESCE(pck_m.cd,'') as packmattercode, \n" +
                "st.pr_sid, \n" +
                "st.pr_old \n" +
                "from (select ql_id_reg,idc,net,pr,sid_m,id_in,CASE WHEN cmt='NULL' OR cmt IS NULL THEN '' ELSE cmt END AS cmt,\n" +
                "  CAST('' AS VARCHAR) AS t1,CAST('' AS VARCHAR) AS T2,CAST('' AS VARCHAR) AS t3,CAST('' AS VARCHAR) AS t4,CAST('' AS VARCHAR) AS t5,COALESCE(n1,0.00) as n1,COALESCE(n2,0.00) as n2,COALESCE(n3,0.00) as n3,COALESCE(n4,0.00) as n4,COALESCE(n5,0.00) as n5,d1,d2,d3,d4,d5,md,\n" +
                "      id_s,ie,ichk,pr_sid,pr as pr_old\n" +
                "      from sto_st  \n" +
                "      where iv=1 and ipck<>1) st\n" +
                "join v_stk_matter_lst m on st.sid_m=m.sid\n" +
                "join sto_s s on s.id=st.id_s\n" +
                "join all_reg m_reg on m_reg.id=m.me\n" +
                "join all_reg s_reg on s_reg.id=s.id_reg\n" +
                "left join (select * from sto_st where iv=1 and ipck=1) pck on pck.id=st.id_in\n" +
                "left join v_stk_matter_lst pck_m on pck_m.sid=pck.sid_m \n" +
                "left join all_reg q_reg on q_reg.id=st.ql_id_reg\n" +
                "left join all_reg pck_q_reg on pck_q_reg.id=pck.ql_id_reg\n" +
                "left join all_reg pck_me_reg on pck_me_reg.id=pck_m.me\n" +
                "group by st.id_s,s_reg.hun,st.ql_id_reg,Q_REG.hun,st.idc,\n" +
                "ST.PR,ST.IE,ST.ichk,st.sid_m,m.n,m_reg.hun,m.cd,st.cmt,\n" +
                "ST.T1,ST.T2,ST.t3,ST.t4,st.t5,st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
                "st.d1,st.d2,st.d3,st.d4,st.d5,pck.ql_id_reg,pck_q_reg.hun,\n" +
                "pck.idc,PCK.PR,pck.sid_m,pck_m.n,pck_me_reg.hun,pck_m.cd,st.pr_sid,st.pr_old\n" +
                "having sum(st.net)<>0\n";

public static final String STO_NEW_STOCK_TIMED_FROMSTOREMOVE = " INSERT INTO public.sto_st_d(\n" +
"                        db, id_s, sn, ql_id_reg, ql, idc, net, pr, ie, ichk, sid_m, mn, \n" +
"                        me, mcd, cmt, t1, t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, \n" +
"                        d3, d4, d5, pck_ql_id_reg, pck_qr, pck_idc, pck_net, pck_pr, \n" +
"                        pck_sid_m, pck_mn, pck_me, pck_mcd, pr_sid)"+
"select to_timestamp('{stodate}','{dateformat}') as stodate,\n" +
"            st.id_s as store_id,\n" +
"            s_reg.hun as storename,\n" +
"            st.ql_id_reg as qual_id,\n" +
"            COALESCE(Q_REG.hun,'') as quality,\n" +
"            COALESCE(st.idc,'') as matteridc,\n" +
"            sum(st.net) as netto,\n" +
"            ST.PR as prc_delivery_price,\n" +
"            ST.IE as store_frm_status_isedit,\n" +
"            ST.ichk as store_frm_status_ischeck,\n" +
"            st.sid_m as matter_sid,\n" +
"            m.n as mattername,\n" +
"            m_reg.hun as mename,\n" +
"            m.cd as mattercode,\n" +
"            st.cmt as msg_note_hdr,\n" +
"            ST.T1,\n" +
"            ST.T2,ST.t3,ST.t4,st.t5,\n" +
"            st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
"            st.d1,st.d2,st.d3,st.d4,st.d5,\n" +
"            pck.ql_id_reg as packqual_id,\n" +
"            COALESCE(pck_q_reg.hun,'') as packquality,\n" +
"            COALESCE(pck.idc,'') as packidc,\n" +
"            SUM(COALESCE(pck.net,0.00)) as packnetto,\n" +
"            COALESCE(PCK.PR,0.00) as packprice,\n" +
"            COALESCE(pck.sid_m,0) as pack_sid,\n" +
"            COALESCE(pck_m.n,'') as packname,\n" +
"            COALESCE(pck_me_reg.hun,'') as packme,\n" +
"            COALESCE(pck_m.cd,'') as packmattercode,\n" +
"            ST.PR_SID \n" +
"            from (select mi.ql_id_reg,COALESCE(mi.idc,'') AS idc,mi.net,COALESCE(ssbt.nar,mi.pr) as pr,mi.sid_m,mi.id_in,mi.cmt,\n" +
"                  COALESCE(mi.t1,'') as t1,CAST('' AS VARCHAR) as t2,COALESCE(mi.t3,'') as t3,CAST('' AS VARCHAR)  as t4,CAST('' AS VARCHAR)  as t5,\n" +
"                  COALESCE(mi.n1,0.00) as n1,COALESCE(mi.n2,0.00) as n2,COALESCE(mi.n3,0.00) as n3,COALESCE(mi.n4,0.00) as n4,COALESCE(mi.n5,0.00) as n5,\n" +
"                  mi.d1,mi.d2,mi.d3,mi.d4,mi.d5,mh.md,\n" +
"                  mh.id_s,case when mh.ir=0 then mn.i else 0 end as ie,1 as ichk,pr_sid  \n" +
"                  from sto_mi mi \n" +
"                  join sto_mh mh on mh.id=mi.id_mh \n" +
"                  join sto_mn mn on mh.id_mn=mn.id \n" +
"                  left join ofi_c ofi on ofi.id_mi=mi.pr_sid\n" +
"                  left join uma_ssbt ssbt on ofi.id_bi=ssbt.id \n" +
"                  where mi.iv=1 and mi.ipck<>1) st\n" +
"            join v_stk_matter_lst m on st.sid_m=m.sid\n" +
"            join sto_s s on s.id=st.id_s\n" +
"            join all_reg m_reg on m_reg.id=m.me\n" +
"            join all_reg s_reg on s_reg.id=s.id_reg\n" +
"            left join (select mi.*,mh.id_s from sto_mi mi join sto_mh mh on mh.id=mi.id_mh where mi.iv=1 and mi.ipck=1) pck on pck.id=st.id_in\n" +
"            left join v_stk_matter_lst pck_m on pck_m.sid=pck.sid_m \n" +
"            left join all_reg q_reg on q_reg.id=st.ql_id_reg\n" +
"            left join all_reg pck_q_reg on pck_q_reg.id=pck.ql_id_reg\n" +
"            left join all_reg pck_me_reg on pck_me_reg.id=pck_m.me\n" +
"            where \n" +
"             st.md<=to_timestamp('{stodate} 00:00:00','{timeformat}')\n" +
"            group by st.id_s,s_reg.hun,st.ql_id_reg,Q_REG.hun,st.idc,\n" +
"            ST.PR,ST.IE,ST.ichk,st.sid_m,m.n,m_reg.hun,m.cd,st.cmt,\n" +
"            ST.T1,\n" +
"            ST.T2,ST.t3,ST.t4,st.t5,\n" +
"            st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
"            st.d1,st.d2,st.d3,st.d4,st.d5,\n" +
"            pck.ql_id_reg,pck_q_reg.hun,\n" +
"            pck.idc,PCK.PR,pck.sid_m,pck_m.n,pck_me_reg.hun,pck_m.cd,st.pr_sid\n" +
"            having sum(st.net)<>0\n" +
"            order by m_reg.hun,m.n";

    public static final String STK_MINSTOCK_ARCHIVE = "UPDATE {session_shema}.STK_MINST SET XD=to_timestamp('{systemdate}','{timeformat}')," +
            "ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    public static final String STK_MINSTOCK_DEARCHIVE = "UPDATE {session_schema}.STK_MINST SET XD=NULL,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = NULL, ID_UM= {session_userid},IV = 1" +
            " WHERE IV = 0 AND ID = {id}";
    public static final String STK_MINSTOCK_DELETE = "DELETE FROM {session_schema}.STK_MINST WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    public static final String STK_MINSTOCK_NEW = "INSERT INTO {session_schema}.STK_MINST(ID,M_SID,PCK_SID,SGR_ID,NET,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV)" +
            " VALUES (GEN_ID({session_schema}.S_STK_MINST),{matter_sid},{pack_sid},{storegroup_id},{netto},'{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)";
    public static final String STK_MINSTOCK_MOD = "UPDATE {session_schema}.STK_MINST SET " +
            "M_SID={matter_sid} " +
            ",PCK_SID={pack_sid} " +
            ",SGR_ID={storegroup_id} " +
            ",NET={netto} " +
            ",CMT='{note}' " +
            ",C1={c1} " +
            ",C2={c2} " +
            ",C3={c3} " +
            ",T1='{t1}' " +
            ",T2='{t2}' " +
            ",T3='{t3}' " +
            ",D1=to_timestamp('{d1}','{dateformat}') " +
            ",N1={n1} " +
            ",ID_UM={session_userid} " +
            ",MD=to_timestamp('{systemdate}','{timeformat}') " +
            ",IV=1  WHERE IV = 1 AND MD = to_timestamp('{md}','{timeformat}') AND ID = {id}";
    public static final String STK_MINSTOCK_GETDATA = "SELECT CAST(A.ID AS VARCHAR) AS id " +
            ",CAST(A.M_SID AS VARCHAR) AS matter_sid " +
            ",CAST(A.PCK_SID AS VARCHAR) AS pack_sid " +
            ",CAST(A.SGR_ID AS VARCHAR) AS storegroup_id " +
            ",CAST(A.NET AS VARCHAR) AS netto " +
            ",A.CMT AS note " +
            ",CAST(A.C1 AS VARCHAR) AS c1 " +
            ",CAST(A.C2 AS VARCHAR) AS c2 " +
            ",CAST(A.C3 AS VARCHAR) AS c3 " +
            ",A.T1 AS t1 " +
            ",A.T2 AS t2 " +
            ",A.T3 AS t3 " +
            ",to_char(A.D1,'{timeformat}') AS d1 " +
            ",CAST(A.N1 AS VARCHAR) AS n1 " +
            ",to_char(A.MD,'{timeformat}') AS md " +
            ", U.N AS user_lastmod " +
            "FROM {session_schema}.STK_MINST A " +
            "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM " +
            "WHERE A.IV = 1 AND A.ID = {id}";
    public static final String STK_MINSTOCK_LIST = "SELECT ID,title,CASE WHEN matterstock<minstock THEN 'red' WHEN matterstock=minstock THEN 'black'  ELSE 'green' END AS FGCOLOR," +
                 "mattercode,packname,minstock,matterstock, matterstock-minstock AS msg_difference," +
                 "order_frm_prodret_me,msg_lastmoddate_hdr,msg_userlastmod_hdr,CASE WHEN matterstock-minstock<0 THEN 'A' WHEN matterstock-minstock=0 THEN 'B' ELSE 'C' END|| RPAD(mattercode,10,'0') AS TAG0  \n" +
            "\n" +
            "                         FROM (SELECT DISTINCT COALESCE(CAST(A.ID AS VARCHAR),'NULL')||';'||CAST(M.SID AS VARCHAR)||';'||COALESCE(CAST(PCK.SID AS VARCHAR),'NULL')||';'||M.N AS id ,\n" +
                                    "                                    M.N AS title," +
                                    "M.CD as mattercode," +
                                    "COALESCE(PCK.N,'') AS packname ," +
                                    "COALESCE(ROUND(A.NET,2),0.00) AS minstock," +
                                    "ME_REG.{lang} AS order_frm_prodret_me," +
                                    " COALESCE(ROUND(SUM(STOCK.NET),2),0.00) AS matterstock," +
                                    "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr ," +
                                    " U.N AS msg_userlastmod_hdr \n" +
                                    "                                     FROM (SELECT MGRI.SID_E,COUNT(MGRI.SID_E) \n" +
                                           "                                           FROM {session_schema}.STO_SGR SGR \n" +
                                           "                                           JOIN {session_schema}.STO_SGRI SGRI ON SGRI.ID_SGR=SGR.ID\n" +
                                           "                                           JOIN {session_schema}.STO_S S ON S.ID=SGRI.ID_S AND S.IV=1\n" +
                                           "                                           JOIN {session_schema}.STO_SM SM ON SM.ID_S=S.ID AND SM.IV=1\n" +
                                           "                                           JOIN {session_schema}.STK_MGR MGR ON SM.ID_MGR=MGR.ID AND MGR.IV=1\n" +
                                           "                                           JOIN {session_schema}.STK_MGR_I  MGRI ON MGRI.ID_G=MGR.ID AND MGRI.IV=1\n" +
                                           "                                           WHERE SGR.ID={groupid} AND SGRI.ID_SGR={groupid} AND SGR.IV=1 AND SGRI.IV=1 AND SM.IV=1 AND S.IV=1 AND MGR.IV=1 AND MGRI.IV=1\n" +
                                           "                                           GROUP BY 1) MGI\n" +
                                                 "                                                 JOIN {session_schema}.STK_M M ON M.SID=MGI.SID_E AND M.IV=1\n" +
                                                 "                                                 LEFT JOIN {session_schema}.STK_PACK PACK ON M.SID=PACK.SID_M AND PACK.IV=1\n" +
                                                 "                                                 LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=PACK.SID_PCK AND PCK.IV=1\n" +
                                                 "                                                 LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME \n" +
                                                 "                                                 JOIN {session_schema}.STK_MINST A ON A.M_SID=M.SID AND ((A.PCK_SID IS NULL) OR (A.PCK_SID=PACK.SID_PCK)) AND A.IV=1 AND A.SGR_ID={groupid} \n" +
                                                 "                                                 LEFT JOIN (SELECT ST.ID_S,ST.SID_M,STIN.SID_M AS SID_PCK,ST.NET \n" +
                                                       "                                                       FROM {session_schema}.STO_ST ST\n" +
                                                       "                                                       LEFT JOIN {session_schema}.STO_ST STIN ON STIN.ID=ST.ID_IN\n" +
                                                       "                                                       WHERE ST.ID_S IN (SELECT ID_S FROM STO_SGRI WHERE ID_SGR={groupid}AND IV=1)) STOCK ON STOCK.SID_M=M.SID " +
                                                                                 "                                                       AND ( STOCK.SID_PCK IS NULL OR (STOCK.SID_PCK=PACK.SID_PCK ))\n" +
                                                 "                                                 LEFT JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM\n" +
                                                 "                                                 WHERE M.IV=1 \n" +
                                                 "                                                 GROUP BY 1,2,3,4,5,6,8,9) A ORDER BY TAG0,2";
    public static final String STK_MINSTOCK_DTM = " SELECT DISTINCT COALESCE(CAST(A.ID AS VARCHAR),'NULL')||';'||CAST(M.SID AS VARCHAR)||';'||COALESCE(CAST(PCK.SID AS VARCHAR),'NULL')||';'||COALESCE(to_char(A.MD,'{timeformat}'),'NULL')||';'||M.N AS id,\n" +
            "            M.N AS mattername," +
            "M.CD as mattercode," +
            "COALESCE(PCK.N,'') AS packname ," +
            "CAST(COALESCE(ROUND(A.NET,2),0.00) AS VARCHAR) AS minstock," +
            "ME_REG.{lang} AS order_frm_prodret_me,\n" +
            "            CAST(COALESCE(sumnetto2,0.00) AS VARCHAR) AS ordernetto_lastmonth," +
            "CAST(COALESCE(sumnetto,0.00) AS VARCHAR) AS ordernetto_monthly," +
            "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.N AS msg_userlastmod_hdr,A.CMT AS msg_note_hdr,CAST(COALESCE(ROUND(A.NET,2),0.00) AS VARCHAR) AS uma_orig_netto \n" +
            "                         FROM (SELECT MGRI.SID_E,COUNT(MGRI.SID_E) \n" +
            "                               FROM {session_schema}.STO_SGR SGR \n" +
            "                               JOIN {session_schema}.STO_SGRI SGRI ON SGRI.ID_SGR=SGR.ID\n" +
            "                               JOIN {session_schema}.STO_S S ON S.ID=SGRI.ID_S AND S.IV=1\n" +
            "                               JOIN {session_schema}.STO_SM SM ON SM.ID_S=S.ID AND SM.IV=1\n" +
            "                               JOIN {session_schema}.STK_MGR MGR ON SM.ID_MGR=MGR.ID AND MGR.IV=1\n" +
            "                               JOIN {session_schema}.STK_MGR_I  MGRI ON MGRI.ID_G=MGR.ID AND MGRI.IV=1\n" +
            "                               WHERE SGR.ID={groupid} AND SGRI.ID_SGR={groupid} AND SGR.IV=1 AND SGRI.IV=1 AND SM.IV=1 AND S.IV=1 AND MGR.IV=1 AND MGRI.IV=1\n" +
            "                               GROUP BY 1) MGI\n" +
            "                         JOIN {session_schema}.STK_M M ON M.SID=MGI.SID_E AND M.IV=1\n" +
            "                         JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME \n" +
            "                         LEFT JOIN {session_schema}.STK_PACK PACK ON M.SID=PACK.SID_M AND PACK.IV=1\n" +
            "                         LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=PACK.SID_PCK AND PCK.IV=1\n" +
            "                         LEFT JOIN {session_schema}.STK_MINST A ON A.M_SID=M.SID AND ((A.PCK_SID IS NULL) OR (A.PCK_SID=PACK.SID_PCK)) AND A.IV=1 AND A.SGR_ID={groupid}\n" +
            "                         LEFT JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM\n" +
            "                         LEFT JOIN (SELECT I.SID_M,I.SID_MPCK, ROUND(SUM(CASE WHEN I.C1 IN (0,1) THEN I.NETO ELSE -1*I.NETO END)/3,2) AS sumnetto \n" +
            "                                    FROM {session_schema}.ORD_OIC I \n" +
            "                                    JOIN {session_schema}.ORD_OHC OH ON I.ID_OH=OH.ID AND OH.IV=1 AND OH.DOR > NOW() - interval '3 month' AND I.IV=1 AND I.C1 IN (0,1,2)\n" +
            "                                    GROUP BY 1,2) OI ON OI.SID_M=M.SID AND (OI.SID_MPCK IS NULL OR OI.SID_MPCK=PACK.SID_PCK) \n" +
            "                         LEFT JOIN (SELECT I2.SID_M,I2.SID_MPCK, ROUND(SUM(CASE WHEN I2.C1 IN (0,1) THEN I2.NETO ELSE -1*I2.NETO END),2) AS sumnetto2 \n" +
            "                                    FROM {session_schema}.ORD_OIC I2 \n" +
            "                                    JOIN {session_schema}.ORD_OHC OH ON I2.ID_OH=OH.ID AND OH.IV=1 AND OH.DOR > NOW() - interval '1 month' AND I2.IV=1 AND I2.C1 IN (0,1,2)\n" +
            "                                    GROUP BY 1,2) OI2 ON OI2.SID_M=M.SID AND (OI2.SID_MPCK IS NULL OR OI2.SID_MPCK=PACK.SID_PCK) \n" +
            "                         WHERE M.IV=1 \n" +
            "                         ORDER BY 2,4";
    public static final String STO_STOREGROUP_SEARCH = "SELECT CAST(SGR.ID AS VARCHAR) AS ID,REG.{lang} AS name,CAST(SGR.ID AS VARCHAR) AS SID FROM {session_schema}.STO_SGR SGR" +
            " JOIN {session_schema}.ALL_REG REG ON SGR.ID_REG=REG.ID WHERE SGR.IV=1 " +
            "ORDER BY 2";

}
