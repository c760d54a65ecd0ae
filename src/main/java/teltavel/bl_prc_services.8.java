package teltavel;

import datastore.DateTimeUtility;
import datastore.prc_pricerule;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_prc_services
{
    static prov_Logger sc;

    //***********************************************************************************************************************************
    /**
     * get customer price list
    **/
    public QueryResponse getpricespecpricerule_table(Connection c,Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
        String par[]={"sid_matter","id_cur"};
        try {
            bl_sto_services stoservices=new bl_sto_services();
            String direction=(String)ht.get("direction");
            if (direction==null) direction="0";
            if (direction.compareTo("0")==0) {
                //purchase
                //supplier customerlist
                ht.put("group_id","2");
                ht.put("table_name", "PRC_RL");
                ht.put("view_name", "v_specpricerule");
            }
            else {
                //implied supplier
                ht.put("group_id","9");
                ht.put("table_name", "PRC_RL_D");
                ht.put("view_name", "v_specpricerule_supplier");
            }

            qr=bl_sto_services.sto_table(c,ht,
                    "SELECT CAST(A.ID AS VARCHAR) AS id,"
                    + "CAST(B.N AS VARCHAR) AS multielem_frm_pack,"
                    + "CAST(C.{lang} AS VARCHAR) AS multielem_frm_quality,"
                    + "CAST(ROUND(A.PR,2) AS VARCHAR) AS TITLE,"
                    + "A.CMT AS msg_note_hdr,"
                    + "CAST(D.N AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
                    + "CAST(A.ID AS VARCHAR) AS TAG0 "
                    + "FROM ( SELECT * FROM {session_schema}.{table_name} WHERE IV = 1 AND SID_P = {sid_partner} AND SID_M={sid_matter} AND ID_CUR={id_cur} AND TY=0) A "
                    + "LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON a.SID_PCK=B.SID "
                    + "LEFT JOIN {session_schema}.ALL_REG C ON A.ID_QL_REG=C.ID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY  4",
                    "multielem_frm_price",par);
            if ((qr !=null) && (qr.getStatus().compareTo("0")==0) && (qr.getHt() != null))
            {
                DefaultTableModel dtm = (DefaultTableModel) qr.getHt().get("dtm");
                if ((dtm == null) || (dtm.getRowCount() == 0))
                {
                    //no special price rule, fall back to the list price valid today
                    String date=DateTimeUtility.getSysDate((String)ht.get("lang"));
                    ht.put("systemdate" , date.substring(0, 10));
                    qr=bl_sto_services.sto_table(c,ht,
                    "SELECT CAST(A.ID AS VARCHAR) AS id,"
                    + "CAST(B.N AS VARCHAR) AS multielem_frm_pack,"
                    + "CAST(C.{lang} AS VARCHAR) AS multielem_frm_quality,"
                    + "CAST(ROUND(A.PR,2) AS VARCHAR) AS TITLE,"
                    + "A.NM AS msg_note_hdr,"
                    + "CAST(D.N AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
                    + "CAST(A.ID AS VARCHAR) AS TAG0 "
                    + "FROM ( SELECT * FROM {session_schema}.PRC_LP WHERE IV = 1 AND IR=2 AND SID_M={sid_matter} AND ID_CUR={id_cur} "
                    + "AND to_timestamp('{systemdate} 23:59:00','{timeformat}')>=BD "
                    + "AND (EXD IS NULL OR EXD>=to_timestamp('{systemdate} 00:00:00','{timeformat}'))) A "
                    + "LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON A.SID_PCK=B.SID "
                    + "LEFT JOIN {session_schema}.ALL_REG C ON A.ID_QL_REG=C.ID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY  4",
                    "multielem_frm_price",par);
                }
            }
            return qr;
        }
        catch(Exception e)
        {
            sc.log("getpricespecpricerule_table error:",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
        }
    }

    //***********************************************************************************************************************************
    /**
     * Get single special price rule
    **/
    public QueryResponse getspecpriceruledata(Connection c,Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
        String par[]={"id"};
        Hashtable dictht=new Hashtable();
        String sqltxt=null;
        Vector v_items=new Vector();
        bl_stkp_services pservices=new bl_stkp_services();

        try
        {
            if (par!=null)
            {for (int i=0;i < par.length;i++)
                {if (ht.get(par[i])==null) throw new Exception("empty_parameter");}
            }

            String lang=(String)ht.get("lang");
            String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate" ,systemdate);
            bl_stkp_services pservices1=new bl_stkp_services();

            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            //table selection based on direction
            String direction=(String)ht.get("direction");
            if (direction.compareTo("0")==0) {
                    //purchase direction
                    ht.put("group_id","2");
                    ht.put("table_name", "PRC_RL");
                    ht.put("view_name", "v_specpricerule");
                }
                else {
                //implied supplier side
                    ht.put("group_id","9");
                    ht.put("table_name", "PRC_RL_D");
                    ht.put("view_name", "v_specpricerule_supplier");
                }

            ResultSet rs=SQLE.executeQuery(
                    dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(ED,'{timeformat}') AS ed,to_char(MD,'{timeformat}') AS md,"
                    + "NM AS name,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(ID_MG AS VARCHAR) AS id_mattergroup,CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PG AS VARCHAR) AS id_partnergroup,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,"
                    + "CAST(PR AS VARCHAR) AS price,to_char(BD,'{timeformat}') AS begindate,to_char(VD,'{timeformat}') AS validdate,CAST(MIQNT AS VARCHAR) AS minquantity,"
                    + "CAST(MAQNT AS VARCHAR) AS maxquantity,CAST(REP_UN AS VARCHAR) AS repeat_unit,"
                    + "CAST(REP_INT AS VARCHAR) AS repeat_interval,CAST(REP_VAL AS VARCHAR) AS repeat_value,CAST(DIFF_TY AS VARCHAR) AS diff_type,CAST(DIFF_VAL AS VARCHAR) AS diff_value,"
                    + "CAST(DIFF_FROM AS VARCHAR) AS diff_from,CAST(IAPPR AS VARCHAR) AS isready,CAST(SID_P_APPR AS VARCHAR) AS sid_person_appr,to_char(AD,'{timeformat}') AS approve_date,"
                    + "CAST(SID_P_SIG AS VARCHAR) AS sid_person_sign,to_char(SD,'{timeformat}') AS sign_date,to_char(REP_BD,'{timeformat}') AS repeat_bdate,CAST(ID_CUR AS VARCHAR) AS id_currency,"
                    + "CAST(DIFF_ID AS VARCHAR) AS diff_id "
                    + "FROM {session_schema}.{table_name} WHERE IV = 1 AND ID = {id} ORDER BY 8,12", ht));

                prc_pricerule rule=new prc_pricerule();

                if (rs !=null &&rs.next())
                {
                    rule.db_id= rs.getString("id");
                    rule.db_approve_date=rs.getString("approve_date");
                    rule.db_begindate=rs.getString("begindate");
                    rule.db_effectdate=rs.getString("ed");
                    storeSessionParam(ht,dictht);
                    String s= rs.getString("id_currency");
                    if (s != null) rule.db_id_currency = bl_dict_services.getdictdataclass(c,dictht,lang,s);
                    s= rs.getString("id_qual");
                    if (s != null) rule.db_id_qual = bl_dict_services.getdictdataclass(c,dictht,lang,s);
                    rule.db_id_usercreat= rs.getString("id_u");
                    rule.db_id_usermod= rs.getString("id_um");
                    rule.db_isready = "1";
                    rule.db_isvalid = "1";
                    rule.db_lastmoddate= rs.getString("md");
                    rule.db_name= rs.getString("name");
                    rule.db_note=rs.getString("note");
                    rule.db_price= rs.getString("price");
                    s= rs.getString("sid_matter");
                    if (s != null) rule.db_sid_matter = bl_stkm_services.getmatterdata(s,c,dictht);
                    s= rs.getString("sid_pack");
                    if (s != null) rule.db_sid_pack = bl_stkm_services.getmatterdata(s,c,dictht);
                    s= rs.getString("sid_partner");
                    if (s != null) rule.db_sid_partner = pservices1.getpartnerbasedata(c,dictht,s);
                    rule.db_type=rs.getString("type");
                    rule.db_validdate= rs.getString("validdate");
                    rule.usercreat=bl_law_mainservices.getusername(rule.db_id_usercreat,c,dictht);
                    rule.usermod=bl_law_mainservices.getusername(rule.db_id_usermod,c,dictht);
                    }

                if (rs!=null) rs.close();
                qr.addElement("rule",rule);
        }
        catch(Exception e)
        {
            sc.log("getspecpricerule error:",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    //***********************************************************************************************************************************
    /**
     * Get partner list of future price rules
    **/
    public QueryResponse GetFuturePriceRuleList(Connection c,Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
        try
        {
            bl_sto_services stosservices=new bl_sto_services();
            String d=DateTimeUtility.getSysDate((String)ht.get("lang"));
            ht.put("ervkezdet" ,d);

            String direction=(String)ht.get("direction");
            if (direction==null) direction="0";
            if (direction.compareTo("0")==0) {
                //supplier pricelist
                ht.put("table_name", "PRC_RL");
            }
            else {
                //implied supplier pricelist
                ht.put("table_name", "PRC_RL_D");
            }

            qr=bl_sto_services.sto_table(c,ht,
                   "SELECT DISTINCT P.N AS TITLE, CAST(T.SID_P AS VARCHAR) AS ID, CAST(T.ID_CUR AS VARCHAR) AS TAG0, "
                   + "to_char(MIN(T.ED),'{dateformat}') AS prc_pricerule_begindate FROM {session_schema}.{table_name} T "
                   + "JOIN {session_schema}.v_stk_partner_lst P ON P.SID = T.SID_P WHERE T.ED > to_timestamp('{ervkezdet} 23:59:59','{timeformat}') GROUP BY 1,2,3 ORDER BY 1","stkpartnertable_frm_name",null);

        }
        catch(Exception e)
        {
            sc.log("GetFuturePriceRuleList error:",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    //***********************************************************************************************************************************
    /**
     * Get future price rules of a partner
     */
    public QueryResponse GetFuturePriceRule(Connection c,Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
        String par[]={"partnersid","type"};
        Hashtable dictht=new Hashtable();
        String sqltxt=null;
        Vector v_items=new Vector();
        bl_stkp_services pservices=new bl_stkp_services();
        
        try
        {
            if (par!=null)
            {for (int i=0;i < par.length;i++)
                {if (ht.get(par[i])==null) throw new Exception("empty_parameter");}
            }

            //table selection based on direction
            String direction=(String)ht.get("direction");
            if (direction.compareTo("0")==0) {
                    //purchase direction
                    ht.put("group_id","2");
                    ht.put("table_name", "PRC_RL");
                    ht.put("view_name", "v_specpricerule");
                }
                else {
                //implied supplier side
                    ht.put("group_id","9");
                    ht.put("table_name", "PRC_RL_D");
                    ht.put("view_name", "v_specpricerule_supplier");
                }

            String lang=(String)ht.get("lang");
            String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate" ,systemdate);
            bl_stkp_services pservices1=new bl_stkp_services();

            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            //DECIMAL digit parameter
            ht.put("idc","PAR_LISTPRICEDECFRACT");
            String rounddigit=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
            ht.put("rounddigit" ,rounddigit);

            String d=DateTimeUtility.getSysDate((String)ht.get("lang"));
            ht.put("ervkezdet" ,d);
            
            ResultSet rs=SQLE.executeQuery(
                    dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(ED,'{timeformat}') AS ed,to_char(MD,'{timeformat}') AS md,"
                    + "NM AS name,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(ID_MG AS VARCHAR) AS id_mattergroup,CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PG AS VARCHAR) AS id_partnergroup,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,"
                    + "CAST(CAST(ROUND(PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,to_char(BD,'{timeformat}') AS begindate,to_char(VD,'{timeformat}') AS validdate,CAST(MIQNT AS VARCHAR) AS minquantity,"
                    + "CAST(MAQNT AS VARCHAR) AS maxquantity,CAST(REP_UN AS VARCHAR) AS repeat_unit,"
                    + "CAST(REP_INT AS VARCHAR) AS repeat_interval,CAST(REP_VAL AS VARCHAR) AS repeat_value,CAST(DIFF_TY AS VARCHAR) AS diff_type,CAST(DIFF_VAL AS VARCHAR) AS diff_value,"
                    + "CAST(DIFF_FROM AS VARCHAR) AS diff_from,CAST(IAPPR AS VARCHAR) AS isready,CAST(SID_P_APPR AS VARCHAR) AS sid_person_appr,to_char(AD,'{timeformat}') AS approve_date,"
                    + "CAST(SID_P_SIG AS VARCHAR) AS sid_person_sign,to_char(SD,'{timeformat}') AS sign_date,to_char(REP_BD,'{timeformat}') AS repeat_bdate,CAST(ID_CUR AS VARCHAR) AS id_currency,"
                    + "CAST(DIFF_ID AS VARCHAR) AS diff_id "
                    + "FROM {session_schema}.{table_name} WHERE ED > to_timestamp('{ervkezdet} 23:59:59','{timeformat}') AND SID_P = {partnersid} AND TY=0 AND SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) ORDER BY NM", ht));

                while ((rs !=null) && rs.next())
                {   
                    prc_pricerule rule=new prc_pricerule();
                    rule.db_id= rs.getString("id");
                    rule.db_approve_date=rs.getString("approve_date");
                    rule.db_begindate=rs.getString("begindate");
                    rule.db_effectdate=rs.getString("ed");
                    storeSessionParam(ht,dictht);
                    String s= rs.getString("id_currency");
                    if (s != null) rule.db_id_currency = bl_dict_services.getdictdataclass(c,dictht,lang,s);
                    s= rs.getString("id_qual");
                    if (s != null) rule.db_id_qual = bl_dict_services.getdictdataclass(c,dictht,lang,s);
                    rule.db_id_usercreat= rs.getString("id_u");
                    rule.db_id_usermod = rs.getString("id_um");
                    rule.db_isready = "1";
                    rule.db_isvalid = "1";
                    rule.db_lastmoddate= rs.getString("md");
                    rule.db_name= rs.getString("name");
                    rule.db_note=rs.getString("note");
                    rule.db_price= rs.getString("price");
                    s= rs.getString("sid_matter");
                    if (s != null) rule.db_sid_matter = bl_stkm_services.getmatterdata(s,c,dictht);
                    s= rs.getString("sid_pack");
                    if (s != null) rule.db_sid_pack = bl_stkm_services.getmatterdata(s,c,dictht);
                    s= rs.getString("sid_partner");
                    if (s != null) rule.db_sid_partner = pservices1.getpartnerbasedata(c,dictht,s);
                    rule.db_type=rs.getString("type");
                    rule.db_validdate= rs.getString("validdate");
                    rule.usercreat=bl_law_mainservices.getuserpersonname(rule.db_id_usercreat,c,dictht);
                    rule.usermod=bl_law_mainservices.getuserpersonname(rule.db_id_usermod,c,dictht);

                    v_items.addElement(rule);
                    Collections.sort(v_items);
                }

                if (rs!=null) rs.close();
                qr.addElement("v_items",v_items);
        }
        catch(Exception e)
        {
            sc.log("getspecpricerule error:",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    //***********************************************************************************************************************************

}
