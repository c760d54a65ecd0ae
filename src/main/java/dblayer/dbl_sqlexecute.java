/*
 * Runs SQL text through plain JDBC Statements on one Connection and turns the results into
 * Hashtables, Vectors, DefaultTableModels and similar collections. Nearly every read method calls
 * executeQuery, which returns a forward-only, read-only ResultSet or null. The caller then walks
 * the rows, in most places replaces SQL NULL with "", and closes the set. The insert methods find
 * a GEN_ID(name) placeholder, fetch the next sequence value through generateId, write it into the
 * SQL and return it as the new key. Most failures are logged and passed to errorhandler, and the
 * method returns null, -1 or a partial result instead of throwing.
 */
package dblayer;

import datastore.SortedHT;
import datastore.a_TableCellData;

import java.awt.Color;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.prov_Logger;
import utilities.prov_Servlet;
import utilities.prov_Session;

/**
 * Each instance is tied to the connection given at construction. The session id only decides
 * whether errors are also recorded for a session.
 */
public class dbl_sqlexecute {

    /**
     * Every statement in this class is created from this connection. The transaction methods
     * change its auto-commit mode, so that mode applies to every statement run through it.
     */
    private Connection connection;
    /**
     * Static, so all instances share one logger. executeQuery logs every query it runs. Several
     * other methods log their SQL only when prov_Servlet.sqldebug is set.
     */
    static prov_Logger sc;
    /**
     * When this is null, errorhandler records nothing and failures are only logged.
     */
    private String sessionid;

    /**
     * Use this form when failures should be stored as the session's last error.
     */
    public dbl_sqlexecute(Connection c, String sessionid) {
        this.connection = c;
        this.sessionid = sessionid;
    }

    /**
     * Errors from an instance made this way are only logged, because errorhandler skips a null
     * session id.
     */
    public dbl_sqlexecute(Connection c) {
        this.connection = c;
        this.sessionid = null;
    }

    /**
     * Can be set after construction, so one instance can start reporting errors for a session
     * later.
     */
    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    /**
     * Returns the next value of the named sequence, or -1 when executeQuery failed (it returns
     * null) or the query gave no row. SQLExceptions from reading the row propagate, but only after
     * the finally block has closed the set. Closing the set also closes its statement, because
     * executeQuery marks the statement closeOnCompletion.
     */
    public long generateId(String generator_name) throws Exception, Error {
        ResultSet rs = null;
        long ret = -1;
        // The name is placed inside quotes, so generator "seq_t" gives SELECT NEXTVAL('seq_t');
        // with PostgreSQL's NEXTVAL.
        String sqltxt = "SELECT NEXTVAL('" + generator_name + "');";
        if (prov_Servlet.sqldebug) sc.log(sqltxt);
        rs = executeQuery(sqltxt);
        if (rs != null) {
            try {
                if (rs.next()) {
                    ret = rs.getLong(1);
                }
            }
            finally {
                rs.close();
            }
        }
        return ret;
    }

    /**
     * Sends every element as one batch and returns the update counts, one per statement in vector
     * order. Each element is cast to String, so a non-String element throws ClassCastException
     * before anything is executed. Every failure is logged and passed to errorhandler, and the
     * method returns null.
     */
    public int[] executeBatch(Vector statements) throws Exception, Error {

        int[] ret = null;
        int size = statements.size();
        int index = 0;

        Statement sql_statement = null;
        try {
            sql_statement = connection.createStatement();
            for (index = 0; index < size; index++) {
                String sqltext = (String) statements.get(index);
                sql_statement.addBatch(sqltext);
            }
            // If a statement in the batch fails, the driver throws here and ret stays null, so the
            // caller gets no counts at all.
            ret = sql_statement.executeBatch();
        }
        catch (Exception e) {
            sc.log("error", e);
            errorhandler(e);
        }
        catch (Error e) {
            sc.log("hiba", e);
            errorhandler(e);
        }
        finally {
            // The empty catch also absorbs the case where createStatement failed and sql_statement
            // is still null.
            try {
                sql_statement.close();
            }
            catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Returns the affected row count, or -1 after any failure. The failure has already been logged
     * and recorded through errorhandler.
     */
    public int executeUpdate(String sqltext) {

        Statement sql_statement = null;
        int ret = -1;

        try {
            if (prov_Servlet.sqldebug) sc.log(sqltext);
            sql_statement = connection.createStatement();
            ret = sql_statement.executeUpdate(sqltext);
        }
        catch (Exception e) {
            sc.log("error:" + sqltext, e);
            errorhandler(e);
        }
        catch (Error e) {
            sc.log("error:" + sqltext, e);
            errorhandler(e);
        }
        finally {
            try {
                sql_statement.close();
            }
            catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Only a name for executeUpdate; it behaves the same for any statement text.
     */
    public int executeDelete(String sqltext) {
        return executeUpdate(sqltext);
    }

    /**
     * The SQL must contain GEN_ID(name). The name runs from just after "GEN_ID(" to the next ')'.
     * Example: "INSERT INTO t VALUES (GEN_ID(seq_t), 'a')" gives genname "seq_t". If generateId
     * returns 42, every GEN_ID(seq_t) becomes 42 and the method returns 42. It returns -1 when no
     * value could be generated, when no row was inserted, or on any exception. Failures here are
     * logged but not passed to errorhandler.
     */
    public long executeInsert(String sqltext) {

        Statement sql_statement = null;
        long ret = -1;
        int sqlret = 0;

        try {
            // the GEN_ID(<generator>) placeholder is replaced by the next value of the generator
            int namepos = sqltext.indexOf("GEN_ID(") + 7;
            String genname = sqltext.substring(namepos, sqltext.indexOf(")", namepos));
            ret = generateId(genname);
            if (ret == -1) throw (new Exception("no_gen_id"));
            // replaceAll treats its first argument as a regular expression. That is why the
            // parentheses are escaped, while genname goes in as written.
            sqltext = sqltext.replaceAll("GEN_ID\\(" + genname + "\\)", String.valueOf(ret));
            sql_statement = connection.createStatement();
            if (prov_Servlet.sqldebug) sc.log(sqltext);
            sqlret = sql_statement.executeUpdate(sqltext);
            // A statement that ran but touched no rows still reports -1, even though the sequence
            // value has already been taken.
            if (sqlret < 1) ret = -1;
        }
        catch (Exception e) {
            ret = -1;
            sc.log("error:" + sqltext + " ret=" + sqlret, e);
        }
        catch (Error e) {
            ret = -1;
            sc.log("error " + sqltext, e);
        }
        finally {
            try {
                sql_statement.close();
            }
            catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Works like executeInsert, but a duplicate-key failure returns -2 instead of -1. A caller can
     * therefore tell a unique-constraint clash apart from other failures. Errors are logged and
     * not passed to errorhandler.
     */
    public long executeInsertUnique(String sqltext) {

        Statement sql_statement = null;
        long ret = -1;
        int sqlret = 0;

        try {
            int namepos = sqltext.indexOf("GEN_ID(") + 7;
            String genname = sqltext.substring(namepos, sqltext.indexOf(")", namepos));
            ret = generateId(genname);
            if (ret == -1) throw (new Exception("no_gen_id"));
            sqltext = sqltext.replaceAll("GEN_ID\\(" + genname + "\\)", String.valueOf(ret));
            sql_statement = connection.createStatement();
            if (prov_Servlet.sqldebug) sc.log(sqltext);
            sqlret = sql_statement.executeUpdate(sqltext);
            if (sqlret < 1) ret = -1;
        }
        catch (Exception e) {
            sc.log("************************* e.toString=" + e.toString());
            sc.log("************************* SQLERRORCODE=" + (e instanceof SQLException ? String.valueOf(((SQLException) e).getErrorCode()) : " nem SQL hiba"));
            // Only an SQLException has a vendor error code; for every other exception the code is
            // set to -1 so it cannot match the check below.
            int errorcode = (e instanceof SQLException ? ((SQLException) e).getErrorCode() : -1);
            // a duplicate key is reported with -2
            if (e.toString().indexOf("ERROR: duplicate key") != -1 || errorcode == 23505) {
                sc.log("e.toString=" + e.toString());
                // Either test is enough: the message text contains "ERROR: duplicate key", or the
                // vendor code is 23505.
                ret = -2;
            } else {
                ret = -1;
                sc.log("error:" + sqltext + " ret=" + sqlret, e);
            }
        }
        catch (Error e) {
            ret = -1;
            sc.log("error: ret=" + ret + sqltext, e);
        }
        finally {
            try {
                sql_statement.close();
            }
            catch (Exception e) {
            }
        }
        return ret;
    }


    /**
     * Same GEN_ID substitution as executeInsert, but an SQLException from generating the value or
     * from the insert is rethrown, so the caller can roll back or react. The finally block closes
     * the statement first. Any other exception, including the "no_gen_id" one, is logged and gives
     * -1. The SQL is logged every time, whatever the sqldebug setting.
     */
    public long throw_executeInsert(String sqltext) throws SQLException {

        Statement sql_statement = null;
        long ret = -1;

        try {
            sc.log(sqltext);
            int namepos = sqltext.indexOf("GEN_ID(") + 7;
            String genname = sqltext.substring(namepos, sqltext.indexOf(")", namepos));
            sc.log("genname=" + genname);
            ret = generateId(genname);
            if (ret == -1) throw (new Exception("no_gen_id"));
            sqltext = sqltext.replaceAll("GEN_ID\\(" + genname + "\\)", String.valueOf(ret));
            sql_statement = connection.createStatement();
            sc.log(sqltext);
            int sqlret = sql_statement.executeUpdate(sqltext);
            if (sqlret < 1) ret = -1;
        } catch (SQLException e) {
            // nyomja be tovább
            throw e;
        } catch (Exception e) {
            ret = -1;
            sc.log("error", e);
        } catch (Error e) {
            ret = -1;
            sc.log("error", e);
        }
        finally {
            try {
                sql_statement.close();
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Returns an open ResultSet that the caller must close. Its statement is closed along with it,
     * because of closeOnCompletion. Returns null when the query fails, which is why every wrapper
     * below checks for null first.
     */
    public ResultSet executeQuery(String sqltext) {
        ResultSet rs = null;
        Statement statement = null;
        sc.log("executeQuery sqltext=" + sqltext);
        try {
            // A forward-only, read-only result set, so callers can read rows only once, in order.
            statement = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            // Without this, each wrapper would need to keep the Statement and close it separately.
            // Here closing the ResultSet is enough.
            statement.closeOnCompletion();
            rs = statement.executeQuery(sqltext);
        }
        catch (Exception e) {
            // rs is still null when executeQuery throws. The close call therefore ends this inner
            // try, and null is returned after the error has been recorded.
            try {
                sc.log("error " + sqltext, e);
                errorhandler(e);
                rs.close();
                rs = null;
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            sc.log(sqltext);
            try {
                rs.close();
                rs = null;
            }
            catch (SQLException ee) {
            }
            errorhandler(e);
        }
        return rs;
    }

    /**
     * Returns the first column of the first row, as the driver's Java object. Example: "SELECT
     * COUNT(*) FROM t" gives the count. Unlike the row methods, SQL NULL stays null. So null means
     * a NULL cell, no rows, or a failure, and the caller cannot tell these apart.
     */
    public Object executeQuery_value(String sqltext) {

        ResultSet rs = null;
        Statement statement = null;
        Object ret = null;

        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            if (rs.next()) {
                ret = rs.getObject(1);
            }
            if (rs != null) {
                rs.close();
            }
        }
        catch (Exception e) {
            sc.log("sqltext=" + sqltext);
            try {
                sc.log(" error " + sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close error", e);
            errorhandler(e);
        }
        return ret;
    }

    /**
     * Reads only the first row into a Hashtable, keyed by lower-cased column names, with NULL
     * stored as "". Returns null when there is no row, so "no row" can be told apart from a row of
     * blanks. If two columns share a name, the later column's value overwrites the earlier one.
     */
    public Hashtable executeQuery_row(String sqltext) {

        ResultSet rs = null;
        Statement statement = null;
        String colName = null;
        Hashtable ret = null;

        try {
            if (prov_Servlet.sqldebug) sc.log(sqltext);
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            if (rs.next()) {
                ret = new Hashtable();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    colName = rs.getMetaData().getColumnName(i).toLowerCase();
                    ret.put(colName, ((rs.getObject(i) == null) ? "" : rs.getObject(i)));
                }
            }
            if (rs != null) {
                rs.close();
            }
        }
        catch (Exception e) {
            try {
                sc.log(" error sqltext=" + sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close error", e);
            errorhandler(e);
        }
        return ret;
    }

    /**
     * Same as executeQuery_row, but every value is stored as its toString() text. A numeric 5
     * becomes "5", and a NULL becomes "".
     */
    public Hashtable executeQuery_Stringrow(String sqltext) {

        ResultSet rs = null;
        Statement statement = null;
        String colName = null;
        Hashtable ret = null;

        try {
            if (prov_Servlet.sqldebug) sc.log(sqltext);
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            if (rs.next()) {
                ret = new Hashtable();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    colName = rs.getMetaData().getColumnName(i).toLowerCase();
                    ret.put(colName, ((rs.getObject(i) == null) ? "" : rs.getObject(i).toString()));
                }
            }
            if (rs != null) {
                rs.close();
            }
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return ret;
    }

    /**
     * Same first-row read as executeQuery_row, but into a SortedHT. Values keep their JDBC types,
     * with NULL as "".
     */
    public SortedHT executeQuery_rowSH(String sqltext) {

        ResultSet rs = null;
        Statement statement = null;
        String colName = null;
        SortedHT ret = null;

        try {
            if (prov_Servlet.sqldebug) sc.log(sqltext);
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            if (rs.next()) {
                ret = new SortedHT();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    colName = rs.getMetaData().getColumnName(i).toLowerCase();
                    ret.put(colName, ((rs.getObject(i) == null) ? "" : rs.getObject(i)));
                }
            }
            rs.close();
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return ret;
    }


    /**
     * Reads the first row and renames its columns through convTable, mapping lower-case column
     * name to key. Example: with {"user_id" -> "userId"}, column USER_ID is stored under "userId".
     * A null table, or a column with no entry, keeps the lower-case column name. Every value goes
     * through String.valueOf, so the map holds only strings.
     */
    public Hashtable executeQuery_row(String sqltext, Hashtable convTable) {

        ResultSet rs = null;
        Hashtable ret = null;
        String colName = null;
        String javaName = null;

        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            if (rs.next()) {
                ret = new Hashtable();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    colName = rs.getMetaData().getColumnName(i).toLowerCase();
                    javaName = (convTable == null ? colName : (String) convTable.get(colName));
                    javaName = (javaName == null ? colName : javaName);
                    ret.put(javaName, String.valueOf(((rs.getObject(i) == null) ? "" : rs.getObject(i))));
                }
            }
            rs.close();
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return ret;
    }

    /**
     * Returns one Hashtable per row, in result order, with lower-case column-name keys and NULL as
     * "". Returns an empty Vector when there are no rows and null only when executeQuery failed.
     * An exception while reading leaves the rows read so far in the returned Vector.
     */
    public Vector executeQuery_rows(String sqltext) {

        ResultSet rs = null;
        Hashtable ht = null;
        Vector vct = new Vector();

        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            while (rs.next()) {
                ht = new Hashtable();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    ht.put(rs.getMetaData().getColumnName(i).toLowerCase(), ((rs.getObject(i) == null) ? "" : rs.getObject(i)));
                }
                vct.addElement(ht);
            }
            rs.close();
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return vct;
    }

    /**
     * Puts every cell of every row into one flat Vector, row after row. Example: 2 rows of 3
     * columns give 6 elements, and the cell at row r, column c (both zero-based) is at index
     * r*3+c. The caller must know the column count to split rows back out. NULL is stored as "".
     */
    public Vector executeQuery_row_vector(String sqltext) {

        ResultSet rs = null;
        Hashtable ht = null;
        Vector vct = new Vector();

        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            while (rs.next()) {
                ht = new Hashtable();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    vct.add(((rs.getObject(i) == null) ? "" : rs.getObject(i)));
                }
            }
            rs.close();
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return vct;
    }

    /**
     * Maps column 1 to column 2 for each row, with NULL turned into "" on both sides. When a key
     * repeats, the later row's value replaces the earlier one. Returns null when the result has
     * fewer than two columns, or when executeQuery failed.
     */
    public Hashtable executeQuery_2col(String sqltext) {

        ResultSet rs = null;
        Hashtable ht = new Hashtable();

        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            if (rs.getMetaData().getColumnCount() < 2) return null;
            while (rs.next()) {
                ht.put(((rs.getObject(1) == null) ? "" : rs.getObject(1)),
                        (rs.getObject(2) == null) ? "" : rs.getObject(2));
            }
            rs.close();
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return ht;
    }

    /**
     * Works like the one-row convTable variant but reads all rows, giving one Hashtable of String
     * values per row. Here convTable must not be null. A null table throws on the first cell; the
     * exception is caught, and the Vector built so far (empty) is returned.
     */
    public Vector executeQuery_rows(String sqltext, Hashtable convTable) {

        ResultSet rs = null;
        Hashtable ht = null;
        Vector vct = new Vector();
        String colName = null;
        String javaName = null;

        try {
            rs = executeQuery(sqltext);
            sc.log("executeQuery_rows sqltext=" + sqltext);
            if (rs == null) return null;
            while (rs.next()) {
                ht = new Hashtable();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    colName = rs.getMetaData().getColumnName(i).toLowerCase();
                    javaName = (String) convTable.get(colName);
                    javaName = (javaName == null ? colName : javaName);
                    ht.put(javaName, String.valueOf(((rs.getObject(i) == null) ? "" : rs.getObject(i))));
                }
                vct.addElement(ht);
            }
            rs.close();
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return vct;
    }

    /**
     * Collects the first column of every row, with NULL as "". Any further columns are ignored.
     * Every loop pass logs the whole vector so far, so large results produce log output that grows
     * with each row.
     */
    public Vector executeQuery_col(String sqltext) {

        ResultSet rs = null;
        Statement statement = null;
        Vector ret = new Vector();

        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            while (rs.next()) {
                ret.addElement(((rs.getObject(1) == null) ? "" : rs.getObject(1)));
                sc.log("--1. ret=" + ret);
            }
            rs.close();
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        sc.log("--2. ret=" + ret);
        return ret;
    }

    /**
     * Builds the result by column rather than by row: each key holds a Vector with that column's
     * values as strings, in row order. Example: columns a,b with rows (1,x),(2,y) give {a:[1,2],
     * b:[x,y]}. Columns are renamed through convTable when it has an entry.
     */
    public Hashtable executeQuery_cols(String sqltext, Hashtable convTable) {

        ResultSet rs = null;
        Hashtable ht = null;
        Vector vct = null;
        String colName = null;
        String javaName = null;

        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            // The keys are created before any row is read. A query with no rows therefore still
            // returns every column key, each with an empty Vector.
            ht = new Hashtable();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                colName = rs.getMetaData().getColumnName(i).toLowerCase();
                javaName = (convTable == null ? null : (String) convTable.get(colName));
                if (javaName == null) javaName = colName;
                vct = new Vector();
                // If two columns map to the same key, the second Vector replaces the first here,
                // and the row loop then appends both columns' values to that one Vector.
                ht.put(javaName, vct);
            }
            while (rs.next()) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    colName = rs.getMetaData().getColumnName(i).toLowerCase();
                    javaName = (convTable == null ? null : (String) convTable.get(colName));
                    if (javaName == null) javaName = colName;
                    ((Vector) ht.get(javaName)).addElement(String.valueOf(((rs.getObject(i) == null) ? "" : rs.getObject(i))));
                }
            }
            rs.close();
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return ht;
    }

    /**
     * Builds a table model whose headers are the metadata column names as the driver reports them,
     * without changing their case. There is one model row per result row, with NULL cells as "".
     * On failure it returns whatever model had been built so far, or null if executeQuery failed.
     */
    public DefaultTableModel executeQuery_dtm(String sqltext) {

        ResultSet rs = null;
        Statement statement = null;
        DefaultTableModel ret = null;

        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            // cc is the column count plus one, so the loops "i < cc" visit JDBC's 1-based indexes
            // 1 through count.
            int cc = rs.getMetaData().getColumnCount() + 1; //column count
            ret = new DefaultTableModel();
            for (int i = 1; i < cc; i++) {
                ret.addColumn(rs.getMetaData().getColumnName(i));
            }
            while (rs.next()) {
                Vector v = new Vector();
                for (int i = 1; i < cc; i++) {
                    v.addElement(((rs.getObject(i) == null) ? "" : rs.getObject(i)));
                }
                ret.addRow(v);
            }
            rs.close();
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return ret;
    }

    /**
     * Columns named tagN (with a lower-case "tag" prefix) are merged into one trailing "tags"
     * column, which holds a Vector per row; all other columns keep their own model column. Non-tag
     * values are stored with getObject and no NULL replacement. The part after "tag" must parse as
     * an int. If it does not, the exception is logged and the model built so far is returned.
     */
    public DefaultTableModel executeQuery_treeview(String sqltext) {

        DefaultTableModel dtm = null;
        ResultSet rs = null;
        int maxtag = -1;
        Vector tags = null;

        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            ResultSetMetaData md = rs.getMetaData();
            int cc = md.getColumnCount() + 1; //column count
            dtm = new DefaultTableModel();

            // "tagN" columns are collected into a single "tags" column
            for (int i = 1; i < cc; i++) {
                String columnName = md.getColumnName(i);
                if (columnName.startsWith("tag")) {
                    int curtag = Integer.parseInt(columnName.substring(3));
                    if (curtag > maxtag) maxtag = curtag;
                }
                else {
                    dtm.addColumn(columnName);
                }
            }

            if (maxtag > -1) {
                dtm.addColumn("tags");
                // Turns the highest tag index into a slot count. Example: columns tag0 and tag2
                // give maxtag 2, then 3 slots. Slot 1 stays "" because no column fills it.
                maxtag++;
            }
            while (rs.next()) {
                Vector v = new Vector();
                if (maxtag > -1) {
                    tags = new Vector();
                    for (int i = 0; i < maxtag; i++)
                        tags.addElement("");
                }
                for (int i = 1; i < cc; i++) {
                    String columnName = md.getColumnName(i);
                    if (columnName.startsWith("tag")) {
                        // Each value goes into the slot named by its column's number, not by its
                        // position among the columns, so the tag columns may come in any order.
                        tags.setElementAt(rs.getString(i), Integer.parseInt(columnName.substring(3)));
                    }
                    else {
                        v.addElement(rs.getObject(i));
                    }
                }
                if (maxtag > -1) v.addElement(tags);
                dtm.addRow(v);
            }
            rs.close();
        }
        catch (Exception e) {
            sc.log("hiba", e);
            try {
                rs.close();
            }
            catch (SQLException ee) {
            }
        }
        return dtm;
    }

    /**
     * The first model column holds an a_TableCellData for each row. That object receives the ID,
     * TITLE, ICONNAME, TOOLTIP, FGCOLOR and BGCOLOR columns, matched ignoring case, plus the TAGn
     * columns as its tags array. Every other column becomes its own lower-case model column, with
     * NULL shown as "". firstcoltitle names the first column. On failure, the exception is logged
     * and the model built so far is returned.
     */
    public DefaultTableModel executeQuery_tableview(String sqltext, String firstcoltitle) {

        DefaultTableModel dtm = null;
        ResultSet rs = null;
        a_TableCellData tcd = null;
        int maxtag = 0;

        // Maps colour names stored in the data to AWT colours. A name that is not in this table,
        // or a NULL, gives a null foreground or background.
        Hashtable color_ht = new Hashtable();
        color_ht.put("red", Color.RED.darker());
        color_ht.put("green", Color.GREEN.darker().darker());
        color_ht.put("blue", Color.BLUE.darker());
        color_ht.put("black", Color.BLACK);
        color_ht.put("yellow", Color.YELLOW.brighter());
        color_ht.put("grey", Color.LIGHT_GRAY);

        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            // These names are kept out of the visible columns because their values go into the
            // cell-data object instead.
            HashSet hs = new HashSet();
            hs.add("ID");
            hs.add("TITLE");
            hs.add("ICONNAME");
            hs.add("TOOLTIP");
            hs.add("FGCOLOR");
            hs.add("BGCOLOR");
            ResultSetMetaData md = rs.getMetaData();
            int cc = md.getColumnCount() + 1; //column count
            dtm = new DefaultTableModel();

            // az elsõ oszlop
            dtm.addColumn(firstcoltitle.toLowerCase());
            for (int i = 1; i < cc; i++) {
                String columnName = md.getColumnName(i).toUpperCase();
                if (!hs.contains(columnName)) {
                    if (columnName.startsWith("TAG")) {
                        int curtag = Integer.parseInt(columnName.substring(3));
                        if (curtag > maxtag) maxtag = curtag;
                    }
                    else {
                        dtm.addColumn(columnName.toLowerCase());
                    }
                }
            }
            // maxtag starts at 0 here, so the tags array always has at least one slot. Example:
            // TAG0 and TAG3 give an array of 4, and slots 1 and 2 stay null.
            maxtag++;

            while (rs.next()) {
                Vector v = new Vector();
                tcd = new a_TableCellData();
                tcd.setTags(new String[maxtag]);
                v.addElement(tcd);

                for (int i = 1; i < cc; i++) {
                    String columnName = md.getColumnName(i);
                    if (columnName.compareToIgnoreCase("ID") == 0) {
                        tcd.setId(rs.getString(i));
                    }
                    else if (columnName.compareToIgnoreCase("TITLE") == 0) {
                        tcd.setTitle(rs.getString(i));
                    }
                    else if (columnName.compareToIgnoreCase("ICONNAME") == 0) {
                        tcd.setIconname(rs.getString(i));
                    }
                    else if (columnName.compareToIgnoreCase("TOOLTIP") == 0) {
                        tcd.setTooltip(rs.getString(i));
                    }
                    else if (columnName.compareToIgnoreCase("FGCOLOR") == 0) {
                        tcd.setFg((Color) color_ht.get(rs.getString(i)));
                    }
                    else if (columnName.compareToIgnoreCase("BGCOLOR") == 0) {
                        tcd.setBg((Color) color_ht.get(rs.getString(i)));
                    }
                    else if (columnName.startsWith("TAG") || columnName.startsWith("tag")) {
                        tcd.setTag(Integer.parseInt(columnName.substring(3)), rs.getString(i));
                    }
                    else {
                        // Other columns are appended after the cell-data element in result order,
                        // which matches the order their headers were added above.
                        v.addElement(GO(rs, i));
                    }
                }
                dtm.addRow(v);
            }
            rs.close();
        }
        catch (Exception e) {
            sc.log("hiba", e);
            try {
                rs.close();
            }
            catch (SQLException ee) {
            }
        }
        return dtm;
    }

    /**
     * Returns parallel Vectors under "attrib" (column 1) and "name" (column 2), so index k in each
     * belongs to row k. When sidname is given, the column with that name is added under "sid".
     * NULL stays null here. Any failure, such as a sidname that is not in the result, returns null
     * after logging and recording the error.
     */
    public Hashtable executeQuery_combobox(String sqltext, String sidname) {
        ResultSet rs = null;
        Hashtable ht = null;
        Vector v1 = null, v2 = null, v3 = null;
        String colName = null;
        String javaName = null;
        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            if (rs.getMetaData().getColumnCount() < 2) return null;
            ht = new Hashtable();
            v1 = new Vector();
            v2 = new Vector();
            v3 = new Vector();
            while (rs.next()) {
                v1.add(rs.getString(1));
                v2.add(rs.getString(2));
                if (sidname != null) v3.add(rs.getString(sidname));
            }
            ht.put("attrib", v1);
            ht.put("name", v2);
            if (sidname != null) ht.put("sid", v3);
            rs.close();
            return ht;
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
                return null;
            }
            catch (Exception ee) {
                return ht;
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
            return null;
        }
    }


    /**
     * Same as executeQuery_combobox, but NULL becomes "" and an optional connectname column is
     * collected under "connect". All present vectors stay the same length.
     */
    public Hashtable executeQuery_comboboxconnect(String sqltext, String sidname, String connectname) {
        ResultSet rs = null;
        Hashtable ht = null;
        Vector v1 = null, v2 = null, v3 = null, v4 = null;
        String s = null;
        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            if (rs.getMetaData().getColumnCount() < 2) return null;
            ht = new Hashtable();
            v1 = new Vector();
            v2 = new Vector();
            v3 = new Vector();
            v4 = new Vector();
            while (rs.next()) {
                s = rs.getString(1);
                v1.addElement((s == null ? "" : s));
                s = rs.getString(2);
                v2.addElement((s == null ? "" : s));
                if (sidname != null) {
                    s = rs.getString(sidname);
                    v3.addElement((s == null ? "" : s));
                }
                if (connectname != null) {
                    s = (rs.getString(connectname));
                    v4.addElement((s == null ? "" : s));
                }
            }
            ht.put("attrib", v1);
            ht.put("name", v2);
            if (sidname != null) ht.put("sid", v3);
            if (connectname != null) ht.put("connect", v4);
            rs.close();
            return ht;
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
                return null;
            }
            catch (Exception ee) {
                return ht;
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
            return null;
        }
    }

    /**
     * Maps the value in column keycol to the value in column valuecol for each row, with 1-based
     * column indexes. Hashtable does not accept null keys or values, so a NULL in either column
     * throws; the exception is caught and the entries read so far are returned. When keys repeat,
     * the last row wins.
     */
    public Hashtable executeQuery_ht(String sqltext, int keycol, int valuecol) {
        ResultSet rs = null;
        Hashtable ht = null;
        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            if (rs.getMetaData().getColumnCount() < 2) return null;
            ht = new Hashtable();
            while (rs.next()) {
                ht.put(rs.getObject(keycol), rs.getObject(valuecol));
            }
            rs.close();
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return ht;
    }

    /**
     * Same as the index form, but the key and value columns are looked up by label.
     */
    public Hashtable executeQuery_ht(String sqltext, String keycol, String valuecol) {

        ResultSet rs = null;
        Hashtable ht = null;
        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            if (rs.getMetaData().getColumnCount() < 2) return null;
            ht = new Hashtable();
            while (rs.next()) {
                ht.put(rs.getObject(keycol), rs.getObject(valuecol));
            }
            rs.close();
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return ht;
    }

    /**
     * Turns auto-commit off, then commits or rolls back whatever the connection had pending, so
     * the work that follows starts from a settled state. Call EndTransaction afterwards to finish
     * the work and switch auto-commit back on.
     */
    public void StartTransaction(boolean commit) throws Exception, Error {
        connection.setAutoCommit(false);
        if (commit) connection.commit();
        else connection.rollback();
    }

    /**
     * Commits or rolls back before turning auto-commit back on. Under JDBC, switching auto-commit
     * on in the middle of a transaction commits it, which would make a requested rollback
     * impossible.
     */
    public void EndTransaction(boolean commit) throws Exception, Error {
        if (commit) connection.commit();
        else connection.rollback();
        connection.setAutoCommit(true);
    }

    /**
     * Does not rethrow: it only stores the exception text as the last error for the current
     * session id. This is why the wrapper methods go on to return null or a partial result.
     */
    private void errorhandler(Throwable e) {
        if (sessionid != null) {
            prov_Session.getInstance(null).setlasterror(sessionid, e.toString());
        }
    }

    /**
     * Turns SQL NULL into "". It reads the column twice, once for the test and once for the value.
     */
    private Object GO(ResultSet rs, int i) throws SQLException {
        return ((rs.getObject(i) == null) ? "" : rs.getObject(i));
    }

    /**
     * Splits each row into two table models, returned under "data_dtm" and "attrib_dtm". Columns
     * whose names begin with "_" go to the attribute model, and all others go to the data model.
     * Example: columns id, _color, _tag0 and _tag1 give a data model [id] and an attribute model
     * [_color, _tags]. Each row's _tags cell is a String array of length 2. On any failure the
     * result is null, because the Hashtable is created only after every row has been read.
     */
    public Hashtable executeQuery_sumtable(String sqltext) {
        ResultSet rs = null;
        ResultSetMetaData md = null;
        Hashtable ht = null;

        DefaultTableModel d_dtm = null;
        DefaultTableModel a_dtm = null;
        Vector d_v = null;//db sor vektora
        Vector a_v = null;//attributes sor vektora
        String columnName = null;
        int i = 0;
        int index;
        int curtag;
        boolean istagscol = false;
        int maxtag = -1;
        int tagscolpos = -1;
        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            md = rs.getMetaData();
            int cc = md.getColumnCount() + 1; //column count
            d_dtm = new DefaultTableModel();
            a_dtm = new DefaultTableModel();

            // columns starting with "_" are attributes, "_tagN" columns are collected into "_tags"
            for (i = 1; i < cc; i++) {
                columnName = md.getColumnName(i).toLowerCase();
                if (columnName.startsWith("_")) {
                    if (columnName.startsWith("_tag")) {
                        if (istagscol == false) {
                            a_dtm.addColumn("_tags");
                            // The single "_tags" cell is placed where the first _tag column
                            // appears, which keeps the attribute row in line with the headers
                            // added here.
                            tagscolpos = i;
                            istagscol = true;
                        }
                        curtag = Integer.parseInt(columnName.substring(4));
                        if (curtag > maxtag) maxtag = curtag;
                    }
                    else {
                        a_dtm.addColumn(columnName);
                    }
                }
                else {
                    d_dtm.addColumn(columnName);
                }
            }
            // Turns the highest tag number into an array length. With no tag columns, maxtag goes
            // from -1 to 0, so the array is empty.
            maxtag++;
            while (rs.next()) {
                d_v = new Vector();
                a_v = new Vector();
                String tags[] = new String[maxtag];
                for (i = 1; i < cc; i++) {
                    columnName = md.getColumnName(i);
                    if (columnName.startsWith("_")) {
                        if (columnName.startsWith("_tag") || columnName.startsWith("_TAG")) {
                            index = Integer.parseInt(columnName.substring(4));
                            // A tag value that is not a String makes this cast throw, and the
                            // whole call then returns null.
                            tags[index] = (String) GO(rs, i);
                            // The array is added by reference when the first tag column is
                            // reached. Tag columns that come later still fill it, so the cell ends
                            // up holding all of that row's tags.
                            if (i == tagscolpos) a_v.addElement(tags);
                        }
                        else {
                            a_v.addElement(GO(rs, i));
                        }
                    }
                    else {
                        d_v.addElement(GO(rs, i));
                    }
                }
                d_dtm.addRow(d_v);
                a_dtm.addRow(a_v);
            }
            rs.close();
            ht = new Hashtable();
            ht.put("data_dtm", d_dtm);
            ht.put("attrib_dtm", a_dtm);
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return ht;
    }

    /**
     * Groups rows by the text of column 1. Each key maps to a Vector of row Vectors, and each row
     * Vector holds columns 2 through n as strings. Rows with the same key must be next to each
     * other: a key that comes back after a different key gets a new Vector, which replaces its
     * earlier group. Returns null for fewer than two columns.
     */
    public Hashtable executeQuery_ht_vov(String sqltext) {
        ResultSet rs = null;
        Hashtable ht = null;
        try {
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            int coldb = rs.getMetaData().getColumnCount();
            if (coldb < 2) return null;
            ht = new Hashtable();
            Vector vrow;
            String key;
            String keyact = "";
            // rows are grouped by the first column; a new group starts when the key changes
            while (rs.next()) {
                key = rs.getString(1);
                vrow = new Vector();
                for (int i = 2; i <= coldb; i++) {
                    vrow.add(rs.getString(i));
                }
                if (!keyact.equals(key)) {
                    Vector v = new Vector();
                    ht.put(key, v);
                    keyact = key;
                }
                ((Vector) (ht.get(key))).add(vrow);
            }
            rs.close();
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return ht;
    }

    /**
     * Same result as executeQuery_Stringrow: the first row only, with lower-case keys and every
     * value as text, NULL shown as "", and null when there is no row.
     */
    public Hashtable executeQuery_rowString(String sqltext) {

        ResultSet rs = null;
        Statement statement = null;
        String colName = null;
        Hashtable ret = null;

        try {
            if (prov_Servlet.sqldebug) sc.log(sqltext);
            rs = executeQuery(sqltext);
            if (rs == null) return null;
            if (rs.next()) {
                ret = new Hashtable();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    colName = rs.getMetaData().getColumnName(i).toLowerCase();
                    ret.put(colName, ((rs.getObject(i) == null) ? "" : rs.getObject(i).toString()));
                }
            }
            if (rs != null) {
                rs.close();
            }
        }
        catch (Exception e) {
            try {
                sc.log(sqltext, e);
                errorhandler(e);
                rs.close();
            }
            catch (Exception ee) {
            }
        }
        catch (Error e) {
            sc.log("close hiba", e);
            errorhandler(e);
        }
        return ret;
    }

}
