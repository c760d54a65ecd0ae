package teltavel;
import datastore.uma_kimenoszallito;
import datastore.uma_kimenoszallito_tetel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slk_services {

    static prov_Logger sc;
    
    uma_utils ut = new uma_utils();
    
    /** Save new and modified other data rows in one transaction.
     * @param c Connection for the transaction
     * @param ht Hashtable with 'v_newdata', 'v_moddata', 'umaslk_headid' and 'session_sessionid'
     * @return QueryResponse
     */
    public QueryResponse uma_save_otherdata(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"v_newdata", "v_moddata", "umaslk_headid"};
        Vector v = new Vector();
        try {
            c.setAutoCommit(false);
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }

            
            Vector v_newdata = (Vector) ht.get("v_newdata");
            Vector v_moddata = (Vector) ht.get("v_moddata");
            
            if (v_newdata != null && v_newdata.size() > 0) {
                for (int i = 0; i < v_newdata.size(); i++) {
                    
                    ht.put("id_otherdata", ((Vector) v_newdata.get(i)).get(0)); //id UMA_OD           
                    ht.put("value", ((Vector) v_newdata.get(i)).get(1));

                    long iret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLKF_ODI (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_BH,ID_OD,VAL) "
                        + "VALUES (GEN_ID({session_schema}.S_UMA_SLKF_ODI),'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,"
                        + "1,{umaslk_headid},{id_otherdata},'{value}')", ht));

                    if (iret == -1) {
                        throw new Exception("msg_dbopfailed");
                    }

                }
            }
            
            if (v_moddata != null && v_moddata.size() > 0) {
                for (int i = 0; i < v_moddata.size(); i++) {
                    
                    ht.put("id_otherdata", ((Vector) v_moddata.get(i)).get(0)); //id UMA_OD           
                    ht.put("value", ((Vector) v_moddata.get(i)).get(1));
                    ht.put("id", ((Vector) v_moddata.get(i)).get(2)); //ID melyet modositunk
                    
                    int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF_ODI SET MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid},ID_BH = {umaslk_headid},ID_OD = {id_otherdata},VAL = '{value}' "
                            + "WHERE IV = 1 AND ID = {id}", ht));
                    
                    if (ret <= 0) {
                        throw new Exception("msg_dbopfailed");
                    }
                    
                }
            }
            
            qr.addElement("v_data", v);
            c.commit();
        } catch (Exception e) {
            sc.log(" error ", e);
            
            try {
                c.rollback();
            } catch (SQLException e1) {
                sc.log("error", e1);
            }
            
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /** Get other data table elements for specified type.
     * @param c Connection
     * @param ht Hashtable with 'type','umaslk_headid' parameters
     * @return QueryResponse
     */
    public QueryResponse uma_get_otherdata(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"type", "umaslk_headid"};
        Vector v = new Vector();
        try {
            String iddoc = "1"; // alapértelmezett dokumentum

            // Paraméterek lekérdezése
            Hashtable paramht = new Hashtable();
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_UMASSKF_DEFPRINTDOC");
            iddoc = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("iddoc",iddoc);
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }
            
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                    "(SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END AS name, A.VAL AS val,B.NR AS nr , B.B_ID,A.ID AS A_ID "
                        + "FROM (SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_OD BB JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC WHERE  BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='{type}') B "
                        + "LEFT JOIN (SELECT * FROM {session_schema}.UMA_SLKF_ODI WHERE ID_BH={umaslk_headid} AND IV=1) A ON A.ID_OD=B.B_ID WHERE B.IV=1) "
                        + "UNION "
                        + "(SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END AS name, A.VAL AS val,B.NR AS nr,B.B_ID,A.ID AS A_ID "
                        + "FROM (SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_DFN BB JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC WHERE  BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='{type}') B "
                        + "LEFT JOIN (SELECT * FROM {session_schema}.UMA_SLKF_ODI WHERE ID_BH={umaslk_headid} AND IV=1) A ON A.ID_OD=B.B_ID WHERE B.IV=1)"
                        + "ORDER BY 3", ht));

            while (rs != null && rs.next()) {
                String name = rs.getString("name");
                String val = rs.getString("val");
                String id = rs.getString("b_id");
                String a_id = rs.getString("a_id");

                id = id == null ? "-1" : id;
                a_id = a_id == null ? "-1" : a_id;
                val = val == null ? "" : val;

                Vector v_data = new Vector();
                v_data.addElement(name); //megnevezés   0
                v_data.addElement(val); //érték   1
                v_data.addElement(id + ";" + a_id); //B_ID;A_ID   2

                v.addElement(v_data);
            }
            if (rs != null) {
                rs.close();
            }

            qr.addElement("v_data", v);
        } catch (Exception e) {
            sc.log(" error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    /** Set ty_loc of specified head row if it was not modified since 'lastmoddate'.
     * @param c Connection
     * @param ht Hashtable with 'type_loc','umaslk_headid','lastmoddate' parameters
     * @return QueryResponse
     */
    public QueryResponse uma_save_kimenoszallito_typeloc(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"umaslk_headid", "type_loc", "lastmoddate"};
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET TY_LOC={type_loc} WHERE ID={umaslk_headid} AND MD=to_timestamp('{lastmoddate}','{timeformat}')", ht));
            if (ret > 0) {
                qr.addElement("ret", "1");
            }
            
        } catch (Exception e) {
            sc.log(" error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    
 
    /** Search kimenoszallito head records with optional detail filters.
     * @param c Connection
     * @param ht Hashtable with 'input' and optional 'searchdetail'
     * @return QueryResponse
     */
    public QueryResponse search_uma_kimenoszallito(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sqlWhere = null;
        String sqlWherePlus = null;
        try {

            uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable) ht.get("input"));

            Hashtable in_ht = inSzamla.getHt();
            Hashtable in_fejConvTable = inSzamla.getconvTable();
            storeSessionParam(ht, in_ht);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            sqlWhere = ut.createWhereStmt(inSzamla.getwhereTable(), inSzamla.getconvTable(), inSzamla.getHt(), 1);

            if (sqlWhere == null) {
                throw new Exception("empty_parameter");
            }
            
            //tétel táblára keresés
            if (ht.containsKey("searchdetail")) {
                
                uma_kimenoszallito_tetel inSzamlaTetel = new uma_kimenoszallito_tetel((Hashtable) ht.get("searchdetail"));
                Hashtable in_ht_detail = inSzamlaTetel.getHt();
                storeSessionParam(ht, in_ht_detail); //kimentjuk a paramétereket az in_ht_detail-be                
                in_ht_detail.put("tablename", "UMA_SLKT"); //beállítjuk a detail tábla nevét (necsak alapértelmezett UMA_SLKT)          
                
                sqlWherePlus = ut.createWhereStmt(inSzamlaTetel.getwhereTable(), inSzamlaTetel.getconvTable(), in_ht_detail, 1);
                if (sqlWherePlus != null) {
                    sqlWherePlus = " A.ID IN (SELECT ID_SZ FROM {session_schema}.{tablename} T WHERE 1=1 " + sqlWherePlus + ")";

                    sqlWherePlus = dbl_sqltxt.decoder(sqlWherePlus, in_ht_detail);
                }
            }

            Vector hTables = SQLE.executeQuery_rows(dbl_sqltxt.decoder("SELECT A.ID AS ID,A.ID_SZ AS ID_SZ,A.NM AS NM, A.VP_SID AS VP_SID,to_char(A.D_L,'{dateformat}') AS D_L, to_char(A.D_K,'{dateformat}') AS D_K,A.S_BR AS S_BR "
                    + ",A.EV AS EV,A.CS_ID AS CS_ID,A.ST AS ST,  B.N AS VP_SID_NM_LKP, C.SC AS CS_ID_LKP, D.{lang} AS NM_LKP, E2.{lang} AS ST_LKP "
                    + "FROM {session_schema}.UMA_SLKF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 "
                    + "WHERE B.IV = 1 AND B.SID = A.VP_SID AND C.ID = A.CS_ID AND D.ID = A.NM AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaslkf_st' AND E2.IDC = CAST(A.ST AS VARCHAR)" + sqlWhere, in_ht)
                    + (sqlWherePlus == null ? "" : " AND " + sqlWherePlus), in_fejConvTable);
            qr.addElement("output", hTables);

        } catch (Exception e) {
            sc.log(" error ", e);

            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }   
}
