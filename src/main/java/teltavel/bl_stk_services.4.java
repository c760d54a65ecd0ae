package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services {
    static prov_Logger sc;

    public QueryResponse getmatter_tree(Connection c, Hashtable ht) {
        return getentity_tree(c, ht,"mattersid",
                "(SELECT CAST('0' AS VARCHAR) AS PID, CAST(SID AS VARCHAR) AS ID,N AS TITLE,IC AS ICON_NAME,N AS TOOL_TIP, to_char(MD,'{timeformat}') AS TAG0,CAST(ID AS VARCHAR) AS TAG1,'matter' AS TAG2,0 AS PRI FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattersid}) UNION "+
                        "(SELECT CAST({mattersid} AS VARCHAR) AS PID, 'F'||CAST({mattersid} AS VARCHAR)||'0' AS ID,B.{lang} AS TITLE,'doc' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST('' AS VARCHAR) AS TAG0,CAST(0 AS VARCHAR) AS TAG1,'mennyisegi_egys' AS TAG2,0 AS PRI FROM {session_schema}.ALL_DIC B WHERE IDC='mennyisegi_egys') UNION "+
                        "(SELECT CAST({mattersid} AS VARCHAR) AS PID, 'F'||CAST({mattersid} AS VARCHAR)||'1' AS ID,B.{lang} AS TITLE,'doc' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST('' AS VARCHAR) AS TAG0,CAST(0 AS VARCHAR) AS TAG1,'tax' AS TAG2,0 AS PRI FROM {session_schema}.ALL_DIC B WHERE B.IDC='tax') UNION "+
                        "(SELECT 'F'||CAST(A.SID AS VARCHAR)||'0' AS PID, 'G'||CAST(A.SID AS VARCHAR)||'0' AS ID,B.{lang} AS TITLE,'defprop' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST('' AS VARCHAR) AS TAG0,CAST(A.ID AS VARCHAR) AS TAG1,'mennyisegi_egyseg' AS TAG2,0 AS PRI FROM {session_schema}.STK_M A, {session_schema}.ALL_REG B WHERE A.ME=B.ID AND A.IV=1 AND A.SID={mattersid}) UNION "+
                        "(SELECT 'F'||CAST(A.SID AS VARCHAR)||'1' AS PID, 'G'||CAST(A.SID AS VARCHAR)||'1' AS ID,B.{lang} AS TITLE,'defprop' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST('' AS VARCHAR) AS TAG0,CAST(A.ID AS VARCHAR) AS TAG1,'tax' AS TAG2,0 AS PRI FROM {session_schema}.STK_M A, {session_schema}.ALL_REG B WHERE A.TAX=B.ID AND A.IV=1 AND A.SID={mattersid}) UNION "+
                        "(SELECT CAST(B.SID AS VARCHAR) AS PID, 'K'||CAST(A.ID AS VARCHAR) AS ID, A.NAME AS TITLE,A.ICON AS ICON_NAME,A.NAME AS TOOL_TIP, CAST(A.TY AS VARCHAR) AS TAG0,A.V_FN||';'||A.V_FN_P AS TAG1,A.IDC AS TAG2, A.PRI AS PRI "+
                        "FROM (SELECT SID FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=1) B,(SELECT D.ID,D.ICON,D.PRI,C.{lang} AS NAME,D.TY AS TY,D.V_FN AS V_FN,D.V_FN_P AS V_FN_P,C.IDC AS IDC FROM {session_schema}.ALL_REG C,{session_schema}.STK_MGR_A D WHERE C.ID=D.ID_REG AND D.IC=0 AND D.IV=1 AND D.IP=1  AND D.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE SID_E={mattersid} AND IV=1)) A) UNION "
                        + "(SELECT 'K'||CAST(A.ID_A AS VARCHAR) AS PID, 'P'||CAST(A.ID AS VARCHAR) AS ID,A.VAL    AS TITLE,'prop' AS ICON_NAME,A.VAL    AS TOOL_TIP, CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||B.V_FN_P AS TAG1,'prop' AS TAG2,0 AS PRI FROM {session_schema}.STK_MGR_AV    A,{session_schema}.STK_MGR_A B WHERE A.ID_A=B.ID AND B.IP=1 AND  A.SID_E={mattersid} AND A.IV=1 AND B.IV=1) UNION "
                        + "(SELECT 'K'||CAST(A.ID_A AS VARCHAR) AS PID, 'R'||CAST(A.ID AS VARCHAR) AS ID,C.{lang} AS TITLE,'prop' AS ICON_NAME,C.{lang} AS TOOL_TIP, CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||B.V_FN_P AS TAG1,'prop' AS TAG2,0 AS PRI FROM {session_schema}.STK_MGR_A_IDV A JOIN {session_schema}.STK_MGR_A B ON A.ID_A=B.ID JOIN {session_schema}.ALL_REG C ON A.IDVAL=C.ID WHERE B.IP=1 AND A.SID_E={mattersid} AND A.IV=1 AND B.IV=1 AND C.IV=1)  ORDER BY 1,2,9");
    }

    public QueryResponse getentity_tree(Connection c, Hashtable ht,String parname,String sqltxt) {
        QueryResponse qr = new QueryResponse();
        DefaultTableModel out_dtm = null;
        String in_sid = (String) ht.get(parname);
        try {
            if (in_sid == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            out_dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder(sqltxt, ht));
            qr.addElement("dtm", out_dtm);
        } catch (Exception e) {
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public static QueryResponse drop_stk_partner(Connection c, Hashtable ht) {
        return drop_stk_entity(c, ht,
                "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
                "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                new String[]{"partnerid", "partnersid", "partnermd"});
    }

    public static QueryResponse drop_stk_matter(Connection c, Hashtable ht) {
        QueryResponse qr = null;
        ResultSet rs;
        String systemdate;
        int ret = 0;
        String msg = "";
        boolean isorderin = false, isssbf = false, issskf = false, isslkf = false, isslbf = false, isoffr = false;

        bl_stk_services.sc.log("drop_stk_matter");
        msg = existsmatterinstore(c, ht);
        if (msg != null) {
            qr = new QueryResponse();
            try {
                qr.addElement("msg2", "msg_dropdeniedmatterinstore");
                qr.addElement("msg", msg);
            } catch (Exception e) {
            }
            return qr;
        }

        systemdate = getsysdate((String) ht.get("lang"));
        if (systemdate == null) systemdate = new String("NOW()");
        ht.put("systemdate", systemdate);
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String) ht.get("session_sessionid"));
        try {
            msg = "";
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||" +
                    "CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N FROM {session_schema}.UMA_SSKF CC " +
                    "JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID " +
                    "WHERE CC.ST IN (1,2) AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SSKT WHERE AT_SID={mattersid}) " +
                    "ORDER BY 2", ht));
            while (rs != null && rs.next()) {
                issskf = true;
                msg = msg + rs.getString("n") + "\n";
            }
            if (issskf) {
                rs.close();
                throw new Exception("msg_stkmatterdrop_deniedsskf");
            }

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||" +
                    "CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END||' ('||CC.P_ID_SZ||')' AS N " +
                    "FROM {session_schema}.UMA_SSBF CC " +
                    "JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID " +
                    "WHERE CC.ID_SZ IS NULL " +
                    "AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SSBT WHERE P_CSZ IN (SELECT ID FROM {session_schema}.UMA_PMTR WHERE M_SID={mattersid})) " +
                    "ORDER BY 2", ht));
            while (rs != null && rs.next()) {
                isssbf = true;
                msg = msg + rs.getString("n") + "\n";
            }
            if (isssbf) {
                rs.close();
                throw new Exception("msg_stkmatterdrop_deniedssbf");
            }

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||" +
                    "CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N  FROM {session_schema}.UMA_SLKF CC " +
                    "JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID " +
                    "WHERE  CC.ST IN (1,2) AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SLKT WHERE AT_SID={mattersid} AND ID IN (SELECT ID_DI FROM {session_schema}.OFI_OC WHERE ID_BI IS NULL))",ht));
            while (rs != null && rs.next()) {
                isslkf = true;
                msg = msg + rs.getString("n") + "\n";
            }
            if (isslkf) {
                rs.close();
                throw new Exception("msg_stkmatterdrop_deniedslkf");
            }

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||" +
                    "CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END||' ('||CC.P_ID_SZ||')' AS N  FROM {session_schema}.UMA_SLBF CC " +
                    "JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID " +
                    "WHERE  CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SLBT WHERE P_CSZ IN (SELECT ID FROM {session_schema}.UMA_PMTR WHERE M_SID={mattersid}) "+
                    " AND ID IN (SELECT ID_DI FROM {session_schema}.OFI_C WHERE ID_MI IS NULL))"
                    ,ht));
            while (rs != null && rs.next()) {
                isslbf = true;
                msg = msg + rs.getString("n") + "\n";
            }
            if (isslbf) {
                rs.close();
                throw new Exception("msg_stkmatterdrop_deniedslbf");
            }

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||" +
                    "CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N  FROM {session_schema}.UMA_OFFR CC " +
                    "JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID " +
                    "WHERE  CC.ST NOT IN (40,70) AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_OFFT WHERE AT_SID={mattersid})",ht));
            while (rs != null && rs.next()) {
                isoffr = true;
                msg = msg + rs.getString("n") + "\n";
            }
            if (isoffr) {
                rs.close();
                throw new Exception("msg_stkmatterdrop_deniedproject");
            }

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||CASE WHEN NR IS NULL THEN '' ELSE CAST(NR AS VARCHAR) END||" +
                    "CASE WHEN NR_SC IS NULL THEN '' ELSE ' - '||CAST(NR_SC AS VARCHAR) END AS N FROM {session_schema}.ORD_OHC " +
                    "WHERE IV=1 AND (ST IN ('0','1') " +
                    "OR (ST='2' AND to_date('{systemdate}','{dateformat}')-to_date(to_char(DOR,'{dateformat}'),'{dateformat}')<=30)) " +
                    "AND ID IN( " +
                    "SELECT ID_OH FROM {session_schema}.ORD_OIC WHERE  IV=1 AND SID_M={mattersid}" +
                    ") ORDER BY 2", ht));
            while (rs != null && rs.next()) {
                isorderin = true;
                msg = msg + rs.getString("n") + "\n";
            }
            if (isorderin) {
                rs.close();
                throw new Exception("msg_stkmatterdrop_deniedorderin");
            }
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_RL " +
                            "SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 " +
                            "WHERE IV = 1 AND SID_M = {mattersid}",
                    ht));
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP " +
                            "SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 " +
                            "WHERE IV = 1 AND SID_M = {mattersid}",
                    ht));
        } catch (Exception e) {
            bl_stk_services.sc.log("drop_stk_matter error:", e);
            qr = new QueryResponse();
            try {
                qr.addElement("msg2", e.getMessage() != null ? e.getMessage() : "msg_dbopfailed");
            } catch (Exception e1) {
            }
            if (msg.length() > 0) {
                try {
                    qr.addElement("msg", msg);
                } catch (Exception e2) {
                }
            } else try {
                qr.addElement("msg", "");
            } catch (Exception e1) {
            }
            return qr;
        }

        qr = drop_stk_entity(c, ht, "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",
                null,
                "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                new String[]{"matterid", "mattersid", "mattermd"});
        return qr;
    }


    private static String existsmatterinstore(Connection c, Hashtable ht) {
        ResultSet rs;
        String ret = null;

        try {
            // Create the DbExecute
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT b.{lang} AS storename,A.NET " +
                    "FROM {session_schema}.STO_ST A " +
                    " JOIN {session_schema}.STO_S C ON A.ID_S=C.ID " +
                    "JOIN {session_schema}.ALL_REG B ON C.ID_REG=B.ID " +
                    "WHERE A.NET<>0 AND SID_M={mattersid} " +
                    "ORDER BY 1, 2 DESC",ht));

            if (rs == null) return null;
            while (rs.next()) {
                if (ret == null) ret = "";
                ret = ret + rs.getString(1) + " " + rs.getString(2) + " \n ";
            }
            return ret;
        } catch (SQLException e) {
            bl_stk_services.sc.log("error", e);
            return null;
        }
    }

    public QueryResponse partner_archive_reset(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = new String[]{"partnerid", "partnersid"};
        String systemdate;
        int iret;
        String txt_entity_archive_reset = "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=NULL ,ID_UD=NULL, IV=1 WHERE SID={partnersid} AND IV=0 AND id={partnerid}";
        String txt_attrval_drop = "UPDATE {session_schema}.STK_PGR_AV SET XD=NULL,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD=NULL,IV=1 WHERE ID_E={partnerid} AND IV=0 AND SID_E={partnersid}";
        String txt_attridval_drop = "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=NULL,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD=NULL,IV=1 WHERE ID_E={partnerid} AND IV=0 AND SID_E={partnersid}";
        String txt_address_drop = "UPDATE {session_schema}.STK_P_AD SET XD=NULL,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD=NULL,IV=1 WHERE ID_P={partnerid} AND IV=0 AND SID_E={partnersid}";
        try {
            for (int i = 0; i < par.length; i++)
                if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            systemdate = getsysdate((String) ht.get("lang"));
            if (systemdate == null) systemdate = new String("NOW()");
            ht.put("systemdate", systemdate);

            iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_entity_archive_reset, ht));
            if (iret <= 0) throw new Exception("msg_data_changed");

            if (txt_address_drop != null) {
                iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_address_drop, ht));
                if (iret < 0) throw new Exception("msg_dbopfailed");
                qr.setSuccess(true);
            }
            iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attrval_drop, ht));
            if (iret < 0) throw new Exception("msg_dbopfailed");
            qr.setSuccess(true);
            iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attridval_drop, ht));
            if (iret < 0) throw new Exception("msg_dbopfailed");
            qr.setSuccess(true);
            c.commit();
        } catch (Exception e) {
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try {
                c.rollback();
            } catch (Exception ee) {
            }
        }
        return qr;
    }

}
