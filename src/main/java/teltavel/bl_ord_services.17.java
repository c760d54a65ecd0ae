package teltavel;
import datastore.ord_condition;
import datastore.stk_dict_data;
import datastore.stk_partner_data;
import datastore.sto_store_basedata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class bl_ord_services
{

    static prov_Logger sc ;

    /**
     * Visszadja az adott partnerhez tartozo feltetelek adatait
     *
     * @return QueryResponse
     * @param c jdbc_connection
     * @param _ht Hashtable
     * _ht.get("session_sessionid")
     * _ht.get("id")
     * _ht.get("partnerdata")
     * _ht.get("condtype")  0 - partner feltetelei , 1 - orderfej , 2 - delivery_note
     * _ht.get("direction")  0 , 1
     *
     */
    public QueryResponse getdata_ord_conditiondef(Connection c, Hashtable _ht)
    {
        QueryResponse qr = new QueryResponse();

        String[] par = {"id", "condtype", "direction", "partnerdata"};
        String tablename = null;
        Hashtable dictht = new Hashtable();
        String sqltxt = null;
        bl_stkp_services stksrv = new bl_stkp_services();
        try
        {
            if (par != null)
            {
                for (int i = 0; i < par.length; i++)
                {
                    if (_ht.get(par[i]) == null)
                    {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            String in_condtype = ((String)_ht.get("condtype")).trim();
            String in_direction = ((String)_ht.get("direction")).trim();
            try
            {
                Long.parseLong(String.valueOf(_ht.get("id")).trim());
            }
            catch (NumberFormatException nfe)
            {
                throw new Exception("empty_parameter");
            }
            if (in_condtype.compareTo("0") == 0 && in_direction.compareTo("0") == 0) //parnter feltetelei
            {
                tablename = "ORD_CND";
                sqltxt = "SELECT CAST(ID AS VARCHAR) AS id,PCMT AS paymentnote,"
                    + "to_char(MD,'{timeformat}') AS md,"
                    + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PM AS VARCHAR) AS id_paymentmode,"
                    + "CAST(ID_PCUR AS VARCHAR) AS id_paycur,"
                    + "CAST(PLT AS VARCHAR) AS payment_limit,"
                    + "CAST(DINT AS VARCHAR) AS default_interest,"
                    + "CAST(CLT AS VARCHAR) AS creditlimit,"
                    + "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,"
                    + "CAST(ID_BM AS VARCHAR) AS id_boundmode,"
                    + "CAST(ID_S AS VARCHAR) AS id_store,"

                    + "CAST(DDLN AS VARCHAR) AS delivery_hatido,"
                    + "CAST(COTV AS VARCHAR) AS fuvardij,"
                    + "CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"
                    + "DCMT AS delivery_note,"
                    + "CAST(DM AS VARCHAR) AS deliver,"
                    + "SID_A AS sid_agent,"
                    + "CAST(C1 AS VARCHAR) AS C1,"
                    + "CAST(C2 AS VARCHAR) AS C2,"
                    + "CAST(C3 AS VARCHAR) AS C3,"
                    + "CAST(C5 AS VARCHAR) AS C5,"
                    + "CAST(C4 AS VARCHAR) AS C4,"
                    + "T1,T2,T3,T4,T5,"
                    + "CAST(N1 AS VARCHAR) AS N1,"
                    + "CAST(N2 AS VARCHAR) AS N2,"
                    + "CAST(N3 AS VARCHAR) AS N3,"
                    + "CAST(N4 AS VARCHAR) AS N4,"
                    + "CAST(N5 AS VARCHAR) AS N5 "
                    + "FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0))";

            }
            if (in_condtype.compareTo("0") == 0 && in_direction.compareTo("1") == 0) //partner feltetelei
            {
                tablename = "ORD2_CND";
                sqltxt = "SELECT CAST(ID AS VARCHAR) AS id,PCMT AS paymentnote,"
                    + "to_char(MD,'{timeformat}') AS md,"
                    + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PM AS VARCHAR) AS id_paymentmode,"
                    + "CAST(ID_PCUR AS VARCHAR) AS id_paycur,"
                    + "CAST(PLT AS VARCHAR) AS payment_limit,"
                    + "CAST(DINT AS VARCHAR) AS default_interest,"
                    + "CAST(CLT AS VARCHAR) AS creditlimit,"
                    + "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,"
                    + "CAST(ID_BM AS VARCHAR) AS id_boundmode,"
                    + "CAST(ID_S AS VARCHAR) AS id_store,"

                    + "CAST(DDLN AS VARCHAR) AS delivery_hatido,"
                    + "CAST(COTV AS VARCHAR) AS fuvardij,"
                    + "CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"
                    + "DCMT AS delivery_note,"
                    + "CAST(DM AS VARCHAR) AS deliver,"
                    + "SID_A AS sid_agent,"
                    + "CAST(C1 AS VARCHAR) AS C1,"
                    + "CAST(C2 AS VARCHAR) AS C2,"
                    + "CAST(C3 AS VARCHAR) AS C3,"
                    + "CAST(C5 AS VARCHAR) AS C5,"
                    + "CAST(C4 AS VARCHAR) AS C4,"
                    + "T1,T2,T3,T4,T5,"
                    + "CAST(N1 AS VARCHAR) AS N1,"
                    + "CAST(N2 AS VARCHAR) AS N2,"
                    + "CAST(N3 AS VARCHAR) AS N3,"
                    + "CAST(N4 AS VARCHAR) AS N4,"
                    + "CAST(N5 AS VARCHAR) AS N5 "
                    + "FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0))";
            }
            if (in_condtype.compareTo("1") == 0 && in_direction.compareTo("0") == 0) //orderfej
            {
                tablename = "ORD_CNDO";
                sqltxt =
                    "SELECT CAST(ID AS VARCHAR) AS id,CAST(id_ref AS VARCHAR) AS id_ref,PCMT AS paymentnote,"
                    + "to_char(MD,'{timeformat}') AS md,"
                    + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PM AS VARCHAR) AS id_paymentmode,"
                    + "CAST(ID_PCUR AS VARCHAR) AS id_paycur,"
                    + "CAST(PLT AS VARCHAR) AS payment_limit,"
                    + "CAST(DINT AS VARCHAR) AS default_interest,"
                    + "CAST(CLT AS VARCHAR) AS creditlimit,"
                    + "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,"
                    + "CAST(ID_BM AS VARCHAR) AS id_boundmode,"
                    + "CAST(ID_S AS VARCHAR) AS id_store,"

                    + "CAST(DDLN AS VARCHAR) AS delivery_hatido,"
                    + "CAST(COTV AS VARCHAR) AS fuvardij,"
                    + "CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"
                    + "DCMT AS delivery_note,"
                    + "CAST(DM AS VARCHAR) AS deliver,"
                    + "SID_A AS sid_agent,"
                    + "CAST(C1 AS VARCHAR) AS C1,"
                    + "CAST(C2 AS VARCHAR) AS C2,"
                    + "CAST(C3 AS VARCHAR) AS C3,"
                    + "CAST(C5 AS VARCHAR) AS C5,"
                    + "CAST(C4 AS VARCHAR) AS C4,"
                    + "T1,T2,T3,T4,T5,"
                    + "CAST(N1 AS VARCHAR) AS N1,"
                    + "CAST(N2 AS VARCHAR) AS N2,"
                    + "CAST(N3 AS VARCHAR) AS N3,"
                    + "CAST(N4 AS VARCHAR) AS N4,"
                    + "CAST(N5 AS VARCHAR) AS N5 "
                    + " FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0 AND ID_REF={id}))";
            }
            if (in_condtype.compareTo("1") == 0 && in_direction.compareTo("1") == 0) //orderfej
            {
                tablename = "ORD2_CNDO";
                sqltxt =
                    "SELECT CAST(ID AS VARCHAR) AS id,CAST(id_ref AS VARCHAR) AS id_ref,PCMT AS paymentnote,"
                    + "to_char(MD,'{timeformat}') AS md,"
                    + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PM AS VARCHAR) AS id_paymentmode,"
                    + "CAST(ID_PCUR AS VARCHAR) AS id_paycur,"
                    + "CAST(PLT AS VARCHAR) AS payment_limit,"
                    + "CAST(DINT AS VARCHAR) AS default_interest,"
                    + "CAST(CLT AS VARCHAR) AS creditlimit,"
                    + "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,"
                    + "CAST(ID_BM AS VARCHAR) AS id_boundmode,"
                    + "CAST(ID_S AS VARCHAR) AS id_store,"

                    + "CAST(DDLN AS VARCHAR) AS delivery_hatido,"
                    + "CAST(COTV AS VARCHAR) AS fuvardij,"
                    + "CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"
                    + "DCMT AS delivery_note,"
                    + "CAST(DM AS VARCHAR) AS deliver,"
                    + "SID_A AS sid_agent,"
                    + "CAST(C1 AS VARCHAR) AS C1,"
                    + "CAST(C2 AS VARCHAR) AS C2,"
                    + "CAST(C3 AS VARCHAR) AS C3,"
                    + "CAST(C5 AS VARCHAR) AS C5,"
                    + "CAST(C4 AS VARCHAR) AS C4,"
                    + "T1,T2,T3,T4,T5,"
                    + "CAST(N1 AS VARCHAR) AS N1,"
                    + "CAST(N2 AS VARCHAR) AS N2,"
                    + "CAST(N3 AS VARCHAR) AS N3,"
                    + "CAST(N4 AS VARCHAR) AS N4,"
                    + "CAST(N5 AS VARCHAR) AS N5 "
                    + " FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0 AND ID_REF={id}))";
            }
            if (in_condtype.compareTo("2") == 0 && in_direction.compareTo("0") == 0) //delivery
            {
                tablename = "DLV_CNDD";
                sqltxt =
                    "SELECT CAST(ID AS VARCHAR) AS id,CAST(id_ref AS VARCHAR) AS id_ref,PCMT AS paymentnote,"
                    + "to_char(MD,'{timeformat}') AS md,"
                    + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PM AS VARCHAR) AS id_paymentmode,"
                    + "CAST(ID_PCUR AS VARCHAR) AS id_paycur,"
                    + "CAST(PLT AS VARCHAR) AS payment_limit,"
                    + "CAST(DINT AS VARCHAR) AS default_interest,"
                    + "CAST(CLT AS VARCHAR) AS creditlimit,"
                    + "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,"
                    + "CAST(ID_BM AS VARCHAR) AS id_boundmode,"
                    + "CAST(ID_S AS VARCHAR) AS id_store,"

                    + "CAST(DDLN AS VARCHAR) AS delivery_hatido,"
                    + "CAST(COTV AS VARCHAR) AS fuvardij,"
                    + "CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"
                    + "DCMT AS delivery_note,"
                    + "CAST(DM AS VARCHAR) AS deliver,"
                    + "SID_A AS sid_agent,"
                    + "CAST(C1 AS VARCHAR) AS C1,"
                    + "CAST(C2 AS VARCHAR) AS C2,"
                    + "CAST(C3 AS VARCHAR) AS C3,"
                    + "CAST(C5 AS VARCHAR) AS C5,"
                    + "CAST(C4 AS VARCHAR) AS C4,"
                    + "T1,T2,T3,T4,T5,"
                    + "CAST(N1 AS VARCHAR) AS N1,"
                    + "CAST(N2 AS VARCHAR) AS N2,"
                    + "CAST(N3 AS VARCHAR) AS N3,"
                    + "CAST(N4 AS VARCHAR) AS N4,"
                    + "CAST(N5 AS VARCHAR) AS N5 "
                    + " FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0 AND ID_REF={id}))";
            }
            if (in_condtype.compareTo("2") == 0 && in_direction.compareTo("1") == 0) //delivery
            {
                tablename = "DLV2_CNDD";
                sqltxt =
                    "SELECT CAST(ID AS VARCHAR) AS id,CAST(id_ref AS VARCHAR) AS id_ref,PCMT AS paymentnote,"
                    + "to_char(MD,'{timeformat}') AS md,"
                    + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PM AS VARCHAR) AS id_paymentmode,"
                    + "CAST(ID_PCUR AS VARCHAR) AS id_paycur,"
                    + "CAST(PLT AS VARCHAR) AS payment_limit,"
                    + "CAST(DINT AS VARCHAR) AS default_interest,"
                    + "CAST(CLT AS VARCHAR) AS creditlimit,"
                    + "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,"
                    + "CAST(ID_BM AS VARCHAR) AS id_boundmode,"
                    + "CAST(ID_S AS VARCHAR) AS id_store,"

                    + "CAST(DDLN AS VARCHAR) AS delivery_hatido,"
                    + "CAST(COTV AS VARCHAR) AS fuvardij,"
                    + "CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"
                    + "DCMT AS delivery_note,"
                    + "CAST(DM AS VARCHAR) AS deliver,"
                    + "SID_A AS sid_agent,"
                    + "CAST(C1 AS VARCHAR) AS C1,"
                    + "CAST(C2 AS VARCHAR) AS C2,"
                    + "CAST(C3 AS VARCHAR) AS C3,"
                    + "CAST(C5 AS VARCHAR) AS C5,"
                    + "CAST(C4 AS VARCHAR) AS C4,"
                    + "T1,T2,T3,T4,T5,"
                    + "CAST(N1 AS VARCHAR) AS N1,"
                    + "CAST(N2 AS VARCHAR) AS N2,"
                    + "CAST(N3 AS VARCHAR) AS N3,"
                    + "CAST(N4 AS VARCHAR) AS N4,"
                    + "CAST(N5 AS VARCHAR) AS N5 "
                    + " FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0 AND ID_REF={id}))";
            }

            if (tablename == null)
            {
                throw new Exception("empty_parameter");
            }
            _ht.put("tablename", tablename);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)_ht.get("session_sessionid"));
            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, _ht));

            if (res == null)
            { //ha nem talalta a megadot, akkor megprobalja a partner feltetelei alapjan kikeresni
                if (in_condtype.compareTo("0") != 0)
                {
                    _ht.put("condtype", "0");
                    qr = getdata_ord_conditiondef(c, _ht);
                    if (qr.getStatus().compareTo("0") == 0 && qr.getHt().get("conddata") != null)
                    {
                        ord_condition conddata = (ord_condition)qr.getHt().get("conddata");

                        Hashtable parht = new Hashtable();
                        storeSessionParam(_ht, parht);
                        parht.put("partnersid", ((stk_partner_data)_ht.get("partnerdata")).db_sid);
                        parht.put("type", "0");
                        _ht.put("idc","PAR_LISTPRICEDECFRACT");
                        String rounddigit = (String)bl_law_mainservices.getparam_data(c, _ht).getHt().get("par");
                        parht.put("rounddigit", rounddigit);

                        if (in_direction.compareTo("0") == 0)
                        {
                            parht.put("table_name", "PRC_RL");
                        }
                        else
                        {
                            parht.put("table_name", "PRC_RL_D");
                        }
                        sqltxt =
                            "SELECT CAST(A.ID AS VARCHAR) AS id,A.CMT AS note,CAST(A.ID_U AS VARCHAR) AS id_u,CAST(A.ID_UM AS VARCHAR) AS id_um,"
                            + "to_char(A.ED,'{timeformat}') AS ed,"
                            + "to_char(A.MD,'{timeformat}') AS md,"
                            + "A.NM AS name,CAST(A.SID_M AS VARCHAR) AS sid_matter,CAST(A.ID_MG AS VARCHAR) AS id_mattergroup,"
                            + "CAST(A.SID_P AS VARCHAR) AS sid_partner,"
                            + "CAST(A.ID_PG AS VARCHAR) AS id_partnergroup,"
                            + "CAST(A.SID_PCK AS VARCHAR) AS sid_pack,CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,"
                            + "CAST(A.TY AS VARCHAR) AS type,"
                            + "CAST(CAST(ROUND(A.PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,"
                            + "to_char(A.BD,'{timeformat}') AS begindate,to_char(A.VD,'{timeformat}') AS validdate,"
                            + "to_char(A.XD,'{timeformat}') AS expdate,"
                            + "CAST(A.MIQNT AS VARCHAR) AS minquantity,CAST(A.MAQNT AS VARCHAR) AS maxquantity,"
                            + "CAST(A.REP_UN AS VARCHAR) AS repeat_unit,CAST(A.REP_INT AS VARCHAR) AS repeat_interval,"
                            + "CAST(A.REP_VAL AS VARCHAR) AS repeat_value,CAST(A.DIFF_TY AS VARCHAR) AS diff_type,"
                            + "CAST(A.DIFF_VAL AS VARCHAR) AS diff_value,CAST(A.DIFF_FROM AS VARCHAR) AS diff_from,"
                            + "CAST(A.IAPPR AS VARCHAR) AS isready,CAST(A.SID_P_APPR AS VARCHAR) AS sid_person_appr,"
                            + "to_char(A.AD,'{dateformat}') AS approve_date,CAST(A.SID_P_SIG AS VARCHAR) AS sid_person_sign,"
                            + "to_char(A.SD,'{timeformat}') AS sign_date,"
                            + "to_char(A.REP_BD,'{timeformat}') AS repeat_bdate,"
                            + "CAST(A.ID_CUR AS VARCHAR) AS id_currency,CAST(A.DIFF_ID AS VARCHAR) AS diff_id,"
                            + "CAST(CUR_REG.ID AS VARCHAR) AS cur_id_reg,CUR_REG.{lang} AS cur_name,CUR_REG.IDC AS cur_idc,"
                            + "CAST(CUR_REG.ID_DIC AS VARCHAR) AS cur_id_dict,CUR_DIC.{lang} AS cur_dictname,CUR_DIC.IDC AS cur_dictidc,"
                            + "CAST(QUAL_REG.ID AS VARCHAR) AS qual_id_reg,QUAL_REG.{lang} AS qual_name,QUAL_REG.IDC AS qual_idc,"
                            + "CAST(QUAL_REG.ID_DIC AS VARCHAR) AS qual_id_dict,QUAL_DIC.{lang} AS qual_dictname,QUAL_DIC.IDC AS qual_dictidc,"
                            + "CAST(M.SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,CAST(M.ME AS VARCHAR) AS matter_meid,"
                            + "CAST(M.VTSZ AS VARCHAR) AS matter_vtszid,M.N AS matter_name,M.CD AS matter_code,ME_REG.{lang} AS matter_me,"
                            + "VTSZ_REG.{lang} AS matter_vtsz,"
                            + "CAST(PCK.SID AS VARCHAR) AS pack_sid,CAST(PCK.ID AS VARCHAR) AS pack_id,CAST(PCK.ME AS VARCHAR) AS pack_meid,"
                            + "CAST(PCK.VTSZ AS VARCHAR) AS pack_vtszid,PCK.N AS pack_name,PCK.CD AS pack_code,PCK_ME_REG.{lang} AS pack_me,"
                            + "PCK_VTSZ_REG.{lang} AS pack_vtsz,"
                            + "COALESCE(UC.FN,'') AS usercreate_name,COALESCE(UM.FN,'') AS userlastmod_name,"
                            + "APPR.N AS person_appr, COALESCE(PMTR.NM,'') AS pmattername,COALESCE(PMTR.PCSZ,'') AS pmattercikksz,COALESCE(CAST(PMTR.ID AS VARCHAR),'0') AS pmatterid\n"
                            + "FROM {session_schema}.{table_name} A \n"
                            + "JOIN {session_schema}.ALL_REG CUR_REG ON CUR_REG.ID=A.ID_CUR \n"
                            + "JOIN {session_schema}.ALL_DIC CUR_DIC ON CUR_DIC.ID=CUR_REG.ID_DIC \n"
                            + "JOIN {session_schema}.STK_M M ON M.SID=A.SID_M AND M.IV=1 \n"
                            + "LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME \n"
                            + "LEFT JOIN {session_schema}.ALL_REG VTSZ_REG ON VTSZ_REG.ID=M.VTSZ \n"
                            + "LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=A.SID_PCK AND PCK.IV=1 \n"
                            + "LEFT JOIN {session_schema}.ALL_REG PCK_ME_REG ON PCK_ME_REG.ID=PCK.ME \n"
                            + "LEFT JOIN {session_schema}.ALL_REG PCK_VTSZ_REG ON PCK_VTSZ_REG.ID=PCK.VTSZ \n"
                            + "LEFT JOIN {session_schema}.ALL_REG QUAL_REG ON QUAL_REG.ID=A.ID_QL_REG \n"
                            + "LEFT JOIN {session_schema}.ALL_DIC QUAL_DIC ON QUAL_DIC.ID=QUAL_REG.ID_DIC \n"
                            + "LEFT JOIN {session_schema}.LAW_U UC ON UC.ID=A.ID_U \n"
                            + "LEFT JOIN {session_schema}.LAW_U UM ON UM.ID=A.ID_UM \n"
                            + "LEFT JOIN {session_schema}.STK_P APPR ON APPR.SID=A.SID_P_APPR AND APPR.IV=1 \n"
                            + "LEFT JOIN {session_schema}.UMA_PMTR PMTR ON PMTR.M_SID=A.SID_M AND PMTR.P_SID={partnersid}\n"
                            + "WHERE /*IV = 1 AND*/ A.SID_P = {partnersid} AND A.ED <=to_timestamp('{systemdate}','{timeformat}') "
                            + "AND (A.XD > to_timestamp('{systemdate}','{timeformat}') OR A.XD IS NULL) AND A.TY=0 AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) "
                            + "ORDER BY A.NM";

                        res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, parht));

                        if (res != null && res.get("id_currency") != null)
                        {
                            String id_cur = (String)res.get("id_currency");
                            String cur_name = (String)res.get("cur_name");
                            String cur_idc = (String)res.get("cur_idc");
                            String cur_id_dict = (String)res.get("cur_id_dict");
                            String cur_dict_name = (String)res.get("cur_dictname");
                            String cur_dict_idc = (String)res.get("cur_dictidc");
                            conddata.db_paycur = new stk_dict_data(id_cur, cur_name, cur_name, cur_idc, cur_id_dict, cur_dict_name, cur_dict_idc);

                        }
                        else
                        {
                            conddata.db_paycur = new stk_dict_data();
                        }

                        return qr;
                    }
                }
                return qr;
            }

            ord_condition conddata = new ord_condition();

            conddata.db_id = res.get("id").toString();
            conddata.db_paynote = (String)res.get("paymentnote");
            conddata.db_lastmoddate = (String)res.get("md");
            conddata.db_id_usermod = (String)res.get("msg_userlastmod_hdr");

            if (prov_Servlet.sqldebug)
            {
                prov_Logger.log("res=" + res);
            }

            String s = (String)res.get("sid_partner");
            if (s != null && s.compareTo("") != 0)
            {
                _ht.put("sid", s);
                QueryResponse pqr = stksrv.stkp_getpartnerbasedata(c, _ht);
                if (pqr == null || pqr.getHt() == null || pqr.getHt().get("partnerdata") == null)
                {
                    throw new Exception("msg_dbopfailed");
                }
                conddata.db_partner = (stk_partner_data)pqr.getHt().get("partnerdata");
            }

            conddata.db_paymode = new stk_dict_data();
            s = res.get("id_paymentmode").toString();
            if (s != null && s.compareTo("") != 0)
            {
                storeSessionParam(_ht, dictht);
                dictht.put("lang", (String)_ht.get("lang"));
                dictht.put("idreg", s);
                QueryResponse dqr = bl_dict_services.getdictdata(c, dictht);
                if (dqr == null || dqr.getHt() == null || dqr.getHt().get("dictdata") == null)
                {
                    throw new Exception("msg_dbopfailed");
                }
                conddata.db_paymode = (stk_dict_data)dqr.getHt().get("dictdata");
            }
            s = (String)res.get("id_paycur");
            if (s != null && s.compareTo("") != 0)
            {
                storeSessionParam(_ht, dictht);
                dictht.put("lang", (String)_ht.get("lang"));
                dictht.put("idreg", s);
                QueryResponse dqr = bl_dict_services.getdictdata(c, dictht);
                if (dqr == null || dqr.getHt() == null || dqr.getHt().get("dictdata") == null)
                {
                    throw new Exception("msg_dbopfailed");
                }
                conddata.db_paycur = (stk_dict_data)dqr.getHt().get("dictdata");
            }
            conddata.db_paylimit = (String)res.get("payment_limit");
            conddata.db_defaultinterest = (String)res.get("default_interest");
            conddata.db_creditlimit = (String)res.get("creditlimit");
            s = (String)res.get("id_creditlimit_currency");
            if (s != null && s.compareTo("") != 0)
            {
                storeSessionParam(_ht, dictht);
                dictht.put("lang", (String)_ht.get("lang"));
                dictht.put("idreg", s);
                QueryResponse dqr = bl_dict_services.getdictdata(c, dictht);
                if (dqr == null || dqr.getHt() == null || dqr.getHt().get("dictdata") == null)
                {
                    throw new Exception("msg_dbopfailed");
                }
                conddata.db_creditcur = (stk_dict_data)dqr.getHt().get("dictdata");
            }
            s = (String)res.get("id_boundmode");
            if (s != null && s.compareTo("") != 0)
            {
                storeSessionParam(_ht, dictht);
                dictht.put("lang", (String)_ht.get("lang"));
                dictht.put("idreg", s);
                QueryResponse dqr = bl_dict_services.getdictdata(c, dictht);
                if (dqr == null || dqr.getHt() == null || dqr.getHt().get("dictdata") == null)
                {
                    throw new Exception("msg_dbopfailed");
                }
                conddata.db_boundlemode = (stk_dict_data)dqr.getHt().get("dictdata");
            }

            s = (String)res.get("id_store");
            if (s != null && s.compareTo("") != 0)
            {
                _ht.put("storeid", s);
                QueryResponse sqr = bl_sto2_services.getstoredata(c, _ht);
                if (sqr.getStatus().compareTo("0") == 0 && sqr.getHt().get("storedata") != null)
                {
                    conddata.db_store = (sto_store_basedata)sqr.getHt().get("storedata");
                }
                else
                {
                    conddata.db_store = new sto_store_basedata("NULL", "", "", "", "", null, null, null, null, null,
                        null, null);
                }

            }

            conddata.db_deliver = (String)res.get("deliver");
            conddata.db_delivery_deadline = (String)res.get("delivery_hatido");
            conddata.db_cotvalue = (String)res.get("fuvardij");


            s = (String)res.get("id_cotcurrency");
            if (s != null && s.compareTo("") != 0)
            {
                storeSessionParam(_ht, dictht);
                dictht.put("lang", (String)_ht.get("lang"));
                dictht.put("idreg", s);
                QueryResponse dqr = bl_dict_services.getdictdata(c, dictht);
                if (dqr == null || dqr.getHt() == null || dqr.getHt().get("dictdata") == null)
                {
                    throw new Exception("msg_dbopfailed");
                }
                conddata.db_cotcur = (stk_dict_data)dqr.getHt().get("dictdata");
            }

            conddata.db_deliverynote = (String)res.get("delivery_note");

            if (in_condtype.compareTo("1") == 0 || in_condtype.compareTo("2") == 0)
            {
                conddata.db_ref = res.get("id_ref");
            }

            s = String.valueOf(res.get("sid_agent"));
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_sid_agent = s;
                Hashtable agentht = new Hashtable();
                storeSessionParam(_ht, agentht);
                agentht.put("sid", conddata.db_sid_agent);
                conddata.sid_agent_name = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
                    "SELECT N FROM {session_schema}.v_stk_partner_lst WHERE SID={sid}", agentht));
            }
            s = String.valueOf(res.get("c1"));
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_c1 = s;
            }
            s = String.valueOf(res.get("c2"));
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_c2 = s;
            }
            s = String.valueOf(res.get("c3"));
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_c3 = s;
            }
            s = String.valueOf(res.get("c4"));
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_c4 = s;
            }
            s = String.valueOf(res.get("c5"));
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_c5 = s;
            }
            s = (String)res.get("t1");
            if (s != null)
            {
                conddata.db_t1 = s;
            }
            s = (String)res.get("t2");
            if (s != null)
            {
                conddata.db_t2 = s;
            }
            s = (String)res.get("t3");
            if (s != null)
            {
                conddata.db_t3 = s;
            }
            s = (String)res.get("t4");
            if (s != null)
            {
                conddata.db_t4 = s;
            }
            s = (String)res.get("t5");
            if (s != null)
            {
                conddata.db_t5 = s;
            }

            s = (String)res.get("n1");
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_n1 = s;
            }
            s = (String)res.get("n2");
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_n2 = s;
            }
            s = (String)res.get("n3");
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_n3 = s;
            }
            s = (String)res.get("n4");
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_n4 = s;
            }
            s = (String)res.get("n5");
            if (s != null && s.compareTo("") != 0)
            {
                conddata.db_n5 = s;
            }

            Hashtable parht = new Hashtable();
            storeSessionParam(_ht, parht);
            parht.put("partnersid", conddata.db_partner.db_sid);
            parht.put("type", "0");
            _ht.put("idc","PAR_LISTPRICEDECFRACT");
            String rounddigit = (String)bl_law_mainservices.getparam_data(c, _ht).getHt().get("par");
            parht.put("rounddigit", rounddigit);
            parht.put("table_name", (in_direction.compareTo("0") == 0) ? "PRC_RL" : "PRC_RL_D");
            sqltxt =
                "SELECT CAST(A.ID AS VARCHAR) AS id,A.CMT AS note,CAST(A.ID_U AS VARCHAR) AS id_u,CAST(A.ID_UM AS VARCHAR) AS id_um,"
                + "to_char(A.ED,'{timeformat}') AS ed,"
                + "to_char(A.MD,'{timeformat}') AS md,"
                + "A.NM AS name,CAST(A.SID_M AS VARCHAR) AS sid_matter,CAST(A.ID_MG AS VARCHAR) AS id_mattergroup,"
                + "CAST(A.SID_P AS VARCHAR) AS sid_partner,"
                + "CAST(A.ID_PG AS VARCHAR) AS id_partnergroup,"
                + "CAST(A.SID_PCK AS VARCHAR) AS sid_pack,CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,"
                + "CAST(A.TY AS VARCHAR) AS type,"
                + "CAST(CAST(ROUND(A.PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,"
                + "to_char(A.BD,'{timeformat}') AS begindate,to_char(A.VD,'{timeformat}') AS validdate,"
                + "to_char(A.XD,'{timeformat}') AS expdate,"
                + "CAST(A.MIQNT AS VARCHAR) AS minquantity,CAST(A.MAQNT AS VARCHAR) AS maxquantity,"
                + "CAST(A.REP_UN AS VARCHAR) AS repeat_unit,CAST(A.REP_INT AS VARCHAR) AS repeat_interval,"
                + "CAST(A.REP_VAL AS VARCHAR) AS repeat_value,CAST(A.DIFF_TY AS VARCHAR) AS diff_type,"
                + "CAST(A.DIFF_VAL AS VARCHAR) AS diff_value,CAST(A.DIFF_FROM AS VARCHAR) AS diff_from,"
                + "CAST(A.IAPPR AS VARCHAR) AS isready,CAST(A.SID_P_APPR AS VARCHAR) AS sid_person_appr,"
                + "to_char(A.AD,'{dateformat}') AS approve_date,CAST(A.SID_P_SIG AS VARCHAR) AS sid_person_sign,"
                + "to_char(A.SD,'{timeformat}') AS sign_date,"
                + "to_char(A.REP_BD,'{timeformat}') AS repeat_bdate,"
                + "CAST(A.ID_CUR AS VARCHAR) AS id_currency,CAST(A.DIFF_ID AS VARCHAR) AS diff_id,"
                + "CAST(CUR_REG.ID AS VARCHAR) AS cur_id_reg,CUR_REG.{lang} AS cur_name,CUR_REG.IDC AS cur_idc,"
                + "CAST(CUR_REG.ID_DIC AS VARCHAR) AS cur_id_dict,CUR_DIC.{lang} AS cur_dictname,CUR_DIC.IDC AS cur_dictidc,"
                + "CAST(QUAL_REG.ID AS VARCHAR) AS qual_id_reg,QUAL_REG.{lang} AS qual_name,QUAL_REG.IDC AS qual_idc,"
                + "CAST(QUAL_REG.ID_DIC AS VARCHAR) AS qual_id_dict,QUAL_DIC.{lang} AS qual_dictname,QUAL_DIC.IDC AS qual_dictidc,"
                + "CAST(M.SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,CAST(M.ME AS VARCHAR) AS matter_meid,"
                + "CAST(M.VTSZ AS VARCHAR) AS matter_vtszid,M.N AS matter_name,M.CD AS matter_code,ME_REG.{lang} AS matter_me,"
                + "VTSZ_REG.{lang} AS matter_vtsz,"
                + "CAST(PCK.SID AS VARCHAR) AS pack_sid,CAST(PCK.ID AS VARCHAR) AS pack_id,CAST(PCK.ME AS VARCHAR) AS pack_meid,"
                + "CAST(PCK.VTSZ AS VARCHAR) AS pack_vtszid,PCK.N AS pack_name,PCK.CD AS pack_code,PCK_ME_REG.{lang} AS pack_me,"
                + "PCK_VTSZ_REG.{lang} AS pack_vtsz,"
                + "COALESCE(UC.FN,'') AS usercreate_name,COALESCE(UM.FN,'') AS userlastmod_name,"
                + "APPR.N AS person_appr, COALESCE(PMTR.NM,'') AS pmattername,COALESCE(PMTR.PCSZ,'') AS pmattercikksz,COALESCE(CAST(PMTR.ID AS VARCHAR),'0') AS pmatterid\n"
                + "FROM {session_schema}.{table_name} A \n"
                + "JOIN {session_schema}.ALL_REG CUR_REG ON CUR_REG.ID=A.ID_CUR \n"
                + "JOIN {session_schema}.ALL_DIC CUR_DIC ON CUR_DIC.ID=CUR_REG.ID_DIC \n"
                + "JOIN {session_schema}.STK_M M ON M.SID=A.SID_M AND M.IV=1 \n"
                + "LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME \n"
                + "LEFT JOIN {session_schema}.ALL_REG VTSZ_REG ON VTSZ_REG.ID=M.VTSZ \n"
                + "LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=A.SID_PCK AND PCK.IV=1 \n"
                + "LEFT JOIN {session_schema}.ALL_REG PCK_ME_REG ON PCK_ME_REG.ID=PCK.ME \n"
                + "LEFT JOIN {session_schema}.ALL_REG PCK_VTSZ_REG ON PCK_VTSZ_REG.ID=PCK.VTSZ \n"
                + "LEFT JOIN {session_schema}.ALL_REG QUAL_REG ON QUAL_REG.ID=A.ID_QL_REG \n"
                + "LEFT JOIN {session_schema}.ALL_DIC QUAL_DIC ON QUAL_DIC.ID=QUAL_REG.ID_DIC \n"
                + "LEFT JOIN {session_schema}.LAW_U UC ON UC.ID=A.ID_U \n"
                + "LEFT JOIN {session_schema}.LAW_U UM ON UM.ID=A.ID_UM \n"
                + "LEFT JOIN {session_schema}.STK_P APPR ON APPR.SID=A.SID_P_APPR AND APPR.IV=1 \n"
                + "LEFT JOIN {session_schema}.UMA_PMTR PMTR ON PMTR.M_SID=A.SID_M AND PMTR.P_SID={partnersid}\n"
                + "WHERE /*IV = 1 AND*/ A.SID_P = {partnersid} AND A.ED <=to_timestamp('{systemdate}','{timeformat}') "
                + "AND (A.XD > to_timestamp('{systemdate}','{timeformat}') OR A.XD IS NULL) AND A.TY=0 AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) "
                + "ORDER BY A.NM";

            res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, parht));

            String id_cur = null;
            if (res != null && res.get("id_currency") != null)
            {
                id_cur = (String)res.get("id_currency");
                String cur_name = (String)res.get("cur_name");
                String cur_idc = (String)res.get("cur_idc");
                String cur_id_dict = (String)res.get("cur_id_dict");
                String cur_dict_name = (String)res.get("cur_dictname");
                String cur_dict_idc = (String)res.get("cur_dictidc");
                conddata.db_specpricecur = new stk_dict_data(id_cur, cur_name, cur_name, cur_idc, cur_id_dict, cur_dict_name, cur_dict_idc);
            }

            qr.addElement("conddata", conddata);
        }
        catch (Exception e)
        {
            prov_Logger.log("getdata_ord_conditiondef error:", e);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}
