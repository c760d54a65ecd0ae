/*
 * Computes and stores per-field visibility levels of a form for a user's roles. Readers take a
 * request Hashtable whose keys fill the {placeholders} of SQL text through dbl_sqltxt.decoder, run
 * the SQL with dbl_sqlexecute, and turn the result sets into nested Hashtables with
 * createTableFromRS. getFormFieldPermissions1 then gives each field the highest level among the
 * user's roles, using the form defaults when a field has no rows of its own; the second and third
 * variants do that work in a single SQL query. The two setters insert or update rows one at a
 * time, in either the per-field table or the default table. Each public method catches Exception
 * and Error and reports failure in its QueryResponse with status "4".
 */
package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_vis_perms {

    static prov_Logger sc;

    /**
     * Inputs parsed from the request. For reads, role_ids holds the current user's roles; for the
     * setters it holds the Vector of row Hashtables to write, and form_id is not read.
     */
    private class InputData {

        public String form_id = null;
        public Vector role_ids = null;
    }

    /**
     * One role's visibility level, for a field or for the form default. In the maps that
     * calculateVPerm searches, it is stored under its role_id.
     */
    private class RolePermission {

        public Long role_id;
        public int vperm;

        @Override
        public String toString() {
            return ("{ID_R:" + role_id + ", VPERM:" + vperm + "}");
        }
    }

    /**
     * Copies only the session keys that are present in source, so keys absent there stay absent in
     * dest.
     */
    private static void storeSessionParam(Hashtable source, Hashtable dest) {
        if (source.containsKey("session_userid")) {
            dest.put("session_userid", source.get("session_userid"));
        }
        if (source.containsKey("session_sessionid")) {
            dest.put("session_sessionid", source.get("session_sessionid"));
        }
        if (source.containsKey("lang")) {
            dest.put("lang", source.get("lang"));
        }
        if (source.containsKey("session_schema")) {
            dest.put("session_schema", source.get("session_schema"));
        }
        if (source.containsKey("newmoddate")) {
            dest.put("newmoddate", source.get("newmoddate"));
        }
    }

    /**
     * Any failure in the role lookup yields an empty Vector. A read then gives level 0 for every
     * field instead of an error response.
     */
    private static Vector getUserRoles(Connection c, Hashtable ht, String user_id) {
        Vector v;
        try {
            v = bl_p_services.getuserroleV(c, ht, user_id);
        } catch (Exception e) {
            v = new Vector();
        }
        return v;
    }

    /**
     * Messages of the exceptions thrown when inputs or columns are missing. They reach the caller
     * through QueryResponse.setMsg.
     */
    private static final String EX_MISSING_KEYS = "Hi\ufffdnyzik a param\ufffdter !";
    private static final String EX_MISSING_ID_F = "Hi\ufffdnyzik a mez\ufffd azonos\ufffdt\ufffd !";
    private static final String EX_MISSING_ID_U = "Hi\ufffdnyzik a felhaszn\ufffdl\ufffd azonos\ufffdt\ufffd !";
    private static final String EX_MISSING_ID_DSR = "Hi\ufffdnyzik a szerepk\ufffdr azonos\ufffdt\ufffd !";
    private static final String EX_MISSING_VPERM = "Hi\ufffdnyzik a szerepk\ufffdr l\ufffdthat\ufffds\ufffdgi enged\ufffdlye !";
    private static final String EX_MISSING_FLD_PERMS = "Hi\ufffdnyoznak a mez\ufffdk l\ufffdthat\ufffds\ufffdgi enged\ufffdlyei !";

    /**
     * Keys read from the request Hashtable.
     */
    private static final String PH_FORM_ID = "id_form";
    private static final String PH_USER_ID = "id_user";
    private static final String PH_FIELD_VPERMS = "fl_vperms";
    private static final String PH_DEFAULT_VPERMS = "d_vperms";

    /**
     * Column names looked up in the row Hashtables that createTableFromRS builds.
     */
    private static final String FN_FIELD_ID = "id_fl";
    private static final String FN_ROLE_ID = "id_dsr";
    private static final String FN_VPERM = "vperm";
    private static final String FN_ID = "id";

    /**
     * Requires the form id and the session user id in ht; if either is missing, this throws before
     * any query runs. A value that is not a String fails the cast with ClassCastException, which
     * the public callers also catch.
     */
    private InputData getInputData_get(Connection c, Hashtable ht) throws Exception {
        if (ht == null) {
            throw new Exception(EX_MISSING_KEYS);
        }
        Object o1 = ht.get(PH_FORM_ID);
        Object o2 = ht.get("session_userid");

        if (o1 == null) {
            throw new Exception(EX_MISSING_ID_F);
        }
        if (o2 == null) {
            throw new Exception(EX_MISSING_ID_U);
        }
        InputData id = new InputData();
        id.form_id = (String) o1;
        id.role_ids = getUserRoles(c, ht, (String) o2);
        return (id);
    }

    /**
     * Takes the Vector stored under set_name as the rows to write. Each element must be a
     * Hashtable, because the setters cast it to one.
     */
    private InputData getInputData_set(Hashtable ht, String set_name) throws Exception {
        if (null == ht) {
            throw new Exception(EX_MISSING_KEYS);
        }
        Object o2 = ht.get(set_name);
        if (null == o2) {
            throw new Exception(EX_MISSING_FLD_PERMS);
        }
        InputData id = new InputData();
        id.form_id = "(NA)";
        id.role_ids = (Vector) o2;
        return (id);
    }

    /**
     * Reads every row into a Hashtable of column name to value. Without key_field_name, the outer
     * table maps a Long row counter (0, 1, 2, ...) to each row. With it, rows are grouped into
     * Vectors under that column's value, in result order. A null ResultSet gives an empty table.
     * Hashtable rejects null keys and values, so a SQL NULL in any column, or in the key column,
     * throws NullPointerException.
     */
    private Hashtable createTableFromRS(ResultSet rs, String key_field_name, int initial_capacity, int grp_initial_capacity) throws Exception {
        Hashtable ht;
        if (null == rs) {
            ht = new Hashtable();
        } else {
            ResultSetMetaData rsmd = rs.getMetaData();
            int fld_cnt = rsmd.getColumnCount();
            // Sized fld_cnt + 1 so that JDBC's 1-based column indexes can be used directly; slot 0
            // is never filled.
            String[] fld_names = new String[fld_cnt + 1];
            int i;
            for (i = 1; i <= fld_cnt; i++) {
                fld_names[i] = rsmd.getColumnName(i);
            }
            if (initial_capacity > 0) {
                ht = new Hashtable(initial_capacity);
            } else {
                ht = new Hashtable();
            }
            // rows grouped by key: default group capacity derived from the table capacity
            int v_ic = grp_initial_capacity;
            // Example: grp_initial_capacity 0 with initial_capacity 512 gives groups that start
            // with capacity 128 and grow by 128 each time.
            if ((null != key_field_name) && (v_ic < 1)) {
                v_ic = initial_capacity / 4;
            }
            Object key, vo;
            Hashtable row;
            long cnt = 0;
            while (rs.next()) {
                if (null == key_field_name) {
                    key = new Long(cnt);
                } else {
                    key = rs.getObject(key_field_name);
                }
                row = new Hashtable(fld_cnt);
                for (i = 1; i <= fld_cnt; i++) {
                    row.put(fld_names[i], rs.getObject(i));
                }
                if (null == key_field_name) {
                    ht.put(key, row);
                } else {
                    Vector v;
                    if (null == (vo = ht.get(key))) {
                        v = new Vector(v_ic, v_ic);
                        ht.put(key, v);
                    } else {
                        v = (Vector) vo;
                    }
                    v.add(row);
                }
                cnt++;
            }
        }
        return (ht);
    }

    /**
     * Groups per-field permission rows by field id, 128 slots per group (512/4). The ResultSet is
     * closed in finally, even when building the table fails.
     */
    private Hashtable getHtFFVP(ResultSet rs) throws Exception {
        Hashtable ht;
        try {
            ht = createTableFromRS(rs, FN_FIELD_ID, 512, 0);
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return (ht);
    }

    /**
     * Groups form-default rows by role id, 32 slots per group (128/4).
     */
    private Hashtable getHtDVP(ResultSet rs) throws Exception {
        Hashtable ht;
        try {
            ht = createTableFromRS(rs, FN_ROLE_ID, 128, 0);
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return (ht);
    }

    /**
     * Keeps form-default rows ungrouped, each under its row number.
     */
    private Hashtable getHtDVP2(ResultSet rs) throws Exception {
        Hashtable ht;
        try {
            ht = createTableFromRS(rs, null, 128, 0);
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return (ht);
    }

    /**
     * Keeps the form's field rows under their row numbers; later code reads only their id column.
     */
    private Hashtable getHtAllFld(ResultSet rs) throws Exception {
        Hashtable ht;
        try {
            ht = createTableFromRS(rs, null, 512, 0);
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return (ht);
    }

    /**
     * Groups by field id. Because the query groups by id_fl, each group holds one row.
     */
    private Hashtable getHtFldVPerms(ResultSet rs) throws Exception {
        Hashtable ht;
        try {
            ht = createTableFromRS(rs, FN_FIELD_ID, 1024, 0);
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return (ht);
    }

    /**
     * Builds a RolePermission from one row. The role id must be a Long or the cast throws. vperm
     * is parsed from its text, so any numeric type whose toString prints an integer works; for
     * example, a value printing as 3 gives 3.
     */
    private RolePermission getRolePermissions(Hashtable ht) throws Exception {
        Object role_id = ht.get(FN_ROLE_ID);
        Object vperm = ht.get(FN_VPERM);
        if (null == role_id) {
            throw new Exception(EX_MISSING_ID_DSR);
        }
        if (null == vperm) {
            throw new Exception(EX_MISSING_VPERM);
        }
        RolePermission rp_ret = new RolePermission();
        rp_ret.role_id = (Long) role_id;
        rp_ret.vperm = Integer.parseInt(vperm.toString());
        return (rp_ret);
    }

    /**
     * Flattens either a grouped table (values are Vectors) or a plain one (values are rows) into a
     * map of role id to RolePermission. When one role appears in several rows, the row reached
     * last in Hashtable iteration order wins, and that order is not defined.
     */
    private Hashtable getFieldRolePerms(Hashtable ht) throws Exception {
        Hashtable ret = new Hashtable(ht.size());
        Object o;
        RolePermission rp;
        Iterator it = ht.values().iterator();
        while (it.hasNext()) {
            if ((o = it.next()) instanceof Vector) {
                ret.putAll(getFieldRolePerms((Vector) o));
            } else if (o instanceof Hashtable) {
                rp = getRolePermissions((Hashtable) o);
                ret.put(rp.role_id, rp);
            }
        }
        return (ret);
    }

    /**
     * Does the same mapping for one group; a later row for a role replaces an earlier one.
     */
    private Hashtable getFieldRolePerms(Vector v) throws Exception {
        Hashtable ret = new Hashtable(v.size());
        RolePermission rp;
        int i, cnt;
        cnt = v.size();
        for (i = 0; i < cnt; i++) {
            rp = getRolePermissions((Hashtable) v.get(i));
            ret.put(rp.role_id, rp);
        }
        return (ret);
    }

    /**
     * Returns the highest vperm over the user's roles that have an entry, or 0 when none match.
     * Lookup uses equals, so the ids in ur_ids must be Long to match the keys set in
     * getRolePermissions. Example: roles [5, 7] with perms {5:2, 7:4, 9:6} give 4.
     */
    private int calculateVPerm(Vector ur_ids, Hashtable fld_perms) {
        // return the highest perm
        int ret = 0;
        int i, cnt;
        RolePermission rp;
        cnt = ur_ids.size();
        for (i = 0; i < cnt; i++) {
            if (null != (rp = (RolePermission) fld_perms.get(ur_ids.get(i)))) {
                ret = ret < rp.vperm ? rp.vperm : ret;
            }
        }
        return (ret);
    }

    /**
     * Result maps each field id of the form to an Integer level. Three queries load the defaults
     * grouped by role, the per-field rows grouped by field, and all field ids. Each field then
     * takes its own rows, or the defaults when it has none, and gets the user's highest level
     * among them.
     */
    public QueryResponse getFormFieldPermissions1(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        Hashtable ht_ret;
        try {
            InputData in_data = getInputData_get(c, ht);
            dbl_sqlexecute exec = new dbl_sqlexecute(c);
            Hashtable ht_dvp = getHtDVP(exec.executeQuery(
                    dbl_sqltxt.decoder("SELECT ID, ID_DSR, VPERM FROM {session_schema}.P_DVP WHERE ID_F = {id_form}", ht)));
            Hashtable ht_ffvp = getHtFFVP(exec.executeQuery(
                    dbl_sqltxt.decoder("SELECT ID, ID_FL, ID_DSR, VPERM FROM {session_schema}.P_FFVP WHERE ID_F = {id_form}", ht)));
            Hashtable ht_afld = getHtAllFld(exec.executeQuery(
                    dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.P_FLD WHERE ID_FORM = {id_form}", ht)));
            // A form with no fields returns an empty table without building the defaults.
            if (ht_afld.size() > 0) {
                Hashtable def_perms = null;
                Hashtable fld_perms;
                Object fld_id, rows;
                ht_ret = new Hashtable(ht_afld.size());
                Iterator it = ht_afld.values().iterator();
                while (it.hasNext()) {
                    fld_id = ((Hashtable) it.next()).get(FN_ID);
                    rows = ht_ffvp.get(fld_id);
                    // fields without own permissions fall back to the form defaults
                    if (null == rows) {
                        // Defaults are converted once, on the first field that needs them, and
                        // that map is shared by every later such field.
                        if (null == def_perms) {
                            def_perms = getFieldRolePerms(ht_dvp);
                        }
                        fld_perms = def_perms;
                    } else {
                        fld_perms = getFieldRolePerms((Vector) rows);
                    }
                    ht_ret.put(fld_id, new Integer(calculateVPerm(in_data.role_ids, fld_perms)));
                }
            } else {
                ht_ret = new Hashtable();
            }
            qr.setHt(ht_ret);
        } catch (Exception ex) {
            // On failure the response gets success false, the message, the exception text and
            // status "4"; setHt is never reached, so no table is set.
            qr.setSuccess(false);
            qr.setMsg(ex.getMessage());
            qr.setJavaMsg(ex.toString());
            qr.setStatus("4");
        } catch (Error err) {
            qr.setSuccess(false);
            qr.setMsg(err.getMessage());
            qr.setJavaMsg(err.toString());
            qr.setStatus("4");
        }
        return (qr);
    }

    /**
     * Computes the field levels in SQL instead. The inner query takes the active (IV=1) per-field
     * rows of the user's roles. It unions them with the active defaults for fields that have none
     * of those rows, then keeps max(vperm) per field. The table is added as element "ht" rather
     * than passed to setHt.
     */
    public QueryResponse getFormFieldPermissions2(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            InputData in_data = getInputData_get(c, ht);
            dbl_sqlexecute exec = new dbl_sqlexecute(c);
            Hashtable ht_fldvperms = getHtFldVPerms(exec.executeQuery(
                    dbl_sqltxt.decoder("SELECT x.id_fl, max(x.vperm) AS vperm FROM ( SELECT p.id_fl, p.id_dsr, p.vperm FROM ( SELECT pp.id_fl, pp.id_dsr, pp.vperm FROM {session_schema}.p_ffvp pp WHERE pp.id_f = {id_form}  AND pp.IV=1 AND pp.id_dsr IN (SELECT ID FROM {session_schema}.v_pudsr WHERE ID_USR={session_userid})) p UNION (SELECT ff.id AS id_fl, pp.id_dsr,  pp.vperm FROM (SELECT ID,ID_FORM FROM {session_schema}.p_fld WHERE IV=1 AND ID_FORM={id_form} AND ID NOT IN (SELECT pp.id_fl FROM {session_schema}.p_ffvp pp WHERE pp.id_f = {id_form} AND pp.IV=1 AND pp.id_dsr IN (SELECT ID FROM {session_schema}.v_pudsr WHERE ID_USR={session_userid}))) ff JOIN (SELECT ID_DSR ,VPERM,ID_F FROM {session_schema}.P_DVP WHERE IV=1 AND ID_F={id_form} AND ID_DSR IN (SELECT ID FROM {session_schema}.v_pudsr WHERE ID_USR={session_userid})) pp ON ff.ID_FORM=pp.ID_F)) x GROUP BY x.id_fl", ht)));
            // With no rows, no "ht" element is added at all.
            if (ht_fldvperms.size() > 0) {
                Hashtable ht_ret = new Hashtable(ht_fldvperms.size());
                Object fld_id, rows;
                Iterator it = ht_fldvperms.keySet().iterator();
                while (it.hasNext()) {
                    // Keys are cast to Long, so the id_fl column must come back as a Long.
                    fld_id = (Long) it.next();
                    rows = ht_fldvperms.get(fld_id);
                    // Row 0 is the group's only row, since the query returns one row per field.
                    ht_ret.put(fld_id, new Integer(
                            Integer.parseInt(((Hashtable) ((Vector) rows).get(0)).get(FN_VPERM).toString())));
                }
                qr.addElement("ht", ht_ret);
            }
        } catch (Exception ex) {
            qr.setSuccess(false);
            qr.setMsg(ex.getMessage());
            qr.setJavaMsg(ex.toString());
            qr.setStatus("4");
        } catch (Error err) {
            qr.setSuccess(false);
            qr.setMsg(err.getMessage());
            qr.setJavaMsg(err.toString());
            qr.setStatus("4");
        }
        return (qr);
    }

    /**
     * Runs the same query as getFormFieldPermissions2 and adds the table built by executeQuery_ht
     * as element "ht". No request keys are checked before the query.
     */
    public QueryResponse getFormFieldPermissions3(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute exec = new dbl_sqlexecute(c);
            Hashtable ht_fldvperms = exec.executeQuery_ht(
                    dbl_sqltxt.decoder("SELECT x.id_fl, max(x.vperm) AS vperm FROM ( SELECT p.id_fl, p.id_dsr, p.vperm FROM ( SELECT pp.id_fl, pp.id_dsr, pp.vperm FROM {session_schema}.p_ffvp pp WHERE pp.id_f = {id_form}  AND pp.IV=1 AND pp.id_dsr IN (SELECT ID FROM {session_schema}.v_pudsr WHERE ID_USR={session_userid})) p UNION (SELECT ff.id AS id_fl, pp.id_dsr,  pp.vperm FROM (SELECT ID,ID_FORM FROM {session_schema}.p_fld WHERE IV=1 AND ID_FORM={id_form} AND ID NOT IN (SELECT pp.id_fl FROM {session_schema}.p_ffvp pp WHERE pp.id_f = {id_form} AND pp.IV=1 AND pp.id_dsr IN (SELECT ID FROM {session_schema}.v_pudsr WHERE ID_USR={session_userid}))) ff JOIN (SELECT ID_DSR ,VPERM,ID_F FROM {session_schema}.P_DVP WHERE IV=1 AND ID_F={id_form} AND ID_DSR IN (SELECT ID FROM {session_schema}.v_pudsr WHERE ID_USR={session_userid})) pp ON ff.ID_FORM=pp.ID_F)) x GROUP BY x.id_fl", ht), 1, 2);
            qr.addElement("ht", ht_fldvperms);
        } catch (Exception ex) {
            qr.setSuccess(false);
            qr.setMsg(ex.getMessage());
            qr.setJavaMsg(ex.toString());
            qr.setStatus("4");
        } catch (Error err) {
            qr.setSuccess(false);
            qr.setMsg(err.getMessage());
            qr.setJavaMsg(err.toString());
            qr.setStatus("4");
        }
        return (qr);
    }

    /**
     * Inserts or updates per-field rows from the Vector under fl_vperms. For the SQL placeholders,
     * each element supplies keys such as id_field, id_dsr, vperm and id_form, while
     * session_schema, session_userid and systemdate come from ht.
     */
    public QueryResponse setFormFieldPermissions(Connection c, Hashtable ht) throws Exception {
        QueryResponse qr = new QueryResponse();
        try {
            InputData in_data = getInputData_set(ht, PH_FIELD_VPERMS);
            dbl_sqlexecute exec = new dbl_sqlexecute(c);
            // preset fields
            Hashtable ht_cd = new Hashtable();
            storeSessionParam(ht, ht_cd);
            ht_cd.put("session_userid", ht.get("session_userid"));
            ht_cd.put("systemdate", ht.get("systemdate"));
            ht_cd.put("lang", ht.get("lang"));
            int size = ht_cd.size();
            Hashtable ht_row;
            Hashtable ht_rrow;
            Hashtable ht_ret;
            Vector v = in_data.role_ids;
            // stop at the first failed statement (-1)
            long ret = 0;
            int i, cnt;
            cnt = v.size();
            // The loop condition stops right after a -1, and statements already run stay applied.
            // An empty Vector runs nothing and reports success.
            for (i = 0; i < cnt && ret != -1L; i++) {
                ht_rrow = (Hashtable) v.get(i);
                // Row values go in first and ht_cd second, so on a key clash the session values
                // override the submitted row.
                ht_row = new Hashtable(ht_rrow.size() + size);
                ht_row.putAll(ht_rrow);
                ht_row.putAll(ht_cd);
                // A null result from executeQuery_row means no row exists for this field and role,
                // so one is inserted; otherwise the active row is updated.
                if (null == (ht_ret = exec.executeQuery_row(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.P_FFVP WHERE ID_FL = {id_field} AND ID_DSR = {id_dsr}", ht_row)))) {
                    ret = exec.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_FFVP (ID, ID_F, ID_FL, ID_DSR, VPERM, ED, MD, ID_U, ID_UM, IV) VALUES (GEN_ID({session_schema}.S_P_FFVP), {id_form}, {id_field}, {id_dsr}, {vperm},TO_TIMESTAMP('{systemdate}', '{timeformat}'), TO_TIMESTAMP('{systemdate}', '{timeformat}'), {session_userid}, {session_userid}, 1)", ht_row));
                } else {
                    ret = exec.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.P_FFVP SET ID_F = {id_form}, ID_DSR = {id_dsr}, VPERM = {vperm}, ID_UM = {session_userid}, MD = TO_TIMESTAMP('{systemdate}', '{timeformat}') WHERE ID_FL = {id_field} AND ID_DSR={id_dsr} AND IV = 1", ht_row));
                }
            }
            // Success reflects only the last statement run, which is the failing one when the loop
            // stopped early.
            if (ret == -1L) {
                qr.setSuccess(false);
            } else {
                qr.setSuccess(true);
            }
        } catch (Exception ex) {
            qr.setSuccess(false);
            qr.setMsg(ex.getMessage());
            qr.setJavaMsg(ex.toString());
            qr.setStatus("4");
        } catch (Error err) {
            qr.setSuccess(false);
            qr.setMsg(err.getMessage());
            qr.setJavaMsg(err.toString());
            qr.setStatus("4");
        }
        return (qr);
    }

    /**
     * Returns the form's default rows ungrouped, each under its row number from 0. No request keys
     * are checked before the query.
     */
    public QueryResponse getFormFieldDefPermissions(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute exec = new dbl_sqlexecute(c);
            Hashtable ht_defvperms = getHtDVP2(exec.executeQuery(
                    dbl_sqltxt.decoder("SELECT ID, ID_DSR, VPERM FROM {session_schema}.P_DVP WHERE ID_F = {id_form}", ht)));
            qr.setHt(ht_defvperms);
        } catch (Exception ex) {
            qr.setSuccess(false);
            qr.setMsg(ex.getMessage());
            qr.setJavaMsg(ex.toString());
            qr.setStatus("4");
        } catch (Error err) {
            qr.setSuccess(false);
            qr.setMsg(err.getMessage());
            qr.setJavaMsg(err.toString());
            qr.setStatus("4");
        }
        return (qr);
    }

    /**
     * Performs the same insert-or-update as setFormFieldPermissions, but on the form-default
     * table. Rows are matched by form and role instead of field and role, and they come from
     * d_vperms.
     */
    public QueryResponse setFormFieldDefPermissions(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {

            InputData in_data = getInputData_set(ht, PH_DEFAULT_VPERMS);

            dbl_sqlexecute exec = new dbl_sqlexecute(c);

            // preset fields
            Hashtable ht_cd = new Hashtable();
            storeSessionParam(ht, ht_cd);
            ht_cd.put("session_userid", ht.get("session_userid"));
            ht_cd.put("systemdate", ht.get("systemdate"));
            ht_cd.put("lang", ht.get("lang"));

            int size = ht_cd.size();
            Hashtable ht_row;
            Hashtable ht_rrow;
            Hashtable ht_ret;
            Vector v = in_data.role_ids;

            // stop at the first failed statement (-1)
            long ret = 0;
            int i, cnt;
            cnt = v.size();
            for (i = 0; i < cnt && ret != -1L; i++) {
                ht_rrow = (Hashtable) v.get(i);
                ht_row = new Hashtable(ht_rrow.size() + size);
                ht_row.putAll(ht_rrow);
                ht_row.putAll(ht_cd);
                // A form and role pair with no existing row gets a new row; otherwise the active
                // row's level is updated.
                if (null == (ht_ret = exec.executeQuery_row(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.P_DVP WHERE ID_F = {id_form} AND ID_DSR = {id_dsr}", ht_row)))) {
                    ret = exec.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_DVP (ID, ID_F, ID_DSR, VPERM, ED, MD, ID_U, ID_UM, IV) VALUES (GEN_ID({session_schema}.S_P_FFVP), {id_form}, {id_dsr}, {vperm}, TO_TIMESTAMP('{systemdate}', '{timeformat}'), TO_TIMESTAMP('{systemdate}', '{timeformat}'), {session_userid}, {session_userid}, 1)", ht_row));
                } else {
                    ret = exec.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.P_DVP SET ID_F = {id_form}, ID_DSR = {id_dsr}, VPERM = {vperm}, ID_UM = {session_userid}, MD = TO_TIMESTAMP('{systemdate}', '{timeformat}') WHERE ID_F = {id_form} AND ID_DSR = {id_dsr} AND IV = 1", ht_row));
                }
            }
            if (ret == -1L) {
                qr.setSuccess(false);
            } else {
                qr.setSuccess(true);
            }
        } catch (Exception ex) {
            qr.setSuccess(false);
            qr.setMsg(ex.getMessage());
            qr.setJavaMsg(ex.toString());
            qr.setStatus("4");
            // Only this method also logs the exception.
            prov_Logger.log("setdefvis" + ex);

        } catch (Error err) {
            qr.setSuccess(false);
            qr.setMsg(err.getMessage());
            qr.setJavaMsg(err.toString());
            qr.setStatus("4");
        }
        return (qr);
    }
}
