package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slk_services
{

    private Vector detailsSQL(Vector details, Hashtable headHt, String sqlString, Vector needCol)
        throws Exception
    {
        Vector sqlStrings = new Vector();
        Iterator iter = details.iterator();
        do
        {
            if(!iter.hasNext())
                break;
            Hashtable detailHt = (Hashtable)iter.next();
            Iterator citer = needCol.iterator();
            while(citer.hasNext()) 
                if(detailHt.get(citer.next()) == null)
                    throw new Exception("empty_parameter");
            detailHt.putAll(headHt);
            sqlStrings.addElement(dbl_sqltxt.decoder(sqlString, detailHt));
        } while(true);
        return sqlStrings;
    }


    public Hashtable load_uma_partner_lkp_lst(Connection c, Hashtable ht, QueryResponse qr)
    {
        Hashtable ansht = new Hashtable();
        Hashtable dicht = null;
        String vName = null;
        String oldvName = null;
        String vId = null;
        String vValue = null;
        String sql = "SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslkf_frm_slkf_kp_sid} AND IV = 1 UNION (SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber'AND C.VAL<>'') UNION (SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber'AND C.VAL<>'') UNION (SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslkf_frm_slkf_vp_sid} AND IV = 1) UNION (SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber'AND C.VAL<>'') UNION (SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber'AND C.VAL<>'') ORDER BY 1";
        try
        {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            sql = dbl_sqltxt.decoder(sql, ht);
            ResultSet rs = SQLE.executeQuery(sql);
            if(rs != null)
                try
                {
                    for(; rs.next(); dicht.put(vId, vValue))
                    {
                        vName = String.valueOf(rs.getObject("NAME") == null ? "" : rs.getObject("NAME"));
                        vId = String.valueOf(rs.getObject("ID") == null ? "" : rs.getObject("ID"));
                        vValue = String.valueOf(rs.getObject("VALUE") == null ? "" : rs.getObject("VALUE"));
                        if(!vName.equals(oldvName))
                        {
                            if(dicht != null)
                                ansht.put(oldvName, dicht);
                            dicht = new Hashtable();
                            oldvName = vName;
                        }
                    }

                    if(vName != null)
                        ansht.put(vName, dicht);
                }
                catch(Exception e)
                {
                    try
                    {
                        sc.log(" error ", e);
                        qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
                        qr.setSuccess(false);
                        qr.setStatus("4");
                        rs.close();
                    }
                    catch(Exception ee) { }
                }
        }
        catch(Exception e)
        {
            sc.log(" error ", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return ansht;
    }

    public long getSumData(dbl_sqlexecute SQLE, Hashtable in_HeadHt)
    {
        try
        {
            Hashtable paramht = new Hashtable();
            paramht.put("lang", in_HeadHt.get("lang"));
            paramht.put("idc", "PAR_UMASSKF_BRUTTOVAL_ROUND");
            Hashtable ans = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", paramht));
            String sRoundDigit = "2";
            if(ans.get("val") != null)
            {
                sRoundDigit = ans.get("val").toString();
                try
                {
                    (new Integer(sRoundDigit)).intValue();
                }
                catch(NumberFormatException e)
                {
                    int iRoundDigit = 2;
                    sRoundDigit = String.valueOf(iRoundDigit);
                }
            }
            in_HeadHt.put("round_digit", sRoundDigit);
            paramht.put("idc", "PAR_UMASSKF_5FORINT_ROUND_CURID");
            ans = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", paramht));
            String sForintCurid = "0";
            if(ans.get("val") != null)
            {
                sForintCurid = ans.get("val").toString();
                try
                {
                    (new Integer(sForintCurid)).intValue();
                }
                catch(NumberFormatException tc)
                {
                    int iForintCurid = 0;
                    sForintCurid = String.valueOf(iForintCurid);
                }
            }
            in_HeadHt.put("forint_curid", sForintCurid);
            paramht.put("idc", "PAR_UMASSKF_CASHPAYMODE");
            ans = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", paramht));
            String sCashPaymode = "0";
            if(ans.get("val") != null)
            {
                sCashPaymode = ans.get("val").toString();
                try
                {
                    (new Integer(sCashPaymode)).intValue();
                }
                catch(NumberFormatException tc)
                {
                    int iCashPaymode = 0;
                    sCashPaymode = String.valueOf(iCashPaymode);
                }
            }
            in_HeadHt.put("cash_paymode", sCashPaymode);
            // Cash payments in the forint currency are rounded to the nearest 5
            String sqlString = "SELECT SUM(NERT) AS S_NE, SUM(AFA) AS S_AF, CASE WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} AND {umaslkf_frm_slkf_vp_f_id}={cash_paymode} THEN  CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) ELSE ROUND(SUM(BAR),2) END AS S_BR FROM {session_schema}.UMA_SLKT WHERE ID_SZ = {umaslkf_frm_slkf_id}";
            Hashtable ansht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqlString, in_HeadHt));
            if(ansht == null)
            {
                return -1L;
            } else
            {
                in_HeadHt.put("umaslkf_frm_slkf_s_ne", uma_utils.defValue(String.valueOf(ansht.get("s_ne")), "null", "0"));
                in_HeadHt.put("umaslkf_frm_slkf_s_af", uma_utils.defValue(String.valueOf(ansht.get("s_af")), "null", "0"));
                in_HeadHt.put("umaslkf_frm_slkf_s_br", uma_utils.defValue(String.valueOf(ansht.get("s_br")), "null", "0"));
                return 0L;
            }
        }
        catch(Exception e)
        {
            return -1L;
        }
    }

    public utilities.QueryResponse get_kimenoszallito_closed(Connection c, Hashtable ht)
    {
        utilities.QueryResponse qr = null;
        Vector v_tvp = null;
        sc.log("ht=" + ht);
        String sql = "SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}') AS ID,CASE WHEN A.EV IS NULL THEN '' ELSE CAST(A.EV AS VARCHAR) END||'/'||CASE WHEN C.SC IS NULL THEN '' ELSE C.SC END ||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,CASE WHEN A.ST=1 THEN 'cancel2' ELSE CASE WHEN  D.C1=2 THEN 'prodreturn' WHEN G.C1=3 AND D.C1 IS NULL THEN 'packreturn' ELSE 'empty' END END AS ICONNAME,B.N AS uma_partner_name, to_char(A.D_K,'{dateformat}') AS umaslkf_frm_slkf_d_k ,A.S_NE AS uma_sum_ne,A.S_AF AS umaslkf_frm_slkf_s_af,A.S_BR AS umaslkf_frm_slkf_s_br,A.HV AS umaslkf_frm_slkf_hv,to_char(A.D_L,'{dateformat}') AS uma_date_create,A.NPCMT AS nonpublicnote_doc,ST.name AS umaslkf_frm_slkf_st FROM (SELECT * FROM {session_schema}.UMA_SLKF WHERE D_T BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ({state_close}=-1 OR ({state_close}<>-1 AND ST={state_close}))) A LEFT JOIN (SELECT DISTINCT C1 AS C1,ID_SZ AS ID_DH FROM {session_schema}.UMA_SLKT  WHERE C1=2) D ON A.ID=D.ID_DH  LEFT JOIN (SELECT DISTINCT C1 AS C1,ID_SZ AS ID_DH FROM {session_schema}.UMA_SLKT  WHERE C1=3) G ON A.ID=G.ID_DH JOIN (SELECT {lang} as name,id as st_id,IDC AS st_idc FROM {session_schema}.ALL_REG WHERE ID_DIC=31) ST ON CAST(A.ST AS VARCHAR)=ST.ST_IDC, {session_schema}.STK_P B, {session_schema}.UMA_SZG C  WHERE B.IV = 1 AND B.SID = A.VP_SID AND C.ID=A.CS_ID {forbillgen_cond} ORDER BY 2";
        try
        {
            if(ht.get("status") == null)
                ht.put("state_close", "3");
            else
                ht.put("state_close", ht.get("status"));
            if(ht.get("forbillgen") != null && ((String)ht.get("forbillgen")).compareTo("1") == 0)
            {
                Hashtable tvpht = new Hashtable();
                storeSessionParam(ht, tvpht);
                bl_law_mainservices lawsrv = new bl_law_mainservices();
                if(ht.get("formname") != null)
                {
                    sc.log("formname=" + ht.get("formname"));
                    v_tvp = lawsrv.getdata_tv_props(c, tvpht, ht.get("formname") + ";0");
                } else
                {
                    sc.log("formname nincs benne");
                }
                ht.put("forbillgen_cond", " AND A.ID IN (SELECT DISTINCT  ID_DH FROM " + ht.get("session_schema") + ".OFI_OC WHERE ID_BH IS NULL AND TY_I IN (0,2))");
            } else
            {
                ht.put("forbillgen_cond", " ");
            }
            qr = bl_sto_services.sto_table(c, ht, sql, "uma_uniq_id", null);
            if(qr != null && qr.isSuccess() && v_tvp != null)
                qr.addElement("v_tvp", v_tvp);
        }
        catch(Exception e)
        {
            sc.log("get_kimenoszallito_closed error", e);
            qr.setMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public utilities.QueryResponse set_kimenoszallito_state(Connection c, Hashtable ht)
    {
        utilities.QueryResponse qr = new utilities.QueryResponse();
        try
        {
            String ids[] = (String[])(String[])ht.get("ids");
            String type = (String)ht.get("type");
            String id = null;
            String md = null;
            String sqltxt = null;
            String sqltxt2 = null;
            String msg = null;
            String docnumber = null;
            if(ids == null || type == null || ids.length == 0 || type.trim().compareTo("") == 0)
                throw new Exception("empty_parameter");
            if(ht.get("note") == null)
                ht.put("note", "");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            String systemDate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if(systemDate == null)
                systemDate = "NOW";
            ht.put("systemdate", systemDate);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            c.setAutoCommit(false);
            int ret = 0;
            for(int i = 0; i < ids.length; i++)
            {
                String sa[] = ids[i].split(";");
                try
                {
                    id = sa[0];
                    md = sa[1];
                    docnumber = sa[2];
                    ht.put("id", id);
                    ht.put("lastmoddate", md);
                }
                catch(Exception ee)
                {
                    msg = "umaslkf_receipterror";
                    docnumber = docnumber != null ? " " + docnumber : " ?";
                    continue;
                }
                id = String.valueOf(Long.parseLong(id.trim()));
                ht.put("id", id);
                if(type.compareTo("0") == 0)
                {
                    ht.put("state", "7");
                    sqltxt = "UPDATE {session_schema}.UMA_SLKF SET ST = {state},D_P = to_timestamp('{systemdate}','{dateformat}'),NPCMT=NPCMT||' '||? WHERE ID = {id} AND MD = to_timestamp(?,'{timeformat}')";
                } else
                if(type.compareTo("1") == 0)
                {
                    ht.put("state", "6");
                    sqltxt = "UPDATE {session_schema}.UMA_SLKF SET ST = {state},D_P = to_timestamp('{systemdate}','{dateformat}'),NPCMT=NPCMT||' '||? WHERE ID = {id} AND MD = to_timestamp(?,'{timeformat}')";
                    ht.put("orderfinal", "6");
                    sqltxt2 = "UPDATE {session_schema}.ORD_OHC SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},ST='{orderfinal}' WHERE IV = 1 AND ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND ID_DH={id}) AND ID NOT IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND ST_O<>'{orderfinal}')";
                } else
                if(type.compareTo("2") == 0)
                {
                    ht.put("state", "3");
                    sqltxt = "UPDATE {session_schema}.UMA_SLKF SET ST = {state},D_P = to_timestamp('{systemdate}','{dateformat}'),NPCMT=NPCMT||' '||? WHERE ID = {id} AND MD = to_timestamp(?,'{timeformat}')";
                    ht.put("orderfinal", "2");
                    sqltxt2 = "UPDATE {session_schema}.ORD_OHC SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},ST='{orderfinal}' WHERE IV = 1 AND ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND ID_DH={id}) AND ID NOT IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND ST_O<>'{orderfinal}')";
                }
                PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(sqltxt, ht));
                try
                {
                    ps.setString(1, String.valueOf(ht.get("note")));
                    ps.setString(2, md);
                    ret = ps.executeUpdate();
                }
                finally
                {
                    ps.close();
                }
                if(ret <= 0)
                    throw new Exception("msg_dbopfailed");
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE OFI_OC SET NR_D=(SELECT CAST(UMA_SLKF.EV AS VARCHAR)||'/'||UMA_SZG.SC||'/'||CAST(UMA_SLKF.ID_SZ AS VARCHAR) FROM UMA_SLKF JOIN UMA_SZG ON UMA_SLKF.CS_ID=UMA_SZG.ID WHERE UMA_SLKF.ID=OFI_OC.ID_DH),ST_D=(SELECT CAST(ST AS VARCHAR) FROM UMA_SLKF WHERE ID=OFI_OC.ID_DH) WHERE ID_DH={id}", ht));
                if(ret < 0)
                    throw new Exception("msg_dbopfailed");
                if(sqltxt2 != null)
                {
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE OFI_OC SET ST_O='{orderfinal}' WHERE ID_DH={id}", ht));
                    if(ret < 0)
                        throw new Exception("msg_dbopfailed");
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt2, ht));
                    if(ret < 0)
                        throw new Exception("msg_dbopfailed");
                }
            }

            qr.addElement("newmoddate", systemDate);
            if(msg != null)
            {
                qr.addElement("msg", msg);
                qr.addElement("doc", docnumber != null ? docnumber : " ?");
            }
            c.commit();
        }
        catch(Exception e)
        {
            sc.log("set_kimenoszallito_state error", e);
            try
            {
                c.rollback();
            }
            catch(SQLException tc) { }
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    private utilities.QueryResponse get_szigoru(dbl_sqlexecute SQLE, QueryResponse qr, Hashtable ht, String ev)
    {
        uma_szg szg = new uma_szg(SQLE, qr);
        ht.put("umaszg_frm_szg_reg_idc", module_name);
        ht.put("umaszg_frm_format", "datafield");
        ht.put("umaszg_frm_szg_ev", ev);
        qr = szg.getdata_uma_szigoru(ht);
        return qr;
    }
    /**
     * Returns a column value
     * in a Hashtable
     *
     * @param ht Hashtable
     * @param key name
     * @param zero  if is not set: 0  
     */
    public String gd(Hashtable ht, String key, boolean zero)
    {
        return getHtData(ht, key, zero);
    }
    /**
     * Returns a column value
     * in a Hashtable
     *
     * @param ht Hashtable
     * @param key name
     * @param zero  if is not set: 0  
     */
    public String getHtData(Hashtable ht, String key, boolean zero)
    {
        String empty = zero ? new String("0") : new String("");
        if(!ht.containsKey(key))
            return empty;
        String data = (String)ht.get(key);
        if(data == null)
            return empty;
        if(data.length() == 0)
            return empty;
        else
            return data;
    }
    /**
     * Same with getHtData. Checks whether the colomn's value is null.
     * @param ht Hashtable
     * @param key The dataname
     * @param chkZero If true: also query that the datavalue zero or not.
     * @return if the ht datavalue is null returns false otherwise true;
     */
    public boolean notNull(Hashtable ht, String key, boolean chkZero)
    {
        if(!ht.containsKey(key))
            return false;
        String data = (String)ht.get(key);
        if(data == null)
            return false;
        if(data.length() == 0)
            return false;
        if(chkZero)
        {
            if(data.compareTo("0") == 0)
                return false;
            else
                return true;
        } else
        {
            return true;
        }
    }
    /**
     * Writes into the log
     * @param cat Descriptor
     * @param msg Hashtable or String
     */
    public void log(String cat, Object msg)
    {
        if(msg instanceof Hashtable)
        {
            Enumeration enu = ((Hashtable)msg).keys();
            while(enu.hasMoreElements()) 
            {
                Object key = enu.nextElement();
                sc.log((String)key + ":" + ((Hashtable)msg).get(key).toString());
            }
        } else
        {
            sc.log(cat + ":" + msg);
        }
    }

    String module_name = "UMA_SLKF";
    uma_utils ut = new uma_utils();
    static prov_Logger sc;

}
