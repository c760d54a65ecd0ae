package teltavel;

import java.sql.Connection;
import java.util.Hashtable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;
import datastore.DateTimeUtility;
import datastore.sto_extended_col;
import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import dblayer.dbl_sqltxt3;
import tools.Tools;
import utilities.prov_Servlet;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Business logic layer - raktar (store and stock) services.
 */
public class bl_sto_services {

    /**
     * The logger every error path of the class writes to.
     */
    static prov_Logger sc;

    // ---- tables, combos, trees, getdata, extended columns, helpers ----

    /** Default currency name and id (PAR_DEFAULT_CURRENCY), the same text Tools.getdefaultcurrencystr runs. */
    private static final String DEFAULT_CURRENCY_SQL =
        "SELECT {lang} AS par_default_currency,CAST(ID AS VARCHAR) AS par_default_currencyid "+
        "FROM {session_schema}.ALL_REG WHERE ID IN "+
        "(SELECT ID_PARV AS PAR_DEFAULT_CURRENCY FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN "+
        "(SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))";

    /** Store move type id by the IDC of its dictionary entry (the sub-select of bl_sto2_services' store lists). */
    private static final String MN_FROM_IDC_SQL =
        "SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}'";

    /** The extended stock columns (STO_ST, STO_MI, STO_TMP) in their fixed order: texts, numbers, dates. */
    private static final String[] EXTENDED_COLS = {"t1","t2","t3","t4","t5","n1","n2","n3","n4","n5","d1","d2","d3","d4","d5"};

    /** Table (dtm) for the client: checks par, fills the template (values put in as they are) and runs it. */
    public static QueryResponse sto_table(Connection c, Hashtable ht, String sqltxt, String title, String[] par) {
        return bl_list_services.get_table(c, ht, sqltxt, title, par);
    }

    /** Combo list ("comboht"). */
    public static QueryResponse combo_list(Connection c, Hashtable ht, String sqltxt, String[] par, String sidname) {
        return bl_law_mainservices.combo_list(c, ht, sqltxt, par, sidname);
    }

    /** Tree (dtm with pid, id, ..., tags) for the client. */
    public static QueryResponse sto_tree(Connection c, Hashtable ht, String sqltxt, String[] par) {
        QueryResponse qr = new QueryResponse();
        try {
            // A parameter must be present (not null); blank values pass.
            if (par != null)
                for (int i = 0; i < par.length; i++)
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            DefaultTableModel out_dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder(sqltxt, ht));
            qr.addElement("dtm", out_dtm);
        } catch (Exception e) {
            sc.log("sto_tree error " + sqltxt, e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /** One row of the query as "dataht" (column name - value). */
    public static QueryResponse sto_getdata(Connection c, Hashtable ht, String sqltxt, String[] par) {
        QueryResponse qr = new QueryResponse();
        try {
            if (par != null)
                for (int i = 0; i < par.length; i++)
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, ht));
            if (out_ht == null) throw new Exception("msg_no_data");
            qr.addElement("dataht", out_ht);
        } catch (Exception e) {
            sc.log("sto_getdata error " + sqltxt, e);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /** Data of the store {id} as "dataht" (name, docchar, projid, type, address, partner ...). */
    public QueryResponse sto_getdata_store(Connection c, Hashtable ht) {
        return sto_getdata(c, ht, dbl_sqltxt.STO_STORE_GETDATA, new String[]{"id"});
    }

    /** Key - value list of a two column query as "dataht". */
    public static QueryResponse ht_list(Connection c, Hashtable ht, String sqltxt, String[] par) {
        QueryResponse qr = new QueryResponse();
        try {
            if (par != null)
                for (int i = 0; i < par.length; i++)
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable out_ht = SQLE.executeQuery_2col(dbl_sqltxt.decoder(sqltxt, ht));
            if (out_ht == null) throw new Exception("msg_dbopfailed");
            qr.addElement("dataht", out_ht);
        } catch (Exception e) {
            sc.log("ht_list error " + sqltxt, e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /** Document character (NR_C) of the store, null when the store is missing. */
    public static String getstorechar(Connection c, Hashtable ht, String store_id) {
        Hashtable parht = new Hashtable();
        bl_sto2_services.storeSessionParam(ht, parht);
        parht.put("store_id", store_id);
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String) ht.get("session_sessionid"));
        Object o = SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt3.STO_GET_STORE_DOCCHAR, parht));
        return o == null ? null : o.toString();
    }

    /**
     * Next store move document number: the next value of the S_STO_DOC sequence, padded with zeros
     * to the length of STO_GET_STOREMOVEDOC_FIRST.
     */
    public static String getDocNumber(Connection c, Hashtable ht, String lang, dbl_sqlexecute SQLE) throws Exception {
        String gen = dbl_sqltxt.STO_GET_STOREMOVEDOC_GENNAME;
        // The sequence is qualified with the schema only when the session has a non-empty one.
        if (ht.get("session_schema") instanceof String && ((String) ht.get("session_schema")).length() > 0)
            gen = ht.get("session_schema") + "." + gen;
        long nr = SQLE.generateId(gen);
        // A negative value means generateId failed.
        if (nr < 0) throw new Exception("no_gen_id");
        String s = String.valueOf(nr);
        String first = dbl_sqltxt.STO_GET_STOREMOVEDOC_FIRST;
        // The padding takes the template's leading characters. With a six-character template and
        // nr 42, the first four characters of the template go before "42"; a number as long as the
        // template or longer is answered as it is.
        return s.length() >= first.length() ? s : first.substring(s.length()) + s;
    }

    /**
     * Puts value under key when the key is missing or blank; with isforce always, with isnoid also
     * when it holds "-1" (nothing chosen).
     */
    public void htelemchange(Hashtable ht, String key, String value, boolean isforce, boolean isnoid) {
        Object o = ht.get(key);
        // E.g. with isnoid a value of " -1 " is replaced; without it only a null or blank value
        // is.
        if (isforce || o == null || o.toString().trim().length() == 0 || (isnoid && o.toString().trim().equals("-1")))
            ht.put(key, value);
    }

    /** Store move type id (STO_MN) from the IDC of its dictionary entry, null when there is none. */
    public static String getmn_fromidc(dbl_sqlexecute SQLE, Hashtable ht, String idc) {
        Hashtable parht = new Hashtable();
        bl_sto2_services.storeSessionParam(ht, parht);
        parht.put("mozgasnem", idc);
        Object o = SQLE.executeQuery_value(dbl_sqltxt.decoder(MN_FROM_IDC_SQL, parht));
        return o == null ? null : o.toString();
    }

    /** Id of the valid version of the matter whose sid is in ht under sidname, null when there is none. */
    public static String getmatterid(dbl_sqlexecute SQLE, Hashtable ht, String sidname) {
        if (ht.get(sidname) == null) return null;
        Hashtable parht = new Hashtable();
        bl_sto2_services.storeSessionParam(ht, parht);
        parht.put("matter_sid", ht.get(sidname));
        Object o = SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt.STK_GET_MATTERID, parht));
        return o == null ? null : o.toString();
    }

    /** Default currency: "dataht" with par_default_currency (name) and par_default_currencyid. */
    public QueryResponse getdefaultcurrency(Connection c, Hashtable ht) {
        return sto_getdata(c, ht, DEFAULT_CURRENCY_SQL, null);
    }

    /** Name of the default currency, null when it is not set. */
    public static String getdefaultcurrencystr(Connection c, Hashtable ht) {
        return Tools.getdefaultcurrencystr(c, ht);
    }

    /** Id of the default currency, null when it is not set. */
    public static String getdefaultcurrencyid(Connection c, Hashtable ht) {
        QueryResponse qr = sto_getdata(c, ht, DEFAULT_CURRENCY_SQL, null);
        // Any failure, including no row, answers null.
        if (!qr.isSuccess()) return null;
        return (String) ((Hashtable) qr.getHt().get("dataht")).get("par_default_currencyid");
    }

    /**
     * The extended stock columns in use ("t1" ... "d5"): those whose name ("store_t1" ...) stands
     * as a valid row in LAW_EXTC. Empty when none is set or on a database error.
     */
    private static Vector getactive_extended_cols(Connection c, Hashtable ht) {
        Vector v = new Vector();
        // A session without a schema string uses the servlet's default schema.
        String schema = ht.get("session_schema") instanceof String ? (String) ht.get("session_schema") : prov_Servlet.session_schema;
        StringBuffer sql = new StringBuffer("SELECT LOWER(N) FROM " + schema + ".LAW_EXTC WHERE IV=1 AND LOWER(N) IN (");
        // One placeholder per possible column; the names ("store_t1" ...) go in as parameters.
        for (int i = 0; i < EXTENDED_COLS.length; i++) sql.append(i == 0 ? "?" : ",?");
        sql.append(")");
        Hashtable found = new Hashtable();
        try (PreparedStatement ps = c.prepareStatement(sql.toString())) {
            for (int i = 0; i < EXTENDED_COLS.length; i++) ps.setString(i + 1, "store_" + EXTENDED_COLS[i]);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) found.put(rs.getString(1), "");
            }
        } catch (SQLException e) {
            // A database error is logged and leaves the list empty, so every SQL part built from
            // it is empty and the queries run without extended columns.
            sc.log("getactive_extended_cols error", e);
        }
        // The answer follows the order of EXTENDED_COLS, not the order of the rows, so every part
        // built from it lists the columns the same way. Each call queries again.
        for (int i = 0; i < EXTENDED_COLS.length; i++)
            if (found.containsKey("store_" + EXTENDED_COLS[i])) v.addElement(EXTENDED_COLS[i]);
        return v;
    }

    /**
     * E.g. ("A","t1") gives "A.T1"; a null or empty prefix gives "T1".
     */
    private static String colname(String prefix, String col) {
        return (prefix == null || prefix.length() == 0 ? "" : prefix + ".") + col.toUpperCase();
    }

    /** ",T1,N2,..." - the extended columns in use, for select lists and group by. */
    public static String get_extended_cols(Connection c, Hashtable ht) {
        return get_extended_cols(c, ht, null, false, false);
    }

    /**
     * The extended columns in use as a select list part: ",prefix.T1,..."; with islangnames each
     * gets its name as alias (AS store_t1), with isvarchar it is cast to VARCHAR.
     */
    public static String get_extended_cols(Connection c, Hashtable ht, String prefix, boolean islangnames, boolean isvarchar) {
        Vector v = getactive_extended_cols(c, ht);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < v.size(); i++) {
            String col = (String) v.get(i);
            sb.append(",").append(isvarchar ? "CAST(" + colname(prefix, col) + " AS VARCHAR)" : colname(prefix, col));
            if (islangnames) sb.append(" AS store_").append(col);
        }
        return sb.toString();
    }

    /** ",T1 AS store_t1,..." - the extended columns in use under their names. */
    public static String get_extended_cols_with_langnames(Connection c, Hashtable ht) {
        return get_extended_cols(c, ht, null, true, false);
    }

    /** ",prefix.T1 AS store_t1,..." - the extended columns in use under their names. */
    public static String get_extended_cols_with_langnames(Connection c, Hashtable ht, String prefix) {
        return get_extended_cols(c, ht, prefix, true, false);
    }

    /** "||'sep'||CASE WHEN T1 IS NULL THEN 'NULL' ELSE CAST(T1 AS VARCHAR) END..." - the columns in use added to a row id. */
    public static String get_extended_cols_for_rowid(Connection c, Hashtable ht, String separator) {
        Vector v = getactive_extended_cols(c, ht);
        // The separator goes into an SQL string literal, so its quotes are doubled. With "," and
        // T1 in use the part is ||','||CASE WHEN T1 IS NULL THEN 'NULL' ELSE CAST(T1 AS VARCHAR)
        // END; the CASE keeps a NULL column from turning the whole concatenated id into NULL.
        String sep = separator.replace("'", "''");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < v.size(); i++) {
            String col = colname(null, (String) v.get(i));
            sb.append("||'").append(sep).append("'||CASE WHEN ").append(col).append(" IS NULL THEN 'NULL' ELSE CAST(")
              .append(col).append(" AS VARCHAR) END");
        }
        return sb.toString();
    }

    /** ",'prefixt1',..." - the names of the columns in use with the prefix, for a language list search. */
    public static String get_extended_cols_for_langnameslist(Connection c, Hashtable ht, String prefix) {
        Vector v = getactive_extended_cols(c, ht);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < v.size(); i++) sb.append(",'").append(prefix == null ? "" : prefix).append(v.get(i)).append("'");
        return sb.toString();
    }

    /** "COALESCE(CAST(prefix.T1 AS VARCHAR),'')||' '||..." - the values of the columns in use joined, to be followed by a text. */
    public static String get_extendedcols_concat(Connection c, Hashtable ht, String prefix) {
        Vector v = getactive_extended_cols(c, ht);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < v.size(); i++)
            sb.append("COALESCE(CAST(").append(colname(prefix, (String) v.get(i))).append(" AS VARCHAR),'')||' '||");
        return sb.toString();
    }

    /** The columns in use: "T1" -> "store_t1", ... */
    public static Hashtable get_extendedcolsHt(Connection c, Hashtable ht) {
        Vector v = getactive_extended_cols(c, ht);
        Hashtable out = new Hashtable();
        for (int i = 0; i < v.size(); i++) out.put(((String) v.get(i)).toUpperCase(), "store_" + v.get(i));
        return out;
    }

    /** The columns in use as sto_extended_col (column, name, value class). */
    public static Vector get_extended_colvector(Connection c, Hashtable ht, String prefix) {
        Vector v = getactive_extended_cols(c, ht);
        Vector out = new Vector();
        for (int i = 0; i < v.size(); i++) {
            String col = (String) v.get(i);
            // The value class follows the column's letter: n is BigDecimal, d is Timestamp, t is
            // String.
            Class type = col.startsWith("n") ? BigDecimal.class : col.startsWith("d") ? Timestamp.class : String.class;
            out.addElement(new sto_extended_col(colname(prefix, col), "store_" + col, type));
        }
        return out;
    }

    /**
     * Merges into the stock row {stockid} the other stock rows of the same store that hold the same
     * matter with the same data (quality, serial, price, purchase data, pack, extended columns):
     * their quantities are added to it and to its pack row, then they are deleted.
     */
    public void keszletosszevonas(dbl_sqlexecute SQLE, Hashtable ht) throws Exception {
        keszletosszevonas(SQLE, ht, dbl_sqltxt3.STO_GETDATA_SAME_STOCKROW);
    }

    /** As keszletosszevonas, for a stock row without pack, regardless of price and purchase data. */
    public void keszletosszevonas_noprsid(dbl_sqlexecute SQLE, Hashtable ht) throws Exception {
        keszletosszevonas(SQLE, ht, dbl_sqltxt3.STO_GETDATA_SAME_STOCKROW_NOPACK_NOPRSID);
    }

    /**
     * Runs in the caller's transaction: it neither commits nor rolls back.
     */
    private static void keszletosszevonas(dbl_sqlexecute SQLE, Hashtable ht, String samesql) throws Exception {
        Hashtable parht = new Hashtable();
        bl_sto2_services.storeSessionParam(ht, parht);
        if (ht.get("stockid") == null) throw new Exception("empty_parameterstockid");
        parht.put("stockid", ht.get("stockid"));
        Hashtable stockht = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt3.STO_GETDATA_STOCKROW, parht));
        if (stockht == null) throw new Exception("msg_missing_stockdata");
        // The columns of the stock row fill the templates below, besides the session values.
        parht.putAll(stockht);
        String idin = (String) stockht.get("idin");
        // idin "NULL" means the row has no package row. The package keys then get the text NULL,
        // so the templates write SQL NULL.
        if (idin.equals("NULL")) {
            parht.put("packquality_id", "NULL");
            parht.put("packidc", "NULL");
            parht.put("packprsid", "NULL");
            parht.put("packprice", "NULL");
            parht.put("packmattersid", "NULL");
        } else {
            parht.put("idin", idin);
            Hashtable packht = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt3.STO_GETDATA_PACKSTOCKROW, parht));
            if (packht == null) throw new Exception("msg_missing_stockdata");
            parht.putAll(packht);
        }
        // packstockid is the row's package row id, or NULL.
        parht.put("packstockid", idin);
        Vector v_same = SQLE.executeQuery_rows(dbl_sqltxt.decoder(samesql, parht));
        if (v_same == null) throw new Exception("msg_dbop_failed_stock");
        for (int i = 0; i < v_same.size(); i++) {
            Hashtable row = (Hashtable) v_same.get(i);
            String packid = (String) row.get("packid");
            parht.put("othernetto", row.get("netto"));
            // A NULL brutto is added as 0 so the sum does not become NULL.
            parht.put("otherbrutto", "NULL".equals(row.get("brutto")) ? "0" : row.get("brutto"));
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt3.STO_UPDATE_FORSAME_STOCKROW, parht)) < 0)
                throw new Exception("msg_dbop_failed_stock");
            // Package quantities are added only when both rows have a package row.
            if (!packid.equals("NULL") && !idin.equals("NULL")) {
                parht.put("otherpacknetto", row.get("packnetto"));
                parht.put("otherpackbrutto", "NULL".equals(row.get("packbrutto")) ? "0" : row.get("packbrutto"));
                if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt3.STO_UPDATE_FORSAME_PACKSTOCKROW, parht)) < 0)
                    throw new Exception("msg_dbop_failed_stock");
            }
            // Each other row is deleted only after its quantity was added, and its package row
            // only after the row itself.
            parht.put("other_id", row.get("id"));
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt3.STO_DROP_SAME_STOCKROW, parht)) < 0)
                throw new Exception("msg_dbop_failed_stock");
            if (!packid.equals("NULL")) {
                parht.put("otherpack_id", packid);
                if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt3.STO_DROP_SAME_PACKSTOCKROW, parht)) < 0)
                    throw new Exception("msg_dbop_failed_stock");
            }
        }
    }

    /**
     * Marks the temporary store items (STO_TMP) of ids ("id,id_in," each) with the status of types and
     * the note of msgs for the store move {multihead_frm_id}; answers the new multihead_frm_date.
     */
    public QueryResponse mod_tmpstatus(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"multihead_frm_id", "multihead_frm_date", "ids", "types", "msgs", "session_userid"};
        try {
            for (int i = 0; i < par.length; i++)
                if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            String[] ids = (String[]) ht.get("ids");
            String[] types = (String[]) ht.get("types");
            String[] msgs = (String[]) ht.get("msgs");
            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            if (systemdate == null) systemdate = "NOW()";
            Hashtable parht = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, parht);
            parht.put("systemdate", systemdate);
            parht.put("multihead_frm_id", sm_num(ht.get("multihead_frm_id")));
            parht.put("multihead_frm_date", ht.get("multihead_frm_date"));
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // Auto-commit goes off before the head stamp, so the stamp and all item marks commit
            // or roll back together.
            c.setAutoCommit(false);
            // Optimistic check: the head is stamped only while its MD still equals the date the
            // client read. 0 rows means it was changed in the meantime.
            int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{multihead_frm_date}','{timeformat}') AND ID = {multihead_frm_id}", parht));
            if (iret < 0) throw new Exception("msg_dbop_failed");
            if (iret == 0) throw new Exception("msg_data_changed");
            // types and msgs are read at the index of ids, so they need at least as many entries;
            // a shorter array ends in an error and a rollback.
            for (int i = 0; i < ids.length; i++) {
                String[] rowids = ids[i].split(",");
                parht.put("db_isperson", types[i]);
                parht.put("msg", msgs[i] == null ? "" : msgs[i]);
                for (int j = 0; j < rowids.length; j++) {
                    // Blank and "NULL" parts are skipped, so "15,NULL," marks only 15.
                    // String.split drops trailing empty strings, so a trailing comma adds no part.
                    if (rowids[j].trim().length() == 0 || rowids[j].trim().equalsIgnoreCase("NULL")) continue;
                    parht.put("id", sm_num(rowids[j].trim()));
                    if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_MOD_TMP_IEIN, parht)) < 0)
                        throw new Exception("msg_dbop_failed");
                }
            }
            c.commit();
            // The new MD is answered so the client can send it back as multihead_frm_date with its
            // next change.
            qr.addElement("multihead_frm_date", systemdate);
        } catch (Exception e) {
            sc.log("mod_tmpstatus error", e);
            try { c.rollback(); } catch (SQLException ee) { }
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            // The session connection goes back to auto-commit on every path.
            sk_autocommit(c);
        }
        return qr;
    }


    // ---- stores a user may use, defaults, move types, packs, qualities, stock lists, label columns ----

    /** Labels of the stock lists (ALL_LN names); a missing one stands as its own name. */
    private static final String[] STOCK_LABELS = {"store_frm_status_ischeck","store_frm_status_ischecknot","store_frm_status_iseditnormal",
        "store_frm_status_iseditin","store_frm_status_iseditout","store_frm_status_iseditkorrinc","store_frm_status_iseditkorrdesc",
        "menu_store_stock","projsale_income"};

    /** Store move types (STO_MN with its name in ALL_REG, dictionary 20) as id - name. */
    private static final String MN_COMBO_SQL =
        "SELECT CAST(B.ID AS VARCHAR) AS ID,A.{lang} AS TITLE FROM {session_schema}.ALL_REG A JOIN {session_schema}.STO_MN B ON A.ID = B.ID_REG WHERE B.IV=1 ";
    /** As MN_COMBO_SQL with the code (IDC) of the type as its id. */
    private static final String MN_IDC_COMBO_SQL =
        "SELECT A.IDC AS ID,A.{lang} AS TITLE FROM {session_schema}.ALL_REG A JOIN {session_schema}.STO_MN B ON A.ID = B.ID_REG WHERE B.IV=1 ";
    /** Kinds of counterpart of the moves of normal stores (partner, store) and of project stores (2, 3). */
    private static final String MN_NORMAL = "AND B.TY_C IN (0,1) ORDER BY 2";
    private static final String MN_PROJ = "AND B.TY_C IN (2,3) ORDER BY 2";

    /** Qualities of the matters (dictionary matterquality). */
    private static final String QUALITY_SQL =
        "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,A.O AS O FROM {session_schema}.ALL_REG A JOIN {session_schema}.ALL_DIC D ON D.ID = A.ID_DIC "+
        "WHERE A.IV=1 AND D.IDC='matterquality'";

    /** Users who have a right (STO_SPER) on the stores given by the condition. */
    private static final String STOREUSER_SQL =
        "SELECT CAST(U.ID AS VARCHAR) AS ID,U.N||CASE WHEN U.FN IS NULL OR U.FN='' THEN '' ELSE ' ('||U.FN||')' END AS TITLE "+
        "FROM {session_schema}.LAW_U U WHERE U.IV=1 AND U.ID IN (SELECT ID_SU FROM {session_schema}.STO_SPER WHERE IV=1 AND ID_S ";

    /**
     * Stores of the session user for the move type of code mozgasnem: "storeid;1" for the stores the
     * user has the right of the type on (STO_SPER), then "storeid;0" for the others; project
     * stores are titled with the project title.
     */
    private static QueryResponse userstore_list(Connection c, Hashtable ht, String mozgasnem) {
        ht.put("mozgasnem", mozgasnem);
        String ptitle = bl_dict_services.getlangname(c, ht, "storemove_projecttitle");
        // ": " follows the label before each project title.
        ht.put("projecttitle", (ptitle == null ? "Project" : ptitle) + ": ");
        return combo_list(c, ht, dblayer.dbl_sqltxt_ord.STO_GET_USERSTORE_NOEVERY, new String[]{"session_userid"}, null);
    }

    /** Stores for the opening stock. */
    public QueryResponse getuserstore_begin(Connection c, Hashtable ht) { return userstore_list(c, ht, "storenyitokeszlet"); }
    /** Stores for the purchase. */
    public QueryResponse getuserstore_buy(Connection c, Hashtable ht) { return userstore_list(c, ht, "storebeszerzes"); }
    /** Stores for the purchase from a document (the purchase move type). */
    public QueryResponse getuserstore_buydoc(Connection c, Hashtable ht) { return userstore_list(c, ht, "storebeszerzes"); }
    /** Stores the user may close. */
    public QueryResponse getuserstore_close(Connection c, Hashtable ht) { return userstore_list(c, ht, "storezaras"); }
    /** Stores for the cost put on a project. */
    public QueryResponse getuserstore_costproj(Connection c, Hashtable ht) { return userstore_list(c, ht, "storeprojkoltseg"); }
    /** Stores for the own use. */
    public QueryResponse getuserstore_felhaszn(Connection c, Hashtable ht) { return userstore_list(c, ht, "storefelhasznalas"); }
    /** Stores for the receipt from another store. */
    public QueryResponse getuserstore_in(Connection c, Hashtable ht) { return userstore_list(c, ht, "storeraktarkozibev"); }
    /** Stores for the receipt from a project store. */
    public QueryResponse getuserstore_inproj(Connection c, Hashtable ht) { return userstore_list(c, ht, "storeprojbev"); }
    /** Stores for the negative correction. */
    public QueryResponse getuserstore_negkorr(Connection c, Hashtable ht) { return userstore_list(c, ht, "storenegkorr"); }
    /** Stores for the issue to another store. */
    public QueryResponse getuserstore_out(Connection c, Hashtable ht) { return userstore_list(c, ht, "storeraktarkozikiad"); }
    /** Stores for the issue to a project store. */
    public QueryResponse getuserstore_outproj(Connection c, Hashtable ht) { return userstore_list(c, ht, "storeprojkiad"); }
    /** Stores for the pack change. */
    public QueryResponse getuserstore_packchange(Connection c, Hashtable ht) { return userstore_list(c, ht, "storegongycsere"); }
    /** Stores for the packs taken back from a partner. */
    public QueryResponse getuserstore_packret(Connection c, Hashtable ht) { return userstore_list(c, ht, "storegongyvisszavet"); }
    /** Stores for the packs given back to a partner. */
    public QueryResponse getuserstore_packrettos(Connection c, Hashtable ht) { return userstore_list(c, ht, "storegongyvisszatos"); }
    /** Stores for the positive correction. */
    public QueryResponse getuserstore_pozkorr(Connection c, Hashtable ht) { return userstore_list(c, ht, "storepozkorr"); }
    /** Stores for the products taken back from a partner. */
    public QueryResponse getuserstore_prodret(Connection c, Hashtable ht) { return userstore_list(c, ht, "storetermekvisszavet"); }
    /** Stores for the products given back to a partner. */
    public QueryResponse getuserstore_prodrettos(Connection c, Hashtable ht) { return userstore_list(c, ht, "storetermekvisszatos"); }
    /** Project stores for the receipt from another project store. */
    public QueryResponse getuserstore_projinproj(Connection c, Hashtable ht) { return userstore_list(c, ht, "storeprojprojbev"); }
    /** Project stores for the issue to another project store. */
    public QueryResponse getuserstore_projoutproj(Connection c, Hashtable ht) { return userstore_list(c, ht, "storeprojprojkiad"); }
    /** Stores for the sale. */
    public QueryResponse getuserstore_sale(Connection c, Hashtable ht) { return userstore_list(c, ht, "ertekesites"); }
    /** Stores for the scrap. */
    public QueryResponse getuserstore_selejt(Connection c, Hashtable ht) { return userstore_list(c, ht, "storeselejt"); }
    /** Counterpart of the receipt from another store: the stores the user may issue from. */
    public QueryResponse getuserstorecomp_in(Connection c, Hashtable ht) { return userstore_list(c, ht, "storeraktarkozikiad"); }
    /** Counterpart of the receipt from a project store: the stores the user may issue to a project store from. */
    public QueryResponse getuserstorecomp_inproj(Connection c, Hashtable ht) { return userstore_list(c, ht, "storeprojkiad"); }
    /** Counterpart of the issue to another store: the stores the user may receive into. */
    public QueryResponse getuserstorecomp_out(Connection c, Hashtable ht) { return userstore_list(c, ht, "storeraktarkozibev"); }
    /** Counterpart of the receipt from another project store: the project stores the user may issue from. */
    public QueryResponse getuserstorecomp_projinproj(Connection c, Hashtable ht) { return userstore_list(c, ht, "storeprojprojkiad"); }
    /** Counterpart of the issue to a project store: the stores the user may receive from a project store into. */
    public QueryResponse getuserstorecompproj_out(Connection c, Hashtable ht) { return userstore_list(c, ht, "storeprojbev"); }

    /** All valid stores, project stores too. */
    public QueryResponse getstorelist(Connection c, Hashtable ht) {
        return combo_list(c, ht, "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE FROM {session_schema}.v_store A WHERE A.IV=1 ORDER BY 2", null, null);
    }

    /** The valid stores that are not project stores. */
    public QueryResponse getstorelist_np(Connection c, Hashtable ht) {
        return combo_list(c, ht, "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE FROM {session_schema}.v_store A WHERE A.IV=1 AND A.ID_PRJ IS NULL ORDER BY 2", null, null);
    }

    /** Every normal store (deleted ones marked), one row per original store id (ID_O). */
    public QueryResponse getstoreeverynoproj(Connection c, Hashtable ht) {
        String dtitle = bl_dict_services.getlangname(c, ht, "msg_deleted_title");
        ht.put("msg_deleted_title", dtitle == null || dtitle.length() == 0 ? "deleted" : dtitle);
        return combo_list(c, ht, dbl_sqltxt.STO_GET_STORE_EVERYNOPROJ, null, null);
    }

    /** Users having a right on the store {storeid}. */
    public QueryResponse getstoreuser(Connection c, Hashtable ht) {
        return ps_combo(c, ht, STOREUSER_SQL + "= ?) ORDER BY 2", new String[]{"storeid"});
    }

    /** Users having a right on a store of the store group {storegroup_id}. */
    public QueryResponse getstoregroupuser(Connection c, Hashtable ht) {
        return ps_combo(c, ht, STOREUSER_SQL + "IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE IV=1 AND ID_SGR = ?)) ORDER BY 2",
            new String[]{"storegroup_id"});
    }

    /**
     * Whether the session user may receive into the store {id} by the move type of code {mn}
     * (default the receipt from another store): storemove_frm_ismovein "1" or "0".
     */
    public QueryResponse get_storeismovein(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id") == null) throw new Exception("empty_parameterid");
            htelemchange(ht, "mn", "storeraktarkozibev", false, false);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Object o = SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt.STO_GET_STORE_ISMOVEIN, ht));
            // Any row found answers "1"; no row answers "0".
            qr.addElement("storemove_frm_ismovein", o == null ? "0" : "1");
        } catch (Exception e) {
            sc.log("get_storeismovein error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /** The session user (id, partner name, icon, last change in tag0). */
    public QueryResponse getsessionuser(Connection c, Hashtable ht) {
        return combo_list(c, ht, dbl_sqltxt.GET_SESSION_USER, new String[]{"session_userid"}, null);
    }

    /** All store move types. */
    public QueryResponse getmozgasnem(Connection c, Hashtable ht) {
        return combo_list(c, ht, MN_COMBO_SQL + "ORDER BY 2", null, null);
    }

    /** All store move types by their code. */
    public QueryResponse getmozgasnem_idc(Connection c, Hashtable ht) {
        return combo_list(c, ht, MN_IDC_COMBO_SQL + "ORDER BY 2", null, null);
    }

    /** The move types of the normal stores (counterpart partner or store). */
    public QueryResponse getmozgasnem_normal(Connection c, Hashtable ht) {
        return combo_list(c, ht, MN_COMBO_SQL + MN_NORMAL, null, null);
    }

    /** The move types of the normal stores by their code. */
    public QueryResponse getmozgasnem_normalidc(Connection c, Hashtable ht) {
        return combo_list(c, ht, MN_IDC_COMBO_SQL + MN_NORMAL, null, null);
    }

    /** The move types of the project stores. */
    public QueryResponse getmozgasnem_proj(Connection c, Hashtable ht) {
        return combo_list(c, ht, MN_COMBO_SQL + MN_PROJ, null, null);
    }

    /** The move type of code {mozgasnem} for a new move: multihead_frm_type (name), multihead_frm_type_id and _sid. */
    public QueryResponse getdefaultmn(Connection c, Hashtable ht) {
        return ps_getdata(c, ht, "SELECT REG.{lang} AS multihead_frm_type,CAST(MN.ID AS VARCHAR) AS multihead_frm_type_id,"+
            "CAST(MN.ID AS VARCHAR) AS multihead_frm_type_sid FROM {session_schema}.STO_MN MN JOIN {session_schema}.ALL_REG REG ON REG.ID=MN.ID_REG "+
            "WHERE MN.IV=1 AND REG.IDC = ?", new String[]{"mozgasnem"});
    }

    /** Tax rate of the matter {multielem_frm_m_sid}: id and name. */
    public QueryResponse getdefaulttax(Connection c, Hashtable ht) {
        return ps_getdata(c, ht, "SELECT CAST(R.ID AS VARCHAR) AS id,R.{lang} AS name FROM {session_schema}.STK_M M "+
            "JOIN {session_schema}.ALL_REG R ON R.ID=M.TAX WHERE M.IV=1 AND M.SID = ?", new String[]{"multielem_frm_m_sid"});
    }

    /**
     * Whether a sale generates its certificate by default: sale_frm_certgenerate, the parameter
     * PAR_STO_SALE_CERTGENERATE, "1" when it is not set.
     */
    public QueryResponse getdefaultcertgen(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        Hashtable parht = new Hashtable();
        bl_sto2_services.storeSessionParam(ht, parht);
        parht.put("idc", "PAR_STO_SALE_CERTGENERATE");
        QueryResponse pqr = bl_law_mainservices.getparam_data(c, parht);
        Object v = pqr.isSuccess() ? pqr.getHt().get("par") : null;
        // An unset parameter or a failed read counts as "1".
        qr.addElement("sale_frm_certgenerate", v == null ? "1" : v);
        return qr;
    }

    /** Unit of the matter {multielem_frm_m_sid}: id and name. */
    public QueryResponse getmatterprop_fromm(Connection c, Hashtable ht) {
        return sto_getdata(c, ht, dbl_sqltxt.STO_GETDATA_MATTER_ME, new String[]{"multielem_frm_m_sid"});
    }

    /** Matter (matter_sid) and its unit (id, name) of the partner matter {partnermatter_id}. */
    public QueryResponse getmatterprop_frompm(Connection c, Hashtable ht) {
        return ps_getdata(c, ht, "SELECT CAST(P.M_SID AS VARCHAR) AS matter_sid,CAST(R.ID AS VARCHAR) AS id,R.{lang} AS name "+
            "FROM {session_schema}.UMA_PMTR P LEFT JOIN {session_schema}.STK_M M ON M.SID=P.M_SID AND M.IV=1 "+
            "LEFT JOIN {session_schema}.ALL_REG R ON R.ID=M.ME WHERE P.ID = ?", new String[]{"partnermatter_id"});
    }

    /**
     * Whether the matter {matter_sid} is a pack (group of PAR_MATTER_PACKGROUP) and a pack tied to
     * its matter (group of PAR_MATTER_CONNECTPACKGROUP): "dataht" with ispack and isconnectpack, "1" or "0".
     */
    public QueryResponse getmatterconnectpacktype(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            long matter = lng(ht, "matter_sid");
            Hashtable out = new Hashtable();
            String[][] groups = {{"ispack", "PAR_MATTER_PACKGROUP"}, {"isconnectpack", "PAR_MATTER_CONNECTPACKGROUP"}};
            for (int i = 0; i < groups.length; i++) {
                Hashtable parht = new Hashtable();
                bl_sto2_services.storeSessionParam(ht, parht);
                parht.put("idc", groups[i][1]);
                Object g = bl_law_mainservices.getparam_data(c, parht).getHt().get("par");
                boolean in = false;
                // An unset group parameter answers "0"; a non-numeric one fails the call.
                if (g != null) {
                    Vector v = ps_rows(c, ht, "SELECT ID FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = ? AND ID_G = ?",
                        new Object[]{matter, Long.valueOf(g.toString())});
                    in = v.size() > 0;
                }
                out.put(groups[i][0], in ? "1" : "0");
            }
            qr.addElement("dataht", out);
        } catch (Exception e) {
            sc.log("getmatterconnectpacktype error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Document types a store move is connected to (0 order, 1 invoice, 2 delivery note, the
     * OFI_OC doctype), named by the labels ofigetconnect_frm_doctype0-2.
     */
    public QueryResponse getconnectdoctype(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        Hashtable langht = langlist(c, ht, new String[]{"ofigetconnect_frm_doctype0", "ofigetconnect_frm_doctype1", "ofigetconnect_frm_doctype2"});
        Vector attrib = new Vector(), name = new Vector();
        for (int i = 0; i < 3; i++) {
            attrib.addElement(String.valueOf(i));
            name.addElement(langht.get("ofigetconnect_frm_doctype" + i));
        }
        Hashtable combo = new Hashtable();
        combo.put("attrib", attrib);
        combo.put("name", name);
        qr.addElement("comboht", combo);
        return qr;
    }

    /** Packs: the matters of the pack matter group (PAR_MATTERGROUP_PACK), an empty entry first. */
    public QueryResponse getstorepack(Connection c, Hashtable ht) {
        return combo_list(c, ht, dbl_sqltxt.STK_GETMATTERGROUP_PACK, null, null);
    }

    /** Packs tied to the matter {matter_sid} (STK_PACK), an empty entry first. */
    public QueryResponse getstorepacklink(Connection c, Hashtable ht) {
        return combo_list(c, ht, dbl_sqltxt.STK_GETMATTERLINK_PACK, new String[]{"matter_sid"}, null);
    }

    /** Packs tied to the matter {matter_sid} that no price rule of the partner {partner_sid} names. */
    public QueryResponse getstorepacklink_norule(Connection c, Hashtable ht) {
        return combo_list(c, ht, dbl_sqltxt.STK_GETMATTERLINK_PACK_NORULE, new String[]{"matter_sid", "partner_sid"}, null);
    }

    /** Qualities of a matter. */
    public QueryResponse getstorequality(Connection c, Hashtable ht) {
        return combo_list(c, ht, QUALITY_SQL + " ORDER BY 3,2", null, null);
    }

    /** Qualities of a pack, an empty entry (no quality) first. */
    public QueryResponse getstorepackquality(Connection c, Hashtable ht) {
        // O -1 sorts the empty entry before every quality; its id is the text 'null'.
        return combo_list(c, ht, "(SELECT CAST('null' AS VARCHAR) AS ID,CAST('' AS VARCHAR) AS TITLE,-1 AS O) UNION (" + QUALITY_SQL + ") ORDER BY 3,2", null, null);
    }

    /** Matters of the store matter group on stock in the store {storemove_frm_store_id}, with their quantity. */
    public QueryResponse getstockmatter(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("storemove_frm_store_id") == null) throw new Exception("empty_parameterstoremove_frm_store_id");
            Vector v = ps_rows(c, ht, "SELECT CAST(A.ID AS VARCHAR) AS id FROM {session_schema}.STK_MGR A WHERE A.IV=1 AND A.ID_REG IN "+
                "(SELECT ID FROM {session_schema}.ALL_REG WHERE IDC = ?) ORDER BY A.ID", new Object[]{"store_mattergroup"});
            if (v.size() == 0) throw new Exception("msg_storemattergroup_missing");
            // The lowest id among the store_mattergroup groups is used.
            ht.put("storemattergroup_id", ((Hashtable) v.get(0)).get("id"));
        } catch (Exception e) {
            sc.log("getstockmatter error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            // The list is not run without the group id.
            return qr;
        }
        return sto_table(c, ht, dbl_sqltxt.STO_GETSTOCKMATTER_LIST, "storemove_frm_elem_matter", new String[]{"storemove_frm_store_id"});
    }

    /** Pack matters on stock in the store {storemove_frm_store_id}, with their quantity. */
    public QueryResponse getstockpackmatter(Connection c, Hashtable ht) {
        return ps_table(c, ht, "SELECT CAST(A.SID_M AS VARCHAR) AS TAG0,B.IC AS ICONNAME,B.N AS TITLE,SUM(A.NET) AS multielem_frm_netto,"+
            "CAST(B.ID AS VARCHAR) AS ID FROM {session_schema}.STO_ST A JOIN {session_schema}.STK_M B ON A.SID_M=B.SID AND B.IV=1 "+
            "WHERE A.IV=1 AND A.IPCK=1 AND A.ID_S = ? GROUP BY 3,2,1,5 ORDER BY 3", "storemove_frm_elem_pack", new String[]{"storemove_frm_store_id"});
    }

    /**
     * Puts into ht what the stock lists read besides the store: the labels, the extended columns
     * in use (select list, group by, row id parts, typed empty values for the upper tree levels).
     */
    private static void stocklist_param(Connection c, Hashtable ht) {
        ht.putAll(langlist(c, ht, STOCK_LABELS));
        String cols = get_extended_cols(c, ht);
        // Each part goes in under two names, because different templates read different ones.
        ht.put("store_extended_cols", cols);
        ht.put("extended_cols_group_by", cols);
        String withnames = get_extended_cols_with_langnames(c, ht);
        ht.put("store_extended_cols_with_tag", withnames);
        ht.put("store_extended_cols_with_langnames", withnames);
        String rowid = get_extended_cols_for_rowid(c, ht, ",");
        ht.put("store_extended_cols_for_rowid", rowid);
        ht.put("extended_cols_as_id", rowid);
        Vector v = getactive_extended_cols(c, ht);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < v.size(); i++) {
            String col = (String) v.get(i);
            // Typed NULLs fill the extended columns of the rows that have no stock row of their
            // own. With t1 and n2 in use: ",CAST(NULL AS VARCHAR) AS store_t1,CAST(NULL AS
            // NUMERIC) AS store_n2".
            sb.append(",CAST(NULL AS ").append(col.startsWith("n") ? "NUMERIC" : col.startsWith("d") ? "TIMESTAMP" : "VARCHAR")
              .append(") AS store_").append(col);
        }
        ht.put("store_extended_cols_with_tag_uma", sb.toString());
        ht.put("isoccup", "NULL");
    }

    /** Stock tree (as sto_tree) of the store {storemove_frm_store_id}; the SQL parts put in by stocklist_param go in untransformed. */
    private static QueryResponse stock_tree(Connection c, Hashtable ht, String sqltxt) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("storemove_frm_store_id") == null) throw new Exception("empty_parameterstoremove_frm_store_id");
            stocklist_param(c, ht);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            // false: the SQL parts put in by stocklist_param carry quotes, so they must not be
            // escaped.
            DefaultTableModel out_dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder(sqltxt, ht, false));
            if (out_dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", out_dtm);
        } catch (Exception e) {
            sc.log("stock_tree error " + sqltxt, e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Stock of the store {storemove_frm_store_id} as a tree: the store, the units, the matters and
     * the stock rows (tags: serial, quality, quantity, price, value, states, pack data).
     */
    public QueryResponse get_stocklist(Connection c, Hashtable ht) {
        return stock_tree(c, ht, dbl_sqltxt3.STO_STOCK_LIST_NOOCCUP);
    }

    /** As get_stocklist, the stock rows also split by the project they are occupied for and its note. */
    public QueryResponse get_ocstocklist(Connection c, Hashtable ht) {
        return stock_tree(c, ht, dbl_sqltxt3.STO_STOCK_LIST_OCCUP);
    }

    /** Stock tree of a closed (project) store {storemove_frm_store_id}. */
    public QueryResponse get_closedstocklist(Connection c, Hashtable ht) {
        return stock_tree(c, ht, dbl_sqltxt3.STO_CLOSEDSTOCK_LIST_NOOCCUP);
    }

    /** Stock rows of the store {storemove_frm_store_id} as a table, same rows summed, with their pack. */
    public QueryResponse stock_full_list(Connection c, Hashtable ht) {
        if (ht.get("storemove_frm_store_id") != null) stocklist_param(c, ht);
        return sto_table(c, ht, dbl_sqltxt3.STO_STOCK_LIST, "storemove_frm_elem_matter", new String[]{"storemove_frm_store_id"});
    }

    /**
     * Stock rows a negative correction of the matter {matter_sid} in the store
     * {storemove_frm_store_id} may take from (checked, not in a move) and their pack rows: "dtm" of id, id_in.
     */
    public QueryResponse get_negativekorrlist(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            String[] par = {"matter_sid", "storemove_frm_store_id"};
            for (int i = 0; i < par.length; i++)
                if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            DefaultTableModel dtm = SQLE.executeQuery_dtm(dbl_sqltxt.decoder(dbl_sqltxt3.STO_GET_KORRBASE_LIST, ht));
            if (dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            sc.log("get_negativekorrlist error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /** Stock rows of the store {storemove_frm_store_id} not checked yet (ICHK=0). */
    public QueryResponse get_noncheckedlist(Connection c, Hashtable ht) {
        return ps_table(c, ht, "SELECT CAST(A.ID AS VARCHAR) AS ID,M.N AS TITLE,M.IC AS ICONNAME,A.IDC AS storemove_frm_elem_idc,"+
            "Q.{lang} AS storemove_frm_elem_quality,CAST(A.NET AS VARCHAR) AS multielem_frm_netto,CAST(A.PR AS VARCHAR) AS multielem_frm_price "+
            "FROM {session_schema}.STO_ST A JOIN {session_schema}.STK_M M ON M.SID=A.SID_M AND M.IV=1 LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=A.QL_ID_REG "+
            "WHERE A.IV=1 AND A.IPCK=0 AND A.ICHK=0 AND A.ID_S = ? ORDER BY 2,1", "storemove_frm_elem_matter", new String[]{"storemove_frm_store_id"});
    }

    /** The extended columns in use (sto_extended_col: column with the prefix, name, value class) under "extcols". */
    public QueryResponse get_extended_cols_for_label(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        qr.addElement("extcols", get_extended_colvector(c, ht, (String) ht.get("prefix")));
        return qr;
    }

    /** Labels of the extended columns in use: "langht" of store_t1 ... - its label (its name when it has none). */
    public QueryResponse get_extended_columnlabels(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        Vector v = getactive_extended_cols(c, ht);
        String[] names = new String[v.size()];
        for (int i = 0; i < names.length; i++) names[i] = "store_" + v.get(i);
        qr.addElement("langht", langlist(c, ht, names));
        return qr;
    }

    /** Settings (LAW_EXTC) of the extended columns in use as law_extended_cols, in the order of their names, under "extcols". */
    public QueryResponse get_extended_classes_for_label(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            Vector out = new Vector();
            String list = get_extended_cols_for_langnameslist(c, ht, "store_");
            if (list.length() > 0) {
                // substring(1) drops the leading comma: ",'store_t1','store_n2'" becomes
                // "'store_t1','store_n2'".
                ht.put("extcols_list", list.substring(1));
                Vector rows = ps_rows(c, ht, dbl_sqltxt3.LAW_EXTENDED_COLS_FORNAMELIST, new Object[0]);
                for (int i = 0; i < rows.size(); i++) {
                    Hashtable row = (Hashtable) rows.get(i);
                    // ps_rows gives NULL as "", and an empty type is put in as "0".
                    if ("".equals(row.get("type"))) row.put("type", "0");
                    datastore.law_extended_cols col = new datastore.law_extended_cols();
                    col.fromHt(row);
                    out.addElement(col);
                }
            }
            qr.addElement("extcols", out);
        } catch (Exception e) {
            sc.log("get_extended_classes_for_label error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /** Offers (v_project of type 0) with their partner and dates. */
    public QueryResponse umaoffr_list(Connection c, Hashtable ht) {
        return sto_table(c, ht, dbl_sqltxt.UMA_OFFR_LIST, "umaoffr_frm_offr_nms", null);
    }

    /** Offers of the partner {partner_sid}. */
    public QueryResponse umaoffrpartner_list(Connection c, Hashtable ht) {
        return sto_table(c, ht, dbl_sqltxt.UMA_OFFRFORPARTNER_LIST, "umaoffr_frm_offr_nms", new String[]{"partner_sid"});
    }

    /** Matters of the offer {offr_id}: offered, free on stock, occupied and missing quantities. */
    public QueryResponse umaoffrmatter_list(Connection c, Hashtable ht) {
        return sto_table(c, ht, dbl_sqltxt.UMA_OFFRMATTER_LIST, "stk_mattername", new String[]{"offr_id"});
    }

    /** Labels of names (ALL_LN) in the session language; a missing one stands as its own name. */
    private static Hashtable langlist(Connection c, Hashtable ht, String[] names) {
        Hashtable out = new Hashtable();
        if (names.length == 0) return out;
        StringBuffer sb = new StringBuffer();
        // The names go into the query as a quoted list ('a','b'). They are the class's fixed label
        // names or store_ names built from EXTENDED_COLS.
        for (int i = 0; i < names.length; i++) sb.append(i == 0 ? "'" : ",'").append(names[i]).append("'");
        Hashtable tht = new Hashtable();
        bl_sto2_services.storeSessionParam(ht, tht);
        tht.put("search_list", sb.toString());
        Object o = bl_law_mainservices.getlang_datalist(c, tht).get("langht");
        Hashtable langht = o instanceof Hashtable ? (Hashtable) o : new Hashtable();
        for (int i = 0; i < names.length; i++) out.put(names[i], langht.get(names[i]) == null ? names[i] : langht.get(names[i]));
        return out;
    }

    /** Long value of ht's key; empty_parameter<key> when it is missing. */
    private static long lng(Hashtable ht, String key) throws Exception {
        Object o = ht.get(key);
        if (o == null || o.toString().trim().length() == 0) throw new Exception("empty_parameter" + key);
        return Long.parseLong(o.toString().trim());
    }

    /** Values of the keys par of ht: longs where they are numbers, else the text. */
    private static Object[] values(Hashtable ht, String[] par) throws Exception {
        Object[] args = new Object[par.length];
        for (int i = 0; i < par.length; i++) {
            Object o = ht.get(par[i]);
            if (o == null) throw new Exception("empty_parameter" + par[i]);
            // "42" and " 7 " are bound as the longs 42 and 7; "12.5" and "abc" are bound as text.
            try { args[i] = Long.valueOf(o.toString().trim()); } catch (NumberFormatException e) { args[i] = o.toString(); }
        }
        return args;
    }

    /** Rows (lower case column - text value, "" for NULL) of the query; its {names} are filled in as they are, the values go as parameters. */
    private static Vector ps_rows(Connection c, Hashtable ht, String sql, Object[] args) throws SQLException {
        // Only the {names} are filled into the text, without escaping; the values go as
        // parameters.
        return ps_rows(c, dbl_sqltxt.decoder(sql, ht, false), args);
    }

    /** Rows (lower case column - text value, "" for NULL) of a parameterized query (mf_args). */
    private static Vector ps_rows(Connection c, String sql, Object[] args) throws SQLException {
        Vector v = new Vector();
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            mf_args(ps, args);
            try (ResultSet rs = ps.executeQuery()) {
                java.sql.ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    Hashtable row = new Hashtable();
                    for (int i = 1; i <= md.getColumnCount(); i++)
                        row.put(md.getColumnLabel(i).toLowerCase(), rs.getString(i) == null ? "" : rs.getString(i));
                    v.addElement(row);
                }
            }
        }
        return v;
    }

    /** One row of the query as "dataht", msg_no_data when there is none. */
    private static QueryResponse ps_getdata(Connection c, Hashtable ht, String sql, String[] par) {
        QueryResponse qr = new QueryResponse();
        try {
            Vector v = ps_rows(c, ht, sql, values(ht, par));
            if (v.size() == 0) throw new Exception("msg_no_data");
            qr.addElement("dataht", v.get(0));
        } catch (Exception e) {
            sm_error(qr, "ps_getdata error " + sql, e);
        }
        return qr;
    }

    /** Combo ("comboht": attrib - first column, name - second) of the query. */
    private static QueryResponse ps_combo(Connection c, Hashtable ht, String sql, String[] par) {
        QueryResponse qr = new QueryResponse();
        try {
            Object[] args = values(ht, par);
            Vector attrib = new Vector(), name = new Vector();
            try (PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(sql, ht))) {
                mf_args(ps, args);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        attrib.addElement(rs.getString(1));
                        name.addElement(rs.getString(2));
                    }
                }
            }
            Hashtable combo = new Hashtable();
            combo.put("attrib", attrib);
            combo.put("name", name);
            qr.addElement("comboht", combo);
        } catch (Exception e) {
            sc.log("ps_combo error " + sql, e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Table ("dtm") of the query in the shape sto_table gives: first column (title) the cell data
     * of ID, TITLE, ICONNAME and the TAGn columns, then the other columns.
     */
    private static QueryResponse ps_table(Connection c, Hashtable ht, String sql, String title, String[] par) {
        QueryResponse qr = new QueryResponse();
        try {
            Object[] args = values(ht, par);
            DefaultTableModel dtm = new DefaultTableModel();
            try (PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(sql, ht))) {
                mf_args(ps, args);
                try (ResultSet rs = ps.executeQuery()) {
                    java.sql.ResultSetMetaData md = rs.getMetaData();
                    int cc = md.getColumnCount(), maxtag = 0;
                    dtm.addColumn(title);
                    for (int i = 1; i <= cc; i++) {
                        String col = md.getColumnLabel(i).toLowerCase();
                        // A column labelled tagN fills tag N of the cell, so "tag3" needs at least
                        // 4 tags. Every label starting with tag must end in a number, or parseInt
                        // fails the call.
                        if (col.startsWith("tag")) maxtag = Math.max(maxtag, Integer.parseInt(col.substring(3)) + 1);
                        else if (!col.equals("id") && !col.equals("title") && !col.equals("iconname")) dtm.addColumn(col);
                    }
                    while (rs.next()) {
                        datastore.a_TableCellData tcd = new datastore.a_TableCellData();
                        // At least one tag, even when the query has no tag column.
                        tcd.setTags(new String[Math.max(maxtag, 1)]);
                        Vector row = new Vector();
                        row.addElement(tcd);
                        for (int i = 1; i <= cc; i++) {
                            String col = md.getColumnLabel(i).toLowerCase();
                            if (col.equals("id")) tcd.setId(rs.getString(i));
                            else if (col.equals("title")) tcd.setTitle(rs.getString(i));
                            else if (col.equals("iconname")) tcd.setIconname(rs.getString(i));
                            else if (col.startsWith("tag")) tcd.setTag(Integer.parseInt(col.substring(3)), rs.getString(i));
                            else row.addElement(rs.getObject(i));
                        }
                        dtm.addRow(row);
                    }
                }
            }
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            sc.log("ps_table error " + sql, e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // ---- store moves ----

    // Store move heads (STO_MH), items (STO_MI), stock rows (STO_ST) and the links between an open
    // move and the stock rows it books (STO_EST). A move is open while STO_MH.IR=0; closing it
    // (IR=1) gives it its document number and books the linked stock for good.

    /** STO_MH.TY_C values: the move's counterpart is a partner, another store, or nothing. */
    private static final String SM_COMP_PARTNER = "0";
    private static final String SM_COMP_STORE = "1";
    private static final String SM_COMP_NONE = "3";

    /**
     * Chooses the booking that sm_mod_head does on closing: OUT runs sm_close_out, SALE runs
     * sm_close_sale, any other value runs sm_close_in.
     */
    private static final int SM_KIND_OUT = 1;
    private static final int SM_KIND_SALE = 2;
    private static final int SM_KIND_IN = 3;

    /** Existing item/stock link insert (the same text as bl_sto2_services uses). */
    private static final String SM_NEW_EST = "INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,SPR,SCUR,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{saleprice},'{saleprice_cur}',1)";
    private static final String SM_TOUCH_HEAD = "UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID = {multihead_frm_id}";
    private static final String SM_EST_OF_ITEM = "SELECT CAST(ID_ST AS VARCHAR) AS ID FROM {session_schema}.STO_EST WHERE ID_MI={elemid}";

    /** New stock move head of a store issue to another store. Answer: newid, md. */
    public QueryResponse new_storemove_out(Connection c, Hashtable ht) {
        return sm_done(c, sm_new_head(c, ht, SM_COMP_STORE));
    }

    /** New stock move head of a sale to a partner. Answer: newid, md. */
    public QueryResponse new_storemove_sale(Connection c, Hashtable ht) {
        return sm_done(c, sm_new_head(c, ht, SM_COMP_PARTNER));
    }

    /** New stock move head of a consumption (no counterpart). Answer: newid, md. */
    public QueryResponse new_storemove_felhaszn(Connection c, Hashtable ht) {
        return sm_done(c, sm_new_head(c, ht, SM_COMP_NONE));
    }

    /** New stock move head taking in goods on the way from another store. Answer: newid, md. */
    public QueryResponse new_storemove_in(Connection c, Hashtable ht) {
        return sm_done(c, sm_new_head(c, ht, SM_COMP_STORE));
    }

    /** Head data of a store issue; status 1 closes it and hands its stock to the other store. */
    public QueryResponse mod_storemove_out(Connection c, Hashtable ht) {
        return sm_done(c, sm_mod_head(c, ht, SM_KIND_OUT));
    }

    /** Head data of a sale; status 1 closes it and writes the sold stock into STO_SA. */
    public QueryResponse mod_storemove_sale(Connection c, Hashtable ht) {
        return sm_done(c, sm_mod_head(c, ht, SM_KIND_SALE));
    }

    /** Head data of a take-in; status 1 closes it and turns the accepted goods on the way into stock. */
    public QueryResponse mod_storemove_in(Connection c, Hashtable ht) {
        return sm_done(c, sm_mod_head(c, ht, SM_KIND_IN));
    }

    /** Books stock rows out onto an open store issue (ids, storemove_frm_outnets, storemove_frm_outpacknets). */
    public QueryResponse new_storemoveitem_out(Connection c, Hashtable ht) {
        return sm_done(c, sm_moveout(c, ht));
    }

    /** Books stock rows out onto an open consumption move (same input as new_storemoveitem_out). */
    public QueryResponse newelem_storemove_felhaszn(Connection c, Hashtable ht) {
        return sm_done(c, sm_moveout(c, ht));
    }

    /** Drops an open consumption move; its booked stock rows become free again. */
    public QueryResponse drop_storemove_felhaszn(Connection c, Hashtable ht) {
        return sm_done(c, sm_drop_head(c, ht, true));
    }

    /** Drops an open opening-stock move; the stock rows it created are deleted. */
    public QueryResponse drop_storemove_begin(Connection c, Hashtable ht) {
        return sm_done(c, sm_drop_head(c, ht, false));
    }

    // ---- opening stock, purchase, corrections, scrap, returns, use, outgoing and sale items ----

    // Opening stock (begin), purchase (buy, buydoc), production and pack returns (prodret, packret)
    // bring goods in: their items make new stock rows that stay being booked (IE=1) while the move
    // is open; closing makes them free stock. Use (felhaszn), negative correction (negkorr), scrap
    // (selejt), return to the supplier (prodrettos) and the store issue (out) take booked stock out.

    /** Purchase attribute of the price of an item (STO_PR_ATTR.ATTR_ID from V_PARS). */
    private static final String SM_PRICE_PAR = "PAR_MATTER_FLATERATE_PROP";
    /** Document type of a store move in the incoming connections (OFI_C). */
    private static final String SM_OFI_DOCTYPE = "3";

    /** New opening stock move head (no counterpart). Answer: newid, md. */
    public QueryResponse new_storemove_begin(Connection c, Hashtable ht) {
        return sm_done(c, sm_new_head(c, ht, SM_COMP_NONE));
    }

    /** New purchase move head from a partner (storemove_frm_comp_id / _sid). Answer: newid, md. */
    public QueryResponse new_storemove_buy(Connection c, Hashtable ht) {
        return sm_done(c, sm_new_head(c, ht, SM_COMP_PARTNER));
    }

    /** New negative correction move head (no counterpart). Answer: newid, md. */
    public QueryResponse new_storemove_negkorr(Connection c, Hashtable ht) {
        return sm_done(c, sm_new_head(c, ht, SM_COMP_NONE));
    }

    /** New scrap move head (no counterpart). Answer: newid, md. */
    public QueryResponse new_storemove_selejt(Connection c, Hashtable ht) {
        return sm_done(c, sm_new_head(c, ht, SM_COMP_NONE));
    }

    /** New production (product) return move head: goods coming back from a partner. Answer: newid, md. */
    public QueryResponse new_storemove_prodret(Connection c, Hashtable ht) {
        return sm_done(c, sm_new_head(c, ht, SM_COMP_PARTNER));
    }

    /** New move head returning goods to a partner (the supplier). Answer: newid, md. */
    public QueryResponse new_storemove_prodrettos(Connection c, Hashtable ht) {
        return sm_done(c, sm_new_head(c, ht, SM_COMP_PARTNER));
    }

    /** New pack return move head: empty packages coming back from a partner. Answer: newid, md. */
    public QueryResponse new_storemove_packret(Connection c, Hashtable ht) {
        return sm_done(c, sm_new_head(c, ht, SM_COMP_PARTNER));
    }

    /** Head data of an opening stock move; status 1 closes it and frees its new stock. */
    public QueryResponse mod_storemove_begin(Connection c, Hashtable ht) {
        return sm_mod_inhead(c, ht);
    }

    /** Head data of a purchase; status 1 closes it, frees its new stock and fixes its purchase data. */
    public QueryResponse mod_storemove_buy(Connection c, Hashtable ht) {
        return sm_mod_inhead(c, ht);
    }

    /** Head data of a production return; status 1 closes it and frees the returned stock. */
    public QueryResponse mod_storemove_prodret(Connection c, Hashtable ht) {
        return sm_mod_inhead(c, ht);
    }

    /** Head data of a pack return; status 1 closes it and frees the returned packages. */
    public QueryResponse mod_storemove_packret(Connection c, Hashtable ht) {
        return sm_mod_inhead(c, ht);
    }

    /** Head data of a consumption; status 1 closes it and the booked stock leaves the store. */
    public QueryResponse mod_storemove_felhaszn(Connection c, Hashtable ht) {
        return sm_done(c, sm_mod_head(c, ht, SM_KIND_OUT));
    }

    /** Head data of a negative correction; status 1 closes it and the booked stock leaves the store. */
    public QueryResponse mod_storemove_negkorr(Connection c, Hashtable ht) {
        return sm_done(c, sm_mod_head(c, ht, SM_KIND_OUT));
    }

    /** Head data of a scrap move; status 1 closes it and the booked stock leaves the store. */
    public QueryResponse mod_storemove_selejt(Connection c, Hashtable ht) {
        return sm_done(c, sm_mod_head(c, ht, SM_KIND_OUT));
    }

    /** Head data of a return to the supplier; status 1 closes it and the booked stock leaves the store. */
    public QueryResponse mod_storemove_prodrettos(Connection c, Hashtable ht) {
        return sm_done(c, sm_mod_head(c, ht, SM_KIND_OUT));
    }

    /** Drops an open purchase (id) with its items, the stock they made and their purchase data. */
    public QueryResponse drop_storemove_buy(Connection c, Hashtable ht) {
        return sm_drop_inhead(c, ht, false);
    }

    /** As drop_storemove_buy, and the move leaves the incoming documents it was connected to. */
    public QueryResponse drop_storemove_buydoc(Connection c, Hashtable ht) {
        return sm_drop_inhead(c, ht, true);
    }

    /** Drops an open store issue (id); the stock rows it booked become free again. */
    public QueryResponse drop_storemove_out(Connection c, Hashtable ht) {
        return sm_done(c, sm_drop_head(c, ht, true));
    }

    /** Drops an open negative correction (id); the stock rows it booked become free again. */
    public QueryResponse drop_storemove_negkorr(Connection c, Hashtable ht) {
        return sm_done(c, sm_drop_head(c, ht, true));
    }

    /** Drops an open scrap move (id); the stock rows it booked become free again. */
    public QueryResponse drop_storemove_selejt(Connection c, Hashtable ht) {
        return sm_done(c, sm_drop_head(c, ht, true));
    }

    /** Drops an open return to the supplier (id); the stock rows it booked become free again. */
    public QueryResponse drop_storemove_prodrettos(Connection c, Hashtable ht) {
        return sm_done(c, sm_drop_head(c, ht, true));
    }

    /**
     * Drops an open take-in (id): the goods on the way it had decided on are open again for their
     * store (STO_TMP), then the head goes as sm_drop_head drops it.
     */
    public QueryResponse drop_storemove_in(Connection c, Hashtable ht) {
        try {
            // sm_prelude leaves auto-commit off, so the two STO_TMP updates share the transaction
            // that sm_drop_head commits or rolls back. Turning auto-commit off again there changes
            // nothing, since JDBC makes an unchanged mode a no-op.
            Hashtable h = sm_prelude(c, ht, sm_num(ht.get("id")));
            // Without an id h is null, and sm_drop_head answers the missing parameter.
            if (h != null) {
                dbl_sqlexecute SQLE = sm_sqle(c, ht);
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_TMP_DROPDOC_OUT, h)));
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_TMP_DROPDOC_IN, h)));
            }
        } catch (Exception e) {
            return sm_fail(c, "drop_storemove_in error", e);
        }
        return sm_done(c, sm_drop_head(c, ht, false));
    }

    /** New opening stock item on an open move: a new stock row of the store (see sm_new_initem). */
    public QueryResponse new_storemoveitem_begin(Connection c, Hashtable ht) {
        return sm_new_initem(c, ht, false);
    }

    /** New purchase item on an open purchase: a new stock row with its purchase price. */
    public QueryResponse new_storemoveitem_buy(Connection c, Hashtable ht) {
        return sm_new_initem(c, ht, false);
    }

    /** New purchase item connected to incoming documents (v_condocs of ofi_inconnectdocs). */
    public QueryResponse new_storemoveitem_buydoc(Connection c, Hashtable ht) {
        return sm_new_initem(c, ht, true);
    }

    /** Changes an item of an open opening stock move and its stock row. */
    public QueryResponse mod_storemoveitem_begin(Connection c, Hashtable ht) {
        return sm_mod_initem(c, ht);
    }

    /** Changes an item of an open purchase, its stock row and purchase price. */
    public QueryResponse mod_storemoveitem_buy(Connection c, Hashtable ht) {
        return sm_mod_initem(c, ht);
    }

    /** Changes an item of an open purchase with documents. */
    public QueryResponse mod_storemoveitem_buydoc(Connection c, Hashtable ht) {
        return sm_mod_initem(c, ht);
    }

    /** Changes an item of an open production return and its stock row. */
    public QueryResponse mod_storemoveitem_prodret(Connection c, Hashtable ht) {
        return sm_mod_initem(c, ht);
    }

    /** Changes an item of an open pack return and its stock row. */
    public QueryResponse mod_storemoveitem_packret(Connection c, Hashtable ht) {
        return sm_mod_initem(c, ht);
    }

    /** Drops an item of an open purchase (or opening stock) with the stock rows it made. */
    public QueryResponse drop_storemoveitem_buy(Connection c, Hashtable ht) {
        return sm_drop_initem(c, ht, false);
    }

    /** As drop_storemoveitem_buy, and the item leaves the incoming documents it was connected to. */
    public QueryResponse drop_storemoveitem_buydoc(Connection c, Hashtable ht) {
        return sm_drop_initem(c, ht, true);
    }

    /**
     * One purchase item (headid or multihead_frm_id, id or multielem_frm_id) as getstoremoveelem
     * answers it, with its purchase data (STO2_GET_PURCHASEDATA) in the dataht under their keys
     * (stk_purchaseprop_...) and as v_purchasedata rows.
     */
    public QueryResponse getstoremoveitem_buy(Connection c, Hashtable ht) {
        QueryResponse qr = getstoremoveelem(c, ht);
        if (!qr.isSuccess()) return qr;
        try {
            Hashtable row = (Hashtable) qr.getHt().get("dataht");
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            h.put("prsid", sm_num(row.get("multielem_frm_prsid")));
            Vector rows = new Vector();
            if (!"NULL".equals(h.get("prsid"))) {
                rows = sm_sqle(c, ht).executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt.STO2_GET_PURCHASEDATA, h));
                if (rows == null) throw new Exception("msg_dbopfailed");
            }
            for (int i = 0; i < rows.size(); i++) {
                Hashtable r = (Hashtable) rows.get(i);
                // Every purchase data row that has a key is copied into the item's row under that
                // key, with a NULL value as "".
                if (r.get("key") != null) row.put(r.get("key"), r.get("value") == null ? "" : r.get("value"));
            }
            qr.addElement("v_purchasedata", rows);
        } catch (Exception e) {
            sm_error(qr, "getstoremoveitem_buy error", e);
        }
        return qr;
    }

    /** Books stock rows out onto an open negative correction (as new_storemoveitem_out). */
    public QueryResponse newelem_storemove_negkorr(Connection c, Hashtable ht) {
        return sm_done(c, sm_moveout(c, ht));
    }

    /** Books stock rows out onto an open scrap move (as new_storemoveitem_out). */
    public QueryResponse newelem_storemove_selejt(Connection c, Hashtable ht) {
        return sm_done(c, sm_moveout(c, ht));
    }

    /** Books stock rows out onto an open return to the supplier (as new_storemoveitem_out). */
    public QueryResponse newelem_storemove_prodrettos(Connection c, Hashtable ht) {
        return sm_done(c, sm_moveout(c, ht));
    }

    /** Drops an item of an open store issue; its stock rows become free again and are merged back. */
    public QueryResponse drop_storemoveitem_out(Connection c, Hashtable ht) {
        return sm_done(c, dropelem_storemove_felhaszn(c, ht));
    }

    /** Drops an item of an open negative correction (as dropelem_storemove_felhaszn). */
    public QueryResponse dropelem_storemove_negkorr(Connection c, Hashtable ht) {
        return sm_done(c, dropelem_storemove_felhaszn(c, ht));
    }

    /** Drops an item of an open scrap move (as dropelem_storemove_felhaszn). */
    public QueryResponse dropelem_storemove_selejt(Connection c, Hashtable ht) {
        return sm_done(c, dropelem_storemove_felhaszn(c, ht));
    }

    /** Drops an item of an open return to the supplier (as dropelem_storemove_felhaszn). */
    public QueryResponse dropelem_storemove_prodrettos(Connection c, Hashtable ht) {
        return sm_done(c, dropelem_storemove_felhaszn(c, ht));
    }

    /** Changes the note of an item of an open store issue. */
    public QueryResponse mod_storemoveitem_out(Connection c, Hashtable ht) {
        return sm_mod_outitem(c, ht);
    }

    /** Changes the note and the sale price (multielem_frm_saleprice, _cur) of an item of an open sale. */
    public QueryResponse mod_storemoveitem_sale(Connection c, Hashtable ht) {
        return sm_mod_outitem(c, ht);
    }

    /** Changes the note of an item of an open consumption. */
    public QueryResponse modelem_storemove_felhaszn(Connection c, Hashtable ht) {
        return sm_mod_outitem(c, ht);
    }

    /** Changes the note of an item of an open negative correction. */
    public QueryResponse modelem_storemove_negkorr(Connection c, Hashtable ht) {
        return sm_mod_outitem(c, ht);
    }

    /** Changes the note of an item of an open scrap move. */
    public QueryResponse modelem_storemove_selejt(Connection c, Hashtable ht) {
        return sm_mod_outitem(c, ht);
    }

    /** Changes the note of an item of an open return to the supplier. */
    public QueryResponse modelem_storemove_prodrettos(Connection c, Hashtable ht) {
        return sm_mod_outitem(c, ht);
    }

    /**
     * A purchase made at once from incoming documents: a new purchase head (head fields as
     * new_storemove_buy, the partner taken from the first document when not given), one item for
     * each v_condocs element (ofi_inconnectdocs: matterdata, netto; the price from prices[i], 0
     * when missing) connected to its document; with multihead_frm_status_id=1 the move is closed.
     * Answer: newid (head), newids (items), docnumber.
     */
    public QueryResponse new_storemove_auto_buydoc(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String headid = null;
        try {
            Vector docs = (Vector) ht.get("v_condocs");
            if (docs == null || docs.isEmpty()) throw new Exception("empty_parameter");
            String[] prices = (String[]) ht.get("prices");
            // This is a copy, so the partner taken from the documents does not land in the
            // caller's table.
            Hashtable hh = new Hashtable(ht);
            datastore.ofi_inconnectdocs first = (datastore.ofi_inconnectdocs) docs.get(0);
            if (hh.get("storemove_frm_comp_sid") == null && first.partnerdata != null) {
                if (first.partnerdata.partner_sid != null) hh.put("storemove_frm_comp_sid", first.partnerdata.partner_sid);
                if (first.partnerdata.partner_id != null) hh.put("storemove_frm_comp_id", first.partnerdata.partner_id);
            }
            // sm_new_head commits the head on its own, and each sm_new_initem commits its own
            // item. A later failure cannot roll them back, so the catch drops them.
            QueryResponse hq = sm_done(c, sm_new_head(c, hh, SM_COMP_PARTNER));
            if (!hq.isSuccess()) return hq;
            headid = (String) hq.getHt().get("newid");
            Vector newids = new Vector();
            for (int i = 0; i < docs.size(); i++) {
                datastore.ofi_inconnectdocs doc = (datastore.ofi_inconnectdocs) docs.get(i);
                if (doc.matterdata == null) throw new Exception("empty_parameter");
                Hashtable ih = new Hashtable();
                bl_sto2_services.storeSessionParam(ht, ih);
                ih.put("multihead_frm_id", headid);
                if (doc.matterdata.matter_sid != null) ih.put("multielem_frm_m_sid", doc.matterdata.matter_sid);
                if (doc.matterdata.matter_id != null) ih.put("multielem_frm_m_id", doc.matterdata.matter_id);
                if (doc.netto != null) ih.put("multielem_frm_netto", doc.netto);
                // prices is read at the index of v_condocs. A missing or short array, or a null
                // entry, gives price 0.
                ih.put("multielem_frm_price", (prices != null && i < prices.length && prices[i] != null) ? prices[i] : "0");
                Vector one = new Vector();
                one.add(doc);
                ih.put("v_condocs", one);
                QueryResponse iq = sm_new_initem(c, ih, true);
                // The item call's message becomes the error of this call.
                if (!iq.isSuccess()) throw new Exception(iq.getMsg());
                newids.add(iq.getHt().get("newid"));
            }
            String docnumber = "";
            if ("1".equals(sm_str(ht.get("multihead_frm_status_id"), "0").trim())) {
                Hashtable mh = new Hashtable();
                bl_sto2_services.storeSessionParam(ht, mh);
                mh.put("id", headid);
                mh.put("multihead_frm_status_id", "1");
                if (ht.get("multihead_frm_numberdef") != null) mh.put("multihead_frm_numberdef", ht.get("multihead_frm_numberdef"));
                QueryResponse mq = sm_mod_inhead(c, mh);
                if (!mq.isSuccess()) throw new Exception(mq.getMsg());
                docnumber = (String) mq.getHt().get("docnumber");
            }
            qr.addElement("newid", headid);
            qr.addElement("newids", newids);
            qr.addElement("docnumber", docnumber);
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            if (headid != null) {
                // the head and the items already made go again
                Hashtable dh = new Hashtable();
                bl_sto2_services.storeSessionParam(ht, dh);
                dh.put("id", headid);
                // The drop's own answer is not read; the answer carries the first failure.
                sm_drop_inhead(c, dh, true);
            }
            sm_error(qr, "new_storemove_auto_buydoc error", e);
        }
        return qr;
    }

    /** Leaves the session connection in auto-commit, as it was before the job; answers qr. */
    private static QueryResponse sm_done(Connection c, QueryResponse qr) {
        // The move jobs turn auto-commit off and leave it off; every public entry passes its
        // answer through here.
        sk_autocommit(c);
        return qr;
    }

    /** Rolls back, answers the error of e and leaves the connection in auto-commit. */
    private static QueryResponse sm_fail(Connection c, String where, Exception e) {
        sm_rollback(c);
        return sm_done(c, sm_error(new QueryResponse(), where, e));
    }

    private static dbl_sqlexecute sm_sqle(Connection c, Hashtable ht) {
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String) ht.get("session_sessionid"));
        return SQLE;
    }

    /**
     * Opens the transaction of a job on the move headid and answers its parameters (session,
     * systemdate, id and multihead_frm_id); null when headid is missing (the job answers that).
     */
    private static Hashtable sm_prelude(Connection c, Hashtable ht, String headid) throws Exception {
        // "NULL" is what sm_num gives for a missing or non-numeric id; auto-commit is not touched
        // in that case.
        if ("NULL".equals(headid)) return null;
        c.setAutoCommit(false);
        Hashtable h = new Hashtable();
        bl_sto2_services.storeSessionParam(ht, h);
        sm_systemdate(h);
        h.put("id", headid);
        h.put("multihead_frm_id", headid);
        return h;
    }

    /**
     * Head of an incoming move: closing it (multihead_frm_status_id=1) frees the stock its items
     * made (IE=0), fixes their purchase data (IR=1) and drops its stock links, in the transaction
     * in which sm_mod_head then numbers and closes the head.
     */
    private QueryResponse sm_mod_inhead(Connection c, Hashtable ht) {
        try {
            Hashtable h = sm_prelude(c, ht, sm_num(ht.get("id")));
            // These updates stay uncommitted until sm_mod_head commits the numbered head with
            // them. If it fails, for instance because the head is already closed, they roll back
            // with it.
            if (h != null && "1".equals(sm_str(ht.get("multihead_frm_status_id"), "0").trim())) {
                dbl_sqlexecute SQLE = sm_sqle(c, ht);
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_MOD_KESZLET_READY_BUY, h)));
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_MOD_BESZERZESI_INFO_IR_HEAD, h)));
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_EDITSTOCK_HEAD, h)));
            }
        } catch (Exception e) {
            return sm_fail(c, "mod incoming storemove head error", e);
        }
        return sm_done(c, sm_mod_head(c, ht, SM_KIND_IN));
    }

    /**
     * Drops an open incoming move (id): the purchase data of its items, with documents its
     * incoming connections, then the head as sm_drop_head drops it (the stock its items made
     * is deleted), all in one transaction.
     */
    private QueryResponse sm_drop_inhead(Connection c, Hashtable ht, boolean withdoc) {
        try {
            Hashtable h = sm_prelude(c, ht, sm_num(ht.get("id")));
            if (h != null) {
                dbl_sqlexecute SQLE = sm_sqle(c, ht);
                // The purchases are read before sm_drop_head drops the items that hold their
                // PR_SID.
                Vector prs = ps_rows(c, h, "SELECT DISTINCT PR_SID FROM {session_schema}.STO_MI WHERE IV=1 AND PR_SID IS NOT NULL AND ID_MH=?",
                        new Object[] {Long.valueOf((String) h.get("id"))});
                for (int i = 0; i < prs.size(); i++) {
                    h.put("prsid", ((Hashtable) prs.get(i)).get("pr_sid"));
                    sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_BESZERZESI_INFO, h)));
                }
                if (withdoc) {
                    Hashtable oh = new Hashtable(h);
                    oh.put("doctype", SM_OFI_DOCTYPE);
                    oh.put("head_id", h.get("id"));
                    sm_ofi(bl_ofi_services.drop_connectfordoc(c, oh));
                }
            }
        } catch (Exception e) {
            return sm_fail(c, "drop incoming storemove error", e);
        }
        return sm_done(c, sm_drop_head(c, ht, false));
    }

    /** Throws the message of a failed answer of the document connection services (ret, msg). */
    private static void sm_ofi(Hashtable ans) throws Exception {
        // Only Boolean.TRUE under ret counts as success. A null answer, or a failure with a blank
        // msg, gives msg_dbopfailed.
        if (ans == null || !Boolean.TRUE.equals(ans.get("ret")))
            throw new Exception(ans == null || ans.get("msg") == null || "".equals(ans.get("msg")) ? "msg_dbopfailed" : (String) ans.get("msg"));
    }

    /**
     * Head of an open move (multihead_frm_id) for a change of its items: refused when it is closed
     * (readymsg); stamped as changed now, and when multihead_frm_date is given only if it was last
     * changed then (else msg_data_changed). Answers the head row.
     */
    private static Hashtable sm_itemhead(Connection c, dbl_sqlexecute SQLE, Hashtable h, Hashtable ht, String readymsg) throws Exception {
        Hashtable head = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STO_GETSTOREMOVE_HEAD2, h));
        if (head == null) throw new Exception("headid_not_found");
        if ("1".equals(head.get("multihead_frm_status_id"))) throw new Exception(readymsg);
        String timeformat = dbl_sqltxt.decoder("{timeformat}", h);
        String date = (String) ht.get("multihead_frm_date");
        // IR=0 in the WHERE checks that the move is still open at the moment of the stamp, not
        // only when it was read above. With multihead_frm_date given, it must also be unchanged
        // since then; placeholders 5 and 6 exist only in that case.
        PreparedStatement ps = c.prepareStatement("UPDATE " + dbl_sqltxt.decoder("{session_schema}", h) + ".STO_MH SET ID_UM=?,MD=to_timestamp(?,?) "
                + "WHERE IV=1 AND IR=0 AND ID=?" + (date == null ? "" : " AND MD=to_timestamp(?,?)"));
        try {
            sm_set(ps, 1, sm_long(h.get("session_userid")), java.sql.Types.BIGINT);
            ps.setString(2, (String) h.get("systemdate"));
            ps.setString(3, timeformat);
            ps.setLong(4, Long.parseLong((String) h.get("multihead_frm_id")));
            if (date != null) {
                ps.setString(5, date);
                ps.setString(6, timeformat);
            }
            // Runs in the caller's transaction, where a 0 count fails the whole change.
            if (ps.executeUpdate() <= 0) throw new Exception("msg_data_changed");
        } finally {
            ps.close();
        }
        return head;
    }

    /**
     * New item of an open incoming move (multihead_frm_id, multihead_frm_date to check it was not
     * changed since): matter multielem_frm_m_sid (multielem_frm_m_id), multielem_frm_netto,
     * multielem_frm_brutto, multielem_frm_quality_id, multielem_frm_idc, multielem_frm_price with
     * its currency multielem_frm_price_si, multielem_frm_note, occupation multielem_frm_occupproj_id
     * and multielem_frm_onote, extended columns t1..t5, n1..n5, d1..d5; its package (when
     * multielem_frm_pack_sid or _pack_id is given) multielem_frm_packnetto, multielem_frm_packidc,
     * multielem_frm_packqual_id, multielem_frm_packprice (prices 0 when not given). The item (and its package item) becomes a
     * stock row of the move's store, booked by the move (IE=1) until it is closed, checked as
     * ischeck says (1 when not given); the item is its own purchase (PR_SID) with the price as
     * purchase data. withdoc: v_condocs (ofi_inconnectdocs) are connected to the item.
     * Answer: newid (item), stockid, multihead_frm_date.
     */
    private QueryResponse sm_new_initem(Connection c, Hashtable ht, boolean withdoc) {
        QueryResponse qr = new QueryResponse();
        try {
            String headid = sm_num(ht.get("multihead_frm_id"));
            String net = sm_num(ht.get("multielem_frm_netto"));
            Object msid = ht.get("multielem_frm_m_sid") != null ? ht.get("multielem_frm_m_sid") : ht.get("matter_sid");
            Vector docs = (Vector) ht.get("v_condocs");
            // Every item needs a head, a numeric netto and a matter sid; withdoc also needs at
            // least one document.
            if ("NULL".equals(headid) || "NULL".equals(net) || "NULL".equals(sm_num(msid)) || (withdoc && (docs == null || docs.isEmpty())))
                throw new Exception("empty_parameter");
            Hashtable h = sm_prelude(c, ht, headid);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable head = sm_itemhead(c, SQLE, h, ht, "newitem_denied_ready");
            String storeid = sm_num(head.get("storemove_frm_store_id"));
            h.put("matter_sid", sm_num(msid));
            // When the matter id is not given it is looked up from the sid, and the sid must
            // resolve to a valid matter.
            String matterid = "NULL".equals(sm_num(ht.get("multielem_frm_m_id"))) ? getmatterid(SQLE, h, "matter_sid") : sm_num(ht.get("multielem_frm_m_id"));
            if (matterid == null) throw new Exception("msg_matter_id_missing");
            // The default is "1": new stock rows are checked unless the caller says otherwise.
            Long ischeck = sm_long(sm_str(ht.get("ischeck"), "1"));
            String packitem = null, packstock = null;
            Object psid = ht.get("multielem_frm_pack_sid");
            Object pid = ht.get("multielem_frm_pack_id");
            // A package is used when either its sid or its id is given. The missing one is looked
            // up from the other, and both must resolve.
            if (!"NULL".equals(sm_num(psid)) || !"NULL".equals(sm_num(pid))) {
                Hashtable ph = new Hashtable(h);
                ph.put("id", sm_num(pid));
                if ("NULL".equals(sm_num(psid))) psid = sk_value(c, ph, "SELECT CAST(SID AS VARCHAR) FROM {session_schema}.STK_M WHERE ID=?", sm_long(pid));
                ph.put("pack_sid", sm_num(psid));
                if ("NULL".equals(sm_num(pid))) pid = getmatterid(SQLE, ph, "pack_sid");
                if (pid == null || "NULL".equals(sm_num(psid))) throw new Exception("msg_packmatter_id_missing");
                // The package item goes first so the item and its stock row can name it (ID_IN).
                // Its brutto is its netto, and its price is 0 when not given. It carries no
                // extended columns and no occupation.
                String[] ids = sm_initem_rows(c, SQLE, h, storeid, sm_num(pid), sm_num(psid), ht.get("multielem_frm_packqual_id"),
                        ht.get("multielem_frm_packnetto"), ht.get("multielem_frm_packnetto"), ht.get("multielem_frm_packidc"),
                        sm_blank(ht.get("multielem_frm_packprice"), "0"), null, null, ischeck, true, null);
                packitem = ids[0];
                packstock = ids[1];
            }
            String[] ids = sm_initem_rows(c, SQLE, h, storeid, matterid, sm_num(msid), ht.get("multielem_frm_quality_id"),
                    net, ht.get("multielem_frm_brutto"), ht.get("multielem_frm_idc"), sm_blank(ht.get("multielem_frm_price"), "0"),
                    packitem, packstock, ischeck, false, ht);
            // Only the item, not its package, gets purchase price data.
            sm_price_attr(c, h, ids[0], sm_blank(ht.get("multielem_frm_price"), "0"), sm_str(ht.get("multielem_frm_price_si"), ""));
            if (withdoc) {
                for (int i = 0; i < docs.size(); i++) {
                    datastore.ofi_inconnectdocs doc = (datastore.ofi_inconnectdocs) docs.get(i);
                    doc.storemove = new datastore.ofi_instoremovedata();
                    doc.storemove.headdata = new datastore.stm_storemove_head();
                    doc.storemove.headdata.id = headid;
                    doc.storemove.headdata.db_id_comp = (String) head.get("id_co");
                    doc.storemove.headdata.db_sid_comp = (String) head.get("sid_co");
                    doc.storemove.itemdata = new datastore.stm_storemove_item();
                    doc.storemove.itemdata.id = ids[0];
                    // When a document has its own quantity, that quantity is what the connection
                    // records.
                    doc.storemove.itemdata.db_netto = doc.netto != null ? doc.netto : net;
                    doc.storemove.itemdata.db_id_matter = matterid;
                    doc.storemove.itemdata.db_sid_matter = sm_num(msid);
                }
                Hashtable oh = new Hashtable();
                bl_sto2_services.storeSessionParam(ht, oh);
                oh.put("doctype", SM_OFI_DOCTYPE);
                oh.put("v_condocs", docs);
                sm_ofi(bl_ofi_services.new_connects(c, oh));
            }
            // A single commit covers the package item, the item, their stock rows and links, the
            // price data and the connections; any failure rolls all of them back.
            c.commit();
            qr.addElement("newid", ids[0]);
            qr.addElement("stockid", ids[1]);
            qr.addElement("multihead_frm_date", h.get("systemdate"));
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "new incoming storemove item error", e);
        }
        return sm_done(c, qr);
    }

    /**
     * Writes one incoming item (STO_MI, its own purchase: PR_SID = ID) and the stock row it makes
     * in the store (STO_ST, PR_SID the item, booked: IE=1), linked (STO_EST). A package item
     * (ispack) has no extended columns nor occupation. Answer: item id, stock id.
     */
    private static String[] sm_initem_rows(Connection c, dbl_sqlexecute SQLE, Hashtable h, String storeid, String matterid,
            String mattersid, Object quality, Object net, Object bru, Object idc, Object price, String packitem,
            String packstock, Long ischeck, boolean ispack, Hashtable ext) throws Exception {
        String schema = dbl_sqltxt.decoder("{session_schema}", h);
        String timeformat = dbl_sqltxt.decoder("{timeformat}", h);
        String dateformat = dbl_sqltxt.decoder("{dateformat}", h);
        Long userid = sm_long(h.get("session_userid"));
        // Both ids come from sequences before any insert. That way the item can be its own
        // purchase (PR_SID = its id), and the stock row and the link can name it.
        long itemid = SQLE.generateId(schema + ".S_STO_MI");
        long stockid = SQLE.generateId(schema + ".S_STO_ST");
        String cols = "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5";
        // The date format is written into the SQL text, so its quotes are doubled.
        String date = "to_timestamp(?,'" + dateformat.replace("'", "''") + "')";
        String vals = "?,?,?,?,?,?,?,?,?,?," + date + "," + date + "," + date + "," + date + "," + date;
        // Values shared by the item and its stock row, in the item's column order: ID_M, SID_M,
        // QL_ID_REG, NET, BRU, IDC, ID_IN, PR. A missing netto becomes 0 and a missing brutto
        // NULL.
        Object[] common = {sm_long(matterid), sm_long(mattersid), sm_long(quality), sm_dec(sm_str(net, null)), sm_bd(bru),
                sm_blank(idc, ""), sm_long(packitem), sm_bd(price)};
        // Placeholders: 1 ID, 2 ID_MH, 3-10 the common values, 11 PR_SID, 12 IPCK, 13 CMT, 14-19
        // sm_stamp, then the 15 extended columns from 20.
        PreparedStatement ps = c.prepareStatement("INSERT INTO " + schema + ".STO_MI (ID,ID_MH,ID_M,SID_M,QL_ID_REG,NET,BRU,IDC,ID_IN,PR,PR_SID,"
                + "IPCK,TY_IN,CMT,ID_U,ID_UM,ED,MD,IV," + cols + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,0,?,?,?,to_timestamp(?,?),to_timestamp(?,?),1," + vals + ")");
        try {
            int i = 1;
            ps.setLong(i++, itemid);
            ps.setLong(i++, Long.parseLong((String) h.get("multihead_frm_id")));
            for (int k = 0; k < common.length; k++) ps.setObject(i++, common[k]);
            ps.setLong(i++, itemid);
            ps.setInt(i++, ispack ? 1 : 0);
            ps.setString(i++, ext == null ? "" : sm_str(ext.get("multielem_frm_note"), ""));
            i = sm_stamp(ps, i, userid, h, timeformat);
            sm_extvals(ps, i, ext);
            // One inserted row gives 0 here and passes sm_check; no row gives -1 and fails.
            sm_check(ps.executeUpdate() - 1);
        } finally {
            ps.close();
        }
        String proj = ext == null ? "NULL" : sm_num(ext.get("multielem_frm_occupproj_id"));
        // The stock row stays booked (IE=1) until the move is closed. OD gets now() only when the
        // item is occupied for a project.
        ps = c.prepareStatement("INSERT INTO " + schema + ".STO_ST (ID,ID_S,SID_M,QL_ID_REG,NET,BRU,IDC,ID_IN,PR,PR_SID,"
                + "IPCK,TY_IN,CMT,ID_U,ID_UM,ED,MD,IV,IE,ICHK,ID_PRJ,OCMT,OD,ID_UO," + cols + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,0,?,?,?,to_timestamp(?,?),"
                + "to_timestamp(?,?),1,1,?,?,?," + ("NULL".equals(proj) ? "NULL" : "now()") + ",?," + vals + ")");
        try {
            int i = 1;
            ps.setLong(i++, stockid);
            ps.setLong(i++, Long.parseLong(storeid));
            // STO_ST has no ID_M, so common[0] is skipped. At k==6 (ID_IN) the stock row names the
            // package stock row, not the package item. Placeholders: 1 ID, 2 ID_S, 3-9 SID_M..PR,
            // 10 PR_SID, 11 IPCK, 12 CMT, 13-18 sm_stamp, 19 ICHK, 20 ID_PRJ, 21 OCMT, 22 ID_UO,
            // extended columns from 23.
            for (int k = 1; k < common.length; k++) ps.setObject(i++, k == 6 ? sm_long(packstock) : common[k]);
            ps.setLong(i++, itemid);
            ps.setInt(i++, ispack ? 1 : 0);
            ps.setString(i++, ext == null ? "" : sm_str(ext.get("multielem_frm_note"), ""));
            i = sm_stamp(ps, i, userid, h, timeformat);
            sm_set(ps, i++, ischeck, java.sql.Types.BIGINT);
            sm_set(ps, i++, sm_long(proj), java.sql.Types.BIGINT);
            // proj is other than "NULL" only when ext is given, so ext is read only then.
            ps.setString(i++, "NULL".equals(proj) ? null : sm_str(ext.get("multielem_frm_onote"), ""));
            sm_set(ps, i++, "NULL".equals(proj) ? null : userid, java.sql.Types.BIGINT);
            sm_extvals(ps, i, ext);
            sm_check(ps.executeUpdate() - 1);
        } finally {
            ps.close();
        }
        // Later drops of the item reach its stock row through this link (SM_EST_OF_ITEM).
        sm_new_est(SQLE, h, String.valueOf(itemid), String.valueOf(stockid));
        return new String[] {String.valueOf(itemid), String.valueOf(stockid)};
    }

    /** Sets ID_U, ID_UM, ED, MD (now as systemdate) from position i; answers the next position. */
    private static int sm_stamp(PreparedStatement ps, int i, Long userid, Hashtable h, String timeformat) throws SQLException {
        // Fills six positions: ID_U, ID_UM, then the two to_timestamp(?,?) pairs of ED and MD.
        // E.g. starting at 14 it fills 14-19 and answers 20.
        sm_set(ps, i++, userid, java.sql.Types.BIGINT);
        sm_set(ps, i++, userid, java.sql.Types.BIGINT);
        for (int k = 0; k < 2; k++) {
            ps.setString(i++, (String) h.get("systemdate"));
            ps.setString(i++, timeformat);
        }
        return i;
    }

    /**
     * Sets the extended columns t1..t5, n1..n5, d1..d5 of ext from position i: texts as given, empty when
     * not (the same stock row match asks T1=''), the others null when not given.
     */
    private static void sm_extvals(PreparedStatement ps, int i, Hashtable ext) throws SQLException {
        // Position i+k: t1..t5 at i..i+4, n1..n5 at i+5..i+9, d1..d5 at i+10..i+14. Dates are
        // bound as text for to_timestamp in the date format, so they must follow that format;
        // "NULL" or blank gives SQL NULL.
        for (int k = 0; k < EXTENDED_COLS.length; k++) {
            String col = EXTENDED_COLS[k];
            Object v = ext == null ? null : sm_blank(ext.get(col), null);
            if (col.startsWith("n")) ps.setObject(i + k, sm_bd(v));
            else if (col.startsWith("t")) ps.setString(i + k, ext == null ? "" : sm_str(ext.get(col), ""));
            else ps.setString(i + k, v == null || "NULL".equals(v) ? null : v.toString());
        }
    }

    /** Text of o, def when it is null or blank. */
    private static String sm_blank(Object o, String def) {
        return (o == null || o.toString().trim().length() == 0) ? def : o.toString();
    }

    /** A number or null. */
    private static BigDecimal sm_bd(Object o) {
        String n = sm_num(o);
        return "NULL".equals(n) ? null : new BigDecimal(n);
    }

    /** The purchase price of an item as its purchase data (STO_PR_ATTR), value and currency. */
    private static void sm_price_attr(Connection c, Hashtable h, String itemid, String price, String cur) throws Exception {
        String schema = dbl_sqltxt.decoder("{session_schema}", h);
        // One row is written for each V_PARS row of SM_PRICE_PAR, so when the parameter has none,
        // nothing is written and no error is raised. PR_SID and ID_MI are both the item id, and
        // the currency goes into INF.
        PreparedStatement ps = c.prepareStatement("INSERT INTO " + schema + ".STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,ID_U,ID_UM,ED,MD,IV,PR_SID,ID_MI,IR,INF) "
                + "SELECT nextval('" + schema + ".S_STO_PR_ATTR'),?,IDVAL,?,'',?,?,now(),now(),1,?,?,0,? FROM " + schema + ".V_PARS WHERE IDC_PAR=?");
        try {
            Long userid = sm_long(h.get("session_userid"));
            ps.setLong(1, Long.parseLong((String) h.get("multihead_frm_id")));
            ps.setString(2, price.trim().length() == 0 ? "0" : price);
            sm_set(ps, 3, userid, java.sql.Types.BIGINT);
            sm_set(ps, 4, userid, java.sql.Types.BIGINT);
            ps.setLong(5, Long.parseLong(itemid));
            ps.setLong(6, Long.parseLong(itemid));
            ps.setString(7, cur.trim());
            ps.setString(8, SM_PRICE_PAR);
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    /**
     * Changes an item of an open incoming move (multihead_frm_id, multielem_frm_id,
     * multihead_frm_date to check): those of multielem_frm_netto, _brutto, _price, _idc,
     * _quality_id, _note that are given, with its stock row (and purchase price data); a given
     * multielem_frm_packnetto changes its package item and package stock row. Answer: id,
     * multihead_frm_date.
     */
    private QueryResponse sm_mod_initem(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        PreparedStatement ps = null;
        try {
            String headid = sm_num(ht.get("multihead_frm_id"));
            String itemid = sm_num(ht.get("multielem_frm_id"));
            if ("NULL".equals(headid) || "NULL".equals(itemid)) throw new Exception("empty_parameter");
            Hashtable h = sm_prelude(c, ht, headid);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            sm_itemhead(c, SQLE, h, ht, "mod_denied_is_ready");
            h.put("multielem_frm_id", itemid);
            Hashtable idrow = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STO_GETDATA_RAKTARMOZGAS_TETELID, h));
            if (idrow == null) throw new Exception("msg_no_data");
            String schema = dbl_sqltxt.decoder("{session_schema}", h);
            // COALESCE(?,col) keeps the column when its parameter is null, so only the fields
            // given change.
            String set = "NET=COALESCE(?,NET),BRU=COALESCE(?,BRU),PR=COALESCE(?,PR),IDC=COALESCE(?,IDC),QL_ID_REG=COALESCE(?,QL_ID_REG),"
                    + "CMT=COALESCE(?,CMT),ID_UM=?,MD=to_timestamp(?,?)";
            // The same SET runs on the item and on the stock rows linked to it through STO_EST.
            String[] where = {"STO_MI SET " + set + " WHERE IV=1 AND ID=?", "STO_ST SET " + set + " WHERE IV=1 AND ID IN (SELECT ID_ST FROM " + schema + ".STO_EST WHERE ID_MI=?)"};
            String packid = sm_num(idrow.get("idin"));
            for (int pass = 0; pass < 2; pass++) {
                boolean pack = pass == 1;
                // The package pass runs only when the item has a package item and a package netto
                // is given. It sets netto and brutto to that count and keeps everything else.
                if (pack && ("NULL".equals(packid) || ht.get("multielem_frm_packnetto") == null)) break;
                for (int t = 0; t < where.length; t++) {
                    ps = c.prepareStatement("UPDATE " + schema + "." + where[t]);
                    ps.setObject(1, sm_bd(ht.get(pack ? "multielem_frm_packnetto" : "multielem_frm_netto")));
                    ps.setObject(2, sm_bd(ht.get(pack ? "multielem_frm_packnetto" : "multielem_frm_brutto")));
                    ps.setObject(3, pack ? null : sm_bd(ht.get("multielem_frm_price")));
                    ps.setString(4, pack ? null : (String) ht.get("multielem_frm_idc"));
                    sm_set(ps, 5, pack ? null : sm_long(ht.get("multielem_frm_quality_id")), java.sql.Types.BIGINT);
                    ps.setString(6, pack ? null : (String) ht.get("multielem_frm_note"));
                    sm_set(ps, 7, sm_long(h.get("session_userid")), java.sql.Types.BIGINT);
                    ps.setString(8, (String) h.get("systemdate"));
                    ps.setString(9, dbl_sqltxt.decoder("{timeformat}", h));
                    ps.setLong(10, Long.parseLong(pack ? packid : itemid));
                    int n = ps.executeUpdate();
                    ps.close();
                    // Cleared so the finally block does not close it a second time.
                    ps = null;
                    // Only the item update must hit a row; there may be no stock rows.
                    if (t == 0 && n <= 0) throw new Exception("msg_no_data");
                }
            }
            // The purchase price data follows a new price only when the item has a purchase
            // (PR_SID).
            if (ht.get("multielem_frm_price") != null && !"NULL".equals(sm_num(idrow.get("prsid")))) {
                ps = c.prepareStatement("UPDATE " + schema + ".STO_PR_ATTR SET VAL=?,ID_UM=?,MD=now() WHERE IV=1 AND PR_SID=? "
                        + "AND ATTR_ID IN (SELECT IDVAL FROM " + schema + ".V_PARS WHERE IDC_PAR=?)");
                ps.setString(1, sm_num(ht.get("multielem_frm_price")));
                sm_set(ps, 2, sm_long(h.get("session_userid")), java.sql.Types.BIGINT);
                ps.setLong(3, Long.parseLong(sm_num(idrow.get("prsid"))));
                ps.setString(4, SM_PRICE_PAR);
                ps.executeUpdate();
            }
            c.commit();
            qr.addElement("id", itemid);
            qr.addElement("multihead_frm_date", h.get("systemdate"));
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "mod incoming storemove item error", e);
        } finally {
            try { if (ps != null) ps.close(); } catch (Exception e) { }
        }
        return sm_done(c, qr);
    }

    /**
     * Drops an item of an open incoming move (multihead_frm_id, multielem_frm_id,
     * multihead_frm_date to check) with its package item: the stock rows they made are deleted,
     * their purchase data dropped; withdoc: the item leaves its incoming documents.
     * Answer: multihead_frm_date.
     */
    private QueryResponse sm_drop_initem(Connection c, Hashtable ht, boolean withdoc) {
        QueryResponse qr = new QueryResponse();
        try {
            String headid = sm_num(ht.get("multihead_frm_id"));
            String itemid = sm_num(ht.get("multielem_frm_id"));
            if ("NULL".equals(headid) || "NULL".equals(itemid)) throw new Exception("empty_parameter");
            Hashtable h = sm_prelude(c, ht, headid);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            sm_itemhead(c, SQLE, h, ht, "drop_denied_is_ready");
            h.put("multielem_frm_id", itemid);
            Hashtable idrow = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STO_GETDATA_RAKTARMOZGAS_TETELID, h));
            if (idrow == null) throw new Exception("msg_no_data");
            // The item and its package item; the latter is skipped when the item has none.
            String[] items = {itemid, sm_num(idrow.get("idin"))};
            for (int i = 0; i < items.length; i++) {
                if ("NULL".equals(items[i])) continue;
                Hashtable ih = new Hashtable(h);
                ih.put("elemid", items[i]);
                ih.put("multielem_frm_id", items[i]);
                // Incoming items are their own purchase, so their purchase data is found by the
                // item id.
                ih.put("prsid", items[i]);
                Vector stocks = SQLE.executeQuery_col(dbl_sqltxt.decoder(SM_EST_OF_ITEM, ih));
                if (stocks == null) throw new Exception("msg_dbopfailed");
                // Order for each item: its stock rows, then the links, the purchase data and the
                // item itself.
                for (int k = 0; k < stocks.size(); k++) {
                    ih.put("stockid", sm_num(stocks.get(k)));
                    sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_KESZLET, ih)));
                }
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_EDITSTOCK, ih)));
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_BESZERZESI_INFO, ih)));
                // Only the main item must be dropped; a missing package item is not an error.
                if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_RAKTARMOZGAS_TETEL, ih)) <= 0 && i == 0) throw new Exception("msg_no_data");
            }
            if (withdoc) {
                Hashtable oh = new Hashtable(h);
                oh.put("doctype", SM_OFI_DOCTYPE);
                oh.put("head_id", headid);
                oh.put("item_id", itemid);
                sm_ofi(bl_ofi_services.drop_connectfordocitem(c, oh));
            }
            c.commit();
            qr.addElement("multihead_frm_date", h.get("systemdate"));
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "drop incoming storemove item error", e);
        }
        return sm_done(c, qr);
    }

    /**
     * Changes an item of an open outgoing move (multihead_frm_id, multielem_frm_id,
     * multihead_frm_date to check): its note (multielem_frm_note) and, on a sale, the sale price
     * of the stock it books (multielem_frm_saleprice, multielem_frm_saleprice_cur).
     * Answer: id, multihead_frm_date.
     */
    private QueryResponse sm_mod_outitem(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        PreparedStatement ps = null;
        try {
            String headid = sm_num(ht.get("multihead_frm_id"));
            String itemid = sm_num(ht.get("multielem_frm_id"));
            if ("NULL".equals(headid) || "NULL".equals(itemid)) throw new Exception("empty_parameter");
            Hashtable h = sm_prelude(c, ht, headid);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            sm_itemhead(c, SQLE, h, ht, "mod_denied_is_ready");
            String schema = dbl_sqltxt.decoder("{session_schema}", h);
            ps = c.prepareStatement("UPDATE " + schema + ".STO_MI SET CMT=COALESCE(?,CMT),ID_UM=?,MD=now() WHERE IV=1 AND ID_MH=? AND ID=?");
            ps.setString(1, (String) ht.get("multielem_frm_note"));
            sm_set(ps, 2, sm_long(h.get("session_userid")), java.sql.Types.BIGINT);
            ps.setLong(3, Long.parseLong(headid));
            ps.setLong(4, Long.parseLong(itemid));
            if (ps.executeUpdate() <= 0) throw new Exception("msg_no_data");
            ps.close();
            ps = null;
            if (ht.get("multielem_frm_saleprice") != null) {
                // Every link of the item gets the price. sm_bd binds a non-numeric price as NULL,
                // and a missing currency keeps the old one.
                ps = c.prepareStatement("UPDATE " + schema + ".STO_EST SET SPR=?,SCUR=COALESCE(?,SCUR) WHERE ID_MI=?");
                ps.setObject(1, sm_bd(ht.get("multielem_frm_saleprice")));
                ps.setString(2, (String) ht.get("multielem_frm_saleprice_cur"));
                ps.setLong(3, Long.parseLong(itemid));
                ps.executeUpdate();
            }
            c.commit();
            qr.addElement("id", itemid);
            qr.addElement("multihead_frm_date", h.get("systemdate"));
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "mod outgoing storemove item error", e);
        } finally {
            try { if (ps != null) ps.close(); } catch (Exception e) { }
        }
        return sm_done(c, qr);
    }

    /**
     * Head of one store move (id) as read by STO_GETSTOREMOVE_HEAD, flat in the answer;
     * multihead_frm_nr_char repeats multihead_frm_char for the callers that read it under that name.
     */
    public QueryResponse getstoremovehead(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable row = sm_headrow(SQLE, ht, ht.get("id"));
            if (row == null) throw new Exception("msg_no_data");
            qr.setHt(row);
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_error(qr, "getstoremovehead error", e);
        }
        return qr;
    }

    /**
     * One item of a store move (headid or multihead_frm_id, id or multielem_frm_id) with its
     * package item and the occupation of the stock rows it books; answer: dataht.
     */
    public QueryResponse getstoremoveelem(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            // Either key name is accepted for the head and for the item.
            h.put("headid", sm_num(ht.get("headid") != null ? ht.get("headid") : ht.get("multihead_frm_id")));
            h.put("id", sm_num(ht.get("id") != null ? ht.get("id") : ht.get("multielem_frm_id")));
            h.put("store_extended_cols_with_names", get_extended_cols_with_langnames(c, ht));
            h.put("store_extended_cols", get_extended_cols(c, ht));
            Hashtable row = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STO_GETDATA_RAKTARMOZGAS_TETEL, h));
            if (row == null) throw new Exception("msg_no_data");
            Hashtable occup = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STO_GETDATA_KESZLET_PROJ, h));
            if (occup != null) row.putAll(occup);
            qr.addElement("dataht", row);
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_error(qr, "getstoremoveelem error", e);
        }
        return qr;
    }

    /**
     * Store issue heads of one move kind (stostore_frm_mn_hdr) and status between begindate and
     * enddate whose search name is like search_name, optionally of one partner (partner_sid);
     * answer: dtm.
     */
    public QueryResponse search_storemove_out(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            String schema = dbl_sqltxt.decoder("{session_schema}", ht);
            String dateformat = dbl_sqltxt.decoder("{dateformat}", ht);
            String timeformat = dbl_sqltxt.decoder("{timeformat}", ht);
            Long mn = sm_long(ht.get("stostore_frm_mn_hdr"));
            Long status = sm_long(ht.get("status"));
            Long partner = sm_long(ht.get("partner_sid"));
            String lang = mf_lang(ht);
            // Filters on the last change (MD). enddate counts through its whole day: MD < enddate
            // + 1 day.
            StringBuffer sql = new StringBuffer("SELECT CAST(A.ID AS VARCHAR) AS id,"
                    + "CAST(A.NR_Y AS VARCHAR)||'/'||COALESCE(A.NR_C,'')||'/'||COALESCE(A.NR,'')||'/'||COALESCE(A.NR_D,'') AS title,"
                    + "CASE WHEN A.TY_C=0 THEN P.N ELSE CO.N END AS storemove_frm_comp,to_char(A.MD,?) AS multihead_frm_date,A.CMT AS storemove_frm_note,"
                    + "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,CAST(A.SID_CO AS VARCHAR) AS storemove_frm_comp_sid "
                    + "FROM " + schema + ".STO_MH A LEFT JOIN " + schema + ".STK_P P ON P.SID=A.SID_CO AND P.IV=1 "
                    + "LEFT JOIN (SELECT X.ID,R." + lang + " AS N FROM " + schema + ".STO_S X JOIN " + schema + ".ALL_REG R ON R.ID=X.ID_REG) CO ON CO.ID=A.SID_CO "
                    + "WHERE A.IV=1 AND A.MD>=to_timestamp(?,?) AND A.MD<to_timestamp(?,?)+interval '1 day' "
                    + "AND LOWER(COALESCE(A.SN,'')) LIKE ?");
            // The filters appended here and the arguments added below must keep the same order,
            // because they are bound by position.
            if (mn != null) sql.append(" AND A.ID_MN=?");
            if (status != null) sql.append(" AND A.IR=?");
            if (partner != null) sql.append(" AND A.SID_CO=?");
            sql.append(" ORDER BY A.MD DESC");
            Vector args = new Vector();
            // Argument order: the time format for to_char, begindate and its format, enddate and
            // its format, the LIKE pattern, then mn, status and partner as present.
            args.addElement(timeformat);
            args.addElement((String) ht.get("begindate"));
            args.addElement(dateformat);
            args.addElement((String) ht.get("enddate"));
            args.addElement(dateformat);
            // Lower-cased. The caller's pattern carries its own wildcards; none given matches
            // everything.
            args.addElement(sm_str(ht.get("search_name"), "%").toLowerCase());
            if (mn != null) args.addElement(mn);
            if (status != null) args.addElement(status);
            if (partner != null) args.addElement(partner);
            qr.addElement("dtm", mf_pdtm(c, sql.toString(), args.toArray()));
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_error(qr, "search_storemove_out error", e);
        }
        return qr;
    }

    /**
     * Drops one item of an open consumption move (multihead_frm_id, multielem_frm_id) with its
     * package item; the stock rows they booked become free again and are merged back.
     */
    public QueryResponse dropelem_storemove_felhaszn(Connection c, Hashtable ht) {
        // Leaves auto-commit off; the class's wrappers pass its answer through sm_done.
        QueryResponse qr = new QueryResponse();
        try {
            String headid = sm_num(ht.get("multihead_frm_id"));
            String itemid = sm_num(ht.get("multielem_frm_id"));
            if ("NULL".equals(headid) || "NULL".equals(itemid)) throw new Exception("empty_parameter");
            Hashtable h = sm_prelude(c, ht, headid);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            h.put("multielem_frm_id", itemid);
            Hashtable head = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STO_GETSTOREMOVE_HEAD2, h));
            if (head == null) throw new Exception("headid_not_found");
            if ("1".equals(head.get("multihead_frm_status_id"))) throw new Exception("drop_denied_is_ready");
            Hashtable idrow = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STO_GETDATA_RAKTARMOZGAS_TETELID, h));
            if (idrow == null) throw new Exception("msg_no_data");
            String packitemid = sm_num(idrow.get("idin"));
            String stockid = sm_drop_outitem(SQLE, h, itemid);
            // The package item is freed after the item.
            String packstockid = "NULL".equals(packitemid) ? "NULL" : sm_drop_outitem(SQLE, h, packitemid);
            // The head is stamped without a date check; 0 rows means it is no longer valid.
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(SM_TOUCH_HEAD, h)) <= 0) throw new Exception("msg_data_changed");
            // The freed row is merged back into the equal free rows of the store in this
            // transaction. When the item booked several rows, the last one is where the merge
            // starts.
            if (!"NULL".equals(stockid)) {
                Hashtable kh = new Hashtable();
                bl_sto2_services.storeSessionParam(h, kh);
                kh.put("stockid", stockid);
                kh.put("packstockid", packstockid);
                keszletosszevonas(SQLE, kh);
            }
            c.commit();
            qr.addElement("multihead_frm_date", h.get("systemdate"));
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "dropelem_storemove_felhaszn error", e);
        }
        return qr;
    }

    // ---- occupation, confirmation, logs, search, temporary lists, move lookups ----

    // Store move lookups, logs and search, goods on the way (STO_TMP), stock occupation for a
    // project (STO_ST.ID_PRJ), confirmation of the stock a move brought in (STO_ST.ICHK) and the
    // changes allowed until then.

    /** Status (IR) of a store move (multihead_frm_id) as "dataht" (ir). */
    public QueryResponse getstoremove_status(Connection c, Hashtable ht) {
        Hashtable h = mf_params(ht, new String[] {"multihead_frm_id"});
        return sto_getdata(c, h, dblayer.dbl_sqltxt_make.STO_GETMHSTATUS_FOR_HEADID, new String[] {"multihead_frm_id"});
    }

    /**
     * Head of a store move (id) as getstoremovehead gives it, with the data of its partner address
     * (zip, city, street, country, county, addrname ...) when it has one.
     */
    public QueryResponse getstoremovehead_address(Connection c, Hashtable ht) {
        QueryResponse qr = getstoremovehead(c, ht);
        if (!qr.isSuccess()) return qr;
        Object sidad = qr.getHt().get("storemove_frm_comp_address_sid");
        if (sidad == null || "NULL".equals(sm_num(sidad))) return qr;
        dbl_sqlexecute SQLE = sm_sqle(c, ht);
        Hashtable h = new Hashtable();
        bl_sto2_services.storeSessionParam(ht, h);
        h.put("sid_ad", sm_num(sidad));
        Hashtable ad = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STKP_PARTNER_GETADDRESS_FOR_SIDAD, h));
        if (ad != null)
            for (java.util.Enumeration e = ad.keys(); e.hasMoreElements();) {
                Object k = e.nextElement();
                // The head's keys win; the address only adds the keys the head lacks.
                if (!qr.getHt().containsKey(k)) qr.getHt().put(k, ad.get(k));
            }
        return qr;
    }

    /** Head of a store move (id) as getstoremovehead gives it, without its partner address. */
    public QueryResponse getstoremovehead_noaddress(Connection c, Hashtable ht) {
        QueryResponse qr = getstoremovehead(c, ht);
        if (!qr.isSuccess()) return qr;
        qr.getHt().remove("storemove_frm_comp_address");
        qr.getHt().remove("storemove_frm_comp_address_id");
        qr.getHt().remove("storemove_frm_comp_address_sid");
        return qr;
    }

    /** The valid store of a project (projid) for its store moves: "dataht" id, name, note, docchar, projid. */
    public QueryResponse getproject_to_storemove(Connection c, Hashtable ht) {
        Hashtable h = mf_params(ht, new String[] {"projid"});
        return sto_getdata(c, h, dbl_sqltxt.STO_STORE_GETDATA_FROMPROJ, new String[] {"projid"});
    }

    /** Who made, last changed and dropped a store move head (multihead_frm_id) and when: "dataht". */
    public QueryResponse storemove_log(Connection c, Hashtable ht) {
        return mf_log(c, ht, "STO_MH", "multihead_frm_id");
    }

    /** Who made, last changed and dropped a store move item (multielem_frm_id) and when: "dataht". */
    public QueryResponse storemoveitem_log(Connection c, Hashtable ht) {
        return mf_log(c, ht, "STO_MI", "multielem_frm_id");
    }

    private QueryResponse mf_log(Connection c, Hashtable ht, String table, String idname) {
        QueryResponse qr = new QueryResponse();
        try {
            Long id = sm_long(ht.get(idname));
            if (id == null) throw new Exception("empty_parameter" + idname);
            String schema = dbl_sqltxt.decoder("{session_schema}", ht);
            String timeformat = sk_decode("{timeformat}", ht);
            // The LEFT JOINs keep the row when a user is missing; the time format is bound three
            // times.
            Hashtable row = mf_prow(c, "SELECT CAST(A.ID AS VARCHAR) AS id,to_char(A.ED,?) AS ed,CAST(A.ID_U AS VARCHAR) AS id_u,U.N AS creator,"
                    + "to_char(A.MD,?) AS md,CAST(A.ID_UM AS VARCHAR) AS id_um,UM.N AS modifier,"
                    + "to_char(A.XD,?) AS xd,CAST(A.ID_UD AS VARCHAR) AS id_ud,UD.N AS deleter,CAST(A.IV AS VARCHAR) AS iv "
                    + "FROM " + schema + "." + table + " A LEFT JOIN " + schema + ".LAW_U U ON U.ID=A.ID_U "
                    + "LEFT JOIN " + schema + ".LAW_U UM ON UM.ID=A.ID_UM LEFT JOIN " + schema + ".LAW_U UD ON UD.ID=A.ID_UD WHERE A.ID=?",
                    timeformat, timeformat, timeformat, id);
            if (row == null) throw new Exception("msg_no_data");
            qr.addElement("dataht", row);
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_error(qr, "storemove log error", e);
        }
        return qr;
    }

    /**
     * Store move heads made between begindate and enddate whose search name is like search_name,
     * optionally of a store (storemove_frm_store_id), move type (stostore_frm_mn_hdr), status and
     * counterpart (partner or store, partner_sid); answer: dtm with the store and the counterpart by
     * name.
     */
    public QueryResponse search_storemove(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("begindate") == null || ht.get("enddate") == null) throw new Exception("empty_parameter");
            String schema = dbl_sqltxt.decoder("{session_schema}", ht);
            String lang = mf_lang(ht);
            Long store = sm_long(ht.get("storemove_frm_store_id"));
            Long mn = sm_long(ht.get("stostore_frm_mn_hdr"));
            Long status = sm_long(ht.get("status"));
            Long partner = sm_long(ht.get("partner_sid"));
            // Filters on the creation date (ED), with enddate counted through its whole day. The
            // filters and the arguments below keep the same order.
            StringBuffer sql = new StringBuffer("SELECT CAST(A.ID AS VARCHAR) AS id,"
                    + "CAST(A.NR_Y AS VARCHAR)||'/'||COALESCE(A.NR_C,'')||'/'||COALESCE(A.NR,'')||'/'||COALESCE(A.NR_D,'') AS title,"
                    + "S.N AS multihead_frm_store,CASE WHEN A.TY_C=0 THEN P.N WHEN A.TY_C=1 THEN CO.N ELSE '' END AS storemove_frm_comp,"
                    + "T.N AS multihead_frm_type,to_char(A.MD,?) AS multihead_frm_date,A.CMT AS storemove_frm_note,"
                    + "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,CAST(A.ID_S AS VARCHAR) AS storemove_frm_store_id,"
                    + "CAST(A.SID_CO AS VARCHAR) AS storemove_frm_comp_sid,CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id "
                    + "FROM " + schema + ".STO_MH A "
                    + "LEFT JOIN (SELECT X.ID,R." + lang + " AS N FROM " + schema + ".STO_S X JOIN " + schema + ".ALL_REG R ON R.ID=X.ID_REG) S ON S.ID=A.ID_S "
                    + "LEFT JOIN (SELECT X.ID,R." + lang + " AS N FROM " + schema + ".STO_S X JOIN " + schema + ".ALL_REG R ON R.ID=X.ID_REG) CO ON CO.ID=A.ID_CO "
                    + "LEFT JOIN " + schema + ".STK_P P ON P.SID=A.SID_CO AND P.IV=1 "
                    + "LEFT JOIN (SELECT X.ID,R." + lang + " AS N FROM " + schema + ".STO_MN X JOIN " + schema + ".ALL_REG R ON R.ID=X.ID_REG) T ON T.ID=A.ID_MN "
                    + "WHERE A.IV=1 AND A.ED>=to_timestamp(?,?) AND A.ED<to_timestamp(?,?)+interval '1 day' "
                    + "AND LOWER(COALESCE(A.SN,'')) LIKE ?");
            if (store != null) sql.append(" AND A.ID_S=?");
            if (mn != null) sql.append(" AND A.ID_MN=?");
            if (status != null) sql.append(" AND A.IR=?");
            if (partner != null) sql.append(" AND A.SID_CO=?");
            sql.append(" ORDER BY A.ED DESC,A.ID DESC");
            Vector args = new Vector();
            args.addElement(sk_decode("{timeformat}", ht));
            args.addElement(ht.get("begindate").toString());
            args.addElement(dbl_sqltxt.decoder("{dateformat}", ht));
            args.addElement(ht.get("enddate").toString());
            args.addElement(dbl_sqltxt.decoder("{dateformat}", ht));
            args.addElement(sm_str(ht.get("search_name"), "%").toLowerCase());
            if (store != null) args.addElement(store);
            if (mn != null) args.addElement(mn);
            if (status != null) args.addElement(status);
            if (partner != null) args.addElement(partner);
            qr.addElement("dtm", mf_pdtm(c, sql.toString(), args.toArray()));
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_error(qr, "search_storemove error", e);
        }
        return qr;
    }

    /** Merges the stock rows equal to the stock row stockid into it (keszletosszevonas) in a transaction. */
    public QueryResponse keszletosszevonas_call(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            Hashtable h = mf_params(ht, new String[] {"stockid"});
            // mf_params makes a missing or non-numeric stockid "NULL".
            if ("NULL".equals(h.get("stockid"))) throw new Exception("empty_parameterstockid");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            keszletosszevonas(SQLE, h);
            c.commit();
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "keszletosszevonas_call error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    // -- goods on the way (STO_TMP) --

    /** Texts of the states shown by the lists of goods on the way and of stock. */
    private static final String[] MF_STATUS_TEXTS = {"store_frm_status_iseditnormal_tmp", "store_frm_status_iseditnormal",
        "store_frm_status_iseditin", "store_frm_status_iseditout", "store_frm_status_iseditkorrinc", "store_frm_status_iseditkorrdesc",
        "store_frm_status_iseditinref", "store_frm_status_isedit_denied", "store_frm_status_isedit_deniedref",
        "store_frm_status_isedit_denied_ed", "store_frm_status_ischeck", "store_frm_status_ischecknot"};

    /** Goods on the way taken onto a take-in move (id): dtm. */
    public QueryResponse gettmpelem(Connection c, Hashtable ht) {
        return mf_tmplist(c, ht, dbl_sqltxt.STO_GETSTORETMP_ELEM, "storemove_frm_elem_matter", new String[] {"id"});
    }

    /** All goods on the way between stores, from, to, what, the issue's number: dtm. */
    public QueryResponse gettmplist(Connection c, Hashtable ht) {
        return mf_tmplist(c, ht, dbl_sqltxt.STO_GETSTORETMP_LIST, "storemove_frm_from", new String[0]);
    }

    /**
     * The matters on the way from the store storemove_frm_comp_id to storemove_frm_store_id (or
     * refused back), open or on the take-in move multihead_frm_id, with their sum: dtm.
     */
    public QueryResponse gettmpmatter(Connection c, Hashtable ht) {
        return mf_tmplist(c, ht, dbl_sqltxt.STO_GETTMPMATTER_LIST, "multielem_frm_m",
                new String[] {"multihead_frm_id", "storemove_frm_store_id", "storemove_frm_comp_id"});
    }

    /** The rows on the way of one matter (matter_sid) as gettmpmatter selects them: dtm, _rowid "id,id_in,ie_o". */
    public QueryResponse storetmp_itemlist(Connection c, Hashtable ht) {
        return mf_tmplist(c, ht, dbl_sqltxt3.STO_GETSTOREINTMP_LIST, null,
                new String[] {"matter_sid", "multihead_frm_id", "storemove_frm_store_id", "storemove_frm_comp_id"});
    }

    /** Every open row on the way to the store store_id (or refused back to it), of any matter: dtm, id "id,id_in,ie_o". */
    public QueryResponse storetmp_itemlist_nomattersid(Connection c, Hashtable ht) {
        return mf_tmplist(c, ht, dbl_sqltxt3.STO_GETSTOREINTMP_LIST_NOMATTERSID, "title", new String[] {"store_id"});
    }

    private QueryResponse mf_tmplist(Connection c, Hashtable ht, String sqltxt, String title, String[] ids) {
        for (int i = 0; i < ids.length; i++)
            if (ht.get(ids[i]) == null) return sm_error(new QueryResponse(), "tmp list", new Exception("empty_parameter" + ids[i]));
        Hashtable h = mf_params(ht, ids);
        mf_listparams(c, ht, h);
        // Without a title the rows come as a plain table (mf_dtmlist). The lists read h, which
        // holds only session values, the numeric ids and the list texts.
        return title == null ? mf_dtmlist(c, h, sqltxt) : sto_table(c, h, sqltxt, title, ids);
    }

    /** A list whose rows carry their id in a _rowid column: the plain table of the query (dtm). */
    private static QueryResponse mf_dtmlist(Connection c, Hashtable h, String sqltxt) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = sm_sqle(c, h);
            DefaultTableModel dtm = SQLE.executeQuery_dtm(dbl_sqltxt.decoder(sqltxt, h, false));
            if (dtm == null) throw new Exception("msg_dbopfailed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            sm_error(qr, "store list error", e);
        }
        return qr;
    }

    /**
     * Takes one row on the way (id "tmpid,packtmpid,ie_o") over into its store: a take-in move head
     * is made from the row's data, the row (and its package row) is accepted onto it and the move is
     * closed, so the goods become stock. Answer: newid (the take-in move), docnumber.
     */
    public QueryResponse stotoremove_atvetel_onerow(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id") == null) throw new Exception("empty_parameterid");
            // The limit -1 keeps empty fields: "12,," gives three fields, so the package and flag
            // fields may be empty.
            String[] f = ht.get("id").toString().split(",", -1);
            if (f.length < 3 || "NULL".equals(sm_num(f[0]))) throw new Exception("empty_parameterid");
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            h.put("id", sm_num(f[0]) + "," + sm_num(f[1]) + "," + sm_num(f[2]));
            Hashtable data = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt3.STO_GET_DATAS_FOR_STOREMOVEIN, h));
            if (data == null) throw new Exception("msg_no_data");
            Hashtable mn = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt3.STO_GET_MN_FOR_STOREMOVEIN, h));
            if (mn == null) throw new Exception("msg_no_data");
            Hashtable nh = new Hashtable(ht);
            nh.putAll(data);
            nh.putAll(mn);
            nh.put("storemove_frm_ismovein", "1");
            // Each of the three steps commits on its own. When a later step fails, mf_undo_takein
            // undoes the take-in made so far.
            QueryResponse head = new_storemove_in(c, nh);
            if (!head.isSuccess()) return head;
            String headid = (String) head.getHt().get("newid");
            Hashtable mh = new Hashtable(ht);
            mh.put("multihead_frm_id", headid);
            // mod_tmpstatus stamps the head only while its MD still equals this date.
            mh.put("multihead_frm_date", head.getHt().get("md"));
            // The trailing comma matches the "id,id_in," form that mod_tmpstatus reads.
            mh.put("ids", new String[] {sm_num(f[0]) + "," + sm_num(f[1]) + ","});
            mh.put("types", new String[] {"1"});
            mh.put("msgs", new String[] {sm_str(data.get("multielem_frm_itemnote"), "")});
            QueryResponse mod = mod_tmpstatus(c, mh);
            sk_autocommit(c);
            if (!mod.isSuccess()) {
                mf_undo_takein(c, ht, headid);
                return mod;
            }
            Hashtable ch = new Hashtable(ht);
            ch.put("id", headid);
            ch.put("multihead_frm_status_id", "1");
            QueryResponse close = mod_storemove_in(c, ch);
            if (!close.isSuccess()) {
                mf_undo_takein(c, ht, headid);
                return close;
            }
            qr.addElement("newid", headid);
            qr.addElement("docnumber", close.getHt().get("docnumber"));
            qr.addElement("multihead_frm_date", close.getHt().get("md"));
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_error(qr, "stotoremove_atvetel_onerow error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /** A take-over that could not be closed: its rows are open on the way again and its head is dropped. */
    private void mf_undo_takein(Connection c, Hashtable ht, String headid) {
        try {
            // With auto-commit on, each undo statement stands on its own; a failure is only
            // logged.
            sk_autocommit(c);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            sm_systemdate(h);
            h.put("multihead_frm_id", sm_num(headid));
            mf_pupdate(c, "UPDATE " + dbl_sqltxt.decoder("{session_schema}", h) + ".STO_TMP SET IE_IN=NULL,ID_MHIN=NULL WHERE ID_MHIN=?",
                    new Object[] {sm_long(headid)});
            SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_RAKTARIMOZG_FEJ, h));
        } catch (Exception e) {
            sc.log("stotoremove_atvetel_onerow undo error", e);
        }
    }

    // -- stock occupation for a project / offer (STO_ST.ID_PRJ) --

    /** The occupied quantity of a matter (matter_sid) for a project (umaoffr_id) and its average price: "dataht" store_net, store_apr. */
    public QueryResponse get_storeoccup_val(Connection c, Hashtable ht) {
        Hashtable h = mf_params(ht, new String[] {"umaoffr_id", "matter_sid"});
        return sto_getdata(c, h, dbl_sqltxt.STO_GETOCCUPDATA, new String[] {"umaoffr_id", "matter_sid"});
    }

    /**
     * The stock rows of a matter (matter_sid) in a store (storemove_frm_store_id) grouped as the
     * occupation takes them (_rowid IE,matter,pack,quality,project,price,pack price,lot,pack lot,
     * pack quality,checked,...), with their occupation: dtm.
     */
    public QueryResponse storeoccup_stocklist(Connection c, Hashtable ht) {
        String[] par = {"storemove_frm_store_id", "matter_sid"};
        for (int i = 0; i < par.length; i++)
            if (ht.get(par[i]) == null) return sm_error(new QueryResponse(), "storeoccup_stocklist", new Exception("empty_parameter" + par[i]));
        Hashtable h = mf_params(ht, par);
        mf_listparams(c, ht, h);
        h.put("store_extended_cols_for_rowid", get_extended_cols_for_rowid(c, ht, ","));
        h.put("isoccup", "NULL");
        return mf_dtmlist(c, h, dbl_sqltxt.STO_OCCUP_STOCK_LIST);
    }

    /**
     * The stock rows occupied for a project (umaoffr_id), optionally in one store
     * (storemove_frm_store_id): store, matter, lot, quantity, price, note, date, by whom; dtm.
     */
    public QueryResponse get_storeoccup_list(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            Long prj = sm_long(ht.get("umaoffr_id"));
            if (prj == null) throw new Exception("empty_parameterumaoffr_id");
            Long store = sm_long(ht.get("storemove_frm_store_id"));
            String schema = dbl_sqltxt.decoder("{session_schema}", ht);
            String lang = mf_lang(ht);
            String sql = "SELECT CAST(A.ID AS VARCHAR) AS id,S.N AS multihead_frm_store,M.N AS multielem_frm_m,A.IDC AS multielem_frm_idc,"
                    + "CAST(A.NET AS VARCHAR) AS multielem_frm_netto,CAST(A.PR AS VARCHAR) AS multielem_frm_price,A.OCMT AS multielem_frm_onote,"
                    + "to_char(A.OD,?) AS storeoccup_frm_date,U.N AS storemove_frm_user,CAST(A.SID_M AS VARCHAR) AS matter_sid,"
                    + "CAST(A.ID_S AS VARCHAR) AS storemove_frm_store_id,CAST(A.ID_PRJI AS VARCHAR) AS projitemid "
                    + "FROM " + schema + ".STO_ST A JOIN " + schema + ".STK_M M ON M.SID=A.SID_M AND M.IV=1 "
                    + "LEFT JOIN (SELECT X.ID,R." + lang + " AS N FROM " + schema + ".STO_S X JOIN " + schema + ".ALL_REG R ON R.ID=X.ID_REG) S ON S.ID=A.ID_S "
                    + "LEFT JOIN " + schema + ".LAW_U U ON U.ID=A.ID_UO "
                    + "WHERE A.IV=1 AND A.IPCK=0 AND A.ID_PRJ=?" + (store != null ? " AND A.ID_S=?" : "") + " ORDER BY 2,3,4,A.ID";
            Object[] args = store != null ? new Object[] {dbl_sqltxt.decoder("{dateformat}", ht), prj, store}
                    : new Object[] {dbl_sqltxt.decoder("{dateformat}", ht), prj};
            qr.addElement("dtm", mf_pdtm(c, sql, args));
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_error(qr, "get_storeoccup_list error", e);
        }
        return qr;
    }

    /**
     * Occupies free stock of a store (storemove_frm_store_id) for a project (umaoffr_id, item
     * projitemid): every ids row of storeoccup_stocklist gets storemove_frm_occupnets[i] of its
     * free rows, smallest first; a row taken in part is split, its package row too. Note
     * multielem_frm_onote, date storeoccup_frm_date. Answer: v_msg.
     */
    public QueryResponse new_storeoccup(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            String[] ids = (String[]) ht.get("ids");
            String[] occupnets = (String[]) ht.get("storemove_frm_occupnets");
            if (ids == null || occupnets == null) throw new Exception("empty_parameter");
            if (sm_long(ht.get("umaoffr_id")) == null) throw new Exception("empty_parameterumaoffr_id");
            if (sm_long(ht.get("storemove_frm_store_id")) == null) throw new Exception("empty_parameterstoremove_frm_store_id");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable h = mf_occupparams(ht);
            Vector v_msg = new Vector();
            for (int i = 0; i < ids.length && i < occupnets.length; i++) {
                String[] f = ids[i].split(",", -1);
                BigDecimal rest = sm_dec(occupnets[i]);
                // A short ids row fails the whole call; a zero or negative quantity only skips
                // that row.
                if (f.length < 10) throw new Exception("msg_empty_parameter");
                if (rest.signum() <= 0) continue;
                Hashtable rh = mf_occuprow(c, ht, h, f);
                boolean ispack = !"NULL".equals(rh.get("multielem_frm_packsid"));
                // false: the texts in rh were escaped by mf_occuprow and mf_occupparams.
                Vector rows = sm_rows(SQLE, dbl_sqltxt.decoder(ispack ? dbl_sqltxt.STO_OCCUP_STOCKITEM_PACK : dbl_sqltxt.STO_OCCUP_STOCKITEM_NOPACK, rh, false));
                for (int r = 0; r < rows.size() && rest.signum() > 0; r++) {
                    String[] row = (String[]) rows.get(r);
                    BigDecimal net = sm_dec(row[1]);
                    Hashtable sh = new Hashtable(rh);
                    sh.put("id", row[0]);
                    // E.g. occupnets 10 over free rows of 4, 5 and 8: the 4 and the 5 are taken
                    // whole (rest 1), and the 8 is split into 1 occupied and 7 free.
                    if (net.compareTo(rest) <= 0) {
                        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_OCCUP_1, sh, false)));
                        rest = rest.subtract(net);
                        continue;
                    }
                    sh.put("occupnet", rest.toPlainString());
                    sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_OCCUP_2, sh, false)));
                    if (ispack) {
                        // the occupied part takes its share of the packages into a package row of its own
                        sh.put("packid", row[2]);
                        // Package share of the occupied part: 16 packages on a netto of 8 with 1
                        // occupied gives 16*1/8 = 2.
                        sh.put("occuppacknet", sm_packpart(row[3], net, rest).toPlainString());
                        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_OCCUPPACK_2, sh, false)));
                        long newpack = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_OCCUPPACK_PACK3, sh, false));
                        sm_check(newpack);
                        sh.put("newpack_id", String.valueOf(newpack));
                        sm_check(SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_OCCUP_PACK3, sh, false)));
                    } else {
                        sm_check(SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_OCCUP_NOPACK3, sh, false)));
                    }
                    rest = BigDecimal.ZERO;
                }
                // A shortfall leaves a message, and what was occupied is still committed.
                if (rest.signum() > 0) v_msg.addElement("msg_storeoccup_not_enough_net");
            }
            c.commit();
            qr.addElement("v_msg", v_msg);
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "new_storeoccup error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /**
     * Changes the note (multielem_frm_onote) and date (storeoccup_frm_date) of the occupation of
     * the stock rows of the ids rows (storeoccup_stocklist rows occupied for umaoffr_id). Answer: count.
     */
    public QueryResponse mod_storeoccup(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        PreparedStatement ps = null;
        try {
            String[] ids = (String[]) ht.get("ids");
            Long prj = sm_long(ht.get("umaoffr_id"));
            Long store = sm_long(ht.get("storemove_frm_store_id"));
            if (ids == null || prj == null || store == null) throw new Exception("empty_parameter");
            c.setAutoCommit(false);
            Hashtable h = mf_occupparams(ht);
            String schema = dbl_sqltxt.decoder("{session_schema}", h);
            int count = 0;
            // A NULL quality (CAST(? AS BIGINT) IS NULL) matches any quality. OD keeps its value
            // when no date is given.
            ps = c.prepareStatement("UPDATE " + schema + ".STO_ST SET OCMT=?,OD=COALESCE(to_timestamp(?,?),OD),ID_UO=?,ID_UM=?,MD=to_timestamp(?,?) "
                    + "WHERE IV=1 AND ID_PRJ=? AND ID_S=? AND SID_M=? AND IDC=? AND PR=? AND (CAST(? AS BIGINT) IS NULL OR QL_ID_REG=?)");
            for (int i = 0; i < ids.length; i++) {
                String[] f = ids[i].split(",", -1);
                if (f.length < 10) throw new Exception("msg_empty_parameter");
                Long matter = sm_long(f[1]);
                Long ql = sm_long(f[3]);
                ps.setString(1, sm_str(ht.get("multielem_frm_onote"), ""));
                ps.setString(2, sm_str(ht.get("storeoccup_frm_date"), "").length() == 0 ? null : (String) ht.get("storeoccup_frm_date"));
                ps.setString(3, dbl_sqltxt.decoder("{dateformat}", h));
                sm_set(ps, 4, sm_long(h.get("session_userid")), java.sql.Types.BIGINT);
                sm_set(ps, 5, sm_long(h.get("session_userid")), java.sql.Types.BIGINT);
                ps.setString(6, (String) h.get("systemdate"));
                ps.setString(7, dbl_sqltxt.decoder("{timeformat}", h));
                ps.setLong(8, prj.longValue());
                ps.setLong(9, store.longValue());
                sm_set(ps, 10, matter, java.sql.Types.BIGINT);
                ps.setString(11, f[7]);
                // A missing or non-numeric price is matched as 0.
                ps.setBigDecimal(12, sm_dec(f[5]));
                sm_set(ps, 13, ql, java.sql.Types.BIGINT);
                sm_set(ps, 14, ql, java.sql.Types.BIGINT);
                count += ps.executeUpdate();
            }
            // Nothing matched over all rows, so the occupation was changed in the meantime.
            if (count == 0) throw new Exception("msg_data_changed");
            c.commit();
            qr.addElement("count", String.valueOf(count));
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "mod_storeoccup error", e);
        } finally {
            try { if (ps != null) ps.close(); } catch (Exception e) { }
            sk_autocommit(c);
        }
        return qr;
    }

    /**
     * Frees the stock rows of the ids rows (storeoccup_stocklist rows) occupied for umaoffr_id in
     * storemove_frm_store_id; the freed rows are merged with the equal free rows of the store.
     */
    public QueryResponse drop_storeoccup(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            String[] ids = (String[]) ht.get("ids");
            if (ids == null) throw new Exception("empty_parameter");
            if (sm_long(ht.get("umaoffr_id")) == null) throw new Exception("empty_parameterumaoffr_id");
            if (sm_long(ht.get("storemove_frm_store_id")) == null) throw new Exception("empty_parameterstoremove_frm_store_id");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable h = mf_occupparams(ht);
            String schema = dbl_sqltxt.decoder("{session_schema}", h);
            for (int i = 0; i < ids.length; i++) {
                String[] f = ids[i].split(",", -1);
                if (f.length < 10) throw new Exception("msg_empty_parameter");
                Hashtable rh = mf_occuprow(c, ht, h, f);
                Vector freed = new Vector();
                // The occupied row ids are read before freeing, because afterwards these rows no
                // longer carry the project.
                PreparedStatement ps = c.prepareStatement("SELECT ID FROM " + schema + ".STO_ST WHERE IV=1 AND IPCK=0 AND ID_PRJ=? AND ID_S=? AND SID_M=? AND IDC=? ORDER BY ID");
                try {
                    ps.setLong(1, sm_long(h.get("umaoffr_id")).longValue());
                    ps.setLong(2, sm_long(h.get("storemove_frm_store_id")).longValue());
                    sm_set(ps, 3, sm_long(f[1]), java.sql.Types.BIGINT);
                    ps.setString(4, f[7]);
                    ResultSet rs = ps.executeQuery();
                    while (rs.next()) freed.addElement(rs.getString(1));
                    rs.close();
                } finally {
                    ps.close();
                }
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_OCCUP_R, rh, false)));
                if (!"NULL".equals(rh.get("multielem_frm_packsid"))) {
                    Hashtable ph = new Hashtable(rh);
                    ph.put("matter_sid", rh.get("multielem_frm_packsid"));
                    ph.put("multielem_frm_idc", rh.get("multielem_frm_packidc"));
                    ph.put("multielem_frm_price", rh.get("multielem_frm_packprice"));
                    ph.put("multielem_frm_quality", rh.get("multielem_frm_packquality"));
                    // The package rows are freed with the package values put in place of the
                    // matter's.
                    sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_OCCUP_R, ph, false)));
                }
                for (int k = 0; k < freed.size(); k++) {
                    Hashtable kh = new Hashtable();
                    bl_sto2_services.storeSessionParam(h, kh);
                    kh.put("stockid", freed.get(k));
                    // A row may already be gone: a merge earlier in this loop deletes the rows it
                    // absorbs.
                    if (sk_value(c, kh, "SELECT ID FROM {session_schema}.STO_ST WHERE ID=?", sm_long(freed.get(k))) != null)
                        keszletosszevonas(SQLE, kh);
                }
            }
            c.commit();
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "drop_storeoccup error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /** Session values, systemdate and the occupation's own values (project, item, note, date, store). */
    private Hashtable mf_occupparams(Hashtable ht) {
        Hashtable h = new Hashtable();
        bl_sto2_services.storeSessionParam(ht, h);
        sm_systemdate(h);
        h.put("umaoffr_id", sm_num(ht.get("umaoffr_id")));
        h.put("projitemid", sm_num(ht.get("projitemid")));
        h.put("storeoccup_frm_date", dbl_sqltxt.transform(sm_str(ht.get("storeoccup_frm_date"), "")));
        h.put("multielem_frm_onote", dbl_sqltxt.transform(sm_str(ht.get("multielem_frm_onote"), "")));
        h.put("storemove_frm_store_id", sm_num(ht.get("storemove_frm_store_id")));
        return h;
    }

    /** The values of one ids row (IE,matter,pack,quality,project,price,pack price,lot,pack lot,pack quality,checked,ext...). */
    private Hashtable mf_occuprow(Connection c, Hashtable ht, Hashtable h, String[] f) {
        Hashtable rh = new Hashtable(h);
        rh.put("matter_sid", sm_num(f[1]));
        rh.put("multielem_frm_packsid", sm_num(f[2]));
        rh.put("multielem_frm_quality", sm_num(f[3]));
        rh.put("multielem_frm_price", sm_num(f[5]));
        rh.put("multielem_frm_packprice", sm_num(f[6]));
        rh.put("multielem_frm_idc", dbl_sqltxt.transform(f[7]));
        rh.put("multielem_frm_packidc", dbl_sqltxt.transform(f[8]));
        rh.put("multielem_frm_packquality", sm_num(f[9]));
        rh.put("extcolval_condition", sm_extcolval_condition(c, ht, f));
        return rh;
    }

    // -- confirmation of the stock a move brought in --

    /**
     * Confirms a closed store move (id): the stock rows its items brought in (STO_ST.PR_SID = item,
     * and their package rows) become checked (ICHK=1). Answer: count (rows checked now).
     */
    public QueryResponse confirm_storemove(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        PreparedStatement ps = null;
        try {
            Long id = sm_long(ht.get("id") != null ? ht.get("id") : ht.get("multihead_frm_id"));
            if (id == null) throw new Exception("empty_parameterid");
            c.setAutoCommit(false);
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            String systemdate = sm_systemdate(h);
            String schema = dbl_sqltxt.decoder("{session_schema}", h);
            Hashtable head = mf_prow(c, "SELECT CAST(IR AS VARCHAR) AS ir FROM " + schema + ".STO_MH WHERE IV=1 AND ID=?", id);
            if (head == null) throw new Exception("msg_no_data");
            // Only a closed move (IR=1) may be confirmed.
            if (!"1".equals(head.get("ir"))) throw new Exception("msg_storemove_not_ready");
            // The rows brought in are those whose PR_SID is an item of the move, plus the package
            // rows they name by ID_IN. ICHK<>1 makes count hold only the rows checked now.
            ps = c.prepareStatement("UPDATE " + schema + ".STO_ST SET ICHK=1,ID_UM=?,MD=to_timestamp(?,?) WHERE IV=1 AND ICHK<>1 AND "
                    + "(PR_SID IN (SELECT ID FROM " + schema + ".STO_MI WHERE IV=1 AND ID_MH=?) OR ID IN (SELECT ST.ID_IN FROM " + schema + ".STO_ST ST "
                    + "WHERE ST.IV=1 AND ST.ID_IN IS NOT NULL AND ST.PR_SID IN (SELECT ID FROM " + schema + ".STO_MI WHERE IV=1 AND ID_MH=?)))");
            sm_set(ps, 1, sm_long(h.get("session_userid")), java.sql.Types.BIGINT);
            ps.setString(2, systemdate);
            ps.setString(3, dbl_sqltxt.decoder("{timeformat}", h));
            ps.setLong(4, id.longValue());
            ps.setLong(5, id.longValue());
            int count = ps.executeUpdate();
            c.commit();
            qr.addElement("count", String.valueOf(count));
            qr.addElement("multihead_frm_date", systemdate);
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "confirm_storemove error", e);
        } finally {
            try { if (ps != null) ps.close(); } catch (Exception e) { }
            sk_autocommit(c);
        }
        return qr;
    }

    /**
     * Before confirmation: gives an item (multielem_frm_id) of a move another matter (matter_sid);
     * the item and the stock rows it brought in change with it while none of them is checked.
     * Answer: count (stock rows changed).
     */
    public QueryResponse noconfirm_changematter(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            Long item = sm_long(ht.get("multielem_frm_id"));
            if (item == null) throw new Exception("empty_parametermultielem_frm_id");
            if (sm_long(ht.get("matter_sid")) == null) throw new Exception("empty_parametermatter_sid");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            h.put("matter_sid", sm_num(ht.get("matter_sid")));
            String matterid = getmatterid(SQLE, h, "matter_sid");
            if (matterid == null) throw new Exception("msg_matter_id_missing");
            int count = mf_noconfirm(c, ht, item, "SID_M=?,ID_M=?", "SID_M=?",
                    new Object[] {sm_long(h.get("matter_sid")), Long.valueOf(matterid)}, new Object[] {sm_long(h.get("matter_sid"))});
            c.commit();
            qr.addElement("count", String.valueOf(count));
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "noconfirm_changematter error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /**
     * Before confirmation: the note (multielem_frm_note) of an item (multielem_frm_id) and of the
     * stock rows it brought in, while none of them is checked. Answer: count (stock rows changed).
     */
    public QueryResponse noconfirm_modnote(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            Long item = sm_long(ht.get("multielem_frm_id"));
            if (item == null) throw new Exception("empty_parametermultielem_frm_id");
            String note = sm_str(ht.get("multielem_frm_note"), "");
            c.setAutoCommit(false);
            int count = mf_noconfirm(c, ht, item, "CMT=?", "CMT=?", new Object[] {note}, new Object[] {note});
            c.commit();
            qr.addElement("count", String.valueOf(count));
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "noconfirm_modnote error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /** Sets itemset on the item and stockset on the unchecked, free stock rows it brought in; caller's transaction. */
    private int mf_noconfirm(Connection c, Hashtable ht, Long item, String itemset, String stockset, Object[] itemargs, Object[] stockargs) throws Exception {
        Hashtable h = new Hashtable();
        bl_sto2_services.storeSessionParam(ht, h);
        String systemdate = sm_systemdate(h);
        String schema = dbl_sqltxt.decoder("{session_schema}", h);
        String timeformat = dbl_sqltxt.decoder("{timeformat}", h);
        Long user = sm_long(h.get("session_userid"));
        // A stock row that is checked or booked (IE<>0) blocks the change. With the LEFT JOIN, an
        // item without stock rows gives items=1 and checked=0, and a missing item gives items=0.
        Hashtable row = mf_prow(c, "SELECT CAST(COUNT(*) AS VARCHAR) AS items,CAST(SUM(CASE WHEN S.ICHK=1 OR S.IE<>0 THEN 1 ELSE 0 END) AS VARCHAR) AS checked "
                + "FROM " + schema + ".STO_MI I LEFT JOIN " + schema + ".STO_ST S ON S.PR_SID=I.ID AND S.IV=1 WHERE I.IV=1 AND I.ID=?", item);
        if (row == null || "0".equals(row.get("items"))) throw new Exception("msg_no_data");
        if (!"0".equals(sm_str(row.get("checked"), "0"))) throw new Exception("msg_storemove_confirmed");
        // Arguments follow the placeholders: the set values, then user, date, format and item id.
        Object[] a = new Object[itemargs.length + 4];
        System.arraycopy(itemargs, 0, a, 0, itemargs.length);
        a[itemargs.length] = user;
        a[itemargs.length + 1] = systemdate;
        a[itemargs.length + 2] = timeformat;
        a[itemargs.length + 3] = item;
        if (mf_pupdate(c, "UPDATE " + schema + ".STO_MI SET " + itemset + ",ID_UM=?,MD=to_timestamp(?,?) WHERE IV=1 AND ID=?", a) <= 0)
            throw new Exception("msg_data_changed");
        a = new Object[stockargs.length + 4];
        System.arraycopy(stockargs, 0, a, 0, stockargs.length);
        a[stockargs.length] = user;
        a[stockargs.length + 1] = systemdate;
        a[stockargs.length + 2] = timeformat;
        a[stockargs.length + 3] = item;
        return mf_pupdate(c, "UPDATE " + schema + ".STO_ST SET " + stockset + ",ID_UM=?,MD=to_timestamp(?,?) WHERE IV=1 AND PR_SID=?", a);
    }

    // -- small helpers of this block --

    /** Session values and the named parameters as numbers ("NULL" when missing). */
    private static Hashtable mf_params(Hashtable ht, String[] nums) {
        Hashtable h = new Hashtable();
        bl_sto2_services.storeSessionParam(ht, h);
        // A key absent from ht is left out; a non-numeric one becomes "NULL".
        for (int i = 0; i < nums.length; i++)
            if (ht.get(nums[i]) != null) h.put(nums[i], sm_num(ht.get(nums[i])));
        return h;
    }

    /** The extended columns in use and the state texts (as the client sent them or from the language texts). */
    private static void mf_listparams(Connection c, Hashtable ht, Hashtable h) {
        h.put("store_extended_cols_with_langnames", get_extended_cols_with_langnames(c, ht));
        h.put("store_extended_cols", get_extended_cols(c, ht));
        Hashtable lh = new Hashtable();
        lh.put("lang", mf_lang(ht));
        if (ht.get("session_schema") != null) lh.put("session_schema", ht.get("session_schema"));
        Hashtable texts = langlist(c, lh, MF_STATUS_TEXTS);
        for (int i = 0; i < MF_STATUS_TEXTS.length; i++) {
            String k = MF_STATUS_TEXTS[i];
            // A text the client sent wins over the dictionary text; either one is escaped for the
            // SQL text.
            Object v = ht.get(k) instanceof String ? ht.get(k) : texts.get(k);
            h.put(k, dbl_sqltxt.transform(v.toString()));
        }
    }

    /** The language column of the session (letters only). */
    private static String mf_lang(Hashtable ht) {
        // The language goes into SQL as a column name, so only letters are kept, with "HUN" when
        // nothing is left.
        String lang = sm_str(ht.get("lang"), "HUN").replaceAll("[^A-Za-z]", "");
        return lang.length() == 0 ? "HUN" : lang;
    }

    private static void mf_args(PreparedStatement ps, Object[] args) throws SQLException {
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            // null is bound as a VARCHAR NULL whatever the column's type.
            if (a == null) ps.setNull(i + 1, java.sql.Types.VARCHAR);
            else if (a instanceof Long) ps.setLong(i + 1, ((Long) a).longValue());
            else if (a instanceof BigDecimal) ps.setBigDecimal(i + 1, (BigDecimal) a);
            else ps.setString(i + 1, a.toString());
        }
    }

    /** First row of a parameterized query as column (lower case) - text ("" for NULL), null when none. */
    private static Hashtable mf_prow(Connection c, String sql, Object... args) throws SQLException {
        Vector v = ps_rows(c, sql, args);
        return v.isEmpty() ? null : (Hashtable) v.get(0);
    }

    /** A parameterized query as a table (column names in lower case, NULL as ""). */
    private static DefaultTableModel mf_pdtm(Connection c, String sql, Object[] args) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            mf_args(ps, args);
            try (ResultSet rs = ps.executeQuery()) {
                DefaultTableModel dtm = new DefaultTableModel();
                int cc = rs.getMetaData().getColumnCount();
                for (int k = 1; k <= cc; k++) dtm.addColumn(rs.getMetaData().getColumnLabel(k).toLowerCase());
                while (rs.next()) {
                    Vector v = new Vector();
                    // Every value comes as text, with NULL as "".
                    for (int k = 1; k <= cc; k++) v.addElement(rs.getString(k) == null ? "" : rs.getString(k));
                    dtm.addRow(v);
                }
                return dtm;
            }
        }
    }

    private static int mf_pupdate(Connection c, String sql, Object[] args) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            mf_args(ps, args);
            return ps.executeUpdate();
        }
    }

    /**
     * Occupies free stock of a store for an order item: ids rows (IE,matter sid,pack sid,quality,
     * order id,price,...) with storemove_frm_occupnets, for umaoffr_id / projitemid.
     */
    public QueryResponse new_storeoccupfororder(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            String[] ids = (String[]) ht.get("ids");
            String[] occupnets = (String[]) ht.get("storemove_frm_occupnets");
            if (ids == null || occupnets == null) throw new Exception("empty_parameter");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            sm_systemdate(h);
            h.put("umaoffr_id", sm_num(ht.get("umaoffr_id")));
            h.put("projitemid", sm_num(ht.get("projitemid")));
            h.put("storeoccup_frm_date", sm_str(ht.get("storeoccup_frm_date"), ""));
            h.put("multielem_frm_onote", sm_str(ht.get("multielem_frm_onote"), ""));
            h.put("storemove_frm_store_id", sm_num(ht.get("storemove_frm_store_id")));
            h.put("extcolval_condition", "");
            Vector v_msg = new Vector();
            for (int i = 0; i < ids.length && i < occupnets.length; i++) {
                String[] f = ids[i].split(",", -1);
                BigDecimal rest = sm_dec(occupnets[i]);
                // Unlike new_storeoccup, a short ids row is skipped here rather than failing the
                // call.
                if (f.length < 10 || rest.signum() <= 0) continue;
                Hashtable rh = new Hashtable(h);
                rh.put("matter_sid", sm_num(f[1]));
                rh.put("multielem_frm_packsid", sm_num(f[2]));
                rh.put("multielem_frm_quality", sm_num(f[3]));
                rh.put("multielem_frm_packquality", sm_num(f[9]));
                boolean ispack = !"NULL".equals(rh.get("multielem_frm_packsid"));
                // The template is filled by the default decoder, so the texts are not escaped
                // beforehand; there is no extended column condition.
                Vector rows = sm_rows(SQLE, dbl_sqltxt.decoder(ispack ? dbl_sqltxt.STO_OCCUP_STOCKITEM_PACK_ORDER : dbl_sqltxt.STO_OCCUP_STOCKITEM_NOPACK_ORDER, rh));
                for (int r = 0; r < rows.size() && rest.signum() > 0; r++) {
                    String[] row = (String[]) rows.get(r);
                    BigDecimal net = sm_dec(row[1]);
                    Hashtable sh = new Hashtable(rh);
                    sh.put("id", row[0]);
                    if (net.compareTo(rest) <= 0) {
                        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_OCCUP_1_ORDER, sh)));
                        rest = rest.subtract(net);
                        continue;
                    }
                    sh.put("occupnet", rest.toPlainString());
                    sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_OCCUP_2_ORDER, sh)));
                    if (ispack) {
                        // the occupied part takes its share of the packages into a package row of its own
                        sh.put("packid", row[2]);
                        sh.put("occuppacknet", sm_packpart(row[3], net, rest).toPlainString());
                        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_OCCUPPACK_2_ORDER, sh)));
                        long newpack = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_OCCUPPACK_PACK3_ORDER, sh));
                        sm_check(newpack);
                        sh.put("newpack_id", String.valueOf(newpack));
                        sm_check(SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_OCCUP_PACK3_ORDER, sh)));
                    } else {
                        sm_check(SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_OCCUP_NOPACK3_ORDER, sh)));
                    }
                    rest = BigDecimal.ZERO;
                }
                if (rest.signum() > 0) v_msg.addElement("msg_storeoccup_not_enough_net");
            }
            c.commit();
            qr.addElement("v_msg", v_msg);
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "new_storeoccupfororder error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /** Frees every stock row occupied for an offer/order (umaoffr_id); runs in the caller's transaction. Answer: ret. */
    public Hashtable sub_drop_storeoccupall(dbl_sqlexecute SQLE, Hashtable ht) {
        Hashtable ans = new Hashtable();
        // Success when the statement runs, even if it frees 0 rows; only a failed statement gives
        // false.
        ans.put("ret", Boolean.valueOf(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_OCCUP_O, ht)) >= 0));
        return ans;
    }

    /** Frees the stock rows of one matter (matter_sid) occupied for an offer (umaoffr_id); caller's transaction. Answer: ret. */
    public Hashtable sub_drop_storeoccup_matter(dbl_sqlexecute SQLE, Hashtable ht) {
        Hashtable ans = new Hashtable();
        ans.put("ret", Boolean.valueOf(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_OCCUP_MO, ht)) >= 0));
        return ans;
    }

    /**
     * New project store for a project (projid, note) with the project manager (projmanid) and the
     * works manager (munkavezid) as its users; caller's transaction. Answer: ret, newstoreid.
     */
    public Hashtable new_projstore(Connection c, Hashtable ht) {
        Hashtable ans = new Hashtable();
        // ret stays false on any error. Nothing is rolled back here; the caller's transaction
        // decides.
        ans.put("ret", Boolean.FALSE);
        try {
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            sm_systemdate(h);
            h.put("note", sm_str(ht.get("note"), ""));
            // its name record (ALL_REG) is named by the note, as new_sto_store names a store; without
            // a note by its offer, as V_STORE names a store without a name record
            String name = "".equals(h.get("note")) ? sk_value(c, h, "SELECT NMS FROM {session_schema}.UMA_OFFR WHERE ID=?",
                    sm_long(ht.get("projid"))) : (String) h.get("note");
            h.put("name", sm_str(name, ""));
            h.put("idc", SK_STORE_DIC);
            h.put("entity", "_store");
            // sm_check turns a failed insert (a negative id) into an error.
            h.put("idreg", String.valueOf(sm_check(SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.NEW_REG_NAME, h)))));
            h.put("projid", sm_num(ht.get("projid")));
            long storeid = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_PROJSTORE, h));
            sm_check(storeid);
            h.put("storeid", String.valueOf(storeid));
            sm_projstore_users(SQLE, h, ht);
            ans.put("newstoreid", String.valueOf(storeid));
            ans.put("ret", Boolean.TRUE);
        } catch (Exception e) {
            sc.log("new_projstore error", e);
        }
        return ans;
    }

    /** Sets the users of a project's store (projid) to projmanid and munkavezid; caller's transaction. Answer: ret. */
    public Hashtable mod_projstore_user(Connection c, Hashtable ht) {
        Hashtable ans = new Hashtable();
        ans.put("ret", Boolean.FALSE);
        try {
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            sm_systemdate(h);
            Long storeid = sm_projstore_id(c, h, ht.get("projid"));
            if (storeid == null) throw new Exception("msg_no_data");
            h.put("storeid", storeid.toString());
            // The old users are dropped first, then the two are added again.
            sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_STOREUSER_PROJSTORE, h)));
            sm_projstore_users(SQLE, h, ht);
            ans.put("ret", Boolean.TRUE);
        } catch (Exception e) {
            sc.log("mod_projstore_user error", e);
        }
        return ans;
    }

    /**
     * Closes the store of a project (projid): its free stock goes to the sales data (STO_SA) of the
     * partner (partnersid) and outgoing invoice (umaskfid, umasknr, umaskfnote), its users are
     * dropped and the store becomes invalid; caller's transaction. Answer: ret.
     */
    public Hashtable projstore_close(Connection c, Hashtable ht) {
        Hashtable ans = new Hashtable();
        ans.put("ret", Boolean.FALSE);
        PreparedStatement ps = null;
        try {
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            String systemdate = sm_systemdate(h);
            String schema = dbl_sqltxt.decoder("{session_schema}", h);
            String timeformat = dbl_sqltxt.decoder("{timeformat}", h);
            Long userid = sm_long(h.get("session_userid"));
            Long storeid = sm_projstore_id(c, h, ht.get("projid"));
            // A project without a valid store answers ret true and changes nothing.
            if (storeid != null) {
                // Only free rows (IE=0) become sales data, with their own ids and the highest
                // valid matter id of their sid; booked rows stay. The insert runs before the
                // delete of the same rows.
                ps = c.prepareStatement("INSERT INTO " + schema + ".STO_SA (ID,ID_S,ID_M,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,PR,IPCK,"
                        + "SID_P,ID_UMA_SKF,NR_UMA_SK,CMT,NETR,BRUR,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
                        + "SELECT ST.ID,ST.ID_S,(SELECT MAX(M.ID) FROM " + schema + ".STK_M M WHERE M.IV=1 AND M.SID=ST.SID_M),ST.SID_M,ST.QL_ID_REG,ST.IDC,ST.NET,ST.BRU,"
                        + "ST.ID_IN,ST.TY_IN,ST.PR_SID,ST.PR,ST.IPCK,?,?,?,?,0,0,to_timestamp(?,?),to_timestamp(?,?),NULL,?,?,NULL,1,"
                        + "ST.T1,ST.T2,ST.T3,ST.T4,ST.T5,ST.N1,ST.N2,ST.N3,ST.N4,ST.N5,ST.D1,ST.D2,ST.D3,ST.D4,ST.D5 "
                        + "FROM " + schema + ".STO_ST ST WHERE ST.IV=1 AND ST.IE=0 AND ST.ID_S=?");
                sm_set(ps, 1, sm_long(ht.get("partnersid")), java.sql.Types.BIGINT);
                sm_set(ps, 2, sm_long(ht.get("umaskfid")), java.sql.Types.BIGINT);
                sm_set(ps, 3, ht.get("umasknr"), java.sql.Types.VARCHAR);
                sm_set(ps, 4, ht.get("umaskfnote"), java.sql.Types.VARCHAR);
                ps.setString(5, systemdate);
                ps.setString(6, timeformat);
                ps.setString(7, systemdate);
                ps.setString(8, timeformat);
                sm_set(ps, 9, userid, java.sql.Types.BIGINT);
                sm_set(ps, 10, userid, java.sql.Types.BIGINT);
                ps.setLong(11, storeid.longValue());
                ps.executeUpdate();
                ps.close();
                ps = c.prepareStatement("DELETE FROM " + schema + ".STO_ST WHERE IV=1 AND IE=0 AND ID_S=?");
                ps.setLong(1, storeid.longValue());
                ps.executeUpdate();
                ps.close();
                h.put("storeid", storeid.toString());
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_STOREUSER_PROJSTORE, h)));
                ps = c.prepareStatement("UPDATE " + schema + ".STO_S SET IV=0,XD=to_timestamp(?,?),MD=to_timestamp(?,?),ID_UD=?,ID_UM=? WHERE IV=1 AND ID=?");
                ps.setString(1, systemdate);
                ps.setString(2, timeformat);
                ps.setString(3, systemdate);
                ps.setString(4, timeformat);
                sm_set(ps, 5, userid, java.sql.Types.BIGINT);
                sm_set(ps, 6, userid, java.sql.Types.BIGINT);
                ps.setLong(7, storeid.longValue());
                ps.executeUpdate();
            }
            ans.put("ret", Boolean.TRUE);
        } catch (Exception e) {
            sc.log("projstore_close error", e);
        } finally {
            try { if (ps != null) ps.close(); } catch (Exception e) { }
        }
        return ans;
    }

    /** Inserts an open store move head (STO_MH, the same insert the making module uses). */
    private QueryResponse sm_new_head(Connection c, Hashtable ht, String comptype) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("storemove_frm_store_id") == null || ht.get("multihead_frm_type_id") == null)
                throw new Exception("empty_parameter");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            String systemdate = sm_systemdate(h);
            String storeid = sm_num(ht.get("storemove_frm_store_id"));
            String year = sm_str(ht.get("multihead_frm_nr_year"), DateTimeUtility.getCurYear((String) ht.get("lang")));
            // When the request gives no document character, the store's own is used.
            String docchar = (ht.get("multihead_frm_char") != null) ? (String) ht.get("multihead_frm_char") : getstorechar(c, ht, storeid);
            if (docchar == null) throw new Exception("msg_dbopfailed");
            // A move without a counterpart stores neither a partner nor a store.
            boolean nocomp = SM_COMP_NONE.equals(comptype);
            h.put("storemove_frm_store_id", storeid);
            h.put("storemove_frm_comp_id", nocomp ? "NULL" : sm_num(ht.get("storemove_frm_comp_id")));
            h.put("storemove_frm_comp_sid", nocomp ? "NULL" : sm_num(ht.get("storemove_frm_comp_sid")));
            h.put("comptype", comptype);
            h.put("multihead_frm_type_id", sm_num(ht.get("multihead_frm_type_id")));
            h.put("storemove_frm_user_id", sm_num(ht.get("storemove_frm_user_id") != null ? ht.get("storemove_frm_user_id") : ht.get("session_userid")));
            h.put("storemove_frm_note", sm_str(ht.get("storemove_frm_note"), ""));
            h.put("multihead_frm_nr_year", sm_num(year));
            h.put("multihead_frm_char", docchar);
            h.put("multihead_frm_number", sm_str(ht.get("multihead_frm_number"), ""));
            h.put("multihead_frm_status_id", "0");
            h.put("multihead_frm_numberdef", sm_str(ht.get("multihead_frm_numberdef"), ""));
            // The default search name is "year/char//" with the character in lower case; closing
            // fills in the number.
            h.put("search_name", sm_str(ht.get("search_name"), year + "/" + docchar.toLowerCase() + "//"));
            h.put("storemove_frm_userway_id", sm_num(ht.get("storemove_frm_userway_id")));
            h.put("storemove_frm_ismovein", sm_num(ht.get("storemove_frm_ismovein")));
            h.put("id_correct", "NULL");
            h.put("storemove_frm_comp_address_sid", sm_num(ht.get("storemove_frm_comp_address_sid")));
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(dblayer.dbl_sqltxt_make.MAKE_GYARTAS_STO_MH_NEW, h));
            if (ret < 0) throw new Exception("msg_dbopfailed");
            // The head is committed here; auto-commit stays off until the caller restores it
            // (sm_done).
            c.commit();
            qr.addElement("newid", String.valueOf(ret));
            qr.addElement("md", systemdate);
            qr.addElement("multihead_frm_date", systemdate);
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "new storemove head error", e);
        }
        return qr;
    }

    /**
     * Changes the head of an open store move (id): note, way user, partner address, search name;
     * with multihead_frm_status_id=1 the move gets its document number and its stock is booked
     * according to the kind of the move. Answer: docnumber, md.
     */
    private QueryResponse sm_mod_head(Connection c, Hashtable ht, int kind) {
        QueryResponse qr = new QueryResponse();
        PreparedStatement ps = null;
        try {
            String id = sm_num(ht.get("id"));
            if ("NULL".equals(id)) throw new Exception("empty_parameter id");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            String systemdate = sm_systemdate(h);
            h.put("multihead_frm_id", id);
            Hashtable head = sm_headrow(SQLE, h, id);
            if (head == null) throw new Exception("msg_no_data");
            if ("1".equals(head.get("multihead_frm_status_id"))) throw new Exception("mod_denied_is_ready");
            boolean close = "1".equals(sm_str(ht.get("multihead_frm_status_id"), "0").trim());
            String number = null;
            String searchname = (String) ht.get("search_name");
            if (close) {
                String year = (String) head.get("multihead_frm_nr_year");
                String docchar = (String) head.get("multihead_frm_char");
                String numberdef = sm_str(ht.get("multihead_frm_numberdef"), (String) head.get("multihead_frm_numberdef"));
                Hashtable nh = new Hashtable();
                bl_sto2_services.storeSessionParam(ht, nh);
                nh.put("multihead_frm_char", docchar);
                nh.put("multihead_frm_nr_year", year);
                // The number comes from the shared sequence. The search name becomes
                // year/char/number/numberdef with the character in lower case, e.g. year Y,
                // character AB, number 000042 and no numberdef give "Y/ab/000042/".
                number = getDocNumber(c, nh, (String) ht.get("lang"), SQLE);
                if (number == null) throw new Exception("msg_dbopfailed");
                searchname = year + "/" + docchar.toLowerCase() + "/" + number + "/" + numberdef;
                h.put("multihead_frm_nr_year", year);
                h.put("multihead_frm_char", docchar);
                h.put("multihead_frm_number", number);
                // The stock is booked before the head is updated, and both commit or roll back
                // together.
                if (kind == SM_KIND_OUT) sm_close_out(SQLE, h, ht, head);
                else if (kind == SM_KIND_SALE) sm_close_sale(c, SQLE, h, year + "/" + docchar + "/" + number);
                else sm_close_in(SQLE, h);
            }
            String schema = dbl_sqltxt.decoder("{session_schema}", h);
            // COALESCE keeps every field the request leaves out. IR=0 in the WHERE makes a move
            // closed in the meantime give 0 rows, which means msg_data_changed and a rollback of
            // the booking above.
            ps = c.prepareStatement("UPDATE " + schema + ".STO_MH SET CMT=COALESCE(?,CMT),ID_UW=COALESCE(?,ID_UW),SID_AD=COALESCE(?,SID_AD),"
                    + "NR=COALESCE(?,NR),SN=COALESCE(?,SN),NR_D=COALESCE(?,NR_D),IR=?,MD=to_timestamp(?,?),ID_UM=? WHERE IV=1 AND IR=0 AND ID=?");
            sm_set(ps, 1, ht.get("storemove_frm_note"), java.sql.Types.VARCHAR);
            sm_set(ps, 2, sm_long(ht.get("storemove_frm_userway_id")), java.sql.Types.BIGINT);
            sm_set(ps, 3, sm_long(ht.get("storemove_frm_comp_address_sid")), java.sql.Types.BIGINT);
            // number is null unless the move is closed here, and searchname is null unless closing
            // or a search name is sent; in both cases the head keeps its own value.
            sm_set(ps, 4, number, java.sql.Types.VARCHAR);
            sm_set(ps, 5, searchname, java.sql.Types.VARCHAR);
            sm_set(ps, 6, ht.get("multihead_frm_numberdef"), java.sql.Types.VARCHAR);
            ps.setInt(7, close ? 1 : 0);
            ps.setString(8, systemdate);
            ps.setString(9, dbl_sqltxt.decoder("{timeformat}", h));
            sm_set(ps, 10, sm_long(h.get("session_userid")), java.sql.Types.BIGINT);
            ps.setLong(11, Long.parseLong(id));
            if (ps.executeUpdate() <= 0) throw new Exception("msg_data_changed");
            c.commit();
            qr.addElement("id", id);
            qr.addElement("docnumber", number == null ? "" : number);
            qr.addElement("md", systemdate);
            qr.addElement("multihead_frm_date", systemdate);
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "mod storemove head error", e);
        } finally {
            try { if (ps != null) ps.close(); } catch (Exception e) { }
        }
        return qr;
    }

    /**
     * Closing a store issue: to another store that has to take the goods in (ismovein=1) the booked
     * stock goes on the way (STO_TMP); to another store without taking in it moves there at once;
     * otherwise it leaves the stock.
     */
    private void sm_close_out(dbl_sqlexecute SQLE, Hashtable h, Hashtable ht, Hashtable head) throws Exception {
        // The ismovein of the request wins over the head's.
        String ismovein = sm_str(ht.get("storemove_frm_ismovein"), (String) head.get("storemove_frm_ismovein")).trim();
        String compid = sm_num(head.get("storemove_frm_comp_id"));
        // Only a store counterpart with an id sends the stock to another store; any other move
        // takes the stock out.
        if (SM_COMP_STORE.equals(head.get("storemove_frm_comptype")) && !"NULL".equals(compid)) {
            if ("1".equals(ismovein)) {
                h.put("storemove_frm_comp_sid", compid);
                h.put("storemove_frm_store_id", sm_num(head.get("storemove_frm_store_id")));
                h.put("storemove_frm_note", sm_str(head.get("storemove_frm_note"), ""));
                h.put("storemove_frm_userway_id", sm_num(head.get("storemove_frm_userway_id")));
                h.put("comptype", SM_COMP_STORE);
                h.put("iseditable", "0");
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_UTONLEVO_FROM_KESZLET_PACK, h)));
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_UTONLEVO_FROM_KESZLET, h)));
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_KESZLET_READY_OUT, h)));
            } else {
                h.put("compstore_id", compid);
                // Without a take-in, the occupation and the stock rows get the other store's id at
                // once.
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_MOD_KESZLETOCCUP_STOREID, h)));
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_MOD_KESZLET_STOREID, h)));
            }
        } else {
            sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_KESZLET_READY_OUT, h)));
        }
        // The links of the move are dropped in every branch.
        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_EDITSTOCK_HEAD, h)));
    }

    /**
     * Closing a sale: the booked stock rows are kept as sales data (STO_SA, same ids, with the sale
     * price of the link, the partner and the document number), then leave the stock; the outgoing
     * connections get the document number.
     */
    private void sm_close_sale(Connection c, dbl_sqlexecute SQLE, Hashtable h, String docnumber) throws Exception {
        String schema = dbl_sqltxt.decoder("{session_schema}", h);
        String timeformat = dbl_sqltxt.decoder("{timeformat}", h);
        String systemdate = (String) h.get("systemdate");
        Long userid = sm_long(h.get("session_userid"));
        // The sales rows are read through the links from STO_ST before STO_DROP_KESZLET_READY_OUT
        // removes those rows, so this insert must come first. They keep the stock row ids, and
        // NETR and BRUR start at 0.
        PreparedStatement ps = c.prepareStatement("INSERT INTO " + schema + ".STO_SA (ID,ID_S,ID_M,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,PR,IPCK,"
                + "ID_MH,ID_MI,SPR,CUR_SA,SID_P,NR_STOMH,NETR,BRUR,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
                + "SELECT ST.ID,ST.ID_S,MI.ID_M,ST.SID_M,ST.QL_ID_REG,ST.IDC,ST.NET,ST.BRU,ST.ID_IN,ST.TY_IN,ST.PR_SID,ST.PR,ST.IPCK,"
                + "EST.ID_MH,EST.ID_MI,EST.SPR,EST.SCUR,MH.SID_CO,?,0,0,to_timestamp(?,?),to_timestamp(?,?),NULL,?,?,NULL,1,"
                + "ST.T1,ST.T2,ST.T3,ST.T4,ST.T5,ST.N1,ST.N2,ST.N3,ST.N4,ST.N5,ST.D1,ST.D2,ST.D3,ST.D4,ST.D5 "
                + "FROM " + schema + ".STO_EST EST JOIN " + schema + ".STO_ST ST ON ST.ID=EST.ID_ST "
                + "JOIN " + schema + ".STO_MI MI ON MI.ID=EST.ID_MI JOIN " + schema + ".STO_MH MH ON MH.ID=EST.ID_MH WHERE EST.ID_MH=?");
        try {
            ps.setString(1, docnumber);
            ps.setString(2, systemdate);
            ps.setString(3, timeformat);
            ps.setString(4, systemdate);
            ps.setString(5, timeformat);
            sm_set(ps, 6, userid, java.sql.Types.BIGINT);
            sm_set(ps, 7, userid, java.sql.Types.BIGINT);
            ps.setLong(8, Long.parseLong((String) h.get("multihead_frm_id")));
            ps.executeUpdate();
        } finally {
            ps.close();
        }
        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_KESZLET_READY_OUT, h)));
        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_EDITSTOCK_HEAD, h)));
        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.OFIOUT_MOD_NR_M_CONNECTDOC, h)));
    }

    /**
     * Closing a take-in: the goods on the way accepted onto this move (STO_TMP, IE_IN=1) become
     * move items (package items first) and stock, the refused ones go back to their sender.
     */
    private void sm_close_in(dbl_sqlexecute SQLE, Hashtable h) throws Exception {
        Vector rows = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt.STO_GET_TMP_READY, h));
        if (rows == null) throw new Exception("msg_dbopfailed");
        Hashtable packitems = new Hashtable();
        for (int i = 0; i < rows.size(); i++) {
            Hashtable row = (Hashtable) rows.get(i);
            Hashtable ih = new Hashtable(h);
            ih.put("id", sm_num(row.get("id")));
            ih.put("matter_sid", sm_num(row.get("sid_m")));
            String matterid = getmatterid(SQLE, ih, "matter_sid");
            if (matterid == null) throw new Exception("msg_matter_id_missing");
            ih.put("matter_id", matterid);
            // A package row must be read before the rows that name it, because its new item id is
            // looked up here by id_in. A row whose package row has not been read yet gets no
            // ID_IN.
            String inid = (String) packitems.get(sm_num(row.get("id_in")));
            ih.put("idin", inid == null ? "NULL" : inid);
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_STOREMOVE_ITEM_FROM_TMP, ih));
            sm_check(ret);
            // Only package rows (ipck 1) are remembered for the rows that follow.
            if ("1".equals(String.valueOf(row.get("ipck")))) packitems.put(ih.get("id"), String.valueOf(ret));
        }
        // The stock is made from STO_TMP only after every item exists. Then the accepted rows are
        // dropped and the refused ones are turned back.
        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_KESZLET_FROM_TMP, h)));
        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_TMP_READY, h)));
        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_MOD_TMP_READY, h)));
    }

    /**
     * Drops an open store move (id) with its items: booked stock rows become free again (isout) or
     * the stock rows the move created are deleted; a correction move of it goes the same way.
     */
    private QueryResponse sm_drop_head(Connection c, Hashtable ht, boolean isout) {
        QueryResponse qr = new QueryResponse();
        try {
            String id = sm_num(ht.get("id"));
            if ("NULL".equals(id)) throw new Exception("empty_parameter id");
            Hashtable h = sm_prelude(c, ht, id);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable head = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STO_GETSTOREMOVE_HEAD2, h));
            if (head == null) throw new Exception("msg_no_data");
            if ("1".equals(head.get("multihead_frm_status_id"))) throw new Exception("drop_denied_is_ready");
            // The correction move is looked up before the head is dropped.
            String korrhead = sm_num(SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt.STO_GETSTOREMOVEHEAD_KORR, h)));
            sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_RAKTARMOZGAS_TETEL_DROPDOC, h)));
            // With isout the booked rows are freed; otherwise the rows this move created are
            // deleted.
            sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(isout ? dbl_sqltxt.STO_DROP_KESZLET_DROPDOC_OUT : dbl_sqltxt.STO_DROP_KESZLET_DROPDOC_BUY, h)));
            sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_EDITSTOCK_HEAD, h)));
            // The head itself must be dropped; the other statements may change nothing.
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_RAKTARIMOZG_FEJ, h)) <= 0) throw new Exception("msg_drop_failed_head");
            if (!"NULL".equals(korrhead)) {
                h.put("multihead_frm_id", korrhead);
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_STOCK_KORR, h)));
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_EDITSTOCK_HEAD, h)));
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_RAKTARIMOZG_FEJ, h)));
                sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_RAKTARMOZGAS_TETEL_DROPDOC, h)));
            }
            c.commit();
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "drop storemove error", e);
        }
        return qr;
    }

    /**
     * Books free, checked stock out onto an open move (multihead_frm_id). Every ids row
     * (IE,matter sid,pack sid,quality,occupation,price,pack price,idc,pack idc,pack quality,...)
     * names a group of stock rows in storemove_frm_store_id; storemove_frm_outnets[i] (and
     * storemove_frm_outpacknets[i] packages) are taken from its rows, smallest first, splitting the
     * last one. Each taken row becomes a move item linked to it (STO_EST) and is marked as being
     * moved out. Answer: newid (last item), v_msg, multihead_frm_date.
     */
    private QueryResponse sm_moveout(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        Vector out_msg = new Vector();
        String lastitem = null;
        try {
            String headid = sm_num(ht.get("multihead_frm_id"));
            String[] ids = (String[]) ht.get("ids");
            String[] outnets = (String[]) ht.get("storemove_frm_outnets");
            String[] outpacknets = (String[]) ht.get("storemove_frm_outpacknets");
            // outpacknets is optional. A missing entry for a row means its packages follow the
            // netto share.
            if ("NULL".equals(headid) || ids == null || outnets == null) throw new Exception("empty_parameter");
            Hashtable h = sm_prelude(c, ht, headid);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Hashtable head = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STO_GETSTOREMOVE_HEAD2, h));
            if (head == null) throw new Exception("headid_not_found");
            if ("1".equals(head.get("multihead_frm_status_id"))) throw new Exception("newitem_denied_ready");
            // The head is stamped before any item is written. 0 rows means the head is no longer
            // valid, and then nothing is booked.
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(SM_TOUCH_HEAD, h)) <= 0) throw new Exception("msg_data_changed");
            // The store given in the request wins; the head's own store is the fallback.
            String storeid = sm_num(ht.get("storemove_frm_store_id"));
            if ("NULL".equals(storeid)) storeid = sm_num(head.get("storemove_frm_store_id"));
            String dateformat = dbl_sqltxt.decoder("{dateformat}", h);
            String note = sm_str(ht.get("multielem_frm_note"), "");
            for (int i = 0; i < ids.length && i < outnets.length; i++) {
                String[] f = ids[i].split(",", -1);
                // An ids row with fewer than 10 fields fails the whole call and rolls back every
                // item already made in it.
                if (f.length < 10) throw new Exception("msg_empty_parameter");
                // Only rows whose first field (IE) is "0" may be moved out. Any other row adds
                // msg_moveout_denied_isedit and the loop goes on with the next ids row.
                if (!"0".equals(f[0].trim())) { out_msg.addElement("msg_moveout_denied_isedit"); continue; }
                BigDecimal rest = sm_dec(outnets[i]);
                if (rest.signum() <= 0) { out_msg.addElement("msg_moveout_denied_netisnot"); continue; }
                String packin = (outpacknets == null || i >= outpacknets.length) ? null : outpacknets[i];
                BigDecimal restpack = sm_dec(packin);
                Hashtable rh = new Hashtable(h);
                rh.put("storemove_frm_store_id", storeid);
                rh.put("matter_sid", sm_num(f[1]));
                rh.put("multielem_frm_packsid", sm_num(f[2]));
                rh.put("multielem_frm_quality", sm_num(f[3]));
                rh.put("multielem_frm_occupproj", sm_num(f[4]));
                rh.put("multielem_frm_price", sm_num(f[5]));
                rh.put("multielem_frm_packprice", sm_num(f[6]));
                rh.put("multielem_frm_idc", f[7]);
                rh.put("multielem_frm_packidc", f[8]);
                rh.put("multielem_frm_packquality", sm_num(f[9]));
                rh.put("multielem_frm_note", note);
                String matterid = getmatterid(SQLE, rh, "matter_sid");
                if (matterid == null) throw new Exception("msg_matter_id_missing");
                rh.put("matter_id", matterid);
                boolean ispack = !"NULL".equals(rh.get("multielem_frm_packsid"));
                if (ispack) {
                    String packmatterid = getmatterid(SQLE, rh, "multielem_frm_packsid");
                    if (packmatterid == null) throw new Exception("msg_packmatter_id_missing");
                    rh.put("multielem_frm_packid", packmatterid);
                }
                // the stock query is filled without escaping (the condition holds quoted values), so its texts are escaped here
                Hashtable qh = new Hashtable(rh);
                // rh keeps the raw texts for the templates filled by the default decoder; only
                // this copy carries the escaped ones.
                qh.put("multielem_frm_idc", dbl_sqltxt.transform(f[7]));
                qh.put("multielem_frm_packidc", dbl_sqltxt.transform(f[8]));
                qh.put("extcolval_condition", sm_extcolval_condition(c, ht, f));
                // Columns of the returned rows by position. Without a pack: 0 stock id, 1 netto, 2
                // price, 3 purchase id, 4 brutto, extended columns from 5. With a pack: 0 stock
                // id, 1 netto, 2 pack stock id, 3 pack netto, 4 price, 5 pack price, 6 purchase
                // id, 7 pack purchase id, 8 brutto, extended columns from 10.
                Vector rows = sm_rows(SQLE, dbl_sqltxt.decoder(ispack ? dbl_sqltxt.STO_MOVEOUT_STOCKITEM_PACK : dbl_sqltxt.STO_MOVEOUT_STOCKITEM_NOPACK, qh, false));
                for (int r = 0; r < rows.size() && rest.signum() > 0; r++) {
                    String[] row = (String[]) rows.get(r);
                    BigDecimal net = sm_dec(row[1]);
                    Hashtable sh = new Hashtable(rh);
                    sh.put("id", row[0]);
                    // A row no larger than what is still wanted is taken whole; a larger one is
                    // split and only the rest is taken. E.g. outnets 10 over rows of 4 and 8: the
                    // 4 goes whole (rest 6), the 8 is split into 6 taken and 2 left, and the loop
                    // ends at rest 0.
                    boolean whole = net.compareTo(rest) <= 0;
                    BigDecimal itemnet = whole ? net : rest;
                    // The brutto of the taken part follows its share of the netto (sm_partbru); a
                    // whole row keeps its own brutto.
                    String itembru = sm_partbru(row[ispack ? 8 : 4], net, itemnet);
                    String stockid = row[0];
                    String inid = "NULL";
                    if (ispack) {
                        BigDecimal packnet = sm_dec(row[3]);
                        BigDecimal itempacknet = packnet;
                        String packstockid = row[2];
                        sh.put("packid", row[2]);
                        if (whole) {
                            sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_MOVEOUT_PACK1, sh)));
                        } else {
                            // the taken part gets its packages in a package row of its own
                            itempacknet = (packin == null || packin.trim().length() == 0) ? sm_packpart(row[3], net, itemnet) : restpack.min(packnet).max(BigDecimal.ZERO);
                            // With no package count given, itempacknet follows the netto share
                            // (sm_packpart). A given count is taken from what is left of it and
                            // held between 0 and the row's packages: 5 asked, 3 used on an earlier
                            // row, a row of 4 packages gives min(2,4)=2.
                            sh.put("outpacknet", itempacknet.toPlainString());
                            sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_MOVEOUTPACK_2, sh)));
                            long newpack = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_MOVEOUTPACK_PACK3, sh));
                            sm_check(newpack);
                            packstockid = String.valueOf(newpack);
                        }
                        Hashtable ph = new Hashtable(rh);
                        ph.put("multielem_frm_packnetto", itempacknet.toPlainString());
                        ph.put("multielem_frm_pack_pr_sid", sm_num(row[7]));
                        ph.put("multielem_frm_packprice", sm_num(row[5]));
                        // The package item is written before the item so the item can name it as
                        // its ID_IN. It is linked to the package stock row it takes: the whole
                        // row, or the new split part.
                        long packitem = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_STOREMOVEOUT_PACKITEM, ph));
                        sm_check(packitem);
                        inid = String.valueOf(packitem);
                        sm_new_est(SQLE, rh, inid, packstockid);
                        // What is left of the given package count carries over to the next row of
                        // this ids entry. When no count was given, restpack only goes below 0 and
                        // is never read.
                        restpack = restpack.subtract(itempacknet);
                        sh.put("newpack_id", packstockid);
                    }
                    if (whole) {
                        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_MOVEOUT_1, sh)));
                    } else {
                        sh.put("outnet", itemnet.toPlainString());
                        sh.put("outbru", itembru);
                        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_MOVEOUT_2, sh)));
                        // The taken part becomes a new stock row, and the item books that new row,
                        // not the source row.
                        long newstock = SQLE.executeInsert(dbl_sqltxt.decoder(ispack ? dbl_sqltxt.STO_NEW_MOVEOUT_PACK3 : dbl_sqltxt.STO_NEW_MOVEOUT_NOPACK3, sh));
                        sm_check(newstock);
                        stockid = String.valueOf(newstock);
                    }
                    // the item: stock row data, extended columns (t, n, d) as read with the row
                    int ext = ispack ? 10 : 5;
                    Hashtable ih = new Hashtable(rh);
                    ih.put("multielem_frm_netto", itemnet.toPlainString());
                    ih.put("multielem_frm_brutto", itembru);
                    ih.put("inid", inid);
                    ih.put("intype", "0");
                    ih.put("multielem_frm_pr_sid", sm_num(row[ispack ? 6 : 3]));
                    ih.put("multielem_frm_price", sm_num(row[ispack ? 4 : 2]));
                    ih.put("multielem_frm_idc", dbl_sqltxt.transform(f[7]));
                    ih.put("multielem_frm_note", dbl_sqltxt.transform(note));
                    // Extended values by position: t k at ext+k-1, n k at ext+4+k, d k at ext+9+k.
                    // Without a pack t1 is row[5], n1 row[10], d1 row[15]; with a pack they are
                    // row[10], row[15] and row[20].
                    for (int k = 1; k <= 5; k++) {
                        String t = row[ext + k - 1];
                        String d = row[ext + 9 + k];
                        ih.put("t" + k, t == null ? "" : dbl_sqltxt.transform(t));
                        ih.put("n" + k, sm_num(row[ext + 4 + k]));
                        // Dates go into the item text as to_timestamp literals in the session date
                        // format, because the item template is filled without escaping; an empty
                        // date becomes SQL NULL.
                        ih.put("d" + k, (d == null || d.length() == 0) ? "NULL" : "to_timestamp('" + dbl_sqltxt.transform(d) + "','" + dateformat + "')");
                    }
                    // false: the texts in ih were already passed through transform above, so they
                    // go in as they are.
                    long item = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_STOREMOVEOUT_ITEM, ih, false));
                    sm_check(item);
                    lastitem = String.valueOf(item);
                    sm_new_est(SQLE, rh, lastitem, stockid);
                    rest = rest.subtract(itemnet);
                }
                // Running out of rows leaves a message, but the part already taken is still
                // committed.
                if (rest.signum() > 0) out_msg.addElement("msg_storeout_not_enough_net");
            }
            c.commit();
            // When several items were made, only the last item id is answered.
            qr.addElement("newid", lastitem == null ? "NULL" : lastitem);
            qr.addElement("v_msg", out_msg);
            qr.addElement("multihead_frm_date", h.get("systemdate"));
            qr.setSuccess(true);
            qr.setStatus("0");
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "storemove moveout error", e);
        }
        return qr;
    }

    /** Links a move item to the stock row it books (STO_EST, no sale price). */
    private static void sm_new_est(dbl_sqlexecute SQLE, Hashtable h, String itemid, String stockid) throws Exception {
        Hashtable eh = new Hashtable();
        bl_sto2_services.storeSessionParam(h, eh);
        eh.put("multielem_frm_id", itemid);
        eh.put("multihead_frm_id", h.get("multihead_frm_id"));
        eh.put("stockid", stockid);
        eh.put("saleprice", "NULL");
        eh.put("saleprice_cur", "");
        sm_check(SQLE.executeInsert(dbl_sqltxt.decoder(SM_NEW_EST, eh)));
    }

    /** Frees the stock rows booked by one item and drops the item; answer: one of the freed stock ids or NULL. */
    private static String sm_drop_outitem(dbl_sqlexecute SQLE, Hashtable h, String itemid) throws Exception {
        Hashtable ih = new Hashtable(h);
        ih.put("elemid", itemid);
        ih.put("multielem_frm_id", itemid);
        Vector stocks = SQLE.executeQuery_col(dbl_sqltxt.decoder(SM_EST_OF_ITEM, ih));
        if (stocks == null) throw new Exception("msg_dbopfailed");
        String stockid = "NULL";
        // The last stock id of the loop is the one answered.
        for (int i = 0; i < stocks.size(); i++) {
            stockid = sm_num(stocks.get(i));
            ih.put("stockid", stockid);
            sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROPMOVEOUT_KESZLET, ih)));
        }
        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_EDITSTOCK, ih)));
        sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_RAKTARMOZGAS_TETEL, ih)));
        return stockid;
    }

    /** Adds the project manager and the works manager to a project store with the project move kinds (STO_MN.TY_C 2..3). */
    private static void sm_projstore_users(dbl_sqlexecute SQLE, Hashtable h, Hashtable ht) throws Exception {
        String man = sm_num(ht.get("projmanid"));
        String kiv = sm_num(ht.get("munkavezid"));
        // A user who holds both roles is added once; a missing one is skipped.
        String[] users = kiv.equals(man) ? new String[] {man} : new String[] {man, kiv};
        for (int i = 0; i < users.length; i++) {
            if ("NULL".equals(users[i])) continue;
            Hashtable uh = new Hashtable(h);
            uh.put("userid", users[i]);
            uh.put("minnormal", "2");
            uh.put("maxnormal", "3");
            sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_STOREUSER_NEW_STORE, uh)));
        }
    }

    /** Id of the valid store of a project, null when it has none. */
    private static Long sm_projstore_id(Connection c, Hashtable h, Object projid) throws Exception {
        Long prj = sm_long(projid);
        // When a project has several valid stores, the highest id is used.
        String id = prj == null ? null : sk_value(c, h, "SELECT MAX(ID) FROM {session_schema}.STO_S WHERE IV=1 AND ID_PRJ=?", prj);
        return id == null ? null : Long.valueOf(id);
    }

    /** Head of a store move by STO_GETSTOREMOVE_HEAD, or null. */
    private static Hashtable sm_headrow(dbl_sqlexecute SQLE, Hashtable ht, Object id) {
        Hashtable h = new Hashtable();
        bl_sto2_services.storeSessionParam(ht, h);
        h.put("id", sm_num(id));
        Hashtable row = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STO_GETSTOREMOVE_HEAD, h));
        if (row != null && row.get("multihead_frm_char") != null) row.put("multihead_frm_nr_char", row.get("multihead_frm_char"));
        return row;
    }

    /**
     * Condition on the extended columns in use for the stock rows of an ids row. Their values follow
     * the fixed fields of the row id (after the store id in the making module's rows), "NULL" for none.
     */
    private static String sm_extcolval_condition(Connection c, Hashtable ht, String[] f) {
        Vector cols = getactive_extended_cols(c, ht);
        // The values start at field 11 when the row has exactly 11 fixed fields plus one per
        // column in use, otherwise at 12. With two columns in use, a 13-field row starts at 11 and
        // a 14-field row at 12.
        int start = (f.length == 11 + cols.size()) ? 11 : 12;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cols.size() && start + i < f.length; i++) {
            String col = ((String) cols.get(i)).toUpperCase();
            String v = f[start + i];
            // "NULL" asks IS NULL. N columns compare as numbers; T and D columns compare as
            // escaped, quoted text.
            if ("NULL".equals(v)) sb.append(" AND ").append(col).append(" IS NULL");
            else if (col.startsWith("N")) sb.append(" AND ").append(col).append("=").append(sm_num(v));
            else sb.append(" AND ").append(col).append("='").append(dbl_sqltxt.transform(v)).append("'");
        }
        return sb.toString();
    }

    /** Rows of a query by column position (the stock queries repeat column names). */
    private static Vector sm_rows(dbl_sqlexecute SQLE, String sql) throws Exception {
        if (sql == null) throw new Exception("msg_dbopfailed");
        ResultSet rs = SQLE.executeQuery(sql);
        if (rs == null) throw new Exception("msg_dbopfailed");
        Vector v = new Vector();
        try {
            int cc = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                String[] row = new String[cc];
                for (int k = 0; k < cc; k++) row[k] = rs.getString(k + 1);
                v.addElement(row);
            }
        } finally {
            // The statement behind the result set is closed too.
            java.sql.Statement st = rs.getStatement();
            rs.close();
            if (st != null) st.close();
        }
        return v;
    }

    private static String sm_systemdate(Hashtable h) {
        String systemdate = DateTimeUtility.getSysTime((String) h.get("lang"));
        if (systemdate == null) systemdate = "NOW()";
        h.put("systemdate", systemdate);
        return systemdate;
    }

    /** A number as SQL text, "NULL" when missing or not a number. */
    private static String sm_num(Object o) {
        if (o == null) return "NULL";
        try {
            // " 7 " gives "7", "1E3" gives "1000", and "abc" or null give "NULL".
            return new BigDecimal(o.toString().trim()).toPlainString();
        } catch (Exception e) {
            return "NULL";
        }
    }

    private static Long sm_long(Object o) {
        String s = sm_num(o);
        // The fraction is cut off: "12.9" gives 12.
        return "NULL".equals(s) ? null : Long.valueOf(new BigDecimal(s).longValue());
    }

    private static BigDecimal sm_dec(String s) {
        String n = sm_num(s);
        // A missing or non-numeric value counts as 0.
        return "NULL".equals(n) ? BigDecimal.ZERO : new BigDecimal(n);
    }

    private static String sm_str(Object o, String def) {
        return o == null ? def : o.toString();
    }

    /** Brutto of a part of a stock row, in proportion to its netto; "NULL" when the row has none. */
    private static String sm_partbru(String bru, BigDecimal net, BigDecimal part) {
        if ("NULL".equals(sm_num(bru))) return "NULL";
        if (net.signum() == 0 || part.compareTo(net) == 0) return sm_num(bru);
        // E.g. a brutto of 50 on a netto of 10, part 3: 50*3/10 = 15.00, two decimals rounded half
        // up.
        return new BigDecimal(bru.trim()).multiply(part).divide(net, 2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** Packages of a part of a stock row, in proportion to its netto, at least one when the row has any. */
    private static BigDecimal sm_packpart(String packnet, BigDecimal net, BigDecimal part) {
        BigDecimal pn = sm_dec(packnet);
        if (pn.signum() <= 0 || net.signum() == 0) return BigDecimal.ZERO;
        // Rounded to whole packages, at least one and never more than the row has. 10 packages on
        // a netto of 100, part 3: 0.3 rounds to 0 and is answered as 1. 10 on a netto of 8, part
        // 7: 8.75 gives 9.
        BigDecimal ret = pn.multiply(part).divide(net, 0, java.math.RoundingMode.HALF_UP);
        if (ret.signum() == 0) ret = BigDecimal.ONE;
        return ret.min(pn);
    }

    private static void sm_set(PreparedStatement ps, int i, Object v, int type) throws java.sql.SQLException {
        // BIGINT values must be Long (from sm_long); every other type is bound as text.
        if (v == null) ps.setNull(i, type);
        else if (type == java.sql.Types.BIGINT) ps.setLong(i, ((Long) v).longValue());
        else ps.setString(i, v.toString());
    }

    /** ret of an update or insert; msg_dbop_failed when it failed (below 0). */
    private static long sm_check(long ret) throws Exception {
        // 0 rows passes; callers that need a row test for it themselves.
        if (ret < 0) throw new Exception("msg_dbop_failed");
        return ret;
    }

    private static void sm_rollback(Connection c) {
        try {
            // A failed rollback is ignored; the error answer is set by the caller.
            c.rollback();
        } catch (Exception e) {
        }
    }

    /** Logs e and makes qr its error answer (sk_error); answers qr. */
    private static QueryResponse sm_error(QueryResponse qr, String where, Exception e) {
        sc.log(where, e);
        return sk_error(qr, e.getMessage() == null ? e.toString() : e.getMessage());
    }

    // ---- stores, store groups, users, connections, matter groups, shelf numbers, project stores ----

    // Store data (STO_S), store groups (STO_SGR, their stores STO_SGRI), the users of a store and
    // the move types they may use (STO_SPER), the counterparts a store may have for a move type
    // (STO_LIM), the matter groups kept in a store (STO_SM), shelf numbers (STO_SHLN) and the
    // client-facing keys of the project stores. Store and group names are dictionary elements
    // (ALL_REG) registered as the partner and matter groups are (bl_stk_services).

    /** Dictionary (ALL_DIC.IDC) of the store names (ID 17) and of the store group names. */
    private static final String SK_STORE_DIC = "storename";
    private static final String SK_GROUP_DIC = "storegroupname";

    /** The kinds of a store's counterpart (STO_LIM.TY_C 0..3) as a combo, by their dictionary order. */
    private static final String SK_CONNECT_COMBO =
        "SELECT CAST(A.O AS VARCHAR) AS ID,A.{lang} AS NAME FROM {session_schema}.ALL_REG A WHERE A.IV=1 AND A.IDC IN "
        + "('storeconnectpartner','storeconnectstore','storeconnectpartnergroup','storeconnectstoregroup') ORDER BY A.O";

    /** The kinds of the link of a matter group to a store (STO_SM.ID_TY) as a combo. */
    private static final String SK_STOCKTYPE_COMBO =
        "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE FROM {session_schema}.ALL_REG A WHERE A.IV=1 AND A.IDC IN "
        + "('storeablematter','stockablematter') ORDER BY 2";

    /** Labels the stock lists put in their status columns. */
    private static final String[] SK_STOCK_LABELS = {"store_frm_status_iseditnormal", "store_frm_status_iseditin",
        "store_frm_status_iseditout", "store_frm_status_iseditkorrinc", "store_frm_status_iseditkorrdesc",
        "store_frm_status_ischeck", "store_frm_status_ischecknot"};

    /** Valid stores of a type (storetype, default 1 normal) whose name is like name (default all). */
    public QueryResponse sto_storelist(Connection c, Hashtable ht) {
        // storetype defaults to "1", and name "%" lists every store.
        ht.put("storetype", sm_num(sm_str(ht.get("storetype"), "1")));
        htelemchange(ht, "name", "%", false, false);
        return sto_table(c, ht, dbl_sqltxt.STO_STORE_SEARCH, "stostore_frm_name", null);
    }

    /**
     * New store: name (registered in the store name dictionary), stkpartner_frm_note,
     * stkpartner_frm_icon, docchar; storetype (1), address, county, country, sid_ad, normal_type,
     * partner_sid when given. Answer: newid.
     */
    public QueryResponse new_sto_store(Connection c, Hashtable ht) {
        String[] par = {"name", "stkpartner_frm_note", "stkpartner_frm_icon", "docchar"};
        QueryResponse qr = sk_checkname(c, ht, par, dbl_sqltxt.STO_IDENTICAL_STORE, "id");
        if (qr != null) return qr;
        sk_storedefaults(ht);
        ht.put("storetype", sm_num(sm_str(ht.get("storetype"), "1")));
        try {
            return sk_answer(bl_stk_services.new_stk_group_attr(c, ht, dbl_sqltxt.STO_NEWSTORE, SK_STORE_DIC, par, "_store"));
        } finally {
            // Auto-commit is restored whatever the helper left.
            sk_autocommit(c);
        }
    }

    /**
     * Changes the store id (last modified lastmd): name, note, icon, docchar, address, county,
     * country, sid_ad, normal_type, partner_sid. Answer: md.
     */
    public QueryResponse mod_sto_store(Connection c, Hashtable ht) {
        String[] par = {"id", "lastmd", "name", "note", "icon", "docchar"};
        QueryResponse qr = sk_checkname(c, ht, par, dbl_sqltxt.STO_IDENTICAL_STORE, "id");
        if (qr != null) return qr;
        sk_storedefaults(ht);
        return sk_modnamed(c, ht, dbl_sqltxt.STO_MOD_STORE, "STO_S", "id");
    }

    /** Drops the store id (last modified lastmd) with its group memberships and shelf numbers. Answer: md. */
    public QueryResponse drop_sto_store(Connection c, Hashtable ht) {
        // The group and shelf texts read the store id under id_store.
        if (ht.get("id") != null) ht.put("id_store", ht.get("id"));
        return sk_update(c, ht, new String[] {"id", "lastmd"}, new String[] {dbl_sqltxt.STO_DROP_STORE,
            dbl_sqltxt.STO_DROP_SFROMGROUP, dbl_sqltxt3.STO_SHELFNUMBER_ARCHIVE_FORSTOREID});
    }

    /** Brings back the dropped store id (last modified lastmd). Answer: md. */
    public QueryResponse ret_sto_store(Connection c, Hashtable ht) {
        return sk_update(c, ht, new String[] {"id", "lastmd"}, new String[] {dbl_sqltxt.STO_RETURN_STORE});
    }

    /** New store group: name (store group dictionary), note, icon. Answer: newid. */
    public QueryResponse new_sto_group(Connection c, Hashtable ht) {
        String[] par = {"name", "note", "icon"};
        QueryResponse qr = sk_checkname(c, ht, par, dbl_sqltxt.STO_IDENTICAL_GROUP, "groupid");
        if (qr != null) return qr;
        try {
            return sk_answer(bl_stk_services.new_stk_group_attr(c, ht, dbl_sqltxt.STO_NEWGROUP, SK_GROUP_DIC, par, "_storegroup"));
        } finally {
            sk_autocommit(c);
        }
    }

    /** Changes the store group groupid (last modified group_lastmd): name, note, icon. Answer: md. */
    public QueryResponse mod_sto_group(Connection c, Hashtable ht) {
        String[] par = {"groupid", "group_lastmd", "name", "note", "icon"};
        QueryResponse qr = sk_checkname(c, ht, par, dbl_sqltxt.STO_IDENTICAL_GROUP, "groupid");
        if (qr != null) return qr;
        return sk_modnamed(c, ht, dbl_sqltxt.STO_MODGROUP, "STO_SGR", "groupid");
    }

    /** Drops the store group groupid (last modified group_lastmd) and lets its stores go. Answer: md. */
    public QueryResponse drop_sto_group(Connection c, Hashtable ht) {
        return sk_update(c, ht, new String[] {"groupid", "group_lastmd"},
            new String[] {dbl_sqltxt.STO_DROPGROUP, dbl_sqltxt.STO_DROP_GROUPITEMS});
    }

    /** Name, note and icon of the store group groupid. */
    public QueryResponse sto_getgroupdata(Connection c, Hashtable ht) {
        return sk_answer(new bl_stk_services().stk_grgetgroupdata(c, ht, dbl_sqltxt.STO_GETDATA_GROUP));
    }

    /** Tree of the store groups with the stores of the group groupid. */
    public QueryResponse sto_grgettree(Connection c, Hashtable ht) {
        return sto_tree(c, ht, dbl_sqltxt.STO_GETGROUP_TREE, new String[] {"groupid"});
    }

    /** Stores not in the group groupid; with filter (a group id, -1 none) only those of that group. */
    public QueryResponse sto_grotherstorelist(Connection c, Hashtable ht) {
        // A missing, blank or "-1" filter means no group filter.
        htelemchange(ht, "filter", "-1", false, true);
        return sto_table(c, ht, dbl_sqltxt.STK_GETOTHERSTORE_LIST, "stostore_frm_name", new String[] {"groupid"});
    }

    /** Puts the stores entityids into the group groupid. */
    public QueryResponse sto_grattachstore(Connection c, Hashtable ht) {
        try {
            return sk_answer(new bl_stk_services().stk_grattachentity(c, ht, dbl_sqltxt.STO_ATTACHSTORE));
        } finally {
            sk_autocommit(c);
        }
    }

    /** Takes the store entityid (its membership last modified ent_lastmd) out of the group groupid. Answer: md. */
    public QueryResponse sto_grdeattachstore(Connection c, Hashtable ht) {
        return sk_update(c, ht, new String[] {"groupid", "entityid", "ent_lastmd"}, new String[] {dbl_sqltxt.STO_DEATTACHSTORE});
    }

    /** Users of the store storeid with the move types they may use. */
    public QueryResponse sto_storeuserlist(Connection c, Hashtable ht) {
        return sto_table(c, ht, dbl_sqltxt.STO_STOREUSER_LIST, "lawuser_frm_name", new String[] {"storeid"});
    }

    /** Users that may not yet use the move type conn1 in the store storeid. */
    public QueryResponse sto_storeotheruserlist(Connection c, Hashtable ht) {
        return sto_table(c, ht, dbl_sqltxt.STO_STOREOTHERUSER_LIST, "lawuser_frm_name", new String[] {"storeid", "conn1"});
    }

    /** Lets the users entityids use the move type conn1 in the store storeid (sorrend the order, 1). */
    public QueryResponse sto_newstoreuser(Connection c, Hashtable ht) {
        htelemchange(ht, "sorrend", "1", false, false);
        return sk_insert(c, ht, new String[] {"storeid", "conn1"}, dbl_sqltxt.STO_NEW_STOREUSER);
    }

    /** Takes back the right entityid (a row of the user list) of the store storeid. */
    public QueryResponse sto_dropstoreuser(Connection c, Hashtable ht) {
        return sk_update(c, ht, new String[] {"storeid", "entityid"}, new String[] {dbl_sqltxt.STO_DROP_STOREUSER});
    }

    /**
     * Gives the user userid every move type of the kinds minnormal..maxnormal (STO_MN.TY_C, 0..1
     * normal, a project store 2..3) in the store storeid, in place of the rights it had there.
     */
    public QueryResponse addnewuser(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("storeid") == null) throw new Exception("empty_parameterstoreid");
            if (ht.get("userid") == null) throw new Exception("empty_parameteruserid");
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            sm_systemdate(h);
            h.put("storeid", sm_num(ht.get("storeid")));
            h.put("userid", sm_num(ht.get("userid")));
            h.put("entityid", h.get("userid"));
            // A store of type 0 is a project store, the type kulso_closestore asks for. It
            // defaults to kinds 2..3; other stores default to 0..1.
            boolean isproj = "0".equals(sk_value(c, h, "SELECT CAST(TY AS VARCHAR) FROM {session_schema}.STO_S WHERE IV=1 AND ID=?", sm_long(h.get("storeid"))));
            h.put("minnormal", sm_num(sm_str(ht.get("minnormal"), isproj ? "2" : "0")));
            h.put("maxnormal", sm_num(sm_str(ht.get("maxnormal"), isproj ? "3" : "1")));
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            c.setAutoCommit(false);
            // The user's old rights in the store are dropped before the new ones go in.
            sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_DROP_STOREUSER_FORNEWUSER, h)));
            qr.addElement("count", String.valueOf(sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STO_NEW_STOREUSER_NEW_STORE, h)))));
            c.commit();
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "addnewuser error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /** Counterparts (partners, stores, partner and store groups) the store storeid may have, by move type. */
    public QueryResponse sto_storeconnectlist(Connection c, Hashtable ht) {
        return sto_table(c, ht, dbl_sqltxt.STO_STORECONNECT_LIST, "stkpartner_frm_name", new String[] {"storeid"});
    }

    /**
     * Counterparts of the kind sorrend2 (0 partner, 1 store, 2 partner group, 3 store group) the
     * store storeid may not yet have for the move type conn1.
     */
    public QueryResponse sto_storeotherconnectlist(Connection c, Hashtable ht) {
        String[] sql = {dbl_sqltxt.STO_OTHERCONNECT_PARTNER_LIST, dbl_sqltxt.STO_OTHERCONNECT_STORE_LIST,
            dbl_sqltxt.STO_OTHERCONNECT_PARTNERGR_LIST, dbl_sqltxt.STO_OTHERCONNECT_STOREGR_LIST};
        int kind = sk_kind(ht.get("sorrend2"));
        if (kind < 0) return sk_error(new QueryResponse(), "empty_parametersorrend2");
        return sto_table(c, ht, sql[kind], "stkpartner_frm_name", new String[] {"storeid", "conn1"});
    }

    /** Lets the store storeid have the counterparts entityids of the kind sorrend2 for the move type conn1. */
    public QueryResponse sto_newstoreconnect(Connection c, Hashtable ht) {
        if (sk_kind(ht.get("sorrend2")) < 0) return sk_error(new QueryResponse(), "empty_parametersorrend2");
        return sk_insert(c, ht, new String[] {"storeid", "conn1"}, dbl_sqltxt.STO_NEW_STORECONNECT);
    }

    /** Takes back the counterpart entityid (a row of the connection list) of the store storeid. */
    public QueryResponse sto_dropstoreconnect(Connection c, Hashtable ht) {
        return sk_update(c, ht, new String[] {"storeid", "entityid"}, new String[] {dbl_sqltxt.STO_DROP_STORECONNECT});
    }

    /** Matter groups kept in the store storeid with the kind of their link. */
    public QueryResponse sto_storematterglist(Connection c, Hashtable ht) {
        return sto_table(c, ht, dbl_sqltxt.STO_STOREMATTERGR_LIST, "stkmgroup_frm_name", new String[] {"storeid"});
    }

    /** Matter groups not yet kept in the store storeid with the link kind conn1. */
    public QueryResponse sto_storeothermatterglist(Connection c, Hashtable ht) {
        return sto_table(c, ht, dbl_sqltxt.STO_STOREOTHERMATTERGR_LIST, "stkmgroup_frm_name", new String[] {"storeid", "conn1"});
    }

    /** Keeps the matter groups entityids in the store storeid with the link kind conn1 (sorrend the order, 1). */
    public QueryResponse sto_newstorematterg(Connection c, Hashtable ht) {
        htelemchange(ht, "sorrend", "1", false, false);
        return sk_insert(c, ht, new String[] {"storeid", "conn1"}, dbl_sqltxt.STO_NEW_STOREMATTERG);
    }

    /** Takes the matter group link entityid (a row of the matter group list) from the store storeid. */
    public QueryResponse sto_dropstorematterg(Connection c, Hashtable ht) {
        return sk_update(c, ht, new String[] {"storeid", "entityid"}, new String[] {dbl_sqltxt.STO_DROP_STOREMATTERG});
    }

    /** Move types a store user may get (partner, store and project kinds). */
    public QueryResponse sto_store_getmn(Connection c, Hashtable ht) {
        return sto_table(c, ht, dbl_sqltxt.STK_GETSTOREMN_LIST, "stostore_frm_mn_hdr", null);
    }

    /** Move types a project store user may get. */
    public QueryResponse sto_projstore_getmn(Connection c, Hashtable ht) {
        return sto_table(c, ht, dbl_sqltxt.STK_GETPROJSTOREMN_LIST, "stostore_frm_mn_hdr", null);
    }

    /** The kinds of counterparts (sorrend2 of the connection keys) as a combo. */
    public QueryResponse sto_store_getconnect(Connection c, Hashtable ht) {
        return combo_list(c, ht, SK_CONNECT_COMBO, null, null);
    }

    /** The kinds of link of a matter group to a store (conn1 of the matter group keys) as a combo. */
    public QueryResponse sto_store_getstocktype(Connection c, Hashtable ht) {
        return combo_list(c, ht, SK_STOCKTYPE_COMBO, null, null);
    }

    /** Shelf numbers of the valid stores. */
    public QueryResponse sto_shelfnumber_list(Connection c, Hashtable ht) {
        ht.putAll(langlist(c, ht, new String[] {"msg_yes", "msg_no"}));
        return sto_table(c, ht, dbl_sqltxt3.STO_SHELFNUMBER_LIST, "sto_shelfnumber", null);
    }

    /** Tree of the valid stores with their shelf numbers and the notes of these. */
    public QueryResponse sto_shelfnumber_tree(Connection c, Hashtable ht) {
        ht.putAll(langlist(c, ht, new String[] {"storemove_frm_store"}));
        return sto_tree(c, ht, dbl_sqltxt3.STO_SHELFNUMBER_TREE, null);
    }

    /** Shelf numbers of the store storeid as a combo, the default first. */
    public QueryResponse sto_shelfnumber_getcomboht(Connection c, Hashtable ht) {
        return combo_list(c, ht, dbl_sqltxt3.STO_SHELFNUMBER_COMBO, new String[] {"storeid"}, null);
    }

    /** As sto_shelfnumber_getcomboht, with the id and the name of the store's default shelf (defid, defname; "" when none). */
    public QueryResponse sto_shelfnumber_getcombohtdef(Connection c, Hashtable ht) {
        QueryResponse qr = sto_shelfnumber_getcomboht(c, ht);
        if (!qr.isSuccess()) return qr;
        try {
            Long storeid = sm_long(ht.get("storeid"));
            String def = storeid == null ? null : sk_value(c, ht, "SELECT CAST(ID AS VARCHAR)||';'||N FROM {session_schema}"
                + ".STO_SHLN WHERE IV=1 AND IM=1 AND ID_S=? ORDER BY ID", storeid);
            // Split at the first ';', so a name containing ';' stays whole. When several shelves
            // are marked default, the lowest id wins.
            qr.addElement("defid", def == null ? "" : def.substring(0, def.indexOf(';')));
            qr.addElement("defname", def == null ? "" : def.substring(def.indexOf(';') + 1));
        } catch (Exception e) {
            sm_error(qr, "sto_shelfnumber_getcombohtdef error", e);
        }
        return qr;
    }

    /** Data of the shelf number id as "dataht". */
    public QueryResponse sto_shelfnumber_getdata(Connection c, Hashtable ht) {
        return sto_getdata(c, ht, dbl_sqltxt3.STO_SHELFNUMBER_GETDATA, new String[] {"id"});
    }

    /**
     * New shelf number name of the store store_id: ismain (0; 1 makes it the store's default),
     * note, c1..c3, t1..t3, d1, n1. Answer: newid, md.
     */
    public QueryResponse sto_shelfnumber_new(Connection c, Hashtable ht) {
        return sk_shelfnumber(c, ht, true);
    }

    /** Changes the shelf number id: name, store_id, note, c1..c3, t1..t3, d1, n1. Answer: md. */
    public QueryResponse sto_shelfnumber_mod(Connection c, Hashtable ht) {
        return sk_shelfnumber(c, ht, false);
    }

    /** Makes the shelf number id the default one of its store. Answer: md. */
    public QueryResponse sto_shelfnumber_setdef(Connection c, Hashtable ht) {
        return sk_update(c, ht, new String[] {"id"}, new String[] {dbl_sqltxt3.STO_SHELFNUMBER_SET_DEF});
    }

    /** Archives the shelf number id. */
    public QueryResponse sto_shelfnumber_archive(Connection c, Hashtable ht) {
        return sk_update(c, ht, new String[] {"id"}, new String[] {dbl_sqltxt3.STO_SHELFNUMBER_ARCHIVE});
    }

    /** Brings back the archived shelf number id. */
    public QueryResponse sto_shelfnumber_archived_reset(Connection c, Hashtable ht) {
        return sk_update(c, ht, new String[] {"id"}, new String[] {dbl_sqltxt3.STO_SHELFNUMBER_DEARCHIVE});
    }

    /** Deletes the shelf number id. */
    public QueryResponse sto_shelfnumber_delete(Connection c, Hashtable ht) {
        return sk_update(c, ht, new String[] {"id"}, new String[] {dbl_sqltxt3.STO_SHELFNUMBER_DELETE});
    }

    /**
     * Stock rows (not packages) of the store store_id on the shelf old_shelfnumber, of matters whose
     * name or code is like mattername (all) with serial numbers like serialnumber (all). The row
     * id is "stock id;last modified" as sto_modstock_changeshelfnumber takes it.
     */
    public QueryResponse sto_get_stocktableforshelfnumber(Connection c, Hashtable ht) {
        htelemchange(ht, "mattername", "%", false, false);
        htelemchange(ht, "serialnumber", "%", false, false);
        htelemchange(ht, "old_shelfnumber", "%", false, false);
        ht.put("isoccup", "NULL");
        ht.put("store_extended_cols", get_extended_cols(c, ht));
        ht.put("store_extended_cols_with_langnames", get_extended_cols_with_langnames(c, ht));
        ht.putAll(langlist(c, ht, SK_STOCK_LABELS));
        return sto_table(c, ht, dbl_sqltxt3.STO_STOCK_FOR_SHELFNUMBER, "stkmatter_frm_name", new String[] {"store_id"});
    }

    /** Moves the stock rows ids ("stock id;last modified" each) to the shelf new_shelfnumber. Answer: count. */
    public QueryResponse sto_modstock_changeshelfnumber(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            String[] ids = (String[]) ht.get("ids");
            if (ids == null) throw new Exception("empty_parameterids");
            if (ht.get("new_shelfnumber") == null) throw new Exception("empty_parameternew_shelfnumber");
            Hashtable h = new Hashtable();
            bl_sto2_services.storeSessionParam(ht, h);
            sm_systemdate(h);
            h.put("new_shelfnumber", ht.get("new_shelfnumber"));
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            c.setAutoCommit(false);
            int count = 0;
            for (int i = 0; i < ids.length; i++) {
                // Entries without ';' are skipped.
                if (ids[i] == null || ids[i].indexOf(';') < 0) continue;
                h.put("stockid", sm_num(ids[i].substring(0, ids[i].indexOf(';'))));
                h.put("md", ids[i].substring(ids[i].indexOf(';') + 1));
                // 0 rows means the row changed since it was read, and the whole batch rolls back.
                if (sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt3.STO_MODSTOCK_SHELFNUMBER, h))) == 0)
                    throw new Exception("msg_data_changed");
                count++;
            }
            c.commit();
            qr.addElement("count", String.valueOf(count));
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "sto_modstock_changeshelfnumber error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /**
     * New store of the project projid (note) with the project manager projmanid and the works
     * manager munkavezid as its users. Answer: newid.
     */
    public QueryResponse new_projstore_kulso(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("projid") == null) throw new Exception("empty_parameterprojid");
            c.setAutoCommit(false);
            Hashtable ans = new_projstore(c, ht);
            if (!((Boolean) ans.get("ret")).booleanValue()) throw new Exception("msg_dbop_failed");
            c.commit();
            qr.addElement("newid", ans.get("newstoreid"));
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "new_projstore_kulso error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /** Sets the users of the store of the project projid to projmanid and munkavezid. */
    public QueryResponse mod_projstore_user_kulso(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("projid") == null) throw new Exception("empty_parameterprojid");
            if (sm_projstore_id(c, ht, ht.get("projid")) == null) throw new Exception("msg_no_data");
            c.setAutoCommit(false);
            if (!((Boolean) mod_projstore_user(c, ht).get("ret")).booleanValue()) throw new Exception("msg_dbop_failed");
            c.commit();
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "mod_projstore_user_kulso error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /**
     * Closes the store of the project projid: its free stock goes to the sales data of the partner
     * partnersid and invoice umaskfid / umasknr (umaskfnote), the store becomes invalid.
     */
    public QueryResponse kulso_projstore_close(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("projid") == null) throw new Exception("empty_parameterprojid");
            if (sm_projstore_id(c, ht, ht.get("projid")) == null) throw new Exception("msg_no_data");
            c.setAutoCommit(false);
            if (!((Boolean) projstore_close(c, ht).get("ret")).booleanValue()) throw new Exception("msg_dbop_failed");
            c.commit();
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "kulso_projstore_close error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /** As kulso_projstore_close for the valid project store storeid (the store list of the closing). */
    public QueryResponse kulso_closestore(Connection c, Hashtable ht) {
        try {
            if (ht.get("storeid") == null) throw new Exception("empty_parameterstoreid");
            Long storeid = sm_long(ht.get("storeid"));
            // Only a valid store of type 0 that has a project gives a projid.
            String projid = storeid == null ? null : sk_value(c, ht, "SELECT CAST(ID_PRJ AS VARCHAR) FROM {session_schema}"
                + ".STO_S WHERE IV=1 AND TY=0 AND ID=?", storeid);
            if (projid == null) throw new Exception("msg_no_data");
            ht.put("projid", projid);
        } catch (Exception e) {
            return sm_error(new QueryResponse(), "kulso_closestore error", e);
        }
        return kulso_projstore_close(c, ht);
    }

    /** Stock of the store of the project projid (or of the project store storeid), grouped as the stock list. */
    public QueryResponse projstore_stocklist(Connection c, Hashtable ht) {
        try {
            // A given storeid wins over projid.
            Long storeid = ht.get("storeid") != null ? sm_long(ht.get("storeid")) : sm_projstore_id(c, ht, ht.get("projid"));
            if (ht.get("storeid") == null && ht.get("projid") == null) throw new Exception("empty_parameterprojid");
            if (storeid == null) throw new Exception("msg_no_data");
            ht.put("storemove_frm_store_id", storeid.toString());
        } catch (Exception e) {
            return sm_error(new QueryResponse(), "projstore_stocklist error", e);
        }
        ht.put("isoccup", "NULL");
        ht.putAll(langlist(c, ht, SK_STOCK_LABELS));
        return sto_table(c, ht, dbl_sqltxt3.STO_STOCK_LIST, "stkmatter_frm_name", null);
    }

    /** New (isnew) or changed shelf number; a new default one takes the default from the others. */
    private QueryResponse sk_shelfnumber(Connection c, Hashtable ht, boolean isnew) {
        QueryResponse qr = new QueryResponse();
        try {
            String[] par = isnew ? new String[] {"name", "store_id"} : new String[] {"id", "name", "store_id"};
            for (int i = 0; i < par.length; i++)
                if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            Hashtable h = new Hashtable(ht);
            sm_systemdate(h);
            // Only exactly "1" makes it the default.
            h.put("ismain", "1".equals(ht.get("ismain")) ? "1" : "0");
            h.put("store_id", sm_num(ht.get("store_id")));
            h.put("note", sm_str(ht.get("note"), ""));
            h.put("d1", sm_str(ht.get("d1"), ""));
            String[] nums = {"c1", "c2", "c3", "n1"};
            for (int i = 0; i < nums.length; i++) h.put(nums[i], sm_num(ht.get(nums[i])));
            String[] texts = {"t1", "t2", "t3"};
            for (int i = 0; i < texts.length; i++) h.put(texts[i], sm_str(ht.get(texts[i]), ""));
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            c.setAutoCommit(false);
            if (isnew) {
                long id = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt3.STO_SHELFNUMBER_NEW, h));
                sm_check(id);
                h.put("id", String.valueOf(id));
                // A new default shelf takes the mark from the store's other shelf numbers.
                if ("1".equals(h.get("ismain")))
                    sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt3.STO_SHELFNUMBER_SET_DEF, h)));
                qr.addElement("newid", String.valueOf(id));
            } else {
                h.put("id", sm_num(ht.get("id")));
                if (sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt3.STO_SHELFNUMBER_MOD, h))) == 0)
                    throw new Exception("msg_no_data");
            }
            c.commit();
            qr.addElement("md", h.get("systemdate"));
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "sto_shelfnumber error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /**
     * Runs the texts in one transaction after checking par; the first one must change a row (else
     * msg_data_changed: the row was changed or dropped meanwhile). Answer: md, the new modified date.
     */
    private QueryResponse sk_update(Connection c, Hashtable ht, String[] par, String[] sqls) {
        QueryResponse qr = new QueryResponse();
        try {
            for (int i = 0; i < par.length; i++)
                if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            // systemdate goes into ht itself, so the texts and the answer read the same date.
            sm_systemdate(ht);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            c.setAutoCommit(false);
            // Only the first text must change a row; the rest may change none.
            for (int i = 0; i < sqls.length; i++)
                if (sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(sqls[i], ht))) == 0 && i == 0)
                    throw new Exception("msg_data_changed");
            c.commit();
            qr.addElement("md", ht.get("systemdate"));
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "store update error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /** Inserts the text once for each of entityids (up to the first null) after checking par. Answer: count. */
    private QueryResponse sk_insert(Connection c, Hashtable ht, String[] par, String sql) {
        QueryResponse qr = new QueryResponse();
        try {
            for (int i = 0; i < par.length; i++)
                if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            String[] ids = (String[]) ht.get("entityids");
            if (ids == null || ids.length == 0) throw new Exception("empty_parameterentityids");
            sm_systemdate(ht);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            c.setAutoCommit(false);
            int count = 0;
            // Stops at the first null entry: {"3","5",null,"7"} inserts two rows and answers 2.
            for (; count < ids.length && ids[count] != null; count++) {
                ht.put("entityid", sm_num(ids[count]));
                sm_check(SQLE.executeInsert(dbl_sqltxt.decoder(sql, ht)));
            }
            c.commit();
            qr.addElement("count", String.valueOf(count));
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "store insert error", e);
        } finally {
            sk_autocommit(c);
        }
        return qr;
    }

    /**
     * Checks par and that no other valid store / group (idname, -1 for a new one) has the name
     * (identsql); null when all is well, else the error answer (empty_parameter..., msg_name_exist).
     */
    private QueryResponse sk_checkname(Connection c, Hashtable ht, String[] par, String identsql, String idname) {
        try {
            for (int i = 0; i < par.length; i++)
                if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            Hashtable h = new Hashtable(ht);
            h.put(idname, sm_str(ht.get(idname), "-1"));
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            Vector v = SQLE.executeQuery_rows(dbl_sqltxt.decoder(identsql, h));
            if (v == null) throw new Exception("msg_dbopfailed");
            if (v.size() > 0) throw new Exception("msg_name_exist");
            return null;
        } catch (Exception e) {
            return sm_error(new QueryResponse(), "store name check", e);
        }
    }

    /**
     * Changes a named row (store or group) by modsql (it must change the row: else
     * msg_data_changed), then its name in its register row (ALL_REG, in the session's language;
     * a blank name keeps it), as bl_stk_services changes a partner group. Answer: md.
     */
    private QueryResponse sk_modnamed(Connection c, Hashtable ht, String modsql, String table, String idname) {
        QueryResponse qr = new QueryResponse();
        PreparedStatement ps = null;
        try {
            Long id = sm_long(ht.get(idname));
            String regid = id == null ? null : sk_value(c, ht, "SELECT CAST(ID_REG AS VARCHAR) FROM {session_schema}." + table + " WHERE IV=1 AND ID=?", id);
            if (regid == null) throw new Exception("msg_no_data");
            ht.put("idreg", regid);
            String systemdate = sm_systemdate(ht);
            dbl_sqlexecute SQLE = sm_sqle(c, ht);
            c.setAutoCommit(false);
            if (sm_check(SQLE.executeUpdate(dbl_sqltxt.decoder(modsql, ht))) == 0) throw new Exception("msg_data_changed");
            String lang = dbl_sqltxt.decoder("{lang}", ht);
            // The language column comes from the session. A blank name sets it to the HUN text.
            ps = c.prepareStatement("UPDATE " + sk_decode("{session_schema}", ht) + ".ALL_REG SET " + lang + "=CASE WHEN LENGTH(TRIM(?))=0 THEN HUN ELSE ? END,"
                + "MD=to_timestamp(?,?),ID_UM=? WHERE ID=?");
            ps.setString(1, ht.get("name").toString());
            ps.setString(2, ht.get("name").toString());
            ps.setString(3, systemdate);
            ps.setString(4, dbl_sqltxt.decoder("{timeformat}", ht));
            sm_set(ps, 5, sm_long(ht.get("session_userid")), java.sql.Types.BIGINT);
            ps.setLong(6, Long.parseLong(regid));
            ps.executeUpdate();
            c.commit();
            qr.addElement("md", systemdate);
        } catch (Exception e) {
            sm_rollback(c);
            sm_error(qr, "store mod error", e);
        } finally {
            try { if (ps != null) ps.close(); } catch (Exception e) { }
            sk_autocommit(c);
        }
        return qr;
    }

    /** Gives an answer of the bl_stk_services group helpers the error form of this class (status 4, javamsg). */
    private static QueryResponse sk_answer(QueryResponse qr) {
        // The javamsg is used first, then msg, then a fixed message.
        if (!qr.isSuccess())
            sk_error(qr, qr.getJavaMsg() != null ? qr.getJavaMsg() : qr.getMsg() != null ? qr.getMsg() : "msg_dbop_failed");
        return qr;
    }

    /** Address, partner and normal type of a store: "" / NULL where the client gives none. */
    private void sk_storedefaults(Hashtable ht) {
        String[] texts = {"address", "county", "country", "note", "icon"};
        for (int i = 0; i < texts.length; i++) htelemchange(ht, texts[i], "", false, false);
        String[] nums = {"sid_ad", "normal_type", "partner_sid"};
        // Missing or non-numeric ids go in as NULL.
        for (int i = 0; i < nums.length; i++) ht.put(nums[i], sm_num(ht.get(nums[i])));
    }

    /** The kind of counterpart 0..3 in o, -1 when missing or out of range. */
    private static int sk_kind(Object o) {
        Long k = sm_long(o);
        // The kind indexes the four list texts of sto_storeotherconnectlist.
        return (k == null || k.longValue() < 0 || k.longValue() > 3) ? -1 : k.intValue();
    }

    /** First column of the first row of a query ({session_schema} filled by sk_decode) with one parameter, null when there is none. */
    private static String sk_value(Connection c, Hashtable ht, String sql, Object arg) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sk_decode(sql, ht));
        try {
            // Only the first column of the first row is read.
            ps.setObject(1, arg);
            ResultSet rs = ps.executeQuery();
            String ret = rs.next() ? rs.getString(1) : null;
            rs.close();
            return ret;
        } finally {
            ps.close();
        }
    }

    /** text filled (dbl_sqltxt.decoder) from the session values of ht: a copy of them, ht stays as it is. */
    private static String sk_decode(String text, Hashtable ht) {
        Hashtable h = new Hashtable();
        bl_sto2_services.storeSessionParam(ht, h);
        return dbl_sqltxt.decoder(text, h);
    }

    /** Makes qr the error answer msg: not successful, status 4, msg and javamsg; answers qr. */
    private static QueryResponse sk_error(QueryResponse qr, String msg) {
        qr.setSuccess(false);
        qr.setStatus("4");
        qr.setMsg(msg);
        qr.setJavaMsg(msg);
        return qr;
    }

    /** Gives the pooled session connection back in auto-commit mode. */
    private static void sk_autocommit(Connection c) {
        try {
            // A failure is ignored so that a finally block never throws.
            c.setAutoCommit(true);
        } catch (Exception e) {
        }
    }

}
