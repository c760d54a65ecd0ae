/*
 * Builds and runs list queries over document tables in a session schema and returns each result as
 * a table model inside a QueryResponse. Each public method fills SQL text with request values
 * through dbl_sqltxt.decoder placeholders such as {session_schema}, {ed} and {timeformat}, then
 * runs it with dbl_sqlexecute.executeQuery_tableview. On any exception it logs the error and
 * returns success false with status "4". The four fizmod wrappers set fizmod_id in the caller's
 * Hashtable and delegate to the two date-range lists. uma_lists_get is the generic path: it stores
 * doctype and listtype on the instance, lets init fill the where-field maps and extra
 * placeholders, then joins getSql, a where clause from uma_utils and a fixed ORDER BY.
 */
package teltavel;

import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_list_services {

    /**
     * Static and shared by all instances; it is used only in the catch blocks to record failures.
     */
    static prov_Logger sc;
    
    uma_utils ut = new uma_utils();
    uma_revalid rvd = new uma_revalid();
    
    /**
     * Set from the request at the start of each uma_lists_get call and read afterwards by init and
     * getSql, so an instance carries the state of its most recent call.
     */
    String doctype;
    String listtype;
    
    /**
     * Filled by init only for list type "1". whereFields maps a column to the type code handed to
     * createWhereStmt, and javaFields maps a column to the request key that supplies its value.
     */
    Hashtable whereFields;
    Hashtable javaFields;
    
    /**
     * Copies only the keys that are present, because Hashtable rejects null values; a key missing
     * from source stays missing in dest.
     */
    private static void storeSessionParam(Hashtable source,Hashtable dest)
    {
        if (source.containsKey("session_userid")) dest.put("session_userid",source.get("session_userid"));
        if (source.containsKey("session_sessionid")) dest.put("session_sessionid",source.get("session_sessionid"));
        if (source.containsKey("lang")) dest.put("lang",source.get("lang"));
        if (source.containsKey("session_schema")) dest.put("session_schema",source.get("session_schema"));
        if (source.containsKey("newmoddate")) dest.put("newmoddate",source.get("newmoddate"));
    }
    
   
    /**
     * Lists UMA_SSKF rows that are still open at the end of day ed, grouped per partner from
     * v_stk_partner_lst and ordered by partner name. An optional tolerance keeps only rows whose
     * D_F date lies at least that many days before ed.
     */
    public QueryResponse ssk_szlaegy_list(Connection c,Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            
            Hashtable paramht = new Hashtable();
            storeSessionParam(ht,paramht);
            // The tolerance comes from getparam_data under the caller's session keys. If the "par"
            // entry is missing, the compareTo calls below throw, and the catch block reports it.
            paramht.put("idc", "PAR_BILL_OUTSTAND_TOLERANCE");
            String tolerance_time = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par"); 
     
            String ed = (String) ht.get("ed");
            String dateformat = (String) ht.get("dateformat");
            
            // no tolerance filter when the parameter is empty or zero
            String tolerance_cond;
            // Only the BigDecimal branch trims the value, so "5" yields the filter ...>=5. A value
            // that is not a number throws NumberFormatException inside the try.
            if (tolerance_time.compareTo("") == 0 || tolerance_time.compareTo("0") == 0)
                tolerance_cond = "";
            else
                tolerance_cond = "AND to_date('{ed}','{dateformat}')-to_date(to_char(D_F,'{dateformat}'),'{dateformat}')>=" + new java.math.BigDecimal(tolerance_time.trim()).toPlainString();

            String title = "stkpartner_frm_name";
            // For each row, the paid part is KIEO only when KIED is on or before the end of ed,
            // and zero otherwise. Outstanding need is S_BR minus that part. Example: S_BR 100 with
            // KIEO 40 paid before ed gives 60 outstanding and 40 paid. The same row paid after ed
            // gives 100 outstanding and 0 paid. Rows qualify when positive and not yet fully paid
            // by ed, or negative with S_BR below KIEO.
            String sqltxt = "SELECT CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,SUM(A.S_BR-CASE WHEN A.KIED<=to_timestamp('{ed} 23:59:59.99999','{timeformat}') THEN A.KIEO ELSE 0 END) AS umasskf_outstand_need," +
                    "SUM(CASE WHEN A.KIED<=to_timestamp('{ed} 23:59:59.99999','{timeformat}') THEN A.KIEO ELSE 0 END) AS umasskf_frm_sskf_kieo," +
                    "SUM(A.S_BR) AS uma_outstand_s_br," +
                    "COALESCE(AD.N,'') AS umassk_agentname " +
                    "FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 " +
                    " AND ST IN (3,6) AND PZ_ID={currency_id} AND D_T <=to_timestamp('{ed} 23:59:59.99999','{timeformat}') " +
                    "AND (S_BR>0 AND ((KIED<=to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND S_BR>KIEO) OR (KIED IS NULL OR KIED>to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) OR (S_BR<0 AND S_BR<KIEO)) " +
                    tolerance_cond + ") A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.VP_SID=B.SID LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) AD ON A.C1=AD.SID  GROUP BY 1,2,AD.N ORDER BY 2";
            // Decoder fills the placeholders from ht, so the request must carry ed, dateformat,
            // timeformat, session_schema and currency_id. The tolerance text was concatenated in
            // before decoding, so its {ed} and {dateformat} are filled too.
            DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt, ht), title);
            // A null model is still added under "dtm" below, so callers receive the key together
            // with the failure flag and msg_no_data.
            if (dtm == null) {
                qr.setMsg("msg_no_data");
                qr.setSuccess(false);
            }
            qr.addElement("dtm", dtm);

        } catch (Exception e) {
            sc.log("ssk_szlaegy_list error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            // Status "4" marks an exception, unlike the no-data case, which leaves the status
            // untouched.
            qr.setStatus("4");
        }
        return qr;
    } 
    
    public QueryResponse kimenoszamla_atut_list(Connection c,Hashtable ht) {
        // Writes into the caller's Hashtable, so fizmod_id stays set after this call returns.
        ht.put("fizmod_id","35");
        return kimenoszamla_list(c, ht);
    }
    
    public QueryResponse kimenoszamla_kp_list(Connection c,Hashtable ht) {
        // Same pattern as the wrapper above, with fizmod_id 34 matched against VP_F_ID.
        ht.put("fizmod_id","34");
        return kimenoszamla_list(c, ht);
    }
    
    public QueryResponse bejovoszamla_atut_list(Connection c,Hashtable ht) {
        ht.put("fizmod_id","35");
        return bejovoszamla_list(c, ht);
    }
    
    public QueryResponse bejovoszamla_kp_list(Connection c,Hashtable ht) {
        ht.put("fizmod_id","34");
        return bejovoszamla_list(c, ht);
    }
    
    /**
     * Lists UMA_SSKF rows whose D_T falls from the start of bd to the end of ed inclusive, with
     * VP_F_ID equal to fizmod_id and ST above 1. Each row's partner name comes from STK_P through
     * VP_TID.
     */
    public QueryResponse kimenoszamla_list(Connection c,Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // TITLE joins EV, the series code SC and ID_SZ with slashes. Example: EV 7, SC "K",
            // ID_SZ 15 gives "7/K/15", and a null ID_SZ gives "7/K/". Inner joins drop rows
            // without a matching UMA_SZG or STK_P entry.
            DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT A.ID AS ID,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE, to_char(A.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,B.N AS umasskf_frm_sskf_vp_sid_nm_lkp,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_s_br " +
                                                                                                "FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE D_T  BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND VP_F_ID={fizmod_id} AND ST>1) A," +
                                                                                                "{session_schema}.UMA_SZG C,{session_schema}.STK_P B " +
                                                                                                "WHERE B.ID = A.VP_TID AND A.CS_ID=C.ID ORDER BY A.EV,C.SC,A.ID_SZ", ht), "uma_uniq_id");           
            if (dtm == null) {
                qr.setMsg("msg_no_data");
                qr.setSuccess(false);
            }            
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            sc.log("kimenoszamla_list error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    /**
     * Mirrors kimenoszamla_list on UMA_SSBF. It takes the partner through KP_TID, requires ID_SZ
     * to be set instead of filtering on ST, and adds the P_ID_SZ and HNT columns.
     */
    public QueryResponse bejovoszamla_list(Connection c,Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT A.ID AS ID,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE, to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,A.P_ID_SZ AS umassbf_frm_ssbf_p_id_sz,B.N AS umasskf_frm_sskf_kp_sid_nm_lkp,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_s_br,A.HNT AS umassbf_frm_ssbf_hnt " +
                                                                                                "FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE D_T  BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND VP_F_ID={fizmod_id} AND ID_SZ IS NOT NULL) A," +
                                                                                                "{session_schema}.UMA_SZG C,{session_schema}.STK_P B " +
                                                                                                "WHERE B.ID = A.KP_TID AND A.CS_ID=C.ID ORDER BY A.EV,C.SC,A.ID_SZ", ht), "uma_uniq_id");           
            if (dtm == null) {
                qr.setMsg("msg_no_data");
                qr.setSuccess(false);
            }            
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            // Unlike the other handlers, this one logs only the exception text, not the exception
            // object.
            sc.log(e.toString());
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    /**
     * Generic list: the request must carry doctype and ltype, and may carry formname to also
     * return table-view properties under "v_tvp". Only ltype "1" produces a query.
     */
    public QueryResponse uma_lists_get(Connection c, Hashtable ht) {
               
        QueryResponse qr = new QueryResponse();        
        String sql = null;
        String sqlWhere = null;
        String order = " ORDER BY A.EV,C.SC,A.ID_SZ,A.D_T ";
        
        try {

            // Hashtable holds no null values, so a present key guarantees a non-null entry; both
            // keys missing and bad doctype all surface as "empty_parameter".
            if (!ht.containsKey("doctype"))
                throw new Exception("empty_parameter");
            if (!ht.containsKey("ltype"))
                throw new Exception("empty_parameter");           
            
            doctype = (String) ht.get("doctype");
            listtype = (String) ht.get("ltype");
            // doctype is later put into the FROM clause as {uma_doc_table_name}, so it must be a
            // plain identifier. For example, "UMA_SSKF" passes, while "UMA_SSKF x" or "1A" is
            // rejected.
            if (doctype == null || !doctype.matches("[A-Za-z_][A-Za-z0-9_]*"))
                throw new Exception("empty_parameter");
            
            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht,tvpht);
            
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            
            Vector v_tvp = null;
            // The properties are looked up as formname plus ";1", using only the session keys
            // copied into tvpht.
            if (ht.get("formname") != null)
                v_tvp = lawsrv.getdata_tv_props(c, tvpht, ht.get("formname") + ";1");
                
            // init must run after doctype and listtype are set and before createWhereStmt, because
            // it builds whereFields and adds the table-name, partner and state placeholders that
            // decoder needs.
            init(ht);
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            
            // For any listtype other than "1", getSql returns null.
            sql = getSql();

            // The final argument 1 and both field maps go to uma_utils. A null result is treated
            // as missing input.
            sqlWhere = ut.createWhereStmt(whereFields, javaFields, ht, 1);
            if (sqlWhere == null)
                throw new Exception("empty_parameter");
            DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sql + sqlWhere + order, ht), "uma_uniq_id");
            if (dtm == null) {
                qr.setMsg("msg_no_data");
                qr.setSuccess(false);
            }            
                
            qr.addElement("dtm", dtm);

            if (v_tvp != null)
                qr.addElement("v_tvp", v_tvp);

        } catch (Exception e) {
            sc.log(" error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    
    /**
     * For list type "1", filters on date, HV and HNT for every doctype. It adds a partner filter
     * and partner column only for the four known doctypes. Any other listtype leaves whereFields
     * and javaFields as earlier calls left them.
     */
    private void init(Hashtable ht) {
        if (listtype.compareTo("1") == 0) {
            whereFields = new Hashtable();
            whereFields.put("a.d_t", "DI");
            whereFields.put("a.hv", "L");
            whereFields.put("a.hnt", "L");
            javaFields = new Hashtable();
            javaFields.put("a.d_t", "uma_time");
            javaFields.put("a.hv", "uma_hv");
            javaFields.put("a.hnt", "uma_hnt");
            javaFields.put("a.vp_sid", "uma_partner_sid");
            javaFields.put("a.kp_sid", "uma_partner_sid");
            // Puts the table name into the request Hashtable so decoder can fill
            // {uma_doc_table_name} in getSql's FROM clause.
            ht.put("uma_doc_table_name", doctype);
            
            // Only UMA_SSKF and UMA_SLKF set uma_doc_state_coderef. They are also the only
            // doctypes routed to getSql's second query, which is the only one that reads it,
            // together with uma_doc_partner_column.
            if (doctype.compareTo("UMA_SSKF") == 0) {
                 whereFields.put("a.vp_sid", "N"); 
                 ht.put("uma_doc_state_coderef", "umasskf_st");
                 ht.put("uma_doc_partner_column", "VP_SID");
            } else if (doctype.compareTo("UMA_SSBF") == 0) {
                 whereFields.put("a.kp_sid", "N");
                 ht.put("uma_doc_partner_column", "KP_SID");
            } else if (doctype.compareTo("UMA_SLKF") == 0) {
                 whereFields.put("a.vp_sid", "N");
                 ht.put("uma_doc_state_coderef", "umaslkf_st");
                 ht.put("uma_doc_partner_column", "VP_SID");
            } else if (doctype.compareTo("UMA_SLBF") == 0) {
                 whereFields.put("a.kp_sid", "N");
                 ht.put("uma_doc_partner_column", "KP_SID");
            }
        }        
    }
    
    /**
     * Returns the SELECT and FROM text without an ORDER BY. Both shapes color rows red when NM is
     * 479, read {lang} columns from ALL_REG lookups and restrict rows to PZ_ID {cur_id}.
     */
    private String getSql() {
        String sql = null;
        if (listtype.compareTo("1") == 0) {
                // Any doctype other than UMA_SSKF and UMA_SLKF takes the first shape. It uses the
                // KP_* columns, joins STK_P on KP_TID and has no WHERE clause of its own.
                if (doctype.compareTo("UMA_SSKF") != 0 && doctype.compareTo("UMA_SLKF") != 0)
                sql = "SELECT CASE WHEN A.NM=479 THEN 'red' else 'black' END AS FGCOLOR,A.P_ID_SZ AS TITLE, CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(A.ID_SZ AS VARCHAR) ,'') AS umassbf_frm_belsosorszam, B.N AS uma_partner_name,PC.address AS umassbf_frm_ssbf_kp_a_id_cim_lkp,BSZ.bszamla AS umassbf_frm_ssbf_kp_sz_id_val_lkp,FM.{lang} AS umassbf_frm_ssbf_vp_f_id ," +
                        "to_char(A.D_L,'{dateformat}') AS uma_date_create, to_char(A.D_K,'{dateformat}') AS umassbf_frm_ssbf_d_k , to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t, to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f," +
                        "CASE WHEN A.S_NE IS NULL THEN 0.0 ELSE A.S_NE END AS uma_sum_ne,CASE WHEN A.S_AF IS NULL THEN 0.00 ELSE A.S_AF END AS umassbf_frm_ssbf_s_af,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_sum_br,PZ.{lang} AS umassbf_frm_ssbf_pz_id,A.K_UI AS umassbf_frm_ssbf_k_ui,A.HV AS umassbf_frm_ssbf_hv," +
                        "D.{lang} AS uma_doc_subname,A.HNT AS umassbf_frm_ssbf_hnt," +
                        "COALESCE(to_char(A.KIED,'{dateformat}'),'') AS umassbf_frm_ssbf_kied," +
                        "COALESCE(A.KIEO,0.00) AS umassbf_frm_ssbf_kieo," +
                        "A.NPCMT AS nonpublicnote_doc " +  
                        "FROM (SELECT * FROM {session_schema}.{uma_doc_table_name} WHERE PZ_ID={cur_id}) A " +
                        "LEFT JOIN (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=5) FM ON A.VP_F_ID=FM.ID  " +
                        "LEFT JOIN (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID " +
                        "LEFT JOIN (SELECT CASE WHEN Z IS NULL THEN '' ELSE Z||' ' END||CASE WHEN V IS NULL THEN '' ELSE V||' ' END || CASE WHEN U IS NULL THEN '' ELSE U END AS address,ID FROM {session_schema}.STK_P_AD) PC ON A.KP_A_ID=PC.ID " +
                        "LEFT JOIN (SELECT VAL AS bszamla,ID FROM {session_schema}.STK_PGR_AV WHERE ID_A=2) BSZ ON A.KP_SZ_ID=BSZ.ID " +
                        "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID " +
                        "JOIN {session_schema}.UMA_SZG C ON C.ID=A.CS_ID " +
                        "JOIN {session_schema}.ALL_REG D ON D.ID = A.NM ";
                else
                sql = "SELECT  CASE WHEN A.NM=479 THEN 'red' else 'black' END AS FGCOLOR," +
                        "CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE, B.N AS uma_partner_name,PC.address AS umasskf_frm_sskf_vp_a_id_cim_lkp,BSZ.bszamla AS umasskf_frm_sskf_kp_sz_id_val_lkp,FM.{lang} AS umasskf_frm_sskf_vp_f_id ," +
                        "to_char(A.D_L,'{dateformat}') AS uma_date_create, to_char(A.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k , to_char(A.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f," +
                        "CASE WHEN A.S_NE IS NULL THEN 0.0 ELSE A.S_NE END AS uma_sum_ne,CASE WHEN A.S_AF IS NULL THEN 0.00 ELSE A.S_AF END AS umasskf_frm_sskf_s_af,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_sum_br,PZ.{lang} AS umasskf_frm_sskf_pz_id,A.V_UI AS umasskf_frm_sskf_v_ui,A.HV AS umasskf_frm_sskf_hv," +
                        "D.{lang} AS uma_doc_subname,E2.{lang} AS uma_doc_state,A.PR_P AS umasskf_frm_sskf_pr_p,A.HNT AS umasskf_frm_sskf_hnt," +
                        "COALESCE(to_char(A.KIED,'{dateformat}'),'') AS umassbf_frm_ssbf_kied," +
                        "COALESCE(A.KIEO,0.00) AS umassbf_frm_ssbf_kieo," +
                        "A.NPCMT AS nonpublicnote_doc " +                         
                        "FROM (SELECT * FROM {session_schema}.{uma_doc_table_name} WHERE PZ_ID={cur_id}) A " +
                        "LEFT JOIN (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=5) FM ON A.VP_F_ID=FM.ID  " +
                        "LEFT JOIN (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID " +
                        "LEFT JOIN (SELECT CASE WHEN Z IS NULL THEN '' ELSE Z||' ' END||CASE WHEN V IS NULL THEN '' ELSE V||' ' END || CASE WHEN U IS NULL THEN '' ELSE U END AS address,ID FROM {session_schema}.STK_P_AD) PC ON A.VP_A_ID=PC.ID " +
                        "LEFT JOIN (SELECT VAL AS bszamla,ID FROM {session_schema}.STK_PGR_AV WHERE ID_A=2) BSZ ON A.VP_SZ_ID=BSZ.ID, " +
                        "{session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 " +                        
                        "WHERE B.IV = 1 AND B.SID = A.{uma_doc_partner_column} AND C.ID = A.CS_ID AND D.ID = A.NM AND E1.ID = E2.ID_DIC AND E1.IDC = '{uma_doc_state_coderef}' AND E2.IDC = CAST(A.ST  AS VARCHAR)";
        }
        // The second shape uses the VP_* columns, comma joins and a WHERE clause. It requires B.IV
        // = 1, links the partner through the column init chose, and resolves the state text by
        // matching CAST(ST) to ALL_REG entries of the dictionary named by the coderef.
        return sql;
    }
}
