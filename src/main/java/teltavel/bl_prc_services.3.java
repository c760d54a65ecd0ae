package teltavel;

import datastore.DateTimeUtility;
import datastore.stk_dict_data;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

/*
 * Price-list and price-rule service operations: reading the currency of a
 * price rule, loading the special price tables of a matter, and cancelling,
 * accepting and dropping price-list headers.
 */
public class bl_prc_services {

    static prov_Logger sc ;

    public QueryResponse getpricerule_cur(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"partnersid", "direction"};
        String direction = (String) ht.get("direction");

        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            ht.put("type", "0");
            ht.put("idc", "PAR_LISTPRICEDECFRACT");
            String rounddigit = (String) bl_law_mainservices.getparam_data(c, ht).getHt().get("par");
            ht.put("rounddigit", rounddigit);

            ht.put("table_name", direction.compareTo("0") == 0 ? "PRC_RL" : "PRC_RL_D");
            String sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS id,A.CMT AS note,CAST(A.ID_U AS VARCHAR) AS id_u,CAST(A.ID_UM AS VARCHAR) AS id_um,to_char(A.ED,\'{timeformat}\') AS ed,to_char(A.MD,\'{timeformat}\') AS md,A.NM AS name,CAST(A.SID_M AS VARCHAR) AS sid_matter,CAST(A.ID_MG AS VARCHAR) AS id_mattergroup,CAST(A.SID_P AS VARCHAR) AS sid_partner,CAST(A.ID_PG AS VARCHAR) AS id_partnergroup,CAST(A.SID_PCK AS VARCHAR) AS sid_pack,CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,CAST(A.TY AS VARCHAR) AS type,CAST(CAST(ROUND(A.PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,to_char(A.BD,\'{timeformat}\') AS begindate,to_char(A.VD,\'{timeformat}\') AS validdate,to_char(A.XD,\'{timeformat}\') AS expdate,CAST(A.MIQNT AS VARCHAR) AS minquantity,CAST(A.MAQNT AS VARCHAR) AS maxquantity,CAST(A.REP_UN AS VARCHAR) AS repeat_unit,CAST(A.REP_INT AS VARCHAR) AS repeat_interval,CAST(A.REP_VAL AS VARCHAR) AS repeat_value,CAST(A.DIFF_TY AS VARCHAR) AS diff_type,CAST(A.DIFF_VAL AS VARCHAR) AS diff_value,CAST(A.DIFF_FROM AS VARCHAR) AS diff_from,CAST(A.IAPPR AS VARCHAR) AS isready,CAST(A.SID_P_APPR AS VARCHAR) AS sid_person_appr,to_char(A.AD,\'{dateformat}\') AS approve_date,CAST(A.SID_P_SIG AS VARCHAR) AS sid_person_sign,to_char(A.SD,\'{timeformat}\') AS sign_date,to_char(A.REP_BD,\'{timeformat}\') AS repeat_bdate,CAST(A.ID_CUR AS VARCHAR) AS id_currency,CAST(A.DIFF_ID AS VARCHAR) AS diff_id,CAST(CUR_REG.ID AS VARCHAR) AS cur_id_reg,CUR_REG.{lang} AS cur_name,CUR_REG.IDC AS cur_idc,CAST(CUR_REG.ID_DIC AS VARCHAR) AS cur_id_dict,CUR_DIC.{lang} AS cur_dictname,CUR_DIC.IDC AS cur_dictidc,CAST(QUAL_REG.ID AS VARCHAR) AS qual_id_reg,QUAL_REG.{lang} AS qual_name,QUAL_REG.IDC AS qual_idc,CAST(QUAL_REG.ID_DIC AS VARCHAR) AS qual_id_dict,QUAL_DIC.{lang} AS qual_dictname,QUAL_DIC.IDC AS qual_dictidc,CAST(M.SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,CAST(M.ME AS VARCHAR) AS matter_meid,CAST(M.VTSZ AS VARCHAR) AS matter_vtszid,M.N AS matter_name,M.CD AS matter_code,ME_REG.{lang} AS matter_me,VTSZ_REG.{lang} AS matter_vtsz,CAST(PCK.SID AS VARCHAR) AS pack_sid,CAST(PCK.ID AS VARCHAR) AS pack_id,CAST(PCK.ME AS VARCHAR) AS pack_meid,CAST(PCK.VTSZ AS VARCHAR) AS pack_vtszid,PCK.N AS pack_name,PCK.CD AS pack_code,PCK_ME_REG.{lang} AS pack_me,PCK_VTSZ_REG.{lang} AS pack_vtsz,COALESCE(UC.FN,'') AS usercreate_name,COALESCE(UM.FN,'') AS userlastmod_name,APPR.N AS person_appr, COALESCE(PMTR.NM,'') AS pmattername,COALESCE(PMTR.PCSZ,'') AS pmattercikksz,COALESCE(CAST(PMTR.ID AS VARCHAR),'0') AS pmatterid\nFROM {session_schema}.{table_name} A \nJOIN {session_schema}.ALL_REG CUR_REG ON CUR_REG.ID=A.ID_CUR \nJOIN {session_schema}.ALL_DIC CUR_DIC ON CUR_DIC.ID=CUR_REG.ID_DIC \nJOIN {session_schema}.STK_M M ON M.SID=A.SID_M AND M.IV=1 \nLEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME \nLEFT JOIN {session_schema}.ALL_REG VTSZ_REG ON VTSZ_REG.ID=M.VTSZ \nLEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=A.SID_PCK AND PCK.IV=1 \nLEFT JOIN {session_schema}.ALL_REG PCK_ME_REG ON PCK_ME_REG.ID=PCK.ME \nLEFT JOIN {session_schema}.ALL_REG PCK_VTSZ_REG ON PCK_VTSZ_REG.ID=PCK.VTSZ \nLEFT JOIN {session_schema}.ALL_REG QUAL_REG ON QUAL_REG.ID=A.ID_QL_REG \nLEFT JOIN {session_schema}.ALL_DIC QUAL_DIC ON QUAL_DIC.ID=QUAL_REG.ID_DIC \nLEFT JOIN {session_schema}.LAW_U UC ON UC.ID=A.ID_U \nLEFT JOIN {session_schema}.LAW_U UM ON UM.ID=A.ID_UM \nLEFT JOIN {session_schema}.STK_P APPR ON APPR.SID=A.SID_P_APPR AND APPR.IV=1 \nLEFT JOIN {session_schema}.UMA_PMTR PMTR ON PMTR.M_SID=A.SID_M AND PMTR.P_SID={partnersid}\nWHERE /*IV = 1 AND*/ A.SID_P = {partnersid} AND A.ED <=to_timestamp('{systemdate}','{timeformat}') AND (A.XD > to_timestamp('{systemdate}','{timeformat}') OR A.XD IS NULL) AND A.TY=0 AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) ORDER BY A.NM";
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, ht));
            String id_cur = null;
            if (res != null && res.get("id_currency") != null) {
                id_cur = (String) res.get("id_currency");
            }
            stk_dict_data id_currency = bl_dict_services.getdictdataclass(c, ht, (String) ht.get("lang"), id_cur);

            qr.addElement("pr_cur", id_currency != null && id_currency.id_reg != null ? id_currency.id_reg : "NULL");

        } catch (Exception e) {
            sc.log("savelistpricehead error:", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse getspecpriceruledtm(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"matter_sid", "id_cur"};
        Hashtable hashforvector = new Hashtable();
        String sqltxt = null;
        Vector vect = new Vector();
        bl_stkp_services sstks = new bl_stkp_services();

        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter " + par[i]);
                    }
                }
            }

            String lang = (String) ht.get("lang");
            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            if (systemdate == null) {
                systemdate = new String("NOW()");
            }
            ht.put("systemdate", systemdate);

            bl_stkp_services SS = new bl_stkp_services();
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            String direction = (String) ht.get("direction");

            // sales history covers the last six months
            String begindate = DateTimeUtility.getCurrDateShift(-6, 'M', lang);
            ht.put("begindate", begindate);

            DefaultTableModel dtm_suppl = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,P.N AS TITLE,CAST(ROUND(A.PR,2) AS VARCHAR) AS prc_delivery_price,CAST(B.N AS VARCHAR) AS multielem_frm_pack,CAST(C.{lang} AS VARCHAR) AS multielem_frm_quality,to_char(A.ED,\'{timeformat}\') AS prc_pricerule_begindate,to_char(A.XD,\'{timeformat}\') AS prc_pricerule_enddate, A.CMT AS msg_note_hdr,CAST(D.N AS VARCHAR) AS msg_userlastmod_hdr,to_char(A.MD,\'{timeformat}\') AS msg_lastmoddate_hdr,CAST(A.ID AS VARCHAR) AS TAG0 FROM ( SELECT * FROM {session_schema}.PRC_RL_D RL WHERE  RL.ID_CUR={id_cur} AND RL.TY=0 AND RL.SID_M={matter_sid} AND (RL.XD>NOW()  OR RL.XD IS NULL)) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) P ON A.SID_P=P.SID  LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON a.SID_PCK=B.SID LEFT JOIN {session_schema}.ALL_REG C ON A.ID_QL_REG=C.ID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY  2,6", ht), "stk_suppliername");
            DefaultTableModel dtm_cust = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,P.N AS TITLE,CAST(ROUND(A.PR,2) AS VARCHAR) AS prc_sales_price,CAST(B.N AS VARCHAR) AS multielem_frm_pack,CAST(C.{lang} AS VARCHAR) AS multielem_frm_qualit,to_char(A.ED,\'{timeformat}\') AS prc_pricerule_begindate,to_char(A.XD,\'{timeformat}\') AS prc_pricerule_enddate, A.CMT AS msg_note_hdr,CAST(D.N AS VARCHAR) AS msg_userlastmod_hdr,to_char(A.MD,\'{timeformat}\') AS msg_lastmoddate_hdr,CAST(A.ID AS VARCHAR) AS TAG0 FROM ( SELECT * FROM {session_schema}.PRC_RL RL WHERE  RL.ID_CUR={id_cur} AND RL.TY=0 AND RL.SID_M={matter_sid} AND (RL.XD>NOW()  OR RL.XD IS NULL)) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) P ON A.SID_P=P.SID  LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON a.SID_PCK=B.SID LEFT JOIN {session_schema}.ALL_REG C ON A.ID_QL_REG=C.ID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY  2,6", ht), "umasskf_frm_sskf_vp_sid_nm_lkp");

            DefaultTableModel dtm_sale = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,P1.VAL AS TITLE,CAST(ROUND(A.PR,2) AS VARCHAR) AS prc_delivery_price,A.CUR_ST AS store_frm_pz_id,P2.N AS umasskf_frm_sskf_vp_sid_nm_lkp,ROUND(A.SPR,2) AS prc_sales_price,A.CUR_SA AS order_frm_pz_id,to_char(A.MD,\'{timeformat}\') AS msg_date, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0 FROM ( SELECT * FROM {session_schema}.STO_SA WHERE  SID_M={matter_sid} AND MD>to_timestamp('{begindate}','{dateformat}') AND MD<=to_timestamp('{systemdate}','{dateformat}')) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) P2 ON A.SID_P=P2.SID LEFT JOIN {session_schema}.STO_PR_ATTR P1 ON A.PR_SID=P1.PR_SID AND P1.ATTR_ID=82 WHERE A.IPCK=0 AND A.IV=1 ORDER BY  2,6", ht), "stk_suppliername");
            if (dtm_suppl != null) {
                qr.addElement("dtm_suppl", dtm_suppl);
            }
            if (dtm_cust != null) {
                qr.addElement("dtm_cust", dtm_cust);
            }
            if (dtm_sale != null) {
                qr.addElement("dtm_sale", dtm_sale);
            }

        } catch (Exception e) {
            sc.log("getspecpricerule error:", e);
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse stornolistpricehead(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"id", "lastmoddate", "enddate"};

        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }

            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            if (systemdate == null) {
                systemdate = new String("NOW()");
            }
            ht.put("systemdate", systemdate);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            ht.put("isready", "4");

            c.setAutoCommit(false);
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET EXD = to_timestamp(\'{enddate}\',\'{timeformat}\' ),IR = {isready},CMT = \'{note}\',MD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp(\'{lastmoddate}\',\'{timeformat}\') AND ID = {id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET EXD = to_timestamp(\'{enddate}\',\'{timeformat}\' ),IR = {isready},CMT = \'{note}\',MD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UM = {session_userid} WHERE IV = 1 AND ID_LPH = {id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }

            c.commit();
            qr.addElement("ret", "1");

        } catch (Exception e) {
            sc.log("savelistpricehead error:", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse acceptlistpricehead(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"id", "name", "id_currency", "begindate", "expdate", "note", "isready", "javadateformat"};

        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }

            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            if (systemdate == null) {
                systemdate = new String("NOW()");
            }
            ht.put("systemdate", systemdate);

            if (((String) ht.get("isready")).compareTo("1") != 0) {
                throw new Exception("prclp_acceptdenied");
            }

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            ht.put("isready", "2");
            ht.put("sid_partner_approve", ht.get("session_userid"));
            ht.put("approve_date", systemdate);

            c.setAutoCommit(false);
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET BD = to_timestamp(\'{begindate}\',\'{timeformat}\' ),IR = {isready},EXD = to_timestamp(\'{expdate}\',\'{timeformat}\' ),SID_PAPR = {sid_partner_approve},AD = to_timestamp(\'{approve_date}\',\'{timeformat}\' ),CMT = \'{note}\',MD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp(\'{lastmoddate}\',\'{timeformat}\') AND ID = {id}", ht));
            if (ret == 0) {
                throw new Exception("msg_datachanged");
            }
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET BD = to_timestamp(\'{begindate}\',\'{timeformat}\' ),IR = {isready},EXD = to_timestamp(\'{expdate}\',\'{timeformat}\' ),SID_PAPR = {sid_partner_approve},AD = to_timestamp(\'{approve_date}\',\'{timeformat}\' ),MD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UM = {session_userid} WHERE IV = 1 AND ID_LPH = {id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET EXD = to_timestamp(\'{newexpdate}\',\'{timeformat}\'),MD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UM = {session_userid} WHERE IV = 1 AND IR=2 AND NM=\'{name}\' AND (EXD IS NULL OR EXD>=to_timestamp(\'{begindate} 00:00:00\',\'{timeformat}\')) AND ID<>{id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET EXD = to_timestamp(\'{newexpdate}\',\'{timeformat}\'),ID_UM = {session_userid} WHERE IV = 1  AND IR=2 AND NM=\'{name}\' AND (EXD IS NULL OR EXD>=to_timestamp(\'{begindate} 00:00:00\',\'{timeformat}\')) AND ID_LPH<>{id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }
            qr.addElement("newid", String.valueOf(ret));
            c.commit();

        } catch (Exception e) {
            sc.log("savelistpricehead error:", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse droplistpricehead(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"id", "lastmoddate"};

        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }

            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            if (systemdate == null) {
                systemdate = new String("NOW()");
            }
            ht.put("systemdate", systemdate);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            c.setAutoCommit(false);
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET XD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp(\'{lastmoddate}\',\'{timeformat}\') AND ID = {id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET XD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_LPH = {id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }
            c.commit();
            qr.addElement("ret", "1");

        } catch (Exception e) {
            sc.log("savelistpricehead error:", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }  

   
}
